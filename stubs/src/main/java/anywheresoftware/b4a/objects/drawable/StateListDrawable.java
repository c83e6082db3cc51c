// Stand-in for the BASIC-for-Android runtime's StateListDrawable: an android StateListDrawable; the first
// added state that matches wins.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StateListDrawable extends AbsObjectWrapper<android.graphics.drawable.StateListDrawable> {
    public static final int State_Enabled = android.R.attr.state_enabled;
    public static final int State_Pressed = android.R.attr.state_pressed;

    public void Initialize() { setObject(new android.graphics.drawable.StateListDrawable()); }
    public void AddState(int state, Drawable drawable) { getObject().addState(new int[] {state}, drawable); }
}
