/*
 * Wraps one android.hardware.Camera for a B4A caller. _initialize picks and opens a camera, fixes
 * the preview rotation and puts a SurfaceView into the caller's panel, then always raises the
 * Ready event, with false when any step failed. The preview only draws once the surface exists, so
 * the surface callback attaches the camera and restarts the preview if _startpreview was already
 * called. Methods that touch _camera or _parameters, except _release and _supportedpicturesize,
 * need a successful _initialize first, and _release undoes everything and does nothing more when
 * called again.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Camera of actmocamera over android.hardware.Camera. The preview runs in a SurfaceView added to
 * the given panel. <EventName>_Ready(success) is raised once the camera is open and
 * <EventName>_PictureTaken(jpeg bytes) after each picture. Parameter setters change a local copy
 * that _commitparameters hands to the camera.
 */
public class cameraexclass extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Shared by all instances: the first instance fills it from its class through loadHtSubs and later
 * instances reuse it.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Width and Height start at 0 and stay 0 when the camera reports no preview size.
 */
public static class _camerasize{
public boolean IsInitialized;
public int Width;
public int Height;
public void Initialize() {
IsInitialized = true;
Width = 0;
Height = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public Object _target = null;
public String _event = "";
public boolean _front = false;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public android.hardware.Camera _camera = null;
public android.hardware.Camera.Parameters _parameters = null;
public android.view.SurfaceView _surface = null;
public int _cameraid = 0;
public int _orientation = 0;
/**
 * Set by _startpreview and cleared by _release; the surface callback reads it to decide whether to
 * start the preview once the surface exists.
 */
public boolean _previewing = false;
/**
 * Creates the BA once per instance and then runs _class_globals, through reflection in shell mode
 * and as an event otherwise; that resets every field of the class.
 */
private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(_ba, this, htSubs, "com.mo.mam.cameraexclass");
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
this.getClass().getMethod("_class_globals", com.mo.mam.cameraexclass.class).invoke(this, new Object[] {null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _class_globals() throws Exception{
_target = new Object();
_event = "";
_front = false;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_cameraid = 0;
_orientation = 0;
_previewing = false;
return "";
}
/**
 * Opens the front or back camera; without one of the asked kind the first camera is used and
 * _front tells which one it is.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel1,boolean _frontcamera,Object _targetmodule,String _eventname) throws Exception{
// Must come first, since the class_globals run here would overwrite the fields assigned below.
innerInitialize(_ba);
_target = _targetmodule;
_event = _eventname;
_panel = _panel1;
boolean _success = false;
try {
android.hardware.Camera.CameraInfo _info = new android.hardware.Camera.CameraInfo();
int _wanted = _frontcamera ? android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT : android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
// -1 marks "not found" so the fallback below can take camera 0; asking for a front camera on a
// device whose only camera is a back one at index 0 opens that one and leaves _front false.
_cameraid = -1;
for (int _i = 0; _i < android.hardware.Camera.getNumberOfCameras(); _i++) {
android.hardware.Camera.getCameraInfo(_i,_info);
if (_info.facing==_wanted) { 
_cameraid = _i;
break;
};
}
if (_cameraid<0) { 
_cameraid = 0;};
// Read again because after a failed search _info still holds the last camera looped over, not the
// one chosen.
android.hardware.Camera.getCameraInfo(_cameraid,_info);
_front = _info.facing==android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
_camera = android.hardware.Camera.open(_cameraid);
_parameters = _camera.getParameters();
_orientation = _displayorientation(_info);
_camera.setDisplayOrientation(_orientation);
_surface = new android.view.SurfaceView(ba.context);
// The preview can only be attached once the holder's surface has been created, which happens after
// the view is laid out, so this callback does it; any error there is only logged.
_surface.getHolder().addCallback(new android.view.SurfaceHolder.Callback() {
public void surfaceCreated(android.view.SurfaceHolder _holder) {
try {
if (_camera != null) { 
_camera.setPreviewDisplay(_holder);
if (_previewing) _camera.startPreview();
};
} catch (Exception e) {
BA.LogInfo("Camera preview: "+e);
}
}
public void surfaceChanged(android.view.SurfaceHolder _holder,int _format,int _w,int _h) {
}
public void surfaceDestroyed(android.view.SurfaceHolder _holder) {
}});
// Sized to the panel's size at this moment; a later resize of the panel does not resize the
// preview.
_panel.AddView((android.view.View)(_surface),(int) (0),(int) (0),_panel.getWidth(),_panel.getHeight());
_success = true;
} catch (Exception e) {
ba.setLastException(e);
BA.LogInfo("Camera open: "+e);
_release();
}
// Raised in every case and delayed, so the handler runs after _initialize has returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,_event+"_Ready",(Object)(_success));
return "";
}
/**
 * Combines the display rotation (0 to 3, times 90) with the sensor's mounting angle; the front
 * formula also undoes the mirror. Back sensor at 90 with rotation 3 gives (90-270+360)%360 = 180;
 * front sensor at 270 with rotation 1 gives (360-(270+90)%360)%360 = 0. If the display cannot be
 * read, the rotation counts as 0.
 */
private int  _displayorientation(android.hardware.Camera.CameraInfo _info) {
int _degrees = 0;
try {
android.view.WindowManager _wm = (android.view.WindowManager) ba.context.getSystemService(android.content.Context.WINDOW_SERVICE);
_degrees = _wm.getDefaultDisplay().getRotation()*90;
} catch (Exception e) {
_degrees = 0;
}
if (_info.facing==android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) { 
return (360-(_info.orientation+_degrees)%360)%360;};
return (_info.orientation-_degrees+360)%360;
}
/**
 * The rotation of the preview (and of taken pictures) against the display, in degrees.
 */
public int  _getorientation() throws Exception{
return _orientation;
}
public String  _release() throws Exception{
// The guard lets a second call, or a call after a failed open, skip the camera steps.
if (_camera != null) { 
_camera.stopPreview();
_camera.release();
_camera = null;
};
_previewing = false;
// Removes the preview from whatever parent it ended up in, so the panel no longer shows it.
if (_surface != null && _surface.getParent() != null) { 
((android.view.ViewGroup)_surface.getParent()).removeView(_surface);};
_surface = null;
return "";
}
public String  _startpreview() throws Exception{
_previewing = true;
// If the surface does not exist yet, surfaceCreated starts the preview again once it does.
_camera.startPreview();
return "";
}
public String  _takepicture() throws Exception{
// The shutter and raw callbacks are null, so only the JPEG data arrives, through the callback
// below.
_camera.takePicture(null,null,new android.hardware.Camera.PictureCallback() {
public void onPictureTaken(byte[] _data,android.hardware.Camera _cam) {
// taking a picture stops the preview; it runs on for the next picture
try {
_cam.startPreview();
} catch (Exception e) {
BA.LogInfo("Camera restart preview: "+e);
}
// Delayed, so the handler receives the bytes outside the camera callback.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,_event+"_PictureTaken",(Object)(_data));
}});
return "";
}
public String  _commitparameters() throws Exception{
// An unsupported size or mode set earlier on the copy makes Android reject the whole set with an
// exception here.
_camera.setParameters(_parameters);
return "";
}
public String  _setjpegquality(int _quality) throws Exception{
_parameters.setJpegQuality(_quality);
return "";
}
public String  _setcontinuousautofocus() throws Exception{
java.util.List<String> _modes = _parameters.getSupportedFocusModes();
// Devices without continuous picture focus, or with no focus list, keep their current mode.
if (_modes != null && _modes.contains(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) { 
_parameters.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);};
return "";
}
public com.mo.mam.cameraexclass._camerasize  _getpreviewsize() throws Exception{
com.mo.mam.cameraexclass._camerasize _cs = new com.mo.mam.cameraexclass._camerasize();
_cs.Initialize();
android.hardware.Camera.Size _s = _parameters.getPreviewSize();
// Without a reported size both fields stay 0.
if (_s != null) { 
_cs.Width = _s.width;
_cs.Height = _s.height;
};
return _cs;
}
public String  _setpreviewsize(int _width,int _height) throws Exception{
_parameters.setPreviewSize(_width,_height);
return "";
}
public String  _setpicturesize(int _width,int _height) throws Exception{
_parameters.setPictureSize(_width,_height);
return "";
}
public boolean  _iszoomsupported() throws Exception{
return _parameters.isZoomSupported();
}
public int  _getmaxzoom() throws Exception{
return _parameters.getMaxZoom();
}
public String  _setzoom(int _zoom) throws Exception{
_parameters.setZoom(_zoom);
return "";
}
public anywheresoftware.b4a.objects.collections.List  _getsupportedflashmodes() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
java.util.List<String> _modes = _parameters.getSupportedFlashModes();
// A null list, as on a camera without flash, yields an empty list rather than null.
if (_modes != null) { 
for (String _m : _modes) {
_l.Add((Object)(_m));
}
};
return _l;
}
public String  _setflashmode(String _mode) throws Exception{
_parameters.setFlashMode(_mode);
return "";
}
/**
 * The number of supported picture sizes; the two getters below read them by index.
 */
public int  _supportedpicturesize() throws Exception{
// Returns 0 when the camera was never opened, so a loop from 0 to count-1 runs no times.
java.util.List<android.hardware.Camera.Size> _sizes = _parameters == null ? null : _parameters.getSupportedPictureSizes();
return _sizes == null ? 0 : _sizes.size();
}
/**
 * _index must lie in 0 to _supportedpicturesize()-1; each call asks the parameters for the list
 * again.
 */
public int  _getsupportedpicturesizewidth(int _index) throws Exception{
return _parameters.getSupportedPictureSizes().get(_index).width;
}
public int  _getsupportedpicturesizeheight(int _index) throws Exception{
return _parameters.getSupportedPictureSizes().get(_index).height;
}
/**
 * Keeps the sender for the framework and reports that no sub is handled here by name.
 */
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
