// Stand-in for the BASIC-for-Android runtime's HorizontalScrollViewWrapper: a HorizontalScrollView holding one
// BALayout (Panel) whose Width is the scrolled width.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.BA;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
    public void Initialize(BA ba, int width, String eventName) {
        HorizontalScrollView sv = new HorizontalScrollView(ba.context);
        sv.addView(new ScrollViewWrapper.InnerPanel(ba.context), new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        setObject(sv);
        innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
    }
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }
    public int getScrollPosition() { return getObject().getScrollX(); }
    public void setScrollPosition(int position) { getObject().smoothScrollTo(position, 0); }
}
