// Stand-in for the BASIC-for-Android GPS library's LocationWrapper: a wrapper of android.location.Location.
package anywheresoftware.b4a.gps;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
    public void Initialize() { setObject(new Location("")); }
}
