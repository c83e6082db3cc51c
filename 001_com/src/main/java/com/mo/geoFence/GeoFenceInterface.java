/*
 * Contract GeoFenceProcessing relies on: fence identity, point tests, and hasChanged, whose true
 * result makes it fire an event.
 */
package com.mo.geoFence;

public interface GeoFenceInterface {

	public long getId();

	public void setId(long value);

	public String getName();

	public void setName(String name);

	public boolean checkPoint(double x, double y);

	public boolean checkPoint(Point checkPoint);

	public boolean hasChanged(boolean newInside);

}
