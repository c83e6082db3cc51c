/*
 * An Android service that, on each start, shows the soft keyboard for an EditText kept in the
 * static map `_keyboardmap` under the key "editText", but only while `_keyboardenabled` is true.
 * The platform callbacks go through the shared BA runtime in `processBA`, which raises the events
 * "service_create", "service_start", "service_timeout" and "service_destroy". It finds the
 * matching static `_service_*` methods by name after `loadHtSubs` has registered them. The nested
 * broadcast receiver turns any broadcast into a start of this service. State is shared through
 * statics: `processBA` and `mostCurrent` link the runtime to the live instance, and
 * `_keyboardmap`, `_keyboardcounter` and `_keyboardenabled` hold the keyboard state.
 */
package com.mo.mam;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;

public class serviceshowkeyboard extends Service {
    /**
     * Starts the service for every broadcast it receives, with no filtering on action or content.
     */
    public static class serviceshowkeyboard_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (serviceshowkeyboard) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, serviceshowkeyboard.class);
            // When a broadcast intent exists, it travels to the service packed under the extra
            // "b4a_internal_intent"; with a null intent the service is started without that extra.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, anywheresoftware.b4a.BA.class);
        }

    }
    /**
     * Set in onCreate and cleared in onDestroy; `_service_start` reaches the per-instance helper
     * through it, so it must point at a live instance whenever a start event runs.
     */
    static serviceshowkeyboard mostCurrent;
    /**
     * Static, so it outlives single service instances: it is built on the first creation in the
     * process and reused by every later one.
     */
    public static BA processBA;
    private ServiceHelper _service;

    /**
     * Returns the class object itself, not an instance, so callers can name this service without
     * holding one.
     */
    public static Class<?> getObject() {
        return com.mo.mam.serviceshowkeyboard.class;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds the runtime, so process globals,
        // `loadHtSubs` and `ServiceHelper.init` run once per process even if the service is
        // destroyed and created again.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.mo.mam", "com.mo.mam.serviceshowkeyboard");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Looks up the app's class named by package name plus ".main" and calls its static
                // `initializeProcessGlobals` by reflection; a missing class or method, or an
                // exception inside it, becomes a RuntimeException that aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's methods so that `raiseEvent` and the `htSubs` lookup in
            // `handleStart` can find handlers such as `_service_start` by event name.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A fresh helper per instance; `_service_start` later calls `StopAutomaticForeground` on
        // it through `mostCurrent`.
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.serviceshowkeyboard", processBA, _service, Common.Density);
        }
        // "service_create" is raised here only when this returns true; the only other place that
        // raises it is the waiting Runnable queued in onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (serviceshowkeyboard) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
    @Override
    public void onStart(android.content.Intent intent, int startId) {
        // The older start callback is routed into onStartCommand with flags and startId both 0, so
        // there is one start path.
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper accepts the Runnable (returns true), nothing more happens in this
    	// branch; otherwise the else branch queues create plus start.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
            ;
        else {
            // Starter service not ready yet: run the create and start events once it is
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
                    // Inside the queued work, the create event is raised before `handleStart`, so
                    // `_keyboardenabled` is already true when the keyboard is shown; the wait
                    // entry is removed only after both have run.
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (serviceshowkeyboard) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        // The hook runs on every start, whether `handleStart` ran at once or was queued.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: if the system kills the process, Android does not recreate the service until
		// something starts it again.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (serviceshowkeyboard) Start **");
    	// Handlers are found by lowercase event name; with no registered "service_start", a start
    	// only writes the log line.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The handler's parameter count picks the call form; `_service_start` here takes one
    		// IntentWrapper, so the intent is wrapped and passed.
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
	public void onTimeout(int i) {
		BA.LogInfo("** Service (serviceshowkeyboard) Timeout **");
		Map o = new Map();
		o.Initialize();
		o.Put("StartId", i);
		processBA.raiseEvent(null, "service_timeout", o);
    }
    @Override
    public void onDestroy() {
        // The destroy event is raised before `processBA.service` and `mostCurrent` are cleared, so
        // its handler still runs while they point at this instance.
        super.onDestroy();
        BA.LogInfo("** Service (serviceshowkeyboard) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returns null, so clients cannot bind to this service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the view to focus under the key "editText"; the value must be an android.widget.EditText,
 * or the cast in `_showthekeyboard` throws ClassCastException.
 */
public static anywheresoftware.b4a.objects.collections.Map _keyboardmap = null;
/**
 * Counts starts since the last destroy: three starts give 3, and `_service_destroy` sets it back
 * to 0.
 */
public static int _keyboardcounter = 0;
/**
 * False until the create event sets it to true; destroy does not reset it, only `_process_globals`
 * does.
 */
public static boolean _keyboardenabled = false;
/**
 * References to the other modules, all left null in this class.
 */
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
 * Creates the shared map and resets the counter and flag to their starting values.
 */
public static String  _process_globals() throws Exception{
_keyboardmap = new anywheresoftware.b4a.objects.collections.Map();
_keyboardcounter = 0;
_keyboardenabled = false;
return "";
}
public static String  _service_create() throws Exception{
_keyboardenabled = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _service_destroy() throws Exception{
_keyboardcounter = (int) (0);
return "";
}
/**
 * `DoEvents` between steps lets pending messages be processed before the next step runs. The
 * keyboard is shown first, then the start is counted, then automatic foreground mode is stopped
 * through `mostCurrent`.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.keywords.Common.DoEvents();
_showthekeyboard();
anywheresoftware.b4a.keywords.Common.DoEvents();
_keyboardcounter = (int) (_keyboardcounter+1);
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._service.StopAutomaticForeground();
return "";
}
/**
 * The timeout event is accepted and does nothing.
 */
public static String  _service_timeout(anywheresoftware.b4a.objects.collections.Map _startid) throws Exception{
return "";
}
/**
 * Builds a new IME object on every call with the event prefix "keyboard", and always returns ""
 * whether or not the keyboard was shown.
 */
public static String  _showthekeyboard() throws Exception{
anywheresoftware.b4a.objects.IME _thekeyboard = null;
anywheresoftware.b4a.objects.EditTextWrapper _path = null;
_thekeyboard = new anywheresoftware.b4a.objects.IME();
_thekeyboard.Initialize("keyboard");
_path = new anywheresoftware.b4a.objects.EditTextWrapper();
// Show the keyboard for the EditText stored under "editText", if keyboard display is enabled
if (_keyboardmap.ContainsKey((Object)("editText")) && _keyboardenabled==anywheresoftware.b4a.keywords.Common.True) { 
// Wraps the stored object in a fresh EditTextWrapper, replacing the empty wrapper created above.
_path = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_keyboardmap.Get((Object)("editText"))));
// Guards against the key being present but mapped to no view, in which case the wrapper is not
// initialized and nothing is shown.
if (_path.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_thekeyboard.ShowKeyboard((android.view.View)(_path.getObject()));
 };
 };
return "";
}
}
