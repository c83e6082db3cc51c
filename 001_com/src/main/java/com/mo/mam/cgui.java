/*
 * Builds and sizes the app's shared UI pieces: an action bar filled from asset icons, list view
 * templates, a scroll-view row with two labels and an icon, icon and text scale factors, bitmap
 * edits written back to disk, and a full-screen loading overlay. Most sizes are taken from a
 * length in default screen units and scaled by the activity's size against guimethods' default
 * screen width or height. The icon scale methods read the device layout values cached in _lv,
 * which _initialize fills. The text-size helpers refresh _lv before they compute. _initialize must
 * run before any other method, because innerInitialize sets up the BA that later calls pass to the
 * helper modules.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cgui extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Reflected sub table, static and so shared by every instance. The first instance to
     * initialize loads it, and later instances pass the filled table straight to their BA.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only once, even if called again. It then runs _class_globals on
     * every call, so each call resets the globals. In shell mode the call goes through reflection,
     * otherwise through raiseEvent2.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.cgui");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
             
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", cgui.class).invoke(this, new Object[] {null});
		else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Device layout values. _class_globals replaces it with a fresh LayoutValues, so _initialize and
 * the text-size helpers load the device values again after that. The icon scale getters read it
 * without refreshing it.
 */
public anywheresoftware.b4a.keywords.LayoutValues _lv = null;
/**
 * Set by _setimagedate to the activity it is given. The layout methods that take an activity
 * parameter of the same name shadow this field and use their parameter.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _myactivity = null;
/**
 * Icon size of 36 dip, converted to pixels in _class_globals. _showloadingpanel uses _iconwidth to
 * place the message icon near the right edge.
 */
public int _iconheight = 0;
public int _iconwidth = 0;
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
 * Index 0 of both arrays becomes the home action, and indices 1 to _anzahlactionicons-1 become
 * ordinary actions. Both arrays therefore need at least _anzahlactionicons entries, and at least
 * one entry even when the count is 0 or 1. In those cases the loop does not run. For example, a
 * count of 3 adds home from [0] and then actions from [1] and [2]. Icons are loaded from the
 * assets folder by file name.
 */
public String  _addactionbar(anywheresoftware.b4a.objects.ActivityWrapper _act,com.mo.mam.cactionbar _actionbar,int _anzahlactionicons,String[] _picturefilenames,int[] _actionresultcodes,String _actionbartitel) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmicon = null;
_bmicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_actionbar._settitle(_actionbartitel);
_bmicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_picturefilenames[(int) (0)]);
_actionbar._addhomeaction(_actionresultcodes[(int) (0)],_bmicon);
{
final int step4 = 1;
// The limit is inclusive and the step is fixed at +1, so only the ascending half of the loop
// condition can apply.
final int limit4 = (int) (_anzahlactionicons-1);
for (int _index = (int) (1); (step4 > 0 && _index <= limit4) || (step4 < 0 && _index >= limit4); _index = ((int)(0 + _index + step4))) {
// each action gets its own bitmap wrapper
_bmicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_picturefilenames[_index]);
_actionbar._addaction(_actionresultcodes[_index],_bmicon);
 }
};
return "";
}
/**
 * Only replaces the title; the action icons stay as they are.
 */
public String  _changeactionbartitle(com.mo.mam.cactionbar _actionbar,String _actionbartitle) throws Exception{
_actionbar._settitle(_actionbartitle);
return "";
}
/**
 * Runs from innerInitialize on every initialization and resets these fields. _lv is left as an
 * empty LayoutValues until _initialize overwrites it.
 */
public String  _class_globals() throws Exception{
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
_myactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_iconheight = (int) (0+anywheresoftware.b4a.keywords.Common.DipToCurrent(36));
_iconwidth = (int) (0+anywheresoftware.b4a.keywords.Common.DipToCurrent(36));
return "";
}
/**
 * Adds _panelrow to _panel at vertical offset _pixelsizeanywhereonpanel. It places an icon, two
 * stacked labels and an optional right-hand arrow inside the row, then shrinks the row to fit the
 * measured text. It returns the final row height plus one.
 */
public int  _createscrallviewtwolabelicon(anywheresoftware.b4a.objects.ActivityWrapper _myactivity,anywheresoftware.b4a.objects.PanelWrapper _panel,anywheresoftware.b4a.objects.PanelWrapper _panelrow,anywheresoftware.b4a.objects.ImageViewWrapper _icon,anywheresoftware.b4a.objects.LabelWrapper _label1,anywheresoftware.b4a.objects.LabelWrapper _label2,String _text1,String _text2,String _tag,anywheresoftware.b4a.objects.ImageViewWrapper _arrowicon,boolean _booleanarrowicon,int _pixelsizeanywhereonpanel) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
int _edge = 0;
int _tophight = 0;
int _fullheight = 0;
int _halfheight = 0;
int _icon_width = 0;
int _icon_height = 0;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _distancetoarrow = 0;
int _h = 0;
_su = new anywheresoftware.b4a.objects.StringUtils();
// sizes are scaled relative to the default screen dimensions
_edge = (int) (8*_myactivity.getWidth()/(double)guimethods._defaultscreenwidth);
_tophight = (int) (8*_myactivity.getHeight()/(double)guimethods._defaultscreenheight);
_fullheight = (int) (64*_myactivity.getHeight()/(double)guimethods._defaultscreenheight);
_halfheight = (int) (_myactivity.getHeight()/(double)17);
_icon_width = (int) (_edge+_halfheight+_edge);
// This is 30/64 of the full row height, 30 in the example above. It is used as the arrow's square
// size and as the width kept free at the right for the arrow.
_icon_height = (int) (30*_fullheight/(double)64);
// The row gets the full panel width and the default row height for now; its height is replaced at
// the end once the labels are measured.
_panel.AddView((android.view.View)(_panelrow.getObject()),(int) (0),_pixelsizeanywhereonpanel,_panel.getWidth(),_fullheight);
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB(189,189,189),(int) (0));
_sld.Initialize();
_sld.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_cd.getObject()));
// The icon starts as a _halfheight square and is resized further down.
_panelrow.AddView((android.view.View)(_icon.getObject()),_edge,_tophight,_halfheight,_halfheight);
_icon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The width keeps _edge on both sides of the icon free and leaves _icon_height at the right for
// the arrow. It is recalculated below from the label's actual left.
_panelrow.AddView((android.view.View)(_label1.getObject()),(int) (_halfheight+_edge+_edge),_tophight,(int) (_myactivity.getWidth()-(_halfheight+_edge+_edge)-_icon_height),(int) ((_fullheight-(_fullheight/(double)2))));
_label1.setTag((Object)(_tag));
_label1.setText(BA.ObjectToCharSequence(_text1));
_label1.setTextSize((float) (20));
_label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_label1.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_label1.setWidth((int) (_myactivity.getWidth()-_edge-_edge-_label1.getLeft()-_icon_height));
// Height comes from the text itself, so multi-line text in _text1 gets a taller label.
_label1.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_label1.getObject()),BA.ObjectToCharSequence(_text1)));
// Placed directly under label1, using label1's measured height, and sharing its left and width.
_panelrow.AddView((android.view.View)(_label2.getObject()),_label1.getLeft(),(int) (_label1.getTop()+_label1.getHeight()),_label1.getWidth(),(int) (_fullheight/(double)3));
_label2.setTag((Object)(_tag));
_label2.setText(BA.ObjectToCharSequence(_text2));
_label2.setTextSize((float) (22));
_label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_label2.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_label2.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_label2.getObject()),BA.ObjectToCharSequence(_text2)));
// The arrow is only added when requested, and it carries the same tag as the labels.
if (_booleanarrowicon==anywheresoftware.b4a.keywords.Common.True) { 
_arrowicon.setTag((Object)(_tag));
// With the arrow _icon_height wide, this puts its right edge at the activity's right edge.
_distancetoarrow = (int) (_myactivity.getWidth()-_icon_height);
_panelrow.AddView((android.view.View)(_arrowicon.getObject()),_distancetoarrow,(int) (_fullheight/(double)2-_icon_height/(double)2),_icon_height,_icon_height);
_arrowicon.BringToFront();
 }else {
 };
// icon is sized to two text lines of label1
_icon.setHeight((int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_label1.getObject()),BA.ObjectToCharSequence(" "))*2));
_icon.setWidth(_icon.getHeight());
// Moves label1 to the right of the resized icon, keeping two _edge gaps. Label2 follows so both
// labels stay left-aligned.
_label1.setLeft((int) (_icon.getWidth()+_edge+_edge));
_label2.setWidth(_label1.getWidth());
_label2.setLeft(_label1.getLeft());
// Row height is the same padding above and below plus both measured label heights. For example, 8
// + 30 + 28 + 8 gives 74.
_h = (int) (_tophight+_label1.getHeight()+_label2.getHeight()+_tophight);
_panelrow.setHeight(_h);
if (_booleanarrowicon==anywheresoftware.b4a.keywords.Common.True) { 
// Re-centres the arrow vertically on the final row height. Its first position was based on
// _fullheight, before the row was shrunk.
_arrowicon.setTop((int) (_panelrow.getHeight()/(double)2-_arrowicon.getHeight()/(double)2));};
// For the 74-pixel row above, the method returns 75.
if (true) return (int) (_h+1);
return 0;
}
/**
 * Maps the cached _lv.Scale to a large-icon factor. Scale 3 or more gives 3.5 when _1024ok is true
 * and 2.5 otherwise. Scale from 2 up to 3 gives 1.5. Scale from 1.5 up to 2 gives 2, and anything
 * lower returns the scale itself, such as 1 for scale 1. It depends on _initialize having loaded
 * _lv.
 */
public float  _getbigiconscale(boolean _1024ok) throws Exception{
float _icon = 0f;
_icon = 0f;
if (_lv.Scale>=2) { 
if (_lv.Scale>=3) { 
if (_1024ok) { 
_icon = (float) (3.5);
 }else {
_icon = (float) (2.5);
 };
 }else if(_lv.Scale>=2) { 
_icon = (float) (1.5);
 }else {
_icon = _lv.Scale;
 };
 }else {
if (_lv.Scale>=1.5) { 
_icon = (float) (2);
 }else {
_icon = _lv.Scale;
 };
 };
if (true) return _icon;
return 0f;
}
/**
 * Example: a value equal to half the default screen height returns half of _lv.Height. The result
 * is a float and is not rounded.
 */
public float  _getbigiconscale2(int _height_or_width) throws Exception{
// device height scaled by the value's share of the default screen height
return (float) _lv.Height*(float) ((double)_height_or_width/(double)guimethods._defaultscreenheight);
}
/**
 * Returns a pixel size that shrinks as the density scale grows. Scale 3 or more gives 10 dip,
 * scale from 2 up to 3 gives 15 dip, and anything below 2 gives 20 dip, each converted to pixels.
 */
public int  _getopeniconsize() throws Exception{
if (_lv.Scale>=2) { 
if (_lv.Scale>=3) { 
if (true) return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
 }else if(_lv.Scale>=2) { 
if (true) return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15));
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
 };
return 0;
}
/**
 * Only _lv.Scale affects the result. Scale 3 or more gives 2.5, scale from 2 up to 3 gives 1.5,
 * and anything below 2 gives 1.
 */
public float  _getsmalliconscale(boolean _1024ok) throws Exception{
if (_lv.Scale>=2) { 
if (_lv.Scale>=3) { 
if (true) return (float) (((float) (2.5)));
 }else if(_lv.Scale>=2) { 
if (true) return (float) (((float) (1.5)));
 }else {
if (true) return _lv.Scale;
 };
 }else {
if (true) return (float) (((float) (1)));
 };
return 0f;
}
/**
 * Refreshes _lv as a side effect, then divides the value by the text scale that scalehelper
 * returns as a string. The string must parse as a double. Example: 30 with "1.5" gives 20. The
 * result is truncated to an int.
 */
public int  _gettextsizebygivenvalue(anywheresoftware.b4a.objects.ActivityWrapper _act,int _gotvalue) throws Exception{
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba);
if (true) return (int) (_gotvalue/(double)(Double.parseDouble(scalehelper._gettextscale2(ba))));
return 0;
}
/**
 * In portrait, 22 is scaled by the activity width against the default width and divided by the
 * density scale. Example: width twice the default at scale 2 gives 22. In landscape, small devices
 * get a fixed 16, and others get the same formula with 16. The method refreshes _lv first.
 */
public int  _gettextsizefirstlable(anywheresoftware.b4a.objects.ActivityWrapper _act) throws Exception{
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba);
if (guimethods._islandscapemode(ba,_act)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return (int) (_act.getWidth()/(double)guimethods._defaultscreenwidth*22/(double)_lv.Scale);
 }else {
if (guimethods._issmalldevice(ba,_act)) { 
if (true) return (int) (16);
 }else {
if (true) return (int) (_act.getWidth()/(double)guimethods._defaultscreenwidth*16/(double)_lv.Scale);
 };
 };
return 0;
}
/**
 * Same scheme as the first label, with 20 in portrait. In landscape, small devices get a fixed 13,
 * and others get the width-scaled formula with 10.
 */
public int  _gettextsizesecondlabel(anywheresoftware.b4a.objects.ActivityWrapper _act) throws Exception{
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba);
if (guimethods._islandscapemode(ba,_act)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return (int) (_act.getWidth()/(double)guimethods._defaultscreenwidth*20/(double)_lv.Scale);
 }else {
if (guimethods._issmalldevice(ba,_act)) { 
if (true) return (int) (13);
 }else {
if (true) return (int) (_act.getWidth()/(double)guimethods._defaultscreenwidth*10/(double)_lv.Scale);
 };
 };
return 0;
}
/**
 * _lv is loaded after innerInitialize, because innerInitialize runs _class_globals, which would
 * otherwise reset it to an empty LayoutValues.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba);
return "";
}
/**
 * Receives clicks for the overlay, which _showloadingpanel creates with the event name
 * LoadingPanel.
 */
public String  _loadingpanel_click() throws Exception{
return "";
}
/**
 * The new width keeps the original aspect ratio. Example: an 800x600 image with a new height of
 * 300 becomes 400x300. The scaled bitmap is saved under the same directory and file name at
 * quality 90 and also returned.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _scaleimage(int _neueheight,String _dir,String _filename) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _origbm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _newbm = null;
_origbm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_origbm.Initialize(_dir,_filename);
// keeps the aspect ratio and overwrites the original file
_newbm = utils._createscaledbitmap(ba,_origbm,(int) (_neueheight*(_origbm.getWidth()/(double)_origbm.getHeight())),_neueheight,anywheresoftware.b4a.keywords.Common.False);
utils._savebitmap(ba,_dir,_filename,_newbm,(int) (90));
if (true) return _newbm;
return null;
}
/**
 * Replaces the bitmap inside the given wrapper with a greyscale copy, so the caller's wrapper
 * holds the grey image afterwards and nothing is returned.
 */
public String  _seticongray(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _im) throws Exception{
com.valvavel.imageprocessing.RSImageEffects _i = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _n = null;
_i = new com.valvavel.imageprocessing.RSImageEffects();
_n = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_i.GreyScale((android.graphics.Bitmap)(_im.getObject()))));
_im.setObject((android.graphics.Bitmap)(_n.getObject()));
return "";
}
/**
 * Loads the image and draws it onto a taller canvas whose extra strip at the bottom is 3% of the
 * screen height. It writes the current date-time, centred, into that strip. The result is saved as
 * JPEG at quality 90 to the same file, replacing its contents.
 */
public String  _setimagedate(String _dir,String _filename,anywheresoftware.b4a.objects.ActivityWrapper _myacti) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm_put = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rec_old = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rec_new = null;
String _date = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
int _height = 0;
int _height_date = 0;
int _posy_date = 0;
int _width = 0;
float _px = 0f;
float _py = 0f;
_bm_put = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_rec_old = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rec_new = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_myactivity = _myacti;
_bm = anywheresoftware.b4a.keywords.Common.LoadBitmap(_dir,_filename);
_height = 0;
_height_date = 0;
_posy_date = 0;
_width = 0;
_height = _bm.getHeight();
_width = _bm.getWidth();
// the image gets a strip below it for the date text
_height_date = (int) (_height+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),ba));
// The strip height depends on the screen, not on the image. Example: a 1000-pixel-high image and a
// 40-pixel strip make a 1040-pixel canvas.
_posy_date = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),ba);
_bm_put.InitializeMutable(_width,_height_date);
_bm2.InitializeMutable(_width,_posy_date);
_rec_old.Initialize((int) (0),(int) (0),_width,_height);
_rec_new.Initialize((int) (0),(int) (0),_width,_height);
_canvas.Initialize2((android.graphics.Bitmap)(_bm_put.getObject()));
_canvas.DrawBitmap((android.graphics.Bitmap)(_bm.getObject()),(android.graphics.Rect)(_rec_old.getObject()),(android.graphics.Rect)(_rec_new.getObject()));
_rec_old.Initialize((int) (0),(int) (0),_width,_posy_date);
_rec_new.Initialize((int) (0),(int) (0),_width,_posy_date);
// Draws the blank bm2, which has the strip's height, onto the canvas at the top-left corner.
_canvas.DrawBitmap((android.graphics.Bitmap)(_bm2.getObject()),(android.graphics.Rect)(_rec_old.getObject()),(android.graphics.Rect)(_rec_new.getObject()));
_date = datetimefunctions._getactdatetimefordb(ba);
_px = (float) (_width/(double)2);
// Places the text baseline a quarter of the strip height above the bottom edge; in the example,
// 1040 - 40/4 gives 1030.
_py = (float) (_height_date-_posy_date/(double)4);
_canvas.DrawText(ba,_date,_px,_py,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (12),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append is false, so the original file is truncated and rewritten. The stream is closed after the
// write.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_filename,anywheresoftware.b4a.keywords.Common.False);
_canvas.getBitmap().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (90),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
return "";
}
/**
 * Item height, icon size and edge are all given in default screen units and scaled by activity
 * height against the default height. Example: item 74, image 50, edge 8 on an activity as tall as
 * the default gives h 74, icon 50 and a label left of 66. The label then fills the item's full
 * height beside the icon.
 */
public String  _setlistviewbitmapsingellabel(anywheresoftware.b4a.objects.ActivityWrapper _myactivity,anywheresoftware.b4a.objects.ListViewWrapper _mylistview,int _item_height,int _img_width,int _edge,int _text_size) throws Exception{
int _h = 0;
int _icon_width = 0;
double _edgepx = 0;
int _edgeandicon = 0;
_h = (int) ((_myactivity.getHeight()*_item_height)/(double)guimethods._defaultscreenheight);
_icon_width = (int) ((_h*_img_width)/(double)_item_height);
_edgepx = (_h*_edge)/(double)_item_height;
_edgeandicon = (int) (_edgepx+_icon_width+_edgepx);
_mylistview.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
// These set the raw _img_width. The SetLayout call below then gives the image view its scaled size
// and position.
_mylistview.getTwoLinesAndBitmap().ImageView.setWidth(_img_width);
_mylistview.getTwoLinesAndBitmap().ImageView.setHeight(_img_width);
_mylistview.getTwoLinesAndBitmap().setItemHeight(_h);
_mylistview.getTwoLinesAndBitmap().Label.setTextSize((float) (_text_size));
_mylistview.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_mylistview.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// The left offset scales with width, while the top centres the icon in the item's height.
_mylistview.getTwoLinesAndBitmap().ImageView.SetLayout((int) (_edge*_myactivity.getWidth()/(double)guimethods._defaultscreenwidth),(int) (_h/(double)2-_icon_width/(double)2),_icon_width,_icon_width);
// Label width is the full screen width minus the icon and the width-scaled edge.
_mylistview.getTwoLinesAndBitmap().Label.SetLayout(_edgeandicon,(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-(_icon_width+(_edge*_myactivity.getWidth()/(double)guimethods._defaultscreenwidth))),_h);
return "";
}
/**
 * Uses the same item and icon scaling as the single-label variant. The MLM build gets one label
 * over the full item height with a fixed size of 22 in white. Other builds split the item into a
 * grey top label aligned to the bottom and a white second label aligned to the top, each half the
 * item height. _text_size and _text_size2 apply only to that split layout.
 */
public String  _setlistviewbitmaptwolabel(anywheresoftware.b4a.objects.ActivityWrapper _myactivity,anywheresoftware.b4a.objects.ListViewWrapper _mylistview,int _item_height,int _img_width,int _edge,int _text_size,int _text_size2) throws Exception{
int _h = 0;
int _icon_width = 0;
double _edgepx = 0;
int _edgeandicon = 0;
_h = (int) ((_myactivity.getHeight()*_item_height)/(double)guimethods._defaultscreenheight);
_icon_width = (int) ((_h*_img_width)/(double)_item_height);
_edgepx = (_h*_edge)/(double)_item_height;
_edgeandicon = (int) (_edgepx+_icon_width+_edgepx);
_mylistview.getTwoLinesAndBitmap().ImageView.setWidth(_img_width);
_mylistview.getTwoLinesAndBitmap().ImageView.setHeight(_img_width);
_mylistview.getTwoLinesAndBitmap().setItemHeight(_h);
_mylistview.getTwoLinesAndBitmap().ImageView.SetLayout((int) (_edge*_myactivity.getWidth()/(double)guimethods._defaultscreenwidth),(int) (_h/(double)2-_icon_width/(double)2),_icon_width,_icon_width);
if (buildconfig._currentbuildconfiguration==buildconfig._buildconfiguration.MLM) { 
_mylistview.getTwoLinesAndBitmap().Label.setTextSize((float) (22));
_mylistview.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_mylistview.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_mylistview.getTwoLinesAndBitmap().Label.SetLayout(_edgeandicon,(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_h);
 }else {
_mylistview.getTwoLinesAndBitmap().Label.setTextSize((float) (_text_size));
_mylistview.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_mylistview.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
_mylistview.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (_text_size2));
_mylistview.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_mylistview.getTwoLinesAndBitmap().SecondLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.TOP);
_mylistview.getTwoLinesAndBitmap().Label.SetLayout(_edgeandicon,(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (_h/(double)2));
_mylistview.getTwoLinesAndBitmap().SecondLabel.SetLayout(_edgeandicon,(int) (_h/(double)2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (_h/(double)2));
 };
return "";
}
/**
 * Optionally adds a search EditText under the action bar, sets up the list template for fixed
 * 74-unit items, and adds the list view. The list fills the rest of the activity below the bar and
 * the search field.
 */
public String  _setlistviewlayoutandsearchfild(anywheresoftware.b4a.objects.ActivityWrapper _act,anywheresoftware.b4a.objects.ListViewWrapper _mylistview,boolean _with_search,anywheresoftware.b4a.objects.EditTextWrapper _t1) throws Exception{
int _mytop = 0;
int _edge = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _startsearchtop = 0;
int _h = 0;
int _icon_width = 0;
double _listedge = 0;
int _edgeandicon = 0;
int _startlist = 0;
// Orientation is checked only when the device is not small.
if (guimethods._issmalldevice(ba,_act)==anywheresoftware.b4a.keywords.Common.False) { 
guimethods._checkorientation(ba,_act);
 };
// guimethods returns the action bar height as a string, so it is parsed here and again below; it
// must be numeric.
_mytop = (int) (Double.parseDouble(guimethods._getflexactionbarheight(ba,_act.getHeight(),_act)));
_edge = (int) (0);
_t1.setHint(backgroundservice._trans._gettext("et_Search"));
_t1.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_t1.setTextSize((float) (20));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
if (_with_search==anywheresoftware.b4a.keywords.Common.True) { 
_startsearchtop = (int) (8*_act.getWidth()/(double)main._defaultscreenwidth);
// The field is inset by 8 width-scaled units on both sides and is 48 height-scaled units tall.
_act.AddView((android.view.View)(_t1.getObject()),_startsearchtop,_mytop,(int) (_act.getWidth()-2*(8*_act.getWidth()/(double)main._defaultscreenwidth)),(int) (48*_act.getHeight()/(double)guimethods._defaultscreenheight));
// the list starts below the search field (in default screen units)
_edge = (int) (48);
 };
// Example: an activity as tall as the default gives h 74, icon 50, edge 8 and a label left of 66.
_h = (int) ((74*_act.getHeight())/(double)guimethods._defaultscreenheight);
_icon_width = (int) ((_h*50)/(double)74);
_listedge = (_h*8)/(double)74;
_edgeandicon = (int) (_listedge+_icon_width+_listedge);
_mylistview.getTwoLinesAndBitmap().ImageView.setWidth((int) (50));
_mylistview.getTwoLinesAndBitmap().ImageView.setHeight((int) (50));
_mylistview.getTwoLinesAndBitmap().setItemHeight((int) ((74*_act.getHeight())/(double)guimethods._defaultscreenheight));
_mylistview.getTwoLinesAndBitmap().ImageView.SetLayout((int) (8*_act.getWidth()/(double)guimethods._defaultscreenwidth),(int) (_h/(double)2-_icon_width/(double)2),_icon_width,_icon_width);
// The MLM build gets a single grey label centred vertically. Other builds stack a white
// bottom-aligned label over a grey top-aligned one, each half the item height.
if (buildconfig._currentbuildconfiguration==buildconfig._buildconfiguration.MLM) { 
_mylistview.getTwoLinesAndBitmap().Label.setTextSize((float) (22));
_mylistview.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_mylistview.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_mylistview.getTwoLinesAndBitmap().Label.SetLayout(_edgeandicon,(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_h);
 }else {
_mylistview.getTwoLinesAndBitmap().Label.setTextSize((float) (24));
_mylistview.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_mylistview.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
_mylistview.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (22));
_mylistview.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_mylistview.getTwoLinesAndBitmap().SecondLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.TOP);
_mylistview.getTwoLinesAndBitmap().Label.SetLayout(_edgeandicon,(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (_h/(double)2));
_mylistview.getTwoLinesAndBitmap().SecondLabel.SetLayout(_edgeandicon,(int) (_h/(double)2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (_h/(double)2));
 };
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)),(int) (0));
_mylistview.getTwoLinesAndBitmap().Background = _cd.getObject();
// Without search _edge stays 0, so the list starts right at the action bar. With search it starts
// 48 height-scaled units lower, and the height subtracts the same amount.
_startlist = (int) (Double.parseDouble(guimethods._getflexactionbarheight(ba,_act.getHeight(),_act))+(_edge*_act.getHeight()/(double)guimethods._defaultscreenheight));
_act.AddView((android.view.View)(_mylistview.getObject()),(int) (0),_startlist,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (_act.getHeight()-Double.parseDouble(guimethods._getflexactionbarheight(ba,_act.getHeight(),_act))-(_edge*_act.getHeight()/(double)guimethods._defaultscreenheight)));
return "";
}
/**
 * When _showhide is true, shows a semi-transparent full-screen overlay with the message and a
 * progress layout. When it is false, it hides and disables the overlay and may show a success
 * dialog. The same _loadingpanel must be passed both times so the hide path finds it.
 */
public String  _showloadingpanel(String _message,anywheresoftware.b4a.objects.ActivityWrapper _myactivity,anywheresoftware.b4a.objects.PanelWrapper _loadingpanel,anywheresoftware.b4a.objects.LabelWrapper _loadingtext,boolean _showhide,String _loadingoption) throws Exception{
anywheresoftware.b4a.objects.AnimationWrapper _a = null;
anywheresoftware.b4a.objects.PanelWrapper _message_icon = null;
anywheresoftware.b4a.objects.PanelWrapper _progresspanel = null;
anywheresoftware.b4a.object.XmlLayoutBuilder _layoutbuilder = null;
_a = new anywheresoftware.b4a.objects.AnimationWrapper();
_message_icon = new anywheresoftware.b4a.objects.PanelWrapper();
_progresspanel = new anywheresoftware.b4a.objects.PanelWrapper();
_layoutbuilder = new anywheresoftware.b4a.object.XmlLayoutBuilder();
if (_showhide==anywheresoftware.b4a.keywords.Common.True) { 
// The text label is created again on every show, before being added to the rebuilt panel.
_loadingtext.Initialize(ba,"");
// The panel is created and added to the activity only once, as a hidden full-screen view.
if (_loadingpanel.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_loadingpanel.Initialize(ba,"LoadingPanel");
_loadingpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_myactivity.AddView((android.view.View)(_loadingpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
 };
// Returns early when the overlay is already showing, so a repeated show call neither rebuilds its
// content nor changes the message.
if (_loadingpanel.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return "";};
_a.InitializeAlpha(ba,"a",(float) (0),(float) (1));
// Clears the previous content so each show starts from an empty panel.
_loadingpanel.RemoveAllViews();
_message_icon.Initialize(ba,"");
_loadingpanel.AddView((android.view.View)(_message_icon.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_iconwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_progresspanel.Initialize(ba,"ProgressBar");
// The text label and the progress panel both start at 40% of the height; the label is 10% tall and
// the progress area 30%.
_loadingpanel.AddView((android.view.View)(_loadingtext.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),ba));
_loadingpanel.AddView((android.view.View)(_progresspanel.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),ba));
// Fills the progress panel from the XML layout resource layout/progress.
_layoutbuilder.LoadXmlLayout(ba,(android.view.ViewGroup)(_progresspanel.getObject()),"layout/progress");
_loadingtext.setText(BA.ObjectToCharSequence(_message));
_loadingtext.setTextSize((float) (23));
_loadingtext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Alpha 200 lets the screen behind show through slightly.
_loadingpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (50),(int) (50),(int) (50)));
_loadingpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_loadingpanel.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_loadingpanel.BringToFront();
// Each DoEvents lets waiting UI messages run, so the overlay can be drawn before the caller
// continues.
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.DoEvents();
 }else {
// Hiding only acts on a panel that was created before, so a hide call before any show does
// nothing.
if (_loadingpanel.IsInitialized()) { 
_loadingpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_loadingpanel.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// addresses_part and articles_part each show their translated success message in an async dialog;
// any other option shows no dialog.
switch (BA.switchObjectToInt(_loadingoption,"addresses_part","articles_part")) {
case 0:
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Address_success_loaded")),BA.ObjectToCharSequence(buildconfig._dialoglabel),ba);
 break;
case 1:
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Item_success_loaded")),BA.ObjectToCharSequence(buildconfig._dialoglabel),ba);
 break;
}
;
 };
 };
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
