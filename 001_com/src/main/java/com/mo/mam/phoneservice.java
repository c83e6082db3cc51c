/*
 * Tracks the device's network connectivity, battery and roaming state in static fields and
 * restarts itself about every ten seconds to act on that state. Android lifecycle callbacks go
 * through the shared processBA runtime object, which raises the lowercase event methods such as
 * _service_create and _service_start by reflection. _service_create registers the PhoneEvents
 * object under the prefix "myPhoneEvents", so connectivity and battery broadcasts reach the
 * matching _myphoneevents_ methods, which update the shared flags. Each _service_start reads those
 * flags, logs changes in readiness and the socket state, and books the next start. _service_create
 * relies on _process_globals having already created _myphoneevents.
 */
package com.mo.mam;

import android.app.Service;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;

/**
 * Service whose network and battery state lives in static fields, so the values outlive any one
 * instance and any code in the process can read them.
 */
public class phoneservice extends Service {
	/**
	 * Holder for the runtime's common keywords; the shown code calls those keywords statically
	 * instead.
	 */
	public Common __c = null;
	/**
	 * Last tracked network type and state, both uppercase and empty until the first tracked event;
	 * together they let a repeated broadcast be dropped.
	 */
	public static String _myphonelastnetworktype = "";
	public static String _myphonelastnetworkstate = "";
	/**
	 * Each connection kind has a connected flag and a ready flag: connected means the last state
	 * was CONNECTED, while mobile ready also needs Phone.GetNetworkType to report something other
	 * than UNKNOWN.
	 */
	public static boolean _wificonnected = false;
	public static boolean _wifiready = false;
	public static boolean _mobileconnected = false;
	public static boolean _mobileready = false;
	public static boolean _mobilesuplconnected = false;
	public static boolean _mobilesuplready = false;
	/**
	 * Value of _myphoneisready at the previous _service_start, so a change in readiness is logged
	 * only once per transition.
	 */
	public static boolean _lastphoneready = false;
	public static PhoneEvents _myphoneevents = null;
	/**
	 * Both battery fields receive the same raw level from each battery broadcast.
	 */
	public static int _myphonebatterylevel = 0;
	public static int _myphonelastbatterylevel = 0;
	public static boolean _myphonecharging = false;
	public static boolean _myphonelastcharging = false;
	/**
	 * Derived in the connectivity handler: true when at least one of the three connected/ready
	 * pairs is fully true.
	 */
	public static boolean _myphoneisready = false;
	public static boolean _myphoneisroaming = false;
	public static String _datastate = "";
	/**
	 * References to the program's other modules; the shown code reads only _phonemethods,
	 * _dbutils, _logger, _connect and _debuger, always through mostCurrent.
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
	public httputils2service _httputils2service =null;
    /**
     * One runtime object per process, built by the first onCreate and reused by later instances;
     * all event dispatch goes through it.
     */
    public static BA processBA;
    /**
     * Per-instance helper used to wrap start intents and to end the automatic foreground state.
     */
    private ServiceHelper _service;
     /**
      * Set in onCreate and cleared in onDestroy; the static handlers reach module fields through
      * it, so they need a live instance.
      */
     static phoneservice mostCurrent;
	
	/**
	 * Gives the runtime the class object of this module.
	 */
	public static Class<?> getObject() {
		return phoneservice.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Process-wide setup runs only once: a second creation in the same process skips straight
        // to the per-instance helper.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.mo.mam", "com.mo.mam.phoneservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
		    try {
                // Calls main.initializeProcessGlobals by reflection; any failure is rethrown as a
                // RuntimeException, which aborts the creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
			    throw new RuntimeException(e);
		    }
            // Records this class's methods in htSubs, which handleStart later searches for
            // "service_start".
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.phoneservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the starter helper allows it; otherwise the
        // wait-for-layout runnable in onStartCommand raises it.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (phoneservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
		processBA.runHook("oncreate", this, null);
	}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The older start callback forwards with zero flags and start id.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If StarterHelper.onStartCommand returns true, the runnable handed to it is the path to
    	// handleStart; if false, a wait-for-layout runnable raises service_create and then
    	// handleStart in that order, so the listener is registered before the start handler reads
    	// state.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
	        ;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (phoneservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system will not recreate the service after killing it; continuity comes from the
		// restart that _service_start schedules.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (phoneservice) Start **");
    	// The parameter count of the registered method decides whether a wrapped intent is built;
    	// _service_start takes one parameter, so it gets the IntentWrapper.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onTimeout(int startId) {
		BA.LogInfo("** Service (phoneservice) Timeout **");
		// The start id is handed over in a Map under the key "StartId".
		anywheresoftware.b4a.objects.collections.Map node = new anywheresoftware.b4a.objects.collections.Map();
		node.Initialize();
		node.Put("StartId", startId);
		processBA.raiseEvent(null, "service_timeout", node);
	}
	@Override
	public void onDestroy() {
		// service_destroy is raised before processBA.service and mostCurrent are cleared, so its
		// handler can still reach this instance.
		super.onDestroy();
        BA.LogInfo("** Service (phoneservice) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
	@Override
	public IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}
	/**
	 * Receiver that turns a broadcast into a service start, passing the original intent as the
	 * extra "b4a_internal_intent" when it is not null.
	 */
	public static class phoneservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (phoneservice) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, phoneservice.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
	/**
	 * Handlers for phone events this service does not act on; each returns an empty string and
	 * changes no state.
	 */
	public static String  _myphoneevents_airplanemodechanged(boolean _status,anywheresoftware.b4a.objects.IntentWrapper _callingintent) throws Exception{
return "";
}
/**
 * Stores the raw level without dividing by scale, so level 45 of scale 100 is stored as 45;
 * plugged becomes the charging flag, and _myphonelastcharging is left untouched.
 */
public static String  _myphoneevents_batterychanged(int _level,int _scale,boolean _plugged,anywheresoftware.b4a.objects.IntentWrapper _callingactivity) throws Exception{
_myphonebatterylevel = _level;
_myphonecharging = _plugged;
_myphonelastbatterylevel = _level;
return "";
}
public static String  _myphoneevents_camerabuttonpressed(anywheresoftware.b4a.objects.IntentWrapper _callingintent) throws Exception{
return "";
}
/**
 * Example: type "wifi" with state "connected" becomes WIFI/CONNECTED, sets both wifi flags, and so
 * sets _myphoneisready; repeating the same broadcast returns at the duplicate check without
 * changing anything.
 */
public static String  _myphoneevents_connectivitychanged(String _type,String _state,anywheresoftware.b4a.objects.IntentWrapper _callingintent) throws Exception{
try {
String _myphonenetworktype = "";
// Comparisons are case-insensitive by uppercasing; any other type maps to an empty string and is
// dropped below.
if (_type.toUpperCase().equals("WIFI")) { 
_myphonenetworktype = _type.toUpperCase();
 }else if(_type.toUpperCase().equals("MOBILE")) { 
_myphonenetworktype = _type.toUpperCase();
 }else if(_type.toUpperCase().equals("MOBILE_SUPL")) { 
_myphonenetworktype = _type.toUpperCase();
 }else {
_myphonenetworktype = "";
 };
 // only WIFI, MOBILE and MOBILE_SUPL are tracked
if ((_myphonenetworktype.equals("MOBILE") || _myphonenetworktype.equals("WIFI") || _myphonenetworktype.equals("MOBILE_SUPL"))) { 
 }else {
if (true) return "";
 };
 // ignore repeated notifications for an unchanged type and state
if (_myphonelastnetworktype.equals(_myphonenetworktype) && _myphonelastnetworkstate.equals(_state.toUpperCase())) { 
if (true) return "";
 };
// The last type and state are recorded before the flags change, so the next identical broadcast
// counts as a duplicate even if the update below throws.
_myphonelastnetworktype = _myphonenetworktype;
_myphonelastnetworkstate = _state.toUpperCase();
// For WIFI both flags follow CONNECTED together; any other state, including CONNECTING, clears
// both.
if (_type.toUpperCase().equals("WIFI")) { 
if (_myphonelastnetworkstate.equals("CONNECTED")) { 
_wificonnected = anywheresoftware.b4a.keywords.Common.True;
_wifiready = anywheresoftware.b4a.keywords.Common.True;
 }else {
_wificonnected = anywheresoftware.b4a.keywords.Common.False;
_wifiready = anywheresoftware.b4a.keywords.Common.False;
 };
 };
// MOBILE rules: disconnected-like states clear both flags, CONNECTED sets connected and sets ready
// only if the phone reports a known network type, SUSPENDED or CONNECTING clear only ready, and
// any other state leaves both unchanged.
if (_myphonenetworktype.equals("MOBILE")) { 
if (_myphonelastnetworkstate.equals("DISCONNECTED") || _myphonelastnetworkstate.equals("DISCONNECTING") || _myphonelastnetworkstate.equals("UNKNOWN")) { 
_mobileconnected = anywheresoftware.b4a.keywords.Common.False;
_mobileready = anywheresoftware.b4a.keywords.Common.False;
 };
if (_myphonelastnetworkstate.equals("CONNECTED")) { 
_mobileconnected = anywheresoftware.b4a.keywords.Common.True;
if (anywheresoftware.b4a.keywords.Common.Not((new Phone()).GetNetworkType().equals("UNKNOWN"))) { 
_mobileready = anywheresoftware.b4a.keywords.Common.True;
 }else {
_mobileready = anywheresoftware.b4a.keywords.Common.False;
 };
 };
if (_myphonelastnetworkstate.equals("SUSPENDED") || _myphonelastnetworkstate.equals("CONNECTING")) { 
_mobileready = anywheresoftware.b4a.keywords.Common.False;
 };
 };
// MOBILE_SUPL follows the same rules as MOBILE but with its own pair of flags.
if (_myphonenetworktype.equals("MOBILE_SUPL")) { 
if (_myphonelastnetworkstate.equals("DISCONNECTED") || _myphonelastnetworkstate.equals("DISCONNECTING") || _myphonelastnetworkstate.equals("UNKNOWN")) { 
_mobilesuplconnected = anywheresoftware.b4a.keywords.Common.False;
_mobilesuplready = anywheresoftware.b4a.keywords.Common.False;
 };
if (_myphonelastnetworkstate.equals("CONNECTED")) { 
_mobilesuplconnected = anywheresoftware.b4a.keywords.Common.True;
if (anywheresoftware.b4a.keywords.Common.Not((new Phone()).GetNetworkType().equals("UNKNOWN"))) { 
_mobilesuplready = anywheresoftware.b4a.keywords.Common.True;
 }else {
_mobilesuplready = anywheresoftware.b4a.keywords.Common.False;
 };
 };
if (_myphonelastnetworkstate.equals("SUSPENDED") || _myphonelastnetworkstate.equals("CONNECTING")) { 
_mobilesuplready = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 // the phone is ready as soon as any tracked connection is usable
if (_wificonnected && _wifiready) { 
// Example: WIFI disconnects while mobile is connected and ready, so the first branch fails, the
// second succeeds, and the phone stays ready.
_myphoneisready = anywheresoftware.b4a.keywords.Common.True;
 }else if(_mobileconnected && _mobileready) { 
_myphoneisready = anywheresoftware.b4a.keywords.Common.True;
 }else if(_mobilesuplconnected && _mobilesuplready) { 
_myphoneisready = anywheresoftware.b4a.keywords.Common.True;
 }else {
_myphoneisready = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e) {
			// Any exception is stored on processBA and reported through the debug module; the
			// handler still returns an empty string.
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(processBA,"PhoneService","myPhoneEvents_ConnectivityChanged");
 };
return "";
}
public static String  _myphoneevents_packageadded(String _packagename,anywheresoftware.b4a.objects.IntentWrapper _callingintent) throws Exception{
return "";
}
public static String  _myphoneevents_packageremoved(String _packagename,anywheresoftware.b4a.objects.IntentWrapper _callingintent) throws Exception{
return "";
}
public static String  _myphoneevents_phonestatechanged(String _state,String _incomingnumber,anywheresoftware.b4a.objects.IntentWrapper _callingintent) throws Exception{
return "";
}
public static String  _myphoneevents_screenoff(anywheresoftware.b4a.objects.IntentWrapper _callingintent) throws Exception{
return "";
}
public static String  _myphoneevents_screenon(anywheresoftware.b4a.objects.IntentWrapper _callingintent) throws Exception{
return "";
}
public static String  _myphoneevents_shutdown(anywheresoftware.b4a.objects.IntentWrapper _callingintent) throws Exception{
return "";
}
public static String  _myphoneevents_texttospeechfinish(anywheresoftware.b4a.objects.IntentWrapper _callingintent) throws Exception{
return "";
}
public static String  _myphoneevents_userpresent(anywheresoftware.b4a.objects.IntentWrapper _callingintent) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
// Resets all shared state; the charging flag starts as true while every connection flag starts
// false, so the phone counts as not ready until a connectivity broadcast arrives.
_myphoneevents = new PhoneEvents();
_myphonebatterylevel = (int) (0);
_myphonelastbatterylevel = (int) (0);
_myphonecharging = anywheresoftware.b4a.keywords.Common.True;
_myphonelastcharging = anywheresoftware.b4a.keywords.Common.False;
_myphoneisready = anywheresoftware.b4a.keywords.Common.False;
_myphoneisroaming = anywheresoftware.b4a.keywords.Common.False;
_myphonelastnetworktype = "";
_myphonelastnetworkstate = "";
_wificonnected = anywheresoftware.b4a.keywords.Common.False;
_wifiready = anywheresoftware.b4a.keywords.Common.False;
_mobileconnected = anywheresoftware.b4a.keywords.Common.False;
_mobileready = anywheresoftware.b4a.keywords.Common.False;
_mobilesuplconnected = anywheresoftware.b4a.keywords.Common.False;
_mobilesuplready = anywheresoftware.b4a.keywords.Common.False;
_lastphoneready = anywheresoftware.b4a.keywords.Common.False;
_datastate = "";
return "";
}
public static String  _service_create() throws Exception{
// The prefix "myPhoneEvents" routes broadcasts to the _myphoneevents_ methods; the phone id comes
// from the phonemethods module.
_myphoneevents.InitializeWithPhoneState(processBA,"myPhoneEvents",mostCurrent._phonemethods._myphoneid);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// The database check runs before any state is read on every start.
mostCurrent._dbutils._checkdbinitrebuild(processBA);
// Roaming is sampled on each start rather than tracked by events.
if ((new Phone()).IsNetworkRoaming()) { 
_myphoneisroaming = anywheresoftware.b4a.keywords.Common.True;
 }else {
_myphoneisroaming = anywheresoftware.b4a.keywords.Common.False;
 };
// Example: readiness going from false to true logs once; the following starts, while it stays
// true, log nothing.
if (_lastphoneready!=_myphoneisready) { 
mostCurrent._logger._logphoneready(processBA,_myphoneisready);
 };
_lastphoneready = (_myphoneisready);
if (_myphoneisready) { 
// When ready, the no-data logger is called with level 1 only if the socket is connected and not
// currently opening; when not ready it is always called with level 0.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._connect._openingsocket) && mostCurrent._connect._socket1.getConnected()) { 
mostCurrent._logger._lognodataconnection(processBA,"InfoUpdate_Tick PhoneReady",1);
 };
 }else {
mostCurrent._logger._lognodataconnection(processBA,"InfoUpdate_Tick",0);
 };
 // schedule the next run of this service in 10 seconds
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,(Object)(""),DateTime.getNow()+10000,anywheresoftware.b4a.keywords.Common.True);
// Ends the automatic foreground state only after the next start has been booked.
mostCurrent._service.StopAutomaticForeground();
return "";
}
/**
 * Timeout events are received but the start id in the map is ignored.
 */
public static String  _service_timeout(anywheresoftware.b4a.objects.collections.Map _startingintent) throws Exception{
return "";
}
}
