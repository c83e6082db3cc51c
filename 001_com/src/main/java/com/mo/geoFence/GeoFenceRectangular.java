/*
 * Axis-aligned rectangle fence. Each added point widens a box held in topLeft (smallest x, largest
 * y) and bottomRight (largest x, smallest y). A point is inside when it lies within the box, edges
 * included. addPoint always returns false, and checkPoint returns false until a point has been
 * added.
 */
package com.mo.geoFence;

public class GeoFenceRectangular extends GeoFenceInterfaceHelper implements GeoFenceInterface {

	private Point topLeft = null;
	private Point bottomRight = null;
	
	public boolean addPoint(double lon, double lat) {
		return addPoint(new Point(lon, lat));
	}

	public boolean addPoint(Point newPoint) {
		if(this.topLeft == null) {
			// The corners are copies, so moving them leaves the caller's point unchanged.
			this.topLeft = new Point(newPoint);
			this.bottomRight = new Point(newPoint);
			System.out.println("top:");
		}else {
			this.topLeft.moveToTopLeft(newPoint);
			this.bottomRight.moveToBottomRight(newPoint);
		}
		
		return false;
	}

	/* (non-Javadoc)
	 * @see com.mo.geoFence.GeoFenceInterface#checkPoint(double, double)
	 */
	@Override
	public boolean checkPoint(double x, double y) {
		return checkPoint(new Point(x, y));
	}

	/* (non-Javadoc)
	 * @see com.mo.geoFence.GeoFenceInterface#checkPoint(com.mo.geoFence.Point)
	 */
	@Override
	public boolean checkPoint(Point checkPoint) {
		if((this.topLeft != null) && checkPoint.checkRectangle(this.topLeft, this.bottomRight)) 
			return true;
		return false;
	}

}
