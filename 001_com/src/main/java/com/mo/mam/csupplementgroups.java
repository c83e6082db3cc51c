/*
 * Keeps a local SQL table of supplement groups in step with a map of server data, and looks up a
 * group id by its name. A caller first runs _initialize, which binds the framework BA object and
 * resets the field defaults through class_globals before it stores the given context.
 * _insertsupplementgroups then clears the table and writes one row for each entry of the map's
 * supplement_groups list. The two lookup methods query the same table by name. All SQL goes
 * through the shared _database._mysql connection and the _dbutils helpers, so those must be ready
 * before any call.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class csupplementgroups extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
         /**
          * Shared by every instance. It is filled from this class's methods the first time any
          * instance initializes, then handed to each later BA, so the method table is built only
          * once.
          */
         private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
        	private void innerInitialize(BA _ba) throws Exception {
            // Guards the whole setup, so a second _initialize call on the same object keeps its
            // existing BA instead of building a new one.
            if (ba == null) {
                ba = new BA(_ba, this, htSubs, "com.mo.mam.csupplementgroups");
                
                if (htSubs == null) {
                    ba.loadHtSubs(this.getClass());
                    htSubs = ba.htSubs;
                }
                
            }
            // Either branch ends with _class_globals running, which resets the fields to their
            // defaults. In shell mode the method is found and invoked by reflection; otherwise it
            // is raised as the class_globals event.
            if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", csupplementgroups.class).invoke(this, new Object[] {null});
            else
                ba.raiseEvent2(null, true, "class_globals", false);
        }

     /**
      * Records the sender for the framework, then reports SubNotFound for every sub name, so no
      * sub is dispatched directly through this method.
      */
     public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
			
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public boolean _debugon = false;
public String _context = "";
/**
 * Both table-name fields are set to the same name in _class_globals. Lookups read
 * _tabel_dbsupplementgroups, while deletes and inserts use _tablesupplementgroups, so changing
 * only one of them splits reads from writes.
 */
public String _tabel_dbsupplementgroups = "";
public String _tablesupplementgroups = "";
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
_debugon = false;
_context = "";
_tabel_dbsupplementgroups = "DBSupplementGroups";
_tablesupplementgroups = "DBSupplementGroups";
return "";
}
public String  _deletesupplementgroups() throws Exception{
// Hands the table name, an empty string and the debug flag to the shared delete helper; the insert
// path calls this before it writes new rows.
_dbutils._deletesimple(getActivityBA(),_tablesupplementgroups,"",_debugon);
return "";
}
public String  _getgroupidbyname(String _suppnamevar) throws Exception{
String _sqlquery = "";
String _resultstring = "";
// The name is bound as a parameter rather than concatenated into the SQL; only the table name is
// built into the query text.
_sqlquery = "SELECT id FROM "+_tabel_dbsupplementgroups+" WHERE name = ?";
_resultstring = _database._mysql.ExecQuerySingleResult2(_sqlquery, new String[] {BA.ObjectToString(_suppnamevar)});
// A lookup that yields null is turned into an empty string, so callers test for "" rather than
// null. For example, looking up a name that was never inserted returns "".
if (_resultstring== null) { 
_resultstring = "";
 };
return _resultstring;
}
/**
 * Runs the same query and null handling as _getgroupidbyname, so both return the same id for the
 * same name.
 */
public String  _getidbyname(String _suppnamevar) throws Exception{
String _sqlquery = "";
String _resultstring = "";
_sqlquery = "SELECT id FROM "+_tabel_dbsupplementgroups+" WHERE name = ?";
_resultstring = _database._mysql.ExecQuerySingleResult2(_sqlquery, new String[] {BA.ObjectToString(_suppnamevar)});
if (_resultstring== null) { 
_resultstring = "";
 };
return _resultstring;
}
public String  _initialize(BA ba,String _context) throws Exception{
// innerInitialize runs class_globals, which sets _context to an empty string, so the parameter
// must be stored after that call or it would be overwritten.
innerInitialize(ba);
this._context = _context;
return "";
}
public String  _insertsupplementgroups(anywheresoftware.b4a.objects.collections.Map _mapvar) throws Exception{
anywheresoftware.b4a.objects.collections.List _senddata = null;
anywheresoftware.b4a.objects.collections.Map _recentelement = null;
int _i = 0;
_senddata = new anywheresoftware.b4a.objects.collections.List();
_recentelement = new anywheresoftware.b4a.objects.collections.Map();
// If the map has no supplement_groups key, nothing is deleted or written and the existing rows
// stay.
if (_mapvar.ContainsKey((Object)("supplement_groups"))==anywheresoftware.b4a.keywords.Common.True) { 
_senddata.Initialize();
// The value is cast to java.util.List, so a value that is not a list throws ClassCastException
// before any row is touched.
_senddata.setObject((java.util.List)(_mapvar.Get((Object)("supplement_groups"))));
// An empty list also leaves the table untouched; the old rows are deleted only when at least one
// replacement exists.
if (_senddata.getSize()>0) { 
_deletesupplementgroups();
{
final int step10 = 1;
// The upper bound is inclusive and equals the size minus one. With three groups the size is 3, so
// the loop runs for i = 0, 1 and 2.
final int limit10 = (int) (_senddata.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
// One Map wrapper is reused across iterations. Each pass rewraps it around the current element,
// which must itself be a java.util.Map.
_recentelement.Initialize();
_recentelement.setObject((java.util.Map)(_senddata.Get(_i)));
// Each row is started and ended in its own transaction named InsertSupplementGroups, rather than
// one transaction around the whole loop. The id is passed as its raw object, while name, context
// and note are converted to strings.
_dbutils._starttransaction(getActivityBA(),_database._mysql,"InsertSupplementGroups");
// the "note" value is stored in the group_id column
_database._mysql.ExecNonQuery2("INSERT INTO "+_tablesupplementgroups+" (id, name, context, group_id) VALUES (?, ?, ?, ?)", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_recentelement.Get((Object)("id")), BA.ObjectToString(_recentelement.Get((Object)("name"))), BA.ObjectToString(_recentelement.Get((Object)("context"))), BA.ObjectToString(_recentelement.Get((Object)("note")))}));
_dbutils._endtransaction(getActivityBA(),_database._mysql,"InsertSupplementGroups");
 }
};
 };
 };
// Returns an empty string on every path, so the outcome shows only in the table's contents.
return "";
}
}
