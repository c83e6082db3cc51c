// Stand-in for the ZXing barcode-scanner add-on library of the BASIC-for-Android runtime, without camera:
// BeginScan "reads" the code the tester gives in the system property mam.scan.code (its format in
// mam.scan.format, a com.google.zxing.BarcodeFormat name, CODE_128 when unset) and raises
// <event>_result(Format As String, Contents As String) once the caller has returned. Without a code the
// scan ends as cancelled: no result is raised (the callers handle no other event). The static settings
// of the scanner screen are kept but have nothing to show on.
package ice.zxing;

import anywheresoftware.b4a.BA;
import com.google.zxing.BarcodeFormat;

public class b4aZXingLib {
	public static boolean isportrait, useFrontCam;
	public static double theViewFinderXfactor, theViewFinderYfactor;
	public static int theFrameColor, theLaserColor, theMaskColor, theResultColor, theResultPointColor;

	public void BeginScan(final BA ba, String eventName) {
		final String code = System.getProperty("mam.scan.code");
		if (code == null || code.length() == 0) {
			BA.LogInfo("scan cancelled: no code in mam.scan.code");
			return;
		}
		final String format = BarcodeFormat.valueOf(System.getProperty("mam.scan.format", BarcodeFormat.CODE_128.name())).name();
		ba.raiseEventFromUI(this, eventName.toLowerCase(BA.cul) + "_result", format, code);
	}
}
