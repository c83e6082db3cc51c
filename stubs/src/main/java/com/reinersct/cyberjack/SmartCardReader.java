// Stand-in for the card-reader SDK's SmartCardReader: no card reader device is present, so the reader is
// never connected: connecting and every card command throw NotConnectedException.
package com.reinersct.cyberjack;

import android.os.RemoteException;
import com.reinersct.cyberjack.exceptions.NotConnectedException;

public class SmartCardReader {
	public void connect() throws NotConnectedException { throw new NotConnectedException(); }

	public void disconnect() throws RemoteException {
	}

	public void cardReset() throws NotConnectedException { throw new NotConnectedException(); }

	public void cardDeactivate() throws NotConnectedException { throw new NotConnectedException(); }

	public Data transmit(String apdu) throws RemoteException, NotConnectedException { throw new NotConnectedException(); }
}
