/*
 * Starts Main under Robolectric on a fixed screen and checks two things: where the script and the
 * ad code place the layout's children, and the order of the logged ad events. Each test builds a
 * fresh activity. place reads a child's position by index, and log idles the main looper first so
 * posted callbacks have run.
 */
package com.MileVik.BienestarCalendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.AbsoluteLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 411 by 891 dp at xxhdpi, which is density 3, gives the 1233 by 2673 px screen that the expected
 * numbers are worked from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MainTest {
    private Main main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(Main.class).setup().get();
    }

    /** The app-open ad's showing flag is shared by every instance: the ad is closed after each test. */
    @After
    public void closeTheAppOpenAd() {
        ShadowDialog.getLatestDialog().dismiss();
        log();
    }

    /** left, top, width and height of the layout's child at index. */
    private List<Integer> place(int index) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) main.layout.getChildAt(index).getLayoutParams();
        return List.of(lp.x, lp.y, lp.width, lp.height);
    }

    private List<String> log() {
        // Posted ad callbacks run only when the main looper idles. The log keeps all earlier
        // lines, so get(4) is the fifth event.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("Main").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void screenOneIsPlacedByItsScriptOnA1233x2673Screen() {
        assertEquals(List.of(0, 133, 1233, 1363), place(0));   // webview1
        // spinner1 starts 300x120 px; auto-scale 1.188 makes it 356x142, centred on 356, then 40% wide.
        assertEquals(List.of(438, 0, 493, 142), place(2));
        assertEquals(List.of(616, 1069, 369, 267), place(8));  // btnayuda
    }

    @Test
    public void startsTheAdsThenShowsTheBannerAtTheBottomAndTheAppOpenAd() {
        assertEquals(List.of("ads SDK ready", "banner loaded", "app-open ad loaded", "app-open ad shown"), log());
        // The banner is the tenth child: 320 by 50 dp is 960 by 150 px at density 3, and its top
        // is 2673 - 150 = 2523.
        assertEquals(List.of(0, 2673 - 150, 960, 150), place(9));
        Dialog appOpenAd = ShadowDialog.getLatestDialog();
        assertTrue(appOpenAd.isShowing());
        appOpenAd.dismiss();
        assertEquals("app-open ad closed", log().get(4));
        assertFalse(main.appOpen.IsAdAvailable());
    }
}
