// Stand-in for the Google Mobile Ads SDK's AppOpenAd: no ad service is reached. A load with an ad
// unit id succeeds; the ad shows as a full-screen Dialog that the user closes.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Load posts its result to the main looper and never uses context, request or orientation, unlike
 * the SDK, which fetches an ad with them.
 */
public class AppOpenAd {
    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError adError) {
        }
    }

    private FullScreenContentCallback callback = new FullScreenContentCallback();

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                loadCallback.onAppOpenAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST));
            } else {
                loadCallback.onAppOpenAdLoaded(new AppOpenAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Dialog ad = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ad.setOnDismissListener(d -> callback.onAdDismissedFullScreenContent());
        ad.show();
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
    }
}
