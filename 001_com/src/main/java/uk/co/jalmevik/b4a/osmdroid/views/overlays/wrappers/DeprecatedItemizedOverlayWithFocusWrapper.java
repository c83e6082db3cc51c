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
import uk.co.jalmevik.b4a.osmdroid.views.overlays.DeprecatedItemizedOverlayWithFocus;
import uk.co.jalmevik.b4a.osmdroid.views.overlays.MyOverlayItem;

@BA.Author("Example Author")
@BA.ShortName("MarkersFocusOverlay")
public class DeprecatedItemizedOverlayWithFocusWrapper extends AbsObjectWrapper<DeprecatedItemizedOverlayWithFocus<MyOverlayItem>> {
	
	/**
	 * Tapping a marker on this layer toggles its focus.
	 */	
	public void Initialize(final BA ba, final MapView mapView) {				
		// Captures this wrapper so the listener can reach the overlay that setObject installs
		// later.
		final DeprecatedItemizedOverlayWithFocusWrapper wrapper = this;
        ItemizedIconOverlay.OnItemGestureListener<MyOverlayItem> mOnItemGestureListener = new ItemizedIconOverlay.OnItemGestureListener<MyOverlayItem>() {

			// Returning false leaves long presses unhandled.
			@Override
			public boolean onItemLongPress(int index, MyOverlayItem item) {
				//do nothing
				return false;
			}

			@Override
			public boolean onItemSingleTapUp(int index, MyOverlayItem item) {
				//if the item is not the focused item, set it as the focused item
				//if it is the focused item, unset it
	        	if (item != wrapper.getObject().getFocusedItem()){
	        		// Focus is set by the tapped item's index in the overlay.
	        		wrapper.getObject().setFocusedItem(index);
	        	} else {
	        		wrapper.getObject().unSetFocusedItem();
	        	}
				//force screen refresh
				mapView.invalidate();
				// Returning true marks the tap as handled.
				return true;
			}	

        };
        
        ArrayList<MyOverlayItem> items = new ArrayList<MyOverlayItem>();
        
        setObject(new DeprecatedItemizedOverlayWithFocus<MyOverlayItem>(items, mOnItemGestureListener, mapView.getResourceProxy()));	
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
	
	public void SetInfoWindowBackgroundColor(int color) {
		getObject().setInfoWindowBackgroundColor(color);
	}
	
	public void SetInfoWindowDescriptionColor(int color) {
		// These setters change the overlay's paints and settings in place; no redraw is requested
		// here.
		getObject().getDescriptionPaint().setColor(color);
	}
	
	public void SetInfoWindowDescriptionSize(float size) {
		getObject().getDescriptionPaint().setTextSize(size);
	}
	
	public void SetInfoWindowMaxWidth(int width) {
		getObject().setInfoWindowMaxWidth(width);
	}
	
	public void SetInfoWindowTitleColor(int color) {
		getObject().getTitlePaint().setColor(color);
	}
	
	public void SetInfoWindowTitleSize(float size) {
		getObject().getTitlePaint().setTextSize(size);
	}

}
