/*
 * Shows stop timing for one order, built from the static _datamap: a drive-time range and
 * duration, a work-time range and duration, and a mileage figure, all inside a full-screen Android
 * activity. Lifecycle callbacks create one process-wide BA, wait for the first layout, and then
 * raise activity_create and activity_resume; these rebuild the list from _datamap. When _datamap
 * is empty, a JSON request keyed by _orderid goes out over the socket connection and a placeholder
 * tile is shown. _refreshpanel swaps in a new map and rebuilds the list. Static state such as
 * mostCurrent, processBA and _datamap is shared by all instances, so the pause, layout and queued
 * resume paths act only for the instance that equals mostCurrent.
 */
package com.mo.mam;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actstoptimes extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. The static
	 * underscore subs reach the views through it, so it is null between a pause and the next
	 * resume.
	 */
	public static actstoptimes mostCurrent;
	/**
	 * Reset to false in every onCreate. WaitForLayout stops polling once it is true, so
	 * afterFirstLayout runs at most once per create.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised in this process, and is passed to
	 * that event as its firstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance. Because it
	 * is static, the event subs and per-process state outlive any single activity.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Set by onPause when the activity is not finishing, so a later onCreate can finish a leftover
     * instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent set and does not mark
     * the BA as paused.
     */
    public static boolean dontPause;
    
	/**
	 * Cached subExists results. null means not checked yet; each is filled in on the first key
	 * event of its kind.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in a process builds processBA, loads its subs and sets the
		// device scale. Later instances skip this and go on to clean up any previous one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actstoptimes");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// The weak reference may already be cleared. Finishing is skipped for this same
			// instance, so recreating it does not close itself.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actstoptimes).");
				p.finish();
			}
		}
        // The BA stays paused until afterFirstLayout calls setActivityPaused(false) after
        // activity_create has been raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // no title bar, full screen
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Cleared so that no earlier activity BA is published while this instance waits for its
        // layout. afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Turns a click on a B4A menu item into an event on processBA, with the item title as the
	 * sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
		@Override
		public boolean onMenuItemClick(MenuItem item) {
            // For an item whose eventName is "Save", onCreateOptionsMenu passes "save" and this
            // raises "save_click".
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled through reflection only if a handler for the home click
            // exists. Any reflection failure is printed and menu building goes on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely, and the items from addMenuItem
        // are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
       
		// Returning false shows no options menu when no items were registered.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // The show-as-action flag is set through reflection on API 11 and above, and
                    // only for items that asked to go on the bar.
                    if (bmi.addToBar) {
                        // 1 = SHOW_AS_ACTION_IF_ROOM
			 			java.lang.reflect.Method m = android.view.MenuItem.class.getMethod("setShowAsAction", int.class);
			 			m.invoke(mi, 1);
                    }
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			 }
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
     // Only this item id is turned into activity_actionbarhomeclick. All other ids go to the
     // default handling.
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
    // Always returns true so the menu can show, whatever the hook did.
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
       // The event is raised only when its sub exists, with hasFocus as the single argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    /**
     * Polls every 5 ms until the layout has a non-zero width, then fixes the layout size and hands
     * over to afterFirstLayout. It is static and reads mostCurrent, so a poll left over from an
     * older instance works on whichever instance is current.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the view has not been measured yet, so the poll is re-posted
            // instead of building views against a zero size.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // The layout params are pinned to the measured pixel size so that later percentage
            // sizes are based on a fixed area.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Builds the per-activity BA, runs both globals initializers, raises activity_create and then
     * resumes. The order matters: _activity_create uses _ab, _backicon and _mylist, which only
     * exist after the globals sub has run.
     */
    private void afterFirstLayout() {
        // An instance that was replaced before its layout finished does nothing here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actstoptimes");
 
        // Published through a weak reference so shared code can reach the current activity BA
        // without keeping it alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first create, and CREATE carries the objects
        // the shell needs before the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actstoptimes", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actstoptimes) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs user code. If mostCurrent has moved to
		// another instance in the meantime, resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actstoptimes) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is invalidated so it is rebuilt from menuItems,
        // which now includes items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	public static Class<?> getObject() {
		return actstoptimes.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before any sub is asked.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is consumed at once and activity_keypress runs from
			// a posted message. If that sub returns false, runDirectly finishes the activity
			// itself.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= 18) {
					HandleKeyDelayed hk = new HandleKeyDelayed();
					hk.kc = keyCode;
					BA.handler.post(hk);
					return true;
				}
			else {
				// Other keys, and back on older APIs, are handled synchronously. A false result
				// falls through to the platform's default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result, for example from a sub that returned nothing, counts as handled, just
			// as true does.
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent is called so a later getIntent returns this newest intent rather than the one
		// that started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause that comes before the first
        // layout raises nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actstoptimes) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actstoptimes) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause clears mostCurrent. The resume path then has to set it again before
        // the static subs can reach the views.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A non-finishing instance is remembered so the next onCreate can finish it if a new
        // instance gets created.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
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
        	
        	// activity_resume is posted instead of raised directly, so it runs after onResume
        	// returns. On the first start activityBA is still null, and afterFirstLayout raises
        	// resume itself.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * A queued resume for one activity. The weak reference keeps it from holding the activity
     * alive, and run drops the message if that activity is no longer mostCurrent.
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
            BA.LogInfo("** Activity (actstoptimes) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA gets the result first. The hook then receives only requestCode and resultCode,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals sub, which builds this instance's view and helper objects.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission. A grant result of 0, the
        // platform's granted value, becomes true, so two permissions produce two events.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

    public static void initializeProcessGlobals() {
        try {
            // The package's main class is looked up through reflection. Any failure is rethrown
            // unchecked, so the create fails instead of going on with globals that were never set.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static int _id_action_back = 0;
public static int _id_action_filter = 0;
/**
 * Holds the stop data read here under START_TS, ARRIVE_TS, NOW_TS, DRIVETIME, WORKTIME and MILAGE.
 * An empty map makes _addoverview send a request instead of building the list.
 */
public static anywheresoftware.b4a.objects.collections.Map _datamap = null;
/**
 * Sent as order_id in _senddatarequest. _process_globals resets it to "".
 */
public static String _orderid = "";
public cactionbar _ab = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _filtericon = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelparent = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneldetail = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelfilter = null;
public ctiles _tiles = null;
public ctiles _tilesdetail = null;
public clistbuilder _myfilterlist = null;
/**
 * Filled by _globals with seven colors. The placeholder tile reads only index 0, which is gray.
 */
public anywheresoftware.b4a.objects.collections.List _gardcolor = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtfrom = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtto = null;
/**
 * Every method here sets it to "", and _handleback finishes the activity when it is "".
 */
public static String _activepanel = "";
public static String _lastworktime = "";
public de.amberhome.strefresh.AHSwipeToRefresh _str = null;
public static String _actionbeforfilter = "";
public clistbuilder _mylist = null;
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
 * switchObjectToInt gives the index of the matching value. Only index 0, the back id, is handled;
 * any other item id does nothing.
 */
public static String  _ab_itemclicked(int _itemid) throws Exception{
switch (BA.switchObjectToInt(_itemid,_id_action_back)) {
case 0: {
_handleback();
 break; }
}
;
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The map is initialized only if it is not initialized yet. A map that already holds data from an
// earlier open keeps it.
if (_datamap.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_datamap.Initialize();};
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._backicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_back.png");
// "AB" is the event prefix handed to the action bar, the same prefix that _ab_itemclicked carries.
mostCurrent._ab._initialize(mostCurrent.activityBA,actstoptimes.getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("STOP_TIME_INFO_CAPTION"));
// The home action uses _id_action_back (0). _ab_itemclicked maps that id to _handleback, the same
// path the hardware back key takes.
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Returning True makes HandleKeyDelayed report the back key as handled, so the platform does not
// run its own back handling on top of _handleback.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_handleback();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Every resume sets the notification and rebuilds the whole overview from the current _datamap.
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,actstoptimes.getObject());
_addoverview();
return "";
}
/**
 * Builds the screen. A swipe-to-refresh view below the action bar holds a parent panel, and that
 * panel gets either the timing list or a "load data" tile.
 */
public static String  _addoverview() throws Exception{
String _milage = "";
mostCurrent._tiles._initialize(mostCurrent.activityBA,actstoptimes.getObject(),mostCurrent._activity);
mostCurrent._str.Initialize(mostCurrent.activityBA,"STR");
// The refresh view starts at the bar's height and fills the rest of the screen. For example, a
// 1920 px screen with a 112 px bar gives a view 1808 px tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._str.getObject()),(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()));
mostCurrent._panelparent.Initialize(mostCurrent.activityBA,"PanelParent");
mostCurrent._str.AddView((android.view.View)(mostCurrent._panelparent.getObject()));
mostCurrent._str.SetColorScheme2(new int[]{anywheresoftware.b4a.keywords.Common.Colors.Blue});
mostCurrent._tiles._createtilearea((int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()),mostCurrent._panelparent);
_activepanel = "";
if (_datamap.getSize()>0) { 
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("STOP_TIME_INFO_CAPTION"));
// A list that is already initialized is removed before it is initialized again, so rebuilding on
// each resume does not leave the old rows behind.
if (mostCurrent._mylist.IsInitialized()) { 
mostCurrent._mylist._removelist();
mostCurrent._mylist._initialize(mostCurrent.activityBA,actstoptimes.getObject(),mostCurrent._activity,mostCurrent._panelparent,(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()),
anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._mylist._initialize(mostCurrent.activityBA,actstoptimes.getObject(),mostCurrent._activity,mostCurrent._panelparent,(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()),
anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("STOP_TIME_INFO_DRIVETIME"));
// The section header is always added, but its rows appear only for a positive duration. A missing
// DRIVETIME key gives 0 and leaves the section empty.
if (_getduration("DRIVETIME")>0) { 
mostCurrent._mylist._additemsingle(mostCurrent._backgroundservice._trans._gettext("FILTER_FROM")+": "+BA.ObjectToString(_getformateddate(BA.ObjectToString(_datamap.Get("START_TS")))),"",anywheresoftware.b4a.keywords.Common.True,"",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mylist._additemsingle(mostCurrent._backgroundservice._trans._gettext("FILTER_UNTIL")+": "+BA.ObjectToString(_getformateddate(BA.ObjectToString(_datamap.Get("ARRIVE_TS")))),"",anywheresoftware.b4a.keywords.Common.True,"",anywheresoftware.b4a.keywords.Common.False);
// The duration is converted from seconds to a short time string and followed by " Std".
mostCurrent._mylist._additemsingle(mostCurrent._backgroundservice._trans._gettext("DISTANCE_DURATION")+": "+mostCurrent._datetimefunctions._convertsecondstotimestringsmall(mostCurrent.activityBA,BA.ObjectToLongNumber(_datamap.Get("DRIVETIME")))+" Std","",anywheresoftware.b4a.keywords.Common.True,"",anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("STOP_TIME_INFO_WORKTIME"));
if (_getduration("WORKTIME")>0) { 
// Work time runs from ARRIVE_TS to NOW_TS. Because the "until" value equals NOW_TS,
// _getformateddate shows it in red.
mostCurrent._mylist._additemsingle(mostCurrent._backgroundservice._trans._gettext("FILTER_FROM")+": "+BA.ObjectToString(_getformateddate(BA.ObjectToString(_datamap.Get("ARRIVE_TS")))),"",anywheresoftware.b4a.keywords.Common.True,"",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mylist._additemsingle(mostCurrent._backgroundservice._trans._gettext("FILTER_UNTIL")+": "+BA.ObjectToString(_getformateddate(BA.ObjectToString(_datamap.Get("NOW_TS")))),"",anywheresoftware.b4a.keywords.Common.True,"",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mylist._additemsingle(mostCurrent._backgroundservice._trans._gettext("DISTANCE_DURATION")+": "+mostCurrent._datetimefunctions._convertsecondstotimestringsmall(mostCurrent.activityBA,BA.ObjectToLongNumber(_datamap.Get("WORKTIME")))+" Std","",anywheresoftware.b4a.keywords.Common.True,"",anywheresoftware.b4a.keywords.Common.False);
 };
_milage = BA.ObjectToString(_datamap.Get("MILAGE"));
// An empty mileage string is shown as "0".
if (_milage.length()==0) { 
_milage = "0";};
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("STOP_TIME_INFO_MILAGE"));
mostCurrent._mylist._additemsingle(_milage+" "+mostCurrent._backgroundservice._trans._gettext("STOP_TIME_INFO_MILAGE2"),"",anywheresoftware.b4a.keywords.Common.True,"",anywheresoftware.b4a.keywords.Common.False);
 }else {
// no data yet: request it and show a placeholder tile
_senddatarequest();
// The placeholder label takes the first entry of _gardcolor.
mostCurrent._tiles._setlabelcolor((int) (BA.ObjectToNumber(mostCurrent._gardcolor.Get((int) (0)))));
// "LS" selects case 0, "L" selects case 1, and any other orientation uses the default. Only the
// second numeric argument changes between them: 16, 24 or 12.
switch (BA.switchObjectToInt(mostCurrent._tiles._getorientation(),"LS","L")) {
case 0: {
mostCurrent._tiles._addblocktextonly((int) (4),(int) (16),(int) (1),(int) (1),"NoData",mostCurrent._backgroundservice._trans._gettext("LOAD_DATA"),"");
 break; }
case 1: {
mostCurrent._tiles._addblocktextonly((int) (4),(int) (24),(int) (1),(int) (1),"NoData",mostCurrent._backgroundservice._trans._gettext("LOAD_DATA"),"");
 break; }
default: {
mostCurrent._tiles._addblocktextonly((int) (4),(int) (12),(int) (1),(int) (1),"NoData",mostCurrent._backgroundservice._trans._gettext("LOAD_DATA"),"");
 break; }
}
;
 };
return "";
}
/**
 * Returns the stored value cast to int, or 0 when the key is absent. For example, a DRIVETIME of
 * 5400 gives 5400, and a missing WORKTIME gives 0, which hides its rows.
 */
public static int  _getduration(String _key) throws Exception{
if (_datamap.ContainsKey((Object)(_key))) { 
return (int) (BA.ObjectToNumber(_datamap.Get((Object)(_key))));
 }else {
return (int) (0);
 }
}
/**
 * Formats a timestamp string for the list as a rich string. It is red when it equals the NOW_TS
 * value and white otherwise.
 */
public static RichStringBuilder.RichString  _getformateddate(String _datetimestring) throws Exception{
RichStringBuilder.RichString _rs = null;
_rs = new RichStringBuilder.RichString();
// An empty input is replaced by NOW_TS, so it also takes the red branch below.
if ((_datetimestring).equals("")) { 
_datetimestring = BA.ObjectToString(_datamap.Get("NOW_TS"));};
if ((_datetimestring).equals(BA.ObjectToString(_datamap.Get("NOW_TS")))) { 
// The text is wrapped in a pair of {Red} markers, and Color2 uses those markers to find the span
// it colors.
_rs.Initialize(BA.ObjectToCharSequence("{Red}"+mostCurrent._datetimefunctions._getdatetimeforlistview(mostCurrent.activityBA,_datetimestring,anywheresoftware.b4a.keywords.Common.True)+"{Red}"));
_rs.Color2(anywheresoftware.b4a.keywords.Common.Colors.Red,"{Red}");
 }else {
_rs.Initialize(BA.ObjectToCharSequence("{White}"+mostCurrent._datetimefunctions._getdatetimeforlistview(mostCurrent.activityBA,_datetimestring,anywheresoftware.b4a.keywords.Common.True)+"{White}"));
_rs.Color2(anywheresoftware.b4a.keywords.Common.Colors.White,"{White}");
 };
return _rs;
}
public static boolean  _getvalueexist(String _key) throws Exception{
return BA.ObjectToString(_datamap.ContainsKey((Object)(_key))).length()>0;
}
public static String  _globals() throws Exception{
int[] _listcolor = null;
mostCurrent._ab = new cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._filtericon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._panelparent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneldetail = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelfilter = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._tiles = new ctiles();
mostCurrent._tilesdetail = new ctiles();
mostCurrent._myfilterlist = new clistbuilder();
mostCurrent._gardcolor = new anywheresoftware.b4a.objects.collections.List();
_listcolor = new int[(int) (7)];
;
_listcolor[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.Gray;
_listcolor[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (128),(int) (53));
_listcolor[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (69),(int) (161),(int) (42));
_listcolor[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (151),(int) (191),(int) (13));
_listcolor[(int) (4)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (251),(int) (185),(int) (0));
_listcolor[(int) (5)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (242),(int) (145),(int) (0));
_listcolor[(int) (6)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (231),(int) (80),(int) (18));
mostCurrent._gardcolor = anywheresoftware.b4a.keywords.Common.ArrayToList(_listcolor);
mostCurrent._edtfrom = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtto = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._str = new de.amberhome.strefresh.AHSwipeToRefresh();
_actionbeforfilter = "";
mostCurrent._mylist = new clistbuilder();
return "";
}
/**
 * Leaves the screen when no sub-panel is active, which is always the case here because
 * _activepanel is only ever set to "".
 */
public static String  _handleback() throws Exception{
switch (BA.switchObjectToInt(_activepanel,"")) {
case 0: {
_activepanel = "";
// _datamap is emptied before finishing, so the next open finds no data and requests it again
// instead of showing the old stop.
_datamap.Initialize();
mostCurrent._activity.Finish();
 break; }
}
;
_activepanel = "";
return "";
}
/**
 * Only the "copyTime" action is handled; it stores its value as text in _lastworktime. Other
 * actions are ignored.
 */
public static String  _handlelistevents(String _action,Object _value) throws Exception{
switch (BA.switchObjectToInt(_action,"copyTime")) {
case 0: {
_lastworktime = BA.ObjectToString(_value);
 break; }
}
;
return "";
}
/**
 * Puts v1 one screen width to the right and v2 at the left edge, then hands both to the tween.
 * DoEvents lets pending UI messages run.
 */
public static String  _movepanelin(anywheresoftware.b4a.objects.ConcreteViewWrapper _v1,anywheresoftware.b4a.objects.ConcreteViewWrapper _v2) throws Exception{
ctweennew _tween = null;
_tween = new ctweennew();
_tween._initialize(mostCurrent.activityBA);
_v1.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_v2.setLeft((int) (0));
_tween._loadpanel(_v1,_v2);
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * Same as _movepanelin, except that v1 is placed one screen width to the left.
 */
public static String  _movepanelout(anywheresoftware.b4a.objects.ConcreteViewWrapper _v1,anywheresoftware.b4a.objects.ConcreteViewWrapper _v2) throws Exception{
ctweennew _tween = null;
_tween = new ctweennew();
_tween._initialize(mostCurrent.activityBA);
_v1.setLeft((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)));
_v2.setLeft((int) (0));
_tween._loadpanel(_v1,_v2);
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * Sets the action ids to 0 and 1 and resets the shared strings. The new Map stays uninitialized
 * until _activity_create initializes it.
 */
public static String  _process_globals() throws Exception{
_id_action_back = 0;
_id_action_filter = 1;
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_orderid = "";
_activepanel = "";
_lastworktime = "";
return "";
}
/**
 * Makes the given map the shared data, stops the refresh spinner, re-enables swiping and rebuilds
 * the overview from the new data.
 */
public static String  _refreshpanel(anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
_datamap = _data;
mostCurrent._str.setRefreshing(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._str.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_addoverview();
return "";
}
/**
 * Asks the socket server for the order's details. With _orderid "A1" the message is
 * {"getOrderDetail":{"order_id":"A1"}}.
 */
public static String  _senddatarequest() throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.collections.Map _order = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
// Swiping is disabled while the request is pending. Among the code here, _refreshpanel re-enables
// it after a send, and the not-connected branch re-enables it at once.
mostCurrent._str.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_data = new anywheresoftware.b4a.objects.collections.Map();
_order = new anywheresoftware.b4a.objects.collections.Map();
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_data.Initialize();
_order.Initialize();
_order.Put((Object)("order_id"),(Object)(_orderid));
_data.Put((Object)("getOrderDetail"),(Object)(_order.getObject()));
_json.Initialize(_data);
// The message is sent only if the socket reports connected. Otherwise a long toast is shown and
// the refresh view is reset so the user can swipe to try again.
if (mostCurrent._connect._socket1.getConnected()) { 
mostCurrent._connect._senddatatosocketserver(mostCurrent.activityBA,_json.ToString(),anywheresoftware.b4a.keywords.Common.False,"SendDataRequest");
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Verbindung zum Server nicht bereit"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._str.setRefreshing(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._str.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Raised by the refresh view registered with prefix "STR" in _addoverview, and simply sends the
 * request again.
 */
public static String  _str_refresh() throws Exception{
_senddatarequest();
return "";
}
/**
 * Runs activity_keypress either at once or from a posted message. If the sub returns false for the
 * back key, the activity is finished directly.
 */
private class  HandleKeyDelayed implements Runnable {
        int kc;
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(final int kc) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
		// A null result, for example from a sub that returned nothing, counts as handled, just as
		// true does.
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
}
