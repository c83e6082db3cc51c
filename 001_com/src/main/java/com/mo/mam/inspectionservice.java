/*
 * Android service that decides, each time it is started, whether to prompt a vehicle inspection,
 * and that schedules its own next start. onCreate builds the process-wide BA object once per
 * process and registers this class's subs. onStartCommand passes control through the starter
 * helper to handleStart, which raises service_start and so reaches _service_start. _service_start
 * reads the inspection state, GPS speed and the stored stop time from the shared database. It then
 * either asks main to start an inspection or re-arms the service with StartServiceAt for one
 * minute, ten minutes or 00:01 the next day.
 */
package com.mo.mam;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class inspectionservice extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		// mostCurrent is cleared again in onDestroy, and the static _service_start reaches the
		// live ServiceHelper through it, so it is only valid between create and destroy.
		mostCurrent = this;
        // processBA is static and onDestroy does not clear it, so this block runs once per
        // process; a re-created service reuses the existing BA and its registered subs.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.mo.mam", "com.mo.mam.inspectionservice");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
                // Process globals of main must be ready before any event runs here; a failure is
                // rethrown unchecked, so service creation fails rather than continuing with
                // uninitialized globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
        }
		_service = new anywheresoftware.b4a.objects.ServiceHelper(this);
		processBA.service = this;
		
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.inspectionservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		// Passing false means service_create is raised here only if the starter helper allows it
		// now; otherwise it is raised later by the deferred runnable in onStartCommand.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (inspectionservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback forwards with zero flags and startId, so both entry points
		// share one path.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper reports it is ready, it runs handleStart itself; the empty statement
    	// leaves nothing else to do on that branch.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}
		}))
			;
		else {
			// Starter service is not ready yet: create and start once it is
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				// The deferred path raises service_create before the start event, keeping the
				// create-then-start order that the immediate path also has.
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (inspectionservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY lets the system drop a killed service without restarting it; the next
		// run depends only on the alarms set through StartServiceAt in _service_start.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent intent) {
		super.onTaskRemoved(intent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (inspectionservice) Start **");
    	// Looks up the method registered under service_start by loadHtSubs; when none is
    	// registered, the start is logged and nothing else runs.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// _service_start declares one parameter, so this branch is taken and the start intent
    		// is wrapped before the event is raised.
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
    	BA.LogInfo("** Service (inspectionservice) Timeout **");
        // The start id is passed in a map under the key StartId; _service_timeout accepts the map
        // and does nothing with it.
        anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
        m.Initialize();
        m.Put("StartId", startId);
    	processBA.raiseEvent(null, "service_timeout", m);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (inspectionservice) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        // Only the per-instance links are cleared; processBA stays, so onCreate skips the one-time
        // setup on the next start in the same process.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
static inspectionservice mostCurrent;
public static BA processBA;
private ServiceHelper _service;
        public static Class<?> getObject() {
		return inspectionservice.class;
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public static class inspectionservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (inspectionservice) OnReceive **");
			// The received intent travels as the extra b4a_internal_intent on a new explicit
			// intent for this service; a null broadcast intent starts the service without that
			// extra.
			android.content.Intent in = new android.content.Intent(context, inspectionservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
/**
 * These module references are only set to null here; the shown methods reach other modules through
 * their static members, such as database._mysql and gpsservice._gpsdata.
 */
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
public stop _stop = null;
public vehiclelist _vehiclelist = null;
public multipartpost _multipartpost = null;
public stops _stops = null;
public editstop _editstop = null;
public servicebroadcast _servicebroadcast = null;
public sysnotification _sysnotification = null;
public socketservice _socketservice = null;
public starter _starter = null;
public imagefiledownload _imagefiledownload = null;
public benchmark _benchmark = null;
public debuger _debuger = null;
public downloadservice2 _downloadservice2 = null;
public gpsservice _gpsservice = null;
public uploadfileservice _uploadfileservice = null;
public httputils2service _httputils2service = null;
public driverstatus _driverstatus = null;
public dialog _dialog = null;
public connect _connect = null;
public ssygicservice _ssygicservice = null;
public downloadequipmenticonsservice _downloadequipmenticonsservice = null;
public signaturecapture _signaturecapture = null;
public servicenotify _servicenotify = null;
public animation _animation = null;
public serviceshowkeyboard _serviceshowkeyboard = null;
public servicefilldata _servicefilldata = null;
public shortmessagelist _shortmessagelist = null;
public deletefromlogservice _deletefromlogservice = null;
public phoneservice _phoneservice = null;
public messageservice _messageservice = null;
public logger _logger = null;
public filedownloadservice _filedownloadservice = null;
public identification _identification = null;
public autostartservice _autostartservice = null;
public backgroundservice _backgroundservice = null;
public buildconfig _buildconfig = null;
public config _config = null;
public database _database = null;
public datetimefunctions _datetimefunctions = null;
public dateutils _dateutils = null;
public dbutils _dbutils = null;
public mmodul _mmodul = null;
public messages _messages = null;
public phonemethods _phonemethods = null;
public guimethods _guimethods = null;
public systeminfo _systeminfo = null;
public media _media = null;
public utils _utils = null;
public scalehelper _scalehelper = null;
public sbluetoothcardreader _sbluetoothcardreader = null;
public newmessage _newmessage = null;
public statemanager _statemanager = null;
public navigation _navigation = null;
public mailparser _mailparser = null;
public main _main = null;
public calllistener _calllistener = null;
/**
 * Removes every DBConfig row named STOP_VEHICLE_TS, so the next stop time written starts from an
 * empty entry.
 */
public static String  _deletetimefromdbconfig() throws Exception{
database._mysql.ExecNonQuery("DELETE FROM DBConfig WHERE name = 'STOP_VEHICLE_TS'");
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}

public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
try {
// A new inspection and vehicle helper is built on every start, and both are bound to processBA
// before use.
cinspection _inspection = new cinspection();
cvehicles _vehicle = new cvehicles();
_inspection._initialize(processBA);
_vehicle._initialize(processBA);
if (_inspection._checkdoinspectiontoday(database._mysql)) {
 // Vehicle is moving: check again in 10 minutes
if (gpsservice._gpsdata.speed>5) {
// TicksPerMinute*10 is 600,000 ms, so a start at 10:00 is re-armed for 10:10; no stop time is read
// or written while moving.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute*10,anywheresoftware.b4a.keywords.Common.False);
 }else {
// The stop time is read with the string "0" as the third argument.
String _laststoptime = _inspection._getconfigvalue("STOP_VEHICLE_TS",database._mysql,BA.NumberToString(0));
// An empty stored value is replaced by the current time and persisted, so later runs measure
// standing time from this first stationary check.
if (_laststoptime.length()==0) {
_laststoptime = datetimefunctions._getdatetimenow(processBA);
_vehicle._setvehiclestopeddatetime(database._mysql,_laststoptime);
 };
 // Vehicle has been standing for more than 5 minutes
if (datetimefunctions._gettimedifinminits(processBA,_laststoptime,anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))>5) {
// Without a successful login no inspection is started; the service simply checks again a minute
// later.
if ((database._getloginsuccess(processBA))) {
// StartInspection in main is queued with the argument A rather than called directly, so it runs
// when main can handle it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,main.getObject(),"StartInspection","A");
 // Next check shortly after midnight of the following day
long _nextstart = anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(datetimefunctions._addday(processBA,(int) (1)),"000100");
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",_nextstart,anywheresoftware.b4a.keywords.Common.False);
// The old stop row is deleted before the next start tick is stored as the stop time, so the
// standing-time check on the next day measures from that tick.
_deletetimefromdbconfig();
_vehicle._setvehiclestopeddatetime(database._mysql,anywheresoftware.b4a.BA.NumberToString(_nextstart));
 }else {
// Standing but not logged in: checked again after one minute, with the stored stop time kept.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute*1,anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
// Standing for 5 minutes or less: checked again after one minute, with the same stored stop time,
// until the difference passes 5.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute*1,anywheresoftware.b4a.keywords.Common.False);
 };
 }
}else {
 // No inspection due today: check again shortly after midnight of the following day
long _nextstart = anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(datetimefunctions._addday(processBA,(int) (1)),"000100");
// The same midnight reschedule and stop-time reset as after a started inspection, so an inspection
// that is not due costs one check per day.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",_nextstart,anywheresoftware.b4a.keywords.Common.False);
_deletetimefromdbconfig();
_vehicle._setvehiclestopeddatetime(database._mysql,anywheresoftware.b4a.BA.NumberToString(_nextstart));
 };
 } 
       catch (Exception e) {
			// Any failure in the decision is recorded and reported to debuger, then swallowed, so
			// the code below still runs; no new start is armed when the failure comes before a
			// StartServiceAt call.
			processBA.setLastException(e);
debuger._debugcritical(processBA,"InspectionService","Service_Start");
 };
// Runs after every start, whether it succeeded or failed, and uses the live instance through
// mostCurrent.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_timeout(anywheresoftware.b4a.objects.collections.Map _startingintent) throws Exception{
// The timeout event is accepted and ignored; the map built in onTimeout carries only StartId.
return "";
}
}
