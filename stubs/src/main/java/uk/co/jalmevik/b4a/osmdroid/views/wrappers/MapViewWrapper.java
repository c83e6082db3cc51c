// Stand-in for the MapViewWrapper of the OSMDroid wrapper library of the BASIC-for-Android runtime: an
// org.osmdroid.views.MapView (osmdroid 4.1); the code only creates the wrapper.
package uk.co.jalmevik.b4a.osmdroid.views.wrappers;

import anywheresoftware.b4a.AbsObjectWrapper;
import org.osmdroid.views.MapView;

public class MapViewWrapper extends AbsObjectWrapper<MapView> {
}
