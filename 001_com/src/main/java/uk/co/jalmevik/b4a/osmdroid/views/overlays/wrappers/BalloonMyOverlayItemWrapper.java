/*
 * Exposes the layout name stored on the wrapped marker as a read-write property, alongside
 * everything the Marker wrapper already offers.
 */
package uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers;

import anywheresoftware.b4a.BA;

@BA.Author("Example Author")
@BA.ShortName("BalloonMarker")
public class BalloonMyOverlayItemWrapper extends MyOverlayItemWrapper {
	
	public String getLayoutName() {
		return getObject().getLayoutName();
	}
	
	public void setLayoutName(String layoutName) {
		getObject().setLayoutName(layoutName);
	}

}
