/*
 * Loads and shows a Google Mobile Ads app-open ad for B4A code, and passes load and full-screen
 * callbacks on as prefixed B4A events. Initialize stores the host and the event prefix. LoadAd or
 * LoadAdWithBuilder then fetches an ad and keeps it with its load time, and Show displays it. An
 * ad counts as available only while it is held and younger than the expiry time, which is 240
 * minutes unless changed. Dismissing the ad clears it, so a new load is needed before the next
 * Show.
 */
package com.taldevio.googleadssdk;

import anywheresoftware.b4a.BA;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.taldevio.googleadssdk.utils.options.AdRequestBuilderWrapper;

import java.util.Date;

@BA.ShortName("AppOpenAd")
public class AppOpenAdWrapper {
    /**
     * The expiry time in minutes, which IsAdAvailable reads on every call.
     */
    private int mTimeOut = 4 * 60;

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;

    private BA mBA;
    private String mEventName;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    private long loadTime = 0;
    /**
     * This flag is static, so one ad that is showing blocks Show on every instance.
     */
    private static boolean isShowingAd = false;

    public AppOpenAdWrapper Initialize(BA ba, String eventName) {

        mBA = ba;
        mEventName = eventName.toLowerCase().trim();

        return this;
    }

    public void LoadAd(int orientation, String adUnitId) {
        LoadAdWithBuilder(orientation,adUnitId,new AdRequestBuilderWrapper());
    }

    public void LoadAdWithBuilder(int orientation, String adUnitId, AdRequestBuilderWrapper AdRequestBuilderWrapperObj) {
        // A fresh cached ad is reused: the loaded event fires again and no new request is sent.
        if (IsAdAvailable()) {
            raiseEventFromDifferentThread("_onAdLoaded");
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        // The load time is recorded in milliseconds, and the expiry check measures
                        // age from it.
                        loadTime = (new Date()).getTime();
                        appOpenAd = ad;
                        appOpenAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {

                                    @Override
                                    public void onAdImpression() {
                                        raiseEventFromDifferentThread("_onAdImpression");
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Set the reference to null so isAdAvailable() returns false.
                                        appOpenAd = null;
                                        isShowingAd = false;
                                        raiseEventFromDifferentThread("_onAdDismissedFullScreenContent");

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        raiseEventFromDifferentThread("_onAdFailedToShowFullScreenContent", adError.getCode());
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        isShowingAd = true;
                                        raiseEventFromDifferentThread("_onAdShowedFullScreenContent");
                                    }
                                });
                        // This fires only after the full-screen callback is attached, so a Show
                        // run from the handler will report its events.
                        raiseEventFromDifferentThread("_onAdLoaded");
                    }

                    public void onAppOpenAdFailedToLoad(LoadAdError adError) {
                        raiseEventFromDifferentThread("_onAdFailedToLoad", adError.getCode());
                    }
                };
        AdRequest request = AdRequestBuilderWrapperObj.getBuilder().build();
        AppOpenAd.load(
                mBA.context, adUnitId, request,
                orientation, loadCallback);
    }

    public void Show() {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd||!IsAdAvailable()) {
            // A code of -1 marks this local refusal (already showing, nothing loaded, or the ad
            // has expired), as opposed to an SDK error code.
            raiseEventFromDifferentThread("_onAdFailedToShowFullScreenContent", -1);
            return;
        }

        appOpenAd.show(mBA.activity);

    }

    private boolean wasLoadTimeLessThanNMinutesAgo(int mTimeOut) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        // The timeout is turned from minutes into milliseconds. For example, 3600000 × 240 / 60 =
        // 14,400,000 ms, which is four hours.
        return (dateDifference < (numMilliSecondsPerHour * mTimeOut / 60));
    }

    public  void setAdExpireAfterMinutes(int NumMinutes){
        // The new value also applies to an ad that is already loaded, because availability is
        // checked on each call.
        mTimeOut = NumMinutes;
    }

    public boolean IsAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNMinutesAgo(mTimeOut);
    }
    private Object raiseEventFromDifferentThread(String eventName, Object... params) {
        // The event fires only when the lowercase prefix-plus-suffix sub exists. Otherwise null is
        // returned.
        if (mBA.subExists(mEventName + eventName.toLowerCase())) {
            return mBA.raiseEventFromDifferentThread(null, null, 0, mEventName + eventName.toLowerCase(), false, params);
        }
        return null;
    }
}
