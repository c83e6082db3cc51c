/*
 * Bare Android service: getObject hands out its class for starts, _process_globals sets no state,
 * and onBind returns null, so clients cannot bind.
 */
package com.mo.mam;

/**
 * Service named in the module lists and the manifest; its work, deleting confirmed DBLog rows, is
 * done by connect._checktransaction, and nothing starts it.
 */
public class deletefromlogservice extends android.app.Service {
public static Class<?> getObject() {
return deletefromlogservice.class;
}
public static String  _process_globals() throws Exception{
return "";
}
@Override
public android.os.IBinder onBind(android.content.Intent intent) {
return null;
}
}
