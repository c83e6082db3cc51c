/*
 * Circle fence that fits GeoFenceInterface. The coordinate overloads wrap their values in a Point
 * and forward them, but addPoint rejects every point and checkPoint always returns false.
 */
package com.mo.geoFence;

public class GeoFenceCircle extends GeoFenceInterfaceHelper implements GeoFenceInterface {

	public boolean addPoint(double x, double y) {
		return addPoint(new Point(x, y));
	}

	/* (non-Javadoc)
	 * @see com.mo.geoFence.GeoFenceInterface#checkPoint(double, double)
	 */
	@Override
	public boolean checkPoint(double x, double y) {
		return checkPoint(new Point(x, y));
	}

	public boolean addPoint(Point point) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.mo.geoFence.GeoFenceInterface#checkPoint(com.mo.geoFence.Point)
	 */
	@Override
	public boolean checkPoint(Point point) {
		return false;
	}

}
