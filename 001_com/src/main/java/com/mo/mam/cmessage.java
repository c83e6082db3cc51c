/*
 * Stores, reads and answers driver messages in the local DBMessage and DBAnswerList tables and
 * hands replies to the screens and services that send them. The two resumable subs add system rows
 * for a missed call or a received SMS, but first wait for the contacts-permission result.
 * _sendmessage logs the text, and _insertmessage writes it, queues any media and triggers the
 * socket transfer. _setincomingmessages imports a server batch, builds answer lists, picks the
 * screens to refresh and starts the notifier while unread rows remain. The reply helpers fill
 * static fields of other screens before starting them.
 */
package com.mo.mam;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import com.omnicorp.library.Technis;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Holds no per-instance state besides its BA; every query goes through the shared database._mysql
 * connection.
 */
public class cmessage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Shared by all instances: the first innerInitialize call fills it, and later instances reuse the
 * same sub table.
 */
private static HashMap<String, Method> htSubs;

    /**
     * Coroutine state machine: each resume call runs cases until a wait or the end. The
     * contacts-permission wait is the only point where it suspends and is resumed with
     * [permission, granted].
     */
    public static class ResumableSub_AddSystemMissedCallMsg extends BA.ResumableSub {
       public ResumableSub_AddSystemMissedCallMsg(com.mo.mam.cmessage parent, String _sphonenumber) {
           this.parent = parent;
           this._sphonenumber = _sphonenumber;
       }
        com.mo.mam.cmessage parent;
        String _sphonenumber;
String _permission = "";
boolean _result = false;
Map _vm = null;
Technis _tec = null;
String _name = "";
List _listofmaps = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    // Case -1 and case 23's wait both break out of the switch, so the return after it ends this
    // resume call; continue moves to the next state.
    while (true) {
        switch (state) {
            case -1:
                break;

            case 0:
this.state = 1;
_permission = "";
_permission = "android.permission.READ_CONTACTS";
main._rp.CheckAndRequest(ba, _permission);
// Registers this object as the waiter, then stores state 23 so the next resume call reads the
// permission result.
Common.WaitFor("activity_permissionresult", ba, this, null);
this.state = 23;
break;

case 23:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
continue;

// If permission was refused, case 3 returns and nothing is written.
case 1:
this.state = 4;
if (!_result) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
return;

case 4:
this.state = 5;
_vm = new Map();
_tec = new Technis();
_name = "";
_vm.Initialize();
_vm.Clear();
continue;

// An empty number ends the sub here. A null number is not empty, so it goes on to case 10.
case 5:
this.state = 8;
if ("".equals(_sphonenumber)) { 
this.state = 7;
}
continue;

case 7:
this.state = 8;
return;

case 8:
this.state = 13;
if (_sphonenumber== null) { 
this.state = 10;
}else {
this.state = 12;
}
continue;

// Both the number and the display name become the translated unknown-number text, so that text is
// also used as the row id.
case 10:
this.state = 13;
_sphonenumber = _name = backgroundservice._trans._gettext("Phone_unknown_number");
continue;

case 12:
this.state = 13;
_name = _tec.GetContactNamebyPhone(_sphonenumber);
continue;

// If no contact matches, the number is shown as the name, e.g. "0151..." stays as typed.
case 13:
this.state = 16;
if (_name.length()==0) { 
this.state = 15;
}
continue;

case 15:
this.state = 16;
_name = _sphonenumber;
continue;

// The row id is the plain phone number, and any older row with that id is deleted first. This
// keeps one missed-call entry per number, with the newest time.
case 16:
this.state = 17;
_listofmaps = new List();
_listofmaps.Initialize();
_vm.Put((Object)("id"),(Object)(_sphonenumber));
dbutils._deleterecord(parent.getActivityBA(),database._mysql,"DBMessage",_vm);
// The message body is the translated missed-call text, a newline, then the contact name or number.
_vm.Put((Object)("m"),(Object)(backgroundservice._trans._gettext("Message_missed_call")+"\n"+_name));
_vm.Put((Object)("s"),(Object)("SYSTEM"));
_vm.Put((Object)("d"),(Object)(datetimefunctions._getactdatetimefordb(parent.getActivityBA())));
_vm.Put((Object)("t"),(Object)("1"));
_vm.Put((Object)("read"),(Object)(0));
_vm.Put((Object)("answered"),(Object)(1));
_vm.Put((Object)("listid"),(Object)(0));
continue;

// Both branches write an empty device, so the build configuration does not change the row.
case 17:
this.state = 22;
if (buildconfig._currentbuildconfiguration==buildconfig._buildconfiguration.MLM) { 
this.state = 19;
}else {
this.state = 21;
}
continue;

case 19:
this.state = 22;
_vm.Put((Object)("device"),(Object)(""));
continue;

case 21:
this.state = 22;
_vm.Put((Object)("device"),(Object)(""));
continue;

// Inserts the single prepared row, then asks the main screen and the message list to redraw.
case 22:
this.state = -1;
_vm.Put((Object)("locked"),(Object)(0));
_vm.Put((Object)("sender_type"),(Object)(""));
_listofmaps.Add((Object)(_vm.getObject()));
dbutils._insertmaps(parent.getActivityBA(),database._mysql,"DBMessage",_listofmaps,false,false);
Common.CallSubNew(ba, (Object)(main.getObject()),"RefreshInfocenter");
Common.CallSubNew(ba, (Object)(messages.getObject()),"ShowMessageList");
continue;

default:
continue;
            }
        return;
        }
    }
}
    /**
     * Same flow as the missed-call sub. Numbers of length 2 or less jump to state 18 and end, so
     * no permission is requested for them.
     */
    public static class ResumableSub_AddSystemSmsReceived extends BA.ResumableSub {
       public ResumableSub_AddSystemSmsReceived(com.mo.mam.cmessage parent, String _sphonenumber) {
           this.parent = parent;
           this._sphonenumber = _sphonenumber;
       }
        com.mo.mam.cmessage parent;
        String _sphonenumber;
String _permission = "";
boolean _result = false;
Map _vm = null;
Technis _tec = null;
String _name = "";
String _prefix = "";
List _listofmaps = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            // Unlike the missed-call sub, this one returns directly at case -1 and at the wait,
            // and has no return after the switch.
            case 0:
this.state = 1;
continue;

case 1:
this.state = 18;
if (_sphonenumber.length()>2) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
_permission = "";
_permission = "android.permission.READ_CONTACTS";
// Suspends until activity_permissionresult arrives; state 19 then copies the result into
// _permission and _result.
main._rp.CheckAndRequest(ba, _permission);
Common.WaitFor("activity_permissionresult", ba, this, null);
this.state = 19;
return;

case 19:
this.state = 4;
_permission = (String) result[0];
_result = (Boolean) result[1];
continue;

case 4:
this.state = 7;
if (!_result) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
return;

case 7:
this.state = 8;
_vm = new Map();
_tec = new Technis();
_name = "";
_prefix = "SMS";
_vm.Initialize();
_vm.Clear();
// Looks up the contact name right away; cases 8 and 10 fall back to the number when the lookup
// returns an empty name.
_name = _tec.GetContactNamebyPhone(_sphonenumber);
continue;

case 8:
this.state = 11;
if ((_name).length()==0) { 
this.state = 10;
}
continue;

case 10:
this.state = 11;
_name = _sphonenumber;
continue;

case 11:
this.state = 12;
_listofmaps = new List();
_listofmaps.Initialize();
// The id is "SMS" plus the number, e.g. "SMS12345". The delete replaces any earlier SMS row for
// that number without touching its missed-call row.
_vm.Put((Object)("id"),(Object)(_prefix+_sphonenumber));
dbutils._deleterecord(parent.getActivityBA(),database._mysql,"DBMessage",_vm);
_vm.Put((Object)("m"),(Object)(backgroundservice._trans._gettext("Message_receiv_sms")+"\n"+_name));
_vm.Put((Object)("s"),(Object)("SMS"));
_vm.Put((Object)("d"),(Object)(datetimefunctions._getactdatetimefordb(parent.getActivityBA())));
_vm.Put((Object)("t"),(Object)("1"));
_vm.Put((Object)("read"),(Object)(0));
_vm.Put((Object)("answered"),(Object)(1));
_vm.Put((Object)("listid"),(Object)(0));
continue;

case 12:
this.state = 17;
if (buildconfig._currentbuildconfiguration==buildconfig._buildconfiguration.MLM) { 
this.state = 14;
}else {
this.state = 16;
}
continue;

case 14:
this.state = 17;
_vm.Put((Object)("device"),(Object)(""));
continue;

case 16:
this.state = 17;
_vm.Put((Object)("device"),(Object)(""));
continue;

case 17:
this.state = 18;
_vm.Put((Object)("locked"),(Object)(0));
_vm.Put((Object)("sender_type"),(Object)(""));
_listofmaps.Add((Object)(_vm.getObject()));
dbutils._insertmaps(parent.getActivityBA(),database._mysql,"DBMessage",_listofmaps,false,false);
Common.CallSubNew(ba, (Object)(main.getObject()),"RefreshInfocenter");
Common.CallSubNew(ba, (Object)(messages.getObject()),"ShowMessageList");
continue;

// The final state: case -1 then returns and ends the coroutine.
case 18:
this.state = -1;
continue;

default:
continue;
            }
        }
    }
}
/**
 * These module references are never assigned or read in this class; the methods reach the modules
 * through their static members.
 */
public Common __c = null;
public main _main = null;
public actaddposition _actaddposition = null;
public actaddressdetails _actaddressdetails = null;
public actaddresslist _actaddresslist = null;
public actavailableordersfilter _actavailableordersfilter = null;
public actavailablestopdetailglomb _actavailablestopdetailglomb = null;
public actavailablestopposdetails _actavailablestopposdetails = null;
public actavailablestops _actavailablestops = null;
public actavailablestopsglomb _actavailablestopsglomb = null;
public actcash _actcash = null;
public actchangetrailer _actchangetrailer = null;
public actdebuginfos _actdebuginfos = null;
public actdeliverscan _actdeliverscan = null;
public acteco _acteco = null;
public actequipmentadd _actequipmentadd = null;
public actequipmentlist _actequipmentlist = null;
public actequipmentswap _actequipmentswap = null;
public actfinishmultistopselect _actfinishmultistopselect = null;
public actfolderlist _actfolderlist = null;
public actfuel _actfuel = null;
public actinfo _actinfo = null;
public actinput _actinput = null;
public actinspectionanswers _actinspectionanswers = null;
public actinspectionlist _actinspectionlist = null;
public actinspectionselectview _actinspectionselectview = null;
public actinspectionsig _actinspectionsig = null;
public actlicence _actlicence = null;
public actlicenceinfo _actlicenceinfo = null;
public actlocationmap _actlocationmap = null;
public actmailattachments _actmailattachments = null;
public actmessage _actmessage = null;
public actmocamera _actmocamera = null;
public actmoimagelist _actmoimagelist = null;
public actmoimageview _actmoimageview = null;
public actnve _actnve = null;
public actnveadd _actnveadd = null;
public actpaymentinfos _actpaymentinfos = null;
public actphonebook _actphonebook = null;
public actpickupscan _actpickupscan = null;
public actpositiondetails _actpositiondetails = null;
public actprintdocview _actprintdocview = null;
public actremarks _actremarks = null;
public actselecttextblock _actselecttextblock = null;
public actselectuser _actselectuser = null;
public actsignature _actsignature = null;
public actstophistory _actstophistory = null;
public actstophistorydetail _actstophistorydetail = null;
public actstopoverview _actstopoverview = null;
public actstoptimes _actstoptimes = null;
public actsupplements _actsupplements = null;
public actswapchoice _actswapchoice = null;
public actvehiclelocationlist _actvehiclelocationlist = null;
public animation _animation = null;
public autostartservice _autostartservice = null;
public backgroundservice _backgroundservice = null;
public benchmark _benchmark = null;
public buildconfig _buildconfig = null;
public calllistener _calllistener = null;
public config _config = null;
public connect _connect = null;
public database _database = null;
public datetimefunctions _datetimefunctions = null;
public dateutils _dateutils = null;
public dbutils _dbutils = null;
public debuger _debuger = null;
public deletefromlogservice _deletefromlogservice = null;
public dialog _dialog = null;
public downloadequipmenticonsservice _downloadequipmenticonsservice = null;
public downloadservice2 _downloadservice2 = null;
public driverstatus _driverstatus = null;
public editstop _editstop = null;
public filedownloadservice _filedownloadservice = null;
public gpsservice _gpsservice = null;
public guimethods _guimethods = null;
public identification _identification = null;
public imagefiledownload _imagefiledownload = null;
public inspectionservice _inspectionservice = null;
public logger _logger = null;
public mailparser _mailparser = null;
public media _media = null;
public messages _messages = null;
public messageservice _messageservice = null;
public mmodul _mmodul = null;
public multipartpost _multipartpost = null;
public navigation _navigation = null;
public newmessage _newmessage = null;
public phonemethods _phonemethods = null;
public phoneservice _phoneservice = null;
public sbluetoothcardreader _sbluetoothcardreader = null;
public scalehelper _scalehelper = null;
public servicebroadcast _servicebroadcast = null;
public servicefilldata _servicefilldata = null;
public servicenotify _servicenotify = null;
public serviceshowkeyboard _serviceshowkeyboard = null;
public shortmessagelist _shortmessagelist = null;
public signaturecapture _signaturecapture = null;
public socketservice _socketservice = null;
public ssygicservice _ssygicservice = null;
public starter _starter = null;
public statemanager _statemanager = null;
public stop _stop = null;
public stops _stops = null;
public sysnotification _sysnotification = null;
public systeminfo _systeminfo = null;
public uploadfileservice _uploadfileservice = null;
public utils _utils = null;
public vehiclelist _vehiclelist = null;
public httputils2service _httputils2service = null;

/**
 * Creates the BA only once, so repeated _initialize calls keep the same one. It then runs
 * _class_globals, through reflection in shell mode or as an event otherwise.
 */
private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(_ba, this, htSubs, "com.mo.mam.cmessage");
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
this.getClass().getMethod("_class_globals", com.mo.mam.cmessage.class).invoke(this, new Object[] {null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Starts the coroutine synchronously; the caller returns as soon as it suspends for the permission
 * result.
 */
public void  _addsystemmissedcallmsg(String _sphonenumber) throws Exception{
ResumableSub_AddSystemMissedCallMsg rsub = new ResumableSub_AddSystemMissedCallMsg(this,_sphonenumber);
rsub.resume(ba, null);
}
public void  _addsystemsmsreceived(String _sphonenumber) throws Exception{
ResumableSub_AddSystemSmsReceived rsub = new ResumableSub_AddSystemSmsReceived(this,_sphonenumber);
rsub.resume(ba, null);
}
public String  _class_globals() throws Exception{
return "";
}
/**
 * Returns "" when no row has that id, so callers never get null.
 */
public String  _getmessagetext(String _sid) throws Exception{
String _smessage = "";
String _q = "";
_q = "SELECT m FROM DBMessage WHERE id = ?";
_smessage = database._mysql.ExecQuerySingleResult2(_q,new String[]{_sid});
if (_smessage== null) { 
_smessage = "";};
return _smessage;
}
/**
 * The single result is parsed as a double and then cast to int, e.g. "3" gives 3.
 */
public int  _getunreadmessagecount() throws Exception{
int _icount = 0;
String _q = "";
_q = "SELECT count(*) FROM DBMessage WHERE read = 0";
_icount = (int)(Double.parseDouble(database._mysql.ExecQuerySingleResult(_q)));
return _icount;
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Writes an outgoing message as a read row of type 0. It queues any media for upload, closes the
 * sending screen by name and triggers a socket transfer. An empty text only shows the alert and
 * changes nothing.
 */
public String  _insertmessage(String _devicename,String _msg,String _receiver,String _mustconfirm,String _senderclass,String _senderclasselement,String _senderuser,List _medialist,String _sguid) throws Exception{
if ((_msg).length()>0) { 
List _maplist = null;
_maplist = new List();
_maplist.Initialize();
Map _vweb = new Map();
_vweb.Initialize();
_vweb.Clear();
// The current date-time text is parsed to ticks for DateTime.Date and DateTime.Time. The id
// becomes "NEW", then the date, then the time, and the column "d" holds the log GUID, not a date.
String _date = DateTime.Date((long)(Double.parseDouble(datetimefunctions._getdatetimenow(getActivityBA()))));
_vweb.Put((Object)("id"),(Object)("NEW"+_date+DateTime.Time((long)(Double.parseDouble(datetimefunctions._getdatetimenow(getActivityBA()))))));
_vweb.Put((Object)("m"),(Object)(_msg));
_vweb.Put((Object)("s"),(Object)(""));
_vweb.Put((Object)("d"),(Object)(_sguid));
_vweb.Put((Object)("t"),(Object)(0));
_vweb.Put((Object)("read"),(Object)(1));
_vweb.Put((Object)("answered"),(Object)(1));
_vweb.Put((Object)("listid"),(Object)(0));
_vweb.Put((Object)("device"),(Object)(_devicename));
_vweb.Put((Object)("locked"),(Object)(0));
_vweb.Put((Object)("receiver"),(Object)(_receiver));
_maplist.Add((Object)(_vweb.getObject()));
dbutils._insertmaps(getActivityBA(),database._mysql,"DBMessage",_maplist,false,false);
// Media rows and the upload service start only when at least one media map was passed.
if (_medialist.getSize()>0) { 
StringUtils _su = null;
_su = new StringUtils();
String _copyoftext = "";
// "<br>" first becomes the literal characters \r\n, and the next two replaces remove them with any
// other literal \n or \r. Real newlines are dropped too, so "Hi<br>there" becomes "Hithere" before
// hashing.
_copyoftext = _msg.replace("<br>", "\\r\\n");
_copyoftext = _copyoftext.replace("\\n", "");
_copyoftext = _copyoftext.replace("\\r", "");
_copyoftext = _copyoftext.replace("\n", "");
String _vehicleid = "";
_vehicleid = database._getvehicle(getActivityBA());
String _lpe = "";
_lpe = utils._getmd5hash(getActivityBA(),_copyoftext);
// Replaces the hash above. The shared key for every media file of this message hashes the portal,
// the lower-case vehicle id, the receiver, the cleaned text and the GUID.
_lpe = utils._getmd5hash(getActivityBA(),(database._getportal(getActivityBA())+_vehicleid.toLowerCase()+_receiver+_copyoftext+_sguid));
// Each item is a map read through its FilePath, FileName, MediaDir and RotationDegree keys.
final int _limit = _medialist.getSize()- 1;
for (int _i = 0; _i <= _limit; _i++) {
Map _vlmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_medialist.Get(_i)));
String _stopid = "";
_stopid = database._getactivestopid(getActivityBA());
cstops _cs = null;
_cs = new cstops();
if (!_cs.IsInitialized()) _cs._initialize(ba);
// Reads the active stop and its state anew for each media item, through a new cstops object each
// time.
int _state = (int)(Double.parseDouble(database._getactivestopstate(getActivityBA(),_stopid,_cs._getactivestopdirection(database._mysql))));
String _filename = "";
// In MLM builds the name is the current app date-time plus ".jpg". Otherwise it is the hash plus
// the index, e.g. "<hash>_0", "<hash>_1".
if (buildconfig._currentbuildconfiguration==buildconfig._buildconfiguration.MLM) { 
_filename = datetimefunctions._getdatetimeforapp(getActivityBA(),datetimefunctions._getactdatetimefordb(getActivityBA()))+".jpg";
 }else {
_filename = _lpe+"_"+BA.NumberToString(_i);
 };
// Missing files are skipped without a row, but the upload service is still started after the loop.
if (File.Exists(BA.ObjectToString(_vlmap.Get((Object)("FilePath"))),BA.ObjectToString(_vlmap.Get((Object)("FileName"))))) { 
String _utcdatetime = _su.EncodeUrl(datetimefunctions._getactutcdatetimefordb(getActivityBA()),"UTF8");
utils._movefile(getActivityBA(),BA.ObjectToString(_vlmap.Get((Object)("FilePath"))),BA.ObjectToString(_vlmap.Get((Object)("FileName"))),BA.ObjectToString(_vlmap.Get((Object)("MediaDir"))),_filename);
if (buildconfig._currentbuildconfiguration==buildconfig._buildconfiguration.MLM) { 
// correction of the picture rotation for the upload
int _corr = 0;
// Maps the stored angle one quarter turn back: 0→270, 90→0, 180→90, 270→180. Any other value gives
// 0.
switch (BA.switchObjectToInt(_vlmap.Get((Object)("RotationDegree")),0,90,180,270)) {
case 0: {
_corr = 270;
 break; }
case 1: {
_corr = 0;
 break; }
case 2: {
_corr = 90;
 break; }
case 3: {
_corr = 180;
 break; }
default: {
_corr = 0;
 break; }
}
;
debuger._debug(getActivityBA(),"RotationDegree: "+BA.ObjectToString(_vlmap.Get((Object)("RotationDegree"))));
debuger._debug(getActivityBA(),"Rotation: "+BA.NumberToString(_corr));
// MLM media rows carry kind 1, the URL-encoded message text and the rotation correction.
database._addmediadata(getActivityBA(),_utcdatetime,BA.NumberToString(1),_su.EncodeUrl(_msg,"UTF8"),_lpe,BA.NumberToString(1),BA.ObjectToString(_vlmap.Get((Object)("MediaDir"))),_filename,"",_stopid,BA.NumberToString(_state),"","",BA.NumberToString(0),_medialist.getSize(),BA.NumberToString(_corr),"",true,true,_cs._getactivestopdirection(database._mysql),"");
 }else {
// Other builds write kind 6 with no text and a rotation of 0.
database._addmediadata(getActivityBA(),_utcdatetime,BA.NumberToString(6),"",_lpe,BA.NumberToString(0),BA.ObjectToString(_vlmap.Get((Object)("MediaDir"))),_filename,"",_stopid,BA.NumberToString(_state),"","",BA.NumberToString(0),_medialist.getSize(),BA.NumberToString(0),"",true,true,_cs._getactivestopdirection(database._mysql),"");
 };
 };
 }
;
debuger._loginfos(getActivityBA(),"StartService(UploadFileService) 2","SendMessage","uploadinfo");
Common.StartService(ba,(Object)(uploadfileservice.getObject()));
 };
// Calls "Close" on whatever object the caller passed as the sender class, then confirms with a
// toast.
Common.CallSubNew(ba,(Object)(_senderclass),"Close");
Common.ToastMessageShow(BA.ObjectToCharSequence(backgroundservice._trans._gettext("NewMessage_btnMessageSend_Click")),true);
Common.CallSubNew(ba,(Object)(socketservice.getObject()),"TransferNow");
 }else {
Common.MsgboxAsync(BA.ObjectToCharSequence("Nachrichtentext fehlt!"),BA.ObjectToCharSequence(buildconfig._dialoglabel),ba);
 };
return "";
}
/**
 * Opens the vehicle list as the answer picker. MLM builds read the message's listid from its row
 * and keep the previous selection when the row is missing; other builds use the message id itself.
 */
public String  _replayanswerlist(String _id) throws Exception{
vehiclelist._sreceiver = "MessageAnswerList";
if (buildconfig._currentbuildconfiguration==buildconfig._buildconfiguration.MLM) { 
SQL.CursorWrapper _cursor = null;
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),database._mysql.ExecQuery2("SELECT * FROM DBMessage WHERE id = ?",new String[]{_id}));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
actmessage._selectedlistid = _cursor.GetString("listid");
 };
_cursor.Close();
 }else {
actmessage._selectedlistid = _id;
 };
vehiclelist._bshowsearchfild = BA.ObjectToString(false);
Common.StartActivity(ba,(Object)(vehiclelist.getObject()));
return "";
}
/**
 * Picks the reply form from the stored message type. MLM: 1 opens a free reply, 3 calls ReplyYesNo
 * and 7 opens the answer list. Other builds: 0 opens a free reply, 1 sends an OK reply, and 2 or 3
 * open the answer list. Any other type does nothing.
 */
public String  _replaymessageanswers(String _id) throws Exception{
String _messagetype = "";
_messagetype = database._getmessagetype(getActivityBA(),_id);
String _msg = "";
_msg = _getmessagetext(_id);
actmessage._selectedmessagetype = _messagetype;
if (buildconfig._currentbuildconfiguration==buildconfig._buildconfiguration.MLM) { 
switch (BA.switchObjectToInt(_messagetype,BA.NumberToString(1),BA.NumberToString(3),BA.NumberToString(7))) {
case 0: {
_replymessage(_id,_msg);
 break; }
case 1: {
Common.CallSubNew(ba,(Object)(actmessage.getObject()),"ReplyYesNo");
 break; }
case 2: {
_replayanswerlist(_id);
 break; }
}
;
 }else {
switch (BA.switchObjectToInt(_messagetype,BA.NumberToString(0),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3))) {
case 0: {
_replymessage(_id,_msg);
 break; }
case 1: {
_replaymessageok(_id,_getmessagetext(_id));
 break; }
case 2: {
_replayanswerlist(_id);
 break; }
case 3: {
_replayanswerlist(_id);
 break; }
}
;
 };
return "";
}
/**
 * Sends "OK", a blank line, a dash rule, then the quoted text back to the message's device id.
 * Pictures from the image list are attached when that list has been initialized.
 */
public String  _replaymessageok(String _id,String _msg) throws Exception{
String _lsokmessage = "";
_lsokmessage = "OK\n\n"+"------------------------------\n"+_msg;
List _piclist = null;
_piclist = new List();
_piclist.Initialize();
if (actmoimagelist._piclist.IsInitialized()) { 
_piclist = actmoimagelist._piclist;};
_sendmessage(database._getdeviceid(getActivityBA(),_id),_lsokmessage,"","","ActMessage","reply",_id,_piclist);
return "";
}
/**
 * Fills the new-message screen's static fields before starting it, because the screen reads them
 * when it opens.
 */
public String  _replymessage(String _id,String _msg) throws Exception{
newmessage._sreceiver = database._getdeviceid(getActivityBA(),_id);
newmessage._receiverdeviceid = database._getvehicleidbydeviceid(getActivityBA(),newmessage._sreceiver);
newmessage._sendertype = database._getsendertypeformessage(getActivityBA(),_id);
// With no device id, the sender id becomes the receiver and the selected portal user.
// _receiverdeviceid was already looked up from the empty value and is not recomputed.
if ((newmessage._sreceiver).equals("")) { 
newmessage._sreceiver = database._getsenderidformessage(getActivityBA(),_id);
newmessage._selectedportaluserid = newmessage._sreceiver;
 };
// Prefills the editor with two blank lines above a dash rule and the quoted original.
newmessage._messagetext = "\n\n"+"------------------------------\n"+_msg;
newmessage._isrepley = true;
Common.StartActivity(ba,(Object)(newmessage.getObject()));
return "";
}
/**
 * The logger call returns the GUID that _insertmessage stores in column "d", so logging must come
 * first.
 */
public String  _sendmessage(String _devicename,String _msg,String _receiver,String _mustconfirm,String _senderclass,String _senderclasselement,String _senderuser,List _medialist) throws Exception{
if ((_msg).length()>0) { 
String _sguid = "";
_sguid = logger._logmessage(getActivityBA(),_msg,_devicename,_mustconfirm,_senderclasselement,_senderuser,_medialist.getSize(),_receiver);
_insertmessage(_devicename,_msg,_receiver,_mustconfirm,_senderclass,_senderclasselement,_senderuser,_medialist,_sguid);
// Clears must_reply for actmessage._selectedmessageid, the message open on that screen, not for
// any id passed here.
if (actmessage._msgmustreply) { 
String _ls = "";
_ls = "UPDATE DBMessage SET must_reply = 0 WHERE id = ?";
database._mysql.ExecNonQuery2(_ls,Common.ArrayToList(new Object[]{actmessage._selectedmessageid}));
 };
 }else {
Common.MsgboxAsync(BA.ObjectToCharSequence("Nachrichtentext fehlt!"),BA.ObjectToCharSequence(buildconfig._dialoglabel),ba);
 };
return "";
}
/**
 * Expects "id" and a "list" of one-entry maps. Each map becomes a row (listid, key, value), e.g.
 * {"1": Yes} gives (id, "1", Yes). An empty list leaves any stored answers untouched.
 */
public String  _setanswerlist(Map _vals) throws Exception{
List _list = null;
_list = (List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List)(_vals.Get((Object)("list"))));
if (_list.getSize()>0) { 
String _q = "";
_q = "SELECT count(*) FROM DBAnswerList WHERE listid = ?";
// Removes earlier answers for this list so that a repeated import does not duplicate rows.
if ((int)(Double.parseDouble(database._mysql.ExecQuerySingleResult2(_q,new String[]{BA.ObjectToString(_vals.Get((Object)("id")))})))>0) { 
_q = "DELETE FROM DBAnswerList WHERE listid = ?";
database._mysql.ExecNonQuery2(_q,Common.ArrayToList(new Object[]{BA.ObjectToString(_vals.Get((Object)("id")))}));
 };
final int _limit = _list.getSize()- 1;
for (int _i = 0; _i <= _limit; _i++) {
Map _vaw = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_list.Get(_i)));
if (_vaw.getSize()>0) { 
// Only the first entry of each map is stored; empty maps are skipped.
database._mysql.ExecNonQuery2("INSERT INTO DBAnswerList VALUES (?, ?, ?)",Common.ArrayToList(new Object[]{_vals.Get((Object)("id")),_vaw.GetKeyAt((int) (0)),_vaw.GetValueAt((int) (0))}));
 };
 }
 };
return "";
}
/**
 * Imports each message under the "message" key once, sets up its answers and refreshes the
 * screens. A failure anywhere stops the batch and skips the message-service start, but the unread
 * check below still runs.
 */
public String  _setincomingmessages(Map _vmessage) throws Exception{
try {
List _list = null;
_list = (List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List)(_vmessage.Get((Object)("message"))));
List _listofmaps = null;
_listofmaps = new List();
_listofmaps.Initialize();
final int _limit = _list.getSize()- 1;
for (int _i = 0; _i <= _limit; _i++) {
Map _vweb = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_list.Get(_i)));
// The list is cleared each time, so each insert writes only the current message.
_listofmaps.Clear();
Map _vdb = new Map();
_vdb.Initialize();
_vdb.Clear();
String _q = "";
_q = "SELECT id FROM DBMessage WHERE id = ?";
String _smessage = "";
_smessage = database._mysql.ExecQuerySingleResult2(_q,new String[]{BA.ObjectToString(_vweb.Get((Object)("id")))});
// messages already stored are skipped
if (_smessage != null) { 
continue;
 };
// Type "3" keeps listid 0, and types "7" and "8" take listid from "list_id". Every other type
// chooses device and user_id by build configuration.
switch (BA.switchObjectToInt(_vweb.Get((Object)("type")),"3","7","8")) {
case 0: {
_vdb.Put((Object)("id"),_vweb.Get((Object)("id")));
_vdb.Put((Object)("m"),_vweb.Get((Object)("msg")));
_vdb.Put((Object)("s"),_vweb.Get((Object)("sender")));
_vdb.Put((Object)("d"),_vweb.Get((Object)("datetime")));
_vdb.Put((Object)("t"),_vweb.Get((Object)("type")));
_vdb.Put((Object)("read"),(Object)(0));
_vdb.Put((Object)("answered"),(Object)(0));
_vdb.Put((Object)("listid"),(Object)(0));
_vdb.Put((Object)("device"),_vweb.Get((Object)("device")));
_vdb.Put((Object)("locked"),(Object)(0));
_vdb.Put((Object)("sender_type"),_vweb.Get((Object)("sender_type")));
_vdb.Put((Object)("msg_type"),_vweb.Get((Object)("msgtype")));
_vdb.Put((Object)("must_confirm"),_vweb.Get((Object)("mustConfirm")));
_vdb.Put((Object)("must_reply"),_vweb.Get((Object)("mustReply")));
_listofmaps.Add((Object)(_vdb.getObject()));
dbutils._insertmaps(getActivityBA(),database._mysql,"DBMessage",_listofmaps,false,false);
 break; }
case 1: 
case 2: {
_vdb.Put((Object)("id"),_vweb.Get((Object)("id")));
_vdb.Put((Object)("m"),_vweb.Get((Object)("msg")));
_vdb.Put((Object)("s"),_vweb.Get((Object)("sender")));
_vdb.Put((Object)("d"),_vweb.Get((Object)("datetime")));
_vdb.Put((Object)("t"),_vweb.Get((Object)("type")));
_vdb.Put((Object)("read"),(Object)(0));
_vdb.Put((Object)("answered"),(Object)(0));
_vdb.Put((Object)("listid"),_vweb.Get((Object)("list_id")));
_vdb.Put((Object)("device"),_vweb.Get((Object)("device")));
_vdb.Put((Object)("locked"),(Object)(0));
_vdb.Put((Object)("sender_type"),_vweb.Get((Object)("sender_type")));
_vdb.Put((Object)("msg_type"),_vweb.Get((Object)("msgtype")));
_vdb.Put((Object)("must_confirm"),_vweb.Get((Object)("mustConfirm")));
_vdb.Put((Object)("must_reply"),_vweb.Get((Object)("mustReply")));
_listofmaps.Add((Object)(_vdb.getObject()));
dbutils._insertmaps(getActivityBA(),database._mysql,"DBMessage",_listofmaps,false,false);
 break; }
// MLM builds store sender_id as both device and user_id. Other builds copy device and user_id from
// the server map.
default: {
_vdb.Put((Object)("id"),_vweb.Get((Object)("id")));
_vdb.Put((Object)("m"),_vweb.Get((Object)("msg")));
_vdb.Put((Object)("s"),_vweb.Get((Object)("sender")));
_vdb.Put((Object)("d"),_vweb.Get((Object)("datetime")));
_vdb.Put((Object)("t"),_vweb.Get((Object)("type")));
_vdb.Put((Object)("read"),(Object)(0));
_vdb.Put((Object)("answered"),(Object)(0));
_vdb.Put((Object)("listid"),(Object)(0));
if (buildconfig._currentbuildconfiguration==buildconfig._buildconfiguration.MLM) { 
_vdb.Put((Object)("device"),_vweb.Get((Object)("sender_id")));
_vdb.Put((Object)("user_id"),_vweb.Get((Object)("sender_id")));
 }else {
_vdb.Put((Object)("device"),_vweb.Get((Object)("device")));
_vdb.Put((Object)("user_id"),_vweb.Get((Object)("user_id")));
 };
_vdb.Put((Object)("locked"),(Object)(0));
_vdb.Put((Object)("sender_type"),_vweb.Get((Object)("sender_type")));
_vdb.Put((Object)("msg_type"),_vweb.Get((Object)("msgtype")));
_vdb.Put((Object)("must_confirm"),_vweb.Get((Object)("mustConfirm")));
_vdb.Put((Object)("must_reply"),_vweb.Get((Object)("mustReply")));
_listofmaps.Add((Object)(_vdb.getObject()));
dbutils._insertmaps(getActivityBA(),database._mysql,"DBMessage",_listofmaps,false,false);
 break; }
}
;
// Answer lists are built only outside MLM. Msgtype "3" uses the list sent by the server, keyed by
// the message's own id.
if (buildconfig._currentbuildconfiguration!=buildconfig._buildconfiguration.MLM) { 
switch (BA.switchObjectToInt(_vweb.Get((Object)("msgtype")),"2","3")) {
case 0: {
// yes/no question: build the answer list locally
Map _vml = new Map();
Map _vline = new Map();
List _answers = null;
_answers = new List();
_answers.Initialize();
_vline.Initialize();
_vml.Initialize();
_vline.Put((Object)("1"),(Object)(backgroundservice._trans._gettext("Question_Yes")));
_answers.Add((Object)(_vline.getObject()));
Map _vline1 = new Map();
_vline1.Initialize();
_vline1.Put((Object)("2"),(Object)(backgroundservice._trans._gettext("Question_No")));
_answers.Add((Object)(_vline1.getObject()));
_vml.Put((Object)("id"),_vweb.Get((Object)("id")));
_vml.Put((Object)("list"),(Object)(_answers.getObject()));
_setanswerlist(_vml);
 break; }
case 1: {
if (_vweb.Get((Object)("list"))!= null) { 
_setanswerlist(_vweb);
 };
 break; }
}
;
 };
// Types 1, 3 and 7 refresh the info center and the message list. Types 2 and 8 mark the message
// for main to show and refresh only the info center. Any other type refreshes nothing.
switch (BA.switchObjectToInt(_vweb.Get((Object)("type")),"1","3","7","2","8")) {
case 0: 
case 1: 
case 2: {
Common.CallSubNew(ba,(Object)(main.getObject()),"RefreshInfocenter");
Common.CallSubNew(ba,(Object)(messages.getObject()),"ShowMessageList");
 break; }
case 3: 
case 4: {
main._messageidtoshow = BA.ObjectToString(_vweb.Get((Object)("id")));
Common.CallSubNew(ba,(Object)(main.getObject()),"RefreshInfocenter");
 break; }
}
;
 }
Common.StartService(ba,(Object)(messageservice.getObject()));
}catch (Exception e90) {
		// Stores the exception on the BA and logs a critical entry instead of rethrowing.
		ba.setLastException(e90);debuger._debugcritical(getActivityBA(),"CMessage","SetIncomingMessages");};
// Starts the notification service whenever any unread row exists, including rows from earlier
// imports.
if (_getunreadmessagecount()>0) { 
Common.StartService(ba,(Object)(servicenotify.getObject()));
 };
return "";
}
/**
 * Marks the message read and logs it only when it is unread and its type is neither 7 nor 8, so
 * rows of those types stay unread here.
 */
public String  _setmessageread(String _id) throws Exception{
SQL.CursorWrapper _cw = null;
_cw = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),database._mysql.ExecQuery2("SELECT * FROM DBMessage WHERE id = ?",new String[]{_id}));
final int _limit = _cw.getRowCount()- 1;
for (int _i = 0; _i <= _limit; _i++) {
_cw.setPosition(_i);
if ((_cw.GetString("read")).equals(BA.NumberToString(0)) && (!(_cw.GetString("t")).equals(BA.NumberToString(7)) && !(_cw.GetString("t")).equals(BA.NumberToString(8)))) { 
database._setmessageisread(getActivityBA(),_cw.GetString("id"));
logger._logmessageread(getActivityBA(),_cw.GetString("id"));
 };
 }
_cw.Close();
return "";
}
/**
 * Records the sender and then reports every sub as not found here.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Has an empty body and is never called in this class.
 */
public void _activity_permissionresult(String _permission, boolean _result) throws Exception {}
}
