// Stand-in for the BASIC-for-Android runtime's LayoutBuilder as the designer scripts (designerscripts/LS_*)
// call it: the scale rate and scaleAll, which scales every view of a loaded layout by the screen size.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate = 0.3;

    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;
        public ViewWrapperAndAnchor(ViewWrapper<?> vw) { this.vw = vw; }
    }
    public static void setScaleRate(double rate) { scaleRate = rate; }

    /**
     * The factor for a screen: 1 on a screen of 3.5 inches (the designer's reference phone), growing with
     * the diagonal by the scale rate, e.g. rate 0.5 on a 7 inch screen gives 1.5.
     */
    public static double scaleFactor() {
        LayoutValues lv = Common.GetDeviceLayoutValues(null);
        return 1 + scaleRate * (lv.getApproximateScreenSize() / 3.5 - 1);
    }
    /**
     * Only each view's left, top, width and height are scaled in this stub, and only when they are
     * positive for width and height; the B4A designer's AutoScaleAll also scales the text size of
     * the views.
     */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        double f = scaleFactor();
        if (f == 1) return;
        for (ViewWrapperAndAnchor v : views.values()) {
            android.view.ViewGroup.LayoutParams p = ((android.view.View) v.vw.getObject()).getLayoutParams();
            if (p instanceof BALayout.LayoutParams) {
                ((BALayout.LayoutParams) p).left *= f;
                ((BALayout.LayoutParams) p).top *= f;
            }
            if (p.width > 0) p.width *= f;
            if (p.height > 0) p.height *= f;
            ((android.view.View) v.vw.getObject()).requestLayout();
        }
    }
}
