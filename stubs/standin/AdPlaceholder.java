// Shared by the ad SDK stand-ins written for this project: the plain view they show where an ad would be.
package standin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdPlaceholder extends TextView {

    public AdPlaceholder(Context context) {
        super(context);
    }

    /**
     * Turns the empty view into a grey box saying "Ad", at least as big as the ad (sizes in dp).
     */
    public void fill(int widthDp, int heightDp) {
        float density = getResources().getDisplayMetrics().density;
        setMinWidth((int) (widthDp * density));
        setMinHeight((int) (heightDp * density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
        setText("Ad");
    }
}
