/*
 * Keeps app settings as name/value rows in the DBConfig table, reads module settings from
 * DBModulSettings, and tracks which parts of an incoming data download are still pending. _partmap
 * translates data keys into part names, and _blockmap holds each part name with true while it is
 * awaited and false once done. _checkinfocenterblocker reports true only when no part is still
 * true. A "stocklist" or "addresslist" setting of "0" drops the article/itemtype or
 * address/addressgroup parts from the part map, the block map and the field list alike.
 * _process_globals must run before the other methods, since they call IsInitialized on the static
 * collections it creates.
 */
package com.mo.mam;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class config 
{

    /**
     * Every static method reaches other modules through this instance's fields, such as _database
     * and _main. They are null as declared here, so a method that uses one throws
     * NullPointerException until that field is set.
     */
    private static config mostCurrent = new config();
    /**
     * Data key to part name, for example "addresslist" to "addresses_part". It is filled once,
     * lazily, by _setpartmap.
     */
    public static Map _partmap = null;
/**
 * Part name to Boolean. True means the part is still pending and false means it has been received.
 */
public static Map _blockmap = null;
public static List _actualdatafields = null;

public Common __c = null;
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
 * A code module has no instance object, so every call throws.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
/**
 * Returns true when the block map was never initialized, or when every value in it is false. For
 * {vehicles_part=false, phonebook_part=true} the loop reaches the second entry and returns false.
 * It calls _setpartmap first, so the part map is built as a side effect.
 */
public static boolean  _checkinfocenterblocker(anywheresoftware.b4a.BA _ba) throws Exception{
_setpartmap(_ba);
// With no block map, no download is being tracked, so nothing counts as blocking.
if (Common.Not(_blockmap.IsInitialized())) { 
if (true) return Common.True;
 };
// blocked as long as any part is still flagged true
{
final int step4 = 1;
final int limit4 = (int) (_blockmap.getSize()-1);
for (int i = (int) (0); (step4 > 0 && i <= limit4) || (step4 < 0 && i >= limit4); i = ((int)(0 + i + step4))) {
if (_blockmap.GetValueAt((int) (i)).equals((Object)(Common.True))) { 
if (true) return Common.False;
 };
 }
};
if (true) return Common.True;
return false;
}
/**
 * Builds a new cloginparts object bound to the process-level BA, falling back to the given BA when
 * it has none, and lets that object check for missing parts. The result is always "".
 */
public static String  _checknextparttype(anywheresoftware.b4a.BA _ba) throws Exception{
com.mo.mam.cloginparts _lparts = null;
_lparts = new com.mo.mam.cloginparts();
_lparts._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_lparts._checkmissingpart();
return "";
}
/**
 * Picks the server base. A setting of "1" with a non-empty TestServerUrl uses the test URL. A
 * setting of "1" with an empty URL leaves the previous base unchanged. Any other setting uses the
 * background service's server domain.
 */
public static String  _checkpathsftp(anywheresoftware.b4a.BA _ba) throws Exception{
if ((_getconfigvalue(_ba,"ClientConnectionConfigSelected","0")).equals("1")) { 
String _testurl = _getconfigvalue(_ba,"TestServerUrl","");
if (_testurl.length()>0) { 
mostCurrent._main._str_sftp_paderborn /*String*/  = _testurl;
 };
 }else {
mostCurrent._main._str_sftp_paderborn /*String*/  = mostCurrent._backgroundservice._serverdomain /*String*/ ;
 };
// The three paths are rebuilt on every call by appending fixed suffixes. For example, base B gives
// B/android_client/res/translations/, B/android_client/res/flags/ and B/android_client/updates/.
mostCurrent._main._str_path_translations /*String*/  = mostCurrent._main._str_sftp_paderborn /*String*/ +"/android_client/res/translations/";
mostCurrent._main._str_path_flags /*String*/  = mostCurrent._main._str_sftp_paderborn /*String*/ +"/android_client/res/flags/";
mostCurrent._main._str_path_update /*String*/  = mostCurrent._main._str_sftp_paderborn /*String*/ +"/android_client/updates/";
return "";
}
/**
 * Removes every row with that name. If no row matches, nothing changes.
 */
public static String  _deleteconfigvalue(anywheresoftware.b4a.BA _ba,String _entry) throws Exception{
String _sql = "";
_sql = "DELETE FROM DBConfig WHERE name = ?";
mostCurrent._database._mysql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery2(_sql, Common.ArrayToList(new Object[]{_entry}));
return "";
}
/**
 * Builds the list of part names to request. "bridge_part" appears twice, so the full list has 18
 * entries before config-based removals.
 */
public static List  _getactualdatafields(anywheresoftware.b4a.BA _ba) throws Exception{
List _l = null;
_l = new List();
_l.Initialize();
_l = mostCurrent._dbutils._buildlistfromstring(_ba,new String[]{"vehicles_part","addresses_part","articles_part","itemtypes_part","addressgroups_part","subcompanydata_part","companydata_part","textblocks_part","loadingequipment_part","departure_inspection_part","fuelinfo_part","bridge_part","phonebook_part","remarks_part","ordersupplement_part","supplement_groups_part","bridge_part","user_part"});
// Only an explicit stored "0" removes these parts, because a missing "stocklist" row defaults to
// "1". Each removed name occurs once in the literal list, so IndexOf always finds it.
if (((_getconfigvalue(_ba,"stocklist","1")).equals(BA.NumberToString(0)))) { 
_l.RemoveAt(_l.IndexOf((Object)("itemtypes_part")));
_l.RemoveAt(_l.IndexOf((Object)("articles_part")));
 };
// "addresslist" defaults to "2", so the address parts are dropped only when "0" is stored.
if (((_getconfigvalue(_ba,"addresslist",BA.NumberToString(2))).equals(BA.NumberToString(0)))) { 
_l.RemoveAt(_l.IndexOf((Object)("addresses_part")));
_l.RemoveAt(_l.IndexOf((Object)("addressgroups_part")));
 };
if (true) return _l;
return null;
}
/**
 * Returns the shared static map itself, so changes a caller makes to it are seen by every method
 * here.
 */
public static Map  _getactualdatapartmap(anywheresoftware.b4a.BA _ba) throws Exception{
_setpartmap(_ba);
if (true) return _partmap;
return null;
}
/**
 * On first use, seeds the block map with every part name from the part map, each set to true. The
 * config-based removals below then run on every call.
 */
public static Map  _getblockmap(anywheresoftware.b4a.BA _ba) throws Exception{
int _i = 0;
if (Common.Not(_blockmap.IsInitialized())) { 
_blockmap.Initialize();
_setpartmap(_ba);
{
final int step4 = 1;
final int limit4 = (int) (_partmap.getSize()-1);
for (_i = (int) (0); (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))) {
_setinfocenterblocker(_ba,BA.ObjectToString(_partmap.GetValueAt((int) (_i))));
 }
};
 };
// The part map reads these settings only when it is first built. These removals still take effect
// if a setting became "0" after that build.
if (((_getconfigvalue(_ba,"stocklist","1")).equals(BA.NumberToString(0)))) { 
if (( _blockmap.ContainsKey((Object)("articles_part")))) { 
_blockmap.Remove((Object)("articles_part"));
 };
if (( _blockmap.ContainsKey((Object)("itemtypes_part")))) { 
_blockmap.Remove((Object)("itemtypes_part"));
 };
 };
if (((_getconfigvalue(_ba,"addresslist",BA.NumberToString(2))).equals(BA.NumberToString(0)))) { 
if (( _blockmap.ContainsKey((Object)("addresses_part")))) { 
_blockmap.Remove((Object)("addresses_part"));
 };
if (( _blockmap.ContainsKey((Object)("addressgroups_part")))) { 
_blockmap.Remove((Object)("addressgroups_part"));
 };
 };
if (true) return _blockmap;
return null;
}
/**
 * Looks up a single value by name. A missing row (null) and an empty stored string both return the
 * default. For example, with no "stocklist" row, a call with default "1" returns "1".
 */
public static String  _getconfigvalue(anywheresoftware.b4a.BA _ba,String _entry,String _default) throws Exception{
String _sql = "";
String _result = "";
_sql = "SELECT value FROM DBConfig WHERE name = ?";
_result = mostCurrent._database._mysql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuerySingleResult2(_sql, new String[]{_entry});
if (_result== null || _result.length()==0) { 
_result = _default;
 };
if (true) return _result;
return "";
}
/**
 * True for any value except "0". A missing entry uses the default, so a default of "1" gives true.
 */
public static boolean  _getconfigvalueboolean(anywheresoftware.b4a.BA _ba,String _entry,String _default) throws Exception{
if (true) return (_getconfigvalue(_ba,_entry,_default)).equals("0") == false;
return false;
}
/**
 * The value is stored under the type name itself as the key. It is empty when it was never set.
 */
public static String  _getlastdatacheckfortype(anywheresoftware.b4a.BA _ba,String _type) throws Exception{
if (true) return _getconfigvalue(_ba,_type,"");
return "";
}
/**
 * Unlike _getconfigvalue, only a null result falls back to the default. An empty stored string is
 * returned as it is.
 */
public static String  _getmodulconfig(anywheresoftware.b4a.BA _ba,String _entry,String _default) throws Exception{
String _sql = "";
String _result = "";
_sql = "SELECT value FROM DBModulSettings WHERE name = ?";
_result = mostCurrent._database._mysql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuerySingleResult2(_sql, new String[]{_entry});
if (_result== null) { 
_result = _default;
 };
if (true) return _result;
return "";
}
/**
 * Reads the value written by _setstopsigner, or "" when none is stored.
 */
public static String  _getstopsigner(anywheresoftware.b4a.BA _ba) throws Exception{
if (true) return _getconfigvalue(_ba,"stop_signer","");
return "";
}
/**
 * Creates the three collections as uninitialized wrappers. The IsInitialized checks elsewhere stay
 * false until each collection's Initialize runs.
 */
public static String  _process_globals() throws Exception{
_partmap = new Map();
_blockmap = new Map();
_actualdatafields = new List();
return "";
}
/**
 * Removes the part from the login-parts queue through a new cloginparts object bound to the
 * process-level BA.
 */
public static String  _removedonepartsfromcue(anywheresoftware.b4a.BA _ba,String _part) throws Exception{
com.mo.mam.cloginparts _lparts = null;
_lparts = new com.mo.mam.cloginparts();
_lparts._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_lparts._removepart(_part);
return "";
}
/**
 * Accepts either a data key or a part name. For example, "addresslist" becomes "addresses_part",
 * while a part name passes through unchanged.
 */
public static String  _removepart(anywheresoftware.b4a.BA _ba,String _part) throws Exception{
if (_partmap.IsInitialized()) { 
// translate a data key into its part name
if ((_partmap.ContainsKey((Object)(_part)))) { 
_part = BA.ObjectToString(_partmap.Get((Object)(_part)));
 };
 };
if (_blockmap.IsInitialized()) { 
// A name not yet in the map is added as false. The result of the following blocker check is
// discarded.
_blockmap.Put((Object)(_part),(Object)(Common.False));
_checkinfocenterblocker(_ba);
 };
return "";
}
/**
 * Sets every tracked part back to pending and keeps the existing keys. Parts removed because of
 * config stay absent. If the map was never initialized, nothing happens.
 */
public static String  _resetblockmap(anywheresoftware.b4a.BA _ba) throws Exception{
int _e = 0;
String _key = "";
if (_blockmap.IsInitialized()) { 
{
final int step2 = 1;
final int limit2 = (int) (_blockmap.getSize()-1);
for (_e = (int) (0); (step2 > 0 && _e <= limit2) || (step2 < 0 && _e >= limit2); _e = ((int)(0 + _e + step2))) {
_key = BA.ObjectToString(_blockmap.GetKeyAt((int) (_e)));
// Putting a value for an existing key changes neither the size nor the key order, so the index
// loop stays valid.
_blockmap.Put((Object)(_key),(Object)(Common.True));
 }
};
 };
return "";
}
/**
 * Walks each received record. For every part-map key present in the record, it reads the nested
 * map for that key. A "last" value of true marks the part done. A "last" of false is ignored, and
 * a missing "last" passes false, which also changes nothing.
 */
public static String  _setactualdata(anywheresoftware.b4a.BA _ba,List _data,String _lang) throws Exception{
int _a = 0;
int _i = 0;
Map _info = null;
Map _part = null;
_partmap = _getactualdatapartmap(_ba);
_info = new Map();
_part = new Map();
{
final int step7 = 1;
final int limit7 = (int) (_data.getSize()-1);
for (_a = (int) (0); (step7 > 0 && _a <= limit7) || (step7 < 0 && _a >= limit7); _a = ((int)(0 + _a + step7))) {
// Each list element must be a java.util.Map, or the cast throws ClassCastException.
_info = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _data.Get(_a));
{
final int step10 = 1;
final int limit10 = (int) (_partmap.getSize()-1);
for (_i = (int) (0); (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10))) {
if (_info.ContainsKey(_partmap.GetKeyAt((int) (_i)))) { 
_part.Initialize();
_part = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _info.Get(_partmap.GetKeyAt((int) (_i))));
if (_part.ContainsKey((Object)("last"))) { 
if (_part.Get((Object)("last")).equals((Object)(Common.True))) { 
_setinfocentercheck(_ba,BA.ObjectToString(_partmap.GetValueAt((int) (_i))),Common.True);
 };
 }else {
_setinfocentercheck(_ba,BA.ObjectToString(_partmap.GetValueAt((int) (_i))),Common.False);
 };
// The _lang argument is stored under the part name as the config key, whether or not "last" was
// set.
_setconfigvalue(_ba,BA.ObjectToString(_partmap.GetValueAt((int) (_i))),_lang);
 };
 }
};
 }
};
return "";
}
/**
 * Acts as an upsert. The count query returns "0" as a string when no row matches, which leads to
 * an INSERT; otherwise the existing row is updated.
 */
public static String  _setconfigvalue(anywheresoftware.b4a.BA _ba,String _entry,String _value) throws Exception{
String _sql = "";
List _args = null;
if ((mostCurrent._database._mysql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuerySingleResult2("SELECT /* SetConfigValue */ count(name) AS anz FROM DBConfig WHERE name = ?", new String[]{_entry})).equals(BA.NumberToString(0))) { 
_sql = "INSERT /* SetConfigValue */ INTO DBConfig (name, value) VALUES (?, ?)";
_args = Common.ArrayToList(new Object[]{_entry, _value});
 }else {
_sql = "UPDATE /* SetConfigValue */ DBConfig SET value = ? WHERE name = ?";
// The arguments are ordered value then name, matching the placeholder order in the UPDATE
// statement.
_args = Common.ArrayToList(new Object[]{_value, _entry});
 };
mostCurrent._database._mysql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery2(_sql, _args);
return "";
}
/**
 * Marks the part as pending, and initializes the block map first if needed.
 */
public static String  _setinfocenterblocker(anywheresoftware.b4a.BA _ba,String _part) throws Exception{
if (Common.Not(_blockmap.IsInitialized())) { 
_blockmap.Initialize();};
_blockmap.Put((Object)(_part),(Object)(Common.True));
return "";
}
/**
 * Only a true check does any work, and only once the block map exists. Updates that arrive before
 * tracking starts are dropped.
 */
public static String  _setinfocentercheck(anywheresoftware.b4a.BA _ba,String _part,boolean _check) throws Exception{
if (Common.Not(_blockmap.IsInitialized())) { 
if (true) return "";
 };
if ((_check)) { 
// First removes the part from the login queue, then marks it false. _removepart already reruns the
// blocker check, so the next line runs that check a second time.
_removedonepartsfromcue(_ba,_part);
_removepart(_ba,_part);
_checkinfocenterblocker(_ba);
 };
return "";
}
public static String  _setlastdatacheckfortype(anywheresoftware.b4a.BA _ba,String _type) throws Exception{
// Copies the current "actualdatalastcheck" value into the entry named by the type. The copy is
// empty if that value was never set.
_setconfigvalue(_ba,_type,_getconfigvalue(_ba,"actualdatalastcheck",""));
return "";
}
/**
 * Builds the 19-entry map only once. Both "supplements_bridge" and "bridge" map to "bridge_part",
 * so a part name cannot be traced back to a single key. The two config settings are read only
 * during this first build.
 */
public static String  _setpartmap(anywheresoftware.b4a.BA _ba) throws Exception{
// maps data keys to their part names
if (Common.Not(_partmap.IsInitialized())) { 
_partmap.Initialize();
_partmap.Put((Object)("vehicles"),(Object)("vehicles_part"));
_partmap.Put((Object)("addresslist"),(Object)("addresses_part"));
_partmap.Put((Object)("articles"),(Object)("articles_part"));
_partmap.Put((Object)("itemtypes"),(Object)("itemtypes_part"));
_partmap.Put((Object)("addressgroups"),(Object)("addressgroups_part"));
_partmap.Put((Object)("subcompanys"),(Object)("subcompanydata_part"));
_partmap.Put((Object)("company"),(Object)("companydata_part"));
_partmap.Put((Object)("textblocks"),(Object)("textblocks_part"));
_partmap.Put((Object)("equipments"),(Object)("loadingequipment_part"));
_partmap.Put((Object)("departure_inspections"),(Object)("departure_inspection_part"));
_partmap.Put((Object)("fuelinfo"),(Object)("fuelinfo_part"));
_partmap.Put((Object)("supplements_bridge"),(Object)("bridge_part"));
_partmap.Put((Object)("phonebook"),(Object)("phonebook_part"));
_partmap.Put((Object)("states"),(Object)("trafficstats_part"));
_partmap.Put((Object)("remarks"),(Object)("remarks_part"));
_partmap.Put((Object)("supplements_order"),(Object)("ordersupplement_part"));
_partmap.Put((Object)("supplement_groups"),(Object)("supplement_groups_part"));
_partmap.Put((Object)("bridge"),(Object)("bridge_part"));
_partmap.Put((Object)("users"),(Object)("user_part"));
if (((_getconfigvalue(_ba,"stocklist","1")).equals(BA.NumberToString(0)))) { 
_partmap.Remove((Object)("articles"));
_partmap.Remove((Object)("itemtypes"));
 };
if (((_getconfigvalue(_ba,"addresslist",BA.NumberToString(2))).equals(BA.NumberToString(0)))) { 
_partmap.Remove((Object)("addresslist"));
_partmap.Remove((Object)("addressgroups"));
 };
 };
return "";
}
/**
 * Stores the signature under "stop_signer", inserting the entry or overwriting an existing one.
 */
public static String  _setstopsigner(anywheresoftware.b4a.BA _ba,String _signature) throws Exception{
_setconfigvalue(_ba,"stop_signer",_signature);
return "";
}
}
