/*
 * Stores payment records received as a nested map in one SQLite table and reads them back, either
 * as the rows of a single day or as per-day totals over roughly the last 20 days. _initialize must
 * run before the other methods: it runs _class_globals, which sets the table name and a fresh _db
 * wrapper, and then repoints _db at _database._mysql. _handledata writes through _db, while
 * _getdaymap and _getoverviewmap query _database._mysql directly, so after _initialize all three
 * work on the same connection. Money columns are rounded to two decimals with Round2 when read,
 * and read maps return each row as a plain map keyed by column name.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A B4A class whose subs are dispatched by the BA runtime; its state is the _db handle and the
 * table name.
 */
public class cpaymentinfos extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance; the first instance to initialize fills it by
     * reflection and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, then always runs the class globals, so
     * calling it again resets _db and the table name.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.cpaymentinfos");
            // Loading the sub table only when it is still null keeps the reflection scan to once
            // per process.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell (debug) mode the globals sub is invoked by reflection; otherwise it is raised
        // as the "class_globals" event through BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.mo.mam.cpaymentinfos.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Keyword helper used here for Round2, True/False and ArrayToList.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Connection used by _handledata for writes; _class_globals leaves an unopened wrapper here and
 * _initialize replaces it with _database._mysql.
 */
public anywheresoftware.b4a.sql.SQL _db = null;
public boolean _debug = false;
/**
 * Table name concatenated into every query; it cannot be a bound parameter, unlike the values.
 */
public String _tabledbpaymentinfos = "";
/**
 * References to the app's other modules; of these, _config, _database, _dbutils and _debuger are
 * the ones this class calls.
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
 * Resets the globals on every innerInitialize, which is why _initialize must assign _db after this
 * has run.
 */
public String  _class_globals() throws Exception{
_db = new anywheresoftware.b4a.sql.SQL();
_debug = __c.False;
_tabledbpaymentinfos = "DBPaymentInfos";
return "";
}
/**
 * Returns every payment row of one day, keyed by p_dt, with each value a map of that row's
 * columns; an unknown day or empty table gives an initialized, empty map.
 */
public anywheresoftware.b4a.objects.collections.Map  _getdaymap(String _day) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.Map _tempmap = null;
anywheresoftware.b4a.objects.collections.Map _newmap = null;
String _query = "";
int _i = 0;
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tempmap = new anywheresoftware.b4a.objects.collections.Map();
_newmap = new anywheresoftware.b4a.objects.collections.Map();
_query = "";
// The day is bound as a parameter and rows come back newest p_dt first, so entries are put in that
// order.
_query = "SELECT * FROM "+_tabledbpaymentinfos+" WHERE p_day = ? ORDER BY p_dt DESC";
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_database._mysql.ExecQuery2(_query, new String[] {BA.ObjectToString(_day)})));
// With zero rows the loop is skipped and the empty map is returned as is.
if (_cursor.getRowCount()>0) { 
{
final int step7 = 1;
// The loop bound is inclusive, so rowCount - 1 visits each row exactly once; 3 rows give positions
// 0, 1, 2.
final int limit7 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_cursor.setPosition(_i);
// Initialize gives _newmap a brand new underlying map each row; without it every entry of _map
// would point at one shared map holding only the last row.
_newmap.Initialize();
_tempmap.Initialize();
_newmap.Put((Object)("p_dt"),(Object)(_cursor.GetString("p_dt")));
// Multiplying by 1.0 keeps the value a double before rounding; 12.3456 is stored as 12.35.
_newmap.Put((Object)("p_ec_value"),(Object)(__c.Round2(_cursor.GetDouble("p_ec_value")*1.0,(int) (2))));
_newmap.Put((Object)("p_check_value"),(Object)(__c.Round2(_cursor.GetDouble("p_check_value")*1.0,(int) (2))));
_newmap.Put((Object)("p_voucher_value"),(Object)(__c.Round2(_cursor.GetDouble("p_voucher_value")*1.0,(int) (2))));
_newmap.Put((Object)("p_cash_value"),(Object)(__c.Round2(_cursor.GetDouble("p_cash_value")*1.0,(int) (2))));
// A p_hold_value stored as the text "null" is reported as 0.0 instead of being parsed as a number.
if ((_cursor.GetString("p_hold_value")).equals("null")) { 
_newmap.Put((Object)("p_hold_value"),(Object)(__c.Round2(0,(int) (2))));
 }else {
_newmap.Put((Object)("p_hold_value"),(Object)(__c.Round2(_cursor.GetDouble("p_hold_value")*1.0,(int) (2))));
 };
_newmap.Put((Object)("p_total"),(Object)(__c.Round2(_cursor.GetDouble("p_total")*1.0,(int) (2))));
_newmap.Put((Object)("p_stop"),(Object)(_cursor.GetString("p_stop")));
_newmap.Put((Object)("p_ec_account_holder"),(Object)(_cursor.GetString("p_ec_account_holder")));
_newmap.Put((Object)("p_account_number"),(Object)(_cursor.GetString("p_account_number")));
_newmap.Put((Object)("p_institute_code"),(Object)(_cursor.GetString("p_institute_code")));
_newmap.Put((Object)("p_expire_month"),(Object)(_cursor.GetString("p_expire_month")));
_newmap.Put((Object)("p_expire_year"),(Object)(_cursor.GetString("p_expire_year")));
_newmap.Put((Object)("p_check_voucher_code"),(Object)(_cursor.GetString("p_check_voucher_code")));
_newmap.Put((Object)("p_hold_reason"),(Object)(_cursor.GetString("p_hold_reason")));
// p_holds is copied as a raw double, unlike the amount columns, which are rounded to two decimals.
_newmap.Put((Object)("p_holds"),(Object)(_cursor.GetDouble("p_holds")));
_newmap.Put((Object)("p_to_pay"),(Object)(__c.Round2(_cursor.GetDouble("p_to_pay")*1.0,(int) (2))));
_newmap.Put((Object)("p_rest"),(Object)(__c.Round2(_cursor.GetDouble("p_rest")*1.0,(int) (2))));
_newmap.Put((Object)("p_remaining"),(Object)(__c.Round2(_cursor.GetDouble("p_remaining")*1.0,(int) (2))));
_newmap.Put((Object)("p_name"),(Object)(_cursor.GetString("p_name")));
_newmap.Put((Object)("p_city"),(Object)(_cursor.GetString("p_city")));
// Keyed by p_dt, so if two rows of the day share the same p_dt, the later row in the cursor
// replaces the earlier entry.
_map.Put((Object)(_cursor.GetString("p_dt")),(Object)(_newmap.getObject()));
 }
};
 };
return _map;
}
/**
 * Returns per-day totals for payments whose p_day is later than 20 days before today, keyed by
 * p_day, with each value holding ten fields: the day, the four payment types, hold, total, rest,
 * remaining and to_pay.
 */
public anywheresoftware.b4a.objects.collections.Map  _getoverviewmap() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.Map _tempmap = null;
anywheresoftware.b4a.objects.collections.Map _newmap = null;
String _query = "";
int _i = 0;
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tempmap = new anywheresoftware.b4a.objects.collections.Map();
_newmap = new anywheresoftware.b4a.objects.collections.Map();
_query = "";
// date('now', '-20 days') yields a UTC 'YYYY-MM-DD' value, and the comparison is strict, so rows
// exactly on that day are left out; rows come back newest day first.
_query = "SELECT * FROM "+_tabledbpaymentinfos+" WHERE p_day > date('now', '-20 days') ORDER BY p_day DESC";
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_database._mysql.ExecQuery(_query)));
if (_cursor.getRowCount()>0) { 
{
final int step7 = 1;
final int limit7 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_cursor.setPosition(_i);
// A fresh underlying map per row, for the same reason as in _getdaymap, so entries already stored
// in _map are not changed.
_newmap.Initialize();
_tempmap.Initialize();
// Only the summable amount columns and the day are kept; per-payment details such as names and
// account data are dropped here.
_newmap.Put((Object)("p_day"),(Object)(_cursor.GetString("p_day")));
_newmap.Put((Object)("p_ec_value"),(Object)(__c.Round2(_cursor.GetDouble("p_ec_value"),(int) (2))));
_newmap.Put((Object)("p_check_value"),(Object)(__c.Round2(_cursor.GetDouble("p_check_value"),(int) (2))));
_newmap.Put((Object)("p_voucher_value"),(Object)(__c.Round2(_cursor.GetDouble("p_voucher_value"),(int) (2))));
_newmap.Put((Object)("p_cash_value"),(Object)(__c.Round2(_cursor.GetDouble("p_cash_value"),(int) (2))));
if ((_cursor.GetString("p_hold_value")).equals("null")) { 
_newmap.Put((Object)("p_hold_value"),(Object)(__c.Round2(0,(int) (2))));
 }else {
_newmap.Put((Object)("p_hold_value"),(Object)(__c.Round2(_cursor.GetDouble("p_hold_value"),(int) (2))));
 };
_newmap.Put((Object)("p_total"),(Object)(__c.Round2(_cursor.GetDouble("p_total"),(int) (2))));
_newmap.Put((Object)("p_rest"),(Object)(__c.Round2(_cursor.GetDouble("p_rest"),(int) (2))));
_newmap.Put((Object)("p_remaining"),(Object)(__c.Round2(_cursor.GetDouble("p_remaining"),(int) (2))));
_newmap.Put((Object)("p_to_pay"),(Object)(__c.Round2(_cursor.GetDouble("p_to_pay"),(int) (2))));
// Rows of the same day are summed up into one entry
if (_map.ContainsKey((Object)(_cursor.GetString("p_day")))) { 
// Wraps the running totals already stored for this day so each field can be read back and added
// to.
_tempmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_map.Get((Object)(_cursor.GetString("p_day")))));
// Each addend is rounded first and the sum is rounded again to drop floating-point noise; a stored
// 10.50 plus a row's 4.20 gives 14.70.
_newmap.Put((Object)("p_ec_value"),(Object)(__c.Round2(__c.Round2(_cursor.GetDouble("p_ec_value"),(int) (2))+__c.Round2(BA.ObjectToNumber(_tempmap.Get((Object)("p_ec_value"))),(int) (2)),(int) (2))));
_newmap.Put((Object)("p_check_value"),(Object)(__c.Round2(__c.Round2(_cursor.GetDouble("p_check_value"),(int) (2))+__c.Round2(BA.ObjectToNumber(_tempmap.Get((Object)("p_check_value"))),(int) (2)),(int) (2))));
_newmap.Put((Object)("p_voucher_value"),(Object)(__c.Round2(__c.Round2(_cursor.GetDouble("p_voucher_value"),(int) (2))+__c.Round2(BA.ObjectToNumber(_tempmap.Get((Object)("p_voucher_value"))),(int) (2)),(int) (2))));
_newmap.Put((Object)("p_cash_value"),(Object)(__c.Round2(__c.Round2(_cursor.GetDouble("p_cash_value"),(int) (2))+__c.Round2(BA.ObjectToNumber(_tempmap.Get((Object)("p_cash_value"))),(int) (2)),(int) (2))));
if ((_cursor.GetString("p_hold_value")).equals("null")) { 
// A row whose hold value is the text "null" adds 0 to the running hold total.
_newmap.Put((Object)("p_hold_value"),(Object)(__c.Round2(__c.Round2(0,(int) (2))+__c.Round2(BA.ObjectToNumber(_tempmap.Get((Object)("p_hold_value"))),(int) (2)),(int) (2))));
 }else {
_newmap.Put((Object)("p_hold_value"),(Object)(__c.Round2(__c.Round2(_cursor.GetDouble("p_hold_value"),(int) (2))+__c.Round2(BA.ObjectToNumber(_tempmap.Get((Object)("p_hold_value"))),(int) (2)),(int) (2))));
 };
_newmap.Put((Object)("p_total"),(Object)(__c.Round2(__c.Round2(_cursor.GetDouble("p_total"),(int) (2))+__c.Round2(BA.ObjectToNumber(_tempmap.Get((Object)("p_total"))),(int) (2)),(int) (2))));
_newmap.Put((Object)("p_rest"),(Object)(__c.Round2(__c.Round2(_cursor.GetDouble("p_rest"),(int) (2))+__c.Round2(BA.ObjectToNumber(_tempmap.Get((Object)("p_rest"))),(int) (2)),(int) (2))));
_newmap.Put((Object)("p_remaining"),(Object)(__c.Round2(__c.Round2(_cursor.GetDouble("p_remaining"),(int) (2))+__c.Round2(BA.ObjectToNumber(_tempmap.Get((Object)("p_remaining"))),(int) (2)),(int) (2))));
_newmap.Put((Object)("p_to_pay"),(Object)(__c.Round2(__c.Round2(_cursor.GetDouble("p_to_pay"),(int) (2))+__c.Round2(BA.ObjectToNumber(_tempmap.Get((Object)("p_to_pay"))),(int) (2)),(int) (2))));
// Replaces the day's entry with the map now holding the summed values; p_day in it is unchanged.
_map.Put((Object)(_cursor.GetString("p_day")),(Object)(_newmap.getObject()));
 }else {
// The first row seen for a day becomes that day's entry as it stands.
_map.Put((Object)(_cursor.GetString("p_day")),(Object)(_newmap.getObject()));
 };
 }
};
 };
return _map;
}
/**
 * Takes a map that may hold a "payment" entry, itself a map from a day string to a list of payment
 * maps with upper-case keys, and writes each payment as one row; it always returns an empty
 * string.
 */
public String  _handledata(anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
int _i = 0;
int _k = 0;
// Rows with p_day older than 7 days are deleted only when the "payments_part" config value is
// non-empty; this runs even when _data carries no payments.
if ((_config._getconfigvalue(getActivityBA(),"payments_part","")).length()>0) { 
_dbutils._deletesimple(getActivityBA(),_tabledbpaymentinfos,"WHERE p_day < date('now', '-7 days')",__c.True);
 };
// Without a "payment" key nothing is written.
if (_data.ContainsKey((Object)("payment"))) { 
// From here _data is the inner map whose keys are day strings, later stored as p_day.
_data = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_data.Get((Object)("payment"))));
_list = new anywheresoftware.b4a.objects.collections.List();
_map = new anywheresoftware.b4a.objects.collections.Map();
if (_data.getSize()>0) { 
{
final int step5 = 1;
final int limit5 = (int) (_data.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_list.Initialize();
// The value for the i-th day key is the list of that day's payment maps; keys are walked by index
// with GetKeyAt.
_list = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_data.Get(_data.GetKeyAt(_i))));
if (_list.getSize()>0) { 
{
final int step8 = 1;
final int limit8 = (int) (_list.getSize()-1);
_k = (int) (0) ;
for (;_k <= limit8 ;_k = _k + step8 ) {
_map.Initialize();
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_list.Get(_k)));
// Each payment is written in its own transaction, labelled with the caller name passed to the
// helper.
_dbutils._starttransaction(getActivityBA(),_db,"CPaymentInfos->HandleData");
// Logs the raw payment map through the debug module before it is stored.
_debuger._debug(getActivityBA(),BA.ObjectToString(_map));
// REPLACE INTO removes any existing row that conflicts on one of the table's unique constraints
// before inserting, so which resent payments overwrite old rows depends on those keys.
String _query = "REPLACE INTO "+_tabledbpaymentinfos+" (p_day, p_stop, p_dt, p_ec_value, p_ec_account_holder, p_account_number, p_institute_code, p_expire_month, p_expire_year, p_check_value, p_voucher_value, p_check_voucher_code, p_cash_value, p_hold_value, p_hold_reason, p_total, p_holds, p_to_pay, p_remaining, p_rest, p_name, p_city)";
_query = _query+" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
// Values are bound in column order as strings: the day key to p_day, ORDER_ID to p_stop, CASHDATE
// to p_dt, NAME1 to p_name, CITY to p_city, and the EC_, CHECK_, VOUCHER_, CASH_, HOLD_ and total
// fields to their p_ columns; 22 placeholders match the 22 columns.
_db.ExecNonQuery2(_query, __c.ArrayToList(new Object[] {BA.ObjectToString(_data.GetKeyAt(_i)), BA.ObjectToString(_map.Get((Object)("ORDER_ID"))), BA.ObjectToString(_map.Get((Object)("CASHDATE"))), BA.ObjectToString(_map.Get((Object)("EC_VALUE"))), BA.ObjectToString(_map.Get((Object)("EC_ACCOUNT_HOLDER"))), BA.ObjectToString(_map.Get((Object)("EC_ACCOUNT_NUMBER"))), BA.ObjectToString(_map.Get((Object)("EC_INSTITUTE_CODE"))), BA.ObjectToString(_map.Get((Object)("EC_EXPIRE_MONTH"))), BA.ObjectToString(_map.Get((Object)("EC_EXPIRE_YEAR"))), BA.ObjectToString(_map.Get((Object)("CHECK_VALUE"))), BA.ObjectToString(_map.Get((Object)("VOUCHER_VALUE"))), BA.ObjectToString(_map.Get((Object)("CHECK_VOUCHER_CODE"))), BA.ObjectToString(_map.Get((Object)("CASH_VALUE"))), BA.ObjectToString(_map.Get((Object)("HOLD_VALUE"))), BA.ObjectToString(_map.Get((Object)("HOLD_REASON"))), BA.ObjectToString(_map.Get((Object)("TOTAL"))), BA.ObjectToString(_map.Get((Object)("HOLDS"))), BA.ObjectToString(_map.Get((Object)("TO_PAY"))), BA.ObjectToString(_map.Get((Object)("REMAINING"))), BA.ObjectToString(_map.Get((Object)("REST"))), BA.ObjectToString(_map.Get((Object)("NAME1"))), BA.ObjectToString(_map.Get((Object)("CITY")))}));
_dbutils._endtransaction(getActivityBA(),_db,"CPaymentInfos->HandleData");
 }
};
 };
 }
};
 };
 };
return "";
}
/**
 * Entry point the caller must use before any other sub of this class.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Must come after innerInitialize, which has just reset _db to an unopened wrapper through
// _class_globals.
_db = _database._mysql;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender for the current thread before the runtime resolves the sub.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
