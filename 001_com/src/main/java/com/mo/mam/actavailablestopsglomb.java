/*
 * Android activity that lists available load orders from a socket server, lets the driver lock or
 * free them, and sends take requests for the locked ones. The B4A runtime drives it: lifecycle
 * callbacks build a BA context and raise activity_create and activity_resume. Resume calls
 * _showlist and, when no stops are held, _sendrequest. _filllist takes a reply map and either
 * rebuilds the static _stopsmap from a distance-sorted order list or patches one stop's lockstate,
 * then redraws through _showlist. List taps reach _handlelistevents, and menu choices reach
 * _handlelistmenuevent.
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
import java.util.ArrayList;

public class actavailablestopsglomb extends Activity implements B4AActivity{
	/**
	 * Points to the instance the runtime treats as live. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set. The static event handlers below reach views and modules
	 * only through it.
	 */
	public static actavailablestopsglomb mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout. onCreate resets it, so each new instance
	 * waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed to
	 * _activity_create as its firstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached results of looking up the keypress and keyup handlers. Null means not looked up yet,
     * so each lookup runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so an older copy of this screen is not left open behind a new one.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;

	/**
	 * Identifiers for the three action bar buttons. _process_globals sets them to 0, 1 and 2, and
	 * _ab_itemclicked maps a clicked id back to one of them by position.
	 */
	public static int _id_action_back = 0;
public static int _id_action_sync = 0;
public static int _id_action_ready = 0;
public static String _folder = "";
public static anywheresoftware.b4a.objects.collections.List _folderlist = null;
public static anywheresoftware.b4a.objects.collections.List _filelist = null;
public static String _subfolder = "";
/**
 * Stops keyed by their id string. Each value is a map of order fields plus the keys glombCref,
 * ordercategory and lockstate that this code adds. _filllist rebuilds it and _resetmaps empties
 * it; being static, it survives recreation of the activity.
 */
public static anywheresoftware.b4a.objects.collections.Map _stopsmap = null;
/**
 * _groupmap maps a group value to the address name read from DBAddress. _grouplist holds those
 * names and _grouphelplist the matching values in the same order; _parsesupplements adds each
 * distinct value only once.
 */
public static anywheresoftware.b4a.objects.collections.List _grouplist = null;
public static anywheresoftware.b4a.objects.collections.List _grouphelplist = null;
public static anywheresoftware.b4a.objects.collections.Map _groupmap = null;
/**
 * Id of the stop whose menu was opened last. The lock and unlock menu actions act on this id after
 * the menu closes.
 */
public static String _selectedstopid = "";
/**
 * Filter text that _showlist matches against stop fields, ignoring case. An empty string matches
 * every load order.
 */
public static String _searchstring = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public dateutils _dateutils = null;
public systeminfo _systeminfo = null;
public utils _utils = null;
public media _media = null;
public gpsservice _gpsservice = null;
public backgroundservice _backgroundservice = null;
public mailparser _mailparser = null;
public signaturecapture _signaturecapture = null;
public cactionbar _ab = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _syncicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _okicon = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelparent = null;
public clistbuilder _mylist = null;
public clistbuilder _mylistsearch = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtsearchfield = null;
public anywheresoftware.b4a.objects.collections.List _socketparamlist = null;
public anywheresoftware.b4a.objects.collections.List _socketvaluelist = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtsocketserver = null;
public anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
public anywheresoftware.b4a.objects.collections.JSONParser _jsonparser = null;
public anywheresoftware.b4a.phone.Phone.PhoneCalls _myphonecalls = null;
public main _main = null;
public actaddposition _actaddposition = null;
public actaddressdetails _actaddressdetails = null;
public actaddresslist _actaddresslist = null;
public actavailableordersfilter _actavailableordersfilter = null;
public actavailablestopdetailglomb _actavailablestopdetailglomb = null;
public actavailablestopposdetails _actavailablestopposdetails = null;
public actavailablestops _actavailablestops = null;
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
public benchmark _benchmark = null;
public buildconfig _buildconfig = null;
public calllistener _calllistener = null;
public config _config = null;
public connect _connect = null;
public database _database = null;
public datetimefunctions _datetimefunctions = null;
public dbutils _dbutils = null;
public debuger _debuger = null;
public deletefromlogservice _deletefromlogservice = null;
public dialog _dialog = null;
public downloadequipmenticonsservice _downloadequipmenticonsservice = null;
public downloadservice2 _downloadservice2 = null;
public driverstatus _driverstatus = null;
public editstop _editstop = null;
public filedownloadservice _filedownloadservice = null;
public guimethods _guimethods = null;
public identification _identification = null;
public imagefiledownload _imagefiledownload = null;
public inspectionservice _inspectionservice = null;
public logger _logger = null;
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
public socketservice _socketservice = null;
public ssygicservice _ssygicservice = null;
public starter _starter = null;
public stop _stop = null;
public stops _stops = null;
public sysnotification _sysnotification = null;
public uploadfileservice _uploadfileservice = null;
public httputils2service _httputils2service = null;
public statemanager _statemanager = null;
public vehiclelist _vehiclelist = null;

/**
 * Looks up the main module by package name and calls its static initializeProcessGlobals by
 * reflection. Any failure is rethrown unchecked, so a missing or failing method stops the activity
 * from starting.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public static Class<?> getObject() {
    return actavailablestopsglomb.class;
}
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process builds the process-wide BA, loads its event subs
        // and sets the display density used for scaling. Later instances instead finish an earlier
        // instance that is still open.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actavailablestopsglomb");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actavailablestopsglomb).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised activity_create and then
        // resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, so the no-title and fullscreen
		// settings are applied first.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Clears the shared activity context until afterFirstLayout creates a fresh one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted here only when startFromActivity returns true; the same runnable
        // is also handed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then fixes the layout params
	 * to the measured size and calls afterFirstLayout once. A run that arrives after the flag is
	 * set, or when no instance is current, returns at once.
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
        // Returns early when a newer instance has replaced this one while it was waiting for
        // layout.
        if (this != mostCurrent)
			return;
		// The activity BA is created only now that the layout has a size. The shared process BA
		// keeps just a weak reference to it.
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actavailablestopsglomb");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter, so views created for this instance are numbered from 0
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised first, and the activity wrapper is
        // rebuilt for shell use.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actavailablestopsglomb", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals and then the globals event run on every creation before activity_create,
        // so the instance fields that activity_create uses already exist.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actavailablestopsglomb) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance has become current during activity_create, the resume step is
		// skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actavailablestopsglomb) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu by reflection so that menu items added during create appear.
        // The call is skipped below API 11, and errors are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items collected here are added to the Android menu when onCreateOptionsMenu runs.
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
            // When an actionbarhomeclick handler exists, the home button is enabled through
            // reflection. Any error is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // A hook that returns true takes over menu creation. With no items added, the method
        // returns false and no menu is shown.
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
                    // Items flagged addToBar are placed on the action bar through setShowAsAction,
                    // which is found by reflection.
                    if (bmi.addToBar) {
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Event names are lowercased with the runtime culture, so an item whose eventName is
            // "Sync" raises "sync_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This one item id is routed to activity_actionbarhomeclick and reported as handled. Every
    // other item gets the default handling.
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
      * Raises the item's event with its title as sender and always reports the click as handled.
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
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// The back key (code 4) on API 18 or later is handled on a posted runnable and
			// reported as consumed at once, so the event handler runs after the key dispatch has
			// returned.
			if (keyCode == 4 && android.os.Build.VERSION.SDK_INT >= 18) {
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
	  * Raises activity_keypress for the stored key code kc. run is the posted form and runDirectly
	  * the inline form; both share the rule below.
	  */
	 private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result is treated like true and consumes the key. Only an explicit false lets
			// the back key finish the activity here; other keys then fall through to the default
			// handling.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == 4) {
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
				// Same rule as keypress: a null or true result from activity_keyup consumes the
				// key.
				Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
				if (res == null || res == true)
					return true;
			}
			return super.onKeyUp(keyCode, event);
		}
		@Override
		public void onNewIntent(android.content.Intent intent) {
            super.onNewIntent(intent);
			// Stores the new intent, so later getIntent calls return it instead of the intent that
			// started the activity.
			this.setIntent(intent);
            processBA.runHook("onnewintent", this, new Object[] {intent});
		}
		@Override 
		public void onPause() {
			super.onPause();
            // Nothing is paused before afterFirstLayout has created the wrapper, and an instance
            // that has already been replaced raises no events.
            if (_activity == null)
                return;
            if (this != mostCurrent)
				return;
            // Any open message box is dismissed before the pause event runs.
            anywheresoftware.b4a.Msgbox.dismiss(true);
            if (!dontPause) {
                BA.LogInfo("** Activity (actavailablestopsglomb) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            }
            else {
                BA.LogInfo("** Activity (actavailablestopsglomb) Pause event (activity is not paused). **");
            }
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
            // With dontPause set, activity_pause is still raised, but the activity stays current
            // and unpaused.
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }

            // A pause that is not finishing leaves this instance in previousOne, so the next
            // onCreate can finish it.
            if (!activityBA.activity.isFinishing())
				previousOne = new WeakReference<Activity>(this);
            anywheresoftware.b4a.Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
		}

        
        @Override
		public void onDestroy() {
            super.onDestroy();
			// Drops the weak reference, so a destroyed instance is not finished a second time.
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
         * Raises activity_resume on a later handler turn, and only if the instance it was created
         * for is still current. The weak reference keeps it from holding a finished activity.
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
                BA.LogInfo("** Activity (actavailablestopsglomb) Resume **");
		        if (mostCurrent != null)
                    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
			}
        }
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
		      android.content.Intent data) {
			// Passes the result to the BA before running the onactivityresult hook.
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
			}
		/**
		 * Raises the globals event synchronously; this is where the per-activity fields are set
		 * up.
		 */
		private static void initializeGlobals() {
			processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		}
        public void onRequestPermissionsResult(int requestCode, 
            String permissions[], int[] grantResults) {
            // Raises one activity_permissionresult event per requested permission, carrying its
            // name and true when its grant result is 0. permissions and grantResults are read at
            // the same index.
            for (int i = 0;i < permissions.length;i++) {
                Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
                processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            }
                
        }

/**
 * switchObjectToInt returns the position of _id among the three ids. With ids 0, 1 and 2, a click
 * on id 1 selects case 1 (sync). An id that matches none of them does nothing.
 */
public static String  _ab_itemclicked(int _id) throws Exception{
switch (BA.switchObjectToInt(_id,_id_action_back,_id_action_sync,_id_action_ready)) {
case 0:
// Clearing the static maps means the next visit starts with no stops, so resume sends a fresh
// request.
_resetmaps();
mostCurrent._activity.Finish();
 break;
case 1:
_resetmaps();
// Sync clears the filter screen's search string and selected item before reopening that screen, so
// the next _sendrequest sends them empty unless they are set again.
mostCurrent._actavailableordersfilter._searchstring = "";
mostCurrent._actavailableordersfilter._selecteditem = "";
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actavailableordersfilter.getObject()));
 break;
case 2:
// Take requests are sent only when stops are held. With no stops, ready just resets and closes the
// screen.
if (_stopsmap.getSize()>0) { 
if (_checkcomplete()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Available_stop_change_pa")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
if (true) return "";
 };
// TAKE messages are sent before _resetmaps, because that call empties the map they are built from.
_sendrequesttake();
 };
_resetmaps();
mostCurrent._activity.Finish();
 break;
}
;
return "";
}
/**
 * Checks the database first, then colours the background and builds the action bar. The back icon
 * becomes the home action, and sync and ok become actions, using the ids from _process_globals.
 * The title comes from the translation lookup.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._backicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_back.png");
mostCurrent._syncicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_sync.png");
mostCurrent._okicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png");
mostCurrent._ab._initialize(mostCurrent.activityBA,actavailablestopsglomb.getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Available_stop"));
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
mostCurrent._ab._addaction(_id_action_sync,mostCurrent._syncicon);
mostCurrent._ab._addaction(_id_action_ready,mostCurrent._okicon);
return "";
}
/**
 * Back is handled by _handleback and consumed. Any other key returns False, so the default
 * handling runs.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_handleback();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The group lists are cleared before redrawing, so _parsesupplements refills them from the next
 * reply. A request is sent only when no stops are held, so returning to this screen with stops
 * still held shows them without a new request.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,actavailablestopsglomb.getObject());
_grouplist.Initialize();
_groupmap.Initialize();
_showlist();
if (_stopsmap.getSize()==0) { 
_sendrequest();
 };
return "";
}
/**
 * Expects a map whose "order" entry is a list of order maps. An empty list changes nothing and
 * does not redraw. A null map clears every collection and redraws the empty list.
 */
public static String  _filllist(anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
anywheresoftware.b4a.objects.collections.List _orderlist = null;
anywheresoftware.b4a.objects.collections.Map _orderjodmap = null;
anywheresoftware.b4a.objects.collections.List _sortlist1 = null;
anywheresoftware.b4a.objects.collections.Map _newordermap = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _newstopmap = null;
String _lockid = "";
String _pickupid = "";
if (_map!= null) { 
_orderlist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map.Get((Object)("order"))));
if (_orderlist.getSize()>0) { 
// the first entry decides whether this is a full order list or a lock state update
_orderjodmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_orderlist.Get(0)));
if (_orderjodmap.ContainsKey((Object)("status"))) { 
// Orders are sorted by distance first, so _stopsmap is filled nearest first and _showlist walks it
// in that insertion order.
_sortlist1 = _sortlist(_orderlist);
if (_sortlist1.getSize()>0) { 
// The map is cleared only for a non-empty reply, so the stops from the previous reply are replaced
// as a whole.
_stopsmap.Initialize();
{
final int step58 = 1;
final int limit58 = (int) (_sortlist1.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit58 ;_i = _i + step58 ) {
_newordermap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_sortlist1.Get(_i)));
// For orders that carry supplements, _parsesupplements copies glombCref and ordercategory up into
// the order map. _showlist needs these fields to filter and search.
if (_newordermap.ContainsKey((Object)("supplements"))) { 
_newordermap = _parsesupplements((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_newordermap.Get((Object)("supplements")))),_newordermap);
 };
// Entries are keyed by the order's id, so a duplicate id within one reply keeps the later entry.
_stopsmap.Put(_newordermap.Get((Object)("id")),(Object)(_newordermap.getObject()));
 }
};
_showlist();
 }else {
_showlist();
 };
 }else {
// A lock update names one stop by id and gives its new lockstate, and only that stop's entry is
// replaced. A first entry with neither status nor lockstate only redraws.
if (_orderjodmap.ContainsKey((Object)("lockstate"))) { 
_lockid = BA.ObjectToString(_orderjodmap.Get((Object)("lockstate")));
_pickupid = BA.ObjectToString(_orderjodmap.Get((Object)("id")));
_newstopmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_stopsmap.Get((Object)(_pickupid))));
_newstopmap.Put((Object)("lockstate"),(Object)(_lockid));
_stopsmap.Put((Object)(_pickupid),_newstopmap.getObject());
 };
_showlist();
 };
 };
 }else {
_resetmaps();
_showlist();
 };
return "";
}
/**
 * Returns the value of the first supplement whose shortname equals the configured container
 * shortname. It returns an empty string when none matches or the list is empty.
 */
public static String  _getcontainernummer(anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
anywheresoftware.b4a.objects.collections.Map _supmap = null;
int _j = 0;
_list = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map.Get((Object)("supplements"))));
if (_list.getSize()>0) { 
_supmap = new anywheresoftware.b4a.objects.collections.Map();
{
final int step867 = 1;
final int limit867 = (int) (_list.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit867 ;_j = _j + step867 ) {
_supmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_list.Get(_j)));
if ((_supmap.Get((Object)("shortname"))).equals((Object)(mostCurrent._buildconfig._glombcontainernummershortname))) { 
if (true) return BA.ObjectToString(_supmap.Get((Object)("value")));
 };
 }
};
 };
return "";
}
/**
 * A parameterised query returns name1 of the address with this id. It serves as the display name
 * for a group value.
 */
public static String  _getnameforaddressid(String _id) throws Exception{
String _sql = "";
_sql = "SELECT name1 FROM DBAddress WHERE id = ?";
return mostCurrent._database._mysql.ExecQuerySingleResult2(_sql,new String[]{String.valueOf(_id)});
}
/**
 * Creates fresh per-activity objects on each creation. Views and list builders are only allocated
 * here; _activity_create and _showlist initialise them later.
 */
public static String  _globals() throws Exception{
mostCurrent._ab = new cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._syncicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._okicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._panelparent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mylist = new clistbuilder();
mostCurrent._mylistsearch = new clistbuilder();
mostCurrent._edtsearchfield = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._socketparamlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._socketvaluelist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._edtsocketserver = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
mostCurrent._jsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._myphonecalls = new anywheresoftware.b4a.phone.Phone.PhoneCalls();
return "";
}
public static String  _handleback() throws Exception{
_resetmaps();
mostCurrent._activity.Finish();
return "";
}
/**
 * Dispatches list events by name. A stop tap opens a quick menu, a navigate tap opens the detail
 * screen, and the search events update _searchstring and redraw.
 */
public static String  _handlelistevents(String _eventname,Object _returndata) throws Exception{
clistbuilder._stoptag _mytag = null;
clistmenu _clistmenu = null;
anywheresoftware.b4a.objects.collections.Map _selectedmap = null;
switch (BA.switchObjectToInt(_eventname,"StopClick","StopNavigateClick","SearchEventTextChanged","SearchWithString","RemoveSearch")) {
case 0:
_mytag = new clistbuilder._stoptag();
_mytag = (clistbuilder._stoptag)(_returndata);
_clistmenu = new clistmenu();
_clistmenu._initialize(mostCurrent.activityBA,actavailablestopsglomb.getObject(),mostCurrent._activity);
// The tapped stop is looked up in _stopsmap, and its id is kept in _selectedstopid for the menu
// action that follows.
_selectedmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_stopsmap.Get((Object)(_mytag.StopId))));
_selectedstopid = _mytag.StopId;
// Lockstate "0" offers Lock. Lockstate "1" offers Unlock, plus call entries for a phone or mobile
// number that is not empty. Any other value, including a missing key, opens no menu.
switch (BA.switchObjectToInt(_selectedmap.Get((Object)("lockstate")),"0","1")) {
case 0:
_clistmenu._addentry(mostCurrent._backgroundservice._trans._gettext("Available_stop_lock"),"Lock");
_clistmenu._addentry(mostCurrent._backgroundservice._trans._gettext("STOP_BACK"),"");
_clistmenu._openmenu(mostCurrent._backgroundservice._trans._gettext("ORDER_MENU_QUICK"),(int) (0),(int) (0));
 break;
case 1:
_clistmenu._addentry(mostCurrent._backgroundservice._trans._gettext("Available_stop_unlock"),"Unlock");
if (_selectedmap.Get((Object)("phone"))!= null && (BA.ObjectToString(_selectedmap.Get((Object)("phone")))).length()>0) { 
_clistmenu._addentry(BA.ObjectToString(_selectedmap.Get((Object)("phone"))),"CallNummber");
 };
if (_selectedmap.Get((Object)("mobile"))!= null && (BA.ObjectToString(_selectedmap.Get((Object)("mobile")))).length()>0) { 
_clistmenu._addentry(BA.ObjectToString(_selectedmap.Get((Object)("mobile"))),"CallNummber");
 };
_clistmenu._addentry(mostCurrent._backgroundservice._trans._gettext("STOP_BACK"),"");
_clistmenu._openmenu(mostCurrent._backgroundservice._trans._gettext("ORDER_MENU_QUICK"),(int) (2),(int) (0));
 break;
}
;
 break;
case 1:
_mytag = (clistbuilder._stoptag)(_returndata);
_viewstop(_mytag);
 break;
case 2:
// Typing only updates the stored text. The list is redrawn by SearchWithString or RemoveSearch.
if (_searchstring.equals(BA.ObjectToString(_returndata))==anywheresoftware.b4a.keywords.Common.False) { 
_searchstring = BA.ObjectToString(_returndata);
 };
 if (true) break;
case 3:
_showlist();
 break;
case 4:
// RemoveSearch writes the returned text back into the field and filters with it at once.
mostCurrent._edtsearchfield.setText(BA.ObjectToCharSequence(_returndata));
_searchstring = BA.ObjectToString(_returndata);
_showlist();
 break;
}
;
return "";
}
/**
 * Starts the resumable handler with no parent. It runs synchronously until it reaches a wait for a
 * dialog.
 */
public static void  _handlelistmenuevent(String _eventname,String _value) throws Exception{
ResumableSub_HandleListMenuEvent rsub = new ResumableSub_HandleListMenuEvent(null,_eventname,_value);
rsub.resume(processBA, null);
}
/**
 * State machine: state 1 picks a branch by event name, and states 3 and 5 send lock or free
 * requests. State 11 shows a yes/no dialog and returns; state 17 is entered when the dialog result
 * arrives. State -1 ends the handler.
 */
public static class ResumableSub_HandleListMenuEvent extends BA.ResumableSub {
public ResumableSub_HandleListMenuEvent(actavailablestopsglomb parent,String _eventname,String _value) {
this.parent = parent;
this._eventname = _eventname;
this._value = _value;
}
actavailablestopsglomb parent;
String _eventname;
String _value;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

      while (true) {
          switch (state) {
              case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 16;
switch (BA.switchObjectToInt(_eventname,"Lock","Unlock","ChangePa","ChangeDate","CallNummber")) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 7;
if (true) break;
}
case 3: {
this.state = 9;
if (true) break;
}
case 4: {
this.state = 11;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 16;
// pickup ("_L") and delivery ("_U") stops are locked together
_sendlockrequest(_selectedstopid);
_sendlockrequest(_selectedstopid.replace("_L","_U"));
 if (true) break;

case 5:
this.state = 16;
_sendunlockrequest(_selectedstopid);
// The unlock pair mirrors the lock pair. Each call also sets its stop's lockstate to "0" and
// redraws the list.
_sendunlockrequest(_selectedstopid.replace("_L","_U"));
 if (true) break;

case 7:
this.state = 16;
 if (true) break;

case 9:
this.state = 16;
 if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext2("Stop_View_Click_1",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_value}))),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",mostCurrent._backgroundservice._trans._gettext("Question_No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,false);
// WaitFor registers this object for msgbox_result and returns. resume is then called again with
// the dialog result in result[0], which lands in state 17.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 12;
_result = ((Integer) result[0]).intValue();
;
if (true) break;

case 12:
this.state = 15;
// Only a positive answer dials _value; any other answer ends the handler.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneCalls.Call(_value)));
 if (true) break;

case 15:
this.state = 16;
;
 if (true) break;

case 16:
this.state = -1;
;
if (true) break;
            }
        }
    }
}
/**
 * Walks the supplement list once and copies selected values onto _ordermap, which is modified in
 * place and returned. An empty list returns it unchanged.
 */
public static anywheresoftware.b4a.objects.collections.Map  _parsesupplements(anywheresoftware.b4a.objects.collections.List _orderlist,anywheresoftware.b4a.objects.collections.Map _ordermap) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map = null;
if (_orderlist.getSize()>0) { 
_i = 0;
_map = new anywheresoftware.b4a.objects.collections.Map();
{
final int step809 = 1;
final int limit809 = (int) (_orderlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit809 ;_i = _i + step809 ) {
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_orderlist.Get(_i)));
// A group supplement value is recorded only once. A second order with the same value finds it in
// _groupmap and adds nothing, so the three group collections stay aligned.
if ((_map.Get((Object)("shortname"))).equals((Object)(mostCurrent._buildconfig._shortnamesupplemtforgroupglomb))) {
if (_groupmap.ContainsKey(_map.Get((Object)("value")))==anywheresoftware.b4a.keywords.Common.False) { 
// Each new group value costs one database lookup for its address name.
_groupmap.Put(_map.Get((Object)("value")),(Object)(_getnameforaddressid(BA.ObjectToString(_map.Get((Object)("value"))))));
_grouplist.Add(_groupmap.Get(_map.Get((Object)("value"))));
_grouphelplist.Add(_map.Get((Object)("value")));
 };
 };
if ((_map.Get((Object)("shortname"))).equals((Object)(mostCurrent._buildconfig._glombcref))) {
_ordermap.Put((Object)("glombCref"),_map.Get((Object)("value")));
 };
// Supplement ids are compared with the ordercategory config value. A match copies that
// supplement's value into the order as ordercategory, which _showlist filters on.
if (BA.ObjectToString(_map.Get((Object)("id"))).equals(mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"ordercategory",""))) {
_ordermap.Put((Object)("ordercategory"),_map.Get((Object)("value")));
 };
 }
};
 };
return _ordermap;
}
/**
 * Resets all static fields to empty collections and sets the three button ids to 0, 1 and 2. The
 * ids must differ for _ab_itemclicked to tell the buttons apart.
 */
public static String  _process_globals() throws Exception{
_id_action_back = (int) (0);
_id_action_sync = (int) (1);
_id_action_ready = (int) (2);
_folder = "";
_folderlist = new anywheresoftware.b4a.objects.collections.List();
_filelist = new anywheresoftware.b4a.objects.collections.List();
_subfolder = "";
_stopsmap = new anywheresoftware.b4a.objects.collections.Map();
_grouplist = new anywheresoftware.b4a.objects.collections.List();
_grouphelplist = new anywheresoftware.b4a.objects.collections.List();
_groupmap = new anywheresoftware.b4a.objects.collections.Map();
_selectedstopid = "";
_searchstring = "";
return "";
}
/**
 * Initialize gives each collection empty contents. _searchstring and _selectedstopid are left as
 * they are.
 */
public static String  _resetmaps() throws Exception{
_stopsmap.Initialize();
_groupmap.Initialize();
_grouphelplist.Initialize();
_grouplist.Initialize();
return "";
}
/**
 * Sends {"availableorder":{"order_id":id,"action":"LOCK"}} tagged "availableorders". The local
 * lockstate is not changed, so the locked icon appears only after a lock update passes through
 * _filllist.
 */
public static String  _sendlockrequest(String _id) throws Exception{
anywheresoftware.b4a.objects.collections.Map _main = null;
anywheresoftware.b4a.objects.collections.Map _forderder = null;
_main = new anywheresoftware.b4a.objects.collections.Map();
_forderder = new anywheresoftware.b4a.objects.collections.Map();
_main.Initialize();
_forderder.Initialize();
_forderder.Put((Object)("order_id"),(Object)(_id));
_forderder.Put((Object)("action"),(Object)("LOCK"));
_main.Put((Object)("availableorder"),_forderder.getObject());
mostCurrent._jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
mostCurrent._jsongenerator.Initialize(_main);
mostCurrent._connect._senddatatosocketserver(mostCurrent.activityBA,mostCurrent._jsongenerator.ToString(),anywheresoftware.b4a.keywords.Common.False,"availableorders");
return "";
}
/**
 * Requests the list of available orders. range and zip are sent empty, and dt is the current date
 * text followed directly by the time text. freetext and poolkunden_id come from the filter
 * screen's search string and selected item.
 */
public static String  _sendrequest() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _newjsongenerator = null;
anywheresoftware.b4a.objects.collections.Map _main = null;
anywheresoftware.b4a.objects.collections.Map _forderder = null;
_newjsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_main = new anywheresoftware.b4a.objects.collections.Map();
_forderder = new anywheresoftware.b4a.objects.collections.Map();
_main.Initialize();
_forderder.Initialize();
_forderder.Put((Object)("range"),(Object)(""));
_forderder.Put((Object)("zip"),(Object)(""));
// The current time comes back as a string and is parsed as a double, then cast to long ticks
// before formatting. It is read twice, once for the date part and once for the time part.
_forderder.Put((Object)("dt"),(Object)(anywheresoftware.b4a.keywords.DateTime.Date((long) Double.parseDouble(mostCurrent._datetimefunctions._getdatetimenow(mostCurrent.activityBA)))+anywheresoftware.b4a.keywords.DateTime.Time((long) Double.parseDouble(mostCurrent._datetimefunctions._getdatetimenow(mostCurrent.activityBA)))));
_forderder.Put((Object)("freetext"),(Object)(mostCurrent._actavailableordersfilter._searchstring));
_forderder.Put((Object)("poolkunden_id"),(Object)(mostCurrent._actavailableordersfilter._selecteditem));
_main.Put((Object)("availableorders"),_forderder.getObject());
_newjsongenerator.Initialize(_main);
mostCurrent._connect._senddatatosocketserver(mostCurrent.activityBA,_newjsongenerator.ToString(),anywheresoftware.b4a.keywords.Common.False,"availableorders");
return "";
}
/**
 * Sends one TAKE message per stop whose lockstate is "1", in map order; stops with any other
 * lockstate are skipped. dt is the stop's pa value formatted by formatdatetimeforloger.
 */
public static String  _sendrequesttake() throws Exception{
anywheresoftware.b4a.objects.collections.Map _main = null;
anywheresoftware.b4a.objects.collections.Map _forderder = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map = null;
_main = new anywheresoftware.b4a.objects.collections.Map();
_forderder = new anywheresoftware.b4a.objects.collections.Map();
_i = 0;
{
final int step837 = 1;
final int limit837 = (int) (_stopsmap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit837 ;_i = _i + step837 ) {
// The same two maps are reinitialised on each pass, and the JSON text is produced before the next
// pass, so no keys carry over from one stop to the next.
_main.Initialize();
_forderder.Initialize();
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_stopsmap.GetValueAt(_i)));
if (BA.ObjectToString(_map.Get((Object)("lockstate"))).equals("1")) {
_forderder.Put((Object)("order_id"),_map.Get((Object)("id")));
_forderder.Put((Object)("action"),(Object)("TAKE"));
_forderder.Put((Object)("dt"),(Object)(mostCurrent._datetimefunctions._formatdatetimeforloger(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("pa"))))));
_main.Put((Object)("availableorder"),_forderder.getObject());
mostCurrent._jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
mostCurrent._jsongenerator.Initialize(_main);
mostCurrent._connect._senddatatosocketserver(mostCurrent.activityBA,mostCurrent._jsongenerator.ToString(),anywheresoftware.b4a.keywords.Common.False,"availableorders");
 };
 }
};
return "";
}
/**
 * Sends FREE for the id, then sets that stop's lockstate to "0" locally and rebuilds the list, so
 * the icon changes without waiting for a server update.
 */
public static String  _sendunlockrequest(String _id) throws Exception{
anywheresoftware.b4a.objects.collections.Map _main = null;
anywheresoftware.b4a.objects.collections.Map _forderder = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
_main = new anywheresoftware.b4a.objects.collections.Map();
_forderder = new anywheresoftware.b4a.objects.collections.Map();
_main.Initialize();
_forderder.Initialize();
_forderder.Put((Object)("order_id"),(Object)(_id));
_forderder.Put((Object)("action"),(Object)("FREE"));
_main.Put((Object)("availableorder"),_forderder.getObject());
mostCurrent._jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
mostCurrent._jsongenerator.Initialize(_main);
mostCurrent._connect._senddatatosocketserver(mostCurrent.activityBA,mostCurrent._jsongenerator.ToString(),anywheresoftware.b4a.keywords.Common.False,"availableorders");
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_stopsmap.Get((Object)(_id))));
_map.Put((Object)("lockstate"),(Object)("0"));
_stopsmap.Put((Object)(_id),_map.getObject());
mostCurrent._mylist._removelist();
_showlist();
return "";
}
/**
 * Rebuilds the visible list from _stopsmap. It creates the search panel and list on first use and
 * adds each load order that matches _searchstring. The ready action is shown only when stops are
 * held.
 */
public static String  _showlist() throws Exception{
int _listheight = 0;
String _idstring2 = "";
String _addinfo = "";
anywheresoftware.b4a.objects.collections.Map _map = null;
cstops _cstops1 = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _list = null;
anywheresoftware.b4a.objects.collections.Map _supmap = null;
int _j = 0;
boolean _searchisinsup = false;
String _container = "";
String _containermat = "";
String _containernummer = "";
String _glombcref = "";
String _title = "";
String _subtitle = "";
String _adressstring = "";
boolean _showreorlog = false;
String _icon = "";
// An uninitialised map is reset first, so getSize can be read.
if (_stopsmap.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_resetmaps();
 };
if (_stopsmap.getSize()>0) { 
// _listheight is the action bar height. The search panel starts just below it, and the list starts
// below the search panel.
_listheight = mostCurrent._ab._height();
if (mostCurrent._mylist.IsInitialized()) { 
mostCurrent._mylist._removelist();
 }else {
mostCurrent._mylistsearch._initialize(mostCurrent.activityBA,actavailablestopsglomb.getObject(),mostCurrent._activity,mostCurrent._panelparent,(int) (0),_listheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mylistsearch._addsearchfieldwithbutton(mostCurrent._edtsearchfield,"SearchEvent","RemoveSearch",_searchstring,"SearchWithString",anywheresoftware.b4a.keywords.Common.True,mostCurrent._backgroundservice._trans._gettext("Search_edt"),anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png","ic_action_back.png");
mostCurrent._edtsearchfield.setText(BA.ObjectToCharSequence(_searchstring));
// The list height is 100%y minus the action bar height twice. With 100%y of 1000 and a bar height
// of 56, the list is 888 tall.
mostCurrent._mylist._initialize(mostCurrent.activityBA,actavailablestopsglomb.getObject(),mostCurrent._activity,mostCurrent._panelparent,(int) (0),mostCurrent._mylistsearch._getpanelheight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_listheight-mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
 };
_map = new anywheresoftware.b4a.objects.collections.Map();
_cstops1 = new cstops();
_cstops1._initialize(processBA);
{
final int step108 = 1;
final int limit108 = (int) (_stopsmap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit108 ;_i = _i + step108 ) {
_map.Initialize();
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_stopsmap.GetValueAt(_i)));
// only load orders are listed
if (_map.Get((Object)("ordercategory"))!= null && (_map.Get((Object)("ordercategory"))).equals((Object)(mostCurrent._buildconfig._glombladeauftrag))) {
_glombcref = BA.ObjectToString(_map.Get((Object)("glombCref")));
if (_map.ContainsKey((Object)("supplements"))) { 
_list = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map.Get((Object)("supplements"))));
if (_list.getSize()>0) { 
// A stop matches through its supplements when any supplement value contains the search text,
// ignoring case.
_searchisinsup = anywheresoftware.b4a.keywords.Common.False;
{
final int step151 = 1;
final int limit151 = (int) (_list.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit151 ;_j = _j + step151 ) {
_supmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_list.Get(_j)));
if (BA.ObjectToString(_supmap.Get((Object)("value"))).toLowerCase().contains(_searchstring.toLowerCase())) { 
_searchisinsup = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
 }else {
_searchisinsup = anywheresoftware.b4a.keywords.Common.False;
 };
_idstring2 = "";
_addinfo = "";
{
final int step166 = 1;
final int limit166 = (int) (_list.getSize()-1);
_j = (int) (0) ;
// The booking number supplement gives the id text, and its name gives the label. If several
// supplements match, the last one wins.
for (;_j <= limit166 ;_j = _j + step166 ) {
_supmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_list.Get(_j)));
if ((_supmap.Get((Object)("shortname"))).equals((Object)(mostCurrent._buildconfig._glombbookingnumber))) {
_idstring2 = BA.ObjectToString(_supmap.Get((Object)("value")));
_addinfo = BA.ObjectToString(_supmap.Get((Object)("name")));
 };
 }
};
 }else {
_idstring2 = "";
_addinfo = "";
_searchisinsup = anywheresoftware.b4a.keywords.Common.False;
 };
_container = "";
_containermat = "";
_containernummer = "";
if (_map.ContainsKey((Object)("positions"))) { 
_list = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map.Get((Object)("positions"))));
if (_list.getSize()>0) { 
{
final int step185 = 1;
final int limit185 = (int) (_list.getSize()-1);
_j = (int) (0) ;
// Each position's supplements are searched for a container number; the value kept is the result
// for the last position.
for (;_j <= limit185 ;_j = _j + step185 ) {
_containernummer = _getcontainernummer((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_list.Get(_j))));
 }
};
 };
 };
// With _searchstring "ab", a stop whose glombCref is "XAB1" matches. An empty search matches every
// load order, because every string contains "".
if (_glombcref.toLowerCase().contains(_searchstring.toLowerCase()) || _containernummer.toLowerCase().contains(_searchstring.toLowerCase()) || _container.toLowerCase().contains(_searchstring.toLowerCase()) || (_containermat.toLowerCase()).contains(_searchstring.toLowerCase()) || _searchisinsup == anywheresoftware.b4a.keywords.Common.True) { 
_icon = "stop_status_30_unread.png";
// Locked stops (lockstate "1") get the locked icon. Every other value keeps the unread icon set
// just above.
switch (BA.switchObjectToInt(_map.Get((Object)("lockstate")),"0","1")) {
case 0:
_icon = "stop_status_30_unread.png";
 break;
case 1:
_icon = "mod_ao_locked@2x.png";
 break;
}
;
_title = mostCurrent._backgroundservice._trans._gettext("Stop_MFM_deliver");
_subtitle = BA.ObjectToString(_map.Get((Object)("name1")));
if (BA.ObjectToString(_map.Get((Object)("name2"))).length()>0) { 
_subtitle = _subtitle+"\n"+BA.ObjectToString(_map.Get((Object)("name2")));
 };
// Prepends a line built from the pa and free1 times, so the subtitle reads: times, then name1,
// then name2 when it is not empty.
_subtitle = _cstops1._buildplannedarrivedforview(mostCurrent._datetimefunctions._getdatetimeforlistview(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("pa"))),anywheresoftware.b4a.keywords.Common.False),mostCurrent._datetimefunctions._getdatetimeforlistview(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("free1"))),anywheresoftware.b4a.keywords.Common.False),"",anywheresoftware.b4a.keywords.Common.True)+"\n"+_subtitle;
if (_map.Get((Object)("street"))!= null) { 
_adressstring = BA.ObjectToString(_map.Get((Object)("street")))+" "+BA.ObjectToString(_map.Get((Object)("hn")));
 }else {
_adressstring = "";
 };
// Example: street "Ring", hn "4", co "D", zip "10115" and city "Town" give "Ring 4\nD - 10115
// Town". Without co, the prefix is left out.
if (_map.Get((Object)("zip"))!= null) { 
_adressstring = _adressstring+"\n"+(_map.Get((Object)("co"))!= null ? BA.ObjectToString(_map.Get((Object)("co")))+" - " : "")+BA.ObjectToString(_map.Get((Object)("zip")))+" "+BA.ObjectToString(_map.Get((Object)("city")));
 };
// The string "0" has length 1, so this is true.
_showreorlog = BA.NumberToString(0).length()>0;
// The stop id is passed as the row id and also starts the detail text, which is followed by the
// container number, glombCref and the booking label with its value.
mostCurrent._mylist._addorder(_title,_subtitle,_adressstring,"Stop",anywheresoftware.b4a.keywords.Common.True,BA.ObjectToString(_map.Get((Object)("id"))),"O",anywheresoftware.b4a.keywords.Common.False,_showreorlog,anywheresoftware.b4a.keywords.Common.False,_icon,anywheresoftware.b4a.keywords.Common.True,BA.ObjectToString(_map.Get((Object)("tour_id"))),anywheresoftware.b4a.keywords.Common.False,BA.ObjectToString(_map.Get((Object)("id")))+"\nContainernummer: "+_containernummer+"\n"+"Auftraggeber-Referenz: "+BA.ObjectToString(_map.Get((Object)("glombCref")))+"\n"+_addinfo+": "+_idstring2);
 };
 };
 }
};
// The ready action is shown only when at least one stop is held.
mostCurrent._ab._setactionvisibility(_id_action_ready,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ab._setactionvisibility(_id_action_ready,anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._mylist._commitlist();
return "";
}
/**
 * Wraps each order in a sort record holding its distance and id, sorts the records ascending by
 * distance, and returns the order maps in that order. Distances 5, none and 2 come out in the
 * order 0, 2, 5.
 */
public static anywheresoftware.b4a.objects.collections.List  _sortlist(anywheresoftware.b4a.objects.collections.List _orderlist) throws Exception{
anywheresoftware.b4a.objects.collections.List _arrangedorderlist = null;
anywheresoftware.b4a.objects.collections.List _tempsortlist = null;
int _i = 0;
actavailablestops._sortmap _listitem = null;
anywheresoftware.b4a.objects.collections.Map _tempmap = null;
_arrangedorderlist = new anywheresoftware.b4a.objects.collections.List();
_tempsortlist = new anywheresoftware.b4a.objects.collections.List();
_arrangedorderlist.Initialize();
_tempsortlist.Initialize();
_i = 0;
{
final int step765 = 1;
final int limit765 = (int) (_orderlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit765 ;_i = _i + step765 ) {
_listitem = new actavailablestops._sortmap();
_tempmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_orderlist.Get(_i)));
// A missing or empty distance is written back as 0 into the order map itself, so the stored stop
// keeps that 0.
if (_tempmap.Get((Object)("distance"))== null) { 
_tempmap.Put((Object)("distance"),(Object)(0));
 };
if ((_tempmap.Get((Object)("distance"))).equals((Object)(""))) { 
_tempmap.Put((Object)("distance"),(Object)(0));
 };
_listitem.distance = BA.ObjectToNumber(_tempmap.Get((Object)("distance")));
_listitem.sId = BA.ObjectToString(_tempmap.Get((Object)("id")));
_listitem.tmpMap = _tempmap;
_tempsortlist.Add((Object)(_listitem));
 }
};
_tempsortlist.SortType("distance",anywheresoftware.b4a.keywords.Common.True);
{
final int step797 = 1;
final int limit797 = (int) (_tempsortlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit797 ;_i = _i + step797 ) {
_listitem = (actavailablestops._sortmap)(_tempsortlist.Get(_i));
_arrangedorderlist.Add((Object)(_listitem.tmpMap.getObject()));
 }
};
return _arrangedorderlist;
}
/**
 * Hands the tapped stop and its partner stop to the detail screen through its fields, then starts
 * that screen. The partner id replaces "_L" with "_U", so "88_L" gives "88_U".
 */
public static String  _viewstop(clistbuilder._stoptag _mytag) throws Exception{
mostCurrent._actavailablestopdetailglomb._pickupmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_stopsmap.Get((Object)(_mytag.StopId))));
mostCurrent._actavailablestopdetailglomb._deliverymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_stopsmap.Get((Object)(_mytag.StopId.replace("_L","_U")))));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actavailablestopdetailglomb.getObject()));
return "";
}
public static boolean  _checkcomplete() throws Exception{
return anywheresoftware.b4a.keywords.Common.True;
}
public static void  _msgbox_result(int _result) throws Exception{
}
}
