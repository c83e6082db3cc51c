// Stand-in for the BoundingBoxE6Wrapper of the OSMDroid wrapper library of the BASIC-for-Android
// runtime: an org.osmdroid.util.BoundingBoxE6 (osmdroid 4.1).
package uk.co.jalmevik.b4a.osmdroid.util.wrappers;

import anywheresoftware.b4a.AbsObjectWrapper;
import org.osmdroid.util.BoundingBoxE6;

public class BoundingBoxE6Wrapper extends AbsObjectWrapper<BoundingBoxE6> {
	public BoundingBoxE6Wrapper() {
	}

	public BoundingBoxE6Wrapper(BoundingBoxE6 box) { setObject(box); }
}
