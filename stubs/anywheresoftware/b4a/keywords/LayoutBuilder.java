// Stand-in for the B4A runtime's LayoutBuilder: the designer's auto-scale.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Multiplies each view's left, top, width and height by 1 + rate * (diagonal ratio - 1). */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        for (ViewWrapperAndAnchor v : views.values()) {
            DisplayMetrics dm = v.vw.getObject().getResources().getDisplayMetrics();
            double scale = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / ((320 + 480) * dm.density) - 1);
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.vw.getObject().getLayoutParams();
            v.vw.setLeft((int) (lp.x * scale));
            v.vw.setTop((int) (lp.y * scale));
            v.vw.setWidth((int) (lp.width * scale));
            v.vw.setHeight((int) (lp.height * scale));
        }
    }
}
