/*
 * Shows one delivery position, the DBPosition row keyed by the static _stopid and _posid, as a
 * scrolling list of fields, and writes the user's edits back to the database. Android lifecycle
 * calls create a shared process BA, wait for the first layout through WaitForLayout, and then
 * raise the script events activity_create and activity_resume. activity_resume rebuilds the list
 * each time and fills it through _fillpositiondetails. Field edits reach _handlelistevents, which
 * records them in static remember fields and _valueschanged; these outlive a rebuild and override
 * the stored values on the next fill. Action bar clicks run ResumableSub_AB_ItemClicked, which
 * saves, deletes or opens another activity, and clears the remembered edits before it finishes the
 * screen.
 */
package com.mo.mam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import com.quavavia.id.id;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actpositiondetails extends Activity implements B4AActivity{
	/**
	 * The instance that is currently in front. The static script routines reach every view and
	 * helper module through it. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set.
	 */
	public static actpositiondetails mostCurrent;
	/**
	 * Stays false until WaitForLayout has seen a non-zero layout width. After that, later polls
	 * return at once, so afterFirstLayout runs only once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised in this process, and is passed to
	 * that event as its firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance, so
	 * process-level state and the loaded subs survive when the activity is recreated.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * A weak reference to an instance that paused without finishing. The next onCreate finishes
     * that instance so that only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Key of the position in DBPosition, together with _stopid. Several steps parse it with
 * Double.parseDouble, so it must be numeric text. activity_pause empties it when the user closes
 * the screen.
 */
public static String _posid = "";
public static String _stopid = "";
/**
 * Stop direction. It is passed to the position-add lookup and to the image list screen.
 */
public static String _stopdir = "";
/**
 * The action column of the loaded row, stored by _fillpositiondetails and mapped by _getacton.
 */
public static int _posactionid = 0;
public static boolean _trashset = false;
/**
 * postypeid of the loaded row. Type 1 is an article with quantities and prices, and type 2 is a
 * free text position. It selects both the layout in _fillpositiondetails and the save branch.
 */
public static int _postype = 0;
/**
 * Reference texts for the posedit save step. If any of the four edit fields differs from its value
 * here, all four fields are written. _process_globals resets them to empty.
 */
public static String _itemidvalue = "";
public static String _desc1value = "";
public static String _desc2value = "";
public static String _notevalue = "";
/**
 * Set by the change handlers. It decides whether leaving asks for confirmation and which action
 * value a save writes.
 */
public static boolean _valueschanged = false;
/**
 * Last edited texts per field, non-empty only after a real change. _fillpositiondetails prefers
 * them over the database values, so edits survive trips to the camera or supplement screens.
 * _clearremember empties them.
 */
public static String _rememberitemid = "";
public static String _rememberqreal = "";
public static String _rememberdesc1 = "";
public static String _rememberdesc2 = "";
public static String _remembernotes = "";
public static String _rememberprice = "";
/**
 * Action bar item ids, assigned 0 to 6 in _process_globals. They must stay distinct, because the
 * click handler matches them in this order with switchObjectToInt.
 */
public static int _id_action_back = 0;
public static int _id_action_save = 0;
public static int _id_acton_supp = 0;
public static int _id_action_camera = 0;
public static int _id_action_delete = 0;
public static int _id_action_scan = 0;
public static int _id_acton_info = 0;
public cactionbar _ab = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _saveicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _suppicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _camicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _trashicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _suppiconchanged = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _scanicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _infoicon = null;
public static int _itemheight = 0;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edqreal = null;
/**
 * Baseline texts for quantity and price. On save, a field text that differs from its baseline is
 * written to the row. _globals resets both to empty.
 */
public static String _qreal_read = "";
public anywheresoftware.b4a.objects.EditTextWrapper _edprice = null;
public static String _price_read = "";
public anywheresoftware.b4a.objects.EditTextWrapper _edweight = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edweighttotal = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edvolume = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edvolumetotal = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtotalprice = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnprice = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlpositondetails = null;
public anywheresoftware.b4a.objects.IME _mykeyboard = null;
public anywheresoftware.b4a.objects.EditTextWrapper _editemid = null;
public anywheresoftware.b4a.objects.EditTextWrapper _eddesc1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _eddesc2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ednotes = null;
/**
 * Stop helper. activity_create and activity_resume initialize it when needed, and it supplies the
 * stop direction, the edit permission and the deletion of a position.
 */
public cstops _mystop = null;
/**
 * List builder that creates the labelled input fields and raises their click and text-change
 * events into _handlelistevents.
 */
public clistbuilder _mylist = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtextposition = null;
public actmoimageview _actmoimageview = null;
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
public actnve _actnve = null;
public actnveadd _actnveadd = null;
public actpaymentinfos _actpaymentinfos = null;
public actphonebook _actphonebook = null;
public actpickupscan _actpickupscan = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The first instance in the process creates processBA and loads the event subs. A later
        // instance instead finishes a previous one that is still alive.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actpositiondetails");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actpositiondetails).");
                p.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout has run, so events raised before
        // then are not treated as running-activity events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(1);
        getWindow().setFlags(1024, 1024);
        // Drops the old activity BA reference. A new one is published only after the layout has a
        // size.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The layout poll is posted 5 ms later only when the starter helper returns true for this
        // start.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the layout has a width. It then pins the layout parameters to the
     * measured size and starts the script-level creation once.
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
     * Builds the activity BA and the activity wrapper, initializes the process and activity
     * globals, raises activity_create with isFirst, and then raises activity_resume. The first
     * Android onResume skips the resume event because activityBA is still null then.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actpositiondetails");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actpositiondetails", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (actpositiondetails) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can finish the screen or a newer instance can take over. In either case
        // this instance must not raise resume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actpositiondetails) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks through reflection for the options menu to be rebuilt, so that items added during
        // activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            try {
                android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

	 /**
	  * Raises the script event "<eventName>_click" with the item title as sender, and reports the
	  * click as handled.
	  */
	 private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener{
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
     * Collects menu items until the platform calls onCreateOptionsMenu, which turns them into real
     * menu entries.
     */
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this item id is turned into the activity_actionbarhomeclick event. All other items go
    // to the default handling.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    public static Class<?> getObject() {
		return actpositiondetails.class;
	}
	/**
	 * runDirectly raises activity_keypress. A null or true answer consumes the key. A false answer
	 * for the back key finishes the activity, and a false answer for any other key falls through
	 * to the default handling.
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
     * Hooks run first. On API 18 and later the back key is posted to the handler and consumed at
     * once, so the script answer arrives later. Other keys are handled synchronously. Whether
     * activity_keypress exists is looked up once and cached.
     */
    @Override 
	 public boolean onKeyDown(int keyCode, KeyEvent event) {			 
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                if (hk.runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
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
            else
                return super.onKeyUp(keyCode, event);
       }
       else
		    return super.onKeyUp(keyCode, event);
	}
 @Override
 public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
 }
 /**
  * Only the current instance raises activity_pause, passing whether the activity is finishing.
  * Unless dontPause is set, it then marks the process paused and clears mostCurrent. An instance
  * that is not finishing is kept as previousOne for the next onCreate.
  */
 @Override 
 public void onPause() {
	super.onPause();
    if (_activity == null)
        return;
	if (this == mostCurrent) {
    Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actpositiondetails) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actpositiondetails) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * While afterFirstLayout has not run, activityBA is null and the resume event is left to
     * afterFirstLayout. Later resumes are posted as a ResumeMessage.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Raises activity_resume only if the instance it was created for is still mostCurrent when
      * the message runs, so a stale or replaced instance gets no resume.
      */
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actpositiondetails current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actpositiondetails) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
    /**
     * Hands the result to the BA callback machinery first, then runs the hook with only the
     * request and result codes.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    
@Override
public void onRequestPermissionsResult(int requestCode, 
    String[] permissions, int[] grantResults) {
     // Raises one activity_permissionresult event per permission, with a grant result of zero
     // passed as true. The two arrays are indexed together, so they must have the same length.
     for (int i = 0;i < permissions.length;i++) {
    	 Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
         processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

/**
 * Delegates to main's initializeProcessGlobals by reflection. Any failure is rethrown unchecked,
 * so a missing method ends the creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

// Position action states 0-2 map to 1, state 3 stays 3, anything else becomes 0.
public static int _getacton() throws Exception{
// For example, a stored action of 2 gives 1, 3 gives 3, and 4 gives 0.
int _state = _posactionid;
if (_state == 0 || _state == 1 || _state == 2) {
return 1;
}
if (_state == 3) {
return 3;
}
return 0;
}
/**
 * Paints the background, loads the action bar icons from assets and builds the bar. The bar always
 * gets back and delete. Camera, scan, supplements and save depend on modules, stop state,
 * supplement rows and edit permission. Any exception is logged, the remembered edits are cleared
 * and the screen closes.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
try {
mostCurrent._activity.setColor(Colors.RGB(20,20,20));
mostCurrent._backicon.Initialize(File.getDirAssets(),"ic_action_back.png");
mostCurrent._saveicon.Initialize(File.getDirAssets(),"ic_action_ok.png");
mostCurrent._suppicon.Initialize(File.getDirAssets(),"ic_action_attachment_2.png");
mostCurrent._suppiconchanged.Initialize(File.getDirAssets(),"ic_action_attachment_checked.png");
mostCurrent._camicon.Initialize(File.getDirAssets(),"ic_action_camera.png");
mostCurrent._trashicon.Initialize(File.getDirAssets(),"ic_action_trash.png");
mostCurrent._scanicon.Initialize(File.getDirAssets(),"ic_action_barcode_1.png");
mostCurrent._infoicon.Initialize(File.getDirAssets(),"ic_action_info.png");
if (!mostCurrent._mystop.IsInitialized()) { 
mostCurrent._mystop._initialize(processBA);
 };
// The event prefix "AB" routes bar clicks to _ab_itemclicked.
mostCurrent._ab._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Stop_lb_positon")+" "+_posid);
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mmodul._modulephoto)) { 
mostCurrent._ab._addaction(_id_action_camera,mostCurrent._camicon);
 };
// The scan action is offered at the active stop once arrived, or at a pickup stop once arrived there.
if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mmodul._modulepickupscan) && ((_stopid).equals((mostCurrent._database._getactivestopid(mostCurrent.activityBA))) && (mostCurrent._database._getactivestopstate(mostCurrent.activityBA,mostCurrent._stop._selectedstopid,mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql))).equals(BA.NumberToString(mostCurrent._buildconfig._orderstatus.Arrived))) || (mostCurrent._database._getactivestopstate(mostCurrent.activityBA,mostCurrent._stop._selectedstopid,mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql))).equals(BA.NumberToString(mostCurrent._buildconfig._orderstatus.PickUpArrived))) { 
// Besides the stop state, the scan action needs the module setting PICKUP_SCANTYPE to equal "2".
if ((mostCurrent._config._getmodulconfig(mostCurrent.activityBA,"PICKUP_SCANTYPE","")).equals("2")) { 
mostCurrent._ab._addaction(_id_action_scan,mostCurrent._scanicon);
 };
 };
// The supplement action appears only when DBPositionSupp has rows for this stop and position. The
// checked icon marks that at least one supplement is already filled.
if (Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult2("SELECT count(*) FROM DBPositionSupp WHERE stop_id = ? AND pos_id = ?",new String[]{_stopid,_posid}))>0) { 
csupplement _supplementhelper = new csupplement();
_supplementhelper._initialize(processBA);
// _posid is parsed as a number here. Non-numeric text throws, and the catch below then closes the
// screen.
if (_supplementhelper._getpositionsupplementfilledcount(_stopid,(int)(Double.parseDouble(_posid)))>0) { 
mostCurrent._ab._addaction(_id_acton_supp,mostCurrent._suppiconchanged);
 }else {
mostCurrent._ab._addaction(_id_acton_supp,mostCurrent._suppicon);
 };
 };
// The delete action is always added. _fillpositiondetails later shows it only for positions the
// user added.
mostCurrent._ab._addaction(_id_action_delete,mostCurrent._trashicon);
if (mostCurrent._mystop._getworkonpositionallowed()) { 
mostCurrent._ab._addaction(_id_action_save,mostCurrent._saveicon);
 };
// The keyboard helper is initialized with an empty event name, so it raises no events. It is used
// only to hide the keyboard.
mostCurrent._mykeyboard.Initialize("");
} 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"ACTPositionDetails","ShowMap");
_clearremember();
mostCurrent._activity.Finish();
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back asks for confirmation only after an edit. Confirming or having no edits clears the
// remembered values and finishes the screen. Back is always consumed, and any other key returns
// false so default handling continues.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
if (_valueschanged) { 
if (mostCurrent._dialog._question(mostCurrent.activityBA,mostCurrent._backgroundservice._trans._gettext("Question_cancel")+"\n"+mostCurrent._backgroundservice._trans._gettext("Position_cancel_edit"))==DialogResponse.POSITIVE) { 
_closeactivity();
 };
 }else {
_closeactivity();
 };
return true;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only a user close forgets the change flag and the position key. The remembered field texts stay
// until _clearremember runs.
if (_userclosed) { 
_valueschanged = false;
_posid = "";
 };
mostCurrent._mykeyboard.HideKeyboard(mostCurrent.activityBA);
// Resets the shared picture count of the image list. _setimagecount sets it again on the next
// resume.
actmoimagelist._stoppics = 0;
return "";
}
/**
 * Runs on every return to the screen. It refreshes the notification, recreates the list below the
 * action bar across the full width and the remaining height, updates the camera icon and refills
 * the fields, so edits made elsewhere are picked up.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,getObject());
if (!mostCurrent._mystop.IsInitialized()) { 
mostCurrent._mystop._initialize(processBA);
 };
if (mostCurrent._mylist.IsInitialized()) { 
// An existing list is removed before it is created again, so the fields are not added twice.
mostCurrent._mylist._removelist();
mostCurrent._mylist._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._pnlpositondetails,0,(mostCurrent._ab._height()),Common.PerXToCurrent(100f,mostCurrent.activityBA),Common.PerYToCurrent(100f,mostCurrent.activityBA)-mostCurrent._ab._height(),true,true);
 }else {
mostCurrent._mylist._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._pnlpositondetails,0,(mostCurrent._ab._height()),Common.PerXToCurrent(100f,mostCurrent.activityBA),Common.PerYToCurrent(100f,mostCurrent.activityBA)-mostCurrent._ab._height(),true,true);
 };
_setimagecount();
_fillpositiondetails();
return "";
}
public static void  _ab_itemclicked(int _itemid) throws Exception{
// The click handling can wait on message boxes, so it runs as a resumable sub, started here with
// no parent.
ResumableSub_AB_ItemClicked rsub = new ResumableSub_AB_ItemClicked(null,_itemid);
rsub.resume(processBA, null);
}
/**
 * State machine for one bar click. Each case is one step. A step that shows an async message box
 * registers with WaitFor and returns. When the answer arrives, resume continues at state 75 or 76,
 * which stores the answer and jumps back. State 74 ends the routine.
 */
public static class ResumableSub_AB_ItemClicked extends BA.ResumableSub {
public ResumableSub_AB_ItemClicked(actpositiondetails parent,int _itemid) {
this.parent = parent;
this._itemid = _itemid;
}
actpositiondetails parent;
int _itemid;
anywheresoftware.b4a.objects.collections.Map _updatemap = null;
int _result1 = 0;
int _action = 0;
float _tmpprice = 0f;
float _tmpqreal = 0f;
float _result = 0f;
int _result2 = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_updatemap = new anywheresoftware.b4a.objects.collections.Map();
_updatemap.Initialize();
continue;

case 1:
this.state = 74;
// switchObjectToInt gives the position of the matching id in this list, 0 for back up to 6 for
// info. An id that matches nothing leads straight to state 74.
switch (BA.switchObjectToInt(_itemid,_id_action_back,_id_action_save,_id_acton_supp,_id_action_camera,_id_action_delete,_id_action_scan,_id_acton_info)) {
case 0:
this.state = 3;
continue;
case 1:
this.state = 15;
continue;
case 2:
this.state = 59;
continue;
case 3:
this.state = 61;
continue;
case 4:
this.state = 63;
continue;
case 5:
this.state = 71;
continue;
case 6:
this.state = 73;
continue;
default:
continue;
}

case 3:
this.state = 4;
continue;

case 4:
this.state = 13;
// Back asks only after an edit. Without edits it clears the remembered values and closes at once.
if (_valueschanged) { 
this.state = 6;
}else {
this.state = 12;
}
continue;

case 6:
this.state = 7;
// Shows the cancel question without blocking. The return below suspends the routine until the
// answer arrives.
Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("Question_cancel")+"\n"+mostCurrent._backgroundservice._trans._gettext("Position_cancel_edit")),BA.ObjectToCharSequence(buildconfig._dialoglabel),mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",mostCurrent._backgroundservice._trans._gettext("Question_No"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 75;
return;

case 7:
this.state = 10;
if (_result1==DialogResponse.POSITIVE) { 
this.state = 9;
}
continue;

case 9:
this.state = 10;
_closeactivity();
continue;

case 10:
this.state = 13;
continue;

case 12:
this.state = 13;
_closeactivity();
continue;

case 13:
this.state = 74;
continue;

case 15:
this.state = 16;
// Save path. Whatever _getacton returns, the next step sets the action to 1 when anything was
// edited and to 0 otherwise.
_action = _getacton();
continue;

case 16:
this.state = 21;
if (_valueschanged) { 
this.state = 18;
}else {
this.state = 20;
}
continue;

case 18:
this.state = 21;
_action = 1;
continue;

case 20:
this.state = 21;
_action = 0;
continue;

case 21:
this.state = 57;
// A position type other than 1 or 2 skips to state 57, so nothing is written and the screen stays
// open.
if (_postype == 1) {
this.state = 23;
}else if (_postype == 2) {
this.state = 52;
}
continue;

case 23:
this.state = 24;
continue;

case 24:
this.state = 27;
// The real quantity is written only when its text differs from _qreal_read.
if ((_qreal_read).equals(mostCurrent._edqreal.getText())==false) { 
this.state = 26;
}
continue;

case 26:
this.state = 27;
_updatemap.Put((Object)("qty_real"),(Object)(mostCurrent._edqreal.getText()));
continue;

case 27:
this.state = 43;
// Price and total price are written only when the configuration allows both editing and viewing
// prices.
if ((mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"editprice",BA.NumberToString(0))).equals("1") && (mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"viewprice",BA.NumberToString(0))).equals("1")) { 
this.state = 29;
}
continue;

case 29:
this.state = 30;
continue;

case 30:
this.state = 33;
if ((_price_read).equals(mostCurrent._edprice.getText())==false) { 
this.state = 32;
}
continue;

case 32:
this.state = 33;
_updatemap.Put((Object)("price"),(Object)(mostCurrent._edprice.getText()));
continue;

case 33:
this.state = 42;
// The total price is computed only when both texts are present. For example, price 2.5 and
// quantity 4 give 10.0. Non-numeric text makes parseDouble throw.
if (mostCurrent._edprice.getText().length()>0 && mostCurrent._edqreal.getText().length()>0) { 
this.state = 35;
}
continue;

case 35:
this.state = 36;
_tmpprice = 0f;
_tmpqreal = 0f;
_result = 0f;
_tmpprice = (float)(Double.parseDouble(mostCurrent._edprice.getText()));
_tmpqreal = (float)(Double.parseDouble(mostCurrent._edqreal.getText()));
_result = (float) (_tmpprice*_tmpqreal);
// Rounds to two decimals, so 1.234 times 3 = 3.702 becomes 3.7.
_result = (float) (Common.Round2((double) (_result),2));
continue;

case 36:
this.state = 41;
// When the quantity is zero or negative, the unit price itself is stored as the total.
if (_tmpqreal>0) { 
this.state = 38;
}else {
this.state = 40;
}
continue;

case 38:
this.state = 41;
_updatemap.Put((Object)("totalprice"),(Object)(_result));
continue;

case 40:
this.state = 41;
_updatemap.Put((Object)("totalprice"),(Object)(_tmpprice));
continue;

case 41:
this.state = 42;
continue;

case 42:
this.state = 43;
continue;

case 43:
this.state = 50;
// With position editing enabled, a change in any of the four text fields writes all four fields
// together.
if ((mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"posedit","0")).equals("1")) { 
this.state = 45;
}
continue;

case 45:
this.state = 46;
continue;

case 46:
this.state = 49;
if ((_itemidvalue).equals(mostCurrent._editemid.getText())==false || (_desc1value).equals(mostCurrent._eddesc1.getText())==false || (_desc2value).equals(mostCurrent._eddesc2.getText())==false || (_notevalue).equals(mostCurrent._ednotes.getText())==false) { 
this.state = 48;
}
continue;

case 48:
this.state = 49;
_updatemap.Put((Object)("itemid"),(Object)(mostCurrent._editemid.getText()));
_updatemap.Put((Object)("desc1"),(Object)(mostCurrent._eddesc1.getText()));
_updatemap.Put((Object)("desc2"),(Object)(mostCurrent._eddesc2.getText()));
_updatemap.Put((Object)("notes"),(Object)(mostCurrent._ednotes.getText()));
continue;

case 49:
this.state = 50;
continue;

case 50:
this.state = 57;
// The action is written on every save. The row is chosen by stop id and position id, both quoted
// by _sqlstring. The change is then logged with the active stop state parsed as a number, and the
// screen closes.
_updatemap.Put((Object)("action"),(Object)(_action));
mostCurrent._dbutils._updatemap(mostCurrent.activityBA,"DBPosition",_updatemap,"WHERE id = "+_sqlstring(_stopid)+" AND posid = "+_sqlstring(_posid),true);
mostCurrent._logger._logpositionchange(mostCurrent.activityBA,_stopid,(int)(Double.parseDouble(mostCurrent._database._getactivestopstate(mostCurrent.activityBA,_stopid,mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql)))));
_clearremember();
mostCurrent._activity.Finish();
continue;

case 52:
this.state = 53;
continue;

case 53:
this.state = 56;
// A text position writes its action and notes only when the text field was initialized. The steps
// after it log the change and close the screen either way.
if (mostCurrent._edtextposition.IsInitialized()) { 
this.state = 55;
}
continue;

case 55:
this.state = 56;
_updatemap.Put((Object)("action"),(Object)(_action));
_updatemap.Put((Object)("notes"),(Object)(mostCurrent._edtextposition.getText()));
mostCurrent._dbutils._updatemap(mostCurrent.activityBA,"DBPosition",_updatemap,"WHERE id = "+_sqlstring(_stopid)+" AND posid = "+_sqlstring(_posid),true);
continue;

case 56:
this.state = 57;
mostCurrent._logger._logpositionchange(mostCurrent.activityBA,_stopid,(int)(Double.parseDouble(mostCurrent._database._getactivestopstate(mostCurrent.activityBA,_stopid,mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql)))));
_clearremember();
mostCurrent._activity.Finish();
continue;

case 57:
this.state = 74;
continue;

case 59:
this.state = 74;
// Passes the stop, the position and the POSITION context through static fields of the supplements
// activity before starting it.
actsupplements._selectedstopid = _stopid;
actsupplements._selectedposid = _posid;
actsupplements._context = "POSITION";
Common.StartActivity(processBA,actsupplements.getObject());
continue;

case 61:
this.state = 74;
// Opens the image list for this position, keyed by stop id, position id and direction.
actmoimagelist._refid = _stopid;
actmoimagelist._posid = _posid;
actmoimagelist._stopdir = _stopdir;
actmoimagelist._context = "position";
Common.StartActivity(processBA,actmoimagelist.getObject());
continue;

case 63:
this.state = 64;
// The delete request is confirmed through an async message box, and the routine waits for the
// answer in state 76.
Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("POSITION_DELETE")),BA.ObjectToCharSequence(buildconfig._dialoglabel),mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",mostCurrent._backgroundservice._trans._gettext("Question_No"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 76;
return;

case 64:
this.state = 69;
if (_result2==DialogResponse.POSITIVE) { 
this.state = 66;
}else {
this.state = 68;
}
continue;

case 66:
this.state = 69;
// On confirmation, the row is first marked with action 4 and the change is logged. Then the
// position is removed through the stop helper, and the screen closes.
_updatemap.Put((Object)("action"),(Object)(4));
mostCurrent._dbutils._updatemap(mostCurrent.activityBA,"DBPosition",_updatemap,"WHERE id = "+_sqlstring(_stopid)+" AND posid = "+_sqlstring(_posid),true);
mostCurrent._logger._logpositionchange(mostCurrent.activityBA,_stopid,(int)(Double.parseDouble(mostCurrent._database._getactivestopstate(mostCurrent.activityBA,_stopid,mostCurrent._mystop._getactivestopdirection(mostCurrent._database._mysql)))));
mostCurrent._mystop._deleteposition(_stopid,(int)(Double.parseDouble(_posid)));
_clearremember();
mostCurrent._activity.Finish();
continue;

case 68:
this.state = 69;
// Declining returns without going through state 74. The screen stays open and this routine does
// nothing more.
return;

case 69:
this.state = 74;
continue;

case 71:
this.state = 74;
// Opens the scan screen with a flag telling it to add to the position.
actnveadd._addtopositon = true;
Common.StartActivity(processBA,actnveadd.getObject());
continue;

case 73:
this.state = 74;
// Opens the stop times screen for the current stop.
actstoptimes._orderid = _stopid;
Common.StartActivity(processBA,actstoptimes.getObject());
continue;

case 74:
this.state = -1;
continue;

// answers of the asynchronous message boxes
case 75:
this.state = 7;
// result[0] holds the pressed button as an Integer, which the next step compares with
// DialogResponse.POSITIVE.
_result1 = (Integer) result[0];
continue;

case 76:
this.state = 64;
_result2 = (Integer) result[0];
continue;

default:
continue;
            }
        }
    }
}
/**
 * Empties the six remembered field texts. The change flag is not reset here.
 */
public static String  _clearremember() throws Exception{
_rememberitemid = "";
_rememberqreal = "";
_rememberdesc1 = "";
_rememberdesc2 = "";
_remembernotes = "";
_rememberprice = "";
return "";
}
/**
 * Every path that leaves the screen through back or the cancel question goes through here, so
 * remembered edits never carry over to the next position.
 */
public static String  _closeactivity() throws Exception{
_clearremember();
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds a quoted SQL literal by doubling embedded single quotes. For example, O'Neil becomes
 * 'O''Neil'. A null value turns into the text 'null' through String.valueOf.
 */
private static String _sqlstring(String _value) {
return "'"+String.valueOf(_value).replace("'","''")+"'";
}
/**
 * Runs when the price field is clicked. Only with editprice_onlytozero set to "1" does it block
 * typing in the field and hide the keyboard. If price editing is also enabled, it shows a
 * two-entry list, and a return of 0 sets the price text and its hint to 0.
 */
public static String  _editprice() throws Exception{
anywheresoftware.b4a.objects.collections.List _mylist = null;
anywheresoftware.b4a.objects.collections.List _sortedlist = null;
if ((mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"editprice_onlytozero","0")).equals(BA.NumberToString(1))) { 
mostCurrent._edprice.setInputType(0);
mostCurrent._mykeyboard.HideKeyboard(mostCurrent.activityBA);
if ((mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"editprice","0")).equals("1")) { 
_mylist = new anywheresoftware.b4a.objects.collections.List();
_mylist.Initialize();
_mylist.Add((Object)(mostCurrent._backgroundservice._trans._gettext("EditPos_ZeroPrice_True")));
_mylist.Add((Object)(mostCurrent._backgroundservice._trans._gettext("EditPos_ZeroPrice_False")));
_sortedlist = new anywheresoftware.b4a.objects.collections.List();
_sortedlist.Initialize();
_sortedlist.AddAll(_mylist);
new id();
if (id.InputList1(_sortedlist,mostCurrent._backgroundservice._trans._gettext("EditPos_ZeroPrice_Caption"),mostCurrent.activityBA)==0) { 
mostCurrent._edprice.setText(BA.ObjectToCharSequence(0));
mostCurrent._edprice.setHint(BA.NumberToString(0));
 };
 };
 };
return "";
}
/**
 * Loads the row for the stop and position. When no row is found, the list stays empty. Otherwise
 * it sets the title, the stored action and the visibility of delete, then builds the fields for
 * type "1" or type "2". Any other type gets no fields. Non-empty remembered edits replace the
 * stored values.
 */
public static String  _fillpositiondetails() throws Exception{
cpositions _mypositions = null;
anywheresoftware.b4a.objects.collections.Map _itemtag = null;
double _price_real = 0;
double _ttp = 0;
double _qreal_tmp = 0;
boolean _editablepos = false;
boolean _itemideditable = false;
String _itemid = "";
String _desc1 = "";
String _desc2 = "";
String _notes = "";
String _weightunit = "";
String _weighttext = "";
double _weight = 0;
String _volumeunit = "";
String _volumetext = "";
double _volume = 0;
String _total = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _posdetails = null;
_mypositions = new cpositions();
_mypositions._initialize(processBA);
_posdetails = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_editablepos = (mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"posedit","0")).equals("1");
_posdetails = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBPosition WHERE id = ? AND posid = ?",new String[]{_stopid,_posid}));
if (_posdetails.getRowCount()>0) { 
_posdetails.setPosition(0);
// The title uses the free2 column when it has text, and otherwise falls back to the position id.
if (_posdetails.GetString("free2").length()>0) { 
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("POSITION_NR")+" "+_posdetails.GetString("free2"));
 }else {
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("POSITION_NR")+" "+_posid);
 };
_posactionid = _posdetails.GetInt("action");
// Delete is visible only when the position-add lookup returns 1 for this stop, direction and
// position.
if (_mypositions._getpositionadd(_stopid,_stopdir,_posid)==1) { 
mostCurrent._ab._setactionvisibility(_id_action_delete,true);
 }else {
mostCurrent._ab._setactionvisibility(_id_action_delete,false);
 };
// postypeid is parsed as a number for _postype. Non-numeric text throws before any field is built.
_postype = (int)(Double.parseDouble(_posdetails.GetString("postypeid")));
switch (BA.switchObjectToInt(_posdetails.GetString("postypeid"),"1","2")) {
case 0: {
// the item id can only be edited on positions the user added
_itemideditable = _posdetails.GetString("user_add").equals(BA.NumberToString(1)) ? _editablepos : false;
_itemid = _posdetails.GetString("itemid");
if (_rememberitemid.length()>0) { 
_itemid = _rememberitemid;
 };
mostCurrent._mylist._additemsinglebottom(mostCurrent._backgroundservice._trans._gettext("PosAdd_itemid"),"",false,"",false);
mostCurrent._mylist._addinputfield(mostCurrent._editemid,true,"edItemId",mostCurrent._mylist._inputtypetext,_itemid,"","Artikelnummer",false,_itemideditable,"edItemId",false);
mostCurrent._mylist._additemsinglebottom(mostCurrent._backgroundservice._trans._gettext("PosAdd_desc1"),"",false,"",false);
_desc1 = _posdetails.GetString("desc1");
if (_rememberdesc1.length()>0) { 
_desc1 = _rememberdesc1;
 };
mostCurrent._mylist._addinputfield(mostCurrent._eddesc1,false,"edDesc1",mostCurrent._mylist._inputtypetext,_desc1,"","Beschreibung1",false,_editablepos,"edDesc1",false);
mostCurrent._mylist._additemsinglebottom(mostCurrent._backgroundservice._trans._gettext("PosAdd_desc2"),"",false,"",false);
_desc2 = _posdetails.GetString("desc2");
if (_rememberdesc2.length()>0) { 
_desc2 = _rememberdesc2;
 };
mostCurrent._mylist._addinputfield(mostCurrent._eddesc2,false,"edDesc2",mostCurrent._mylist._inputtypetext,_desc2,"","Beschreibung2",false,_editablepos,"edDesc2",false);
_price_real = _posdetails.GetDouble("price");
_ttp = _posdetails.GetDouble("totalprice");
// A remembered price replaces the stored unit price. The stored total price is always shown as it
// is.
if (_rememberprice.length()>0) { 
_price_real = (double)(Double.parseDouble(_rememberprice));
 };
// The price rows appear unless viewprice is "0". The unit price is editable only when editprice is
// not "0", and the total price is never editable.
if ((mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"viewprice",BA.NumberToString(0))).equals("0") == false) { 
mostCurrent._mylist._additemsinglebottom(mostCurrent._backgroundservice._trans._gettext("Stop_price"),"",false,"",false);
if ((mostCurrent._config._getconfigvalue(mostCurrent.activityBA,"editprice","0")).equals("0")) { 
mostCurrent._mylist._addinputfield(mostCurrent._edprice,true,"edPrice",mostCurrent._mylist._inputtypedecimal,BA.NumberToString(_price_real),"","Preis",false,false,"edPrice",false);
 }else {
mostCurrent._mylist._addinputfield(mostCurrent._edprice,true,"edPrice",mostCurrent._mylist._inputtypedecimal,BA.NumberToString(_price_real),"","Preis",false,true,"edPrice",false);
if (mostCurrent._edprice.getText().length()==0) { 
mostCurrent._edprice.setHint("");};
 };
mostCurrent._mylist._additemsinglebottom(mostCurrent._backgroundservice._trans._gettext("Fuel_totalprice"),"",false,"",false);
mostCurrent._mylist._addinputfield(mostCurrent._edtotalprice,true,"edTotalPrice",mostCurrent._mylist._inputtypedecimal,BA.NumberToString(_ttp),"",mostCurrent._backgroundservice._trans._gettext("Fuel_totalprice"),false,false,"edTotalPrice",false);
if (mostCurrent._edtotalprice.getText().length()==0) { 
mostCurrent._edtotalprice.setHint("");};
 };
// The real quantity starts at 0 when the column is empty, then takes the stored value, and a
// remembered quantity wins over both.
_qreal_tmp = 0;
if (_posdetails.GetString("qty_real").length()>0) { 
_qreal_tmp = (double)(Double.parseDouble(_posdetails.GetString("qty_real")));
 };
if (_rememberqreal.length()>0) { 
_qreal_tmp = (double)(Double.parseDouble(_rememberqreal));
 };
_weightunit = "";
if (_posdetails.GetString("weight_unit")!= null) { 
_weightunit = _posdetails.GetString("weight_unit");
 };
mostCurrent._mylist._additemsinglebottom(mostCurrent._backgroundservice._trans._gettext("PosAdd_weight"),"",false,"",false);
_weighttext = _posdetails.GetString("weight");
// The weight is shown as its number followed by the unit when a unit is stored. An empty or null
// weight leaves the field blank and counts as zero.
if (_weighttext!= null && _weighttext.equals("") == false) { 
_weight = (double)(Double.parseDouble(_posdetails.GetString("weight")));
if (_weightunit.equals("") == false) { 
mostCurrent._mylist._addinputfield(mostCurrent._edweight,true,"edWeight",mostCurrent._mylist._inputtypetext,BA.NumberToString(_weight)+" "+_weightunit,"",mostCurrent._backgroundservice._trans._gettext("PosAdd_weight"),false,false,"edWeight",false);
 }else {
mostCurrent._mylist._addinputfield(mostCurrent._edweight,true,"edWeight",mostCurrent._mylist._inputtypetext,BA.NumberToString(_weight),"",mostCurrent._backgroundservice._trans._gettext("PosAdd_weight"),false,false,"edWeight",false);
 };
 }else {
mostCurrent._mylist._addinputfield(mostCurrent._edweight,true,"edWeight",mostCurrent._mylist._inputtypetext,"","",mostCurrent._backgroundservice._trans._gettext("PosAdd_weight"),false,false,"edWeight",false);
_weight = 0;
 };
mostCurrent._mylist._additemsinglebottom(mostCurrent._backgroundservice._trans._gettext("PosAdd_weight")+" ("+mostCurrent._backgroundservice._trans._gettext("TOTALCOUNT")+")","",false,"",false);
if (_weighttext!= null && _weighttext.equals("") == false) { 
// The total weight is the weight times the real quantity, rounded to two decimals. For example,
// 2.5 times 3 gives 7.5, followed by the unit if there is one.
_total = BA.NumberToString(Common.Round2(_weight*_qreal_tmp,2));
if (_weightunit.equals("") == false) {
_total = _total+" "+_weightunit;
 };
mostCurrent._mylist._addinputfield(mostCurrent._edweighttotal,true,"edWeightTotal",mostCurrent._mylist._inputtypetext,_total,"","",false,false,"edWeightTotal",false);
 }else {
mostCurrent._mylist._addinputfield(mostCurrent._edweighttotal,true,"edWeightTotal",mostCurrent._mylist._inputtypetext,"","","",false,false,"edWeightTotal",false);
 };
_volumeunit = "";
if (_posdetails.GetString("volume_unit")!= null) { 
_volumeunit = _posdetails.GetString("volume_unit");
 };
mostCurrent._mylist._additemsinglebottom(mostCurrent._backgroundservice._trans._gettext("PosAdd_volume"),"",false,"",false);
_volumetext = _posdetails.GetString("volume");
// Volume follows the same rules as weight. A missing value gives a blank field, and the total is
// the volume times the real quantity, rounded to two decimals.
if (_volumetext!= null && _volumetext.equals("") == false) { 
_volume = (double)(Double.parseDouble(_posdetails.GetString("volume")));
if (_volumeunit.equals("") == false) { 
mostCurrent._mylist._addinputfield(mostCurrent._edvolume,true,"edVolume",mostCurrent._mylist._inputtypetext,BA.NumberToString(_volume)+" "+_volumeunit,"",mostCurrent._backgroundservice._trans._gettext("PosAdd_volume"),false,false,"edVolume",false);
 }else {
mostCurrent._mylist._addinputfield(mostCurrent._edvolume,true,"edVolume",mostCurrent._mylist._inputtypetext,BA.NumberToString(_volume),"",mostCurrent._backgroundservice._trans._gettext("PosAdd_volume"),false,false,"edVolume",false);
 };
 }else {
mostCurrent._mylist._addinputfield(mostCurrent._edvolume,true,"edVolume",mostCurrent._mylist._inputtypetext,"","",mostCurrent._backgroundservice._trans._gettext("PosAdd_volume"),false,false,"edVolume",false);
_volume = 0;
 };
mostCurrent._mylist._additemsinglebottom(mostCurrent._backgroundservice._trans._gettext("PosAdd_volume")+" ("+mostCurrent._backgroundservice._trans._gettext("TOTALCOUNT")+")","",false,"",false);
if (_volumetext!= null && _volumetext.equals("") == false) { 
_total = BA.NumberToString(Common.Round2(_volume*_qreal_tmp,2));
if (_volumeunit.equals("") == false) {
_total = _total+" "+_volumeunit;
 };
mostCurrent._mylist._addinputfield(mostCurrent._edvolumetotal,true,"edVolumeTotal",mostCurrent._mylist._inputtypetext,_total,"","",false,false,"edWeightTotal",false);
 }else {
mostCurrent._mylist._addinputfield(mostCurrent._edvolumetotal,true,"edVolumeTotal",mostCurrent._mylist._inputtypetext,"","","",false,false,"edWeightTotal",false);
 };
mostCurrent._mylist._additemsinglebottom(mostCurrent._backgroundservice._trans._gettext("Stop_quantity_real")+": ","",false,"",false);
// The real quantity is the only field here that is always editable, and its change events feed
// _rememberqreal.
mostCurrent._mylist._addinputfieldint(mostCurrent._edqreal,true,"edQreal",mostCurrent._mylist._inputtypedecimal,_qreal_tmp,"",mostCurrent._backgroundservice._trans._gettext("Stop_quantity_real")+": ",false,true,false);
mostCurrent._mylist._additemsingle(mostCurrent._backgroundservice._trans._gettext("Stop_quantity")+": "+_posdetails.GetString("qty"),"",false,"",false);
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Stop_note_Caption"));
_notes = _posdetails.GetString("notes");
if (_remembernotes.length()>0) { 
_notes = _remembernotes;
 };
// _ednotes keeps the notes text so that the posedit save comparison sees it. The list itself shows
// the notes as a plain item, not as an input.
mostCurrent._ednotes.Initialize(mostCurrent.activityBA,"edNotes");
mostCurrent._ednotes.setText(BA.ObjectToCharSequence(_notes));
mostCurrent._mylist._additemsingle(_notes,"",false,"",true);
 break;
}
// Type "2" is a text position. It shows only the notes as one input field, editable when posedit
// is "1", with remembered notes taking priority.
case 1: {
_itemtag = new anywheresoftware.b4a.objects.collections.Map();
_itemtag.Initialize();
_itemtag.Put((Object)("stopid"),(Object)(_posdetails.GetString("id")));
_itemtag.Put((Object)("posid"),(Object)(_posdetails.GetString("posid")));
_itemtag.Put((Object)("itemid"),(Object)(_posdetails.GetString("itemid")));
_itemtag.Put((Object)("value"),(Object)(_posdetails.GetString("notes")));
_itemtag.Put((Object)("labelRowName"),(Object)("notes"));
_notes = _posdetails.GetString("notes");
if (_remembernotes.length()>0) {
_notes = _remembernotes;
 };
mostCurrent._mylist._addinputfield(mostCurrent._edtextposition,false,"edTextPosition",mostCurrent._mylist._inputtypetext,_notes,"",_posdetails.GetString("notes"),false,_editablepos,"",false);
 break;
}
}
;
 };
return "";
}
/**
 * Creates fresh wrappers for every activity instance. It runs before activity_create, so the icons
 * and fields exist when activity_create initializes them.
 */
public static String  _globals() throws Exception{
mostCurrent._ab = new cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._saveicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._suppicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._camicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._trashicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._suppiconchanged = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._scanicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._infoicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_itemheight = 45;
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
_qreal_read = "";
_price_read = "";
mostCurrent._edqreal = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edprice = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edweight = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edweighttotal = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edvolume = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edvolumetotal = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtotalprice = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnprice = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlpositondetails = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mykeyboard = new anywheresoftware.b4a.objects.IME();
mostCurrent._editemid = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._eddesc1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._eddesc2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ednotes = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._mystop = new cstops();
mostCurrent._mylist = new clistbuilder();
mostCurrent._edtextposition = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * Dispatches list events by name. A price click opens _editprice. A text change counts only when
 * the new value differs and the old value was not empty. For example, "" changing to "5" is
 * neither flagged nor remembered, while "5" changing to "6" sets the flag and stores "6".
 */
public static String  _handlelistevents(String _eventname,Object _params) throws Exception{
clistbuilder._listtag _ti = null;
clistbuilder._listtag _ti1 = null;
clistbuilder._listtag _ti2 = null;
clistbuilder._listtag _ti3 = null;
clistbuilder._listtag _ti4 = null;
clistbuilder._listtag _ti5 = null;
clistbuilder._listtag _ti6 = null;
switch (BA.switchObjectToInt(_eventname,"edPriceClick","edItemIdTextChange","edDesc1TextChange","edDesc2TextChange","edPriceTextChange","edQrealTextChange","edTextPositionTextChange","edNotesTextChange")) {
case 0: {
_editprice();
 break; }
case 1: {
_ti = new clistbuilder._listtag();
_ti = (clistbuilder._listtag)(_params);
if ((_ti.Value).equals(_ti.oldValue)==false && _ti.oldValue.length()>0) { 
_valueschanged = true;
_rememberitemid = _ti.Value;
 };
 break; }
case 2: {
_ti1 = new clistbuilder._listtag();
_ti1 = (clistbuilder._listtag)(_params);
if ((_ti1.Value).equals(_ti1.oldValue)==false && _ti1.oldValue.length()>0) { 
_valueschanged = true;
_rememberdesc1 = _ti1.Value;
 };
 break; }
case 3: {
_ti2 = new clistbuilder._listtag();
_ti2 = (clistbuilder._listtag)(_params);
if ((_ti2.Value).equals(_ti2.oldValue)==false && _ti2.oldValue.length()>0) { 
_valueschanged = true;
_rememberdesc2 = _ti2.Value;
 };
 break; }
case 4: {
_ti3 = new clistbuilder._listtag();
_ti3 = (clistbuilder._listtag)(_params);
if ((_ti3.Value).equals(_ti3.oldValue)==false && _ti3.oldValue.length()>0) { 
_valueschanged = true;
_rememberprice = _ti3.Value;
 };
 break; }
case 5: {
_ti4 = new clistbuilder._listtag();
_ti4 = (clistbuilder._listtag)(_params);
if ((_ti4.Value).equals(_ti4.oldValue)==false && _ti4.oldValue.length()>0) { 
_valueschanged = true;
_rememberqreal = _ti4.Value;
 };
 break; }
// The text-position field and the notes field both store into _remembernotes, so either one
// restores the notes on the next fill.
case 6: {
_ti5 = new clistbuilder._listtag();
_ti5 = (clistbuilder._listtag)(_params);
if ((_ti5.Value).equals(_ti5.oldValue)==false && _ti5.oldValue.length()>0) { 
_valueschanged = true;
_remembernotes = _ti5.Value;
 };
 break; }
case 7: {
_ti6 = new clistbuilder._listtag();
_ti6 = (clistbuilder._listtag)(_params);
if ((_ti6.Value).equals(_ti6.oldValue)==false && _ti6.oldValue.length()>0) { 
_valueschanged = true;
_remembernotes = _ti6.Value;
 };
 break; }
}
;
return "";
}
/**
 * Fixes the action ids at 0 to 6 and resets the position keys, the reference texts and the
 * remembered edits for the process.
 */
public static String  _process_globals() throws Exception{
_id_action_back = 0;
_id_action_save = 1;
_id_acton_supp = 2;
_id_action_camera = 3;
_id_action_delete = 4;
_id_action_scan = 5;
_id_acton_info = 6;
_posid = "";
_stopid = "";
_stopdir = "";
_posactionid = 0;
_trashset = false;
_postype = 0;
_itemidvalue = "";
_desc1value = "";
_desc2value = "";
_notevalue = "";
_valueschanged = false;
_rememberitemid = "";
_rememberqreal = "";
_rememberdesc1 = "";
_rememberdesc2 = "";
_remembernotes = "";
_rememberprice = "";
return "";
}
/**
 * Counts the pictures stored for this position and publishes the count to the image list. It then
 * picks a camera icon that carries the count, for example ic_action_camera_3.png for three
 * pictures, and shows it only when the photo module is available.
 */
public static String  _setimagecount() throws Exception{
anywheresoftware.b4a.objects.collections.List _mylist = null;
_mylist = new anywheresoftware.b4a.objects.collections.List();
_mylist.Initialize();
_mylist = mostCurrent._media._getpicslistforposition(mostCurrent.activityBA,_stopid,_posid);
actmoimagelist._stoppics = _mylist.getSize();
// the camera icon shows the number of pictures taken for this position
if (_mylist.getSize()>0) { 
mostCurrent._camicon.Initialize(File.getDirAssets(),"ic_action_camera_"+BA.NumberToString(_mylist.getSize())+".png");
 }else {
mostCurrent._camicon.Initialize(File.getDirAssets(),"ic_action_camera.png");
 };
if (mostCurrent._mmodul._getmodulavailable(mostCurrent.activityBA,mmodul._modulephoto)) { 
mostCurrent._ab._setactionicon(_id_action_camera,mostCurrent._camicon);
 };
return "";
}
/**
 * Left empty. The answers to the async message boxes reach ResumableSub_AB_ItemClicked, which
 * waits for this event name through WaitFor.
 */
public static void _msgbox_result(int _result) throws Exception{
}
}
