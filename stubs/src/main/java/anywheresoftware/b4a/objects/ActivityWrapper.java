// Stand-in for the BASIC-for-Android runtime's ActivityWrapper: the activity's root BALayout (the view set with
// setContentView), to which the module adds views and loads layouts.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    public ActivityWrapper() { }
    public ActivityWrapper(BA ba, String name) { reinitializeForShell(ba, name); }

    public void reinitializeForShell(BA ba, String name) {
        this.ba = ba;
        ViewGroup content = ba.activity.findViewById(android.R.id.content);
        if (content != null && content.getChildAt(0) instanceof BALayout) setObject((BALayout) content.getChildAt(0));
    }
    public void AddView(Object view, int left, int top, int width, int height) {
        getObject().addView((View) view, new BALayout.LayoutParams(left, top, width, height));
    }
    public void LoadLayout(String name, BA ba) { PanelWrapper.loadLayout(ba, getObject(), name); }
    public void RemoveAllViews() { getObject().removeAllViews(); }
    public void Finish() { ba.activity.finish(); }
    @Override
    public void setColor(int color) { getObject().setBackgroundColor(color); }
}
