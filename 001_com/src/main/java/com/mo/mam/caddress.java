/*
 * Maintains the local address book in three SQL tables: addresses, address groups, and links from
 * addresses to groups. It also answers lookups from that data. Incoming socket messages arrive as
 * maps: _insertsocketdata and _insertaddressgroupsfromsocketdata unpack them, wrap the writes in
 * dbutils transactions and route deletions and group links through the helper methods.
 * _getalladdresses sends the request for that data through the socket service. The read methods
 * query the shared database._mysql connection and fall back to empty results. _initialize must run
 * first, because it sets up ba and, through class_globals, the table names the other methods build
 * their SQL from.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Answers sub calls through the SubDelegator interface; callSub at the end records the sender and
 * returns SubNotFound for every name.
 */
public class caddress extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of this class's sub methods. The first instance to initialize fills it by
     * reflection, and every later instance reuses it, so the class scan runs once.
     */
    private static HashMap<String, Method> htSubs;

	/**
	 * Creates the runtime object only while ba is still null, so a repeated call keeps the
	 * existing one. The class_globals setup below still runs on every call and resets the table
	 * names and _debugon to their start values.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.caddress");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals setup is invoked by reflection; otherwise it is raised as the
        // class_globals event through ba.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.mo.mam.caddress.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Passed to every dbutils write and delete; _class_globals sets it to false and nothing here
 * changes it.
 */
public boolean _debugon = false;
/**
 * Empty until _class_globals fills it, so SQL built from these names only works after _initialize.
 */
public String _tableaddress = "";
public String _tableaddressgroups = "";
public String _tableaddressgroupassign = "";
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
 * The names set here must match the tables the queries use. _getaddresscountfromdb and
 * _getaddresscontactphonelist spell DBAddress directly rather than reading _tableaddress.
 */
public String  _class_globals() throws Exception{
_debugon = anywheresoftware.b4a.keywords.Common.False;
_tableaddress = "DBAddress";
_tableaddressgroups = "DBAddressGroups";
_tableaddressgroupassign = "DBAddressGroupAssign";
return "";
}
/**
 * Adds one address-to-group link when the map has an addressgroup_id key and a non-empty id, and
 * does nothing otherwise. For example, {id 17, addressgroup_id 3} becomes a link row with adr_id
 * 17 and groupid 3. Only the presence of the addressgroup_id key is checked, not its value.
 */
public String  _createaddressgroupmap(anywheresoftware.b4a.objects.collections.Map _adr) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
if (_adr.ContainsKey((Object)("addressgroup_id"))) { 
if ((BA.ObjectToString(_adr.Get((Object)("id")))).length()>0) { 
_map.Put((Object)("adr_id"),_adr.Get((Object)("id")));
_map.Put((Object)("groupid"),_adr.Get((Object)("addressgroup_id")));
_insertgroupassign(_map);
 };
 };
return "";
}
/**
 * Empties all three tables by passing an empty condition to each delete. The three deletes are
 * separate calls with no transaction around them here.
 */
public String  _deletealladdresses() throws Exception{
dbutils._deletesimple(getActivityBA(),_tableaddress,"",_debugon);
dbutils._deletesimple(getActivityBA(),_tableaddressgroups,"",_debugon);
dbutils._deletesimple(getActivityBA(),_tableaddressgroupassign,"",_debugon);
return "";
}
/**
 * Removes one address and its group links but keeps the group rows. For example, an id of ab'c
 * reaches both WHERE clauses as 'ab''c'.
 */
public String  _deletefromsocket(String _id) throws Exception{
// quotes are doubled so the id stays inside the SQL literal
String _safeid = String.valueOf(_id).replace("'", "''");
dbutils._deletesimple(getActivityBA(),_tableaddress,"WHERE id = '"+_safeid+"'",_debugon);
dbutils._deletesimple(getActivityBA(),_tableaddressgroupassign,"WHERE adr_id = '"+_safeid+"'",_debugon);
return "";
}
/**
 * Collects the non-empty contact numbers of one address in a fixed order: phone 1, mobile 1, phone
 * 2, mobile 2. Null and empty columns are skipped, so an address with only contactmobile2 set
 * yields a one-item list. When no row matches, the result is an empty list, not null. Only the
 * first matching row is read.
 */
public anywheresoftware.b4a.objects.collections.List  _getaddresscontactphonelist(String _addressid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.collections.List _l = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// the query uses the address currently selected in editstop
_c.setObject((android.database.Cursor)(_database._mysql.ExecQuery("SELECT * FROM DBAddress WHERE id='"+String.valueOf(editstop._selectedaddressid).replace("'", "''")+"'")));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
if (_c.GetString("contactphone1")!= null && _c.GetString("contactphone1").length()>0) { 
_l.Add((Object)(_c.GetString("contactphone1")));
 };
if (_c.GetString("contactmobile1")!= null && _c.GetString("contactmobile1").length()>0) { 
_l.Add((Object)(_c.GetString("contactmobile1")));
 };
if (_c.GetString("contactphone2")!= null && _c.GetString("contactphone2").length()>0) { 
_l.Add((Object)(_c.GetString("contactphone2")));
 };
if (_c.GetString("contactmobile2")!= null && _c.GetString("contactmobile2").length()>0) { 
_l.Add((Object)(_c.GetString("contactmobile2")));
 };
 };
_c.Close();
if (true) return _l;
return null;
}
public String  _getaddresscountfromdb() throws Exception{
// count(*) comes back as text, which is parsed as a double, cut to int and turned back into text.
// So "42" returns "42", and an empty table returns "0".
if (true) return BA.NumberToString((int)(Double.parseDouble(_database._mysql.ExecQuerySingleResult("SELECT count(*) FROM DBAddress"))));
return "";
}
/**
 * Counts rows the same way as _getaddresscountfromdb, but over the table in _tableaddressgroups,
 * and returns an int.
 */
public int  _getaddressgroupcount() throws Exception{
String _s = "";
_s = "";
_s = "SELECT count(*) FROM "+_tableaddressgroups;
if (true) return (int)(Double.parseDouble(_database._mysql.ExecQuerySingleResult(_s)));
return 0;
}
/**
 * Lists the groups that have at least one assigned address. The inner join drops groups with no
 * link row, and DISTINCT folds a group shared by many addresses into one entry. Each entry is the
 * map dbutils._buildmapfromcursor builds from that row's name and id. When nothing matches, the
 * result is an empty list.
 */
public anywheresoftware.b4a.objects.collections.List  _getaddrestypelist() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _s = "";
int _i = 0;
_l = new anywheresoftware.b4a.objects.collections.List();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_m = new anywheresoftware.b4a.objects.collections.Map();
_l.Initialize();
_s = "";
_s = "SELECT DISTINCT name, id FROM "+_tableaddressgroups+" JOIN "+_tableaddressgroupassign+" ON "+_tableaddressgroups+".id = "+_tableaddressgroupassign+".groupid";
_c.setObject((android.database.Cursor)(_database._mysql.ExecQuery(_s)));
if (_c.getRowCount()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))  ) {
_c.setPosition(_i);
// Re-initializing gives each row a fresh map, so list entries do not share one map that the next
// row would overwrite.
_m.Initialize();
_m = dbutils._buildmapfromcursor(getActivityBA(),_c,_m);
_l.Add(_m.getObject());
 }
};
 };
_c.Close();
if (true) return _l;
return null;
}
/**
 * Asks the server for the address data by sending JSON through the socket service's
 * sendDataToSocketServer. Under actualdata, dt is empty, addresses_part is 1 and noconfig is true.
 * Any exception is stored with setLastException and not rethrown, so a failed send returns the
 * same empty string as a successful one.
 */
public String  _getalladdresses() throws Exception{
anywheresoftware.b4a.objects.collections.Map _actualdata = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
String _json = "";
try {
_actualdata = new anywheresoftware.b4a.objects.collections.Map();
_m = new anywheresoftware.b4a.objects.collections.Map();
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_m.Initialize();
_actualdata.Initialize();
_actualdata.Put((Object)("dt"),(Object)(""));
_actualdata.Put((Object)("addresses_part"),(Object)("1"));
_actualdata.Put((Object)("noconfig"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_m.Put((Object)("actualdata"),_actualdata.getObject());
_jsongen.Initialize(_m);
_json = "";
_json = _jsongen.ToString();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_socketservice.getObject()),"sendDataToSocketServer",(Object)(_json),(Object)(anywheresoftware.b4a.keywords.Common.True));
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
 };
return "";
}
/**
 * Reads one address's lat column as text. When no row matches, the null result becomes an empty
 * string, so callers must read "" as no position.
 */
public String  _getlatitude(String _id) throws Exception{
String _s = "";
_s = "";
_s = "SELECT lat FROM "+_tableaddress+" WHERE id = '"+String.valueOf(_id).replace("'", "''")+"'";
_s = _database._mysql.ExecQuerySingleResult(_s);
if (_s== null) { 
if (true) return "";};
if (true) return _s;
return "";
}
/**
 * Works like _getlatitude but reads the Long column. SQLite ignores case in column names, so this
 * matches the long column that _insertsocketdata fills.
 */
public String  _getlongitude(String _id) throws Exception{
String _s = "";
_s = "";
_s = "SELECT Long FROM "+_tableaddress+" WHERE id = '"+String.valueOf(_id).replace("'", "''")+"'";
_s = _database._mysql.ExecQuerySingleResult(_s);
if (_s== null) { 
if (true) return "";};
if (true) return _s;
return "";
}
/**
 * Must run before any other method; it sets up ba and the table names used in every query.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Replaces the whole group table with the addressgroup list from a socket message. A message
 * without that key, or with an empty list, leaves the existing groups in place. Only the id and
 * name keys of each group are passed as columns. Group links are not touched here.
 */
public String  _insertaddressgroupsfromsocketdata(anywheresoftware.b4a.objects.collections.Map _datamap) throws Exception{
anywheresoftware.b4a.objects.collections.List _adrgroups = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
String[] _keys;
_adrgroups = new anywheresoftware.b4a.objects.collections.List();
_m = new anywheresoftware.b4a.objects.collections.Map();
if (_datamap.ContainsKey((Object)("addressgroup"))==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";
 };
_adrgroups.Initialize();
_adrgroups = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_datamap.Get((Object)("addressgroup"))));
if (_adrgroups.getSize()>0) { 
// The delete and every insert sit between the same start and end transaction calls, so they are
// applied together.
dbutils._starttransaction(getActivityBA(),_database._mysql,"CAddress->InsertAddressGroupsFromSocketData");
dbutils._deletesimple(getActivityBA(),_tableaddressgroups,"",_debugon);
_keys = new String[]{"id","name"};
{
final int step8 = 1;
final int limit8 = (int) (_adrgroups.getSize()-1);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8))  ) {
_m.Initialize();
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_adrgroups.Get(_i)));
dbutils._insertmap(getActivityBA(),_tableaddressgroups,_keys,_m,_debugon,anywheresoftware.b4a.keywords.Common.True);
 }
};
dbutils._endtransaction(getActivityBA(),_database._mysql,"CAddress->InsertAddressGroupsFromSocketData");
 };
return "";
}
/**
 * Writes one link row from the adr_id and groupid keys of the map that _createaddressgroupmap
 * builds.
 */
public String  _insertgroupassign(anywheresoftware.b4a.objects.collections.Map _groupmap) throws Exception{
String[] _keys;
_keys = new String[]{"adr_id","groupid"};
dbutils._insertmap(getActivityBA(),_tableaddressgroupassign,_keys,_groupmap,_debugon,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Applies one part of address data from a socket message. An entry with a delete key is removed at
 * once; only the key counts, not its value. Every other entry is copied into a new map, its group
 * link is written immediately, and the map is queued for one batched insert after the loop.
 * Example: part 3, last true, with entries {id 5, delete} and {id 6, addressgroup_id 2}. Address 5
 * and its links are deleted, 6 is linked to group 2, and then address 6 is inserted.
 */
public String  _insertsocketdata(anywheresoftware.b4a.objects.collections.Map _datamap) throws Exception{
anywheresoftware.b4a.objects.collections.List _adrlist = null;
anywheresoftware.b4a.objects.collections.Map _adr = null;
anywheresoftware.b4a.objects.collections.List _insertlist = null;
int _part = 0;
boolean _last = false;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _adrmap = null;
_adrlist = new anywheresoftware.b4a.objects.collections.List();
_adrlist.Initialize();
if (_datamap.ContainsKey((Object)("address"))==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_adrlist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_datamap.Get((Object)("address"))));
_adr = new anywheresoftware.b4a.objects.collections.Map();
_part = 0;
_last = false;
// Without a part key, part and last stay 0 and false, even if last is present.
if (_datamap.ContainsKey((Object)("part"))) { 
_part = (int) (BA.ObjectToNumber(_datamap.Get((Object)("part"))));
_last = BA.ObjectToBoolean(_datamap.Get((Object)("last")));
 };
if (_adrlist.getSize()>0) { 
dbutils._starttransaction(getActivityBA(),_database._mysql,"CAddress->InsertSocketData");
_insertlist = new anywheresoftware.b4a.objects.collections.List();
_insertlist.Initialize();
{
final int step17 = 1;
final int limit17 = (int) (_adrlist.getSize()-1);
for (_i = (int) (0) ; (step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17); _i = ((int)(0 + _i + step17))  ) {
// Only the keys copied below reach the address table; other incoming keys are dropped.
_adrmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_adrlist.Get(_i)));
if (_adrmap.ContainsKey((Object)("delete"))) { 
_deletefromsocket(BA.ObjectToString(_adrmap.Get((Object)("id"))));
 }else {
_adr = new anywheresoftware.b4a.objects.collections.Map();
_adr.Initialize();
_adr.Put((Object)("id"),_adrmap.Get((Object)("id")));
_adr.Put((Object)("name1"),_adrmap.Get((Object)("name1")));
_adr.Put((Object)("name2"),_adrmap.Get((Object)("name2")));
_adr.Put((Object)("zip"),_adrmap.Get((Object)("zip")));
_adr.Put((Object)("city"),_adrmap.Get((Object)("city")));
_adr.Put((Object)("street"),_adrmap.Get((Object)("street")));
_adr.Put((Object)("hn"),_adrmap.Get((Object)("hn")));
_adr.Put((Object)("co"),_adrmap.Get((Object)("co")));
_adr.Put((Object)("long"),_adrmap.Get((Object)("long")));
_adr.Put((Object)("lat"),_adrmap.Get((Object)("lat")));
// country data is only kept in the MLM build
if (_buildconfig._currentbuildconfiguration==_buildconfig._buildconfiguration.MLM) { 
_adr.Put((Object)("country_id"),_adrmap.Get((Object)("country_id")));
_adr.Put((Object)("country_name"),_adrmap.Get((Object)("country_name")));
 }else {
_adr.Put((Object)("country_id"),(Object)(""));
_adr.Put((Object)("country_name"),(Object)(""));
 };
_adr.Put((Object)("contactname1"),_adrmap.Get((Object)("contactname1")));
_adr.Put((Object)("contactphone1"),_adrmap.Get((Object)("contactphone1")));
_adr.Put((Object)("contactmobile1"),_adrmap.Get((Object)("contactmobile1")));
_adr.Put((Object)("contactemail1"),_adrmap.Get((Object)("contactemail1")));
_adr.Put((Object)("contactname2"),_adrmap.Get((Object)("contactname2")));
_adr.Put((Object)("contactphone2"),_adrmap.Get((Object)("contactphone2")));
_adr.Put((Object)("contactmobile2"),_adrmap.Get((Object)("contactmobile2")));
_adr.Put((Object)("contactemail2"),_adrmap.Get((Object)("contactemail2")));
_adr.Put((Object)("shortname"),_adrmap.Get((Object)("shortname")));
_adr.Put((Object)("notes"),_adrmap.Get((Object)("notes")));
_insertlist.Add(_adr.getObject());
// The link row is written now, before its address row, which is still waiting in _insertlist.
_createaddressgroupmap(_adrmap);
 };
 }
};
dbutils._insertmaps(getActivityBA(),_database._mysql,_tableaddress,_insertlist,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
dbutils._endtransaction(getActivityBA(),_database._mysql,"CAddress->InsertSocketData");
 };
// Builds other than MLM log each received part under addresses_part, even when its address list
// was empty. A message with no address key returned earlier and is not logged.
if (_buildconfig._currentbuildconfiguration!=_buildconfig._buildconfiguration.MLM) { 
_logger._logpartrequest(getActivityBA(),_part,"addresses_part",_last);
 };
return "";
}
/**
 * Stores the sender in BA.senderHolder and returns SubNotFound for every sub name, so this
 * delegator serves no call itself.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
  BA.senderHolder.set(sender);
  return BA.SubDelegator.SubNotFound;
}
}
