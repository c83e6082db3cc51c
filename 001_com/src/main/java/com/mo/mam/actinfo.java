/*
 * Builds an info screen that lists the logged-in user, vehicle, record counts, enabled modules,
 * device and build data and, when debugging is allowed, socket server choices, and it acts on taps
 * on those rows. The Android lifecycle methods host the B4A runtime. onCreate sets up a layout and
 * polls until it has been measured, then afterFirstLayout creates the activity BA, runs the
 * globals and raises activity_create and activity_resume, which the runtime routes by name to the
 * static underscore methods. Those static methods reach all screen state through the static
 * mostCurrent instance, so they only work while an instance is current. Every resume rebuilds the
 * list through _showinfo. Row taps come back through _handlelistevents, whose event names line up
 * with the tags given to rows in _showinfo. The card reader test fills PAN and account fields in
 * actcash, which _showcardreadertestresult reads and then clears.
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

public class actinfo extends Activity implements B4AActivity{
	/**
	 * Instance now in front. onCreate and onResume set it, and onPause clears it unless dontPause
	 * is set. The static event handlers below dereference it, so they fail once it is null.
	 */
	public static actinfo mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. It stops later posted polls from
	 * running afterFirstLayout a second time, and onCreate resets it for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag. afterFirstLayout sets it to false after
	 * the first create event, so it stays false for the rest of the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes that
     * instance so that two copies do not stay alive; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the runtime marked as running and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Process-wide runtime, created by the first onCreate and reused by every later instance, so
     * event handlers and loaded subs survive activity recreation.
     */
    public static BA processBA;
    /**
     * Per-instance runtime tied to this layout. It stays null until the first layout pass, and
     * onResume checks it to tell whether creation is still in progress.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and turned into real menu entries by onCreateOptionsMenu. When
     * nothing was added it stays null and no menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an activity_keypress handler exists. Null means not yet looked up, so the
     * lookup runs at most once per instance; onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public cactionbar _ab = null;
/**
 * Id given to the action bar home action in _activity_create. _process_globals resets it to 0, and
 * _ab_itemclicked compares clicked ids against it.
 */
public static int _id_action_back = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelparent = null;
public clistbuilder _mylist = null;
/**
 * Parallel to _socketvaluelist. Both are refilled in _showinfo from buildconfig's socket map with
 * the "use" entry left out, and a SocketServerList tap picks its key by position in this list.
 */
public anywheresoftware.b4a.objects.collections.List _socketparamlist = null;
public anywheresoftware.b4a.objects.collections.List _socketvaluelist = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtsocketserver = null;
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
		 // Sets mostCurrent before anything else so that the layout poll and the hooks below see
		 // this instance.
		 super.onCreate(savedInstanceState);
        mostCurrent = this; 
        // On the first creation in the process the shared runtime is built, its handler subs are
        // loaded and the display density is recorded for layout scaling. On later creations any
        // different instance left in previousOne is finished instead.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actinfo");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actinfo).");
                p.finish();
            }
        }           
        // Keeps the runtime marked as paused until afterFirstLayout clears it, so events arriving
        // during setup are treated as if the screen were not running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Android only accepts window features before content is set, so this must come before
        	// setContentView below.
        	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        if (fullScreen) {
    		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    				WindowManager.LayoutParams.FLAG_FULLSCREEN);
       }
		// Drops the shared reference to the previous instance's activity BA. afterFirstLayout
		// installs the new one once it exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted 5 ms later only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width. It then fixes the layout params to
	 * the measured size and calls afterFirstLayout exactly once for the current instance. If the
	 * instance went away (mostCurrent null), polling stops.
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
			// Copies the measured height and width into the layout params so that the layout keeps
			// the size it had at its first layout pass.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout. In that case
        // this one does no setup at all.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actinfo");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so that views created for this instance get ids from the
        // start again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime first gets a SHELL event (first time only) and a CREATE event
        // carrying this instance's objects, and the activity wrapper is then rebuilt for shell
        // use.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actinfo", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The order matters: process globals, then per-activity globals, which create the action
        // bar, icon and list objects, and only then activity_create, which uses those objects.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actinfo) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// An activity_create handler may start another screen and change mostCurrent. In that case
		// the resume steps are skipped for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actinfo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on API 11 and above. A failure is
        // only printed, so the menu is not refreshed but creation goes on.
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
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick handler exists, so the home icon is not tappable without
            // a handler.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true fully replaces the default menu building below.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;		
		if (menuItems == null)
			return false;
		// Each stored item becomes a menu entry with its optional icon. Items flagged addToBar are
		// pushed onto the action bar on API 11 and above. Clicks raise the item's lower-cased
		// event name with "_click" added.
		for (final B4AMenuItem bmi : menuItems) {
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this one fixed item id is treated as the home button and raises
    // activity_actionbarhomeclick. Any other id goes to the default handling.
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
       // The focus event is raised only when a handler exists, which avoids the event dispatch
       // when nobody listens.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a click on a built menu item into the runtime event eventName_click, passing the
	 * item's title as the sender, and always reports the click as handled.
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
     * Class token that the static handlers pass to helpers and to StartActivity so they can refer
     * to this screen.
     */
    public static Class<?> getObject() {
		return actinfo.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before the activity_keypress handler is even
        // looked up.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// When a keypress handler exists, Back on API 18 and above is handled later through
			// the message queue and reported as consumed at once. Every other key runs the handler
			// right away, and its result decides whether the default key handling runs.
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
	 * Raises activity_keypress for one key code. A null or true result means the key was handled.
	 * A false result for Back finishes the activity. For example, a handler that returns false for
	 * Back closes this screen, while false for any other key returns false so the system handles
	 * it.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
        // Same pattern as onKeyDown but for activity_keyup: hook first, then a cached handler
        // check, and a null or true result consumes the key.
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
		// Replaces the stored intent so that later getIntent calls return the newest one, not the
		// one that created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to do if the pause comes before the first layout finished (_activity still null)
        // or after a newer instance took over.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event, so no dialog stays attached to
		// a screen that is going away.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
		    BA.LogInfo("** Activity (actinfo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actinfo) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the runtime is marked as paused and mostCurrent is cleared, so
        // static handlers no longer reach this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered, so a fresh onCreate can finish it. A
        // finishing instance is not kept.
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
        // While creation is still waiting for layout, activityBA is null and afterFirstLayout
        // raises the resume event itself. Otherwise resume is raised through a posted message.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Resume event that runs later on the main thread. It is dropped when, by the time it runs,
      * no instance is current or a different instance is current, so a stale resume never marks
      * the runtime as running.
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
            BA.LogInfo("** Activity (actinfo) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The runtime gets the full result including the data intent, while the hook only gets the
		// request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which creates the per-screen objects in _globals. It is run on
	 * every creation, so each new instance gets fresh objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised for each permission in the parallel
        // arrays. A grant result of 0 is passed as true and any other value as false.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Runs the main module's process-global setup by reflection, using the class named main in the
 * application's package. Any failure, including a missing class or method, is rethrown as a
 * RuntimeException, which aborts creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
    }

/**
 * Action bar click handler. switchObjectToInt maps an id equal to _id_action_back to case 0, which
 * closes this screen. Any other id matches no case and does nothing.
 */
public static String _ab_itemclicked(int _i) throws Exception{
switch (BA.switchObjectToInt(_i,_id_action_back)) {
case 0: {
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Checks the database setup before anything else, then sets a dark grey background (RGB 20, 20,
// 20) and loads the back icon from the assets folder.
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._backicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_back.png");
// The action bar is set up with the event prefix "AB", which matches this file's _ab_itemclicked
// handler, and it gets a translated title and the back icon under _id_action_back.
mostCurrent._ab._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("MenuInfoceter_Info"));
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only a pause caused by the user closing the screen asks Main, through a delayed call, to run
// CloseMenuInfo. A pause that leaves the screen alive does nothing.
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(java.lang.Object)("Main"),"CloseMenuInfo");
};
return "";
}
public static String  _activity_resume() throws Exception{
// Notification setup runs on every resume, before the list is rebuilt.
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,getObject());
// Both branches build the list with the same geometry: top at the action bar height, full width,
// and full height minus the action bar. For a 1000-pixel-high screen with a 100-pixel bar, the
// list gets 900 pixels. An existing list is removed first, so each resume starts from an empty
// list before _showinfo fills it.
if (mostCurrent._mylist.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mylist._removelist();
mostCurrent._mylist._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._panelparent,(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._mylist._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._panelparent,(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
_showinfo();
return "";
}
/**
 * Looks up an institute name by id, comparing ids without regard to case. A query that finds no
 * row gives null, which is turned into an empty string. For example, an unknown id shows an empty
 * bank name in the card reader result.
 */
public static String  _getinstitutename(String _id) throws Exception{
String _query = "";
String _mybank = "";
_query = "SELECT name FROM DBInstitute WHERE id = ? COLLATE NOCASE";
_mybank = "";
_mybank = mostCurrent._database._mysql.ExecQuerySingleResult2(_query,new String[] {_id});
if ((_mybank== null)) { 
if (true) return "";
 }else {
if (true) return _mybank;
 };
return "";
}
public static String  _globals() throws Exception{
// Fresh objects for every creation of this screen. They must exist before _activity_create and
// _activity_resume, which use them.
mostCurrent._ab = new cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._panelparent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mylist = new com.mo.mam.clistbuilder();
mostCurrent._socketparamlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._socketvaluelist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._edtsocketserver = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
public static String  _handlelistevents(String _eventname,Object _listtag) throws Exception{
clistbuilder._listtag _lt = null;
String _servername = "";
String _servervalue = "";
String _serverurl = "";
String _sockethost = "";
String _socketport = "";
com.mo.mam.cdataprocess _dp = null;
// Dispatches list taps by event name; case numbers follow the order of the names in this call. An
// event name not in the list matches no case and is ignored.
switch (BA.switchObjectToInt(_eventname,"DebugClick","blzCountClick","cardReaderClick","SocketServerListClick","ServerListClick","licenceClick","PRIVACY_POLICYClick")) {
case 0: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actdebuginfos.getObject()));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("reload_blz_info")),anywheresoftware.b4a.keywords.Common.True);
// The download service fields are filled in before StartService, so the service finds the context,
// source, target folder (Files in internal storage) and file name already set when it runs.
mostCurrent._filedownloadservice._context  = "blz";
mostCurrent._filedownloadservice._url  = "https://blz.example/scripts/get_blz_file.php?v=3";
mostCurrent._filedownloadservice._destinationpath  = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Files";
mostCurrent._filedownloadservice._filename  = "blz.txt";
anywheresoftware.b4a.keywords.Common.StartService(processBA,(java.lang.Object)(mostCurrent._filedownloadservice.getObject()));
 break; }
case 2: {
_startcardreadertest();
 break; }
case 3: {
// The tag's Value text is parsed as a number and used as an index into _socketparamlist. For
// example, a Value of "1" selects the second non-"use" key, which is stored under "use" and
// written with the whole socket map to mo.ini in internal storage.
_lt = new clistbuilder._listtag();
_lt = (com.mo.mam.clistbuilder._listtag)(_listtag);
mostCurrent._buildconfig._socketmap.Put((Object)("use"),(Object)(mostCurrent._socketparamlist.Get((int)(Double.parseDouble(_lt.Value)))));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"mo.ini",(anywheresoftware.b4a.objects.collections.Map)(mostCurrent._buildconfig._socketmap));
 break; }
case 4: {
// The tag is a server number. Its CLIENT_CONNECTION_SOCKET_ and CLIENT_CONNECTION_SERVER_URL_
// settings are read from the client connection module, with empty strings as defaults.
_servername = BA.ObjectToString(_listtag);
if (_servername.length()>0) { 
_servervalue = mostCurrent._mmodul._getconfigmodulvalue(mostCurrent.activityBA,mostCurrent._mmodul._moduleclientconnectionconfig,"CLIENT_CONNECTION_SOCKET_"+_servername,"");
_serverurl = mostCurrent._mmodul._getconfigmodulvalue(mostCurrent.activityBA,mostCurrent._mmodul._moduleclientconnectionconfig,"CLIENT_CONNECTION_SERVER_URL_"+_servername,"");
// the socket setting has the form host:port
if (_servervalue.indexOf(":")>=0) { 
// Splits at the first colon. For "host:5000" the host is "host" and the port is "5000". A value
// without a colon leaves the test settings unchanged.
_sockethost = _servervalue.substring((int) (0),_servervalue.indexOf(":"));
_socketport = _servervalue.substring((int) (_servervalue.indexOf(":")+1));
mostCurrent._config._setconfigvalue(mostCurrent.activityBA,"ClientConnectionConfigSelected","1");
mostCurrent._config._setconfigvalue(mostCurrent.activityBA,"TestSocketHost",_sockethost);
mostCurrent._config._setconfigvalue(mostCurrent.activityBA,"TestSocketPort",_socketport);
mostCurrent._config._setconfigvalue(mostCurrent.activityBA,"TestServerUrl",_serverurl);
 };
 };
// Main's ReloadForNewUser is queued for every ServerList tap, even when the name was empty or no
// colon was found.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(java.lang.Object)(mostCurrent._main.getObject()),"ReloadForNewUser");
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actlicence.getObject()));
 break; }
case 6: {
// The tag is read as a URL and opened through a new data-process helper.
_dp = new com.mo.mam.cdataprocess();
_dp._initialize(processBA);
_dp._openurl(BA.ObjectToString(_listtag));
 break; }
}
;
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process and resets the home action id to 0.
_id_action_back = (int) (0);
return "";
}
public static String  _showcardreadererrormessage(String _message) throws Exception{
// Shows the card reader error text in a non-blocking dialog with the build's dialog label as
// title.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
return "";
}
public static String  _showcardreadertestresult() throws Exception{
com.mo.mam.cdataprocess _dp = null;
com.mo.mam.cpayment _ps = null;
String _mybank = "";
String _mybankformatted = "";
String _myiban = "";
String _mybic = "";
_dp = new com.mo.mam.cdataprocess();
_ps = new com.mo.mam.cpayment();
// Nested checks decide the message. An empty PAN or an empty account id gives the "could not read"
// message. A PAN that maps to no institute gives the "institute not found, update bank codes"
// message. Only with both fields and a known institute are BIC and IBAN built and shown.
if ((mostCurrent._actcash._readerpan.length()>0)) { 
_ps._initialize(processBA);
_mybank = _ps._getinstituteidwithpan(mostCurrent._actcash._readerpan);
if ((_mybank.length()>0)) { 
if ((mostCurrent._actcash._readeracountid.length()>0)) { 
_mybic = _ps._getbicforminstituteid(_mybank);
_myiban = _ps._generateiban(mostCurrent._actcash._readeracountid,_mybank);
_dp._initialize(processBA);
// The institute id is shown in groups of 3 and the IBAN in groups of 4, with spaces as separators,
// before being put into the dialog text.
_mybankformatted = _dp._formatstringgivenseparator(_mybank,(int) (3)," ");
_myiban = _dp._formatstringgivenseparator(_myiban,(int) (4)," ");
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("-- Funktionstest abgeschlossen --\n\n"+mostCurrent._backgroundservice._trans._gettext("Cash_lb_num")+":\n"+mostCurrent._actcash._readeracountid+"\n"+mostCurrent._backgroundservice._trans._gettext("Payment_blz")+":\n"+_mybankformatted+"\nIBAN:\n"+_myiban+"\nBIC:\n"+_mybic+"\nBankname:\n"+_getinstitutename(_mybank)),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Funktionstest fehlgeschlagen - Daten konnten nicht gelesen werden!"),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 };
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Funktionstest fehlgeschlagen - Kreditinstitut nicht gefunden! Bitte Bankleitzahlen aktualisieren."),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 };
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Funktionstest fehlgeschlagen - Daten konnten nicht gelesen werden!"),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 };
// Both reader fields are cleared on every path, so a later test never shows data left from an
// earlier read.
mostCurrent._actcash._readeracountid  = "";
mostCurrent._actcash._readerpan  = "";
return "";
}
public static String  _showinfo() throws Exception{
int _it_count = 0;
int _ad_count = 0;
int _bank_count = 0;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
String _versionname = "";
int _versioncode = 0;
int _socketslistindex = 0;
int _socketsposition = 0;
int _i = 0;
// Fills the list in a fixed order: user data, counts, payment and card reader rows, navigation,
// modules, device data, build and debug rows, server and licence rows, then client connection
// configs. Rows whose tag is non-empty are the ones _handlelistevents reacts to.
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Info_User"));
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("NewMessage_lblReceiver_Text_2"),mostCurrent._database._getportal(mostCurrent.activityBA),"","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"portal_bg_128.png");
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("Info_User"),mostCurrent._database._getuser(mostCurrent.activityBA)+" - "+mostCurrent._database._getlastname(mostCurrent.activityBA),"","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"user_bg_128.png");
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("Main_etVehicle_Hint"),mostCurrent._database._getvehicle(mostCurrent.activityBA),"","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selection_vehicle.png");
// count(*) comes back as text and is parsed as a double and then cast to int, for example "42"
// gives 42. Both counts are read even when their rows are not shown.
_it_count = (int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult("SELECT count(*) FROM DBItems")));
_ad_count = (int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult("SELECT count(*) FROM DBAddress")));
// The address count row appears only when the "addresslist" setting is above 0. A missing setting
// defaults to 2, which shows the row.
if (Double.parseDouble(mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"addresslist",BA.NumberToString(2)))>0) { 
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("Info_address_count"),BA.NumberToString(_ad_count),"","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"stop_edit_address@2x.png");
 };
// Builds with the MLM configuration never show the item count or the navigation row. Other builds
// show the item count only when "stocklist" is "1", which is also its default.
if (mostCurrent._buildconfig._currentbuildconfiguration !=mostCurrent._buildconfig._buildconfiguration.MLM) { 
if ((mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"stocklist","1")).equals("1")) { 
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("Info_item_count"),BA.NumberToString(_it_count),"","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"item.png");
 };
 };
// The bank count row, tagged blzCount so a tap reloads the bank code file, is shown only when the
// cash payment module is available. The card reader row below is always added.
if ((mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._moduleorderpaymentcash))) { 
_bank_count = (int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult("SELECT count(*) FROM DBInstitute")));
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("blz_count_info"),BA.NumberToString(_bank_count),"","blzCount",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"payment_card.png");
 };
mostCurrent._mylist._addlabelandiconlefttwoline("Kartenleser","Funktionstest","","cardReader",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"payment_card.png");
if (mostCurrent._buildconfig._currentbuildconfiguration !=mostCurrent._buildconfig._buildconfiguration.MLM) { 
// The navigation row shows a label chosen from the five known "navclass" values. The default
// "NativeGps" matches none of them, so an unset value falls to the default case and shows "Keine".
switch (BA.switchObjectToInt(mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"navclass","NativeGps"),"Navigon","Google","all","ALK","allgeoonly")) {
case 0: 
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("NAVIGATION"),"Navigon","","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"map.png");
 break;
case 1: 
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("NAVIGATION"),"Google","","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"map.png");
 break;
case 2: 
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("NAVIGATION"),"Alle","","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"map.png");
 break;
case 3: 
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("NAVIGATION"),"Copilot","","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"map.png");
 break;
case 4: 
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("NAVIGATION"),"Alle (nur Geo)","","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"map.png");
 break;
default: 
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("NAVIGATION"),"Keine","","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"map.png");
 break;
}
;
 };
// The empty map made here is replaced by the module map right away. An empty module map leaves out
// the whole module category.
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map = mostCurrent._mmodul._getmodulemap(mostCurrent.activityBA);
if (_map.getSize()>0) { 
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Info_Module"));
{
final int step97 = 1;
final int limit97 = (int) (_map.getSize()-1);
_i = (int) (0) ;
// Goes through every enabled module in map order. Key "9" gets a two-line row with the driver card
// setting, and every other key gets a one-line row with just the module name.
for (;_i <= limit97 ;_i = _i + step97 ) {
// module "9" additionally shows the driver card used for auto login
switch (BA.switchObjectToInt(BA.ObjectToString(_map.GetKeyAt(_i)),"9")) {
case 0: 
mostCurrent._mylist._addlabelandiconlefttwoline(BA.ObjectToString(_map.GetValueAt(_i)),mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"drivercardForAutoLogin",""),"","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"module.png");
 break;
default: 
mostCurrent._mylist._addlabelandiconleft(BA.ObjectToString(_map.GetValueAt(_i)),"","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"module.png");
 break;
}
;
 }
};
 };
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Info_Device"));
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("Info_Manufacturer"),mostCurrent._phonemethods._getmanufacturer(mostCurrent.activityBA),"","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selection_vehicle.png");
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("Info_Model"),mostCurrent._phonemethods._getmodel(mostCurrent.activityBA),"","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selection_vehicle.png");
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("Info_Apilevel"),mostCurrent._phonemethods._getsdkversion(mostCurrent.activityBA),"","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selection_vehicle.png");
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("Info_Screensize"),mostCurrent._phonemethods._getscreensize(mostCurrent.activityBA),"","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selection_vehicle.png");
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("Info_DeviceId"),mostCurrent._phonemethods._getdeviceidnew(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False),"","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selection_vehicle.png");
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_versionname = _pm.GetVersionName(mostCurrent._buildconfig._getpackagename(mostCurrent.activityBA));
mostCurrent._mylist._addlabelandiconlefttwoline("Version",_versionname,"","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selection_vehicle.png");
_versioncode = _pm.GetVersionCode(mostCurrent._buildconfig._getpackagename(mostCurrent.activityBA));
mostCurrent._mylist._addlabelandiconlefttwoline("VersionCode",BA.NumberToString(_versioncode),"","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selection_vehicle.png");
mostCurrent._mylist._addlabelandiconlefttwoline("Build",mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"Buildnumber",mostCurrent._main._buildnumber),"","Build",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selection_vehicle.png");
// Debug-only rows: the configured server and a switch for picking the socket server. The socket
// lists are cleared and refilled each time so they match the current map.
if (mostCurrent._debuger._getdebugallowed(mostCurrent.activityBA)) { 
mostCurrent._mylist._addlabelandiconlefttwoline("Server",mostCurrent._buildconfig._useiniserver,"","Server",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"module.png");
mostCurrent._socketparamlist.Initialize();
mostCurrent._socketvaluelist.Initialize();
_socketslistindex = (int) (-1);
// position within socketparamlist, which leaves out the "use" entry
_socketsposition = (int) (0);
{
final int step148 = 1;
final int limit148 = (int) (mostCurrent._buildconfig._socketmap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit148 ;_i = _i + step148 ) {
if ((mostCurrent._buildconfig._socketmap.GetKeyAt(_i)).equals("use") == false) { 
mostCurrent._socketparamlist.Add(mostCurrent._buildconfig._socketmap.GetKeyAt(_i));
mostCurrent._socketvaluelist.Add(mostCurrent._buildconfig._socketmap.GetValueAt(_i));
if ((mostCurrent._buildconfig._socketmap.GetKeyAt(_i)).equals(mostCurrent._buildconfig._socketmap.Get((Object)("use")))) { 
_socketslistindex = _socketsposition;
 };
_socketsposition = _socketsposition + 1;
 };
 }
};
// The switch row starts with the selected index and lists the socket keys in the same order as
// _socketparamlist, so the index from a tap maps straight back to a key.
mostCurrent._mylist._addlistitemswitch(mostCurrent._edtsocketserver,mostCurrent._backgroundservice._trans._gettext("EditStop_etCategory_Hint"),mostCurrent._socketparamlist,_socketslistindex,"SocketServer",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,mostCurrent._backgroundservice._trans._gettext("edtSocketServer_Hint"),anywheresoftware.b4a.keywords.Common.True,"SocketServer",anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._mylist._addlabelandiconlefttwoline("DebugInfos",mostCurrent._buildconfig._gettitle(mostCurrent.activityBA),"","Debug",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"module.png");
mostCurrent._mylist._addlabelandiconlefttwoline("Server",mostCurrent._buildconfig._getsockethost(mostCurrent.activityBA)+" : "+BA.NumberToString(mostCurrent._buildconfig._getsocketport(mostCurrent.activityBA)),"","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"module.png");
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("Info_Licence"),mostCurrent._buildconfig._gettitle(mostCurrent.activityBA),"","licence",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"module.png");
// When the client connection module is available, three rows for configs 1 to 3 are added, each
// showing the socket setting under a configured name or the defaults Live, Test and Dev. The
// numbers match the suffixes that _handlelistevents uses to read the socket and URL settings.
if ((mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._moduleclientconnectionconfig))) { 
mostCurrent._mylist._addcategory("Client Connection Config");
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._mmodul._getconfigmodulvalue(mostCurrent.activityBA,mostCurrent._mmodul._moduleclientconnectionconfig,"CLIENT_CONNECTION_NAME_1","Live"),mostCurrent._mmodul._getconfigmodulvalue(mostCurrent.activityBA,mostCurrent._mmodul._moduleclientconnectionconfig,"CLIENT_CONNECTION_SOCKET_1",""),"1","ServerList",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"module.png");
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._mmodul._getconfigmodulvalue(mostCurrent.activityBA,mostCurrent._mmodul._moduleclientconnectionconfig,"CLIENT_CONNECTION_NAME_2","Test"),mostCurrent._mmodul._getconfigmodulvalue(mostCurrent.activityBA,mostCurrent._mmodul._moduleclientconnectionconfig,"CLIENT_CONNECTION_SOCKET_2",""),"2","ServerList",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"module.png");
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._mmodul._getconfigmodulvalue(mostCurrent.activityBA,mostCurrent._mmodul._moduleclientconnectionconfig,"CLIENT_CONNECTION_NAME_3","Dev"),mostCurrent._mmodul._getconfigmodulvalue(mostCurrent.activityBA,mostCurrent._mmodul._moduleclientconnectionconfig,"CLIENT_CONNECTION_SOCKET_3",""),"3","ServerList",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"module.png");
 };
// Rows added above are only shown once the list is committed here.
mostCurrent._mylist._commitlist();
return "";
}
public static String  _startcardreadertest() throws Exception{
com.mo.mam.chandlerpayments _hp = null;
_hp = new com.mo.mam.chandlerpayments();
_hp._initialize(processBA);
// Runs the payment app's test when its package is installed. Otherwise it opens the app's store
// page so it can be installed.
if ((_hp._checkpackageisinstalled())) { 
_hp._testapp();
 }else {
_hp._showappinstore();
 };
return "";
}
}
