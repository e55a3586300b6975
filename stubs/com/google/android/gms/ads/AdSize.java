/* Stand-in of the Google Mobile Ads SDK, for building and running Admob here; an app brings the real SDK. */
package com.google.android.gms.ads;

import android.content.Context;

/** An ad's width and height in dp; SMART_BANNER spans the screen and takes its height from it. */
public class AdSize {
    private static final int FULL_WIDTH = -1;
    private static final int AUTO_HEIGHT = -2;

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp, Math.min(90, Math.max(50, widthDp * 15 / 100)));
    }

    public int getHeightInPixels(Context context) {
        int heightDp = height;
        if (height == AUTO_HEIGHT) {
            int screenHeightDp = context.getResources().getConfiguration().screenHeightDp;
            heightDp = screenHeightDp <= 400 ? 32 : screenHeightDp <= 720 ? 50 : 90;
        }
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
