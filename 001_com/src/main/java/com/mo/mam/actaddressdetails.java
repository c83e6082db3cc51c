/*
 * Shows one address record from the local SQL database as a sectioned list under a one-button
 * action bar, and lets the user call a contact or navigate to the address. onCreate builds the
 * shared processBA once and installs a BALayout. WaitForLayout then polls until that layout has a
 * width, and afterFirstLayout builds the activity BA, runs the process globals and the globals,
 * and raises activity_create and activity_resume through processBA, which loadHtSubs prepared from
 * this class's methods. The static event methods reach instance fields only through mostCurrent.
 * Which row is shown depends on shared state: editstop's _selectedaddressid if it is set,
 * otherwise _principalstopid plus _principaldir. Tap and menu events run as resumable state
 * machines that suspend on a Yes/No dialog before starting a phone call.
 */
package com.mo.mam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * The instance holds the per-screen objects (_ab, _mylist, _mygui, panels), while the event
 * methods are static and reach them through mostCurrent, so those methods only work while
 * mostCurrent points at a live instance.
 */
public class actaddressdetails extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; WaitForLayout,
	 * ResumeMessage and every static event method read it.
	 */
	public static actaddressdetails mostCurrent;
	/**
	 * Becomes true once WaitForLayout has run afterFirstLayout, which stops further polling;
	 * onCreate resets it so that each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as the
	 * firstTime argument and decides whether the SHELL event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances of this activity and created only when it is still null, so the
	 * display scale and the sub table are set up once per process.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * The fullScreen and includeTitle constants are applied in onCreate before setContentView,
	 * because Android accepts requestFeature only before content is set.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to the last instance that paused without finishing; onCreate finishes it when
     * a newer instance appears, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
   
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first so that WaitForLayout, which only works on mostCurrent, acts on this new
        // instance.
        mostCurrent = this; 
        // Only the first creation in the process builds processBA, loads the sub table for this
        // class and records the device density used by BALayout.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actaddressdetails");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actaddressdetails).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout or ResumeMessage calls
        // setActivityPaused(false).
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // The shared activity reference is dropped until afterFirstLayout stores a weak reference
        // to the new activity BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Polling is started here only when startFromActivity returns true; the first check runs 5
        // ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the layout width is still 0, then pins the layout params to
	 * the measured pixel size and runs afterFirstLayout exactly once per afterFirstLayout flag
	 * reset.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// Returns when onPause has cleared mostCurrent in the meantime, so no layout work is
			// done for an activity that has left.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Writing the measured height and width into the params fixes the layout at its first
			// measured size from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Order matters here: the activity BA and ActivityWrapper must exist before the process
     * globals, the globals and activity_create run, and activity_resume is raised only after
     * create has returned.
     */
    private void afterFirstLayout() {
        // A stale instance whose layout finished after another instance became current does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actaddressdetails");
        
        // Held weakly so that the process-wide BA can reach the current activity without keeping
        // it alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids for this layout start again from 0.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation, and CREATE passes the class
        // name, both BAs, the wrapper, the density and the instance.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actaddressdetails", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The process globals (through the package's main class) run before initializeGlobals,
        // which raises "globals" so that _globals creates _ab, _mylist and _mygui, which
        // _activity_create then uses.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actaddressdetails) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Rechecked after activity_create, which ran in between; an instance that is no longer
		// current gets no resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actaddressdetails) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated through reflection, so
        // onCreateOptionsMenu runs again and sees items added during create; a failure is only
        // printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
                

    }
	/**
	 * The list is created on first use; items keep their insertion order and duplicates are not
	 * filtered.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * The home button is enabled only when an activity_actionbarhomeclick sub exists. A hook
	 * returning true takes over the menu completely. With no items the method returns false, which
	 * per Android shows no menu.
	 */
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
			// One menu entry per stored item, in insertion order. An icon is set only when a
			// drawable is present, and setShowAsAction is called through reflection only for items
			// with addToBar on API 11 and later.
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
			// The event name is lower-cased with BA.cul, so a click raises "<name>_click" with the
			// item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button raises activity_actionbarhomeclick and consumes the selection;
    // any other item goes to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Lets a hook adjust the menu but always returns true, so the menu is shown regardless of the
 * hook's answer.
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
     * The focus event is raised only when its sub exists, with hasFocus as its argument.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
     * Returns the class object, which the static event methods pass to helper modules to identify
     * this activity.
     */
    public static Class<?> getObject() {
		return actaddressdetails.class;
	}
    /**
     * Caches the subExists result for activity_keypress; it is looked up on the first key press of
     * each instance and then reused (onKeyUpSubExist does the same for activity_keyup).
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook returning true consumes the key. Otherwise, if activity_keypress exists, the back key
	 * on API 18 or later is posted so the current key event completes first and onKeyDown returns
	 * true at once. Other keys are handled synchronously and fall through to super when the
	 * handler does not consume them.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
			    android.os.Build.VERSION.SDK_INT >= 18) {
                // The back key is handled after the current key event has been processed.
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
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true result from activity_keypress consumes the key. For example, if back is
         * pressed and the handler returns false, finish() runs and true is returned; if another
         * key gets false, false is returned and onKeyDown passes the key to super.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
    }
    /**
     * Same pattern for activity_keyup but without the back-key special case: a null or true result
     * consumes the key, and anything else reaches super.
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
	 * setIntent makes getIntent return the newest intent for later code, and the hook receives it
	 * as well.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skipped when the activity never finished its first layout (_activity is still null) or when
     * a newer instance is current. Open message boxes are dismissed before activity_pause is
     * raised with the finishing flag as userClosed.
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
            BA.LogInfo("** Activity (actaddressdetails) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actaddressdetails) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks processBA paused and clears mostCurrent; with dontPause both
        // stay unchanged.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so a later onCreate can finish
        // it.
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
    /**
     * mostCurrent is set on every resume. On the first creation activityBA is still null, and
     * afterFirstLayout raises activity_resume itself; on later resumes a ResumeMessage is posted
     * so the event runs after onResume returns.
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
     * Holds the activity weakly and raises activity_resume only if that same activity is still
     * mostCurrent when the message runs; it is checked again just before raising.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actaddressdetails current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actaddressdetails) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Forwards the result to processBA first, then gives the hook the request and result codes
	 * (not the intent).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" sub, which is _globals here, so each creation gets fresh wrappers
	 * before activity_create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, pairing each name with grantResults[i]
     * == 0, Android's granted value. For example, results {0, -1} for two permissions give (p0,
     * true) and (p1, false). It indexes both arrays by the same i.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls initializeProcessGlobals on the package's main class by reflection; any failure is
     * rethrown as a RuntimeException, which stops afterFirstLayout before activity_create.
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
 * Id of the only action bar button; _process_globals sets it to 0 and also stores it as the single
 * entry of _abactonid.
 */
public static int _id_action_back = 0;
public static int[] _abactonid = null;
public static String[] _abicons = null;
public static String _caler_id_address_list = "";
public static String _caler_id_principal = "";
public static String _caller = "";
/**
 * Together with _principaldir, selects the DBStopPrincipal row that is shown when no address id is
 * selected; both are cleared when the user closes the screen.
 */
public static String _principalstopid = "";
public static String _principaldir = "";
public static anywheresoftware.b4a.phone.Phone.PhoneCalls _myphonecalls = null;
public com.mo.mam.cactionbar _ab = null;
/**
 * Address id used by the StartNav and StartAddressCall menu events; it is cleared on every pause.
 */
public static String _addressid = "";
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnladdressdetailspanel = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public com.mo.mam.cgui _mygui = null;
public com.mo.mam.clistbuilder _mylist = null;
public anywheresoftware.b4a.objects.PanelWrapper _loadingpanel = null;
public com.mo.mam.main _main = null;
public com.mo.mam.actaddposition _actaddposition = null;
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
/**
 * Makes sure the database is initialised, then sets the background to RGB(20,20,20), initialises
 * _mygui only once, and builds the action bar with event prefix "AB" and as many buttons as
 * _abactonid has entries (one). Any exception is recorded, logged as critical and closes the
 * activity.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
try {
mostCurrent._activity.setColor(Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
if (mostCurrent._mygui.IsInitialized()==Common.False) { 
mostCurrent._mygui._initialize(mostCurrent.activityBA);
 };
mostCurrent._ab._initialize(mostCurrent.activityBA,actaddressdetails.getObject(),mostCurrent._activity,"AB");
mostCurrent._guimethods._addactionbar(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._ab,_abactonid.length,_abicons,_abactonid,mostCurrent._backgroundservice._trans._gettext("Address_addressdetails"));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTAddressDetails","Activity_Create");
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * A user close also clears the selected address id in editstop and the principal stop keys, so the
 * next opening starts with no selection; _addressid is cleared on every pause, including rotation.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._editstop._selectedaddressid = "";
_principalstopid = "";
_principaldir = "";
 };
_addressid = "";
return "";
}
/**
 * The list is rebuilt on every resume. An existing list is removed first, then it is placed below
 * the action bar at full width, with its height equal to the screen height minus the bar height.
 * For example, 1280 px of height and a 112 px bar give a 1168 px list starting at y = 112. After
 * that the rows are loaded again.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,actaddressdetails.getObject());
if (mostCurrent._mylist.IsInitialized()) { 
mostCurrent._mylist._removelist();
mostCurrent._mylist._initialize(mostCurrent.activityBA,actaddressdetails.getObject(),mostCurrent._activity,mostCurrent._pnladdressdetailspanel,(int) (0),mostCurrent._ab._height(),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()),Common.True,Common.True);
 }else {
mostCurrent._mylist._initialize(mostCurrent.activityBA,actaddressdetails.getObject(),mostCurrent._activity,mostCurrent._pnladdressdetailspanel,(int) (0),mostCurrent._ab._height(),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()),Common.True,Common.True);
 };
if (mostCurrent._mygui.IsInitialized()==Common.False) { 
mostCurrent._mygui._initialize(mostCurrent.activityBA);
 };
_getaddressdetails();
return "";
}
/**
 * switchObjectToInt returns the index of the matching value, so 0 means the back id and finishes
 * the activity; any other id is ignored.
 */
public static String  _ab_itemclicked(int _itemid) throws Exception{
switch (BA.switchObjectToInt(_itemid,_id_action_back)) {
case 0:
mostCurrent._activity.Finish();
 break;
}
;
return "";
}
/**
 * Fills _mylist from one of two queries. A non-empty editstop._selectedaddressid reads DBAddress
 * by id; otherwise DBStopPrincipal is read by stop id and direction. Orientation is checked first,
 * except on small devices. Any exception is logged as critical, and rows added before it stay in
 * the list.
 */
public static String  _getaddressdetails() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (mostCurrent._guimethods._issmalldevice(mostCurrent.activityBA,mostCurrent._activity)==Common.False) { 
mostCurrent._guimethods._checkorientation(mostCurrent.activityBA,mostCurrent._activity);
 };
try {
if (mostCurrent._editstop._selectedaddressid.length()>0) { 
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBAddress WHERE id=?",new String[]{mostCurrent._editstop._selectedaddressid})));
// Only the first row of the result is read.
_cursor.setPosition((int) (0));
// Columns 0, 8, 12 and 16 start the address, first contact, second contact and notes sections.
{
final int step = 1;
// The loop visits every column index, but only 0, 8, 12 and 16 produce rows, so each section is
// added once and in that order. With 12 columns, for example, the limit is 11, so the second
// contact and the notes are never added.
final int limit = (int) (_cursor.getColumnCount()-1);
for (int _i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit) ; _i = ((int)(0 + _i + step)) ) {
if (_i==0) { 
// The record id follows the headline except in the MLM build configuration.
if (mostCurrent._buildconfig._currentbuildconfiguration!=mostCurrent._buildconfig._buildconfiguration.MLM) { 
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("EditAddress_lblHeadline_Text_1")+"  "+_cursor.GetString("id"));
 }else {
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("EditAddress_lblHeadline_Text_1"));
 };
// Lines are joined with CRLF: name1, then name2 and "street hn" only when they are non-empty, then
// "co - zip city" with a trailing CRLF. For example, name1 "A", an empty name2, street "S", hn
// "5", co "C", zip "1" and city "T" give "A", "S 5", "C - 1 T".
String _address = _cursor.GetString("name1");
if (_cursor.GetString("name2").length()>0) { 
_address = _address+anywheresoftware.b4a.keywords.Common.CRLF+_cursor.GetString("name2");
 };
if (_cursor.GetString("street").length()>0) { 
_address = _address+anywheresoftware.b4a.keywords.Common.CRLF+_cursor.GetString("street")+" "+_cursor.GetString("hn");
 };
_address = _address+anywheresoftware.b4a.keywords.Common.CRLF+_cursor.GetString("co")+" - "+_cursor.GetString("zip")+" "+_cursor.GetString("city")+anywheresoftware.b4a.keywords.Common.CRLF;
if (_address.length()>0) { 
// The tags passed here and below (Address, ContacPhone1, ContactMobile1, ContacPhone2,
// ContactMobile2) share their stems with the event names that _handlelistevents switches on.
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("Address_details_home_address"),_address,"","Address",Common.False,Common.File.getDirAssets(),"ic_action_home.png");
 };
 }else if(_i==8) { 
// Each contact field gets a row only when it is non-null and non-empty. The category header
// depends on contactname1 alone, so a phone number without a name is listed under the address
// section.
if (_cursor.GetString("contactname1")!= null && _cursor.GetString("contactname1").length()>0) { 
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Address_conact"));
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("EditAddress_contact_person"),_cursor.GetString("contactname1"),"","",Common.False,Common.File.getDirAssets(),"ic_action_person.png");
 };
if (_cursor.GetString("contactphone1")!= null && _cursor.GetString("contactphone1").length()>0) { 
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("EditAddres_con_person_phone"),_cursor.GetString("contactphone1"),"","ContacPhone1",Common.False,Common.File.getDirAssets(),"ic_action_call.png");
 };
if (_cursor.GetString("contactmobile1")!= null && _cursor.GetString("contactmobile1").length()>0) { 
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("EditAddres_con_person_mobilephone"),_cursor.GetString("contactmobile1"),"","ContactMobile1",Common.False,Common.File.getDirAssets(),"ic_action_phone.png");
 };
if (_cursor.GetString("contactemail1")!= null && _cursor.GetString("contactemail1").length()>0) { 
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("Stop_mail"),_cursor.GetString("contactemail1"),"","",Common.False,Common.File.getDirAssets(),"ic_action_mail.png");
 };
 }else if(_i==12) { 
if (_cursor.GetString("contactname2")!= null && _cursor.GetString("contactname2").length()>0) { 
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Address_conact2"));
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("EditAddress_contact_person"),_cursor.GetString("contactname2"),"","",Common.False,Common.File.getDirAssets(),"ic_action_person.png");
 };
if (_cursor.GetString("contactphone2")!= null && _cursor.GetString("contactphone2").length()>0) { 
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("EditAddres_con_person_phone"),_cursor.GetString("contactphone2"),"","ContacPhone2",Common.False,Common.File.getDirAssets(),"ic_action_call.png");
 };
if (_cursor.GetString("contactmobile2")!= null && _cursor.GetString("contactmobile2").length()>0) { 
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("EditAddres_con_person_mobilephone"),_cursor.GetString("contactmobile2"),"","ContactMobile2",Common.False,Common.File.getDirAssets(),"ic_action_phone.png");
 };
if (_cursor.GetString("contactemail2")!= null && _cursor.GetString("contactemail2").length()>0) { 
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("Stop_mail"),_cursor.GetString("contactemail2"),"","",Common.False,Common.File.getDirAssets(),"ic_action_mail.png");
 };
 }else if(_i==16) { 
// The notes section appears only for non-empty notes, as a single item below its own header.
if (_cursor.GetString("notes")!= null && _cursor.GetString("notes").length()>0) { 
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("EditAddres_note"));
mostCurrent._mylist._additemsingle(_cursor.GetString("notes"),"",Common.False,"",Common.True);
 };
 };
}
};
_cursor.Close();
 }else {
// The principal branch has no column loop: it retitles the action bar, uses stop_id in the
// headline and lists only the first contact. An empty result adds nothing, so the list stays
// empty.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBStopPrincipal  WHERE stop_id=? AND direction = ?",new String[]{_principalstopid,_principaldir})));
if (_cursor.getRowCount()>0) { 
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Show_Stop_Principal_lb"));
_cursor.setPosition((int) (0));
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("EditStop_lblHeadline_Text_1")+"  "+_cursor.GetString("stop_id"));
String _address = _cursor.GetString("name1");
if (_cursor.GetString("name2")!= null && _cursor.GetString("name2").length()>0) { 
_address = _address+anywheresoftware.b4a.keywords.Common.CRLF+_cursor.GetString("name2");
 };
if (_cursor.GetString("street").length()>0) { 
_address = _address+anywheresoftware.b4a.keywords.Common.CRLF+_cursor.GetString("street")+" "+_cursor.GetString("hn");
 };
_address = _address+anywheresoftware.b4a.keywords.Common.CRLF+_cursor.GetString("co")+" - "+_cursor.GetString("zip")+" "+_cursor.GetString("city")+anywheresoftware.b4a.keywords.Common.CRLF;
if (_address.length()>0) { 
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("Address_details_home_address"),_address,"","Address",Common.False,Common.File.getDirAssets(),"ic_action_home.png");
 };
if (_cursor.GetString("contactname1")!= null && _cursor.GetString("contactname1").length()>0) { 
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Address_conact"));
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("EditAddress_contact_person"),_cursor.GetString("contactname1"),"","",Common.False,Common.File.getDirAssets(),"ic_action_message_vehiclelist.png");
 };
if (_cursor.GetString("contactphone1")!= null && _cursor.GetString("contactphone1").length()>0) { 
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("EditAddres_con_person_phone"),_cursor.GetString("contactphone1"),"","ContacPhone1",Common.False,Common.File.getDirAssets(),"ic_action_call.png");
 };
if (_cursor.GetString("contactmobile1")!= null && _cursor.GetString("contactmobile1").length()>0) { 
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("EditAddres_con_person_mobilephone"),_cursor.GetString("contactmobile1"),"","ContactMobile1",Common.False,Common.File.getDirAssets(),"ic_action_phone.png");
 };
if (_cursor.GetString("contactemail1")!= null && _cursor.GetString("contactemail1").length()>0) { 
mostCurrent._mylist._addlabelandiconlefttwoline(mostCurrent._backgroundservice._trans._gettext("Stop_mail"),_cursor.GetString("contactemail1"),"","",Common.False,Common.File.getDirAssets(),"ic_action_mail.png");
 };
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTAddressDetails","GetAddressDetails");
 };
return "";
}
/**
 * Creates new, uninitialised wrappers for this instance; _activity_create and _activity_resume
 * call _initialize on them later.
 */
public static String  _globals() throws Exception{
mostCurrent._ab = new com.mo.mam.cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._pnladdressdetailspanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._mygui = new com.mo.mam.cgui();
mostCurrent._mylist = new com.mo.mam.clistbuilder();
mostCurrent._loadingpanel = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Starts the resumable sub with a null parent; it runs synchronously until the first WaitFor and
 * is resumed later with the dialog result.
 */
public static void  _handlelistevents(String _eventname,Object _value) throws Exception{
ResumableSub_HandleListEvents rsub = new ResumableSub_HandleListEvents(null,_eventname,_value);
rsub.resume(processBA, null);
}
/**
 * A state machine: each case sets the next state and breaks, WaitFor points return and continue
 * from the preset state when the result arrives, and state -1 ends it.
 */
public static class ResumableSub_HandleListEvents extends BA.ResumableSub {
public ResumableSub_HandleListEvents(com.mo.mam.actaddressdetails parent,String _eventname,Object _value) {
this.parent = parent;
this._eventname = _eventname;
this._value = _value;
}
com.mo.mam.actaddressdetails parent;
String _eventname;
Object _value;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
com.mo.mam.cmenu _mymenu = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The row is read by _selectedaddressid, or by the principal stop and direction when it is empty,
// at the time of the event, not at the time the list was built.
if (mostCurrent._editstop._selectedaddressid.length()>0) { 
// The row is read again by the same rules as _getaddressdetails, and only its first row is used.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBAddress WHERE id=?",new String[]{mostCurrent._editstop._selectedaddressid})));
 }else {
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBStopPrincipal  WHERE stop_id=? AND direction = ?",new String[]{_principalstopid,_principaldir})));
 };
_cursor.setPosition((int) (0));
if (true) break;

case 1:
this.state = 44;
// The three long-click names for the address and first phone, plus the two for the second phone
// and first mobile, open the address menu (state 3). The four click names each go to their own
// dial path. An unmatched name keeps state 44 and ends.
switch (BA.switchObjectToInt(_eventname,"AddressLongClick","ContacPhone1LongClick","ContacPhone2LongClick","ContactMobile1LongClick","ContactMobile2LongClick","ContacPhone1Click","ContacPhone2Click","ContactMobile1Click","ContactMobile2Click")) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
this.state = 3;
break;
case 5: 
this.state = 5;
break;
case 6: 
this.state = 15;
break;
case 7: 
this.state = 25;
break;
case 8: 
this.state = 35;
break;
}
if (true) break;

case 3:
this.state = 44;
// Opens the address details menu for the currently selected address id.
_mymenu = new com.mo.mam.cmenu();
_mymenu._initialize(mostCurrent.activityBA);
_mymenu._openaddressdetailsmenu(mostCurrent._editstop._selectedaddressid,actaddressdetails.getObject(),mostCurrent._activity);
 if (true) break;

case 5:
this.state = 6;
 if (true) break;

case 6:
this.state = 13;
// Dialing is offered only when the number is non-null and non-empty; otherwise state 13 leads
// straight to the end.
if (_cursor.GetString("contactphone1")!= null && _cursor.GetString("contactphone1").length()>0) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
// A Yes/No dialog shows the number. The sub then waits for msgbox_result; state 45 is set before
// the return, so the result arrives in result[0] there.
Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext2("Stop_View_Click_1",Common.ArrayToList(new String[]{_cursor.GetString("contactphone1")}))),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",mostCurrent._backgroundservice._trans._gettext("Question_No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),actaddressdetails.processBA,Common.False);
Common.WaitFor("msgbox_result", actaddressdetails.processBA, this, null);
this.state = 45;
return;
case 45:
this.state = 9;
_result = (Integer) result[0];
 if (true) break;

case 9:
this.state = 12;
// Only the positive answer starts the call intent built by PhoneCalls.Call for that number; any
// other answer skips it.
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
Common.StartActivity(processBA,(Object)(_myphonecalls.Call(_cursor.GetString("contactphone1"))));
 if (true) break;

case 12:
this.state = 13;
 if (true) break;

case 13:
this.state = 44;
if (true) break;

// States 15 to 23 repeat the same confirm-and-call steps for contactphone2; states 25 to 33 do so
// for contactmobile1 and states 35 to 43 for contactmobile2.
case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 23;
if (_cursor.GetString("contactphone2")!= null && _cursor.GetString("contactphone2").length()>0) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext2("Stop_View_Click_1",Common.ArrayToList(new String[]{_cursor.GetString("contactphone2")}))),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",mostCurrent._backgroundservice._trans._gettext("Question_No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),actaddressdetails.processBA,Common.False);
Common.WaitFor("msgbox_result", actaddressdetails.processBA, this, null);
this.state = 46;
return;
case 46:
this.state = 19;
_result = (Integer) result[0];
if (true) break;

case 19:
this.state = 22;
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
Common.StartActivity(processBA,(Object)(_myphonecalls.Call(_cursor.GetString("contactphone2"))));
 if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = 44;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 33;
if (_cursor.GetString("contactmobile1")!= null && _cursor.GetString("contactmobile1").length()>0) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext2("Stop_View_Click_1",Common.ArrayToList(new String[]{_cursor.GetString("contactmobile1")}))),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",mostCurrent._backgroundservice._trans._gettext("Question_No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),actaddressdetails.processBA,Common.False);
Common.WaitFor("msgbox_result", actaddressdetails.processBA, this, null);
this.state = 47;
return;
case 47:
this.state = 29;
_result = (Integer) result[0];
if (true) break;

case 29:
this.state = 32;
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
Common.StartActivity(processBA,(Object)(_myphonecalls.Call(_cursor.GetString("contactmobile1"))));
 if (true) break;

case 32:
this.state = 33;
 if (true) break;

case 33:
this.state = 44;
if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
this.state = 43;
if (_cursor.GetString("contactmobile2")!= null && _cursor.GetString("contactmobile2").length()>0) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext2("Stop_View_Click_1",Common.ArrayToList(new String[]{_cursor.GetString("contactmobile2")}))),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",mostCurrent._backgroundservice._trans._gettext("Question_No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),actaddressdetails.processBA,Common.False);
Common.WaitFor("msgbox_result", actaddressdetails.processBA, this, null);
this.state = 48;
return;
case 48:
this.state = 39;
_result = (Integer) result[0];
if (true) break;

case 39:
this.state = 42;
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
Common.StartActivity(processBA,(Object)(_myphonecalls.Call(_cursor.GetString("contactmobile2"))));
 if (true) break;

case 42:
this.state = 43;
 if (true) break;

case 43:
this.state = 44;
 if (true) break;

// Shared exit for every branch; state -1 makes the next loop pass return.
case 44:
this.state = -1;
 if (true) break;

            }
        }
    }
}
/**
 * Runs the menu event sub the same way, starting synchronously and resuming after its dialog.
 */
public static void  _handlelistmenuevent(String _eventname,String _value) throws Exception{
ResumableSub_HandleListMenuEvent rsub = new ResumableSub_HandleListMenuEvent(null,_eventname,_value);
rsub.resume(processBA, null);
}
public static class ResumableSub_HandleListMenuEvent extends BA.ResumableSub {
public ResumableSub_HandleListMenuEvent(com.mo.mam.actaddressdetails parent,String _eventname,String _value) {
this.parent = parent;
this._eventname = _eventname;
this._value = _value;
}
com.mo.mam.actaddressdetails parent;
String _eventname;
String _value;
com.mo.mam.cnavigation _mynav = null;
com.mo.mam.clistmenu _mylistmenu = null;
com.mo.mam.caddress _myaddress = null;
anywheresoftware.b4a.objects.collections.List _numlist = null;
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
this.state = 16;
// Three names are handled: StartNav navigates, StartAddressCall offers the phone numbers, and
// CallNumber confirms a call; any other name goes to state 16 and ends.
switch (BA.switchObjectToInt(_eventname,"StartNav","StartAddressCall","CallNumber")) {
case 0: 
this.state = 3;
break;
case 1: 
this.state = 5;
break;
case 2: 
this.state = 11;
break;
}
if (true) break;

case 3:
this.state = 16;
_mynav = new com.mo.mam.cnavigation();
_mynav._initialize(processBA);
// Navigation targets the DBAddress entry for _addressid, using whatever _getnavpossible returns.
_mynav._navigatetoaddresfromaddressdb(_addressid,_mynav._getnavpossible());
 if (true) break;

case 5:
this.state = 6;
_mylistmenu = new com.mo.mam.clistmenu();
_mylistmenu._initialize(mostCurrent.activityBA,actaddressdetails.getObject(),mostCurrent._activity);
_myaddress = new com.mo.mam.caddress();
_numlist = new anywheresoftware.b4a.objects.collections.List();
_myaddress._initialize(processBA);
// The menu opens only when the address has at least one phone number. Each number becomes an entry
// with event name "CallNumber", the name of the case below, followed by a back entry with an empty
// event name.
_numlist = _myaddress._getaddresscontactphonelist(_addressid);
if (true) break;

case 6:
this.state = 9;
if (_numlist.getSize()>0) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
_mylistmenu._addentrybygivenlist(_numlist,"CallNumber");
_mylistmenu._addentry(mostCurrent._backgroundservice._trans._gettext("STOP_BACK"),"");
_mylistmenu._openmenu(mostCurrent._backgroundservice._trans._gettext("Phone_number"),(int) (0),(int) (0));
 if (true) break;

case 9:
this.state = 16;
 if (true) break;

case 11:
this.state = 12;
// CallNumber confirms with the number taken from _value and calls it only on a positive answer
// (states 17 and 12 to 14).
Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext2("Stop_View_Click_1",Common.ArrayToList(new String[]{_value}))),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",mostCurrent._backgroundservice._trans._gettext("Question_No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),actaddressdetails.processBA,Common.False);
Common.WaitFor("msgbox_result", actaddressdetails.processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 12;
_result = (Integer) result[0];
if (true) break;

case 12:
this.state = 15;
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
Common.StartActivity(processBA,(Object)(_myphonecalls.Call(_value)));
 if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Handles clicks on the loading panel and does nothing.
 */
public static String  _loadingpanel_click() throws Exception{
return "";
}
/**
 * Resets every process-level static. _abicons ends up as one back icon, parallel to the one id in
 * _abactonid, so the action bar gets exactly one button; the address and principal keys start
 * empty.
 */
public static String  _process_globals() throws Exception{
_id_action_back = 0;
_abactonid = new int[]{_id_action_back};
_abicons = new String[0];
Arrays.fill(_abicons,"");
_abicons = new String[]{"ic_action_back.png"};
_caler_id_address_list = "ADDRESS_LIST";
_caler_id_principal = "ADDRESS_PRINCIPAL";
_caller = "ADDRESS_LIST";
_principalstopid = "";
_principaldir = "";
_myphonecalls = new anywheresoftware.b4a.phone.Phone.PhoneCalls();
_addressid = "";
return "";
}
/**
 * Has no body; the dialog results used in this class are received by the waiting resumable subs
 * through WaitFor.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
}
