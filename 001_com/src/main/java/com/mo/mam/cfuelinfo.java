/*
 * Keeps the app's fuel reference data (fuel types, tank types, which fuel types each tank allows,
 * payment types) and recorded refuelling entries in SQLite tables, all reached through the single
 * SQL handle in _db. Initialize must run first, because it is what points _db at the shared
 * connection from the database module. HandleData takes lists from an incoming map and, inside one
 * transaction, wipes and refills each reference table; the Get methods then hand cursors over
 * those tables to callers. Fuel entries are inserted one at a time, and LogFuelData later copies
 * each into the log table as JSON and then empties the entry table. A separate name/value table
 * holds the last entry form, replaced as a whole by InseartLastEntry and read back by
 * GetLastEntry.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cfuelinfo extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; the first innerInitialize fills it from this
     * class by reflection, and later instances pass the cached table to their BA instead of
     * loading it again.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built once per instance, but the code below runs on every call, so
        // calling this again re-runs class_globals and replaces _db with a new SQL object.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.cfuelinfo");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals; the shell-mode check only decides whether it is
        // invoked by reflection or raised as an event through the BA.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.mo.mam.cfuelinfo.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Every query in this class goes through this handle; after Initialize it is the same object
     * as database._mysql, so this class shares that connection and its transactions.
     */
    public anywheresoftware.b4a.sql.SQL _db = null;
    public boolean _debug = false;
    /**
     * The methods below reach other modules through static members such as database._mysql,
     * dbutils and debuger, not through these fields.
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
     * Adds one tank-to-fuel link; GetAllowedFuelTypesForTank joins these rows to the fuel table by
     * fuel id.
     */
    public String  _addfuelallowed(String _ftid,String _ffid) throws Exception{
String _query = "";
_query = "";
_query = "INSERT INTO DBFueldataAllowed (fa_tank_id, fa_fuel_id) VALUES (?, ?)";
_debugsql(_query,"AddFuelAllowed");
// ExecNonQuery2 binds the list items to the ? placeholders in order; an SQL error propagates to
// the caller, because only AddPayment catches exceptions.
_db.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_ftid),(Object)(_ffid)}));
return "";
}
/**
 * Adds one fuel type row; HandleData calls it only after DeleteFuelTypeDB, so the table ends up
 * holding just the latest list.
 */
public String  _addfueltype(String _ffid,String _ffname) throws Exception{
String _query = "";
_query = "";
_query = "INSERT INTO DBFueldataFuel (ff_id, ff_name) VALUES (?, ?)";
_debugsql(_query,"AddFuelType");
_db.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_ffid),(Object)(_ffname)}));
return "";
}
/**
 * Unlike the other inserts, a failure here is caught: the exception is recorded on the BA and
 * reported through debuger._debugcritical, and the method returns normally, so a bad payment row
 * does not stop HandleData's loop.
 */
public String  _addpayment(String _fpid,String _fpname) throws Exception{
String _query = "";
try {
_query = "";
_query = "INSERT INTO DBFueldataPay (fp_id, fp_name) VALUES (?, ?)";
_debugsql(_query,"AddPayment");
_db.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_fpid),(Object)(_fpname)}));
 } 
       catch (Exception e) {
			ba.setLastException(e);
debuger._debugcritical(getActivityBA(),"CFuelinfo","AddPayment");
 };
return "";
}
/**
 * Adds one tank row; HandleData calls it for each tank before inserting that tank's allowed-fuel
 * links.
 */
public String  _addtanktype(String _fttid,String _fttname) throws Exception{
String _query = "";
_query = "";
_query = "INSERT INTO DBFueldataTank (ft_id, ft_name) VALUES (?, ?)";
_debugsql(_query,"AddTankType");
_db.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_fttid),(Object)(_fttname)}));
return "";
}
/**
 * Runs from innerInitialize. It creates a new SQL object that Initialize then overwrites with
 * database._mysql, so _db only reaches the app database once Initialize has run to its end.
 */
public String  _class_globals() throws Exception{
_db = new anywheresoftware.b4a.sql.SQL();
_debug = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Deletes every stored fuel entry; LogFuelData calls it only after copying all rows into the log
 * table.
 */
public String  _clearfuelinfodb() throws Exception{
_db.ExecNonQuery("DELETE FROM DBFuelinfos");
return "";
}
/**
 * Returns an empty string without using its arguments, so the calls placed before each query leave
 * the database and the query untouched.
 */
public String  _debugsql(String _query,String _title) throws Exception{
return "";
}
/**
 * This and the next three deletes empty one reference table each; HandleData runs them right
 * before refilling that table.
 */
public String  _deletefuelalloweddb() throws Exception{
_db.ExecNonQuery("DELETE FROM DBFueldataAllowed");
return "";
}
public String  _deletefuelpaydb() throws Exception{
_db.ExecNonQuery("DELETE FROM DBFueldataPay");
return "";
}
public String  _deletefueltanktypedb() throws Exception{
_db.ExecNonQuery("DELETE FROM DBFueldataTank");
return "";
}
public String  _deletefueltypedb() throws Exception{
_db.ExecNonQuery("DELETE FROM DBFueldataFuel");
return "";
}
/**
 * Empties the last-entry table; InseartLastEntry calls it first so only the newest map is kept.
 */
public String  _deletelastentry() throws Exception{
_db.ExecNonQuery("DELETE FROM DBFuelLastEntry");
return "";
}
/**
 * Returns ff_id and ff_name for each allowed link of the tank, e.g. tank "3" linked to fuels "1"
 * and "2" gives two rows. The LEFT JOIN keeps a link even when no fuel row matches, and ff_id and
 * ff_name are then null. The caller owns the cursor and must close it.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getallowedfueltypesfortank(String _tankid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _query = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "SELECT ff_id, ff_name FROM DBFueldataAllowed LEFT JOIN DBFueldataFuel on (DBFueldataAllowed.fa_fuel_id = DBFueldataFuel.ff_id) WHERE fa_tank_id = ?";
_debugsql(_query,"GetAllowedFuelTypesForTank");
// ExecQuery2 binds _tankid to the single placeholder; ConvertToWrapper wraps the raw Android
// cursor so row count and column getters can be used.
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_db.ExecQuery2(_query,new String[]{_tankid})));
if (true) return _c;
return null;
}
/**
 * The count comes back as a string and is parsed as a double, then cast, e.g. "12" becomes 12.0
 * and then 12; an empty table gives 0.
 */
public int  _getfueldbcount() throws Exception{
if (true) return (int)(Double.parseDouble(_db.ExecQuerySingleResult("SELECT count(*) FROM DBFueldataFuel")));
return 0;
}
/**
 * Offers only the fuel types linked to the tank, and falls back to every fuel type when the tank
 * has no links. For example, a tank that arrived without an "allowed" list has zero link rows, so
 * the second query returns the whole fuel table.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getfueltypesfortank(String _tankid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c = _getallowedfueltypesfortank(_tankid);
// without allowed fuel types for this tank, all fuel types are offered
if (_c.getRowCount()>0) { 
if (true) return _c;};
_debugsql("SELECT ff_id, ff_name FROM DBFueldataFuel","GetFuelTypesForTank");
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_db.ExecQuery("SELECT ff_id, ff_name FROM DBFueldataFuel")));
if (true) return _c;
return null;
}
/**
 * Rebuilds the last entry as a map from the name column to the value column. An empty table yields
 * an empty but initialized map. If two rows share a name, the later row's value overwrites the
 * earlier one.
 */
public anywheresoftware.b4a.objects.collections.Map  _getlastentry() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.collections.Map _returnmap = null;
int _i = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_returnmap = new anywheresoftware.b4a.objects.collections.Map();
_returnmap.Initialize();
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_db.ExecQuery("SELECT * FROM DBFuelLastEntry")));
// The guard skips the loop for an empty table, where the upper bound rowCount-1 would be -1.
if (_c.getRowCount()>0) { 
{
final int step3 = 1;
final int limit3 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_c.setPosition(_i);
_returnmap.Put(_c.GetString("name"),(Object)(_c.GetString("value")));
 }
};
 };
// The cursor is closed whether or not any rows were read, since only the map leaves this method.
_c.Close();
if (true) return _returnmap;
return null;
}
/**
 * Returns a cursor over all payment types, which the caller must close.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getpayments() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _query = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "SELECT fp_id, fp_name FROM DBFueldataPay";
_debugsql(_query,"GetPayments");
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_db.ExecQuery(_query)));
if (true) return _c;
return null;
}
/**
 * Returns a cursor over all tank types, which the caller must close.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _gettanks() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _query = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "SELECT ft_id, ft_name FROM DBFueldataTank";
_debugsql(_query,"GetTanks");
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_db.ExecQuery(_query)));
if (true) return _c;
return null;
}
/**
 * Expects keys "fuel", "tank" and "pay", each holding a list of maps with "id" and "value"; a tank
 * map may also carry "allowed", a list of maps with "id". Keys are visited by index, and any other
 * key matches no case and is skipped. An empty map does nothing and starts no transaction. A key
 * whose list is empty leaves its table unchanged.
 */
public String  _handledata(anywheresoftware.b4a.objects.collections.Map _tmap) throws Exception{
int _ii = 0;
anywheresoftware.b4a.objects.collections.List _datalist = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _dataitem = null;
anywheresoftware.b4a.objects.collections.List _allowedlist = null;
int _k = 0;
anywheresoftware.b4a.objects.collections.Map _allowedfuel = null;
if (_tmap.getSize()>0) { 
// The deletes and inserts for all sections run inside this one transaction, which is closed after
// the key loop.
dbutils._starttransaction(getActivityBA(),_db,"CFuelinfo->HandleData");
{
final int step4 = 1;
final int limit4 = (int) (_tmap.getSize()-1);
_ii = (int) (0) ;
for (;_ii <= limit4 ;_ii = _ii + step4 ) {
// each non-empty section replaces the stored fuel types, tank types or payment types
switch (BA.switchObjectToInt(_tmap.GetKeyAt(_ii),"fuel","tank","pay")) {
case 0: {
_datalist = new anywheresoftware.b4a.objects.collections.List();
// The value is cast to java.util.List, so a value of another type throws ClassCastException.
_datalist.setObject((java.util.List)(_tmap.Get((Object)("fuel"))));
if (_datalist.getSize()>0) { 
_deletefueltypedb();
{
final int step12 = 1;
final int limit12 = (int) (_datalist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit12 ;_i = _i + step12 ) {
_dataitem = new anywheresoftware.b4a.objects.collections.Map();
_dataitem.setObject((java.util.Map)(_datalist.Get(_i)));
_addfueltype(BA.ObjectToString(_dataitem.Get((Object)("id"))),BA.ObjectToString(_dataitem.Get((Object)("value"))));
 }
};
 };
break; }
case 1: {
_datalist = new anywheresoftware.b4a.objects.collections.List();
_datalist.setObject((java.util.List)(_tmap.Get((Object)("tank"))));
if (_datalist.getSize()>0) { 
// Tank and link tables are cleared together because the links are keyed by tank id and arrive
// nested inside the tank list. For example, {id:"3", value:"Main", allowed:[{id:"1"},{id:"2"}]}
// yields tank row (3, Main) and link rows (3, 1) and (3, 2).
_deletefueltanktypedb();
_deletefuelalloweddb();
{
final int step21 = 1;
final int limit21 = (int) (_datalist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit21 ;_i = _i + step21 ) {
_dataitem = new anywheresoftware.b4a.objects.collections.Map();
_dataitem.setObject((java.util.Map)(_datalist.Get(_i)));
_addtanktype(BA.ObjectToString(_dataitem.Get((Object)("id"))),BA.ObjectToString(_dataitem.Get((Object)("value"))));
// "allowed" is optional; without it the tank gets no links, so GetFuelTypesForTank offers every
// fuel type for that tank.
if (_dataitem.Get((Object)("allowed"))!= null) { 
_allowedlist = new anywheresoftware.b4a.objects.collections.List();
_allowedlist.setObject((java.util.List)(_dataitem.Get((Object)("allowed"))));
if (_allowedlist.getSize()>0) { 
{
final int step31 = 1;
final int limit31 = (int) (_allowedlist.getSize()-1);
_k = (int) (0) ;
for (;_k <= limit31 ;_k = _k + step31 ) {
_allowedfuel = new anywheresoftware.b4a.objects.collections.Map();
_allowedfuel.setObject((java.util.Map)(_allowedlist.Get(_k)));
_addfuelallowed(BA.ObjectToString(_dataitem.Get((Object)("id"))),BA.ObjectToString(_allowedfuel.Get((Object)("id"))));
 }
};
 };
 };
 }
};
 };
break; }
case 2: {
_datalist = new anywheresoftware.b4a.objects.collections.List();
_datalist.setObject((java.util.List)(_tmap.Get((Object)("pay"))));
if (_datalist.getSize()>0) { 
// Payment rows go through AddPayment, which catches its own errors, so one failed row does not
// stop the remaining inserts.
_deletefuelpaydb();
{
final int step44 = 1;
final int limit44 = (int) (_datalist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit44 ;_i = _i + step44 ) {
_dataitem = new anywheresoftware.b4a.objects.collections.Map();
_dataitem.setObject((java.util.Map)(_datalist.Get(_i)));
_addpayment(BA.ObjectToString(_dataitem.Get((Object)("id"))),BA.ObjectToString(_dataitem.Get((Object)("value"))));
 }
};
 };
break; }
}
;
 }
};
// Closes the transaction opened above; this is reached only when the map had at least one key.
dbutils._endtransaction(getActivityBA(),_db,"CFuelinfo->HandleData");
 };
return "";
}
/**
 * Must be called before any other method. innerInitialize runs class_globals, which sets _db to a
 * new SQL object, so this assignment must come after it to leave _db on the shared connection.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_db = database._mysql;
return "";
}
/**
 * Replaces the stored last entry with the map's pairs: the table is cleared first, then each key
 * and value is inserted as a string. For example, {"liter": 40, "tank": "3"} becomes rows
 * ("liter", "40") and ("tank", "3"). An empty map just clears the table.
 */
public String  _inseartlastentry(anywheresoftware.b4a.objects.collections.Map _emap) throws Exception{
int _i = 0;
String _query = "";
_deletelastentry();
if (_emap.getSize()>0) { 
{
final int step3 = 1;
final int limit3 = (int) (_emap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_query = "";
_query = "INSERT INTO DBFuellastEntry(name, value) VALUES(?, ?)";
_db.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(BA.ObjectToString(_emap.GetKeyAt(_i))),(Object)(BA.ObjectToString(_emap.GetValueAt(_i)))}));
 }
};
 };
return "";
}
/**
 * Stores one refuelling entry; all thirteen values are strings bound in the order of the column
 * list, so the argument order must match it.
 */
public String  _insertfuelentry(String _ffdate,String _ffnpay,String _ffntank,String _ffnfuel,String _fffid,String _ffliter,String _fffprise,String _ffpid,String _fftid,String _ffcomplete,String _fflon,String _fflat,String _ffmilage) throws Exception{
String _query = "";
_query = "";
_query = "INSERT INTO DBFuelinfos(fi_date, fi_new_pay, fi_new_tank, fi_new_fuel, fi_fuel_id, fi_liter, fi_fuel_prise, fi_payment_id, fi_tank_id, fi_complete, fi_longitude, fi_latitude, fi_milage) VALUES "+"(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
_db.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_ffdate),(Object)(_ffnpay),(Object)(_ffntank),(Object)(_ffnfuel),(Object)(_fffid),(Object)(_ffliter),(Object)(_fffprise),(Object)(_ffpid),(Object)(_fftid),(Object)(_ffcomplete),(Object)(_fflon),(Object)(_fflat),(Object)(_ffmilage)}));
return "";
}
/**
 * Moves every stored entry into DBLog. Each row becomes a map that renames its columns (fi_date
 * becomes dt, fi_liter becomes liter, and so on), wrapped as {"fuelinfo":[item]} and serialized to
 * JSON. new_pay, new_tank and new_fuel are always written as "0", whatever the stored columns
 * hold. The entry table is cleared only after every row has been logged; with no rows, nothing is
 * written or cleared.
 */
public String  _logfueldata() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.collections.Map _datamap = null;
anywheresoftware.b4a.objects.collections.Map _fuelmap = null;
anywheresoftware.b4a.objects.collections.List _fuellist = null;
anywheresoftware.b4a.objects.collections.List _datalist = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _fuelitemlog = null;
anywheresoftware.b4a.objects.collections.Map _logmap = null;
anywheresoftware.b4a.objects.collections.List _fuellist2 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _logdatajson = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_fuelmap = new anywheresoftware.b4a.objects.collections.Map();
_fuellist = new anywheresoftware.b4a.objects.collections.List();
_datalist = new anywheresoftware.b4a.objects.collections.List();
_datamap.Initialize();
_fuelmap.Initialize();
_fuellist.Initialize();
_datalist.Initialize();
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_db.ExecQuery("SELECT * FROM DBFuelinfos")));
if (_c.getRowCount()>0) { 
// every stored fuel entry is written to the log table as its own JSON record
{
final int step5 = 1;
final int limit5 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
// New objects are created for each row, so every log record holds exactly one entry in its
// "fuelinfo" list.
_fuelitemlog = new anywheresoftware.b4a.objects.collections.Map();
_logmap = new anywheresoftware.b4a.objects.collections.Map();
_fuellist2 = new anywheresoftware.b4a.objects.collections.List();
_logdatajson = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_fuelitemlog.Initialize();
_logmap.Initialize();
_fuellist2.Initialize();
_c.setPosition(_i);
_fuelitemlog.Put((Object)("dt"),(Object)(_c.GetString("fi_date")));
_fuelitemlog.Put((Object)("new_pay"),(Object)("0"));
_fuelitemlog.Put((Object)("new_tank"),(Object)("0"));
_fuelitemlog.Put((Object)("new_fuel"),(Object)("0"));
_fuelitemlog.Put((Object)("fuel_id"),(Object)(_c.GetString("fi_fuel_id")));
_fuelitemlog.Put((Object)("liter"),(Object)(_c.GetString("fi_liter")));
_fuelitemlog.Put((Object)("fuel_prise"),(Object)(_c.GetString("fi_fuel_prise")));
_fuelitemlog.Put((Object)("payment_id"),(Object)(_c.GetString("fi_payment_id")));
_fuelitemlog.Put((Object)("tank_id"),(Object)(_c.GetString("fi_tank_id")));
_fuelitemlog.Put((Object)("complete"),(Object)(_c.GetString("fi_complete")));
_fuelitemlog.Put((Object)("longitude"),(Object)(_c.GetString("fi_longitude")));
_fuelitemlog.Put((Object)("latitude"),(Object)(_c.GetString("fi_latitude")));
_fuelitemlog.Put((Object)("milage"),(Object)(_c.GetString("fi_milage")));
_fuellist2.Add((Object)(_fuelitemlog.getObject()));
_logmap.Put((Object)("fuelinfo"),(Object)(_fuellist2.getObject()));
// The generator is initialized with the wrapping map, and its ToString gives the JSON text stored
// in the value column.
_logdatajson.Initialize(_logmap);
// Writes through database._mysql directly, which after Initialize is the same connection as _db;
// the log id is fetched again for each row.
database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_logdatajson.ToString()),(Object)(database._getsocketserverdataid(getActivityBA()))}));
 }
};
_c.Close();
// Runs after the cursor is closed and only inside the non-empty branch, so stored entries are
// removed only once they have all been written to the log.
_clearfuelinfodb();
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
