// Stand-in for the navigation remote-API SDK's NavigationException: a route command that failed.
package com.brilabex.sdk.remoteapi.exception;

public class NavigationException extends Exception {
	public NavigationException(String message) { super(message); }
}
