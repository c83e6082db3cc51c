/*
 * Keeps a database table of data parts still to be loaded after login and hands them out one at a
 * time in id order. _buildlist fills the table with a traffic stats part at id 0 and one part per
 * configured data field. _getnextparttoload prunes parts the config switches off and returns the
 * lowest-id row. _removepart deletes a part by name. _getremainingpartscount watches for the table
 * becoming empty and then raises a signature-request flag, which _mustsendsignaturerequest reports
 * and _setsendsignaturerequestdone clears. The table name and flags are set by _class_globals,
 * which _initialize runs, so _initialize must come before any other method.
 */
package com.mo.mam;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;

public class cloginparts extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table, loaded on the first initialization only.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Builds the BA context only on the first call for this instance, and fills htSubs only while
	 * it is still null. It then sets the globals through class_globals, by reflection in shell
	 * mode or by raising the event otherwise.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.mo.mam.cloginparts");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			Method m = this.getClass().getMethod("_class_globals", cloginparts.class);
			m.invoke(this, new Object[] {null});
		}
		else
			ba.raiseEvent2(null, true, "class_globals", false);

	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Empty until _class_globals sets it to DBLoginParts, so every query here depends on _initialize
 * having run.
 */
public String _tableloginparts = "";
public boolean _loadingactualdata = false;
/**
 * Set when the part table is first found empty, cleared by _setsendsignaturerequestdone, and read
 * through _mustsendsignaturerequest.
 */
public boolean _dosendsignaturerequest = false;
/**
 * Latches true the first time no part remains, so the signature request is raised at most once
 * until _class_globals runs again.
 */
public boolean _loadingactualdatadone = false;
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

public cloginparts() {
}
/**
 * The id is spliced into the SQL text as given, and noconfig becomes 1 or 0. REPLACE overwrites a
 * row that clashes on a unique key instead of failing.
 */
public String  _addpart(String _aname,String _anid,boolean _anoconfig) throws Exception{
String _sql1str = "";
List _args = null;
// The part name is bound as a parameter
_sql1str = "REPLACE INTO "+_tableloginparts+" (id, name, noconfig) VALUES ("+_anid+", ?, "+BA.NumberToString(((_anoconfig) ? (1) : (0)))+")";
_args = new List();
_args.Initialize();
_args.Add((Object)(_aname));
_database._mysql.ExecNonQuery2(_sql1str,_args);
return "";
}
/**
 * Rebuilds the table from scratch: the empty where clause deletes all rows, then parts are added
 * in load order. Example: with three actual data fields the table ends with ids 0, 1, 2 and 3, and
 * only id 0 has noconfig 0.
 */
public String  _buildlist() throws Exception{
final int step3,limit3;
List _list1 = null;
int _i = 0;

_list1 = new List();
_list1 = _config._getactualdatafields(getActivityBA());
_dbutils._deletesimple(getActivityBA(),_tableloginparts,"",__c.False);
_addpart("trafficstats_part",BA.NumberToString(0),__c.False);
// Config parts get the ids 1..n after the traffic stats part
step3 = 1;
// With an empty field list the limit is -1 and the loop adds nothing, leaving only the traffic
// stats part.
limit3 = (int) (_list1.getSize()-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_addpart(BA.ObjectToString(_list1.Get(_i)),BA.NumberToString((_i+1)),__c.True);
 }
;
return "";
}
/**
 * Logs a request for the next pending part, if there is one. The second argument tells the logger
 * whether that part came from the config, meaning noconfig is 1.
 */
public String  _checkmissingpart() throws Exception{
Map _map1 = null;
_map1 = new Map();
_map1.Initialize();
_map1 = _getnextparttoload();
if (_map1.getSize()>0) { 
// GetString returns text, so a stored 1 arrives as "1"; the comparison with the number 1 covers
// other value types. Any other value, including 0, takes the false branch.
if (_map1.GetValueAt((int) (0)).equals((Object)(1)) || _map1.GetValueAt((int) (0)).equals((Object)("1"))) { 
_logger._logacrequest(getActivityBA(),BA.ObjectToString(_map1.GetKeyAt((int) (0))),__c.True);
 }else {
_logger._logacrequest(getActivityBA(),BA.ObjectToString(_map1.GetKeyAt((int) (0))),__c.False);
 };
 };
return "";
}
/**
 * Resets the table name and all flags; it runs during initialization.
 */
public String  _class_globals() throws Exception{
_tableloginparts = "DBLoginParts";
_loadingactualdata = __c.False;
_dosendsignaturerequest = __c.False;
_loadingactualdatadone = __c.False;
return "";
}
/**
 * Returns a map keyed by the next part's name with its noconfig text as value, or an empty map
 * when the table has no rows.
 */
public Map  _getnextparttoload() throws Exception{
Map _map1 = null;
SQL.CursorWrapper _cursorloadpart = null;
SQL.CursorWrapper _cursorloadpart1 = null;
String _sql1str = "";
int _i = 0;
// Parts switched off in the config ("0") are removed first
if ((_config._getconfigvalue(getActivityBA(),"stocklist","1")).equals(BA.NumberToString(0))) { 
_removepart("articles_part");
_removepart("itemtypes_part");
 };
// Only the exact value "0" removes parts. A missing stocklist setting defaults to "1" and a
// missing addresslist to "2", so both keep their parts.
if ((_config._getconfigvalue(getActivityBA(),"addresslist",BA.NumberToString(2))).equals(BA.NumberToString(0))) { 
_removepart("addresses_part");
_removepart("addressgroups_part");
 };
_cursorloadpart = new SQL.CursorWrapper();
_map1 = new Map();
_map1.Initialize();
// Lowest id first, so the traffic stats part at id 0 comes before every config part.
_sql1str = "SELECT name, noconfig FROM "+_tableloginparts+" ORDER BY id ASC LIMIT 1";
_cursorloadpart = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _database._mysql.ExecQuery(_sql1str));
if (_cursorloadpart.getRowCount()>0) { 
{
final int step25 = 1;
final int limit25 = (int) (_cursorloadpart.getRowCount()-1);
// LIMIT 1 allows at most one row, so the loop body runs once or not at all.
for (_i = (int) (0) ; (step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25); _i = ((int)(0 + _i + step25)) ) {
_cursorloadpart.setPosition(_i);
_map1.Put((Object)(_cursorloadpart.GetString("name")),(Object)(_cursorloadpart.GetString("noconfig")));
 }
};
 };
// The same query runs again; Put with the same name key overwrites the entry, so the map still
// holds at most one entry.
_sql1str = "SELECT name, noconfig FROM "+_tableloginparts+" ORDER BY id ASC LIMIT 1";
_cursorloadpart1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _database._mysql.ExecQuery(_sql1str));
if (_cursorloadpart1.getRowCount()>0) { 
{
final int step30 = 1;
final int limit30 = (int) (_cursorloadpart1.getRowCount()-1);
for (_i = (int) (0) ; (step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30); _i = ((int)(0 + _i + step30)) ) {
_cursorloadpart1.setPosition(_i);
_map1.Put((Object)(_cursorloadpart1.GetString("name")),(Object)(_cursorloadpart1.GetString("noconfig")));
 }
};
 };
return _map1;
}
/**
 * Returns 0 or 1, the size of the next-part map, not the number of rows left. The call also prunes
 * switched-off parts as a side effect of _getnextparttoload.
 */
public int  _getremainingpartscount() throws Exception{
Map _map1 = null;
_map1 = new Map();
_map1.Initialize();
_map1 = _getnextparttoload();
// The signature request is flagged once, when the last part is gone
if (_map1.getSize()==0 && _loadingactualdatadone==__c.False) { 
_loadingactualdatadone = __c.True;
_dosendsignaturerequest = __c.True;
 };
return _map1.getSize();
}
public String  _handlelastpart() throws Exception{
return "";
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
public boolean  _mustsendsignaturerequest() throws Exception{
return _dosendsignaturerequest;
}
/**
 * Deletes every row without touching the flags; the signature flag is raised only by a later
 * _getremainingpartscount call.
 */
public String  _removeallpart() throws Exception{
_dbutils._deletesimple(getActivityBA(),_tableloginparts,"",__c.False);
return "";
}
/**
 * A name with no matching row deletes nothing from the table. The name is also passed to the
 * config's own removal.
 */
public String  _removepart(String _aname) throws Exception{
// Single quotes in the name are doubled for the SQL literal
_dbutils._deletesimple(getActivityBA(),_tableloginparts,"WHERE name = '"+BA.ObjectToString(_aname).replace("'", "''")+"'",__c.False);
_config._removepart(getActivityBA(),_aname);
return "";
}
/**
 * Clears only the request flag; _loadingactualdatadone stays true, so the request is not raised
 * again.
 */
public String  _setsendsignaturerequestdone() throws Exception{
_dosendsignaturerequest = __c.False;
return "";
}

/**
 * Records the sender, then reports every sub name as not found, so no sub is dispatched through
 * this delegate.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
