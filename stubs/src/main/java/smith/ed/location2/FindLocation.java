// Stand-in for the FindLocation add-on library of the BASIC-for-Android runtime: GPS location updates
// from android.location.LocationManager, each raised as <event>_locationchanged(Location As Object).
package smith.ed.location2;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import anywheresoftware.b4a.BA;

public class FindLocation {
	private BA ba;
	private String eventName;
	private LocationListener listener;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul) + "_locationchanged";
	}

	private LocationManager manager() { return (LocationManager) ba.context.getSystemService(Context.LOCATION_SERVICE); }

	public void requestGPSLocation(long minTime, float minDistance) {
		stopGPSListening();
		listener = (Location l) -> ba.raiseEvent(FindLocation.this, eventName, l);
		try {
			manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, listener, Looper.getMainLooper());
		} catch (SecurityException | IllegalArgumentException e) {
			BA.LogInfo("GPS location: " + e);
		}
	}

	public void stopGPSListening() {
		if (listener != null) manager().removeUpdates(listener);
		listener = null;
	}
}
