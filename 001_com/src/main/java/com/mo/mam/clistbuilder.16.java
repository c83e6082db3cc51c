package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Builds a scrolling list of row panels and reports user actions to _callbackmodul through its
 * "HandleListEvents" sub. The call is made only if that sub exists. Each row is stacked directly
 * under the previous one, and _svposition holds the running bottom edge.
 */
public class clistbuilder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svlist = null;
public int _categorybgcolor = 0;
public int _categorybgcolor2 = 0;
public int _svposition = 0;
public anywheresoftware.b4a.objects.PanelWrapper _selectedpanel = null;
public anywheresoftware.b4a.objects.ActivityWrapper _theactivity = null;
public int _panelleft = 0;
public int _paneltop = 0;
public int _panelwidth = 0;
public int _panelheight = 0;
public int _inputtypedate = 0;
public int _inputtypetime = 0;
public int _inputtypeyear = 0;
public anywheresoftware.b4a.objects.collections.Map _multimap = null;
public Object _callbackmodul = null;
public boolean _dateisopen = false;
public boolean _dateiscalled = false;
public com.mo.mam.cwheels _mywheelyear = null;
public anywheresoftware.b4a.objects.Timer _dialogtimer = null;
public int _dialogtype = 0;
public anywheresoftware.b4a.objects.PanelWrapper _listpanel = null;
public int _spacertop = 0;
public int _inputheight = 0;
public anywheresoftware.b4a.agraham.reflection.Reflection _reflect = null;
public int _colorbackground = 0;
public anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public int _highlightcolor = 0;
public boolean _isfirstlist = false;
public anywheresoftware.b4a.objects.collections.Map _buttonmap = null;
public anywheresoftware.b4a.objects.PanelWrapper _inputpanel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etinput = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbinput = null;
public anywheresoftware.b4a.objects.PanelWrapper _petbg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pbtnokbg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pbtncancelbg = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnok = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
public int _visibleheight = 0;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.collections.Map _edittextarray = null;
/**
 * Tag of a navigable row: Value is passed on as is, and EventName is the prefix of the reported
 * event.
 */
public static class _navigattag{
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
/**
 * Tag of an input label. Initialize only creates empty wrappers and a _listtag whose Initialize
 * has not been called.
 */
public static class _edittag{
public boolean IsInitialized;
public String Title;
public String EventName;
public String Value;
public int InputType;
public anywheresoftware.b4a.objects.EditTextWrapper EditField;
public com.mo.mam.clistbuilder._listtag ListInfo;
public String ReturnId;
public boolean MustFill;
public anywheresoftware.b4a.objects.PanelWrapper Border;
public boolean useCustomInput;
public anywheresoftware.b4a.objects.PanelWrapper ParentPanel;
public anywheresoftware.b4a.objects.ImageViewWrapper RightIcon;
public void Initialize() {
IsInitialized = true;
Title = "";
EventName = "";
Value = "";
InputType = 0;
EditField = new anywheresoftware.b4a.objects.EditTextWrapper();
ListInfo = new com.mo.mam.clistbuilder._listtag();
ReturnId = "";
MustFill = false;
Border = new anywheresoftware.b4a.objects.PanelWrapper();
useCustomInput = false;
ParentPanel = new anywheresoftware.b4a.objects.PanelWrapper();
RightIcon = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * List data attached to an _edittag. Its data map is what a label click hands to the callback.
 */
public static class _listtag{
public boolean IsInitialized;
public String Value;
public anywheresoftware.b4a.objects.collections.Map data;
public Object send;
public String oldValue;
public Object nextField;
public String listName;
public boolean ReturnId;
public void Initialize() {
IsInitialized = true;
Value = "";
data = new anywheresoftware.b4a.objects.collections.Map();
send = new Object();
oldValue = "";
nextField = new Object();
listName = "";
ReturnId = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _parent,anywheresoftware.b4a.objects.ActivityWrapper _activity,anywheresoftware.b4a.objects.PanelWrapper _listpnl,int _lleft,int _ltop,int _w,int _h,boolean _createpanel,boolean _makepanel) throws Exception{
innerInitialize(_ba);
_callbackmodul = _parent;
_timer1.Initialize(ba,"Timer1",(long)(100));
_dialogtimer.Initialize(ba,"DialogTimer",(long)(10));
// The two category colours are read now. Changing the fields later does not alter this gradient.
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TL_BR"), new int[]{_categorybgcolor,_categorybgcolor2});
_svposition = (int) (0);
_theactivity = _activity;
_panelleft = (int) (_lleft);
// The list is placed 2 dip lower than asked. For example, _ltop 50 at a scale of 2 gives a
// _paneltop of 54.
_paneltop = (int) (_ltop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_panelwidth = _w;
_panelheight = _h;
_multimap.Initialize();
_isfirstlist = _createpanel;
_listpanel = _listpnl;
// With _createpanel the scroll view fills _listpanel at (0,0), and with _makepanel that panel is
// first created and put on the activity. Otherwise the scroll view goes straight into _listpnl at
// the raw _lleft/_ltop, without the 2 dip shift.
if (_createpanel) { 
if (_makepanel) { 
_listpnl.Initialize(ba,"ParentPanel");
_theactivity.AddView((android.view.View)(_listpnl.getObject()),_panelleft,_paneltop,_panelwidth,_panelheight);
 };
_svlist.Initialize2(ba,_panelheight,"svList");
_listpanel.AddView((android.view.View)(_svlist.getObject()),(int) (0),(int) (0),_panelwidth,_panelheight);
 }else {
_svlist.Initialize2(ba,_panelheight,"svList");
_listpnl.AddView((android.view.View)(_svlist.getObject()),_lleft,_ltop,_panelwidth,_panelheight);
 };
_listpanel.setColor(_colorbackground);
_svlist.getPanel().setColor(_colorbackground);
scalehelper._setrate(ba,0.5,_activity);
_buttonmap.Initialize();
// This must come after _theactivity is set, because the input panel is sized from the activity's
// width and height.
_initinputpanel();
_ime.Initialize("IME");
// The height-changed event needs the IME object initialized first.
_ime.AddHeightChangedEvent(ba);
// This starts as the full screen height, before any keyboard is shown.
_visibleheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba);
_edittextarray.Initialize();
return "";
}
public String  _initializeyear() throws Exception{
anywheresoftware.b4a.objects.collections.List[] _l = null;
int _i = 0;
_l = new anywheresoftware.b4a.objects.collections.List[(int) (1)];
{
int d0 = _l.length;
for (int i0 = 0;i0 < d0;i0++) {
_l[i0] = new anywheresoftware.b4a.objects.collections.List();
}
}
;
_l[(int) (0)].Initialize();
_l[(int) (0)].Clear();
{
final int step3 = 1;
final int limit3 = (int) (2030);
// The year wheel gets a single column holding 2000 to 2030 inclusive, which is 31 entries.
for (_i = (int) (2000) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_l[(int) (0)].Add(BA.NumberToString(_i)+"");
 }
};
_mywheelyear._initialize(ba,this,(android.view.ViewGroup)(_theactivity.getObject()),"",(int) (1),_l,(float) (24),(int) (4),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_mywheelyear._setwindowcolor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_mywheelyear._setwindowlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_mywheelyear._setbackgroundcolor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
public String  _initinputpanel() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdwhite = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdgray = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdcyan = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdblue = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdwhite1 = null;
int _danm = 0;
int _okcancelwidth = 0;
int _okcancelheight = 0;
int _edittextwidth = 0;
int _edittextbottom = 0;
_cdwhite = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdgray = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdcyan = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdblue = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdwhite1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_inputpanel.Initialize(ba,"input");
_pbtncancelbg.Initialize(ba,"");
_pbtnokbg.Initialize(ba,"");
_petbg.Initialize(ba,"");
_cdgray.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (6));
_cdcyan.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)),(int) (6));
_pbtncancelbg.setBackground((android.graphics.drawable.Drawable)(_cdgray.getObject()));
_cdwhite.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (6));
_pbtnokbg.setBackground((android.graphics.drawable.Drawable)(_cdwhite.getObject()));
_cdwhite1.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (6));
_petbg.setBackground((android.graphics.drawable.Drawable)(_cdwhite1.getObject()));
_inputpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (50),(int) (50),(int) (50)));
_btnok.Initialize(ba,"btnOk");
_btncancel.Initialize(ba,"btnCancel");
_btnok.setBackground((android.graphics.drawable.Drawable)(_cdcyan.getObject()));
_cdblue.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)),(int) (6));
_btncancel.setBackground((android.graphics.drawable.Drawable)(_cdblue.getObject()));
_danm = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4));
_etinput.Initialize(ba,"etIntput");
_lbinput.Initialize(ba,"");
_lbinput.setTextSize((float) (18));
_lbinput.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbinput.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_okcancelwidth = _theactivity.getWidth();
// Sizes are percentages of the activity. For a 1000×2000 activity: buttons 200 high, edit field
// 900 wide and 600 high.
_okcancelheight = (int) ((_theactivity.getHeight()*10)/(double)100);
_edittextwidth = (int) ((_theactivity.getWidth()*90)/(double)100);
_edittextbottom = (int) ((_theactivity.getHeight()*30)/(double)100);
_etinput.Initialize(ba,"etEntry");
_etinput.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_etinput.setTextSize((float) (20));
_etinput.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
// A fresh drawable is made so the cancel background keeps the white one assigned above.
_cdgray = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdgray.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)),(int) (6));
_etinput.setBackground((android.graphics.drawable.Drawable)(_cdgray.getObject()));
_btnok.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Question_Ok")));
_btncancel.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Btn_cancel")));
_inputheight = (int) (0);
// The input overlay covers the whole activity and stays hidden until needed.
_theactivity.AddView((android.view.View)(_inputpanel.getObject()),(int) (0),(int) (0),_theactivity.getWidth(),_theactivity.getHeight());
// The edit field is centred horizontally and sits half a button height from the top. In the
// 1000×2000 example it sits at left 50, top 100.
_inputpanel.AddView((android.view.View)(_petbg.getObject()),(int) (((_okcancelwidth)-(_edittextwidth))/(double)2),(int) ((_okcancelheight)/(double)2),_edittextwidth,_edittextbottom);
_petbg.AddView((android.view.View)(_etinput.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_edittextwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_edittextbottom-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// The OK background goes under the edit field, one half button height lower. Each button takes
// half the field width minus _danm. In the example that is top 800, width 450 minus _danm.
_inputpanel.AddView((android.view.View)(_pbtnokbg.getObject()),_petbg.getLeft(),(int) ((_petbg.getTop()+_petbg.getHeight())+((_okcancelheight)/(double)2)),(int) ((_edittextwidth)/(double)2-_danm),_okcancelheight);
// The cancel background starts _danm to the right of OK. In the example that is left 500, with the
// same width and top as OK.
_inputpanel.AddView((android.view.View)(_pbtncancelbg.getObject()),(int) (_pbtnokbg.getLeft()+_pbtnokbg.getWidth()+_danm),_pbtnokbg.getTop(),(int) ((_edittextwidth)/(double)2-_danm),_okcancelheight);
// Each button is inset by 1 dip on every side, so its background panel shows as a 1 dip border.
_pbtnokbg.AddView((android.view.View)(_btnok.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_pbtnokbg.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (_okcancelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_pbtncancelbg.AddView((android.view.View)(_btncancel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_pbtnokbg.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (_okcancelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_inputpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _input_click() throws Exception{
return "";
}
public String  _labelfield_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _eti = null;
com.mo.mam.clistbuilder._edittag _tag1 = null;
com.mo.mam.clistbuilder._listtag _listtag = null;
anywheresoftware.b4a.objects.collections.Map _send = null;
try {
_eti = new anywheresoftware.b4a.objects.LabelWrapper();
_eti = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_tag1 = new com.mo.mam.clistbuilder._edittag();
// The label's tag must be an _edittag. A different tag type throws here and lands in the catch
// below instead of reaching the caller.
_tag1 = (com.mo.mam.clistbuilder._edittag)(_eti.getTag());
_listtag = new com.mo.mam.clistbuilder._listtag();
_send = new anywheresoftware.b4a.objects.collections.Map();
_listtag = _tag1.ListInfo;
_send = _listtag.data;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
// This call runs the callback immediately and passes the row's _listtag, unlike the icon clicks,
// which queue theirs.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callbackmodul,"HandleListEvents",(Object)(_tag1.EventName+"LabelClick"),(Object)(_listtag));
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
debuger._debugcritical(ba,"CListBuilder","EditField_TextChanged");
 };
return "";
}
public String  _listicon_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cv = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
// Queued rather than immediate, so the callback runs after this click handler returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents","ListIconClick",(Object)(_cv.getTag()));
 };
return "";
}
public String  _messageicon_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cv = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents","MessageIconClick",(Object)(_cv.getTag()));
 };
return "";
}
public String  _modifyorderdestinationlabel(Object _panelname,String _newdestination) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv_old = null;
int _i = 0;
int _y = 0;
int _i2 = 0;
anywheresoftware.b4a.objects.PanelWrapper _oldpn = null;
int _y2 = 0;
int _newheight = 0;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
int _anzcut = 0;
_cv_old = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_oldpn = new anywheresoftware.b4a.objects.PanelWrapper();
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
{
final int step7 = 1;
final int limit7 = (int) (_svlist.getPanel().getNumberOfViews()-1);
for (_i2 = (int) (0) ; (step7 > 0 && _i2 <= limit7) || (step7 < 0 && _i2 >= limit7); _i2 = ((int)(0 + _i2 + step7)) ) {
_cv_old = _svlist.getPanel().GetView(_i2);
if (_cv_old.equals((android.view.View)(_panelname))) { 
_oldpn = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_cv_old.getObject()));
{
final int step11 = 1;
final int limit11 = (int) (_oldpn.getNumberOfViews()-1);
for (_i = (int) (0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
if (_oldpn.GetView(_i).getTag()!= null) { 
// Only a child whose tag equals "DestinationLabel" is changed. If several match, the last one
// decides the new height.
if (_oldpn.GetView(_i).getTag().equals((Object)("DestinationLabel"))) { 
_lb = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_oldpn.GetView(_i).getObject()));
_lb.setText(BA.ObjectToCharSequence(_newdestination));
_anzcut = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lb.getObject()),BA.ObjectToCharSequence(_lb.getText()));
// grow the label if the new text needs more lines
if (_anzcut>_lb.getHeight()) { 
_lb.setHeight(_anzcut);
 };
_y2 = (_lb.getTop()+_lb.getHeight());
// The row height becomes the label's bottom plus _spacertop. For example, a label at top 20 with
// height 60 and _spacertop 10 gives a row of 90.
_newheight = (int) (_spacertop+_y2);
 };
 };
 }
};
_cv_old.setHeight(_newheight);
 };
// Every row is restacked in order, matched or not, so rows below a resized one move up or down
// with it.
_cv_old.setTop(_y);
_y = (int) (_y+_cv_old.getHeight());
 }
};
// After the loop _y equals the sum of all row heights, which is where the next added row would
// start.
_svposition = _y;
_checkscrollview();
return "";
}
public String  _modifypanel(Object _panelname,int _newheight) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv_old = null;
int _y = 0;
int _i2 = 0;
_cv_old = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step6 = 1;
final int limit6 = (int) (_svlist.getPanel().getNumberOfViews()-1);
for (_i2 = (int) (0) ; (step6 > 0 && _i2 <= limit6) || (step6 < 0 && _i2 >= limit6); _i2 = ((int)(0 + _i2 + step6)) ) {
_cv_old = _svlist.getPanel().GetView(_i2);
// Rows are matched by view identity with the passed object. If nothing matches, the list is only
// restacked.
if (_cv_old.equals((android.view.View)(_panelname))) { 
_cv_old.setHeight(_newheight);
 };
_cv_old.setTop(_y);
_y = (int) (_y+_cv_old.getHeight());
 }
};
_svposition = _y;
_checkscrollview();
return "";
}
public String  _navigate_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _sender = null;
com.mo.mam.clistbuilder._navigattag _navig = null;
_sender = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_sender = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_navig = new com.mo.mam.clistbuilder._navigattag();
// The clicked view's tag must be a _navigattag, and the same view must be a panel, because it is
// kept as _selectedpanel.
_navig = (com.mo.mam.clistbuilder._navigattag)(_sender.getTag());
_selectedpanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_sender.setColor(_highlightcolor);
// The highlight is not cleared here. RemoveHighlight runs after this event finishes and only
// starts Timer1 (100 ms).
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"RemoveHighlight");
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
// The event name is the row's EventName with "NavigateClick" appended, delivered with the row's
// Value after the current event.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",(Object)(_navig.EventName+"NavigateClick"),_navig.Value);
 };
return "";
}
public String  _opendialog(anywheresoftware.b4a.objects.EditTextWrapper _dialogfield,String _addparam) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _date = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.TimeDialog _t = null;
String _tage = "";
String _tagestringdb = "";
if (_dateisopen==anywheresoftware.b4a.keywords.Common.False) { 
_dateisopen = anywheresoftware.b4a.keywords.Common.True;
switch (BA.switchObjectToInt(_dialogtype,_inputtypedate,_inputtypetime,_inputtypeyear)) {
case 0: {
_date = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_tage = _dialogfield.getText();
// Only a 10-character text is taken as an existing date. Anything else, including an empty field,
// falls back to today's date built as day.month.year.
if (_tage.length()!=10) { 
_tage = datetimefunctions._getactday(ba)+"."+datetimefunctions._getactmonth(ba)+"."+datetimefunctions._getactyear(ba);
 };
// The date is converted to the database form with a midnight time part, because the helper
// functions below read year, month and day from that form.
_tagestringdb = datetimefunctions._getdbdatefromstring(ba,_tage)+" 00:00:00";
_date.setYear((int)(Double.parseDouble(datetimefunctions._getyearforlistview(ba,_tagestringdb))));
_date.setMonth((int)(Double.parseDouble(datetimefunctions._getmonthforlistview(ba,_tagestringdb))));
_date.setDayOfMonth((int)(Double.parseDouble(datetimefunctions._getdayforlistview(ba,_tagestringdb))));
_date.setShowCalendar(anywheresoftware.b4a.keywords.Common.False);
// "Ok" sits on the negative button
if (_date.Show("",_addparam,"",backgroundservice._trans._gettext("MenuStop_Cancel1"),"Ok",ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_dialogfield.setText(BA.ObjectToCharSequence(datetimefunctions._getday(ba,BA.NumberToString(_date.getDayOfMonth()))+"."+datetimefunctions._getmonth(ba,BA.NumberToString(_date.getMonth()))+"."+BA.NumberToString(_date.getYear())));
 };
_dateisopen = anywheresoftware.b4a.keywords.Common.False;
_dateiscalled = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 1: {
_t = new anywheresoftware.b4a.agraham.dialogs.InputDialog.TimeDialog();
_tage = _dialogfield.getText();
// Only a 5-character "HH:mm" text is kept; otherwise the current hour and minute are used. The
// ":00" seconds are appended so the time helpers get a full "HH:mm:ss" value.
if (_tage.length()!=5) { 
_tage = datetimefunctions._getacthour(ba)+":"+datetimefunctions._getactminute(ba);
 };
_tage = _tage+":00";
_t.setHour((int)(Double.parseDouble(datetimefunctions._gethourforlistviewfromtime(ba,_tage))));
_t.setMinute((int)(Double.parseDouble(datetimefunctions._getminuteforlistviewfromtime(ba,_tage))));
_t.setIs24Hours(anywheresoftware.b4a.keywords.Common.True);
// As with the date dialog, the cancel text is on the positive button, so NEGATIVE is the accepting
// answer.
if (_t.Show("",_addparam,"",backgroundservice._trans._gettext("MenuStop_Cancel1"),"Ok",ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_dialogfield.setText(BA.ObjectToCharSequence(datetimefunctions._gethour(ba,BA.NumberToString(_t.getHour()))+":"+datetimefunctions._getminute(ba,BA.NumberToString(_t.getMinute()))));
 };
_dateisopen = anywheresoftware.b4a.keywords.Common.False;
_dateiscalled = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 2: {
// This branch returns without clearing _dateisopen or _dateiscalled.
_mywheelyear._show3((android.view.View)(_dialogfield.getObject()),_dialogfield.getText(),"EditField",_addparam);
 break; }
}
;
 }else {
_dialogtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public String  _recalcheight() throws Exception{
int _y = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv_old = null;
int _i2 = 0;
_cv_old = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step4 = 1;
final int limit4 = (int) (_svlist.getPanel().getNumberOfViews()-1);
for (_i2 = (int) (0) ; (step4 > 0 && _i2 <= limit4) || (step4 < 0 && _i2 >= limit4); _i2 = ((int)(0 + _i2 + step4)) ) {
_cv_old = _svlist.getPanel().GetView(_i2);
_cv_old.setTop(_y);
_y = (int) (_y+_cv_old.getHeight());
 }
};
_svposition = _y;
_checkscrollview();
return "";
}
public String  _removehighlight() throws Exception{
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Puts the row's own colour back and sends it behind its siblings.
 */
public String  _removehighlightnice(anywheresoftware.b4a.objects.PanelWrapper _cv,int _original) throws Exception{
_cv.setColor(_original);
_cv.SendToBack();
return "";
}
public String  _removelist() throws Exception{
_svlist.getPanel().RemoveAllViews();
// The next row added after clearing starts again at the top.
_svposition = (int) (0);
// ask the VM to free the removed views
_reflect.RunStaticMethod("java.lang.System","gc",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
public String  _removesearch_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
// The image's tag itself is used as the event name, with an empty string as the value, and the
// handler runs immediately.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callbackmodul,"HandleListEvents",_iv.getTag(),(Object)(""));
 };
return "";
}
}
