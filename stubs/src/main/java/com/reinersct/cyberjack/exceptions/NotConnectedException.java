// Stand-in for the card-reader SDK's NotConnectedException: a command for a reader that is not connected.
package com.reinersct.cyberjack.exceptions;

public class NotConnectedException extends Exception {
	public NotConnectedException() { super("card reader not connected"); }
}
