/*
 * Runs a background Android service that listens for card-reader result broadcasts and passes each
 * result to one of two screens. onCreate builds the shared static processBA once per process and
 * then raises the script-level service_create event. That event sets up the static _br receiver
 * for two actions and registers it. Each broadcast then enters _broadcastreceiver_onreceive, which
 * reads the extras through mostCurrent. It either queues an error message or stores the account
 * and PAN values and queues a result call. The static fields processBA, mostCurrent and _br are
 * shared by every instance and every static handler.
 */
package com.mo.mam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.valvavel.broadcastreceiver.BroadCastReceiver;

public class servicebroadcast extends  android.app.Service{
	/**
	 * Set in onCreate and cleared in onDestroy; the static handlers reach the other module fields
	 * through it, so they depend on the service being alive.
	 */
	static servicebroadcast mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    /**
     * Returns the class itself; queued calls elsewhere use getObject() in the same way to name a
     * target module.
     */
    public static Class<?> getObject() {
		return servicebroadcast.class;
	}

	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so this block runs only on the first creation in a process; later
        // instances reuse the existing event table and process globals.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.mo.mam", "com.mo.mam.servicebroadcast");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Finds the main class by appending ".main" to the package name and runs its
                // initializeProcessGlobals by reflection; any failure, such as a missing class or
                // method, is rethrown unchecked and stops creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills processBA.htSubs from this class's methods; handleStart later looks up
            // service_start in that table.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.servicebroadcast", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the helper returns false, service_create is not raised here; the deferred runnable
        // in onStartCommand raises it instead when that path is taken.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
				
		} else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (servicebroadcast) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
        
    }

	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Delegates with flags and startId both 0, so legacy starts follow the same path as
		// onStartCommand.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper refuses the start, a runnable is queued that raises service_create, runs
    	// handleStart and then clears the wait, so create still comes before start.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
            	  handleStart(intent);
            }
        })) {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (servicebroadcast) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: Android does not recreate this service on its own after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (servicebroadcast) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// _service_start takes one parameter, so the start intent is wrapped and passed; a
    		// handler with no parameters gets none.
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
		BA.LogInfo("** Service (servicebroadcast) Timeout **");
		// Packs the startId into a map under the key StartId for the service_timeout handler,
		// which ignores it here.
		anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
			m.Initialize();
			m.Put("StartId", startId);
		processBA.raiseEvent(null, "service_timeout", m);
	}
	
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (servicebroadcast) Destroy **");
		// The destroy event is raised before processBA.service and mostCurrent are cleared, so the
		// handler can still reach them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind; the service is only started.
		return null;
	}
/**
 * These module fields are declared null and not assigned in this class; the receiver handler reads
 * members of main, actcash, actinfo and backgroundservice through them.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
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
 * Created in _process_globals and set up in _service_create; a single static instance serves every
 * service instance.
 */
public static BroadCastReceiver _br = null;
/**
 * Handles both registered actions and returns an empty string on every path. Any other action
 * reads the extras and returns without any call.
 */
public static String  _broadcastreceiver_onreceive(String _action,Object _intent) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _w = null;
String _account = "";
String _pan = "";
String _merror = "";
_w = new anywheresoftware.b4a.objects.IntentWrapper();
// Converts the raw Intent object into a wrapper so that GetExtra can read ACCOUNT, PAN and ERROR
// as strings.
_w = (anywheresoftware.b4a.objects.IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_intent));
_account = BA.ObjectToString(_w.GetExtra("ACCOUNT"));
_pan = BA.ObjectToString(_w.GetExtra("PAN"));
_merror = BA.ObjectToString(_w.GetExtra("ERROR"));
if ((_action).equals("com.mo.mam.DEBITCARD")) { 
// An error is acted on only when it is non-empty and not the text null; otherwise the result
// values are stored.
if (_merror.length()>0 && (_merror).equals("null") == false) { 
// The index is 0 for EXCEPTION_CONNECT, 1 for READ_FAILED and the default for anything else. For
// example, ERROR=READ_FAILED gives index 1, queues ShowConWarning with the translated
// Error_warning_read_card text and returns before any result is stored.
switch (BA.switchObjectToInt(_merror,"EXCEPTION_CONNECT","READ_FAILED")) {
case 0:
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._actcash.getObject()),"ShowConWarning",mostCurrent._backgroundservice._trans._gettext /*String*/ ("ERROR_BLUETOOTH_CON"));
if (true) return "";
 break;
case 1:
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._actcash.getObject()),"ShowConWarning",mostCurrent._backgroundservice._trans._gettext /*String*/ ("Error_warning_read_card"));
if (true) return "";
 break;
default:
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._actcash.getObject()),"ShowConWarning",mostCurrent._backgroundservice._trans._gettext /*String*/ ("Error_warning_read_card"));
if (true) return "";
 break;
}
;
 };
// If the payments package name matches neither value, no fields are set, but SetCardReaderResult
// is still queued.
if ((mostCurrent._main._packagenamepayments /*String*/ ).equals("com.mo.mop")) { 
mostCurrent._actcash._readeracountid /*String*/  = _account;
mostCurrent._actcash._readerpan /*String*/  = _pan;
 }else if((mostCurrent._main._packagenamepayments /*String*/ ).equals("de.mobileobjects.nfccardreader")) { 
// Slices fixed positions from the PAN, which must have at least 18 characters or substring throws
// out of the handler. For example, PAN 0123456789012345678 gives account id 8901234567 (indices 8
// to 17) and pan 34567 (indices 3 to 7).
mostCurrent._actcash._readeracountid /*String*/  = _pan.substring((int) (8),(int) (18));
mostCurrent._actcash._readerpan /*String*/  = _pan.substring((int) (3),(int) (8));
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._actcash.getObject()),"SetCardReaderResult");
 }else if((_action).equals("com.mo.mam.CARDREADER_TEST")) { 
// Same error mapping as the DEBITCARD branch, but messages go to actinfo through
// showCardReaderErrorMessage.
if (_merror.length()>0 && (_merror).equals("null") == false) { 
switch (BA.switchObjectToInt(_merror,"EXCEPTION_CONNECT","READ_FAILED")) {
case 0:
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._actinfo.getObject()),"showCardReaderErrorMessage",mostCurrent._backgroundservice._trans._gettext /*String*/ ("ERROR_BLUETOOTH_CON"));
if (true) return "";
 break;
case 1:
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._actinfo.getObject()),"showCardReaderErrorMessage",mostCurrent._backgroundservice._trans._gettext /*String*/ ("Error_warning_read_card"));
if (true) return "";
 break;
default:
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._actinfo.getObject()),"showCardReaderErrorMessage",mostCurrent._backgroundservice._trans._gettext /*String*/ ("Error_warning_read_card"));
if (true) return "";
 break;
}
;
 };
// The test branch also writes the values into actcash's fields, while the result notice below goes
// to actinfo.
if ((mostCurrent._main._packagenamepayments /*String*/ ).equals("com.mo.mop")) { 
mostCurrent._actcash._readeracountid /*String*/  = _account;
mostCurrent._actcash._readerpan /*String*/  = _pan;
 }else if((mostCurrent._main._packagenamepayments /*String*/ ).equals("de.mobileobjects.nfccardreader")) { 
mostCurrent._actcash._readeracountid /*String*/  = _pan.substring((int) (8),(int) (18));
mostCurrent._actcash._readerpan /*String*/  = _pan.substring((int) (3),(int) (8));
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._actinfo.getObject()),"showCardReaderTestResult");
 };
return "";
}
public static String  _process_globals() throws Exception{
// Only creates the receiver object; it gets its event prefix and actions later in _service_create.
_br = new BroadCastReceiver();
return "";
}
public static String  _registerreceiver(BroadCastReceiver _r,boolean _exported) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _rf = null;
Object _filter = null;
Object _receiver = null;
JavaObject _jo = null;
// Below SDK 33 the receiver registers itself with the permission string. From 33 on, its internal
// receiver and filter are read by reflection and registered on the context with an explicit export
// flag.
if (Phone.getSdkVersion()<33) { 
_r.registerReceiver("com.mo.mam.permission.CARD_READER_RESULT");
 }else {
_rf = new anywheresoftware.b4a.agraham.reflection.Reflection();
_rf.Target = (Object)(_r);
_filter = _rf.GetField("filter");
_receiver = _rf.GetField("receiver");
_jo = new JavaObject();
_jo.InitializeContext(processBA);
// 2 = RECEIVER_EXPORTED, 4 = RECEIVER_NOT_EXPORTED
if (_exported) { 
// This five-argument overload takes the permission string, a null scheduler and the flag; the
// non-exported call below takes no permission.
_jo.RunMethod("registerReceiver",new Object[]{_receiver,_filter,(Object)("com.mo.mam.permission.CARD_READER_RESULT"),anywheresoftware.b4a.keywords.Common.Null,(Object)(Integer.valueOf(2))});
 }else {
_jo.RunMethod("registerReceiver",new Object[]{_receiver,_filter,(Object)(Integer.valueOf(4))});
 };
// Marks the library object as registered, since registration went around its own method.
_rf.SetField("isRegistered","true","java.lang.boolean");
 };
return "";
}
public static String  _service_create() throws Exception{
// The event prefix BroadcastReceiver matches the handler name _broadcastreceiver_onreceive. Both
// actions must be added before _registerreceiver reads the filter.
_br.Initialize(processBA,"BroadcastReceiver");
_br.addAction("com.mo.mam.CARDREADER_TEST");
_br.addAction("com.mo.mam.DEBITCARD");
_registerreceiver(_br,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Ends the automatic foreground state once the start has been handled.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_timeout(anywheresoftware.b4a.objects.collections.Map _startingintent) throws Exception{
return "";
}
/**
 * A manifest-style receiver that starts this service. Any incoming broadcast is attached as the
 * b4a_internal_intent extra so that it reaches the service's start handling.
 */
public static class servicebroadcast_BR extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        BA.LogInfo("** Receiver (servicebroadcast) OnReceive **");
        Intent serviceIntent = new Intent(context, servicebroadcast.class);
        if (intent != null) {
            serviceIntent.putExtra("b4a_internal_intent", intent);
        }
        ServiceHelper.StarterHelper.startServiceFromReceiver(context, serviceIntent, false, BA.class);
    }
}
}
