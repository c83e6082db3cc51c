/*
 * Gives the device a lasting identifier, kept in the shared field mostCurrent._main._identity and
 * in the file mo_device_id.txt in the internal directory. _getidentity returns the field unless it
 * holds no_id, then tries _readmapid, and only if that returns its error string calls _writemapid.
 * _writemapid builds a fresh id with _createid and saves it to the file. Both the read and the
 * write store the id in the shared field, so later calls skip the file.
 */
package com.mo.mam;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Code module with static methods; fields of other modules are reached through the single
 * mostCurrent instance rather than through callers.
 */
public class identification {
	private static identification mostCurrent = new identification();
	public Common __c = null;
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
 * Always throws, because a code module has no object to hand out.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Joins the current time, a random number and the stored portal and user, as in "<now> - <rand> -
 * <portal> - <user>", and returns the MD5 hash of that text. The random part keeps two ids made in
 * the same millisecond for the same portal and user from hashing alike.
 */
public static String _createid(BA ba) throws Exception{
String _time = "";
_time = BA.NumberToString(Common.DateTime.getNow());
String _rand = "";
// Random value from 0 up to but not including 10000000.
_rand = BA.NumberToString(Common.Rnd(0,(int) (10000000)));
String _str = "";
_str = _time+" - "+_rand+" - "+mostCurrent._database._getportal(ba)+" - "+mostCurrent._database._getuser(ba);
return mostCurrent._utils._getmd5hash(ba,_str);
}
public static String  _getidentity(BA ba) throws Exception{
// A value other than no_id means an id was already loaded or created in this process, so the file
// is not read again.
if (mostCurrent._main._identity.equals("no_id") == false) { 
return mostCurrent._main._identity;};
String _temp = "";
// On success _readmapid has also put the id into main._identity.
_temp = _readmapid(ba);
// No stored id could be read, so a new one is created and saved
if (_temp.equals("Error in Identification.ReadMapId")) { 
return _writemapid(ba);
 };
return _temp;
}
/**
 * Nothing to set up, so it returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Never throws for a missing file or a failed read; it returns the error string instead, and that
 * string must stay identical to the one _getidentity compares against.
 */
public static String  _readmapid(BA ba) throws Exception{
String _result = "";
anywheresoftware.b4a.objects.collections.Map _m = null;
// Set before the try so that a caught exception still returns the error string.
_result = "Error in Identification.ReadMapId";
_m = new anywheresoftware.b4a.objects.collections.Map();
try {
if (Common.File.Exists(Common.File.getDirInternal(),"mo_device_id.txt")) { 
_m = Common.File.ReadMap(Common.File.getDirInternal(),"mo_device_id.txt");
// Takes the first value of the map rather than looking up device_id, so it depends on the file
// holding just the one entry _writemapid writes; an empty map throws here and lands in the catch.
mostCurrent._main._identity = BA.ObjectToString(_m.GetValueAt((int) (0)));
_result = mostCurrent._main._identity;
 }else {
_result = "Error in Identification.ReadMapId";
 };
} catch (Exception e) {
(ba.processBA != null ? ba.processBA : ba).setLastException(e);
}
return _result;
}
/**
 * Overwrites any existing file with a map whose single key is device_id, then caches the new id; a
 * failed write is not caught and propagates to the caller before the field is updated.
 */
public static String  _writemapid(BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
String _id = "";
_m = new anywheresoftware.b4a.objects.collections.Map();
_id = _createid(ba);
_m.Initialize();
_m.Put((Object)("device_id"),(Object)(_id));
Common.File.WriteMap(Common.File.getDirInternal(),"mo_device_id.txt",_m);
mostCurrent._main._identity = _id;
return _id;
}
}
