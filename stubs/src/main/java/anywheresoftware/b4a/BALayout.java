// Stand-in for the BASIC-for-Android runtime's BALayout: the absolute-position ViewGroup that is every
// activity's root and every panel. Children are placed at LayoutParams left/top with their width/height
// (MATCH_PARENT / WRAP_CONTENT allowed). From XML, android:layout_x/layout_y (dp) give left/top.
package anywheresoftware.b4a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
    private static float deviceScale = 1f;

    public static void setDeviceScale(float scale) {
        deviceScale = scale;
        anywheresoftware.b4a.keywords.Common.Density = scale;
    }
    public static float getDeviceScale() { return deviceScale; }

    public BALayout(Context context) { super(context); }
    public BALayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams own = getLayoutParams();
        int ow = own == null ? LayoutParams.WRAP_CONTENT : own.width, oh = own == null ? LayoutParams.WRAP_CONTENT : own.height;
        int w = avail(widthMeasureSpec, ow), h = avail(heightMeasureSpec, oh);
        int right = 0, bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            c.measure(spec(lp.width, w), spec(lp.height, h));
            int left = 0, top = 0;
            if (lp instanceof LayoutParams) { left = ((LayoutParams) lp).left; top = ((LayoutParams) lp).top; }
            right = Math.max(right, left + c.getMeasuredWidth());
            bottom = Math.max(bottom, top + c.getMeasuredHeight());
        }
        setMeasuredDimension(size(widthMeasureSpec, ow, right), size(heightMeasureSpec, oh, bottom));
    }
    /** The room children get: the parent's size, or (unspecified, e.g. inside a ScrollView) this view's own size. */
    private static int avail(int spec, int own) {
        return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? Math.max(own, 0) : MeasureSpec.getSize(spec);
    }
    private static int size(int spec, int own, int content) {
        int mode = MeasureSpec.getMode(spec), size = MeasureSpec.getSize(spec);
        if (mode == MeasureSpec.EXACTLY) return size;
        if (own >= 0) return mode == MeasureSpec.AT_MOST ? Math.min(own, size) : own;
        if (own == LayoutParams.MATCH_PARENT && mode == MeasureSpec.AT_MOST) return size;
        return mode == MeasureSpec.AT_MOST ? Math.min(content, size) : content;
    }
    private static int spec(int size, int parent) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(Math.max(0, parent), MeasureSpec.EXACTLY);
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) return MeasureSpec.makeMeasureSpec(Math.max(0, parent), MeasureSpec.AT_MOST);
        return MeasureSpec.makeMeasureSpec(Math.max(0, size), MeasureSpec.EXACTLY);
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            ViewGroup.LayoutParams p = c.getLayoutParams();
            int left = 0, top = 0;
            if (p instanceof LayoutParams) { left = ((LayoutParams) p).left; top = ((LayoutParams) p).top; }
            c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
        }
    }
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() { return new LayoutParams(0, 0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); }
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams ? new LayoutParams((LayoutParams) p) : new LayoutParams(0, 0, p.width, p.height);
    }
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left; this.top = top;
        }
        public LayoutParams(LayoutParams p) { this(p.left, p.top, p.width, p.height); }
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, new int[] {android.R.attr.layout_x, android.R.attr.layout_y});
            left = a.getDimensionPixelOffset(0, 0);
            top = a.getDimensionPixelOffset(1, 0);
            a.recycle();
        }
        public void setFixedLayout(int left, int top, int width, int height) {
            this.left = left; this.top = top; this.width = width; this.height = height;
        }
    }
}
