package net.bravalin.tv.guide.usa.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A medium rectangle in the given container: the config's native type and the networks' native
 * ids for StaticData.page, otherwise shown as a Banner is.
 */
public class MrecBanner extends Banner {

    public MrecBanner(Activity activity, Context context, RelativeLayout banner_container) {
        super(activity, context, banner_container, true);
    }
}
