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
import uk.co.jalmevik.b4a.osmdroid.views.overlays.MyItemizedIconOverlay;
import uk.co.jalmevik.b4a.osmdroid.views.overlays.MyOverlayItem;

@BA.Author("Example Author")
@BA.ShortName("MarkersEventsOverlay")
public class MyItemizedIconOverlayWrapper extends AbsObjectWrapper<MyItemizedIconOverlay<MyOverlayItem>> {
	
	/**
	 * Raises the events eventName_click and eventName_longclick with the tapped marker if those subs exist.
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
        // Stays null when neither sub exists, so the overlay gets no listener.
        ItemizedIconOverlay.OnItemGestureListener<MyOverlayItem> mOnItemGestureListener = null;
        if ((clickEventName != "") || (longClickEventName != "")) {	
			mOnItemGestureListener = new ItemizedIconOverlay.OnItemGestureListener<MyOverlayItem>() {
	
				@Override
				public boolean onItemLongPress(int index, MyOverlayItem item) {
					// Returning false leaves the gesture unhandled when no longclick sub exists.
					if (finalLongClickEventName == "") return false;					
					final Object[] o = new Object[1];
					// Wraps the same item instance, not a copy. This overlay wrapper is the event
					// sender.
					MyOverlayItemWrapper itemWrapper = new MyOverlayItemWrapper(item);
					o[0] = itemWrapper;
					ba.raiseEvent(MyItemizedIconOverlayWrapper.this,finalLongClickEventName, o);
					return true;
				}
	
				@Override
				public boolean onItemSingleTapUp(int index, MyOverlayItem item) {
					// Returning false leaves the tap unhandled when no click sub exists.
					if (finalClickEventName == "") return false;	
					final Object[] o = new Object[1];
					MyOverlayItemWrapper itemWrapper = new MyOverlayItemWrapper(item);
					o[0] = itemWrapper;
					ba.raiseEvent(MyItemizedIconOverlayWrapper.this,finalClickEventName, o);
					return true;
				}	
				
			};
        }
        
        setObject(new MyItemizedIconOverlay<MyOverlayItem>(items, mOnItemGestureListener, mapView.getResourceProxy()));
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

}
