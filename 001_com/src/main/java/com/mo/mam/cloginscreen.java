/*
 * Shows a modal loading box over an Android activity while the app logs in and loads its data,
 * then reports the outcome to the main activity. _initialize binds the activity and creates a 1500
 * ms timer. _startloadscreen builds the nested panels through _resizeviews, enables the timer and
 * draws the first pass, and each tick calls _showscreen while _isrunning is true. _showscreen
 * reads the login and load flags of connect and a block map from config, shows the share of blocks
 * marked False as a percentage, and once loading is done calls CloseLoginScreenLoader on main with
 * success or failure. _removeloadscreen and _closeloadscreen stop the timer and take the views off
 * the activity.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cloginscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Table of this class's subs, shared by all instances and filled by the first instance that
 * initializes; B4A finds event subs such as refreshtimer_tick through it.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Fires RefreshTimer_Tick every 1500 ms once _startloadscreen enables it; it is turned off when
 * loading ends, on a login error or on removal.
 */
public anywheresoftware.b4a.objects.Timer _refreshtimer = null;
/**
 * True while the box should keep refreshing; every _showscreen pass sets it, and only the login
 * error path and _removeloadscreen clear it, after which the next tick turns the timer off.
 */
public boolean _isrunning = false;
/**
 * Truncated share of config blocks whose value is False, 0 to 100; replaced by 110 once a pass
 * sees 100, so that a later pass with no load or registration in progress closes the screen.
 */
public int _percentloaded = 0;
/**
 * Copy of the computed percentage, taken before any swap to 110.
 */
public int _percentloadedtmp = 0;
public anywheresoftware.b4a.phone.Phone _devicephone = null;
/**
 * Full-screen panel with a fully transparent color, added to the activity; being initialized tells
 * _removeviews and _showscreen that _resizeviews has run, and being visible marks that the box
 * layout is already built.
 */
public anywheresoftware.b4a.objects.PanelWrapper _loadingpanellogin = null;
/**
 * White panel forming the visible box; _loadingpanellogin3 sits 1 dip in from each side, leaving a
 * 1 dip white frame.
 */
public anywheresoftware.b4a.objects.PanelWrapper _loadingpanellogin2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _loadingpanellogin3 = null;
/**
 * Black content panel with the progress bar at its top and _loadingpanellogin5 below it.
 */
public anywheresoftware.b4a.objects.PanelWrapper _loadingpanellogin4 = null;
/**
 * Black panel holding the register, blank and caption labels.
 */
public anywheresoftware.b4a.objects.PanelWrapper _loadingpanellogin5 = null;
/**
 * Height of one text row, measured with the caption label's font; rows of the box are laid out in
 * multiples of it.
 */
public int _heightmaxlodingpanel = 0;
/**
 * Caption width in pixels, measured with a canvas; gives the width of the labels and the inner
 * panels.
 */
public int _widthmaxlodingpanel = 0;
public anywheresoftware.b4a.phone.Phone _phone1 = null;
/**
 * Indeterminate 80 by 80 pixel spinner centered at the top of _loadingpanellogin4.
 */
public anywheresoftware.b4a.objects.ProgressBarWrapper _pgblogin = null;
/**
 * Green LOGIN - PLEASE_WAIT line, two text rows tall.
 */
public anywheresoftware.b4a.objects.LabelWrapper _mylabelregister = null;
/**
 * White loading caption, followed by the percentage unless the build is MLM.
 */
public anywheresoftware.b4a.objects.LabelWrapper _mylabelcaption = null;
public anywheresoftware.b4a.objects.LabelWrapper _mylabelpercent = null;
public anywheresoftware.b4a.objects.ActivityWrapper _theactivity = null;
/**
 * These module fields are only set to null here; the methods below reach main, connect, database
 * and the other modules through static members of their classes.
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
 * Creates the BA only on the first call and loads the sub table once per class. It then always
 * runs _class_globals, by reflection in shell mode or as an event otherwise, so every _initialize
 * call replaces the timer and all view wrappers with fresh objects.
 */
private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(_ba, this, htSubs, "com.mo.mam.cloginscreen");
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
this.getClass().getMethod("_class_globals", com.mo.mam.cloginscreen.class).invoke(this, new Object[] {null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Resets the counters and creates new, uninitialized wrappers; the panels and labels get real
 * views only in _resizeviews and _startloadscreen, and the timer in _initialize.
 */
public String  _class_globals() throws Exception{
_refreshtimer = new anywheresoftware.b4a.objects.Timer();
_isrunning = false;
_percentloaded = 0;
_percentloadedtmp = 0;
_devicephone = new anywheresoftware.b4a.phone.Phone();
_loadingpanellogin = new anywheresoftware.b4a.objects.PanelWrapper();
_loadingpanellogin2 = new anywheresoftware.b4a.objects.PanelWrapper();
_loadingpanellogin3 = new anywheresoftware.b4a.objects.PanelWrapper();
_loadingpanellogin4 = new anywheresoftware.b4a.objects.PanelWrapper();
_loadingpanellogin5 = new anywheresoftware.b4a.objects.PanelWrapper();
_heightmaxlodingpanel = 0;
_widthmaxlodingpanel = 0;
_phone1 = new anywheresoftware.b4a.phone.Phone();
_pgblogin = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_mylabelregister = new anywheresoftware.b4a.objects.LabelWrapper();
_mylabelcaption = new anywheresoftware.b4a.objects.LabelWrapper();
_mylabelpercent = new anywheresoftware.b4a.objects.LabelWrapper();
_theactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
return "";
}
/**
 * Removes the box and clears the login-in-progress flag of main, but makes no
 * CloseLoginScreenLoader call.
 */
public String  _closeloadscreen() throws Exception{
_removeloadscreen();
main._logininprogress = false;
return "";
}
/**
 * Must run before _startloadscreen: it sets up the BA, resets the globals and creates the timer
 * with the RefreshTimer prefix so ticks reach _refreshtimer_tick. The timer stays off until
 * _startloadscreen enables it.
 */
public String  _initialize(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.ActivityWrapper _activityid) throws Exception{
innerInitialize(ba);
_theactivity = _activityid;
_refreshtimer.Initialize(this.ba,"RefreshTimer",(long) (1500));
return "";
}
/**
 * Empty handlers for the click events of the panels whose event prefixes _resizeviews sets.
 */
public String  _loadingpanellogin_click() throws Exception{
return "";
}
public String  _loadingpanellogin2_click() throws Exception{
return "";
}
public String  _loadingpanellogin3_click() throws Exception{
return "";
}
public String  _loadingpanellogin4_click() throws Exception{
return "";
}
public String  _loadingpanellogin5_click() throws Exception{
return "";
}
/**
 * A tick after _isrunning became false only switches the timer off; otherwise it redraws through
 * _showscreen.
 */
public String  _refreshtimer_tick() throws Exception{
if (_isrunning==false) { 
_refreshtimer.setEnabled(false);
 }else {
_showscreen();
 };
return "";
}
/**
 * Also works before _startloadscreen, because the timer check and the panel check in _removeviews
 * skip wrappers that are not yet initialized.
 */
public String  _removeloadscreen() throws Exception{
_isrunning = false;
if (_refreshtimer.IsInitialized()) { 
_refreshtimer.setEnabled(false);
 };
_removeviews();
return "";
}
/**
 * Acts only after _resizeviews has initialized the outer panel; it then detaches the five panels
 * and the labels from their parents, and the spinner leaves together with _loadingpanellogin4.
 */
public String  _removeviews() throws Exception{
if (_loadingpanellogin.IsInitialized()) { 
_loadingpanellogin.RemoveView();
_loadingpanellogin2.RemoveView();
_loadingpanellogin3.RemoveView();
_loadingpanellogin4.RemoveView();
_loadingpanellogin5.RemoveView();
_mylabelregister.RemoveView();
_mylabelcaption.RemoveView();
_mylabelpercent.RemoveView();
 };
return "";
}
/**
 * Builds the nested panels: the transparent full-screen panel on the activity, the white box in
 * it, a black panel inset by 1 dip, then the two black inner panels. All start at full-screen size
 * until the first _showscreen pass sizes them. The outer panel starts hidden so that pass knows
 * the layout is not built yet.
 */
public String  _resizeviews() throws Exception{
_loadingpanellogin.Initialize(ba,"LoadingPanelLogin");
_loadingpanellogin.setTag((Object)("LoadingPanelLogin"));
_loadingpanellogin.setVisible(false);
_loadingpanellogin.setColor(__c.Colors.ARGB((int) (0),(int) (50),(int) (50),(int) (50)));
_loadingpanellogin.RemoveAllViews();
_theactivity.AddView((android.view.View)(_loadingpanellogin.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_loadingpanellogin2.Initialize(ba,"LoadingPanelLogin2");
_loadingpanellogin2.setColor(__c.Colors.White);
_loadingpanellogin.AddView((android.view.View)(_loadingpanellogin2.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_loadingpanellogin2.RemoveAllViews();
_loadingpanellogin3.Initialize(ba,"LoadingPanelLogin3");
_loadingpanellogin3.setColor(__c.Colors.Black);
// Inset example: on a 1080 px screen where 1 dip is 2 px, this panel starts at 2 px and is 1080 -
// 4 = 1076 px wide, leaving 2 px of white on each side.
_loadingpanellogin2.AddView((android.view.View)(_loadingpanellogin3.getObject()),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.PerXToCurrent((float) (100),ba)-__c.DipToCurrent((int) (2)),__c.PerYToCurrent((float) (100),ba)-__c.DipToCurrent((int) (2)));
_loadingpanellogin3.RemoveAllViews();
_loadingpanellogin4.Initialize(ba,"LoadingPanelLogin4");
_loadingpanellogin4.setColor(__c.Colors.Black);
_loadingpanellogin3.AddView((android.view.View)(_loadingpanellogin4.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_loadingpanellogin4.RemoveAllViews();
_loadingpanellogin5.Initialize(ba,"LoadingPanelLogin5");
_loadingpanellogin5.setColor(__c.Colors.Black);
_loadingpanellogin4.RemoveAllViews();
_loadingpanellogin4.AddView((android.view.View)(_loadingpanellogin5.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
return "";
}
public String  _showscreen() throws Exception{
anywheresoftware.b4a.objects.collections.Map _tlblockmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _tlcnv = null;
int _i = 0;
boolean _lloginsuccess = false;
int _lheight1 = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbemty = null;
anywheresoftware.b4a.objects.StringUtils _lpmdutils = null;
String _ltmp = "";
int _tmplocked = 0;
// Set on every pass, so only the error branch below or _removeloadscreen lets a later tick stop
// the timer.
_isrunning = true;
// On a login error the timer stops and main gets CloseLoginScreenLoader with false; the rest of
// the pass still runs afterwards.
if (connect._loginerror) { 
_isrunning = false;
_refreshtimer.setEnabled(false);
main._logininprogress = false;
__c.CallSubNew2(ba,(Object)(main.getObject()),"CloseLoginScreenLoader",(Object)(false));
 };
// 110 marks a pass that already reached 100% and is cleared here while a new load or
// registration is in progress. The percentage formula never yields more than 100, so it never
// yields 110 itself.
if (_percentloaded==110 && (connect._dataloadinprogress || connect._registerinprogress)) { 
_percentloaded = (int) (0);
 };
if (_loadingpanellogin.IsInitialized()) { 
// Loading counts as done when neither a data load nor a registration is in progress and an earlier
// pass left the 110 mark. A pass that first reaches 100 only sets the mark, so the close comes one
// tick later.
if (connect._dataloadinprogress==false && connect._registerinprogress==false && _percentloaded>=110) { 
// Orientation -1 lets the device choose the screen orientation again.
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(ba,(int) (-1));
_refreshtimer.setEnabled(false);
// A registration that found no connection shows a translated message and counts as a failed login;
// the flag is cleared so the message appears once.
if (connect._registernoconnection) { 
__c.MsgboxAsync(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Login_connection_fail")),BA.ObjectToCharSequence(buildconfig._dialoglabel),ba);
connect._registernoconnection = false;
_lloginsuccess = false;
 }else {
// Otherwise the database gets login success "1" and login state "0" before main is told.
database._setloginsuccess(ba,"1");
database._setloginstate(ba,"0");
_lloginsuccess = true;
 };
main._logininprogress = false;
__c.CallSubNew2(ba,(Object)(main.getObject()),"CloseLoginScreenLoader",(Object)(_lloginsuccess));
 }else {
// This empty map is replaced by the block map from config, whose values decide the percentage.
_tlblockmap = new anywheresoftware.b4a.objects.collections.Map();
_tlblockmap.Initialize();
_tlblockmap = config._getblockmap(ba);
_tlcnv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// The canvas on the activity is used only to measure text width.
_tlcnv.Initialize((android.view.View)(_theactivity.getObject()));
_lpmdutils = new anywheresoftware.b4a.objects.StringUtils();
_loadingpanellogin3.BringToFront();
_loadingpanellogin4.BringToFront();
_loadingpanellogin2.BringToFront();
// First display: build the layout of the loading box
if (_loadingpanellogin.getVisible()==false) { 
_lbemty = new anywheresoftware.b4a.objects.LabelWrapper();
_ltmp = backgroundservice._trans._gettext("Acd_load");
// Width comes from one fixed caption, Acd_load_subcompanydata_part_true, measured only on the
// first display, so later caption text does not resize the box.
_widthmaxlodingpanel = (int) (_tlcnv.MeasureStringWidth(backgroundservice._trans._gettext("Acd_load_subcompanydata_part_true"),_mylabelcaption.getTypeface(),_mylabelcaption.getTextSize()));
_mylabelcaption.RemoveView();
// The caption goes into _loadingpanellogin4 at that width only so that the multiline height below
// is measured at it.
_loadingpanellogin4.AddView((android.view.View)(_mylabelcaption.getObject()),(int) (0),(int) (0),_widthmaxlodingpanel,(int) (10));
// Box width lies halfway between text width and screen width and is then centered: with a 1000 px
// screen and 400 px text, width is 400 + 300 = 700 and left is (1000 - 700) / 2 = 150.
_loadingpanellogin2.setWidth((int) (_widthmaxlodingpanel+(__c.PerXToCurrent((float) (100),ba)-_widthmaxlodingpanel)/(double)2));
_loadingpanellogin2.setLeft((int) ((__c.PerXToCurrent((float) (100),ba)-_loadingpanellogin2.getWidth())/(double)2));
_heightmaxlodingpanel = (int) (_lpmdutils.MeasureMultilineTextHeight((android.widget.TextView)(_mylabelcaption.getObject()),BA.ObjectToCharSequence(_ltmp)));
// The spinner is centered over the text width: with 400 px text its left is 200 - 40 = 160.
_loadingpanellogin4.AddView((android.view.View)(_pgblogin.getObject()),(int) ((_widthmaxlodingpanel/(double)2)-(80/(double)2)),(int) (0),(int) (80),(int) (80));
// This second measurement replaces the first, so the row height comes from the same caption as the
// width.
_heightmaxlodingpanel = (int) (_lpmdutils.MeasureMultilineTextHeight((android.widget.TextView)(_mylabelcaption.getObject()),BA.ObjectToCharSequence(backgroundservice._trans._gettext("Acd_load_subcompanydata_part_true"))));
// Removes the caption label that was only added for measuring
_loadingpanellogin4.RemoveViewAt((int) (1));
// The label panel starts below the 80 px spinner plus one text row.
_loadingpanellogin5.setTop((int) (80+_heightmaxlodingpanel));
_lbemty.Initialize(ba,"MyLabelBlank1");
_loadingpanellogin5.AddView((android.view.View)(_lbemty.getObject()),(int) (0),(int) ((80+_heightmaxlodingpanel)),_widthmaxlodingpanel,_heightmaxlodingpanel);
_lbemty.setLeft((int) (0));
_lbemty.setColor(__c.Colors.Black);
_lheight1 = (int) (_lbemty.getHeight()+((80+_heightmaxlodingpanel)));
_mylabelregister.RemoveView();
// Register label at the top, two rows high, with the caption right below it: with h = 40 the
// caption sits at 80, and _lheight1 ends at 120, the height later given to _loadingpanellogin5.
_loadingpanellogin5.AddView((android.view.View)(_mylabelregister.getObject()),(int) (0),(int) (0),_widthmaxlodingpanel,(int) (_heightmaxlodingpanel*2));
_mylabelregister.setLeft((int) (0));
_mylabelregister.setColor(__c.Colors.Black);
_lheight1 = _mylabelregister.getHeight();
_mylabelcaption.RemoveView();
_loadingpanellogin5.AddView((android.view.View)(_mylabelcaption.getObject()),(int) (0),_lheight1,_widthmaxlodingpanel,_heightmaxlodingpanel);
_mylabelcaption.setLeft((int) (0));
_mylabelcaption.setColor(__c.Colors.Black);
_lheight1 = (int) (_mylabelcaption.getHeight()+_lheight1);
 };
_mylabelregister.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("LOGIN")+" - "+backgroundservice._trans._gettext("PLEASE_WAIT")+"\n"));
_mylabelregister.setTextColor(__c.Colors.Green);
_mylabelcaption.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Acd_load")));
_mylabelcaption.setTextColor(__c.Colors.White);
// Blocks whose value is False count towards the loaded percentage
_tmplocked = (int) (0);
{
final int step42 = 1;
final int limit42 = (int) (_tlblockmap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit42 ;_i = _i + step42 ) {
// Only values equal to Boolean false are counted; any other value, including the string "false",
// is not.
if (_tlblockmap.GetValueAt(_i).equals((Object)(false))) { 
_tmplocked = (int) (_tmplocked+1);
 };
 }
};
// Example: 3 of 8 blocks gives 37.5, stored as 37. An empty map gives 0 / 0.0, which is NaN and
// casts to 0, so the box stays at 0%.
_percentloaded = (int) (_tmplocked/(double)_tlblockmap.getSize()*100);
_percentloadedtmp = _percentloaded;
// MLM builds show the fixed Acd_loadTx caption with no number; other builds append the value, as
// in " 37%".
if (buildconfig._currentbuildconfiguration==buildconfig._buildconfiguration.MLM) { 
_mylabelcaption.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Acd_loadTx")));
 }else {
_mylabelcaption.setText(BA.ObjectToCharSequence(_mylabelcaption.getText()+" "+BA.NumberToString(_percentloaded)+"%"));
 };
// Only the mark is set here; the done check near the start of a later pass acts on it.
if (_percentloaded==100) { 
_percentloaded = (int) (110);
 };
// Positioning runs only on the first display. With W = 1000 and 400 px text, _loadingpanellogin4
// gets left 600 / 2 - 600 / 4 = 150, which centers it in the 700 px box. The same 150 is used as
// top margin, and the box height is the content height plus 150 above and below, centered
// vertically.
if (_loadingpanellogin.getVisible()==false) { 
_loadingpanellogin5.setHeight(_lheight1);
_loadingpanellogin5.setWidth(_widthmaxlodingpanel);
_loadingpanellogin4.setLeft((int) ((__c.PerXToCurrent((float) (100),ba)-_widthmaxlodingpanel)/(double)2-(__c.PerXToCurrent((float) (100),ba)-_widthmaxlodingpanel)/(double)4));
// Content height covers the label rows plus the spinner and one row above them, 80 + 4h in total.
_loadingpanellogin4.setHeight((int) (_lheight1+_loadingpanellogin5.getTop()));
_loadingpanellogin4.setWidth(_widthmaxlodingpanel);
_loadingpanellogin4.setTop(_loadingpanellogin4.getLeft());
_loadingpanellogin2.setHeight((int) (_loadingpanellogin4.getHeight()+_loadingpanellogin4.getLeft()*2));
_loadingpanellogin2.setTop((int) ((_loadingpanellogin.getHeight()/(double)2)-(_loadingpanellogin2.getHeight()/(double)2)));
_loadingpanellogin3.setHeight((int) (_loadingpanellogin2.getHeight()-__c.DipToCurrent((int) (2))));
_loadingpanellogin3.setWidth((int) (_loadingpanellogin2.getWidth()-__c.DipToCurrent((int) (2))));
_loadingpanellogin3.setTop(__c.DipToCurrent((int) (1)));
_loadingpanellogin3.setLeft(__c.DipToCurrent((int) (1)));
// The last size wins, so the outer panel covers the whole screen; making it visible marks the
// layout as built.
_loadingpanellogin.setHeight(_loadingpanellogin2.getHeight());
_loadingpanellogin.setHeight(__c.PerYToCurrent((float) (100),ba));
_loadingpanellogin.setWidth(__c.PerXToCurrent((float) (100),ba));
_loadingpanellogin.setTop((int) (0));
_loadingpanellogin.setLeft((int) (0));
_loadingpanellogin.setVisible(true);
 }else {
// On later passes the texts and the percentage are computed again. Reaching 100 here at once
// stores login success, sets the mark and calls CloseLoginScreenLoader with true, without checking
// the load flags.
_mylabelregister.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("LOGIN")+" - "+backgroundservice._trans._gettext("PLEASE_WAIT")+"\n"));
_mylabelregister.setTextColor(__c.Colors.Green);
_mylabelcaption.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Acd_load")));
_mylabelcaption.setTextColor(__c.Colors.White);
_tmplocked = (int) (0);
{
final int step91 = 1;
final int limit91 = (int) (_tlblockmap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit91 ;_i = _i + step91 ) {
if (_tlblockmap.GetValueAt(_i).equals((Object)(false))) { 
_tmplocked = (int) (_tmplocked+1);
 };
 }
};
_percentloaded = (int) (_tmplocked/(double)_tlblockmap.getSize()*100);
_percentloadedtmp = _percentloaded;
if (buildconfig._currentbuildconfiguration==buildconfig._buildconfiguration.MLM) { 
_mylabelcaption.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Acd_loadTx")));
 }else {
_mylabelcaption.setText(BA.ObjectToCharSequence(_mylabelcaption.getText()+" "+BA.NumberToString(_percentloaded)+"%"));
 };
if (_percentloaded==100) { 
database._setloginsuccess(ba,"1");
database._setloginstate(ba,"0");
_percentloaded = (int) (110);
__c.CallSubNew2(ba,(Object)(main.getObject()),"CloseLoginScreenLoader",(Object)(true));
 };
 };
 };
 };
return "";
}
/**
 * Runs only when _percentloaded is above 0 (the 110 mark included) and mmodul reports both the
 * _moduledepartureinspection module and the after-login inspection setting. Errors are logged
 * through debuger rather than thrown.
 */
public String  _startinspectionafterlogin() throws Exception{
com.mo.mam.cinspection _cinsp = null;
try {
if (_percentloaded>0 && mmodul._getmodulavailable(ba,mmodul._moduledepartureinspection) && mmodul._getinspectionafterlogin(ba)) { 
_cinsp = new com.mo.mam.cinspection();
if (_cinsp.IsInitialized()==false) { 
_cinsp._initialize(ba);
 };
// Start the inspection only once after login
if (_cinsp._getconfigvalue("INSPECTION_AFTER_LOGIN",database._mysql,"0").equals("0")) { 
// The flag is written before the call is queued, so a later run finds "1" and queues nothing;
// CallSubDelayed2 runs StartInspection on main with "L" once main can handle it.
_cinsp._setconfigvalue("INSPECTION_AFTER_LOGIN",database._mysql,"1");
__c.CallSubDelayed2(ba,(Object)(main.getObject()),"StartInspection",(Object)("L"));
 };
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);debuger._debugcritical(ba,"Cloginscreen","StartInspection");
 };
return "";
}
/**
 * The labels and spinner must be initialized before _resizeviews and _showscreen place and measure
 * them, and _resizeviews must run first so _showscreen finds an initialized panel. The direct
 * _showscreen call draws the first pass without waiting 1500 ms for a tick. If any step throws,
 * the error is logged and the timer may stay off.
 */
public String  _startloadscreen() throws Exception{
_isrunning = true;
// A new load starts without the 110 mark of an earlier finished one.
_percentloaded = (int) (0);
try {
// Old views are detached while the wrappers still point to them, before Initialize gives the
// wrappers new views.
_removeviews();
_mylabelregister.Initialize(ba,"MyLabelRegister");
_mylabelcaption.Initialize(ba,"MyLabelCaption");
_mylabelpercent.Initialize(ba,"MyLabelPercent");
_mylabelregister.setGravity(__c.Gravity.CENTER_HORIZONTAL);
_mylabelcaption.setGravity(__c.Gravity.CENTER_HORIZONTAL);
_pgblogin.Initialize(ba,"pgbLogin");
_pgblogin.setIndeterminate(true);
_resizeviews();
_refreshtimer.setEnabled(true);
_showscreen();
 } 
       catch (Exception e) {
			ba.setLastException(e);debuger._debugcritical(ba,"CLoginscreen","StartLoadScreen");
 };
return "";
}
/**
 * Stores the sender and returns SubNotFound, so BA runs events through the reflected methods in
 * htSubs instead.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
