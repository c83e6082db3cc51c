/*
 * Shows a list of past orders fetched from the server and opens an order's details when its row is
 * tapped. The Android lifecycle methods in the upper half create one process-wide BA, wait for the
 * first real layout, then build a per-instance activityBA and raise named events. These events
 * reach the lowercase static methods below, such as _activity_create and _activity_resume, which
 * work through mostCurrent. The order list lives in the static _ordermap, so it outlives single
 * instances. _senddatarequest asks the server for the list, and _refreshpanel stores the answer
 * and redraws it through _addoverview.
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

public class actstophistory extends Activity implements B4AActivity{
	/**
	 * The instance in front. onCreate and onResume set it, and onPause clears it unless dontPause
	 * is set. Every static handler below reaches views through it, so those handlers assume a
	 * current instance exists.
	 */
	public static actstophistory mostCurrent;
	/**
	 * Static and reset to false in every onCreate. WaitForLayout sets it once the layout has a
	 * size, and later polls then return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its firstTime argument, so only the first creation in a process
	 * sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Held weakly so a paused instance can still be garbage-collected. onPause sets it, onCreate
     * reads it and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Not assigned in this class. onPause reads it to decide whether this instance stops being
     * current.
     */
    public static boolean dontPause;
    public static BA processBA;
    /**
     * Per-instance BA, null until afterFirstLayout builds it. onResume tests it to tell a finished
     * creation from one still waiting for layout.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Null means not looked up yet, so the subExists lookup runs at most once per instance.
     * onKeyUpSubExist below works the same way for key-up.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public anywheresoftware.b4a.keywords.Common __c = null;
public cactionbar _ab = null;
/**
 * Set to 0 and 1 in _process_globals. _ab_itemclicked compares incoming action ids against them.
 */
public static int _id_action_back = 0;
public static int _id_action_sync = 0;
/**
 * The last "orderlist" answer; empty until one arrives. Kept while the detail screen is open.
 */
public static anywheresoftware.b4a.objects.collections.Map _ordermap = null;
/**
 * These five wrappers are created in _globals and filled in _activity_create and _addoverview, so
 * globals must run first.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _syncicon = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelparent = null;
public clistbuilder _mylist = null;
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
        // Set before anything else so that WaitForLayout, which reads only the static field, polls
        // this new instance.
        mostCurrent = this; 
        // processBA is null only on the first creation in this process. It is built once and
        // reused by later instances.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actstophistory");
            processBA.loadHtSubs(this.getClass());
            // The display density is handed to BALayout once per process, together with the
            // creation of processBA.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            // A surviving earlier instance is finished, so only one actstophistory is active at a time. p
            // == this is skipped so a recreated instance does not finish itself.
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actstophistory).");
                p.finish();
            }
        }           
        // Stays marked paused until afterFirstLayout has run activity_create and activity_resume.
        processBA.setActivityPaused(true);
        // The hook's result is ignored here, unlike the key and menu hooks below, which can
        // consume the call.
        processBA.runHook("oncreate", this, null);
		// Android accepts requestFeature only before content is added, so this must stay ahead of
		// setContentView.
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
		// Each instance gets its own root layout, and resetting afterFirstLayout makes the new one
		// wait for its own measurement.
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted here only when startFromActivity returns true. Otherwise
        // wl is handed to the helper along with processBA.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * A static runnable that holds no activity and always works on whatever mostCurrent is at run
	 * time.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// Polling ends quietly when no instance is current, for example after onPause cleared
			// mostCurrent.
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
			// Set before the call so any poll already queued returns without building a second
			// time.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become mostCurrent while this one waited for layout. The stale
        // one then builds nothing.
        if (this != mostCurrent)
			return;
		// The activity BA is tied to this instance's layout and keeps processBA as its parent.
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actstophistory");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for each activity instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: SHELL is raised once per process, then CREATE gets the BAs, the wrapper
        // and the density, and the wrapper is set up again for that mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actstophistory", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // main's process globals run first, then the globals event, which reaches _globals. That
        // creates the action bar, icons and list builder that activity_create uses.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actstophistory) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create, so the handler sees true exactly once per process.
		isFirst = false;
		// activity_create may have started another activity or finished this one. Resume is raised
		// only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actstophistory) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu by reflection on API 11 and up, so the menu is rebuilt with
        // any items activity_create added through addMenuItem.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items keep the order in which they were added. This class never clears the list, and
	 * onCreateOptionsMenu turns every entry into a menu item.
	 */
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
			// Each item gets its title, an icon only when drawable is set, and a listener bound to
			// its lowercased event name.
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
        
		// Returning true makes the menu visible with the items just added.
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
    // The hook's result is ignored, and the menu is always shown.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists, with the new focus state as its single argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is passed as the sender of the "<name>_click" event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * The class serves as this module's handle: _activity_create and _addoverview pass it to
     * helpers, and _activity_resume passes it to the notification call.
     */
    public static Class<?> getObject() {
		return actstophistory.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before activity_keypress is even looked up.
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
				// The key code is copied into the runnable because the posted run has no other
				// access to it.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Handled at once, so a false result falls through to the system's default
				// handling below.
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
		public boolean runDirectly(int keyCode) {
			// _activity is the sender, and the handler's return value decides the outcome below.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the handler consumed the key. A false result on Back
			// finishes the activity. False on any other key passes it on.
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
        // As in onKeyDown, a hook returning true ends handling here.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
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
		// Stores the new intent so later getIntent calls return it instead of the one that started
		// the activity.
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
		// A pause of an instance that is no longer current raises nothing, so a newer instance's
		// state stays untouched.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // With dontPause set, the pause event still fires, but the activity stays current and
        // unpaused.
        if (!dontPause)
		    BA.LogInfo("** Activity (actstophistory) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actstophistory) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // With mostCurrent null, queued ResumeMessage and WaitForLayout runs do nothing until
            // onResume sets it again.
            mostCurrent = null;
        }

        // Remembered only when not finishing, so the next onCreate can finish this instance if it
        // is still alive.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        // Reset after the pause event, as in afterFirstLayout and onResume.
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared whichever instance it points to, so a later onCreate finishes nothing.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becoming current here lets the posted ResumeMessage pass its check.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Before afterFirstLayout has run, activityBA is null and activity_resume is raised from
        // afterFirstLayout instead. Raising it here too would deliver it twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted rather than raised directly, so activity_resume runs after onResume and its
        	// hook have returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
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
            BA.LogInfo("** Activity (actstophistory) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results are passed to processBA first, then the hook is run.
		processBA.onActivityResult(requestCode, resultCode, data);
        // The hook receives only the request and result codes, not the result Intent.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Reaches _globals, which creates fresh wrappers for the current instance.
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
            // Each permission is raised as a separate event, in array order.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
             try {
                // Runs main's process globals by reflection, since main owns them. Any failure is
                // rethrown unchecked and aborts the creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
    }

/**
 * switchObjectToInt gives the position of _i among the listed ids. With back = 0 and sync = 1, an
 * _i of 1 gives position 1 and sends a new request. An id that matches neither does nothing. The
 * result is always an empty string.
 */
public static String _ab_itemclicked(int _i) throws Exception{
switch (BA.switchObjectToInt(_i,_id_action_back,_id_action_sync)) {
case 0: {
// Cleared so the next opening loads the list again.
_ordermap.Initialize();
// Closes the list. The emptied map makes the next _activity_resume show the loading line and ask
// again.
mostCurrent._activity.Finish();
 break; }
case 1: {
_senddatarequest();
 break; }
}
;
return "";
}
/**
 * Runs after _globals, whose wrappers it fills. It sets a dark grey background, loads both icons
 * from assets and sets the translated STOP_HISTORY title. Back becomes the home action and sync a
 * normal action, both with the ids from _process_globals.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._backicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_back.png");
mostCurrent._syncicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_sync.png");
mostCurrent._ab._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("STOP_HISTORY"));
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
mostCurrent._ab._addaction(_id_action_sync,mostCurrent._syncicon);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back takes the same path as the back action, so the map is cleared and the activity finishes.
// Returning true stops HandleKeyDelayed from finishing it a second time.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_ab_itemclicked(_id_action_back);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
// Any other key returns false and falls through to default handling.
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Nothing is saved or cleared on pause, so _ordermap and its list survive until the back action
 * clears them.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Without a list the request goes out and a loading line is shown until RefreshPanel.
 */
public static String  _activity_resume() throws Exception{
// The system notification is set again on every resume.
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,getObject());
// The map that _process_globals builds is not yet initialized, so the first opening in a process
// always requests data. After the back action empties it, size 0 requests again. A map that still
// holds an answer is only redrawn, with no request.
if (_ordermap.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || _ordermap.getSize()==0) { 
// Initialized before _addoverview so that getSize returns 0 and the loading line is drawn.
_ordermap.Initialize();
_addoverview();
_senddatarequest();
 }else {
_addoverview();
 };
return "";
}
/**
 * One row per order of the answer's "order" list (keys as in the order detail: ORDER_ID, ORDERCAT,
 * START_TS, DELIVERY_NAME1, DELIVERY_ZIP, DELIVERY_CITY). An answer without orders shows NO_ENTRY.
 */
public static String  _addoverview() throws Exception{
anywheresoftware.b4a.objects.collections.List _orders = null;
anywheresoftware.b4a.objects.collections.Map _order = null;
String _title = "";
String _detail = "";
int _i = 0;
// An existing list is removed first, so redrawing never stacks a second list on the first.
if (mostCurrent._mylist.IsInitialized()) { 
mostCurrent._mylist._removelist();
 };
// The list starts just below the action bar, spans the full width and fills the height that
// remains. With a 1280 px tall screen and a 112 px bar, it starts at 112 and is 1168 px high.
mostCurrent._mylist._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._panelparent,(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
// An empty map means no answer yet. _refreshpanel never leaves the map empty, so this branch only
// appears before a response.
if (_ordermap.getSize()==0) { 
mostCurrent._mylist._addfullsizetext(mostCurrent._backgroundservice._trans._gettext("LOAD_DATA"));
 }else {
_orders = new anywheresoftware.b4a.objects.collections.List();
// When "order" is missing or holds anything other than a list, an empty list is used, which leads
// to NO_ENTRY below.
if (_ordermap.Get((Object)("order")) instanceof java.util.List) { 
_orders = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_ordermap.Get((Object)("order"))));
 }else {
_orders.Initialize();
 };
for (_i = 0; _i <= _orders.getSize()-1; _i++) {
_order = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_orders.Get(_i)));
// The title is category, space, order id. With ORDERCAT "A" and ORDER_ID 17 it reads "A 17", and a
// START_TS puts the formatted date and two spaces in front.
_title = BA.ObjectToString(_order.GetDefault((Object)("ORDERCAT"),(Object)("")))+" "+BA.ObjectToString(_order.Get((Object)("ORDER_ID")));
if (BA.ObjectToString(_order.GetDefault((Object)("START_TS"),(Object)(""))).length()>0) { 
_title = mostCurrent._datetimefunctions._getgermandateandtimefromstring(mostCurrent.activityBA,BA.ObjectToString(_order.Get((Object)("START_TS"))))+"  "+_title;
 };
// Missing delivery fields become empty strings. With only DELIVERY_CITY set as "City", the line
// reads " -  City".
_detail = BA.ObjectToString(_order.GetDefault((Object)("DELIVERY_NAME1"),(Object)("")))+" - "+BA.ObjectToString(_order.GetDefault((Object)("DELIVERY_ZIP"),(Object)("")))+" "+BA.ObjectToString(_order.GetDefault((Object)("DELIVERY_CITY"),(Object)("")));
// The order id becomes the row's tag and "Order" its event name. _handlelistevents acts on
// "OrderClick" and treats the tag as the order id.
mostCurrent._mylist._addlabelandiconlefttwoline(_title,_detail,BA.ObjectToString(_order.Get((Object)("ORDER_ID"))),"Order",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"stop_status_50.png");
 }
if (_orders.getSize()==0) { 
mostCurrent._mylist._addfullsizetext(mostCurrent._backgroundservice._trans._gettext("NO_ENTRY"));
 };
 };
// The list is committed once, after all rows or texts are added.
mostCurrent._mylist._commitlist();
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers are made for each activity instance, while _ordermap in _process_globals is
// shared by the whole process.
mostCurrent._ab = new cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._syncicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._panelparent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mylist = new com.mo.mam.clistbuilder();
return "";
}
/**
 * A tapped order opens its details; the detail screen loads them for _orderid when its data map is
 * empty.
 */
public static String  _handlelistevents(String _eventname,Object _listtag) throws Exception{
switch (BA.switchObjectToInt(_eventname,"OrderClick")) {
case 0: {
// Sets the detail screen's static order id and empties its map before starting it.
mostCurrent._actstophistorydetail._orderid = BA.ObjectToString(_listtag);
mostCurrent._actstophistorydetail._datamap.Initialize();
// Started through processBA, so the start does not depend on this instance's activityBA.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actstophistorydetail.getObject()));
 break; }
}
;
return "";
}
public static String  _process_globals() throws Exception{
// The two ids must differ, or _ab_itemclicked could never reach the sync branch.
_id_action_back = (int) (0);
_id_action_sync = (int) (1);
// Only constructed, not initialized. _activity_resume relies on this to detect that no answer has
// arrived yet.
_ordermap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Called by connect with the server part "orderlist".
 */
public static String  _refreshpanel(anywheresoftware.b4a.objects.collections.Map _newmap) throws Exception{
// The answer map replaces the earlier one as a whole, so no old orders are kept.
_ordermap = _newmap;
// An empty answer still ends the loading state and shows NO_ENTRY.
if (_ordermap.getSize()==0) { 
_ordermap.Put((Object)("order"),(Object)(new java.util.ArrayList<Object>()));
 };
// Redraws at once with the new map. It assumes this activity is still current, since _addoverview
// works through mostCurrent.
_addoverview();
return "";
}
/**
 * Sends the order request of the detail screen without an order id, {"getOrderDetail":{"order_id":""}};
 * the server answers with the part "orderlist", which connect hands to RefreshPanel.
 */
public static String  _senddatarequest() throws Exception{
anywheresoftware.b4a.objects.collections.Map _rootmap = null;
anywheresoftware.b4a.objects.collections.Map _parammap = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsong = null;
_rootmap = new anywheresoftware.b4a.objects.collections.Map();
_parammap = new anywheresoftware.b4a.objects.collections.Map();
_jsong = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
// The parameter map is placed inside the root map under getOrderDetail before the generator
// serializes the root.
_rootmap.Initialize();
_parammap.Initialize();
_parammap.Put((Object)("order_id"),(Object)(""));
_rootmap.Put((Object)("getOrderDetail"),(Object)(_parammap.getObject()));
_jsong.Initialize(_rootmap);
// Sends only over a connected socket. Otherwise a long toast is shown and no request is sent, so
// the loading line stays until the sync action or a later resume tries again.
if (mostCurrent._connect._socket1.getConnected()) { 
mostCurrent._connect._senddatatosocketserver(mostCurrent.activityBA,_jsong.ToString(),anywheresoftware.b4a.keywords.Common.False,"SendDataRequest");
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Verbindung zum Server nicht bereit"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
}
