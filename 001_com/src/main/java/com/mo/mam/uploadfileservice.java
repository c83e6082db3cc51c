/*
 * Uploads queued media files (photos, signatures and zip packages) listed in the local tables
 * DBMedia and DBMediaRef to server endpoints, one file per service start. Each start first removes
 * orphaned rows, waits for the socket connection, then takes the first reference that has rows
 * flagged transferdirect = 1 and builds a type-specific URL and multipart request for its first
 * file. The shared OkHttp client answers through _shttpclint_responsesuccess, which streams the
 * body to a cache file; ImageUploadResponse_StreamFinish then reads that file and decides whether
 * _releasefile removes the file and its rows. Static fields carry the file in flight from the
 * start handler to these callbacks, and _inprogress keeps two uploads from overlapping. Further
 * work is always queued by scheduling the service again with StartServiceAt.
 */
package com.mo.mam;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class uploadfileservice extends  android.app.Service{
	/**
	 * Forwards any broadcast to this service; the received intent is stored under
	 * "b4a_internal_intent" so the start handling can unwrap it.
	 */
	public static class uploadfileservice_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (uploadfileservice) OnReceive **");
            android.content.Intent starter = new android.content.Intent(context, uploadfileservice.class);
            if (intent != null)
                starter.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, starter, false, BA.class);
        }

    }
	/**
	 * Set in onCreate and cleared in onDestroy; the static handlers below reach _database,
	 * _debuger and the other module references through it, so they need a live service instance.
	 */
	static uploadfileservice mostCurrent;
	/**
	 * Created once per process in onCreate and kept across service restarts, so the event table
	 * loaded into it is built only once.
	 */
	public static BA processBA;
    private ServiceHelper _service;
	
	public Common __c = null;
	/**
	 * File of the upload in flight; set by _service_start and cleared by _releasefile or by an
	 * error response that carries a response object.
	 */
	public static String _filename = "";
	public static String _filepath = "";
	public static String _msg = "";
	/**
	 * One client shared by all uploads; _service_create initialises it with the prefix
	 * "SHttpClint", which routes its results to _shttpclint_responsesuccess and
	 * _shttpclint_responseerror.
	 */
	public static OkHttpClientWrapper _shttpclint = null;
	public static OkHttpClientWrapper.OkHttpRequest _shttprequest = null;
	/**
	 * Task id handed to Execute; it comes back in the callbacks and names the cache file
	 * "<taskid>_response.txt".
	 */
	public static int _taskidlog = 0;
	/**
	 * Number of transferdirect = 1 rows for the current ref_id when the file was picked;
	 * _releasefile deletes the DBMediaRef row only when it is 1.
	 */
	public static int _count = 0;
	/**
	 * "1" when the picked file is the last of its group, otherwise ""; it replaces the #last
	 * placeholder in photo URLs.
	 */
	public static String _last = "";
	/**
	 * Count of DBMediaRef rows joined to pending DBMedia rows, refreshed by _setrcount; a value
	 * above 0 makes the callbacks schedule another start.
	 */
	public static int _rcount = 0;
	/**
	 * Guard against overlapping uploads; set when a file is picked and cleared by every path that
	 * ends or abandons that upload.
	 */
	public static boolean _inprogress = false;
	public static String _orderid = "";
	public static String _direction = "";
	public static String _refid = "";
	/**
	 * keepImages column of the picked row; together with _sameuser it decides in _releasefile
	 * whether the file is kept or deleted.
	 */
	public static int _keepimages = 0;
	/**
	 * True only when the row's portal, user and vehicle all match the current ones from the
	 * database module.
	 */
	public static boolean _sameuser = false;
	/**
	 * Reset to 0 when a successful response body is "1" and incremented for any other successful
	 * body.
	 */
	public static int _errorcount = 0;
	/**
	 * Extra form fields for the multipart post; re-initialised at every start and filled only for
	 * some signature types.
	 */
	public static anywheresoftware.b4a.objects.collections.Map _postmap = null;
	/**
	 * Numeric form of the ref's type column; written into the keys that _releasefile uses to
	 * delete rows.
	 */
	public static int _reftype = 0;
	/**
	 * Module references; the static handlers use them through mostCurrent.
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
	public utils _utils = null;
	public vehiclelist _vehiclelist = null;
	public httputils2service _httputils2service = null;
public static Class<?> getObject() {
		return uploadfileservice.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The BA object, the process globals and the event table are set up only on the first
        // creation in this process. If initializeProcessGlobals on the package's main class fails,
        // the error is rethrown and the service does not come up.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.mo.mam", "com.mo.mam.uploadfileservice");
           if (BA.isShellModeRuntimeCheck(processBA)) {
    			processBA.raiseEvent2(null, true, "SHELL", false);
		}       try {
               Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
			    throw new RuntimeException(e);
		}
            // Registers this class's handler methods by name; handleStart looks up "service_start"
            // in this table.
            processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
              processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.uploadfileservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);		
        }
        // service_create is raised here only when the starter helper allows it; otherwise
        // onStartCommand raises it later from the queued runnable.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (uploadfileservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy start entry; it runs the same path as onStartCommand with zero flags and start
		// id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the starter helper does not run the start at once, creation and start are queued
    	// together until layout; the runnable raises service_create before handleStart so the
    	// client is initialised before the first upload.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
            handleStart(intent);
        }})) {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (uploadfileservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not restart the service after it is killed; later runs come only from
		// the StartServiceAt calls in the handlers.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (uploadfileservice) Start **");
    	// The start handler is found by name; _service_start takes one parameter, so it receives
    	// the wrapped start intent.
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
    	BA.LogInfo("** Service (uploadfileservice) Timeout **");
        // The start id is passed to the handler in a Map under "StartId"; _service_timeout ignores
        // it.
        anywheresoftware.b4a.objects.collections.Map startIdMap = new anywheresoftware.b4a.objects.collections.Map();
        startIdMap.Initialize();
        startIdMap.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", startIdMap);
    }

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}


	@Override
	public void onDestroy() {
        super.onDestroy();
    	BA.LogInfo("** Service (uploadfileservice) Destroy **");
		// The destroy event is raised before the service and mostCurrent are cleared, so the
		// handler can still reach the module references.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
/**
 * Removes media rows with no order that have type 7, together with their DBMediaRef rows. Each
 * delete matches only ref_id, so every DBMedia row sharing that ref_id goes as well, whatever its
 * type or order. An empty result skips the loop, and the cursor is closed in both cases.
 */
public static String  _cleartable() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _r = 0;
String _ref_id = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Rows whose order_id is empty or NULL are selected only when their type is 7.
_cursor1.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBMedia WHERE (order_id = '' OR order_id is NULL) AND type = 7")));
if (_cursor1.getRowCount()>0) { 
{
final int step = 1;
// The loop bound is inclusive: with 3 rows, r takes 0, 1 and 2.
final int limit = (int) (_cursor1.getRowCount()-1);
_r = (int) (0) ;
for (;_r <= limit ;_r = _r + step ) {
_cursor1.setPosition(_r);
_ref_id = _cursor1.GetString("ref_id");
mostCurrent._database._mysql.ExecNonQuery2("DELETE FROM DBMediaRef WHERE ref_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_ref_id}));
mostCurrent._database._mysql.ExecNonQuery2("DELETE FROM DBMedia WHERE ref_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_ref_id}));
 }
};
 };
_cursor1.Close();
return "";
}
/**
 * Reads _refid and stores the direction in _direction. When no row matches, the method returns ""
 * while _direction holds null.
 */
public static String  _getstopdirectionbyrefid() throws Exception{
_direction = "";
_direction = mostCurrent._database._mysql.ExecQuerySingleResult2("SELECT direction FROM DBMedia WHERE ref_id = ?",new String[]{_refid});
if (_direction== null) { 
return "";};
return _direction;
}
/**
 * Looks up the order_id of the first DBMedia row whose ref_id equals _refid and returns "" when
 * there is none.
 */
public static String  _getstopidbyrefid() throws Exception{
String _stopid = mostCurrent._database._mysql.ExecQuerySingleResult2("SELECT order_id FROM DBMedia WHERE ref_id = ?",new String[]{_refid});
if (_stopid== null) { 
return "";};
return _stopid;
}
/**
 * Raised once the response body has been written to "<taskid>_response.txt" in the internal cache.
 * It decides from that body whether the current file is released and when the service runs again.
 */
public static String  _imageuploadresponse_streamfinish(boolean _success,int _taskid) throws Exception{
String _responsestring = "";
int _response = 0;
if (_success) { 
mostCurrent._debuger._loginfos(processBA,"Success: True","Success","uploadinfo");
// Reads the body that _shttpclint_responsesuccess streamed to the cache file for this task.
_responsestring = anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),BA.NumberToString(_taskid)+"_response.txt");
mostCurrent._debuger._loginfos(processBA,"ResponseString: "+_responsestring,"ResponseString","uploadinfo");
if (_responsestring.equals("1")) { 
_errorcount = (int) (0);
 }else {
_errorcount = (int) (_errorcount+1);
 };
 }else {
mostCurrent._debuger._loginfos(processBA,"Success: False","Success","uploadinfo");
_responsestring = "";
 };
mostCurrent._debuger._loginfos(processBA,"ResponseString: "+_responsestring,"ResponseString","uploadinfo");
// A body that is not numeric, including the empty string set on failure, becomes 0 and is handled
// as case 0 below.
try {
_response = (int)(Double.parseDouble(_responsestring));
} catch (NumberFormatException e) {
_response = 0;
}
// A body of "1" means the upload was accepted. After release, a new start is scheduled in 5
// seconds if references remain or at least 2 files were pending. With _count 1 and _rcount 0, no
// new start is scheduled.
if (_responsestring.equals(BA.NumberToString(1)) && _success==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._debuger._loginfos(processBA,"ReleaseFile","ResponseString","uploadinfo");
_releasefile();
mostCurrent._debuger._loginfos(processBA,"Count: "+BA.NumberToString(_count),"ResponseString","uploadinfo");
if (_rcount>0) { 
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+5000,anywheresoftware.b4a.keywords.Common.True);
 }else 
if (_count>1) { 
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+5000,anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
// Codes 0 and 301 keep the file and its rows and retry in 5 seconds. Code 3 releases the file like
// a success. Any other code releases the file (deleting it unless it is kept) and retries in 5
// seconds.
switch (_response) {
case 0: {
mostCurrent._debuger._loginfos(processBA,"Error no File Infos "+_responsestring,"ResponseString","uploadinfo");
_inprogress = anywheresoftware.b4a.keywords.Common.False;
// Also reached when the stream failed, since the empty body parses to 0.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+5000,anywheresoftware.b4a.keywords.Common.True);
 break; }
case 301: {
mostCurrent._debuger._loginfos(processBA,"Error Filesize 0 "+_responsestring,"ResponseString","uploadinfo");
_inprogress = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+5000,anywheresoftware.b4a.keywords.Common.True);
 break; }
case 3: {
mostCurrent._debuger._loginfos(processBA,"ReleaseFile ResponseString 3","ResponseString","uploadinfo");
_releasefile();
if (_rcount>0) { 
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+5000,anywheresoftware.b4a.keywords.Common.True);
 }else if(_count>0) { 
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+5000,anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
default: {
mostCurrent._debuger._loginfos(processBA,"Error1 "+_responsestring,"ResponseString","uploadinfo");
_inprogress = anywheresoftware.b4a.keywords.Common.False;
_releasefile();
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+5000,anywheresoftware.b4a.keywords.Common.True);
 }
}
;
 };
return "";
}
/**
 * Resets every shared static field and creates the HTTP client and the form map; it runs once per
 * process through initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
_filename = "";
_filepath = "";
_msg = "";
_shttpclint = new OkHttpClientWrapper();
_shttprequest = new OkHttpClientWrapper.OkHttpRequest();
_taskidlog = (int) (0);
_count = (int) (0);
_last = "";
_rcount = (int) (0);
_inprogress = anywheresoftware.b4a.keywords.Common.False;
_orderid = "";
_direction = "";
_refid = "";
_keepimages = (int) (0);
_sameuser = anywheresoftware.b4a.keywords.Common.False;
_errorcount = (int) (0);
_postmap = new anywheresoftware.b4a.objects.collections.Map();
_reftype = 0;
return "";
}
/**
 * Ends the current upload, either by handing the file to media._settransferdirect or by deleting
 * the file and its DBMedia row. It then clears the shared file fields and _inprogress and recounts
 * the pending references.
 */
public static String  _releasefile() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_getstopidbyrefid();
_getstopdirectionbyrefid();
_map1.Initialize();
// The map holds the column values of the DBMedia row to delete: ref_id, filename and type.
_map1.Put((Object)("ref_id"),(Object)(_refid));
_map1.Put((Object)("filename"),(Object)(_filename));
_map1.Put((Object)("type"),(Object)(_reftype));
// The file stays on the device only when keepImages is 1 and the row belongs to the current
// portal, user and vehicle. In that case ref_id and filename are passed to
// media._settransferdirect with 0 instead of being deleted.
if (_keepimages==1 && _sameuser) { 
mostCurrent._media._settransferdirect(processBA,_refid,_filename,(int) (0));
 }else {
anywheresoftware.b4a.keywords.Common.File.Delete(_filepath,_filename);
mostCurrent._dbutils._deleterecord(processBA,mostCurrent._database._mysql,"DBMedia",_map1);
// When _count was 1, this was the ref's last pending file, so its DBMediaRef row is deleted too.
// The key becomes "Type" to match the DBMediaRef column used in the join in _service_start.
if (_count==1) { 
_map1.Remove((Object)("filename"));
_map1.Remove((Object)("type"));
_map1.Put((Object)("Type"),(Object)(_reftype));
mostCurrent._dbutils._deleterecord(processBA,mostCurrent._database._mysql,"DBMediaRef",_map1);
 };
 };
_filepath = "";
_filename = "";
_msg = "";
_inprogress = anywheresoftware.b4a.keywords.Common.False;
// Runs after the deletes so _rcount reflects what is still pending when the response handler
// decides whether to schedule another start.
_setrcount();
mostCurrent._debuger._loginfos(processBA,"ReleaseFile done","ReleaseFile","uploadinfo");
return "";
}
public static String  _service_create() throws Exception{
mostCurrent._debuger._loginfos(processBA,"Service_Create start","Service_Create","uploadinfo");
// The prefix given here must match the SHttpClint_ handler names below for the responses to
// arrive.
_shttpclint.Initialize("SHttpClint");
mostCurrent._debuger._loginfos(processBA,"Service_Create done","Service_Create","uploadinfo");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Picks the next file and posts it. The first DBMediaRef row joined to a matching pending DBMedia
 * row (lowest ref_id) selects the reference, and the first pending DBMedia row of that reference
 * is the file sent. Any exception in this flow deletes all rows of that reference and schedules a
 * retry.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _mediaref = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
StringUtils _stru = null;
cstops _stop = null;
anywheresoftware.b4a.objects.collections.List _jarray = null;
multipartpost._filedata _fd = null;
PackageManagerWrapper _manager = null;
// Runs on every start, even while an upload is in progress.
_cleartable();
mostCurrent._debuger._loginfos(processBA,"Service_Start","Service_Start","uploadinfo");
try {
if (mostCurrent._connect._socket1.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
// Without a socket connection, the start is retried in 60 seconds and nothing else is done.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+60000,anywheresoftware.b4a.keywords.Common.True);
return "";
 };
// Cleared before the in-progress check, so form fields never carry over from the previous file.
_postmap.Initialize();
// While a file is in flight, a new start only logs and falls through to the foreground stop at the
// end.
if (_inprogress) { 
mostCurrent._debuger._loginfos(processBA,"InProgress: True","InProgress","uploadinfo");
 }else {
_inprogress = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._debuger._loginfos(processBA,"InProgress: False","InProgress","uploadinfo");
_mediaref = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_stru = new StringUtils();
_stop = new cstops();
if (_stop.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_stop._initialize(processBA);};
// Refreshes _rcount before the next reference is selected.
_setrcount();
// The join requires the DBMedia and DBMediaRef types to be equal; only row 0 of the result is
// used.
_mediaref.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery("SELECT DBMediaRef.* FROM DBMediaRef, DBMedia WHERE DBMedia.ref_id = DBMediaRef.ref_id AND DBMedia.type = DBMediaRef.Type AND DBMedia.transferdirect = 1  ORDER BY ref_id ASC")));
if (_mediaref.getRowCount()>0) { 
_mediaref.setPosition((int) (0));
mostCurrent._debuger._loginfos(processBA,"Cursor.RowCount: "+BA.NumberToString(_mediaref.getRowCount()),"Service_Start","uploadinfo");
_cursor.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBMedia WHERE ref_id=? AND transferdirect = 1",new String[]{_mediaref.GetString("ref_id")})));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
_count = _cursor.getRowCount();
// number of files still to send for this reference (or for this position)
int _mediacount = _count;
// When the row has a real pos_id (not null, "" or "0"), only rows with the same pos_id are
// counted, and for type "9" also the same cat_id. Example: a ref with 4 pending rows, 2 of them at
// pos_id 12, gives _mediacount 2, so last stays "" until one file of that position remains.
if (_cursor.GetString("pos_id")!= null && (_cursor.GetString("pos_id")).equals("") == false && (_cursor.GetString("pos_id")).equals("0")==false) { 
String _tmpquery = "SELECT COUNT(pos_id) As anz FROM DBMedia WHERE ref_id=? AND transferdirect = 1 AND pos_id =?";
String[] _tmpargs = new String[]{_mediaref.GetString("ref_id"),_cursor.GetString("pos_id")};
if ((_mediaref.GetString("type")).equals("9")) { 
_tmpquery = "SELECT COUNT(pos_id) As anz FROM DBMedia WHERE ref_id=? AND transferdirect = 1 AND pos_id =? AND cat_id = ?";
_tmpargs = new String[]{_mediaref.GetString("ref_id"),_cursor.GetString("pos_id"),BA.ObjectToString(_cursor.GetString("cat_id"))};
 };
mostCurrent._debuger._loginfos(processBA,"tmpquery: "+_tmpquery,"CursorRef.RowCount > 0","uploadinfo");
_mediacount = (int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult2(_tmpquery,_tmpargs)));
mostCurrent._debuger._loginfos(processBA,"tmpquery: "+BA.NumberToString(_mediacount),"CursorRef.RowCount > 0","uploadinfo");
 };
_last = "";
if (_mediacount==1) { 
_last = "1";};
_sameuser = anywheresoftware.b4a.keywords.Common.False;
// All three values must match; one differing value leaves _sameuser false, so _releasefile deletes
// the file.
if ((_cursor.GetString("portal")).equals(mostCurrent._database._getportal(processBA)) && ((_cursor.GetString("user_id")).equals(mostCurrent._database._getuser(processBA)) && (_cursor.GetString("vehicle_id")).equals(mostCurrent._database._getvehicle(processBA)))) { 
_sameuser = anywheresoftware.b4a.keywords.Common.True;
 };
String _url = "";
// A type value that is not numeric throws here and reaches the outer catch, which deletes the
// reference.
_reftype = (int)(Double.parseDouble(_mediaref.GetString("type")));
// switchObjectToInt returns the index of the matching string: "1"→0, "3"→1, "4"→2, "5"→3, "0"→4,
// "2"→5, "6"→6, "7"→7, "8"→8, "9"→9, so the case numbers below are positions in this list, not
// type values.
switch (BA.switchObjectToInt(_mediaref.GetString("type"),"1","3","4","5","0","2","6","7","8","9")) {
case 0: {
// type 1: photo
_url = mostCurrent._backgroundservice._postphotourl.replace("#ctype","1").replace("#compid",_cursor.GetString("portal"));
// Placeholders in the URL template are replaced one by one; only the user id is URL-encoded, while
// the row's type and time stamp are inserted as stored.
_url = _url.replace("#imei",mostCurrent._phonemethods._getdeviceidnew(processBA,anywheresoftware.b4a.keywords.Common.True)).replace("#user",_stru.EncodeUrl(_cursor.GetString("user_id"),"UTF8")).replace("#type",_cursor.GetString("type")).replace("#date",_cursor.GetString("time_stamp"));
// Order id and state come from the active stop, not from the media row; without an active stop
// both placeholders become empty.
if (mostCurrent._database._getactivestopid(processBA)!= null) { 
_url = _url.replace("#orderid",mostCurrent._database._getactivestopid(processBA));
String _activestopid = mostCurrent._database._getactivestopid(processBA);
_url = _url.replace("#ostate",mostCurrent._database._getactivestopstate(processBA,_activestopid,_stop._getactivestopdirection(mostCurrent._database._mysql)));
 }else {
_url = _url.replace("#orderid","").replace("#ostate","");
 };
_url = _url.replace("#msg",_cursor.GetString("text")).replace("#mtype",_cursor.GetString("mtype")).replace("#last",_last);
String _rotate = _cursor.GetString("rotate_degree");
// A stored rotation of 179 is sent as 180; every other value is sent unchanged.
_url = _url.replace("#rotate",_rotate.equals("179") ? "180" : _rotate);
 break; }
case 1: 
case 2: 
case 3: 
case 4: 
case 5: {
// types 3, 4, 5, 0 and 2: signatures
_url = mostCurrent._backgroundservice._siguploadurl.replace("#ctype","5").replace("#compid",_cursor.GetString("portal"));
_url = _url.replace("#imei",mostCurrent._phonemethods._getdeviceidnew(processBA,anywheresoftware.b4a.keywords.Common.True)).replace("#user",_stru.EncodeUrl(_cursor.GetString("user_id"),"UTF8"));
// For type "3", the vehicle is resolved from the inspection day of the row's order: the vehicle
// first, then the trailer, then the row's own vehicle_id when both are empty.
if ((_mediaref.GetString("type")).equals("3")) { 
cinspection _cinspection = new cinspection();
String _vehicleid = _cinspection._getvehicleidforinspectionday(mostCurrent._database._mysql,_cursor.GetString("order_id"));
if (_vehicleid.length()==0) { 
_vehicleid = _cinspection._gettraileridforinspectionday(mostCurrent._database._mysql,_cursor.GetString("order_id"));
if (_vehicleid.length()==0) { 
_vehicleid = _cursor.GetString("vehicle_id");
 };
 };
_url = _url.replace("#vehicle",_stru.EncodeUrl(_vehicleid,"UTF8"));
 }else {
_url = _url.replace("#vehicle",_stru.EncodeUrl(_cursor.GetString("vehicle_id"),"UTF8"));
 };
// The #type placeholder is always 3 for signatures; the row's own type goes into #sigtype instead.
_url = _url.replace("#type","3");
// Indexes in this inner list: "0"→0, "2"→1, "3"→2, "4"→3, "5"→4.
switch (BA.switchObjectToInt(_mediaref.GetString("type"),"0","2","3","4","5")) {
case 0: {
// the stop direction decides the signature type
switch (BA.switchObjectToInt(_cursor.GetString("direction"),"I","O")) {
case 0: {
_url = _url.replace("#sigtype","1");
 break; }
case 1: {
_url = _url.replace("#sigtype","0");
 break; }
}
;
// Child stops of a multi-stop order are sent as a JSON array in the stop_childs form field; an
// empty list adds no field.
anywheresoftware.b4a.objects.collections.List _stopchilds = _stop._getmultisstopidlist(_cursor.GetString("order_id"),_cursor.GetString("direction"));
if (_stopchilds.getSize()>0) { 
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _ja = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_ja.Initialize2(_stopchilds);
_postmap.Put((Object)("stop_childs"),(Object)(_ja.ToString()));
 };
_url = _url.replace("#orderid",_stru.EncodeUrl(_cursor.GetString("order_id"),"UTF8")).replace("#ostate",_cursor.GetString("order_state"));
 break; }
case 1: {
anywheresoftware.b4a.objects.collections.List _stopchilds = _stop._getmultisstopidlist(_cursor.GetString("order_id"),_cursor.GetString("direction"));
if (_stopchilds.getSize()>0) { 
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _ja = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_ja.Initialize2(_stopchilds);
_postmap.Put((Object)("stop_childs"),(Object)(_ja.ToString()));
 };
_url = _url.replace("#sigtype",_cursor.GetString("type"));
_url = _url.replace("#orderid",_stru.EncodeUrl(_cursor.GetString("order_id"),"UTF8")).replace("#ostate",_cursor.GetString("order_state"));
 break; }
case 2: {
_url = _url.replace("#sigtype",_cursor.GetString("type"));
_url = _url.replace("#orderid",_stru.EncodeUrl(_cursor.GetString("order_id"),"UTF8")).replace("#ostate",_cursor.GetString("order_state"));
 break; }
case 3: 
case 4: {
_url = _url.replace("#sigtype",_cursor.GetString("type"));
// For types "4" and "5", a non-null transid replaces the order id in the URL.
if (_cursor.GetString("transid")== null) { 
_url = _url.replace("#orderid",_stru.EncodeUrl(_cursor.GetString("order_id"),"UTF8"));
 }else {
_url = _url.replace("#orderid",_stru.EncodeUrl(_cursor.GetString("transid"),"UTF8"));
 };
_url = _url.replace("#ostate",_cursor.GetString("order_state"));
 break; }
}
;
// Common tail for all signatures: raw date and signer, empty message, and #last fixed to 1.
_url = _url.replace("#date",_cursor.GetString("time_stamp"));
_url = _url.replace("#msg","");
_url = _url.replace("#si",_cursor.GetString("signer"));
_url = _url.replace("#last","1");
 break; }
case 6: {
// Zip uploads build the query string directly instead of filling a template; type "6" sends type=1
// and an empty order_id when the row has none.
_url = mostCurrent._backgroundservice._msmuploadurl+"?comp_id="+_cursor.GetString("portal");
_url = _url+"&imei="+mostCurrent._phonemethods._getdeviceidnew(processBA,anywheresoftware.b4a.keywords.Common.True);
_url = _url+"&vehicle_id="+_stru.EncodeUrl(_cursor.GetString("vehicle_id"),"UTF8");
_url = _url+"&user_id="+_stru.EncodeUrl(_cursor.GetString("user_id"),"UTF8");
_url = _url+"&type=1";
if (_cursor.GetString("order_id")!= null) { 
_url = _url+"&order_id="+_stru.EncodeUrl(_cursor.GetString("order_id"),"UTF8");
 }else {
_url = _url+"&order_id=";
 };
_url = _url+"&order_state="+_cursor.GetString("order_state");
if (_mediacount==1) { 
_url = _url+"&last=1";
 }else {
_url = _url+"&last=0";
 };
_url = _url+"&clienttype=5";
 break; }
case 7: {
_url = mostCurrent._backgroundservice._msmuploadurl+"?comp_id="+_cursor.GetString("portal");
_url = _url+"&imei="+mostCurrent._phonemethods._getdeviceidnew(processBA,anywheresoftware.b4a.keywords.Common.True);
_url = _url+"&vehicle_id="+_stru.EncodeUrl(_cursor.GetString("vehicle_id"),"UTF8");
_url = _url+"&user_id="+_stru.EncodeUrl(_cursor.GetString("user_id"),"UTF8");
_url = _url+"&type=2";
// Type "7" adds pos_id, so the per-position count computed above decides last=1.
_url = _url+"&order_id="+_stru.EncodeUrl(_cursor.GetString("order_id"),"UTF8");
_url = _url+"&order_state="+_cursor.GetString("order_state");
_url = _url+"&pos_id="+_cursor.GetString("pos_id");
if (_mediacount==1) { 
_url = _url+"&last=1";
 }else {
_url = _url+"&last=0";
 };
_url = _url+"&clienttype=5";
 break; }
case 8: {
_url = mostCurrent._backgroundservice._msmuploadurl+"?comp_id="+_cursor.GetString("portal");
_url = _url+"&imei="+mostCurrent._phonemethods._getdeviceidnew(processBA,anywheresoftware.b4a.keywords.Common.True);
_url = _url+"&vehicle_id="+_stru.EncodeUrl(_cursor.GetString("vehicle_id"),"UTF8");
_url = _url+"&user_id="+_stru.EncodeUrl(_cursor.GetString("user_id"),"UTF8");
_url = _url+"&type=8";
_url = _url+"&order_id="+_stru.EncodeUrl(_cursor.GetString("order_id"),"UTF8");
// Type "8" always sends order_state 0.
_url = _url+"&order_state="+BA.NumberToString(0);
if (_mediacount==1) { 
_url = _url+"&last=1";
 }else {
_url = _url+"&last=0";
 };
_url = _url+"&clienttype=5";
 break; }
case 9: {
_url = mostCurrent._backgroundservice._msmuploadurl+"?comp_id="+_cursor.GetString("portal");
_url = _url+"&imei="+mostCurrent._phonemethods._getdeviceidnew(processBA,anywheresoftware.b4a.keywords.Common.True);
_url = _url+"&vehicle_id="+_stru.EncodeUrl(_cursor.GetString("vehicle_id"),"UTF8");
_url = _url+"&user_id="+_stru.EncodeUrl(_cursor.GetString("user_id"),"UTF8");
_url = _url+"&type=9";
_url = _url+"&order_id="+_stru.EncodeUrl(_cursor.GetString("order_id"),"UTF8");
_url = _url+"&order_state=0";
// Type "9" adds the URL-encoded cat_id, which matches the per-category count used for last.
_url = _url+"&cat_id="+_stru.EncodeUrl(_cursor.GetString("cat_id"),"UTF8");
if (_mediacount==1) { 
_url = _url+"&last=1";
 }else {
_url = _url+"&last=0";
 };
_url = _url+"&clienttype=5";
 }
}
;
// task id built from the digits of the current hour, minute and second
_taskidlog = (int)(Double.parseDouble(BA.NumberToString(DateTime.GetHour(DateTime.getNow()))+BA.NumberToString(DateTime.GetMinute(DateTime.getNow()))+BA.NumberToString(DateTime.GetSecond(DateTime.getNow()))));
// These fields carry the picked file to the callbacks and to _releasefile, which runs after this
// method has returned.
_refid = _cursor.GetString("ref_id");
_filepath = _cursor.GetString("path");
_filename = _cursor.GetString("filename");
_keepimages = (int)(Double.parseDouble(_cursor.GetString("keepImages")));
mostCurrent._debuger._loginfos(processBA,"FilePath: "+_filepath,"File.Exists","uploadinfo");
mostCurrent._debuger._loginfos(processBA,"FileName: "+_filename,"File.Exists","uploadinfo");
// A missing file is released (its DB row is deleted unless kept) and the next file is tried in 5
// seconds.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_filepath,_filename)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._debuger._loginfos(processBA,"File.Exists: False "+_url,"File.Exists","uploadinfo");
mostCurrent._debuger._debug(processBA,_filepath+"/"+_filename+" not exists");
_releasefile();
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+5000,anywheresoftware.b4a.keywords.Common.True);
return "";
 }else {
mostCurrent._debuger._loginfos(processBA,"File.Exists: True","File.Exists","uploadinfo");
 };
_jarray = new anywheresoftware.b4a.objects.collections.List();
_jarray.Initialize();
// The form field name depends on the type index: "file" for photos, "sigfile" for signatures and
// "zipfile" for zip types; the content type is image/jpeg in every case.
_fd = new multipartpost._filedata();
_fd.Initialize();
_fd.Dir = _cursor.GetString("path");
_fd.FileName = _cursor.GetString("filename");
switch (BA.switchObjectToInt(_mediaref.GetString("type"),"1","3","4","5","0","2","6","7","8","9")) {
case 0: {
_fd.KeyName = "file";
_fd.ContentType = "image/jpeg";
 break; }
case 1: 
case 2: 
case 3: 
case 4: 
case 5: {
_fd.KeyName = "sigfile";
_fd.ContentType = "image/jpeg";
 break; }
case 6: 
case 7: 
case 8: 
case 9: {
_fd.KeyName = "zipfile";
_fd.ContentType = "image/jpeg";
 break; }
}
;
_jarray.Add((Object)(_fd));
_manager = new PackageManagerWrapper();
// The installed version code of the app's package is appended to every URL as vc.
_url = _url+"&vc="+BA.NumberToString(_manager.GetVersionCode(mostCurrent._buildconfig._getpackagename(processBA)));
mostCurrent._debuger._debug(processBA,"url is: "+_url);
try {
mostCurrent._debuger._loginfos(processBA,"Try SHttpRequest","SHttpRequest","uploadinfo");
mostCurrent._debuger._loginfos(processBA,_url,"Url","uploadinfo");
mostCurrent._debuger._loginfos(processBA,BA.ObjectToString(_postmap),"PostMap","uploadinfo");
// The request is sent asynchronously; the result arrives in the SHttpClint_ handlers tagged with
// _taskidlog.
_shttprequest = mostCurrent._multipartpost._createpostrequest(processBA,_url,_postmap,_jarray);
_shttpclint.Execute(processBA,_shttprequest,_taskidlog);
 } 
       catch (Exception requestException) {
			processBA.setLastException(requestException);
_inprogress = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._debuger._loginfos(processBA,"LastException.Message: "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),"SHttpRequest","uploadinfo");
mostCurrent._debuger._debugcritical(processBA,"UploadFileService","Service_Start");
 };
 }else {
// Reached when the reference has no rows with transferdirect = 1; it then looks for rows still
// waiting with transferdirect = 0.
mostCurrent._debuger._debug(processBA,"in else 1");
anywheresoftware.b4a.sql.SQL.CursorWrapper _pending = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pending.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBMedia WHERE ref_id=? AND transferdirect = 0",new String[]{_mediaref.GetString("ref_id")})));
mostCurrent._debuger._loginfos(processBA,"query: SELECT * FROM DBMedia WHERE ref_id='"+_mediaref.GetString("ref_id")+"' AND transferdirect = 0","InProgress","uploadinfo");
// With no waiting rows left, the DBMediaRef row is dropped. If more references were listed, a
// start time 10 ms in the past makes the service run again at once.
if (_mediaref.getRowCount()>0 && _pending.getRowCount()==0) { 
mostCurrent._debuger._loginfos(processBA,"InProgress2: True","InProgress2","uploadinfo");
mostCurrent._debuger._loginfos(processBA,"Cursor.RowCount: "+BA.NumberToString(_mediaref.getRowCount()),"InProgress2","uploadinfo");
anywheresoftware.b4a.objects.collections.Map _map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("ref_id"),(Object)(_mediaref.GetString("ref_id")));
mostCurrent._dbutils._deleterecord(processBA,mostCurrent._database._mysql,"DBMediaRef",_map1);
if (_mediaref.getRowCount()>1) { 
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()-10,anywheresoftware.b4a.keywords.Common.True);
 };
_inprogress = anywheresoftware.b4a.keywords.Common.False;
return "";
 };
mostCurrent._debuger._loginfos(processBA,"InProgress2: False","InProgress2","uploadinfo");
_inprogress = anywheresoftware.b4a.keywords.Common.False;
return "";
 }
 }else {
_inprogress = anywheresoftware.b4a.keywords.Common.False;
return "";
 }
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("3191758676",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
mostCurrent._debuger._loginfos(processBA,"LastException.Message: "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),"LastException","uploadinfo");
String _deletemedia = "DELETE FROM DBMedia WHERE ref_id = ?";
String _deleteref = "DELETE FROM DBMediaRef WHERE ref_id = ?";
mostCurrent._debuger._loginfos(processBA,"delete ref_id: "+_mediaref.GetString("ref_id"),"LastException","uploadinfo");
mostCurrent._database._mysql.ExecNonQuery2(_deletemedia,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mediaref.GetString("ref_id")}));
mostCurrent._database._mysql.ExecNonQuery2(_deleteref,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mediaref.GetString("ref_id")}));
_inprogress = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+5000,anywheresoftware.b4a.keywords.Common.True);
 };
// Reached after the in-progress branch and after an exception, but not after the early returns
// above.
mostCurrent._service.StopAutomaticForeground();
return "";
}
/**
 * Timeout events are accepted and ignored.
 */
public static String  _service_timeout(anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
return "";
}
/**
 * Counts joined reference rows without the type match used in _service_start. When none remain,
 * media._checkmediafortransdirect is called.
 */
public static String  _setrcount() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _mreftest = null;
_mreftest = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mreftest.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery("SELECT DBMediaRef.* FROM DBMediaRef, DBMedia WHERE DBMedia.ref_id = DBMediaRef.ref_id AND DBMedia.transferdirect = 1 ORDER BY ref_id ASC")));
_rcount = _mreftest.getRowCount();
if (_rcount==0) { 
mostCurrent._media._checkmediafortransdirect(processBA);
 };
mostCurrent._debuger._loginfos(processBA,"RCount: "+BA.NumberToString(_rcount),"RCount","uploadinfo");
return "";
}
/**
 * The failed file and its rows stay in the database, so it is sent again later. The file fields
 * are cleared only when a response object exists. A retry is scheduled in 60 seconds if references
 * remain or at least 2 files were pending.
 */
public static String  _shttpclint_responseerror(OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
mostCurrent._debuger._debug(processBA,"SHttpClint_ResponseError "+BA.NumberToString(_taskid));
mostCurrent._debuger._loginfos(processBA,"TaskId: "+BA.NumberToString(_taskid),"SHttpClint_ResponseError","uploadinfo");
mostCurrent._debuger._loginfos(processBA,"Reason: "+_reason,"SHttpClint_ResponseErrorReason","uploadinfo");
if (_response!= null) { 
_response.Release();
_filepath = "";
_filename = "";
_msg = "";
 };
_inprogress = anywheresoftware.b4a.keywords.Common.False;
if (_rcount>0) { 
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+60000,anywheresoftware.b4a.keywords.Common.True);
 }else 
if (_count>1) { 
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+60000,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Streams the body into "<taskid>_response.txt" in the internal cache; the True argument closes
 * the stream when done. The ImageUploadResponse_StreamFinish event then fires with the same task
 * id. Any exception is only logged, and _inprogress is not changed here.
 */
public static String  _shttpclint_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
mostCurrent._debuger._debug(processBA,"SHttpClint_ResponseSuccess "+BA.NumberToString(_taskid));
try {
mostCurrent._debuger._loginfos(processBA,"TaskId: "+BA.NumberToString(_taskid),"SHttpClint_ResponseSuccess","uploadinfo");
_response.GetAsynchronously(processBA,"ImageUploadResponse",(java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),BA.NumberToString(_taskid)+"_response.txt",anywheresoftware.b4a.keywords.Common.False).getObject()),anywheresoftware.b4a.keywords.Common.True,_taskid);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(processBA,"UploadFileService","SHttpClint_ResponseSuccess");
 };
return "";
}
}
