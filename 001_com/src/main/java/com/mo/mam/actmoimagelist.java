/*
 * Collects photos for one record, chosen by _context together with _refid, _posid, _fotocatid and
 * _stopdir: a stop, a position, a photo category or a message. Pictures come from the camera,
 * through either a system capture intent handled in _ion_event or the actmocamera screen, or from
 * the content chooser. They are copied into the internal moCam folder under hash-based names and
 * held as flag maps in the static _piclist. Each resume loads stored media entries, rebuilds the
 * action bar and buttons (_setelements) and then the list (_reloadlist). Deletions only flag
 * entries until _savechanges or _discardchanges settles them, and the save subs write media
 * records, start uploads and update counts.
 */
package com.mo.mam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import com.quavavia.id.id;

import java.lang.ref.WeakReference;

public class actmoimagelist extends Activity implements B4AActivity{
	/**
	 * Instance whose views the static subs reach. It is set in onCreate and onResume, and cleared
	 * in onPause unless dontPause is set.
	 */
	public static actmoimagelist mostCurrent;
	/**
	 * Tells WaitForLayout to stop polling. It is reset by every onCreate so each new instance
	 * waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has run in this process. It is passed to that event as
	 * FirstTime and then cleared in afterFirstLayout.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created by the first onCreate and reused by every later
	 * instance in the same process.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it so
     * that only one instance handles events.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    public static boolean _viewonly = false;
public anywheresoftware.b4a.objects.PanelWrapper _pnltakepicture = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnladdpicture = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldevider = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnaddpicture = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntakepicture = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlleft = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlleftslave = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlright = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlrightslave = null;
/**
 * Starts as the folder name and becomes internal dir plus "/moCam" in _activity_create, the same
 * folder as _mopicdir. It is used only for the one-shot clearing.
 */
public static String _picdir = "";
public static String _mopicdir = "";
public static String _camtmpfile = "";
public static anywheresoftware.b4a.phone.Phone.ContentChooser _cc = null;
/**
 * Each entry is a map with FilePath, FileName, saved, deleted and MediaDir, plus RotationDegree
 * when the file existed when it was added. Deleted pictures remain here, flagged, until a save or
 * discard removes them.
 */
public static anywheresoftware.b4a.objects.collections.List _piclist = null;
/**
 * Rebuilt by _setvisiblepiclist from the non-deleted entries of _piclist, holding the same map
 * objects. List row tags and the viewer's preview index refer to positions in this list.
 */
public static anywheresoftware.b4a.objects.collections.List _visiblepiclist = null;
public static int _camres = 0;
public static int _camquality = 0;
public static anywheresoftware.b4a.agraham.jpegutils.ExifUtils _exif = null;
/**
 * Cap on visible pictures: 10 or 5 depending on a module check in _activity_create, forced to 1 on
 * each resume for the MLM build configuration.
 */
public static int _maxpics = 0;
public static boolean _deleteoldpics = false;
/**
 * Set when a new file is added or a picture is flagged deleted. It decides whether back asks to
 * save or discard, and is cleared after either choice.
 */
public static boolean _picschanged = false;
/**
 * Target kind: "position", "stop", "fotocat" or "message". Any other value matches none of the
 * switches, so nothing is loaded or saved and file names get an empty hash base.
 */
public static String _context = "";
public static String _refid = "";
public static String _stopdir = "";
public static String _posid = "";
public static int _id_action_back = 0;
public static int _id_action_info = 0;
public static int _id_action_save = 0;
public static int[] _abactonid = null;
public static String[] _abicons = null;
public static int _stoppics = 0;
public static String _note = "";
public static String _fotocatid = "";
public static String _fotocatname = "";
public static boolean _usecameraintent = false;
/**
 * JPEG quality for intent captures. It is 80 unless _activity_create reads
 * cfg_cam_compression_quality, which happens only when the capture intent is enabled.
 */
public static int _imagecompressionquality = 0;
/**
 * Proxy made by _startactivityforresult; the results it receives arrive as _ion_event calls
 * through the "ion" prefix.
 */
public static Object _ion = null;
/**
 * File in the provider's shared folder that the capture intent is told to write to; _takepicture
 * deletes it first.
 */
public static String _tempimagefile = "";
/**
 * Name of the picture currently taken through the intent. _ion_event sets it, and
 * _getrotatedbitmap and _writerotatedbitmap read it.
 */
public static String _md5filename = "";
/**
 * Set by _getrotatedbitmap only when it actually rotated, so _ion_event rewrites the file only in
 * that case.
 */
public static boolean _needtowriterotatedbitmap = false;
public cactionbar _ab = null;
public cgui _mygui = null;
public anywheresoftware.b4a.objects.PanelWrapper _panellistcontainer = null;
public clistbuilder _mylist = null;
/**
 * Height of the bottom button strip, 65 dip, set by _setelements. _reloadlist subtracts it, so
 * _setelements must run before _reloadlist.
 */
public static float _pnlheight = 0f;
public static float _restheight = 0f;
public anywheresoftware.b4a.keywords.Common __c = null;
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
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first instance in the process builds processBA and loads the subs. The stored
		// device density feeds later dip conversions.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actmoimagelist");
			 processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// An older instance that paused without finishing is finished here so that it stops
			// receiving events.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actmoimagelist).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout raises the create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Window features must be requested before setContentView below, or Android throws.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Cleared so no event reaches the old activity BA before afterFirstLayout installs a new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size until Android measures it. Polling starts only when
        // startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has a non-zero width. It then copies the
	 * measured size into the layout params and runs afterFirstLayout once.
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
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while waiting, in which case nothing is set
        // up.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actmoimagelist");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before the layout and globals create views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actmoimagelist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come before the activity globals, and _globals writes through
        // mostCurrent, which is this instance here.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actmoimagelist) Create " + (isFirst ? "(first time)" : "") + " **");
        // Raises activity_create with FirstTime true only for the first instance in the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start or finish activities, so the current instance is checked again
		// before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actmoimagelist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection on API 11 and later so the menu is rebuilt with items added
				// during create.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }

	/**
	 * Items are only collected here; onCreateOptionsMenu turns them into real menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // Enables the action bar home button only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that reports handling the menu stops the default building.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
				        // flagged addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA.cul; the listener appends "_click" when raising
			// it.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is reported as activity_actionbarhomeclick; other items use the default
    // handling.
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
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
/**
 * Raises the item's "<name>_click" event with the item title as the sender and reports the click
 * as consumed.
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
     * Class handed to StartActivity and similar calls; _getba derives the class name from its
     * string form.
     */
    public static Class<?> getObject() {
		return actmoimagelist.class;
	}
@Override
 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
		return true;
	// The lookup for an activity_keypress handler is done once per instance and cached.
	if (onKeySubExist == null)
		onKeySubExist = processBA.subExists("activity_keypress");
	if (onKeySubExist) {
		// On API 18 and later back is consumed at once and the handler runs later from the message
		// queue. If it returns false, HandleKeyDelayed finishes the activity.
		if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= 18) {
			HandleKeyDelayed hkd = new HandleKeyDelayed();
			hkd.kc = keyCode;
			BA.handler.post(hkd);
			return true;
		}
		else {
			// Other keys run the handler immediately, and a false result falls through to the
			// default key handling.
			boolean res = new HandleKeyDelayed().runDirectly(keyCode);
			if (res)
				return true;
		}
	}
	return super.onKeyDown(keyCode, event);
}
 @Override
public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
		return true;
	if (onKeyUpSubExist == null)
		onKeyUpSubExist = processBA.subExists("activity_keyup");
	if (onKeyUpSubExist) {
		// A null or true result from activity_keyup consumes the key.
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		if (res == null || res == true)
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
/**
 * Raises activity_keypress. Null or true means handled. False for back finishes the activity, and
 * false for any other key returns false so the caller uses the default handling.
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so getIntent returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    @Override 
	public void onPause() {
		super.onPause();
        // Before the first layout no wrapper exists and no pause event is raised.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Dismisses any open message box before pausing.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actmoimagelist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actmoimagelist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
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
		// The destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised through the handler, after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that activity is still
     * mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actmoimagelist current = mostCurrent;
            if (current == null || current != activity.get())
                return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (actmoimagelist) Resume **");
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA dispatches the result to registered result listeners such as the _ion proxy.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which runs _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // 0 is PackageManager.PERMISSION_GRANTED. One activity_permissionresult event with the
            // permission name and a boolean is raised per requested permission.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Process globals are initialized through main's method, found by reflection. Any
            // failure is rethrown unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Defaults for the static state: 10 pictures, capture quality 80, camera quality 100, temp file
 * "tempimage.jpg". _piclist gets a new empty list here, and _activity_create initializes it only
 * when it is not yet initialized.
 */
public static String  _process_globals() throws Exception{
_picdir = "";
_mopicdir = "";
_camtmpfile = "";
_cc = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_piclist = new anywheresoftware.b4a.objects.collections.List();
_visiblepiclist = new anywheresoftware.b4a.objects.collections.List();
_camres = (int) (2);
_camquality = (int) (100);
_exif = new anywheresoftware.b4a.agraham.jpegutils.ExifUtils();
_maxpics = (int) (10);
_deleteoldpics = false;
_picschanged = false;
_context = "";
_refid = "";
_stopdir = "";
_posid = "";
_viewonly = false;
_stoppics = 0;
_note = "";
_fotocatid = "";
_fotocatname = "";
_usecameraintent = false;
_imagecompressionquality = (int) (80);
_ion = new Object();
_tempimagefile = "tempimage.jpg";
_md5filename = "";
_needtowriterotatedbitmap = false;
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers per instance; the bottom panels and buttons are positioned later in _setelements.
mostCurrent._pnltakepicture = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnladdpicture = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldevider = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnaddpicture = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btntakepicture = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlleft = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlleftslave = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlright = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlrightslave = new anywheresoftware.b4a.objects.PanelWrapper();
_id_action_back = (int) (0);
_id_action_info = (int) (1);
_id_action_save = (int) (2);
// Ids 0, 1 and 2 line up by index with the three icons, so back shows ic_action_back, info shows
// ic_action_info and save shows ic_action_ok.
_abactonid = new int[]{_id_action_back,_id_action_info,_id_action_save};
_abicons = new String[]{"ic_action_back.png","ic_action_info.png","ic_action_ok.png"};
mostCurrent._ab = new cactionbar();
mostCurrent._mygui = new cgui();
mostCurrent._panellistcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mylist = new clistbuilder();
_pnlheight = 0f;
_restheight = 0f;
return "";
}
public static String  _ab_itemclicked(int _itemid) throws Exception{
cfalldown _fd = null;
_fd = new cfalldown();
// The case order is back, save, info, not the id order. Save (id 2) is case 1 and info (id 1) is
// case 2, so clicking id 1 gives index 2 and shows the note.
switch (BA.switchObjectToInt(_itemid,_id_action_back,_id_action_save,_id_action_info)) {
case 0: {
if (_picschanged) { 
// With unsaved changes the user picks: the first choice saves and finishes, anything else discards
// and finishes.
if (_checkbackclick()) { 
_savechanges();
_picschanged = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
 }else {
_discardchanges();
_picschanged = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
 };
 }else {
// Without changes the current list is still persisted for the context, so counts and uploads are
// updated, before finishing.
switch (BA.switchObjectToInt(_context,"position","stop","fotocat")) {
case 0: {
_savepicsposition();
 break; }
case 1: {
_savepicsstop();
 break; }
case 2: {
_savepicsfotocat();
 break; }
}
;
mostCurrent._activity.Finish();
 };
 break; }
case 1: {
// Save commits flags and records, finishes, then lets a pending fall-down action check its order.
_savechanges();
_picschanged = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
_fd._initialize(processBA);
if (_fd._getaction()!= null) { 
_fd._checkorder();
 };
 break; }
case 2: {
// Info shows the note text from the resume step in an async message box.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_note),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 break; }
}
;
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._activity.LoadLayout("ACTmoImageList",mostCurrent.activityBA);
_picdir = "moCam";
// _mopicdir and _picdir both end up as the internal dir plus "/moCam".
_mopicdir = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/moCam";
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_picdir);
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"moCam");
_picdir = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/"+_picdir;
// One-shot wipe of the picture folder when the flag has been set; the flag is cleared so later
// creates keep the files.
if (_deleteoldpics) { 
_clearfoldercontent(_picdir);
_deleteoldpics = anywheresoftware.b4a.keywords.Common.False;
 };
// Initialized only once, so entries added in an earlier instance of this process are kept.
if (_piclist.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_piclist.Initialize();};
// The photo-plus module raises the cap from 5 to 10.
if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mostCurrent._mmodul._modulephotoplus)) { 
_maxpics = (int) (10);
 }else {
_maxpics = (int) (5);
 };
if ((mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"cfg_cam_use_camera_intent","0")).equals("1")) { 
_usecameraintent = anywheresoftware.b4a.keywords.Common.True;
// The config text is parsed as a double and truncated, so "75.5" gives 75; text that is not
// numeric throws NumberFormatException.
_imagecompressionquality = (int) (Double.parseDouble(mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"cfg_cam_compression_quality","80")));
 }else {
_usecameraintent = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
cstops _cstps = null;
_cstps = new cstops();
_cstps._initialize(processBA);
// When the stop record for _refid no longer exists, the Stop module is asked to close its activity
// after this event returns.
if (_cstps._getstopexist(_refid)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"Stop","CloseActivity");
 };
return "";
}
public static String  _activity_resume() throws Exception{
cfotocat _fc = null;
cstops _cstps = null;
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,getObject());
_note = "";
// Runs on every resume, so it overrides the cap set in _activity_create.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
_maxpics = (int) (1);
 };
// The assignment inside the condition loads CamPicName into _camtmpfile. A non-empty name becomes
// an unsaved entry, and clearing the config value keeps the next resume from adding it again.
if ((_camtmpfile = mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"CamPicName","")).length()>0) { 
_picschanged = anywheresoftware.b4a.keywords.Common.True;
_addpictolist(_mopicdir,_camtmpfile,anywheresoftware.b4a.keywords.Common.False);
_camtmpfile = "";
mostCurrent._config._setconfigvalue(mostCurrent.activityBA,"CamPicName","");
 };
// Stored media records are deleted right after loading, so repeated resumes do not add the same
// pictures twice.
if (_refid.length()>0) { 
_addpicsfrommediamap();
 };
switch (BA.switchObjectToInt(_context,"fotocat")) {
case 0: {
// For fotocat the camera picture type is set before _setelements, which reads it to choose the
// add-button icon.
_fc = new cfotocat();
_fc._initialize(processBA);
mostCurrent._actmocamera._picturetype = _fc._getfototypeforcategoriebystop(_refid,_fotocatid);
 break; }
}
;
// _setelements sets _pnlheight and the action bar that _reloadlist measures against, so it must
// come first.
_setelements();
_reloadlist();
switch (BA.switchObjectToInt(_context,"stop","fotocat")) {
case 0: {
_cstps = new cstops();
_cstps._initialize(processBA);
// The info action is shown only when the note is non-empty, and the note pops up by itself when
// there are no pictures yet.
_note = _cstps._getphotonote(_refid,_stopdir);
if (_note.length()>0) { 
mostCurrent._ab._setactionvisibility(_id_action_info,anywheresoftware.b4a.keywords.Common.True);};
if (_note.length()==0) { 
mostCurrent._ab._setactionvisibility(_id_action_info,anywheresoftware.b4a.keywords.Common.False);};
if (_piclist.getSize()==0 && _note.length()>0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_note),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 };
 break; }
case 1: {
// _fc was created by the first switch, which also matched "fotocat".
_note = _fc._getfotodescriptionforcategoriebystop(_refid,_fotocatid);
mostCurrent._actmocamera._picturetype = _fc._getfototypeforcategoriebystop(_refid,_fotocatid);
// Replaces the title from _setelements with the category name and counts, e.g. "name 2 / 10".
mostCurrent._ab._settitle(_fotocatname+" "+BA.NumberToString(_getpiccountvisible())+" / "+BA.NumberToString(_maxpics));
if (_note.length()>0) { 
mostCurrent._ab._setactionvisibility(_id_action_info,anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._ab._setactionvisibility(_id_action_info,anywheresoftware.b4a.keywords.Common.False);};
if (_piclist.getSize()==0 && _note.length()>0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_note),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);};
 break; }
default: {
// Position, message and other contexts never show the info action.
mostCurrent._ab._setactionvisibility(_id_action_info,anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
return "";
}
public static String  _addpicsfrommediamap() throws Exception{
// Each case loads the stored entries and then deletes their media records. The save subs write
// records back with addmediadata.
switch (BA.switchObjectToInt(_context,"position","stop","fotocat","message")) {
case 0: {
_handlepicslist(mostCurrent._media._getpicslistforposition(mostCurrent.activityBA,_refid,_posid));
mostCurrent._media._deletepositionbyid(mostCurrent.activityBA,_refid,_posid);
 break; }
case 1: {
_handlepicslist(mostCurrent._media._getpicslistforstop(mostCurrent.activityBA,_refid));
mostCurrent._media._deletestopbyid(mostCurrent.activityBA,_refid);
 break; }
case 2: {
_handlepicslist(mostCurrent._media._getpicslistforfotocat(mostCurrent.activityBA,_refid,_fotocatid));
mostCurrent._media._deletefotocatbyid(mostCurrent.activityBA,_refid,_fotocatid);
 break; }
case 3: {
_handlepicslist(mostCurrent._media._getpicslistformessage(mostCurrent.activityBA,_refid));
mostCurrent._media._deletemessagebyid(mostCurrent.activityBA,_refid);
 break; }
}
;
return "";
}
public static String  _addpictolist(String _path,String _filename,boolean _issaved) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
// New entries start with deleted false and saved as the caller passes: false for fresh captures or
// picks, true for stored media.
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("FilePath"),(Object)(_path));
_map1.Put((Object)("FileName"),(Object)(_filename));
_map1.Put((Object)("saved"),(Object)(_issaved));
_map1.Put((Object)("deleted"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_map1.Put((Object)("MediaDir"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/moCam"));
// RotationDegree is written only when the file exists. Orientation values other than 1, 6, 3 and 8
// leave it at 0.
if (anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(_map1.Get((Object)("FilePath"))),BA.ObjectToString(_map1.Get((Object)("FileName")))) && _map1.Get((Object)("deleted")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
_exif.Initialize(BA.ObjectToString(_map1.Get((Object)("FilePath"))),BA.ObjectToString(_map1.Get((Object)("FileName"))));
_map1.Put((Object)("RotationDegree"),(Object)(0));
// EXIF orientation values: 1 = normal, 6 = 90, 3 = 180, 8 = 270 degrees
switch (BA.switchObjectToInt(_exif.getAttribute("Orientation"),BA.NumberToString(1),BA.NumberToString(6),BA.NumberToString(3),BA.NumberToString(8))) {
case 0: {
mostCurrent._debuger._debug(mostCurrent.activityBA,"RotationDegree: 0");
_map1.Put((Object)("RotationDegree"),(Object)(0));
 break; }
case 1: {
_map1.Put((Object)("RotationDegree"),(Object)(90));
mostCurrent._debuger._debug(mostCurrent.activityBA,"RotationDegree: 90");
 break; }
case 2: {
_map1.Put((Object)("RotationDegree"),(Object)(180));
mostCurrent._debuger._debug(mostCurrent.activityBA,"RotationDegree: 180");
 break; }
case 3: {
_map1.Put((Object)("RotationDegree"),(Object)(270));
mostCurrent._debuger._debug(mostCurrent.activityBA,"RotationDegree: 270");
 break; }
}
;
 };
mostCurrent._debuger._debugmap(mostCurrent.activityBA,_map1);
// The underlying map object is stored, so later wrappers over it change this same entry.
_piclist.Add(_map1.getObject());
return "";
}
/**
 * Adds one "NEED_FOTO" row per missing required picture, numbered after the visible ones. With 1
 * visible picture and 3 required, the loop adds "2 / 3" and "3 / 3", each raising an "openCam"
 * event.
 */
public static String  _addplaceholder() throws Exception{
cfotocat _fc = null;
cstops _stp = null;
int _i = 0;
int _count = 0;
switch (BA.switchObjectToInt(_context,"fotocat","stop")) {
case 0: {
_fc = new cfotocat();
_fc._initialize(processBA);
_i = _visiblepiclist.getSize();
_count = _fc._getfotominforcategoriebystop(_refid,_fotocatid);
if (_count>_visiblepiclist.getSize()) { 
// _i starts at the visible count and is raised before each row, so the labels run from count+1 to
// the required number.
while (_i<=_count-1) {
_i = _i+1;
mostCurrent._mylist._additemimportent(mostCurrent._backgroundservice._trans._gettext("NEED_FOTO"),BA.NumberToString(_i)+" / "+BA.NumberToString(_count),"openCam",anywheresoftware.b4a.keywords.Common.True,"",anywheresoftware.b4a.keywords.Common.False);
 }
;
 };
 break; }
case 1: {
_stp = new cstops();
_stp._initialize(processBA);
_i = _visiblepiclist.getSize();
// For stops the required number comes from the stop's photo count for _stopdir.
_count = _stp._getphotocount(_refid,_stopdir);
if (_count>_visiblepiclist.getSize()) { 
while (_i<=_count-1) {
_i = _i+1;
mostCurrent._mylist._additemimportent(mostCurrent._backgroundservice._trans._gettext("NEED_FOTO"),BA.NumberToString(_i)+" / "+BA.NumberToString(_count),"openCam",anywheresoftware.b4a.keywords.Common.True,"",anywheresoftware.b4a.keywords.Common.False);
 }
;
 };
 break; }
}
;
return "";
}
public static String  _btnaddpicture_click() throws Exception{
// Picking is offered only under the cap. The chooser uses the "CC" prefix, so its result arrives
// in _cc_result.
if (_getpiccountvisible()<_maxpics) { 
_cc.Initialize("CC");
_cc.Show(processBA,"image/*","Pick a draft");
 };
return "";
}
public static void  _btntakepicture_click() throws Exception{
// parent is null, but mostCurrent and processBA are static fields, so reaching them through the
// null reference is valid Java.
ResumableSub_BtnTakePicture_click rsub = new ResumableSub_BtnTakePicture_click(null);
rsub.resume(processBA, null);
}
/**
 * State machine: state 0 requests the camera permission and waits for activity_permissionresult,
 * then resumes in state 17 with [permission, granted]. If granted and under the cap, it runs
 * _takepicture or opens actmocamera; otherwise it ends.
 */
public static class ResumableSub_BtnTakePicture_click extends BA.ResumableSub {
public ResumableSub_BtnTakePicture_click(actmoimagelist parent) {
this.parent = parent;
}
actmoimagelist parent;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_permission = "";
_permission = "android.permission.CAMERA";
parent.mostCurrent._main._rp.CheckAndRequest(parent.processBA,_permission);
// Returning here suspends the sub; the permission event calls resume again with the new state 17.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) break;

case 1:
this.state = 16;
if (_result==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 13;
if (_getpiccountvisible()<_maxpics) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (_usecameraintent) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_takepicture();
 if (true) break;

case 11:
this.state = 12;
// actmocamera receives the target file name before it is started, using the same naming as the
// intent path.
parent.mostCurrent._actmocamera._md5filname = _createmd5filename();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._actmocamera.getObject()));
 if (true) break;

case 12:
this.state = 13;
;
 if (true) break;

case 13:
this.state = 16;
;
 if (true) break;

case 15:
this.state = 16;
return;

case 16:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Copies a chosen image into moCam under a new hash name as JPEG quality 90, downscaled when
 * either side exceeds 800, and adds it as an unsaved entry.
 */
public static String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
anywheresoftware.b4a.objects.collections.Map _meinebilddatei2 = null;
String _mdfile = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
if (_success) { 
_meinebilddatei2 = new anywheresoftware.b4a.objects.collections.Map();
_meinebilddatei2.Initialize();
_meinebilddatei2 = _getfilemapfrommedia(_filename);
_mdfile = _createmd5filename();
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp1.Initialize(_dir,_filename);
if (_bmp1.getWidth()>800 || _bmp1.getHeight()>800) { 
// The result is 800 high with the width kept in proportion: 1600x1200 gives 1066x800.
_bmp1 = mostCurrent._utils._resizeimage(mostCurrent.activityBA,_bmp1,(int) (800*(_bmp1.getWidth()/(double)_bmp1.getHeight())),(int) (800));
mostCurrent._utils._savebitmap(mostCurrent.activityBA,_mopicdir,_mdfile,_bmp1,(int) (90));
 }else {
mostCurrent._utils._savebitmap(mostCurrent.activityBA,_mopicdir,_mdfile,_bmp1,(int) (90));
 };
// A picked image counts as a change, so back will ask to save or discard it.
_picschanged = anywheresoftware.b4a.keywords.Common.True;
_addpictolist(_mopicdir,_mdfile,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static boolean  _checkbackclick() throws Exception{
String[] _choices = null;
anywheresoftware.b4a.objects.collections.List _dialoglist = null;
id _inputdialog = null;
// The choices list holds the yes text first and the no text second.
_choices = new String[]{"",""};
_choices = new String[]{mostCurrent._backgroundservice._trans._gettext("LstCam_changePicsYes"),mostCurrent._backgroundservice._trans._gettext("LstCam_changePicsNo")};
_dialoglist = new anywheresoftware.b4a.objects.collections.List();
_dialoglist.Initialize();
_dialoglist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_choices));
_inputdialog = new id();
// True only when the list call returns 0, the index of the yes entry.
if (true) return _inputdialog.InputList1(_dialoglist,mostCurrent._backgroundservice._trans._gettext("LstCam_SaveChanges"),mostCurrent.activityBA)==0;
return false;
}
/**
 * Looks up each entry's file name by parsing the map's string form between "FileName=" and the
 * next comma. This relies on FileName never being the last key and on names without commas. On a
 * clash the number after the first "_" is raised by one, e.g. "abc_3" becomes "abc_4", and the
 * scan starts over at the first entry. The part after "_" must be all digits, or parseDouble throws.
 */
public static String  _checkpiclistforfilename(String _filename) throws Exception{
int _i = 0;
String _v = "";
_v = "";
_i = 0;
{
final int step3 = 1;
final int limit3 = (int) (_piclist.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_v = BA.ObjectToString(_piclist.Get(_i));
_v = _v.substring((int) (_v.indexOf("FileName=")+9),_v.indexOf(",",_v.indexOf("FileName=")+9));
if (_v.trim().equals(_filename)) { 
_filename = _filename.substring((int) (0),_filename.indexOf("_")+1)+BA.NumberToString((int)(Double.parseDouble(_filename.substring(_filename.indexOf("_")+1)))+1);
// Setting -1 makes the loop step land on 0, so the renamed candidate is checked against every
// entry again.
_i = (int) (-1);
 };
 }
};
if (true) return _filename;
return "";
}
public static String  _clearfoldercontent(String _path) throws Exception{
anywheresoftware.b4a.objects.collections.List _folderlist = null;
int _i = 0;
String _filename = "";
_folderlist = new anywheresoftware.b4a.objects.collections.List();
// Every listed name in the folder is deleted; the sort only fixes the order of deletion.
_folderlist = anywheresoftware.b4a.keywords.Common.File.ListFiles(_path);
_folderlist.Sort(anywheresoftware.b4a.keywords.Common.True);
{
final int step3 = 1;
final int limit3 = (int) (_folderlist.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_filename = "";
_filename = BA.ObjectToString(_folderlist.Get(_i));
anywheresoftware.b4a.keywords.Common.File.Delete(_path,_filename);
 }
};
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Only back is handled. Returning false makes HandleKeyDelayed finish the activity, and any other
// key also returns false for default handling.
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK)) {
case 0: {
if (_picschanged) { 
// The answer decides whether changes are committed or rolled back; either way false is returned
// and the activity closes.
if (_checkbackclick()) { 
_savechanges();
_picschanged = anywheresoftware.b4a.keywords.Common.False;
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
_discardchanges();
_picschanged = anywheresoftware.b4a.keywords.Common.False;
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
// Without changes the list is still persisted per context before the activity closes.
switch (BA.switchObjectToInt(_context,"position","stop","fotocat")) {
case 0: {
_savepicsposition();
 break; }
case 1: {
_savepicsstop();
 break; }
case 2: {
_savepicsfotocat();
 break; }
}
;
 };
 break; }
}
;
return false;
}
/**
 * Name is the MD5 of portal plus _refid plus _posid, "-1", or _fotocatid+"-1", then "_" and the
 * list size plus one, counting deleted entries. With 2 entries it is "<hash>_3", or "<hash>_4" if
 * that name is taken. Other contexts use an empty base such as "_3".
 */
public static String  _createmd5filename() throws Exception{
String _fname = "";
_fname = "";
switch (BA.switchObjectToInt(_context,"position","stop","fotocat")) {
case 0: {
_fname = mostCurrent._utils._getmd5hash(mostCurrent.activityBA,mostCurrent._database._getportal(mostCurrent.activityBA)+_refid+_posid);
 break; }
case 1: {
_fname = mostCurrent._utils._getmd5hash(mostCurrent.activityBA,mostCurrent._database._getportal(mostCurrent.activityBA)+_refid+"-1");
 break; }
case 2: {
_fname = mostCurrent._utils._getmd5hash(mostCurrent.activityBA,mostCurrent._database._getportal(mostCurrent.activityBA)+_refid+_fotocatid+"-1");
 break; }
}
;
_fname = _checkpiclistforfilename(_fname+"_"+BA.NumberToString((_piclist.getSize()+1)));
if (true) return _fname;
return "";
}
public static String  _discardchanges() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.List _indflist = null;
int _i = 0;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_indflist = new anywheresoftware.b4a.objects.collections.List();
_indflist.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_piclist.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _piclist.Get(_i));
// Flagged deletions are undone, so the pictures come back.
if (_map1.Get((Object)("deleted")).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
_map1.Put((Object)("deleted"),(Object)(anywheresoftware.b4a.keywords.Common.False));};
// Files added since the last save are removed from disk and their indexes collected. Entries whose
// file is already missing stay in the list.
if (_map1.Get((Object)("saved")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(_map1.Get((Object)("FilePath"))),BA.ObjectToString(_map1.Get((Object)("FileName"))))) { 
anywheresoftware.b4a.keywords.Common.File.Delete(BA.ObjectToString(_map1.Get((Object)("FilePath"))),BA.ObjectToString(_map1.Get((Object)("FileName"))));
_indflist.Add((Object)(_i));
 };
 };
 }
};
// Removal goes from the highest collected index down so lower indexes stay valid. With [1, 3],
// entry 3 goes first and then entry 1.
while (_indflist.getSize()>0) {
_indflist.Get((int) (_indflist.getSize()-1));
_piclist.RemoveAt((int) (BA.ObjectToNumber(_indflist.Get((int) (_indflist.getSize()-1)))));
_indflist.RemoveAt((int) (_indflist.getSize()-1));
 }
;
return "";
}
public static Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// the class name without the leading "class " of Class.toString()
_jo.InitializeStatic(BA.ObjectToString(getObject()).substring(6));
// Reads processBA from the class found by name, i.e. this class's own static processBA.
if (true) return _jo.GetField("processBA");
return null;
}
public static anywheresoftware.b4a.objects.collections.Map  _getfilemapfrommedia(String _uri) throws Exception{
anywheresoftware.b4a.objects.collections.Map _filemap = null;
String _path = "";
String[] _pos = null;
String _filename = "";
_filemap = new anywheresoftware.b4a.objects.collections.Map();
_filemap.Initialize();
// The chooser result is turned into a path, and the last "/" segment is the name. "/a/b/pic.jpg"
// gives Dir "/a/b" and FileName "pic.jpg".
_path = mostCurrent._utils._getpathfromcontentresult(mostCurrent.activityBA,_uri);
_pos = new String[(int) (0)];
java.util.Arrays.fill(_pos,"");
_filename = "";
_pos = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_path);
_filename = _pos[_pos.length-1];
_filemap.Put((Object)("Dir"),(Object)(_path.replace("/"+_filename,"")));
_filemap.Put((Object)("FileName"),(Object)(_filename));
if (true) return _filemap;
return null;
}
public static int  _getpiccountvisible() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
int _i = 0;
int _count = 0;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_i = 0;
_count = 0;
_count = (int) (0);
{
final int step4 = 1;
final int limit4 = (int) (_piclist.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _piclist.Get(_i));
// Counts entries not flagged deleted; three entries with one flagged give 2.
if (_map1.Get((Object)("deleted")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
_count = (int) (_count+1);};
 }
};
if (true) return _count;
return 0;
}
/**
 * Loads the picture named by _md5filename and returns it rotated by 90, 180 or 270 degrees for
 * EXIF orientation 6, 3 or 8. Any other value returns the bitmap unchanged.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getrotatedbitmap() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybmp = null;
anywheresoftware.b4a.agraham.jpegutils.ExifUtils _exif1 = null;
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_exif1 = new anywheresoftware.b4a.agraham.jpegutils.ExifUtils();
try {
// The flag is cleared first, so an early return or a failure leaves it false and the caller skips
// rewriting the file.
_needtowriterotatedbitmap = anywheresoftware.b4a.keywords.Common.False;
_exif1.Initialize(_mopicdir,_md5filename);
_bmp1.Initialize(_mopicdir,_md5filename);
// EXIF orientation values: 6 = 90, 3 = 180, 8 = 270 degrees
switch (BA.switchObjectToInt(_exif1.getAttribute("Orientation"),BA.NumberToString(6),BA.NumberToString(3),BA.NumberToString(8))) {
case 0: {
_mybmp = _bmp1.Rotate((float) (90));
 break; }
case 1: {
_mybmp = _bmp1.Rotate((float) (180));
 break; }
case 2: {
_mybmp = _bmp1.Rotate((float) (270));
 break; }
default: {
// Orientation 1, any other value or a missing tag needs no rotation.
if (true) return _bmp1;
 break; }
}
;
_needtowriterotatedbitmap = anywheresoftware.b4a.keywords.Common.True;
if (true) return _mybmp;
 } 
       catch (Exception e23) {
			processBA.setLastException(e23);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTmoImageList","GetRotatedBitmap");
// On failure a wrapper around null is returned with the flag false, so the caller does not use it.
if (true) return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
return null;
}
/**
 * Maps a visible row index to its index in _piclist, returned as text. With [A deleted, B, C],
 * position 1 gives "2". If no match is found the position itself is returned.
 */
public static String  _getvisibleidatposition(int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
int _i = 0;
int _count = 0;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_i = 0;
_count = 0;
_count = (int) (0);
{
final int step4 = 1;
final int limit4 = (int) (_piclist.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_map1.Initialize();
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _piclist.Get(_i));
if (_map1.Get((Object)("deleted")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
if (_count==_position) { 
if (true) return BA.NumberToString(_i);
 };
_count = (int) (_count+1);
 };
 }
};
if (true) return BA.NumberToString(_position);
return "";
}
public static void  _handlelistevents(String _eventname,Object _value) throws Exception{
ResumableSub_HandleListEvents rsub = new ResumableSub_HandleListEvents(null,_eventname,_value);
rsub.resume(processBA, null);
}
/**
 * Dispatches list events. pictureClick opens the viewer and pictureLongClick offers removal.
 * openCamClick follows the same permission and cap flow as the take-picture button.
 */
public static class ResumableSub_HandleListEvents extends BA.ResumableSub {
public ResumableSub_HandleListEvents(actmoimagelist parent,String _eventname,Object _value) {
this.parent = parent;
this._eventname = _eventname;
this._value = _value;
}
actmoimagelist parent;
String _eventname;
Object _value;
anywheresoftware.b4a.objects.PanelWrapper _send = null;
clistbuilder._paneltag _tag = null;
String _permission = "";
boolean _result = false;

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
this.state = 24;
switch (BA.switchObjectToInt(_eventname,"pictureClick","pictureLongClick","openCamClick")) {
case 0: {
this.state = 3;
 break; }
case 1: {
this.state = 5;
 break; }
case 2: {
this.state = 7;
 break; }
}
if (true) break;

case 3:
this.state = 24;
// For pictureClick the value is the row's visible index.
_shortitemclick((int) (BA.ObjectToNumber(_value)));
 if (true) break;

case 5:
this.state = 24;
_send = new anywheresoftware.b4a.objects.PanelWrapper();
// For pictureLongClick the value is the row panel; its tag's Value holds the visible index given
// when the row was added.
_send = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_value));
_tag = new clistbuilder._paneltag();
_tag = (clistbuilder._paneltag)(_send.getTag());
_removepicture((int) (BA.ObjectToNumber(_tag.Value)));
 if (true) break;

case 7:
this.state = 8;
_permission = "";
_permission = "android.permission.CAMERA";
parent.mostCurrent._main._rp.CheckAndRequest(parent.processBA,_permission);
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 25;
return;
case 25:
this.state = 8;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) break;

case 8:
this.state = 23;
if (_result==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 10;
}else {
this.state = 22;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 20;
if (_getpiccountvisible()<_maxpics) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = 19;
if (_usecameraintent) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
_takepicture();
 if (true) break;

case 18:
this.state = 19;
parent.mostCurrent._actmocamera._md5filname = _createmd5filename();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._actmocamera.getObject()));
 if (true) break;

case 19:
this.state = 20;
;
 if (true) break;

case 20:
this.state = 23;
;
 if (true) break;

case 22:
this.state = 23;
return;

case 23:
this.state = 24;
;
 if (true) break;

case 24:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Adds stored media entries from the "filename" key, lowercase unlike _piclist. They are placed in
 * _mopicdir and marked saved, so a discard keeps their files.
 */
public static String  _handlepicslist(anywheresoftware.b4a.objects.collections.List _list) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
int _i = 0;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
if (_list.getSize()>0) { 
{
final int step3 = 1;
final int limit3 = (int) (_list.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_map1.Initialize();
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _list.Get(_i));
_addpictolist(_mopicdir,BA.ObjectToString(_map1.Get((Object)("filename"))),anywheresoftware.b4a.keywords.Common.True);
 }
};
 };
return "";
}
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
IntentWrapper _in = null;
byte[] _data = null;
File.OutputStreamWrapper _out = null;
CanvasWrapper.BitmapWrapper _bmp = null;
CanvasWrapper.BitmapWrapper _rotated = null;
CanvasWrapper.BitmapWrapper _resized = null;
// -1 is Activity.RESULT_OK
if (_args[0].equals((Object)(-1))) { 
try {
_in = new IntentWrapper();
_in = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent)(_args[1]));
// The new name is stored in CamPicName at once, so the following resume adds the picture to the
// list.
_md5filename = _createmd5filename();
mostCurrent._config._setconfigvalue(mostCurrent.activityBA,"CamPicName",_md5filename);
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._provider._sharedfolder,_tempimagefile)) { 
// The capture written to the shared temp file is moved into moCam under the new name.
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._starter._provider._sharedfolder,_tempimagefile,_mopicdir,_md5filename);
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._starter._provider._sharedfolder,_tempimagefile);
 }else if (_in.HasExtra("data")) { 
_out = new File.OutputStreamWrapper();
_data = (byte[]) ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _in.getObject())).RunMethodJO("getExtras",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("get",new Object[]{(Object)("data")});
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_mopicdir,_md5filename,anywheresoftware.b4a.keywords.Common.False);
_out.WriteBytes(_data,(int) (0),_data.length);
_data = (byte[]) anywheresoftware.b4a.keywords.Common.Null;
_out.Close();
 };
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
// Copy errors are logged and the existence check below decides the outcome.
anywheresoftware.b4a.keywords.Common.LogImpl("339452692",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_mopicdir,_md5filename)) { 
_bmp = new CanvasWrapper.BitmapWrapper();
// A rotated copy is written back first, so the file reloaded below is upright.
_rotated = _getrotatedbitmap();
if (_needtowriterotatedbitmap) { 
_writerotatedbitmap(_rotated);
 };
_bmp.Initialize(_mopicdir,_md5filename);
// Scaled to 800 high with the width in proportion: 3000x4000 becomes 600x800. It is saved at
// _imagecompressionquality and then stamped with the date.
_resized = mostCurrent._utils._resizeimage(mostCurrent.activityBA,_bmp,(int) (800*(_bmp.getWidth()/(double)_bmp.getHeight())),(int) (800));
mostCurrent._utils._savebitmap(mostCurrent.activityBA,_mopicdir,_md5filename,_resized,_imagecompressionquality);
_setimagedate(_mopicdir,_md5filename,_imagecompressionquality);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Camera photo is not available."),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return anywheresoftware.b4a.keywords.Common.Null;
}
/**
 * Only when a fall-down action is pending: updates the category count, drops the category action,
 * and sets it again with 8 if another category of the stop still needs pictures.
 */
public static String  _readdactionfotocatpictofalldown() throws Exception{
cfalldown _fd = null;
cfotocat _fc = null;
_fd = new cfalldown();
_fc = new cfotocat();
_fd._initialize(processBA);
if (_fd._getaction()!= null) { 
_fc._initialize(processBA);
_fc._updatefotocountforcat(_refid,_fotocatid);
_fd._removeaction(_fd._actionfotocatpic);
if (_fc._getnextfalldownfotocatforstop(_refid).length()>0) { 
_fd._setfalldownaction((int) (8),_fd._actionfotocatpic);
 };
 };
return "";
}
/**
 * Rebuilds the list below the action bar and above the button strip. Each visible picture gets a
 * thumbnail row, followed by placeholder rows, with a NO_ENTRY text when nothing is visible.
 */
public static String  _reloadlist() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpthumb = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
int _i = 0;
String _wh = "";
if (mostCurrent._mylist.IsInitialized()) { 
mostCurrent._mylist._removelist();
// Height is 100%y minus bar height, strip and 2 dip. At 1920 px with a 168 px bar and a 195 px
// strip this is 1920-168-195-6 = 1551.
mostCurrent._mylist._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._panellistcontainer,(int) (0),(int) (mostCurrent._ab._height()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()-_pnlheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(2)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._mylist._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._panellistcontainer,(int) (0),(int) (mostCurrent._ab._height()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()-_pnlheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(2)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
_setvisiblepiclist();
if (_visiblepiclist.getSize()>0) { 
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_i = 0;
_wh = "";
mostCurrent._debuger._debug(mostCurrent.activityBA,"VisiblePicList.Size: "+BA.NumberToString(_visiblepiclist.getSize()));
{
final int step18 = 1;
final int limit18 = (int) (_visiblepiclist.getSize()-1);
for (_i = (int) (0) ; (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18); _i = ((int)(0 + _i + step18)) ) {
// Each row is guarded separately. A picture that fails to load or scale is logged and its file
// deleted, and the loop goes on.
try {
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _visiblepiclist.Get(_i));
if (anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(_map1.Get((Object)("FilePath"))),BA.ObjectToString(_map1.Get((Object)("FileName")))) && _map1.Get((Object)("deleted")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
_bmp1.Initialize(BA.ObjectToString(_map1.Get((Object)("FilePath"))),BA.ObjectToString(_map1.Get((Object)("FileName"))));
_exif.Initialize(BA.ObjectToString(_map1.Get((Object)("FilePath"))),BA.ObjectToString(_map1.Get((Object)("FileName"))));
// EXIF orientation values: 1 = normal, 6 = 90, 3 = 180, 8 = 270 degrees
switch (BA.switchObjectToInt(_exif.getAttribute("Orientation"),BA.NumberToString(1),BA.NumberToString(6),BA.NumberToString(3),BA.NumberToString(8))) {
case 0: {
mostCurrent._debuger._debug(mostCurrent.activityBA,"ORIENTATION_NORMAL");
_bmp1 = mostCurrent._utils._rotatebitmap(mostCurrent.activityBA,_bmp1,(int) (0));
 break; }
case 1: {
_bmp1 = mostCurrent._utils._rotatebitmap(mostCurrent.activityBA,_bmp1,(int) (90));
 break; }
case 2: {
_bmp1 = mostCurrent._utils._rotatebitmap(mostCurrent.activityBA,_bmp1,(int) (180));
 break; }
case 3: {
_bmp1 = mostCurrent._utils._rotatebitmap(mostCurrent.activityBA,_bmp1,(int) (270));
 break; }
}
;
// Thumbnails are 200 px high with the width in proportion: 1600x1200 gives 266x200.
_bmpthumb = mostCurrent._utils._resizeimage(mostCurrent.activityBA,_bmp1,(int) (_bmp1.getWidth()/(double)_bmp1.getHeight()*200),(int) (200));
// Dimensions shown come from the EXIF tags, not the decoded bitmap.
_wh = _exif.getAttribute("ImageWidth")+" x "+_exif.getAttribute("ImageLength");
// The row tag is the visible index _i, which removal maps back through _getvisibleidatposition.
mostCurrent._mylist._addpicturerow("",_bmpthumb,_wh,mostCurrent._utils._formatefilesize(mostCurrent.activityBA,(int) (anywheresoftware.b4a.keywords.Common.File.Size(BA.ObjectToString(_map1.Get((Object)("FilePath"))),BA.ObjectToString(_map1.Get((Object)("FileName")))))),"picture",BA.NumberToString(_i),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e27) {
			processBA.setLastException(e27);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTmoImageList","ReloadList");
if (anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(_map1.Get((Object)("FilePath"))),BA.ObjectToString(_map1.Get((Object)("FileName"))))) { 
anywheresoftware.b4a.keywords.Common.File.Delete(BA.ObjectToString(_map1.Get((Object)("FilePath"))),BA.ObjectToString(_map1.Get((Object)("FileName"))));
 };
 };
 }
};
 };
// Placeholders follow the picture rows. The NO_ENTRY text is added after them, so both can appear
// when nothing is visible.
_addplaceholder();
if (_visiblepiclist.getSize()==0) { 
mostCurrent._mylist._addfullsizetext(mostCurrent._backgroundservice._trans._gettext("NO_ENTRY"));};
mostCurrent._mylist._commitlist();
return "";
}
public static String  _removepicture(int _position) throws Exception{
int _pos = 0;
String[] _choices = null;
anywheresoftware.b4a.objects.collections.List _dialoglist = null;
id _inputdialog = null;
int _res = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
// Row positions count only visible pictures, so they are mapped to the real _piclist index first.
_pos = (int) (Double.parseDouble(_getvisibleidatposition(_position)));
_choices = new String[]{"",""};
_choices = new String[]{mostCurrent._backgroundservice._trans._gettext("LstCam_deleteAtPosition"),mostCurrent._backgroundservice._trans._gettext("LstCam_BackAtPosition")};
_dialoglist = new anywheresoftware.b4a.objects.collections.List();
_dialoglist.Initialize();
_dialoglist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_choices));
_inputdialog = new id();
_res = _inputdialog.InputList1(_dialoglist,"Aktion",mostCurrent.activityBA);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
// Only the first choice deletes. The entry is flagged, not removed, and only if its file exists,
// so discard can undo it.
if (_res==0) { 
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _piclist.Get(_pos));
if (anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(_map1.Get((Object)("FilePath"))),BA.ObjectToString(_map1.Get((Object)("FileName"))))) { 
_map1.Put((Object)("deleted"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_picschanged = anywheresoftware.b4a.keywords.Common.True;
 };
// The view is refreshed after a delete choice even when nothing was flagged, updating counts and
// button states.
_setelements();
_reloadlist();
 };
return "";
}
public static String  _savechanges() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.List _indflist = null;
int _i = 0;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_indflist = new anywheresoftware.b4a.objects.collections.List();
_indflist.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_piclist.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _piclist.Get(_i));
// Every remaining entry becomes saved, so a later discard will not delete its file.
if (_map1.Get((Object)("saved")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
_map1.Put((Object)("saved"),(Object)(anywheresoftware.b4a.keywords.Common.True));};
// Files of flagged entries are deleted now and their entries dropped below, again from the highest
// index down.
if (_map1.Get((Object)("deleted")).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(_map1.Get((Object)("FilePath"))),BA.ObjectToString(_map1.Get((Object)("FileName"))))) { 
anywheresoftware.b4a.keywords.Common.File.Delete(BA.ObjectToString(_map1.Get((Object)("FilePath"))),BA.ObjectToString(_map1.Get((Object)("FileName"))));
_indflist.Add((Object)(_i));
 };
 };
 }
};
while (_indflist.getSize()>0) {
_indflist.Get((int) (_indflist.getSize()-1));
_piclist.RemoveAt((int) (BA.ObjectToNumber(_indflist.Get((int) (_indflist.getSize()-1)))));
_indflist.RemoveAt((int) (_indflist.getSize()-1));
 }
;
// After the list is settled, records are written for the current context.
switch (BA.switchObjectToInt(_context,"position","stop","fotocat")) {
case 0: {
_savepicsposition();
 break; }
case 1: {
_savepicsstop();
 break; }
case 2: {
_savepicsfotocat();
 break; }
}
;
return "";
}
/**
 * Replaces the category's media records with one per existing file, starts the upload service, and
 * clears the list. It then updates the category and stop photo counts and the pending fall-down
 * action.
 */
public static String  _savepicsfotocat() throws Exception{
anywheresoftware.b4a.objects.collections.List _indflist = null;
cfotocat _fc = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _i = 0;
int _piccount = 0;
cstops _stp = null;
_indflist = new anywheresoftware.b4a.objects.collections.List();
_indflist.Initialize();
if (_piclist.IsInitialized()) { 
if (_piclist.getSize()>0) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_su = new anywheresoftware.b4a.objects.StringUtils();
_stoppics = _piclist.getSize();
// Old records for the category are removed before re-adding, so each picture is recorded once.
mostCurrent._media._deletefotocatbyid(mostCurrent.activityBA,_refid,_fotocatid);
{
final int step15 = 1;
final int limit15 = (int) (_piclist.getSize()-1);
for (_i = (int) (0) ; (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15)) ) {
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _piclist.Get(_i));
// Files missing on disk get no record, while the total passed with each record is the full list
// size.
if (anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(_map1.Get((Object)("FilePath"))),BA.ObjectToString(_map1.Get((Object)("FileName"))))) { 
mostCurrent._database._addmediadata(mostCurrent.activityBA,_su.EncodeUrl(mostCurrent._datetimefunctions._getactutcdatetimefordb(mostCurrent.activityBA),"UTF8"),BA.NumberToString(9),"",_refid,BA.NumberToString(0),BA.ObjectToString(_map1.Get((Object)("FilePath"))),BA.ObjectToString(_map1.Get((Object)("FileName"))),"",_refid,BA.NumberToString(0),BA.NumberToString(-1),"",BA.NumberToString(0),_piclist.getSize(),BA.NumberToString(0),"",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"",_fotocatid);
 };
 }
};
mostCurrent._debuger._loginfos(mostCurrent.activityBA,"StartService(UploadFileService) 1","SavePicsFotoCat","uploadinfo");
anywheresoftware.b4a.keywords.Common.StartService(processBA,uploadfileservice.getObject());
 };
// Counted before the list is cleared. It stays 0 when the list is not initialized.
_piccount = _piclist.getSize();
_piclist.Clear();
_piclist.Initialize();
 };
_fc = new cfotocat();
_fc._initialize(processBA);
_fc._updatefotocountforcat(_refid,_fotocatid);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("piccount"),(Object)(_piccount));
mostCurrent._dbutils._updatemap(mostCurrent.activityBA,"DBStop",_map1,"WHERE id = '"+_refid+"'",anywheresoftware.b4a.keywords.Common.True);
_stp = new cstops();
_stp._initialize(processBA);
// When the category requires pictures and enough are taken, the action is set again only if this
// stop and direction are active. When too few are taken it is set again in any case.
if (_fc._getfotominforcategoriebystop(_refid,_fotocatid)>0) { 
if (_fc._getfotominforcategoriebystop(_refid,_fotocatid)<=_fc._getfotostakenforcategoriebystop(_refid,_fotocatid)) { 
if (_stp._getactivestopdirection(mostCurrent._database._mysql).equals(_stopdir)) { 
if (mostCurrent._database._getactivestopidstring(mostCurrent.activityBA).equals(_refid)) { 
_readdactionfotocatpictofalldown();
 };
 };
 }else {
_readdactionfotocatpictofalldown();
 };
 };
return "";
}
/**
 * Replaces the position's media records with one per existing file and starts the upload. It then
 * sets action 1 and the picture count on the DBPosition row for _refid and _posid, and clears the
 * list.
 */
public static String  _savepicsposition() throws Exception{
anywheresoftware.b4a.objects.collections.List _indflist = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
cstops _stp = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _i = 0;
_indflist = new anywheresoftware.b4a.objects.collections.List();
_indflist.Initialize();
if (_piclist.IsInitialized()) { 
if (_piclist.getSize()>0) { 
_stoppics = _piclist.getSize();
_su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._database._getvehicle(mostCurrent.activityBA);
mostCurrent._utils._getmd5hash(mostCurrent.activityBA,mostCurrent._database._getportal(mostCurrent.activityBA)+_refid+_posid);
mostCurrent._media._deletepositionbyid(mostCurrent.activityBA,_refid,_posid);
_stp = new cstops();
_stp._initialize(processBA);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
{
final int step14 = 1;
final int limit14 = (int) (_piclist.getSize()-1);
for (_i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14)) ) {
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _piclist.Get(_i));
Double.parseDouble(mostCurrent._database._getactivestopstate(mostCurrent.activityBA,_refid,_stp._getactivestopdirection(mostCurrent._database._mysql)));
if (anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(_map1.Get((Object)("FilePath"))),BA.ObjectToString(_map1.Get((Object)("FileName"))))) { 
mostCurrent._database._addmediadata(mostCurrent.activityBA,_su.EncodeUrl(mostCurrent._datetimefunctions._getactutcdatetimefordb(mostCurrent.activityBA),"UTF8"),BA.NumberToString(7),"",_refid,BA.NumberToString(0),BA.ObjectToString(_map1.Get((Object)("FilePath"))),BA.ObjectToString(_map1.Get((Object)("FileName"))),"",_refid,BA.NumberToString(54),_posid,"",BA.NumberToString(0),_piclist.getSize(),BA.NumberToString(0),"",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,_stp._getactivestopdirection(mostCurrent._database._mysql),"");
 };
 }
};
mostCurrent._debuger._loginfos(mostCurrent.activityBA,"StartService(UploadFileService) 1","SavePicsPosition","uploadinfo");
anywheresoftware.b4a.keywords.Common.StartService(processBA,uploadfileservice.getObject());
 };
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("action"),(Object)(1));
// The count is read before the Clear below, so it is the number of entries just saved.
_map1.Put((Object)("piccount"),(Object)(_piclist.getSize()));
mostCurrent._dbutils._updatemap(mostCurrent.activityBA,"DBPosition",_map1,"WHERE id = '"+_refid+"' AND posid = '"+_posid+"'",anywheresoftware.b4a.keywords.Common.True);
_piclist.Clear();
_piclist.Initialize();
 };
return "";
}
/**
 * Replaces the stop's media records, starts the upload and stores the picture count on DBStop. It
 * then adjusts the stop-picture fall-down action against the required and taken photo counts.
 */
public static String  _savepicsstop() throws Exception{
anywheresoftware.b4a.objects.collections.List _indflist = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
cstops _stp = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _i = 0;
int _piccount = 0;
cfalldown _fd = null;
_indflist = new anywheresoftware.b4a.objects.collections.List();
_indflist.Initialize();
if (_piclist.IsInitialized()) { 
if (_piclist.getSize()>0) { 
_stoppics = _piclist.getSize();
_su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._database._getvehicle(mostCurrent.activityBA);
mostCurrent._utils._getmd5hash(mostCurrent.activityBA,mostCurrent._database._getportal(mostCurrent.activityBA)+_refid+"-1");
mostCurrent._media._deletestopbyid(mostCurrent.activityBA,_refid);
_stp = new cstops();
_stp._initialize(processBA);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
{
final int step16 = 1;
final int limit16 = (int) (_piclist.getSize()-1);
for (_i = (int) (0) ; (step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16); _i = ((int)(0 + _i + step16)) ) {
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _piclist.Get(_i));
if (anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(_map1.Get((Object)("FilePath"))),BA.ObjectToString(_map1.Get((Object)("FileName"))))) { 
mostCurrent._database._addmediadata(mostCurrent.activityBA,_su.EncodeUrl(mostCurrent._datetimefunctions._getactutcdatetimefordb(mostCurrent.activityBA),"UTF8"),BA.NumberToString(8),"",_refid,BA.NumberToString(0),BA.ObjectToString(_map1.Get((Object)("FilePath"))),BA.ObjectToString(_map1.Get((Object)("FileName"))),"",_refid,BA.NumberToString(0),BA.NumberToString(-1),"",BA.NumberToString(0),_piclist.getSize(),BA.NumberToString(0),"",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","");
 };
 }
};
mostCurrent._debuger._loginfos(mostCurrent.activityBA,"StartService(UploadFileService) 1","SavePicsStop","uploadinfo");
anywheresoftware.b4a.keywords.Common.StartService(processBA,uploadfileservice.getObject());
 };
_piccount = _piclist.getSize();
_piclist.Clear();
_piclist.Initialize();
 };
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("piccount"),(Object)(_piccount));
mostCurrent._dbutils._updatemap(mostCurrent.activityBA,"DBStop",_map1,"WHERE id = '"+_refid+"'",anywheresoftware.b4a.keywords.Common.True);
_stp = new cstops();
_stp._initialize(processBA);
if (_stp._getphotocount(_refid,_stopdir)>0) { 
_fd = new cfalldown();
_fd._initialize(processBA);
if (_stp._getphotocount(_refid,_stopdir)<=_stp._getphototakencount(_refid,_stopdir)) { 
if (_stp._getactivestopdirection(mostCurrent._database._mysql).equals(_stopdir)) { 
// With enough pictures, the stop-picture action is removed only for the active stop and direction
// and only when it is the current action.
if (mostCurrent._database._getactivestopidstring(mostCurrent.activityBA).equals(_refid) && _fd._getaction()!= null && _fd._getaction().equals(_fd._actionstoppic)) { 
_fd._removeaction(_fd._actionstoppic);
 };
 };
 }else if (_stp._getphotocount(_refid,_stopdir)>_stp._getphototakencount(_refid,_stopdir) && _fd._getaction()!= null) { 
// With too few pictures and some action pending, the stop-picture action is removed and set again
// with 8.
_fd._removeaction(_fd._actionstoppic);
_fd._setfalldownaction((int) (8),_fd._actionstoppic);
 };
 };
return "";
}
/**
 * Rebuilds the action bar with the title "<CapCam_Liste> visible / max". It sizes the 65 dip
 * bottom strip, enables both buttons below the cap, and centers the two icons in the left and
 * right panels.
 */
public static String  _setelements() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imgcam = null;
int _icosize = 0;
if (mostCurrent._mygui.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mygui._initialize(mostCurrent.activityBA);};
mostCurrent._ab._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"AB");
String _s = mostCurrent._backgroundservice._trans._gettext("CapCam_Liste")+" "+BA.NumberToString(_getpiccountvisible())+" / "+BA.NumberToString(_maxpics);
mostCurrent._mygui._addactionbar(mostCurrent._activity,mostCurrent._ab,_abactonid.length,_abicons,_abactonid,_s);
// At density 3 the strip is 195 px.
_pnlheight = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
_restheight = (float) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_pnlheight-mostCurrent._ab._height());
mostCurrent._pnldevider.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_getpiccountvisible()==_maxpics) { 
mostCurrent._btnaddpicture.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btntakepicture.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._btnaddpicture.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btntakepicture.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// The outer left panel must be sized before its slave, because the slave width is taken from it.
// The same order holds on the right.
mostCurrent._guimethods._setpanel(mostCurrent.activityBA,mostCurrent._pnlleft,(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_pnlheight),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),(int) (_pnlheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(2),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._guimethods._setpanel(mostCurrent.activityBA,mostCurrent._pnlleftslave,anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),(int) (_pnlheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(2)),mostCurrent._pnlleft.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(2),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._guimethods._setpanel(mostCurrent.activityBA,mostCurrent._pnlright,(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_pnlheight),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent(2)),(int) (_pnlheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(2),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._guimethods._setpanel(mostCurrent.activityBA,mostCurrent._pnlrightslave,anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),(int) (_pnlheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(2)),mostCurrent._pnlright.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(2),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imgcam = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imgcam.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sophistique_general_camera_128.png");
// Icon side is 80 % of the slave height. For a 189 px slave it is 151, centred with a top of
// 97.5-75.5 = 22.
_icosize = (int) (mostCurrent._pnlleftslave.getHeight()*0.8);
// Document-type pictures get the grey album icon, and the add button is disabled regardless of the
// count.
if (mostCurrent._actmocamera._picturetype==mostCurrent._actmocamera._picturetypedocument) { 
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sophistique_graphics_photo_album_128_grey.png");
mostCurrent._btnaddpicture.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sophistique_graphics_photo_album_128.png");
 };
mostCurrent._btnaddpicture.setTop((int) ((_pnlheight/(double)2)-(_icosize/(double)2)));
mostCurrent._btnaddpicture.setHeight(_icosize);
mostCurrent._btnaddpicture.setLeft((int) ((mostCurrent._pnlleft.getWidth()/(double)2)-(_icosize/(double)2)));
mostCurrent._btnaddpicture.setWidth(_icosize);
mostCurrent._btnaddpicture.SetBackgroundImageNew((android.graphics.Bitmap)(_bmp.getObject()));
mostCurrent._btntakepicture.setTop((int) ((_pnlheight/(double)2)-(_icosize/(double)2)));
mostCurrent._btntakepicture.setHeight(_icosize);
mostCurrent._btntakepicture.setLeft((int) ((mostCurrent._pnlright.getWidth()/(double)2)-(_icosize/(double)2)));
mostCurrent._btntakepicture.setWidth(_icosize);
mostCurrent._btntakepicture.SetBackgroundImageNew((android.graphics.Bitmap)(_imgcam.getObject()));
return "";
}
/**
 * Rewrites the file as a JPEG that is 3 %y taller, with the current date and time drawn in white,
 * 12 size, centered in the added bottom band.
 */
public static String  _setimagedate(String _path,String _filename,int _picquality) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpout = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _timestamp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _os = null;
int _width = 0;
int _height = 0;
int _newheight = 0;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_timestamp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_rect1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_os = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_width = 0;
_height = 0;
_newheight = 0;
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmap(_path,_filename);
_height = _bmp.getHeight();
_width = _bmp.getWidth();
// A 800 px picture on a 1920 px screen gets 57 extra px, giving 857. The text baseline is 857 -
// 57/4, about 842.
_newheight = (int) (_height+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_bmpout = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpout.InitializeMutable(_width,_newheight);
_timestamp.InitializeMutable(_width,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_rect1.Initialize((int) (0),(int) (0),_width,_height);
_rect2.Initialize((int) (0),(int) (0),_width,_height);
_cvs.Initialize2((android.graphics.Bitmap)(_bmpout.getObject()));
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(_rect1.getObject()),(android.graphics.Rect)(_rect2.getObject()));
_rect1.Initialize((int) (0),(int) (0),_width,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_rect2.Initialize((int) (0),(int) (0),_width,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_cvs.DrawBitmap((android.graphics.Bitmap)(_timestamp.getObject()),(android.graphics.Rect)(_rect1.getObject()),(android.graphics.Rect)(_rect2.getObject()));
_cvs.DrawText(mostCurrent.activityBA,mostCurrent._datetimefunctions._getactdatetimefordb(mostCurrent.activityBA),(float) (_width/(double)2),(float) ((_newheight)-(Common.PerYToCurrent((float) (3),mostCurrent.activityBA)/(double)4)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (12),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
// The same file is overwritten with the stamped bitmap at the given quality.
_os = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_path,_filename,anywheresoftware.b4a.keywords.Common.False);
_cvs.getBitmap().WriteToStream((java.io.OutputStream)(_os.getObject()),_picquality,BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_os.Close();
return "";
}
public static String  _setvisiblepiclist() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
int _i = 0;
_map = new anywheresoftware.b4a.objects.collections.Map();
_visiblepiclist.Initialize();
_i = 0;
{
final int step5 = 1;
final int limit5 = (int) (_piclist.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
if (_map.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_map.Initialize();};
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _piclist.Get(_i));
// Only entries not flagged deleted are copied; the maps are shared with _piclist, not copied.
if (_map1.Get((Object)("deleted")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
_visiblepiclist.Add(_map1.getObject());};
_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(anywheresoftware.b4a.keywords.Common.Null));
 }
};
return "";
}
public static String  _shortitemclick(int _position) throws Exception{
mostCurrent._debuger._debug(mostCurrent.activityBA,"ShortItemClick: "+BA.NumberToString(_position));
// The viewer receives the visible index and the visible list, so both refer to the same positions.
mostCurrent._actmoimageview._previewitem = _position;
_setvisiblepiclist();
mostCurrent._actmoimageview._piclist = _visiblepiclist;
mostCurrent._debuger._debuglist(mostCurrent.activityBA,_visiblepiclist);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmoimageview.getObject()));
return "";
}
/**
 * Starts the intent through processBA with an IOnActivityResult proxy under the "ion" prefix,
 * stored in _ion, so the result arrives in _ion_event.
 */
public static String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
_jo.RunMethod("startActivityForResult",new Object[]{_ion = _jo.CreateEvent(processBA, "anywheresoftware.b4a.IOnActivityResult", "ion", anywheresoftware.b4a.keywords.Common.Null),_i.getObject()});
return "";
}
public static String  _takepicture() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// A leftover temp file is removed first, so _ion_event's existence check reflects only the new
// capture.
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._starter._provider._sharedfolder,_tempimagefile);
_i.Initialize("android.media.action.IMAGE_CAPTURE","");
// The capture is told to write into the provider file URI for the temp name.
_i.PutExtra("output",(Object)(mostCurrent._starter._provider._getfileuri(_tempimagefile)));
try {
_startactivityforresult(_i);
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Camera is not available."),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTmoImageList","TakePicture");
 };
return "";
}
/**
 * Writes the rotated bitmap over the picture as quality-100 JPEG and sets its EXIF orientation to
 * 1, so later readers do not rotate it again. Failures are only logged.
 */
public static String  _writerotatedbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybmp) throws Exception{
anywheresoftware.b4a.agraham.jpegutils.ExifUtils _exif1 = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _fos1 = null;
_exif1 = new anywheresoftware.b4a.agraham.jpegutils.ExifUtils();
_fos1 = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
try {
_fos1 = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_mopicdir,_md5filename,anywheresoftware.b4a.keywords.Common.False);
_mybmp.WriteToStream((java.io.OutputStream)(_fos1.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_fos1.Close();
_exif1.Initialize(_mopicdir,_md5filename);
// 1 is the EXIF "normal" orientation
_exif1.setAttribute("Orientation",BA.NumberToString(1));
_exif1.saveAttributes();
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTmoImageList","WriteRotatedBitmap");
 };
return "";
}
/**
 * Empty; permission results reach the resumable subs that called WaitFor on this event.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
}
