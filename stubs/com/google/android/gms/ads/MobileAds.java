// Stand-in for the Google Mobile Ads SDK's MobileAds, which no registry here serves: no ad service
// is reached; the calls are kept or logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static final String TAG = "MobileAds";
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /**
     * Does nothing here, whereas the SDK's form with an application id also starts initialisation.
     */
    public static void initialize(Context context, String applicationId) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    /**
     * Always returns a fixed text; the SDK reports its own version.
     */
    public static String getVersionString() {
        return "stand-in 1.0";
    }

    public static void setAppMuted(boolean muted) {
        Log.i(TAG, "setAppMuted " + muted);
    }

    public static void setAppVolume(float volume) {
        Log.i(TAG, "setAppVolume " + volume);
    }

    public static void disableMediationAdapterInitialization(Context context) {
        Log.i(TAG, "disableMediationAdapterInitialization " + context.getPackageName());
    }

    public static void openDebugMenu(Context context, String adUnitId) {
        Log.i(TAG, "openDebugMenu " + adUnitId);
    }
}
