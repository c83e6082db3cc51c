/*
 * Wraps the custom my-location overlay. Initialize hands the overlay the map view, the BA context,
 * this wrapper and the location provider name, and every property depends on that object existing.
 * The compass, follow-location and my-location flags are write-through switches: true calls the
 * overlay's enable method and false its disable method. The getters read the state the overlay
 * keeps. Accuracy drawing, minimum update distance and minimum update time are passed straight
 * through.
 */
package uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

import org.osmdroid.views.MapView;

import uk.co.jalmevik.b4a.osmdroid.views.overlays.MyMyLocationOverlay;

@BA.Author("Example Author")
@BA.ShortName("MyLocationOverlay")
public class MyMyLocationOverlayWrapper extends AbsObjectWrapper<MyMyLocationOverlay> {
	
	public void Initialize(BA ba, MapView mapView, String locationProvider) {
		// The wrapper itself is passed along with ba, so the overlay holds a reference back to
		// this wrapper.
		setObject(new MyMyLocationOverlay(mapView, ba, this, locationProvider));
	}
	
	public boolean getCompassEnabled() {
		return getObject().isCompassEnabled();
	}
	
	public boolean getDrawAccuracyEnabled() {
		return getObject().isDrawAccuracyEnabled();
	}
	
	public boolean getFollowLocationEnabled() {
		return getObject().isFollowLocationEnabled();
	}
	
	public LocationWrapper getLastFix() {
		LocationWrapper v = new LocationWrapper();
		// Whatever getLastFix returns is wrapped as it is, with no check here for a missing fix.
		v.setObject(getObject().getLastFix());
		return v;
	}
	
	public float getLocationUpdateMinDistance() {
		return getObject().getLocationUpdateMinDistance();
	}
	
	public long getLocationUpdateMinTime() {
		return getObject().getLocationUpdateMinTime();
	}
	
	public boolean getMyLocationEnabled() {
		return getObject().isMyLocationEnabled();
	}
	
	public void setCompassEnabled(boolean compassEnabled) {
		// There is no setter on the overlay for this flag, so the boolean is turned into an
		// enableCompass or disableCompass call.
		if (compassEnabled) {
			getObject().enableCompass();
		} else {
			getObject().disableCompass();
		}
	}
	
	public void SetCompassCenter(float x, float y) {
		getObject().setCompassCenter(x, y);
	}
	
	public void setDrawAccuracyEnabled(boolean drawAccuracyEnabled) {
		getObject().setDrawAccuracyEnabled(drawAccuracyEnabled);
	}
	
	public void setFollowLocationEnabled(boolean followLocationEnabled) {
		if (followLocationEnabled) {
			getObject().enableFollowLocation();
		} else {
			getObject().disableFollowLocation();
		}
	}
	
	public void setMyLocationEnabled(boolean myLocationEnabled) {
		if (myLocationEnabled) {
			getObject().enableMyLocation();
		} else {
			getObject().disableMyLocation();
		}
	}
	
	public void setLocationUpdateMinDistance(float minDistance) {
		getObject().setLocationUpdateMinDistance(minDistance);
	}
	
	public void setLocationUpdateMinTime(long minTime) {
		getObject().setLocationUpdateMinTime(minTime);
	}
	
}
