// Stand-in for the navigation remote-API SDK's WayPoint: a named destination (coordinates as the SDK's ints).
package com.brilabex.sdk.remoteapi.model;

public class WayPoint {
	public final String name;
	public final int longitude, latitude;

	public WayPoint(String name, int longitude, int latitude) {
		this.name = name;
		this.longitude = longitude;
		this.latitude = latitude;
	}
}
