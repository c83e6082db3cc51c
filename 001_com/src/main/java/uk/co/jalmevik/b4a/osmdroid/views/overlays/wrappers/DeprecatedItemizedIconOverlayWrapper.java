package uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;

import uk.co.jalmevik.b4a.osmdroid.util.wrappers.BoundingBoxE6Wrapper;
import uk.co.jalmevik.b4a.osmdroid.util.wrappers.GeoPointWrapper;
import uk.co.jalmevik.b4a.osmdroid.views.overlays.DeprecatedItemizedIconOverlay;
import uk.co.jalmevik.b4a.osmdroid.views.overlays.MyOverlayItem;

@BA.Author("Example Author")
@BA.ShortName("MarkersOverlay")
public class DeprecatedItemizedIconOverlayWrapper extends AbsObjectWrapper<DeprecatedItemizedIconOverlay<MyOverlayItem>> {
	
	/**
	 * Raises the events eventName_click and eventName_longclick in the activity if those subs exist.
	 * No gesture listener is set if neither sub exists.
	 */
	public void Initialize(final BA ba, MapView mapView, String eventName) {
		//If sub CLICK exists, use it
        String clickEventName = "";
        if (ba.subExists(eventName.toLowerCase() + "_click")) clickEventName = eventName.toLowerCase() + "_click";
        //If sub LONGCLICK exists, use it        
        String longClickEventName = "";
        if (ba.subExists(eventName.toLowerCase() + "_longclick")) longClickEventName = eventName.toLowerCase() + "_longclick";
        
        ArrayList<MyOverlayItem> items = new ArrayList<MyOverlayItem>();
        
        final String finalClickEventName = clickEventName;
        final String finalLongClickEventName = longClickEventName;
        // Stays null when neither sub exists, so the overlay is built without a listener.
        ItemizedIconOverlay.OnItemGestureListener<MyOverlayItem> mOnItemGestureListener = null;
        if ((clickEventName != "") || (longClickEventName != "")) {	
			mOnItemGestureListener = new ItemizedIconOverlay.OnItemGestureListener<MyOverlayItem>() {
	
				@Override
				public boolean onItemLongPress(int index, MyOverlayItem item) {
					// Returning false leaves the long press unhandled when there is no longclick
					// sub. Returning true marks it handled.
					if (finalLongClickEventName == "") return false;					
					// Event arguments are the title, the description (snippet) and the point, and
					// the activity is the sender.
					final Object[] o = new Object[3];
					o[0] = item.getTitle();
					o[1] = item.getSnippet();
					o[2] = new GeoPointWrapper(item.getPoint());
					ba.raiseEvent(ba.activity,finalLongClickEventName, o);
					return true;
				}

				@Override
				public boolean onItemSingleTapUp(int index, MyOverlayItem item) {
					// Same rule as the long press: taps are not handled when there is no click
					// sub.
					if (finalClickEventName == "") return false;					
					final Object[] o = new Object[3];
					o[0] = item.getTitle();
					o[1] = item.getSnippet();
					o[2] = new GeoPointWrapper(item.getPoint());
					ba.raiseEvent(ba.activity,finalClickEventName, o);
					return true;
				}	
				
			};
        }
        
        // The overlay starts with an empty item list.
        setObject(new DeprecatedItemizedIconOverlay<MyOverlayItem>(items, mOnItemGestureListener, mapView.getResourceProxy()));
	}
	
	public void AddMarkers(List markers) {
		//add the new list of markers on top of the existing list
		java.util.List<MyOverlayItem> markerList = new ArrayList<MyOverlayItem>();
		// Markers are added in reverse list order. For example, [A, B, C] is added as [C, B, A].
		for (int i = markers.getSize() - 1; i >= 0; i--){
			markerList.add((MyOverlayItem) markers.Get(i));
        }	
		getObject().addItems(markerList);
	}
	
	public BoundingBoxE6Wrapper GetBoundingBox() {
		//return the bounding box of all existing markers
		int size = getObject().size();
		ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
		// Reverse order does not change the result; every item's point is included.
		for (int i = size - 1; i >= 0; i--){
			points.add(getObject().getItem(i).getPoint());
        }
		return new BoundingBoxE6Wrapper(BoundingBoxE6.fromGeoPoints(points));
	}
	
	/**
	 * Calls removeItem until it returns false, so every occurrence is removed. A marker that is
	 * absent costs one call.
	 */
	public void RemoveMarker(MyOverlayItem marker) {
		//removes all occurences of the marker from the overlay, hopefully only one
		while (getObject().removeItem(marker));
	}
	
	public void RemoveMarkers() {
		//removes all markers from the overlay
		getObject().removeAllItems();
	}
    
}
