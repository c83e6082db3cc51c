/*
 * Keeps one process-wide static flag on the application class; it starts false.
 */
package com.mo.brilabex;

/**
 * Holds whether the navigation app reported itself running (set by CCallback).
 */
public class SdkApplication extends android.app.Application {

	public static boolean sRunning = false;

}
