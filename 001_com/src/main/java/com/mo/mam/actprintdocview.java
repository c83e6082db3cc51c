/*
 * Declares an activity that only reports its class and has empty process globals.
 */
package com.mo.mam;

/**
 * Screen named in the module lists and the manifest; nothing in the app opens it.
 */
public class actprintdocview extends android.app.Activity {
public static Class<?> getObject() {
return actprintdocview.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
