/*
 * Runs the process-wide starter Android service, whose readiness the other services of the package
 * check before they raise their own create and start events. Its onCreate builds the shared
 * processBA once and always raises service_create. That step initializes the database module, the
 * background transfer object and a file provider when they are not yet initialized. It then runs
 * the tasks that other services queued while waiting, and stops itself when that call reports
 * false. The lifecycle subs only log through the logger module, _application_error records
 * uncaught errors through debuger, and onDestroy raises no event.
 */
package com.mo.mam;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends  android.app.Service{
	/**
	 * Uses the same forwarding as the other service receivers, but passes true rather than false
	 * to startServiceFromReceiver.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
                (context, in, true, BA.class);
        }

    }
    /**
     * Set in onCreate and never cleared, because onDestroy leaves it in place; the static subs
     * below reach other modules through it.
     */
    static starter mostCurrent;
	/**
	 * Built only by the first onCreate in the process; later instances reuse it and its event
	 * table.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.mo.mam", "com.mo.mam.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);		    
            }
            try {
                // Process globals are set up by reflection on the package's main class, which is
                // where _provider is created; a failure is rethrown unchecked, so onCreate stops
                // there.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // Each instance gets its own ServiceHelper, and processBA.service is pointed at the
        // current instance.
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // Unlike the other services, this service raises service_create without any readiness
        // check, so its setup runs on every creation; the guards in _service_create make repeated
        // runs leave existing objects alone.
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
		// Runs the start tasks that other services queued while waiting. A false result is logged
		// as a spontaneously created service, and the service stops itself, but only after
		// service_create and the hook have already run.
		if (ServiceHelper.StarterHelper.runWaitForLayouts() == false) {
            BA.LogInfo("stopping spontaneous created service");
            stopSelf();

        }
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback is routed to onStartCommand with flags and startId both 0.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		final int result = START_NOT_STICKY;
        // If the helper reports the starter ready, handleStart runs at once. Otherwise a task is
        // queued that raises service_create again, handles the start and then removes itself from
        // the wait list.
        if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        // The hook runs immediately, whether or not the start was deferred.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return result;
    }
        @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Unlike the other services, this one forwards task removal to service_taskremoved, which
        // logs it.
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// Without a service_start sub, starts do nothing. A sub with a parameter receives the
    	// intent wrapped by the helper; otherwise the event is raised with no arguments.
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
    	BA.LogInfo("** Service (starter) Timeout **");
        // The start id reaches service_timeout inside a Map under the key StartId.
        anywheresoftware.b4a.objects.collections.Map m1 = new anywheresoftware.b4a.objects.collections.Map();
        m1.Initialize();
        m1.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m1);
        
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only logs: service_destroy is not raised, and processBA.service and mostCurrent remain
        // set for any code that runs afterwards.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not offered; the service is only used through starts.
		return null;
	}
/**
 * These module references are never assigned in this class; the subs reach other modules only
 * through mostCurrent.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created in _process_globals and initialized once, in _service_create.
 */
public static fileprovider _provider = null;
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
 * Writes the error text and the stack trace twice each: once as log file lines and once as error
 * entries tagged StarterService with the level Error. It then returns False to the runtime.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
mostCurrent._logger._loggpssupport(processBA,"Starter -> Application_Error occurred");
mostCurrent._debuger._writelogfile(processBA,"Application_Error"+BA.ObjectToString(_error));
mostCurrent._debuger._writelogfile(processBA,"Application_Error"+_stacktrace);
mostCurrent._debuger._adderrorinfo(processBA,"StarterService","Application_Error",BA.ObjectToString(_error),"Error");
mostCurrent._debuger._adderrorinfo(processBA,"StarterService","Application_Error",_stacktrace,"Error");
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _process_globals() throws Exception{
_provider = new fileprovider();
return "";
}
/**
 * Each setup step is guarded by IsInitialized, so repeated service_create events leave objects
 * that are already set up untouched. The order is database, then the background transfer object,
 * then the provider.
 */
public static String  _service_create() throws Exception{
if (mostCurrent._database._mysql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._database._initdb(processBA);};
if (mostCurrent._backgroundservice._trans.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._backgroundservice._trans._initialize(processBA);};
if (_provider.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_provider._initialize(processBA);};
return "";
}
public static String  _service_destroy() throws Exception{
// Only logs; the service_destroy sub does no cleanup.
mostCurrent._logger._loggpssupport(processBA,"Starter -> Service has been destroyed");
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Only logs the start; the starting intent is not read.
mostCurrent._logger._loggpssupport(processBA,"Starter -> App has been started");
return "";
}
public static String  _service_taskremoved() throws Exception{
mostCurrent._logger._loggpssupport(processBA,"Starter -> Task has been removed");
return "";
}
public static String  _service_timeout(anywheresoftware.b4a.objects.collections.Map _startid) throws Exception{
// Timeouts are accepted and ignored; the map holding the start id is not read.
return "";
}
}
