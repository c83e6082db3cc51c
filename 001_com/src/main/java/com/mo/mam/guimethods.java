/*
 * Static helpers that build and size Android views for activities: an action bar filled with asset
 * icons, gradient separator labels, a search field, labelled input fields with framed edit texts,
 * and list dividers. They also turn pixel sizes into scale factors. The shared state is the
 * reference screen size in _defaultscreenwidth and _defaultscreenheight. _process_globals sets it
 * to 320x480 and _checkorientation switches it to fit the activity's orientation. _calcitemheight,
 * _calcitemwidth, _getflextextsize and _getscreenrelation divide by these fields, so they give
 * usable numbers only after _process_globals has run.
 */
package com.mo.mam;

import anywheresoftware.b4a.BA;

public class guimethods {
private static guimethods mostCurrent = new guimethods();

/**
 * Reference width that sizes are scaled against. It is 0 until _process_globals sets it to 320,
 * and _checkorientation sets it to 480 in landscape.
 */
public static int _defaultscreenwidth = 0;
public static int _defaultscreenheight = 0;
/**
 * Set by _process_globals to 30dip and 40dip, both converted to pixels for the current density.
 */
public static int _actionbarheight = 0;
public static int _actionbarmaxheight = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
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
public editstop _editstop = null;
public filedownloadservice _filedownloadservice = null;
public gpsservice _gpsservice = null;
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
 * The class has only static members, so asking for an instance always throws.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Sets the title, then loads each icon by file name from the assets folder. icons[0] with ids[0]
 * becomes the home action and indices 1 to actioncount-1 become regular actions. For example,
 * actioncount 3 adds the home icon plus actions from icons[1] and icons[2]. Index 0 is read even
 * when actioncount is 0, so both arrays need at least one entry and at least actioncount entries.
 */
public static String  _addactionbar(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _myactivity,com.mo.mam.cactionbar _myactionbar,int _actioncount,String[] _icons,int[] _ids,String _actiontitle) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_myactionbar._settitle(_actiontitle);
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_icons[(int) (0)]);
_myactionbar._addhomeaction(_ids[(int) (0)],_bmp);
// The first icon is the home action, the remaining ones are regular actions
{
final int step5 = 1;
final int limit5 = (int) (_actioncount-1);
// The step is the constant 1, so only the first half of the condition ever applies. With
// actioncount 1 or less the limit is at most 0 and the loop adds nothing.
for (int _curaction = (int) (1); (step5 > 0 && _curaction <= limit5) || (step5 < 0 && _curaction >= limit5); _curaction = ((int)(0 + _curaction + step5))) {
// A new wrapper is built for each icon instead of re-initializing the one handed to the previous
// _addaction call.
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_icons[_curaction]);
_myactionbar._addaction(_ids[_curaction],_bmp);
 }
};
return "";
}
/**
 * Initializes the caller's label as a header strip: bold white 18-size text indented by two
 * spaces, on a vertical gradient from gray through near-black to dark gray. The label is added to
 * the container at the given left, top and width, and its height then follows the text.
 */
public static String  _addlabelsepartor(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _containerpanl,anywheresoftware.b4a.objects.LabelWrapper _lblseperate,String _text,int _top,int _left,int _width,int _faktor,anywheresoftware.b4a.objects.StringUtils _su,anywheresoftware.b4a.objects.ActivityWrapper _act) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)),anywheresoftware.b4a.keywords.Common.Colors.DarkGray});
_lblseperate.Initialize(_ba,"");
_lblseperate.setTextSize((float) (18));
_lblseperate.setText(BA.ObjectToCharSequence("  "+_text));
_lblseperate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblseperate.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lblseperate.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblseperate.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
// The label is added with height 0; its real height is set on the next line.
_containerpanl.AddView((android.view.View)(_lblseperate.getObject()),_left,_top,_width,(int) (0));
// The height is fitted to the text after the label has been added
_lblseperate.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lblseperate.getObject()),BA.ObjectToCharSequence(_text)));
return "";
}
/**
 * Creates an edit text that raises events under eventname and shows the hint. It has black text on
 * a white background with rounded corners. The field is placed across the whole activity with a
 * 2dip margin, starting 2dip below top, and is returned so the caller can read or handle it.
 */
public static anywheresoftware.b4a.objects.EditTextWrapper  _addsearchfield(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _act,String _eventname,String _hint,int _top) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _txtedt = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _clr = null;
_txtedt = new anywheresoftware.b4a.objects.EditTextWrapper();
_clr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_clr.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255)),(int) (5));
_txtedt.Initialize(_ba,_eventname);
_txtedt.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_txtedt.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_txtedt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txtedt.setBackground((android.graphics.drawable.Drawable)(_clr.getObject()));
_txtedt.setHint(_hint);
// Landscape here means the activity is wider than it is tall. The text shrinks to 10 in landscape
// and is 26 otherwise.
if (_islandscapemode(_ba,_act)==anywheresoftware.b4a.keywords.Common.True) { 
_txtedt.setTextSize((float) (10));
 }else {
_txtedt.setTextSize((float) (26));
 };
// Width is 100% of the activity width minus 4dip, and height is 10% of its height minus 4dip. On a
// 1080x1920 activity at density 3 that is 1068 by 180 pixels, at x=6 and y=top+6.
_act.AddView((android.view.View)(_txtedt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))+_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),_ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
return _txtedt;
}
/**
 * Stacks the caller's label, panel and edit text into one labelled field. It returns the y
 * coordinate just below the panel so the next field can start there. Example: edit_top 100, a
 * label 7% of the height giving 70, and edit_height 80 put the panel at 170 and return 250. The
 * label's left and width are left as the caller set them.
 */
public static int  _buildinputfield(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _the_label,String _the_label_text,anywheresoftware.b4a.objects.PanelWrapper _the_panel,anywheresoftware.b4a.objects.EditTextWrapper _the_eddittext,int _edit_top,int _edit_left,int _edit_height,int _edit_width) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _clrlbl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _clredt = null;
int _back_color = 0;
int _text_color = 0;
int _topoffset = 0;
int _leftoffset = 0;
_clrlbl = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_clredt = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_back_color = 0;
_text_color = 0;
_topoffset = 0;
_leftoffset = 0;
_back_color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255));
_text_color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20));
_topoffset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_leftoffset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4));
// Despite the names, _clrlbl is the white drawable used for the panel. _clredt is the near-black
// drawable behind the edit text, whose text colour is set to the white _back_color. The result is
// white text on a dark field framed in white.
_clrlbl.Initialize(_back_color,(int) (5));
_clredt.Initialize(_text_color,(int) (5));
_the_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_the_label.setTextSize((float) (24));
_the_label.setText(BA.ObjectToCharSequence(_the_label_text+":"));
_the_label.setTop(_edit_top);
// The label takes 7% of the activity height, and its text sits at the bottom next to the field
// below it.
_the_label.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),_ba));
_the_label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
// The panel is placed directly below the label and frames the edit text
_the_panel.setTop(_the_label.getHeight()+_edit_top);
_the_panel.setLeft(_edit_left);
_the_panel.setWidth(_edit_width);
_the_panel.setHeight(_edit_height);
_the_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_the_panel.setBackground((android.graphics.drawable.Drawable)(_clrlbl.getObject()));
// The edit text is inset 2dip from the panel's top and left. Shrinking it by 4dip in both width
// and height leaves a 2dip frame on every side.
_the_eddittext.setTop(_edit_top+_topoffset+_the_label.getHeight());
_the_eddittext.setLeft(_edit_left+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_the_eddittext.setTextSize((float) (20));
_the_eddittext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
// Only the later BringToFront decides the stacking; it draws the field above the panel it
// overlaps.
_the_eddittext.SendToBack();
_the_eddittext.setWidth(_edit_width-_leftoffset);
_the_eddittext.setHeight(_edit_height-_leftoffset);
_the_eddittext.setBackground((android.graphics.drawable.Drawable)(_clredt.getObject()));
_the_eddittext.setTextColor(_back_color);
_the_eddittext.BringToFront();
return (int) (_the_panel.getTop()+_the_panel.getHeight());
}
/**
 * Scales a height against the reference height and truncates. Example: height 960, divider 48 and
 * reference 480 give 96. The product is computed in int before the division, so it wraps past
 * Integer.MAX_VALUE.
 */
public static int  _calcitemheight(anywheresoftware.b4a.BA _ba,int _height,int _divider) throws Exception{
return (int) ((_height*_divider)/(double)_defaultscreenheight);
}
/**
 * Same as _calcitemheight, using the reference width. Example: 640*30/320 = 60.
 */
public static int  _calcitemwidth(anywheresoftware.b4a.BA _ba,int _width,int _divider) throws Exception{
return (int) ((_width*_divider)/(double)_defaultscreenwidth);
}
/**
 * Compares the activity's width and height and sets a landscape (480x320) or portrait (320x480)
 * reference. The update is skipped when the device layout width is 320 in landscape or 240 in
 * portrait, and the fields then keep their earlier values. A landscape activity on a device 1080
 * pixels wide gets 480x320.
 */
public static String  _checkorientation(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _myactivity) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba);
// Pick the reference screen size matching the current orientation
if (_myactivity.getWidth()>_myactivity.getHeight()) { 
if (_lv.Width!=320) { 
_defaultscreenwidth = (int) (480);
_defaultscreenheight = (int) (320);
 };
 }else {
if (_lv.Width!=240) { 
_defaultscreenwidth = (int) (320);
_defaultscreenheight = (int) (480);
 };
 };
return "";
}
/**
 * Returns orig_text unchanged; bullet_rs does not affect the result.
 */
public static String  _getbulleticon(anywheresoftware.b4a.BA _ba,String _orig_text,int _bullet_rs) throws Exception{
return _orig_text;
}
/**
 * Ignores its arguments and returns 50dip in pixels as a string, for example "150" at density 3.
 */
public static String  _getflexactionbarheight(anywheresoftware.b4a.BA _ba,int _actionbar_default_orientation,anywheresoftware.b4a.objects.ActivityWrapper _myactivity) throws Exception{
return BA.NumberToString(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
}
/**
 * Scales currentsize by percentage and divides by the reference width, returning the double as a
 * string. Example: 20*320/320 gives 20, while a reference width of 480 gives about 13.3.
 */
public static String  _getflextextsize(anywheresoftware.b4a.BA _ba,int _currentsize,int _percentage) throws Exception{
return BA.NumberToString((_currentsize*_percentage)/(double)_defaultscreenwidth);
}
/**
 * All four arguments are ignored. The result is 24 times the text scale from scalehelper, so "1.5"
 * gives 36. A non-numeric scale string makes parseDouble throw NumberFormatException.
 */
public static String  _getflextextsizeforlabel(anywheresoftware.b4a.BA _ba,int _width,int _height,int _size,int _currentsize) throws Exception{
return BA.NumberToString(24*(double)(Double.parseDouble(com.mo.mam.scalehelper._gettextscale2(_ba))));
}
/**
 * If actualtextsize is less than twice flextextsize, the result is the device scale on small
 * devices and 1 otherwise. If it is at least twice, the result is the device scale when that is
 * below 2, otherwise 1.5. Example: 30 against 20 on a large device gives 1. A flextextsize of 0
 * yields infinity or NaN, and both fail the first test and take the second branch.
 */
public static float  _getscale(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _myactivity,int _actualtextsize,int _flextextsize) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba);
if (_actualtextsize/(double)_flextextsize<2) { 
if (_issmalldevice(_ba,_myactivity)==anywheresoftware.b4a.keywords.Common.True) { 
return _lv.Scale;
 }else {
return (float) (1);
 }
 }else {
if (_lv.Scale<2) { 
return _lv.Scale;
 }else {
return (float) (1.5);
 }
 }
}
/**
 * Device width divided by the reference width, for example 1080/320 = 3.375.
 */
public static float  _getscreenrelation(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
double _screenrealtion = 0;
_screenrealtion = 0;
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba);
_screenrealtion = _lv.Width/(double)_defaultscreenwidth;
return (float) (_screenrealtion);
}
/**
 * The approximate screen size from the layout values, truncated, so 5.5 becomes 5.
 */
public static int  _getscreensize(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba);
return (int) (_lv.getApproximateScreenSize());
}
/**
 * A square activity counts as portrait.
 */
public static boolean  _islandscapemode(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _myactivity) throws Exception{
if (_myactivity.getWidth()>_myactivity.getHeight()) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * True when the activity fits within 320x480 in either orientation, measured in pixels and not
 * dip. So 480x320 is small and 400x400 is not.
 */
public static boolean  _issmalldevice(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _act) throws Exception{
if ((_act.getWidth()<=320 && _act.getHeight()<=480) || (_act.getWidth()<=480 && _act.getHeight()<=320)) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Initializes the module's static fields and must run before any method that divides by the
 * reference size. It starts with a portrait reference of 320x480.
 */
public static String  _process_globals() throws Exception{
_defaultscreenwidth = (int) (320);
_defaultscreenheight = (int) (480);
_actionbarheight = 0;
_actionbarmaxheight = 0;
_actionbarheight = (int) (30);
// Converts dip to pixels for the current density, so 30 becomes 60 at density 2.
_actionbarheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(_actionbarheight);
_actionbarmaxheight = (int) (40);
_actionbarmaxheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(_actionbarmaxheight);
return "";
}
/**
 * Frames an existing edit text inside a panel. The panel gets a light gray rounded background and
 * the field a dark rounded one with white text. The field is inset 1dip on each side and brought
 * above the panel.
 */
public static String  _setlayoutedittext(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panl,anywheresoftware.b4a.objects.EditTextWrapper _edt) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _oclr = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _nclr = null;
_oclr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_nclr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_oclr.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)),(int) (5));
_nclr.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (40),(int) (40),(int) (40)),(int) (5));
_panl.setBackground((android.graphics.drawable.Drawable)(_oclr.getObject()));
// Base size 20 divided by the scalehelper text scale, so a scale of 1.25 gives 16.
_edt.setTextSize((float) (20/(double)(Double.parseDouble(com.mo.mam.scalehelper._gettextscale2(_ba)))));
// The edit text sits inside the panel with a 1dip border
_edt.setLeft(_panl.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_edt.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
_edt.setTop(_panl.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// Subtracting 2dip from height and width, after shifting by 1dip, leaves a 1dip gray border on
// each side.
_edt.setHeight(_panl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_edt.setWidth(_panl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_edt.setBackground((android.graphics.drawable.Drawable)(_nclr.getObject()));
_edt.BringToFront();
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
/**
 * Gives the list a solid divider of the given colour and pixel height through reflection on the
 * native ListView.
 */
public static String  _setlistviewseparatorcolor(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ListViewWrapper _lv,int _color,int _height) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflector = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_reflector = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflector.Target = (Object)(_lv.getObject());
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(_color,(int) (0));
// Divider and divider height are set on the native ListView via reflection
_reflector.RunMethod4("setDivider",new Object[]{(Object)(_cd.getObject())},new String[]{"android.graphics.drawable.Drawable"});
// setDivider resets the divider height from the drawable, so the height must be set after it. The
// number is passed as a string and converted to int by reflection.
_reflector.RunMethod2("setDividerHeight",BA.NumberToString(_height),"java.lang.int");
return "";
}
/**
 * Only places, sizes and colours the panel; the returned string is always empty.
 */
public static String  _setpanel(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _the_panel,int _edit_top,int _edit_left,int _edit_height,int _edit_width,int _edit_color) throws Exception{
_the_panel.setTop(_edit_top);
_the_panel.setHeight(_edit_height);
_the_panel.setLeft(_edit_left);
_the_panel.setWidth(_edit_width);
_the_panel.setColor(_edit_color);
return "";
}
/**
 * Passes the boolean as its string form ("true" or "false"), which reflection converts back to a
 * primitive boolean.
 */
public static String  _setsingelline(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _the_label,boolean _set_lines) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_the_label.getObject());
// Calls TextView.setSingleLine on the native label
_r.RunMethod2("setSingleLine",BA.ObjectToString(_set_lines),"java.lang.boolean");
return "";
}
}
