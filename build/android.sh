#!/usr/bin/env bash
# Android half of the Maven build, run in generate-sources: unpacks the AAR libraries, rewrites
# Glide 3's support-library references to AndroidX, runs Debian's aapt for R and the resource apk,
# and tells Robolectric where the manifest and the apk are.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r

res=() packages=()
for kind in main test; do
    dest=$t/classes; [ $kind = test ] && dest=$t/test-classes
    for aar in $t/aars/$kind/*.aar; do
        [ -e "$aar" ] || continue
        dir=$t/aar/$(basename "$aar" .aar)
        rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d $dest -x 'META-INF/*'
        done
        [ $kind = main ] || continue
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            # aapt v1 does not know <id name="x"/> inside values files.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' {} +
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done

tools=$t/tools
if [ ! -e $tools/glide-androidx.jar ]; then
    echo 'rule android.support.v4.app.** androidx.fragment.app.@1' > $tools/glide.rules
    java -cp "$tools/*" org.pantsbuild.jarjar.Main process $tools/glide.rules $tools/glide-3.7.0.jar $tools/glide-androidx.jar
fi
unzip -q -o $tools/glide-androidx.jar -d $t/classes -x 'META-INF/*'

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" -A src/main/assets \
    --custom-package net.bravalin.tv.guide.usa --extra-packages "$extra" \
    -J $t/generated-sources/r -F $t/resources.ap_

root=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$t/resources.ap_
android_custom_package=net.bravalin.tv.guide.usa
PROPS
