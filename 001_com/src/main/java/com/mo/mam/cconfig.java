/*
 * Applies a configuration map received over the socket to the app's modules and local database,
 * all inside one database transaction. _initialize must run first, because it builds the BA
 * context that every later call passes on. _insertitemsfromsocket walks the map's key/value pairs
 * in order. It first handles known keys: it sets flags on main, copies values into config,
 * activates a trailer, or rebuilds the module tables and starts module-specific loads. It then
 * stores the pair itself through _database._setconfiguration. Stock and address list values read
 * before the loop decide whether stored items or addresses are cleared and parts requested again.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * B4A class module; its state lives in the BA object created on first initialisation.
 */
public class cconfig extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Set to false by _class_globals; nothing else shown reads or writes it.
	 */
	public boolean _debugon = false;
	public anywheresoftware.b4a.objects.ConcreteViewWrapper _dummyview = null;
/**
 * Module references that _insertitemsfromsocket goes through (_main, _config, _database,
 * _buildconfig, _logger, _filedownloadservice, _dbutils); none is assigned in this class.
 */
public main _main = null;
public actaddposition _actaddposition = null;
public actaddressdetails _actaddressdetails = null;
public actaddresslist _actaddresslist = null;
public actavailableordersfilter _actavailableordersfilter = null;
public actavailablestopdetailglomb _actavailablestopdetailglomb = null;
public actavailablestopposdetails _actavailablestopposdetails = null;
public actavailablestops _actavailablestops = null;
public actavailablestopsglomb _actavailablestopsglomb = null;
public actcash _actcash = null;
public actchangetrailer _actchangetrailer = null;
public actdebuginfos _actdebuginfos = null;
public actdeliverscan _actdeliverscan = null;
public acteco _acteco = null;
public actequipmentadd _actequipmentadd = null;
public actequipmentlist _actequipmentlist = null;
public actequipmentswap _actequipmentswap = null;
public actfinishmultistopselect _actfinishmultistopselect = null;
public actfolderlist _actfolderlist = null;
public actfuel _actfuel = null;
public actinfo _actinfo = null;
public actinput _actinput = null;
public actinspectionanswers _actinspectionanswers = null;
public actinspectionlist _actinspectionlist = null;
public actinspectionselectview _actinspectionselectview = null;
public actinspectionsig _actinspectionsig = null;
public actlicence _actlicence = null;
public actlicenceinfo _actlicenceinfo = null;
public actlocationmap _actlocationmap = null;
public actmailattachments _actmailattachments = null;
public actmessage _actmessage = null;
public actmocamera _actmocamera = null;
public actmoimagelist _actmoimagelist = null;
public actmoimageview _actmoimageview = null;
public actnve _actnve = null;
public actnveadd _actnveadd = null;
public actpaymentinfos _actpaymentinfos = null;
public actphonebook _actphonebook = null;
public actpickupscan _actpickupscan = null;
public actpositiondetails _actpositiondetails = null;
public actprintdocview _actprintdocview = null;
public actremarks _actremarks = null;
public actselecttextblock _actselecttextblock = null;
public actselectuser _actselectuser = null;
public actsignature _actsignature = null;
public actstophistory _actstophistory = null;
public actstophistorydetail _actstophistorydetail = null;
public actstopoverview _actstopoverview = null;
public actstoptimes _actstoptimes = null;
public actsupplements _actsupplements = null;
public actswapchoice _actswapchoice = null;
public actvehiclelocationlist _actvehiclelocationlist = null;
public animation _animation = null;
public autostartservice _autostartservice = null;
public backgroundservice _backgroundservice = null;
public benchmark _benchmark = null;
public buildconfig _buildconfig = null;
public calllistener _calllistener = null;
public config _config = null;
public connect _connect = null;
public database _database = null;
public datetimefunctions _datetimefunctions = null;
public dateutils _dateutils = null;
public dbutils _dbutils = null;
public debuger _debuger = null;
public deletefromlogservice _deletefromlogservice = null;
public dialog _dialog = null;
public downloadequipmenticonsservice _downloadequipmenticonsservice = null;
public downloadservice2 _downloadservice2 = null;
public driverstatus _driverstatus = null;
public editstop _editstop = null;
public filedownloadservice _filedownloadservice = null;
public gpsservice _gpsservice = null;
public guimethods _guimethods = null;
public identification _identification = null;
public imagefiledownload _imagefiledownload = null;
public inspectionservice _inspectionservice = null;
public logger _logger = null;
public mailparser _mailparser = null;
public media _media = null;
public messages _messages = null;
public messageservice _messageservice = null;
public mmodul _mmodul = null;
public multipartpost _multipartpost = null;
public navigation _navigation = null;
public newmessage _newmessage = null;
public phonemethods _phonemethods = null;
public phoneservice _phoneservice = null;
public sbluetoothcardreader _sbluetoothcardreader = null;
public scalehelper _scalehelper = null;
public servicebroadcast _servicebroadcast = null;
public servicefilldata _servicefilldata = null;
public servicenotify _servicenotify = null;
public serviceshowkeyboard _serviceshowkeyboard = null;
public shortmessagelist _shortmessagelist = null;
public signaturecapture _signaturecapture = null;
public socketservice _socketservice = null;
public ssygicservice _ssygicservice = null;
public starter _starter = null;
public statemanager _statemanager = null;
public stop _stop = null;
public stops _stops = null;
public sysnotification _sysnotification = null;
public systeminfo _systeminfo = null;
public uploadfileservice _uploadfileservice = null;
public utils _utils = null;
public vehiclelist _vehiclelist = null;
public httputils2service _httputils2service = null;
/**
 * Creates the BA only on the first call for this instance, so repeated initialisation keeps the
 * same context. htSubs is static, so the sub table is loaded once and shared by every later
 * instance.
 */
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.mo.mam.cconfig");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode the globals are set up through reflection; otherwise the class_globals event is
// raised through the BA.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", com.mo.mam.cconfig.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Resets the globals to their start values; like every sub here it returns an empty string.
 */
public String  _class_globals() throws Exception{
_debugon = anywheresoftware.b4a.keywords.Common.False;
_dummyview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
return "";
}
/**
 * Must be called before _insertitemsfromsocket, which passes ba to nearly every call it makes.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Keys not listed in the switch skip straight to the generic storage step. Listed keys go through
 * both steps, so for example client_cam_use_system_app ends up stored as cfg_cam_use_camera_intent
 * and also under its own name.
 */
public String  _insertitemsfromsocket(anywheresoftware.b4a.objects.collections.Map _socketitems) throws Exception{
anywheresoftware.b4a.objects.collections.List _modules = null;
anywheresoftware.b4a.objects.collections.Map _currentmodul = null;
anywheresoftware.b4a.objects.collections.List _options = null;
anywheresoftware.b4a.objects.collections.Map _currentsetting = null;
cequipment _mequipment = null;
cinspection _minspection = null;
anywheresoftware.b4a.objects.collections.List _inspectionlist = null;
anywheresoftware.b4a.objects.collections.Map _tempmap = null;
ctrailer _mtrailer = null;
citems _mitems = null;
caddress _maddresses = null;
long _lastsepacheck = 0L;
int _i = 0;
int _j = 0;
int _l = 0;
String _oldstocks = "";
int _k = 0;
String _oldaddresses = "";
double _oldaddressgroups = 0;
_modules = new anywheresoftware.b4a.objects.collections.List();
_currentmodul = new anywheresoftware.b4a.objects.collections.Map();
// Created once per call so that the IsInitialized checks below initialise each helper at most
// once, even if the module list repeats an id.
_mequipment = new cequipment();
_minspection = new cinspection();
_inspectionlist = new anywheresoftware.b4a.objects.collections.List();
_tempmap = new anywheresoftware.b4a.objects.collections.Map();
// All writes that follow happen inside this transaction; the finally block ends it even when a
// step throws, and the exception still propagates because there is no catch.
_dbutils._starttransaction(ba,_database._mysql,"CConfig->InsertItemsFromSocket");
try {
// previous values, used to detect changes of the stock and address lists
_oldstocks = _config._getconfigvalue(ba,"stocklist","1");
// The default is built as "2": Double.parseDouble gives 2.0, the int cast gives 2 and
// NumberToString gives "2".
_oldaddresses = _config._getconfigvalue(ba,"addresslist",BA.NumberToString((int) (Double.parseDouble("2"))));
{
final int step18 = 1;
// An empty map gives a limit of -1, so the loop body never runs and only the transaction begin and
// end take place.
final int limit18 = (int) (_socketitems.getSize()-1);
for (_i = (int) (0); (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18); _i = ((int)(0 + _i + step18)) ) {
// switchObjectToInt returns the position of the matching key in this list, from 0 to 16, or falls
// to the default case.
switch (BA.switchObjectToInt(_socketitems.GetKeyAt(_i),"msg_allowed","order_allowed","head_view","client_order_show_ending_notes_on_completion","client_nve_finish_all_count","client_order_photoplus_depends_on_vtl_listvalue","client_cam_use_system_app","client_cam_image_compression_quality","order_complete_not_ignore_mandatory_ordersupplement","order_complete_not_ignore_mandatory_photos","order_complete_select_all","orderlist_hide_tournumber","real_vehicle_id","real_user_id","last_dtco_date","last_trailer","modules")) {
case 0: {
_main._messageallowed = (int) (BA.ObjectToNumber(_socketitems.GetValueAt(_i)));
 break; }
case 1: {
_main._stopsallowed = (int) (BA.ObjectToNumber(_socketitems.GetValueAt(_i)));
 break; }
case 2: {
// The value of head_view is not read; the key only makes main run Fillinfocenter.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"Fillinfocenter");
 break; }
case 3: {
_config._setconfigvalue(ba,"cfg_show_ending_note",BA.ObjectToString(_socketitems.GetValueAt(_i)));
 break; }
case 4: {
_config._setconfigvalue(ba,"cfg_nve_finish_all_count",BA.ObjectToString(_socketitems.GetValueAt(_i)));
 break; }
case 5: {
_config._setconfigvalue(ba,"cfg_photoplus_depends_on_vtl",BA.ObjectToString(_socketitems.GetValueAt(_i)));
 break; }
case 6: {
_config._setconfigvalue(ba,"cfg_cam_use_camera_intent",BA.ObjectToString(_socketitems.GetValueAt(_i)));
 break; }
case 7: {
_config._setconfigvalue(ba,"cfg_cam_compression_quality",BA.ObjectToString(_socketitems.GetValueAt(_i)));
 break; }
case 8: {
_config._setconfigvalue(ba,"cfg_order_complete_not_ignore_mandatory_ordersupplement",BA.ObjectToString(_socketitems.GetValueAt(_i)));
 break; }
case 9: {
_config._setconfigvalue(ba,"cfg_order_complete_not_ignore_mandatory_photos",BA.ObjectToString(_socketitems.GetValueAt(_i)));
 break; }
case 10: {
_config._setconfigvalue(ba,"cfg_order_complete_select_all",BA.ObjectToString(_socketitems.GetValueAt(_i)));
 break; }
case 11: {
_config._setconfigvalue(ba,"orderlist_hide_tournumber",BA.ObjectToString(_socketitems.GetValueAt(_i)));
 break; }
case 12: {
// The server's real vehicle and user ids are kept under the shorter config keys vehicle and user.
_config._setconfigvalue(ba,"vehicle",BA.ObjectToString(_socketitems.GetValueAt(_i)));
 break; }
case 13: {
_config._setconfigvalue(ba,"user",BA.ObjectToString(_socketitems.GetValueAt(_i)));
 break; }
case 14: {
_config._setconfigvalue(ba,"last_dtco_date",BA.ObjectToString(_socketitems.GetValueAt(_i)));
 break; }
case 15: {
// A new trailer helper is made for each last_trailer key and passes the value with False to
// _addactivetrailer.
_mtrailer = new ctrailer();
_mtrailer._initialize(ba);
_mtrailer._addactivetrailer(BA.ObjectToString(_socketitems.GetValueAt(_i)),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 16: {
// Stored modules are removed first so the received list replaces them entirely. An empty list
// therefore leaves no modules stored.
_database._deletemodules(ba);
// The value is cast to java.util.List, so a non-list value throws ClassCastException, and the
// transaction is still ended by the finally block.
_modules = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_socketitems.GetValueAt(_i)));
if (_modules.getSize()>0) { 
{
final int step64 = 1;
final int limit64 = (int) (_modules.getSize()-1);
for (_j = (int) (0); (step64 > 0 && _j <= limit64) || (step64 < 0 && _j >= limit64); _j = ((int)(0 + _j + step64)) ) {
_currentmodul = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_modules.Get(_j)));
// module ids: 16 = equipment, 14 = inspections, 7 = bank code file
switch (BA.switchObjectToInt(_currentmodul.Get((Object)("id")),"16","14","7")) {
case 0: {
if (_mequipment.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_mequipment._initialize(ba);
 };
// The equipment list is fetched only when its table holds no rows, so a filled table is not
// reloaded on later configuration pushes.
if (_mequipment._getdbcount(_database._mysql)==0) { 
_mequipment._getequipmentlist(_database._mysql);
 };
 break; }
case 1: {
if (_minspection.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_minspection._initialize(ba);
 };
// Same rule for inspections: the list is loaded only into an empty table.
if (_minspection._getdbcount(_database._mysql)==0) { 
_minspection._getinpectionlist(_database._mysql);
 };
 break; }
case 2: {
// The service fields are set before StartService so the started service can read them. This branch
// does not write lastSepaCheck; only the periodic branch below records a timestamp.
if (_database._getinstitutecount(ba)==0) { 
_filedownloadservice._context = "blz";
_filedownloadservice._url = "https://files.example/scripts/get_blz_file.php?v=3";
_filedownloadservice._destinationpath = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Files";
_filedownloadservice._filename = "blz.txt";
anywheresoftware.b4a.keywords.Common.StartService(ba,(Object)(_filedownloadservice.getObject()));
 }else {
// A missing value defaults to 0, so the first check on a device with institutes always triggers a
// download.
_lastsepacheck = (long) (Double.parseDouble(_config._getconfigvalue(ba,"lastSepaCheck",BA.NumberToString(0))));
// download the file again once 30 days have passed since the last check
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()>=_lastsepacheck+2592000000l) { 
_filedownloadservice._context = "blz";
_filedownloadservice._url = "https://files.example/scripts/get_blz_file.php?v=3";
_filedownloadservice._destinationpath = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Files";
_filedownloadservice._filename = "blz.txt";
anywheresoftware.b4a.keywords.Common.StartService(ba,(Object)(_filedownloadservice.getObject()));
// The timestamp is saved as soon as the service is started, not when the download finishes.
_config._setconfigvalue(ba,"lastSepaCheck",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
 };
 break; }
}
;
// Every module gets a row holding its id and an empty string, whatever the switch above matched,
// including ids it does not know.
_database._mysql.ExecNonQuery2("INSERT INTO DBModul VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_currentmodul.Get((Object)("id")),""}));
_options = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_currentmodul.Get((Object)("options"))));
if (_currentmodul.Get((Object)("options"))!= null && _options.getSize()>0) { 
{
final int step83 = 1;
final int limit83 = (int) (_options.getSize()-1);
for (_k = (int) (0); (step83 > 0 && _k <= limit83) || (step83 < 0 && _k >= limit83); _k = ((int)(0 + _k + step83)) ) {
_currentsetting = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_options.Get(_k)));
// Each option row stores the module id, the option's position k (0, 1, 2 …) so order is kept, and
// its name and value.
_database._mysql.ExecNonQuery2("INSERT INTO DBModulSettings  VALUES (?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_currentmodul.Get((Object)("id")),_k,_currentsetting.Get((Object)("name")),_currentsetting.Get((Object)("value"))}));
 }
};
 };
 }
};
 };
 break; }
default: {
 break; }
}
;
// In the MLM build every pair, including user, is stored as received. Other builds store user as
// separate entries and also switch servers and refresh lists.
if (_buildconfig._currentbuildconfiguration==_buildconfig._buildconfiguration.MLM) { 
_database._setconfiguration(ba,BA.ObjectToString(_socketitems.GetKeyAt(_i)),BA.ObjectToString(_socketitems.GetValueAt(_i)));
 }else {
if ((_socketitems.GetKeyAt(_i)).equals("user")==anywheresoftware.b4a.keywords.Common.False) { 
_database._setconfiguration(ba,BA.ObjectToString(_socketitems.GetKeyAt(_i)),BA.ObjectToString(_socketitems.GetValueAt(_i)));
// After the value is stored, the connect or socket server is switched to the received value.
if ((_socketitems.GetKeyAt(_i)).equals("connectserver")) { 
_buildconfig._switchconnectserver(ba,BA.ObjectToString(_socketitems.GetValueAt(_i)));
 };
if ((_socketitems.GetKeyAt(_i)).equals("socketserver")) { 
_buildconfig._switchsocketserver(ba,BA.ObjectToString(_socketitems.GetValueAt(_i)));
 };
if ((_socketitems.GetKeyAt(_i)).equals("stocklist")) { 
// A stocklist value of "0" deletes all item data; any other value that differs from the one read
// before the loop clears the article and item type part markers and logs a request for both.
if ((_socketitems.GetValueAt(_i)).equals("0")) { 
_mitems = new citems();
_mitems._initialize(ba);
_mitems._deletealldata();
 }else {
// The comparison uses _oldstocks captured before the loop, because the new value has already been
// stored a few lines above.
if ((_socketitems.GetValueAt(_i)).equals((Object)(_oldstocks))==anywheresoftware.b4a.keywords.Common.False) { 
_config._setconfigvalue(ba,"articles_part","");
_config._setconfigvalue(ba,"itemtypes_part","");
_logger._logacrequest(ba,"articles_part",anywheresoftware.b4a.keywords.Common.True);
_logger._logacrequest(ba,"itemtypes_part",anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
if ((_socketitems.GetKeyAt(_i)).equals("addresslist")) { 
// A changed addresslist deletes all stored addresses. For example, "2" changing to "0" deletes
// them without a new request, while "2" changing to "3" deletes them and requests both address
// parts again.
if ((_socketitems.GetValueAt(_i)).equals((Object)(_oldaddresses))==anywheresoftware.b4a.keywords.Common.False) { 
_maddresses = new caddress();
_maddresses._initialize(ba);
_maddresses._deletealladdresses();
_oldaddressgroups = BA.ObjectToNumber(_socketitems.GetValueAt(_i));
// Part markers are reset and requests logged only when the numeric value is positive.
if (_oldaddressgroups>0.0) { 
_config._setconfigvalue(ba,"addresses_part","");
_logger._logacrequest(ba,"addresses_part",anywheresoftware.b4a.keywords.Common.True);
_config._setconfigvalue(ba,"addressgroups_part","");
_logger._logacrequest(ba,"addressgroups_part",anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
 }else {
// In non-MLM builds the user value is a map whose pairs are each stored as their own configuration
// entry; the key user itself is not stored.
if ((_socketitems.GetKeyAt(_i)).equals("user")) { 
_tempmap = new anywheresoftware.b4a.objects.collections.Map();
_tempmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_socketitems.GetValueAt(_i)));
if (_tempmap.getSize()>0) { 
{
final int step137 = 1;
final int limit137 = (int) (_tempmap.getSize()-1);
for (_l = (int) (0); (step137 > 0 && _l <= limit137) || (step137 < 0 && _l >= limit137); _l = ((int)(0 + _l + step137)) ) {
_database._setconfiguration(ba,BA.ObjectToString(_tempmap.GetKeyAt(_l)),BA.ObjectToString(_tempmap.GetValueAt(_l)));
 }
};
 };
 };
 }
};
 }
};
} finally {
// Ends the transaction under the same tag used to start it, whether the loop finished or threw.
_dbutils._endtransaction(ba,_database._mysql,"CConfig->InsertItemsFromSocket");
}
return "";
}

// ======================================================================
// Delegate-related code
// ======================================================================
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
/**
 * Stores the sender for the current thread and reports every sub name as not found, so no sub of
 * this class is dispatched through the delegator.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
}
