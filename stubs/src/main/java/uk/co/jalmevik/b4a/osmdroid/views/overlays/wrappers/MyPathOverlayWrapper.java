// Stand-in for the MyPathOverlayWrapper of the OSMDroid wrapper library of the BASIC-for-Android
// runtime: an org.osmdroid.views.overlay.PathOverlay (osmdroid 4.1); the code only creates the wrapper.
package uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers;

import anywheresoftware.b4a.AbsObjectWrapper;
import org.osmdroid.views.overlay.PathOverlay;

public class MyPathOverlayWrapper extends AbsObjectWrapper<PathOverlay> {
}
