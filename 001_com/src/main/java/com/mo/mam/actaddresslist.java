/*
 * Shows a searchable, paged list of addresses read from the local SQL tables DBAddress and
 * DBAddressGroupAssign, with an optional group-selection panel that slides in beside it. The
 * Android lifecycle methods build the B4A contexts (processBA for the process, activityBA per
 * instance), poll until the layout has a size, and then raise the "globals", "activity_create" and
 * "activity_resume" events by name through processBA. The static methods below with matching
 * lower-case names handle those events. Paging window, search text, active view, mode and group
 * filter live in static fields and outlive a recreated activity, while _globals resets the
 * per-instance widgets. List rows report back through _handlelistevents, and action-bar clicks run
 * a resumable state machine that can wait for a message-box answer before starting a full address
 * download watched by a one-second timer.
 */
package com.mo.mam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actaddresslist extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set; every static handler below reaches widgets through it, so those
	 * handlers need a live activity.
	 */
	public static actaddresslist mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. onCreate resets it to false, so
	 * each new instance starts its own polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; its value is passed to
	 * that event as the FirstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide context, created by the first onCreate and reused by every later instance;
	 * activityBA is rebuilt for each instance in afterFirstLayout.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an activity_keypress handler exists; null means it has not been looked up
     * yet, so the lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes that
     * instance so only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps processBA running and leaves
     * mostCurrent set.
     */
    public static boolean dontPause;
    public static boolean _bgallery;

/**
 * Action ids handed to the action bar; _process_globals sets back to 0 and sync to 1, and
 * _ab_itemclicked compares against them.
 */
public static int _id_action_back = 0;
public static int _id_action_sync = 0;
/**
 * Paging window for the LIMIT clause: _limitfrom is the row offset and _limitto the page size,
 * which _filladdresses keeps at 20 (for example 0,20, then 20,20, then 40,20).
 */
public static int _limitfrom = 0;
public static int _limitto = 0;
/**
 * Last search text, kept so _activity_resume can put it back into the search field after the
 * activity is recreated.
 */
public static String _search = "";
public static boolean _bwork = false;
/**
 * Which panel is shown; it is compared against _search_view (0) and _group_view (1) from
 * _process_globals.
 */
public static int _active_view = 0;
public static int _search_view = 0;
public static int _group_view = 0;
/**
 * When equal to "STOP", tapping an address row hands its id to editstop and closes this screen,
 * and rows are built with the stop flag.
 */
public static String _modus = "";
/**
 * Group id used to filter addresses; the empty string means no group filter and selects the
 * unjoined queries in _filladdresses.
 */
public static String _activegroup = "";
/**
 * One-second timer started after a full address download; _refreshtimer_tick counts its ticks in
 * _refreshtimercounter.
 */
public static Timer _refreshtimer = null;
public static int _refreshtimercounter = 0;
public Common __c = null;
public cactionbar _ab = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _stopicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _syncicon = null;
public static boolean _firststart = false;
public static String _lasttransfer = "";
public anywheresoftware.b4a.objects.StringUtils _su = null;
public caddress _myaddress = null;
public anywheresoftware.b4a.objects.collections.List _typelist = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnladdresses = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgroups = null;
public clistbuilder _mylistsearch = null;
public clistbuilder _mylistgroups = null;
public clistbuilder _mylistaddresses = null;
public anywheresoftware.b4a.objects.EditTextWrapper _searchinput = null;
public ctween _mytween = null;
public static String _activegroupname = "";
/**
 * Total number of rows matching the current filter, taken from the count query; it feeds the title
 * and the ScrollEnd paging test.
 */
public static int _addressrowcount = 0;
/**
 * Chooses which title _searchchanged shows: the generic address caption when false,
 * _activegroupname when true.
 */
public static boolean _groupselected = false;
public anywheresoftware.b4a.objects.IME _keaboard = null;
public cgui _mygui = null;
/**
 * Visibility flag passed to the loading panel helper; _stopshowloadpanel stores its argument here
 * before hiding or showing the panel.
 */
public static boolean _bshowpanel = false;
public anywheresoftware.b4a.objects.PanelWrapper _loadpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _loadinglabel = null;
public main _main = null;
public actaddposition _actaddposition = null;
public actaddressdetails _actaddressdetails = null;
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
public httputils2service _httputils2service = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in the process builds processBA and registers the device density; a
        // later creation instead finishes any instance left behind by an earlier pause.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actaddresslist");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actaddresslist).");
                p.finish();
            }
        }
        // Marked as paused until afterFirstLayout has raised the create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView below, otherwise Android rejects
        // the request; this applies the fullScreen and no-title settings.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the old activity context until afterFirstLayout stores the new one, so shared code
        // does not use a stale instance.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here 5 ms later only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    // Polls until the layout has a size, then finishes the activity setup.
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of zero means the view has not been measured yet, so the check is retried
            // every 5 ms until a size exists.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Fixes the layout parameters to the measured size so later changes to child views do
            // not resize the root layout.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have become current while this one was waiting for its layout; in
        // that case it must not raise any events.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actaddresslist");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode are the SHELL and CREATE events raised and the activity wrapper
        // rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actaddresslist", processBA, activityBA,
                    _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up through the main class before the "globals" event runs
        // _globals, so static defaults exist before instance widgets are created and
        // activity_create uses them.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (actaddresslist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may have caused another instance to become current; if so this one skips
        // its resume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actaddresslist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11, so it is called by reflection to rebuild the
        // menu from the items collected during activity_create.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Menu items are collected here first and turned into real Android items only when
     * onCreateOptionsMenu runs.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new java.util.ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for the action-bar home click exists,
            // so the icon is not clickable without one.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu and the collected items are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // The value 1 is SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar appear
                        // in the action bar when there is space.
                        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Event names are lower-cased so that "<name>_click" matches the handler names, which
            // are registered in lower case.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home icon is reported as activity_actionbarhomeclick instead of going through the
        // normal menu handling.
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
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    public static Class<?> getObject() {
        return actaddresslist.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // The handler lookup is done once and cached; without a keypress handler every key goes
        // straight to the default Android handling.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and above the back key is consumed at once and the handler runs later on
            // the main looper, so a handler that finishes the activity does so outside the key
            // dispatch.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        public void run() {
            runDirectly(kc);
        }

        /**
         * A null or true result consumes the key; false lets back finish the activity and leaves
         * other keys to Android. With _activity_keypress, back is swallowed only while the loading
         * panel is visible; otherwise it returns false and the activity closes.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        // The keyup handler lookup is cached the same way as the keypress lookup, and a null or
        // true result consumes the key.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the one that started
        // the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause before afterFirstLayout has built the wrapper raises no pause event, because
        // there is no activity context yet.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed before the pause event so they do not outlive the
        // window.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actaddresslist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actaddresslist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // When dontPause is false, processBA is marked paused and mostCurrent cleared, so static
        // handlers stop treating this instance as live.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA is still null on the first start; afterFirstLayout raises activity_resume
        // itself then, so posting here too would raise it twice.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        /**
         * The resume is delivered later on the main looper and dropped if another instance has
         * become current in the meantime.
         */
        public void run() {
            actaddresslist mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actaddresslist) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // processBA receives the result first, so pending callbacks started through the library
        // get their answers before the hook runs.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises "globals", which runs _globals and creates fresh widget wrappers for this
        // instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // One event is raised per permission, with a grant code of 0 (PERMISSION_GRANTED) reported
        // as true.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * The main class is looked up by the package name, and any failure is rethrown unchecked,
     * because the activity cannot work without its process globals.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Runs an action-bar click as a state machine so it can stop at a message box and continue when
 * the answer arrives: state 0 prepares, state 1 branches to back (3) or sync (17), states 18 to 21
 * act on the answer, and -1 ends it.
 */
public static class ResumableSub_AB_ItemClicked extends BA.ResumableSub {
public ResumableSub_AB_ItemClicked(com.mo.mam.actaddresslist parent,int _itemid) {
this.parent = parent;
this._itemid = _itemid;
}
com.mo.mam.actaddresslist parent;
int _itemid;
String _caption = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks out of the switch; the loop runs until a case
    // returns, either at -1 or while waiting for the dialog.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The keyboard is hidden and a new tween is created before either action, so a slide started by
// the back branch has a fresh animator.
parent.mostCurrent._mylistaddresses._hidekeyboard();
parent.mostCurrent._mytween = new com.mo.mam.ctween();
parent.mostCurrent._mytween._initialize(parent.mostCurrent.activityBA);
if (true) break;

case 1:
this.state = 22;
// Item id 0 (back) goes to state 3 and id 1 (sync) to state 17; any other id falls through to
// state 22 and ends.
switch (BA.switchObjectToInt(_itemid,parent._id_action_back,parent._id_action_sync)) {
case 0: {
this.state = 3;
break;}
case 1: {
this.state = 17;
break;}
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 15;
// Back from the search view (state 6) may return to the groups; back from the group view (state
// 14) closes the screen.
switch (BA.switchObjectToInt(parent._active_view,parent._search_view,parent._group_view)) {
case 0: {
this.state = 6;
break;}
case 1: {
this.state = 14;
break;}
}
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// With at least one address group, back from the search view returns to the group panel; with none
// there is nothing to go back to and the activity finishes. For example, with 3 groups the group
// list is filled and slid in again.
if (parent.mostCurrent._myaddress._getaddressgroupcount()>0) { 
this.state = 9;
}
else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
// The search text is cleared before the groups are shown, so returning to the addresses later
// starts unfiltered.
parent._active_view = parent._group_view;
_caption = "";
_caption = parent.mostCurrent._backgroundservice._trans._gettext("ADDRESSGROUP_CHOSE");
parent.mostCurrent._ab._settitle(_caption);
parent._search = "";
parent.mostCurrent._searchinput.setText(BA.ObjectToCharSequence(""));
_fillgroups();
_showpanelgroups();
 if (true) break;

case 11:
this.state = 12;
parent._search = "";
parent.mostCurrent._searchinput.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._activity.Finish();
 if (true) break;

case 12:
this.state = 15;
 if (true) break;

case 14:
this.state = 15;
// Leaving from the group view also clears the stored search, so the next start of this screen does
// not restore old search text.
parent._active_view = parent._group_view;
parent._search = "";
parent.mostCurrent._searchinput.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._activity.Finish();
 if (true) break;

case 15:
this.state = 22;
 if (true) break;

case 17:
this.state = 18;
// ask whether all addresses should be downloaded and wait for the answer
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._backgroundservice._trans._gettext("GET_ALL_ADDRESS")),BA.ObjectToCharSequence(parent.mostCurrent._buildconfig._dialoglabel),parent.mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",parent.mostCurrent._backgroundservice._trans._gettext("Question_No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),parent.processBA,anywheresoftware.b4a.keywords.Common.False);
// Waits for the msgbox_result event; when it arrives the framework calls resume again with the
// answer in result[0], which state 23 reads.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", parent.processBA, this, null);
this.state = 23;
return;

case 18:
this.state = 21;
// Only the positive button starts the download; any other answer skips to state 21 and ends.
if (_result==DialogResponse.POSITIVE) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
// The download runs while the loading panel is shown; the counter is reset before the 1000 ms
// timer starts, so _refreshtimer_tick closes the panel after about 30 seconds at most.
parent._bshowpanel = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._myaddress._getalladdresses();
parent.mostCurrent._mygui._showloadingpanel(parent.mostCurrent._backgroundservice._trans._gettext("Address_list_load_addresses"),parent.mostCurrent._activity,parent.mostCurrent._loadpanel,parent.mostCurrent._loadinglabel,parent._bshowpanel,"");
parent._refreshtimercounter = (int) (0);
parent._refreshtimer.Initialize(parent.processBA,"RefreshTimer",(long) (1000));
parent._refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 21:
this.state = 22;
 if (true) break;

case 22:
this.state = -1;
if (true) break;

case 23:
this.state = 18;
// Stores the dialog answer and returns to state 18, where it is tested.
_result = (Integer) result[0];
if (true) break;
            }
        }
    }
}
public static void  _ab_itemclicked(int _itemid) throws Exception{
// parent is null: every member the state machine reaches through it is static, so Java resolves
// parent.x to the class fields without dereferencing the null.
ResumableSub_AB_ItemClicked rsub = new ResumableSub_AB_ItemClicked(null,_itemid);
rsub.resume(processBA, null);
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The database is checked before the action bar is built, because later fills query it through
// _database._mysql.
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
// Any failure while loading icons or building the action bar is logged as critical and the
// activity is closed instead of showing a half-built screen.
try { mostCurrent._activity.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._backicon.Initialize(File.getDirAssets(),"ic_action_back.png");
mostCurrent._syncicon.Initialize(File.getDirAssets(),"ic_action_sync.png");
mostCurrent._ab._initialize(mostCurrent.activityBA,actaddresslist.getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("ADDRESSGROUP_CHOSE"));
// The back icon becomes the home action with id 0, so tapping it reaches _ab_itemclicked with
// _id_action_back.
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
// The sync action (id 1) is added only when the build configuration is not MLM, so MLM builds have
// no way to start the full download here.
if (mostCurrent._buildconfig._currentbuildconfiguration!=mostCurrent._buildconfig._buildconfiguration.MLM) { 
mostCurrent._ab._addaction(_id_action_sync,mostCurrent._syncicon);
 };
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTAddressList","Activity_Create");
mostCurrent._activity.Finish();
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// the back key is swallowed while the loading panel is shown
return _keycode==KeyCodes.KEYCODE_BACK && mostCurrent._loadpanel.IsInitialized() && mostCurrent._loadpanel.getVisible();
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only a pause caused by the user closing the screen resets the state, returning the next start to
// the group view (1) with an empty search; a pause for another activity keeps both.
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
_bwork = anywheresoftware.b4a.keywords.Common.True;
_active_view = (int) (1);
mostCurrent._searchinput.setText(BA.ObjectToCharSequence(""));
_search = "";
// CallSubDelayed runs Main's CloseMenuInfo later, once the main activity can receive it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"Main","CloseMenuInfo");
 };
return "";
}
public static String  _activity_resume() throws Exception{
// The notification is pointed at this activity each time it comes to the front.
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,actaddresslist.getObject());
if (mostCurrent._myaddress.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._myaddress._initialize(processBA);
 };
// The GUI helper is initialized here, and initialized again when its initialize call returns the
// string form of False.
if ((mostCurrent._mygui._initialize(mostCurrent.activityBA)).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) { 
mostCurrent._mygui._initialize(mostCurrent.activityBA);
 };
// The lists are built only once per instance, on the first resume after _globals created them, so
// later resumes reuse the existing panels.
if (mostCurrent._mylistsearch.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_initadresses();
_initaddressgroups();
 };
if (mostCurrent._mylistgroups.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_initaddressgroups();
 };
// _setview chooses and fills the visible panel before the stored search text is written back into
// the field.
_setview();
if (_search.length()>0) { 
mostCurrent._searchinput.setText(BA.ObjectToCharSequence(_search));
 };
return "";
}
public static String  _appendaddresses() throws Exception{
// Appending passes false, which moves the offset forward one page instead of clearing the list.
_filladdresses(anywheresoftware.b4a.keywords.Common.False,_search);
return "";
}
public static String  _filladdresses(boolean _redfresh,String _filter) throws Exception{
int _i1 = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _myadr = "";
String _addressline = "";
boolean _isstop = false;
String _query = "";
String _queryc = "";
String[] _args = null;
String _caption = "";
String _noentry = "";
// A refresh clears the list and starts at offset 0; an append moves the offset on by 20 and keeps
// the page size at 20. After a refresh and two appends the LIMIT text reads "40,20".
if (_redfresh==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mylistaddresses._removelist();
_limitfrom = (int) (0);
_limitto = (int) (20);
 }else {
_limitfrom = _limitfrom+20;
_limitto = (int) (20);
 };
String _strfrom = BA.NumberToString(_limitfrom)+","+BA.NumberToString(_limitto);
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// the search text is passed as query argument, wrapped in LIKE wildcards
String _like = "%"+_filter+"%";
// MLM builds ignore the group filter; other builds pick one of four query pairs from two
// questions: is there search text, and is a group chosen. Each list query has a count query with
// the same WHERE clause, so both take the same arguments.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
// With search text, all seven LIKE parameters get the same %text% pattern and results are sorted
// by city; without it, addresses are sorted by upper-cased name1.
if (_filter.length()>0) { 
_query = "SELECT * FROM DBAddress WHERE (name1 LIKE ? OR name2 LIKE ? OR zip  LIKE ? OR street  LIKE ? OR city  LIKE ? OR id  LIKE ? OR shortname  LIKE ?) ORDER BY city ASC LIMIT "+_strfrom;
_queryc = "SELECT count(name1) as anz FROM DBAddress WHERE (name1 LIKE ? OR name2 LIKE ? OR zip  LIKE ? OR street  LIKE ? OR city  LIKE ? OR id  LIKE ? OR shortname  LIKE ?)";
_args = new String[] {_like,_like,_like,_like,_like,_like,_like};
 }else {
_query = "SELECT * FROM DBAddress ORDER BY UPPER(name1) ASC LIMIT "+_strfrom;
_queryc = "SELECT count(name1) as anz FROM DBAddress ORDER BY UPPER(name1)";
 };
 }else if (_filter.length()<=0) { 
// An empty _activegroup selects all addresses; any other value joins the group assignments and
// filters on that group id.
switch (BA.switchObjectToInt(_activegroup,"")) {
case 0: {
_query = "SELECT * FROM DBAddress ORDER BY UPPER(name1) ASC LIMIT "+_strfrom;
_queryc = "SELECT count(name1) as anz FROM DBAddress ORDER BY UPPER(name1)";
 break; }
default: {
_query = "SELECT * FROM DBAddress LEFT JOIN DBAddressGroupAssign ON DBAddress.id = DBAddressGroupAssign.adr_id WHERE DBAddressGroupAssign.groupid = ? ORDER BY UPPER(name1) ASC LIMIT "+_strfrom;
_queryc = "SELECT count(name1) as anz FROM DBAddress LEFT JOIN DBAddressGroupAssign ON DBAddress.id = DBAddressGroupAssign.adr_id WHERE DBAddressGroupAssign.groupid = ? ORDER BY UPPER(name1)";
_args = new String[] {_activegroup};
 break; }
}
;
 }else {
switch (BA.switchObjectToInt(_activegroup,"")) {
case 0: {
_query = "SELECT * FROM DBAddress WHERE (name1 LIKE ? OR name2 LIKE ? OR zip  LIKE ? OR street  LIKE ? OR city  LIKE ? OR id  LIKE ? OR shortname  LIKE ?) ORDER BY city ASC LIMIT "+_strfrom;
_queryc = "SELECT count(name1) as anz FROM DBAddress WHERE (name1 LIKE ? OR name2 LIKE ? OR zip  LIKE ? OR street  LIKE ? OR city  LIKE ? OR id  LIKE ? OR shortname  LIKE ?)";
_args = new String[] {_like,_like,_like,_like,_like,_like,_like};
 break; }
default: {
_query = "SELECT * FROM DBAddress LEFT JOIN DBAddressGroupAssign ON DBAddress.id = DBAddressGroupAssign.adr_id WHERE DBAddressGroupAssign.groupid = ? AND (name1 LIKE ? OR name2 LIKE ? OR zip  LIKE ? OR street  LIKE ? OR city  LIKE ? OR id  LIKE ? OR shortname  LIKE ?) ORDER BY city ASC LIMIT "+_strfrom;
_queryc = "SELECT count(name1) as anz FROM DBAddress LEFT JOIN DBAddressGroupAssign ON DBAddress.id = DBAddressGroupAssign.adr_id WHERE DBAddressGroupAssign.groupid = ? AND (name1 LIKE ? OR name2 LIKE ? OR zip  LIKE ? OR street  LIKE ? OR city  LIKE ? OR id  LIKE ? OR shortname  LIKE ?)";
// The group id comes first because its placeholder comes before the seven LIKE placeholders in the
// query text.
_args = new String[] {_activegroup,_like,_like,_like,_like,_like,_like,_like};
 break; }
}
;
 };
// _args stays null for the queries without placeholders, and the same array is reused for the
// count query.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._database._mysql.ExecQuery2(_query,_args));
// The single count value is parsed as a double and cut to int, then shown in the title, for
// example "(45)".
_addressrowcount = (int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult2(_queryc,_args)));
_caption = mostCurrent._backgroundservice._trans._gettext("ADDRESS_CHOSE")+" ("+BA.NumberToString(_addressrowcount)+")";
mostCurrent._ab._settitle(_caption);
// An empty page shows the NO_ENTRY text instead of rows.
if (_cur.getRowCount()>0) { 
{
final int step45 = 1;
final int limit45 = (int) (_cur.getRowCount()-1);
_i1 = (int) (0) ;
for (;_i1 <= limit45 ;_i1 = _i1 + step45 ) {
_cur.setPosition(_i1);
_myadr = "";
// name2 is added as a second line only when it is not empty; builds other than MLM also put the
// address id on the first line.
if (_cur.GetString("name2").length()>0) { 
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
_myadr = _cur.GetString("name1")+anywheresoftware.b4a.keywords.Common.CRLF+_cur.GetString("name2");
 }else {
_myadr = _cur.GetString("id")+anywheresoftware.b4a.keywords.Common.CRLF+_cur.GetString("name1")+anywheresoftware.b4a.keywords.Common.CRLF+_cur.GetString("name2");
 };
 }else {
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
_myadr = _cur.GetString("name1");
 }else {
_myadr = _cur.GetString("id")+anywheresoftware.b4a.keywords.Common.CRLF+_cur.GetString("name1");
 };
 };
// The second text line is "street hn" followed by "zip city" on its own line.
_addressline = _cur.GetString("street")+" "+_cur.GetString("hn")+anywheresoftware.b4a.keywords.Common.CRLF+_cur.GetString("zip")+" "+_cur.GetString("city");
_isstop = anywheresoftware.b4a.keywords.Common.False;
if (_modus.equals("STOP")) { 
_isstop = anywheresoftware.b4a.keywords.Common.True;
 };
// Each row carries the address id as its data, which _handlelistevents receives as _data for the
// "Address" and "AddressNavigateClick" events.
mostCurrent._mylistaddresses._addbuttontwoline(_myadr,_addressline,"Address",_isstop,anywheresoftware.b4a.keywords.Common.True,_cur.GetString("id"));
 }
};
 }else {
_noentry = mostCurrent._backgroundservice._trans._gettext("NO_ENTRY");
mostCurrent._mylistaddresses._addfullsizetext(_noentry);
 };
return "";
}
public static String  _fillgroups() throws Exception{
int _i1 = 0;
anywheresoftware.b4a.objects.collections.List _grouplist = null;
anywheresoftware.b4a.objects.collections.Map _groupmap = null;
if (mostCurrent._myaddress.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._myaddress._initialize(processBA);
 };
_grouplist = new anywheresoftware.b4a.objects.collections.List();
_grouplist.Initialize();
_groupmap = new anywheresoftware.b4a.objects.collections.Map();
// The group list comes from caddress as a list of maps, each with at least "name" and "id" keys.
_grouplist = mostCurrent._myaddress._getaddrestypelist();
try { mostCurrent._mylistgroups._removelist();
// The "show all" entry has an empty id, so choosing it sets _activegroup to "" and the unfiltered
// queries run.
if (_grouplist.getSize()>0) { 
mostCurrent._mylistgroups._addlistentrysingelline(mostCurrent._backgroundservice._trans._gettext("Show_all_addresses"),"Addressgroup",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,"",anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selectionview_ordercategory@2x.png");
{
final int step11 = 1;
final int limit11 = (int) (_grouplist.getSize()-1);
_i1 = (int) (0) ;
for (;_i1 <= limit11 ;_i1 = _i1 + step11 ) {
_groupmap.Initialize();
_groupmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_grouplist.Get(_i1)));
// Each group map becomes a row whose data is the group id, added while caddress reports a group
// count above zero.
if (mostCurrent._myaddress._getaddressgroupcount()>0) { 
mostCurrent._mylistgroups._addlistentrysingelline(BA.ObjectToString(_groupmap.Get((Object)("name"))),"Addressgroup",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,BA.ObjectToString(_groupmap.Get((Object)("id"))),anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selectionview_ordercategory@2x.png");
 };
 }
};
};
 } 
       catch (Exception e20) {
			// A failure while building the group list is logged as critical, but the activity
			// stays open.
			processBA.setLastException(e20);debuger._debugcritical(mostCurrent.activityBA,"ACTAddressList","FillGroups");
 };
return "";
}
public static String  _globals() throws Exception{
// Runs from the "globals" event for each new instance, replacing every widget wrapper; the static
// paging and search state is left untouched.
mostCurrent._ab = new cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._stopicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._syncicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_firststart = anywheresoftware.b4a.keywords.Common.False;
_lasttransfer = "";
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._myaddress = new com.mo.mam.caddress();
mostCurrent._typelist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._pnladdresses = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlgroups = new anywheresoftware.b4a.objects.PanelWrapper();
_activegroupname = "";
_addressrowcount = (int) (0);
_groupselected = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._mylistsearch = new clistbuilder();
mostCurrent._mylistgroups = new clistbuilder();
mostCurrent._mylistaddresses = new clistbuilder();
mostCurrent._searchinput = new anywheresoftware.b4a.objects.EditTextWrapper();
// The tween gets activityBA here, so it must be created after afterFirstLayout has built the new
// context.
mostCurrent._mytween = new com.mo.mam.ctween();
mostCurrent._mytween._initialize(mostCurrent.activityBA);
// used to hide the keyboard
mostCurrent._keaboard = new anywheresoftware.b4a.objects.IME();
mostCurrent._mygui = new com.mo.mam.cgui();
_bshowpanel = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._loadpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._loadinglabel = new anywheresoftware.b4a.objects.LabelWrapper();
_refreshtimercounter = (int) (0);
return "";
}
public static String  _handlelistevents(String _eventname,Object _data) throws Exception{
// Events come from the list builders by name, and unknown names are ignored. The groups list
// reports "AddressgroupClick", the address list reports the others, and the search field reports
// "SearchEventTextChanged".
switch (BA.switchObjectToInt(_eventname,"AddressgroupClick","Address","AddressNavigateClick","ScrollEnd","SearchEventTextChanged")) {
case 0: {
// A group click refills from the first page with an empty filter and then slides the address panel
// in.
_activegroup = BA.ObjectToString(_data);
_filladdresses(anywheresoftware.b4a.keywords.Common.True,"");
_showpaneladdress();
 break; }
case 1: {
// Outside "STOP" mode a plain row tap does nothing; only the navigate action opens the details.
if (_modus.equals("STOP")) { 
mostCurrent._editstop._selectedaddressid = BA.ObjectToString(_data);
mostCurrent._activity.Finish();
 };
 break; }
case 2: {
// The id is handed to both actaddressdetails and editstop before the details activity starts, so
// either can read it.
mostCurrent._actaddressdetails._addressid = BA.ObjectToString(_data);
mostCurrent._editstop._selectedaddressid = BA.ObjectToString(_data);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"ACTAddressDetails");
 break; }
case 3: {
// More rows are only fetched while the count of matches exceeds the rows already asked for.
if (_addressrowcount>_limitfrom+_limitto) { 
_appendaddresses();
 };
 break; }
case 4: {
_searchchanged(BA.ObjectToString(_data));
 break; }
}
;
return "";
}
public static String  _initaddressgroups() throws Exception{
// The groups list fills pnlgroups from the bottom of the action bar to the bottom of the screen.
mostCurrent._mylistgroups._initialize(mostCurrent.activityBA,actaddresslist.getObject(),mostCurrent._activity,mostCurrent._pnlgroups,(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _initadresses() throws Exception{
int _headerheight = 0;
_headerheight = mostCurrent._ab._height();
// The search list is built first, because the address list's vertical position comes from
// _mylistsearch._getpanelheight().
mostCurrent._mylistsearch._initialize(mostCurrent.activityBA,actaddresslist.getObject(),mostCurrent._activity,mostCurrent._pnladdresses,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_headerheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mylistsearch._addsearchfieldsimple(mostCurrent._searchinput,mostCurrent._backgroundservice._trans._gettext("Search_edt"),"SearchEvent");
mostCurrent._mylistaddresses._initialize(mostCurrent.activityBA,actaddresslist.getObject(),mostCurrent._activity,mostCurrent._pnladdresses,(int) (0),mostCurrent._mylistsearch._getpanelheight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_headerheight-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _movepanelin(anywheresoftware.b4a.objects.PanelWrapper _mypanel,anywheresoftware.b4a.objects.PanelWrapper _mynextpanel) throws Exception{
// The address panel starts one screen width to the right and the groups panel at 0; the search
// field is brought to the front so the moving panels do not cover it, and then the tween slides
// both.
_mypanel.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_mynextpanel.setLeft((int) (0));
mostCurrent._searchinput.BringToFront();
mostCurrent._mytween._actionmove(_mypanel,_mynextpanel,(float) (0),_mypanel.getTop(),-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_mynextpanel.getTop(),(int) (1),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),"ActAddPosition");
return "";
}
public static String  _movepanelout(anywheresoftware.b4a.objects.PanelWrapper _mypanel,anywheresoftware.b4a.objects.PanelWrapper _mynextpanel) throws Exception{
// The groups panel starts one screen width to the left and the address panel at 0 before the tween
// moves them the other way.
_mypanel.setLeft(-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_mynextpanel.setLeft((int) (0));
mostCurrent._mytween._actionmove(_mypanel,_mynextpanel,(float) (0),_mypanel.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_mynextpanel.getTop(),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),"ActAddPosition");
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process and sets the defaults: first page 0,20, group view active, no mode, no
// group filter.
_bgallery = false;
_id_action_back = (int) (0);
_id_action_sync = (int) (1);
_limitfrom = (int) (0);
_limitto = (int) (20);
_search = "";
_bwork = true;
_active_view = (int) (1);
_search_view = (int) (0);
_group_view = (int) (1);
_modus = "";
_activegroup = "";
_refreshtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _refreshtimer_tick() throws Exception{
_refreshtimercounter = (int) (_refreshtimercounter+1);
// A login error reported by connect closes the loading panel at once instead of waiting for the
// limit.
if (mostCurrent._connect._loginerror) { 
_stopshowloadpanel(anywheresoftware.b4a.keywords.Common.False,"");
 };
// the timer ticks once per second, so the loading panel is closed after 30 seconds
if (_refreshtimercounter>=30) { 
_stopshowloadpanel(anywheresoftware.b4a.keywords.Common.False,"");
 };
return "";
}
public static String  _searchchanged(String _filter) throws Exception{
String _caption = "";
// Stored before refilling so a recreated activity can put the same text back in the field.
_search = _filter;
_filladdresses(anywheresoftware.b4a.keywords.Common.True,_filter);
// The title is set again after the fill, replacing the caption _filladdresses set, with the group
// name when _groupselected is true.
if (_groupselected==anywheresoftware.b4a.keywords.Common.False) { 
_caption = mostCurrent._backgroundservice._trans._gettext("ADDRESS_CHOSE")+" ("+BA.NumberToString(_addressrowcount)+")";
mostCurrent._ab._settitle(_caption);
 }else {
_caption = _activegroupname+" ("+BA.NumberToString(_addressrowcount)+")";
mostCurrent._ab._settitle(_caption);
 };
return "";
}
public static String  _setview() throws Exception{
// MLM builds always show the search view, because they have no group panel.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
_active_view = _search_view;
 };
switch (BA.switchObjectToInt(_active_view,_search_view,_group_view)) {
case 0: {
mostCurrent._pnladdresses.setLeft((int) (0));
mostCurrent._pnlgroups.setLeft(-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_filladdresses(anywheresoftware.b4a.keywords.Common.True,_search);
 break; }
case 1: {
// When the group view is active but no groups exist, it falls back to the search view and its
// list, so the screen is never left with an empty group panel.
if (mostCurrent._myaddress._getaddressgroupcount()>0) { 
mostCurrent._pnlgroups.setLeft((int) (0));
mostCurrent._pnladdresses.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_fillgroups();
 }else {
mostCurrent._pnladdresses.setLeft((int) (0));
mostCurrent._pnlgroups.setLeft(-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_active_view = _search_view;
_filladdresses(anywheresoftware.b4a.keywords.Common.True,_search);
 };
 break; }
}
;
return "";
}
public static String  _showpaneladdress() throws Exception{
// The active view is set before the slide starts so a back press during the animation already acts
// on the new panel.
_active_view = _search_view;
_movepanelin(mostCurrent._pnladdresses,mostCurrent._pnlgroups);
return "";
}
public static String  _showpanelgroups() throws Exception{
_active_view = _group_view;
_movepanelout(mostCurrent._pnlgroups,mostCurrent._pnladdresses);
return "";
}
public static String  _stopshowloadpanel(boolean _wannashow,String _label) throws Exception{
// Both callers pass false, so this hides the loading panel and stops the timer. It then reruns
// _activity_create and _activity_resume to rebuild the action bar and refill the lists with the
// downloaded addresses.
_bshowpanel = _wannashow;
mostCurrent._mygui._showloadingpanel(mostCurrent._backgroundservice._trans._gettext("Address_list_load_addresses"),mostCurrent._activity,mostCurrent._loadpanel,mostCurrent._loadinglabel,_bshowpanel,_label);
_refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_activity_create(anywheresoftware.b4a.keywords.Common.False);
_activity_resume();
return "";
}
}
