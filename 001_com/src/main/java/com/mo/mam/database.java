/*
 * Data-access code module over one shared SQLite connection, used by the rest of the app to read
 * and write settings in DBConfig, stop and active-stop rows, driver states, messages, media
 * records and counters. _process_globals creates the SQL and cstops objects, and _initdb must then
 * open the database before any query runs. Most getters turn a missing row (null) into "" or a
 * default, and many wrap their query in try/catch that records the exception and logs it through
 * _debuger instead of throwing. _setactivestopstate is the central state change: it cascades into
 * stop deletion, GPS mileage tracking through gpsservice fields, driver-state logging and a socket
 * transfer. Login goes through _setlogin, which calls _deleteuserdata when portal, user or vehicle
 * differ from the last login.
 */
package com.mo.mam;

import anywheresoftware.b4a.BA;

public class database {
/**
 * The static methods reach sibling modules such as _debuger, _config, _dbutils, _buildconfig and
 * _gpsservice only through this one instance's fields.
 */
private static database mostCurrent = new database();
public static Object getObject() {
    // A code module has no object behind it, so this accessor always throws instead of returning
    // one.
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * This is the one connection every method below uses. It is null until _process_globals creates it
 * and cannot run queries until _initdb has opened the database file.
 */
public static anywheresoftware.b4a.sql.SQL _mysql = null;
/**
 * The shared cstops helper is created in _process_globals but initialized only lazily, on the
 * first call of _setactivestopstate.
 */
public static com.mo.mam.cstops _mystops = null;
public static int _trycounter = 0;
/**
 * References to the other modules of the program; of these, the methods here use only a handful,
 * such as _debuger, _config, _dbutils, _buildconfig, _datetimefunctions, _gpsservice, _media,
 * _mmodul, _logger and _socketservice.
 */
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
 * Records one media item. It inserts a DBMedia row with every given field plus the current user,
 * vehicle and portal. It then inserts a DBMediaRef row for (refid, type) only when none exists
 * yet, so the count stored there comes from the first item with that pair. Any failure is caught,
 * stored as the last exception and logged as critical, and the method still returns "".
 */
public static String  _addmediadata(anywheresoftware.b4a.BA ba,String _timestamp,String _type,String _text,String _refid,String _mtype,String _path,String _filename,String _signer,String _orderid,String _orderstate,String _posid,String _subid,String _sendstate,int _count,String _rotatedegree,String _transid,boolean _transferdirect,boolean _keepimages,String _direction,String _catid) throws Exception{
try {
anywheresoftware.b4a.objects.collections.List _list = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
String _query = "";
_list = new anywheresoftware.b4a.objects.collections.List();
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_list.Initialize();
_map.Put((Object)("time_stamp"),(Object)(_timestamp));
_map.Put((Object)("type"),(Object)(_type));
_map.Put((Object)("text"),(Object)(_text));
_map.Put((Object)("ref_id"),(Object)(_refid));
_map.Put((Object)("mtype"),(Object)(_mtype));
_map.Put((Object)("path"),(Object)(_path));
_map.Put((Object)("filename"),(Object)(_filename));
_map.Put((Object)("signer"),(Object)(_signer));
_map.Put((Object)("order_id"),(Object)(_orderid));
_map.Put((Object)("order_state"),(Object)(_orderstate));
_map.Put((Object)("pos_id"),(Object)(_posid));
_map.Put((Object)("sub_id"),(Object)(_subid));
_map.Put((Object)("transid"),(Object)(_transid));
_map.Put((Object)("send_state"),(Object)(_sendstate));
_map.Put((Object)("rotate_degree"),(Object)(_rotatedegree));
// Both flags are written as the integers 1 or 0 rather than as booleans.
if (_transferdirect==anywheresoftware.b4a.keywords.Common.True) { 
_map.Put((Object)("transferdirect"),(Object)(1));
 }else {
_map.Put((Object)("transferdirect"),(Object)(0));
 };
if (_keepimages==anywheresoftware.b4a.keywords.Common.True) { 
_map.Put((Object)("keepImages"),(Object)(1));
 }else {
_map.Put((Object)("keepImages"),(Object)(0));
 };
// Every new media row starts with transfered = 0; nothing in this method ever sets it to 1.
_map.Put((Object)("transfered"),(Object)(0));
_map.Put((Object)("direction"),(Object)(_direction));
// The user, vehicle and portal are read from DBConfig at insert time, and each becomes "" when its
// setting is missing.
_map.Put((Object)("user_id"),(Object)(_getuser(ba)));
_map.Put((Object)("vehicle_id"),(Object)(_getvehicle(ba)));
_map.Put((Object)("portal"),(Object)(_getportal(ba)));
_map.Put((Object)("cat_id"),(Object)(_catid));
_list.Add(_map.getObject());
// The whole column map is written to the debug log before the insert.
mostCurrent._debuger._debug(ba,"m: "+BA.ObjectToString(_map));
mostCurrent._dbutils._insertmaps(ba,_mysql,"DBMedia",_list,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
// The map and list are reused for the DBMediaRef insert, so they are cleared first. Otherwise
// every DBMedia column would be carried into the second insert.
_map.Clear();
_list.Clear();
_query = "SELECT ref_id FROM DBMediaRef WHERE ref_id = ? AND Type = ?";
// ExecQuerySingleResult2 returns null when no row matches. For example, a second photo with the
// same ref_id and type finds the first ref row, adds nothing, and leaves that row's count
// unchanged.
if (_mysql.ExecQuerySingleResult2(_query,new String[]{_refid,_type})== null) {
_map.Put((Object)("type"),(Object)(_type));
_map.Put((Object)("ref_id"),(Object)(_refid));
_map.Put((Object)("mtype"),(Object)(_mtype));
_map.Put((Object)("count"),(Object)(_count));
_list.Add(_map.getObject());
mostCurrent._dbutils._insertmaps(ba,_mysql,"DBMediaRef",_list,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e11) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e11);
mostCurrent._debuger._debugcritical(ba,"Database","AddMediaData");
 };
return "";
}
public static String  _clearoldlogouts(anywheresoftware.b4a.BA ba) throws Exception{
// The LIKE pattern with a trailing % removes only log rows whose value starts with the JSON text
// {"logoutrequest; all other DBLog rows stay.
_mysql.ExecNonQuery("DELETE FROM DBLog WHERE value LIKE '{\"logoutrequest%'");
return "";
}
public static String  _deleteactivedriverstatetable(anywheresoftware.b4a.BA ba) throws Exception{
// Like the other single-table Delete methods, this empties the whole table with no filter and no
// transaction.
_mysql.ExecNonQuery("DELETE FROM DBActiveDriverState");
return "";
}
public static String  _deleteaddresstable(anywheresoftware.b4a.BA ba) throws Exception{
_mysql.ExecNonQuery("DELETE FROM DBAddress");
return "";
}
public static String  _deleteanswerlisttable(anywheresoftware.b4a.BA ba) throws Exception{
_mysql.ExecNonQuery("DELETE FROM DBAnswerList");
return "";
}
public static String  _deletecountrytable(anywheresoftware.b4a.BA ba) throws Exception{
_mysql.ExecNonQuery("DELETE FROM DBCountry");
return "";
}
public static String  _deletedevicetypetable(anywheresoftware.b4a.BA ba) throws Exception{
_mysql.ExecNonQuery("DELETE FROM DBDeviceType");
return "";
}
public static String  _deletedriverstatetable(anywheresoftware.b4a.BA ba) throws Exception{
_mysql.ExecNonQuery("DELETE FROM DBDriverState");
return "";
}
public static String  _deleteequipmentsupp(anywheresoftware.b4a.BA ba) throws Exception{
_mysql.ExecNonQuery("DELETE FROM DBEquipmentSupp");
return "";
}
public static String  _deleteequomentdb(anywheresoftware.b4a.BA ba) throws Exception{
_mysql.ExecNonQuery("DELETE FROM DBEquipment");
return "";
}
/**
 * The media file, its DBMedia rows and its DBMediaRef row are removed only when the file exists at
 * path/filename. A missing file leaves both tables untouched.
 */
public static String  _deleteequpmentsignature(anywheresoftware.b4a.BA ba,String _path,String _filename,String _catid,String _refid) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(_path,_filename)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_path,_filename);
// Rows are matched by ref_id alone, so every DBMedia row sharing that reference goes, whatever its
// type.
_mysql.ExecNonQuery2("DELETE FROM DBMedia WHERE ref_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_refid}));
_mysql.ExecNonQuery2("DELETE FROM DBMediaRef WHERE ref_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_refid}));
 };
return "";
}
public static String  _deleteetitystable(anywheresoftware.b4a.BA ba) throws Exception{
_mysql.ExecNonQuery("DELETE FROM DBEntity");
return "";
}
public static String  _deletefalldown(anywheresoftware.b4a.BA ba) throws Exception{
_mysql.ExecNonQuery("DELETE FROM DBFallDown");
return "";
}
public static String  _deletefromdriverstatehistory(anywheresoftware.b4a.BA ba,String _id) throws Exception{
// Removes a single history entry, matched by its id.
_mysql.ExecNonQuery2("DELETE FROM DBDriverStateHistory WHERE id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_id}));
return "";
}
public static String  _deletemessagetable(anywheresoftware.b4a.BA ba) throws Exception{
_mysql.ExecNonQuery("DELETE FROM DBMessage");
return "";
}
public static String  _deletemodules(anywheresoftware.b4a.BA ba) throws Exception{
// Both module tables are emptied together, so no settings are left behind for a module that no
// longer exists.
_mysql.ExecNonQuery("DELETE FROM DBModul");
_mysql.ExecNonQuery("DELETE FROM DBModulSettings");
return "";
}
public static String  _deleteordersupp(anywheresoftware.b4a.BA ba,String _orderid) throws Exception{
_mysql.ExecNonQuery2("DELETE FROM DBOdrderSupp WHERE order_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_orderid)}));
return "";
}
public static String  _deleteshortmessagetable(anywheresoftware.b4a.BA ba) throws Exception{
_mysql.ExecNonQuery("DELETE FROM DBShortMessage");
return "";
}
public static String  _deletesigtext(anywheresoftware.b4a.BA ba) throws Exception{
// Only the signature_text setting is removed; all other DBConfig entries stay.
_mysql.ExecNonQuery("DELETE FROM DBConfig WHERE name = 'signature_text'");
return "";
}
/**
 * Removes one stop, given by id and direction, from every stop-related table. It then clears its
 * payment through cpayment and resets GPS mileage if that stop was the one being tracked.
 */
public static String  _deletestop(anywheresoftware.b4a.BA ba,String _stopid,String _direction) throws Exception{
com.mo.mam.cstops _cmstops = null;
com.mo.mam.cpayment _cmpayment = null;
_cmstops = new com.mo.mam.cstops();
_cmpayment = new com.mo.mam.cpayment();
_cmstops._initialize(ba.processBA == null ? ba : ba.processBA);
// Multi-stop data is cleared first, while the stop's rows in the tables below still exist.
_cmstops._clearemultistops(_stopid,_direction);
_mysql.ExecNonQuery2("DELETE FROM DBStop WHERE id = ? AND direction = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_stopid,_direction}));
// DBActiveStop, DBStopSupp, DBPositionSupp, DBStopEquipmentValue and DBPayment are matched by stop
// id only. Their rows for both directions of the stop are therefore removed, while the other
// tables keep the other direction.
_mysql.ExecNonQuery2("DELETE FROM DBActiveStop WHERE id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_stopid}));
_mysql.ExecNonQuery2("DELETE FROM DBPosition WHERE id = ? AND direction = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_stopid,_direction}));
_mysql.ExecNonQuery2("DELETE FROM DBStopSupp WHERE stop_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_stopid}));
_mysql.ExecNonQuery2("DELETE FROM DBStopEquipment WHERE stop_id = ? AND direction = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_stopid,_direction}));
_mysql.ExecNonQuery2("DELETE FROM DBStopPrincipal WHERE stop_id = ? AND direction = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_stopid,_direction}));
_mysql.ExecNonQuery2("DELETE FROM DBPositionSupp WHERE stop_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_stopid}));
_mysql.ExecNonQuery2("DELETE FROM DBStopEquipmentInstruction WHERE stop_id = ? AND direction = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_stopid,_direction}));
_mysql.ExecNonQuery2("DELETE FROM DBStopEquipmentValue WHERE stop_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_stopid}));
_mysql.ExecNonQuery2("DELETE FROM DBNve WHERE stop_id = ? AND direction = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_stopid,_direction}));
_mysql.ExecNonQuery2("DELETE FROM DBPayment WHERE stop_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_stopid}));
// After the direct DBPayment delete, cpayment's own deletion also runs for the same stop id.
_cmpayment._initialize(ba.processBA == null ? ba : ba.processBA);
_cmpayment._deletepayment(_stopid);
// Both checks ignore case. For example, a config milage_stop_id of "A17" with direction "O"
// matches a call with ("a17", "o"), and tracking is reset through _stopgpsmilage.
if (mostCurrent._config._getconfigvalue(ba,"milage_stop_id","").equalsIgnoreCase(_stopid)) { 
if (mostCurrent._config._getconfigvalue(ba,"milage_stop_direction","").equalsIgnoreCase(_direction)) { 
_stopgpsmilage(ba);
 };
 };
return "";
}
public static String  _deletestoptable(anywheresoftware.b4a.BA ba) throws Exception{
// Empties all stop, position, equipment, supplement and NVE tables at once. _setlogin calls it on
// every login.
_mysql.ExecNonQuery("DELETE FROM DBActiveStop");
_mysql.ExecNonQuery("DELETE FROM DBStop");
_mysql.ExecNonQuery("DELETE FROM DBNve");
_mysql.ExecNonQuery("DELETE FROM DBPosition");
_mysql.ExecNonQuery("DELETE FROM DBPositionSupp");
_mysql.ExecNonQuery("DELETE FROM DBStopSupp");
_mysql.ExecNonQuery("DELETE FROM DBStopEquipment");
_mysql.ExecNonQuery("DELETE FROM DBStopEquipmentInstruction");
_mysql.ExecNonQuery("DELETE FROM DBStopEquipmentValue");
_mysql.ExecNonQuery("DELETE FROM DBStopPrincipal");
return "";
}
/**
 * Clears the data tied to one login. It first gathers table names, depending on the build
 * configuration, and then empties each of them through _dbutils._deletesimple.
 */
public static String  _deleteuserdata(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
com.mo.mam.cfalldown _cfd = null;
int _i1 = 0;
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
// Under MLM the driver-state tables are emptied directly, not through the name list.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
_deletedriverstatetable(ba);
_deleteactivedriverstatetable(ba);
 };
// Under MSM the equipment, inspection, fuel, supplement, item and institute tables are added, and
// the signature text setting is removed.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MSM) { 
_list1.Add((Object)("DBPositionSupp"));
_list1.Add((Object)("DBStopSupp"));
_list1.Add((Object)("DBStopEquipmentInstruction"));
_list1.Add((Object)("DBEquipmentSupp"));
_list1.Add((Object)("DBEquipment"));
_list1.Add((Object)("DBPosition"));
_list1.Add((Object)("DBStopEquipment"));
_list1.Add((Object)("DBStopEquipmentValue"));
_list1.Add((Object)("DBInspectionQuestions"));
_list1.Add((Object)("DBInspectionListvalues"));
_list1.Add((Object)("DBInspectionQuestionResult"));
_list1.Add((Object)("DBInspectionDay"));
_list1.Add((Object)("DBActiveTrailer"));
_list1.Add((Object)("DBFueldataFuel"));
_list1.Add((Object)("DBFueldataTank"));
_list1.Add((Object)("DBFueldataPay"));
_list1.Add((Object)("DBFueldataAllowed"));
_list1.Add((Object)("DBFuelinfos"));
_list1.Add((Object)("DBFuelLastEntry"));
_list1.Add((Object)("DBSupplements"));
_list1.Add((Object)("DBSupplementsListvalues"));
_list1.Add((Object)("DBActiveBridge"));
_list1.Add((Object)("DBItems"));
_list1.Add((Object)("DBItemPrices"));
_list1.Add((Object)("DBItemGroups"));
_list1.Add((Object)("DBItemGroupAssign"));
_list1.Add((Object)("DBItemTypes"));
_list1.Add((Object)("DBInstitute"));
_deletesigtext(ba);
 };
// Every build configuration adds these shared tables, so the list is never empty when the loop
// runs.
_list1.Add((Object)("DBOrderCategory"));
_list1.Add((Object)("DBAddressGroups"));
_list1.Add((Object)("DBAddressGroupAssign"));
_list1.Add((Object)("DBAnswerList"));
_list1.Add((Object)("DBShortMessage"));
_list1.Add((Object)("DBMessage"));
_list1.Add((Object)("DBStop"));
_list1.Add((Object)("DBPosition"));
_list1.Add((Object)("DBVehicleLocation"));
_list1.Add((Object)("DBActiveStop"));
_list1.Add((Object)("DBVehicle"));
_list1.Add((Object)("DBAddress"));
_list1.Add((Object)("DBStopFinishState"));
_list1.Add((Object)("DBPhonebook"));
_list1.Add((Object)("DBPaymentInfos"));
_list1.Add((Object)("DBLoginParts"));
_list1.Add((Object)("DBMailAttachments"));
_list1.Add((Object)("DBTextblock"));
// Passing "" resets the last actual-data check. Under MSM, _setactualdatalastcheck also blanks
// every actual-data field setting.
_setactualdatalastcheck(ba,"");
// The addresslist setting is written as the text form of 2.
mostCurrent._config._setconfigvalue(ba,"addresslist",BA.NumberToString(2));
// The socket server domain and port are blanked along with the user data.
mostCurrent._config._setconfigvalue(ba,"SocketServerDomain","");
mostCurrent._config._setconfigvalue(ba,"SocketServerPort","");
// Fall-down actions and already transferred photos are removed before the tables are emptied.
_cfd = new com.mo.mam.cfalldown();
_cfd._initialize(ba.processBA == null ? ba : ba.processBA);
_cfd._removeallaction();
mostCurrent._media._deletetransferedphotos(ba);
{
// The loop runs from index 0 to size-1 inclusive, so each listed table is emptied once per entry.
final int step78 = 1;
final int limit78 = (int) (_list1.getSize()-1);
_i1 = (int) (0) ;
for (;_i1 <= limit78 ;_i1 = _i1 + step78 ) {
mostCurrent._dbutils._deletesimple(ba,BA.ObjectToString(_list1.Get(_i1)),"",anywheresoftware.b4a.keywords.Common.False);
 }
};
return "";
}
public static String  _deleteusertable(anywheresoftware.b4a.BA ba) throws Exception{
_mysql.ExecNonQuery("DELETE FROM DBUser");
return "";
}
public static String  _deletevehicletable(anywheresoftware.b4a.BA ba,String _vehicletype) throws Exception{
// Only vehicles of the given type are removed; other types stay.
_mysql.ExecNonQuery2("DELETE FROM DBVehicle WHERE type = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_vehicletype}));
return "";
}
public static String  _deletevehicletypetable(anywheresoftware.b4a.BA ba) throws Exception{
_mysql.ExecNonQuery("DELETE FROM DBVehicleType");
return "";
}
public static String  _edtitemdesc2_focuschanged(anywheresoftware.b4a.BA ba,boolean _hasfocus) throws Exception{
return "";
}
/**
 * This returns the raw single result, so a missing id yields null rather than "".
 */
public static String  _getactivedriverstate(anywheresoftware.b4a.BA ba,String _id) throws Exception{
String _state = "";
_state = "";
_state = _mysql.ExecQuerySingleResult2("SELECT state FROM DBActiveDriverState WHERE id = ?",new String[]{_id});
if (true) return _state;
return "";
}
/**
 * Like _getactiveactivedriverstate, this passes on null when no row matches.
 */
public static String  _getactivedriverstatedatetime(anywheresoftware.b4a.BA ba,String _id) throws Exception{
String _dt = "";
_dt = "";
_dt = _mysql.ExecQuerySingleResult2("SELECT dt FROM DBActiveDriverState WHERE id = ?",new String[]{_id});
if (true) return _dt;
return "";
}
/**
 * Formats the dt of an active driver state as "dd.MM.yyyy HH:mm", or returns "" when no row
 * matches. After '-', ':' and spaces are removed, the first 8 digits are read by
 * DateTime.DateParse, so DateTime.DateFormat must accept them. Digits 8–10 and 10–12 are taken as
 * hour and minutes.
 */
public static String  _getactivedriverstatedatetimeforlabel(anywheresoftware.b4a.BA ba,String _state_id) throws Exception{
String _datetime_text = "";
String _day = "";
String _month = "";
String _year = "";
String _hour = "";
String _minutes = "";
_datetime_text = _mysql.ExecQuerySingleResult2("SELECT dt FROM DBActiveDriverState WHERE id = ?",new String[]{_state_id});
if (_datetime_text!= null) { 
_datetime_text = _datetime_text.replace("-","").replace(":","").replace(" ","");
// Day and month come back from the date functions as numbers, so single digits are padded with a
// leading "0" to keep two characters.
_day = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_datetime_text.substring((int) (0),(int) (8)))));
if (_day.length()==1) { 
_day = "0"+_day;
 };
_month = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_datetime_text.substring((int) (0),(int) (8)))));
if (_month.length()==1) { 
_month = "0"+_month;
 };
_year = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_datetime_text.substring((int) (0),(int) (8)))));
_hour = _datetime_text.substring((int) (8),(int) (10));
if (_hour.length()==1) { 
_hour = "0"+_hour;
 };
_minutes = _datetime_text.substring((int) (10),(int) (12));
if (_minutes.length()==1) { 
_minutes = "0"+_minutes;
 };
// the seconds are not shown, but a value without them still fails here
_datetime_text.substring((int) (12),(int) (14)).length();
if (true) return _day+"."+_month+"."+_year+" "+_hour+":"+_minutes;
 }else {
if (true) return "";
 };
return "";
}
/**
 * Returns how long the active driver state has lasted, as HH:mm:ss. It requires a row for the id,
 * because a null dt fails at the replace call below.
 */
public static String  _getactivedriverstateduration(anywheresoftware.b4a.BA ba,String _id) throws Exception{
String _datetime_text = "";
String _day = "";
String _month = "";
String _year = "";
String _hour = "";
String _minutes = "";
String _seconds = "";
long _today = 0L;
long _timezone = 0L;
long _now = 0L;
double _duration = 0;
_datetime_text = _mysql.ExecQuerySingleResult2("SELECT dt FROM DBActiveDriverState WHERE id = ?",new String[]{_id});
_datetime_text = _datetime_text.replace("-","").replace(":","").replace(" ","");
_day = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_datetime_text.substring((int) (0),(int) (8)))));
if (_day.length()==1) { 
_day = "0"+_day;
 };
_month = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_datetime_text.substring((int) (0),(int) (8)))));
if (_month.length()==1) { 
_month = "0"+_month;
 };
_year = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_datetime_text.substring((int) (0),(int) (8)))));
_hour = _datetime_text.substring((int) (8),(int) (10));
if (_hour.length()==1) { 
_hour = "0"+_hour;
 };
_minutes = _datetime_text.substring((int) (10),(int) (12));
if (_minutes.length()==1) { 
_minutes = "0"+_minutes;
 };
_seconds = _datetime_text.substring((int) (12),(int) (14));
if (_seconds.length()==1) { 
_seconds = "0"+_seconds;
 };
// _today is midnight of the stored date, rebuilt from the padded year, month and day.
_today = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_year+_month+_day);
_timezone = 0L;
// When _sendutcdateandtime is true, the zone offset in hours becomes milliseconds (×60×60×1000; an
// offset of 2 gives 7,200,000) and is subtracted from now.
if (mostCurrent._buildconfig._sendutcdateandtime(ba)==anywheresoftware.b4a.keywords.Common.True) { 
_timezone = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset()*60*60*1000);
 };
// The current time is formatted to date and time strings and parsed back, so it goes through the
// same parse path as the stored value.
_now = (long) (anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (Double.parseDouble(mostCurrent._datetimefunctions._getdatetimenow(ba))-_timezone)))+anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(anywheresoftware.b4a.keywords.Common.DateTime.Time((long) (Double.parseDouble(mostCurrent._datetimefunctions._getdatetimenow(ba))-_timezone))));
// The duration is now minus (midnight + stored time of day), in milliseconds, divided by 1000 and
// truncated to int. For example, 3,725,000 ms gives 3725 s and "01:02:05".
_duration = (_now-(_today+anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_hour+_minutes+_seconds)))/(double)1000;
if (true) return _gethoursminutesandsecondsfromseconds(ba,(int) (_duration));
return "";
}
public static String  _getactivedriverstateicon(anywheresoftware.b4a.BA ba,String _state) throws Exception{
String _driverstateicon = "";
_driverstateicon = "";
// The icon is looked up by the state text, not by the state id.
_driverstateicon = _mysql.ExecQuerySingleResult2("SELECT icon FROM DBDriverState WHERE state = ?",new String[]{_state});
if (true) return _driverstateicon;
return "";
}
public static String  _getactivedriverstateid(anywheresoftware.b4a.BA ba) throws Exception{
String _id = "";
_id = "";
// _setactivedriverstate keeps at most one row, so this yields that row's id, or null when the
// table is empty.
_id = _mysql.ExecQuerySingleResult("SELECT id FROM DBActiveDriverState WHERE id > 0");
if (true) return _id;
return "";
}
public static String  _getactivegpscounter(anywheresoftware.b4a.BA ba) throws Exception{
// Always "10"; this method reads no setting.
if (true) return BA.NumberToString(10);
return "";
}
/**
 * Reads the interval setting for the socket service, 'ttr' when the phone is roaming and 'tt'
 * otherwise, and falls back to "60" when it is missing.
 */
public static String  _getactivesocketservicecounter(anywheresoftware.b4a.BA ba) throws Exception{
Object _counter = null;
try { 
if (mostCurrent._phoneservice._myphoneisroaming==anywheresoftware.b4a.keywords.Common.True) { 
_counter = (Object)(_mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'ttr'"));
 }else {
_counter = (Object)(_mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'tt'"));
 };
 } 
       catch (Exception e10) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e10);
// When the first query throws, for example because the database is not open yet, the connection is
// reopened and the query is run once more outside any try.
_initdb(ba);
if (mostCurrent._phoneservice._myphoneisroaming==anywheresoftware.b4a.keywords.Common.True) { 
_counter = (Object)(_mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'ttr'"));
 }else {
_counter = (Object)(_mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'tt'"));
 };
 };
mostCurrent._debuger._debug(ba,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - GetActiveSocketServiceCounter: "+BA.ObjectToString(_counter));
if (_counter!= null) { 
if (true) return BA.ObjectToString(_counter);
 }else {
if (true) return BA.NumberToString(60);
 };
return "";
}
public static String  _getactivestopid(anywheresoftware.b4a.BA ba) throws Exception{
// Returns the id of the first row the query yields, or null when DBActiveStop is empty.
if (true) return _mysql.ExecQuerySingleResult("SELECT id FROM DBActiveStop");
return "";
}
public static String  _getactivestopidstring(anywheresoftware.b4a.BA ba) throws Exception{
String _activestopid = "";
_activestopid = "";
_activestopid = _getactivestopid(ba);
// Turns null into "" so callers can compare or concatenate without a null check.
if (_activestopid== null) { 
_activestopid = "";
 };
if (true) return _activestopid;
return "";
}
/**
 * Returns the active state of a stop as text, with "0" as the default. A null stop id, a closed
 * database (where _result stays ""), a missing row or an empty value all give "0". When the query
 * throws, _result is still "" and that is what gets returned.
 */
public static String  _getactivestopstate(anywheresoftware.b4a.BA ba,String _stopid,String _direction) throws Exception{
String _state = "0";
String _result = "";
if (_stopid!= null) { 
try { 
if (_mysql.IsInitialized()) { 
_result = _mysql.ExecQuerySingleResult2("SELECT state FROM DBActiveStop WHERE id = ? AND direction = ?",new String[]{_stopid,_direction});
 };
if (_result== null) { 
if (true) return _state;
 };
if (_result.length()==0) { 
if (true) return _state;
 };
 } 
       catch (Exception e17) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e17);
mostCurrent._debuger._debugcritical(ba,"Database","GetActiveStopState");
 };
_state = _result;
 };
return _state;
}
public static int  _getactivestopstate2(anywheresoftware.b4a.BA ba) throws Exception{
com.mo.mam.cstops _cmstops = null;
_cmstops = new com.mo.mam.cstops();
_cmstops._initialize(ba.processBA == null ? ba : ba.processBA);
// Combines the active stop id, its direction from cstops and its state, and parses the result. For
// example, "3" becomes 3, and no active stop gives "0" and then 0. The "" from the exception path
// makes parseDouble throw.
if (true) return (int) (Double.parseDouble(_getactivestopstate(ba,_getactivestopid(ba),_cmstops._getactivestopdirection(_mysql))));
return 0;
}
/**
 * Returns the signed time between now and the stop's planned arrival (pa), as HH:mm:ss. The lookup
 * uses id only, so it reads the first matching row whatever the direction. The pa value must exist
 * and hold at least 14 digits once separators are stripped.
 */
public static String  _getactivestoptimetoplannedarrival(anywheresoftware.b4a.BA ba,String _id) throws Exception{
String _plan = "";
String _hour = "";
String _minutes = "";
String _seconds = "";
String _day = "";
String _month = "";
String _year = "";
boolean _plustime = false;
long _today = 0L;
long _now = 0L;
double _duration = 0;
int _totalseconds = 0;
String _text = "";
_plan = "";
_hour = "";
_minutes = "";
_seconds = "";
_day = "";
_month = "";
_year = "";
_today = 0L;
_now = 0L;
_duration = 0;
_plustime = false;
_plan = _mysql.ExecQuerySingleResult2("SELECT pa FROM DBStop WHERE id = ?",new String[]{_id});
_plan = _plan.replace("-","").replace(":","").replace(" ","");
_day = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_plan.substring((int) (0),(int) (8)))));
if (_day.length()==1) { 
_day = "0"+_day;
 };
_month = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_plan.substring((int) (0),(int) (8)))));
if (_month.length()==1) { 
_month = "0"+_month;
 };
_year = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_plan.substring((int) (0),(int) (8)))));
_hour = _plan.substring((int) (8),(int) (10));
if (_hour.length()==1) { 
_hour = "0"+_hour;
 };
_minutes = _plan.substring((int) (10),(int) (12));
if (_minutes.length()==1) { 
_minutes = "0"+_minutes;
 };
_seconds = _plan.substring((int) (12),(int) (14));
if (_seconds.length()==1) { 
_seconds = "0"+_seconds;
 };
// Here _today holds the current moment and _now holds the planned arrival; the names are the
// reverse of their contents.
_today = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (Double.parseDouble(mostCurrent._datetimefunctions._getdatetimenow(ba)))))+anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(anywheresoftware.b4a.keywords.Common.DateTime.Time((long) (Double.parseDouble(mostCurrent._datetimefunctions._getdatetimenow(ba)))));
_now = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_year+_month+_day)+anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_hour+_minutes+_seconds);
_duration = (_today-_now)/(double)1000;
_totalseconds = (int) (_duration);
_plustime = anywheresoftware.b4a.keywords.Common.True;
// A plan still in the future gives a negative difference. Its absolute value is formatted and "-"
// is prefixed; for example, 90 s ahead gives "-00:01:30", while 90 s overdue gives "00:01:30".
if (_totalseconds<0) { 
_totalseconds = _totalseconds*-1;
_plustime = anywheresoftware.b4a.keywords.Common.False;
 };
_text = _gethoursminutesandsecondsfromseconds(ba,_totalseconds);
if (_plustime) { 
if (true) return _text;
 }else {
if (true) return "-"+_text;
 };
return "";
}
public static String  _getactualdatalastcheck(anywheresoftware.b4a.BA ba) throws Exception{
String _result = "";
_result = "";
_result = _mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'actualdatalastcheck'");
if (_result!= null) { 
if (true) return _result;
 }else {
if (true) return "";
 };
return "";
}
public static boolean  _getautostartallowed(anywheresoftware.b4a.BA ba) throws Exception{
String _value = "";
_value = "";
_value = _mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'autostart'");
if (_value== null) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
// Only the exact text "1" counts as allowed. A missing row, "0", "true" or anything else gives
// false.
if (_value.equals("1")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
return false;
}
public static String  _getdateofplannedarrivalofstop(anywheresoftware.b4a.BA ba,String _id,String _direction) throws Exception{
String _datetime = "";
_datetime = "";
_datetime = _mysql.ExecQuerySingleResult2("SELECT pa FROM DBStop WHERE id = ? AND direction = ?",new String[]{_id,_direction});
// The pa text is passed on unchanged, null included, to be formatted as a date only.
if (true) return mostCurrent._datetimefunctions._getdateforlistview(ba,_datetime);
return "";
}
public static String  _getdeviceid(anywheresoftware.b4a.BA ba,String _messageid) throws Exception{
String _query = "";
String _result = "";
_query = "SELECT device FROM DBMessage WHERE id =  ?";
_result = "";
_result = _mysql.ExecQuerySingleResult2(_query,new String[]{_messageid});
if (_result!= null) { 
if (true) return _result;
 }else {
if (true) return "";
 };
return "";
}
public static String  _getdeviceidbyvehicleid(anywheresoftware.b4a.BA ba,String _vehicleid) throws Exception{
String _device_id = "";
_device_id = "";
// An empty vehicle id returns "" at once, without a query.
if ((_vehicleid).equals("")) { 
if (true) return _device_id;
 };
_device_id = _mysql.ExecQuerySingleResult2("SELECT device_id FROM DBVehicle WHERE vehicle_id = ?",new String[]{_vehicleid});
if (_device_id!= null) { 
if (true) return _device_id;
 }else {
if (true) return "";
 };
return "";
}
public static String  _getfirstname(anywheresoftware.b4a.BA ba) throws Exception{
String _result = "";
_result = "";
_result = _mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'firstname'");
if (_result!= null) { 
if (true) return _result;
 }else {
if (true) return "";
 };
return "";
}
public static String  _getfree2ofstop(anywheresoftware.b4a.BA ba,String _id,String _direction) throws Exception{
String _query = "";
_query = "SELECT free2 FROM DBStop WHERE id = ? AND direction = ?";
if (true) return _mysql.ExecQuerySingleResult2(_query,new String[]{_id,_direction});
return "";
}
/**
 * Returns the head_view flag as text and defaults to "1". A missing row, an empty value, or a
 * value that fails to parse (caught below) all keep 1. A numeric text goes through a double, so
 * "0.0" becomes 0.
 */
public static String  _getheadviewallowed(anywheresoftware.b4a.BA ba) throws Exception{
int _result = 0;
String _value = "";
_result = (int) (1);
_value = "";
try { 
_value = _mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'head_view'");
if (_value!= null) { 
if (_value.length()!=0) { 
_result = (int) (Double.parseDouble(_value));
 };
 };
 } 
       catch (Exception e13) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e13);
mostCurrent._debuger._debugcritical(ba,"Database","GetHeadViewAllowed");
 };
if (true) return BA.NumberToString(_result);
return "";
}
/**
 * Splits whole seconds into zero-padded hours, minutes and seconds. For example, 3725 gives hours
 * = floor(1.03) = 1, minutes = floor(62.08 mod 60) = 2 and seconds = 3725 mod 60 = 5, so
 * "01:02:05". Hours above 99 simply print more digits, because NumberFormat sets only a minimum of
 * two.
 */
public static String  _gethoursminutesandsecondsfromseconds(anywheresoftware.b4a.BA ba,int _seconds) throws Exception{
int _hours = 0;
int _minutes = 0;
int _sec = 0;
String _h = "";
String _m = "";
String _s = "";
_hours = 0;
_minutes = 0;
_sec = 0;
_h = "";
_m = "";
_s = "";
_hours = (int) (anywheresoftware.b4a.keywords.Common.Floor(_seconds/(double)3600));
_minutes = (int) (anywheresoftware.b4a.keywords.Common.Floor(_seconds/(double)60%60));
_sec = (int) (_seconds%60);
_h = anywheresoftware.b4a.keywords.Common.NumberFormat(_hours,(int) (2),(int) (0));
_m = anywheresoftware.b4a.keywords.Common.NumberFormat(_minutes,(int) (2),(int) (0));
_s = anywheresoftware.b4a.keywords.Common.NumberFormat(_sec,(int) (2),(int) (0));
if (true) return _h+":"+_m+":"+_s;
return "";
}
public static int  _getinstitutecount(anywheresoftware.b4a.BA ba) throws Exception{
String _query = "";
String _result = "";
_query = "";
_result = "";
_query = "SELECT count(*) FROM DBInstitute";
// count(*) always yields one row, so the parse gets a number even for an empty table.
_result = _mysql.ExecQuerySingleResult(_query);
if (true) return (int) (Double.parseDouble(_result));
return 0;
}
/**
 * Opens the database on demand and returns the stored language. When none is stored, it inserts
 * 'en' so that later calls find a row, and returns "en". On failure it logs under the "Logger" tag
 * and returns "".
 */
public static String  _getlanguage(anywheresoftware.b4a.BA ba) throws Exception{
String _result = "";
_result = "";
try { 
if (_mysql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_initdb(ba);
 };
_result = _mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'language'");
if (_result!= null) { 
if (true) return _result;
 }else {
_mysql.ExecNonQuery("INSERT INTO DBConfig(value, name) VALUES('en', 'language')");
if (true) return "en";
 };
 } 
       catch (Exception e20) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e20);
mostCurrent._debuger._debugcritical(ba,"Logger","GetLanguage");
if (true) return "";
 };
return "";
}
public static int  _getlasstopstatus(anywheresoftware.b4a.BA ba,String _id,String _direction) throws Exception{
String _query = "";
int _last_status = 0;
String _result = "";
// This concatenated text is written only to the debug log; the lookup itself uses the bound
// parameters below.
_query = "SELECT sp_last_status FROM DBStoppaused WHERE sp_stop_id = '"+_id+"' AND sp_direction = '"+_direction+"'";
mostCurrent._debuger._debug(ba,_query);
_last_status = 0;
_result = _mysql.ExecQuerySingleResult2("SELECT sp_last_status FROM DBStoppaused WHERE sp_stop_id = ? AND sp_direction = ?",new String[]{_id,_direction});
// Without a paused record, the default depends on direction. switchObjectToInt gives 0 for "O",
// which yields Started; 1 for "I", which yields PickUpStarted; and anything else yields 0.
if (_result== null || _result.equals("")) { 
switch (BA.switchObjectToInt(_direction,"O","I")) {
case 0: {
_last_status = mostCurrent._buildconfig._orderstatus.Started;
 break; }
case 1: {
_last_status = mostCurrent._buildconfig._orderstatus.PickUpStarted;
 break; }
default: {
_last_status = (int) (0);
 break; }
}
;
 }else {
// A stored value is parsed through a double, so "5" and "5.0" both give 5.
_last_status = (int) (Double.parseDouble(_result));
 };
mostCurrent._debuger._debug(ba,"last_status:|"+BA.NumberToString(_last_status)+"|");
if (true) return _last_status;
return 0;
}
public static String  _getlastname(anywheresoftware.b4a.BA ba) throws Exception{
String _result = "";
_result = "";
_result = _mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'lastname'");
if (_result!= null) { 
if (true) return _result;
 }else {
if (true) return "";
 };
return "";
}
public static Object  _getlastsocketserverdataid(anywheresoftware.b4a.BA ba) throws Exception{
// Returns the stored lastsocketserverdataid, or "1" when it is unset. The value comes back as an
// Object holding text.
if (true) return mostCurrent._config._getconfigvalue(ba,"lastsocketserverdataid",BA.NumberToString(1));
return null;
}
public static String  _getlasttransfer(anywheresoftware.b4a.BA ba) throws Exception{
String _result = "";
_result = "";
_result = _mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'lasttransfer'");
if (_result!= null) { 
if (true) return BA.ObjectToString(_result);
 }else {
if (true) return "";
 };
return "";
}
public static String  _getlastuser(anywheresoftware.b4a.BA ba) throws Exception{
String _result = "";
_result = "";
_result = _mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'lastuser'");
if (_result!= null) { 
if (true) return _result;
 }else {
if (true) return "";
 };
return "";
}
public static String  _getloginstate(anywheresoftware.b4a.BA ba) throws Exception{
String _result = "";
_result = "";
// An unset login state reads as "0".
_result = _mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'loginstate'");
if (_result!= null) { 
if (true) return _result;
 }else {
if (true) return "0";
 };
return "";
}
public static boolean  _getloginsuccess(anywheresoftware.b4a.BA ba) throws Exception{
String _value = "";
_value = _mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'loginsuccess'");
// Only a stored "1" counts as a successful login; null or any other text gives false.
if (true) return _value!= null && _value.equals("1");
return false;
}
public static String  _getmessageallowed(anywheresoftware.b4a.BA ba) throws Exception{
int _result = 0;
String _value = "";
_result = (int) (1);
_value = "";
try { 
_value = _mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'msg_allowed'");
if (_value!= null) { 
if (_value.length()!=0) { 
_result = (int) (Double.parseDouble(_value));
 };
 };
 } 
       catch (Exception e13) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e13);
mostCurrent._debuger._debugcritical(ba,"Database","GetMessageAllowed");
 };
if (true) return BA.NumberToString(_result);
return "";
}
public static String  _getmessageisanswered(anywheresoftware.b4a.BA ba,String _id) throws Exception{
String _result = "";
_result = "";
try { 
if (_mysql.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_result = _mysql.ExecQuerySingleResult2("SELECT answered FROM DBMessage WHERE id = ?",new String[]{_id});
 };
 } 
       catch (Exception e8) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e8);
mostCurrent._debuger._debugcritical(ba,"Database","GetMessageIsAnswered");
 };
if (true) return _result;
return "";
}
public static String  _getmessagelistid(anywheresoftware.b4a.BA ba,String _id) throws Exception{
String _result = "";
_result = "";
_result = _mysql.ExecQuerySingleResult2("SELECT listid FROM DBMessage WHERE id = ?",new String[]{_id});
if (true) return _result;
return "";
}
public static String  _getmessagetype(anywheresoftware.b4a.BA ba,String _id) throws Exception{
String _result = "";
_result = "";
// MLM builds keep the message type in column t, and other builds in msg_type. A missing message
// gives "0".
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
_result = _mysql.ExecQuerySingleResult2("SELECT t FROM DBMessage WHERE id = ?",new String[]{_id});
 }else {
_result = _mysql.ExecQuerySingleResult2("SELECT msg_type FROM DBMessage WHERE id = ?",new String[]{_id});
 };
if (_result== null) { 
_result = BA.NumberToString(0);
 };
if (true) return _result;
return "";
}
public static String  _getmilage(anywheresoftware.b4a.BA ba) throws Exception{
String _result = "";
_result = "";
_result = _mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'milage'");
if (_result!= null) { 
if (true) return _result;
 }else {
if (true) return "";
 };
return "";
}
public static String  _getname1ofstop(anywheresoftware.b4a.BA ba,String _id,String _direction) throws Exception{
String _query = "";
_query = "SELECT name1 FROM DBStop WHERE id = ? AND direction = ?";
if (true) return _mysql.ExecQuerySingleResult2(_query,new String[]{_id,_direction});
return "";
}
public static String  _getnumberofdriverstatehistory(anywheresoftware.b4a.BA ba) throws Exception{
String _query = "";
String _result = "";
_query = "";
_result = "";
// Only history entries whose duration is set are counted.
_query = "SELECT count(*) FROM DBDriverStateHistory WHERE duration NOT NULL";
_result = _mysql.ExecQuerySingleResult(_query);
if (true) return BA.NumberToString((int) (Double.parseDouble(_result)));
return "";
}
public static String  _getnumberofdriverstates(anywheresoftware.b4a.BA ba) throws Exception{
String _query = "";
String _result = "";
_query = "";
_result = "";
_query = "SELECT count(*) FROM DBDriverState";
_result = _mysql.ExecQuerySingleResult(_query);
if (true) return BA.NumberToString((int) (Double.parseDouble(_result)));
return "";
}
public static String  _getnumberoflogentries(anywheresoftware.b4a.BA ba) throws Exception{
int _result = 0;
try { 
// Any failure, including a closed database, is logged and the count becomes "0".
_result = (int) (Double.parseDouble(_mysql.ExecQuerySingleResult("SELECT count(*) FROM DBLog")));
 } 
       catch (Exception e4) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e4);
mostCurrent._debuger._debugcritical(ba,"Database","GetNumberOfLogEntries");
_result = (int) (0);
 };
if (true) return BA.NumberToString(_result);
return "";
}
public static String  _getnumberofmessages(anywheresoftware.b4a.BA ba) throws Exception{
int _result = 0;
_result = (int) (0);
try { 
if (_mysql.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_result = (int) (Double.parseDouble(_mysql.ExecQuerySingleResult("SELECT count(*) FROM DBMessage")));
 };
 } 
       catch (Exception e8) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e8);
mostCurrent._debuger._debugcritical(ba,"Database","GetNumberOfMessages");
 };
if (true) return BA.NumberToString(_result);
return "";
}
public static int  _getnumberofoldlogentries(anywheresoftware.b4a.BA ba) throws Exception{
int _result = 0;
_result = (int) (0);
try { 
if (_mysql.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
// Counts the log rows whose logid is below the current socketserverdataid (default 1). For
// example, a stored "5" counts logid 1 to 4. The result stays 0 when the database is closed or the
// query fails.
_result = (int) (Double.parseDouble(_mysql.ExecQuerySingleResult2("SELECT count(*) FROM DBLog WHERE (logid < ?)",new String[]{BA.ObjectToString(_getsocketserverdataid(ba))})));
 };
 } 
       catch (Exception e6) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e6);
mostCurrent._debuger._debugcritical(ba,"Database","GetNumberOfOldLogEntries");
 };
if (true) return _result;
return 0;
}
public static String  _getnumberofshortmessages(anywheresoftware.b4a.BA ba) throws Exception{
int _result = 0;
_result = (int) (0);
try { 
if (_mysql.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_result = (int) (Double.parseDouble(_mysql.ExecQuerySingleResult("SELECT count(*) FROM DBShortMessage")));
 };
 } 
       catch (Exception e6) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e6);
mostCurrent._debuger._debugcritical(ba,"Database","GetNumberOfShortMessages");
 };
if (true) return BA.NumberToString(_result);
return "";
}
public static String  _getnumberofstops(anywheresoftware.b4a.BA ba) throws Exception{
String _query = "";
int _result = 0;
_query = "SELECT count(*) FROM DBStop";
_result = (int) (0);
// When client_oder_status_32_remove_complete is "1", stops with status 32 are left out of the
// count.
if (mostCurrent._config._getconfigvalue(ba,"client_oder_status_32_remove_complete","0").equals(BA.NumberToString(1))) { 
_query = "SELECT count(*) FROM DBStop WHERE status <> 32";
 };
try { 
if (_mysql.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_result = (int) (Double.parseDouble(_mysql.ExecQuerySingleResult(_query)));
 };
 } 
       catch (Exception e10) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e10);
mostCurrent._debuger._debugcritical(ba,"Database","GetNumberOfStops");
 };
if (true) return BA.NumberToString(_result);
return "";
}
/**
 * Counts the stops of the selected tour, with -1 meaning the filter does not apply. That happens
 * when SORT_EVENT is not TourSelect, when no tour is selected in SORT_VALUE_TOUR_SELECT, or when
 * the query fails. A closed database gives 0, not -1.
 */
public static int  _getnumberofstopsfortourfilter(anywheresoftware.b4a.BA ba) throws Exception{
String _query = "";
int _result = 0;
_query = "";
_result = (int) (0);
if (mostCurrent._config._getconfigvalue(ba,"SORT_EVENT","TourSelect").equals("TourSelect")) { 
try { 
if (mostCurrent._config._getconfigvalue(ba,"SORT_VALUE_TOUR_SELECT","").length()==0) { 
if (true) return (int) (-1);
 };
if (_mysql.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_query = "SELECT count(*) FROM DBStop WHERE tourid = ?";
_result = (int) (Double.parseDouble(_mysql.ExecQuerySingleResult2(_query,new String[]{mostCurrent._config._getconfigvalue(ba,"SORT_VALUE_TOUR_SELECT","")})));
 };
 } 
       catch (Exception e11) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e11);
mostCurrent._debuger._debugcritical(ba,"Database","GetNumberOfStops");
_result = (int) (-1);
 };
 }else {
_result = (int) (-1);
 };
if (true) return _result;
return 0;
}
public static String  _getnumberofunreadmessages(anywheresoftware.b4a.BA ba) throws Exception{
int _result = 0;
_result = (int) (0);
try { 
if (_mysql.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
// Only messages with read = 0 are counted; _setmessageisread sets that column to 1.
_result = (int) (Double.parseDouble(_mysql.ExecQuerySingleResult("SELECT count(*) FROM DBMessage WHERE read = 0")));
 };
 } 
       catch (Exception e8) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e8);
mostCurrent._debuger._debugcritical(ba,"Database","GetNumberOfUnreadMessages");
 };
if (true) return BA.NumberToString(_result);
return "";
}
public static String  _getnumberofunreadstops(anywheresoftware.b4a.BA ba) throws Exception{
int _result = 0;
_result = (int) (0);
try { 
if (_mysql.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_result = (int) (Double.parseDouble(_mysql.ExecQuerySingleResult("SELECT count(*) FROM DBStop WHERE read = 0")));
 };
 } 
       catch (Exception e8) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e8);
mostCurrent._debuger._debugcritical(ba,"Database","GetNumberOfUnreadStops");
 };
if (true) return BA.NumberToString(_result);
return "";
}
public static String  _getpassword(anywheresoftware.b4a.BA ba) throws Exception{
String _result = "";
_result = "";
_result = _mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'password'");
if (_result!= null) { 
if (true) return _result;
 }else {
if (true) return "";
 };
return "";
}
public static String  _getplannedarrivalofstop(anywheresoftware.b4a.BA ba,String _id,String _direction) throws Exception{
String _datetime = "";
_datetime = _mysql.ExecQuerySingleResult2("SELECT pa FROM DBStop WHERE id = ? AND direction = ?",new String[]{_id,_direction});
// Formats the planned arrival for list display; the False argument is passed through to
// _getdatetimeforlistview unchanged.
if (true) return mostCurrent._datetimefunctions._getdatetimeforlistview(ba,_datetime,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _getportal(anywheresoftware.b4a.BA ba) throws Exception{
String _result = "";
_result = "";
_result = _mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'portal'");
if (_result!= null) { 
if (true) return _result;
 }else {
if (true) return "";
 };
return "";
}
public static String  _getsenderidformessage(anywheresoftware.b4a.BA ba,String _messageid) throws Exception{
String _query = "";
String _result = "";
_query = "SELECT user_id FROM DBMessage WHERE id =  ?";
_result = "";
_result = _mysql.ExecQuerySingleResult2(_query,new String[]{_messageid});
if (_result!= null) { 
if (true) return _result;
 }else {
if (true) return "";
 };
return "";
}
public static String  _getsendertypeformessage(anywheresoftware.b4a.BA ba,String _messageid) throws Exception{
String _query = "";
String _result = "";
_query = "SELECT sender_type FROM DBMessage WHERE id =  ?";
_result = "";
_result = _mysql.ExecQuerySingleResult2(_query,new String[]{_messageid});
if (_result!= null) { 
if (true) return _result;
 }else {
if (true) return "";
 };
return "";
}
public static String  _getshortmessagetextbyid(anywheresoftware.b4a.BA ba,String _id) throws Exception{
String _result = "";
_result = "";
_result = _mysql.ExecQuerySingleResult2("SELECT text FROM DBShortMessage WHERE id = ?",new String[]{_id});
if (_result!= null) { 
if (true) return _result;
 }else {
if (true) return "";
 };
return "";
}
public static Object  _getsocketserverdataid(anywheresoftware.b4a.BA ba) throws Exception{
// Returns the current socket server data id from config, or "1" when it is unset.
// _setsocketserverdataid advances it.
if (true) return mostCurrent._config._getconfigvalue(ba,"socketserverdataid",BA.NumberToString(1));
return null;
}
public static String  _getsocketsessionid(anywheresoftware.b4a.BA ba) throws Exception{
String _result = "";
_result = "";
_result = _mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'socketsessionid'");
if (_result!= null) { 
if (true) return BA.ObjectToString(_result);
 }else {
if (true) return "";
 };
return "";
}
public static int  _getstatusofstop(anywheresoftware.b4a.BA ba,String _id,String _direction) throws Exception{
String _query = "";
_query = "SELECT status FROM DBStop WHERE id = ? AND direction = ?";
_mysql.ExecQuerySingleResult2(_query,new String[]{_id,_direction});
// The status is parsed through a double, so the stop must exist: a null result makes the parse
// throw to the caller.
if (true) return (int) (Double.parseDouble(_mysql.ExecQuerySingleResult2(_query,new String[]{_id,_direction})));
return 0;
}
/**
 * Returns the category of a stop. The stored value "-1" is swapped for the translated text under
 * the key Stop_deault_category. The stop row must exist, because a null result reaches the equals
 * call below.
 */
public static String  _getstopcategory(anywheresoftware.b4a.BA ba,String _stopid,String _direction) throws Exception{
String _result = "";
_result = "";
try { 
if (_mysql.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_result = _mysql.ExecQuerySingleResult2("SELECT category FROM DBStop WHERE id = ? AND direction = ?",new String[]{_stopid,_direction});
 };
 } 
       catch (Exception e6) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e6);
mostCurrent._debuger._debugcritical(ba,"Database","GetStopCategory");
 };
if (_result.equals("-1")) { 
_result = mostCurrent._backgroundservice._trans._gettext("Stop_deault_category");
 };
if (true) return _result;
return "";
}
/**
 * Returns the mileage of the active stop from DBStop, treating null or "" as 0. When that is 0 and
 * the config keys milage_stop_id and milage_stop_direction match the active stop, it falls back to
 * milage_distance, which _setstopmilage writes. No active stop, a closed database or a failure
 * gives 0.
 */
public static double  _getstopmilagefromdbstop(anywheresoftware.b4a.BA ba) throws Exception{
String _stopid = "";
String _direction = "";
String _milages = "";
double _milage = 0;
com.mo.mam.cstops _cmstops = null;
_stopid = "";
_direction = "";
_milages = "";
_milage = 0;
try { 
if (_mysql.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_stopid = _getactivestopid(ba);
if (_stopid!= null) { 
_cmstops = new com.mo.mam.cstops();
_cmstops._initialize(ba.processBA == null ? ba : ba.processBA);
_direction = _cmstops._getactivestopdirection(_mysql);
_milages = _mysql.ExecQuerySingleResult2("SELECT milage FROM DBStop WHERE id = ? AND direction = ?",new String[]{_stopid,_direction});
if (_milages!= null && _milages.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_milage = Double.parseDouble(_milages);
 }else {
_milage = 0;
 };
if (_milage==0) { 
if (mostCurrent._config._getconfigvalue(ba,"milage_stop_id","").equalsIgnoreCase(_stopid)) { 
if (mostCurrent._config._getconfigvalue(ba,"milage_stop_direction","").equalsIgnoreCase(_direction)) { 
_milage = Double.parseDouble(mostCurrent._config._getconfigvalue(ba,"milage_distance",BA.NumberToString(0)));
 };
 };
 };
 };
 };
 } 
       catch (Exception e13) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e13);
mostCurrent._debuger._debugcritical(ba,"Database","GetStopMilageFromDbStop");
 };
if (true) return _milage;
return 0;
}
/**
 * Same pattern as _getheadviewallowed, for the order_allowed setting: the default is "1", and only
 * a parsable stored value overrides it.
 */
public static String  _getstopsallowed(anywheresoftware.b4a.BA ba) throws Exception{
int _result = 0;
String _value = "";
_result = (int) (1);
_value = "";
try { 
_value = _mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'order_allowed'");
if (_value!= null) { 
if (_value.length()!=0) { 
_result = (int) (Double.parseDouble(_value));
 };
 };
 } 
       catch (Exception e13) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e13);
mostCurrent._debuger._debugcritical(ba,"Database","GetStopsAllowed");
 };
if (true) return BA.NumberToString(_result);
return "";
}
public static String  _gettimeofplannedarrivalofstop(anywheresoftware.b4a.BA ba,String _id,String _direction) throws Exception{
String _datetime = "";
_datetime = _mysql.ExecQuerySingleResult2("SELECT pa FROM DBStop WHERE id = ? AND direction = ?",new String[]{_id,_direction});
if (true) return mostCurrent._datetimefunctions._gettimeforlistview(ba,_datetime,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _getuser(anywheresoftware.b4a.BA ba) throws Exception{
String _result = "";
_result = "";
// The logged-in user from DBConfig, or "" when unset. _addmediadata and
// _setsupplemtforglombvehicle copy it into their rows.
_result = _mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'user'");
if (_result!= null) { 
if (true) return _result;
 }else {
if (true) return "";
 };
return "";
}
public static String  _getvehicle(anywheresoftware.b4a.BA ba) throws Exception{
String _result = "";
_result = "";
_result = _mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'vehicle'");
if (_result!= null) { 
if (true) return _result;
 }else {
if (true) return "";
 };
return "";
}
public static String  _getvehicleidbydeviceid(anywheresoftware.b4a.BA ba,String _deviceid) throws Exception{
String _vehicle_id = "";
_vehicle_id = "";
if ((_deviceid).equals("")) { 
if (true) return _vehicle_id;
 };
// MLM builds return the vehicle's short name in place of its vehicle_id. An empty device id
// returns "" without a query.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
_vehicle_id = _mysql.ExecQuerySingleResult2("SELECT vehicle_shortname FROM DBVehicle WHERE device_id = ?",new String[]{_deviceid});
 }else {
_vehicle_id = _mysql.ExecQuerySingleResult2("SELECT vehicle_id FROM DBVehicle WHERE device_id = ?",new String[]{_deviceid});
 };
if (_vehicle_id!= null) { 
if (true) return _vehicle_id;
 }else {
if (true) return "";
 };
return "";
}
public static String  _getvehicletypebydeviceid(anywheresoftware.b4a.BA ba,String _deviceid) throws Exception{
String _type = "";
_type = "";
_type = _mysql.ExecQuerySingleResult2("SELECT type FROM DBVehicle WHERE device_id = ?",new String[]{_deviceid});
if (_type!= null) { 
if (true) return _type;
 }else {
if (true) return "";
 };
return "";
}
public static String  _getzipcityofstop(anywheresoftware.b4a.BA ba,String _id,String _direction) throws Exception{
String _result = "";
_result = "";
// SQLite's || joins zip and city with a space. If either is NULL the whole expression is NULL, and
// the method returns "".
_result = _mysql.ExecQuerySingleResult2("SELECT zip|| ' ' || city FROM DBStop WHERE id = ? AND direction = ?",new String[]{_id,_direction});
if (_result!= null) { 
if (true) return _result;
 }else {
if (true) return "";
 };
return "";
}
/**
 * Must run before any other method here queries the database. The database file is copied from the
 * assets only when it is absent from internal storage, so data kept there survives later starts.
 */
public static String  _initdb(anywheresoftware.b4a.BA ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"motelematix.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix.db");
 };
// The create flag is False, so the file must already exist, which the copy above makes sure of.
_mysql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix.db",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _process_globals() throws Exception{
// Creates the SQL and cstops objects without opening or initializing them; _initdb and
// _setactivestopstate do that later.
_mysql = new anywheresoftware.b4a.sql.SQL();
_mystops = new com.mo.mam.cstops();
_trycounter = 0;
return "";
}
public static String  _setactivedriverstate(anywheresoftware.b4a.BA ba,String _id,String _state,String _dt) throws Exception{
// Deleting everything before the insert keeps at most one active driver state row, which
// _getactivedriverstateid relies on.
_mysql.ExecNonQuery("DELETE FROM DBActiveDriverState");
_mysql.ExecNonQuery2("INSERT INTO DBActiveDriverState ('id', 'state', 'dt') VALUES (?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id),(Object)(_state),(Object)(_dt)}));
return "";
}
/**
 * Changes the state of a stop and applies what follows from it. It updates DBActiveStop,
 * DBStoppaused and DBStop, removes finished or paused stops, starts or stops GPS mileage, shows an
 * order message under MSM, and logs a driver-state change before triggering a socket transfer. All
 * of this runs without a transaction, so a failure part-way is logged and leaves the earlier
 * writes in place.
 */
public static String  _setactivestopstate(anywheresoftware.b4a.BA ba,String _id,int _state,String _direction) throws Exception{
String _query = "";
int _laststate = 0;
int _i1 = 0;
com.mo.mam.cfalldown _cfd = null;
com.mo.mam.cpayment _cpayment = null;
String _text = "";
int _trafficstate = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c3 = null;
_i1 = 0;
_cfd = new com.mo.mam.cfalldown();
_cpayment = new com.mo.mam.cpayment();
// A null id is logged and returns the text form of False, and nothing is written.
if (_id== null) { 
mostCurrent._debuger._writelogfile(ba,"SetActiveStopState StopId is Null");
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
try { 
// For the portal named by _portalglomb, the vehicle, trailer and driver supplements are written
// before the state changes.
if ((_getportal(ba)).equals(mostCurrent._buildconfig._portalglomb)) { 
_setsupplemtforglombvehicle(ba,_id);
 };
if (_mystops.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_mystops._initialize(ba.processBA == null ? ba : ba.processBA);
 };
// Like the other _query strings here, this one is only written to the log file; the executed
// statements use bound parameters.
_query = "UPDATE DBActiveStop SET state = '"+BA.NumberToString(_state)+"' WHERE id = '"+_id+"'";
mostCurrent._debuger._writelogfile(ba,"query: "+_query);
_laststate = 0;
mostCurrent._debuger._writelogfile(ba,"select: SELECT id, state FROM DBActiveStop WHERE id = '"+_id+"'");
_c3 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),_mysql.ExecQuery2("SELECT id, state FROM DBActiveStop WHERE id = ?",new String[]{_id}));
mostCurrent._debuger._writelogfile(ba,"Cursor.RowCount: "+BA.NumberToString(_c3.getRowCount()));
// If the stop already has an active row, each cursor row triggers the same update, and _laststate
// ends as the state read from the last cursor row. Otherwise a new row (id, state, direction) is
// inserted and _laststate is 0. That positional insert needs DBActiveStop to have exactly those
// three columns in that order.
if (_c3.getRowCount()>0) { 
{
final int step16 = 1;
final int limit16 = (int) (_c3.getRowCount()-1);
_i1 = (int) (0) ;
for (;_i1 <= limit16 ;_i1 = _i1 + step16 ) {
_c3.setPosition(_i1);
_mysql.ExecNonQuery2("UPDATE DBActiveStop SET state = ? WHERE id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_state),_id}));
_laststate = _c3.GetInt("state");
 }
};
 }else {
_query = "INSERT INTO DBActiveStop VALUES ('"+_id+"', '"+BA.NumberToString(_state)+"', '"+_direction+"')";
mostCurrent._debuger._writelogfile(ba,"INSERT: "+_query);
_mysql.ExecNonQuery2("INSERT INTO DBActiveStop VALUES (?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_id,BA.NumberToString(_state),_direction}));
_laststate = 0;
 };
// The cursor is closed here because the same variable is reused for the DBDriverState lookup
// further down.
_c3.Close();
_query = "REPLACE INTO DBStoppaused (sp_stop_id, sp_direction, sp_last_status) VALUES ('"+_id+"', '"+_direction+"', "+BA.NumberToString(_laststate)+")";
mostCurrent._debuger._writelogfile(ba,"query: "+_query);
// The previous state is stored per stop and direction so that _getlasstopstatus can return it
// later.
_mysql.ExecNonQuery2("REPLACE INTO DBStoppaused (sp_stop_id, sp_direction, sp_last_status) VALUES (?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id),(Object)(_direction),(Object)(_laststate)}));
_query = "UPDATE DBStop SET status = "+BA.NumberToString(_state)+" WHERE id = '"+_id+"' AND direction = '"+_direction+"'";
mostCurrent._debuger._writelogfile(ba,"query: "+_query);
_mysql.ExecNonQuery2("UPDATE DBStop SET status = ? WHERE id = ? AND direction = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_state),(Object)(_id),(Object)(_direction)}));
// Canceled and Pause both drop the active row and the stop's finish state, but keep the stop
// itself in DBStop.
if (_state==mostCurrent._buildconfig._orderstatus.Canceled) { 
mostCurrent._debuger._writelogfile(ba,"DELETE - Canceled: DELETE FROM DBActiveStop WHERE id = '"+_id+"'");
_mysql.ExecNonQuery2("DELETE FROM DBActiveStop WHERE id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_id}));
mostCurrent._debuger._writelogfile(ba,"ClearDBStopFinishState: "+_id);
_mystops._cleardbstopfinishstate(_id,_mysql);
 };
if (_state==mostCurrent._buildconfig._orderstatus.Pause) { 
mostCurrent._debuger._writelogfile(ba,"DELETE - Pause: DELETE FROM DBActiveStop WHERE id = '"+_id+"'");
_mysql.ExecNonQuery2("DELETE FROM DBActiveStop WHERE id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_id}));
mostCurrent._debuger._writelogfile(ba,"ClearDBStopFinishState: "+_id);
_mystops._cleardbstopfinishstate(_id,_mysql);
 };
// Ready and PickUpReady delete the whole stop through _deletestop. They use the direction reported
// by cstops, not the _direction argument.
if (_state==mostCurrent._buildconfig._orderstatus.Ready || _state==mostCurrent._buildconfig._orderstatus.PickUpReady) { 
mostCurrent._debuger._writelogfile(ba,"DELETE - Ready Or State: DELETE FROM DBActiveStop WHERE id = '"+_id+"' / dir: "+_mystops._getactivestopdirection(_mysql));
mostCurrent._debuger._writelogfile(ba,"DeleteStop: "+_id+" - "+_mystops._getactivestopdirection(_mysql));
_deletestop(ba,_id,_mystops._getactivestopdirection(_mysql));
mostCurrent._debuger._writelogfile(ba,"ClearDBStopFinishState: "+_id);
_mystops._cleardbstopfinishstate(_id,_mysql);
 };
// Fall-down actions are cleared for every state except Ready and PickUpReady.
if (_state!=mostCurrent._buildconfig._orderstatus.PickUpReady && _state!=mostCurrent._buildconfig._orderstatus.Ready) { 
_cfd._initialize(ba.processBA == null ? ba : ba.processBA);
_cfd._removeallaction();
 };
// switchObjectToInt returns the index of the matching value, 0 to 3, or -1. Ready and PickUpReady
// stop mileage tracking. Canceled and Pause stop it too and, when the cash-payment module is
// available, delete the stop's payment. Any other state, for example Started, starts tracking for
// the active stop.
switch (BA.switchObjectToInt((Object)(_state),mostCurrent._buildconfig._orderstatus.Ready,mostCurrent._buildconfig._orderstatus.PickUpReady,mostCurrent._buildconfig._orderstatus.Canceled,mostCurrent._buildconfig._orderstatus.Pause)) {
case 0: 
case 1: {
_stopgpsmilage(ba);
 break; }
case 2: 
case 3: {
_stopgpsmilage(ba);
if (mostCurrent._mmodul._getmodulavailable(ba,mostCurrent._mmodul._moduleorderpaymentcash)) { 
_cpayment._initialize(ba.processBA == null ? ba : ba.processBA);
_cpayment._deletepayment(_id);
 };
 break; }
default: {
_startgpsmilage(ba);
 break; }
}
;
// Under MSM, a non-empty order message for this state is shown in a dialog without waiting for the
// user.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MSM) { 
_text = _mystops._getordermessageforstopstate(_id,_state);
if (_text.length()>0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_text),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),ba.processBA == null ? ba : ba.processBA);
 };
 };
// A traffic state of -1 means no driver-state change. Otherwise, when an active driver state
// exists, an empty status is logged first. The new state is then logged, made active from its
// DBDriverState row if that row exists, and a transfer is started on the socket service.
_trafficstate = _mystops._getordertrafficstateforstopstate(_id,_state);
if (_trafficstate!=-1) { 
if (_getactivedriverstateid(ba)!= null) { 
mostCurrent._logger._logdriverstatus(ba,"",mostCurrent._datetimefunctions._getactutcdatetimefordb(ba));
 };
mostCurrent._logger._logdriverstatus(ba,BA.NumberToString(_state),mostCurrent._datetimefunctions._getactutcdatetimefordb(ba));
_c3 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),_mysql.ExecQuery2("SELECT * FROM DBDriverState WHERE id = ?",new String[]{BA.NumberToString(_trafficstate)}));
if (_c3.getRowCount()>0) { 
_c3.setPosition((int) (0));
_setactivedriverstate(ba,BA.NumberToString(_trafficstate),_c3.GetString("state"),mostCurrent._datetimefunctions._getactutcdatetimefordb(ba));
 };
anywheresoftware.b4a.keywords.Common.CallSubNew(ba.processBA == null ? ba : ba.processBA,mostCurrent._socketservice.getObject(),"TransferNow");
 };
 } 
       catch (Exception e50) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e50);
mostCurrent._debuger._debugcritical(ba,"Database","SetActiveStopState");
 };
return "";
}
/**
 * Upserts actualdatalastcheck, updating the row when one exists and inserting it otherwise. Under
 * MSM, an empty value also blanks every setting named by _getactualdatafields, so that data is
 * reloaded as new.
 */
public static String  _setactualdatalastcheck(anywheresoftware.b4a.BA ba,String _value) throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.List _fields = null;
int _i1 = 0;
if (_mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'actualdatalastcheck'")!= null) { 
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.Put((Object)("name"),(Object)("actualdatalastcheck"));
mostCurrent._dbutils._updaterecord(ba,_mysql,"DBConfig","value",(Object)(_value),_map,"=");
 }else {
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.Put((Object)("name"),(Object)("actualdatalastcheck"));
_map.Put((Object)("value"),(Object)(_value));
_list.Add(_map.getObject());
mostCurrent._dbutils._insertmaps(ba,_mysql,"DBConfig",_list,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
// Both conditions must hold: another build configuration or a non-empty value leaves the
// actual-data fields untouched.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MSM && _value.length()==0) { 
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
_fields = new anywheresoftware.b4a.objects.collections.List();
_fields = mostCurrent._config._getactualdatafields(ba);
{
final int step47 = 1;
final int limit47 = (int) (_fields.getSize()-1);
_i1 = (int) (0) ;
for (;_i1 <= limit47 ;_i1 = _i1 + step47 ) {
mostCurrent._config._setconfigvalue(ba,BA.ObjectToString(_fields.Get(_i1)),"");
 }
};
 };
return "";
}
/**
 * Upserts one DBConfig setting. The insert branch is positional and puts the name first, which
 * matches the (name, value) column order the other positional DBConfig inserts here assume.
 */
public static String  _setconfiguration(anywheresoftware.b4a.BA ba,String _configurationsetting,String _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
if (_mysql.ExecQuerySingleResult2("SELECT value FROM DBConfig WHERE name = ?",new String[]{_configurationsetting})!= null) { 
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.Put((Object)("name"),(Object)(_configurationsetting));
mostCurrent._dbutils._updaterecord(ba,_mysql,"DBConfig","value",(Object)(_value),_map,"=");
 }else {
_mysql.ExecNonQuery2("INSERT INTO DBConfig VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_configurationsetting,_value}));
 };
return "";
}
public static String  _setlanguage(anywheresoftware.b4a.BA ba,String _sh) throws Exception{
String _query = "";
// This only updates an existing row: with no language row, nothing changes. _getlanguage creates
// the row on its first read.
_query = "UPDATE DBConfig SET value = ? WHERE name = 'language'";
_mysql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_sh}));
return "";
}
public static String  _setlastsocketserverdataid(anywheresoftware.b4a.BA ba) throws Exception{
long _maxid = 0L;
// Copies the current socketserverdataid into lastsocketserverdataid, parsed through a long, so "7"
// is stored as "7". An unset id is copied as "1".
_maxid = (long) (Double.parseDouble(mostCurrent._config._getconfigvalue(ba,"socketserverdataid",BA.NumberToString(1))));
mostCurrent._config._setconfigvalue(ba,"lastsocketserverdataid",BA.NumberToString(_maxid));
return "";
}
/**
 * Stores the current time in milliseconds. The update branch passes the number itself, and the
 * insert branch passes its text form.
 */
public static String  _setlasttransfer(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
if (_mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'lasttransfer'")!= null) { 
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.Put((Object)("name"),(Object)("lasttransfer"));
mostCurrent._dbutils._updaterecord(ba,_mysql,"DBConfig","value",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),_map,"=");
 }else {
_mysql.ExecNonQuery2("INSERT INTO DBConfig VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"lasttransfer",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())}));
 };
return "";
}
/**
 * Upserts the last-usage timestamp of an address, keyed by address id, using the current time
 * formatted for the database.
 */
public static String  _setlastusageofaddress(anywheresoftware.b4a.BA ba,String _addressid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
if (_mysql.ExecQuerySingleResult2("SELECT lastusage FROM DBAddressLastUsage WHERE id = ?",new String[]{_addressid})!= null) { 
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.Put((Object)("id"),(Object)(_addressid));
mostCurrent._dbutils._updaterecord(ba,_mysql,"DBAddressLastUsage","lastusage",(Object)(mostCurrent._datetimefunctions._getactdatetimefordb(ba)),_map,"=");
 }else {
_mysql.ExecNonQuery2("INSERT INTO DBAddressLastUsage VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_addressid),(Object)(mostCurrent._datetimefunctions._getactdatetimefordb(ba))}));
 };
return "";
}
/**
 * Clears all stop tables on every login, whether or not the identity changed, and then stores
 * portal, user, vehicle, password and milage in config.
 */
public static String  _setlogin(anywheresoftware.b4a.BA ba,String _portal,String _user,String _vehicle,String _password,String _milage) throws Exception{
_deletestoptable(ba);
mostCurrent._config._setconfigvalue(ba,"portal",_portal);
mostCurrent._config._setconfigvalue(ba,"user",_user);
mostCurrent._config._setconfigvalue(ba,"vehicle",_vehicle);
mostCurrent._config._setconfigvalue(ba,"password",_password);
mostCurrent._config._setconfigvalue(ba,"milage",_milage);
// user data is only cleared when the portal, user or vehicle has changed since the last login
if (mostCurrent._config._getconfigvalue(ba,"lastuser","").equals(mostCurrent._config._getconfigvalue(ba,"user",""))==anywheresoftware.b4a.keywords.Common.False || mostCurrent._config._getconfigvalue(ba,"lastportal","").equals(mostCurrent._config._getconfigvalue(ba,"portal",""))==anywheresoftware.b4a.keywords.Common.False || mostCurrent._config._getconfigvalue(ba,"lastvehicle","").equals(mostCurrent._config._getconfigvalue(ba,"vehicle",""))==anywheresoftware.b4a.keywords.Common.False) { 
// The last* values are updated before _deleteuserdata runs, so a repeated login with the same
// identity no longer matches the condition above.
mostCurrent._config._setconfigvalue(ba,"lastportal",mostCurrent._config._getconfigvalue(ba,"portal",""));
mostCurrent._config._setconfigvalue(ba,"lastuser",mostCurrent._config._getconfigvalue(ba,"user",""));
mostCurrent._config._setconfigvalue(ba,"lastvehicle",mostCurrent._config._getconfigvalue(ba,"vehicle",""));
_deleteuserdata(ba);
 };
return "";
}
public static String  _setloginstate(anywheresoftware.b4a.BA ba,String _state) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
// Upsert: an existing loginstate row is updated through _dbutils; otherwise a (name, value) row is
// inserted.
if (_mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'loginstate'")!= null) { 
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.Put((Object)("name"),(Object)("loginstate"));
mostCurrent._dbutils._updaterecord(ba,_mysql,"DBConfig","value",(Object)(_state),_map,"=");
 }else {
_mysql.ExecNonQuery2("INSERT INTO DBConfig VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"loginstate",_state}));
 };
return "";
}
public static String  _setloginsuccess(anywheresoftware.b4a.BA ba,String _ls) throws Exception{
mostCurrent._config._setconfigvalue(ba,"loginsuccess",_ls);
return "";
}
public static String  _setmessageisanswered(anywheresoftware.b4a.BA ba,String _messageid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.Put((Object)("id"),(Object)(_messageid));
// Sets answered to 1 for the message with this id; _getmessageisanswered reads it back as text.
mostCurrent._dbutils._updaterecord(ba,_mysql,"DBMessage","answered",(Object)(1),_map,"=");
return "";
}
public static String  _setmessageisread(anywheresoftware.b4a.BA ba,String _messageid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.Put((Object)("id"),(Object)(_messageid));
mostCurrent._dbutils._updaterecord(ba,_mysql,"DBMessage","read",(Object)(1),_map,"=");
return "";
}
public static String  _setsocketserverdataid(anywheresoftware.b4a.BA ba) throws Exception{
long _serverdataid = 0L;
// Advances the stored id by one, starting from "1" when it is unset. The first call therefore
// stores "2", and each later call adds 1.
_serverdataid = (long) (Double.parseDouble(mostCurrent._config._getconfigvalue(ba,"socketserverdataid",BA.NumberToString(1))));
_serverdataid = (long) (_serverdataid+1);
mostCurrent._config._setconfigvalue(ba,"socketserverdataid",BA.NumberToString(_serverdataid));
return "";
}
public static String  _setsocketsessionid(anywheresoftware.b4a.BA ba,String _socketsessionid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
// Upserts the socket session id; _unregister stores "" through this path.
if (_mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'socketsessionid'")!= null) { 
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.Put((Object)("name"),(Object)("socketsessionid"));
mostCurrent._dbutils._updaterecord(ba,_mysql,"DBConfig","value",(Object)(_socketsessionid),_map,"=");
 }else {
_mysql.ExecNonQuery2("INSERT INTO DBConfig VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("socketsessionid"),(Object)(_socketsessionid)}));
 };
return "";
}
/**
 * Saves the GPS mileage of the active stop in DBStop and also in the config keys milage_distance,
 * milage_stop_id and milage_stop_direction. _getstopmilagefromdbstop can fall back on those keys
 * when the DBStop value reads 0. It does nothing when the database is closed or no stop is active.
 */
public static String  _setstopmilage(anywheresoftware.b4a.BA ba) throws Exception{
String _stopid = "";
String _update = "";
String _milage = "";
String _direction = "";
com.mo.mam.cstops _cmstops = null;
try { 
if (_mysql.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_stopid = _getactivestopid(ba);
if (_stopid!= null) { 
_cmstops = new com.mo.mam.cstops();
_update = "UPDATE DBStop SET milage = ? WHERE id = ? AND direction = ?";
_milage = BA.NumberToString(mostCurrent._gpsservice._stopmilage);
_direction = "";
_cmstops._initialize(ba.processBA == null ? ba : ba.processBA);
_direction = _cmstops._getactivestopdirection(_mysql);
mostCurrent._config._setconfigvalue(ba,"milage_distance",BA.NumberToString(mostCurrent._gpsservice._stopmilage));
mostCurrent._config._setconfigvalue(ba,"milage_stop_id",_stopid);
mostCurrent._config._setconfigvalue(ba,"milage_stop_direction",_direction);
_mysql.ExecNonQuery2(_update,anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_milage,_stopid,_direction}));
 };
 };
 } 
       catch (Exception e13) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e13);
mostCurrent._debuger._debugcritical(ba,"Database","SetStopMilage");
 };
return "";
}
/**
 * Writes three supplement values for the stop by short name: the vehicle, the active trailer id
 * and the driver's user id. It then logs the stop's DBStopSupp values.
 */
public static String  _setsupplemtforglombvehicle(anywheresoftware.b4a.BA ba,String _id) throws Exception{
com.mo.mam.csupplements _csupp = null;
com.mo.mam.cvehicles _cvehicle = null;
com.mo.mam.csupplement _csupplement = null;
_csupp = new com.mo.mam.csupplements();
_csupp._initialize(ba.processBA == null ? ba : ba.processBA);
_csupp._setsupplementvaluebyshortname(_id,mostCurrent._buildconfig._glombpoolvehicleshortname,_getvehicle(ba));
_cvehicle = new com.mo.mam.cvehicles();
_cvehicle._initialize(ba.processBA == null ? ba : ba.processBA);
_csupp._setsupplementvaluebyshortname(_id,mostCurrent._buildconfig._glombchassis,_cvehicle._getactivetailerid(_mysql));
_csupp._setsupplementvaluebyshortname(_id,mostCurrent._buildconfig._glombpooldriverid,_getuser(ba));
_csupplement = new com.mo.mam.csupplement();
_csupplement._initialize(ba.processBA != null ? ba.processBA : ba);
_csupplement._logstopsuppvalues("DBStopSupp",_id);
return "";
}
/**
 * Seeds gpsservice with the stored mileage and the id of the active stop, so tracking resumes from
 * the saved distance. With no active stop the id becomes "".
 */
public static String  _startgpsmilage(anywheresoftware.b4a.BA ba) throws Exception{
String _stopid = "";
try { 
mostCurrent._gpsservice._stopmilage = _getstopmilagefromdbstop(ba);
_stopid = _getactivestopid(ba);
if (_stopid!= null) { 
mostCurrent._gpsservice._activestopid = _stopid;
 }else {
mostCurrent._gpsservice._activestopid = "";
 };
 } 
       catch (Exception e8) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e8);
mostCurrent._debuger._debugcritical(ba,"Database","StartGPSMilage");
 };
return "";
}
public static String  _stopgpsmilage(anywheresoftware.b4a.BA ba) throws Exception{
// Resets the mileage to 0.0 and clears the tracked stop id.
mostCurrent._gpsservice._stopmilage = 0.0;
mostCurrent._gpsservice._activestopid = "";
return "";
}
/**
 * Logs the device out while keeping portal, user and vehicle, so the identity check in _setlogin
 * does not fire when the last* values match. It passes "" as the password, and the device id in
 * the position _setlogin stores as milage. It then marks the login as unsuccessful, sets the login
 * state to "0" and blanks the socket session id.
 */
public static String  _unregister(anywheresoftware.b4a.BA ba,String _deviceid) throws Exception{
_setlogin(ba,_getportal(ba),_getuser(ba),_getvehicle(ba),"",_deviceid);
_setloginsuccess(ba,"0");
_setloginstate(ba,"0");
_setsocketsessionid(ba,"");
return "";
}
}
