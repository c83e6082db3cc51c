/*
 * Shows the messages stored in the DBMessage table as three swipeable tab pages: unread, read with
 * a non-empty sender column s, and sent, where s is empty. Each page is built from its own query
 * and headed with its row count. Android lifecycle callbacks are forwarded to processBA, which
 * raises lowercase events such as activity_create, activity_resume and activity_keypress that the
 * static underscore methods below handle. Those handlers reach views and helpers through
 * mostCurrent, so they need a current instance. Tapping a read message opens a side menu. Its
 * choices and the delete confirmations run as resumable subs that stop at a dialog and continue
 * once msgbox_result arrives.
 */
package com.mo.mam;

import android.app.Activity;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class messages extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static handlers work on. It is set in onCreate and onResume and
	 * cleared in onPause unless dontPause is true. WaitForLayout and ResumeMessage compare against
	 * it to drop work meant for an instance that is no longer current.
	 */
	public static messages mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. Every onCreate resets it to
	 * false, so a recreated instance waits for its own first layout before any create or resume
	 * event is raised.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, and is passed to
	 * that handler as its first-time flag. It is also used to raise the SHELL event only once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and reused by later instances. It dispatches
	 * the named events and hooks for this screen and tracks whether the activity counts as paused.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the root layout, built in afterFirstLayout. onResume relies on it
	 * still being null during creation, so it does not post a second resume event.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * old instance if it is still alive and is not the new one. The weak reference keeps the old
     * activity from being held in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks processBA paused nor clears
     * mostCurrent, so the instance stays the target of the handlers.
     */
    public static boolean dontPause;
    public static boolean _openwithemptymessagelist = false;
/**
 * Action-bar button ids. _process_globals sets back to 0, camera to 1 and new to 2.
 * _ab_itemclicked matches a clicked id against them in the order back, new, camera.
 */
public static int _id_action_back = 0;
public static int _id_action_camera = 0;
public static int _id_action_new = 0;
/**
 * Id of the message the side menu and the delete dialog act on. _openmessage and _viewmessage set
 * it, and the resumable subs read it. While it is empty, MessageClick does nothing.
 */
public static String _selectedmessageid = "";
public static String _file_name = "";
public static String _file_path = "";
/**
 * _currentpage follows the pager through Pager_PageChanged. _lastcurrentpage is a copy taken at
 * the start of activity_resume, so the rebuilt pager can return to the page that was showing.
 */
public static int _currentpage = 0;
public static int _lastcurrentpage = 0;
public static int _indexbuttonpressed = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * This view and helper object and the ones after it stay null until _globals creates fresh
 * wrappers for the current instance. activity_create, activity_resume and _showmessagelist then
 * initialize them.
 */
public com.mo.mam.cactionbar _ab = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _messagenewicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _cameraicon = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmessagedeleteread = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmessagedeleteread = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnomessages = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmenu = null;
public com.mo.mam.cmenu _mymenu = null;
public anywheresoftware.b4a.objects.collections.List _mymenuenteries = null;
public com.mo.mam.cmenuentry _mymenuentery = null;
public com.mo.mam.cmessage _mymessages = null;
public de.amberhome.viewpager.AHPageContainer _container = null;
public de.amberhome.viewpager.AHViewPager _pager = null;
public de.amberhome.viewpager.AHFixedTabs _fixedtabs = null;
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
 * Looks up the main class by the package name through reflection and invokes its static
 * initializeProcessGlobals. Any failure, whether a missing class or method or an exception thrown
 * inside, is rethrown unchecked. Creation then stops instead of running on uninitialized process
 * globals.
 */
public static void initializeProcessGlobals() {
		try {
			// process globals are initialized by the main module
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds processBA, loads its hook subs and stores the
		// display density as the device scale, so later dip-to-pixel conversions are correct.
		// Later instances keep processBA and instead finish a lingering old instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.messages");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (messages).");
				p.finish();
			}
		}
        // The BA is marked paused until afterFirstLayout raises activity_create and
        // activity_resume. Events raised before then are treated as arriving while paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView. Calling requestFeature after
		// the content is set throws, so this order is required.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Drops the link to the previous instance's activity BA, so nothing reaches old views
        // while the new layout is still unmeasured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The same WaitForLayout is handed to the starter helper. The first 5 ms poll is posted
        // here only when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the root layout every 5 ms until it has a width. For example, a first check that reads
	 * width 0 reposts itself. Once the layout reads 720 by 1280, those numbers are written into
	 * its layout params as fixed values and afterFirstLayout runs once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Returns without reposting if the layout was already handled or no instance is
			// current, for example after a pause. This ends the polling chain.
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
	 * Builds the per-instance BA and activity wrapper, then raises events in a fixed order:
	 * process globals, globals, activity_create, activity_resume. The early return stops a stale
	 * instance whose layout finished after another instance became current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.messages");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the automatic view id counter, so ids for this instance's views begin again
        // from the start.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised once per process and CREATE is raised with all objects.
        // The activity wrapper is then reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.messages", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are initialized on every creation. Globals must come next because
        // _globals creates the view wrappers that the activity_create handler initializes.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (messages) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished this instance or let another become current. In that
		// case resume is not raised and the BA stays paused.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (messages) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11 and is called through reflection. It makes
        // onCreateOptionsMenu run again, so items added during activity_create reach the menu. A
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
                android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items lazily, creating the list on the first add. They become real menu
	 * entries only in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. Reflection keeps this working where ActionBar is missing, and
            // failures are printed, not thrown.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
		}
       
		// A hook that returns true takes over menu creation entirely. With no collected items,
		// false is returned and no menu is shown.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // Items flagged addToBar are asked to show on the action bar through reflection on API
            // 11 and later. On older APIs they stay in the overflow menu.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				       android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lower-cased with BA.cul, so the raised name ending in _click
            // matches the lowercase handler names used for dispatch.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // 16908332 is the platform id of the action-bar home item (android.R.id.home). It is routed to
    // activity_actionbarhomeclick and consumed. Any other item goes to the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // The hook's result is ignored and true is always returned, so the menu is always allowed to
    // show.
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
@Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists, which avoids dispatch on every focus
       // change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's event name plus _click from the UI thread, with the menu item's title as
	 * the sender, and always reports the click as handled.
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
    /**
     * Gives the class object that StartActivity and the notification in activity_resume use to
     * name this screen.
     */
    public static Class<?> getObject() {
		return messages.class;
	}
	/**
	 * Cached answers to whether activity_keypress and activity_keyup handlers exist. They are null
	 * until the first key event, so the lookup runs once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook can consume the key first. If activity_keypress exists, back on API 18 and later
		// is handled asynchronously: the event is posted and true is returned at once. Other keys
		// are handled synchronously and fall through to super when the handler reports false.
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
	 * runDirectly raises activity_keypress and treats a null or true result as consumed. A false
	 * result for the back key finishes the activity itself. For example, back with the side menu
	 * closed makes _activity_keypress return False, so finish() runs here.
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
		// Same flow as onKeyDown for activity_keyup, without special handling of the back key. A
		// null or true result consumes the key.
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
		// Stores the new intent, so later calls to getIntent see it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is done if creation never completed (_activity is still null) or if this
        // instance is no longer current. The stale instance's pause must not raise events for the
        // current one.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause, and UserClosed is reported as
		// isFinishing. Unless dontPause is set, the BA is marked paused and mostCurrent is
		// cleared. An instance that is not finishing is remembered in previousOne.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (messages) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (messages) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared whichever instance is destroyed, so onCreate does not try to finish an
		// already-destroyed activity.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is set before the resume event is posted, so ResumeMessage finds this
        // instance. During first creation activityBA is null, and afterFirstLayout raises the
        // resume event instead.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume after the platform's own resume finishes. The weak reference and the
     * mostCurrent check drop the event if the activity paused or another instance became current
     * in the meantime.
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
            BA.LogInfo("** Activity (messages) Resume **");
            if (mostCurrent != null)
			    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first. The hook then receives only the request and result
		// codes, not the returned intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which _globals handles by creating fresh view and helper
		// objects for the current instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, with its name and whether its
        // grant value is 0 (PackageManager.PERMISSION_GRANTED). For example, two requested
        // permissions produce two events, in request order.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
public static String  _ab_itemclicked(int _itemid) throws Exception{
// switchObjectToInt returns the position of the first match in the list back, new, camera. With
// ids 0, 2 and 1, id 0 gives case 0 and finishes the activity. Id 2 gives case 1 and opens the
// new-message screen with empty text. Id 1 gives position 2, which has no case and does nothing.
switch (BA.switchObjectToInt(_itemid,_id_action_back,_id_action_new,_id_action_camera)) {
case 0: {
mostCurrent._activity.Finish();
 break; }
case 1: {
mostCurrent._newmessage._tempmessagetext = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._newmessage.getObject()));
 break; }
}
;
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The database is checked first because the rest of the screen queries it. Asset icons are loaded
// and the label and button wrappers get their event prefixes. Any failure is recorded as the last
// exception, logged as critical, and the activity is finished.
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
try {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._backicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_back.png");
mostCurrent._messagenewicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_message_new.png");
mostCurrent._cameraicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_message_camera.png");
mostCurrent._lblnomessages.Initialize(mostCurrent.activityBA,"lblNoMessages");
mostCurrent._btnmessagedeleteread.Initialize(mostCurrent.activityBA,"btnMessageDeleteRead");
mostCurrent._lblmessagedeleteread.Initialize(mostCurrent.activityBA,"lblMessageDeleteRead");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"Messages","Activity_Create");
mostCurrent._activity.Finish();
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// the back key first closes an open side menu
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._pnlbg.getLeft()!=0) { 
mostCurrent._pnlbg.BringToFront();
// The menu offset is the action-bar height plus the 60 dip tab row, the same top edge used for
// pnlBg and pnlMenu.
mostCurrent._mymenu._moveback(mostCurrent._pnlmenu,mostCurrent._pnlbg,(int) (mostCurrent._ab._height()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Points the system notification at this screen and saves the current tab before all views are
// removed and the action bar is rebuilt with a back home action and a new-message action.
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,messages.getObject());
_lastcurrentpage = _currentpage;
mostCurrent._activity.RemoveAllViews();
mostCurrent._ab._initialize(mostCurrent.activityBA,messages.getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Messages_lblHeadline_Text"));
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
mostCurrent._ab._addaction(_id_action_new,mostCurrent._messagenewicon);
try {
// The menu, menu entry and message helpers are initialized only once per globals cycle. The list
// itself is rebuilt on every resume, so it reflects changes made on other screens.
if (mostCurrent._mymenu.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mymenu._initialize(mostCurrent.activityBA);
 };
if (mostCurrent._mymenuentery.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mymenuentery._initialize(processBA);
 };
if (mostCurrent._mymessages.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mymessages._initialize(processBA);
 };
_showmessagelist();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"Messages","Activity_Resume");
mostCurrent._activity.Finish();
 };
// Returns to the tab that was showing before the rebuild, without animation.
mostCurrent._pager.GotoPage(_lastcurrentpage,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Runs the query and adds one page to the container, titled with the headline and row count, for
 * example "Unread (3)". The page's list fills the full width. Its height is the screen height
 * minus the action bar and the 60 dip tab row: a 1280 px screen with a 112 px bar at density 2
 * gives 1280 − 112 − 120 = 1048 px. Returns the row count, or 0 for an empty result.
 */
public static int  _addmessages(String _query,String _headline) throws Exception{
com.mo.mam.clistbuilder _lblist = null;
anywheresoftware.b4a.objects.PanelWrapper _pan_messagelist = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
int _count = 0;
String _datetimestring = "";
String _msgtext = "";
_lblist = new com.mo.mam.clistbuilder();
_pan_messagelist = new anywheresoftware.b4a.objects.PanelWrapper();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery(_query)));
_pan_messagelist.Initialize(mostCurrent.activityBA,"pan");
// one page per message list, titled with the number of entries
mostCurrent._container.AddPage((android.view.View)(_pan_messagelist.getObject()),_headline+" ("+BA.NumberToString(_cursor.getRowCount())+")");
_lblist._initialize(mostCurrent.activityBA,messages.getObject(),mostCurrent._activity,_pan_messagelist,(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
if (_cursor.getRowCount()>0) { 
_count = _cursor.getRowCount();
{
final int step14 = 1;
final int limit14 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
// Visits rows 0 to rowCount − 1 in order. Each entry gets the formatted date from column d, a text
// preview, the message id, its picture count and an icon file name from the assets folder.
for (;(step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14) ;_i = ((int)(0 + _i + step14)) ) {
_cursor.setPosition(_i);
_datetimestring = mostCurrent._datetimefunctions._getdatetimeforlistview(mostCurrent.activityBA,_cursor.GetString("d"),anywheresoftware.b4a.keywords.Common.False);
_msgtext = _getmessagetextvalue(_cursor);
_lblist._addmessageentry(_datetimestring,_msgtext,"Message",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,_cursor.GetString("id"),mostCurrent._media._getpiccountformessage(mostCurrent.activityBA,_cursor.GetString("id")),anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_getmessageicon(_cursor));
 }
};
_cursor.Close();
 }else {
// An empty result shows one full-size localized "no messages" text instead of entries.
_lblist._addfullsizetext(mostCurrent._backgroundservice._trans._gettext("Messages_lblNoMessages_Text"));
 };
return _count;
}
public static String  _btnback_click() throws Exception{
// Finishes the screen and clears the flag, so a later opening does not start with an empty list.
mostCurrent._activity.Finish();
_openwithemptymessagelist = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _btnmessagedeleteread_click() throws Exception{
// Only messages that are both read and answered are removed, then the pages are rebuilt to show
// the new counts.
mostCurrent._database._mysql.ExecNonQuery("DELETE FROM DBMessage WHERE read = 1 AND answered = 1");
_showmessagelist();
return "";
}
public static String  _btnmessagenew_click() throws Exception{
return "";
}
public static String  _btnmessagenewshortmessage_click() throws Exception{
return "";
}
/**
 * Starts the delete-all flow. resume runs until the confirmation dialog is shown and returns. The
 * same object resumes when the dialog result arrives.
 */
public static void  _deleteallmessages() throws Exception{
ResumableSub_DeleteAllMessages rsub = new ResumableSub_DeleteAllMessages(null);
rsub.resume(processBA, null);
}
/**
 * States step one at a time. State 0 shows the dialog, waits for msgbox_result and returns. State
 * 13 stores the answer and leads to state 1. A positive answer leads through states 3 to 15 to the
 * deletions and a rebuild. Any other answer ends in state 12 without changes.
 */
public static class ResumableSub_DeleteAllMessages extends BA.ResumableSub {
public ResumableSub_DeleteAllMessages(com.mo.mam.messages parent) {
this.parent = parent;
}
com.mo.mam.messages parent;
int _result = 0;
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
int step7;
int limit7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
// asks for confirmation and waits for the dialog result
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Message_Question_Delete_All")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",mostCurrent._backgroundservice._trans._gettext("Question_No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;

case 1:
this.state = 12;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Only messages already read are selected, so unread messages survive a delete-all.
_query = "SELECT * FROM DBMessage WHERE read != 0";
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery(_query)));
break;

case 4:
this.state = 11;
if (_cursor.getRowCount()>0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
step7 = 1;
limit7 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 14;
break;

case 9:
this.state = 15;
_cursor.setPosition(_i);
// For each read message, its answer-list rows, its DBMessage row and its stored media are removed,
// all keyed by the message id.
mostCurrent._database._mysql.ExecNonQuery2("DELETE FROM DBAnswerList WHERE listid = ?", anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_cursor.GetString("id")}));
mostCurrent._database._mysql.ExecNonQuery2("DELETE FROM DBMessage WHERE id = ?", anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_cursor.GetString("id")}));
mostCurrent._media._deletemessagebyid(mostCurrent.activityBA,_cursor.GetString("id"));
break;

case 10:
this.state = 11;
_cursor.Close();
break;

case 11:
this.state = 12;
// Rebuilds the pages after deletion. The empty-result branch of state 4 also comes here, so the
// list is refreshed even when nothing was deleted.
_showmessagelist();
break;

case 12:
this.state = -1;
break;

case 13:
this.state = 1;
_result = (Integer) result[0];
break;

case 14:
this.state = 10;
// Acts as the loop test of a for loop with step 1. With three rows the limit is 2, so _i runs 0,
// 1, 2 through state 9, and _i = 3 moves to state 10 to close the cursor.
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 9;
break;

case 15:
this.state = 14;
_i = ((int)(0 + _i + step7)) ;
break;

            }
        }
    }
}
/**
 * Starts the single-message delete flow for _selectedmessageid. It returns as soon as the
 * confirmation dialog is shown, and the rest runs once the answer arrives.
 */
public static void  _deletemessage() throws Exception{
ResumableSub_deleteMessage rsub = new ResumableSub_deleteMessage(null);
rsub.resume(processBA, null);
}
/**
 * State 0 shows the dialog and waits. State 5 stores the answer. State 3 runs only on a positive
 * answer: it deletes the selected row and its media, then rebuilds the pages. State 4 ends the
 * flow.
 */
public static class ResumableSub_deleteMessage extends BA.ResumableSub {
public ResumableSub_deleteMessage(com.mo.mam.messages parent) {
this.parent = parent;
}
com.mo.mam.messages parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
// asks for confirmation and waits for the dialog result
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Message_btnMessageDelete_Click")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",mostCurrent._backgroundservice._trans._gettext("Question_No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;

case 1:
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
mostCurrent._database._mysql.ExecNonQuery2("DELETE FROM DBMessage WHERE id = ?", anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_selectedmessageid}));
mostCurrent._media._deletemessagebyid(mostCurrent.activityBA,_selectedmessageid);
_showmessagelist();
break;

case 4:
this.state = -1;
break;

case 5:
this.state = 1;
_result = (Integer) result[0];
break;

            }
        }
    }
}
/**
 * Picks an asset icon name from the row. In the MLM build, read rows choose by sender: SYSTEM or
 * SMS gives the vehicle icon, null sender_type gives to client, 0 or 1 gives from portal, and 2
 * gives to portal, or from client when device is non-empty. Unread rows get the unread icon. For
 * example, read 1 and s SYSTEM gives selection_vehicle.png.
 */
public static String  _getmessageicon(anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor) throws Exception{
String _res = "";
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
if ((_cursor.GetString("read")).equals("0") == false) { 
if ((_cursor.GetString("s")).equals("SYSTEM") || (_cursor.GetString("s")).equals("SMS")) { 
_res = "selection_vehicle.png";
 }else if(_cursor.GetString("sender_type")== null) { 
_res = "message_to_client.png";
 }else if((_cursor.GetString("sender_type")).equals("1") || (_cursor.GetString("sender_type")).equals("0")) { 
_res = "message_from_portal.png";
 }else if((_cursor.GetString("sender_type")).equals("2")) { 
_res = "message_to_portal.png";
if (_cursor.GetString("device") != null && (_cursor.GetString("device")).equals("") == false) { 
_res = "message_from_client.png";};
 }else {
_res = "message_to_portal.png";
 };
 }else {
_res = "infocenter_messages_unread.png";
 }
;
 }else {
// In other builds, unread rows always get the unread icon. Read rows get the outgoing email icon
// when t is "0", and otherwise a vehicle or plain email icon depending on whether device is null.
if ((_cursor.GetString("read")).equals("0")) { 
if (_cursor.GetString("device")== null) { 
_res = "infocenter_messages_unread.png";
 }else {
_res = "infocenter_messages_unread.png";
 };
 }else {
switch (BA.switchObjectToInt(_cursor.GetString("t"),"0")) {
case 0: {
_res = "email_out_0_72.png";
 break; }
default: {
if (_cursor.GetString("device")== null) { 
_res = "email_1_0_72.png";
 }else {
_res = "email_1_0_vehicle_72.png";
 };
 break; }
}
;
 }
;
 }
return _res;
}
public static String  _getmessagetextvalue(anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor) throws Exception{
// single-line preview, shortened for long messages
if ((_cursor.GetString("m").replace("<br>"," ").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CRLF)," ").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CRLF)," ")).length()>40) { 
return (_cursor.GetString("m").replace("<br>"," ").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CRLF)," ").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CRLF)," ").substring((int) (0),(int) (35))+" ...");
}else {
return _cursor.GetString("m").replace("<br>"," ").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CRLF)," ").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CRLF)," ");
}
}
public static String  _getpathfromcontentresult(String _contenturi) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflection = null;
Object _uri = null;
String[] _projection = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _result = "";
// plain file paths are returned unchanged
if (_contenturi.startsWith("/")) { 
return _contenturi;};
_reflection = new anywheresoftware.b4a.agraham.reflection.Reflection();
Arrays.fill(new String[]{}, "");
_projection = new String[]{"_data"};
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_uri = _reflection.RunStaticMethod("android.net.Uri","parse",new Object[]{(Object)(_contenturi)},new String[]{"java.lang.String"});
_reflection.Target = _reflection.GetContext(processBA);
_reflection.Target = _reflection.RunMethod("getContentResolver");
// The parameter type names select the five-argument query overload (uri, projection, selection,
// selection arguments, sort order) through reflection. Only the _data column is requested, and the
// first row's value is returned.
_cursor.setObject((android.database.Cursor)(_reflection.RunMethod4("query",new Object[]{_uri,(Object)(_projection),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null},new String[]{"android.net.Uri","[Ljava.lang.String;","java.lang.String","[Ljava.lang.String;","java.lang.String"})));
_cursor.setPosition((int) (0));
_result = _cursor.GetString("_data");
_cursor.Close();
return _result;
}
/**
 * Creates fresh wrappers on the current instance every time globals is raised. File name, file
 * path and button index are reset, while the selected message id and the page indexes survive.
 */
public static String  _globals() throws Exception{
mostCurrent._ab = new com.mo.mam.cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._messagenewicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._cameraicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._btnmessagedeleteread = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblmessagedeleteread = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnomessages = new anywheresoftware.b4a.objects.LabelWrapper();
_file_name = "";
_file_path = "";
_indexbuttonpressed = 0;
mostCurrent._pnlbg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlmenu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mymenu = new com.mo.mam.cmenu();
mostCurrent._mymenuenteries = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._mymenuentery = new com.mo.mam.cmenuentry();
mostCurrent._mymessages = new com.mo.mam.cmessage();
mostCurrent._container = new de.amberhome.viewpager.AHPageContainer();
mostCurrent._pager = new de.amberhome.viewpager.AHViewPager();
mostCurrent._fixedtabs = new de.amberhome.viewpager.AHFixedTabs();
return "";
}
public static String  _handlelistevents(String _listeventname,Object _selecteditem) throws Exception{
// Maps list-entry events to actions. A navigate click opens the message directly. An icon click or
// message click goes to _viewmessage, which shows a menu for read messages. Unknown event names
// are ignored.
switch (BA.switchObjectToInt(_listeventname,"MessageNavigateClick","MessageIconClick","MessageClick")) {
case 0:
_openmessage(BA.ObjectToString(_selecteditem));
 break;
case 1:
_viewmessage(BA.ObjectToString(_selecteditem));
 break;
case 2:
_viewmessage(BA.ObjectToString(_selecteditem));
 break;
}
;
return "";
}
/**
 * Creates a new menu panel placed below the action bar and the 60 dip tab row and filling the rest
 * of the screen. pnlBg is added after it, so the menu stays hidden until pnlBg slides aside.
 */
public static String  _initmenu() throws Exception{
mostCurrent._pnlmenu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlmenu.Initialize(mostCurrent.activityBA,"pnlMenu");
mostCurrent._pnlmenu.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlmenu.getObject()),(int) (0),(int) (0+mostCurrent._ab._height()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-mostCurrent._ab._height()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
return "";
}
/**
 * Handles a menu choice by its index: 0 opens the message, 1 asks before calling, 2 deletes the
 * selected message and 3 deletes all read messages. Nothing happens while no message is selected.
 */
public static void  _messageclick(int _messageindex) throws Exception{
ResumableSub_MessageClick rsub = new ResumableSub_MessageClick(null,_messageindex);
rsub.resume(processBA, null);
}
public static class ResumableSub_MessageClick extends BA.ResumableSub {
public ResumableSub_MessageClick(com.mo.mam.messages parent,int _messageindex) {
this.parent = parent;
this._messageindex = _messageindex;
}
com.mo.mam.messages parent;
int _messageindex;
int _result = 0;
anywheresoftware.b4a.phone.Phone.PhoneCalls _myphonecalls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
break;

case 1:
this.state = 18;
if (_selectedmessageid.length()>0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 17;
// Indexes come from _menuindex set in _viewmessage. An index outside 0 to 3 matches no case and
// ends the flow.
switch (BA.switchObjectToInt(_messageindex,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0:
this.state = 6;
break;
case 1:
this.state = 8;
break;
case 2:
this.state = 14;
break;
case 3:
this.state = 16;
break;
}
;
break;

case 6:
this.state = 17;
_openmessage(_selectedmessageid);
break;

case 8:
// asks before calling and waits for the dialog result
this.state = 9;
// The confirmation text is filled with the selected id, and on a positive answer that id is the
// number passed to the phone call intent.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext2("Stop_View_Click_1",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_selectedmessageid}))),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",mostCurrent._backgroundservice._trans._gettext("Question_No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 19;
return;

case 9:
this.state = 12;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
_myphonecalls = new anywheresoftware.b4a.phone.Phone.PhoneCalls();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_myphonecalls.Call(_selectedmessageid)));
break;

case 12:
this.state = 17;
break;

case 14:
this.state = 17;
// The delete sub shows its dialog and returns at once, so the menu slides back while the
// confirmation is still open.
_deletemessage();
mostCurrent._mymenu._moveback(mostCurrent._pnlmenu,mostCurrent._pnlbg,(int) (mostCurrent._ab._height()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
break;

case 16:
this.state = 17;
_deleteallmessages();
// pnlBg is brought in front of the menu panel before sliding back, so the list covers the menu
// again.
mostCurrent._pnlbg.BringToFront();
mostCurrent._mymenu._moveback(mostCurrent._pnlmenu,mostCurrent._pnlbg,(int) (mostCurrent._ab._height()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
break;

case 17:
this.state = 18;
break;

case 18:
this.state = -1;
break;

case 19:
this.state = 9;
_result = (Integer) result[0];
break;

            }
        }
    }
}
/**
 * Marks the message read, then passes its id to the message screen through that screen's field
 * before starting it.
 */
public static String  _openmessage(String _messageid) throws Exception{
_setmessageread(_messageid);
_selectedmessageid = _messageid;
mostCurrent._actmessage._selectedmessageid = _messageid;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmessage.getObject()));
return "";
}
public static String  _pager_pagechanged(int _pageindex) throws Exception{
// Records the tab shown, so activity_resume can return to it after rebuilding.
_currentpage = _pageindex;
return "";
}
public static String  _pnlmenu_click() throws Exception{
return "";
}
/**
 * Sets the process-wide defaults: no selected message, first tab, and action ids back 0, camera 1,
 * new 2.
 */
public static String  _process_globals() throws Exception{
_selectedmessageid = "";
_openwithemptymessagelist = false;
_id_action_back = (int) (0);
_id_action_camera = (int) (1);
_id_action_new = (int) (2);
_currentpage = 0;
_lastcurrentpage = 0;
return "";
}
/**
 * Looks up the row by id and, for each row whose read column is "0" and that passes the t test,
 * marks it read in the database and logs the read. Rows already read are left unchanged.
 */
public static String  _setmessageread(String _messageid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBMessage WHERE id = ?",new String[]{_messageid})));
{
final int step7 = 1;
final int limit7 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7)) ) {
_cursor.setPosition(_i);
if ((_cursor.GetString("read")).equals(BA.NumberToString(0)) && (_cursor.GetString("t").equals(BA.NumberToString(7)) == false || _cursor.GetString("t").equals(BA.NumberToString(8)) == false)) { 
mostCurrent._database._setmessageisread(mostCurrent.activityBA,_cursor.GetString("id"));
mostCurrent._logger._logmessageread(mostCurrent.activityBA,_cursor.GetString("id"));
 };
 }
};
_cursor.Close();
return "";
}
public static String  _showmessagelist() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
// The orientation check runs only on devices that are not small.
if (mostCurrent._guimethods._issmalldevice(mostCurrent.activityBA,mostCurrent._activity)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._guimethods._checkorientation(mostCurrent.activityBA,mostCurrent._activity);
 };
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBMessage ORDER BY d DESC")));
// The menu panel is created first, so pnlBg is layered above it.
_initmenu();
// views of a previous build of the list are removed first
if (mostCurrent._pnlbg.IsInitialized()!=anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._fixedtabs.RemoveView();
mostCurrent._pager.RemoveView();
mostCurrent._pnlbg.RemoveView();
 };
mostCurrent._pnlbg.Initialize(mostCurrent.activityBA,"pnlBg");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlbg.getObject()),(int) (0),(int) (mostCurrent._ab._height()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-(mostCurrent._ab._height()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)))));
// Pages are added in the order unread, read, sent. That order gives the tab indexes 0, 1 and 2
// that _currentpage and _lastcurrentpage refer to.
mostCurrent._container.Initialize(mostCurrent.activityBA);
_addmessages("SELECT * FROM DBMessage WHERE read = 0 ORDER BY d DESC",mostCurrent._backgroundservice._trans._gettext("MessagesUnread"));
_addmessages("SELECT * FROM DBMessage WHERE read = 1 AND s <> '' ORDER BY d DESC",mostCurrent._backgroundservice._trans._gettext("MessagesRead"));
_addmessages("SELECT * FROM DBMessage WHERE s = '' ORDER BY d DESC",mostCurrent._backgroundservice._trans._gettext("MessagesSend"));
mostCurrent._pager.Initialize(mostCurrent.activityBA,mostCurrent._container,"Pager");
mostCurrent._fixedtabs.Initialize(mostCurrent.activityBA,mostCurrent._pager);
mostCurrent._fixedtabs.setLineColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._fixedtabs.setLineColorSelected(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._fixedtabs.setLineHeightSelected(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// The tab bar sits directly under the action bar at 60 dip high. That height is the extra offset
// used for pnlBg, pnlMenu and the list sizes.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._fixedtabs.getObject()),(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._pnlbg.AddView((android.view.View)(mostCurrent._pager.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-mostCurrent._ab._height()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
return "";
}
/**
 * Only a read message with this id gets the side menu. An unread or unknown id is marked read
 * through the message helper and opened directly.
 */
public static String  _viewmessage(String _messageid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBMessage WHERE id = ? AND read = 1",new String[]{_messageid})));
if (_cursor.getRowCount()>0) { 
// read messages get a context menu
final int limit = (int) (_cursor.getRowCount()-1);
for (_i = 0; _i <= limit; _i++) {
_cursor.setPosition(_i);
_selectedmessageid = _messageid;
// Initialize followed by Clear guarantees an empty entry list before the choices for this message
// are added.
mostCurrent._mymenuenteries.Initialize();
mostCurrent._mymenuenteries.Clear();
// Builds the entries for the message. Show appears for senders other than SYSTEM, Call appears
// only for SYSTEM, and Delete and Delete all always appear. Index 4 matches no case. Each entry
// keeps its index, so a SYSTEM message yields entries 1, 2 and 3 for MessageClick.
for (_i = 0; _i <= 4; _i++) {
switch (BA.switchObjectToInt(_i,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
if ((_cursor.GetString("s")).equals("SYSTEM") == false) { 
mostCurrent._mymenuentery = new com.mo.mam.cmenuentry();
mostCurrent._mymenuentery._initialize(processBA);
mostCurrent._mymenuentery._menulabel = mostCurrent._backgroundservice._trans._gettext("MessageShow");
mostCurrent._mymenuentery._menuindex = _i;
mostCurrent._mymenuentery._menuicons = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
mostCurrent._mymenuenteries.Add((Object)(mostCurrent._mymenuentery));
 };
 break; }
case 1: {
if ((_cursor.GetString("s")).equals("SYSTEM")) { 
mostCurrent._mymenuentery = new com.mo.mam.cmenuentry();
mostCurrent._mymenuentery._initialize(processBA);
mostCurrent._mymenuentery._menulabel = mostCurrent._backgroundservice._trans._gettext("Call_number");
mostCurrent._mymenuentery._menuindex = _i;
mostCurrent._mymenuentery._menuicons = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
mostCurrent._mymenuenteries.Add((Object)(mostCurrent._mymenuentery));
 };
 break; }
case 2: {
mostCurrent._mymenuentery = new com.mo.mam.cmenuentry();
mostCurrent._mymenuentery._initialize(processBA);
mostCurrent._mymenuentery._menulabel = mostCurrent._backgroundservice._trans._gettext("Menu_Msg_Delete");
mostCurrent._mymenuentery._menuindex = _i;
mostCurrent._mymenuentery._menuicons = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
mostCurrent._mymenuenteries.Add((Object)(mostCurrent._mymenuentery));
 break; }
case 3: {
mostCurrent._mymenuentery = new com.mo.mam.cmenuentry();
mostCurrent._mymenuentery._initialize(processBA);
mostCurrent._mymenuentery._menulabel = mostCurrent._backgroundservice._trans._gettext("Menu_Msg_Delete_All");
mostCurrent._mymenuentery._menuindex = _i;
mostCurrent._mymenuentery._menuicons = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
mostCurrent._mymenuenteries.Add((Object)(mostCurrent._mymenuentery));
 break; }
}
;
 }
// Slides the menu in at 81 percent of the screen width, below the action bar and tab row, naming
// MessageClick and Messages for the choice that follows.
mostCurrent._mymenu._showmenu(mostCurrent._mymenuenteries,mostCurrent._pnlmenu,mostCurrent._pnlbg,(int) (mostCurrent._ab._height()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),"MessageClick","Messages",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (81),mostCurrent.activityBA));
 }
_cursor.Close();
 }else {
// unread messages are opened directly
_cursor.Close();
mostCurrent._mymessages._setmessageread(_messageid);
_selectedmessageid = _messageid;
mostCurrent._actmessage._selectedmessageid = _messageid;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmessage.getObject()));
 };
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
}
