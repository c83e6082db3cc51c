// Stand-in for the BASIC-for-Android runtime's ScrollViewWrapper: a vertical ScrollView holding one BALayout
// (Panel) whose Height is the scrolled height; raises <event>_scrollchanged(position) where the module has it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    private int innerHeight;

    public void Initialize(BA ba, int height) { Initialize2(ba, height, ""); }
    public void Initialize2(BA ba, int height, String eventName) {
        innerHeight = height;
        innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
    }
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        if (!keepOldObject) setObject(new ScrollView(ba.context));
        ScrollView sv = getObject();
        if (sv.getChildCount() == 0)
            sv.addView(new InnerPanel(sv.getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
        super.innerInitialize(ba, eventName, true);
        if (ba.subExists(eventName + "_scrollchanged"))
            sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) { ba.raiseEvent(v, eventName + "_scrollchanged", y); }
            });
    }
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }
    public int getScrollPosition() { return getObject().getScrollY(); }
    public void setScrollPosition(int position) { getObject().smoothScrollTo(0, position); }
    public void ScrollToNow(int position) { getObject().scrollTo(0, position); }

    /** The scrolled panel: a BALayout as large as its own Width/Height (not the ScrollView's size). */
    static class InnerPanel extends BALayout {
        InnerPanel(Context c) { super(c); }
        @Override
        protected void onMeasure(int ws, int hs) {
            super.onMeasure(ws, hs);
            ViewGroup.LayoutParams p = getLayoutParams();
            setMeasuredDimension(p.width >= 0 ? p.width : getMeasuredWidth(), p.height >= 0 ? p.height : getMeasuredHeight());
        }
    }
}
