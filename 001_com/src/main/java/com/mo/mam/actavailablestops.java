package com.mo.mam;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Implements B4AActivity so the BA runtime can drive it. The screen logic lives in static methods
 * that reach instance fields through mostCurrent rather than through this.
 */
public class actavailablestops extends Activity implements B4AActivity{
	/**
	 * The instance that the static event methods act on. Set in onCreate and onResume, and cleared
	 * in onPause unless dontPause is set, so static code that runs while the screen is paused can
	 * find it null.
	 */
	public static actavailablestops mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout, so afterFirstLayout runs once
	 * per creation. onCreate resets it to false each time.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; afterFirstLayout
	 * passes it to _activity_create as the firstTime flag and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built only by the first onCreate while it is still null, then reused by
	 * every later instance for raising events and running hooks.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to this instance's layout, created in afterFirstLayout and shared
     * weakly through processBA.sharedProcessBA.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; stays null when no item was added, which makes
     * onCreateOptionsMenu return false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Constant switches read in onCreate: with these values the title feature is removed and the
	 * window gets the fullscreen flag.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak handle on an instance that paused without finishing. The next onCreate finishes it if
     * it is a different object, and onDestroy sets it back to null.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process BA as paused.
     */
    public static boolean dontPause;
    /**
     * Cached answers of subExists for the key handlers; null means not looked up yet, so each
     * lookup happens at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public static int _bgcolor = 0;
/**
 * Action bar positions, set to 0 and 1 in _globals; _ab_itemclicked compares the clicked position
 * against them.
 */
public static int _id_action_back = 0;
public static int _id_action_ready = 0;
/**
 * Parallel arrays filled in _globals: index 0 pairs the back id with ic_action_back.png, index 1
 * pairs the ready id with ic_action_ok.png.
 */
public static int[] _abactonid = null;
public static String[] _abicons = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public com.mo.mam.cactionbar _ab = null;
public com.mo.mam.cgui _mygui = null;
public com.mo.mam.clistbuilder _mylistbuilder = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbgstoplist = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbgentryvies = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbtnbg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnledtbg = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtpostalcode = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtdistance = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnledtpostalcodebg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnledtdistancebg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsearch = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbgbtnsearch = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iconpostalcode = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _icondistance = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iconsearch = null;
/**
 * Pixel sizes derived in _globals from dip values at the current density and used by
 * _initentryviews to place the search row.
 */
public static int _iconwidthheight = 0;
public static int _pnlbgheight = 0;
public static int _iconstotalwidth = 0;
public static int _edtbgpanelwidth = 0;
public anywheresoftware.b4a.phone.Phone _devicephone = null;
/**
 * The stops this screen knows about, keyed by stop id, each value a map of fields such as
 * lockstate, pa, pachanged, distance and positions. Local changes are written back here and the
 * list is redrawn from it.
 */
public anywheresoftware.b4a.objects.collections.Map _stopsmap = null;
/**
 * Id of the stop last clicked in the list. The menu actions and the lock and unlock requests read
 * it, so a list click must set it before any of them runs.
 */
public static String _selectedstopid = "";
public anywheresoftware.b4a.phone.Phone.PhoneCalls _myphonecalls = null;
public anywheresoftware.b4a.objects.IME _mykeyboard = null;
/**
 * Handles to the app's other modules; this activity reaches code such as _connect, _dialog,
 * _gpsservice and _datetimefunctions through them.
 */
public com.mo.mam.main _main = null;
public com.mo.mam.actaddposition _actaddposition = null;
public com.mo.mam.actaddressdetails _actaddressdetails = null;
public com.mo.mam.actaddresslist _actaddresslist = null;
public com.mo.mam.actavailableordersfilter _actavailableordersfilter = null;
public com.mo.mam.actavailablestopdetailglomb _actavailablestopdetailglomb = null;
public com.mo.mam.actavailablestopposdetails _actavailablestopposdetails = null;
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

 /**
  * Creates the process BA on first use, removes any stale earlier instance, prepares the window
  * and then defers the rest of creation until the layout has a measured size.
  */
 @Override
 public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First creation in this process: build the shared BA, load its subs from this class and
		// record the display density that BALayout uses to scale sizes.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actavailablestops");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actavailablestops).");
				p.finish();
			}
		}
        // The process BA counts as paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature has to come before setContentView, otherwise Android rejects it, so the
		// window setup stays above the layout creation.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Clears the weak link to the old activity BA so nothing uses it before afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // startFromActivity decides whether the layout wait is posted here; when it returns false
        // this method does not post wl itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) 
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then hands over to afterFirstLayout
	 * exactly once per creation.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops polling if layout already finished or if the instance has paused and cleared
			// mostCurrent.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means Android has not measured the layout yet, so the check is
			// scheduled again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size so later percentage and position
			// calculations see fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Second half of creation: builds the activity BA, runs the globals, raises activity_create
	 * and then activity_resume for the current instance.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current while the layout wait was pending; in that case
        // this one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actavailablestops");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views created by this instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: raises SHELL on first creation and CREATE with the contexts, then
        // re-wraps the activity object.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actavailablestops", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then the globals event that runs _globals; _globals creates
        // the view wrappers and helpers that _activity_create uses, so this order must stay.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actavailablestops) Create " + (isFirst ? "(first time)" : "") + " **");
        
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again after activity_create because mostCurrent can change while it runs; resume
		// is raised only for the instance that is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actavailablestops) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection on SDK 11 and later; any failure is
        // printed and creation goes on.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects items before the menu is built; onCreateOptionsMenu turns each one into an Android
	 * menu item.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu from menuItems unless a hook handles it; returns false when there
	 * are no items, so no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button by reflection only when an
            // activity_actionbarhomeclick sub exists; failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
			// A hook that returns true takes over menu creation completely.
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
                    // Items flagged addToBar are shown in the bar on SDK 11 and later, set by
                    // reflection.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The click event name is the item's event name lowercased with _click appended; for
			// example an event name of Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	
 /**
  * One fixed item id raises activity_actionbarhomeclick and is consumed; every other item goes to
  * the default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
        else
            return super.onOptionsItemSelected(item); 
}
/**
 * Lets a hook adjust the menu before it is shown; always reports the menu as shown.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
 * Forwards focus changes only when a matching sub exists, passing the new focus state.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises the stored event from the UI, passing the item title as sender, and always reports
	 * the click as handled.
	 */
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
    /**
     * Returns the class object used when this screen is passed to helpers such as the list builder
     * and the notification code.
     */
    public static Class<?> getObject() {
		return actavailablestops.class;
	}
    /**
     * Returns true when the key is consumed and null when the default handling should run;
     * onKeyDown maps null to super.onKeyDown.
     */
    private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before any activity_keypress sub is looked at.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On SDK 18 and later the back key is handled on a later message-loop pass and
            // reported as consumed at once, whatever the sub decides afterwards.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys are handled synchronously; a false result falls through to the
                // default handling.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
		return null;
	}
    /**
     * Raises activity_keypress either directly or, for back, from a posted run; kc carries the key
     * code for the posted case.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true answer means the key is consumed.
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
    /**
     * Gives the key handler first choice and falls back to the default behaviour only when it
     * returned null.
     */
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        Boolean res = onKeyDownHandler(keyCode, event);
        if (res == null)
		    return super.onKeyDown(keyCode, event);
        else
            return res;
	}
/**
 * Same pattern for key releases: a hook, then a cached activity_keyup lookup; a null or true
 * answer consumes the key.
 */
@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	/**
	 * Stores the new intent so later getIntent calls see it, then runs the hook.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with whether the user is closing the screen, and, unless dontPause is
     * set, marks the process paused and releases mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause if creation never reached afterFirstLayout or another instance is
        // current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actavailablestops) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actavailablestops) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Drops the remembered previous instance and runs the destroy hook.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current and, if creation had already finished, schedules the resume
     * event instead of raising it here.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later message-loop pass, but only if the instance it was made
     * for is still current at that point.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the event when the screen was paused again or replaced before this ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (actavailablestops) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Passes results to the BA so waiting code receives them; the hook gets the request and result
	 * codes only.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and creates this instance's wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once per permission, from a different thread as far as the
     * runtime is concerned.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // A grant result of 0 is reported as true, any other value as false.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
/**
 * Calls initializeProcessGlobals of the package's main class by reflection; any failure is wrapped
 * in a RuntimeException and stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Handles the action bar: back closes the screen, ready checks the locked stops and takes them
 * before closing.
 */
public static String _ab_itemclicked(int _position) throws Exception{
// The keyboard is hidden first so it does not stay open over the next screen or the message box.
mostCurrent._mykeyboard.HideKeyboard(mostCurrent.activityBA);
// Matches the position against the two ids set in _globals; any other position matches neither
// case and nothing else happens.
switch (BA.switchObjectToInt(_position,_id_action_back,_id_action_ready)) {
case 0: {
mostCurrent._activity.Finish();
 break; }
case 1: {
// Without an initialized stop map a message is shown and the screen stays open.
if (mostCurrent._stopsmap.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Available_no_stops")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
if (true) return "";
 };
// With an initialized but empty map the ready action does nothing and the screen stays open.
if (mostCurrent._stopsmap.getSize()>0) { 
// If any locked stop lacks a changed pickup time, a message is shown and nothing is sent.
if (_checkcomplete()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Available_stop_change_pa")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
if (true) return "";
 };
// TAKE messages go out before the screen closes, since both read the static stop map.
_sendrequesttake();
mostCurrent._activity.Finish();
  };
 break; }
}
;
return "";
}
/**
 * Checks the database, colours the background, builds the action bar with two actions and creates
 * the search row and keyboard helper.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
// The GUI helper is initialized only when not yet initialized, so a recreated screen reuses an
// existing one.
if (mostCurrent._mygui.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mygui._initialize(mostCurrent.activityBA);
 };
mostCurrent._ab._initialize(mostCurrent.activityBA,actavailablestops.getObject(),mostCurrent._activity,"AB");
// The action count passed is the length of _abactonid, 2 with the values set in _globals, matched
// by the two icons in _abicons.
mostCurrent._mygui._addactionbar(mostCurrent._activity,mostCurrent._ab,_abactonid.length,_abicons,_abactonid,mostCurrent._backgroundservice._trans._gettext("Available_stop"));
_initentryviews();
mostCurrent._mykeyboard.Initialize("myKeyboard");
return "";
}
/**
 * On a user close the screen orientation is reset through the phone object; a system pause leaves
 * it alone.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._devicephone.SetScreenOrientation(processBA,(int) (-1));
 };
return "";
}
/**
 * Refreshes the notification, rebuilds the list area under the search row and redraws the stored
 * stops.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,actavailablestops.getObject());
// An existing list is removed before reinitializing, so the old rows are gone before the new ones
// are placed.
if (mostCurrent._mylistbuilder.IsInitialized()) { 
mostCurrent._mylistbuilder._removelist();
// The list top works out to the search row's top plus its height: for example a row top of 192 and
// height of 162 put the list at 354, and its height is the screen height minus the _ab._height()
// value and the row height.
mostCurrent._mylistbuilder._initialize(mostCurrent.activityBA,actavailablestops.getObject(),mostCurrent._activity,mostCurrent._pnlbgstoplist,(int) (0),(int) (mostCurrent._ab._height()+mostCurrent._pnlbgentryvies.getHeight()+(mostCurrent._pnlbgentryvies.getTop()-mostCurrent._ab._height())),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()-mostCurrent._pnlbgentryvies.getHeight()),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._mylistbuilder._initialize(mostCurrent.activityBA,actavailablestops.getObject(),mostCurrent._activity,mostCurrent._pnlbgstoplist,(int) (0),(int) (mostCurrent._ab._height()+mostCurrent._pnlbgentryvies.getHeight()+(mostCurrent._pnlbgentryvies.getTop()-mostCurrent._ab._height())),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()-mostCurrent._pnlbgentryvies.getHeight()),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
// Only an initialized, non-empty stop map is redrawn, so a fresh screen shows an empty list.
if (mostCurrent._stopsmap.IsInitialized() && mostCurrent._stopsmap.getSize()>0) { 
_updatestops(mostCurrent._stopsmap);
 };
return "";
}
/**
 * Adds one stop to _stopsmap under its id and appends a distance header and a row for it; a null
 * map adds nothing.
 */
public static String  _addnewstop(anywheresoftware.b4a.objects.collections.Map _valuemap) throws Exception{
anywheresoftware.b4a.objects.collections.List _orderlist = null;
anywheresoftware.b4a.objects.collections.Map _orderandprofilemap = null;
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
String _datetime1 = "";
String _address = "";
boolean _posexist = false;
String _picpath = "";
String _tmptourid = "";
_orderlist = new anywheresoftware.b4a.objects.collections.List();
_orderandprofilemap = new anywheresoftware.b4a.objects.collections.Map();
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
_orderandprofilemap.Initialize();
if (_valuemap!= null) { 
// Stored before rendering, so later menu actions can find the stop by id.
mostCurrent._stopsmap.Put(_valuemap.Get((Object)("id")),(Object)(_valuemap.getObject()));
_datetime1 = BA.ObjectToString(_valuemap.Get((Object)("name1")));
if (BA.ObjectToString(_valuemap.Get((Object)("name2"))).length()>0) { 
_datetime1 = _datetime1+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(_valuemap.Get((Object)("name2")));
 };
// Row text is the formatted pa value, a newline, then name1, with name2 on its own line when it is
// not empty.
_datetime1 = mostCurrent._datetimefunctions._getdatetimeforlistview(mostCurrent.activityBA,BA.ObjectToString(_valuemap.Get((Object)("pa"))),anywheresoftware.b4a.keywords.Common.False)+"\n"+_datetime1;
_address = _getaddress(_valuemap);
_posexist = _getposexist(_valuemap);
// lockstate "0" and "1" each pick an icon; any other value leaves the row without an icon.
switch (BA.switchObjectToInt(_valuemap.Get((Object)("lockstate")),"0","1")) {
case 0: {
_picpath = "stop_status_30_unread.png";
 break; }
case 1: {
_picpath = "mod_ao_locked@2x.png";
 break; }
default: {
_picpath = "";
 break; }
}
;
// A missing tourid leaves the tour id empty.
if (_valuemap.Get((Object)("tourid"))!= null) { 
_tmptourid = BA.ObjectToString(_valuemap.Get((Object)("tourid")));};
// Each stop gets its own header line with the translated distance label and its distance value.
mostCurrent._mylistbuilder._addcategory(mostCurrent._backgroundservice._trans._gettext("Availabel_stop_distance")+" "+BA.ObjectToString(_valuemap.Get((Object)("distance"))));
mostCurrent._mylistbuilder._addorder(BA.ObjectToString(_valuemap.Get((Object)("cat"))),_datetime1,_address,"AvailableStop",anywheresoftware.b4a.keywords.Common.True,BA.ObjectToString(_valuemap.Get((Object)("id"))),BA.ObjectToString(_valuemap.Get((Object)("direction"))),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,_posexist,_picpath,_posexist,_tmptourid,anywheresoftware.b4a.keywords.Common.False,BA.ObjectToString(_valuemap.Get((Object)("id"))));
 };
return "";
}
/**
 * Returns false when any stop with lockstate "1" has no pachanged entry; unlocked stops are
 * ignored.
 */
public static boolean  _checkcomplete() throws Exception{
boolean _result = false;
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _orderandprofilemap1 = null;
anywheresoftware.b4a.objects.collections.Map _tmpmap1 = null;
_result = false;
// Starts from true, so a map with no locked stops passes.
_result = anywheresoftware.b4a.keywords.Common.True;
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
{
final int step4 = 1;
// For an empty map the limit is -1 and the loop body never runs, leaving the result true.
final int limit4 = (int) (mostCurrent._stopsmap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_orderandprofilemap1 = new anywheresoftware.b4a.objects.collections.Map();
_tmpmap1 = new anywheresoftware.b4a.objects.collections.Map();
_orderandprofilemap1.Initialize();
_tmpmap1.Initialize();
_tmpmap1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._stopsmap.GetValueAt(_i)));
// a locked stop counts as complete only once its pickup time was changed
if (BA.ObjectToString(_tmpmap1.Get((Object)("lockstate"))).equals("1")) { 
if (_tmpmap1.Get((Object)("pachanged"))== null) { 
_result = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 }
};
// For example stops with lockstates 1 and 0, where the locked one has pachanged set, give true;
// remove that pachanged and the result is false.
if (true) return _result;
return false;
}
/**
 * Requests stops within the new distance. Without a postal code the GPS position is used, and a
 * zero latitude or longitude shows a message instead of sending.
 */
public static String  _edtdistance_textchanged(String _old,String _new) throws Exception{
if (_new.length()>0) { 
if (mostCurrent._edtpostalcode.getText().length()==0) { 
// A zero coordinate is taken as no fix yet; the request is only blocked while the postal code
// field is empty.
if (mostCurrent._gpsservice._gpsdata.longitude==0 || mostCurrent._gpsservice._gpsdata.latitude==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Availabel_stop_no_gps")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
if (true) return "";
 };
 };
_sendrequest(_new);
 }else {
// Clearing the distance field still sends a request, with a range of "0".
_sendrequest("0");
 };
return "";
}
/**
 * Sends a request with range "0" only once the postal code has more than four characters: four
 * characters send nothing, five send a request.
 */
public static String  _edtpostalcode_textchanged(String _old,String _new) throws Exception{
if (_new.length()>4) { 
_sendrequest("0");
 };
return "";
}
/**
 * Clears the list and applies a response map: its order list either replaces the stored stops or
 * updates them, depending on the status field.
 */
public static String  _filllist(anywheresoftware.b4a.objects.collections.Map _responsemap) throws Exception{
anywheresoftware.b4a.objects.collections.List _orderlist = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _ordermap = null;
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
_orderlist = new anywheresoftware.b4a.objects.collections.List();
_ordermap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._mylistbuilder._removelist();
if (_responsemap!= null) { 
// The order entry is read as a list; the first element decides below whether the response is
// treated as a full result.
_orderlist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_responsemap.Get((Object)("order"))));
if (_orderlist.getSize()>0) { 
_tmpmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_orderlist.Get((int) (0))));
// a full list (entries carry a status) replaces the stored stops
if (_tmpmap.Get((Object)("status"))!= null) { 
// A full result is sorted by ascending distance and the stored map emptied before the entries are
// added back in that order.
_orderlist = _sortlist(_orderlist);
mostCurrent._stopsmap.Initialize();
mostCurrent._stopsmap.Clear();
 };
 };
{
final int step22 = 1;
final int limit22 = (int) (_orderlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit22 ;_i = _i + step22 ) {
_ordermap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_orderlist.Get(_i)));
// Entries without status are treated as updates and redraw the list through _updatestops; entries
// with status are added as new stops.
if (_ordermap.Get((Object)("status"))== null) { 
mostCurrent._mylistbuilder._removelist();
_updatestops(_ordermap);
 }else {
_addnewstop(_ordermap);
 };
 }
};
 };
return "";
}
/**
 * Builds a two-line address: street and house number, then a line with the optional co prefix, the
 * zip and the city.
 */
public static String  _getaddress(anywheresoftware.b4a.objects.collections.Map _ordermap) throws Exception{
String _address = "";
_address = "";
// Street and house number are used only when street is present and not empty.
if (_ordermap.Get((Object)("street"))!= null && BA.ObjectToString(_ordermap.Get((Object)("street"))).length()>0) { 
_address = BA.ObjectToString(_ordermap.Get((Object)("street")))+" "+BA.ObjectToString(_ordermap.Get((Object)("hn")))+"";
 };
// When only zip is set the result starts with a line break, because the street line is empty.
if (_ordermap.Get((Object)("zip"))!= null && BA.ObjectToString(_ordermap.Get((Object)("zip"))).length()>0) { 
_address = _address+anywheresoftware.b4a.keywords.Common.CRLF+((_ordermap.Get((Object)("co"))!= null?BA.ObjectToString(_ordermap.Get((Object)("co"))):"")+""+BA.ObjectToString(_ordermap.Get((Object)("zip")))+" "+BA.ObjectToString(_ordermap.Get((Object)("city")))+"");
 };
if (true) return _address;
return "";
}
/**
 * True only when positions exists and has at least one entry; a missing or empty list gives false.
 */
public static boolean  _getposexist(anywheresoftware.b4a.objects.collections.Map _ordermap) throws Exception{
boolean _posexist = false;
anywheresoftware.b4a.objects.collections.List _poslist = null;
_poslist = new anywheresoftware.b4a.objects.collections.List();
_poslist.Initialize();
_posexist = anywheresoftware.b4a.keywords.Common.False;
if (_ordermap.Get((Object)("positions"))!= null) { 
_poslist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_ordermap.Get((Object)("positions"))));
if (_poslist.getSize()>0) { 
_posexist = anywheresoftware.b4a.keywords.Common.True;
 }else {
_posexist = anywheresoftware.b4a.keywords.Common.False;
 };
 };
if (true) return _posexist;
return false;
}
/**
 * Runs on the globals event: sets the ids and icons, creates fresh wrappers for every view and
 * helper, and computes sizes for the current screen.
 */
public static String  _globals() throws Exception{
_bgcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20));
_id_action_back = (int) (0);
_id_action_ready = (int) (1);
// The id array has two entries, so the action bar built in _activity_create shows two actions.
_abactonid = new int[]{_id_action_back,_id_action_ready};
_abicons = new String[(int) (2)];
java.util.Arrays.fill(_abicons,"");
_abicons[(int) (0)] = "ic_action_back.png";
_abicons[(int) (1)] = "ic_action_ok.png";
mostCurrent._ab = new com.mo.mam.cactionbar();
mostCurrent._mygui = new com.mo.mam.cgui();
mostCurrent._mylistbuilder = new com.mo.mam.clistbuilder();
mostCurrent._pnlbgstoplist = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlbgentryvies = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlbtnbg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnledtbg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._edtpostalcode = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtdistance = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnledtpostalcodebg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnledtdistancebg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlsearch = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlbgbtnsearch = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._iconpostalcode = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._icondistance = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._iconsearch = new anywheresoftware.b4a.objects.ImageViewWrapper();
// At density 3, for example, icons come out at 150 px and the field row height at 144 px.
_iconwidthheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_pnlbgheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48));
_iconstotalwidth = (int) (_iconwidthheight*2);
// Each text field background takes half the width left over after both icons, minus 5 dip: on a
// 1080 px screen at density 3 that is (1080 - 300) / 2 - 15 = 375 px.
_edtbgpanelwidth = (int) (((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_iconstotalwidth)/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._devicephone = new anywheresoftware.b4a.phone.Phone();
// A new uninitialized map; until a search result arrives, IsInitialized stays false, which
// _ab_itemclicked and _activity_resume check.
mostCurrent._stopsmap = new anywheresoftware.b4a.objects.collections.Map();
_selectedstopid = "";
mostCurrent._myphonecalls = new anywheresoftware.b4a.phone.Phone.PhoneCalls();
mostCurrent._mykeyboard = new anywheresoftware.b4a.objects.IME();
return "";
}
/**
 * Reacts to list events: a row click records the stop and opens a menu based on its lockstate, and
 * the navigate click opens the position details of the stop.
 */
public static String  _handlelistevents(String _eventname,Object _eventtag) throws Exception{
com.mo.mam.clistbuilder._stoptag _selstop = null;
com.mo.mam.clistmenu _listmenu = null;
anywheresoftware.b4a.objects.collections.Map _ordermap = null;
switch (BA.switchObjectToInt(_eventname,"AvailableStopClick","AvailableStopNavigateClick")) {
case 0: {
_selstop = new com.mo.mam.clistbuilder._stoptag();
// The event tag carries the stop id that keys _stopsmap.
_selstop = (com.mo.mam.clistbuilder._stoptag)(_eventtag);
_listmenu = new com.mo.mam.clistmenu();
_listmenu._initialize(mostCurrent.activityBA,actavailablestops.getObject(),mostCurrent._activity);
_ordermap = new anywheresoftware.b4a.objects.collections.Map();
_ordermap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._stopsmap.Get((Object)(_selstop.StopId))));
// Recorded here because the menu handler only receives the chosen entry, not the stop.
_selectedstopid = _selstop.StopId;
// Unlocked stops offer only Lock and back; locked stops offer unlock, date and time changes, the
// optional extras and back.
switch (BA.switchObjectToInt(_ordermap.Get((Object)("lockstate")),"0","1")) {
case 0: {
_listmenu._addentry(mostCurrent._backgroundservice._trans._gettext("Available_stop_lock"),"Lock");
_listmenu._addentry(mostCurrent._backgroundservice._trans._gettext("STOP_BACK"),"");
_listmenu._openmenu(mostCurrent._backgroundservice._trans._gettext("ORDER_MENU_QUICK"),(int) (0),(int) (0));
 break; }
case 1: {
_listmenu._addentry(mostCurrent._backgroundservice._trans._gettext("Available_stop_unlock"),"Unlock");
_listmenu._addentry(mostCurrent._backgroundservice._trans._gettext("Availabel_stop_change_date"),"ChangeDate");
_listmenu._addentry(mostCurrent._backgroundservice._trans._gettext("Availabel_stop_change_pa"),"ChangePa");
// The positions entry appears only when the stop has at least one position.
if (_getposexist(_ordermap)) { 
_listmenu._addentry(mostCurrent._backgroundservice._trans._gettext("Availabel_stop_show_pos"),"Showpos");
 };
// Phone and mobile each add an entry whose text is the number itself and whose value is
// CallNummber, so both lead to the call prompt.
if (_ordermap.Get((Object)("phone"))!= null && BA.ObjectToString(_ordermap.Get((Object)("phone"))).length()>0) { 
_listmenu._addentry(BA.ObjectToString(_ordermap.Get((Object)("phone"))),"CallNummber");
 };
if (_ordermap.Get((Object)("mobile"))!= null && BA.ObjectToString(_ordermap.Get((Object)("mobile"))).length()>0) { 
_listmenu._addentry(BA.ObjectToString(_ordermap.Get((Object)("mobile"))),"CallNummber");
 };
_listmenu._addentry(mostCurrent._backgroundservice._trans._gettext("STOP_BACK"),"");
_listmenu._openmenu(mostCurrent._backgroundservice._trans._gettext("ORDER_MENU_QUICK"),(int) (2),(int) (0));
 break; }
}
;
 break; }
case 1: {
_selstop = new com.mo.mam.clistbuilder._stoptag();
_selstop = (com.mo.mam.clistbuilder._stoptag)(_eventtag);
_selectedstopid = _selstop.StopId;
// The stop map is handed to the details screen through its _stopmap field before that screen
// starts.
mostCurrent._actavailablestopposdetails._stopmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._stopsmap.Get((Object)(_selectedstopid))));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actavailablestopposdetails.getObject()));
 break; }
}
;
return "";
}
/**
 * Starts the resumable menu handler; it may return before the user answers a call prompt.
 */
public static void  _handlelistmenuevent(String _eventname,String _value) throws Exception{
ResumableSub_HandleListMenuEvent rsub = new ResumableSub_HandleListMenuEvent(null,_eventname,_value);
rsub.resume(processBA, null);
}
/**
 * State machine for the menu choice: Lock and Unlock send requests, ChangePa and ChangeDate edit
 * the stored pa, Showpos opens details, and CallNummber asks before dialing.
 */
public static class ResumableSub_HandleListMenuEvent extends BA.ResumableSub {
public ResumableSub_HandleListMenuEvent(com.mo.mam.actavailablestops parent,String _eventname,String _value) {
this.parent = parent;
this._eventname = _eventname;
this._value = _value;
}
com.mo.mam.actavailablestops parent;
String _eventname;
String _value;
String _time = "";
String _date = "";
String _padatetime = "";
String _newdatetime = "";
anywheresoftware.b4a.objects.collections.Map _stopmap = null;
String _year = "";
String _month = "";
String _day = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs the code for the current state and moves on; state -1 ends the routine and
    // state 27 is where it picks up after the message box answer.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 26;
// An event name outside these six, such as the empty value of the back entry, leads straight to
// the end state 26.
switch (BA.switchObjectToInt(_eventname,"Lock","Unlock","ChangePa","ChangeDate","Showpos","CallNummber")) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 7;
if (true) break;
}
case 3: {
this.state = 13;
if (true) break;
}
case 4: {
this.state = 19;
if (true) break;
}
case 5: {
this.state = 21;
if (true) break;
}
}
if (true) break;

// Only sends the lock request; the stored lockstate is not changed here.
case 3:
this.state = 26;
_sendlockrequest();
 if (true) break;

case 5:
this.state = 26;
_sendunlockrequest();
 if (true) break;

// Splits the stored pa into a date part (its first ten characters) and a time part (from index 11
// on) and offers the time part to the time dialog.
case 7:
this.state = 8;
_time = "";
_date = "";
_padatetime = "";
_newdatetime = "";
_stopmap = new anywheresoftware.b4a.objects.collections.Map();
_stopmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._stopsmap.Get((Object)(_selectedstopid))));
_padatetime = BA.ObjectToString(_stopmap.Get((Object)("pa")));
// substring assumes pa is at least eleven characters long; a shorter value throws here.
_date = _padatetime.substring((int) (0),(int) (10));
_time = mostCurrent._dialog._showtimedialog(mostCurrent.activityBA,_padatetime.substring((int) (11)));
 if (true) break;

case 8:
this.state = 11;
// An empty result from the dialog leaves the stop unchanged.
if (_time.length()>0) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
// The new pa is the old date part, a space and the chosen time, and pachanged is set to 1, which
// _checkcomplete and the list icon look for.
_newdatetime = _date+" "+_time;
_stopmap.Put((Object)("pa"),(Object)(_newdatetime));
_stopmap.Put((Object)("pachanged"),(Object)(1));
mostCurrent._stopsmap.Put((Object)(_selectedstopid),(Object)(_stopmap.getObject()));
mostCurrent._mylistbuilder._removelist();
// The list is cleared and redrawn from the updated map so the new time and icon appear.
_updatestops(mostCurrent._stopsmap);
 if (true) break;

case 11:
this.state = 26;
;
 if (true) break;

// Splits pa into year, month and day for the date dialog, keeping the old time part for the
// result.
case 13:
this.state = 14;
_padatetime = "";
_newdatetime = "";
_time = "";
_date = "";
_year = "";
_month = "";
_day = "";
_stopmap = new anywheresoftware.b4a.objects.collections.Map();
_stopmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._stopsmap.Get((Object)(_selectedstopid))));
_padatetime = BA.ObjectToString(_stopmap.Get((Object)("pa")));
_year = mostCurrent._datetimefunctions._getyearforlistview(mostCurrent.activityBA,_padatetime);
_month = mostCurrent._datetimefunctions._getmonthforlistview(mostCurrent.activityBA,_padatetime);
_day = mostCurrent._datetimefunctions._getdayforlistview(mostCurrent.activityBA,_padatetime);
// An empty answer from the date dialog skips the change.
_date = mostCurrent._dialog._showdatedialog(mostCurrent.activityBA,mostCurrent._backgroundservice._trans._gettext("Titel_datum"),_day,_month,_year);
 if (true) break;

case 14:
this.state = 17;
if (_date.length()>0) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
// The picked date is converted to the stored date format and joined with the old time part from
// index 11 on.
_date = mostCurrent._datetimefunctions._getdbdatefromstring(mostCurrent.activityBA,_date);
_newdatetime = _date+" "+_padatetime.substring((int) (11));
_stopmap.Put((Object)("pa"),(Object)(_newdatetime));
_stopmap.Put((Object)("pachanged"),(Object)(1));
mostCurrent._stopsmap.Put((Object)(_selectedstopid),(Object)(_stopmap.getObject()));
mostCurrent._mylistbuilder._removelist();
_updatestops(mostCurrent._stopsmap);
 if (true) break;

case 17:
this.state = 26;
;
 if (true) break;

// Same hand-over as the navigate click: the selected stop map goes to the details screen before it
// starts.
case 19:
this.state = 26;
mostCurrent._actavailablestopposdetails._stopmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._stopsmap.Get((Object)(_selectedstopid))));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actavailablestopposdetails.getObject()));
 if (true) break;

// Shows a yes/no question built from the number in _value and suspends until msgbox_result
// arrives.
case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext2("Stop_View_Click_1",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_value}))),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",mostCurrent._backgroundservice._trans._gettext("Question_No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),actavailablestops.processBA,anywheresoftware.b4a.keywords.Common.False);
// The routine returns here; the runtime calls resume again with the dialog answer, which continues
// at state 27.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 27;
return;
case 27:
this.state = 22;
// The first element of the resume arguments holds the button the user pressed.
_result = (Integer) result[0];
;
if (true) break;

case 22:
this.state = 25;
// Only the positive button dials; any other answer ends the routine without a call.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
// Starts the call intent built for the chosen number.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneCalls.Call(_value)));
 if (true) break;

case 25:
this.state = 26;
;
 if (true) break;

case 26:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Builds the search row: a postal code icon and field, a distance icon and field, and a button
 * panel, then adds the row below the action bar.
 */
public static String  _initentryviews() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdbtn = null;
float _textsize = 0f;
int _padingbright = 0;
int _paddingtop = 0;
int _gap1 = 0;
int _gap2 = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdpressed = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _cdstate = null;
int _panelheight = 0;
mostCurrent._pnlbgentryvies.Initialize(mostCurrent.activityBA,"");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdbtn = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Text size is 20 divided by the parsed text scale, so a scale of 1.25 gives 16; a scale string
// that does not parse throws here.
_textsize = (float) (20.0/Double.parseDouble(mostCurrent._scalehelper._gettextscale2(mostCurrent.activityBA)));
_padingbright = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150));
_paddingtop = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (40),(int) (40),(int) (40));
_gap1 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_gap2 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
// The event names edtPostalCode and edtDistance make text changes reach _edtpostalcode_textchanged
// and _edtdistance_textchanged.
mostCurrent._edtpostalcode.Initialize(mostCurrent.activityBA,"edtPostalCode");
mostCurrent._edtdistance.Initialize(mostCurrent.activityBA,"edtDistance");
mostCurrent._pnledtpostalcodebg.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnledtdistancebg.Initialize(mostCurrent.activityBA,"");
mostCurrent._iconpostalcode.Initialize(mostCurrent.activityBA,"");
mostCurrent._icondistance.Initialize(mostCurrent.activityBA,"");
// The search panel and its icon share the event name pnlSearch, so both raise the same events.
mostCurrent._pnlsearch.Initialize(mostCurrent.activityBA,"pnlSearch");
mostCurrent._pnlbtnbg.Initialize(mostCurrent.activityBA,"");
mostCurrent._iconpostalcode.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"input_ao_zip@2x.png").getObject()));
mostCurrent._icondistance.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"input_ao_range@2x.png").getObject()));
mostCurrent._iconpostalcode.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._icondistance.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Both drawables use a radius of 5: _cd, light grey, for the field frames and button panel,
// _cdbtn, dark grey, as the field fill.
_cd.Initialize(_padingbright,(int) (5));
_cdbtn.Initialize(_paddingtop,(int) (5));
mostCurrent._pnlbtnbg.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlbtnbg.setBackground(_cd.getObject());
_cdpressed = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdstate = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_cdpressed.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)),(int) (0));
_cdstate.Initialize();
// Pressed is added before enabled so that a pressed panel shows the pressed colour instead of the
// normal one.
_cdstate.AddState(_cdstate.State_Pressed,(android.graphics.drawable.Drawable)(_cdpressed.getObject()));
_cdstate.AddState(_cdstate.State_Enabled,(android.graphics.drawable.Drawable)(_cdbtn.getObject()));
mostCurrent._pnlsearch.setBackground(_cdstate.getObject());
mostCurrent._iconsearch.Initialize(mostCurrent.activityBA,"pnlSearch");
mostCurrent._iconsearch.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_search.png").getObject()));
mostCurrent._iconsearch.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnledtpostalcodebg.setBackground(_cd.getObject());
mostCurrent._pnledtdistancebg.setBackground(_cd.getObject());
mostCurrent._edtpostalcode.setTextSize(_textsize);
// Both fields take numbers only, each using the number input type constant read from the postal
// code field.
mostCurrent._edtpostalcode.setInputType(mostCurrent._edtpostalcode.INPUT_TYPE_NUMBERS);
mostCurrent._edtpostalcode.setBackground(_cdbtn.getObject());
mostCurrent._edtpostalcode.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._edtdistance.setTextSize(_textsize);
mostCurrent._edtdistance.setInputType(mostCurrent._edtpostalcode.INPUT_TYPE_NUMBERS);
mostCurrent._edtdistance.setBackground(_cdbtn.getObject());
mostCurrent._edtdistance.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._edtpostalcode.setHint(mostCurrent._backgroundservice._trans._gettext("EditStop_etZip_Hint"));
// Each view is placed using the left, top, width and height of the view added just before it, so
// the AddView calls must keep this order.
mostCurrent._pnlbgentryvies.AddView((android.view.View)(mostCurrent._iconpostalcode.getObject()),_gap1,_gap2,_iconwidthheight,_iconwidthheight);
// At density 3 the postal field frame starts at 3 + 150 + 6 = 159 px and sits 9 px from the top of
// the row.
mostCurrent._pnlbgentryvies.AddView((android.view.View)(mostCurrent._pnledtpostalcodebg.getObject()),(int) (mostCurrent._iconpostalcode.getLeft()+mostCurrent._iconpostalcode.getWidth()+_gap2),(int) (_gap2+_gap1),_edtbgpanelwidth,_pnlbgheight);
// The text field sits inside its frame, inset by the 1-dip gap and 2 dip smaller in each
// dimension: 162 px left, 369 by 138 px in the example.
mostCurrent._pnlbgentryvies.AddView((android.view.View)(mostCurrent._edtpostalcode.getObject()),(int) (mostCurrent._pnledtpostalcodebg.getLeft()+_gap1),(int) (mostCurrent._pnledtpostalcodebg.getTop()+_gap1),(int) (mostCurrent._pnledtpostalcodebg.getWidth()-_gap2),(int) (mostCurrent._pnledtpostalcodebg.getHeight()-_gap2));
// The distance icon follows the postal frame: 162 + 375 + 3 = 540 px in the example, and its frame
// starts 150 + 6 px later, at 696 px.
mostCurrent._pnlbgentryvies.AddView((android.view.View)(mostCurrent._icondistance.getObject()),(int) (mostCurrent._edtpostalcode.getLeft()+mostCurrent._pnledtpostalcodebg.getWidth()+_gap1),_gap2,_iconwidthheight,_iconwidthheight);
mostCurrent._pnlbgentryvies.AddView((android.view.View)(mostCurrent._pnledtdistancebg.getObject()),(int) (mostCurrent._icondistance.getLeft()+mostCurrent._icondistance.getWidth()+_gap2),(int) (_gap2+_gap1),_edtbgpanelwidth,_pnlbgheight);
mostCurrent._pnlbgentryvies.AddView((android.view.View)(mostCurrent._edtdistance.getObject()),(int) (mostCurrent._pnledtdistancebg.getLeft()+_gap1),(int) (mostCurrent._pnledtdistancebg.getTop()+_gap1),(int) (mostCurrent._pnledtdistancebg.getWidth()-_gap2),(int) (mostCurrent._pnledtdistancebg.getHeight()-_gap2));
// The button panel is placed below the distance frame with a gap of four times the 2-dip gap,
// spanning the full width minus two 1-dip gaps.
mostCurrent._pnlbgentryvies.AddView((android.view.View)(mostCurrent._pnlbtnbg.getObject()),_gap1,(int) (mostCurrent._pnledtdistancebg.getTop()+mostCurrent._pnledtdistancebg.getHeight()+_gap2*4),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_gap1*2),_pnlbgheight);
// The row height is one icon plus two 2-dip gaps, 162 px at density 3.
_panelheight = (int) (_iconwidthheight+_gap2*2);
// The row starts four 2-dip gaps below the height returned by _ab._height() and spans the whole
// screen width.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlbgentryvies.getObject()),(int) (0),(int) (mostCurrent._ab._height()+_gap2*4),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),_panelheight);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Sends a LOCK message for the selected stop as {"availableorder":{"order_id":…,"action":"LOCK"}};
 * the stored stop is left as it is.
 */
public static String  _sendlockrequest() throws Exception{
anywheresoftware.b4a.objects.collections.Map _responsemap = null;
anywheresoftware.b4a.objects.collections.Map _availableordermap = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jgen = null;
_responsemap = new anywheresoftware.b4a.objects.collections.Map();
_availableordermap = new anywheresoftware.b4a.objects.collections.Map();
_responsemap.Initialize();
_availableordermap.Initialize();
_availableordermap.Put((Object)("order_id"),(Object)(_selectedstopid));
_availableordermap.Put((Object)("action"),(Object)("LOCK"));
_responsemap.Put((Object)("availableorder"),(Object)(_availableordermap.getObject()));
_jgen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jgen.Initialize(_responsemap);
// Goes out through _connect with the availableorders tag, the same tag used for search, take and
// free messages.
mostCurrent._connect._senddatatosocketserver(mostCurrent.activityBA,_jgen.ToString(),anywheresoftware.b4a.keywords.Common.False,"availableorders");
return "";
}
/**
 * Sends a search with the given range, keyed by the postal code when one is entered and by the GPS
 * coordinates otherwise.
 */
public static String  _sendrequest(String _distance) throws Exception{
anywheresoftware.b4a.objects.collections.Map _responsemap = null;
anywheresoftware.b4a.objects.collections.Map _availableordermap = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jgen = null;
_responsemap = new anywheresoftware.b4a.objects.collections.Map();
_availableordermap = new anywheresoftware.b4a.objects.collections.Map();
_jgen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_responsemap.Initialize();
_availableordermap.Initialize();
// search by postal code when one is entered, otherwise by the current GPS position
if (mostCurrent._edtpostalcode.getText().length()>0) { 
_availableordermap.Put((Object)("range"),(Object)(_distance));
_availableordermap.Put((Object)("zip"),(Object)(mostCurrent._edtpostalcode.getText()));
// dt is the formatted date directly followed by the formatted time of the same current timestamp,
// with nothing between them.
_availableordermap.Put((Object)("dt"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date((long)(Double.parseDouble(mostCurrent._datetimefunctions._getdatetimenow(mostCurrent.activityBA))))+anywheresoftware.b4a.keywords.Common.DateTime.Time((long)(Double.parseDouble(mostCurrent._datetimefunctions._getdatetimenow(mostCurrent.activityBA))))));
_responsemap.Put((Object)("availableorders"),(Object)(_availableordermap.getObject()));
 }else {
_availableordermap.Put((Object)("range"),(Object)(_distance));
// Latitude and longitude come straight from the GPS service; callers check for zero before relying
// on them.
_availableordermap.Put((Object)("lat"),(Object)(mostCurrent._gpsservice._gpsdata.latitude));
_availableordermap.Put((Object)("long"),(Object)(mostCurrent._gpsservice._gpsdata.longitude));
_availableordermap.Put((Object)("dt"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date((long)(Double.parseDouble(mostCurrent._datetimefunctions._getdatetimenow(mostCurrent.activityBA))))+anywheresoftware.b4a.keywords.Common.DateTime.Time((long)(Double.parseDouble(mostCurrent._datetimefunctions._getdatetimenow(mostCurrent.activityBA))))));
_responsemap.Put((Object)("availableorders"),(Object)(_availableordermap.getObject()));
 };
_jgen.Initialize(_responsemap);
mostCurrent._connect._senddatatosocketserver(mostCurrent.activityBA,_jgen.ToString(),anywheresoftware.b4a.keywords.Common.False,"availableorders");
return "";
}
/**
 * Sends one TAKE message per stop whose lockstate is "1", each carrying the stop id and its pa
 * formatted for the log; unlocked stops send nothing.
 */
public static String  _sendrequesttake() throws Exception{
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _responsemap = null;
anywheresoftware.b4a.objects.collections.Map _availableordermap = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jgen = null;
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._stopsmap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_responsemap = new anywheresoftware.b4a.objects.collections.Map();
_availableordermap = new anywheresoftware.b4a.objects.collections.Map();
_responsemap.Initialize();
_availableordermap.Initialize();
_tmpmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._stopsmap.GetValueAt(_i)));
// With three stored stops of which two are locked, two separate messages are sent, one per locked
// stop.
if (BA.ObjectToString(_tmpmap.Get((Object)("lockstate"))).equals("1")) { 
_availableordermap.Put((Object)("order_id"),_tmpmap.Get((Object)("id")));
_availableordermap.Put((Object)("action"),(Object)("TAKE"));
// The dt sent is the possibly edited pa, so a changed pickup time is what the message carries.
_availableordermap.Put((Object)("dt"),(Object)(mostCurrent._datetimefunctions._formatdatetimeforloger(mostCurrent.activityBA,BA.ObjectToString(_tmpmap.Get((Object)("pa"))))));
_responsemap.Put((Object)("availableorder"),(Object)(_availableordermap.getObject()));
_jgen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jgen.Initialize(_responsemap);
mostCurrent._connect._senddatatosocketserver(mostCurrent.activityBA,_jgen.ToString(),anywheresoftware.b4a.keywords.Common.False,"availableorders");
 };
 }
};
return "";
}
/**
 * Sends a FREE message for the selected stop, then sets its stored lockstate to "0" and redraws
 * the list.
 */
public static String  _sendunlockrequest() throws Exception{
anywheresoftware.b4a.objects.collections.Map _responsemap = null;
anywheresoftware.b4a.objects.collections.Map _availableordermap = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jgen = null;
anywheresoftware.b4a.objects.collections.Map _stopmap = null;
_responsemap = new anywheresoftware.b4a.objects.collections.Map();
_availableordermap = new anywheresoftware.b4a.objects.collections.Map();
_responsemap.Initialize();
_availableordermap.Initialize();
_availableordermap.Put((Object)("order_id"),(Object)(_selectedstopid));
_availableordermap.Put((Object)("action"),(Object)("FREE"));
_responsemap.Put((Object)("availableorder"),(Object)(_availableordermap.getObject()));
_jgen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jgen.Initialize(_responsemap);
mostCurrent._connect._senddatatosocketserver(mostCurrent.activityBA,_jgen.ToString(),anywheresoftware.b4a.keywords.Common.False,"availableorders");
_stopmap = new anywheresoftware.b4a.objects.collections.Map();
_stopmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._stopsmap.Get((Object)(_selectedstopid))));
// The unlock is applied locally right away, so the menu offers Lock for this stop next time.
_stopmap.Put((Object)("lockstate"),(Object)("0"));
mostCurrent._stopsmap.Put((Object)(_selectedstopid),(Object)(_stopmap.getObject()));
// The list is cleared before the redraw, otherwise rows would be appended twice.
mostCurrent._mylistbuilder._removelist();
_updatestops(mostCurrent._stopsmap);
return "";
}
/**
 * Returns the stop maps in ascending order of their distance field, for example distances 5, 1.2
 * and 3 come back as 1.2, 3, 5.
 */
public static anywheresoftware.b4a.objects.collections.List  _sortlist(anywheresoftware.b4a.objects.collections.List _orderlist) throws Exception{
anywheresoftware.b4a.objects.collections.List _sortlist = null;
anywheresoftware.b4a.objects.collections.List _resultlist = null;
int _i = 0;
com.mo.mam.actavailablestops._sortmap _smap = null;
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
anywheresoftware.b4a.objects.collections.Map _orderandprofilemap = null;
com.mo.mam.actavailablestops._sortmap _smap1 = null;
_sortlist = new anywheresoftware.b4a.objects.collections.List();
_resultlist = new anywheresoftware.b4a.objects.collections.List();
_sortlist.Initialize();
_resultlist.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_orderlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_smap = new com.mo.mam.actavailablestops._sortmap();
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
_tmpmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_orderlist.Get(_i)));
// Distance is read as a number, so the sort compares numeric values and not text.
_smap.distance = (double)(BA.ObjectToNumber(_tmpmap.Get((Object)("distance"))));
_smap.sId = BA.ObjectToString(_tmpmap.Get((Object)("id")));
_smap.tmpMap = _tmpmap;
_sortlist.Add((Object)(_smap));
 }
};
// SortType sorts on the distance field of each _sortmap; True means ascending.
_sortlist.SortType("distance",anywheresoftware.b4a.keywords.Common.True);
{
final int step17 = 1;
final int limit17 = (int) (_sortlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit17 ;_i = _i + step17 ) {
_smap1 = new com.mo.mam.actavailablestops._sortmap();
_smap1 = (com.mo.mam.actavailablestops._sortmap)(_sortlist.Get(_i));
_orderandprofilemap = new anywheresoftware.b4a.objects.collections.Map();
_orderandprofilemap = _smap1.tmpMap;
// Only the original maps go into the result; the _sortmap wrappers are dropped.
_resultlist.Add((Object)(_orderandprofilemap.getObject()));
 }
};
if (true) return _resultlist;
return null;
}
/**
 * Walks every stored stop by index, carrying lockstate from the passed map into the stored stop in
 * the cases checked below, and adds a header and a row for each stop.
 */
public static String  _updatestops(anywheresoftware.b4a.objects.collections.Map _orderandprofilemap) throws Exception{
anywheresoftware.b4a.objects.collections.List _orderlist = null;
anywheresoftware.b4a.objects.collections.Map _ordermap = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
String _datetime1 = "";
String _address = "";
String _picpath = "";
anywheresoftware.b4a.objects.collections.List _poslist = null;
boolean _posexist = false;
String _tmptourid = "";
String _id = "";
_orderlist = new anywheresoftware.b4a.objects.collections.List();
_ordermap = new anywheresoftware.b4a.objects.collections.Map();
_ordermap.Initialize();
// A null argument or a null stored map draws nothing.
if (_orderandprofilemap!= null && mostCurrent._stopsmap!= null) { 
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._stopsmap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
// The lockstate update needs the passed map to have more than i entries and its value at index i
// to be a key of _stopsmap; it then writes the passed map's lockstate into the stop named by its
// id field.
if (_orderandprofilemap.getSize()>_i) {
if (mostCurrent._stopsmap.Get(_orderandprofilemap.GetValueAt(_i))!= null) { 
_tmpmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._stopsmap.Get(_orderandprofilemap.Get((Object)("id")))));
_tmpmap.Put((Object)("lockstate"),(Object)(BA.ObjectToString(_orderandprofilemap.Get((Object)("lockstate")))));
mostCurrent._stopsmap.Put(_orderandprofilemap.Get((Object)("id")),(Object)(_tmpmap.getObject()));
 };
 };
// Rendering always uses the stored stop at index i, whether or not it was updated above.
_tmpmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._stopsmap.GetValueAt(_i)));
_datetime1 = "";
_address = "";
_datetime1 = BA.ObjectToString(_tmpmap.Get((Object)("name1")));
if (BA.ObjectToString(_tmpmap.Get((Object)("name2"))).length()>0) { 
_datetime1 = _datetime1+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(_tmpmap.Get((Object)("name2")));
 };
// Same row text as in _addnewstop: formatted pa, a newline, name1 and, when set, name2.
_datetime1 = mostCurrent._datetimefunctions._getdatetimeforlistview(mostCurrent.activityBA,BA.ObjectToString(_tmpmap.Get((Object)("pa"))),anywheresoftware.b4a.keywords.Common.False)+"\n"+_datetime1;
_address = _getaddress(_tmpmap);
_poslist = new anywheresoftware.b4a.objects.collections.List();
_picpath = "";
// Unlocked stops get the unread icon; a lockstate other than "0" or "1" leaves the icon empty.
switch (BA.switchObjectToInt(_tmpmap.Get((Object)("lockstate")),"0","1")) {
case 0: {
_picpath = "stop_status_30_unread.png";
 break; }
case 1: {
// locked stops whose pickup time was changed get a different icon
if (_tmpmap.Get((Object)("pachanged"))!= null && BA.switchObjectToInt(_tmpmap.Get((Object)("pachanged")),Integer.valueOf(1))==0) { 
_picpath = "ordersupp_type_2_1@2x.png";
 }else {
_picpath = "mod_ao_locked@2x.png";
 };
 break; }
}
;
// Positions are counted the same way as in _getposexist: a missing or empty list gives false.
_poslist.Initialize();
_posexist = anywheresoftware.b4a.keywords.Common.False;
if (_tmpmap.Get((Object)("positions"))!= null) { 
_poslist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_tmpmap.Get((Object)("positions"))));
if (_poslist.getSize()>0) { 
_posexist = anywheresoftware.b4a.keywords.Common.True;
 }else {
_posexist = anywheresoftware.b4a.keywords.Common.False;
 };
 };
_tmptourid = "";
if (_tmpmap.Get((Object)("tourid"))!= null) { 
_tmptourid = BA.ObjectToString(_tmpmap.Get((Object)("tourid")));};
// Each stop gets its own distance header followed by its row, in the index order of _stopsmap.
mostCurrent._mylistbuilder._addcategory(mostCurrent._backgroundservice._trans._gettext("Availabel_stop_distance")+" "+BA.ObjectToString(_tmpmap.Get((Object)("distance"))));
_id = BA.ObjectToString(_tmpmap.Get((Object)("id")));
// The row uses the event prefix AvailableStop and passes the stop id both as its id and as its
// last argument.
mostCurrent._mylistbuilder._addorder(BA.ObjectToString(_tmpmap.Get((Object)("cat"))),_datetime1,_address,"AvailableStop",anywheresoftware.b4a.keywords.Common.True,BA.ObjectToString(_tmpmap.Get((Object)("id"))),BA.ObjectToString(_tmpmap.Get((Object)("direction"))),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,_posexist,_picpath,_posexist,_tmptourid,anywheresoftware.b4a.keywords.Common.False,_id);
 }
};
 };
return "";
}
/**
 * Has no body; the dialog answer reaches ResumableSub_HandleListMenuEvent through its WaitFor on
 * msgbox_result instead.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Holder used by _sortlist to sort stop maps by distance; tmpMap keeps the original map and sId
 * its id.
 */
public static class _sortmap {
public boolean IsInitialized;
public double distance;
public String sId;
public anywheresoftware.b4a.objects.collections.Map tmpMap;
/**
 * Resets the fields and marks the holder initialized; _sortlist fills its holders directly without
 * calling it.
 */
public void Initialize() {
IsInitialized = true;
distance = 0.0;
sId = "";
tmpMap = new anywheresoftware.b4a.objects.collections.Map();
}
/**
 * Prints the holder's fields through the runtime's type formatter.
 */
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
}
