/*
 * Handles callbacks from the remote navigation API. onEvent logs a few event ids, and for 1010 and
 * 1100 it sets or clears the shared SdkApplication.sRunning flag; 1100 also disconnects the Api
 * singleton. Service connect and disconnect register and unregister this callback through the _api
 * field.
 */
package com.mo.brilabex;

import android.os.RemoteException;
import android.util.Log;

import com.brilabex.sdk.remoteapi.Api;
import com.brilabex.sdk.remoteapi.ApiCallback;

public class CCallback implements ApiCallback {
	
	Api _api;

	@Override
	public void onEvent(int id, String message) 
	{
		switch (id) {
		case 1150:
		{
			Log.i("BRILABEX", " MEIN EVENT_MAIN_MENU");
		}
			break;
			
		case 1101: 
		{
			Log.i("BRILABEX", "MEINE EVENT_ROUTE_USERCANCEL");
		}
			break;
			
		case 1152:
		{
			Log.i("BRILABEX", "EVENT_EXIT_MENU");
		}
			break;
			
			
		case 1010:
		{
			SdkApplication.sRunning = true;
			Log.i("BRILABEX", "APP STARTED");
		}
		break;
		
		case 1100: 
		{
			Log.i("BRILABEX", "EVENT_ROUTE_USERCANCEL");
			SdkApplication.sRunning = false;
			Api.getInstance().disconnect();
		}
			break;
		}

	}
	@Override
	public void onServiceConnected() 
	{
		try {
			// If registration fails over IPC, only the stack trace is printed, and the connection
			// stays up without registered events.
			_api.registerCallback();
			Log.i("BRILABEX", "REGISTER CALLBACK");
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
	}
	@Override
	public void onServiceDisconnected() 
	{
		try {
			_api.unregisterCallback();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
