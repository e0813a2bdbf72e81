/*
 * Wraps a Google Mobile Ads banner view so that B4A code can create it, size it, load it and
 * handle its events. Initialize has to be called first, because it builds the AdView, stores it as
 * the wrapped object and attaches a listener. That listener passes each SDK callback on as a
 * lowercase B4A event, made from the given prefix plus a fixed suffix, and fires it only when a
 * matching sub exists. The adaptive-size helpers turn a pixel width into density-independent units
 * before asking AdSize for a size. A negative width makes them use the full window width instead.
 */
package com.taldevio.googleadssdk;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.taldevio.googleadssdk.utils.options.AdRequestBuilderWrapper;

@BA.ShortName("AdView")
public class AdViewWrapper extends AbsObjectWrapper<AdView> {
    /**
     * Re-exports of the SDK's size constants and presets, so B4A code can pass them to Initialize
     * or compare them with getAdSize.
     */
    public static final int AUTO_HEIGHT = AdSize.AUTO_HEIGHT;
    public static final int FULL_WIDTH = AdSize.FULL_WIDTH;
    public static AdSize SIZE_BANNER = AdSize.BANNER;
    public static AdSize SIZE_FULL_BANNER = AdSize.FULL_BANNER;
    public static AdSize SIZE_INVALID = AdSize.INVALID;
    public static AdSize SIZE_LARGE_BANNER = AdSize.LARGE_BANNER;
    public static AdSize SIZE_LEADERBOARD = AdSize.LEADERBOARD;
    public static AdSize SIZE_MEDIUM_RECTANGLE = AdSize.MEDIUM_RECTANGLE;
    public static AdSize SIZE_WIDE_SKYSCRAPER = AdSize.WIDE_SKYSCRAPER;
    public static AdSize SIZE_SEARCH = AdSize.SEARCH;

    public static AdSize SIZE_FLUID = AdSize.FLUID;
    public static AdSize SIZE_SMART_BANNER = AdSize.SMART_BANNER;

    private BA mBA;
    private String mEventName;
    private AdView ad;

    public AdViewWrapper() {
    }

    public AdViewWrapper Initialize(BA ba, String eventName, String adUnitID, AdSize adSize) {
        this.mBA = ba;
        // The prefix is trimmed and lowercased with the host's culture so that it matches B4A sub
        // names, which are looked up in lowercase.
        this.mEventName = eventName.trim().toLowerCase(ba.cul);

        ad = new AdView(ba.context);

        ad.setAdSize(adSize);
        ad.setAdUnitId(adUnitID);

        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                raiseEventFromDifferentThread("_onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                raiseEventFromDifferentThread("_onAdFailedToLoad", adError.getCode());
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                raiseEventFromDifferentThread("_onAdOpened");
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                raiseEventFromDifferentThread("_onAdClicked");
            }

            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                raiseEventFromDifferentThread("_onAdLeftApplication");
            }

            @Override
            public void onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
                raiseEventFromDifferentThread("_onAdImpression");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                raiseEventFromDifferentThread("_onAdClosed");
            }
        });

        // Registering the view as the wrapped object is what lets getObject in LoadAdWithBuilder
        // and getAdAsB4aView reach it.
        setObject(ad);

        return this;
    }

    /**
     * Wraps the same AdView in a ViewWrapper, so that B4A layout code can add it to a panel or an
     * activity.
     */
    public B4aView getAdAsB4aView(BA ba) {
        return new B4aView(getObject());
    }

    public void LoadAd() {
        // Loads with a fresh, default request builder.
        LoadAdWithBuilder(new AdRequestBuilderWrapper());
    }

    public void LoadAdWithBuilder(AdRequestBuilderWrapper AdRequestBuilderWrapperObj) {
        getObject().loadAd(AdRequestBuilderWrapperObj.getBuilder().build());
    }

    public AdSize getAdSize() {
        // Reads the size from the field set in Initialize, so calling it before Initialize fails.
        return ad.getAdSize();
    }

    public int getAdHeight(BA ba) {
        return getAdSize().getHeightInPixels(ba.context);
    }

    public int getAdWidth(BA ba) {
        return getAdSize().getWidthInPixels(ba.context);
    }

    public boolean isAutoHeight() {
        return getAdSize().isAutoHeight();
    }

    public boolean isFluid() {
        return getAdSize().isFluid();
    }

    public boolean isFullWidth() {
        return getAdSize().isFullWidth();
    }

    public AdSize SIZE_ADAPTIVE(BA ba, int AdWidthInPixels) {

        // Pixels are divided by the screen density to get dp. For example, 1080 px at density 3.0
        // gives a 360 dp wide adaptive banner. Unlike the helpers below, a negative width is not
        // replaced here.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ba.context, (int) (AdWidthInPixels / getDensity(ba)));

    }

    public AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(BA ba, int AdWidthInPixels) {
        // Any negative width, for example -1, selects the full window width in dp.
        if (AdWidthInPixels < 0) {
            return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(ba.context, (int) getFullWidth(ba));
        }
        return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(ba.context, (int) (AdWidthInPixels / getDensity(ba)));
    }

    public AdSize getLandscapeAnchoredAdaptiveBannerAdSize(BA ba, int AdWidthInPixels) {
        if (AdWidthInPixels < 0) {
            return AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(ba.context, (int) getFullWidth(ba));
        }
        return AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(ba.context, (int) (AdWidthInPixels / getDensity(ba)));
    }

    public AdSize getLandscapeInlineAdaptiveBannerAdSize(BA ba, int AdWidthInPixels) {
        if (AdWidthInPixels < 0) {
            return AdSize.getLandscapeInlineAdaptiveBannerAdSize(ba.context, (int) getFullWidth(ba));
        }
        return AdSize.getLandscapeInlineAdaptiveBannerAdSize(ba.context, (int) (AdWidthInPixels / getDensity(ba)));
    }

    public AdSize getPortraitAnchoredAdaptiveBannerAdSize(BA ba, int AdWidthInPixels) {
        if (AdWidthInPixels < 0) {
            return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(ba.context, (int) getFullWidth(ba));
        }
        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(ba.context, (int) (AdWidthInPixels / getDensity(ba)));
    }

    public AdSize getPortraitInlineAdaptiveBannerAdSize(BA ba, int AdWidthInPixels) {
        if (AdWidthInPixels < 0) {
            return AdSize.getPortraitInlineAdaptiveBannerAdSize(ba.context, (int) getFullWidth(ba));
        }
        return AdSize.getPortraitInlineAdaptiveBannerAdSize(ba.context, (int) (AdWidthInPixels / getDensity(ba)));
    }

    private float getDensity(BA ba) {
        // The density is the pixels-per-dp factor (1.0, 2.0, 3.0 and so on) that every pixel width
        // is divided by.
        return ba.context.getResources().getDisplayMetrics().density;
    }

    private float getFullWidth(BA ba) {
        // Reads the decor view's current pixel width, so it needs an attached activity whose
        // window has already been laid out. Otherwise the width is 0.
        return ba.activity.getWindow().getDecorView().getWidth() / getDensity(ba);
    }

    private Object raiseEventFromDifferentThread(String eventName, Object... params) {
        // The full sub name is the lowercase prefix plus the lowercase suffix. Returns null when
        // no such sub is defined.
        if (mBA.subExists(mEventName + eventName.toLowerCase())) {
            return mBA.raiseEventFromDifferentThread(null, null, 0, mEventName + eventName.toLowerCase(), false, params);
        }
        return null;
    }

    private class B4aView extends ViewWrapper<AdView> {
        public B4aView(AdView adView) {
            setObject(adView);
        }
    }
}
