package com.mo.mam;
import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Builds a vertical list of rows inside _svlist. Each add method places its row at _svposition and
 * then advances it.
 */
public class clistbuilder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public ScrollViewWrapper _svlist = null;
public int _itemheight = 0;
/**
 * This is the y offset in the scroll panel where the next row starts. Every add method must move
 * it past the row it added.
 */
public int _svposition = 0;
public int _panelwidth = 0;
public int _panelheight = 0;
public int _inputtypetext = 0;
public int _inputtypedate = 0;
public int _inputtypetime = 0;
public int _inputtypeintonyl = 0;
public int _inputtypedecimal = 0;
public int _inputtypeyear = 0;
public boolean _yearused = false;
public PanelWrapper _listpanel = null;
public int _iconouterwidth = 0;
public int _smalliconwidth = 0;
public int _halfrow = 0;
public int _fullrow = 0;
public int _spacerleft = 0;
public int _spacertop = 0;
public int _iconclickablewidth = 0;
public int _inputheight = 0;
public int _colorbackgroundinput = 0;
public float _textsize18 = 0f;
public float _textsize20 = 0f;
public StringUtils _su = null;
/**
 * This is the row count for multiline input fields. _addinputfieldbig raises it temporarily.
 */
public int _inputrows = 0;

public static class _buttontag{
public boolean IsInitialized;
public String Title;
public String EventName;
public PanelWrapper ParentPanel;
public boolean Highlight;
public String Value;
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

public static class _checkboxtag{
public boolean IsInitialized;
public String Title;
public String CheckedText;
public String UncheckedText;
public String EventName;
public String KeyValue;
public String ReturnTyp;
public boolean Highlight;
public boolean NoAction;
public boolean DefaultValue;
public void Initialize() {
IsInitialized = true;
Title = "";
CheckedText = "";
UncheckedText = "";
EventName = "";
KeyValue = "";
ReturnTyp = "";
Highlight = false;
NoAction = false;
DefaultValue = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

/**
 * Holds the views and settings of one input field. It is stored as the EditText's tag, so code
 * holding the field can reach its border and parent panel.
 */
public static class _edittag{
public boolean IsInitialized;
public String Title;
public String EventName;
public String Value;
public int InputType;
public EditTextWrapper EditField;
public _listtag ListInfo;
public String ReturnId;
public boolean MustFill;
public PanelWrapper Border;
public boolean useCustomInput;
public PanelWrapper ParentPanel;
public ImageViewWrapper RightIcon;
public void Initialize() {
IsInitialized = true;
Title = "";
EventName = "";
Value = "";
InputType = 0;
EditField = new EditTextWrapper();
ListInfo = new _listtag();
ReturnId = "";
MustFill = false;
Border = new PanelWrapper();
useCustomInput = false;
ParentPanel = new PanelWrapper();
RightIcon = new ImageViewWrapper();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

public static class _listtag{
public boolean IsInitialized;
public String Value;
public String oldValue;
public String listName;
/**
 * This is a boolean here, while _edittag.ReturnId holds the list name as a string.
 */
public boolean ReturnId;
public Map data;
public Object send;
public Object nextField;
public void Initialize() {
IsInitialized = true;
Value = "";
oldValue = "";
listName = "";
ReturnId = false;
data = new Map();
send = new Object();
nextField = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

/**
 * This adds a titled row with a checkbox on the right. The checkbox raises "ChkBoxSimple" events
 * with a _checkboxtag, and the row panel's _paneltag keeps a reference to the checkbox.
 */
public CompoundButtonWrapper.CheckBoxWrapper _addcheckboxitemsimple(String _itemtitle,boolean _itemvalue,String _itemeventname,boolean _highlight) throws Exception{
PanelWrapper _pwitem = null;
_checkboxtag _ticb = null;
_paneltag _pt = null;
LabelWrapper _llabel = null;
CompoundButtonWrapper.CheckBoxWrapper _checkbox = null;
_pwitem = new PanelWrapper();
_ticb = new _checkboxtag();
_pt = new _paneltag();
_llabel = new LabelWrapper();
_checkbox = new CompoundButtonWrapper.CheckBoxWrapper();
_pwitem.Initialize(ba,"");
_svlist.getPanel().AddView((View)(_pwitem.getObject()),_spacerleft,_svposition,(int) (_panelwidth-_spacerleft),_itemheight);
_ticb.Title = _itemtitle;
_ticb.CheckedText = "";
_ticb.UncheckedText = "";
_ticb.EventName = _itemeventname;
_ticb.NoAction = false;
_pt.Title = _itemtitle;
_pt.EventName = _itemeventname;
_pt.Highlight = _highlight;
_pt.SubType = "chckbox";
_llabel.Initialize(ba,"");
_llabel.setText(BA.ObjectToCharSequence(_itemtitle));
_llabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_llabel.setTextSize(_textsize18);
// The label width leaves _fullrow free on the right for the checkbox.
_pwitem.AddView((View)(_llabel.getObject()),_spacerleft,(int) (0),(int) (_panelwidth-_fullrow-_spacerleft),_fullrow);
// grow the label when the title needs more than one row
if (_su.MeasureMultilineTextHeight((android.widget.TextView)(_llabel.getObject()),BA.ObjectToCharSequence(_llabel.getText()))>_llabel.getHeight()) { 
_llabel.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_llabel.getObject()),BA.ObjectToCharSequence(_llabel.getText())));
 };
_llabel.setTag((Object)("Title"));
_llabel.setGravity(Gravity.CENTER_VERTICAL);
_checkbox.Initialize(ba,"ChkBoxSimple");
// The checkbox is centred vertically on the label and placed _spacerleft from the right edge.
// Example: label height 40 and clickable width 30 give a top of 5.
_pwitem.AddView((View)(_checkbox.getObject()),(int) (_pwitem.getWidth()-_spacerleft-_iconclickablewidth),(int) (_llabel.getHeight()/(double)2-_iconclickablewidth/(double)2),_iconclickablewidth,_iconclickablewidth);
_checkbox.setTag((Object)(_ticb));
_checkbox.setChecked(_itemvalue);
_pt.Checkbx = _checkbox;
_pwitem.setTag((Object)(_pt));
// The row keeps _itemheight unless the label plus 4dip needs more. The position advance below
// relies on this final height.
if (_llabel.getHeight()+Common.DipToCurrent((int) (4))>_itemheight) { 
_pwitem.setHeight((int) (_llabel.getHeight()+Common.DipToCurrent((int) (4))));
 };
_svposition = (int) (_svposition+_pwitem.getHeight());
_addseparator();
_checkscrollview();
_addreflection(_pwitem,"Element");
return _checkbox;
}
public String _addedittextbutton(EditTextWrapper _edittxt,String _elementvalue,String _eventname,String _elementtitle,String _inputtype,String _svgfilename) throws Exception{
PanelWrapper _pwitem = null;
PanelWrapper _bttn = null;
_buttontag _btag = null;
CanvasWrapper.BitmapWrapper _bmp = null;
ImageViewWrapper _ivinput = null;
_navigattag _navigtag = null;
int _hi = 0;
ColorDrawable _cd = null;
ColorDrawable _cd1 = null;
int _bordercolor = 0;
int _edittextframewidth = 0;
int _edittextframeroundness = 0;
_pwitem = new PanelWrapper();
_bttn = new PanelWrapper();
_edittxt.Initialize(ba,"");
_edittxt.setTag((Object)(_eventname));
_btag = new _buttontag();
_edittxt.setTag((Object)(_eventname));
_pwitem.Initialize(ba,"");
_svlist.getPanel().AddView((View)(_pwitem.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft*2-_iconouterwidth),_itemheight);
// The EditText is inset 1dip on each side, so the grey border drawable on _pwitem shows as a frame
// around it.
_pwitem.AddView((View)(_edittxt.getObject()),Common.DipToCurrent(1),Common.DipToCurrent(1),(int) (_pwitem.getWidth()-Common.DipToCurrent(2)),(int) (_pwitem.getHeight()-Common.DipToCurrent(2)));
_edittxt.setGravity(Gravity.LEFT+Gravity.CENTER_VERTICAL);
_edittxt.setTextColor(Colors.White);
_edittxt.setHint(_elementvalue);
// _inputtype arrives as a string and is parsed as a double and then truncated. A non-numeric
// string throws NumberFormatException.
_edittxt.setInputType((int)(Double.parseDouble(_inputtype)));
_edittxt.setTextSize(_textsize20);
_hi = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_edittxt.getObject()),BA.ObjectToCharSequence(_edittxt.getText()))+Common.DipToCurrent(20));
if (_hi<_halfrow+Common.DipToCurrent(20)) { 
_hi = (int) (_halfrow+Common.DipToCurrent(20));};
_edittxt.setHeight(_hi);
_pwitem.setHeight((int) (_hi+Common.DipToCurrent(2)));
_cd = new ColorDrawable();
_cd1 = new ColorDrawable();
_bordercolor = Colors.RGB((int) (150),(int) (150),(int) (150));
_edittextframewidth = Common.DipToCurrent(2);
_edittextframeroundness = (int) (5);
_cd.Initialize(_bordercolor,_edittextframeroundness);
_cd1.Initialize(_colorbackgroundinput,_edittextframeroundness);
_pwitem.setColor(_bordercolor);
_pwitem.setHeight((int) (_edittxt.getHeight()+_edittextframewidth));
_pwitem.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_edittxt.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
_ivinput = new ImageViewWrapper();
_bmp = new CanvasWrapper.BitmapWrapper();
_navigtag = new _navigattag();
_navigtag = new _navigattag();
_navigtag.Value = _edittxt.getObject();
_navigtag.EventName = _eventname;
_bttn.Initialize(ba,"Navigate");
// The navigate button shares the row's top and its final height, so it must be added after
// _pwitem's height is settled. Example: _panelwidth 400, _spacerleft 10, _iconouterwidth 50 gives
// a field width of 330 and a button at x 340 that ends at 390, which is _spacerleft short of the
// edge.
_svlist.getPanel().AddView((View)(_bttn.getObject()),(int) (_pwitem.getWidth()+_spacerleft),_pwitem.getTop(),_iconouterwidth,_pwitem.getHeight());
// The button and its icon carry the same _navigattag, so a tap on either yields the same EditText
// in Value.
_bttn.setTag((Object)(_navigtag));
_bmp.Initialize(File.getDirAssets(),_svgfilename);
_ivinput.Initialize(ba,"");
_ivinput.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_ivinput.setGravity(Gravity.FILL);
_bttn.AddView((View)(_ivinput.getObject()),(int) (_bttn.getWidth()/(double)2-_smalliconwidth/(double)2),(int) (_bttn.getHeight()/(double)2-_smalliconwidth/(double)2),_smalliconwidth,_smalliconwidth);
_ivinput.setTag((Object)(_navigtag));
// The top spacer is added only after the button is sized. The button therefore stays at the
// field's height, while the row advance below includes the spacer.
_pwitem.setHeight((int) (_pwitem.getHeight()+_spacertop));
_svposition = (int) (_svposition+_pwitem.getHeight());
// Only this variant resizes _listpanel. It also initializes the EditText with an empty event name,
// whereas _addedittextbutton2 uses "edtField".
_listpanel.setHeight(_svposition);
_checkscrollview();
return "";
}
/**
 * This matches _addedittextbutton except for the EditText event name and the missing _listpanel
 * resize.
 */
public String _addedittextbutton2(EditTextWrapper _edittxt,String _elementvalue,String _eventname,String _elementtitle,String _inputtype,String _svgfilename) throws Exception{
PanelWrapper _pwitem = null;
PanelWrapper _bttn = null;
_buttontag _btag = null;
CanvasWrapper.BitmapWrapper _bmp = null;
ImageViewWrapper _ivinput = null;
_navigattag _navigtag = null;
int _hi = 0;
ColorDrawable _cd = null;
ColorDrawable _cd1 = null;
int _bordercolor = 0;
int _edittextframewidth = 0;
int _edittextframeroundness = 0;
_pwitem = new PanelWrapper();
_bttn = new PanelWrapper();
_edittxt.Initialize(ba,"edtField");
_edittxt.setTag((Object)(_eventname));
_btag = new _buttontag();
_edittxt.setTag((Object)(_eventname));
_pwitem.Initialize(ba,"");
_svlist.getPanel().AddView((View)(_pwitem.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft*2-_iconouterwidth),_itemheight);
_pwitem.AddView((View)(_edittxt.getObject()),Common.DipToCurrent(1),Common.DipToCurrent(1),(int) (_pwitem.getWidth()-Common.DipToCurrent(2)),(int) (_pwitem.getHeight()-Common.DipToCurrent(2)));
_edittxt.setGravity(Gravity.LEFT+Gravity.CENTER_VERTICAL);
_edittxt.setTextColor(Colors.White);
_edittxt.setHint(_elementvalue);
_edittxt.setInputType((int)(Double.parseDouble(_inputtype)));
_edittxt.setTextSize(_textsize20);
_hi = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_edittxt.getObject()),BA.ObjectToCharSequence(_edittxt.getText()))+Common.DipToCurrent(20));
if (_hi<_halfrow+Common.DipToCurrent(20)) { 
_hi = (int) (_halfrow+Common.DipToCurrent(20));};
_edittxt.setHeight(_hi);
_pwitem.setHeight((int) (_hi+Common.DipToCurrent(2)));
_cd = new ColorDrawable();
_cd1 = new ColorDrawable();
_bordercolor = Colors.RGB((int) (150),(int) (150),(int) (150));
_edittextframewidth = Common.DipToCurrent(2);
_edittextframeroundness = (int) (5);
_cd.Initialize(_bordercolor,_edittextframeroundness);
_cd1.Initialize(_colorbackgroundinput,_edittextframeroundness);
_pwitem.setColor(_bordercolor);
_pwitem.setHeight((int) (_edittxt.getHeight()+_edittextframewidth));
_pwitem.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_edittxt.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
_ivinput = new ImageViewWrapper();
_bmp = new CanvasWrapper.BitmapWrapper();
_navigtag = new _navigattag();
_navigtag = new _navigattag();
_navigtag.Value = _edittxt.getObject();
_navigtag.EventName = _eventname;
_bttn.Initialize(ba,"Navigate");
_svlist.getPanel().AddView((View)(_bttn.getObject()),(int) (_pwitem.getWidth()+_spacerleft),_pwitem.getTop(),_iconouterwidth,_pwitem.getHeight());
_bttn.setTag((Object)(_navigtag));
_bmp.Initialize(File.getDirAssets(),_svgfilename);
_ivinput.Initialize(ba,"");
_ivinput.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_ivinput.setGravity(Gravity.FILL);
_bttn.AddView((View)(_ivinput.getObject()),(int) (_bttn.getWidth()/(double)2-_smalliconwidth/(double)2),(int) (_bttn.getHeight()/(double)2-_smalliconwidth/(double)2),_smalliconwidth,_smalliconwidth);
_ivinput.setTag((Object)(_navigtag));
_pwitem.setHeight((int) (_pwitem.getHeight()+_spacertop));
_svposition = (int) (_svposition+_pwitem.getHeight());
_checkscrollview();
return "";
}
/**
 * This runs only while the list is shorter than the visible panel. The label then fills the
 * remaining height, so a list at 300 in an 800 panel gets a 500-high label and ends at 800.
 * Otherwise nothing is added.
 */
public String _addfullsizetext(String _txt) throws Exception{
PanelWrapper _pwitem = null;
LabelWrapper _llabel = null;
_paneltag _pt = null;
if (_svposition<_panelheight) { 
_pwitem = new PanelWrapper();
_llabel = new LabelWrapper();
_pt = new _paneltag();
_llabel.Initialize(ba,"");
_svlist.getPanel().AddView((View)(_llabel.getObject()),_spacerleft,_svposition,(int) (_panelwidth-_spacerleft*2),(int) (_panelheight-_svposition));
_llabel.setText(BA.ObjectToCharSequence(_txt));
_llabel.setTextSize(_textsize18);
_llabel.setGravity(Gravity.CENTER);
_svposition = (int) (_svposition+_llabel.getHeight());
_checkscrollview();
 };
return "";
}
/**
 * This adds a bordered input row whose input type selects the keyboard and the extra handling.
 * Every field is also passed to _setnexteditfieldarray after layout.
 */
public String _addinputfield(EditTextWrapper _edittxt,boolean _onelinemultiline,String _eventname,int _inputtype,String _value,String _title,String _hint,boolean _separator,boolean _useime,String _listname,boolean _mustidentifi) throws Exception{
_edittag _edtag = null;
_listtag _listinfo = null;
PanelWrapper _pwitemidborder = null;
int _fieldheight = 0;
PanelWrapper _pwitem = null;
ColorDrawable _cd = null;
ColorDrawable _cd1 = null;
int _bordercolor = 0;
int _edittextcolor = 0;
int _adjust = 0;
int _edittextframewidth = 0;
int _edittextframeroundness = 0;
int _hi = 0;
_edtag = new _edittag();
_listinfo = new _listtag();
_pwitem = new PanelWrapper();
// date, time and year fields are always single line
if (_inputtype==_inputtypedate || _inputtype==_inputtypetime || _inputtype==_inputtypeyear) { 
_onelinemultiline = true;
 };
_listinfo.listName = _listname;
_listinfo.Value = _value;
_edtag.EventName = _eventname;
_edtag.InputType = _inputtype;
_edtag.Value = _value;
_edtag.ListInfo = _listinfo;
_edtag.Title = _title;
_edtag.ReturnId = _listname;
_edtag.MustFill = _mustidentifi;
_pwitemidborder = new PanelWrapper();
_pwitemidborder.Initialize(ba,"pnlItemIdBorder");
_edittxt.Initialize(ba,"EditField");
// A multiline field is _inputrows times the single input height.
if (_onelinemultiline) { 
_fieldheight = _inputheight;
 }else {
_fieldheight = (int) (_inputheight*_inputrows);
 };
_pwitem.Initialize(ba,"");
_svlist.getPanel().AddView((View)(_pwitem.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft*2),_fieldheight);
_pwitem.AddView((View)(_pwitemidborder.getObject()),(int) (0),(int) (0),(int) (_panelwidth-_spacerleft*2),_fieldheight);
_pwitem.AddView((View)(_edittxt.getObject()),(int) (0),(int) (0),(int) (_panelwidth-_spacerleft*2),_fieldheight);
_cd = new ColorDrawable();
_cd1 = new ColorDrawable();
_bordercolor = Colors.RGB((int) (150),(int) (150),(int) (150));
_edittextcolor = Colors.RGB((int) (255),(int) (255),(int) (255));
_adjust = Common.DipToCurrent((int) (1));
_edittextframewidth = Common.DipToCurrent((int) (2));
_edittextframeroundness = (int) (5);
// a mandatory field that is still empty gets a red border
if (_mustidentifi && _value.length()==0) { 
_cd.Initialize(Colors.Red,_edittextframeroundness);
 }else {
_cd.Initialize(_bordercolor,_edittextframeroundness);
 };
_cd1.Initialize(_colorbackgroundinput,_edittextframeroundness);
_pwitemidborder.setColor(_bordercolor);
_edittxt.setTextSize(_textsize20);
if (_onelinemultiline) { 
_edittxt.setGravity(Gravity.CENTER_VERTICAL);
 }else {
_edittxt.setGravity(Gravity.TOP);
 };
_pwitemidborder.setHeight((int) (_edittxt.getHeight()+_edittextframewidth));
_edittxt.setTop((int) (_pwitemidborder.getTop()+_adjust));
_edittxt.setLeft(_adjust);
_edittxt.SendToBack();
_edittxt.setSingleLine(_onelinemultiline);
_edittxt.setTag((Object)(_edtag));
_edittxt.setWidth((int) (_panelwidth-_spacerleft*2-_edittextframewidth));
_edittxt.setTextColor(_edittextcolor);
_edittxt.BringToFront();
_edittxt.setHint(_hint);
_edtag.Border = _pwitemidborder;
_edtag.EditField = _edittxt;
_edtag.ParentPanel = _pwitem;
_edittxt.setTag((Object)(_edtag));
// When _useime is false the field is disabled and cannot be edited.
_edittxt.setEnabled(_useime);
// The text must be set before the measurement below, because the height is computed from the
// current text.
_edittxt.setText(BA.ObjectToCharSequence(_value));
// The field is as tall as its measured text plus 20dip, but never shorter than _halfrow plus
// 20dip. The border is then resized to that height plus the 2dip frame.
_hi = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_edittxt.getObject()),BA.ObjectToCharSequence(_edittxt.getText()))+Common.DipToCurrent(20));
if (_hi<_halfrow+Common.DipToCurrent(20)) { 
_hi = (int) (_halfrow+Common.DipToCurrent(20));};
_edittxt.setHeight(_hi);
_edittxt.setHeight(_hi);
_pwitemidborder.setHeight((int) (_edittxt.getHeight()+_edittextframewidth));
_pwitemidborder.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_edittxt.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
// switchObjectToInt returns the index of the first listed constant equal to _inputtype (date 0,
// decimal 1, intonly 2, text 3, time 4, year 5). If two constants share a value, the earlier one
// wins. An unmatched type hits no case and keeps the EditText's default input type.
switch (BA.switchObjectToInt(_inputtype,_inputtypedate,_inputtypedecimal,_inputtypeintonyl,_inputtypetext,_inputtypetime,_inputtypeyear)) {
case 0: {
_edittxt.setInputType((int) (0x00000000));
_addreflectionedittext(_edittxt,"EditField",false,true,true,true);
 break; }
case 1: {
_edittxt.setInputType((int) (0x00003002));
 break; }
case 2: {
_edittxt.setInputType((int) (2));
 break; }
case 3: {
_addreflectionedittext(_edittxt,"EditField",false,false,false,true);
 break; }
case 4: {
_edittxt.setInputType((int) (0x00000000));
_addreflectionedittext(_edittxt,"EditField",false,true,true,true);
 break; }
case 5: {
// The flag is only ever set here, once any year field has been added.
_yearused = true;
_edittxt.setInputType((int) (0x00000000));
_addreflectionedittext(_edittxt,"EditField",false,true,true,true);
 break; }
}
;
_pwitem.setHeight((int) (_pwitemidborder.getHeight()+_spacertop));
// The cursor is put after any preset text.
_edittxt.setSelectionStart(_edittxt.getText().length());
// This advances by the border height plus two spacers, which lands exactly on the bottom of
// _pwitem. Example: _svposition 100, _spacertop 8, border 60 gives a top of 108, a height of 68
// and a new _svposition of 176.
_svposition = (int) (_svposition+_pwitemidborder.getHeight()+_spacertop*2);
if (_separator) { 
_addseparator();
 };
_pwitem.setTag((Object)(""));
_checkscrollview();
_setnexteditfieldarray(_edittxt);
return "";
}
public String _addinputfieldbig(EditTextWrapper _edittxt,boolean _onelinemultiline,String _eventname,int _inputtype,String _value,String _title,String _hint,boolean _separator,boolean _useime,String _listname,boolean _mustidentifi) throws Exception{
// The big variant only raises _inputrows around the shared call. It is set back to 3 afterwards,
// not to its earlier value. If _addinputfield throws, the reset is skipped and _inputrows stays 6.
_inputrows = (int) (6);
_addinputfield(_edittxt,_onelinemultiline,_eventname,_inputtype,_value,_title,_hint,_separator,_useime,_listname,_mustidentifi);
_inputrows = (int) (3);
return "";
}
}
