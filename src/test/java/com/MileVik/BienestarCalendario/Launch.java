// Stands in for the device: starts the app's Main under Robolectric as a device would, and prints
// its log lines and screen. It is no test; the README's start command runs it, with the screen
// given as Robolectric qualifiers in -Dscreen.
package com.MileVik.BienestarCalendario;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsoluteLayout;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * Runs this class through JUnit directly, prints each failure's stack trace and exits with 0
     * on success or 1 otherwise, so the start command's exit status shows the result.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        // The screen must be set before the activity is built, since Main sizes its views from the
        // display metrics in onCreate.
        RuntimeEnvironment.setQualifiers(System.getProperty("screen"));
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Idling the main looper runs the posted ad events, so the log lines, the banner and the
        // app-open dialog exist before anything is printed.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.getLogsForTag("Main").forEach(log -> System.out.println(log.msg));
        DisplayMetrics dm = main.getResources().getDisplayMetrics();
        System.out.printf("screen %dx%d px, density %s%n", dm.widthPixels, dm.heightPixels, dm.density);
        // Children appear in the order they were added: the nine screen views, then the banner.
        for (int i = 0; i < main.layout.getChildCount(); i++) {
            View v = main.layout.getChildAt(i);
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
            System.out.printf("%-14s left %4d top %4d width %4d height %4d%n", v.getClass().getSimpleName(),
                    lp.x, lp.y, lp.width, lp.height);
        }
        // Reports whether the most recent Dialog is up, which is how the app-open ad appears here.
        System.out.println("dialog showing: " + (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    }
}
