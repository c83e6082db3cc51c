package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Builds list rows inside _svlist, stacking them downward from _svposition, which every add method
 * advances.
 */
public class clistbuilder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Tag for an input field. It holds its title, event, value, list info and the views that belong to
 * it.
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
 * List information for an input field. data is the map passed to _addlablefield.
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
 * References kept for a two-line row so its icon and detail text can be changed later.
 * panelPosition is the _svposition at the time the row was added.
 */
public static class _addviews{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.ImageViewWrapper icon;
public anywheresoftware.b4a.objects.LabelWrapper myLabel;
public int panelPosition;
public String keyValue;
public void Initialize() {
IsInitialized = true;
icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
myLabel = new anywheresoftware.b4a.objects.LabelWrapper();
panelPosition = 0;
keyValue = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.objects.ScrollViewWrapper _svlist = null;
public int _itemheight = 0;
public int _svposition = 0;
public int _panelwidth = 0;
public int _iconouterwidth = 0;
public int _iconspace = 0;
public int _iconwidth = 0;
public int _smalliconwidth = 0;
public int _halfrow = 0;
public int _fullrow = 0;
public int _spacerleft = 0;
public int _spacertop = 0;
public int _inputheight = 0;
public int _colorbackgroundinput = 0;
public float _textsize16 = 0f;
public float _textsize18 = 0f;
public float _textsize20 = 0f;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public String  _addlabelandiconleft(String _title,Object _value,String _eventname,boolean _highlight,String _folder,String _filename) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _text = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
com.mo.mam.clistbuilder._paneltag _tag = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
int _tw = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_text = new anywheresoftware.b4a.objects.LabelWrapper();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_tag = new com.mo.mam.clistbuilder._paneltag();
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_p.Initialize(ba,"");
_svlist.getPanel().AddView((android.view.View)(_p.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft*2),_itemheight);
_tag.EventName = _eventname;
_tag.Title = _title;
_tag.Value = _value;
_tag.Highlight = _highlight;
_text.Initialize(ba,"");
// The leading space keeps the title off the icon column's edge.
_text.setText(BA.ObjectToCharSequence(" "+_title));
_text.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_text.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_text.setTextSize(_textsize18);
_p.AddView((android.view.View)(_text.getObject()),_iconouterwidth,(int) (0),(int) (_panelwidth-_iconouterwidth),_inputheight);
// grow the label to fit multi-line text
_tw = _su.MeasureMultilineTextHeight((android.widget.TextView)(_text.getObject()),BA.ObjectToCharSequence(_text.getText()));
// The label only grows past _inputheight here. It is never reduced.
if (_tw>_text.getHeight()) { 
_text.setHeight(_tw);};
_text.setTag((Object)("Title"));
_p.setTag((Object)(_tag));
// The _itemheight used when adding the panel is only provisional. The final row height follows the
// label.
_p.setHeight(_text.getHeight());
// When the measured text is shorter than the icon, panel and label are both set to exactly the
// icon width. This overrides the _inputheight set above, so the row is never shorter than the
// icon.
if (_tw<_iconwidth) { 
_p.setHeight(_iconwidth);
_text.setHeight(_iconwidth);
 };
// A bitmap that fails to load throws here, after the panel is already in _svlist but before
// _svposition advances. The next row would then overlap it.
_b.Initialize(_folder,_filename);
_icon.Initialize(ba,"");
_icon.setBitmap(_b.getObject());
_icon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// icon centered vertically on the left
_p.AddView((android.view.View)(_icon.getObject()),_iconspace,(int) (_p.getHeight()/(double)2-_iconwidth/(double)2),_iconwidth,_iconwidth);
// The panel sits _spacertop below _svposition, so adding twice the spacer leaves the same gap
// below it. Example: position 0, spacer 5, height 40 gives 50.
_svposition = (int) (_svposition+_p.getHeight()+_spacertop*2);
// This runs after _svposition has moved past this panel. _checkscrollview comes afterwards.
_addseparator();
_checkscrollview();
_addreflection(_p,"Element");
return "";
}
public String  _addlabelandiconlefttwoline(String _title,String _detail,String _value,String _eventname,boolean _highlight,String _folder,String _filename) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _text = null;
anywheresoftware.b4a.objects.LabelWrapper _text1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
com.mo.mam.clistbuilder._paneltag _tag = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_text = new anywheresoftware.b4a.objects.LabelWrapper();
_text1 = new anywheresoftware.b4a.objects.LabelWrapper();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_tag = new com.mo.mam.clistbuilder._paneltag();
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_p.Initialize(ba,"");
_svlist.getPanel().AddView((android.view.View)(_p.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft*2),_fullrow);
_tag.EventName = _eventname;
_tag.Title = _title;
_tag.Value = _value;
_tag.Highlight = _highlight;
_text.Initialize(ba,"");
_text.setText(BA.ObjectToCharSequence(_title));
_text.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_text.setTextSize(_textsize18);
_text.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// Both lines start 5dip past the icon column but keep the width of the full remaining area.
_p.AddView((android.view.View)(_text.getObject()),(int) (_iconouterwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (0),(int) (_p.getWidth()-_iconouterwidth),_halfrow);
if (_su.MeasureMultilineTextHeight((android.widget.TextView)(_text.getObject()),BA.ObjectToCharSequence(_text.getText()))>_text.getHeight()) { 
_text.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_text.getObject()),BA.ObjectToCharSequence(_text.getText())));};
_text.setTag((Object)("Title"));
_p.setTag((Object)(_tag));
_text1.Initialize(ba,"");
_text1.setText(BA.ObjectToCharSequence(_detail));
_text1.setTextSize(_textsize16);
_text1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// detail line below the title
_p.AddView((android.view.View)(_text1.getObject()),(int) (_iconouterwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_text.getHeight(),(int) (_p.getWidth()-_iconouterwidth),_halfrow);
if (_su.MeasureMultilineTextHeight((android.widget.TextView)(_text1.getObject()),BA.ObjectToCharSequence(_text1.getText()))>_text1.getHeight()) { 
_text1.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_text1.getObject()),BA.ObjectToCharSequence(_text1.getText())));};
_text1.setTag((Object)("Detail"));
_p.setTag((Object)(_tag));
_p.setHeight((int) (_text.getHeight()+_text1.getHeight()));
_b.Initialize(_folder,_filename);
_icon.Initialize(ba,"");
_icon.setBitmap(_b.getObject());
_icon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_p.AddView((android.view.View)(_icon.getObject()),_iconspace,(int) (_p.getHeight()/(double)2-_iconwidth/(double)2),_iconwidth,_iconwidth);
_svposition = (int) (_svposition+_p.getHeight()+_spacertop*2);
_addseparator();
_checkscrollview();
_addreflection(_p,"Element");
return "";
}
public String  _addlabelandiconlefttwoline2(String _title,String _detail,String _value,String _eventname,boolean _highlight,String _folder,String _filename,boolean _iconvisible,String _keyvalue,anywheresoftware.b4a.objects.collections.Map _map1) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _text = null;
anywheresoftware.b4a.objects.LabelWrapper _text1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
com.mo.mam.clistbuilder._paneltag _tag = null;
com.mo.mam.clistbuilder._addviews _addview = null;
com.mo.mam.actdeliverscan._posscandata _pd = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_text = new anywheresoftware.b4a.objects.LabelWrapper();
_text1 = new anywheresoftware.b4a.objects.LabelWrapper();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_tag = new com.mo.mam.clistbuilder._paneltag();
_addview = new com.mo.mam.clistbuilder._addviews();
_pd = new com.mo.mam.actdeliverscan._posscandata();
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_p.Initialize(ba,"");
_svlist.getPanel().AddView((android.view.View)(_p.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft*2),_itemheight);
_tag.EventName = _eventname;
_tag.Title = _title;
_tag.Value = _value;
_tag.Highlight = _highlight;
_text.Initialize(ba,"");
_text.setText(BA.ObjectToCharSequence(" "+_title));
_text.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_text.setTextSize(_textsize18);
_text.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_p.AddView((android.view.View)(_text.getObject()),_iconouterwidth,(int) (0),(int) (_p.getWidth()-_iconouterwidth),_halfrow);
if (_su.MeasureMultilineTextHeight((android.widget.TextView)(_text.getObject()),BA.ObjectToCharSequence(_text.getText()))>_text.getHeight()) { 
_text.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_text.getObject()),BA.ObjectToCharSequence(_text.getText())));};
_text.setTag((Object)("Title"));
_text1.Initialize(ba,"");
_text1.setText(BA.ObjectToCharSequence(" "+_detail));
_text1.setTextSize(_textsize16);
_text1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// The detail label is placed at the title's height, so the title must be measured and resized
// first.
_p.AddView((android.view.View)(_text1.getObject()),_iconouterwidth,_text.getHeight(),(int) (_p.getWidth()-_iconouterwidth),_halfrow);
if (_su.MeasureMultilineTextHeight((android.widget.TextView)(_text1.getObject()),BA.ObjectToCharSequence(_text1.getText()))>_text1.getHeight()) { 
_text1.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_text1.getObject()),BA.ObjectToCharSequence(_text1.getText())));};
_text1.setTag((Object)("Detail"));
// The row height is the sum of both labels. Each label only grows from _halfrow, never shrinks.
_p.setHeight((int) (_text.getHeight()+_text1.getHeight()));
_b.Initialize(_folder,_filename);
_icon.Initialize(ba,"");
_icon.setBitmap(_b.getObject());
_icon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_p.AddView((android.view.View)(_icon.getObject()),_iconspace,(int) (_p.getHeight()/(double)2-_iconwidth/(double)2),_iconwidth,_iconwidth);
// A hidden icon still keeps its place in the layout, so the row height and text position do not
// change.
_icon.setVisible(_iconvisible);
// keep references to the views so they can be updated later
_addview.icon = _icon;
_addview.myLabel = _text1;
// Records _svposition before it advances. The panel itself starts _spacertop lower.
_addview.panelPosition = _svposition;
_addview.keyValue = _keyvalue;
// The _addviews holder travels in the panel tag, so later handlers can reach the icon and detail
// label through the panel.
_tag.AdditionalValue = (Object)(_addview);
_p.setTag((Object)(_tag));
// store the panel tag with the scan data entry for this key
_pd = (com.mo.mam.actdeliverscan._posscandata)(_map1.Get((Object)(_keyvalue)));
_pd.tag = _tag;
_map1.Put((Object)(_keyvalue),(Object)(_pd));
_svposition = (int) (_svposition+_p.getHeight()+_spacertop*2);
_addseparator();
_checkscrollview();
_addreflection(_p,"Element2");
return "";
}
public String  _addlabelandiconright(String _title,String _value,String _eventname,boolean _highlight,String _folder,String _filename) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _text = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv1 = null;
com.mo.mam.clistbuilder._paneltag _tag = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_text = new anywheresoftware.b4a.objects.LabelWrapper();
_iv1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_tag = new com.mo.mam.clistbuilder._paneltag();
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_p.Initialize(ba,"");
_svlist.getPanel().AddView((android.view.View)(_p.getObject()),_spacerleft,_svposition,(int) (_panelwidth-_spacerleft*2),_itemheight);
_tag.EventName = _eventname;
_tag.Title = _title;
_tag.Value = _value;
_tag.Highlight = _highlight;
_text.Initialize(ba,"");
_text.setText(BA.ObjectToCharSequence(_title));
_text.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_text.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_text.setTextSize(_textsize18);
_p.AddView((android.view.View)(_text.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (_panelwidth-_iconouterwidth),_fullrow);
if (_su.MeasureMultilineTextHeight((android.widget.TextView)(_text.getObject()),BA.ObjectToCharSequence(_text.getText()))>_text.getHeight()) { 
_text.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_text.getObject()),BA.ObjectToCharSequence(_text.getText())));};
_text.setTag((Object)("Title"));
_p.setTag((Object)(_tag));
// The extra 4dip matches the label's 4dip top offset, so the panel covers the whole label.
_p.setHeight((int) (_text.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_b.Initialize(_folder,_filename);
_icon.Initialize(ba,"");
_icon.setBitmap(_b.getObject());
_icon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// small icon on the right edge, centered vertically
_p.AddView((android.view.View)(_icon.getObject()),(int) (_p.getWidth()-_smalliconwidth-_iconspace),(int) (_p.getHeight()/(double)2-_smalliconwidth/(double)2),_smalliconwidth,_smalliconwidth);
_svposition = (int) (_svposition+_p.getHeight());
_addseparator();
_checkscrollview();
_addreflection(_p,"Element");
return "";
}
public String  _addlablefield(anywheresoftware.b4a.objects.LabelWrapper _l,boolean _singleline,String _eventname,String _value,String _title,boolean _addseparator,String _returnid,anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
com.mo.mam.clistbuilder._edittag _ettag = null;
anywheresoftware.b4a.objects.collections.Map _mn = null;
com.mo.mam.clistbuilder._listtag _ls = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _border = null;
anywheresoftware.b4a.objects.PanelWrapper _innerwhite = null;
int _useheight = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _gd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _gd2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _gd3 = null;
int _bordergrey = 0;
int _borderwhite = 0;
int _borderthinness = 0;
int _borderthickness = 0;
int _textheight = 0;
_ettag = new com.mo.mam.clistbuilder._edittag();
_mn = new anywheresoftware.b4a.objects.collections.Map();
_ls = new com.mo.mam.clistbuilder._listtag();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_ls.data = _data;
_ettag.EventName = _eventname;
_ettag.Value = _value;
_ettag.ListInfo = _ls;
_ettag.Title = _title;
_ettag.ReturnId = _returnid;
_border = new anywheresoftware.b4a.objects.PanelWrapper();
_innerwhite = new anywheresoftware.b4a.objects.PanelWrapper();
_useheight = 0;
_gd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_gd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_gd3 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bordergrey = 0;
_borderwhite = 0;
_borderthinness = 0;
_borderthickness = 0;
_textheight = 0;
_innerwhite.Initialize(ba,"");
// Events from the border panel and the label are raised under these two names.
_border.Initialize(ba,"pnlItemIdBorder");
_l.Initialize(ba,"LabelField");
// A multi-line field starts three input rows tall. Both sizes are replaced once the text is
// measured.
if (_singleline) { 
_useheight = _inputheight;
 }else {
_useheight = (int) (_inputheight*3);
 };
_p.Initialize(ba,"");
_svlist.getPanel().AddView((android.view.View)(_p.getObject()),_spacerleft,(int) (_svposition+_spacertop),_panelwidth-_spacerleft*2,_useheight);
// border panel, inner panel and label stacked inside the container
_p.AddView((android.view.View)(_border.getObject()),(int) (0),(int) (0),_panelwidth-_spacerleft*2,_useheight);
_p.AddView((android.view.View)(_innerwhite.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_panelwidth-_spacerleft*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_useheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_p.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_panelwidth-_spacerleft*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))),(int) (_useheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// Grey border with 5-pixel rounded corners. The inner and label backgrounds use the input colour.
_gd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)),(int) (5));
_gd2.Initialize(_colorbackgroundinput,(int) (5));
_gd3.Initialize(_colorbackgroundinput,(int) (5));
_bordergrey = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150));
_borderwhite = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255));
_borderthinness = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_borderthickness = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_border.setColor(_bordergrey);
_l.setTextSize(_textsize20);
if (_singleline) { 
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
 }else {
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.TOP);
 };
// The text colour is the white value, drawn on the _colorbackgroundinput background set below.
_l.setTextColor(_borderwhite);
_l.setTag((Object)(_ettag));
_l.setText(BA.ObjectToCharSequence(_value));
// measured text height plus padding, at least half a row
_textheight = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_l.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
if (_textheight<_halfrow+(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))) { 
_textheight = _halfrow+(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));};
_l.setHeight(_textheight);
// A single line keeps the value from above. For multiple lines, text longer than the floor gets
// 20dip more and is centred. Text at the floor is tripled, for example 50dip becomes 150dip.
if (_singleline) { 
_l.setHeight(_textheight);
 }else {
if (_textheight>_halfrow+(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))) { 
_l.setHeight((int) (_textheight+(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))));
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
 }else {
_l.setHeight((int) (3*_textheight));
 };
 };
// The inner panel is one border thickness taller than the label and the outer border two. The
// container then takes the border's height, so the grey edge surrounds the label's final height.
_innerwhite.setHeight((int) (_l.getHeight()+_borderthickness));
_border.setHeight((int) (_l.getHeight()+_borderthickness*2));
_border.setBackground(_gd.getObject());
_l.setBackground(_gd2.getObject());
_innerwhite.setBackground(_gd3.getObject());
_p.setHeight(_border.getHeight());
// Only one spacer is added, because the panel already starts _spacertop below _svposition. No gap
// is left below unless a separator follows.
_svposition = (int) (_svposition+_p.getHeight()+_spacertop);
if (_addseparator) { 
_addseparator();
 };
// Unlike the icon rows, this container's tag is an empty string. The _edittag sits on the label
// instead.
_p.setTag((Object)(""));
_checkscrollview();
return "";
}
}
