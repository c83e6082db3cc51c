package com.mo.mam;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Builds a vertical list inside _svlist by placing each view at absolute coordinates. _svposition
 * is the y of the next free slot. Every add method places its row there and then moves it down, so
 * rows appear in call order and must never be inserted out of order.
 */
public class clistbuilder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.objects.ScrollViewWrapper _svlist = null;
public int _itemheight = 0;
public int _separatorheight = 0;
public int _svposition = 0;
public int _panelwidth = 0;
public anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
public int _iconspace = 0;
public int _smalliconwidth = 0;
public int _halfrow = 0;
public int _fullrow = 0;
public int _spacerleft = 0;
public int _spacertop = 0;
public int _colorbackgroundinput = 0;
public float _textsize18 = 0f;
public float _textsize20 = 0f;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public String  _addpicturerow(String _title,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon,String _uniqueid,String _subtitle,String _eventname,String _value,boolean _seperator) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _imgwidth = 0;
int _rowheight = 0;
anywheresoftware.b4a.objects.LabelWrapper _title1 = null;
anywheresoftware.b4a.objects.LabelWrapper _title2 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
clistbuilder._paneltag _pt = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// This mixes a dip value with raw pixels: at a scale of 2 it gives 10 + 300 = 310 px for the
// text's left offset.
_imgwidth = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+300);
// At a scale of 2 this gives 20 + 200 = 220 px. Each title label below takes half of it, 110 px.
_rowheight = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+200);
_title1 = new anywheresoftware.b4a.objects.LabelWrapper();
_title2 = new anywheresoftware.b4a.objects.LabelWrapper();
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pt = new clistbuilder._paneltag();
_pnl.Initialize(ba,"");
// The panel is added before its children, because the label widths below read _pnl.getWidth(),
// which is only set once the panel is placed.
_svlist.getPanel().AddView((android.view.View)(_pnl.getObject()),_spacerleft,_svposition,(int) (_panelwidth-_spacerleft*2),_rowheight);
_pt.EventName = _eventname;
_pt.Title = _title;
_pt.EventName = _eventname;
_pt.Highlight = anywheresoftware.b4a.keywords.Common.True;
_pt.Value = _value;
_pnl.setTag(_pt);
_img.Initialize(ba,"ImageV");
_title1.Initialize(ba,"Label1");
_title2.Initialize(ba,"Label2");
_img.setBitmap((android.graphics.Bitmap)(_icon.getObject()));
// The icon keeps its bitmap's own size, 5dip from the top. It is not scaled to the row, so a tall
// bitmap can overflow _rowheight.
_pnl.AddView((android.view.View)(_img.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_icon.getWidth(),_icon.getHeight());
_title1.setText(BA.ObjectToCharSequence(_uniqueid));
_title1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_title1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_pnl.AddView((android.view.View)(_title1.getObject()),_imgwidth,(int) (0),(int) (_pnl.getWidth()-_imgwidth),(int) (_rowheight/(double)2));
_title2.setText(BA.ObjectToCharSequence(_subtitle));
_title2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_title2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_pnl.AddView((android.view.View)(_title2.getObject()),_imgwidth,(int) (_rowheight/(double)2),_pnl.getWidth()-_imgwidth,(int) (_rowheight/(double)2));
// The cursor is moved before the separator is added, so the separator lands directly under this
// row.
_svposition = (int) (_svposition+_pnl.getHeight());
if (_seperator==anywheresoftware.b4a.keywords.Common.True) { 
_addseparator();};
_checkscrollview();
// Taps on the row arrive as Element_Click and Element_LongClick. The row's _paneltag tells the
// handlers which row was hit.
_addreflection(_pnl,"Element");
return "";
}
public String  _addprogressbar(String _title) throws Exception{
anywheresoftware.b4a.objects.ProgressBarWrapper _pg = null;
_pg = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_pg.Initialize(ba,"pgBar");
_pg.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
// centered horizontally on the screen
_svlist.getPanel().AddView((android.view.View)(_pg.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)/(double)2-_fullrow/(double)2),(int) (_svposition+_spacertop),_fullrow,_fullrow);
// The spacing is applied above and below the bar: with _spacertop 10 and _fullrow 48 the cursor
// moves 68.
_svposition = (int) (_svposition+_spacertop+_fullrow+_spacertop);
_checkscrollview();
return "";
}
public String  _addreflection(anywheresoftware.b4a.objects.PanelWrapper _pnl,String _eventbase) throws Exception{
// _r is shared, so Target must be set before each listener call. Each call to this method replaces
// the previous target.
_r.Target = (Object)(_pnl.getObject());
_r.SetOnClickListener(ba,_eventbase+"_Click");
_r.SetOnLongClickListener(ba,_eventbase+"_LongClick");
return "";
}
/**
 * Each flag that is True adds one handler, named from _eventbase, for example "X_TouchReflection".
 */
public String  _addreflectionedittext(anywheresoftware.b4a.objects.EditTextWrapper _e,String _eventbase,boolean _ontouch,boolean _onfocus,boolean _onclick,boolean _onkey) throws Exception{
_r.Target = (Object)(_e.getObject());
if (_onclick==anywheresoftware.b4a.keywords.Common.True) { 
_r.SetOnClickListener(ba,_eventbase+"_ClickReflection");};
if (_ontouch==anywheresoftware.b4a.keywords.Common.True) { 
_r.SetOnTouchListener(ba,_eventbase+"_TouchReflection");};
if (_onfocus==anywheresoftware.b4a.keywords.Common.True) { 
_r.SetOnFocusListener(ba,_eventbase+"_FocusReflection");};
return "";
}
public anywheresoftware.b4a.objects.EditTextWrapper  _addsearchfieldsimple(anywheresoftware.b4a.objects.EditTextWrapper _e,String _hinttext,String _tag) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _paneledittext = null;
int _newheight = 0;
int _clbackground = 0;
int _clborder = 0;
int _bordersize = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdborder = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_paneledittext = new anywheresoftware.b4a.objects.PanelWrapper();
_newheight = 0;
_bordersize = 0;
_cdborder = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The caller's wrapper is initialized here, so after the call it refers to the new view. Its
// events arrive as SearchField_*.
_e.Initialize(ba,"SearchField");
_e.setTag((Object)(_tag));
_paneledittext.Initialize(ba,"pnlItemIdBorder");
_svlist.getPanel().AddView((android.view.View)(_paneledittext.getObject()),_spacerleft,_svposition,(int) (_panelwidth-_spacerleft*2),_itemheight);
// The field is inset 1dip on every side, which is why 2dip comes off both width and height, giving
// a visible border of the outer panel.
_paneledittext.AddView((android.view.View)(_e.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_paneledittext.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (_paneledittext.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_e.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_e.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_e.setHint(_hinttext);
_e.setTextSize(_textsize20);
// The height is the measured text height plus 20dip, but never below _halfrow + 20dip. At scale 1,
// with _halfrow 40 and text 30, 50 is raised to 60.
_newheight = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_e.getObject()),BA.ObjectToCharSequence(_e.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
if (_newheight<_halfrow+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))) { 
_newheight = (int) (_halfrow+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));};
_e.setHeight(_newheight);
_paneledittext.setHeight((int) (_newheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_clbackground = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150));
_clborder = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255));
_bordersize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_bordersize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_cdborder.Initialize(_clbackground,(int) (5));
_cd.Initialize(_colorbackgroundinput,(int) (5));
_paneledittext.setColor(_clbackground);
// This is the panel's final height and overrides the one set just above.
_paneledittext.setHeight((int) (_e.getHeight()+_bordersize));
_paneledittext.setBackground((android.graphics.drawable.Drawable)(_cdborder.getObject()));
_e.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// The cursor moves by the field's height plus _spacertop, not by the border panel's height.
_svposition = (int) (_svposition+_e.getHeight()+_spacertop);
_checkscrollview();
return null;
}
public String  _addsearchfieldwithbutton(anywheresoftware.b4a.objects.EditTextWrapper _editt,String _tag,String _deletetag,String _value,String _eventname,boolean _highlight,String _hint,String _resourcedir,String _searchicon,String _closeicon) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
clistbuilder._paneltag _pt = null;
anywheresoftware.b4a.objects.PanelWrapper _pnledit = null;
anywheresoftware.b4a.objects.ImageViewWrapper _pnlline = null;
anywheresoftware.b4a.objects.ImageViewWrapper _searchtext = null;
anywheresoftware.b4a.objects.ImageViewWrapper _removesearchtext = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpdeletesearch = null;
int _newheight = 0;
int _clborder = 0;
int _bordersize = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdborder = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pt = new clistbuilder._paneltag();
_pnledit = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlline = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pnledit.Initialize(ba,"pnlItemIdBorder");
_searchtext = new anywheresoftware.b4a.objects.ImageViewWrapper();
_removesearchtext = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpdeletesearch = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_newheight = 0;
_bordersize = 0;
_pnl.Initialize(ba,"");
// The outer row spans the full width and holds the two icons. The edit panel below overlays its
// left part at the same y.
_svlist.getPanel().AddView((android.view.View)(_pnl.getObject()),_spacerleft,_svposition,(int) (_panelwidth-_spacerleft*2),_itemheight);
// leave room for the two icons on the right
_svlist.getPanel().AddView((android.view.View)(_pnledit.getObject()),_spacerleft,_svposition,(int) (_panelwidth-_spacerleft*2-(_smalliconwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),_itemheight);
_pt.EventName = _eventname;
_pt.Value = _value;
_pt.Highlight = _highlight;
// The caller's wrapper is initialized here, so it refers to the new field afterwards.
_editt.Initialize(ba,"SearchField");
_editt.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_editt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_editt.setHint(_hint);
_editt.setTag((Object)(_tag));
_editt.setTextSize(_textsize20);
_pnledit.AddView((android.view.View)(_editt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_pnledit.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (_pnledit.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// Only grows the field, and only when its current text needs more than the row height.
if (_su.MeasureMultilineTextHeight((android.widget.TextView)(_editt.getObject()),BA.ObjectToCharSequence(_editt.getText()))>_editt.getHeight()) { 
_editt.setHeight((int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_editt.getObject()),BA.ObjectToCharSequence(_editt.getText()))));};
// The tag goes on the edit panel, not on the outer row.
_pnledit.setTag(_pt);
_pnledit.setHeight((int) (_editt.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_clborder = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150));
_cdborder = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bordersize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_cdborder.Initialize(_clborder,(int) (5));
_cd.Initialize(_colorbackgroundinput,(int) (5));
_pnledit.setColor(_clborder);
_pnledit.setHeight((int) (_editt.getHeight()+_bordersize));
_pnledit.setBackground((android.graphics.drawable.Drawable)(_cdborder.getObject()));
_editt.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_bmp.Initialize(_resourcedir,_searchicon);
_searchtext.Initialize(ba,"SearchText");
// One drawable instance is shared by the field and both icons, so they show the same background
// colour.
_searchtext.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_searchtext.setTag((Object)(_eventname));
_searchtext.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_searchtext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The search icon sits one icon width plus _iconspace left of the close icon and is centred
// vertically in the row.
_pnl.AddView((android.view.View)(_searchtext.getObject()),(int) (_pnl.getWidth()-_smalliconwidth*2-_iconspace),(int) (_pnl.getHeight()/(double)2-_smalliconwidth/(double)2),_smalliconwidth,_smalliconwidth);
_pnlline.Initialize(ba,"");
_pnlline.setColor(_clborder);
// thin vertical divider between the two icons
_pnl.AddView((android.view.View)(_pnlline.getObject()),(int) (_pnl.getWidth()-_smalliconwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (_pnl.getHeight()/(double)2-_smalliconwidth/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_smalliconwidth);
_bmpdeletesearch.Initialize(_resourcedir,_closeicon);
_removesearchtext.Initialize(ba,"RemoveSearch");
_removesearchtext.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_removesearchtext.setTag((Object)(_deletetag));
_removesearchtext.setBitmap((android.graphics.Bitmap)(_bmpdeletesearch.getObject()));
_removesearchtext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The close icon is flush with the right edge of the row.
_pnl.AddView((android.view.View)(_removesearchtext.getObject()),(int) (_pnl.getWidth()-_smalliconwidth),(int) (_pnl.getHeight()/(double)2-_smalliconwidth/(double)2),_smalliconwidth,_smalliconwidth);
// The cursor advances by the outer row's height, which stays _itemheight even if the edit field
// grew taller.
_svposition = (int) (_svposition+_pnl.getHeight());
_addseparator();
_checkscrollview();
return "";
}
public String  _addseparator() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
// The separator uses the same horizontal margins as the other rows.
_svlist.getPanel().AddView((android.view.View)(_pnl.getObject()),_spacerleft,_svposition,(int) (_panelwidth-_spacerleft*2),_separatorheight);
// This tag marks separators among the list's children.
_pnl.setTag((Object)("clist_seperator"));
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (128),(int) (128),(int) (128),(int) (128)));
// One dip is added, so even a zero _separatorheight still draws a 1dip line.
_pnl.setHeight((int) (_pnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_svposition = (int) (_svposition+_pnl.getHeight());
return "";
}
public String  _addswich(String _title,anywheresoftware.b4a.objects.SwitchWrapper _s,boolean _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlswicheposition = null;
clistbuilder._paneltag _pt = null;
anywheresoftware.b4a.objects.LabelWrapper _la = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlswicheposition = new anywheresoftware.b4a.objects.PanelWrapper();
_pt = new clistbuilder._paneltag();
_la = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl.Initialize(ba,"");
// Only one left margin is subtracted here, unlike the other rows.
_svlist.getPanel().AddView((android.view.View)(_pnl.getObject()),_spacerleft,_svposition,(int) (_panelwidth-_spacerleft),_itemheight);
_la.Initialize(ba,"");
_la.setText(BA.ObjectToCharSequence(_title));
_la.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_la.setTextSize(_textsize18);
// The label stops 100dip short of the right edge to leave room for the switch.
_pnl.AddView((android.view.View)(_la.getObject()),_spacerleft,(int) (0),(int) (_panelwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))-_spacerleft),_fullrow);
if (_su.MeasureMultilineTextHeight((android.widget.TextView)(_la.getObject()),BA.ObjectToCharSequence(_la.getText()))>_la.getHeight()) { 
_la.setHeight((int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_la.getObject()),BA.ObjectToCharSequence(_la.getText()))));};
_la.setTag((Object)("Title"));
_la.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// The row grows when the label plus 4dip of padding no longer fits in _itemheight.
if (_la.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))>_itemheight) { 
_pnl.setHeight((int) (_la.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));};
// placeholder panel that only supplies the switch's left position
_pnlswicheposition.Initialize(ba,"");
_pnl.AddView((android.view.View)(_pnlswicheposition.getObject()),(int) (_pnl.getWidth()-_spacerleft-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),(int) (_la.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
_s.Initialize(ba,"Switch1",(int) (0),false);
// The switch is added at 0,0 with 85dip width and is moved afterwards. Its events arrive as
// Switch1_*.
_s.AddToParent((android.view.ViewGroup)(_pnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_s.setChecked(_value);
// The switch takes its x from the placeholder panel.
_s.setLeft(_pnlswicheposition.getLeft());
// The switch is centred on the label's middle, 13dip above it.
_s.setTop((int) (_la.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (13))));
// This tag carries no event name or value.
_pnl.setTag(_pt);
_svposition = (int) (_svposition+_pnl.getHeight());
_addseparator();
_checkscrollview();
return "";
}
}
