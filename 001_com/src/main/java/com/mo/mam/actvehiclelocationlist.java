/*
 * Shows a scrollable list of vehicles and their last reported position, read from the local SQL
 * table DBVehicleLocation, with a filter by device type or object type and a per-vehicle action
 * menu. Android lifecycle callbacks are turned into BA events (globals, activity_create,
 * activity_resume, activity_pause), and those events run the static underscore methods, which
 * reach the live instance through mostCurrent. When the table is empty or a refresh is asked for,
 * a JSON request is handed to the socket service. When rows are present, _filldata rebuilds every
 * row panel from a cursor. The filter choice (_filtertype, _selectedid) and the sync markers
 * (_lastcheck, _oldlastcheck) are static, so they outlive a single activity instance. Clicks on
 * rows, menu entries and the arrow icon come back as events named after the views and menus
 * created here.
 */
package com.mo.mam;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import de.amberhome.quickaction.ActionItem;
import de.amberhome.quickaction.QuickAction3D;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity that the BA runtime drives through the B4AActivity interface. Per-instance fields hold
 * view and icon wrappers that are rebuilt on each creation, and static fields hold the state
 * shared by every instance in the process.
 */
public class actvehiclelocationlist extends Activity implements B4AActivity{
	/**
	 * Instance that is currently resumed. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. Every static event method dereferences it, so those methods
	 * must only run while an instance is current.
	 */
	public static actvehiclelocationlist mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a non-zero layout width, which stops further polling
	 * for that creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process. afterFirstLayout passes it as
	 * FirstTime and then clears it.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * it so that only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Process-wide BA context. It is created by the first onCreate and reused by every later
     * instance while the process lives.
     */
    public static BA processBA;
    /**
     * Per-instance BA context. It stays null until afterFirstLayout runs, and onResume relies on
     * that to skip raising resume during creation.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Cached result of the activity_keypress sub lookup. Null means it has not been looked up yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
/**
 * Action bar icons loaded from the assets folder in _activity_create.
 */
public CanvasWrapper.BitmapWrapper _backicon = null;
public CanvasWrapper.BitmapWrapper _syncicon = null;
public CanvasWrapper.BitmapWrapper _globeicon = null;
public CanvasWrapper.BitmapWrapper _filtericon = null;
/**
 * After the first fill this refers to the scroll view's inner panel, which every row panel is
 * added to.
 */
public PanelWrapper _pnlseparator = null;
/**
 * Re-initialized for each row in _filldata, so after a fill it refers to the last row's panel.
 */
public PanelWrapper _pnldata = null;
public PanelWrapper _pnllasttransfer = null;
public ScrollViewWrapper _scvvehiclelist = null;
public ProgressBarWrapper _pgbgetvehiclelocationlist = null;
/**
 * Left inset of the row content. _filldata recomputes it on every fill from _imageleftright scaled
 * to the screen width.
 */
public static int _itemlabelleft = 0;
/**
 * Sizes on the design screen, set in _globals. _filldata scales them to the real screen, e.g.
 * _itemheight 40 becomes the starting row height.
 */
public static int _imagesize = 0;
public static int _itemheight = 0;
public static int _lbtitelsize = 0;
public static int _openvehicleimagesize = 0;
public static int _lbseparatorlasttransfersize = 0;
public static int _seplbwidth = 0;
public static int _imageleftright = 0;
/**
 * Date text of the last header drawn. A row gets a new date header only when its date differs from
 * this value.
 */
public static String _lasttransfertime = "";
public static String _selecttype = "";
public static String _vehicleid = "";
public static String _vehiclename = "";
/**
 * Shared JSON generator. Each request re-initializes it with a fresh map before calling ToString.
 */
public JSONParser.JSONGenerator _jsongenerator = null;
public StringUtils _su = null;
public QuickAction3D _qacvehiclesortlist = null;
public static int _devicetypeid = 0;
public LabelWrapper _lblnomessages = null;
public cactionbar _ab = null;
/**
 * Action ids 0 to 3, assigned in _process_globals. The same values are used to add the actions and
 * to decode clicks in _ab_itemclicked.
 */
public static int _id_action_back = 0;
public static int _id_action_sync = 0;
public static int _id_action_globe = 0;
public static int _id_action_filter = 0;
/**
 * Handles to the app's other modules. This class reaches their members through mostCurrent, e.g.
 * _database._mysql and _actlocationmap._vehicleid.
 */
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
 * Tag object attached to each label of a row. Its row field is the row index, name is the vehicle
 * name, and id depends on the label: "0" for a date header, the vehicle id, the device type id or
 * the vehicle type id.
 */
public static class _idrow{
public boolean IsInitialized;
public String id;
public String row;
public String name;
/**
 * Sets all fields to empty strings and marks the object initialized. Instances whose fields
 * _filldata assigns directly keep IsInitialized false.
 */
public void Initialize() {
IsInitialized = true;
id = "";
row = "";
name = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Sync marker. When it is non-empty, _syncvehiclelocationlist sends it as last_check instead of
 * asking for the full list.
 */
public static String _lastcheck = "";
/**
 * Copy of _lastcheck taken by _refreshvehiclelist. _filldata compares the two to decide whether an
 * empty table means no sync has happened since the refresh.
 */
public static String _oldlastcheck = "";
public static List _vehiclemarkerlist = null;
/**
 * One of ALL, DEVICE_TYPE or OBJECT_TYPE. It chooses the query in _filldata and is reset to ALL on
 * user close and whenever _selectedid is empty.
 */
public static String _filtertype = "";
/**
 * Filter value bound to the ? of the device type or vehicle type query. While it is empty,
 * _filldata always shows every vehicle.
 */
public static String _selectedid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // First creation in the process: the BA loads this class's event subs, and the display
        // density is recorded so that scaled sizes match the device.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actvehiclelocationlist");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actvehiclelocationlist).");
                p.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout runs, so events are not raised
        // against an unfinished activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The no-title feature must be requested before setContentView, otherwise the window
        // throws.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clears the shared reference to the old activity BA until afterFirstLayout stores the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted here only when this call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the layout has a width. It then pins the layout params to the
     * measured size and runs afterFirstLayout exactly once, and only if an instance is current.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Fixing the size means later AddView calls that use the activity height, such as the
            // list placed under the action bar, see stable numbers.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Finishes creation once sizes are known. It builds the activity BA, runs the process and
     * activity globals, raises activity_create and then activity_resume.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actvehiclelocationlist");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity layout.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode hands the new activity objects to the runtime before the normal create events
        // run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actvehiclelocationlist", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters here. Process globals must exist before the globals event runs _globals,
        // and _globals creates the wrappers that _activity_create initializes.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (actvehiclelocationlist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Checked again because the activity_create event can run code that changes mostCurrent,
        // in which case resume must not be raised for this instance.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actvehiclelocationlist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, the options menu is rebuilt through reflection so that menu items
        // added during activity_create appear.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

/**
 * Runs main.initializeProcessGlobals through reflection. Any failure is rethrown as a
 * RuntimeException, which aborts the activity's creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
      
    }
/**
 * Builds the screen. It checks the database, creates the dark scroll view and action bar with
 * back, filter, globe and sync actions, places the list below the bar, and schedules the fill
 * service. Exceptions inside the try are stored on processBA and logged as critical, not thrown.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Runs outside the try, so an exception here propagates to the caller rather than going to the
// critical log.
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
try {
// 500 is only the initial inner panel height. _filldata later sets the real height from the rows
// it draws.
mostCurrent._scvvehiclelist.Initialize(mostCurrent.activityBA,(int) (500));
mostCurrent._scvvehiclelist.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._pgbgetvehiclelocationlist.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._backicon.Initialize(File.getDirAssets(),"ic_action_back.png");
mostCurrent._syncicon.Initialize(File.getDirAssets(),"ic_action_sync.png");
mostCurrent._globeicon.Initialize(File.getDirAssets(),"ic_action_globe.png");
mostCurrent._filtericon.Initialize(File.getDirAssets(),"ic_action_filter.png");
// Action bar events use the prefix AB, and clicks arrive in _ab_itemclicked with the action id.
mostCurrent._ab._initialize(mostCurrent.activityBA,actvehiclelocationlist.getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("BossView"));
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
mostCurrent._ab._addaction(_id_action_filter,mostCurrent._filtericon);
mostCurrent._ab._addaction(_id_action_globe,mostCurrent._globeicon);
mostCurrent._ab._addaction(_id_action_sync,mostCurrent._syncicon);
// the list fills the screen below the action bar
mostCurrent._activity.AddView((View)(mostCurrent._scvvehiclelist.getObject()),(int) (0),(int) (Double.parseDouble(mostCurrent._guimethods._getflexactionbarheight(mostCurrent.activityBA,mostCurrent._activity.getHeight(),mostCurrent._activity))),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (mostCurrent._activity.getHeight()-Double.parseDouble(mostCurrent._guimethods._getflexactionbarheight(mostCurrent.activityBA,mostCurrent._activity.getHeight(),mostCurrent._activity))));
// The empty-list label is created here but is added to the activity only by _filldata when a query
// returns no rows.
mostCurrent._lblnomessages.Initialize(mostCurrent.activityBA,"lblNoMessages");
// The fill service's _senders field is set to LOCATIONLIST before the service is scheduled, so the
// value is in place when the service runs.
mostCurrent._servicefilldata._senders = "LOCATIONLIST";
Common.StartServiceAt(processBA,(Object)(mostCurrent._servicefilldata.getObject()),5000L,false);
 }catch (Exception e23) {
			processBA.setLastException(e23);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTVehicleLocationList","Activity_Create");
 };
return "";
}
/**
 * When the user closes the screen, the filter returns to ALL and the cached table is emptied. The
 * next open then finds zero rows in _checkentrys and sends a full request again.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
_filtertype = "ALL";
mostCurrent._database._mysql.ExecNonQuery("DELETE FROM DBVehicleLocation");
 };
return "";
}
/**
 * Runs on every resume, including the return from the vehicle type picker, so the list is rebuilt
 * or re-requested each time the screen comes back.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,actvehiclelocationlist.getObject());
_checkentrys();
return "";
}
/**
 * switchObjectToInt returns the position of the matching id among its arguments. With the ids 0 to
 * 3 from _process_globals, the filter action (id 3) selects case 3.
 */
public static String  _ab_itemclicked(int _id) throws Exception{
com.mo.mam.clistmenu _listmenu = null;
switch (BA.switchObjectToInt(_id,_id_action_back,_id_action_sync,_id_action_globe,_id_action_filter)) {
case 0: {
// Back closes the activity, and the pause event sees UserClosed true.
mostCurrent._activity.Finish();
 break; }
case 1: {
_refreshvehiclelist();
 break; }
// Globe opens the location map with an empty vehicle id.
case 2: {
mostCurrent._actlocationmap._vehicleid = "";
Common.StartActivity(processBA,(Object)(mostCurrent._actlocationmap.getObject()));
 break; }
// Builds a list menu of filter choices for the current _filtertype.
case 3: {
new ActionItem();
_listmenu = new com.mo.mam.clistmenu();
_listmenu._initialize(mostCurrent.activityBA,actvehiclelocationlist.getObject(),mostCurrent._activity);
// offer every filter except the one currently active
switch (BA.switchObjectToInt(_filtertype,"ALL","DEVICE_TYPE","OBJECT_TYPE")) {
case 0: {
// Filter ALL: loop indexes 1 and 2 add the device type and object type entries.
for (int _i = 1; _i <= 2; _i++) {
switch (_i) {
case 1: {
_listmenu._addentry("Ger\u00e4tetypen","SORT_DEVICE_TYPE");
 break; }
case 2: {
_listmenu._addentry("Objekttypen","SORT_OBJECT_TYPE");
 break; }
}
 }
 break; }
case 1: {
// Filter DEVICE_TYPE: index 0 adds all devices and index 2 adds object types. Index 1 matches no
// case and adds nothing.
for (int _i = 0; _i <= 2; _i++) {
switch (_i) {
case 0: {
_listmenu._addentry("Alle Ger\u00e4te","SORT_ALL");
 break; }
case 2: {
_listmenu._addentry("Objekttypen","SORT_OBJECT_TYPE");
 break; }
}
 }
 break; }
case 2: {
// Filter OBJECT_TYPE: adds the all devices and device type entries.
for (int _i = 0; _i <= 1; _i++) {
switch (_i) {
case 0: {
_listmenu._addentry("Alle Ger\u00e4te","SORT_ALL");
 break; }
case 1: {
_listmenu._addentry("Ger\u00e4tetypen","SORT_DEVICE_TYPE");
 break; }
}
 }
 break; }
}
;
// The ids passed to _addentry are the same strings that _handlelistmenuevent switches on
// (SORT_ALL, SORT_DEVICE_TYPE, SORT_OBJECT_TYPE).
_listmenu._openmenu("Aktion",(int) (0),(int) (0));
 break; }
}
;
return "";
}
/**
 * Hides the filter and globe actions and shows the bar's progress indicator. It then sends a full
 * request if the cached table is empty, or draws the list from it otherwise.
 */
public static String  _checkentrys() throws Exception{
String _dbquery = "";
Map _parameter = null;
Map _parameterdetail = null;
mostCurrent._ab._setactionvisibility(_id_action_filter,false);
mostCurrent._ab._setactionvisibility(_id_action_globe,false);
mostCurrent._ab._progressbarvisible(true);
_dbquery = "SELECT count(*) FROM DBVehicleLocation";
// ExecQuerySingleResult returns the count as text, so it is parsed as a double and truncated to an
// int.
if ((int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult(_dbquery)))==0) { 
_parameter = new Map();
_parameterdetail = new Map();
_parameterdetail.Initialize();
_parameter.Initialize();
// The request fields are filled only in the MLM build configuration. Otherwise the generator
// receives an empty map and serializes it as {}.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
_parameterdetail.Put((Object)("no_date"),(Object)(true));
_parameter.Put((Object)("infocenter"),(Object)(_parameterdetail.getObject()));
_parameter.Put((Object)("sessionid"),(Object)(mostCurrent._database._getsocketsessionid(mostCurrent.activityBA)));
 };
mostCurrent._jsongenerator.Initialize(_parameter);
mostCurrent._debuger._debug(mostCurrent.activityBA,"CheckEntrys");
// In this branch the progress indicator stays on and the actions stay hidden. Only _filldata's
// drawing path turns them back.
Common.CallSubNew3(processBA,(Object)(mostCurrent._socketservice.getObject()),"sendDataToSocketServer",(Object)(mostCurrent._jsongenerator.ToString()),(Object)(true));
 }else {
_filldata();
 }
;
return "";
}
/**
 * Rebuilds the list from DBVehicleLocation. It removes old rows, runs the query for the current
 * filter, and for each row stacks a panel with an optional date header, the transfer time, name,
 * device type, vehicle type and optional address. It also adds a speed bar and an arrow icon.
 */
public static String  _filldata() throws Exception{
int _rows = 0;
SQL.CursorWrapper _c = null;
LabelWrapper _lbheader = null;
LabelWrapper _lbscale = null;
LabelWrapper _lbname = null;
LabelWrapper _lbdevicetype = null;
LabelWrapper _lbvehicletype = null;
LabelWrapper _lbaddress = null;
LabelWrapper _lbstatus = null;
int _tablesize = 0;
int _titlesize = 0;
int _sepsize = 0;
int _iconsize = 0;
int _middleiconsize = 0;
int _paneltop = 0;
mostCurrent._scvvehiclelist.setVisible(true);
_rows = (int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult("SELECT count(*) FROM DBVehicleLocation")));
// Both markers are equal and the table is empty, which means nothing has arrived since the last
// refresh, so a sync is requested instead of drawing. With both markers at their initial empty
// strings and zero rows, this path is taken.
if (_oldlastcheck.equalsIgnoreCase(_lastcheck) && _rows<=0) { 
_syncvehiclelocationlist();
 }else {
// Views are removed from the last index down so that the remaining indexes stay valid while
// removing.
for (int _i2 = mostCurrent._scvvehiclelist.getPanel().getNumberOfViews()-1; _i2 >= 0; _i2--) {
mostCurrent._scvvehiclelist.getPanel().RemoveViewAt(_i2);
 }
_c = new SQL.CursorWrapper();
// Without a selected id, the device or object filters would match nothing, so the filter falls
// back to ALL.
if ((_selectedid.equals(""))) { 
_filtertype = "ALL";
 };
// Every query orders by lasttransfer_mlmvehicle descending, so the newest transfers come first and
// rows with the same date sit together under one header.
switch (BA.switchObjectToInt(_filtertype,"ALL","DEVICE_TYPE","OBJECT_TYPE")) {
case 0: {
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBVehicleLocation ORDER BY lasttransfer_mlmvehicle DESC"));
 break; }
case 1: {
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBVehicleLocation WHERE device_type_id=? ORDER BY lasttransfer_mlmvehicle DESC",new String[]{_selectedid}));
 break; }
case 2: {
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBVehicleLocation WHERE vehicle_type_id=? ORDER BY lasttransfer_mlmvehicle DESC",new String[]{_selectedid}));
 break; }
}
;
mostCurrent._pnlseparator = mostCurrent._scvvehiclelist.getPanel();
// The grey background shows through the 1-pixel gaps left between row panels, which act as
// separators.
mostCurrent._pnlseparator.setColor(Colors.RGB((int) (97),(int) (97),(int) (97)));
// sizes are scaled from the design screen to the current screen
_tablesize = (int) (mostCurrent._activity.getHeight()*_itemheight/(double)mostCurrent._guimethods._defaultscreenheight);
_titlesize = (int) (mostCurrent._activity.getHeight()*_lbtitelsize/(double)mostCurrent._guimethods._defaultscreenheight);
_sepsize = (int) (mostCurrent._activity.getWidth()*_seplbwidth/(double)mostCurrent._guimethods._defaultscreenwidth);
// The icon sizes scale with the row height relative to _itemheight. With a row height of 80, the
// arrow icon is 30*80/40 = 60 px.
_iconsize = (int) (_openvehicleimagesize*_tablesize/(double)_itemheight);
_middleiconsize = (int) (_imagesize*_tablesize/(double)_itemheight);
// The shared left inset is recomputed for every fill from the current width.
_itemlabelleft = (int) (mostCurrent._activity.getWidth()*_imageleftright/(double)mostCurrent._guimethods._defaultscreenwidth);
_vehiclemarkerlist.Initialize();
if (_c.getRowCount()>0) { 
_paneltop = 0;
_lasttransfertime = "";
// One panel per cursor row, added at _paneltop. The panel's index in the scroll panel therefore
// equals the cursor index, and _view_click relies on that.
for (int _i = 0; _i <= _c.getRowCount()-1; _i++) {
_c.setPosition(_i);
_lbheader = new LabelWrapper();
_lbscale = new LabelWrapper();
_lbname = new LabelWrapper();
_lbdevicetype = new LabelWrapper();
_lbvehicletype = new LabelWrapper();
_lbaddress = new LabelWrapper();
_lbstatus = new LabelWrapper();
// The event name View sends clicks on this panel and on its labels to _view_click.
mostCurrent._pnldata.Initialize(mostCurrent.activityBA,"View");
mostCurrent._pnldata.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._pnlseparator.AddView((View)(mostCurrent._pnldata.getObject()),(int) (0),_paneltop,mostCurrent._scvvehiclelist.getWidth(),_tablesize);
// Example: row 3 gets the tag "03".
mostCurrent._pnldata.setTag((Object)("0"+BA.NumberToString(_i)));
int _top;
int _divisor;
int _headerheight;
// a date header is shown whenever the transfer date changes
if (!_lasttransfertime.equals(mostCurrent._datetimefunctions._getdateforlistview(mostCurrent.activityBA,_c.GetString("lasttransfer")))) { 
// Header path: a grey gradient label showing the date, sized to its measured text height.
GradientDrawable _gd = new GradientDrawable();
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.Gray,Colors.LightGray});
_idrow _stopidrow = new _idrow();
_stopidrow.Initialize();
_lasttransfertime = mostCurrent._datetimefunctions._getdateforlistview(mostCurrent.activityBA,_c.GetString("lasttransfer"));
_lbheader.Initialize(mostCurrent.activityBA,"View");
mostCurrent._pnldata.AddView((View)(_lbheader.getObject()),(int) (0),(int) (0),mostCurrent._scvvehiclelist.getWidth(),_titlesize);
// A header's id of "0" is how _view_click recognizes that a row starts with a header.
_stopidrow.id = "0";
_stopidrow.row = BA.NumberToString(_i);
_stopidrow.name = _c.GetString("vehicle_name");
_lbheader.setTag((Object)(_stopidrow));
_lbheader.setTextSize((float) (18));
_lbheader.setText(BA.ObjectToCharSequence("  "+mostCurrent._datetimefunctions._getdateforlistview(mostCurrent.activityBA,_c.GetString("lasttransfer"))));
_lbheader.setTextColor(Colors.White);
_lbheader.setGravity(Gravity.LEFT+Gravity.CENTER_VERTICAL);
_lbheader.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_lbheader.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
_headerheight = mostCurrent._su.MeasureMultilineTextHeight((TextView)(_lbheader.getObject()),BA.ObjectToCharSequence(mostCurrent._datetimefunctions._getdateforlistview(mostCurrent.activityBA,_c.GetString("lasttransfer"))));
_lbheader.setHeight(_headerheight);
// The header is placed at y 0, so _top is 0 and the first label starts directly under the header.
_top = _lbheader.getTop();
// With a header, labels start at tablesize/6 high instead of tablesize/5. For a row height of 80
// that is 13 px instead of 16 px, before each label is resized to its text.
_divisor = 6;
 }else {
_divisor = 5;
_headerheight = 0;
_top = 0;
 };
int _statuscolor;
// The speed is truncated to an int before the comparison, so 10.9 becomes 10 and gives the
// orange-red colour. Only 11 and above give green.
if ((int)(Double.parseDouble(_c.GetString("speed")))>(int) (10)) { 
_statuscolor = Colors.RGB((int) (0),(int) (128),(int) (0));
 }else {
_statuscolor = Colors.RGB((int) (255),(int) (69),(int) (0));
 };
// The first label shows the vehicle's transfer date and time. Its tag carries the vehicle id.
_lbscale.Initialize(mostCurrent.activityBA,"View");
_idrow _idrowscale = new _idrow();
// Each label is added with this height and then resized to its measured text height. The next
// label starts at the previous label's top plus its height, so the labels stack without overlap.
int _labelheight = (int) (_tablesize/(double)_divisor);
mostCurrent._pnldata.AddView((View)(_lbscale.getObject()),_itemlabelleft+_sepsize*2,_headerheight+_top,mostCurrent._scvvehiclelist.getWidth(),_labelheight);
_idrowscale.id = _c.GetString("vehicle_id");
_idrowscale.row = BA.NumberToString(_i);
_idrowscale.name = _c.GetString("vehicle_name");
_lbscale.setTag((Object)(_idrowscale));
_lbscale.setTextSize((float) (20));
_lbscale.setTextColor(Colors.White);
_lbscale.setGravity(Gravity.LEFT+Gravity.CENTER_VERTICAL);
_lbscale.setText(BA.ObjectToCharSequence(mostCurrent._datetimefunctions._getdatetimeforlistview(mostCurrent.activityBA,_c.GetString("lasttransfer_mlmvehicle"),false)));
_lbscale.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
_lbscale.setHeight(mostCurrent._su.MeasureMultilineTextHeight((TextView)(_lbscale.getObject()),BA.ObjectToCharSequence(mostCurrent._datetimefunctions._getdatetimeforlistview(mostCurrent.activityBA,_c.GetString("lasttransfer_mlmvehicle"),false))));
_lbname.Initialize(mostCurrent.activityBA,"View");
_idrow _idrowname = new _idrow();
// The name label's tag carries the vehicle id and name that _view_click copies into _vehicleid and
// _vehiclename.
mostCurrent._pnldata.AddView((View)(_lbname.getObject()),_itemlabelleft+_sepsize*2,_lbscale.getTop()+_lbscale.getHeight(),mostCurrent._scvvehiclelist.getWidth(),_labelheight);
_idrowname.id = _c.GetString("vehicle_id");
_idrowname.row = BA.NumberToString(_i);
_idrowname.name = _c.GetString("vehicle_name");
_lbname.setTag((Object)(_idrowname));
_lbname.setTextSize((float) (20));
_lbname.setTextColor(Colors.White);
_lbname.setGravity(Gravity.LEFT+Gravity.CENTER_VERTICAL);
_lbname.setText(BA.ObjectToCharSequence(_c.GetString("vehicle_name")));
_lbname.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
_lbname.setHeight(mostCurrent._su.MeasureMultilineTextHeight((TextView)(_lbname.getObject()),BA.ObjectToCharSequence(_c.GetString("vehicle_name"))));
_idrow _idrowdevicetype = new _idrow();
_lbdevicetype.Initialize(mostCurrent.activityBA,"View");
mostCurrent._pnldata.AddView((View)(_lbdevicetype.getObject()),_itemlabelleft+_sepsize*2,_lbname.getTop()+_lbname.getHeight(),mostCurrent._scvvehiclelist.getWidth(),_labelheight);
// The device type label's id is device_type_id, and _view_click parses it to choose which menu
// entries to offer.
_idrowdevicetype.id = _c.GetString("device_type_id");
_idrowdevicetype.row = BA.NumberToString(_i);
_idrowdevicetype.name = _c.GetString("vehicle_name");
_lbdevicetype.setTag((Object)(_idrowdevicetype));
_lbdevicetype.setTextSize((float) (19));
_lbdevicetype.setTextColor(Colors.LightGray);
_lbdevicetype.setGravity(Gravity.LEFT+Gravity.CENTER_VERTICAL);
_lbdevicetype.setText(BA.ObjectToCharSequence(_c.GetString("device_type_name")));
_lbdevicetype.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
_lbdevicetype.setHeight(mostCurrent._su.MeasureMultilineTextHeight((TextView)(_lbdevicetype.getObject()),BA.ObjectToCharSequence(_c.GetString("device_type_name"))));
_lbvehicletype.Initialize(mostCurrent.activityBA,"View");
_idrow _idrowtyp = new _idrow();
_idrowtyp.Initialize();
mostCurrent._pnldata.AddView((View)(_lbvehicletype.getObject()),_itemlabelleft+_sepsize*2,_lbdevicetype.getTop()+_lbdevicetype.getHeight(),mostCurrent._scvvehiclelist.getWidth(),_labelheight);
_idrowtyp.id = _c.GetString("vehicle_type_id");
_idrowtyp.row = BA.NumberToString(_i);
_idrowtyp.name = _c.GetString("vehicle_name");
_lbvehicletype.setTag((Object)(_idrowtyp));
_lbvehicletype.setTextSize((float) (19));
_lbvehicletype.setTextColor(Colors.LightGray);
_lbvehicletype.setGravity(Gravity.LEFT+Gravity.CENTER_VERTICAL);
_lbvehicletype.setText(BA.ObjectToCharSequence(_c.GetString("vehicle_type")));
_lbvehicletype.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
_lbvehicletype.setHeight(mostCurrent._su.MeasureMultilineTextHeight((TextView)(_lbvehicletype.getObject()),BA.ObjectToCharSequence(_c.GetString("vehicle_type"))));
// The address is dest_name, with " - " and dest_city appended only when the name is non-empty. A
// city without a name yields no address.
String _vehicleaddress;
if (_c.GetString("dest_name")!= null) { 
_vehicleaddress = _c.GetString("dest_name");
 }else {
_vehicleaddress = "";
 };
if (_c.GetString("dest_city")!= null && _vehicleaddress.length()>0) { 
_vehicleaddress = _vehicleaddress+" - "+_c.GetString("dest_city");
 };
int _addressheight;
// The address label exists only for a non-empty address. Otherwise its height counts as 0, and the
// row has four labels plus an optional header.
if (_vehicleaddress.length()>0) { 
_lbaddress.Initialize(mostCurrent.activityBA,"View");
_idrow _idrowaddress = new _idrow();
_idrowaddress.Initialize();
mostCurrent._pnldata.AddView((View)(_lbaddress.getObject()),_itemlabelleft+_sepsize*2,_lbvehicletype.getTop()+_lbvehicletype.getHeight(),mostCurrent._scvvehiclelist.getWidth(),_labelheight);
_idrowaddress.id = _c.GetString("vehicle_type_id");
_idrowaddress.row = BA.NumberToString(_i);
_idrowaddress.name = _c.GetString("vehicle_name");
_lbaddress.setTag((Object)(_idrowaddress));
_lbaddress.setTextSize((float) (19));
_lbaddress.setTextColor(Colors.White);
_lbaddress.setGravity(Gravity.LEFT+Gravity.CENTER_VERTICAL);
_lbaddress.setText(BA.ObjectToCharSequence(_vehicleaddress));
_lbaddress.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
_addressheight = mostCurrent._su.MeasureMultilineTextHeight((TextView)(_lbaddress.getObject()),BA.ObjectToCharSequence(_vehicleaddress));
_lbaddress.setHeight(_addressheight);
 }else {
_addressheight = 0;
 };
// Worked example: four labels of 30 px, a 40 px header and no address give _height 112 for the
// speed bar and a row height of 40+120+8 = 168. That value replaces _tablesize and also sizes the
// next row's initial panel and labels.
int _height = _lbscale.getHeight()+_lbname.getHeight()+_lbdevicetype.getHeight()+_lbvehicletype.getHeight()+_addressheight-8;
_tablesize = _lbscale.getHeight()+_headerheight+_lbname.getHeight()+_lbdevicetype.getHeight()+_lbvehicletype.getHeight()+_addressheight+8;
BitmapDrawable _bd = new BitmapDrawable();
ImageViewWrapper _openvehicleicon = new ImageViewWrapper();
_openvehicleicon.Initialize(mostCurrent.activityBA,"OpenVehicleIcon");
_bd.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"ic_action_arrow_right.png").getObject()));
_openvehicleicon.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
// Arrow at the right edge, vertically centred, e.g. (168/2 - 60/2) = 54. Its tag is the vehicle
// id, and its event name OpenVehicleIcon routes taps to _openvehicleicon_click.
mostCurrent._pnldata.AddView((View)(_openvehicleicon.getObject()),mostCurrent._activity.getWidth()-_iconsize,(int) (_tablesize/2.0-_iconsize/2.0),_iconsize,_iconsize);
// Drawn above the labels, whose width reaches the right edge.
_openvehicleicon.BringToFront();
_openvehicleicon.setTag((Object)(_c.GetString("vehicle_id")));
// coloured bar at the left showing whether the vehicle is moving
_lbstatus.Initialize(mostCurrent.activityBA,"");
// Speed bar centred in the area below the header. With the numbers above, y = (168-40-112)/2+40 =
// 48 and its height is 112.
mostCurrent._pnldata.AddView((View)(_lbstatus.getObject()),_itemlabelleft,(int) ((_tablesize-_headerheight-_height)/2.0+_headerheight),_sepsize,_height);
_lbstatus.setColor(_statuscolor);
ImageViewWrapper _ivspeed = new ImageViewWrapper();
_ivspeed.Initialize(mostCurrent.activityBA,"");
// Transparent image placed at the same scaled left offset, at row height divided by the divisor.
mostCurrent._pnldata.AddView((View)(_ivspeed.getObject()),(int) (mostCurrent._activity.getWidth()*_imageleftright/(double)mostCurrent._guimethods._defaultscreenwidth),(int) (_tablesize/(double)_divisor),_middleiconsize,(int) (_middleiconsize/3.0));
_ivspeed.setColor(Colors.Transparent);
// The panel takes the final row height, and the next panel starts 1 px lower so a grey separator
// line shows.
mostCurrent._pnldata.setHeight(_tablesize);
_paneltop = _paneltop+_tablesize+1;
 }
_c.Close();
// The inner panel height is the sum of all rows and gaps, so the scroll view can reach the last
// row.
mostCurrent._pnlseparator.setHeight(_paneltop);
mostCurrent._lblnomessages.setText(BA.ObjectToCharSequence(""));
 }else {
for (int _i2 = mostCurrent._scvvehiclelist.getPanel().getNumberOfViews()-1; _i2 >= 0; _i2--) {
mostCurrent._scvvehiclelist.getPanel().RemoveViewAt(_i2);
 }
mostCurrent._scvvehiclelist.setVisible(false);
mostCurrent._lblnomessages.setText(BA.ObjectToCharSequence("Kein Ger\u00e4t vorhanden"));
mostCurrent._lblnomessages.setTextColor(Colors.White);
mostCurrent._lblnomessages.setTextSize((float) (24));
mostCurrent._lblnomessages.setGravity(Gravity.CENTER);
// Removing the label first lets it be added again on repeated empty fills without it already
// having a parent.
mostCurrent._lblnomessages.RemoveView();
mostCurrent._activity.AddView((View)(mostCurrent._lblnomessages.getObject()),(int) (0),(int) (Double.parseDouble(mostCurrent._guimethods._getflexactionbarheight(mostCurrent.activityBA,mostCurrent._activity.getHeight(),mostCurrent._activity))),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (mostCurrent._activity.getHeight()-Double.parseDouble(mostCurrent._guimethods._getflexactionbarheight(mostCurrent.activityBA,mostCurrent._activity.getHeight(),mostCurrent._activity))));
 }
;
// Restores what _checkentrys and _syncvehiclelocationlist hid. This happens only after drawing,
// not after a sync is requested.
mostCurrent._ab._progressbarvisible(false);
mostCurrent._ab._setactionvisibility(_id_action_filter,true);
mostCurrent._ab._setactionvisibility(_id_action_globe,true);
 }
return "";
}
/**
 * Runs on each activity creation through the globals event, before _activity_create. It creates
 * the view wrappers, icons and action bar and sets the design-screen sizes used by _filldata.
 */
public static String  _globals() throws Exception{
mostCurrent._ab = new com.mo.mam.cactionbar();
mostCurrent._backicon = new CanvasWrapper.BitmapWrapper();
mostCurrent._syncicon = new CanvasWrapper.BitmapWrapper();
mostCurrent._globeicon = new CanvasWrapper.BitmapWrapper();
mostCurrent._filtericon = new CanvasWrapper.BitmapWrapper();
mostCurrent._pnlseparator = new PanelWrapper();
mostCurrent._pnldata = new PanelWrapper();
mostCurrent._pnllasttransfer = new PanelWrapper();
mostCurrent._scvvehiclelist = new ScrollViewWrapper();
mostCurrent._pgbgetvehiclelocationlist = new ProgressBarWrapper();
mostCurrent._jsongenerator = new JSONParser.JSONGenerator();
_itemlabelleft = 0;
// Design-screen sizes in pixels, scaled in _filldata against the default screen width and height.
_imagesize = (int) (40);
_itemheight = (int) (40);
_lbtitelsize = (int) (30);
_openvehicleimagesize = (int) (30);
_lbseparatorlasttransfersize = (int) (20);
_seplbwidth = (int) (10);
_imageleftright = (int) (5);
mostCurrent._su = new StringUtils();
_lasttransfertime = "";
_selecttype = "";
_vehicleid = "";
_vehiclename = "";
mostCurrent._qacvehiclesortlist = new QuickAction3D();
_devicetypeid = 0;
mostCurrent._lblnomessages = new LabelWrapper();
return "";
}
/**
 * Handles menu choices from both the vehicle menu in _view_click and the filter menu in
 * _ab_itemclicked. The event name is the id given to _addentry.
 */
public static String  _handlelistmenuevent(String _eventname,String _entryname) throws Exception{
switch (BA.switchObjectToInt(_eventname,"DispoMenuShowTrack","DispoMenuSendMessage","DispoMenuAddStop","SORT_ALL","SORT_DEVICE_TYPE","SORT_OBJECT_TYPE")) {
// Show track: looks up the device_id for the selected vehicle and, in the MLM build, sends a track
// request for it. It also stores the vehicle id on the map screen. Nothing happens if the vehicle
// is no longer in the table.
case 0: {
SQL.CursorWrapper _c = new SQL.CursorWrapper();
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._database._mysql.ExecQuery2("SELECT device_id FROM DBVehicleLocation WHERE vehicle_id=?",new String[]{_vehicleid}));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
final Map _parameter = new Map();
final Map _parameterdetail = new Map();
_parameterdetail.Initialize();
_parameter.Initialize();
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
_parameter.Put((Object)("sessionid"),(Object)(mostCurrent._database._getsocketsessionid(mostCurrent.activityBA)));
_parameterdetail.Put((Object)("device_id"),(Object)(_c.GetString("device_id")));
_parameter.Put((Object)("track"),(Object)(_parameterdetail.getObject()));
 };
mostCurrent._jsongenerator.Initialize(_parameter);
mostCurrent._actlocationmap._vehicleid = _vehicleid;
mostCurrent._debuger._debug(mostCurrent.activityBA,"qacVehicleLocation_Click");
Common.CallSubNew3(processBA,(Object)(mostCurrent._socketservice.getObject()),"sendDataToSocketServer",(Object)(mostCurrent._jsongenerator.ToString()),(Object)(true));
 };
 break; }
case 1: {
// Opens the new-message screen addressed by the selected vehicle id.
mostCurrent._newmessage._receiverdeviceid = _vehicleid;
Common.StartActivity(processBA,(Object)(mostCurrent._newmessage.getObject()));
 break; }
case 2: {
// Opens the stop editor with the selected vehicle's id and name.
mostCurrent._editstop._receiverdeviceid = _vehicleid;
mostCurrent._editstop._receivervehiclename = _vehiclename;
Common.StartActivity(processBA,(Object)(mostCurrent._editstop.getObject()));
 break; }
// All devices applies immediately by redrawing from the cached table.
case 3: {
_filtertype = "ALL";
_filldata();
 break; }
case 4: {
// For the type filters, the filter type is set first and the picker screen is opened with this
// screen as receiver. On return, activity_resume runs _checkentrys, and _filldata falls back to
// ALL if _selectedid is still empty.
_filtertype = "DEVICE_TYPE";
mostCurrent._vehiclelist._sreceiver = "ACTVehicleLocationList";
Common.StartActivity(processBA,(Object)(mostCurrent._vehiclelist.getObject()));
 break; }
case 5: {
_filtertype = "OBJECT_TYPE";
mostCurrent._vehiclelist._sreceiver = "ACTVehicleLocationList";
Common.StartActivity(processBA,(Object)(mostCurrent._vehiclelist.getObject()));
 break; }
}
;
return "";
}
/**
 * Tap on a row's arrow icon. The icon's tag is the vehicle id, which is used to read that
 * vehicle's row.
 */
public static String  _openvehicleicon_click() throws Exception{
ImageViewWrapper _imgbtn = new ImageViewWrapper();
_imgbtn = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(Common.Sender(mostCurrent.activityBA)));
SQL.CursorWrapper _c = new SQL.CursorWrapper();
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBVehicleLocation WHERE vehicle_id=?",new String[]{BA.ObjectToString(_imgbtn.getTag())}));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
double _longitude = Double.parseDouble(_c.GetString("long"));
// The latitude is truncated before the test, so the map opens only for a latitude of 1 or more. A
// latitude of 0.5, 0 or a negative value shows the no-coordinates message.
if ((int)(Double.parseDouble(_c.GetString("lat")))>(int) (0)) { 
mostCurrent._actlocationmap._vehicleid = BA.ObjectToString(_imgbtn.getTag());
// The map activity is started by its name rather than by its module handle.
Common.StartActivity(processBA,(Object)("ACTLocationMap"));
 }else {
Common.MsgboxAsync(BA.ObjectToCharSequence("Keine Koordinaten vorhanden!"),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 };
 };
return "";
}
/**
 * Sets the static defaults. The action ids 0 to 3 here fix the case order in _ab_itemclicked, and
 * the filter starts as ALL with no selected id.
 */
public static String  _process_globals() throws Exception{
_id_action_back = (int) (0);
_id_action_sync = (int) (1);
_id_action_globe = (int) (2);
_id_action_filter = (int) (3);
_lastcheck = "";
_oldlastcheck = "";
_vehiclemarkerlist = new List();
_filtertype = "ALL";
_selectedid = "";
return "";
}
/**
 * Records the current marker before syncing, so _filldata can tell that an empty table means no
 * new data arrived since this refresh.
 */
public static String  _refreshvehiclelist() throws Exception{
_oldlastcheck = _lastcheck;
_syncvehiclelocationlist();
return "";
}
/**
 * Hides the filter and globe actions, shows progress, and sends a socket request. The request is
 * incremental (with last_check) when a marker exists, and a full no_date request otherwise.
 * Drawing happens later through _checkentrys or _filldata.
 */
public static String  _syncvehiclelocationlist() throws Exception{
mostCurrent._ab._setactionvisibility(_id_action_filter,false);
mostCurrent._ab._setactionvisibility(_id_action_globe,false);
mostCurrent._ab._progressbarvisible(true);
if (_lastcheck.length()>0) { 
final Map _parameter = new Map();
final Map _parameterdetail = new Map();
_parameterdetail.Initialize();
_parameter.Initialize();
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
_parameterdetail.Put((Object)("last_check"),(Object)(_lastcheck));
_parameter.Put((Object)("infocenter"),(Object)(_parameterdetail.getObject()));
_parameter.Put((Object)("sessionid"),(Object)(mostCurrent._database._getsocketsessionid(mostCurrent.activityBA)));
 };
mostCurrent._jsongenerator.Initialize(_parameter);
// The map screen's vehicle id follows the vehicle last selected in _view_click.
mostCurrent._actlocationmap._vehicleid = _vehicleid;
mostCurrent._debuger._debug(mostCurrent.activityBA,"SyncVehicleLocationList 1");
Common.CallSubNew3(processBA,(Object)(mostCurrent._socketservice.getObject()),"sendDataToSocketServer",(Object)(mostCurrent._jsongenerator.ToString()),(Object)(true));
 }else {
int _rows = 0;
String _dbquery = "";
_dbquery = "SELECT count(*) FROM DBVehicleLocation";
_rows = (int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult(_dbquery)));
// Zero rows or no marker both lead to a full request without a date.
if (_rows==0 || _lastcheck.length()==0) { 
final Map _parameter = new Map();
final Map _parameterdetail = new Map();
_parameterdetail.Initialize();
_parameter.Initialize();
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
_parameterdetail.Put((Object)("no_date"),(Object)(true));
_parameter.Put((Object)("infocenter"),(Object)(_parameterdetail.getObject()));
_parameter.Put((Object)("sessionid"),(Object)(mostCurrent._database._getsocketsessionid(mostCurrent.activityBA)));
 };
mostCurrent._jsongenerator.Initialize(_parameter);
mostCurrent._debuger._debug(mostCurrent.activityBA,"SyncVehicleLocationList 2");
Common.CallSubNew3(processBA,(Object)(mostCurrent._socketservice.getObject()),"sendDataToSocketServer",(Object)(mostCurrent._jsongenerator.ToString()),(Object)(true));
 }else {
_filldata();
 };
 };
return "";
}
/**
 * Tap on any view of a row. It finds the row panel from the tag's row index, reads the vehicle and
 * device type from that row's labels, and opens an action menu. Exceptions are stored and logged
 * as critical.
 */
public static String  _view_click() throws Exception{
new ConcreteViewWrapper();
new _idrow();
new ImageViewWrapper();
new ActionItem();
QuickAction3D _qac = new QuickAction3D();
try {
// The QuickAction object is initialized here, but the menu that opens comes from clistmenu below.
_qac.Initialize(processBA,"qacVehicleLocation",(int) (1));
ConcreteViewWrapper _imgbtn = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
// The row index stored in the tapped label's tag equals the panel's position in the scroll panel,
// because _filldata adds one panel per cursor row in order.
int _i = (int)(Double.parseDouble(((_idrow) _imgbtn.getTag()).row));
PanelWrapper _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._scvvehiclelist.getPanel().GetView(_i).getObject()));
LabelWrapper _firstlb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p.GetView((int) (0)).getObject()));
ImageViewWrapper _openvehicleiconhandler = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_p.GetView(_p.getNumberOfViews()-1).getObject()));
LabelWrapper _namelb;
LabelWrapper _devicetypelb;
// rows with a date header have their labels shifted by one
if (((_idrow) _firstlb.getTag()).id.equals("0")) { 
_namelb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p.GetView((int) (2)).getObject()));
_devicetypelb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p.GetView((int) (3)).getObject()));
 }else {
_namelb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p.GetView((int) (1)).getObject()));
_devicetypelb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p.GetView((int) (2)).getObject()));
 };
_idrow _stopidrow = (_idrow) _namelb.getTag();
_vehicleid = _stopidrow.id;
_vehiclename = _stopidrow.name;
// The device type id decides the menu. Types 1, 2, 5, 7 and 11 get track, message and add-stop
// entries. Other positive ids get only track, and 0 or less gets no entries.
_devicetypeid = (int)(Double.parseDouble(((_idrow) _devicetypelb.getTag()).id));
com.mo.mam.clistmenu _listmenu = new com.mo.mam.clistmenu();
_listmenu._initialize(mostCurrent.activityBA,actvehiclelocationlist.getObject(),mostCurrent._activity);
if (_devicetypeid>0) { 
switch (_devicetypeid) {
case 1: case 2: case 5: case 7: case 11: {
for (int _i3 = 1; _i3 <= 3; _i3++) {
switch (_i3) {
case 1: {
_listmenu._addentry(mostCurrent._backgroundservice._trans._gettext("DispoMenuShowTrack"),"DispoMenuShowTrack");
 break; }
case 2: {
_listmenu._addentry(mostCurrent._backgroundservice._trans._gettext("DispoMenuSendMessage"),"DispoMenuSendMessage");
 break; }
case 3: {
_listmenu._addentry(mostCurrent._backgroundservice._trans._gettext("DispoMenuAddStop"),"DispoMenuAddStop");
 break; }
}
;
 }
 break; }
default: {
_listmenu._addentry(mostCurrent._backgroundservice._trans._gettext("DispoMenuShowTrack"),"DispoMenuShowTrack");
 break; }
}
;
 };
// Selection arrives in _handlelistmenuevent using the ids passed to _addentry.
_listmenu._openmenu("Aktion",(int) (0),(int) (0));
 } 
       catch (Exception e93) {
			processBA.setLastException(e93);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTVehicleLocationList","View_Click");
 };
return "";
}

/**
 * Raises the item's event name plus _click, with the item title as sender, and always reports the
 * click as handled.
 */
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener{
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}

/**
 * Class handle passed to the action bar, list menus and notifications to identify this activity.
 */
public static Class<?> getObject() {
		return actvehiclelocationlist.class;
	}
	/**
	 * Posted from onResume. It raises activity_resume only if the instance it was created for is
	 * still current. The weak reference avoids keeping a finished activity alive.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			actvehiclelocationlist current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (actvehiclelocationlist) Resume **");
		    if (current != mostCurrent)
		    	return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Items flagged addToBar are asked to show in the action bar, on API 11
				        // and later.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased with BA.cul to match the runtime's lowercase sub names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button becomes an activity_actionbarhomeclick event. Other items go to their own
    // listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       // Focus changes are forwarded only when an activity_windowfocuschanged sub exists.
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises activity_keypress. A null or true result consumes the key. A false result lets Back
	 * finish the activity and lets other keys fall through.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is handled on a posted runnable and reported as consumed
			// right away, so the sub runs after the key event returns.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);			
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)  {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);			
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
		// Stores the new intent so later getIntent calls return it.
		super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skipped when paused before afterFirstLayout ran, or for an instance that is no longer
        // current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actvehiclelocationlist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actvehiclelocationlist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance that is not finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        // Clears the stale-instance reference so nothing is finished later through it.
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		// The new instance becomes current at once. activity_resume is raised through a posted
		// ResumeMessage after onResume returns, and only after creation has completed.
		super.onResume();
		mostCurrent = this;
        Msgbox.isDismissing = false;
		if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
	        ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The result goes to the BA first, then to any hooks with the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to create this instance's wrappers and sizes.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public Common __c = null;

}
