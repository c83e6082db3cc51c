/*
 * Runs the pickup scan screen: it compares barcode scans or typed values against the positions of
 * the selected stop and records the counted quantity of each one. The Android lifecycle callbacks
 * keep one current instance in mostCurrent, build a process-wide BA once, and defer the B4A events
 * until the layout has real dimensions. After that, activity_create builds the action bar and scan
 * bar, and activity_resume builds or refills the position list from the database. A scan result or
 * a value typed into the edit field goes to AddPositionScanned. That routine either raises the
 * counted quantity of a matching position or inserts a new position, keeping scanmap, the visible
 * row and the DBPosition table in step.
 */
package com.mo.mam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import ice.zxing.b4aZXingLib;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the B4A runtime can add menu items and raise events through this
 * activity.
 */
public class actpickupscan extends Activity implements B4AActivity{
	/**
	 * The live instance. It is set in onCreate and onResume and cleared on a real pause; the
	 * static event subs reach their views through it.
	 */
	public static actpickupscan mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width. It stops later polls from running
	 * afterFirstLayout a second time.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Not read anywhere in the code shown here.
     */
    private static boolean processGlobalsRun = false;
    BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Held weakly so a paused instance can still be collected. The next onCreate finishes it if it
     * is still alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
public static Class<?> getObject() {
		return actpickupscan.class;
	}
	/**
	 * Cached result of the subExists lookup. null means it has not been checked yet, so the lookup
	 * runs only once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook that returns true consumes the key, and no B4A sub sees it.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// the back key is handled after the current event has finished
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				// The back key is posted to the handler so the sub runs after the system has
				// finished the current key event.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				// Returning true at once tells Android the key is handled; HandleKeyDelayed may
				// call finish later.
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled straight away, and only a non-consuming result falls
				// through to the default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		// Reached when no activity_keypress sub exists or the sub returned false for a key other
		// than back.
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A sub that returns nothing yields null, which counts as consumed, just like true.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event goes out only when the sub exists, so screens without it pay no event cost.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
       
	}
	/**
	 * Raises activity_keypress either later from the handler, through run and kc, or in line
	 * through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Returns true when the key is consumed. If the sub returns false for the back key, it
		 * finishes the activity itself, so back still closes the screen.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	 public void onCreate(Bundle savedInstanceState) {

		 
        super.onCreate(savedInstanceState);
		mostCurrent = this;
                // processBA is static, so it is built only for the first instance in the process,
                // and the display density is recorded at that point.
                if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actpickupscan");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// On later creations, an instance left over from a pause that did not finish is
			// closed, so only one stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actpickupscan).");
				p.finish();
			}
		}
		// Events stay marked as paused until afterFirstLayout unpauses them.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which is why these two steps
		// come first.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Clears the link to the old activity BA until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Layout sizes are not known inside onCreate, so WaitForLayout polls for them after the
        // view has been attached.
        WaitForLayout wl = new WaitForLayout();
        // The poll is posted here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then freezes its measured size into the
	 * layout params and starts afterFirstLayout.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout pass has not happened yet, so the poll is posted
			// again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixing the params to the measured size keeps later views sized in pixels from
			// changing the root size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance that was replaced while it waited for layout does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actpickupscan");
        
		// Other modules reach this screen's BA through the shared process BA. Holding it weakly
		// does not keep the activity alive.
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each new activity BA.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actpickupscan", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before the globals event creates this instance's view
        // wrappers, and both must exist before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actpickupscan) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity or finished this one. In that case the
		// resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actpickupscan) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so the code also runs on API levels
        // below 11, where the method does not exist.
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
		// The list is created on first use. A null list later means no items were added.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a sub exists to receive its click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
		// A hook that returns true supplies the menu itself.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false means no options menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
						// The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes into
						// the action bar when there is space for it.
						android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with the runtime's culture so they match the lower-case
			// sub names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 
	@Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // android.R.id.home is the id of the action bar home button.
        if (item.getItemId() == android.R.id.home) {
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
	 * Sends each menu click to the sub named after the item's event name followed by _click, with
	 * the item title as the sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause that comes before layout
        // has nothing to report.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        // The UserClosed flag comes from isFinishing: true when the activity is closing, false
        // when it is only going to the background.
        if (!dontPause)
            BA.LogInfo("** Activity (actpickupscan) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actpickupscan) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // On a real pause, events are held back and mostCurrent is cleared, so the static subs no
        // longer reach this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs finishing by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before the first layout activityBA is null. In that case the first resume comes from
        // afterFirstLayout rather than from here.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later on the handler, but only if the activity it was made for is
     * still the current one.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actpickupscan mc = mostCurrent;
			// A newer instance or a pause that came in between cancels this resume.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actpickupscan) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The BA passes the result on to whatever started the activity for a result, then hooks
		// get the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // A grant value of 0 is PackageManager.PERMISSION_GRANTED, so each permission is
            // reported with a granted flag.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
	public static void initializeProcessGlobals() {
		try {
			// Calls initializeProcessGlobals on the package's main class through reflection. Any
			// failure is rethrown unchecked.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static int _id_action_back = 0;
public static int _id_action_save = 0;
public static int[] _abactonid = null;
public static String[] _abicons = null;
/**
 * Column of the position table that scans are matched against and whose value labels each list
 * row. It is chosen from config in activity_resume.
 */
public static String _scan_agains_row = "";
/**
 * Column of the item master that AddPositionScanned searches when no position of the stop matches
 * the scan.
 */
public static String _searchrow = "";
public cgui _mygui = null;
public cactionbar _ab = null;
public clistbuilder _mylistaddean = null;
public clistbuilder _mylistean = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlean = null;
public anywheresoftware.b4a.objects.EditTextWrapper _editfield = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnscan = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlscanbg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlscanbgslave = null;
public ice.zxing.b4aZXingLib _zx = null;
public cstops _mystop = null;
public csupplement _mysupp = null;
public anywheresoftware.b4a.phone.Phone _myphone = null;
/**
 * Not used by any code shown here.
 */
public anywheresoftware.b4a.objects.collections.Map _eanmap = null;
public anywheresoftware.b4a.objects.collections.Map _listvaluesuppmap = null;
public anywheresoftware.b4a.objects.collections.Map _searchmap = null;
public anywheresoftware.b4a.objects.PanelWrapper _selectedpanel = null;
/**
 * Maps a position id to its scan data: quantities, descriptions and, for listed rows, the list
 * panel tag that AddPositionScanned updates.
 */
public anywheresoftware.b4a.objects.collections.Map _scanmap = null;
/**
 * Stop id and direction are set from outside this file and filter every position query and update.
 * Both are cleared when the user closes the screen.
 */
public static String _selectedstopid = "";
public static String _selectedstopdir = "";
public cpositions _mypos = null;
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
public static String  _ab_itemclicked(int _id) throws Exception{
// switchObjectToInt returns the index of the first matching value, so case 0 is the back id and
// case 1 the save id. Any other id does nothing.
switch (BA.switchObjectToInt(_id,_id_action_back,_id_action_save)) {
case 0: {
mostCurrent._activity.Finish();
 break; }
case 1: {
// record the current stop state before leaving
com.mo.mam.logger._logpositionchange(mostCurrent.activityBA,_selectedstopid,(int)(Double.parseDouble(com.mo.mam.database._getactivestopstate(mostCurrent.activityBA,_selectedstopid,_selectedstopdir))));
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
/**
 * Runs once per instance after the globals are created. It sets up the scanner, the database, the
 * action bar, the scan bar and the search map.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// These are static settings of the scanner library, so they apply to every later BeginScan call in
// the process.
b4aZXingLib.isportrait = anywheresoftware.b4a.keywords.Common.False;
b4aZXingLib.useFrontCam = anywheresoftware.b4a.keywords.Common.False;
b4aZXingLib.theViewFinderXfactor = 1;
b4aZXingLib.theViewFinderYfactor = 1;
b4aZXingLib.theFrameColor = anywheresoftware.b4a.keywords.Common.Colors.Blue;
b4aZXingLib.theLaserColor = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
b4aZXingLib.theMaskColor = anywheresoftware.b4a.keywords.Common.Colors.Cyan;
b4aZXingLib.theResultColor = anywheresoftware.b4a.keywords.Common.Colors.Green;
b4aZXingLib.theResultPointColor = anywheresoftware.b4a.keywords.Common.Colors.White;
// The database check comes before the try block, so a failure here goes up to the caller instead
// of to debugcritical.
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
// Any error in the setup is logged as critical and the screen closes instead of showing half-built
// views.
try {
mostCurrent._myphone.SetScreenOrientation(processBA,(int) (1));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._mygui.IsInitialized())) { 
mostCurrent._mygui._initialize(mostCurrent.activityBA);
 };
// The action bar raises its events with the prefix "AB", which lands in AB_ItemClicked.
mostCurrent._ab._initialize(mostCurrent.activityBA,actpickupscan.getObject(),mostCurrent._activity,"AB");
mostCurrent._guimethods._addactionbar(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._ab,_abactonid.length,_abicons,_abactonid,mostCurrent._backgroundservice._trans._gettext("Add_Nve"));
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._mystop.IsInitialized())) { 
mostCurrent._mystop._initialize(processBA);
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._scanmap.IsInitialized())) { 
mostCurrent._scanmap.Initialize();
 };
// The scan bar is built here, once per instance. activity_resume later subtracts its height when
// it sizes the list.
_fillbutton();
// Initialize is called on every create, so the search map starts empty for each instance.
mostCurrent._searchmap.Initialize();
 } 
       catch (Exception e34) {
			processBA.setLastException(e34);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTPickupScan","Activity_Create");
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Only a user close clears the stop selection, so a screen that only went to the background keeps
 * its stop when it comes back.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
_selectedstopdir = "";
_selectedstopid = "";
 };
return "";
}
public static String  _activity_resume() throws Exception{
int _abheight = 0;
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,actpickupscan.getObject());
// The lists are built on the first resume of an instance. Later resumes only empty the position
// list and refill it.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._mylistaddean.IsInitialized())) { 
_abheight = mostCurrent._ab._height();
// The input list starts just below the action bar and holds one edit field. Its hint is a
// translated text, and its events use the name AddEANEvent.
mostCurrent._mylistaddean._initialize(mostCurrent.activityBA,actpickupscan.getObject(),mostCurrent._activity,mostCurrent._pnlean,(int) (0),_abheight,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mylistaddean._addedittextbutton(mostCurrent._editfield,mostCurrent._backgroundservice._trans._gettext("Add_nve_hint_edit_field"),"AddEANEvent","",BA.NumberToString(2),"ic_action_message_new.png");
// The position list fills the height left over. For example, a height of 1000 px minus a 100 px
// bar, a 150 px input panel, a 50 px scan bar and 3 dip (6 px at density 2) leaves 694 px.
mostCurrent._mylistean._initialize(mostCurrent.activityBA,actpickupscan.getObject(),mostCurrent._activity,mostCurrent._pnlean,(int) (0),_abheight+mostCurrent._mylistaddean._getpanelheight(),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_abheight-mostCurrent._mylistaddean._getpanelheight()-mostCurrent._pnlscanbg.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
// Only the rows are removed. _fillitemlist adds them again from the database.
mostCurrent._mylistean._removelist();
 };
// column that scanned values are matched against
switch (BA.switchObjectToInt(mostCurrent._config._getmodulconfig(mostCurrent.activityBA,"PICKUP_SCANAGAINST","1"),"1","2","3")) {
// A config value of "1", which is also the default, matches serial numbers; "2" matches item ids
// and "3" matches EAN codes. Any other value leaves both columns as they were.
case 0: 
_scan_agains_row = "snumber";
_searchrow = "serialnumber";
 break;
case 1: 
_scan_agains_row = "itemid";
_searchrow = "itemid";
 break;
case 2: 
_scan_agains_row = "eancode";
_searchrow = "ean_code";
 break;
}
;
// The list is refilled after the columns are chosen, because each row label is read from the
// scan-against column.
_fillitemlist();
return "";
}
public static void  _addpositionscanned(String _value) throws Exception{
// parent is null, but every parent member the sub reads is static, and Java reads static members
// through a null reference without throwing. The sub runs in line until it waits for a dialog.
ResumableSub_AddPositionScanned rsub = new ResumableSub_AddPositionScanned(null,_value);
rsub.resume(processBA, null);
}
// quotes a value for use inside a single-quoted SQL string literal
private static String _sqltext(String _text) {
// Doubles each single quote, so "it's" becomes "it''s". A null input gives null.
return _text == null ? null : _text.replace("'", "''");
}
/**
 * A resumable state machine: each case sets the next state and loops. The quantity-warning dialog
 * stores state 36 and returns, and resume continues from there when msgbox_result arrives.
 */
public static class ResumableSub_AddPositionScanned extends BA.ResumableSub {
public ResumableSub_AddPositionScanned(com.mo.mam.actpickupscan parent,String _value) {
this.parent = parent;
this._value = _value;
}
com.mo.mam.actpickupscan parent;
String _value;
com.mo.mam.citems _myitem = null;
com.mo.mam.actdeliverscan._posscandata _posdata = null;
anywheresoftware.b4a.objects.collections.Map _updatemap = null;
com.mo.mam.clistbuilder._paneltag _tag = null;
com.mo.mam.clistbuilder._addviews _viewsdata = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
float _qty = 0f;
float _qty_real = 0f;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _result = 0;
String _posid = "";
long _tmp = 0L;
String[] _fields = null;

public void resume(BA ba, Object[] result) throws Exception{

    // State -1 ends the sub. Every other state leaves the switch with break and goes round the
    // loop again.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_myitem = new com.mo.mam.citems();
_posdata = new com.mo.mam.actdeliverscan._posscandata();
_updatemap = new anywheresoftware.b4a.objects.collections.Map();
_tag = new com.mo.mam.clistbuilder._paneltag();
_viewsdata = new com.mo.mam.clistbuilder._addviews();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_qty = 0f;
_qty_real = 0f;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_updatemap.Initialize();
_myitem._initialize(processBA);
// Looks up positions of the selected stop whose scan-against column equals the scanned value. Only
// row 0 is used later.
_cursor = parent.mostCurrent._mypos._getposbygivenscanedvalue(parent._selectedstopid,parent._selectedstopdir,parent._scan_agains_row,_value);
if (true) break;

case 1:
this.state = 35;
// A match raises the count of that position (state 3). With no match, a new position is inserted
// (state 28).
if (_cursor.getRowCount()>0) { 
this.state = 3;
}else {
this.state = 28;
}if (true) break;

case 3:
this.state = 4;
_cursor.setPosition((int) (0));
if (true) break;

case 4:
this.state = 26;
// Only a position that is in scanmap is updated. A matching row that was never listed, for example
// one whose postypeid is not 1, is left alone.
if (parent.mostCurrent._scanmap.Get((Object)(_cursor.GetString("posid")))!= null) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_posdata = (com.mo.mam.actdeliverscan._posscandata)(parent.mostCurrent._scanmap.Get((Object)(_cursor.GetString("posid"))));
_tag = _posdata.tag;
if (true) break;

case 7:
this.state = 10;
// An empty planned quantity leaves qty at 0. The value is parsed and rounded to two places, so
// "5.004" becomes 5.0.
if (_posdata.qty.length()>0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_qty = (float) (anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(_posdata.qty),(int) (2)));
if (true) break;

case 10:
this.state = 13;
if (_posdata.qty_real.length()>0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_qty_real = (float) (anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(_posdata.qty_real),(int) (2)));
if (true) break;

case 13:
this.state = 14;
// Each scan counts one more unit. For example, a counted quantity of "4" becomes 5.
_qty_real = (float) (_qty_real+1);
if (true) break;

case 14:
this.state = 25;
// When the count goes over the planned quantity (for example 6 against 5), the user must confirm
// it. Otherwise the row gets the OK icon.
if (_qty_real>_qty) { 
this.state = 16;
}else {
this.state = 24;
}if (true) break;

case 16:
this.state = 17;
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_warning.png");
// The dialog is asynchronous. Its Yes and No buttons use translated texts, and its title is the
// configured dialog label.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._backgroundservice._trans._gettext("Scan_qry_real_extend")),BA.ObjectToCharSequence(parent.mostCurrent._buildconfig._dialoglabel),parent.mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",parent.mostCurrent._backgroundservice._trans._gettext("Question_No"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
// The sub stops here and goes on in state 36 when the msgbox_result event delivers the button the
// user pressed.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 36;
return;
case 36:
this.state = 17;
// result[0] holds the dialog response as an Integer.
_result = (Integer) result[0];
;
if (true) break;

case 17:
// go on only when the user confirms the extra quantity
this.state = 22;
// Only the positive button goes on to store the larger count. Any other response ends the sub with
// nothing changed.
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
// The list may have been rebuilt while the dialog was open, so the current row of this position
// is taken from scanmap.
_posdata = (com.mo.mam.actdeliverscan._posscandata)(parent.mostCurrent._scanmap.Get((Object)(_cursor.GetString("posid"))));
_tag = _posdata.tag;
;
 if (true) break;

case 21:
this.state = 22;
// Declining leaves the database, scanmap and the row as they were.
if (true) return ;
 if (true) break;

case 22:
this.state = 25;
;
 if (true) break;

case 24:
this.state = 25;
// Count not above planned, for example 5 of 5 or 3 of 5: the row shows the OK icon.
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png");
 if (true) break;

case 25:
this.state = 26;
;
// The list builder stored the row's views in the panel tag, so the quantity label and icon can be
// changed without rebuilding the list.
_viewsdata = (com.mo.mam.clistbuilder._addviews)(_tag.AdditionalValue);
// The label shows planned / counted, the same way _fillitemlist writes it.
_viewsdata.myLabel.setText(BA.ObjectToCharSequence(" "+BA.NumberToString(_qty)+" / "+BA.NumberToString(_qty_real)));
_viewsdata.icon.setVisible(anywheresoftware.b4a.keywords.Common.True);
_viewsdata.icon.setBitmap(_b.getObject());
_posdata.qty_real = BA.NumberToString(_qty_real);
parent.mostCurrent._scanmap.Put((Object)(_cursor.GetString("posid")),(Object)(_posdata));
_updatemap.Put((Object)("qty_real"),(Object)(_qty_real));
// Only qty_real of this one position row is written. Every value is quoted through _sqltext before
// it goes into the WHERE clause.
parent.mostCurrent._dbutils._updatemap(parent.mostCurrent.activityBA,"DBPosition",_updatemap,"WHERE id = '"+_sqltext(parent._selectedstopid)+"' AND direction = '"+_sqltext(parent._selectedstopdir)+"' AND posid = '"+_sqltext(_cursor.GetString("posid"))+"'",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 26:
this.state = 35;
;
 if (true) break;

case 28:
this.state = 29;
// No position matched, so the item master is searched by the search column to fill in the new
// position's details.
_posdata = _myitem._getitemdatebygivensearchvalue(parent._searchrow,_value);
_posid = "";
_tmp = (long) (0);
// next position id after the highest one of this stop
_posid = parent.mostCurrent._mypos._getmaxposid(parent._selectedstopid,parent._selectedstopdir);
// The next position id is the stop's highest id plus one: "7" gives "8". The value is parsed as a
// double, so a decimal id is cut to a whole number.
_tmp = (long) (Double.parseDouble(_posid));
_posid = BA.NumberToString(_tmp+1L);
 if (true) break;

case 29:
this.state = 34;
// A non-empty item id means the item master found the value. Otherwise the raw scanned value is
// stored in every identifying column.
if (_posdata.item_id!= null && _posdata.item_id.length()>0) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
this.state = 34;
// The new row is planned 0, counted 1, with action "3", postypeid 1 and user_add "1". postypeid 1
// makes _fillitemlist show it on the next refill.
_fields = new String[]{"id","direction","desc1","desc2","eancode","itemid","snumber","posid","qty","qty_real","action","postypeid","unit","notes","price","user_add"};
_updatemap.Put((Object)("id"),(Object)(parent._selectedstopid));
_updatemap.Put((Object)("direction"),(Object)(parent._selectedstopdir));
_updatemap.Put((Object)("desc1"),(Object)(_posdata.desc));
_updatemap.Put((Object)("desc2"),(Object)(""));
_updatemap.Put((Object)("eancode"),(Object)(_posdata.EAN_id));
_updatemap.Put((Object)("itemid"),(Object)(_posdata.item_id));
_updatemap.Put((Object)("snumber"),(Object)(_posdata.serial_id));
_updatemap.Put((Object)("posid"),(Object)(_posid));
_updatemap.Put((Object)("qty"),(Object)("0"));
_updatemap.Put((Object)("qty_real"),(Object)("1"));
_updatemap.Put((Object)("action"),(Object)("3"));
_updatemap.Put((Object)("postypeid"),(Object)(1));
_updatemap.Put((Object)("unit"),(Object)(""));
_updatemap.Put((Object)("notes"),(Object)(""));
_updatemap.Put((Object)("price"),(Object)(""));
_updatemap.Put((Object)("user_add"),(Object)("1"));
parent.mostCurrent._dbutils._insertmap(parent.mostCurrent.activityBA,"DBPosition",_fields,_updatemap,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._scanmap.Put((Object)(_posid),(Object)(_posdata));
 if (true) break;

case 33:
this.state = 34;
_fields = new String[]{"id","direction","desc1","desc2","eancode","itemid","snumber","posid","qty","qty_real","action","postypeid","unit","notes","price","user_add"};
_updatemap.Put((Object)("id"),(Object)(parent._selectedstopid));
_updatemap.Put((Object)("direction"),(Object)(parent._selectedstopdir));
// With no item found, the scanned text also serves as the description.
_updatemap.Put((Object)("desc1"),(Object)(_value));
_updatemap.Put((Object)("desc2"),(Object)(""));
_updatemap.Put((Object)("eancode"),(Object)(_value));
_updatemap.Put((Object)("itemid"),(Object)(_value));
_updatemap.Put((Object)("snumber"),(Object)(_value));
_updatemap.Put((Object)("posid"),(Object)(_posid));
_updatemap.Put((Object)("qty"),(Object)("0"));
_updatemap.Put((Object)("qty_real"),(Object)("1"));
_updatemap.Put((Object)("action"),(Object)("3"));
_updatemap.Put((Object)("postypeid"),(Object)(1));
_updatemap.Put((Object)("unit"),(Object)(""));
_updatemap.Put((Object)("notes"),(Object)(""));
_updatemap.Put((Object)("price"),(Object)(""));
_updatemap.Put((Object)("user_add"),(Object)("1"));
parent.mostCurrent._dbutils._insertmap(parent.mostCurrent.activityBA,"DBPosition",_fields,_updatemap,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
// A fresh record is built for scanmap, because the item lookup found nothing to reuse.
_posdata = new com.mo.mam.actdeliverscan._posscandata();
_posdata.desc = _value;
_posdata.EAN_id = _value;
_posdata.item_id = _value;
_posdata.serial_id = _value;
_posdata.pos_id = _posid;
_posdata.qty_real = "1";
parent.mostCurrent._scanmap.Put((Object)(_posid),(Object)(_posdata));
 if (true) break;

case 34:
this.state = 35;
;
 if (true) break;

case 35:
this.state = -1;
;
 if (true) break;

            }
        }
    }
}
public static String  _btnscan_click() throws Exception{
// Starts a scan. Its result comes back through the "myzx" event prefix to myzx_Result.
mostCurrent._zx.BeginScan(mostCurrent.activityBA,"myzx");
return "";
}
/**
 * Builds the scan bar: a white outer panel and a dark inner panel, both with rounded corners, and
 * a square barcode button centred inside them.
 */
public static String  _fillbutton() throws Exception{
int _panelheight = 0;
int _panelborder = 0;
int _bgcolor = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
int _btnhöhe = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _mycolorbtndrw = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _mycolorslavedrw = null;
// The bar is 10% of the screen height. For example, on a 1000 px screen it is 100 px.
_panelheight = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_panelborder = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_bgcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20));
// The inner panel is registered with the same event name as the button, so a tap on either raises
// btnScan_click.
mostCurrent._btnscan.Initialize(mostCurrent.activityBA,"btnScan");
mostCurrent._pnlscanbg.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlscanbgslave.Initialize(mostCurrent.activityBA,"btnScan");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlscanbg.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
mostCurrent._pnlscanbg.AddView((android.view.View)(mostCurrent._pnlscanbgslave.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
mostCurrent._pnlscanbgslave.AddView((android.view.View)(mostCurrent._btnscan.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
mostCurrent._guimethods._setpanel(mostCurrent.activityBA,mostCurrent._pnlscanbg,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA),_panelborder,(int) (_panelheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_panelborder*2,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._guimethods._setpanel(mostCurrent.activityBA,mostCurrent._pnlscanbgslave,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),mostCurrent._pnlscanbg.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"beta_accounting_barcode_128.png");
// square button, centered in the inner panel
_btnhöhe = (int) (mostCurrent._pnlscanbgslave.getHeight()*0.8);
// The button is 80% of the inner panel height and is centred against the outer bar height. With an
// inner height of 96 px it is 76 px, with a top of 50 - 38 = 12.
mostCurrent._btnscan.setTop((int) (_panelheight/(double)2-_btnhöhe/(double)2));
mostCurrent._btnscan.setHeight(_btnhöhe);
mostCurrent._btnscan.setLeft((int) (mostCurrent._pnlscanbgslave.getWidth()/(double)2-_btnhöhe/(double)2));
mostCurrent._btnscan.setWidth(_btnhöhe);
mostCurrent._btnscan.SetBackgroundImageNew((android.graphics.Bitmap)(_b.getObject()));
_mycolorbtndrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Both backgrounds use a corner radius of 6. The outer white panel shows as a frame around the
// dark inner one.
_mycolorbtndrw.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (6));
_mycolorslavedrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_mycolorslavedrw.Initialize(_bgcolor,(int) (6));
mostCurrent._pnlscanbg.setBackground(_mycolorbtndrw.getObject());
mostCurrent._pnlscanbgslave.setBackground(_mycolorslavedrw.getObject());
return "";
}
/**
 * Reads every position of the selected stop. It lists the rows with postypeid 1, shows planned
 * against counted quantity with a status icon, and records each row in scanmap.
 */
public static String  _fillitemlist() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _icon = "";
com.mo.mam.actdeliverscan._posscandata _posdata = null;
int _qty = 0;
int _qty_real = 0;
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._mystop.IsInitialized())) { 
mostCurrent._mystop._initialize(processBA);
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._mypos.IsInitialized())) { 
mostCurrent._mypos._initialize(processBA);
 };
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The cursor covers all position types, so the loop filters the rows itself.
_cursor = mostCurrent._mypos._getpositoncurosr(_selectedstopid,_selectedstopdir);
if (_cursor.getRowCount()>0) { 
{
final int step13 = 1;
final int limit13 = (int) (_cursor.getRowCount()-1);
for (int _i = (int) (0) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13)) ) {
_cursor.setPosition(_i);
// Rows of any other position type are not shown and never enter scanmap.
if (_cursor.GetInt("postypeid")==1) { 
_posdata = new com.mo.mam.actdeliverscan._posscandata();
_posdata.desc = _cursor.GetString("desc1");
_posdata.EAN_id = _cursor.GetString("eancode");
_posdata.item_id = _cursor.GetString("itemid");
_posdata.serial_id = _cursor.GetString("snumber");
_posdata.pos_id = _cursor.GetString("posid");
_posdata.qty_real = _cursor.GetString("qty_real");
_qty = (int) (0);
_qty_real = (int) (0);
// An empty counted value is read as 0. Otherwise it is read as an integer.
if (_cursor.GetString("qty_real").length()==0) { 
_qty_real = (int) (0);}
else {
_qty_real = (int) (_cursor.GetInt("qty_real"));};
// The planned quantity is parsed as a double and cut to an int, so "2.5" is compared as 2. A
// missing value is stored as "0".
if (_cursor.GetString("qty")!= null && _cursor.GetString("qty").length()!=0) { 
_posdata.qty = _cursor.GetString("qty");
_qty = (int) (Double.parseDouble(_cursor.GetString("qty")));
 }else {
_posdata.qty = BA.NumberToString(0);
 };
_icon = "";
// The three tests do not overlap. Equal counts get the checked icon; more counted than planned (6
// of 5) gets the warning icon; fewer (3 of 5) gets the unchecked icon.
if (_qty==_qty_real) { 
_icon = "ic_action_checked.png";
 };
if (_qty<_qty_real) { 
_icon = "ic_action_checked_warning2.png";
 };
if (_qty>_qty_real) { 
_icon = "ic_action_unchecked.png";
 };
// The record is put into scanmap before the row is added, and scanmap goes to the builder, which
// uses the position id as the row key.
mostCurrent._scanmap.Put((Object)(_cursor.GetString("posid")),(Object)(_posdata));
// The row title is the value from the scan-against column, and the subtitle is planned / counted.
mostCurrent._mylistean._addlabelandiconlefttwoline2(_cursor.GetString(_scan_agains_row),BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_qty,(int) (2)))+" / "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_qty_real,(int) (2))),"","Position",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_icon,anywheresoftware.b4a.keywords.Common.True,_cursor.GetString("posid"),mostCurrent._scanmap);
 };
 }
};
 };
return "";
}
/**
 * Creates a new set of wrappers and helpers for each activity instance. afterFirstLayout runs it
 * through the globals event before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._mygui = new cgui();
mostCurrent._ab = new cactionbar();
mostCurrent._mylistaddean = new clistbuilder();
mostCurrent._mylistean = new clistbuilder();
mostCurrent._pnlean = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._editfield = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnscan = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlscanbg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlscanbgslave = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._zx = new ice.zxing.b4aZXingLib();
mostCurrent._mystop = new cstops();
mostCurrent._mysupp = new csupplement();
mostCurrent._myphone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._eanmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._listvaluesuppmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._searchmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._selectedpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scanmap = new anywheresoftware.b4a.objects.collections.Map();
// mystop is created a second time. The second object replaces the one created a few lines above.
mostCurrent._mystop = new cstops();
mostCurrent._mypos = new cpositions();
_scan_agains_row = "";
_searchrow = "";
return "";
}
/**
 * Handles events forwarded by the list builder. Only the add field's navigate click is acted on.
 */
public static String  _handlelistevents(String _eventname,Object _data) throws Exception{
switch (BA.switchObjectToInt(_eventname,"AddEANEventNavigateClick")) {
case 0: {
// The event data is the EditText itself, so its current text is added as a scanned value.
_addpositionscanned(((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_data)))).getText());
// The list is rebuilt, so a newly inserted position shows up, and the view then scrolls by the
// height of one list panel.
_activity_resume();
mostCurrent._mylistean._setscrollposition(mostCurrent._mylistean._getpanelheight());
 break; }
}
;
return "";
}
/**
 * Gets each scanner result and handles it the same way as a typed value.
 */
public static String  _myzx_result(String _format,String _result) throws Exception{
_addpositionscanned(_result);
return "";
}
/**
 * Sets the process-wide values: action ids 0 and 1 for back and save, and their icons in the same
 * order, which is the order the action bar is given.
 */
public static String  _process_globals() throws Exception{
_id_action_back = (int) (0);
_id_action_save = (int) (1);
_abactonid = new int[]{_id_action_back,_id_action_save};
_abicons = new String[(int) (0)];
java.util.Arrays.fill(_abicons,"");
// Replaces the empty array filled above. Each icon matches the action id at the same index.
_abicons = new String[]{"ic_action_back.png","ic_action_ok.png"};
_selectedstopid = "";
_selectedstopdir = "";
return "";
}

/**
 * Empty. The resumable sub receives the dialog result through its WaitFor on msgbox_result
 * instead.
 */
public static void _msgbox_result (int Result) throws Exception{
}
}
