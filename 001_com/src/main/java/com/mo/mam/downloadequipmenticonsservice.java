/*
 * Downloads missing equipment icons one at a time. Each service start clears the progress flag if
 * no download is running, picks one DBEquipment row that has an iconurl but no icon, and sends an
 * HTTP GET for it. The response body is written to internal storage under the last URL segment,
 * and that name is stored in the row's icon column. The service is then scheduled to start again,
 * so rows are handled one after another. The static _dweqinprogress flag is shared by the start
 * handler and all callbacks; it stays true from the request until a callback or failure clears it,
 * and while it is true a new start does not send a request.
 */
package com.mo.mam;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class downloadequipmenticonsservice extends android.app.Service {
	/**
	 * Forwards any broadcast to the service by wrapping the received intent as an extra and
	 * starting the service through the start helper.
	 */
	public static class downloadequipmenticonsservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (downloadequipmenticonsservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, downloadequipmenticonsservice.class);
			// A null broadcast intent is not wrapped, so the service starts with no embedded
			// intent.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}
	}

	/**
	 * Set in onCreate and cleared in onDestroy; the static event handlers below reach _database,
	 * _dbutils, _debuger and _service through it, so they depend on a live instance.
	 */
	static downloadequipmenticonsservice mostCurrent;
	/**
	 * Static and created only when still null, so the setup block in onCreate runs once per
	 * process even if the service is destroyed and created again.
	 */
	public static BA processBA;
	private ServiceHelper _service;

	public static Class<?> getObject() {
		return downloadequipmenticonsservice.class;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.mo.mam", "com.mo.mam.downloadequipmenticonsservice");

			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				// Process globals are set up through reflection on the main class; any failure is
				// rethrown unchecked and aborts service creation.
				Class<?> multipleProcessGlobals = Class.forName(BA.applicationContext.getPackageName() + ".main");
				multipleProcessGlobals.getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Builds the htSubs table of event methods that handleStart later searches for
			// service_start.
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
		_service = new ServiceHelper(this);
		processBA.service = this;

		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.downloadequipmenticonsservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);

		}
		// When the helper allows an immediate start, service_create is raised here; otherwise the
		// same event is raised later inside the deferred runnable in onStartCommand, just before
		// the start is handled.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			boolean flag = false;
			processBA.setActivityPaused(flag);
			BA.LogInfo("*** Service (downloadequipmenticonsservice) Create ***");
			processBA.raiseEvent(null, "service_create");
		}
        processBA.runHook("oncreate", this, null);
	}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Routes the legacy start callback into onStartCommand with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
   public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		// If the helper accepts the runnable, it runs handleStart; otherwise create and start are
		// queued until layout is ready, and the wait is released after they run.
		if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (downloadequipmenticonsservice) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// With START_NOT_STICKY the system does not recreate the service after killing it, so the
		// chain continues only through the scheduled restart in _imageresponse_streamfinish.
		return android.app.Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);

    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (downloadequipmenticonsservice) Start **");
    	// The number of parameters declared by service_start decides whether the intent is wrapped
    	// and passed; if no such method exists, nothing is raised.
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
		BA.LogInfo("** Service (downloadequipmenticonsservice) Timeout **");
        // The start id reaches the timeout event in a map under the key "StartId";
        // _service_timeout below ignores it.
        anywheresoftware.b4a.objects.collections.Map nparams = new anywheresoftware.b4a.objects.collections.Map();
        nparams.Initialize();
        nparams.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", nparams);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (downloadequipmenticonsservice) Destroy **");
		// Raised before the service reference and mostCurrent are cleared, so the destroy handler
		// can still use them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _eqhttprequest = null;
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _eqhttpclient = null;
/**
 * True only while a request or its body stream is pending; each path that ends a download, whether
 * by error, completion or exception, sets it back to false.
 */
public static boolean _dweqinprogress = false;
/**
 * Row id of the equipment whose icon is being fetched; used in the UPDATE after the stream
 * completes.
 */
public static int _eqid = 0;
public static String _url = "";
/**
 * Last segment of the icon URL; used both as the file name in the internal directory and as the
 * value written to the icon column.
 */
public static String _filename = "";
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
 * Clears the flag so a later start can retry, but schedules no restart and does not touch the row,
 * so downloads stop until the service is started again.
 */
public static String  _eqhttpclient_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _error,int _statuscode,int _taskid) throws Exception{
_dweqinprogress = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._debuger._debug /*String*/ (processBA,"ERROR HTTP REQUEST");
return "";
}
public static String  _eqhttpclient_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
// Streams the body asynchronously into a file in the internal directory, opened without append so
// an existing file is replaced; completion arrives in _imageresponse_streamfinish with the same
// task id, and the flag stays set until then.
_response.GetAsynchronously /*void*/ (processBA,"ImageResponse",(java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename,anywheresoftware.b4a.keywords.Common.False).getObject()),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
public static String  _imageresponse_streamfinish(boolean _success,int _taskid) throws Exception{
// A failed stream clears the flag and shows the last exception message in a dialog; the row keeps
// its empty icon and no restart is scheduled.
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
_dweqinprogress = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage()),BA.ObjectToCharSequence("Error"),processBA);
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.File.getDirInternal();
// Only the bare file name is stored, not a full path; once icon is set, the row no longer matches
// the selection query, so the next start picks a different row.
mostCurrent._database._mysql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery2("UPDATE DBEquipment SET icon = ? WHERE id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_filename),(Object)(_eqid)}));
_dweqinprogress = anywheresoftware.b4a.keywords.Common.False;
 // restart the service in one second to fetch the next missing icon
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+1000,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Resets the shared state: fresh request and client objects, flag false, id 0, and empty url and
 * file name.
 */
public static String  _process_globals() throws Exception{
_eqhttprequest = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_eqhttpclient = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_dweqinprogress = anywheresoftware.b4a.keywords.Common.False;
_eqid = (int) (0);
_url = "";
_filename = "";
return "";
}
public static String  _service_create() throws Exception{
// The event prefix "EQHttpClient" ties this client's responses to the
// _eqhttpclient_responsesuccess and _eqhttpclient_responseerror handlers.
_eqhttpclient.Initialize("EQHttpClient");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _res = null;
String[] _path = null;
int _server = 0;
// Ensures the database is ready before the query below runs.
mostCurrent._dbutils._checkdbinitrebuild /*String*/ (processBA);
// A start that arrives during a download skips the query entirely and only reaches the foreground
// stop at the end.
if (_dweqinprogress==anywheresoftware.b4a.keywords.Common.False) { 
try { _dweqinprogress = anywheresoftware.b4a.keywords.Common.True;
// LIMIT 1 fetches a single row per start; an icon counts as missing when it is empty or NULL, and
// only rows with a non-empty, non-NULL iconurl qualify.
_res = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._database._mysql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT *  FROM DBEquipment WHERE (icon = '' OR icon IS NULL) AND iconurl <> '' AND iconurl IS NOT NULL LIMIT 1"))));
if (_res.getRowCount()>0) { 
_res.setPosition((int) (0));
_url = _res.GetString("iconurl");
// The id is read as text, parsed as a double and truncated, for example "42" becomes 42.0 and then
// 42; non-numeric text throws and lands in the catch below.
_eqid = (int)(Double.parseDouble(_res.GetString("id")));
_path = new String[]{""};
_path = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_url);
if (_path.length>0) { 
_filename = _path[_path.length-1];
 };
 // task id made of the current hour, minute and second
_server = (int)(Double.parseDouble(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))));
_eqhttprequest.InitializeGet(_url);
// Execute returns at once; the flag stays true until one of the response handlers runs.
_eqhttpclient.Execute(processBA,_eqhttprequest,_server);
 }else {
// No matching row means every icon is present, so the flag is cleared and no restart is scheduled,
// which ends the chain.
_dweqinprogress = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e20) {
			// Any failure in the query, parsing or request setup is recorded as the last
			// exception, clears the flag so a later start can retry, and is logged as critical for
			// this service.
			processBA.setLastException(e20);
_dweqinprogress = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._debuger._debugcritical /*String*/ (processBA,"DownloadEquipmentIconsService","Service_Start");
 };
 };
// Runs on every start path, including skipped and failed ones.
mostCurrent._service.StopAutomaticForeground();
return "";
}
/**
 * The timeout event is accepted but ignored; its StartId entry goes unused.
 */
public static String  _service_timeout(anywheresoftware.b4a.objects.collections.Map _params) throws Exception{
return "";
}
}
