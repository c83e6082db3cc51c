package com.mo.mam;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Builds a vertical list inside the panel of _svlist. _svposition is the y of the next free row.
 * Each add method places its row at _svposition, usually plus _spacertop. It then moves
 * _svposition past the row and calls _checkscrollview, so rows stack strictly in call order.
 */
public class clistbuilder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.objects.ScrollViewWrapper _svlist = null;
public int _categoryheight = 0;
public int _itemheight = 0;
public String _categoryindentspaces = "";
public int _categorybgcolor2 = 0;
public int _categorytextcolor = 0;
public int _svposition = 0;
public anywheresoftware.b4a.objects.ActivityWrapper _theactivity = null;
public int _panelwidth = 0;
public int _iconouterwidth = 0;
public int _iconwidth = 0;
public int _spaceused = 0;
public int _smalliconwidth = 0;
public int _halfrow = 0;
public int _fullrow = 0;
public int _smallrow = 0;
public int _spacerleft = 0;
public int _spacertop = 0;
public int _iconclickablewidth = 0;
public float _textsize18 = 0f;
public float _textsize20 = 0f;
public anywheresoftware.b4a.objects.StringUtils _su = null;

/**
 * Adds a two-line row (title and grey detail) with an icon on the left. When _addnavigationlines
 * is set, a separate arrow panel sits to the right of the row.
 */
public String  _addbuttontwolineicon(String _displaytext,String _detailtext,String _eventname,boolean _highlight,String _value,boolean _addnavigationlines,String _iconpath,String _iconfile) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlnav = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _cost = null;
_paneltag _tg = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _micon = null;
anywheresoftware.b4a.objects.ImageViewWrapper _navicon = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mnavicon = null;
_navigattag _tgnav = null;
int _costtopposition = 0;
int _studenttypeheight = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlnav = new anywheresoftware.b4a.objects.PanelWrapper();
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_cost = new anywheresoftware.b4a.objects.LabelWrapper();
_tg = new _paneltag();
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_micon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_navicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_mnavicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_pnl.Initialize(ba,"Element");
// The width leaves _spacerleft on both sides and one _iconouterwidth column for the arrow panel.
// For example, 400 - 2*10 - 60 = 320.
_svlist.getPanel().AddView((android.view.View)(_pnl.getObject()),_spacerleft,_svposition+_spacertop,(int) (_panelwidth-_spacerleft*2-_iconouterwidth),_itemheight);
_tg.EventName = _eventname;
_tg.Title = _displaytext;
_tg.EventName = _eventname;
_tg.Highlight = _highlight;
_tg.Value = (Object)(_value);
_pnl.setTag((Object)(_tg));
_title.Initialize(ba,"");
_title.setText(BA.ObjectToCharSequence(_displaytext));
_title.setTextSize(_textsize18);
_title.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// MeasureMultilineTextHeight depends on the label's width, so the label is added with its final
// width before it is measured. _halfrow is only a starting height.
_pnl.AddView((android.view.View)(_title.getObject()),_iconouterwidth,(int) (0),(int) (_panelwidth-_iconouterwidth*2-_spacerleft*2),_halfrow);
_title.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_title.getObject()),BA.ObjectToCharSequence(_title.getText())));
// the detail line starts right below the measured title
_costtopposition = (int) (_title.getTop()+_title.getHeight());
_cost.Initialize(ba,"");
_cost.setText(BA.ObjectToCharSequence(_detailtext));
_cost.setTextSize(_textsize18);
_cost.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_pnl.AddView((android.view.View)(_cost.getObject()),_iconouterwidth,(int) (_costtopposition+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_panelwidth-_iconouterwidth*2-_spacerleft*2),_halfrow);
_cost.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_cost.getObject()),BA.ObjectToCharSequence(_cost.getText())));
// The row ends exactly at the bottom edge of the detail label, with no extra padding. For example,
// a title of 30 gives a detail top of 30+5 = 35; a detail height of 25 gives a row height of
// 30+25+5 = 60.
_studenttypeheight = (int) (_costtopposition+(_cost.getHeight())+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnl.setHeight(_studenttypeheight);
_micon.Initialize(_iconpath,_iconfile);
_icon.Initialize(ba,"");
_icon.setBitmap((android.graphics.Bitmap)(_micon.getObject()));
_icon.setGravity(((int)(119)));
// The icon is centred on the final row height, so this must follow setHeight. For example, a 60 px
// row with a 32 px icon gives a top of 14.
_pnl.AddView((android.view.View)(_icon.getObject()),(int) (0),(int) (_pnl.getHeight()/(double)2-_iconwidth/(double)2),_iconwidth,_iconwidth);
_spaceused = (int) (_smalliconwidth+_spacerleft);
if (_addnavigationlines) { 
_pnlnav.Initialize(ba,"Navigate");
_tgnav = new _navigattag();
_tgnav.EventName = _eventname;
_tgnav.Value = (Object)(_value);
// The arrow panel is a sibling of the row in the scroll panel, not a child of it. It takes the
// row's top and final height, so it must come after the row's height is set. It does not move
// _svposition, because it shares the row's vertical band.
_svlist.getPanel().AddView((android.view.View)(_pnlnav.getObject()),(int) (_pnl.getWidth()+_spacerleft),_svposition+_spacertop,_iconouterwidth,_pnl.getHeight());
_pnlnav.setTag((Object)(_tgnav));
_pnlnav.BringToFront();
_mnavicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_arrow_right.png");
_navicon.Initialize(ba,"");
_navicon.setBitmap((android.graphics.Bitmap)(_mnavicon.getObject()));
_navicon.setGravity(((int)(119)));
// Centres the arrow in the arrow panel. A 60x60 panel with a 24 px arrow puts it at (18, 18).
_pnlnav.AddView((android.view.View)(_navicon.getObject()),(int) (_pnlnav.getWidth()/(double)2-_smalliconwidth/(double)2),(int) (_pnlnav.getHeight()/(double)2-_smalliconwidth/(double)2),_smalliconwidth,_smalliconwidth);
_navicon.setTag((Object)(_tgnav));
 };
// The gap after the row is _spacertop, matching the _spacertop offset used when the row was
// placed.
_svposition = (int) (_svposition+_pnl.getHeight()+_spacertop);
_addseparator();
_checkscrollview();
// Only highlighted rows get the reflection, and only after their final height is known.
if (_highlight==anywheresoftware.b4a.keywords.Common.True) { 
_addreflection(_pnl,"Element");
 };
return "";
}
/**
 * Adds a bold category header tagged "clist_category". Its height comes from measuring the text;
 * _categoryheight is only the initial value.
 */
public String  _addcategory(String _name) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _t0 = null;
// a separator right before a category is dropped
if (_svlist.getPanel().getNumberOfViews()>0) { 
_t0 = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_t0 = _svlist.getPanel().GetView(_svlist.getPanel().getNumberOfViews()-1);
if ((_t0.getTag()).equals((Object)("clist_seperator"))) { 
_svlist.getPanel().RemoveViewAt(_svlist.getPanel().getNumberOfViews()-1);
 };
 };
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(_categoryindentspaces+_name));
_lbl.setColor(_categorybgcolor2);
_lbl.setTextColor(_categorytextcolor);
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lbl.setTag((Object)("clist_category"));
_lbl.setTextSize(_textsize18);
if (_svlist.getPanel().getNumberOfViews()>0) { 
// Only the very first view in the list is placed without the top spacer.
_svlist.getPanel().AddView((android.view.View)(_lbl.getObject()),_spacerleft,_svposition+_spacertop,(int) (_panelwidth-_spacerleft*2),_categoryheight);
 }else {
_svlist.getPanel().AddView((android.view.View)(_lbl.getObject()),_spacerleft,_svposition,(int) (_panelwidth-_spacerleft*2),_categoryheight);
 };
_lbl.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText())));
if (_svlist.getPanel().getNumberOfViews()>0) { 
_svposition = (int) (_svposition+_lbl.getHeight()+_spacertop);
 }else {
_svposition = (int) (_svposition+_lbl.getHeight());
 };
_checkscrollview();
return "";
}
/**
 * Adds a full-width row with a checkbox on the left and a centred title. The checkbox raises
 * "ChkBoxSimple" and carries a _checkboxtag. The title is the KeyValue.
 */
public String  _addcheckboxiconrghttop(String _displaytext,Object _value,boolean _checked,String _eventname,boolean _highlight,boolean _addsep,boolean _noaction) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_paneltag _tg = null;
_checkboxtag _tag = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ico = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
int _rowheight = 0;
int _chksize = 0;
int _icosize = 0;
actnve._nvestruct _mn = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_tg = new _paneltag();
_tag = new _checkboxtag();
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_ico = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// sizes scale with the activity height relative to the default screen height
_rowheight = (int) (_theactivity.getHeight()*60/(double)guimethods._defaultscreenheight);
// For example, an activity exactly at the default height gives a 60 px row, a 20 px icon and a 30
// px checkbox. At twice that height they become 120, 40 and 60.
_icosize = (int) ((_rowheight*20/(double)60));
_chksize = (int) (_theactivity.getHeight()*30/(double)guimethods._defaultscreenheight);
_pnl.Initialize(ba,"");
_tag.Title = _displaytext;
_tag.EventName = _eventname;
_tag.NoAction = _noaction;
_tag.ReturnTyp = "object";
_tag.KeyValue = _displaytext;
_tag.DefaultValue = _checked;
_tg.Title = _displaytext;
_tg.EventName = _eventname;
_tg.Highlight = _highlight;
_tg.SubType = "objectselect";
_pnl.setTag((Object)(_tg));
_chk.Initialize(ba,"ChkBoxSimple");
_chk.setTag((Object)(_tag));
_ico.Initialize(ba,"");
_mn = new actnve._nvestruct();
_mn.Initialize();
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(20,(int) (20),(int) (20)));
// This row ignores _spacerleft and takes 100% of the width.
_svlist.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),_svposition+_spacertop,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_rowheight);
// Centres the checkbox vertically: (60 - 30) / 2 = 15.
_pnl.AddView((android.view.View)(_chk.getObject()),(int) (0),(int) ((_pnl.getHeight()-_chksize)/(double)2),_chksize,_chksize);
_chk.setChecked(_checked);
_title.Initialize(ba,"");
// The title starts at the checkbox's right edge. It is chksize narrower than the panel, so it ends
// at the panel's right edge.
_pnl.AddView((android.view.View)(_title.getObject()),(int) (_chk.getLeft()+_chk.getWidth()),(int) ((_pnl.getHeight()-_chksize)/(double)2),(int) (_pnl.getWidth()-_chksize),_chksize);
_title.setText(BA.ObjectToCharSequence(_displaytext));
_title.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_title.setTextSize((float) (20));
_title.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// The icon sits in the top-right corner, 2dip in from the edge.
_pnl.AddView((android.view.View)(_ico.getObject()),(int) (_pnl.getWidth()-_icosize-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (0),_icosize,_icosize);
_svposition = (int) (_svposition+_pnl.getHeight()+_spacertop);
if (_addsep==anywheresoftware.b4a.keywords.Common.True) { 
_addseparator();
 };
_checkscrollview();
// This row always gets the reflection, whatever the value of _highlight.
_addreflection(_pnl,"Element");
return "";
}
/**
 * Adds a checkbox row that belongs to the group _mapid. Its starting state goes into the multi map
 * through _addtomultimap. The panel tag keeps a reference to the checkbox, so code holding the row
 * can reach it.
 */
public String  _addcheckboxitemmulti(String _displaytext,Object _value,boolean _checked,String _mapid,String _eventname,boolean _highlight,boolean _addsep,boolean _noaction) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_paneltag _tg = null;
_checkboxmultitag _tag = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _detail = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_tg = new _paneltag();
_tag = new _checkboxmultitag();
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_detail = new anywheresoftware.b4a.objects.LabelWrapper();
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_pnl.Initialize(ba,"");
// Neither the placement nor the advance at the end adds _spacertop, so consecutive rows of this
// kind touch.
_svlist.getPanel().AddView((android.view.View)(_pnl.getObject()),_spacerleft,_svposition,(int) (_panelwidth-_spacerleft),_itemheight);
_tag.Title = _displaytext;
_tag.MapId = _mapid;
_tag.Value = _value;
_tag.EventName = _eventname;
_tag.NoAction = _noaction;
_tg.Title = _displaytext;
_tg.EventName = _eventname;
_tg.Highlight = _highlight;
_tg.SubType = "CheckboxMultiTag";
_chk.Initialize(ba,"CheckBoxMulti");
_pnl.AddView((android.view.View)(_chk.getObject()),_spacerleft,_spacertop,_iconclickablewidth,_iconclickablewidth);
_chk.setTag((Object)(_tag));
_chk.setChecked(_checked);
_tg.Checkbx = _chk;
_pnl.setTag((Object)(_tg));
_title.Initialize(ba,"");
_title.setText(BA.ObjectToCharSequence(_displaytext));
_title.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_title.setTextSize(_textsize18);
_pnl.AddView((android.view.View)(_title.getObject()),(int) (_fullrow+_spacerleft),_spacertop,(int) (_panelwidth-_fullrow-_spacerleft),_fullrow);
_title.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_title.getObject()),BA.ObjectToCharSequence(_title.getText())));
_title.setTag((Object)("Title"));
_title.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_detail.Initialize(ba,"");
_detail.setTextSize((float) (12));
_pnl.AddView((android.view.View)(_detail.getObject()),_spacerleft,_title.getHeight(),(int) (_panelwidth-_fullrow-_spacerleft),_smallrow);
_detail.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_detail.getObject()),BA.ObjectToCharSequence(_detail.getText())));
_detail.setTag((Object)("DetailCheckBoxMulti"));
// The detail label is created hidden, but its height still counts toward growing the row.
_detail.setVisible(anywheresoftware.b4a.keywords.Common.False);
// grow the row when title and detail do not fit
if (_title.getHeight()+_detail.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))>_itemheight) { 
_pnl.setHeight((int) (_title.getHeight()+_detail.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
 };
// Title and checkbox are re-centred on the final height, which is _itemheight or the larger grown
// value.
_title.setTop((int) (_pnl.getHeight()/(double)2-_title.getHeight()/(double)2));
_chk.setTop((int) (_pnl.getHeight()/(double)2-_iconclickablewidth/(double)2));
_addtomultimap(_mapid,_checked,_value);
_svposition = (int) (_svposition+_pnl.getHeight());
if (_addsep==anywheresoftware.b4a.keywords.Common.True) { 
_addseparator();
 };
_checkscrollview();
_addreflection(_pnl,"Element");
return "";
}
/**
 * Like _addcheckboxitemmulti, but with an asset icon and a grey detail line above the white title.
 * The tag also carries _stopid and the starting checked state.
 */
public String  _addcheckboxitemmultiandicon(String _displaytext,Object _value,String _stopid,boolean _checked,String _mapid,String _eventname,boolean _highlight,boolean _addsep,boolean _noaction,String _detailtext,String _icofile) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_paneltag _tg = null;
_checkboxmultitag _tag = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _detail = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ico = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
int _newitemheight = 0;
int _leftp = 0;
int _toptitle = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_tg = new _paneltag();
_tag = new _checkboxmultitag();
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_detail = new anywheresoftware.b4a.objects.LabelWrapper();
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_ico = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_pnl.Initialize(ba,"");
_svlist.getPanel().AddView((android.view.View)(_pnl.getObject()),_spacerleft,_svposition+_spacertop,(int) (_panelwidth-_spacerleft*2),_itemheight);
_tag.Title = _displaytext;
_tag.MapId = _mapid;
_tag.Value = _value;
_tag.StopId = _stopid;
_tag.EventName = _eventname;
_tag.NoAction = _noaction;
_tag.DefaultValue = _checked;
_tg.Title = _displaytext;
_tg.EventName = _eventname;
_tg.Highlight = _highlight;
_tg.SubType = "CheckboxMultiTag";
// a read-only checkbox gets no event
if (_noaction==anywheresoftware.b4a.keywords.Common.True) { 
_chk.Initialize(ba,"");
 }else {
_chk.Initialize(ba,"CheckBoxMulti");
 };
_pnl.AddView((android.view.View)(_chk.getObject()),_spacerleft,_spacertop,_iconclickablewidth,_iconclickablewidth);
_chk.setTag((Object)(_tag));
_chk.setChecked(_checked);
// With _noaction the checkbox is both disabled and event-less, so the user can neither change it
// nor trigger its handler.
_chk.setEnabled(anywheresoftware.b4a.keywords.Common.Not(_noaction));
_tg.Checkbx = _chk;
_pnl.setTag((Object)(_tg));
_leftp = (int) (_fullrow+_spacerleft);
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_icofile);
_ico.Initialize(ba,"");
_ico.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_ico.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.FILL_VERTICAL);
_pnl.AddView((android.view.View)(_ico.getObject()),_leftp,(int) (0),_smalliconwidth,_smalliconwidth);
_detail.Initialize(ba,"lblCategory");
_pnl.AddView((android.view.View)(_detail.getObject()),(int) (_leftp+_ico.getWidth()+_spacerleft),(int) (0),(int) (_pnl.getWidth()-_ico.getWidth()-_spacerleft-_leftp),_smalliconwidth);
_detail.setText(BA.ObjectToCharSequence(_detailtext));
_detail.setTextSize(_textsize20);
_detail.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_detail.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_detail.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_newitemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(_detail.getObject()),BA.ObjectToCharSequence(_detail.getText()));
// A detail taller than the icon sets the band height, and the icon is centred in it. Otherwise the
// band is one icon high. For example, a 50 px detail with a 24 px icon puts the icon at a top of
// 13.
if (_newitemheight>_smalliconwidth) { 
_detail.setHeight(_newitemheight);
_ico.setTop((int) (_newitemheight/(double)2-_smalliconwidth/(double)2));
 }else {
_newitemheight = _smalliconwidth;
 };
// The title goes under the icon/detail band, separated by _spacertop.
_toptitle = (int) (_newitemheight+_spacertop);
_title.Initialize(ba,"");
_title.setText(BA.ObjectToCharSequence(_displaytext));
_title.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_title.setTextSize(_textsize20);
_title.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_title.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_title.setTag((Object)("Title"));
_pnl.AddView((android.view.View)(_title.getObject()),_leftp,_toptitle,(int) (_pnl.getWidth()-_leftp),_halfrow);
_title.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_title.getObject()),BA.ObjectToCharSequence(_title.getText())));
// The row ends at the title's bottom, so the starting _itemheight is always replaced here.
_pnl.setHeight((int) (_toptitle+_title.getHeight()));
_chk.setTop((int) (_pnl.getHeight()/(double)2-_iconclickablewidth/(double)2));
_addtomultimap(_mapid,_checked,_value);
_svposition = (int) (_svposition+_pnl.getHeight()+_spacertop);
if (_addsep==anywheresoftware.b4a.keywords.Common.True) { 
_addseparator();
 };
_checkscrollview();
_addreflection(_pnl,"Element");
return "";
}
/**
 * Tag set on the checkbox of the simple checkbox row. ReturnTyp is "object" there and KeyValue is
 * the display text.
 */
public static class _checkboxtag{
public boolean IsInitialized;
public String Title;
public String EventName;
public String KeyValue;
public String ReturnTyp;
public boolean Highlight;
public boolean NoAction;
public boolean DefaultValue;
/**
 * Initialize gives every field an empty string, false or a new Object and sets IsInitialized. A
 * tag created with new alone keeps Java defaults: null strings and false flags.
 */
public void Initialize() {
IsInitialized = true;
Title = "";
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
 * Tag set on the checkbox of the multi rows. MapId names the group registered through
 * _addtomultimap.
 */
public static class _checkboxmultitag{
public boolean IsInitialized;
public String Title;
public String MapId;
public Object Value;
public String EventName;
public boolean Highlight;
public boolean NoAction;
public boolean DefaultValue;
public String StopId;
public void Initialize() {
IsInitialized = true;
Title = "";
MapId = "";
EventName = "";
Highlight = false;
NoAction = false;
DefaultValue = false;
Value = new Object();
StopId = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Tag shared by the arrow panel and its arrow image, so a tap on either carries the same EventName
 * and Value.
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
}
