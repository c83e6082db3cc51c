/*
 * Runs a full-screen Android screen where a signer's name is entered and a signature is drawn by
 * finger, then stores the image and a media record for the active stop. The static _context picks
 * one of two flows: "STOP" (an optional signature text, then one signature) or "EQUIPMENT" (a
 * driver signature, then a customer signature). The static _sigviewstate says which view is shown,
 * and each change of it goes through _setvisible, which rebuilds every view in _fillactivity.
 * Action bar clicks arrive in _ab_itemclicked, which either moves between view states or calls
 * _savesig to write the file and database rows. Static fields outlive an instance, so
 * _activity_pause stores the view state and drawn bitmap for the next _activity_create and
 * _fillactivity to restore.
 */
package com.mo.mam;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import com.quavavia.id.id;

import java.lang.ref.WeakReference;

/**
 * The lifecycle methods drive the BA runtime, which raises the static "_"-prefixed subs below by
 * name ("globals", "activity_create", "activity_resume" and so on). Those subs reach instance
 * fields through mostCurrent, so they rely on an instance being current when they run.
 */
public class actsignature extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; WaitForLayout,
	 * afterFirstLayout and ResumeMessage compare against it to ignore instances that are no longer
	 * current.
	 */
	public static actsignature mostCurrent;
	/**
	 * False from each onCreate until WaitForLayout sees a measured layout, so afterFirstLayout
	 * runs at most once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as FirstTime to activity_create and cleared right after the first raise, so it is
	 * true only for the first creation in the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and kept for later instances; all event raising
	 * and hooks go through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing; a later onCreate finishes it so two
     * copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as not paused
     * and leaves mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Null until the first key press, then caches whether an activity_keypress sub exists so the
     * lookup is done once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public Common __c = null;
/**
 * Action ids for the action bar; _process_globals assigns 0 to 6, and _ab_itemclicked matches
 * clicks against them by position.
 */
public static int _id_action_back = 0;
public static int _id_action_save = 0;
public static int _id_action_eq_save_driver = 0;
public static int _id_action_eq_save_cotumer = 0;
public static int _id_action_erase = 0;
public static int _id_action_next = 0;
public static int _id_action_show_pos = 0;
public static int _id_action_camera = 0;
/**
 * "STOP" or "EQUIPMENT"; with any other value the switches on it in this class match no case and
 * skip that step.
 */
public static String _context = "";
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1 = null;
/**
 * Holds the canvas, panel, colour and stroke width that signaturecapture draws with; _fillactivity
 * and _setvesibleequipment fill it again after the panel is rebuilt.
 */
public signaturecapture._signaturedata _sd = null;
public cactionbar _ab = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _trashicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _saveicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _posicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _camicon = null;
public static int _lbtitelsize = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbtitel = null;
public static int _imagesize = 0;
public static int _itemlabelleft = 0;
public static int _imageleftright = 0;
public static int _itemheight = 0;
public static int _openpositionimagesize = 0;
/**
 * View state carried over a pause that the user did not close; 0 means none, and _activity_pause
 * resets it to 0 when the user closes the screen.
 */
public static int _rememberviewstate = 0;
/**
 * Snapshot of the drawing taken on a non-closing pause when something was drawn; _fillactivity
 * paints it back as Panel1's background.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etsigner = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvsig = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel0 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbsigtext = null;
/**
 * Read from DBConfig row signature_text in _activity_create and shown as a scrolling label in the
 * text view.
 */
public static String _sigtext = "";
/**
 * Set only in the STOP flow when _sigtext is not null; _setvesiblestop changes visibility only
 * while it is true, and Save in view 1 moves on to the pad only while it is true.
 */
public static boolean _sigtextvisible = false;
// 1 = signature text, 2 = signature pad
public static int _sigviewstate = 0;
public anywheresoftware.b4a.objects.IME _keyboard = null;
/**
 * Signer name read from config in _fillactivity; when empty the field is filled from the stop's
 * first name line instead.
 */
public static String _tmpsigner = "";
public anywheresoftware.b4a.objects.ButtonWrapper _lbselectsigner = null;
/**
 * Set in _globals to "driver" or "customer" plus the current time in milliseconds plus ".jpg", so
 * each activity creation uses new file names.
 */
public static String _eqdriversigimagename = "";
public static String _eqcustomersigimagename = "";
public static String _eqdriversigpath = "";
public static String _eqcusomersigpath = "";
/**
 * Set to the current time in milliseconds when the driver (or customer) signature is stored;
 * _cleareqsig uses both ids to delete the matching DBMedia and DBMediaRef rows.
 */
public static String _driverrefid = "";
public static String _customerrefid = "";
/**
 * Set by any touch on Panel1 and cleared after erase, save or a change of view; _savesig refuses
 * to store in view 1 or 2 while it is false.
 */
public static boolean _sigisdrown = false;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbackground = null;
public anywheresoftware.b4a.phone.Phone _ph = null;
/**
 * Drawable built from _bmp and used as Panel1's background so a restored drawing is visible on the
 * new pad.
 */
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdsignstore = null;
public cstops _mystop = null;
public cfotocat _myfotocat = null;
/**
 * Recomputed on each resume from the active stop's photo categories; it decides whether the camera
 * action is shown.
 */
public static boolean _myfotocatavailable = false;
public static anywheresoftware.b4a.phone.Phone _myphone = null;
/**
 * Fields typed by the program's other modules; the subs below call into those modules through
 * these fields on mostCurrent.
 */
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
public newmessage _newmessage = null;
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
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actsignature");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (actsignature).");
				previous.finish();
			}
		}
        processBA.setActivityPaused(true);
        // Hooks run before the window is configured; requestFeature must come before
        // setContentView, which is why the title and fullscreen flags are set here.
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Dropped so nothing reaches an old activity BA before afterFirstLayout installs the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
/**
 * Looks up the main module by package name and invokes its static initializeProcessGlobals by
 * reflection; any failure is rethrown as a RuntimeException, which stops activity start-up.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    /**
     * Re-posts itself every 5 ms until the layout has a non-zero width, then pins the layout
     * params to the measured size and calls afterFirstLayout. It gives up if layout already
     * completed or no instance is current.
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
			// Fixing width and height to the measured values keeps the size that the create sub
			// laid out against.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, then raises "globals", activity_create(isFirst) and
	 * activity_resume in that order, so _globals has reset the fields before _activity_create uses
	 * them. The current-instance check is repeated after activity_create because mostCurrent may
	 * change while that event runs.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actsignature");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised only for the first creation, and CREATE hands
        // all runtime objects over before the wrapper is reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actsignature", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actsignature) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actsignature) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated by reflection so it is rebuilt from
        // menuItems added during activity_create.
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is handled as the action bar home button and raised as
    // activity_actionbarhomeclick; every other item goes to the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // Always returns true so the menu is shown after the hook has had a chance to change it.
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
       // The event is raised only when the sub exists, so a missing sub costs no event dispatch.
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Carries the lower-cased event name fixed when the menu item was created and raises it from
	 * the UI with the item title as sender.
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
		return actsignature.class;
	}
    /**
     * A hook that returns true consumes the key first. With an activity_keypress sub, Back on API
     * 18 and later is posted to the handler and reported as consumed at once, so the sub runs
     * after the current key dispatch ends; other keys run the sub directly and fall through to the
     * default handling when it returns false. Without the sub nothing is consumed.
     */
    private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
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
        return false;
    }
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for Back
		 * finishes the activity itself; false for any other key returns false so the caller passes
		 * it on.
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
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeyDownHandler(keyCode, event))
            return true;
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Same pattern as key down but with no posting: a null or true result from activity_keyup
     * consumes the key.
     */
    private Boolean onKeyUpHandler(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
        	Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return false;
    }
    @Override
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (onKeyUpHandler(keyCode, event))
            return true;
		return super.onKeyUp(keyCode, event);
	} 
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
        }
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return; 
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actsignature) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actsignature) Pause event (activity is not paused). **");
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
        // Clearing previousOne stops a later onCreate from trying to finish this destroyed
        // instance.
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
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
     * Holds the instance weakly; when run, it does nothing if that instance is gone or is no
     * longer mostCurrent, so a late message cannot resume a stale screen.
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
            BA.LogInfo("** Activity (actsignature) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to the BA first so pending callbacks registered through it get the data, then
		// the hook sees only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the "globals" sub, which is _globals below; afterFirstLayout calls it before
		// activity_create on every creation.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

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
 * Hides the keyboard first, then maps the clicked id by position: back 0, save 1, erase 2,
 * show_pos 3, camera 4; any other id matches no case and does nothing. Back and save branch on
 * _context and then on _sigviewstate (1 or 2), so each flow steps between its views here.
 */
public static String  _ab_itemclicked(int _itemid) throws Exception{
Phone.HideKeyboard(mostCurrent._activity);
switch (BA.switchObjectToInt(_itemid,_id_action_back,_id_action_save,_id_action_erase,_id_action_show_pos,_id_action_camera)) {
case 0: {
if (mostCurrent._etsigner.IsInitialized()) { 
// Keeping the typed signer in config lets _fillactivity prefill the same name when the screen is
// opened again.
mostCurrent._config._setstopsigner(mostCurrent.activityBA,mostCurrent._etsigner.getText());
 };
switch (BA.switchObjectToInt(_context,"STOP","EQUIPMENT")) {
case 0: {
// STOP, Back: in view 1 the screen closes, first starting the multistop action when the stop
// filter has entries; in view 2 it returns to view 1 with orientation value -1 and a cleared drawn
// flag.
switch (BA.switchObjectToInt(_sigviewstate,1,2)) {
case 0: {
if (mostCurrent._mystop._getstopfiltercount()>0) { 
cfalldown _cfalldown = new cfalldown();
_cfalldown._initialize(processBA);
_cfalldown._setaction((int) (1),_cfalldown._actionmultistop);
 };
mostCurrent._activity.Finish();
 break; }
case 1: {
_sigviewstate = (int) (1);
mostCurrent._ph.SetScreenOrientation(processBA,(int) (-1));
_sigisdrown = anywheresoftware.b4a.keywords.Common.False;
_setvisible(_sigviewstate);
 break; }
}
;
 break; }
case 1: {
// EQUIPMENT, Back: view 1 is the customer step, so the stored signatures are deleted and the
// driver pad (view 2) is shown again; in view 2 the stored signatures are deleted and the screen
// closes.
switch (BA.switchObjectToInt(_sigviewstate,1,2)) {
case 0: {
_cleareqsig();
_sigviewstate = (int) (2);
_sigisdrown = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ph.SetScreenOrientation(processBA,(int) (-1));
_setvisible(_sigviewstate);
 break; }
case 1: {
_cleareqsig();
_sigisdrown = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ph.SetScreenOrientation(processBA,(int) (-1));
mostCurrent._activity.Finish();
 break; }
}
;
 break; }
}
;
 break; }
case 1: {
// The view state is saved under "ACTSignature" before anything else so it is recorded even when a
// save below returns early.
mostCurrent._statemanager._savestate(mostCurrent.activityBA,mostCurrent._activity,"ACTSignature");
switch (BA.switchObjectToInt(_context,"STOP","EQUIPMENT")) {
case 0: {
switch (BA.switchObjectToInt(_sigviewstate,1,2)) {
case 0: {
mostCurrent._ph.SetScreenOrientation(processBA,(int) (0));
// In STOP view 1 with a signature text, Save means the text was read, so it moves to the pad;
// without the text, view 1 already holds the pad and the signature is stored at once.
if (_sigtextvisible) { 
_sigviewstate = (int) (2);
_sigisdrown = anywheresoftware.b4a.keywords.Common.False;
_setvisible((int) (2));
 }else {
_savesig((int) (1));
 };
 break; }
case 1: {
_savesig((int) (1));
 break; }
}
;
 break; }
case 1: {
mostCurrent._ph.SetScreenOrientation(processBA,(int) (0));
// EQUIPMENT, Save: view 1 stores the customer signature (action 2) and closes; view 2 stores the
// driver signature (action 1), which switches to view 1 for the customer.
switch (BA.switchObjectToInt(_sigviewstate,1,2)) {
case 0: {
_savesig((int) (2));
 break; }
case 1: {
_savesig((int) (1));
// Only a stored driver signature (_savesig moved on to the customer step, state 1) sets the driver
// flag for the active stop and direction; the customer flag is set when the customer signature is stored.
if (_sigviewstate==1) { 
mostCurrent._mystop._sethassignatureloadingequipmentdriver(mostCurrent._database._getactivestopid(mostCurrent.activityBA),mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql),anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
}
;
 break; }
}
;
 break; }
case 2: {
// Erase clears the drawn flag too, so a Save right after it is refused until the pad is touched
// again.
_sigisdrown = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._signaturecapture._clear(mostCurrent.activityBA,mostCurrent._sd);
 break; }
case 3: {
_showinfo();
 break; }
case 4: {
// Category labels read "name (taken/min)" when a minimum is set and "name (taken)" otherwise, and
// keep the category order, so the returned index maps straight to GetKeyAt. With 2 categories the
// list has 3 entries and the back entry sits at index 2.
String _stopid = mostCurrent._database._getactivestopid(mostCurrent.activityBA);
String _stopdir = mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql);
Map _categories = mostCurrent._myfotocat._getfotocategoriesforstop(_stopid);
if (_categories.getSize()>0) { 
List _items = new List();
_items.Initialize();
final int _last = _categories.getSize()-1;
for (int _i = 0; _i <= _last; _i++) {
int _minfotos = mostCurrent._myfotocat._getfotominforcategoriebystop(_stopid,BA.ObjectToString(_categories.GetKeyAt(_i)));
if (_minfotos>0) { 
_items.Add((Object)(BA.ObjectToString(_categories.GetValueAt(_i))+" ("+BA.NumberToString(mostCurrent._myfotocat._getfotostakenforcategoriebystop(_stopid,BA.ObjectToString(_categories.GetKeyAt(_i))))+"/"+BA.NumberToString(_minfotos)+")"));
 }else {
_items.Add((Object)(BA.ObjectToString(_categories.GetValueAt(_i))+" ("+BA.NumberToString(mostCurrent._myfotocat._getfotostakenforcategoriebystop(_stopid,BA.ObjectToString(_categories.GetKeyAt(_i))))+")"));
 };
 }
;
// last entry is the "back" choice
_items.Add((Object)(mostCurrent._backgroundservice._trans._gettext("STOP_BACK")));
List _choices = new List();
_choices.Initialize();
_choices.AddAll(_items);
new id();
int _choice = id.InputList1(_choices,mostCurrent._backgroundservice._trans._gettext("CHOSE_FOTO_CAT"),mostCurrent.activityBA);
// Only indexes 0 to size-2 open a category; the back entry (size-1) or a negative result does
// nothing. With no categories the image list opens in "stop" context without a choice.
if (_choice<_items.getSize()-1 && _choice>=0) { 
mostCurrent._actmoimagelist._refid = _stopid;
mostCurrent._actmoimagelist._posid = BA.NumberToString(-1);
mostCurrent._actmoimagelist._stopdir = _stopdir;
mostCurrent._actmoimagelist._context = "fotocat";
mostCurrent._actmoimagelist._fotocatid = BA.ObjectToString(_categories.GetKeyAt(_choice));
mostCurrent._actmoimagelist._fotocatname = BA.ObjectToString(_categories.GetValueAt(_choice));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmoimagelist.getObject()));
 };
 }else {
mostCurrent._actmoimagelist._refid = _stopid;
mostCurrent._actmoimagelist._posid = BA.NumberToString(-1);
mostCurrent._actmoimagelist._stopdir = _stopdir;
mostCurrent._actmoimagelist._context = "stop";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmoimagelist.getObject()));
 };
 break; }
}
;
return "";
}
/**
 * Checks the database first, then sets icons, the title and actions for the context. The whole
 * body sits in a try, so any failure is logged as critical and the screen keeps whatever was set
 * up before the failure.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
try {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._backicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_back.png");
_sigtext = mostCurrent._database._mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'signature_text'");
if (mostCurrent._guimethods._issmalldevice(mostCurrent.activityBA,mostCurrent._activity)) { 
// This size is overwritten by _fillactivity for the pad views; here it only exists until the first
// layout pass.
_imagesize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 }else {
_imagesize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 };
// _globals set _sigviewstate to 0, so a view kept over a pause comes back from _rememberviewstate
// here.
if (_sigviewstate==0) { 
_sigviewstate = _rememberviewstate;
 };
mostCurrent._ab._initialize(mostCurrent.activityBA,actsignature.getObject(),mostCurrent._activity,"AB");
// The camera action is added only when the photo module is available; _activity_resume decides
// whether it is visible.
if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._modulephotoplus)) { 
mostCurrent._camicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_camera.png");
mostCurrent._ab._addaction(_id_action_camera,mostCurrent._camicon);
 };
switch (BA.switchObjectToInt(_context,"STOP","EQUIPMENT")) {
case 0: {
// STOP without a signature text starts on the pad (view 2) with erase shown and orientation value
// 0; with a text it starts on the text (view 1) with erase hidden. In both, a remembered view wins
// unless this is the first creation.
if (_sigtext== null) { 
mostCurrent._saveicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png");
mostCurrent._trashicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_trash.png");
mostCurrent._posicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gear.png");
if (_firsttime || _rememberviewstate==0) { 
_sigviewstate = (int) (2);
 };
mostCurrent._ab._addaction(_id_action_show_pos,mostCurrent._posicon);
mostCurrent._ab._addaction(_id_action_erase,mostCurrent._trashicon);
mostCurrent._ab._addaction(_id_action_save,mostCurrent._saveicon);
mostCurrent._ab._setactionvisibility(_id_action_erase,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ph.SetScreenOrientation(processBA,(int) (0));
 }else {
mostCurrent._posicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gear.png");
mostCurrent._saveicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png");
mostCurrent._trashicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_trash.png");
_sigtextvisible = anywheresoftware.b4a.keywords.Common.True;
if (_firsttime || _rememberviewstate==0) { 
_sigviewstate = (int) (1);
 };
mostCurrent._ab._addaction(_id_action_show_pos,mostCurrent._posicon);
mostCurrent._ab._addaction(_id_action_erase,mostCurrent._trashicon);
mostCurrent._ab._addaction(_id_action_save,mostCurrent._saveicon);
mostCurrent._ab._setactionvisibility(_id_action_erase,anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 1: {
// EQUIPMENT starts on the driver pad (view 2) and has no show_pos action.
mostCurrent._saveicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png");
mostCurrent._trashicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_trash.png");
if (_firsttime ||  _rememberviewstate==0) { 
_sigviewstate = (int) (2);
 };
mostCurrent._ab._addaction(_id_action_erase,mostCurrent._trashicon);
mostCurrent._ab._addaction(_id_action_save,mostCurrent._saveicon);
 break; }
}
;
switch (BA.switchObjectToInt(_context,"STOP","EQUIPMENT")) {
case 0: {
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Sig_sig"));
 break; }
case 1: {
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Sig_driever"));
 break; }
}
;
// The home action is registered with _id_action_back, so the home icon follows the Back branch in
// _ab_itemclicked.
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
mostCurrent._keyboard.Initialize("Keyboard");
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTSignature","Activity_Create");
 };
return "";
}
/**
 * For EQUIPMENT the equipment list is told it was started from the fall-down flow. A pause the
 * user did not cause keeps the view state and, if something was drawn, the pad bitmap; a user
 * close resets the state, the signer and its config value, drops the bitmap and calls Main's
 * CloseMenuInfo later.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
switch (BA.switchObjectToInt(_context,"EQUIPMENT")) {
case 0: {
mostCurrent._actequipmentlist._startedfromfalldown = anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
if (_userclosed==anywheresoftware.b4a.keywords.Common.False) { 
_rememberviewstate = _sigviewstate;
if (_sigisdrown) { 
// Taken from the canvas so _fillactivity can paint the drawing back after the views are rebuilt,
// for example on rotation.
_bmp = mostCurrent._canvas1.getBitmap();
 };
 }else {
_rememberviewstate = (int) (0);
_tmpsigner = "";
mostCurrent._config._deleteconfigvalue(mostCurrent.activityBA,"stop_signer");
// A new, uninitialized wrapper makes the IsInitialized check in _fillactivity fail, so no old
// drawing is restored.
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)("Main"),"CloseMenuInfo");
switch (BA.switchObjectToInt(_context,"EQUIPMENT")) {
case 0: {
 break; }
}
;
 };
return "";
}
/**
 * Refreshes the notification, makes sure the stop and photo-category helpers are set up, and shows
 * the camera action only if a DBStop row for the active stop id and direction has photo
 * categories. It then rebuilds the current view, and EQUIPMENT forces orientation value 0.
 */
public static String  _activity_resume() throws Exception{
SQL.CursorWrapper _cu2 = null;
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,actsignature.getObject());
mostCurrent._myfotocat._initialize(processBA);
if (mostCurrent._mystop.IsInitialized()) { 
 }else {
mostCurrent._mystop._initialize(processBA);
 };
_myfotocatavailable = anywheresoftware.b4a.keywords.Common.False;
_cu2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBStop WHERE id = ? AND direction = ? ",new String[]{mostCurrent._database._getactivestopid(mostCurrent.activityBA),mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql)}));
{
// With no matching rows the limit is -1 and the loop body does not run, leaving the camera action
// hidden.
final int limit9 = (int) (_cu2.getRowCount()-1);
for (int _i = 0 ; _i <= limit9; _i++) {
_cu2.setPosition(_i);
if (mostCurrent._myfotocat._getfotocategoriesforstop(_cu2.GetString("id")).getSize()>0) { 
_myfotocatavailable = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
if (_myfotocatavailable) { 
mostCurrent._ab._setactionvisibility(_id_action_camera,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ab._setactionvisibility(_id_action_camera,anywheresoftware.b4a.keywords.Common.False);
 };
_setvisible(_sigviewstate);
switch (BA.switchObjectToInt(_context,"EQUIPMENT")) {
case 0: {
mostCurrent._ph.SetScreenOrientation(processBA,(int) (0));
 break; }
}
;
return "";
}
/**
 * Offers the signer names stored for the active stop; the returned index is used only when it is
 * not negative and the list is not empty, so a cancel leaves the field as it was.
 */
public static String  _btnselectsigner_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _trailer = null;
int _dialog = 0;
if (mostCurrent._mystop.IsInitialized()) { 
 }else {
mostCurrent._mystop._initialize(processBA);
 };
_trailer = mostCurrent._mystop._getsignerlist(mostCurrent._database._getactivestopid(mostCurrent.activityBA));
new id();
_dialog = id.InputList1(_trailer,mostCurrent._backgroundservice._trans._gettext("Cash_lb_sig"),mostCurrent.activityBA);
if (_dialog>=0 && _trailer.getSize()>0) { 
mostCurrent._etsigner.setText(BA.ObjectToCharSequence(_trailer.Get(_dialog)));
 };
return "";
}
/**
 * Deletes both equipment signature files if they exist, then the DBMedia rows for the active stop
 * and the DBMediaRef rows that match the driver and customer ref ids set in _savesig.
 */
public static String  _cleareqsig() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(_eqdriversigpath,_eqdriversigimagename)) {
anywheresoftware.b4a.keywords.Common.File.Delete(_eqdriversigpath,_eqdriversigimagename);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_eqcusomersigpath,_eqcustomersigimagename)) {
anywheresoftware.b4a.keywords.Common.File.Delete(_eqcusomersigpath,_eqcustomersigimagename);
 };
mostCurrent._database._mysql.ExecNonQuery2("DELETE  FROM DBMedia WHERE order_id = ? AND ref_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._database._getactivestopid(mostCurrent.activityBA),_driverrefid}));
mostCurrent._database._mysql.ExecNonQuery2("DELETE  FROM DBMedia WHERE order_id = ? AND ref_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._database._getactivestopid(mostCurrent.activityBA),_customerrefid}));
mostCurrent._database._mysql.ExecNonQuery2("DELETE  FROM DBMediaRef WHERE ref_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_customerrefid}));
mostCurrent._database._mysql.ExecNonQuery2("DELETE  FROM DBMediaRef WHERE ref_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_driverrefid}));
return "";
}
/**
 * Losing focus hides the keyboard; gaining focus empties the field, so tapping into it drops a
 * prefilled name.
 */
public static String  _etsigner_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
Phone.HideKeyboard(mostCurrent._activity);
 }else {
mostCurrent._etsigner.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Runs only when the text really changed. Setting the text again raises this event once more, but
 * then the first letter is already upper case, so it stops: "xyz" becomes "Xyz" and the second
 * pass leaves it. The cursor is then moved to the end, since setText would otherwise leave it
 * elsewhere.
 */
public static String  _etsigner_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _sender = null;
clistbuilder._paneltag _tag = null;
String _first = "";
String _rest = "";
if (_old.equals(_new)==anywheresoftware.b4a.keywords.Common.False) { 
_sender = new anywheresoftware.b4a.objects.EditTextWrapper();
_sender = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_tag = new clistbuilder._paneltag();
_tag = (clistbuilder._paneltag)(_sender.getTag());
if (_new.length()>0) { 
_first = _new.substring((int) (0),(int) (1));
_rest = "";
if (_new.length()>1) { 
_rest = _new.substring((int) (1));};
// capitalize the first letter of the signer name
if (_first.equals(_first.toLowerCase())) { 
mostCurrent._etsigner.setText(BA.ObjectToCharSequence(_first.toUpperCase()+_rest));
 };
mostCurrent._etsigner.setSelectionStart(mostCurrent._etsigner.getText().length());
 };
 };
return "";
}
/**
 * Removes all views, puts the action bar back and builds one of three layouts from _sigviewstate:
 * view 2 is a signer field plus pad, view 1 in EQUIPMENT is the same pad layout, and any other
 * case shows the scrolling signature text. Every wrapper is initialised again, so references from
 * an earlier pass point at removed views.
 */
public static String  _fillactivity() throws Exception{
int _topoffset = 0;
int _titelsize = 0;
int _editsize = 0;
float _scale = 0f;
int _da = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _cbselectsigner = null;
if (mostCurrent._guimethods._issmalldevice(mostCurrent.activityBA,mostCurrent._activity)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._guimethods._checkorientation(mostCurrent.activityBA,mostCurrent._activity);
 };
mostCurrent._activity.RemoveAllViews();
mostCurrent._ab._addbarafterremove();
mostCurrent._lbtitel.Initialize(mostCurrent.activityBA,"");
mostCurrent._etsigner.Initialize(mostCurrent.activityBA,"etSigner");
mostCurrent._lbselectsigner.Initialize(mostCurrent.activityBA,"btnSelectSigner");
mostCurrent._lbsigtext.Initialize(mostCurrent.activityBA,"");
mostCurrent._panel1.Initialize(mostCurrent.activityBA,"Panel1");
_topoffset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48));
if (_sigviewstate==2) { 
_scale = mostCurrent._guimethods._getscale(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._activity.getWidth(),mostCurrent._guimethods._defaultscreenwidth);
mostCurrent._su = new StringUtils();
anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA);
_imagesize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
if (mostCurrent._guimethods._issmalldevice(mostCurrent.activityBA,mostCurrent._activity)) { 
if (mostCurrent._guimethods._islandscapemode(mostCurrent.activityBA,mostCurrent._activity)) { 
_imagesize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65));
_titelsize = (int) (18);
 }else {
_imagesize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55));
_titelsize = (int) (20);
 }
;
 }else {
if (mostCurrent._guimethods._islandscapemode(mostCurrent.activityBA,mostCurrent._activity)) { 
anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA);
 };
_titelsize = (int) (20);
 };
// Title height scaled by screen height against the default height and by the width scale: with
// _imagesize 60, height 1600, default height 800 and scale 2, _da = 60*2/2 = 60.
_da = (int) (_imagesize*(mostCurrent._activity.getHeight()/(double)mostCurrent._guimethods._defaultscreenheight)/(double)_scale);
mostCurrent._lbtitel.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbtitel.setColor((int) (0));
mostCurrent._lbtitel.setTextSize((float) (_titelsize));
mostCurrent._lbtitel.setText(BA.ObjectToCharSequence((mostCurrent._backgroundservice._trans._gettext("Cash_lb_sig"))));
mostCurrent._lbtitel.setTextColor((int) (-7829368));
mostCurrent._lbtitel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbtitel.getObject()),_imageleftright,mostCurrent._ab._height(),mostCurrent._activity.getWidth(),_da);
mostCurrent._lbtitel.setHeight(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbtitel.getObject()),BA.ObjectToCharSequence(mostCurrent._lbtitel.getText())));
mostCurrent._etsigner.Initialize(mostCurrent.activityBA,"etSigner");
mostCurrent._etsigner.setHint(mostCurrent._backgroundservice._trans._gettext("Cash_lb_sig"));
mostCurrent._etsigner.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etsigner.setTextColor((int) (-1));
mostCurrent._etsigner.setTextSize((float) (20));
mostCurrent._pnlbackground.Initialize(mostCurrent.activityBA,"");
// keep the signer field within the space above the signature pad
if (_topoffset>mostCurrent._activity.getHeight()-mostCurrent._activity.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-(mostCurrent._lbtitel.getTop()+mostCurrent._lbtitel.getHeight())) { 
_topoffset = (int) (mostCurrent._activity.getHeight()-mostCurrent._activity.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-(mostCurrent._lbtitel.getTop()+mostCurrent._lbtitel.getHeight())-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 };
if ((_context).equals("STOP")) { 
// In STOP the field is narrower by _topoffset plus margins so the square select-signer button fits
// to its right.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlbackground.getObject()),_imageleftright,(mostCurrent._lbtitel.getTop()+mostCurrent._lbtitel.getHeight()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_topoffset-_imageleftright*3),_topoffset);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._etsigner.getObject()),_imageleftright,(mostCurrent._lbtitel.getTop()+mostCurrent._lbtitel.getHeight()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_topoffset-_imageleftright*3),_topoffset);
 }else {
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlbackground.getObject()),_imageleftright,(mostCurrent._lbtitel.getTop()+mostCurrent._lbtitel.getHeight()),(int) (mostCurrent._activity.getWidth()-_imageleftright),_da);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._etsigner.getObject()),_imageleftright,(mostCurrent._lbtitel.getTop()+mostCurrent._lbtitel.getHeight()),(int) (mostCurrent._activity.getWidth()-_imageleftright),_da);
 };
mostCurrent._guimethods._setlayoutedittext(mostCurrent.activityBA,mostCurrent._pnlbackground,mostCurrent._etsigner);
_tmpsigner = mostCurrent._config._getstopsigner(mostCurrent.activityBA);
if (_tmpsigner.length()==0) { 
mostCurrent._etsigner.setText(BA.ObjectToCharSequence(mostCurrent._mystop._getname1()));
 }else {
mostCurrent._etsigner.setText(BA.ObjectToCharSequence(_tmpsigner));
 };
if ((_context).equals("STOP")) { 
// With order_donot_preselect_signer set to "1" the prefilled name is removed and the signer must
// be entered.
if (mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"order_donot_preselect_signer",BA.NumberToString(0)).equals(BA.NumberToString(1))) {
mostCurrent._etsigner.setText(BA.ObjectToCharSequence(""));
};
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbselectsigner.getObject()),(int) (mostCurrent._etsigner.getLeft()+mostCurrent._etsigner.getWidth()+_imageleftright*2),mostCurrent._etsigner.getTop(),_topoffset,_topoffset);
_cbselectsigner = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cbselectsigner.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selectionview_signer@2x.png");
mostCurrent._lbselectsigner.SetBackgroundImageNew((android.graphics.Bitmap)(_cbselectsigner.getObject()));
 };
mostCurrent._etsigner.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._panel1.Initialize(mostCurrent.activityBA,"Panel1");
mostCurrent._panel1.setColor((int) (-1));
// The pad starts 5 dip above the middle and is half the height tall, spanning the width minus a
// margin on each side.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panel1.getObject()),_imageleftright,(int) (mostCurrent._activity.getHeight()-mostCurrent._activity.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_imageleftright*2),(int) (mostCurrent._activity.getHeight()/(double)2));
// A drawing is restored only when one was made and a bitmap was kept on pause.
if (_sigisdrown && _bmp.IsInitialized()) { 
mostCurrent._bdsignstore.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
if (mostCurrent._bdsignstore.IsInitialized()) { 
mostCurrent._panel1.setBackground((android.graphics.drawable.Drawable)(mostCurrent._bdsignstore.getObject()));
 };
 };
// The canvas and signature data are tied to the new Panel1 each time, since the previous panel has
// been removed.
mostCurrent._canvas1.Initialize((android.view.View)(mostCurrent._panel1.getObject()));
mostCurrent._sd.Initialize();
mostCurrent._sd.Canvas = mostCurrent._canvas1;
mostCurrent._sd.Panel = mostCurrent._panel1;
mostCurrent._sd.SignatureColor = (int) (-16777216);
mostCurrent._sd.SignatureWidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
 }else if (_sigviewstate==1) {
// In view 1 only EQUIPMENT gets the pad; edit text size grows to 24 in portrait on small devices
// and on large devices, 20 in landscape on small devices.
if ((_context).equals("EQUIPMENT")) { 
_scale = mostCurrent._guimethods._getscale(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._activity.getWidth(),mostCurrent._guimethods._defaultscreenwidth);
mostCurrent._su = new StringUtils();
if (mostCurrent._guimethods._issmalldevice(mostCurrent.activityBA,mostCurrent._activity)) { 
if (mostCurrent._guimethods._islandscapemode(mostCurrent.activityBA,mostCurrent._activity)) { 
_imagesize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65));
_titelsize = (int) (18);
_editsize = (int) (20);
 }else {
_imagesize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55));
_titelsize = (int) (20);
_editsize = (int) (24);
 }
;
 }else {
mostCurrent._guimethods._islandscapemode(mostCurrent.activityBA,mostCurrent._activity);
_titelsize = (int) (20);
_editsize = (int) (24);
 };
_da = (int) (_imagesize*(mostCurrent._activity.getHeight()/(double)mostCurrent._guimethods._defaultscreenheight)/(double)_scale);
mostCurrent._lbtitel.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbtitel.setColor((int) (0));
mostCurrent._lbtitel.setTextSize((float) (_titelsize));
mostCurrent._lbtitel.setText(BA.ObjectToCharSequence((mostCurrent._backgroundservice._trans._gettext("Cash_lb_sig"))));
mostCurrent._lbtitel.setTextColor((int) (-7829368));
mostCurrent._lbtitel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbtitel.getObject()),_imageleftright,mostCurrent._ab._height(),mostCurrent._activity.getWidth(),_da);
mostCurrent._lbtitel.setHeight(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbtitel.getObject()),BA.ObjectToCharSequence(mostCurrent._lbtitel.getText())));
mostCurrent._etsigner.Initialize(mostCurrent.activityBA,"etSigner");
mostCurrent._etsigner.setHint(mostCurrent._backgroundservice._trans._gettext("Cash_lb_sig"));
mostCurrent._etsigner.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etsigner.setTextSize((float) (_editsize));
mostCurrent._etsigner.setTextColor((int) (-1));
mostCurrent._pnlbackground.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlbackground.getObject()),_imageleftright,(mostCurrent._lbtitel.getTop()+mostCurrent._lbtitel.getHeight()),(int) (mostCurrent._activity.getWidth()-_imageleftright),_da);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._etsigner.getObject()),_imageleftright,(mostCurrent._lbtitel.getTop()+mostCurrent._lbtitel.getHeight()),(int) (mostCurrent._activity.getWidth()-_imageleftright),_da);
mostCurrent._guimethods._setlayoutedittext(mostCurrent.activityBA,mostCurrent._pnlbackground,mostCurrent._etsigner);
mostCurrent._panel1.Initialize(mostCurrent.activityBA,"Panel1");
mostCurrent._panel1.setColor((int) (-1));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panel1.getObject()),_imageleftright,(int) (mostCurrent._activity.getHeight()-mostCurrent._activity.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_imageleftright*2),(int) (mostCurrent._activity.getHeight()/(double)2));
_tmpsigner = mostCurrent._config._getstopsigner(mostCurrent.activityBA);
if (_tmpsigner.length()==0) { 
mostCurrent._etsigner.setText(BA.ObjectToCharSequence(mostCurrent._mystop._getname1()));
 }else {
mostCurrent._etsigner.setText(BA.ObjectToCharSequence(_tmpsigner));
 };
mostCurrent._etsigner.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
if (_sigisdrown && _bmp.IsInitialized()) { 
mostCurrent._bdsignstore.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
if (mostCurrent._bdsignstore.IsInitialized()) { 
mostCurrent._panel1.setBackground((android.graphics.drawable.Drawable)(mostCurrent._bdsignstore.getObject()));
 };
 };
mostCurrent._canvas1.Initialize((android.view.View)(mostCurrent._panel1.getObject()));
mostCurrent._sd.Initialize();
mostCurrent._sd.Canvas = mostCurrent._canvas1;
if (mostCurrent._bdsignstore.IsInitialized()) { 
mostCurrent._panel1.setBackground((android.graphics.drawable.Drawable)(mostCurrent._bdsignstore.getObject()));
 };
mostCurrent._sd.Panel = mostCurrent._panel1;
mostCurrent._sd.SignatureColor = (int) (-16777216);
mostCurrent._sd.SignatureWidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
 }else {
// Text view: a scroll view fills everything below the action bar, and its inner panel is resized
// to the measured text height so the whole text can be scrolled.
mostCurrent._lbsigtext.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbsigtext.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._lbsigtext.setTextColor((int) (-1));
mostCurrent._lbsigtext.setTextSize((float) (24));
mostCurrent._lbsigtext.setText(BA.ObjectToCharSequence(_sigtext));
mostCurrent._scvsig.Initialize(mostCurrent.activityBA,(int) (500));
mostCurrent._scvsig.setColor((int) (0));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scvsig.getObject()),(int) (0),mostCurrent._ab._height(),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-mostCurrent._ab._height()));
mostCurrent._panel0 = mostCurrent._scvsig.getPanel();
mostCurrent._panel0.setColor((int) (0));
mostCurrent._panel0.AddView((android.view.View)(mostCurrent._lbsigtext.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._panel0.getHeight());
mostCurrent._su = new StringUtils();
mostCurrent._lbsigtext.setHeight(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbsigtext.getObject()),BA.ObjectToCharSequence(mostCurrent._lbsigtext.getText())));
mostCurrent._panel0.setHeight(mostCurrent._lbsigtext.getHeight());
 };
 };
return "";
}
/**
 * Raised once per activity creation before activity_create; it replaces all view wrappers and
 * helpers and resets view-scoped fields. New equipment image names are made from the current time,
 * both in the internal directory, so files from an earlier creation are not overwritten.
 */
public static String  _globals() throws Exception{
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._canvas1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._sd = new signaturecapture._signaturedata();
mostCurrent._ab = new cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._trashicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._saveicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._posicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._camicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_lbtitelsize = 0;
mostCurrent._lbtitel = new anywheresoftware.b4a.objects.LabelWrapper();
_imagesize = 0;
_itemlabelleft = 0;
_imageleftright = (int) (8);
_itemheight = (int) (64);
_openpositionimagesize = (int) (30);
_lbtitelsize = (int) (20);
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._etsigner = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._scvsig = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._panel0 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbsigtext = new anywheresoftware.b4a.objects.LabelWrapper();
_sigtext = "";
_sigtextvisible = anywheresoftware.b4a.keywords.Common.False;
// Reset to 0 so _activity_create can tell that no view is chosen and fall back to the remembered
// state.
_sigviewstate = (int) (0);
mostCurrent._keyboard = new anywheresoftware.b4a.objects.IME();
mostCurrent._lbselectsigner = new anywheresoftware.b4a.objects.ButtonWrapper();
_eqdriversigimagename = "";
_eqdriversigimagename = "driver"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+".jpg";
_eqcustomersigimagename = "";
_eqcustomersigimagename = "customer"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+".jpg";
_eqdriversigpath = "";
_eqdriversigpath = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_eqcusomersigpath = "";
_eqcusomersigpath = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_driverrefid = "";
_customerrefid = "";
mostCurrent._pnlbackground = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ph = new anywheresoftware.b4a.phone.Phone();
mostCurrent._bdsignstore = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._mystop = new cstops();
mostCurrent._myfotocat = new cfotocat();
_myfotocatavailable = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Passes every touch action and its coordinates, cut to whole pixels, to signaturecapture; any
 * touch, even a single tap, marks the pad as drawn.
 */
public static String  _panel1_touch(int _action,float _x,float _y) throws Exception{
mostCurrent._signaturecapture._panel_touch(mostCurrent.activityBA,mostCurrent._sd,(int) (_x),(int) (_y),_action);
_sigisdrown = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Process-wide values: back 0, save 1, both equipment save ids 2, erase 3, next 4, show_pos 5,
 * camera 6. The remembered state, bitmap, signer and drawn flag start empty here.
 */
public static String  _process_globals() throws Exception{
_id_action_back = (int) (0);
_id_action_save = (int) (1);
_id_action_eq_save_driver = (int) (2);
_id_action_eq_save_cotumer = (int) (2);
_id_action_erase = (int) (3);
_id_action_next = (int) (4);
_id_action_show_pos = (int) (5);
_id_action_camera = (int) (6);
_context = "";
_rememberviewstate = (int) (0);
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_tmpsigner = "";
_sigisdrown = false;
_myphone = new anywheresoftware.b4a.phone.Phone();
return "";
}
/**
 * Action 0 only clears the pad; action 1 stores the STOP signature or the EQUIPMENT driver
 * signature; action 2 stores the EQUIPMENT customer signature. Actions 1 and 2 first require a
 * signer name and, in view 1 or 2, a drawn pad, showing a message and returning when either is
 * missing.
 */
public static String  _savesig(int _action) throws Exception{
cgui _cgui = null;
String _eqdriverrefernz = "";
CanvasWrapper.BitmapWrapper _bmptosave = null;
String _imagefilename = "";
String _imagepath = "";
String _ref_id = "";
String _stopid = "";
String _stopstate = "";
String _mediadatetime = "";
cfalldown _cfalldown = null;
_cgui = new cgui();
switch (BA.switchObjectToInt(_action,0,1,2)) {
case 0: {
mostCurrent._signaturecapture._clear(mostCurrent.activityBA,mostCurrent._sd);
 break; }
case 1: {
if (mostCurrent._etsigner.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence((mostCurrent._backgroundservice._trans._gettext("Sig_signer_must_fill"))),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
if (true) return "";
 };
switch (BA.switchObjectToInt(_sigviewstate,1,2)) {
case 0: 
case 1: {
if (_sigisdrown==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence((mostCurrent._backgroundservice._trans._gettext("Sig_signature_fail"))),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
if (true) return "";
 };
 break; }
}
;
// Set before the context switch, so the EQUIPMENT branch below always finds view 1 and, after
// storing, shows the customer step.
_sigviewstate = (int) (1);
switch (BA.switchObjectToInt(_context,"STOP","EQUIPMENT")) {
case 0: {
// The name is the current year, month, day, hour, minute and second joined without separators plus
// ".jpg".
_imagefilename = mostCurrent._datetimefunctions._getactyear(mostCurrent.activityBA)+mostCurrent._datetimefunctions._getactmonth(mostCurrent.activityBA)+mostCurrent._datetimefunctions._getactday(mostCurrent.activityBA)+mostCurrent._datetimefunctions._getacthour(mostCurrent.activityBA)+mostCurrent._datetimefunctions._getactminute(mostCurrent.activityBA)+mostCurrent._datetimefunctions._getactseconds(mostCurrent.activityBA)+".jpg";
_imagepath = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_cgui._initialize(mostCurrent.activityBA);
// The pad is written to the file, loaded back and written again through utils with the value 2.
mostCurrent._signaturecapture._save(mostCurrent.activityBA,mostCurrent._sd,_imagepath,_imagefilename);
_bmptosave = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmptosave.Initialize(_imagepath,_imagefilename);
mostCurrent._utils._savebitmap(mostCurrent.activityBA,_imagepath,_imagefilename,_bmptosave,2);
mostCurrent._datetimefunctions._getacthour(mostCurrent.activityBA);
mostCurrent._datetimefunctions._getactminute(mostCurrent.activityBA);
mostCurrent._datetimefunctions._getactseconds(mostCurrent.activityBA);
// Current time in milliseconds, used as the media ref id for this signature.
_ref_id = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_stopid = mostCurrent._database._getactivestopid(mostCurrent.activityBA);
_stopstate = mostCurrent._database._getactivestopstate(mostCurrent.activityBA,_stopid,mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql));
_mediadatetime = mostCurrent._su.EncodeUrl(mostCurrent._datetimefunctions._getactutcdatetimefordb(mostCurrent.activityBA),"UTF8");
// The media row, with the URL-encoded UTC time and signer name, is added only when an active stop
// id exists; the file is kept either way.
if (_stopid.length()>0) { 
mostCurrent._database._addmediadata(mostCurrent.activityBA,_mediadatetime,BA.NumberToString(0),"",_ref_id,BA.NumberToString(1),_imagepath,_imagefilename,mostCurrent._su.EncodeUrl(mostCurrent._etsigner.getText(),"UTF8"),_stopid,_stopstate,"","",BA.NumberToString(0),(int) (1),BA.NumberToString(0),"",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql),"");
 };
// The signature action is removed from the fall-down list before the screen closes, then the order
// is checked again.
_cfalldown = new cfalldown();
_cfalldown._initialize(processBA);
_cfalldown._removeaction(_cfalldown._actionsignature);
mostCurrent._activity.Finish();
_cfalldown._checkorder();
 break; }
case 1: {
if (_sigviewstate==1) { 
// The equipment transaction id for the active stop and direction is stored with the media row as
// its reference.
_eqdriverrefernz = mostCurrent._database._mysql.ExecQuerySingleResult2("SELECT transaction_id FROM DBStopEquipment WHERE stop_id = ? AND direction = ?",new String[]{mostCurrent._database._getactivestopid(mostCurrent.activityBA),mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql)});
mostCurrent._signaturecapture._save(mostCurrent.activityBA,mostCurrent._sd,_eqdriversigpath,_eqdriversigimagename);
_bmptosave = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmptosave.Initialize(_eqdriversigpath,_eqdriversigimagename);
// Sizes are in bytes: a 350000-byte file is scaled with 100, a 250000-byte file with 200, and a
// file of 200000 or less is not scaled.
if (anywheresoftware.b4a.keywords.Common.File.Size(_eqdriversigpath,_eqdriversigimagename)>300000) {
_cgui._scaleimage((int) (100),_eqdriversigpath,_eqdriversigimagename);
 }else if(anywheresoftware.b4a.keywords.Common.File.Size(_eqdriversigpath,_eqdriversigimagename)>200000) {
_cgui._scaleimage((int) (200),_eqdriversigpath,_eqdriversigimagename);
 };
mostCurrent._utils._savebitmap(mostCurrent.activityBA,_eqdriversigpath,_eqdriversigimagename,_bmptosave,2);
_driverrefid = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_mediadatetime = mostCurrent._su.EncodeUrl(mostCurrent._datetimefunctions._getactutcdatetimefordb(mostCurrent.activityBA),"UTF8");
_stopid = mostCurrent._database._getactivestopid(mostCurrent.activityBA);
_stopstate = mostCurrent._database._getactivestopstate(mostCurrent.activityBA,_stopid,mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql));
if (_stopid.length()>0) { 
mostCurrent._database._addmediadata(mostCurrent.activityBA,_mediadatetime,BA.NumberToString(4),"",_driverrefid,BA.NumberToString(1),_eqdriversigpath,_eqdriversigimagename,mostCurrent._su.EncodeUrl(mostCurrent._etsigner.getText(),"UTF8"),_stopid,_stopstate,"","",BA.NumberToString(0),(int) (1),BA.NumberToString(0),_eqdriverrefernz,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql),"");
 };
// Clearing the drawn flag and rebuilding in view 1 shows the customer step with an empty field and
// pad.
_sigisdrown = anywheresoftware.b4a.keywords.Common.False;
_setvisible(_sigviewstate);
_cfalldown = new cfalldown();
_cfalldown._initialize(processBA);
_cfalldown._removeaction(_cfalldown._actionequipmentswap);
 };
 break; }
}
;
 break; }
// The customer signature gets a new ref id and the customer flag for the stop and direction, then
// LogTransaction is called on the equipment list later and the screen closes.
case 2: {
if (mostCurrent._etsigner.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence((mostCurrent._backgroundservice._trans._gettext("Sig_signer_must_fill"))),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
if (true) return "";
 };
switch (BA.switchObjectToInt(_sigviewstate,1,2)) {
case 0: 
case 1: {
if (_sigisdrown==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence((mostCurrent._backgroundservice._trans._gettext("Sig_signature_fail"))),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
if (true) return "";
 };
 break; }
}
;
_eqdriverrefernz = mostCurrent._database._mysql.ExecQuerySingleResult2("SELECT transaction_id FROM DBStopEquipment WHERE stop_id = ? AND direction = ?",new String[]{mostCurrent._database._getactivestopid(mostCurrent.activityBA),mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql)});
mostCurrent._signaturecapture._save(mostCurrent.activityBA,mostCurrent._sd,_eqcusomersigpath,_eqcustomersigimagename);
if (anywheresoftware.b4a.keywords.Common.File.Size(_eqcusomersigpath,_eqcustomersigimagename)>300000) {
_cgui._scaleimage((int) (100),_eqcusomersigpath,_eqcustomersigimagename);
 }else if(anywheresoftware.b4a.keywords.Common.File.Size(_eqcusomersigpath,_eqcustomersigimagename)>200000) {
_cgui._scaleimage((int) (200),_eqcusomersigpath,_eqcustomersigimagename);
 };
_customerrefid = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_mediadatetime = mostCurrent._su.EncodeUrl(mostCurrent._datetimefunctions._getactutcdatetimefordb(mostCurrent.activityBA),"UTF8");
_stopid = mostCurrent._database._getactivestopid(mostCurrent.activityBA);
_stopstate = mostCurrent._database._getactivestopstate(mostCurrent.activityBA,_stopid,mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql));
if (_stopid.length()>0) { 
mostCurrent._database._addmediadata(mostCurrent.activityBA,_mediadatetime,BA.NumberToString(5),"",_customerrefid,BA.NumberToString(1),_eqcusomersigpath,_eqcustomersigimagename,mostCurrent._su.EncodeUrl(mostCurrent._etsigner.getText(),"UTF8"),_stopid,_stopstate,"","",BA.NumberToString(0),(int) (1),BA.NumberToString(0),_eqdriverrefernz,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql),"");
 };
mostCurrent._mystop._sethassignatureloadingequipmentcustomer(mostCurrent._database._getactivestopid(mostCurrent.activityBA),mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._actequipmentlist.getObject()),"LogTransaction");
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
/**
 * Logs the new state with _sistate, stores it with _siname for the active stop, asks Main to
 * refresh and the socket service to transfer, then closes the screen.
 */
public static String  _setactivestopstate(int _state,String _siname,String _sistate) throws Exception{
mostCurrent._logger._logactivestopstate(mostCurrent.activityBA,mostCurrent._database._getactivestopid(mostCurrent.activityBA),_state,"","",_sistate);
mostCurrent._database._setactivestopstate(mostCurrent.activityBA,mostCurrent._database._getactivestopid(mostCurrent.activityBA),_state,_siname);
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"RefreshInfocenter");
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._socketservice.getObject()),"TransferNow");
mostCurrent._activity.Finish();
return "";
}
/**
 * View 1 is the customer step: new title, empty signer field, cleared pad and fresh signature data
 * on the rebuilt canvas. View 2 is the driver step: the driver's name from config, with lastname
 * "L" and firstname "F" giving "L, F", and the pad views shown with the text label hidden.
 */
public static String  _setvesibleequipment(int _view) throws Exception{
String _drivername = "";
switch (BA.switchObjectToInt(_view,1,2)) {
case 0: {
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Sig_customer"));
mostCurrent._etsigner.setText(BA.ObjectToCharSequence(""));
mostCurrent._signaturecapture._clear(mostCurrent.activityBA,mostCurrent._sd);
mostCurrent._canvas1.Initialize((android.view.View)(mostCurrent._panel1.getObject()));
mostCurrent._sd.Initialize();
mostCurrent._sd.Canvas = mostCurrent._canvas1;
mostCurrent._sd.Panel = mostCurrent._panel1;
mostCurrent._sd.SignatureColor = (int) (-16777216);
mostCurrent._sd.SignatureWidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
 break; }
case 1: {
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Sig_driever"));
mostCurrent._signaturecapture._clear(mostCurrent.activityBA,mostCurrent._sd);
_drivername = mostCurrent._database._mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'lastname'")+", "+mostCurrent._database._mysql.ExecQuerySingleResult("SELECT value FROM DBConfig WHERE name = 'firstname'");
mostCurrent._etsigner.setText(BA.ObjectToCharSequence(_drivername));
mostCurrent._lbtitel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etsigner.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbsigtext.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
return "";
}
/**
 * Changes visibility only while _sigtextvisible is set; otherwise the layout from _fillactivity
 * stays as built. View 1 shows the text and hides the title, field, pad and erase action; view 2
 * does the reverse and shows erase.
 */
public static String  _setvesiblestop(int _view) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _saveicon = null;
if (_sigtextvisible) { 
switch (BA.switchObjectToInt(_view,1,2)) {
case 0: {
mostCurrent._lbtitel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etsigner.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbsigtext.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._scvsig.IsInitialized()) { 
mostCurrent._scvsig.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
_saveicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_saveicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png");
mostCurrent._ab._setactionicon(_id_action_save,_saveicon);
mostCurrent._ab._setactionvisibility(_id_action_erase,anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
mostCurrent._lbtitel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etsigner.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbsigtext.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._scvsig.IsInitialized()) { 
mostCurrent._scvsig.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_saveicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_saveicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png");
mostCurrent._ab._setactionicon(_id_action_save,_saveicon);
mostCurrent._ab._setactionvisibility(_id_action_erase,anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
 };
return "";
}
/**
 * Every view change rebuilds all views first, then applies the visibility for the context, so
 * callers only need to set _sigviewstate and call this.
 */
public static String  _setvisible(int _view) throws Exception{
mostCurrent._debuger._debug(mostCurrent.activityBA,_context+" "+BA.NumberToString(_view));
_fillactivity();
switch (BA.switchObjectToInt(_context,"STOP","EQUIPMENT")) {
case 0: {
_setvesiblestop(_view);
 break; }
case 1: {
_setvesibleequipment(_view);
 break; }
}
;
return "";
}
/**
 * Passes the active stop id and direction to the stop overview through its static fields, with
 * context "SIG" and not as fall-down, then opens it.
 */
public static String  _showinfo() throws Exception{
clistbuilder._stoptag _stoptag = null;
_stoptag = new clistbuilder._stoptag();
_stoptag.Initialize();
_stoptag.StopId = mostCurrent._database._getactivestopid(mostCurrent.activityBA);
_stoptag.StopDirection = mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql);
mostCurrent._actstopoverview._stopobj = _stoptag;
mostCurrent._actstopoverview._context = "SIG";
mostCurrent._actstopoverview._isfalldown = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actstopoverview.getObject()));
return "";
}
}
