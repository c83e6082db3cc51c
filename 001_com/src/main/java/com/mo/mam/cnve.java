/*
 * Stores NVE numbers per stop and direction in the SQLite table DBNve and reports on them, using
 * the static connection database._mysql. _addnvenumbertodb, _setnvevalue and the two delete
 * methods write to the table. The read methods return counts, a single state, lists of one-entry
 * maps from NVE to an actnve nvestruct, or a map rendered as text. For multi-stop work,
 * DBStopMultiSelect is read for the active stop and direction, and _getquery turns the selected
 * stop ids into an OR filter. Every text argument placed in SQL goes through sqlText, and
 * _initialize must run first so that _class_globals sets the table names and type constants.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * B4A class object: each instance gets its own BA through innerInitialize and shares the static
 * sub table with every other instance.
 */
public class cnve extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Cache of this class's sub methods. loadHtSubs fills it for the first instance, and each
     * later BA receives it, so the reflection scan happens once per process.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA if needed, then runs class_globals, which resets the table names, the type
     * constants and _nvelist.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // ba stays set after the first call, so a repeated _initialize reuses the BA but still
        // resets the globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.cnve");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked reflectively on this instance; otherwise it is
        // raised as the class_globals event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.mo.mam.cnve.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Table names set by _class_globals; _initialize assigns _tabelnve again after innerInitialize
 * returns.
 */
public String _tabelnve = "";
public String _tabelsupp = "";
/**
 * Codes stored in the type column: 0 for deliver and 1 for pickup.
 */
public int _type_deliver = 0;
public int _type_pickup = 0;
/**
 * Shared result list. _getnvelist and _getnvewhitoutstatelist each replace it with a new list and
 * return that object, so a list returned earlier is left unchanged by later calls.
 */
public anywheresoftware.b4a.objects.collections.List _nvelist = null;
/**
 * References to the app's other modules; among them only _dbutils is used by the methods shown
 * here.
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

public cnve() {
}
// Doubles single quotes so the value can be placed inside an SQL string literal.
private static String sqlText(String value) {
// String.valueOf turns a null argument into the text null instead of throwing. For example, O'Neil
// becomes O''Neil, so the quote cannot end the literal early.
return String.valueOf(value).replace("'", "''");
}
/**
 * Records one scanned NVE for a stop, direction and position, with the state and dt strings stored
 * exactly as given.
 */
public String  _addnvenumbertodb(String _stop_id,String _direction,String _nve,String _dt,String _state,String _posid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _rec = null;
_rec = new anywheresoftware.b4a.objects.collections.Map();
_rec.Initialize();
_rec.Put((Object)("stop_id"),(Object)(_stop_id));
_rec.Put((Object)("direction"),(Object)(_direction));
_rec.Put((Object)("nve"),(Object)(_nve));
_rec.Put((Object)("dt"),(Object)(_dt));
_rec.Put((Object)("state"),(Object)(_state));
// The type comes from _type_pickup, not from a parameter, so every NVE added here is stored with
// type 1.
_rec.Put((Object)("type"),(Object)(_type_pickup));
_rec.Put((Object)("posid"),(Object)(_posid));
// Insert a new record, or update the existing one for this stop/direction/nve
if (_getnvestateexist(_nve,_stop_id,_direction).length()==0) { 
// The column list names the same seven keys put into _rec above.
_dbutils._insertmap(getActivityBA(),_tabelnve,new String[]{"stop_id","direction","nve","dt","state","type","posid"},_rec,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }else {
_dbutils._updatemap(getActivityBA(),_tabelnve,_rec,"",anywheresoftware.b4a.keywords.Common.False);
 };
if (true) return "";
return "";
}
/**
 * Counts the NVEs of the active stop that still have no state. The active stop id comes from
 * database and its direction from cstops, and the presence of DBStopMultiSelect rows decides which
 * of the two counting paths below is used.
 */
public int  _checkscancomplit() throws Exception{
anywheresoftware.b4a.objects.collections.List _nvelist = null;
anywheresoftware.b4a.objects.collections.List _keylist = null;
// A fresh cstops helper is created and initialized only to read the active stop's direction.
com.mo.mam.cstops _cstops = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
String _sql = "";
String _qry = "";
_nvelist = new anywheresoftware.b4a.objects.collections.List();
_keylist = new anywheresoftware.b4a.objects.collections.List();
_cstops = new com.mo.mam.cstops();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cstops._initialize(ba);
// Looks for rows that bind other stops to the active stop and direction.
_sql = "SELECT * FROM "+" DBStopMultiSelect WHERE stop_id = "+"'"+sqlText(database._getactivestopid(getActivityBA()))+"'"+" AND direction = "+"'"+sqlText(_cstops._getactivestopdirection(database._mysql))+"'";
_cur.setObject((android.database.Cursor)(database._mysql.ExecQuery(_sql)));
// With multi-selected stops, count the NVEs without state over all selected stops
if (_cur.getRowCount()>0) { 
// The key list holds the selected_stop_id values plus the active stop itself. With type 0 and
// multiselect true, the list query matches on those stop ids alone, ignoring direction and type.
_keylist.Initialize();
{
final int step13 = 1;
final int limit13 = (int) (_cur.getRowCount()-1);
// Moves the cursor row by row and collects each selected_stop_id.
for (_i = (int) (0) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13)) ) {
_cur.setPosition(_i);
_keylist.Add((Object)(_cur.GetString("selected_stop_id")));
 }
};
_keylist.Add((Object)(database._getactivestopid(getActivityBA())));
// The result is the size of the returned list, not a SQL count. In the multi-select branch the
// query ignores the stop id and direction arguments and filters only by the ids in _keylist.
_nvelist = _getnvewhitoutstatelist(database._getactivestopid(getActivityBA()),_cstops._getactivestopdirection(database._mysql),(int) (0),"",anywheresoftware.b4a.keywords.Common.True,_keylist);
 } else {
// Single-stop path: counts rows for the stop id only, across every direction and type, and treats
// NULL, empty and the text null as having no state.
_qry = "SELECT count(*) FROM "+_tabelnve+" WHERE stop_id = "+"'"+sqlText(database._getactivestopid(getActivityBA()))+"'"+" AND (state IS NULL OR state = '' OR state = 'null')";
// ExecQuerySingleResult returns the count as text, so "3" is parsed to 3.0 and then cast to 3.
if (true) return (int)(Double.parseDouble(database._mysql.ExecQuerySingleResult(_qry)));
 };
if (true) return _nvelist.getSize();
return 0;
}
/**
 * Sets the table names, deliver 0 and pickup 1, and a new but uninitialized _nvelist; it runs from
 * innerInitialize.
 */
public String  _class_globals() throws Exception{
_tabelnve = "DBNve";
_tabelsupp = "DBStopSupp";
_type_deliver = (int) (0);
_type_pickup = (int) (1);
_nvelist = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Removes every NVE of one stop, direction and type; the type is compared as quoted text, for
 * example type = '1'.
 */
public String  _deleteallcapturednvenumbers(String _stop_id,String _direction,String _type) throws Exception{
String _qry = "";
_qry = "";
_qry = "DELETE FROM "+_tabelnve+" WHERE stop_id = "+"'"+sqlText(_stop_id)+"'"+" AND direction = "+"'"+sqlText(_direction)+"'"+" AND type = "+"'"+sqlText(_type)+"'";
database._mysql.ExecNonQuery(_qry);
return "";
}
/**
 * Deletes by NVE alone, so the number is removed from every stop, direction and type in which it
 * was recorded.
 */
public String  _deletenvefromdb(String _nve) throws Exception{
String _qry = "";
_qry = "";
_qry = "DELETE FROM "+_tabelnve+" WHERE nve = '"+sqlText(_nve)+"'";
database._mysql.ExecNonQuery(_qry);
return "";
}
/**
 * Counts the NVEs for one stop, direction and type; the int type is turned into text and quoted,
 * so type 0 gives type = '0'.
 */
public int  _gennvestopcount(String _stop_id,String _direction,int _type) throws Exception{
String _strsql = "";
_strsql = "SELECT count(*) FROM "+_tabelnve+" WHERE stop_id = "+"'"+sqlText(_stop_id)+"'"+" AND direction = "+"'"+sqlText(_direction)+"'"+" AND type = "+"'"+BA.NumberToString(_type)+"'";
if (true) return (int)(Double.parseDouble(database._mysql.ExecQuerySingleResult(_strsql)));
return 0;
}
/**
 * Reads defaultvalue from DBStopSupp for a shortname; a null result, from no row or a null column,
 * is returned as an empty string.
 */
public String  _getdefaultvalue(String _shortname) throws Exception{
String _strsql = "";
String _tmp = "";
_strsql = "SELECT defaultvalue FROM "+_tabelsupp+" WHERE shortname = "+"'"+sqlText(_shortname)+"'";
_tmp = "";
_tmp = database._mysql.ExecQuerySingleResult(_strsql);
if (_tmp== null) { 
_tmp = "";};
if (true) return _tmp;
return "";
}
/**
 * Counts rows with this NVE across all stops, directions and types, so any result above zero means
 * it was captured somewhere.
 */
public int  _getnveexist(String _nve) throws Exception{
String _str = "";
_str = "SELECT count(*) FROM "+_tabelnve+" WHERE nve = '"+sqlText(_nve)+"'";
if (true) return (int)(Double.parseDouble(database._mysql.ExecQuerySingleResult(_str)));
return 0;
}
/**
 * Finds which stop and direction an NVE belongs to. Only stopid and dir are filled, from the first
 * row; nve keeps its Initialize default, and with no match the freshly initialized struct is
 * returned instead of null.
 */
public com.mo.mam.actnve._nvestruct  _getnvefromcode(String _nve) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
com.mo.mam.actnve._nvestruct _nvetmp = null;
String _qry = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_nvetmp = new com.mo.mam.actnve._nvestruct();
_nvetmp.Initialize();
_qry = "SELECT * FROM "+_tabelnve+" WHERE nve = '"+sqlText(_nve)+"'";
_cur.setObject((android.database.Cursor)(database._mysql.ExecQuery(_qry)));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_nvetmp.stopid = _cur.GetString("stop_id");
_nvetmp.dir = _cur.GetString("direction");
 };
if (true) return _nvetmp;
return null;
}
/**
 * Type 0 with multiselect filters only by the stop ids in _multiselectlist. Type 0 without
 * multiselect, and type 1, filter by stop, direction and type, and type 1 also narrows by posid
 * when one is given. Any other type leaves the query text empty.
 */
public anywheresoftware.b4a.objects.collections.List  _getnvelist(String _stop_id,String _direction,int _type,String _posid,boolean _multiselect,anywheresoftware.b4a.objects.collections.List _multiselectlist) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _qry = "";
anywheresoftware.b4a.objects.collections.Map _rec = null;
com.mo.mam.actnve._nvestruct _nvetmp = null;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_nvelist = new anywheresoftware.b4a.objects.collections.List();
_nvelist.Initialize();
_qry = "";
switch (_type) {
case 0: {
if (_multiselect) { 
// The bare OR chain from _getquery needs no parentheses here because no AND condition follows it.
_qry = "SELECT * FROM "+_tabelnve+" WHERE "+_getquery(_multiselectlist);
 }else {
_qry = "SELECT * FROM "+_tabelnve+" WHERE stop_id = '"+sqlText(_stop_id)+"'"+" AND direction = '"+sqlText(_direction)+"'"+" AND type = "+BA.NumberToString(_type);
 };
 break; }
case 1: {
// For example, posid "12" adds AND posid ='12', while an empty posid returns all type 1 NVEs of
// the stop and direction.
if (_posid.length()>0) { 
_qry = "SELECT * FROM "+_tabelnve+" WHERE stop_id = '"+sqlText(_stop_id)+"'"+" AND direction = '"+sqlText(_direction)+"'"+" AND type = "+BA.NumberToString(_type)+" AND posid ='"+sqlText(_posid)+"'";
 }else {
_qry = "SELECT * FROM "+_tabelnve+" WHERE stop_id = '"+sqlText(_stop_id)+"'"+" AND direction = '"+sqlText(_direction)+"'"+" AND type = "+BA.NumberToString(_type);
 };
 break; }
default: {
_qry = "";
 break; }
}
;
_cur.setObject((android.database.Cursor)(database._mysql.ExecQuery(_qry)));
// Each list entry is a map of nve -> nvestruct
if (_cur.getRowCount()>0) { 
{
final int step38 = 1;
final int limit38 = (int) (_cur.getRowCount()-1);
// Each row gets a new map and a new struct, so list entries never share an object.
for (int _i = (int) (0) ; (step38 > 0 && _i <= limit38) || (step38 < 0 && _i >= limit38); _i = ((int)(0 + _i + step38)) ) {
_cur.setPosition(_i);
_rec = new anywheresoftware.b4a.objects.collections.Map();
_rec.Initialize();
_nvetmp = new com.mo.mam.actnve._nvestruct();
_nvetmp.Initialize();
_nvetmp.nve = _cur.GetString("nve");
_nvetmp.stopid = _cur.GetString("stop_id");
_nvetmp.dir = _cur.GetString("direction");
_rec.Put((Object)(_cur.GetString("nve")),(Object)(_nvetmp));
_nvelist.Add(_rec.getObject());
 }
};
 };
// The close follows the row check, so the cursor is closed whether or not rows were found.
_cur.Close();
if (true) return _nvelist;
return null;
}
/**
 * Returns the stop ids that form the current selection: each selected_stop_id bound to the active
 * stop and direction in DBStopMultiSelect, followed by the active stop id. For example, rows A and
 * B for active stop S give [A, B, S], and with no rows the list is just [S].
 */
public anywheresoftware.b4a.objects.collections.List  _getnvemultistopselectlist() throws Exception{
anywheresoftware.b4a.objects.collections.List _retlist = null;
anywheresoftware.b4a.objects.collections.List _keylist = null;
com.mo.mam.cstops _cstops = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _sql = "";
int _i = 0;
_retlist = new anywheresoftware.b4a.objects.collections.List();
_keylist = new anywheresoftware.b4a.objects.collections.List();
// As in _checkscancomplit, a new cstops is set up only to read the active direction.
_cstops = new com.mo.mam.cstops();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cstops._initialize(ba);
_keylist.Initialize();
_sql = "SELECT * FROM "+" DBStopMultiSelect WHERE stop_id = "+"'"+sqlText(database._getactivestopid(getActivityBA()))+"'"+" AND direction = "+"'"+sqlText(_cstops._getactivestopdirection(database._mysql))+"'";
_cur.setObject((android.database.Cursor)(database._mysql.ExecQuery(_sql)));
_retlist.Initialize();
if (_cur.getRowCount()>0) { 
{
final int step10 = 1;
final int limit10 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
_cur.setPosition(_i);
_retlist.Add((Object)(_cur.GetString("selected_stop_id")));
 }
};
 };
// The active stop itself is always part of the selection
_retlist.Add((Object)(database._getactivestopid(getActivityBA())));
if (true) return _retlist;
return null;
}
/**
 * Returns the state of the row matching NVE, stop and direction. ExecQuerySingleResult gives null
 * both for no row and for a null state, and both become an empty string; with several matching
 * rows, the first one returned decides.
 */
public String  _getnvestateexist(String _nve,String _stop_id,String _direction) throws Exception{
String _str = "";
String _tmp = "";
_str = "SELECT state FROM "+_tabelnve+" WHERE stop_id = '"+sqlText(_stop_id)+"'"+" AND direction = '"+sqlText(_direction)+"'"+" AND nve = '"+sqlText(_nve)+"'";
_tmp = database._mysql.ExecQuerySingleResult(_str);
if (_tmp== null) { 
_tmp = "";};
if (true) return _tmp;
return "";
}
/**
 * Collects every NVE of a stop and direction into a map keyed by NVE, each value a map of stop_id,
 * direction, nve, dt and type. The method returns the map's text form through ObjectToString, not
 * the map itself. Type is not filtered, so rows sharing an NVE, such as one pickup and one deliver
 * row, leave only the last row read.
 */
public String  _getnvestopmap(String _stop_id,String _direction) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.collections.Map _rec = null;
String _strsql = "";
anywheresoftware.b4a.objects.collections.Map _retmap = null;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rec = new anywheresoftware.b4a.objects.collections.Map();
_strsql = "SELECT * FROM "+_tabelnve+" WHERE stop_id = '"+sqlText(_stop_id)+"'"+" AND direction = '"+sqlText(_direction)+"'";
_retmap = new anywheresoftware.b4a.objects.collections.Map();
_retmap.Initialize();
_cur.setObject((android.database.Cursor)(database._mysql.ExecQuery(_strsql)));
if (_cur.getRowCount()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_cur.getRowCount()-1);
for (int _i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_cur.setPosition(_i);
// A fresh inner map for every row
_rec.Initialize();
_rec.Put((Object)("stop_id"),(Object)(_cur.GetString("stop_id")));
_rec.Put((Object)("direction"),(Object)(_cur.GetString("direction")));
_rec.Put((Object)("nve"),(Object)(_cur.GetString("nve")));
_rec.Put((Object)("dt"),(Object)(_cur.GetString("dt")));
_rec.Put((Object)("type"),(Object)(_cur.GetString("type")));
_retmap.Put((Object)(_cur.GetString("nve")),(Object)(_rec.getObject()));
 }
};
 };
_cur.Close();
if (true) return BA.ObjectToString(_retmap);
return "";
}
/**
 * Builds the same query shapes as _getnvelist, but the type 0 branches keep only rows whose state
 * is NULL or empty; the type 1 branches carry no state condition. _checkscancomplit counts its
 * result.
 */
public anywheresoftware.b4a.objects.collections.List  _getnvewhitoutstatelist(String _stop_id,String _direction,int _type,String _posid,boolean _multiselect,anywheresoftware.b4a.objects.collections.List _multiselectlist) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _qry = "";
anywheresoftware.b4a.objects.collections.Map _rec = null;
com.mo.mam.actnve._nvestruct _nvetmp = null;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_nvelist = new anywheresoftware.b4a.objects.collections.List();
_nvelist.Initialize();
_qry = "";
switch (_type) {
case 0: {
if (_multiselect) { 
// The OR chain sits in parentheses because AND binds tighter than OR: for stops A and B without
// them, the state filter would apply to B only.
_qry = "SELECT * FROM "+_tabelnve+" WHERE ("+_getquery(_multiselectlist)+") AND (state IS NULL OR state = '')";
 }else {
_qry = "SELECT * FROM "+_tabelnve+" WHERE stop_id = '"+sqlText(_stop_id)+"'"+" AND direction = '"+sqlText(_direction)+"'"+" AND type = "+BA.NumberToString(_type)+" AND (state IS NULL OR state = '')";
 };
 break; }
case 1: {
if (_posid.length()>0) { 
_qry = "SELECT * FROM "+_tabelnve+" WHERE stop_id = '"+sqlText(_stop_id)+"'"+" AND direction = '"+sqlText(_direction)+"'"+" AND type = "+BA.NumberToString(_type)+" AND posid ='"+sqlText(_posid)+"'";
 }else {
_qry = "SELECT * FROM "+_tabelnve+" WHERE stop_id = '"+sqlText(_stop_id)+"'"+" AND direction = '"+sqlText(_direction)+"'"+" AND type = "+BA.NumberToString(_type);
 };
 break; }
default: {
_qry = "";
 break; }
}
;
_cur.setObject((android.database.Cursor)(database._mysql.ExecQuery(_qry)));
if (_cur.getRowCount()>0) { 
{
final int step36 = 1;
final int limit36 = (int) (_cur.getRowCount()-1);
for (int _i = (int) (0) ; (step36 > 0 && _i <= limit36) || (step36 < 0 && _i >= limit36); _i = ((int)(0 + _i + step36)) ) {
_cur.setPosition(_i);
_rec = new anywheresoftware.b4a.objects.collections.Map();
_rec.Initialize();
_nvetmp = new com.mo.mam.actnve._nvestruct();
_nvetmp.Initialize();
_nvetmp.nve = _cur.GetString("nve");
_nvetmp.stopid = _cur.GetString("stop_id");
_nvetmp.dir = _cur.GetString("direction");
_rec.Put((Object)(_cur.GetString("nve")),(Object)(_nvetmp));
_nvelist.Add(_rec.getObject());
 }
};
 };
_cur.Close();
if (true) return _nvelist;
return null;
}
/**
 * Turns a list of stop ids into an OR chain of equality tests, each id escaped by sqlText; for
 * example [A, B] gives  stop_id = 'A' OR  stop_id = 'B'. An empty list yields an empty string,
 * which leaves a WHERE clause with no condition, so callers pass at least one id.
 */
public String  _getquery(anywheresoftware.b4a.objects.collections.List _keylist) throws Exception{
String _res = "";
int _i = 0;
_res = "";
// Builds "stop_id = 'a' OR stop_id = 'b' ..." from the given stop ids
{
final int step2 = 1;
final int limit2 = (int) (_keylist.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
// The first id gets no OR prefix.
if (_i==0) { 
_res = _res+" stop_id = '"+sqlText(BA.ObjectToString(_keylist.Get(_i)))+"'";
 }else {
_res = _res+" OR  stop_id = '"+sqlText(BA.ObjectToString(_keylist.Get(_i)))+"'";
 };
 }
};
if (true) return _res;
return "";
}
/**
 * Must be called before any other method: it builds the BA, runs class_globals, then assigns
 * _tabelnve once more.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_tabelnve = "DBNve";
return "";
}
/**
 * Stamps a state and timestamp on an NVE of one stop and direction. There is no type condition, so
 * pickup and deliver rows of that NVE are both updated, and nothing is inserted when no row
 * matches.
 */
public String  _setnvevalue(String _nve,String _stop_id,String _direction,String _state,String _dt) throws Exception{
String _qry = "";
_qry = "";
_qry = "UPDATE "+_tabelnve+" SET state = '"+sqlText(_state)+"', dt = '"+sqlText(_dt)+"' WHERE stop_id = '"+sqlText(_stop_id)+"'"+" AND nve = '"+sqlText(_nve)+"'"+" AND direction = '"+sqlText(_direction)+"'";
database._mysql.ExecNonQuery(_qry);
return "";
}
/**
 * Records the sender in BA.senderHolder and returns SubNotFound for every name, so no sub is
 * dispatched by name through this override.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
