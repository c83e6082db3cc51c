// Stand-in for the navigation remote-API SDK's ApiNavigation: route commands to the navigation app,
// which is never connected here (see Api), so each command fails with the SDK's exception.
package com.brilabex.sdk.remoteapi;

import com.brilabex.sdk.remoteapi.exception.GeneralException;
import com.brilabex.sdk.remoteapi.exception.NavigationException;
import com.brilabex.sdk.remoteapi.model.WayPoint;

public class ApiNavigation {
	public static void navigateToAddress(String address, boolean online, int flags, int timeout) throws NavigationException {
		throw new NavigationException("navigation app not connected");
	}

	public static void startNavigation(WayPoint wayPoint, int flags, boolean online, int timeout) throws NavigationException {
		throw new NavigationException("navigation app not connected");
	}

	public static void stopNavigation(int timeout) throws GeneralException {
		throw new GeneralException("navigation app not connected");
	}
}
