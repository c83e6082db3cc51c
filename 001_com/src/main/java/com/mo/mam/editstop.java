package com.mo.mam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class editstop extends Activity implements B4AActivity{
	/**
	 * Instance in the foreground. It is set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set. Every static handler reaches views and activityBA through it, so they must
	 * only run while it is non-null.
	 */
	public static editstop mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. onCreate resets it to false so
	 * that each new instance polls again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event has been raised in this process. It is passed as
	 * the FirstTime argument and decides whether SHELL is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances and created only when null in onCreate. It holds the loaded event
	 * subs and the paused flag that gates event delivery.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA tied to the layout. It stays null until afterFirstLayout creates it, and
	 * onResume relies on that null to skip the resume message during creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it if it is a different object, so only one editstop stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process unpaused and
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Cached answers to whether activity_keypress and activity_keyup subs exist. Null means not
     * yet looked up; the lookup happens on the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	/**
	 * Sets up the activity shell. The first creation in a process builds processBA and the display
	 * scale, later creations finish any lingering previous instance, and the real create work is
	 * deferred until the layout has been measured.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA survives across instances, so the event subs are loaded and the scale is set
		// only once per process.
		if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.editstop");
            processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The previous instance is reached through a weak reference and may already be
			// collected (null), in which case there is nothing to finish.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (editstop).");
				p.finish();
			}
		}
        // Events stay blocked as paused until afterFirstLayout finishes activity_create and clears
        // the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature to be called before setContentView, so this precedes the
        // layout creation below. It removes the title bar and sets the fullscreen flag, matching
        // the fullScreen and includeTitle constants.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // Drops the shared pointer to the old instance's BA until afterFirstLayout stores the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted here, 5 ms later, only when the starter helper returns
        // true. Otherwise this code does not post wl.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
	 * to the measured size and runs afterFirstLayout once. It returns early if the work is already
	 * done or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means Android has not measured the layout yet, so the runnable reposts
			// itself instead of creating views against a zero-sized parent.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixels into the params, for example a 1080 by 1920 measurement
			// becomes width 1080 and height 1920, so the root keeps that exact size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the deferred create sequence. It builds activityBA, raises the shell events when in
	 * shell mode, initialises process and activity globals, raises activity_create, then unpauses
	 * and raises activity_resume. Order matters: globals must exist before the create handler
	 * touches views.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending; a stale
        // instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.editstop");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the wrapper id counter so that views created for this instance are numbered from
        // zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The shell-mode branch raises SHELL only the first time and then CREATE with the objects
        // the shell needs, before reinitialising the activity wrapper for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.editstop", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before activity globals, and both run before activity_create, so
        // that _valuemap and the view wrappers exist when the handler builds the form.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (editstop) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs program code during which mostCurrent can
		// change; the resume steps are then skipped for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (editstop) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the menu is invalidated through a reflective call. Errors from it
        // are printed and otherwise ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items lazily; onCreateOptionsMenu turns them into real menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button only when an activity_actionbarhomeclick sub exists. It
	 * lets a hook take over, and otherwise adds one menu entry per collected item, each firing
	 * <eventname>_click.
	 */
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
        // A hook returning true means it built the menu itself, so the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false with no items tells Android not to show a menu.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are promoted into the action bar through a reflective
                    // setShowAsAction call, and only on API 11 and above.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul so the raised name matches the lowercase sub
			// names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 /**
  * The item id tested here is the one routed to activity_actionbarhomeclick; every other item goes
  * to the default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Lets the hook adjust the menu and always returns true, so the menu is shown whatever the hook
 * returns.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * Only forwards the start notification to the hook; onStop below does the same for stop.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raises activity_windowfocuschanged only when the program defines that sub, passing the new
     * focus state.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Listener attached to each collected menu item. It raises the stored lowercase name plus
	 * "_click" with the item title as sender and always reports the click as handled.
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
     * Returns the class object that StartActivity and the list and action bar helpers use to refer
     * to this screen.
     */
    public static Class<?> getObject() {
		return editstop.class;
	}
    /**
     * Tri-state key handler: true means consumed, and null means fall through to
     * Activity.onKeyDown. It never returns false. The hook goes first, then the cached
     * activity_keypress check.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// With a keypress sub present, Back on API 18 and above is consumed at once and its
			// event is raised on a later handler turn through HandleKeyDelayed.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// A null or true result from the sub consumes the key. A false result for Back
				// finishes the activity; a false result for other keys reaches the null return
				// below.
				Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
                if (res == null || res == true)
                    return true;
                else if (keyCode == KeyEvent.KEYCODE_BACK) {
					finish();
					return true;
				}
			}
		}
        return null;
	}
    @Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null handler result means no sub took the key, so the framework default runs.
        Boolean res = onKeyDownHandler(keyCode, event);
        if (res != null)
            return res;
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Carries the key code to a later handler turn. runDirectly raises activity_keypress and
	 * finishes on Back when the sub returns false; the posted run() ignores that boolean.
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
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Same pattern as key down for activity_keyup, minus the deferred Back handling. A null or
     * true result consumes the key, and anything else goes to the framework.
     */
    @Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	/**
	 * Stores the new intent so that later getIntent calls see it, then notifies the hook.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with isFinishing as the user-closed flag, then either marks the
     * process paused and clears mostCurrent, or keeps both when dontPause is set. A null _activity
     * means creation never completed, so nothing was started that needs pausing.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return; 
        // A replaced instance must not pause the process on behalf of the current one.
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (editstop) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }    
        else {
            BA.LogInfo("** Activity (editstop) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // A non-finishing instance is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Forgets any remembered previous instance once this one is destroyed, then notifies the hook.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again. When creation has completed (activityBA set), the resume
     * event is deferred through ResumeMessage.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The message is posted rather than run, so activity_resume fires on a later handler
        	// turn, and then only if this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resuming activity weakly. When run, it unpauses the process and raises
     * activity_resume, unless another instance has become current or none is.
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
            BA.LogInfo("** Activity (editstop) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Passes the result to processBA, which routes it to whatever registered for it. The hook
	 * receives only the request and result codes, not the data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals below to create this instance's view wrappers and
	 * lists.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, pairing the name with a boolean
     * that is true when its grant result equals 0.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Looks up the package's main class by name and invokes its static initializeProcessGlobals.
     * Any reflective failure is rethrown unchecked, which aborts afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * View wrappers and helper objects for the form. _globals replaces all of them with fresh
 * instances on each creation, and _createlist or _activity_create initialise them.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public cactionbar _ab = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _sendicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _addresslisticon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _phonecontactlisticon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svaddress = null;
public anywheresoftware.b4a.objects.SwitchWrapper _swsignatureneeded = null;
/**
 * Signature flag used in non-MLM builds. _createlist sets it from the stored value,
 * _handlelistevents sets it from the checkbox, and _sendstop turns it into 1 or 0.
 */
public static boolean _signatureneeded = false;
public anywheresoftware.b4a.objects.EditTextWrapper _etname1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etname2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etstreet = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ethn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etzip = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etcity = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etcountry = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etcategory = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etemail = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etreferenceid = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtplannedarrivaldate = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtplannedarrivaltime = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etcontactperson = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etcontactphone = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etmobilephone = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etnote = null;
/**
 * Date and time parts of the planned arrival. _globals fills them with the current date and time,
 * _fillstop overwrites them from the stop's "pa" column, and _activity_resume joins them into the
 * field texts.
 */
public static String _addressid = "";
public static String _day = "";
public static String _month = "";
public static String _year = "";
public static String _hour = "";
public static String _minute = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _ivmessage = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblheadline = null;
public static String _country = "";
public static String _ts = "";
public static String _timestampchangetime = "";
public static String _timestampchangeday = "";
/**
 * Numeric forms of the planned date and time. Zero means unset, and in that case _sendstop derives
 * them from the field text.
 */
public static long _daydialogticks = 0L;
public static long _timedialogticks = 0L;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _mandatoryfields = null;
public anywheresoftware.b4a.objects.IME _keyboard = null;
/**
 * Stop and address helpers initialised once in _activity_resume, plus the list builder that owns
 * the scrolling form.
 */
public cstops _mystop = null;
public caddress _myaddress = null;
public clistbuilder _mylist = null;
public anywheresoftware.b4a.objects.PanelWrapper _parentpanel = null;
/**
 * Parallel lists: the category text shown to the user and, at the same index, the value stored as
 * _categoryid. In MLM builds that value is the row id; otherwise it is the same text.
 */
public anywheresoftware.b4a.objects.collections.List _catlist = null;
public anywheresoftware.b4a.objects.collections.List _catlistids = null;
/**
 * Parallel lists of country names and, at the same index, the country key: the DBCountry id in MLM
 * builds, or the ISO code from DBCountryMsM otherwise.
 */
public anywheresoftware.b4a.objects.collections.List _countrylist = null;
public anywheresoftware.b4a.objects.collections.List _countrylistids = null;
/**
 * Current country key, in the same form as _countrylistids for the active build. _sendstop writes
 * it as "co".
 */
public static String _countryid = "";
/**
 * Current category value, matched against _catlistids. "-1" or a text missing from that list makes
 * the category read-only for an existing stop.
 */
public static String _categoryid = "";
/**
 * Id and direction of the stop being edited. An empty id means a new stop is being created, and
 * several branches below test exactly that.
 */
public static String _selectedstopid = "";
public static String _selectedstopdir = "";
/**
 * Form contents saved on a non-user pause and replayed into _valuemap on resume for new stops.
 * They are cleared when the user closes the screen.
 */
public static String _tempname1 = "";
public static String _tempname2 = "";
public static String _tempstreet = "";
public static String _temphn = "";
public static String _tempzip = "";
public static String _tempcity = "";
public static String _tempcountry = "";
public static String _tempreferenceid = "";
public static String _tempcontactperson = "";
public static String _tempcontactphone = "";
public static String _tempnote = "";
public static String _tempcategory = "";
public static String _tempaddressid = "";
/**
 * Target device for the new stop. When non-empty, _createlist shows _receivervehiclename in its
 * own section and _sendstop passes the id to the logger.
 */
public static String _receiverdeviceid = "";
/**
 * Selections read when the form is filled or saved. This class only resets them to empty, so any
 * other value must be present before the screen resumes.
 */
public static String _selectedaddressid = "";
public static String _selectedordercategoryid = "";
public static String _selectedcountryid = "";
public static String _selectedorderstate = "";
public static String _selectedorderlat = "";
public static String _selectedorderlong = "";
public static String _selectedorderreadstate = "";
/**
 * References to the program's other modules, through which the handlers below reach translations,
 * the database, configuration, dialogs and services.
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
 * Action ids for the action bar, assigned 0, 1 and 2 in _process_globals and matched in
 * _ab_itemclicked.
 */
public static int  _id_action_back = 0;
public static int  _id_action_send = 0;
public static int  _id_action_addresslist = 0;
public static String _receivervehiclename = "";
/**
 * Form values keyed by view name, such as "etName1" or "ckSignatureneeded". It is read by
 * _getvaluemap when the list is built and written by _setvaluemap.
 */
public static anywheresoftware.b4a.objects.collections.Map  _valuemap = null;
/**
 * Handles action bar clicks after hiding the keyboard. Back asks for confirmation, address list
 * opens the address picker in STOP mode, and send validates the required fields before calling
 * _sendstop.
 */
public static String  _ab_itemclicked(int _itemid) throws Exception{
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
// switchObjectToInt returns the position of the matching id among the listed values. With back 0,
// send 1 and address list 2, an _itemid of 2 gives case 1 and an _itemid of 1 gives case 2.
switch (BA.switchObjectToInt(_itemid,_id_action_back,_id_action_addresslist,_id_action_send)) {
case 0:
_askforback();
 break;
case 1:
mostCurrent._actaddresslist._modus = "STOP";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actaddresslist.getObject()));
 break;
case 2:
// The category counts as required only when it is editable (known in the list, or a new stop) and
// the list has entries. Otherwise only name1, city and country are checked.
if (_getlistidforid(_categoryid,mostCurrent._catlistids)!=-1 || _selectedstopid.length()<=0) { 
if (mostCurrent._catlist.getSize()>0) { 
if ((mostCurrent._etname1.getText().length()==0) || (mostCurrent._etcity.getText().length()==0) || (mostCurrent._etcountry.getText().length()==0) || (mostCurrent._etcategory.getText().length()==0)) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("order_edit_must_fill")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 }else {
_sendstop();
 };
 }else {
if ((mostCurrent._etname1.getText().length()==0) || (mostCurrent._etcity.getText().length()==0) || (mostCurrent._etcountry.getText().length()==0)) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("order_edit_must_fill")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 }else {
_sendstop();
 };
 };
 }else {
if ((mostCurrent._etname1.getText().length()==0) || (mostCurrent._etcity.getText().length()==0) || (mostCurrent._etcountry.getText().length()==0)) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("order_edit_must_fill")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 }else {
_sendstop();
 };
 };
 break;
}
;
return "";
}
/**
 * Prepares the screen chrome after the database check. It sets a dark background, loads the icons
 * from assets and builds the action bar with back, optional address list, and send actions. Any
 * exception is logged as critical and the activity finishes.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The database must be ready before anything below, or later in resume, queries it.
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
try { 
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._buildconfig._gettitleicon(mostCurrent.activityBA));
 }else {
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._buildconfig._gettitleicon(mostCurrent.activityBA));
 };
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._backicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_back.png");
mostCurrent._sendicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png");
mostCurrent._addresslisticon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_home.png");
// The action bar raises its events with the prefix "AB", which matches the _ab_itemclicked handler
// above.
mostCurrent._ab._initialize(mostCurrent.activityBA,editstop.getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Stop_lblHeadline_Text"));
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
// The configured "addresslist" value, with "2" passed as the third argument, must parse as a
// number. If parsing fails, the catch below finishes the activity; a value above zero adds the
// address list action.
if (Double.parseDouble(mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"addresslist",BA.NumberToString(2)))>0) {
mostCurrent._ab._addaction(_id_action_addresslist,mostCurrent._addresslisticon);
 };
mostCurrent._ab._addaction(_id_action_send,mostCurrent._sendicon);
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"EditStop","Activity_Create");
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Back is routed to the confirmation dialog. Because _askforback returns False on every path, Not
 * makes this return true and the key is consumed. Other keys return false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (true) return anywheresoftware.b4a.keywords.Common.Not(_askforback());
 };
return false;
}
/**
 * On a user close, clears every saved form value and the selections, resets the saved state and
 * asks Main to close its menu info. On a system pause, copies the field texts into the _temp*
 * strings and saves the view state.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
_tempname1 = "";
_tempname2 = "";
_tempstreet = "";
_temphn = "";
_tempzip = "";
_tempcity = "";
_tempcountry = "";
_tempreferenceid = "";
_tempcontactperson = "";
_tempcontactphone = "";
_tempnote = "";
_tempcategory = "";
_receiverdeviceid = "";
_selectedordercategoryid = "";
_selectedstopid = "";
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"Main","CloseMenuInfo");
mostCurrent._statemanager._resetstate(mostCurrent.activityBA,"EditStop");
_tempaddressid = "";
_selectedaddressid = "";
_receivervehiclename = "";
_receiverdeviceid = "";
// The map is cleared and reinitialised so that the next open starts with no leftover field values.
_valuemap.Clear();
_valuemap.Initialize();
 }else {
_tempname1 = mostCurrent._etname1.getText();
_tempname2 = mostCurrent._etname2.getText();
_tempstreet = mostCurrent._etstreet.getText();
_temphn = mostCurrent._ethn.getText();
_tempzip = mostCurrent._etzip.getText();
_tempcity = mostCurrent._etcity.getText();
_tempcountry = mostCurrent._etcountry.getText();
// The reference field only exists in the list for MLM builds, so it is read only there.
if (mostCurrent._buildconfig._buildconfiguration.MLM==mostCurrent._buildconfig._currentbuildconfiguration) { 
_tempreferenceid = mostCurrent._etreferenceid.getText();
 };
_tempcontactperson = mostCurrent._etcontactperson.getText();
_tempcontactphone = mostCurrent._etcontactphone.getText();
_tempnote = mostCurrent._etnote.getText();
_tempcategory = mostCurrent._etcategory.getText();
_tempaddressid = _addressid;
mostCurrent._statemanager._savestate(mostCurrent.activityBA,mostCurrent._activity,"EditStop");
 };
return "";
}
/**
 * Fills _valuemap either from the stored stop or from the saved temps, rebuilds the form, restores
 * saved view state, and then applies the selected address, category and country on top. Any
 * exception is logged as critical and the activity finishes.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,editstop.getObject());
try { 
// The helpers are initialised once per instance; later resumes keep them.
if (mostCurrent._mystop.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mystop._initialize(processBA);
 };
if (mostCurrent._myaddress.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._myaddress._initialize(processBA);
 };
mostCurrent._keyboard.Initialize("Keyboard");
// A selected stop id means edit mode, so the values come from the database rather than from the
// temps.
if (_selectedstopid.length()>0) { 
_fillstop(_selectedstopid);
 }else {
_setvaluemap("etName1",_tempname1);
_setvaluemap("etName2",_tempname2);
_setvaluemap("etStreet",_tempstreet);
_setvaluemap("etHn",_temphn);
_setvaluemap("etZip",_tempzip);
_setvaluemap("etCity",_tempcity);
_setvaluemap("etCountry",_tempcountry);
// The date parts are joined as day.month.year and the time parts as hour:minute. _sendstop later
// slices the date text by those positions.
_setvaluemap("edtPlannedArrivalDate",_day+"."+_month+"."+_year);
_setvaluemap("edtPlannedArrivalTime",_hour+":"+_minute);
_setvaluemap("etContactPerson",_tempcontactperson);
_setvaluemap("etContactPhone",_tempcontactphone);
_setvaluemap("etNote",_tempnote);
_setvaluemap("etCategory",_tempcategory);
if (mostCurrent._buildconfig._buildconfiguration.MLM==mostCurrent._buildconfig._currentbuildconfiguration) { 
_setvaluemap("etReferenceID",_tempreferenceid);
 };
 };
// The order matters: the list must exist before restoring state, and the single-record lookups run
// last so their setText calls overwrite what the list and the restore put into those fields.
_createlist();
mostCurrent._statemanager._restorestate(mostCurrent.activityBA,mostCurrent._activity,"EditStop",(int) (0));
_getaddress();
_getstopcategory();
_getcountry();
 } 
       catch (Exception e26) {
			processBA.setLastException(e26);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"EditStop","Activity_Resume");
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Shows a yes/no dialog whose text depends on whether an existing stop is being edited, and
 * finishes the activity on a positive answer. The return value is False in every case.
 */
public static boolean  _askforback() throws Exception{
int _d = 0;
if (_selectedstopid.length()>0) { 
_d = mostCurrent._dialog._question(mostCurrent.activityBA,mostCurrent._backgroundservice._trans._gettext("EditStop_Cancel"));
if (_d==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._activity.Finish();
 };
 }else {
_d = mostCurrent._dialog._question(mostCurrent.activityBA,mostCurrent._backgroundservice._trans._gettext("EditStop_btnBack_Click"));
if (_d==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._activity.Finish();
 };
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Reloads the category and country lists, then builds the form section by section (target device,
 * planned date and time, category, signature, address, contact, note) from _valuemap and commits
 * it.
 */
public static String  _createlist() throws Exception{
_getcategories();
_getcountrylists();
mostCurrent._keyboard.Initialize("Keyboard");
// An existing list is emptied and refilled. A new list is placed below the action bar, spanning
// the full width and the screen height minus the action bar height.
if (mostCurrent._mylist.IsInitialized()) { 
mostCurrent._mylist._removelist();
 }else {
mostCurrent._mylist._initialize(mostCurrent.activityBA,editstop.getObject(),mostCurrent._activity,mostCurrent._parentpanel,(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
// The target device section appears only when a receiver device was chosen, as a single read-only
// entry.
if (_receiverdeviceid.length()>0) { 
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Edit_stop_target_device"));
mostCurrent._mylist._additemsingle(_receivervehiclename,"",anywheresoftware.b4a.keywords.Common.False,"",anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Edit_stop_plant_date"));
// Date and time fields both use the "PaDay" group with input types date and time. Their final flag
// differs: True for the date, False for the time.
mostCurrent._mylist._addinputfield(mostCurrent._edtplannedarrivaldate,anywheresoftware.b4a.keywords.Common.True,"PaDay",mostCurrent._mylist._inputtypedate,_getvaluemap("edtPlannedArrivalDate"),"","Tag",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"PaDay",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mylist._addinputfield(mostCurrent._edtplannedarrivaltime,anywheresoftware.b4a.keywords.Common.True,"PaTime",mostCurrent._mylist._inputtypetime,_getvaluemap("edtPlannedArrivalTime"),"","Zeit",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"PaDay",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("EditStop_etCategory_Hint"));
// The category is a selector when the current value is in the list or the stop is new. Its final
// flag is True only when the list has entries, which mirrors the must-fill rule in
// _ab_itemclicked.
if (_getlistidforid(_categoryid,mostCurrent._catlistids)!=-1 || _selectedstopid.length()<=0) { 
if (mostCurrent._catlist.getSize()>0) { 
mostCurrent._mylist._addlistitemswitch(mostCurrent._etcategory,mostCurrent._backgroundservice._trans._gettext("EditStop_etCategory_Hint"),mostCurrent._catlist,_getlistidforid(_categoryid,mostCurrent._catlistids),"Category",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,mostCurrent._backgroundservice._trans._gettext("EditStop_etCategory_Hint"),anywheresoftware.b4a.keywords.Common.True,"Category",anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._mylist._addlistitemswitch(mostCurrent._etcategory,mostCurrent._backgroundservice._trans._gettext("EditStop_etCategory_Hint"),mostCurrent._catlist,_getlistidforid(_categoryid,mostCurrent._catlistids),"Category",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,mostCurrent._backgroundservice._trans._gettext("EditStop_etCategory_Hint"),anywheresoftware.b4a.keywords.Common.True,"Category",anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
// For an existing stop whose category is not in the list, the text is shown read-only. _etcategory
// is still initialised with that text so that validation and _sendstop can read it.
mostCurrent._mylist._additemsingle(_categoryid,"",anywheresoftware.b4a.keywords.Common.False,"",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etcategory.Initialize(mostCurrent.activityBA,"etCategory");
mostCurrent._etcategory.setText(BA.ObjectToCharSequence(_categoryid));
 };
// In MLM builds no signature control is added. Otherwise a new stop gets a checkbox, and an
// existing stop takes its flag from the value _fillstop stored as "True" or "False".
if (mostCurrent._buildconfig._buildconfiguration.MLM==mostCurrent._buildconfig._currentbuildconfiguration) { 
 }else {
if (_selectedstopid.length()==0) { 
mostCurrent._mylist._addcheckboxitemsimple(mostCurrent._backgroundservice._trans._gettext("EditStop_ckSignatureneeded"),anywheresoftware.b4a.keywords.Common.False,"Signature",anywheresoftware.b4a.keywords.Common.True);
 }else {
_signatureneeded = BA.ObjectToBoolean(_getvaluemap("ckSignatureneeded"));
 };
 };
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Edit_stop_address"));
mostCurrent._mylist._addinputfield(mostCurrent._etname1,anywheresoftware.b4a.keywords.Common.True,"Name1",mostCurrent._mylist._inputtypetext,_getvaluemap("etName1"),"",mostCurrent._backgroundservice._trans._gettext("EditStop_etName1_Hint"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"etName1",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mylist._addinputfield(mostCurrent._etname2,anywheresoftware.b4a.keywords.Common.True,"Name2",mostCurrent._mylist._inputtypetext,_getvaluemap("etName2"),"",mostCurrent._backgroundservice._trans._gettext("EditStop_etName2_Hint"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"etName2",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mylist._addinputfield(mostCurrent._etstreet,anywheresoftware.b4a.keywords.Common.True,"Street",mostCurrent._mylist._inputtypetext,_getvaluemap("etStreet"),"",mostCurrent._backgroundservice._trans._gettext("EditStop_etStreet_Hint"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"etStreet",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mylist._addinputfield(mostCurrent._ethn,anywheresoftware.b4a.keywords.Common.True,"Housenumber",mostCurrent._mylist._inputtypetext,_getvaluemap("etHn"),"",mostCurrent._backgroundservice._trans._gettext("EditStop_etHn_Hint"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"etHn",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mylist._addinputfield(mostCurrent._etzip,anywheresoftware.b4a.keywords.Common.True,"zip",mostCurrent._mylist._inputtypetext,_getvaluemap("etZip"),"",mostCurrent._backgroundservice._trans._gettext("EditStop_etZip_Hint"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"etZip",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mylist._addinputfield(mostCurrent._etcity,anywheresoftware.b4a.keywords.Common.True,"city",mostCurrent._mylist._inputtypetext,_getvaluemap("etCity"),"",mostCurrent._backgroundservice._trans._gettext("EditStop_etCity_Hint"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"etCity",anywheresoftware.b4a.keywords.Common.True);
// The country selector starts at the index of _countryid in the key list, or -1 when it is not
// found.
mostCurrent._mylist._addlistitemswitch(mostCurrent._etcountry,mostCurrent._backgroundservice._trans._gettext("EditStop_etCountry_Hint"),mostCurrent._countrylist,_getlistidforid(_countryid,mostCurrent._countrylistids),"Country",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,mostCurrent._backgroundservice._trans._gettext("EditStop_etCountry_Hint"),anywheresoftware.b4a.keywords.Common.True,"Country",anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._buildconfig._buildconfiguration.MLM==mostCurrent._buildconfig._currentbuildconfiguration) { 
mostCurrent._mylist._addinputfield(mostCurrent._etreferenceid,anywheresoftware.b4a.keywords.Common.True,"Reference",mostCurrent._mylist._inputtypetext,_getvaluemap("etReferenceID"),"",mostCurrent._backgroundservice._trans._gettext("EditStop_etReferenceID_Hint"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,"etReferenceID",anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Stop_contactperson"));
mostCurrent._mylist._addinputfield(mostCurrent._etcontactperson,anywheresoftware.b4a.keywords.Common.True,"ContactPerson",mostCurrent._mylist._inputtypetext,_getvaluemap("etContactPerson"),"",mostCurrent._backgroundservice._trans._gettext("EditStop_etContactPerson_Hint"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"etContactPerson",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mylist._addinputfield(mostCurrent._etcontactphone,anywheresoftware.b4a.keywords.Common.True,"ContactPhone",mostCurrent._mylist._inputtypetext,_getvaluemap("etContactPhone"),"",mostCurrent._backgroundservice._trans._gettext("EditStop_etContactPhone_Hint"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"etContactPhone",anywheresoftware.b4a.keywords.Common.False);
// In MLM builds the mobile and email wrappers are only initialised, not shown, so that the later
// getText and setText calls on them still work.
if (mostCurrent._buildconfig._buildconfiguration.MLM==mostCurrent._buildconfig._currentbuildconfiguration) { 
mostCurrent._etmobilephone.Initialize(mostCurrent.activityBA,"etMobilePhone");
mostCurrent._etemail.Initialize(mostCurrent.activityBA,"etEmail");
 }else {
mostCurrent._mylist._addinputfield(mostCurrent._etmobilephone,anywheresoftware.b4a.keywords.Common.True,"MobilePhone",mostCurrent._mylist._inputtypetext,_getvaluemap("etMobilePhone"),"",mostCurrent._backgroundservice._trans._gettext("Edit_Stop_Mobile_Phone_Hint"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"etMobilePhone",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mylist._addinputfield(mostCurrent._etemail,anywheresoftware.b4a.keywords.Common.True,"etEmail",mostCurrent._mylist._inputtypetext,_getvaluemap("etEmail"),"",mostCurrent._backgroundservice._trans._gettext("Stop_mail"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"etEmail",anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Edit_stop_note"));
mostCurrent._mylist._addinputfield(mostCurrent._etnote,anywheresoftware.b4a.keywords.Common.False,"Note",mostCurrent._mylist._inputtypetext,_getvaluemap("etNote"),"",mostCurrent._backgroundservice._trans._gettext("EditStop_etNote_Hint"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"etNote",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mylist._commitlist();
return "";
}
/**
 * Loads the stop with the given id and the current direction from DBStop into _valuemap and the
 * date-part fields, skipping null or empty columns. It also derives the category text and sets
 * _categoryid. Errors are logged as critical and leave the map partly filled.
 */
public static String  _fillstop(String _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
ccountry _acountry = null;
int _i = 0;
String _categoryname = "";
try { 
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBStop WHERE id = ? AND direction = ?",new String[]{_id,_selectedstopdir})));
{
final int step53 = 1;
final int limit53 = (int) (_c.getRowCount()-1);
// Every matching row is applied in order, so when several rows share id and direction, the last
// row's non-empty columns win.
for (_i = (int) (0) ; (step53 > 0 && _i <= limit53) || (step53 < 0 && _i >= limit53); _i = ((int)(0 + _i + step53))) {
_c.setPosition(_i);
// The "pa" column feeds both the date and the time field and the separate day, month, year, hour
// and minute strings, all through the date helper module.
if (_c.GetString("pa")!= null) {
if (_c.GetString("pa").length()>0) {
_setvaluemap("edtPlannedArrivalDate",mostCurrent._datetimefunctions._getdateforlistview(mostCurrent.activityBA,_c.GetString("pa")));
_day = mostCurrent._datetimefunctions._getdayforlistview(mostCurrent.activityBA,_c.GetString("pa"));
_month = mostCurrent._datetimefunctions._getmonthforlistview(mostCurrent.activityBA,_c.GetString("pa"));
_year = mostCurrent._datetimefunctions._getyearforlistview(mostCurrent.activityBA,_c.GetString("pa"));
 };
 };
if (_c.GetString("pa")!= null) {
if (_c.GetString("pa").length()>0) {
_setvaluemap("edtPlannedArrivalTime",mostCurrent._datetimefunctions._gettimeforlistview(mostCurrent.activityBA,_c.GetString("pa"),anywheresoftware.b4a.keywords.Common.False));
_hour = mostCurrent._datetimefunctions._gethourforlistview(mostCurrent.activityBA,_c.GetString("pa"));
_minute = mostCurrent._datetimefunctions._getminuteforlistview(mostCurrent.activityBA,_c.GetString("pa"));
 };
 };
if (_c.GetString("name1")!= null) {
if (_c.GetString("name1").length()>0) {
_setvaluemap("etName1",_c.GetString("name1"));
 };
 };
if (_c.GetString("name2")!= null) {
if (_c.GetString("name2").length()>0) {
_setvaluemap("etName2",_c.GetString("name2"));
 };
 };
if (_c.GetString("street")!= null) {
if (_c.GetString("street").length()>0) {
_setvaluemap("etStreet",_c.GetString("street"));
 };
 };
if (_c.GetString("hn")!= null) {
if (_c.GetString("hn").length()>0) {
_setvaluemap("etHn",_c.GetString("hn"));
 };
 };
if (_c.GetString("zip")!= null) {
if (_c.GetString("zip").length()>0) {
_setvaluemap("etZip",_c.GetString("zip"));
 };
 };
if (_c.GetString("city")!= null) {
if (_c.GetString("city").length()>0) {
_setvaluemap("etCity",_c.GetString("city"));
 };
 };
// MLM rows carry a country name and a reference, which are copied directly. Other builds carry an
// ISO code in "co", which is turned into a display name and becomes _countryid.
if (mostCurrent._buildconfig._buildconfiguration.MLM==mostCurrent._buildconfig._currentbuildconfiguration) { 
if (_c.GetString("country_name")!= null) {
if (_c.GetString("country_name").length()>0) {
_country = _c.GetString("country_name");
_setvaluemap("etCountry",_c.GetString("country_name"));
 };
 };
if (_c.GetString("ref")!= null) {
if (_c.GetString("ref").length()>0) {
_setvaluemap("etReferenceID",_c.GetString("ref"));
 };
 };
 }else {
if (_c.GetString("co")!= null) {
if (_c.GetString("co").length()>0) {
_acountry = new ccountry();
_acountry._initialize(processBA);
int _lid = _acountry._getidforiso(_c.GetString("co"));
_countryid = _c.GetString("co");
_country = _c.GetString("co");
_setvaluemap("etCountry",_acountry._getnameforid(_lid));
 };
 };
// Any "sig" value other than "0" or "" counts as needed; for example "1" stores "True" and "0"
// stores "False". A null column leaves the key untouched.
if (_c.GetString("sig")!= null) {
if (_c.GetString("sig").equals(BA.NumberToString(0)) == false && _c.GetString("sig").equals("") == false) {
_setvaluemap("ckSignatureneeded",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True));
 }else {
_setvaluemap("ckSignatureneeded",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False));
 };
 };
 };
if (_c.GetString("contactperson")!= null) {
if (_c.GetString("contactperson").length()>0) {
_setvaluemap("etContactPerson",_c.GetString("contactperson"));
 };
 };
if (_c.GetString("phone")!= null) {
if (_c.GetString("phone").length()>0) {
_setvaluemap("etContactPhone",_c.GetString("phone"));
 };
 };
if (_c.GetString("mobileph")!= null) {
if (_c.GetString("mobileph").length()>0) {
_setvaluemap("etMobilePhone",_c.GetString("mobileph"));
 };
 };
if (_c.GetString("email")!= null) {
if (_c.GetString("email").length()>0) {
_setvaluemap("etEmail",_c.GetString("email"));
 };
 };
if (_c.GetString("notes")!= null) {
if (_c.GetString("notes").length()>0) {
_setvaluemap("etNote",_c.GetString("notes"));
 };
 };
// Category rule: direction "O" with type "1" uses the category column, direction "O" with type "2"
// uses the translated deliver text, and direction "I" uses the translated pickup text. Every other
// combination yields "-1", which is replaced by the translated default category.
_categoryname = "";
switch (BA.switchObjectToInt(_c.GetString("direction"),"O","I")) {
case 0:
switch (BA.switchObjectToInt(_c.GetString("type"),"1","2")) {
case 0:
_categoryname = _c.GetString("category");
 break;
case 1:
_categoryname = mostCurrent._backgroundservice._trans._gettext("Stop_MFM_deliver");
 break;
default:
_categoryname = "-1";
 break;
}
;
 break;
case 1:
_categoryname = mostCurrent._backgroundservice._trans._gettext("Stop_MFM_pickup");
 break;
default:
_categoryname = "-1";
 break;
}
;
if (_categoryname.equals("-1")) {
_setvaluemap("etCategory",mostCurrent._backgroundservice._trans._gettext("Stop_deault_category"));
_categoryid = mostCurrent._backgroundservice._trans._gettext("Stop_deault_category");
 }else {
_setvaluemap("etCategory",_categoryname);
_categoryid = _categoryname;
 };
 }
};
// The cursor is closed only on the normal path; an exception before this point skips the close.
_c.Close();
 } 
       catch (Exception e176) {
			processBA.setLastException(e176);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"EditStop","FillStop");
 };
return "";
}
/**
 * When an address is selected, copies its first DBAddress row directly into the edit fields,
 * skipping null columns. It sets _countryid from "country_id", or from the ISO code in "co" for
 * MSM builds. A missing row throws at setPosition and is logged as critical.
 */
public static String  _getaddress() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
ccountry _acountry = null;
int _lid = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try { 
if (_selectedaddressid.length()>0) { 
_c.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBAddress WHERE id = ?",new String[]{_selectedaddressid})));
_c.setPosition((int) (0));
if (_c.GetString("name1")!= null) {
mostCurrent._etname1.setText(BA.ObjectToCharSequence(_c.GetString("name1")));
 };
if (_c.GetString("name2")!= null) {
mostCurrent._etname2.setText(BA.ObjectToCharSequence(_c.GetString("name2")));
 };
if (_c.GetString("street")!= null) {
mostCurrent._etstreet.setText(BA.ObjectToCharSequence(_c.GetString("street")));
 };
if (_c.GetString("hn")!= null) {
mostCurrent._ethn.setText(BA.ObjectToCharSequence(_c.GetString("hn")));
 };
if (_c.GetString("city")!= null) {
mostCurrent._etcity.setText(BA.ObjectToCharSequence(_c.GetString("city")));
 };
if (_c.GetString("zip")!= null) {
mostCurrent._etzip.setText(BA.ObjectToCharSequence(_c.GetString("zip")));
 };
if (_c.GetString("country_name")!= null) {
mostCurrent._etcountry.setText(BA.ObjectToCharSequence(_c.GetString("country_name")));
 };
if (_c.GetString("contactname1")!= null) {
mostCurrent._etcontactperson.setText(BA.ObjectToCharSequence(_c.GetString("contactname1")));
 };
if (_c.GetString("contactphone1")!= null) {
mostCurrent._etcontactphone.setText(BA.ObjectToCharSequence(_c.GetString("contactphone1")));
 };
if (_c.GetString("contactmobile1")!= null) {
mostCurrent._etmobilephone.setText(BA.ObjectToCharSequence(_c.GetString("contactmobile1")));
 };
if (_c.GetString("contactemail1")!= null) {
mostCurrent._etemail.setText(BA.ObjectToCharSequence(_c.GetString("contactemail1")));
 };
if (_c.GetString("country_id")!= null) {
_countryid = _c.GetString("country_id");
 };
// For MSM builds the country text and key are replaced using the ISO code in "co", overriding the
// name and id set just above.
if (mostCurrent._buildconfig._buildconfiguration.MSM==mostCurrent._buildconfig._currentbuildconfiguration) { 
_acountry = new ccountry();
_acountry._initialize(processBA);
_lid = _acountry._getidforiso(_c.GetString("co"));
mostCurrent._etcountry.setText(BA.ObjectToCharSequence(_acountry._getnameforid(_lid)));
_countryid = _c.GetString("co");
 };
_c.Close();
 };
 } 
       catch (Exception e51) {
			processBA.setLastException(e51);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"EditStop","GetAddress");
 };
return "";
}
/**
 * Refills the parallel category lists from DBOrderCategory in id order. With no rows both lists
 * stay empty, and the category is then never required.
 */
public static String  _getcategories() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBOrderCategory ORDER BY id ASC")));
mostCurrent._catlist.Initialize();
mostCurrent._catlistids.Initialize();
if (_c.getRowCount()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_c.setPosition(_i);
mostCurrent._catlist.Add((Object)(_c.GetString("text")));
// The stored key is the row id in MLM builds and the display text otherwise, so _categoryid has to
// use the same form when it is looked up.
if (mostCurrent._buildconfig._buildconfiguration.MLM==mostCurrent._buildconfig._currentbuildconfiguration) { 
mostCurrent._catlistids.Add((Object)(_c.GetString("id")));
 }else {
mostCurrent._catlistids.Add((Object)(_c.GetString("text")));
 };
 }
};
_c.Close();
 };
return "";
}
/**
 * When a country is selected, shows its DBCountry name in black and sets _countryid to that row's
 * id. Errors, such as a missing row, are logged as critical.
 */
public static String  _getcountry() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
try { 
if (_selectedcountryid.length()>0) { 
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBCountry WHERE id = ?",new String[]{_selectedcountryid})));
_c.setPosition((int) (0));
mostCurrent._etcountry.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The name is shown with two leading spaces.
mostCurrent._etcountry.setText(BA.ObjectToCharSequence("  "+_c.GetString("name")));
_countryid = _c.GetString("id");
_c.Close();
 };
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"EditStop","GetCountry");
 };
return "";
}
/**
 * Refills the parallel country lists sorted by name, keyed by id from DBCountry in MLM builds and
 * by ISO code from DBCountryMsM otherwise.
 */
public static String  _getcountrylists() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (mostCurrent._buildconfig._buildconfiguration.MLM==mostCurrent._buildconfig._currentbuildconfiguration) { 
_c.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBCountry ORDER BY name ASC")));
mostCurrent._countrylist.Initialize();
mostCurrent._countrylistids.Initialize();
if (_c.getRowCount()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_c.setPosition(_i);
mostCurrent._countrylist.Add((Object)(_c.GetString("name")));
mostCurrent._countrylistids.Add((Object)(_c.GetString("id")));
 }
};
_c.Close();
 };
 }else {
_c.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBCountryMsM ORDER BY name ASC")));
mostCurrent._countrylist.Initialize();
mostCurrent._countrylistids.Initialize();
if (_c.getRowCount()>0) { 
{
final int step22 = 1;
final int limit22 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22); _i = ((int)(0 + _i + step22)) ) {
_c.setPosition(_i);
mostCurrent._countrylist.Add((Object)(_c.GetString("name")));
mostCurrent._countrylistids.Add((Object)(_c.GetString("iso")));
 }
};
_c.Close();
 };
 };
return "";
}
/**
 * Linear search for the first element equal to the search string, returning its index, or -1 when
 * the list is empty or has no match. For example, searching "B" in ["A","B"] returns 1.
 */
public static int  _getlistidforid(String _searchstring,anywheresoftware.b4a.objects.collections.List _listtosearch) throws Exception{
int _i = 0;
if (_listtosearch.getSize()>0) { 
{
final int step2 = 1;
final int limit2 = (int) (_listtosearch.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
if (_listtosearch.Get(_i).equals((Object)(_searchstring))) { 
if (true) return _i;
 };
 }
};
 };
if (true) return (int) (-1);
return 0;
}
/**
 * Applies a selected order category. "-1" shows the translated default text and keeps "-1" as
 * _categoryid; any other value loads that DBOrderCategory row and takes its text and id. Errors
 * are logged as critical.
 */
public static String  _getstopcategory() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
try { 
if (_selectedordercategoryid.length()>0) { 
if (_selectedordercategoryid.equals("-1")) {
mostCurrent._etcategory.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_categoryid = _selectedordercategoryid;
mostCurrent._etcategory.setText(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Stop_deault_category")));
 }else {
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBOrderCategory WHERE id="+_selectedordercategoryid)));
_c.setPosition((int) (0));
mostCurrent._etcategory.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._etcategory.setText(BA.ObjectToCharSequence(_c.GetString("text")));
_categoryid = _c.GetString("id");
_c.Close();
 };
 };
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"EditStop","GetStopCategory");
 };
return "";
}
/**
 * Returns the stored text for a key, or "" when the map is not initialised, the key is absent or
 * its value is null, so callers can pass the result straight into a field.
 */
public static String  _getvaluemap(String _key) throws Exception{
if (_valuemap.IsInitialized() && _valuemap.ContainsKey((Object)(_key)) && _valuemap.Get((Object)(_key))!= null) { 
if (true) return BA.ObjectToString(_valuemap.Get((Object)(_key)));
 }else {
if (true) return "";
 };
return "";
}
/**
 * Runs on every creation through the "globals" event. It gives this instance fresh wrappers and
 * lists and resets the date parts to the current date and time, which is why edit mode reloads
 * them in _fillstop.
 */
public static String  _globals() throws Exception{
mostCurrent._ab = new cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._sendicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._addresslisticon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._phonecontactlisticon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._svaddress = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._swsignatureneeded = new anywheresoftware.b4a.objects.SwitchWrapper();
_signatureneeded = false;
mostCurrent._etname1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etname2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etstreet = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ethn = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etzip = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etcity = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etcountry = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etcategory = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etemail = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etreferenceid = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtplannedarrivaldate = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtplannedarrivaltime = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etcontactperson = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etcontactphone = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etmobilephone = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etnote = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._addressid = "";
mostCurrent._day = "";
mostCurrent._month = "";
mostCurrent._year = "";
mostCurrent._hour = "";
mostCurrent._minute = "";
mostCurrent._day = mostCurrent._datetimefunctions._getactday(mostCurrent.activityBA);
mostCurrent._month = mostCurrent._datetimefunctions._getactmonth(mostCurrent.activityBA);
mostCurrent._year = mostCurrent._datetimefunctions._getactyear(mostCurrent.activityBA);
mostCurrent._hour = mostCurrent._datetimefunctions._getacthour(mostCurrent.activityBA);
mostCurrent._minute = mostCurrent._datetimefunctions._getactminute(mostCurrent.activityBA);
mostCurrent._ivmessage = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblheadline = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._country = "";
mostCurrent._ts = "";
mostCurrent._timestampchangetime = "";
mostCurrent._timestampchangeday = "";
_daydialogticks = 0L;
_timedialogticks = 0L;
mostCurrent._ts = mostCurrent._datetimefunctions._getdatetimenow(mostCurrent.activityBA);
mostCurrent._mandatoryfields = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._keyboard = new anywheresoftware.b4a.objects.IME();
mostCurrent._mystop = new cstops();
mostCurrent._myaddress = new caddress();
mostCurrent._mylist = new clistbuilder();
mostCurrent._parentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._catlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._catlistids = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._countrylist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._countrylistids = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._countryid = "";
mostCurrent._categoryid = "";
return "";
}
/**
 * Receives list builder events by identifier. The signature checkbox sets the flag, and a category
 * or country click turns the tag's numeric Value into an index into the matching list.
 */
public static String  _handlelistevents(String _listidentifier,Object _selectedtag) throws Exception{
clistbuilder._listtag _tag = null;
switch (BA.switchObjectToInt(_listidentifier,"SignatureCheckedChange","CategoryListClick","CountryListClick")) {
case 0:
_signatureneeded = BA.ObjectToBoolean(_selectedtag);
 break;
case 1:
_tag = new clistbuilder._listtag();
_tag = (clistbuilder._listtag)(_selectedtag);
if (_tag.Value.length()>=0) { 
// Value is parsed as a double and truncated, so "2" selects index 2. Non-MLM builds keep the
// category text, while MLM builds overwrite it with the id at the same index.
_categoryid = BA.ObjectToString(mostCurrent._catlist.Get((int) (Double.parseDouble(_tag.Value))));
 };
if (mostCurrent._buildconfig._buildconfiguration.MLM==mostCurrent._buildconfig._currentbuildconfiguration) { 
_categoryid = BA.ObjectToString(mostCurrent._catlistids.Get((int) (Double.parseDouble(_tag.Value))));
 };
 break;
case 2:
_tag = new clistbuilder._listtag();
_tag = (clistbuilder._listtag)(_selectedtag);
if (_tag.Value.length()>=0) { 
_countryid = BA.ObjectToString(mostCurrent._countrylistids.Get((int) (Double.parseDouble(_tag.Value))));
 };
if (mostCurrent._buildconfig._buildconfiguration.MLM==mostCurrent._buildconfig._currentbuildconfiguration) { 
_countryid = BA.ObjectToString(mostCurrent._countrylistids.Get((int) (Double.parseDouble(_tag.Value))));
 };
 break;
}
;
return "";
}
/**
 * Resets the process-wide selections, temps and action ids once per process, and creates the empty
 * _valuemap that the other methods expect to be initialised.
 */
public static String  _process_globals() throws Exception{
_selectedstopid = "";
_selectedstopdir = "";
_tempname1 = "";
_tempname2 = "";
_tempstreet = "";
_temphn = "";
_tempzip = "";
_tempcity = "";
_tempcountry = "";
_tempreferenceid = "";
_tempcontactperson = "";
_tempcontactphone = "";
_tempnote = "";
_tempcategory = "";
_tempaddressid = "";
_receiverdeviceid = "";
_selectedaddressid = "";
_selectedordercategoryid = "";
_selectedcountryid = "";
_selectedorderstate = "";
_selectedorderlat = "";
_selectedorderlong = "";
_selectedorderreadstate = "";
_id_action_back = 0;
_id_action_send = 1;
_id_action_addresslist = 2;
_receivervehiclename = "";
_valuemap = new anywheresoftware.b4a.objects.collections.Map();
_valuemap.Initialize();
return "";
}
/**
 * Builds the planned arrival timestamp and the build-specific reference and signature values, then
 * either logs a new stop, or logs the edit and updates the DBStop row. After saving it finishes
 * the activity and asks the socket service to transfer. Name1 or city being empty shows a message
 * instead.
 */
public static String  _sendstop() throws Exception{
int _signature = 0;
String _referenceid = "";
String _referencenr = "";
String _plantime = "";
anywheresoftware.b4a.objects.collections.Map _values = null;
if (_daydialogticks==0) { 
// The date text is read as DD.MM.YYYY and reordered by position: for example "ab.cd.efgh" becomes
// "efghcdab" before parsing. Shorter text throws.
_daydialogticks = (long) (Double.parseDouble(mostCurrent._edtplannedarrivaldate.getText().substring((int) (6),(int) (10))+mostCurrent._edtplannedarrivaldate.getText().substring((int) (3),(int) (5))+mostCurrent._edtplannedarrivaldate.getText().substring((int) (0),(int) (2))));
 };
if (_timedialogticks==0) { 
// The colon is removed from the time text, so "14:30" becomes 1430.
_timedialogticks = (long) (Double.parseDouble(mostCurrent._edtplannedarrivaltime.getText().replace(":","")));
 };
_referencenr = _categoryid;
// The date text is converted by the date helper and joined with the time and ":00" seconds. MLM
// builds then add timezone information to the result.
_plantime = mostCurrent._datetimefunctions._getdbdatefromstring(mostCurrent.activityBA,mostCurrent._edtplannedarrivaldate.getText())+" "+mostCurrent._edtplannedarrivaltime.getText()+":00";
if (mostCurrent._buildconfig._buildconfiguration.MLM==mostCurrent._buildconfig._currentbuildconfiguration) { 
_plantime = mostCurrent._datetimefunctions._addtimezonefromdbstring(mostCurrent.activityBA,_plantime);
 };
// MSM builds take the category text as the reference number and send signature 1 or 0 with an
// empty reference id. Other builds send the reference field and signature 0, keeping _categoryid
// as the reference number.
if (mostCurrent._buildconfig._buildconfiguration.MSM==mostCurrent._buildconfig._currentbuildconfiguration) { 
_referencenr = mostCurrent._etcategory.getText();
if (_signatureneeded==anywheresoftware.b4a.keywords.Common.True) { 
_referenceid = "";
_signature = (int) (1);
 }else {
_referenceid = "";
_signature = (int) (0);
 };
 }else {
_referenceid = mostCurrent._etreferenceid.getText();
_signature = (int) (0);
 };
if ((mostCurrent._etname1.getText().length()>0) && (mostCurrent._etcity.getText().length()>0)) { 
// An empty stop id means a new stop: the logger receives the form plus the selected address's
// coordinates, and the toast text depends on whether a target device was chosen.
if (_selectedstopid.length()==0) { 
mostCurrent._logger._lognewstop(mostCurrent.activityBA,mostCurrent._etname1.getText(),mostCurrent._etname2.getText(),mostCurrent._etstreet.getText(),mostCurrent._ethn.getText(),mostCurrent._etzip.getText(),mostCurrent._etcity.getText(),_countryid,_referenceid,_plantime,mostCurrent._etcontactperson.getText(),mostCurrent._etcontactphone.getText(),mostCurrent._etnote.getText(),_receiverdeviceid,_referencenr,_signatureneeded,mostCurrent._etemail.getText(),mostCurrent._etmobilephone.getText(),_selectedaddressid,mostCurrent._myaddress._getlongitude(_selectedaddressid),mostCurrent._myaddress._getlatitude(_selectedaddressid));
if (_receiverdeviceid.length()>0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("EditStop_btnStopSend_Click_3")),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("EditStop_btnStopSend_Click_1")),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
// For an edit, the change is logged with the stop type for its id and direction. The same values
// are then written into the matching DBStop row, and the stop list is refreshed.
mostCurrent._logger._logeditstop(mostCurrent.activityBA,_selectedstopid,mostCurrent._etname1.getText(),mostCurrent._etname2.getText(),mostCurrent._etstreet.getText(),mostCurrent._ethn.getText(),mostCurrent._etzip.getText(),mostCurrent._etcity.getText(),_countryid,_referenceid,_plantime,mostCurrent._etcontactperson.getText(),mostCurrent._etcontactphone.getText(),mostCurrent._etnote.getText(),_referencenr,_signatureneeded,mostCurrent._etemail.getText(),mostCurrent._etmobilephone.getText(),_selectedstopdir,mostCurrent._mystop._getstoptype(_selectedstopid,_selectedstopdir));
_values = new anywheresoftware.b4a.objects.collections.Map();
_values.Initialize();
_values.Put((Object)("name1"),(Object)(mostCurrent._etname1.getText()));
_values.Put((Object)("name2"),(Object)(mostCurrent._etname2.getText()));
_values.Put((Object)("street"),(Object)(mostCurrent._etstreet.getText()));
_values.Put((Object)("hn"),(Object)(mostCurrent._ethn.getText()));
_values.Put((Object)("zip"),(Object)(mostCurrent._etzip.getText()));
_values.Put((Object)("city"),(Object)(mostCurrent._etcity.getText()));
_values.Put((Object)("co"),(Object)(_countryid));
_values.Put((Object)("long"),(Object)(_selectedorderlong));
_values.Put((Object)("lat"),(Object)(_selectedorderlat));
_values.Put((Object)("ref"),(Object)(_referenceid));
_values.Put((Object)("pa"),(Object)(_plantime));
_values.Put((Object)("contactperson"),(Object)(mostCurrent._etcontactperson.getText()));
_values.Put((Object)("phone"),(Object)(mostCurrent._etcontactphone.getText()));
_values.Put((Object)("mobileph"),(Object)(mostCurrent._etmobilephone.getText()));
_values.Put((Object)("email"),(Object)(mostCurrent._etemail.getText()));
_values.Put((Object)("notes"),(Object)(mostCurrent._etnote.getText()));
_values.Put((Object)("read"),(Object)(_selectedorderreadstate));
_values.Put((Object)("status"),(Object)(_selectedorderstate));
_values.Put((Object)("category"),(Object)(mostCurrent._etcategory.getText()));
// The category text is written to both "category" and "category_id".
_values.Put((Object)("category_id"),(Object)(mostCurrent._etcategory.getText()));
_values.Put((Object)("sig"),(Object)(_signature));
mostCurrent._dbutils._updatemap(mostCurrent.activityBA,"DBStop",_values,"WHERE id = '"+_selectedstopid+"' AND direction = '"+_selectedstopdir+"'",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._stops.getObject()),"ShowStopList");
 };
// After either path, the target device is cleared, the screen closes, and the socket service is
// asked to transfer.
_receiverdeviceid = "";
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._socketservice.getObject()),"TransferNow");
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("EditStop_btnStopSend_Click_2")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 };
return "";
}
/**
 * Stores the text under the given key, replacing any earlier value, for _getvaluemap to read when
 * the list is built.
 */
public static String  _setvaluemap(String _key,String _value) throws Exception{
_valuemap.Put((Object)(_key),(Object)(_value));
return "";
}
}
