// Stand-in for the GeoPointWrapper of the OSMDroid wrapper library of the BASIC-for-Android runtime:
// an org.osmdroid.util.GeoPoint (osmdroid 4.1).
package uk.co.jalmevik.b4a.osmdroid.util.wrappers;

import anywheresoftware.b4a.AbsObjectWrapper;
import org.osmdroid.util.GeoPoint;

public class GeoPointWrapper extends AbsObjectWrapper<GeoPoint> {
	public GeoPointWrapper() {
	}

	public GeoPointWrapper(GeoPoint p) { setObject(p); }

	public void Initialize(double latitude, double longitude) { setObject(new GeoPoint(latitude, longitude)); }

	/** Metres to the other point. */
	public float GetDistanceTo(GeoPoint other) { return getObject().distanceTo(other); }
}
