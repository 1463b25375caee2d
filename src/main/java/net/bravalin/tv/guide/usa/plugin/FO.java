package net.bravalin.tv.guide.usa.plugin;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Font override: swaps one of Typeface's static default faces for a font from the assets, so every
 * view that asks for that face gets the app font.
 */
public class FO {

    /**
     * typefaceFieldName is the name of the static Typeface field, e.g. "MONOSPACE"; fontAssetName
     * is the file under assets/, e.g. "tw.ttf".
     */
    public static void setDefaultFont(Context context, String typefaceFieldName, String fontAssetName) {
        Typeface font = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            Field field = Typeface.class.getDeclaredField(typefaceFieldName);
            field.setAccessible(true);
            field.set(null, font);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // The default face stays as it was.
            Log.e("FO", "font " + fontAssetName + " not set as " + typefaceFieldName, e);
        }
    }
}
