/*
 * Wraps an osmdroid minimap overlay for the map. Initialize builds it from the activity context
 * and the map view's tile-request handler. The overlay can then be sized, padded, given a tile
 * source and set to a zoom difference. Every getter and setter reads or writes the wrapped overlay
 * directly, so Initialize must run before any property is touched.
 */
package uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MinimapOverlay;

@BA.Author("Example Author")
@BA.ShortName("MinimapOverlay")
public class MinimapOverlayWrapper extends AbsObjectWrapper<MinimapOverlay> {
	
	public void Initialize(BA ba, MapView mapView) {
		// Passing the map view's tile-request handler means the minimap's tile loads are reported
		// to the same handler the main map uses.
		setObject(new MinimapOverlay(ba.context, mapView.getTileRequestCompleteHandler()));
	}
	
	public int getHeight() {
		return getObject().getHeight();
	}
	
	public int getPadding() {
		return getObject().getPadding();
	}
	
	public int getWidth() {
		return getObject().getWidth();
	}
	
	public int getZoomDifference() {
		return getObject().getZoomDifference();
	}
	
	public void setHeight(int height) {
		getObject().setHeight(height);
	}
	
	public void setPadding(int padding) {
		getObject().setPadding(padding);
	}
	
	/**
	 * The tile source is looked up by name through TileSourceFactory, so the string must match a
	 * source that factory knows.
	 */
	public void SetTileSource(String tileSourceName) {
		getObject().setTileSource(TileSourceFactory.getTileSource(tileSourceName));
	}
	
	public void setWidth(int width) {
		getObject().setWidth(width);
	}
	
	public void setZoomDifference(int zoomDifference) {
		getObject().setZoomDifference(zoomDifference);
	}

}
