/*
 * Runs HTTP jobs for the rest of the app through one shared OkHttp client, keyed by an integer
 * task id. _submitjob gives each job the next id, stores it in _taskidtojob and starts the
 * request. The client's callbacks find the job again by that id. On success the body is first
 * streamed into a file named after the id in _tempfolder, and _response_streamfinish finishes the
 * job. On error the job finishes at once. Setup runs lazily, either from the first broadcast
 * through onReceive and _receiver_receive, or from _submitjob if the job table is not yet
 * initialized.
 */
package com.mo.mam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * A broadcast receiver that hosts the static HTTP state; the instance itself only bootstraps
 * processBA and forwards each broadcast as the receiver_receive event.
 */
public class httputils2service extends BroadcastReceiver {
    /**
     * Initialized with the event prefix "hc", so its results arrive in _hc_responsesuccess and
     * _hc_responseerror.
     */
    public static OkHttpClientWrapper _hc;
    /**
     * Last task id handed out. It starts at 0, so the first job gets id 1, and it is reset only by
     * _process_globals.
     */
    public static int _taskcounter;
    /**
     * Holds only jobs that are still pending: _completejob removes an entry before finishing its
     * job, so a missing id means the task was already completed.
     */
    public static Map _taskidtojob;
    /**
     * Directory for the response files; it stays empty until _service_create picks the cache or
     * internal folder.
     */
    public static String _tempfolder = "";
    /**
     * True until the first broadcast in this process has been handled; it decides whether
     * _receiver_receive runs _service_create.
     */
    private static boolean firstTime = true;
    static httputils2service mostCurrent;
    /**
     * Created on the first broadcast and used afterwards to raise events and to own client
     * requests and async body reads.
     */
    public static BA processBA;
    private ReceiverHelper _receiver;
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

    public static Class<?> getObject() {
        return httputils2service.class;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mostCurrent = this;
        // Process-level setup runs only once per process; later broadcasts reuse the existing
        // processBA.
        if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER,
                    "com.mo.mam.httputils2service");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Calls main.initializeProcessGlobals by reflection so the globals exist before
                // any handler runs; any failure is rethrown and aborts this broadcast.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                        .invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Must run before the raiseEvent calls below, which look up this class's handlers by
            // name.
            processBA.loadHtSubs(this.getClass());
        }
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.httputils2service", processBA, _receiver,
                    Common.Density);
        }
        // Marks the receiver as active so the event raised below is delivered.
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (httputils2service) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(intent);
        // Raises receiver_receive, which is handled by _receiver_receive; firstTime is cleared
        // afterwards, so only the first broadcast triggers _service_create.
        processBA.raiseEvent(null, "receiver_receive", firstTime, iw);
        firstTime = false;
    }

    /**
     * Single exit point for every task: it looks the job up, removes it, stores the outcome on it
     * and calls job._complete with the task id.
     */
    public static String _completejob(int taskId, boolean success, String errorMessage) throws Exception {
        httpjob job = (httpjob) _taskidtojob.Get(taskId);
        // A second completion for the same id, for example an error arriving after the stream
        // already finished, is only logged and ignored.
        if (job == null) {
            Common.LogImpl("368157446", "HttpUtils2Service: job completed multiple times - " + BA.NumberToString(taskId), 0);
            return "";
        }
        // Removing the entry before job._complete makes any later callback for this id take the
        // null branch above.
        _taskidtojob.Remove(taskId);
        job._success = success;
        job._errormessage = errorMessage;
        job._complete(taskId);
        return "";
    }

    /**
     * Called by the client when a request fails; the job is completed immediately with success
     * false.
     */
    public static String _hc_responseerror(OkHttpClientWrapper.OkHttpResponse response, String reason, int statusCode,
            int taskId) throws Exception {
        Common.LogImpl("368091906",
                "ResponseError. Reason: " + Common.SmartStringFormatter("", reason) + ", Response: "
                + Common.SmartStringFormatter("", response.getErrorResponse()), 0);
        response.Release();
        httpjob job = (httpjob) _taskidtojob.Get(taskId);
        if (job == null) {
            Common.LogImpl("368091911",
                    "HttpUtils2Service (hc_ResponseError): job completed multiple times - " + BA.NumberToString(taskId), 0);
            return "";
        }
        // Stored so the job's owner can inspect the failed response after completion.
        job._response = response;
        // Prefer the server's error body over the generic reason
        if (!response.getErrorResponse().equals("")) {
            // For example, an empty error body with reason "timeout" completes the job with the
            // message "timeout"; a non-empty body is used instead.
            _completejob(taskId, false, response.getErrorResponse());
        } else {
            _completejob(taskId, false, reason);
        }
        return "";
    }

    /**
     * Does not complete the job yet; completion waits for the body to be written to disk.
     */
    public static String _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse response, int taskId) throws Exception {
        httpjob job = (httpjob) _taskidtojob.Get(taskId);
        if (job == null) {
            Common.LogImpl("367960835",
                    "HttpUtils2Service (hc_ResponseSuccess): job completed multiple times - " + BA.NumberToString(taskId), 0);
            return "";
        }
        job._response = response;
        // The response body is streamed into a temp file named after the task id
        File.OutputStreamWrapper out = File.OpenOutput(_tempfolder, BA.NumberToString(taskId), false);
        // The "response" prefix routes the end of the read to _response_streamfinish with this
        // task id, and the true argument closes the file stream when reading ends.
        response.GetAsynchronously(processBA, "response", out.getObject(), true, taskId);
        return "";
    }

    /**
     * Resets all shared state; the client and map are created here but only initialized in
     * _service_create.
     */
    public static String _process_globals() throws Exception {
        _hc = new OkHttpClientWrapper();
        _taskidtojob = new Map();
        _tempfolder = "";
        _taskcounter = 0;
        return "";
    }

    public static String _receiver_receive(boolean firstTime, IntentWrapper startingIntent) throws Exception {
        if (firstTime) {
            _service_create();
        }
        return "";
    }

    /**
     * On failure, the job's error message is taken from the last exception recorded on processBA
     * by the failed stream read.
     */
    public static String _response_streamfinish(boolean success, int taskId) throws Exception {
        if (success) {
            _completejob(taskId, success, "");
        } else {
            _completejob(taskId, success, Common.LastException(processBA).getMessage());
        }
        return "";
    }

    /**
     * Chooses the response folder and initializes the client and the job table; it can run from
     * both the first broadcast and _submitjob.
     */
    public static String _service_create() throws Exception {
        _tempfolder = File.getDirInternalCache();
        // Check that the cache folder is writable, otherwise fall back to the internal folder
        try {
            // Writing and deleting a probe file proves the cache folder is usable; any exception
            // switches _tempfolder to the internal folder.
            File.WriteString(_tempfolder, "~test.test", "test");
            File.Delete(_tempfolder, "~test.test");
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("367633159", BA.ObjectToString(Common.LastException(processBA)), 0);
            Common.LogImpl("367633160", "Switching to File.DirInternal", 0);
            _tempfolder = File.getDirInternal();
        }
        // The client is initialized only once, so repeated setup does not replace it.
        if (!_hc.IsInitialized()) {
            _hc.Initialize("hc");
        }
        // Initializing the map starts the job table empty, so entries put before this call are no
        // longer found by the callbacks.
        _taskidtojob.Initialize();
        return "";
    }

    public static String _service_destroy() throws Exception {
        return "";
    }

    public static String _service_start(IntentWrapper startingIntent) throws Exception {
        return "";
    }

    /**
     * Registers the job before executing it, so a callback can never arrive for an id that is not
     * yet in the map.
     */
    public static String _submitjob(httpjob job) throws Exception {
        if (!_taskidtojob.IsInitialized()) {
            _service_create();
        }
        // For example, a counter of 4 gives this job id 5 and leaves the counter at 5.
        int taskId = _taskcounter + 1;
        _taskcounter = taskId;
        _taskidtojob.Put(taskId, job);
        // Credentials are sent only when both username and password are non-empty; a username "a"
        // with an empty password uses plain Execute.
        if (!job._username.equals("") && !job._password.equals("")) {
            _hc.ExecuteCredentials(processBA, job._getrequest(), taskId, job._username, job._password);
        } else {
            _hc.Execute(processBA, job._getrequest(), taskId);
        }
        return "";
    }
}
