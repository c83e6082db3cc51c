/*
 * Gives other apps a content uri for files of this app. _initialize creates the directory "shared"
 * inside the internal files directory and keeps its path in _sharedfolder. _getfileuri then turns
 * a file name inside that directory into a uri through androidx FileProvider, using the package
 * name plus ".provider" as the authority. _initialize has to run first, because _getfileuri builds
 * the path from _sharedfolder, which is "" until then.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Shares files with other apps through androidx FileProvider (authority <package>.provider). Files
 * must be copied into _sharedfolder, the "shared" folder that res/xml/provider_paths.xml exposes.
 */
public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Static, so all instances share one sub table; only the first instance that initializes loads it
 * from the class.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _sharedfolder = "";
private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(_ba, this, htSubs, "com.mo.mam.fileprovider");
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
this.getClass().getMethod("_class_globals", com.mo.mam.fileprovider.class).invoke(this, new Object[] {null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _class_globals() throws Exception{
_sharedfolder = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_sharedfolder = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
return "";
}
/**
 * Returns the content uri of a file in the shared folder.
 */
public Object  _getfileuri(String _filename) throws Exception{
android.content.Context _ctx = BA.applicationContext;
// The path must lie under a path the provider exposes, or FileProvider throws
// IllegalArgumentException.
return androidx.core.content.FileProvider.getUriForFile(_ctx,_ctx.getPackageName()+".provider",new java.io.File(_sharedfolder,_filename));
}
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
