/*
 * Shows the details of one stop in a scrolling list and lets the user jump from there to related
 * screens such as equipment, supplements, adding positions, scanning and photos. The Android
 * lifecycle methods create one shared BA for the process, wait for the first layout, and then
 * raise the globals, activity_create and activity_resume events that run the underscore-prefixed
 * handlers below. Each resume rebuilds the icons, the custom action bar and the list, using the
 * static _selectedstopid and _selectedstopdir, which outlive any single instance. Action bar
 * clicks come back through _ab_itemclicked, and list clicks come back through _handlelistevents.
 * Before each StartActivity call, the handlers write their parameters into fields of the target
 * module.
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
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import com.quavavia.id.id;

import ice.zxing.b4aZXingLib;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance counts as live at a time, tracked through mostCurrent. The static event
 * handlers reach that instance's views and helpers only through mostCurrent, so they must run
 * while an instance is current.
 */
public class stop extends Activity implements B4AActivity {
    /**
     * Set in onCreate and onResume, and cleared in onPause unless dontPause is true.
     * afterFirstLayout, WaitForLayout and ResumeMessage compare against it to drop work meant for
     * an instance that has since been replaced.
     */
    public static stop mostCurrent;
	/**
	 * Reset to false in every onCreate and set by WaitForLayout once the layout has a real width.
	 * This guarantees that afterFirstLayout runs at most once per creation, even if the poll is
	 * queued again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised in this process. Its value is
	 * passed on as the firstRun argument, and it is also what triggers the SHELL event in shell
	 * mode.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance. Events,
	 * hooks, the paused flag and activity results all go through it, so it outlives individual
	 * activities.
	 */
	public static BA processBA;
	/**
	 * Built per instance in afterFirstLayout and null until then. onResume relies on that null to
	 * skip raising activity_resume before the first layout, because afterFirstLayout raises that
	 * event itself.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance so an older copy does not linger, and onDestroy clears the reference. Being weak,
     * it does not keep the activity alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause, but it keeps mostCurrent and leaves
     * processBA unpaused, so events continue to reach this instance.
     */
    public static boolean dontPause;
    /**
     * Lazily cached result of subExists for the key handlers. Null means the lookup has not
     * happened yet, so the lookup costs only once per instance rather than once per key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Used by the phone-click branch of _handlelistevents to build the call intent for the tapped
     * number.
     */
    public static Phone.PhoneCalls _myphonecalls = null;
/**
 * Id of the stop being shown. _activity_resume sets it from main._stopidtoshow if that is
 * non-empty, otherwise from stops._selectedstopid. It is forwarded to every screen launched from
 * here.
 */
public static String _selectedstopid = "";
/**
 * Direction code of the stop. _fillstop's DBStop query matches the direction column against it,
 * and the active-stop checks compare it with the direction of the active stop.
 */
public static String _selectedstopdir = "";
/**
 * Multi-line address text built up by _fillstop. It starts from name1 when that column is not
 * null, and lines are appended to it after that.
 */
public static String _address = "";
/**
 * Action ids 0 to 6 are assigned in _process_globals. _ab_itemclicked maps a clicked id back to a
 * case by position, so the order of these ids and of its switch arguments must stay aligned.
 */
public static int _id_action_back = 0;
public static int _id_action_equipment = 0;
public static int _id_action_supp = 0;
public static int _id_action_additem = 0;
public static int _id_action_menu = 0;
public static int _id_action_scan = 0;
public static int _id_action_camera = 0;
public static int _longitude = 0;
public static int _latitude = 0;
/**
 * Address parts copied from the stop row by _fillstop. A part is only overwritten when its column
 * has text, so an empty column keeps whatever value was there before, until _globals resets them.
 */
public static String _street = "";
public static String _hn = "";
public static String _zip = "";
public static String _city = "";
public static String _country = "";
/**
 * Saved list scroll offset. It is stored on a pause that the user did not cause and before opening
 * position details, reset to 0 when the user closes the screen, and reapplied after the list is
 * committed.
 */
public static int _scrollposition = 0;
/**
 * Fixed layout sizes that _globals sets on each creation: image 40, margin 8, item height 64,
 * open-position image 30 and title size 20.
 */
public static int _itemlabelleft = 0;
public static int _itemlabelwidth = 0;
public static int _imagesize = 0;
public static int _imageleftright = 0;
public static int _itemheight = 0;
public static int _openpositionimagesize = 0;
public static int _lbtitelsize = 0;
/**
 * Text put back into the fast-gathering search field each time _initlist builds that field.
 */
public static String _searchstring = "";
public anywheresoftware.b4a.phone.Phone _myphone = null;
public ice.zxing.b4aZXingLib _zx = null;
/**
 * Computed by _fillstop and read by _setimagecount to decide whether a camera action is added, so
 * _fillstop has to run first.
 */
public static boolean _photoavailable = false;
/**
 * Set to true on every resume.
 */
public static boolean _showsearchbox = false;
public Common __c = null;
/**
 * Custom action bar. Actions are added with the _id_action_* values, and a click comes back to
 * _ab_itemclicked with the same id.
 */
public cactionbar _ab = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _adressicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _equipmenticon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _suppicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _itemsnewicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _menuicon = null;
/**
 * Replaces the supplement icon once at least one supplement of the stop has been filled.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _suppiconchanged = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _scanicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _camicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _camicon_grey = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _addscaneditemicon = null;
/**
 * Parent panel handed to both list builders. _initlist removes it from its parent before the lists
 * are built again.
 */
public anywheresoftware.b4a.objects.PanelWrapper _scvpanel = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public com.mo.mam.csupplement _mysupp = null;
/**
 * The main detail list, rebuilt from scratch on every resume.
 */
public com.mo.mam.clistbuilder _mylist = null;
/**
 * Header list that holds the search field. It is used only when the fast-gathering module is
 * available.
 */
public com.mo.mam.clistbuilder _mylistsearch = null;
public com.mo.mam.cstopmenu _mystopmenu = null;
public com.mo.mam.cgui _mygui = null;
/**
 * Static stop helper that is shared across instances. _process_globals creates it and
 * _activity_resume initialises it on demand.
 */
public static com.mo.mam.cstops _mystop = null;
/**
 * Tells the add-position screen what to add: 0 for an item and 1 for a text. _ab_itemclicked sets
 * it just before starting that screen.
 */
public static int _posedtype = 0;
/**
 * One-shot flag. When it is true, the next _fillstop scrolls to the end of the list and then
 * clears it.
 */
public static boolean _newposexist = false;
public anywheresoftware.b4a.objects.EditTextWrapper _edtsearchfield = null;
/**
 * Used only when the SCANTYPE module config is "2". In that case it controls whether the scan,
 * add-item and menu actions are visible. A user close sets it back to true.
 */
public static boolean _showscanmenu = false;
public com.mo.mam.cfotocat _myfotocat = null;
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
public stops _stops = null;
public sysnotification _sysnotification = null;
public systeminfo _systeminfo = null;
public uploadfileservice _uploadfileservice = null;
public utils _utils = null;
public vehiclelist _vehiclelist = null;
public httputils2service _httputils2service = null;

    /**
     * Lifecycle entry point. It sets up the shared BA, replaces an older instance, applies the
     * window flags and defers all script-level work to WaitForLayout, because the handlers need
     * measured view sizes.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // On the first creation in the process, this builds the shared BA, loads its table of
        // handler subs and records the screen density. Later creations instead finish a previously
        // paused instance, if that instance still exists and is not this one.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.stop");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (stop).");
                previous.finish();
            }
        }
        // Marks the activity as paused so that no resume-related events are processed until
        // afterFirstLayout has run the globals and create handlers.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // no title bar, full screen
        getWindow().requestFeature(1);
        getWindow().setFlags(1024, 1024);
        // Drops the shared pointer to the previous activity BA, so the shared process BA no longer
        // points at the old activity; afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Cleared here so that the new WaitForLayout really runs afterFirstLayout for this
        // creation.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The starter helper receives the runnable. When the helper returns true, the first layout
        // poll is also scheduled here after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once after the first real layout. It builds the activity BA and wrapper, initialises
     * the process globals and then the instance globals, raises activity_create and finally raises
     * the first activity_resume.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        // The activity BA ties events to this instance and its layout. The weak shared reference
        // lets other code reach it without keeping the activity alive.
        activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.stop");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Resets the view id counter so that the views created for this instance are numbered from
        // the start again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, the create event is raised with the BA objects, density and instance, and
        // the activity wrapper is then re-initialised for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.stop", processBA, activityBA, _activity,
                    Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, because instance globals and activity_create may read static
        // module state that the process globals set up.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (stop) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Checked again because activity_create can lead to another instance becoming current. In
        // that case, this one must not mark the process resumed or raise resume.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (stop) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection, only on API 11 and later, so that
        // the menu is rebuilt after the create handler has added its items.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Menu items are collected lazily here. onCreateOptionsMenu later turns them into real menu
     * entries in the order they were added.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * Builds the options menu. A hook can take over completely, no items means no menu is shown,
     * and otherwise each collected item becomes an entry with its icon, its action-bar flag and a
     * click listener.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is only enabled when an actionbarhomeclick handler exists. Otherwise
            // a tap on it would raise an event that nothing handles.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true has handled the menu itself, so the collected items are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem bi : menuItems) {
            MenuItem mi = menu.add(bi.title);
            if (bi.drawable != null) {
                mi.setIcon(bi.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bi.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is set through
                        // reflection only for items flagged addToBar.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul so that the listener raises a name in the
            // same lowercase form as the lookup of handler subs.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    /**
     * The action bar home item is turned into the actionbarhomeclick event. Every other item id
     * goes to the default handling.
     */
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

    /**
     * Window focus changes are forwarded only when a handler for them exists, passing the new
     * focus state.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Class handed to StartActivity, the notification helper and the list builders to refer to
     * this screen.
     */
    public static Class<?> getObject() {
        return stop.class;
    }

    /**
     * Key presses are offered to a hook first, then to the activity_keypress handler if one
     * exists, and otherwise to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        // The handler lookup is done only on the first key press and cached for this instance.
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // back key on newer devices is handled after the current event
            if (keyCode == 4 && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            // Keys other than the posted back key are handled synchronously. When runDirectly
            // returns false, the key falls through to the default handling.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Key releases go to the activity_keyup handler. A null or true result consumes the key, and
     * only an explicit false lets the default handling run.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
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
        // Replaces the stored intent so that later getIntent calls see the newest one.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Raises activity_pause for the current instance, then, unless dontPause is true, marks the
     * process paused and clears mostCurrent. It also remembers this instance when it is not
     * finishing.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Nothing to report if the pause comes before afterFirstLayout built the wrapper, or if
        // another instance has already become current.
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        // Any open message box is dismissed before the pause handler runs.
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (stop) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (stop) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // Only a real pause clears mostCurrent. Static handlers that run after this point and read
        // mostCurrent would therefore find null.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // A paused instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    /**
     * Clears previousOne so that a later onCreate finds no earlier instance to finish.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * Makes this instance current again. activity_resume is posted only once afterFirstLayout has
     * run, because before that afterFirstLayout raises the first resume itself.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The resume event is posted instead of being raised directly. ResumeMessage checks again,
        // when it runs, that this instance is still the current one.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Results from started activities go to the process BA. The hook receives only the request and
     * result codes, not the data intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises the globals event, which runs _globals and recreates the per-instance objects.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one permission-result event per permission, in order. Each grant code is turned into
     * a boolean by comparing it with 0, which is PackageManager.PERMISSION_GRANTED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] args = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    /**
     * Invokes main's initializeProcessGlobals through reflection on the package name. Any failure
     * is rethrown unchecked, which aborts the creation.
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
 * Handles an action bar click. switchObjectToInt returns the position of the first argument equal
 * to the id, so case 0 to case 6 correspond to back, equipment, supplements, add item, menu, scan
 * and camera, in that argument order.
 */
public static String  _ab_itemclicked(int _itemid) throws Exception{
switch (BA.switchObjectToInt(_itemid,_id_action_back,_id_action_equipment,_id_action_supp,_id_action_additem,_id_action_menu,_id_action_scan,_id_action_camera)) {
case 0: {
mostCurrent._activity.Finish();
 break; }
case 1: {
// The equipment list receives the stop id and direction, plus a flag set to false before it
// starts.
mostCurrent._actequipmentlist._selectedstopid = _selectedstopid;
mostCurrent._actequipmentlist._selecteddirection = _selectedstopdir;
mostCurrent._actequipmentlist._startedfromfalldown = false;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actequipmentlist.getObject()));
 break; }
case 2: {
mostCurrent._actsupplements._context = "STOP";
mostCurrent._actsupplements._selectedstopid = _selectedstopid;
mostCurrent._actsupplements._selectedstopdir = _selectedstopdir;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actsupplements.getObject()));
 break; }
case 3: {
// The option list for adding a position. The item entry exists only when the stocklist config
// value is "1" (the default), followed by text and back.
anywheresoftware.b4a.objects.collections.List _myoptions = new anywheresoftware.b4a.objects.collections.List();
_myoptions.Initialize();
if (mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"stocklist","1").equals("1")) { 
_myoptions.Add((Object)(mostCurrent._backgroundservice._trans._gettext("AddPos_Item")));};
_myoptions.Add((Object)(mostCurrent._backgroundservice._trans._gettext("AddPos_Text")));
_myoptions.Add((Object)(mostCurrent._backgroundservice._trans._gettext("STOP_BACK")));
anywheresoftware.b4a.objects.collections.List _with = new anywheresoftware.b4a.objects.collections.List();
_with.Initialize();
_with.AddAll(_myoptions);
new id();
int _inputresult = id.InputList1(_with,mostCurrent._backgroundservice._trans._gettext("AddPos_Caption"),mostCurrent.activityBA);
// without the stock list entry every choice is shifted by one
if (mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"stocklist","1").equals("0") && _inputresult>=0) { 
_inputresult++;};
// Example: with stocklist "0", picking text (index 0) becomes 1, and back (index 1) becomes 2.
// Only 0 (item) and 1 (text) start the add screen, and the value goes into _posedtype. A negative
// result is left unchanged and starts nothing.
if (_inputresult==0 || _inputresult==1) { 
_posedtype = _inputresult;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actaddposition.getObject()));
 };
 break; }
case 4: {
// Opens the stop menu with the second-to-last flag set and the others cleared.
mostCurrent._mystopmenu._openstopmenu(false,false,true,false);
 break; }
case 5: {
// Only pickup scanning available: the pickup scan screen opens for this stop. With both scan
// modules, or with neither, this action starts nothing.
if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._modulepickupscan) && !mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._moduledeliveryscanning)) { 
mostCurrent._actpickupscan._selectedstopid = _selectedstopid;
mostCurrent._actpickupscan._selectedstopdir = _selectedstopdir;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actpickupscan.getObject()));
 };
if (!mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._modulepickupscan) && mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._moduledeliveryscanning) && mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._moduledeliveryscanning)) { 
// Only delivery scanning available: the SCANTYPE module config picks the screen. "1" opens
// delivery scanning and "2" opens the NVE screen, and any other value does nothing.
switch (BA.switchObjectToInt(mostCurrent._config._getmodulconfig(mostCurrent.activityBA,"SCANTYPE",""),"1","2")) {
case 0: {
if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._moduledeliveryscanning)) { 
com.mo.mam.cpositions _positions = new com.mo.mam.cpositions();
_positions._initialize(processBA);
// Counts the positions of the active stop and its direction, not of _selectedstopid. With no
// positions, a message box appears instead of the scan screen.
if (_positions._getpositioncount(mostCurrent._database._getactivestopid(mostCurrent.activityBA),_mystop._getactivestopdirection(mostCurrent._database._mysql))>0) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actdeliverscan.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("No_scan_position_available")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 };
 };
 break; }
case 1: {
com.mo.mam.cnve _nve = new com.mo.mam.cnve();
_nve._initialize(processBA);
// The NVE screen opens only when the active stop in its direction has a count above zero.
// Otherwise a message box explains that none is available.
if (_nve._gennvestopcount(mostCurrent._database._getactivestopid(mostCurrent.activityBA),_mystop._getactivestopdirection(mostCurrent._database._mysql),(int) (0))>0) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actnve.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("NVE_not_available")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 };
 break; }
}
;
 };
 break; }
// With the photo-plus module and at least one photo category for the stop, the user picks a
// category. In every other case the generic stop image list at the end of this case opens.
case 6: {
if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._modulephotoplus)) { 
anywheresoftware.b4a.objects.collections.Map _mapdata = new anywheresoftware.b4a.objects.collections.Map();
_mapdata = mostCurrent._myfotocat._getfotocategoriesforstop(_selectedstopid);
if (_mapdata.getSize()>0) { 
anywheresoftware.b4a.objects.collections.List _catlist = new anywheresoftware.b4a.objects.collections.List();
_catlist.Initialize();
// One label per category, in map order. Example: a category with 2 photos taken and a minimum of 3
// shows as "Name (2/3)", and without a minimum it shows as "Name (2)".
for (int _row = 0; _row <= _mapdata.getSize()-1; _row++) {
String _catid = BA.ObjectToString(_mapdata.GetKeyAt(_row));
int _minfotos = mostCurrent._myfotocat._getfotominforcategoriebystop(_selectedstopid,_catid);
if (_minfotos>0) { 
_catlist.Add((Object)(BA.ObjectToString(_mapdata.GetValueAt(_row))+" ("+BA.NumberToString(mostCurrent._myfotocat._getfotostakenforcategoriebystop(_selectedstopid,BA.ObjectToString(_mapdata.GetKeyAt(_row))))+"/"+BA.NumberToString(_minfotos)+")"));
 }else {
_catlist.Add((Object)(BA.ObjectToString(_mapdata.GetValueAt(_row))+" ("+BA.NumberToString(mostCurrent._myfotocat._getfotostakenforcategoriebystop(_selectedstopid,BA.ObjectToString(_mapdata.GetKeyAt(_row))))+")"));
 };
 }
_catlist.Add((Object)(mostCurrent._backgroundservice._trans._gettext("STOP_BACK")));
anywheresoftware.b4a.objects.collections.List _with = new anywheresoftware.b4a.objects.collections.List();
_with.Initialize();
_with.AddAll(_catlist);
new id();
int _inputresult = id.InputList1(_with,mostCurrent._backgroundservice._trans._gettext("CHOSE_FOTO_CAT"),mostCurrent.activityBA);
// the last entry is the back item
if (_inputresult<_catlist.getSize()-1 && _inputresult>=0) { 
// The chosen index is also the index into the category map, because the labels were added in map
// order, so key and value at that index identify the category.
mostCurrent._actmoimagelist._refid = _selectedstopid;
mostCurrent._actmoimagelist._posid = BA.NumberToString(-1);
mostCurrent._actmoimagelist._stopdir = _selectedstopdir;
mostCurrent._actmoimagelist._context = "fotocat";
mostCurrent._actmoimagelist._fotocatid = BA.ObjectToString(_mapdata.GetKeyAt(_inputresult));
mostCurrent._actmoimagelist._fotocatname = BA.ObjectToString(_mapdata.GetValueAt(_inputresult));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmoimagelist.getObject()));
 };
 // Leaves the switch whenever categories existed, whatever the user picked, so the generic image
 // list below is skipped.
 break;
 };
 };
// Generic fallback. It opens the image list for the whole stop, with position id -1 and context
// "stop".
mostCurrent._actmoimagelist._refid = _selectedstopid;
mostCurrent._actmoimagelist._posid = BA.NumberToString(-1);
mostCurrent._actmoimagelist._stopdir = _selectedstopdir;
mostCurrent._actmoimagelist._context = "stop";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmoimagelist.getObject()));
 break; }
}
;
return "";
}
/**
 * Runs on every creation, before the first resume. It sets the ZXing scanner's static appearance:
 * landscape, back camera, viewfinder factors of 1.0 and fixed colours.
 */
public static String  _activity_create(boolean _firstrun) throws Exception{
b4aZXingLib.isportrait = false;
b4aZXingLib.useFrontCam = false;
b4aZXingLib.theViewFinderXfactor = 1.0;
b4aZXingLib.theViewFinderYfactor = 1.0;
b4aZXingLib.theFrameColor = Colors.Blue;
b4aZXingLib.theLaserColor = Colors.Yellow;
b4aZXingLib.theMaskColor = Colors.Cyan;
b4aZXingLib.theResultColor = Colors.Green;
b4aZXingLib.theResultPointColor = Colors.White;
// Makes sure the database is initialised before any resume handler queries it.
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
return "";
}
/**
 * On a close by the user, clears the stop selection and resets the scan menu flag and the scroll
 * position. On any other pause, only the current scroll position is kept for the next resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
// Clears the same source that _activity_resume reads first: main._stopidtoshow if it is set,
// otherwise stops._selectedstopid.
if (mostCurrent._main._stopidtoshow.length()>0) { 
mostCurrent._main._stopidtoshow = "";
 }else {
mostCurrent._stops._selectedstopid = "";
 };
// Main's CloseMenuInfo is called delayed, so it runs once Main can handle it rather than during
// this pause.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)("Main"),"CloseMenuInfo");
_showscanmenu = anywheresoftware.b4a.keywords.Common.True;
_scrollposition = (int) (0);
 }else {
_scrollposition = mostCurrent._mylist._getscrollposition();
 };
return "";
}
/**
 * Rebuilds the whole screen on each resume: notification, icons, action bar, stop menu, list
 * content and camera action. The order of the steps matters, as the comments below explain.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,stop.getObject());
mostCurrent._myfotocat._initialize(processBA);
mostCurrent._activity.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
// The icons are loaded again from assets on every resume, because _setimagecount swaps the camera
// icon according to the current picture count.
mostCurrent._backicon.Initialize(File.getDirAssets(),"ic_action_back.png");
mostCurrent._adressicon.Initialize(File.getDirAssets(),"ic_action_message_vehiclelist.png");
mostCurrent._equipmenticon.Initialize(File.getDirAssets(),"ic_action_pallete.png");
mostCurrent._suppicon.Initialize(File.getDirAssets(),"ic_action_attachment_2.png");
mostCurrent._suppiconchanged.Initialize(File.getDirAssets(),"ic_action_attachment_checked.png");
mostCurrent._itemsnewicon.Initialize(File.getDirAssets(),"ic_action_message_new.png");
mostCurrent._menuicon.Initialize(File.getDirAssets(),"ic_action_list.png");
mostCurrent._scanicon.Initialize(File.getDirAssets(),"ic_action_barcode_1.png");
mostCurrent._camicon.Initialize(File.getDirAssets(),"ic_action_camera.png");
mostCurrent._camicon_grey.Initialize(File.getDirAssets(),"ic_action_camera_grey.png");
mostCurrent._addscaneditemicon.Initialize(File.getDirAssets(),"ic_action_barcode_1.png");
// _mystop is created once per process, so it is initialised only if it has not been initialised
// yet.
if (!_mystop.IsInitialized()) { 
_mystop._initialize(processBA);};
// The action bar is initialised again on each resume and gets the home and supplement actions
// first. Further actions are added conditionally below.
mostCurrent._ab._initialize(mostCurrent.activityBA,stop.getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("SocketService_StopNotification_1"));
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
mostCurrent._ab._addaction(_id_action_supp,mostCurrent._suppicon);
// scan action: only pickup scanning, or a stop in the matching arrived state
scanaction: {
// The scan action is considered only under the MSM build. With only delivery scanning it is never
// added, and with only pickup scanning the stop state check is skipped.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MSM) { 
if (!mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._modulepickupscan) && mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._moduledeliveryscanning)) { 
break scanaction;};
addscan: {
if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._modulepickupscan) && !mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._moduledeliveryscanning)) { 
break addscan;};
if (!mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._modulepickupscan) && mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._moduledeliveryscanning) && _selectedstopid.equals(mostCurrent._database._getactivestopid(mostCurrent.activityBA)) && mostCurrent._database._getactivestopstate(mostCurrent.activityBA,_selectedstopid,_mystop._getactivestopdirection(mostCurrent._database._mysql)).equals(BA.NumberToString(mostCurrent._buildconfig._orderstatus.Arrived))) { 
break addscan;};
if (!mostCurrent._database._getactivestopstate(mostCurrent.activityBA,_selectedstopid,_mystop._getactivestopdirection(mostCurrent._database._mysql)).equals(BA.NumberToString(mostCurrent._buildconfig._orderstatus.PickUpArrived))) { 
break scanaction;};
 }
// The scan action is added only when PICKUP_SCANTYPE is "1", which is also the default when the
// key is missing.
if (mostCurrent._config._getmodulconfig(mostCurrent.activityBA,"PICKUP_SCANTYPE","1").equals("1")) { 
mostCurrent._ab._addaction(_id_action_scan,mostCurrent._scanicon);};
 };
 }
// The equipment action is added hidden. _setequipmentitemvisible and _fillstop decide later
// whether to show it.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MSM) { 
mostCurrent._ab._addaction(_id_action_equipment,mostCurrent._equipmenticon);
mostCurrent._ab._setactionvisibility(_id_action_equipment,anywheresoftware.b4a.keywords.Common.False);
 };
// A stop requested through main takes priority over the selection of the stops screen, and
// _activity_pause clears the two sources in the same order.
if (mostCurrent._main._stopidtoshow.length()>0) { 
_selectedstopid = mostCurrent._main._stopidtoshow;
 }else {
_selectedstopid = mostCurrent._stops._selectedstopid;
 };
// The stop menu must know the current id and direction before the menu action can open it.
mostCurrent._mystopmenu._initialize(mostCurrent.activityBA,_selectedstopid,_selectedstopdir,stop.getObject(),mostCurrent._activity,"Stop");
if (!mostCurrent._guimethods._issmalldevice(mostCurrent.activityBA,mostCurrent._activity)) { 
mostCurrent._guimethods._checkorientation(mostCurrent.activityBA,mostCurrent._activity);};
if (!mostCurrent._mygui.IsInitialized()) { 
mostCurrent._mygui._initialize(mostCurrent.activityBA);};
if (!_mystop.IsInitialized()) { 
_mystop._initialize(processBA);};
if (!mostCurrent._mysupp.IsInitialized()) { 
mostCurrent._mysupp._initialize(processBA);};
// Order matters: _fillstop sets _photoavailable, which _setimagecount reads. _initlist must also
// rebuild the lists before _fillstop adds rows.
_setequipmentitemvisible();
_showsearchbox = anywheresoftware.b4a.keywords.Common.True;
_initlist();
_fillstop(_selectedstopid);
_setimagecount();
// The menu action appears when there is no active stop, or when this stop's id and direction are
// the active ones.
if (mostCurrent._database._getactivestopid(mostCurrent.activityBA)== null) { 
mostCurrent._ab._addaction(_id_action_menu,mostCurrent._menuicon);
 }else {
if (mostCurrent._database._getactivestopid(mostCurrent.activityBA).equals(_selectedstopid) && _mystop._getactivestopdirection(mostCurrent._database._mysql).equals(_selectedstopdir)) { 
mostCurrent._ab._addaction(_id_action_menu,mostCurrent._menuicon);
 };
 };
// The add-item action appears only when the stop helper allows adding positions.
if (_mystop._getaddpositioallowed()) { 
mostCurrent._ab._addaction(_id_action_additem,mostCurrent._itemsnewicon);
 };
// Only SCANTYPE "2" ties the scan, add-item and menu actions to _showscanmenu. Any other value
// leaves them as they were added.
switch (BA.switchObjectToInt(mostCurrent._config._getmodulconfig(mostCurrent.activityBA,"SCANTYPE",""),"2")) {
case 0: {
mostCurrent._ab._setactionvisibility(_id_action_scan,_showscanmenu);
mostCurrent._ab._setactionvisibility(_id_action_additem,_showscanmenu);
mostCurrent._ab._setactionvisibility(_id_action_menu,_showscanmenu);
 break; }
}
;
return "";
}
/**
 * Adds a position for the scanned code to the shown stop. The saved scroll is set to the list
 * panel height so that the rebuilt list opens near the end, and the whole screen is then rebuilt
 * through _activity_resume.
 */
public static String  _additemscaned(String _epc) throws Exception{
_mystop._addpositon(_epc,_selectedstopid,_selectedstopdir);
_scrollposition = mostCurrent._mylist._getpanelheight();
_activity_resume();
return "";
}
public static String  _attachmeticon_click() throws Exception{
return "";
}
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _closeactivity() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Fills the list for one stop: a status row, planned times, order id, category, address and
 * contacts. Under MSM it adds the positions and weight and volume totals, then commits the list
 * and restores the scroll position.
 */
public static String  _fillstop(String _stopid) throws Exception{
if (!mostCurrent._guimethods._issmalldevice(mostCurrent.activityBA,mostCurrent._activity)) { 
mostCurrent._guimethods._checkorientation(mostCurrent.activityBA,mostCurrent._activity);};
// Any exception is recorded on the process BA and reported through the critical debug log. Rows
// added before the failure stay in the list, and the scroll position is not restored in that case.
try {
new anywheresoftware.b4a.objects.collections.Map().Initialize();
// The supplement action is hidden for a stop without supplements. When at least one supplement is
// filled, it swaps to the checked icon.
if (mostCurrent._mysupp._getsuppcount(_stopid)==0) { 
mostCurrent._ab._setactionvisibility(_id_action_supp,anywheresoftware.b4a.keywords.Common.False);
 }else {
com.mo.mam.csupplement _csupp = new com.mo.mam.csupplement();
_csupp._initialize(processBA);
if (_csupp._getstopsupplementfilledcount(_stopid)>0) { 
mostCurrent._ab._setactionicon(_id_action_supp,mostCurrent._suppiconchanged);
 };
 };
anywheresoftware.b4a.sql.SQL.CursorWrapper _stopdata = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The stop row is looked up by id and direction. Each matching row adds its own set of list
// entries.
_stopdata = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBStop WHERE id = ? AND direction = ? ",new String[]{_stopid,_selectedstopdir})));
String _plannedto = "";
for (int _row = 0; _row <= _stopdata.getRowCount()-1; _row++) {
_stopdata.setPosition(_row);
// Photos count as available when photo_count is 0 or more, or when the stop has any photo
// category.
_photoavailable = anywheresoftware.b4a.keywords.Common.False;
if (_stopdata.GetInt("photo_count")>=0) { 
_photoavailable = anywheresoftware.b4a.keywords.Common.True;
 };
if (mostCurrent._myfotocat._getfotocategoriesforstop(_stopdata.GetString("id")).getSize()>0) { 
_photoavailable = anywheresoftware.b4a.keywords.Common.True;
 };
String _imagename = "";
// A read value of "0" always shows the unread image, whatever the status. Otherwise the status
// picks the image.
if ((_stopdata.GetString("read")).equals(BA.NumberToString(0))) { 
_imagename = "stop_status_30_unread.png";
 }else {
// Status to image: canceled and pause each have their own image, started and pickup-started share
// one, arrived and pickup-arrived share another, and any other status shows the read image.
switch (BA.switchObjectToInt(_stopdata.GetString("status"),BA.NumberToString(mostCurrent._buildconfig._orderstatus.Canceled),BA.NumberToString(mostCurrent._buildconfig._orderstatus.Pause),BA.NumberToString(mostCurrent._buildconfig._orderstatus.Started),BA.NumberToString(mostCurrent._buildconfig._orderstatus.PickUpStarted),BA.NumberToString(mostCurrent._buildconfig._orderstatus.Arrived),BA.NumberToString(mostCurrent._buildconfig._orderstatus.PickUpArrived))) {
case 0: {
_imagename = "stop_status_1030.png";
 break; }
case 1: {
_imagename = "stop_status_32.png";
 break; }
case 2:
case 3: {
_imagename = "stop_status_50.png";
 break; }
case 4:
case 5: {
_imagename = "stop_status_51.png";
 break; }
default: {
_imagename = "stop_status_30_read.png";
 break; }
}
;
 };
String _itemtypetext = "";
// Category text: direction "O" with type "1" uses the category column, direction "O" with type "2"
// uses the deliver text, and direction "I" uses the pickup text. Everything else gets the "-1"
// marker, which is replaced just below.
switch (BA.switchObjectToInt(_stopdata.GetString("direction"),"O","I")) {
case 0: {
switch (BA.switchObjectToInt(_stopdata.GetString("type"),"1","2")) {
case 0: {
_itemtypetext = _stopdata.GetString("category");
 break; }
case 1: {
_itemtypetext = mostCurrent._backgroundservice._trans._gettext("Stop_MFM_deliver");
 break; }
default: {
_itemtypetext = "-1";
 break; }
}
;
 break; }
case 1: {
_itemtypetext = mostCurrent._backgroundservice._trans._gettext("Stop_MFM_pickup");
 break; }
default: {
_itemtypetext = "-1";
 break; }
}
;
if (_itemtypetext.equals("-1")) { 
_itemtypetext = mostCurrent._backgroundservice._trans._gettext("Stop_category_default");
 };
mostCurrent._mylist._addlabelandiconleft(_itemtypetext,"","",anywheresoftware.b4a.keywords.Common.False,File.getDirAssets(),_imagename);
// Example: name1 "N1", empty name2, street "Main St", hn "5", empty co, iso3 "XYZ", zip "12345"
// and city "Town" give "N1\nMain St 5\nXYZ - 12345 Town".
if (_stopdata.GetString("name1")!= null) { 
_address = _stopdata.GetString("name1");
 };
if (_stopdata.GetString("name2")!= null && _stopdata.GetString("name2").length()>0) { 
_address = _address+"\n"+_stopdata.GetString("name2");
 };
if (_stopdata.GetString("street")!= null && _stopdata.GetString("street").length()>0) { 
_address = _address+"\n"+_stopdata.GetString("street")+" "+_stopdata.GetString("hn");
_street = _stopdata.GetString("street");
_hn = _stopdata.GetString("hn");
 };
if (_stopdata.GetString("hn")!= null && _stopdata.GetString("hn").length()>0) { 
_hn = _stopdata.GetString("hn");
 };
// The country line is added only when the co column is not null. An empty co falls back to iso3,
// and then to iso2 followed by " - ".
if (_stopdata.GetString("co")!= null) { 
_country = _stopdata.GetString("co");
if (_country.length()==0 && _stopdata.GetString("iso3")!= null) { 
_country = _stopdata.GetString("iso3");
 };
if (_country.length()==0 && _stopdata.GetString("iso2")!= null) { 
_country = _stopdata.GetString("iso2")+" - ";
 };
_address = _address+"\n"+_country;
 };
if (_stopdata.GetString("zip")!= null && _stopdata.GetString("zip").length()>0) { 
_zip = _stopdata.GetString("zip");
 };
if (_stopdata.GetString("city")!= null && _stopdata.GetString("city").length()>0) { 
_city = _stopdata.GetString("city");
 };
// The zip and city line is appended on every row, even when both parts are empty.
_address = _address+" - "+_zip+" "+_city;
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Stop_plannedArrival"));
// The planned arrival combines the formatted "pa" value, the optional formatted "pato" value and
// the duration, through the stop helper.
String _plannedduration = _stopdata.GetString("pduration");
String _plannedfrom = mostCurrent._datetimefunctions._getdatetimeforlistview(mostCurrent.activityBA,_stopdata.GetString("pa"),anywheresoftware.b4a.keywords.Common.False);
if (_stopdata.GetString("pato")!= null && _stopdata.GetString("pato").length()>0) { 
_plannedto = mostCurrent._datetimefunctions._getdatetimeforlistview(mostCurrent.activityBA,_stopdata.GetString("pato"),anywheresoftware.b4a.keywords.Common.False);
 };
String _plannedarrival = _mystop._buildplannedarrivedforview(_plannedfrom,_plannedto,_plannedduration,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mylist._additemsingle(_plannedarrival,"pa",anywheresoftware.b4a.keywords.Common.False,_plannedarrival,anywheresoftware.b4a.keywords.Common.False);
// The duration shows as hours and minutes: "01:30:00" becomes "01:30". It is left out when empty
// or "00:00:00".
if (_stopdata.GetString("pduration").length()>0 && !_stopdata.GetString("pduration").equals("00:00:00")) { 
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Stop_plannedDuration"));
mostCurrent._mylist._additemsingle(_stopdata.GetString("pduration").substring(0,5),"pduration",anywheresoftware.b4a.keywords.Common.False,_stopdata.GetString("pduration").substring(0,5),anywheresoftware.b4a.keywords.Common.False);
 };
// Every build except MLM shows the order id. The tag passed along is always the stop id, even when
// an external id is displayed.
if (mostCurrent._buildconfig._currentbuildconfiguration!=mostCurrent._buildconfig._buildconfiguration.MLM) { 
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Stop_lblOrder_Id"));
_stopdata.GetString("id");
String _subcompanyid = _stopdata.GetString("subcompany_id");
String _orderid = "";
// With use_external_orderid set to "1", a non-empty externalid replaces the id in the display. The
// subcompany name, if any, goes on a second line.
if (mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"use_external_orderid","0").equals("1")) { 
if (_stopdata.GetString("externalid").length()>0) { 
_orderid = _stopdata.GetString("externalid");
 }else {
_orderid = _stopdata.GetString("id");
 };
 }else {
_orderid = _stopdata.GetString("id");
 };
if (_subcompanyid.length()>0) { 
com.mo.mam.ccompany _company = new com.mo.mam.ccompany();
_company._initialize(processBA);
_orderid = _orderid+"\n"+_company._getsubcompanyname(_subcompanyid);
 };
mostCurrent._mylist._additemsingle(_orderid,"order_id",anywheresoftware.b4a.keywords.Common.False,_stopdata.GetString("id"),anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Stop_lbl_orderCategory"));
mostCurrent._mylist._additemsingle(_itemtypetext,"oc",anywheresoftware.b4a.keywords.Common.False,_itemtypetext,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Stop_address"));
// The address row becomes a clickable OpenAddress button only when the stop helper's edit flag
// equals the string form of True.
if (_mystop._getstopeditallowed().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
mostCurrent._mylist._addbutton(_address,"OpenAddress",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._mylist._addbutton(_address,"",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
if (_stopdata.GetString("ref")!= null && _stopdata.GetString("ref").length()>0) { 
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Stop_referenceID"));
mostCurrent._mylist._additemsingle(_stopdata.GetString("ref"),"Address",anywheresoftware.b4a.keywords.Common.False,"",anywheresoftware.b4a.keywords.Common.False);
 };
if (_stopdata.GetString("contactperson")!= null && _stopdata.GetString("contactperson").length()>0) { 
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Stop_contactperson"));
mostCurrent._mylist._additemsingle(_stopdata.GetString("contactperson"),"Address",anywheresoftware.b4a.keywords.Common.False,"",anywheresoftware.b4a.keywords.Common.False);
 };
// The phone, mobile and mail rows carry their value as the tag, and an icon on the right.
// _handlelistevents later receives that value.
if (_stopdata.GetString("phone")!= null && _stopdata.GetString("phone").length()>0) { 
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Stop_contactphone"));
mostCurrent._mylist._addlabelandiconright(_stopdata.GetString("phone"),_stopdata.GetString("phone"),"phone",anywheresoftware.b4a.keywords.Common.True,File.getDirAssets(),"phone_pick_up.png");
 };
if (_stopdata.GetString("mobileph")!= null && _stopdata.GetString("mobileph").length()>0) { 
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Stop_contactmobilephone"));
mostCurrent._mylist._addlabelandiconright(_stopdata.GetString("mobileph"),_stopdata.GetString("mobileph"),"phone",anywheresoftware.b4a.keywords.Common.True,File.getDirAssets(),"phone_pick_up.png");
 };
if (_stopdata.GetString("email")!= null && _stopdata.GetString("email").length()>0) { 
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Stop_mail"));
mostCurrent._mylist._addlabelandiconright(_stopdata.GetString("email"),_stopdata.GetString("email"),"email",anywheresoftware.b4a.keywords.Common.True,File.getDirAssets(),"ic_action_message_reply.png");
 };
if (_stopdata.GetString("notes")!= null && _stopdata.GetString("notes").length()>0) { 
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Stop_note"));
mostCurrent._mylist._additemsingle(_stopdata.GetString("notes"),"notes",anywheresoftware.b4a.keywords.Common.False,"",anywheresoftware.b4a.keywords.Common.False);
 };
 }
_stopdata.Close();
// Only the MSM build lists positions. The query casts posid to an integer so that, for example,
// "10" sorts after "9" instead of before "2".
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MSM) { 
anywheresoftware.b4a.sql.SQL.CursorWrapper _posdata = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_posdata = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT CAST(posid as integer) As int_posid, * FROM DBPosition WHERE id = ? ORDER BY int_posid",new String[]{_stopid})));
if (_posdata.getRowCount()>0) { 
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Stop_Positions"));
String _weight_unit = "";
String _volume_unit = "";
double _countweight = 0;
boolean _hassupp = false;
boolean _hasnotes = false;
double _countvolume = 0;
double _countweightreal = 0;
double _countvolumereal = 0;
for (int _row = 0; _row <= _posdata.getRowCount()-1; _row++) {
_posdata.setPosition(_row);
// The equipment action is re-evaluated for every position row. It is shown only for the active
// stop when the loading-equipment module is available and DBEquipment has rows.
if (_selectedstopid.equals(mostCurrent._database._getactivestopid(mostCurrent.activityBA))) { 
anywheresoftware.b4a.sql.SQL.CursorWrapper _equipmentdata = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_equipmentdata = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBEquipment ORDER BY sort_id ASC")));
if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._moduleloadingequipments) && _equipmentdata.getRowCount()>0) { 
mostCurrent._ab._setactionvisibility(_id_action_equipment,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ab._setactionvisibility(_id_action_equipment,anywheresoftware.b4a.keywords.Common.False);
 };
_equipmentdata.Close();
 }else {
mostCurrent._ab._setactionvisibility(_id_action_equipment,anywheresoftware.b4a.keywords.Common.False);
 };
// The picture count of each position is passed to the list row, whatever the type of the position.
int _contpics = mostCurrent._media._getpiccountforposition(mostCurrent.activityBA,_stopid,_posdata.GetString("posid"));
// postypeid "1" is an item position with quantities and totals. "2" is a text position that only
// shows its notes.
switch (BA.switchObjectToInt(_posdata.GetString("postypeid"),"1","2")) {
case 0: {
String _notes = _posdata.GetString("notes");
int _countsupp = (int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult2("SELECT count(*) FROM DBPositionSupp WHERE stop_id = ? AND pos_id = ?",new String[]{_posdata.GetString("id"),_posdata.GetString("posid")})));
_hasnotes = _notes.length()>0;
_hassupp = _countsupp>0;
// Long first descriptions are cut to 21 characters followed by " ...".
String _desc1 = _posdata.GetString("desc1").length()>21 ? _posdata.GetString("desc1").substring(0,21)+" ..." : _posdata.GetString("desc1");
// free2, when non-empty, replaces posid as the number shown. The tag of the row stays the real
// posid.
String _posidshow = _posdata.GetString("free2")!= null && _posdata.GetString("free2").length()>0 ? _posdata.GetString("free2") : _posdata.GetString("posid");
// Position "9999" gets no row, but its weight and volume still count toward the totals below.
if (!_posdata.GetString("posid").equals("9999")) { 
mostCurrent._mylist._addorderpositon(_selectedstopid,_posidshow,_posdata.GetString("itemid"),_desc1,_posdata.GetString("desc2"),_posdata.GetString("unit"),_posdata.GetString("qty"),_posdata.GetString("qty_real"),"position",anywheresoftware.b4a.keywords.Common.True,_posdata.GetString("posid"),_hassupp,_hasnotes,_contpics);
 };
String _weight = _posdata.GetString("weight");
String _volume = _posdata.GetString("volume");
String _qty = _posdata.GetString("qty");
// Example: weight "2.5" and qty "4" add 10 to the planned weight. A qty_real of "3" adds 7.5 to
// the real weight. Empty or null values add nothing.
if (_qty != null && !_qty.equals("")) { 
double _num = Double.parseDouble(_qty);
if (_weight != null && !_weight.equals("")) { 
_countweight += Double.parseDouble(_weight)*_num;};
if (_volume != null && !_volume.equals("")) { 
_countvolume += Double.parseDouble(_volume)*_num;};
 };
String _qty_real = _posdata.GetString("qty_real");
if (_qty_real != null && !_qty_real.equals("")) { 
double _num = Double.parseDouble(_qty_real);
if (_weight != null && !_weight.equals("")) { 
_countweightreal += Double.parseDouble(_weight)*_num;};
if (_volume != null && !_volume.equals("")) { 
_countvolumereal += Double.parseDouble(_volume)*_num;};
 };
// The unit labels take the value from the last row where they are not null. No unit conversion is
// done.
if (_posdata.GetString("weight_unit")!= null) { 
_weight_unit = _posdata.GetString("weight_unit");};
if (_posdata.GetString("volume_unit")!= null) { 
_volume_unit = _posdata.GetString("volume_unit");};
 break; }
case 1: {
String _posidshow = _posdata.GetString("free2")!= null && _posdata.GetString("free2").length()>0 ? _posdata.GetString("free2") : _posdata.GetString("posid");
if (!_posdata.GetString("posid").equals("10000")) { 
mostCurrent._mylist._addorderpositontext(_selectedstopid,_posidshow,_posdata.GetString("notes"),"position",anywheresoftware.b4a.keywords.Common.True,_posdata.GetString("posid"),_hassupp,_hasnotes,_contpics);
 };
 break; }
}
;
 }
// The totals are shown only for the four portals compared here. Each total is rounded to 3
// decimals, so 10.12345 shows as 10.123, and a total that is not positive shows as "0".
if (mostCurrent._database._getportal(mostCurrent.activityBA).equals(mostCurrent._buildconfig._portalsup) || mostCurrent._database._getportal(mostCurrent.activityBA).equals(mostCurrent._buildconfig._portaldev) || mostCurrent._database._getportal(mostCurrent.activityBA).equals(mostCurrent._buildconfig._portalmsm) || mostCurrent._database._getportal(mostCurrent.activityBA).equals(mostCurrent._buildconfig._portalcustomerdelkeskamp)) { 
String _weighttext = _countweight>0.0 ? BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_countweight,(int) (3))) : "0";
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("PosAdd_weight")+"  ("+mostCurrent._backgroundservice._trans._gettext("TOTALCOUNT")+") "+mostCurrent._backgroundservice._trans._gettext("POSITION_QTY")+" "+_weighttext+" "+_weight_unit);
String _weightrealtext = _countweightreal>0.0 ? BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_countweightreal,(int) (3))) : "0";
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("PosAdd_weight")+"  ("+mostCurrent._backgroundservice._trans._gettext("TOTALCOUNT")+") "+mostCurrent._backgroundservice._trans._gettext("POSITION_QTY_REAL")+" "+_weightrealtext+" "+_weight_unit);
String _volumetext = _countvolume>0.0 ? BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_countvolume,(int) (3))) : "0";
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("PosAdd_volume")+" ("+mostCurrent._backgroundservice._trans._gettext("TOTALCOUNT")+") "+mostCurrent._backgroundservice._trans._gettext("POSITION_QTY")+" "+_volumetext+" "+_volume_unit);
String _volumerealtext = _countvolumereal>0.0 ? BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_countvolumereal,(int) (3))) : "0";
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("PosAdd_volume")+" ("+mostCurrent._backgroundservice._trans._gettext("TOTALCOUNT")+") "+mostCurrent._backgroundservice._trans._gettext("POSITION_QTY_REAL")+" "+_volumerealtext+" "+_volume_unit);
 };
 };
 };
// The list is committed before the saved scroll position is applied, because scrolling needs the
// rows already laid out.
mostCurrent._mylist._commitlist();
mostCurrent._mylist._setscrollposition(_scrollposition);
if (_newposexist) { 
mostCurrent._mylist._scrolltoend();
_newposexist = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e) {
processBA.setLastException(e);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"Stop","FillStop");
 };
return "";
}
/**
 * Runs through the globals event on every creation, so each new instance gets fresh wrappers,
 * helpers and layout sizes. The address parts reset here.
 */
public static String  _globals() throws Exception{
mostCurrent._ab = new com.mo.mam.cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._adressicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._equipmenticon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._suppicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._itemsnewicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._menuicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._suppiconchanged = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._scanicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._camicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._camicon_grey = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._addscaneditemicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._scvpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_address = "";
_longitude = (int) (0);
_latitude = (int) (0);
_street = "";
_hn = "";
_zip = "";
_city = "";
_country = "";
_itemlabelleft = (int) (0);
_itemlabelwidth = (int) (0);
_imagesize = (int) (40);
_imageleftright = (int) (8);
_itemheight = (int) (64);
_openpositionimagesize = (int) (30);
_lbtitelsize = (int) (20);
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._mysupp = new com.mo.mam.csupplement();
mostCurrent._mylist = new com.mo.mam.clistbuilder();
mostCurrent._mylistsearch = new com.mo.mam.clistbuilder();
mostCurrent._mystopmenu = new com.mo.mam.cstopmenu();
mostCurrent._mygui = new com.mo.mam.cgui();
_searchstring = "";
mostCurrent._edtsearchfield = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._myphone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._zx = new ice.zxing.b4aZXingLib();
mostCurrent._myfotocat = new com.mo.mam.cfotocat();
return "";
}
/**
 * Starts the resumable handler at once. If it waits for a message box answer, this call returns
 * early and the handler continues later.
 */
public static void  _handlelistevents(final String _eventname,final Object _value) throws Exception{
ResumableSub_HandleListEvents rsub = new ResumableSub_HandleListEvents(null,_eventname,_value);
rsub.resume(processBA, null);
}
/**
 * State machine for the list events. Each state holds one step, and the fields keep the locals
 * alive across a wait.
 */
public static class ResumableSub_HandleListEvents extends BA.ResumableSub {
public ResumableSub_HandleListEvents(com.mo.mam.stop parent,String _eventname,Object _value) {
this.parent = parent;
this._eventname = _eventname;
this._value = _value;
}
com.mo.mam.stop parent;
String _eventname;
Object _value;
int _result = 0;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.objects.PanelWrapper _send = null;
com.mo.mam.clistbuilder._paneltag _tag = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs the current state's code. "if (true) break" moves on to the next state within
    // this call, while a return suspends the machine or ends it at state -1.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//select
this.state = 18;
// Event names map to states in argument order. An unknown name leaves the state at 18, which ends
// the run.
switch (BA.switchObjectToInt(_eventname,"phoneClick","emailClick","positionClick","positionLongClick","OpenAddress","ScanEventNavigateClick")) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 9;
if (true) break;
}
case 2: {
this.state = 11;
if (true) break;
}
case 3: {
this.state = 13;
if (true) break;
}
case 4: {
this.state = 15;
if (true) break;
}
case 5: {
this.state = 17;
if (true) break;
}
}
if (true) break;

case 3:
//C
this.state = 4;
// Asks whether to call the number given in _value, using yes and no buttons and no icon.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext2("Stop_View_Click_1",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.ObjectToString(_value)}))),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",mostCurrent._backgroundservice._trans._gettext("Question_No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,anywheresoftware.b4a.keywords.Common.False);
// Registers this object to wait for the message box result, then returns. The next resume starts
// in state 19.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 19;
return;

case 4:
//if
this.state = 7;
if (_result==DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// Only a positive answer starts the call intent built from the number. Any other answer ends the
// run.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_myphonecalls.Call(BA.ObjectToString(_value))));
if (true) break;

case 7:
//C
this.state = 18;
;
 if (true) break;

case 9:
//C
this.state = 18;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens the mail app through a VIEW intent on a mailto URI built from the tapped address.
_i.Initialize("android.intent.action.VIEW","mailto: "+BA.ObjectToString(_value));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 if (true) break;

case 11:
//C
this.state = 18;
// The scroll position is saved first, so the list comes back at the same place when the user
// returns from position details.
_scrollposition = mostCurrent._mylist._getscrollposition();
mostCurrent._actpositiondetails._stopid = _selectedstopid;
mostCurrent._actpositiondetails._stopdir = _selectedstopdir;
mostCurrent._actpositiondetails._posid = BA.ObjectToString(_value);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ACTPositionDetails"));
 if (true) break;

case 13:
//C
this.state = 18;
_send = new anywheresoftware.b4a.objects.PanelWrapper();
// The value of a long click is the row panel. Its tag carries the position id, which is passed to
// _poslongclick.
_send = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_value));
_tag = new com.mo.mam.clistbuilder._paneltag();
_tag = (com.mo.mam.clistbuilder._paneltag)(_send.getTag());
_poslongclick((int) (BA.ObjectToNumber(_tag.Value)));
 if (true) break;

case 15:
//C
this.state = 18;
_openaddress();
 if (true) break;

case 17:
//C
this.state = 18;
// Starts a scan with the event prefix "myzx". The result arrives in _myzx_result.
mostCurrent._zx.BeginScan(mostCurrent.activityBA,"myzx");
 if (true) break;

case 18:
//C
this.state = -1;
;
if (true) return ;

case 19:
//C
this.state = 4;
// The first result value is the dialog response, which state 4 compares with POSITIVE.
_result = (Integer) result[0];
;
if (true) break;
}
}
}
}
/**
 * "ShowStopOverview" opens the overview for this stop and direction. Any other menu event goes to
 * the stop menu's own handler.
 */
public static String  _handlelistmenuevent(String _eventname,String _stateid) throws Exception{
com.mo.mam.clistbuilder._stoptag _stopitemobj = null;
new com.mo.mam.cstops()._initialize(processBA);
new com.mo.mam.cnavigation()._initialize(processBA);
switch (BA.switchObjectToInt(_eventname,"ShowStopOverview")) {
case 0: {
_stopitemobj = new com.mo.mam.clistbuilder._stoptag();
_stopitemobj.Initialize();
_stopitemobj.StopDirection = _selectedstopdir;
_stopitemobj.StopId = _selectedstopid;
mostCurrent._actstopoverview._stopobj = _stopitemobj;
mostCurrent._actstopoverview._isfalldown = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actstopoverview.getObject()));
 break; }
default: {
mostCurrent._mystopmenu._handelmenuevent(_eventname);
 break; }
}
;
return "";
}
/**
 * Rebuilds the list area. With fast gathering, a search header sits below the action bar and the
 * main list sits below that header. Otherwise a single main list fills the height left under the
 * action bar.
 */
public static String  _initlist() throws Exception{
int _searchbar = 0;
// The shared panel is removed first, so the rebuilt lists do not stack on the old views.
if (mostCurrent._scvpanel.IsInitialized()) { 
mostCurrent._scvpanel.RemoveView();};
if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._modulefastgathering)) { 
_searchbar = mostCurrent._ab._height();
mostCurrent._mylistsearch._initialize(mostCurrent.activityBA,stop.getObject(),mostCurrent._activity,mostCurrent._scvpanel,(int) (0),_searchbar,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mylistsearch._addedittextbutton2(mostCurrent._edtsearchfield,"Schnellerfassung Positionen","ScanEvent","",BA.NumberToString(1),"ic_action_barcode_1.png");
mostCurrent._edtsearchfield.setText(BA.ObjectToCharSequence(_searchstring));
// The main list starts at the bottom of the search header. Its height is the full height minus the
// search bar and the action bar heights.
mostCurrent._mylist._initialize(mostCurrent.activityBA,stop.getObject(),mostCurrent._activity,mostCurrent._scvpanel,(int) (0),mostCurrent._mylistsearch._getpanelheight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_searchbar-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
 }else {
// Without fast gathering, the list is created once and later removed and re-created with the same
// geometry. Example: a height of 1000 with a 56 high action bar gives a list 944 high starting at
// 56.
if (!mostCurrent._mylist.IsInitialized()) { 
mostCurrent._mylist._initialize(mostCurrent.activityBA,stop.getObject(),mostCurrent._activity,mostCurrent._scvpanel,(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._mylist._removelist();
mostCurrent._mylist._initialize(mostCurrent.activityBA,stop.getObject(),mostCurrent._activity,mostCurrent._scvpanel,(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Receives the scanner result. The format is ignored, and the contents are added as a scanned
 * position.
 */
public static String  _myzx_result(String _format,String _contents) throws Exception{
_additemscaned(_contents);
return "";
}
public static String  _noteicon_click() throws Exception{
return "";
}
/**
 * Loads this stop's values into the stop helper for editing before opening the edit screen.
 */
public static String  _openaddress() throws Exception{
_mystop._setedtistopvalues(_selectedstopid,_selectedstopdir);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._editstop.getObject()));
return "";
}
public static String  _picicon_click() throws Exception{
return "";
}
/**
 * Shows the options for a long-pressed position and runs the chosen one. The option keys and their
 * translated labels are kept in parallel lists, so the chosen index maps back to a key.
 */
public static String  _poslongclick(int _posid) throws Exception{
anywheresoftware.b4a.objects.collections.List _myoptions = null;
anywheresoftware.b4a.objects.collections.List _mydeslist = null;
boolean _supplement = false;
int _suppcount = 0;
int _inputresult = 0;
anywheresoftware.b4a.objects.collections.List _with = null;
String _calledfrom = "";
_myoptions = new anywheresoftware.b4a.objects.collections.List();
_myoptions.Initialize();
_mydeslist = new anywheresoftware.b4a.objects.collections.List();
_mydeslist.Initialize();
// Counts the supplements of this position. The supplement option is offered only when the count is
// above 0.
_suppcount = (int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult2("SELECT count(*) FROM DBPositionSupp WHERE stop_id = ? AND pos_id = ?",new String[]{_selectedstopid,BA.NumberToString(_posid)})));
_supplement = _suppcount>0;
// Opening the position is always the first option, and back is always the last.
_myoptions.Add((Object)("STOP_OPEN_POSITION"));
if (_supplement) { 
_myoptions.Add((Object)("STOP_OPEN_SUPPLEMENT"));};
// The camera option appears only with the photo module and when this stop is the active one. It
// becomes the CAM2 key when the position already has pictures.
if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._modulephoto) && mostCurrent._database._getactivestopid(mostCurrent.activityBA)!= null && (mostCurrent._database._getactivestopid(mostCurrent.activityBA)).equals(_selectedstopid)) { 
if (mostCurrent._media._getpiccountforposition(mostCurrent.activityBA,_selectedstopid,BA.NumberToString(_posid))>0) { 
_myoptions.Add((Object)("STOP_OPEN_CAM2"));
 }else {
_myoptions.Add((Object)("STOP_OPEN_CAM"));
 };
 };
_myoptions.Add((Object)("STOP_BACK"));
// The labels are translated from the keys, in the same order as the keys.
for (int _i = 0; _i <= _myoptions.getSize()-1; _i++) {
_mydeslist.Add((Object)(mostCurrent._backgroundservice._trans._gettext(BA.ObjectToString(_myoptions.Get(_i)))));
 }
_with = new anywheresoftware.b4a.objects.collections.List();
_with.Initialize();
_with.AddAll(_mydeslist);
new id();
_inputresult = id.InputList1(_with,mostCurrent._backgroundservice._trans._gettext("STOP_CHOSE"),mostCurrent.activityBA);
// Example: keys [OPEN_POSITION, OPEN_CAM, BACK] with index 1 give "STOP_OPEN_CAM". A negative
// index becomes "STOP_BACK", which no case handles.
if (_inputresult>=0) { 
_calledfrom = BA.ObjectToString(_myoptions.Get(_inputresult));}
else {
_calledfrom = "STOP_BACK";};
switch (BA.switchObjectToInt(_calledfrom,"STOP_OPEN_POSITION","STOP_OPEN_SUPPLEMENT","STOP_OPEN_CAM","STOP_OPEN_CAM2")) {
case 0: {
mostCurrent._actpositiondetails._stopid = _selectedstopid;
mostCurrent._actpositiondetails._posid = BA.NumberToString(_posid);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ACTPositionDetails"));
 break; }
case 1: {
mostCurrent._actsupplements._selectedstopid = _selectedstopid;
mostCurrent._actsupplements._selectedstopdir = _selectedstopdir;
mostCurrent._actsupplements._selectedposid = BA.NumberToString(_posid);
mostCurrent._actsupplements._context = "POSITION";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actsupplements.getObject()));
 break; }
// Both camera keys open the image list for this position in the "position" context.
case 2: {
mostCurrent._actmoimagelist._refid = _selectedstopid;
mostCurrent._actmoimagelist._posid = BA.NumberToString(_posid);
mostCurrent._actmoimagelist._stopdir = _selectedstopdir;
mostCurrent._actmoimagelist._context = "position";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmoimagelist.getObject()));
 break; }
case 3: {
mostCurrent._actmoimagelist._refid = _selectedstopid;
mostCurrent._actmoimagelist._stopdir = _selectedstopdir;
mostCurrent._actmoimagelist._posid = BA.NumberToString(_posid);
mostCurrent._actmoimagelist._context = "position";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmoimagelist.getObject()));
 break; }
}
;
return "";
}
/**
 * Runs once per process. It fixes the action ids 0 to 6 and creates the static stop helper, which
 * is initialised later, on resume.
 */
public static String  _process_globals() throws Exception{
_myphonecalls = new anywheresoftware.b4a.phone.Phone.PhoneCalls();
_selectedstopid = "";
_selectedstopdir = "";
_id_action_back = (int) (0);
_id_action_equipment = (int) (1);
_id_action_supp = (int) (2);
_id_action_additem = (int) (3);
_id_action_menu = (int) (4);
_id_action_scan = (int) (5);
_id_action_camera = (int) (6);
_scrollposition = (int) (0);
_mystop = new com.mo.mam.cstops();
_posedtype = (int) (0);
_newposexist = anywheresoftware.b4a.keywords.Common.False;
_photoavailable = anywheresoftware.b4a.keywords.Common.False;
_showsearchbox = anywheresoftware.b4a.keywords.Common.False;
_showscanmenu = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Used only with the loading-equipment module and only for the active stop. It can show the
 * equipment action but never hides it; that is left to _fillstop and to the hidden start in
 * _activity_resume.
 */
public static String  _setequipmentitemvisible() throws Exception{
int _equipmentavailable = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _equipmentdata = null;
if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._moduleloadingequipments)) { 
if (_selectedstopid.equals(mostCurrent._database._getactivestopid(mostCurrent.activityBA))) { 
_equipmentavailable = (int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult2("SELECT count(*) FROM DBStopEquipment WHERE stop_id = ?",new String[]{_selectedstopid})));
_equipmentdata = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_equipmentdata = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBEquipment ORDER BY sort_id ASC")));
// Both branches require DBEquipment to have rows, so the outcome depends on that table whatever
// the stop equipment count is.
if (_equipmentavailable>0 && _equipmentdata.getRowCount()>0) { 
mostCurrent._ab._setactionvisibility(_id_action_equipment,anywheresoftware.b4a.keywords.Common.True);
 }else 
{if (_equipmentdata.getRowCount()>0) { 
mostCurrent._ab._setactionvisibility(_id_action_equipment,anywheresoftware.b4a.keywords.Common.True);
 }}
;
_equipmentdata.Close();
 };
 };
return "";
}
/**
 * Publishes the stop's picture count to the image list module and picks the camera icon. It adds
 * the camera action when photos are available, and finally sets its visibility from the photo-plus
 * module.
 */
public static String  _setimagecount() throws Exception{
anywheresoftware.b4a.objects.collections.List _piclist = null;
_piclist = new anywheresoftware.b4a.objects.collections.List();
_piclist.Initialize();
_piclist = mostCurrent._media._getpicslistforstop(mostCurrent.activityBA,_selectedstopid);
mostCurrent._actmoimagelist._stoppics = _piclist.getSize();
if (_piclist.getSize()>0) { 
// The icon file is numbered by the count: 3 pictures load "ic_action_camera_3.png". With no
// pictures, the plain icon is used.
mostCurrent._camicon.Initialize(File.getDirAssets(),"ic_action_camera_"+BA.NumberToString(_piclist.getSize())+".png");
 }else {
mostCurrent._camicon.Initialize(File.getDirAssets(),"ic_action_camera.png");
 };
if (_photoavailable) { 
if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._modulephoto)) { 
mostCurrent._ab._addaction(_id_action_camera,mostCurrent._camicon);
 }else 
{if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._modulephotoplus)) { 
mostCurrent._ab._addaction(_id_action_camera,mostCurrent._camicon);
 }}
;
 };
// Whether the camera action was just added or not, it ends up visible only with photo-plus. With
// only the photo module it is added but hidden.
if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._modulephotoplus)) { 
mostCurrent._ab._setactionvisibility(_id_action_camera,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ab._setactionvisibility(_id_action_camera,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Kept empty. The resumable handler of _handlelistevents receives the dialog answer through its
 * wait.
 */
public static void  _msgbox_result(int _result) throws Exception{
}

    /**
     * Polls until the layout has been measured, then runs afterFirstLayout once for the current
     * instance.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout) {
                return;
            }
            if (mostCurrent == null) {
                return;
            }
            // A width of 0 means the layout has not been measured yet, so the check runs again in
            // 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Fixes the layout parameters to the measured size, so that later layout changes do
            // not resize the root.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Raises "<event>_click" from the UI thread with the item title as the sender, and always
     * reports the click as consumed.
     */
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

    /**
     * Runs the keypress handler, either directly or posted for the back key. Only an explicit
     * false counts as not handled.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) processBA.raiseEvent2(stop.this._activity, false, "activity_keypress", false, keyCode);
            // Not handled: back (key code 4) finishes the activity and counts as consumed, while
            // other keys return false so the default handling runs. A null or true result consumes
            // the key.
            if (handled != null && !handled) {
                // unhandled back key closes the activity
                if (keyCode == 4) {
                    stop.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Posted by onResume. It holds its activity weakly, so a queued message does not keep a
     * destroyed instance alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            stop current = mostCurrent;
            // Resumes only if the instance it was posted for is still current when it runs.
            // Otherwise the resume is dropped.
            if (current != null && current == activity.get()) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (stop) Resume **");
                // Checked again after logging, so the event goes to the instance read at the start
                // only if that instance is still current.
                if (current != mostCurrent) {
                    return;
                }
                processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }
}
