/*
 * Runs the Android screen for adding a position to the currently selected stop. The position can
 * be an item picked from a filterable catalogue, a free-text position that may be filled from a
 * text block, or a new item typed in by hand. The Activity lifecycle methods raise named events
 * such as "activity_create" through processBA, and the static underscore subs below carry matching
 * names. Those subs share state through static fields, mainly _activepanel and the paging fields,
 * and through mostCurrent, the live instance whose views they change. Full-screen panels are slid
 * in and out, _activepanel records which one is showing, and _handelbackevent steps back through
 * them; saving builds a Map, hands it to a cstops object and finishes the activity.
 */
package com.mo.mam;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class actaddposition extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static subs work on. It is set in onCreate and onResume and
	 * cleared in onPause unless dontPause is set, so a sub that runs while the screen is paused
	 * sees null here.
	 */
	public static actaddposition mostCurrent;
	/**
	 * Set once the root layout has a size. WaitForLayout checks it so that afterFirstLayout runs
	 * only once per creation; onCreate resets it.
	 */
	static boolean afterFirstLayout;
    /**
     * True until the first activity_create of this process has been raised; afterFirstLayout
     * passes it as the first-time flag and then clears it.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide event context, created by the first onCreate and reused by later instances;
	 * every hook and event in this class goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance context tied to layout, created in afterFirstLayout. While it is still null,
	 * onResume posts no resume message, because afterFirstLayout raises activity_resume itself.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created on the first addMenuItem; when it is still null, onCreateOptionsMenu returns false
     * and no menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached results of whether the activity_keypress and activity_keyup subs exist; null means
     * not yet looked up.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Id of the panel on screen, one of the _panel_* values; 0 means none has been chosen, which makes
 * _activity_resume pick a start panel. It is static, so it outlives a recreated activity until
 * _closeact resets it.
 */
public static int _activepanel = 0;
/**
 * Panel ids, set in _process_globals: types 1, search 2, details 3, text 4, textblocks 5, newitem
 * 6, groups 7. The switch statements list them in differing orders, so a case number is a position
 * in that list, not the id.
 */
public static int _panel_types = 0;
public static int _panel_groups = 0;
public static int _panel_search = 0;
public static int _panel_details = 0;
public static int _panel_text = 0;
public static int _panel_textblocks = 0;
public static int _panel_newitem = 0;
public static int _selectedgroup = 0;
public static String _selectedgroupname = "";
public static String _activetype = "";
public static String _activeitem = "";
public static String _activetypename = "";
/**
 * Paging window shared by the item search and the text-block search. _limitfrom is the offset and
 * _limitto the page size, always 20 here: a fresh fill resets them to 0 and 20, and each appended
 * page adds 20 to the offset, so the third page asks for 40 and 20.
 */
public static int _limitfrom = 0;
public static int _limitto = 0;
/**
 * Search text of the last fresh fill. It is reused when a page is appended and written back into
 * the search fields when their panels are rebuilt.
 */
public static String _search = "";
/**
 * Starts true in _process_globals and is set true again when the user closes the screen. When it
 * is false, item clicks are ignored and the new-item action stays hidden on the types panel.
 */
public static boolean _bwork = false;
public anywheresoftware.b4a.objects.PanelWrapper _pnltypes = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgroups = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsearch = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltextblockssearch = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldetails = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltextposition = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltextpositionborder = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltextblocks = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnewitem = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtsearchfield = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edttextblockssearchfield = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edttextposition = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _lsttextblocks = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtitemid = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtitemdesc1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtitemdesc2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtqtyreal = null;
/**
 * Process-wide timer. After a confirmed sync it re-shows the loading panel every 1500 ms until
 * _stopshowloadpanel or a login error disables it.
 */
public static anywheresoftware.b4a.objects.Timer _refreshtimer = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnitemgroup = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lsttypes = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _lstsearch = null;
/**
 * Text of the free-text field saved by a pause that is not a user close. _activity_resume puts it
 * back on the text panel; a user close empties it.
 */
public static String _postext = "";
/**
 * Tag of the type row last passed to _filllistgroups; a group click reloads the item list with
 * this type.
 */
public static Object _selecteditemtypeobject = null;
/**
 * listName of the last clicked group, passed as the group filter to _getitemlist by
 * _filllistsearch.
 */
public static String _selecteditemgroup = "";
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _gettextblocklisticon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _saveicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _newitemicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _syncicon = null;
/**
 * Action ids, set to 0 through 4 in _globals. ResumableSub_AB_ItemClicked matches a clicked id
 * against them in this order, so each id equals its case number.
 */
public static int _id_action_back = 0;
public static int _id_action_gettextblockslist = 0;
public static int _id_action_save = 0;
public static int _id_action_newitem = 0;
public static int _id_action_sync = 0;
/**
 * Parallel arrays: the id at each index gets the icon file at the same index. For example
 * _id_action_sync, value 4, sits at index 1 together with ic_action_sync.png.
 */
public static int[] _abactonid = null;
public static String[] _abicons = null;
public cactionbar _ab = null;
public cgui _mygui = null;
public citems _myitems = null;
public anywheresoftware.b4a.objects.collections.List _typelist = null;
public static int _itemlabelleft = 0;
public static int _imagesize = 0;
public static int _imageleftright = 0;
public static int _itemheight = 0;
public static int _openpositionimagesize = 0;
public static int _lbtitelsize = 0;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public static int _bgcolor = 0;
public static int _textcolor = 0;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _smalltextdrawable = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _bigtextdrawable = null;
/**
 * Set to RGB 20,20,20 and 255,255,255 in _globals; _setpaneltextposition overwrites them with
 * greys 40 and 150, and later readers see those.
 */
public static int _black = 0;
public static int _white = 0;
public ctween _mytween = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnotextblocks = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnoitem = null;
public anywheresoftware.b4a.objects.IME _keyboard = null;
public clistbuilder _mylistsearch = null;
public clistbuilder _mylisttypes = null;
public clistbuilder _mylistgroups = null;
public clistbuilder _mylistitems = null;
public clistbuilder _mylistitemsdetail = null;
public clistbuilder _mylistnewitem = null;
public clistbuilder _mylistnewtextblockssearch = null;
public clistbuilder _mylistnewtextblocks = null;
/**
 * Whether the loading panel should show. It is passed to _showloadingpanel on every timer tick; a
 * login error or _stopshowloadpanel turns it off.
 */
public static boolean _bshowpanel = false;
public anywheresoftware.b4a.objects.PanelWrapper _loadpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _loadinglabel = null;
public main _main = null;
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
public httputils2service _httputils2service = null;

    /**
     * Creates processBA for the first instance, while a later instance finishes a paused,
     * unfinished predecessor. The window is made full screen without a title, a BALayout becomes
     * the content view, and WaitForLayout is scheduled so that the rest of the setup waits until
     * that layout has a size.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actaddposition");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (actaddposition).");
                previous.finish();
            }
        }
        // Stays paused until afterFirstLayout has raised activity_create and activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // full screen without a title bar
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Cleared so nothing uses the context of an earlier instance until afterFirstLayout sets
        // this one.
        processBA.sharedProcessBA.activityBA = null;
        // Comes after requestFeature on purpose: Android throws when a window feature is requested
        // after content has been set.
        setContentView(layout = new BALayout(this));
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The layout poll is posted here, 5 ms later, only when startFromActivity returns true;
        // startFromActivity is also handed waitForLayout.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once the root layout has a size. It builds activityBA and the activity wrapper, runs
     * the process globals and then the activity globals, and raises activity_create and then
     * activity_resume. Both checks of mostCurrent stop the work when another instance has become
     * current in the meantime, for example during activity_create.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actaddposition");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Reset before any view wrapper of this instance is created.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Extra events only when the shell-mode runtime check is true; a normal run skips this
        // block.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actaddposition", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        // The "globals" event comes before activity_create because _activity_create uses wrappers
        // that _globals creates, such as _typelist and the icons.
        initializeGlobals();
        BA.LogInfo("** Activity (actaddposition) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actaddposition) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 on and is called by reflection; a failure is
        // only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects menu items before the options menu is built; the list is created on the first add.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<B4AMenuItem>();
        }
        menuItems.add(item);
    }

    /**
     * Enables the home button when an activity_actionbarhomeclick sub exists, then lets a hook
     * take over the menu. Otherwise it adds each collected item with its icon; on API 11 and
     * later, items flagged addToBar get setShowAsAction(1), MenuItem.SHOW_AS_ACTION_IF_ROOM. With
     * no items it returns false.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The listener raises the lowercased event name plus "_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    /**
     * The home button raises activity_actionbarhomeclick; every other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Always returns true after the hook, so the menu is shown.
     */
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
     * Raised only when an activity_windowfocuschanged sub exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Returns the class itself; the subs pass it to _setnotification and to the list builder and
     * _ab initialisers.
     */
    public static Class<?> getObject() {
        return actaddposition.class;
    }

    /**
     * A hook gets the key first. When activity_keypress exists, back on API 18 and later is posted
     * to run after this call and reported as handled at once; other keys are raised directly and
     * fall through to the default handling only when the sub returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // the back key is handled delayed on newer devices
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A hook gets the key first; a null or true result from activity_keyup counts as handled.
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

    /**
     * setIntent makes getIntent return the new intent from now on.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Does nothing before afterFirstLayout has created _activity, or for an instance that is no
     * longer current. Otherwise it dismisses any open Msgbox and raises activity_pause with
     * isFinishing as the user-closed flag. Unless dontPause is set, it then marks processBA paused
     * and clears mostCurrent; an instance that pauses without finishing is kept in previousOne.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (actaddposition) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (actaddposition) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<Activity>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    /**
     * Clears previousOne so the next onCreate has nothing to finish.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * mostCurrent is set before the resume message is posted. With activityBA still null the first
     * layout is pending, and afterFirstLayout raises activity_resume itself.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to processBA first; the hook only receives the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises the "globals" event, which creates this instance's view wrappers and helpers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult per permission, with its name and whether the grant
     * result at the same index equals PERMISSION_GRANTED; permissions and grantResults are read as
     * parallel arrays.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] params = {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, params);
        }
    }

/**
 * Looks up main in the application's package by reflection and calls its initializeProcessGlobals.
 * Any failure is rethrown unchecked, which stops afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Handles clicks on the actions by running ResumableSub_AB_ItemClicked, which can suspend while a
 * dialog is open. The parent is null; the sub reads only static fields and mostCurrent.
 */
public static void _ab_itemclicked(int _itemid) throws Exception{
ResumableSub_AB_ItemClicked rsub = new ResumableSub_AB_ItemClicked(null,_itemid);
rsub.resume(processBA, null);
}
/**
 * State machine for one action click. State 1 picks a branch by action id, and state 22 is the
 * common end that sets -1 and returns. The sync branch shows a yes/no dialog, registers itself
 * with WaitFor and returns in state 23; the next resume call carries the dialog result in
 * result[0].
 */
public static class ResumableSub_AB_ItemClicked extends BA.ResumableSub {
public ResumableSub_AB_ItemClicked(actaddposition parent,int _itemid) {
this.parent = parent;
this._itemid = _itemid;
}
actaddposition parent;
int _itemid;
String _caption = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 22;
// switchObjectToInt gives the index of _itemid among the five ids. For example _itemid 1,
// _id_action_gettextblockslist, gives index 1 and state 5; an id outside 0 to 4 matches nothing,
// so the state stays 22 and the sub ends.
switch (BA.switchObjectToInt(_itemid,_id_action_back,_id_action_gettextblockslist,_id_action_save,_id_action_newitem,_id_action_sync)) {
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
this.state = 15;
break;
case 4:
this.state = 17;
break;
}
if (true) break;

case 3:
this.state = 22;
_handelbackevent();
 if (true) break;

case 5:
this.state = 22;
_caption = "";
// Opens the text-block search from the text panel: sets the caption, hides the text-block and save
// actions, fills the first page with an empty search and slides the text-block panel in over the
// text panel.
_caption = backgroundservice._trans._gettext("PosAdd_Textposition_Caption");
mostCurrent._ab._settitle(_caption);
mostCurrent._ab._setactionvisibility(_id_action_gettextblockslist,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ab._setactionvisibility(_id_action_save,anywheresoftware.b4a.keywords.Common.False);
_setpaneltextblockssearch();
_filllisttextblocksearch("",anywheresoftware.b4a.keywords.Common.False);
_movepanelin(mostCurrent._pnltextblocks,mostCurrent._pnltextposition);
 if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 13;
// Save acts only on the text panel (index 0) and on the new-item panel (index 1). On any other
// panel the state stays 13 and nothing is saved.
switch (BA.switchObjectToInt(_activepanel,_panel_text,_panel_newitem)) {
case 0:
this.state = 10;
break;
case 1:
this.state = 12;
break;
}
if (true) break;

case 10:
this.state = 13;
_addtextposition();
// Marks stop._newposexist after the add sub returns; the add sub has already finished the activity
// if it saved.
stop._newposexist = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 12:
this.state = 13;
_addnewitem();
stop._newposexist = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 13:
this.state = 22;
 if (true) break;

case 15:
this.state = 22;
// Builds the new-item form and slides its panel in over the types panel.
_setpanelnewitem();
_movepanelin(mostCurrent._pnlnewitem,mostCurrent._pnltypes);
 if (true) break;

case 17:
this.state = 18;
// Asks for confirmation before loading all items, using translated texts for the message and the
// Yes and No buttons, an empty cancel text and no icon.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(backgroundservice._trans._gettext("GET_ALL_Items")),BA.ObjectToCharSequence(buildconfig._dialoglabel),backgroundservice._trans._gettext("Question_Yes"),"",backgroundservice._trans._gettext("Question_No"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
// Registers this object for the msgbox_result event; the return below suspends the sub until that
// result arrives.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 23;
return;
case 23:
// the dialog result arrives here
this.state = 18;
// The dialog result is unboxed from the first element of the resume arguments.
_result = (Integer) result[0];
 if (true) break;

case 18:
this.state = 21;
// Only POSITIVE continues to state 20; any other answer goes straight to the end.
if (_result==DialogResponse.POSITIVE) { 
this.state = 20;
};
 if (true) break;

case 20:
this.state = 21;
// Calls _getallitems, shows the loading panel and starts the 1500 ms timer, which keeps re-showing
// the panel until _stopshowloadpanel or a login error stops it.
_bshowpanel = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._myitems._getallitems();
mostCurrent._mygui._showloadingpanel(backgroundservice._trans._gettext("Item_list_load_item"),mostCurrent._activity,mostCurrent._loadpanel,mostCurrent._loadinglabel,_bshowpanel,"");
_refreshtimer.Initialize(processBA,"RefreshTimer",(long) (1500));
_refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 21:
this.state = 22;
 if (true) break;

case 22:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Checks the database through dbutils, loads the layout that binds the views, then initialises the
 * type list, four icons from the assets and the helper objects. _mygui is only initialised when it
 * is not yet initialised, the same check _setelements makes.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._activity.LoadLayout("actaddposition",mostCurrent.activityBA);
mostCurrent._typelist.Initialize();
mostCurrent._backicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_back.png");
mostCurrent._gettextblocklisticon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_document.png");
mostCurrent._saveicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png");
mostCurrent._newitemicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_message_new.png");
mostCurrent._myitems._initialize(processBA);
if (mostCurrent._mygui.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mygui._initialize(mostCurrent.activityBA);};
mostCurrent._mytween._initialize(mostCurrent.activityBA);
return "";
}
/**
 * Back goes to _handelbackevent and returns true, so HandleKeyDelayed does not finish the
 * activity; every other key returns false and falls through to the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
switch (_keycode) {
case anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK: {
_handelbackevent();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
return false;
}
/**
 * A user close marks _bwork, asks Main to run CloseMenuInfo later through CallSubDelayed and
 * discards the saved text. Any other pause keeps the free text in _postext for the next resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
_bwork = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"Main","CloseMenuInfo");
_postext = "";
 }else {
_postext = mostCurrent._edttextposition.getText();
 };
return "";
}
/**
 * Chooses the start panel when none is active, lays out the panels and then fills the list of the
 * active panel.
 */
public static String  _activity_resume() throws Exception{
sysnotification._setnotification(mostCurrent.activityBA,getObject());
if (_activepanel==0) { 
if (_bwork) { 
// With _bwork true, stop._posedtype 0 opens the types panel and 1 the text panel; any other value
// leaves _activepanel at 0, so neither _setelements nor the fill switch below matches anything.
switch (BA.switchObjectToInt(stop._posedtype,0,1)) {
case 0: {
_activepanel = _panel_types;
 break; }
case 1: {
_activepanel = _panel_text;
 break; }
}
;
 }else {
_activepanel = _panel_types;
 };
 };
// _setelements must run before the fill, because it creates the list builders. The switch below
// lists the ids in a different order from _setelements: index 4 is _panel_newitem, which needs no
// fill, and index 5 is _panel_textblocks.
_setelements();
switch (BA.switchObjectToInt(_activepanel,_panel_types,_panel_search,_panel_details,_panel_text,_panel_newitem,_panel_textblocks)) {
case 0: {
_filllisttypes();
 break; }
case 1: {
_filllistsearch("",anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
_filldetails();
 break; }
case 3: {
// Restores the free text kept by a pause that was not a user close.
if (_postext.length()>0) { 
mostCurrent._edttextposition.setText(BA.ObjectToCharSequence(_postext));};
 break; }
case 5: {
_filllisttextblocksearch("",anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
return "";
}
/**
 * Saves the hand-typed item as a position with postypeid 1 on stop._selectedstopid, using the
 * entered id, the two descriptions, the real quantity and the free text as notes; price fields are
 * empty strings and qty is 0. Nothing happens when the item id is empty. posid comes from
 * _getnextstopid for the stop, and the map is passed to _setposition and _logposition before the
 * screen closes.
 */
public static String  _addnewitem() throws Exception{
Map _article = null;
cstops _mystops = null;
if (mostCurrent._edtitemid.getText().length()==0) { 
if (true) return "";};
_article = new Map();
_article.Initialize();
_article.Put((Object)("postypeid"),(Object)(1));
_article.Put((Object)("action"),(Object)("add"));
_article.Put((Object)("user_add"),(Object)(1));
_article.Put((Object)("piccount"),(Object)(0));
_article.Put((Object)("itemid"),(Object)(mostCurrent._edtitemid.getText()));
_article.Put((Object)("desc1"),(Object)(mostCurrent._edtitemdesc1.getText()));
_article.Put((Object)("desc2"),(Object)(mostCurrent._edtitemdesc2.getText()));
_article.Put((Object)("unit"),(Object)(""));
_article.Put((Object)("qty"),(Object)(0));
_article.Put((Object)("qty_real"),(Object)(mostCurrent._edtqtyreal.getText()));
_article.Put((Object)("price"),(Object)(""));
_article.Put((Object)("notes"),(Object)(mostCurrent._edttextposition.getText()));
_article.Put((Object)("totalprice"),(Object)(""));
_article.Put((Object)("mwst"),(Object)(""));
_article.Put((Object)("mwstprice"),(Object)(""));
_mystops = new cstops();
_mystops._initialize(processBA);
_article.Put((Object)("posid"),(Object)(_mystops._getnextstopid(stop._selectedstopid)));
_article.Put((Object)("id"),(Object)(stop._selectedstopid));
_mystops._setposition(_article,(int)(0));
_mystops._logposition(_article,stop._selectedstopid);
// On the new-item panel _handelbackevent returns to the types panel; _closeact then resets
// _activepanel to 0 and finishes.
_handelbackevent();
_closeact();
return "";
}
/**
 * Saves the free text as a position with postypeid 2 on stop._selectedstopid; item fields are
 * empty, qty and qty_real are 0, and the text goes into notes. Nothing happens when the text is
 * empty. posid and saving work as in _addnewitem.
 */
public static String  _addtextposition() throws Exception{
Map _article = null;
cstops _mystops = null;
if (mostCurrent._edttextposition.getText().length()==0) { 
if (true) return "";};
_article = new Map();
_article.Initialize();
_article.Put((Object)("postypeid"),(Object)(2));
_article.Put((Object)("action"),(Object)("add"));
_article.Put((Object)("user_add"),(Object)(1));
_article.Put((Object)("piccount"),(Object)(0));
_article.Put((Object)("itemid"),(Object)(""));
_article.Put((Object)("desc1"),(Object)(""));
_article.Put((Object)("desc2"),(Object)(""));
_article.Put((Object)("unit"),(Object)(""));
_article.Put((Object)("qty"),(Object)(0));
_article.Put((Object)("qty_real"),(Object)(0));
_article.Put((Object)("price"),(Object)(""));
_article.Put((Object)("notes"),(Object)(mostCurrent._edttextposition.getText()));
_article.Put((Object)("totalprice"),(Object)(""));
_article.Put((Object)("mwst"),(Object)(""));
_article.Put((Object)("mwstprice"),(Object)(""));
_mystops = new cstops();
_mystops._initialize(processBA);
_article.Put((Object)("posid"),(Object)(_mystops._getnextstopid(stop._selectedstopid)));
_article.Put((Object)("id"),(Object)(stop._selectedstopid));
_mystops._setposition(_article,(int)(0));
_mystops._logposition(_article,stop._selectedstopid);
_handelbackevent();
_closeact();
return "";
}
/**
 * Resets _activepanel to 0 before finishing, so the next start of the screen picks its first panel
 * again in _activity_resume.
 */
public static String  _closeact() throws Exception{
_activepanel = (int)(0);
mostCurrent._activity.Finish();
return "";
}
/**
 * Keeps the save action visible only while the free-text field holds at least one character.
 */
public static String  _edttextposition_textchanged(String _old,String _new) throws Exception{
if (_new.length()>0) { 
mostCurrent._ab._setactionvisibility(_id_action_save,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ab._setactionvisibility(_id_action_save,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Rebuilds the detail list for _activeitem from _getitemmap. The base fields are always collected;
 * price rows are collected only when the config value viewprice is "1", with "0" as the default.
 * Then every non-blank field becomes a category row and a value row.
 */
public static String  _filldetails() throws Exception{
Map _article = null;
Map _anycur = null;
Map _mw1 = null;
Map _mw2 = null;
Map _mw3 = null;
int _i = 0;
String _value = "";
try {
mostCurrent._mylistitemsdetail._removelist();
_article = new Map();
_article.Initialize();
_anycur = new Map();
_anycur.Initialize();
_article = mostCurrent._myitems._getitemmap(_activeitem);
_mw1 = new Map();
_mw1.Initialize();
_mw1.Put((Object)("itemid"),_article.Get((Object)("itemid")));
_mw1.Put((Object)("desc1"),_article.Get((Object)("desc1")));
_mw1.Put((Object)("desc2"),_article.Get((Object)("desc2")));
_mw1.Put((Object)("matchcode"),_article.Get((Object)("matchcode")));
_mw1.Put((Object)("notes"),_article.Get((Object)("notes")));
_mw1.Put((Object)("serialnumber"),_article.Get((Object)("serialnumber")));
_mw1.Put((Object)("ean_code"),_article.Get((Object)("ean_code")));
_mw1.Put((Object)("itemgroup"),_article.Get((Object)("itemgroup")));
// prices are only listed when the configuration allows it
if ((config._getconfigvalue(mostCurrent.activityBA,"viewprice",BA.NumberToString(0)).equals(BA.NumberToString(1)))) { 
_mw2 = new Map();
_mw2.Initialize();
_mw3 = new Map();
// Price maps 1, 2 and 3 feed the sellingprice, tradeprice and specialprice keys, one key per entry
// suffixed with its sort_id. For example an entry with sort_id 2, price 9.5 and price_currency EUR
// becomes sellingprice2 = "9.5 EUR".
_mw3 = mostCurrent._myitems._getpricemap(_activeitem,(int)(1));
if (_mw3.getSize()>0) { 
{
final int step19 = 1;
final int limit19 = (int) (_mw3.getSize()-1);
for (_i = (int) (0) ; (step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19); _i = ((int)(0 + _i + step19))  ) {
_mw2.Initialize();
// Each value of the price map is itself a map, wrapped here so its sort_id, price and
// price_currency can be read.
_mw2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mw3.GetValueAt(_i)));
_mw1.Put((Object)("sellingprice"+BA.ObjectToString(_mw2.Get((Object)("sort_id")))),(Object)(BA.ObjectToString(_mw2.Get((Object)("price")))+" "+BA.ObjectToString(_mw2.Get((Object)("price_currency")))));
 }
};
 };
_mw3 = mostCurrent._myitems._getpricemap(_activeitem,(int)(2));
if (_mw3.getSize()>0) { 
{
final int step25 = 1;
final int limit25 = (int) (_mw3.getSize()-1);
for (_i = (int) (0) ; (step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25); _i = ((int)(0 + _i + step25))  ) {
_mw2.Initialize();
_mw2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mw3.GetValueAt(_i)));
_mw1.Put((Object)("tradeprice"+BA.ObjectToString(_mw2.Get((Object)("sort_id")))),(Object)(BA.ObjectToString(_mw2.Get((Object)("price")))+" "+BA.ObjectToString(_mw2.Get((Object)("price_currency")))));
 }
};
 };
_mw3 = mostCurrent._myitems._getpricemap(_activeitem,(int)(3));
if (_mw3.getSize()>0) { 
{
final int step31 = 1;
final int limit31 = (int) (_mw3.getSize()-1);
for (_i = (int) (0) ; (step31 > 0 && _i <= limit31) || (step31 < 0 && _i >= limit31); _i = ((int)(0 + _i + step31))  ) {
_mw2.Initialize();
_mw2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mw3.GetValueAt(_i)));
_mw1.Put((Object)("specialprice"+BA.ObjectToString(_mw2.Get((Object)("sort_id")))),(Object)(BA.ObjectToString(_mw2.Get((Object)("price")))+" "+BA.ObjectToString(_mw2.Get((Object)("price_currency")))));
 }
};
 };
 };
{
// Walks the collected fields by index. Each field with a value that is neither empty nor a single
// space gets a category titled by the translation of "PosAdd_" plus its key, followed by the
// value. The single space is what a price entry with an empty price and an empty currency
// produces.
final int step40 = 1;
final int limit40 = (int) (_mw1.getSize()-1);
for (_i = (int) (0) ; (step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40); _i = ((int)(0 + _i + step40))  ) {
_value = BA.ObjectToString(_mw1.GetValueAt(_i));
if (_value.length()>0 && anywheresoftware.b4a.keywords.Common.Not(_value.equals(" "))) { 
mostCurrent._mylistitemsdetail._addcategory(backgroundservice._trans._gettext("PosAdd_"+BA.ObjectToString(_mw1.GetKeyAt(_i))));
mostCurrent._mylistitemsdetail._additemsingle(BA.ObjectToString(_mw1.GetValueAt(_i)),"",anywheresoftware.b4a.keywords.Common.False,"",anywheresoftware.b4a.keywords.Common.False);
 };
 }
};
 } 
       catch (Exception e50) {
			// Any failure is stored as the last exception and reported through
			// _debuger._debugcritical; rows added before the failure stay in the list.
			processBA.setLastException(e50);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ActAddPosition","FillDetails");
 };
return "";
}
/**
 * Fills the group list for the type tag it receives and remembers that tag in
 * _selecteditemtypeobject for the group click. The argument must be a clistbuilder._listtag, or
 * the cast throws before the try block.
 */
public static String  _filllistgroups(Object _type) throws Exception{
clistbuilder._listtag _itemtypeobj = null;
List _mylist = null;
Map _map = null;
clistbuilder._listtag _item = null;
clistbuilder._listtag _itemtype = null;
int _i = 0;
_itemtypeobj = new clistbuilder._listtag();
_itemtypeobj = (clistbuilder._listtag)(_type);
try {
_mylist = new List();
_mylist.Initialize();
_map = new Map();
_selecteditemtypeobject = _itemtypeobj;
_mylist = mostCurrent._myitems._getitemgrouplist();
_item = new clistbuilder._listtag();
_item.listName = "";
_item.Value = "";
// The first row always offers all groups; its tag has an empty name and value, and it raises
// GroupSelect events like the rows below.
mostCurrent._mylistgroups._addlabelandiconleft(backgroundservice._trans._gettext("Items_get_all"),_item,"GroupSelect",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selectionview_ordercategory@2x.png");
if (_mylist.getSize()>0) { 
{
final int step12 = 1;
final int limit12 = (int) (_mylist.getSize()-1);
for (_i = (int) (0) ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12))  ) {
_itemtype = new clistbuilder._listtag();
_map.Initialize();
_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mylist.Get(_i)));
// only groups that contain items of the selected type are listed
if (mostCurrent._myitems._getgroupintypecount(_itemtypeobj.Value,BA.ObjectToString(_map.Get((Object)("name"))))>0) { 
// The tag carries the group name and id; the group click later uses listName as the filter.
_itemtype.listName = BA.ObjectToString(_map.Get((Object)("name")));
_itemtype.Value = BA.ObjectToString(_map.Get((Object)("id")));
mostCurrent._mylistgroups._addlabelandiconleft(BA.ObjectToString(_map.Get((Object)("name"))),_itemtype,"GroupSelect",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selectionview_ordercategory@2x.png");
 };
 }
};
 }else {
// Added after the all-groups row, so an empty group list still shows two rows.
mostCurrent._mylistgroups._addfullsizetext(backgroundservice._trans._gettext("NO_ENTRY"));
 };
 } 
       catch (Exception e34) {
			processBA.setLastException(e34);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTAddPosition","FillListTypes");
 };
return "";
}
/**
 * Fills or extends the item list for the active type and group. With _scrollend false the list is
 * cleared, paging restarts at offset 0 and _search takes the new text; with true the next page is
 * appended.
 */
public static String  _filllistsearch(String _searchtext,boolean _scrollend) throws Exception{
List _myitemlist = null;
Map _map = null;
String _matchcode = "";
String _addr = "";
int _i = 0;
try {
if (_scrollend==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mylistitems._removelist();
_limitfrom = (int) (0);
_limitto = (int) (20);
_search = _searchtext;
 }else {
// Appending advances the offset by one page, so successive calls ask for 0, 20, 40 and so on, each
// with 20 rows.
_limitfrom = (int) (_limitfrom+20);
_limitto = (int) (20);
 };
_myitemlist = new List();
_myitemlist.Initialize();
_map = new Map();
_myitemlist = mostCurrent._myitems._getitemlist(_searchtext,_selecteditemgroup,_activetype,_limitfrom,_limitto);
if (_myitemlist.getSize()>0) { 
{
final int step11 = 1;
final int limit11 = (int) (_myitemlist.getSize()-1);
for (_i = (int) (0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11))  ) {
_map.Initialize();
_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_myitemlist.Get(_i)));
_matchcode = BA.ObjectToString(_map.Get((Object)("matchcode")));
_addr = "";
// A non-empty matchcode goes on a second line under desc1; for example desc1 Bolt with matchcode
// M8 shows Bolt, a CRLF and then M8.
if (_matchcode != null && _matchcode.length()>0) { 
_addr = anywheresoftware.b4a.keywords.Common.CRLF+_matchcode;};
// Each row shows the item id and is tagged with it, using the event name Item; _handlelistevents
// handles the ItemClick and ItemNavigateClick events.
mostCurrent._mylistitems._addbuttontwolineicon(BA.ObjectToString(_map.Get((Object)("itemid"))),BA.ObjectToString(_map.Get((Object)("desc1")))+_addr,"Item",anywheresoftware.b4a.keywords.Common.True,BA.ObjectToString(_map.Get((Object)("itemid"))),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"item.png");
 }
};
 }else if (_scrollend==anywheresoftware.b4a.keywords.Common.False) {
mostCurrent._mylistitems._addfullsizetext(backgroundservice._trans._gettext("NO_ENTRY"));
 };
 } 
       catch (Exception e23) {
			processBA.setLastException(e23);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTAddPosition","FillListTypes");
 };
return "";
}
/**
 * Fills the text-block list the same way as the item search, from a new ctextblocks each call. It
 * uses the same _limitfrom, _limitto and _search as the item search, so a fresh fill here also
 * resets the window the item list would page from.
 */
public static String  _filllisttextblocksearch(String _searchtext,boolean _scrollend) throws Exception{
List _textblocklist = null;
ctextblocks _mytextblocks = null;
Map _map = null;
int _i = 0;
try {
if (_scrollend==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mylistnewtextblocks._removelist();
_limitfrom = (int) (0);
_limitto = (int) (20);
_search = _searchtext;
 }else {
_limitfrom = (int) (_limitfrom+20);
_limitto = (int) (20);
 };
_textblocklist = new List();
_textblocklist.Initialize();
_mytextblocks = new ctextblocks();
_mytextblocks._initialize(processBA);
_map = new Map();
_textblocklist = _mytextblocks._gettextblocklist(_searchtext,_limitfrom,_limitto);
if (_textblocklist.getSize()>0) { 
{
final int step10 = 1;
final int limit10 = (int) (_textblocklist.getSize()-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10))  ) {
_map.Initialize();
_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_textblocklist.Get(_i)));
// Rows carry the block's id and its text and raise Textblock events, which arrive as
// TextblockClick in _handlelistevents.
mostCurrent._mylistnewtextblocks._addlabelandiconlefttwoline(BA.ObjectToString(_map.Get((Object)("id"))),BA.ObjectToString(_map.Get((Object)("text"))),BA.ObjectToString(_map.Get((Object)("text"))),"Textblock",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"item.png");
 }
};
 }else {
// Unlike the item search, this adds NO_ENTRY whenever a page is empty, including an appended one.
mostCurrent._mylistnewtextblocks._addfullsizetext(backgroundservice._trans._gettext("NO_ENTRY"));
 };
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ActAddPosition","FillListTextblockSearch");
 };
return "";
}
/**
 * Fills the type list with an all-types row first, whose tag value is empty so no type filter
 * applies, followed by each type that has items. There is no try block here, so a failure
 * propagates to the caller.
 */
public static String  _filllisttypes() throws Exception{
List _mylist = null;
Map _map = null;
int _i = 0;
clistbuilder._listtag _item = null;
clistbuilder._listtag _itemtype = null;
_mylist = new List();
_mylist.Initialize();
_map = new Map();
_mylist = mostCurrent._myitems._getitemtypelist();
_item = new clistbuilder._listtag();
_item.listName = backgroundservice._trans._gettext("Items_get_all");
_item.Value = "";
mostCurrent._mylisttypes._addlabelandiconleft(backgroundservice._trans._gettext("Items_get_all"),_item,"TypeSelect",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selectionview_ordercategory@2x.png");
if (_mylist.getSize()>0) { 
{
final int step10 = 1;
final int limit10 = (int) (_mylist.getSize()-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10))  ) {
_itemtype = new clistbuilder._listtag();
_map.Initialize();
_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mylist.Get(_i)));
// only types that have items are listed
if (mostCurrent._myitems._getitemtypecount(BA.ObjectToString(_map.Get((Object)("itemtype_id"))))>0) { 
_itemtype.listName = BA.ObjectToString(_map.Get((Object)("name")));
_itemtype.Value = BA.ObjectToString(_map.Get((Object)("itemtype_id")));
mostCurrent._mylisttypes._addlabelandiconleft(BA.ObjectToString(_map.Get((Object)("name"))),_itemtype,"TypeSelect",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selectionview_ordercategory@2x.png");
 };
 }
};
 }else {
mostCurrent._mylisttypes._addfullsizetext(backgroundservice._trans._gettext("NO_ENTRY"));
 };
return "";
}
/**
 * Creates the view wrappers, the helper objects and the list builders of this instance, and sets
 * the action ids, icons, sizes and colours. It runs through the "globals" event on each creation,
 * before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._pnltypes = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlgroups = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlsearch = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnltextblockssearch = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldetails = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnltextposition = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnltextpositionborder = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnltextblocks = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlnewitem = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._edtsearchfield = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edttextblockssearchfield = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edttextposition = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lsttextblocks = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._edtitemid = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtitemdesc1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtitemdesc2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtqtyreal = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnitemgroup = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lsttypes = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lstsearch = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_id_action_back = (int) (0);
_id_action_gettextblockslist = (int) (1);
_id_action_save = (int) (2);
_id_action_newitem = (int) (3);
_id_action_sync = (int) (4);
// The order here, back, sync, text-block list, save, new item, is the order given to
// _addactionbar, not the numeric order of the ids.
_abactonid = new int[]{_id_action_back,_id_action_sync,_id_action_gettextblockslist,_id_action_save,_id_action_newitem};
_abicons = new String[(int) (0)];
Arrays.fill(_abicons,"");
_abicons = new String[]{"ic_action_back.png","ic_action_sync.png","ic_action_list_2.png","ic_action_ok.png","ic_action_message_new.png"};
mostCurrent._ab = new cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._gettextblocklisticon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._saveicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._newitemicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._syncicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._mygui = new cgui();
mostCurrent._myitems = new citems();
mostCurrent._typelist = new anywheresoftware.b4a.objects.collections.List();
_itemlabelleft = (int) (0);
_imagesize = (int) (40);
_imageleftright = (int) (8);
_itemheight = (int) (64);
_openpositionimagesize = (int) (30);
_lbtitelsize = (int) (20);
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
// Both colours are built from RGB parts; 20,20,20 is a near-black and 255,255,255 is white.
_bgcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20));
_textcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255));
mostCurrent._smalltextdrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._bigtextdrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_black = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20));
_white = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255));
mostCurrent._mytween = new ctween();
mostCurrent._lblnotextblocks = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnoitem = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._keyboard = new anywheresoftware.b4a.objects.IME();
mostCurrent._mylistsearch = new clistbuilder();
mostCurrent._mylisttypes = new clistbuilder();
mostCurrent._mylistgroups = new clistbuilder();
mostCurrent._mylistitems = new clistbuilder();
mostCurrent._mylistitemsdetail = new clistbuilder();
mostCurrent._mylistnewitem = new clistbuilder();
mostCurrent._mylistnewtextblockssearch = new clistbuilder();
mostCurrent._mylistnewtextblocks = new clistbuilder();
mostCurrent._mygui = new cgui();
_bshowpanel = false;
mostCurrent._loadpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._loadinglabel = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Hides the keyboard, then steps back one level from _activepanel, matched in the order types,
 * groups, search, details, text, textblocks, newitem. For example details (id 3) is index 3 and
 * returns to the search list, while text (id 4) is index 4 and closes the screen. With
 * _activepanel 0 nothing matches and back does nothing.
 */
public static String  _handelbackevent() throws Exception{
String _caption = "";
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
switch (BA.switchObjectToInt(_activepanel,_panel_types,_panel_groups,_panel_search,_panel_details,_panel_text,_panel_textblocks,_panel_newitem)) {
case 0: {
_closeact();
 break; }
case 1: {
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
_caption = backgroundservice._trans._gettext("PosAdd_Types_Caption");
mostCurrent._ab._settitle(_caption);
_setpaneltypes();
_filllisttypes();
_activeitem = "";
_movepanelout(mostCurrent._pnltypes,mostCurrent._pnlsearch);
 break; }
// From the search list back to the types; clearing _search makes the next search panel start with
// an empty field.
case 2: {
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
_caption = backgroundservice._trans._gettext("PosAdd_Types_Caption");
mostCurrent._ab._settitle(_caption);
_setpaneltypes();
_filllisttypes();
_activeitem = "";
_movepanelout(mostCurrent._pnltypes,mostCurrent._pnlsearch);
_search = "";
 break; }
case 3: {
// The caption counts every match by passing -1 for both limits; for example the type name Tools
// with 37 matches gives "Tools (37)".
_caption = _activetypename+" ("+BA.NumberToString(mostCurrent._myitems._getitemlist(mostCurrent._edtsearchfield.getText(),BA.NumberToString(_selectedgroup),_activetype,(int) (-1),(int) (-1)).getSize())+")";
mostCurrent._ab._settitle(_caption);
_setpanelsearch();
_filllistsearch(mostCurrent._edtsearchfield.getText(),anywheresoftware.b4a.keywords.Common.False);
_activeitem = "";
// Slides the search panel back in and the details panel out, keeping the current search text in
// the refilled list.
_movepanelout(mostCurrent._pnlsearch,mostCurrent._pnldetails);
 break; }
case 4: {
// On the text panel back closes the screen without saving; the typed text is not kept.
mostCurrent._ab._setactionvisibility(_id_action_gettextblockslist,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ab._setactionvisibility(_id_action_save,anywheresoftware.b4a.keywords.Common.False);
_closeact();
 break; }
case 5: {
mostCurrent._ab._setactionvisibility(_id_action_gettextblockslist,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ab._setactionvisibility(_id_action_save,anywheresoftware.b4a.keywords.Common.False);
_caption = backgroundservice._trans._gettext("PosAdd_Textposition_Caption");
mostCurrent._ab._settitle(_caption);
// From the text-block search back to the text panel, whose field keeps its text.
_setpaneltextposition();
_movepanelout(mostCurrent._pnltextposition,mostCurrent._pnltextblocks);
 break; }
case 6: {
_activepanel = _panel_types;
_caption = backgroundservice._trans._gettext("PosAdd_Types_Caption");
mostCurrent._ab._settitle(_caption);
_setpaneltypes();
_filllisttypes();
_activeitem = "";
_movepanelout(mostCurrent._pnltypes,mostCurrent._pnlnewitem);
 break; }
}
;
return "";
}
/**
 * Dispatches list events by name in the order shown. The event object is the row tag for type and
 * group clicks and a string for the other events.
 */
public static String  _handlelistevents(String _eventname,Object _eventobj) throws Exception{
clistbuilder._listtag _itemtypeobj = null;
switch (BA.switchObjectToInt(_eventname,"TypeSelectClick","GroupSelectClick","SearchEventTextChanged","SearchTextblockEventTextChanged","ItemClick","ItemNavigateClick","TextblockClick","ScrollEnd")) {
case 0: {
_loadarticlelist(_eventobj);
 break; }
case 1: {
_itemtypeobj = new clistbuilder._listtag();
_itemtypeobj = (clistbuilder._listtag)(_eventobj);
// A group click keeps the group name as the filter and reloads the items for the type remembered
// by _filllistgroups.
_selecteditemgroup = _itemtypeobj.listName;
_loadarticlelist(_selecteditemtypeobject);
 break; }
case 2: {
_searchchanged(BA.ObjectToString(_eventobj));
 break; }
case 3: {
_filllisttextblocksearch(BA.ObjectToString(_eventobj),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 4: {
_itemclick(BA.ObjectToString(_eventobj));
 break; }
case 5: {
_openitem(BA.ObjectToString(_eventobj));
 break; }
case 6: {
_textblockclick(BA.ObjectToString(_eventobj));
 break; }
case 7: {
// ScrollEnd appends the next page using the search text of the last fresh fill.
_filllistsearch(_search,anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
return "";
}
/**
 * Ignored while _bwork is false; otherwise it flags a new position on the stop and saves the
 * clicked item at once.
 */
public static String  _itemclick(String _key) throws Exception{
if (_bwork==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
stop._newposexist = anywheresoftware.b4a.keywords.Common.True;
_selectitem(_key);
return "";
}
/**
 * Opens the item list for a type tag: listName becomes the title and Value the type filter, which
 * is empty for the all-types row. The argument must be a clistbuilder._listtag, or the cast
 * throws.
 */
public static String  _loadarticlelist(Object _executetype) throws Exception{
clistbuilder._listtag _item = null;
_item = new clistbuilder._listtag();
_item = (clistbuilder._listtag)(_executetype);
_activepanel = _panel_search;
_activetypename = _item.listName;
_activetype = _item.Value;
mostCurrent._ab._settitle(_activetypename);
_setpanelsearch();
_filllistsearch("",anywheresoftware.b4a.keywords.Common.False);
_movepanelin(mostCurrent._pnlsearch,mostCurrent._pnltypes);
return "";
}
public static String  _lstsearch_scrollchanged(int _y1) throws Exception{
// load the next page when the end of the list is reached
if (mostCurrent._lstsearch.getPanel().getHeight()-mostCurrent._lstsearch.getHeight()==_y1) { 
_limitto = (int) (20);
_filllistsearch(_search,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Puts the incoming panel one screen width to the right and the outgoing one at 0, then asks
 * _mytween._actionmove to animate them, passing 0 as the x value for the first and minus the full
 * width for the second.
 */
public static String  _movepanelin(anywheresoftware.b4a.objects.PanelWrapper _pnlin,anywheresoftware.b4a.objects.PanelWrapper _pnlout) throws Exception{
_pnlin.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_pnlout.setLeft((int) (0));
mostCurrent._mytween._actionmove(_pnlin,_pnlout,(float) (0),_pnlin.getTop(),-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_pnlout.getTop(),(int) (1),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),"ActAddPosition");
return "";
}
/**
 * Mirror of _movepanelin: the first argument starts one screen width to the left and the second at
 * 0, and the tween gets 0 for the first and plus the full width for the second, so the first
 * slides in from the left.
 */
public static String  _movepanelout(anywheresoftware.b4a.objects.PanelWrapper _pnlout,anywheresoftware.b4a.objects.PanelWrapper _pnlin) throws Exception{
_pnlout.setLeft((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)));
_pnlin.setLeft((int) (0));
mostCurrent._mytween._actionmove(_pnlout,_pnlin,(float) (0),_pnlout.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_pnlin.getTop(),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),"ActAddPosition");
return "";
}
/**
 * Shows the detail panel for an item key: sets _activepanel and _activeitem, hides the keyboard,
 * fills the details and slides the panel in over the search list.
 */
public static String  _openitem(String _key) throws Exception{
_activepanel = _panel_details;
_activeitem = _key;
mostCurrent._ab._settitle(backgroundservice._trans._gettext("PosAdd_Details_Caption"));
_setpaneldetails();
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
_filldetails();
_movepanelin(mostCurrent._pnldetails,mostCurrent._pnlsearch);
return "";
}
/**
 * Sets the process-wide defaults: no active panel, the panel ids, the paging window 0 and 20, an
 * empty search, _bwork true and a new timer.
 */
public static String  _process_globals() throws Exception{
_selectedgroup = (int) (0);
_selectedgroupname = "";
_activepanel = (int) (0);
_panel_types = (int) (1);
_panel_search = (int) (2);
_panel_details = (int) (3);
_panel_text = (int) (4);
_panel_textblocks = (int) (5);
_panel_newitem = (int) (6);
_panel_groups = (int) (7);
_activetype = "";
_activeitem = "";
_activetypename = "";
_limitfrom = (int) (0);
_limitto = (int) (20);
_search = "";
_bwork = anywheresoftware.b4a.keywords.Common.True;
_refreshtimer = new anywheresoftware.b4a.objects.Timer();
_postext = "";
_selecteditemtypeobject = new Object();
_selecteditemgroup = "";
return "";
}
/**
 * Runs every 1500 ms while loading. A login error from connect turns the panel flag off and stops
 * the timer, so this final call hides the panel.
 */
public static String  _refreshtimer_tick() throws Exception{
if (connect._loginerror==anywheresoftware.b4a.keywords.Common.True) { 
_bshowpanel = anywheresoftware.b4a.keywords.Common.False;
_refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._mygui._showloadingpanel(backgroundservice._trans._gettext("Item_list_load_item"),mostCurrent._activity,mostCurrent._loadpanel,mostCurrent._loadinglabel,_bshowpanel,"");
return "";
}
/**
 * Calls the underlying view's scrollTo(0, y) by reflection, passing each number as a string with
 * its type name.
 */
public static String  _scrollto(anywheresoftware.b4a.objects.ScrollViewWrapper _scroll,int _y) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_scroll.getObject());
_r.RunMethod3("scrollTo",BA.NumberToString(0),"java.lang.int",BA.NumberToString(_y),"java.lang.int");
return "";
}
/**
 * Refills the first page for the new text, then sets the caption to the type name with the count
 * of all matches; with an empty text it counts every item of the type.
 */
public static String  _searchchanged(String _searchtext) throws Exception{
String _caption = "";
_filllistsearch(_searchtext,anywheresoftware.b4a.keywords.Common.False);
_caption = _activetypename+" ("+BA.NumberToString(mostCurrent._myitems._getitemlist(_searchtext,BA.NumberToString(_selectedgroup),_activetype,(int) (-1),(int) (-1)).getSize())+")";
mostCurrent._ab._settitle(_caption);
return "";
}
/**
 * Saves a catalogue item as a position with postypeid 1 on stop._selectedstopid, quantity 1 and
 * the base price from price map 1; the unit, notes, weight and volume come from the item map. The
 * screen then steps back and closes.
 */
public static String  _selectitem(Object _itemid) throws Exception{
Map _article = null;
Map _mw1 = null;
Map _mw2 = null;
Map _mw3 = null;
int _i = 0;
float _baseprice = 0f;
double _mwstpercentage = 0;
cstops _mystops = null;
_activeitem = BA.ObjectToString(_itemid);
_article = new Map();
_article.Initialize();
_mw1 = new Map();
_mw1.Initialize();
_mw2 = new Map();
_mw3 = new Map();
_i = 0;
_mw3 = mostCurrent._myitems._getpricemap(_activeitem,(int) (1));
_baseprice = (float) (0);
if (_mw3.getSize()>0) { 
{
final int step13 = 1;
final int limit13 = (int) (_mw3.getSize()-1);
for (_i = (int) (0) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13))  ) {
_mw1.Initialize();
_mw1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mw3.GetValueAt(_i)));
// the base price is the one with sort id 1, stored as number or as text
if (_mw1.Get((Object)("sort_id")).equals((Object)(1))==anywheresoftware.b4a.keywords.Common.True) { 
_baseprice = (float)(BA.ObjectToNumber(_mw1.Get((Object)("price"))));
 };
// Both checks run, so a sort_id of 1 stored as a number or as text sets the price. When several
// entries match, the last one wins; with no match the price stays 0.
if (_mw1.Get((Object)("sort_id")).equals((Object)("1"))==anywheresoftware.b4a.keywords.Common.True) { 
_baseprice = (float)(BA.ObjectToNumber(_mw1.Get((Object)("price"))));
 };
 }
};
 };
_mw2.Initialize();
_mw3 = mostCurrent._myitems._getitemmap(_activeitem);
_article.Put((Object)("postypeid"),(Object)(1));
_article.Put((Object)("action"),(Object)("add"));
_article.Put((Object)("user_add"),(Object)(1));
_article.Put((Object)("piccount"),(Object)(0));
_article.Put((Object)("itemid"),_mw3.Get((Object)("itemid")));
_article.Put((Object)("desc1"),_mw3.Get((Object)("desc1")));
_article.Put((Object)("desc2"),_mw3.Get((Object)("desc2")));
_article.Put((Object)("unit"),_mw3.Get((Object)("unit")));
_article.Put((Object)("qty"),(Object)(0));
// qty_real is 1 and totalprice equals the base price, since one unit is added.
_article.Put((Object)("qty_real"),(Object)(1));
_article.Put((Object)("price"),(Object)(_baseprice));
_article.Put((Object)("notes"),_mw3.Get((Object)("notes")));
_article.Put((Object)("totalprice"),(Object)(_baseprice));
_article.Put((Object)("weight"),_mw3.Get((Object)("weight")));
_article.Put((Object)("volume"),_mw3.Get((Object)("volume")));
_mystops = new cstops();
_mystops._initialize(processBA);
if ((BA.ObjectToString(_mw3.Get((Object)("mwst_percentage")))).length()>0) { 
_mwstpercentage = Double.parseDouble(BA.ObjectToString(_mw3.Get((Object)("mwst_percentage"))));
_article.Put((Object)("mwst"),(Object)((float) (_mwstpercentage/100.0*_baseprice)));
_article.Put((Object)("mwstprice"),(Object)((float) (_baseprice*(_mwstpercentage/100.0+1.0))));
 };
_article.Put((Object)("posid"),(Object)(_mystops._getnextstopid(stop._selectedstopid)));
_article.Put((Object)("id"),(Object)(stop._selectedstopid));
_mystops._setposition(_article,(int) (0));
_mystops._logposition(_article,stop._selectedstopid);
_handelbackevent();
_closeact();
return "";
}
/**
 * Lays out all panels for _activepanel after a create or resume. It initialises _ab, makes the
 * panels visible at the top, moves them off screen and then builds the active panel and shows it
 * at left 0.
 */
public static String  _setelements() throws Exception{
String _caption = "";
if (mostCurrent._mygui.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mygui._initialize(mostCurrent.activityBA);};
mostCurrent._ab._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"AB");
mostCurrent._pnldetails.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlsearch.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnltypes.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnltextposition.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlnewitem.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnldetails.setTop((int) (0));
mostCurrent._pnlsearch.setTop((int) (0));
mostCurrent._pnltypes.setTop((int) (0));
mostCurrent._pnltextposition.setTop((int) (0));
mostCurrent._pnlnewitem.setTop((int) (0));
mostCurrent._pnltextblocks.setTop((int) (0));
// Every panel except the groups panel is placed one screen width to the right, so only the panel
// moved to left 0 below is on screen.
mostCurrent._pnldetails.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnlsearch.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnltypes.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnltextposition.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnlnewitem.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnltextblocks.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
// The order here is types, groups, search, details, text, newitem, textblocks; for example text
// (id 4) is index 4 and textblocks (id 5) is index 6.
switch (BA.switchObjectToInt(_activepanel,_panel_types,_panel_groups,_panel_search,_panel_details,_panel_text,_panel_newitem,_panel_textblocks)) {
case 0: {
_caption = backgroundservice._trans._gettext("PosAdd_Types_Caption");
mostCurrent._mygui._addactionbar(mostCurrent._activity,mostCurrent._ab,_abactonid.length,_abicons,_abactonid,_caption);
_setpaneltypes();
mostCurrent._pnltypes.setLeft((int) (0));
 break; }
case 1: {
_caption = backgroundservice._trans._gettext("PosAdd_Groupss_Caption");
mostCurrent._mygui._addactionbar(mostCurrent._activity,mostCurrent._ab,_abactonid.length,_abicons,_abactonid,_caption);
_setpanelgroups();
mostCurrent._pnlgroups.setLeft((int) (0));
 break; }
case 2: {
// The caption counts all items of the active type with an empty search, passing -1 for both
// limits.
_caption = _activetypename+" ("+BA.NumberToString(mostCurrent._myitems._getitemlist("",BA.NumberToString(_selectedgroup),_activetype,(int) (-1),(int) (-1)).getSize())+")";
mostCurrent._mygui._addactionbar(mostCurrent._activity,mostCurrent._ab,_abactonid.length,_abicons,_abactonid,_caption);
_setpanelsearch();
mostCurrent._pnlsearch.setLeft((int) (0));
 break; }
case 3: {
_caption = backgroundservice._trans._gettext("PosAdd_Details_Caption");
mostCurrent._mygui._addactionbar(mostCurrent._activity,mostCurrent._ab,_abactonid.length,_abicons,_abactonid,_caption);
_setpaneldetails();
mostCurrent._pnldetails.setLeft((int) (0));
 break; }
case 4: {
_caption = backgroundservice._trans._gettext("PosAdd_Textposition_Caption");
mostCurrent._mygui._addactionbar(mostCurrent._activity,mostCurrent._ab,_abactonid.length,_abicons,_abactonid,_caption);
_setpaneltextposition();
mostCurrent._pnltextposition.setLeft((int) (0));
 break; }
case 5: {
_caption = backgroundservice._trans._gettext("PosAdd_NewItem_Caption");
mostCurrent._mygui._addactionbar(mostCurrent._activity,mostCurrent._ab,_abactonid.length,_abicons,_abactonid,_caption);
_setpanelnewitem();
mostCurrent._pnlnewitem.setLeft((int) (0));
 break; }
case 6: {
_caption = backgroundservice._trans._gettext("PosAdd_Textblocks_Caption");
mostCurrent._mygui._addactionbar(mostCurrent._activity,mostCurrent._ab,_abactonid.length,_abicons,_abactonid,_caption);
_setpaneltextblockssearch();
mostCurrent._pnltextblocks.setLeft((int) (0));
 break; }
}
;
return "";
}
/**
 * Marks the details panel active and hides the new-item action. The detail list builder is created
 * on first use and only cleared on later calls.
 */
public static String  _setpaneldetails() throws Exception{
_activepanel = _panel_details;
mostCurrent._ab._setactionvisibility(_id_action_newitem,anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._mylistitemsdetail.IsInitialized()) { 
mostCurrent._mylistitemsdetail._removelist();
 }else {
mostCurrent._mylistitemsdetail._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._pnldetails,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._pnldetails.BringToFront();
return "";
}
/**
 * Sets the groups caption and hides four actions; it does not change _activepanel, which its
 * caller has already set. The list builder is created once and cleared afterwards.
 */
public static String  _setpanelgroups() throws Exception{
mostCurrent._ab._settitle(backgroundservice._trans._gettext("PosAdd_Groups_Caption"));
mostCurrent._ab._setactionvisibility(_id_action_save,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ab._setactionvisibility(_id_action_newitem,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ab._setactionvisibility(_id_action_gettextblockslist,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ab._setactionvisibility(_id_action_sync,anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._mylistgroups.IsInitialized()) { 
mostCurrent._mylistgroups._removelist();
 }else {
mostCurrent._mylistgroups._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._pnlgroups,(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._pnlgroups.BringToFront();
return "";
}
/**
 * Builds the new-item form: a label row and an input field for the item id, each description and
 * the real quantity, whose field uses _inputtypeintonyl. The save action is shown here, and
 * _addnewitem refuses to save while the item id is empty.
 */
public static String  _setpanelnewitem() throws Exception{
_activepanel = _panel_newitem;
mostCurrent._ab._settitle(backgroundservice._trans._gettext("PosAdd_NewItem_Caption"));
mostCurrent._ab._setactionvisibility(_id_action_newitem,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ab._setactionvisibility(_id_action_save,anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._mylistnewitem.IsInitialized()) { 
mostCurrent._mylistnewitem._removelist();
 }else {
mostCurrent._mylistnewitem._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._pnlnewitem,(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._mylistnewitem._additemsingle(backgroundservice._trans._gettext("PosAdd_NewItem_Item"),"",anywheresoftware.b4a.keywords.Common.True,"",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mylistnewitem._addinputfield(mostCurrent._edtitemid,anywheresoftware.b4a.keywords.Common.True,"",mostCurrent._mylistnewitem._inputtypetext,"","",backgroundservice._trans._gettext("PosAdd_NewItem_Item"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mylistnewitem._additemsingle(backgroundservice._trans._gettext("PosAdd_NewItem_ItemDesc1"),"",anywheresoftware.b4a.keywords.Common.True,"",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mylistnewitem._addinputfield(mostCurrent._edtitemdesc1,anywheresoftware.b4a.keywords.Common.False,"",mostCurrent._mylistnewitem._inputtypetext,"","",backgroundservice._trans._gettext("PosAdd_NewItem_ItemDesc1"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mylistnewitem._additemsingle(backgroundservice._trans._gettext("PosAdd_NewItem_ItemDesc2"),"",anywheresoftware.b4a.keywords.Common.True,"",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mylistnewitem._addinputfield(mostCurrent._edtitemdesc2,anywheresoftware.b4a.keywords.Common.False,"",mostCurrent._mylistnewitem._inputtypetext,"","",backgroundservice._trans._gettext("PosAdd_NewItem_ItemDesc2"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mylistnewitem._additemsingle(backgroundservice._trans._gettext("PosAdd_NewItem_ItemQtyreal"),"",anywheresoftware.b4a.keywords.Common.True,"",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mylistnewitem._addinputfield(mostCurrent._edtqtyreal,anywheresoftware.b4a.keywords.Common.True,"",mostCurrent._mylistnewitem._inputtypeintonyl,"","",backgroundservice._trans._gettext("PosAdd_NewItem_ItemQtyreal"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _setpanelsearch() throws Exception{
int _abheight = 0;
_activepanel = _panel_search;
mostCurrent._ab._setactionvisibility(_id_action_save,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ab._setactionvisibility(_id_action_newitem,anywheresoftware.b4a.keywords.Common.False);
_abheight = mostCurrent._ab._height();
// Both list builders are initialised on every call, unlike the other panels, which create theirs
// once and clear them afterwards.
mostCurrent._mylistsearch._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._pnlsearch,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_abheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mylistsearch._addsearchfieldsimple(mostCurrent._edtsearchfield,backgroundservice._trans._gettext("Search_edt"),"SearchEvent");
// Restores the last search text into the field.
mostCurrent._edtsearchfield.setText(BA.ObjectToCharSequence(_search));
// The item list starts below the search field's panel height; its height is the screen height
// minus _abheight minus _ab._height(), so 800 px and 56 px give 688.
mostCurrent._mylistitems._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._pnlsearch,(int) (0),mostCurrent._mylistsearch._getpanelheight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_abheight-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlsearch.BringToFront();
return "";
}
/**
 * Marks the text-block panel active, hides the save and new-item actions and rebuilds the search
 * field and the result list, each created once and then cleared. The field gets the shared _search
 * text.
 */
public static String  _setpaneltextblockssearch() throws Exception{
int _abheight = 0;
mostCurrent._ab._settitle(backgroundservice._trans._gettext("PosAdd_Textblocks_Caption"));
_activepanel = _panel_textblocks;
mostCurrent._ab._setactionvisibility(_id_action_save,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ab._setactionvisibility(_id_action_newitem,anywheresoftware.b4a.keywords.Common.False);
_abheight = mostCurrent._ab._height();
if (mostCurrent._mylistnewtextblockssearch.IsInitialized()) { 
mostCurrent._mylistnewtextblockssearch._removelist();
 }else {
mostCurrent._mylistnewtextblockssearch._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._pnltextblocks,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._mylistnewtextblockssearch._addsearchfieldsimple(mostCurrent._edttextblockssearchfield,backgroundservice._trans._gettext("Search_edt"),"SearchTextblockEvent");
mostCurrent._edttextblockssearchfield.setText(BA.ObjectToCharSequence(_search));
if (mostCurrent._mylistnewtextblocks.IsInitialized()) { 
mostCurrent._mylistnewtextblocks._removelist();
 }else {
mostCurrent._mylistnewtextblocks._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._pnltextblocks,(int) (0),mostCurrent._mylistnewtextblockssearch._getpanelheight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_abheight-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Marks the text panel active and lays it out below the _ab height, with a bordered multi-line
 * field inside.
 */
public static String  _setpaneltextposition() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd2 = null;
_activepanel = _panel_text;
mostCurrent._ab._settitle(backgroundservice._trans._gettext("PosAdd_Textposition_Caption"));
mostCurrent._ab._setactionvisibility(_id_action_gettextblockslist,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ab._setactionvisibility(_id_action_save,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ab._setactionvisibility(_id_action_newitem,anywheresoftware.b4a.keywords.Common.False);
// The save action is shown just above and then set again from the field's content, so it is
// visible only when text is present.
if (mostCurrent._edttextposition.getText().length()>0) { 
mostCurrent._ab._setactionvisibility(_id_action_save,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ab._setactionvisibility(_id_action_save,anywheresoftware.b4a.keywords.Common.False);
 };
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// These greys replace the static _white and _black, and later readers see them.
_white = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150));
_black = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (40),(int) (40),(int) (40));
_cd.Initialize(_white,(int) (5));
_cd2.Initialize(_black,(int) (5));
mostCurrent._pnltextposition.setTop(mostCurrent._ab._height());
mostCurrent._pnltextposition.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnltextposition.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnltextposition.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height());
mostCurrent._pnltextposition.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnltextposition.BringToFront();
mostCurrent._pnltextposition.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The border panel is inset 10dip on each side and the field 1dip inside the border; at density 1
// a 360 px wide screen gives a border 340 px wide and a field 338 px wide.
mostCurrent._pnltextpositionborder.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._pnltextpositionborder.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._pnltextpositionborder.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._pnltextpositionborder.setHeight(mostCurrent._pnltextposition.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._pnltextpositionborder.setBackground(_cd.getObject());
mostCurrent._edttextposition.setTextSize((float) (20.0/(double)Double.parseDouble(scalehelper._gettextscale2(mostCurrent.activityBA))));
mostCurrent._edttextposition.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._edttextposition.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
mostCurrent._edttextposition.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._edttextposition.setHeight(mostCurrent._pnltextpositionborder.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._edttextposition.setWidth(mostCurrent._pnltextpositionborder.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._edttextposition.setBackground(_cd2.getObject());
return "";
}
/**
 * Marks the types panel active and hides save and the text-block action. The new-item action
 * follows _bwork, and the type list builder is created once and cleared afterwards.
 */
public static String  _setpaneltypes() throws Exception{
_activepanel = _panel_types;
mostCurrent._ab._settitle(backgroundservice._trans._gettext("PosAdd_Types_Caption"));
mostCurrent._ab._setactionvisibility(_id_action_save,anywheresoftware.b4a.keywords.Common.False);
if (_bwork==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._ab._setactionvisibility(_id_action_newitem,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ab._setactionvisibility(_id_action_newitem,anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._ab._setactionvisibility(_id_action_gettextblockslist,anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._mylisttypes.IsInitialized()) { 
mostCurrent._mylisttypes._removelist();
 }else {
mostCurrent._mylisttypes._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._pnltypes,(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._pnltypes.BringToFront();
return "";
}
/**
 * Stops the loading display and the timer. On the search panel it also recounts the caption and
 * refills the first page, so items loaded in the meantime appear.
 */
public static String  _stopshowloadpanel(boolean _visible,String _txt) throws Exception{
String _caption = "";
_bshowpanel = _visible;
mostCurrent._mygui._showloadingpanel(backgroundservice._trans._gettext("Item_list_load_item"),mostCurrent._activity,mostCurrent._loadpanel,mostCurrent._loadinglabel,_bshowpanel,_txt);
_refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_activepanel==_panel_search) { 
_caption = _activetypename+" ("+BA.NumberToString(mostCurrent._myitems._getitemlist("",BA.NumberToString(_selectedgroup),_activetype,(int) (-1),(int) (-1)).getSize())+")";
mostCurrent._ab._settitle(_caption);
_filllistsearch("",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Puts the received string into the free-text field and returns to the text panel.
 * _setpaneltextposition sets _activepanel to the text panel, replacing the textblocks value set
 * just above; _search is cleared first.
 */
public static String  _textblockclick(String _textid) throws Exception{
_search = "";
_activepanel = _panel_textblocks;
mostCurrent._edttextposition.setText(BA.ObjectToCharSequence(_textid));
_setpaneltextposition();
stop._newposexist = anywheresoftware.b4a.keywords.Common.True;
_movepanelout(mostCurrent._pnltextposition,mostCurrent._pnltextblocks);
return "";
}
/**
 * Empty; the sync branch of ResumableSub_AB_ItemClicked receives the dialog result through
 * WaitFor.
 */
public static void _msgbox_result(int _result) throws Exception{
}

    /**
     * Polls every 5 ms until the root layout of mostCurrent has a width, then fixes the layout's
     * size and runs afterFirstLayout once. It stops when the setup has already run or when no
     * instance is current.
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
            // wait until the layout has a size
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Copies the measured size into the layout params, so later layout passes keep that
            // size.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Raises the lowercased event name plus "_click" for a menu item and always reports the click
     * as handled.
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
     * Raises activity_keypress for a key, either at once through runDirectly or posted through run
     * with kc set beforehand.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // Only an explicit false counts as unhandled. Back then finishes the activity and
            // returns true; any other key returns false so the default handling runs, and a null
            // result counts as handled.
            if (handled != null && !handled) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Raises activity_resume after a resume only when the instance it was made for is still
     * current. It holds that instance weakly, so a pending message does not keep a finished
     * activity alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            actaddposition current = mostCurrent;
            if (current != null && current == activity.get()) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (actaddposition) Resume **");
                // Checked again after setActivityPaused and the log call, so a change of
                // mostCurrent in between drops the event.
                if (current != mostCurrent) {
                    return;
                }
                processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }
}
