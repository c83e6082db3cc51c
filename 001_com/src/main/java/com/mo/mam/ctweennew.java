/*
 * Animates a sideways swap between two panels: the incoming one slides to x = 0 while the outgoing
 * one slides one screen width off the opposite side. Initialization builds the tween objects in
 * order, and a 10 ms timer then steps the shared tween manager while an animation runs. Both
 * callback handlers stop that timer and disable the panel that was moved away. A call to
 * _initialize must come before _loadpanel, because the manager, tween, callback and timer are only
 * created and set up there.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class ctweennew extends B4AClass.ImplB4AClass implements BA.SubDelegator{

/**
 * Map of sub names to reflected methods, loaded once and then shared by every instance of this
 * class.
 */
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

/**
 * Creates this object's BA context only on the first call; the sub table is filled from the class
 * the first time any instance gets here and is reused after that. It then runs _class_globals, by
 * reflection in shell mode and otherwise through a raised "class_globals" event, so the tween
 * fields are created before anything uses them.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.mo.mam.ctweennew");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", com.mo.mam.ctweennew.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Wraps the panel that the running animation moves away, so the completion callback can disable
 * it.
 */
public PanelWrapper  _paneltohide = null;
public com.valvavel.tweenengine.RSTweenManager  _manager = null;
public com.valvavel.tweenengine.RSTween  _tween1 = null;
public anywheresoftware.b4a.objects.Timer  _tmrupdate = null;
public com.valvavel.tweenengine.RSTweenCallback  _callback = null;
public com.valvavel.tweenengine.RSTweenConstants  _constants = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public com.mo.mam.main _main = null;
public com.mo.mam.actaddposition _actaddposition = null;
public com.mo.mam.actaddressdetails _actaddressdetails = null;
public com.mo.mam.actaddresslist _actaddresslist = null;
public com.mo.mam.actavailableordersfilter _actavailableordersfilter = null;
public com.mo.mam.actavailablestopdetailglomb _actavailablestopdetailglomb = null;
public com.mo.mam.actavailablestopposdetails _actavailablestopposdetails = null;
public com.mo.mam.actavailablestops _actavailablestops = null;
public com.mo.mam.actavailablestopsglomb _actavailablestopsglomb = null;
public com.mo.mam.actcash _actcash = null;
public com.mo.mam.actchangetrailer _actchangetrailer = null;
public com.mo.mam.actdebuginfos _actdebuginfos = null;
public com.mo.mam.actdeliverscan _actdeliverscan = null;
public com.mo.mam.acteco _acteco = null;
public com.mo.mam.actequipmentadd _actequipmentadd = null;
public com.mo.mam.actequipmentlist _actequipmentlist = null;
public com.mo.mam.actequipmentswap _actequipmentswap = null;
public com.mo.mam.actfinishmultistopselect _actfinishmultistopselect = null;
public com.mo.mam.actfolderlist _actfolderlist = null;
public com.mo.mam.actfuel _actfuel = null;
public com.mo.mam.actinfo _actinfo = null;
public com.mo.mam.actinput _actinput = null;
public com.mo.mam.actinspectionanswers _actinspectionanswers = null;
public com.mo.mam.actinspectionlist _actinspectionlist = null;
public com.mo.mam.actinspectionselectview _actinspectionselectview = null;
public com.mo.mam.actinspectionsig _actinspectionsig = null;
public com.mo.mam.actlicence _actlicence = null;
public com.mo.mam.actlicenceinfo _actlicenceinfo = null;
public com.mo.mam.actlocationmap _actlocationmap = null;
public com.mo.mam.actmailattachments _actmailattachments = null;
public com.mo.mam.actmessage _actmessage = null;
public com.mo.mam.actmocamera _actmocamera = null;
public com.mo.mam.actmoimagelist _actmoimagelist = null;
public com.mo.mam.actmoimageview _actmoimageview = null;
public com.mo.mam.actnve _actnve = null;
public com.mo.mam.actnveadd _actnveadd = null;
public com.mo.mam.actpaymentinfos _actpaymentinfos = null;
public com.mo.mam.actphonebook _actphonebook = null;
public com.mo.mam.actpickupscan _actpickupscan = null;
public com.mo.mam.actpositiondetails _actpositiondetails = null;
public com.mo.mam.actprintdocview _actprintdocview = null;
public com.mo.mam.actremarks _actremarks = null;
public com.mo.mam.actselecttextblock _actselecttextblock = null;
public com.mo.mam.actselectuser _actselectuser = null;
public com.mo.mam.actsignature _actsignature = null;
public com.mo.mam.actstophistory _actstophistory = null;
public com.mo.mam.actstophistorydetail _actstophistorydetail = null;
public com.mo.mam.actstopoverview _actstopoverview = null;
public com.mo.mam.actstoptimes _actstoptimes = null;
public com.mo.mam.actsupplements _actsupplements = null;
public com.mo.mam.actswapchoice _actswapchoice = null;
public com.mo.mam.actvehiclelocationlist _actvehiclelocationlist = null;
public com.mo.mam.animation _animation = null;
public com.mo.mam.autostartservice _autostartservice = null;
public com.mo.mam.backgroundservice _backgroundservice = null;
public com.mo.mam.benchmark _benchmark = null;
public com.mo.mam.buildconfig _buildconfig = null;
public com.mo.mam.calllistener _calllistener = null;
public com.mo.mam.config _config = null;
public com.mo.mam.connect _connect = null;
public com.mo.mam.database _database = null;
public com.mo.mam.datetimefunctions _datetimefunctions = null;
public com.mo.mam.dateutils _dateutils = null;
public com.mo.mam.dbutils _dbutils = null;
public com.mo.mam.debuger _debuger = null;
public com.mo.mam.deletefromlogservice _deletefromlogservice = null;
public com.mo.mam.dialog _dialog = null;
public com.mo.mam.downloadequipmenticonsservice _downloadequipmenticonsservice = null;
public com.mo.mam.downloadservice2 _downloadservice2 = null;
public com.mo.mam.driverstatus _driverstatus = null;
public com.mo.mam.editstop _editstop = null;
public com.mo.mam.filedownloadservice _filedownloadservice = null;
public com.mo.mam.gpsservice _gpsservice = null;
public com.mo.mam.guimethods _guimethods = null;
public com.mo.mam.identification _identification = null;
public com.mo.mam.imagefiledownload _imagefiledownload = null;
public com.mo.mam.inspectionservice _inspectionservice = null;
public com.mo.mam.logger _logger = null;
public com.mo.mam.mailparser _mailparser = null;
public com.mo.mam.media _media = null;
public com.mo.mam.messages _messages = null;
public com.mo.mam.messageservice _messageservice = null;
public com.mo.mam.mmodul _mmodul = null;
public com.mo.mam.multipartpost _multipartpost = null;
public com.mo.mam.navigation _navigation = null;
public com.mo.mam.newmessage _newmessage = null;
public com.mo.mam.phonemethods _phonemethods = null;
public com.mo.mam.phoneservice _phoneservice = null;
public com.mo.mam.sbluetoothcardreader _sbluetoothcardreader = null;
public com.mo.mam.scalehelper _scalehelper = null;
public com.mo.mam.servicebroadcast _servicebroadcast = null;
public com.mo.mam.servicefilldata _servicefilldata = null;
public com.mo.mam.servicenotify _servicenotify = null;
public com.mo.mam.serviceshowkeyboard _serviceshowkeyboard = null;
public com.mo.mam.shortmessagelist _shortmessagelist = null;
public com.mo.mam.signaturecapture _signaturecapture = null;
public com.mo.mam.socketservice _socketservice = null;
public com.mo.mam.ssygicservice _ssygicservice = null;
public com.mo.mam.starter _starter = null;
public com.mo.mam.statemanager _statemanager = null;
public com.mo.mam.stop _stop = null;
public com.mo.mam.stops _stops = null;
public com.mo.mam.sysnotification _sysnotification = null;
public com.mo.mam.systeminfo _systeminfo = null;
public com.mo.mam.uploadfileservice _uploadfileservice = null;
public com.mo.mam.utils _utils = null;
public com.mo.mam.vehiclelist _vehiclelist = null;
public com.mo.mam.httputils2service _httputils2service = null;
/**
 * Only creates the wrapper objects; they stay unusable until _initialize calls Initialize on them.
 */
public String  _class_globals() throws Exception{
_tween1 = new com.valvavel.tweenengine.RSTween();
_constants = new com.valvavel.tweenengine.RSTweenConstants();
_callback = new com.valvavel.tweenengine.RSTweenCallback();
_manager = new com.valvavel.tweenengine.RSTweenManager();
_tmrupdate = new anywheresoftware.b4a.objects.Timer();
_paneltohide = new PanelWrapper();
return "";
}
/**
 * innerInitialize has to come first: it runs _class_globals, and without it _manager, _tmrupdate,
 * _tween1 and _callback would still be null here.
 */
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
_manager.Initialize();
// The timer drives the tween manager and only runs while an animation is active
_tmrupdate.Initialize(this.ba,"TweenUpdate",(long) (10));
_tmrupdate.setEnabled(__c.False);
// Events from the tween and the callback use the prefixes "Tween" and "TweenCallback"; the
// callback's events arrive in _tweencallback_onevent.
_tween1.Initialize(this.ba,"Tween");
_callback.Initialize(this.ba,"TweenCallback");
// Registers the panel accessor so that PanelTo below can drive a panel's position.
_tween1.registerPanelAccessor();
return "";
}
/**
 * Chooses the direction from the current left edge of toshow and always returns toshow. If that
 * left edge is exactly 0, no tween starts and the timer stays off, so toshow is only enabled and
 * returned, and tohide is neither moved nor disabled. tohide must wrap a ViewGroup, or the cast
 * throws a ClassCastException.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _loadpanel(anywheresoftware.b4a.objects.ConcreteViewWrapper _toshow,anywheresoftware.b4a.objects.ConcreteViewWrapper _tohide) throws Exception{
// Saved before any tween starts, so the callback later disables this same panel.
_paneltohide = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_tohide.getObject()));
_toshow.setEnabled(__c.True);
// Slide toshow into view; tohide moves out to the side opposite to where toshow came from
if (_toshow.getLeft()<0) { 
// The same _tween1 object is set up once for each panel, and getTween() adds each setup to the
// manager as its own tween.
_tween1.PanelTo((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_toshow.getObject())),(int) (3),(float) (1.0));
// Only x changes; y stays at the panel's current top, so the movement is purely horizontal.
_tween1.setTarget((float) (0),_toshow.getTop());
_tween1.Ease(_constants.SINE_INOUT);
_manager.addTween(_tween1.getTween());
_tween1.PanelTo((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_tohide.getObject())),(int) (3),(float) (1.0));
// PerXToCurrent(100) is 100% of the activity width, which places tohide just past the right edge.
_tween1.setTarget(__c.PerXToCurrent((float) (100),ba),_tohide.getTop());
_tween1.Ease(_constants.SINE_INOUT);
_manager.addTween(_tween1.getTween());
// The callback is attached after the tohide tween is set up, and the timer is switched on only
// after StartTween, so the manager already holds both tweens at the first tick.
_callback.setListener(__c.True);
_tween1.setCallback(_callback.getTweenCallback());
_manager.StartTween();
_tmrupdate.setEnabled(__c.True);
return _toshow;
 }else if(_toshow.getLeft()>0) { 
_tween1.PanelTo((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_toshow.getObject())),(int) (3),(float) (1.0));
_tween1.setTarget((float) (0),_toshow.getTop());
_tween1.Ease(_constants.SINE_INOUT);
_manager.addTween(_tween1.getTween());
_tween1.PanelTo((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_tohide.getObject())),(int) (3),(float) (1.0));
// A negative x of one full width puts tohide entirely past the left edge.
_tween1.setTarget(-__c.PerXToCurrent((float) (100),ba),_tohide.getTop());
_tween1.Ease(_constants.SINE_INOUT);
_callback.setListener(__c.True);
_tween1.setCallback(_callback.getTweenCallback());
_manager.addTween(_tween1.getTween());
_manager.StartTween();
_tmrupdate.setEnabled(__c.True);
 };
return _toshow;
}
public String  _tweencallback2_onevent(int _index) throws Exception{
// Does the same as _tweencallback_onevent: it stops the timer and disables the hidden panel.
_tmrupdate.setEnabled(__c.False);
_paneltohide.setEnabled(__c.False);
return "";
}
public String  _tweencallback_onevent(int _index) throws Exception{
// Animation finished: stop updating and disable the panel that was moved away
_tmrupdate.setEnabled(__c.False);
_paneltohide.setEnabled(__c.False);
return "";
}
/**
 * Each tick moves the manager forward by a fixed 0.1, whatever time has really passed, so the
 * length of the animation depends on how often the timer fires.
 */
public String  _tweenupdate_tick() throws Exception{
_manager.Update((float) (0.1));
return "";
}
/**
 * Stores the sender for the BA and always reports SubNotFound, which leaves the dispatch of subs
 * to the reflected table in htSubs.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
