/*
 * Android service that turns queued requests into HTTP downloads and then handles the files. A
 * start arrives through the broadcast receiver or a direct start, passes onStartCommand and
 * handleStart, and reaches _service_start. _service_start empties _jobs in order and gives each
 * job to a new httpjob, with this service as the target for its "FileDownload" events. _jobdone
 * takes a finished httpjob, gets the job back from _tag, copies the file out of the
 * httputils2service temp folder and releases the job. processBA is static and shared by every
 * instance in the process, while mostCurrent points at the live instance until onDestroy.
 */
package com.mo.mam;

import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Downloads _url into _destinationpath/_filename through an httpjob, then hands the file on by
 * _context: "blz" (bank code list) is read into DBInstitute, "printdoc" (a print document sent by
 * the server) goes to printing. A caller sets the fields and then starts the service with
 * getObject(), which takes them as one job into _jobs, so the next caller may set them at once;
 * each start downloads every job taken until then.
 */
public class filedownloadservice extends  android.app.Service{
	public static class filedownloadservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            				BA.LogInfo("** Receiver (filedownloadservice) OnReceive **");
			// Any start through this receiver is turned into a start of the service. The incoming
			// intent is kept under "b4a_internal_intent" so the service can still see it.
			android.content.Intent in = new android.content.Intent(context, filedownloadservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * The live instance, set in onCreate and cleared in onDestroy; the static subs reach _service
     * and the module fields through it.
     */
    static filedownloadservice mostCurrent;
	public static BA processBA;
    /**
     * Built for each instance in onCreate; _service_start uses it to end automatic foreground
     * mode.
     */
    private ServiceHelper _service;
    public static Class<?> getObject() {
        // A job is taken only while _url is non-empty, and _url is cleared afterwards, so a second
        // call without a new URL adds nothing. _context, _destinationpath and _filename keep their
        // values and carry into the next job unless the caller sets them again.
        if (_url.length() > 0) {
            _downloaddata data = new _downloaddata();
            data.Initialize();
            data.Url = _url;
            data.Context = _context;
            data.DestinationPath = _destinationpath;
            data.FileName = _filename;
            // Jobs are appended, so they run in the order their callers set them.
            _jobs.add(data);
            _url = "";
        }
		return filedownloadservice.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        // Set before any event is raised, so subs that run during creation already see this
        // instance.
        mostCurrent = this;
        // processBA is static and is built only once per process. Later creations of the service
        // reuse it and skip the process-global setup.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.mo.mam", "com.mo.mam.filedownloadservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Process globals are set up through the "main" class in the app's package, found
                // by name. If that lookup or the call fails, service creation fails with a
                // RuntimeException.
                Class<?> mainClass = Class.forName(BA.applicationContext.getPackageName() + ".main");
                mainClass.getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Collects the subs by name; handleStart looks up "service_start" in this table.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // Created anew for each instance, even when processBA is reused.
        _service = new ServiceHelper(this);
        // Points processBA at the newest instance; onDestroy sets it back to null.
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.filedownloadservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // If this returns false, service_create is not raised here; it is raised later by the
        // deferred runnable in onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
			BA.LogInfo("*** Service (filedownloadservice) Create ***");
            processBA.raiseEvent(null, "service_create");
		}
        processBA.runHook("oncreate", this, null);
    }
        @Override
    public void onStart(android.content.Intent intent, int startId) {
        // The legacy start callback is passed on with zero flags and a zero start id.
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // When StarterHelper cannot run the start now, it is queued until layout is ready.
        // service_create is raised there before the start, so the create-then-start order still
        // holds.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {public void run() {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Service (filedownloadservice) Create **");
                processBA.raiseEvent(null, "service_create");
                handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
            }});
                processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not restart the service by itself after it is killed; a new start has to
		// come from an intent.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (filedownloadservice) Start **");
        // A module without a service_start sub is started without raising any event.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // The intent wrapper is built and passed only when service_start declares a parameter.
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
            BA.LogInfo("** Service (filedownloadservice) Timeout **");
        // The start id reaches service_timeout as the map entry "StartId"; that sub does nothing
        // here.
        anywheresoftware.b4a.objects.collections.Map t = new anywheresoftware.b4a.objects.collections.Map();
        t.Initialize();
        t.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", t);
	}
	@Override

	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (filedownloadservice) Destroy **");
        // service_destroy is raised before service and mostCurrent are cleared, so handlers can
        // still reach them.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Settings for the next job, read by getObject: _context chooses the handling in _jobdone, _url is
 * the source, and _destinationpath with _filename is the target file.
 */
public static String _context = "";
public static String _url = "";
public static String _destinationpath = "";
public static String _filename = "";
/** The jobs taken by getObject() and not yet started. */
static final java.util.ArrayList<_downloaddata> _jobs = new java.util.ArrayList<_downloaddata>();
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
 * Download settings of one job, kept in httpjob._tag.
 */
public static class _downloaddata{
public boolean IsInitialized;
public String Url;
public String Context;
public String DestinationPath;
public String FileName;
/**
 * Marks the record as initialized and sets every string to empty; getObject calls this before
 * filling in the fields.
 */
public void Initialize() {
IsInitialized = true;
Url = "";
Context = "";
DestinationPath = "";
FileName = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static String  _process_globals() throws Exception{
// Clears only the request fields; _jobs is a final list that this does not touch, so jobs already
// taken stay queued.
_context = "";
_url = "";
_destinationpath = "";
_filename = "";
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
com.mo.mam.httpjob _job = null;
com.mo.mam.filedownloadservice._downloaddata _data = null;
// Takes jobs from the front, one httpjob per job, until the list is empty.
while (_jobs.size()>0) { 
_data = _jobs.remove(0);
_job = new com.mo.mam.httpjob();
// Besides returning the class as the event target, getObject here also takes any pending _url as a
// new job, which this loop then downloads as well.
_job._initialize(processBA,"FileDownload",filedownloadservice.getObject());
// The job's settings travel in _tag, so _jobdone can find the target file and the context.
_job._tag = (Object)(_data);
_job._download(_data.Url);
 };
// Reached only after every queued job has been handed to an httpjob.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _jobdone(com.mo.mam.httpjob _job) throws Exception{
com.mo.mam.filedownloadservice._downloaddata _data = null;
// The cast holds because _service_start stores a _downloaddata in the _tag of every job.
_data = (com.mo.mam.filedownloadservice._downloaddata)(_job._tag);
try {
if (_job._success) { 
// Creates the target folder and any missing parents first, so the copy has a folder to write to.
new java.io.File(_data.DestinationPath).mkdirs();
// The download sits in the temp folder under the job's task id as its name, so task 7 is file "7";
// it is copied to DestinationPath/FileName.
anywheresoftware.b4a.keywords.Common.File.Copy(httputils2service._tempfolder,BA.NumberToString(_job._taskid),_data.DestinationPath,_data.FileName);
// Index 0 is "blz" and 1 is "printdoc"; any other context matches no case, and the file is only
// copied.
switch (BA.switchObjectToInt(_data.Context,"blz","printdoc")) {
case 0: {
// Each handler gets a new object, initialized with processBA, before it reads the copied file.
com.mo.mam.cdataprocess _dp = new com.mo.mam.cdataprocess();
_dp._initialize(processBA);
_dp._readfilelistinstitute(_data.DestinationPath,_data.FileName);
 break; }
case 1: {
com.mo.mam.cprint _print = new com.mo.mam.cprint();
_print._initialize(processBA);
_print._printdocument(_data.DestinationPath,_data.FileName);
 break; }
}
;
 }else {
// A failed download is stored at level Error, with the httpjob's error message as text, so it also
// reaches DBErrorLog.
mostCurrent._debuger._adderrorinfo(processBA,"FileDownloadService","JobDone",_job._errormessage,"Error");
 };
} 
       catch (Exception e) {
			// Stored first because _debugcritical reads it back through LastException.
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(processBA,"FileDownloadService","JobDone");
 };
// Released on every path: after success, after failure and after a caught exception.
_job._release();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_timeout(anywheresoftware.b4a.objects.collections.Map _params) throws Exception{
return "";
}
@Override
    public IBinder onBind(android.content.Intent intent) {
        return null;
    }
}
