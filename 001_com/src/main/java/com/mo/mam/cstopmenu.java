/*
 * Builds the quick menu for one stop and carries out the entry the driver picks. _initialize
 * stores the stop id, direction, calling activity and its name. _openstopmenu fills a clistmenu
 * with entries whose event names depend on whether a stop is running and which state it is in.
 * _handelmenuevent runs the action for such an event name as a resumable routine that can pause
 * for a yes/no message box and continue from the msgbox_result answer. State changes go through
 * _setactivestopstate (log, database, immediate transfer), and _reloadactivityonstops then
 * rebuilds the caller when it is the Stops or Stop screen.
 */
package com.mo.mam;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * B4A class instance that holds one selected stop and its calling screen; it implements
 * SubDelegator so BA can ask it for subs by name through callSub.
 */
public class cstopmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    static {
		// The sub table starts empty in each process; the first instance that initializes fills
		// it.
		htSubs = null;
	}
    /**
     * Shared by all instances: it is loaded by reflection from this class once, then handed to
     * every later BA so they skip the scan.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only on the first call for this instance, so repeated _initialize calls reuse
     * it. The globals sub runs on every call and resets all fields to their defaults; in shell
     * mode it is invoked directly by reflection, otherwise it is raised as the class_globals
     * event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.cstopmenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cstopmenu.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Module references used below for database, config, logging, services and the activities the
  * menu opens; each is declared null here and this class never assigns them.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Stop id and direction the menu acts on; the direction is matched against "O" and "I" when a stop
 * is started.
 */
public String _selectedstopid = "";
public String _selectedstopdir = "";
/**
 * Module that receives Activity_Create and Activity_Resume when the caller is rebuilt, and is
 * passed to the clistmenu.
 */
public Object _thecallbackmodul = null;
/**
 * Calling activity, whose views are cleared on reload or which is finished after a stop is ready
 * or deleted.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _theactivity = null;
/**
 * Caller name compared with "Stops", "Stop" and "Main" to decide whether the caller is rebuilt,
 * finished or left open.
 */
public String _activitiyname = "";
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
 * Resets the per-instance state; it runs inside innerInitialize, so anything stored before
 * _initialize's own assignments is lost. The callback becomes a bare Object and the activity an
 * uninitialized wrapper until _initialize stores the real ones.
 */
public String  _class_globals() throws Exception{
_selectedstopid = "";
_selectedstopdir = "";
_thecallbackmodul = new Object();
_theactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_activitiyname = "";
return "";
}
/**
 * Creates a fresh cfalldown, initializes it and removes all of its actions; the Pause branch calls
 * this when a stop is paused without choosing a reason.
 */
public String  _deletefalldown() throws Exception{
cfalldown _cfd = null;
_cfd = new cfalldown();
_cfd._initialize(ba);
_cfd._removeallaction();
return "";
}
/**
 * Deletes the selected stop in the database and logs it, then asks the socket service to transfer
 * at once so the deletion is sent. Only when the caller is the Stop screen are Main's info centre
 * refreshed and that screen closed.
 */
public String  _deletestop() throws Exception{
_database._deletestop(ba,_selectedstopid,_selectedstopdir);
_logger._logdeletestop(ba,_selectedstopid);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_socketservice.getObject()),"TransferNow");
// switchObjectToInt gives 0 only for "Stop"; "Stops", for example, gives -1, no case runs and the
// list screen stays open.
switch (BA.switchObjectToInt(_activitiyname,"Stop")) {
case 0: {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"RefreshInfocenter");
_theactivity.Finish();
 break; }
}
;
return "";
}
/**
 * Starts the handler for one event and runs it until it first waits for a message box or finishes;
 * the remainder runs later when the answer arrives. The call therefore returns as soon as the
 * routine suspends, possibly before the action is done.
 */
public void  _handelmenuevent(final String _eventname) throws Exception{
ResumableSub_HandelMenuEvent rsub = new ResumableSub_HandelMenuEvent(this,_eventname);
rsub.resume(ba, null);
}
// State machine of the menu handler; states 125-127 resume after a message box answer.
public static class ResumableSub_HandelMenuEvent extends BA.ResumableSub {
/**
 * Keeps the owning menu so every branch reads its selected stop, activity, name and module
 * references.
 */
public ResumableSub_HandelMenuEvent(com.mo.mam.cstopmenu parent,String _eventname) {
this.parent = parent;
this._eventname = _eventname;
}
com.mo.mam.cstopmenu parent;
String _eventname;
/**
 * Locals of the routine are kept as fields so they survive the suspension at each message box.
 */
com.mo.mam.cstops _mystops = null;
com.mo.mam.cnavigation _mynav = null;
String _dt = "";
com.mo.mam.cpositions _mypos = null;
com.mo.mam.cnve _mynve = null;
int _result = 0;
int _last_status = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Runs once per event: _dt is taken here, so every state change written by this run, even one
// after a message box answer, carries the time the event began.
case 0:
this.state = 1;
_mystops = new com.mo.mam.cstops();
_mystops._initialize(ba);
_mynav = new com.mo.mam.cnavigation();
_mynav._initialize(ba);
_dt = parent._datetimefunctions._getactutcdatetimeforlogger(ba);
if (true) break;

case 1:
//select
this.state = 124;
// switchObjectToInt returns the index of the matching name, 0 to 17, and each index jumps to the
// first state of its branch; for example "Delete_Stop" gives 12 and state 109. Any other name,
// including an empty one, gives -1, no case runs and the routine goes to 124 and ends.
switch (BA.switchObjectToInt(_eventname,"OrderStatus.Arrived","OrderStatus.PickUpArrived","OrderStatus.Ready","OrderStatus.PickUpReady","OrderStatus.Canceled","OrderStatus.Pause","CashOnStop","ScanNve","PickUpScan","StartNav","Start_Stop2","Start_Stop","Delete_Stop","WorkOnStop","ShowStopPrincipal","AddEndingNote","EMAIL_ATTACHMENT","getOrderTime")) {
case 0: {
this.state = 3;
if (true) continue;
}
case 1: {
this.state = 23;
if (true) continue;
}
case 2: {
this.state = 29;
if (true) continue;
}
case 3: {
this.state = 35;
if (true) continue;
}
case 4: {
this.state = 41;
if (true) continue;
}
case 5: {
this.state = 47;
if (true) continue;
}
case 6: {
this.state = 59;
if (true) continue;
}
case 7: {
this.state = 61;
if (true) continue;
}
case 8: {
this.state = 85;
if (true) continue;
}
case 9: {
this.state = 97;
if (true) continue;
}
case 10: {
this.state = 99;
if (true) continue;
}
case 11: {
this.state = 101;
if (true) continue;
}
case 12: {
this.state = 109;
if (true) continue;
}
case 13: {
this.state = 115;
if (true) continue;
}
case 14: {
this.state = 117;
if (true) continue;
}
case 15: {
this.state = 119;
if (true) continue;
}
case 16: {
this.state = 121;
if (true) continue;
}
case 17: {
this.state = 123;
if (true) continue;
}
}
if (true) break;

case 3:
this.state = 4;
// Arrived: the state is recorded first, then all positions may be confirmed silently, the caller
// is rebuilt and delivery scanning may open.
parent._setactivestopstate(parent._buildconfig._orderstatus.Arrived,_mystops._getactivestopdirection(parent._database._mysql),_dt);
if (true) break;

case 4:
//if
this.state = 7;
// The setting is compared with the string form of True, so only that exact text turns on silent
// confirmation of every position of the active stop.
if ((_mystops._getconfirmsilentallpositionallowed()).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_mystops._confirmasilentallposition(parent._database._getactivestopid(ba),"");
 if (true) break;

case 7:
this.state = 8;
parent._reloadactivityonstops();
if (true) break;

case 8:
//if
this.state = 21;
// Scanning on arrival opens only when delivery scanning is available and pickup scanning is not;
// with both modules the step is skipped.
if (parent._mmodul._getmodulavailable(ba,parent._mmodul._moduledeliveryscanning) && !parent._mmodul._getmodulavailable(ba,parent._mmodul._modulepickupscan)) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
 if (true) break;

case 11:
//select
this.state = 20;
// SCANTYPE "1" checks the active stop's positions; any value other than "1" or "2", including the
// default empty string, does nothing here.
switch (BA.switchObjectToInt(parent._config._getmodulconfig(ba,"SCANTYPE",""),"1","2")) {
case 0: {
this.state = 13;
if (true) continue;
}
case 1: {
this.state = 19;
if (true) continue;
}
}
if (true) break;

case 13:
this.state = 14;
_mypos = new com.mo.mam.cpositions();
_mypos._initialize(ba);
if (true) break;

case 14:
//if
this.state = 17;
// The delivery scan screen opens only when the active stop has at least one position in its
// direction; with zero it is skipped without a message, unlike the ScanNve branch.
if (_mypos._getpositioncount(parent._database._getactivestopid(ba),_mystops._getactivestopdirection(parent._database._mysql))>0) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(parent._actdeliverscan.getObject()));
 if (true) break;

case 17:
this.state = 20;
;
 if (true) break;

case 19:
this.state = 20;
_mynve = new com.mo.mam.cnve();
_mynve._initialize(ba);
 if (true) break;

case 20:
this.state = 21;
;
 if (true) break;

case 21:
this.state = 124;
;
if (true) break;

case 23:
this.state = 24;
// PickUpArrived works like Arrived but records PickUpArrived and ends after the rebuild, with no
// scanning step.
parent._setactivestopstate(parent._buildconfig._orderstatus.PickUpArrived,_mystops._getactivestopdirection(parent._database._mysql),_dt);
if (true) break;

case 24:
//if
this.state = 27;
if ((_mystops._getconfirmsilentallpositionallowed()).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
_mystops._confirmasilentallposition(parent._database._getactivestopid(ba),"");
 if (true) break;

case 27:
this.state = 124;
parent._reloadactivityonstops();
if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
//if
this.state = 33;
if (_mystops.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
_mystops._initialize(ba);
 if (true) break;

case 33:
this.state = 124;
;
// Ready rebuilds the caller first, then stops navigation and finishes the stop, and closes the
// activity last (not Main: the info centre stays). The PickUpReady branch skips both the rebuild
// and the log lines.
parent._reloadactivityonstops();
parent._navigation._killnavigation(ba,parent._main._navigonpackagename);
parent._debuger._writelogfile(ba,"FinishStop");
_mystops._finishstop(parent._database._getactivestopid(ba),parent._database._mysql);
parent._debuger._writelogfile(ba,"theActivity.Finish");
if ((parent._activitiyname).equals("Main")==anywheresoftware.b4a.keywords.Common.False) { 
parent._theactivity.Finish();};
if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
//if
this.state = 39;
if (_mystops.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
_mystops._initialize(ba);
 if (true) break;

case 39:
this.state = 124;
;
parent._navigation._killnavigation(ba,parent._main._navigonpackagename);
_mystops._finishstop(parent._database._getactivestopid(ba),parent._database._mysql);
if ((parent._activitiyname).equals("Main")==anywheresoftware.b4a.keywords.Common.False) { 
parent._theactivity.Finish();};
if (true) break;

case 41:
this.state = 42;
// Canceled asks for confirmation first; the routine returns here and continues at 125 when the
// msgbox_result event brings the answer.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent._backgroundservice._trans._gettext("Question_Cancel_Stop2")),BA.ObjectToCharSequence(parent._buildconfig._dialoglabel),parent._backgroundservice._trans._gettext("Question_Yes"),"",parent._backgroundservice._trans._gettext("Question_No"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),ba,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 125;
return;
case 125:
this.state = 42;
// The answer arrives boxed in result[0] and is compared with DialogResponse.POSITIVE; No or any
// other answer ends without action.
_result = (Integer) result[0];
;
if (true) break;

case 42:
//if
this.state = 45;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
// On yes the remarks screen opens and navigation stops; this branch writes no stop state itself.
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(parent._actremarks.getObject()));
parent._navigation._killnavigation(ba,parent._main._navigonpackagename);
 if (true) break;

case 45:
this.state = 124;
;
if (true) break;

case 47:
this.state = 48;
// Pause also asks first and continues at state 126 with the answer.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent._backgroundservice._trans._gettext("Question_Pause_Stop")),BA.ObjectToCharSequence(parent._buildconfig._dialoglabel),parent._backgroundservice._trans._gettext("Question_Yes"),"",parent._backgroundservice._trans._gettext("Question_No"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),ba,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 126;
return;
case 126:
this.state = 48;
_result = (Integer) result[0];
;
if (true) break;

case 48:
//if
this.state = 57;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
if (true) break;

case 51:
//if
this.state = 56;
// order_interrupt_choose_reason defaults to "0"; only "1" sends the driver to the remarks screen
// with context Pause. Otherwise the pause is applied here: state Pause stamped with the time from
// state 0, fall-down actions removed, caller rebuilt and navigation stopped.
if ((parent._config._getconfigvalue(ba,"order_interrupt_choose_reason",BA.NumberToString(0))).equals(BA.NumberToString(1))) { 
this.state = 53;
}else {
this.state = 55;
}if (true) break;

case 53:
this.state = 56;
parent._actremarks._context = "Pause";
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(parent._actremarks.getObject()));
 if (true) break;

case 55:
this.state = 56;
parent._setactivestopstate(parent._buildconfig._orderstatus.Pause,_mystops._getactivestopdirection(parent._database._mysql),_dt);
parent._deletefalldown();
parent._reloadactivityonstops();
parent._navigation._killnavigation(ba,parent._main._navigonpackagename);
 if (true) break;

case 56:
this.state = 57;
;
 if (true) break;

case 57:
this.state = 124;
;
if (true) break;

case 59:
this.state = 124;
// Marks the cash screen as opened by hand from the menu before starting it.
parent._actcash._iscalledmanuel = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(parent._actcash.getObject()));
if (true) break;

case 61:
this.state = 62;
_mynve = new com.mo.mam.cnve();
_mynve._initialize(ba);
if (true) break;

case 62:
//if
this.state = 83;
// ScanNve checks only the delivery scanning module, unlike the arrival path, and tells the driver
// when there is nothing to scan.
if (parent._mmodul._getmodulavailable(ba,parent._mmodul._moduledeliveryscanning)) { 
this.state = 64;
}if (true) break;

case 64:
this.state = 65;
 if (true) break;

case 65:
//select
this.state = 82;
// SCANTYPE "1" counts the stop's positions and opens actdeliverscan; "2" counts its NVEs and opens
// actnve. A zero count shows a translated message instead, and other values do nothing.
switch (BA.switchObjectToInt(parent._config._getmodulconfig(ba,"SCANTYPE",""),"1","2")) {
case 0: {
this.state = 67;
if (true) continue;
}
case 1: {
this.state = 75;
if (true) continue;
}
}
if (true) break;

case 67:
this.state = 68;
_mypos = new com.mo.mam.cpositions();
_mypos._initialize(ba);
if (true) break;

case 68:
//if
this.state = 73;
if (_mypos._getpositioncount(parent._database._getactivestopid(ba),_mystops._getactivestopdirection(parent._database._mysql))>0) { 
this.state = 70;
}else {
this.state = 72;
}if (true) break;

case 70:
this.state = 73;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(parent._actdeliverscan.getObject()));
 if (true) break;

case 72:
this.state = 73;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent._backgroundservice._trans._gettext("No_scan_position_available")),BA.ObjectToCharSequence(parent._buildconfig._dialoglabel),ba);
 if (true) break;

case 73:
this.state = 82;
;
 if (true) break;

case 75:
this.state = 76;
if (true) break;

case 76:
//if
this.state = 81;
if (_mynve._gennvestopcount(parent._database._getactivestopid(ba),_mystops._getactivestopdirection(parent._database._mysql),0)>0) { 
this.state = 78;
}else {
this.state = 80;
}if (true) break;

case 78:
this.state = 81;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(parent._actnve.getObject()));
 if (true) break;

case 80:
this.state = 81;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent._backgroundservice._trans._gettext("NVE_not_available")),BA.ObjectToCharSequence(parent._buildconfig._dialoglabel),ba);
 if (true) break;

case 81:
this.state = 82;
;
 if (true) break;

case 82:
this.state = 83;
;
 if (true) break;

case 83:
this.state = 124;
;
if (true) break;

case 85:
this.state = 86;
if (true) break;

case 86:
//if
this.state = 95;
// PICKUP_SCANTYPE defaults to "2", which opens actnveadd; "1" first hands the selected stop id and
// direction to actpickupscan and then opens it.
if (parent._mmodul._getmodulavailable(ba,parent._mmodul._modulepickupscan)) { 
this.state = 88;
}if (true) break;

case 88:
this.state = 89;
 if (true) break;

case 89:
//select
this.state = 94;
switch (BA.switchObjectToInt(parent._config._getmodulconfig(ba,"PICKUP_SCANTYPE","2"),"1","2")) {
case 0: {
this.state = 91;
if (true) continue;
}
case 1: {
this.state = 93;
if (true) continue;
}
}
if (true) break;

case 91:
this.state = 94;
parent._actpickupscan._selectedstopid = parent._selectedstopid;
parent._actpickupscan._selectedstopdir = parent._selectedstopdir;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(parent._actpickupscan.getObject()));
 if (true) break;

case 93:
this.state = 94;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(parent._actnveadd.getObject()));
 if (true) break;

case 94:
this.state = 95;
;
 if (true) break;

case 95:
this.state = 124;
;
if (true) break;

case 97:
this.state = 124;
// Navigation targets the active stop's address, which can differ from the selected stop.
_mynav._navigatestopaddress(parent._database._getactivestopid(ba),parent._main._isnavigateionexist);
if (true) break;

case 99:
this.state = 124;
_last_status = (int) (0);
// Start_Stop2 resumes a paused stop by reading the last status stored for the selected stop and
// writing it back as the current state, then rebuilding the caller.
_last_status = parent._database._getlasstopstatus(ba,parent._selectedstopid,parent._selectedstopdir);
parent._setactivestopstate(_last_status,parent._selectedstopdir,_dt);
parent._reloadactivityonstops();
if (true) break;

case 101:
this.state = 102;
if (true) break;

case 102:
//select
this.state = 107;
// Direction "O" starts the stop as Started and "I" as PickUpStarted; any other direction writes no
// state, but the caller is still rebuilt.
switch (BA.switchObjectToInt(parent._selectedstopdir,"O","I")) {
case 0: {
this.state = 104;
if (true) continue;
}
case 1: {
this.state = 106;
if (true) continue;
}
}
if (true) break;

case 104:
this.state = 107;
parent._setactivestopstate(parent._buildconfig._orderstatus.Started,parent._selectedstopdir,_dt);
 if (true) break;

case 106:
this.state = 107;
parent._setactivestopstate(parent._buildconfig._orderstatus.PickUpStarted,parent._selectedstopdir,_dt);
 if (true) break;

case 107:
this.state = 124;
;
parent._reloadactivityonstops();
if (true) break;

case 109:
this.state = 110;
// Deleting asks first and continues at state 127 with the answer.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent._backgroundservice._trans._gettext("Stop_Delete_Stop")),BA.ObjectToCharSequence(parent._buildconfig._dialoglabel),parent._backgroundservice._trans._gettext("Question_Yes"),"",parent._backgroundservice._trans._gettext("Question_No"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),ba,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 127;
return;
case 127:
this.state = 110;
_result = (Integer) result[0];
;
if (true) break;

case 110:
//if
this.state = 113;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 112;
}if (true) break;

case 112:
this.state = 113;
// On yes _deletestop runs, which already closes a Stop caller, and then the caller is rebuilt.
parent._deletestop();
parent._reloadactivityonstops();
 if (true) break;

case 113:
this.state = 124;
;
if (true) break;

case 115:
this.state = 124;
// WorkOnStop gives the selected id to both the Stop activity and Main before the Stop screen
// starts.
parent._stop._selectedstopid = parent._selectedstopid;
parent._stop._selectedstopdir = parent._selectedstopdir;
parent._main._stopidtoshow = parent._selectedstopid;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(parent._stop.getObject()));
if (true) break;

case 117:
this.state = 124;
parent._actaddressdetails._principalstopid = parent._selectedstopid;
parent._actaddressdetails._principaldir = parent._selectedstopdir;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(parent._actaddressdetails.getObject()));
if (true) break;

case 119:
this.state = 124;
// Sets up the input screen for an ending note, then returns directly instead of passing through
// 124; no step follows, so the routine ends the same way.
parent._actinput._keyboardtype = 1;
parent._actinput._context = "ENDINGNOTE";
parent._actinput._skipcheckorder = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(parent._actinput.getObject()));
return;

case 121:
this.state = 124;
// Only the stop id is handed over; the attachments screen receives no direction.
parent._actmailattachments._selectedstopid = parent._selectedstopid;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(parent._actmailattachments.getObject()));
 if (true) break;

case 123:
this.state = 124;
// The stop times screen is keyed by the selected stop id, stored as its order id.
parent._actstoptimes._orderid = parent._selectedstopid;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(parent._actstoptimes.getObject()));
 if (true) break;

case 124:
// Final state: -1 makes the next pass of the loop return.
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Must run before any other member: innerInitialize resets all fields, so the stop id, direction,
 * callback module, caller and caller name are stored only after it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _sstopid,String _sstopdir,Object _callbackmodule,anywheresoftware.b4a.objects.ActivityWrapper _activitycaller,String _activityname) throws Exception{
innerInitialize(_ba);
_selectedstopid = _sstopid;
_selectedstopdir = _sstopdir;
_thecallbackmodul = _callbackmodule;
_theactivity = _activitycaller;
_activitiyname = _activityname;
return "";
}
/**
 * Builds and opens the quick menu for the selected stop in one of three cases: no stop running,
 * the selected stop being the running one (same id and direction), or another stop running. Each
 * entry carries an event name, and the four flags add the work-on-stop, overview, destination and
 * map entries.
 */
public String  _openstopmenu(boolean _showdestination,boolean _showworkonstop,boolean _showstopoverview,boolean _showonmap) throws Exception{
anywheresoftware.b4a.objects.collections.List _objlist = null;
com.mo.mam.clistmenu _menu = null;
com.mo.mam.cstops _mystops = null;
com.mo.mam.cpositions _mypos = null;
com.mo.mam.cnavigation _mynav = null;
com.mo.mam.cstops _cs = null;
// Cleared when the menu offers finishing the stop; gates the navigation and destination entries.
int _navigationpossible = 1;
_menu = new com.mo.mam.clistmenu();
_mystops = new com.mo.mam.cstops();
_mystops._initialize(ba);
_menu._initialize(ba,_thecallbackmodul,_theactivity);
// A null active id means no stop is running: the menu offers resuming when the selected stop is
// paused, otherwise starting, plus deleting in the MLM build.
if (_database._getactivestopid(ba)== null) {
if (_database._getstatusofstop(ba,_selectedstopid,_selectedstopdir)==_buildconfig._orderstatus.Pause) {
_menu._addentry(_backgroundservice._trans._gettext("MenuStop_Start_Stop2"),"Start_Stop2");
 }else {
_menu._addentry(_backgroundservice._trans._gettext("MenuStop_Start_Stop"),"Start_Stop");
 };
if (_buildconfig._currentbuildconfiguration==_buildconfig._buildconfiguration.MLM) {
_menu._addentry(_backgroundservice._trans._gettext("MenuStop_Delete"),"Delete_Stop");
 };
if (_showworkonstop) {
_menu._addentry(_backgroundservice._trans._gettext("MenuStop_Work_on_Stop"),"WorkOnStop");};
if (_showstopoverview) {
_menu._addentry(_backgroundservice._trans._gettext("STOP_OVERVIEW"),"ShowStopOverview");};
 }else if((_database._getactivestopid(ba)).equals(_selectedstopid) && (_mystops._getactivestopdirection(_database._mysql)).equals(_selectedstopdir)) { 
// The active state is read as text and matched against the status numbers turned into strings:
// index 0 Started, 1 PickUpStarted, 2 Arrived, 3 PickUpArrived. Any other state offers no status
// step and leaves navigation allowed.
switch (BA.switchObjectToInt(_database._getactivestopstate(ba,_database._getactivestopid(ba),_mystops._getactivestopdirection(_database._mysql)),BA.NumberToString(_buildconfig._orderstatus.Started),BA.NumberToString(_buildconfig._orderstatus.PickUpStarted),BA.NumberToString(_buildconfig._orderstatus.Arrived),BA.NumberToString(_buildconfig._orderstatus.PickUpArrived))) {
case 0: {
// With skiparrival other than "0", a Started stop skips Arrived and offers Ready while hiding
// navigation. For example skiparrival "1" with state Started gives Ready and no StartNav or
// destination entry; the default "0" offers Arrived.
if ((_config._getconfigvalue(ba,"skiparrival","0")).equals("0") == false) { 
_menu._addentry(_backgroundservice._trans._gettext("MenuStop_Ready"),"OrderStatus.Ready");
_navigationpossible = 0;
 }else {
_menu._addentry(_backgroundservice._trans._gettext("MenuStop_Arrived"),"OrderStatus.Arrived");
_navigationpossible = 1;
 };
 break; }
case 1: {
_menu._addentry(_backgroundservice._trans._gettext("MenuStop_Arrived"),"OrderStatus.PickUpArrived");
_navigationpossible = 1;
 break; }
case 2: {
_menu._addentry(_backgroundservice._trans._gettext("MenuStop_Ready"),"OrderStatus.Ready");
_navigationpossible = 0;
 break; }
case 3: {
_menu._addentry(_backgroundservice._trans._gettext("MenuStop_Ready"),"OrderStatus.PickUpReady");
_navigationpossible = 0;
 break; }
default: {
_navigationpossible = 1;
 break; }
}
;
if (_showworkonstop) {
_menu._addentry(_backgroundservice._trans._gettext("MenuStop_Work_on_Stop"),"WorkOnStop");};
// MLM builds always offer cancel; other builds show pause and cancel only when pauseorder or
// cancelorder is "1".
if (_buildconfig._currentbuildconfiguration==_buildconfig._buildconfiguration.MLM) {
_menu._addentry(_backgroundservice._trans._gettext("MenuStop_Cancel"),"OrderStatus.Canceled");
 }else {
if ((_config._getconfigvalue(ba,"pauseorder","0")).equals("1")) {
_menu._addentry(_backgroundservice._trans._gettext("MenuStop_Pause"),"OrderStatus.Pause");};
if ((_config._getconfigvalue(ba,"cancelorder","0")).equals("1")) {
_menu._addentry(_backgroundservice._trans._gettext("MenuStop_Cancel1"),"OrderStatus.Canceled");};
 };
_objlist = new anywheresoftware.b4a.objects.collections.List();
_objlist.Initialize();
_objlist = _mystops._getstopphonelist(_selectedstopid,_selectedstopdir);
// CallStop appears only when the stop has at least one phone number and the cash payment module is
// available.
if (_objlist.getSize()>0 && _mmodul._getmodulavailable(ba,_mmodul._moduleorderpaymentcash)) {
_menu._addentry(_backgroundservice._trans._gettext("call_stop"),"CallStop");
 };
// Further actions appear only once the active stop is Arrived: cash, delivery scanning when a
// position of type 1 exists, and pickup scanning only when PICKUP_SCANTYPE is "1" (the default "2"
// leaves it out).
if ((_database._getactivestopstate(ba,_database._getactivestopid(ba),_mystops._getactivestopdirection(_database._mysql))).equals(BA.NumberToString(_buildconfig._orderstatus.Arrived))) {
if (_mmodul._getmodulavailable(ba,_mmodul._moduleorderpaymentcash)) {
_menu._addentry(_backgroundservice._trans._gettext("Cash_on_Stop"),"CashOnStop");};
if (_mmodul._getmodulavailable(ba,_mmodul._moduledeliveryscanning)) {
_mypos = new com.mo.mam.cpositions();
_mypos._initialize(ba);
if (_mypos._getpostypeexist(1)) {
_menu._addentry(_backgroundservice._trans._gettext("Modul_scan"),"ScanNve");};
 };
if (_mmodul._getmodulavailable(ba,_mmodul._modulepickupscan)) {
switch (BA.switchObjectToInt(_config._getmodulconfig(ba,"PICKUP_SCANTYPE","2"),"1")) {
case 0: {
_mypos = new com.mo.mam.cpositions();
_mypos._initialize(ba);
_menu._addentry(_backgroundservice._trans._gettext("Modul_PickUp_scan"),"PickUpScan");
 break; }
}
;
 };
 };
if (_showstopoverview) {
_menu._addentry(_backgroundservice._trans._gettext("STOP_OVERVIEW"),"ShowStopOverview");};
// The navigation entry needs navclass other than its default "NativeGps" (that value gives index
// 0), navigation not switched off by a Ready step, and cnavigation reporting navigation possible.
if (BA.switchObjectToInt(_config._getconfigvalue(ba,"navclass","NativeGps"),"NativeGps") != 0 && _navigationpossible == 1) {
_mynav = new com.mo.mam.cnavigation();
_mynav._initialize(ba);
if (_mynav._getnavpossible()) {
_menu._addentry(_backgroundservice._trans._gettext("MenuStop_Start_Nav"),"StartNav");};
 };
 }else {
// Another stop is running: only work-on-stop and overview are offered, and navigation stays
// allowed.
if (_showworkonstop) {
_menu._addentry(_backgroundservice._trans._gettext("MenuStop_Work_on_Stop"),"WorkOnStop");};
if (_showstopoverview) {
_menu._addentry(_backgroundservice._trans._gettext("STOP_OVERVIEW"),"ShowStopOverview");};
_navigationpossible = 1;
 };
if (_mmodul._getmodulavailable(ba,_mmodul._moduleprintingandscanningdocuments)) {
_menu._addentry(_backgroundservice._trans._gettext("MENU_EMAIL_ATTACHMENT"),"EMAIL_ATTACHMENT");
 };
if (_showdestination && _navigationpossible == 1) {
_menu._addentry(_backgroundservice._trans._gettext("DESTINATION_INFO"),"GetTargetDestinationInfo");
 };
_cs = new com.mo.mam.cstops();
_cs._initialize(ba);
// The principal entry is parsed as a number and the entry is shown when it is above zero; text
// that isn't numeric makes parseDouble throw NumberFormatException, and the menu is not opened.
if (Double.parseDouble(_cs._getprincipalentry(_selectedstopid,_selectedstopdir))>0) {
_menu._addentry(_backgroundservice._trans._gettext("Show_Stop_Principal"),"ShowStopPrincipal");
 };
// The ending-note entry requires a non-MLM build and the active stop being Arrived.
if (_buildconfig._currentbuildconfiguration!=_buildconfig._buildconfiguration.MLM && (_database._getactivestopstate(ba,_database._getactivestopid(ba),_mystops._getactivestopdirection(_database._mysql))).equals(BA.NumberToString(_buildconfig._orderstatus.Arrived))) {
_menu._addentry(_backgroundservice._trans._gettext("Entry_Ending_Note"),"AddEndingNote");
 };
// the stop's times from the portal (handled as "getOrderTime": actstoptimes)
_menu._addentry(_backgroundservice._trans._gettext("STOP_TIME_INFO_CAPTION"),"getOrderTime");
if (_showonmap) {
_menu._addentry(_backgroundservice._trans._gettext("SHOW_ON_MAP"),"SHOW_IN_MAP");};
// A back entry with an empty event name is appended when the list has entries; that empty name
// matches no branch of _handelmenuevent.
if (_menu._getmenuentrylist().getSize()>0) {
_menu._addentry(_backgroundservice._trans._gettext("STOP_BACK"),"");};
// Opens the menu under the translated quick-menu title, passing 0 for both further arguments.
_menu._openmenu(_backgroundservice._trans._gettext("ORDER_MENU_QUICK"),(int) (0),(int) (0));
return "";
}
/**
 * Rebuilds the caller only when it is the Stops or Stop screen: all views are removed, then the
 * callback module's Activity_Create runs with True and Activity_Resume follows, so the layout is
 * created from scratch. For Main or any other name nothing happens.
 */
public String  _reloadactivityonstops() throws Exception{
switch (BA.switchObjectToInt(_activitiyname,"Stops","Stop")) {
case 0:
case 1: {
_theactivity.RemoveAllViews();
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_thecallbackmodul,"Activity_Create",(Object)(anywheresoftware.b4a.keywords.Common.True));
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_thecallbackmodul,"Activity_Resume");
 break; }
}
;
return "";
}
/**
 * Writes a state change in a fixed order: a log entry with the given time, the database update for
 * the selected stop and direction, then an immediate transfer request to the socket service.
 */
public String  _setactivestopstate(int _statenumber,String _ascallbackmodule,String _datetime) throws Exception{
_logger._logactivestopstate(ba,_selectedstopid,_statenumber,"","",_datetime);
_database._setactivestopstate(ba,_selectedstopid,_statenumber,_selectedstopdir);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_socketservice.getObject()),"TransferNow");
return "";
}

/**
 * Records the sender, then always answers SubNotFound, so this class resolves no sub by name
 * itself.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty: the answer of each Msgbox2Async reaches the waiting routine through WaitFor on
 * "msgbox_result" and arrives there as result[0].
 */
public void  _msgbox_result(int _result) throws Exception{
}
}
