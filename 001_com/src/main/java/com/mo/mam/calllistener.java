/*
 * Runs an Android service that listens for phone call-state changes and, when a ringing call goes
 * idle without being picked up, adds a missed-call system message. The framework callbacks
 * (onCreate, onStartCommand, onTimeout, onDestroy) forward to the B4A runtime held in processBA,
 * which raises named events such as "service_create" and "service_start". The static
 * underscore-prefixed methods handle those events. The nested receiver starts the service from a
 * broadcast. Call tracking keeps its state in static fields (_snumber, _laststate, _bfirststart)
 * shared across callbacks, and mostCurrent must be set before handlers reach module fields through
 * it.
 */
package com.mo.mam;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class calllistener extends android.app.Service {
	/**
	 * Builds an explicit intent for the enclosing service and passes it to StarterHelper to start
	 * from a receiver context. The broadcast that triggered it rides along under
	 * "b4a_internal_intent" only when it is non-null.
	 */
	public static class calllistener_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (calllistener) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, calllistener.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
		    ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * The live service instance, set in onCreate and cleared in onDestroy. The static handlers
     * reach _config, _dbutils and _service through it, so they depend on it being set.
     */
    static calllistener mostCurrent;
	/**
	 * Process-wide runtime created once by the first onCreate and reused by every later instance
	 * of the service.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return calllistener.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // One-time process setup runs only while processBA is still null. A re-created service
        // skips it and just rebinds its ServiceHelper and service reference below.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.mo.mam", "com.mo.mam.calllistener");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
		    try {
                // Calls main.initializeProcessGlobals reflectively so process globals exist before
                // any event runs. Any failure is rethrown unchecked and aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Registers this class's methods so raiseEvent and the htSubs lookup in handleStart
            // can find the event handlers by name.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.calllistener", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        // service_create is raised here only when StarterHelper permits it. Otherwise the deferred
        // runnable in onStartCommand raises it later.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (calllistener) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
		public void onStart(android.content.Intent intent, int startId) {
			onStartCommand(intent, 0, 0);
		}
   @Override
   public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
   	// When StarterHelper.onStartCommand returns false, a runnable is queued instead. It raises
   	// service_create first and then handleStart, so creation always precedes start on that path,
   	// and it then removes its wait entry.
   	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
		public void run() {
            handleStart(intent);
        }
   }))
   {
						ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
			public void run() {
                            processBA.setActivityPaused(false);
                            BA.LogInfo("** Service (calllistener) Create **");
                            processBA.raiseEvent(null, "service_create");			
							handleStart(intent);
                        ServiceHelper.StarterHelper.removeWaitForLayout();
                        }
			
    });}
    processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means Android does not recreate the service after killing it unless
		// start intents are still pending.
		return android.app.Service.START_NOT_STICKY;
   }
    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
    }
    /**
     * Dispatches service_start only if a handler is registered. If that handler declares
     * parameters, as _service_start does, the start intent is wrapped by
     * StarterHelper.handleStartIntent and passed along. Otherwise the event is raised with no
     * arguments.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (calllistener) Start **");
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
    	BA.LogInfo("** Service (calllistener) Timeout **");
        anywheresoftware.b4a.objects.collections.Map returnValue = new anywheresoftware.b4a.objects.collections.Map();
        returnValue.Initialize();
        returnValue.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", returnValue);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (calllistener) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Caller number from the last ringing callback. It is used when the idle callback reports an empty
 * number, and it is reset to "" on every idle.
 */
public static String _snumber = "";
public static com.valvavel.phonestatelistener.PSL _psl = null;
/**
 * State from the previous callback. It starts at -1 in _process_globals, so an idle before any
 * ringing never counts as a missed call.
 */
public static int _laststate = 0;
/**
 * Set right after listening starts, so the next callback is consumed without being processed.
 */
public static boolean _bfirststart = false;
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
 * Resets the call-tracking statics to their starting values.
 */
public static String  _process_globals() throws Exception{
_psl = new com.valvavel.phonestatelistener.PSL();
_bfirststart = anywheresoftware.b4a.keywords.Common.False;
_snumber = "";
_laststate = (int) (-1);
return "";
}
/**
 * This and the other PSL callbacks below return without acting, because only call state is
 * subscribed to.
 */
public static String  _psl_oncallforwardingindicatorchanged(boolean _enabled) throws Exception{
return "";
}
/**
 * Worked case: state 1 with "555" stores _snumber="555" and _laststate=1. Then state 0 with ""
 * takes the number "555", adds the missed-call message if enabled, clears _snumber and sets
 * _laststate=0. If the call is answered (a state not handled in the switch), _laststate becomes
 * that state, so the later idle adds no message.
 */
public static String  _psl_oncallstatechanged(int _state,String _incomingnumber) throws Exception{
cmessage _cmsg = null;
// Ignore the first callback after listening has started
if (_bfirststart==anywheresoftware.b4a.keywords.Common.True) { 
// Returning here also skips the _laststate update at the end, so the discarded callback leaves the
// previous state untouched.
_bfirststart = anywheresoftware.b4a.keywords.Common.False;
return "";
 }else {
switch (_state) {
case 0: {
// Idle right after ringing: the call was missed
if (_laststate==1) { 
_cmsg = new cmessage();
_cmsg._initialize(processBA);
// Some callbacks report the idle transition without a number, so the number saved while ringing is
// used instead.
if (_incomingnumber.length()==0) { 
_incomingnumber = _snumber;
 };
// The message is added only when the "show_missing_call" setting equals "1"; "1" is passed to the
// lookup as its fallback value.
if ((mostCurrent._config._getconfigvalue(processBA,"show_missing_call","1")).equals("1")) { 
_cmsg._addsystemmissedcallmsg(_incomingnumber);
 };
 };
// Cleared on every idle, missed or not, so a stale number cannot leak into a later call.
_snumber = "";
 break;
}
case 1: {
// Ringing: remember the caller's number
_snumber = _incomingnumber;
break; }
}
;
 };
// Runs for every processed state, including ones the switch ignores, so the next callback always
// compares against the latest state.
_laststate = _state;
return "";
}
public static String  _psl_oncelllocationchanged(String _strext) throws Exception{
return "";
}
public static String  _psl_ondataactivity(int _direction,String _strext) throws Exception{
return "";
}
public static String  _psl_ondataconnectionstatechanged(int _state,String _strext) throws Exception{
return "";
}
public static String  _psl_onmessagewaitingindicatorchanged(boolean _mwi) throws Exception{
return "";
}
public static String  _psl_onservicestatechanged(int _state,String _strext) throws Exception{
return "";
}
public static String  _psl_onsignalstrengthschanged(String _queryresult) throws Exception{
return "";
}
/**
 * Checks the database first, then initializes the listener under the event name "PSL", which
 * matches the _psl_ handler prefix, and subscribes to call state only. _bfirststart is set after
 * subscribing so the first callback is dropped.
 */
public static String  _service_create() throws Exception{
mostCurrent._dbutils._checkdbinitrebuild(processBA);
_psl.Initialize(processBA,"PSL",anywheresoftware.b4a.keywords.Common.True);
_psl.startListeningForEvent(_psl.LISTEN_CALL_STATE);
_bfirststart = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Repeats the database check on every start, then releases the automatic foreground mode.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
mostCurrent._dbutils._checkdbinitrebuild(processBA);
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_timeout(anywheresoftware.b4a.objects.collections.Map _sparams) throws Exception{
return "";
}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
