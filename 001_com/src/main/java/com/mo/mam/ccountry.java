package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Reads country rows from the DBCountryMsM table through the shared Database.mysql connection.
 * Initialize must run before any query, because the table name is only assigned in class globals.
 */
public class ccountry extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the sub lookup table is built by reflection for the first instance
     * and reused afterwards.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created once per instance. A second Initialize call reuses it but
        // still reruns the class globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.ccountry");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which sets the table name. In shell mode it is called
        // by reflection, otherwise it is raised as an event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.mo.mam.ccountry.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public boolean _debugon = false;
/**
 * This is empty until _class_globals runs. Every query concatenates it as the table name, so a
 * query on an uninitialized instance names no table.
 */
public String _tablecountry = "";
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
 //BA.debugLineNum = 18;BA.debugLine="Private Const DEBUGON As Boolean = False";
_debugon = __c.False;
 //BA.debugLineNum = 19;BA.debugLine="Private Const TABLECOUNTRY As String = \"DBCountry";
_tablecountry = "DBCountryMsM";
 //BA.debugLineNum = 20;BA.debugLine="End Sub";
return "";
}
/**
 * Field is placed into the statement text, not bound as a parameter, so it must be a column name;
 * the shown callers pass only "iso", "iso3" and "name". The id is compared as a quoted string, so
 * c_id 5 becomes WHERE c_id = '5'. An id with no row gives "".
 */
public String  _getfieldforid(String _field,int _c_id) throws Exception{
 //BA.debugLineNum = 83;BA.debugLine="Private Sub GetFieldForId(Field As String, c_id As";
 //BA.debugLineNum = 84;BA.debugLine="Return Database.mysql.ExecQuerySingleResult(\"SELE";
String _value = database._mysql.ExecQuerySingleResult("SELECT "+_field+" FROM "+_tablecountry+" WHERE c_id = '"+BA.NumberToString(_c_id)+"'");
if (_value== null) return "";
return _value;
 //BA.debugLineNum = 85;BA.debugLine="End Sub";
}
/**
 * Returns one map per table row, keyed by column name (c_id, iso, iso3, name), with every value
 * read as a string. An empty table gives an empty, initialized list.
 */
public List  _getcountrylist() throws Exception{
List _countries = null;
anywheresoftware.b4a.objects.collections.Map _row = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
int _i = 0;
int _j = 0;
 //BA.debugLineNum = 24;BA.debugLine="Public Sub GetCountryList() As List";
 //BA.debugLineNum = 25;BA.debugLine="Dim countries As List";
_countries = new List();
 //BA.debugLineNum = 26;BA.debugLine="Dim Row As Map";
_row = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 27;BA.debugLine="Dim CR As Cursor";
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 29;BA.debugLine="countries.Initialize";
_countries.Initialize();
 //BA.debugLineNum = 30;BA.debugLine="Row.Initialize";
_row.Initialize();
 //BA.debugLineNum = 31;BA.debugLine="CR = Database.mysql.ExecQuery(\"SELECT \" & \"c_id,";
_cr.setObject((android.database.Cursor)(database._mysql.ExecQuery("SELECT "+"c_id, iso, iso3, name"+" FROM "+_tablecountry)));
 //BA.debugLineNum = 32;BA.debugLine="If CR.RowCount > 0 Then";
if (_cr.getRowCount()>0) { 
 //BA.debugLineNum = 33;BA.debugLine="For i = 0 To CR.RowCount - 1";
{
final int step6 = 1;
// The limit is computed once, and with a step of 1 only the ascending test applies, so a RowCount
// of 3 visits positions 0, 1 and 2.
final int limit6 = (int) (_cr.getRowCount()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
 //BA.debugLineNum = 34;BA.debugLine="CR.Position = i";
_cr.setPosition(_i);
 //BA.debugLineNum = 35;BA.debugLine="Row.Initialize";
_row.Initialize();
 //BA.debugLineNum = 36;BA.debugLine="For j = 0 To CR.ColumnCount - 1";
{
// Row was re-initialized just above, which gives it a new underlying map. Without that, every list
// entry would be the same map, holding the last row's values.
final int step9 = 1;
final int limit9 = (int) (_cr.getColumnCount()-1);
for (_j = (int) (0) ; (step9 > 0 && _j <= limit9) || (step9 < 0 && _j >= limit9); _j = ((int)(0 + _j + step9)) ) {
 //BA.debugLineNum = 37;BA.debugLine="Row.Put(CR.GetColumnName(j), CR.GetString2(j))";
_row.Put((Object)(_cr.GetColumnName(_j)),(Object)(_cr.GetString2(_j)));
 }
};
 //BA.debugLineNum = 39;BA.debugLine="countries.Add(Row.Object)";
_countries.Add(_row.getObject());
 }
};
 };
 //BA.debugLineNum = 42;BA.debugLine="Return countries";
return _countries;
 //BA.debugLineNum = 43;BA.debugLine="End Sub";
}
/**
 * Looks a country up by its iso code, with the code bound as a parameter. The single result is
 * parsed as a double and truncated, so "12" gives 12; a non-numeric result throws
 * NumberFormatException. A code with no row gives 0, which is no c_id, so GetNameForId gives "".
 */
public int  _getidforiso(String _iso) throws Exception{
 //BA.debugLineNum = 70;BA.debugLine="Public Sub GetIdForIso(iso As String) As Int";
 //BA.debugLineNum = 71;BA.debugLine="Return Database.mysql.ExecQuerySingleResult2(\"SEL";
String _cid = database._mysql.ExecQuerySingleResult2("SELECT c_id FROM "+_tablecountry+" WHERE iso = ?",new String[]{_iso});
if (_cid== null) return 0;
return (int)(Double.parseDouble(_cid));
 //BA.debugLineNum = 72;BA.debugLine="End Sub";
}
/**
 * The iso3, iso and name lookups all go through GetFieldForId with a fixed column name.
 */
public String  _getiso3forid(int _c_id) throws Exception{
 //BA.debugLineNum = 66;BA.debugLine="Public Sub GetIso3ForId(c_id As Int) As String";
 //BA.debugLineNum = 67;BA.debugLine="Return GetFieldForId(\"iso3\", c_id)";
return _getfieldforid("iso3",_c_id);
 //BA.debugLineNum = 68;BA.debugLine="End Sub";
}
public String  _getisoforid(int _c_id) throws Exception{
 //BA.debugLineNum = 62;BA.debugLine="Public Sub GetIsoForId(c_id As Int) As String";
 //BA.debugLineNum = 63;BA.debugLine="Return GetFieldForId(\"iso\", c_id)";
return _getfieldforid("iso",_c_id);
 //BA.debugLineNum = 64;BA.debugLine="End Sub";
}
public String  _getnameforid(int _c_id) throws Exception{
 //BA.debugLineNum = 74;BA.debugLine="Public Sub GetNameForId(c_id As Int) As String";
 //BA.debugLineNum = 75;BA.debugLine="Return GetFieldForId(\"name\", c_id)";
return _getfieldforid("name",_c_id);
 //BA.debugLineNum = 76;BA.debugLine="End Sub";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// This must come first, because it creates the BA context and assigns the table name used by every
// query.
innerInitialize(_ba);
 //BA.debugLineNum = 14;BA.debugLine="Public Sub Initialize()";
 //BA.debugLineNum = 16;BA.debugLine="End Sub";
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No sub is served by name through this delegate; the sender is recorded and the lookup always
// reports not found.
return BA.SubDelegator.SubNotFound;
}
}
