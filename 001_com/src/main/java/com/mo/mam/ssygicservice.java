/*
 * Runs an Android service that hosts a StartBrilabexNav object and turns its events into
 * navigation calls. A broadcast receiver forwards intents into the service. onCreate builds the
 * shared processBA once per process and raises service_create, which initializes _brilabex with
 * the "nav" event prefix. Each start goes through handleStart to _service_start, which either
 * connects _brilabex or shows its navigation view. Events from _brilabex reach _nav_navevent,
 * which reads the static _address, _lon and _lat to choose between coordinate and address
 * navigation, so the process globals must create _brilabex before service_create runs.
 */
package com.mo.mam;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import com.mo.brilabex.StartBrilabexNav;

/**
 * Android service that relays navigation events to a StartBrilabexNav instance and brings the
 * navigation app up when started.
 */
public class ssygicservice extends  android.app.Service{
	/**
	 * Keeps the original broadcast under the b4a_internal_intent extra and starts the service
	 * through the runtime helper, so the broadcast travels with the start request.
	 */
	public static class ssygicservice_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (ssygicservice) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, ssygicservice.class);
            // A null broadcast still starts the service, only without the extra.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
                (context, in, false, BA.class);
        }

    }
    /**
     * Set in onCreate and cleared in onDestroy; _service_start reaches the ServiceHelper through
     * it, so it must be non-null while a start is handled.
     */
    static ssygicservice mostCurrent;
	/**
	 * Shared by every instance in the process; it is built only by the first onCreate and outlives
	 * onDestroy, so later re-creations reuse the same event table.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return ssygicservice.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.mo.mam", "com.mo.mam.ssygicservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);		    
            }
            try {
                // Process globals are set up by reflection on the package's main class; any
                // failure is rethrown unchecked, so onCreate fails instead of continuing without
                // them.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs from this class's methods; handleStart later looks service_start up in
            // this table.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // Each instance gets its own ServiceHelper, while processBA.service is pointed at the
        // newest instance.
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.ssygicservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // Service_Create only runs here once the starter service is ready
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (ssygicservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback is routed to onStartCommand with flags and startId both 0.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		// With START_NOT_STICKY the platform does not re-create the service on its own after
		// killing it unless new starts are pending.
		final int result = START_NOT_STICKY;
        // If the starter is ready, the helper runs handleStart at once and returns true. Otherwise
        // a task is queued that first raises service_create, because onCreate may have skipped it,
        // then handles the start and removes itself from the wait list.
        if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (ssygicservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        // The hook runs immediately in both cases, even while the start itself is still queued.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return result;
    }
        @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (ssygicservice) Start **");
    	// Without a service_start sub, starts do nothing. When the sub takes a parameter, the
    	// intent is first wrapped by the helper; otherwise the event is raised with no arguments.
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
    	BA.LogInfo("** Service (ssygicservice) Timeout **");
        // The start id reaches the service_timeout sub inside a Map under the key StartId.
        anywheresoftware.b4a.objects.collections.Map m1 = new anywheresoftware.b4a.objects.collections.Map();
        m1.Initialize();
        m1.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m1);
        
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (ssygicservice) Destroy **");
		// service_destroy is raised before service and mostCurrent are cleared, so the sub can
		// still reach them; processBA itself is kept for a later onCreate.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
        
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not offered; the service is only used through starts.
		return null;
	}
/**
 * These module references are never assigned in this class and stay null; the subs below use none
 * of them.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _address, _lon and _lat form the target read by _nav_navevent. Positive coordinates select
 * coordinate navigation; any other values fall back to the address.
 */
public static String _address = "";
public static int _lon = 0;
public static int _lat = 0;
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
 * Created in _process_globals and initialized in _service_create; every sub below assumes both
 * steps have run.
 */
public static StartBrilabexNav _brilabex = null;
/**
 * Handles events from _brilabex, which was initialized with the "nav" prefix. Event codes other than
 * the three below are ignored.
 */
public static String  _nav_navevent(int _mevent) throws Exception{
switch (_mevent) {
case 999999999: {
// This code only calls InitStartNav and reads none of the target fields.
_brilabex.InitStartNav();
 break; }
case 1010: {
// navigate only when an address has been set
if (_address.length()>0) {
// Both coordinates must be positive; a zero or negative one switches to address navigation with
// the flag True. Each value is divided by 10 and truncated, so _lon 87654321 becomes 8765432. The
// result is written back into the static field, so each further event of this kind divides it
// again.
if (_lon>0 && _lat>0) { 
_lon = (int) (_lon/(double)10);
_lat = (int) (_lat/(double)10);
_brilabex.NavToCoordinate(_address,_lon,_lat);
 }else {
_brilabex.NavToAddress(_address,anywheresoftware.b4a.keywords.Common.True);
 };
 };
 break; }
// Same choice as code 1010 but without the address check, so an empty _address is still passed on.
case 999999998: {
if (_lon>0 && _lat>0) { 
_lon = (int) (_lon/(double)10);
_lat = (int) (_lat/(double)10);
_brilabex.NavToCoordinate(_address,_lon,_lat);
 }else {
_brilabex.NavToAddress(_address,anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
default: {
 break; }
}
;
// Returns an empty string on every path; its only effects are the calls on _brilabex.
return "";
}
/**
 * _brilabex must exist here, before service_create calls initialize on it.
 */
public static String  _process_globals() throws Exception{
_address = "";
_lon = 0;
_lat = 0;
_brilabex = new StartBrilabexNav();
return "";
}
public static String  _service_create() throws Exception{
// The "nav" prefix is what routes _brilabex events to _nav_navevent.
_brilabex.initialize(processBA,"nav");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// While not connected, a start only connects; the navigation view is shown on a later start, once
// GetIsServiceConnected reports true.
if (_brilabex.GetIsServiceConnected()==anywheresoftware.b4a.keywords.Common.False) { 
_brilabex.connect();}
else {
_brilabex.showNav();};
// Runs after either branch, so automatic foreground ends once the start is handled; it relies on
// mostCurrent being set by onCreate.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_timeout(anywheresoftware.b4a.objects.collections.Map _startid) throws Exception{
// Timeouts are accepted and ignored; the map holding the start id is not read.
return "";
}
}
