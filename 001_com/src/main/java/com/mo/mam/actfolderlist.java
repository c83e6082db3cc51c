/*
 * Runs a screen that lists the document folders configured for the app and lets the user browse
 * them and show, print or delete the files inside. The Android lifecycle methods drive a B4A-style
 * flow: onCreate sets up the layout, WaitForLayout waits until it has a size, and afterFirstLayout
 * then raises "globals", "activity_create" and "activity_resume" by name, which reach the static
 * underscore methods below. Navigation state lives in static fields: the folder definitions read
 * from a JSON file, the open folder and subfolder, and their file names. _showinfo rebuilds the
 * whole list from these fields after every change, and _handlelistevents turns row clicks back
 * into state changes.
 */
package com.mo.mam;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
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
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.quavavia.id.id;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds one live instance at a time: mostCurrent points at it while it is in the foreground and is
 * cleared on a real pause, so the static event methods reach views through mostCurrent.
 */
public class actfolderlist extends Activity implements B4AActivity{
	public static actfolderlist mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed to that
	 * event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
    BA activityBA;
    ActivityWrapper _activity;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached results of subExists lookups, null until the first key event, so the sub table is
     * searched once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is static, so it is built only on the first create in the process; later
		// creates reuse it and instead finish any earlier instance left in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actfolderlist");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			// only one instance of this activity is kept alive
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (actfolderlist).");
				previous.finish();
			}
		}
		// The activity counts as paused until afterFirstLayout or ResumeMessage marks it resumed,
		// so events are not delivered to views that do not exist yet.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Clears the weak link to the old activity BA; afterFirstLayout sets a new one once the
		// new views exist.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout waitForLayout = new WaitForLayout();
		// The 5 ms poll is posted here only when startFromActivity returns true; otherwise the
		// starter helper keeps waitForLayout and is expected to run it later.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
			BA.handler.postDelayed(waitForLayout, 5);
	}

	/**
	 * Polls until the layout has a size, then runs the first layout setup.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of zero means the layout has not been measured yet, so it retries every 5 ms
			// until a real size is known.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the measured size into the layout params so later percentage-based sizes use
			// these fixed numbers.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call so a second queued poll returns at once and setup runs only
			// once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	private void afterFirstLayout() {
		// A stale poll can reach an instance that has since been replaced; only the current one
		// builds its views.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actfolderlist");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		// Restarts view id numbering for the views this instance creates.
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actfolderlist", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// Process globals come first and activity globals second, so _globals can create its
		// objects before activity_create uses them.
		initializeProcessGlobals();
		initializeGlobals();

		BA.LogInfo("** Activity (actfolderlist) Create " + (isFirst ? "(first time)" : "") + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If the activity was paused or replaced while activity_create ran, mostCurrent no longer
		// matches and resume is not raised here.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (actfolderlist) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		// invalidateOptionsMenu exists from API 11 on, so it is called by reflection to rebuild
		// the menu from items added during activity_create.
		if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects items until onCreateOptionsMenu turns them into real menu entries; the list is
	 * created lazily on the first add.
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
			// The action bar home button is enabled only when a handler for its click exists, and
			// by reflection so older APIs without ActionBar fail quietly.
			if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
						getClass().getMethod("getActionBar").invoke(this), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A hook returning true takes over menu creation completely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem menuItem : menuItems) {
			MenuItem item = menu.add(menuItem.title);
			if (menuItem.drawable != null)
				item.setIcon(menuItem.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
					if (menuItem.addToBar) {
						// The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item shows in the
						// action bar when it fits.
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(item, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with the framework culture so it matches the
			// lower-case sub names; a click then raises "<name>_click".
			item.setOnMenuItemClickListener(new B4AMenuItemsClickListener(menuItem.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button is only routed to activity_actionbarhomeclick; every other item goes to
		// the default handling.
		if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			return true;
		}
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
		// The event is raised only when a handler exists, which avoids a lookup miss on each focus
		// change.
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}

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
	 * This event will be raised for Android permission requests results.
	 */
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		// Raises one activity_permissionresult per permission, in request order, with the
		// permission name and true when granted; grantResults is read at the same index.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

	public static Class<?> getObject() {
		return actfolderlist.class;
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// The lookup is done on the first key press and kept for the life of this instance.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
	    	// From API 18 on, Back is answered with true at once and the event runs on a later
	    	// message; the activity finishes there only when the handler returns false.
	    	if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
	    		BA.handler.post(hk);
	    		return true;
	    	}
			else {
				// Other keys run the handler at once, and its result decides whether the default
				// handling runs.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the handler consumed the key; false on Back finishes the
			// activity, and false on any other key passes it on.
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
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key presses: null or true consumes the key, false passes it to the
			// default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
	            return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the one that created
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has no event target, and a stale instance must not clear
        // another one's state.
        if (_activity == null)
			return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        // With dontPause set the pause event is still raised, but the activity stays marked as
        // running and mostCurrent is kept.
        if (!dontPause)
			BA.LogInfo("** Activity (actfolderlist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actfolderlist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		if (!dontPause) {
			processBA.setActivityPaused(true);
			mostCurrent = null;
		}

        // An instance that is only being hidden, not finished, is remembered so the next onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropping the reference lets the destroyed instance be collected and stops the next
		// onCreate from finishing it.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During the first create, afterFirstLayout raises resume itself, so posting here would
        // raise it twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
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
			// The message runs later, so it does nothing if another instance took over or this one
			// was paused in between.
			actfolderlist mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actfolderlist) Resume **");
		    // The same check is repeated after logging in case the state changed between the two
		    // steps.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The framework forwards the result to the waiting callback first, then the hook sees only
		// the codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}
	public static void initializeProcessGlobals() {
		try {
			// Process globals are owned by the package's main module and reached by reflection;
			// any failure there is fatal and rethrown unchecked.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
    public static WeakReference<Activity> previousOne = null;
    public static boolean dontPause;
        public static BA processBA;
        /**
         * Full path of the folder whose files are shown; an empty string means no folder is open.
         */
        public static String _folder = "";
        /**
         * Folder definitions read from moFilelist.info: each entry is a map with "name", "dir",
         * "filter" (list of extensions) and "delete".
         */
        public static List _folderlist = null;
        /**
         * Names returned by ListFiles for the open folder or subfolder; _showinfo turns them into
         * rows.
         */
        public static List _filelist = null;
        /**
         * Full path of the open subfolder, built as _folder + "/" + relative path; empty when the
         * folder root is shown.
         */
        public static String _subfolder = "";
        /**
         * Copied from the open folder's "delete" entry on each _showinfo, and decides whether the
         * file menu offers delete.
         */
        public static boolean _deleteallowed = false;
public Common __c = null;
public cactionbar _ab = null;
public static int _id_action_back = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelparent = null;
public clistbuilder _mylist = null;
public anywheresoftware.b4a.objects.collections.List _socketparamlist = null;
public anywheresoftware.b4a.objects.collections.List _socketvaluelist = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtsocketserver = null;
public anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
public anywheresoftware.b4a.objects.collections.JSONParser _jsonparser = null;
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
/**
 * Makes sure the database is ready, loads the folder definitions, then builds the action bar with
 * "AB" as its event prefix so its clicks reach _ab_itemclicked; the list itself is built later, in
 * _activity_resume.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
_loadfolderlist();
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
// The back icon must be loaded before it is handed to the action bar below.
mostCurrent._backicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_back.png");
mostCurrent._ab._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Main_Filelist"));
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
return "";
}
public static String  _ab_itemclicked(int _itemid) throws Exception{
// switchObjectToInt gives the index of the first matching value, so case 0 means the back action
// id was clicked.
switch (BA.switchObjectToInt(_itemid,_id_action_back)) {
case 0: {
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back steps out one level through _handleback; returning true tells the key handler the key was
// used, so the activity is not finished from there.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_handleback();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// The list is rebuilt on every resume so it reflects files that changed while the screen was away.
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,getObject());
// An existing list is removed first; both branches then create it with the same bounds: below the
// action bar, full width, and full height minus the bar's height.
if (mostCurrent._mylist.IsInitialized()) { 
mostCurrent._mylist._removelist();
mostCurrent._mylist._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._panelparent,(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._mylist._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._panelparent,(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
_showinfo();
return "";
}
/**
 * Tests a file name against a folder's extension list without regard to case; an empty list
 * matches nothing.
 */
public static boolean  _checkfilter(anywheresoftware.b4a.objects.collections.List _flist,String _fname) throws Exception{
String _filter = "";
int _counter = 0;
_filter = "";
{
final int step3 = 1;
final int limit3 = (int) (_flist.getSize()-1);
_counter = (int) (0) ;
for (;_counter <= limit3 ;_counter = _counter + step3 ) {
_filter = BA.ObjectToString(_flist.Get(_counter));
// "*" or an empty entry accepts every file
if ((_filter).equals("*") || (_filter).equals("")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
// The dot is added here, so entries hold bare extensions: with filter "pdf", "Scan.PDF" gives
// "scan.pdf", which ends with ".pdf" and matches.
if (_fname.toLowerCase().endsWith("."+_filter.toLowerCase())) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
 }
};
return false;
}
public static void  _deletefile(String _filename) throws Exception{
// The delete confirmation needs a dialog wait, so it runs as a resumable sub; this call returns as
// soon as the dialog is shown.
ResumableSub_DeleteFile rsub = new ResumableSub_DeleteFile(null,_filename);
rsub.resume(processBA, null);
}
/**
 * Recreates the per-activity objects on each activity create, since these fields belong to the
 * instance and start as null.
 */
public static String  _globals() throws Exception{
mostCurrent._ab = new cactionbar();
mostCurrent._backicon = new CanvasWrapper.BitmapWrapper();
mostCurrent._panelparent = new PanelWrapper();
mostCurrent._mylist = new clistbuilder();
mostCurrent._socketparamlist = new List();
mostCurrent._socketvaluelist = new List();
mostCurrent._edtsocketserver = new EditTextWrapper();
mostCurrent._jsongenerator = new JSONParser.JSONGenerator();
mostCurrent._jsonparser = new JSONParser();
return "";
}
/**
 * Goes back one level: from a subfolder to the folder root (relisting it), from the root to the
 * collapsed folder list, and from there closes the screen.
 */
public static String  _handleback() throws Exception{
if (_subfolder.length()>0) { 
_subfolder = "";
_filelist = anywheresoftware.b4a.keywords.Common.File.ListFiles(_folder);
_showinfo();
 }else if(_folder.length()>0) { 
_folder = "";
// The folder is collapsed by emptying the file list rather than dropping it, so _showinfo still
// finds an initialized list.
_filelist.Initialize();
_showinfo();
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Builds the action menu for a file so that indices match by position: show is always 0 and back
 * is always last, with print and delete inserted only when enabled.
 */
public static String  _handlefile(String _filename) throws Exception{
cmailattachments _mail = null;
anywheresoftware.b4a.objects.collections.List _choices = null;
anywheresoftware.b4a.objects.collections.List _mlist = null;
int _choice = 0;
_mail = new cmailattachments();
_mail._initialize(processBA);
_choices = new anywheresoftware.b4a.objects.collections.List();
_choices.Initialize();
_choices.Add((Object)(mostCurrent._backgroundservice._trans._gettext("MENU_EMAIL_ATTACHMENT_SHOW")));
// Printing is offered only when the PRINT_APP setting is not empty.
if (mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"PRINT_APP","").length()>0) { 
_choices.Add((Object)(mostCurrent._backgroundservice._trans._gettext("MENU_EMAIL_ATTACHMENT_PRINT")));
 };
if (_deleteallowed) { 
_choices.Add((Object)(mostCurrent._backgroundservice._trans._gettext("MENU_DELETE")));
 };
_choices.Add((Object)(mostCurrent._backgroundservice._trans._gettext("MENU_EMAIL_ATTACHMENT_BACK")));
_mlist = new anywheresoftware.b4a.objects.collections.List();
_mlist.Initialize();
_mlist.AddAll((anywheresoftware.b4a.objects.collections.List)(_choices));
// Blocks until the user picks an entry and returns its index; an index that matches no case, such
// as the back entry, does nothing.
_choice = new id().InputList1(_mlist,mostCurrent._backgroundservice._trans._gettext("AddPos_Caption"),mostCurrent.activityBA);
switch (_choice) {
case 0:
_mail._openfile2(_filename);
 break;
case 1:
// second entry is "print" when a print app is configured, otherwise "delete"
if (mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"PRINT_APP","").length()>0) { 
_mail._printdocument2(_filename);
 }else if (_deleteallowed) { 
_deletefile(_filename);
 };
 break;
case 2:
// third entry is "delete" only when both print and delete are offered
if (_choices.getSize()==4 && _deleteallowed) { 
_deletefile(_filename);
 };
 break;
}
;
return "";
}
/**
 * Handles list row clicks by key: the value is the folder path for a folder row, a path below the
 * open folder for a subfolder row, and the full file path for a file row.
 */
public static String  _handlelistevents(String _key,Object _value) throws Exception{
switch (BA.switchObjectToInt(_key,"folderClick","subfolderClick","fileClick")) {
case 0:
_subfolder = "";
// Clicking the open folder again collapses it; clicking another opens it, drops any subfolder and
// lists its files.
if ((_folder).equals(BA.ObjectToString(_value))) { 
_folder = "";
_filelist.Initialize();
 }else {
_filelist.Initialize();
_folder = BA.ObjectToString(_value);
_filelist = anywheresoftware.b4a.keywords.Common.File.ListFiles(BA.ObjectToString(_value));
 };
_showinfo();
 break;
case 1:
// The subfolder path is always rebuilt from the open folder, so clicking the subfolder that is
// already open only redraws the list.
if (!(_subfolder).equals(_folder+"/"+BA.ObjectToString(_value))) { 
_filelist.Initialize();
_subfolder = _folder+"/"+BA.ObjectToString(_value);
_filelist = anywheresoftware.b4a.keywords.Common.File.ListFiles(_subfolder);
 };
_showinfo();
 break;
case 2:
_handlefile(BA.ObjectToString(_value));
 break;
}
;
return "";
}
/**
 * Fills _folderlist from the JSON array in moFilelist.info, or on first use creates a default
 * definition and saves it so the next load reads it from the file.
 */
public static String  _loadfolderlist() throws Exception{
anywheresoftware.b4a.objects.collections.List _filter = null;
anywheresoftware.b4a.objects.collections.Map _flistentry = null;
// Initialized first so the list is usable even though a later branch may replace it with the
// parsed array.
_folderlist.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"moFilelist.info")) { 
mostCurrent._jsonparser.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"moFilelist.info"));
_folderlist = mostCurrent._jsonparser.NextArray();
 }else {
// no folder list yet: create a default entry and store it
_flistentry = new anywheresoftware.b4a.objects.collections.Map();
_filter = new anywheresoftware.b4a.objects.collections.List();
// A "Folderlist" directory is created in internal storage unless one already exists; an existing
// plain file of that name gets MakeDir called on it as well.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Folderlist")) { 
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Folderlist")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Folderlist");
 };
 }else {
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Folderlist");
 };
_filter.Initialize();
// The default definition accepts only png and pdf files, allows delete, and points at the
// Folderlist directory.
_filter.Add((Object)("png"));
_filter.Add((Object)("pdf"));
_flistentry.Initialize();
_flistentry.Put((Object)("filter"),(Object)(_filter.getObject()));
_flistentry.Put((Object)("name"),(Object)("Demo Client"));
_flistentry.Put((Object)("delete"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_flistentry.Put((Object)("dir"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Folderlist"));
_folderlist.Add((Object)(_flistentry.getObject()));
// The whole list is written as one JSON array, the same form the parse branch reads back with
// NextArray.
mostCurrent._jsongenerator.Initialize2(_folderlist);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"moFilelist.info",mostCurrent._jsongenerator.ToString());
 };
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Resets all navigation state once per process, so a fresh process starts with nothing open.
 */
public static String  _process_globals() throws Exception{
_id_action_back = 0;
_folder = "";
_folderlist = new List();
_filelist = new List();
_subfolder = "";
_deleteallowed = false;
return "";
}
/**
 * Rebuilds the list from scratch: one row per folder definition, plus subfolder and file rows for
 * the folder that is open, then commits it once.
 */
public static String  _showinfo() throws Exception{
anywheresoftware.b4a.objects.collections.Map _f = null;
String _subsystem = "";
String[] _dirhelf = null;
int _counter = 0;
String _subname = "";
int _i = 0;
// Ensures _filelist is usable, since ListFiles results and the fresh list from process globals
// both feed it.
if (_filelist.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_filelist.Initialize();};
mostCurrent._mylist._removelist();
// Reset to false on each rebuild; only the open folder's definition can turn delete back on.
_deleteallowed = anywheresoftware.b4a.keywords.Common.False;
if (_folderlist.getSize()>0) { 
_f = new anywheresoftware.b4a.objects.collections.Map();
_f.Initialize();
_subsystem = "";
{
final int step9 = 1;
final int limit9 = (int) (_folderlist.getSize()-1);
_counter = (int) (0) ;
for (;_counter <= limit9 ;_counter = _counter + step9 ) {
// Each stored entry is a plain map from the JSON data and is wrapped so its keys can be read.
_f = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _folderlist.Get(_counter));
// Folder rows carry the folder path as their value, which comes back in folderClick.
mostCurrent._mylist._addlabelandiconleft(BA.ObjectToString(_f.Get((Object)("name"))),_f.Get((Object)("dir")),"folder",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"folder.png");
// only the opened folder is expanded
if ((_folder).equals(BA.ObjectToString(_f.Get((Object)("dir"))))) { 
_deleteallowed = BA.ObjectToBoolean(_f.Get((Object)("delete")));
if (_subfolder.length()>0) { 
_dirhelf = new String[0];
Arrays.fill(_dirhelf,"");
// Strips the folder path and the leading slash to get the relative path: folder "/x/F" with
// subfolder "/x/F/a/b" gives "a/b", split into "a" and "b".
_dirhelf = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_subfolder.replace(_folder,"").substring((int) (1)));
if (_dirhelf.length>0) { 
_subsystem = "";
_subname = "";
{
final int step17 = 1;
final int limit17 = (int) (_dirhelf.length-1);
_i = (int) (0) ;
// Rejoins the non-empty parts, so "a" then "a/b" builds _subname "a/b" and _subsystem "/a/b",
// which is shown after the folder name and added to file paths.
for (;_i <= limit17 ;_i = _i + step17 ) {
if (_dirhelf[_i].length()>0) { 
if (_i==0) { 
_subname = _dirhelf[_i];
 }else {
_subname = _subname+"/"+_dirhelf[_i];
 };
_subsystem = "/"+_subname;
 };
 }
};
// A header row for the open subfolder, labelled like "name/a/b" with "a/b" as its value, so
// clicking it points at the same subfolder again.
mostCurrent._mylist._addlabelandiconlefttwoline(BA.ObjectToString(_f.Get((Object)("name")))+_subsystem,_subname,_subname,"subfolder",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"folder.png");
 }else {
_subsystem = "";
 };
if (_filelist.getSize()>0) { 
{
final int step31 = 1;
final int limit31 = (int) (_filelist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit31 ;_i = _i + step31 ) {
// Only entries that are not directories under _folder and that pass the folder's extension filter
// become file rows.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_folder,BA.ObjectToString(_filelist.Get(_i)))==anywheresoftware.b4a.keywords.Common.False) { 
if (_checkfilter((anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) _f.Get((Object)("filter"))),BA.ObjectToString(_filelist.Get(_i)))) { 
anywheresoftware.b4a.keywords.Common.File.Exists(_folder,BA.ObjectToString(_filelist.Get(_i)));
// Each file row's value is the full path dir + subfolder part + "/" + name, which fileClick passes
// to _handlefile.
mostCurrent._mylist._additemsinglefullrow(BA.ObjectToString(_filelist.Get(_i)),"file",anywheresoftware.b4a.keywords.Common.True,BA.ObjectToString(_f.Get((Object)("dir")))+_subsystem+"/"+BA.ObjectToString(_filelist.Get(_i)),anywheresoftware.b4a.keywords.Common.True);
 };
 };
 }
};
 };
 }else {
if (_filelist.getSize()>0) { 
{
final int step38 = 1;
final int limit38 = (int) (_filelist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit38 ;_i = _i + step38 ) {
// At the folder root, files that pass the filter become file rows and directories become subfolder
// rows whose value is the directory name.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_folder,BA.ObjectToString(_filelist.Get(_i)))==anywheresoftware.b4a.keywords.Common.False) { 
if (_checkfilter((anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) _f.Get((Object)("filter"))),BA.ObjectToString(_filelist.Get(_i)))) { 
anywheresoftware.b4a.keywords.Common.File.Exists(_folder,BA.ObjectToString(_filelist.Get(_i)));
mostCurrent._mylist._additemsinglefullrow(BA.ObjectToString(_filelist.Get(_i)),"file",anywheresoftware.b4a.keywords.Common.True,BA.ObjectToString(_f.Get((Object)("dir")))+"/"+BA.ObjectToString(_filelist.Get(_i)),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
mostCurrent._mylist._addlabelandiconlefttwoline(BA.ObjectToString(_f.Get((Object)("name")))+_subsystem,BA.ObjectToString(_filelist.Get(_i)),BA.ObjectToString(_filelist.Get(_i)),"subfolder",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"folder.png");
 };
 }
};
 };
 };
 };
 }
};
 };
// Rows added above take effect only when the list is committed.
mostCurrent._mylist._commitlist();
return "";
}
/**
 * Runs the delete flow as a state machine: each resume continues at state, and a return inside it
 * waits for the next resume.
 */
public static class ResumableSub_DeleteFile extends BA.ResumableSub {
/**
 * The parent passed is null, so the code reaches views and shared objects through mostCurrent and
 * static fields instead.
 */
public ResumableSub_DeleteFile(actfolderlist parent,String _filename) {
this.parent = parent;
this._filename = _filename;
}
actfolderlist parent;
String _filename;
int _result = 0;
String _dir = "";
String _fname = "";
String _newname = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
// ask for confirmation and wait for msgbox_result
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("QUESTION_DELETE")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",mostCurrent._backgroundservice._trans._gettext("Question_No"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,false);
// WaitFor registers this sub for msgbox_result; state 14 makes the next resume read the button
// code from result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 14;
return;
case 14:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 13;
// Any answer other than the positive button goes straight to state 13, which ends the sub without
// touching files.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
};
if (true) break;

case 3:
this.state = 4;
// the file is kept under its name with the extension replaced by ".del"
_dir = "";
// Splits the path at the last slash: "/d/Folderlist/a.pdf" gives dir "/d/Folderlist/", name
// "a.pdf", and with extension ".pdf" the new name "a.del".
_dir = _filename.substring(0,_filename.lastIndexOf("/")+1);
_fname = "";
_fname = _filename.substring(_filename.lastIndexOf("/")+1);
_newname = "";
_newname = _fname.replace(_filename.substring(_filename.lastIndexOf(".")),".del");
if (true) break;

case 4:
this.state = 7;
// When the file is already gone the copy is skipped, but the list is still reloaded below.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_fname)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Copy then delete moves the file to its ".del" name, so it leaves the list unless a filter entry
// accepts "del" or "*".
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_fname,_dir,_newname);
anywheresoftware.b4a.keywords.Common.File.Delete(_dir,_fname);
 if (true) break;

case 7:
this.state = 12;
// The listing is refreshed from the place being shown, the subfolder if one is open and the folder
// root otherwise, before the rows are rebuilt.
if (actfolderlist._subfolder.length()>0) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
actfolderlist._filelist = anywheresoftware.b4a.keywords.Common.File.ListFiles(actfolderlist._subfolder);
 if (true) break;

case 11:
this.state = 12;
actfolderlist._filelist = anywheresoftware.b4a.keywords.Common.File.ListFiles(actfolderlist._folder);
 if (true) break;

case 12:
this.state = 13;
_showinfo();
 if (true) break;

case 13:
// State -1 makes the next loop pass return, which ends the sub.
this.state = -1;
if (true) break;
}
}
}
}
}
