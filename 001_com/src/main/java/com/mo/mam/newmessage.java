/*
 * Runs the screen for writing and sending a new message to a vehicle device, to the portal or to a
 * selected portal user, on the B4A runtime. Android lifecycle, key and menu callbacks forward into
 * the static process BA, which raises named events such as activity_create, activity_resume and
 * activity_pause. Those events are handled by the static underscore methods below, which reach the
 * live instance through mostCurrent. The draft text, receiver ids and panel state sit in static
 * fields, so they outlive recreation of the activity, and the shared image list of actmoimagelist
 * is read and cleared here. Action bar clicks reach _ab_itemclicked, which dispatches back, send,
 * vehicle list, portal, camera and textblock search; the textblock panel is moved in and out with
 * the tween helper.
 */
package com.mo.mam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import de.amberhome.quickaction.ActionItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class newmessage extends Activity implements B4AActivity{
	/**
	 * Instance the static handlers act on: set in onCreate and onResume, cleared in onPause unless
	 * dontPause is set, and checked by WaitForLayout and ResumeMessage so work meant for a
	 * replaced instance is dropped.
	 */
	public static newmessage mostCurrent;
	/**
	 * Reset to false on each onCreate and set true once WaitForLayout sees a laid-out view, so
	 * afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; its value is passed as
	 * the FirstTime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, created only when the first instance is created and reused by
	 * later instances, so static state and loaded subs survive a rotation or relaunch.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime object, created in afterFirstLayout; it stays null while creation waits
     * for layout, which onResume uses to skip posting a resume.
     */
    BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process BA paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Holds _panel_message (1) or _panel_textblocks (2); it is 0 until _activity_resume first sets
     * it, and _handelbackevent does nothing for 0.
     */
    public static int _activepanel = 0;
public static int _panel_message = 0;
public static int _panel_textblocks = 0;
/**
 * Action ids assigned 0 to 6 in _process_globals and registered with the action bar in
 * _setactionbar; _ab_itemclicked compares clicked ids against them.
 */
public static int _id_action_back = 0;
public static int _id_action_send = 0;
public static int _id_action_vehiclelist = 0;
public static int _id_action_portal = 0;
public static int _id_action_shortmessage = 0;
public static int _id_action_camera = 0;
public static int _id_action_textblock = 0;
/**
 * Draft text kept across pauses and screen switches; it is saved from the edit field and written
 * back into it in _activity_resume, where each "<br>" becomes a line break.
 */
public static String _messagetext = "";
/**
 * Together with _sreceiver and _receivertype, these describe the receiver passed to _sendmessage;
 * they are cleared after a send and when the screen is closed by back.
 */
public static String _receiverdeviceid = "";
public static String _sreceiver = "";
public static String _receivertype = "";
public static String _sendertype = "";
public static String _tempmessagetext = "";
/**
 * Paging window for textblock queries: a fresh search gives (0, 20), each load-more moves
 * _limitfrom on by 20 while _limitto stays 20.
 */
public static int _limitfrom = 0;
public static int _limitto = 0;
public static boolean _isrepley = false;
public static String _search = "";
public static float _originpanelposx = 0f;
public static float _originpanelposy = 0f;
/**
 * Portal user chosen for the message; a nonempty id makes _activity_resume use it as _sreceiver
 * and show the name.
 */
public static String _selectedportaluserid = "";
public static String _selectedportalusername = "";
public Common __c = null;
public cactionbar _ab = null;
public CanvasWrapper.BitmapWrapper _backicon = null;
public CanvasWrapper.BitmapWrapper _sendicon = null;
public CanvasWrapper.BitmapWrapper _vehiclelisticon = null;
public CanvasWrapper.BitmapWrapper _selectmenuicon = null;
public CanvasWrapper.BitmapWrapper _portalicon = null;
public CanvasWrapper.BitmapWrapper _camicon = null;
public CanvasWrapper.BitmapWrapper _textblockicon = null;
public CanvasWrapper.BitmapWrapper _gettextblocklisticon = null;
public EditTextWrapper _etnewmessage = null;
public PanelWrapper _pnlmessageborder = null;
public PanelWrapper _pnltextblockssearch = null;
public LabelWrapper _lblreceiver = null;
public LabelWrapper _lblreceivervalue = null;
public IME _keyboard = null;
public cmessage _mymessage = null;
public cvehicles _myvehicle = null;
public EditTextWrapper _edttextblockssearchfield = null;
public clistbuilder _mylistnewtextblocks = null;
public clistbuilder _mylistnewtextblockssearch = null;
public PanelWrapper _pnltextblocks = null;
public ctween _mytween = null;
public main _main = null;
public actaddposition _actaddposition = null;
public actaddressdetails _actaddressdetails = null;
public actaddresslist _actaddresslist = null;
public actavailableordersfilter _actavailableordersfilter = null;
public actavailablestopdetailglomb _actavailablestopdetailglomb = null;
public actavailablestopposdetails _actavailablestopposdetails = null;
public actavailablestops _actavailablestops = null;
public actavailablestopsglomb _actavailablestopsglomb = null;
public actcash _actcash = null;
public actchangetrailer _actchangetrailer = null;
public actdebuginfos _actdebuginfos = null;
public actdeliverscan _actdeliverscan = null;
public acteco _acteco = null;
public actequipmentadd _actequipmentadd = null;
public actequipmentlist _actequipmentlist = null;
public actequipmentswap _actequipmentswap = null;
public actfinishmultistopselect _actfinishmultistopselect = null;
public actfolderlist _actfolderlist = null;
public actfuel _actfuel = null;
public actinfo _actinfo = null;
public actinput _actinput = null;
public actinspectionanswers _actinspectionanswers = null;
public actinspectionlist _actinspectionlist = null;
public actinspectionselectview _actinspectionselectview = null;
public actinspectionsig _actinspectionsig = null;
public actlicence _actlicence = null;
public actlicenceinfo _actlicenceinfo = null;
public actlocationmap _actlocationmap = null;
public actmailattachments _actmailattachments = null;
public actmessage _actmessage = null;
public actmocamera _actmocamera = null;
public actmoimagelist _actmoimagelist = null;
public actmoimageview _actmoimageview = null;
public actnve _actnve = null;
public actnveadd _actnveadd = null;
public actpaymentinfos _actpaymentinfos = null;
public actphonebook _actphonebook = null;
public actpickupscan _actpickupscan = null;
public actpositiondetails _actpositiondetails = null;
public actprintdocview _actprintdocview = null;
public actremarks _actremarks = null;
public actselecttextblock _actselecttextblock = null;
public actselectuser _actselectuser = null;
public actsignature _actsignature = null;
public actstophistory _actstophistory = null;
public actstophistorydetail _actstophistorydetail = null;
public actstopoverview _actstopoverview = null;
public actstoptimes _actstoptimes = null;
public actsupplements _actsupplements = null;
public actswapchoice _actswapchoice = null;
public actvehiclelocationlist _actvehiclelocationlist = null;
public animation _animation = null;
public autostartservice _autostartservice = null;
public backgroundservice _backgroundservice = null;
public benchmark _benchmark = null;
public buildconfig _buildconfig = null;
public calllistener _calllistener = null;
public config _config = null;
public connect _connect = null;
public database _database = null;
public datetimefunctions _datetimefunctions = null;
public dateutils _dateutils = null;
public dbutils _dbutils = null;
public debuger _debuger = null;
public deletefromlogservice _deletefromlogservice = null;
public dialog _dialog = null;
public downloadequipmenticonsservice _downloadequipmenticonsservice = null;
public downloadservice2 _downloadservice2 = null;
public driverstatus _driverstatus = null;
public editstop _editstop = null;
public filedownloadservice _filedownloadservice = null;
public gpsservice _gpsservice = null;
public guimethods _guimethods = null;
public identification _identification = null;
public imagefiledownload _imagefiledownload = null;
public inspectionservice _inspectionservice = null;
public logger _logger = null;
public mailparser _mailparser = null;
public media _media = null;
public messages _messages = null;
public messageservice _messageservice = null;
public mmodul _mmodul = null;
public multipartpost _multipartpost = null;
public navigation _navigation = null;
public phonemethods _phonemethods = null;
public phoneservice _phoneservice = null;
public sbluetoothcardreader _sbluetoothcardreader = null;
public scalehelper _scalehelper = null;
public servicebroadcast _servicebroadcast = null;
public servicefilldata _servicefilldata = null;
public servicenotify _servicenotify = null;
public serviceshowkeyboard _serviceshowkeyboard = null;
public shortmessagelist _shortmessagelist = null;
public signaturecapture _signaturecapture = null;
public socketservice _socketservice = null;
public ssygicservice _ssygicservice = null;
public starter _starter = null;
public statemanager _statemanager = null;
public stop _stop = null;
public stops _stops = null;
public sysnotification _sysnotification = null;
public systeminfo _systeminfo = null;
public uploadfileservice _uploadfileservice = null;
public utils _utils = null;
public vehiclelist _vehiclelist = null;
public httputils2service _httputils2service = null;
    /**
     * Lazily cached results of subExists, so the event table is checked once per instance, not on
     * every key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;  
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this; 
        // Only the first creation in a process builds the process BA, loads the event subs and
        // sets the layout scale from the display density.
        if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.newmessage");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if ((previousOne != null) && (previousOne.get() != null) && (previousOne.get() != this)) {
			Activity p = previousOne.get();
			if (p != null) {
				BA.LogInfo("Killing previous instance (newmessage).");
				p.finish();
			}
			    
		}
		// Marked paused until afterFirstLayout runs, so events are not delivered to a screen that
		// has no views yet.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which follows below; the flags
		// drop the title and use full screen.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		// The shared activity BA reference is cleared until this instance creates its own after
		// layout.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// The layout poll is handed to startFromActivity as well, and it is posted here after 5 ms
		// only when that call returns true.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then fixes its measured size
	 * into the layout params and continues creation once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A zero width means the first layout pass has not happened yet, so the check is
			// re-posted instead of building views at size 0.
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
	 * Builds the instance BA and activity wrapper, initializes globals and raises activity_create
	 * and then activity_resume, in that order.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.newmessage");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for each new instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised first and the activity wrapper is
        // re-initialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.newmessage", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals (through main) come before the instance globals, and both come before
        // activity_create, so the handlers see initialized static fields and fresh view wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (newmessage) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create receives isFirst; the flag is cleared right after, so later creations in
        // the same process pass false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can finish this screen or another instance can take over, so resume
		// is skipped when this is no longer mostCurrent.
		if (this != mostCurrent)
			return;
        // The first resume is raised here directly, because onResume did not post one while
        // activityBA was still null.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (newmessage) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	    // On API 11 and above the options menu is rebuilt through reflection so menu items added
	    // during create are shown.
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
	/**
	 * Builds the Android menu from items collected by addMenuItem; a hook that returns true takes
	 * over, and no collected items means no menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; reflection keeps this working where ActionBar is absent.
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
			// Each menu item raises "<eventname>_click" with the event name lowercased, for
			// example an item named Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This menu item id is turned into the activity_actionbarhomeclick event; any other id goes to
    // the default handling.
    if (item.getItemId() == 16908332) {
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
       // Focus changes are forwarded only when a handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
		/**
		 * Raises the click event from the UI thread and reports the click as consumed.
		 */
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
    }
    public static Class<?> getObject() {
		return newmessage.class;
	}
	/**
	 * A hook may consume the key first; otherwise activity_keypress decides, and keys it does not
	 * consume fall through to the default behaviour.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
		    // On API 18 and above the back key is handled in a posted runnable and reported as
		    // consumed at once; the handler result is applied later in runDirectly.
		    if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
		        BA.handler.post(hk);
		        return true;
		    }
            else {
                // Other keys are handled at once; a false result lets Android process the key
                // normally.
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
        public boolean runDirectly(int keyCode) {
            // A null or true result from activity_keypress consumes the key; false for back
            // finishes the screen, and false for any other key is passed on.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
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
		if (onKeyUpSubExist) {
			// Same rule as key down: null or true from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the stored one so later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised when creation never reached afterFirstLayout or when this instance has
        // already been replaced.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (newmessage) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (newmessage) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as UserClosed, so a finish through back gives true
        // and a rotation or switch to another app gives false.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent cleared, so posted
        // runnables for this instance stop acting.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is kept so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The reference is dropped so a destroyed instance is not finished again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is posted, not raised inline, so it runs after the current Android
        	// callback has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the resume when another instance has become current or this one was paused
			// again before the post ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (newmessage) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to the runtime first; the hook only gets the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission, with the grant entry
        // turned into a boolean (entry == 0).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Calls main's initializeProcessGlobals through reflection on the package name; any failure is
 * rethrown as an unchecked exception.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Dispatches action bar clicks; the bar is set up with event prefix AB, which matches this
 * handler's name.
 */
public static String  _ab_itemclicked(int _itemid) throws Exception{
anywheresoftware.b4a.objects.collections.List _piclist = null;
// The current draft is saved before the switch so every branch, including leaving for the camera
// screen, keeps the typed text.
_messagetext = mostCurrent._etnewmessage.getText();
// switchObjectToInt returns the position in the listed ids, not the id, so portal (id 3), listed
// fifth, lands in case 4 and shortmessage (id 4) in case 3.
switch (BA.switchObjectToInt(_itemid,_id_action_back,_id_action_send,_id_action_vehiclelist,_id_action_shortmessage,_id_action_portal,_id_action_camera,_id_action_textblock)) {
case 0: {
_handelbackevent();
 break; }
case 1: {
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
// An empty list is sent when the shared image list is not initialized; otherwise the shared list
// itself is passed.
_piclist = new anywheresoftware.b4a.objects.collections.List();
_piclist.Initialize();
if (mostCurrent._actmoimagelist._piclist.IsInitialized()) { 
_piclist = mostCurrent._actmoimagelist._piclist;};
_isrepley = anywheresoftware.b4a.keywords.Common.False;
// Sends to the current receiver with "NewMessage" as type and the attached image list.
mostCurrent._mymessage._sendmessage(_receiverdeviceid,mostCurrent._etnewmessage.getText(),_sreceiver,_receivertype,"NewMessage","","",_piclist);
if (mostCurrent._actmessage._msgmustreply) { 
mostCurrent._actmessage._msgmustreply = anywheresoftware.b4a.keywords.Common.False;};
// The shared image list is reset only when the edit field holds text; with an empty text the
// attached images stay listed.
if (mostCurrent._etnewmessage.getText().length()>0) { 
mostCurrent._actmoimagelist._piclist.Initialize();};
// The camera icon is refreshed to show the new image count before the receiver and draft fields
// are cleared.
_setimagecount();
_messagetext = "";
_selectedportaluserid = "";
_selectedportalusername = "";
_sreceiver = "";
 break; }
case 2: {
_showvehiclelist();
 break; }
case 3: {
_showshortmessagelist();
 break; }
case 4: {
_messagetoportal();
 break; }
case 5: {
// The image list screen is prepared with empty reference and directory and the "message" context
// before it starts.
mostCurrent._actmoimagelist._refid = "";
mostCurrent._actmoimagelist._stopdir = "";
mostCurrent._actmoimagelist._context = "message";
_messagetext = mostCurrent._etnewmessage.getText();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmoimagelist.getObject()));
 break; }
case 6: {
// Opening the textblock search sets the title, builds the panel and lists, loads the first page
// with an empty search, and then moves the panel.
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("PosAdd_Textposition_Caption"));
_setpaneltextblockssearch();
_filllisttextblocksearch("",anywheresoftware.b4a.keywords.Common.False);
// _movepanle gets 0 here and 100%x in the back path as its first value, with the panel's top as
// the second, so open and close move the panel between these two points.
_movepanle(mostCurrent._pnltextblocks,(float) (0),(float) (mostCurrent._pnltextblocks.getTop()));
 break; }
}
;
return "";
}
/**
 * Creates the screen: checks the database, initializes the tween helper, builds the action bar and
 * lays out the views; any failure is logged as critical and the screen finishes.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
ActionItem _ii = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _icon = null;
String _iconfile = "";
String _title = "";
int _i = 0;
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._mytween._initialize(mostCurrent.activityBA);
try {
_setactionbar();
_ii = new ActionItem();
_icon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_iconfile = "";
_title = "";
_i = 0;
{
final int step12 = 1;
final int limit12 = (int) (2);
_i = (int) (1) ;
// The loop runs for _i = 1 and 2, choosing a title and asset icon for each and initializing an
// ActionItem with that index and title.
for (;(step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12) ;_i = ((int)(0 + _i + step12)) ) {
switch (_i) {
case 1: {
_title = "Textbausteine";
_iconfile = "ic_action_message_shortmessage.png";
 break; }
case 2: {
_title = "Fotonachricht";
_iconfile = "ic_action_message_camera.png";
 break; }
}
;
_icon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_iconfile).getObject()));
_ii.Initialize(_i,_title,(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_ii.setSelected(anywheresoftware.b4a.keywords.Common.True);
 }
};
_setlayout();
 } 
       catch (Exception e45) {
			// Errors from action bar or layout setup are stored, logged under
			// NewMessage/Activity_Create and end the screen instead of leaving it half built.
			processBA.setLastException(e45);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"NewMessage","Activity_Create");
mostCurrent._activity.Finish();
 }
;
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back is always routed to _handelbackevent and reported as consumed, so the runtime does not
// finish the screen itself; other keys return false and go to Android.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_handelbackevent();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The draft is saved only for a pause the user did not cause; when back closes the screen,
// _handelbackevent has already cleared _messagetext and this keeps it empty.
if (anywheresoftware.b4a.keywords.Common.Not(_userclosed)) { 
_messagetext = mostCurrent._etnewmessage.getText();};
return "";
}
/**
 * Refreshes the screen on every resume: sets the notification, resets the panel, restores the
 * receiver label, the action visibility and the draft text; a failure is logged and closes the
 * screen.
 */
public static String  _activity_resume() throws Exception{
boolean _sendertolongtext = false;
cuser _user = null;
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,getObject());
try {
// Any resume, including a return from the camera or user screens, starts again on the message
// panel.
_activepanel = _panel_message;
// The message and vehicle helpers are created lazily here, so they are ready before the receiver
// lookups below.
if (mostCurrent._mymessage.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mymessage._initialize(processBA);};
if (mostCurrent._myvehicle.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._myvehicle._initialize(processBA);};
// Stored drafts may hold "<br>"; they become CRLF before being put back into the edit field.
_messagetext = _messagetext.replace("<br>",anywheresoftware.b4a.keywords.Common.CRLF);
_setimagecount();
// With images attached the vehicle list action is hidden and the receiver becomes the selected
// portal user or, with none selected, the portal with both receiver ids cleared.
if (mostCurrent._actmoimagelist._piclist.IsInitialized()) { 
if (mostCurrent._actmoimagelist._piclist.getSize()>0) { 
mostCurrent._ab._setactionvisibility(_id_action_vehiclelist,anywheresoftware.b4a.keywords.Common.False);
if (_selectedportaluserid.length()>0) { 
mostCurrent._lblreceivervalue.setText(BA.ObjectToCharSequence(_selectedportalusername));
_sreceiver = _selectedportaluserid;
 }else {
mostCurrent._lblreceivervalue.setText(BA.ObjectToCharSequence("Portal"));
_receiverdeviceid = "";
_sreceiver = "";
 };
 }else {
mostCurrent._ab._setactionvisibility(_id_action_vehiclelist,anywheresoftware.b4a.keywords.Common.True);
 };
 };
// In the MLM configuration the label combines vehicle id and name, looked up by device id when one
// is set and by _sreceiver otherwise.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
if (_sreceiver.length()>0) { 
mostCurrent._lblreceiver.setText(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("NewMessage_lblReceiver_Text_1")));
if (_receiverdeviceid.length()>0) { 
mostCurrent._lblreceivervalue.setText(BA.ObjectToCharSequence(mostCurrent._database._getvehicleidbydeviceid(mostCurrent.activityBA,_receiverdeviceid)+" - "+mostCurrent._myvehicle._getvehiclename(_sreceiver,mostCurrent._database._mysql)));
 }else {
mostCurrent._lblreceivervalue.setText(BA.ObjectToCharSequence(_sreceiver+" - "+mostCurrent._myvehicle._getvehiclename(_sreceiver,mostCurrent._database._mysql)));
 };
 }else {
// With no _sreceiver, a device id shows that vehicle; with neither, the
// NewMessage_lblReceiver_Text_2 text is shown.
mostCurrent._lblreceiver.setText(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("NewMessage_lblReceiver_Text_1")));
if (_receiverdeviceid.length()>0) { 
mostCurrent._lblreceivervalue.setText(BA.ObjectToCharSequence(mostCurrent._database._getvehicleidbydeviceid(mostCurrent.activityBA,_receiverdeviceid)+" - "+mostCurrent._myvehicle._getvehiclename(mostCurrent._database._getvehicleidbydeviceid(mostCurrent.activityBA,_receiverdeviceid),mostCurrent._database._mysql)));
 }else {
mostCurrent._lblreceivervalue.setText(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("NewMessage_lblReceiver_Text_2")));
 };
 };
 }else {
// Outside MLM a receiver name is shown as it is, else the vehicle name found through the device
// id, else the Text_2 text; for example _sreceiver "" and device id "D1" shows the name of the
// vehicle stored for D1.
mostCurrent._lblreceiver.setText(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("NewMessage_lblReceiver_Text_1")));
if (_sreceiver.length()>0) { 
mostCurrent._lblreceivervalue.setText(BA.ObjectToCharSequence(_sreceiver));
 }else if(_receiverdeviceid.length()>0) { 
mostCurrent._lblreceivervalue.setText(BA.ObjectToCharSequence(mostCurrent._myvehicle._getvehiclename(mostCurrent._database._getvehicleidbydeviceid(mostCurrent.activityBA,_receiverdeviceid),mostCurrent._database._mysql)));
 }else {
mostCurrent._lblreceivervalue.setText(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("NewMessage_lblReceiver_Text_2")));
 };
 };
// the camera action stays visible for a vehicle receiver only when the sender type is "1" in the MLM build
_sendertolongtext = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
if ((_sendertype).equals("1")) { 
_sendertolongtext = anywheresoftware.b4a.keywords.Common.False;}
else if((_sendertype).equals("2")) { 
_sendertolongtext = anywheresoftware.b4a.keywords.Common.True;};
 };
// When this first test fails, the label chosen above is replaced: by the portal user's name
// through cuser when one is selected, else by the literal "Portal".
if (_receiverdeviceid.equals("")==anywheresoftware.b4a.keywords.Common.False && _sendertolongtext==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._ab._setactionvisibility(_id_action_camera,anywheresoftware.b4a.keywords.Common.False);
 }else if(_selectedportaluserid.length()>0) { 
_user = new cuser();
_user._initialize(processBA);
mostCurrent._lblreceivervalue.setText(BA.ObjectToCharSequence(_user._getusernameforid(_selectedportaluserid)));
_sreceiver = _selectedportaluserid;
 }else {
mostCurrent._lblreceivervalue.setText(BA.ObjectToCharSequence("Portal"));
 };
// The draft is put back last and the cursor placed at position 0, after all receiver fields are
// settled.
mostCurrent._etnewmessage.setText(BA.ObjectToCharSequence(_messagetext));
mostCurrent._etnewmessage.RequestFocus();
mostCurrent._etnewmessage.setSelectionStart((int) (0));
 } 
       catch (Exception e107) {
			processBA.setLastException(e107);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"NewMessage","Activity_Resume");
mostCurrent._activity.Finish();
 }
;
return "";
}
/**
 * Returns true when there are no pending images or the user agrees to delete them; false tells the
 * caller to keep the screen open with images kept.
 */
public static boolean  _checkdeletepicsleft() throws Exception{
String[] _chooseroptions = null;
anywheresoftware.b4a.objects.collections.List _coll = null;
int _ret = 0;
// An uninitialized or empty image list needs no question and counts as approval.
if (mostCurrent._actmoimagelist._piclist.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
if (mostCurrent._actmoimagelist._piclist.getSize()<=0) { 
return anywheresoftware.b4a.keywords.Common.True;};
_chooseroptions = new String[(int) (2)];
java.util.Arrays.fill(_chooseroptions,"");
_chooseroptions[(int) (0)] = mostCurrent._backgroundservice._trans._gettext("LstCam_deletePicsYes");
_chooseroptions[(int) (1)] = mostCurrent._backgroundservice._trans._gettext("LstCam_deletePicsNo");
_coll = new anywheresoftware.b4a.objects.collections.List();
_coll.Initialize();
_coll.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_chooseroptions[(int) (0)],_chooseroptions[(int) (1)]}));
// Only a return of 0, the first entry, clears the images; any other value, including a cancel,
// returns false.
_ret = new com.quavavia.id.id().InputList1(_coll,mostCurrent._backgroundservice._trans._gettext("LstCam_deletePics"),mostCurrent.activityBA);
if (_ret!=0) { 
return anywheresoftware.b4a.keywords.Common.False;};
// Clearing the list and resetting _stoppics together keeps the image screen's count in step.
mostCurrent._actmoimagelist._piclist.Clear();
mostCurrent._actmoimagelist._stoppics = 0;
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _close() throws Exception{
// The shared list is re-initialized and cleared only when it already exists, then the screen
// finishes.
if (mostCurrent._actmoimagelist._piclist.IsInitialized()) { 
mostCurrent._actmoimagelist._piclist.Initialize();
mostCurrent._actmoimagelist._piclist.Clear();
 };
mostCurrent._activity.Finish();
return "";
}
public static String  _etnewmessage_focuschanged(boolean _hasfocus) throws Exception{
// The soft keyboard is hidden as soon as the message field loses focus.
if (anywheresoftware.b4a.keywords.Common.Not(_hasfocus)) { 
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
 };
return "";
}
/**
 * Loads one page of textblocks into the result list; a new search clears the list and restarts
 * paging, a load-more appends the next 20 after the current offset.
 */
public static String  _filllisttextblocksearch(String _search,boolean _loadmore) throws Exception{
anywheresoftware.b4a.objects.collections.List _upbottomlist = null;
ctextblocks _mytextblocks = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
int _i = 0;
try {
// A new search also stores the term in the static _search, which _setpaneltextblockssearch puts
// back into the search field.
if (_loadmore==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mylistnewtextblocks._removelist();
_limitfrom = (int) (0);
_limitto = (int) (20);
newmessage._search = _search;
 }else {
_limitfrom = (int) (_limitfrom+20);
_limitto = (int) (20);
 };
_upbottomlist = new anywheresoftware.b4a.objects.collections.List();
_upbottomlist.Initialize();
_mytextblocks = new ctextblocks();
_mytextblocks._initialize(processBA);
_mymap = new anywheresoftware.b4a.objects.collections.Map();
// The returned list holds maps with "id" and "text" keys; the text serves as both lines of each
// row.
_upbottomlist = _mytextblocks._gettextblocklist(_search,_limitfrom,_limitto);
if (_upbottomlist.getSize()>0) { 
{
final int step36 = 1;
final int limit36 = (int) (_upbottomlist.getSize()-1);
_i = (int) (0) ;
for (;(step36 > 0 && _i <= limit36) || (step36 < 0 && _i >= limit36) ;_i = ((int)(0 + _i + step36)) ) {
_mymap.Initialize();
// Each entry is wrapped as a Map for reading; the map built before the loop is not kept.
_mymap = (anywheresoftware.b4a.objects.collections.Map) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_upbottomlist.Get(_i))));
mostCurrent._mylistnewtextblocks._addlabelandiconlefttwoline(BA.ObjectToString(_mymap.Get((Object)("id"))),BA.ObjectToString(_mymap.Get((Object)("text"))),BA.ObjectToString(_mymap.Get((Object)("text"))),"Textblock",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"item.png");
 }
};
 }else {
// An empty page shows a single NO_ENTRY row instead of an empty list.
mostCurrent._mylistnewtextblocks._addfullsizetext(mostCurrent._backgroundservice._trans._gettext("NO_ENTRY"));
 };
 } 
       catch (Exception e59) {
			// Errors are logged, not rethrown, so the list keeps whatever rows were added before
			// the failure.
			processBA.setLastException(e59);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ActAddPosition","FillListTextblockSearch");
 };
return "";
}
/**
 * Gives each new instance fresh view and helper wrappers; it runs before activity_create, so
 * create and resume never see nulls.
 */
public static String  _globals() throws Exception{
mostCurrent._ab = new cactionbar();
mostCurrent._backicon = new CanvasWrapper.BitmapWrapper();
mostCurrent._sendicon = new CanvasWrapper.BitmapWrapper();
mostCurrent._vehiclelisticon = new CanvasWrapper.BitmapWrapper();
mostCurrent._selectmenuicon = new CanvasWrapper.BitmapWrapper();
mostCurrent._portalicon = new CanvasWrapper.BitmapWrapper();
mostCurrent._camicon = new CanvasWrapper.BitmapWrapper();
mostCurrent._textblockicon = new CanvasWrapper.BitmapWrapper();
mostCurrent._gettextblocklisticon = new CanvasWrapper.BitmapWrapper();
mostCurrent._etnewmessage = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnlmessageborder = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnltextblockssearch = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblreceiver = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblreceivervalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._keyboard = new anywheresoftware.b4a.objects.IME();
mostCurrent._mymessage = new cmessage();
mostCurrent._myvehicle = new cvehicles();
mostCurrent._edttextblockssearchfield = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._mylistnewtextblocks = new clistbuilder();
mostCurrent._mylistnewtextblockssearch = new clistbuilder();
mostCurrent._pnltextblocks = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mytween = new ctween();
return "";
}
/**
 * Back depends on the panel: on the message panel it may close the screen, on the textblock panel
 * it returns to the message panel.
 */
public static String  _handelbackevent() throws Exception{
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
switch (BA.switchObjectToInt(_activepanel,_panel_message,_panel_textblocks)) {
case 0: {
// The portal selection is cleared before the image check, so it stays cleared even when the user
// keeps the images and the screen remains open.
_selectedportaluserid = "";
_selectedportalusername = "";
// Receiver and draft are cleared only after image deletion is approved, so the pause event that
// follows finish stores nothing.
if (_checkdeletepicsleft()==anywheresoftware.b4a.keywords.Common.True) { 
_messagetext = "";
_receiverdeviceid = "";
_sreceiver = "";
_receivertype = "";
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
_isrepley = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
 };
 break; }
case 1: {
// Restores the actions hidden by _setpaneltextblockssearch; camera comes back only when the photo
// module is available.
mostCurrent._ab._setactionvisibility(_id_action_portal,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ab._setactionvisibility(_id_action_vehiclelist,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ab._setactionvisibility(_id_action_send,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ab._setactionvisibility(_id_action_textblock,anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._modulephoto)) { 
mostCurrent._ab._setactionvisibility(_id_action_camera,anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Message_new"));
// The panel is moved back to 100%x before the active panel is switched back to message.
_movepanle(mostCurrent._pnltextblocks,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._pnltextblocks.getTop());
_activepanel = _panel_message;
 break; }
}
;
return "";
}
/**
 * Only the "TextblockClick" list event is handled; its data is the textblock text, and any other
 * event is ignored.
 */
public static String  _handlelistevents(String _event,Object _data) throws Exception{
switch (BA.switchObjectToInt(_event,"TextblockClick")) {
case 0: {
_textblockclick(BA.ObjectToString(_data));
 break; }
}
;
return "";
}
/**
 * Chooses a portal receiver; without the user-list feature the message goes to the portal directly
 * with both receiver ids cleared.
 */
public static String  _messagetoportal() throws Exception{
cuser _user = null;
anywheresoftware.b4a.objects.collections.List _daten = null;
anywheresoftware.b4a.objects.collections.List _coll = null;
int _ret = 0;
_user = new cuser();
_user._initialize(processBA);
if (_user._getuserlistformessageenabled()==anywheresoftware.b4a.keywords.Common.True) { 
_daten = new anywheresoftware.b4a.objects.collections.List();
_daten.Initialize();
_daten.Add((Object)(mostCurrent._backgroundservice._trans._gettext("MESSAGE_TO_PORTAL")));
_daten.Add((Object)(mostCurrent._backgroundservice._trans._gettext("MESSAGE_TO_PORTAL_USER")));
_daten.Add((Object)(mostCurrent._backgroundservice._trans._gettext("STOP_BACK")));
_coll = new anywheresoftware.b4a.objects.collections.List();
_coll.Initialize();
_coll.AddAll(_daten);
_ret = new com.quavavia.id.id().InputList1(_coll,mostCurrent._backgroundservice._trans._gettext("MESSAGE_RECEIVER"),mostCurrent.activityBA);
// Entry 0 sends to the portal, entry 1 opens the user picker; entry 2 or any other return leaves
// the receiver as it was.
switch (_ret) {
case 0: {
mostCurrent._lblreceivervalue.setText(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("NewMessage_lblReceiver_Text_2")));
_receiverdeviceid = "";
_sreceiver = "";
 break; }
case 1: {
// The picker is told the new-message screen opened it before it starts.
mostCurrent._actselectuser._opener = mostCurrent._actselectuser._openernewmessage;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actselectuser.getObject()));
 break; }
}
;
 }else {
mostCurrent._lblreceivervalue.setText(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("NewMessage_lblReceiver_Text_2")));
_receiverdeviceid = "";
_sreceiver = "";
 };
return "";
}
/**
 * Wraps the panel's view as a generic view so the tween helper can move it to the two given
 * values.
 */
public static String  _movepanle(anywheresoftware.b4a.objects.PanelWrapper _pnl,float _topval,float _leftval) throws Exception{
mostCurrent._mytween._actionmovesingelpanel((anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnl.getObject())),_topval,_leftval);
return "";
}
/**
 * Sets the process-wide defaults once per process; panels are 1 and 2, so a 0 in _activepanel
 * means none is set yet.
 */
public static String  _process_globals() throws Exception{
_messagetext = "";
_receiverdeviceid = "";
_sreceiver = "";
_receivertype = "";
_sendertype = "";
_tempmessagetext = "";
_activepanel = (int) (0);
_panel_message = (int) (1);
_panel_textblocks = (int) (2);
_id_action_back = (int) (0);
_id_action_send = (int) (1);
_id_action_vehiclelist = (int) (2);
_id_action_portal = (int) (3);
_id_action_shortmessage = (int) (4);
_id_action_camera = (int) (5);
_id_action_textblock = (int) (6);
_limitfrom = (int) (0);
_limitto = (int) (20);
_isrepley = anywheresoftware.b4a.keywords.Common.False;
_search = "";
_originpanelposx = (float) (0);
_originpanelposy = (float) (0);
_selectedportaluserid = "";
_selectedportalusername = "";
return "";
}
/**
 * Builds the action bar: background, icons from assets, title and actions in display order, with
 * send added last.
 */
public static String  _setactionbar() throws Exception{
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._backicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_back.png");
mostCurrent._sendicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png");
mostCurrent._textblockicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_message_shortmessage.png");
mostCurrent._vehiclelisticon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_phone.png");
mostCurrent._selectmenuicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_message_shortmessage.png");
mostCurrent._portalicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_message_portal.png");
// The shared image list is initialized before its size is read, so the icon choice below cannot
// fail on a new list.
if (mostCurrent._actmoimagelist._piclist.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._actmoimagelist._piclist.Initialize();
 };
// The camera icon shows the image count, for example 3 images load "ic_action_camera_3.png"; no
// images use the plain camera icon.
if (mostCurrent._actmoimagelist._piclist.getSize()>0) { 
mostCurrent._camicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_camera_"+BA.NumberToString(mostCurrent._actmoimagelist._piclist.getSize())+".png");
 }else {
mostCurrent._camicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_message_camera.png");
 };
// The action bar is created with event prefix "AB", which routes its clicks to _ab_itemclicked.
mostCurrent._ab._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"AB");
// A set receiver on entry gives the answer title, otherwise the new-message title.
if (_sreceiver.length()>0) { 
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Message_answer"));
 }else {
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Message_new"));
 };
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
// The camera action is added when either the photo module or the document printing and scanning
// module is available.
if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._modulephoto) || mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._moduleprintingandscanningdocuments)) { 
mostCurrent._ab._addaction(_id_action_camera,mostCurrent._camicon);
 };
mostCurrent._ab._addaction(_id_action_portal,mostCurrent._portalicon);
mostCurrent._ab._addaction(_id_action_vehiclelist,mostCurrent._vehiclelisticon);
// Short message and textblock actions appear only when their tables have rows; the count text is
// parsed as a double and truncated, so "5" gives 5.
if ((int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult("SELECT count(*) FROM DBShortMessage")))>0) { 
mostCurrent._ab._addaction(_id_action_shortmessage,mostCurrent._selectmenuicon);
 };
if ((int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult("SELECT count(*) FROM DBTextblock")))>0) { 
mostCurrent._ab._addaction(_id_action_textblock,mostCurrent._textblockicon);
 };
mostCurrent._ab._addaction(_id_action_send,mostCurrent._sendicon);
return "";
}
/**
 * Refreshes the camera action icon with the current image count, using the same module test as
 * _setactionbar so only an added action is touched.
 */
public static String  _setimagecount() throws Exception{
if (mostCurrent._actmoimagelist._piclist.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._actmoimagelist._piclist.Initialize();
 };
if (mostCurrent._actmoimagelist._piclist.getSize()>0) { 
mostCurrent._camicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_camera_"+BA.NumberToString(mostCurrent._actmoimagelist._piclist.getSize())+".png");
 }else {
mostCurrent._camicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_message_camera.png");
 };
if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._modulephoto) || mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._moduleprintingandscanningdocuments)) { 
mostCurrent._ab._setactionicon(_id_action_camera,mostCurrent._camicon);
 };
return "";
}
/**
 * Lays out the receiver labels, then the border panel and the message field below them filling the
 * rest of the screen.
 */
public static String  _setlayout() throws Exception{
int _topmargin = 0;
// On devices that are not small, orientation is checked before sizes are read.
if (mostCurrent._guimethods._issmalldevice(mostCurrent.activityBA,mostCurrent._activity)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._guimethods._checkorientation(mostCurrent.activityBA,mostCurrent._activity);};
// Content starts 8 pixels below the action bar height returned by the helper.
_topmargin = (int)(Double.parseDouble(mostCurrent._guimethods._getflexactionbarheight(mostCurrent.activityBA,mostCurrent._activity.getHeight(),mostCurrent._activity))+8d);
mostCurrent._lblreceiver.Initialize(mostCurrent.activityBA,"lblReceiver");
mostCurrent._lblreceiver.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lblreceiver.setTextSize((float) (21));
mostCurrent._lblreceiver.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// Left offset and height scale with screen size: left is 8 times the width over the default width,
// so a screen twice the default width gives 16.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblreceiver.getObject()),(int) ((8*mostCurrent._activity.getWidth())/(double)mostCurrent._guimethods._defaultscreenwidth),_topmargin,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) ((32*mostCurrent._activity.getHeight())/(double)mostCurrent._guimethods._defaultscreenheight));
mostCurrent._lblreceivervalue.Initialize(mostCurrent.activityBA,"lblReceiverValue");
mostCurrent._lblreceivervalue.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblreceivervalue.setTextSize((float) (24));
mostCurrent._lblreceivervalue.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// The value label is placed directly below the receiver label, with the same scaled size.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblreceivervalue.getObject()),(int) ((8*mostCurrent._activity.getWidth())/(double)mostCurrent._guimethods._defaultscreenwidth),mostCurrent._lblreceiver.getTop()+mostCurrent._lblreceiver.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) ((32*mostCurrent._activity.getHeight())/(double)mostCurrent._guimethods._defaultscreenheight));
// The field starts 10 pixels below both labels.
_topmargin = (int) (_topmargin+mostCurrent._lblreceiver.getHeight()+mostCurrent._lblreceivervalue.getHeight()+10);
mostCurrent._etnewmessage.Initialize(mostCurrent.activityBA,"etNewMessage");
mostCurrent._etnewmessage.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etnewmessage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
mostCurrent._etnewmessage.setTextSize((float) (24));
mostCurrent._etnewmessage.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etnewmessage.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlmessageborder.Initialize(mostCurrent.activityBA,"pnlMessageBorder");
// Border and field share one rectangle: 10dip from the left, 20dip narrower than the screen and
// ending 10dip above the bottom; the border is added first so the field is drawn over it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlmessageborder.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_topmargin,(int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (mostCurrent._activity.getHeight()-_topmargin-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._etnewmessage.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_topmargin,(int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (mostCurrent._activity.getHeight()-_topmargin-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Final styling of the field is left to the helper, which gets both the border and the field.
mostCurrent._guimethods._setlayoutedittext(mostCurrent.activityBA,mostCurrent._pnlmessageborder,mostCurrent._etnewmessage);
return "";
}
/**
 * Switches to the textblock panel: sets title and panel state, hides the message actions, then
 * builds or clears the search list and the result list on _pnltextblocks.
 */
public static String  _setpaneltextblockssearch() throws Exception{
int _topmargin = 0;
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("PosAdd_Textblocks_Caption"));
_activepanel = _panel_textblocks;
mostCurrent._ab._setactionvisibility(_id_action_send,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ab._setactionvisibility(_id_action_portal,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ab._setactionvisibility(_id_action_vehiclelist,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ab._setactionvisibility(_id_action_camera,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ab._setactionvisibility(_id_action_textblock,anywheresoftware.b4a.keywords.Common.False);
_topmargin = mostCurrent._ab._height();
// Later openings reuse the list builders and only clear them; the first opening initializes them.
if (mostCurrent._mylistnewtextblockssearch.IsInitialized()) { 
mostCurrent._mylistnewtextblockssearch._removelist();
 }else {
mostCurrent._mylistnewtextblockssearch._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._pnltextblocks,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._mylistnewtextblockssearch._addsearchfieldsimple(mostCurrent._edttextblockssearchfield,mostCurrent._backgroundservice._trans._gettext("Search_edt"),"SearchTextblockEvent");
// The last search term is put back in the search field when the panel opens.
mostCurrent._edttextblockssearchfield.setText(BA.ObjectToCharSequence(_search));
if (mostCurrent._mylistnewtextblocks.IsInitialized()) { 
mostCurrent._mylistnewtextblocks._removelist();
 }else {
// The result list starts at the search panel's height so it sits below the search field.
mostCurrent._mylistnewtextblocks._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._pnltextblocks,(int) (0),mostCurrent._mylistnewtextblockssearch._getpanelheight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_topmargin-mostCurrent._ab._height()),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _showshortmessagelist() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._shortmessagelist.getObject()));
return "";
}
public static String  _showvehiclelist() throws Exception{
// The vehicle list gets the "Message" marker in its _sreceiver before it starts.
mostCurrent._vehiclelist._sreceiver = "Message";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._vehiclelist.getObject()));
return "";
}
/**
 * Applies a chosen textblock: clears the search term, writes the text into the message field,
 * restores the message actions and moves the panel out.
 */
public static String  _textblockclick(String _textval) throws Exception{
_search = "";
_activepanel = _panel_textblocks;
// The textblock replaces the whole draft in the field; _messagetext itself is updated on the next
// click or pause.
mostCurrent._etnewmessage.setText(BA.ObjectToCharSequence(_textval));
_activepanel = _panel_message;
mostCurrent._ab._setactionvisibility(_id_action_portal,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ab._setactionvisibility(_id_action_vehiclelist,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ab._setactionvisibility(_id_action_send,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ab._setactionvisibility(_id_action_textblock,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Message_new"));
if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._modulephoto)) { 
mostCurrent._ab._setactionvisibility(_id_action_camera,anywheresoftware.b4a.keywords.Common.True);
 };
// Same closing move as back on the textblock panel: the panel returns to 100%x with its top
// unchanged.
_movepanle(mostCurrent._pnltextblocks,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._pnltextblocks.getTop());
// The border panel is set back to its 10dip left edge.
mostCurrent._pnlmessageborder.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
return "";
}
}
