/*
 * Runs a full-screen Android activity that collects a handwritten signature for an inspection,
 * either to save the inspection or to abort it with a typed reason. onCreate builds the root
 * layout and polls with WaitForLayout until it has a size; afterFirstLayout then sets up the
 * per-activity state, runs the globals and raises activity_create and activity_resume, which are
 * handled by the underscore methods below. _activity_resume picks the screen from the static
 * _context and _issigned: _addabortreason builds the reason screen and _addsigpanel builds the
 * signer-name field and drawing panel. Action bar clicks arrive in _ab_itemclicked, which
 * validates input, writes the inspection and signature records through _savesignature and closes.
 * The static flags outlive the activity instance, so they carry the screen state across recreation
 * until a user close resets them.
 */
package com.mo.mam;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Only one instance is meant to be live at a time: mostCurrent points to it, and every static
 * event handler below reaches views and modules through mostCurrent, so they must only run while
 * it is set.
 */
public class actinspectionsig extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, cleared in onPause unless dontPause is true; stale instances
	 * compare themselves against it and return early.
	 */
	public static actinspectionsig mostCurrent;
	/**
	 * Reset to false in each onCreate and set once WaitForLayout has seen a measured layout, which
	 * stops further polling for that creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as FirstTime to activity_create and cleared right after it, so only the first
	 * creation in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by the whole process: created on the first onCreate and reused when the activity is
	 * recreated, so event subs are loaded only once.
	 */
	public static BA processBA;
	/**
	 * Per-instance; stays null until afterFirstLayout runs, which onResume uses to tell a fresh
	 * create from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while null, onCreateOptionsMenu shows no items.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Both window settings are applied in onCreate before setContentView, the point after which
	 * Android no longer accepts requestFeature.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weakly holds an instance that paused without finishing, so a later onCreate can finish it;
     * cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * in place.
     */
    public static boolean dontPause;

    /**
     * Re-posts itself every 5 ms until the root layout has a nonzero width, then runs
     * afterFirstLayout once on the current instance.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            
            // A width of zero means the layout has not been measured yet, so no view sizes could
            // be computed from it.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the root layout parameters to the measured pixel size, so later view additions
            // see a fixed size.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            // Set before the call so any still-queued copy of this runnable returns at once.
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    @Override
	 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First creation in the process builds processBA, loads the event subs of this class and
		// records the display density once.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actinspectionsig");
           processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
           
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actinspectionsig).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		// Drops the shared weak reference to the previous activity BA until afterFirstLayout
		// stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout does its work again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when StarterHelper.startFromActivity returns true;
        // wl is also handed to that helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
        
	}
	/**
	 * Builds the per-instance state after the layout has a size, raises activity_create and then
	 * activity_resume, in that order.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout wait was pending; the stale
        // one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actinspectionsig");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation and CREATE hands over the
        // objects of this instance, after which the wrapper is rebuilt.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actinspectionsig", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, reached through the package main class, and then the activity globals
        // must run before activity_create, because _activity_create uses the action bar and icon
        // objects that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actinspectionsig) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The activity_create handler can finish or replace this instance, so currency is checked
		// again before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actinspectionsig) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later; any failure is only
        // printed.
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
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick handler exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        // A hook returning true takes over the whole menu creation.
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
			// The event name is lower-cased with BA.cul; a click raises that name plus _click with
			// the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}   

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The item id checked here is the one this activity treats as the action bar home button,
        // raising activity_actionbarhomeclick and consuming the selection.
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
        // Always returns true so the menu is shown whether or not the hook changed it.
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
       // Focus changes are raised only when a handler for them exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    
    /**
     * Carries the lower-cased event name for one menu item into the click raised from the UI
     * thread.
     */
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) { 
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
    }
    public static Class<?> getObject() {
		return actinspectionsig.class;
	}
	/**
	 * Null until the first key event, then caches whether the handler exists so subExists runs
	 * only once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook returning true consumes the key before any handler is asked.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is consumed at once and activity_keypress runs from
			// a posted message; its answer then decides whether the activity finishes.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys run the handler synchronously; only a False answer lets the key reach
				// the default handling.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	// Raises activity_keypress; a False result on the back key closes the activity.
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or True answer consumes the key; for example, a False answer to the back key
			// finishes the activity and still reports it consumed.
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
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        // Same rule as key presses, but a False answer never finishes the activity; it passes the
        // key to the default handling.
        if (onKeyUpSubExist) {
            Object res = processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || (Boolean)res == true)
                return true;
            
        }
        return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it instead of the starting one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});		
	}

    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when creation never reached afterFirstLayout, so there is nothing to
        // pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause handler runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actinspectionsig) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actinspectionsig) Pause event (activity is not paused). **");
        // UserClosed is the finishing state of the activity, so a back-out reports true and a
        // rotation reports false.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks processBA paused and releases mostCurrent; with dontPause the
        // instance stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so the next onCreate can finish it if a
        // new instance appears.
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
        // The resume event is posted rather than raised here, so it runs after onResume has
        // returned.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume for the instance it was made for, but only if that instance is still
     * the current one when the message runs.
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
            BA.LogInfo("** Activity (actinspectionsig) Resume **");
            if (mostCurrent != null)
			    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	 protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first; the hook only receives the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Each permission is raised as its own activity_permissionresult event from index i of both
     * arrays; a grant result of zero is passed as true.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls initializeProcessGlobals on the main class of the application package by reflection;
     * any failure is rethrown unchecked, stopping the activity creation.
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
 * Action ids set to 0, 1 and 2 by _process_globals; _ab_itemclicked maps a clicked id back to its
 * case by position.
 */
public static int _id_action_back = 0;
public static int _id_action_save = 0;
public static int _id_action_erase = 0;
/**
 * Selects the flow: "SAVE" stores the inspection, "ABORT" asks for a cancel reason first; it
 * survives activity recreation.
 */
public static String _context = "";
/**
 * Set by any touch on the signature panel and cleared by erase and by a user close; saving
 * requires it.
 */
public static boolean _sigisdrown = false;
/**
 * Key of the inspection, passed to the save, log, delete and media calls; this class only resets
 * it to empty.
 */
public static String _datekey = "";
/**
 * True while the signature screen is shown, set at the end of _addsigpanel, and false on the
 * reason screen, so it names the screen and not a finished signature.
 */
public static boolean _issigned = false;
/**
 * Holds the typed cancel reason; kept across a rotation so the reason screen can refill its text
 * field.
 */
public static String _cancelreason = "";
public com.mo.mam.cactionbar _ab = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _saveicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _trashicon = null;
public com.mo.mam.cinspection _myinstpaction = null;
public anywheresoftware.b4a.objects.PanelWrapper _sigpanel = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1 = null;
public com.mo.mam.signaturecapture._signaturedata _sd = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtitel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etsigner = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmessageborder = null;
/**
 * _imagesize is set in the layout builders only on small devices; otherwise it keeps the 0 from
 * _globals and the title height starts at 0 before being measured.
 */
public static int _imagesize = 0;
public static int _itemlabelleft = 0;
public static int _imageleftright = 0;
public static int _itemheight = 0;
public static int _openpositionimagesize = 0;
public static int _lbtitelsize = 0;
public com.mo.mam.cinspection _myinstpecton = null;
public anywheresoftware.b4a.objects.PanelWrapper _bgpanel = null;
public anywheresoftware.b4a.objects.IME _keyboard = null;
public com.mo.mam.cstops _mystop = null;
/**
 * References to the other modules of the package, used to reach their members such as
 * translations, database access, helpers and services.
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
 * Dispatches an action bar click by button and by _context; the keyboard is hidden first so
 * message boxes and screen swaps are not covered.
 */
public static String  _ab_itemclicked(int _actionbutton) throws Exception{
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
// switchObjectToInt returns the position of the matching value, so back, save and erase map to
// cases 0, 1 and 2; an id that matches none runs no case.
switch (BA.switchObjectToInt(_actionbutton,_id_action_back,_id_action_save,_id_action_erase)) {
case 0: {
// Back in SAVE closes; back in ABORT from the signature screen returns to the reason screen, and
// from the reason screen closes.
switch (BA.switchObjectToInt(_context,"SAVE","ABORT")) {
case 0: {
mostCurrent._activity.Finish();
 break; }
case 1: {
if (_issigned==anywheresoftware.b4a.keywords.Common.True) { 
_addabortreason();
 }else {
mostCurrent._activity.Finish();
 };
 break; }
}
;
 break; }
case 1: {
switch (BA.switchObjectToInt(_context,"SAVE","ABORT")) {
case 0: {
 // SAVE: store the inspection together with the signature
mostCurrent._actinspectionlist._closeact = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._ab._setactionvisibility(_id_action_erase,anywheresoftware.b4a.keywords.Common.True);
// An empty signer name shows a message and returns without saving; MsgboxAsync does not wait for
// the user.
if (mostCurrent._etsigner.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Sig_eq_enter_signer")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
if (true) return ("");
 };
// A signature has to have been drawn on the panel before anything is written.
if (_sigisdrown==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Sig_signature_fail")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
if (true) return ("");
 };
// Order of the save: store the inspection, log it as ready without a cancel reason, save the
// signature image and media record, then close.
mostCurrent._myinstpaction._saveinspection(_datekey,mostCurrent._database._mysql);
mostCurrent._myinstpaction._loginspactonready(mostCurrent._database._mysql,_datekey,anywheresoftware.b4a.keywords.Common.False,"");
_savesignature();
_closeactivity();
 break; }
case 1: {
 // ABORT: first the cancel reason is entered, then the signature
if (mostCurrent._etsigner.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Sig_eq_enter_signer")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
if (true) return ("");
 };
if (_issigned==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._etsigner.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Sig_eq_enter_reason")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
if (true) return ("");
 };
// The typed reason is kept in _cancelreason before _addsigpanel rebuilds the text field for the
// signer name.
_cancelreason = mostCurrent._etsigner.getText();
mostCurrent._ab._setactionvisibility(_id_action_erase,anywheresoftware.b4a.keywords.Common.True);
_addsigpanel();
 }else {
// Signature screen of the abort flow: after the drawn-signature check, the inspection is logged as
// cancelled with the reason, its results are deleted and the signature is stored.
mostCurrent._ab._setactionvisibility(_id_action_erase,anywheresoftware.b4a.keywords.Common.True);
if (_sigisdrown==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Sig_signature_fail")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
if (true) return ("");
 };
mostCurrent._actinspectionlist._closeact = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._myinstpaction._loginspactonready(mostCurrent._database._mysql,_datekey,anywheresoftware.b4a.keywords.Common.True,_cancelreason);
mostCurrent._myinstpaction._deleteinspectionresult(_datekey,mostCurrent._database._mysql);
_savesignature();
_closeactivity();
 };
 break; }
}
;
 break; }
case 2: {
// Erase acts only on the signature screen, clearing the drawing and the drawn flag so a new
// signature is required.
if (_issigned==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._signaturecapture._clear(mostCurrent.activityBA,mostCurrent._sd);
_sigisdrown = anywheresoftware.b4a.keywords.Common.False;
 };
 break; }
}
;
return "";
}
/**
 * Sets the background, loads the three icons from assets and builds the action bar with back as
 * home action and erase and save as actions; any failure inside is recorded through _debugcritical
 * and creation carries on.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
try { 
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(20,(int) (20),(int) (20)));
mostCurrent._backicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_back.png");
mostCurrent._saveicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png");
mostCurrent._trashicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_trash.png");
mostCurrent._ab._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Sig_sig"));
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
mostCurrent._ab._addaction(_id_action_erase,mostCurrent._trashicon);
mostCurrent._ab._addaction(_id_action_save,mostCurrent._saveicon);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTInspectionSig","Activity_Create");
 };
// The keyboard object is initialized outside the try, so it is ready even when the action bar
// setup failed.
mostCurrent._keyboard.Initialize("");
return "";
}
/**
 * A user close resets the flow to SAVE with no signature or reason, so the next opening starts
 * clean; a pause from the reason screen without a close keeps the typed text in _cancelreason for
 * the rebuilt screen.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
_context = "SAVE";
_issigned = anywheresoftware.b4a.keywords.Common.False;
_sigisdrown = anywheresoftware.b4a.keywords.Common.False;
_cancelreason = "";
 }else if(_issigned==anywheresoftware.b4a.keywords.Common.False) { 
_cancelreason = mostCurrent._etsigner.getText();
 };
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,getObject());
// The stop object is initialized once and reused on later resumes.
if (mostCurrent._mystop.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mystop._initialize(processBA);
 };
// Rebuilds the screen on every resume; for example, _context "ABORT" with _issigned false shows
// the reason screen again, while a _context that is neither value draws nothing.
switch (BA.switchObjectToInt(_context,"SAVE","ABORT")) {
case 0: {
_addsigpanel();
 break; }
case 1: {
if (_issigned==anywheresoftware.b4a.keywords.Common.True) { 
_addsigpanel();
 }else {
_addabortreason();
 };
 break; }
}
;
return "";
}
/**
 * Replaces all views with the cancel-reason screen: a question label and a multi-line text field
 * on a border panel, with the erase action hidden; it ends by setting _issigned to false and
 * opening the keyboard.
 */
public static String  _addabortreason() throws Exception{
float _scale = 0;
anywheresoftware.b4a.objects.StringUtils _sf = null;
int _titlehight = 0;
int _titletextsize = 0;
int _lbltextsize = 0;
mostCurrent._activity.RemoveAllViews();
// RemoveAllViews also removes the action bar, so it is added back before new views are placed.
mostCurrent._ab._addbarafterremove();
mostCurrent._ab._setactionvisibility(_id_action_erase,anywheresoftware.b4a.keywords.Common.False);
// Scale of the current width against the default screen width, used to divide the title height
// below.
_scale = mostCurrent._guimethods._getscale(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._activity.getWidth(),mostCurrent._guimethods._defaultscreenwidth);
_sf = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._bgpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bgpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bgpanel.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
_titlehight = 0;
_titletextsize = 0;
_lbltextsize = 0;
if (mostCurrent._guimethods._issmalldevice(mostCurrent.activityBA,mostCurrent._activity)==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._guimethods._islandscapemode(mostCurrent.activityBA,mostCurrent._activity)==anywheresoftware.b4a.keywords.Common.True) { 
_imagesize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65));
_titletextsize = (int) (18);
_lbltextsize = (int) (20);
 }else {
_imagesize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55));
_titletextsize = (int) (22);
_lbltextsize = (int) (24);
 };
 }else {
if (mostCurrent._guimethods._islandscapemode(mostCurrent.activityBA,mostCurrent._activity)==anywheresoftware.b4a.keywords.Common.True) { 
_titletextsize = (int) (22);
_lbltextsize = (int) (24);
 }else {
_titletextsize = (int) (22);
_lbltextsize = (int) (24);
 };
 };
// Title height is _imagesize scaled by actual against default screen height, divided by the width
// scale; for example 110 px, height 1200, default height 800 and scale 1.5 give 110 px.
_titlehight = (int) (_imagesize*(mostCurrent._activity.getHeight()/(double)mostCurrent._guimethods._defaultscreenheight)/(double)_scale);
mostCurrent._lbtitel.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbtitel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbtitel.setTextSize((float) (_titletextsize));
mostCurrent._lbtitel.setText(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Inspection_abord_questeion")));
mostCurrent._lbtitel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbtitel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._bgpanel.AddView((android.view.View)(mostCurrent._lbtitel.getObject()),_imageleftright,mostCurrent._ab._height()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),mostCurrent._activity.getWidth(),_titlehight);
// The label height is then replaced by the measured text height, so the computed title height only
// sets the starting size.
mostCurrent._lbtitel.setHeight(_sf.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbtitel.getObject()),BA.ObjectToCharSequence(mostCurrent._lbtitel.getText())));
mostCurrent._etsigner.Initialize(mostCurrent.activityBA,"etSigner");
mostCurrent._etsigner.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.TOP));
// Refills the field with any reason kept from a previous pause.
mostCurrent._etsigner.setText(BA.ObjectToCharSequence(_cancelreason));
mostCurrent._etsigner.setTextSize((float) (_lbltextsize));
mostCurrent._pnlmessageborder.Initialize(mostCurrent.activityBA,"pnlMessageBorder");
// Border panel and text field share one rectangle below the title plus 5 dip, half of the height
// left after the bar and title; for example (1200 - 100 - 60) / 2 = 520 px.
mostCurrent._bgpanel.AddView((android.view.View)(mostCurrent._pnlmessageborder.getObject()),_imageleftright,(int) (mostCurrent._lbtitel.getTop()+mostCurrent._lbtitel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._activity.getWidth()-_imageleftright),(int) (((int) (mostCurrent._activity.getHeight()-mostCurrent._ab._height()-mostCurrent._lbtitel.getHeight()))/(double)2));
mostCurrent._bgpanel.AddView((android.view.View)(mostCurrent._etsigner.getObject()),_imageleftright,(int) (mostCurrent._lbtitel.getTop()+mostCurrent._lbtitel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._activity.getWidth()-_imageleftright),(int) (((int) (mostCurrent._activity.getHeight()-mostCurrent._ab._height()-mostCurrent._lbtitel.getHeight()))/(double)2));
mostCurrent._guimethods._setlayoutedittext(mostCurrent.activityBA,mostCurrent._pnlmessageborder,mostCurrent._etsigner);
_issigned = anywheresoftware.b4a.keywords.Common.False;
// DoEvents lets queued UI messages run on both sides of the ShowKeyboard call.
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._keyboard.ShowKeyboard(mostCurrent._etsigner.getObject());
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * Replaces all views with the signature screen: a single-line signer-name field prefilled from the
 * stored user name, and a white drawing panel wired to _sd; it ends by setting _issigned to true.
 */
public static String  _addsigpanel() throws Exception{
float _scale = 0;
anywheresoftware.b4a.objects.StringUtils _sf = null;
int _titlehight = 0;
int _titletextsize = 0;
int _lbltextsize = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdletter = null;
int _borderwidth = 0;
int _bgcolor = 0;
int _color = 0;
String _username = "";
mostCurrent._activity.RemoveAllViews();
mostCurrent._ab._addbarafterremove();
_scale = mostCurrent._guimethods._getscale(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._activity.getWidth(),mostCurrent._guimethods._defaultscreenwidth);
mostCurrent._bgpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bgpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bgpanel.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
_sf = new anywheresoftware.b4a.objects.StringUtils();
_titlehight = 0;
_titletextsize = 0;
_lbltextsize = 0;
// Same size rules as the reason screen, with a title text size of 20 instead of 22.
if (mostCurrent._guimethods._issmalldevice(mostCurrent.activityBA,mostCurrent._activity)==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._guimethods._islandscapemode(mostCurrent.activityBA,mostCurrent._activity)==anywheresoftware.b4a.keywords.Common.True) { 
_imagesize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65));
_titletextsize = (int) (18);
_lbltextsize = (int) (20);
 }else {
_imagesize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55));
_titletextsize = (int) (20);
_lbltextsize = (int) (24);
 };
 }else {
if (mostCurrent._guimethods._islandscapemode(mostCurrent.activityBA,mostCurrent._activity)==anywheresoftware.b4a.keywords.Common.True) { 
_titletextsize = (int) (20);
_lbltextsize = (int) (24);
 }else {
_titletextsize = (int) (20);
_lbltextsize = (int) (24);
 };
 };
_titlehight = (int) (_imagesize*(mostCurrent._activity.getHeight()/(double)mostCurrent._guimethods._defaultscreenheight)/(double)_scale);
mostCurrent._lbtitel.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbtitel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbtitel.setTextSize((float) (_titletextsize));
mostCurrent._lbtitel.setText(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Cash_lb_sig")));
mostCurrent._lbtitel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lbtitel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._bgpanel.AddView((android.view.View)(mostCurrent._lbtitel.getObject()),_imageleftright,mostCurrent._ab._height()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),mostCurrent._activity.getWidth(),_titlehight);
mostCurrent._lbtitel.setHeight(_sf.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbtitel.getObject()),BA.ObjectToCharSequence(mostCurrent._lbtitel.getText())));
mostCurrent._etsigner.Initialize(mostCurrent.activityBA,"etSigner");
mostCurrent._etsigner.setHint(mostCurrent._backgroundservice._trans._gettext("Cash_lb_sig"));
mostCurrent._etsigner.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etsigner.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.TOP));
mostCurrent._etsigner.setTextSize((float) (_lbltextsize));
_username = mostCurrent._database._getlastname(mostCurrent.activityBA)+", "+mostCurrent._database._getfirstname(mostCurrent.activityBA);
 // the separator alone means no name is stored
if (_username.length()>2) { 
// For example, stored names give "Smith, Anna"; with both names empty the field stays empty and
// shows its hint.
mostCurrent._etsigner.setText(BA.ObjectToCharSequence(_username));
 };
mostCurrent._pnlmessageborder.Initialize(mostCurrent.activityBA,"pnlMessageBorder");
// The text field is added before the border panel at the same place; BringToFront below puts it
// back on top.
mostCurrent._bgpanel.AddView((android.view.View)(mostCurrent._etsigner.getObject()),_imageleftright,(int) (mostCurrent._lbtitel.getTop()+mostCurrent._lbtitel.getHeight()),(int) (mostCurrent._activity.getWidth()-_imageleftright*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._bgpanel.AddView((android.view.View)(mostCurrent._pnlmessageborder.getObject()),_imageleftright,(int) (mostCurrent._lbtitel.getTop()+mostCurrent._lbtitel.getHeight()),(int) (mostCurrent._activity.getWidth()-_imageleftright*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdletter = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_borderwidth = (int) (5);
_bgcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150));
_color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (40),(int) (40),(int) (40));
_cd.Initialize(_bgcolor,_borderwidth);
_cdletter.Initialize(_color,_borderwidth);
// The border panel gets the lighter grey and the text field the darker grey.
mostCurrent._pnlmessageborder.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Text size is 20 divided by the text scale parsed from _gettextscale2, so "1.25" gives 16; a
// non-numeric scale throws.
mostCurrent._etsigner.setTextSize((float) (20/(double)Double.parseDouble(mostCurrent._scalehelper._gettextscale2(mostCurrent.activityBA))));
// Insetting the field by 1 dip on each side leaves a 1-dip ring of the border panel colour visible
// around it.
mostCurrent._etsigner.setLeft(mostCurrent._pnlmessageborder.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._etsigner.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
mostCurrent._etsigner.setTop(mostCurrent._pnlmessageborder.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._etsigner.setHeight(mostCurrent._pnlmessageborder.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._etsigner.setWidth(mostCurrent._pnlmessageborder.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._etsigner.setBackground((android.graphics.drawable.Drawable)(_cdletter.getObject()));
mostCurrent._etsigner.BringToFront();
mostCurrent._sigpanel.Initialize(mostCurrent.activityBA,"SigPanel");
mostCurrent._sigpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The drawing panel goes on the activity itself, below the field by the title height, with an 8-px
// margin on each side; for example, field top 80, field height 110, title 60, bar 100 and activity
// height 1200 give top 250 and height 910.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sigpanel.getObject()),_imageleftright,(int) (mostCurrent._etsigner.getTop()+mostCurrent._etsigner.getHeight()+mostCurrent._lbtitel.getHeight()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_imageleftright*2),(int) (mostCurrent._activity.getHeight()-(mostCurrent._etsigner.getTop()+mostCurrent._etsigner.getHeight()+mostCurrent._ab._height())));
// The canvas is bound to the panel and stored with the panel, colour and 5-dip stroke in _sd,
// which _sigpanel_touch, the erase action and _savesignature all use.
mostCurrent._canvas1.Initialize((android.view.View)(mostCurrent._sigpanel.getObject()));
mostCurrent._sd.Initialize();
mostCurrent._sd.Canvas = mostCurrent._canvas1;
mostCurrent._sd.Panel = mostCurrent._sigpanel;
mostCurrent._sd.SignatureColor = anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._sd.SignatureWidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_issigned = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Finishing triggers activity_pause with UserClosed true, which resets the flow state.
 */
public static String  _closeactivity() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _etsigner_focuschanged(boolean _hasfocus) throws Exception{
// Only focus loss hides the keyboard; gaining focus leaves it as it is.
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
 };
return "";
}
public static String  _getfilename() throws Exception{
// The name is the current time in milliseconds plus .jpg, so it is unique only per millisecond.
return (BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+".jpg");
}
/**
 * Runs on every creation of the activity, giving each instance new view and helper objects, while
 * the static flow fields keep their values.
 */
public static String  _globals() throws Exception{
mostCurrent._ab = new com.mo.mam.cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._saveicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._trashicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._myinstpaction = new com.mo.mam.cinspection();
mostCurrent._myinstpaction._initialize(mostCurrent.activityBA);
mostCurrent._sigpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._canvas1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._sd = new com.mo.mam.signaturecapture._signaturedata();
mostCurrent._lbtitel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._etsigner = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnlmessageborder = new anywheresoftware.b4a.objects.PanelWrapper();
_imagesize = (int) (0);
_itemlabelleft = (int) (0);
// Margin used as raw pixels by the layout builders, not converted from dip.
_imageleftright = (int) (8);
_itemheight = (int) (64);
_openpositionimagesize = (int) (30);
_lbtitelsize = (int) (20);
mostCurrent._myinstpecton = new com.mo.mam.cinspection();
mostCurrent._myinstpaction._initialize(mostCurrent.activityBA);
mostCurrent._bgpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._keyboard = new anywheresoftware.b4a.objects.IME();
mostCurrent._mystop = new com.mo.mam.cstops();
return "";
}
/**
 * Sets the action ids and the starting flow state; this runs once per process, not per activity
 * creation.
 */
public static String  _process_globals() throws Exception{
_id_action_back = (int) (0);
_id_action_save = (int) (1);
_id_action_erase = (int) (2);
 // either "SAVE" or "ABORT"
_context = "SAVE";
_sigisdrown = anywheresoftware.b4a.keywords.Common.False;
_datekey = "";
_issigned = anywheresoftware.b4a.keywords.Common.False;
_cancelreason = "";
return "";
}
/**
 * Saves the drawn signature as a file in internal storage, records it as media data for the key,
 * active stop and direction, then starts the upload service.
 */
public static String  _savesignature() throws Exception{
String _filename = "";
String _signaturedir = "";
int _timevalue = 0;
String _actstopid = "";
String _actstopstate = "";
anywheresoftware.b4a.objects.StringUtils _sf = null;
String _actutctime = "";
_filename = _getfilename();
_signaturedir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
mostCurrent._signaturecapture._save(mostCurrent.activityBA,mostCurrent._sd,_signaturedir,_filename);
// The hour, minute and second strings are joined, not added, then parsed; for example "14", "30"
// and "05" give 143005.
_timevalue = (int) (Double.parseDouble(mostCurrent._datetimefunctions._getacthour(mostCurrent.activityBA)+mostCurrent._datetimefunctions._getactminute(mostCurrent.activityBA)+mostCurrent._datetimefunctions._getactseconds(mostCurrent.activityBA)));
_actstopid = mostCurrent._database._getactivestopid(mostCurrent.activityBA);
_actstopstate = mostCurrent._database._getactivestopstate(mostCurrent.activityBA,_actstopid,mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql));
_sf = new anywheresoftware.b4a.objects.StringUtils();
// The UTC time and the signer name are URL-encoded as UTF8 before they go into the media record.
_actutctime = _sf.EncodeUrl(mostCurrent._datetimefunctions._getactutcdatetimefordb(mostCurrent.activityBA),"UTF8");
mostCurrent._database._addmediadata(mostCurrent.activityBA,_actutctime,BA.NumberToString(3),"",BA.NumberToString(_timevalue),BA.NumberToString(1),_signaturedir,_filename,_sf.EncodeUrl(mostCurrent._etsigner.getText(),"UTF8"),_datekey,_actstopstate,"","",BA.NumberToString(0),1,BA.NumberToString(0),"",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql),"");
// The upload service starts only after the media record has been written, so it can pick the new
// file up.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._uploadfileservice.getObject()));
mostCurrent._debuger._loginfos(mostCurrent.activityBA,"StartService(UploadFileService) 5","SaveSignature","uploadinfo");
return "";
}
public static String  _sigpanel_touch(int _action,float _x,float _y) throws Exception{
// Every touch action, down, move or up, is passed with coordinates truncated to whole pixels for
// the capture module to draw into _sd.
mostCurrent._signaturecapture._panel_touch(mostCurrent.activityBA,mostCurrent._sd,(int) (_x),(int) (_y),_action);
// Any touch at all counts as a drawn signature, including a single tap.
_sigisdrown = anywheresoftware.b4a.keywords.Common.True;
// Moving focus to the panel takes it from the text field, whose focus-loss handler then hides the
// keyboard.
mostCurrent._sigpanel.RequestFocus();
return "";
}
public static String  _test() throws Exception{
mostCurrent._keyboard.ShowKeyboard(mostCurrent._etsigner.getObject());
return "";
}
}
