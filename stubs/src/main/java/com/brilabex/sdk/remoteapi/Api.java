// Stand-in for the navigation app's remote-API SDK (Api: the connection to the app's service). The SDK
// is not rebuilt and no navigation app serves it here, so connecting never succeeds: connect reports
// through the callback (onServiceDisconnected, posted to the main thread) that the navigation app is not
// installed or not available, and every remote call throws RemoteException.
package com.brilabex.sdk.remoteapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

public class Api {
	private static Api instance;
	private final Context context;
	private final String packageName;
	private final ApiCallback callback;

	private Api(Context context, String packageName, ApiCallback callback) {
		this.context = context;
		this.packageName = packageName;
		this.callback = callback;
	}

	public static void init(Context context, String packageName, String serviceName, ApiCallback callback) {
		instance = new Api(context.getApplicationContext(), packageName, callback);
	}

	public static Api getInstance() { return instance; }

	public void connect() {
		boolean installed = true;
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		Log.i("BRILABEX", "navigation app " + packageName + (installed ? " not available" : " not installed"));
		new Handler(Looper.getMainLooper()).post(callback::onServiceDisconnected);
	}

	public void disconnect() {
	}

	public void registerCallback() throws RemoteException { throw notConnected(); }

	public void unregisterCallback() throws RemoteException {
	}

	public void show(boolean visible) throws RemoteException { throw notConnected(); }

	static RemoteException notConnected() { return new RemoteException("navigation app not connected"); }
}
