// Stand-in for the navigation remote-API SDK's GeneralException: a command that failed.
package com.brilabex.sdk.remoteapi.exception;

public class GeneralException extends Exception {
	public GeneralException(String message) { super(message); }
}
