/*
 * Formats the current moment with a caller's SimpleDateFormat pattern, in one of three ways: in
 * the device time zone with German names, in UTC, or with the device locale. It also reports the
 * device zone id. Every method is static and builds its own formatter.
 */
package de.mobileobjects.mo4a.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers: the current time formatted with a pattern, in the device's time zone (German
 * locale) or in UTC, and the device's time zone id.
 */
public class MoDates {

	public static String getLocalDataGerman(String pattern) {
		// A fresh formatter per call means no SimpleDateFormat instance is shared between threads.
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.GERMAN);
		f.setTimeZone(TimeZone.getDefault());
		return f.format(new Date());
	}

	public static String getLocalDataUTC(String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.GERMAN);
		// Only the zone differs from getLocalDataGerman; month and day names stay German.
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(new Date());
	}

	public static String getLocalDate(String pattern) {
		// Uses both the device locale and the device's default zone.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
	}

	public static String getTimeZone() {
		return TimeZone.getDefault().getID();
	}

}
