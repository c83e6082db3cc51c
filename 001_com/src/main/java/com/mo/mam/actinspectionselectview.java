/*
 * An Activity subclass whose only members return its own class and an empty string from
 * _process_globals.
 */
package com.mo.mam;

/**
 * Screen named in the module lists and the manifest; nothing in the app opens it.
 */
public class actinspectionselectview extends android.app.Activity {
public static Class<?> getObject() {
return actinspectionselectview.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
