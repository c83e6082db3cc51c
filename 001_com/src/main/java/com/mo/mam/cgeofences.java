/*
 * Keeps the DBGeofences table in the shared database in step with geofence data and reads it back
 * as maps. _insertgeofencefromsocket replaces the whole table: it empties it with _deletgeofences,
 * opens a transaction, inserts one 'fence' row per list entry that has an id, and raises
 * _gpsservice._fencechanged. _getfencemaprectangle and _getfencetypemap query the same table and
 * turn the cursor into an id-keyed map through _dbutils._cursortomap. They return an empty map
 * when there are no rows or on any exception. The methods dereference _database, _dbutils,
 * _debuger and _gpsservice, and they need _initialize to have run so that _table_geofences holds
 * the table name.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cgeofences extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.cgeofences");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Same path as in the other class modules: _class_globals runs either by reflection in
        // shell mode or as a raised event, and it is what fills _table_geofences.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", com.mo.mam.cgeofences.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
    public anywheresoftware.b4a.keywords.Common __c = null;
public boolean _debugon = false;
/**
 * Table name concatenated into every statement. It is empty until _class_globals sets it, so a
 * statement built before initialization would name no table.
 */
public String _table_geofences = "";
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
public String  _class_globals() throws Exception{
_debugon = __c.False;
_table_geofences = "DBGeofences";
return "";
}
public String  _deletgeofences() throws Exception{
String _mysql = "";
// Removes every row, including 'stop' rows, because no WHERE clause restricts it.
_mysql = "DELETE FROM "+_table_geofences;
_database._mysql.ExecNonQuery(_mysql);
return "";
}
public anywheresoftware.b4a.objects.collections.Map  _getfencemaprectangle(int _fenceid) throws Exception{
String _mysql = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _mycursor = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
String _activestopid = "";
_result = new anywheresoftware.b4a.objects.collections.Map();
// The active stop id selects which 'stop' row, if any, is returned together with the fences.
_activestopid = _database._getactivestopid(getActivityBA());
// A null id becomes "" so that null is never passed as a bind argument. With "", the stop branch
// matches only stop rows whose stop column is empty.
if (_activestopid== null) { 
_activestopid = "";};
// AND binds tighter than OR, so the row whose id equals _fenceid is returned even when its coord
// is empty or its type is neither 'fence' nor 'stop'. For example, _fenceid 5 with active stop
// "S1" yields every fence that has a coord, the S1 stop row if it has a coord, and row 5 in any
// case. ORDER BY type DESC puts 'stop' rows ahead of 'fence' rows.
_mysql = "SELECT * FROM "+_table_geofences+" WHERE coord <> '' "+"AND (type = 'fence' "+"OR (type = 'stop' AND stop = ?)) "+"OR id = "+BA.NumberToString(_fenceid)+" "+"ORDER BY type DESC";
_result.Initialize();
try {
_mycursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mycursor.setObject((android.database.Cursor)(_database._mysql.ExecQuery2(_mysql,new String[]{_activestopid})));
// With no rows, the map initialized above is returned empty.
if (_mycursor.getRowCount()>0) { 
// Keys come from the id column and values from the coord column of each row.
_result = _dbutils._cursortomap(getActivityBA(),_mycursor,"id","coord");
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
_debuger._loginfos(getActivityBA(),("GetFenceMapRectangle Catch: "+_table_geofences),"CGeofence","fence");
// Any failure in the query or the conversion is logged and answered with a fresh empty map, so the
// caller never sees the exception.
_result.Initialize();
 };
return _result;
}
public anywheresoftware.b4a.objects.collections.Map  _getfencetypemap() throws Exception{
String _mysql = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _mycursor = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
_result = new anywheresoftware.b4a.objects.collections.Map();
// Reads every row without the coord filter, so rows with an empty coord still get a type entry.
_mysql = "SELECT * FROM "+_table_geofences;
_result.Initialize();
try {
_mycursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mycursor.setObject((android.database.Cursor)(_database._mysql.ExecQuery(_mysql)));
if (_mycursor.getRowCount()>0) { 
// Maps each id to its type text, such as 'fence' or 'stop'.
_result = _dbutils._cursortomap(getActivityBA(),_mycursor,"id","type");
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
_debuger._loginfos(getActivityBA(),("GetFenceTypeMap Catch: "+_table_geofences),"CGeofence","fence");
// As in _getfencemaprectangle, a failure yields an empty map after it is logged.
_result.Initialize();
 };
return _result;
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _insertgeofencefromsocket(anywheresoftware.b4a.objects.collections.List _geofences) throws Exception{
anywheresoftware.b4a.objects.collections.Map _geofence = null;
int _i = 0;
_i = 0;
// The delete runs before _starttransaction, so it is not part of the transaction opened on the
// next line.
_deletgeofences();
_dbutils._starttransaction(getActivityBA(),_database._mysql,"CGeofences->InsertGeofenceFromSocket");
try {
_geofence = new anywheresoftware.b4a.objects.collections.Map();
// The flag is raised before any row is written, so it is set even for an empty list or when an
// insert fails.
_gpsservice._fencechanged = __c.True;
if (_geofences.getSize()>0) { 
{
final int step13 = 1;
// Because of the size check above, the limit here is at least 0, and the loop visits indexes 0 to
// size-1.
final int limit13 = (int) (_geofences.getSize()-1);
 for (_i = 0 ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13) ; _i = ((int)(0 + _i + step13))  ) {
// One Map wrapper is reused: Initialize resets it, and setObject then points it at the list
// element itself.
_geofence.Initialize();
_geofence.setObject((java.util.Map)(_geofences.Get(_i)));
// Entries whose id converts to an empty string are skipped. For example, ids "7", "" and "9"
// produce two rows.
if (BA.ObjectToString((_geofence.Get((Object)("id")))).length()>0) { 
// Positional VALUES: id, coord, poly and circle from the entry, then the literal type 'fence' and
// an empty last column. The table's column order must match this sequence.
_database._mysql.ExecNonQuery2("INSERT INTO "+_table_geofences+" VALUES (?, ?, ?, ?, 'fence', '')",__c.ArrayToList(new Object[]{_geofence.Get((Object)("id")),_geofence.Get((Object)("coord")),_geofence.Get((Object)("poly")),_geofence.Get((Object)("circle"))}));
 };
 }
};
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
// A failure stops the loop at that entry. The exception is logged, and execution continues to
// _endtransaction.
_debuger._debugcritical(getActivityBA(),"CGeofences","InsertGeofenceFromSocket");
 };
// Reached on both the normal path and the exception path, so the transaction opened above is
// closed either way.
_dbutils._endtransaction(getActivityBA(),_database._mysql,"CGeofences->InsertGeofenceFromSocket");
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports every sub name as not found, as the other class modules do.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
