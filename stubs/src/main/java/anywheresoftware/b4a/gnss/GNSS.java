// Stand-in for the BASIC-for-Android GNSS library's GNSS type: GPS fixes from the real LocationManager
// (GPS_PROVIDER), raised on the main thread as "<event>_locationchanged"(LocationWrapper),
// "<event>_gnssstatus"(GnssStatusWrapper) and "<event>_userenabled"(enabled).
package anywheresoftware.b4a.gnss;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import anywheresoftware.b4a.BA;

public class GNSS {
    private String ev;
    private LocationListener listener;
    private GnssStatus.Callback statusCallback;

    private static LocationManager lm() { return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE); }

    public void Initialize(String eventName) { ev = eventName.toLowerCase(BA.cul); }
    public boolean IsInitialized() { return ev != null; }
    public boolean getGPSEnabled() { return lm().isProviderEnabled(LocationManager.GPS_PROVIDER); }

    /** Starts listening: minimumTime in ms, minimumDistance in meters between updates. */
    @SuppressLint("MissingPermission")
    public void Start(final BA ba, long minimumTime, float minimumDistance) {
        Stop();
        listener = new LocationListener() {
            public void onLocationChanged(Location location) {
                LocationWrapper w = new LocationWrapper();
                w.setObject(location);
                ba.raiseEvent(GNSS.this, ev + "_locationchanged", w);
            }
            public void onStatusChanged(String provider, int status, Bundle extras) { }
            public void onProviderEnabled(String provider) { ba.raiseEvent(GNSS.this, ev + "_userenabled", true); }
            public void onProviderDisabled(String provider) { ba.raiseEvent(GNSS.this, ev + "_userenabled", false); }
        };
        statusCallback = new GnssStatus.Callback() {
            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                GnssStatusWrapper w = new GnssStatusWrapper();
                w.setObject(status);
                ba.raiseEvent(GNSS.this, ev + "_gnssstatus", w);
            }
        };
        LocationManager lm = lm();
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, listener, Looper.getMainLooper());
        lm.registerGnssStatusCallback(statusCallback, BA.handler);
    }

    public void Stop() {
        LocationManager lm = lm();
        if (listener != null) lm.removeUpdates(listener);
        if (statusCallback != null) lm.unregisterGnssStatusCallback(statusCallback);
        listener = null;
        statusCallback = null;
    }
}
