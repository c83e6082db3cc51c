/*
 * Carries one HTTP request and its result between a caller module and httputils2service. A caller
 * sets the job up with _initialize (name and target) and then starts it once with _download,
 * _poststring or _postbytes; each of these prepares _req and queues the job. When the service ends
 * the request it calls _complete, which stores the task id. That id names the body file that
 * _getstring, _getstring2 and _getbitmap read and that _release deletes, so the result can be read
 * from JobDone until _release runs.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One HTTP request. _download/_poststring build the request and hand the job to
 * httputils2service._submitjob; the service streams the body into _tempfolder/<task id>, sets
 * _success/_errormessage and calls _complete, which raises JobDone(job) on the target module.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Static, so every job shares one sub table; only the first job that initializes loads it from the
 * class.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _username = "";
public String _password = "";
public String _errormessage = "";
public Object _target = null;
public int _taskid = 0;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req = null;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response = null;
public Object _tag = null;

private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(_ba, this, htSubs, "com.mo.mam.httpjob");
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
this.getClass().getMethod("_class_globals", com.mo.mam.httpjob.class).invoke(this, new Object[] {null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_username = "";
_password = "";
_errormessage = "";
// _target and _tag start as plain placeholder objects. _initialize replaces _target with the
// module that gets JobDone.
_target = new Object();
_taskid = 0;
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_response = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse();
_tag = new Object();
return "";
}
/**
 * Target is the module (or class instance) whose JobDone sub receives the finished job.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
// The receiver module is only set up by its first broadcast; a job submitted before that needs
// its process BA, so the receiver is run once here.
if (httputils2service.processBA == null) {
new httputils2service().onReceive(ba.context == null ? BA.applicationContext : ba.context, new android.content.Intent());
};
return "";
}
public String  _download(String _link) throws Exception{
_req.InitializeGet(_link);
httputils2service._submitjob(this);
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
// The text goes out as UTF-8 bytes ("UTF8" is a charset alias Java accepts) and is form-encoded by
// _postbytes.
_postbytes(_link,_text.getBytes("UTF8"));
return "";
}
/**
 * The body is sent form-encoded, as the callers post "name=value" text.
 */
public String  _postbytes(String _link,byte[] _data) throws Exception{
_req.InitializePost2(_link,_data);
_req.SetContentType("application/x-www-form-urlencoded");
httputils2service._submitjob(this);
return "";
}
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
/**
 * Called by httputils2service when the request ended; JobDone runs later on the target's message
 * queue.
 */
public String  _complete(int _id) throws Exception{
// The id is stored before JobDone is queued, so the reading methods called from JobDone find the
// body under this id.
_taskid = _id;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"JobDone",(Object)(this));
return "";
}
public String  _getstring() throws Exception{
return _getstring2("UTF8");
}
public String  _getstring2(String _encoding) throws Exception{
// The whole body is read into memory from the file whose name is the task id in decimal, so task 7
// reads _tempfolder/7. After _release the file is gone and this read throws.
byte[] _b = java.nio.file.Files.readAllBytes(new java.io.File(httputils2service._tempfolder,BA.NumberToString(_taskid)).toPath());
// An encoding name that Java does not know raises UnsupportedEncodingException.
return new String(_b,_encoding);
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The bitmap is loaded from the same body file that the string methods read.
_b.Initialize(httputils2service._tempfolder,BA.NumberToString(_taskid));
return _b;
}
/**
 * Deletes the downloaded body; the job's results are gone afterwards.
 */
public String  _release() throws Exception{
anywheresoftware.b4a.keywords.Common.File.Delete(httputils2service._tempfolder,BA.NumberToString(_taskid));
return "";
}
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
