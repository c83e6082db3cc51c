/*
 * Shows a tile dashboard titled Eco for the current user and vehicle, with a detail page per group
 * tile, a date-range filter page and swipe-to-refresh, on top of Activity lifecycle plumbing that
 * relays Android callbacks as named events through processBA. Creation waits for the first layout
 * pass, then runs process and per-activity globals and raises activity_create before
 * activity_resume. When _datamap is empty the overview asks the server over the socket in
 * _senddatarequest, and _refreshpanel stores the reply and rebuilds the tiles. Static state shared
 * by all methods holds the data, the date range and _activepanel, which records whether the
 * overview, the filter page or a detail page is in front and steers _handleback.
 */
package com.mo.mam;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.ref.WeakReference;

/**
 * Lifecycle callbacks forward to processBA as events whose names, such as activity_create,
 * activity_keypress and activity_resume, match the static underscore-prefixed methods further
 * down; only the instance held in mostCurrent is treated as live.
 */
public class acteco extends Activity implements B4AActivity{
	/**
	 * Set by onCreate and onResume and cleared by onPause unless dontPause is true; the static
	 * handlers reach activityBA and every view only through this field, so they rely on a live
	 * instance.
	 */
	public static acteco mostCurrent;
	/**
	 * Reset to false by each onCreate; WaitForLayout sets it once the layout is measured, so
	 * afterFirstLayout runs at most once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; its value is passed as
	 * that event's first-time argument and logged.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event context made by the first onCreate and reused by every later instance;
	 * activityBA is rebuilt per instance in afterFirstLayout.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Both flags are read in onCreate, where the no-title feature and the fullscreen window flag
	 * are requested before the content view is set.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate in the same
     * process finishes it if it is still alive and is not the new instance, and onDestroy clears
     * it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent, so the instance keeps receiving events.
     */
    public static boolean dontPause;
    /**
     * Answers cached on the first key event so later events skip the lookup; null means the check
     * has not run yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	/**
	 * Polls every 5 ms until the root layout has a width, so the create events only run after a
	 * layout pass has given real sizes.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Ends the polling once this creation has already been handled or no instance is
			// current.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means no layout pass has happened yet; re-posting itself on the handler
			// keeps polling without blocking.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured height and width are written into the layout params before the create
			// events run, replacing whatever sizing they held.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per creation after WaitForLayout: builds this instance's activityBA and
	 * ActivityWrapper, sets up process and per-activity globals, then raises activity_create and,
	 * if still current, activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become mostCurrent while this one waited for layout; the stale
        // one then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.acteco");
        
        // Publishes this instance's context through the shared process context; onCreate cleared
        // it until this point.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event (first time only) and a CREATE event carrying the contexts
        // are raised and the wrapper is reinitialized before the normal path.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.acteco", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // _activity_create calls _datamap.IsInitialized and _datatimer.Initialize, so the static
        // objects made by _process_globals must exist before activity_create is raised.
        initializeProcessGlobals();		
        // Raises the globals event, matched by _globals, which recreates the per-activity views
        // and helpers on every creation.
        initializeGlobals();
        
        BA.LogInfo("** Activity (acteco) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared right after the first create event so later creations in this process report
		// false.
		isFirst = false;
		// activity_create may hand control to another activity; if this one is no longer
		// mostCurrent the resume steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (acteco) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection and only on API 11 or later, so the menu
        // is rebuilt with items added during activity_create; a failure is only printed.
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
            // The home button is enabled reflectively only when an activity_actionbarhomeclick
            // handler exists; onOptionsItemSelected then turns android.R.id.home into that event.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        // A hook returning true takes over menu creation entirely and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no collected items means Android shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged
				        // addToBar go to the bar when there is room; the reflective call is
				        // limited to API 11 and later.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Each item gets its own listener holding the lowercased event name, so a click raises
			// that name plus _click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
    @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
        // The prepare hook cannot veto; true is always returned so the menu stays available.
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
       // The focus event is raised only when a handler for it exists, and that lookup runs on
       // every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		/**
		 * Raised from the UI with the item title as sender; returning true tells Android the click
		 * is handled.
		 */
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class itself; it is passed to helper modules such as _tiles, _tilesdetail and
     * _sysnotification in the calls below.
     */
    public static Class<?> getObject() {
		return acteco.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The handler lookup runs once per instance; the cached Boolean is then reused for every
		// key.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 the back key is handled on a later handler turn and true is returned at
			// once, so Android does not act on back itself; every other key is handled inline.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Inline handling consumes the key only when runDirectly returns true; otherwise
				// the default onKeyDown runs.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		/**
		 * Result rules for activity_keypress: a null or true reply consumes the key; false for
		 * back finishes the activity and still consumes it; false for any other key returns false.
		 * With _activity_keypress below, back returns true after _handleback, and every other key
		 * returns false and falls through to the default handling.
		 */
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
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same caching scheme as onKeyDown; without an activity_keyup handler the default onKeyUp
		// always runs.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true reply from activity_keyup consumes the key; false lets the default
			// handling run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return this newest intent for code that reads it later.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Work is skipped when creation never reached afterFirstLayout (_activity still null) or
        // when a newer instance is current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (acteco) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (acteco) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so the
        // static handlers treat the activity as gone until the next onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is backgrounded but not finishing is remembered for the next
        // onCreate to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared whichever instance it points to, so after any destroy the next onCreate finishes
		// no earlier instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current before the resume event is posted, which ResumeMessage checks when it
        // runs.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised inline; ResumeMessage drops it if
        	// another instance is current by the time it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	/**
    	 * Held weakly so a queued message does not keep a finished activity alive.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Runs only if the instance that posted it is still current and has not been
			// collected.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (acteco) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result with its data goes to processBA first; the hook then gets only the request
		// and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission with its name and a granted flag; 0
        // is PackageManager.PERMISSION_GRANTED, so any other grant value gives false. Example: two
        // permissions with results 0 and -1 raise (first, true) then (second, false). grantResults
        // must be at least as long as permissions.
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
     * __c and the per-activity fields below start null; _globals creates the objects from _ab to
     * _str on every creation, so they are fresh for each instance.
     */
    public anywheresoftware.b4a.keywords.Common __c = null;
    public com.mo.mam.cactionbar _ab = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _filtericon = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panelparent = null;
    public anywheresoftware.b4a.objects.PanelWrapper _paneldetail = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panelfilter = null;
    public com.mo.mam.ctiles _tiles = null;
    public com.mo.mam.ctiles _tilesdetail = null;
    public com.mo.mam.clistbuilder _myfilterlist = null;
    public anywheresoftware.b4a.objects.collections.List _gardcolor = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _edtfrom = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _edtto = null;
    public de.amberhome.strefresh.AHSwipeToRefresh _str = null;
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

    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA, loads its handler methods from this
		// class and records the screen density; later creations reuse it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.acteco");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A previously backgrounded instance that is still alive and is not this one is
			// finished, so only one copy stays around.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (acteco).");
				p.finish();
			}
		}
        // The process counts as paused until afterFirstLayout or ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must come before setContentView, since Android rejects feature requests
		// once content is added.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // The shared activity context is emptied until afterFirstLayout sets it for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the WaitForLayout of this creation runs its body rather than returning at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // the starter service may run first; it then takes care of the layout callback
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
        
	}
	public static void initializeProcessGlobals() {
		try {
			// Invokes initializeProcessGlobals on the package's main class by reflection; any
			// failure is rethrown unchecked and stops creation.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public static String _ab_itemclicked(int _itemid) throws Exception{
// switchObjectToInt gives the position of the id among _id_action_back and _id_action_filter,
// which _process_globals sets to 0 and 1. Example: id 1 is position 1, so the filter case runs;
// ids matching neither do nothing.
switch (BA.switchObjectToInt(_itemid,_id_action_back,_id_action_filter)) {
case 0: {
_handleback();
 break; }
case 1: {
// The filter action is hidden while the filter page is showing; _addoverview calls _addaction for
// it again when it rebuilds with data.
mostCurrent._ab._setactionvisibility(_id_action_filter,anywheresoftware.b4a.keywords.Common.False);
_addfilterpanel();
// Remembers which page the filter covers: empty means the overview swipe view, a tile name means a
// detail page. _handleback slides back to that view and restores _activepanel from this value.
_actionbeforfilter = _activepanel;
_activepanel = "FILTER";
if (_actionbeforfilter.equals("")) {
_movepanelin((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._panelfilter.getObject()))),(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._str.getObject()))));
}else {
_movepanelin((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._panelfilter.getObject()))),(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._paneldetail.getObject()))));
}
 break; }
}
;
return "";
}
/**
 * Page that was in front when the filter opened; empty means the overview.
 */
public static String _actionbeforfilter = "";
/**
 * Current page: empty for the overview, FILTER for the filter page, or a group tile name such as
 * G_DRIVING for its detail page.
 */
public static String _activepanel = "";
/**
 * Dash-separated date strings produced by _getdbdatefromstring or taken from the server reply;
 * _senddatarequest strips the dashes before sending.
 */
public static String _startdate = "";
public static String _enddate = "";
/**
 * Item ids for _ab, set to 0 and 1 in _process_globals and compared in _ab_itemclicked.
 */
public static int _id_action_back;
public static int _id_action_filter;
/**
 * Safety timer of 10000 ms: _senddatarequest starts it after each send and _datatimer_tick stops
 * it.
 */
public static Timer _datatimer = null;
/**
 * Maps each tile name to a map whose G entry drives colour and icon and whose V entry is the shown
 * value; empty until _refreshpanel stores server records.
 */
public static Map _datamap = null;
public static String _activity_create(boolean _firsttime) throws Exception{
// _datamap is static and outlives the activity, so it is only initialized when needed; earlier
// data stays and the next overview shows it without a new request.
if (!_datamap.IsInitialized()) {
_datamap.Initialize();
}
// The database check runs before any view is built.
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._backicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_back.png");
mostCurrent._filtericon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_calendar_month.png");
mostCurrent._ab._initialize(mostCurrent.activityBA,acteco.getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle("Eco");
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
// The event name Datatimer matches _datatimer_tick; the timer starts disabled so nothing ticks
// until a request is sent.
_datatimer.Initialize(processBA,"Datatimer",(long) (10000));
_datatimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back is always consumed after _handleback, so HandleKeyDelayed never finishes the activity on
// its own; any other key returns false and gets default handling.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_handleback();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String _activity_resume() throws Exception{
// Every resume rebuilds the overview from _datamap, which sends a new request when _datamap is
// empty and resets _activepanel to the overview.
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,acteco.getObject());
_addoverview();
return "";
}
/**
 * Each _adddetail method reinitializes _tilesdetail, clears a full-width tile area inside
 * _paneldetail starting at the height _ab reports, then adds a header tile at _column 1 and pairs
 * below it. The first _addtilesub argument picks slot 1 or 2 in a pair, the second steps by 4 (1,
 * 5, 9, 13), and the last chooses how _getvalue formats V.
 */
public static String _adddetailbrake() throws Exception{
mostCurrent._tilesdetail._initialize(mostCurrent.activityBA,acteco.getObject(),mostCurrent._activity);
// The area height is the activity height minus the _ab height, whereas _addoverview and
// _addfilterpanel use 100%y minus the same amount.
mostCurrent._tilesdetail._createtileareaclear((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),mostCurrent._ab._height(),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (mostCurrent._activity.getHeight()-mostCurrent._ab._height()),mostCurrent._paneldetail);
_addtilesub((int) (1),(int) (1),"G_BRAKE",anywheresoftware.b4a.keywords.Common.False,"percent");
_addtilesub((int) (1),(int) (5),"BRAKE_TIME",anywheresoftware.b4a.keywords.Common.False,"duration");
_addtilesub((int) (2),(int) (5),"BRAKE_DISTANCE",anywheresoftware.b4a.keywords.Common.False,"distance");
_addtilesub((int) (1),(int) (9),"BRAKE_DISTANCE_100",anywheresoftware.b4a.keywords.Common.False,"percent");
_addtilesub((int) (2),(int) (9),"BRAKE_TIME_100",anywheresoftware.b4a.keywords.Common.False,"percent");
_addtilesub((int) (2),(int) (13),"BRAKE_100",anywheresoftware.b4a.keywords.Common.False,"count");
return "";
}
/**
 * Consumption page: three figures formatted with volumen get an l suffix, two as durations and one
 * as a percentage.
 */
public static String _adddetailconsumption() throws Exception{
mostCurrent._tilesdetail._initialize(mostCurrent.activityBA,acteco.getObject(),mostCurrent._activity);
mostCurrent._tilesdetail._createtileareaclear((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),mostCurrent._ab._height(),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (mostCurrent._activity.getHeight()-mostCurrent._ab._height()),mostCurrent._paneldetail);
_addtilesub((int) (1),(int) (1),"G_CONSUMPTION",anywheresoftware.b4a.keywords.Common.False,"percent");
_addtilesub((int) (1),(int) (5),"FUEL_CONSUMPTION_DRIVING",anywheresoftware.b4a.keywords.Common.False,"volumen");
_addtilesub((int) (2),(int) (5),"FUEL_CONSUMPTION_DRIVING_100",anywheresoftware.b4a.keywords.Common.False,"volumen");
_addtilesub((int) (1),(int) (9),"FUEL_CONSUMPTION_IDLE",anywheresoftware.b4a.keywords.Common.False,"volumen");
_addtilesub((int) (2),(int) (9),"DURATION_ENGINE_ON",anywheresoftware.b4a.keywords.Common.False,"duration");
_addtilesub((int) (1),(int) (13),"DRIVING_TIME",anywheresoftware.b4a.keywords.Common.False,"duration");
_addtilesub((int) (2),(int) (13),"IDLE_ENGINE_ON_PERCENT",anywheresoftware.b4a.keywords.Common.False,"percent");
return "";
}
/**
 * Cruise page with the same five-tile shape as the roll page: time, distance and two percentages.
 */
public static String _adddetailcruise() throws Exception{
mostCurrent._tilesdetail._initialize(mostCurrent.activityBA,acteco.getObject(),mostCurrent._activity);
mostCurrent._tilesdetail._createtileareaclear((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),mostCurrent._ab._height(),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (mostCurrent._activity.getHeight()-mostCurrent._ab._height()),mostCurrent._paneldetail);
_addtilesub((int) (1),(int) (1),"G_CRUISE",anywheresoftware.b4a.keywords.Common.False,"percent");
_addtilesub((int) (1),(int) (5),"CRUISE_TIME",anywheresoftware.b4a.keywords.Common.False,"duration");
_addtilesub((int) (2),(int) (5),"CRUISE_DISTANCE",anywheresoftware.b4a.keywords.Common.False,"distance");
_addtilesub((int) (1),(int) (9),"CRUISE_DISTANCE_100",anywheresoftware.b4a.keywords.Common.False,"percent");
_addtilesub((int) (2),(int) (9),"CRUISE_TIME_100",anywheresoftware.b4a.keywords.Common.False,"percent");
return "";
}
/**
 * Driving page: a full-throttle percentage and five durations, four of them for the accelerator
 * pedal ranges.
 */
public static String _adddetaildriving() throws Exception{
mostCurrent._tilesdetail._initialize(mostCurrent.activityBA,acteco.getObject(),mostCurrent._activity);
mostCurrent._tilesdetail._createtileareaclear((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),mostCurrent._ab._height(),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (mostCurrent._activity.getHeight()-mostCurrent._ab._height()),mostCurrent._paneldetail);
_addtilesub((int) (1),(int) (1),"G_DRIVING",anywheresoftware.b4a.keywords.Common.False,"percent");
_addtilesub((int) (1),(int) (5),"FULLTHROTTLE",anywheresoftware.b4a.keywords.Common.False,"percent");
_addtilesub((int) (2),(int) (5),"GOOD_ACCELERATION",anywheresoftware.b4a.keywords.Common.False,"duration");
_addtilesub((int) (1),(int) (9),"ACCELERATOR_PEDAL_S1",anywheresoftware.b4a.keywords.Common.False,"duration");
_addtilesub((int) (2),(int) (9),"ACCELERATOR_PEDAL_S2",anywheresoftware.b4a.keywords.Common.False,"duration");
_addtilesub((int) (1),(int) (13),"ACCELERATOR_PEDAL_S3",anywheresoftware.b4a.keywords.Common.False,"duration");
_addtilesub((int) (2),(int) (13),"ACCELERATOR_PEDAL_S4",anywheresoftware.b4a.keywords.Common.False,"duration");
return "";
}
/**
 * Engine page: ten tiles, the most of any page and the only one reaching the 17 and 21 positions,
 * so its area needs the most height.
 */
public static String _adddetailengine() throws Exception{
mostCurrent._tilesdetail._initialize(mostCurrent.activityBA,acteco.getObject(),mostCurrent._activity);
mostCurrent._tilesdetail._createtileareaclear((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),mostCurrent._ab._height(),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (mostCurrent._activity.getHeight()-mostCurrent._ab._height()),mostCurrent._paneldetail);
_addtilesub((int) (1),(int) (1),"G_ENGINE",anywheresoftware.b4a.keywords.Common.False,"percent");
_addtilesub((int) (1),(int) (5),"RPM",anywheresoftware.b4a.keywords.Common.False,"percent");
_addtilesub((int) (2),(int) (5),"RPM_S1",anywheresoftware.b4a.keywords.Common.False,"duration");
_addtilesub((int) (1),(int) (9),"RPM_S2",anywheresoftware.b4a.keywords.Common.False,"duration");
_addtilesub((int) (2),(int) (9),"RPM_S3",anywheresoftware.b4a.keywords.Common.False,"duration");
_addtilesub((int) (1),(int) (13),"RPM_S4",anywheresoftware.b4a.keywords.Common.False,"duration");
_addtilesub((int) (2),(int) (13),"RPM_S5",anywheresoftware.b4a.keywords.Common.False,"duration");
_addtilesub((int) (1),(int) (17),"RPM_S6",anywheresoftware.b4a.keywords.Common.False,"duration");
_addtilesub((int) (2),(int) (17),"RPM_S7",anywheresoftware.b4a.keywords.Common.False,"duration");
_addtilesub((int) (1),(int) (21),"RPM_S8",anywheresoftware.b4a.keywords.Common.False,"duration");
return "";
}
public static String _adddetailroll() throws Exception{
mostCurrent._tilesdetail._initialize(mostCurrent.activityBA,acteco.getObject(),mostCurrent._activity);
mostCurrent._tilesdetail._createtileareaclear((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),mostCurrent._ab._height(),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (mostCurrent._activity.getHeight()-mostCurrent._ab._height()),mostCurrent._paneldetail);
_addtilesub((int) (1),(int) (1),"G_ROLL",anywheresoftware.b4a.keywords.Common.False,"percent");
_addtilesub((int) (1),(int) (5),"ROLL_TIME",anywheresoftware.b4a.keywords.Common.False,"duration");
_addtilesub((int) (2),(int) (5),"ROLL_DISTANCE",anywheresoftware.b4a.keywords.Common.False,"distance");
_addtilesub((int) (1),(int) (9),"ROLL_DISTANCE_100",anywheresoftware.b4a.keywords.Common.False,"percent");
_addtilesub((int) (2),(int) (9),"ROLL_TIME_100",anywheresoftware.b4a.keywords.Common.False,"percent");
return "";
}
/**
 * Speed page: two values formatted as km/h and one percentage besides the header.
 */
public static String _adddetailspeed() throws Exception{
mostCurrent._tilesdetail._initialize(mostCurrent.activityBA,acteco.getObject(),mostCurrent._activity);
mostCurrent._tilesdetail._createtileareaclear((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),mostCurrent._ab._height(),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (mostCurrent._activity.getHeight()-mostCurrent._ab._height()),mostCurrent._paneldetail);
_addtilesub((int) (1),(int) (1),"G_SPEED",anywheresoftware.b4a.keywords.Common.False,"percent");
_addtilesub((int) (1),(int) (5),"KMH_AVERAGE",anywheresoftware.b4a.keywords.Common.False,"speed");
_addtilesub((int) (2),(int) (5),"MAX_SPEED",anywheresoftware.b4a.keywords.Common.False,"speed");
_addtilesub((int) (1),(int) (9),"SPEEDPENETRATION",anywheresoftware.b4a.keywords.Common.False,"percent");
return "";
}
public static String _addfilterpanel() throws Exception{
// The filter list is rebuilt inside _panelfilter each time it opens, sized to full width below the
// _ab height.
mostCurrent._myfilterlist._initialize(mostCurrent.activityBA,acteco.getObject(),mostCurrent._activity,mostCurrent._panelfilter,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),mostCurrent._ab._height(),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._myfilterlist._addcategory(mostCurrent._backgroundservice._trans._gettext("FILTER_FROM"));
// Each field is prefilled from _startdate or _enddate converted by _getgermandatefromstring; the
// names edtFrom and edtTo reappear as the edtFromTextChange and edtToTextChange cases in
// _handlelistevents.
mostCurrent._myfilterlist._addinputfield(mostCurrent._edtfrom,anywheresoftware.b4a.keywords.Common.True,"edtFrom",mostCurrent._myfilterlist._inputtypedate,mostCurrent._datetimefunctions._getgermandatefromstring(mostCurrent.activityBA,_startdate),"Von","von",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._myfilterlist._addcategory(mostCurrent._backgroundservice._trans._gettext("FILTER_UNTIL"));
mostCurrent._myfilterlist._addinputfield(mostCurrent._edtto,anywheresoftware.b4a.keywords.Common.True,"edtTo",mostCurrent._myfilterlist._inputtypedate,mostCurrent._datetimefunctions._getgermandatefromstring(mostCurrent.activityBA,_enddate),"Bis","Bis",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String _addoverview() throws Exception{
// Each call initializes _tiles, initializes _str and adds it to the activity again with a new
// _panelparent inside, then builds the tile area in that panel.
mostCurrent._tiles._initialize(mostCurrent.activityBA,acteco.getObject(),mostCurrent._activity);
mostCurrent._str.Initialize(mostCurrent.activityBA,"STR");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._str.getObject()),(int) (0),mostCurrent._ab._height(),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()));
mostCurrent._panelparent.Initialize(mostCurrent.activityBA,"PanelParent");
mostCurrent._str.AddView((android.view.View)(mostCurrent._panelparent.getObject()));
mostCurrent._str.SetColorScheme2(new int[]{anywheresoftware.b4a.keywords.Common.Colors.Blue});
mostCurrent._tiles._createtilearea((int) (0),mostCurrent._ab._height(),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()),mostCurrent._panelparent);
// The overview is now the page in front.
_activepanel = "";
// With data, the title shows the date range and the group tiles are drawn; with an empty _datamap
// a request is sent and a NoData block is shown until _refreshpanel calls this method again with
// records.
if (_datamap.getSize()>0) { 
mostCurrent._ab._settitle("Eco"+" "+mostCurrent._datetimefunctions._getgermandatefromstring(mostCurrent.activityBA,_startdate)+" - "+mostCurrent._datetimefunctions._getgermandatefromstring(mostCurrent.activityBA,_enddate));
mostCurrent._ab._addaction(_id_action_filter,mostCurrent._filtericon);
// GARDE is the full-width header drawn without its value; the seven group tiles follow in two
// columns, and their names are the cases _handletiles opens detail pages for.
_addtilemain((int) (1),(int) (1),"GARDE",anywheresoftware.b4a.keywords.Common.False);
_addtilemain((int) (1),(int) (5),"G_DRIVING",anywheresoftware.b4a.keywords.Common.True);
_addtilemain((int) (2),(int) (5),"G_ENGINE",anywheresoftware.b4a.keywords.Common.True);
_addtilemain((int) (1),(int) (9),"G_ROLL",anywheresoftware.b4a.keywords.Common.True);
_addtilemain((int) (2),(int) (9),"G_SPEED",anywheresoftware.b4a.keywords.Common.True);
_addtilemain((int) (1),(int) (13),"G_CONSUMPTION",anywheresoftware.b4a.keywords.Common.True);
_addtilemain((int) (2),(int) (13),"G_BRAKE",anywheresoftware.b4a.keywords.Common.True);
_addtilemain((int) (1),(int) (17),"G_CRUISE",anywheresoftware.b4a.keywords.Common.True);
 }else {
// The request disables _str until _refreshpanel, _datatimer_tick or the not-connected branch
// enables it again.
_senddatarequest();
// Index 0 of _gardcolor is Colors.Gray, used for the NoData block.
mostCurrent._tiles._setlabelcolor((int)(BA.ObjectToNumber(mostCurrent._gardcolor.Get((int) (0)))));
// the tile grid size depends on the orientation
switch (BA.switchObjectToInt(mostCurrent._tiles._getorientation(),"LS","L")) {
case 0: {
mostCurrent._tiles._addblocktextonly((int) (4),(int) (16),(int) (1),(int) (1),"NoData",mostCurrent._backgroundservice._trans._gettext("NO_ENTRY"),"");
 break; }
case 1: {
mostCurrent._tiles._addblocktextonly((int) (4),(int) (24),(int) (1),(int) (1),"NoData",mostCurrent._backgroundservice._trans._gettext("NO_ENTRY"),"");
 break; }
default: {
mostCurrent._tiles._addblocktextonly((int) (4),(int) (12),(int) (1),(int) (1),"NoData",mostCurrent._backgroundservice._trans._gettext("NO_ENTRY"),"");
 break; }
}
 }
return "";
}
public static String _addtilemain(int _row,int _column,String _tilename,boolean _withvalue) throws Exception{
// _getgarde returns the tile's G as a string; parseDouble and the int cast make it an index into
// the seven-entry _gardcolor list. Example: G of 3 picks index 3, the fourth colour; a value
// outside 0 to 6 has no entry in the list.
mostCurrent._tiles._setlabelcolor((int)(BA.ObjectToNumber(mostCurrent._gardcolor.Get((int)(Double.parseDouble(_getgarde(_tilename)))))));
// _column 1 is the full-width slot: it passes the orientation's full value (16 for LS, 24 for L,
// 12 otherwise) and an empty tile name instead of _tilename.
if (_column==1) { 
switch (BA.switchObjectToInt(mostCurrent._tiles._getorientation(),"LS","L")) {
case 0: {
mostCurrent._tiles._addblockiconandsubcaptionfms((int) (4),(int) (16),(int) (1),(int) (1),"",anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_getpng(_tilename),mostCurrent._backgroundservice._trans._gettext(_tilename),"",_getvalue(_tilename,"percent"),_withvalue);
 break; }
case 1: {
mostCurrent._tiles._addblockiconandsubcaptionfms((int) (4),(int) (24),(int) (1),(int) (1),"",anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_getpng(_tilename),mostCurrent._backgroundservice._trans._gettext(_tilename),"",_getvalue(_tilename,"percent"),_withvalue);
 break; }
default: {
mostCurrent._tiles._addblockiconandsubcaptionfms((int) (4),(int) (12),(int) (1),(int) (1),"",anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_getpng(_tilename),mostCurrent._backgroundservice._trans._gettext(_tilename),"",_getvalue(_tilename,"percent"),_withvalue);
 break; }
}
 }else {
// Row 1 passes half the full value (8, 12 or 6) with 1; row 2 passes the same half with the half
// plus one (9, 13 or 7). Example for LS: row 2 at _column 5 passes 4, 8, 5, 9.
if (_row==1) { 
switch (BA.switchObjectToInt(mostCurrent._tiles._getorientation(),"LS","L")) {
case 0: {
mostCurrent._tiles._addblockiconandsubcaptionfms((int) (4),(int) (8),_column,(int) (1),_tilename,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_getpng(_tilename),mostCurrent._backgroundservice._trans._gettext(_tilename),"",_getvalue(_tilename,"percent"),_withvalue);
 break; }
case 1: {
mostCurrent._tiles._addblockiconandsubcaptionfms((int) (4),(int) (12),_column,(int) (1),_tilename,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_getpng(_tilename),mostCurrent._backgroundservice._trans._gettext(_tilename),"",_getvalue(_tilename,"percent"),_withvalue);
 break; }
default: {
mostCurrent._tiles._addblockiconandsubcaptionfms((int) (4),(int) (6),_column,(int) (1),_tilename,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_getpng(_tilename),mostCurrent._backgroundservice._trans._gettext(_tilename),"",_getvalue(_tilename,"percent"),_withvalue);
 break; }
}
 }else {
switch (BA.switchObjectToInt(mostCurrent._tiles._getorientation(),"LS","L")) {
case 0: {
mostCurrent._tiles._addblockiconandsubcaptionfms((int) (4),(int) (8),_column,(int) (9),_tilename,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_getpng(_tilename),mostCurrent._backgroundservice._trans._gettext(_tilename),"",_getvalue(_tilename,"percent"),_withvalue);
 break; }
case 1: {
mostCurrent._tiles._addblockiconandsubcaptionfms((int) (4),(int) (12),_column,(int) (13),_tilename,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_getpng(_tilename),mostCurrent._backgroundservice._trans._gettext(_tilename),"",_getvalue(_tilename,"percent"),_withvalue);
 break; }
default: {
mostCurrent._tiles._addblockiconandsubcaptionfms((int) (4),(int) (6),_column,(int) (7),_tilename,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_getpng(_tilename),mostCurrent._backgroundservice._trans._gettext(_tilename),"",_getvalue(_tilename,"percent"),_withvalue);
 break; }
}
 };
 };
if (true) return "";
return "";
}
/**
 * Same layout rules as _addtilemain, but tiles go to _tilesdetail and the value is formatted with
 * _valuetype instead of always percent; the orientation is still read from _tiles.
 */
public static String _addtilesub(int _row,int _column,String _tilename,boolean _withvalue,String _valuetype) throws Exception{
mostCurrent._tilesdetail._setlabelcolor((int)(BA.ObjectToNumber(mostCurrent._gardcolor.Get((int)(Double.parseDouble(_getgarde(_tilename)))))));
if (_column==1) { 
switch (BA.switchObjectToInt(mostCurrent._tiles._getorientation(),"LS","L")) {
case 0: {
mostCurrent._tilesdetail._addblockiconandsubcaptionfms((int) (4),(int) (16),(int) (1),(int) (1),"",anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_getpng(_tilename),mostCurrent._backgroundservice._trans._gettext(_tilename),"",_getvalue(_tilename,_valuetype),_withvalue);
 break; }
case 1: {
mostCurrent._tilesdetail._addblockiconandsubcaptionfms((int) (4),(int) (24),(int) (1),(int) (1),"",anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_getpng(_tilename),mostCurrent._backgroundservice._trans._gettext(_tilename),"",_getvalue(_tilename,_valuetype),_withvalue);
 break; }
default: {
mostCurrent._tilesdetail._addblockiconandsubcaptionfms((int) (4),(int) (12),(int) (1),(int) (1),"",anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_getpng(_tilename),mostCurrent._backgroundservice._trans._gettext(_tilename),"",_getvalue(_tilename,_valuetype),_withvalue);
 break; }
}
 }else {
if (_row==1) { 
switch (BA.switchObjectToInt(mostCurrent._tiles._getorientation(),"LS","L")) {
case 0: {
mostCurrent._tilesdetail._addblockiconandsubcaptionfms((int) (4),(int) (8),_column,(int) (1),_tilename,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_getpng(_tilename),mostCurrent._backgroundservice._trans._gettext(_tilename),"",_getvalue(_tilename,_valuetype),_withvalue);
 break; }
case 1: {
mostCurrent._tilesdetail._addblockiconandsubcaptionfms((int) (4),(int) (12),_column,(int) (1),_tilename,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_getpng(_tilename),mostCurrent._backgroundservice._trans._gettext(_tilename),"",_getvalue(_tilename,_valuetype),_withvalue);
 break; }
default: {
mostCurrent._tilesdetail._addblockiconandsubcaptionfms((int) (4),(int) (6),_column,(int) (1),_tilename,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_getpng(_tilename),mostCurrent._backgroundservice._trans._gettext(_tilename),"",_getvalue(_tilename,_valuetype),_withvalue);
 break; }
}
 }else {
switch (BA.switchObjectToInt(mostCurrent._tiles._getorientation(),"LS","L")) {
case 0: {
mostCurrent._tilesdetail._addblockiconandsubcaptionfms((int) (4),(int) (8),_column,(int) (9),_tilename,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_getpng(_tilename),mostCurrent._backgroundservice._trans._gettext(_tilename),"",_getvalue(_tilename,_valuetype),_withvalue);
 break; }
case 1: {
mostCurrent._tilesdetail._addblockiconandsubcaptionfms((int) (4),(int) (12),_column,(int) (13),_tilename,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_getpng(_tilename),mostCurrent._backgroundservice._trans._gettext(_tilename),"",_getvalue(_tilename,_valuetype),_withvalue);
 break; }
default: {
mostCurrent._tilesdetail._addblockiconandsubcaptionfms((int) (4),(int) (6),_column,(int) (7),_tilename,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_getpng(_tilename),mostCurrent._backgroundservice._trans._gettext(_tilename),"",_getvalue(_tilename,_valuetype),_withvalue);
 break; }
}
 };
 };
if (true) return "";
return "";
}
public static String _datatimer_tick() throws Exception{
// Fires 10 s after an enabled send, stopping the timer and ending the refreshing state whether or
// not _refreshpanel has already done so.
_datatimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._str.setRefreshing(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._str.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Scratch map shared by _getgarde and _getvalue; each call reinitializes it and then rebinds it to
 * the tile's entry in _datamap, so its contents last only until the next call.
 */
public static Map _tmpmap = null;
/**
 * Expects _datamap to hold an entry for _tilename with a G key; the result is that value as a
 * string, which drives both the colour index and the icon name.
 */
public static String _getgarde(String _tilename) throws Exception{
_tmpmap.Initialize();
_tmpmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _datamap.Get((Object)(_tilename)));
if (true) return BA.ObjectToString(_tmpmap.Get((Object)("G")));
return "";
}
public static String _getpng(String _tilename) throws Exception{
// Example: G of 2 gives garde2.png, which the callers load from the assets directory.
if (true) return "garde"+_getgarde(_tilename)+".png";
return "";
}
/**
 * Formats the tile's V by type: duration through _converttickstotimestringsmall on a long,
 * distance as a long plus km, count as is, percent plus %, speed as a float plus km/h, volumen
 * plus l. Example: V of 78 with percent gives 78 %; an unknown type gives an empty string.
 */
public static String _getvalue(String _tilename,String _valuetype) throws Exception{
_tmpmap.Initialize();
_tmpmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _datamap.Get((Object)(_tilename)));
switch (BA.switchObjectToInt(_valuetype,"duration","distance","count","percent","speed","volumen")) {
case 0: {
if (true) return mostCurrent._datetimefunctions._converttickstotimestringsmall(mostCurrent.activityBA,BA.ObjectToLongNumber(_tmpmap.Get((Object)("V"))));
 break; }
case 1: {
if (true) return BA.NumberToString(BA.ObjectToLongNumber(_tmpmap.Get((Object)("V"))))+" km";
 break; }
case 2: {
if (true) return BA.ObjectToString(_tmpmap.Get((Object)("V")));
 break; }
case 3: {
if (true) return BA.ObjectToString(_tmpmap.Get((Object)("V")))+" %";
 break; }
case 4: {
if (true) return BA.NumberToString((float) (BA.ObjectToNumber(_tmpmap.Get((Object)("V")))))+" km/h";
 break; }
case 5: {
if (true) return BA.ObjectToString(_tmpmap.Get((Object)("V")))+" l";
 break; }
default: {
if (true) return "";
 break; }
}
;
return "";
}
public static String _globals() throws Exception{
// Runs on each creation through the globals event, so every instance gets its own view and helper
// objects before _activity_create uses them.
mostCurrent._ab = new com.mo.mam.cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._filtericon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._panelparent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneldetail = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelfilter = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._tiles = new com.mo.mam.ctiles();
mostCurrent._tilesdetail = new com.mo.mam.ctiles();
mostCurrent._myfilterlist = new com.mo.mam.clistbuilder();
mostCurrent._gardcolor = new anywheresoftware.b4a.objects.collections.List();
// label colours indexed by the grade value
mostCurrent._gardcolor = anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (128),(int) (53)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (69),(int) (161),(int) (42)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (151),(int) (191),(int) (13)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (251),(int) (185),(int) (0)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (242),(int) (145),(int) (0)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (231),(int) (80),(int) (18))});
mostCurrent._edtfrom = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtto = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._str = new de.amberhome.strefresh.AHSwipeToRefresh();
// Only the remembered page is reset here; _activepanel is reset in _addoverview.
_actionbeforfilter = "";
return "";
}
public static String _handleback() throws Exception{
// Empty _activepanel closes the activity; FILTER slides the filter page out, resends the request
// and returns the previous page to the front; any other value is a detail page, which is slid out
// to show the overview.
switch (BA.switchObjectToInt(_activepanel,"","FILTER")) {
case 0: {
_activepanel = "";
mostCurrent._activity.Finish();
 break; }
case 1: {
// The view revealed is the one the filter covered: _str when it opened over the overview,
// _paneldetail otherwise.
if (_actionbeforfilter.equals("")) {
_movepanelout((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._str.getObject()))),(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._panelfilter.getObject()))));
 }else {
_movepanelout((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._paneldetail.getObject()))),(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._panelfilter.getObject()))));
 };
// Leaving the filter always sends a new request so the chosen dates take effect.
_senddatarequest();
_activepanel = _actionbeforfilter;
// Returns early so the reset to the overview after the switch does not overwrite the restored
// page.
if (true) return "";
 break; }
default: {
// _str is placed one screen width to the left before _movepanelout sets the same position for it
// and puts _paneldetail at 0.
mostCurrent._str.setLeft((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)));
_movepanelout((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._str.getObject()))),(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._paneldetail.getObject()))));
 break; }
}
;
// Otherwise the overview is left marked as showing by an empty _activepanel.
_activepanel = "";
return "";
}
public static String _handlelistevents(String _eventname,Object _data) throws Exception{
clistbuilder._listtag _mytag = null;
_mytag = new com.mo.mam.clistbuilder._listtag();
// Only the two date fields are handled; other list events fall through without effect.
switch (BA.switchObjectToInt(_eventname,"edtFromTextChange","edtToTextChange")) {
case 0: {
_mytag = (com.mo.mam.clistbuilder._listtag)(_data);
// Only a real change counts: an unchanged value or a change from an empty oldValue is ignored.
// Example: oldValue empty and Value set is ignored; oldValue X and Value Y stores Y, converted by
// _getdbdatefromstring, as the new start date.
if ((_mytag.Value).equals(_mytag.oldValue) == false && _mytag.oldValue.length()>0) { 
_startdate = mostCurrent._datetimefunctions._getdbdatefromstring(mostCurrent.activityBA,_mytag.Value);
 };
 break; }
case 1: {
_mytag = (com.mo.mam.clistbuilder._listtag)(_data);
if ((_mytag.Value).equals(_mytag.oldValue) == false && _mytag.oldValue.length()>0) { 
// Same rule as the start date; the new end date is used by the next _senddatarequest.
_enddate = mostCurrent._datetimefunctions._getdbdatefromstring(mostCurrent.activityBA,_mytag.Value);
 };
 break; }
}
;
return "";
}
public static String _handletiles(String _tilename,com.mo.mam.ctiles._tileblock _tileblock) throws Exception{
ctween _mytween = null;
_mytween = new ctween();
_mytween._initialize(mostCurrent.activityBA);
// The seven group names each set _activepanel, build their detail page and slide _paneldetail in;
// ScrollStart disables _str and ScrollTop re-enables it, so a swipe refresh is only possible while
// the tiles sit at the top. ScrollEnd has no case and changes nothing.
switch (BA.switchObjectToInt(_tilename,"G_DRIVING","G_ENGINE","G_ROLL","G_SPEED","G_CONSUMPTION","G_BRAKE","G_CRUISE","ScrollStart","ScrollTop","ScrollEnd")) {
case 0: {
_activepanel = _tilename;
_adddetaildriving();
_movepanelin((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._paneldetail.getObject()))),(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._str.getObject()))));
 break; }
case 1: {
_activepanel = _tilename;
_adddetailengine();
_movepanelin((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._paneldetail.getObject()))),(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._str.getObject()))));
 break; }
case 2: {
_activepanel = _tilename;
_adddetailroll();
_movepanelin((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._paneldetail.getObject()))),(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._str.getObject()))));
 break; }
case 3: {
_activepanel = _tilename;
_adddetailspeed();
_movepanelin((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._paneldetail.getObject()))),(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._str.getObject()))));
 break; }
case 4: {
_activepanel = _tilename;
_adddetailconsumption();
_movepanelin((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._paneldetail.getObject()))),(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._str.getObject()))));
 break; }
case 5: {
_activepanel = _tilename;
_adddetailbrake();
_movepanelin((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._paneldetail.getObject()))),(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._str.getObject()))));
 break; }
case 6: {
_activepanel = _tilename;
_adddetailcruise();
_movepanelin((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._paneldetail.getObject()))),(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._str.getObject()))));
 break; }
case 7: {
mostCurrent._str.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 8: {
mostCurrent._str.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
return "";
}
/**
 * Places _panel one screen width to the right and _panel2 at 0 before the tween runs; DoEvents
 * then lets pending UI work run.
 */
public static String _movepanelin(anywheresoftware.b4a.objects.ConcreteViewWrapper _panel,anywheresoftware.b4a.objects.ConcreteViewWrapper _panel2) throws Exception{
ctweennew _mytweennew = null;
_mytweennew = new ctweennew();
_mytweennew._initialize(mostCurrent.activityBA);
_panel.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)));
_panel2.setLeft((int) (0));
_mytweennew._loadpanel(_panel,_panel2);
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * Mirror of _movepanelin with _panel placed one screen width to the left.
 */
public static String _movepanelout(anywheresoftware.b4a.objects.ConcreteViewWrapper _panel,anywheresoftware.b4a.objects.ConcreteViewWrapper _panel2) throws Exception{
ctweennew _mytweennew = null;
_mytweennew = new ctweennew();
_mytweennew._initialize(mostCurrent.activityBA);
_panel.setLeft((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)));
_panel2.setLeft((int) (0));
_mytweennew._loadpanel(_panel,_panel2);
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
public static String _process_globals() throws Exception{
// The item ids 0 and 1 are the values _ab_itemclicked compares clicks against.
_id_action_back = 0;
_id_action_filter = 1;
// Fresh empty state for the process: no data, no date range, overview in front and a new timer.
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
_activepanel = "";
_startdate = "";
_enddate = "";
_datatimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * "hasdata" true replaces all data and the date range and rebuilds the overview. In either case the
 * refresh state ends.
 */
public static String _refreshpanel(anywheresoftware.b4a.objects.collections.Map _mymap) throws Exception{
// The reply is read from the keys hasdata, records, startdate and enddate; records must map tile
// names to their G and V maps, as _getgarde and _getvalue read them.
if (BA.ObjectToBoolean(_mymap.Get((Object)("hasdata")))) { 
// _datamap is replaced wholesale rather than merged, and the new dates become the filter defaults
// and the next request's range.
_datamap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _mymap.Get((Object)("records")));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Neue Daten"),anywheresoftware.b4a.keywords.Common.True);
_startdate = BA.ObjectToString(_mymap.Get((Object)("startdate")));
_enddate = BA.ObjectToString(_mymap.Get((Object)("enddate")));
_addoverview();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("keine neuen Daten"),anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._str.setRefreshing(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._str.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Builds the JSON body {getfmseco: {user_id, vehicle_id, optional start_date and end_date}} and
 * sends it over the socket, disabling _str until an answer, the timer or the not-connected branch
 * enables it.
 */
public static String _senddatarequest() throws Exception{
anywheresoftware.b4a.objects.collections.Map _rootmap = null;
anywheresoftware.b4a.objects.collections.Map _parammap = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsong = null;
mostCurrent._str.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_rootmap = new anywheresoftware.b4a.objects.collections.Map();
_parammap = new anywheresoftware.b4a.objects.collections.Map();
_jsong = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_rootmap.Initialize();
_parammap.Initialize();
// The user id is sent in upper case and the vehicle id in lower case.
_parammap.Put((Object)("user_id"),(Object)(mostCurrent._database._getuser(mostCurrent.activityBA).toUpperCase()));
_parammap.Put((Object)("vehicle_id"),(Object)(mostCurrent._database._getvehicle(mostCurrent.activityBA).toLowerCase()));
// Dates are sent only once _startdate is non-empty; then both lose their dashes, the start gets
// 000000 appended and the end 235959. With no start date the server receives no range.
if (_startdate.length()>0) { 
_parammap.Put((Object)("start_date"),(Object)(_startdate.replace("-","")+"000000"));
_parammap.Put((Object)("end_date"),(Object)(_enddate.replace("-","")+"235959"));
 };
_rootmap.Put((Object)("getfmseco"),(Object)(_parammap.getObject()));
_jsong.Initialize(_rootmap);
// Without a socket connection no request goes out; a toast is shown and the refresh state ends at
// once.
if (mostCurrent._connect._socket1.getConnected()) { 
mostCurrent._connect._senddatatosocketserver(mostCurrent.activityBA,_jsong.ToString(),anywheresoftware.b4a.keywords.Common.False,"SendDataRequest");
// the timer ends the refresh state if no answer arrives
_datatimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Verbindung zum Server nicht bereit"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._str.setRefreshing(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._str.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String _str_refresh() throws Exception{
// The STR prefix given to _str in _addoverview matches this method; a swipe sends a new request
// with the current date range.
_senddatarequest();
return "";
}
}
