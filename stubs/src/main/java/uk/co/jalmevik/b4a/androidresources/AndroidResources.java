// Stand-in for the AndroidResources add-on library of the BASIC-for-Android runtime: the platform's
// (android.R) resources by name.
package uk.co.jalmevik.b4a.androidresources;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class AndroidResources {
	/** The platform drawable of this name, null when there is none. */
	public static Drawable GetAndroidDrawable(String name) {
		Resources r = Resources.getSystem();
		int id = r.getIdentifier(name, "drawable", "android");
		return id == 0 ? null : r.getDrawable(id, null);
	}
}
