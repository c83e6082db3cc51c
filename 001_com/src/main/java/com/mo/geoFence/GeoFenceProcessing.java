/*
 * Keeps a list of fences and tests a point against each one, passing the fence id, name, inside
 * flag and point to the event handler. A callback fires when hasChanged returns true or debug is
 * set, and never while silentRun is true. hasChanged is still called for every fence during silent
 * runs, so it always receives the current result. checkForGeoFenceOnlyOne treats only the first
 * matching fence in list order as inside.
 */
package com.mo.geoFence;

public class GeoFenceProcessing {

	private GeoFenceEventInterface eventHandler = null;
	private java.util.Vector<GeoFenceInterface> geoFences = new java.util.Vector<GeoFenceInterface>();
	
	public boolean debug = false;
	public boolean silentRun = false;

	/**
	 * Constructor for GeoFenceProcessing
	 * 
	 * The constructor sets the interface wich will be called to handle
	 * given events.
	 * 
	 * @param eventHandler
	 */
	public GeoFenceProcessing(GeoFenceEventInterface eventHandler) {
		this.eventHandler = eventHandler;
	}
	
	
	public int addGeoFence(GeoFence fence) {
		
		// maintain builds the sorted edge vector that GeoFence.checkPoint searches. Edges added to
		// the fence after this call stay out of the vector until maintain runs again.
		fence.maintain();
		geoFences.add(fence);
		return -1;
	}
	public int addGeoFence(GeoMultiFence fence) {
		
		geoFences.add(fence);
		return -1;
	}
	public int addGeoFence(GeoFenceRectangular fence) {
		geoFences.add(fence);
		return -1;
	}
	
	
	public boolean replaceGeoFence(int fenceID, GeoFence newGeofence) {
		return false;
	}
	public void resetGeoFences() {
		this.silentRun = false;
		geoFences = new java.util.Vector<GeoFenceInterface>();
	}
	/**
	 * Removes only the first fence with a matching id. The result is false whether or not a fence
	 * was removed.
	 */
	public boolean deleteGeoFence(long id) {
		for (int i = 0; i < geoFences.size(); i++)
		if(geoFences.get(i).getId() == id) {
			geoFences.remove(i);
			break;
		}
		return false;
	}
	
	
	
	public void checkForGeoFence(Point checkPoint) {
		checkForGeoFencePoint(checkPoint);
	}

	public void checkForGeoFence(double x, double y) {
		checkForGeoFence(new Point(x, y));
	}

	public void checkForGeoFenceOnlyOne(double x, double y) {
		checkForGeoFencePointOnlyOne(new Point(x, y));
	}
	
	/**
	 * hasChanged still sees the result, so its state follows the point without any callback.
	 * resetGeoFences also clears silentRun.
	 */
	public void silentCheckForGeoFence(double x, double y) {
		this.silentRun = true;
		checkForGeoFence(new Point(x, y));
		this.silentRun = false;
	}
	
	
	private void checkForGeoFencePoint(Point checkPoint) {
		for (int i = 0; i < geoFences.size(); i++) {
			
			GeoFenceInterface fence = geoFences.get(i);

			if (fence.checkPoint(checkPoint)) {
				if ((fence.hasChanged(true) || debug) && !silentRun)
					this.eventHandler.geoFenceEventCallback(fence.getId(), fence.getName(), true, checkPoint);
			} else {
				if ((fence.hasChanged(false) || debug) && !silentRun)
					this.eventHandler.geoFenceEventCallback(fence.getId(), fence.getName(), false, checkPoint);
			}

		}
	}

	private void checkForGeoFencePointOnlyOne(Point checkPoint) {
		boolean found = false;
		for (int i = 0; i < geoFences.size(); i++) {
			
			GeoFenceInterface fence = geoFences.get(i);
			
			if(!found) {
				if (fence.checkPoint(checkPoint)) {
					found = true;
					if ((fence.hasChanged(true) || debug) && !silentRun)
						this.eventHandler.geoFenceEventCallback(fence.getId(), fence.getName(), true, checkPoint);
				} else {
					if ((fence.hasChanged(false) || debug) && !silentRun)
						this.eventHandler.geoFenceEventCallback(fence.getId(), fence.getName(), false, checkPoint);
				}
			} else	{
				// Once a fence has matched, later fences are not tested at all and are passed
				// false.
				if ((fence.hasChanged(false) || debug) && !silentRun)
					this.eventHandler.geoFenceEventCallback(fence.getId(), fence.getName(), false, checkPoint);
			
				
			}

		}
	}

	
}
