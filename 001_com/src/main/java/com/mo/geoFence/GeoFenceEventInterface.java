/*
 * Callback that GeoFenceProcessing calls with a fence's id, name, inside flag and the tested
 * point.
 */
package com.mo.geoFence;

public interface GeoFenceEventInterface {
	
	public void geoFenceEventCallback(long id, String name, boolean inside, Point point);

}
