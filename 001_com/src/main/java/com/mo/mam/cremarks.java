/*
 * Keeps a local list of remark reasons in the DBRemarks table and exposes it as an id-to-text map.
 * setremarksfromsocket replaces the whole table from the "remark" list in a data map, and
 * deletremarks clears it. getremarkmap reads every row into a map keyed by rm_id, and
 * getremarkscount returns the row count. Callers must run initialize first, because it creates ba
 * and sets the table name used by the delete, read and insert queries.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cremarks extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share the sub lookup table loaded by the first one to initialize.
     */
    private static HashMap<String, Method> htSubs;
	
public anywheresoftware.b4a.keywords.Common __c = null;
public boolean _debugon = false;
/**
 * Holds DBRemarks once class_globals runs; before that it is empty, so queries built from it would
 * name no table.
 */
public String _table_remarks = "";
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
 * Creates BA only on the first call, so a repeated initialize keeps the original context. It then
 * sets the field defaults through class_globals, by reflection in shell mode and as an event
 * otherwise.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
		ba = new BA(_ba, this, htSubs, "com.mo.mam.cremarks");
        if (htSubs == null) {
			ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
	}
    if (BA.isShellModeRuntimeCheck(ba)) 
		   this.getClass().getMethod("_class_globals", com.mo.mam.cremarks.class).invoke(this, new Object[] {null});
	else
        ba.raiseEvent2(null, true, "class_globals", false);
}
public String  _class_globals() throws Exception{
_debugon = anywheresoftware.b4a.keywords.Common.False;
_table_remarks = "DBRemarks";
return "";
}
/**
 * Removes every row of the remarks table; setremarksfromsocket calls it before inserting the new
 * list.
 */
public String  _deletremarks() throws Exception{
String _sqry = "";
_sqry = "DELETE FROM "+_table_remarks;
_database._mysql.ExecNonQuery(_sqry);
return "";
}
/**
 * Builds a map from rm_id to rm_text over all rows. An empty table yields an initialized but empty
 * map, and if two rows share an rm_id, the later one read overwrites the earlier.
 */
public anywheresoftware.b4a.objects.collections.Map  _getremarkmap() throws Exception{
anywheresoftware.b4a.objects.collections.Map _remmap = null;
String _sqry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
_remmap = new anywheresoftware.b4a.objects.collections.Map();
_sqry = "SELECT * FROM "+_table_remarks;
_remmap.Initialize();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_database._mysql.ExecQuery(_sqry)));
if (_c.getRowCount()>0) {
{
final int step4 = 1;
final int limit4 = (int) ((_c.getRowCount()-1));
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_c.setPosition(_i);
// Both key and value are read as strings, so callers must look up an id by its string form.
_remmap.Put((Object)(_c.GetString("rm_id")),(Object)(_c.GetString("rm_text")));
 }
};
 };
return _remmap;
}
/**
 * The count arrives as a string and is parsed through Double before the int cast, so "7" becomes
 * 7.0 and then 7.
 */
public int  _getremarkscount() throws Exception{
String _svalue = "";
_svalue = _database._mysql.ExecQuerySingleResult("SELECT count(*) FROM DBRemarks");
return (int)(Double.parseDouble(_svalue));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Replaces the stored remarks with the list under the data map's "remark" key; each element is a
 * map whose reason_id and value become one row.
 */
public String  _setremarksfromsocket(anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
anywheresoftware.b4a.objects.collections.List _remlist = null;
anywheresoftware.b4a.objects.collections.Map _mremark = null;
int _i = 0;
// Without a "remark" key the method returns at once and the existing rows stay untouched. Only a
// present key, even one holding an empty list, clears the table.
if (_data.ContainsKey((Object)("remark"))==anywheresoftware.b4a.keywords.Common.False) { 
return "";
 };
// The old rows are deleted before the transaction starts, so this delete is not part of the
// transaction block.
_deletremarks();
_dbutils._starttransaction(getActivityBA(),_database._mysql,"CRemarks->SetRemarksFromSocket");
try {
_remlist = new anywheresoftware.b4a.objects.collections.List();
// One map wrapper is reused for every element; setObject points it at the next element's map on
// each pass.
_mremark = new anywheresoftware.b4a.objects.collections.Map();
_remlist.setObject((java.util.List)(_data.Get((Object)("remark"))));
if (_remlist.getSize()>0) {
{
final int step15 = 1;
final int limit15 = (int) ((_remlist.getSize()-1));
_i = (int) (0) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
_mremark.setObject((java.util.Map)(_remlist.Get(_i)));
// VALUES (?, ?) fills columns by position, so reason_id goes to the table's first column and value
// to its second, while getremarkmap reads rm_id and rm_text by name.
_database._mysql.ExecNonQuery2("REPLACE INTO "+_table_remarks+" VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mremark.Get((Object)("reason_id")),_mremark.Get((Object)("value"))}));
 }
};
 };
 } 
       catch (Exception e) {
			// A failure inside the loop is stored on ba and reported through debugcritical rather
			// than thrown, so rows inserted before the failure remain in the open transaction.
			ba.setLastException(e);debuger._debugcritical(getActivityBA(),"CRemarks","SetRemarksFromSocket");
 };
// Reached after both the normal path and the catch block, so the transaction begun above is ended
// either way.
_dbutils._endtransaction(getActivityBA(),_database._mysql,"CRemarks->SetRemarksFromSocket");
return "";
}
/**
 * Dispatches nothing itself: it records the sender and reports SubNotFound for any sub name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
}
