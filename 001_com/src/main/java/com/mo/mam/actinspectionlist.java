/*
 * Runs the vehicle and trailer inspection checklist screen and forwards each Android lifecycle,
 * menu and key callback to named event handlers through the process-wide processBA. Start-up is
 * ordered: onCreate builds the layout, WaitForLayout waits until it has a size, and
 * afterFirstLayout then runs _process_globals, _globals (which creates the per-screen objects),
 * activity_create (which builds the action bar) and activity_resume. The static fields _context
 * ("EXECUTE" or "HISTORY"), _starttype and _mydatetime steer _fillinspection, which picks the
 * vehicle or trailer list and rebuilds it on every resume. _ab_itemclicked moves the user on from
 * the lists: back steps from the trailer list to the vehicle list or cancels, and save opens the
 * next unanswered question or the signature screen. Static handlers reach widgets and modules
 * through mostCurrent, so they only work while an instance is current.
 */
package com.mo.mam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One live instance is kept at a time: onCreate finishes the instance held in previousOne, and the
 * static event handlers act on mostCurrent.
 */
public class actinspectionlist extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; null means no
	 * instance can take UI events.
	 */
	public static actinspectionlist mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true once WaitForLayout sees a measured layout,
	 * so first-layout setup runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as FirstTime to activity_create and cleared right after, so only the first creation
	 * in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance, which is
	 * why later creations skip its setup.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout runs; onResume uses that null to avoid posting a second
	 * resume event for a new instance.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created on the first addMenuItem; while null, onCreateOptionsMenu returns false and no
     * options menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing, so the next onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cached results of the subExists lookups; null means not yet checked, so each lookup happens
     * once per instance on the first key event.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation builds processBA and records the screen density; later creations
		// instead finish an older instance that is still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actinspectionlist");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actinspectionlist).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises the first resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below, or Android throws; the
		// screen has no title bar and runs full screen.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Drops the link to the previous instance's BA until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Layout polling starts after 5 ms only when startFromActivity returns true; wl is also
        // handed to the starter helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	// Polls until the layout has a size, then runs the first-layout initialization.
	static class WaitForLayout implements Runnable {
		public void run() {
			// A later poll or a second posting must not repeat the setup.
			if (afterFirstLayout)
				return;
			// The activity may have paused and cleared mostCurrent before the layout was measured.
			if (mostCurrent == null)
				return;
			// Width 0 means the layout is not measured yet, so it retries every 5 ms until it is.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the measured height and width into the layout params before any views are
			// added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	private void afterFirstLayout() {
        // A newer instance has taken over, so this stale one does no setup.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actinspectionlist");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actinspectionlist", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must run before the per-screen globals, and both before activity_create,
        // which uses the objects that _globals creates.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (actinspectionlist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or let a newer instance become current, so
		// resume is raised only if this one is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actinspectionlist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection so that items added
        // during activity_create appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items collected here become real menu entries only when onCreateOptionsMenu runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for it exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts the item on the
                    // action bar when space allows.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, and a click raises "<name>_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button raises activity_actionbarhomeclick, and other items go to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the handler exists, so no event is dispatched otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

    /**
     * The class handle used by StartActivity and by the action bar and list builder set-up in this
     * file.
     */
    public static Class<?> getObject() {
		return actinspectionlist.class;
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// The back key is handled on the next message loop iteration on newer devices.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are judged synchronously; a false result falls through to the default
				// Android handling.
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
         * Here _activity_keypress returns true only for the back key, so back is swallowed and the
         * screen is left through the action bar, while other keys return false and reach
         * super.onKeyDown.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result (no value returned) is treated like true and consumes the key.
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
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key presses, a null or true result consumes the key-up.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so getIntent() returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    @Override
	public void onPause() {
		super.onPause();
        // The first layout never ran, so there is no screen state to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any open message box, since it belongs to the paused screen.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actinspectionlist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actinspectionlist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // With dontPause set the pause event is still raised, but the screen stays current and not
        // paused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null on the first resume after creation, where afterFirstLayout raises the
        // resume event itself; only later resumes post one.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Raises activity_resume after onResume returns, only if the posting instance is still current
     * when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actinspectionlist mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actinspectionlist) Resume **");
            // Rechecked after logging, since mostCurrent may change between the checks.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// processBA receives the full result, while the hook gets only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	/**
	 * Raising "globals" runs _globals, which recreates this instance's screen objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	 /**
	  * Record type with a name and numeric id; Initialize sets IsInitialized and resets both
	  * fields to empty and 0.
	  */
	 public static class _element{
		public boolean IsInitialized;
		public String name;
		public int id;
		public void Initialize() {
			IsInitialized = true;
			name = "";
			id = 0;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
	/**
	 * Action ids 0 (back) and 1 (save), assigned in _process_globals and matched in
	 * _ab_itemclicked.
	 */
	public static int _id_action_back = 0;
public static int _id_action_save = 0;
public static String _selectedstopid = "";
/**
 * Date key of the inspection being filled in; in HISTORY mode _fillinspection overwrites it with
 * _myhistorydatetime.
 */
public static String _mydatetime = "";
public static String _myhistorydatetime = "";
/**
 * "EXECUTE" for a running inspection or "HISTORY" for viewing a past one; it picks the branches in
 * _fillinspection, _ab_itemclicked and _setactionbaricon.
 */
public static String _context = "";
/**
 * 1 starts with the vehicle and may continue with the trailer, and 2 inspects the trailer only; in
 * EXECUTE mode any other value leaves the vehicle ids unset in _fillinspection.
 */
public static int _starttype = 0;
public static String _trigger = "";
/**
 * When true, activity_resume closes the screen instead of rebuilding the list; it is reset when
 * the user closes the screen.
 */
public static boolean _closeact = false;
/**
 * Defaults to true; when an active trailer exists, saving the vehicle then leads to the trailer
 * list before the signature screen.
 */
public static boolean _dotraileraftervehicle = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlinspection = null;
public com.mo.mam.cactionbar _ab = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _saveicon = null;
public static int _itemlabelleft = 0;
public static int _openaddressimagesize = 0;
public static int _imagesize = 0;
public static int _imageleftright = 0;
public static int _itemheight = 0;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbnoentrey = null;
/**
 * Inspection helper that holds the active list type ("vehicle" or "trailer") and the preset
 * settings used by _fillinspection.
 */
public com.mo.mam.cinspection _myinstpaction = null;
public static String _vehicle_type_id = "";
public static String _vehicle_id = "";
public com.mo.mam.cvehicles _myvehicels = null;
public com.mo.mam.clistbuilder _mylist = null;
/**
 * Module references reached through mostCurrent by the handlers below, such as _database,
 * _actinspectionanswers and _actinspectionsig.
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
	 * Runs initializeProcessGlobals of the package's main class through reflection; any failure is
	 * rethrown unchecked and stops the first layout setup.
	 */
	public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}

    /** This event will be raised for Android permission requests. */
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one event per permission; a grant result of 0 is PERMISSION_GRANTED, so the
        // second value is true when granted.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }

    }

/**
 * Action bar handler: back (_id_action_back) steps back or cancels depending on context, list type
 * and start type, and save (_id_action_save) moves the inspection forward.
 */
public static String  _ab_itemclicked(int _id) throws Exception{
int _chindex = 0;
// switchObjectToInt gives the index of the matching value: id 0 gives case 0 (back), id 1 gives
// case 1 (save), and any other id matches nothing.
switch (BA.switchObjectToInt(_id,_id_action_back,_id_action_save)) {
case 0:
// EXECUTE: back on the vehicle list asks to cancel; on the trailer list start type 1 returns to
// the vehicle list, while start type 2 (trailer only) asks to cancel.
switch (BA.switchObjectToInt(_context,"EXECUTE","HISTORY")) {
case 0:
switch (BA.switchObjectToInt(mostCurrent._myinstpaction._getactivelisttype(),"vehicle","trailer")) {
case 0:
_cancelinspection();
 break;
case 1:
switch (BA.switchObjectToInt(_starttype,1,2)) {
case 0:
mostCurrent._myinstpaction._setactivelisttype(mostCurrent._database._mysql,"vehicle");
_fillinspection();
 break;
case 1:
_cancelinspection();
 break;
}
 break;
}
 break;
// HISTORY: back on the vehicle list closes the screen; on the trailer list with start type 1 it
// returns to the vehicle list only if a vehicle inspection exists for that day.
case 1:
switch (BA.switchObjectToInt(mostCurrent._myinstpaction._getactivelisttype(),"vehicle","trailer")) {
case 0:
mostCurrent._activity.Finish();
 break;
case 1:
switch (BA.switchObjectToInt(_starttype,1,2)) {
case 0:
if (mostCurrent._myinstpaction._getvehicleidforinspectionday(mostCurrent._database._mysql,_mydatetime).length()>0) {
mostCurrent._myinstpaction._setactivelisttype(mostCurrent._database._mysql,"vehicle");
_fillinspection();
 }else {
mostCurrent._activity.Finish();
 };
 break;
case 1:
mostCurrent._activity.Finish();
 break;
}
 break;
}
 break;
}
 break;
case 1:
// Looks for the next unanswered question; for example, a result of 7 opens the answers screen at
// question 7, while 0 or less means all are answered.
_chindex = mostCurrent._myinstpaction._getnextemptyquestion(_vehicle_type_id,BA.NumberToString(0),_mydatetime,mostCurrent._database._mysql,anywheresoftware.b4a.keywords.Common.True);
if (_chindex>0) {
mostCurrent._actinspectionanswers._defaultquestionid = _chindex;
mostCurrent._actinspectionanswers._myvehicleid = _vehicle_id;
mostCurrent._actinspectionanswers._datekey = _mydatetime;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actinspectionanswers.getObject()));
 }else {
// With everything answered, the vehicle is stored; then the trailer list follows if an active
// trailer exists and the flag allows it, and otherwise the signature screen opens in SAVE mode.
switch (BA.switchObjectToInt(mostCurrent._myinstpaction._getactivelisttype(),"vehicle","trailer")) {
case 0:
mostCurrent._myinstpaction._insertvehicle(mostCurrent._database._mysql,_vehicle_id,_vehicle_type_id,_mydatetime);
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._myvehicels.IsInitialized())) {
mostCurrent._myvehicels._initialize(processBA);
 };
if (mostCurrent._myvehicels._getactivetailerid(mostCurrent._database._mysql).length()>0 && _dotraileraftervehicle) {
mostCurrent._myinstpaction._setactivelisttype(mostCurrent._database._mysql,"trailer");
_fillinspection();
 }else {
mostCurrent._actinspectionsig._context = "SAVE";
mostCurrent._actinspectionsig._datekey = _mydatetime;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actinspectionsig.getObject()));
 };
 break;
case 1:
// A finished trailer list is stored and always leads to the signature screen.
mostCurrent._myinstpaction._inserttrailer(mostCurrent._database._mysql,_vehicle_id,_vehicle_type_id,_mydatetime);
mostCurrent._actinspectionsig._context = "SAVE";
mostCurrent._actinspectionsig._datekey = _mydatetime;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actinspectionsig.getObject()));
 break;
}
;
 };
 break;
}
;
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Database initialization is checked before the try block, so a failure there is not caught by the
// handler below.
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
try {
mostCurrent._activity.RemoveAllViews();
// Clears old views and sets a dark background of RGB(20, 20, 20).
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._backicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_back.png");
mostCurrent._saveicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png");
// Builds the action bar with the event prefix "AB", a translated title, a back home action and a
// save action using the ids 0 and 1.
mostCurrent._ab._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("MenuInfocenter_Inspection"));
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
mostCurrent._ab._addaction(_id_action_save,mostCurrent._saveicon);
 }
       catch (Exception e) {
			// Errors are stored and logged as critical but not rethrown, so the screen can open
			// without a complete action bar.
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTInspectionList","Activity_Create");
 };
return "";
}
/**
 * True only for the back key, which HandleKeyDelayed treats as consumed; all other keys go to the
 * default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return _keycode==KeyCodes.KEYCODE_BACK;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only when the user closes the screen, the close flag is cleared and the list type is reset to
// "vehicle" for the next start.
if (_userclosed) {
_closeact = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._myinstpaction._setactivelisttype(mostCurrent._database._mysql,"vehicle");
 };
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,getObject());
// A set close flag finishes the screen; otherwise the list is rebuilt on every resume, including
// returns from the answers or signature screen.
if (_closeact==anywheresoftware.b4a.keywords.Common.True) {
_closeactivity();
 }else {
_fillinspection();
 };
return "";
}
/**
 * Starts the confirmation flow; it runs at once up to the dialog and then continues when the
 * dialog result arrives.
 */
public static void  _cancelinspection() throws Exception{
ResumableSub_CancelInspection rsub = new ResumableSub_CancelInspection(null);
rsub.resume(processBA, null);
}
// Asks for confirmation and, when confirmed, opens the signature screen to abort the inspection.
public static class ResumableSub_CancelInspection extends BA.ResumableSub {
public ResumableSub_CancelInspection(com.mo.mam.actinspectionlist parent) {
this.parent = parent;
}
com.mo.mam.actinspectionlist parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State machine: 0 shows the dialog and waits, 5 reads the answer, 1 checks it, 3 opens the
    // signature screen in ABORT mode, and 4 ends the flow by setting state -1.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Yes/No dialog with an empty middle button, no icon, and the last argument false so it cannot be
// dismissed without an answer.
Common.Msgbox2Async(BA.ObjectToCharSequence(actinspectionlist.mostCurrent._backgroundservice._trans._gettext("Inspection_CANCEL")),BA.ObjectToCharSequence(actinspectionlist.mostCurrent._buildconfig._dialoglabel),actinspectionlist.mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",actinspectionlist.mostCurrent._backgroundservice._trans._gettext("Question_No"),(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),actinspectionlist.processBA,Common.False);
// Registers for msgbox_result and returns; resume is called again with the dialog answer in
// result[0], which continues at state 5.
Common.WaitFor("msgbox_result", actinspectionlist.processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
// Only a positive answer (Yes) aborts; No goes straight to the end state and leaves the inspection
// open.
if (_result == DialogResponse.POSITIVE) {
this.state = 3;
}
break;

case 3:
this.state = 4;
actinspectionlist.mostCurrent._actinspectionsig._context = "ABORT";
actinspectionlist.mostCurrent._actinspectionsig._datekey = actinspectionlist._mydatetime;
Common.StartActivity(actinspectionlist.processBA,(Object)(actinspectionlist.mostCurrent._actinspectionsig.getObject()));
break;

case 4:
this.state = -1;
break;
}
}
}
}
public static String  _closeactivity() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Chooses which vehicle or trailer to show, adjusts the save action, sets the preset date key, and
 * then rebuilds the question list.
 */
public static String  _fillinspection() throws Exception{
String _presetdatekey = "";
String _historyvehicleid = "";
try {
// History mode marks the preset as done so no earlier answers are preset, and it reads the
// inspection stored for _myhistorydatetime.
if ((_context).equals("HISTORY")) {
mostCurrent._myinstpaction._setpresetdone(anywheresoftware.b4a.keywords.Common.True);
_mydatetime = _myhistorydatetime;
switch (BA.switchObjectToInt(mostCurrent._myinstpaction._getactivelisttype(),"vehicle","trailer")) {
case 0:
_historyvehicleid = mostCurrent._myinstpaction._getvehicleidforinspectionday(mostCurrent._database._mysql,_mydatetime);
// When no vehicle was inspected that day, the trailer list is shown instead, with saving hidden.
if (_historyvehicleid.length()==0) {
mostCurrent._myinstpaction._setactivelisttype(mostCurrent._database._mysql,"trailer");
_vehicle_id = mostCurrent._myinstpaction._gettraileridforinspectionday(mostCurrent._database._mysql,_mydatetime);
mostCurrent._ab._setactionvisibility(_id_action_save,anywheresoftware.b4a.keywords.Common.False);
 }else {
_vehicle_id = _historyvehicleid;
// A trailer inspected on the same day turns the save action into a forward arrow; without one, the
// action is hidden.
if (mostCurrent._myinstpaction._gettraileridforinspectionday(mostCurrent._database._mysql,_mydatetime).length()>0) {
_setactionbaricon("FORWARD");
 }else {
mostCurrent._ab._setactionvisibility(_id_action_save,anywheresoftware.b4a.keywords.Common.False);
 };
 };
 break;
case 1:
_vehicle_id = mostCurrent._myinstpaction._gettraileridforinspectionday(mostCurrent._database._mysql,_mydatetime);
mostCurrent._ab._setactionvisibility(_id_action_save,anywheresoftware.b4a.keywords.Common.False);
 break;
}
;
// In HISTORY mode the type id is always looked up from the chosen vehicle or trailer id.
_vehicle_type_id = mostCurrent._myinstpaction._getvehicletypeid(_vehicle_id,mostCurrent._database._mysql);
 }else {
switch (BA.switchObjectToInt(_starttype,1,2)) {
case 0:
switch (BA.switchObjectToInt(mostCurrent._myinstpaction._getactivelisttype(),"vehicle","trailer")) {
case 0:
// Start type 1 with the vehicle list uses the current vehicle; an active trailer means the save
// action shows forward instead of OK.
_vehicle_id = mostCurrent._database._getvehicle(mostCurrent.activityBA);
_vehicle_type_id = mostCurrent._myinstpaction._getvehicletypeid(_vehicle_id,mostCurrent._database._mysql);
if (mostCurrent._myvehicels._getactivetailerid(mostCurrent._database._mysql).length()>0) {
_setactionbaricon("FORWARD");
 }else {
_setactionbaricon("SAVE");
 };
 break;
case 1:
_vehicle_id = mostCurrent._myvehicels._getactivetailerid(mostCurrent._database._mysql);
_vehicle_type_id = mostCurrent._myvehicels._getactivetailertype(mostCurrent._database._mysql);
_setactionbaricon("SAVE");
 break;
}
;
 break;
case 1:
// Start type 2 inspects the active trailer only and forces the list type to "trailer".
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._myvehicels.IsInitialized())) {
mostCurrent._myvehicels._initialize(processBA);
 };
_vehicle_id = mostCurrent._myvehicels._getactivetailerid(mostCurrent._database._mysql);
_vehicle_type_id = mostCurrent._myvehicels._getactivetailertype(mostCurrent._database._mysql);
mostCurrent._myinstpaction._setactivelisttype(mostCurrent._database._mysql,"trailer");
 break;
}
;
 };
_presetdatekey = "";
// With start type 2 and a trailer different from the last inspected one, nothing is preset.
if (_starttype==2 && !(mostCurrent._myinstpaction._getlastinspectiontrailer(mostCurrent._database._mysql)).equals(_vehicle_id)) {
_presetdatekey = "";
 }else {
mostCurrent._myinstpaction._getinspectionpresetdonecount(mostCurrent._database._mysql);
mostCurrent._myinstpaction._getinspectionpresetallowedcount(mostCurrent._database._mysql);
mostCurrent._myinstpaction._getpresetdone();
// Presets from the last inspection only while fewer presets were used than allowed and none was
// used yet; for example, 1 used of 3 allowed presets that inspection's date key.
if (mostCurrent._myinstpaction._getinspectionpresetdonecount(mostCurrent._database._mysql)<mostCurrent._myinstpaction._getinspectionpresetallowedcount(mostCurrent._database._mysql) && mostCurrent._myinstpaction._getpresetdone()==anywheresoftware.b4a.keywords.Common.False) {
_presetdatekey = mostCurrent._myinstpaction._getlastinspectiondatekey(mostCurrent._database._mysql,_vehicle_id);
 };
 };
// An empty key means the list starts without preset answers.
mostCurrent._myinstpaction._setpresetdatekey(_presetdatekey);
mostCurrent._guimethods._checkorientation(mostCurrent.activityBA,mostCurrent._activity);
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._myvehicels.IsInitialized())) {
mostCurrent._myvehicels._initialize(processBA);
 };
// The list is created once, below the action bar: x 0, y at the bar height, full width and full
// height minus the bar; later calls only clear it.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._mylist.IsInitialized())) {
mostCurrent._mylist._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._pnlinspection,(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._mylist._removelist();
 };
// Fills the list with the questions for this vehicle type and date key, in the current context.
mostCurrent._myinstpaction._createlist(mostCurrent._mylist,_mydatetime,_vehicle_type_id,mostCurrent._database._mysql,mostCurrent._activity,mostCurrent._su,_context,_vehicle_id);
 }
       catch (Exception e) {
			// Errors are logged as critical and not rethrown, so the list may stay empty.
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTInspectionList","FillInspection");
 };
return "";
}
/**
 * Recreates this instance's screen objects on each creation; the inspection helper is initialized
 * at once with activityBA, and the vehicle ids are cleared.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlinspection = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ab = new com.mo.mam.cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._saveicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_itemlabelleft = (int) (0);
_openaddressimagesize = (int) (0);
_imagesize = (int) (40);
_imageleftright = (int) (8);
_itemheight = (int) (64);
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._lbnoentrey = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._myinstpaction = new com.mo.mam.cinspection();
mostCurrent._myinstpaction._initialize(mostCurrent.activityBA);
_vehicle_type_id = "";
_vehicle_id = "";
mostCurrent._myvehicels = new com.mo.mam.cvehicles();
mostCurrent._mylist = new com.mo.mam.clistbuilder();
return "";
}
/**
 * Only "openQuestionClick" is handled, opening the question whose parameter is converted to a
 * string; other events are ignored.
 */
public static String  _handlelistevents(String _event,Object _parameter) throws Exception{
switch (BA.switchObjectToInt(_event,"openQuestionClick")) {
case 0:
mostCurrent._myinstpaction._openquestion(BA.ObjectToString(_parameter));
 break;
}
;
return "";
}
/**
 * Empty; dialog answers reach ResumableSub_CancelInspection through WaitFor instead.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Process-wide defaults: EXECUTE context, start type 0 and the vehicle-then-trailer flag on.
 */
public static String  _process_globals() throws Exception{
_id_action_back = (int) (0);
_id_action_save = (int) (1);
_selectedstopid = "";
_mydatetime = "";
_myhistorydatetime = "";
_context = "EXECUTE";
_starttype = (int) (0);
_trigger = "M";
_closeact = anywheresoftware.b4a.keywords.Common.False;
_dotraileraftervehicle = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * The parameter hides the static _trigger field; "FORWARD" loads the arrow icon, "SAVE" loads the
 * OK icon, and any other value leaves the icon uninitialized.
 */
public static String  _setactionbaricon(String _trigger) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon = null;
_icon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
switch (BA.switchObjectToInt(_trigger,"FORWARD","SAVE")) {
case 0:
_icon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_arrow_right.png");
 break;
case 1:
_icon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png");
 break;
}
;
// EXECUTE only swaps the icon; HISTORY hides the action for "SAVE" and shows the arrow for
// "FORWARD", so the save action is only used to move on to the trailer there.
switch (BA.switchObjectToInt(_context,"EXECUTE","HISTORY")) {
case 0:
mostCurrent._ab._setactionicon(_id_action_save,_icon);
 break;
case 1:
if (_trigger.equals("SAVE")) {
mostCurrent._ab._setactionvisibility(_id_action_save,anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._ab._setactionicon(_id_action_save,_icon);
mostCurrent._ab._setactionvisibility(_id_action_save,anywheresoftware.b4a.keywords.Common.True);
 };
 break;
}
;
return "";
}
}
