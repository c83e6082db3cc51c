/*
 * Runs a card reader object inside an Android service for the B4A runtime and passes the reader's
 * status to the actcash module. A broadcast, or any start request, reaches onStartCommand. The
 * first onCreate in a process builds the shared static processBA, runs the process globals that
 * create the reader, and raises service_create, which initializes the reader with the "read" event
 * prefix. handleStart then raises service_start, which calls init on the reader. Status strings
 * that reach _read_readevent either move the reader to its next step or call subs on actcash by
 * name through mostCurrent.
 */
package com.mo.mam;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import com.mo.myreader.CReadData;

public class sbluetoothcardreader extends Service {
	/**
	 * Receiver that turns any broadcast it gets into a start of this service; the received intent
	 * travels inside the new one as the "b4a_internal_intent" extra.
	 */
	public static class sbluetoothcardreader_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (sbluetoothcardreader) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, sbluetoothcardreader.class);
			// A null broadcast intent still starts the service, only without the extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; _read_readevent reaches actcash and
     * backgroundservice through it, so it is non-null only while the service is alive.
     */
    static sbluetoothcardreader mostCurrent;
	/**
	 * Shared by every static handler in this class. It is created once per process and onDestroy
	 * never clears it, so a recreated service reuses it.
	 */
	public static BA processBA;
    private ServiceHelper _service;
     public static Class<?> getObject() {
		return sbluetoothcardreader.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-level setup runs only on the first creation. Later creations skip initializing
        // the globals and loading htSubs again, which keeps the existing _mycardreader.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.mo.mam", "com.mo.mam.sbluetoothcardreader");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Calls initializeProcessGlobals on the package's main class by reflection. Any
                // failure is rethrown unchecked, which stops the service from being created.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills the htSubs map by reflection; handleStart uses that map to find service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.sbluetoothcardreader", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);		
		}
        // When this returns true, service_create is raised here. When it returns false, the
        // deferred runnable in onStartCommand raises it before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (sbluetoothcardreader) Create ***");
            processBA.raiseEvent(null, "service_create");
		}
                processBA.runHook("oncreate", this, null);

    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The old onStart callback is forwarded with flags and startId both zero.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If StarterHelper accepts the runnable, it runs handleStart. Otherwise the work is queued
    	// until layout, and it raises service_create before handleStart, so the reader is
    	// initialized before init is called on it.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
                @Override
                public void run() {
                    handleStart(intent);
                }
            }))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				@Override
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (sbluetoothcardreader) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    // The queued runnable removes itself once it has run.
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service after it is killed unless
		// start intents are still pending.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
       
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (sbluetoothcardreader) Start **");
    	// Nothing is raised if the sub was not loaded into htSubs. If the sub takes parameters,
    	// the raw intent is wrapped first; _service_start takes one, so it gets an IntentWrapper.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		} else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onTimeout(int startId) {
        BA.LogInfo("** Service (sbluetoothcardreader) Timeout **");
		// The timeout handler receives a Map with the single key "StartId" holding the startId
		// that timed out.
		anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
		m.Initialize();
		m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
		
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {return null;}
	@Override 
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (sbluetoothcardreader) Destroy **");
		// service_destroy is raised before processBA.service and mostCurrent are cleared, so the
		// handler can still reach them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static, so the reader is shared by every instance of the service in the process. It is created
 * in _process_globals, initialized in _service_create and has init called in _service_start.
 */
public static CReadData _mycardreader = null;
/**
 * _read_readevent reaches actcash and backgroundservice through fields like these on mostCurrent;
 * no other field in this list is read here.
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
 * Runs once per process through initializeProcessGlobals and creates the reader before any service
 * event can use it.
 */
public static String  _process_globals() throws Exception{
_mycardreader = new CReadData();
return "";
}
// Handles the status events raised by the card reader and forwards results to actcash.
public static String  _read_readevent(String _eventstr) throws Exception{
// switchObjectToInt returns the index of the matching string, or -1 when none matches, and -1 goes
// to default. For example, "DONEINIT" maps to 1 and connects the reader, then "DONECONNECT" maps
// to 2 and requests the institute id, and "READY" maps to 0 and delivers the result.
switch (BA.switchObjectToInt(_eventstr,"READY","DONEINIT","DONECONNECT","EXCEPTION_CONNECT","ON_BIND_FAILD","NO_DEFAULT_READER","READ_FAILED")) {
case 0: {
// Spaces are removed, so "1234 5678" becomes "12345678". Both values are stored on actcash before
// SetCardReaderResult is called, so that sub sees the new account id and PAN.
mostCurrent._actcash._readeracountid = _mycardreader.GetAcountId().replace(" ","");
mostCurrent._actcash._readerpan = _mycardreader.GetPan().replace(" ","");
// CallSubNew calls the named sub on the actcash module; every outcome except the two step cases
// hides its progress bar first.
anywheresoftware.b4a.keywords.Common.CallSubNew(sbluetoothcardreader.processBA,mostCurrent._actcash.getObject(),"HidProgressBar");
anywheresoftware.b4a.keywords.Common.CallSubNew(sbluetoothcardreader.processBA,mostCurrent._actcash.getObject(),"SetCardReaderResult");
 break;}
case 1: {
_mycardreader.ConnectReader();
 break;}
case 2: {
_mycardreader.ReadInstituteId();
 break;}
case 3: {
anywheresoftware.b4a.keywords.Common.CallSubNew(sbluetoothcardreader.processBA,mostCurrent._actcash.getObject(),"HidProgressBar");
// The warning text is looked up through backgroundservice's translation object with the key
// "ERROR_BLUETOOTH_CON".
anywheresoftware.b4a.keywords.Common.CallSubNew2(sbluetoothcardreader.processBA,mostCurrent._actcash.getObject(),"ShowConWarning",mostCurrent._backgroundservice._trans._gettext /*String*/ ("ERROR_BLUETOOTH_CON"));
 break;}
case 4: {
// A failed bind only hides the progress bar and shows no warning.
anywheresoftware.b4a.keywords.Common.CallSubNew(sbluetoothcardreader.processBA,mostCurrent._actcash.getObject(),"HidProgressBar");
 break;}
case 5: {
anywheresoftware.b4a.keywords.Common.CallSubNew(sbluetoothcardreader.processBA,mostCurrent._actcash.getObject(),"HidProgressBar");
// When there is no default reader, the intent returned by GetJackIntent is started as an activity
// after the progress bar is hidden.
anywheresoftware.b4a.keywords.Common.StartActivity(sbluetoothcardreader.processBA,_mycardreader.GetJackIntent());
 break;}
case 6: {
anywheresoftware.b4a.keywords.Common.CallSubNew(sbluetoothcardreader.processBA,mostCurrent._actcash.getObject(),"HidProgressBar");
anywheresoftware.b4a.keywords.Common.CallSubNew2(sbluetoothcardreader.processBA,mostCurrent._actcash.getObject(),"ShowConWarning",mostCurrent._backgroundservice._trans._gettext /*String*/ ("Error_warning_read_card"));
 break;}
// Any string not listed is handled the same way as READ_FAILED, with the "Error_warning_read_card"
// warning.
default: {
anywheresoftware.b4a.keywords.Common.CallSubNew(sbluetoothcardreader.processBA,mostCurrent._actcash.getObject(),"HidProgressBar");
anywheresoftware.b4a.keywords.Common.CallSubNew2(sbluetoothcardreader.processBA,mostCurrent._actcash.getObject(),"ShowConWarning",mostCurrent._backgroundservice._trans._gettext /*String*/ ("Error_warning_read_card"));
 break;}
}
;
return "";
}
public static String  _service_create() throws Exception{
// The "read" prefix matches this class's _read_readevent handler, which is the B4A naming rule for
// event subs.
_mycardreader.initialize(processBA,"read");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Every start request calls init again, not only the first one.
_mycardreader.init();
// Ends B4A's automatic foreground mode for this service once the reader has been started.
mostCurrent._service.StopAutomaticForeground();
return "";
}
}
