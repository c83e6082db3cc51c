/*
 * Declares an activity whose code only returns its Class object and an empty process-globals
 * result.
 */
package com.mo.mam;

/**
 * Screen named in the module lists and the manifest; nothing in the app opens it.
 */
public class actlicenceinfo extends android.app.Activity {
public static Class<?> getObject() {
return actlicenceinfo.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
