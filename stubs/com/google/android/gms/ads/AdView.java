// Stand-in for the Google Mobile Ads SDK's banner AdView: no ad service is reached. A load with an
// ad unit id succeeds; a click opens the ad's page as a Dialog.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

public class AdView extends ViewGroup {
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener = new AdListener();

    public AdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            listener.onAdClicked();
            listener.onAdOpened();
            listener.onAdLeftApplication();
            Dialog page = new Dialog(getContext());
            page.setOnDismissListener(d -> listener.onAdClosed());
            page.show();
        });
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Reaches no ad service: a non-empty unit id always loads and reports an impression, whereas
     * the SDK fetches a real ad.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST));
                return;
            }
            listener.onAdLoaded();
            listener.onAdImpression();
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
