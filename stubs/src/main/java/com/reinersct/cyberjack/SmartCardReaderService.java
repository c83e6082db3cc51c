// Stand-in for the card-reader SDK's SmartCardReaderService (the binding to the reader app's service):
// no reader device or reader service is present, so binding reports failure (onBindFailed, posted to
// the main thread), no default reader is set, and the device chooser is Android's Bluetooth settings.
package com.reinersct.cyberjack;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import com.reinersct.cyberjack.listeners.ServiceBindCallback;

public class SmartCardReaderService {
	private static SmartCardReaderService instance;
	private final Context context;
	private boolean bound;

	private SmartCardReaderService(Context context) { this.context = context; }

	public static synchronized SmartCardReaderService getInstance(Context context) {
		if (instance == null) instance = new SmartCardReaderService(context.getApplicationContext());
		return instance;
	}

	/** The SDK side is here; whether a reader answers is left to the bind. */
	public boolean isServiceAvaliable() { return true; }

	public void startDownloadActivity() {
	}

	public void bind(final ServiceBindCallback callback) {
		bound = false;
		new Handler(Looper.getMainLooper()).post(callback::onBindFailed);
	}

	public boolean isBound() { return bound; }

	public boolean isDefaultReaderSet() { return false; }

	public SmartCardReader getDefaultReader() { return new SmartCardReader(); }

	public Intent getDeviceChooserActivityIntent() { return new Intent(Settings.ACTION_BLUETOOTH_SETTINGS); }
}
