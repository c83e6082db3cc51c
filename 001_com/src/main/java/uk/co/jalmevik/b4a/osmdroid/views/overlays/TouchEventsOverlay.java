/*
 * Converts long presses and single taps on the map into B4A events that carry the touched
 * geographic point. Each handler maps the touch's pixel position to coordinates through the map's
 * projection, wraps the point, and raises an event named from the stored prefix.
 */
package uk.co.jalmevik.b4a.osmdroid.views.overlays;

import android.graphics.Canvas;
import android.view.MotionEvent;

import anywheresoftware.b4a.BA;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

import uk.co.jalmevik.b4a.osmdroid.util.wrappers.GeoPointWrapper;

public class TouchEventsOverlay extends Overlay
{
	private BA mBA;
	/**
	 * Prefix for raised event names, suffixed with "_click" or "_longclick".
	 */
	private String mEventName;

	public TouchEventsOverlay(BA ba, String eventName)
	{
		super(ba.context);
		mBA = ba;
		mEventName = eventName;
	}

	// Nothing to draw; this overlay only reports touch events
	@Override
	protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	@Override
	public boolean onLongPress(MotionEvent e, MapView mapView)
	{
		IGeoPoint p = mapView.getProjection().fromPixels(e.getX(), e.getY());
		mBA.raiseEvent(this, mEventName + "_longclick", new GeoPointWrapper((GeoPoint) p));
		// Returning true tells the map the gesture was handled.
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event, MapView mapView)
	{
		// Same pixel-to-coordinate conversion as the long-press handler, but for a completed
		// single tap.
		IGeoPoint p = mapView.getProjection().fromPixels(event.getX(), event.getY());
		mBA.raiseEvent(this, mEventName + "_click", new GeoPointWrapper((GeoPoint) p));
		return true;
	}
}
