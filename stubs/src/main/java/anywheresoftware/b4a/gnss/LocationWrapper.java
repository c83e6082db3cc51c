// Stand-in for the BASIC-for-Android GNSS library's LocationWrapper: a wrapper of android.location.Location.
package anywheresoftware.b4a.gnss;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
    public void Initialize() { setObject(new Location("")); }
    public double getLatitude() { return getObject().getLatitude(); }
    public double getLongitude() { return getObject().getLongitude(); }
    public float getSpeed() { return getObject().getSpeed(); }
    public float getBearing() { return getObject().getBearing(); }
    public boolean getBearingValid() { return getObject().hasBearing(); }
    public double getAltitude() { return getObject().getAltitude(); }
    public boolean getAltitudeValid() { return getObject().hasAltitude(); }
    public float getAccuracy() { return getObject().getAccuracy(); }
    public boolean getAccuracyValid() { return getObject().hasAccuracy(); }
    /** Distance in meters. */
    public float DistanceTo(Location other) { return getObject().distanceTo(other); }
}
