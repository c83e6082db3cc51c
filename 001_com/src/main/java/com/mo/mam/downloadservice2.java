/*
 * Runs file downloads inside an Android service, with one HTTP job per URL held in the shared
 * _jobs map, and reports to a caller-chosen Target by raising subs named from the caller's
 * EventName. _startdownload builds an httpjob tagged with a _jobtag, stores it under its URL and
 * starts it; the first job of a batch also raises a foreground notification and enables a
 * one-second timer. Each tick raises EventName_Progress for jobs whose counting stream is open,
 * and _jobdone removes a finished job, ends foreground mode and the timer once the map is empty,
 * then raises EventName_Complete. _process_globals must create the map and timer before
 * _service_create initializes them.
 */
package com.mo.mam;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

public class downloadservice2 extends Service {
    /**
     * Forwards any broadcast it receives to the service, so a broadcast can start downloadservice2
     * like an ordinary start intent.
     */
    public static class downloadservice2_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (downloadservice2) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, downloadservice2.class);
            // A non-null broadcast intent is wrapped as the "b4a_internal_intent" extra, so the
            // service start path can still reach the original intent.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
                    (context, in, false, BA.class);
        }

    }
    /**
     * Set in onCreate and cleared in onDestroy; the static helpers reach the running instance
     * through it to start and stop foreground mode.
     */
    static downloadservice2 mostCurrent;
    /**
     * Created by the first onCreate in the process and reused by later service instances; every
     * event in this class is raised through it.
     */
    public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
        return downloadservice2.class;
    }
    /**
     * Per-download state stored in httpjob._tag: Data is the caller's request, CountingStream
     * counts written bytes, and Total is passed as the second progress value.
     */
    public static class _jobtag {
        public boolean IsInitialized;
        public _downloaddata Data;
        public anywheresoftware.b4a.randomaccessfile.CountingStreams.CountingOutput CountingStream;
        public long Total;
        public void Initialize() {
            IsInitialized = true;
            Data = new _downloaddata();
            CountingStream = new anywheresoftware.b4a.randomaccessfile.CountingStreams.CountingOutput();
            Total = 0L;
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
    /**
     * Caller's request: url is both the address and the job's key, and an EventName of "dl" yields
     * the subs dl_Progress and dl_Complete on Target.
     */
    public static class _downloaddata {
        public boolean IsInitialized;
        public String url;
        public Object Target;
        public String EventName;
        public void Initialize() {
            IsInitialized = true;
            url = "";
            Target = new Object();
            EventName = "";
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
    /**
     * Maps each URL to its running httpjob; when this map becomes empty, the notification and the
     * timer are shut down.
     */
    public static anywheresoftware.b4a.objects.collections.Map _jobs = null;
    public static anywheresoftware.b4a.objects.Timer _timer1 = null;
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
    /**
     * The id is looked up as a key of _jobs, so it must be the URL given to _startdownload; an
     * unknown id returns at once with no effect.
     */
    public static String  _canceldownload(String _id) throws Exception{
httpjob _job = null;
com.mo.mam.downloadservice2._jobtag _jobtag = null;
if (_jobs.ContainsKey((Object)(_id))==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_job = (httpjob)(_jobs.Get((Object)(_id)));
_jobtag = (com.mo.mam.downloadservice2._jobtag)(_job._tag);
// The job is not removed here; it leaves _jobs only when _jobdone runs for it.
if (_jobtag.CountingStream.IsInitialized()) { 
_jobtag.CountingStream.Close();
 }else {
 // the transfer has no stream yet, so the url is cleared instead
_jobtag.Data.url = "";
 };
return "";
    }
    public static String  _endtimer() throws Exception{
// Id 1 matches the StartForeground call in _starttimer, so this removes that same notification.
mostCurrent._service.StopForeground((int) (1));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
    }
    public static String  _jobdone(httpjob _job) throws Exception{
com.mo.mam.downloadservice2._jobtag _jobtag = null;
// The job name was set to the URL in _startdownload, so this removes exactly the entry stored
// there.
_jobs.Remove((Object)(_job._jobname));
_jobtag = (com.mo.mam.downloadservice2._jobtag)(_job._tag);
// Once the last job finishes, the timer is disabled, so the next _startdownload sees it off and
// raises the notification again.
if (_jobs.getSize()==0) { 
_endtimer();};
// On success, a final 100/100 progress is queued ahead of Complete, so a listener ends at full
// progress even if the last tick reported less. A failed job gets only Complete, and the listener
// must read the job's own success flag.
if (_job._success) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,_jobtag.Data.Target,_jobtag.Data.EventName+"_Progress",(Object)(100),(Object)(100));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_jobtag.Data.Target,_jobtag.Data.EventName+"_Complete",(Object)(_job));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_jobtag.Data.Target,_jobtag.Data.EventName+"_Complete",(Object)(_job));
 };
return "";
    }
    public static String  _process_globals() throws Exception{
// These objects are only created here; _service_create initializes them, and both must happen
// before _startdownload can use the map.
_jobs = new anywheresoftware.b4a.objects.collections.Map();
_timer1 = new anywheresoftware.b4a.objects.Timer();
return "";
    }
    public static String  _service_create() throws Exception{
_jobs.Initialize();
// The "timer1" event prefix ties each 1000 ms tick to _timer1_tick.
_timer1.Initialize(processBA,"timer1",(long) (1000));
return "";
    }
    public static String  _service_destroy() throws Exception{
return "";
    }
    public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Each start leaves automatic foreground mode; foreground is driven by hand through _starttimer
// and _endtimer.
mostCurrent._service.StopAutomaticForeground();
return "";
    }
    public static String  _startdownload(com.mo.mam.downloadservice2._downloaddata _dd) throws Exception{
httpjob _job = null;
com.mo.mam.downloadservice2._jobtag _jobtag = null;
// A second request for a URL already downloading is ignored, so its Target and EventName never
// receive events.
if (_jobs.ContainsKey((Object)(_dd.url))) { 
if (true) return "";};
_job = new httpjob();
// the url is the job name, which is also the job's key in _jobs
_job._initialize(processBA,_dd.url,getObject());
_jobtag = new com.mo.mam.downloadservice2._jobtag();
_jobtag.Initialize();
_jobtag.Data = _dd;
_job._tag = (Object)(_jobtag);
// The job is stored before the download begins, so cancel and _jobdone can find it by URL for its
// whole lifetime.
_jobs.Put((Object)(_dd.url),(Object)(_job));
_job._download(_dd.url);
// An enabled timer also means the foreground notification is showing; only the first job of a
// batch passes its Target to _starttimer.
if (_timer1.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_starttimer(_dd.Target);};
return "";
    }
    public static String  _starttimer(Object _target) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.setIcon("icon");
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setLight(anywheresoftware.b4a.keywords.Common.False);
// The empty second text leaves only the title line; _target is handed to the notification as its
// target.
_n.SetInfoNew(processBA,BA.ObjectToCharSequence("Downloading file..."),BA.ObjectToCharSequence(""),_target);
mostCurrent._service.StartForeground((int) (1),(android.app.Notification)(_n.getObject()));
// Enabled only after the service is in the foreground, so ticks run only while the notification is
// up.
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
    }
    // reports the progress of every download whose stream is open
    public static String  _timer1_tick() throws Exception{
anywheresoftware.b4a.BA.IterableList jobValues;
int index;
int jobCount;
com.mo.mam.downloadservice2._jobtag _jobtag = null;
// The values are read fresh on each tick. Jobs whose stream is not yet initialized are skipped, so
// a job that has not started writing reports nothing.
jobValues = _jobs.Values();
jobCount = jobValues.getSize();
for (index = 0;index < jobCount;index++){
_jobtag = (com.mo.mam.downloadservice2._jobtag)(((httpjob)(jobValues.Get(index)))._tag);
if (_jobtag.CountingStream.IsInitialized()) { 
// CallSubNew3 calls the target at once, unlike the queued calls in _jobdone; Total is still 0 from
// Initialize unless something else sets it.
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,_jobtag.Data.Target,_jobtag.Data.EventName+"_Progress",(Object)(_jobtag.CountingStream.getCount()),(Object)(_jobtag.Total));};
}
return "";
    }

@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            // The BA exists only once per process; a later onCreate keeps it and only replaces
            // _service and processBA.service.
            processBA = new BA(this, null, null, "com.mo.mam", "com.mo.mam.downloadservice2");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Reflection runs main.initializeProcessGlobals; any failure to find or invoke it
                // aborts service creation with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.downloadservice2", processBA, _service, Common.Density);
		}
        // service_create is raised here only if the starter helper allows it; otherwise
        // onStartCommand defers it, and the deferred run raises service_create before handleStart.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
		    processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (downloadservice2) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy onStart call is routed through onStartCommand with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper does not take the start itself, a runnable is queued that finishes
    	// creation first and then handles the start, in that order.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
				    BA.LogInfo("** Service (downloadservice2) Create **");
				    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY stops the system from recreating the service just to deliver a null
		// intent after it is killed.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(Intent rootIntent) {
		        super.onTaskRemoved(rootIntent);
	}
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (downloadservice2) Start **");
    	// The start sub is found by name among the subs loaded in onCreate; its parameter count
    	// decides whether the intent is wrapped and passed. _service_start takes one parameter, so
    	// the wrapped path applies.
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
    	BA.LogInfo("** Service (downloadservice2) Timeout **");
        // The timeout event receives a map whose "StartId" key holds the start id passed in by the
        // system.
        anywheresoftware.b4a.objects.collections.Map jobContainer = new anywheresoftware.b4a.objects.collections.Map();
        jobContainer.Initialize();
        jobContainer.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", jobContainer);
    }
    @Override
	public void onDestroy() {
    	super.onDestroy();
		BA.LogInfo("** Service (downloadservice2) Destroy **");
        // service_destroy is raised while processBA.service and mostCurrent are still set, and
        // only then are both cleared.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		// Marks processBA paused once no service instance is attached to it.
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
}
