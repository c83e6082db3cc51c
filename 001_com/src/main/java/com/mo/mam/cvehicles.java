/*
 * Stores and reads vehicle data for the app in local SQLite tables (DBVehicle, DBActiveTrailer,
 * DBConfig), mostly through an SQL handle the caller passes in. _getvehiclelist asks the socket
 * service for the vehicle list, but only when DBVehicle is empty. _insertsocketdata writes a
 * received map of vehicles into DBVehicle inside one transaction, and when the map is marked as
 * part 1 it first empties the table. The lookup methods match vehicle_id without regard to case
 * and turn a missing row into an empty string or zero. _initialize must run first, because it
 * creates the BA object that the event, logging and call helpers use.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cvehicles extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table shared by every instance; the first instance to initialize fills it by reflection
     * over this class, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only on the first call for this instance, then runs class_globals,
     * either by reflection or through raiseEvent2, depending on the shell-mode check.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.cvehicles");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.mo.mam.cvehicles.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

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
 * Returns the text "true" or "false", not a boolean, so callers compare strings; the limit itself
 * counts as within, e.g. (100, 100) gives "true" and (101, 100) gives "false".
 */
public String  _checkmilage(int _milage,int _spacelimit) throws Exception{
if (_milage<=_spacelimit) { 
return BA.ObjectToString(true);}else {
return BA.ObjectToString(false);}
}
/**
 * count(*) comes back as text, is parsed as a double and cast to int, e.g. "3" becomes 3; an empty
 * table gives 0, which is the value _getvehiclelist checks for.
 */
public int  _checkvehicledb(anywheresoftware.b4a.sql.SQL _mssql) throws Exception{
return (int)(Double.parseDouble(_mssql.ExecQuerySingleResult("SELECT count(*) FROM DBVehicle")));
}
/**
 * There are no class-level variables to set up, so this only returns an empty string.
 */
public String  _class_globals() throws Exception{
return "";
}
/**
 * Removes the timestamp row that _setvehiclestopeddatetime writes, so afterwards no stop time is
 * stored.
 */
public String  _deletevehiclestopeddatetime(anywheresoftware.b4a.sql.SQL _mssql) throws Exception{
_mssql.ExecNonQuery("DELETE FROM DBConfig WHERE name = 'STOP_VEHICLE_TS'");
return "";
}
/**
 * With no row in DBActiveTrailer the single-result query yields null, which is returned as "" so
 * callers can call string methods on the result.
 */
public String  _getactivetailerid(anywheresoftware.b4a.sql.SQL _mssql) throws Exception{
String _id = "";
_id = _mssql.ExecQuerySingleResult("SELECT vehicle_id FROM DBActiveTrailer");
if (_id!= null) { 
return _id;
 }else {
return "";
 }
}
/**
 * Resolves the active trailer's type in two steps: first the type stored with the active trailer,
 * then the DBVehicle row for the active trailer's id.
 */
public String  _getactivetailertype(anywheresoftware.b4a.sql.SQL _mssql) throws Exception{
String _tvehicletypeid = "";
_tvehicletypeid = _mssql.ExecQuerySingleResult("SELECT vehicle_type_id FROM DBActiveTrailer");
// fall back to the vehicle table when the active trailer has no type stored
if (_tvehicletypeid == null || (_tvehicletypeid).equals("")) { 
// Reuses _getactivetailerid, so with no active trailer this searches for an empty id; if DBVehicle
// has no match either, the method returns null rather than "".
_tvehicletypeid = _mssql.ExecQuerySingleResult2("SELECT vehicle_type_id FROM DBVehicle WHERE lower(vehicle_id) = ?",new String[] {_getactivetailerid(_mssql).toLowerCase()});
 }
return _tvehicletypeid;
}
/**
 * Counts only rows flagged is_trailer = 1; the text result is parsed the same way as in
 * _checkvehicledb.
 */
public int  _gettrailercount(anywheresoftware.b4a.sql.SQL _mssql) throws Exception{
return (int)(Double.parseDouble(_mssql.ExecQuerySingleResult("SELECT count(*) FROM DBVehicle WHERE is_trailer = 1")));
}
/**
 * Reads from the shared database._mysql handle instead of a passed one; null or "" yields 0, and a
 * value such as "45.9" is truncated to 45 by the int cast.
 */
public int  _getvehiclefuelvolume(String _vehicleid) throws Exception{
String _query = "";
String _result = "";
_query = "SELECT fuel_volume FROM DBVehicle WHERE lower(vehicle_id) = ?";
_result = com.mo.mam.database._mysql.ExecQuerySingleResult2(_query,new String[] {_vehicleid.toLowerCase()});
if (_result!= null) { 
if ((_result).equals("") == false) { 
return (int)(Double.parseDouble(_result));
 }else {
return (int) (0);
 }
 }
return (int) (0);
}
/**
 * Always returns ""; the request is only sent, and any reply is handled elsewhere.
 */
public String  _getvehiclelist(anywheresoftware.b4a.sql.SQL _mssql) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
anywheresoftware.b4a.objects.collections.Map _tmap = null;
anywheresoftware.b4a.objects.collections.Map _attributes = null;
// request the vehicle list from the socket server when the local table is empty
if (_checkvehicledb(_mssql)==0) { 
// Builds the JSON {"actualdata": {"vehicles_part": "1", "dt": <current UTC time>}}, which asks the
// server for the first part of the list.
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_tmap = new anywheresoftware.b4a.objects.collections.Map();
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_tmap.Initialize();
_attributes.Initialize();
_attributes.Put((Object)("vehicles_part"),(Object)("1"));
_attributes.Put((Object)("dt"),(Object)(_datetimefunctions._getactutcdatetimeforlogger(getActivityBA())));
_tmap.Put((Object)("actualdata"),(Object)(_attributes.getObject()));
_jsongen.Initialize(_tmap);
_debuger._debug(getActivityBA(),"GetVehicleList");
// Passes the JSON text and true to the socket service's sendDataToSocketServer through
// CallSubNew3.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_socketservice.getObject(),"sendDataToSocketServer",(Object)(_jsongen.ToString()),(Object)(true));
 }
return "";
}
/**
 * Matches the lower-cased id against lower(vehicle_id), so "ABC" and "abc" find the same row; no
 * row gives "".
 */
public String  _getvehiclename(String _vehicleid,anywheresoftware.b4a.sql.SQL _mssql) throws Exception{
String _tvehiclename = "";
_tvehiclename = _mssql.ExecQuerySingleResult2("SELECT /* GetVehicleName */ vehicle_name FROM DBVehicle WHERE lower(vehicle_id) = ?",new String[] {_vehicleid.toLowerCase()});
if (_tvehiclename!= null) { 
return _tvehiclename;
 }else {
return "";
 }
}
/**
 * Same lookup as _getvehiclename but for the sign column; failures are caught here instead of
 * reaching the caller.
 */
public String  _getvehiclesign(String _vehicleid,anywheresoftware.b4a.sql.SQL _mssql) throws Exception{
String _sign = "";
try { 
_sign = _mssql.ExecQuerySingleResult2("SELECT /*GetVehicleSign */ sign FROM DBVehicle WHERE lower(vehicle_id) = ?",new String[] {_vehicleid.toLowerCase()});
if (_sign!= null) { 
return _sign;
 }else {
return "";
 }
 } 
       catch (Exception e) {
			// Records the exception on the BA context and logs a critical debug entry, then
			// returns "" so the caller sees the same result as for a missing vehicle.
			ba.setLastException(e);
_debuger._debugcritical(getActivityBA(),"CVehicles","GetVehicleSign");
return "";
 }
}
/**
 * Must be called before any other method, since they rely on the ba field that innerInitialize
 * sets.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Expects _tmap to hold a list under "vehicle", whose entries are maps with the socket field
 * names, plus optional "part" and "last" keys. An empty list writes nothing and opens no
 * transaction.
 */
public String  _insertsocketdata(anywheresoftware.b4a.objects.collections.Map _tmap) throws Exception{
anywheresoftware.b4a.objects.collections.List _tvehicles = null;
anywheresoftware.b4a.objects.collections.Map _v = null;
boolean _last = false;
int _part = 0;
anywheresoftware.b4a.objects.collections.Map _vehiclemap = null;
anywheresoftware.b4a.objects.collections.List _vehiclemaps = null;
int _i = 0;
_tvehicles = new anywheresoftware.b4a.objects.collections.List();
_v = new anywheresoftware.b4a.objects.collections.Map();
_last = anywheresoftware.b4a.keywords.Common.False;
_part = (int) (0);
_tvehicles.setObject((java.util.List)(_tmap.Get((Object)("vehicle"))));
if (_tvehicles.getSize()>0) { 
// The transaction covers the optional table wipe and the insert, so a part-1 message replaces the
// table contents in one unit of work.
_dbutils._starttransaction(getActivityBA(),_database._mysql,"CVehicles->InsertSocketData");
// data may arrive in parts; the first part clears the vehicle table
if (_tmap.ContainsKey((Object)("part"))) { 
_part = (int)(BA.ObjectToNumber(_tmap.Get((Object)("part"))));
_last = BA.ObjectToBoolean(_tmap.Get((Object)("last")));
// Only part 1 clears DBVehicle and resets the stored vehicles_part config value; later parts add
// rows. Without a "part" key nothing is deleted and _part stays 0.
if (_part==1) { 
_database._deletevehicletable(getActivityBA(),"1");
_config._setconfigvalue(getActivityBA(),"vehicles_part","");
 }
 }
_vehiclemap = new anywheresoftware.b4a.objects.collections.Map();
_vehiclemaps = new anywheresoftware.b4a.objects.collections.List();
_vehiclemaps.Initialize();
{
// Walks indexes 0 to size - 1 in steps of 1, e.g. three vehicles give indexes 0, 1 and 2.
final int step11 = 1;
final int limit11 = (int) (_tvehicles.getSize()-1);
_i = (int) (0) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11))  ) {
_v.setObject((java.util.Map)(_tvehicles.Get(_i)));
// Initialize gives _vehiclemap a fresh underlying map on each pass, so every object added to
// _vehiclemaps is a separate row rather than one map overwritten.
_vehiclemap.Initialize();
_vehiclemap.Put((Object)("device_id"),_v.Get((Object)("device_id")));
_vehiclemap.Put((Object)("vehicle_id"),_v.Get((Object)("vehicle_id")));
_vehiclemap.Put((Object)("vehicle_name"),_v.Get((Object)("vehicle_name")));
// vehicle_shortname is filled from vehicle_name, since the socket data carries only one name.
_vehiclemap.Put((Object)("vehicle_shortname"),_v.Get((Object)("vehicle_name")));
_vehiclemap.Put((Object)("is_trailer"),_v.Get((Object)("vehicle_is_trailer")));
_vehiclemap.Put((Object)("sign"),_v.Get((Object)("vehicle_sign")));
_vehiclemap.Put((Object)("vehicle_type_id"),_v.Get((Object)("vehicle_type")));
_vehiclemap.Put((Object)("fuel_volume"),_v.Get((Object)("fuel_volume")));
// Every row from socket data is stored with type 1.
_vehiclemap.Put((Object)("type"),(Object)(1));
_vehiclemaps.Add((Object)(_vehiclemap.getObject()));
 }
}
// All rows are inserted in one call, and the transaction is ended right after.
_dbutils._insertmaps(getActivityBA(),_database._mysql,"DBVehicle",_vehiclemaps,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
_dbutils._endtransaction(getActivityBA(),_database._mysql,"CVehicles->InsertSocketData");
// Logs the received part number and last flag, except in the MLM build configuration; a message
// without "part" is logged as part 0.
if (com.mo.mam.buildconfig._currentbuildconfiguration!=com.mo.mam.buildconfig._buildconfiguration.MLM) { 
_logger._logpartrequest(getActivityBA(),_part,"vehicles_part",_last);
 }
 }
return "";
}
public String  _setvehiclestopeddatetime(anywheresoftware.b4a.sql.SQL _mssql,String _datetime) throws Exception{
// REPLACE INTO is SQLite's insert-or-replace, so a row that clashes on a unique key is swapped for
// the new value instead of causing an error.
_mssql.ExecNonQuery2("REPLACE INTO DBConfig (name, value) VALUES ('STOP_VEHICLE_TS', ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_datetime}));
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
