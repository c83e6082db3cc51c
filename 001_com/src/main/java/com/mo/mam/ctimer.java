/*
 * Drives three one-second timers that refresh the status strip of the ACTSwapChoice activity: the
 * GPS state, battery level, data-socket link, network type, and the date and time. _initialize
 * first runs innerInitialize, whose _class_globals creates the three Timer objects, and only then
 * binds them to their events in _initswaptimer. The reverse order would call Initialize on null
 * fields. The timers stay off until _setswaptimeron enables all three together, and
 * _setswaptimeroff stops them together. Each tick reads state held by other modules (_gpsservice,
 * _phoneservice, _connect, _datetimefunctions), picks an asset image or a text, and passes it by
 * name to a sub in ACTSwapChoice.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class ctimer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance of this class. The first instance to initialize fills
     * it, and each later instance's BA is built with it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance but runs _class_globals on every call. That call
     * replaces all three Timer objects with new ones, which _initialize then binds again in
     * _initswaptimer.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.ctimer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.mo.mam.ctimer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Each timer raises its event name through this instance's ba, and that name leads to the
     * matching _tick sub below; for example, SwapIconUpdate reaches _swapiconupdate_tick.
     */
    public anywheresoftware.b4a.objects.Timer _gpsupdate = null;
    public anywheresoftware.b4a.objects.Timer _swapiconupdate = null;
    public anywheresoftware.b4a.objects.Timer _updateclock = null;
    /**
     * Handles to the program's other modules. The tick subs read GPS, phone, socket, GUI and date
     * state through them.
     */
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
public String  _class_globals() throws Exception{
_gpsupdate = new anywheresoftware.b4a.objects.Timer();
_swapiconupdate = new anywheresoftware.b4a.objects.Timer();
_updateclock = new anywheresoftware.b4a.objects.Timer();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_initswaptimer();
return "";
}
/**
 * Binds each timer to this instance's ba with a 1000 ms interval. The event names must stay in
 * step with the _tick sub names below, or the ticks will not reach them.
 */
public String  _initswaptimer() throws Exception{
_gpsupdate.Initialize(ba,"SwapGPSUpdate",(long) (1000));
_swapiconupdate.Initialize(ba,"SwapIconUpdate",(long) (1000));
_updateclock.Initialize(ba,"UpdateClock",(long) (1000));
return "";
}
/**
 * Stops all three refreshes at once. The timers keep their intervals and event bindings, so
 * _setswaptimeron can resume them without re-initializing.
 */
public String  _setswaptimeroff() throws Exception{
_gpsupdate.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_swapiconupdate.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_updateclock.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _setswaptimeron() throws Exception{
_gpsupdate.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_swapiconupdate.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_updateclock.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Chooses a GPS bullet colour from _gpsservice and sends the bitmap to SetGpsIcon in
 * ACTSwapChoice. _getbulleticon receives a base file name and the device screen width, and its
 * result is used as the asset file name to load.
 */
public String  _swapgpsupdate_tick() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap = null;
anywheresoftware.b4a.keywords.LayoutValues _savescale = null;
_bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_savescale = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(getActivityBA());
// With GPS switched off the icon is red, whatever the status.
if (_gpsservice._mygps.getGPSEnabled()) { 
// cases follow the order of the status values 2, 1, 0
switch (BA.switchObjectToInt(_gpsservice._gpsdata.status,(int) (2),(int) (1),(int) (0))) {
// switchObjectToInt returns the position of the matching value, so status 2 lands in case 0
// (green), 1 in case 1 (yellow) and 0 in case 2 (red). Any other value reaches the default branch,
// which is also red.
case 0: {
_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_guimethods._getbulleticon(getActivityBA(),"bullet_ball_glass_green.png",_savescale.Width));
 break; }
case 1: {
_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_guimethods._getbulleticon(getActivityBA(),"bullet_ball_glass_yellow.png",_savescale.Width));
 break; }
case 2: {
_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_guimethods._getbulleticon(getActivityBA(),"bullet_ball_glass_red.png",_savescale.Width));
 break; }
default: {
_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_guimethods._getbulleticon(getActivityBA(),"bullet_ball_glass_red.png",_savescale.Width));
 break; }
}
;
 }else {
_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_guimethods._getbulleticon(getActivityBA(),"bullet_ball_glass_red.png",_savescale.Width));
 };
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,"ACTSwapChoice","SetGpsIcon",(Object)(_bitmap));
return "";
}
/**
 * Refreshes three indicators from _phoneservice and _connect: the battery icon with its
 * percentage, the data-socket bullet, and the network bullet with its label.
 */
public String  _swapiconupdate_tick() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _wificonnect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _cellvalue = null;
anywheresoftware.b4a.keywords.LayoutValues _savescale = null;
int _chargevalue = 0;
String _strcharge = "";
_bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_wificonnect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cellvalue = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_savescale = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(getActivityBA());
_chargevalue = 0;
_strcharge = "";
_chargevalue = _phoneservice._myphonebatterylevel;
// Only a level of exactly 100 while charging shows power.png. Each lower band uses a strict
// greater-than, so 76–99 shows the full battery, 51–75 the 75 icon, 26–50 the 50 icon, 11–25 the
// 25 icon, and 10 or less the 10 icon. Each band has a _charge variant used while charging. For
// example, 60 while charging loads battery_75_charge.png, and any level above 100 falls into the
// 76–99 band.
if (_chargevalue==100) { 
if (_phoneservice._myphonecharging) { 
_cellvalue.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"power.png");
 }else {
_cellvalue.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"battery_100.png");
 };
 }else if(_chargevalue>75) { 
if (_phoneservice._myphonecharging) { 
_cellvalue.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"battery_100_charge.png");
 }else {
_cellvalue.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"battery_100.png");
 };
 }else if(_chargevalue>50) { 
if (_phoneservice._myphonecharging) { 
_cellvalue.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"battery_75_charge.png");
 }else {
_cellvalue.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"battery_75.png");
 };
 }else if(_chargevalue>25) { 
if (_phoneservice._myphonecharging) { 
_cellvalue.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"battery_50_charge.png");
 }else {
_cellvalue.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"battery_50.png");
 };
 }else if(_chargevalue>10) { 
if (_phoneservice._myphonecharging) { 
_cellvalue.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"battery_25_charge.png");
 }else {
_cellvalue.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"battery_25.png");
 };
 }else {
if (_phoneservice._myphonecharging) { 
_cellvalue.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"battery_10_charge.png");
 }else {
_cellvalue.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"battery_10.png");
 };
 };
// The raw level is sent as text alongside the icon, so 60 becomes "60".
_strcharge = BA.NumberToString(_chargevalue);
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,"ACTSwapChoice","SetChargeIcond",(Object)(_cellvalue),(Object)(_strcharge));
// Green needs three things: the phone is ready, no socket opening is in progress, and socket1 is
// connected. A ready phone that is still opening the socket, or is disconnected, shows grey. A
// phone that is not ready shows red.
if (_phoneservice._myphoneisready) { 
if (anywheresoftware.b4a.keywords.Common.Not(_connect._openingsocket)) { 
if (_connect._socket1.getConnected()) { 
_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_guimethods._getbulleticon(getActivityBA(),"bullet_ball_glass_green.png",_savescale.Width));
 }else {
_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_guimethods._getbulleticon(getActivityBA(),"bullet_ball_glass_grey.png",_savescale.Width));
 };
 }else {
_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_guimethods._getbulleticon(getActivityBA(),"bullet_ball_glass_grey.png",_savescale.Width));
 };
 }else {
_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_guimethods._getbulleticon(getActivityBA(),"bullet_ball_glass_red.png",_savescale.Width));
 };
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,"ACTSwapChoice","SetDataIcon",(Object)(_bitmap));
// WiFi takes precedence. When WiFi is connected, mobile state is not checked, and the bullet is
// green only if WiFi is also ready, otherwise grey.
if (_phoneservice._wificonnected) { 
if (_phoneservice._wifiready) { 
_wificonnect.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_guimethods._getbulleticon(getActivityBA(),"bullet_ball_glass_green.png",_savescale.Width));
 }else {
_wificonnect.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_guimethods._getbulleticon(getActivityBA(),"bullet_ball_glass_grey.png",_savescale.Width));
 };
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,"ACTSwapChoice","SetNetworkIcon",(Object)(_wificonnect),(Object)("WiFi"));
 }else {
// Either mobile connection counts, and either ready flag turns the bullet green. So being
// connected on one and ready on the other also shows green with the GSM label.
if (_phoneservice._mobileconnected || _phoneservice._mobilesuplconnected) { 
if (_phoneservice._mobileready || _phoneservice._mobilesuplready) { 
_wificonnect.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_guimethods._getbulleticon(getActivityBA(),"bullet_ball_glass_green.png",_savescale.Width));
 }else {
_wificonnect.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_guimethods._getbulleticon(getActivityBA(),"bullet_ball_glass_grey.png",_savescale.Width));
 };
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,"ACTSwapChoice","SetNetworkIcon",(Object)(_wificonnect),(Object)("GSM"));
 }else {
// With neither WiFi nor mobile connected, the bullet is red and the label is "---".
_wificonnect.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_guimethods._getbulleticon(getActivityBA(),"bullet_ball_glass_red.png",_savescale.Width));
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,"ACTSwapChoice","SetNetworkIcon",(Object)(_wificonnect),(Object)("---"));
 };
 };
return "";
}
/**
 * Formats the current time and date through _datetimefunctions and passes them to SetDateTime,
 * date first and time second.
 */
public String  _updateclock_tick() throws Exception{
String _timestr = "";
String _datestr = "";
_timestr = "";
_datestr = "";
_timestr = _datetimefunctions._getacttimeforlabel(getActivityBA(),anywheresoftware.b4a.keywords.Common.True);
_datestr = _datetimefunctions._getactdateforlabel(getActivityBA());
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,"ACTSwapChoice","SetDateTime",(Object)(_datestr),(Object)(_timestr));
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Stores the sender for the current call and reports every sub name as not found here.
return BA.SubDelegator.SubNotFound;
}
}
