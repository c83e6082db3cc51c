/*
 * Draws a custom action bar at the top of an Android activity: a colored full-width panel with a
 * thin border line, an optional home button, a title and optional subtitle, and a row of icon
 * buttons growing leftward from the right edge, plus an optional spinner. Initialize must run
 * first; it sizes the bar, creates the two maps that hold each action's bitmap and visibility by
 * id, and stores the activity, callback target and event name. Each public setter changes a field
 * or map entry and then calls RebuildAction, which clears the panel and recreates every child view
 * from that state. A tap on any button goes through Action_Click, which posts the button's Tag id
 * to the callback's <EventName>_ItemClicked sub.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements SubDelegator so the runtime can invoke subs of this class by name through callSub;
 * every field starts null or zero until Class_Globals runs inside innerInitialize.
 */
public class cactionbar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static name-to-Method table shared by all instances; the first instance fills it through
     * loadHtSubs and later instances pass the filled table into their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, but the Class_Globals step after the null check runs
     * on every call, so calling Initialize again resets all fields, titles and maps to their
     * defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.cactionbar");
            // Only the first instance reaches this with a null table; its BA builds the table,
            // which is then kept in the static field for reuse.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, either through reflection or by raising the
        // class_globals event through BA, so the defaults below are applied either way.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", cactionbar.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    /**
     * Plain record holding two strings; Initialize marks it initialized and sets both strings to
     * empty, and toString hands the object to BA.TypeToString for a readable dump.
     */
    public static class _enumtype{
        public boolean IsInitialized;
        public String Str1;
        public String Str2;
        public void Initialize() {
            IsInitialized = true;
            Str1 = "";
            Str2 = "";
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Full-width bar panel; Initialize and AddBarAfterRemove create it and add it to the activity, and
 * RebuildAction removes and re-adds all of its children.
 */
public anywheresoftware.b4a.objects.PanelWrapper _backgroundpanel = null;
/**
 * Maps each action id to a raw android Bitmap, not a wrapper; RebuildAction walks it by index from
 * the last entry to the first to lay the buttons out right to left.
 */
public anywheresoftware.b4a.objects.collections.Map _actionmap = null;
/**
 * Maps action ids to Booleans; only ActionMap ids whose entry here is True get a button, so an
 * entry for an id missing from ActionMap has no effect on the layout.
 */
public anywheresoftware.b4a.objects.collections.Map _visiblemap = null;
/**
 * Unscaled bar height in pixels (50 dip converted); every layout use multiplies it by _scale.
 */
public int _panelheight = 0;
/**
 * Side length of each square button and of the spinner, multiplied by _scale.
 */
public int _iconheight = 0;
/**
 * Used for horizontal spacing: the title indent and the step between right-side buttons.
 */
public int _iconwidth = 0;
public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _subtitlelabel = null;
public String _actionbartitle = "";
public String _actionbarsubtitle = "";
public int _textcolor = 0;
/**
 * Title text size: 20 divided by the text scale that scalehelper returns as a string, so the
 * visible size stays near 20 after that scale is applied.
 */
public float _textsize = 0f;
public float _textsizesub = 0f;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _homeicon = null;
/**
 * -1 until AddHomeAction sets it; SetActionIcon compares ids against it, so an id of -1 replaces
 * the home bitmap even if no home action was added.
 */
public int _homeaction = 0;
public anywheresoftware.b4a.objects.PanelWrapper _borderpanel = null;
public int _bordercolor = 0;
/**
 * Running distance from the right edge to the left edge of the next button slot; RebuildAction
 * resets it to one icon width and grows it for each visible action.
 */
public int _leftactionwidth = 0;
/**
 * The home button is drawn only when this is True and HomeIcon is initialized; Initialize sets it
 * True, ShowHome changes it.
 */
public boolean _shome = false;
/**
 * When True, RebuildAction places a spinner left of the last visible action button.
 */
public boolean _sloading = false;
public anywheresoftware.b4a.objects.PanelWrapper _loadingpanel = null;
/**
 * Activity that holds the bar; set by Initialize and used again by AddBarAfterRemove.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _theactivity = null;
/**
 * Module whose <TheEventName>_ItemClicked sub receives button taps; Action_Click checks that the
 * sub exists before posting to it.
 */
public Object _thecallbackmodul = null;
public String _theeventname = "";
public int _backgroundcolor = 0;
/**
 * 1 on phones and 1.5 on tablets; Initialize sets 1.5 after Class_Globals has reset it to 1, and
 * it multiplies the bar height and the icon sizes.
 */
public float _scale = 0f;
/**
 * References to the app's other modules; in this class only _main (its stoprebuildaction flag) and
 * _scalehelper (tablet flag and text scale) are read.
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
 * Shared click handler for every button created with the event prefix Action. The tapped button's
 * Tag is the action id, HomeAction for the home button or an ActionMap key otherwise.
 * CallSubDelayed2 queues the call, so the callback runs after this handler returns. Example: with
 * event name AB, tapping the button tagged 3 later runs AB_ItemClicked(3). If the callback module
 * has no such sub, the tap is ignored.
 */
public String  _action_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
 //BA.debugLine="Private Sub Action_Click";
 //BA.debugLine="Dim cv As ConcreteViewWrapper=Sender";
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Sender is the tapped view; wrapping it gives access to its Tag.
_cv = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
 //BA.debugLine="If SubExists(TheCallBackModul,TheEventName & \"_Item";
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_thecallbackmodul,_theeventname+"_ItemClicked")) { 
 //BA.debugLine="CallSubDelayed2(TheCallBackModul,       TheEvent";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_thecallbackmodul,_theeventname+"_ItemClicked",(Object)(_cv.getTag()));
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Stores the raw bitmap under the id and marks it visible, then redraws; an id that already exists
 * gets its icon replaced and is made visible again. Initialize must have run first so both maps
 * are initialized.
 */
public String  _addaction(int _id,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bc) throws Exception{
 //BA.debugLine="Public Sub AddAction(Id As Int, Bc As Bitmap)";
 //BA.debugLine="ActionMap.Put(Id,Bc)";
_actionmap.Put((Object)(_id),(Object)(_bc.getObject()));
 //BA.debugLine="VisibleMap.Put(Id,True)";
_visiblemap.Put((Object)(_id),(Object)(anywheresoftware.b4a.keywords.Common.True));
 //BA.debugLine="RebuildAction";
_rebuildaction();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Recreates the bar and border panels on the stored activity and redraws. ActionMap, VisibleMap,
 * the titles and _scale are kept, so the previous actions come back. TheActivity must already be
 * set by Initialize. The border's top is the bar height minus 1 dip, so it overlays the bar's
 * bottom row; for example, a 100 px bar on a density-2 screen gives a border 2 px tall at top 98.
 * BringToFront keeps the border above the bar.
 */
public String  _addbarafterremove() throws Exception{
 //BA.debugLine="Public Sub AddBarAfterRemove";
 //BA.debugLine="BackgroundPanel.Initialize(\"\")";
_backgroundpanel.Initialize(ba,"");
 //BA.debugLine="TheActivity.AddView(BackgroundPanel,0,0,100%x,Pa";
_theactivity.AddView((android.view.View)(_backgroundpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (_panelheight*_scale));
 //BA.debugLine="BackgroundPanel.Color=BackgroundColor";
_backgroundpanel.setColor(_backgroundcolor);
 //BA.debugLine="BorderPanel.Initialize(\"\")";
_borderpanel.Initialize(ba,"");
 //BA.debugLine="BorderPanel.Color=BorderColor";
_borderpanel.setColor(_bordercolor);
 //BA.debugLine="TheActivity.AddView(BorderPanel,0,BackgroundPanel";
_theactivity.AddView((android.view.View)(_borderpanel.getObject()),(int) (0),(int) (_backgroundpanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 //BA.debugLine="BorderPanel.BringToFront";
_borderpanel.BringToFront();
 //BA.debugLine="RebuildAction";
_rebuildaction();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Sets the id and bitmap for the left-hand home button. The id is not put into ActionMap, so the
 * button is drawn by the separate home branch of RebuildAction and only while _shome is True.
 */
public String  _addhomeaction(int _id,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bc) throws Exception{
 //BA.debugLine="Public Sub AddHomeAction(Id As Int, Bc As Bitmap)";
 //BA.debugLine="HomeAction=Id";
_homeaction = _id;
 //BA.debugLine="HomeIcon=Bc";
_homeicon = _bc;
 //BA.debugLine="RebuildAction";
_rebuildaction();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Sets every field's default; it runs through innerInitialize on each Initialize call. The two
 * maps are only created here, and Initialize initializes them. Both text sizes parse the string
 * from scalehelper with Double.parseDouble, which throws NumberFormatException if the text is not
 * a number; with a scale of "1.25" the title size is 20/1.25 = 16 and the subtitle size is 12.8.
 * HomeIcon starts uninitialized, so no home button or title indent appears until AddHomeAction or
 * SetActionIcon supplies one.
 */
public String  _class_globals() throws Exception{
 //BA.debugLine="Sub Class_Globals";
 //BA.debugLine="Private BackgroundPanel As Panel";
_backgroundpanel = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private ActionMap As Map";
_actionmap = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="Private VisibleMap As Map";
_visiblemap = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="Public PanelHeight As Int";
_panelheight = 0;
 //BA.debugLine="PanelHeight=50.DipToCurrent";
_panelheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 //BA.debugLine="Private IconHeight  As Int";
_iconheight = 0;
 //BA.debugLine="IconHeight=36.DipToCurrent";
_iconheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36));
 //BA.debugLine="Private IconWidth As Int";
_iconwidth = 0;
 //BA.debugLine="IconWidth=36.DipToCurrent";
_iconwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36));
 //BA.debugLine="Private TitleLabel As Label";
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private SubtitleLabel As Label";
_subtitlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private ActionbarTitle As String";
_actionbartitle = "";
 //BA.debugLine="Private ActionbarSubtitle As String";
_actionbarsubtitle = "";
 //BA.debugLine="Private TextColor As Int";
_textcolor = 0;
 //BA.debugLine="Private TextSize As Float=20/GetTextScale2";
_textsize = (float) (20/Double.parseDouble(_scalehelper._gettextscale2(ba)));
 //BA.debugLine="TextColor=Colors.White";
_textcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
 //BA.debugLine="Private TextSizeSub As Float=16/GetTextScale2";
_textsizesub = (float) (16/Double.parseDouble(_scalehelper._gettextscale2(ba)));
 //BA.debugLine="Private su As StringUtils";
_su = new anywheresoftware.b4a.objects.StringUtils();
 //BA.debugLine="Private HomeIcon As Bitmap";
_homeicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLine="Private HomeAction As Int=-1";
_homeaction = (int) (-1);
 //BA.debugLine="Private BorderPanel As Panel";
_borderpanel = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private BorderColor  As Int";
_bordercolor = 0;
 //BA.debugLine="BorderColor=Colors.LightGray";
_bordercolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
 //BA.debugLine="Private LeftActionWidth As Int";
_leftactionwidth = 0;
 //BA.debugLine="Private sHome As Boolean=False";
_shome = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLine="Private sloading As Boolean=False";
_sloading = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLine="Private LoadingPanel As Panel";
_loadingpanel = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private TheActivity As Activity";
_theactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
 //BA.debugLine="Private TheCallBackModul As Object";
_thecallbackmodul = new Object();
 //BA.debugLine="Private TheEventName As String";
_theeventname = "";
 //BA.debugLine="Private BackgroundColor As Int";
_backgroundcolor = 0;
 //BA.debugLine="BackgroundColor=Colors.RGB(45,45,45)";
_backgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (45),(int) (45),(int) (45));
 //BA.debugLine="Private Scale As Float=1";
_scale = (float) (1);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Gives the button a background that shows the icon on a light gray fill while pressed and the
 * plain icon otherwise. The view must already have its size from AddView, because the canvas and
 * the destination rectangle use v.Width and v.Height.
 */
public String  _createstatelistdrawable(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bc,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
// The canvas draws straight onto the view, so after drawing, v.Background returns the painted
// gray-plus-icon image used for the pressed state.
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rd = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _stat = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
 //BA.debugLine="Private Sub CreateStateListDrawable(bc As Bitmap,v";
 //BA.debugLine="Dim c As Canvas,rs As Rect, rd As Rect,stat As Sta";
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_rs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// Destination rectangle covering the whole view; with a null source rectangle the full bitmap is
// stretched to the view's size.
_rd = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// StateListDrawable uses the first state that matches, and a pressed button is also enabled, so
// the pressed state must be added before the enabled one.
_stat = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
 //BA.debugLine="c.Initialize(v)";
_c.Initialize((android.view.View)(_v.getObject()));
 //BA.debugLine="rs.Initialize(0,0,v.Width,v.Height)'pressed";
_rs.Initialize((int) (0),(int) (0),_v.getWidth(),_v.getHeight());
 //BA.debugLine="rd.Initialize(0,0,v.Width,v.Height)'original";
_rd.Initialize((int) (0),(int) (0),_v.getWidth(),_v.getHeight());
 //BA.debugLine="stat.Initialize";
_stat.Initialize();
 //BA.debugLine="c.DrawColor(Colors.RGB(0xBD,0xBD,0xBD))";
_c.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0xbd),(int) (0xbd),(int) (0xbd)));
 //BA.debugLine="c.DrawBitmap(bc.Object,Null,rd)";
_c.DrawBitmap((android.graphics.Bitmap)(_bc.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rd.getObject()));
 //BA.debugLine="v.Invalidate";
_v.Invalidate();
 //BA.debugLine="stat.AddState(stat.State_Pressed,v.Background)'ign";
_stat.AddState(android.R.attr.state_pressed,_v.getBackground());
 //BA.debugLine="Dim bd As BitmapDrawable";
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
 //BA.debugLine="bd.Initialize(bc.Object)";
_bd.Initialize((android.graphics.Bitmap)(_bc.getObject()));
 //BA.debugLine="stat.AddState(stat.State_Enabled,bd.Object)";
_stat.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_bd.getObject()));
 //BA.debugLine="v.Background=stat";
_v.setBackground(_stat.getObject());
 //BA.debugLine="End Sub";
return "";
}
/**
 * Reads the stored visibility flag for the id. The home button's id has no entry here unless
 * SetActionVisibility was called with it, and the home button itself is controlled by ShowHome.
 */
public boolean  _getactionvisibility(int _id) throws Exception{
 //BA.debugLine="Public Sub GetActionVisibility(Id As Int) As Boole";
 //BA.debugLine="Return VisibleMap.Get(Id)";
return BA.ObjectToBoolean(_visiblemap.Get((Object)(_id)));
 //BA.debugLine="End Sub";
}
/**
 * Scaled bar height in pixels, used to place content below the bar; for example, 50 dip on a
 * density-2 screen is 100 px, or 150 px on a tablet.
 */
public int  _height() throws Exception{
 //BA.debugLine="Public Sub Height As Int";
 //BA.debugLine="Return PanelHeight*Scale";
return (int) (_panelheight*_scale);
 //BA.debugLine="End Sub";
}
/**
 * Must run before any other public method. It creates both panels, initializes both maps that the
 * setters write into, and stores the activity, callback and event name. The bar is added before
 * the border so its height is known when the border's top is computed. No RebuildAction runs here,
 * so the bar stays empty until a setter is called.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callbackmodule,anywheresoftware.b4a.objects.ActivityWrapper _activity,String _eventname) throws Exception{
// Runs Class_Globals first, which resets _scale to 1 before the tablet check and clears all
// earlier actions and titles.
innerInitialize(_ba);
 //BA.debugLine="Public Sub Initialize(CallBackModule As Object,Act";
 //BA.debugLine="If scalehelper.IsTablet=True Then";
if (_scalehelper._istablet==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLine="scale=1.5";
_scale = (float) (1.5);
 };
 //BA.debugLine="BackgroundPanel.Initialize(\"\")";
_backgroundpanel.Initialize(ba,"");
 //BA.debugLine="Activity.AddView(BackgroundPanel,0,0,100%x,Paneli";
_activity.AddView((android.view.View)(_backgroundpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (_panelheight*_scale));
 //BA.debugLine="BackgroundPanel.Color=BackgroundColor";
_backgroundpanel.setColor(_backgroundcolor);
 //BA.debugLine="ActionMap.Initialize";
_actionmap.Initialize();
 //BA.debugLine="VisibleMap.Initialize";
_visiblemap.Initialize();
 //BA.debugLine="BorderPanel.Initialize(\"\")";
_borderpanel.Initialize(ba,"");
 //BA.debugLine="BorderPanel.Color=BorderColor";
_borderpanel.setColor(_bordercolor);
 //BA.debugLine="Activity.AddView(BorderPanel,0,BackgroundPanel.He";
_activity.AddView((android.view.View)(_borderpanel.getObject()),(int) (0),(int) (_backgroundpanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 //BA.debugLine="BorderPanel.BringToFront";
_borderpanel.BringToFront();
 //BA.debugLine="sHome=True";
_shome = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLine="TheActivity=Activity";
_theactivity = _activity;
 //BA.debugLine="TheCallBackModul=CallBackModule";
_thecallbackmodul = _callbackmodule;
 //BA.debugLine="TheEventName=EventName";
_theeventname = _eventname;
 //BA.debugLine="End Sub";
return "";
}
/**
 * Turns the spinner on or off and redraws; the spinner is placed left of whatever actions are
 * visible.
 */
public String  _progressbarvisible(boolean _b) throws Exception{
 //BA.debugLine="Public Sub ProgressbarVisible(b As Boolean)";
 //BA.debugLine="sLoading=b";
_sloading = _b;
 //BA.debugLine="RebuildAction";
_rebuildaction();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Rebuilds all child views in this order: the home button at the left; the title, and the subtitle
 * when it is non-empty (title in the top 60% of the bar, subtitle below it in 40% minus 2 dip,
 * otherwise the title fills the full height, 400 dip wide, indented IconWidth*Scale+4 dip if
 * HomeIcon is initialized, even when hidden, or 5 dip otherwise); the visible actions from the
 * right edge leftward, each with a gray separator; and finally the spinner, loaded from
 * layout/progress, left of the last action.
 */
public String  _rebuildaction() throws Exception{
int _i = 0;
int _i2 = 0;
int _ij = 0;
anywheresoftware.b4a.objects.ButtonWrapper _activ = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.PanelWrapper _vline = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _cto = null;
anywheresoftware.b4a.objects.PanelWrapper _l = null;
anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
 //BA.debugLine="Private Sub RebuildAction";
 //BA.debugLine="If stoprebuildaction=True Then Return";
if (_main._stoprebuildaction==anywheresoftware.b4a.keywords.Common.True) { 
// While main's stoprebuildaction is True, the views are left as they are; field and map changes
// are still kept and appear at the next rebuild.
return "";};
 //BA.debugLine="Try";
try { //BA.debugLine="BackgroundPanel.RemoveAllViews";
// Clears the old buttons, separators and labels; the labels are initialized again below, so each
// rebuild adds fresh label views.
_backgroundpanel.RemoveAllViews();
 //BA.debugLine="If HomeIcon.IsInitialized And sHome=True Then";
if (_homeicon.IsInitialized() && _shome==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLine="Dim activ As Button,bd As BitmapDrawable";
_activ = new anywheresoftware.b4a.objects.ButtonWrapper();
// The home button sits at 2 dip, 7 dip as a square of IconHeight*Scale, and its Tag is HomeAction,
// so Action_Click reports that id.
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
 //BA.debugLine="bd.Initialize(HomeIcon.Object)";
_bd.Initialize((android.graphics.Bitmap)(_homeicon.getObject()));
 //BA.debugLine="activ.Initialize( \"Action\")'ignore";
_activ.Initialize(ba,"Action");
 //BA.debugLine="activ.Tag=HomeAction";
_activ.setTag((Object)(_homeaction));
 //BA.debugLine="activ.Background=bd";
_activ.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
 //BA.debugLine="activ.Gravity=Gravity.FILL";
_activ.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLine="BackgroundPanel.AddView(activ,2.DipToCurrent,7.";
_backgroundpanel.AddView((android.view.View)(_activ.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),(int) (_iconheight*_scale),(int) (_iconheight*_scale));
 //BA.debugLine="CreateStateListDrawable(HomeIcon,activ)";
_createstatelistdrawable(_homeicon,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_activ.getObject()))));
 };
 //BA.debugLine="TitleLabel.Initialize(\"\")";
_titlelabel.Initialize(ba,"");
 //BA.debugLine="TitleLabel.Gravity=Gravity.CENTER_VERTICAL";
_titlelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
 //BA.debugLine="TitleLabel.TextSize=TextSize";
_titlelabel.setTextSize(_textsize);
 //BA.debugLine="TitleLabel.TextColor=TextColor";
_titlelabel.setTextColor(_textcolor);
 //BA.debugLine="TitleLabel.Text=ActionbarTitle";
_titlelabel.setText(BA.ObjectToCharSequence(_actionbartitle));
 //BA.debugLine="SubtitleLabel.Initialize(\"\")";
_subtitlelabel.Initialize(ba,"");
 //BA.debugLine="SubtitleLabel.Gravity=Gravity.BOTTOM";
_subtitlelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
 //BA.debugLine="SubtitleLabel.TextSize=TextSizeSub";
_subtitlelabel.setTextSize(_textsizesub);
 //BA.debugLine="SubtitleLabel.TextColor=TextColor";
_subtitlelabel.setTextColor(_textcolor);
 //BA.debugLine="SubtitleLabel.Text=ActionbarSubtitle";
_subtitlelabel.setText(BA.ObjectToCharSequence(_actionbarsubtitle));
 //BA.debugLine="If ActionbarSubtitle.Length>0 Then";
if (_actionbarsubtitle.length()>0) { 
 //BA.debugLine="If HomeIcon.IsInitialized Then";
if (_homeicon.IsInitialized()) { 
 //BA.debugLine="BackgroundPanel.AddView(TitleLabel,IconWidth*S";
_backgroundpanel.AddView((android.view.View)(_titlelabel.getObject()),(int) (_iconwidth*_scale+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),(int) (_backgroundpanel.getHeight()*0.6));
 }else {
 //BA.debugLine="BackgroundPanel.AddView(TitleLabel,5.DipToCurr";
_backgroundpanel.AddView((android.view.View)(_titlelabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),(int) (_backgroundpanel.getHeight()*0.6));
 };
 //BA.debugLine="If HomeIcon.IsInitialized Then";
if (_homeicon.IsInitialized()) { 
 //BA.debugLine="BackgroundPanel.AddView(SubtitleLabel,IconWidth";
_backgroundpanel.AddView((android.view.View)(_subtitlelabel.getObject()),(int) (_iconwidth*_scale+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_titlelabel.getHeight(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),(int) (_backgroundpanel.getHeight()*0.4-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
 }else {
 //BA.debugLine="BackgroundPanel.AddView(SubtitleLabel,5.DipToCu";
_backgroundpanel.AddView((android.view.View)(_subtitlelabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_titlelabel.getHeight(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),(int) (_backgroundpanel.getHeight()*0.4-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
 };
 }else {
 //BA.debugLine="If HomeIcon.IsInitialized Then";
if (_homeicon.IsInitialized()) { 
 //BA.debugLine="BackgroundPanel.AddView(TitleLabel,IconWidth*S";
_backgroundpanel.AddView((android.view.View)(_titlelabel.getObject()),(int) (_iconwidth*_scale+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),_backgroundpanel.getHeight());
 }else {
 //BA.debugLine="BackgroundPanel.AddView(TitleLabel,5.DipToCurr";
_backgroundpanel.AddView((android.view.View)(_titlelabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),_backgroundpanel.getHeight());
 };
 };
 //BA.debugLine="LeftActionWidth=IconWidth*Scale";
_leftactionwidth = (int) (_iconwidth*_scale);
 //BA.debugLine="For i=0 To ActionMap.Size-1";
{
// With an empty ActionMap the limit is -1 and the loop body never runs, leaving LeftActionWidth at
// one icon width for the spinner.
final int step27 = 1;
final int limit27 = (int) (_actionmap.getSize()-1);
// i2 = Size-i-1 walks the map from its last index to its first, so the last entry is rightmost.
// Example: width 1080 px, icons 72 px, 15 dip = 30 px, three visible ids: buttons at x 1008, 906,
// 804, with separators 7 dip (14 px) to the left of each, at 994, 892, 790. A hidden id is skipped
// without growing LeftActionWidth, so the others close the gap.
for (_i = (int) (0) ; (step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27); _i = ((int)(0 + _i + step27))) {
 //BA.debugLine="Dim i2 As Int",ij As Int,vline As Panel,cto As B";
_i2 = 0;
// Fresh wrappers each pass, so each visible action gets its own separator and button view.
_ij = 0;
_vline = new anywheresoftware.b4a.objects.PanelWrapper();
_cto = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLine="i2=ActionMap.Size-i-1";
_i2 = (int) (_actionmap.getSize()-_i-1);
 //BA.debugLine="ij=ActionMap.GetKeyAt(i2)";
_ij = (int) (BA.ObjectToNumber(_actionmap.GetKeyAt(_i2)));
 //BA.debugLine="If VisibleMap.Get(ij)=True Then";
if (BA.ObjectToBoolean(_visiblemap.Get((Object)(_ij)))==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLine="vline.Initialize(\"\")";
_vline.Initialize(ba,"");
 //BA.debugLine="vline.Color=Colors.Gray";
_vline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 //BA.debugLine="BackgroundPanel.AddView(vline,100%x-LeftACtio";
_backgroundpanel.AddView((android.view.View)(_vline.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_leftactionwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelheight*_scale-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))*2));
 //BA.debugLine="Dim cto As Bitmap=ActionMap.GetValueAt(i2)";
_cto = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The map holds raw Bitmaps, as stored by AddAction and SetActionIcon, so the value is wrapped
// again before being used as a BitmapDrawable and canvas source.
_cto = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_actionmap.GetValueAt(_i2)));
 //BA.debugLine="Dim activ As Button,bd As BitmapDrawable";
_activ = new anywheresoftware.b4a.objects.ButtonWrapper();
// The plain bitmap background set next is replaced by CreateStateListDrawable once AddView has
// given the button its size.
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
 //BA.debugLine="bd.Initialize(cto.Object)";
_bd.Initialize((android.graphics.Bitmap)(_cto.getObject()));
 //BA.debugLine="activ.Initialize( \"Action\")'ignore";
_activ.Initialize(ba,"Action");
 //BA.debugLine="activ.Tag=ij";
_activ.setTag((Object)(_ij));
 //BA.debugLine="activ.Background=bd";
_activ.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
 //BA.debugLine="activ.Gravity=Gravity.FILL";
_activ.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLine="BackgroundPanel.AddView(activ,100%x-LeftActionW";
_backgroundpanel.AddView((android.view.View)(_activ.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_leftactionwidth),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_iconheight*_scale),(int) (_iconheight*_scale));
 //BA.debugLine="CreateStateListDrawable(cto,activ)";
_createstatelistdrawable(_cto,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_activ.getObject()))));
 //BA.debugLine="LeftActionWidth=LeftActionWidth+(IconWidth*Scal";
_leftactionwidth = (int) (_leftactionwidth+(_iconwidth*_scale)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
 };
 }
};
 //BA.debugLine="If sloading=True Then";
if (_sloading==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLine="Dim vline As Panel";
_vline = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="vline.Initialize(\"\")";
_vline.Initialize(ba,"");
 //BA.debugLine="vline.Color=Colors.Gray";
_vline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 //BA.debugLine="BackgroundPanel.AddView(vline,100%x-LeftACtionWi";
_backgroundpanel.AddView((android.view.View)(_vline.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_leftactionwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelheight*_scale-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))*2));
 //BA.debugLine="Private l As Panel";
_l = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="l.Initialize(\"ProgressBar\")";
_l.Initialize(ba,"ProgressBar");
 //BA.debugLine="Dim xml As XmlLayoutBuilder";
_xml = new anywheresoftware.b4a.object.XmlLayoutBuilder();
 //BA.debugLine="BackgroundPanel.AddView(l,100%x-LeftActionWidth,";
_backgroundpanel.AddView((android.view.View)(_l.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_leftactionwidth),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_iconheight*_scale),(int) (_iconheight*_scale));
 //BA.debugLine="xml.LoadXmlLayout(l,\"layout/progress\")";
_xml.LoadXmlLayout(ba,(android.view.View)(_l.getObject()),"layout/progress");
 //BA.debugLine="l.Top=8.DipToCurrent";
_l.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
 //BA.debugLine="l.Width=(IconHeight*Scale)";
_l.setWidth((int) ((_iconheight*_scale)));
 //BA.debugLine="l.Height=(IconHeight*Scale)";
_l.setHeight((int) ((_iconheight*_scale)));
 };
 } 
       catch (Exception e70) {
			// Any exception while rebuilding is recorded and logged rather than thrown, so callers
			// never see it; views added before the failure stay on the panel.
			ba.setLastException(e70); //BA.debugLine="Log(LastException)";
// Logs the text of LastException under a fixed tag string.
anywheresoftware.b4a.keywords.Common.LogImpl("366060411",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Drops the id from both maps and redraws; the home button is not in ActionMap, so removing its id
 * does not clear HomeIcon.
 */
public String  _removeaction(int _id) throws Exception{
 //BA.debugLine="Public Sub RemoveAction(Id As Int)";
 //BA.debugLine="ActionMap.Remove(Id)";
_actionmap.Remove((Object)(_id));
 //BA.debugLine="VisibleMap.Remove(Id)";
_visiblemap.Remove((Object)(_id));
 //BA.debugLine="RebuildAction";
_rebuildaction();
 //BA.debugLine="End Sub";
return "";
}
/**
 * An id equal to HomeAction replaces the home bitmap, storing the wrapper itself. Any other id
 * works like AddAction: it is added if missing, gets the new icon and is forced visible, which
 * also shows an action that had been hidden.
 */
public String  _setactionicon(int _id,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bc) throws Exception{
 //BA.debugLine="Public Sub SetActionIcon(Id As Int, Bc As Bitmap)";
 //BA.debugLine="If HomeAction=Id Then";
if (_homeaction==_id) { 
 //BA.debugLine="HomeIcon=Bc";
_homeicon = _bc;
 }else {
 //BA.debugLine="ActionMap.Put(Id,Bc.Object)";
_actionmap.Put((Object)(_id),(Object)(_bc.getObject()));
 //BA.debugLine="VisibleMap.Put(Id,True)";
_visiblemap.Put((Object)(_id),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 //BA.debugLine="RebuildAction";
_rebuildaction();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Only affects drawing for ids present in ActionMap; the entry is written even for unknown ids.
 */
public String  _setactionvisibility(int _id,boolean _b) throws Exception{
 //BA.debugLine="Public Sub SetActionVisibility(Id As Int,b As Bool";
 //BA.debugLine="VisibleMap.Put(Id,b)";
_visiblemap.Put((Object)(_id),(Object)(_b));
 //BA.debugLine="RebuildAction";
_rebuildaction();
 //BA.debugLine="End Sub";
return "";
}
/**
 * An empty string makes the title fill the full bar height at the next rebuild instead of the top
 * 60%.
 */
public String  _setsubtitle(String _s) throws Exception{
 //BA.debugLine="Public Sub SetSubtitle(s As String)";
 //BA.debugLine="ActionbarSubtitle=s";
_actionbarsubtitle = _s;
 //BA.debugLine="RebuildAction";
_rebuildaction();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Replaces the title text; the label is recreated with it during the rebuild.
 */
public String  _settitle(String _s) throws Exception{
 //BA.debugLine="Public Sub SetTitle(s As String)";
 //BA.debugLine="ActionbarTitle=s";
_actionbartitle = _s;
 //BA.debugLine="RebuildAction";
_rebuildaction();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Hides or shows the home button only; the title indent still depends on whether HomeIcon is
 * initialized, so hiding the button leaves its gap.
 */
public String  _showhome(boolean _b) throws Exception{
 //BA.debugLine="Public Sub ShowHome(b As Boolean)";
 //BA.debugLine="sHome=b";
_shome = _b;
 //BA.debugLine="RebuildAction";
_rebuildaction();
 //BA.debugLine="End Sub";
return "";
}
			/**
			 * Runtime entry point for calling a sub of this class by name; only SetSubtitle is
			 * dispatched here, with its string taken from args[0], and any other name returns
			 * SubNotFound.
			 */
			public Object callSub(String sub, Object sender, Object[] args) throws Exception {
				// Stores the sender first so Sender inside the called sub refers to the caller's
				// sender.
				BA.senderHolder.set(sender);
				if (BA.fastSubCompare(sub, "SETSUBTITLE"))
					return _setsubtitle((String) args[ 0]);
				return BA.SubDelegator.SubNotFound;
			}}
