/*
 * Runs a full-screen fuel-logging screen on the B4A runtime. The Android lifecycle callbacks
 * forward to processBA events, and those events land in the static handlers _activity_create,
 * _activity_resume and _activity_pause. _fillfuel rebuilds a scroll view of seven tappable rows
 * from the static map _fuelmap, one row per value. _view_click edits one entry of that map through
 * a list or text dialog and updates that row's value label. The action bar's back and save actions
 * run ResumableSub_AB_ItemClicked, which either confirms closing or validates with _checkcomplete,
 * stores the entry with GPS coordinates, then clears the per-fill values for another entry or
 * closes. _fuelmap and _fuelinit are process-wide, so entered values outlive a single activity
 * instance and are written back through cfuelinfo when the user closes the screen.
 */
package com.mo.mam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actfuel extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it and onPause clears it, so the
	 * static handlers reach the live views through it and the runnables can detect a stale
	 * instance.
	 */
	public static actfuel mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout and afterFirstLayout has run. Each
	 * onCreate resets it, so the poll runs again for a new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; its value is passed to
	 * that event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context. The first onCreate creates it and later instances reuse it;
	 * every event, hook and pause flag goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance context bound to this layout. It is created only in afterFirstLayout, so it is
	 * null until the first layout pass, which onResume checks.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance, so only one stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;

	/**
	 * State machine for the AB_ItemClicked handler. Each case is one step, state names the next
	 * step, and the loop runs until state is -1. At a WaitFor the sub stores the resume state (21
	 * or 22) and returns; the runtime later calls resume again with the message box answer in
	 * result[0], so execution continues right after the dialog.
	 */
	public static class ResumableSub_AB_ItemClicked extends BA.ResumableSub {
		public ResumableSub_AB_ItemClicked(com.mo.mam.actfuel parent,int _itemid) {
			this.parent = parent;
			this._itemid = _itemid;
		}
		/**
		 * _ab_itemclicked passes null here. The steps reach views and modules through the static
		 * mostCurrent and static fields instead of this reference.
		 */
		com.mo.mam.actfuel parent;
		int _itemid;
		/**
		 * Created in step 0 and used only on the save path, to insert and then log the entry.
		 */
		cfuelinfo _ffuel = null;
		/**
		 * Last message box answer. Steps 4 and 13 compare it with DialogResponse.POSITIVE.
		 */
		int _result = 0;

		@Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
this._ffuel = new com.mo.mam.cfuelinfo();
this._ffuel._initialize(processBA);
if (true) break;

case 1:
this.state = 20;
// switchObjectToInt returns the position of _itemid in the list that follows: 0 for the back
// action id and 1 for the save id. Any other id matches no case, state stays 20 and the sub ends.
switch (BA.switchObjectToInt(_itemid,mostCurrent._id_action_back,mostCurrent._id_action_save)) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 9;
break;
}
}
if (true) break;

case 3:
this.state = 4;
// Back path: asks the Fuel_close question with Yes and No buttons and no icon; the answer arrives
// later through msgbox_result.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Fuel_close" /*String*/ )),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel /*String*/ ),mostCurrent._backgroundservice._trans._gettext("Question_Yes" /*String*/ ),"",mostCurrent._backgroundservice._trans._gettext("Question_No" /*String*/ ),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
// Registers this sub for the msgbox_result event and returns; the next resume call starts at state
// 21 and reads the answer.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 21;
return;
case 21:
this.state = 4;
this._result = (Integer) result[0];
;
if (true) break;

case 4:
this.state = 7;
// Only a positive answer finishes the activity. Any other answer leaves the screen open with
// _fuelmap unchanged.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
mostCurrent._activity.Finish();
if (true) break;

case 7:
this.state = 20;
;
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = 19;
// Save path: _checkcomplete may show its own dialogs. It returns false when entries are missing or
// a warning was answered with its change button; the sub then ends at state 19 without saving.
if (_checkcomplete()) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// The arguments in order are: the current date and time formatted for the logger, three "0"
// strings, the map values Kraftstoffart, Liter, Gesamtpreis, Zahlungsart, Tank and Volltankung,
// the GPS longitude and then latitude, and KM-Stand last.
this._ffuel._insertfuelentry(mostCurrent._datetimefunctions._formatdatetimeforloger(mostCurrent.activityBA,mostCurrent._datetimefunctions._getactdatetimefordb(mostCurrent.activityBA)),"0","0","0",BA.ObjectToString(com.mo.mam.actfuel._fuelmap.Get((Object)("Kraftstoffart"))),BA.ObjectToString(com.mo.mam.actfuel._fuelmap.Get((Object)("Liter"))),BA.ObjectToString(com.mo.mam.actfuel._fuelmap.Get((Object)("Gesamtpreis"))),BA.ObjectToString(com.mo.mam.actfuel._fuelmap.Get((Object)("Zahlungsart"))),BA.ObjectToString(com.mo.mam.actfuel._fuelmap.Get((Object)("Tank"))),BA.ObjectToString(com.mo.mam.actfuel._fuelmap.Get((Object)("Volltankung"))),BA.NumberToString(mostCurrent._gpsservice._gpsdata.longitude),BA.NumberToString(mostCurrent._gpsservice._gpsdata.latitude),BA.ObjectToString(com.mo.mam.actfuel._fuelmap.Get((Object)("KM-Stand"))));
this._ffuel._logfueldata();
// After saving, asks Fuel_next. Yes keeps the screen open for another entry and No closes it.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Fuel_next" /*String*/ )),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel /*String*/ ),mostCurrent._backgroundservice._trans._gettext("Question_Yes" /*String*/ ),"",mostCurrent._backgroundservice._trans._gettext("Question_No" /*String*/ ),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 22;
return;
case 22:
this.state = 13;
this._result = (Integer) result[0];
;
if (true) break;

case 13:
this.state = 18;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
// Removes only Liter, Gesamtpreis and Volltankung. Tank, fuel type, payment and KM-Stand therefore
// stay preset when _fillfuel redraws the rows.
_presetfuelmap();
_fillfuel();
 if (true) break;

case 17:
this.state = 18;
mostCurrent._activity.Finish();
 if (true) break;

case 18:
this.state = 19;
;
 if (true) break;

case 19:
this.state = 20;
;
 if (true) break;

case 20:
this.state = -1;
;
if (true) break;
}
}
}
}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance of the process creates processBA, loads this class's event subs
		// and sets the device scale. Later instances reuse processBA and finish an earlier
		// instance still held in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actfuel");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actfuel).");
				p.finish();
			}
		}
        // Keeps the activity marked as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature has to run before setContentView below, otherwise Android throws; the
		// same order applies to the full-screen flag.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the old instance's context; afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms until the layout has a non-zero width. It then pins the layout
	 * params to the measured size and runs afterFirstLayout once. It stops early if that has
	 * already happened or if no instance is current.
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
	/**
	 * Builds the per-instance BA context and runs the process and activity initialisers. It then
	 * raises activity_create with the first-time flag and, if this is still the current instance,
	 * unpauses and raises activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actfuel");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised and the activity wrapper is
        // re-initialised before globals are set up.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actfuel", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters here. The views that _globals creates (scroll view, icons, action bar)
        // must exist before activity_create initialises and uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actfuel) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If this instance stopped being current during activity_create, the resume step is
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actfuel) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later so the menu is
        // rebuilt; failures are only printed.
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
		// Items are kept in the order they were added; onCreateOptionsMenu turns them into Android
		// menu items.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled through reflection, and only when the program defines
            // activity_actionbarhomeclick.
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
       // With no items added, returns false so no menu is shown.
       if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, and it is applied only
				        // to items flagged addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul; a click raises "<name>_click" with the
			// item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button maps to activity_actionbarhomeclick. All other items go to the
    // default handler.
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
       // Raises activity_windowfocuschanged only when that sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
     * Class handle passed by _activity_create to the action bar and by _activity_resume to the
     * notification module to refer to this screen.
     */
    public static Class<?> getObject() {
		return actfuel.class;
	}
    /**
     * Each flag is looked up with subExists on the first key event, then reused for the rest of
     * the instance's life.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later the back key is consumed at once and activity_keypress is raised
            // from a posted runnable. Other keys raise the event synchronously and use its result.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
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
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true result from activity_keypress consumes the key. A false result on the
         * back key finishes the activity. A false result on any other key leaves it to Android.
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
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// activity_keyup has the same rule as keypress: a null or true result consumes the
			// key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so getIntent returns the latest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early before afterFirstLayout has created _activity, and also for an instance
        // that is no longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actfuel) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actfuel) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as its UserClosed argument; _activity_pause uses it
        // to decide whether to save the kept values.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared.
        // ResumeMessage and WaitForLayout then see no current instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered, so the next onCreate can finish it.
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
        // The resume event is posted rather than raised, so it runs after onResume and the hook
        // below have returned.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Raises activity_resume only if the instance it was created for is still mostCurrent when
      * the message runs. This is checked both before and after unpausing.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			actfuel current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (actfuel) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
     }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// processBA receives the full result first; the hook gets only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission. A grant result of 0
     * (PackageManager.PERMISSION_GRANTED) is reported as true, and anything else as false.
     */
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
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Action ids, set to 0 and 1 in _process_globals. _activity_create registers them with the action
 * bar and the resumable sub matches clicks against them.
 */
public static int _id_action_back = 0;
public static int _id_action_save = 0;
/**
 * Re-initialised in every _fillfuel, so each rebuild starts with an empty inner panel.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvfuel = null;
/**
 * Icon edge in pixels, converted from 46 dip in _globals.
 */
public static int _imagesize = 0;
/**
 * Fixed at 8 pixels, not dip. It is subtracted from the title label width in _fillrow.
 */
public static int _imageleftright = 0;
/**
 * 42 dip in pixels. Every row starts at twice this height.
 */
public static int _itemheight = 0;
/**
 * Left edge of both labels in a row. _fillfuel sets it to 16 dip plus the icon size.
 */
public static int _itemlabelleft = 0;
public static int _openaddressimagesize = 0;
public anywheresoftware.b4a.objects.PanelWrapper _bgpanel = null;
public com.mo.mam.cactionbar _ab = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _saveicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _nexticon = null;
/**
 * Process-wide map of entered values under fixed keys (Tank, Kraftstoffart, Liter, Gesamtpreis,
 * Volltankung, Zahlungsart, KM-Stand). For list choices it holds the database ids, not the display
 * names.
 */
public static anywheresoftware.b4a.objects.collections.Map _fuelmap = null;
/**
 * When true, the next _fillfuel replaces _fuelmap with the last stored entry. It is set at process
 * start and when the user closes the screen.
 */
public static boolean _fuelinit = false;
public anywheresoftware.b4a.objects.StringUtils _su = null;
/**
 * The scroll view's inner panel. Rows are stacked on it, and after each row its height is set to
 * the running total.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panel0 = null;
/**
 * Top of the next row on _panel0. _fillfuel resets it to 0 and _fillrow advances it.
 */
public static int _paneltop = 0;
/**
 * The KM-Stand value in _fuelmap when _fillfuel last ran (it keeps its old value if that key was
 * empty). _checkcomplete compares the new reading against it.
 */
public static int _lastmilage = 0;
public static int _newmilage = 0;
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
/**
 * Action bar click target. It runs the resumable sub from state 0 until its first wait or its end.
 */
public static void  _ab_itemclicked(int _itemid) throws Exception{
ResumableSub_AB_ItemClicked rsub = new ResumableSub_AB_ItemClicked(null,_itemid);
rsub.resume(processBA, null);
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The database check runs before any view is touched.
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
// An error while building the screen is stored as the last exception and reported through
// _debugcritical; the method still returns normally.
try {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(20),(int)(20),(int)(20)));
mostCurrent._scvfuel.Initialize(mostCurrent.activityBA,(int)(500));
mostCurrent._backicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_back.png");
mostCurrent._saveicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png");
mostCurrent._nexticon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_message_new.png");
// Registers the action bar under the event prefix "AB", the same prefix as the _ab_itemclicked
// handler, then adds back as the home action and save as an action with their ids.
mostCurrent._ab._initialize(mostCurrent.activityBA,actfuel.getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("FuelTitle"));
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
mostCurrent._ab._addaction(_id_action_save,mostCurrent._saveicon);
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTFuel","Activity_Create");
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only when the user closed the screen: _fuelinit is set so the next open reloads from storage,
// and _handleclose stores the kept values. A pause without closing leaves _fuelmap as it is in
// memory.
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
_fuelinit = anywheresoftware.b4a.keywords.Common.True;
_handleclose();
 };
return "";
}
public static String  _activity_resume() throws Exception{
// Every resume rebuilds all rows, so changes made to _fuelmap since the last build become visible.
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,actfuel.getObject());
_fillfuel();
return "";
}
/**
 * Returns true only when the map has at least seven entries and every warning shown was accepted.
 * A warning answered with its third button makes _decision return DialogResponse.NEGATIVE as a
 * string, and the method returns false so the value can be changed.
 */
public static boolean  _checkcomplete() throws Exception{
com.mo.mam.cvehicles _cv = null;
int _tankvolume = 0;
int _liter = 0;
String _kmtext = "";
int _km = 0;
_cv = new com.mo.mam.cvehicles();
_cv._initialize(processBA);
// all seven fields have to be filled in
if (_fuelmap.getSize()<7) { 
// Only the number of entries is counted, not which keys they are.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Fuel_must_fill")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
// Tank volume of the current vehicle. The liter check is skipped when the volume is 0 or less.
// Example: 80 liters with a 60-liter tank shows Warning_Fuel_fule_value filled with 80 and 60.
_tankvolume = _cv._getvehiclefuelvolume(mostCurrent._database._getvehicle(mostCurrent.activityBA));
// The value is converted with ObjectToNumber and then truncated to int, so 45.7 counts as 45.
_liter = (int)(BA.ObjectToNumber(_fuelmap.Get((Object)("Liter"))));
if (_liter>_tankvolume && _tankvolume>0) { 
if ((mostCurrent._dialog._decision(mostCurrent.activityBA,mostCurrent._backgroundservice._trans._gettext2("Warning_Fuel_fule_value",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_liter),BA.NumberToString(_tankvolume)})),"Trotzdem übernehmen","","Ändern")).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE))) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
_km = 0;
_kmtext = BA.ObjectToString(_fuelmap.Get((Object)("KM-Stand")));
// An empty KM-Stand leaves _km at 0, so any positive _lastmilage triggers the lower-mileage
// warning.
if (_kmtext.length()>0) { 
// Text that is not a number makes Double.parseDouble throw NumberFormatException.
_km = (int)(Double.parseDouble(_kmtext));
 };
// Example: last reading 120500. Entering 120300 shows Warning_Fuel_mileage with 120300 and 120500,
// and entering 120500 shows the equal-mileage warning below. Both can be accepted.
if (_km<_lastmilage) { 
if ((mostCurrent._dialog._decision(mostCurrent.activityBA,mostCurrent._backgroundservice._trans._gettext2("Warning_Fuel_mileage",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_km),BA.NumberToString(_lastmilage)})),"Trotzdem übernehmen","","Ändern")).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE))) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
if (_km==_lastmilage) { 
if ((mostCurrent._dialog._decision(mostCurrent.activityBA,mostCurrent._backgroundservice._trans._gettext2("Warning_Fuel_mileage2",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_km),BA.NumberToString(_lastmilage)})),"Trotzdem übernehmen","","Ändern")).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE))) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
public static String  _clearfuelmap() throws Exception{
// Clears the entries and re-initialises the same map object, leaving it empty.
_fuelmap.Clear();
_fuelmap.Initialize();
return "";
}
/**
 * Clears the fuel type row. Row 1 on the panel is the fuel type row because _fillfuel adds rows in
 * tag order. Within a row the children are the icon (0), the title label (1) and the value label
 * (2). The shown value is emptied and the map entry keyed by the title text is removed.
 */
public static String  _deletefueltypefromlist() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _prow = null;
anywheresoftware.b4a.objects.LabelWrapper _plabel = null;
anywheresoftware.b4a.objects.LabelWrapper _plabel2 = null;
// row 1 holds the fuel type
_prow = new anywheresoftware.b4a.objects.PanelWrapper();
_prow = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._scvfuel.getPanel().GetView((int) (1)).getObject())));
_plabel = new anywheresoftware.b4a.objects.LabelWrapper();
_plabel2 = new anywheresoftware.b4a.objects.LabelWrapper();
_plabel = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_prow.GetView((int) (1)).getObject())));
_plabel2 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_prow.GetView((int) (2)).getObject())));
_plabel2.setText(BA.ObjectToCharSequence(""));
_fuelmap.Remove(_plabel.getText());
return "";
}
public static String  _fillfuel() throws Exception{
int _rowheight = 0;
int _rowsize = 0;
int _row = 0;
com.mo.mam.cfuelinfo _ffuel = null;
String _kmtext = "";
// The orientation check runs only on devices not classed as small, before the rows are built.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._guimethods._issmalldevice(mostCurrent.activityBA,mostCurrent._activity))) { 
mostCurrent._guimethods._checkorientation(mostCurrent.activityBA,mostCurrent._activity);
 };
// Reload after process start or a user close. The map object is replaced by whatever _getlastentry
// returns.
if (_fuelinit==anywheresoftware.b4a.keywords.Common.True) { 
_ffuel = new com.mo.mam.cfuelinfo();
_ffuel._initialize(processBA);
_fuelmap = _ffuel._getlastentry();
_fuelinit = anywheresoftware.b4a.keywords.Common.False;
 };
// _lastmilage changes only when the map has a non-empty KM-Stand.
if (_fuelmap.ContainsKey((Object)("KM-Stand"))) { 
_kmtext = BA.ObjectToString(_fuelmap.Get((Object)("KM-Stand")));
if (_kmtext!= null && _kmtext.length()>0) { 
_lastmilage = (int)(Double.parseDouble(_kmtext));
 };
 };
// All views are removed. The action bar is then added back and the scroll view is re-initialised
// with a fresh inner panel before any row is added.
mostCurrent._activity.RemoveAllViews();
mostCurrent._ab._addbarafterremove();
mostCurrent._scvfuel.Initialize(mostCurrent.activityBA,(int)(500));
// Places the scroll view below the action bar at full width. The bar height comes back as a string
// and is parsed for both top and height. Example: an activity 1800 px high with a 168 px bar gives
// top 168 and height 1632.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scvfuel.getObject()),(int) (0),(int) (Double.parseDouble(mostCurrent._guimethods._getflexactionbarheight(mostCurrent.activityBA,mostCurrent._activity.getHeight(),mostCurrent._activity))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) ((mostCurrent._activity.getHeight()-(Double.parseDouble(mostCurrent._guimethods._getflexactionbarheight(mostCurrent.activityBA,mostCurrent._activity.getHeight(),mostCurrent._activity))))));
_paneltop = (int) (0);
_rowheight = _itemheight;
_rowsize = _imagesize;
// At density 2 this is 32 + 92 = 124 px.
_itemlabelleft = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))+_imagesize;
mostCurrent._panel0 = mostCurrent._scvfuel.getPanel();
{
final int step23 = 1;
final int limit23 = (int) (6);
// Builds seven rows with tags 0 to 6. Row index, tag and child position on _panel0 are the same
// number, and _view_click and _deletefueltypefromlist rely on that.
for (_row = (int) (0); (step23 > 0 && _row <= limit23) || (step23 < 0 && _row >= limit23); _row = ((int)(0 + _row + step23))) {
switch (BA.switchObjectToInt(_row,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6))) {
case 0: {
_fillrow(_rowheight,_rowsize,"12_128.png",mostCurrent._backgroundservice._trans._gettext("Fuel_tank"),_row);
 break; }
case 1: {
_fillrow(_rowheight,_rowsize,"01_128.png",mostCurrent._backgroundservice._trans._gettext("Fuel_fueltype"),_row);
 break; }
case 2: {
_fillrow(_rowheight,_rowsize,"09_128.png",mostCurrent._backgroundservice._trans._gettext("Fuel_liter"),_row);
 break; }
case 3: {
_fillrow(_rowheight,_rowsize,"10_128.png",mostCurrent._backgroundservice._trans._gettext("Fuel_complite"),_row);
 break; }
case 4: {
_fillrow(_rowheight,_rowsize,"11_128.png",mostCurrent._backgroundservice._trans._gettext("Fuel_km"),_row);
 break; }
case 5: {
_fillrow(_rowheight,_rowsize,"13_128.png",mostCurrent._backgroundservice._trans._gettext("Fuel_paymenttype"),_row);
 break; }
case 6: {
_fillrow(_rowheight,_rowsize,"14_128.png",mostCurrent._backgroundservice._trans._gettext("Fuel_totalprice"),_row);
 break; }
default: {
 break; }
}
;
 }
};
return "";
}
/**
 * Builds one row panel holding an icon, a grey title and a white value label. The row is placed at
 * _paneltop and _paneltop is advanced past it. The _rowheight passed in is replaced by twice
 * _itemheight.
 */
public static String  _fillrow(int _rowheight,int _rowsize,String _imagename,String _labeltext,int _rowid) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _prow = null;
anywheresoftware.b4a.objects.LabelWrapper _plabel = null;
anywheresoftware.b4a.objects.LabelWrapper _plabel2 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmd = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
String _preset = "";
try {
// The panel's lighter grey shows through the 1-pixel gaps between the dark rows and works as a
// divider.
mostCurrent._panel0.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(97),(int)(97),(int)(97)));
_plabel = new anywheresoftware.b4a.objects.LabelWrapper();
_plabel2 = new anywheresoftware.b4a.objects.LabelWrapper();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_prow = new anywheresoftware.b4a.objects.PanelWrapper();
_rowheight = (int) (_itemheight*2);
// The event prefix "View" makes a tap on the row raise view_click, which reads the row id from the
// tag.
_prow.Initialize(mostCurrent.activityBA,"View");
_prow.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(20),(int)(20),(int)(20)));
_prow.setTag((Object)(_rowid));
mostCurrent._panel0.AddView((android.view.View)(_prow.getObject()),(int) (0),_paneltop,mostCurrent._activity.getWidth(),_rowheight);
_bmd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmd.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagename).getObject());
_iv.Initialize(mostCurrent.activityBA,"");
_iv.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(70),(int)(70),(int)(70)));
_iv.setBackground((android.graphics.drawable.Drawable)(_bmd.getObject()));
// icon is centred vertically in the row
_prow.AddView((android.view.View)(_iv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_rowheight/(double)2-_rowsize/(double)2),_rowsize,_rowsize);
_plabel.Initialize(mostCurrent.activityBA,"");
_plabel.setText(BA.ObjectToCharSequence(_labeltext));
_plabel.setTag((Object)(_rowid));
_plabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_plabel.setTextSize((float) (21));
_plabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(20),(int)(20),(int)(20)));
_plabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
// The title starts 5 dip above the icon top. Its width is the activity width minus
// _imageleftright, the icon width and 10 px.
_prow.AddView((android.view.View)(_plabel.getObject()),_itemlabelleft,(int) (_iv.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._activity.getWidth()-_imageleftright-_iv.getWidth()-10),_rowsize);
// The title height is set to its measured text height; the value label is placed directly below
// it.
_plabel.setHeight(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_plabel.getObject()),BA.ObjectToCharSequence(_plabel.getText())));
_plabel2.Initialize(mostCurrent.activityBA,"");
_plabel2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_plabel2.setTextSize((float) (22));
_plabel2.setTag((Object)(_rowid));
_preset = "";
// The value is looked up under the row's label text and shown only when found. Row 0 (tank), row 1
// (fuel type) and row 5 (payment) map stored ids to names through the database. Row 3 maps 0 and 1
// to No and Yes. The remaining rows show the value as stored.
if (_fuelmap.Get((Object)(_labeltext))!= null) { 
_preset = BA.ObjectToString(_fuelmap.Get((Object)(_labeltext)));
switch (_rowid) {
case 0: {
_preset = _getfueltanknamebyid(_preset);
 break; }
case 1: {
_preset = _getfueltypenamebyid(_preset);
 break; }
case 2: {
_preset = BA.ObjectToString(_fuelmap.Get((Object)(_labeltext)));
 break; }
case 3: {
// The stored value is matched against 0 and 1; any other value shows an empty string.
switch (BA.switchObjectToInt(_fuelmap.Get((Object)(_labeltext)),(int) (0),(int) (1))) {
case 0: {
_preset = mostCurrent._backgroundservice._trans._gettext("Question_No");
 break; }
case 1: {
_preset = mostCurrent._backgroundservice._trans._gettext("Question_Yes");
 break; }
default: {
_preset = "";
 break; }
}
;
 break; }
case 4: {
_preset = BA.ObjectToString(_fuelmap.Get((Object)(_labeltext)));
 break; }
case 5: {
_preset = _getfuelpaytypenamebiid(_preset);
 break; }
case 6: {
_preset = BA.ObjectToString(_fuelmap.Get((Object)(_labeltext)));
 break; }
default: {
_preset = "";
 break; }
}
;
 };
_plabel2.setText(BA.ObjectToCharSequence(_preset));
_plabel2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(20),(int)(20),(int)(20)));
// The value label sits directly under the title, spans the activity width and is half a row high.
_prow.AddView((android.view.View)(_plabel2.getObject()),_itemlabelleft,(int) (_plabel.getTop()+_plabel.getHeight()),mostCurrent._activity.getWidth(),(int) (_rowheight/(double)2));
if (_plabel2.getText().length()>0) { 
// The label is shrunk to its measured text height only when it has text.
_plabel2.setHeight(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_plabel2.getObject()),BA.ObjectToCharSequence(_plabel2.getText())));};
// grow the row when both labels do not fit
if (_plabel.getHeight()+_plabel2.getHeight()>_rowheight) { 
// Example: title 60 px, value 120 px, icon top 38. Since 180 > 168, the row grows to 60 + 120 + 38
// = 218.
_rowheight = (int) (_plabel2.getHeight()+_plabel.getHeight()+_iv.getTop());
 };
_prow.setHeight(_rowheight);
// The extra pixel leaves the 1-pixel gap before the next row.
_paneltop = (int) ((_paneltop+_rowheight+1));
 } 
       catch (Exception e74) {
			processBA.setLastException(e74);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTFuel","FillRow");
 };
// Runs after each row, even after an error, so after the last row the panel spans all rows and
// gaps and the scroll view can reach them.
mostCurrent._panel0.setHeight(_paneltop);
return "";
}
/**
 * Returns the payment name for an id; the id is bound to the ? placeholder. No matching row gives
 * null from the query, which is returned as "".
 */
public static String  _getfuelpaytypenamebiid(String _feulpayid) throws Exception{
String _fullname = "";
_fullname = "SELECT fp_name FROM DBFueldataPay WHERE fp_id = ?";
_fullname = mostCurrent._database._mysql.ExecQuerySingleResult2(_fullname,new String[]{_feulpayid});
if (_fullname!= null) { 
if (true) return _fullname;
 }else {
if (true) return "";
 };
return "";
}
/**
 * Same lookup for tank names in DBFueldataTank; an unknown id returns "".
 */
public static String  _getfueltanknamebyid(String _tankid) throws Exception{
String _fullname = "";
_fullname = "SELECT ft_name FROM DBFueldataTank WHERE ft_id = ?";
_fullname = mostCurrent._database._mysql.ExecQuerySingleResult2(_fullname,new String[]{_tankid});
if (_fullname!= null) { 
if (true) return _fullname;
 }else {
if (true) return "";
 };
return "";
}
/**
 * Same lookup for fuel type names in DBFueldataFuel; an unknown id returns "".
 */
public static String  _getfueltypenamebyid(String _fueltyp) throws Exception{
String _fullname = "";
_fullname = "SELECT ff_name FROM DBFueldataFuel WHERE ff_id = ?";
_fullname = mostCurrent._database._mysql.ExecQuerySingleResult2(_fullname,new String[]{_fueltyp});
if (_fullname!= null) { 
if (true) return _fullname;
 }else {
if (true) return "";
 };
return "";
}
/**
 * Runs once per activity instance. It creates fresh view wrappers and pixel sizes and resets
 * _paneltop, _lastmilage and _newmilage. _fuelmap is not touched here, so its values survive a new
 * instance.
 */
public static String  _globals() throws Exception{
mostCurrent._scvfuel = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._bgpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ab = new com.mo.mam.cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._saveicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._nexticon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imagesize = 0;
_imageleftright = 0;
_itemheight = 0;
_itemlabelleft = 0;
_openaddressimagesize = 0;
// Example at density 2: _imagesize is 92 px and _itemheight is 84 px, so rows start at 168 px.
_imagesize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46));
_imageleftright = (int) (8);
_itemheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42));
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._panel0 = new anywheresoftware.b4a.objects.PanelWrapper();
_paneltop = 0;
_lastmilage = 0;
_newmilage = 0;
return "";
}
/**
 * Removes the per-fill values and then stores the remaining map through _inseartlastentry.
 * _fillfuel reads the stored map back through _getlastentry the next time _fuelinit is true.
 */
public static String  _handleclose() throws Exception{
com.mo.mam.cfuelinfo _fuelinfo = null;
_fuelinfo = new com.mo.mam.cfuelinfo();
_fuelinfo._initialize(processBA);
_presetfuelmap();
_fuelinfo._inseartlastentry(_fuelmap);
return "";
}
public static String  _presetfuelmap() throws Exception{
_fuelmap.Remove((Object)("Liter"));
_fuelmap.Remove((Object)("Gesamtpreis"));
_fuelmap.Remove((Object)("Volltankung"));
return "";
}
/**
 * Sets the action ids, an empty _fuelmap, and _fuelinit to true so the first _fillfuel loads the
 * last stored entry.
 */
public static String  _process_globals() throws Exception{
_id_action_back = (int) (0);
_id_action_save = (int) (1);
_fuelmap = new anywheresoftware.b4a.objects.collections.Map();
_fuelmap.Initialize();
_fuelinit = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Click handler for every row. The row's tag selects which map key is edited, and the row's value
 * label shows the chosen display text.
 */
public static String  _view_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pclick = null;
anywheresoftware.b4a.objects.PanelWrapper _prow = null;
anywheresoftware.b4a.objects.LabelWrapper _plabel = null;
anywheresoftware.b4a.objects.LabelWrapper _plabel2 = null;
String _answere = "";
com.mo.mam.cfuelinfo _ffuel = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cpl = null;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.List _ids = null;
String _f = "";
int _i = 0;
int _res = 0;
_pclick = new anywheresoftware.b4a.objects.PanelWrapper();
_pclick = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_prow = new anywheresoftware.b4a.objects.PanelWrapper();
// The row is fetched from the panel using the tag as child index. This works because the tag
// equals the row's position, so it is the same panel as the sender.
_prow = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._scvfuel.getPanel().GetView((int) (BA.ObjectToNumber(_pclick.getTag()))).getObject())));
_plabel = new anywheresoftware.b4a.objects.LabelWrapper();
_plabel2 = new anywheresoftware.b4a.objects.LabelWrapper();
_plabel = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_prow.GetView((int) (1)).getObject())));
_plabel2 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_prow.GetView((int) (2)).getObject())));
_answere = "";
_ffuel = new com.mo.mam.cfuelinfo();
_ffuel._initialize(processBA);
_cpl = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// _l holds the displayed names, _ids the matching ids
_l = new anywheresoftware.b4a.objects.collections.List();
_ids = new anywheresoftware.b4a.objects.collections.List();
_ids.Initialize();
_l.Initialize();
// row tags: 0 tank, 1 fuel type, 2 liter, 3 full tank, 4 mileage, 5 payment, 6 total price
switch (BA.switchObjectToInt(_pclick.getTag(),(int) (0),(int) (4),(int) (2),(int) (6),(int) (1),(int) (5),(int) (3))) {
case 0: {
// Names and ids are added to _l and _ids in the same order, so the picked index gives both.
_cpl = _ffuel._gettanks();
if (_cpl.getRowCount()>0) { 
{
final int step8 = 1;
final int limit8 = (int) (_cpl.getRowCount()-1);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8))) {
_cpl.setPosition(_i);
_l.Add((Object)(_cpl.GetString("ft_name")));
_ids.Add((Object)(_cpl.GetString("ft_id")));
 }
};
// InputList waits for a choice; -1 means no item is preselected. Only a non-negative result counts
// as a choice, and anything else leaves the map unchanged.
_res = anywheresoftware.b4a.keywords.Common.InputList(_l,BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Fuel_choose")),(int) (-1),mostCurrent.activityBA);
if (_res>=0) { 
_answere = BA.ObjectToString(_l.Get(_res));
_f = BA.ObjectToString(_ids.Get(_res));
// Picking a different tank clears the fuel type row and its map entry, because fuel types are
// listed per tank.
if (_plabel2.getText().equals(_answere)==anywheresoftware.b4a.keywords.Common.False) { 
_deletefueltypefromlist();};
_fuelmap.Put((Object)("Tank"),(Object)(_f));
_plabel2.setText(BA.ObjectToCharSequence(_answere));
 };
 }else {
// With no tanks in the database, shows the Fuel_choose text instead of a list.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Fuel_choose")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 };
 break; }
case 1: {
// Text input for the mileage. The answer is stored as a string under KM-Stand. An empty answer
// changes nothing, and non-numeric text makes Double.parseDouble throw.
_answere = mostCurrent._dialog._input(mostCurrent.activityBA,"",_plabel.getText(),mostCurrent._backgroundservice._trans._gettext("Question_Back"),mostCurrent._backgroundservice._trans._gettext("Question_Ready"),"",(int) (3));
if (_answere.length()>0) { 
_newmilage = (int)(Double.parseDouble(_answere));
_fuelmap.Put((Object)("KM-Stand"),(Object)(_answere));
_plabel2.setText(BA.ObjectToCharSequence(_answere));
 };
 break; }
case 2: {
_answere = mostCurrent._dialog._input(mostCurrent.activityBA,"",_plabel.getText(),mostCurrent._backgroundservice._trans._gettext("Question_Back"),mostCurrent._backgroundservice._trans._gettext("Question_Ready"),"",(int) (3));
if (_answere.length()>0) { 
// The liter value is stored as typed; _checkcomplete converts it to a number later.
_fuelmap.Put((Object)("Liter"),(Object)(_answere));
_plabel2.setText(BA.ObjectToCharSequence(_answere));
 };
 break; }
case 3: {
_answere = mostCurrent._dialog._input(mostCurrent.activityBA,"",_plabel.getText(),mostCurrent._backgroundservice._trans._gettext("Question_Back"),mostCurrent._backgroundservice._trans._gettext("Question_Ready"),"",(int) (3));
if (_answere.length()>0) { 
// The total price is stored as typed under Gesamtpreis.
_fuelmap.Put((Object)("Gesamtpreis"),(Object)(_answere));
_plabel2.setText(BA.ObjectToCharSequence(_answere));
 };
 break; }
case 4: {
// fuel types depend on the selected tank
if (_fuelmap.Get((Object)("Tank"))!= null) { 
// Lists only the fuel types linked to the tank id stored under Tank. An empty result shows
// Fuel_no_entry.
_cpl = _ffuel._getfueltypesfortank(BA.ObjectToString(_fuelmap.Get((Object)("Tank"))));
if (_cpl.getRowCount()>0) { 
{
final int step49 = 1;
final int limit49 = (int) (_cpl.getRowCount()-1);
for (_i = (int) (0) ; (step49 > 0 && _i <= limit49) || (step49 < 0 && _i >= limit49); _i = ((int)(0 + _i + step49))) {
_cpl.setPosition(_i);
_l.Add((Object)(_cpl.GetString("ff_name")));
_ids.Add((Object)(_cpl.GetString("ff_id")));
 }
};
_res = anywheresoftware.b4a.keywords.Common.InputList(_l,BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Fuel_choose")),(int) (-1),mostCurrent.activityBA);
if (_res>=0) { 
_answere = BA.ObjectToString(_l.Get(_res));
_f = BA.ObjectToString(_ids.Get(_res));
_fuelmap.Put((Object)("Kraftstoffart"),(Object)(_f));
_plabel2.setText(BA.ObjectToCharSequence(_answere));
 };
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Fuel_no_entry")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 };
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Fuel_choose_tank")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 };
 break; }
case 5: {
// Payment types come from the database. An empty result shows Fuel_no_entry instead of a list.
_cpl = _ffuel._getpayments();
if (_cpl.getRowCount()>0) { 
{
final int step65 = 1;
final int limit65 = (int) (_cpl.getRowCount()-1);
for (_i = (int) (0) ; (step65 > 0 && _i <= limit65) || (step65 < 0 && _i >= limit65); _i = ((int)(0 + _i + step65))) {
_cpl.setPosition(_i);
_l.Add((Object)(_cpl.GetString("fp_name")));
_ids.Add((Object)(_cpl.GetString("fp_id")));
 }
};
_res = anywheresoftware.b4a.keywords.Common.InputList(_l,BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Fuel_choose")),(int) (-1),mostCurrent.activityBA);
if (_res>=0) { 
_answere = BA.ObjectToString(_l.Get(_res));
_f = BA.ObjectToString(_ids.Get(_res));
_fuelmap.Put((Object)("Zahlungsart"),(Object)(_f));
_plabel2.setText(BA.ObjectToCharSequence(_answere));
 };
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Fuel_no_entry")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),processBA);
 };
 break; }
case 6: {
// Yes is stored as "1" and No as "0", which _fillrow shows back as Yes and No.
_l.Add((Object)(mostCurrent._backgroundservice._trans._gettext("Question_Yes")));
_l.Add((Object)(mostCurrent._backgroundservice._trans._gettext("Question_No")));
_ids.Add((Object)("1"));
_ids.Add((Object)("0"));
_res = anywheresoftware.b4a.keywords.Common.InputList(_l,BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Fuel_choose")),(int) (-1),mostCurrent.activityBA);
if (_res>=0) { 
_answere = BA.ObjectToString(_l.Get(_res));
_f = BA.ObjectToString(_ids.Get(_res));
_fuelmap.Put((Object)("Volltankung"),(Object)(_f));
_plabel2.setText(BA.ObjectToCharSequence(_answere));
 };
 break; }
}
;
return "";
}
// target of Wait For Msgbox_Result
public static void  _msgbox_result(int _result) throws Exception{
}

/**
 * Calls the main class's initializeProcessGlobals by reflection and rethrows any failure as a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
      }
}
