/*
 * Runs as an Android service that downloads a queue of image files one at a time over HTTP and
 * turns each into a 128x128 PNG icon in internal storage. The receiver and lifecycle methods start
 * the service and forward create, start, timeout and destroy to the matching _service_* subs
 * through the shared processBA. The queue is _filemap, keyed by file name with the URL as value,
 * and is always worked from its first key. _checkfiles starts a download, the OkHttp callbacks
 * stream it into _target, and _response_streamfinish builds the icon; _removefile then drops the
 * finished key before _checkfiles runs again. _statesrunning stops a second start from restarting
 * a queue in progress, and _finish clears it when the map is empty or a stream fails.
 */
package com.mo.mam;

import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class imagefiledownload extends  android.app.Service{
	/**
	 * Forwards any broadcast to the service, with the received intent wrapped in the extra
	 * b4a_internal_intent; a null intent starts the service with no extra.
	 */
	public static class imagefiledownload_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            				BA.LogInfo("** Receiver (imagefiledownload) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, imagefiledownload.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; _service_start reads _service through it, so that
     * sub must only run while a service instance exists.
     */
    static imagefiledownload mostCurrent;
	/**
	 * Created once per process in onCreate and reused by later service instances; every event
	 * raise and the HTTP callbacks go through it.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return imagefiledownload.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds processBA, runs main's process-global setup
        // through reflection and loads the subs table that handleStart searches; a later
        // re-creation skips all of this.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.mo.mam", "com.mo.mam.imagefiledownload");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                Class<?> mainClass = Class.forName(BA.applicationContext.getPackageName() + ".main");
                mainClass.getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                // Any reflection failure aborts service creation rather than leaving the globals
                // unset.
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.imagefiledownload", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper declines, service_create is not raised here; the wait-for-layout
        // runnable in onStartCommand also raises it.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
			BA.LogInfo("*** Service (imagefiledownload) Create ***");
            processBA.raiseEvent(null, "service_create");
		}
        processBA.runHook("oncreate", this, null);
    }
        @Override
    public void onStart(android.content.Intent intent, int startId) {
        // Routes the older start callback to onStartCommand with flags and start id of 0.
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // If the starter helper does not take the start runnable, the start is queued until layout
        // is ready; that runnable raises service_create before service_start and then clears the
        // wait.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {public void run() {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Service (imagefiledownload) Create **");
                processBA.raiseEvent(null, "service_create");
                handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
            }});
                processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// If the process is killed, Android does not restart the service on its own, so an
		// interrupted queue waits for the next explicit start.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (imagefiledownload) Start **");
        // service_start is looked up in the subs table loaded in onCreate. When the sub takes a
        // parameter, it gets the start intent as wrapped by the helper; otherwise it is raised
        // with no arguments. If the sub is missing, nothing is raised.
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
            BA.LogInfo("** Service (imagefiledownload) Timeout **");
        // The start id reaches service_timeout as a Map entry under the key StartId;
        // _service_timeout ignores it.
        anywheresoftware.b4a.objects.collections.Map t = new anywheresoftware.b4a.objects.collections.Map();
        t.Initialize();
        t.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", t);
	}
	@Override

	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (imagefiledownload) Destroy **");
        // service_destroy is raised before processBA.service and mostCurrent are cleared, so the
        // sub still runs with the service attached.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Initialised with event prefix HC in _service_create, which routes its results to
 * _hc_responseerror and _hc_responsesuccess.
 */
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _hc = null;
/**
 * Output stream for the file being downloaded, opened by _startdownload and filled by
 * _hc_responsesuccess.
 */
public static anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _target = null;
public static String _url = "";
public static String _filename = "";
/**
 * Holds one of the three status values below: working after a download starts, done after _finish.
 */
public static int _jobstatus = 0;
/**
 * Failures counted for the current first key; set to 0 in _service_start when no queue is running,
 * and shared by _hc_responseerror and _buildnewicon.
 */
public static int _failcount = 0;
public static int _status_none = 0;
public static int _status_working = 0;
public static int _status_done = 0;
/**
 * Download queue: key is the file name, value is the URL; entries leave it only through
 * _removefile.
 */
public static anywheresoftware.b4a.objects.collections.Map _filemap = null;
/**
 * True while a queue is being worked through; _checkfiles sets it and _finish clears it.
 */
public static boolean _statesrunning = false;
/**
 * References to the app's other modules; _buildnewicon reaches the image resizer through _utils.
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

public static String _process_globals() throws Exception{
_hc = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_target = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_url = "";
_filename = "";
_jobstatus = 0;
_failcount = 0;
_status_none = (int) (0);
_status_working = (int) (1);
_status_done = (int) (2);
_filemap = new anywheresoftware.b4a.objects.collections.Map();
_statesrunning = false;
return "";
}
public static String  _service_create() throws Exception{
_hc.Initialize("HC");
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// A start while a queue is running leaves it alone, so no second download is started over the
// shared _filename and _target. In both cases the automatic foreground state is stopped.
if (_statesrunning==anywheresoftware.b4a.keywords.Common.False) { 
_failcount = (int) (0);
_checkfiles();
 };
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_timeout(anywheresoftware.b4a.objects.collections.Map _params) throws Exception{
return "";
}
public static String  _startdownload(String _fname) throws Exception{
anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req = null;
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
// _filename is the key that _removefile later deletes, so it must be set before the request goes
// out.
_filename = _fname;
_url = BA.ObjectToString(_filemap.Get((Object)(_fname)));
// the download is stored as .png with path separators flattened
_target = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fname.replace(".gif",".png").replace("/","_"),anywheresoftware.b4a.keywords.Common.False);
_req.InitializeGet(_url);
// The task id is always 1; with one download at a time it is not used to tell jobs apart. The
// result arrives later in _hc_responsesuccess or _hc_responseerror.
_hc.Execute(processBA, _req, (int) (1));
_jobstatus = _status_working;
return "";
}
public static String  _checkfiles() throws Exception{
// An empty map ends the run through _finish; otherwise the first key is downloaded, so progress
// depends on _removefile deleting each finished key.
if (_filemap.getSize()>0) { 
_statesrunning = anywheresoftware.b4a.keywords.Common.True;
_startdownload(BA.ObjectToString(_filemap.GetKeyAt((int) (0))));
 }else {
_finish();
 };
return "";
}
public static String  _hc_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _errormessage,int _statuscode,int _taskid) throws Exception{
// The failure is counted against the same limit as in _buildnewicon; past it, the entry is
// removed and the next file is started.
if (_failcount<=9) { 
_failcount = (int) (_failcount+1);
}else {
_removefile();
};
// _checkfiles restarts the same first key after a counted failure, or the next key after removal.
// Starting from 0, errors one to ten are retried and the eleventh removes the entry, so a file
// gets eleven attempts.
_checkfiles();
return "";
}
public static String  _hc_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
// The body is streamed into _target in the background; True closes the stream when done, and
// completion is reported to _response_streamfinish through the Response prefix.
_response.GetAsynchronously(processBA,"Response",(java.io.OutputStream)(_target.getObject()),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
public static String  _response_streamfinish(boolean _success,int _jobid) throws Exception{
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
// _removefile must come before _checkfiles, or the first key would still be the finished file.
// When _buildnewicon returns False, nothing is removed or started here; _buildnewicon has already
// removed the entry or started a retry.
if (_buildnewicon()==anywheresoftware.b4a.keywords.Common.True) { 
_removefile();
_checkfiles();};
 }else {
// A failed stream drops the entry and stops the run without starting the remaining keys; they stay
// in _filemap until the next start.
_removefile();
_finish();
 };
return "";
}
public static String  _finish() throws Exception{
// Clearing _statesrunning lets the next _service_start begin a new pass.
_jobstatus = _status_done;
_statesrunning = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _removefile() throws Exception{
// Deletes by the name of the last started download, which is the first key whenever _checkfiles
// started it.
_filemap.Remove((Object)(_filename));
return "";
}
// Draws the downloaded image, scaled to 72x72, centred on the blank icon background and saves the result as PNG over the download.
public static boolean  _buildnewicon() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _origbmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backbmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _resbmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _resizedbmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _bmp1rect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _bmp2rect = null;
String _newfilename = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _output = null;
_origbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_backbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_resbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bmp1rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_bmp2rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The icon is a fixed 128x128 mutable bitmap; the background asset is stretched over the whole of
// it by the 0..128 rects below.
_resbmp.InitializeMutable((int) (128),(int) (128));
_backbmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"iconblank.png");
// Same name mapping as _startdownload, so this reads the file just downloaded; for example the key
// img/a.gif becomes img_a.png.
_newfilename = _filename.replace(".gif",".png").replace("/","_");
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_newfilename)) { 
try {
_origbmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_newfilename);
_resizedbmp = mostCurrent._utils._resizeimage(processBA,_origbmp,(int) (72),(int) (72));
_bmp1rect.Initialize((int) (0),(int) (0),(int) (128),(int) (128));
_bmp2rect.Initialize((int) (0),(int) (0),(int) (128),(int) (128));
_canvas.Initialize2((android.graphics.Bitmap)(_resbmp.getObject()));
_canvas.DrawBitmap((android.graphics.Bitmap)(_backbmp.getObject()),(android.graphics.Rect)(_bmp1rect.getObject()),(android.graphics.Rect)(_bmp2rect.getObject()));
_bmp1rect.Initialize((int) (0),(int) (0),(int) (72),(int) (72));
// The destination 28..100 on both axes centres the 72-pixel image: (128 - 72) / 2 = 28 and 28 + 72
// = 100.
_bmp2rect.Initialize((int) (28),(int) (28),(int) (128-28),(int) (128-28));
_canvas.DrawBitmap((android.graphics.Bitmap)(_resizedbmp.getObject()),(android.graphics.Rect)(_bmp1rect.getObject()),(android.graphics.Rect)(_bmp2rect.getObject()));
_output = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Reopening with append False overwrites the downloaded file with the finished icon, so the icon
// keeps the download's name.
_output = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_newfilename,anywheresoftware.b4a.keywords.Common.False);
// PNG is lossless, so the quality of 100 does not change the output.
_canvas.getBitmap().WriteToStream((java.io.OutputStream)(_output.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_output.Close();
// True tells _response_streamfinish to remove the entry and move on to the next key.
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			// Any failure while decoding, resizing or writing lands here. Because the entry is
			// still the first key, _checkfiles downloads it again.
			processBA.setLastException(e);
// retry the current file a limited number of times
if (_failcount<=9) { 
_failcount = (int) (_failcount+1);
_checkfiles();}else {
_removefile();
_checkfiles();};
 };
 }else {
// A missing file returns False after its entry is removed and the next file is started.
_removefile();
_checkfiles();
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
// Reached after the catch, so a failed build also returns False and the caller takes no further
// step.
return false;
}

    @Override
    public IBinder onBind(android.content.Intent intent) {
        return null;
    }
}
