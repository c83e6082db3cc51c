/*
 * An Android activity that lists every equipment type from DBEquipment together with the
 * delivered, received, damaged and to-deliver counts stored in DBStopEquipment for the selected
 * stop and direction, and lets the user open a per-item swap screen, add equipment, browse stop
 * photos or confirm the list. The Android lifecycle methods forward to the BA event runtime, which
 * calls the underscore subs below: _globals, then _activity_create, then _activity_resume, which
 * rebuilds the list each time the screen returns. Action bar taps reach _ab_itemclicked, a
 * resumable state machine that can pause on a dialog. In the save path it may pause on a
 * confirmation dialog, then either opens the signature screen or writes a transaction JSON to
 * DBLog and finishes. Its inputs are the static fields _selectedstopid, _selecteddirection and
 * _startedfromfalldown, which the equipment-swap screen also receives when a row is tapped.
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
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import com.quavavia.id.id;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds both the Android activity and the script subs. Most state is static, so the subs reach the
 * live instance through mostCurrent rather than through this.
 */
public class actequipmentlist extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. While it is
	 * null, subs that dereference mostCurrent would fail.
	 */
	public static actequipmentlist mostCurrent;
	/**
	 * Set only by WaitForLayout once the root layout has a real size. It keeps afterFirstLayout
	 * from running twice for the same creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event of the process has been raised. That value is
	 * passed on as the firstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime created by the first onCreate only; every later instance reuses it, so
	 * its event table is loaded once.
	 */
	public static BA processBA;
	BA activityBA;
	 ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so at most one older copy survives a recreation.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps this instance current and the
     * runtime unpaused.
     */
    public static boolean dontPause;
    /**
     * Lazily cached answers to whether an activity_keypress or activity_keyup sub exists; null
     * means not looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Action bar item ids, all 0 here; _process_globals gives them the distinct values 0, 1, 6 and
     * 7 that _ab_itemclicked switches on.
     */
    public static int _id_action_back = 0;
public static int _id_action_save = 0;
public static int _id_action_camera = 0;
public static int _id_action_add = 0;
/**
 * Stop and direction whose equipment rows are shown. The same pair is used in the queries of
 * _fillequipment, _checkforsignature and _logtransaction.
 */
public static String _selectedstopid = "";
public static String _selecteddirection = "";
/**
 * When true, _activity_create adds the save action and _activity_resume shows it, and the save
 * branch of _ab_itemclicked runs the swap check; otherwise save only finishes.
 */
public static boolean _startedfromfalldown = false;
/**
 * Recomputed on every resume: true when the active stop has at least one photo category, which
 * decides whether the camera action is visible.
 */
public static boolean _myfotocatavailable = false;
public Common __c = null;
public ScrollViewWrapper _scvequipment = null;
public cactionbar _ab = null;
public CanvasWrapper.BitmapWrapper _backicon = null;
public CanvasWrapper.BitmapWrapper _saveicon = null;
public CanvasWrapper.BitmapWrapper _camicon = null;
public CanvasWrapper.BitmapWrapper _addicon = null;
/**
 * Layout sizes in design units set by _globals; _fillequipment scales them against guimethods'
 * default screen size. _itemlabelleft is overwritten there with the scaled left edge of the name
 * label.
 */
public static int _itemlabelleft = 0;
public static int _imagesize = 0;
public static int _imageleftright = 0;
public static int _itemheight = 0;
public static int _openaddressimagesize = 0;
/**
 * Set true by _globals and cleared after the first successful fill, so the stop's equipment
 * instruction pops up at most once per instance.
 */
public static boolean _shownote = false;
public StringUtils _su = null;
public cstops _mystop = null;
public cfotocat _myfotocat = null;
/**
 * These module fields stay null in the code shown; it reaches those modules through their static
 * members instead.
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
        // The first creation in the process builds processBA and loads the sub table. Later
        // creations instead finish a still-alive previous instance so two copies do not share the
        // static state.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actequipmentlist");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actequipmentlist).");
                p.finish();
            }
        }
        // Events are held as paused until afterFirstLayout has built the activity runtime and
        // raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // no title bar, full screen
        getWindow().requestFeature(1);
        getWindow().setFlags(1024, 1024);
        // Drops the old instance's activity runtime so nothing targets its views while the new one
        // is being built.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so WaitForLayout will run the setup again for this new instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
            BA.handler.postDelayed(wl, 5);
        }
    }

    /**
     * Polls every 5 ms until the root layout has been measured, then starts the real setup.
     * Bailing out on mostCurrent == null stops the poll once the activity has paused.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means Android has not laid the view out yet, so the sizes the subs read
            // would be zero.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the layout params to the measured size before any sub adds views that read the
            // activity's width and height.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds the activity-level runtime and raises activity_create and then activity_resume in
     * that order. Returning when another instance became current prevents a stale instance from
     * initialising.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actequipmentlist");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity runtime.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode hands the activity to an external runner first and reinitialises the wrapper
        // afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actequipmentlist", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must be set before globals and create, so that _process_globals has
        // assigned the action ids before _activity_create uses them.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (actequipmentlist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may start another activity; if a different instance became current
        // meanwhile, this one must not raise resume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actequipmentlist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Invoked by reflection only on API 11 and later so that the menu is rebuilt with items
        // added during create.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Items are collected before Android asks for the menu; onCreateOptionsMenu turns them into
     * real MenuItems.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists,
            // because onOptionsItemSelected raises that event for it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false when no items were added means Android shows no options menu.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // Constant 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes on the
                        // action bar when it fits.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lower-cased with the runtime's culture so that the raised
            // name_click matches the sub table.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    /**
     * The focus event is raised only when a handler sub exists, avoiding needless dispatch.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        public boolean onMenuItemClick(MenuItem item) {
            // The item title is passed as the sender, and the event is raised on the UI thread.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Class handle used by StartActivity and by the action bar so they can refer to this screen.
     */
    public static Class<?> getObject() {
        return actequipmentlist.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // Looked up once and then reused, since the sub table does not change while running.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // the back key is handled asynchronously on newer devices
            if (keyCode == 4 && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                // Other keys are handled synchronously so the result can decide whether Android's
                // default handling still runs.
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
         * A null or true result from activity_keypress consumes the key. A false result for the
         * back key (code 4) finishes the activity, and a false result for any other key returns
         * false so onKeyDown passes it on. Example: a handler returning False for back closes the
         * screen.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            } else if (keyCode == 4) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        // Cached like onKeySubExist; without a handler the key always falls through to the
        // default.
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
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the newest one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing was raised yet if the setup after the first layout has not run, so there is
        // nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Open message boxes are closed so they do not outlive the window.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actequipmentlist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actequipmentlist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Only a real pause marks the runtime paused and clears mostCurrent; with dontPause the
        // instance stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so a destroyed instance is never finished again by a later onCreate.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first resume activityBA is still null, and afterFirstLayout raises
        // activity_resume itself; later resumes post the event instead.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Posted resume that fires only if the same instance is still current when the message runs,
     * so a quick pause or replacement cancels it.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            actequipmentlist mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actequipmentlist) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the runtime first so callers waiting on them receive the data; the hook
        // only sees the two codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises the globals event, which runs _globals and creates fresh view wrappers for this
     * instance.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult per permission; grantResults value 0 is
     * PackageManager.PERMISSION_GRANTED, giving the boolean passed along. The loop indexes both
     * arrays with the same i.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Runs main's process globals by reflection; any failure is rethrown unchecked, which aborts
     * the activity setup.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Raised by the action bar created with the "AB" event prefix in _activity_create. The state
 * machine is started with a null parent, so everything it touches is static or reached through
 * mostCurrent.
 */
public static void _ab_itemclicked(int _itemid) throws Exception {
ResumableSub_AB_ItemClicked rsub = new ResumableSub_AB_ItemClicked(null,_itemid);
rsub.resume(processBA, null);
}
/**
 * Each case sets the next state before doing its work. A case that waits returns from resume, and
 * the runtime calls resume again with the answer in result; state -1 ends the sub.
 */
public static class ResumableSub_AB_ItemClicked extends BA.ResumableSub {
public ResumableSub_AB_ItemClicked(com.mo.mam.actequipmentlist parent,int _itemid) {
this.parent = parent;
this._itemid = _itemid;
}
com.mo.mam.actequipmentlist parent;
int _itemid;
/**
 * Locals are kept as fields so their values survive across a wait.
 */
cequipment _iequipment = null;
int _result = 0;
String _selectedstopdir = "";
Map _fotocatmap = null;
List _actions = null;
int _minphotos = 0;
int _i = 0;
List _r = null;
id _x = null;
int _m = 0;
/**
 * Bounds of the category loop in states 31, 50 and 51.
 */
int step34;
int limit34;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 48;
// Maps _itemid to the position of the equal id among back, add, save and camera. Example: _itemid
// 6 (camera) gives 3 and goes to state 27. An id matching none leaves state 48, which ends the
// sub.
switch (BA.switchObjectToInt(_itemid,_id_action_back,_id_action_add,_id_action_save,_id_action_camera)) {
case 0:
this.state = 3;
break;
case 1:
this.state = 5;
break;
case 2:
this.state = 7;
break;
case 3:
this.state = 27;
break;
}
break;

// Back closes the list without saving anything.
case 3:
this.state = 48;
mostCurrent._activity.Finish();
break;

// Add opens the equipment-add screen; on return, _activity_resume rebuilds the list.
case 5:
this.state = 48;
Common.StartActivity(processBA,actequipmentadd.getObject());
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 25;
// Outside fall-down mode, save only finishes the activity (state 24).
if (_startedfromfalldown) {
this.state = 10;
}
else {
this.state = 24;
}
break;

case 10:
this.state = 11;
// A fresh equipment helper is initialised and its _setdeliveredequipment step runs before the swap
// check reads it.
_iequipment = new cequipment();
_iequipment._initialize(processBA);
_iequipment._setdeliveredequipment();
break;

case 11:
this.state = 22;
// A result of 0 asks for confirmation first; any other result goes straight to _checkforsignature
// (state 21).
if (_iequipment._checkswappassed()==0) {
this.state = 13;
}
else {
this.state = 21;
}
break;

case 13:
this.state = 14;
Common.Msgbox2Async(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Equipment_ready")),BA.ObjectToCharSequence(buildconfig._dialoglabel),backgroundservice._trans._gettext("Question_Yes"),"",backgroundservice._trans._gettext("Question_No"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
// Suspends until the dialog answers; resume then continues at state 49 with the button code in
// result[0].
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 49;
return;

case 49:
this.state = 14;
_result = (Integer) result[0];
break;

case 14:
this.state = 19;
// Only the positive button continues to the signature check; any other answer goes to state 18,
// which returns at once.
if (_result==DialogResponse.POSITIVE) {
this.state = 16;
}
else {
this.state = 18;
}
break;

case 16:
this.state = 19;
_checkforsignature();
break;

case 18:
this.state = 19;
return;

case 19:
this.state = 22;
break;

case 21:
this.state = 22;
_checkforsignature();
break;

case 22:
this.state = 25;
break;

case 24:
this.state = 25;
mostCurrent._activity.Finish();
break;

case 25:
this.state = 48;
break;

case 27:
this.state = 28;
// The active stop id overwrites the shared _selectedstopid, which the other subs read afterwards.
_selectedstopid = database._getactivestopid(mostCurrent.activityBA);
_selectedstopdir = mostCurrent._mystop._getactivestopdirection(database._mysql);
// In this map, keys are passed on as photo category ids and values are used as the display names.
_fotocatmap = mostCurrent._myfotocat._getfotocategoriesforstop(_selectedstopid);
break;

case 28:
this.state = 47;
// With categories the user picks one; with none, the image list opens for the whole stop (state
// 46).
if (_fotocatmap.getSize()>0) {
this.state = 30;
}
else {
this.state = 46;
}
break;

case 30:
this.state = 31;
_actions = new List();
_actions.Initialize();
_minphotos = 0;
break;

case 31:
// loop over all photo categories of the stop
this.state = 40;
// Counts _i from 0 to size-1 in steps of 1; state 50 tests the bound and state 51 advances it.
step34 = 1;
limit34 = _fotocatmap.getSize()-1;
_i = 0;
this.state = 50;
break;

case 33:
this.state = 34;
_minphotos = mostCurrent._myfotocat._getfotominforcategoriebystop(_selectedstopid,BA.ObjectToString(_fotocatmap.GetKeyAt(_i)));
break;

case 34:
this.state = 39;
// With a minimum the entry shows taken and required counts, for example "Front (2/3)" when 2 of 3
// photos are taken; otherwise it shows only "Front (2)".
if (_minphotos>0) {
this.state = 36;
}
else {
this.state = 38;
}
break;

case 36:
this.state = 39;
_actions.Add(BA.ObjectToString(_fotocatmap.GetValueAt(_i))+" ("+BA.NumberToString(mostCurrent._myfotocat._getfotostakenforcategoriebystop(_selectedstopid,BA.ObjectToString(_fotocatmap.GetKeyAt(_i))))+"/"+BA.NumberToString(_minphotos)+")");
break;

case 38:
this.state = 39;
_actions.Add(BA.ObjectToString(_fotocatmap.GetValueAt(_i))+" ("+BA.NumberToString(mostCurrent._myfotocat._getfotostakenforcategoriebystop(_selectedstopid,BA.ObjectToString(_fotocatmap.GetKeyAt(_i))))+")");
break;

case 39:
this.state = 51;
break;

case 40:
this.state = 41;
// The back entry is appended after all categories, so category entries keep the same indices as
// _fotocatmap.
_actions.Add(backgroundservice._trans._gettext("STOP_BACK"));
_r = new List();
_r.Initialize();
_r.AddAll(_actions);
_x = new id();
_m = 0;
// _m receives the index that id.InputList1 returns for the list in _r.
_m = id.InputList1(_r,backgroundservice._trans._gettext("CHOSE_FOTO_CAT"),mostCurrent.activityBA);
break;

case 41:
// the last entry is the back entry
this.state = 44;
// _m >= 0 filters negative results. Example: with 3 categories, entries 0 to 2 open a category and
// index 3 (back) does nothing.
if (_m<_actions.getSize()-1 && _m>=0) {
this.state = 43;
}
break;

case 43:
this.state = 44;
// The image list takes its parameters through static fields, so they must be set before
// StartActivity.
actmoimagelist._refid = _selectedstopid;
actmoimagelist._posid = BA.NumberToString(-1);
actmoimagelist._stopdir = _selectedstopdir;
actmoimagelist._context = "fotocat";
// _m indexes the map directly because the list entries were built in map order.
actmoimagelist._fotocatid = BA.ObjectToString(_fotocatmap.GetKeyAt(_m));
actmoimagelist._fotocatname = BA.ObjectToString(_fotocatmap.GetValueAt(_m));
Common.StartActivity(processBA,actmoimagelist.getObject());
break;

case 44:
this.state = 47;
break;

case 46:
this.state = 47;
actmoimagelist._refid = _selectedstopid;
actmoimagelist._posid = BA.NumberToString(-1);
actmoimagelist._stopdir = _selectedstopdir;
// Without categories the image list is opened in the "stop" context, with no category fields set.
actmoimagelist._context = "stop";
Common.StartActivity(processBA,actmoimagelist.getObject());
break;

case 47:
this.state = 48;
break;

case 48:
this.state = -1;
break;

case 50:
this.state = 40;
// The map was checked to be non-empty in state 28, so limit34 is at least 0 here.
if ((step34 > 0 && _i <= limit34) || (step34 < 0 && _i >= limit34)) this.state = 33;
break;

case 51:
this.state = 50;
_i = _i + step34;
break;
}
        }
    }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The database is checked before any view or query code below uses it.
dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
try {
mostCurrent._activity.setColor(Colors.RGB(20,20,20));
// The scroll panel's initial height is replaced by _fillequipment with the summed row heights.
mostCurrent._scvequipment.Initialize(mostCurrent.activityBA,500);
// The "AB" prefix routes action bar clicks to _ab_itemclicked.
mostCurrent._ab._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(backgroundservice._trans._gettext("EquipmentTitle"));
mostCurrent._backicon.Initialize(File.getDirAssets(),"ic_action_back.png");
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
// The camera action is added only with the photo-plus module; _activity_resume later sets its
// visibility from the stop's categories.
if (mmodul._getmodulavailable(mostCurrent.activityBA,mmodul._modulephotoplus)) {
mostCurrent._camicon.Initialize(File.getDirAssets(),"ic_action_camera.png");
mostCurrent._ab._addaction(_id_action_camera,mostCurrent._camicon);
}
// The add action follows the module config flag, which _activity_resume re-reads.
if (config._getmodulconfig(mostCurrent.activityBA,"LOADING_EQUIPMENT_SHOW_VALUE_NOT_ZERO_ADD","0").equals("1")) {
mostCurrent._addicon.Initialize(File.getDirAssets(),"ic_action_message_new.png");
mostCurrent._ab._addaction(_id_action_add,mostCurrent._addicon);
}
if (_startedfromfalldown) {
mostCurrent._saveicon.Initialize(File.getDirAssets(),"ic_action_ok.png");
mostCurrent._ab._addaction(_id_action_save,mostCurrent._saveicon);
}
// The scroll view sits under the action bar, full width, filling the remaining height.
mostCurrent._activity.AddView(mostCurrent._scvequipment.getObject(),0,mostCurrent._ab._height(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),mostCurrent._activity.getHeight()-mostCurrent._ab._height());
}
catch (Exception e) {
processBA.setLastException(e);
debuger._debugcritical(mostCurrent.activityBA,"ACTEquipmentList","Activity_Create");
}
debuger._writelogfile(mostCurrent.activityBA,"** Lademittel Liste: Activity erstellt");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// EQUIP_CHANGED is reset to "0" only when the user closes the screen, not when it is merely
// paused.
if (_userclosed) {
config._setconfigvalue(mostCurrent.activityBA,"EQUIP_CHANGED","0");
}
debuger._writelogfile(mostCurrent.activityBA,"** Lademittel Liste: Activity pausiert");
return "";
}
public static String  _activity_resume() throws Exception{
SQL.CursorWrapper _mycstops = null;
sysnotification._setnotification(mostCurrent.activityBA,getObject());
// The photo category helper is re-initialised on every resume, while _mystop is created only once.
mostCurrent._myfotocat._initialize(processBA);
if (!mostCurrent._mystop.IsInitialized()) {
mostCurrent._mystop._initialize(processBA);
}
_myfotocatavailable = false;
// Reads the DBStop rows for the active stop id and direction; the flag becomes true if any of them
// has at least one photo category, and the loop does not stop early.
_mycstops = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), database._mysql.ExecQuery2("SELECT * FROM DBStop WHERE id = ? AND direction = ? ",new String[]{database._getactivestopid(mostCurrent.activityBA),mostCurrent._mystop._getactivestopdirection(database._mysql)}));
final int limit = _mycstops.getRowCount()-1;
for (int _n1 = 0; _n1 <= limit; _n1++) {
_mycstops.setPosition(_n1);
if (mostCurrent._myfotocat._getfotocategoriesforstop(_mycstops.GetString("id")).getSize()>0) {
_myfotocatavailable = true;
}
}
if (_myfotocatavailable) {
mostCurrent._ab._setactionvisibility(_id_action_camera,true);
}else {
mostCurrent._ab._setactionvisibility(_id_action_camera,false);
}
if (config._getmodulconfig(mostCurrent.activityBA,"LOADING_EQUIPMENT_SHOW_VALUE_NOT_ZERO_ADD","0").equals("1")) {
mostCurrent._ab._setactionvisibility(_id_action_add,true);
}else {
mostCurrent._ab._setactionvisibility(_id_action_add,false);
}
if (_startedfromfalldown) {
mostCurrent._ab._setactionvisibility(_id_action_save,true);
}else {
mostCurrent._ab._setactionvisibility(_id_action_save,false);
}
// The list is rebuilt on every resume so counts changed on the swap or add screens show up; errors
// are only logged.
try {
_fillequipment();
}
catch (Exception e) {
processBA.setLastException(e);
debuger._debugcritical(mostCurrent.activityBA,"ACTEquipmentList","Activity_Resume");
}
debuger._writelogfile(mostCurrent.activityBA,"** Lademittel Liste: Activity fortgesetzt");
return "";
}
/**
 * Ends the save path one of two ways. With LOADING_EQUIPMENT_NO_SIGNATURE "1", it logs the
 * transaction directly. Otherwise, with LOADING_EQUIPMENT_NO_SIGNATURE_IF_NO_QUANTITY "1", it asks
 * for a signature only if some equipment has a non-zero count for the selected stop and direction.
 * With both flags off it always asks for a signature.
 */
public static String  _checkforsignature() throws Exception{
SQL.CursorWrapper _myequipment = null;
SQL.CursorWrapper _iequip = null;
boolean _notempty = false;
debuger._writelogfile(mostCurrent.activityBA,"** Lademittel Liste: CheckForSignature -> LOADING_EQUIPMENT_NO_SIGNATURE: "+config._getmodulconfig(mostCurrent.activityBA,"LOADING_EQUIPMENT_NO_SIGNATURE","0"));
debuger._writelogfile(mostCurrent.activityBA,"** Lademittel Liste: CheckForSignature -> LOADING_EQUIPMENT_NO_SIGNATURE_IF_NO_QUANTITY: "+config._getmodulconfig(mostCurrent.activityBA,"LOADING_EQUIPMENT_NO_SIGNATURE_IF_NO_QUANTITY","0"));
if (config._getmodulconfig(mostCurrent.activityBA,"LOADING_EQUIPMENT_NO_SIGNATURE","0").equals("1")) {
_logtransaction();
}else {
if (config._getmodulconfig(mostCurrent.activityBA,"LOADING_EQUIPMENT_NO_SIGNATURE_IF_NO_QUANTITY","0").equals("1")) {
_myequipment = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), database._mysql.ExecQuery("SELECT * FROM DBEquipment ORDER BY sort_id ASC"));
_notempty = false;
// With no equipment rows at all, the else branch logs the transaction without a signature.
if (_myequipment.getRowCount()>0) {
final int limit = _myequipment.getRowCount()-1;
for (int _n = 0; _n <= limit; _n++) {
_myequipment.setPosition(_n);
_iequip = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), database._mysql.ExecQuery2("SELECT * FROM DBStopEquipment WHERE stop_id = ? AND id = ? AND direction = ?",new String[]{_selectedstopid,_myequipment.GetString("id"),_selecteddirection}));
if (_iequip.getRowCount()>0) {
_iequip.setPosition(0);
// A single positive count among to_deliver, deliver, get or damage is enough. Example: all counts
// 0 except damage 1 means a signature is needed.
if (_iequip.GetInt("to_deliver")>0 || _iequip.GetInt("deliver")>0 || _iequip.GetInt("get")>0 || _iequip.GetInt("damage")>0) {
_notempty = true;
}
}
}
if (_notempty) {
_startactivityforsignature();
}else {
_logtransaction();
}
}else {
_logtransaction();
}
}else {
_startactivityforsignature();
}
}
return "";
}
/**
 * Asks for confirmation and finishes the activity only on the positive answer.
 */
public static void  _closeequipment() throws Exception{
ResumableSub_CloseEquipment rsub = new ResumableSub_CloseEquipment(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_CloseEquipment extends BA.ResumableSub {
public ResumableSub_CloseEquipment(com.mo.mam.actequipmentlist parent) {
this.parent = parent;
}
com.mo.mam.actequipmentlist parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Msgbox2Async(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Question_cancel")),BA.ObjectToCharSequence(buildconfig._dialoglabel),backgroundservice._trans._gettext("Question_Yes"),"",backgroundservice._trans._gettext("Question_No"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;

case 5:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
// Any non-positive answer leaves the activity open.
if (_result==DialogResponse.POSITIVE) {
this.state = 3;
}
break;

case 3:
this.state = 4;
mostCurrent._activity.Finish();
break;

case 4:
this.state = -1;
break;

default:
break;
}
        }
    }
}
/**
 * Rebuilds the scroll panel from scratch: one row per equipment with an icon, the name and four
 * count lines, stacked top to bottom. _top tracks where the next row starts. All errors are caught
 * and logged, leaving the rows built so far.
 */
public static String  _fillequipment() throws Exception{
SQL.CursorWrapper _myequipment = null;
int _myheight = 0;
int _iconsize = 0;
double _iconsizedouble = 0;
PanelWrapper _pnlview = null;
int _top = 0;
try {
guimethods._checkorientation(mostCurrent.activityBA,mostCurrent._activity);
// Views are removed from the last index down so the remaining indices stay valid while removing.
if (mostCurrent._scvequipment.getPanel().getNumberOfViews()>0) {
for (int _i = mostCurrent._scvequipment.getPanel().getNumberOfViews()-1; _i >= 0; _i--) {
mostCurrent._scvequipment.getPanel().RemoveViewAt(_i);
}
}
_myequipment = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), database._mysql.ExecQuery("SELECT * FROM DBEquipment ORDER BY sort_id ASC"));
// scale the design sizes to the current screen
_myheight = (int) ((double) (mostCurrent._activity.getHeight()*_itemheight)/(double) guimethods._defaultscreenheight);
_iconsize = (int) ((double) (_imagesize*_myheight)/(double) _itemheight);
_iconsizedouble = _iconsize;
// Label left = gap + icon + gap. With the example above: 128*8/64 = 16, so 16 + 80 + 16 = 112 px,
// where the icon is 40*128/64 = 80 px.
_itemlabelleft = (int) ((double) (_myheight*_imageleftright)/(double) _itemheight+_iconsizedouble+(double) (_myheight*_imageleftright)/(double) _itemheight);
_pnlview = mostCurrent._scvequipment.getPanel();
_pnlview.setColor(Colors.RGB(97,97,97));
// Without equipment rows the sub returns early, so the instruction note is not shown and _shownote
// stays true.
if (_myequipment.getRowCount()<=0) {
_myequipment.Close();
return "";
}
_top = 0;
final int limit = _myequipment.getRowCount()-1;
for (int _n = 0; _n <= limit; _n++) {
_myequipment.setPosition(_n);
boolean _showitem = true;
// optionally list only equipment with a quantity above zero
if (config._getmodulconfig(mostCurrent.activityBA,"LOADING_EQUIPMENT_SHOW_VALUE_NOT_ZERO","0").equals("1")) {
// In this mode a row is shown only when its stop record exists with a positive count; equipment
// without a record is hidden.
_showitem = false;
SQL.CursorWrapper _iequip = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), database._mysql.ExecQuery2("SELECT * FROM DBStopEquipment WHERE stop_id = ? AND id = ? AND direction = ?",new String[]{_selectedstopid,_myequipment.GetString("id"),_selecteddirection}));
if (_iequip.getRowCount()>0) {
_iequip.setPosition(0);
if (_iequip.GetInt("to_deliver")>0 || _iequip.GetInt("deliver")>0 || _iequip.GetInt("get")>0 || _iequip.GetInt("damage")>0) {
_showitem = true;
}
}
}
if (!_showitem) {
continue;
}
PanelWrapper _inner = new PanelWrapper();
// Same value as _myheight; used as the starting row height before the labels are measured.
int _rowheight = (int) ((double) (mostCurrent._activity.getHeight()*_itemheight)/(double) guimethods._defaultscreenheight);
_inner.Initialize(mostCurrent.activityBA,"");
_inner.setColor(Colors.RGB(20,20,20));
// Each view in the row is tagged with the equipment id, so whichever one is tapped, _view_click
// gets the id.
_inner.setTag(_myequipment.GetString("id"));
_pnlview.AddView(_inner.getObject(),0,_top,mostCurrent._scvequipment.getWidth(),_rowheight);
BitmapDrawable _bmd = new BitmapDrawable();
LabelWrapper _litem = new LabelWrapper();
LabelWrapper _damage = new LabelWrapper();
LabelWrapper _return = new LabelWrapper();
LabelWrapper _deliver = new LabelWrapper();
LabelWrapper _todeliver = new LabelWrapper();
ImageViewWrapper _image = new ImageViewWrapper();
CanvasWrapper.BitmapWrapper _b = new CanvasWrapper.BitmapWrapper();
// The equipment's own icon file in internal storage is used when it is named and present;
// otherwise the bundled asset is shown.
if (_myequipment.GetString("icon")!=null && _myequipment.GetString("icon").length()!=0 && File.Exists(File.getDirInternal(),_myequipment.GetString("icon"))) {
_b.Initialize(File.getDirInternal(),_myequipment.GetString("icon"));
}else {
_b.Initialize(File.getDirAssets(),"ic_action_pallete.png");
}
_bmd.Initialize(_b.getObject());
// Initialising with event name "View" routes taps on this image and the labels to _view_click; the
// row panel has an empty event name.
_image.Initialize(mostCurrent.activityBA,"View");
_image.setBackground(_bmd.getObject());
_image.setTag(_myequipment.GetString("id"));
int _imageleft = (int) ((double) (mostCurrent._activity.getWidth()*_imageleftright)/(double) guimethods._defaultscreenwidth);
// vertical space above and below the icon
double _margin = (double) _rowheight/2.0-_iconsizedouble/2.0;
int _icontop = (int) _margin;
_inner.AddView(_image.getObject(),_imageleft,_icontop,_iconsize,_iconsize);
_litem.Initialize(mostCurrent.activityBA,"View");
_litem.setText(BA.ObjectToCharSequence(_myequipment.GetString("name")));
_litem.setTag(_myequipment.GetString("id"));
_litem.setTextColor(Colors.White);
_litem.setTextSize(24.0F);
_litem.setColor(Colors.RGB(20,20,20));
_litem.setGravity(Gravity.CENTER_VERTICAL);
_inner.AddView(_litem.getObject(),_itemlabelleft,_icontop,mostCurrent._activity.getWidth()-_imageleftright-_image.getWidth(),_iconsize);
String _deliveredstr = "";
String _receivedstr = "";
String _damagedstr = "";
String _todeliverstr = "";
SQL.CursorWrapper _cequip = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), database._mysql.ExecQuery2("SELECT * FROM DBStopEquipment WHERE stop_id = ? AND id = ?  AND direction = ?",new String[]{_selectedstopid,_myequipment.GetString("id"),_selecteddirection}));
if (_cequip.getRowCount()>0) {
_cequip.setPosition(0);
// The delivered count falls back to the "out" column when "deliver" is null, empty or "0".
// Example: deliver "0" and out "5" shows 5.
if (_cequip.GetString("deliver")== null || _cequip.GetString("deliver").length()<=0 || _cequip.GetString("deliver").equals("0")) {
_deliveredstr = _cequip.GetString("out");
}else {
_deliveredstr = _cequip.GetString("deliver");
}
_receivedstr = _cequip.GetString("get");
_damagedstr = _cequip.GetString("damage");
_todeliverstr = _cequip.GetString("to_deliver");
}else {
_deliveredstr = "0";
_receivedstr = "0";
_damagedstr = "0";
_todeliverstr = "0";
}
// Only a starting height; each label is then resized to its measured text height.
int _textheight = (int) ((double) _rowheight/3.0);
_deliver.Initialize(mostCurrent.activityBA,"View");
_deliver.setText(BA.ObjectToCharSequence("abgegeben: "));
_deliver.setTextColor(Colors.Gray);
_deliver.setTextSize(20.0F);
_deliver.setTag(_myequipment.GetString("id"));
_deliver.setColor(Colors.RGB(20,20,20));
// Captions sit at x 10 with half the screen width, and each value label starts at its caption's
// width. Every caption line starts below the previous caption.
_inner.AddView(_deliver.getObject(),10,_litem.getTop()+_litem.getHeight(),(int) ((double) mostCurrent._activity.getWidth()/2.0),_textheight);
// Setting the measured height lets the next caption line start right below this one.
_deliver.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_deliver.getObject(),BA.ObjectToCharSequence(_deliver.getText())));
LabelWrapper _delivervalue = new LabelWrapper();
_delivervalue.Initialize(mostCurrent.activityBA,"View");
_delivervalue.setText(BA.ObjectToCharSequence(_deliveredstr));
_delivervalue.setTextColor(Colors.Gray);
_delivervalue.setTextSize(20.0F);
_delivervalue.setTag(_myequipment.GetString("id"));
_delivervalue.setColor(Colors.RGB(20,20,20));
_inner.AddView(_delivervalue.getObject(),_deliver.getWidth(),_litem.getTop()+_litem.getHeight(),(int) ((double) mostCurrent._activity.getWidth()/2.0),_textheight);
_delivervalue.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_delivervalue.getObject(),BA.ObjectToCharSequence(_delivervalue.getText())));
_return.Initialize(mostCurrent.activityBA,"View");
_return.setText(BA.ObjectToCharSequence("erhalten: "));
_return.setTextColor(Colors.Gray);
_return.setTextSize(20.0F);
_return.setTag(_myequipment.GetString("id"));
_return.setColor(Colors.RGB(20,20,20));
_inner.AddView(_return.getObject(),10,_deliver.getTop()+_deliver.getHeight(),(int) ((double) mostCurrent._activity.getWidth()/2.0),_textheight);
_return.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_return.getObject(),BA.ObjectToCharSequence(_return.getText())));
LabelWrapper _returnvalue = new LabelWrapper();
_returnvalue.Initialize(mostCurrent.activityBA,"View");
_returnvalue.setText(BA.ObjectToCharSequence(_receivedstr));
_returnvalue.setTextColor(Colors.Gray);
_returnvalue.setTextSize(20.0F);
_returnvalue.setTag(_myequipment.GetString("id"));
_returnvalue.setColor(Colors.RGB(20,20,20));
_inner.AddView(_returnvalue.getObject(),_return.getWidth(),_deliver.getTop()+_deliver.getHeight(),(int) ((double) mostCurrent._activity.getWidth()/2.0),_textheight);
_returnvalue.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_returnvalue.getObject(),BA.ObjectToCharSequence(_returnvalue.getText())));
_damage.Initialize(mostCurrent.activityBA,"View");
_damage.setText(BA.ObjectToCharSequence("besch\u00e4digt: "));
_damage.setTextColor(Colors.Gray);
_damage.setTextSize(20.0F);
_damage.setTag(_myequipment.GetString("id"));
_damage.setColor(Colors.RGB(20,20,20));
_inner.AddView(_damage.getObject(),10,_return.getTop()+_return.getHeight(),(int) ((double) mostCurrent._activity.getWidth()/2.0),_textheight);
_damage.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_damage.getObject(),BA.ObjectToCharSequence(_damage.getText())));
LabelWrapper _damagevalue = new LabelWrapper();
_damagevalue.Initialize(mostCurrent.activityBA,"View");
_damagevalue.setText(BA.ObjectToCharSequence(_damagedstr));
_damagevalue.setTextColor(Colors.Gray);
_damagevalue.setTextSize(20.0F);
_damagevalue.setColor(Colors.RGB(20,20,20));
_damagevalue.setTag(_myequipment.GetString("id"));
_inner.AddView(_damagevalue.getObject(),_damage.getWidth(),_return.getTop()+_return.getHeight(),(int) ((double) mostCurrent._activity.getWidth()/2.0),_textheight);
_damagevalue.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_damagevalue.getObject(),BA.ObjectToCharSequence(_damagevalue.getText())));
_todeliver.Initialize(mostCurrent.activityBA,"View");
_todeliver.setText(BA.ObjectToCharSequence("zu liefern: "));
_todeliver.setTextColor(Colors.LightGray);
_todeliver.setTextSize(20.0F);
_todeliver.setTag(_myequipment.GetString("id"));
_todeliver.setColor(Colors.RGB(20,20,20));
_inner.AddView(_todeliver.getObject(),10,_damage.getTop()+_damage.getHeight(),(int) ((double) mostCurrent._activity.getWidth()/2.0),_textheight);
_todeliver.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_todeliver.getObject(),BA.ObjectToCharSequence(_todeliver.getText())));
LabelWrapper _todelivervalue = new LabelWrapper();
_todelivervalue.Initialize(mostCurrent.activityBA,"View");
_todelivervalue.setText(BA.ObjectToCharSequence(_todeliverstr));
_todelivervalue.setTextColor(Colors.LightGray);
_todelivervalue.setTextSize(20.0F);
_todelivervalue.setColor(Colors.RGB(20,20,20));
_todelivervalue.setTag(_myequipment.GetString("id"));
_inner.AddView(_todelivervalue.getObject(),_todeliver.getWidth(),_damage.getTop()+_damage.getHeight(),(int) ((double) mostCurrent._activity.getWidth()/2.0),_textheight);
_todelivervalue.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_todelivervalue.getObject(),BA.ObjectToCharSequence(_todelivervalue.getText())));
// Row height is the sum of the name and caption heights plus both margins. Example: 80+30+30+30+30
// with a margin of 24 gives 248 px.
int _innerheight = (int) ((double) (_litem.getHeight()+_deliver.getHeight()+_return.getHeight()+_damage.getHeight()+_todeliver.getHeight())+_margin*2.0);
_inner.setHeight(_innerheight);
// The extra pixel leaves a 1 px gap showing the panel's grey background between rows.
_top = _top+_innerheight+1;
_cequip.Close();
}
// The panel height becomes the total of all rows, which sets how far the scroll view can scroll.
_pnlview.setHeight(_top);
_myequipment.Close();
if (_shownote) {
// The equipment instruction for this stop and direction is shown once; a null result shows
// nothing.
String _note = database._mysql.ExecQuerySingleResult2("SELECT instruction FROM DBStopEquipmentInstruction WHERE stop_id = ? AND direction = ?",new String[]{_selectedstopid,_selecteddirection});
if (_note!= null) {
Common.MsgboxAsync(BA.ObjectToCharSequence(_note),BA.ObjectToCharSequence(buildconfig._dialoglabel),processBA);
}
_shownote = false;
}
return "";
}
catch (Exception e) {
processBA.setLastException(e);
debuger._debugcritical(mostCurrent.activityBA,"ACTEquipmentList","FillEquipment");
}
return "";
}
public static String  _finishactivity() throws Exception{
debuger._writelogfile(mostCurrent.activityBA,"** Lademittel Liste: FinishActivity");
mostCurrent._activity.Finish();
return "";
}
/**
 * Closes the equipment step. In fall-down mode it removes the swap action, finishes, and then
 * checks the order in that order; otherwise it only finishes.
 */
public static String  _finishequipmentprocess() throws Exception{
cfalldown _mycfalldown = null;
// _mystop is replaced with a freshly initialised instance before finishing.
mostCurrent._mystop = new cstops();
mostCurrent._mystop._initialize(processBA);
_mycfalldown = new cfalldown();
_mycfalldown._initialize(processBA);
debuger._writelogfile(mostCurrent.activityBA,"** Lademittel Liste: FinishEquipmentProcess");
if (_mycfalldown._falldowninprogress()) {
_mycfalldown._removeaction(_mycfalldown._actionequipmentswap);
mostCurrent._activity.Finish();
_mycfalldown._checkorder();
}else {
mostCurrent._activity.Finish();
}
return "";
}
public static String  _globals() throws Exception{
mostCurrent._scvequipment = new ScrollViewWrapper();
mostCurrent._ab = new cactionbar();
mostCurrent._backicon = new CanvasWrapper.BitmapWrapper();
mostCurrent._saveicon = new CanvasWrapper.BitmapWrapper();
mostCurrent._camicon = new CanvasWrapper.BitmapWrapper();
mostCurrent._addicon = new CanvasWrapper.BitmapWrapper();
_itemlabelleft = 0;
// Design-unit sizes (icon 40, gap 8, row 64) that _fillequipment scales to the real screen.
_imagesize = 40;
_imageleftright = 8;
_itemheight = 64;
_openaddressimagesize = 30;
_shownote = true;
mostCurrent._su = new StringUtils();
mostCurrent._mystop = new cstops();
mostCurrent._myfotocat = new cfotocat();
_myfotocatavailable = false;
return "";
}
/**
 * Checks the order only while a fall-down is in progress; otherwise it does nothing.
 */
public static String  _handlefalldown() throws Exception{
cfalldown _mycfalldown = null;
_mycfalldown = new cfalldown();
_mycfalldown._initialize(processBA);
if (_mycfalldown._falldowninprogress()) {
_mycfalldown._checkorder();
}
return "";
}
/**
 * Writes the stop's equipment transaction to DBLog as JSON shaped {"equipments":{"id":...,
 * "transactions":[{"id","deliver","damaged","return","supplements"?}]}} and then ends the
 * equipment process.
 */
public static String  _logtransaction() throws Exception{
SQL.CursorWrapper _myn = null;
List _transactions = null;
Map _mymap = null;
Map _equipmentmap = null;
cequipment _iequipment = null;
JSONParser.JSONGenerator _myjson = null;
_transactions = new List();
_mymap = new Map();
_equipmentmap = new Map();
_iequipment = new cequipment();
_iequipment._initialize(processBA);
_mymap.Initialize();
_equipmentmap.Initialize();
_transactions.Initialize();
// Only records with action = 1 for the selected stop and direction are included.
_myn = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), database._mysql.ExecQuery2("SELECT * FROM DBStopEquipment WHERE stop_id = ? AND direction = ? AND action = 1",new String[]{_selectedstopid,_selecteddirection}));
if (_myn.getRowCount()>0) {
_myn.setPosition(0);
// The transaction id comes from the first matching row. With no rows, the JSON has an empty
// transactions list and no id key.
_equipmentmap.Put("id",_myn.GetString("transaction_id"));
final int limit = _myn.getRowCount()-1;
for (int _n1 = 0; _n1 <= limit; _n1++) {
_myn.setPosition(_n1);
Map _single = new Map();
_single.Initialize();
List _sublist = new List();
_sublist.Initialize();
_single.Put("id",_myn.GetString("id"));
_single.Put("deliver",_myn.GetString("deliver"));
// The damage and get columns are renamed to damaged and return in the JSON.
_single.Put("damaged",_myn.GetString("damage"));
_single.Put("return",_myn.GetString("get"));
SQL.CursorWrapper _crtmp = _iequipment._getequipmentsuppcursor(_myn.GetString("id"));
if (_crtmp.getRowCount()>0) {
final int limit2 = _crtmp.getRowCount()-1;
for (int _n2 = 0; _n2 <= limit2; _n2++) {
_crtmp.setPosition(_n2);
Map _supplement = new Map();
_supplement.Initialize();
_supplement.Put("id",_crtmp.GetString("id"));
_supplement.Put("value",_crtmp.GetString("value"));
_sublist.Add(_supplement.getObject());
}
// The supplements key is added only when at least one supplement row exists.
if (_sublist.getSize()>0) {
_single.Put("supplements",_sublist.getObject());
}
}
_transactions.Add(_single.getObject());
}
}
_myjson = new JSONParser.JSONGenerator();
_equipmentmap.Put("transactions",_transactions.getObject());
_mymap.Put("equipments",_equipmentmap.getObject());
_myjson.Initialize(_mymap);
debuger._writelogfile(mostCurrent.activityBA,"** Lademittel Liste: LogTransaction"+_myjson.ToString());
// The JSON is stored together with the socket server data id, and only then is
// _finishequipmentprocess called.
database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",Common.ArrayToList(new Object[]{_myjson.ToString(),database._getsocketserverdataid(mostCurrent.activityBA)}));
_finishequipmentprocess();
return "";
}
/**
 * Named by the WaitFor("msgbox_result") calls; the answer reaches those resumable subs through
 * resume's result array.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _pnlview_click() throws Exception{
PanelWrapper _mypnl = null;
_mypnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) Common.Sender(mostCurrent.activityBA));
return "";
}
public static String  _process_globals() throws Exception{
// These four ids must stay distinct, since _ab_itemclicked picks its branch by matching _itemid
// against them.
_id_action_back = 0;
_id_action_save = 1;
_id_action_camera = 6;
_id_action_add = 7;
_selectedstopid = "";
_selecteddirection = "";
_startedfromfalldown = false;
return "";
}
/**
 * The signature screen reads its context from the static field, so it is set before starting.
 */
public static String  _startactivityforsignature() throws Exception{
debuger._writelogfile(mostCurrent.activityBA,"** Lademittel Liste: StartActivityForSignature");
actsignature._context = "EQUIPMENT";
Common.StartActivity(processBA,actsignature.getObject());
return "";
}
/**
 * Opens the swap screen for the tapped row: the equipment id comes from the view tag, and the stop
 * and direction are copied to actequipmentswap's static fields before starting.
 */
public static String  _view_click() throws Exception{
ConcreteViewWrapper _v = null;
_v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) Common.Sender(mostCurrent.activityBA));
actequipmentswap._selectedstopid = _selectedstopid;
actequipmentswap._selecteddirection = _selecteddirection;
actequipmentswap._selectedeqid = BA.ObjectToString(_v.getTag());
Common.StartActivity(processBA,actequipmentswap.getObject());
return "";
}
}
