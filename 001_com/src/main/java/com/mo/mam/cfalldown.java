/*
 * Runs the steps a driver must go through when finishing the active stop, kept as a queue of rows
 * (sort_id, action) in the DBFallDown table. _setfalldownactions fills the queue from the enabled
 * modules and config values. _checkorder takes the row with the lowest sort_id and either opens
 * the activity for that step or, when the step does not apply, deletes the row and calls itself
 * for the next one. The action names are assigned only in _class_globals, which runs from
 * _initialize, so _initialize must be called before any other method. Data reaches the opened
 * activities through their static fields, which are set just before each StartActivity.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * callSub stores the sender and returns SubNotFound for every name, so calls by name are resolved
 * through the htSubs method map.
 */
public class cfalldown extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
/**
 * Shared by all instances; the first instance to initialize loads the map and later instances
 * reuse it.
 */
private static HashMap<String, Method> htSubs;
/**
 * The BA context is built once per instance. Running class_globals afterwards is what gives the
 * action fields their values; without it every action name stays "" and no stored row would match.
 */
private void innerInitialize(BA ba) throws Exception {
    if (this.ba == null) {
        this.ba = new BA(ba, this, htSubs, "com.mo.mam.cfalldown");
        if (htSubs == null) {
            this.ba.loadHtSubs(this.getClass());
            htSubs = this.ba.htSubs;
        }
    }
    // In shell mode class_globals is called by reflection; otherwise it is raised as an event
    // through the BA.
    if (BA.isShellModeRuntimeCheck(this.ba))
        this.getClass().getMethod("_class_globals", com.mo.mam.cfalldown.class).invoke(this, new Object[] {null});
    else
        this.ba.raiseEvent2(null, true, "class_globals", false);
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Each action field holds the exact string stored in DBFallDown.action. Renaming a value strands
 * rows already written under the old name.
 */
public String  _actionsignature = "";
public String  _actionequipmentswap = "";
public String  _actionbridgeswap = "";
public String  _actionpayment = "";
public String  _actionlogorder = "";
public String  _actionsupmustfill = "";
public String  _actionscanmodul = "";
public String  _actionmultistop = "";
public String  _actionoverview = "";
public String  _actionstoppic = "";
public String  _actionfotocatpic = "";
public String  _actionendingnote = "";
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
// Runs the next pending action of the DBFallDown queue; fills the queue first if it is empty.
public String  _checkorder() throws Exception{
 // A fresh cstops helper is built and initialized on each call, because the queries below depend
 // on it.
 com.mo.mam.cstops _stops = new com.mo.mam.cstops();
 _stops._initialize(ba);
String _activestop = com.mo.mam.database._getactivestopid(getActivityBA());
// Both direction variables get the same value. The first feeds the multistop list and the
// supplements step; the second feeds the signature check and the stop-state switch.
String _activestopdirection = _stops._getactivestopdirection(_database._mysql);
String _currentstopdirection = _stops._getactivestopdirection(_database._mysql);
// With no stop filter active, a payment step can be added at sort_id 5 before the queue is read,
// so it is picked up on this same pass.
if (_stops._getstopfiltercount()==0) { 
_checkshdacton(_activestop);
 };
// _getaction returns null when the table is empty, which sends control to the else branch that
// fills the queue.
String _actionvalue = _getaction();
if (_actionvalue!= null && _actionvalue.equals("") == false) { 
// The index follows the argument order, not the field order: 0 signature, 1 equipmentswap, 2
// bridgeswap, 3 payment, 4 scann, 5 logorder, 6 supplements, 7 multistop, 8 overview, 9 stoppic,
// 10 fotocatpic, 11 endingnote.
switch (BA.switchObjectToInt(_actionvalue,_actionsignature,_actionequipmentswap,_actionbridgeswap,_actionpayment,_actionscanmodul,_actionlogorder,_actionsupmustfill,_actionmultistop,_actionoverview,_actionstoppic,_actionfotocatpic,_actionendingnote)) {
case 0: {
// _checksig returns the Boolean as a string, so it is compared with the string form of True. When
// a signature is needed the row stays queued and the signature activity opens in STOP context.
if ((_checksig(_activestop,_currentstopdirection)).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
com.mo.mam.actsignature._context /*String*/  = "STOP";
try {
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(com.mo.mam.actsignature.getObject()));
 } 
       catch (Exception e) {
			// The exception is recorded and logged under the tag CheckOrder1; the signature row
			// remains in the queue.
			ba.setLastException(e);
com.mo.mam.debuger._debugcritical(getActivityBA(),"CFalldown","CheckOrder1");
 };
 }else {
// The row must be deleted before the recursive call. Otherwise _getaction would return the same
// action again and the recursion would never end.
_removeaction(_actionsignature);
_checkorder();
 };
 break; }
case 1: {
try {
com.mo.mam.actequipmentlist._selectedstopid /*String*/  = _activestop;
com.mo.mam.actequipmentlist._selecteddirection /*String*/  = _stops._getactivestopdirection(_database._mysql);
SQL.CursorWrapper _countcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The equipment list opens only when DBEquipment has at least one row. With zero rows the step is
// dropped and the next action runs.
_countcursor.setObject((android.database.Cursor)(_database._mysql.ExecQuery("SELECT sort_id FROM DBEquipment ORDER BY sort_id ASC")));
if (_countcursor.getRowCount()>0) { 
com.mo.mam.actequipmentlist._startedfromfalldown /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(com.mo.mam.actequipmentlist.getObject()));
 }else {
_removeaction(_actionequipmentswap);
_checkorder();
 };
// The cursor is closed only after the recursive call in the empty branch has returned.
_countcursor.Close();
 } 
       catch (Exception e) {
			ba.setLastException(e);
com.mo.mam.debuger._debugcritical(getActivityBA(),"CFalldown","CheckOrder2");
 };
 break; }
case 2: {
// The bridge swap step always opens the swap choice screen and does not delete its row here.
com.mo.mam.actswapchoice._is_order_ready /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(com.mo.mam.actswapchoice.getObject()));
 break; }
case 3: {
com.mo.mam.cpayment _payment = new com.mo.mam.cpayment();
_payment._initialize(ba);
// Cash entry opens only when three things hold: the stop is an SHD stop, its pay value is above
// zero, and no payment has been recorded yet. For example, a value of 12.50 with one payment
// already listed skips the step. A non-numeric pay value makes parseDouble throw out of this
// method.
if (_payment._isshdstop(_activestop)==anywheresoftware.b4a.keywords.Common.True) { 
if (Double.parseDouble(_payment._getshdpayvalue(_activestop))>0) { 
if (_payment._getpaymentlist().getSize()==0) { 
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(com.mo.mam.actcash.getObject()));
if (true) return "";
 }else {
_removeaction(_actionpayment);
_checkorder();
 };
if (true) return "";
 }else {
_removeaction(_actionpayment);
_checkorder();
if (true) return "";
 };
 }else {
_removeaction(_actionpayment);
_checkorder();
if (true) return "";
 };
 break; }
case 4: {
com.mo.mam.cnve _nve = new com.mo.mam.cnve();
_nve._initialize(ba);
// With the delivery scanning module, only SCANTYPE "2" (also the default) runs the scan screen;
// any other type drops the step. If neither scanning module is available, nothing is done and the
// row stays queued.
if (_mmodul._getmodulavailable(getActivityBA(),_mmodul._moduledeliveryscanning)) { 
if ((com.mo.mam.config._getmodulconfig(getActivityBA(),"SCANTYPE","2")).equals("2")) { 
// A set finished flag means the scan is complete. It is cleared here so it does not carry over,
// then the scan is logged and the queue moves on.
if (com.mo.mam.actnve._boolactnvefinished /*boolean*/ ) { 
com.mo.mam.actnve._boolactnvefinished /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
com.mo.mam.logger._lognve(getActivityBA());
_removeaction(_actionscanmodul);
_checkorder();
if (true) return "";
 }else {
List _tmpnvemultistopselectlist = new anywheresoftware.b4a.objects.collections.List();
_tmpnvemultistopselectlist.Initialize();
// The empty list built above is replaced by the helper's result. The multistop selection is handed
// to the scan activity only when that result has entries.
_tmpnvemultistopselectlist = _nve._getnvemultistopselectlist();
if (_tmpnvemultistopselectlist.getSize()>0) { 
com.mo.mam.actnve._ismultistopselect /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
com.mo.mam.actnve._nvemultistoplist /*anywheresoftware.b4a.objects.collections.List*/  = _tmpnvemultistopselectlist;
 };
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(com.mo.mam.actnve.getObject()));
 };
 }else {
_removeaction(_actionscanmodul);
_checkorder();
 };
 }else 
if (_mmodul._getmodulavailable(getActivityBA(),_mmodul._modulepickupscan)) { 
com.mo.mam.logger._lognve(getActivityBA());
_removeaction(_actionscanmodul);
_checkorder();
 };
 break; }
case 5: {
List _allstopidlist = new anywheresoftware.b4a.objects.collections.List();
com.mo.mam.dateutils._period _updatestoplistutctime = new com.mo.mam.dateutils._period();
// The active stop and every stop in its multistop group, index 0 to size-1, are marked for direct
// transfer.
_media._setstoptransferdirect(getActivityBA(),_activestop,1);
_allstopidlist = _stops._getmultisstopidlist(_activestop,_activestopdirection);
if (_allstopidlist.getSize()>0) { 
{
final int step = 1;
final int limit = (int) (_allstopidlist.getSize()-1);
for (int _i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))) {
_media._setstoptransferdirect(getActivityBA(),BA.ObjectToString(_allstopidlist.Get(_i)),1);
 }
};
 };
String _utccurrenttime = "";
String _currentdate = "";
String _currenttime = "";
// The UTC timestamp is split into its first eight characters as the date and the rest as the time,
// then parsed into ticks. A string shorter than eight characters makes substring throw.
_utccurrenttime = _datetimefunctions._getactutcdatetimeforlogger(getActivityBA());
_currentdate = _utccurrenttime.substring((int) (0),(int) (8));
_currenttime = _utccurrenttime.substring((int) (8),_utccurrenttime.length());
long _utcticks = DateTime.DateTimeParse(_currentdate,_currenttime);
// Only directions "O" and "I" change the stop state; any other direction skips straight to the
// upload.
switch (BA.switchObjectToInt(_currentstopdirection,"O","I")) {
case 0: {
// With skiparrival set to "1", an Arrived state is written at the current time first. The Ready
// state is then stamped one second later, so for ticks T the Ready entry carries T+1s and sorts
// after Arrived.
if ((_config._getconfigvalue(getActivityBA(),"skiparrival","0")).equals("1")) {
if ((_stops._getconfirmsilentallpositionallowed()).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) {
_stops._confirmasilentallposition(_database._getactivestopid(getActivityBA()),"");
 };
_stops._setactivestopstate(BA.NumberToString(_buildconfig._orderstatus.Arrived),_currentstopdirection,_utccurrenttime);
_updatestoplistutctime.Seconds = (int) (1);
long _nextticks = _dateutils._addperiod(getActivityBA(),_utcticks,_updatestoplistutctime);
_utccurrenttime = DateTime.Date(_nextticks)+DateTime.Time(_nextticks);
 };
_stops._setactivestopstate(BA.NumberToString(_buildconfig._orderstatus.Ready),_currentstopdirection,_utccurrenttime);
 break; }
case 1: {
if ((_config._getconfigvalue(getActivityBA(),"skiparrival","0")).equals("1")) {
if ((_stops._getconfirmsilentallpositionallowed()).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) {
_stops._confirmasilentallposition(_database._getactivestopid(getActivityBA()),"");
 };
// For direction "I", both the skipped-arrival write and the final write use PickUpReady, one
// second apart.
_stops._setactivestopstate(BA.NumberToString(_buildconfig._orderstatus.PickUpReady),_currentstopdirection,_utccurrenttime);
_updatestoplistutctime.Seconds = (int) (1);
long _nextticks = _dateutils._addperiod(getActivityBA(),_utcticks,_updatestoplistutctime);
_utccurrenttime = DateTime.Date(_nextticks)+DateTime.Time(_nextticks);
 };
_stops._setactivestopstate(BA.NumberToString(_buildconfig._orderstatus.PickUpReady),_currentstopdirection,_utccurrenttime);
 break; }
}
;
com.mo.mam.debuger._loginfos(getActivityBA(),"StartService(UploadFileService) 3","CheckOrder","uploadinfo");
// The upload service is started after the state change, so the upload includes the new state.
anywheresoftware.b4a.keywords.Common.StartService(ba,(Object)(com.mo.mam.uploadfileservice.getObject()));
// The log-order row is deleted without recursing, so processing stops here until _checkorder is
// called again.
_removeaction(_actionlogorder);
 break; }
case 6: {
// The must-fill result is compared case-insensitively with "true". When no required supplement
// rows exist, the step is dropped.
if ((_getsuppmustfill(_activestop).toLowerCase()).equals(BA.ObjectToString(true).toLowerCase())) { 
com.mo.mam.actsupplements._showmustfill /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
com.mo.mam.actsupplements._context /*String*/  = "STOP";
com.mo.mam.actsupplements._selectedstopid /*String*/  = _activestop;
com.mo.mam.actsupplements._selectedstopdir /*String*/  = _activestopdirection;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(com.mo.mam.actsupplements.getObject()));
 }else {
_removeaction(_actionsupmustfill);
_checkorder();
 };
 break; }
case 7: {
// The multistop finish screen opens only while a stop filter is active; otherwise the step is
// dropped.
if (_stops._getstopfiltercount()>0) { 
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(com.mo.mam.actfinishmultistopselect.getObject()));
 }else {
_removeaction(_actionmultistop);
_checkorder();
 };
 break; }
case 8: {
com.mo.mam.clistbuilder._stoptag _position = new com.mo.mam.clistbuilder._stoptag();
_position.Initialize();
_position.StopId /*String*/  = com.mo.mam.database._getactivestopid(getActivityBA());
_position.StopDirection /*String*/  = _stops._getactivestopdirection(_database._mysql);
// The overview opens for the active stop in SIG context, with the falldown flag set so the screen
// knows how it was started.
com.mo.mam.actstopoverview._stopobj /*com.mo.mam.clistbuilder._stoptag*/  = _position;
com.mo.mam.actstopoverview._context /*String*/  = "SIG";
com.mo.mam.actstopoverview._isfalldown /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(com.mo.mam.actstopoverview.getObject()));
 break; }
case 9: {
// The image list opens at stop level for the active stop and direction, with the position id set
// to "-1".
com.mo.mam.actmoimagelist._refid /*String*/  = com.mo.mam.database._getactivestopid(getActivityBA());
com.mo.mam.actmoimagelist._posid /*String*/  = BA.NumberToString(-1);
com.mo.mam.actmoimagelist._stopdir /*String*/  = _stops._getactivestopdirection(_database._mysql);
com.mo.mam.actmoimagelist._context /*String*/  = "stop";
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(com.mo.mam.actmoimagelist.getObject()));
 break; }
case 10: {
// When cfg_photoplus_depends_on_vtl is "1", the category photo step runs only if cfg_photo_needed
// is also "1". Otherwise the step always runs.
if (_checkphotoplusdependenceonvtl()==anywheresoftware.b4a.keywords.Common.True) { 
if (_checkphotoneededvalue()==anywheresoftware.b4a.keywords.Common.True) { 
_prepareforphotocat();
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(com.mo.mam.actmoimagelist.getObject()));
 }else {
// Removing by the current head action deletes this fotocatpic entry, including any duplicates with
// the same name.
_removeaction(_getaction());
_checkorder();
 };
 }else {
_prepareforphotocat();
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(com.mo.mam.actmoimagelist.getObject()));
 };
 break; }
case 11: {
// The input screen opens with keyboard type 1 in ENDINGNOTE context.
com.mo.mam.actinput._keyboardtype /*int*/  = (int) (1);
com.mo.mam.actinput._context /*String*/  = "ENDINGNOTE";
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(com.mo.mam.actinput.getObject()));
 break; }
}
;
 }else {
// An empty queue is refilled only when there is an active stop id. Because supplements, signature
// and logorder are always inserted, the recursive call finds an action.
if (_activestop!= null && _activestop.length()>0) { 
_setfalldownactions();
_checkorder();
 };
 };
return "";
}
/**
 * cfg_photo_needed defaults to "1", so photos count as needed unless the config sets another
 * value.
 */
public boolean  _checkphotoneededvalue() throws Exception{
if ((_config._getconfigvalue(getActivityBA(),"cfg_photo_needed","1")).equals("1")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * The dependency is off unless cfg_photoplus_depends_on_vtl is exactly "1".
 */
public boolean  _checkphotoplusdependenceonvtl() throws Exception{
if ((_config._getconfigvalue(getActivityBA(),"cfg_photoplus_depends_on_vtl","0")).equals("1")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public String  _checkshdacton(String _activestop) throws Exception{
// The payment step is inserted only while no row uses sort_id 5. The same slot is used for
// bridgeswap, so a queued bridge swap blocks this insert.
if ((_database._mysql.ExecQuerySingleResult("SELECT action FROM DBFallDown WHERE sort_id = 5")== null)) { 
com.mo.mam.cpayment _payment = new com.mo.mam.cpayment();
_payment._initialize(ba);
if ((_payment._isshdstop(_activestop)==anywheresoftware.b4a.keywords.Common.True)) { 
if (Double.parseDouble(_payment._getshdpayvalue(_activestop))>0 && _payment._getpaymentlist().getSize()==0) { 
// When the NOT_STOP_PAYMENT config value equals the active stop id, payment is suppressed for that
// stop.
if (_mmodul._getmodulavailable(getActivityBA(),_mmodul._moduleorderpaymentcash) && !((com.mo.mam.config._getconfigvalue(getActivityBA(),"NOT_STOP_PAYMENT","0")).equals(com.mo.mam.database._getactivestopid(getActivityBA())))) { 
_setfalldownaction((int) (5),_actionpayment);
 };
 };
 };
 };
return "";
}
/**
 * The ending note is shown only when cfg_show_ending_note is "1"; the default is "0".
 */
public boolean  _checkshowendingnotevalue() throws Exception{
if ((_config._getconfigvalue(getActivityBA(),"cfg_show_ending_note","0")).equals("1")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Returns "true" when the first DBStop row matching the id and direction has sig "1". It returns
 * "false" when no row matches or sig holds anything else.
 */
public String  _checksig(String _stopid,String _direction) throws Exception{
SQL.CursorWrapper _sigcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
boolean _returnvalue = anywheresoftware.b4a.keywords.Common.False;
_sigcursor.setObject((android.database.Cursor)(_database._mysql.ExecQuery2("SELECT * FROM DBStop WHERE id = ? AND direction = ?",new String[]{String.valueOf(_stopid),String.valueOf(_direction)})));
if (_sigcursor.getRowCount()>0) { 
_sigcursor.setPosition((int) (0));
if ("1".equals(_sigcursor.GetString("sig"))) { 
_returnvalue = anywheresoftware.b4a.keywords.Common.True;
 };
 };
if (true) return BA.ObjectToString(_returnvalue);
return "";
}
/**
 * These assignments give the action constants their values and must run before any queue read or
 * write.
 */
public String  _class_globals() throws Exception{
_actionsignature = "signature";
_actionequipmentswap = "equipmentswap";
_actionbridgeswap = "bridgeswap";
_actionpayment = "payment";
_actionlogorder = "logorder";
_actionsupmustfill = "supplements";
_actionscanmodul = "scann";
_actionmultistop = "multistop";
_actionoverview = "overview";
_actionstoppic = "stoppic";
_actionfotocatpic = "fotocatpic";
_actionendingnote = "endingnote";
return "";
}
/**
 * Unlike _isactive, an empty action string counts as nothing in progress here.
 */
public boolean  _falldowninprogress() throws Exception{
String _actioncond = _database._mysql.ExecQuerySingleResult("SELECT action FROM DBFallDown ORDER BY sort_id ASC Limi"
+"t 1");
if (_actioncond!= null && _actioncond.equals("") == false) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Returns the action of the row with the lowest sort_id, or null when DBFallDown has no rows.
 */
public String  _getaction() throws Exception{
String _action = _database._mysql.ExecQuerySingleResult("SELECT action FROM DBFallDown ORDER BY sort_id ASC Limit 1");
if (true) return _action;
return "";
}
/**
 * Returns "true" when the supplement helper finds at least one must-fill DBStopSupp row for the
 * stop and its active direction. The cursor is closed before returning.
 */
public String  _getsuppmustfill(String _activestopid) throws Exception{
SQL.CursorWrapper _suppcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
boolean _returnvalue = anywheresoftware.b4a.keywords.Common.False;
com.mo.mam.csupplement _supplement = new com.mo.mam.csupplement();
com.mo.mam.cstops _stops = new com.mo.mam.cstops();
_stops._initialize(ba);
_supplement._initialize(ba);
_suppcursor = _supplement._getstopsuppmustfill("DBStopSupp",_activestopid,_stops._getactivestopdirection(_database._mysql));
if (_suppcursor.getRowCount()>0) { 
_returnvalue = anywheresoftware.b4a.keywords.Common.True;
 };
_suppcursor.Close();
if (true) return BA.ObjectToString(_returnvalue);
return "";
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception {
innerInitialize(ba);
return "";
}
/**
 * The count comes back as a string and is parsed. Any count above zero, including duplicates,
 * returns true.
 */
public boolean  _isactionentryexist(String _action) throws Exception{
String _actionexist = "SELECT count(*) FROM DBFallDown WHERE action = ?";
String _reccount = _database._mysql.ExecQuerySingleResult2(_actionexist,new String[]{String.valueOf(_action)});
if (Double.parseDouble(_reccount)>0) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * True whenever any row exists, even one whose action is "". Only an empty table returns false.
 */
public boolean  _isactive() throws Exception{
if (true) return (_getaction()!= null);
return false;
}
/**
 * Fills the image list's static fields with the active stop, its direction and the next photo
 * category id and name. It must run before that activity is started, as in case 10.
 */
public String  _prepareforphotocat() throws Exception{
com.mo.mam.cstops _stops = new com.mo.mam.cstops();
com.mo.mam.cfotocat _fotocat = new com.mo.mam.cfotocat();
_stops._initialize(ba);
_fotocat._initialize(ba);
String _nextfotocatid = _fotocat._getnextfalldownfotocatforstop(com.mo.mam.database._getactivestopid(getActivityBA()));
com.mo.mam.actmoimagelist._refid /*String*/  = com.mo.mam.database._getactivestopid(getActivityBA());
com.mo.mam.actmoimagelist._posid /*String*/  = BA.NumberToString(-1);
com.mo.mam.actmoimagelist._stopdir /*String*/  = _stops._getactivestopdirection(_database._mysql);
com.mo.mam.actmoimagelist._context /*String*/  = "fotocat";
com.mo.mam.actmoimagelist._fotocatid /*String*/  = _nextfotocatid;
com.mo.mam.actmoimagelist._fotocatname /*String*/  = _fotocat._getfotocatnameforcategoriebystop(com.mo.mam.database._getactivestopid(getActivityBA()),_nextfotocatid);
return "";
}
/**
 * Deletes every row with this action name, whatever its sort_id, so duplicates disappear together.
 */
public String  _removeaction(String _action) throws Exception{
_dbutils._deletesimple(getActivityBA(),"DBFallDown","WHERE action = '"+_action+"'",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * An empty condition deletes all DBFallDown rows.
 */
public String  _removeallaction() throws Exception{
_dbutils._deletesimple(getActivityBA(),"DBFallDown","",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _setaction(int _value,String _action) throws Exception{
_setfalldownaction(_value,_action);
return "";
}
/**
 * There is no check for an existing row, so repeated calls with the same action create duplicate
 * entries.
 */
public String  _setfalldownaction(int _value,String _action) throws Exception{
String _cmd = "INSERT INTO DBFallDown (sort_id, action) VALUES ( ?, ?)";
_database._mysql.ExecNonQuery2(_cmd,Common.ArrayToList(new Object[]{_value,_action}));
return "";
}
/**
 * Queue order by sort_id: multistop 1, scan 2, equipment swap 4, bridge swap 5, payment 6,
 * overview 7, stop or category photos 8, supplements 9, signature 20, ending note 21, log order
 * 22. Payment uses 6 here but 5 in _checkshdacton.
 */
public String  _setfalldownactions() throws Exception{
com.mo.mam.cstops _stops = new com.mo.mam.cstops();
_stops._initialize(ba);
if (_stops._getstopfiltercount()>0) { 
_setfalldownaction((int) (1),_actionmultistop);
 };
if (_mmodul._getmodulavailable(getActivityBA(),_mmodul._moduledeliveryscanning) || _mmodul._getmodulavailable(getActivityBA(),_mmodul._modulepickupscan)) { 
_setfalldownaction((int) (2),_actionscanmodul);
 };
if (_mmodul._getmodulavailable(getActivityBA(),_mmodul._moduleloadingequipments)) { 
_setfalldownaction((int) (4),_actionequipmentswap);
 };
if (_mmodul._getmodulavailable(getActivityBA(),_mmodul._modulebridgemanagement)) { 
_setfalldownaction((int) (5),_actionbridgeswap);
 };
if (_mmodul._getmodulavailable(getActivityBA(),_mmodul._moduleorderpaymentcash)) { 
com.mo.mam.debuger._loginfos(getActivityBA(),"NOT_STOP_PAYMENT: "+com.mo.mam.config._getconfigvalue(getActivityBA(),"NOT_STOP_PAYMENT","0"),"CFalldown","falldown");
// Payment is queued unless the NOT_STOP_PAYMENT config value equals the active stop id. The value
// is logged just before the check.
if (!((com.mo.mam.config._getconfigvalue(getActivityBA(),"NOT_STOP_PAYMENT","0")).equals(com.mo.mam.database._getactivestopid(getActivityBA())))) { 
_setfalldownaction((int) (6),_actionpayment);
 };
 };
// The summary overview is queued only when order_show_summary_completion is "1".
if ((com.mo.mam.config._getconfigvalue(getActivityBA(),"order_show_summary_completion",BA.NumberToString(0))).equals(BA.NumberToString(1))) { 
_setfalldownaction((int) (7),_actionoverview);
 };
if ((_mmodul._getmodulavailable(getActivityBA(),_mmodul._modulephoto))) { 
_stops = new com.mo.mam.cstops();
_stops._initialize(ba);
com.mo.mam.clistbuilder._stoptag _stoptag = new com.mo.mam.clistbuilder._stoptag();
_stoptag.Initialize();
_stoptag.StopId /*String*/  = com.mo.mam.database._getactivestopid(getActivityBA());
_stoptag.StopDirection /*String*/  = _stops._getactivestopdirection(_database._mysql);
_stops._initialize(ba);
// Stop photos are queued when photos are required and fewer have been taken. For example, 3
// required and 1 taken queues the step; 3 and 3 does not.
if (((_stops._getphotocount(_stoptag.StopId /*String*/ ,_stoptag.StopDirection /*String*/ )>0 && _stops._getphotocount(_stoptag.StopId /*String*/ ,_stoptag.StopDirection /*String*/ )>_stops._getphototakencount(_stoptag.StopId /*String*/ ,_stoptag.StopDirection /*String*/ )))) { 
_setfalldownaction((int) (8),_actionstoppic);
 };
 };
if ((_mmodul._getmodulavailable(getActivityBA(),_mmodul._modulephotoplus))) { 
com.mo.mam.cfotocat _fotocat = new com.mo.mam.cfotocat();
_fotocat._initialize(ba);
com.mo.mam.clistbuilder._stoptag _stoptag = new com.mo.mam.clistbuilder._stoptag();
_stoptag.Initialize();
_stoptag.StopId /*String*/  = com.mo.mam.database._getactivestopid(getActivityBA());
_stoptag.StopDirection /*String*/  = _stops._getactivestopdirection(_database._mysql);
String _nextfotocatid = "";
_nextfotocatid = _fotocat._getnextfalldownfotocatforstop(_stoptag.StopId /*String*/ );
if (_nextfotocatid.length()>0) { 
// This uses the same sort_id 8 as stoppic. With both queued, ORDER BY sort_id does not fix which
// one is read first.
_setfalldownaction((int) (8),_actionfotocatpic);
 };
 };
// Always queued; the step itself checks whether any supplement must be filled.
_setfalldownaction((int) (9),_actionsupmustfill);
// Always queued; case 0 checks the stop's sig flag and drops the step when no signature is needed.
_setfalldownaction((int) (20),_actionsignature);
if (_checkshowendingnotevalue()==anywheresoftware.b4a.keywords.Common.True) { 
_setfalldownaction((int) (21),_actionendingnote);
 };
// The log order step is queued last, so stop state and upload happen after every other step.
_setfalldownaction((int) (22),_actionlogorder);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
