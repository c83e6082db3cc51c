/*
 * Wraps the remote navigation API as a B4A library object. initialize builds a callback,
 * initializes the Api singleton for a fixed package and service, and connects. Callback events and
 * showNav raise one B4A event named <eventName>_navevent with an int code. isServiceConnected is
 * set by the callback and cleared by disconnect or event 1100.
 */
package com.mo.brilabex;

import android.os.RemoteException;
import android.util.Log;

import anywheresoftware.b4a.BA;

import com.brilabex.sdk.remoteapi.Api;
import com.brilabex.sdk.remoteapi.ApiCallback;
import com.brilabex.sdk.remoteapi.ApiNavigation;
import com.brilabex.sdk.remoteapi.exception.GeneralException;
import com.brilabex.sdk.remoteapi.exception.NavigationException;
import com.brilabex.sdk.remoteapi.model.WayPoint;

@BA.ShortName("mOBrilabexLib")
@BA.Version(1.0f)

public class StartBrilabexNav 
{
	
	BA myBa;
	
	Api _api;
	
	String eName;
	
	boolean isServiceConnected;
	boolean firstStart;
	
	public void initialize(anywheresoftware.b4a.BA ba, String eventName)
	{
		// Lowercased with B4A's culture and suffixed, so "Nav" becomes "nav_navevent". Every
		// raiseEvent here uses this name.
		eName = eventName.toLowerCase(BA.cul) + "_navevent";
		myBa = ba;
		
		ApiCallback callback = new ApiCallback() {
			
			@Override
			public void onServiceDisconnected() 
			{
				try {
					Api.getInstance().unregisterCallback();
					isServiceConnected = false;
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onServiceConnected() 
			{
				try {
					Api.getInstance().registerCallback();
					isServiceConnected = true;
					
					// Raises code 999999999 only after registration succeeds; if registerCallback
					// throws, no event is raised.
					if (myBa.subExists(eName)) { myBa.raiseEvent(this, eName, 999999999); }
					
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onEvent(int id, String message) 
			{
				switch (id) {
				case 1010:
				{				
					if (myBa.subExists(eName))
					{
						firstStart = true;
						// Event 1010 is forwarded with its own id, and only when the handler sub
						// exists.
						myBa.raiseEvent(this, eName, id);
					}
				} break;
			
				// After this, the service stays disconnected until connect() is called.
				case 1100:
				{
					Api.getInstance().disconnect();
					isServiceConnected = false;
				}
			}
			
			}
		};
		
		Api.init(ba.context, "com.brilabex.truck", "com.brilabex.truck.BrilabexService", callback);
		Api.getInstance().connect();
	}
	
	public void connect()
	{
		Api.getInstance().connect();
	}
	
	public void disconnect()
	{
		isServiceConnected = false;
		Api.getInstance().disconnect();
	}

	public void showNav() 
	{
		try {
			Api.getInstance().show(false);
			
			if (myBa.subExists(eName))
			{
				StopNav();
				// Stops any route before raising 999999998. With no handler sub, the view is shown
				// but navigation keeps running.
				myBa.raiseEvent(this, eName, 999999998);
			}
			
			
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A failed request only prints the exception, so the caller gets no result or event.
	 */
	public void NavToAddress(String address, boolean OnlineMode)
	{
		try {
			ApiNavigation.navigateToAddress(address, OnlineMode, 32, 10000);
		} catch (NavigationException e) {
			e.printStackTrace();
		}
	}
	
	
	public void InitStartNav()
	{
		try {
			Api.getInstance().show(false);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void StopNav()
	{
		try {
			ApiNavigation.stopNavigation(10000);
		} catch (GeneralException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * longitude comes before latitude, both as ints, and address is the first WayPoint argument.
	 */
	public void NavToCoordinate(String address, int longitude, int latitude)
	{
		WayPoint wp = new WayPoint(address, longitude, latitude);
		try {
			ApiNavigation.startNavigation(wp, 32, false, 10000);
		} catch (NavigationException e) {
			e.printStackTrace();
			Log.i("BRILABEX", "CATCH " + e.toString());
		}
	}
		
	public boolean GetIsServiceConnected()
	{
		return isServiceConnected;
	}
	
}
