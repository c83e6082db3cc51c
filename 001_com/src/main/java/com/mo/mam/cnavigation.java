/*
 * Starts navigation to a stop or an address row from the local database, using the app named by
 * the "navclass" config value. The MLM build always uses "all" instead. _getnavlist rebuilds the
 * shared _navappmap so that key 0 holds the app name for the configured value. Each navigate
 * method reads that entry back and passes it, with the row's coordinates and address fields, to
 * navigation._startnavigation. _getnavpossible repeats the same config lookup to report whether
 * the app can be used. Package checks go through _searchfornavigationpackage, a substring scan of
 * installed package names. _initialize must run first, since it builds the BA and initializes the
 * map.
 */
package com.mo.mam;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cnavigation extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.cnavigation");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cnavigation.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Rebuilt by every _getnavlist call and holds at most one entry: key 0 mapped to the app name that
 * is handed to navigation.
 */
public anywheresoftware.b4a.objects.collections.Map _navappmap = null;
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
// Created here but not usable until Initialize is called, in _initialize or _getnavlist.
_navappmap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Clears the map and refills it. If navclass matches none of the seven names, or is "ALK" with no
 * matching package installed, the map stays empty and the lookup of key 0 finds no entry.
 */
public int  _getnavlist(boolean _single) throws Exception{
_navappmap.Initialize();
// Falls back to "NativeGps" when no navclass value is configured. That name is not in the switch
// list below, so the map stays empty.
String _navclass = com.mo.mam.config._getconfigvalue(getActivityBA(),"navclass","NativeGps");
// The MLM build ignores the configured navigation class
if (com.mo.mam.buildconfig._currentbuildconfiguration == com.mo.mam.buildconfig._buildconfiguration.MLM) { 
_navclass = "all";};
// Gives the position of navclass in the list, so "ALK" becomes 4 and enters case 4. A value not in
// the list matches no case.
switch (BA.switchObjectToInt(_navclass,"Navigon","Google","all","allgeoonly","ALK","Brilabex","Maptrip")) {
case 0: {
_navappmap.Put((Object)(0),(Object)("Navigon"));
 break; }
case 1: {
_navappmap.Put((Object)(0),(Object)("Google"));
 break; }
case 2: {
_navappmap.Put((Object)(0),(Object)("all"));
 break; }
case 3: {
_navappmap.Put((Object)(0),(Object)("allgeoonly"));
 break; }
case 4: {
// The package check returns the text "true" or an empty string, so its result is compared with
// true converted to a string. For "ALK" the stored name is "CoPilot", not the config value.
if ((_searchfornavigationpackage("com.alk.copilot")).equals(BA.ObjectToString(true))) { 
_navappmap.Put((Object)(0),(Object)("CoPilot"));
 };
 break; }
case 5: {
_navappmap.Put((Object)(0),(Object)("Brilabex"));
 break; }
case 6: {
_navappmap.Put((Object)(0),(Object)("Maptrip"));
 break; }
}
;
// The chosen name is always stored under key 0, so callers use this return value as the map key.
return 0;
}
/**
 * Reports whether navigation can start for the configured app. Google, all and allgeoonly need no
 * installed package, while Navigon, ALK, Brilabex and Maptrip each need a matching package. Any other
 * value, including the default "NativeGps", gives false.
 */
public boolean  _getnavpossible() throws Exception{
// Same lookup, default and MLM override as _getnavlist, so both methods reach the same case for a
// given config.
String _navclass = com.mo.mam.config._getconfigvalue(getActivityBA(),"navclass","NativeGps");
if (com.mo.mam.buildconfig._currentbuildconfiguration == com.mo.mam.buildconfig._buildconfiguration.MLM) { 
_navclass = "all";};
switch (BA.switchObjectToInt(_navclass,"Navigon","Google","all","allgeoonly","ALK","Brilabex","Maptrip")) {
case 0: {
// Navigon counts as possible when either package text matches. _getnavlist, by contrast, stores
// "Navigon" without checking any package.
if ((_searchfornavigationpackage("navigator_select")).equals(BA.ObjectToString(true)) || (_searchfornavigationpackage("navigon.navigator")).equals(BA.ObjectToString(true))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
 }
case 1: 
case 2: 
case 3: {
return anywheresoftware.b4a.keywords.Common.True;
 }
case 4: {
if ((_searchfornavigationpackage("com.alk.copilot")).equals(BA.ObjectToString(true))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
 }
case 5: {
if ((_searchfornavigationpackage("com.brilabex.truck")).equals(BA.ObjectToString(true))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
 }
case 6: {
if ((_searchfornavigationpackage("de.infoware.maptrip.navi")).equals(BA.ObjectToString(true))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
 }
default: {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Must follow innerInitialize, because that call runs _class_globals, which replaces _navappmap
// with a new, uninitialized Map.
_navappmap.Initialize();
return "";
}
/**
 * Looks up the stop by id in DBStop. With no matching row nothing starts, but the map has still
 * been rebuilt. Longitude is passed before latitude.
 */
public String  _navigatestopaddress(String _idstop,boolean _single) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curstop = null;
_curstop = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curstop = AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),com.mo.mam.database._mysql.ExecQuery2("SELECT * FROM DBStop WHERE id = ?",new String[]{String.valueOf(_idstop)}));
// Runs before the row check so the map already holds the chosen app when it is read below.
final int _navclass = _getnavlist(_single);
if (_curstop.getRowCount()>0) { 
_curstop.setPosition((int) (0));
com.mo.mam.navigation._startnavigation(getActivityBA(),_curstop.GetString("long"),_curstop.GetString("lat"),_curstop.GetString("street"),_curstop.GetString("hn"),_curstop.GetString("zip"),_curstop.GetString("city"),BA.ObjectToString(_navappmap.Get((Object)(_navclass))));
 };
return "";
}
/**
 * Looks up the row by id in DBAddress and starts navigation only when a row exists.
 */
public String  _navigatetoaddresfromaddressdb(String _iddbid,boolean _single) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curaddress = null;
_curaddress = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curaddress = AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),com.mo.mam.database._mysql.ExecQuery2("SELECT * FROM DBAddress WHERE id = ?",new String[]{String.valueOf(_iddbid)}));
final int _navclass = _getnavlist(_single);
if (_curaddress.getRowCount()>0) { 
_curaddress.setPosition((int) (0));
String _tlong = "";
String _tlat = "";
// A null coordinate is replaced by an empty string before the "0" is appended below.
if (_curaddress.GetString("Long")!= null) { 
_tlong = _curaddress.GetString("Long");
 }else {
_tlong = "";
 };
if (_curaddress.GetString("lat")!= null) { 
_tlat = _curaddress.GetString("lat");
 }else {
_tlat = "";
 };
// A "0" is appended to both coordinates. For example, a longitude of "8.5" becomes "8.50", and a
// null longitude becomes "0".
com.mo.mam.navigation._startnavigation(getActivityBA(),_tlong+"0",_tlat+"0",_curaddress.GetString("street"),_curaddress.GetString("hn"),_curaddress.GetString("zip"),_curaddress.GetString("city"),BA.ObjectToString(_navappmap.Get((Object)(_navclass))));
 };
return "";
}
/**
 * Queries DBStop by the given id, as _navigatestopaddress does, but reads the longitude column as
 * "Long".
 */
public String  _navigatetoaddress(String _adrid,boolean _single) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curaddress = null;
_curaddress = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curaddress = AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),com.mo.mam.database._mysql.ExecQuery2("SELECT * FROM DBStop WHERE id = ?",new String[]{String.valueOf(_adrid)}));
final int _navclass = _getnavlist(_single);
if (_curaddress.getRowCount()>0) { 
_curaddress.setPosition((int) (0));
com.mo.mam.navigation._startnavigation(getActivityBA(),_curaddress.GetString("Long"),_curaddress.GetString("lat"),_curaddress.GetString("street"),_curaddress.GetString("hn"),_curaddress.GetString("zip"),_curaddress.GetString("city"),BA.ObjectToString(_navappmap.Get((Object)(_navclass))));
 };
return "";
}
// Returns "true" when an installed package name contains the given text, otherwise an empty string
public String  _searchfornavigationpackage(String _packagename) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.collections.List _alist = null;
int _i = 0;
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_alist = new anywheresoftware.b4a.objects.collections.List();
// Loads the list of installed packages, which the loop below scans entry by entry.
_alist = _pm.GetInstalledPackages();
{
final int step6 = 1;
// With an empty package list the limit is -1, so the loop does not run and the result is an empty
// string.
final int limit6 = (int) (_alist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
// Matches on a substring, not the full name, so "com.alk.copilot" would also match a package such
// as "com.alk.copilot.market". The scan stops at the first hit.
if (BA.ObjectToString(_alist.Get(_i)).indexOf(_packagename)>-1) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
 }
};
return "";
}
/**
 * Stores the sender in BA.senderHolder, then reports every requested sub as not found, so this
 * method dispatches nothing.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
			BA.senderHolder.set(sender);
			return BA.SubDelegator.SubNotFound;
	}
}
