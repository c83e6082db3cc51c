/*
 * Empty code module: getObject always throws, and _process_globals sets no state and returns an
 * empty string.
 */
package com.mo.mam;

/**
 * Module named in the module lists only; nothing uses it.
 */
public class driverstatus {
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
return "";
}
}
