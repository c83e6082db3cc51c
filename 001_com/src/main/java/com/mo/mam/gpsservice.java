/*
 * Runs a background Android service that tracks a vehicle's position and motion. Each start runs
 * _service_start. The first start comes from the system, and later starts are self-scheduled every
 * 2 s with GPS on or every 30 s with it off. _service_start decides from accelerometer activity,
 * charging state and a stand counter whether to keep GNSS running, then feeds fixes to the
 * geofence library, paces _handletimerevent for position logging and adds mileage. The GNSS
 * callbacks fill the shared static _gpsdata record that all these steps read. The wrapper methods
 * at the top forward Android lifecycle calls to the B4A runtime, which dispatches events to the
 * underscore-prefixed subs by name, so processBA must exist before any event is raised.
 */
package com.mo.mam;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class gpsservice extends android.app.Service {
	/**
	 * Turns any broadcast aimed at this service into a service start. The received intent travels
	 * under the b4a_internal_intent extra so the start handling can still reach it.
	 */
	public static class gpsservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (gpsservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, gpsservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set to the live instance in onCreate and cleared in onDestroy, so it is null outside that
     * window; the static subs reach the app's other modules through it.
     */
    static gpsservice mostCurrent;
	/**
	 * Shared by every sub for raising events, recording exceptions and scheduling the next start;
	 * it is created once per process and kept across service instances.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return gpsservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();

        mostCurrent = this;
        // Only the first creation in a process builds the runtime, runs main's process-global
        // initializer through reflection and indexes this class's subs; later re-creations reuse
        // all of it.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.mo.mam", "com.mo.mam.gpsservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
			    processBA.raiseEvent2(null, true, "SHELL", false);		    
            }
            try {
                // Any failure of the initializer is rethrown unchecked, so the service does not
                // come up with half-initialized globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the name-to-method table that raiseEvent and handleStart look up, for example
            // service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.gpsservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        // The service_create event is raised here only when the starter helper allows it;
        // otherwise onStartCommand raises it later, right before the first start is handled.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (gpsservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);

	}
		public void onStart(android.content.Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper accepts the runnable, the start is handled through it. Otherwise
    	// creation and start are deferred to the wait-for-layout queue, which raises
    	// service_create first so the subs find their globals set up.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (gpsservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Sticky, so the system recreates the service after killing it, and the start chain
		// resumes through _service_start.
		return android.app.Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (gpsservice) Start **");
    	// The intent wrapper is built only when the service_start sub declares a parameter, as
    	// _service_start below does.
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
    	BA.LogInfo("** Service (gpsservice) Timeout **");
        // Passes the start id to service_timeout in a map under the key StartId; _service_timeout
        // does not read it.
        anywheresoftware.b4a.objects.collections.Map _mapargsforsubonretur = new anywheresoftware.b4a.objects.collections.Map();
        _mapargsforsubonretur.Initialize();
        _mapargsforsubonretur.Put("StartId",startId);
        processBA.raiseEvent(null, "service_timeout", _mapargsforsubonretur);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (gpsservice) Destroy **");
        // The destroy event is raised before the service reference and mostCurrent are cleared, so
        // the destroy sub still runs with them in place.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);

	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// No binding is offered; the service is only ever started.
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Grows by 2 on each pass through the tracking branch of _service_start. It is compared with the
 * active GPS counter from the database to pace _handletimerevent.
 */
public static int _gpscounter = 0;
public static anywheresoftware.b4a.gnss.GNSS _mygps = null;
/**
 * Current fix shared by the GNSS callbacks, the timer logic, mileage and the notification.
 * Latitude and longitude are degrees times 1,000,000 and speed is km/h.
 */
public static gpsservice._nmeadata _gpsdata = null;
/**
 * Raw copy of each fix, written only when debugging is allowed; valid tells whether the fix passed
 * the accuracy limit.
 */
public static gpsservice._nmeadata _tmpgpsdata = null;
/**
 * New fixes are measured against this location to decide whether they are far enough away to log;
 * while it is not initialized, every accepted fix is logged.
 */
public static anywheresoftware.b4a.gnss.LocationWrapper _lastlocation = null;
public static int _gpslogcounter = 0;
/**
 * Read back as a string by _getvehiclestopped and changed through _setvehiclestopped, which also
 * keeps the stored stop time in step.
 */
public static boolean _vehiclestopped = false;
/**
 * References to the app's other modules; the subs call them as mostCurrent._name.
 */
public main _main = null;
public static boolean _mygpsenabled = false;
/**
 * True after _stopgps and false after _startgps; geofence points and timer handling are skipped
 * while it is set.
 */
public static boolean _mygpsstopped = false;
/**
 * The GPS-enabled value last acted on in _service_start, so GNSS is started or stopped only when
 * the current value differs from it.
 */
public static boolean _lastgpsenabledstate = false;
public static smith.ed.location2.FindLocation _esl = null;
public static anywheresoftware.b4a.phone.Phone.PhoneAccelerometer _accelerometer = null;
public static boolean _accelerometercreated = false;
public static int _deviceinfocounter = 0;
/**
 * Only _calcmilage reads this, and it adds distance only while the value is non-empty.
 */
public static String _activestopid = "";
public static double _stopmilage = 0;
/**
 * Previous fix in the same scaled form, copied from _gpsdata at the end of each pass for the next
 * mileage step.
 */
public static int _lastlong = 0;
public static int _lastlat = 0;
/**
 * Stays false until the first accelerometer movement; while it is false, _service_start treats the
 * device as moving.
 */
public static boolean _accenabeld = false;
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
 * Geofence library instance; it reports crossings through the geofence_changed event and receives
 * points from _service_start.
 */
public static com.mo4a.MoGeoFence _mofencelib = null;
/**
 * Set to true to request a fence reload; _service_start reloads when it sees true, and
 * _initgeofence sets it back to false.
 */
public static boolean _fencechanged = false;
public static String _lastorderid = "";
public static String _neworderid = "";
/**
 * Fence id to rectangle string for the current fence set, reloaded by _initgeofence.
 */
public static anywheresoftware.b4a.objects.collections.Map _fencemap = null;
/**
 * Fence id, as a string key, to fence type, read by _geofence_changed.
 */
public static anywheresoftware.b4a.objects.collections.Map _fencetypemap = null;
public static boolean _lastgpsstatus = false;
public static String _laststopid = "";
/**
 * Diagnostic trace rebuilt on each start pass, with one CRLF-separated line per step.
 */
public static String _strgpsinfo = "";
/**
 * Time in ms of the last accelerometer event, used by _service_start to detect a silent sensor.
 */
public static long _lastaccevent = 0L;
public static long _processtime = 0L;
public static float _lastx = 0f;
public static float _lasty = 0f;
public static float _lastz = 0f;
public static float _newx = 0f;
public static float _newy = 0f;
public static float _newz = 0f;
public static boolean _moving = false;
/**
 * Counts passes since the last reset. Reaching exactly 10 in _service_start stops GNSS, and any
 * movement signal resets it to 0.
 */
public static int _standcount = 0;
/**
 * True while _service_start considers GNSS started; clearing it forces a restart on the next
 * moving pass.
 */
public static boolean _gpsactive = false;
public static boolean _lastgpsstate = false;
/**
 * Paces the periodic GPS support log in _service_start.
 */
public static int _gpsstatecounter = 0;
public static anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
public static anywheresoftware.b4a.objects.collections.Map _logmap = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
/**
 * Notification id shared by StartForeground, StopForeground and Notify, so each update replaces
 * the foreground notification.
 */
public static int _nid = 0;
/**
 * Altitude averaging state: the count and sum of the current block of up to 10 fixes, and the last
 * block average.
 */
public static int _altcounter = 0;
public static int _altsum = 0;
public static int _altlast = 0;
/**
 * Time in ms of the last notification refresh, used to throttle _updatenotification.
 */
public static long _lastupdatetime = 0L;

/**
 * Plain record for one fix. status is 0 when GNSS is off or stopped, 1 for a weak fix or paused
 * tracking, and 2 for a good fix.
 */
public static class _nmeadata{
public boolean IsInitialized;
public int latitude;
public int longitude;
public int speed;
public int direction;
public boolean validAccuracy;
public String utcDate;
public String utcTime;
public int satellites;
public int status;
public int altitude;
public boolean valid;
public String positionTime;
public float accuracy;
/**
 * Resets every field to zero, false or empty and marks the record initialized.
 */
public void Initialize() {
IsInitialized = true;
latitude = 0;
longitude = 0;
speed = 0;
direction = 0;
validAccuracy = false;
utcDate = "";
utcTime = "";
satellites = 0;
status = 0;
altitude = 0;
valid = false;
positionTime = "";
accuracy = 0f;
}
@Override
 public String toString() {
  // Uses the runtime's generic field dump, so logged records show every field.
  return BA.TypeToString(this, false);
}}
/**
 * Stores the new reading and its time and flags movement when any axis differs enough from the
 * previous reading. For example, x going from 0.00 to 0.10 gives 0.10 > 0.09, which sets moving
 * and resets the stand count to 0.
 */
public static String  _accelerometer_accelerometerchanged(float _x,float _y,float _z) throws Exception{
_newx = _x;
_newy = _y;
_newz = _z;
// _service_start treats a gap of more than 5 s since this time as movement.
_lastaccevent = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 // any axis changing by more than 0.09 counts as movement
if (anywheresoftware.b4a.keywords.Common.Abs(_newx-_lastx)>0.09 || anywheresoftware.b4a.keywords.Common.Abs(_newy-_lasty)>0.09 || anywheresoftware.b4a.keywords.Common.Abs(_newz-_lastz)>0.09) { 
_moving = anywheresoftware.b4a.keywords.Common.True;
_standcount = (int) (0);
_accenabeld = anywheresoftware.b4a.keywords.Common.True;
 };
_lastx = _x;
_lasty = _y;
_lastz = _z;
return "";
}
/**
 * Derives the status from the current record only. A status of 2 needs valid accuracy and at least
 * 4 satellites used in the fix, so valid accuracy with 3 satellites gives 1. This sub never
 * produces 0, which only _stopgps, _handletimerevent and _service_create set.
 */
public static String  _analyzegps() throws Exception{
if (_gpsdata.validAccuracy) { 
if (_gpsdata.satellites>=4) { 
_gpsdata.status = (int) (2);
 }else {
_gpsdata.status = (int) (1);
 };
 }else {
_gpsdata.status = (int) (1);
 };
return "";
}
/**
 * Adds the distance between the previous and the current fix to _stopmilage. This happens only
 * with an active stop id, a speed above 5 km/h and non-zero coordinates on both points, so a first
 * fix after zeroed coordinates or a slow vehicle adds nothing.
 */
public static String  _calcmilage() throws Exception{
com.mo.mam.cgeo _cgeoclass = null;
double _distance = 0;
_distance = 0;
_cgeoclass = new com.mo.mam.cgeo();
if (_activestopid.length()>0) { 
if (_gpsdata.speed>5) { 
if (_gpsdata.latitude!=0 && _gpsdata.longitude!=0 && _lastlong!=0 && _lastlat!=0) { 
_cgeoclass._initialize(processBA);
// Points are passed as scaled integers, latitude before longitude, previous point first.
_distance = _cgeoclass._calcdistance(_lastlat,_lastlong,_gpsdata.latitude,_gpsdata.longitude);
_stopmilage = (_stopmilage+_distance);
 };
 };
 };
return "";
}
/**
 * Builds a silent, auto-cancelling notification titled _sem that opens main. When logged out, the
 * body is always the fixed login hint; when logged in, it shows _text, with the marker first_time
 * replaced by a starting message.
 */
public static anywheresoftware.b4a.objects.NotificationWrapper  _createnotification(String _sem,String _text) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _tmpnotify = null;
_tmpnotify = new anywheresoftware.b4a.objects.NotificationWrapper();
_tmpnotify.Initialize2((int) (2));
_tmpnotify.setIcon("icon");
_tmpnotify.setLight(anywheresoftware.b4a.keywords.Common.False);
_tmpnotify.setSound(anywheresoftware.b4a.keywords.Common.False);
_tmpnotify.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_tmpnotify.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_tmpnotify.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._database._getloginsuccess(processBA)) { 
if (_text.equals("first_time")) { 
_tmpnotify.SetInfoNew(processBA,BA.ObjectToCharSequence(_sem),BA.ObjectToCharSequence("Starting GPS-Service..."),main.getObject());
 }else {
_tmpnotify.SetInfoNew(processBA,BA.ObjectToCharSequence(_sem),BA.ObjectToCharSequence(_text),main.getObject());
 };
 }else {
_tmpnotify.SetInfoNew(processBA,BA.ObjectToCharSequence(_sem),BA.ObjectToCharSequence("GPS-Service started - Log in to send data"),main.getObject());
 };
return _tmpnotify;
}
/**
 * Geofence callback with the fence id and whether it was entered. Entering also stores the id as
 * last_fence_in, which _initgeofence reads on its next run to choose the fence set.
 */
public static String  _geofence_changed(int _a,boolean _in) throws Exception{
String _mapval = "";
_mapval = "";
 // the fence type map is keyed by the fence id as string
_mapval = BA.ObjectToString(_fencetypemap.Get((Object)(BA.NumberToString(_a))));
if (_in) { 
mostCurrent._config._setconfigvalue(processBA,"last_fence_in",BA.NumberToString(_a));
 };
// The last argument to loggeo is False only for the type fence and True for any other type value.
if (_mapval.equals("fence")) { 
mostCurrent._logger._loggeo(processBA,_a,_in,anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._logger._loggeo(processBA,_a,_in,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Returns the flag in string form; callers compare it with the same conversion of True or False.
 */
public static String  _getvehiclestopped() throws Exception{
return BA.ObjectToString(_vehiclestopped);
}
/**
 * Counts only satellites used in the current fix, not all visible ones, then re-derives the
 * status. For example, 9 visible with 5 used gives 5.
 */
public static String  _gnss_gnssstatus(anywheresoftware.b4a.gnss.GnssStatusWrapper _gnss) throws Exception{
int _i = 0;
int _satcount = 0;
try { if (_gnss.SatelliteCount()>0) { 
{
final int step8 = 1;
final int limit8 = (int) (_gnss.SatelliteCount()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
if (_gnss.UsedInFix(_i)) { 
_satcount = (int) (_satcount+1);};
 }
};
_gpsdata.satellites = _satcount;
_analyzegps();
 }else {
_gpsdata.satellites = (int) (0);
_analyzegps();
 };
 } 
       catch (Exception e) {
			// Failures are recorded and reported instead of propagated, so one bad status update
			// does not stop the service.
			processBA.setLastException(e);mostCurrent._debuger._debugcritical(processBA,"GPSService","GPS_GnssStatus");
 };
return "";
}
/**
 * Converts each fix to the scaled integer form and accepts it into _gpsdata only when its reported
 * accuracy is within the configured limit. Accepted fixes may also be logged, and the status is
 * re-derived either way.
 */
public static String  _gnss_locationchanged(anywheresoftware.b4a.gnss.LocationWrapper _location1) throws Exception{
float _accuracy = 0f;
boolean _validaccuracy = false;
int _altitude = 0;
int _direction = 0;
float _speed = 0f;
int _speedkm = 0;
int _latitude = 0;
int _longitude = 0;
float _maxaccuracy = 0f;
float _maxdistance = 0f;
try { _accuracy = (float) (0);
if (_location1.getAccuracyValid()) { 
// An invalid accuracy, altitude or bearing leaves the value at 0.
_accuracy = _location1.getAccuracy();};
_validaccuracy = _location1.getAccuracyValid();
_altitude = (int) (0);
if (_location1.getAltitudeValid()) { 
_altitude = (int) (_location1.getAltitude());};
_direction = (int) (0);
if (_location1.getBearingValid()) { 
_direction = (int) (_location1.getBearing());};
// Degrees become integers in millionths with truncation, for example 48.1234567 becomes 48123456.
_latitude = (int) (_location1.getLatitude()*1000000);
_longitude = (int) (_location1.getLongitude()*1000000);
_speed = _location1.getSpeed();
 // m/s to km/h
_speedkm = (int) (((double)(_speed*60*60))/(double)1000);
// The debug copy keeps plain truncated degrees, not millionths. It is marked valid further down
// only if the fix passes the accuracy limit.
if (mostCurrent._debuger._getdebugallowed(processBA)) { 
_tmpgpsdata.accuracy = _location1.getAccuracy();
_tmpgpsdata.latitude = (int) (_location1.getLatitude());
_tmpgpsdata.longitude = (int) (_location1.getLongitude());
_tmpgpsdata.positionTime = mostCurrent._datetimefunctions._getactdatetimefordb(processBA);
_tmpgpsdata.valid = anywheresoftware.b4a.keywords.Common.False;
 };
_maxaccuracy = 0f;
// The limit comes from location_accuracy_max, default 25. A non-numeric value throws, and the
// catch below reports it and drops the fix.
_maxaccuracy = (float)(Double.parseDouble(mostCurrent._config._getconfigvalue(processBA,"location_accuracy_max","25")));
if (_location1.getAccuracy()<=_maxaccuracy) { 
if (mostCurrent._debuger._getdebugallowed(processBA)) { 
_tmpgpsdata.valid = anywheresoftware.b4a.keywords.Common.True;};
_gpsdata.accuracy = _accuracy;
_gpsdata.validAccuracy = _validaccuracy;
_gpsdata.direction = _direction;
_gpsdata.latitude = _latitude;
_gpsdata.longitude = _longitude;
_gpsdata.speed = _speedkm;
 // altitude is averaged over blocks of 10 fixes
if (_altlast==0) { 
// Until a block average exists (_altlast is 0), the raw altitude of each fix is shown directly.
_gpsdata.altitude = _altitude;};
if (_altcounter<10) { 
_altsum = (int) (_altsum+_altitude);
_altcounter = (int) (_altcounter+1);
 }else {
// On the 11th fix the first ten are averaged, for example ten readings summing to 1040 give 104.
// The current reading then becomes the first entry of the next block.
_gpsdata.altitude = (int) (anywheresoftware.b4a.keywords.Common.Round2((_altsum/(double)_altcounter),(int) (0)));
_altcounter = (int) (0);
_altsum = (int) (0);
_altlast = _gpsdata.altitude;
_altsum = (int) (_altsum+_altitude);
_altcounter = (int) (_altcounter+1);
 };
_gpsdata.positionTime = mostCurrent._datetimefunctions._getactdatetimefordb(processBA);
_maxdistance = 0f;
// Logging is thinned: a fix is logged only when it lies at least location_distance_min metres
// (default 50) from _lastlocation.
_maxdistance = (float)(Double.parseDouble(mostCurrent._config._getconfigvalue(processBA,"location_distance_min","50")));
if (_lastlocation.IsInitialized()) { 
if (_location1.DistanceTo(_lastlocation.getObject())>=_maxdistance) { 
mostCurrent._logger._loggps(processBA,_location1);
 };
 }else {
mostCurrent._logger._loggps(processBA,_location1);
 };
 };
// Runs even for rejected fixes, so the status uses the last accepted accuracy flag and the latest
// satellite count.
_analyzegps();
} 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._debuger._debugcritical(processBA,"GPSService","GPS_LocationChanged");
 };
return "";
}
/**
 * Enable and disable callbacks are ignored; _service_start polls the GPS state instead.
 */
public static String  _gnss_userenabled(boolean _enabled) throws Exception{
return "";
}
/**
 * Runs from _service_start when the pacing counter is reached and GNSS is running. With GPS
 * enabled, it stores the stop mileage, refreshes the notification and, for a good fix (status 2),
 * decides whether to log a position and change the stopped state. With GPS disabled, it only sets
 * status 0.
 */
public static String  _handletimerevent(boolean _updatenow) throws Exception{
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"HandleTimerEvent:"+BA.ObjectToString(_updatenow);
try { if (_mygps.getGPSEnabled()) { 
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"GPSEnabled True";
mostCurrent._database._setstopmilage(processBA);
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"GPSData.status: "+BA.NumberToString(_gpsdata.status);
_updatenotification();
if (_gpsdata.status==2) { 
// A forced update while stopped logs without changing state; _service_start passes False, so this
// case never applies there.
if (_updatenow && _getvehiclestopped().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"logGPS 1";
// The logger receives a wrapper around a null location rather than the current fix.
mostCurrent._logger._loggps(processBA,(anywheresoftware.b4a.gnss.LocationWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.gnss.LocationWrapper(), (android.location.Location)(anywheresoftware.b4a.keywords.Common.Null)));
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"logGPS done";
 }else {
 // driving: leave the stopped state; standing: enter it once
if (_gpsdata.speed>3) { 
if (_getvehiclestopped().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
_setvehiclestopped(anywheresoftware.b4a.keywords.Common.False);};
// While driving above 3 km/h, a position is logged on every call, and the stopped flag is cleared
// only if it was set.
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"logGPS 2";
mostCurrent._logger._loggps(processBA,(anywheresoftware.b4a.gnss.LocationWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.gnss.LocationWrapper(), (android.location.Location)(anywheresoftware.b4a.keywords.Common.Null)));
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"logGPS done";
 }else {
// At 3 km/h or less, a position is logged only on the transition into the stopped state, so a
// parked vehicle logs once instead of on every call.
if (_getvehiclestopped().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) { 
_setvehiclestopped(anywheresoftware.b4a.keywords.Common.True);
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"logGPS 3";
mostCurrent._logger._loggps(processBA,(anywheresoftware.b4a.gnss.LocationWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.gnss.LocationWrapper(), (android.location.Location)(anywheresoftware.b4a.keywords.Common.Null)));
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"logGPS done";
 };
 };
 };
 };
 }else {
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"GPSEnabled False";
_gpsdata.status = (int) (0);
 };
} 
       catch (Exception e) {
			// The exception is noted in the trace and reported, so the start chain continues.
			processBA.setLastException(e);_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"Exception";
mostCurrent._debuger._debugcritical(processBA,"GPSService","HandleTimerEvent");
 };
return "";
}
/**
 * Rebuilds the geofence library's rectangles from the database for the fence set chosen by the
 * last entered fence id. It then restores the library's last point from config and clears
 * _fencechanged. It runs at creation, when the active stop or order id changes, and when
 * _fencechanged is set.
 */
public static String  _initgeofence() throws Exception{
com.mo.mam.cgeofences _cgeofences = null;
String[] _mapval = null;
int _i = 0;
String[] _v = null;
_cgeofences = new com.mo.mam.cgeofences();
_cgeofences._initialize(processBA);
// Writes 0 when last_fence_in is empty, so the parse below gets a number.
if (mostCurrent._config._getconfigvalue(processBA,"last_fence_in",BA.NumberToString(0)).equals("")) { 
mostCurrent._config._setconfigvalue(processBA,"last_fence_in",BA.NumberToString(0));
 };
_fencemap = _cgeofences._getfencemaprectangle((int) (Double.parseDouble(mostCurrent._config._getconfigvalue(processBA,"last_fence_in",BA.NumberToString(0)))));
_fencetypemap = _cgeofences._getfencetypemap();
// All old fences are dropped before the new set is added, so fences of a previous stop do not
// remain.
_mofencelib.resetGeoFences();
if (_fencemap.getSize()>0) { 
_mapval = new String[(int) (0)];
java.util.Arrays.fill(_mapval,"");
_i = 0;
{
final int step13 = 1;
final int limit13 = (int) (_fencemap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
 // each value holds the four rectangle coordinates separated by ':'
_v = anywheresoftware.b4a.keywords.Common.Regex.Split(":",BA.ObjectToString(_fencemap.GetValueAt(_i)));
// Each key is the fence id. Coordinates are parsed as doubles and truncated to integers, so a
// value with fewer than four parts or a non-number throws to the caller.
_mofencelib.addRectangularFence((int) (BA.ObjectToNumber(_fencemap.GetKeyAt(_i))),(int) (Double.parseDouble(_v[(int) (0)])),(int) (Double.parseDouble(_v[(int) (1)])),(int) (Double.parseDouble(_v[(int) (2)])),(int) (Double.parseDouble(_v[(int) (3)])));
 }
};
 };
// The stored point is passed longitude first, the same order as processPoint in _service_start.
_mofencelib.setLastPoint((int) (Double.parseDouble(mostCurrent._config._getconfigvalue(processBA,"lastGeofenceLong",BA.NumberToString(0)))),(int) (Double.parseDouble(mostCurrent._config._getconfigvalue(processBA,"lastGeofenceLat",BA.NumberToString(0)))));
_fencechanged = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Gives every static field its start value and creates the GNSS, location, accelerometer, geofence
 * and map objects the subs use; the two fence maps are initialized later, in _service_create.
 */
public static String  _process_globals() throws Exception{
_gpscounter = (int) (0);
_mygps = new anywheresoftware.b4a.gnss.GNSS();
_gpsdata = new gpsservice._nmeadata();
_tmpgpsdata = new gpsservice._nmeadata();
_lastlocation = new anywheresoftware.b4a.gnss.LocationWrapper();
_gpslogcounter = (int) (0);
_vehiclestopped = false;
_mygpsenabled = false;
_mygpsstopped = false;
_lastgpsenabledstate = anywheresoftware.b4a.keywords.Common.False;
_esl = new smith.ed.location2.FindLocation();
_accelerometer = new anywheresoftware.b4a.phone.Phone.PhoneAccelerometer();
_accelerometercreated = anywheresoftware.b4a.keywords.Common.False;
_deviceinfocounter = (int) (0);
_activestopid = "";
_stopmilage = 0;
_lastlong = (int) (0);
_lastlat = (int) (0);
_accenabeld = anywheresoftware.b4a.keywords.Common.False;
_mofencelib = new com.mo4a.MoGeoFence();
_fencechanged = anywheresoftware.b4a.keywords.Common.False;
_altsum = (int) (0);
_altcounter = (int) (0);
_altlast = (int) (0);
_lastorderid = "";
_neworderid = "";
_fencemap = new anywheresoftware.b4a.objects.collections.Map();
_fencetypemap = new anywheresoftware.b4a.objects.collections.Map();
_lastgpsstatus = anywheresoftware.b4a.keywords.Common.False;
_laststopid = "";
_strgpsinfo = "";
_lastaccevent = 0L;
_processtime = 0L;
_lastx = (float) (0);
_lasty = (float) (0);
_lastz = (float) (0);
_newx = (float) (0);
_newy = (float) (0);
_newz = (float) (0);
_moving = false;
_standcount = (int) (0);
_gpsactive = false;
_lastgpsstate = false;
_gpsstatecounter = (int) (0);
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_logmap = new anywheresoftware.b4a.objects.collections.Map();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
// Notification id 1 is used for every foreground and update call.
_nid = (int) (1);
_lastupdatetime = 0L;
return "";
}
/**
 * Prepares the service for tracking: checks the database, resets the counters, starts the geofence
 * library and GNSS with their event prefixes, loads the first fence set, and logs the initial GPS
 * state.
 */
public static String  _service_create() throws Exception{
mostCurrent._service.AutomaticForegroundMode = (int) (1);
mostCurrent._dbutils._checkdbinitrebuild(processBA);
_gpsdata.status = (int) (0);
_gpslogcounter = (int) (0);
// Starts half way to 300, so the first device info is sent after about 150 start passes instead of
// 300.
_deviceinfocounter = (int) (0+150);
_fencemap.Initialize();
_fencetypemap.Initialize();
// Fence events arrive in _geofence_changed; the library is started before _initgeofence fills it.
_mofencelib.Start(processBA,"geofence_changed");
_initgeofence();
if (_mygps.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The event prefix GNSS routes fixes, status and enable changes to the _gnss_ subs.
_mygps.Initialize("GNSS");
 };
_esl.Initialize(processBA,"");
_lastgpsstate = _mygps.getGPSEnabled();
if (_rp.Check(_rp.PERMISSION_ACCESS_FINE_LOCATION)) { 
if (_lastgpsstate==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._logger._loggpssupport(processBA,"start true");
 }else {
mostCurrent._logger._loggpssupport(processBA,"start false");
 };
 }else {
mostCurrent._logger._loggpssupport(processBA,"no permission");
 };
// A failure to start the mileage record is reported but does not abort creation.
try { mostCurrent._database._startgpsmilage(processBA);
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._debuger._debugcritical(processBA,"GPSService","Service_Create");
 };
// Starting at 300 makes the first _service_start pass write a GPS support log entry right away.
_gpsstatecounter = (int) (0+300);
return "";
}
public static String  _service_destroy() throws Exception{
// Stops the accelerometer listener and shows a short toast.
_accelerometer.StopListening(processBA);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("GPS Service_Destroy"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Main loop, run on every start. The first run enters the foreground with a notification and marks
 * the service running in main. Without fine-location permission nothing else runs, and no next
 * start is scheduled here. With permission, it reloads fences on changes, infers movement, starts
 * or stops GNSS, feeds the geofence library, paces _handletimerevent, adds mileage and schedules
 * itself again.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
if (mostCurrent._main._gpsserviceisrunning==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._service.StartForeground(_nid,(android.app.Notification)(_createnotification(mostCurrent._buildconfig._getbuildconfigurationname(processBA),"first_time").getObject()));
mostCurrent._main._gpsserviceisrunning = anywheresoftware.b4a.keywords.Common.True;
 };
if (_rp.Check(_rp.PERMISSION_ACCESS_FINE_LOCATION)) { 
mostCurrent._dbutils._checkdbinitrebuild(processBA);
_strgpsinfo = "";
try { _gpsstatecounter = (int) (_gpsstatecounter+1);
// A change of the active stop id reloads the fences and remembers the new id.
if ((_laststopid).equals(mostCurrent._database._getactivestopidstring(processBA)) == false) { 
_initgeofence();
_laststopid = mostCurrent._database._getactivestopidstring(processBA);
 };
 // no accelerometer event for more than 5 s: assume the device is moving
_processtime = anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_lastaccevent;
// For example, a last event 7000 ms ago gives 7000 > 5000 and marks movement, which also covers a
// sensor that has stopped reporting.
if (_processtime>5000) { 
_standcount = (int) (0);
_moving = anywheresoftware.b4a.keywords.Common.True;
 };
if (_lastgpsstate!=_mygps.getGPSEnabled()) { 
if (_mygps.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._logger._loggpssupport(processBA,"changed to true");
 }else {
mostCurrent._logger._loggpssupport(processBA,"changed to false");
 };
 };
_lastgpsstate = _mygps.getGPSEnabled();
// With GPS on, the counter gains 1 per 2 s pass and fires after 300 passes, about 600 s. With GPS
// off, it gains 16 per 30 s pass (1 here plus 15 at the end) and fires on the 19th pass after a
// reset, at 304, about 570 s.
if (_gpsstatecounter>=300) { 
_gpsstatecounter = (int) (0);
if (_lastgpsstate==anywheresoftware.b4a.keywords.Common.True) { 
if (_rp.Check(_rp.PERMISSION_ACCESS_FINE_LOCATION)) { 
mostCurrent._logger._loggpssupport(processBA,"gps is enabled");
mostCurrent._logger._loggpssupport2(processBA,_lastgpsstate,_gpsdata);
 }else {
mostCurrent._logger._loggpssupport(processBA,"no permission");
 };
 }else {
mostCurrent._logger._loggpssupport(processBA,"gps is disabled");
 };
 };
if (_lastgpsstate) { 
_strgpsinfo = "GPSEnabled True";
_neworderid = mostCurrent._database._getactivestopidstring(processBA);
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"Auftrag: "+_neworderid;
// An order id that differs from the previous pass also reloads the fences; _lastorderid is updated
// right after for the next comparison.
if (anywheresoftware.b4a.keywords.Common.Not((_neworderid== null)) && anywheresoftware.b4a.keywords.Common.Not((_lastorderid== null))) { 
if (anywheresoftware.b4a.keywords.Common.Not((_lastorderid).equals(_neworderid))) { 
_initgeofence();};
 };
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"FenceChanged: "+BA.ObjectToString(_fencechanged);
_lastorderid = _neworderid;
if (_fencechanged==anywheresoftware.b4a.keywords.Common.True) { 
_initgeofence();
 };
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"AccelerometerCreated: "+BA.ObjectToString(_accelerometercreated);
// The accelerometer listener is started once, on the first pass with GPS enabled.
if (anywheresoftware.b4a.keywords.Common.Not(_accelerometercreated)) { 
_accelerometercreated = anywheresoftware.b4a.keywords.Common.True;
_accelerometer.StartListening(processBA,"Accelerometer");
 };
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"AccEnabeld: "+BA.ObjectToString(_accenabeld);
// Having seen no accelerometer movement yet, or the phone charging as reported by the phone
// service module, both count as moving and reset the stand count.
if (_accenabeld==anywheresoftware.b4a.keywords.Common.False) { 
_standcount = (int) (0);
_moving = anywheresoftware.b4a.keywords.Common.True;
 };
if (mostCurrent._phoneservice._myphonecharging==anywheresoftware.b4a.keywords.Common.True) { 
_standcount = (int) (0);
_moving = anywheresoftware.b4a.keywords.Common.True;
 };
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"speed: "+BA.NumberToString(_gpsdata.speed);
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"standcount: "+BA.NumberToString(_standcount);
// The stand count rises by one per pass unless speed is at least 3 km/h and the count is already
// 10 or more. Without a reset from movement, it reaches exactly 10 after ten passes, about 20 s.
if (_gpsdata.speed>=3 && _standcount>=10) { 
_standcount = (int) (0);
 }else {
_standcount = (int) (_standcount+1);
 };
_mygpsenabled = _mygps.getGPSEnabled();
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"myGPSEnabled: "+BA.ObjectToString(_mygpsenabled);
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"deviceInfoCounter: "+BA.NumberToString(_deviceinfocounter);
// Device info is sent when the counter reaches 300 and the counter restarts at 0, so later sends
// come every 301 passes.
if (_deviceinfocounter>=300) { 
_deviceinfocounter = (int) (0);
mostCurrent._connect._senddeviceinfo(processBA);
 }else {
_deviceinfocounter = (int) (_deviceinfocounter+1);
 };
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"moving: "+BA.ObjectToString(_moving);
// At a count of exactly 10 or with moving false, the else branch stops GNSS, sets the count to 10
// and sets moving to false. The next pass moves the count off 10, so tracking resumes as soon as a
// movement signal sets moving again.
if (_standcount!=10 && _moving) { 
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"gpsActive: "+BA.ObjectToString(_gpsactive);
// After a stop, forcing the last state to false makes the comparison below restart GNSS when GPS
// is enabled.
if (_gpsactive==anywheresoftware.b4a.keywords.Common.False) { 
_lastgpsenabledstate = anywheresoftware.b4a.keywords.Common.False;};
if (_lastgpsenabledstate!=_mygpsenabled) { 
if (_mygpsenabled==anywheresoftware.b4a.keywords.Common.True) { 
_startgps();
_gpsactive = anywheresoftware.b4a.keywords.Common.True;
 }else {
_stopgps();
 };
_lastgpsenabledstate = _mygpsenabled;
 };
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"GPSData.latitude: "+BA.NumberToString(_gpsdata.latitude);
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"GPSData.longitude: "+BA.NumberToString(_gpsdata.longitude);
// Points go to the geofence library only while GNSS runs and a non-zero fix exists, longitude
// first.
if (_lastgpsenabledstate && anywheresoftware.b4a.keywords.Common.Not(_mygpsstopped) && _gpsdata.latitude!=0 && _gpsdata.longitude!=0) { 
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"processPoint";
_mofencelib.processPoint(_gpsdata.longitude,_gpsdata.latitude);
 };
// With a database value of 10 and 2 added per pass, _handletimerevent runs every fifth pass. The
// counter resets whether or not GNSS was running.
if (_gpscounter>=(double)(Double.parseDouble(mostCurrent._database._getactivegpscounter(processBA)))) { 
if (_lastgpsenabledstate && anywheresoftware.b4a.keywords.Common.Not(_mygpsstopped)) { 
_handletimerevent(anywheresoftware.b4a.keywords.Common.False);
 };
_gpscounter = (int) (0);
 };
 }else {
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"StopGPS";
_standcount = (int) (10);
_moving = anywheresoftware.b4a.keywords.Common.False;
_stopgps();
_gpsactive = anywheresoftware.b4a.keywords.Common.False;
// Status 1 with moving false makes the notification show the paused text.
_gpsdata.status = (int) (1);
 };
// The counter, mileage and previous-point updates run after both branches, so the previous point
// follows _gpsdata even while paused.
_gpscounter = (int) (_gpscounter+2);
_calcmilage();
_lastlat = _gpsdata.latitude;
_lastlong = _gpsdata.longitude;
 };
 // reschedule: every 2 s with GPS on, every 30 s otherwise
if (_mygps.getGPSEnabled()) { 
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+2000,anywheresoftware.b4a.keywords.Common.True);
 }else {
_gpsstatecounter = (int) (_gpsstatecounter+15);
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+30000,anywheresoftware.b4a.keywords.Common.True);
 };
} 
       catch (Exception e) {
			// Even after a failure, the service schedules itself 2 s ahead, so the loop keeps
			// running.
			processBA.setLastException(e);mostCurrent._debuger._debugcritical(processBA,"GPSService","Service_Start");
_strgpsinfo = _strgpsinfo+anywheresoftware.b4a.keywords.Common.CRLF+"LastException: "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage();
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+2000,anywheresoftware.b4a.keywords.Common.True);
 };
_lastgpsstatus = _mygps.getGPSEnabled();
 };
return "";
}
/**
 * Leaves the foreground state for the shared notification id when the system reports a timeout;
 * the service itself is not stopped here.
 */
public static String  _service_timeout(anywheresoftware.b4a.objects.collections.Map _mapargsforsubonretur) throws Exception{
mostCurrent._service.StopForeground(_nid);
return "";
}
/**
 * Updates the in-memory flag first, then mirrors it in the database through the vehicles helper.
 */
public static String  _setvehiclestopped(boolean _stopped) throws Exception{
com.mo.mam.cvehicles _cvehicles = null;
_vehiclestopped = _stopped;
_cvehicles = new com.mo.mam.cvehicles();
_cvehicles._initialize(processBA);
 // stopped: store the stop time; moving again: delete it
switch (BA.switchObjectToInt(_stopped,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False)) {
case 0: {
_cvehicles._setvehiclestopeddatetime(mostCurrent._database._mysql,mostCurrent._datetimefunctions._getdatetimenow(processBA));
 break; }
case 1: {
_cvehicles._deletevehiclestopeddatetime(mostCurrent._database._mysql);
 break; }
}
;
return "";
}
/**
 * Acts only when GPS is enabled. It restarts GNSS with the interval from gpsintervall in seconds
 * (default 10, giving 10000 ms) and no minimum distance, clears _mygpsstopped, and requests
 * updates at the same rate from the second location source.
 */
public static String  _startgps() throws Exception{
long _mygpsintervall = 0L;
if (_mygps.getGPSEnabled()) { 
_mygpsintervall = 0L;
_mygpsintervall = (long) (Double.parseDouble(mostCurrent._config._getconfigvalue(processBA,"gpsintervall","10")))*1000L;
// Stopping first turns the call into a restart, so repeated calls pick up a changed interval.
_mygps.Stop();
_mygps.Start(processBA,_mygpsintervall,(float) (0));
_mygpsstopped = anywheresoftware.b4a.keywords.Common.False;
_esl.requestGPSLocation(_mygpsintervall,(float) (0));
 };
return "";
}
/**
 * Does nothing when GPS is disabled, so _mygpsstopped and the status keep their values then.
 */
public static String  _stopgps() throws Exception{
if (_mygps.getGPSEnabled()) { 
_mygps.Stop();
_gpsdata.status = (int) (0);
_mygpsstopped = anywheresoftware.b4a.keywords.Common.True;
_esl.stopGPSListening();
 };
return "";
}
/**
 * Maps the status to a message. 2 gives running successfully, 1 gives paused when not moving or
 * weak signal when moving, 0 gives not enabled, and any other value gives No GPS.
 */
public static String  _updatenotification() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _tmpnotify = null;
_tmpnotify = new anywheresoftware.b4a.objects.NotificationWrapper();
 // refresh the notification at most every 10 s
if (_lastupdatetime<(anywheresoftware.b4a.keywords.Common.DateTime.getNow()-10000)) { 
// switchObjectToInt returns the position of the match in the list, so status 2 is case 0 and
// status 0 is case 2.
switch (BA.switchObjectToInt(_gpsdata.status,(int) (2),(int) (1),(int) (0))) {
case 0: {
_tmpnotify = _createnotification(mostCurrent._buildconfig._getbuildconfigurationname(processBA),"GPS-Service is running successfully");
 break; }
case 1: {
if (_moving==anywheresoftware.b4a.keywords.Common.False) { 
_tmpnotify = _createnotification(mostCurrent._buildconfig._getbuildconfigurationname(processBA),"GPS-Service is paused");
 }else {
_tmpnotify = _createnotification(mostCurrent._buildconfig._getbuildconfigurationname(processBA),"Low accuracy / weak GPS signal");
 };
 break; }
case 2: {
_tmpnotify = _createnotification(mostCurrent._buildconfig._getbuildconfigurationname(processBA),"GPS is not enabled");
 break; }
default: {
_tmpnotify = _createnotification(mostCurrent._buildconfig._getbuildconfigurationname(processBA),"No GPS");
 break; }
}
;
_lastupdatetime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Reusing _nid replaces the foreground notification instead of adding a second one.
_tmpnotify.Notify(_nid);
 };
return "";
}
/**
 * Maps true to 1 and false to 0.
 */
public static int  _getintforboolen(boolean _value) throws Exception{
if (_value==anywheresoftware.b4a.keywords.Common.True) { 
return (int) (1);
 };
return (int) (0);
}
}
