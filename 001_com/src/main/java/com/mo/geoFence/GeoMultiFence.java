/*
 * Combines several polygon fences by summing their crossing counts, and the point is inside when
 * the total is odd. A fence lying inside another therefore acts as a hole, since a point in both
 * gets odd plus odd. Any fence returning -1, meaning the point is on an edge, makes it inside at
 * once.
 */
package com.mo.geoFence;

public class GeoMultiFence extends GeoFenceInterfaceHelper implements GeoFenceInterface {

	java.util.Vector<GeoFence> fences = new java.util.Vector<GeoFence>();

	
	
	
	public void addGeofence(GeoFence newGeofence) {
		// maintain runs here because checkPointForCrossings searches the sorted edge vector that
		// it builds.
		newGeofence.maintain();
		fences.add(newGeofence);
	}
	
	
	
	
	/* (non-Javadoc)
	 * @see com.mo.geoFence.GeoFenceInterface#checkPoint(double, double)
	 */
	@Override
	public boolean checkPoint(double x, double y) {
		Point checkPoint = new Point(x, y);
		return checkPoint(checkPoint);
	}

	/* (non-Javadoc)
	 * @see com.mo.geoFence.GeoFenceInterface#checkPoint(com.mo.geoFence.Point)
	 */
	@Override
	public boolean checkPoint(Point checkPoint) {
		int results = 0;
		int res;
		for (int i = 0; i < fences.size(); i++) {
			res = fences.get(i).checkPointForCrossings(checkPoint);
			if(checkPoint.getX() == 8.6841634) {
				System.out.println("result: " + res);
			}
			results = results + res;
			if (res == -1)
				return true;
		}

		if(checkPoint.getX() == 8.6841634) {
			System.out.println("result: " + results);
		}

		if(results % 2 > 0)
			return true;
		else
			return false;
	}

}
