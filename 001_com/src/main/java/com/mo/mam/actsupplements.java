/*
 * Shows and edits the supplements (extra values) of one equipment item, stop, stop position or
 * traffic state, with the static _context string choosing the data source. onCreate builds a
 * BALayout, WaitForLayout polls until it has a width, and afterFirstLayout then creates the
 * activity BA, runs _globals and raises activity_create and activity_resume, which reach the
 * _activity_create and _activity_resume methods by lowercase name. _fillsupplemts reads one cursor
 * row per supplement and adds a matching list field. List events return through _handlelistevents
 * to _changesupplement, which writes to a database table through csupplement or, for traffic
 * states, to the in-memory _trafficstatesupplementmap. Most state is static, so it is shared by
 * every instance and outlives each one.
 */
package com.mo.mam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can hand menu items to addMenuItem before the options menu
 * is built.
 */
public class actsupplements extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set; the static event methods further down reach instance fields only
	 * through it, so they throw NullPointerException if they run while it is null.
	 */
	public static actsupplements mostCurrent;
	/**
	 * Static and reset to false in each onCreate, so WaitForLayout runs afterFirstLayout once for
	 * the new instance and returns at once after that.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; the value is passed as
	 * firstTime, so _activity_create initializes the two maps only once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and kept for later instances; every event and
	 * hook goes through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Read in onCreate before setContentView; Android requires window features to be requested
	 * before content is set.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it,
     * so two copies of this screen do not stay open together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the BA not
     * marked as paused.
     */
    public static boolean dontPause;
    /**
     * Cached subExists answers for the key handlers; null means not looked up yet, so each lookup
     * happens at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set before any event can fire, because everything below and every static event method
        // reads the instance through mostCurrent.
        mostCurrent = this;
		// Only the first creation in a process builds processBA, loads the event methods of this
		// class by name and stores the display density for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actsupplements");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A later creation finishes an earlier instance that is still alive and is not this
			// one.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actsupplements).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout or ResumeMessage clears it, so events raised during
        // creation see the activity as not yet running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

		
        
        // Drops the weak link to the old activity BA so nothing reaches a stale one until
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The layout has no size yet; sizes are only known after Android lays out the view, which
		// is why creation continues in WaitForLayout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The runnable is posted here only when startFromActivity returns true; otherwise it is
        // only handed to that helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout reports a non-zero width, then pins its layout params to
	 * the measured size and continues creation once. It returns at once if creation already
	 * finished or no instance is in front.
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
			// Fixes the measured height and width into the layout params so later layout passes
			// keep the size the views were placed against.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Second half of creation. It runs only for the instance still in front, because a newer one
	 * may have replaced it during the 5 ms polling.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actsupplements");
        
        // Published as a weak reference so other code can reach the activity BA without keeping
        // this activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			// In shell mode the CREATE event hands the BA objects over before the activity wrapper
			// is reinitialized.
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actsupplements", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before _globals, and both run before activity_create, because
        // _activity_create uses the objects (_ab, _mylist, _supps, icons) that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actsupplements) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// If activity_create finished or replaced this instance, mostCurrent no longer matches and
		// the resume step below is skipped.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actsupplements) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection and only on SDK 11 or later, so the menu is rebuilt from items
        // added during activity_create; any reflection failure is only printed.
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
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(this.getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over the menu completely and the stored items are not
		// added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Without stored items no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // setShowAsAction is called by reflection with the value 1, only on SDK 11 or later
            // and only for items marked addToBar.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The click raises the item's event name, lowercased with BA.cul, with "_click"
			// appended.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
    @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) { 
        // This fixed item id is routed to activity_actionbarhomeclick; every other item goes to
        // the default handling.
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
		// The hook's result is ignored and the menu is always shown.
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
    /**
     * The focus event is raised only if an activity_windowfocuschanged sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lowercased event name for one menu item; a click raises eventName + "_click" with
	 * the item title as sender and always reports the click as handled.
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
    public static Class<?> getObject() {
		return actsupplements.class;
	}
    /**
     * Runs activity_keypress either at once through runDirectly or later through the handler via
     * run, using the stored keyCode.
     */
    private class HandleKeyDelayed implements Runnable {
    	int keyCode;
		@Override
		public void run() {
			runDirectly(keyCode);
		}
		/**
		 * A null or true event result means the key is consumed. A false result for the back key
		 * finishes the activity here instead of passing the key on. Example: _activity_keypress
		 * returns Not(_checkordersupplements()), so when all checks pass it returns false and the
		 * activity finishes; when one fails it returns true and the screen stays open.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, 
			           "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
    }
	@Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Looked up once per instance; afterwards the cached Boolean decides.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and later the back key is handled through a posted runnable and reported
			// as consumed at once; other keys and older versions are handled synchronously.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		// Reached when no hook or keypress handler consumed the key, so default handling such as
		// back navigation applies.
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same caching and consume rule as onKeyDown: a null or true activity_keyup result
		// consumes the key.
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
		// Stores the new intent so later getIntent calls return it and not the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised before afterFirstLayout has built the wrapper, or for an instance that
        // is no longer in front.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event so none outlives the activity.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actsupplements) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actsupplements) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause clears mostCurrent and marks the BA paused; with dontPause the
        // instance stays current.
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
		// The destroyed instance must no longer be finished by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted, not raised directly, so it runs after the current
        	// lifecycle callback has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runs the resume event later, only if the activity it was created for is still in front; it
     * holds that activity weakly so a pending message does not keep it alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actsupplements mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actsupplements) Resume **");
            // mostCurrent is checked again after logging, so a pause in between stops the resume
            // event.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         // Results go to the BA first; the hook then receives only the request and result codes,
         // without the intent.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	 }
	 private static void initializeGlobals() {  
		 // Raising "globals" runs _globals, which recreates the per-instance objects.
		 processBA.raiseEvent2(null, true, "globals", false, null);
	 }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission with the permission name
        // and a boolean that is true when its grant result is zero; both arrays are indexed
        // together.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls initializeProcessGlobals on the package's main class by reflection; any failure,
     * including a missing class or method, is rethrown as RuntimeException and stops creation.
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
 * Records which action-bar button closed the screen; _activity_pause reads it and then resets it
 * to back.
 */
public static int _actionpressed = 0;
public static int _itemlabelleft = 0;
public static int _itemheight = 0;
public static int _imagesize = 0;
public static int _imageleftright = 0;
public static int _openaddressimagesize = 0;
/**
 * Set to 0 and 1 in _process_globals; _ab_itemclicked matches item ids against them in this order.
 */
public static int _id_action_back = 0;
public static int _id_action_save = 0;
/**
 * When true, the stop and equipment lists show only mandatory supplements; cleared when the user
 * closes the screen.
 */
public static boolean _showmustfill = false;
public static String _selectedstopid = "";
public static String _selectedstopdir = "";
public static String _suppvalue = "";
/**
 * Selects the data source: "EQUIPMENT", "STOP", "POSITION" or "TRAFFICSTATES". Another value gives
 * an empty list and makes _checkordersupplements return false.
 */
public static String _context = "";
public static String _selectedposid = "";
public static String _selectedeqid = "";
/**
 * Passed with the traffic state id to ctrafficstates to select which supplements are listed.
 */
public static int _inputpoint = 0;
public static String _edittextsupp = "";
public static String _selectedtrafficstateid = "";
public static int _supptype = 0;
/**
 * Traffic state supplement id to a map with keys id, value and dt; it holds the entered values in
 * memory instead of a table.
 */
public static anywheresoftware.b4a.objects.collections.Map _trafficstatesupplementmap = null;
public static String _trafficstatecaller = "";
/**
 * Traffic state supplement id to name for each supplement still without a value; while it is not
 * empty, saving can be blocked by configuration.
 */
public static anywheresoftware.b4a.objects.collections.Map _emptymap = null;
public static boolean _supplementsinprogress = false;
/**
 * Table names chosen by _fillsupplemts for the current context; both are empty for traffic states.
 */
public static String _dbsupp = "";
public static String _dbsuppvalue = "";
public static String _selectedsuppvalueid = "";
public static String _selectedsuppid = "";
/**
 * Set when the text block picker is opened and read on the next list rebuild, where the picked
 * text is appended to that supplement's value; both are cleared after each rebuild.
 */
public static String _supplementidfortextblock = "";
public static String _supplementvaluefromtextblock = "";
/**
 * List scroll offset saved before another activity is started and restored once by
 * _activity_resume, which then sets it back to 0.
 */
public static int _scrollposition = 0;
public com.mo.mam.cactionbar _ab = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _saveicon = null;
public com.mo.mam.csupplement _supps = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public static String _year = "";
public static String _month = "";
public static String _day = "";
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
public static String _supname = "";
public anywheresoftware.b4a.objects.PanelWrapper _panelparent = null;
public com.mo.mam.clistbuilder _mylist = null;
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
 * switchObjectToInt returns the index of the matching value, so id 0 (back) is case 0 and id 1
 * (save) is case 1. Both buttons close the screen only when _checkordersupplements passes; save
 * additionally records _actionpressed as save, which _activity_pause uses for fall-down handling.
 */
public static String  _ab_itemclicked(int _itemid) throws Exception{
switch (BA.switchObjectToInt(_itemid,_id_action_back,_id_action_save)) {
case 0: {
if (_checkordersupplements()) { 
_actionpressed = _id_action_back;
mostCurrent._mylist._hidekeyboard();
mostCurrent._activity.Finish();
 };
break; }
case 1: {
// For traffic states, save is refused while the trafficstate_supplement_mustfill setting is
// anything other than "0" and at least one supplement is empty. Example: with the default "1" and
// two unfilled supplements in _emptymap, the method returns without closing.
switch (BA.switchObjectToInt(_context,"TRAFFICSTATES","STOP")) {
case 0: {
// unfilled traffic state supplements block saving while they are mandatory
if ((mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"trafficstate_supplement_mustfill","1")).equals("0")==false && _emptymap.getSize()>0) { 
return "";
 };
break; }
case 1: {
mostCurrent._mylist._hidekeyboard();
break; }
}
;
if (_checkordersupplements()) { 
_actionpressed = _id_action_save;
mostCurrent._mylist._hidekeyboard();
mostCurrent._activity.Finish();
 };
break; }
}
;
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The database must be ready before the list and the supplement queries run.
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
try {
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._buildconfig._gettitleicon(mostCurrent.activityBA));
 }else {
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._buildconfig._gettitleicon(mostCurrent.activityBA));
 };
// The traffic state maps are initialized only on the process's first creation, so values entered
// earlier survive recreation of the screen.
if (_firsttime) { 
_trafficstatesupplementmap.Initialize();
_emptymap.Initialize();
 };
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._supps._initialize(processBA);
mostCurrent._backicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_back.png");
// The action bar always gets the back home action; only the TRAFFICSTATES and STOP contexts add a
// save action, so equipment and position screens close only through back.
mostCurrent._ab._initialize(mostCurrent.activityBA,actsupplements.getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle("");
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
switch (BA.switchObjectToInt(_context,"TRAFFICSTATES","STOP")) {
case 0: {
mostCurrent._saveicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png");
mostCurrent._ab._addaction(_id_action_save,mostCurrent._saveicon);
break; }
case 1: {
mostCurrent._saveicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png");
mostCurrent._ab._addaction(_id_action_save,mostCurrent._saveicon);
break; }
}
;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,("ACTSupplement"),("FillEquipment"));
mostCurrent._activity.Finish();
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Returning true consumes the back key and keeps the screen open, which happens when a check
// fails; returning false lets HandleKeyDelayed finish the activity.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
return anywheresoftware.b4a.keywords.Common.Not(_checkordersupplements());
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Cleanup and value logging run only when the user closed the screen, not on a plain pause.
if (_userclosed) { 
_showmustfill = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"Main","CloseMenuInfo");
switch (BA.switchObjectToInt(_context,"STOP","POSITION")) {
case 0: {
// For stops the values are logged. When the screen was closed with save, the selected equipment id
// is cleared and the fall-down order check runs.
mostCurrent._supps._logstopsuppvalues(_dbsupp,_selectedstopid);
if (_actionpressed==_id_action_save) { 
_selectedeqid = "";
_handlefalldown();
 };
break; }
case 1: {
mostCurrent._supps._logstoppossuppvalues(_selectedstopid,_selectedposid);
_selectedposid = "";
break; }
}
;
// Resets the remembered action so the next close counts as back unless save is pressed again.
_actionpressed = _id_action_back;
 };
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,actsupplements.getObject());
// The list is rebuilt on every resume so values changed in other screens, such as the text block
// picker, show up.
_initlist();
_fillsupplemts();
// Restores the offset saved before leaving and then clears it, so later rebuilds start at the top.
mostCurrent._mylist._setscrollposition(_scrollposition);
_scrollposition = (int) (0);
return "";
}
/**
 * Stores or replaces the entry for the id with its value and the current UTC time. The value is
 * read from the _suppvalue field; the only caller passes _suppvalue as _value, so both are the
 * same.
 */
public static String  _addsupplementmap(int _supplementid,String _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _newvaluemap = null;
_newvaluemap = new anywheresoftware.b4a.objects.collections.Map();
_newvaluemap.Initialize();
_newvaluemap.Put((Object)("id"),(Object)(_supplementid));
_newvaluemap.Put((Object)("value"),(Object)(_suppvalue));
_newvaluemap.Put((Object)("dt"),(Object)(mostCurrent._datetimefunctions._getactutcdatetimeforlogger(mostCurrent.activityBA)));
_trafficstatesupplementmap.Put((Object)(_supplementid),(Object)(_newvaluemap.getObject()));
return "";
}
/**
 * Handles one changed value: it records the supplement id, looks up its type, existing value row
 * id and display name for the context, and writes the value through _setnewsupplementvalue. The
 * traffic state helper is created only in case 3 of the first switch and is used only in case 3 of
 * the second, which needs the same context.
 */
public static String  _changesupplement(String _id,String _value) throws Exception{
ctrafficstates _trafficstates = null;
String _iname = "";
_selectedsuppid = _id;
switch (BA.switchObjectToInt(_context,"EQUIPMENT","STOP","POSITION","TRAFFICSTATES")) {
case 0: 
case 1: 
case 2: {
// The type comes back as a string and is parsed as a double, then truncated; for example "3.0"
// becomes 3.
_supptype = (int)(Double.parseDouble(mostCurrent._supps._getsupptype(_dbsupp,_selectedsuppid,_selectedstopid,_context)));
_selectedsuppvalueid = mostCurrent._supps._getselectedsuppvalueid(_dbsuppvalue,_selectedstopid,_selectedsuppid,_selectedposid,_selectedeqid);
 break; }
case 3: {
_trafficstates = new com.mo.mam.ctrafficstates();
_trafficstates._initialize(processBA);
_supptype = _trafficstates._gettypeforsupplement((int)(Double.parseDouble(_selectedsuppid)));
_selectedsuppvalueid = "";
 break; }
}
;
switch (BA.switchObjectToInt(_context,"POSITION","EQUIPMENT","STOP","TRAFFICSTATES")) {
case 0: {
// positions prefer the "iname" column and fall back to "name"
_iname = mostCurrent._database._mysql.ExecQuerySingleResult2("SELECT iname /* test */ FROM "+_dbsupp+" WHERE id = ? AND edit <> 0",new String[]{_selectedsuppid});
_supname = _iname;
// A null or empty iname makes the second query run.
if (_iname== null || _iname.length()<1) { 
_supname = mostCurrent._database._mysql.ExecQuerySingleResult2("SELECT name FROM "+_dbsupp+" WHERE id = ? AND edit <> 0",new String[]{_selectedsuppid});
 };
 break; }
case 1: 
case 2: {
_supname = mostCurrent._database._mysql.ExecQuerySingleResult2("SELECT name FROM "+_dbsupp+" WHERE id = ? AND edit <> 0",new String[]{_selectedsuppid});
 break; }
case 3: {
_supname = _trafficstates._getnameforsupplement((int)(Double.parseDouble(_selectedsuppid)));
 break; }
}
;
// _suppvalue is the field _setnewsupplementvalue writes and then clears.
_suppvalue = _value;
_setnewsupplementvalue();
return "";
}
/**
 * Only stops validate their rows. Positions, equipment and traffic states always pass, and any
 * other context returns false, which keeps the screen open on back.
 */
public static boolean  _checkordersupplements() throws Exception{
switch (BA.switchObjectToInt(_context,"POSITION","EQUIPMENT","STOP","TRAFFICSTATES")) {
case 0: 
case 1: {
return anywheresoftware.b4a.keywords.Common.True;
 }
case 2: {
return _checksupplementrows();
 }
case 3: {
return anywheresoftware.b4a.keywords.Common.True;
 }
}
;
return false;
}
/**
 * Checks one value against the min/max configuration of the selected stop and returns false after
 * showing a message on the first violation. Other contexts, and supplements without configuration,
 * always pass. Example: with min 5, the value "3" shows the SUP_PLAUSI_MIN text followed by 5 and
 * returns false.
 */
public static boolean  _checksupplement(String _supplementsid,String _supplementvalue,String _supplementname) throws Exception{
anywheresoftware.b4a.objects.collections.Map _intervallmap = null;
com.mo.mam.csupplementconfig _suppconf = null;
int _lenght = 0;
int _i = 0;
int _numvalue = 0;
int _limit = 0;
switch (BA.switchObjectToInt(_context,"STOP")) {
case 0: {
_intervallmap = new anywheresoftware.b4a.objects.collections.Map();
_suppconf = new com.mo.mam.csupplementconfig();
_suppconf._initialize(processBA);
_intervallmap.Initialize();
_intervallmap = _suppconf._getconfigmapforsupplement(_selectedstopid,(int)(Double.parseDouble(_supplementsid)));
// Keys other than "min" and "max" in the configuration map are ignored.
if (_intervallmap.getSize()>0) { 
_lenght = (int) (_intervallmap.getSize()-1);
// every "min"/"max" entry of the config map is a limit for the entered value
for (_i = 0; _i <= _lenght; _i++) {
switch (BA.switchObjectToInt(_intervallmap.GetKeyAt(_i),"min","max")) {
case 0: {
// An empty value fails any configured limit with the SUP_PLAUSI_EMPTY text instead of being
// compared.
if ((_supplementvalue).equals("")) { 
// DoEvents on both sides of the asynchronous message box lets pending UI messages run around
// showing it.
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_supplementname+anywheresoftware.b4a.keywords.Common.CRLF+_supplementvalue+" "+mostCurrent._backgroundservice._trans._gettext("SUP_PLAUSI_EMPTY")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
anywheresoftware.b4a.keywords.Common.DoEvents();
return anywheresoftware.b4a.keywords.Common.False;
 };
// Values are parsed as doubles and truncated, so "7.9" compares as 7; a non-numeric value throws
// NumberFormatException out of the method.
_numvalue = (int)(Double.parseDouble(_supplementvalue));
_limit = (int)(BA.ObjectToNumber(_intervallmap.GetValueAt(_i)));
if (_numvalue<_limit) { 
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_supplementname+anywheresoftware.b4a.keywords.Common.CRLF+_supplementvalue+" "+mostCurrent._backgroundservice._trans._gettext("SUP_PLAUSI_MIN")+" "+BA.NumberToString(_limit)),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
anywheresoftware.b4a.keywords.Common.DoEvents();
return anywheresoftware.b4a.keywords.Common.False;
 };
break; }
case 1: {
if ((_supplementvalue).equals("")) { 
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_supplementname+anywheresoftware.b4a.keywords.Common.CRLF+_supplementvalue+" "+mostCurrent._backgroundservice._trans._gettext("SUP_PLAUSI_EMPTY")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
anywheresoftware.b4a.keywords.Common.DoEvents();
return anywheresoftware.b4a.keywords.Common.False;
 };
_numvalue = (int)(Double.parseDouble(_supplementvalue));
_limit = (int)(BA.ObjectToNumber(_intervallmap.GetValueAt(_i)));
if (_numvalue>_limit) { 
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_supplementname+anywheresoftware.b4a.keywords.Common.CRLF+_supplementvalue+" "+mostCurrent._backgroundservice._trans._gettext("SUP_PLAUSI_MAX")+" "+BA.NumberToString(_limit)),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
anywheresoftware.b4a.keywords.Common.DoEvents();
return anywheresoftware.b4a.keywords.Common.False;
 };
break; }
}
;
 }
 };
break; }
}
;
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Picks the stop rows the same way _fillsupplemts does, all or only mandatory ones, and checks
 * them in order. It stops at the first failing row so only one message appears. With zero rows the
 * check passes.
 */
public static boolean  _checksupplementrows() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _noxsupps = null;
int _i = 0;
int _last = 0;
_noxsupps = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (_showmustfill==anywheresoftware.b4a.keywords.Common.False) { 
_noxsupps = mostCurrent._supps._getstopcursor(_dbsupp,_selectedstopid,_selectedstopdir);
 }else {
_noxsupps = mostCurrent._supps._getstopsuppmustfill(_dbsupp,_selectedstopid,_selectedstopdir);
 };
_last = (int) (_noxsupps.getRowCount()-1);
for (_i = 0; _i <= _last; _i++) {
_noxsupps.setPosition(_i);
if (anywheresoftware.b4a.keywords.Common.Not(_checksupplement(_noxsupps.GetString("id"),_noxsupps.GetString("value"),_noxsupps.GetString("name")))) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
 }
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _closetrafficstatesupplements() throws Exception{
// Initialize empties the maps, so both entered values and the list of missing ones are discarded.
_trafficstatesupplementmap.Initialize();
_emptymap.Initialize();
_supplementsinprogress = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Compares a numeric value with the reference value stored for the selected stop, position and
 * supplement. The first row with both operator and reference value set decides; an empty value
 * counts as 0. Operators 1 to 5 mean <, <=, ==, > and >=; for example com "4", refvalue "10" and
 * value "12" gives 12 > 10, true. An unknown operator moves on to the next row, and without a
 * deciding row the result is true.
 */
public static boolean  _comparerefvalue(String _suppid,String _value) throws Exception{
String _strsql = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _nox = null;
int _i = 0;
int _last = 0;
String _refvalue = "";
String _operator = "";
int _valuewert = 0;
_strsql = "SELECT com, refvalue FROM DBPositionSupp WHERE stop_id = ? AND pos_id = ? AND id = ?";
_nox = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._database._mysql.ExecQuery2(_strsql,new String[]{_selectedstopid,_selectedposid,_suppid}));
_last = (int) (_nox.getRowCount()-1);
for (_i = 0; _i <= _last; _i++) {
_nox.setPosition(_i);
_refvalue = _nox.GetString("refvalue");
_operator = _nox.GetString("com");
if (_refvalue== null) { 
_refvalue = "";};
if (_operator== null) { 
_operator = "";};
if (_refvalue.length()>0 && _operator.length()>0) { 
if (_value.length()>0) { 
_valuewert = (int)(Double.parseDouble(_value));
 }else {
_valuewert = 0;
 };
// "com" selects the comparison against the reference value; "0" means no check
switch (BA.switchObjectToInt(_operator,"0","1","2","3","4","5")) {
case 0: {
return anywheresoftware.b4a.keywords.Common.True;
 }
case 1: {
return _valuewert<Double.parseDouble(_refvalue);
 }
case 2: {
return _valuewert<=Double.parseDouble(_refvalue);
 }
case 3: {
return _valuewert==Double.parseDouble(_refvalue);
 }
case 4: {
return _valuewert>Double.parseDouble(_refvalue);
 }
case 5: {
return _valuewert>=Double.parseDouble(_refvalue);
 }
}
;
 };
 }
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Rebuilds the list content for the current context. It chooses the tables and a cursor of
 * supplement rows, then adds a header row and one input for each row, according to the row's type,
 * stored value, mandatory flag and editability, and finally commits the list.
 */
public static String  _fillsupplemts() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _sup = null;
anywheresoftware.b4a.objects.collections.Map _supmap = null;
ctrafficstates _trafficstates = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _supval = null;
boolean _mustfill = false;
boolean _editable = false;
anywheresoftware.b4a.objects.EditTextWrapper _ipval = null;
anywheresoftware.b4a.objects.LabelWrapper _labval = null;
String _value = "";
String _suppname = "";
String _suffix = "";
String _textvalue = "";
anywheresoftware.b4a.objects.collections.List _opts = null;
anywheresoftware.b4a.objects.collections.List _valuelist = null;
anywheresoftware.b4a.objects.collections.Map _stop = null;
anywheresoftware.b4a.objects.collections.Map _valmap = null;
String[] _parts = null;
int _i = 0;
int _last = 0;
int _j = 0;
_sup = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Orientation is checked only on devices that are not small.
if (mostCurrent._guimethods._issmalldevice(mostCurrent.activityBA,mostCurrent._activity)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._guimethods._checkorientation(mostCurrent.activityBA,mostCurrent._activity);
 };
// Each context sets the table names and title. In mandatory-only mode, a cursor with no rows
// closes the activity because there is nothing left to fill in.
switch (BA.switchObjectToInt(_context,"EQUIPMENT","STOP","POSITION","TRAFFICSTATES")) {
case 0: {
_dbsupp = "DBEquipmentSupp";
_dbsuppvalue = "DBStopEquipmentValue";
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Demage_Type"));
if (_showmustfill==anywheresoftware.b4a.keywords.Common.False) { 
_sup = mostCurrent._supps._suppcursor(_dbsupp);
 }else {
_sup = mostCurrent._supps._geteqsuppmustfill(_dbsupp,_dbsuppvalue,_selectedstopid,_selectedeqid);
if (_sup.getRowCount()==0) { 
mostCurrent._activity.Finish();
 };
 };
break; }
case 1: {
_dbsupp = "DBStopSupp";
_dbsuppvalue = "DBStopSupp";
// The show_supplements_on_mandatory setting "1" turns off mandatory-only mode for stops, so all
// stop supplements are shown.
if ((mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"show_supplements_on_mandatory","0")).equals("1")) { 
_showmustfill = anywheresoftware.b4a.keywords.Common.False;
 };
if (_showmustfill==anywheresoftware.b4a.keywords.Common.False) { 
_sup = mostCurrent._supps._getstopcursor(_dbsupp,_selectedstopid,_selectedstopdir);
 }else {
_sup = mostCurrent._supps._getstopsuppmustfill(_dbsupp,_selectedstopid,_selectedstopdir);
if (_sup.getRowCount()==0) { 
mostCurrent._activity.Finish();
return "";
 };
 };
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Stop_Supp_Titel"));
break; }
case 2: {
_dbsupp = "DBPositionSupp";
_dbsuppvalue = "DBPositionSupp";
_sup = mostCurrent._supps._getstoppositoncursor(_dbsupp,_selectedstopid,_selectedposid);
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Stop_Pos_Supp_Titel"));
break; }
case 3: {
_dbsupp = "";
_dbsuppvalue = "";
_trafficstates = new com.mo.mam.ctrafficstates();
_trafficstates._initialize(processBA);
// Traffic state supplements come from ctrafficstates for the selected traffic state and input
// point, not from a table.
_sup = _trafficstates._getsupplementscursorforid((int)(Double.parseDouble(_selectedtrafficstateid)),_inputpoint);
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Trefic_Supp_Titel"));
break; }
}
;
if (_sup.getRowCount()>0) { 
_supmap = new anywheresoftware.b4a.objects.collections.Map();
_last = (int) (_sup.getRowCount()-1);
for (_i = 0; _i <= _last; _i++) {
_sup.setPosition(_i);
// The map from the current row is built but not read further in this method.
_supmap.Initialize();
_supmap = mostCurrent._dbutils._singlecursortomap(mostCurrent.activityBA,_sup);
_supval = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The database contexts open a cursor on the stored value of the row's supplement; traffic states
// instead record each supplement without an entered value in _emptymap by id and name.
switch (BA.switchObjectToInt(_context,"EQUIPMENT","STOP","POSITION","TRAFFICSTATES")) {
case 0: {
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Demage_Type"));
_supval = mostCurrent._supps._getsuppselectedvaluecursor(_dbsuppvalue,_selectedstopid,_sup.GetString("id"),_selectedeqid);
break; }
case 1: {
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Stop_Supp_Titel"));
_supval = mostCurrent._supps._getsuppselectedvaluecursor(_dbsuppvalue,_selectedstopid,_sup.GetString("id"),_selectedeqid);
break; }
case 2: {
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Stop_Pos_Supp_Titel"));
_supval = mostCurrent._supps._getsuppselectedposvaluecursor(_dbsuppvalue,_selectedstopid,_sup.GetString("id"),_selectedposid);
break; }
case 3: {
if (anywheresoftware.b4a.keywords.Common.Not(_trafficstatesupplementmap.ContainsKey((Object)(_sup.GetInt("id"))))) { 
_emptymap.Put((Object)(_sup.GetInt("id")),(Object)(_sup.GetString("name")));
 };
break; }
}
;
switch (BA.switchObjectToInt(_context,"EQUIPMENT","STOP","POSITION","TRAFFICSTATES")) {
case 0: 
case 1: 
case 2: {
// The value cursor is moved to its first row only if it has one; the value read below checks the
// row count again.
if (_supval.getRowCount()>0) { 
_supval.setPosition((int) (0));};
 break; }
}
;
// edit = "2" marks a mandatory supplement
_mustfill = _sup.GetString("edit").equals(BA.NumberToString(2));
_ipval = new anywheresoftware.b4a.objects.EditTextWrapper();
_labval = new anywheresoftware.b4a.objects.LabelWrapper();
switch (BA.switchObjectToInt(_context,"EQUIPMENT","STOP","POSITION","TRAFFICSTATES")) {
case 0: 
case 1: 
case 2: {
if (_supval.getRowCount()>0 && _supval.GetString("value")!= null) { 
_value = _supval.GetString("value");
 }else {
_value = "";
 };
 break; }
case 3: {
// Traffic state values come from the in-memory map, with "" when none was entered; the
// trafficstate_supplement_mustfill setting "0" turns off the mandatory mark.
_value = _getsupplementvaluefrommap((int)(Double.parseDouble(_sup.GetString("id"))));
if ((mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"trafficstate_supplement_mustfill","1")).equals("0")) { 
_mustfill = anywheresoftware.b4a.keywords.Common.False;
 };
 break; }
default: {
_value = "";
 break; }
}
;
_suppname = _sup.GetString("name");
_opts = new anywheresoftware.b4a.objects.collections.List();
// Only positions use the iname label when it is set, and they add the reference value and unit;
// for example refvalue "10" and dunit "kg" give the suffix " (10 kg)".
switch (BA.switchObjectToInt(_context,"POSITION")) {
case 0: {
if (_sup.GetString("iname")!= null && _sup.GetString("iname").length()>0) { 
_suppname = _sup.GetString("iname");
 };
if (_sup.GetString("refvalue")!= null) { 
_suffix = " ("+_sup.GetString("refvalue")+" "+_sup.GetString("dunit")+")";
 }else {
_suffix = "";
 };
 break; }
default: {
_suffix = "";
 break; }
}
;
// Each supplement first gets a plain header row with its name; the input row follows it.
mostCurrent._mylist._additemsinglebottom(_suppname+_suffix,"",anywheresoftware.b4a.keywords.Common.False,"",anywheresoftware.b4a.keywords.Common.False);
// edit "0" makes a row read-only, except in the traffic state context, where every row stays
// editable. Stop rows whose shortname equals the configured pool vehicle short name are also
// read-only.
_editable = anywheresoftware.b4a.keywords.Common.Not(_sup.GetString("edit").equals("0") && anywheresoftware.b4a.keywords.Common.Not(_context.equals("TRAFFICSTATES")));
if (_context.equals("STOP")) { 
if ((_sup.GetString("shortname")).equals(mostCurrent._buildconfig._glombpoolvehicleshortname)) { 
_editable = anywheresoftware.b4a.keywords.Common.False;
 };
 };
// The row type picks the field: "0" text, "1" list, "2" yes/no, "3" decimal, "4" date, "5"
// nothing, "6" multi-select, "7" time, and "20" maps to case 8, a plain row with the value; other
// types add no input.
switch (BA.switchObjectToInt(_sup.GetString("type"),"0","1","2","3","4","5","6","7","20")) {
case 0: {
switch (BA.switchObjectToInt(_dbsupp,"DBStopSupp","DBPositionSupp")) {
case 0: 
case 1: {
// For stop and position tables the subtype matters: stype "0" and "4" give a text block input,
// while "1" and "3" give a label that carries id, value, type and stype, used on click by
// _handlelistevents.
switch (BA.switchObjectToInt(_sup.GetString("stype"),"0","4","1","3")) {
case 0: 
case 1: {
_textvalue = _value;
// When returning from the text block picker for this supplement, the picked text is shown on a new
// line after the stored value.
if (_sup.GetString("id").equals(_supplementidfortextblock)) { 
_textvalue = _value+"\n"+_supplementvaluefromtextblock;
 };
mostCurrent._mylist._addinputfieldtextblock(_ipval,anywheresoftware.b4a.keywords.Common.False,"Supplement",mostCurrent._mylist._inputtypetext,_textvalue,_suppname,_suppname,anywheresoftware.b4a.keywords.Common.False,_editable,_sup.GetString("id"),_mustfill);
// Passes the row index, so only the first row can take focus.
_requestfocusonfield(_ipval,_i);
 break; }
case 2: 
case 3: {
_stop = new anywheresoftware.b4a.objects.collections.Map();
_stop.Initialize();
_stop.Put((Object)("id"),(Object)(_sup.GetString("id")));
_stop.Put((Object)("value"),(Object)(_sup.GetString("value")));
_stop.Put((Object)("type"),(Object)(_sup.GetString("type")));
_stop.Put((Object)("stype"),(Object)(_sup.GetString("stype")));
mostCurrent._mylist._addlablefield(_labval,anywheresoftware.b4a.keywords.Common.False,"Supplement",_sup.GetString("value"),_suppname,anywheresoftware.b4a.keywords.Common.False,_sup.GetString("id"),_stop);
 break; }
}
;
break; }
default: {
_textvalue = _value;
if (_sup.GetString("id").equals(_supplementidfortextblock)) { 
_textvalue = _value+"\n"+_supplementvaluefromtextblock;
 };
mostCurrent._mylist._addinputfieldtextblock(_ipval,anywheresoftware.b4a.keywords.Common.False,"Supplement",mostCurrent._mylist._inputtypetext,_textvalue,_suppname,_suppname,anywheresoftware.b4a.keywords.Common.False,_editable,_sup.GetString("id"),_mustfill);
_requestfocusonfield(_ipval,_i);
break; }
}
;
break; }
case 1: {
switch (BA.switchObjectToInt(_context,"EQUIPMENT","STOP","POSITION","TRAFFICSTATES")) {
case 0: {
_opts = mostCurrent._supps._getsupplistvalue(_dbsupp,"","",_sup.GetString("id"));
 break; }
case 1: {
_opts = mostCurrent._supps._getsupplistvalue(_dbsupp,_selectedstopid,"",_sup.GetString("id"));
break; }
case 2: {
_opts = mostCurrent._supps._getsupplistvalue(_dbsupp,_selectedstopid,_selectedposid,_sup.GetString("id"));
break; }
case 3: {
_opts = _trafficstates._getlistvaluesforsupplement((int)(Double.parseDouble(_sup.GetString("id"))));
break; }
}
;
// A read-only list is shown as a plain input with its value instead of a selector.
if (_editable==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mylist._addinputfield(_ipval,anywheresoftware.b4a.keywords.Common.True,"Supplement",mostCurrent._mylist._inputtypetext,_value,_suppname,_suppname,anywheresoftware.b4a.keywords.Common.False,_editable,_sup.GetString("id"),_mustfill);
_requestfocusonfield(_ipval,_i);
 }else {
// The selector starts on the index of the stored value within the options, or -1 when the value is
// not one of them.
mostCurrent._mylist._addlistitemswitch(_ipval,_suppname,_opts,_getlistidforid(_value,_opts),"List",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_suppname,anywheresoftware.b4a.keywords.Common.False,_sup.GetString("id"),_mustfill);
 };
break; }
case 2: {
_opts.Initialize();
_opts.Add((Object)(mostCurrent._backgroundservice._trans._gettext("Question_Yes")));
_opts.Add((Object)(mostCurrent._backgroundservice._trans._gettext("Question_No")));
// Stored "0" and "1" are shown as the translated No and Yes so they match the option texts; other
// values stay as they are.
if (_value.equals("0")) { 
_value = mostCurrent._backgroundservice._trans._gettext("Question_No");};
if (_value.equals("1")) { 
_value = mostCurrent._backgroundservice._trans._gettext("Question_Yes");};
if (_editable==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mylist._addinputfield(_ipval,anywheresoftware.b4a.keywords.Common.True,"Supplement",mostCurrent._mylist._inputtypetext,_value,_suppname,_suppname,anywheresoftware.b4a.keywords.Common.False,_editable,_sup.GetString("id"),_mustfill);
_requestfocusonfield(_ipval,_i);
 }else {
mostCurrent._mylist._addlistitemswitch(_ipval,_suppname,_opts,_getlistidforid(_value,_opts),"ListYesNo",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_suppname,anywheresoftware.b4a.keywords.Common.False,_sup.GetString("id"),_mustfill);
 };
break; }
case 3: {
mostCurrent._mylist._addinputfield(_ipval,anywheresoftware.b4a.keywords.Common.True,"Supplement",mostCurrent._mylist._inputtypedecimal,_value,_suppname,_suppname,anywheresoftware.b4a.keywords.Common.False,_editable,_sup.GetString("id"),_mustfill);
_requestfocusonfield(_ipval,_i);
break; }
case 4: {
// Read-only dates are converted for display through getgermandatefromstring; editable dates keep
// the raw string for the input.
if (_editable==anywheresoftware.b4a.keywords.Common.False) { 
_value = mostCurrent._datetimefunctions._getgermandatefromstring(mostCurrent.activityBA,_value);};
mostCurrent._mylist._addinputfield(_ipval,anywheresoftware.b4a.keywords.Common.True,"Supplement",mostCurrent._mylist._inputtypedate,_value,_suppname,_suppname,anywheresoftware.b4a.keywords.Common.False,_editable,_sup.GetString("id"),_mustfill);
break; }
case 5: {
 break; }
case 6: {
switch (BA.switchObjectToInt(_context,"EQUIPMENT","STOP","POSITION","TRAFFICSTATES")) {
case 0: {
_opts = mostCurrent._supps._getsupplistvalue(_dbsupp,"","",_sup.GetString("id"));
 break; }
case 1: {
_opts = mostCurrent._supps._getsupplistvalue(_dbsupp,_selectedstopid,"",_sup.GetString("id"));
break; }
case 2: {
_opts = mostCurrent._supps._getsupplistvalue(_dbsupp,_selectedstopid,_selectedposid,_sup.GetString("id"));
break; }
case 3: {
_opts = _trafficstates._getlistvaluesforsupplement((int)(Double.parseDouble(_sup.GetString("id"))));
break; }
}
;
_valuelist = new anywheresoftware.b4a.objects.collections.List();
_valmap = new anywheresoftware.b4a.objects.collections.Map();
_valmap.Initialize();
_valuelist.Initialize();
// Every option starts unselected in the option map; the selected values are passed separately in
// _valuelist.
if (_opts.getSize()>0) { 
for (_j = 0; _j <= _opts.getSize()-1; _j++) {
_valmap.Put(_opts.Get(_j),(Object)(anywheresoftware.b4a.keywords.Common.False));
 }
 };
// multi-select values are stored joined by "##"
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split("##",_value);
_textvalue = "";
// Empty parts are skipped. Example: "A##B" gives the selected list [A, B] and the read-only text
// "A\nB", while "##A" gives just [A].
for (_j = 0; _j <= _parts.length-1; _j++) {
if (_parts[_j].length()>0) { 
_valuelist.Add((Object)(_parts[_j]));
if (_textvalue.length()>0) { 
_textvalue = _textvalue+"\n"+_parts[_j];
 }else {
_textvalue = _parts[_j];
 };
 };
 }
if (_editable==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mylist._addinputfield(_ipval,anywheresoftware.b4a.keywords.Common.False,"Supplement",mostCurrent._mylist._inputtypetext,_textvalue,_suppname,_suppname,anywheresoftware.b4a.keywords.Common.False,_editable,_sup.GetString("id"),_mustfill);
_requestfocusonfield(_ipval,_i);
 }else {
mostCurrent._mylist._addlistitemmulti(_suppname,_valmap,_valuelist,"Supplement",anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(1),_sup.GetString("id"),_mustfill);
 };
break; }
case 7: {
mostCurrent._mylist._addinputfield(_ipval,anywheresoftware.b4a.keywords.Common.True,"Supplement",mostCurrent._mylist._inputtypetime,_value,_suppname,_suppname,anywheresoftware.b4a.keywords.Common.False,_editable,_sup.GetString("id"),_mustfill);
break; }
case 8: {
mostCurrent._mylist._additemsingle(_value,"",anywheresoftware.b4a.keywords.Common.False,"",anywheresoftware.b4a.keywords.Common.False);
break; }
default: {
break; }
}
;
// The per-row value cursor exists only for the database contexts, so only they close it.
switch (BA.switchObjectToInt(_context,"EQUIPMENT","STOP","POSITION","TRAFFICSTATES")) {
case 0: 
case 1: 
case 2: {
_supval.Close();
 break; }
}
;
 }
;
_sup.Close();
 }else {
_sup.Close();
 };
// The list is committed once after all rows have been added.
mostCurrent._mylist._commitlist();
// The picked text block is used for a single rebuild only, so later rebuilds show the stored value
// alone.
_supplementvaluefromtextblock = "";
_supplementidfortextblock = "";
return "";
}
/**
 * Returns the index of the first element equal to the given id, comparing with equals, or -1 for
 * an empty list or no match.
 */
public static int  _getlistidforid(String _thisid,anywheresoftware.b4a.objects.collections.List _listet) throws Exception{
int _i = 0;
if (_listet.getSize()>0) { 
for (_i = 0; _i <= _listet.getSize()-1; _i++) {
if (_listet.Get(_i).equals((Object)(_thisid))) { 
return _i;
 };
 }
 };
return (int) (-1);
}
/**
 * Returns the value stored for the supplement in _trafficstatesupplementmap, or "" when none was
 * entered yet.
 */
public static String  _getsupplementvaluefrommap(int _supplementid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _valuemap = null;
if (_trafficstatesupplementmap.ContainsKey((Object)(_supplementid))) { 
_valuemap = new anywheresoftware.b4a.objects.collections.Map();
_valuemap.Initialize();
// The stored entry is a plain Java map, so it is wrapped again before its "value" key is read.
_valuemap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_trafficstatesupplementmap.Get((Object)(_supplementid))));
return BA.ObjectToString(_valuemap.Get((Object)("value")));
 };
return "";
}
/**
 * Recreates the per-instance objects on every creation so a new instance does not reuse views or
 * helpers of a destroyed one; the statics set here are reset each time as well.
 */
public static String  _globals() throws Exception{
mostCurrent._ab = new com.mo.mam.cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._saveicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_itemlabelleft = (int) (0);
_imagesize = (int) (46);
_imageleftright = (int) (8);
_itemheight = (int) (64);
_openaddressimagesize = (int) (30);
_dbsupp = "";
_dbsuppvalue = "";
mostCurrent._supps = new com.mo.mam.csupplement();
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
_year = "";
_month = "";
_day = "";
mostCurrent._bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_supname = "";
mostCurrent._panelparent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mylist = new com.mo.mam.clistbuilder();
return "";
}
/**
 * The fall-down order check runs only while cfalldown reports a fall-down in progress.
 */
public static String  _handlefalldown() throws Exception{
com.mo.mam.cfalldown _falldown = null;
_falldown = new com.mo.mam.cfalldown();
_falldown._initialize(processBA);
if (_falldown._falldowninprogress()) { 
_falldown._checkorder();
 };
return "";
}
/**
 * Receives list events by name; switchObjectToInt maps them in order to cases 0 to 5. Most cases
 * unwrap the list tag and save the new value through _changesupplement.
 */
public static String  _handlelistevents(String _event,Object _data) throws Exception{
clistbuilder._listtag _supplist = null;
clistbuilder._listtag _listtag = null;
anywheresoftware.b4a.objects.collections.Map _maptag = null;
anywheresoftware.b4a.objects.EditTextWrapper _field = null;
cdataprocess _dataprocess = null;
String _url = "";
cstops _stophelper = null;
switch (BA.switchObjectToInt(_event,"TextBlockIconClick","SupplementTextChange","ListListClick","SupplementMultiClick","ListYesNoListClick","SupplementLabelClick")) {
case 0: {
// Remembers which supplement the picked text belongs to and the scroll offset, so _fillsupplemts
// and _activity_resume can restore both after the picker closes.
_supplementidfortextblock = BA.ObjectToString(_data);
mostCurrent._actselecttextblock._opener = mostCurrent._actselecttextblock._openersupplement;
_scrollposition = mostCurrent._mylist._getscrollposition();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._actselecttextblock.getObject());
 break; }
case 1: {
_supplist = (clistbuilder._listtag)(_data);
_changesupplement(_supplist.listName,_supplist.Value);
switch (BA.switchObjectToInt(_context,"TRAFFICSTATES")) {
case 0: {
// jump to the next field once more than two characters were added
if ((mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"trafficstate_supplement_mustfill","1")).equals("0") && (_supplist.Value.length()-_supplist.oldValue.length())>2) { 
_field = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_supplist.nextField));
if (((_field!= null) && (_field.IsInitialized()))) { 
_field.RequestFocus();
 };
 };
break; }
}
;
break; }
case 2: {
_stophelper = new com.mo.mam.cstops();
_supplist = (clistbuilder._listtag)(_data);
_changesupplement(_supplist.listName,_supplist.Value);
_stophelper._initialize(processBA);
// When the changed list is the one named by the ordercategory setting, the stop category is
// updated and the list is rebuilt, because the category can change which supplements belong to the
// stop.
if ((mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"ordercategory","")).equals(_supplist.listName)) { 
_stophelper._setstopcategory(_supplist.Value,_selectedstopid,_selectedstopdir);
_initlist();
_fillsupplemts();
 };
break; }
case 3: {
_supplist = (clistbuilder._listtag)(_data);
_changesupplement(_supplist.listName,_supplist.Value);
break; }
case 4: {
_supplist = (clistbuilder._listtag)(_data);
// The translated Yes text is stored as "1"; anything else, including No, is stored as "0".
if (_supplist.Value.equals(mostCurrent._backgroundservice._trans._gettext("Question_Yes"))) { 
_supplist.Value = BA.NumberToString(1);
 }else {
_supplist.Value = BA.NumberToString(0);
 };
_changesupplement(_supplist.listName,_supplist.Value);
break; }
case 5: {
_listtag = (clistbuilder._listtag)(_data);
_maptag = _listtag.data;
// Only labels with stype "1" react to a click; their value is opened as a URL when it is not null
// or empty.
if (_maptag.Get((Object)("stype")).equals((Object)("1"))) { 
_dataprocess = new com.mo.mam.cdataprocess();
_dataprocess._initialize(processBA);
if (_maptag.Get((Object)("value"))!= null) { 
_url = BA.ObjectToString(_maptag.Get((Object)("value")));
if (_url.length()>0) { 
_dataprocess._openurl(_url);
 };
 };
 };
break; }
}
;
return "";
}
public static String  _initlist() throws Exception{
// An existing list is removed before it is initialized again, so rebuilding does not stack a
// second list on the screen.
if (mostCurrent._mylist.IsInitialized()) { 
mostCurrent._mylist._removelist();
// The list starts just below the action bar and fills the full width and the remaining height,
// 100% of the screen height minus the bar height.
mostCurrent._mylist._initialize(mostCurrent.activityBA,actsupplements.getObject(),mostCurrent._activity,mostCurrent._panelparent,(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._mylist._initialize(mostCurrent.activityBA,actsupplements.getObject(),mostCurrent._activity,mostCurrent._panelparent,(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Resets the process-wide state; back is 0 and save is 1, which _ab_itemclicked matches in this
 * order.
 */
public static String  _process_globals() throws Exception{
_id_action_back = (int) (0);
_id_action_save = (int) (1);
_selectedstopid = "";
_selectedstopdir = "";
_context = "";
_selectedsuppid = "";
_selectedsuppvalueid = "";
_selectedposid = "";
_selectedeqid = "";
_edittextsupp = "";
_suppvalue = "";
_supptype = (int) (0);
_showmustfill = anywheresoftware.b4a.keywords.Common.False;
_inputpoint = (int) (0);
_selectedtrafficstateid = "";
_actionpressed = (int) (0);
_trafficstatesupplementmap = new anywheresoftware.b4a.objects.collections.Map();
_trafficstatecaller = "";
_emptymap = new anywheresoftware.b4a.objects.collections.Map();
_supplementsinprogress = false;
_supplementidfortextblock = "";
_supplementvaluefromtextblock = "";
_scrollposition = 0;
return "";
}
/**
 * Focuses the field only when the trafficstate_supplement_mustfill setting is "0" and the field
 * belongs to the first supplement row, index 0.
 */
public static String  _requestfocusonfield(anywheresoftware.b4a.objects.EditTextWrapper _field,int _pos) throws Exception{
if ((mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"trafficstate_supplement_mustfill","1")).equals("0") && _pos==0) { 
_field.RequestFocus();
 };
return "";
}
/**
 * Saves _suppvalue for the selected supplement like _setnewsupplementvalue and then rebuilds the
 * list. For an empty traffic state value, the missing-entry name comes from ctrafficstates instead
 * of _supname.
 */
public static String  _setedittextsupp() throws Exception{
ctrafficstates _trafficstates = null;
int _id = 0;
// The id is parsed before any write, so a non-numeric id throws and nothing is stored.
_id = (int)(Double.parseDouble(_selectedsuppid));
switch (BA.switchObjectToInt(_context,"EQUIPMENT","STOP","POSITION","TRAFFICSTATES")) {
case 0: 
case 1: 
case 2: {
mostCurrent._supps._setsuppvalue(_dbsuppvalue,_selectedstopid,_selectedsuppid,_suppvalue,_selectedsuppvalueid,_selectedposid,_selectedeqid);
 break; }
case 3: {
_trafficstates = new com.mo.mam.ctrafficstates();
_trafficstates._initialize(processBA);
_addsupplementmap(_id,_suppvalue);
// A non-empty value removes the id from the missing entries and an empty one adds it back, which
// keeps _emptymap in step with the check in _ab_itemclicked.
if (_suppvalue.length()>0) { 
_emptymap.Remove((Object)(_id));
 }else {
_emptymap.Put((Object)(_id),(Object)(_trafficstates._getnameforsupplement(_id)));
 };
 break; }
}
;
// Cleared so a later call does not write the same value again.
_suppvalue = "";
_initlist();
_fillsupplemts();
return "";
}
/**
 * Writes _suppvalue for _selectedsuppid either through csupplement to the context's table or into
 * the traffic state maps, then clears _suppvalue. Unlike _setedittextsupp it does not rebuild the
 * list.
 */
public static String  _setnewsupplementvalue() throws Exception{
int _id = 0;
_id = (int)(Double.parseDouble(_selectedsuppid));
switch (BA.switchObjectToInt(_context,"EQUIPMENT","STOP","POSITION","TRAFFICSTATES")) {
case 0: 
case 1: 
case 2: {
mostCurrent._supps._setsuppvalue(_dbsuppvalue,_selectedstopid,_selectedsuppid,_suppvalue,_selectedsuppvalueid,_selectedposid,_selectedeqid);
 break; }
case 3: {
_addsupplementmap(_id,_suppvalue);
if (_suppvalue.length()>0) { 
_emptymap.Remove((Object)(_id));
 }else {
// The name comes from _supname, which _changesupplement set for the same supplement.
_emptymap.Put((Object)(_id),(Object)(_supname));
 };
 break; }
}
;
_suppvalue = "";
return "";
}
/**
 * When the date dialog closes without cancel, the chosen date is saved for the supplement selected
 * earlier in _selectedsuppid; a cancelled dialog changes nothing.
 */
public static String  _whldate_closed(boolean _cancel,String _nwedate) throws Exception{
if ((_cancel==anywheresoftware.b4a.keywords.Common.False)) { 
_suppvalue = _nwedate;
_setnewsupplementvalue();
 };
return "";
}
}
