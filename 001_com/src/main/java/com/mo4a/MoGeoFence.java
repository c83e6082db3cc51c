/*
 * Bridges fence processing to the BASIC event system. Start stores the BA context and the event
 * name, and fences are registered into one shared GeoFenceProcessing. Each processed point is
 * checked there, which calls back geoFenceEventCallback on a crossing. Calling setLastPoint first
 * sets the states, so the starting position is not itself reported.
 */
package com.mo4a;

import anywheresoftware.b4a.BA;

import com.mo.geoFence.GeoFenceEventInterface;
import com.mo.geoFence.GeoFenceProcessing;
import com.mo.geoFence.GeoFenceRectangular;
import com.mo.geoFence.Point;

/**
 * Library wrapper over com.mo.geoFence for the BASIC modules: rectangular fences given as two
 * corners in the caller's integer coordinates (x = longitude, y = latitude). Every change between
 * inside and outside raises the sub named in Start with (fence id as int, inside as boolean).
 */
public class MoGeoFence implements GeoFenceEventInterface {

	private BA ba;
	private String eventName = "";
	/**
	 * Built with this object as its listener, so every crossing it detects comes back through
	 * geoFenceEventCallback.
	 */
	private final GeoFenceProcessing processing = new GeoFenceProcessing(this);

	public void Start(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void resetGeoFences() {
		processing.resetGeoFences();
	}

	public void addRectangularFence(int id, int x1, int y1, int x2, int y2) {
		GeoFenceRectangular fence = new GeoFenceRectangular();
		fence.setId(id);
		// The name is just the id as text; the callback ignores it and reports only the id.
		fence.setName(String.valueOf(id));
		fence.addPoint(x1, y1);
		fence.addPoint(x2, y2);
		processing.addGeoFence(fence);
	}

	/**
	 * Sets the fence states from the last known point without raising events, so that only a later
	 * move across an edge is reported.
	 */
	public void setLastPoint(int x, int y) {
		processing.silentCheckForGeoFence(x, y);
	}

	public void processPoint(int x, int y) {
		processing.checkForGeoFence(x, y);
	}

	@Override
	public void geoFenceEventCallback(long id, String name, boolean inside, Point point) {
		// Before Start has run there is no BA, so crossings are dropped without error. The long id
		// is narrowed to int for the event.
		if (ba != null)
			ba.raiseEvent(this, eventName, (int) id, inside);
	}

}
