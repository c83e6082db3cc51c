/*
 * Records bridge swaps (stand, attach or detach actions at truck, trailer or depot locations) in a
 * local swap table, with their supplement values in a second table, and tracks which bridge id is
 * currently active at each location in a third table. A swap row is keyed by its dt string, and
 * supplement rows link to it through swap_dt, so the delete and lookup methods all work by dt.
 * _addbridgeswap stores a swap and updates the active-bridge table through _setactivebridge.
 * _logbridgeswaps sends unlogged swaps to the logger, marks them logged and prunes swaps whose
 * bridge is no longer the active one. _initialize must run before any other method, because
 * _class_globals sets the table names and location codes and creates the csupplements helper.
 */
package com.mo.mam;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

/**
 * Implements BA.SubDelegator only as far as callSub goes, which never dispatches a sub by name.
 */
public class cbridge extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table loaded by the first instance's BA is reused by every later instance
     * instead of being scanned again by reflection.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, then runs _class_globals, so every constant and table
     * name below gets its value here rather than at field declaration.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.cbridge");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as the
        // class_globals event. Either way the fields are reset on each call.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.mo.mam.cbridge.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Action codes assigned in _class_globals: stand 0, attach 1, detach 2. They are compared against
 * the map's "action" value in _addbridgeswap.
 */
public int _bridgeactionstand = 0;
public int _bridgeactionattach = 0;
public int _bridgeactiondetach = 0;
/**
 * Location codes assigned in _class_globals: truck 0, trailer 1, depot 2. They are stored as
 * bridge_loc and serve as the key of the active-bridge table.
 */
public int _bridgelocationtruck = 0;
public int _bridgelocationtrailer = 0;
public int _bridgelocationdepot = 0;
/**
 * Supplement helper that supplies list values and supplements by type. It is created in
 * _class_globals and initialized in _initialize with this class's BA.
 */
public com.mo.mam.csupplements _suppelemts = null;
/**
 * Set to true in _class_globals and passed to every dbutils insert and delete call made here.
 */
public boolean _debugon = false;
/**
 * Table names assigned in _class_globals. Every SQL string in this class concatenates them, so
 * renaming a table only needs a change there.
 */
public String _tablebridgeswap = "";
public String _tablebridgeswapsupplements = "";
public String _tableactivebridge = "";
public String _tablesupplements = "";
public String _tablesupplementlistvalues = "";
public String _typebridge = "";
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
 * Stamps the swap map with dt and logged = 0, updates the active-bridge table for attach or
 * detach, then inserts the map as a single row. Returns dt, or "" when the map is empty and
 * nothing is stored. A stand action matches neither case, so it gets no "active" key and leaves
 * the active-bridge table unchanged.
 */
public String  _addbridgeswap(anywheresoftware.b4a.objects.collections.Map _bridge,String _dt) throws Exception{
anywheresoftware.b4a.objects.collections.List _bl = null;
boolean _bindbhassaved = false;
_bl = new anywheresoftware.b4a.objects.collections.List();
_bl.Initialize();
if (_bridge.getSize()>0) { 
_bridge.Put((Object)("dt"),(Object)(_dt));
_bridge.Put((Object)("logged"),(Object)(0));
// attaching activates the bridge at its location, detaching clears that location
switch (BA.switchObjectToInt((int)(BA.ObjectToNumber(_bridge.Get((Object)("action")))),_bridgeactionattach,_bridgeactiondetach)) {
case 0: {
_bridge.Put((Object)("active"),(Object)(1));
_setactivebridge((int)(BA.ObjectToNumber(_bridge.Get((Object)("bridge_loc")))),BA.ObjectToString(_bridge.Get((Object)("bridge_id"))));
 break; }
case 1: {
_bridge.Put((Object)("active"),(Object)(0));
// Detaching stores an empty bridge id for the location, so _getactivebridge returns "" for it
// afterwards.
_setactivebridge((int)(BA.ObjectToNumber(_bridge.Get((Object)("bridge_loc")))),"");
 break; }
}
_bl.Add((Object)(_bridge.getObject()));
// The count of rows already holding this dt is taken before the insert. For example, "0" gives
// false and "2" gives true, and that flag is passed to dbutils._insertmaps as its last argument.
_bindbhassaved = (int)(Double.parseDouble(_getswapcount(_dt)))>0;
dbutils._insertmaps(getActivityBA(),database._mysql,_tablebridgeswap,_bl,_debugon,_bindbhassaved);
 }else {
_dt = "";
 };
return _dt;
}
/**
 * Writes one supplement value for the swap identified by dt. Any earlier row with the same swap_dt
 * and swap_s_id is deleted first, so repeated calls through here leave one value per supplement
 * and swap. An empty map writes nothing. The method always returns "".
 */
public String  _addbridgeswapsupplements(anywheresoftware.b4a.objects.collections.Map _c,String _dt) throws Exception{
anywheresoftware.b4a.objects.collections.List _bl = null;
if (_c.getSize()>0) { 
_deleteswapsupplement(_dt,(int)(BA.ObjectToNumber(_c.Get((Object)("swap_s_id")))),BA.ObjectToString(_c.Get((Object)("swap_value"))));
_bl = new anywheresoftware.b4a.objects.collections.List();
_bl.Initialize();
// Links the row to its swap. _deleteswapsupplements and _getswapsupplementlist find it again
// through swap_dt.
_c.Put((Object)("swap_dt"),(Object)(_dt));
_bl.Add((Object)(_c.getObject()));
debuger._debug(getActivityBA(),"AddBridgeSwapSupplements InsertList: "+BA.ObjectToString(_bl));
dbutils._insertmaps(getActivityBA(),database._mysql,_tablebridgeswapsupplements,_bl,_debugon,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Gives the constants and table names their values and creates a new csupplements. It is reached
 * through innerInitialize, so a second _initialize call replaces the helper.
 */
public String  _class_globals() throws Exception{
_bridgeactionstand = (int) (0);
_bridgeactionattach = (int) (1);
_bridgeactiondetach = (int) (2);
_bridgelocationtruck = (int) (0);
_bridgelocationtrailer = (int) (1);
_bridgelocationdepot = (int) (2);
_suppelemts = new com.mo.mam.csupplements();
_debugon = anywheresoftware.b4a.keywords.Common.True;
_tablebridgeswap = "DBBridgeSwap";
_tablebridgeswapsupplements = "DBBridgeSwapSupplements";
_tableactivebridge = "DBActiveBridge";
_tablesupplements = "DBSupplements";
_tablesupplementlistvalues = "DBSupplementsListvalues";
_typebridge = "bridge";
return "";
}
/**
 * Removes every swap that was never logged, together with its supplements and the active-bridge
 * entry for that swap's location. The cursor is read row by row while rows are deleted from the
 * same table.
 */
public String  _deleteabordedswaps() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cab = null;
String _sql = "";
int _i = 0;
_cab = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sql = "SELECT * FROM "+_tablebridgeswap+" WHERE logged = 0";
_cab = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), database._mysql.ExecQuery(_sql));
if (_cab.getRowCount()>0) { 
{
final int step3 = 1;
final int limit3 = (int) (_cab.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_cab.setPosition(_i);
_deleteswap(_cab.GetString("dt"));
// The location is passed as the cursor's string value, which _deleteactivebridge quotes into its
// WHERE clause.
_deleteactivebridge(_cab.GetString("bridge_loc"));
 }
};
 };
return "";
}
/**
 * Deletes the active-bridge row for one location. The location arrives as a string and is compared
 * as a quoted literal.
 */
public String  _deleteactivebridge(String _bridgeloc) throws Exception{
dbutils._deletesimple(getActivityBA(),_tableactivebridge,"WHERE bridge_loc = '"+_bridgeloc+"'",_debugon);
return "";
}
/**
 * Deleting a swap also deletes all of its supplement rows, so no supplement remains without its
 * swap through this path.
 */
public String  _deleteswap(String _dt) throws Exception{
dbutils._deletesimple(getActivityBA(),_tablebridgeswap,"WHERE dt = '"+_dt+"'",_debugon);
_deleteswapsupplements(_dt);
return "";
}
/**
 * Deletes one supplement value of a swap, matched by swap_dt and swap_s_id only.
 */
public String  _deleteswapsupplement(String _swap_dt,int _swap_s_id,String _swap_value) throws Exception{
dbutils._deletesimple(getActivityBA(),_tablebridgeswapsupplements,"WHERE swap_dt  = '"+_swap_dt+"' AND swap_s_id = "+BA.NumberToString(_swap_s_id),_debugon);
return "";
}
public String  _deleteswapsupplements(String _dt) throws Exception{
dbutils._deletesimple(getActivityBA(),_tablebridgeswapsupplements,"WHERE swap_dt = '"+_dt+"'",_debugon);
return "";
}
/**
 * Returns the bridge id registered for a location, taken from the first row found, or "" when the
 * location has none.
 */
public String  _getactivebridge(int _bridgeloc) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cab = null;
String _sql = "";
String _result = "";
_result = "";
_cab = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sql = "SELECT bridge_id FROM "+_tableactivebridge+" WHERE bridge_loc = "+BA.NumberToString(_bridgeloc);
_cab = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), database._mysql.ExecQuery(_sql));
if (_cab.getRowCount()>0) { 
_cab.setPosition((int) (0));
_result = _cab.GetString("bridge_id");
 };
return _result;
}
/**
 * Counts the entries in the active-bridge table. A null single result gives 0.
 */
public int  _getactivebridgecount() throws Exception{
int _anz = 0;
String _sql = "";
String _result = "";
_anz = (int) (0);
_sql = "SELECT count(*) FROM "+_tableactivebridge;
_result = database._mysql.ExecQuerySingleResult(_sql);
if (_result!= null) { 
_anz = (int)(Double.parseDouble(_result));
 };
return _anz;
}
/**
 * Counts the swaps whose location is the depot, not any location chosen by the caller. It returns
 * 0 only when the cursor has no rows.
 */
public int  _getbridgecountforlocation() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cab = null;
String _sql = "";
_cab = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sql = "SELECT count(dt) AS anz FROM "+_tablebridgeswap+" WHERE bridge_loc = "+BA.NumberToString(_bridgelocationdepot);
_cab = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), database._mysql.ExecQuery(_sql));
if (_cab.getRowCount()>0) { 
_cab.setPosition((int) (0));
return _cab.GetInt("anz");
 }else {
return (int) (0);
 }
}
/**
 * Returns the list values of the bridge-damage supplement. When any step throws, including parsing
 * the configured id, the exception is recorded on ba and logged as critical, and the result is a
 * List wrapping null instead of an exception.
 */
public anywheresoftware.b4a.objects.collections.List  _getbridgedamagelistvaluelist() throws Exception{
try {
return _suppelemts._getlistvalueslistforsupplementid(_getbridgedamagesupplementid());
 } 
       catch (Exception e) {
			ba.setLastException(e);
debuger._debugcritical(getActivityBA(),"CBridge","GetBridgeDamageListValueList");
// uninitialized list on failure
return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null);
 }
}
/**
 * Reads the supplement id from the bridge-management module config. Double.parseDouble accepts
 * "12" and "12.0", and the cast turns both into 12. A string that isn't numeric, such as "",
 * throws NumberFormatException to the caller.
 */
public int  _getbridgedamagesupplementid() throws Exception{
int _supplementid = (int) (Double.parseDouble(mmodul._getconfigmodulvalue(getActivityBA(),mmodul._modulebridgemanagement,"BRIDGE_DAMAGE","")));
return _supplementid;
}
public int  _getbridgelocationsupplementid() throws Exception{
int _supplementid = (int) (Double.parseDouble(mmodul._getconfigmodulvalue(getActivityBA(),mmodul._modulebridgemanagement,"BRIDGE_LOCATION","")));
return _supplementid;
}
/**
 * Parsed like the supplement ids, so a config value of "1.0" yields 1, and a value that isn't
 * numeric throws.
 */
public int  _getbridgescannerauto() throws Exception{
int _auto = (int) (Double.parseDouble(mmodul._getconfigmodulvalue(getActivityBA(),mmodul._modulebridgemanagement,"BRIDGE_SCANNER_AUTO","")));
return _auto;
}
/**
 * Returns a value of the location supplement from any swap's supplements, not one tied to a given
 * dt. A null single result becomes "".
 */
public String  _getdepotcity() throws Exception{
String _sql = "";
String _result = "";
_sql = "SELECT swap_value FROM "+_tablebridgeswapsupplements+" WHERE swap_s_id = '"+BA.NumberToString(_getbridgelocationsupplementid())+"'";
_result = database._mysql.ExecQuerySingleResult(_sql);
if (_result== null) { 
_result = "";
 };
return _result;
}
/**
 * Returns the allowed values of the location supplement as strings. An empty filter returns all of
 * them. Otherwise _val is matched anywhere in the value; for example, "ber" becomes the bound
 * pattern "%ber%". No match gives an initialized empty list.
 */
public anywheresoftware.b4a.objects.collections.List  _getlocationlist(String _val) throws Exception{
anywheresoftware.b4a.objects.collections.List _cbl = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cab = null;
int _locationsupplementid = 0;
String _sql = "";
int _i = 0;
_cbl = new anywheresoftware.b4a.objects.collections.List();
_cab = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cbl.Initialize();
_locationsupplementid = _getbridgelocationsupplementid();
_sql = "";
if (_val.length()==0) { 
_sql = "SELECT value FROM "+_tablesupplementlistvalues+" WHERE s_id = "+BA.NumberToString(_locationsupplementid);
_cab = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), database._mysql.ExecQuery(_sql));
 }else {
_sql = "SELECT value FROM "+_tablesupplementlistvalues+" WHERE s_id = "+BA.NumberToString(_locationsupplementid)+" AND value LIKE ?";
_cab = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), database._mysql.ExecQuery2(_sql, new String[] {"%"+_val+"%"}));
 };
if (_cab.getRowCount()>0) { 
{
final int step10 = 1;
final int limit10 = (int) (_cab.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
_cab.setPosition(_i);
_cbl.Add((Object)(_cab.GetString("value")));
 }
};
 };
return _cbl;
}
/**
 * Returns the cursor of supplements of type "bridge" from csupplements, without the location and
 * damage supplements.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getsupplementsforbridge() throws Exception{
String _filter = "";
// all bridge supplements except location and damage
_filter = "AND id <> "+BA.NumberToString(_getbridgelocationsupplementid())+" AND id <> "+BA.NumberToString(_getbridgedamagesupplementid());
return _suppelemts._getsupplementsbytype(_typebridge,_filter);
}
/**
 * Looks up one supplement value of a swap by dt and supplement id, both bound as parameters. A
 * missing row gives "".
 */
public String  _getsupplementsvalue(String _swap_dt,String _swap_s_id) throws Exception{
String _sql = "";
String _value = "";
_sql = "SELECT swap_value FROM "+_tablebridgeswapsupplements+" WHERE swap_dt = ? AND swap_s_id = ?";
_value = database._mysql.ExecQuerySingleResult2(_sql, new String[] {_swap_dt, _swap_s_id});
if (_value== null) { 
_value = "";};
return _value;
}
/**
 * Returns the supplements marked edit = 2 that have no value yet for this swap. Because swap_dt is
 * tested in the ON clause, a supplement with values only for other swaps still joins to NULL and
 * is listed. Moving that test to WHERE would drop those supplements.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getsupplemetstofill(String _dt) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cab = null;
String _sql = "";
_cab = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// required supplements (edit = 2) that have no value yet for this swap
_sql = "Select * FROM "+_tablesupplements+" LEFT JOIN "+_tablebridgeswapsupplements+" ON "+_tablesupplements+".id = "+_tablebridgeswapsupplements+".swap_s_id AND "+_tablebridgeswapsupplements+".swap_dt = ? WHERE edit = 2 AND "+_tablebridgeswapsupplements+".swap_value IS NULL";
_cab = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), database._mysql.ExecQuery2(_sql, new String[] {_dt}));
return _cab;
}
/**
 * Returns the number of swap rows with this dt as a string, for example "0" or "1". A null result
 * counts as 0. _addbridgeswap parses it back to a number.
 */
public String  _getswapcount(String _dt) throws Exception{
String _sql = "";
int _anz = 0;
String _result = "";
_sql = "SELECT count(*) FROM "+_tablebridgeswap+" WHERE dt = ?";
_anz = (int) (0);
_result = database._mysql.ExecQuerySingleResult2(_sql, new String[] {_dt});
if (_result!= null) { 
_anz = (int)(Double.parseDouble(_result));
 };
return BA.NumberToString(_anz);
}
/**
 * Returns the dt of the first swap stored for this bridge id. Unlike the other lookups, a missing
 * row is passed back unchanged rather than replaced by "".
 */
public String  _getswapdtbybridgeid(String _bridgeid) throws Exception{
String _sql = "";
String _dt = "";
_sql = "SELECT dt FROM "+_tablebridgeswap+" WHERE bridge_id = ?";
_dt = database._mysql.ExecQuerySingleResult2(_sql, new String[] {_bridgeid});
return _dt;
}
/**
 * Builds a map of the swap row with this dt and adds an "active" flag. The flag is computed from
 * the active-bridge table, not read from the stored active column. When no row matches, the
 * returned map is never initialized.
 */
public anywheresoftware.b4a.objects.collections.Map  _getswapinfo(String _dt) throws Exception{
anywheresoftware.b4a.objects.collections.Map _info = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cab = null;
String _sql = "";
String _activetruck = "";
String _activetrailer = "";
_info = new anywheresoftware.b4a.objects.collections.Map();
_cab = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_activetruck = _getactivebridge(_bridgelocationtruck);
_activetrailer = _getactivebridge(_bridgelocationtrailer);
_sql = "SELECT * FROM "+_tablebridgeswap+" WHERE dt = ?";
_cab = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), database._mysql.ExecQuery2(_sql, new String[] {_dt}));
if (_cab.getRowCount()>0) { 
_cab.setPosition((int) (0));
_info.Initialize();
_info = dbutils._buildmapfromcursor(getActivityBA(),_cab,_info);
// a swap is active only if its bridge is the one currently set at truck or trailer
switch (BA.switchObjectToInt((int)(BA.ObjectToNumber(_info.Get((Object)("bridge_loc")))),_bridgelocationtruck,_bridgelocationtrailer,_bridgelocationdepot)) {
case 0: {
if (_info.Get((Object)("bridge_id")).equals((Object)(_activetruck))) { 
_info.Put((Object)("active"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 }else {
_info.Put((Object)("active"),(Object)(anywheresoftware.b4a.keywords.Common.False));
 };
 break; }
case 1: {
if (_info.Get((Object)("bridge_id")).equals((Object)(_activetrailer))) { 
_info.Put((Object)("active"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 }else {
_info.Put((Object)("active"),(Object)(anywheresoftware.b4a.keywords.Common.False));
 };
 break; }
case 2: {
_info.Put((Object)("active"),(Object)(anywheresoftware.b4a.keywords.Common.False));
 break; }
}
 };
return _info;
}
/**
 * Returns every swap row of the chosen group as a map, in cursor order. _sloc 0 selects depot
 * swaps, 1 selects all others and 2 selects all rows. Any other value leaves the query string
 * empty.
 */
public anywheresoftware.b4a.objects.collections.List  _getswapslist(int _sloc) throws Exception{
anywheresoftware.b4a.objects.collections.List _swaps = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cab = null;
anywheresoftware.b4a.objects.collections.Map _c = null;
String _sql = "";
int _i = 0;
_swaps = new anywheresoftware.b4a.objects.collections.List();
_cab = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c = new anywheresoftware.b4a.objects.collections.Map();
_c.Initialize();
_swaps.Initialize();
_sql = "";
// 0: depot only, 1: everything but depot, 2: all swaps
switch (_sloc) {
case 0: {
_sql = "SELECT * FROM "+_tablebridgeswap+" WHERE bridge_loc = "+BA.NumberToString(_bridgelocationdepot);
 break; }
case 1: {
_sql = "SELECT * FROM "+_tablebridgeswap+" WHERE bridge_loc <> "+BA.NumberToString(_bridgelocationdepot);
 break; }
case 2: {
_sql = "SELECT * FROM "+_tablebridgeswap;
 break; }
}
_cab = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), database._mysql.ExecQuery(_sql));
if (_cab.getRowCount()>0) { 
{
final int step11 = 1;
final int limit11 = (int) (_cab.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit11 ;_i = _i + step11 ) {
_cab.setPosition(_i);
// Re-initializing gives each row its own underlying map, so the entries added to _swaps are
// separate maps rather than one map holding the last row.
_c.Initialize();
_c = dbutils._buildmapfromcursor(getActivityBA(),_cab,_c);
_swaps.Add((Object)(_c.getObject()));
 }
};
 };
return _swaps;
}
/**
 * Returns one map per supplement value of the swap. Each value row is joined to its supplement
 * definition through swap_s_id = id, so every map holds columns from both tables.
 */
public anywheresoftware.b4a.objects.collections.List  _getswapsupplementlist(String _dt) throws Exception{
anywheresoftware.b4a.objects.collections.List _vals = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cab = null;
anywheresoftware.b4a.objects.collections.Map _c = null;
String _sql = "";
int _i = 0;
_vals = new anywheresoftware.b4a.objects.collections.List();
_cab = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c = new anywheresoftware.b4a.objects.collections.Map();
_vals.Initialize();
_sql = "";
_sql = "SELECT * FROM "+_tablebridgeswapsupplements+" ";
_sql = _sql+", "+_tablesupplements+" ";
_sql = _sql+"WHERE swap_dt = ? ";
_sql = _sql+"AND swap_s_id = id ";
_cab = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), database._mysql.ExecQuery2(_sql, new String[] {_dt}));
if (_cab.getRowCount()>0) { 
{
final int step13 = 1;
final int limit13 = (int) (_cab.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
_cab.setPosition(_i);
_c.Initialize();
_c = dbutils._buildmapfromcursor(getActivityBA(),_cab,_c);
_vals.Add((Object)(_c.getObject()));
 }
};
 };
return _vals;
}
/**
 * innerInitialize must run first, because _class_globals creates the csupplements instance that is
 * initialized next.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_suppelemts._initialize(ba);
return "";
}
/**
 * Walks all swaps. Each unlogged swap is sent to the logger as a "bridge" item, with its
 * supplement maps under "s" when it has any, and then marked logged. Afterwards only swaps of the
 * bridges currently active at truck or trailer are kept. Already-logged swaps whose active column
 * is 0 are deleted, so repeated calls shrink the table to the active swaps.
 */
public String  _logbridgeswaps() throws Exception{
anywheresoftware.b4a.objects.collections.List _oeplist = null;
anywheresoftware.b4a.objects.collections.Map _previusrequest = null;
anywheresoftware.b4a.objects.collections.Map _c = null;
anywheresoftware.b4a.objects.collections.Map _logitem = null;
anywheresoftware.b4a.objects.collections.List _opesuppl = null;
String _opordt = "";
String _activetruck = "";
String _activetrailer = "";
int _isactive = 0;
int _i = 0;
_oeplist = new anywheresoftware.b4a.objects.collections.List();
_previusrequest = new anywheresoftware.b4a.objects.collections.Map();
_c = new anywheresoftware.b4a.objects.collections.Map();
_logitem = new anywheresoftware.b4a.objects.collections.Map();
_opesuppl = new anywheresoftware.b4a.objects.collections.List();
_oeplist.Initialize();
// Group 2 makes the walk cover every swap, whatever its location.
_oeplist = _getswapslist((int) (2));
_opordt = "";
// The active ids are read once before the loop. Deletions inside the loop don't touch the
// active-bridge table, so the values stay valid throughout.
_activetruck = _getactivebridge(_bridgelocationtruck);
_activetrailer = _getactivebridge(_bridgelocationtrailer);
if (_oeplist.getSize()>0) { 
{
final int step11 = 1;
final int limit11 = (int) (_oeplist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit11 ;_i = _i + step11 ) {
_previusrequest.Initialize();
_c.Initialize();
_c = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_oeplist.Get(_i)));
_opordt = BA.ObjectToString(_c.Get((Object)("dt")));
_logitem.Initialize();
// The comparison is with the string "0", so it only matches if the cursor map holds logged as
// text. A numeric value would send the row to the already-logged branch instead.
if (_c.Get((Object)("logged")).equals((Object)("0"))) { 
// not yet logged: send it, then keep only swaps of currently active bridges
_opesuppl = _getswapsupplementlist(_opordt);
if (_opesuppl.getSize()>0) { 
_c.Put((Object)("s"),(Object)(_opesuppl.getObject()));
 };
_logitem.Put((Object)("bridge"),(Object)(_c.getObject()));
logger._logdatamap(getActivityBA(),_logitem);
// A depot swap is always deleted after it is sent. A truck swap of bridge "B3" is deleted when the
// truck's active id is "B7" and kept when it is "B3".
switch (BA.switchObjectToInt((int)(BA.ObjectToNumber(_c.Get((Object)("bridge_loc")))),_bridgelocationtruck,_bridgelocationtrailer,_bridgelocationdepot)) {
case 0: {
if (!_c.Get((Object)("bridge_id")).equals((Object)(_activetruck))) { 
_deleteswap(_opordt);
 };
 break; }
case 1: {
if (!_c.Get((Object)("bridge_id")).equals((Object)(_activetrailer))) { 
_deleteswap(_opordt);
 };
 break; }
case 2: {
_deleteswap(_opordt);
 break; }
}
// When the swap was deleted just above, this UPDATE matches no row. Only kept swaps end up with
// logged = 1.
_markbridgeaslogged(_opordt);
 }else {
// already logged: drop swaps that are no longer active
_isactive = (int)(BA.ObjectToNumber(_c.Get((Object)("active"))));
// Reads the stored active column, which _setactivebridge resets to 0 for older swaps at the same
// location.
debuger._debug(getActivityBA(),"active"+BA.NumberToString(_isactive));
if (_isactive==0) { 
_deleteswap(_opordt);
 };
 };
 }
};
 };
return "";
}
/**
 * Sends a bridge confirmation straight to the logger without storing it. The caller's map is
 * stamped with the current UTC time, formatted for the database, and the active stop id before it
 * is wrapped under "bridge".
 */
public String  _logconfirmbridge(anywheresoftware.b4a.objects.collections.Map _bridge) throws Exception{
anywheresoftware.b4a.objects.collections.Map _logitem = null;
_logitem = new anywheresoftware.b4a.objects.collections.Map();
_logitem.Initialize();
_bridge.Put((Object)("dt"),(Object)(datetimefunctions._getactutcdatetimefordb(getActivityBA())));
_bridge.Put((Object)("stop_id"),(Object)(database._getactivestopid(getActivityBA())));
_logitem.Put((Object)("bridge"),(Object)(_bridge.getObject()));
logger._logdatamap(getActivityBA(),_logitem);
return "";
}
/**
 * Sets logged = 1 on every swap row with this dt. _deleteabordedswaps then leaves those rows
 * alone.
 */
public String  _markbridgeaslogged(String _dt) throws Exception{
String _sql = "";
_sql = "UPDATE "+_tablebridgeswap+" SET logged = 1 WHERE dt = ?";
database._mysql.ExecNonQuery2(_sql, Common.ArrayToList(new Object[] {_dt}));
return "";
}
/**
 * Registers the bridge id for a location and marks every swap stored at that location inactive.
 * REPLACE INTO overwrites an existing row for the location if the table has a unique key on
 * bridge_loc. Detaching passes "" and keeps a row with an empty id.
 */
public String  _setactivebridge(int _bridgeloc,String _bridgeid) throws Exception{
String _sql = "";
_sql = "REPLACE INTO "+_tableactivebridge+" (bridge_loc, bridge_id) VALUES (?, ?)";
database._mysql.ExecNonQuery2(_sql, Common.ArrayToList(new Object[] {BA.NumberToString(_bridgeloc), _bridgeid}));
// all other swaps at this location become inactive
_sql = "UPDATE "+_tablebridgeswap+" SET active = 0 WHERE bridge_loc = '"+BA.NumberToString(_bridgeloc)+"'";
database._mysql.ExecNonQuery(_sql);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender for the framework and then reports every sub name as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
