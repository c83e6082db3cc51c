// Stand-in for the MyItemizedOverlayControlView of the OSMDroid wrapper library of the BASIC-for-Android
// runtime: the root view of the app layout "my_itemized_overlay_control_view" that the wrapper adds to a MapView.
package uk.co.jalmevik.b4a.osmdroid.views.overlays;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyItemizedOverlayControlView extends LinearLayout {
	public MyItemizedOverlayControlView(Context context, AttributeSet attrs) { super(context, attrs); }
}
