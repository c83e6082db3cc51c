// Stand-in for the QuickAction3D popup of the QuickAction add-on library of the BASIC-for-Android
// runtime; the code only initializes it (event name and orientation), it never adds items or shows it.
package de.amberhome.quickaction;

import anywheresoftware.b4a.BA;

public class QuickAction3D {
	BA ba;
	String eventName;
	int orientation;

	public void Initialize(BA ba, String eventName, int orientation) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.orientation = orientation;
	}
}
