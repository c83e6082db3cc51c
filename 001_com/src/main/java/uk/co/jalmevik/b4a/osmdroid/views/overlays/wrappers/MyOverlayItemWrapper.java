/*
 * Wraps a marker item made from a title, a description, an optional unique id, a position and an
 * optional icon. The position can be given as latitude and longitude, an Android Location or a
 * GeoPoint. Each Initialize variant builds a new item and replaces the wrapped one. The getters
 * read back the title, the description (held as the item's snippet), the id and the position.
 * IsEqualTo compares by identity.
 */
package uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers;

import android.graphics.drawable.BitmapDrawable;
import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import org.osmdroid.util.GeoPoint;

import uk.co.jalmevik.b4a.osmdroid.util.wrappers.GeoPointWrapper;
import uk.co.jalmevik.b4a.osmdroid.views.overlays.MyOverlayItem;

@BA.Author("Example Author")
@BA.ShortName("Marker")
public class MyOverlayItemWrapper extends AbsObjectWrapper<MyOverlayItem> {
	
	/**
	 * Leaves nothing wrapped, so an Initialize method or setObject must run before any getter.
	 */
	public MyOverlayItemWrapper() {
		
	}
	
	/**
	 * Wraps an existing item by reference, as the overlays do when they raise tap events with the
	 * tapped marker.
	 */
	public MyOverlayItemWrapper(MyOverlayItem myOverlayItem) {
		setObject(myOverlayItem);
	}
	
	public void Initialize(String title, String description, double latitude, double longitude, BitmapDrawable markerIcon) {
		MyOverlayItem v;
		v = new MyOverlayItem(title, description, new GeoPoint(latitude, longitude));
		// A null icon skips setMarker, so the item keeps the marker it was created with.
		if (markerIcon != null) v.setMarker(markerIcon);
		setObject(v);
	}
	
	public void Initialize2(String title, String description, Location location, BitmapDrawable markerIcon) {
		MyOverlayItem v;
		v = new MyOverlayItem(title, description, new GeoPoint(location));
		if (markerIcon != null) v.setMarker(markerIcon);
		setObject(v);
	}
	
	public void Initialize3(String title, String description, GeoPoint geopoint, BitmapDrawable markerIcon) {
		MyOverlayItem v;
		v = new MyOverlayItem(title, description, geopoint);
		if (markerIcon != null) v.setMarker(markerIcon);
		setObject(v);
	}
	
	/**
	 * The same as Initialize, but it also stores a unique id, which getUniqueId returns later.
	 */
	public void Initialize4(String title, String description, String uniqueId, double latitude, double longitude, BitmapDrawable markerIcon) {
		MyOverlayItem v;
		v = new MyOverlayItem(title, description, uniqueId, new GeoPoint(latitude, longitude));
		if (markerIcon != null) v.setMarker(markerIcon);
		setObject(v);
	}
	
	public void Initialize5(String title, String description, String uniqueId, Location location, BitmapDrawable markerIcon) {
		MyOverlayItem v;
		v = new MyOverlayItem(title, description, uniqueId, new GeoPoint(location));
		if (markerIcon != null) v.setMarker(markerIcon);
		setObject(v);
	}
	
	public void Initialize6(String title, String description, String uniqueId, GeoPoint geopoint, BitmapDrawable markerIcon) {
		MyOverlayItem v;
		v = new MyOverlayItem(title, description, uniqueId, geopoint);
		if (markerIcon != null) v.setMarker(markerIcon);
		setObject(v);
	}
	
	public GeoPointWrapper getGeoPoint() {
		return new GeoPointWrapper(getObject().getPoint());
	}
	
	public String getDescription() {
		return getObject().getSnippet();
	}
	
	public String getTitle() {
		return getObject().getTitle();
	}
	
	public String getUniqueId() {
		return getObject().getUid();
	}
	
	public boolean IsEqualTo(MyOverlayItem marker) {
		// Compares references, not contents. Two markers with the same title, position and id give
		// false unless they are the same object. Passing back the very item this wrapper holds
		// gives true.
		return (getObject() == marker);
	}
	
}
