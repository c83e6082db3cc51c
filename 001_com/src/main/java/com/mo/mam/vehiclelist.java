/*
 * Hosts a full-screen picker list for vehicles, trailers, order categories, countries, device or
 * vehicle types and message answers, with the mode set by the static _sreceiver string. The
 * Android lifecycle methods in the upper half forward into an event runtime held in processBA and
 * activityBA. onCreate waits for the first layout pass, and afterFirstLayout then runs the globals
 * setup, the activity_create sub and the activity_resume sub. _activity_resume builds an optional
 * search list and the entry list, and _showdriverstatelist fills the entry list from the local SQL
 * database; it runs again on each search text change through _handlelistevents. A click in
 * _entryclick writes the chosen value into a field of another module and finishes the activity, so
 * the result passes to other screens through that shared state.
 */
package com.mo.mam;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class vehiclelist extends Activity implements B4AActivity{
	/**
	 * Points at the instance currently in the foreground. The static subs below reach every
	 * per-instance field through it, so it is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set.
	 */
	public static vehiclelist mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a nonzero layout width, and is reset to false in each
	 * onCreate so the next instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until this process raises its first activity_create. It is passed to that event
	 * as the first-time flag and limits the SHELL event to that first create.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, created only by an onCreate that finds it null and then reused by
	 * later instances; every hook and event below goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to the layout. It stays null until afterFirstLayout runs, and
	 * onResume uses that null to tell a create that is still waiting for layout.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the runtime paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    
	@Override
	 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first create in the process builds the runtime, loads its subs and stores the
		// display density for scaling. Later creates reuse that runtime and close any previous
		// live instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.vehiclelist");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (vehiclelist).");
				p.finish();
			}
		}
        // The runtime stays marked paused until afterFirstLayout clears it after raising
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Drops the activity runtime reference left by an earlier instance; afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here, after 5 ms, only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on the shared handler until the current layout reports a nonzero width,
	 * then runs afterFirstLayout once. It returns early when the flag is already set or when no
	 * instance is current, so a stray extra post does nothing.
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
			// Copies the measured height and width into the layout parameters, which fixes the
			// layout at its first measured size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Runs the user-code create sequence in a fixed order: build the activity runtime and wrapper,
     * run the process globals, run the activity globals, raise activity_create with isFirst, then
     * raise activity_resume. The globals must run first because _globals creates the wrapper
     * objects that _activity_create initializes.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.vehiclelist");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter to 0 before this instance creates any views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime receives SHELL (first create only) and CREATE events before
        // the activity wrapper is rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.vehiclelist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (vehiclelist) Create " + (isFirst ? "(first time)" : "") + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, the resume steps are
		// skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (vehiclelist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // From API level 11 the options menu is invalidated through reflection, so Android
        // rebuilds it and includes items added during create. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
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
		 for (B4AMenuItem bmi : menuItems) {
			 android.view.MenuItem mi = menu.add(bmi.title);
			 if (bmi.drawable != null)
				 mi.setIcon(bmi.drawable);
             if (android.os.Build.VERSION.SDK_INT >= 11) {
            	 try {
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
            	 } catch (Exception e) {
            		 e.printStackTrace();
			}
             }
            // Event names are lower-cased with BA.cul before _click is appended; for example, an
            // eventName of Save raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		 }
	        
		return true;
	 }	 
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // This fixed item id is routed to activity_actionbarhomeclick and consumed; every other
        // item goes to the framework default.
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
        // Lets the hook adjust the menu, then always returns true so Android shows the menu.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raises the focus event only when the user code defines the sub for it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Each listener carries its own event name and raises it from the UI thread, with the item
	 * title as the sender. It always reports the click as handled.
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
     * Returns the class object. The static subs pass it as the module reference to the action bar,
     * the list builders and the notification helper.
     */
    public static Class<?> getObject() {
		return vehiclelist.class;
	}
	/**
	 * Cached answers to whether activity_keypress and activity_keyup exist. Null means not yet
	 * checked, so subExists runs at most once per instance for each.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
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
	/**
	 * runDirectly treats a null or true result from activity_keypress as consumed. A false result
	 * for the back key finishes the activity, and a false result for any other key returns false
	 * so the caller passes the key on. run is the deferred form used for back, with the key code
	 * stored in kc.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Follows the same pattern as onKeyDown but without deferral: a null or true answer from
		// activity_keyup consumes the key.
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
        super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (vehiclelist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (vehiclelist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance is remembered only when it pauses without finishing, so the next onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
		// Clears previousOne on every destroy, whichever instance it refers to.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		// Makes this instance current at once, but raises activity_resume only through a posted
		// ResumeMessage, and only once activityBA exists. The first resume after a create is
		// raised by afterFirstLayout instead.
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
     * Holds the instance weakly. When run, it resumes only if that instance is still the current
     * one, so a resume posted just before a pause or replacement is dropped.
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
            BA.LogInfo("** Activity (vehiclelist) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime receives the full result including the data intent, while the hook receives
		// only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Runs the globals sub, which recreates this instance's wrappers, list builders and map; it
	 * must run before activity_create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Each permission raises its own activity_permissionresult event with the permission name
        // and whether its grant result equals 0. For example, two permissions answered 0 and -1
        // raise two events, with true and then false.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }
    public static void initializeProcessGlobals() {
		try {
	        // Finds the main module of this package by name and calls its static
	        // initializeProcessGlobals. Any lookup or invocation failure is rethrown as an
	        // unchecked exception, which aborts the create sequence.
	        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }

/**
 * Fields from here on mirror the user-code module. Instance fields are reached through mostCurrent
 * and reassigned by _globals, while static fields keep their values across instances for the life
 * of the process.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public cactionbar  _ab = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _backicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _stopicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _saveicon = null;
/**
 * Action ids given to the action bar. _process_globals sets back to 0 and save to 1, and
 * _ab_itemclicked tells them apart by these values.
 */
public static int _id_action_back = 0;
public static int _id_action_save = 0;
/**
 * Item sizing values. _activity_create sets them and _globals resets all four to 0.
 */
public static int _imagesize = 0;
public static int _imageleftright = 0;
public static int _itemheight = 0;
public static int _itemlabelleft = 0;
public anywheresoftware.b4a.objects.IME  _mykeyboard = null;
public anywheresoftware.b4a.objects.EditTextWrapper  _etsearch = null;
public anywheresoftware.b4a.objects.PanelWrapper  _panelcontainer = null;
/**
 * Stores the string form of true rather than a boolean. It is set in _process_globals and again
 * when the user closes the screen.
 */
public static String  _bshowsearchfild = "";
public clistbuilder  _mylistsearch = null;
public clistbuilder  _mylistvehicles = null;
/**
 * Mode selector compared in every switch below. A name outside a switch's list takes that switch's
 * default branch, or no branch where there is no default.
 */
public static String  _sreceiver = "";
/**
 * Maps each answer entryid to its text in answer-list mode. _activity_resume empties it, listing
 * refills it, and _entryclick reads it in MLM builds.
 */
public anywheresoftware.b4a.objects.collections.Map  _answermap = null;
/**
 * References to the program's other modules. The static subs read and write fields on them to pass
 * selections between screens.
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
public com.mo.mam.httputils2service _httputils2service = null;
/**
 * Prepares the dark background, three asset icons and the action bar, whose translated title
 * depends on _sreceiver. Back becomes the home action, and save is added as a hidden action. If
 * anything fails, the exception is recorded, logged as critical, and the activity finishes.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
mostCurrent._activity.setColor(Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._backicon.Initialize(Common.File.getDirAssets(),"ic_action_back.png");
mostCurrent._stopicon.Initialize(Common.File.getDirAssets(),"ic_action_driverstatus_stop.png");
mostCurrent._saveicon.Initialize(Common.File.getDirAssets(),"ic_action_ok.png");
mostCurrent._ab._initialize(mostCurrent.activityBA,vehiclelist.getObject(),mostCurrent._activity,"AB");
// The action bar title depends on who opened the list
switch (BA.switchObjectToInt(_sreceiver,"Message","EditStop","EditCountry","ACTChangeTrailer")) {
case 0: {
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Message_search_receiver"));
 break; }
case 1: {
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Stop_lbl_orderCategory"));
 break; }
case 2: {
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("ChoseCountry"));
 break; }
case 3: {
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Change_Trailer_titel"));
 break; }
default: {
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Home_titel"));
 break; }
}
;
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
mostCurrent._ab._addaction(_id_action_save,mostCurrent._saveicon);
// Save stays hidden unless a trailer search in _showdriverstatelist finds no rows.
mostCurrent._ab._setactionvisibility(_id_action_save,false);
_imagesize = (int) (40);
_imageleftright = (int) (8);
_itemheight = (int) (64);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"VehicleList","Activity_Create");
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * When the user closed the screen, the search flag is set back to true; the keyboard is hidden in
 * every case.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
_bshowsearchfild = BA.ObjectToString(true);
 };
mostCurrent._mykeyboard.HideKeyboard(mostCurrent.activityBA);
return "";
}
/**
 * Rebuilds the screen on every resume: the answer map is emptied, the keyboard helper is
 * reinitialized, the list builders are laid out below the action bar, and the unfiltered list is
 * shown using an empty search string. Widths and heights are taken as 100 percent of the screen
 * through PerXToCurrent and PerYToCurrent.
 */
public static String  _activity_resume() throws Exception{
int _actionbar = 0;
int _panelheight = 0;
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,vehiclelist.getObject());
mostCurrent._answermap.Initialize();
mostCurrent._mykeyboard.Initialize("myKeyboard");
_actionbar = mostCurrent._ab._height();
// The answer list has no search field
if ((_sreceiver).equals("MessageAnswerList") == false) { 
// The search list starts at the action-bar height and spans the full width. Its panel height is
// then used as the entry list's top and is subtracted from that list's height.
mostCurrent._mylistsearch._initialize(mostCurrent.activityBA,vehiclelist.getObject(),mostCurrent._activity,mostCurrent._panelcontainer,(int) (0),_actionbar,Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA),true,true);
mostCurrent._mylistsearch._addsearchfieldsimple(mostCurrent._etsearch,mostCurrent._backgroundservice._trans._gettext("Search_edt"),"SearchEvent");
_panelheight = mostCurrent._mylistsearch._getpanelheight();
mostCurrent._mylistvehicles._initialize(mostCurrent.activityBA,vehiclelist.getObject(),mostCurrent._activity,mostCurrent._panelcontainer,(int) (0),_panelheight,Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_panelheight-mostCurrent._mylistsearch._getpanelheight(),false,true);
 }else {
// Without a search field, the list starts directly under the action bar and fills the remaining
// height; for example, a 1000-high screen with a 56-high bar gives a 944-high list.
mostCurrent._mylistvehicles._initialize(mostCurrent.activityBA,vehiclelist.getObject(),mostCurrent._activity,mostCurrent._panelcontainer,(int) (0),_actionbar,Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_actionbar,true,true);
 };
// A failure while listing is logged as critical and closes the screen.
try { 
_showdriverstatelist("");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"VehicleList","Activity_Resume");
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Back resets the location list's filter type to ALL before finishing. Save hands the typed search
 * text to the trailer-change module as the new trailer id, so a trailer that the list did not find
 * can still be entered.
 */
public static String  _ab_itemclicked(int _itemid) throws Exception{
switch (BA.switchObjectToInt(_itemid,_id_action_back,_id_action_save)) {
case 0: {
vehiclelist.mostCurrent._actvehiclelocationlist._filtertype = "ALL";
mostCurrent._activity.Finish();
 break; }
case 1: {
vehiclelist.mostCurrent._actchangetrailer._mynewtrailerid = mostCurrent._etsearch.getText();
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
/**
 * Writes the clicked entry's value into the field of the module that _sreceiver names. It then
 * finishes the activity in every mode, including names that match no branch.
 */
public static String  _entryclick(Object _entry) throws Exception{
mostCurrent._debuger._debug(mostCurrent.activityBA,"EntryClick");
mostCurrent._debuger._debug(mostCurrent.activityBA,BA.ObjectToString(_entry));
switch (BA.switchObjectToInt(_sreceiver,"Message","Stop","EditStop","EditCountry","ACTVehicleLocationList","MessageAnswerList","ACTChangeTrailer")) {
case 0: {
// In Message mode the meaning of the entry depends on the build. In MSM builds it is treated as a
// vehicle id, the device id is looked up, and the receiver type is 1. Otherwise it is treated as a
// device id, and the vehicle id and type are looked up from it. A new-message screen is then
// started.
if (mostCurrent._buildconfig._currentbuildconfiguration==vehiclelist.mostCurrent._buildconfig._buildconfiguration.MSM) { 
mostCurrent._newmessage._receiverdeviceid = mostCurrent._database._getdeviceidbyvehicleid(mostCurrent.activityBA,BA.ObjectToString(_entry));
mostCurrent._newmessage._sreceiver = BA.ObjectToString(_entry);
mostCurrent._newmessage._receivertype = BA.NumberToString(1);
 }else {
mostCurrent._newmessage._sreceiver = mostCurrent._database._getvehicleidbydeviceid(mostCurrent.activityBA,BA.ObjectToString(_entry));
mostCurrent._newmessage._receiverdeviceid = BA.ObjectToString(_entry);
mostCurrent._newmessage._receivertype = mostCurrent._database._getvehicletypebydeviceid(mostCurrent.activityBA,BA.ObjectToString(_entry));
 };
Common.StartActivity(processBA,(Object)(vehiclelist.mostCurrent._newmessage.getObject()));
 break; }
case 2: {
mostCurrent._editstop._selectedordercategoryid = BA.ObjectToString(_entry);
 break; }
case 3: {
mostCurrent._editstop._selectedcountryid = BA.ObjectToString(_entry);
 break; }
case 4: {
mostCurrent._actvehiclelocationlist._selectedid = BA.ObjectToString(_entry);
 break; }
case 5: {
// In answer-list mode the entry id is always stored. MLM builds also store the answer text from
// _answermap, and MSM builds schedule LogMsgAnswerMSM in ActMessage through CallSubDelayed.
mostCurrent._actmessage._selectedentryid = BA.ObjectToString(_entry);
if (mostCurrent._buildconfig._currentbuildconfiguration==vehiclelist.mostCurrent._buildconfig._buildconfiguration.MLM) { 
mostCurrent._actmessage._selectedentryvalue = BA.ObjectToString(mostCurrent._answermap.Get(_entry));
 };
if (mostCurrent._buildconfig._currentbuildconfiguration==vehiclelist.mostCurrent._buildconfig._buildconfiguration.MSM) { 
Common.CallSubDelayed(processBA,"ActMessage","LogMsgAnswerMSM");
 };
 break; }
case 6: {
mostCurrent._actchangetrailer._mynewtrailerid = BA.ObjectToString(_entry);
 break; }
}
;
mostCurrent._activity.Finish();
return "";
}
/**
 * Creates fresh wrappers for the action bar, the icons, the keyboard, the search field, the
 * container, both list builders and the answer map, and zeroes the sizing values. The create and
 * resume subs later initialize most of these objects.
 */
public static String  _globals() throws Exception{
mostCurrent._ab = new cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._stopicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._saveicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imagesize = 0;
_imageleftright = 0;
_itemheight = 0;
_itemlabelleft = 0;
mostCurrent._mykeyboard = new anywheresoftware.b4a.objects.IME();
mostCurrent._etsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mylistsearch = new clistbuilder();
mostCurrent._mylistvehicles = new clistbuilder();
mostCurrent._answermap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Dispatches by event name. EntryClick passes the clicked value to _entryclick, and
 * SearchEventTextChanged reloads the list with the new text; other names are ignored.
 */
public static String  _handlelistevents(String _eventname,Object _eventparam) throws Exception{
switch (BA.switchObjectToInt(_eventname,"EntryClick","SearchEventTextChanged")) {
case 0: {
_entryclick(_eventparam);
 break; }
case 1: {
_showdriverstatelist(BA.ObjectToString(_eventparam));
 break; }
}
;
return "";
}
/**
 * Resets the static state: _sreceiver becomes empty, the search flag becomes true, and the back
 * and save action ids become 0 and 1.
 */
public static String  _process_globals() throws Exception{
_sreceiver = "";
_bshowsearchfild = BA.ObjectToString(true);
_id_action_back = (int) (0);
_id_action_save = (int) (1);
return "";
}
/**
 * Clears the entry list and reloads it from the local database for the current _sreceiver mode.
 * Each query is chosen by mode, by build, and by whether a search string is given; in most modes
 * MLM orders by name or text and other builds order by id. Each row then becomes a list item. With
 * no rows the list shows the NO_ENTRY text, and an unfiltered empty result finishes the activity.
 */
public static String  _showdriverstatelist(String _searchstring) throws Exception{
try { 
vehiclelist.mostCurrent._mylistvehicles._removelist();
final anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The search text is bound as a query parameter
final String _pattern = "%"+_searchstring+"%";
switch (BA.switchObjectToInt(_sreceiver,"Message","EditStop","EditCountry","ACTVehicleLocationList","MessageAnswerList","ACTChangeTrailer")) {
case 0: {
if (mostCurrent._buildconfig._currentbuildconfiguration==vehiclelist.mostCurrent._buildconfig._buildconfiguration.MLM) { 
// A nonempty search matches either column anywhere in the value; for example, searching ab binds
// %ab%, so any id or name containing ab is listed. Builds other than MLM also exclude trailers
// here.
if (_searchstring.length()>0) { 
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBVehicle WHERE (vehicle_id LIKE ? OR vehicle_name LIKE ?) ORDER BY vehicle_name ASC",new String[] {_pattern,_pattern})));
 }else {
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBVehicle ORDER BY vehicle_name ASC")));
 };
 }else {
if (_searchstring.length()>0) { 
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBVehicle WHERE (vehicle_id LIKE ? OR vehicle_name LIKE ?) AND is_trailer = 0 ORDER BY vehicle_id ASC",new String[] {_pattern,_pattern})));
 }else {
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBVehicle WHERE is_trailer = 0 ORDER BY vehicle_id ASC")));
 };
 };
 break; }
case 1: {
if (mostCurrent._buildconfig._currentbuildconfiguration==vehiclelist.mostCurrent._buildconfig._buildconfiguration.MLM) { 
if (_searchstring.length()>0) { 
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBOrderCategory WHERE (id LIKE ? OR text LIKE ?) ORDER BY text ASC",new String[] {_pattern,_pattern})));
 }else {
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBOrderCategory ORDER BY text ASC")));
 };
 }else {
if (_searchstring.length()>0) { 
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBOrderCategory WHERE (id LIKE ? OR text LIKE ?) ORDER BY id ASC",new String[] {_pattern,_pattern})));
 }else {
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBOrderCategory ORDER BY id ASC")));
 };
 };
 break; }
case 2: {
if (mostCurrent._buildconfig._currentbuildconfiguration==vehiclelist.mostCurrent._buildconfig._buildconfiguration.MLM) { 
if (_searchstring.length()>0) { 
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBCountry WHERE (id LIKE ? OR name LIKE ?) ORDER BY name ASC",new String[] {_pattern,_pattern})));
 }else {
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBCountry ORDER BY name ASC")));
 };
 }else {
if (_searchstring.length()>0) { 
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBCountry WHERE (id LIKE ? OR name LIKE ?) ORDER BY id ASC",new String[] {_pattern,_pattern})));
 }else {
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBCountry ORDER BY id ASC")));
 };
 };
 break; }
case 3: {
// In location-list mode the table is chosen by the location-list module's filter type: DEVICE_TYPE
// lists device types and OBJECT_TYPE lists vehicle types.
switch (BA.switchObjectToInt(vehiclelist.mostCurrent._actvehiclelocationlist._filtertype,"DEVICE_TYPE","OBJECT_TYPE")) {
case 0: {
if (mostCurrent._buildconfig._currentbuildconfiguration==vehiclelist.mostCurrent._buildconfig._buildconfiguration.MLM) { 
if (_searchstring.length()>0) { 
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBDeviceType WHERE (id LIKE ? OR name LIKE ?) ORDER BY name ASC",new String[] {_pattern,_pattern})));
 }else {
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBDeviceType ORDER BY name ASC")));
 };
 }else {
if (_searchstring.length()>0) { 
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBDeviceType WHERE (id LIKE ? OR name LIKE ?) ORDER BY id ASC",new String[] {_pattern,_pattern})));
 }else {
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBDeviceType ORDER BY id ASC")));
 };
 };
 break; }
case 1: {
if (mostCurrent._buildconfig._currentbuildconfiguration==vehiclelist.mostCurrent._buildconfig._buildconfiguration.MLM) { 
if (_searchstring.length()>0) { 
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBVehicleType WHERE (id LIKE ? OR name LIKE ?) ORDER BY name ASC",new String[] {_pattern,_pattern})));
 }else {
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBVehicleType ORDER BY name ASC")));
 };
 }else {
if (_searchstring.length()>0) { 
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBVehicleType WHERE (id LIKE ? OR name LIKE ?) ORDER BY id ASC",new String[] {_pattern,_pattern})));
 }else {
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBVehicleType ORDER BY id ASC")));
 };
 };
 break; }
}
;
 break; }
case 4: {
if (mostCurrent._buildconfig._currentbuildconfiguration==vehiclelist.mostCurrent._buildconfig._buildconfiguration.MLM) { 
if (_searchstring.length()>0) { 
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBAnswerList WHERE (entryid LIKE ? OR text LIKE ?) ORDER BY entryid ASC",new String[] {_pattern,_pattern})));
 }else {
// With no search text, only the entries of the list selected in the message module are shown,
// matched by listid.
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBAnswerList WHERE listid = ? ORDER BY entryid ASC",new String[] {BA.ObjectToString(vehiclelist.mostCurrent._actmessage._selectedlistid)})));
 };
 }else {
if (_searchstring.length()>0) { 
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBAnswerList WHERE (entryid LIKE ? OR text LIKE ?) ORDER BY entryid ASC",new String[] {_pattern,_pattern})));
 }else {
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBAnswerList WHERE listid = ? ORDER BY entryid ASC",new String[] {BA.ObjectToString(vehiclelist.mostCurrent._actmessage._selectedlistid)})));
 };
 };
 break; }
case 5: {
if (mostCurrent._buildconfig._currentbuildconfiguration==vehiclelist.mostCurrent._buildconfig._buildconfiguration.MLM) { 
if (_searchstring.length()>0) { 
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBVehicle WHERE is_trailer = 1 AND(vehicle_id LIKE ? OR vehicle_name LIKE ?) ORDER BY vehicle_name ASC",new String[] {_pattern,_pattern})));
 }else {
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBVehicle WHERE is_trailer = 1 ORDER BY vehicle_name ASC")));
 };
 }else {
if (_searchstring.length()>0) { 
// Non-MLM trailer searches also match the sign column, so three copies of the pattern are bound.
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBVehicle WHERE is_trailer = 1 AND (vehicle_id LIKE ? OR vehicle_name LIKE ? OR sign LIKE ? ) ORDER BY vehicle_id ASC",new String[] {_pattern,_pattern,_pattern})));
 }else {
_cursor.setObject((android.database.Cursor)(vehiclelist.mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBVehicle WHERE is_trailer = 1 ORDER BY vehicle_id ASC")));
 };
 };
 break; }
}
;
// The loop visits rows 0 through rowCount-1; for example, three rows give positions 0, 1 and 2.
// Each mode maps its own columns to the item's texts.
if (_cursor.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cursor.getRowCount()-1);
for (int _i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))) {
_cursor.setPosition(_i);
switch (BA.switchObjectToInt(_sreceiver,"Message","EditStop","EditCountry","ACTVehicleLocationList","MessageAnswerList","ACTChangeTrailer")) {
case 0: {
// MLM builds pass the short name, an empty second text and device_id. Other builds pass
// vehicle_id, then the short name, then vehicle_id again.
if (mostCurrent._buildconfig._currentbuildconfiguration==vehiclelist.mostCurrent._buildconfig._buildconfiguration.MLM) { 
vehiclelist.mostCurrent._mylistvehicles._addlabelandiconlefttwoline(_cursor.GetString("vehicle_shortname"),"",_cursor.GetString("device_id"),"Entry",true,Common.File.getDirAssets(),"selection_vehicle.png");
 }else {
vehiclelist.mostCurrent._mylistvehicles._addlabelandiconlefttwoline(_cursor.GetString("vehicle_id"),_cursor.GetString("vehicle_shortname"),_cursor.GetString("vehicle_id"),"Entry",true,Common.File.getDirAssets(),"selection_vehicle.png");
 };
 break; }
case 1: {
vehiclelist.mostCurrent._mylistvehicles._addlabelandiconlefttwoline(_cursor.GetString("text"),"",_cursor.GetString("id"),"Entry",true,Common.File.getDirAssets(),"selectionview_ordercategory@2x.png");
 break; }
case 2: {
if (mostCurrent._buildconfig._currentbuildconfiguration==vehiclelist.mostCurrent._buildconfig._buildconfiguration.MLM) { 
vehiclelist.mostCurrent._mylistvehicles._addlabelandiconlefttwoline(_cursor.GetString("name"),"",_cursor.GetString("id"),"Entry",true,Common.File.getDirAssets(),"selectionview_country@2x.png");
 }else {
vehiclelist.mostCurrent._mylistvehicles._addlabelandiconlefttwoline(_cursor.GetString("id"),_cursor.GetString("name"),_cursor.GetString("id"),"Entry",true,Common.File.getDirAssets(),"selectionview_ordercategory@2x.png");
 };
 break; }
case 3: {
if (mostCurrent._buildconfig._currentbuildconfiguration==vehiclelist.mostCurrent._buildconfig._buildconfiguration.MLM) { 
vehiclelist.mostCurrent._mylistvehicles._addlabelandiconlefttwoline(_cursor.GetString("name"),"",_cursor.GetString("id"),"Entry",true,Common.File.getDirAssets(),"selectionview_filter@2x.png");
 }else {
vehiclelist.mostCurrent._mylistvehicles._addlabelandiconlefttwoline(_cursor.GetString("id"),_cursor.GetString("name"),_cursor.GetString("id"),"Entry",true,Common.File.getDirAssets(),"selectionview_filter@2x.png");
 };
 break; }
case 4: {
if (mostCurrent._buildconfig._currentbuildconfiguration==vehiclelist.mostCurrent._buildconfig._buildconfiguration.MLM) { 
vehiclelist.mostCurrent._mylistvehicles._addlabelandiconlefttwoline(_cursor.GetString("text"),"",_cursor.GetString("entryid"),"Entry",true,Common.File.getDirAssets(),"selectionview_answerlist@2x.png");
 }else {
vehiclelist.mostCurrent._mylistvehicles._addlabelandiconleft(_cursor.GetString("text"),_cursor.GetString("text"),"Entry",true,Common.File.getDirAssets(),"selectionview_answerlist@2x.png");
 };
// Each listed answer is also recorded in _answermap as entryid to text, which _entryclick reads in
// MLM builds.
vehiclelist.mostCurrent._answermap.Put(_cursor.GetString("entryid"),(Object)(_cursor.GetString("text")));
 break; }
case 5: {
// Any trailer row hides the save action again, in case an earlier search with no match had shown
// it.
vehiclelist.mostCurrent._ab._setactionvisibility(_id_action_save,false);
if (mostCurrent._buildconfig._currentbuildconfiguration==vehiclelist.mostCurrent._buildconfig._buildconfiguration.MLM) { 
vehiclelist.mostCurrent._mylistvehicles._addlabelandiconlefttwoline(_cursor.GetString("vehicle_shortname"),"",_cursor.GetString("device_id"),"Entry",true,Common.File.getDirAssets(),"selection_vehicle.png");
 }else {
vehiclelist.mostCurrent._mylistvehicles._addlabelandiconlefttwoline(_cursor.GetString("vehicle_id"),_cursor.GetString("vehicle_shortname"),_cursor.GetString("vehicle_id"),"Entry",true,Common.File.getDirAssets(),"selection_vehicle.png");
 };
 break; }
}
;
 }
};
_cursor.Close();
 }else {
_cursor.Close();
vehiclelist.mostCurrent._mylistvehicles._addfullsizetext(vehiclelist.mostCurrent._backgroundservice._trans._gettext("NO_ENTRY"));
// When nothing matched, EditStop mode records -1 as the selected category, and trailer mode shows
// save so the typed text can be taken as a new trailer id.
switch (BA.switchObjectToInt(_sreceiver,"EditStop","ACTChangeTrailer")) {
case 0: {
vehiclelist.mostCurrent._editstop._selectedordercategoryid = "-1";
 break; }
case 1: {
vehiclelist.mostCurrent._ab._setactionvisibility(_id_action_save,true);
 break; }
}
;
// Only an empty result without search text closes the screen; a search that matches nothing leaves
// the screen open for another try.
if (_searchstring.length()==0) { 
vehiclelist.mostCurrent._activity.Finish();
 };
 };
 } 
       catch (Exception e) {
			// Any failure while querying or listing is recorded, logged as critical, and ends the
			// activity.
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"VehicleList","ShowDriverStateList");
mostCurrent._activity.Finish();
 };
return "";
}
}
