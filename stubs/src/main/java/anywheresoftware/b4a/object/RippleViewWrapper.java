// Stand-in for the RippleView add-on's RippleViewWrapper: gives a view a touch ripple of the given colour.
package anywheresoftware.b4a.object;

import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import anywheresoftware.b4a.BA;

public class RippleViewWrapper {
    /** duration (ms) and the centred flag only tune the look of the ripple. */
    public void Initialize(BA ba, View view, int color, int duration, boolean centered) {
        // Duration and centered are ignored in this stub; the RippleView add-on applies both to
        // the ripple it places around the view.
        view.setForeground(new RippleDrawable(ColorStateList.valueOf(color), null, null));
    }
}
