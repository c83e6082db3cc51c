/*
 * Turns a driver-state message from the socket into database rows, and answers queries about the
 * supplements stored for each state. handelstatesfromsocket runs inside a transaction and clears
 * the three supplement tables first. It then writes one driver-state row per incoming state,
 * queues each state icon for the image download service, and passes each state's supplement list
 * to buildsupplementmap. buildsupplementmap writes the assignment rows and collects the supplement
 * definitions in the shared _supplementmap. insertsupplementmap then writes those definitions and
 * their list values. _initialize must run first, because it prepares _supplementmap. The getters
 * run SQL against the same tables to return supplements by state and input point, and a
 * supplement's caption, type or list values.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class ctrafficstates extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static map of sub names to methods, shared by every instance; the first instance fills it
     * through loadHtSubs and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call, then runs class_globals either by reflection (shell
     * mode) or as an event, so calling it again resets every field set there.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.ctrafficstates");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.mo.mam.ctrafficstates.class).invoke(this, new Object[] {null});
		else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Passed as the debug flag to the dbutils delete and insert helpers.
 */
public boolean _debugon = false;
/**
 * Table names are assigned in class_globals and concatenated straight into the SQL built below.
 */
public String _tabletrafficstatessupplements = "";
public String _tabletrafficstatessupplementslistvalues = "";
public String _tabletrafficstatessupplementsassign = "";
public String _tabledriverstate = "";
/**
 * Supplement definitions keyed by their "id", each holding the raw definition map;
 * buildsupplementmap fills it and insertsupplementmap writes it out. Only class_globals replaces
 * it in the code here.
 */
public anywheresoftware.b4a.objects.collections.Map _supplementmap = null;
/**
 * Counts checkicon calls since the download service was last started; the socket handler starts
 * the service when it is above zero and then sets it back to 0.
 */
public int _filecounter = 0;
/**
 * References to the other modules of the program; only a few of them (database, dbutils,
 * imagefiledownload, backgroundservice, main, debuger) are used in this class.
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
/**
 * Inserts one assignment row of state id, supplement id and input point by position, so the
 * table's column order must match these three values.
 */
public String  _assignsupplements(int _ti_id,int _tss_id,int _inputpoint) throws Exception{
String _query = "";
_query = "INSERT INTO "+_tabletrafficstatessupplementsassign+" VALUES (?, ?, ?)";
_database._mysql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery2(_query,__c.ArrayToList(new Object[]{(Object)(_ti_id),(Object)(_tss_id),(Object)(_inputpoint)}));
return "";
}
/**
 * For state _ti_id, walks the supplement list from the message, keeps the first definition seen
 * per id in _supplementmap, and writes one assignment row per entry. Example: for state 10 with
 * entries {id 5, inputpoint 2} and {id 5, inputpoint 3}, the map gets id 5 once and rows (10,5,2)
 * and (10,5,3) are inserted.
 */
public String  _buildsupplementmap(int _ti_id,anywheresoftware.b4a.objects.collections.List _l) throws Exception{
int _cnt = 0;
int _tss_id = 0;
anywheresoftware.b4a.objects.collections.Map _supplementstep = null;
_cnt = 0;
_tss_id = 0;
_supplementstep = new anywheresoftware.b4a.objects.collections.Map();
_supplementstep.Initialize();
_cnt = (int) (0);
{
final int step1 = 1;
final int limit1 = (int) (_l.getSize()-1);
for (_cnt = (int) (0) ; (step1 > 0 && _cnt <= limit1) || (step1 < 0 && _cnt >= limit1); _cnt = ((int)(0 + _cnt + step1)) ) {
// Each list element must be a java.util.Map with "id" and "inputpoint"; anything else throws, and
// the exception is caught by the socket handler's outer catch.
_supplementstep = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_l.Get(_cnt)));
// each supplement definition is stored only once, its assignment for every state
if (_supplementmap.ContainsKey(_supplementstep.Get((Object)("id")))==__c.False) { 
_supplementmap.Put(_supplementstep.Get((Object)("id")),(Object)(_supplementstep.getObject()));
 };
// The id may arrive as a string or a number; ObjectToNumber converts both before the int cast.
_tss_id = (int)(BA.ObjectToNumber(_supplementstep.Get((Object)("id"))));
_assignsupplements(_ti_id,_tss_id,(int)(BA.ObjectToNumber(_supplementstep.Get((Object)("inputpoint")))));
 }
};
return "";
}
/**
 * Records logical name to download URL (the states base URL from backgroundservice plus the name)
 * in the download service's file map, and returns the local name. For example, "states/drive.gif"
 * becomes "states_drive.png". The map is keyed by name, so a repeated icon is queued once even
 * though the counter still rises.
 */
public String  _checkicon(String _logicalfilename) throws Exception{
_filecounter = (int) (_filecounter+1);
// queue the icon for download and return the local file name
if (_imagefiledownload._filemap /*anywheresoftware.b4a.objects.collections.Map*/ .IsInitialized()==__c.False) { 
_imagefiledownload._filemap /*anywheresoftware.b4a.objects.collections.Map*/ .Initialize();
 };
_imagefiledownload._filemap /*anywheresoftware.b4a.objects.collections.Map*/ .Put((Object)(_logicalfilename),(Object)(_backgroundservice._msmstatesurl /*String*/ +_logicalfilename));
return _logicalfilename.replace("/","_").replace(".gif",".png");
}
public String  _class_globals() throws Exception{
_debugon = false;
_tabletrafficstatessupplements = "DBTrafficstatesSupplements";
_tabletrafficstatessupplementslistvalues = "DBTrafficstatesSupplementsListvalues";
_tabletrafficstatessupplementsassign = "DBTrafficstatesSupplementsAssign";
_tabledriverstate = "DBDriverState";
// A new, not yet initialized map; _initialize calls Initialize on it right after innerInitialize
// runs this.
_supplementmap = new anywheresoftware.b4a.objects.collections.Map();
_filecounter = 0;
return "";
}
/**
 * Runs the dbutils delete helper on the definitions, assignments and list-values tables. The
 * socket handler calls it inside its transaction before writing the new states.
 */
public String  _deletesupplements() throws Exception{
_dbutils._deletesimple(getActivityBA(),_tabletrafficstatessupplements,"",_debugon);
_dbutils._deletesimple(getActivityBA(),_tabletrafficstatessupplementsassign,"",_debugon);
_dbutils._deletesimple(getActivityBA(),_tabletrafficstatessupplementslistvalues,"",_debugon);
return "";
}
/**
 * Returns the "value" column of every list-value row for supplement _tss_id, in cursor order; if
 * there are no rows, the result is an initialized empty list.
 */
public anywheresoftware.b4a.objects.collections.List  _getlistvaluesforsupplement(int _tss_id) throws Exception{
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.collections.List _lv = null;
int _cnt = 0;
_query = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_lv = new anywheresoftware.b4a.objects.collections.List();
_query = "SELECT value FROM "+_tabletrafficstatessupplementslistvalues+" WHERE tssl_tss_id = "+BA.NumberToString(_tss_id);
_c.setObject((android.database.Cursor)(_database._mysql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery(_query)));
_lv.Initialize();
if (_c.getRowCount()>0) { 
{
final int step3 = 1;
final int limit3 = (int) (_c.getRowCount()-1);
for (_cnt = (int) (0) ; (step3 > 0 && _cnt <= limit3) || (step3 < 0 && _cnt >= limit3); _cnt = ((int)(0 + _cnt + step3)) ) {
_c.setPosition(_cnt);
_lv.Add((Object)(_c.GetString("value")));
 }
};
 };
return _lv;
}
/**
 * Returns the caption of supplement _id as a single-result query.
 */
public String  _getnameforsupplement(int _id) throws Exception{
String _query = "";
_query = "";
_query = "SELECT caption FROM "+_tabletrafficstatessupplements+" WHERE tss_id = "+BA.NumberToString(_id);
return _database._mysql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuerySingleResult(_query);
}
/**
 * Returns every supplement assigned to state _ts_id, whatever its input point. Each row exposes
 * id, name and a constant edit of 0 ahead of all columns. Because of the LEFT JOIN, an assignment
 * with no matching definition still appears, with no caption.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getsupplementscursorforautoclose(int _ts_id) throws Exception{
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_query = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "SELECT tssa_tss_id AS id, caption AS name, 0 as edit, * FROM "+_tabletrafficstatessupplementsassign;
_query = _query+" LEFT JOIN "+_tabletrafficstatessupplements+" ON ("+_tabletrafficstatessupplementsassign+".tssa_tss_id = "+_tabletrafficstatessupplements+".tss_id)";
_query = _query+" WHERE "+_tabletrafficstatessupplementsassign+".tssa_ts_id = "+BA.NumberToString(_ts_id);
return (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_database._mysql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery(_query)));
}
/**
 * Same query as the autoclose cursor, narrowed by the inputpoint column of the assignment table.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getsupplementscursorforid(int _ts_id,int _inputpoint) throws Exception{
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_query = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "SELECT tssa_tss_id AS id, caption AS name, 0 as edit, * FROM "+_tabletrafficstatessupplementsassign;
_query = _query+" LEFT JOIN "+_tabletrafficstatessupplements+" ON ("+_tabletrafficstatessupplementsassign+".tssa_tss_id = "+_tabletrafficstatessupplements+".tss_id)";
_query = _query+" WHERE "+_tabletrafficstatessupplementsassign+".tssa_ts_id = "+BA.NumberToString(_ts_id)+" AND "+_tabletrafficstatessupplementsassign+".inputpoint = "+BA.NumberToString(_inputpoint);
return (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_database._mysql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery(_query)));
}
/**
 * Converts the chosen cursor into a list of maps, one per row, using dbutils buildmapfromcursor.
 * If there are no rows, it returns an empty initialized list.
 */
public anywheresoftware.b4a.objects.collections.List  _getsupplementsforid(int _ts_id,int _inputpoint) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _ls = null;
int _cnt = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_m = new anywheresoftware.b4a.objects.collections.Map();
_ls = new anywheresoftware.b4a.objects.collections.List();
_cnt = 0;
// inputpoint -1 selects the supplements used on autoclose
if (_inputpoint==-1) { 
_c = _getsupplementscursorforautoclose(_ts_id);
 }else {
_c = _getsupplementscursorforid(_ts_id,_inputpoint);
 };
_ls.Initialize();
if (_c.getRowCount()>0) { 
_m.Initialize();
{
final int step10 = 1;
final int limit10 = (int) (_c.getRowCount()-1);
for (_cnt = (int) (0) ; (step10 > 0 && _cnt <= limit10) || (step10 < 0 && _cnt >= limit10); _cnt = ((int)(0 + _cnt + step10)) ) {
_c.setPosition(_cnt);
// Initialize is called before every row, so each row starts from a reset wrapper; the map returned
// by buildmapfromcursor is what is added to the list.
_m.Initialize();
_m = _dbutils._buildmapfromcursor(getActivityBA(),_c,_m);
_ls.Add((Object)(_m.getObject()));
 }
};
 };
return _ls;
}
/**
 * Reads the type column as text and parses it through Double, so "1" and "1.0" both give 1. A
 * non-numeric result throws NumberFormatException, and a null result throws NullPointerException.
 */
public int  _gettypeforsupplement(int _id) throws Exception{
String _query = "";
_query = "";
_query = "SELECT type FROM "+_tabletrafficstatessupplements+" WHERE tss_id = "+BA.NumberToString(_id);
return (int) (Double.parseDouble(_database._mysql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuerySingleResult(_query)));
}
/**
 * Entry point for a socket message map. "state" carries the list of driver states and
 * "activestate" the current one. Every exception is caught and logged through debuger, so the
 * method returns "" on success and on failure alike.
 */
public String  _handelstatesfromsocket(anywheresoftware.b4a.objects.collections.Map _result) throws Exception{
anywheresoftware.b4a.objects.collections.List _l1 = null;
anywheresoftware.b4a.objects.collections.Map _m1 = null;
anywheresoftware.b4a.objects.collections.List _l2 = null;
int _cnt = 0;
anywheresoftware.b4a.objects.collections.Map _state = null;
String _inspection = "";
boolean _intransaction = false;
_l1 = new anywheresoftware.b4a.objects.collections.List();
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_cnt = 0;
_inspection = "";
try { 
if (_result.ContainsKey((Object)("state"))) { 
_l1.Initialize();
// The "state" value must be a java.util.List of maps; a different type throws and goes to the
// outer catch.
_l1.setObject((java.util.List)(_result.Get((Object)("state"))));
// The deletes and all inserts run between this call and endtransaction; _intransaction lets the
// outer catch end the transaction if a step fails halfway.
_dbutils._starttransaction(getActivityBA(),_database._mysql /*anywheresoftware.b4a.sql.SQL*/ ,"CTrafficstates->HandelStatesFromSocket1");
_intransaction = true;
// Supplements are cleared even when the state list is empty, while the driver-state table is
// cleared only when at least one state arrived.
_deletesupplements();
if (_l1.getSize()>0) { 
_database._deletedriverstatetable(getActivityBA());
{
final int step9 = 1;
final int limit9 = (int) (_l1.getSize()-1);
for (_cnt = (int) (0) ; (step9 > 0 && _cnt <= limit9) || (step9 < 0 && _cnt >= limit9); _cnt = ((int)(0 + _cnt + step9)) ) {
_state = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_l1.Get(_cnt)));
// The three inspection fields default to 0 and stay 0 unless START_INSPECTION is exactly three
// characters long.
_state.Put((Object)("inspection_type"),(Object)(0));
_state.Put((Object)("inspection_vehicle"),(Object)(0));
_state.Put((Object)("inspection_trailer"),(Object)(0));
// a three character code holds the inspection type, vehicle and trailer flags
if (_state.ContainsKey((Object)("START_INSPECTION"))) { 
_inspection = BA.ObjectToString(_state.Get((Object)("START_INSPECTION")));
// The code is split by position; for example, "101" stores type "1", vehicle "0" and trailer "1",
// as strings rather than the int default.
if (_inspection.length()==3) { 
_state.Put((Object)("inspection_type"),(Object)(_inspection.substring((int) (0),(int) (1))));
_state.Put((Object)("inspection_vehicle"),(Object)(_inspection.substring((int) (1),(int) (2))));
_state.Put((Object)("inspection_trailer"),(Object)(_inspection.substring((int) (2))));
 };
 };
// The eight values go in by position: id, text, sortid, icon file, the three inspection fields and
// autoclose. With an icon, checkicon supplies the local file name and queues the download; without
// one, an empty string is stored.
if (_state.ContainsKey((Object)("icon"))) { 
_database._mysql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery2("INSERT INTO "+_tabledriverstate+" VALUES (?, ?, ?, ?, ?, ?, ?, ?)",__c.ArrayToList(new Object[]{_state.Get((Object)("id")),_state.Get((Object)("text")),_state.Get((Object)("sortid")),(Object)(_checkicon(BA.ObjectToString(_state.Get((Object)("icon"))))),_state.Get((Object)("inspection_type")),_state.Get((Object)("inspection_vehicle")),_state.Get((Object)("inspection_trailer")),_state.Get((Object)("autoclose"))}));
 }else {
_database._mysql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery2("INSERT INTO "+_tabledriverstate+" VALUES (?, ?, ?, ?, ?, ?, ?, ?)",__c.ArrayToList(new Object[]{_state.Get((Object)("id")),_state.Get((Object)("text")),_state.Get((Object)("sortid")),(Object)(""),_state.Get((Object)("inspection_type")),_state.Get((Object)("inspection_vehicle")),_state.Get((Object)("inspection_trailer")),_state.Get((Object)("autoclose"))}));
 };
if (_state.ContainsKey((Object)("supplements"))) { 
_l2 = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_state.Get((Object)("supplements"))));
// Supplements are tied to the state's numeric id, which is also the first column of the
// driver-state row.
_buildsupplementmap((int)(BA.ObjectToNumber(_state.Get((Object)("id")))),_l2);
 };
 }
};
if (_filecounter>0) { 
// The download service is started once, after all states have been processed, so every icon queued
// during the loop is handled by one start.
__c.StartService(ba,(Object)(_imagefiledownload.getObject()));
_filecounter = (int) (0);
 };
// Writes the definitions collected across all states; it must follow the loop so that each
// supplement is inserted once, even when several states share it.
_insertsupplementmap();
// Main is asked to refresh its info centre while the transaction is still open.
__c.CallSubNew(ba,(Object)(_main.getObject()),"RefreshInfocenter");
 };
_dbutils._endtransaction(getActivityBA(),_database._mysql /*anywheresoftware.b4a.sql.SQL*/ ,"CTrafficstates->HandelStatesFromSocket1");
_intransaction = false;
// Active-state errors are caught here and logged under a separate tag, so they do not reach the
// outer catch after the states have already been written.
try { 
if (_result.ContainsKey((Object)("activestate"))) { 
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_m1.setObject((java.util.Map)(_result.Get((Object)("activestate"))));
// Stores id, text and dt as strings; when the message has no "activestate", the active
// driver-state table is deleted instead.
_database._setactivedriverstate(getActivityBA(),BA.ObjectToString(_m1.Get((Object)("id"))),BA.ObjectToString(_m1.Get((Object)("text"))),BA.ObjectToString(_m1.Get((Object)("dt"))));
 }else {
_database._deleteactivedriverstatetable(getActivityBA());
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
_debuger._debugcritical(getActivityBA(),"CTrafficstates","HandelStatesFromSocket1");
 };
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
if (_intransaction) { 
_dbutils._endtransaction(getActivityBA(),_database._mysql /*anywheresoftware.b4a.sql.SQL*/ ,"CTrafficstates->HandelStatesFromSocket1");
 };
_debuger._debugcritical(getActivityBA(),"CTrafficstates","HandelStatesFromSocket2");
 };
return "";
}
/**
 * Must be called before any other method of this class: it sets up the BA and table names, and
 * initializes the supplement map that buildsupplementmap reads.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_supplementmap.Initialize();
return "";
}
/**
 * Inserts one (supplement id, value) row per list element; an empty list gives a loop limit of -1,
 * so nothing is inserted.
 */
public String  _insertsupplementlist(int _tss_id,anywheresoftware.b4a.objects.collections.List _list_values) throws Exception{
String _query = "";
int _cnt = 0;
_query = "";
_cnt = 0;
{
final int step2 = 1;
final int limit2 = (int) (_list_values.getSize()-1);
for (_cnt = (int) (0) ; (step2 > 0 && _cnt <= limit2) || (step2 < 0 && _cnt >= limit2); _cnt = ((int)(0 + _cnt + step2)) ) {
_query = "INSERT INTO "+_tabletrafficstatessupplementslistvalues+" VALUES (?, ?)";
_database._mysql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery2(_query,__c.ArrayToList(new Object[]{(Object)(_tss_id),_list_values.Get(_cnt)}));
 }
};
return "";
}
/**
 * Writes each collected definition into the definitions table using only the four columns in
 * _cols. For type "1" supplements that carry a non-empty "list", it also writes their selectable
 * values.
 */
public String  _insertsupplementmap() throws Exception{
int _cnt = 0;
anywheresoftware.b4a.objects.collections.Map _supplement = null;
String[] _cols = null;
anywheresoftware.b4a.objects.collections.List _lv = null;
_cnt = 0;
_supplement = new anywheresoftware.b4a.objects.collections.Map();
_lv = new anywheresoftware.b4a.objects.collections.List();
_cols = new String[]{"tss_id","type","caption","shortname"};
if (_supplementmap.getSize()>0) { 
_supplement.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_supplementmap.getSize()-1);
for (_cnt = (int) (0) ; (step4 > 0 && _cnt <= limit4) || (step4 < 0 && _cnt >= limit4); _cnt = ((int)(0 + _cnt + step4)) ) {
// Walks the map by index and fetches each definition through its key converted to a string.
_supplement = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_supplementmap.Get((Object)(BA.ObjectToString(_supplementmap.GetKeyAt(_cnt))))));
// The definitions come from the server with "id", but the table column is tss_id, so the value is
// copied under that name before insertmap runs.
_supplement.Put((Object)("tss_id"),_supplement.Get((Object)("id")));
_dbutils._insertmap(getActivityBA(),_tabletrafficstatessupplements,_cols,_supplement,_debugon,__c.False);
// list supplements (type 1) carry their selectable values
if ((_supplement.Get((Object)("type"))).equals((Object)("1"))) { 
if (_supplement.ContainsKey((Object)("list"))) { 
_lv.Initialize();
_lv.setObject((java.util.List)(_supplement.Get((Object)("list"))));
if (_lv.getSize()>0) { 
_insertsupplementlist((int)(BA.ObjectToNumber(_supplement.Get((Object)("id")))),_lv);
 };
 };
 };
(_supplement.Get((Object)("type"))).equals((Object)("7"));
 }
};
 };
return "";
}
/**
 * Stores the sender in BA.senderHolder and returns SubNotFound for any sub name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
