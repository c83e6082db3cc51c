/*
 * Inflates the layout named my_itemized_overlay_control_view from the application's own package.
 * It adds the resulting view as a child of the map view and keeps it as the wrapped object.
 */
package uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers;

import android.content.Context;
import android.view.LayoutInflater;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import org.osmdroid.views.MapView;

import uk.co.jalmevik.b4a.osmdroid.views.overlays.MyItemizedOverlayControlView;

@BA.Author("Example Author")
@BA.ShortName("OverlayControlView")
public class MyItemizedOverlayControlViewWrapper extends AbsObjectWrapper<MyItemizedOverlayControlView> {
	
	/**
	 * Inflates the control view layout and adds it to the map view
	 */
	public void Initialize(BA ba, MapView mapView) {
		MyItemizedOverlayControlView v;
		// The layout id is resolved by name at run time with getIdentifier, so the layout must
		// exist under that name in the app's resources. The inflation uses a null parent, so the
		// view is attached only by addView below.
		v = (MyItemizedOverlayControlView)((LayoutInflater)ba.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
		BA.applicationContext.getResources().getIdentifier("my_itemized_overlay_control_view", "layout", BA.packageName), null);
		mapView.addView(v);
		setObject(v);
	}

}
