/*
 * Sets up the Google Mobile Ads SDK for B4A code and exposes global SDK settings as methods that
 * return the wrapper, so calls can be chained. Initialize starts the SDK asynchronously, and when
 * the SDK reports completion it sets a readiness flag and raises the
 * mobileads_oninitializationcomplete event. Initialize3 applies a request configuration first and
 * then runs Initialize. Initialize2 uses the app-id overload and sets the flag and raises the
 * event right away, without waiting for a callback. openDebugMenu uses the host stored by an
 * Initialize call, so one of those has to run first.
 */
package com.taldevio.googleadssdk;

import anywheresoftware.b4a.BA;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.taldevio.googleadssdk.utils.options.RequestConfigurationBuilderWrapper;
import com.taldevio.googleadssdk.utils.options.RequestConfigurationWrapper;

@BA.ShortName("MobileAds")
@BA.Version(1.0f)
public class MobileAdsWrapper {
    private BA mBA;

    public MobileAdsWrapper() {
    }

    public MobileAdsWrapper Initialize(BA ba) {
        mBA = ba;
        // The flag is cleared so that getIsAdmobReadyToLoadAds stays false until the completion
        // callback runs.
        mIsAdmobReadyToLoadAds = false;

        String eventName = "MobileAds_onInitializationComplete".toLowerCase(ba.cul);

        MobileAds.initialize(ba.context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                mIsAdmobReadyToLoadAds = true;
                // The event is passed no arguments, and it fires only when the host defines the
                // sub.
                if (ba.subExists(eventName)) ba.raiseEventFromDifferentThread(null, null, 0, eventName, false, null);
            }
        });
        return this;
    }

    public MobileAdsWrapper Initialize3(BA ba, RequestConfigurationBuilderWrapper RequestConfigurationBuilderWrapperObj) {
        // The configuration is applied before initialize, so it is already in effect when the SDK
        // starts.
        setRequestConfiguration(RequestConfigurationBuilderWrapperObj);
        Initialize(ba);
        return this;
    }

    public MobileAdsWrapper Initialize2(BA ba, String admobAppId) {
        mBA = ba;
        // On this path readiness is set as soon as initialize is called, because there is no
        // completion callback to wait for.
        mIsAdmobReadyToLoadAds = true;

        String eventName = "MobileAds_onInitializationComplete".toLowerCase(ba.cul);

        MobileAds.initialize(ba.context, admobAppId);
        if (ba.subExists(eventName))
            ba.raiseEventFromDifferentThread(null, null, 0, eventName, false, null);

        return this;
    }

    /**
     * Set by the Initialize methods and read through getIsAdmobReadyToLoadAds.
     */
    private boolean mIsAdmobReadyToLoadAds = false;

    public boolean getIsAdmobReadyToLoadAds(){
        return mIsAdmobReadyToLoadAds;
    }

    public MobileAdsWrapper setAppMuted(Boolean muted) {
        MobileAds.setAppMuted(muted);
        return this;
    }

    public MobileAdsWrapper setAppVolume(float volume) {
        MobileAds.setAppVolume(volume);
        return this;
    }


    public MobileAdsWrapper setRequestConfiguration(RequestConfigurationBuilderWrapper RequestConfigurationBuilderWrapperObj) {
        MobileAds.setRequestConfiguration(RequestConfigurationBuilderWrapperObj.getBuilder().build());
        return this;
    }

    public RequestConfigurationWrapper getRequestConfiguration() {
        // Wraps the SDK's current global configuration so that B4A code can read it.
        return new RequestConfigurationWrapper(MobileAds.getRequestConfiguration());
    }

    public String getVersion() {
        return MobileAds.getVersionString();
    }

    /**
     * Takes its own BA, as the SDK needs this call before any of the Initialize methods.
     */
    public MobileAdsWrapper disableMediationAdapterInitialization(BA ba) {
        MobileAds.disableMediationAdapterInitialization(ba.context);
        return this;
    }

    public MobileAdsWrapper openDebugMenu(String adUnitId) {
        // Uses the context stored by Initialize. Calling this before any Initialize leaves mBA
        // null.
        MobileAds.openDebugMenu(mBA.context, adUnitId);
        return this;
    }


}
