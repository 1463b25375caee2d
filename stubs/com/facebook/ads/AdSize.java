// Stand-in for Facebook Audience Network, written for this project: the banner sizes, in dp.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(320, 50);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(300, 250);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
