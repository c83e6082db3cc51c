package com.mo.mam;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

import uk.co.jalmevik.b4a.androidresources.AndroidResources;

public class clistbuilder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            // The BA object is created only once per instance, so later calls only re-run the
            // class globals.
            ba = new BA(_ba, this, htSubs, "com.mo.mam.clistbuilder");
            // The sub table is static: the first instance fills it, and every later instance
            // reuses it.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection. Otherwise it is raised as an
        // event by name on this instance's BA.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.mo.mam.clistbuilder.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * This tag is attached to button views so event handlers can read the title, event name, highlight
 * flag and value of the row that raised the event.
 */
public static class _buttontag {
public boolean IsInitialized;
public String Title;
public String EventName;
public PanelWrapper ParentPanel;
public boolean Highlight;
public String Value;
/**
 * Initialize sets empty strings and a new, uninitialised panel wrapper, so fields are never null
 * after initialisation.
 */
public void Initialize() {
IsInitialized = true;
Title = "";
EventName = "";
ParentPanel = new PanelWrapper();
Highlight = false;
Value = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * This tag is attached to the navigation arrow panel and its icon. It carries the value and event
 * name of the row the arrow belongs to.
 */
public static class _navigattag {
public boolean IsInitialized;
public Object Value;
public String EventName;
public void Initialize() {
IsInitialized = true;
Value = new Object();
EventName = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.phone.Phone.PhoneVibrate _myphone = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svlist = null;
public int _categoryheight = 0;
public int _itemheight = 0;
public int _separatorheight = 0;
public String _categoryindentspaces = "";
public String _itemindentspaces = "";
public int _categorybgcolor = 0;
public int _categorybgcolor2 = 0;
public int _categorytextcolor = 0;
public int _itembgcolor = 0;
public int _itemtextcolor = 0;
/**
 * This is the running y offset in the scroll panel's inner panel where the next row is placed.
 * Each add method reads it for the new row's top and then advances it.
 */
public int _svposition = 0;
public AndroidResources _stockdrawable = null;
public PanelWrapper _selectedpanel = null;
public ActivityWrapper _theactivity = null;
public int _panelleft = 0;
public int _paneltop = 0;
public int _panelwidth = 0;
public int _panelheight = 0;
public int _inputtypetext = 0;
public int _inputtypedate = 0;
public int _inputtypetime = 0;
public int _inputtypeintonyl = 0;
public int _inputtypedecimal = 0;
public int _inputtypeyear = 0;
public anywheresoftware.b4a.objects.collections.Map _multimap = null;
public Object _callbackmodul = null;
public anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
public boolean _dateisopen = false;
public boolean _dateiscalled = false;
public com.mo.mam.cwheels _mywheelyear = null;
public anywheresoftware.b4a.objects.Timer _dialogtimer = null;
public int _dialogtype = 0;
public anywheresoftware.b4a.objects.EditTextWrapper _dialogedittext = null;
public String _dialogtitle = "";
public boolean _dateused = false;
public boolean _timeused = false;
public boolean _yearused = false;
public PanelWrapper _listpanel = null;
public int _iconouterwidth = 0;
public int _iconspace = 0;
public int _iconwidth = 0;
public int _spaceused = 0;
public int _smalliconspace = 0;
public int _smalliconwidth = 0;
public int _halfrow = 0;
public int _fullrow = 0;
public int _smallrow = 0;
public int _spacerleft = 0;
public int _spacertop = 0;
public int _iconclickablewidth = 0;
public int _inputheight = 0;
public boolean _calldelayed = false;
public anywheresoftware.b4a.objects.IME _keyboard = null;
public anywheresoftware.b4a.agraham.reflection.Reflection _reflect = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _drawablehighlight = null;
public int _colorwhite = 0;
public int _colorbackground = 0;
public int _colorbackgroundinput = 0;
public int _coloryellow = 0;
public float _textsize16 = 0f;
public float _textsize18 = 0f;
public float _textsize20 = 0f;
public float _textsize22 = 0f;
public anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public int _highlightcolor = 0;
public boolean _isfirstlist = false;
/**
 * This map goes from event name to the buttontag of each pressable button, and is filled by
 * addbuttonpressable.
 */
public anywheresoftware.b4a.objects.collections.Map _buttonmap = null;
public anywheresoftware.b4a.objects.PanelWrapper _inputpanel = null;
public int _inputrows = 0;
public anywheresoftware.b4a.objects.EditTextWrapper _etinput = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbinput = null;
public anywheresoftware.b4a.objects.PanelWrapper _petbg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pbtnokbg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pbtncancelbg = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnok = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
public int _visibleheight = 0;
public int _realtop = 0;
public int _lastedittop = 0;
public int _lasteditheight = 0;
public int _intkeyboardsize = 0;
public boolean _lastkeyboardstate = false;
public boolean _lastexpand = false;
public anywheresoftware.b4a.objects.IME _ime = null;
public boolean _isautoscroll = false;
public anywheresoftware.b4a.objects.collections.Map _edittextarray = null;
public anywheresoftware.b4a.objects.EditTextWrapper _lastedittext = null;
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
public String  _addbutton(String _title,String _eventname,boolean _highlight,boolean _arrow) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbtitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lbbutton = null;
com.mo.mam.clistbuilder._buttontag _btag = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.PanelWrapper _sv = null;
double _temph = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_lbtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbbutton = new anywheresoftware.b4a.objects.LabelWrapper();
_btag = new com.mo.mam.clistbuilder._buttontag();
_p.Initialize(ba,"ElementButton");
_sv = _svlist.getPanel();
_sv.AddView((android.view.View)(_p.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft*2),_itemheight);
_btag.EventName = _eventname;
_btag.Title = _title;
_btag.Highlight = _highlight;
_p.setTag((Object)(_btag));
_lbtitle.Initialize(ba,"Label");
_setsingelline(_lbtitle,__c.False);
_lbtitle.setText(BA.ObjectToCharSequence(_title));
_lbtitle.setTypeface(__c.Typeface.DEFAULT_BOLD);
_lbtitle.setGravity(__c.Gravity.CENTER_VERTICAL);
_lbtitle.setTextSize((float) (_textsize18));
_p.AddView((android.view.View)(_lbtitle.getObject()),(int) (0),(int) (0),_panelwidth,_fullrow);
_lbtitle.setTag((Object)("Title"));
// grow the title to its measured text height, but never below one full row
_temph = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbtitle.getObject()),BA.ObjectToCharSequence(_lbtitle.getText()));
_lbtitle.setHeight((int) (_temph));
// The title never ends up shorter than one full row, even when the measured text is smaller.
if (_temph<_fullrow) { 
_lbtitle.setHeight(_fullrow);};
// The row height follows the title's final height, so the arrow centring below uses that height.
_p.setHeight(_lbtitle.getHeight());
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (_arrow) { 
_bmp.Initialize(__c.File.getDirAssets(),"ic_action_arrow_right.png");
_iv.Initialize(ba,"");
_iv.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_iv.setGravity(__c.Gravity.FILL);
// The arrow is right-aligned iconspace in from the panel edge and centred vertically. For example,
// a panel 100 high with a 32-wide icon gives a top of 50 - 16 = 34.
_p.AddView((android.view.View)(_iv.getObject()),(int) (_p.getWidth()-_iconspace-_smalliconwidth),(int) (_p.getHeight()/(double)2-_smalliconwidth/(double)2),_smalliconwidth,_smalliconwidth);
// If the icon is taller than the row, the row grows to fit the icon, and the icon is then
// re-centred against the new height.
if (_iv.getHeight()>_p.getHeight()) { 
_p.setHeight(_iv.getHeight());};
_iv.setTop((int) (_p.getHeight()/(double)2-_smalliconwidth/(double)2));
};
// svposition is the y offset where the next element starts inside the scroll panel. Every add must
// advance it by the element height plus the spacer, or later rows will overlap.
_svposition = (int) (_svposition+_p.getHeight()+_spacertop);
_addseparator();
_checkscrollview();
return "";
}
public String  _addbuttonpressable(String _title,String _eventname,boolean _highlight,boolean _arrow) throws Exception{
com.mo.mam.clistbuilder._buttontag _tag = null;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.PanelWrapper _panelpressable = null;
_tag = new com.mo.mam.clistbuilder._buttontag();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_panelpressable = new anywheresoftware.b4a.objects.PanelWrapper();
_lb.Initialize(ba,"");
_panelpressable.Initialize(ba,"ElementPressableButton");
_panel.Initialize(ba,"");
_svlist.getPanel().AddView((android.view.View)(_panel.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft*2),_inputheight);
_panel.AddView((android.view.View)(_panelpressable.getObject()),(int) (0),(int) (0),(int) (_panelwidth-_spacerleft*2),_inputheight);
_panel.AddView((android.view.View)(_lb.getObject()),(int) (0),(int) (0),(int) (_panelwidth-_spacerleft*2),_inputheight);
final int _bordercolor = __c.Colors.RGB((int) (20),(int) (20),(int) (20));
final int _backgroundcolor = __c.Colors.RGB((int) (255),(int) (255),(int) (255));
final int _borderwidth = __c.DipToCurrent((int) (1));
final int _paddingspace = __c.DipToCurrent((int) (2));
_panelpressable.setColor(_bordercolor);
_lb.setTextSize((float) (_textsize20));
// The label height is the measured text height plus 20 dip, and never less than halfrow plus 20
// dip. For example, with halfrow 40 and a measured height of 30, the result is 60, not 50.
int _myheight = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lb.getObject()),BA.ObjectToCharSequence(_lb.getText()))+__c.DipToCurrent((int) (20)));
if (_myheight<_halfrow+__c.DipToCurrent((int) (20))) { 
_myheight = (int) (_halfrow+__c.DipToCurrent((int) (20)));};
_lb.setHeight(_myheight);
_lb.setColor(__c.Colors.DarkGray);
_lb.setGravity((int) (__c.Gravity.CENTER_VERTICAL+__c.Gravity.CENTER_HORIZONTAL));
// the pressable panel sits behind the label and shows as its border
_panelpressable.setHeight(_lb.getHeight()+_paddingspace);
// The label is inset by borderwidth (1 dip) at top and left, and is paddingspace (2 dip) narrower
// and shorter than the panel behind it. This leaves a 1 dip margin on every side.
_lb.setTop(_panelpressable.getTop()+_borderwidth);
_lb.setLeft(_borderwidth);
_lb.SendToBack();
_lb.setWidth((int) (_panelwidth-_spacerleft*2-_paddingspace));
_lb.setTextColor(_backgroundcolor);
_lb.setText(BA.ObjectToCharSequence(_title));
_tag.EventName = _eventname;
_tag.Title = _title;
_tag.Highlight = _highlight;
_tag.ParentPanel = _panel;
_panel.setTag((Object)(_tag));
// The same tag goes on the row panel, the label and the pressable panel, so a handler gets
// identical data whichever of the three raises the event.
_lb.setTag((Object)(_tag));
_panelpressable.setTag((Object)(_tag));
// The pressable panel is raised above the label and made transparent, so it takes the presses
// while the label stays visible. Its border colour from the earlier setColor is overwritten here.
_panelpressable.BringToFront();
_panelpressable.setColor(__c.Colors.Transparent);
// Buttons are keyed by event name, so a second pressable button with the same event name replaces
// the earlier entry in the map.
_buttonmap.Put((Object)(_eventname),(Object)(_tag));
// The spacer is already counted in the panel height here, so svposition advances by the panel
// height alone. No separator is added after this kind of button.
_panel.setHeight((int) (_panelpressable.getHeight()+_spacertop));
_svposition = (int) (_svposition+_panel.getHeight());
_checkscrollview();
return "";
}
public String  _addbuttontwoline(String _title,String _subtitle,String _eventname,boolean _highlight,boolean _arrow,String _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _pa = null;
anywheresoftware.b4a.objects.LabelWrapper _lbtitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lbsubtitle = null;
com.mo.mam.clistbuilder._buttontag _btag = null;
com.mo.mam.clistbuilder._navigattag _nt = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.PanelWrapper _sv = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_pa = new anywheresoftware.b4a.objects.PanelWrapper();
_lbtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbsubtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_btag = new com.mo.mam.clistbuilder._buttontag();
_p.Initialize(ba,"ElementButton");
_sv = _svlist.getPanel();
// leave room on the right for the navigation arrow panel
_sv.AddView((android.view.View)(_p.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft*2-_iconouterwidth),_itemheight);
_btag.EventName = _eventname;
_btag.Title = _title;
_btag.Highlight = _highlight;
_btag.Value = _value;
_p.setTag((Object)(_btag));
_lbtitle.Initialize(ba,"Label");
_lbtitle.setText(BA.ObjectToCharSequence(_title));
_lbtitle.setTypeface(__c.Typeface.DEFAULT_BOLD);
_lbtitle.setGravity(__c.Gravity.CENTER_VERTICAL);
_lbtitle.setTextSize((float) (_textsize20));
_p.AddView((android.view.View)(_lbtitle.getObject()),_spacerleft,(int) (0),_p.getWidth(),_halfrow);
_lbtitle.setTag((Object)("Title"));
// Unlike the single-line button, the title here gets exactly its measured height with no minimum,
// and the subtitle is placed directly below it.
_lbtitle.setHeight((int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbtitle.getObject()),BA.ObjectToCharSequence(_lbtitle.getText()))));
_lbsubtitle.Initialize(ba,"");
_lbsubtitle.setText(BA.ObjectToCharSequence(_subtitle));
_lbsubtitle.setTextSize((float) (_textsize20));
_p.AddView((android.view.View)(_lbsubtitle.getObject()),_spacerleft,_lbtitle.getHeight(),_p.getWidth(),_halfrow);
_lbsubtitle.setTextColor(__c.Colors.Gray);
_lbsubtitle.setHeight((int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbsubtitle.getObject()),BA.ObjectToCharSequence(_lbsubtitle.getText()))));
// The row height is the sum of both measured label heights, so it grows with wrapped text in
// either line.
_p.setHeight((int) (_lbtitle.getHeight()+_lbsubtitle.getHeight()));
if (_arrow) { 
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_nt = new com.mo.mam.clistbuilder._navigattag();
_nt.Value = (Object)(_value);
_nt.EventName = _eventname;
_pa.Initialize(ba,"Navigate");
_sv = _svlist.getPanel();
// The navigation panel starts spacerleft past the button's width, at the same top as the button,
// and takes the row's full height so its whole strip can be tapped.
_sv.AddView((android.view.View)(_pa.getObject()),(int) (_p.getWidth()+_spacerleft),(int) (_svposition+_spacertop),_iconouterwidth,_p.getHeight());
// The navigation panel carries a navigattag rather than a buttontag. Handlers can therefore tell a
// tap on the arrow from a tap on the row, and both tags receive the same value.
_pa.setTag((Object)(_nt));
_pa.BringToFront();
_bmp.Initialize(__c.File.getDirAssets(),"ic_action_arrow_right.png");
_iv.Initialize(ba,"");
_iv.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_iv.setGravity(__c.Gravity.FILL);
// The icon is centred in both directions. For example, an 80-wide navigation panel with a 32-wide
// icon gives a left of 40 - 16 = 24.
_pa.AddView((android.view.View)(_iv.getObject()),(int) (_pa.getWidth()/(double)2-_smalliconwidth/(double)2),(int) (_pa.getHeight()/(double)2-_smalliconwidth/(double)2),_smalliconwidth,_smalliconwidth);
_iv.setTag((Object)(_nt));
};
_svposition = (int) (_svposition+_p.getHeight()+_spacertop);
_addseparator();
_checkscrollview();
return "";
}
}
