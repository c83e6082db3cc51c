/*
 * Turns osmdroid MyLocationOverlay callbacks into B4A events raised with the wrapper as sender.
 * The constructor lower-cases the custom prefix and records each of the
 * followlocationautodisabled, locationchanged and providerchanged subs that exist; an empty stored
 * name stops that event. The location-changed name is stored only after the first fix's event has
 * run on the constructing thread. Until then, onLocationChanged raises nothing.
 */
package uk.co.jalmevik.b4a.osmdroid.views.overlays;

import android.location.Location;
import android.os.Handler;
import android.view.MotionEvent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MyLocationOverlay;

import uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.MyMyLocationOverlayWrapper;

public class MyMyLocationOverlay extends MyLocationOverlay {
	private BA		mBA;
	private MyMyLocationOverlayWrapper	mParent;
	/**
	 * Each name stays empty unless its sub exists; the location one is filled only after the
	 * first-fix event.
	 */
	private String mFollowLocationAutoDisabled = "";
	private String mLocationChangedEventName = "";
	private String mProviderChangedEventName = "";

	public MyMyLocationOverlay(final MapView mapView, final BA ba, final MyMyLocationOverlayWrapper parent, final String customEventName) {
		super(BA.applicationContext, mapView, mapView.getResourceProxy());

		this.mBA=ba;
		this.mParent=parent;

        String eventName = "";

        // With no custom prefix, no event is wired up.
        if (customEventName != "") {
            final String eventPrefix = customEventName.toLowerCase();
            
            eventName = eventPrefix + "_followlocationautodisabled";
            if (ba.subExists(eventName)) {
                this.mFollowLocationAutoDisabled = eventName;
            }

            eventName = eventPrefix + "_locationchanged";
            if (ba.subExists(eventName)) {
                // Created on the constructing thread, so the posted runnable runs there rather
                // than on the thread that calls the first-fix callback.
                final Handler handler = new Handler();
                final String locationChangedEventName = eventName;
                final MyMyLocationOverlay overlay = this;
                this.runOnFirstFix(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // call LocationChanged event to initialize location on startup
                                LocationWrapper location = new LocationWrapper();
                                location.Initialize();
                                location.setObject(overlay.getLastFix());
                                // Passes the last fix with true; onLocationChanged passes false,
                                // so the sub can tell this startup call from later updates.
                                mBA.raiseEvent(mParent, locationChangedEventName, location, true);
                                // Storing the name only here means updates arriving before this
                                // first event raise nothing.
                                mLocationChangedEventName = locationChangedEventName;
                            }
                        });
                    }
                });
            }
            
            eventName = eventPrefix + "_providerchanged";
            if (ba.subExists(eventName)) {
                this.mProviderChangedEventName = eventName;
            }
        }
	}

    @Override
    public void onLocationChanged(final Location location) {
        // The superclass handles the new location first, then the event is raised.
        super.onLocationChanged(location);

        if (this.mLocationChangedEventName != "") {
            final LocationWrapper theLocation = new LocationWrapper();
            theLocation.Initialize();
            theLocation.setObject(location);

            this.mBA.raiseEvent(this.mParent, this.mLocationChangedEventName, theLocation, false);
        }
    }

    @Override
    public void onProviderDisabled(final String provider) {
        super.onProviderDisabled(provider);

        if (this.mProviderChangedEventName != "") {
            // Enable and disable share one event; the trailing boolean is false here and true in
            // onProviderEnabled.
            this.mBA.raiseEvent(this.mParent, this.mProviderChangedEventName, provider, false);
        }

    }

    @Override
    public void onProviderEnabled(final String provider) {
        super.onProviderEnabled(provider);

        if (this.mProviderChangedEventName != "") {
            this.mBA.raiseEvent(this.mParent, this.mProviderChangedEventName, provider, true);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event, final MapView mapView) {
        switch (event.getAction()) {
            // Raised before the superclass sees the touch, and again for each move event while
            // mFollow is still true.
            case MotionEvent.ACTION_MOVE:
                // auto disable follow location
                if (this.mFollowLocationAutoDisabled != "") {
                    if (this.mFollow == true) {
                        this.mBA.raiseEvent(this.mParent, this.mFollowLocationAutoDisabled);
                    }
                }
        }

    	// Every touch is still passed on, so the event never consumes it.
    	return super.onTouchEvent(event, mapView);
    }
}
