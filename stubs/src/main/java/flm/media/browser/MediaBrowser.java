// Stand-in for the MediaBrowser add-on library of the BASIC-for-Android runtime: image information read
// with android.graphics.BitmapFactory.
package flm.media.browser;

import android.graphics.BitmapFactory;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class MediaBrowser {
	BA ba;
	String eventName;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	/** A Map with "Width" and "Height" of the image file (-1 each when it is no image). */
	public Map GetImageDimensions(String path) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		// over a stream: decodeFile's own close fails on the JVM that hosts the tests
		try (java.io.InputStream in = new java.io.FileInputStream(path)) {
			BitmapFactory.decodeStream(in, null, o);
		} catch (java.io.IOException e) {
			// an unreadable file has no dimensions, as with decodeFile
		}
		Map m = new Map();
		m.Initialize();
		m.Put("Width", o.outWidth);
		m.Put("Height", o.outHeight);
		return m;
	}
}
