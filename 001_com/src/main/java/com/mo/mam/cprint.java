/*
 * Keeps a local table of print jobs, DBPrintJobs, whose rows link a stop or order to a document
 * file, and hands those files to an external print app. setprintdata records a job, while
 * gettablecursor and getprintfilepath read jobs back. printdocument copies a file into the
 * provider's shared folder and starts an activity on that copy's URI. Deletion removes both copies
 * of a file, the one under file_path and the one in the shared folder, and the row-deleting
 * methods then drop the table entry. Callers must run initialize first, because it creates ba and
 * sets the table name that gettablecursor builds its query from.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cprint extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance to initialize loads the sub lookup table, and
     * later instances pass it to their BA.
     */
    private static HashMap<String, Method> htSubs;
	
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set to "DBPrintJobs" in class_globals, and only gettablecursor reads it; the other queries spell
 * the table name out, so renaming the table means changing both.
 */
public String _table_print_doc = "";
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
 * Builds this instance's BA only once, so a second call keeps the first context. It then runs
 * class_globals to set the field defaults, by reflection in shell mode and as an event otherwise.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
		ba = new BA(_ba, this, htSubs, "com.mo.mam.cprint");
        if (htSubs == null) {
			ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
	}
    if (BA.isShellModeRuntimeCheck(ba)) 
		   this.getClass().getMethod("_class_globals", com.mo.mam.cprint.class).invoke(this, new Object[] {null});
	else
        ba.raiseEvent2(null, true, "class_globals", false);
}
public String  _class_globals() throws Exception{
_table_print_doc = "DBPrintJobs";
return "";
}
/**
 * Removes every print job: for each row it deletes the shared-folder copy and the file at
 * file_path, each only if it exists, then clears the whole table in one statement.
 */
public String  _deletallprintdocentry() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// An empty filter selects all rows.
_c = _gettablecursor("");
// With zero rows the loop is skipped and only the DELETE runs.
if (_c.getRowCount()>0) {
{
final int step5 = 1;
final int limit5 = (int) ((_c.getRowCount()-1));
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_c.setPosition(_i);
if (anywheresoftware.b4a.keywords.Common.File.Exists(starter._provider._sharedfolder,_c.GetString("file_name"))) {
anywheresoftware.b4a.keywords.Common.File.Delete(starter._provider._sharedfolder,_c.GetString("file_name"));
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_c.GetString("file_path"),_c.GetString("file_name"))) {
anywheresoftware.b4a.keywords.Common.File.Delete(_c.GetString("file_path"),_c.GetString("file_name"));
 };
 }
};
 };
_database._mysql.ExecNonQuery("DELETE FROM DBPrintJobs");
return "";
}
/**
 * Files go first because deleteprintfilefromdevice looks up file_path from the row, so the row
 * must still exist at that point; it is removed only afterwards.
 */
public String  _deleteprintfilefromdb(String _filename) throws Exception{
_deleteprintfilefromdevice(_filename);
final String _sqry = "DELETE FROM DBPrintJobs"+" WHERE file_name = ?";
_database._mysql.ExecNonQuery2(_sqry,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_filename)}));
return "";
}
/**
 * Deletes the shared-folder copy of the file and the copy at the path stored for it, leaving the
 * DBPrintJobs row in place.
 */
public String  _deleteprintfilefromdevice(String _filename) throws Exception{
String _sqry = "";
String _filepath = "";
_sqry = "SELECT file_path FROM DBPrintJobs"+" WHERE file_name = ?";
_filepath = _database._mysql.ExecQuerySingleResult2(_sqry,new String[]{String.valueOf(_filename)});
if (anywheresoftware.b4a.keywords.Common.File.Exists(starter._provider._sharedfolder,_filename)) {
anywheresoftware.b4a.keywords.Common.File.Delete(starter._provider._sharedfolder,_filename);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_filepath,_filename)) {
anywheresoftware.b4a.keywords.Common.File.Delete(_filepath,_filename);
 };
return "";
}
/**
 * Returns the stored directory of a job's file, or an empty string when the query gives null, as
 * happens when no row has that file name.
 */
public String  _getprintfilepath(String _filename) throws Exception{
String _sqry = "";
String _filepath = "";
_sqry = "SELECT file_path FROM DBPrintJobs"+" WHERE file_name = ?";
_filepath = _database._mysql.ExecQuerySingleResult2(_sqry,new String[]{String.valueOf(_filename)});
return _filepath == null ? "" : _filepath;
}
/**
 * Returns a cursor on DBPrintJobs, optionally narrowed by a substring match.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _gettablecursor(String _filter) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _qry = "";
String[] _args = new String[0];
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
// A non-empty filter is wrapped in % on both sides and matched against stop_id or name, so "12"
// finds a stop_id of "A123" as well as any name containing 12.
if (_filter.length()>0) { 
_qry = "SELECT * FROM "+_table_print_doc+" WHERE stop_id LIKE ? OR name LIKE ?";
_args = new String[]{"%"+_filter+"%","%"+_filter+"%"};
 }else {
// With no filter, _args stays an empty array, which matches the query's zero placeholders.
_qry = "SELECT * FROM "+_table_print_doc;
 };
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_database._mysql.ExecQuery2(_qry,_args)));
return _c;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Opens a document in the configured print app. The file is copied from sfilepath into the
 * provider's shared folder under the same name, and the intent points at that copy's URI, with a
 * document type derived from the file extension.
 */
public String  _printdocument(String _sfilepath,String _sfilename) throws Exception{
com.mo.intent.settings.StartIntent _startintent = null;
anywheresoftware.b4a.objects.IntentWrapper _ordersum = null;
com.mo.mam.cdataprocess _mdatapro = null;
_mdatapro = new com.mo.mam.cdataprocess();
_startintent = new com.mo.intent.settings.StartIntent();
_ordersum = new anywheresoftware.b4a.objects.IntentWrapper();
// The copy must finish before the intent starts, because the print app is given the shared-folder
// URI, not the original path.
anywheresoftware.b4a.keywords.Common.File.Copy(_sfilepath,_sfilename,starter._provider._sharedfolder,_sfilename);
_mdatapro._initialize(ba);
// The target app comes from the PRINT_APP config value, which is empty when not set.
_startintent.initialize(ba,BA.ObjectToString(starter._provider._getfileuri(_sfilename)),_mdatapro._getdocktype(_mdatapro._getfileext(_sfilename)),com.mo.mam.config._getconfigvalue(getActivityBA(),"PRINT_APP",""));
_ordersum.setObject((android.content.Intent)(_startintent.GetIntent()));
// lets the print app read the shared file
_ordersum.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_ordersum.getObject()));
return "";
}
/**
 * Counts the print jobs; the count comes back as a string and goes through Double before the int
 * cast, so "3" becomes 3.0 and then 3.
 */
public int  _printdocumentcount() throws Exception{
String _svalue = "";
_svalue = _database._mysql.ExecQuerySingleResult("SELECT count(*) FROM DBPrintJobs");
return (int)(Double.parseDouble(_svalue));
}
/**
 * Stores one print job, renaming the incoming keys to column names: order_id goes to stop_id,
 * order_name to name and filename to file_name, while title keeps its name.
 */
public String  _setprintdata(anywheresoftware.b4a.objects.collections.Map _printdata) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mmap = null;
String[] _scoledesc = null;
_mmap = new anywheresoftware.b4a.objects.collections.Map();
// Names the six columns passed to insertmap; each one gets a value in the map below.
_scoledesc = new String[]{"stop_id","name","file_path","file_name","title","dt"};
_mmap.Initialize();
_mmap.Put((Object)("stop_id"),_printdata.Get((Object)("order_id")));
_mmap.Put((Object)("name"),_printdata.Get((Object)("order_name")));
// file_path is not taken from the input: every job records the app's internal directory plus
// /Files, which deleteprintfilefromdevice later uses to find the file.
_mmap.Put((Object)("file_path"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Files"));
_mmap.Put((Object)("file_name"),_printdata.Get((Object)("filename")));
_mmap.Put((Object)("title"),_printdata.Get((Object)("title")));
// dt holds the time of insertion, taken from datetimefunctions in its database format.
_mmap.Put((Object)("dt"),(Object)(_datetimefunctions._getactdatetimefordb(getActivityBA())));
_dbutils._insertmap(getActivityBA(),"DBPrintJobs",_scoledesc,_mmap,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Handles no sub itself: it only records the sender and reports SubNotFound for any name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
}
