// Stand-in for the JpegUtils add-on library's ExifUtils of the BASIC-for-Android runtime: reads and
// writes the EXIF tags of a JPEG file through android.media.ExifInterface.
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;
import java.io.File;
import java.io.IOException;

public class ExifUtils {
	private ExifInterface exif;

	public void Initialize(String dir, String fileName) throws IOException {
		exif = new ExifInterface(new File(dir, fileName).getAbsolutePath());
	}

	/** The tag's value, or "" when the file lacks it. */
	public String getAttribute(String tag) {
		String v = exif.getAttribute(tag);
		return v == null ? "" : v;
	}

	public void setAttribute(String tag, String value) { exif.setAttribute(tag, value); }

	public void saveAttributes() throws IOException { exif.saveAttributes(); }
}
