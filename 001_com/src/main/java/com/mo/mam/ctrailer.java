/*
 * Keeps the DBActiveTrailer table holding the trailer currently coupled to the vehicle.
 * _addactivetrailer first empties the table through _clearactivetrailer, then looks the given id
 * up in DBVehicle and inserts one row, and may record the change through the logger module. Every
 * SQL call goes through the connection held by the database module. _initialize has to run before
 * anything else, because it creates the BA object that this class and the logger call depend on.
 */
package com.mo.mam;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Each instance gets its own BA context; the reflected table of subs is built once and shared by
 * all instances through htSubs.
 */
public class ctrailer extends  B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is filled by the first instance that initializes and reused by every later one
     * without another reflection pass.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call creates the BA; if _initialize is called again on the same instance,
        // the existing context is kept and only the class_globals step runs again.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.ctrailer");
            // The first instance of the class scans its own methods with loadHtSubs; later
            // instances pass the cached map to their BA constructor instead.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Both branches end up running _class_globals, which does nothing here: shell mode calls
        // it by reflection, and normal mode raises it as an event.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", com.mo.mam.ctrailer.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * One field per module of the app. The methods below use only _database, for the shared SQL
  * connection, and _logger, for the trailer history.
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
 * Replaces the active trailer with the one named and always returns "". There are three cases. If
 * vehicle_id "T12" is found in DBVehicle, its sign, id and type are copied into one row. If "X9"
 * is not found, the row becomes ('', "X9", ''), so an unknown trailer is still recorded by id. If
 * the name is empty, no row is inserted, which leaves the table empty. When addHistory is true,
 * each case calls logger.LogActiveTrailer, and the empty case logs "".
 */
public String  _addactivetrailer(String _name,boolean _addhistory) throws Exception{
// The lookup query is parameterized, so the name is bound as a value rather than spliced into the
// SQL. Only position 0 is read, so if several DBVehicle rows share the id, only the first one
// returned is used.
anywheresoftware.b4a.sql.SQL.CursorWrapper _cptr = null;
// This variable holds one of two INSERT statements. The unknown-vehicle statement has '' literals
// in place of the sign and type placeholders, so it takes one bound value instead of three.
String _sql = "";
 //BA.debugLineNum = 51;BA.debugLine="Sub AddActiveTrailer(name As String,addHistory As";
 //BA.debugLineNum = 52;BA.debugLine="ClearActiveTrailer";
_clearactivetrailer();
 //BA.debugLineNum = 54;BA.debugLine="Dim cPtr As Cursor";
_cptr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 55;BA.debugLine="cPtr = mysql.ExecQuery2(\"SELECT * FROM DBVehicle";
_cptr = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_database._mysql.ExecQuery2("SELECT * FROM DBVehicle WHERE vehicle_id = ?", new String[]{_name}))));
 //BA.debugLineNum = 56;BA.debugLine="If cPtr.RowCount > 0 Then";
if (_cptr.getRowCount()>0) { 
 //BA.debugLineNum = 57;BA.debugLine="cPtr.Position = 0";
_cptr.setPosition((int) (0));
 //BA.debugLineNum = 59;BA.debugLine="Dim sql As String = \"INSERT INTO DBActiveTrai";
_sql = "INSERT INTO DBActiveTrailer (vehicle_sign , vehicle_id, vehicle_type_id) VALUES (?,?,?)";
 //BA.debugLineNum = 61;BA.debugLine="mysql.ExecNonQuery2(sql, ...)";
_database._mysql.ExecNonQuery2(_sql, Common.ArrayToList(new Object[]{_cptr.GetString("sign"), _cptr.GetString("vehicle_id"), _cptr.GetString("vehicle_type_id")}));
 //BA.debugLineNum = 63;BA.debugLine="If addHistory Then";
if (_addhistory) { 
 //BA.debugLineNum = 64;BA.debugLine="logger.LogActiveTrailer(Me, name)";
_logger._logactivetrailer(getActivityBA(),_name);
 };
 }else if(_name.length()>0) { 
 //BA.debugLineNum = 67;BA.debugLine="Dim sql As String = \"INSERT INTO DBActiveTrail";
_sql = "INSERT INTO DBActiveTrailer (vehicle_sign , vehicle_id, vehicle_type_id) VALUES ('',?,'')";
 //BA.debugLineNum = 69;BA.debugLine="mysql.ExecNonQuery2(sql, ...)";
_database._mysql.ExecNonQuery2(_sql, Common.ArrayToList(new Object[]{_name}));
 //BA.debugLineNum = 70;BA.debugLine="If addHistory Then";
if (_addhistory) { 
 //BA.debugLineNum = 71;BA.debugLine="logger.LogActiveTrailer(Me, name)";
_logger._logactivetrailer(getActivityBA(),_name);
 };
 }else {
 //BA.debugLineNum = 73;BA.debugLine="If addHistory Then";
if (_addhistory) { 
 //BA.debugLineNum = 74;BA.debugLine="logger.LogActiveTrailer(Me, \"\")";
_logger._logactivetrailer(getActivityBA(),"");
 };
 };
 //BA.debugLineNum = 78;BA.debugLine="Return \"\"";
return "";
}
/**
 * Empty. It still has to exist, because innerInitialize invokes it by name, either by reflection
 * or through the class_globals event.
 */
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 2;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 4;BA.debugLine="End Sub";
return "";
}
/**
 * Deletes every row. It is called before each insert in _addactivetrailer, so after that method
 * the table holds at most the single row it wrote. Calling it alone leaves no trailer active, and
 * it does not log a history entry.
 */
public String  _clearactivetrailer() throws Exception{
 //BA.debugLineNum = 41;BA.debugLine="Sub ClearActiveTrailer";
 //BA.debugLineNum = 42;BA.debugLine="mysql.ExecNonQuery(\"DELETE FROM DBActiveTrailer\"";
_database._mysql.ExecNonQuery("DELETE FROM DBActiveTrailer");
 //BA.debugLineNum = 43;BA.debugLine="End Sub";
return "";
}
/**
 * Must be called before any other method. It sets up ba, which getActivityBA relies on when
 * _addactivetrailer passes a context to the logger.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 9;BA.debugLine="Sub Initialize";
 //BA.debugLineNum = 11;BA.debugLine="End Sub";
return "";
}
/**
 * Dynamic calls by name arrive here. The sender is stored, and SubNotFound is returned for every
 * sub name, so nothing is dispatched directly from this method.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stored so that the called sub can see which object raised the call.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
