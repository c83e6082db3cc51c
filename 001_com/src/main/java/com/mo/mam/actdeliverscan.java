/*
 * Shows the positions of the active stop as a list and counts scanned items against each expected
 * quantity, taking codes from a camera barcode scanner or a typed search field. Android lifecycle
 * callbacks are forwarded to a shared BA process object, which raises named events that the static
 * underscore methods handle; mostCurrent is the live instance those methods work on. After the
 * first layout, the globals event builds the view and helper objects. activity_create then sets up
 * the scanner, action bar and scan button, and activity_resume builds the lists and fills them
 * from the database. Each position of type 1 is kept in scanmap under its posid, so a scan can
 * find its row, raise qty_real by one, refresh the label and icon and write the count back to
 * DBPosition.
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
import java.util.Arrays;

public class actdeliverscan extends Activity implements B4AActivity{
	/**
	 * Instance that receives events. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. The posted runnables check it, so late callbacks meant for a
	 * replaced instance do nothing.
	 */
	public static actdeliverscan mostCurrent;
	/**
	 * True once WaitForLayout has seen a sized layout and run afterFirstLayout. Every onCreate
	 * resets it, so each new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag, then set to false for the rest of the
	 * process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. The first onCreate in the process creates it and later
	 * instances reuse it; every event and hook in this class goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA tied to the layout. It stays null until the first layout, and onResume uses
	 * that to tell creation apart from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak handle to an instance that paused without finishing. The next onCreate finishes it if
     * it still exists and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Action bar ids set in _process_globals, 0 for back and 1 for save; _ab_itemclicked matches
 * clicked ids against them.
 */
public static int _id_action_back = 0;
public static int _id_action_save = 0;
/**
 * Parallel arrays handed to the action bar builder, so index i pairs an id with the icon file at
 * the same index.
 */
public static int[] _abactonid = null;
public static String[] _abicons = null;
public cgui _mygui = null;
public cactionbar _ab = null;
public clistbuilder _mylistsearchitem = null;
public clistbuilder _mylistitem = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlscanitems = null;
public anywheresoftware.b4a.objects.EditTextWrapper _editfield = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnscan = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlscanbg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlscanbgslave = null;
public cstops _mystop = null;
public csupplement _mysupp = null;
public anywheresoftware.b4a.phone.Phone _myphone = null;
public anywheresoftware.b4a.objects.collections.Map _itemmap = null;
public anywheresoftware.b4a.objects.collections.Map _listvaluesuppmap = null;
public anywheresoftware.b4a.objects.collections.Map _searchmap = null;
public anywheresoftware.b4a.objects.PanelWrapper _selectedpanel = null;
/**
 * Cursor column shown as each row's label. activity_resume picks it from the POSITIONVIEW setting:
 * "1" gives itemid, "2" gives desc1.
 */
public static String _posview = "";
/**
 * Column that a scanned or typed value is matched against. It comes from SCANAGAINST: "1" gives
 * snumber, "2" itemid, "3" eancode.
 */
public static String _selectbyvalue = "";
/**
 * Position data keyed by posid. _fillitemlist fills it, the scan flow reads and updates it, and it
 * is also handed to the list builder with each row.
 */
public anywheresoftware.b4a.objects.collections.Map _scanmap = null;
public cpositions _mypos = null;
/**
 * Barcode scanner. activity_create sets its colours and camera, _btnscan_click starts it, and each
 * decoded text arrives in _myzx_result.
 */
public ice.zxing.b4aZXingLib _zx = null;
/**
 * Handles to the app's other modules. This activity reaches their members through them, such as
 * _dbutils, _database, _config and _backgroundservice.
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
 * Cached results of subExists for the key handlers, looked up once on the first key event and
 * reused afterwards.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
	/**
	 * Makes this instance current and sets up the window with an empty BALayout as content. All
	 * event raising waits until the layout has a size.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first instance in the process creates processBA and sets the device scale.
        // Later instances finish the paused instance kept in previousOne, so one copy stays alive.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actdeliverscan");
            processBA.loadHtSubs(getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);

        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actdeliverscan).");
				p.finish();
			}
		}
        // The activity is marked paused until afterFirstLayout clears it after activity_create has
        // run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below, or Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		}
        
        // The shared activity reference is cleared until afterFirstLayout has built the new
        // activityBA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // When startFromActivity returns true, the layout wait is started here after 5 ms.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then copies the measured
	 * height and width into the layout params and runs afterFirstLayout once. It stops early if
	 * another run already finished or no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA and activity wrapper, sets up process and instance globals, and
	 * raises activity_create and then activity_resume in that order. It does nothing if this
	 * instance is no longer current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actdeliverscan");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter is reset before this instance's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actdeliverscan", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before the per-instance globals event, and both come before
        // activity_create, because activity_create uses the objects that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actdeliverscan) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish or replace the activity; if another instance became current
		// meanwhile, the resume steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actdeliverscan) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached through reflection so the menu is rebuilt with items
        // added during create; on API levels below 11 this step is skipped.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items as they are added; onCreateOptionsMenu turns them into real menu entries
	 * later.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when a home-click handler exists, lets a hook take over,
	 * and otherwise adds one entry per collected item. It returns false when no items were added,
	 * so no menu is shown.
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
            return true;		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar
				        // appear in the action bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased, and a click raises the name plus _click with the item
			// title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and is consumed; other items go to the
    // default handling.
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
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * The focus event is raised only when a handler for it exists.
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
    public static Class<?> getObject() {
		return actdeliverscan.class;
	}
    /**
     * A hook gets the key first. After that, activity_keypress decides only if it exists;
     * otherwise Android handles the key.
     */
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and the handler runs on a later
			// message-loop pass through HandleKeyDelayed; other keys are handled in this call.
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
	 * Raises activity_keypress for one key code, either posted as a Runnable with kc preset or
	 * called directly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int kc) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
			// A null result or true consumes the key. An explicit false on Back closes the
			// activity here instead of handing the key to Android.
			if (res == null || res == true) {
                return true;
            }
			else if (kc == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Same pattern as onKeyDown for activity_keyup, but with no deferral and no special Back
     * handling.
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
	 * Stores the new intent so later getIntent calls return it, then hands it to the hook.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Ignored before the first layout and for instances that are no longer current. Otherwise it
     * raises activity_pause with whether the activity is finishing.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
        // Open message boxes are dismissed before the pause event is raised.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actdeliverscan) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actdeliverscan) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that is not a finish leaves this instance in previousOne, so a later onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Drops previousOne so a later onCreate has no old instance to finish.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Takes back mostCurrent and, once activityBA exists, queues the resume event instead of
     * raising it during this callback.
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
     * Queued resume step. It runs only if the activity it was created for is still current when
     * the message is handled.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			actdeliverscan current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actdeliverscan) Resume **");
		    // Logging or earlier steps may have changed the current instance, so it is checked
		    // again before activity_resume is raised.
		    if (current != mostCurrent)
				return;
	        processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);

		}
    }
	/**
	 * The result goes to the BA object first, and the hook receives only the request and result
	 * codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which _globals handles by creating fresh view and helper objects
	 * on mostCurrent.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * grantResults[i] == 0 is PackageManager.PERMISSION_GRANTED. Each permission raises
     * activity_permissionresult with its name and a granted flag, reading both arrays at the same
     * index.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Runs main.initializeProcessGlobals through reflection on the package name. Any failure is
 * rethrown unchecked and stops creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * switchObjectToInt returns the index of the first matching id: 0 for back, 1 for save. Both close
 * the activity, and any other id does nothing.
 */
public static String  _ab_itemclicked(int _id) throws Exception{
switch (BA.switchObjectToInt(_id,_id_action_back,_id_action_save)) {
case 0: {
mostCurrent._activity.Finish();
 break; }
case 1: {
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
/**
 * Sets scanner colours and camera, checks the database, then builds the action bar, stop helper,
 * scanmap and scan button. Helpers that already exist are not initialised twice.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._zx.isportrait = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._zx.useFrontCam = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._zx.theViewFinderXfactor = 1;
mostCurrent._zx.theViewFinderYfactor = 1;
mostCurrent._zx.theFrameColor = anywheresoftware.b4a.keywords.Common.Colors.Blue;
mostCurrent._zx.theLaserColor = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
mostCurrent._zx.theMaskColor = anywheresoftware.b4a.keywords.Common.Colors.Cyan;
mostCurrent._zx.theResultColor = anywheresoftware.b4a.keywords.Common.Colors.Green;
mostCurrent._zx.theResultPointColor = anywheresoftware.b4a.keywords.Common.Colors.White;
// The database is checked before any helper that queries it is initialised.
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
try {
mostCurrent._myphone.SetScreenOrientation(processBA,(int) (1));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
if (mostCurrent._mygui.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mygui._initialize(mostCurrent.activityBA);};
mostCurrent._ab._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"AB");
// The id count and the two arrays tell the bar how many buttons to add and which icon and id each
// one gets.
mostCurrent._guimethods._addactionbar(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._ab,_abactonid.length,_abicons,_abactonid,mostCurrent._backgroundservice._trans._gettext("Add_Nve"));
if (mostCurrent._mystop.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mystop._initialize(processBA);};
if (mostCurrent._scanmap.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._scanmap.Initialize();};
// The scan bar is built once here; activity_resume later sizes the item list around its height.
_fillbutton();
mostCurrent._searchmap.Initialize();
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTDeliverScan","Activity_Create");
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Nothing needs saving on pause; counts are written to the database as each scan is stored.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * On the first resume it builds the search field and the item list; on later resumes it empties
 * the list. It then reads the display and match columns from config and refills the rows.
 */
public static String  _activity_resume() throws Exception{
int _actpanelheight = 0;
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,getObject());
// The search panel sits right under the action bar at full width.
if (mostCurrent._mylistsearchitem.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_actpanelheight = mostCurrent._ab._height();
mostCurrent._mylistsearchitem._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._pnlscanitems,(int) (0),_actpanelheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mylistsearchitem._addedittextbutton(mostCurrent._editfield,mostCurrent._backgroundservice._trans._gettext("Add_nve_hint_edit_field"),"SearchNumEvent","",BA.NumberToString(2),"ic_action_search.png");
// The item list starts below the search panel and fills what is left above the scan bar. For
// example, a 1000 px screen with a 100 px action bar, a 120 px search panel, a 100 px scan bar and
// 3 px for 3 dip leaves 677 px.
mostCurrent._mylistitem._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._pnlscanitems,(int) (0),(int) (_actpanelheight+mostCurrent._mylistsearchitem._getpanelheight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_actpanelheight-mostCurrent._mylistsearchitem._getpanelheight()-mostCurrent._pnlscanbg.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
// Existing rows are removed so _fillitemlist can add fresh rows without duplicates.
mostCurrent._mylistitem._removelist();
 };
// A config value other than "1" or "2" matches no case and leaves the previous column, which
// starts as an empty string.
switch (BA.switchObjectToInt(mostCurrent._config._getmodulconfig(mostCurrent.activityBA,"POSITIONVIEW","1"),"1","2")) {
case 0: {
_posview = "itemid";
 break; }
case 1: {
_posview = "desc1";
 break; }
}
;
// As above, an unknown SCANAGAINST value keeps the previous column.
switch (BA.switchObjectToInt(mostCurrent._config._getmodulconfig(mostCurrent.activityBA,"SCANAGAINST","1"),"1","2","3")) {
case 0: {
_selectbyvalue = "snumber";
 break; }
case 1: {
_selectbyvalue = "itemid";
 break; }
case 2: {
_selectbyvalue = "eancode";
 break; }
}
;
_fillitemlist();
return "";
}
/**
 * Both the button and its inner panel use the btnScan event name, so tapping either one starts the
 * scanner.
 */
public static String  _btnscan_click() throws Exception{
mostCurrent._zx.BeginScan(mostCurrent.activityBA,"myzx");
return "";
}
/**
 * Builds the bottom scan bar: a white outer panel holding a dark inner panel that holds a square
 * barcode button centred in it.
 */
public static String  _fillbutton() throws Exception{
float _h = 0f;
int _p = 0;
int _cli = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bit = null;
int _buttonwwh = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _colback = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _colslave = null;
_h = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA);
_p = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_cli = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20));
mostCurrent._btnscan.Initialize(mostCurrent.activityBA,"btnScan");
mostCurrent._pnlscanbg.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlscanbgslave.Initialize(mostCurrent.activityBA,"btnScan");
// The three views are nested outer panel, inner panel, button. Each is first added at 5%y height
// and then resized by the calls below.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlscanbg.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._pnlscanbg.AddView((android.view.View)(mostCurrent._pnlscanbgslave.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._pnlscanbgslave.AddView((android.view.View)(mostCurrent._btnscan.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
// The outer panel gets 90%y, a 2 dip margin, 10%y and the full width less 4 dip in white. The
// inner panel is inset by 1 dip on each side in the dark background colour.
mostCurrent._guimethods._setpanel(mostCurrent.activityBA,mostCurrent._pnlscanbg,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA),_p,(int) (_h),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(_p*2),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._guimethods._setpanel(mostCurrent.activityBA,mostCurrent._pnlscanbgslave,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),mostCurrent._pnlscanbg.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
_bit = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bit.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"beta_accounting_barcode_128.png");
// The button is a square whose side is 80% of the inner panel height. With a 100 px inner panel
// the side is 80 px, and left is half the panel width minus 40.
_buttonwwh = (int) (mostCurrent._pnlscanbgslave.getHeight()*0.8);
mostCurrent._btnscan.setTop((int) (((double) (_h)/(double)2)-(((double) (_buttonwwh)/(double)2))));
mostCurrent._btnscan.setHeight(_buttonwwh);
mostCurrent._btnscan.setLeft((int) (((double) (mostCurrent._pnlscanbgslave.getWidth())/(double)2)-(((double) (_buttonwwh)/(double)2))));
mostCurrent._btnscan.setWidth(_buttonwwh);
mostCurrent._btnscan.SetBackgroundImageNew((android.graphics.Bitmap)(_bit.getObject()));
_colback = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Each ColorDrawable takes a colour and a corner radius, so both panels get corners of radius 6.
// The 1 dip inset leaves a white rim around the dark panel.
_colback.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (6));
_colslave = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_colslave.Initialize(_cli,(int) (6));
mostCurrent._pnlscanbg.setBackground(_colback.getObject());
mostCurrent._pnlscanbgslave.setBackground(_colslave.getObject());
return "";
}
/**
 * Loads the active stop's positions for its direction, stores each type 1 position in scanmap, and
 * adds one list row per position with its label, an expected / counted text and a status icon.
 */
public static String  _fillitemlist() throws Exception{
_posscandata _value = null;
String _icon = "";
int _pscan = 0;
int _pok = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _posset = null;
int _i = 0;
if (mostCurrent._mystop.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mystop._initialize(processBA);};
if (mostCurrent._mypos.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mypos._initialize(processBA);};
_posset = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_posset = mostCurrent._mypos._getpositoncurosr(mostCurrent._database._getactivestopid(mostCurrent.activityBA),mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql));
// With no rows the list stays empty and scanmap keeps whatever it already held.
if (_posset.getRowCount()>0) { 
{
final int step13 = 1;
final int limit13 = (int) (_posset.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
_posset.setPosition(_i);
// Only rows of type 1 are shown and stored in scanmap. A scan that matches any other row later
// finds no scanmap entry and changes nothing.
if ((_posset.GetInt("postypeid")==1)) { 
_value = new _posscandata();
_value.desc = _posset.GetString("desc1");
_value.EAN_id = _posset.GetString("eancode");
_value.item_id = _posset.GetString("itemid");
_value.serial_id = _posset.GetString("snumber");
_value.pos_id = _posset.GetString("posid");
_value.qty = _posset.GetString("qty");
_value.qty_real = _posset.GetString("qty_real");
// Replaces any entry for the same posid left over from an earlier fill.
mostCurrent._scanmap.Put((Object)(_posset.GetString("posid")),(Object)(_value));
_pscan = 0;
// Empty quantity strings count as 0. qty is parsed as a decimal and cut to an int, so "4.5"
// becomes 4.
if ((_posset.GetString("qty_real").length()==0)) { 
_pscan = (int) (0);
 }else {
_pscan = _posset.GetInt("qty_real");
 };
_pok = 0;
if ((_posset.GetString("qty").length()==0)) { 
_pok = (int) (0);
 }else {
_pok = (int) Double.parseDouble(_posset.GetString("qty"));
 };
_icon = "";
// The icon follows the comparison. With qty 5, counts of 5, 6 and 3 give checked, warning and
// unchecked.
if (_pok==_pscan) { 
_icon = "ic_action_checked.png";};
if (_pok<_pscan) { 
_icon = "ic_action_checked_warning2.png";};
if (_pok>_pscan) { 
_icon = "ic_action_unchecked.png";};
// The label comes from the _posview column and the second line shows expected then counted, for
// example 5 / 3. posid is the row's key value, which the click and scan handlers use.
mostCurrent._mylistitem._addlabelandiconlefttwoline2(_posset.GetString(_posview),BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_pok,(int) (2)))+" / "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_pscan,(int) (2))),"","Position",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_icon,anywheresoftware.b4a.keywords.Common.True,_posset.GetString("posid"),mostCurrent._scanmap);
 };
 }
};
 };
return "";
}
/**
 * Gives mostCurrent new view, map and helper objects before activity_create runs, and clears the
 * two column names.
 */
public static String  _globals() throws Exception{
mostCurrent._mygui = new cgui();
mostCurrent._ab = new cactionbar();
mostCurrent._mylistsearchitem = new clistbuilder();
mostCurrent._mylistitem = new clistbuilder();
mostCurrent._pnlscanitems = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._editfield = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnscan = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlscanbg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlscanbgslave = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mystop = new cstops();
mostCurrent._mysupp = new csupplement();
mostCurrent._myphone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._itemmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._listvaluesuppmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._searchmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._selectedpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._posview = "";
mostCurrent._selectbyvalue = "";
mostCurrent._scanmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._mystop = new cstops();
mostCurrent._mypos = new cpositions();
mostCurrent._zx = new ice.zxing.b4aZXingLib();
return "";
}
/**
 * Dispatches list events. A position click opens its details, and the search button treats the
 * typed text as a scan.
 */
public static String  _handlelistevents(String _evt,Object _value) throws Exception{
clistbuilder._paneltag _tag = null;
clistbuilder._addviews _viewsdata = null;
switch (BA.switchObjectToInt(_evt,"PositionClick","SearchNumEventNavigateClick")) {
case 0: {
_tag = new clistbuilder._paneltag();
_tag = (clistbuilder._paneltag)(_value);
_viewsdata = new clistbuilder._addviews();
_viewsdata = (clistbuilder._addviews)(_tag.AdditionalValue);
// Stop id and posid are handed over through the target module's fields before it is started.
mostCurrent._actpositiondetails._stopid = mostCurrent._database._getactivestopid(mostCurrent.activityBA);
mostCurrent._actpositiondetails._posid = _viewsdata.keyValue;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ACTPositionDetails"));
 break; }
case 1: {
// Only non-empty text counts as a scan. The list is then rebuilt through _activity_resume, which
// reloads scanmap from the database.
if (mostCurrent._editfield.getText().length()>0) { 
_setpositionscaned(mostCurrent._editfield.getText());
_activity_resume();
 };
 break; }
}
;
return "";
}
/**
 * Has no body; the answer to the over-quantity dialog reaches ResumableSub_SetPositionScaned
 * through its WaitFor on this event name.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Each decoded barcode text is handled as one scan of that value.
 */
public static String  _myzx_result(String _eventname,String _result) throws Exception{
_setpositionscaned(_result);
return "";
}
/**
 * Sets the action bar ids and the icon file for each, in the same order as _abactonid.
 */
public static String  _process_globals() throws Exception{
_id_action_back = (int) (0);
_id_action_save = (int) (1);
_abactonid = new int[]{(int) (0),(int) (1)};
_abicons = new String[(int) (0)];
Arrays.fill(_abicons,"");
_abicons = new String[]{"ic_action_back.png","ic_action_ok.png"};
return "";
}
/**
 * Doubles every single quote so a value can sit inside a quoted SQL literal, so a'b becomes a''b.
 * A null argument becomes the text null through String.valueOf.
 */
private static String _sqltext(Object _v) {
return String.valueOf(_v).replace("'", "''");
}
/**
 * Starts the scan flow as a resumable sub. The call returns when the sub first waits or ends, so a
 * caller can go on while the confirmation dialog is still open.
 */
public static void  _setpositionscaned(String _value) throws Exception{
ResumableSub_SetPositionScaned rsub = new ResumableSub_SetPositionScaned(null,_value);
rsub.resume(processBA, null);
}
/**
 * One position held as strings copied from the cursor; quantities are parsed only when counts are
 * compared or changed.
 */
public static class _posscandata {
public boolean IsInitialized;
public String pos_id;
public String EAN_id;
public String desc;
public String serial_id;
public String item_id;
public String qty;
public String qty_real;
public String desc2;
public String note;
public String price;
public clistbuilder._paneltag tag;
/**
 * Sets every text field to an empty string and creates a fresh tag.
 */
public void Initialize() {
IsInitialized = true;
pos_id = "";
EAN_id = "";
desc = "";
serial_id = "";
item_id = "";
qty = "";
qty_real = "";
desc2 = "";
note = "";
price = "";
tag = new clistbuilder._paneltag();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
// State machine for the resumable SetPositionScaned sub; waits for the message box answer in state 30.
public static class ResumableSub_SetPositionScaned extends BA.ResumableSub {
/**
 * Stores the scanned value; parent is kept as passed, and state starts at 0.
 */
public ResumableSub_SetPositionScaned(com.mo.mam.actdeliverscan parent,String _value) {
this.parent = parent;
this._value = _value;
}
com.mo.mam.actdeliverscan parent;
String _value;
/**
 * Locals are fields so their values survive between calls to resume across the dialog wait.
 */
_posscandata _posdata = null;
clistbuilder._paneltag _tag = null;
clistbuilder._addviews _viewsdata = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
float _qty = 0f;
float _qty_real = 0f;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _result = 0;
anywheresoftware.b4a.objects.collections.Map _updatemap = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs the step for the current state, which sets the next state before doing its
    // work. A break loops back, and a return leaves until the next resume or for good.
    while (true) {
        switch (state) {
            case -1:
return;

// Looks up positions of the active stop and direction whose _selectbyvalue column equals the
// scanned value.
case 0:
this.state = 1;
_posdata = new _posscandata();
_tag = new clistbuilder._paneltag();
_viewsdata = new clistbuilder._addviews();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_qty = 0f;
_qty_real = 0f;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = mostCurrent._mypos._getposbygivenscanedvalue(mostCurrent._database._getactivestopid(mostCurrent.activityBA),mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql),actdeliverscan._selectbyvalue,_value);
if (true) break;

// A match goes on to update a count; no match goes to 28 to report it.
case 1:
this.state = 29;
if (_cursor.getRowCount()>0) { 
this.state = 3;
}else {
this.state = 28;
}if (true) break;

case 3:
this.state = 4;
// Only the first matching row is used, even if the value matches several positions.
_cursor.setPosition((int) (0));
if (true) break;

// A match with no scanmap entry goes straight to 26 and ends with no change and no message.
case 4:
this.state = 26;
if (mostCurrent._scanmap.Get((Object)(_cursor.GetString("posid")))!= null) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_posdata = (_posscandata)(mostCurrent._scanmap.Get((Object)(_cursor.GetString("posid"))));
_tag = _posdata.tag;
 if (true) break;

case 7:
this.state = 10;
// An empty expected quantity leaves _qty at 0, so any scan on such a position goes past it.
if (_posdata.qty.length()>0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_qty = (float) (Common.Round2(Double.parseDouble(_posdata.qty),(int) (2)));
 if (true) break;

case 10:
this.state = 13;
// An empty counted quantity starts from 0.
if (_posdata.qty_real.length()>0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_qty_real = (float) (Common.Round2(Double.parseDouble(_posdata.qty_real),(int) (2)));
 if (true) break;

// Adds one scanned item. With qty "5" and qty_real "3", the new count is 4 and the flow takes the
// ok icon. With qty_real "5", the new 6 goes past 5 and asks first.
case 13:
this.state = 14;
_qty_real = (float) (_qty_real+1);
if (true) break;

case 14:
this.state = 25;
if (_qty_real>_qty) { 
this.state = 16;
}else {
this.state = 24;
}if (true) break;

case 16:
this.state = 17;
// Asks with yes and no buttons whether to count past the expected quantity, then suspends. The
// dialog answer resumes this object in state 30 with the button code in result[0].
Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Scan_qry_real_extend")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",mostCurrent._backgroundservice._trans._gettext("Question_No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(Common.Null))),processBA,Common.False);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 30;
return;
case 30:
this.state = 17;
_result = (Integer) result[0];
;
if (true) break;

case 17:
this.state = 22;
// Yes goes on with the warning icon. Any other answer returns from state 21, so nothing is shown
// or stored.
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
// Going past the expected quantity is shown with the same warning icon that _fillitemlist uses.
_b.Initialize(Common.File.getDirAssets(),"ic_action_checked_warning2.png");
// The list may have been rebuilt while the dialog was open, so the current row of this position
// is taken from scanmap.
_posdata = (_posscandata)(mostCurrent._scanmap.Get((Object)(_cursor.GetString("posid"))));
_tag = _posdata.tag;
 if (true) break;

case 21:
this.state = 22;
return;

case 22:
this.state = 25;
;
 if (true) break;

case 24:
this.state = 25;
// A count within the expected quantity gets the ok icon.
_b.Initialize(Common.File.getDirAssets(),"ic_action_ok.png");
 if (true) break;

case 25:
this.state = 26;
// Writes the new count into the row's label as expected then counted, for example 5 / 6, shows the
// chosen icon and puts the updated data back in scanmap.
_viewsdata = (clistbuilder._addviews)(_tag.AdditionalValue);
_viewsdata.myLabel.setText(BA.ObjectToCharSequence(" "+BA.NumberToString(_qty)+" / "+BA.NumberToString(_qty_real)));
_viewsdata.icon.setVisible(Common.True);
_viewsdata.icon.setBitmap((android.graphics.Bitmap)(_b.getObject()));
_posdata.qty_real = BA.NumberToString(_qty_real);
mostCurrent._scanmap.Put((Object)(_cursor.GetString("posid")),(Object)(_posdata));
// Stores qty_real together with action "1" for this stop, direction and posid; each value in the
// WHERE clause is escaped by _sqltext.
_updatemap = new anywheresoftware.b4a.objects.collections.Map();
_updatemap.Initialize();
_updatemap.Put((Object)("qty_real"),(Object)(_qty_real));
_updatemap.Put((Object)("action"),(Object)("1"));
mostCurrent._dbutils._updatemap(mostCurrent.activityBA,"DBPosition",_updatemap,"WHERE id = '"+_sqltext(mostCurrent._database._getactivestopid(mostCurrent.activityBA))+"' AND direction = '"+_sqltext(mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql))+"' AND posid = '"+_sqltext(_cursor.GetString("posid"))+"'",Common.True);
 if (true) break;

case 26:
this.state = 29;
;
 if (true) break;

// A value that matches no position of the active stop gets a message; nothing is changed.
case 28:
this.state = 29;
Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Scan_no_entry")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 if (true) break;

// Final state; a later resume call returns at once from state -1.
case 29:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
}
