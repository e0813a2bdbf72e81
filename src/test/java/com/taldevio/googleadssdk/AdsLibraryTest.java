/*
 * Drives the ad wrappers directly from a plain Robolectric activity whose BA sends every event to
 * a Subs object. Subs records each event as a short word, so a test can compare the whole
 * sequence. Callbacks are posted to the main looper, so events() idles it before reading. sdkLog()
 * reads what the MobileAds class logs under its tag. The screen is 1233 by 2673 px at density 3,
 * so pixel sizes below are dp times 3.
 */
package com.taldevio.googleadssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.RequestConfiguration;
import com.taldevio.googleadssdk.utils.options.AdRequestBuilderWrapper;
import com.taldevio.googleadssdk.utils.options.RequestConfigurationBuilderWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

/** The library's calls from an activity that makes a BA for itself, with the event subs below. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AdsLibraryTest {
    /**
     * Events are matched to these methods by name: the prefix ad, an underscore, then the event.
     * An event with no matching method leaves no entry.
     */
    public static class Subs {
        final List<String> events = new ArrayList<>();
        public void MobileAds_onInitializationComplete() { events.add("ready"); }
        public void ad_onAdLoaded() { events.add("loaded"); }
        public void ad_onAdImpression() { events.add("impression"); }
        public void ad_onAdFailedToLoad(int code) { events.add("failed " + code); }
        public void ad_onAdClicked() { events.add("clicked"); }
        public void ad_onAdOpened() { events.add("opened"); }
        public void ad_onAdLeftApplication() { events.add("left"); }
        public void ad_onAdClosed() { events.add("closed"); }
        public void ad_onAdShowedFullScreenContent() { events.add("showed"); }
        public void ad_onAdDismissedFullScreenContent() { events.add("dismissed"); }
        public void ad_onAdFailedToShowFullScreenContent(int code) { events.add("not shown " + code); }
    }

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty event list and
     * its own activity.
     */
    private final Subs subs = new Subs();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final BA ba = new BA(activity, subs);

    private List<String> events() {
        shadowOf(Looper.getMainLooper()).idle();
        return subs.events;
    }

    private static List<String> sdkLog() {
        return ShadowLog.getLogsForTag("MobileAds").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Returns an app-open ad that has already loaded: the looper is idled so its loaded event has
     * arrived, and that event stays in the list.
     */
    private AppOpenAdWrapper loadedAppOpenAd() {
        AppOpenAdWrapper ad = new AppOpenAdWrapper().Initialize(ba, "Ad");
        ad.LoadAd(AppOpenAdWrapper.APP_OPEN_AD_ORIENTATION_PORTRAIT, "unit");
        events();
        return ad;
    }

    @Test
    public void initializeIsReadyOnlyAfterTheSdkCompletesInitialize2AtOnceInitialize3AfterTheConfiguration() {
        MobileAdsWrapper ads = new MobileAdsWrapper().Initialize(ba);
        // Initialize is not ready until the SDK's posted completion runs. Initialize2 is ready at
        // once, though its ready event still waits for the looper.
        assertFalse(ads.getIsAdmobReadyToLoadAds());
        assertEquals(List.of("ready"), events());
        assertTrue(ads.getIsAdmobReadyToLoadAds());
        assertTrue(new MobileAdsWrapper().Initialize2(ba, "app-id").getIsAdmobReadyToLoadAds());
        assertEquals(List.of("ready", "ready"), events());
        RequestConfiguration before = ads.getRequestConfiguration().getObject();
        new MobileAdsWrapper().Initialize3(ba, new RequestConfigurationBuilderWrapper());
        // The configuration lives in MobileAds and is shared by all wrappers, so Initialize3 on
        // another instance changes what ads returns.
        assertNotSame(before, ads.getRequestConfiguration().getObject());
    }

    @Test
    public void globalSettingsReachTheSdkAndTheConfigurationComesBack() {
        MobileAdsWrapper ads = new MobileAdsWrapper().setAppMuted(true).setAppVolume(0.5f);
        assertEquals(List.of("setAppMuted true", "setAppVolume 0.5"), sdkLog());
        RequestConfiguration before = ads.getRequestConfiguration().getObject();
        RequestConfiguration set = ads.setRequestConfiguration(new RequestConfigurationBuilderWrapper())
                .getRequestConfiguration().getObject();
        assertNotSame(before, set);
        // setRequestConfiguration returns the wrapper, so calls chain, and the configuration built
        // from the builder is the one read back.
        assertSame(set, ads.getRequestConfiguration().getObject());
    }

    @Test
    public void mediationAdaptersAreDisabledBeforeInitializeAndTheOtherToolsWorkAfterIt() {
        // Mediation adapters are disabled before Initialize, and the log shows that call with the
        // activity's package name.
        MobileAdsWrapper ads = new MobileAdsWrapper().disableMediationAdapterInitialization(ba).Initialize(ba);
        assertFalse(ads.getVersion().isEmpty());
        ads.openDebugMenu("unit");
        assertEquals(List.of("disableMediationAdapterInitialization " + activity.getPackageName(), "openDebugMenu unit"),
                sdkLog());
    }

    @Test
    public void bannerLoadsUnderATrimmedLowercasedPrefixAndReportsAClickUntilClosed() {
        // The prefix " Ad " reaches the ad_ subs only because it is trimmed and lowercased.
        AdViewWrapper banner = new AdViewWrapper().Initialize(ba, " Ad ", "unit", AdViewWrapper.SIZE_BANNER);
        ViewWrapper<?> view = banner.getAdAsB4aView(ba);
        activity.setContentView(view.getObject());
        banner.LoadAd();
        assertEquals(List.of("loaded", "impression"), events());
        // A click reports clicked, opened and left at once; closed comes only when the page dialog
        // it opened is dismissed.
        view.getObject().performClick();
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(List.of("loaded", "impression", "clicked", "opened", "left", "closed"), events());
    }

    @Test
    public void aLoadWithAnEmptyAdUnitIdFailsWithItsCode() {
        new AdViewWrapper().Initialize(ba, "Ad", "", AdViewWrapper.SIZE_BANNER).LoadAdWithBuilder(new AdRequestBuilderWrapper());
        new AppOpenAdWrapper().Initialize(ba, "Ad").LoadAd(AppOpenAdWrapper.APP_OPEN_AD_ORIENTATION_LANDSCAPE, "");
        // Both ad kinds report code 1, invalid request, for an empty ad unit id.
        assertEquals(List.of("failed 1", "failed 1"), events());
    }

    @Test
    public void bannerSizesInPixelsAtDensity3() {
        AdViewWrapper banner = new AdViewWrapper().Initialize(ba, "Ad", "unit", AdViewWrapper.SIZE_MEDIUM_RECTANGLE);
        // 300 by 250 dp at density 3 is 900 by 750 px.
        assertEquals(List.of(900, 750), List.of(banner.getAdWidth(ba), banner.getAdHeight(ba)));
        assertFalse(banner.isAutoHeight() || banner.isFluid() || banner.isFullWidth());
        AdViewWrapper smart = new AdViewWrapper().Initialize(ba, "Ad", "unit", AdViewWrapper.SIZE_SMART_BANNER);
        assertTrue(smart.isAutoHeight() && smart.isFullWidth());
    }

    @Test
    public void adaptiveSizesTakePixelsAndFullWidthIsTheWindowsWidth() {
        AdViewWrapper banner = new AdViewWrapper();
        // SIZE_ADAPTIVE takes pixels: 1080 px is 360 dp at density 3, which turns back into 1080
        // px.
        assertEquals(1080, banner.SIZE_ADAPTIVE(ba, 1080).getWidthInPixels(activity));   // 360 dp
        List<BiFunction<BA, Integer, AdSize>> getters = List.of(banner::getCurrentOrientationInlineAdaptiveBannerAdSize,
                banner::getLandscapeAnchoredAdaptiveBannerAdSize, banner::getLandscapeInlineAdaptiveBannerAdSize,
                banner::getPortraitAnchoredAdaptiveBannerAdSize, banner::getPortraitInlineAdaptiveBannerAdSize);
        for (BiFunction<BA, Integer, AdSize> getter : getters) {
            assertEquals(600, getter.apply(ba, 600).getWidthInPixels(activity));
            // 600 px is 200 dp for each getter; FULL_WIDTH gives the whole 1233 px window width.
            assertEquals(1233, getter.apply(ba, AdViewWrapper.FULL_WIDTH).getWidthInPixels(activity));
        }
    }

    @Test
    public void anAppOpenAdLoadsAndWhileHeldALoadSendsNoRequest() {
        AppOpenAdWrapper ad = loadedAppOpenAd();
        // While an ad is held, a second load reports loaded again without a request; the empty
        // unit id would otherwise fail with code 1.
        ad.LoadAdWithBuilder(AppOpenAdWrapper.APP_OPEN_AD_ORIENTATION_PORTRAIT, "", new AdRequestBuilderWrapper());
        assertEquals(List.of("loaded", "loaded"), events());
    }

    @Test
    public void showFailsWithNoAdAndWhileAnotherInstanceShowsOne() {
        new AppOpenAdWrapper().Initialize(ba, "Ad").Show();
        AppOpenAdWrapper first = loadedAppOpenAd();
        loadedAppOpenAd().Show();
        first.Show();
        ShadowDialog.getLatestDialog().dismiss();
        // Expected order: showing with no ad fails with -1, then two ads load and the second shows
        // and counts an impression. The first cannot show while the second is up, and dismissing
        // the second ends the sequence.
        assertEquals(List.of("not shown -1", "loaded", "loaded", "showed", "impression", "not shown -1", "dismissed"),
                events());
    }

    @Test
    public void anAppOpenAdExpires() {
        assertFalse(new AppOpenAdWrapper().Initialize(ba, "Ad").IsAdAvailable());
        AppOpenAdWrapper ad = loadedAppOpenAd();
        // Just after loading, an ad is within a one-minute limit; a limit of zero makes it count
        // as expired at once.
        ad.setAdExpireAfterMinutes(1);
        assertTrue(ad.IsAdAvailable());
        ad.setAdExpireAfterMinutes(0);
        assertFalse(ad.IsAdAvailable());
    }
}
