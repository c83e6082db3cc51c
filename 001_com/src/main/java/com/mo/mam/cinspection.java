/*
 * Manages vehicle and trailer inspection checklists kept in SQLite tables. A nested question and
 * answer map is loaded into DBInspectionQuestions and DBInspectionListvalues. The stored results
 * are then turned into an on-screen question list. Each answer is written to
 * DBInspectionQuestionResult under a date key and the current vehicle id. When an inspection ends,
 * a JSON entry is written to DBLog. Loading runs _startthread, then _setinspection, then
 * _setinspectionquestions, then _handlequestionmap and _handleanswer, which recurse into each
 * other inside one transaction. Most result queries filter on the shared _vehicleid field, so
 * _setvehicleid or _createlist must set it before results are read or written; DBInspectionDay
 * rows group results per date key, and _saveinspection trims old days.
 */
package com.mo.mam;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Instance state lives in the public fields below and is reset by _class_globals when _initialize
 * runs; callSub exposes _startinspection by name for callers that dispatch by string.
 */
public class cinspection extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static and shared by every instance: it is filled from this class by the first instance that
     * initializes and reused by later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The first-time setup runs only while the inherited field is still null, and the method table
     * is loaded only while htSubs is null. After that, _class_globals is run on every call, one
     * way or the other, so all fields get their starting values again.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.mo.mam.cinspection");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches end in _class_globals, one by reflection and one by raising the
        // class_globals event, so this must finish before any other method reads a field.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.mo.mam.cinspection.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One row of the rendered checklist: the question id and text, the chosen list value id and its
 * text, and whether the question is a follow-up of an answer (isChild) rather than a top-level
 * question.
 */
public static class _inspectionobject{
public boolean IsInitialized;
public int q_id;
public String q_name;
public boolean isChild;
public int l_id;
public String l_name;
/**
 * Resets every field, so a question with no stored answer shows an empty l_name and an l_id of 0,
 * which stops _createinspectionlist from looking for follow-up questions.
 */
public void Initialize() {
IsInitialized = true;
q_id = 0;
q_name = "";
isChild = false;
l_id = 0;
l_name = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Source map read by _setinspection; it must hold the key "departure_inspection", set by
 * _startthread.
 */
public anywheresoftware.b4a.objects.collections.Map _myinspmap = null;
/**
 * Database whose question and list value tables _setinspection empties before a reload.
 */
public anywheresoftware.b4a.sql.SQL _myinspsql = null;
/**
 * Connection the two insert helpers write through; _setinspection points it at _database._mysql
 * before any insert runs, so calling _addquestiontodb or _addanswertodb before that uses the empty
 * SQL object created in _class_globals.
 */
public anywheresoftware.b4a.sql.SQL _mytransactionsql = null;
/**
 * Date key the checklist is built for; _openquestion passes it on and _copyinspection copies
 * preset answers into it.
 */
public String _defaultdatekey = "";
/**
 * When non-empty, _createlist first copies the answers stored under this key into the current date
 * key.
 */
public String _presetdatekey = "";
public String _workdatekey = "";
/**
 * Incremented before each question insert and stored as q_sort_id; only _class_globals resets it,
 * so a second load in the same instance continues from the last value.
 */
public int _questioncount = 0;
/**
 * Per-list-type flags read and written by _getpresetdone and _setpresetdone according to the
 * active list type.
 */
public boolean _presetdonevehicle = false;
public boolean _presetdonetrailer = false;
public anywheresoftware.b4a.objects.ActivityWrapper _myact = null;
/**
 * Set by _createlist; the value "HISTORY" makes _openquestion do nothing, so past inspections are
 * read-only.
 */
public String _context = "";
/**
 * Case-insensitive filter for nearly every result query and the vehicle id written with each
 * result; it must be set before answers are read or stored.
 */
public String _vehicleid = "";
public anywheresoftware.b4a.sql.SQL _db = null;
/**
 * Table name concatenated into the driver-state queries; _class_globals sets it to DBDriverState.
 */
public String _tabledriverstate = "";
/**
 * References to the app's other modules; this class uses only some of them, mainly _database,
 * _dbutils, _debuger, _datetimefunctions, _gpsservice, _buildconfig, _actinspectionlist and
 * _actinspectionanswers.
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
 * Inserts one list value row whose l_id comes from "id", l_name from "value" and
 * l_parent_question_id from the question id passed in. The optional "showtext" entry defaults to
 * an empty string when the map lacks it. Every value is bound as a string.
 */
public String  _addanswertodb(anywheresoftware.b4a.objects.collections.Map _answer,String _vehicle_type_id,int _question_id) throws Exception{
String _l_show_text = "";
String _sql1 = "";
_l_show_text = "";
if (_answer.ContainsKey((Object)("showtext"))) { 
_l_show_text = BA.ObjectToString(_answer.Get((Object)("showtext")));
 };
_sql1 = "INSERT INTO DBInspectionListvalues (l_id, l_parent_question_id, l_name, l_show_text) VALUES (?, ?, ?, ?)";
_mytransactionsql.ExecNonQuery2(_sql1,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(BA.ObjectToString(_answer.Get((Object)("id")))),(Object)(BA.NumberToString(_question_id)),(Object)(BA.ObjectToString(_answer.Get((Object)("value")))),(Object)(_l_show_text)}));
return "";
}
/**
 * Inserts one question row through _mytransactionsql. The counter is incremented first, so the
 * first question after _class_globals gets sort id 1, and depth-first insertion order becomes the
 * display order read by _getquestion.
 */
public String  _addquestiontodb(anywheresoftware.b4a.objects.collections.Map _question,String _vehicle_type_id,int _listvalue_id) throws Exception{
String _q_name = "";
String _sql1 = "";
_questioncount = (int) (_questioncount+1);
BA.ObjectToString(_question.Get((Object)("n")));
// double quotes in the question text are replaced by two single quotes
_q_name = _regexreplace("\"",BA.ObjectToString(_question.Get((Object)("n"))),"\\'\\'");
// q_parent_listvalue_id is 0 for top-level questions and otherwise the id of the answer they
// follow; q_vehicle_type_id ties the question to one vehicle type key from the source map.
_sql1 = "INSERT INTO DBInspectionQuestions (q_id, q_parent_listvalue_id, q_name, q_type, q_vehicle_type_id, q_sort_id) VALUES (?, ?, ?, ?, ?, ?)";
_mytransactionsql.ExecNonQuery2(_sql1,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(BA.ObjectToString(_question.Get((Object)("id")))),(Object)(BA.NumberToString(_listvalue_id)),(Object)(_q_name),(Object)(BA.ObjectToString(_question.Get((Object)("type")))),(Object)(_vehicle_type_id),(Object)(BA.NumberToString(_questioncount))}));
return "";
}
public String  _buildinspectionobject() throws Exception{
return "";
}
/**
 * Returns true only when no inspection is stored for today, the inspection list activity is
 * paused, and today's character in the weekday mask is '1'. Any other mask character falls through
 * to the final false. The mask must have at least seven characters, or charAt throws for the later
 * weekdays.
 */
public boolean  _checkdoinspectiontoday(anywheresoftware.b4a.sql.SQL _msql) throws Exception{
String _inspection_days = "";
if (_isinspectiondonetoday(_msql)) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
// While the inspection list activity is in the foreground, no new inspection is requested.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(ba,(Object)(_actinspectionlist.getObject())))) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
// weekday mask: one character per day, Monday first, Sunday last
_inspection_days = _getconfigmodulvalue("INSPECTION_ON_WEEKDAYS",_msql,"0000000");
// GetDayOfWeek counts from 1 for Sunday to 7 for Saturday, so each case shifts to the Monday-first
// mask. For example, with mask "1111100" on a Saturday, the value 7 reads charAt(5), which is '0',
// and the method returns false.
switch (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())) {
case 1: {
switch (BA.switchObjectToInt(_inspection_days.charAt((int) (6)),BA.ObjectToChar("0"),BA.ObjectToChar("1"))) {
case 0: {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break; }
case 1: {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
 break; }
case 2: {
switch (BA.switchObjectToInt(_inspection_days.charAt((int) (0)),BA.ObjectToChar("0"),BA.ObjectToChar("1"))) {
case 0: {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break; }
case 1: {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
 break; }
case 3: {
switch (BA.switchObjectToInt(_inspection_days.charAt((int) (1)),BA.ObjectToChar("0"),BA.ObjectToChar("1"))) {
case 0: {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break; }
case 1: {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
 break; }
case 4: {
switch (BA.switchObjectToInt(_inspection_days.charAt((int) (2)),BA.ObjectToChar("0"),BA.ObjectToChar("1"))) {
case 0: {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break; }
case 1: {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
 break; }
case 5: {
switch (BA.switchObjectToInt(_inspection_days.charAt((int) (3)),BA.ObjectToChar("0"),BA.ObjectToChar("1"))) {
case 0: {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break; }
case 1: {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
 break; }
case 6: {
switch (BA.switchObjectToInt(_inspection_days.charAt((int) (4)),BA.ObjectToChar("0"),BA.ObjectToChar("1"))) {
case 0: {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break; }
case 1: {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
 break; }
case 7: {
switch (BA.switchObjectToInt(_inspection_days.charAt((int) (5)),BA.ObjectToChar("0"),BA.ObjectToChar("1"))) {
case 0: {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break; }
case 1: {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
 break; }
}
;
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Sets every field to its starting value; innerInitialize calls it, so re-initializing an instance
 * drops the maps, connections, keys, preset flags and question counter.
 */
public String  _class_globals() throws Exception{
_myinspmap = new anywheresoftware.b4a.objects.collections.Map();
_myinspsql = new anywheresoftware.b4a.sql.SQL();
_mytransactionsql = new anywheresoftware.b4a.sql.SQL();
_defaultdatekey = "";
_presetdatekey = "";
_workdatekey = "";
_questioncount = (int) (0);
_presetdonevehicle = anywheresoftware.b4a.keywords.Common.False;
_presetdonetrailer = anywheresoftware.b4a.keywords.Common.False;
_myact = new anywheresoftware.b4a.objects.ActivityWrapper();
_context = "";
_vehicleid = "";
_db = new anywheresoftware.b4a.sql.SQL();
_tabledriverstate = "DBDriverState";
return "";
}
/**
 * Empties the whole answer table of the checklist; _setinspection calls this before reloading so
 * ids from an older load cannot mix with new ones.
 */
public String  _clearinspectionlistvaluedb(anywheresoftware.b4a.sql.SQL _msql) throws Exception{
_msql.ExecNonQuery("DELETE FROM DBInspectionListvalues");
return "";
}
/**
 * Deletes the result rows and day rows of inspection days older than the kept history. Each call
 * removes at most 10 days.
 */
public String  _clearinspections(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _daystodelete = null;
String _sql = "";
_daystodelete = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// skips the newest entries that are kept in the history and deletes up to 10 older ones
_sql = "SELECT q_date_time FROM DBInspectionDay ORDER BY q_date_time DESC LIMIT ?,10";
// The history count from DBModulSettings, default 5, is bound as the offset. For example, with 18
// stored days and a count of 5, the newest 5 are skipped and days 6 to 15 are deleted, while days
// 16 to 18 wait for a later call.
_daystodelete.setObject((android.database.Cursor)(_mysql.ExecQuery2(_sql,new String[]{_getmodulesconfigvalues("INSPECTION_HISTORY_COUNT",_mysql,BA.NumberToString(5))})));
// A transaction is opened only when there is something to delete, and it is closed before the
// cursor is closed.
if (_daystodelete.getRowCount()>0) { 
_dbutils._starttransaction(ba,_mysql,"CInspection->ClearInspections");
{
final int step7 = 1;
final int limit7 = (int) (_daystodelete.getRowCount()-1);
for (int _i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7))) {
_daystodelete.setPosition(_i);
// _deleteinspectionresult removes every result for that key, across all vehicles, and the day row
// as well.
_deleteinspectionresult(_daystodelete.GetString("q_date_time"),_mysql);
_deleteinspectionday(_daystodelete.GetString("q_date_time"),_mysql);
 }
};
_dbutils._endtransaction(ba,_mysql,"CInspection->ClearInspections");
 };
_daystodelete.Close();
return "";
}
public String  _clearquestiondb(anywheresoftware.b4a.sql.SQL _msql) throws Exception{
_msql.ExecNonQuery("DELETE FROM DBInspectionQuestions");
return "";
}
/**
 * Copies every result stored under _presetdatekey for the current vehicle into the given key,
 * inside one transaction. _setquestionresult uses INSERT OR IGNORE, so rows the table's
 * constraints reject are skipped instead of aborting the copy.
 */
public String  _copyinspection(String _keyinspectiontocopy,anywheresoftware.b4a.sql.SQL _db) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String _sql = "";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sql = "SELECT /* CopyInspection */ * FROM DBInspectionQuestionResult WHERE qr_date_time = ? AND lower(vehicle_id) = ?";
_rs.setObject((android.database.Cursor)(_db.ExecQuery2(_sql,new String[]{_presetdatekey,_vehicleid.toLowerCase()})));
if (_rs.getRowCount()>0) { 
_dbutils._starttransaction(ba,_db,"CInspection->CopyInspection");
{
final int step6 = 1;
final int limit6 = (int) (_rs.getRowCount()-1);
for (int _i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))) {
_rs.setPosition(_i);
// qr_id and qr_type go through Double.parseDouble, so stored values such as "7.0" still become 7;
// a non-numeric value throws and leaves the transaction open.
_setquestionresult((int) (Double.parseDouble(_rs.GetString("qr_id"))),_rs.GetString("qr_list_value_id"),_keyinspectiontocopy,_db,(int) (Double.parseDouble(_rs.GetString("qr_type"))));
 }
};
_dbutils._endtransaction(ba,_db,"CInspection->CopyInspection");
 };
return "";
}
/**
 * Appends one entry per question under list value _lid for vehicle type _vid, in sort order, and
 * returns the same list object it was given. Each answered list value pulls in its own follow-up
 * questions right after it, depth first.
 */
public anywheresoftware.b4a.objects.collections.List  _createinspectionlist(String _vid,int _lid,anywheresoftware.b4a.sql.SQL _mysql,anywheresoftware.b4a.objects.collections.List _inspectionarray,String _datekey) throws Exception{
anywheresoftware.b4a.objects.collections.List _returnarray = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
com.mo.mam.cinspection._inspectionobject _iinspection = null;
_returnarray = _inspectionarray;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A _lid of 0 selects the top-level questions.
_rs.setObject((android.database.Cursor)(_getquestion(_vid,_lid,_mysql).getObject()));
if (_rs.getRowCount()>0) { 
{
final int step5 = 1;
final int limit5 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
_rs.setPosition(_i);
_iinspection = new com.mo.mam.cinspection._inspectionobject();
_iinspection.Initialize();
_iinspection.q_name = _rs.GetString("q_name");
_iinspection.q_id = (int)(Double.parseDouble(_rs.GetString("q_id")));
// answer type 1 stores a list value id, answer type 0 stores free text
switch (BA.switchObjectToInt(_getanswertypeforquestionid((int) (Double.parseDouble(_rs.GetString("q_id"))),_datekey,_mysql),(int) (1),(int) (0))) {
// Case 0 here matches type 1. A stored list value id is resolved to its name, and a non-zero id is
// what triggers the recursion below.
case 0: {
_iinspection.l_id = _getansweridforquestionid((int) (Double.parseDouble(_rs.GetString("q_id"))),_datekey,_mysql);
_iinspection.l_name = _getanswervalueforanswerid(_iinspection.l_id,_mysql);
 break; }
// Free-text answers keep l_id at 0 and so never have follow-up questions. Types other than 0 and 1
// match no case and keep the empty values from Initialize.
case 1: {
_iinspection.l_id = (int) (0);
_iinspection.l_name = _getanswervaluefortext((int) (Double.parseDouble(_rs.GetString("q_id"))),_datekey,_mysql);
 break; }
}
;
_iinspection.isChild = anywheresoftware.b4a.keywords.Common.False;
// Only questions reached through an answer (_lid above 0) are marked as children, which the list
// builder receives as its last argument.
if (_lid>0) { 
_iinspection.isChild = anywheresoftware.b4a.keywords.Common.True;};
_returnarray.Add((Object)(_iinspection));
if (_iinspection.l_id>0) { 
// follow-up questions of the selected answer are appended right after it
_returnarray = _createinspectionlist(_vid,_iinspection.l_id,_mysql,_returnarray,_datekey);
 };
 }
};
}else {
_returnarray = _inspectionarray;
 };
if (true) return _returnarray;
return null;
}
/**
 * Sets the date key, vehicle id and context shared with the other methods, applies a pending
 * preset copy, and then fills the builder with a header and one clickable item per checklist
 * entry. _vid is the vehicle type id the questions are stored under. The caller always receives
 * null.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper  _createlist(com.mo.mam.clistbuilder _ambuilder,String _datekey,String _vid,anywheresoftware.b4a.sql.SQL _sqldb,anywheresoftware.b4a.objects.ActivityWrapper _ammyact,anywheresoftware.b4a.objects.StringUtils _amsu,String _mycontext,String _vehicleid) throws Exception{
com.mo.mam.cvehicles _cv = null;
com.mo.mam.cinspection._inspectionobject _iinspection = null;
anywheresoftware.b4a.objects.collections.List _inspectionarray = null;
int _i = 0;
_defaultdatekey = _datekey;
this._vehicleid = _vehicleid;
_cv = new com.mo.mam.cvehicles();
_inspectionarray = new anywheresoftware.b4a.objects.collections.List();
_cv._initialize(ba);
_inspectionarray.Initialize();
_context = _mycontext;
// The copy must run before the list is built, so that copied answers appear in it. The preset flag
// is set for whichever list type is active at that moment.
if (_presetdatekey.length()>0) { 
_copyinspection(_defaultdatekey,_sqldb);
_setpresetdone(anywheresoftware.b4a.keywords.Common.True);
 };
_inspectionarray = _createinspectionlist(_vid,(int) (0),_sqldb,_inspectionarray,_datekey);
// The header combines the vehicle name, the id and the vehicle sign looked up through cvehicles in
// the same database.
_ambuilder._addcategory("Fahrzeug: "+_cv._getvehiclename(_vehicleid,_sqldb)+"\n"+_vehicleid+"/"+_cv._getvehiclesign(_vehicleid,_sqldb));
if (_inspectionarray.getSize()>0) { 
{
final int step11 = 1;
final int limit11 = (int) (_inspectionarray.getSize()-1);
for (_i = (int) (0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11))) {
_iinspection = (com.mo.mam.cinspection._inspectionobject)(_inspectionarray.Get(_i));
// Each item carries the question id as its tag and "openQuestion" as its handler, which leads back
// to _openquestion with that id.
_ambuilder._additem(_iinspection.q_name,_iinspection.l_name,"openQuestion",anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(_iinspection.q_id),_iinspection.isChild);
 }
};
 };
if (true) return null;
return null;
}
/**
 * Deletes the day row for the key; _deleteinspectionresult calls it after removing the results, so
 * the day and its results go together.
 */
public String  _deletedayentry(anywheresoftware.b4a.sql.SQL _db,String _daydate) throws Exception{
_db.ExecNonQuery2("DELETE FROM DBInspectionDay WHERE q_date_time = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daydate)}));
return "";
}
/**
 * After this, _getconfigvalue falls back to its default for INSPECTION_AFTER_LOGIN.
 */
public String  _deleteflaginspactionafterlogin(anywheresoftware.b4a.sql.SQL _db) throws Exception{
_db.ExecNonQuery("DELETE FROM DBConfig WHERE name = 'INSPECTION_AFTER_LOGIN'");
return "";
}
public String  _deleteinspectionday(String _datetimekey,anywheresoftware.b4a.sql.SQL _db) throws Exception{
_db.ExecNonQuery2("DELETE FROM DBInspectionDay WHERE q_date_time = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_datetimekey)}));
return "";
}
/**
 * Removes results for every vehicle stored under the key, not only _vehicleid, and then the day
 * row through _deletedayentry.
 */
public String  _deleteinspectionresult(String _datetimekey,anywheresoftware.b4a.sql.SQL _db) throws Exception{
_db.ExecNonQuery2("DELETE FROM DBInspectionQuestionResult WHERE qr_date_time = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_datetimekey)}));
_deletedayentry(_db,_datetimekey);
return "";
}
/**
 * Looks up the options of the question and removes, inside one transaction, the results of the
 * questions that follow them. Nothing is opened or deleted when the question has no options.
 */
public String  _deletequestionschilds(int _questionid,String _datekey,String _vtypeid,anywheresoftware.b4a.sql.SQL _db) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(_getanswerlistforquestionid(_questionid,_db).getObject()));
if (_rs.getRowCount()>0) { 
_dbutils._starttransaction(ba,_db,"CInspection->DeleteQuestionsChilds");
{
final int step6 = 1;
final int limit6 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))) {
_rs.setPosition(_i);
// For every option of the question, this deletes the results of the questions that follow that
// option for this vehicle type. The delete is limited to the date key and current vehicle, and it
// reaches only one level below the question.
_db.ExecNonQuery2("DELETE /*DeleteQuestionsChilds*/ FROM DBInspectionQuestionResult WHERE qr_id In (SELECT q_id FROM DBInspectionQuestions WHERE q_parent_listvalue_id = ? AND q_vehicle_Type_id = ?) AND qr_date_time = ? AND lower(vehicle_id) = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_rs.GetString("l_id")),(Object)(_vtypeid),(Object)(_datekey),(Object)(_vehicleid.toLowerCase())}));
 }
};
_dbutils._endtransaction(ba,_db,"CInspection->DeleteQuestionsChilds");
 };
return "";
}
/**
 * True when the driver-state row with this id and inspection_type 1 asks for a vehicle or trailer
 * check. SUM over no matching rows gives NULL, which returns false. For example,
 * inspection_trailer 1 and inspection_vehicle 0 sum to 1, which gives true.
 */
public boolean  _driverstateinspectiontypeonend(int _id) throws Exception{
String _doit = "";
_doit = _database._mysql.ExecQuerySingleResult("SELECT SUM(inspection_trailer + inspection_vehicle) as doit FROM "+_tabledriverstate+" WHERE id = "+BA.NumberToString(_id)+" AND inspection_type = 1");
if (_doit== null) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (true) return (int)(Double.parseDouble(_doit))>0;
return false;
}
/**
 * Same test as _driverstateinspectiontypeonend but for inspection_type 0, which
 * _startinspectionondriverstate uses.
 */
public boolean  _driverstateinspectiontypeonstart(int _id) throws Exception{
String _doit = "";
_doit = _database._mysql.ExecQuerySingleResult("SELECT SUM(inspection_trailer + inspection_vehicle) as doit FROM "+_tabledriverstate+" WHERE id = "+BA.NumberToString(_id)+" AND inspection_type = 0");
if (_doit== null) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (true) return (int)(Double.parseDouble(_doit))>0;
return false;
}
/**
 * Reads the active list type from DBConfig with "vehicle" as the default. Callers switch on
 * "vehicle" and "trailer", and any other stored value matches neither.
 */
public String  _getactivelisttype() throws Exception{
if (true) return _getconfigvalue("active_inspection_type",_database._mysql,"vehicle");
return "";
}
/**
 * Returns the stored list value id for the question, or 0 when no result row exists. The value
 * must be numeric, so it is called only for type 1 answers.
 */
public int  _getansweridforquestionid(int _qid,String _datekey,anywheresoftware.b4a.sql.SQL _db) throws Exception{
String _value = "";
_value = _db.ExecQuerySingleResult2("SELECT /* GetAnswerIdForQuestionId */ qr_list_value_id FROM DBInspectionQuestionResult WHERE qr_id = ? AND qr_date_time = ? AND lower(vehicle_id) = ?",new String[]{BA.NumberToString(_qid),_datekey,_vehicleid.toLowerCase()});
if (_value!= null) { 
if (true) return (int) (Double.parseDouble(_value));};
if (true) return (int) (0);
return 0;
}
/**
 * Returns an open cursor over the options whose parent is the given question id; the caller owns
 * the cursor.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getanswerlistforquestionid(int _lid,anywheresoftware.b4a.sql.SQL _db) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(_db.ExecQuery("SELECT * FROM DBInspectionListvalues WHERE l_parent_question_id = '"+BA.NumberToString(_lid)+"'")));
if (true) return _rs;
return null;
}
/**
 * Returns the stored answer type, or 0 when the question has no result for this key and vehicle.
 */
public int  _getanswertypeforquestionid(int _qid,String _datekey,anywheresoftware.b4a.sql.SQL _db) throws Exception{
String _value = "";
_value = _db.ExecQuerySingleResult2("SELECT /* GetAnswerIdForQuestionId */ qr_type FROM DBInspectionQuestionResult WHERE qr_id = ? AND qr_date_time = ? AND lower(vehicle_id) = ?",new String[]{BA.NumberToString(_qid),_datekey,_vehicleid.toLowerCase()});
if (_value!= null) { 
if (true) return (int) (Double.parseDouble(_value));};
if (true) return (int) (0);
return 0;
}
/**
 * Falls back to the id itself as text when no list value row has that id. For example, id 57 with
 * no row gives "57".
 */
public String  _getanswervalueforanswerid(int _lid,anywheresoftware.b4a.sql.SQL _db) throws Exception{
String _value = "";
_value = _db.ExecQuerySingleResult("SELECT l_name FROM DBInspectionListvalues WHERE l_id = "+BA.NumberToString(_lid));
if (_value!= null) { 
if (true) return _value;};
if (true) return BA.NumberToString(_lid);
return "";
}
/**
 * Free-text answers are stored in the same qr_list_value_id column, so the raw column value is the
 * answer text; it returns an empty string when nothing is stored.
 */
public String  _getanswervaluefortext(int _qid,String _datekey,anywheresoftware.b4a.sql.SQL _db) throws Exception{
String _value = "";
_value = _db.ExecQuerySingleResult2("SELECT /* GetAnswerIdForQuestionId */ qr_list_value_id FROM DBInspectionQuestionResult WHERE qr_id = ? AND qr_date_time = ? AND lower(vehicle_id) = ?",new String[]{BA.NumberToString(_qid),_datekey,_vehicleid.toLowerCase()});
if (_value!= null) { 
if (true) return _value;};
if (true) return "";
return "";
}
/**
 * Reads a module setting from DBModulSettings and falls back to the default when no row has that
 * name.
 */
public String  _getconfigmodulvalue(String _key,anywheresoftware.b4a.sql.SQL _db,String _default) throws Exception{
String _value = "";
_value = _db.ExecQuerySingleResult2("SELECT value FROM DBModulSettings WHERE name = ?",new String[]{_key});
if (_value== null) { 
_value = _default;};
if (true) return _value;
return "";
}
/**
 * Reads from DBConfig rather than DBModulSettings; the default covers a missing row.
 */
public String  _getconfigvalue(String _key,anywheresoftware.b4a.sql.SQL _db,String _default) throws Exception{
String _value = "";
_value = _db.ExecQuerySingleResult2("SELECT value FROM DBConfig WHERE name = ?",new String[]{_key});
if (_value== null) { 
_value = _default;};
if (true) return _value;
return "";
}
/**
 * Returns the raw stored value for the question, date key and current vehicle, or an empty string
 * when nothing is stored.
 */
public String  _getdateentryresult(int _lid,String _datum,anywheresoftware.b4a.sql.SQL _db) throws Exception{
String _value = "";
_value = _db.ExecQuerySingleResult2("SELECT /* GetDateEntryResult */ qr_list_value_id FROM DBInspectionQuestionResult WHERE qr_id = ? AND qr_date_time = ? AND lower(vehicle_id) = ?",new String[]{BA.NumberToString(_lid),_datum,_vehicleid.toLowerCase()});
if (_value!= null) { 
if (true) return _value;
 }else {
if (true) return "";
 };
return "";
}
/**
 * Counts the loaded questions over all vehicle types.
 */
public int  _getdbcount(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
if (true) return (int) (Double.parseDouble(_mysql.ExecQuerySingleResult("SELECT count(*) FROM DBInspectionQuestions")));
return 0;
}
/**
 * Walks every list value chosen under this date key for the current vehicle and returns the first
 * follow-up question still without a result, or 0 when none is open. The cursor has no ORDER BY,
 * so which open follow-up comes first depends on the row order SQLite returns.
 */
public int  _getemptyquestion(String _vid,String _listvalueid,String _datekey,anywheresoftware.b4a.sql.SQL _db) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String _sql = "";
int _i2 = 0;
int _nextquestion = 0;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sql = "";
_i2 = 0;
_nextquestion = 0;
_sql = "SELECT /* getEmptyQuestion */ qr_list_value_id FROM DBInspectionQuestionResult  WHERE qr_date_time = ? AND lower(vehicle_id) = ? AND qr_type = 1";
_rs.setObject((android.database.Cursor)(_db.ExecQuery2(_sql,new String[]{_datekey,_vehicleid.toLowerCase()})));
if (_rs.getRowCount()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_rs.getRowCount()-1);
for (_i2 = (int) (0) ; (step6 > 0 && _i2 <= limit6) || (step6 < 0 && _i2 >= limit6); _i2 = ((int)(0 + _i2 + step6))) {
_rs.setPosition(_i2);
// isRoot false stops _getnextemptyquestion from calling back into this method, so the search goes
// only one level down.
_nextquestion = _getnextemptyquestion(_vid,_rs.GetString("qr_list_value_id"),_datekey,_db,anywheresoftware.b4a.keywords.Common.False);
if (_nextquestion>0) { 
if (true) return _nextquestion;};
 }
};
 };
if (true) return (int) (0);
return 0;
}
public String  _getinpectionlist(anywheresoftware.b4a.sql.SQL _msql) throws Exception{
if (true) return "";
return "";
}
/**
 * Returns an open cursor of all day keys, newest first; the caller must close it.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getinspectiondonedate(anywheresoftware.b4a.sql.SQL _msql) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(_msql.ExecQuery("SELECT q_date_time FROM DBInspectionDay ORDER BY q_date_time DESC")));
if (true) return _rs;
return null;
}
/**
 * Maximum number of times a preset may be counted, read from DBModulSettings with a default of 3.
 */
public int  _getinspectionpresetallowedcount(anywheresoftware.b4a.sql.SQL _db) throws Exception{
if (true) return (int)(Double.parseDouble(_getconfigmodulvalue("INSPECTION_SAVE_ANSWERS",_db,BA.NumberToString(3))));
return 0;
}
/**
 * Current preset count, read from DBConfig with a default of 0; _saveinspection increments or
 * resets it.
 */
public int  _getinspectionpresetdonecount(anywheresoftware.b4a.sql.SQL _db) throws Exception{
if (true) return (int)(Double.parseDouble(_getconfigvalue("INSPECTION_SAVE_ANSWERS_DONE",_db,BA.NumberToString(0))));
return 0;
}
/**
 * Returns the newest day key for the given id, or an empty string when none exists. Under the
 * trailer list type, the id is matched against trailer_id instead of vehicle_id,
 * case-insensitively.
 */
public String  _getlastinspectiondatekey(anywheresoftware.b4a.sql.SQL _db,String _vid) throws Exception{
String _datekey = "";
String _query = "";
_datekey = "";
_query = "";
switch (BA.switchObjectToInt(_getactivelisttype(),"vehicle","trailer")) {
case 0: {
_query = "SELECT /* GetLastInspectionDateKey */ q_date_time FROM DBInspectionDay WHERE lower(vehicle_id) = ? ORDER BY q_date_time DESC Limit 1";
 break; }
case 1: {
_query = "SELECT  /* GetLastInspectionDateKey */ q_date_time FROM DBInspectionDay WHERE lower(trailer_id) = ? ORDER BY q_date_time DESC Limit 1";
 break; }
}
;
if (_query.length()>0) { 
_datekey = _db.ExecQuerySingleResult2(_query,new String[]{_vid.toLowerCase()});
 }else {
_datekey = _db.ExecQuerySingleResult(_query);
 };
if (_datekey== null) { 
if (true) return "";
 }else {
if (true) return _datekey;
 };
return "";
}
/**
 * Reads the trailer of the newest day over all vehicles. This can be an empty string when that day
 * was created by _insertvehicle.
 */
public String  _getlastinspectiontrailer(anywheresoftware.b4a.sql.SQL _db) throws Exception{
String _trailer = "";
_trailer = _db.ExecQuerySingleResult("SELECT trailer_id FROM DBInspectionDay ORDER BY q_date_time DESC Limit 1");
if (_trailer== null) { 
if (true) return "";}
else {
if (true) return _trailer;};
return "";
}
/**
 * Same lookup as _getconfigmodulvalue: DBModulSettings by name, with the default on a missing row.
 */
public String  _getmodulesconfigvalues(String _key,anywheresoftware.b4a.sql.SQL _db,String _default) throws Exception{
String _value = "";
_value = _db.ExecQuerySingleResult2("SELECT value FROM DBModulSettings WHERE name = ?",new String[]{_key});
if (_value== null) { 
_value = _default;};
if (true) return _value;
return "";
}
/**
 * Returns the lowest-sorted question under the given list value and vehicle type that has no
 * result yet for this key and vehicle. For example, if top-level questions 1 to 5 exist and 1 and
 * 2 are answered, it returns 3.
 */
public int  _getnextemptyquestion(String _vid,String _listvalueid,String _datekey,anywheresoftware.b4a.sql.SQL _db,boolean _isroot) throws Exception{
String _sql = "";
String _result1 = "";
_sql = "";
_result1 = "";
_sql = "SELECT q_id FROM DBInspectionQuestions WHERE q_id Not In (Select qr_id FROM DBInspectionQuestionResult WHERE qr_date_time = ? AND lower(vehicle_id) = ?) AND q_parent_listvalue_id = ? /*AND q_type = 1*/ AND q_vehicle_type_id = ? ORDER BY q_sort_id ASC LIMIT 1";
_result1 = _db.ExecQuerySingleResult2(_sql,new String[]{_datekey,_vehicleid.toLowerCase(),_listvalueid,_vid});
if (_result1!= null) { 
if (true) return (int) (Double.parseDouble(_result1));
 }else {
// Only the root call goes on to look for open follow-up questions of answers already chosen once
// the top level is complete; nested calls stop at 0.
if (_isroot) { 
if (true) return _getemptyquestion(_vid,_listvalueid,_datekey,_db);
 }else {
if (true) return (int) (0);
 };
 };
return 0;
}
/**
 * Returns the flag for the active list type, or false when that type is neither "vehicle" nor
 * "trailer".
 */
public boolean  _getpresetdone() throws Exception{
switch (BA.switchObjectToInt(_getactivelisttype(),"vehicle","trailer")) {
case 0: {
if (true) return _presetdonevehicle;
 break; }
case 1: {
if (true) return _presetdonetrailer;
 break; }
}
;
return false;
}
/**
 * Returns an open cursor of the questions under list value _lid for vehicle type _vid, in
 * q_sort_id order, and logs its row count. The caller owns the cursor.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getquestion(String _vid,int _lid,anywheresoftware.b4a.sql.SQL _db) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String _query = "";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "SELECT * FROM DBInspectionQuestions WHERE q_parent_listvalue_id = ? AND q_vehicle_Type_id = ? ORDER BY q_sort_id ASC";
_rs.setObject((android.database.Cursor)(_db.ExecQuery2(_query,new String[]{BA.NumberToString(_lid),_vid})));
_debuger._debug(ba,"GetQuestion: "+BA.NumberToString(_rs.getRowCount()));
if (true) return _rs;
return null;
}
/**
 * Returns an open cursor over the rows of DBInspectionQuestions whose q_id matches the given id;
 * the caller closes it.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getquestionbyid(int _qid,anywheresoftware.b4a.sql.SQL _db) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(_db.ExecQuery("SELECT * FROM DBInspectionQuestions WHERE q_id ='"+BA.NumberToString(_qid)+"'")));
if (true) return _rs;
return null;
}
/**
 * Returns the trailer id of the day row for that key, or an empty string when the row is missing.
 */
public String  _gettraileridforinspectionday(anywheresoftware.b4a.sql.SQL _db,String _datetimekey) throws Exception{
String _setting = "";
_setting = _db.ExecQuerySingleResult2("SELECT trailer_id FROM DBInspectionDay WHERE q_date_time = ?",new String[]{_datetimekey});
if (_setting== null) { 
if (true) return "";}
else {
if (true) return _setting;};
return "";
}
public String  _getvehicleid() throws Exception{
if (true) return _vehicleid;
return "";
}
/**
 * Returns the vehicle id of the day row for that key, or an empty string when the row is missing.
 */
public String  _getvehicleidforinspectionday(anywheresoftware.b4a.sql.SQL _db,String _datetimekey) throws Exception{
String _setting = "";
_setting = _db.ExecQuerySingleResult2("SELECT vehicle_id FROM DBInspectionDay WHERE q_date_time = ?",new String[]{_datetimekey});
if (_setting== null) { 
if (true) return "";}
else {
if (true) return _setting;};
return "";
}
/**
 * Case-insensitive lookup in DBVehicle; when no vehicle matches, the single-result query has no
 * row to return.
 */
public String  _getvehicletypeid(String _vid,anywheresoftware.b4a.sql.SQL _db) throws Exception{
if (true) return _db.ExecQuerySingleResult2("SELECT vehicle_type_id FROM DBVehicle WHERE lower(vehicle_id) = ?",new String[]{_vid.toLowerCase()});
return "";
}
/**
 * Stores the answer, then treats each map in its optional "list" as a follow-up question whose
 * parent list value is this answer's id. Together with _handlequestionmap, this recursion follows
 * the tree to any depth.
 */
public String  _handleanswer(anywheresoftware.b4a.objects.collections.Map _answer,String _vehicle_type_id,int _question_id) throws Exception{
anywheresoftware.b4a.objects.collections.Map _curranswr = null;
anywheresoftware.b4a.objects.collections.List _replyslist = null;
int _i1 = 0;
_addanswertodb(_answer,_vehicle_type_id,_question_id);
_curranswr = new anywheresoftware.b4a.objects.collections.Map();
if (_answer.ContainsKey((Object)("list"))) { 
_replyslist = new anywheresoftware.b4a.objects.collections.List();
_replyslist.setObject((java.util.List)(_answer.Get((Object)("list"))));
if (_replyslist.getSize()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_replyslist.getSize()-1);
for (_i1 = (int) (0) ; (step6 > 0 && _i1 <= limit6) || (step6 < 0 && _i1 >= limit6); _i1 = ((int)(0 + _i1 + step6))) {
// One wrapper is reused, and each iteration points it at the next map before the recursive call
// consumes it.
_curranswr.setObject((java.util.Map)(_replyslist.Get(_i1)));
_handlequestionmap(_curranswr,_vehicle_type_id,(int) (BA.ObjectToNumber(_answer.Get((Object)("id")))));
 }
};
 };
 };
return "";
}
/**
 * Only questions of type "1" open a choice dialog here. That dialog lists the question's options,
 * shows the chosen name in the answer label, stores the id in its tag and grows the panel to fit.
 * Other listed types and unknown types fall to the default case. Whenever the answer label has a
 * tag, from this click or an earlier one, the answer is saved afterwards.
 */
public String  _handleitemclicked(anywheresoftware.b4a.objects.LabelWrapper _question,anywheresoftware.b4a.objects.LabelWrapper _answer,anywheresoftware.b4a.objects.PanelWrapper _panel,anywheresoftware.b4a.objects.StringUtils _amsu,String _mdatekey,anywheresoftware.b4a.sql.SQL _db) throws Exception{
String _answertype = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _assignlist = null;
anywheresoftware.b4a.objects.collections.List _myelements = null;
anywheresoftware.b4a.objects.collections.List _mylabels = null;
int _i = 0;
com.mo.mam.actinspectionlist._element _newelement = null;
int _ox = 0;
com.mo.mam.actinspectionlist._element _element = null;
_answertype = _database._mysql.ExecQuerySingleResult2("SELECT q_type FROM DBInspectionQuestions WHERE q_id = ?",new String[]{BA.ObjectToString(_question.getTag())});
// The switch returns the position of the match, so case 1 means q_type "1"; a value not in the
// list gives -1 and reaches the default.
switch (BA.switchObjectToInt(_answertype,BA.NumberToString(0),BA.NumberToString(1),BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(5))) {
case 1: {
_assignlist = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_myelements = new anywheresoftware.b4a.objects.collections.List();
_mylabels = new anywheresoftware.b4a.objects.collections.List();
_mylabels.Initialize();
_myelements.Initialize();
_assignlist.setObject((android.database.Cursor)(_database._mysql.ExecQuery2("SELECT * FROM DBInspectionListvalues WHERE l_parent_question_id = ?",new String[]{BA.ObjectToString(_question.getTag())})));
if (_assignlist.getRowCount()>0) { 
{
final int step8 = 1;
final int limit8 = (int) (_assignlist.getRowCount()-1);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8))) {
_assignlist.setPosition(_i);
_newelement = new com.mo.mam.actinspectionlist._element();
_newelement.Initialize();
_newelement.id = (int)(Double.parseDouble(_assignlist.GetString("l_id")));
_newelement.name = _assignlist.GetString("l_name");
_myelements.Add((Object)(_newelement));
_mylabels.Add((Object)(_assignlist.GetString("l_name")));
 }
};
if (_myelements.getSize()>0) { 
_ox = anywheresoftware.b4a.keywords.Common.InputList(_mylabels,BA.ObjectToCharSequence(_question.getText()),(int) (0),ba);
// InputList returns a negative value when the dialog is cancelled, which leaves the label and its
// tag unchanged.
if (_ox>=0) { 
_element = new com.mo.mam.actinspectionlist._element();
_element = (com.mo.mam.actinspectionlist._element)(_myelements.Get(_ox));
_answer.setText(BA.ObjectToCharSequence(_element.name));
_answer.setTag((Object)(_element.id));
_answer.setHeight(_amsu.MeasureMultilineTextHeight((android.widget.TextView)(_answer.getObject()),BA.ObjectToCharSequence(_answer.getText())));
// The panel height is the question height plus the answer height plus 5 dip of spacing, so longer
// answers enlarge the row.
_panel.setHeight(_question.getHeight()+_answer.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 };
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Keine Eintr\u00e4ge vorhanden!"),BA.ObjectToCharSequence(_buildconfig._dialoglabel),ba);
 };
 };
_assignlist.Close();
break;
}
default: {
 break; }
}
;
if (_answer.getTag()!= null) { 
// The question type is parsed from text, so the question tag must name an existing question; a
// null type would make parseDouble throw.
_setselectedanswer(BA.ObjectToString(_question.getTag()),BA.ObjectToString(_answer.getTag()),_answer.getText(),_mdatekey,(int) (Double.parseDouble(_answertype)),_db);
 };
return "";
}
/**
 * Inserts the question, then hands each map in its optional "list" to _handleanswer as an answer
 * of this question. A source node therefore looks like
 * {"id":10,"n":"text","type":1,"list":[{"id":42,"value":"x","list":[...]}]}.
 */
public String  _handlequestionmap(anywheresoftware.b4a.objects.collections.Map _question,String _vehicle_type_id,int _listvalue_id) throws Exception{
anywheresoftware.b4a.objects.collections.List _listvalues = null;
int _i = 0;
_addquestiontodb(_question,_vehicle_type_id,_listvalue_id);
_listvalues = new anywheresoftware.b4a.objects.collections.List();
if (_question.ContainsKey((Object)("list"))) { 
_listvalues.setObject((java.util.List)(_question.Get((Object)("list"))));
if (_listvalues.getSize()>0) { 
// An exception stops the remaining answers of this question and is logged rather than rethrown, so
// the caller's transaction still continues and ends.
try { {
final int step8 = 1;
final int limit8 = (int) (_listvalues.getSize()-1);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8))) {
_handleanswer((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listvalues.Get(_i))),_vehicle_type_id,(int) (BA.ObjectToNumber(_question.Get((Object)("id")))));
 }
};
 } 
       catch (Exception e13) {
			ba.setLastException(e13);_debuger._debugcritical(ba,"CInspection","HandleQuestionMap");
 };
 };
 };
return "";
}
/**
 * Must be called before any other method, since it sets up the runtime context and resets all
 * fields.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Adds the trailer to an existing day row or creates a row with an empty vehicle. For example,
 * adding a vehicle then a trailer under the same key leaves one row holding both.
 */
public String  _inserttrailer(anywheresoftware.b4a.sql.SQL _db,String _trailerid,String _trailertypeid,String _datekey) throws Exception{
if (_isdayexist(_db,_datekey)) { 
_updatetrailer(_db,_trailerid,_trailertypeid,_datekey);
 }else {
_db.ExecNonQuery2("INSERT INTO DBInspectionDay (q_date_time, vehicle_id, vehicle_type_id, trailer_id, trailer_type_id) VALUES (?, '', '', ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_datekey),(Object)(_trailerid),(Object)(_trailertypeid)}));
 };
return "";
}
/**
 * Inserts only when no row exists for the key. An existing row, such as one created by
 * _inserttrailer, is left without the vehicle.
 */
public String  _insertvehicle(anywheresoftware.b4a.sql.SQL _db,String _vehicleid,String _vehicletypeid,String _datekey) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_isdayexist(_db,_datekey))) { 
_db.ExecNonQuery2("INSERT INTO DBInspectionDay (q_date_time, vehicle_id, vehicle_type_id, trailer_id, trailer_type_id) VALUES (?, ?, ?, '', '')",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_datekey),(Object)(_vehicleid),(Object)(_vehicletypeid)}));
 };
return "";
}
/**
 * The count query always returns one row, so the parse succeeds; any count above zero means the
 * day exists.
 */
public boolean  _isdayexist(anywheresoftware.b4a.sql.SQL _db,String _datekey) throws Exception{
String _query = "";
_query = "SELECT count(*) FROM DBInspectionDay WHERE q_date_time = ?";
if ((int)(Double.parseDouble(_db.ExecQuerySingleResult2(_query,new String[]{_datekey})))>0) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * True when any day key contains today's UTC date string from _getactutcdatefordb; this is a
 * substring match, not an exact one.
 */
public boolean  _isinspectiondonetoday(anywheresoftware.b4a.sql.SQL _msql) throws Exception{
if (true) return _msql.ExecQuerySingleResult2("SELECT q_date_time FROM DBInspectionDay WHERE (q_date_time LIKE ?)",new String[]{"%"+_datetimefunctions._getactutcdatefordb(ba)+"%"})!= null;
return false;
}
/**
 * Builds {"inspections":[{"inspection":[...]},{meta}]} and inserts it into DBLog with the socket
 * server data id. The inspection list holds one entry per inspected unit, each with its id and its
 * answers as supplements. The meta map holds the abort reason, trigger, active stop id, GPS
 * position and a formatted date.
 */
public String  _loginspactonready(anywheresoftware.b4a.sql.SQL _db,String _datekey,boolean _haserror,String _abortreason) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _dayentry = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _a = null;
anywheresoftware.b4a.objects.collections.List _inspections = null;
anywheresoftware.b4a.objects.collections.List _extras = null;
anywheresoftware.b4a.objects.collections.List _supplements = null;
anywheresoftware.b4a.objects.collections.Map _supplement = null;
anywheresoftware.b4a.objects.collections.Map _meta = null;
anywheresoftware.b4a.objects.collections.Map _jsonmap = null;
anywheresoftware.b4a.objects.collections.Map _this_inspection = null;
anywheresoftware.b4a.objects.collections.Map _vmeta = null;
anywheresoftware.b4a.objects.collections.Map _elementvehicle = null;
anywheresoftware.b4a.objects.collections.Map _e = null;
com.mo.mam.cvehicles _cv = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _j = null;
String _inspveh = "";
int _i = 0;
_dayentry = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_a = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_inspections = new anywheresoftware.b4a.objects.collections.List();
_extras = new anywheresoftware.b4a.objects.collections.List();
_jsonmap = new anywheresoftware.b4a.objects.collections.Map();
_meta = new anywheresoftware.b4a.objects.collections.Map();
_this_inspection = new anywheresoftware.b4a.objects.collections.Map();
_vmeta = new anywheresoftware.b4a.objects.collections.Map();
_cv = new com.mo.mam.cvehicles();
_elementvehicle = new anywheresoftware.b4a.objects.collections.Map();
_supplement = new anywheresoftware.b4a.objects.collections.Map();
_j = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_inspections.Initialize();
_extras.Initialize();
_jsonmap.Initialize();
_meta.Initialize();
_this_inspection.Initialize();
_vmeta.Initialize();
_inspveh = "SELECT * FROM DBInspectionDay WHERE q_date_time = ?";
_dayentry.setObject((android.database.Cursor)(_db.ExecQuery2(_inspveh,new String[]{_datekey})));
// The switch returns the position of the match, so case 0 is _haserror true and case 1 is false.
switch (BA.switchObjectToInt(_haserror,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False)) {
case 0: {
// aborted inspection: only the vehicle ids are reported
_e = new anywheresoftware.b4a.objects.collections.Map();
_e.Initialize();
_e.Put((Object)("vehicle"),(Object)(_database._getvehicle(ba)));
_inspections.Add((Object)(_e.getObject()));
// The trailer is added only when cvehicles reports a non-empty active trailer id.
if (_cv._getactivetailerid(_db).length()>0) { 
_e.Initialize();
_e.Put((Object)("vehicle"),(Object)(_cv._getactivetailerid(_db)));
_inspections.Add((Object)(_e.getObject()));};
_this_inspection.Put((Object)("inspection"),(Object)(_inspections.getObject()));
_meta.Put((Object)("abort_reason"),(Object)(_abortreason));
_meta.Put((Object)("trigger"),(Object)(_actinspectionlist._trigger));
_meta.Put((Object)("order_id"),(Object)(_database._getactivestopid(ba)));
_meta.Put((Object)("lat"),(Object)(_gpsservice._gpsdata.latitude));
_meta.Put((Object)("long"),(Object)(_gpsservice._gpsdata.longitude));
_meta.Put((Object)("dt"),(Object)(_datetimefunctions._formatdatetimeforloger(ba,_datekey)));
// Re-initializing the list gives it a new backing list, so the vehicle list already put into
// _this_inspection is kept while the outer array is built.
_inspections.Initialize();
_inspections.Add((Object)(_this_inspection.getObject()));
_inspections.Add((Object)(_meta.getObject()));
_jsonmap.Put((Object)("inspections"),(Object)(_inspections.getObject()));
 break; }
case 1: {
// Without a day row for the key, nothing is put into _jsonmap, and the logged value is an empty
// JSON object.
if (_dayentry.getRowCount()>0) { 
_dayentry.setPosition((int) (0));
_this_inspection.Initialize();
if (_dayentry.GetString("vehicle_id").length()>0) { 
_elementvehicle.Initialize();
_elementvehicle.Put((Object)("vehicle"),(Object)(_dayentry.GetString("vehicle_id")));
// Results are read per unit by matching the unit's id against vehicle_id. A unit with no stored
// results adds no element.
_a.setObject((android.database.Cursor)(_db.ExecQuery2("SELECT * FROM DBInspectionQuestionResult WHERE qr_date_time = ? AND lower(vehicle_id) = ?",new String[]{_datekey,_dayentry.GetString("vehicle_id").toLowerCase()})));
if (_a.getRowCount()>0) { 
_supplements = new anywheresoftware.b4a.objects.collections.List();
_supplements.Initialize();
{
final int step20 = 1;
final int limit20 = (int) (_a.getRowCount()-1);
for (_i = (int) (0) ; (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i = ((int)(0 + _i + step20))) {
_a.setPosition(_i);
_supplement.Initialize();
_supplement.Put((Object)("id"),(Object)(_a.GetString("qr_id")));
// Type "0" sends the raw text; type "1" sends the option name looked up by its id. Other types
// send only the id.
switch (BA.switchObjectToInt(_a.GetString("qr_type"),BA.NumberToString(0),BA.NumberToString(1))) {
case 0: {
_supplement.Put((Object)("v"),(Object)(_a.GetString("qr_list_value_id")));
 break; }
case 1: {
_supplement.Put((Object)("v"),(Object)(_db.ExecQuerySingleResult2("SELECT l_name FROM DBInspectionListvalues WHERE l_id = ?",new String[]{_a.GetString("qr_list_value_id")})));
 break; }
}
;
_supplements.Add((Object)(_supplement.getObject()));
 }
};
_elementvehicle.Put((Object)("supplements"),(Object)(_supplements.getObject()));
if (_elementvehicle.getSize()>0) { 
_inspections.Add((Object)(_elementvehicle.getObject()));};
 };
 };
if (_dayentry.GetString("trailer_id").length()>0) { 
_elementvehicle.Initialize();
_elementvehicle.Put((Object)("vehicle"),(Object)(_dayentry.GetString("trailer_id")));
// The trailer's answers are read by matching the trailer id against the vehicle_id column, so they
// must have been stored while _vehicleid held the trailer id.
_a.setObject((android.database.Cursor)(_db.ExecQuery2("SELECT * FROM DBInspectionQuestionResult WHERE qr_date_time = ? AND lower(vehicle_id) = ?",new String[]{_datekey,_dayentry.GetString("trailer_id").toLowerCase()})));
if (_a.getRowCount()>0) { 
_supplements = new anywheresoftware.b4a.objects.collections.List();
_supplements.Initialize();
{
final int step38 = 1;
final int limit38 = (int) (_a.getRowCount()-1);
for (_i = (int) (0) ; (step38 > 0 && _i <= limit38) || (step38 < 0 && _i >= limit38); _i = ((int)(0 + _i + step38))) {
_a.setPosition(_i);
_supplement.Initialize();
_supplement.Put((Object)("id"),(Object)(_a.GetString("qr_id")));
switch (BA.switchObjectToInt(_a.GetString("qr_type"),BA.NumberToString(0),BA.NumberToString(1))) {
case 0: {
_supplement.Put((Object)("v"),(Object)(_a.GetString("qr_list_value_id")));
 break; }
case 1: {
_supplement.Put((Object)("v"),(Object)(_db.ExecQuerySingleResult2("SELECT l_name FROM DBInspectionListvalues WHERE l_id = ?",new String[]{_a.GetString("qr_list_value_id")})));
 break; }
}
;
_supplements.Add((Object)(_supplement.getObject()));
 }
};
_elementvehicle.Put((Object)("supplements"),(Object)(_supplements.getObject()));
if (_elementvehicle.getSize()>0) { 
_inspections.Add((Object)(_elementvehicle.getObject()));};
 };
 };
_this_inspection.Put((Object)("inspection"),(Object)(_inspections.getObject()));
_meta.Put((Object)("abort_reason"),(Object)(_abortreason));
_meta.Put((Object)("trigger"),(Object)(_actinspectionlist._trigger));
_meta.Put((Object)("order_id"),(Object)(_database._getactivestopid(ba)));
_meta.Put((Object)("lat"),(Object)(_gpsservice._gpsdata.latitude));
_meta.Put((Object)("long"),(Object)(_gpsservice._gpsdata.longitude));
_meta.Put((Object)("dt"),(Object)(_datetimefunctions._formatdatetimeforloger(ba,_datekey)));
_inspections.Initialize();
_inspections.Add((Object)(_this_inspection.getObject()));
_inspections.Add((Object)(_meta.getObject()));
_jsonmap.Put((Object)("inspections"),(Object)(_inspections.getObject()));
 };
 break; }
}
;
_j.Initialize(_jsonmap);
_db.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_j.ToString()),(Object)(_database._getsocketserverdataid(ba))}));
return "";
}
/**
 * Reads inspection_trailer for the row and returns true only for the value 1. A missing row makes
 * the parse fail with an exception.
 */
public boolean  _needtrailerinspection(int _id) throws Exception{
if (true) return (int)(Double.parseDouble(_database._mysql.ExecQuerySingleResult("SELECT inspection_trailer FROM "+_tabledriverstate+" WHERE id = "+BA.NumberToString(_id))))==1;
return false;
}
/**
 * Reads inspection_vehicle for the row and returns true only for the value 1; the row must exist,
 * as in _needtrailerinspection.
 */
public boolean  _needvehicleinspection(int _id) throws Exception{
if (true) return (int)(Double.parseDouble(_database._mysql.ExecQuerySingleResult("SELECT inspection_vehicle FROM "+_tabledriverstate+" WHERE id = "+BA.NumberToString(_id))))==1;
return false;
}
/**
 * Does nothing for history views. Otherwise it hands the question id, date key and vehicle id to
 * the answers activity and starts it.
 */
public String  _openquestion(String _qid) throws Exception{
if ((_context).equals("HISTORY")) { 
if (true) return "";};
// The three values are set before StartActivity so they are already in place when the activity is
// started.
_actinspectionanswers._defaultquestionid = (int) (Double.parseDouble(_qid));
_actinspectionanswers._datekey = _defaultdatekey;
_actinspectionanswers._myvehicleid = _vehicleid;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_actinspectionanswers.getObject()));
return "";
}
/**
 * Replaces every match of the regular expression _pattern in _stringtomatch with _newstring.
 */
public String  _regexreplace(String _pattern,String _stringtomatch,String _newstring) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _mymatcher = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_mymatcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_mymatcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher(_pattern,_stringtomatch);
// java.util.regex.Matcher.replaceAll is called through reflection
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_mymatcher.getObject());
// The replacement follows Matcher.replaceAll rules, where a backslash escapes the next character.
// For example, the Java literal "\\'\\'" is the text \'\', and this produces two plain single
// quotes.
if (true) return BA.ObjectToString(_r.RunMethod2("replaceAll",_newstring,"java.lang.String"));
return "";
}
/**
 * Deletes one question's result for the date key and current vehicle; the id is concatenated and
 * the other values are bound.
 */
public String  _removequestionresultbyid(int _qid,String _datekey,anywheresoftware.b4a.sql.SQL _db) throws Exception{
_db.ExecNonQuery2("DELETE /*RemoveQuestionResultById*/ FROM DBInspectionQuestionResult WHERE qr_id = "+BA.NumberToString(_qid)+" AND qr_date_time = ? AND lower(vehicle_id) = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_datekey),(Object)(_vehicleid.toLowerCase())}));
return "";
}
/**
 * Advances the preset counter and then trims old inspection days. With an allowed count of 3,
 * successive saves move the stored count 0, 1, 2, 3, 4. The next save sees 3 < 4 and resets it to
 * 0. The allowed count is read from _database._mysql, and the done count from the connection
 * passed in.
 */
public String  _saveinspection(String _datekey,anywheresoftware.b4a.sql.SQL _myinspsql2) throws Exception{
int _saveanswercountdone = 0;
_saveanswercountdone = 0;
_saveanswercountdone = _getinspectionpresetdonecount(_myinspsql2);
if (_getinspectionpresetallowedcount(_database._mysql)<_saveanswercountdone) { 
_setconfigvalue("INSPECTION_SAVE_ANSWERS_DONE",_myinspsql2,BA.NumberToString(0));
 }else {
_saveanswercountdone = (int) (_saveanswercountdone+1);
_setconfigvalue("INSPECTION_SAVE_ANSWERS_DONE",_myinspsql2,BA.NumberToString(_saveanswercountdone));
 };
_clearinspections(_myinspsql2);
return "";
}
/**
 * Stored in DBConfig and read back by _getactivelisttype, which the preset flags and
 * _getlastinspectiondatekey switch on.
 */
public String  _setactivelisttype(anywheresoftware.b4a.sql.SQL _db,String _type) throws Exception{
_setconfigvalue("active_inspection_type",_db,_type);
return "";
}
/**
 * Works as an upsert: it counts rows with the name and inserts when the count is "0", otherwise
 * updates. The insert and update bind the same two values in different orders, so the argument
 * list is rebuilt with the statement.
 */
public String  _setconfigvalue(String _key,anywheresoftware.b4a.sql.SQL _db,String _value) throws Exception{
String _myvalue = "";
String _sql = "";
anywheresoftware.b4a.objects.collections.List _args = null;
_myvalue = _db.ExecQuerySingleResult2("SELECT /* SetConfigValue */ count(name) AS anz FROM DBConfig WHERE name = ?",new String[]{_key});
_sql = "UPDATE /* SetConfigValue */ DBConfig SET value = ? WHERE name = ?";
_args = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_value),(Object)(_key)});
if ((_myvalue).equals(BA.NumberToString(0))) { 
_sql = "INSERT /* SetConfigValue */ INTO DBConfig (name, value) VALUES (?, ?)";
_args = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_key),(Object)(_value)});
 };
_db.ExecNonQuery2(_sql,_args);
return "";
}
/**
 * Replaces the loaded checklist with the one in _myinspmap. The map under "departure_inspection"
 * is keyed by vehicle type id, and each entry holds a "list" of top-level questions. Both tables
 * are emptied through _myinspsql. The inserts then run in one transaction on _database._mysql.
 */
public String  _setinspection() throws Exception{
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
anywheresoftware.b4a.objects.collections.Map _vtypes = null;
anywheresoftware.b4a.objects.collections.Map _currquestion = null;
anywheresoftware.b4a.sql.SQL _mysql = null;
String _q = "";
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
_vtypes = new anywheresoftware.b4a.objects.collections.Map();
_currquestion = new anywheresoftware.b4a.objects.collections.Map();
_tmpmap.Initialize();
_tmpmap = _myinspmap;
_mysql = _myinspsql;
_vtypes.setObject((java.util.Map)(_tmpmap.Get((Object)("departure_inspection"))));
_clearquestiondb(_mysql);
_clearinspectionlistvaluedb(_mysql);
// The insert helpers write through this field, so it must be assigned before the loop starts.
_mytransactionsql = _database._mysql;
try { _dbutils._starttransaction(ba,_mytransactionsql,"CInspection->SetInspection");
{
final anywheresoftware.b4a.BA.IterableList group22 = _vtypes.Keys();
final int groupLen22 = group22.getSize()
;int index22 = 0;
;
for (; index22 < groupLen22;index22++){
_q = BA.ObjectToString(group22.Get(index22));
_currquestion.Initialize();
_currquestion.setObject((java.util.Map)(_vtypes.Get((Object)(_q))));
_setinspectionquestions(_currquestion,_q);
 }
};
_dbutils._endtransaction(ba,_mytransactionsql,"CInspection->SetInspection");
 } 
       catch (Exception e17) {
			// An exception ends the transaction too, keeping the rows written so far, and is logged
			// through _debugcritical, not rethrown.
			_dbutils._endtransaction(ba,_mytransactionsql,"CInspection->SetInspection");
			ba.setLastException(e17);_debuger._debugcritical(ba,"CInspection","SetInspection");
 };
return "";
}
/**
 * Feeds each top-level question of one vehicle type into _handlequestionmap with parent list value
 * 0. The first failure stops the remaining questions of that type and is logged, not rethrown.
 */
public String  _setinspectionquestions(anywheresoftware.b4a.objects.collections.Map _questions,String _vehicle_type_id) throws Exception{
anywheresoftware.b4a.objects.collections.List _qlist = null;
int _i = 0;
_qlist = new anywheresoftware.b4a.objects.collections.List();
_qlist.setObject((java.util.List)(_questions.Get((Object)("list"))));
if (_qlist.getSize()>0) { 
try { {
final int step7 = 1;
final int limit7 = (int) (_qlist.getSize()-1);
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7))) {
_handlequestionmap((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_qlist.Get(_i))),_vehicle_type_id,(int) (0));
 }
};
 } 
       catch (Exception e12) {
			ba.setLastException(e12);_debuger._debugcritical(ba,"CInspection","SetInspectionQuestions");
 };
 };
return "";
}
/**
 * Setting a non-empty key makes the next _createlist copy that day's answers first.
 */
public String  _setpresetdatekey(String _datekey) throws Exception{
_presetdatekey = _datekey;
return "";
}
/**
 * Stores the flag for the active list type only; any other type value changes nothing.
 */
public String  _setpresetdone(boolean _doit) throws Exception{
switch (BA.switchObjectToInt(_getactivelisttype(),"vehicle","trailer")) {
case 0: {
_presetdonevehicle = _doit;
 break; }
case 1: {
_presetdonetrailer = _doit;
 break; }
}
;
return "";
}
/**
 * Records one answer for the current vehicle. _lid holds a list value id for type 1 or the free
 * text for type 0. With INSERT OR IGNORE, a row the table's constraints reject is dropped without
 * an error.
 */
public String  _setquestionresult(int _qid,String _lid,String _datekey,anywheresoftware.b4a.sql.SQL _db,int _answertype) throws Exception{
_db.ExecNonQuery2("INSERT OR IGNORE /*SetQuestionResult*/ INTO DBInspectionQuestionResult (qr_id, qr_date_time, qr_list_value_id, qr_type, vehicle_id) VALUES (?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(BA.NumberToString(_qid)),(Object)(_datekey),(Object)(_lid),(Object)(BA.NumberToString(_answertype)),(Object)(_vehicleid)}));
return "";
}
/**
 * Inserts a row with qr_id set to the answer id, l_parent_question_id to the question id and
 * qr_name to the answer text, tagged with the current vehicle.
 */
public String  _setselectedanswer(String _questionid,String _answerid,String _answer,String _datetimekey,int _qtype,anywheresoftware.b4a.sql.SQL _db) throws Exception{
_db.ExecNonQuery2("INSERT /*SetSelectedAnswer*/ INTO DBInspectionQuestionResult (qr_id, qr_date_time, qr_name, l_parent_question_id, qr_type, vehicle_id) VALUES (?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_answerid),(Object)(_datetimekey),(Object)(_answer),(Object)(_questionid),(Object)(BA.NumberToString(_qtype)),(Object)(_vehicleid)}));
return "";
}
/**
 * All later result reads and writes of this instance filter on this id, lower-cased in the
 * queries.
 */
public String  _setvehicleid(String _id) throws Exception{
_vehicleid = _id;
return "";
}
/**
 * Starts the inspection list only when cvehicles reports vehicles in the database. The trailer
 * flag, start type, current UTC time, EXECUTE context and trigger are set on the activity before
 * it is started. The trigger is the driver-state id as text, later written into the log meta.
 */
public String  _startinspection(int _id) throws Exception{
com.mo.mam.cvehicles _cveh = null;
_cveh = new com.mo.mam.cvehicles();
_cveh._initialize(ba);
if (_cveh._checkvehicledb(_database._mysql)>0) { 
_actinspectionlist._dotraileraftervehicle = _needtrailerinspection(_id);
// start type 1 begins with the vehicle, 2 with the trailer
if (_needvehicleinspection(_id)) { 
_actinspectionlist._starttype = (int) (1);
 }else {
_actinspectionlist._starttype = (int) (2);
 };
_actinspectionlist._mydatetime = _datetimefunctions._getactutcdatetimefordb(ba);
_actinspectionlist._context = "EXECUTE";
_actinspectionlist._trigger = BA.NumberToString(_id);
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_actinspectionlist.getObject()));
 };
return "";
}
/**
 * Starts an inspection only when the driver-state row asks for one at the end (inspection_type 1).
 */
public String  _startinspectionafterdriverstate(int _id) throws Exception{
if (_driverstateinspectiontypeonend(_id)) { 
_startinspection(_id);
 };
return "";
}
/**
 * Starts an inspection only when the driver-state row asks for one at the start (inspection_type
 * 0).
 */
public String  _startinspectionondriverstate(int _id) throws Exception{
if (_driverstateinspectiontypeonstart(_id)) { 
_startinspection(_id);
 };
return "";
}
/**
 * Stores the map and database, then runs the whole load through _setinspection in the calling
 * thread before returning.
 */
public String  _startthread(anywheresoftware.b4a.objects.collections.Map _inspmap,anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_myinspmap = _inspmap;
_myinspsql = _mysql;
_setinspection();
return "";
}
public String  _test(anywheresoftware.b4a.objects.collections.Map _questions) throws Exception{
return "";
}
/**
 * Overwrites the trailer columns of the day row with the given key; no row is created when none
 * matches.
 */
public String  _updatetrailer(anywheresoftware.b4a.sql.SQL _db,String _trailerid,String _trailertypeid,String _datekey) throws Exception{
_db.ExecNonQuery2("UPDATE DBInspectionDay SET trailer_id = ?, trailer_type_id = ? WHERE q_date_time = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_trailerid),(Object)(_trailertypeid),(Object)(_datekey)}));
return "";
}
/**
 * Only STARTINSPECTION is dispatched by name. args[0] must be a Number, and any other name returns
 * SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "STARTINSPECTION"))
	return _startinspection(((Number)args[0]).intValue());
return BA.SubDelegator.SubNotFound;
}
}
