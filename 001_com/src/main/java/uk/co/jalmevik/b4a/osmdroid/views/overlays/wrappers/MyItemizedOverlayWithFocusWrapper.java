package uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

import uk.co.jalmevik.b4a.osmdroid.util.wrappers.BoundingBoxE6Wrapper;
import uk.co.jalmevik.b4a.osmdroid.views.overlays.MyItemizedOverlayWithFocus;
import uk.co.jalmevik.b4a.osmdroid.views.overlays.MyOverlayItem;

@BA.Author("Example Author")
@BA.ShortName("MarkersBalloonOverlay")
public class MyItemizedOverlayWithFocusWrapper extends AbsObjectWrapper<MyItemizedOverlayWithFocus<MyOverlayItem>> {
	
	/**
	 * Uses the subs eventName_balloonclick and eventName_balloonlongclick if they exist; a missing sub is passed on as an empty name
	 */	
	public void Initialize(final BA ba,
			final MapView mapView,
			final String eventName,
			final String balloonLayoutFileName) {				
		//If sub eventName_balloonclick exists, use it
        String clickEventName = "";
        // Sub names are checked in lower case. A missing sub is passed on as an empty name.
        if (ba.subExists(eventName.toLowerCase() + "_balloonclick")) clickEventName = eventName.toLowerCase() + "_balloonclick";
        //If sub eventName_balloonlongclick exists, use it        
        String longClickEventName = "";
        if (ba.subExists(eventName.toLowerCase() + "_balloonlongclick")) longClickEventName = eventName.toLowerCase() + "_balloonlongclick";

        ArrayList<MyOverlayItem> items = new ArrayList<MyOverlayItem>();
        
        // The gesture listener is null here. The event names and balloon layout go to the overlay
        // itself.
        setObject(new MyItemizedOverlayWithFocus<MyOverlayItem>(ba, items, null, mapView, clickEventName, longClickEventName, balloonLayoutFileName));	
	}
	
	public void AddMarkers(List markers) {
		//add the new list of markers on top of the existing list
		java.util.List<MyOverlayItem> markerList = new ArrayList<MyOverlayItem>();
		// Markers are added in reverse list order. For example, [A, B, C] becomes [C, B, A].
		for (int i = markers.getSize() - 1; i >= 0; i--){
			markerList.add((MyOverlayItem) markers.Get(i));
        }	
		getObject().addItems(markerList);
	}
	
	public BoundingBoxE6Wrapper GetBoundingBox() {
		//return the bounding box of all existing markers
		int size = getObject().size();
		ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
		for (int i = size - 1; i >= 0; i--){
			points.add(getObject().getItem(i).getPoint());
        }
		return new BoundingBoxE6Wrapper(BoundingBoxE6.fromGeoPoints(points));
	}
	
	public MyOverlayItemWrapper getFocusedMarker() {
		MyOverlayItem item = getObject().getFocusedItem();
		// Returns null rather than an empty wrapper when nothing has focus.
		if (item == null) {
			return null;
		} else {
			// Wraps the focused instance itself, not a copy.
			return new MyOverlayItemWrapper(item);
		}
	}
	
	/**
	 * Loops until removeItem returns false, so every occurrence is removed.
	 */
	public void RemoveMarker(MyOverlayItem marker) {
		//removes all occurences of the marker from the overlay, hopefully only one
		while (getObject().removeItem(marker));
	}
	
	public void RemoveMarkers() {
		//removes all markers from the overlay
		getObject().removeAllItems();
	}

	/**
	 * Focus is set by item instance, not by index.
	 */
	public void setFocusedMarker(MyOverlayItem marker) {
		getObject().setFocusedItem(marker);
	}

}
