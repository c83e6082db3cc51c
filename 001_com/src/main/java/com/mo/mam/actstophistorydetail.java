/*
 * Shows the detail of one stop from the stop history: order id, order category, delivery address,
 * the optional FREE1 and FREE2 fields, start, arrive and leave timestamps, and a summary of drive
 * time, work time and mileage, all read from the static map _datamap. When that map is empty, each
 * resume sends a getOrderDetail JSON request over the socket held by connect and shows a loading
 * tile. _refreshpanel later takes the answer map, stores it and rebuilds the screen. Static state
 * outlives each activity instance, and the static subs reach instance views through mostCurrent.
 * Android lifecycle callbacks forward to the BA runtime, which raises the lowercase subs such as
 * activity_create and activity_resume by name.
 */
package com.mo.mam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity for the stop detail screen; the underscore-prefixed static methods are the event subs
 * the BA runtime raises by name, while the overridden callbacks translate Android lifecycle and
 * key events into those subs.
 */
public class actstophistorydetail extends Activity implements B4AActivity {
	/**
	 * The instance currently shown. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set; every static sub touches views through it.
	 */
	public static actstophistorydetail mostCurrent;
	/**
	 * Set false in each onCreate and true once WaitForLayout sees a measured layout, so
	 * afterFirstLayout runs only once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its firstTime flag; true only for the first creation in this
	 * process and cleared after that event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Read in onCreate, where the no-title feature and the fullscreen flag must be applied before
	 * setContentView.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it if
     * it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process BA as paused.
     */
    public static boolean dontPause;
	
/**
 * Action bar item handler; only _id_action_back (0) is matched, and it goes to _handleback just as
 * the hardware back key does, so both paths share one exit rule.
 */
public static String _ab_itemclicked(int _id) throws Exception{
switch (BA.switchObjectToInt(_id,_id_action_back)) {
case 0: {
_handleback();
break; }
}
;
return "";
}
/**
 * Runs on every creation of the activity. The map is initialized only when needed, so data loaded
 * earlier in the process survives a recreation such as a rotation. The screen content itself is
 * built later, in activity_resume.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
if (!_datamap.IsInitialized()) { 
_datamap.Initialize();};
// The database check runs before any view is set up.
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._activity.setColor(Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._backicon.Initialize(File.getDirAssets(),"ic_action_back.png");
// The action bar is bound to this module with event prefix "AB", which is how _ab_itemclicked
// receives its clicks.
mostCurrent._ab._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("STOP_HISTORY"));
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
return "";
}
/**
 * Returns true for back so that HandleKeyDelayed.runDirectly does not finish the activity itself;
 * _handleback decides whether to close. Other keys return false and get the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_handleback();
return true;
 };
return false;
}
/**
 * Does nothing, so _datamap keeps its content across a pause and the next resume redraws it
 * without a new request.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Rebuilds the whole screen on each resume, so the view always reflects the current content of
 * _datamap.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,getObject());
_addoverview();
return "";
}
/**
 * Builds the view tree: a swipe-to-refresh view under the action bar, panelparent inside it, and a
 * tile area with the same bounds. Then it fills either the detail list (map has entries) or a
 * loading tile plus a data request (map empty). _refreshpanel calls it again after an answer
 * arrives.
 */
public static String  _addoverview() throws Exception{
String _taddress = "";
String _milage = "";
String _tinfo = "";
mostCurrent._tiles._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity);
mostCurrent._str.Initialize(mostCurrent.activityBA,"STR");
// Placed at left 0 and top equal to the action bar height, with full width and the screen height
// minus the bar; a screen 1920 px tall with a 112 px bar gives a view 1808 px high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._str.getObject()),(int) (0),mostCurrent._ab._height(),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()));
mostCurrent._panelparent.Initialize(mostCurrent.activityBA,"PanelParent");
mostCurrent._str.AddView((android.view.View)(mostCurrent._panelparent.getObject()));
mostCurrent._str.SetColorScheme2(new int[]{Colors.Blue});
mostCurrent._tiles._createtilearea((int) (0),mostCurrent._ab._height(),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()),mostCurrent._panelparent);
// Clearing the active panel here means the next back press falls into the finish branch of
// _handleback.
_activepanel = "";
// with data: show the detail list, otherwise request it and show a loading tile
if (_datamap.getSize()>0) { 
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("STOP_HISTORY"));
// A list built earlier has its old rows removed before it is initialized again; both branches use
// the same bounds and the same two true flags, so the list always sits exactly over the refresh
// area.
if (mostCurrent._mylist.IsInitialized()) { 
mostCurrent._mylist._removelist();
mostCurrent._mylist._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._panelparent,(int) (0),mostCurrent._ab._height(),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()),true,true);
 }else {
mostCurrent._mylist._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,mostCurrent._panelparent,(int) (0),mostCurrent._ab._height(),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()),true,true);
 };
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Stop_lblOrder_Id"));
// The order id comes from the static _orderid and not from the map, so it shows even if the answer
// lacks such a field.
mostCurrent._mylist._additemsingle(_orderid,"",false,"",false);
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Stop_lbl_orderCategory"));
mostCurrent._mylist._additemsingle(BA.ObjectToString(_datamap.Get((Object)("ORDERCAT"))),"",false,"",false);
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("Stop_address"));
// The address is joined into three lines: "NAME1 NAME2", "STREET HOUSENUMBER" and "COUNTRY - ZIP
// CITY"; values A, B and C for country, zip and city give the last line "A - B C".
_taddress = BA.ObjectToString(_datamap.Get((Object)("DELIVERY_NAME1")))+" "+BA.ObjectToString(_datamap.Get((Object)("DELIVERY_NAME2")))+"\n";
_taddress = _taddress+BA.ObjectToString(_datamap.Get((Object)("DELIVERY_STREET")))+" "+BA.ObjectToString(_datamap.Get((Object)("DELIVERY_HOUSENUMBER")))+"\n";
_taddress = _taddress+BA.ObjectToString(_datamap.Get((Object)("DELIVERY_COUNTRY")))+" - "+BA.ObjectToString(_datamap.Get((Object)("DELIVERY_ZIP")))+" "+BA.ObjectToString(_datamap.Get((Object)("DELIVERY_CITY")));
mostCurrent._mylist._additemsingle(_taddress,"",false,"",false);
// The category and row appear only when FREE1 is not the empty string. The map must hold this key,
// because equals is called on the value it returns.
if ((_datamap.Get((Object)("FREE1"))).equals((Object)("")) == false) { 
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("SOFA_NUMBER"));
mostCurrent._mylist._additemsingle(BA.ObjectToString(_datamap.Get((Object)("FREE1"))),"",false,"",false);
 };
if ((_datamap.Get((Object)("FREE2"))).equals((Object)("")) == false) { 
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("FREE_TEXT"));
mostCurrent._mylist._additemsingle(BA.ObjectToString(_datamap.Get((Object)("FREE2"))),"",false,"",false);
 };
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("MenuStop_Start_Stop"));
// An empty timestamp still adds an empty row, so the sequence of category captions and rows stays
// the same whatever data arrives.
if (BA.ObjectToString(_datamap.Get((Object)("START_TS"))).length()>0) { 
mostCurrent._mylist._additemsingle(mostCurrent._datetimefunctions._getgermandateandtimefromstring(mostCurrent.activityBA,BA.ObjectToString(_datamap.Get((Object)("START_TS")))),"",false,"",false);
 }else {
mostCurrent._mylist._additemsingle("","",false,"",false);
 };
// Chooses the arrival caption from ORDERCAT: "Ladeauftrag" matches index 0 and gives the LOAD
// text, "Lieferauftrag" matches index 1 and gives the DELIVER text, and any other value makes
// switchObjectToInt return -1, so the ELSE text is used.
switch (BA.switchObjectToInt(_datamap.Get((Object)("ORDERCAT")),"Ladeauftrag","Lieferauftrag")) {
case 0: {
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("MenuStop_Arrived_LOAD"));
 break; }
case 1: {
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("MenuStop_Arrived_DELIVER"));
 break; }
default: {
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("MenuStop_Arrived_ELSE"));
 break; }
}
;
if (BA.ObjectToString(_datamap.Get((Object)("ARRIVE_TS"))).length()>0) { 
mostCurrent._mylist._additemsingle(mostCurrent._datetimefunctions._getgermandateandtimefromstring(mostCurrent.activityBA,BA.ObjectToString(_datamap.Get((Object)("ARRIVE_TS")))),"",false,"",false);
 }else {
mostCurrent._mylist._additemsingle("","",false,"",false);
 };
// Same three-way choice as the arrival caption, here for the ready caption.
switch (BA.switchObjectToInt(_datamap.Get((Object)("ORDERCAT")),"Ladeauftrag","Lieferauftrag")) {
case 0: {
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("MenuStop_Ready_LOAD"));
 break; }
case 1: {
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("MenuStop_Ready_DELIVER"));
 break; }
default: {
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("MenuStop_Ready_ELSE"));
 break; }
}
;
if (BA.ObjectToString(_datamap.Get((Object)("LEAVE_TS"))).length()>0) { 
mostCurrent._mylist._additemsingle(mostCurrent._datetimefunctions._getgermandateandtimefromstring(mostCurrent.activityBA,BA.ObjectToString(_datamap.Get((Object)("LEAVE_TS")))),"",false,"",false);
 }else {
mostCurrent._mylist._additemsingle("","",false,"",false);
 };
// An empty MILAGE value is shown as "0" instead of leaving a gap in the summary.
_milage = BA.ObjectToString(_datamap.Get((Object)("MILAGE")));
if (_milage.length()==0) { 
_milage = "0";
 };
// Builds a three-line summary: drive time from START_TS to ARRIVE_TS followed by DRIVETIME in
// parentheses, work time from ARRIVE_TS to NOW_TS followed by WORKTIME in parentheses, then the
// mileage with its unit text.
_tinfo = mostCurrent._backgroundservice._trans._gettext("STOP_TIME_INFO_DRIVETIME")+": "+mostCurrent._datetimefunctions._gettimefromstring(mostCurrent.activityBA,BA.ObjectToString(_datamap.Get((Object)("START_TS"))))+" - "+mostCurrent._datetimefunctions._gettimefromstring(mostCurrent.activityBA,BA.ObjectToString(_datamap.Get((Object)("ARRIVE_TS"))))+" ("+BA.ObjectToString(_datamap.Get((Object)("DRIVETIME")))+")";
_tinfo = _tinfo+"\n"+mostCurrent._backgroundservice._trans._gettext("STOP_TIME_INFO_WORKTIME")+": "+mostCurrent._datetimefunctions._gettimefromstring(mostCurrent.activityBA,BA.ObjectToString(_datamap.Get((Object)("ARRIVE_TS"))))+" - "+mostCurrent._datetimefunctions._gettimefromstring(mostCurrent.activityBA,BA.ObjectToString(_datamap.Get((Object)("NOW_TS"))))+" ("+BA.ObjectToString(_datamap.Get((Object)("WORKTIME")))+")";
_tinfo = _tinfo+"\n"+mostCurrent._backgroundservice._trans._gettext("STOP_TIME_INFO_MILAGE")+": "+_milage+" "+mostCurrent._backgroundservice._trans._gettext("STOP_TIME_INFO_MILAGE2");
mostCurrent._mylist._addcategory(mostCurrent._backgroundservice._trans._gettext("STOP_TIME_INFO_CAPTION"));
// The summary row carries the id "copyTime", a true flag and WORKTIME as its value;
// _handlelistevents matches that id and stores the value it receives in _lastworktime.
mostCurrent._mylist._additemsingle(_tinfo,"copyTime",true,BA.ObjectToString(_datamap.Get((Object)("WORKTIME"))),false);
}else {
// Without data the request goes out first, then the label color is set to the first entry of
// _gardcolor (gray) and one text-only "NoData" tile shows the LOAD_DATA text. Its second size
// argument depends on orientation: 16 for "LS", 24 for "L" and 12 for any other value.
_senddatarequest();
mostCurrent._tiles._setlabelcolor((int)(BA.ObjectToNumber(mostCurrent._gardcolor.Get((int) (0)))));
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
 * Creates the per-instance objects and runs on every creation through initializeGlobals, before
 * activity_create, so each new activity gets fresh views and list builders.
 */
public static String  _globals() throws Exception{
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
// Replaces the empty list created on the line above with gray followed by six RGB colors; this
// screen reads only index 0.
mostCurrent._gardcolor = Common.ArrayToList(new int[]{Colors.Gray,Colors.RGB((int) (0),(int) (128),(int) (53)),Colors.RGB((int) (69),(int) (161),(int) (42)),Colors.RGB((int) (151),(int) (191),(int) (13)),Colors.RGB((int) (251),(int) (185),(int) (0)),Colors.RGB((int) (242),(int) (145),(int) (0)),Colors.RGB((int) (231),(int) (80),(int) (18))});
mostCurrent._edtfrom = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtto = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._str = new de.amberhome.strefresh.AHSwipeToRefresh();
_actionbeforfilter = "";
mostCurrent._mylist = new com.mo.mam.clistbuilder();
return "";
}
/**
 * With an empty active panel, the only value matched, the map is emptied and the activity
 * finishes, so the next opening starts with no data and sends a fresh request. Any other panel
 * value is only reset to "", so a second back press then closes the screen.
 */
public static String  _handleback() throws Exception{
switch (BA.switchObjectToInt(_activepanel,"")) {
case 0: {
_activepanel = "";
_datamap.Initialize();
mostCurrent._activity.Finish();
 break; }
}
;
_activepanel = "";
return "";
}
/**
 * Only the "copyTime" id is handled: its value, the WORKTIME text set in _addoverview, is kept in
 * the static _lastworktime, which outlives this activity. Other ids are ignored.
 */
public static String  _handlelistevents(String _itemid,Object _value) throws Exception{
switch (BA.switchObjectToInt(_itemid,"copyTime")) {
case 0: {
_lastworktime = BA.ObjectToString(_value);
 break; }
}
;
return "";
}
/**
 * Slides panel1 in from the right: it starts one screen width to the right (left 1080 on a 1080 px
 * wide screen) while panel2 sits at 0, and the tween object moves them. DoEvents lets the UI
 * handle pending messages before returning.
 */
public static String  _movepanelin(ConcreteViewWrapper _panel1,ConcreteViewWrapper _panel2) throws Exception{
ctweennew _mytween = null;
_mytween = new ctweennew();
_mytween._initialize(mostCurrent.activityBA);
_panel1.setLeft(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_panel2.setLeft((int) (0));
_mytween._loadpanel(_panel1,_panel2);
Common.DoEvents();
return "";
}
/**
 * Mirror of _movepanelin: panel1 starts one screen width to the left (left -1080 on a 1080 px
 * screen) before the tween runs.
 */
public static String  _movepanelout(ConcreteViewWrapper _panel1,ConcreteViewWrapper _panel2) throws Exception{
ctweennew _mytween = null;
_mytween = new ctweennew();
_mytween._initialize(mostCurrent.activityBA);
_panel1.setLeft((int) (-Common.PerXToCurrent((float) (100),mostCurrent.activityBA)));
_panel2.setLeft((int) (0));
_mytween._loadpanel(_panel1,_panel2);
Common.DoEvents();
return "";
}
/**
 * Sets the static values once per process. The map is only constructed here, not initialized,
 * which is why activity_create tests IsInitialized before use.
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
 * Takes an answer map, replaces the static data, stops the refresh spinner, enables swiping again
 * and rebuilds the screen. If the new map is empty, _addoverview takes its no-data branch and
 * sends another request.
 */
public static String  _refreshpanel(anywheresoftware.b4a.objects.collections.Map _newmap) throws Exception{
_datamap = _newmap;
mostCurrent._str.setRefreshing(false);
mostCurrent._str.setEnabled(true);
_addoverview();
return "";
}
/**
 * Builds the request as nested maps and turns them into JSON; an _orderid of "123" gives
 * {"getOrderDetail":{"order_id":"123"}}. The request goes out only while the socket reports it is
 * connected.
 */
public static String  _senddatarequest() throws Exception{
anywheresoftware.b4a.objects.collections.Map _myitems = null;
anywheresoftware.b4a.objects.collections.Map _myitemsneu = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsonx = null;
// swipe refresh stays disabled until the answer arrives or the request fails
mostCurrent._str.setEnabled(false);
_myitems = new anywheresoftware.b4a.objects.collections.Map();
_myitemsneu = new anywheresoftware.b4a.objects.collections.Map();
_jsonx = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_myitems.Initialize();
_myitemsneu.Initialize();
_myitemsneu.Put((Object)("order_id"),(Object)(_orderid));
_myitems.Put((Object)("getOrderDetail"),(Object)(_myitemsneu.getObject()));
_jsonx.Initialize(_myitems);
if (mostCurrent._connect._socket1.getConnected()) { 
// The string "SendDataRequest" is passed along with the JSON and a false flag; how connect uses
// them is decided there.
mostCurrent._connect._senddatatosocketserver(mostCurrent.activityBA,_jsonx.ToString(),false,"SendDataRequest");
 }else {
// Without a connection a long toast is shown and the spinner and swipe are restored at once, since
// no answer will ever come to do it.
Common.ToastMessageShow(BA.ObjectToCharSequence("Verbindung zum Server nicht bereit"),true);
mostCurrent._str.setRefreshing(false);
mostCurrent._str.setEnabled(true);
 };
return "";
}
/**
 * Raised by the swipe-to-refresh view, which was initialized with event prefix "STR"; a pull
 * gesture sends a new request for the same order.
 */
public static String  _str_refresh() throws Exception{
_senddatarequest();
return "";
}

/**
 * Click listener for options menu items; it raises "<eventName>_click" on the process BA with the
 * item title as the sender and always reports the click as handled.
 */
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
private final String eventName;
public B4AMenuItemsClickListener(String eventName) {
this.eventName = eventName;
}
public boolean onMenuItemClick(MenuItem item) {
processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
return true;
}
}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actstophistorydetail");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actstophistorydetail).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which is why this step comes
		// before the layout is attached.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		// Cleared here and set again in afterFirstLayout, so nothing uses the BA of an older
		// instance while the new layout is being measured.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted 5 ms later only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then fixes the layout params to the
	 * measured size so later views are sized against real dimensions, and continues creation once.
	 * It stops early if creation already finished or no instance is current.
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
	 * Completes creation in a fixed order: activity BA, view id counter reset, activity wrapper,
	 * shell events, process globals, instance globals, activity_create, then activity_resume. It
	 * returns early when another instance became current in the meantime, so a stale instance
	 * raises no resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actstophistorydetail");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actstophistorydetail", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals of the main module run before this module's globals, so shared static
        // state exists before _globals and activity_create use it.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actstophistorydetail) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actstophistorydetail) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API level 11 and up the options menu is invalidated by reflection so that
        // onCreateOptionsMenu runs again with the items added during create.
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
		for (B4AMenuItem mi : menuItems) {
			android.view.MenuItem menuItem = menu.add(mi.title);
			if (mi.drawable != null)
				menuItem.setIcon(mi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (mi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this item id is turned into the activity_actionbarhomeclick event; all other items go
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
	 * Returns the class object the static subs pass as this module's identity, for example to the
	 * action bar and tiles.
	 */
	public static Class<?> getObject() {
		return actstophistorydetail.class;
	}
	/**
	 * Caches whether the key subs exist; each is looked up on the first key event and reused
	 * afterwards.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress counts as consumed. A false result for back
		 * finishes the activity, and any other false result lets the key pass on. Here
		 * activity_keypress returns true for back, so finishing is left to _handleback.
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
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actstophistorydetail) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actstophistorydetail) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent makes ResumeMessage and WaitForLayout skip work for this instance
        // until onResume sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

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
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Posted resume event. It holds the activity weakly and runs only if that same activity is
      * still mostCurrent when the message is handled, so a resume queued for a replaced instance
      * is dropped.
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
            BA.LogInfo("** Activity (actstophistorydetail) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
		}
	/**
	 * Raises the "globals" sub, which is _globals here, creating the per-instance objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event for each permission, pairing its name with true
     * when its grant result is 0 and false otherwise.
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
    /**
     * Calls initializeProcessGlobals of the package's main class by reflection; any failure is
     * rethrown unchecked, which stops creation before _globals runs.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static int _id_action_back = 0;
public static int _id_action_filter = 0;
/**
 * Detail data for the shown stop, static so it survives recreation of the activity; an empty map
 * makes _addoverview request new data.
 */
public static anywheresoftware.b4a.objects.collections.Map _datamap = null;
/**
 * Order id shown in the list and sent with every getOrderDetail request.
 */
public static String _orderid = "";
public com.mo.mam.cactionbar _ab = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _filtericon = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelparent = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneldetail = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelfilter = null;
public com.mo.mam.ctiles _tiles = null;
public com.mo.mam.ctiles _tilesdetail = null;
public com.mo.mam.clistbuilder _myfilterlist = null;
/**
 * Marks which panel is open; _handleback finishes the activity only when it is empty.
 */
public static String _activepanel = "";
/**
 * Color list filled in _globals; only index 0 is read, as the label color of the loading tile.
 */
public anywheresoftware.b4a.objects.collections.List _gardcolor = null;
/**
 * Holds the WORKTIME value handed over by the "copyTime" list row; static, so it remains after the
 * activity closes.
 */
public static String _lastworktime = "";
public anywheresoftware.b4a.objects.EditTextWrapper _edtfrom = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtto = null;
/**
 * Swipe-to-refresh container; its enabled and refreshing states are switched off while a request
 * is pending and restored by _refreshpanel or a failed send.
 */
public de.amberhome.strefresh.AHSwipeToRefresh _str = null;
public static String _actionbeforfilter = "";
/**
 * List builder that shows the detail rows; reused across rebuilds after its old rows are removed.
 */
public com.mo.mam.clistbuilder _mylist = null;
/**
 * References to the other modules of the package; calls such as
 * mostCurrent._backgroundservice._trans and mostCurrent._connect._socket1 reach their members
 * through these fields.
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
}
