/*
 * Shows vehicle positions on a Google Maps page inside a WebView, with a four-line info panel
 * along the bottom, and forwards the Activity lifecycle to event subs on a shared process BA.
 * onCreate builds the root layout, WaitForLayout polls until that layout has a size, and
 * afterFirstLayout then runs initializeProcessGlobals, _globals and _activity_create before
 * raising activity_resume. _showmap reads positions from the DBVehicleLocation table or from
 * _positionmap, fills the parallel static lists _poslat, _poslng, _vehiclename and _vehicletype,
 * and passes them to _dispmap, which writes the whole page as one HTML string. Map events come
 * back through a JavaScript interface into the _mapviewer_* subs, which store the current center
 * and zoom in static fields.
 */
package com.mo.mam;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Most state here is static so it outlives a single instance; mostCurrent marks the instance that
 * owns the screen, and the static subs reach views only through it.
 */
public class actlocationmap extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; the static subs
	 * dereference it, so they only work while a current instance exists.
	 */
	public static actlocationmap mostCurrent;
	/**
	 * Reset to false in every onCreate so each new instance waits for its own layout;
	 * WaitForLayout sets it once the root layout has a width.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed on as the
	 * FirstTime argument and then set to false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance; events,
	 * hooks and the paused flag all go through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak handle to an instance that paused without finishing; the next onCreate finishes it when
     * it is a different instance, so two copies do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
/**
 * When true, onPause still raises activity_pause but leaves the process marked active and keeps
 * mostCurrent.
 */
public static boolean dontPause;
    /**
     * Cleared in _activity_pause when the user closes the screen.
     */
    public static boolean _mapisactive = false;

/**
 * Mutable pair that holds the last map center reported by the page; Initialize sets IsInitialized
 * and zeroes both coordinates.
 */
public static class _coordlonglat{
public boolean IsInitialized;
public double Lng;
public double lat;
public void Initialize() {
IsInitialized = true;
Lng = 0;
lat = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static String _tilesource = "";
public com.mo.mam.cactionbar _ab = null;
/**
 * Item id of the action bar back button; _process_globals sets it to 0 and _ab_itemclicked
 * compares against it.
 */
public static int _id_action_back = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _stopicon = null;
public uk.co.jalmevik.b4a.osmdroid.views.wrappers.MapViewWrapper _mapview1 = null;
public uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.MyScaleBarOverlayWrapper _scalebaroverlay1 = null;
public uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.DeprecatedItemizedIconOverlayWrapper _markersoverlay1 = null;
public static uk.co.jalmevik.b4a.osmdroid.util.wrappers.GeoPointWrapper _startgepoint = null;
public static uk.co.jalmevik.b4a.osmdroid.util.wrappers.GeoPointWrapper _endgepoint = null;
/**
 * Start and end of a drawn track in decimal degrees; _showmap sets them in path mode and _dispmap
 * puts the two bounds markers of the polyline on them.
 */
public static double _startlat = 0;
public static double _startlong = 0;
public static double _endlat = 0;
public static double _endlong = 0;
/**
 * Largest start-to-point distance found in path mode, truncated to an int; it is reset to 0 before
 * each search.
 */
public static int _distance = 0;
public uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.MyPathOverlayWrapper _mypathoverlay = null;
public uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.DeprecatedItemizedOverlayWithFocusWrapper _markersfocusoverlay1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlinfo = null;
/**
 * Design height of the info panel; _activity_create scales it by the real activity height to get
 * _pnlheight.
 */
public static int _pnlitemheigt = 0;
public static double _lon = 0;
public static double _lat = 0;
public static _coordlonglat _centerlonlat = null;
public anywheresoftware.b4a.objects.WebViewWrapper _mapviewer = null;
public uk.co.jalmevik.b4a.webviewextras.WebViewExtras _mapviewerextra = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllatitude = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllongitude = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblzoom = null;
public static anywheresoftware.b4a.objects.collections.List _markerslist = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcenterlat = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcenterlng = null;
public static double _scalelat = 0;
public static double _scalelong = 0;
/**
 * A non-empty value selects the single-vehicle view in _showmap and is the key for the
 * DBVehicleLocation row lookup in both single and path mode.
 */
public static String _vehicleid = "";
public static anywheresoftware.b4a.objects.collections.List _positioitemlist = null;
/**
 * Track input for path mode: its points entry is a list of maps, each with lat and long keys
 * holding values scaled by one million.
 */
public static anywheresoftware.b4a.objects.collections.Map _positionmap = null;
public static boolean _first = false;
public static anywheresoftware.b4a.objects.collections.List _trackitemlist = null;
/**
 * Chooses path mode in _showmap; _cleardata sets it back to false at the end of every _showmap
 * run, so the caller must set it again before each call.
 */
public static boolean _showpathoverlay = false;
/**
 * Optional track info whose dates entry is a map with start and end timestamps for the two lower
 * info labels.
 */
public static anywheresoftware.b4a.objects.collections.Map _trackinfomap = null;
public static double _scale_distance = 0;
public static int _pnlheight = 0;
public static int _tilewidth = 0;
public static int _tileheight = 0;
/**
 * Last zoom reported by the page, truncated to an int.
 */
public static int _zoomlevel = 0;
/**
 * Parallel lists: index n of each list describes the same vehicle or track point, and _dispmap
 * reads them by that shared index, so they must be filled and cleared together.
 */
public static anywheresoftware.b4a.objects.collections.List _poslat = null;
public static anywheresoftware.b4a.objects.collections.List _poslng = null;
public static anywheresoftware.b4a.objects.collections.List _vehiclename = null;
public static anywheresoftware.b4a.objects.collections.List _vehicletype = null;
/**
 * Display switches passed to _dispmap; _process_globals sets all six to true.
 */
public static boolean _dispmaptypecontrol = false;
public static boolean _dispmapscalecontrol = false;
public static boolean _dispmapzoomcontrol = false;
public static boolean _dispmapcentermarker = false;
public static boolean _dispmapmarkers = false;
public static boolean _dispmappolyline = false;
public static uk.co.jalmevik.b4a.osmdroid.util.wrappers.BoundingBoxE6Wrapper _bbox = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdeviceid = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbinfo1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbinfo2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbnodata = null;
/**
 * Fields for the app's other modules, reached through mostCurrent; among them are the ones this
 * activity calls, such as _dbutils, _database, _guimethods, _debuger, _datetimefunctions,
 * _servicefilldata and _actvehiclelocationlist.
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
public com.mo.mam.actinspectionlist _actinspectionlist = null;
public com.mo.mam.actinspectionselectview _actinspectionselectview = null;
public com.mo.mam.actinspectionsig _actinspectionsig = null;
public com.mo.mam.actlicence _actlicence = null;
public com.mo.mam.actlicenceinfo _actlicenceinfo = null;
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
/**
 * Initialized with the event name Http only on the first activity_create in the process.
 */
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _http = null;
public static anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
public com.mo.mam.httputils2service _httputils2service = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters: create or reuse processBA, finish a stale instance, mark the process
		// paused, set up the window, install the root layout, then start waiting for its first
		// layout.
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
		    // The first instance in the process creates the shared BA, loads its subs and stores
		    // the display density once for layout scaling.
		    processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actlocationmap");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// A later instance finishes the one left in previousOne, unless that reference is
			// already gone or points to itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actlocationmap).");
				p.finish();
			}
		}
		// The process stays paused until afterFirstLayout has raised activity_create.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
        // requestFeature has to run before setContentView further down; Android rejects it once
        // content has been set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        // Clears the shared activity BA until afterFirstLayout installs one for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the helper returns true the poll is posted here after 5 ms; when it returns false,
        // the runnable wl that it received is left to the helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then fixes the measured size
	 * into its layout params and continues with afterFirstLayout. It stops early when the layout
	 * step has already run or no instance is current.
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
			// Copies the measured height and width into the layout params as fixed values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per instance after the first layout: it creates the activity BA, then the globals,
	 * then raises activity_create and activity_resume. A stale instance returns at once, and the
	 * second check after activity_create stops the resume when another instance has taken over
	 * meanwhile.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actlocationmap");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each new activity BA.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the objects are handed to the shell through the CREATE event, and the
        // activity wrapper is set up again for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actlocationmap", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first, then the activity globals, so that every view wrapper
        // _activity_create uses already exists.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actlocationmap) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actlocationmap) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and above so the menu is
        // rebuilt; any failure is only printed.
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
	 // Stores items until onCreateOptionsMenu turns them into real menu entries; the list is
	 // created on the first call.
	 if (menuItems == null)
	 menuItems = new java.util.ArrayList<B4AMenuItem>();
	 menuItems.add(item);
	 }
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
	 // Enables the action bar home button when a home-click sub exists, lets an
	 // oncreateoptionsmenu hook take over, and otherwise adds each stored item; it returns false
	 // when no items were stored.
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
                    // Only items flagged addToBar are asked to show in the action bar, again by
                    // reflection, and failures are printed.
                    if (bmi.addToBar) {
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
					e.printStackTrace();
				}
	 }
	 // Event names are lower-cased with BA.cul so they match the loaded sub names; a click raises
	 // <name>_click with the item title as sender.
	 mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	 }
	 return true;
	 }   
    @Override
     public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // android.R.id.home is the action bar home button; it raises activity_actionbarhomeclick
        // and is consumed.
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
       	// The focus event is raised only when its sub exists.
       	if (processBA.subExists("activity_windowfocuschanged"))
       	    processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
       }
	/**
	 * Click listener that raises the item's lower-cased event name with a _click suffix, from the
	 * UI thread, and always reports the click as handled.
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
		return actlocationmap.class;
	}
    /**
     * Cache whether the key subs exist; each is looked up on the first key event and kept after
     * that.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before any sub is asked.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is posted to the handler and consumed at once, so
			// activity_keypress runs after this callback returns and its result decides later
			// whether to finish.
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
	 * Raises activity_keypress for one key code, either posted (run) or inline (runDirectly).
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key; false on Back finishes the activity; false
			// on any other key returns false so Android handles it.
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
    	// Same pattern as onKeyDown: a hook can consume the key, and otherwise a null or true
    	// result from activity_keyup consumes it.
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
		// Stores the new intent so later getIntent calls return it rather than the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Instances that never finished setup, or are no longer current, skip the pause events.
        // The others dismiss any open message box, raise activity_pause with the finishing flag
        // and, unless dontPause is set, mark the process paused and clear mostCurrent.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (actlocationmap) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }
        else {
            BA.LogInfo("** Activity (actlocationmap) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the weak handle so a later onCreate finds nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During the first create activityBA is still null and afterFirstLayout raises
        // activity_resume itself; otherwise resume is posted so it runs after this Android
        // callback returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the activity weakly so a queued message does not keep a finished activity alive; run
      * does nothing unless that activity is still mostCurrent, both before and after unpausing.
      */
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actlocationmap current = mostCurrent;
            if (current == null || current != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actlocationmap) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to processBA first, then the hook gets the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals sub, which maps to _globals and creates this instance's view wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED; each permission raises its own
        // activity_permissionresult event with its name and a granted flag.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public static void initializeProcessGlobals() {
             try {
                // Calls initializeProcessGlobals on the package's main class by reflection; any
                // failure is rethrown as a RuntimeException, which ends afterFirstLayout.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
    }
public static String  _ab_itemclicked(int _itemid) throws Exception{
// switchObjectToInt returns the index of the matching value, so 0 means the id equals
// _id_action_back and finishes the activity; any other id matches nothing and is ignored.
switch (BA.switchObjectToInt(_itemid,_id_action_back)) {
case 0: {
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
public static String  _activity_create(boolean _firstTime) throws Exception{
// The database check runs before the try block, so a failure there is not caught by the handler
// below.
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
try {
if (_firstTime==anywheresoftware.b4a.keywords.Common.True) { 
_http.Initialize("Http");
 };
// The four parallel lists are re-initialized on every create, which drops entries left from an
// earlier instance.
_poslat.Initialize();
_poslng.Initialize();
_vehiclename.Initialize();
_vehicletype.Initialize();
mostCurrent._mapviewer.Initialize(mostCurrent.activityBA,"");
mostCurrent._mapviewer.setTag((Object)("MapViewer"));
mostCurrent._mapviewerextra.addJavascriptInterface(mostCurrent.activityBA,mostCurrent._mapviewer.getObject(),"B4A");
mostCurrent._mapviewer.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._backicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_back.png");
mostCurrent._ab._initialize(mostCurrent.activityBA,actlocationmap.getObject(),mostCurrent._activity,"AB");
// The title text comes from the background service's translation table under the key MapTitle.
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("MapTitle"));
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
// Scales the 60-unit design height by the real screen height: for example with an activity height
// of 1200 and a default screen height of 800, 1200 * 60 / 800 gives a panel 90 pixels high.
_pnlheight = (int) ((mostCurrent._activity.getHeight()*_pnlitemheigt)/(double)mostCurrent._guimethods._defaultscreenheight);
mostCurrent._pnlinfo.Initialize(mostCurrent.activityBA,"");
// The info panel fills the full width and sits flush with the bottom edge.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlinfo.getObject()),(int) (0),(int) (mostCurrent._activity.getHeight()-_pnlheight),mostCurrent._activity.getWidth(),_pnlheight);
mostCurrent._lbdeviceid.Initialize(mostCurrent.activityBA,"");
// Each of the four labels is a quarter of the panel high and starts at the previous label's top
// plus its height, so with a 90-pixel panel they sit at 0, 22, 44 and 66.
mostCurrent._pnlinfo.AddView((android.view.View)(mostCurrent._lbdeviceid.getObject()),(int) (0),(int) (0),mostCurrent._pnlinfo.getWidth(),(int) (_pnlheight/(double)4));
mostCurrent._lbdeviceid.setTextSize((float) (15));
mostCurrent._lbdeviceid.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbname.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlinfo.AddView((android.view.View)(mostCurrent._lbname.getObject()),(int) (0),(int) (mostCurrent._lbdeviceid.getTop()+mostCurrent._lbdeviceid.getHeight()),mostCurrent._pnlinfo.getWidth(),(int) (_pnlheight/(double)4));
mostCurrent._lbname.setTextSize((float) (15));
mostCurrent._lbname.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbinfo1.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlinfo.AddView((android.view.View)(mostCurrent._lbinfo1.getObject()),(int) (0),(int) (mostCurrent._lbname.getTop()+mostCurrent._lbname.getHeight()),mostCurrent._pnlinfo.getWidth(),(int) (_pnlheight/(double)4));
mostCurrent._lbinfo1.setTextSize((float) (15));
mostCurrent._lbinfo1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbinfo2.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlinfo.AddView((android.view.View)(mostCurrent._lbinfo2.getObject()),(int) (0),(int) (mostCurrent._lbinfo1.getTop()+mostCurrent._lbinfo1.getHeight()),mostCurrent._pnlinfo.getWidth(),(int) (_pnlheight/(double)4));
mostCurrent._lbinfo2.setTextSize((float) (15));
mostCurrent._lbinfo2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbnodata.Initialize(mostCurrent.activityBA,"");
// The no-data label is centred vertically over the others: with a 90-pixel panel, lbname is 22
// high and the top becomes (90 - 22) / 2 = 34.
mostCurrent._pnlinfo.AddView((android.view.View)(mostCurrent._lbnodata.getObject()),(int) (0),(int) ((_pnlheight-mostCurrent._lbname.getHeight())/(double)2),mostCurrent._pnlinfo.getWidth(),(int) (_pnlheight/(double)4));
mostCurrent._lbnodata.setTextSize((float) (15));
mostCurrent._lbnodata.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_first = _firstTime;
// With a vehicle selected the web view stops above the info panel; without one it runs from below
// the action bar to the bottom and covers the panel.
if (_vehicleid.length()>0) { 
mostCurrent._activity.AddView((android.view.View)(mostCurrent._mapviewer.getObject()),(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()-mostCurrent._pnlinfo.getHeight()));
 }else {
mostCurrent._activity.AddView((android.view.View)(mostCurrent._mapviewer.getObject()),(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()));
 };
 } 
       catch (Exception e74) {
			// Any failure while building the screen is stored and reported through the debug
			// module under this activity and sub name, and create then returns normally.
			processBA.setLastException(e74);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTLocationMap","Activity_Create");
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only a user close clears the active flag; a pause from rotation or leaving the app keeps it.
if (_userclosed) { 
_mapisactive = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _activity_resume() throws Exception{
// Each resume refreshes the notification for this activity, tags the fill-data service with the
// sender MAP and passes that service to StartServiceAt.
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,actlocationmap.getObject());
mostCurrent._servicefilldata._senders ="MAP";
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,(Object)(mostCurrent._servicefilldata.getObject()),5000L,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _cleardata() throws Exception{
// Resets path mode and empties the four parallel lists together so their indices stay aligned;
// _showmap calls it after the page has been built.
_showpathoverlay = anywheresoftware.b4a.keywords.Common.False;
_poslat.Clear();
_poslng.Clear();
_vehiclename.Clear();
_vehicletype.Clear();
return "";
}
// Builds the Google Maps page (markers, clustering or polyline) and loads it into the web view.
public static String  _dispmap(float _pointlatitude,float _pointlongitude,int _zoomint,boolean _maptypecontrol,boolean _zoomcontrol,String _zoompos,boolean _scalescontrol,String _scalepos,boolean _centermarker,anywheresoftware.b4a.objects.collections.List _poslatl,anywheresoftware.b4a.objects.collections.List _poslngl,boolean _markercontrol,boolean _polylinecontrol,String _color,float _linewidth,int _opapcity) throws Exception{
// The page is one HTML string with a single initialize script whose statements are joined with
// semicolons, so each appended fragment starts with a semicolon to end the statement before it.
// The marker part chooses by the last index i: one point, two points, many points clustered or
// many points as start and stop, and the polyline part adds a path when polylines are on.
int _i = 0;
String _html = "";
// The head loads the Google Maps script and marker.js from the internal files directory, and
// builds a roadmap with the default UI off, centred on the given point, with the zoom, scale and
// map type controls and their positions taken from the arguments.
_html = ("<!DOCTYPE html><html><head><meta name='viewport' content='initial-scale=1.0, user-scalable=no' /><style type='text/css'>  html { height: 100% }  body { height: 100%; margin: 0px; padding: 0px }#map_canvas { height: 100% }</style><script type='text/javascript' src='https://maps.google.com/maps/api/js?sensor=true'></script><script src="+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"marker.js")+"></script><script type='text/javascript'> function initialize() {var centerlatlng = new google.maps.LatLng("+BA.NumberToString(_pointlatitude)+","+BA.NumberToString(_pointlongitude)+"); var myOptions = { zoom: "+BA.NumberToString(_zoomint)+", center: centerlatlng, disableDefaultUI: true, zoomControl: "+BA.ObjectToString(_zoomcontrol)+", zoomControlOptions: {position: google.maps.ControlPosition."+_zoompos+"}, scaleControl: "+BA.ObjectToString(_scalescontrol)+", scaleControlOptions: {position: google.maps.ControlPosition."+_scalepos+"}, mapTypeControl: "+BA.ObjectToString(_maptypecontrol)+", mapTypeId: google.maps.MapTypeId.ROADMAP }; var map = new google.maps.Map(document.getElementById('map_canvas'),  myOptions)");
// The listeners for click, zoom changes and center changes pass the new values back through the
// B4A interface.
_html = _html+";google.maps.event.addListener(map, 'click', function(mouseEvent){";
_html = _html+"var lat = mouseEvent.latLng.lat();";
_html = _html+"var lng = mouseEvent.latLng.lng();";
_html = _html+"B4A.CallSub('MapViewer_Click', true, lat, lng); })";
_html = _html+";google.maps.event.addListener(map, 'zoom_changed', function() {";
_html = _html+"var zoomLevel = map.getZoom();";
_html = _html+"B4A.CallSub('MapViewer_ZoomChanged', true, zoomLevel);";
_html = _html+" })";
_html = _html+";google.maps.event.addListener(map, 'center_changed', function() {";
_html = _html+"var centerlatlng = map.getCenter();";
_html = _html+"B4A.CallSub('MapViewer_CenterChanged', true, centerlatlng.lat(), centerlatlng.lng() );";
_html = _html+" })";
// The center marker uses the plain marker image when list markers are off and the icon value
// 'false' when they are on.
if (_centermarker==anywheresoftware.b4a.keywords.Common.True) { 
if (_markercontrol==anywheresoftware.b4a.keywords.Common.False) { 
_html = _html+"; var markerc = new google.maps.Marker({"+anywheresoftware.b4a.keywords.Common.TAB+"position: new google.maps.LatLng("+BA.NumberToString(_pointlatitude)+","+BA.NumberToString(_pointlongitude)+"),map: map, title: 'Meine Marker',clickable: true, icon: 'https://www.google.com/mapfiles/marker.png' })";
 }else {
_html = _html+"; var markerc = new google.maps.Marker({"+anywheresoftware.b4a.keywords.Common.TAB+"position: new google.maps.LatLng("+BA.NumberToString(_pointlatitude)+","+BA.NumberToString(_pointlongitude)+"),map: map, title: 'Meine Marker',clickable: true, icon: 'false' })";
 };
 };
if (_poslatl.getSize()>0) { 
// i is the last index, so 0 means one point and 1 means two; with markers off, this whole branch
// adds nothing.
_i = (int) (_poslatl.getSize()-1);
if (_markercontrol==anywheresoftware.b4a.keywords.Common.True) { 
if (_i==0) { 
// A single point gets one red, draggable marker.
_html = _html+"; var marker0 = new google.maps.Marker({"+anywheresoftware.b4a.keywords.Common.TAB+"position: new google.maps.LatLng("+BA.ObjectToString(_poslatl.Get((int) (_i)))+","+BA.ObjectToString(_poslngl.Get((int) (_i)))+"),map: map, title: 'Test0',clickable: true, draggable: true, icon: 'https://www.google.com/mapfiles/marker_red.png' })";
 }else if (_i==1) { 
// Two points get a green marker for index 0 and the plain marker for index 1, both draggable.
_html = _html+"; var marker0 = new google.maps.Marker({"+anywheresoftware.b4a.keywords.Common.TAB+"position: new google.maps.LatLng("+BA.ObjectToString(_poslatl.Get((int) (0)))+","+BA.ObjectToString(_poslngl.Get((int) (0)))+"),map: map, title: 'Test0',clickable: true, draggable: true, icon: 'https://www.google.com/mapfiles/marker_green.png' })";
_html = _html+"; var marker1 = new google.maps.Marker({"+anywheresoftware.b4a.keywords.Common.TAB+"position: new google.maps.LatLng("+BA.ObjectToString(_poslatl.Get((int) (1)))+","+BA.ObjectToString(_poslngl.Get((int) (1)))+"),map: map, title: 'Test1',clickable: true, draggable: true, icon: 'https://www.google.com/mapfiles/marker.png' })";
 }else if (_polylinecontrol==anywheresoftware.b4a.keywords.Common.False) { 
// Three or more points without a polyline get one marker each, all in the array mrk, with the map
// fitted to their bounds and grouped by MarkerClusterer.
_html = _html+";var mrk = new Array()";
_html = _html+";var bound = new google.maps.LatLngBounds()";
{
final int step30 = 1;
// The loop reuses _i: the old last index becomes the limit and _i counts from 0 to it, so for five
// points it writes marker0 to marker4.
final int limit30 = _i;
_i = (int) (0) ;
for (;_i <= limit30 ;_i = _i + step30 ) {
_html = _html+"; var marker"+BA.NumberToString(_i)+" = new google.maps.Marker({"+anywheresoftware.b4a.keywords.Common.TAB+"position: new google.maps.LatLng("+BA.ObjectToString(_poslatl.Get((int) (_i)))+","+BA.ObjectToString(_poslngl.Get((int) (_i)))+"),map: map, title: 'Test"+BA.NumberToString(_i)+"',clickable: true, draggable: false, icon: 'https://www.google.com/mapfiles/marker.png' })";
_html = _html+"; google.maps.event.addListener(marker"+BA.NumberToString(_i)+", 'click', function(){";
// The info window text is the vehicle name and type at the same index, escaped by _htmltext so no
// raw quote, backslash or line break reaches the single-quoted JavaScript literal; any remaining
// apostrophe is swapped for an acute accent.
_html = _html+"var  message = '"+(("<div><h3>"+_htmltext(BA.ObjectToString(_vehiclename.Get((int) (_i))))+"</h3>"+"<p>"+_htmltext(BA.ObjectToString(_vehicletype.Get((int) (_i))))+"</p></div>").replace("\'","´"))+"';";
_html = _html+"var infowindow = new google.maps.InfoWindow(";
_html = _html+"{content: message, size: new google.maps.Size(50,50)});";
_html = _html+"infowindow.open(map, marker"+BA.NumberToString(_i)+");})";
_html = _html+";mrk["+BA.NumberToString(_i)+""+"] = marker"+BA.NumberToString(_i)+"";
_html = _html+"; bound.extend(mrk["+BA.NumberToString(_i)+""+"].getPosition())";
 }
};
// markerc is added to the clustered markers as well; it is declared only when the center marker
// option is on.
_html = _html+";mrk.push(markerc)";
_html = _html+";map.fitBounds(bound)";
_html = _html+";var markerCluster  = new MarkerClusterer(map, mrk)";
 }else {
// With polylines on, only the first point (green, START) and the last point (plain, STOP) get
// markers, each with its own info window.
_html = _html+"; var markerstart = new google.maps.Marker({"+anywheresoftware.b4a.keywords.Common.TAB+"position: new google.maps.LatLng("+BA.ObjectToString(_poslatl.Get((int) (0)))+","+BA.ObjectToString(_poslngl.Get((int) (0)))+"),map: map, title: 'Test"+BA.NumberToString(0)+"',clickable: true, draggable: false, icon:'https://www.google.com/mapfiles/marker_green.png'})";
_html = _html+"; google.maps.event.addListener(markerstart, 'click', function(){";
_html = _html+"var  message1 = '<div><h3>START</h3></div>';";
_html = _html+"var infowindow = new google.maps.InfoWindow(";
_html = _html+"{content: message1, size: new google.maps.Size(50,50)});";
_html = _html+"infowindow.open(map, markerstart);})";
_html = _html+"; var markers = new google.maps.Marker({"+anywheresoftware.b4a.keywords.Common.TAB+"position: new google.maps.LatLng("+BA.ObjectToString(_poslatl.Get((int) (_i)))+","+BA.ObjectToString(_poslngl.Get((int) (_i)))+"),map: map, title: 'Test"+BA.NumberToString(0)+"',clickable: true, draggable: false, icon:'https://www.google.com/mapfiles/marker.png'})";
_html = _html+"; google.maps.event.addListener(markers, 'click', function(){";
_html = _html+"var  message2 = '<div><h3>STOP</h3></div>';";
_html = _html+"var infowindow = new google.maps.InfoWindow(";
_html = _html+"{content: message2, size: new google.maps.Size(50,50)});";
_html = _html+"infowindow.open(map, markers);})";
 };
 };
 };
if (_polylinecontrol==anywheresoftware.b4a.keywords.Common.True) { 
// A path needs at least two points, so i must be at least 1.
_i = (int) (_poslatl.getSize()-1);
if (_i>0) { 
_html = _html+"; var points = [";
// Writes the points array in list order: the first point, then one comma-prefixed LatLng for each
// index from 1 to i.
_html = _html+" new google.maps.LatLng("+BA.ObjectToString(_poslatl.Get((int) (0)))+","+BA.ObjectToString(_poslngl.Get((int) (0)))+")";
{
final int step65 = 1;
final int limit65 = _i;
_i = (int) (1) ;
for (;_i <= limit65 ;_i = _i + step65 ) {
_html = _html+", new google.maps.LatLng("+BA.ObjectToString(_poslatl.Get((int) (_i)))+","+BA.ObjectToString(_poslngl.Get((int) (_i)))+")";
 }
};
_html = _html+"] ";
// The color is given without a leading hash; strokeOpacity receives the _linewidth argument and
// strokeWeight the _opapcity argument, so _showmap's calls set them to 0.5 and 3 or 5.
_html = _html+"; var polyline = new google.maps.Polyline({path: points, strokeColor: '"+_color+"', strokeOpacity: "+BA.NumberToString(_linewidth)+", strokeWeight: "+BA.NumberToString(_opapcity)+"})";
_html = _html+"; polyline.setMap(map)";
// m1 and m2 sit on the static start and end fields that _showmap computed, and the map is fitted
// to the box they span rather than to the whole path.
_html = _html+";var markerbound = new Array(); var m1 = new google.maps.Marker({position: new google.maps.LatLng("+BA.NumberToString(_startlat)+","+BA.NumberToString(_startlong)+"),map: map, title: 'Meine Marker',clickable: true, icon: 'false' })";
_html = _html+";var m2 = new google.maps.Marker({position: new google.maps.LatLng("+BA.NumberToString(_endlat)+","+BA.NumberToString(_endlong)+"),map: map, title: 'Test0',clickable: true, draggable: true, icon: 'false' })";
_html = _html+";var bound = new google.maps.LatLngBounds()";
_html = _html+";markerbound[0] = m1; markerbound[1] = m2";
_html = _html+"; bound.extend(markerbound[0].getPosition()); bound.extend(markerbound[1].getPosition())";
_html = _html+";map.fitBounds(bound)";
 };
 };
// The body only holds the full-size map container; initialize runs on load.
_html = _html+"; }</script></head><body onload='initialize()'>  <div id='map_canvas' style='width:100%; height:100%'></div></body></html>";
// The page is rebuilt and reloaded on every call, so the map state in the page starts afresh each
// time.
mostCurrent._mapviewer.LoadHtml(_html);
return "";
}
/**
 * Escapes text for an HTML fragment inside a single-quoted script string: &, < and > become named
 * entities, and quotes, backslashes, control characters and the two Unicode line separators become
 * numeric entities, so "A'B" becomes A&#39;B. Null gives an empty string.
 */
private static String _htmltext(String _text) {
if (_text == null) return "";
StringBuilder _sb = new StringBuilder(_text.length());
for (int _k = 0; _k < _text.length(); _k++) {
char _ch = _text.charAt(_k);
if (_ch == '&') _sb.append("&amp;");
else if (_ch == '<') _sb.append("&lt;");
else if (_ch == '>') _sb.append("&gt;");
else if (_ch == '"' || _ch == '\'' || _ch == '\\' || _ch < 0x20 || _ch == '\u2028' || _ch == '\u2029') _sb.append("&#").append((int) _ch).append(';');
else _sb.append(_ch);
}
return _sb.toString();
}
/**
 * Creates fresh view wrappers for each new activity instance; it runs before _activity_create,
 * which initializes and places them.
 */
public static String  _globals() throws Exception{
mostCurrent._ab = new com.mo.mam.cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._stopicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._mapview1 = new uk.co.jalmevik.b4a.osmdroid.views.wrappers.MapViewWrapper();
mostCurrent._scalebaroverlay1 = new uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.MyScaleBarOverlayWrapper();
mostCurrent._markersoverlay1 = new uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.DeprecatedItemizedIconOverlayWrapper();
mostCurrent._mypathoverlay = new uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.MyPathOverlayWrapper();
mostCurrent._markersfocusoverlay1 = new uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.DeprecatedItemizedOverlayWithFocusWrapper();
mostCurrent._pnlinfo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbdeviceid = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbinfo1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbinfo2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbnodata = new anywheresoftware.b4a.objects.LabelWrapper();
// Design height of the info panel, used by the scaling in _activity_create.
_pnlitemheigt = (int) (60);
_lon = 0;
_lat = 0;
mostCurrent._mapviewer = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._mapviewerextra = new uk.co.jalmevik.b4a.webviewextras.WebViewExtras();
mostCurrent._lbllatitude = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllongitude = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblzoom = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcenterlat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcenterlng = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _mapviewer_centerchanged(String _lat1,String _lng) throws Exception{
// The page sends the center as strings; Double.parseDouble throws on text that is not a number.
_centerlonlat.lat = (double)(Double.parseDouble(_lat1));
_centerlonlat.Lng = (double)(Double.parseDouble(_lng));
return "";
}
public static String  _mapviewer_click(String _lat1,String _lng) throws Exception{
return "";
}
public static String  _mapviewer_zoomchanged(String _zoom) throws Exception{
// A zoom sent as 12.0 parses to 12.0 and is truncated to 12.
_zoomlevel = (int) (Double.parseDouble(_zoom));
return "";
}
/**
 * Runs once per process before the first create: it sets the default coordinates, creates the
 * collections and sets every display switch to true.
 */
public static String  _process_globals() throws Exception{
_id_action_back = (int) (0);
_startgepoint = new uk.co.jalmevik.b4a.osmdroid.util.wrappers.GeoPointWrapper();
_endgepoint = new uk.co.jalmevik.b4a.osmdroid.util.wrappers.GeoPointWrapper();
_startlat = 0;
_startlong = 0;
_endlat = 0;
_endlong = 0;
_bbox = new uk.co.jalmevik.b4a.osmdroid.util.wrappers.BoundingBoxE6Wrapper();
_distance = 0;
_tilesource = "";
_zoomlevel = (int) (0);
_markerslist = new anywheresoftware.b4a.objects.collections.List();
_vehicleid = "";
_first = anywheresoftware.b4a.keywords.Common.False;
_showpathoverlay = anywheresoftware.b4a.keywords.Common.False;
_positionmap = new anywheresoftware.b4a.objects.collections.Map();
_trackinfomap = new anywheresoftware.b4a.objects.collections.Map();
_positioitemlist = new anywheresoftware.b4a.objects.collections.List();
_trackitemlist = new anywheresoftware.b4a.objects.collections.List();
_pnlheight = (int) (0);
_scalelat = 0;
_scalelong = 0;
_scale_distance = 0;
_tilewidth = 0;
_tileheight = 0;
_zoomlevel = 0;
_poslat = new anywheresoftware.b4a.objects.collections.List();
_poslng = new anywheresoftware.b4a.objects.collections.List();
_vehiclename = new anywheresoftware.b4a.objects.collections.List();
_vehicletype = new anywheresoftware.b4a.objects.collections.List();
_centerlonlat = new _coordlonglat();
_dispmaptypecontrol = anywheresoftware.b4a.keywords.Common.True;
_dispmapscalecontrol = anywheresoftware.b4a.keywords.Common.True;
_dispmapzoomcontrol = anywheresoftware.b4a.keywords.Common.True;
_dispmapcentermarker = anywheresoftware.b4a.keywords.Common.True;
_dispmapmarkers = anywheresoftware.b4a.keywords.Common.True;
_dispmappolyline = anywheresoftware.b4a.keywords.Common.True;
_http = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_mapisactive = anywheresoftware.b4a.keywords.Common.False;
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
return "";
}
public static String  _selectedmarker_click(String _title,String _snippet,uk.co.jalmevik.b4a.osmdroid.util.wrappers.GeoPointWrapper _position) throws Exception{
// Shows the marker title as a long toast; the snippet and position are not used.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_title),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Picks one of three modes: a single vehicle when _vehicleid is set, all vehicles matching the
 * list screen's filter, or a recorded track when _showpathoverlay is true. Each fills the labels
 * and the parallel lists and calls _dispmap, and _cleardata resets the lists and the mode flag at
 * the end.
 */
public static String  _showmap() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ct = null;
int _row = 0;
int _lng = 0;
int _latint = 0;
anywheresoftware.b4a.objects.collections.Map _t = null;
anywheresoftware.b4a.objects.collections.Map _i = null;
anywheresoftware.b4a.objects.collections.Map _s = null;
int _i2move = 0;
double _pointlat = 0;
double _pointlong = 0;
int _s2 = 0;
try {
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (_showpathoverlay==anywheresoftware.b4a.keywords.Common.False) { 
if (_vehicleid.length()>0) { 
_ct = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Single-vehicle mode reads only the first matching row.
_ct = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBVehicleLocation WHERE vehicle_id=?",new String[] {_vehicleid})));
if (_ct.getRowCount()>0) { 
_ct.setPosition((int) (0));
// A longitude of 0 or less, after truncation to int, counts as having no coordinates: a message is
// shown, the data is cleared and the activity finishes.
if ((int) (Double.parseDouble(_ct.GetString("long")))>0) { 
// Stored coordinates are divided by one million, so 8123456 becomes 8.123456.
_lon = Double.parseDouble(_ct.GetString("long"))/(double)1000000;
_lat = Double.parseDouble(_ct.GetString("lat"))/(double)1000000;
mostCurrent._lbdeviceid.setText(BA.ObjectToCharSequence(_ct.GetString("device_type_name")));
mostCurrent._lbname.setText(BA.ObjectToCharSequence(_ct.GetString("vehicle_name")));
mostCurrent._lbinfo1.setText(BA.ObjectToCharSequence("Datum: "+mostCurrent._datetimefunctions._getdatetimeforlistview(mostCurrent.activityBA,_ct.GetString("gps_time"),anywheresoftware.b4a.keywords.Common.True)));
mostCurrent._lbinfo2.setText(BA.ObjectToCharSequence("Geschwindigkeit: "+_ct.GetString("speed")+" km/h"));
// Centres on the vehicle at zoom 15 with list markers off, so the center marker is the vehicle's
// only marker.
_dispmap((float) (_lat),(float) (_lon),(int) (15),_dispmaptypecontrol,_dispmapzoomcontrol,"LEFT_TOP",_dispmapscalecontrol,"TOP_LEFT",_dispmapcentermarker,_poslat,_poslng,anywheresoftware.b4a.keywords.Common.False,_dispmappolyline,"0000ff",(float) (0.5),(int) (3));
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Keine Koordinaten vorhanden!"),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
_cleardata();
mostCurrent._activity.Finish();
 };
 };
_ct.Close();
 }else {
new uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.MyOverlayItemWrapper();
// The list screen's filter chooses the query: ALL reads every row, DEVICE_TYPE filters on
// device_type_id and OBJECT_TYPE on vehicle_type_id, both with the list screen's selected id.
switch (BA.switchObjectToInt(mostCurrent._actvehiclelocationlist._filtertype,"ALL","DEVICE_TYPE","OBJECT_TYPE")) {
case 0: {
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBVehicleLocation")));
 break; }
case 1: {
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBVehicleLocation WHERE device_type_id=?",new String[] {String.valueOf(mostCurrent._actvehiclelocationlist._selectedid)})));
 break; }
case 2: {
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBVehicleLocation WHERE vehicle_type_id=?",new String[] {String.valueOf(mostCurrent._actvehiclelocationlist._selectedid)})));
 break; }
}
;
if (_c.getRowCount()>0) { 
{
final int step82 = 1;
final int limit82 = (int) (_c.getRowCount()-1);
_row = (int) (0) ;
for (;_row <= limit82 ;_row = _row + step82 ) {
_c.setPosition(_row);
// Both values are truncated to int for the check only; the lists get the full values divided by
// one million.
_lng = (int) (Double.parseDouble(_c.GetString("long")));
_latint = (int) (Double.parseDouble(_c.GetString("lat")));
// Rows whose latitude or longitude is not positive are skipped entirely, so all four lists stay
// the same length.
if (_lng>0 && _latint>0) { 
_vehiclename.Add((Object)(_c.GetString("vehicle_name")));
_vehicletype.Add((Object)(_c.GetString("vehicle_type")));
_poslat.Add((Object)(Double.parseDouble(_c.GetString("lat"))/(double)1000000));
_poslng.Add((Object)(Double.parseDouble(_c.GetString("long"))/(double)1000000));
 };
 }
};
 };
_c.Close();
if (_poslat.getSize()>0) { 
// The map centre mixes the first vehicle's latitude with the last vehicle's longitude, at zoom 6,
// with the center marker on and polylines off.
_dispmap((float) (BA.ObjectToNumber(_poslat.Get((int) (0)))),(float) (BA.ObjectToNumber(_poslng.Get((int) (_poslng.getSize()-1)))),(int) (6),_dispmaptypecontrol,_dispmapzoomcontrol,"LEFT_TOP",_dispmapscalecontrol,"TOP_LEFT",anywheresoftware.b4a.keywords.Common.True,_poslat,_poslng,_dispmapmarkers,anywheresoftware.b4a.keywords.Common.False,"0000ff",(float) (0.5),(int) (3));
 };
 };
 };
if (_showpathoverlay==anywheresoftware.b4a.keywords.Common.True) { 
// Path mode starts from empty lists, whatever an earlier mode left in them.
_poslat.Clear();
_poslng.Clear();
if (_positionmap.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _positionmap.getSize()>0) { 
// The points entry is wrapped as a list of per-point maps.
_positioitemlist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_positionmap.Get((Object)("points"))));
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBVehicleLocation WHERE vehicle_id=?",new String[] {_vehicleid})));
// Only the type and name labels come from the database in path mode; the two lower labels take the
// track dates further down.
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
mostCurrent._lbdeviceid.setText(BA.ObjectToCharSequence(_c.GetString("device_type_name")));
mostCurrent._lbname.setText(BA.ObjectToCharSequence(_c.GetString("vehicle_name")));
 };
_c.Close();
if (_positioitemlist.getSize()>0) { 
_t = new anywheresoftware.b4a.objects.collections.Map();
{
final int step116 = 1;
final int limit116 = (int) (_positioitemlist.getSize()-1);
_lng = (int) (0) ;
for (;_lng <= limit116 ;_lng = _lng + step116 ) {
_t = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_positioitemlist.Get(_lng)));
// A point with a latitude of 0 or less shows the no-coordinates message and finishes the activity,
// but the loop still goes on with the next point.
if ((int)(BA.ObjectToNumber(_t.Get((Object)("lat"))))>0) { 
if (_lng==0) { 
// Index 0 also sets _lat and _lon to the first point.
_lat = (double)(BA.ObjectToNumber(_t.Get((Object)("lat"))))/(double)1000000;
_lon = (double)(BA.ObjectToNumber(_t.Get((Object)("long"))))/(double)1000000;
 }else {
_positioitemlist.getSize();
 };
// Each valid point is appended to both coordinate lists in track order, which later becomes the
// polyline order.
_poslat.Add((Object)(BA.ObjectToNumber(_t.Get((Object)("lat")))/(double)1000000));
_poslng.Add((Object)(BA.ObjectToNumber(_t.Get((Object)("long")))/(double)1000000));
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Keine Koordinaten vorhanden!"),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
mostCurrent._activity.Finish();
 };
 }
};
if (_trackinfomap.IsInitialized()) { 
_i = new anywheresoftware.b4a.objects.collections.Map();
_i = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_trackinfomap.Get((Object)("dates"))));
// Start and end come from the dates map and are formatted for list display.
mostCurrent._lbinfo1.setText(BA.ObjectToCharSequence("Start: "+mostCurrent._datetimefunctions._getdatetimeforlistview(mostCurrent.activityBA,BA.ObjectToString(_i.Get((Object)("start"))),anywheresoftware.b4a.keywords.Common.True)));
mostCurrent._lbinfo2.setText(BA.ObjectToCharSequence("Ende: "+mostCurrent._datetimefunctions._getdatetimeforlistview(mostCurrent.activityBA,BA.ObjectToString(_i.Get((Object)("end"))),anywheresoftware.b4a.keywords.Common.True)));
 };
_startlat = 0;
_startlong = 0;
_endlat = 0;
_endlong = 0;
_distance = 0;
// Index 0 of the track is the start point, whether or not its coordinates passed the check above.
_s = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_positioitemlist.Get((int) (0))));
_startlat = (double)(BA.ObjectToNumber(_s.Get((Object)("lat"))))/(double)1000000;
_startlong = (double)(BA.ObjectToNumber(_s.Get((Object)("long"))))/(double)1000000;
_startgepoint.Initialize(_startlat,_startlong);
// Track point farthest from the start becomes the end point.
{
final int step144 = 1;
final int limit144 = (int) (_positioitemlist.getSize()-1);
_i2move = (int) (0) ;
// Each point is measured from the start, and a strictly larger truncated distance moves the end
// point there, so with distances 0, 40, 120 and 90 the third point becomes the end. Ties keep the
// earlier point, and if every distance is 0 the end stays at 0, 0.
for (;_i2move <= limit144 ;_i2move = _i2move + step144 ) {
_endgepoint = new uk.co.jalmevik.b4a.osmdroid.util.wrappers.GeoPointWrapper();
_s = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_positioitemlist.Get(_i2move)));
_pointlat = (double)(BA.ObjectToNumber(_s.Get((Object)("lat"))))/(double)1000000;
_pointlong = (double)(BA.ObjectToNumber(_s.Get((Object)("long"))))/(double)1000000;
_endgepoint.Initialize(_pointlat,_pointlong);
// The distance is truncated to an int before it is compared.
_s2 = (int) (_startgepoint.GetDistanceTo(_endgepoint.getObject()));
if (_s2>_distance) { 
_distance = _s2;
_endlat = _pointlat;
_endlong = _pointlong;
 };
 }
};
 }else {
// An empty points list shows the message, clears the data and finishes the activity.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Keine Koordinaten vorhanden!"),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
_cleardata();
mostCurrent._activity.Finish();
 };
 };
if (_poslat.getSize()>0) { 
// The track is drawn at zoom 8 with the polyline on and the center marker off; because the
// polyline is on, only the start and stop markers are placed, and the view is fitted to the start
// and farthest point.
_dispmap((float) (BA.ObjectToNumber(_poslat.Get((int) (0)))),(float) (BA.ObjectToNumber(_poslng.Get((int) (_poslng.getSize()-1)))),(int) (8),_dispmaptypecontrol,_dispmapzoomcontrol,"LEFT_TOP",_dispmapscalecontrol,"TOP_LEFT",anywheresoftware.b4a.keywords.Common.False,_poslat,_poslng,_dispmapmarkers,anywheresoftware.b4a.keywords.Common.True,"0000ff",(float) (0.5),(int) (5));
 };
 };
// Runs after _dispmap has put all values into the HTML, so clearing the lists and path mode here
// does not change the page.
_cleardata();
 } 
       catch (Exception e142) {
			// Any failure, including a parse error or a missing map entry, is stored and reported
			// through the debug module, and the sub returns normally.
			processBA.setLastException(e142);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTLocationMap","ShowMap");
 };
return "";
}
}
