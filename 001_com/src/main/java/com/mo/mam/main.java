/*
 * Runs the app's start screen and its session control. The Activity part creates one process-wide
 * BA and, for each instance, an activity BA once the first layout has a size; it then forwards
 * lifecycle, menu, key and permission callbacks as events and hooks. The static subs react to
 * those events: activity_create prepares the database and services, then shows the login screen or
 * the info centre depending on the stored login state. _dologin, _closeloginscreenloader,
 * _closeapp and _reloadfornewuser move the session through its states using the shared flags
 * _logininprogress, _loginpending and _islogout. _screenmode ("LOGIN" or "INFO") decides what
 * later refreshes redraw.
 */
package com.mo.mam;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance whose screen the static subs work on. onPause sets it to null unless dontPause
	 * is set, so every static sub that touches views checks it first.
	 */
	public static main mostCurrent;
	/**
	 * Static and set just before afterFirstLayout runs, which stops WaitForLayout. onCreate clears
	 * it again for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run; it is passed to activity_create
	 * as FirstTime.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals, so the modules' process globals are set only once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak, so remembering the paused instance does not keep it in memory. onCreate finishes it if
     * it still lives, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Shared by every instance of main and by the static subs; it is built once, in the first
     * onCreate of the process.
     */
    public static BA processBA;
    /**
     * Per instance and null until afterFirstLayout. onResume uses this to tell whether create is
     * still pending.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Null until the first addMenuItem; while it is null, onCreateOptionsMenu shows no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Null means not looked up yet; onKeyDown fills it at the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public anywheresoftware.b4a.keywords.Common __c = null;
public static String _identity = "";
public static anywheresoftware.b4a.objects.collections.List _transactioncontainer = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static com.mo.mam.cstops _mystops = null;
public static anywheresoftware.b4a.objects.Timer _autologintimer = null;
public static String _str_sftp_paderborn = "";
public static String _str_path_translations = "";
public static String _str_path_flags = "";
public static String _str_path_update = "";
public static String _buildnumber = "";
/**
 * True from _dologin until the login ends in _closeloginscreenloader, _closeapp or
 * _reloadfornewuser. While it is set, a second login is ignored, and activity_create and
 * activity_resume do not treat the stored login as active.
 */
public static boolean _logininprogress = false;
/**
 * The text shown when a login fails. _dologin clears it, so only the reason for the current login
 * is shown.
 */
public static String _faildloginreason = "";
/**
 * Set by a logout and cleared by the next login. While it is set, _showlogin does not start the
 * auto-login timer.
 */
public static boolean _islogout = false;
/**
 * "Logout" or "LogoutUser" as set in _selectinfo, or "" outside a logout. _sendlogout reads it to
 * choose between closing the app and reloading for a new user.
 */
public static String _logoutcontent = "";
public static String _stopidtoshow = "";
/**
 * A non-empty value makes _refreshinfocenter open the message screen.
 */
public static String _messageidtoshow = "";
public static boolean _gpsserviceisrunning = false;
public static String _packagenamepayments = "";
public static String _navigonpackagename = "";
public static boolean _isnavigateionexist = false;
public static String _lang = "";
public static boolean _istest = false;
public static boolean _stoprebuildaction = false;
public static int _messageallowed = 0;
public static int _stopsallowed = 0;
public static int _defaultscreenwidth = 0;
/**
 * The action ids 0, 1 and 2 set in _process_globals; _ab_itemclicked maps a click back to them.
 */
public static int _id_action_menu = 0;
public static int _id_action_sync = 0;
public static int _id_action_stop = 0;
/**
 * "LOGIN" or "INFO" once a screen is shown, "" before that. _fillinfocenter and the resume logic
 * decide by it.
 */
public static String _screenmode = "";
/**
 * True only between _dologin and the end of that login. _closeloginscreenloader clears it, and
 * _activity_resume uses it to finish a login whose end came while main was paused.
 */
public static boolean _loginpending = false;
public com.mo.mam.cactionbar _ab = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _menuicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _syncicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _stopicon = null;
/**
 * The content panel. A slide menu moves it sideways, so a left edge other than 0 means a menu is
 * open; _closemenu and _activity_keypress check exactly this.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlbg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmenu = null;
public com.mo.mam.cmenu _mymenu = null;
public com.mo.mam.cloginscreen _myloginscreen = null;
public com.mo.mam.chandlerrdl _myrdl = null;
public com.mo.mam.ctiles _tiles = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtportal = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtuser = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtvehicle = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtpassword = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtmilage = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnlanguage = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnlogin = null;
/**
 * The language names as filled by _buildlangspinner; the spinner's positions match its indexes.
 */
public anywheresoftware.b4a.objects.collections.List _langlist = null;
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
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
        // Set first, so WaitForLayout and the static subs already see this instance while its
        // layout is pending.
        mostCurrent = this; 
        // processBA is null only on the first creation in this process. It is built once and
        // reused by later instances.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.main");
            processBA.loadHtSubs(this.getClass());
            // The display density is handed to BALayout once per process, together with loading
            // main's sub table.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
            // Only reached on a later onCreate in the same process. previousOne was left behind by
            // onPause of an instance that was not finishing.
            Activity p = previousOne.get();
            // A surviving earlier instance is finished, so only one main is active at a time. p
            // == this is skipped so a recreated instance does not finish itself.
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }           
        // Stays marked paused until afterFirstLayout has run activity_create and activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, so both window settings come
		// before the layout is set.
		if (!includeTitle) {
        	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        if (fullScreen) {
    		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    				WindowManager.LayoutParams.FLAG_FULLSCREEN);
       }
		// Cleared until the new activityBA exists, so nothing reaches the old activity's BA in
		// between.
		processBA.sharedProcessBA.activityBA = null;
		// BALayout is the root view; its measured size decides when WaitForLayout finishes.
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for each instance, so the new layout is waited for even if an earlier instance had
		// finished its own.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted here only when startFromActivity returns true. Otherwise
        // wl is handed to the helper along with processBA.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Static, so it reaches the activity only through mostCurrent. Whichever instance is current
	 * when a nonzero width appears is the one that gets set up.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// A second poll posted for the same layout ends here without effect.
			if (afterFirstLayout)
				return;
			// Polling stops while no instance is current, for example after a pause.
			if (mostCurrent == null)
				return;
            
			// Polls every 5 ms until the layout has a nonzero width. Creation work that needs real
			// view sizes waits for this, and the event queue stays free in between.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size, so later changes to the content do not
			// resize the root layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before afterFirstLayout runs, so any poll still queued ends without a second
			// setup.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become mostCurrent while this one waited for layout. The stale
        // one then builds nothing.
        if (this != mostCurrent)
			return;
		// Built for each instance on this activity's layout and linked to the shared processBA.
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.main");
        // Weak, so the process-wide BA does not keep a destroyed activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for each activity instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first, and only the first call in the process does work. Then come
        // this instance's globals, which _globals fills with new view wrappers. activity_create
        // relies on both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        // In this module, activity_create runs the schema check and starts the GPS and phone
        // services only when this flag is true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create, so the handler sees true exactly once per process.
		isFirst = false;
		// activity_create may have started another activity or finished this one. Resume is raised
		// only if this instance is still current.
		if (this != mostCurrent)
			return;
        // Unpaused before activity_resume, so the handler already runs as the active activity.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection so this runs on levels below 11 as well. The menu is
				// rebuilt so that items added during activity_create appear.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are only collected here; they become real menu items the next time
		// onCreateOptionsMenu runs.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled by reflection only when a handler for its click exists.
            // Failures, such as a missing ActionBar class, are logged and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over the menu completely, and menuItems are not added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;		
		// No registered items means no options menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			// Each item is added with its title only; its icon is set only when a drawable exists.
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Passed by reflection so the call compiles and runs below API 11. It
				        // applies only to items marked addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul, so a click raises "<name>_click" in
			// lowercase.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		// Returning true shows the menu built from menuItems.
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // 16908332 is the platform's home id (android.R.id.home). Tapping the action bar home button
    // raises activity_actionbarhomeclick.
    if (item.getItemId() == 16908332) {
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
    // The hook may change the menu first; returning true shows the menu each time it opens.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when activity_windowfocuschanged exists. This module has no such sub, so
       // nothing is raised here.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is passed as sender; eventName was already lowercased when the
			// listener was made.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Static subs hand getObject() to cactionbar, ctiles, clistmenu, cstopmenu and sysnotification
     * to stand for this module.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true takes the key, and no event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// Whether activity_keypress exists is looked up once per instance and cached.
		if (onKeySubExist) {
			// On API 18 and up, Back is consumed at once and handled on a later message-loop pass.
			// Other keys are handled synchronously, so their result can decide whether the system
			// also sees the key.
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
		// Without activity_keypress, or when it returns false for a key other than Back, the key
		// reaches the platform.
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs _activity_keypress either at once (runDirectly) or later from the handler (run); both
	 * paths apply the same rule to the result.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the handler consumed the key. A false result on Back
			// finishes the activity. False on any other key passes it on.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				// Example: with no slide menu open, _activity_keypress returns False for Back, so
				// main is finished here.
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
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As in onKeyDown, whether the sub exists is cached. This module has no
			// activity_keyup, so this branch is skipped here.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// Same rule as key down: null or true consumes the key, false lets the system handle
			// it.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so that later getIntent calls see the newest intent, not the one main was started
		// with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null if pause comes before the first layout finished. No pause event is
        // raised for a create that never completed.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // With dontPause set, the pause event still fires, but the activity stays current and
        // unpaused.
        if (!dontPause)
		    BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // With mostCurrent null, the static subs skip their UI work and ResumeMessage drops
            // its resume until onResume sets it again.
            mostCurrent = null;
        }

        // Remembered only when not finishing, so the next onCreate can finish this instance if it
        // is still alive.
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
        // Set before the resume message is posted, because that message checks this same instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Before afterFirstLayout has run, activityBA is null and activity_resume is raised from
        // afterFirstLayout instead. Raising it here too would deliver it twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	// Posted, so activity_resume runs after the current message has been handled.
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the activity weakly and checks, when it runs, that this activity is still current. A
      * resume posted just before a pause or a newer instance is dropped.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The hook receives only the request and result codes, not the result Intent.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals and gives this instance new view wrappers. Unlike
	 * initializeProcessGlobals, this runs for every instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission. A grant result of 0
        // (PERMISSION_GRANTED) becomes true, anything else false. The two arrays are assumed to be
        // the same length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            // One event per permission, in the order of the arrays.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
    
    // The flag is set before the calls, so the block runs at most once, even if one of the calls
    // throws. The failure then leaves as a RuntimeException.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        // Runs once per process, whichever module is created first: the process globals of
		        // every module, in module-list order.
main._process_globals();
actaddposition._process_globals();
actaddressdetails._process_globals();
actaddresslist._process_globals();
actavailableordersfilter._process_globals();
actavailablestopdetailglomb._process_globals();
actavailablestopposdetails._process_globals();
actavailablestops._process_globals();
actavailablestopsglomb._process_globals();
actcash._process_globals();
actchangetrailer._process_globals();
actdebuginfos._process_globals();
actdeliverscan._process_globals();
acteco._process_globals();
actequipmentadd._process_globals();
actequipmentlist._process_globals();
actequipmentswap._process_globals();
actfinishmultistopselect._process_globals();
actfolderlist._process_globals();
actfuel._process_globals();
actinfo._process_globals();
actinput._process_globals();
actinspectionanswers._process_globals();
actinspectionlist._process_globals();
actinspectionselectview._process_globals();
actinspectionsig._process_globals();
actlicence._process_globals();
actlicenceinfo._process_globals();
actlocationmap._process_globals();
actmailattachments._process_globals();
actmessage._process_globals();
actmocamera._process_globals();
actmoimagelist._process_globals();
actmoimageview._process_globals();
actnve._process_globals();
actnveadd._process_globals();
actpaymentinfos._process_globals();
actphonebook._process_globals();
actpickupscan._process_globals();
actpositiondetails._process_globals();
actprintdocview._process_globals();
actremarks._process_globals();
actselecttextblock._process_globals();
actselectuser._process_globals();
actsignature._process_globals();
actstophistory._process_globals();
actstophistorydetail._process_globals();
actstopoverview._process_globals();
actstoptimes._process_globals();
actsupplements._process_globals();
actswapchoice._process_globals();
actvehiclelocationlist._process_globals();
animation._process_globals();
autostartservice._process_globals();
backgroundservice._process_globals();
benchmark._process_globals();
buildconfig._process_globals();
calllistener._process_globals();
config._process_globals();
connect._process_globals();
database._process_globals();
datetimefunctions._process_globals();
dateutils._process_globals();
dbutils._process_globals();
debuger._process_globals();
deletefromlogservice._process_globals();
dialog._process_globals();
downloadequipmenticonsservice._process_globals();
downloadservice2._process_globals();
driverstatus._process_globals();
editstop._process_globals();
filedownloadservice._process_globals();
gpsservice._process_globals();
guimethods._process_globals();
identification._process_globals();
imagefiledownload._process_globals();
inspectionservice._process_globals();
logger._process_globals();
mailparser._process_globals();
media._process_globals();
messages._process_globals();
messageservice._process_globals();
mmodul._process_globals();
multipartpost._process_globals();
navigation._process_globals();
newmessage._process_globals();
phonemethods._process_globals();
phoneservice._process_globals();
sbluetoothcardreader._process_globals();
scalehelper._process_globals();
servicebroadcast._process_globals();
servicefilldata._process_globals();
servicenotify._process_globals();
serviceshowkeyboard._process_globals();
shortmessagelist._process_globals();
signaturecapture._process_globals();
socketservice._process_globals();
ssygicservice._process_globals();
starter._process_globals();
statemanager._process_globals();
stop._process_globals();
stops._process_globals();
sysnotification._process_globals();
systeminfo._process_globals();
uploadfileservice._process_globals();
utils._process_globals();
vehiclelist._process_globals();
httputils2service._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * switchObjectToInt returns the position of _id among the three action ids. Those ids are 0, 1 and
 * 2, so the case number equals the id, and an unknown id matches no case.
 */
public static String  _ab_itemclicked(int _id) throws Exception{
// The home action opens the slide menu of the screen shown: the login menu before login, the
// info-centre menu after it.
switch (BA.switchObjectToInt(_id,_id_action_menu,_id_action_sync,_id_action_stop)) {
case 0: {
if ((_screenmode).equals("LOGIN")) { 
// Every slide menu opens below the action bar, whose height is passed along.
mostCurrent._mymenu._showmenulogin(mostCurrent._pnlmenu,mostCurrent._pnlbg,mostCurrent._ab._height());
 }else {
mostCurrent._mymenu._showmenuinfocenter(mostCurrent._pnlmenu,mostCurrent._pnlbg,mostCurrent._ab._height());
 };
 break; }
case 1: {
// a manual transfer run
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._socketservice.getObject()));
 break; }
case 2: {
// The stop action exists only while a stop is active, because _fillinfocenter adds or removes it.
mostCurrent._mymenu._showmenustop(mostCurrent._pnlmenu,mostCurrent._pnlbg,mostCurrent._ab._height());
 break; }
}
;
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
com.mo.mam.cdbupdates _dbupdates = null;
// The starter has opened the database already; it is opened here if not.
mostCurrent._dbutils._checkdbinitrebuild(mostCurrent.activityBA);
if (_firsttime) { 
// Brings the local schema up to the current version; this also sets the server paths
// (Config.CheckPathSftp).
_dbupdates = new com.mo.mam.cdbupdates();
_dbupdates._initialize(mostCurrent.activityBA);
// The schema check runs before the language is read, so that query sees the current schema.
_dbupdates._checkdb();
// Upper case, like the value _spnlanguage_itemclick stores after a change.
_lang = mostCurrent._database._getlanguage(mostCurrent.activityBA).toUpperCase();
// The app's date code parses "yyyyMMdd" / "HHmmss" with the global formats (DateTimeFunctions.GetDateTimeNow).
mostCurrent._datetimefunctions._getdatetimenow(mostCurrent.activityBA);
// Without the location permission the GPS service never reschedules itself.
_rp.CheckAndRequest(processBA,_rp.PERMISSION_ACCESS_FINE_LOCATION);
// Started right away, whatever the answer. When the permission is granted,
// _activity_permissionresult starts the service once more.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._gpsservice.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._phoneservice.getObject()));
 };
// The same background color that the panels built later use.
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
// The icons are loaded before any screen is shown, because _showinfocenter and _showlogin put them
// into the action bar.
mostCurrent._menuicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_list.png");
mostCurrent._syncicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_sync.png");
mostCurrent._stopicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png");
// The helpers are set up before a screen is built, because both screens and the resume logic call
// into them.
mostCurrent._mymenu._initialize(mostCurrent.activityBA);
mostCurrent._myloginscreen._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._myrdl._initialize(processBA);
// A stored successful login goes straight to the info centre. The socket then registers again as a
// reconnect.
if (mostCurrent._database._getloginsuccess(mostCurrent.activityBA) && _logininprogress==anywheresoftware.b4a.keywords.Common.False) { 
_showinfocenter();
if (_firsttime) { 
// Only on the first create of the process; a recreated main does not start them again through this
// path.
_startservices();
 };
 }else {
// No stored login, or one still running: the login screen is built.
_showlogin();
// a login still running in this process gets its progress overlay back
if (_logininprogress) { 
mostCurrent._myloginscreen._startloadscreen();
 };
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back first closes an open slide menu.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._pnlbg.IsInitialized() && mostCurrent._pnlbg.getLeft()!=0) { 
_closemenu();
return anywheresoftware.b4a.keywords.Common.True;
 };
// False lets HandleKeyDelayed finish main on Back, and passes other keys on to the platform.
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Nothing is saved here. The session flags are static fields and the login data sit in the
// database, so both outlive the activity.
return "";
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Results for other permissions are ignored.
if ((_permission).equals(_rp.PERMISSION_ACCESS_FINE_LOCATION)) { 
// reported to the portal with the device info
if (_result) { 
// Kept as the strings "True" and "False", not as a boolean.
mostCurrent._connect._mphonepermission_access_fine_location = "True";
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._gpsservice.getObject()));
 }else {
mostCurrent._connect._mphonepermission_access_fine_location = "False";
 };
 };
}
public static String  _activity_resume() throws Exception{
// The notification is set again on each resume, pointing at this module.
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,getObject());
// a logout from the portal while another screen was shown (Connect.DoLogout started Main)
if (connect._logoutfromportal) { 
// closeApp(False, True) stops the session services and shows the login screen instead of finishing
// main.
_closeapp(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
return "";};
// The login state may have changed while another screen was shown (a login that ended).
if (mostCurrent._database._getloginsuccess(mostCurrent.activityBA) && _logininprogress==anywheresoftware.b4a.keywords.Common.False) { 
if ((_screenmode).equals("INFO")) { 
// The info centre is already shown, so it is only refreshed; the refresh also opens a pending
// message.
_refreshinfocenter();
 }else if(_loginpending) { 
// the end of the login was reported while this screen was paused
_closeloginscreenloader(anywheresoftware.b4a.keywords.Common.True);
 }else {
// Logged in, no login pending, but the login screen is still shown: the info centre replaces it.
_showinfocenter();
 };
 }else if((_screenmode).equals("INFO")) { 
// Not logged in while the info centre is shown: main goes back to the login screen.
_showlogin();
 };
return "";
}
/**
 * One label and one field per row, label on the left.
 */
public static String  _addloginrow(anywheresoftware.b4a.objects.EditTextWrapper _edt,String _eventname,String _caption,int _top) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _lblwidth = 0;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// 35% of the screen width; the spinner row in _showlogin uses the same split.
_lblwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA);
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence(_caption));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setTextSize((float) (14));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._pnlbg.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_top,_lblwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
// Null adds only the label, as for the language row, whose spinner _showlogin adds itself.
if (_edt!= null) { 
_edt.Initialize(mostCurrent.activityBA,_eventname);
_edt.setHint(_caption);
_edt.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_edt.setTextSize((float) (16));
// The field starts right after the label and ends 10 dip before the right edge. Example at scale 1
// on a 400 px wide screen: the label is 140 px at x 10, and the field sits at x 150 with width 400
// − 140 − 20 = 240, so it ends at 390.
mostCurrent._pnlbg.AddView((android.view.View)(_edt.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_lblwidth),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_lblwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
 };
return "";
}
/**
 * Two tiles per row. A count below 0 gives a tile without a counter.
 */
public static String  _addtile(int _index,String _tilename,String _icon,String _caption,int _count) throws Exception{
int _columns = 0;
int _row = 0;
int _pos = 0;
// Orientation "LS" gives 16 grid columns, "L" gives 24 and anything else 12; each tile takes half
// of them.
switch (BA.switchObjectToInt(mostCurrent._tiles._getorientation(),"LS","L")) {
case 0: {
_columns = (int) (16);
 break; }
case 1: {
_columns = (int) (24);
 break; }
default: {
_columns = (int) (12);
 break; }
}
;
// Tiles fill two per row, and each row is 6 grid units high. Example with 12 columns: index 3
// gives row 1 + 1·6 = 7 and pos 1 + 1·6 = 7, the right tile of the second row; index 4 gives row
// 13, pos 1.
_row = (int) (1+(_index/2)*6);
_pos = (int) (1+(_index%2)*(_columns/2));
// A count of 0 still shows a counter.
if (_count>=0) { 
mostCurrent._tiles._addblockiconandsubcaptioncount((int) (6),(int) (_columns/2),_row,_pos,_tilename,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_icon,_caption,_count,"");
 }else {
mostCurrent._tiles._addblockiconandsubcaption((int) (6),(int) (_columns/2),_row,_pos,_tilename,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_icon,_caption,"");
 };
return "";
}
public static String  _btnlogin_click() throws Exception{
_dologin();
return "";
}
/**
 * Language spinner of the login screen: every language of DBTranslation, the active one selected.
 */
public static String  _buildlangspinner() throws Exception{
int _i = 0;
int _selected = 0;
String _current = "";
// Returns when there is no activity, or before _showlogin has created the spinner.
if (mostCurrent==null || mostCurrent._spnlanguage.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
// -1 means the current language is not in the list; the spinner then keeps its default selection.
_selected = (int) (-1);
// The current language is compared by its display name, which is what the list holds.
_current = mostCurrent._database._mysql.ExecQuerySingleResult2("SELECT name FROM DBTranslation WHERE id = ?",new String[]{mostCurrent._database._getlanguage(processBA).toUpperCase()});
mostCurrent._langlist = mostCurrent._backgroundservice._trans._gettranslationlist();
// Cleared first, so calling this again, for example after a new translation list arrives, does not
// add entries twice.
mostCurrent._spnlanguage.Clear();
{
final int step7 = 1;
final int limit7 = (int) (mostCurrent._langlist.getSize()-1);
// An empty list runs no iterations and leaves the spinner empty.
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7))) {
mostCurrent._spnlanguage.Add(BA.ObjectToString(mostCurrent._langlist.Get(_i)));
if ((BA.ObjectToString(mostCurrent._langlist.Get(_i))).equals(_current)) { 
_selected = _i;};
 }
};
if (_selected>=0) { 
mostCurrent._spnlanguage.setSelectedIndex(_selected);};
return "";
}
/**
 * Ends the session. closeActivity is true when the user asked for the logout (the app closes);
 * a logout from the portal leads back to the login screen. stopServices also stops the services
 * started for the session.
 */
public static String  _closeapp(boolean _closeactivity,boolean _stopservices) throws Exception{
_islogout = anywheresoftware.b4a.keywords.Common.True;
// The login flags are cleared first, so a late report of a login still running finds _loginpending
// false and _closeloginscreenloader does nothing.
_logininprogress = anywheresoftware.b4a.keywords.Common.False;
_loginpending = anywheresoftware.b4a.keywords.Common.False;
_logoutcontent = "";
// Cleared, so _activity_resume does not close the session a second time.
connect._logoutfromportal = anywheresoftware.b4a.keywords.Common.False;
connect._disconnectfromsocket(processBA,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
database._unregister(processBA,"");
// The same five services that _startservices starts; backgroundservice is started there through
// its delayed call.
if (_stopservices) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(socketservice.getObject()));
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(backgroundservice.getObject()));
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(inspectionservice.getObject()));
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(calllistener.getObject()));
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(servicebroadcast.getObject()));
 };
// Without an activity, only the session is ended and no screen is touched.
if (mostCurrent==null) { 
return "";};
if (_closeactivity) { 
mostCurrent._activity.Finish();
 }else {
_showlogin();
 };
return "";
}
/**
 * End of a login, reported by cloginscreen (all parts loaded, or an error) and by connect. Only
 * the first report of a login counts.
 */
public static String  _closeloginscreenloader(boolean _success) throws Exception{
if (_loginpending==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
// Both flags are cleared before any UI work, so a second report arriving through a dialog or a
// service returns at the first check.
_loginpending = anywheresoftware.b4a.keywords.Common.False;
_logininprogress = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent!=null) { 
mostCurrent._myloginscreen._removeloadscreen();};
if (_success) { 
// Started even while main is not shown; only the screen updates wait for an activity.
_startservices();
if (mostCurrent!=null) { 
// The info centre is built first, then refreshed, which may open a pending message, and then the
// inspection after login starts.
_showinfocenter();
_refreshinfocenter();
mostCurrent._myloginscreen._startinspectionafterlogin();
 };
 }else {
// Resets the "1" that _dologin set, so connect no longer treats the session as logging in.
database._setloginstate(processBA,"0");
// The portal's reason; a lost connection is reported by cloginscreen itself.
if (mostCurrent!=null) { 
// The portal's reason takes priority over a connection error; with neither, no message is shown.
if (_faildloginreason.length()>0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_faildloginreason),BA.ObjectToCharSequence(buildconfig._dialoglabel),processBA);
 }else if(connect._loginerror) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Login_connection_fail")),BA.ObjectToCharSequence(buildconfig._dialoglabel),processBA);
 };
 };
 };
return "";
}
public static String  _closemenu() throws Exception{
if (mostCurrent._pnlbg.IsInitialized() && mostCurrent._pnlbg.getLeft()!=0) { 
// pnlBg is brought to the front before it slides back over the menu panel.
mostCurrent._pnlbg.BringToFront();
mostCurrent._mymenu._moveback(mostCurrent._pnlmenu,mostCurrent._pnlbg,mostCurrent._ab._height());
 };
return "";
}
/**
 * A screen opened from a menu of main was closed by the user.
 */
public static String  _closemenuinfo() throws Exception{
if (mostCurrent==null) { 
return "";};
_closemenu();
// _fillinfocenter does nothing unless the info centre is shown, so closing a screen opened from
// the login menu only closes the menu.
_fillinfocenter();
return "";
}
public static String  _deleteuserdata() throws Exception{
// Returns at once; the question and the deletion run later inside the resumable sub.
ResumableSub_DeleteUserData rsub = new ResumableSub_DeleteUserData(null);
rsub.resume(processBA, null);
return "";
}
/**
 * A small state machine, with resume run again for each step. State 0 shows the question and
 * waits, state 2 stores the answer when the dialog returns, state 1 acts on it, and -1 ends.
 */
public static class ResumableSub_DeleteUserData extends BA.ResumableSub {
public ResumableSub_DeleteUserData(com.mo.mam.main parent) {
this.parent = parent;
}
com.mo.mam.main parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
// asks first and waits for the answer
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(backgroundservice._trans._gettext("QUESTION_DELETE")),BA.ObjectToCharSequence(buildconfig._dialoglabel),backgroundservice._trans._gettext("Question_Yes"),"",backgroundservice._trans._gettext("Question_No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,false);
// WaitFor makes msgbox_result resume this sub, with the dialog result in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
// Set after WaitFor, so the next resume enters state 2 and reads the answer.
this.state = 2;
return;

case 1:
this.state = -1;
// Only Yes deletes; No and a cancelled dialog leave the data as they are.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
database._deleteuserdata(processBA);
// The login screen is built again so its fields show the deleted data as empty.
if (mostCurrent!=null && (_screenmode).equals("LOGIN")) { 
_showlogin();};
}
break;

case 2:
this.state = 1;
// The first result element holds the DialogResponse value of the button pressed.
_result = (Integer) result[0];
break;
            }
        }
    }
}
/**
 * Login with the data of the login screen, or with the stored data when the screen is not shown
 * (auto-login timer).
 */
public static String  _dologin() throws Exception{
String _portal = "";
String _user = "";
String _vehicle = "";
String _password = "";
String _milage = "";
// A tap while a login runs, or the auto-login timer firing during one, is ignored.
if (_logininprogress) { 
return "";};
_portal = database._getportal(processBA);
_user = database._getuser(processBA);
_vehicle = database._getvehicle(processBA);
_password = database._getpassword(processBA);
_milage = database._getmilage(processBA);
// The screen's values override the stored ones only when the login screen is shown and its fields
// exist.
if (mostCurrent!=null && (_screenmode).equals("LOGIN") && mostCurrent._edtportal.IsInitialized()) { 
_portal = mostCurrent._edtportal.getText().trim();
_user = mostCurrent._edtuser.getText().trim();
_vehicle = mostCurrent._edtvehicle.getText().trim();
// The password is not trimmed, so leading or trailing blanks belong to it.
_password = mostCurrent._edtpassword.getText();
_milage = mostCurrent._edtmilage.getText().trim();
 };
// Vehicle and mileage may stay empty.
if (_portal.length()==0 || _user.length()==0 || _password.length()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(backgroundservice._trans._gettext("order_edit_must_fill")),anywheresoftware.b4a.keywords.Common.True);
return "";
 };
// an open connection of an earlier session is closed first
if (connect._socket1.IsInitialized() && connect._socket1.getConnected()) { 
connect._disconnectfromsocket(processBA,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);};
// All flags are set before socketservice starts, so any report of this login already finds them.
_logininprogress = anywheresoftware.b4a.keywords.Common.True;
_loginpending = anywheresoftware.b4a.keywords.Common.True;
_islogout = anywheresoftware.b4a.keywords.Common.False;
_faildloginreason = "";
socketservice._isappclose = anywheresoftware.b4a.keywords.Common.False;
connect._loginerror = anywheresoftware.b4a.keywords.Common.False;
connect._registernoconnection = anywheresoftware.b4a.keywords.Common.False;
// The entered data become the stored login, which _showlogin shows next time and which a login
// started by the timer reads.
database._setlogin(processBA,_portal,_user,_vehicle,_password,_milage);
// Stays "0" until the login reports success, so _activity_create and _activity_resume do not treat
// the driver as logged in meanwhile.
database._setloginsuccess(processBA,"0");
// connect only works while the login state is above 0 or a login has succeeded
database._setloginstate(processBA,"1");
config._resetblockmap(processBA);
if (mostCurrent!=null) { 
// The loader overlay appears only when main is on screen; the login continues without it.
mostCurrent._myloginscreen._startloadscreen();};
// The result of the login does not come back here; it arrives later in _closeloginscreenloader.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(socketservice.getObject()));
return "";
}
/**
 * Info centre: tiles with the counts of orders and unread messages, the active driver state and
 * the screens reached from here. Called again by config when the portal sends head_view.
 */
public static String  _fillinfocenter() throws Exception{
int _index = 0;
int _states = 0;
String _stateid = "";
String _statetext = "";
// Calls from other modules while the login screen is shown or main is paused are dropped.
if (mostCurrent==null || (_screenmode).equals("INFO")==false) { 
return "";};
if (mostCurrent._pnlbg.IsInitialized()) { 
// The old tiles are removed and a new ctiles is built, so each call redraws from empty.
mostCurrent._pnlbg.RemoveAllViews();};
mostCurrent._tiles = new com.mo.mam.ctiles();
mostCurrent._tiles._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity);
// The tile area starts below the action bar and takes the rest of the screen: full width, and a
// height of 100%y minus the bar height.
mostCurrent._tiles._createtilearea((int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()),mostCurrent._pnlbg);
mostCurrent._pnlbg.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
_index = (int) (0);
// The counts come from the database as text and go through Double.parseDouble, so "3" and "3.0"
// both give 3. Text that is not a number throws.
_addtile(_index,"Orders","stop_status_30_unread.png",backgroundservice._trans._gettext("Main_Orders"),(int)(Double.parseDouble(database._getnumberofstops(processBA))));
_index = (int) (_index+1);
_addtile(_index,"Messages","infocenter_messages_unread.png",backgroundservice._trans._gettext("Messages_lblHeadline_Text"),(int)(Double.parseDouble(database._getnumberofunreadmessages(processBA))));
_index = (int) (_index+1);
// driver state: the active state, counter = number of traffic states the portal sent
_states = (int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult("SELECT count(*) FROM DBDriverState")));
// Without driver states no tile is added and the index is not advanced, so later tiles move up and
// leave no gap.
if (_states>0) { 
_stateid = database._getactivedriverstateid(processBA);
// A null id means no state is active; the tile then shows the prompt to pick one.
if (_stateid!= null) { 
_statetext = database._getactivedriverstate(processBA,_stateid);
 }else {
_statetext = backgroundservice._trans._gettext("InfoVenter_Driver_State_Select");
 };
_addtile(_index,"DriverState","ic_action_driverstatus_stop.png",_statetext,_states);
_index = (int) (_index+1);
 };
// Shown only when the module is available, again without leaving a gap in the grid.
if (mmodul._getmodulavailable(processBA,mmodul._moduleavailableorders)) { 
_addtile(_index,"AvailableOrders","ic_action_list.png",backgroundservice._trans._gettext("Available_stop"),(int) (-1));
_index = (int) (_index+1);
 };
_addtile(_index,"Fuel","gear.png",backgroundservice._trans._gettext("FuelTitle"),(int) (-1));
_index = (int) (_index+1);
// This caption is fixed text, not translated.
_addtile(_index,"Eco","ic_action_globe.png","Eco",(int) (-1));
_index = (int) (_index+1);
_addtile(_index,"History","ic_action_calendar_month.png",backgroundservice._trans._gettext("STOP_HISTORY"),(int) (-1));
_index = (int) (_index+1);
if (mmodul._getmodulavailable(processBA,mmodul._moduledocumentmanagament)) { 
_addtile(_index,"Files","folder.png",backgroundservice._trans._gettext("Main_Filelist"),(int) (-1));
_index = (int) (_index+1);
 };
// The last tile; the index is not advanced after it.
_addtile(_index,"Vehicles","map.png",backgroundservice._trans._gettext("BossView"),(int) (-1));
// the stop menu is offered while a stop is active
if (database._getactivestopid(processBA)!= null) { 
// The stop action is added or removed on every redraw, so it always follows the active stop.
mostCurrent._ab._addaction(_id_action_stop,mostCurrent._stopicon);
 }else {
mostCurrent._ab._removeaction(_id_action_stop);
 };
return "";
}
/**
 * Runs for every new instance before activity_create and replaces all view wrappers, so nothing
 * refers to the views of an earlier instance.
 */
public static String  _globals() throws Exception{
mostCurrent._ab = new com.mo.mam.cactionbar();
mostCurrent._menuicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._syncicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._stopicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._pnlbg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlmenu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mymenu = new com.mo.mam.cmenu();
mostCurrent._myloginscreen = new com.mo.mam.cloginscreen();
mostCurrent._myrdl = new com.mo.mam.chandlerrdl();
mostCurrent._tiles = new com.mo.mam.ctiles();
mostCurrent._edtportal = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtuser = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtvehicle = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtpassword = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtmilage = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._spnlanguage = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._btnlogin = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._langlist = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * The driver-state list: every traffic state the portal sent.
 */
public static String  _handlelistmenuevent(String _eventname,String _value) throws Exception{
// _selectdriverstate names its entries "DriverState_<id>". The back entry has an empty name and is
// ignored here.
if (_eventname.startsWith("DriverState_")) { 
// substring(12) removes the 12-character prefix, so "DriverState_7" logs state "7".
mostCurrent._logger._logdriverstatus(processBA,_eventname.substring((int) (12)),"");
// CallSubNew runs socketservice's TransferNow after the state has been logged.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(socketservice.getObject()),"TransferNow");
_fillinfocenter();
 };
return "";
}
public static String  _handletiles(String _tilename,com.mo.mam.ctiles._tileblock _tileblock) throws Exception{
// The names are those given to _addtile in _fillinfocenter. switchObjectToInt turns them into case
// numbers by position, and an unknown name does nothing.
switch (BA.switchObjectToInt(_tilename,"Orders","Messages","DriverState","AvailableOrders","Fuel","Eco","Files","Vehicles","History")) {
case 0: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._stops.getObject()));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._messages.getObject()));
 break; }
case 2: {
mostCurrent._mymenu._showmenudriversate(mostCurrent._pnlmenu,mostCurrent._pnlbg,mostCurrent._ab._height());
 break; }
case 3: {
// the available-orders screen of the portal (as connect hands their list on)
if ((mostCurrent._database._getportal(mostCurrent.activityBA)).equals(mostCurrent._buildconfig._portalglomb)) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actavailablestopsglomb.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actavailablestops.getObject()));
 };
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actfuel.getObject()));
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._acteco.getObject()));
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actfolderlist.getObject()));
 break; }
case 7: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actvehiclelocationlist.getObject()));
 break; }
case 8: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actstophistory.getObject()));
 break; }
}
;
return "";
}
/**
 * The menu panel lies under the content panel (pnlBg), which the slide menus move aside.
 */
public static String  _initpanels() throws Exception{
mostCurrent._pnlmenu = new anywheresoftware.b4a.objects.PanelWrapper();
// With the event prefix "pnlMenu", its clicks go to _pnlmenu_click.
mostCurrent._pnlmenu.Initialize(mostCurrent.activityBA,"pnlMenu");
mostCurrent._pnlmenu.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlmenu.getObject()),(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()));
// Only a new, uninitialized wrapper: _showlogin initializes and adds it, while _fillinfocenter
// hands it to ctiles as the tile container.
mostCurrent._pnlbg = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _pnlbg_click() throws Exception{
return "";
}
public static String  _pnlmenu_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
// "no_id": the device id is not read yet (identification keeps it here)
_identity = "no_id";
// dbutils initializes it on first use
_transactioncontainer = new anywheresoftware.b4a.objects.collections.List();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_mystops = new com.mo.mam.cstops();
_autologintimer = new anywheresoftware.b4a.objects.Timer();
// set by Config.CheckPathSftp
_str_sftp_paderborn = "";
_str_path_translations = "";
_str_path_flags = "";
_str_path_update = "";
_buildnumber = "1";
_logininprogress = false;
_faildloginreason = "";
_islogout = false;
_logoutcontent = "";
_stopidtoshow = "";
_messageidtoshow = "";
_gpsserviceisrunning = false;
_packagenamepayments = "com.mo.mop";
_navigonpackagename = "";
_isnavigateionexist = false;
_lang = "";
_istest = false;
_stoprebuildaction = false;
_messageallowed = (int) (1);
_stopsallowed = (int) (1);
_defaultscreenwidth = (int) (320);
// The three action ids must differ, because _ab_itemclicked tells the actions apart by them alone.
_id_action_menu = (int) (0);
_id_action_sync = (int) (1);
_id_action_stop = (int) (2);
_screenmode = "";
_loginpending = false;
return "";
}
/**
 * Closes the open slide menu and redraws the info centre. A message the portal wants shown at once
 * (cmessage sets MessageIdToShow) is opened.
 */
public static String  _refreshinfocenter() throws Exception{
if (mostCurrent==null) { 
return "";};
// While the login loader runs the message waits; it is opened once the info centre shows.
if (_messageidtoshow.length()>0 && _logininprogress==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmessage.getObject()));
 };
// Redrawn in every case, including when a message screen was just started.
_fillinfocenter();
return "";
}
/**
 * A new user or another server: the session ends and the login screen is shown.
 */
public static String  _reloadfornewuser() throws Exception{
// The same flag reset as in _closeapp, but the services keep running and main stays open.
_islogout = anywheresoftware.b4a.keywords.Common.True;
_logininprogress = anywheresoftware.b4a.keywords.Common.False;
_loginpending = anywheresoftware.b4a.keywords.Common.False;
_logoutcontent = "";
// The connection is closed with both flags false, unlike the True, True used in _closeapp.
connect._disconnectfromsocket(processBA,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
database._unregister(processBA,"");
// The server paths are derived again, in case the next login uses another server.
config._checkpathsftp(processBA);
if (mostCurrent!=null) { 
_showlogin();};
return "";
}
public static String  _selectactivedriverstate(Object _value) throws Exception{
_closemenu();
// Menu value 0 ends the active state and 1 opens the list of states; other values match no case.
switch (BA.switchObjectToInt(_value,(Object)(0),(Object)(1))) {
case 0: {
// an empty id ends the active driver state
if (database._getactivedriverstateid(processBA)!= null) { 
mostCurrent._logger._logdriverstatus(processBA,"","");
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(socketservice.getObject()),"TransferNow");
_fillinfocenter();
 };
 break; }
case 1: {
_selectdriverstate();
 break; }
}
;
return "";
}
public static String  _selectdriverstate() throws Exception{
com.mo.mam.clistmenu _menu = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
_menu = new com.mo.mam.clistmenu();
_menu._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity);
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Each row becomes one menu entry; an empty table gives a menu with only the back entry.
_cursor.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery("SELECT id, state FROM DBDriverState ORDER BY sortid")));
{
final int step5 = 1;
final int limit5 = (int) (_cursor.getRowCount()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
_cursor.setPosition(_i);
// The entry's event name carries the state id, which _handlelistmenuevent reads back.
_menu._addentry(_cursor.GetString("state"),"DriverState_"+_cursor.GetString("id"));
 }
};
// Closed once all rows have been copied into the menu.
_cursor.Close();
// The back entry has an empty event name, so choosing it changes nothing.
_menu._addentry(backgroundservice._trans._gettext("STOP_BACK"),"");
_menu._openmenu(backgroundservice._trans._gettext("InfoVenter_Driver_State_Select"),(int) (0),(int) (0));
return "";
}
/**
 * Info-centre menu (cmenu.ShowMenuInfoCenter).
 */
public static String  _selectinfo(Object _value) throws Exception{
_closemenu();
// Case numbers follow the position in this list, not the value: 0→0, 1→1, 10→2, 2→3, and so on up
// to 9→10 and 12→11. For example, value 10 finishes main and value 12 opens the mail attachments;
// value 11 matches no case.
switch (BA.switchObjectToInt(_value,(Object)(0),(Object)(1),(Object)(10),(Object)(2),(Object)(3),(Object)(4),(Object)(5),(Object)(6),(Object)(7),(Object)(8),(Object)(9),(Object)(12))) {
case 0: {
// logout: the portal confirms with "dologout", then CloseApp follows (Connect.DoLogoutFromClient)
_logoutcontent = "Logout";
_sendlogout();
 break; }
case 1: {
// another user logs in on this device
_logoutcontent = "LogoutUser";
_sendlogout();
 break; }
case 2: {
// Ends main without logging out; the session and its services stay.
mostCurrent._activity.Finish();
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actinfo.getObject()));
 break; }
case 4: {
_startinspection("M");
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actchangetrailer.getObject()));
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actswapchoice.getObject()));
 break; }
case 7: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actphonebook.getObject()));
 break; }
case 8: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actaddresslist.getObject()));
 break; }
case 9: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actaddposition.getObject()));
 break; }
case 10: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actpaymentinfos.getObject()));
 break; }
case 11: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmailattachments.getObject()));
 break; }
}
;
return "";
}
/**
 * Login menu (cmenu.ShowMenuLogin).
 */
public static String  _selectlogin(Object _value) throws Exception{
_closemenu();
// Values 0 and 2 give cases 0 and 1; value 2 asks before deleting the stored user data.
switch (BA.switchObjectToInt(_value,(Object)(0),(Object)(2))) {
case 0: {
mostCurrent._activity.Finish();
 break; }
case 1: {
_deleteuserdata();
 break; }
}
;
return "";
}
/**
 * Stop menu (cmenu.ShowMenuStop): the entries act on the active stop through cstopmenu.
 */
public static String  _selectstop(Object _value) throws Exception{
com.mo.mam.cstopmenu _stopmenu = null;
String _stopid = "";
String _stopdir = "";
String _event = "";
_closemenu();
_stopid = mostCurrent._database._getactivestopid(mostCurrent.activityBA);
// Without an active stop, the menu choice does nothing.
if (_stopid== null) { 
return "";};
// Initialized on first use, because _process_globals only creates the wrapper.
if (_mystops.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_mystops._initialize(processBA);};
_stopdir = _mystops._getactivestopdirection(mostCurrent._database._mysql);
// Cases follow the position in this list: first the six order-status constants, then the menu ids
// 1, 3, 4, 444, 5, 2, 123 and 6. Example: 444 is the tenth entry, so it gives case 9,
// "PickUpScan". If a status constant equals a later menu id, the first entry wins.
switch (BA.switchObjectToInt(_value,(Object)(mostCurrent._buildconfig._orderstatus.Arrived),(Object)(mostCurrent._buildconfig._orderstatus.PickUpArrived),(Object)(mostCurrent._buildconfig._orderstatus.Ready),(Object)(mostCurrent._buildconfig._orderstatus.PickUpReady),(Object)(mostCurrent._buildconfig._orderstatus.Canceled),(Object)(mostCurrent._buildconfig._orderstatus.Pause),(Object)(1),(Object)(3),(Object)(4),(Object)(444),(Object)(5),(Object)(2),(Object)(123),(Object)(6))) {
case 0: {
_event = "OrderStatus.Arrived";
 break; }
case 1: {
_event = "OrderStatus.PickUpArrived";
 break; }
case 2: {
_event = "OrderStatus.Ready";
 break; }
case 3: {
_event = "OrderStatus.PickUpReady";
 break; }
case 4: {
_event = "OrderStatus.Canceled";
 break; }
case 5: {
_event = "OrderStatus.Pause";
 break; }
case 6: {
_event = "WorkOnStop";
 break; }
case 7: {
_event = "CashOnStop";
 break; }
case 8: {
_event = "ScanNve";
 break; }
case 9: {
_event = "PickUpScan";
 break; }
case 10: {
_event = "AddEndingNote";
 break; }
case 11: {
_event = "StartNav";
 break; }
case 12: {
_event = "EMAIL_ATTACHMENT";
 break; }
case 13: {
// equipment change on the active stop
mostCurrent._actequipmentlist._selectedstopid = _stopid;
mostCurrent._actequipmentlist._selecteddirection = _stopdir;
mostCurrent._actequipmentlist._startedfromfalldown = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actequipmentlist.getObject()));
 break; }
}
;
// Case 13 leaves _event empty, so no cstopmenu is built for it.
if (_event.length()>0) { 
_stopmenu = new com.mo.mam.cstopmenu();
_stopmenu._initialize(mostCurrent.activityBA,_stopid,_stopdir,getObject(),mostCurrent._activity,"Main");
_stopmenu._handelmenuevent(_event);
// the info centre stays and shows the new counts (Ready removes the stop)
_fillinfocenter();
 };
return "";
}
/**
 * The portal is asked to log out (it answers "dologout"). Without a connection there is nobody to
 * ask, and the logout happens at once.
 */
public static String  _sendlogout() throws Exception{
if (connect._socket1.IsInitialized() && connect._socket1.getConnected()) { 
// With a live connection, the logout waits for the portal's answer; nothing else changes here.
connect._sendlogoutrequest(processBA);
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(socketservice.getObject()),"TransferNow");
 }else if((_logoutcontent).equals("LogoutUser")) { 
// Without a connection, LogoutUser goes to the login screen for a new user, while a plain logout
// closes the app and stops the services.
_reloadfornewuser();
 }else {
_closeapp(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _setsubtitle(String _s) throws Exception{
// Called from other modules. While main is paused or its action bar is not set up yet, the call is
// dropped.
if (mostCurrent==null || mostCurrent._ab.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
mostCurrent._ab._setsubtitle(_s);
return "";
}
public static String  _setsyncicon(boolean _b) throws Exception{
if (mostCurrent==null || mostCurrent._ab.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
// False only hides the action; a later true call sets its icon again.
if (_b) { 
mostCurrent._ab._setactionicon(_id_action_sync,mostCurrent._syncicon);
 }else {
mostCurrent._ab._setactionvisibility(_id_action_sync,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _settransferprogressbar(boolean _b) throws Exception{
if (mostCurrent==null || mostCurrent._ab.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
mostCurrent._ab._progressbarvisible(_b);
return "";
}
public static String  _showinfocenter() throws Exception{
// The mode is set first, because _fillinfocenter returns early unless it is "INFO".
_screenmode = "INFO";
// All views go, including the earlier panels and the action bar, which are built again below.
mostCurrent._activity.RemoveAllViews();
mostCurrent._ab._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(backgroundservice._trans._gettext("INFOCENTER"));
mostCurrent._ab._setsubtitle(database._getuser(processBA));
mostCurrent._ab._addhomeaction(_id_action_menu,mostCurrent._menuicon);
// The sync action appears only once connect reports a successful authorization.
if (connect._authorizationsuccessful) { 
mostCurrent._ab._addaction(_id_action_sync,mostCurrent._syncicon);};
_initpanels();
_fillinfocenter();
return "";
}
/**
 * Login screen: portal, user, vehicle, password, mileage, language and the login button.
 */
public static String  _showlogin() throws Exception{
int _top = 0;
int _rowheight = 0;
_screenmode = "LOGIN";
mostCurrent._activity.RemoveAllViews();
mostCurrent._ab._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(mostCurrent._buildconfig._gettitle(mostCurrent.activityBA));
mostCurrent._ab._addhomeaction(_id_action_menu,mostCurrent._menuicon);
_initpanels();
// Unlike the info centre, the login screen creates pnlBg itself, with the event prefix "pnlBg".
mostCurrent._pnlbg.Initialize(mostCurrent.activityBA,"pnlBg");
mostCurrent._pnlbg.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
// Added after pnlMenu, so it lies on top and covers the menu panel until a menu slides it aside.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlbg.getObject()),(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()));
// Rows are 50 dip apart and 45 dip high. Starting at 10 dip, the field rows lie at 10, 60, 110,
// 160 and 210 dip, the language row at 260 and the button at 310.
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_addloginrow(mostCurrent._edtportal,"edtPortal",backgroundservice._trans._gettext("Main_etPortal_Hint"),_top);
_top = (int) (_top+_rowheight);
_addloginrow(mostCurrent._edtuser,"edtUser",backgroundservice._trans._gettext("Main_etUser_Hint"),_top);
_top = (int) (_top+_rowheight);
_addloginrow(mostCurrent._edtvehicle,"edtVehicle",backgroundservice._trans._gettext("Main_etVehicle_Hint"),_top);
_top = (int) (_top+_rowheight);
_addloginrow(mostCurrent._edtpassword,"edtPassword",backgroundservice._trans._gettext("Main_etPassword_Hint"),_top);
// text, password variation
mostCurrent._edtpassword.setInputType((int) (129));
_top = (int) (_top+_rowheight);
_addloginrow(mostCurrent._edtmilage,"edtMilage",backgroundservice._trans._gettext("Main_etMilage_Hint"),_top);
mostCurrent._edtmilage.setInputType(mostCurrent._edtmilage.INPUT_TYPE_NUMBERS);
_top = (int) (_top+_rowheight);
_addloginrow(null,"",backgroundservice._trans._gettext("Main_lblLanguage_Text"),_top);
mostCurrent._spnlanguage.Initialize(mostCurrent.activityBA,"spnLanguage");
// Placed like a field from _addloginrow: x is 10 dip plus 35%, and the width is 65% minus 20 dip.
mostCurrent._pnlbg.AddView((android.view.View)(mostCurrent._spnlanguage.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA)),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_top = (int) (_top+_rowheight);
mostCurrent._btnlogin.Initialize(mostCurrent.activityBA,"btnLogin");
mostCurrent._btnlogin.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("LOGIN")));
mostCurrent._btnlogin.setTextSize((float) (18));
mostCurrent._pnlbg.AddView((android.view.View)(mostCurrent._btnlogin.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// the data of the last login
mostCurrent._edtportal.setText(BA.ObjectToCharSequence(database._getportal(processBA)));
mostCurrent._edtuser.setText(BA.ObjectToCharSequence(database._getuser(processBA)));
mostCurrent._edtvehicle.setText(BA.ObjectToCharSequence(database._getvehicle(processBA)));
mostCurrent._edtpassword.setText(BA.ObjectToCharSequence(database._getpassword(processBA)));
mostCurrent._edtmilage.setText(BA.ObjectToCharSequence(database._getmilage(processBA)));
_buildlangspinner();
// with the auto-login module the stored login is repeated after the timer (ChandlerRDL)
if (mmodul._getmodulavailable(processBA,mmodul._moduleautologin) && database._getpassword(processBA).length()>0 && _islogout==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._myrdl._startautologintimer();};
return "";
}
public static String  _spnlanguage_itemclick(int _position,Object _value) throws Exception{
String _id = "";
String _portal = "";
String _user = "";
String _vehicle = "";
String _password = "";
String _milage = "";
// The spinner holds names, so the id is looked up from the chosen name.
_id = backgroundservice._trans._getidforname(BA.ObjectToString(_value));
// Picking the current language again changes nothing.
if ((_id).equals(database._getlanguage(processBA))) { 
return "";};
database._setlanguage(processBA,_id);
_lang = _id.toUpperCase();
// Translations are reloaded before the rebuild, so the new screen uses the new language.
backgroundservice._trans._initialize(processBA);
// The screen is built again in the new language; what was typed stays.
_portal = mostCurrent._edtportal.getText();
_user = mostCurrent._edtuser.getText();
_vehicle = mostCurrent._edtvehicle.getText();
_password = mostCurrent._edtpassword.getText();
_milage = mostCurrent._edtmilage.getText();
_showlogin();
// Restored after _showlogin, which had filled the fields from the database.
mostCurrent._edtportal.setText(BA.ObjectToCharSequence(_portal));
mostCurrent._edtuser.setText(BA.ObjectToCharSequence(_user));
mostCurrent._edtvehicle.setText(BA.ObjectToCharSequence(_vehicle));
mostCurrent._edtpassword.setText(BA.ObjectToCharSequence(_password));
mostCurrent._edtmilage.setText(BA.ObjectToCharSequence(_milage));
return "";
}
public static String  _startfuelcapture() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actfuel.getObject()));
return "";
}
/**
 * Departure inspection of the vehicle (and of the active trailer after it). Trigger "L" after
 * login, "A" after a stop of the vehicle, "M" from the menu.
 */
public static String  _startinspection(String _trigger) throws Exception{
com.mo.mam.cvehicles _cveh = null;
_cveh = new com.mo.mam.cvehicles();
_cveh._initialize(processBA);
// With a result of 0 or less, no inspection screen opens.
if (_cveh._checkvehicledb(database._mysql)>0) { 
// The trailer follows the vehicle only when an active trailer id is stored.
actinspectionlist._dotraileraftervehicle = _cveh._getactivetailerid(database._mysql).length()>0;
// The screen's module fields are all set before StartActivity.
actinspectionlist._starttype = (int) (1);
// The UTC time of the start, in the form the database uses, is passed along.
actinspectionlist._mydatetime = datetimefunctions._getactutcdatetimefordb(processBA);
actinspectionlist._context = "EXECUTE";
actinspectionlist._trigger = _trigger;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actinspectionlist.getObject()));
 };
return "";
}
/**
 * Services that run while a driver is logged in.
 */
public static String  _startservices() throws Exception{
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(calllistener.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(inspectionservice.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(servicebroadcast.getObject()));
// Also started by _dologin and by the sync action in _ab_itemclicked.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(socketservice.getObject()));
// the portal's list of UI languages (BuildLangSpinner shows new ones); this call also starts
// backgroundservice, once, and asks it after its Service_Start
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(backgroundservice.getObject()),"RequestTranslationList");
return "";
}
}
