/*
 * Runs one Android screen that edits three counts (delivered, received, damaged) for a single
 * DBStopEquipment row. The row is chosen by the static _selectedstopid, _selecteddirection and
 * _selectedeqid, which other screens set before starting this one. The lifecycle methods forward
 * Android callbacks as named events through processBA, which dispatches them to the
 * underscore-prefixed static subs lower down. Each resume runs _fillscreen, which rereads the row,
 * rebuilds the views and stores the original values in the _tmp fields. The action bar then routes
 * to _ab_itemclicked, which cancels by writing the _tmp values back, opens the supplements screen,
 * or saves through _updatevalue. Nearly all state is static and reached through mostCurrent, so
 * the subs expect a live current instance.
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
import java.util.ArrayList;

/**
 * The activity keeps its state in static fields, so that state outlives one instance while Android
 * destroys and recreates the activity in the same process.
 */
public class actequipmentswap extends Activity implements B4AActivity{
	/**
	 * Instance that currently receives events. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. Every static sub below dereferences it without a null check.
	 */
	public static actequipmentswap mostCurrent;
	/**
	 * Guards WaitForLayout so the first-layout setup runs once per onCreate. onCreate resets it to
	 * false, and the runnable sets it to true just before calling afterFirstLayout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised in this process. It is passed on
	 * as the FirstTime flag and also decides whether the SHELL event fires.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. The first onCreate in the process builds it, and every later
	 * instance reuses it for all event raising and hook calls.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher bound to the layout. It is built in afterFirstLayout and stays null
	 * until then, which is how onResume tells a fresh create apart from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * onCreate reads both constants to request a window with no title and full-screen flags before
	 * setContentView.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so only one live instance is left.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent set and does not mark
     * processBA paused.
     */
    public static boolean dontPause;
    /**
     * Cached result of the subExists lookup, so the lookup runs at most once per instance. A null
     * value means it has not been checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA and loads the event subs from
		// this class. Later creations instead finish a leftover paused instance that is not this
		// one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actequipmentswap");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actequipmentswap).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout has raised activity_create and
        // clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires window features to be requested before content is set, so this must
		// stay ahead of setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Drops the link to the previous instance's activity dispatcher until afterFirstLayout
        // stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is also passed to startFromActivity, and it is posted here after 5 ms only when that
        // call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width. It then pins the layout params to the
	 * measured size and runs afterFirstLayout once. It returns early if the setup already ran or
	 * no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means Android has not measured the layout yet. For example, the first
			// few ticks after setContentView just reschedule themselves.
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
	 * Builds the activity dispatcher and the activity wrapper, then raises the globals,
	 * activity_create and activity_resume events in that order. That order matters because
	 * _globals creates the wrapper objects that _activity_create initializes, such as _backicon
	 * and _ab.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout was pending; a stale instance
        // then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actequipmentswap");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode raises SHELL (first time only) and CREATE, then rebinds the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actequipmentswap", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actequipmentswap) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// activity_create may finish the activity or let another instance take over, so currency
		// is checked again before resume is raised.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actequipmentswap) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt by reflection, so items added during
        // create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }


	/**
	 * Collects menu items in order and creates the list on first use. onCreateOptionsMenu turns
	 * them into real menu entries.
	 */
	@Override
	 public void addMenuItem(B4AMenuItem item) {
	 if (menuItems == null)
	 menuItems = new ArrayList<B4AMenuItem>();
	 menuItems.add(item);
	 }
	 /**
	  * Enables the home button when activity_actionbarhomeclick exists. A hook that returns true
	  * takes over the whole menu. Otherwise every collected item is added with its icon, its
	  * action-bar placement and a click listener. With no collected items it returns false, so no
	  * menu is shown.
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
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
			// The event name is lower-cased with BA.cul, so an item named "Save" raises
			// "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		 }
		 
	 return true;
	 }   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // This id is treated as the action bar home button: it raises activity_actionbarhomeclick
        // and consumes the selection.
        if (item.getItemId() == 16908332) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
	}
     @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        // Always returns true, so the menu stays shown after the hook runs.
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
       // The focus change is forwarded only when a matching sub exists, which avoids a raise that
       // nothing handles.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    /**
     * Holds the lower-cased event name and raises "<name>_click" on the UI thread, with the item
     * title as the sender.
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
	 * The class object other code passes to StartActivity and to the notification setup in
	 * _activity_resume.
	 */
	public static Class<?> getObject() {
		return actequipmentswap.class;
	}
    /**
     * Hooks get the first chance to handle the key. When activity_keypress exists, BACK on API 18
     * and later is consumed at once and handled on the next message loop turn. Other keys are
     * handled right away and fall through to Android only when the sub returns false.
     */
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
	 * Raises activity_keypress. A null or true result means the key is consumed. A false result
	 * for BACK finishes the activity. Example: BACK gives KEYCODE_BACK, _activity_keypress returns
	 * true, res is true, and nothing finishes.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A missing (null) result is treated the same as true, which consumes the key.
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
	/**
	 * Same flow as onKeyDown for activity_keyup, but without the deferred BACK handling or the
	 * finish on false.
	 */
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
		// setIntent makes later getIntent calls return the newest intent, not the one that first
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skips instances whose create never completed (_activity is null) and stale instances. It
     * then dismisses any open message box and raises activity_pause with isFinishing as
     * UserClosed. It clears mostCurrent unless dontPause is set, and records this instance as
     * previousOne when it is not finishing.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actequipmentswap) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actequipmentswap) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a pause without finishing is recorded, so that the next onCreate can finish the
        // leftover instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the leftover reference, so a later onCreate has nothing stale to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The resume event is posted only after the first layout. On first creation
        // afterFirstLayout raises activity_resume itself, so the event is not raised twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Keeps only a weak reference, so a queued message does not hold the activity. When it runs it
     * does nothing if another instance, or none, is current.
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
	        BA.LogInfo("** Activity (actequipmentswap) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The framework's pending result handlers get the result first, then hooks see the request
		// and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising "globals" runs _globals, which recreates the per-instance wrapper fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission. Each event carries the permission
     * name and a boolean that is true when its grant result is 0.
     */
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The three action ids are set to 0, 1 and 2 by _process_globals. They register the action bar
 * items in _activity_create and choose the branch in _ab_itemclicked.
 */
public static int _id_action_back = 0;
public static int _id_action_supp = 0;
public static int _id_action_save = 0;
/**
 * Together with _selectedstopid and _selecteddirection, this picks the single DBStopEquipment row
 * that every query and update here targets. A user-closed pause clears only the equipment and stop
 * ids.
 */
public static String _selectedeqid = "";
public static String _selectedstopid = "";
public static String _selecteddirection = "";
/**
 * Action bar wrapper initialized with event prefix "AB", so its item clicks arrive in
 * _ab_itemclicked.
 */
public com.mo.mam.cactionbar _ab = null;
/**
 * Layout sizes in pixels. _globals sets the defaults, and _fillscreen overwrites _itemheight and
 * _imagesize on small devices.
 */
public static int _itemlabelleft = 0;
public static int _imagesize = 0;
public static int _imageleftright = 0;
public static int _itemheight = 0;
public static int _openaddressimagesize = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _suppicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _saveicon = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdeliver = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etdelivervalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbget = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etgetvalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdamage = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etdamagevalue = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnplusdeliver = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnminusdeliver = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnplusget = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnminusget = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnplusdamage = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnminusdamage = null;
/**
 * Edit box backgrounds with a corner radius of 5, set up in _activity_create.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable _cdbwhite = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _cdbgray = null;
/**
 * Values of the row as _fillscreen last read them. _cancelinput writes them back when the user
 * discards the changes.
 */
public static String _tmpdelivervalue = "";
public static String _tmpdamagevalue = "";
public static String _tmpgetvalue = "";
/**
 * Supplement helper. _dbsupp and _dbsuppvalue are the table names passed to its must-fill query
 * when saving.
 */
public com.mo.mam.csupplement _supps = null;
public static String _dbsupp = "";
public static String _dbsuppvalue = "";
/**
 * Set to true when save is chosen and reset to false by _globals.
 */
public static boolean _bsaveclicked = false;
/**
 * Used to limit the number edit boxes to the digits 0 to 9.
 */
public anywheresoftware.b4a.objects.IME _myime = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbackground = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvswapitems = null;
/**
 * References to the app's other modules. The subs reach them through mostCurrent, for example
 * _database._mysql and _debuger.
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
/**
 * Starts a resumable sub with no parent and runs it from state 0. It returns when the sub ends or
 * is waiting on the confirm dialog.
 */
public static void  _ab_itemclicked(int _itemid) throws Exception{
ResumableSub_AB_ItemClicked rsub = new ResumableSub_AB_ItemClicked(null,_itemid);
rsub.resume(processBA, null);
}
/**
 * State machine. Each case sets the next state, and a return leaves the sub until WaitFor resumes
 * it in state 25 with the dialog answer. Back asks for confirmation and on yes restores the row
 * and finishes. Supp saves and opens supplements. Save stores the values and then either finishes
 * or opens supplements in must-fill mode.
 */
public static class ResumableSub_AB_ItemClicked extends BA.ResumableSub {
public ResumableSub_AB_ItemClicked(com.mo.mam.actequipmentswap parent,int _itemid) {
this.parent = parent;
this._itemid = _itemid;
}
com.mo.mam.actequipmentswap parent;
int _itemid;
int _result = 0;
int _dmg = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Loops until state -1 ends the sub, or until case 3 returns to wait for the dialog.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 24;
// switchObjectToInt returns the index of the matching id. For example, _itemid 2 matches
// _id_action_save at index 2, giving state 11. An id that matches none leaves state 24, and the
// sub ends.
switch (BA.switchObjectToInt(_itemid,_id_action_back,_id_action_supp,_id_action_save)) {
case 0: 
this.state = 3;
break;
case 1: 
this.state = 9;
break;
case 2: 
this.state = 11;
break;
}
break;

case 3:
this.state = 4;
// Asynchronous confirm dialog using translated texts. The empty middle label shows only yes and no
// buttons.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Warning_action_cancel")),BA.ObjectToCharSequence(mostCurrent._buildconfig._dialoglabel),mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",mostCurrent._backgroundservice._trans._gettext("Question_No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,false);
// Registers this sub for msgbox_result and moves to state 25, so the next resume stores the answer
// before continuing at state 4.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 25;
return;

case 4:
this.state = 7;
// Only a positive answer discards the edits. Any other answer goes to state 7 and ends, and the
// screen stays open.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// Restoring the _tmp values matters because the supplements branch already wrote the edits to the
// database through _updatevalue.
_cancelinput();
mostCurrent._activity.Finish();
break;

case 7:
this.state = 24;
break;

case 9:
this.state = 24;
// _checkvaluechanged must run before _updatevalue, because after the update the row matches the
// edit boxes and no change would be found. The supplements screen's static fields are set before
// it starts.
_checkvaluechanged();
_updatevalue();
mostCurrent._actsupplements._context = "EQUIPMENT";
mostCurrent._actsupplements._selectedstopid = _selectedstopid;
mostCurrent._actsupplements._selectedeqid = _selectedeqid;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actsupplements.getObject()));
break;

case 11:
this.state = 12;
// Damage is parsed from the edit box; for example "3" gives _dmg 3, which leads through state 12
// to the supplement check.
_bsaveclicked = anywheresoftware.b4a.keywords.Common.True;
_dmg = (int) (0);
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// an empty damage field counts as zero
if (mostCurrent._etdamagevalue.getText().length()>0) { 
_dmg = (int) (Double.parseDouble(mostCurrent._etdamagevalue.getText()));
};
_checkvaluechanged();
_updatevalue();
break;

case 12:
this.state = 23;
// Only a positive damage count checks for supplements that must be filled. Zero goes straight to
// state 22 and finishes.
if (_dmg>0) { 
this.state = 14;
}else {
this.state = 22;
}
break;

case 14:
this.state = 15;
// Asks the supplement helper for supplements that still must be filled for this stop and
// equipment.
_cursor = mostCurrent._supps._geteqsuppmustfill(_dbsupp,_dbsuppvalue,_selectedstopid,_selectedeqid);
break;

case 15:
this.state = 20;
// If any rows come back, the supplements screen opens in must-fill mode and this screen stays. If
// none do, the activity finishes. Both paths close the cursor.
if (_cursor.getRowCount()>0) { 
this.state = 17;
}else {
this.state = 19;
}
break;

case 17:
this.state = 20;
mostCurrent._actsupplements._showmustfill = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._actsupplements._context = "EQUIPMENT";
mostCurrent._actsupplements._selectedstopid = _selectedstopid;
mostCurrent._actsupplements._selectedeqid = _selectedeqid;
_cursor.Close();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actsupplements.getObject()));
break;

case 19:
this.state = 20;
_cursor.Close();
mostCurrent._activity.Finish();
break;

case 20:
this.state = 23;
break;

case 22:
this.state = 23;
mostCurrent._activity.Finish();
break;

case 23:
this.state = 24;
break;

case 24:
this.state = -1;
break;

case 25:
this.state = 4;
// The dialog answer is unboxed to an int and compared with DialogResponse.POSITIVE in state 4.
_result = (Integer) result[0];
break;
}
}
}
}

/**
 * Creates fresh wrapper objects for the instance fields on every activity creation. It also resets
 * the layout defaults, the _tmp values and the save flag, and sets the supplement table names.
 */
public static String  _globals() throws Exception{
mostCurrent._ab = new com.mo.mam.cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._suppicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._saveicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_itemlabelleft = 0;
_imagesize = (int) (40);
_imageleftright = (int) (8);
_itemheight = (int) (40);
_openaddressimagesize = (int) (30);
mostCurrent._lbdeliver = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._etdelivervalue = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbget = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._etgetvalue = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbdamage = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._etdamagevalue = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnplusdeliver = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnminusdeliver = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnplusget = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnminusget = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnplusdamage = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnminusdamage = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cdbwhite = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._cdbgray = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_tmpdelivervalue = "";
_tmpdamagevalue = "";
_tmpgetvalue = "";
mostCurrent._supps = new com.mo.mam.csupplement();
_dbsupp = "DBEquipmentSupp";
_dbsuppvalue = "DBStopEquipmentValue";
_bsaveclicked = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._myime = new anywheresoftware.b4a.objects.IME();
mostCurrent._pnlbackground = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scvswapitems = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
/**
 * Runs main's process globals by reflection. Any failure is rethrown unchecked, which stops
 * afterFirstLayout before activity_create is raised.
 */
public static void initializeProcessGlobals() {
		 try {
		 		Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
           } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * Makes sure the database is initialized, loads the icons from assets and builds the action bar
 * with back as the home action and supp and save as actions. Any error is logged and the activity
 * finishes. The input rows are built later, in _fillscreen on resume.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
try {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._backicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_back.png");
mostCurrent._suppicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_attachment_2.png");
mostCurrent._saveicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png");
mostCurrent._cdbgray.Initialize(anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (5));
mostCurrent._cdbwhite.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (5));
mostCurrent._ab._initialize(mostCurrent.activityBA,(Object)(actequipmentswap.getObject()),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("EquipmentTitle"));
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
mostCurrent._ab._addaction(_id_action_supp,mostCurrent._suppicon);
mostCurrent._ab._addaction(_id_action_save,mostCurrent._saveicon);
mostCurrent._scvswapitems.Initialize(mostCurrent.activityBA,(int) (500));
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTEquipmentSwap","Activity_Create");
mostCurrent._activity.Finish();
 };
mostCurrent._debuger._writelogfile(mostCurrent.activityBA,"** Lademittel Swap: Activity erstellt");
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Returns true only for BACK, which HandleKeyDelayed treats as consumed. The hardware back key
// therefore neither finishes the activity nor shows the confirm dialog that the back action shows.
return _keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The selection is cleared only when the user closed the screen; _selecteddirection is kept.
if (_userclosed) { 
_selectedeqid = "";
_selectedstopid = "";
 };
mostCurrent._debuger._writelogfile(mostCurrent.activityBA,"** Lademittel Swap: Activity pausiert");
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,actequipmentswap.getObject());
// The screen is rebuilt on every resume, which rereads the row. After returning from supplements,
// the values saved before leaving become the new _tmp baseline for _cancelinput.
_fillscreen();
mostCurrent._debuger._writelogfile(mostCurrent.activityBA,"** Lademittel Swap: Activity fortgesetzt");
return "";
}
/**
 * Empty text leaves the count at 0 and sets "0" without decrementing. A value of 0 becomes -1,
 * matches neither branch, and the text stays "0". Reaching 0 also hides the supp action.
 */
public static String  _btnminusdamage_click() throws Exception{
int _count = 0;
_count = (int) (0);
if (mostCurrent._etdamagevalue.getText().length()>0) { 
_count = (int) (Double.parseDouble(mostCurrent._etdamagevalue.getText()));
_count = (int) (_count-1);
 };
if (_count>0) { 
mostCurrent._etdamagevalue.setText(BA.ObjectToCharSequence(_count));};
if (_count==0) { 
mostCurrent._etdamagevalue.setText(BA.ObjectToCharSequence(_count));
mostCurrent._ab._setactionvisibility(_id_action_supp,anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._etdamagevalue.setSelectionStart(mostCurrent._etdamagevalue.getText().length());
return "";
}
/**
 * Same decrement rule as damage: it never goes below 0, and empty text becomes "0". There are no
 * side effects on other controls.
 */
public static String  _btnminusdeliver_click() throws Exception{
int _count = 0;
_count = (int) (0);
if (mostCurrent._etdelivervalue.getText().length()>0) { 
_count = (int) (Double.parseDouble(mostCurrent._etdelivervalue.getText()));
_count = (int) (_count-1);
 };
if (_count>0) { 
mostCurrent._etdelivervalue.setText(BA.ObjectToCharSequence(_count));};
if (_count==0) { 
mostCurrent._etdelivervalue.setText(BA.ObjectToCharSequence(_count));
 };
mostCurrent._etdelivervalue.setSelectionStart(mostCurrent._etdelivervalue.getText().length());
return "";
}
/**
 * When the received count reaches 0, damage editing is switched off: both damage buttons are
 * disabled, the input type is set to 0, damage is forced to "0" and the supp action is hidden.
 * Example: received "1" gives 0, and damage resets to 0.
 */
public static String  _btnminusget_click() throws Exception{
int _count = 0;
_count = (int) (0);
if (mostCurrent._etgetvalue.getText().length()>0) { 
_count = (int) (Double.parseDouble(mostCurrent._etgetvalue.getText()));
_count = (int) (_count-1);
 };
if (_count>0) { 
mostCurrent._etgetvalue.setText(BA.ObjectToCharSequence(_count));};
if (_count==0) { 
mostCurrent._btnplusdamage.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnminusdamage.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etdamagevalue.setInputType((int) (0));
mostCurrent._ab._setactionvisibility(_id_action_supp,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etdamagevalue.setText(BA.ObjectToCharSequence(_count));
mostCurrent._etgetvalue.setText(BA.ObjectToCharSequence(_count));
 };
mostCurrent._etgetvalue.setSelectionStart(mostCurrent._etgetvalue.getText().length());
return "";
}
/**
 * Empty text counts as 0 and is incremented to 1. Any damage increase shows the supp action.
 */
public static String  _btnplusdamage_click() throws Exception{
int _count = 0;
_count = (int) (0);
if (mostCurrent._etdamagevalue.getText().length()>0) { 
_count = (int) (Double.parseDouble(mostCurrent._etdamagevalue.getText()));
 };
_count = (int) (_count+1);
mostCurrent._etdamagevalue.setText(BA.ObjectToCharSequence(_count));
mostCurrent._ab._setactionvisibility(_id_action_supp,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etdamagevalue.setSelectionStart(mostCurrent._etdamagevalue.getText().length());
return "";
}
public static String  _btnplusdeliver_click() throws Exception{
int _count = 0;
_count = (int) (0);
if (mostCurrent._etdelivervalue.getText().length()>0) { 
_count = (int) (Double.parseDouble(mostCurrent._etdelivervalue.getText()));
 };
_count = (int) (_count+1);
mostCurrent._etdelivervalue.setText(BA.ObjectToCharSequence(_count));
mostCurrent._etdelivervalue.setSelectionStart(mostCurrent._etdelivervalue.getText().length());
return "";
}
/**
 * Incrementing the received count turns damage editing back on: numeric input with a digit filter,
 * and both damage buttons enabled.
 */
public static String  _btnplusget_click() throws Exception{
int _count = 0;
_count = (int) (0);
if (mostCurrent._etgetvalue.getText().length()>0) { 
_count = (int) (Double.parseDouble(mostCurrent._etgetvalue.getText()));
 };
_count = (int) (_count+1);
mostCurrent._etgetvalue.setText(BA.ObjectToCharSequence(_count));
mostCurrent._etdamagevalue.setInputType(anywheresoftware.b4a.keywords.Common.InputTypes.TYPE_CLASS_NUMBER);
mostCurrent._myime.SetCustomFilter((android.widget.EditText)(mostCurrent._etdamagevalue.getObject()),(int) (2),"0123456789");
mostCurrent._btnplusdamage.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnminusdamage.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etgetvalue.setSelectionStart(mostCurrent._etgetvalue.getText().length());
return "";
}
/**
 * Writes the three _tmp values back to the row, one column per statement. A failure is logged and
 * not rethrown, so the caller in _ab_itemclicked still finishes the activity.
 */
public static String  _cancelinput() throws Exception{
try {
mostCurrent._database._mysql.ExecNonQuery2("UPDATE DBStopEquipment SET deliver = ? WHERE stop_id = ? AND direction = ? AND id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_tmpdelivervalue),(Object)(_selectedstopid),(Object)(_selecteddirection),(Object)(_selectedeqid)}));
mostCurrent._database._mysql.ExecNonQuery2("UPDATE DBStopEquipment SET get = ? WHERE stop_id = ? AND direction = ? AND id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_tmpgetvalue),(Object)(_selectedstopid),(Object)(_selecteddirection),(Object)(_selectedeqid)}));
mostCurrent._database._mysql.ExecNonQuery2("UPDATE DBStopEquipment SET damage = ? WHERE stop_id = ? AND direction = ? AND id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_tmpdamagevalue),(Object)(_selectedstopid),(Object)(_selecteddirection),(Object)(_selectedeqid)}));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTEquipmentSwap","CancelInput");
 };
return "";
}
/**
 * Compares each edit box text with the stored column as strings, so "05" against "5" counts as a
 * change. Any difference sets EQUIP_CHANGED to "1", and nothing here sets it back. The
 * concatenated _query is only logged; the real read uses bound parameters.
 */
public static String  _checkvaluechanged() throws Exception{
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
_query = "SELECT * FROM DBStopEquipment WHERE stop_id = '"+_selectedstopid+"' AND direction = '"+_selecteddirection+"' AND id = '"+_selectedeqid+"'";
mostCurrent._debuger._debug(mostCurrent.activityBA,_query);
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),(android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBStopEquipment WHERE stop_id = ? AND direction = ? AND id = ?",new String[]{_selectedstopid,_selecteddirection,_selectedeqid}))));
// Reading position 0 assumes the row exists.
_cursor.setPosition((int) (0));
if ((mostCurrent._etdamagevalue.getText()).equals(_cursor.GetString("damage")) == false) { 
mostCurrent._config._setconfigvalue(mostCurrent.activityBA,"EQUIP_CHANGED","1");
 };
if ((mostCurrent._etgetvalue.getText()).equals(_cursor.GetString("get")) == false) { 
mostCurrent._config._setconfigvalue(mostCurrent.activityBA,"EQUIP_CHANGED","1");
 };
if ((mostCurrent._etdelivervalue.getText()).equals(_cursor.GetString("deliver")) == false) { 
mostCurrent._config._setconfigvalue(mostCurrent.activityBA,"EQUIP_CHANGED","1");
 };
return "";
}
/**
 * Rebuilds the whole screen from the row: a scroll view below the action bar holding three rows
 * (delivered, received, damaged). Each row has a label, an edit box and minus and plus buttons. It
 * also stores the original values in the _tmp fields and sets the damage controls from the stored
 * damage.
 */
public static String  _fillscreen() throws Exception{
float _scale = 0;
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlitems = null;
anywheresoftware.b4a.objects.PanelWrapper _pnllabel = null;
int _labelsize = 0;
int _edittextsize = 0;
int _button_size = 0;
int _margintop = 0;
int _labelheight = 0;
int _buttonheight = 0;
int _ypos = 0;
int _rowtop = 0;
try {
if (!mostCurrent._guimethods._issmalldevice(mostCurrent.activityBA,mostCurrent._activity)) { 
mostCurrent._guimethods._checkorientation(mostCurrent.activityBA,mostCurrent._activity);
 };
_pnllabel = new anywheresoftware.b4a.objects.PanelWrapper();
// The old scroll view is removed and a new one created, so repeated resumes do not stack views.
mostCurrent._scvswapitems.RemoveView();
mostCurrent._scvswapitems = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._scvswapitems.Initialize(mostCurrent.activityBA,(int) (500));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scvswapitems.getObject()),(int) (0),mostCurrent._ab._height(),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
_pnlitems = mostCurrent._scvswapitems.getPanel();
_pnlitems.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (97),(int) (97),(int) (97)));
_query = "SELECT * FROM DBStopEquipment WHERE stop_id = '"+_selectedstopid+"' AND direction = '"+_selecteddirection+"' AND id = '"+_selectedeqid+"'";
mostCurrent._debuger._debug(mostCurrent.activityBA,_query);
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),(android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBStopEquipment WHERE stop_id = ? AND direction = ? AND id = ?",new String[]{_selectedstopid,_selecteddirection,_selectedeqid}))));
_cursor.setPosition((int) (0));
// The title becomes the equipment's name looked up in DBEquipment by the row's id.
mostCurrent._ab._settitle(mostCurrent._database._mysql.ExecQuerySingleResult2("SELECT name FROM DBEquipment WHERE id = ?",new String[]{_cursor.GetString("id")}));
_scale = mostCurrent._guimethods._getscale(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._activity.getWidth(),mostCurrent._guimethods._defaultscreenwidth);
// Larger devices use fixed text sizes. Small devices scale the item and image height from 55 dip
// (landscape) or 60 dip (portrait) by width over the default screen width, divided by the scale.
if (!mostCurrent._guimethods._issmalldevice(mostCurrent.activityBA,mostCurrent._activity)) { 
_labelsize = 24;
_button_size = 20;
_edittextsize = 24;
 }else {
if (mostCurrent._guimethods._islandscapemode(mostCurrent.activityBA,mostCurrent._activity)) { 
_itemheight = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))*mostCurrent._activity.getWidth()/(double)mostCurrent._guimethods._defaultscreenwidth/_scale);
_imagesize = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))*mostCurrent._activity.getWidth()/(double)mostCurrent._guimethods._defaultscreenwidth/_scale);
_button_size = 16;
 }else {
_itemheight = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))*mostCurrent._activity.getWidth()/(double)mostCurrent._guimethods._defaultscreenwidth/_scale);
_imagesize = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))*mostCurrent._activity.getWidth()/(double)mostCurrent._guimethods._defaultscreenwidth/_scale);
_button_size = 20;
 };
_edittextsize = 18;
_labelsize = 20;
 };
// each of the three rows takes a third of the space below the action bar
_margintop = (int) ((mostCurrent._activity.getHeight()-mostCurrent._ab._height())/(double)3);
// Worked example: with height 1200, _itemheight 40, a default height of 800 and an action bar of
// 100, _labelheight is 60 and _buttonheight is 40*60/40 = 60. _margintop is 1100/3 = 366, and
// _ypos is (366-60-60)/2 = 123, which centers the label and buttons in the row.
_labelheight = (int) (mostCurrent._activity.getHeight()*_itemheight/(double)mostCurrent._guimethods._defaultscreenheight);
_buttonheight = (int) (_imagesize*_labelheight/(double)_itemheight);
_itemlabelleft = (int) (_labelheight*_imageleftright/(double)_itemheight+_buttonheight+_imageleftright*_labelheight/(double)_itemheight);
_ypos = (int) ((_margintop-_labelheight-_buttonheight)/(double)2);
_pnllabel.Initialize(mostCurrent.activityBA,"");
_pnllabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._lbdeliver.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbdeliver.setText(BA.ObjectToCharSequence("abgegeben: "));
mostCurrent._lbdeliver.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._lbdeliver.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbdeliver.setTextSize((float) (_labelsize));
mostCurrent._lbdeliver.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
// Labels sit 10 px from the left and are half the screen wide minus 10. The edit box starts right
// after the label.
_pnllabel.AddView((android.view.View)(mostCurrent._lbdeliver.getObject()),(int) (10),_ypos,(int) ((mostCurrent._activity.getWidth()/(double)2-10)),_labelheight);
mostCurrent._etdelivervalue.Initialize(mostCurrent.activityBA,"");
// The edit box text and the _tmp baseline come from the same cursor read, so cancel restores
// exactly what was shown.
mostCurrent._etdelivervalue.setText(BA.ObjectToCharSequence(_cursor.GetString("deliver")));
_tmpdelivervalue = _cursor.GetString("deliver");
mostCurrent._etdelivervalue.setBackground((android.graphics.drawable.Drawable)(mostCurrent._cdbwhite.getObject()));
mostCurrent._etdelivervalue.setTextSize((float) (_edittextsize));
mostCurrent._etdelivervalue.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._etdelivervalue.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._etdelivervalue.setInputType(anywheresoftware.b4a.keywords.Common.InputTypes.TYPE_CLASS_NUMBER);
mostCurrent._myime.SetCustomFilter((android.widget.EditText)(mostCurrent._etdelivervalue.getObject()),(int) (2),"0123456789");
mostCurrent._pnlbackground = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlbackground.Initialize(mostCurrent.activityBA,"");
// A background panel is placed under the edit box at the same bounds and passed with it to
// _setlayoutedittext. The field is replaced for each row, so it ends up holding the damage row's
// panel.
_pnllabel.AddView((android.view.View)(mostCurrent._pnlbackground.getObject()),(int) (mostCurrent._lbdeliver.getLeft()+mostCurrent._lbdeliver.getWidth()),mostCurrent._lbdeliver.getTop(),(int) ((mostCurrent._activity.getWidth()/(double)2-10)),_labelheight);
_pnllabel.AddView((android.view.View)(mostCurrent._etdelivervalue.getObject()),(int) (mostCurrent._lbdeliver.getLeft()+mostCurrent._lbdeliver.getWidth()),mostCurrent._lbdeliver.getTop(),(int) ((mostCurrent._activity.getWidth()/(double)2-10)),_labelheight);
mostCurrent._guimethods._setlayoutedittext(mostCurrent.activityBA,mostCurrent._pnlbackground,mostCurrent._etdelivervalue);
mostCurrent._etdelivervalue.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._btnminusdeliver.Initialize(mostCurrent.activityBA,"btnMinusDeliver");
mostCurrent._btnminusdeliver.setText(BA.ObjectToCharSequence("-"));
mostCurrent._btnminusdeliver.setTextSize((float) (_button_size));
mostCurrent._btnminusdeliver.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._btnminusdeliver.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The buttons sit 10 px below the edit box, each half its width: minus shifted 5 px left and plus
// 5 px right of the middle. This reads back the bounds set by the AddView calls above.
_pnllabel.AddView((android.view.View)(mostCurrent._btnminusdeliver.getObject()),(int) (mostCurrent._etdelivervalue.getLeft()-5),(int) (mostCurrent._etdelivervalue.getTop()+mostCurrent._etdelivervalue.getHeight()+10),(int) ((mostCurrent._etdelivervalue.getWidth()/(double)2)),_buttonheight);
mostCurrent._btnplusdeliver.Initialize(mostCurrent.activityBA,"btnPlusDeliver");
mostCurrent._btnplusdeliver.setText(BA.ObjectToCharSequence("+"));
mostCurrent._btnplusdeliver.setTextSize((float) (_button_size));
mostCurrent._btnplusdeliver.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._btnplusdeliver.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_pnllabel.AddView((android.view.View)(mostCurrent._btnplusdeliver.getObject()),(int) (mostCurrent._etdelivervalue.getLeft()+mostCurrent._etdelivervalue.getWidth()/(double)2+5),(int) (mostCurrent._etdelivervalue.getTop()+mostCurrent._etdelivervalue.getHeight()+10),(int) ((mostCurrent._etdelivervalue.getWidth()/(double)2)),_buttonheight);
// Row tops step by _margintop plus 1, for example 0, 367 and 734 when _margintop is 366.
_pnlitems.AddView((android.view.View)(_pnllabel.getObject()),(int) (0),_rowtop,mostCurrent._activity.getWidth(),_margintop);
_rowtop = (int) (_rowtop+_margintop+1);
_pnllabel = new anywheresoftware.b4a.objects.PanelWrapper();
_pnllabel.Initialize(mostCurrent.activityBA,"");
_pnllabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._lbget.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbget.setText(BA.ObjectToCharSequence("erhalten: "));
mostCurrent._lbget.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._lbget.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbget.setTextSize((float) (_labelsize));
mostCurrent._lbget.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_pnllabel.AddView((android.view.View)(mostCurrent._lbget.getObject()),(int) (10),_ypos,(int) ((mostCurrent._activity.getWidth()/(double)2-10)),_labelheight);
mostCurrent._etgetvalue.Initialize(mostCurrent.activityBA,"");
mostCurrent._etgetvalue.setText(BA.ObjectToCharSequence(_cursor.GetString("get")));
_tmpgetvalue = _cursor.GetString("get");
mostCurrent._etgetvalue.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._etgetvalue.setTextSize((float) (_edittextsize));
mostCurrent._etgetvalue.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._etgetvalue.setBackground((android.graphics.drawable.Drawable)(mostCurrent._cdbwhite.getObject()));
mostCurrent._etgetvalue.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._etgetvalue.setInputType(anywheresoftware.b4a.keywords.Common.InputTypes.TYPE_CLASS_NUMBER);
mostCurrent._myime.SetCustomFilter((android.widget.EditText)(mostCurrent._etgetvalue.getObject()),(int) (2),"0123456789");
mostCurrent._pnlbackground = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlbackground.Initialize(mostCurrent.activityBA,"");
_pnllabel.AddView((android.view.View)(mostCurrent._pnlbackground.getObject()),(int) (mostCurrent._lbget.getLeft()+mostCurrent._lbget.getWidth()),mostCurrent._lbget.getTop(),(int) ((mostCurrent._activity.getWidth()/(double)2-10)),_labelheight);
_pnllabel.AddView((android.view.View)(mostCurrent._etgetvalue.getObject()),(int) (mostCurrent._lbget.getLeft()+mostCurrent._lbget.getWidth()),mostCurrent._lbget.getTop(),(int) ((mostCurrent._activity.getWidth()/(double)2-10)),_labelheight);
mostCurrent._guimethods._setlayoutedittext(mostCurrent.activityBA,mostCurrent._pnlbackground,mostCurrent._etgetvalue);
mostCurrent._etgetvalue.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._btnminusget.Initialize(mostCurrent.activityBA,"btnMinusGet");
mostCurrent._btnminusget.setText(BA.ObjectToCharSequence("-"));
mostCurrent._btnminusget.setTextSize((float) (_button_size));
mostCurrent._btnminusget.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._btnminusget.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_pnllabel.AddView((android.view.View)(mostCurrent._btnminusget.getObject()),(int) (mostCurrent._etgetvalue.getLeft()-5),(int) (mostCurrent._etgetvalue.getTop()+mostCurrent._etgetvalue.getHeight()+10),(int) ((mostCurrent._etgetvalue.getWidth()/(double)2)),_buttonheight);
mostCurrent._btnplusget.Initialize(mostCurrent.activityBA,"btnPlusGet");
mostCurrent._btnplusget.setText(BA.ObjectToCharSequence("+"));
mostCurrent._btnplusget.setTextSize((float) (_button_size));
mostCurrent._btnplusget.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._btnplusget.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_pnllabel.AddView((android.view.View)(mostCurrent._btnplusget.getObject()),(int) (mostCurrent._etgetvalue.getLeft()+mostCurrent._etgetvalue.getWidth()/(double)2+5),(int) (mostCurrent._etgetvalue.getTop()+mostCurrent._etgetvalue.getHeight()+10),(int) ((mostCurrent._etgetvalue.getWidth()/(double)2)),_buttonheight);
_pnlitems.AddView((android.view.View)(_pnllabel.getObject()),(int) (0),_rowtop,mostCurrent._activity.getWidth(),_margintop);
_rowtop = (int) (_rowtop+_margintop+1);
_pnllabel = new anywheresoftware.b4a.objects.PanelWrapper();
_pnllabel.Initialize(mostCurrent.activityBA,"");
_pnllabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._lbdamage.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbdamage.setText(BA.ObjectToCharSequence("besch\u00e4digt: "));
mostCurrent._lbdamage.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._lbdamage.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbdamage.setTextSize((float) (_labelsize));
mostCurrent._lbdamage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_pnllabel.AddView((android.view.View)(mostCurrent._lbdamage.getObject()),(int) (10),_ypos,(int) ((mostCurrent._activity.getWidth()/(double)2-10)),_labelheight);
mostCurrent._etdamagevalue.Initialize(mostCurrent.activityBA,"");
mostCurrent._etdamagevalue.setText(BA.ObjectToCharSequence(_cursor.GetString("damage")));
_tmpdamagevalue = _cursor.GetString("damage");
mostCurrent._etdamagevalue.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._etdamagevalue.setTextSize((float) (_edittextsize));
mostCurrent._etdamagevalue.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._etdamagevalue.setBackground((android.graphics.drawable.Drawable)(mostCurrent._cdbwhite.getObject()));
mostCurrent._etdamagevalue.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Damage starts with input type 0. Only btnPlusGet switches it to number input.
mostCurrent._etdamagevalue.setInputType((int) (0));
mostCurrent._pnlbackground = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlbackground.Initialize(mostCurrent.activityBA,"");
_pnllabel.AddView((android.view.View)(mostCurrent._pnlbackground.getObject()),(int) (mostCurrent._lbdamage.getLeft()+mostCurrent._lbdamage.getWidth()),mostCurrent._lbdamage.getTop(),(int) ((mostCurrent._activity.getWidth()/(double)2-10)),_labelheight);
_pnllabel.AddView((android.view.View)(mostCurrent._etdamagevalue.getObject()),(int) (mostCurrent._lbdamage.getLeft()+mostCurrent._lbdamage.getWidth()),mostCurrent._lbdamage.getTop(),(int) ((mostCurrent._activity.getWidth()/(double)2-10)),_labelheight);
mostCurrent._guimethods._setlayoutedittext(mostCurrent.activityBA,mostCurrent._pnlbackground,mostCurrent._etdamagevalue);
mostCurrent._etdamagevalue.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._btnminusdamage.Initialize(mostCurrent.activityBA,"btnMinusDamage");
mostCurrent._btnminusdamage.setText(BA.ObjectToCharSequence("-"));
mostCurrent._btnminusdamage.setTextSize((float) (_button_size));
mostCurrent._btnminusdamage.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._btnminusdamage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_pnllabel.AddView((android.view.View)(mostCurrent._btnminusdamage.getObject()),(int) (mostCurrent._etdamagevalue.getLeft()-5),(int) (mostCurrent._etdamagevalue.getTop()+mostCurrent._etdamagevalue.getHeight()+10),(int) ((mostCurrent._etdamagevalue.getWidth()/(double)2)),_buttonheight);
mostCurrent._btnplusdamage.Initialize(mostCurrent.activityBA,"btnPlusDamage");
mostCurrent._btnplusdamage.setText(BA.ObjectToCharSequence("+"));
mostCurrent._btnplusdamage.setTextSize((float) (_button_size));
mostCurrent._btnplusdamage.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._btnplusdamage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_pnllabel.AddView((android.view.View)(mostCurrent._btnplusdamage.getObject()),(int) (mostCurrent._etdamagevalue.getLeft()+mostCurrent._etdamagevalue.getWidth()/(double)2+5),(int) (mostCurrent._etdamagevalue.getTop()+mostCurrent._etdamagevalue.getHeight()+10),(int) ((mostCurrent._etdamagevalue.getWidth()/(double)2)),_buttonheight);
_pnlitems.AddView((android.view.View)(_pnllabel.getObject()),(int) (0),_rowtop,mostCurrent._activity.getWidth(),_margintop);
_rowtop = (int) (_rowtop+_margintop+1);
// A stored damage of 0 disables both damage buttons and hides the supp action. Because the value
// is parsed as a double first, "0.0" also counts as zero.
if ((int) (Double.parseDouble(mostCurrent._etdamagevalue.getText()))==0) { 
mostCurrent._btnminusdamage.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnplusdamage.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ab._setactionvisibility(_id_action_supp,anywheresoftware.b4a.keywords.Common.False);
 };
// The inner panel's height is the sum of the rows, so the scroll view can scroll through all
// three.
_pnlitems.setHeight(_rowtop);
_cursor.Close();
 } 
       catch (Exception e120) {
			// Any failure is logged as critical, and the screen stays partly built.
			processBA.setLastException(e120);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTEquipmentSwap","FillScreen");
 };
return "";
}
/**
 * Sets the action ids used both to register the action bar items and to dispatch in
 * _ab_itemclicked, and empties the row selection.
 */
public static String  _process_globals() throws Exception{
_id_action_back = (int) (0);
_id_action_supp = (int) (1);
_id_action_save = (int) (2);
_selectedstopid = "";
_selectedeqid = "";
_selecteddirection = "";
return "";
}
/**
 * Writes the three edit box texts to the row, setting action to "1" with each. It then lets the
 * equipment helper recompute the delivered equipment, and a swap check result of 0 sets
 * EQUIP_CHANGED to "1".
 */
public static String  _updatevalue() throws Exception{
com.mo.mam.cequipment _equipment = null;
mostCurrent._database._mysql.ExecNonQuery2("UPDATE DBStopEquipment SET damage = ?, action = ? WHERE stop_id = ? AND direction = ? AND id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._etdamagevalue.getText()),(Object)("1"),(Object)(_selectedstopid),(Object)(_selecteddirection),(Object)(_selectedeqid)}));
mostCurrent._database._mysql.ExecNonQuery2("UPDATE DBStopEquipment SET get = ?, action = ? WHERE stop_id = ? AND direction = ? AND id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._etgetvalue.getText()),(Object)("1"),(Object)(_selectedstopid),(Object)(_selecteddirection),(Object)(_selectedeqid)}));
mostCurrent._database._mysql.ExecNonQuery2("UPDATE DBStopEquipment SET deliver = ?, action = ? WHERE stop_id = ? AND direction = ? AND id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._etdelivervalue.getText()),(Object)("1"),(Object)(_selectedstopid),(Object)(_selecteddirection),(Object)(_selectedeqid)}));
_equipment = new com.mo.mam.cequipment();
_equipment._initialize(processBA);
_equipment._setdeliveredequipment();
if (_equipment._checkswappassed()==0) { 
mostCurrent._config._setconfigvalue(mostCurrent.activityBA,"EQUIP_CHANGED","1");};
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
}
