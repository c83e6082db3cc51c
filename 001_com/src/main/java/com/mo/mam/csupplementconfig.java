/*
 * Stores and reads name/value configuration rows for one supplement of one stop in the
 * DBStopSuplementConfig table, using the shared SQL connection held in database._mysql. The read
 * path runs a parameterized SELECT and copies each row into a Map of name to value. The write path
 * walks a Map by index and issues one REPLACE per entry. Initialization builds the BA context once
 * per instance, shares the sub lookup table across instances, and then runs class_globals.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class csupplementconfig extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table; the first instance to initialize fills it
     * and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Guards against building a second BA when initialize is called again on the same
        // instance, so the existing context and its event wiring are kept.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.csupplementconfig");
        // Only the first initialization in the process scans this class's subs; after that the
        // static table is already set and is passed straight to the BA constructor above.
        if (htSubs == null) {
			ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
        }
        // In shell mode class_globals is called directly by reflection with a null argument;
        // otherwise it is raised as a BA event, so both paths end in the same global setup.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.mo.mam.csupplementconfig.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Each module reference below starts as null, and none of the methods in this class assigns or
  * reads them.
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
 * There are no globals to set, so this only returns an empty string to satisfy the initialization
 * call.
 */
public String  _class_globals() throws Exception{
return "";
}
/**
 * Returns an initialized Map even when nothing matches, so callers get an empty map rather than
 * null for an unknown stop or supplement.
 */
public anywheresoftware.b4a.objects.collections.Map  _getconfigmapforsupplement(String _stopid,int _supplementid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _confmap = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _qry = "";
int _i = 0;
_confmap = new anywheresoftware.b4a.objects.collections.Map();
_confmap.Initialize();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
_qry = "SELECT name, value FROM DBStopSuplementConfig WHERE stop_id = ? AND supplement_id = ?";
// Both parameters are bound as strings, so a supplement id of 7 is sent as "7" and matched against
// supplement_id under SQLite's type rules.
_cur.setObject((android.database.Cursor)(database._mysql.ExecQuery2(_qry, new String[] {_stopid, BA.NumberToString(_supplementid)})));
if (_cur.getRowCount()>0) { 
{
final int step = 1;
// The loop runs over positions 0 to rowCount-1 inclusive; with 3 rows the limit is 2 and positions
// 0, 1 and 2 are read.
final int limit = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
// The cursor must be moved to each row before GetString, because the column reads use the current
// position.
_cur.setPosition(_i);
// If two rows share a name, Put keeps the value from the later row, so rows (color, red) then
// (color, blue) give color=blue.
_confmap.Put((Object)(_cur.GetString("name")),(Object)(_cur.GetString("value")));
 }
};
 };
// The cursor is not closed before this method returns.
return _confmap;
}
/**
 * Must run before the instance uses its BA context, since it is what creates ba and loads the sub
 * table.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Writes each entry of the options map as a separate statement, with no enclosing transaction in
 * this method.
 */
public String  _insertsupplementoptions(String _stopid,int _supplementid,anywheresoftware.b4a.objects.collections.Map _options) throws Exception{
int _i = 0;
String _qry = "";
{
final int step = 1;
// An empty map gives a limit of -1, so the loop body never runs and nothing is written.
final int limit = (int) (_options.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_qry = "";
// SQLite's REPLACE deletes any existing row that conflicts on a unique or primary key and inserts
// the new one, so whether a repeated name overwrites its old value depends on the table's keys.
_qry = "REPLACE INTO DBStopSuplementConfig (stop_id, supplement_id, name, value) VALUES (?, ?, ?, ?)";
// Keys and values are read by index and turned into strings, so a value stored as 12 is read back
// as "12" by the SELECT above.
database._mysql.ExecNonQuery2(_qry, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_stopid, _supplementid, BA.ObjectToString(_options.GetKeyAt(_i)), BA.ObjectToString(_options.GetValueAt(_i))}));
 }
};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded before returning, and every sub name is answered with SubNotFound, so no
// sub is dispatched through this delegator.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
