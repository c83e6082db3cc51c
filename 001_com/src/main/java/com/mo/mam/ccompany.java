/*
 * Keeps a local copy of subcompany records in the DBSubcompany table, looks up a name by id and
 * can empty the table. _setsubcompanyfromsocket takes a Map that may carry a "subcompany" list. It
 * empties the table and then inserts one row per list entry inside a transaction that dbutils
 * opens and ends. If an insert or conversion fails, the exception is recorded and logged but not
 * rethrown, and the transaction end still runs. The static database._mysql connection carries
 * every query, and _initialize must run first so that the table name is set.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class ccompany extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share one sub lookup table; it is filled by reflection on the first
     * _initialize and reused by later instances.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built once per instance, but class_globals below runs on every _initialize
        // call and resets _table_subcompany.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.ccompany");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Shell mode invokes class_globals by reflection; otherwise it is raised as an event
        // through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.mo.mam.ccompany.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Table name used by the lookup and insert queries, assigned in _class_globals.
 */
public String _table_subcompany = "";
/**
 * References to the program's other modules, all starting as null.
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
_table_subcompany = "DBSubcompany";
return "";
}
/**
 * Uses the table name as a literal, not _table_subcompany, so changing the value set in
 * _class_globals would not change which table this empties. Each call removes every row.
 */
public String  _deletesubcompays() throws Exception{
com.mo.mam.database._mysql.ExecNonQuery("DELETE FROM DBSubcompany");
return "";
}
/**
 * ExecQuerySingleResult returns the first column of the first matching row, or null when none
 * matches. In that case this method returns an empty string, so callers cannot tell an unknown id
 * from a stored empty name.
 */
public String  _getsubcompanyname(String _id) throws Exception{
String _query = "";
String _name = "";
// single quotes are doubled so the value stays inside the SQL literal
_query = "SELECT name1 FROM "+_table_subcompany+" WHERE id = '"+String.valueOf(_id).replace("'","''")+"'";
_name = com.mo.mam.database._mysql.ExecQuerySingleResult(_query);
if (_name!= null) { 
return _name;}
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Precondition: _subs maps "subcompany" to a list of maps, each keyed like the columns below. If
 * the key is absent the method returns at once and leaves the existing rows untouched.
 */
public String  _setsubcompanyfromsocket(anywheresoftware.b4a.objects.collections.Map _subs) throws Exception{
anywheresoftware.b4a.objects.collections.List _companies = null;
anywheresoftware.b4a.objects.collections.Map _company = null;
int _i = 0;
if (_subs.ContainsKey((Object)("subcompany"))==anywheresoftware.b4a.keywords.Common.False) { 
return "";}
// The delete runs before the transaction opens, so it is outside the transaction's scope.
_deletesubcompays();
com.mo.mam.dbutils._starttransaction(getActivityBA(),com.mo.mam.database._mysql,"CSubCompany->SetSubcompanyFromSocket");
try {
_companies = new anywheresoftware.b4a.objects.collections.List();
_company = new anywheresoftware.b4a.objects.collections.Map();
// If the value under "subcompany" is not a java.util.List, this cast throws, which lands in the
// catch below.
_companies = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_subs.Get((Object)("subcompany"))));
// An empty list leaves the table empty after the delete above.
if (_companies.getSize()>0) { 
final int limit3 = (int) (_companies.getSize()-1);
for (_i = 0; _i <= limit3; _i++) {
// Each entry must be a java.util.Map; any other type throws and stops the loop, while the rows
// already inserted remain inside the open transaction.
_company = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_companies.Get(_i)));
// The values are positional: the 12 placeholders must match the table's column order exactly, with
// id, name1, street and so on through img. A key that is missing from an entry gives null from
// Map.Get, which is bound as NULL. Binding through ExecNonQuery2 means quotes in the values need
// no escaping.
com.mo.mam.database._mysql.ExecNonQuery2("INSERT INTO "+_table_subcompany+" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_company.Get((Object)("id")),_company.Get((Object)("name1")),_company.Get((Object)("street")),_company.Get((Object)("housenumber")),_company.Get((Object)("zip")),_company.Get((Object)("city")),_company.Get((Object)("country")),_company.Get((Object)("phone")),_company.Get((Object)("email")),_company.Get((Object)("default_value")),_company.Get((Object)("print")),_company.Get((Object)("img"))}));
}
}
} catch (Exception e) {
// Records the exception on the BA and logs a critical entry tagged with this class and method,
// then carries on as if the import had finished.
ba.setLastException(e);
com.mo.mam.debuger._debugcritical(getActivityBA(),"CSubCompany","SetSubcompanyFromSocket");
}
// Runs after both success and failure, because the catch above swallows the exception; every start
// call therefore gets a matching end call.
com.mo.mam.dbutils._endtransaction(getActivityBA(),com.mo.mam.database._mysql,"CSubCompany->SetSubcompanyFromSocket");
return "";
}
/**
 * Sets the sender holder and reports every sub as not found, so this delegator never runs a sub
 * itself.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
