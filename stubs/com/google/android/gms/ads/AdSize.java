// Stand-in for the Google Mobile Ads SDK's AdSize: sizes in dp, turned into pixels by the density.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    private static final int FLUID_DIMENSION = -3;
    private static final int AUTO_HEIGHT_DP = 50;

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600);
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);
    public static final AdSize FLUID = new AdSize(FLUID_DIMENSION, FLUID_DIMENSION);
    public static final AdSize SEARCH = new AdSize(FULL_WIDTH, AUTO_HEIGHT);
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A negative width is the screen's width, a negative height 50 dp. */
    public int getWidthInPixels(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return width < 0 ? dm.widthPixels : Math.round(width * dm.density);
    }

    /**
     * A negative height always gives 50 dp here, so a smart banner is 150 px at density 3. The SDK
     * instead picks a smart banner's height from the screen's height: 32, 50 or 90 dp.
     */
    public int getHeightInPixels(Context context) {
        return Math.round((height < 0 ? AUTO_HEIGHT_DP : height) * context.getResources().getDisplayMetrics().density);
    }

    public boolean isAutoHeight() {
        return height == AUTO_HEIGHT;
    }

    public boolean isFullWidth() {
        return width == FULL_WIDTH;
    }

    public boolean isFluid() {
        return width == FLUID_DIMENSION && height == FLUID_DIMENSION;
    }

    /**
     * The given width in dp, with a height from the screen's height in that orientation (null: the
     * current one): anchored, 15% of it within 50 to 90 dp; inline, all of it.
     */
    private static AdSize adaptive(Context context, int width, Boolean landscape, boolean anchored) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels, h = dm.heightPixels;
        int screenHeight = (int) ((landscape == null ? h : landscape ? Math.min(w, h) : Math.max(w, h)) / dm.density);
        return new AdSize(width, anchored ? Math.max(50, Math.min(90, screenHeight * 15 / 100)) : screenHeight);
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return adaptive(context, width, null, true);
    }

    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return adaptive(context, width, null, false);
    }

    public static AdSize getLandscapeAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return adaptive(context, width, true, true);
    }

    public static AdSize getLandscapeInlineAdaptiveBannerAdSize(Context context, int width) {
        return adaptive(context, width, true, false);
    }

    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return adaptive(context, width, false, true);
    }

    public static AdSize getPortraitInlineAdaptiveBannerAdSize(Context context, int width) {
        return adaptive(context, width, false, false);
    }
}
