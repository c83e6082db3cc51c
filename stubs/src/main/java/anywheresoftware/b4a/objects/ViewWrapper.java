// Stand-in for the BASIC-for-Android runtime's ViewWrapper: base of the view wrappers. Initialize creates the
// view (each subclass its Android view) and wires its events by name through the BA: <event>_click,
// <event>_longclick, <event>_focuschanged (each only where the module has that sub). Left/Top/Width/Height
// are the BALayout.LayoutParams of the view; Tag is the view's tag.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;

    public void Initialize(BA ba, String eventName) { innerInitialize(ba, eventName.toLowerCase(BA.cul), false); }

    /** Wires the events of the view (created by the subclass unless keepOldObject) to the subs of ba's module. */
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        this.ba = ba;
        final View v = getObject();
        if (ba.subExists(eventName + "_click"))
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View x) { ba.raiseEventFromUI(v, eventName + "_click"); }
            });
        if (ba.subExists(eventName + "_longclick"))
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View x) { ba.raiseEventFromUI(v, eventName + "_longclick"); return true; }
            });
        if (ba.subExists(eventName + "_focuschanged"))
            v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View x, boolean hasFocus) { ba.raiseEventFromUI(v, eventName + "_focuschanged", hasFocus); }
            });
    }

    /** The BALayout params of the view, made when it has none (or other ones, keeping their size). */
    BALayout.LayoutParams balp() {
        View v = getObject();
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof BALayout.LayoutParams) return (BALayout.LayoutParams) p;
        BALayout.LayoutParams n = p == null ? new BALayout.LayoutParams(0, 0, 0, 0) : new BALayout.LayoutParams(0, 0, p.width, p.height);
        if (p == null || v.getParent() == null || v.getParent() instanceof BALayout) v.setLayoutParams(n);
        return n;
    }
    /** Size from the layout params; MATCH_PARENT/WRAP_CONTENT read the laid-out size (or the parent's before layout). */
    public static int size(View v, boolean width) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        int s = p == null ? -1 : width ? p.width : p.height;
        if (s >= 0) return s;
        int actual = width ? v.getWidth() : v.getHeight();
        if (actual == 0 && p != null && (width ? p.width : p.height) == ViewGroup.LayoutParams.MATCH_PARENT && v.getParent() instanceof View)
            return size((View) v.getParent(), width);
        return actual;
    }
    public int getLeft() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).left : getObject().getLeft();
    }
    public int getTop() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).top : getObject().getTop();
    }
    public int getWidth() { return size(getObject(), true); }
    public int getHeight() { return size(getObject(), false); }
    public void setLeft(int left) { balp().left = left; getObject().requestLayout(); }
    public void setTop(int top) { balp().top = top; getObject().requestLayout(); }
    public void setWidth(int width) {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p == null) p = balp();
        p.width = width;
        getObject().setLayoutParams(p);
    }
    public void setHeight(int height) {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p == null) p = balp();
        p.height = height;
        getObject().setLayoutParams(p);
    }
    public void SetLayout(int left, int top, int width, int height) {
        balp().setFixedLayout(left, top, width, height);
        getObject().setLayoutParams(getObject().getLayoutParams());
    }
    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }
    public void setVisible(boolean visible) { getObject().setVisibility(visible ? View.VISIBLE : View.GONE); }
    public void setEnabled(boolean enabled) { getObject().setEnabled(enabled); }
    public Object getTag() { return getObject().getTag(); }
    public void setTag(Object tag) { getObject().setTag(tag); }
    /** A solid colour; a GradientDrawable background (rounded corners) keeps its shape and takes the colour. */
    public void setColor(int color) {
        Drawable d = getObject().getBackground();
        if (d instanceof GradientDrawable) {
            d = d.mutate();
            ((GradientDrawable) d).setColor(color);
            getObject().setBackground(d);
        } else
            getObject().setBackgroundColor(color);
    }
    public Drawable getBackground() { return getObject().getBackground(); }
    public void setBackground(Drawable d) { getObject().setBackground(d); }
    public void BringToFront() {
        getObject().bringToFront();
        if (getObject().getParent() instanceof View) ((View) getObject().getParent()).invalidate();
    }
    public void SendToBack() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v.getParent();
            ViewGroup.LayoutParams p = v.getLayoutParams();
            g.removeView(v);
            g.addView(v, 0, p);
        }
    }
    public void RemoveView() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }
    public void Invalidate() { getObject().invalidate(); }
    public boolean RequestFocus() { return getObject().requestFocus(); }

    /** Two wrappers (or a wrapper and a view) are equal when they hold the same view. */
    @Override
    public boolean equals(Object o) {
        if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper<?>) o).getObjectOrNull();
        return o != null && o == getObjectOrNull();
    }
    @Override
    public int hashCode() { return getObjectOrNull() == null ? 0 : getObjectOrNull().hashCode(); }
}
