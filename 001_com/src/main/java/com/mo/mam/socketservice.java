/*
 * Hosts a socket connection inside an Android service that runs the B4A runtime: it creates or
 * reuses one process-wide BA, forwards the service lifecycle as service_create, service_start,
 * service_timeout and service_destroy events to the static handlers, and receives AsyncStreams
 * callbacks. Incoming bytes are joined with any held-back partial UTF-8 character, decoded,
 * appended to the connect module's message buffer and cut at each "<EOF>" marker, with every
 * complete message passed to connect for processing. The static mostCurrent and processBA are
 * shared by all handlers; the handlers reach other modules through mostCurrent, which onCreate
 * sets and onDestroy clears. A connection starts in Socket1_Connected, which resets the pending
 * bytes and wraps the socket's streams.
 */
package com.mo.mam;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class socketservice extends  android.app.Service{
	/**
	 * The running instance; the static event handlers below reach module fields such as _connect
	 * and _debuger through it.
	 */
	static socketservice mostCurrent;
	/**
	 * Created once per process by the null check in onCreate, so it outlives individual service
	 * instances.
	 */
	public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
		return socketservice.class;
	}

     @Override
	public void onCreate() {
        super.onCreate();
         mostCurrent = this;
        // Process-level setup runs only on the first creation in the process: the BA, main's
        // process globals and the handler table; later creations reuse them.
        if (processBA == null) {
		processBA = new BA(this, null, null, "com.mo.mam", "com.mo.mam.socketservice");
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
            try {
                // Calls main.initializeProcessGlobals by reflection; any failure is rethrown
                // unchecked and aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
		// Fills processBA.htSubs, the table handleStart searches for a service_start handler.
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.socketservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		// service_create is raised here only when this returns true; the fallback runnable in
		// onStartCommand also raises it, just before handleStart.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (socketservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The older onStart callback forwards to onStartCommand with zero flags and startId.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When StarterHelper accepts the runnable, it runs handleStart later; the empty statement
    	// means this branch does nothing more.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// Otherwise the start waits for layout; the runnable unpauses, raises service_create,
			// then handleStart, then removes the wait, so create always precedes start in this
			// path.
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (socketservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: if the system kills the service, it is not recreated unless new start
		// intents arrive.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (socketservice) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A service_start handler with a parameter receives an IntentWrapper, one without
    		// parameters is raised bare, and when no handler is registered nothing is raised.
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
    	BA.LogInfo("** Service (socketservice) Timeout **");
        // The startId is passed wrapped in a Map under "StartId"; for example startId 3 gives
        // {StartId: 3}.
        anywheresoftware.b4a.objects.collections.Map result = new anywheresoftware.b4a.objects.collections.Map();
		result.Initialize();
		result.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", new Object[] {result});
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (socketservice) Destroy **");
		// The destroy event is raised before processBA.service and mostCurrent are cleared, so the
		// handler can still reach this instance.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

/**
 * References to the app's other modules, used by the static handlers through mostCurrent.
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
public servicebroadcast _servicebroadcast = null;
public servicefilldata _servicefilldata = null;
public servicenotify _servicenotify = null;
public serviceshowkeyboard _serviceshowkeyboard = null;
public shortmessagelist _shortmessagelist = null;
public signaturecapture _signaturecapture = null;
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
 * A stream error is logged and connect is asked to reset the socket, with the event name as the
 * reason.
 */
public static String  _astreams_error() throws Exception{
mostCurrent._debuger._adderrorinfo(processBA,"Connect","AStreams_Error","","info");
mostCurrent._debuger._logbench(processBA,"AStreams_Error");
mostCurrent._connect._resetsocket(processBA,"AStreams_Error");
return "";
}
/**
 * Trailing bytes of a UTF-8 character that was split across chunks; at most 3 bytes, since a
 * complete character is never held back. Cleared when a new connection is made.
 */
private static byte[] _pendingbytes = new byte[0];
/**
 * Returns how many leading bytes end on a whole UTF-8 character. It steps back over up to 3
 * continuation bytes (10xxxxxx), reads the lead byte's required length, and cuts before the lead
 * if too few bytes follow. Example: {0x41, 0xC3} gives 1, since lead 0xC3 needs 2 bytes but only 1
 * is present; {0x41, 0xE2, 0x82, 0xAC} gives 4. An empty array gives 0.
 */
private static int _utf8completelength(byte[] _b) {
int _i = _b.length-1;
int _n = 0;
while (_i>=0 && _n<3 && (_b[_i] & 0xC0)==0x80) { _i--; _n++; }
// Nothing but continuation bytes: no lead byte is found, so the whole array counts as complete and
// nothing is held back.
if (_i<0) return _b.length;
int _lead = _b[_i] & 0xFF;
// The lead byte's range gives the length: 0xF0 and above needs 4 bytes, 0xE0 and above 3, 0xC0 and
// above 2, anything else 1.
int _need = _lead>=0xF0 ? 4 : (_lead>=0xE0 ? 3 : (_lead>=0xC0 ? 2 : 1));
return (_b.length-_i<_need) ? _i : _b.length;
}
public static String  _astreams_newdata(byte[] _buffer) throws Exception{
int _count = 0;
String _data = "";
mostCurrent._debuger._logbench(processBA,"AStreams_NewData");
_count = 0;
// Bytes of a character left incomplete at the end of the previous chunk are joined to this chunk
// before decoding as UTF-8; an incomplete trailing character is held back for the next chunk.
byte[] _all = new byte[_pendingbytes.length+_buffer.length];
System.arraycopy(_pendingbytes,0,_all,0,_pendingbytes.length);
System.arraycopy(_buffer,0,_all,_pendingbytes.length,_buffer.length);
// Bytes from _end onward become the new pending tail and are not decoded in this call.
int _end = _utf8completelength(_all);
_pendingbytes = new byte[_all.length-_end];
System.arraycopy(_all,_end,_pendingbytes,0,_pendingbytes.length);
// Only the complete prefix _all[0.._end) is decoded; _count is 0 here, so decoding starts at the
// first byte.
_data = anywheresoftware.b4a.keywords.Common.BytesToString(_all,_count,_end,"UTF8");
// Messages are delimited by "<EOF>"; complete ones are processed, an incomplete tail stays buffered
try { 
// A chunk that is exactly "<EOF>" closes the message already buffered, so the whole buffer is
// handled and emptied, and nothing new is appended.
if ((_data).equals("<EOF>")) { 
// The whole buffered text is handled as one message, tagged "2_" plus the current time; the
// marker-splitting path below tags its messages "1_" instead.
mostCurrent._connect._processdatamessage(processBA,mostCurrent._connect._datamessage,"2_"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._connect._datamessage = "";
mostCurrent._connect._transferactive = anywheresoftware.b4a.keywords.Common.False;
// The progress bar on main is updated only while that activity is not paused.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,main.getObject()))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(main.getObject()),"SetTransferProgressBar",(Object)(anywheresoftware.b4a.keywords.Common.False));
 }}else {
mostCurrent._connect._datamessage = mostCurrent._connect._datamessage+_data;
// Transfer is marked inactive as soon as any marker is present in the buffer.
if (mostCurrent._connect._datamessage.contains("<EOF>")) { 
mostCurrent._connect._transferactive = anywheresoftware.b4a.keywords.Common.False;
// Each pass handles the text before the first marker and removes it together with the 5-character
// marker. Example: "A<EOF>B<EOF>C" processes "A", then "B", and leaves "C" buffered for the next
// chunk.
while (mostCurrent._connect._datamessage.contains("<EOF>")) {
String[] _arr = anywheresoftware.b4a.keywords.Common.Regex.Split("<EOF>",mostCurrent._connect._datamessage);
mostCurrent._connect._processdatamessage(processBA,_arr[(int) (0)],"1_"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Cutting by the first piece's length plus the marker length keeps any text that follows the
// marker.
mostCurrent._connect._datamessage = mostCurrent._connect._datamessage.substring(_arr[(int) (0)].length()+"<EOF>".length());
 }
;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,main.getObject()))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(main.getObject()),"SetTransferProgressBar",(Object)(anywheresoftware.b4a.keywords.Common.False));
 };
 };
 };
 } 
       catch (Exception e) {
			// The failure is recorded and reported as critical; the pending bytes were already
			// updated, so the chunk is not retried.
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(processBA,"SocketService","AStreams_NewData");
 };
return "";
}
/**
 * A terminated stream is handled like an error: logged, then the socket is reset with this event's
 * name.
 */
public static String  _astreams_terminated() throws Exception{
mostCurrent._debuger._adderrorinfo(processBA,"Connect","Astreams_Terminated","","info");
mostCurrent._debuger._logbench(processBA,"Astreams_Terminated");
mostCurrent._connect._resetsocket(processBA,"Astreams_Terminated");
return "";
}
public static boolean _isappclose = false;
public static String  _process_globals() throws Exception{
// Reset to false whenever process globals are initialized.
_isappclose = false;
return "";
}
public static String  _senddatatosocketserver(String _id,boolean _forceregister) throws Exception{
// The tag is built from the id, e.g. id "7" gives "sendDataToSocketServer.7".
mostCurrent._connect._senddatatosocketserver(processBA,_id,_forceregister,"sendDataToSocketServer."+_id);
return "";
}
public static String  _service_create() throws Exception{
mostCurrent._connect._service_create(processBA);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
mostCurrent._connect._service_start(processBA);
// After connect's start logic runs, the service leaves the automatic foreground mode that
// ServiceHelper manages.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_timeout(anywheresoftware.b4a.objects.collections.Map _params) throws Exception{
return "";
}
public static String  _socket1_connected(boolean _connected) throws Exception{
// The toast appears only on failure, while the log below records either outcome.
if (_connected==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No socket connection!"),anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._debuger._adderrorinfo(processBA,"Connect","Socket1_Connected","Successful: "+BA.ObjectToString(_connected),"info");
mostCurrent._debuger._debug(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - Socket1_Connected: "+BA.ObjectToString(_connected));
try { 
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
// On success the transaction map is cleared and the pending bytes are reset, so a partial
// character from an earlier connection never prefixes the new stream.
mostCurrent._connect._datafortransactionmap.Clear();
_pendingbytes = new byte[0];
// The "AStreams" prefix routes the stream events to _astreams_newdata, _astreams_error and
// _astreams_terminated.
mostCurrent._connect._astreams.Initialize(processBA,(java.io.InputStream)(mostCurrent._connect._socket1.getInputStream()),(java.io.OutputStream)(mostCurrent._connect._socket1.getOutputStream()),"AStreams");
// Only the MLM build configuration re-registers here.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
// Re-register only when a socket session already exists
if (mostCurrent._database._getsocketsessionid(processBA).length()>0) { 
mostCurrent._connect._processregister(processBA);
 };
 };
 };
// The opening flag is cleared on both the success and the failure path; the catch below clears it
// too, so no path leaves it set.
mostCurrent._connect._openingsocket = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(processBA,"SocketService","Socket1_Connected");
mostCurrent._connect._openingsocket = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _transfernow() throws Exception{
mostCurrent._connect._transfermodern(processBA);
return "";
}
    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        // Returning null means the service cannot be bound.
        return null;
    }
/**
 * Forwards each broadcast into a start of this service, with the original intent carried under the
 * extra "b4a_internal_intent".
 */
public static class socketservice_BR extends android.content.BroadcastReceiver {

	@Override
	public void onReceive(android.content.Context context, android.content.Intent intent) {
		BA.LogInfo("** Receiver (socketservice) OnReceive **");
		android.content.Intent in = new android.content.Intent(context, socketservice.class);
		if (intent != null)
			in.putExtra("b4a_internal_intent", intent);
		ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
	}

}
}
