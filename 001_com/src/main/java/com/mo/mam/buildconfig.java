package com.mo.mam;

import anywheresoftware.b4a.BA;

public class buildconfig {
private static buildconfig mostCurrent = new buildconfig();

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

public static class _buildconfigrations{
public boolean IsInitialized;
public int MLM;
public int MSM;

public void Initialize() {
IsInitialized = true;
MLM = 0;
MSM = 0;
}

@Override
 public String toString() {
     return BA.TypeToString(this, false);
}}
public static class _clienttypes{
public boolean IsInitialized;
public int moMsm;
public int moSage;
public int moMfm;
public int moMam;
public int moZF;
public int moBWARE;
public int moNofero;

public void Initialize() {
IsInitialized = true;
moMsm = 0;
moSage = 0;
moMfm = 0;
moMam = 0;
moZF = 0;
moBWARE = 0;
moNofero = 0;
}

@Override
 public String toString() {
     return BA.TypeToString(this, false);
}}
public static class _orderstates{
public boolean IsInitialized;
public int Read;
public int Canceled;
public int Started;
public int Arrived;
public int Ready;
public int Delete;
public int Pause;
public int PickUpStarted;
public int PickUpArrived;
public int PickUpReady;
public int Reset;

public void Initialize() {
IsInitialized = true;
Read = 0;
Canceled = 0;
Started = 0;
Arrived = 0;
Ready = 0;
Delete = 0;
Pause = 0;
PickUpStarted = 0;
PickUpArrived = 0;
PickUpReady = 0;
Reset = 0;
}

@Override
 public String toString() {
     return BA.TypeToString(this, false);
}}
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
public static com.mo.mam.buildconfig._buildconfigrations _buildconfiguration;
public static String  _dialoglabel = "";
public static com.mo.mam.buildconfig._clienttypes _clienttype;
public static int _currentbuildconfiguration = 0;
public static int _currentclienttype = 0;
public static String  _portalglomb = "";
public static String  _shortnamesupplemtforgroupglomb = "";
public static String  _glombpoolvehicleshortname = "";
public static String  _glombpooldriverid = "";
public static String  _glombbookingnumber = "";
public static String  _glombcontainernummershortname = "";
public static String  _glombchassis = "";
public static String  _glombcref = "";
public static String  _glombladeauftrag = "";
public static String  _glomblieferauftrag = "";
public static String  _pacophotoneedsupplement = "";
public static String  _portalassist = "";
public static String  _portalsup = "";
public static String  _portaldev = "";
public static String  _portalmsm = "";
public static String  _portalcustomerdelkeskamp = "";
public static com.mo.mam.buildconfig._orderstates _orderstatus;
public static String  _useiniserver = "";
public static anywheresoftware.b4a.objects.collections.Map  _socketmap;
public static String  _socketdomain = "";
public static String  _socketdomaindefault = "";
public static int _socketport = 0;
public static int _socketportdefault = 0;
public static String  _checkini(anywheresoftware.b4a.BA _ba) throws Exception{
 _socketmap.Initialize();
 return "";
}
public static String  _getbuildconfigurationname(anywheresoftware.b4a.BA _ba) throws Exception{
switch (BA.switchObjectToInt(_currentbuildconfiguration,_buildconfiguration.MLM,_buildconfiguration.MSM)) {
case 0:
 return "mOTelematix";
case 1:
 switch (BA.switchObjectToInt(_currentclienttype,_clienttype.moMsm,_clienttype.moSage,_clienttype.moMam,_clienttype.moBWARE,_clienttype.moNofero)) {
case 0:
 return "mSM";
case 1:
 return "mOforSage";
case 2:
 return "mAM";
case 3:
 return "BüroWARE Mobile";
case 4:
 return "NOFERO";
default:
 return "mSM";
} 
default:
 return "mSM";
} 

}
public static String  _geticonpath(anywheresoftware.b4a.BA _ba) throws Exception{
 return "";
}
public static String  _getpackagename(anywheresoftware.b4a.BA _ba) throws Exception{
if (_currentbuildconfiguration==_buildconfiguration.MLM) { 
return "com.mo.motelematix";
 }else {
switch (BA.switchObjectToInt(_currentclienttype,_clienttype.moMsm,_clienttype.moSage,_clienttype.moMam,_clienttype.moBWARE,_clienttype.moNofero)) {
case 0: {
return "com.mo.msm";
 }
case 1: {
return "com.mo.mOforSage";
 }
case 2: {
return "com.mo.mam";
 }
case 3: {
return "com.mo.bware";
 }
case 4: {
return "com.mo.nofero";
 }
default: {
return "";
 }
}
 }
}
public static int  _getsdkversion(anywheresoftware.b4a.BA _ba) throws Exception{
return (int)(Double.parseDouble(mostCurrent._phonemethods._getsdkversion(_ba)));
}
public static anywheresoftware.b4a.objects.collections.Map  _getsendauthorizationmap(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _packman = null;
anywheresoftware.b4a.objects.collections.Map  _map = null;
anywheresoftware.b4a.objects.collections.Map  _submap = null;
mostCurrent._debuger._logbench(_ba,"GetSendAuthorizationMap 1");
_packman = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_map = new anywheresoftware.b4a.objects.collections.Map();
_submap = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_submap.Initialize();
mostCurrent._debuger._logbench(_ba,"GetSendAuthorizationMap 2");
mostCurrent._debuger._logbench(_ba,"CurrentBuildConfiguration: "+BA.NumberToString(_currentbuildconfiguration));
// index 0 = MLM, index 1 = MSM
switch (BA.switchObjectToInt(_currentbuildconfiguration,_buildconfiguration.MLM,_buildconfiguration.MSM)) {
case 0: {
try {
_submap.Put((Object)("imei"),(Object)(mostCurrent._phonemethods._getdeviceidnew(_ba,anywheresoftware.b4a.keywords.Common.True)));
_submap.Put((Object)("portal"),(Object)(mostCurrent._database._getportal(_ba)));
_submap.Put((Object)("user"),(Object)(mostCurrent._database._getuser(_ba)));
_submap.Put((Object)("pw"),(Object)(mostCurrent._database._getpassword(_ba)));
if (mostCurrent._database._getvehicle(_ba).length()>0) { 
_submap.Put((Object)("vehicle_id"),(Object)(mostCurrent._database._getvehicle(_ba)));
 }
mostCurrent._connect._firstsync = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._connect._isreconnect = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._database._getloginsuccess(_ba)) { 
_submap.Put((Object)("reconnect"),(Object)("true"));
mostCurrent._connect._isreconnect = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._connect._firstsync = anywheresoftware.b4a.keywords.Common.False;
 }
_submap.Put((Object)("version"),(Object)("1.0"));
_submap.Put((Object)("clientversion"),(Object)(_packman.GetVersionName(_getpackagename(_ba))));
_submap.Put((Object)("clienttype"),(Object)("2"));
_submap.Put((Object)("language"),(Object)(mostCurrent._database._getlanguage(_ba)));
_map.Put((Object)("register"),(Object)(_submap.getObject()));
 } catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
mostCurrent._debuger._debugcritical(_ba,"BuildConfig","GetSendAuthorizationMap");
 }
 break; }
case 1: {
mostCurrent._debuger._logbench(_ba,"GetSendAuthorizationMap 3");
_submap.Put((Object)("imei"),(Object)(mostCurrent._phonemethods._getdeviceidnew(_ba,anywheresoftware.b4a.keywords.Common.True)));
mostCurrent._debuger._logbench(_ba,"GetSendAuthorizationMap 4");
_submap.Put((Object)("portal"),(Object)(mostCurrent._database._getportal(_ba)));
mostCurrent._debuger._logbench(_ba,"GetSendAuthorizationMap 5");
_submap.Put((Object)("user"),(Object)(mostCurrent._database._getuser(_ba)));
_submap.Put((Object)("pw"),(Object)(mostCurrent._database._getpassword(_ba)));
mostCurrent._debuger._logbench(_ba,"GetSendAuthorizationMap 6");
_submap.Put((Object)("longitude"),(Object)(mostCurrent._gpsservice._gpsdata.longitude));
_submap.Put((Object)("latitude"),(Object)(mostCurrent._gpsservice._gpsdata.latitude));
_submap.Put((Object)("vehicle_id"),(Object)(mostCurrent._database._getvehicle(_ba)));
_submap.Put((Object)("version"),(Object)("1.0"));
_submap.Put((Object)("clientversion"),(Object)(_versionforportal(_ba)));
mostCurrent._debuger._logbench(_ba,"GetSendAuthorizationMap 7");
_submap.Put((Object)("clienttype"),(Object)("5"));
_submap.Put((Object)("language"),(Object)(mostCurrent._database._getlanguage(_ba)));
_submap.Put((Object)("milage"),(Object)(mostCurrent._database._getmilage(_ba)));
_submap.Put((Object)("device_name"),(Object)("Android"));
_submap.Put((Object)("build"),(Object)(mostCurrent._config._getconfigvalue(_ba,"Buildnumber",mostCurrent._main._buildnumber)));
_submap.Put((Object)("versioncode"),(Object)(_packman.GetVersionCode(_getpackagename(_ba))));
_submap.Put((Object)("packagename"),(Object)(_getpackagename(_ba)));
_submap.Put((Object)("sdk"),(Object)(mostCurrent._phonemethods._getsdkversion(_ba)));
_submap.Put((Object)("drivercard"),(Object)(mostCurrent._config._getconfigvalue(_ba,"drivercardForAutoLogin","")));
mostCurrent._debuger._logbench(_ba,"GetSendAuthorizationMap 8");
mostCurrent._connect._firstsync = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._connect._isreconnect = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._debuger._logbench(_ba,"GetSendAuthorizationMap 9");
mostCurrent._debuger._logbench(_ba,"Config.CheckInfocenterBlocker: "+BA.ObjectToString(mostCurrent._config._checkinfocenterblocker(_ba)));
mostCurrent._debuger._logbench(_ba,"Database.GetLoginSuccess: "+BA.ObjectToString(mostCurrent._database._getloginsuccess(_ba)));
if (mostCurrent._database._getloginsuccess(_ba) && mostCurrent._config._checkinfocenterblocker(_ba) && mostCurrent._config._getconfigvalue(_ba,"liveupdate_state","0").equals("0")) { 
_submap.Put((Object)("reconnect"),(Object)("true"));
mostCurrent._connect._isreconnect = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._connect._firstsync = anywheresoftware.b4a.keywords.Common.False;
 }else {
_submap.Put((Object)("device_manufacturer"),(Object)(mostCurrent._phonemethods._getmanufacturer(_ba)));
_submap.Put((Object)("device_model"),(Object)(mostCurrent._phonemethods._getmodel(_ba)));
_submap.Put((Object)("sdkversion"),(Object)(mostCurrent._phonemethods._getsdkversion(_ba)));
_submap.Put((Object)("device_screensize"),(Object)(mostCurrent._phonemethods._getscreensize(_ba)));
 }
mostCurrent._debuger._logbench(_ba,"GetSendAuthorizationMap 10");
_submap.Put((Object)("lang"),(Object)(mostCurrent._backgroundservice._trans._activelangid));
_submap.Put((Object)("connection_socket"),(Object)(_getsockethost(_ba)+":"+BA.NumberToString(_getsocketport(_ba))));
_submap.Put((Object)("connection_domain"),(Object)(_getserverurl(_ba)));
_map.Put((Object)("register"),(Object)(_submap.getObject()));
mostCurrent._debuger._logbench(_ba,"GetSendAuthorizationMap 11");
 break; }
}
return _map;
}
public static String  _getserverurl(anywheresoftware.b4a.BA _ba) throws Exception{
String _serverurl = "";
_serverurl = "";
if (mostCurrent._config._getconfigvalue(_ba,"ClientConnectionConfigSelected","0").equals("1")) { 
String _testserverurl = "";
_testserverurl = mostCurrent._config._getconfigvalue(_ba,"TestServerUrl","");
if (_testserverurl.length()>0) { 
_serverurl = _testserverurl;
 }
 }else {
_serverurl = mostCurrent._backgroundservice._serverdomain;
 }
return _serverurl;
}
public static String  _getsockethost(anywheresoftware.b4a.BA _ba) throws Exception{
if (_currentbuildconfiguration==_buildconfiguration.MSM) { 
if (mostCurrent._config._getconfigvalue(_ba,"ClientConnectionConfigSelected","0").equals("1")) { 
String _testsockethost = "";
_testsockethost = mostCurrent._config._getconfigvalue(_ba,"TestSocketHost","");
if (_testsockethost.length()>0) { 
_socketdomain = _testsockethost;
 }
 }else {
if (mostCurrent._config._getconfigvalue(_ba,"SocketServerDomain","").length()>0) { 
_socketdomain = mostCurrent._config._getconfigvalue(_ba,"SocketServerDomain","");
 }
 }
 }
return _socketdomain;
}
public static int  _getsocketport(anywheresoftware.b4a.BA _ba) throws Exception{
if (mostCurrent._config._getconfigvalue(_ba,"ClientConnectionConfigSelected","0").equals("1")) { 
String _testsocketport = "";
_testsocketport = mostCurrent._config._getconfigvalue(_ba,"TestSocketPort","");
if (_testsocketport.length()>0) { 
_socketport = (int)(Double.parseDouble(_testsocketport));
 }
 }else {
if (mostCurrent._config._getconfigvalue(_ba,"SocketServerPort","").length()>0) { 
_socketport = (int)(Double.parseDouble(mostCurrent._config._getconfigvalue(_ba,"SocketServerPort","")));
 }
 }
return _socketport;
}
public static String  _gettitle(anywheresoftware.b4a.BA _ba) throws Exception{
if (_currentbuildconfiguration==_buildconfiguration.MLM) { 
return "mOTelematix";
 }else {
switch (BA.switchObjectToInt(_currentclienttype,_clienttype.moMsm,_clienttype.moSage,_clienttype.moMam,_clienttype.moBWARE,_clienttype.moNofero)) {
case 0: {
return "mSM - "+mostCurrent._backgroundservice._trans._gettext("INFOCENTER");
 }
case 1: {
return "mOforSage - "+mostCurrent._backgroundservice._trans._gettext("INFOCENTER");
 }
case 2: {
return "SHD-MAM - "+mostCurrent._backgroundservice._trans._gettext("INFOCENTER");
 }
case 3: {
return "BüroWARE Mobile - "+mostCurrent._backgroundservice._trans._gettext("INFOCENTER");
 }
case 4: {
return "NOFERO - "+mostCurrent._backgroundservice._trans._gettext("INFOCENTER");
 }
default: {
return "mOTelematix";
 }
}
 }
}
public static String  _gettitleicon(anywheresoftware.b4a.BA _ba) throws Exception{
return "title.png";
}
public static String  _getversioncode(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _packman = null;
_packman = new anywheresoftware.b4a.phone.PackageManagerWrapper();
return BA.NumberToString(_packman.GetVersionCode(_getpackagename(_ba)));
}
public static String  _process_globals() throws Exception{
_buildconfiguration = new com.mo.mam.buildconfig._buildconfigrations();
_dialoglabel = "";
_buildconfiguration.MLM = (int) (1);
_buildconfiguration.MSM = (int) (2);
_clienttype = new com.mo.mam.buildconfig._clienttypes();
_clienttype.moMsm = (int) (1);
_clienttype.moSage = (int) (2);
_clienttype.moMfm = (int) (3);
_clienttype.moMam = (int) (4);
_clienttype.moZF = (int) (5);
_clienttype.moBWARE = (int) (6);
_clienttype.moNofero = (int) (7);
_currentbuildconfiguration = 0;
_currentbuildconfiguration = _buildconfiguration.MSM;
_currentclienttype = 0;
_currentclienttype = _clienttype.moMsm;
_portalglomb = "11207001";
_shortnamesupplemtforgroupglomb = "pool_customer";
_glombpoolvehicleshortname = "pool_vehicle";
_glombpooldriverid = "pool_driver";
_glombbookingnumber = "booking_number";
_glombcontainernummershortname = "containernummer";
_glombchassis = "pool_chassis";
_glombcref = "pool_KReferenz";
_glombladeauftrag = "Ladestelle";
_glomblieferauftrag = "Entladestelle";
_pacophotoneedsupplement = "";
_portalassist = "91107001";
_portalsup = "10000";
_portaldev = "20000";
_portalmsm = "50000";
_portalcustomerdelkeskamp = "41701002";
_orderstatus = new com.mo.mam.buildconfig._orderstates();
_useiniserver = "";
_socketmap = new anywheresoftware.b4a.objects.collections.Map();
_socketdomain = "socket.example";
_socketdomaindefault = "socket.example";
_socketport = (int) (42004);
_socketportdefault = (int) (42004);
_currentclienttype = _clienttype.moMam;
_currentbuildconfiguration = _buildconfiguration.MSM;
_dialoglabel = "SHD-MAM";
// order state codes depend on the build configuration (index 0 = MLM, index 1 = MSM)
switch (BA.switchObjectToInt(_currentbuildconfiguration,_buildconfiguration.MLM,_buildconfiguration.MSM)) {
case 0: {
_orderstatus.Read = (int) (1020);
_orderstatus.Canceled = (int) (1030);
_orderstatus.Started = (int) (1040);
_orderstatus.Arrived = (int) (1050);
_orderstatus.Ready = (int) (1060);
_orderstatus.Delete = (int) (1070);
 break; }
case 1: {
_orderstatus.Read = (int) (30);
_orderstatus.Canceled = (int) (32);
_orderstatus.Started = (int) (50);
_orderstatus.Arrived = (int) (51);
_orderstatus.Ready = (int) (54);
_orderstatus.Delete = (int) (1070);
_orderstatus.Pause = (int) (31);
_orderstatus.PickUpStarted = (int) (40);
_orderstatus.PickUpArrived = (int) (41);
_orderstatus.PickUpReady = (int) (44);
 break; }
}
return "";
}
public static boolean  _sendutcdateandtime(anywheresoftware.b4a.BA _ba) throws Exception{
return BA.switchObjectToInt(_currentbuildconfiguration,_buildconfiguration.MLM,_buildconfiguration.MSM)==0;
}
public static String  _switchconnectserver(anywheresoftware.b4a.BA _ba,String _ip) throws Exception{
mostCurrent._backgroundservice._siguploadurl = _ip+mostCurrent._backgroundservice._siguploadscript;
mostCurrent._backgroundservice._msmuploadurl = _ip+mostCurrent._backgroundservice._msmuploadscript;
mostCurrent._backgroundservice._msmstatesurl = _ip+mostCurrent._backgroundservice._msmstatespath;
return "";
}
public static String  _switchsocketserver(anywheresoftware.b4a.BA _ba,String _ip) throws Exception{
String[] _strarray = null;
_strarray = new String[(int) (0)];
java.util.Arrays.fill(_strarray,"");
// an empty host switches back to the default server
if ((_ip).equals("")) { 
if ((_socketdomain).equals(_socketdomaindefault) == false || _socketport!=_socketportdefault) { 
_socketdomain = _socketdomaindefault;
_socketport = _socketportdefault;
if (mostCurrent._main._logininprogress==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._connect._disconnectfromsocket(_ba,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }
 }
 }else if(_ip.indexOf(":")>0) { 
_strarray = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_ip);
_socketdomain = _strarray[(int) (0)];
_socketport = (int)(Double.parseDouble(_strarray[(int) (1)]));
if (mostCurrent._main._logininprogress==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._connect._disconnectfromsocket(_ba,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }
 }else {
_socketdomain = _ip;
_socketport = _socketportdefault;
if (mostCurrent._main._logininprogress==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._connect._disconnectfromsocket(_ba,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }
 }
mostCurrent._config._setconfigvalue(_ba,"SocketServerDomain",_socketdomain);
mostCurrent._config._setconfigvalue(_ba,"SocketServerPort",BA.NumberToString(_socketport));
return "";
}
public static String  _versionforportal(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _packman = null;
_packman = new anywheresoftware.b4a.phone.PackageManagerWrapper();
if (_currentbuildconfiguration==_buildconfiguration.MLM) { 
return _packman.GetVersionName(_getpackagename(_ba));
 }else {
switch (BA.switchObjectToInt(_currentclienttype,_clienttype.moMsm,_clienttype.moSage,_clienttype.moMam,_clienttype.moBWARE,_clienttype.moNofero)) {
case 0: {
return _packman.GetVersionName(_getpackagename(_ba))+"_mSM_"+mostCurrent._phonemethods._getsdkversion(_ba);
 }
case 1: {
return _packman.GetVersionName(_getpackagename(_ba))+"_mOforSage_"+mostCurrent._phonemethods._getsdkversion(_ba);
 }
case 2: {
return _packman.GetVersionName(_getpackagename(_ba))+"_mAM_"+mostCurrent._phonemethods._getsdkversion(_ba);
 }
case 3: {
return _packman.GetVersionName(_getpackagename(_ba))+"_bware_"+mostCurrent._phonemethods._getsdkversion(_ba);
 }
case 4: {
return _packman.GetVersionName(_getpackagename(_ba))+"_nofero_"+mostCurrent._phonemethods._getsdkversion(_ba);
 }
default: {
return _packman.GetVersionName(_getpackagename(_ba))+"_"+mostCurrent._phonemethods._getsdkversion(_ba);
 }
}
 }
}
}
