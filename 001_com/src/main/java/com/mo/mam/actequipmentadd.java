/*
 * Shows an Android screen that lists every record of the DBEquipment table. Each row shows an
 * icon, the name, and the delivered, received, damaged and to-deliver counts stored for the active
 * stop and direction. Tapping any part of a row opens the equipment swap screen. The lifecycle
 * callbacks forward into the B4A runtime: onCreate installs a layout, WaitForLayout waits until
 * that layout has a size, and afterFirstLayout then raises the globals, activity_create and
 * activity_resume events handled by the underscore-prefixed static methods. Those methods reach
 * views and contexts through the static mostCurrent and processBA, so they work only while an
 * instance is current, and each resume rebuilds the whole list from the database.
 */
package com.mo.mam;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actequipmentadd extends Activity implements B4AActivity{
	/**
	 * The instance that the static event handlers act on. It is set in onCreate and onResume,
	 * cleared in onPause unless dontPause is set, and compared by the posted runnables so that
	 * work meant for a replaced or paused instance is dropped.
	 */
	public static actequipmentadd mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout, and reset in every onCreate so that a new
	 * instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has run; afterFirstLayout passes
	 * it to that event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context. Only the first onCreate of the process creates it, and later
	 * instances reuse it, so static state outlives any single activity.
	 */
	public static BA processBA;
	/**
	 * Per-instance context created in afterFirstLayout. It is null before that, which is how
	 * onResume tells a creation apart from a plain resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and turned into real menu entries in onCreateOptionsMenu; null means
     * no item was added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Both flags are read in onCreate, so the window always gets no title bar and full-screen
	 * flags.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing, kept so the next onCreate can finish
     * it; the weak reference does not keep that instance alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the instance current and not marked
     * paused.
     */
    public static boolean dontPause;


@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only the first instance in a process builds processBA, loads the subs table and sets the
		// device scale. Later instances instead finish a leftover previous instance, so at most
		// one stays open.
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", 
				"com.mo.mam.actequipmentadd");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actequipmentadd).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout or ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which is why this block comes
		// before the layout is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
        // Drops the link to an earlier instance's context; afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted with a 5 ms delay only when the starter helper returns true;
        // otherwise this method does not post it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on the main handler every 5 ms until the layout reports a non-zero width, then runs
	 * afterFirstLayout exactly once. It stops without action if layout was already handled or no
	 * instance is current.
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
			// Copies the measured height and width into the layout params, fixing the layout to
			// that size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * An instance that was replaced while waiting for layout returns here without building
	 * anything.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actequipmentadd");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this instance will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime gets SHELL (first time only) and CREATE events, and the
        // activity wrapper is reinitialized for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actequipmentadd", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up through main by reflection, then the per-activity globals, so
        // both are in place before activity_create runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actequipmentadd) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is passed and then cleared, so only the first creation in the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have let another instance become current; checking again keeps the
		// resume steps from running for a replaced instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actequipmentadd) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection on API 11 and up; a failure is only printed, and the activity keeps
        // running.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Created lazily, so the list exists only once an item has been added.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
	        // The home button is enabled only when a home-click handler exists. Reflection is used
	        // for the call, and any error is only logged.
	        if (processBA.subExists("activity_actionbarhomeclick")) {
	            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	            		getClass().getMethod("getActionBar").invoke(this), true);
	        }
        } catch (Exception e) {
        	e.printStackTrace();
		}
		// A hook that returns true takes over the menu, and the items below are not added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
        // Returning false when no items were added shows no menu.
        if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items marked addToBar are shown as bar actions, set by reflection on
                    // API 11 and up.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, and a click raises that name plus
			// "_click", passing the item title as the first argument.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // An item with this id is reported as activity_actionbarhomeclick and consumed; all other ids
    // get the default handling.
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
    // Always returns true, so the menu is shown whatever the hook does.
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
     * The event is raised only when a handler exists, and it receives the new focus state.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener per menu item; it holds the lower-cased event name taken from that item.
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
     * Returns the class that identifies this screen; _activity_create and _activity_resume pass it
     * to the action bar and the notification module.
     */
    public static Class<?> getObject() {
		return actequipmentadd.class;
	}
    /**
     * Caches the subExists result. It is null until the first key event, so each lookup runs once
     * per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Hooks get the first chance to handle the key. With an activity_keypress handler, the back
	 * key on API 18 and up is consumed at once and handled later from the main handler. Other keys
	 * are handled at once and fall through to the default handling only when the handler returns
	 * false.
	 */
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
	 * Raises activity_keypress for one key code. A null or true result consumes the key. For
	 * example, a false result for back calls finish() and still consumes the key, while false for
	 * any other key returns false.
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
	/**
	 * Mirrors onKeyDown for key releases, without posting. Only when activity_keyup exists does a
	 * null or true result consume the key.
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
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the intent makes later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing before afterFirstLayout has created _activity or for an instance that is no
     * longer current. Otherwise it dismisses any message box and raises activity_pause with
     * isFinishing as the user-closed flag.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actequipmentadd) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actequipmentadd) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the instance stops being current, so an earlier posted
        // WaitForLayout or ResumeMessage returns without effect.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // The instance is remembered only when it is not finishing, so a later onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Any destroyed instance clears the link, even if a different instance was stored.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised directly, so it runs after onResume
        	// returns and only if ResumeMessage still finds this instance current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resumed activity weakly and acts only if it is still mostCurrent when the message
     * runs. It then clears the paused flag and raises activity_resume on that instance's wrapper.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			actequipmentadd current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actequipmentadd) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime receives the full result first; the hook gets only the request and result
		// codes, not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which sets up the per-activity fields with their defaults.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, with true when the grant code is 0 and
     * false otherwise. grantResults is read with the same index, so both arrays must have the same
     * length.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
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
     * Finds main in the application's package by reflection. Any failure is rethrown unchecked,
     * which aborts afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Action ids; _process_globals sets the save action to 2, and that is the id registered with the
 * action bar and checked in _ab_itemclicked.
 */
public static int _id_action_back = 0;
public static int _id_action_save = 0;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvequipment = null;
public com.mo.mam.cactionbar _ab = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _saveicon = null;
/**
 * Left edge of the name label, recomputed by every _fillequipment run from the scaled row height.
 */
public static int _itemlabelleft = 0;
/**
 * Reference sizes set in _globals (icon 40, margin 8, row 64, and 30). _fillequipment scales them
 * by the ratio of the actual activity size to the reference screen size.
 */
public static int _imagesize = 0;
public static int _imageleftright = 0;
/**
 * Active stop id and direction, read on every resume and used as parameters of the per-stop
 * equipment query.
 */
public static String _selectedstopid = "";
public static String _selecteddirection = "";
public static int _itemheight = 0;
public static int _openaddressimagesize = 0;
/**
 * Used to measure the height that each count label's text needs.
 */
public anywheresoftware.b4a.objects.StringUtils _su = null;
/**
 * Stop helper, initialized lazily in _activity_resume and asked for the active stop direction.
 */
public com.mo.mam.cstops _mystop = null;
/**
 * References to the program's other modules; the code here calls _dbutils, _backgroundservice,
 * _debuger, _sysnotification, _database, _guimethods and _actequipmentswap.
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
 * Handles action bar clicks. Case 0 matches an id equal to _id_action_save (2) and closes the
 * screen; any other id does nothing.
 */
public static String  _ab_itemclicked(int _id) throws Exception{
switch (BA.switchObjectToInt(_id,_id_action_save)) {
case 0: {
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
/**
 * The database check runs before the try, so a failure there reaches the caller. Errors inside the
 * try are logged as critical, and the screen stays open.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
try {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
// The scroll panel starts 500 high; _fillequipment later sets it to the total height of the rows.
mostCurrent._scvequipment.Initialize(mostCurrent.activityBA,(int) (500));
mostCurrent._saveicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png");
// The action bar is created with the event prefix AB, the same prefix as _ab_itemclicked, and gets
// a translated title and the save icon.
mostCurrent._ab._initialize(mostCurrent.activityBA,actequipmentadd.getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Equipment_add"));
mostCurrent._ab._addaction(_id_action_save,mostCurrent._saveicon);
// The scroll view sits directly under the action bar at full width and fills the rest of the
// height; for example, an activity 1200 high with a bar 100 high gives a scroll view 1100 high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scvequipment.getObject()),(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (mostCurrent._activity.getHeight()-mostCurrent._ab._height()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTEquipmentAdd","Activity_Create");
 };
// This log entry is written even after a failure in the try block.
mostCurrent._debuger._writelogfile(mostCurrent.activityBA,"** Lademittel Add: Activity erstellt");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._debuger._writelogfile(mostCurrent.activityBA,"** Lademittel Add: Activity pausiert");
return "";
}
/**
 * Runs on every resume and rebuilds the list, so counts changed on other screens show up on
 * return.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,actequipmentadd.getObject());
// The stop helper is initialized only once per activity instance, on the first resume.
if (mostCurrent._mystop.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mystop._initialize(processBA);
 };
try {
// The stop id and direction must be read before _fillequipment, because its per-row query uses
// them; any failure here finishes the screen.
_selectedstopid = mostCurrent._database._getactivestopid(mostCurrent.activityBA);
_selecteddirection = mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql);
_fillequipment();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTEquipmentAdd","Activity_Resume");
mostCurrent._activity.Finish();
 };
mostCurrent._debuger._writelogfile(mostCurrent.activityBA,"** Lademittel Add: Activity fortgesetzt");
return "";
}
/**
 * Rebuilds the list from scratch: it clears old rows, then adds one panel per equipment record
 * with an icon, a name and four label-value pairs. Each row's height follows the measured text
 * heights. Any error is logged and closes the screen.
 */
public static String  _fillequipment() throws Exception{
SQL.CursorWrapper _rsequipment = null;
PanelWrapper _panelequipment = null;
PanelWrapper _pnlitem = null;
LabelWrapper _lblname = null;
LabelWrapper _lbldeliver = null;
LabelWrapper _lblgot = null;
LabelWrapper _lbldamage = null;
LabelWrapper _lbltodeliver = null;
LabelWrapper _lblvalue = null;
ImageViewWrapper _imgicon = null;
CanvasWrapper.BitmapWrapper _icon = null;
BitmapDrawable _bitmap = null;
SQL.CursorWrapper _rstopequipment = null;
String _delivered = "";
String _got = "";
String _damaged = "";
String _todeliver = "";
int _i = 0;
int _scaledheight = 0;
int _newimagesize = 0;
int _newheight = 0;
int _labelheight = 0;
int _left = 0;
int _top = 0;
double _posy = 0;
int _lasty = 0;
int _rowheight = 0;
try {
mostCurrent._guimethods._checkorientation(mostCurrent.activityBA,mostCurrent._activity);
// remove the rows of a previous fill
if (mostCurrent._scvequipment.getPanel().getNumberOfViews() > 0) {
// Removing from the last index down keeps the remaining indexes valid while views are taken out.
for (_i = mostCurrent._scvequipment.getPanel().getNumberOfViews() - 1; _i >= 0; _i--) {
mostCurrent._scvequipment.getPanel().RemoveViewAt(_i);
}
}
// Reads every equipment record, ordered by sort_id.
_rsequipment = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBEquipment ORDER BY sort_id ASC"));
// sizes are scaled from the reference screen to the current one
_scaledheight = (int) ((double) (mostCurrent._activity.getHeight() * _itemheight) / mostCurrent._guimethods._defaultscreenheight);
// For example, with a reference screen height of 800 and an activity 1600 high, the row height 64
// scales to 128 and the icon size becomes 40 × 128 / 64 = 80.
_newimagesize = (int) ((double) (_imagesize * _scaledheight) / _itemheight);
// Margin, icon and margin, all scaled: with the numbers above, 128 × 8 / 64 = 16, so the name
// starts at 16 + 80 + 16 = 112.
_itemlabelleft = (int) ((double) (_scaledheight * _imageleftright) / _itemheight + _newimagesize + (double) (_scaledheight * _imageleftright) / _itemheight);
_panelequipment = mostCurrent._scvequipment.getPanel();
_panelequipment.setColor(Colors.RGB((int) (97),(int) (97),(int) (97)));
// With no equipment records, the panel keeps its cleared, colored state and the method returns
// early.
if (_rsequipment.getRowCount() <= 0) {
_rsequipment.Close();
return "";
}
// Running top position of the next row; each row adds its height plus 1.
_lasty = 0;
for (_i = 0; _i <= _rsequipment.getRowCount() - 1; _i++) {
_rsequipment.setPosition(_i);
_pnlitem = new PanelWrapper();
// Gives the same value as _scaledheight and is recomputed for each row.
_newheight = (int) ((double) (mostCurrent._activity.getHeight() * _itemheight) / mostCurrent._guimethods._defaultscreenheight);
_pnlitem.Initialize(mostCurrent.activityBA,"");
_pnlitem.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
// Each view in the row carries the equipment id as its tag, so _view_click can read the id from
// whichever view was tapped.
_pnlitem.setTag(_rsequipment.GetString("id"));
_panelequipment.AddView((View) (_pnlitem.getObject()),(int) (0),_lasty,mostCurrent._scvequipment.getWidth(),_newheight);
_bitmap = new BitmapDrawable();
_lblname = new LabelWrapper();
_lbldamage = new LabelWrapper();
_lblgot = new LabelWrapper();
_lbldeliver = new LabelWrapper();
_lbltodeliver = new LabelWrapper();
_imgicon = new ImageViewWrapper();
_icon = new CanvasWrapper.BitmapWrapper();
// Uses the icon file from internal storage when the record names one that exists there; otherwise
// it uses the default asset icon.
if (_rsequipment.GetString("icon") != null && _rsequipment.GetString("icon").length() != 0 && File.Exists(File.getDirInternal(),_rsequipment.GetString("icon"))) {
_icon.Initialize(File.getDirInternal(),_rsequipment.GetString("icon"));
} else {
_icon.Initialize(File.getDirAssets(),"ic_action_pallete.png");
}
_bitmap.Initialize(_icon.getObject());
// The event name View sends clicks on this view, and on the labels created the same way, to
// _view_click.
_imgicon.Initialize(mostCurrent.activityBA,"View");
_imgicon.setBackground(_bitmap.getObject());
_imgicon.setTag(_rsequipment.GetString("id"));
// The left margin is scaled by width against the reference screen width, unlike the sizes above,
// which are scaled by height.
_left = (int) ((double) (mostCurrent._activity.getWidth() * _imageleftright) / mostCurrent._guimethods._defaultscreenwidth);
// vertical offset that centres the icon in the row
_posy = _newheight / 2.0 - _newimagesize / 2.0;
// The cast truncates: with a row height of 128 and an icon of 80, the offset is 64 − 40 = 24.
_top = (int) _posy;
_pnlitem.AddView((View) (_imgicon.getObject()),_left,_top,_newimagesize,_newimagesize);
_lblname.Initialize(mostCurrent.activityBA,"View");
_lblname.setText(BA.ObjectToCharSequence(_rsequipment.GetString("name")));
_lblname.setTag(_rsequipment.GetString("id"));
_lblname.setTextColor(Colors.White);
_lblname.setTextSize((float) (24));
_lblname.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
_lblname.setGravity(Gravity.CENTER_VERTICAL);
// The name label shares the icon's top and height and starts at _itemlabelleft.
_pnlitem.AddView((View) (_lblname.getObject()),_itemlabelleft,_top,mostCurrent._activity.getWidth() - _imageleftright - _imgicon.getWidth(),_newimagesize);
// Looks up this equipment's counts for the active stop and direction; only the first matching row
// is read.
_rstopequipment = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBStopEquipment WHERE stop_id = ? AND id = ?  AND direction = ?",new String[]{_selectedstopid,_rsequipment.GetString("id"),_selecteddirection}));
// Without a matching row, every count shows "0".
_delivered = "0";
if (_rstopequipment.getRowCount() > 0) {
_rstopequipment.setPosition((int) (0));
// show the "out" count when nothing was delivered
if (_rstopequipment.GetString("deliver") == null || _rstopequipment.GetString("deliver").length() <= 0 || _rstopequipment.GetString("deliver").equals("0")) {
_delivered = _rstopequipment.GetString("out");
} else {
_delivered = _rstopequipment.GetString("deliver");
}
_got = _rstopequipment.GetString("get");
_damaged = _rstopequipment.GetString("damage");
_todeliver = _rstopequipment.GetString("to_deliver");
} else {
_todeliver = "0";
_got = "0";
_damaged = "0";
}
// Initial label height is a third of the row, for example 128 / 3 = 42.67, truncated to 42; each
// label is then resized to its measured text height.
_labelheight = (int) (_newheight / 3.0);
_lbldeliver.Initialize(mostCurrent.activityBA,"View");
_lbldeliver.setText(BA.ObjectToCharSequence("abgegeben: "));
_lbldeliver.setTextColor(Colors.Gray);
_lbldeliver.setTextSize((float) (20));
_lbldeliver.setTag(_rsequipment.GetString("id"));
_lbldeliver.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
// The label-value pairs stack below the name: each top is the bottom of the previous label, and
// the captions sit at x 10 with half the activity width.
_pnlitem.AddView((View) (_lbldeliver.getObject()),(int) (10),_lblname.getTop() + _lblname.getHeight(),(int) (mostCurrent._activity.getWidth() / 2.0),_labelheight);
_lbldeliver.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_lbldeliver.getObject(),BA.ObjectToCharSequence(_lbldeliver.getText())));
_lblvalue = new LabelWrapper();
_lblvalue.Initialize(mostCurrent.activityBA,"View");
_lblvalue.setText(BA.ObjectToCharSequence(_delivered));
_lblvalue.setTextColor(Colors.Gray);
_lblvalue.setTextSize((float) (20));
_lblvalue.setTag(_rsequipment.GetString("id"));
_lblvalue.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
// The value label starts at the caption's width, half the activity width, so the values form a
// second column on the same line.
_pnlitem.AddView((View) (_lblvalue.getObject()),_lbldeliver.getWidth(),_lblname.getTop() + _lblname.getHeight(),(int) (mostCurrent._activity.getWidth() / 2.0),_labelheight);
_lblvalue.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_lblvalue.getObject(),BA.ObjectToCharSequence(_lblvalue.getText())));
_lblgot.Initialize(mostCurrent.activityBA,"View");
_lblgot.setText(BA.ObjectToCharSequence("erhalten: "));
_lblgot.setTextColor(Colors.Gray);
_lblgot.setTextSize((float) (20));
_lblgot.setTag(_rsequipment.GetString("id"));
_lblgot.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
_pnlitem.AddView((View) (_lblgot.getObject()),(int) (10),_lbldeliver.getTop() + _lbldeliver.getHeight(),(int) (mostCurrent._activity.getWidth() / 2.0),_labelheight);
_lblgot.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_lblgot.getObject(),BA.ObjectToCharSequence(_lblgot.getText())));
// The variable is reused for a new label each time; the previous value label stays in the row
// panel.
_lblvalue = new LabelWrapper();
_lblvalue.Initialize(mostCurrent.activityBA,"View");
_lblvalue.setText(BA.ObjectToCharSequence(_got));
_lblvalue.setTextColor(Colors.Gray);
_lblvalue.setTextSize((float) (20));
_lblvalue.setTag(_rsequipment.GetString("id"));
_lblvalue.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
_pnlitem.AddView((View) (_lblvalue.getObject()),_lblgot.getWidth(),_lbldeliver.getTop() + _lbldeliver.getHeight(),(int) (mostCurrent._activity.getWidth() / 2.0),_labelheight);
_lblvalue.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_lblvalue.getObject(),BA.ObjectToCharSequence(_lblvalue.getText())));
_lbldamage.Initialize(mostCurrent.activityBA,"View");
_lbldamage.setText(BA.ObjectToCharSequence("besch\u00e4digt: "));
_lbldamage.setTextColor(Colors.Gray);
_lbldamage.setTextSize((float) (20));
_lbldamage.setTag(_rsequipment.GetString("id"));
_lbldamage.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
_pnlitem.AddView((View) (_lbldamage.getObject()),(int) (10),_lblgot.getTop() + _lblgot.getHeight(),(int) (mostCurrent._activity.getWidth() / 2.0),_labelheight);
_lbldamage.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_lbldamage.getObject(),BA.ObjectToCharSequence(_lbldamage.getText())));
_lblvalue = new LabelWrapper();
_lblvalue.Initialize(mostCurrent.activityBA,"View");
_lblvalue.setText(BA.ObjectToCharSequence(_damaged));
_lblvalue.setTextColor(Colors.Gray);
_lblvalue.setTextSize((float) (20));
_lblvalue.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
_lblvalue.setTag(_rsequipment.GetString("id"));
_pnlitem.AddView((View) (_lblvalue.getObject()),_lbldamage.getWidth(),_lblgot.getTop() + _lblgot.getHeight(),(int) (mostCurrent._activity.getWidth() / 2.0),_labelheight);
_lblvalue.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_lblvalue.getObject(),BA.ObjectToCharSequence(_lblvalue.getText())));
_lbltodeliver.Initialize(mostCurrent.activityBA,"View");
_lbltodeliver.setText(BA.ObjectToCharSequence("zu liefern: "));
_lbltodeliver.setTextColor(Colors.LightGray);
_lbltodeliver.setTextSize((float) (20));
_lbltodeliver.setTag(_rsequipment.GetString("id"));
_lbltodeliver.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
_pnlitem.AddView((View) (_lbltodeliver.getObject()),(int) (10),_lbldamage.getTop() + _lbldamage.getHeight(),(int) (mostCurrent._activity.getWidth() / 2.0),_labelheight);
_lbltodeliver.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_lbltodeliver.getObject(),BA.ObjectToCharSequence(_lbltodeliver.getText())));
_lblvalue = new LabelWrapper();
_lblvalue.Initialize(mostCurrent.activityBA,"View");
_lblvalue.setText(BA.ObjectToCharSequence(_todeliver));
_lblvalue.setTextColor(Colors.LightGray);
_lblvalue.setTextSize((float) (20));
_lblvalue.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
_lblvalue.setTag(_rsequipment.GetString("id"));
_pnlitem.AddView((View) (_lblvalue.getObject()),_lbltodeliver.getWidth(),_lbldamage.getTop() + _lbldamage.getHeight(),(int) (mostCurrent._activity.getWidth() / 2.0),_labelheight);
_lblvalue.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_lblvalue.getObject(),BA.ObjectToCharSequence(_lblvalue.getText())));
// Row height is the five measured label heights plus the icon offset above and below; for example,
// heights of 40, 30, 30, 30 and 30 with an offset of 24 give 160 + 48 = 208.
_rowheight = (int) ((_lblname.getHeight() + _lbldeliver.getHeight() + _lblgot.getHeight() + _lbldamage.getHeight() + _lbltodeliver.getHeight()) + _posy * 2.0);
_pnlitem.setHeight(_rowheight);
// The extra pixel leaves a gap between rows where the lighter panel color shows through.
_lasty = _lasty + _rowheight + 1;
_rstopequipment.Close();
}
// Setting the panel to the total row height lets the scroll range cover every row.
_panelequipment.setHeight(_lasty);
_rsequipment.Close();
return "";
 } 
       catch (Exception e) {
			// A failure while building rows is logged as critical and closes the screen.
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTEquipmentList","FillEquipment");
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Runs as the globals event on each creation: it creates fresh view wrappers, the string utilities
 * and the stop helper, and sets the reference sizes used by _fillequipment.
 */
public static String  _globals() throws Exception{
mostCurrent._scvequipment = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._ab = new com.mo.mam.cactionbar();
mostCurrent._saveicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_itemlabelleft = (int) (0);
_imagesize = (int) (40);
_imageleftright = (int) (8);
_itemheight = (int) (64);
_openaddressimagesize = (int) (30);
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._mystop = new com.mo.mam.cstops();
return "";
}
/**
 * Sets the action ids and clears the stored stop selection.
 */
public static String  _process_globals() throws Exception{
_id_action_back = (int) (0);
_id_action_save = (int) (2);
_selectedstopid = "";
_selecteddirection = "";
return "";
}
/**
 * Reads the equipment id from the tapped view's tag, then sets the active stop id, direction and
 * equipment id on actequipmentswap before starting that screen.
 */
public static String  _view_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _lbl = null;
// Sender is the view that raised the click; every clickable view in a row carries the same id tag.
_lbl = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) (Common.Sender(mostCurrent.activityBA)));
mostCurrent._actequipmentswap._selectedstopid = mostCurrent._database._getactivestopid(mostCurrent.activityBA);
mostCurrent._actequipmentswap._selecteddirection = mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql);
// The tag was set from the record's id column in _fillequipment.
mostCurrent._actequipmentswap._selectedeqid = BA.ObjectToString(_lbl.getTag());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actequipmentswap.getObject()));
return "";
}
}
