// Stand-in for the navigation remote-API SDK's ApiCallback: connection state and the app's events.
package com.brilabex.sdk.remoteapi;

public interface ApiCallback {
	void onServiceConnected();
	void onServiceDisconnected();
	void onEvent(int id, String message);
}
