/*
 * Builds screen 1 in code: nine views go into an absolute layout at one starting size, each paired
 * with its designer name, and LS_1's general script then places them for the screen's pixel size
 * and density. After the layout is done, the ads SDK is started. Its completion event, delivered
 * through the BA built here, adds a banner at the bottom of the screen and starts loading an
 * app-open ad, which is shown as soon as it loads. The remaining event methods only log, and
 * MainTest reads those log lines to check the order of events.
 */
package com.MileVik.BienestarCalendario;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.MileVik.BienestarCalendario.designerscripts.LS_1;
import com.taldevio.googleadssdk.AdViewWrapper;
import com.taldevio.googleadssdk.AppOpenAdWrapper;
import com.taldevio.googleadssdk.MobileAdsWrapper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Screen "1": its views, laid out by LS_1, with a banner at the bottom and an app-open ad. */
public class Main extends Activity {
    static final String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    static final String APP_OPEN_AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921";
    private static final String TAG = "Main";

    BA ba;
    AbsoluteLayout layout;
    AdViewWrapper banner;
    AppOpenAdWrapper appOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new AbsoluteLayout(this);
        setContentView(layout);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // screen and names are parallel arrays, matched index for index. The order also fixes each
        // view's child index in layout, which MainTest reads: webview1 is 0, btnayuda is 8 and the
        // banner, added later, is 9.
        View[] screen = {new WebView(this), new AbsoluteLayout(this), new Spinner(this), new AbsoluteLayout(this),
                new EditText(this), new TextView(this), new Button(this), new TextView(this), new Button(this)};
        String[] names = {"webview1", "panel2", "spinner1", "pnlnumeros", "txtaviso", "label4", "btnconsulta",
                "label5", "btnayuda"};
        Map<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (int i = 0; i < screen.length; i++) {
            // Every view starts at 0,0 and 100 by 40 dp before the script moves it; at density 3
            // that is 300 by 120 px.
            layout.addView(screen[i], new AbsoluteLayout.LayoutParams((int) (100 * dm.density), (int) (40 * dm.density), 0, 0));
            ViewWrapper<View> vw = new ViewWrapper<>();
            vw.setObject(screen[i]);
            views.put(names[i], new ViewWrapperAndAnchor(vw));
        }
        ba = new BA(this, this);
        try {
            // Exceptions from the script are rethrown unchecked, so a layout failure stops
            // onCreate instead of leaving the views unplaced.
            LS_1.LS_general(ba, layout, new LayoutValues(), new HashMap<>(), views, dm.widthPixels, dm.heightPixels, dm.density);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        new MobileAdsWrapper().Initialize(ba);
    }

    public void MobileAds_onInitializationComplete() {
        Log.i(TAG, "ads SDK ready");
        banner = new AdViewWrapper().Initialize(ba, "Ad1", BANNER_AD_UNIT_ID, AdViewWrapper.SIZE_BANNER);
        int height = banner.getAdHeight(ba);
        ViewWrapper<?> adView = banner.getAdAsB4aView(ba);
        // The banner sits at the left edge with its bottom on the screen's bottom: on a 2673 px
        // high screen with a 150 px banner, its top is 2523.
        layout.addView(adView.getObject(), new AbsoluteLayout.LayoutParams(banner.getAdWidth(ba),
                height, 0, getResources().getDisplayMetrics().heightPixels - height));
        banner.LoadAd();
        appOpen = new AppOpenAdWrapper().Initialize(ba, "AppOpen");
        appOpen.LoadAd(AppOpenAdWrapper.APP_OPEN_AD_ORIENTATION_PORTRAIT, APP_OPEN_AD_UNIT_ID);
    }

    public void Ad1_onAdLoaded() {
        Log.i(TAG, "banner loaded");
    }

    public void Ad1_onAdFailedToLoad(int code) {
        Log.i(TAG, "banner failed to load: " + code);
    }

    public void AppOpen_onAdLoaded() {
        Log.i(TAG, "app-open ad loaded");
        // The ad is shown every time it finishes loading, with no further check.
        appOpen.Show();
    }

    public void AppOpen_onAdFailedToLoad(int code) {
        Log.i(TAG, "app-open ad failed to load: " + code);
    }

    public void AppOpen_onAdShowedFullScreenContent() {
        Log.i(TAG, "app-open ad shown");
    }

    public void AppOpen_onAdFailedToShowFullScreenContent(int code) {
        Log.i(TAG, "app-open ad failed to show: " + code);
    }

    public void AppOpen_onAdDismissedFullScreenContent() {
        Log.i(TAG, "app-open ad closed");
    }
}
