/*
 * Reads module licensing and module settings from the app's database through the SQL handle of the
 * database module, which it reaches via the shared mostCurrent instance. _process_globals fills
 * the module id constants, which are text forms of ids in the DBModul table. _getmodulavailable
 * tests whether one id has a DBModul row. The setting getters read DBModulSettings either by id
 * and name or by name alone. _getmodulemap turns every DBModul row into an id-to-label map,
 * preferring translated labels over built-in English ones.
 */
package com.mo.mam;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class mmodul {
	/**
	 * Single instance through which the static methods reach other modules' fields; here only
	 * _database and _backgroundservice are read.
	 */
	private static mmodul mostCurrent = new mmodul();
	public Common __c = null;
	/**
	 * The module id constants stay empty strings until _process_globals assigns them; each holds a
	 * DBModul id as text, for example _modulephoto becomes "3".
	 */
	public static String _moduleprint = "";
	public static String _moduledeliveryscanning = "";
	public static String _modulephoto = "";
	public static String _moduleprintingandscanningdocuments = "";
	public static String _moduleorderpaymentcash = "";
	public static String _modulepickupscan = "";
	public static String _moduleautologin = "";
	public static String _modulebridgemanagement = "";
	public static String _moduleavailableorders = "";
	public static String _moduledepartureinspection = "";
	public static String _moduleloadingequipments = "";
	public static String _moduledocumentmanagament = "";
	public static String _modulefastgathering = "";
	public static String _modulephotoplus = "";
	public static String _moduleclientconnectionconfig = "";
	/**
	 * References to the app's other modules; the static methods use them only through mostCurrent.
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
 * Always throws, so this class is used only through its static methods.
 */
public static Object getObject() {
		  throw new RuntimeException("Code module does not support this method.");
		}
/**
 * Returns the value column of the DBModulSettings row that matches both module id and key, or
 * _initialvalue when no row matches. Both are bound as query parameters rather than spliced into
 * the SQL text. Example: _getconfigmodulvalue(ba, "14", "SOME_KEY", "0") returns "0" when no such
 * row exists.
 */
public static String  _getconfigmodulvalue(anywheresoftware.b4a.BA _ba,String _modulid,String _key,String _initialvalue) throws Exception{
String _value = "";
_value = mostCurrent._database._mysql.ExecQuerySingleResult2("SELECT value FROM DBModulSettings WHERE id = ? AND name = ?", new String[] {String.valueOf(_modulid), String.valueOf(_key)});
 // a missing setting falls back to the given default
if (_value== null) { 
_value = _initialvalue;
 };
return _value;
}
public static boolean  _getinspectionafterlogin(anywheresoftware.b4a.BA _ba) throws Exception{
// True when the INSPECTION_AFTER_LOGIN value, parsed as a double and truncated to int, equals 1:
// "1" and "1.0" give true, "0" or "2" give false. The row must exist and hold a number, because a
// null or non-numeric result makes Double.parseDouble throw.
return ((int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult("SELECT value FROM DBModulSettings WHERE name = 'INSPECTION_AFTER_LOGIN'")))==1);
}
public static boolean  _getinspectionafterswitchtrailer(anywheresoftware.b4a.BA _ba) throws Exception{
// Same parsing and rule as _getinspectionafterlogin, applied to INSPECTION_AFTER_SWITCH_TRAILER;
// for example "1.5" truncates to 1 and yields true.
return ((int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult("SELECT value FROM DBModulSettings WHERE name = 'INSPECTION_AFTER_SWITCH_TRAILER'")))==1);
}
/**
 * A module counts as available when DBModul has a row with that id; the result does not depend on
 * the row's other columns.
 */
public static boolean  _getmodulavailable(anywheresoftware.b4a.BA _ba,String _modulid) throws Exception{
String _query = "";
_query = "";
// The id is concatenated into the SQL unquoted, so it must be a bare number such as the constants
// from _process_globals: _modulephoto gives "SELECT id FROM DBModul WHERE id = 3". The
// single-result query yields null when no row matches.
_query = mostCurrent._database._mysql.ExecQuerySingleResult("SELECT id FROM DBModul WHERE id = "+_modulid);
if (_query!= null) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Builds a Map keyed by each DBModul id as an int, with the display label as value; an empty table
 * gives an initialized, empty map.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getmodulemap(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.collections.Map _modulemap = null;
int _i = 0;
String _moduletext = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_modulemap = new anywheresoftware.b4a.objects.collections.Map();
_modulemap.Initialize();
// Cursor over all DBModul ids, walked by position.
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_c, mostCurrent._database._mysql.ExecQuery("SELECT id FROM DBModul"));
if (_c.getRowCount()>0) { 
{
final int step11 = 1;
// Last valid row index; the loop visits rows 0 through rowCount-1.
final int limit11 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11))  ) {
// The cursor must be positioned before GetString or GetInt reads the row.
_c.setPosition(_i);
// Reset per row so that an id with neither a translation nor a built-in label maps to an empty
// string, not to the previous row's label.
_moduletext = "";
 // use the translated module name if there is one, else the built-in name
if (mostCurrent._backgroundservice._trans._gettext("MODULE_ID_"+_c.GetString("id"))!= null && (mostCurrent._backgroundservice._trans._gettext("MODULE_ID_"+_c.GetString("id")).equals("") == false && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._backgroundservice._trans._gettext("MODULE_ID_"+_c.GetString("id")).equals("null")))) { 
_moduletext = mostCurrent._backgroundservice._trans._gettext("MODULE_ID_"+_c.GetString("id"));
 }else 
{switch (BA.switchObjectToInt(_c.GetInt("id"),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10),(int) (11),(int) (12),(int) (13),(int) (14),(int) (15),(int) (16),(int) (17),(int) (18),(int) (19),(int) (20),(int) (21),(int) (22),(int) (23),(int) (24),(int) (25),(int) (26),(int) (27),(int) (28),(int) (29),(int) (30),(int) (31),(int) (40),(int) (41),(int) (42),(int) (50))) {
// BA.switchObjectToInt returns the position of the id in the value list above, or -1 if the id is
// absent, so case labels are positions, not ids. Positions 0 to 30 stand for ids 1 to 31, and
// positions 31 to 34 stand for ids 40, 41, 42 and 50. An id outside the list, such as 35, keeps
// the empty label.
case 0: {
_moduletext = "Print";
 break; }
case 1: {
_moduletext = "Delivery scanning";
 break; }
case 2: {
_moduletext = "Photo";
 break; }
case 3: {
_moduletext = "Read drivercard";
 break; }
case 4: {
_moduletext = "Imageviewer";
 break; }
case 5: {
_moduletext = "Printing and scanning accompanying documents";
 break; }
case 6: {
_moduletext = "Orderpayment / Cash";
 break; }
case 7: {
_moduletext = "Pickupscan";
 break; }
case 8: {
_moduletext = "Auto login";
 break; }
case 9: {
_moduletext = "Bridge management";
 break; }
case 10: {
_moduletext = "Available orders";
 break; }
// Position 11 (id 12) has no case, so id 12 maps to an empty label unless a translation exists;
// case 12 is id 13.
case 12: {
_moduletext = "EGO-FTS fleet optimization";
 break; }
case 13: {
_moduletext = "Departure inspection";
 break; }
case 14: {
_moduletext = "Digital timesheet";
 break; }
case 15: {
_moduletext = "Loading equipments";
 break; }
case 16: {
_moduletext = "EGO-FTS fleet optimization via FMS";
 break; }
case 17: {
_moduletext = "Adminview";
 break; }
case 18: {
_moduletext = "RDL FleetPC";
 break; }
// Position 19 (id 20) also has no case; case 20 is id 21, matching _moduledocumentmanagament.
case 20: {
_moduletext = "Documentmanagament";
 break; }
case 21: {
_moduletext = "FMS-ECO-Query rating on client";
 break; }
case 22: {
_moduletext = "Fast gathering";
 break; }
case 23: {
_moduletext = "ALK-Navigation: DACH Region";
 break; }
case 24: {
_moduletext = "ALK-Navigation: DACH Region with Truck";
 break; }
case 25: {
_moduletext = "ALK-Navigation: DACH Region with Traffic";
 break; }
case 26: {
_moduletext = "ALK-Navigation: DACH Region with Truck and Traffic";
 break; }
case 27: {
_moduletext = "ALK-Navigation: European Region";
 break; }
case 28: {
_moduletext = "ALK-Navigation: European Region with Truck";
 break; }
case 29: {
_moduletext = "ALK-Navigation: European Region with Traffic";
 break; }
case 30: {
_moduletext = "ALK-Navigation: European Region with Truck & Traffic";
 break; }
// Case 31 is id 40, matching _modulephotoplus; the remaining cases 32 to 34 cover ids 41, 42 and
// 50.
case 31: {
_moduletext = "Photo Plus";
 break; }
case 32: {
_moduletext = "Dispocenter-App";
 break; }
case 33: {
_moduletext = "RDL Android with Dongle";
 break; }
case 34: {
_moduletext = "Client Connection Config";
 break; }
}
;};
// Keys are stored as ints, so lookups must use an int rather than the string constants; a repeated
// id would overwrite its earlier entry.
_modulemap.Put((Object)(_c.GetInt("id")),(Object)(_moduletext));
 }
};
 };
return _modulemap;
}
/**
 * Assigns the module id constants; until this has run they read as empty strings, and
 * _getmodulavailable would receive an empty id.
 */
public static String _process_globals() throws Exception{
_moduleprint = "1";
_moduledeliveryscanning = "2";
_modulephoto = "3";
_moduleprintingandscanningdocuments = "6";
_moduleorderpaymentcash = "7";
_modulepickupscan = "8";
_moduleautologin = "9";
_modulebridgemanagement = "10";
_moduleavailableorders = "11";
_moduledepartureinspection = "14";
_moduleloadingequipments = "16";
_moduledocumentmanagament = "21";
_modulefastgathering = "23";
_modulephotoplus = "40";
_moduleclientconnectionconfig = "50";
return "";
}
}
