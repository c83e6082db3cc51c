/*
 * Reads and writes the local user table "DBUser" through the shared connection database._mysql.
 * Reads cover searching users who have usermessage = 1, with optional paging, checking whether any
 * such user exists, and looking up a display name by userid. _insertsocketdata writes incoming
 * user lists inside a transaction; when the data comes in numbered parts, part 1 first empties the
 * table and resets the "user_part" config value. _initialize must run before the table name is
 * set, because _tableuser is assigned in _class_globals.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cuser extends B4AClass.ImplB4AClass implements BA.SubDelegator{

/**
 * Shared by all instances; the first instance to initialize fills it from this class's methods.
 */
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

/**
 * Builds the BA context once per instance, then runs _class_globals by reflection in shell mode
 * and otherwise through the "class_globals" event, which sets the table name used by every query.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.mo.mam.cuser");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", com.mo.mam.cuser.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
	public boolean _debugon = false;
	/**
	 * Name of the table used in every query. It is joined into the SQL text rather than bound as a
	 * parameter, so it has to stay a fixed, valid table name.
	 */
	public String _tableuser = "";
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
public String  _class_globals() throws Exception{
_debugon = false;
_tableuser = "DBUser";
return "";
}
/**
 * Returns a list with one map per matching row and an empty list when no row matches. The search
 * text has to be non-null, since its length is read.
 */
public anywheresoftware.b4a.objects.collections.List  _getuserlistformessage(String _suchstr,int _page,int _page_size) throws Exception{
String _sql = "";
String[] _args = new String[0];
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.collections.Map _temp = null;
anywheresoftware.b4a.objects.collections.List _result = null;
int _col = 0;
int _row = 0;
String _pagecondition = "";
_sql = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_temp = new anywheresoftware.b4a.objects.collections.Map();
_result = new anywheresoftware.b4a.objects.collections.List();
_col = 0;
_row = 0;
_pagecondition = "";
// A negative page disables paging
if (_page>-1) { 
_pagecondition = " LIMIT "+BA.NumberToString(_page)+","+BA.NumberToString(_page_size);
 };
// A non-empty search text matches anywhere in the first or last name; for example "mei" binds
// "%mei%" to both placeholders. An empty search text leaves _args as an empty array, to match a
// query that has no placeholders.
if (_suchstr.length()>0) { 
_sql = "SELECT * FROM "+_tableuser+" WHERE (firstname LIKE ? OR lastname LIKE ?) AND usermessage = 1"+_pagecondition;
_args = new String[] {"%"+_suchstr+"%","%"+_suchstr+"%"};
 }else {
_sql = "SELECT * FROM "+_tableuser+" WHERE usermessage = 1"+_pagecondition;
 };
_result.Initialize();
_cur.setObject((android.database.Cursor)(database._mysql.ExecQuery2(_sql,_args)));
// With no rows, the loops are skipped and the freshly initialized empty list is returned.
if (_cur.getRowCount()>0) { 
{
final int step22 = 1;
final int limit22 = (int) (_cur.getRowCount()-1);
_row = (int) (0) ;
for (;_row <= limit22 ;_row = _row + step22 ) {
_cur.setPosition(_row);
// Re-initialized for each row before it is filled and added.
_temp.Initialize();
// Each row becomes a map of column name to value
{
final int step24 = 1;
final int limit24 = (int) (_cur.getColumnCount()-1);
_col = (int) (0) ;
for (;_col <= limit24 ;_col = _col + step24 ) {
// GetString2 reads every column as text, so callers receive string values and not numbers.
_temp.Put((Object)(_cur.GetColumnName(_col)),(Object)(_cur.GetString2(_col)));
 }
};
_result.Add(_temp.getObject());
 }
};
 };
return _result;
}
/**
 * True if at least one user has usermessage = 1. The COUNT comes back as text and is parsed as a
 * double and then an int, so "3" gives true and "0" gives false.
 */
public boolean  _getuserlistformessageenabled() throws Exception{
String _sql = "";
_sql = "";
_sql = "SELECT COUNT(userid) FROM "+_tableuser+" WHERE usermessage = 1";
return (int)(Double.parseDouble(database._mysql.ExecQuerySingleResult(_sql)))!=0;
}
public String  _getusernameforid(String _userid) throws Exception{
String _sql = "";
_sql = "";
// Lastname comes first, then a space, then firstname: lastname "X" and firstname "Y" give "X Y".
// In SQLite, || gives NULL if either part is NULL.
_sql = "SELECT (lastname || ' ' || firstname) AS username FROM "+_tableuser+" WHERE userid = ?";
return database._mysql.ExecQuerySingleResult2(_sql,new String[] {String.valueOf(_userid)});
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
/**
 * Expects the user list under the key "user". If that list is empty, no transaction starts and
 * nothing is written or logged.
 */
public String  _insertsocketdata(anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
boolean _last = false;
int _part = 0;
anywheresoftware.b4a.objects.collections.List _tosave = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
_list = new anywheresoftware.b4a.objects.collections.List();
_list.setObject((java.util.List)(_data.Get((Object)("user"))));
if (_list.getSize()>0) { 
_dbutils._starttransaction(getActivityBA(),database._mysql,"CUser->InsertSocketData");
_last = false;
_part = 0;
// Data may arrive in parts; the first part clears the user table
if (_data.ContainsKey((Object)("part"))) { 
_part = (int) (BA.ObjectToNumber(_data.Get((Object)("part"))));
_last = BA.ObjectToBoolean(_data.Get((Object)("last")));
// Only part 1 empties the table and resets "user_part", so later parts of the same transfer add to
// what part 1 wrote.
if (_part==1) { 
database._deleteusertable(getActivityBA());
config._setconfigvalue(getActivityBA(),"user_part","");
 };
 };
_tosave = new anywheresoftware.b4a.objects.collections.List();
_tosave.Initialize();
{
final int step9 = 1;
final int limit9 = (int) (_list.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
// Only userid, firstname, lastname and usermessage are copied from each incoming item; any other
// keys are dropped before the insert.
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((java.util.Map)(_list.Get(_i)));
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.Put((Object)("userid"),_item.Get((Object)("userid")));
_map.Put((Object)("firstname"),_item.Get((Object)("firstname")));
_map.Put((Object)("lastname"),_item.Get((Object)("lastname")));
_map.Put((Object)("usermessage"),_item.Get((Object)("usermessage")));
_tosave.Add((Object)(_map.getObject()));
 }
};
// Every row goes in with one call, inside the transaction opened above and closed on the next line
// under the same label.
_dbutils._insertmaps(getActivityBA(),database._mysql,_tableuser,_tosave,__c.False,__c.True);
_dbutils._endtransaction(getActivityBA(),database._mysql,"CUser->InsertSocketData");
// Part progress is logged in every build configuration except MLM, with the part number and the
// last flag read above (0 and false when no part data came in).
if (_buildconfig._currentbuildconfiguration!=_buildconfig._buildconfiguration.MLM) { 
_logger._logpartrequest(getActivityBA(),_part,"user_part",_last);
 };
 };
return "";
}
/**
 * Stores the sender and always reports SubNotFound, so subs are found through the reflected table
 * and not here.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
