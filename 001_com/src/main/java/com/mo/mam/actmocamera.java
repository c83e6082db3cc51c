/*
 * Runs a full-screen camera capture screen. The Android lifecycle methods create a process-wide BA
 * and, once the root layout has a measured size, a per-instance BA. They then raise named events
 * such as globals, activity_create, activity_resume and activity_pause, which processBA dispatches
 * to the static underscore-prefixed handlers further down. Those handlers lay out the action bar,
 * preview panel and capture buttons, start the camera through cameraexclass, and follow the
 * accelerometer so the last tilt decides how the finished picture is rotated. A pinch on the
 * preview steps the camera zoom, and the menu chooses a flash mode. A taken picture is written
 * under _md5filname, rotated, resized or kept by picture type, optionally date-stamped, and the
 * activity then finishes; state is shared through static fields and through mostCurrent.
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
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;

import flm.media.browser.MediaBrowser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity shell that forwards Android callbacks as BA events and hooks; the static handlers below
 * get at instance fields only through mostCurrent, so each must run while an instance is current.
 */
public class actmocamera extends Activity implements B4AActivity{
	/**
	 * Instance in front. It is set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set. ResumeMessage and afterFirstLayout compare against it to drop work meant
	 * for a replaced instance.
	 */
	public static actmocamera mostCurrent;
	/**
	 * Guards WaitForLayout so its work runs once per creation; onCreate resets it to false before
	 * posting the poll.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as FirstTime to activity_create and cleared right after, so only the first creation
	 * in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event context; built on the first onCreate of the process and reused by every
	 * later instance, so static state and handlers survive activity recreation.
	 */
	public static BA processBA;
	/**
	 * Per-instance context bound to this activity's layout; it stays null until afterFirstLayout
	 * runs, which onResume uses to tell a first creation from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and turned into real menu entries in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Read in onCreate to set FLAG_FULLSCREEN on the window.
	 */
	public static final boolean fullScreen = true;
	/**
	 * Read in onCreate; false requests FEATURE_NO_TITLE.
	 */
	public static final boolean includeTitle = false;
    /**
     * Instance that paused without finishing. The next onCreate finishes it so at most one of
     * these screens stays alive; the weak reference avoids keeping a dead activity in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process unpaused and
     * mostCurrent set.
     */
    public static boolean dontPause;
       
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// A null processBA means the first creation in this process: the handler methods are
		// loaded by reflection and the display density is recorded for dip conversions.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actmocamera");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// A remembered instance that is not this one is finished so its pause state cannot
			// clash with the new instance.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actmocamera).");
				p.finish();
			}
		}
        // Marks the process paused until afterFirstLayout has raised create and resume for this
        // instance.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below, or Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Drops the weak reference to the previous instance's context so nothing reaches it
        // between now and afterFirstLayout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true; wl is also
        // passed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then pins the measured size into its
	 * layout params and runs afterFirstLayout on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // The instance may have paused before the first layout; there is then nothing to
            // initialise.
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the view has not been measured yet, so the poll is posted again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Freezes the measured pixel size into the layout params, so later size checks by the
			// handlers read the same root size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates activityBA and the activity wrapper, raises globals, activity_create and
	 * activity_resume in that order, and clears the paused state between create and resume.
	 */
	private void afterFirstLayout() {
        // An instance replaced while waiting for layout must not raise events on the shared
        // processBA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actmocamera");
        
        // Publishes the new context weakly so process-level code can reach this instance without
        // keeping it alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for views created by this instance's layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode is only entered when BA's runtime check says so; SHELL is raised once per
        // process and CREATE hands over this instance's contexts.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actmocamera", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first and instance globals second, because activity_create uses the
        // wrappers and defaults that _globals and _process_globals allocate.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actmocamera) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, this one skips resume and
		// stays paused.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actmocamera) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection and only on API 11 or later, so the
        // menu is rebuilt after create; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

    /**
     * Collects menu items defined before the options menu exists; onCreateOptionsMenu later turns
     * them into MenuItems.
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                // ActionBar is reached by reflection so the code also loads on platforms without
                // it; any exception is printed and menu creation continues.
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
					    // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items flagged
					    // addToBar.
					    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with BA's culture so a click raises "<name>_click" in
            // the form processBA dispatches.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick; any other item goes to the default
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
    // The hook may change the menu, but the result is true so the menu is shown.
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
       // The event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    /**
     * Turns a menu click into the item's "<name>_click" event with the item title as sender.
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
     * Class handed to helpers (camera, action bar, notification) as the target for their events.
     */
    public static Class<?> getObject() {
		return actmocamera.class;
	}
	/**
	 * Caches whether the key handlers exist; null means not looked up yet, so the lookup runs once
	 * per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
     * Raises activity_keypress and turns its Boolean into a decision. null or true means consumed,
     * false for BACK finishes the activity, and false for other keys lets the default handling
     * run.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int kc) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
			// With this class's _activity_keypress, MENU returns True (consumed after opening the
			// menu); BACK returns False, so finish() is called below; any other key returns False
			// and reaches super.onKeyDown.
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
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has nothing to report, since no create event was raised
        // yet.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are closed before the pause event so none stays attached to a paused
		// window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actmocamera) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actmocamera) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered; a finishing one is going away
        // anyway.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting lets onResume return before activity_resume runs; ResumeMessage checks again
        	// that this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Queued resume that fires only if the instance it was made for is still current; the weak
     * reference keeps a queued message from holding a finished activity.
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
            BA.LogInfo("** Activity (actmocamera) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA gets the full result including data; the hook receives only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which reaches _globals and allocates this instance's
		// wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, with the name and whether its grant
        // result equals 0 (PERMISSION_GRANTED).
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
/**
 * Started in _activity_resume and stopped on pause and when a picture arrives; each reading
 * updates _axis_x.
 */
public static Phone.PhoneAccelerometer _accelerometer = null;
public static Map _sensorsmap = null;
/**
 * Codes 1 and 2, set in _process_globals, returned by _getresolutiondirection: "high" when the
 * last supported picture size is wider than the first, "low" when it is not.
 */
public static int _resolutionmaxishigh = 0;
public static int _resolutionmaxislow = 0;
public anywheresoftware.b4a.objects.PanelWrapper _previewpanel = null;
/**
 * Passed to the camera on init and overwritten with the camera's own _front value afterwards.
 */
public static boolean _frontcamera = false;
public anywheresoftware.b4a.phone.Phone _phone1 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
public static byte[] _png = null;
public static anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _ins = null;
/**
 * Preview size requested from the camera (960 x 720) and the base of _resizescale.
 */
public static int _previewwidth = 0;
public static int _previewheight = 0;
/**
 * Size given to the preview panel and docView, computed in _activity_resume.
 */
public static int _realwidth = 0;
public static int _realheight = 0;
/**
 * Rotation in degrees (0, 90, 180 or 270) picked by _calcrotation from _axis_x, then adjusted when
 * the picture is rotated.
 */
public static double _rotationdegree = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnldevider = null;
public anywheresoftware.b4a.objects.collections.Map _sensorslabels = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblx = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbly = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblz = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _docview = null;
/**
 * Target height in pixels for photos that are not documents.
 */
public static int _maxsize = 0;
/**
 * Preview height over width; with the defaults 720 / 960 = 0.75.
 */
public static float _resizescale = 0f;
public anywheresoftware.b4a.objects.ButtonWrapper _btntakepicture = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntakepicture2 = null;
/**
 * Picture type codes 1 (photo) and 2 (document); _picturetype holds the active one and decides
 * flash, resizing and JPEG quality.
 */
public static int _picturetypefoto = 0;
public static int _picturetypedocument = 0;
public static int _picturetype = 0;
/**
 * File name for the captured picture inside the image list's picture directory; also stored under
 * the config key CamPicName.
 */
public static String _md5filname = "";
/**
 * Tilt angle in whole degrees from ATan2D(y, x) of the accelerometer, so it lies between -180 and
 * 180.
 */
public static int _axis_x = 0;
public anywheresoftware.b4a.agraham.gestures.Gestures _g = null;
/**
 * Pointer ids currently down on the preview; pinch zoom only acts while exactly two are held.
 */
public anywheresoftware.b4a.objects.collections.Map _touchmap = null;
/**
 * Finger distance in dip at the start of a pinch; 0 means no baseline yet. _prodotto is twice the
 * change from it, and its sign decides the zoom direction.
 */
public static int _ipotenusa = 0;
public static int _prodotto = 0;
/**
 * Current zoom step, kept between _zoommin and _zoommax; _zoommax starts at 40 and is replaced by
 * the camera's maximum when zoom is supported.
 */
public static double _zoom = 0;
public static double _zoomstart = 0;
public static double _zoommin = 0;
public static double _zoommax = 0;
public static String _zoomstring1 = "";
public static String _zoomstring2 = "";
/**
 * Action-bar ids; _abactonid and _abicons are index-aligned, so id 0 uses the back icon and id 1
 * the list icon.
 */
public static int _id_action_back = 0;
public static int _id_action_config = 0;
public static int[] _abactonid = null;
public static String[] _abicons = null;
public com.mo.mam.cactionbar _ab = null;
public com.mo.mam.cgui _mygui = null;
public com.mo.mam.cameraexclass _camex = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _cdback = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _cdtop = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _cdright = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _cdleft = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _cdbottom = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rborder = null;
public static int _lefttoptop = 0;
public static int _lefttopleft = 0;
public static int _leftbottomtop = 0;
public static int _leftbottomleft = 0;
public static int _righttoptop = 0;
public static int _righttopleft = 0;
public static int _rightbottomtop = 0;
public static int _rightbottomleft = 0;
public static int _borderthicknes = 0;
public static int _randcounter = 0;
/**
 * Preview size reported by the camera once the preview has started.
 */
public com.mo.mam.cameraexclass._camerasize _pvsize = null;
public static byte[] _docbyte = null;
public anywheresoftware.b4a.objects.PanelWrapper _editpanel = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _editcanvas1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _editrect1 = null;
public static int _sx = 0;
public static int _sy = 0;
public com.mo.mam.actmocamera._rectpoint _pointtopleft = null;
public com.mo.mam.actmocamera._rectpoint _pointtopright = null;
public com.mo.mam.actmocamera._rectpoint _pointbottomleft = null;
public com.mo.mam.actmocamera._rectpoint _pointbottomright = null;
/**
 * Handles to the app's other modules, through which the handlers reach helpers and settings such
 * as _config, _utils and _actmoimagelist._mopicdir.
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
public com.mo.mam.actlocationmap _actlocationmap = null;
public com.mo.mam.actmailattachments _actmailattachments = null;
public com.mo.mam.actmessage _actmessage = null;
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

/**
 * Runs the main module's process-global setup by reflection; any failure becomes a
 * RuntimeException, so creation stops rather than going on with defaults missing.
 */
public static void initializeProcessGlobals() {
	try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
    } catch (Exception e) {
		throw new RuntimeException(e);
	}
}

/**
 * Action-bar click: _itemid is matched against the back and config ids in that order, so 0
 * finishes the activity, 1 opens the settings menu, and an unmatched id does nothing.
 */
public static String  _ab_itemclicked(int _itemid) throws Exception{
switch (BA.switchObjectToInt(_itemid,_id_action_back,_id_action_config)) {
case 0: {
mostCurrent._activity.Finish();
 break; }
case 1: {
_openmenu();
 break; }
}
;
return "";
}
public static String  _accelerometer_accelerometerchanged(float _x,float _y,float _z) throws Exception{
// For example, a phone held upright in portrait reads about y = 9.8 and x = 0, giving 90; lying on
// its left side gives about x = 9.8 and y = 0, giving 0.
_axis_x = (int) (anywheresoftware.b4a.keywords.Common.Round(anywheresoftware.b4a.keywords.Common.ATan2D(_y,_x)));
return "";
}
/**
 * First set-up of the screen. It checks the database, locks the orientation to portrait (1), loads
 * the layout, hides both capture buttons until the camera reports ready, adds the docView and info
 * label by code, and resets the zoom.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._phone1.SetScreenOrientation(processBA,(int) (1));
mostCurrent._activity.LoadLayout("ACTmoCamera",mostCurrent.activityBA);
mostCurrent._btntakepicture.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btntakepicture2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblx.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblx.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._docview.Initialize(mostCurrent.activityBA,"docView");
// docView first spans the full width and 0.8658333333333333 of the activity height;
// _setdocviewpanel resizes it right after.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._docview.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()*0.8658333333333333));
mostCurrent._docview.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The info label starts 10 dip from the top-left, the screen width minus 10 dip wide and 60 dip
// high; _setelements moves it below the action bar on resume.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblx.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_zoom = 0;
_setdocviewpanel();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// MENU opens the settings menu and is consumed; every other key returns False, which the key path
// above turns into finish() for BACK.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
_openmenu();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The camera is released on every pause because _activity_resume builds it again through
// _initializecamera.
mostCurrent._camex._release();
_accelerometer.StopListening(processBA);
return "";
}
/**
 * Rebuilds the action bar and controls, then sizes the preview area. Its height is the space from
 * the action bar down to the divider, and its width is that height times _resizescale, capped at
 * the screen width for documents. Finally it centres the preview, starts the camera and starts
 * listening to the accelerometer.
 */
public static String  _activity_resume() throws Exception{
int _width = 0;
int _height = 0;
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,getObject());
_setelements();
_resizescale = (float) (_previewheight/(double)_previewwidth);
// space between the action bar and the divider panel
_width = (int) (mostCurrent._activity.getHeight()-mostCurrent._ab._height()-(mostCurrent._activity.getHeight()-mostCurrent._pnldevider.getTop()));
// Worked example: activity height 1280, bar height 100, divider top 1127, so the space is 1280 -
// 100 - 153 = 1027 for both width and height before scaling.
_height = _width;
// With _resizescale 0.75 the preview becomes 770 x 1027.
_realwidth = (int) (_resizescale*_width);
_realheight = _height;
if (_picturetype==_picturetypedocument) { 
_realwidth = (int) (_resizescale*_width);
_realheight = _height;
// For a document on a 720-pixel-wide screen, 770 exceeds 720, so the width becomes 720 and the
// height 720 / 0.75 = 960, keeping the 3:4 shape.
if (_realwidth>mostCurrent._activity.getWidth()) { 
_realwidth = mostCurrent._activity.getWidth();
_realheight = (int) (_realwidth/(double)_resizescale);
 };
 };
mostCurrent._previewpanel.setTop(mostCurrent._ab._height());
// Centres the preview panel horizontally; with width 720 and _realwidth 600 the left edge is 60.
mostCurrent._previewpanel.setLeft((int) ((mostCurrent._activity.getWidth()-_realwidth)/(double)2));
mostCurrent._previewpanel.setWidth(_realwidth);
mostCurrent._previewpanel.setHeight(_realheight);
// Sent behind the other views so the label and capture buttons stay on top of the live preview.
mostCurrent._previewpanel.SendToBack();
_setdocviewpanel();
// The camera starts only after the panel has its final size; success or failure arrives later in
// _camera1_ready.
_initializecamera();
_accelerometer.StartListening(processBA,"Accelerometer");
return "";
}
public static String  _btntakepicture_click() throws Exception{
// Records a timing mark before the capture; the result arrives in _camera1_picturetaken.
mostCurrent._benchmark._gettime(mostCurrent.activityBA,"BtnTakePicture_Click");
mostCurrent._camex._takepicture();
return "";
}
public static String  _btntakepicture2_click() throws Exception{
mostCurrent._benchmark._gettime(mostCurrent.activityBA,"BtnTakePicture2_Click");
mostCurrent._camex._takepicture();
return "";
}
/**
 * Sorts _axis_x into quarter turns: between 45 and 135 gives 90, between -45 and 45 gives 0,
 * between -135 and -45 gives 270, beyond 135 or -135 gives 180. For example 100 gives 90 and -170
 * gives 180. Exactly 45, -45, 135 or -135 matches no branch and leaves the previous value.
 */
public static String  _calcrotation() throws Exception{
if (_axis_x<135 && _axis_x>45) { 
_rotationdegree = 90;};
if (_axis_x<45 && _axis_x>-45) { 
_rotationdegree = 0;};
if (_axis_x<-45 && _axis_x>-135) { 
_rotationdegree = 270;};
if (_axis_x>135) { 
_rotationdegree = 180;};
if (_axis_x<-135) { 
_rotationdegree = 180;};
return "";
}
/**
 * Handles the captured JPEG. It saves the raw bytes, reloads them as a bitmap, rotates it from the
 * last tilt and the image's shape, then re-saves it at full size for documents or scaled for
 * photos, and stamps the date if enabled. Any error shows a message; the activity finishes either
 * way.
 */
public static String  _camera1_picturetaken(byte[] _data) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
MediaBrowser _browser = null;
anywheresoftware.b4a.objects.collections.Map _dim = null;
anywheresoftware.b4a.objects.collections.Map _attrib = null;
int _height = 0;
int _width = 0;
int _newwidth = 0;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_browser = new MediaBrowser();
_dim = new anywheresoftware.b4a.objects.collections.Map();
_attrib = new anywheresoftware.b4a.objects.collections.Map();
try {
mostCurrent._benchmark._gettime(mostCurrent.activityBA,"Camera1_PictureTaken");
// Stopping the accelerometer freezes _axis_x at its value when the shutter fired.
_accelerometer.StopListening(processBA);
mostCurrent._benchmark._gettime(mostCurrent.activityBA,"Release");
mostCurrent._config._setconfigvalue(mostCurrent.activityBA,"CamPicName",_md5filname);
mostCurrent._benchmark._gettime(mostCurrent.activityBA,"Out.Start");
// Opened with append False, so a file of the same name is overwritten.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._actmoimagelist._mopicdir,_md5filname,anywheresoftware.b4a.keywords.Common.False);
_out.WriteBytes(_data,(int) (0),_data.length);
// Drops the local reference to the byte array once the bytes are on disk.
_data = (byte[])(anywheresoftware.b4a.keywords.Common.Null);
_out.Close();
mostCurrent._benchmark._gettime(mostCurrent.activityBA,"Out.Close");
_calcrotation();
// The bitmap is read back from the file just written, not from the camera bytes.
_bmp2.Initialize(mostCurrent._actmoimagelist._mopicdir,_md5filname);
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._actmoimagelist._mopicdir,_md5filname)) { 
_dim.Initialize();
_attrib.Initialize();
_browser.Initialize(processBA,"MediaBrowser");
// Width and height come from the saved file through MediaBrowser and decide the rotation below.
_dim = _browser.GetImageDimensions(mostCurrent._actmoimagelist._mopicdir+"/"+_md5filname);
_height = (int)(BA.ObjectToNumber(_dim.Get((Object)("Height"))));
_width = (int)(BA.ObjectToNumber(_dim.Get((Object)("Width"))));
// With camera orientation 0, a wide image turns by _rotationdegree as it is. A tall image turns by
// the table below: 0 gives 270, 90 gives 0, 180 gives 90, 270 gives 180, and _rotationdegree is
// shifted to match.
if (mostCurrent._camex._getorientation()==0) { 
if (_height<_width) { 
_bmp2 = mostCurrent._utils._rotatebitmap(mostCurrent.activityBA,_bmp2,(int) (_rotationdegree));
 }else {
switch (BA.switchObjectToInt(_rotationdegree,0,90,180,270)) {
case 0: {
// Example: device on its side (rotation 0) with a tall image turns 270 degrees and leaves
// _rotationdegree at -90.
_rotationdegree = _rotationdegree-90;
_bmp2 = mostCurrent._utils._rotatebitmap(mostCurrent.activityBA,_bmp2,(int) (270));
 break; }
case 1: {
_rotationdegree = _rotationdegree+90;
_bmp2 = mostCurrent._utils._rotatebitmap(mostCurrent.activityBA,_bmp2,(int) (0));
 break; }
case 2: {
_rotationdegree = _rotationdegree+90;
_bmp2 = mostCurrent._utils._rotatebitmap(mostCurrent.activityBA,_bmp2,(int) (90));
 break; }
case 3: {
_rotationdegree = _rotationdegree-270;
_bmp2 = mostCurrent._utils._rotatebitmap(mostCurrent.activityBA,_bmp2,(int) (180));
 break; }
}
;
 };
 }else if (_height<_width) { 
switch (BA.switchObjectToInt(_rotationdegree,0,90,180,270)) {
case 0: {
_rotationdegree = _rotationdegree-90;
_bmp2 = mostCurrent._utils._rotatebitmap(mostCurrent.activityBA,_bmp2,(int) (270));
 break; }
case 1: {
_rotationdegree = _rotationdegree+90;
_bmp2 = mostCurrent._utils._rotatebitmap(mostCurrent.activityBA,_bmp2,(int) (0));
 break; }
case 2: {
_rotationdegree = _rotationdegree+90;
_bmp2 = mostCurrent._utils._rotatebitmap(mostCurrent.activityBA,_bmp2,(int) (90));
 break; }
case 3: {
_rotationdegree = _rotationdegree-270;
_bmp2 = mostCurrent._utils._rotatebitmap(mostCurrent.activityBA,_bmp2,(int) (180));
 break; }
}
;
 };
 };
mostCurrent._benchmark._gettime(mostCurrent.activityBA,"MediaBrowser end");
// Documents are saved at JPEG quality 100 without resizing; photos are scaled to _maxsize height
// and saved at quality 90.
if (_picturetype==_picturetypedocument) { 
mostCurrent._utils._savebitmap(mostCurrent.activityBA,mostCurrent._actmoimagelist._mopicdir,_md5filname,_bmp2,(int) (100));
 }else {
// scale to maxsize height, keeping the aspect ratio
_newwidth = (int) (_maxsize*(_bmp2.getWidth()/(double)_bmp2.getHeight()));
// Example: a 4000 x 3000 photo gives _newwidth 800 x 1.333 = 1066, so the saved image is 1066 x
// 800.
_bmp2 = mostCurrent._utils._resizeimage(mostCurrent.activityBA,_bmp2,_newwidth,_maxsize);
mostCurrent._utils._savebitmap(mostCurrent.activityBA,mostCurrent._actmoimagelist._mopicdir,_md5filname,_bmp2,(int) (90));
 };
mostCurrent._benchmark._gettime(mostCurrent.activityBA,"ORIENTATION end");
// The GUI helper is set up on first use because the date stamp below goes through it.
if (mostCurrent._mygui.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mygui._initialize(mostCurrent.activityBA);};
// The date is added unless the ADD_DATE setting is other than "1"; a missing setting counts as
// "1".
if ((mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"ADD_DATE","1")).equals("1")) { 
mostCurrent._mygui._setimagedate(mostCurrent._actmoimagelist._mopicdir,_md5filname,mostCurrent._activity);
 };
mostCurrent._benchmark._gettime(mostCurrent.activityBA,"exif.saveAttributes");
 }catch (Exception e) {
// Any failure while saving or rotating is recorded, logged and shown as a message; the activity
// still finishes below.
processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("337814379",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Beim erfassen des Fotos ist ein Fehler aufgetreten!\nBitte versuchen Sie es erneut..."),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 };
mostCurrent._activity.Finish();
return "";
}
/**
 * On success it applies the saved options, then sets JPEG quality 100, continuous autofocus and
 * commits before starting the preview; this quality replaces the one _setcamoptions applied. Pinch
 * zoom is attached only when the camera supports zoom, and only then are the capture buttons
 * shown. On failure a toast appears and the buttons stay hidden.
 */
public static String  _camera1_ready(boolean _success) throws Exception{
if (_success) { 
_setcamoptions();
mostCurrent._camex._setjpegquality((int) (100));
mostCurrent._camex._setcontinuousautofocus();
mostCurrent._camex._commitparameters();
mostCurrent._camex._startpreview();
mostCurrent._pvsize = mostCurrent._camex._getpreviewsize();
if (mostCurrent._camex._iszoomsupported()) { 
mostCurrent._touchmap.Initialize();
mostCurrent._g.SetOnTouchListener(mostCurrent.activityBA,(android.view.View)(mostCurrent._previewpanel.getObject()),"PinchZoom");
// The camera's maximum replaces the default 40 so _pinchzoom and the info label use the real
// range.
_zoommax = mostCurrent._camex._getmaxzoom();
 };
mostCurrent._btntakepicture.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btntakepicture2.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cannot open camera."),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Asks for a quality and stores it as index x 10 + 40 (index 2 gives 60), then reapplies the
 * camera options; a cancelled dialog (negative index) changes nothing.
 */
public static String  _changequality() throws Exception{
int _camqual = 0;
_camqual = 0;
_camqual = _qualityselect();
if (_camqual>-1) { 
mostCurrent._actmoimagelist._camquality = (_camqual*10)+40;
_setcamoptions();
 };
return "";
}
/**
 * Stores the chosen size index and writes it to the CamRes setting, as is for "high" direction
 * lists and minus one for "low" ones, then reapplies the options.
 */
public static String  _changeres() throws Exception{
int _camres = 0;
_camres = 0;
_camres = _picturesizeselect();
if (_camres>-1) { 
mostCurrent._actmoimagelist._camres = _camres;
switch (BA.switchObjectToInt(_getresolutiondirection(),_resolutionmaxishigh,_resolutionmaxislow)) {
case 0: {
mostCurrent._config._setconfigvalue(mostCurrent.activityBA,"CamRes",BA.NumberToString(_camres));
 break; }
case 1: {
mostCurrent._config._setconfigvalue(mostCurrent.activityBA,"CamRes",BA.NumberToString(_camres-1));
 break; }
}
;
_setcamoptions();
 };
return "";
}
/**
 * Builds translated labels for the off, on and auto flash modes in the order of the given list and
 * returns the index picked in the dialog.
 */
public static int  _flashmodselect(anywheresoftware.b4a.objects.collections.List _items) throws Exception{
com.quavavia.id.id _inputlist1 = null;
anywheresoftware.b4a.objects.collections.List _itemsid = null;
int _i = 0;
_inputlist1 = new com.quavavia.id.id();
_itemsid = new anywheresoftware.b4a.objects.collections.List();
_itemsid.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_items.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
switch (BA.switchObjectToInt(_items.Get(_i),"off","on","auto")) {
case 0: {
_itemsid.Add(mostCurrent._backgroundservice._trans._gettext("MENU_CAM_ACTION_OFF"));
 break; }
case 1: {
_itemsid.Add(mostCurrent._backgroundservice._trans._gettext("MENU_CAM_ACTION_ON"));
 break; }
case 2: {
_itemsid.Add(mostCurrent._backgroundservice._trans._gettext("MENU_CAM_ACTION_AUTO"));
 break; }
}
;
 }
};
if (true) return _inputlist1.InputList1(_itemsid,mostCurrent._backgroundservice._trans._gettext("MENU_CAM_FLASH_Setings"),mostCurrent.activityBA);
return 0;
}
/**
 * Chooses the picture-size index for _setcamoptions. For a "high" list it returns the size count,
 * which _setcamoptions lowers to the last, widest index (5 sizes gives 5, then 4). For a "low"
 * list documents get 0 and photos the first index whose width is at most 2048. With widths 4000,
 * 3264, 2048, 1600 that is 2.
 */
public static int  _getpicturesizeindex() throws Exception{
int _i = 0;
if (mostCurrent._camex._supportedpicturesize()>0) { 
switch (BA.switchObjectToInt(_getresolutiondirection(),_resolutionmaxishigh,_resolutionmaxislow)) {
case 0: {
if (_picturetype==_picturetypedocument) { 
mostCurrent._camex._supportedpicturesize();
 };
{
final int step9 = 1;
final int limit9 = (int) (mostCurrent._camex._supportedpicturesize()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
mostCurrent._camex._getsupportedpicturesizewidth(_i);
 }
};
if (true) return mostCurrent._camex._supportedpicturesize();
 break; }
case 1: {
if (_picturetype==_picturetypedocument) { 
if (true) return (int) (0);
 }else {
{
final int step20 = 1;
final int limit20 = (int) (mostCurrent._camex._supportedpicturesize()-1);
_i = (int) (0) ;
for (;_i <= limit20 ;_i = _i + step20 ) {
if (mostCurrent._camex._getsupportedpicturesizewidth(_i)<=2048) { 
if (true) return _i;
 };
 }
};
 };
 break; }
}
;
 };
return 0;
}
/**
 * Compares the last supported width with the first; with one size or none the result is "high". On
 * an exception it records it and reports a critical debug message.
 */
public static int  _getresolutiondirection() throws Exception{
try {
if (mostCurrent._camex._supportedpicturesize()>1) { 
if (mostCurrent._camex._getsupportedpicturesizewidth(mostCurrent._camex._supportedpicturesize()-1)>mostCurrent._camex._getsupportedpicturesizewidth((int) (0))) { 
if (true) return _resolutionmaxishigh;
 }else {
if (true) return _resolutionmaxislow;
 };
 }else {
if (true) return _resolutionmaxishigh;
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTmoCamera","GetResolutionDirection");
 };
return (int) (BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.Null));
}
public static String  _globals() throws Exception{
// Allocates the per-instance wrappers and resets zoom and rotation; it runs on the "globals" event
// before activity_create, which relies on these objects.
mostCurrent._previewpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._phone1 = new anywheresoftware.b4a.phone.Phone();
_rotationdegree = 0;
mostCurrent._pnldevider = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._sensorslabels = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._lblx = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbly = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblz = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._docview = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btntakepicture = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btntakepicture2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_axis_x = 0;
mostCurrent._g = new anywheresoftware.b4a.agraham.gestures.Gestures();
mostCurrent._touchmap = new anywheresoftware.b4a.objects.collections.Map();
_ipotenusa = 0;
_prodotto = 0;
_zoom = 0;
_zoomstart = 0;
_zoommin = 0;
_zoommax = 40;
_zoomstring1 = "";
_zoomstring2 = "";
_id_action_back = 0;
_id_action_config = 1;
_abactonid = new int[]{0, 1};
_abicons = new String[(int) (0)];
java.util.Arrays.fill(_abicons,"");
// The icon list is index-aligned with _abactonid: back icon for id 0, list icon for id 1.
_abicons = new String[]{"ic_action_back.png", "ic_action_list.png"};
mostCurrent._ab = new com.mo.mam.cactionbar();
mostCurrent._mygui = new com.mo.mam.cgui();
mostCurrent._camex = new com.mo.mam.cameraexclass();
mostCurrent._cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._cdback = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._cdtop = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._cdright = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._cdleft = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._cdbottom = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._rborder = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_lefttoptop = 0;
_lefttopleft = 0;
_leftbottomtop = 0;
_leftbottomleft = 0;
_righttoptop = 0;
_righttopleft = 0;
_rightbottomtop = 0;
_rightbottomleft = 0;
_borderthicknes = (int) (10);
_randcounter = (int) (0);
mostCurrent._pvsize = new com.mo.mam.cameraexclass._camerasize();
_docbyte = new byte[(int) (0)];
;
mostCurrent._editpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._editcanvas1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._editrect1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_sx = 0;
_sy = 0;
mostCurrent._pointtopleft = new com.mo.mam.actmocamera._rectpoint();
mostCurrent._pointtopright = new com.mo.mam.actmocamera._rectpoint();
mostCurrent._pointbottomleft = new com.mo.mam.actmocamera._rectpoint();
mostCurrent._pointbottomright = new com.mo.mam.actmocamera._rectpoint();
return "";
}
public static String  _infotimer_tick() throws Exception{
// Re-reads the rotation bucket from the latest tilt.
_calcrotation();
return "";
}
public static String  _initializecamera() throws Exception{
// The "Camera1" prefix matches the _camera1_ready and _camera1_picturetaken handlers, and
// getObject makes this class the receiver of those events.
mostCurrent._camex._initialize(mostCurrent.activityBA,mostCurrent._previewpanel,_frontcamera,getObject(),"Camera1");
// Reads back which camera the helper opened, so the next resume asks for the same one.
_frontcamera = mostCurrent._camex._front;
return "";
}
/**
 * Shows the settings list. The only entry is flash, and it is added only when flash modes other
 * than torch exist; picking index 0 opens the flash chooser with that filtered list.
 */
public static String  _openmenu() throws Exception{
anywheresoftware.b4a.objects.collections.List _menu = null;
anywheresoftware.b4a.objects.collections.List _menusize = null;
com.quavavia.id.id _inputlist1 = null;
anywheresoftware.b4a.objects.collections.List _flashmod = null;
_menu = new anywheresoftware.b4a.objects.collections.List();
_menu.Initialize();
_menusize = new anywheresoftware.b4a.objects.collections.List();
_flashmod = new anywheresoftware.b4a.objects.collections.List();
_flashmod = mostCurrent._camex._getsupportedflashmodes();
// Torch is removed because the flash chooser only labels off, on and auto.
if (_flashmod.IndexOf((Object)("torch"))>-1) { 
_flashmod.RemoveAt(_flashmod.IndexOf((Object)("torch")));};
if (_flashmod.getSize()>0) { 
_menu.Add((Object)(mostCurrent._backgroundservice._trans._gettext("MENU_CAM_FLASH")));};
_menusize.Initialize();
_menusize.AddAll(_menu);
_inputlist1 = new com.quavavia.id.id();
if (_inputlist1.InputList1(_menusize,mostCurrent._backgroundservice._trans._gettext("Menu_cam_settings"),mostCurrent.activityBA)==0) { 
_setflash(_flashmod);
 };
return "";
}
/**
 * Lists the supported sizes up to 1600 pixels wide as "width x height". For a "high" list they
 * appear in index order, for a "low" list from the last index back. It returns -1 when the dialog
 * is cancelled, otherwise the chosen position, which for "low" is turned into the size count minus
 * that position.
 */
public static int  _picturesizeselect() throws Exception{
anywheresoftware.b4a.objects.collections.List _items = null;
com.quavavia.id.id _inputlist1 = null;
int _i = 0;
int _index = 0;
_items = new anywheresoftware.b4a.objects.collections.List();
_inputlist1 = new com.quavavia.id.id();
if (_items.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_items.Initialize();
if (mostCurrent._camex._supportedpicturesize()>0) { 
switch (BA.switchObjectToInt(_getresolutiondirection(),_resolutionmaxishigh,_resolutionmaxislow)) {
case 0: {
{
final int step8 = 1;
final int limit8 = (int) (mostCurrent._camex._supportedpicturesize()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
if (mostCurrent._camex._getsupportedpicturesizewidth(_i)<=1600) { 
_items.Add((Object)(BA.NumberToString(mostCurrent._camex._getsupportedpicturesizewidth(_i))+" x "+BA.NumberToString(mostCurrent._camex._getsupportedpicturesizeheight(_i))));
 };
 }
};
 break; }
case 1: {
// list the sizes in reverse order
{
final int step14 = 1;
final int limit14 = (int) (mostCurrent._camex._supportedpicturesize()-1);
_i = (int) (0) ;
for (;_i <= limit14 ;_i = _i + step14 ) {
_index = mostCurrent._camex._supportedpicturesize()-_i-1;
if (mostCurrent._camex._getsupportedpicturesizewidth(_index)<=1600) { 
_items.Add((Object)(BA.NumberToString(mostCurrent._camex._getsupportedpicturesizewidth(_index))+" x "+BA.NumberToString(mostCurrent._camex._getsupportedpicturesizeheight(_index))));
 };
 }
};
 break; }
}
;
 };
 };
_i = _inputlist1.InputList1(_items,"Bildgröße wählen",mostCurrent.activityBA);
if (_i<0) { 
if (true) return (int) (-1);};
switch (BA.switchObjectToInt(_getresolutiondirection(),_resolutionmaxishigh,_resolutionmaxislow)) {
case 0: {
if (true) return _i;
 break; }
case 1: {
if (true) return (int) (mostCurrent._camex._supportedpicturesize()-_i);
 break; }
}
;
return (int) (BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.Null));
}
/**
 * Touch handler for the preview. Down and pointer-down add the pointer id, pointer-up removes it
 * and clears the baseline, and up clears all ids. While exactly two pointers are tracked, each
 * event moves the zoom one step toward spreading or pinching, within the camera's range, and
 * commits it. It returns True to consume every touch.
 */
public static boolean  _pinchzoom(Object _sender,int _destinazione,int _action,float _x,float _y) throws Exception{
int _dx = 0;
int _dy = 0;
int _position = 0;
switch (BA.switchObjectToInt(_action,mostCurrent._g.ACTION_DOWN,mostCurrent._g.ACTION_POINTER_DOWN,mostCurrent._g.ACTION_POINTER_UP,mostCurrent._g.ACTION_UP)) {
case 0: 
case 1: {
mostCurrent._touchmap.Put((Object)(_destinazione),(Object)(_destinazione));
 break; }
case 2: {
mostCurrent._touchmap.Remove((Object)(_destinazione));
_ipotenusa = 0;
 break; }
case 3: {
mostCurrent._touchmap.Clear();
 break; }
}
;
// Size minus one equal to one means exactly two tracked pointers.
if (mostCurrent._touchmap.getSize()-1==1) { 
_dx = (int) (anywheresoftware.b4a.keywords.Common.Abs(mostCurrent._g.GetX((int) (0))-mostCurrent._g.GetX((int) (1))));
_dy = (int) (anywheresoftware.b4a.keywords.Common.Abs(mostCurrent._g.GetY((int) (0))-mostCurrent._g.GetY((int) (1))));
// distance between the two touch points in dip
_position = (int) (anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(_dx,2)+anywheresoftware.b4a.keywords.Common.Power(_dy,2))/(double)anywheresoftware.b4a.keywords.Common.Density);
// The first two-finger event sets the baseline that later distances are compared with.
if (_ipotenusa==0) { 
_ipotenusa = _position;};
// Example: baseline 100 dip and fingers now 120 dip apart give 40, so the zoom rises by one; at 80
// dip it is -40 and the zoom drops by one. A difference of 0 takes the rising branch.
_prodotto = (_position-_ipotenusa)*2;
if (_prodotto<0) { 
if (_zoom>_zoommin) { 
_zoom = anywheresoftware.b4a.keywords.Common.Round2(_zoom-1,(int) (0));};
 }else {
if (_zoom<_zoommax) { 
_zoom = anywheresoftware.b4a.keywords.Common.Round2(_zoom+1,(int) (0));};
 };
_zoom = anywheresoftware.b4a.keywords.Common.Round2(_zoom,(int) (1));
_zoomstring1 = BA.NumberToString(_zoom)+".0";
_zoomstring2 = BA.NumberToString(_zoom)+"0";
mostCurrent._camex._setzoom((int) (_zoom));
mostCurrent._camex._commitparameters();
_calcrotation();
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Shows the chosen picture size and the zoom as (zoom + 10) / 10 to one decimal; zoom 0 with
 * maximum 40 reads "1.0 von 5.0".
 */
public static String  _printinfos() throws Exception{
mostCurrent._lblx.setText(BA.ObjectToCharSequence("Auflösung: "+BA.NumberToString(mostCurrent._camex._getsupportedpicturesizewidth(mostCurrent._actmoimagelist._camres))+" x "+BA.NumberToString(mostCurrent._camex._getsupportedpicturesizeheight(mostCurrent._actmoimagelist._camres))+"\n"+"Zoom: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2((_zoom+10)/(double)10,(int) (1)))+" von "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2((_zoommax+10)/(double)10,(int) (1)))));
return "";
}
/**
 * Process-wide defaults: direction codes 1 and 2, preview 960 x 720, preview area 800 x 800, photo
 * height 800, and photo as the picture type.
 */
public static String  _process_globals() throws Exception{
_accelerometer = new Phone.PhoneAccelerometer();
_sensorsmap = new anywheresoftware.b4a.objects.collections.Map();
_resolutionmaxishigh = 1;
_resolutionmaxislow = 2;
_frontcamera = anywheresoftware.b4a.keywords.Common.False;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_png = new byte[(int) (0)];
;
_ins = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_previewwidth = (int) (960);
_previewheight = (int) (720);
_realwidth = (int) (800);
_realheight = (int) (800);
_maxsize = (int) (800);
_resizescale = 0f;
_picturetypefoto = (int) (1);
_picturetypedocument = (int) (2);
_picturetype = _picturetypefoto;
_md5filname = "";
return "";
}
/**
 * Offers 50% to 100% in steps of 10, six entries, but only when the camera reports at least one
 * picture size; it returns the dialog's index.
 */
public static int  _qualityselect() throws Exception{
anywheresoftware.b4a.objects.collections.List _qualitys = null;
com.quavavia.id.id _inputlist1 = null;
int _i = 0;
_qualitys = new anywheresoftware.b4a.objects.collections.List();
_inputlist1 = new com.quavavia.id.id();
if (_qualitys.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_qualitys.Initialize();
if (mostCurrent._camex._supportedpicturesize()>0) { 
_i = (int) (40);
while (_i<100) {
_i = (int) (_i+10);
_qualitys.Add((Object)(BA.NumberToString(_i)+"%"));
 }
;
 };
 };
if (true) return _inputlist1.InputList1(_qualitys,"Qualität wählen",mostCurrent.activityBA);
return 0;
}
/**
 * Applies the camera settings. It picks a picture size, clamped to the last valid index and used
 * only when larger than 800 x 600 in both sides, otherwise 2048 x 1536. It then sets the stored
 * JPEG quality, a 960 x 720 preview, and flash "on" for documents when flash exists, and commits.
 * On failure CamRes is reset to 0.
 */
public static String  _setcamoptions() throws Exception{
anywheresoftware.b4a.objects.collections.List _suppportedflashmod = null;
_suppportedflashmod = new anywheresoftware.b4a.objects.collections.List();
try {
mostCurrent._actmoimagelist._camres = _getpicturesizeindex();
anywheresoftware.b4a.keywords.Common.LogImpl("337486608",BA.NumberToString(mostCurrent._actmoimagelist._camres),0);
anywheresoftware.b4a.keywords.Common.LogImpl("337486609",BA.NumberToString(mostCurrent._camex._supportedpicturesize()),0);
// An index equal to the size count, as returned for "high" lists, is lowered to the last valid
// index.
if (mostCurrent._actmoimagelist._camres>=mostCurrent._camex._supportedpicturesize()) { 
mostCurrent._actmoimagelist._camres = (int) (mostCurrent._actmoimagelist._camres-1);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("337486615",BA.NumberToString(mostCurrent._camex._getsupportedpicturesizewidth(mostCurrent._actmoimagelist._camres)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("337486616",BA.NumberToString(mostCurrent._camex._getsupportedpicturesizeheight(mostCurrent._actmoimagelist._camres)),0);
// Both sides must exceed the threshold; 1280 x 720 fails on the height and falls back to 2048 x
// 1536.
if (mostCurrent._camex._getsupportedpicturesizewidth(mostCurrent._actmoimagelist._camres)>800 && mostCurrent._camex._getsupportedpicturesizeheight(mostCurrent._actmoimagelist._camres)>600) { 
mostCurrent._camex._setpicturesize(mostCurrent._camex._getsupportedpicturesizewidth(mostCurrent._actmoimagelist._camres),mostCurrent._camex._getsupportedpicturesizeheight(mostCurrent._actmoimagelist._camres));
_printinfos();
 }else {
mostCurrent._camex._setpicturesize((int) (2048),(int) (1536));
mostCurrent._lblx.setText(BA.ObjectToCharSequence("Auflösung: "+BA.NumberToString((int) (2048))+" x "+BA.NumberToString((int) (1536))+"\n"+"Zoom: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2((_zoom+10)/(double)10,(int) (1)))+" von "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2((_zoommax+10)/(double)10,(int) (1)))));
 };
mostCurrent._camex._setjpegquality(mostCurrent._actmoimagelist._camquality);
_suppportedflashmod = mostCurrent._camex._getsupportedflashmodes();
mostCurrent._camex._setpreviewsize(_previewwidth,_previewheight);
if (_picturetype==_picturetypedocument && mostCurrent._camex._getsupportedflashmodes().getSize()>0) { 
mostCurrent._camex._setflashmode("on");
 };
mostCurrent._camex._commitparameters();
 }catch (Exception e) {
processBA.setLastException(e);
mostCurrent._config._setconfigvalue(mostCurrent.activityBA,"CamRes",BA.NumberToString(0));
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTmoCamera","SetCamOptions");
 };
return "";
}
/**
 * Gives docView the same size, top and horizontal centre as the preview panel, hides it and sets
 * FILL gravity; the 70% sizes set first are replaced by _realwidth and _realheight.
 */
public static String  _setdocviewpanel() throws Exception{
mostCurrent._docview.setWidth((int) (mostCurrent._activity.getWidth()*0.7));
mostCurrent._docview.setHeight((int) (mostCurrent._activity.getHeight()*0.7));
mostCurrent._docview.setTop(mostCurrent._ab._height());
mostCurrent._docview.setLeft((int) ((mostCurrent._activity.getWidth()-_realwidth)/(double)2));
mostCurrent._docview.setWidth(_realwidth);
mostCurrent._docview.setHeight(_realheight);
mostCurrent._docview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._docview.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
return "";
}
/**
 * Lays out the screen from percentages of its size. The action bar is on top with the info label
 * under it, and a 1-pixel divider sits at 88.083333% of the height. The preview runs from the bar
 * down to 87.5%, and the capture buttons sit in the band from 89.583333% to the bottom, over a
 * black background.
 */
public static String  _setelements() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
if (mostCurrent._mygui.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mygui._initialize(mostCurrent.activityBA);
 };
mostCurrent._ab._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"AB");
mostCurrent._mygui._addactionbar(mostCurrent._activity,mostCurrent._ab,_abactonid.length,_abicons,_abactonid,mostCurrent._backgroundservice._trans._gettext("CapCam_cam"));
mostCurrent._lblx.setTop(mostCurrent._ab._height());
mostCurrent._lblx.setLeft((int) (0));
mostCurrent._lblx.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._lblx.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._pnldevider.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (88.083333),mostCurrent.activityBA));
mostCurrent._pnldevider.setHeight((int) (1));
mostCurrent._pnldevider.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._previewpanel.setTop(mostCurrent._ab._height());
mostCurrent._previewpanel.setLeft((int) (0));
mostCurrent._previewpanel.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._previewpanel.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (87.5),mostCurrent.activityBA)-mostCurrent._ab._height()));
mostCurrent._btntakepicture.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
// Centres the 48 dip button in the bottom band; at height 1280 and density 1 the band starts at
// 1146, is 134 high, and the button top is 1146 + 67 - 24 = 1189.
mostCurrent._btntakepicture.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (89.583333),mostCurrent.activityBA)+(((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (89.583333),mostCurrent.activityBA))/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)))));
mostCurrent._btntakepicture.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._btntakepicture.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
// The second button is a square as tall as the band, centred horizontally, black and kept behind
// the first.
mostCurrent._btntakepicture2.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2)-((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (89.583333),mostCurrent.activityBA))/(double)2)));
mostCurrent._btntakepicture2.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (89.583333),mostCurrent.activityBA));
mostCurrent._btntakepicture2.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (89.583333),mostCurrent.activityBA)));
mostCurrent._btntakepicture2.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (89.583333),mostCurrent.activityBA)));
mostCurrent._btntakepicture2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._btntakepicture.BringToFront();
mostCurrent._btntakepicture2.SendToBack();
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_message_camera.png");
mostCurrent._btntakepicture.SetBackgroundImageNew((android.graphics.Bitmap)(_bmp1.getObject()));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
/**
 * The index from the chooser points into the same list that produced the labels; a negative index
 * (cancelled) changes nothing, otherwise the mode is set and all options reapplied.
 */
public static String  _setflash(anywheresoftware.b4a.objects.collections.List _suppportedflashmod) throws Exception{
int _flashmod = 0;
_flashmod = 0;
_flashmod = _flashmodselect(_suppportedflashmod);
if (_flashmod>-1) { 
mostCurrent._camex._setflashmode(BA.ObjectToString(_suppportedflashmod.Get(_flashmod)));
_setcamoptions();
 };
return "";
}
/**
 * Point record with Top and Left, set to zero by Initialize, which also marks it initialised;
 * toString prints its fields through BA.TypeToString.
 */
public static class _rectpoint{
public boolean IsInitialized;
public int Top;
public int Left;
public void Initialize() {
IsInitialized = true;
Top = 0;
Left = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
