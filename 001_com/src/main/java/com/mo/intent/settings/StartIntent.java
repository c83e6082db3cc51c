/*
 * Call initialize before GetIntent, which returns null until then. The intent views the parsed uri
 * with the given MIME type and grants the receiving app read access to it.
 */
package com.mo.intent.settings;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

/**
 * Builds a view intent for a file uri with its MIME type, aimed at one app when a package name is
 * given (for example the configured print app).
 */
public class StartIntent {

	private Intent intent;

	public void initialize(BA ba, String uri, String mimeType, String packageName) {
		intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(uri), mimeType);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// A null or empty package name leaves the choice of app to the system.
		if (packageName != null && packageName.length() > 0)
			intent.setPackage(packageName);
	}

	public Intent GetIntent() {
		return intent;
	}

}
