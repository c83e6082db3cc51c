/*
 * Shows payment information in one full-screen activity that switches between three states held in
 * _activepanel: 0 is a loading panel, 1 is a list of days and 2 is the detail list for one day.
 * The Android lifecycle callbacks forward to named events on processBA. On resume,
 * _senddatarequest sends a JSON request over the socket from connect and starts LoadTimer, and
 * _createsyncpanel shows the loading row. Each timer tick polls connect._paymentinfoload and
 * builds the day overview once loading ends or after 50 ticks. Picking a day slides in the detail
 * panel, and back slides it out again. The static payment flags, _counter and mostCurrent are
 * shared by these handlers, and _globals must run before _activity_create, because it creates the
 * objects that create uses.
 */
package com.mo.mam;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class actpaymentinfos extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen; onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set. Every static event handler below reaches views and
	 * helpers through it, so they must not run while it is null.
	 */
	public static actpaymentinfos mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a nonzero width, so that the first-layout setup
	 * runs once and later polls return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until activity_create has been raised once in this process; the create event receives
	 * it as firstTime, and the shell event is raised only while it is still true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * The last instance that was paused without finishing. A later onCreate, when processBA
     * already exists, finishes it so that two copies of this screen are never left running;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached result of looking up the keypress sub, so the lookup runs only on the first key
     * press; null means it has not been looked up yet. onKeyUpSubExist works the same way for the
     * key-up sub.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
public clistbuilder _mylist = null;
public PanelWrapper _paneldays = null;
public PanelWrapper _paneldetails = null;
/**
 * The only action bar id. _ab_itemclicked compares against it, and _abactonid and _abicons are
 * paired by index when the bar is built.
 */
public static int _id_action_back = 0;
public static int[] _abactonid = null;
public static String[] _abicons = null;
public cactionbar _ab = null;
public cgui _mygui = null;
/**
 * Which view is showing: 0 is the loading panel, 1 the day overview and 2 the detail of one day.
 * The back button and the action bar back item both decide on this value.
 */
public static int _activepanel = 0;
public cpaymentinfos _paymentinfo = null;
public ctween _mytween = null;
public static Timer _loadtimer = null;
/**
 * Counts timer ticks, each 100 ms, while a payment load is pending; when it reaches 50 (about 5
 * seconds) the wait stops.
 */
public static int _counter = 0;
/**
 * The five payment flags are read from cpayment in _activity_create. They decide which payment
 * value keys, and so which table cells, the overview and detail lists show.
 */
public static boolean _cardpayallowed = false;
public static boolean _cashpayallowed = false;
public static boolean _voucherallowed = false;
public static boolean _holdbackallowed = false;
public static boolean _checkallowed = false;
public Phone _phone1 = null;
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
public httputils2service _httputils2service = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actpaymentinfos");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (actpaymentinfos).");
                previous.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout or ResumeMessage clears this, so
        // events raised before the layout exists are not treated as running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // no title bar, full screen
        getWindow().requestFeature(1);
        getWindow().setFlags(1024, 1024);
        // Drops the reference to any earlier activity BA. afterFirstLayout sets a new weak
        // reference once this instance has its own.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When startFromActivity returns true, the layout poll is scheduled here after 5 ms;
        // WaitForLayout keeps posting itself until the view has been measured.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have become current while the layout poll was pending; this stale
        // one then does nothing.
        if (this != mostCurrent) {
            return;
        }
        // The activity-level BA is built only now, because it needs the measured layout; onResume
        // checks for it to tell whether first-layout setup has already happened.
        activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actpaymentinfos");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actpaymentinfos", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals, then the activity globals from _globals, then
        // activity_create and finally activity_resume. Create relies on the objects that _globals
        // allocates.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (actpaymentinfos) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // The create event can lead to another instance becoming current; in that case this one
        // skips resuming.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actpaymentinfos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection, so the menu built in
        // onCreateOptionsMenu is refreshed once the create event has added its items.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Menu items are collected lazily; with none added, onCreateOptionsMenu returns false and
        // no menu appears.
        if (menuItems == null) {
            menuItems = new ArrayList<B4AMenuItem>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled, through reflection, only when a home-click
            // handler sub exists; onOptionsItemSelected turns android.R.id.home into that event.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely, so the collected items are
        // not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null) {
                mi.setIcon(bmi.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items marked addToBar
                        // appear in the action bar when space allows.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each item fires an event named from its lowercased eventName plus "_click", through
            // B4AMenuItemsClickListener.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return actpaymentinfos.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before the keypress sub is asked.
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // Back on API 18 and later is handled on a later message-loop pass and reported as
            // consumed at once; the posted HandleKeyDelayed may still finish the activity if the
            // sub does not handle it.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed handleKey = new HandleKeyDelayed();
                handleKey.kc = keyCode;
                BA.handler.post(handleKey);
                return true;
            }
            // Other keys go to the keypress sub synchronously; a false result falls through to the
            // default Android handling.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            // A null result is treated like true, so the key-up is consumed unless the sub returns
            // false explicitly.
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause can arrive before the first layout created _activity, or for an instance that is
        // no longer current; neither raises activity_pause.
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (actpaymentinfos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (actpaymentinfos) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            // The pause event receives isFinishing as userClosed; _activity_pause uses it to
            // notify Main only when the screen is really being closed.
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance that is not finishing is kept in previousOne, so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<Activity>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before the first layout there is no activityBA yet, and afterFirstLayout raises the
        // resume itself; afterwards, the resume is posted so that it runs after onResume returns.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One permission event is raised per requested permission; a grant result of 0 is
        // PackageManager.PERMISSION_GRANTED, so the second argument is true only for granted
        // permissions.
        for (int i = 0; i < permissions.length; i++) {
            Object[] eventArgs = new Object[]{permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, eventArgs);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Process globals live in the package's main class and are found by reflection on the
            // application package name; any failure there is rethrown unchecked and stops startup.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String _ab_itemclicked(int itemId) throws Exception {
        // Back on the overview closes the screen, back on the detail view rebuilds the overview
        // and slides the detail panel away, and back on the loading panel does nothing.
        if (BA.switchObjectToInt(itemId, _id_action_back) == 0) {
            if (_activepanel == 1) {
                mostCurrent._activity.Finish();
            } else if (_activepanel == 2) {
                _createoverview();
                _movepanelout(mostCurrent._paneldays, mostCurrent._paneldetails);
            }
        }
        return "";
    }

    public static String _activity_create(boolean firstTime) throws Exception {
        // The database is checked first, then the helpers are initialized, because the GUI, tween,
        // payment info and action bar objects from _globals are still uninitialized at this point.
        // The GUI helper is initialized only once, since it may already be set up.
        dbutils._checkdbinit(mostCurrent.activityBA, mostCurrent._activity);
        if (!mostCurrent._mygui.IsInitialized()) {
            mostCurrent._mygui._initialize(mostCurrent.activityBA);
        }
        mostCurrent._mytween._initialize(mostCurrent.activityBA);
        // LoadTimer fires every 100 ms but stays disabled until _senddatarequest enables it.
        _loadtimer.Initialize(processBA, "LoadTimer", 100);
        mostCurrent._paymentinfo._initialize(processBA);
        // The action bar raises its events with the prefix "AB", which is how _ab_itemclicked
        // receives the back item.
        mostCurrent._ab._initialize(mostCurrent.activityBA, getObject(), mostCurrent._activity, "AB");
        mostCurrent._mygui._addactionbar(mostCurrent._activity, mostCurrent._ab, _abactonid.length, _abicons,
                _abactonid, backgroundservice._trans._gettext("MENU_PAYMENTINFOS"));
        // A fresh cpayment supplies the allowed payment types once per create; the flags then stay
        // fixed until the next create.
        cpayment payment = new cpayment();
        if (!payment.IsInitialized()) {
            payment._initialize(processBA);
        }
        _cardpayallowed = payment._getcardpayallowed();
        _cashpayallowed = payment._getcashpayallowed();
        _voucherallowed = payment._getvoucheralloed();
        _holdbackallowed = payment._getholdbackalloed();
        _checkallowed = payment._getcheckpayallowed();
        Phone.SetScreenOrientation(processBA, 0);
        return "";
    }

    public static boolean _activity_keypress(int keyCode) throws Exception {
        // back from the detail panel returns to the overview
        if (keyCode == KeyEvent.KEYCODE_BACK && _activepanel == 2) {
            _createoverview();
            _movepanelout(mostCurrent._paneldays, mostCurrent._paneldetails);
            return true;
        }
        return false;
    }

    public static String _activity_pause(boolean userClosed) throws Exception {
        if (userClosed) {
            // Main is called later through CallSubDelayed, and only when the user closed the
            // screen, not when it was merely paused.
            Common.CallSubDelayed(processBA, "Main", "CloseMenuInfo");
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        // Every resume requests the data again and shows the loading panel, so the overview is
        // always rebuilt from a new load or after the timeout.
        sysnotification._setnotification(mostCurrent.activityBA, getObject());
        _senddatarequest();
        _createsyncpanel();
        return "";
    }

    public static String _createdetail(String day) throws Exception {
        _activepanel = 2;
        // Both branches build the same list on the detail panel, below the action bar and filling
        // the rest of the screen; an existing list is removed first, so its rows are not kept.
        if (mostCurrent._mylist.IsInitialized()) {
            mostCurrent._mylist._removelist();
            mostCurrent._mylist._initialize(mostCurrent.activityBA, getObject(), mostCurrent._activity,
                    mostCurrent._paneldetails, 0, mostCurrent._ab._height(),
                    Common.PerXToCurrent(100.0f, mostCurrent.activityBA),
                    Common.PerYToCurrent(100.0f, mostCurrent.activityBA) - mostCurrent._ab._height(), true, true);
        } else {
            mostCurrent._mylist._initialize(mostCurrent.activityBA, getObject(), mostCurrent._activity,
                    mostCurrent._paneldetails, 0, mostCurrent._ab._height(),
                    Common.PerXToCurrent(100.0f, mostCurrent.activityBA),
                    Common.PerYToCurrent(100.0f, mostCurrent.activityBA) - mostCurrent._ab._height(), true, true);
        }
        new Map();
        // The map for one day holds one entry per stop, read by index. An empty map gives the
        // single "no data" row instead of any tables.
        Map dayMap = mostCurrent._paymentinfo._getdaymap(day);
        Map entry = new Map();
        List column1 = new List();
        List column2 = new List();
        List column3 = new List();
        List rowColors = new List();
        List keys = new List();
        if (dayMap.getSize() > 0) {
            int last = dayMap.getSize() - 1;
            for (int i = 0; i <= last; i++) {
                entry.Initialize();
                // Each entry is wrapped again from the raw map at index i, so its p_ keys can be
                // read through Get.
                entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) dayMap.GetValueAt(i));
                column1.Initialize();
                column2.Initialize();
                column3.Initialize();
                rowColors.Initialize();
                // Each table starts with the stop time in the first column over two white rows,
                // with the other columns blank, so all four lists stay the same length.
                column1.Add(datetimefunctions._getdatetimeforlistview(mostCurrent.activityBA,
                        BA.ObjectToString(entry.Get("p_dt")), false));
                column2.Add("");
                column3.Add("");
                rowColors.Add(Colors.White);
                column1.Add("");
                column2.Add("");
                column3.Add("");
                rowColors.Add(Colors.White);
                keys.Initialize();
                keys.Add("p_total");
                keys.Add("p_to_pay");
                keys.Add("p_rest");
                // The totals keys fill one group of three, which adds two rows (label row gray,
                // value row white) to each column.
                _createtablelist(keys, entry, column1, column2, column3, rowColors);
                column1.Add("");
                column2.Add("");
                column3.Add("");
                // Three gray spacer rows separate the totals from the payment values.
                rowColors.Add(Colors.Gray);
                column1.Add("");
                column2.Add("");
                column3.Add("");
                rowColors.Add(Colors.Gray);
                column1.Add("");
                column2.Add("");
                column3.Add("");
                rowColors.Add(Colors.Gray);
                // keys is reused. After _createtablelist it holds the padded totals keys, so it is
                // cleared before the payment keys are added.
                keys.Initialize();
                if (_cardpayallowed) {
                    keys.Add("p_ec_value");
                }
                if (_cashpayallowed) {
                    keys.Add("p_cash_value");
                }
                if (_voucherallowed) {
                    keys.Add("p_voucher_value");
                }
                if (_checkallowed) {
                    keys.Add("p_check_value");
                }
                if (_holdbackallowed) {
                    keys.Add("p_hold_value");
                }
                _createtablelist(keys, entry, column1, column2, column3, rowColors);
                // The caption joins stop, name and city from the entry; the empty event name makes
                // detail tables not clickable.
                mostCurrent._mylist._addtablecaption3cols(BA.ObjectToString(entry.Get("p_stop")) + " "
                        + BA.ObjectToString(entry.Get("p_name")) + ", " + BA.ObjectToString(entry.Get("p_city")),
                        column1, column2, column3, rowColors, "", false, false, "");
            }
        } else {
            mostCurrent._mylist._additemsingle(backgroundservice._trans._gettext("Info_no_data_found"), "", false, "",
                    true);
        }
        // The detail panel slides in from the right while the day panel moves out.
        _movepanelin(mostCurrent._paneldetails, mostCurrent._paneldays);
        return "";
    }

    public static String _createoverview() throws Exception {
        _activepanel = 1;
        if (mostCurrent._mylist.IsInitialized()) {
            mostCurrent._mylist._removelist();
            mostCurrent._mylist._initialize(mostCurrent.activityBA, getObject(), mostCurrent._activity,
                    mostCurrent._paneldays, 0, mostCurrent._ab._height(),
                    Common.PerXToCurrent(100.0f, mostCurrent.activityBA),
                    Common.PerYToCurrent(100.0f, mostCurrent.activityBA) - mostCurrent._ab._height(), true, true);
        } else {
            mostCurrent._mylist._initialize(mostCurrent.activityBA, getObject(), mostCurrent._activity,
                    mostCurrent._paneldays, 0, mostCurrent._ab._height(),
                    Common.PerXToCurrent(100.0f, mostCurrent.activityBA),
                    Common.PerYToCurrent(100.0f, mostCurrent.activityBA) - mostCurrent._ab._height(), true, true);
        }
        // The stored time of the last payment load is shown as a reload row only when one exists;
        // an empty value skips the row.
        String lastRefresh = config._getconfigvalue(mostCurrent.activityBA, "payments_part", "");
        if (!lastRefresh.equals("")) {
            String lastRefreshText = datetimefunctions._getdatetimeforlistview(mostCurrent.activityBA, lastRefresh,
                    false);
            mostCurrent._mylist._additem(backgroundservice._trans._gettext("Info_last_refrash"), lastRefreshText,
                    "ReloadList", true, "", false);
        }
        new Map();
        // The overview map holds one entry per day and uses the same table layout as the detail
        // view, but without the leading time rows.
        Map overviewMap = mostCurrent._paymentinfo._getoverviewmap();
        Map entry = new Map();
        List column1 = new List();
        List column2 = new List();
        List column3 = new List();
        List rowColors = new List();
        List keys = new List();
        if (overviewMap.getSize() > 0) {
            int last = overviewMap.getSize() - 1;
            for (int i = 0; i <= last; i++) {
                entry.Initialize();
                entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) overviewMap.GetValueAt(i));
                column1.Initialize();
                column2.Initialize();
                column3.Initialize();
                rowColors.Initialize();
                keys.Initialize();
                keys.Add("p_total");
                keys.Add("p_to_pay");
                keys.Add("p_rest");
                _createtablelist(keys, entry, column1, column2, column3, rowColors);
                column1.Add("");
                column2.Add("");
                column3.Add("");
                rowColors.Add(Colors.Gray);
                column1.Add("");
                column2.Add("");
                column3.Add("");
                rowColors.Add(Colors.Gray);
                column1.Add("");
                column2.Add("");
                column3.Add("");
                rowColors.Add(Colors.Gray);
                keys.Initialize();
                if (_cardpayallowed) {
                    keys.Add("p_ec_value");
                }
                if (_cashpayallowed) {
                    keys.Add("p_cash_value");
                }
                if (_voucherallowed) {
                    keys.Add("p_voucher_value");
                }
                if (_checkallowed) {
                    keys.Add("p_check_value");
                }
                if (_holdbackallowed) {
                    keys.Add("p_hold_value");
                }
                _createtablelist(keys, entry, column1, column2, column3, rowColors);
                // Each day table raises DaySelect with the raw p_day string, which
                // _handlelistevents passes to _createdetail. The caption shows the same day
                // formatted through datetimefunctions.
                mostCurrent._mylist._addtablecaption3cols(
                        datetimefunctions._getgermandatefromstring(mostCurrent.activityBA,
                                BA.ObjectToString(entry.Get("p_day"))),
                        column1, column2, column3, rowColors, "DaySelect", true, true,
                        BA.ObjectToString(entry.Get("p_day")));
            }
        } else {
            mostCurrent._mylist._additemsingle(backgroundservice._trans._gettext("Info_no_data_found"), "", false, "",
                    true);
        }
        // The overview list is committed here once all day tables are added.
        mostCurrent._mylist._commitlist();
        return "";
    }

    public static String _createsyncpanel() throws Exception {
        // The loading state shows one text row and a progress bar on the day panel until LoadTimer
        // replaces it with the overview.
        _activepanel = 0;
        if (mostCurrent._mylist.IsInitialized()) {
            mostCurrent._mylist._removelist();
            mostCurrent._mylist._initialize(mostCurrent.activityBA, getObject(), mostCurrent._activity,
                    mostCurrent._paneldays, 0, mostCurrent._ab._height(),
                    Common.PerXToCurrent(100.0f, mostCurrent.activityBA),
                    Common.PerYToCurrent(100.0f, mostCurrent.activityBA) - mostCurrent._ab._height(), true, true);
        } else {
            mostCurrent._mylist._initialize(mostCurrent.activityBA, getObject(), mostCurrent._activity,
                    mostCurrent._paneldays, 0, mostCurrent._ab._height(),
                    Common.PerXToCurrent(100.0f, mostCurrent.activityBA),
                    Common.PerYToCurrent(100.0f, mostCurrent.activityBA) - mostCurrent._ab._height(), true, true);
        }
        mostCurrent._mylist._additemsingle(backgroundservice._trans._gettext("Info_load_data"), "", false, "", false);
        mostCurrent._mylist._addprogressbar("");
        mostCurrent._mylist._commitlist();
        return "";
    }

    // Spreads the values of the given keys over the three table columns, label followed by value.
    public static int _createtablelist(List keys, Map values, List column1, List column2, List column3,
            List rowColors) throws Exception {
        // pad the key list to a multiple of three
        for (int pad = 0; pad <= 2; pad++) {
            if (keys.getSize() % 3 > 0) {
                keys.Add(" ");
            }
        }
        if (keys.getSize() > 0) {
            int last = keys.getSize() - 1;
            for (int i = 0; i <= last; i++) {
                // Missing values and the text "0" or "null" are shown as a blank cell, so zero
                // amounts do not clutter the table.
                String value = BA.ObjectToString(values.Get(keys.Get(i)));
                if (value.equals("0")) {
                    value = " ";
                }
                if (value == null) {
                    value = " ";
                }
                if (value.equals("null")) {
                    value = " ";
                }
                // Within every group of three positions, the multiple of three goes to column3,
                // and the other two have opposite parity, so one goes to column1 and one to
                // column2. For example, positions 1,2,3 go to column2, column1, column3, and 4,5,6
                // go to column1, column2, column3. Each group adds one label and value to every
                // column, and its column2 entry adds the gray and white row colors.
                int position = i + 1;
                if (position % 3 == 0) {
                    column3.Add(backgroundservice._trans._gettext(BA.ObjectToString(keys.Get(i))));
                    column3.Add(value);
                } else if (position % 2 == 0) {
                    column1.Add(backgroundservice._trans._gettext(BA.ObjectToString(keys.Get(i))));
                    column1.Add(value);
                } else {
                    column2.Add(backgroundservice._trans._gettext(BA.ObjectToString(keys.Get(i))));
                    column2.Add(value);
                    rowColors.Add(Colors.Gray);
                    rowColors.Add(Colors.White);
                }
            }
        }
        // Returns the parity of the padded key count, for example 6 keys give 0 and 3 keys give 1;
        // neither caller reads it.
        return keys.getSize() % 2;
    }

    /**
     * Runs through the globals event before activity_create on each new instance. It replaces the
     * list, panels and helpers with uninitialized objects, returns to the loading state and clears
     * all payment flags.
     */
    public static String _globals() throws Exception {
        mostCurrent._mylist = new clistbuilder();
        mostCurrent._paneldays = new PanelWrapper();
        mostCurrent._paneldetails = new PanelWrapper();
        _id_action_back = 0;
        // One back item: id 0 at index 0 pairs with the back icon at index 0 in _abicons.
        _abactonid = new int[]{_id_action_back};
        _abicons = new String[0];
        Arrays.fill(_abicons, "");
        _abicons = new String[]{"ic_action_back.png"};
        mostCurrent._ab = new cactionbar();
        mostCurrent._mygui = new cgui();
        _activepanel = 0;
        mostCurrent._paymentinfo = new cpaymentinfos();
        mostCurrent._mytween = new ctween();
        _counter = 0;
        _cardpayallowed = false;
        _cashpayallowed = false;
        _voucherallowed = false;
        _holdbackallowed = false;
        _checkallowed = false;
        mostCurrent._phone1 = new Phone();
        return "";
    }

    public static String _handlelistevents(String eventName, Object value) throws Exception {
        // DaySelect carries the day string as its value. A reload click sends the request again
        // and returns to the loading panel.
        switch (BA.switchObjectToInt(eventName, "DaySelect", "ReloadListClick")) {
            case 0:
                _createdetail(BA.ObjectToString(value));
                break;
            case 1:
                _senddatarequest();
                _createsyncpanel();
                break;
        }
        return "";
    }

    public static String _loadtimer_tick() throws Exception {
        // A finished load resets the counter and shows the overview. While loading is still
        // pending, each tick counts, and at 50 ticks (5 seconds at 100 ms) the pending flag is
        // cleared and the overview is built from whatever data is stored.
        if (!connect._paymentinfoload) {
            _counter = 0;
            _createoverview();
            _loadtimer.setEnabled(false);
        } else {
            _counter++;
        }
        // stop waiting for the server after 50 ticks
        if (_counter == 50) {
            connect._paymentinfoload = false;
            _createoverview();
            _loadtimer.setEnabled(false);
        }
        return "";
    }

    public static String _movepanelin(PanelWrapper panelIn, PanelWrapper panelOut) throws Exception {
        // The incoming panel starts one screen width to the right and the outgoing one at 0; the
        // tween then moves them by minus one screen width. _movepanelout mirrors this from the
        // left, with a positive width and direction argument 0.
        panelIn.setLeft(Common.PerXToCurrent(100.0f, mostCurrent.activityBA));
        panelOut.setLeft(0);
        mostCurrent._mytween._actionmove(panelIn, panelOut, 0.0f, panelIn.getTop(),
                -Common.PerXToCurrent(100.0f, mostCurrent.activityBA), panelOut.getTop(), 1,
                Common.PerXToCurrent(100.0f, mostCurrent.activityBA), "ActAddPosition");
        return "";
    }

    public static String _movepanelout(PanelWrapper panelIn, PanelWrapper panelOut) throws Exception {
        panelIn.setLeft(-Common.PerXToCurrent(100.0f, mostCurrent.activityBA));
        panelOut.setLeft(0);
        mostCurrent._mytween._actionmove(panelIn, panelOut, 0.0f, panelIn.getTop(),
                Common.PerXToCurrent(100.0f, mostCurrent.activityBA), panelOut.getTop(), 0,
                Common.PerXToCurrent(100.0f, mostCurrent.activityBA), "ActAddPosition");
        return "";
    }

    public static String _process_globals() throws Exception {
        // The timer is created once per process, here, but is initialized again in each
        // _activity_create.
        _loadtimer = new Timer();
        return "";
    }

    public static String _senddatarequest() throws Exception {
        new StringBuilderWrapper();
        Map request = new Map();
        Map actualData = new Map();
        JSONParser.JSONGenerator generator = new JSONParser.JSONGenerator();
        request.Initialize();
        actualData.Initialize();
        // The request has the form {"actualdata": {"payments_part": 1, "noconfig": true, "dt":
        // last load time}}, so the stored time of the last load goes along with the request.
        actualData.Put("payments_part", 1);
        actualData.Put("noconfig", true);
        actualData.Put("dt", config._getconfigvalue(mostCurrent.activityBA, "payments_part", ""));
        request.Put("actualdata", actualData.getObject());
        generator.Initialize(request);
        String json = generator.ToString();
        // The timer starts and the pending flag is set before sending. If the socket is not
        // connected, nothing is sent, and the timer ends the wait after 50 ticks.
        _loadtimer.setEnabled(true);
        _counter = 0;
        _activepanel = 0;
        connect._paymentinfoload = true;
        if (connect._socket1.getConnected()) {
            connect._senddatatosocketserver(mostCurrent.activityBA, json, false, "SendDataRequest");
        }
        return "";
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout) {
                return;
            }
            if (mostCurrent == null) {
                return;
            }
            // A width of 0 means the layout has not been measured yet, so this polls again every 5
            // ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // The measured size is fixed into the layout params before the BA objects are created
            // on this layout.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result counts as handled, like true. Back that the sub leaves unhandled
            // finishes the activity, and other unhandled keys return false to the caller.
            if (handled == null || handled) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            actpaymentinfos current = mostCurrent;
            // The resume is dropped if another instance has become current since it was posted; it
            // is checked again after logging.
            if (current == null || current != activity.get()) {
                return;
            }
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actpaymentinfos) Resume **");
            if (current != mostCurrent) {
                return;
            }
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }
}
