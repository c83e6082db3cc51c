// Stand-in for the Switch view library's SwitchWrapper: an android Switch (a CompoundButton) that the module
// adds to a parent with AddToParent.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.Switch;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class SwitchWrapper extends CompoundButtonWrapper<Switch> {
    /** style and the last flag pick the look only. */
    public void Initialize(BA ba, String eventName, int style, boolean flag) {
        setObject(new Switch(ba.context));
        innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
    }
    /** A height of 0 keeps the switch's own height. */
    public void AddToParent(ViewGroup parent, int left, int top, int width, int height) {
        parent.addView(getObject(), new BALayout.LayoutParams(left, top, width, height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
