/*
 * Runs a sticky Android background service that restarts itself about once a minute, each time
 * fetching pending mail attachments, uploading one queued Bluetooth test result and clearing
 * logged errors, and that also holds a download cycle for changed translation files and flag
 * icons. The Android callbacks go through the BA runtime, which raises the service_create,
 * service_start, service_timeout and service_destroy subs defined at the bottom. HTTP replies come
 * back to _jobdone, which sends each one by job name to the translation or Bluetooth logic. The
 * shared static state is _transrequestmap, which tracks one language download at a time, and the
 * _sendingbtinfo flag with _btchecksendignkey, which allow only one Bluetooth upload in flight.
 */
package com.mo.mam;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

@SuppressWarnings("ConstantConditions")
public class backgroundservice extends Service {
	/**
	 * Wakes the service from a broadcast by passing the received intent along as the
	 * "b4a_internal_intent" extra, so the start logic can read the original broadcast.
	 */
	public static class backgroundservice_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (backgroundservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, backgroundservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Key of the Bluetooth test entry being uploaded, so that the entry can be deleted once the
     * server confirms it; empty when nothing is in flight.
     */
    public static String _btchecksendignkey = "";
    public static cmailattachments _emails;
    public static String _eqiconsurl = "";
    public static httpjob _jobfile;
    public static httpjob _jobicon;
    public static httpjob _joblist;
    public static int _logcleanercounter;
    public static String _msmstatespath = "";
    public static String _msmstatesurl = "";
    public static String _msmuploadscript = "";
    public static String _msmuploadurl = "";
    public static String _postphotourl = "";
    /**
     * Set while a Bluetooth result upload is pending, so that later minute runs don't send a
     * second one before _jobdone clears it.
     */
    public static boolean _sendingbtinfo;
    public static String _serverdomain = "";
    public static String _siguploadscript = "";
    public static String _siguploadurl = "";
    public static ctranslation _trans;
    /**
     * Starts at 1440 (24*60) and grows by one per minute run, so it reaches 1440 again after about
     * a day of runs.
     */
    public static int _translationruncounter;
    /**
     * Holds the language being fetched, under the keys id, file, icon, file_done and icon_done; an
     * empty map means no download is active.
     */
    public static Map _transrequestmap;
    static backgroundservice mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return backgroundservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
			// processBA is static, so it is created only once per process; a later onCreate for
			// the same process reuses it and skips this block.
			processBA = new BA(this, null, null, "com.mo.mam", "com.mo.mam.backgroundservice");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Process globals of the main module are set up by reflection before any sub runs,
                // and a failure here stops the service creation with a RuntimeException.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Fills processBA.htSubs with this class's subs, which handleStart reads to find
			// service_start.
			processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.backgroundservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the starter helper allows an immediate start;
        // otherwise onStartCommand raises it later from its queued runnable.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (backgroundservice) Create ***");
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
    	// If the helper can't run the start now, the queued runnable raises service_create and
    	// then the start handling, in that order, so that _service_create has set up
    	// _transrequestmap before _service_start runs.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (backgroundservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_STICKY asks Android to recreate the service after the system kills it, which adds
		// to the once-a-minute self-scheduling.
		return android.app.Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);       
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (backgroundservice) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// _service_start declares an IntentWrapper parameter, so the branch that wraps the
    		// start intent is the one taken here.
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
    	BA.LogInfo("** Service (backgroundservice) Timeout **");
        // Passes the timeout's startId to service_timeout inside a map under the key "StartId".
        Map m = new Map();
        m.Initialize();
        m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
      
    }
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (backgroundservice) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // Clearing these references marks the service as gone for the runtime, so mostCurrent is
        // null until the next onCreate.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

/**
 * References to the app's other modules; none of them is assigned in this class, so here each
 * stays null.
 */
public Common __c = null;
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
 * Uploads at most one stored Bluetooth test result per call; while a result is in flight the flag
 * blocks new sends, and _jobdone clears it under the "Job1BTCheck" case or on failure.
 */
public static String  _checkbtinfostosend() throws Exception{
cbttest _bttest = new cbttest();
Map _map = new Map();
httpjob _jobbt = new httpjob();
if (_sendingbtinfo==anywheresoftware.b4a.keywords.Common.False) { 
_sendingbtinfo = anywheresoftware.b4a.keywords.Common.True;
_btchecksendignkey = "";
_bttest._initialize(processBA);
_map.Initialize();
// Only the first entry of the returned map is sent, with its key kept so that the entry can be
// deleted after the server answers "1".
_map = _bttest._getnexttestresult();
if (_map.getSize()>0) { 
String _mybtinfo = BA.ObjectToString(_map.GetValueAt((int) (0)));
_btchecksendignkey = BA.ObjectToString(_map.GetKeyAt((int) (0)));
_jobbt._initialize(processBA,"Job1BTCheck",backgroundservice.getObject());
_jobbt._poststring(main._str_sftp_paderborn+"/scripts/connect/bt_check.php","json="+_mybtinfo);
 }else {
// With nothing left to send the flag is reset at once, because no job will come back to _jobdone
// to clear it.
_sendingbtinfo = anywheresoftware.b4a.keywords.Common.False;
_btchecksendignkey = "";
 };
 };
return "";
}
public static String  _checkemails() throws Exception{
// Mail attachments are fetched only when the PRINTER_EMAIL_PASSWORD_DEVICE module setting is not
// empty.
if (config._getmodulconfig(processBA,"PRINTER_EMAIL_PASSWORD_DEVICE","").length()>0) { 
_emails._initialize(processBA);
_emails._getemails();
 };
return "";
}
/**
 * Steps the language download cycle: with an empty map it takes the next changed language, on
 * first sight it sets both done flags to false and requests file and icon, when both are done it
 * resets and moves on, and in other cases it asks again for the missing parts.
 */
public static String  _checknewtranslation() throws Exception{
if (_transrequestmap.getSize()>0) { 
if (_transrequestmap.ContainsKey((Object)("file_done"))==anywheresoftware.b4a.keywords.Common.False) { 
_transrequestmap.Put((Object)("file_done"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_transrequestmap.Put((Object)("icon_done"),(Object)(anywheresoftware.b4a.keywords.Common.False));
String _id = BA.ObjectToString(_transrequestmap.Get((Object)("id")));
// The id is lowercased before use, so a language id "DE" gives the files motelematix_de.lng and
// flag_de_72.png.
_transrequestmap.Put((Object)("id"),(Object)(_id.toLowerCase()));
_requestfiles();
 }else if (_isrequestfinish()) { 
_transrequestmap.Initialize();
// The language spinner in main is rebuilt only when that activity is not paused.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,main.getObject(),"BuildLangSpinner");
 };
// Recursing after the reset goes to the else branch below, which loads the next changed language,
// so languages are handled one after another.
_checknewtranslation();
 }else {
_requestfiles();
 };
 }else {
_transrequestmap = _trans._getnextchangedlangidmap();
if (_transrequestmap.getSize()>0) { 
_checknewtranslation();
 };
 };
return "";
}
public static String  _clearlogs() throws Exception{
return "";
}
public static String  _deletefile(String _path,String _filename) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(_path,_filename)) { 
// Deletes the file only when it is larger than 10000*1024 = 10,240,000 bytes; smaller or missing
// files are left as they are.
if (anywheresoftware.b4a.keywords.Common.File.Size(_path,_filename)>10000*1024) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_path,_filename);
 };
 };
return "";
}
public static String  _init() throws Exception{
// Opens the database on the first run in a process, before any config value is read.
if (database._mysql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
database._initdb(processBA);
 };
// With the test server connection chosen ("1") and a TestServerUrl set, the signature, MSM upload
// and traffic states URLs are rebuilt from that domain; _postphotourl has its own full URL and is
// not changed.
if ((config._getconfigvalue(processBA,"ClientConnectionConfigSelected","0")).equals("1")) { 
String _temp = config._getconfigvalue(processBA,"TestServerUrl","");
if (_temp.length()>0) { 
_serverdomain = _temp;
_siguploadurl = _serverdomain+_siguploadscript;
_msmuploadurl = _serverdomain+_msmuploadscript;
_msmstatesurl = _serverdomain+_msmstatespath;
 };
config._checkpathsftp(processBA);
 };
return "";
}
/**
 * Returns true only when both the file and the icon are done, and then marks the language's change
 * state as 0, so the next changed-language lookup moves to another entry.
 */
public static boolean  _isrequestfinish() throws Exception{
if (_transrequestmap.Get((Object)("file_done")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (_transrequestmap.Get((Object)("icon_done")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
_trans._setchanged(BA.ObjectToString(_transrequestmap.Get((Object)("id"))),(int) (0));
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
public static String  _jobdone(httpjob _j) throws Exception{
File.OutputStreamWrapper _out = null;
if (_j._success) { 
// The job name picks the case: joblist gives 0, jobfile 1, jobicon 2, Job1BTCheck 3.
switch (BA.switchObjectToInt(_j._jobname,"joblist","jobfile","jobicon","Job1BTCheck")) {
case 0: {
_trans._handletranslationlist(_j._getstring());
_checknewtranslation();
 break; }
case 1: {
_transrequestmap.Put((Object)("file_done"),(Object)(anywheresoftware.b4a.keywords.Common.True));
// The reply is decoded as Windows-1252 text and saved as motelematix_<id>.lng in internal storage.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix_"+BA.ObjectToString(_transrequestmap.Get((Object)("id")))+".lng",_j._getstring2("Windows-1252"));
// File and icon can finish in either order, and only the one that finishes second moves the cycle
// on, when _isrequestfinish sees both flags true.
if (BA.ObjectToBoolean(_transrequestmap.Get((Object)("icon_done")))) { 
_checknewtranslation();
 };
 break; }
case 2: {
_transrequestmap.Put((Object)("icon_done"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"flag_"+BA.ObjectToString(_transrequestmap.Get((Object)("id")))+"_72.png",anywheresoftware.b4a.keywords.Common.False);
// The downloaded bitmap is written as a PNG at quality 100 to flag_<id>_72.png.
_j._getbitmap().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
if (BA.ObjectToBoolean(_transrequestmap.Get((Object)("file_done")))) { 
_checknewtranslation();
 };
 break; }
case 3: {
// The server answer "1" confirms the upload, and only then is the local entry deleted; any other
// answer keeps it so that a later run sends it again.
if (_j._getstring().equals("1")) { 
cbttest _bttest = new cbttest();
_bttest._initialize(processBA);
_bttest._deleteentry(_btchecksendignkey);
 };
_sendingbtinfo = anywheresoftware.b4a.keywords.Common.False;
_btchecksendignkey = "";
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: "+_j._errormessage),anywheresoftware.b4a.keywords.Common.True);
BA.switchObjectToInt(_j._jobname);
if (_j._jobname.equals("Job1BTCheck")) { 
_sendingbtinfo = anywheresoftware.b4a.keywords.Common.False;
_btchecksendignkey = "";
 };
// After any failed job the error shows as a toast and the service is scheduled to run again in 60
// seconds.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",DateTime.getNow()+60000,anywheresoftware.b4a.keywords.Common.False);
 };
// Every job is released here, whether it succeeded or failed.
_j._release();
return "";
}
/**
 * Sets the starting values of the statics; the sig, MSM upload and states URLs are built by
 * joining _serverdomain to each script path, and _init builds them again when a test server is
 * chosen.
 */
public static String  _process_globals() throws Exception{
_postphotourl = "";
_siguploadurl = "";
_eqiconsurl = "";
_msmuploadurl = "";
_msmstatesurl = "";
_serverdomain = "";
_siguploadscript = "";
_msmuploadscript = "";
_msmstatespath = "";
_trans = new ctranslation();
_transrequestmap = new Map();
_joblist = new httpjob();
_jobfile = new httpjob();
_jobicon = new httpjob();
_emails = new cmailattachments();
// Starting at 24*60 makes the check in _service_start true on the first run.
_translationruncounter = 1440;
_sendingbtinfo = false;
_btchecksendignkey = "";
_logcleanercounter = 0;
_serverdomain = "https://connect.example";
_postphotourl = "https://upload.example/server/upload2.php?clienttype=#ctype&comp_id=#compid&imei=#imei&user_id=#user&type=#type&last=#last&date=#date&order_id=#orderid&order_state=#ostate&text=#msg&mediatype=#mtype&rotate=#rotate";
_siguploadscript = "/scripts/connect/client_upload.php?clienttype=#ctype&comp_id=#compid&imei=#imei&user_id=#user&vehicle_id=#vehicle&type=#type&last=#last&date=#date&order_id=#orderid&order_state=#ostate&text=#msg&signer=#si&stype=#sigtype";
_siguploadurl = _serverdomain+_siguploadscript;
_msmuploadscript = "/scripts/connect/client_upload.php";
_msmstatespath = "/res/trafficstates/";
_msmuploadurl = _serverdomain+_msmuploadscript;
_msmstatesurl = _serverdomain+_msmstatespath;
return "";
}
public static String  _requestfiles() throws Exception{
// Requests only the parts still marked false, so a repeated call doesn't download a finished file
// or icon again.
if (_transrequestmap.Get((Object)("file_done")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
_requesttranslationfile();
 };
if (_transrequestmap.Get((Object)("icon_done")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
_requesttranslationicon();
 };
return "";
}
public static String  _requesttranslationfile() throws Exception{
_jobfile._initialize(processBA,"jobfile",backgroundservice.getObject());
String _filename = BA.ObjectToString(_transrequestmap.Get((Object)("file")));
// The download URL is the map's file entry with ".lng" changed to ".zip", so "de.lng" is fetched
// as "de.zip".
_jobfile._download(_filename.replace(".lng",".zip"));
return "";
}
public static String  _requesttranslationicon() throws Exception{
_jobicon._initialize(processBA,"jobicon",backgroundservice.getObject());
_jobicon._download(BA.ObjectToString(_transrequestmap.Get((Object)("icon"))));
return "";
}
/**
 * Fetches the translation list; its reply is passed in _jobdone to the translation object and then
 * starts the download cycle.
 */
public static String  _requesttranslationlist() throws Exception{
_joblist._initialize(processBA,"joblist",backgroundservice.getObject());
_joblist._download(main._str_sftp_paderborn+"/scripts/android_translations.php");
return "";
}
public static String  _service_create() throws Exception{
// Starts with an empty request map, so the first _checknewtranslation looks up a changed language.
_transrequestmap.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Sets up the database and server URLs before the minute tasks that use them.
_init();
if (_translationruncounter>=24*60) { 
_translationruncounter = (int) (0);
_transrequestmap.getSize();
 };
_checkemails();
_checkbtinfostosend();
_translationruncounter = (int) (_translationruncounter+1);
debuger._clearerrors(processBA);
_logcleanercounter = (int) (_logcleanercounter+1);
// Logs are cleared on every 11th run, when the counter goes past 10 and is set back to 0.
if (_logcleanercounter>10) { 
_clearlogs();
_logcleanercounter = (int) (0);
 };
// the service reschedules itself once a minute
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",DateTime.getNow()+60000,anywheresoftware.b4a.keywords.Common.False);
// The service is rescheduled before it leaves automatic foreground mode, so the chain of minute
// runs goes on after this start ends.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_timeout(Map _m) throws Exception{
return "";
}
}
