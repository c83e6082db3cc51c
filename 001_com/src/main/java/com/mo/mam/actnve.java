/*
 * Runs the screen that lists the entries of the active stop (or of a multi-stop selection) in two
 * tabs, all and open, and lets the user give each entry a state by tapping a row, scanning a
 * barcode or typing into an input field. The chosen short name is stored through cnve with a
 * timestamp. The Activity lifecycle methods drive a shared process BA and a per-instance activity
 * BA, which raise events such as activity_create, activity_resume and activity_pause that the
 * static underscore methods handle. After the first layout, _globals runs before _activity_create,
 * and _activity_resume then calls _showlist, which rebuilds the state map, both pages and the
 * pager on every call. Static fields reached through mostCurrent carry the selected states, the
 * last handled entry and the scroll position between these calls.
 */
package com.mo.mam;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Implements B4AActivity so the runtime can add menu items to it; fullScreen and includeTitle fix
 * the window style that onCreate applies.
 */
public class actnve extends Activity implements B4AActivity{
	/**
	 * The instance that currently receives events; set in onCreate and onResume, and set to null
	 * in onPause unless dontPause is true. The static handlers below reach views and modules
	 * through it, so they assume an instance is current.
	 */
	public static actnve mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width; reset in each onCreate so the new
	 * layout is awaited again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; passed to that event as
	 * FirstTime and also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and reused by later instances; it holds the
	 * loaded subs and raises the events.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this layout, created in afterFirstLayout; it is null before then,
	 * which onResume uses to tell whether creation has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; a later onCreate finishes
     * it so only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    

/**
 * Creates or reuses the process BA, finishes a stale instance, sets up the full-screen window and
 * the content layout, and defers the rest of creation to afterFirstLayout once the layout has a
 * size.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			// Only the first instance in the process builds processBA; loadHtSubs loads the subs
			// of this class so events can be found by name, and the display density is stored for
			// scaling.
			processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actnve");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A later instance finishes the one left in previousOne, unless the reference points
			// at this very object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actnve).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature has to come before setContentView, which Android enforces by throwing
		// otherwise, so the window features are set here ahead of the layout.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
		// Clearing the shared activity BA means code running before the first layout sees no
		// activity; afterFirstLayout sets it again.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted after 5 ms only when startFromActivity returns true; the same
        // runnable is also passed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, since views can only be sized after
	 * Android has measured it. It then pins the layout params to the measured size and runs
	 * afterFirstLayout once, guarded by the static flag.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// A second pending run stops here once the first one has done the setup.
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// Width 0 means no layout pass has happened yet, so it tries again in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pinning the measured height and width into the layout params keeps the root panel at
			// the size just measured.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once sizes are known: builds the activity BA, publishes it as the shared
	 * one, runs the globals, raises activity_create and then activity_resume. An instance that is
	 * no longer current returns at once.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actnve");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from zero for the new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new instance with SHELL (first time only)
        // and CREATE events, and the activity wrapper is reinitialized for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actnve", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before the activity's own globals, and both before activity_create,
        // so _globals has created every wrapper that _activity_create initializes.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actnve) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has received the value, so its FirstTime argument is
		// true for the first creation in the process only.
		isFirst = false;
		// mostCurrent can change while the app code in activity_create runs; if this instance is
		// no longer current, it is not resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actnve) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection and only on SDK 11 or later; a failure is
        // printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects menu items declared by the app before the options menu exists; onCreateOptionsMenu
	 * turns them into real entries. The list is created on the first call.
	 */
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
            // The action-bar home button is enabled by reflection only if the app handles
            // activity_actionbarhomeclick; any failure is printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook returning true takes over the whole menu; otherwise no stored items means no menu
		// is shown.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			// On SDK 11 or later, items with addToBar are put on the action bar through
			// setShowAsAction called by reflection.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its event name lowercased with BA.cul plus _click; an item with
			// event name mnuSave raises mnusave_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id raises activity_actionbarhomeclick and consumes the selection; every other id
    // goes to the default handling.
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
    // The hook result is ignored and true is returned, so the menu is always shown.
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
       // The focus event is raised only when the app defines a handler for it.
       if (processBA.subExists("activity_windowfocuschanged"))
          processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Click listener for options-menu items; it raises the item's event from the UI thread with
	 * the item title as sender.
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
     * Returns this class so modules can name the screen in StartActivity, CallSubDelayed and
     * similar calls, as this file does itself.
     */
    public static Class<?> getObject() {
		return actnve.class;
	}
	/**
	 * Cached results of subExists for activity_keypress and activity_keyup; null until the first
	 * key event checks them.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook returning true consumes the key before the app's handler sees it.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 or later the back key is handled on a later turn of the message loop, not
			// inside onKeyDown; true is returned now so the system does nothing with the key
			// meanwhile.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled at once; if the app does not consume them, the default
				// handling runs.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress and turns its Boolean result into the consumed flag. A null or true
	 * result counts as consumed, a false result for the back key finishes the activity, and any
	 * other false result is passed on. With this file's _activity_keypress, which returns true for
	 * every key, all keys are consumed.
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
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key presses: a null or true result consumes the key-up, false leaves it
			// to the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // There is nothing to pause before afterFirstLayout has created the wrapper, and a stale
        // instance must not raise events meant for the current one.
        if (_activity == null)
        	return;
		if (this != mostCurrent)
			return;
        // Open message boxes are dismissed before the pause event is raised.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actnve) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actnve) Pause event (activity is not paused). **");
        // activity_pause gets isFinishing as UserClosed; _activity_pause clears this screen's
        // state only when it is true.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause the activity stays marked as running and stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is kept weakly so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the weak reference so a later onCreate has nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // The instance becomes current again at once, so the resume message posted below can check
        // it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on the next turn of the message loop, but only if the activity it was
     * created for is still the current one; a newer instance or a pause in between cancels it. The
     * weak reference keeps the queued message from holding a finished activity alive.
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
            BA.LogInfo("** Activity (actnve) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    	
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to the process BA first, then to the hook with only the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which _globals handles by creating a fresh set of wrappers and
     * default values for this instance.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Each permission raises its own activity_permissionresult event with its name and whether its
     * result is 0 (PackageManager.PERMISSION_GRANTED); the event is raised as if from a different
     * thread.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Runs initializeProcessGlobals of the package's main class by reflection; any failure is
     * rethrown unchecked, so afterFirstLayout stops before activity_create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Action-bar item ids; _globals assigns 0 to 3 and _ab_itemclicked maps them back to its cases.
 */
public static int _id_action_back = 0;
public static int _id_action_position = 0;
public static int _id_action_finish_all = 0;
public static int _id_action_save = 0;
/**
 * _abactonid and _abicons are parallel arrays: the id at each position belongs to the icon at the
 * same position. Both are rebuilt in _activity_create.
 */
public static int[] _abactonid = null;
/**
 * Minimum number of open entries the finish-all action needs, read from cfg_nve_finish_all_count;
 * -1 hides the action.
 */
public static int _intfinishallcount = 0;
public static String _strfinishallcount = "";
public static String[] _abicons = null;
public cactionbar _ab = null;
public cgui _mygui = null;
public cstops _mystop = null;
public cnve _mynve = null;
public csupplement _mysupp = null;
public static int _bgcolor = 0;
public static int _bgcolorapp = 0;
/**
 * _nvelist holds every entry of the active stop or multi-stop selection and _nveopenlist those
 * without a state; both are reloaded on each _showlist.
 */
public anywheresoftware.b4a.objects.collections.List _nvelist = null;
public anywheresoftware.b4a.objects.collections.List _nveopenlist = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltitel = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlscanbg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlscanbgslave = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtitel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnscan = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
/**
 * Layout sizes in design pixels; _filllist scales _itemheight, _imagesize and _chbsize by the
 * activity height over guimethods' default screen height.
 */
public static int _itemlabelleft = 0;
public static int _imagesize = 0;
public static int _imageleftright = 0;
public static int _itemheight = 0;
public static int _chbsize = 0;
public static int _space = 0;
public anywheresoftware.b4a.objects.EditTextWrapper _scannednumber = null;
public ice.zxing.b4aZXingLib _zx = null;
public anywheresoftware.b4a.phone.Phone _myphone = null;
/**
 * Static selection used instead of the active stop while _ismultistopselect is true; the flag is
 * reset in _activity_pause when the user closes the screen.
 */
public static anywheresoftware.b4a.objects.collections.List _nvemultistoplist = null;
public static boolean _ismultistopselect = false;
/**
 * Scroll offset of the last entry found by a search; _showlist restores it after each rebuild.
 */
public static int _positontop = 0;
/**
 * _nvemap maps each entry number to its _nvestruct from the last _filllist, _searchmap maps a
 * state's display value to its short name, _sortedsearchmap the reverse, and _nveopenmap keys the
 * entries still open.
 */
public anywheresoftware.b4a.objects.collections.Map _nvemap = null;
public anywheresoftware.b4a.objects.collections.Map _listvaluesuppmap = null;
public anywheresoftware.b4a.objects.collections.Map _searchmap = null;
public anywheresoftware.b4a.objects.collections.Map _sortedsearchmap = null;
public anywheresoftware.b4a.objects.collections.Map _nveopenmap = null;
/**
 * Child index of the row highlighted by the previous search, so the next search can give it its
 * normal color back.
 */
public static int _priviuspanelindex = 0;
/**
 * Toggle used by _scannednumber_textchanged to ignore the change caused by its own setText.
 */
public static boolean _ch = false;
public de.amberhome.viewpager.AHPageContainer _container = null;
public de.amberhome.viewpager.AHViewPager _pager = null;
public de.amberhome.viewpager.AHFixedTabs _fixedtabs = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbg = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvnve = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvnveopen = null;
public static int _pnlbgheight = 0;
/**
 * Panels of the open tab, indexed like _nveopenlist.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _arnveopenitems = null;
/**
 * Display value of each entry's state, indexed like _nvelist; an entry without a known state holds
 * the text null. The save action refuses to finish while any such entry remains.
 */
public static String[] _arstrselectedstates = null;
/**
 * Set when the save action finishes the stop.
 */
public static boolean _boolactnvefinished = false;
/**
 * Stop id and number of the entry handled last; _filllist shows that entry's label in green.
 */
public static String _strlaststopid = "";
public static String _strlastnve = "";
/**
 * Maps stop id plus entry number to whether the entry has a state; _fillnvestatemap fills it once
 * and the handlers update it as states are set.
 */
public anywheresoftware.b4a.objects.collections.Map _mapstates = null;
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
 * Configures the barcode scanner, fixes the screen orientation, creates the maps and helper
 * objects, builds the action bar and reads the state choices. The list itself is not built here;
 * _activity_resume builds it through _showlist once creation is done.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The ZXing scanner options are static fields, so they apply to every scan started afterwards.
ice.zxing.b4aZXingLib.isportrait = anywheresoftware.b4a.keywords.Common.False;
ice.zxing.b4aZXingLib.useFrontCam = anywheresoftware.b4a.keywords.Common.False;
ice.zxing.b4aZXingLib.theViewFinderXfactor = 1;
ice.zxing.b4aZXingLib.theViewFinderYfactor = 1;
ice.zxing.b4aZXingLib.theFrameColor = anywheresoftware.b4a.keywords.Common.Colors.Blue;
ice.zxing.b4aZXingLib.theLaserColor = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
ice.zxing.b4aZXingLib.theMaskColor = anywheresoftware.b4a.keywords.Common.Colors.Cyan;
ice.zxing.b4aZXingLib.theResultColor = anywheresoftware.b4a.keywords.Common.Colors.Green;
ice.zxing.b4aZXingLib.theResultPointColor = anywheresoftware.b4a.keywords.Common.Colors.White;
// _checkdbinit runs before any database read below.
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
_boolactnvefinished = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._myphone.SetScreenOrientation(processBA,(int) (1));
mostCurrent._nveopenmap.Initialize();
mostCurrent._nvemap.Initialize();
mostCurrent._mapstates.Initialize();
mostCurrent._searchmap.Initialize();
mostCurrent._sortedsearchmap.Initialize();
// Helpers are initialized only when not yet initialized; since _globals creates new ones for each
// instance, this runs on every creation.
if (mostCurrent._mygui.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mygui._initialize(mostCurrent.activityBA);
 };
if (mostCurrent._mystop.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mystop._initialize(processBA);
 };
if (mostCurrent._mynve.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mynve._initialize(processBA);
 };
if (mostCurrent._mysupp.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mysupp._initialize(processBA);
 };
// The config value is read with 0 as default, parsed as a double and truncated, so 3 and 3.0 both
// give 3; a non-numeric value throws NumberFormatException.
_strfinishallcount = mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"cfg_nve_finish_all_count","0");
_intfinishallcount = (int)(Double.parseDouble(_strfinishallcount));
// -1 hides the "finish all" action
if (_intfinishallcount==-1) { 
_abactonid = new int[]{_id_action_back,_id_action_position,_id_action_save};
_abicons = new String[]{"ic_action_back.png","gear.png","ic_action_ok.png"};
 }else {
// Otherwise the finish-all action sits third, so ids and icons have four entries; in both cases
// the array length gives the action-bar item count.
_abactonid = new int[]{_id_action_back,_id_action_position,_id_action_finish_all,_id_action_save};
_abicons = new String[]{"ic_action_back.png","gear.png","ic_action_overflow.png","ic_action_ok.png"};
 };
// The action bar raises its events with the prefix AB, handled by _ab_itemclicked.
mostCurrent._ab._initialize(mostCurrent.activityBA,actnve.getObject(),mostCurrent._activity,"AB");
mostCurrent._mygui._addactionbar(mostCurrent._activity,mostCurrent._ab,_abactonid.length,_abicons,_abactonid,mostCurrent._backgroundservice._trans._gettext("Nve_titel"));
// Loads the supplement list values for the active stop and direction, selected by the config value
// nvesupplement; _setsearchmap reads its listvalues entry.
mostCurrent._listvaluesuppmap = mostCurrent._mysupp._getlistvaluemap("DBStopSupp",mostCurrent._database._getactivestopid(mostCurrent.activityBA),mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql),mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"nvesupplement",""));
mostCurrent._scannednumber.Initialize(mostCurrent.activityBA,"scannedNumber");
// input type 0 keeps the soft keyboard hidden
mostCurrent._scannednumber.setInputType((int) (0));
// The input field sits below the action bar, 64 dip high; its text changes drive
// _scannednumber_textchanged.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scannednumber.getObject()),_imageleftright,mostCurrent._ab._height()+_space,(int) (mostCurrent._activity.getWidth()-(_imageleftright+2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
// _setsearchmap must run before _showlist, because the list builders translate states through both
// search maps; the title and scan panels must exist too, as their heights enter _pnlbgheight.
_setsearchmap();
_filltitel();
_fillbutton();
return "";
}
/**
 * Dispatches action-bar clicks. BA.switchObjectToInt returns the position of the id among back,
 * save, position and finish_all, so with the ids from _globals id 3 (save) selects case 1 and id 1
 * (position) case 2.
 */
public static String  _ab_itemclicked(int _itemid) throws Exception{
anywheresoftware.b4a.objects.collections.List group3;
int index3;
int groupLen3;
cfalldown _falldown = null;
anywheresoftware.b4a.objects.collections.List _mylist = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
actnve._nvestruct _nvestatus = null;
int _index = 0;
String _allmessagetext = "";
int _i = 0;
int _ret = 0;
String _stateshort = "";
anywheresoftware.b4a.objects.collections.Map _nvemap = null;
_falldown = new cfalldown();
_mylist = new anywheresoftware.b4a.objects.collections.List();
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_nvestatus = new actnve._nvestruct();
switch (BA.switchObjectToInt(_itemid,_id_action_back,_id_action_save,_id_action_position,_id_action_finish_all)) {
// Back clears the multi-stop done flag and closes the screen without saving.
case 0: {
if (mostCurrent._actfinishmultistopselect._boolactfinishmultistopselectdone) { 
mostCurrent._actfinishmultistopselect._boolactfinishmultistopselectdone = anywheresoftware.b4a.keywords.Common.False;
 };
mostCurrent._activity.Finish();
 break; }
case 1: {
{
// Saving needs a state for every entry: the first entry whose display value is the text null shows
// a warning and aborts.
final int step15 = 1;
final int limit15 = (int) (_arstrselectedstates.length-1);
for (_index = (int) (0) ; (step15 > 0 && _index <= limit15) || (step15 < 0 && _index >= limit15); _index = ((int)(0 + _index + step15)) ) {
if (_arstrselectedstates[_index].equals("null")) { 
_allmessagetext = "";
_allmessagetext = mostCurrent._backgroundservice._trans._gettext("Nve_warning_complet");
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_allmessagetext),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
if (true) return "";
 };
 }
};
// Marks the screen finished and records whether any chosen state needs a photo before the stop is
// closed.
_boolactnvefinished = anywheresoftware.b4a.keywords.Common.True;
_setphotoneededvalue();
// After a multi-stop finish, the _actionmultistop action is removed through cfalldown.
if (mostCurrent._actfinishmultistopselect._boolactfinishmultistopselectdone) { 
_falldown._initialize(processBA);
_falldown._removeaction(_falldown._actionmultistop);
 };
// Finish only schedules the close, so the stop update below still runs on this instance.
mostCurrent._activity.Finish();
if (mostCurrent._main._mystops.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._mystops._initialize(processBA);
 };
mostCurrent._main._mystops._finishstop(mostCurrent._database._getactivestopid(mostCurrent.activityBA),mostCurrent._database._mysql);
 break; }
case 2: {
// Copies the active stop id and direction into both the stop and stops modules, then opens the
// stop screen with its scan menu hidden.
mostCurrent._stop._selectedstopdir = mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql);
mostCurrent._stop._selectedstopid = mostCurrent._database._getactivestopid(mostCurrent.activityBA);
mostCurrent._stops._selectedstopid = mostCurrent._database._getactivestopid(mostCurrent.activityBA);
mostCurrent._stops._selectedstopdir = mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql);
mostCurrent._stop._showscanmenu = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._stop.getObject()));
 break; }
case 3: {
// Finish-all needs at least one open entry and at least _intfinishallcount of them: with a
// threshold of 5 and 3 open entries, a toast asks for manual handling and the list is not rebuilt;
// with a threshold of 0 any open entry qualifies.
if (mostCurrent._nveopenlist.getSize()>0) { 
if (mostCurrent._nveopenlist.getSize()>=_intfinishallcount) { 
_mylist.Initialize();
if (mostCurrent._searchmap.getSize()>0) { 
{
final int step49 = 1;
final int limit49 = (int) (mostCurrent._searchmap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit49 ;_i = _i + step49 ) {
_mylist.Add(mostCurrent._searchmap.GetKeyAt(_i));
 }
};
// -1 remains when there are no states to offer; any negative result writes nothing, but the list
// is still rebuilt.
_ret = (int) (-1);
if (_mylist.getSize()>0) { 
_ret = anywheresoftware.b4a.keywords.Common.InputList(_mylist,BA.ObjectToCharSequence("Status für alle offenen NVE-Nummern setzen"),(int) (-1),mostCurrent.activityBA);
 };
if (_ret>=0) { 
// The chosen display value is turned into its short name, which _setnvevalue stores together with
// the current time formatted for the log.
_stateshort = BA.ObjectToString(mostCurrent._searchmap.Get(_mylist.Get(_ret)));
group3 = mostCurrent._nveopenlist;
index3 = 0;
groupLen3 = group3.getSize();
 // Every open entry gets the same state; each is removed from the open map and marked as having a
 // state, and _showlist then rebuilds both tabs.
 while (index3 < groupLen3) {
_nvemap = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group3.Get(index3)));
index3++;
// Each list element is a map whose first value is the entry's _nvestruct; the list builders read
// it the same way.
_nvestatus = (actnve._nvestruct)(_nvemap.GetValueAt((int) (0)));
mostCurrent._mynve._setnvevalue(_nvestatus.nve,_nvestatus.stopid,_nvestatus.dir,_stateshort,mostCurrent._datetimefunctions._formatdatetimeforloger(mostCurrent.activityBA,mostCurrent._datetimefunctions._getactdatetimefordb(mostCurrent.activityBA)));
mostCurrent._nveopenmap.Remove((Object)(_nvestatus.nve));
mostCurrent._mapstates.Put((Object)(_nvestatus.stopid+_nvestatus.nve),(Object)(anywheresoftware.b4a.keywords.Common.True));
 }
;
 };
 } }
else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Bitte NVE-Nummern manuell abarbeiten."),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
_showlist();
 }
else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Keine offenen NVE-Nummern vorhanden!"),anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
}
;
return "";
}
/**
 * Back clears the multi-stop done flag and closes the screen; every key returns true, so
 * HandleKeyDelayed treats all of them as consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
case 0: {
if (mostCurrent._actfinishmultistopselect._boolactfinishmultistopselectdone) { 
mostCurrent._actfinishmultistopselect._boolactfinishmultistopselectdone = anywheresoftware.b4a.keywords.Common.False;
 };
mostCurrent._activity.Finish();
 break; }
}
;
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Clears session state only when the user closes the screen: orientation is set back with -1, the
 * search and state maps are replaced, scroll position, multi-stop flag and last-handled entry are
 * reset, and Main's CloseMenuInfo is called later. A pause for any other reason keeps everything,
 * so the list comes back unchanged on resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._myphone.SetScreenOrientation(processBA,(int) (-1));
mostCurrent._searchmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._sortedsearchmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._nvemap = new anywheresoftware.b4a.objects.collections.Map();
// Emptying _mapstates lets _fillnvestatemap load the states from the database again, since it
// skips its work while the map has entries.
mostCurrent._mapstates.Clear();
mostCurrent._mapstates.Initialize();
_positontop = (int) (0);
_ismultistopselect = anywheresoftware.b4a.keywords.Common.False;
_strlaststopid = "";
_strlastnve = "";
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"Main","CloseMenuInfo");
 };
return "";
}
/**
 * Runs on every resume, including the first one after creation, so the tabs always reflect the
 * current database.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,actnve.getObject());
_showlist();
mostCurrent._scannednumber.RequestFocus();
return "";
}
public static String  _addpage() throws Exception{
return "";
}
/**
 * Starts a camera scan whose result arrives as the myzx_result event.
 */
public static String  _btnscan_click() throws Exception{
mostCurrent._zx.BeginScan(mostCurrent.activityBA,"myzx");
return "";
}
/**
 * Sender is the checkbox that changed, and its tag must be a _checkboxtag.
 */
public static String  _chbitem_checkedchange(boolean _checked) throws Exception{
clistbuilder._checkboxtag _mychbtag = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _mychb = null;
_mychbtag = new clistbuilder._checkboxtag();
_mychb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_mychb.setObject((android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_mychbtag = (clistbuilder._checkboxtag)(_mychb.getTag());
// restore the stored value so the user cannot toggle it
_mychb.setChecked(_mychbtag.DefaultValue);
return "";
}
public static String  _clearedittextfilde() throws Exception{
mostCurrent._scannednumber.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Builds the scan area: an outer panel with the background color, an inner panel with the app
 * color, and a square button holding the barcode image, centered in the inner panel. Both the
 * inner panel and the button use the btnScan event name, so tapping either raises _btnscan_click.
 */
public static String  _fillbutton() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _scanbitmap = null;
int _buttonsize = 0;
float _newpnlbghight = 0f;
anywheresoftware.b4a.objects.drawable.ColorDrawable _mybgcolor = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _mybgcolorapp = null;
_newpnlbghight = 0f;
// Height of the scan area as a share of the activity height; on a 1920 px tall activity it comes
// to about 200 px.
_newpnlbghight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10.416666666666666666666666666667),mostCurrent.activityBA);
mostCurrent._btnscan.Initialize(mostCurrent.activityBA,"btnScan");
mostCurrent._pnlscanbg.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlscanbgslave.Initialize(mostCurrent.activityBA,"btnScan");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlscanbg.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
mostCurrent._pnlscanbg.AddView((android.view.View)(mostCurrent._pnlscanbgslave.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
mostCurrent._pnlscanbgslave.AddView((android.view.View)(mostCurrent._btnscan.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
// The panels are first added at 5% of the height; _setpanel then repositions both with the
// computed sizes.
mostCurrent._guimethods._setpanel(mostCurrent.activityBA,mostCurrent._pnlscanbg,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (89.583333333333333333333333333333),mostCurrent.activityBA),_imageleftright,(int) (_newpnlbghight),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_imageleftright*2),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._guimethods._setpanel(mostCurrent.activityBA,mostCurrent._pnlscanbgslave,(int) (2),(int) (2),(int) (_newpnlbghight-4),mostCurrent._pnlscanbg.getWidth()-4,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
_scanbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_scanbitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"beta_accounting_barcode_128.png");
_buttonsize = 0;
// The button is square at 80% of the inner panel's height; if that panel ends up 196 px tall the
// button is 156 px and sits 200 / 2 − 156 / 2 = 22 px from the top.
_buttonsize = (int) (mostCurrent._pnlscanbgslave.getHeight()*0.8);
mostCurrent._btnscan.setTop((int) (_newpnlbghight/(double)2-_buttonsize/(double)2));
mostCurrent._btnscan.setHeight((int) (_buttonsize));
mostCurrent._btnscan.setLeft((int) (mostCurrent._pnlscanbgslave.getWidth()/(double)2-_buttonsize/(double)2));
mostCurrent._btnscan.setWidth((int) (_buttonsize));
mostCurrent._btnscan.SetBackgroundImageNew((android.graphics.Bitmap)(_scanbitmap.getObject()));
_mybgcolor = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Both backgrounds are color drawables with a corner radius of 6.
_mybgcolor.Initialize(_bgcolor,(int) (6));
_mybgcolorapp = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_mybgcolorapp.Initialize(_bgcolorapp,(int) (6));
mostCurrent._pnlscanbg.setBackground((android.graphics.drawable.Drawable)(_mybgcolor.getObject()));
mostCurrent._pnlscanbgslave.setBackground((android.graphics.drawable.Drawable)(_mybgcolorapp.getObject()));
return "";
}
/**
 * Builds the all-entries page: a scroll view titled with the entry count, and one row per entry
 * holding a checkbox, a transparent overlay panel, a label and a warning image, added in that
 * order. _searchnve and _setstate reach these children by index 0, 2 and 3, so the order must
 * stay. It also refreshes _arstrselectedstates and _nvemap.
 */
public static String  _filllist() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mypanel = null;
anywheresoftware.b4a.objects.PanelWrapper _mychbpanel = null;
anywheresoftware.b4a.objects.PanelWrapper _panelitem = null;
anywheresoftware.b4a.objects.LabelWrapper _mylabel = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _mycb = null;
clistbuilder._checkboxtag _mychbtag = null;
anywheresoftware.b4a.objects.ImageViewWrapper _warningview = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
actnve._nvestruct _nvestatus = null;
String _state = "";
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _itemheightcorrected = 0;
int _chbundimgheightcorrect = 0;
int _chbheightcorrected = 0;
String[] _panelstates = null;
String _panelstatetext = "";
String _mylabeltext = "";
int _top = 0;
int _i = 0;
_mychbpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_panelitem = new anywheresoftware.b4a.objects.PanelWrapper();
_mypanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mylabel = new anywheresoftware.b4a.objects.LabelWrapper();
_mycb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_mychbtag = new clistbuilder._checkboxtag();
_warningview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_nvestatus = new actnve._nvestruct();
_state = "";
mostCurrent._scvnve.Initialize(mostCurrent.activityBA,_pnlbgheight);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = mostCurrent._scvnve.getPanel();
_itemheightcorrected = 0;
// Sizes scale with the activity height: with a 1600 px activity and a default screen height of
// 800, rows are 300 px, the image 20 × 300 / 150 = 40 px, the checkbox 1600 × 30 / 800 = 60 px and
// _itemlabelleft 4 + 40 + 4 = 48 px.
_itemheightcorrected = (int) ((actnve.mostCurrent._activity.getHeight()*_itemheight)/(double)mostCurrent._guimethods._defaultscreenheight);
_chbundimgheightcorrect = 0;
_chbundimgheightcorrect = (int) ((_imagesize*_itemheightcorrected)/(double)_itemheight);
_chbheightcorrected = 0;
_chbheightcorrected = (int) ((actnve.mostCurrent._activity.getHeight()*_chbsize)/(double)mostCurrent._guimethods._defaultscreenheight);
_itemlabelleft = (int) (((_imageleftright*_itemheightcorrected)/(double)_itemheight)+_chbundimgheightcorrect+((_imageleftright*_itemheightcorrected)/(double)_itemheight));
// A multi-stop selection passes _nvemultistoplist; otherwise a wrapped null list is passed.
if (_ismultistopselect) { 
mostCurrent._nvelist = mostCurrent._mynve._getnvelist(mostCurrent._database._getactivestopid(mostCurrent.activityBA),mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql),(int) (0),"",_ismultistopselect,_nvemultistoplist);
 }else {
mostCurrent._nvelist = mostCurrent._mynve._getnvelist(mostCurrent._database._getactivestopid(mostCurrent.activityBA),mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql),(int) (0),"",_ismultistopselect,(anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) anywheresoftware.b4a.keywords.Common.Null));
 };
// Pages are added to _container in call order, so this page comes before the open page that
// _fillnvelopenlistall adds.
mostCurrent._container.AddPage((android.view.View)(mostCurrent._scvnve.getObject()),"Gesamt ("+BA.NumberToString(mostCurrent._nvelist.getSize())+")");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (97),(int) (97),(int) (97)));
// A fresh array sized to the list replaces _arstrselectedstates on each rebuild, so its indexes
// match _nvelist.
_panelstates = new String[mostCurrent._nvelist.getSize()];
java.util.Arrays.fill(_panelstates,"");
_arstrselectedstates = _panelstates;
_top = (int) (1);
{
final int step38 = 1;
final int limit38 = (int) (mostCurrent._nvelist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit38 ;_i = _i + step38 ) {
_mymap.Initialize();
_mymap.setObject((java.util.Map)(mostCurrent._nvelist.Get(_i)));
// Each element is a map whose first value is the _nvestruct.
_nvestatus = (actnve._nvestruct)(_mymap.GetValueAt((int) (0)));
_state = mostCurrent._mynve._getnvestateexist(_nvestatus.nve,_nvestatus.stopid,_nvestatus.dir);
// The stored state is a short name; _sortedsearchmap turns it back into its display value, which
// the save check and the photo check read.
_arstrselectedstates[_i] = BA.ObjectToString(mostCurrent._sortedsearchmap.Get((Object)(_state)));
_panelitem.Initialize(mostCurrent.activityBA,"itemPanel");
_mylabel.Initialize(mostCurrent.activityBA,"");
_mycb.Initialize(mostCurrent.activityBA,"");
_mypanel.Initialize(mostCurrent.activityBA,"pnlCheckBox");
_mypanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_warningview.Initialize(mostCurrent.activityBA,"");
_panelitem.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
// Rows are added to the scroll panel in list order, so each row's child index equals its list
// index; _searchnve relies on that through _nvestruct.index.
_pnl.AddView((android.view.View)(_panelitem.getObject()),(int) (0),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),_itemheightcorrected);
_panelitem.AddView((android.view.View)(_mycb.getObject()),(int) (0),(int) ((_panelitem.getHeight()-_chbheightcorrected)/(double)2),_chbheightcorrected,_chbheightcorrected);
_panelitem.AddView((android.view.View)(_mypanel.getObject()),(int) (0),(int) ((_panelitem.getHeight()-_chbheightcorrected)/(double)2),_chbheightcorrected,_chbheightcorrected);
// The checkbox shows the entry's flag from _mapstates when there is one.
if (mostCurrent._mapstates.Get((Object)(_nvestatus.stopid+_nvestatus.nve))!= null) { 
_mycb.setChecked(BA.ObjectToBoolean(mostCurrent._mapstates.Get((Object)(_nvestatus.stopid+_nvestatus.nve))));
 };
// The tag's DefaultValue records whether a state exists; _chbitem_checkedchange puts the checkbox
// back to it.
if (_state.length()>0) { 
_mychbtag.DefaultValue = anywheresoftware.b4a.keywords.Common.True;
 }else {
_mychbtag.DefaultValue = anywheresoftware.b4a.keywords.Common.False;
 };
_mycb.setTag((Object)(_mychbtag));
_panelitem.AddView((android.view.View)(_mylabel.getObject()),(int) (0),(int) (0),_panelitem.getWidth(),_panelitem.getHeight());
_mylabel.setTag((Object)(_i));
// The row's tag is the _nvestruct, which _setstate reads when the row is tapped.
_panelitem.setTag((Object)(_nvestatus));
_panelstatetext = "";
if (_arstrselectedstates[_i].equals("null")) { 
_panelstatetext = "";
 }else {
_panelstatetext = _arstrselectedstates[_i];
 };
_mylabeltext = "";
_mylabeltext = _nvestatus.stopid+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._database._getplannedarrivalofstop(mostCurrent.activityBA,_nvestatus.stopid,_nvestatus.dir)+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._database._getfree2ofstop(mostCurrent.activityBA,_nvestatus.stopid,_nvestatus.dir);
// The number line is left out when it equals the stop id.
if (_nvestatus.nve.equals(_nvestatus.stopid)) { 
_mylabel.setText(BA.ObjectToCharSequence(_panelstatetext+anywheresoftware.b4a.keywords.Common.CRLF+_mylabeltext));
 }else {
_mylabel.setText(BA.ObjectToCharSequence(_panelstatetext+anywheresoftware.b4a.keywords.Common.CRLF+_nvestatus.nve+anywheresoftware.b4a.keywords.Common.CRLF+_mylabeltext));
 };
// highlight the most recently handled entry
if (_strlaststopid.equals(_nvestatus.stopid) && _strlastnve.equals(_nvestatus.nve) && _nvestatus.nve.length()>0) { 
_mylabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 }else {
_mylabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
_mylabel.setTextSize((float) (20));
_mylabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_panelitem.AddView((android.view.View)(_warningview.getObject()),(int) ((_panelitem.getWidth()-_chbundimgheightcorrect)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (0),_chbundimgheightcorrect,_chbundimgheightcorrect);
// show a warning icon when the state differs from the configured default
if (_state.length()>0) { 
// The state is compared with the short name of the configured nve_value state; a match leaves the
// image empty.
if (_state.equals(BA.ObjectToString(mostCurrent._searchmap.Get((Object)(mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"nve_value","")))))) { 
 }else {
_warningview.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_warningview.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"warning.png").getObject()));
 };
 };
// Index and top are stored on the struct, which _nvemap keys by number for _searchnve; a number
// that occurs twice keeps only its last row there.
_nvestatus.index = _i;
_nvestatus.top = _top;
mostCurrent._nvemap.Put((Object)(_nvestatus.nve),(Object)(_nvestatus));
// Rows start 1 px down and are 1 px apart: with 300 px rows the third starts at 1 + 2 × 301 = 603,
// and the panel height ends as the next free top.
_top = (int) (_top+_itemheightcorrected+1);
 }
};
_pnl.setHeight(_top);
return "";
}
/**
 * Builds the open page from the entries without a state, titled with their count. Each row is a
 * panel raising pnlItemNveOpen events, tagged with a _paneltag whose Value is the entry's map and
 * whose Title is its number, so _pnlitemnveopen_click needs no lookup.
 */
public static String  _fillnvelopenlistall() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mypanel = null;
anywheresoftware.b4a.objects.LabelWrapper _mylabel = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
actnve._nvestruct _nvestatus = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.PanelWrapper _mypanel0 = null;
clistbuilder._paneltag _mytag0 = null;
String _mylabeltext = "";
int _itemheightcorrected = 0;
int _top = 0;
int _i = 0;
_mypanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mylabel = new anywheresoftware.b4a.objects.LabelWrapper();
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_nvestatus = new actnve._nvestruct();
mostCurrent._scvnveopen.Initialize(mostCurrent.activityBA,_pnlbgheight);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = mostCurrent._scvnveopen.getPanel();
_itemheightcorrected = 0;
_itemheightcorrected = (int) ((actnve.mostCurrent._activity.getHeight()*_itemheight)/(double)mostCurrent._guimethods._defaultscreenheight);
if (_ismultistopselect) { 
mostCurrent._nveopenlist = mostCurrent._mynve._getnvewhitoutstatelist(mostCurrent._database._getactivestopid(mostCurrent.activityBA),mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql),(int) (0),"",_ismultistopselect,_nvemultistoplist);
 }else {
mostCurrent._nveopenlist = mostCurrent._mynve._getnvewhitoutstatelist(mostCurrent._database._getactivestopid(mostCurrent.activityBA),mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql),(int) (0),"",_ismultistopselect,(anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) anywheresoftware.b4a.keywords.Common.Null));
 };
mostCurrent._container.AddPage((android.view.View)(mostCurrent._scvnveopen.getObject()),"Offen ("+BA.NumberToString(mostCurrent._nveopenlist.getSize())+")");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (97),(int) (97),(int) (97)));
// The row array is replaced only when there are open entries; with none, the loop below does not
// run, so the old array is not written.
if (mostCurrent._nveopenlist.getSize()>0) { 
mostCurrent._arnveopenitems = new anywheresoftware.b4a.objects.PanelWrapper[mostCurrent._nveopenlist.getSize()];
{
int d0 = mostCurrent._arnveopenitems.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._arnveopenitems[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
};
 };
_top = (int) (1);
{
final int step19 = 1;
final int limit19 = (int) (mostCurrent._nveopenlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit19 ;_i = _i + step19 ) {
_mypanel0 = new anywheresoftware.b4a.objects.PanelWrapper();
_mytag0 = new clistbuilder._paneltag();
_mymap.Initialize();
_mymap.setObject((java.util.Map)(mostCurrent._nveopenlist.Get(_i)));
_nvestatus = (actnve._nvestruct)(_mymap.GetValueAt((int) (0)));
_mypanel0.Initialize(mostCurrent.activityBA,"pnlItemNveOpen");
_mylabel.Initialize(mostCurrent.activityBA,"");
_mytag0.Value = (Object)(_mymap.getObject());
_mypanel0.setTag((Object)(_mytag0));
_mypanel0.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._arnveopenitems[_i] = _mypanel0;
_pnl.AddView((android.view.View)(_mypanel0.getObject()),(int) (0),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),_itemheightcorrected);
_mypanel0.AddView((android.view.View)(_mylabel.getObject()),(int) (0),(int) (0),_mypanel0.getWidth(),_mypanel0.getHeight());
_mylabel.setTag((Object)(_i));
_mylabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_mylabel.setTextSize((float) (20));
_mylabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_mytag0.Title = _nvestatus.nve;
_mylabeltext = "";
_mylabeltext = _nvestatus.stopid+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._database._getplannedarrivalofstop(mostCurrent.activityBA,_nvestatus.stopid,_nvestatus.dir)+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._database._getfree2ofstop(mostCurrent.activityBA,_nvestatus.stopid,_nvestatus.dir);
if (_nvestatus.nve.equals(_nvestatus.stopid)) { 
_mylabel.setText(BA.ObjectToCharSequence(_mylabeltext));
 }else {
_mylabel.setText(BA.ObjectToCharSequence(_nvestatus.nve+anywheresoftware.b4a.keywords.Common.CRLF+_mylabeltext));
 };
_nvestatus.index = _i;
_nvestatus.top = _top;
_top = (int) (_top+_itemheightcorrected+1);
 }
};
_pnl.setHeight(_top);
return "";
}
/**
 * Fills _mapstates and _nveopenmap from the database, but only while _mapstates is empty;
 * afterwards the handlers keep both maps up to date. An entry counts as having a state when its
 * stored text is non-empty and not the text null.
 */
public static String  _fillnvestatemap() throws Exception{
anywheresoftware.b4a.objects.collections.List _nvelist = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
actnve._nvestruct _nvestatus = null;
String _state = "";
int _i = 0;
_nvelist = new anywheresoftware.b4a.objects.collections.List();
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_nvestatus = new actnve._nvestruct();
_state = "";
if (mostCurrent._mapstates.getSize()>0) { 
if (true) return "";
 };
_nvelist.Initialize();
if (_ismultistopselect) { 
_nvelist = mostCurrent._mynve._getnvelist(mostCurrent._database._getactivestopid(mostCurrent.activityBA),mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql),(int) (0),"",_ismultistopselect,_nvemultistoplist);
 }else {
_nvelist = mostCurrent._mynve._getnvelist(mostCurrent._database._getactivestopid(mostCurrent.activityBA),mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql),(int) (0),"",_ismultistopselect,(anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) anywheresoftware.b4a.keywords.Common.Null));
 };
{
final int step13 = 1;
final int limit13 = (int) (_nvelist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
_mymap.Initialize();
_mymap.setObject((java.util.Map)(_nvelist.Get(_i)));
_nvestatus = (actnve._nvestruct)(_mymap.GetValueAt((int) (0)));
_state = mostCurrent._mynve._getnvestateexist(_nvestatus.nve,_nvestatus.stopid,_nvestatus.dir);
if (_state.length()>0 && _state.equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
// Keys join stop id and number directly: stop 123 with number 456 gives the key 123456.
mostCurrent._mapstates.Put((Object)(_nvestatus.stopid+_nvestatus.nve),(Object)(anywheresoftware.b4a.keywords.Common.True));
 }else {
mostCurrent._nveopenmap.Put((Object)(_nvestatus.nve),(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._mapstates.Put((Object)(_nvestatus.stopid+_nvestatus.nve),(Object)(anywheresoftware.b4a.keywords.Common.False));
 };
 }
};
return "";
}
/**
 * Shows a three-line title with the translated label, the active stop id, and the stop's name and
 * city, in a white-framed panel below the action bar.
 */
public static String  _filltitel() throws Exception{
String _titeltext = "";
int _labelheight = 0;
mostCurrent._lbtitel.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnltitel.Initialize(mostCurrent.activityBA,"");
// _space is set here as well, before it enters the title panel's top.
_space = (int) (10);
_titeltext = "";
_titeltext = mostCurrent._backgroundservice._trans._gettext("Nve_label")+"\n"+mostCurrent._database._getactivestopid(mostCurrent.activityBA)+"\n"+mostCurrent._mystop._getname1()+" - "+mostCurrent._mystop._getcity();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnltitel.getObject()),_imageleftright,mostCurrent._ab._height()+_space,(int) (mostCurrent._activity.getWidth()-(_imageleftright+2)),(int) (64));
mostCurrent._pnltitel.AddView((android.view.View)(mostCurrent._lbtitel.getObject()),(int) (1),(int) (1),(int) (mostCurrent._pnltitel.getWidth()-2),(int) (64));
mostCurrent._lbtitel.setText(BA.ObjectToCharSequence(_titeltext));
mostCurrent._lbtitel.setTextSize((float) (18));
mostCurrent._lbtitel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbtitel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbtitel.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
_labelheight = 0;
// The panel takes the measured text height plus 8 and the label plus 6, starting 1 px in, which
// leaves a 1 px white frame: with text 90 px tall, the panel is 98 px and the label runs from 1 to
// 97.
_labelheight = mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbtitel.getObject()),BA.ObjectToCharSequence(_titeltext));
mostCurrent._pnltitel.setHeight((int) (_labelheight+8));
mostCurrent._pnltitel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbtitel.setHeight((int) (_labelheight+6));
return "";
}
/**
 * Returns the display values of all states, in _searchmap order, for the state dialogs.
 */
public static anywheresoftware.b4a.objects.collections.List  _getstatelist() throws Exception{
anywheresoftware.b4a.objects.collections.List _mystatelist = null;
int _i = 0;
_mystatelist = new anywheresoftware.b4a.objects.collections.List();
_mystatelist.Initialize();
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._searchmap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_mystatelist.Add(mostCurrent._searchmap.GetKeyAt(_i));
 }
};
if (true) return _mystatelist;
return null;
}
/**
 * Resets this instance's fields: action ids 0 to 3, empty arrays, new helper objects and wrappers,
 * and default sizes and colors. It runs from initializeGlobals before _activity_create, so each
 * new instance starts with uninitialized wrappers.
 */
public static String  _globals() throws Exception{
_id_action_back = (int) (0);
_id_action_position = (int) (1);
_id_action_finish_all = (int) (2);
_id_action_save = (int) (3);
// Empty arrays until _activity_create fills them, so their length is 0 rather than a null
// reference.
_abactonid = new int[(int) (0)];
java.util.Arrays.fill(_abactonid,(int) (0));
_intfinishallcount = 0;
_strfinishallcount = "";
_abicons = new String[(int) (0)];
java.util.Arrays.fill(_abicons,"");
mostCurrent._ab = new cactionbar();
mostCurrent._mygui = new cgui();
mostCurrent._mystop = new cstops();
mostCurrent._mynve = new cnve();
mostCurrent._mysupp = new csupplement();
mostCurrent._nvelist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._nveopenlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._pnltitel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlscanbg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlscanbgslave = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbtitel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnscan = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
_itemlabelleft = (int) (0);
_imagesize = (int) (20);
_imageleftright = (int) (2);
_itemheight = (int) (150);
_chbsize = (int) (30);
_space = (int) (10);
_bgcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_bgcolorapp = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20));
mostCurrent._scannednumber = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._zx = new ice.zxing.b4aZXingLib();
mostCurrent._myphone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._nvemap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._listvaluesuppmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._searchmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._sortedsearchmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._nveopenmap = new anywheresoftware.b4a.objects.collections.Map();
_priviuspanelindex = 0;
_ch = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._container = new de.amberhome.viewpager.AHPageContainer();
mostCurrent._pager = new de.amberhome.viewpager.AHViewPager();
mostCurrent._fixedtabs = new de.amberhome.viewpager.AHFixedTabs();
mostCurrent._pnlbg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scvnve = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._scvnveopen = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_pnlbgheight = 0;
mostCurrent._arnveopenitems = new anywheresoftware.b4a.objects.PanelWrapper[(int) (0)];
{
int d0 = mostCurrent._arnveopenitems.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._arnveopenitems[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_arstrselectedstates = new String[(int) (0)];
java.util.Arrays.fill(_arstrselectedstates,"");
_strlaststopid = "";
_strlastnve = "";
mostCurrent._mapstates = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Asks cfalldown to check the order while a cfalldown run is in progress; otherwise it does
 * nothing.
 */
public static String  _handlefalldown() throws Exception{
cfalldown _falldown = null;
_falldown = new cfalldown();
_falldown._initialize(processBA);
if (_falldown._falldowninprogress()) { 
_falldown._checkorder();
 };
return "";
}
/**
 * Tapping a row in the all tab lets the user pick its state.
 */
public static String  _itempanel_click() throws Exception{
_setstate();
return "";
}
/**
 * The scanned text is searched as an entry number; the barcode format is not used.
 */
public static String  _myzx_result(String _format,String _result) throws Exception{
_searchnve(_result);
return "";
}
public static String  _pnlcheckbox_click() throws Exception{
return "";
}
/**
 * Lets the user set the state of a row in the open tab. The dialog lists the state display values
 * with the current state preselected, or none when IndexOf gives -1. After a choice, the short
 * name is stored with a timestamp, and any non-empty choice makes the row the last handled one,
 * drops it from the open map and marks it in _mapstates.
 */
public static String  _pnlitemnveopen_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
clistbuilder._paneltag _tag = null;
anywheresoftware.b4a.objects.collections.Map _mapstruct = null;
actnve._nvestruct _nvestruct = null;
String _nvenumber = "";
anywheresoftware.b4a.objects.collections.List _list = null;
String _state = "";
String _stateshort = "";
String _stateconfig = "";
int _i1 = 0;
int _indexstate = 0;
int _ret = 0;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender is the tapped row; its first child is its label.
_panel.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_panel.GetView((int) (0)).getObject()));
_tag = new clistbuilder._paneltag();
_mapstruct = new anywheresoftware.b4a.objects.collections.Map();
_nvestruct = new actnve._nvestruct();
_nvenumber = "";
_list = new anywheresoftware.b4a.objects.collections.List();
_state = "";
_stateshort = "";
_stateconfig = "";
_tag = (clistbuilder._paneltag)(_panel.getTag());
_mapstruct.setObject((java.util.Map)(_tag.Value));
_nvestruct = (actnve._nvestruct)(_mapstruct.GetValueAt((int) (0)));
_nvenumber = _tag.Title;
_list.Initialize();
_state = mostCurrent._mynve._getnvestateexist(_nvenumber,_nvestruct.stopid,_nvestruct.dir);
_stateconfig = mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"nve_value","");
{
final int step6 = 1;
final int limit6 = (int) (mostCurrent._searchmap.getSize()-1);
_i1 = (int) (0) ;
for (;_i1 <= limit6 ;_i1 = _i1 + step6 ) {
_list.Add(mostCurrent._searchmap.GetKeyAt(_i1));
 }
};
_indexstate = (int) (-1);
if (_state!= null || _state!= null) { 
_indexstate = _list.IndexOf((Object)(_state));
 };
// With no states configured, a message box replaces the dialog.
if (_list.getSize()>0) { 
_ret = anywheresoftware.b4a.keywords.Common.InputList(_list,BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Fuel_choose")),_indexstate,mostCurrent.activityBA);
if (_ret>=0) { 
_stateshort = BA.ObjectToString(mostCurrent._searchmap.Get(_list.Get(_ret)));
mostCurrent._mynve._setnvevalue(_nvenumber,_nvestruct.stopid,_nvestruct.dir,_stateshort,mostCurrent._datetimefunctions._formatdatetimeforloger(mostCurrent.activityBA,mostCurrent._datetimefunctions._getactdatetimefordb(mostCurrent.activityBA)));
if (_stateshort.length()>0 && _stateshort.equals(BA.ObjectToString(mostCurrent._searchmap.Get((Object)(_stateconfig))))==anywheresoftware.b4a.keywords.Common.False) { 
_strlaststopid = _nvestruct.stopid;
_strlastnve = _nvenumber;
mostCurrent._nveopenmap.Remove((Object)(_nvenumber));
mostCurrent._mapstates.Put((Object)(_nvestruct.stopid+_nvenumber),(Object)(anywheresoftware.b4a.keywords.Common.True));
anywheresoftware.b4a.keywords.Common.DoEvents();
 }else if(_stateshort.length()>0 && _stateshort.equals(BA.ObjectToString(mostCurrent._searchmap.Get((Object)(_stateconfig))))) { 
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.DoEvents();
_strlaststopid = _nvestruct.stopid;
_strlastnve = _nvenumber;
mostCurrent._nveopenmap.Remove((Object)(_nvenumber));
mostCurrent._mapstates.Put((Object)(_nvestruct.stopid+_nvenumber),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Supp_no_entry")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 };
// The rebuild moves the row out of the open tab once its state is stored.
_showlist();
return "";
}
/**
 * Process-wide values: the multi-stop selection, scroll position and finished flag, which outlive
 * any single instance of the screen.
 */
public static String  _process_globals() throws Exception{
_nvemultistoplist = new anywheresoftware.b4a.objects.collections.List();
_ismultistopselect = anywheresoftware.b4a.keywords.Common.False;
_positontop = (int) (0);
_boolactnvefinished = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Turns each text change of the input field into a delayed SearchNve call. When text is appended
 * to existing text, only the appended part is searched and the field is reset to it: old 111 and
 * new 111222 search 222. That setText fires this handler again with old 111222 and new 222, and
 * _ch, set just before, makes that second call only clear the flag.
 */
public static String  _scannednumber_textchanged(String _old,String _new) throws Exception{
// An empty field, as after _clearedittextfilde, triggers no search.
if (_new.length()==0) { 
if (true) return "";};
mostCurrent._scannednumber.setSelectionStart(_new.length());
// keep only the newly appended part so each scan is searched on its own
if (_old.length()>0 && _new.length()>0) { 
if (_ch) { 
_ch = anywheresoftware.b4a.keywords.Common.False;
 }else {
_ch = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._scannednumber.setText(BA.ObjectToCharSequence(_new.substring(_old.length(),_new.length())));
// CallSubDelayed2 runs SearchNve after the current event returns, so the search starts with the
// field already reset.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(actnve.getObject()),"SearchNve",(Object)(_new.substring(_old.length(),_new.length())));
 };
 }else {
// When the field was empty before, the whole new text is searched.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(actnve.getObject()),"SearchNve",(Object)(_new));
 };
return "";
}
/**
 * Finds a number among the rows of the all tab. A found row is highlighted, checked and scrolled
 * to, and if it has no state yet it gets the configured default state, or one the user picks when
 * no default is configured. An unknown number shows a not-found message. Either way _showlist
 * rebuilds the tabs, so what stays visible afterwards comes from _mapstates, the last-handled ids
 * and _positontop.
 */
public static String  _searchnve(String _nvenr) throws Exception{
actnve._nvestruct _toselectednvestruct = null;
anywheresoftware.b4a.objects.PanelWrapper _previousselectedpanel = null;
anywheresoftware.b4a.objects.PanelWrapper _toselectedpanel = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
clistbuilder._checkboxtag _tag = null;
String _stateshort = "";
anywheresoftware.b4a.objects.collections.List _list = null;
int _ret = 0;
if (mostCurrent._nvemap.Get((Object)(_nvenr))!= null) { 
_toselectednvestruct = new actnve._nvestruct();
_previousselectedpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_toselectedpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_toselectednvestruct = (actnve._nvestruct)(mostCurrent._nvemap.Get((Object)(_nvenr)));
_toselectedpanel = new anywheresoftware.b4a.objects.PanelWrapper();
// The struct's index is the row's child index in the scroll panel, as set by _filllist.
_toselectedpanel.setObject((android.view.ViewGroup)(mostCurrent._scvnve.getPanel().GetView(_toselectednvestruct.index).getObject()));
_previousselectedpanel = new anywheresoftware.b4a.objects.PanelWrapper();
// The previously highlighted row gets its normal color back before this one turns dark gray.
_previousselectedpanel.setObject((android.view.ViewGroup)(mostCurrent._scvnve.getPanel().GetView(_priviuspanelindex).getObject()));
_previousselectedpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
_toselectedpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_priviuspanelindex = _toselectednvestruct.index;
// Child 0 of a row is its checkbox and child 2 its label.
_cb = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_toselectedpanel.GetView((int) (0)).getObject()));
_label = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_toselectedpanel.GetView((int) (2)).getObject()));
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.DoEvents();
_cb.setChecked(anywheresoftware.b4a.keywords.Common.True);
_tag = new clistbuilder._checkboxtag();
_tag.DefaultValue = anywheresoftware.b4a.keywords.Common.True;
// DefaultValue true keeps _chbitem_checkedchange from unchecking the box.
_cb.setTag((Object)(_tag));
mostCurrent._scvnve.setScrollPosition(_toselectednvestruct.top);
_positontop = _toselectednvestruct.top;
// The configured nve_value is a display value; _searchmap turns it into the short name to store.
_stateshort = mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"nve_value","");
_stateshort = BA.ObjectToString(mostCurrent._searchmap.Get((Object)(_stateshort)));
// no default state configured: let the user pick one
if (_stateshort.equals("null")) { 
_list = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("NVE_can_not_set_state")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
_list = _getstatelist();
// With no states to choose from, it returns without storing anything or rebuilding the list.
if (_list.getSize()<=0) { 
if (true) return "";};
_ret = anywheresoftware.b4a.keywords.Common.InputList(_list,BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Fuel_choose")),(int) (0),mostCurrent.activityBA);
if (_ret>=0) { 
_stateshort = BA.ObjectToString(mostCurrent._searchmap.Get(_list.Get(_ret)));
 };
 };
anywheresoftware.b4a.keywords.Common.DoEvents();
// Only an entry with no stored state gets one here; an entry that already has a state keeps it,
// and nothing is written while the short name is still the text null.
if (mostCurrent._mynve._getnvestateexist(_nvenr,_toselectednvestruct.stopid,_toselectednvestruct.dir).length()==0 && _stateshort.equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
 try {
mostCurrent._nveopenmap.Remove((Object)(_nvenr));
mostCurrent._mapstates.Put((Object)(_toselectednvestruct.stopid+_nvenr),(Object)(anywheresoftware.b4a.keywords.Common.True));
mostCurrent._mynve._setnvevalue(_nvenr,_toselectednvestruct.stopid,_toselectednvestruct.dir,_stateshort,mostCurrent._datetimefunctions._formatdatetimeforloger(mostCurrent.activityBA,mostCurrent._datetimefunctions._getactdatetimefordb(mostCurrent.activityBA)));
 } 
       catch (Exception e42) {
			// A failure while storing is recorded as the last exception and logged, and the search
			// carries on.
			processBA.setLastException(e42);
mostCurrent._debuger._debug(mostCurrent.activityBA,"Fehler beim setzen NVE state");
 };
 };
// Set even when no state was written, so the found row is shown in green after the rebuild.
_strlaststopid = _toselectednvestruct.stopid;
_strlastnve = _nvenr;
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Nve_not_found")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 };
_showlist();
return "";
}
/**
 * Sets cfg_photo_needed to 1 as soon as any selected display value contains (Foto) or (foto),
 * otherwise to 0; an empty array gives 0.
 */
public static String  _setphotoneededvalue() throws Exception{
int _i2 = 0;
{
final int step2 = 1;
final int limit2 = (int) (_arstrselectedstates.length-1);
_i2 = (int) (0) ;
for (;_i2 <= limit2 ;_i2 = _i2 + step2 ) {
if (_arstrselectedstates[_i2].contains("(Foto)") || _arstrselectedstates[_i2].contains("(foto)")) { 
mostCurrent._config._setconfigvalue(mostCurrent.activityBA,"cfg_photo_needed","1");
if (true) return "";
 };
 }
};
mostCurrent._config._setconfigvalue(mostCurrent.activityBA,"cfg_photo_needed","0");
return "";
}
/**
 * Builds the two state maps from the listvalues list of the supplement map, where each element is
 * a map with value (the text shown in dialogs) and shortname. When two elements share a key, the
 * later one wins. An empty list leaves both maps empty, and _setstate and _pnlitemnveopen_click
 * then show a no-entry message.
 */
public static String  _setsearchmap() throws Exception{
anywheresoftware.b4a.objects.collections.List _searchlist = null;
anywheresoftware.b4a.objects.collections.Map _auxiliarymap = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _setvalmap = null;
_searchlist = new anywheresoftware.b4a.objects.collections.List();
_auxiliarymap = new anywheresoftware.b4a.objects.collections.Map();
_searchlist.Initialize();
_auxiliarymap.Initialize();
_searchlist.setObject((java.util.List)(mostCurrent._listvaluesuppmap.Get((Object)("listvalues"))));
if (_searchlist.getSize()>0) { 
{
final int step4 = 1;
final int limit4 = (int) (_searchlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_setvalmap = new anywheresoftware.b4a.objects.collections.Map();
_setvalmap.Initialize();
_setvalmap.setObject((java.util.Map)(_searchlist.Get(_i)));
mostCurrent._searchmap.Put(_setvalmap.Get((Object)("value")),_setvalmap.Get((Object)("shortname")));
mostCurrent._sortedsearchmap.Put(_setvalmap.Get((Object)("shortname")),_setvalmap.Get((Object)("value")));
 }
};
 };
return "";
}
/**
 * Lets the user pick a state for a tapped row in the all tab and stores it with a timestamp. The
 * dialog preselects the current state, and the row becomes the last handled one before the dialog
 * opens, so even a cancelled pick shows it in green after the rebuild.
 */
public static String  _setstate() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.collections.List _list = null;
actnve._nvestruct _nve = null;
String _state = "";
String _stateshort = "";
int _i = 0;
int _indexstate = 0;
int _ret = 0;
String _stateselected = "";
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_list = new anywheresoftware.b4a.objects.collections.List();
_nve = new actnve._nvestruct();
_state = "";
_stateshort = "";
_list.Initialize();
_nve = (actnve._nvestruct)(_panel.getTag());
_state = mostCurrent._mynve._getnvestateexist(_nve.nve,_nve.stopid,_nve.dir);
// _stateshort here holds the configured default as a display value, not a short name; it is
// translated through _searchmap when compared below.
_stateshort = mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"nve_value","");
{
final int step15 = 1;
final int limit15 = (int) (mostCurrent._searchmap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
_list.Add(mostCurrent._searchmap.GetKeyAt(_i));
 }
};
_indexstate = (int) (-1);
if (_state!= null || _state!= null) { 
_indexstate = _list.IndexOf((Object)(_state));
 };
_strlaststopid = _nve.stopid;
_strlastnve = _nve.nve;
if (_list.getSize()>0) { 
_ret = anywheresoftware.b4a.keywords.Common.InputList(_list,BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Fuel_choose")),_indexstate,mostCurrent.activityBA);
if (_ret>=0) { 
_stateselected = BA.ObjectToString(mostCurrent._searchmap.Get(_list.Get(_ret)));
mostCurrent._mynve._setnvevalue(_nve.nve,_nve.stopid,_nve.dir,_stateselected,mostCurrent._datetimefunctions._formatdatetimeforloger(mostCurrent.activityBA,mostCurrent._datetimefunctions._getactdatetimefordb(mostCurrent.activityBA)));
// A state other than the default puts the warning image into child 3 and checks the checkbox in
// child 0; the default state checks the box and paints the image background instead. Both mark the
// entry done and drop it from the open map.
if (_stateselected.length()>0 && _stateselected.equals(BA.ObjectToString(mostCurrent._searchmap.Get((Object)(_stateshort))))==anywheresoftware.b4a.keywords.Common.False) { 
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.setObject((android.widget.ImageView)(_panel.GetView((int) (3)).getObject()));
anywheresoftware.b4a.keywords.Common.DoEvents();
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"warning.png").getObject()));
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chb.setObject((android.widget.CheckBox)(_panel.GetView((int) (0)).getObject()));
_chb.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._nveopenmap.Remove((Object)(_nve.nve));
mostCurrent._mapstates.Put((Object)(_nve.stopid+_nve.nve),(Object)(anywheresoftware.b4a.keywords.Common.True));
anywheresoftware.b4a.keywords.Common.DoEvents();
 }else if(_stateselected.length()>0 && _stateselected.equals(BA.ObjectToString(mostCurrent._searchmap.Get((Object)(mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"nve_value","")))))) { 
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.setObject((android.widget.ImageView)(_panel.GetView((int) (3)).getObject()));
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chb.setObject((android.widget.CheckBox)(_panel.GetView((int) (0)).getObject()));
_chb.setChecked(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.DoEvents();
_img.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._nveopenmap.Remove((Object)(_nve.nve));
mostCurrent._mapstates.Put((Object)(_nve.stopid+_nve.nve),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Supp_no_entry")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 };
// The rebuild replaces the row just changed, so the visible result comes from _mapstates and the
// stored state.
_showlist();
return "";
}
/**
 * Rebuilds the tab area from scratch: removes the old tabs, pager and background panel, recomputes
 * the space left for the list, refills the state map and both pages, and adds new tabs and pager.
 * Every handler that changes a state ends with this rebuild.
 */
public static String  _showlist() throws Exception{
if (mostCurrent._pnlbg.IsInitialized()) { 
mostCurrent._fixedtabs.RemoveView();
mostCurrent._pager.RemoveView();
mostCurrent._pnlbg.RemoveView();
 };
mostCurrent._pnlbg.Initialize(mostCurrent.activityBA,"pnlBg");
mostCurrent._container.Initialize(mostCurrent.activityBA);
// List height is the activity height less the action bar (returned as text and parsed), title,
// spacing, 60 dip tabs and scan panel: 1920 − 168 − 200 − 10 − 180 − 200 = 1162 px when 60 dip is
// 180 px.
_pnlbgheight = (int) (actnve.mostCurrent._activity.getHeight()-Double.parseDouble(mostCurrent._guimethods._getflexactionbarheight(mostCurrent.activityBA,mostCurrent._activity.getHeight(),actnve.mostCurrent._activity))-mostCurrent._pnltitel.getHeight()-_space-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))-mostCurrent._pnlscanbg.getHeight());
// The state map is filled before _filllist reads it, and _container was initialized just above so
// the fill methods can add their pages.
_fillnvestatemap();
_filllist();
_fillnvelopenlistall();
mostCurrent._pager.Initialize(mostCurrent.activityBA,mostCurrent._container,"Pager");
mostCurrent._fixedtabs.Initialize(mostCurrent.activityBA,mostCurrent._pager);
mostCurrent._fixedtabs.setLineColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._fixedtabs.setLineColorSelected(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._fixedtabs.setLineHeightSelected(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// Tabs go just below the title and the list panel just below the tabs, using the same offsets as
// the height above.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._fixedtabs.getObject()),(int) (0),(int) (Double.parseDouble(mostCurrent._guimethods._getflexactionbarheight(mostCurrent.activityBA,mostCurrent._activity.getHeight(),actnve.mostCurrent._activity))+mostCurrent._pnltitel.getHeight()+_space),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlbg.getObject()),(int) (0),(int) (Double.parseDouble(mostCurrent._guimethods._getflexactionbarheight(mostCurrent.activityBA,mostCurrent._activity.getHeight(),actnve.mostCurrent._activity))+mostCurrent._pnltitel.getHeight()+_space+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_pnlbgheight);
mostCurrent._pnlbg.AddView((android.view.View)(mostCurrent._pager.getObject()),(int) (0),(int) (0),mostCurrent._pnlbg.getWidth(),mostCurrent._pnlbg.getHeight());
// A scroll position of 0 means nothing has been found yet, so the new list stays at the top.
if (_positontop>0) { 
mostCurrent._scvnve.setScrollPosition(_positontop);
 };
// Focus returns to the input field so the next typed or scanned text lands there.
mostCurrent._scannednumber.RequestFocus();
return "";
}
/**
 * One entry: its number, stop id and direction, plus the index and top of its row, which the list
 * builders fill in.
 */
public static class _nvestruct{
public boolean IsInitialized;
public int top;
public int index;
public String stopid;
public String nve;
public String dir;
public void Initialize() {
IsInitialized = true;
top = 0;
index = 0;
stopid = "";
nve = "";
dir = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
