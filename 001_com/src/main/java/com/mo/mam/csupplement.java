/*
 * Reads and writes supplement values for stops, positions and equipment in the app database
 * reached through database._mysql, and returns open cursors, counts, single values and parsed list
 * options. Callers pass table names, which are spliced into the SQL text, while row keys are bound
 * as parameters. Every write through _setsuppvalue sets action to 1. _logstopsuppvalues and
 * _logstoppossuppvalues later gather the rows with action 1 into a JSON document in DBLog and
 * reset them to 0, so a change is reported only if it is written before the log call. When
 * DBSupplementsAssign has rows and the use_ordersupplement_groups setting is not "0", the stop
 * cursors are limited to the group of the stop's category, and _initialize must run first to
 * create ba.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class csupplement extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the subroutine table is loaded by the first instance to initialise and reused by
     * every later one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA context only when ba is still null; a repeated call keeps the existing ba but
     * runs the class globals again.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.csupplement");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals routine is called by reflection with a single null argument;
        // otherwise it is raised by name through ba.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.mo.mam.csupplement.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public String _db = "";
    /**
     * These module references start null and none is assigned in this class; the methods reach
     * other modules through static members such as database._mysql.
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
_db = "";
return "";
}
/**
 * Returns an open cursor, left for the caller to close, over supplement definitions that must be
 * filled (edit '2') and have no value for this stop and equipment. The stop_id and e_id conditions
 * sit in the ON clause, so a definition without a matching value row still appears with a NULL
 * value and passes the WHERE test; in WHERE they would drop those rows. Unlike the stop-level
 * variant, an empty-string value counts as filled here.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _geteqsuppmustfill(String _tablename_supp,String _tablename_stopsupp,String _stop_id,String _e_id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _query = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "";
_query = "SELECT "+_tablename_supp+".id, "+_tablename_supp+".name, "+_tablename_supp+".type, "+_tablename_supp+".edit, "+_tablename_supp+".listvalue  FROM "+_tablename_supp+" LEFT JOIN "+_tablename_stopsupp+" ON "+_tablename_supp+".id =  "+_tablename_stopsupp+".id AND "+_tablename_stopsupp+".stop_id = ? AND "+_tablename_stopsupp+".e_id = ? WHERE "+_tablename_supp+".edit = '2' AND "+_tablename_stopsupp+".value IS NULL";
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(database._mysql.ExecQuery2(_query,new String[]{_stop_id,_e_id}))));
return _cur;
}
/**
 * Parses the JSON list-value text of the supplement with this short name and direction on a stop.
 * The bind array is ordered stop id, short name, direction to match the placeholders, not the
 * parameter order. With no row the empty initialised map is returned; malformed JSON throws to the
 * caller, as nothing here catches it.
 */
public anywheresoftware.b4a.objects.collections.Map  _getlistvaluemap(String _tablename,String _stopid,String _direction,String _shortname) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _kvs = null;
String _query = "";
String _result = "";
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_kvs = new anywheresoftware.b4a.objects.collections.Map();
_kvs.Initialize();
_query = "";
_query = "SELECT listvalue FROM "+_tablename+" WHERE stop_id =? AND shortname  = ? AND direction = ?";
_result = "";
_result = database._mysql.ExecQuerySingleResult2(_query,new String[]{_stopid,_shortname,_direction});
if (_result!= null) { 
_json.Initialize(_result);
_kvs = _json.NextObject();
 };
return _kvs;
}
/**
 * Writes every key and value as a quoted string via ObjectToString. A missing key yields an empty
 * string, an empty list yields {"key":[]} with the key filled in, and any exception is logged as
 * critical and also yields an empty string.
 */
public String  _getlistvaluesjsonstring(anywheresoftware.b4a.objects.collections.Map _listvalue,String _key) throws Exception{
anywheresoftware.b4a.objects.collections.List _arr = null;
anywheresoftware.b4a.objects.collections.Map _kvs = null;
int _lx = 0;
int _ly = 0;
String _listvaluesjson = "";
boolean _continue = false;
try {
_arr = new anywheresoftware.b4a.objects.collections.List();
_kvs = new anywheresoftware.b4a.objects.collections.Map();
_lx = 0;
_ly = 0;
_listvaluesjson = "";
_continue = false;
// Builds {"key":[{...},{...}]} by hand from the list of maps stored under the key
if (_listvalue.Get((Object)(_key))!= null) { 
_arr = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_listvalue.Get((Object)(_key))));
_listvaluesjson = "{\""+_key+"\":[";
if (_arr.getSize()>0) { 
{
final int step5 = 1;
final int limit5 = (int) (_arr.getSize()-1);
_lx = (int) (0) ;
for (;_lx <= limit5 ;_lx = _lx + step5 ) {
// _kvs is re-pointed at each element's map rather than copied, so keys are read in that map's own
// order.
_kvs.setObject((java.util.Map)(_arr.Get(_lx)));
{
final int step8 = 1;
final int limit8 = (int) (_kvs.getSize()-1);
_ly = (int) (0) ;
for (;_ly <= limit8 ;_ly = _ly + step8 ) {
// The flag spans inner iterations: false writes an opening or middle pair, true writes the final
// pair of a multi-key map and closes it. Trace for one element {a:1,b:2}: ly 0 writes {"a":"1",
// and sets the flag; ly 1 writes "b":"2"} and clears it, giving {"key":[{"a":"1","b":"2"}]}. A
// single-key map opens and closes at once, with a comma unless it is the last element.
if (_continue==__c.False) { 
if (_ly==0) { 
if (_kvs.getSize()>1) { 
_listvaluesjson = _listvaluesjson+"{\""+BA.ObjectToString(_kvs.GetKeyAt(_ly))+"\":\""+BA.ObjectToString(_kvs.GetValueAt(_ly))+"\",";
 }else if(_arr.getSize()-1 == _lx) {
_listvaluesjson = _listvaluesjson+"{\""+BA.ObjectToString(_kvs.GetKeyAt(_ly))+"\":\""+BA.ObjectToString(_kvs.GetValueAt(_ly))+"\"}";
 }else {
_listvaluesjson = _listvaluesjson+"{\""+BA.ObjectToString(_kvs.GetKeyAt(_ly))+"\":\""+BA.ObjectToString(_kvs.GetValueAt(_ly))+"\"},";
 };
 }else {
_listvaluesjson = _listvaluesjson+"\""+BA.ObjectToString(_kvs.GetKeyAt(_ly))+"\":\""+BA.ObjectToString(_kvs.GetValueAt(_ly))+"\",";
 };
// the next key is the last one of this object, it closes the object
if (_kvs.getSize()-1==_ly+1) { 
_continue = __c.True;
 };
 }else {
if (_arr.getSize()-1==_lx) { 
_listvaluesjson = _listvaluesjson+"\""+BA.ObjectToString(_kvs.GetKeyAt(_ly))+"\":\""+BA.ObjectToString(_kvs.GetValueAt(_ly))+"\"}";
 }else {
_listvaluesjson = _listvaluesjson+"\""+BA.ObjectToString(_kvs.GetKeyAt(_ly))+"\":\""+BA.ObjectToString(_kvs.GetValueAt(_ly))+"\"},";
 };
// Clearing the flag lets the next element start with its opening brace; a map with keys a, b, c
// sets it after b and closes on c.
_continue = __c.False;
 };
 }
};
 }
};
 };
_listvaluesjson = _listvaluesjson+"]}";
 }else {
_listvaluesjson = "";
 };
return _listvaluesjson;
 } 
       catch (Exception e105) {
			// A failure such as an element that is not a map is recorded on ba and reported
			// through debuger.
			ba.setLastException(e105);
debuger._debugcritical(getActivityBA(),"CSupplement","GetListValuesJsonString");
return "";
 }
}
/**
 * Counts a position's supplements whose value is neither empty nor NULL; the textual count goes
 * through Double.parseDouble and is truncated to int.
 */
public int  _getpositionsupplementfilledcount(String _stopid,int _posid) throws Exception{
String _query = "";
_query = "";
_query = "SELECT Count(id) FROM DBPositionSupp WHERE stop_id = ? AND pos_id = ? AND value <> '' AND value NOT NULL";
return (int)(Double.parseDouble(database._mysql.ExecQuerySingleResult2(_query,new String[]{_stopid,BA.NumberToString(_posid)})));
}
/**
 * Returns the id of the matching value row, or null when none exists, which is the null
 * _setsuppvalue tests to choose insert over update. An empty pos_id selects a stop-level row,
 * further narrowed by e_id only for DBStopEquipmentValue; a non-empty pos_id selects by position
 * and ignores e_id whatever the table.
 */
public String  _getselectedsuppvalueid(String _tablename,String _stop_id,String _id,String _pos_id,String _e_id) throws Exception{
if (_pos_id.length()==0) { 
if (!(_tablename).equals("DBStopEquipmentValue")) { 
return database._mysql.ExecQuerySingleResult2("SELECT id FROM "+_tablename+" WHERE stop_id = ? AND id = ?",new String[]{_stop_id,_id});
 }else {
return database._mysql.ExecQuerySingleResult2("SELECT id FROM "+_tablename+" WHERE stop_id = ? AND id = ? AND e_id = ?",new String[]{_stop_id,_id,_e_id});
 }
 }else {
return database._mysql.ExecQuerySingleResult2("SELECT id FROM "+_tablename+" WHERE stop_id = ? AND id = ? AND pos_id = ?",new String[]{_stop_id,_id,_pos_id});
 }
}
/**
 * Grouped mode needs both a non-empty DBSupplementsAssign and a use_ordersupplement_groups setting
 * other than "0". The stop's category for this direction is then mapped to an order group id, and
 * for DBStopSupp only rows assigned to that group are returned, with a fixed column list.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getstopcursor(String _tablename_stopsupp,String _stop_id,String _direction) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _query = "";
String[] _args = null;
com.mo.mam.cstops _stops = null;
com.mo.mam.csupplementgroups _csuppgroups = null;
String _suppname = "";
String _groupid = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "";
if (_getsuppgroupcount()!=0 && (config._getconfigvalue(getActivityBA(),"use_ordersupplement_groups","0")).equals("0") == false) { 
_stops = new com.mo.mam.cstops();
_stops._initialize(ba);
_csuppgroups = new com.mo.mam.csupplementgroups();
_csuppgroups._initialize(ba,"order");
_suppname = "";
_groupid = "";
_suppname = _stops._getstopcategory(_stop_id,_direction);
_groupid = _csuppgroups._getgroupidbyname(_suppname);
switch (BA.switchObjectToInt(_tablename_stopsupp,"DBStopSupp")) {
case 0: {
_query = "SELECT DBStopSupp.id, DBStopSupp.type, DBStopSupp.edit, DBStopSupp.view, DBStopSupp.value, DBStopSupp.name, DBStopSupp.stype, DBStopSupp.shortname FROM DBSupplementsAssign INNER JOIN DBStopSupp ON (DBSupplementsAssign.sup_id = DBStopSupp.id AND DBStopSupp.stop_id = ? AND DBStopSupp.direction = ?) WHERE groupid = ?";
_args = new String[]{_stop_id,_direction,_groupid};
 break; }
default: {
_query = "SELECT * FROM "+_tablename_stopsupp+" WHERE stop_id = ? ORDER BY shortname ASC";
_args = new String[]{_stop_id};
 break; }
}
}else {
// Without grouping every row of the stop is returned sorted by short name, and direction plays no
// part; other table names take this same query in grouped mode.
_query = "SELECT * FROM "+_tablename_stopsupp+" WHERE stop_id = ? ORDER BY shortname ASC";
_args = new String[]{_stop_id};
 };
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(database._mysql.ExecQuery2(_query,_args))));
return _cur;
}
/**
 * Returns an open cursor over all value rows of one position of a stop, sorted by short name.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getstoppositoncursor(String _tablename_stopsup,String _stopid,String _posid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _query = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "";
_query = "SELECT * FROM "+_tablename_stopsup+" WHERE stop_id = ? AND pos_id = ?  ORDER BY shortname ASC";
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(database._mysql.ExecQuery2(_query,new String[]{_stopid,_posid}))));
return _cur;
}
public int  _getstopsupplementfilledcount(String _stopid) throws Exception{
String _query = "";
String _erster = "";
_query = "";
_erster = "";
// The setting defaults to "0" and an empty value also maps to 0; other text is parsed and
// truncated, so "7" splices the clause id <> 7 into the SQL.
_erster = config._getconfigvalue(getActivityBA(),"ordercategory","0");
// the order category supplement is not counted
_query = "SELECT Count(id) FROM DBStopSupp WHERE stop_id = ? AND value <> '' AND value NOT NULL AND id <> "+BA.NumberToString(((_erster).equals("") || _erster== null ? 0 : (int)(Double.parseDouble(_erster))));
return (int)(Double.parseDouble(database._mysql.ExecQuerySingleResult2(_query,new String[]{_stopid})));
}
/**
 * Must-fill means edit 2 with a NULL or empty value. The grouped-mode test and group lookup match
 * _getstopcursor, but the grouped query always reads DBStopSupp, whatever table name is passed.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getstopsuppmustfill(String _tablename_stopsupp,String _stop_id,String _direction) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _query = "";
String[] _args = null;
com.mo.mam.cstops _stops = null;
com.mo.mam.csupplementgroups _csuppgroups = null;
String _suppname = "";
String _groupid = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "";
if (_getsuppgroupcount()!=0 && (config._getconfigvalue(getActivityBA(),"use_ordersupplement_groups","0")).equals("0") == false) { 
_stops = new com.mo.mam.cstops();
_stops._initialize(ba);
_csuppgroups = new com.mo.mam.csupplementgroups();
_csuppgroups._initialize(ba,"order");
_suppname = "";
_groupid = "";
_suppname = _stops._getstopcategory(_stop_id,_direction);
_groupid = _csuppgroups._getgroupidbyname(_suppname);
// This branch only prepares query and arguments; the cursor stays uninitialised until the check
// after the if opens it.
_query = "SELECT DBStopSupp.id, DBStopSupp.type, DBStopSupp.edit, DBStopSupp.view, DBStopSupp.value, DBStopSupp.name, DBStopSupp.stype, DBStopSupp.shortname FROM DBSupplementsAssign INNER JOIN DBStopSupp ON (DBSupplementsAssign.sup_id = DBStopSupp.id AND DBStopSupp.stop_id = ? AND DBStopSupp.direction = ?  AND DBStopSupp.edit = 2 AND (DBStopSupp.value IS NULL OR DBStopSupp.value ='')) WHERE groupid = ?";
_args = new String[]{_stop_id,_direction,_groupid};
}else {
_query = "SELECT * FROM "+_tablename_stopsupp+" WHERE stop_id = ? AND edit = 2 AND (value IS NULL OR value ='')";
_args = new String[]{_stop_id};
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(database._mysql.ExecQuery2(_query,_args))));
 };
// The plain branch has already opened its cursor, so this runs only after the grouped branch and
// the query executes once either way.
if (!_cur.IsInitialized()) { 
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(database._mysql.ExecQuery2(_query,_args))));
 };
return _cur;
}
public int  _getsuppcount(String _stopid) throws Exception{
String _query = "";
_query = "";
_query = "SELECT count(*) FROM DBStopSupp WHERE stop_id = ?";
return (int)(Double.parseDouble(database._mysql.ExecQuerySingleResult2(_query,new String[]{_stopid})));
}
/**
 * A non-zero count is one of the two conditions for the group-restricted stop queries, and it is
 * recounted on each of their calls.
 */
public int  _getsuppgroupcount() throws Exception{
String _query = "";
_query = "";
_query = "SELECT count(*) FROM DBSupplementsAssign";
return (int)(Double.parseDouble(database._mysql.ExecQuerySingleResult(_query)));
}
/**
 * Returns a supplement's selectable option values. The row is found by id alone when the stop id
 * is empty, by stop and id when only the position id is empty, and by stop, position and id
 * otherwise.
 */
public anywheresoftware.b4a.objects.collections.List  _getsupplistvalue(String _tablename,String _fstopid,String _fposid,String _fid) throws Exception{
anywheresoftware.b4a.objects.collections.List _listasvalues = null;
anywheresoftware.b4a.objects.collections.List _arr = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _gener = null;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _kvs = null;
anywheresoftware.b4a.objects.collections.Map _listvalue = null;
String _listvaluestr = "";
_listasvalues = new anywheresoftware.b4a.objects.collections.List();
_arr = new anywheresoftware.b4a.objects.collections.List();
_gener = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_kvs = new anywheresoftware.b4a.objects.collections.Map();
_listvalue = new anywheresoftware.b4a.objects.collections.Map();
_kvs.Initialize();
_listvaluestr = "";
if (_fstopid.length()==0) { 
_listvaluestr = database._mysql.ExecQuerySingleResult2("SELECT listvalue FROM "+_tablename+" WHERE id  = ?",new String[]{_fid});
 }else if(_fposid.length()==0) { 
_listvaluestr = database._mysql.ExecQuerySingleResult2("SELECT listvalue FROM "+_tablename+" WHERE stop_id =? AND id  = ?",new String[]{_fstopid,_fid});
 }else {
_listvaluestr = database._mysql.ExecQuerySingleResult2("SELECT listvalue FROM "+_tablename+" WHERE stop_id =? AND pos_id = ? AND id  = ?",new String[]{_fstopid,_fposid,_fid});
 };
try {
_listasvalues.Initialize();
// A null result (no row) makes length() throw inside the try, so like malformed JSON it is logged
// and the empty list initialised above is returned.
if (_listvaluestr.length()>0) { 
_json.Initialize(_listvaluestr);
_listvalue = _json.NextObject();
_listasvalues.Initialize();
// listvalues is used whenever present, even if empty; list is read only when listvalues is absent.
// Example: {"listvalues":[{"value":"A"},{"value":"B"}]} gives [A, B].
if (_listvalue.Get((Object)("listvalues"))!= null) { 
_arr = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_listvalue.Get((Object)("listvalues"))));
if (_arr.getSize()>0) { 
{
final int step11 = 1;
final int limit11 = (int) (_arr.getSize()-1);
int _x = (int) (0) ;
for (;_x <= limit11 ;_x = _x + step11 ) {
if (_arr.Get(_x)!= null) { 
_kvs.setObject((java.util.Map)(_arr.Get(_x)));
// Null elements are skipped, but an element without a value key adds null, since Map.Get returns
// null for a missing key.
_listasvalues.Add(_kvs.Get((Object)("value")));
 };
 }
};
 };
 }else {
if (_listvalue.Get((Object)("list"))!= null) { 
_arr = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_listvalue.Get((Object)("list"))));
if (_arr.getSize()>0) { 
{
final int step18 = 1;
final int limit18 = (int) (_arr.getSize()-1);
int _x = (int) (0) ;
for (;_x <= limit18 ;_x = _x + step18 ) {
if (_arr.Get(_x)!= null) { 
_kvs.setObject((java.util.Map)(_arr.Get(_x)));
_listasvalues.Add(_kvs.Get((Object)("value")));
 };
 }
};
 };
 };
 };
 };
 } 
       catch (Exception e38) {
			ba.setLastException(e38);
debuger._debugcritical(getActivityBA(),"CSupplement","GetSuppListValue");
 };
return _listasvalues;
}
/**
 * Returns an open cursor over the value rows of one supplement id at one position of a stop.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getsuppselectedposvaluecursor(String _tablename_stopsupp,String _stop_id,String _id,String _pos_id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _query = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "";
_query = "SELECT * FROM "+_tablename_stopsupp+" WHERE stop_id = ? AND id = ? AND pos_id = ? ";
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(database._mysql.ExecQuery2(_query,new String[]{_stop_id,_id,_pos_id}))));
return _cur;
}
/**
 * For DBStopEquipmentValue e_id is an extra filter; for any other table it is ignored.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getsuppselectedvaluecursor(String _tablename_stopsupp,String _stop_id,String _id,String _e_id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _query = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "";
if (!(_tablename_stopsupp).equals("DBStopEquipmentValue")) { 
_query = "SELECT * FROM "+_tablename_stopsupp+" WHERE stop_id = ? AND id = ?";
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(database._mysql.ExecQuery2(_query,new String[]{_stop_id,_id}))));
 }else {
_query = "SELECT * FROM "+_tablename_stopsupp+" WHERE stop_id = ? AND id = ?  AND  e_id = ?";
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(database._mysql.ExecQuery2(_query,new String[]{_stop_id,_id,_e_id}))));
 };
return _cur;
}
/**
 * EQUIPMENT looks the type up by id alone, spliced into the SQL instead of bound; STOP and
 * POSITION both use stop and id, so POSITION does not filter by position. Any other kind returns
 * an empty string, and a missing row returns null.
 */
public String  _getsupptype(String _tablename,String _fid,String _fstopid,String _kind) throws Exception{
String _type = "";
_type = "";
switch (BA.switchObjectToInt(_kind,"EQUIPMENT","STOP","POSITION")) {
case 0: {
_type = database._mysql.ExecQuerySingleResult("SELECT type FROM "+_tablename+" WHERE id = "+_fid);
 break; }
case 1: 
case 2: {
_type = database._mysql.ExecQuerySingleResult2("SELECT type FROM "+_tablename+" WHERE stop_id = ? AND id = ?",new String[]{_fstopid,_fid});
 break;
}
}
;
return _type;
}
/**
 * Picks the row with the same rules as _getselectedsuppvalueid.
 */
public String  _getsuppvalue(String _tablename_stopsupp,String _stop_id,String _id,String _pos_id,String _e_id) throws Exception{
String _query = "";
String _result = "";
_query = "";
_result = "";
if (_pos_id.length()==0) { 
if (!(_tablename_stopsupp).equals("DBStopEquipmentValue")) { 
_result = database._mysql.ExecQuerySingleResult2("SELECT value FROM "+_tablename_stopsupp+" WHERE stop_id = ? AND id = ?",new String[]{_stop_id,_id});
 }else {
_result = database._mysql.ExecQuerySingleResult2("SELECT value FROM "+_tablename_stopsupp+" WHERE stop_id = ? AND id = ? AND e_id = ?",new String[]{_stop_id,_id,_e_id});
 };
 }else {
_result = database._mysql.ExecQuerySingleResult2("SELECT value FROM "+_tablename_stopsupp+" WHERE stop_id = ? AND id = ? AND pos_id = ?",new String[]{_stop_id,_id,_pos_id});
 };
// A missing row becomes an empty string, so callers cannot tell it from a stored empty value;
// existence is what _getselectedsuppvalueid reports.
if (_result== null) { 
_result = "";
 };
return _result;
}
/**
 * Must run before methods that use ba or getActivityBA, since it creates ba.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Pending (action 1) position rows are wrapped into one JSON document stored in DBLog, then every
 * row of that stop and position is reset to action 0; with no pending rows nothing is written.
 * Nothing here catches, so a failure propagates and, if it comes before the final update, leaves
 * the rows pending.
 */
public String  _logstoppossuppvalues(String _stopid,String _posid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.collections.Map _json = null;
anywheresoftware.b4a.objects.collections.Map _stop = null;
anywheresoftware.b4a.objects.collections.Map _position = null;
anywheresoftware.b4a.objects.collections.Map _supplement = null;
anywheresoftware.b4a.objects.collections.List _positions = null;
anywheresoftware.b4a.objects.collections.List _supplements = null;
anywheresoftware.b4a.objects.collections.List _supplements0 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _gen = null;
int _x = 0;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(database._mysql.ExecQuery2("SELECT * FROM DBPositionSupp WHERE stop_id = ? AND action = 1 AND pos_id = ?",new String[]{_stopid,_posid}))));
_json = new anywheresoftware.b4a.objects.collections.Map();
_stop = new anywheresoftware.b4a.objects.collections.Map();
_position = new anywheresoftware.b4a.objects.collections.Map();
_supplement = new anywheresoftware.b4a.objects.collections.Map();
_positions = new anywheresoftware.b4a.objects.collections.List();
_supplements = new anywheresoftware.b4a.objects.collections.List();
_supplements0 = new anywheresoftware.b4a.objects.collections.List();
if (_cur.getRowCount()>0) { 
_json.Initialize();
_stop.Initialize();
_supplements.Initialize();
_supplements0.Initialize();
_stop.Put((Object)("status"),(Object)("none"));
_stop.Put((Object)("id"),(Object)(_stopid));
_stop.Put((Object)("dt"),(Object)(datetimefunctions._getactutcdatetimeforlogger(getActivityBA())));
{
final int step125 = 1;
final int limit125 = (int) (_cur.getRowCount()-1);
_x = (int) (0) ;
for (;_x <= limit125 ;_x = _x + step125 ) {
_cur.setPosition(_x);
// Re-initialising both maps per row gives each row fresh underlying maps; otherwise every list
// entry would share one map and show the last row. Each row becomes
// {"supplement":{"id":..,"action":"update","value":..}}.
_supplement.Initialize();
_position.Initialize();
_supplement.Put((Object)("id"),(Object)(_cur.GetString("id")));
_supplement.Put((Object)("action"),(Object)("update"));
_supplement.Put((Object)("value"),(Object)(_cur.GetString("value")));
_position.Put((Object)("supplement"),(Object)(_supplement.getObject()));
_supplements.Add((Object)(_position.getObject()));
 }
};
_cur.Close();
// reused as the position entry holding the collected supplements
_supplement.Initialize();
// The document becomes
// {"stop":{"status":"none","id":..,"dt":..,"positions":[{"posid":..,"action":"update","supplements":[...],"piccount":"0"}]}}.
_supplement.Put((Object)("posid"),(Object)(_posid));
_supplement.Put((Object)("action"),(Object)("update"));
_supplement.Put((Object)("supplements"),(Object)(_supplements.getObject()));
_supplements0.Add((Object)(_supplement.getObject()));
_stop.Put((Object)("positions"),(Object)(_supplements0.getObject()));
_json.Put((Object)("stop"),(Object)(_stop.getObject()));
// piccount is added after the map was placed in the document yet still appears, because the map is
// held by reference and the JSON is generated afterwards.
_supplement.Put((Object)("piccount"),(Object)("0"));
_gen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_gen.Initialize(_json);
// The log row pairs the JSON text with the id from database._getsocketserverdataid, and comes
// before the reset so rows are cleared only after their entry is written.
database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_gen.ToString()),(Object)(database._getsocketserverdataid(getActivityBA()))}));
database._mysql.ExecNonQuery2("UPDATE DBPositionSupp SET  action = ? WHERE stop_id = ? AND pos_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("0"),(Object)(_stopid),(Object)(_posid)}));
};
return "";
}
/**
 * Same reporting as _logstoppossuppvalues, but for stop-level rows of the given table, listed flat
 * under stop.supplements. Errors are caught, recorded on ba and reported through debuger, and an
 * empty string is still returned.
 */
public String  _logstopsuppvalues(String _tablename,String _stopid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.collections.Map _json = null;
anywheresoftware.b4a.objects.collections.Map _stop = null;
anywheresoftware.b4a.objects.collections.Map _supplement = null;
anywheresoftware.b4a.objects.collections.List _supplements = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _gen = null;
int _x = 0;
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(database._mysql.ExecQuery2("SELECT * FROM "+_tablename+" WHERE stop_id = ? AND action = 1",new String[]{_stopid}))));
_json = new anywheresoftware.b4a.objects.collections.Map();
_stop = new anywheresoftware.b4a.objects.collections.Map();
_supplement = new anywheresoftware.b4a.objects.collections.Map();
_supplements = new anywheresoftware.b4a.objects.collections.List();
if (_cur.getRowCount()>0) { 
_json.Initialize();
_stop.Initialize();
_supplements.Initialize();
_stop.Put((Object)("status"),(Object)("none"));
_stop.Put((Object)("id"),(Object)(_stopid));
_stop.Put((Object)("dt"),(Object)(datetimefunctions._getactutcdatetimeforlogger(getActivityBA())));
{
final int step91 = 1;
final int limit91 = (int) (_cur.getRowCount()-1);
_x = (int) (0) ;
for (;_x <= limit91 ;_x = _x + step91 ) {
_cur.setPosition(_x);
_supplement.Initialize();
_supplement.Put((Object)("id"),(Object)(_cur.GetString("id")));
_supplement.Put((Object)("action"),(Object)("update"));
_supplement.Put((Object)("value"),(Object)(_cur.GetString("value")));
_supplements.Add((Object)(_supplement.getObject()));
 }
};
_cur.Close();
_stop.Put((Object)("supplements"),(Object)(_supplements.getObject()));
_json.Put((Object)("stop"),(Object)(_stop.getObject()));
_gen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_gen.Initialize(_json);
database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_gen.ToString()),(Object)(database._getsocketserverdataid(getActivityBA()))}));
database._mysql.ExecNonQuery2("UPDATE "+_tablename+" SET  action = ? WHERE stop_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("0"),(Object)(_stopid)}));
};
 } 
       catch (Exception e87) {
			ba.setLastException(e87);
debuger._debugcritical(getActivityBA(),"CSupplement","LogStopSuppValues");
 };
return "";
}
/**
 * Stores a value and sets action to 1, marking it for the next log call. A null exist inserts a
 * new row; any non-null exist, such as an id from _getselectedsuppvalueid, updates the existing
 * one.
 */
public String  _setsuppvalue(String _tablename,String _stop_id,String _id,String _value,String _exist,String _pos_id,String _e_id) throws Exception{
if (_exist== null) { 
// Inserts write stop_id and id for a stop-level row, add e_id for DBStopEquipmentValue, and write
// pos_id but never e_id for a position.
if (_pos_id.length()==0) { 
if (!(_tablename).equals("DBStopEquipmentValue")) { 
database._mysql.ExecNonQuery2("INSERT INTO "+_tablename+" (stop_id, id, value, action) VALUES (?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_stop_id),(Object)(_id),(Object)(_value),(Object)("1")}));
 }else {
database._mysql.ExecNonQuery2("INSERT INTO "+_tablename+" (stop_id, id, value, action, e_id) VALUES (?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_stop_id),(Object)(_id),(Object)(_value),(Object)("1"),(Object)(_e_id)}));
 };
 }else {
database._mysql.ExecNonQuery2("INSERT INTO "+_tablename+" (stop_id, pos_id, id, value, action) VALUES (?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_stop_id),(Object)(_pos_id),(Object)(_id),(Object)(_value),(Object)("1")}));
 };
 }else {
if (!(_tablename).equals("DBStopEquipmentValue")) { 
if (_pos_id.length()==0) { 
// Updates of non-equipment tables skip rows with edit 0, so a read-only supplement keeps its value
// though the call returns normally.
database._mysql.ExecNonQuery2("UPDATE "+_tablename+" SET value = ?, action = ? WHERE stop_id = ? AND id = ? AND edit <> 0",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_value),(Object)("1"),(Object)(_stop_id),(Object)(_id)}));
 }else {
database._mysql.ExecNonQuery2("UPDATE "+_tablename+" SET value = ?, action = ? WHERE stop_id = ? AND id = ? AND pos_id = ? AND edit <> 0",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_value),(Object)("1"),(Object)(_stop_id),(Object)(_id),(Object)(_pos_id)}));
 };
 }else {
// Equipment-value updates have no edit check and match e_id without a position, pos_id otherwise.
if (_pos_id.length()==0) { 
database._mysql.ExecNonQuery2("UPDATE "+_tablename+" SET value = ?, action = ? WHERE stop_id = ? AND id = ? AND e_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_value),(Object)("1"),(Object)(_stop_id),(Object)(_id),(Object)(_e_id)}));
 }else {
database._mysql.ExecNonQuery2("UPDATE "+_tablename+" SET value = ?, action = ? WHERE stop_id = ? AND id = ? AND pos_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_value),(Object)("1"),(Object)(_stop_id),(Object)(_id),(Object)(_pos_id)}));
 };
 };
 };
return "";
}
/**
 * Returns an open cursor over every row of the named table, unfiltered and unordered.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _suppcursor(String _tablename) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _query = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "";
_query = "SELECT * FROM "+_tablename;
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(database._mysql.ExecQuery(_query))));
return _cur;
}
/**
 * Records the sender and always returns SubNotFound, so no sub is dispatched by name here.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
