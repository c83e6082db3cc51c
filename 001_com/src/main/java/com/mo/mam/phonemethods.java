/*
 * Static helpers that report device facts: manufacturer, model, product, SDK level, approximate
 * screen size and a device identifier. _process_globals creates the shared _myphone and _myphoneid
 * objects, and the getters that call them depend on that having run first. _getdeviceidnew picks
 * an identifier by SDK level and build configuration. It falls back from the telephony device id
 * to the build serial, and then to the identity from the identification module, optionally adding
 * a suffix. Other modules are reached through the fields of the single mostCurrent instance.
 */
package com.mo.mam;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.phone.Phone;

public class phonemethods{
    /**
     * Holds the module's one instance, so the static methods can reach instance fields such as
     * _buildconfig and _identification.
     */
    private static phonemethods mostCurrent = new phonemethods();
    

public static Phone _myphone = null;
public static Phone.PhoneId _myphoneid = null;
/**
 * Holds the SDK level last parsed by _getdeviceidnew, and stays 0 until that method runs.
 */
public static int _mysdkversion = 0;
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

public static Object  getObject() {
		// Always throws, because this module is used only through its static methods and offers no
		// object to callers.
		throw new RuntimeException("Code module does not support this method.");
}
public static String  _getdeviceid(BA ba) throws Exception{
Reflection _reflect = null;
_reflect = new Reflection();
// The SDK level is read but not used; the hardware serial is always returned
BA.ObjectToNumber(_reflect.GetStaticField("android.os.Build$VERSION","SDK_INT"));
// Returns Build.SERIAL, read by reflection, as text. On Android this can be "unknown" when the
// serial is unavailable, which is why callers reject that value.
if (true) return BA.ObjectToString(_reflect.GetStaticField("android.os.Build","SERIAL"));
return "";
}
// From SDK 29 on only the stored identity is used; before that the telephony
// device id is tried first, then the build serial, then the stored identity
public static String  _getdeviceidnew(BA ba,boolean _withmoteleamtix) throws Exception{
// _getsdkversion returns text, so it is parsed back to a number; for example "29" becomes 29.0 and
// then 29.
_mysdkversion = (int)(Double.parseDouble(_getsdkversion(ba)));
if (_mysdkversion>=29) { 
// Under the MLM configuration the flag decides whether "-FLEETLINK" is appended. Every other
// configuration returns the bare identity.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
if (_withmoteleamtix==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return mostCurrent._identification._getidentity(ba)+"-FLEETLINK";
 }else {
if (true) return mostCurrent._identification._getidentity(ba);
 };
 }else {
if (true) return mostCurrent._identification._getidentity(ba);
 };
 }else {
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
// A candidate is used only if it is non-empty and not the literal "unknown". For example, if the
// telephony id is "" and the serial is "unknown", control reaches the identity branch. With the
// flag set, an identity of "ABC" then yields "ABC-FLEETLINK".
if (_myphoneid.GetDeviceId().length()>0 && _myphoneid.GetDeviceId().equals("unknown") == false) { 
if (_withmoteleamtix==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return _myphoneid.GetDeviceId()+"-FLEETLINK";
 }else {
if (true) return _myphoneid.GetDeviceId();
 };
 }else if(_getdeviceid(ba).length()>0 && _getdeviceid(ba).equals("unknown") == false) { 
if (_withmoteleamtix==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return _getdeviceid(ba)+"-FLEETLINK";
 }else {
if (true) return _getdeviceid(ba);
 };
 }else {
if (_withmoteleamtix==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return mostCurrent._identification._getidentity(ba)+"-FLEETLINK";
 }else {
if (true) return mostCurrent._identification._getidentity(ba);
 };
 };
 }else {
// Non-MLM builds below SDK 29 use the same fallback order, but they ignore _withmoteleamtix and
// never add the suffix.
if (_myphoneid.GetDeviceId().length()>0 && _myphoneid.GetDeviceId().equals("unknown") == false) { 
if (true) return _myphoneid.GetDeviceId();
 }else if(_getdeviceid(ba).length()>0 && _getdeviceid(ba).equals("unknown") == false) { 
if (true) return _getdeviceid(ba);
 }else {
if (true) return mostCurrent._identification._getidentity(ba);
 };
 };
 };
// Every branch above returns, so this empty result is not reached in practice.
return "";
}
public static String  _getmanufacturer(BA ba) throws Exception{
// Fails if _process_globals has not yet created _myphone; the same holds for _getmodel,
// _getproduct and _getsdkversion.
if (true) return _myphone.getManufacturer();
return "";
}
public static String  _getmodel(BA ba) throws Exception{
if (true) return _myphone.getModel();
return "";
}
public static String  _getproduct(BA ba) throws Exception{
if (true) return _myphone.getProduct();
return "";
}
public static String  _getscreensize(BA ba) throws Exception{
LayoutValues _lv = null;
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
// Replaces the freshly built LayoutValues with the device's actual values; only the latter are
// read.
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba);
// Rounds the approximate screen size in inches to one decimal before converting it to text, so
// 5.47 becomes 5.5.
if (true) return BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_lv.getApproximateScreenSize(),(int) (1)));
return "";
}
public static String  _getsdkversion(BA ba) throws Exception{
// Returns the SDK level as text, for example 30 becomes "30". _getdeviceidnew converts it back to
// a number.
if (true) return BA.NumberToString(_myphone.getSdkVersion());
return "";
}
public static String  _process_globals() throws Exception{
// Must run before any phone getter, since every one of them dereferences these objects. Running it
// again replaces both objects and resets the cached SDK level to 0.
_myphone = new anywheresoftware.b4a.phone.Phone();
_myphoneid = new anywheresoftware.b4a.phone.Phone.PhoneId();
_mysdkversion = 0;
return "";
}
}
