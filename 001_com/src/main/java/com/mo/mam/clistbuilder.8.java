package com.mo.mam;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import uk.co.jalmevik.b4a.androidresources.AndroidResources;

public class clistbuilder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Tag for the Navigate panel and its arrow icon: both views hold the same instance, so a tap
     * on either reports the same Value and EventName.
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
 * Per-field list settings, shared by the select info and the panel tag of a switch item.
 * Initialize sets all strings to "" and ReturnId to false.
 */
public static class _listtag{
public boolean IsInitialized;
public String Value;
public String oldValue;
public String listName;
public boolean ReturnId;
public anywheresoftware.b4a.objects.collections.Map data;
public Object send;
public Object nextField;
public void Initialize() {
IsInitialized = true;
Value = "";
oldValue = "";
listName = "";
ReturnId = false;
data = new anywheresoftware.b4a.objects.collections.Map();
send = new Object();
nextField = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Select info for a single-choice list. It is put on the expander icon's tag, so the CheckListe
 * handler can read it from the sender.
 */
public static class _inputtag{
public boolean IsInitialized;
public String Title;
public String EventName;
public anywheresoftware.b4a.objects.collections.List Items;
public int Selected;
public boolean Highlight;
public String inType;
public anywheresoftware.b4a.objects.EditTextWrapper TargetEditText;
public clistbuilder._listtag ListInfo;
public void Initialize() {
IsInitialized = true;
Title = "";
EventName = "";
Items = new anywheresoftware.b4a.objects.collections.List();
Selected = 0;
Highlight = false;
inType = "";
TargetEditText = new anywheresoftware.b4a.objects.EditTextWrapper();
ListInfo = new clistbuilder._listtag();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Select info for a multi-choice list. Items and SourceMap are set to the same Map, and Value
 * holds the numeric form of the caller's value string.
 */
public static class _inputtagmulti{
public boolean IsInitialized;
public String Title;
public String EventName;
public anywheresoftware.b4a.objects.collections.Map Items;
public int Selected;
public boolean Highlight;
public int Value;
public anywheresoftware.b4a.objects.collections.Map SourceMap;
public anywheresoftware.b4a.objects.collections.List SelectedList;
public String ReturnId;
public void Initialize() {
IsInitialized = true;
Title = "";
EventName = "";
Items = new anywheresoftware.b4a.objects.collections.Map();
Selected = 0;
Highlight = false;
Value = 0;
SourceMap = new anywheresoftware.b4a.objects.collections.Map();
SelectedList = new anywheresoftware.b4a.objects.collections.List();
ReturnId = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public ScrollViewWrapper _svlist = null;
public int _itemheight = 0;
public int _svposition = 0;
public int _panelwidth = 0;
public int _iconouterwidth = 0;
public int _iconwidth = 0;
public int _smalliconwidth = 0;
public int _halfrow = 0;
public int _fullrow = 0;
public int _spacerleft = 0;
public int _spacertop = 0;
public int _iconclickablewidth = 0;
public int _inputheight = 0;
public int _colorbackgroundinput = 0;
public float _textsize16 = 0f;
public float _textsize18 = 0f;
public float _textsize20 = 0f;
public anywheresoftware.b4a.objects.StringUtils _su = null;
/**
 * Adds a read-only row with a bold title, a detail text and an expander icon at the current scroll
 * position. It then moves the position below the row and adds a separator.
 */
public String  _addlistitem(String _title,String _detail,anywheresoftware.b4a.objects.collections.List _items,int _selected,String _eventname,boolean _highlight) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _ltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _ldetail = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
clistbuilder._inputtag _selectlist = null;
clistbuilder._paneltag _tag = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_ltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_ldetail = new anywheresoftware.b4a.objects.LabelWrapper();
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_selectlist = new clistbuilder._inputtag();
_tag = new clistbuilder._paneltag();
_p.Initialize(ba,"");
// The row is placed at the running position _svposition. Every add method must advance that
// position afterwards, or the next row will overlap this one.
_svlist.getPanel().AddView((android.view.View)(_p.getObject()),_spacerleft,_svposition,(int) (_panelwidth-_spacerleft),_itemheight);
_selectlist.Title = _title;
_selectlist.Items = _items;
_selectlist.Selected = _selected;
_selectlist.EventName = _eventname;
_tag.EventName = _eventname;
_tag.Title = _title;
_tag.Highlight = _highlight;
_ltitle.Initialize(ba,"");
_ltitle.setText(BA.ObjectToCharSequence(_title));
_ltitle.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_ltitle.setTextSize(_textsize18);
_p.AddView((android.view.View)(_ltitle.getObject()),_spacerleft,_spacertop,(int) (_panelwidth-_fullrow-_spacerleft),_halfrow);
_ltitle.setTag((Object)("Title"));
_ldetail.Initialize(ba,"");
_ldetail.setText(BA.ObjectToCharSequence(_detail));
_ldetail.setTextSize((float) (12));
_p.AddView((android.view.View)(_ldetail.getObject()),_spacerleft,(int) (_spacertop+_halfrow),(int) (_panelwidth-_fullrow-_spacerleft),_halfrow);
// The detail label takes the measured height of its text, so long details may be taller than half
// a row.
_ldetail.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_ldetail.getObject()),BA.ObjectToCharSequence(_ldetail.getText())));
_ldetail.setTag((Object)("Detail"));
_icon.Initialize(ba,"CheckListe");
_icon.setBackground((android.graphics.drawable.Drawable)(AndroidResources.GetAndroidDrawable("expander_ic_minimized")));
// The CheckListe handler gets the list, the selected index and the event name only through this
// tag.
_icon.setTag((Object)(_selectlist));
_tag.SelectList = _selectlist;
_p.setTag((Object)(_tag));
// Uses the panel width set by AddView above. The icon sits 5dip in from the right edge, level with
// the title.
_p.AddView((android.view.View)(_icon.getObject()),(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-_iconclickablewidth),_ltitle.getTop(),_iconclickablewidth,_iconclickablewidth);
// grow the panel when the detail text does not fit into the default item height
if (Common.DipToCurrent(40)+_ldetail.getHeight()+Common.DipToCurrent(4)>_itemheight) { 
// Example: with a 60 item height and a 30 detail, 40dip + 30 + 4dip > 60, so the panel becomes
// spacertop + halfrow + 30 + 4dip tall.
_p.setHeight((int) (_spacertop+_halfrow+_ldetail.getHeight()+Common.DipToCurrent(4)));
 };
// Must run after the height change above, so the next row starts below the grown panel.
_svposition = (int) (_svposition+_p.getHeight());
_addseparator();
_checkscrollview();
_addreflection(_p,"Element");
return "";
}
/**
 * Adds a multi-select field that shows the keys on one line each inside a 1dip frame. No separator
 * is added.
 */
public String  _addlistitemmulti(String _title,anywheresoftware.b4a.objects.collections.Map _items,anywheresoftware.b4a.objects.collections.List _selectedlist,String _eventname,boolean _highlight,String _value,String _returnid,boolean _mustfill) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _trp = null;
anywheresoftware.b4a.objects.LabelWrapper _ldetail = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
clistbuilder._inputtagmulti _selectlist = null;
clistbuilder._paneltag _tag = null;
String _s = "";
int _i = 0;
ColorDrawable _back = null;
ColorDrawable _trback = null;
int _bcolor = 0;
int _fcolor = 0;
int _bwidth = 0;
int _bwidth2 = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_trp = new anywheresoftware.b4a.objects.PanelWrapper();
_ldetail = new anywheresoftware.b4a.objects.LabelWrapper();
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_selectlist = new clistbuilder._inputtagmulti();
_tag = new clistbuilder._paneltag();
_s = "";
_i = 0;
_back = new ColorDrawable();
_trback = new ColorDrawable();
_bcolor = 0;
_fcolor = 0;
_bwidth = 0;
_bwidth2 = 0;
_bcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150));
_fcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255));
_bwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_bwidth2 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_trback.Initialize(_colorbackgroundinput,(int) (5));
_p.Initialize(ba,"");
// This panel is inset by _spacerleft on both sides, unlike the single list row.
_svlist.getPanel().AddView((android.view.View)(_p.getObject()),_spacerleft,_svposition,(int) (_panelwidth-(_spacerleft*2)),_itemheight);
_selectlist.Title = _title;
_selectlist.Items = _items;
_selectlist.EventName = _eventname;
// Throws for a non-numeric _value, including an empty string. "3.7" becomes 3.
_selectlist.Value = (int) (Double.parseDouble(_value));
_selectlist.SourceMap = _items;
_selectlist.SelectedList = _selectedlist;
_selectlist.ReturnId = _returnid;
_tag.EventName = _eventname;
_tag.Title = _title;
_tag.Value = _value;
_tag.SubType = "multi";
_tag.Highlight = _highlight;
// one line per selected entry
if (_selectedlist.getSize()>0) { 
{
final int step15 = 1;
final int limit15 = (int) (_selectedlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
if (_i==_selectedlist.getSize()-1) { 
_s = _s+BA.ObjectToString(_items.GetKeyAt(_i));
 }else {
_s = _s+BA.ObjectToString(_items.GetKeyAt(_i))+anywheresoftware.b4a.keywords.Common.CRLF;
 };
 }
};
 }else {
_s = "";
 };
_trp.Initialize(ba,"");
// The frame panel leaves room on the right for the expander icon column.
_p.AddView((android.view.View)(_trp.getObject()),(int) (0),(int) (0),(int) (_panelwidth-(_spacerleft*3)-_iconclickablewidth),_halfrow);
// a red border marks a required field that is still empty
if (_mustfill && _s.length()==0) { 
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (5));
 }else {
_back.Initialize(_bcolor,(int) (5));
 };
// The tag is always a String, either "" or "MustFill", so code that reads it never gets null.
_trp.setTag((Object)(""));
if (_mustfill) { 
_trp.setTag((Object)("MustFill"));
 };
_ldetail.Initialize(ba,"");
_ldetail.setText(BA.ObjectToCharSequence(_s));
_ldetail.setTextSize(_textsize16);
// Offset by 1dip and narrowed by 2dip, so the frame's color shows as a border on each side.
_p.AddView((android.view.View)(_ldetail.getObject()),_bwidth,_bwidth,(int) (_panelwidth-(_spacerleft*3)-_iconclickablewidth-_bwidth2),_halfrow);
_ldetail.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_ldetail.getObject()),BA.ObjectToCharSequence(_ldetail.getText())));
_ldetail.setTag((Object)("Detail"));
// An empty selection still gives the field a full row of height.
if (_ldetail.getHeight()<_fullrow) { 
_ldetail.setHeight(_fullrow);
 };
_icon.Initialize(ba,"CheckListeMulti");
_icon.setBackground((android.graphics.drawable.Drawable)(AndroidResources.GetAndroidDrawable("expander_ic_minimized")));
_icon.setTag((Object)(_selectlist));
_tag.InputMulti = _selectlist;
_tag.PanelToChange = _p;
_p.setTag((Object)(_tag));
_p.setHeight((int) (_ldetail.getHeight()+_bwidth2));
// Centred vertically: a 50-tall panel with a 30 icon puts the icon's top at 25 - 15 = 10.
_p.AddView((android.view.View)(_icon.getObject()),(int) (_p.getWidth()-_iconclickablewidth),(int) (_p.getHeight()/(double)2-_iconclickablewidth/(double)2),_iconclickablewidth,_iconclickablewidth);
_trp.setHeight((int) (_ldetail.getHeight()+_bwidth2));
_trp.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
_ldetail.setBackground((android.graphics.drawable.Drawable)(_trback.getObject()));
// The position moves by the field height plus _spacertop, which leaves a gap before the next item.
_svposition = (int) (_svposition+_ldetail.getHeight()+_spacertop+_bwidth2);
_checkscrollview();
_addreflection(_p,"Element");
return "";
}
/**
 * Adds a select field as a non-editable EditText inside a border panel. The chosen item's text is
 * shown, and tapping the icon opens the list.
 */
public String  _addlistitemswitch(anywheresoftware.b4a.objects.EditTextWrapper _obj,String _title,anywheresoftware.b4a.objects.collections.List _items,int _selected,String _eventname,boolean _highlight,boolean _dosep,String _hint,boolean _returnid,String _listname,boolean _mustfill) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
clistbuilder._inputtag _selectlist = null;
clistbuilder._paneltag _tag = null;
clistbuilder._listtag _listtag = null;
anywheresoftware.b4a.objects.PanelWrapper _border = null;
ColorDrawable _dwinput = null;
ColorDrawable _dw = null;
int _bcolor = 0;
int _fcolor = 0;
int _bwidth = 0;
int _bwidth2 = 0;
int _hh = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_selectlist = new clistbuilder._inputtag();
_tag = new clistbuilder._paneltag();
_listtag = new clistbuilder._listtag();
_dwinput = new ColorDrawable();
_dw = new ColorDrawable();
_bcolor = 0;
_fcolor = 0;
_bwidth = 0;
_bwidth2 = 0;
_hh = 0;
_p.Initialize(ba,"");
_border = new anywheresoftware.b4a.objects.PanelWrapper();
_border.Initialize(ba,"pnlItemIdBorder");
// The panel starts _spacertop below the position. Together with the step at the end, this leaves
// _spacertop above and below it.
_svlist.getPanel().AddView((android.view.View)(_p.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-(_spacerleft*2)),(int) (_inputheight+_spacertop));
_bcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150));
_fcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255));
_bwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_bwidth2 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
// a red border marks a required field without a selection
if (_mustfill && _selected==-1) { 
_dw.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (5));
 }else {
_dw.Initialize(_bcolor,(int) (5));
 };
_dwinput.Initialize(_colorbackgroundinput,(int) (5));
_border.setColor(_bcolor);
_listtag.listName = _listname;
_listtag.Value = "";
_listtag.ReturnId = _returnid;
_selectlist.Title = _title;
_selectlist.Items = _items;
_selectlist.Selected = _selected;
_selectlist.EventName = _eventname;
_selectlist.inType = "switch";
_selectlist.ListInfo = _listtag;
_tag.MustFill = _mustfill;
_tag.EventName = _eventname;
_tag.Title = _title;
_tag.Highlight = _highlight;
_tag.ListInfo = _listtag;
_tag.Selected = _selected;
_obj.Initialize(ba,"ElementEdit");
_obj.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_obj.setTextSize(_textsize20);
_p.AddView((android.view.View)(_border.getObject()),(int) (0),(int) (0),(int) (_panelwidth-(_spacerleft*3)-_iconclickablewidth),_inputheight);
_p.AddView((android.view.View)(_obj.getObject()),_bwidth,_bwidth,(int) (_panelwidth-_inputheight-_spacerleft-_iconclickablewidth-_bwidth2),(int) (_inputheight-_bwidth2));
_hh = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_obj.getObject()),BA.ObjectToCharSequence(_obj.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// Sets a minimum height. Example: with halfrow 25dip and a measured 18, 18 + 20dip < 25 + 20dip,
// so the height becomes 45dip.
if (_hh<_halfrow+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))) { 
_hh = (int) (_halfrow+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 };
_obj.setHeight(_hh);
_border.setHeight((int) (_hh+_bwidth2));
_obj.setBackground((android.graphics.drawable.Drawable)(_dwinput.getObject()));
_obj.setHint(_hint);
if (_title.equals("")) { 
_obj.setHint(_hint);
_obj.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 };
if (_selected>-1) { 
// _selected must be a valid index into _items, or Get fails.
_obj.setText(BA.ObjectToCharSequence(_items.Get(_selected)));
 };
// The border goes behind the EditText. Being 2dip larger, it frames the EditText with a 1dip edge.
_border.SendToBack();
_obj.setWidth((int) (_border.getWidth()-_bwidth2));
_obj.setBackground((android.graphics.drawable.Drawable)(_dwinput.getObject()));
_obj.setTextColor(_fcolor);
_obj.BringToFront();
// the value is chosen from the list, not typed
_obj.setInputType((int) (0));
_p.setHeight(_border.getHeight());
_selectlist.TargetEditText = _obj;
_icon.Initialize(ba,"CheckListe");
_icon.setBackground((android.graphics.drawable.Drawable)(AndroidResources.GetAndroidDrawable("expander_ic_minimized")));
_icon.setTag((Object)(_selectlist));
_tag.SelectList = _selectlist;
_tag.MustFill = _mustfill;
_tag.Border = _border;
_p.setTag((Object)(_tag));
// The same tag is on the panel and on the EditText, so ElementEdit events reach the list data
// through the sender.
_obj.setTag((Object)(_tag));
_border.setBackground((android.graphics.drawable.Drawable)(_dw.getObject()));
_p.AddView((android.view.View)(_icon.getObject()),(int) (_p.getWidth()-_iconclickablewidth),(int) (_p.getHeight()/(double)2-_iconclickablewidth/(double)2+_spacertop),_iconclickablewidth,_iconclickablewidth);
// Adds _spacertop twice: once for the offset at the top and once as a gap below.
_svposition = (int) (_svposition+_p.getHeight()+_spacertop+_spacertop);
if (_dosep) { 
_addseparator();};
_checkscrollview();
_addreflectionedittext(_obj,"ElementEdit",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Adds a message row: an image column on the left, title and detail text, an optional navigate
 * arrow and an optional camera icon. It is followed by a separator.
 */
public String  _addmessageentry(String _title,String _detail,String _eventname,boolean _highlight,boolean _dorightarrow,String _value,int _numcamera,String _dir,String _img) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _introuterleft = null;
anywheresoftware.b4a.objects.PanelWrapper _nav = null;
anywheresoftware.b4a.objects.LabelWrapper _lblTitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblDetail = null;
clistbuilder._paneltag _tag = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
anywheresoftware.b4a.objects.ImageViewWrapper _navicon = null;
CanvasWrapper.BitmapWrapper _b = null;
int _l = 0;
clistbuilder._navigattag _myobj = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_introuterleft = new anywheresoftware.b4a.objects.PanelWrapper();
_nav = new anywheresoftware.b4a.objects.PanelWrapper();
_lblTitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblDetail = new anywheresoftware.b4a.objects.LabelWrapper();
_tag = new clistbuilder._paneltag();
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_navicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_b = new CanvasWrapper.BitmapWrapper();
_l = 0;
_p.Initialize(ba,"Element");
_svlist.getPanel().AddView((android.view.View)(_p.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft),_itemheight);
_tag.EventName = _eventname;
_tag.Title = _value;
_tag.EventName = _eventname;
_tag.Highlight = _highlight;
_tag.Value = _value;
_p.setTag((Object)(_tag));
_lblTitle.Initialize(ba,"");
_lblTitle.setText(BA.ObjectToCharSequence(_title));
_lblTitle.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_lblTitle.setTextSize(_textsize18);
_p.AddView((android.view.View)(_lblTitle.getObject()),(int) (_iconouterwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (0),(int) (_panelwidth-(_iconouterwidth*2)-(_spacerleft*2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),_halfrow);
// The title grows to its measured text height but never shrinks below half a row.
_l = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lblTitle.getObject()),BA.ObjectToCharSequence(_lblTitle.getText()));
if (_l>_lblTitle.getHeight()) { 
_lblTitle.setHeight(_l);
 };
_l = _lblTitle.getHeight();
_lblDetail.Initialize(ba,"");
_lblDetail.setText(BA.ObjectToCharSequence(_detail));
_lblDetail.setTextSize(_textsize18);
// The detail starts right below the title's final height.
_p.AddView((android.view.View)(_lblDetail.getObject()),(int) (_iconouterwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),_l,_lblTitle.getWidth(),_halfrow);
_l = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lblDetail.getObject()),BA.ObjectToCharSequence(_lblDetail.getText()));
if (_l>_lblDetail.getHeight()) { 
_lblDetail.setHeight(_l);
 };
_l = _lblTitle.getHeight()+_lblDetail.getHeight();
// _b is reused below for the arrow and the camera bitmaps. Each Initialize replaces the previous
// bitmap.
_b.Initialize(_dir,_img);
_icon.Initialize(ba,"MessageIcon");
_icon.setTag((Object)(_value));
_icon.setBitmap((android.graphics.Bitmap)(_b.getObject()));
_icon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_introuterleft.Initialize(ba,"");
_p.setHeight(_l);
// The row is at least the image height plus _spacertop tall. Example: with 40 of text and a 48
// image, it becomes 48 + spacertop.
if (_p.getHeight()<_iconwidth) { 
_p.setHeight((int) (_iconwidth+_spacertop));
 }else {
_p.setHeight((int) (_p.getHeight()+_spacertop));
 };
// The image column is added to the scroll panel, not to the row. It needs the row's final height,
// so it must come after the sizing above.
_svlist.getPanel().AddView((android.view.View)(_introuterleft.getObject()),_spacerleft,(int) (_svposition+_spacertop),_iconouterwidth,_p.getHeight());
_introuterleft.AddView((android.view.View)(_icon.getObject()),(int) (_iconouterwidth/(double)2-_iconwidth/(double)2),(int) (_p.getHeight()/(double)2-_iconwidth/(double)2),_iconwidth,_iconwidth);
_p.setLeft(_spacerleft);
// The row spans the screen width minus its left offset and a right margin of _spacerleft.
_p.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_p.getLeft()-_spacerleft));
// right edge available for the small icons
_l = _p.getWidth();
if (_dorightarrow) { 
_myobj = new clistbuilder._navigattag();
_myobj.Value = _value;
_myobj.EventName = _eventname;
_nav.Initialize(ba,"Navigate");
// The arrow column sits just right of the title text.
_p.AddView((android.view.View)(_nav.getObject()),(int) (_lblTitle.getWidth()+_iconouterwidth),(int) (0),_iconouterwidth,_p.getHeight());
_nav.setTag((Object)(_myobj));
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_arrow_right.png");
_navicon.Initialize(ba,"");
_navicon.setBitmap((android.graphics.Bitmap)(_b.getObject()));
_navicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_nav.AddView((android.view.View)(_navicon.getObject()),(int) (_iconouterwidth/(double)2-_smalliconwidth/(double)2),(int) (_nav.getHeight()/(double)2-_smalliconwidth/(double)2),_smalliconwidth,_smalliconwidth);
_navicon.setTag((Object)(_myobj));
// With an arrow shown, the camera icon is placed left of the arrow instead of at the panel's right
// edge.
_l = _nav.getLeft();
 };
if (_numcamera>0) { 
// The asset name comes from the count: 2 loads "ic_action_camera_2.png". A file for each count
// used must exist in the assets.
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_camera_"+BA.NumberToString(_numcamera)+".png");
_navicon.Initialize(ba,"");
_navicon.setTag((Object)(_value));
_navicon.setBitmap((android.graphics.Bitmap)(_b.getObject()));
_navicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_p.AddView((android.view.View)(_navicon.getObject()),(int) (_l-_smalliconwidth),(int) (0),_smalliconwidth,_smalliconwidth);
 };
_p.setHeight(_p.getHeight());
_svposition = (int) (_svposition+_p.getHeight()+_spacertop);
_addseparator();
_checkscrollview();
_addreflection(_p,"Element");
return "";
}
}
