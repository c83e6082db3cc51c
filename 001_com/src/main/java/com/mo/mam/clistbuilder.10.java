package com.mo.mam;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class clistbuilder extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public ScrollViewWrapper _svlist = null;
public int _itemheight = 0;
public int _svposition = 0;
public int _panelwidth = 0;
public int _iconouterwidth = 0;
public int _iconspace = 0;
public int _spaceused = 0;
public int _smalliconspace = 0;
public int _smalliconwidth = 0;
public int _halfrow = 0;
public int _spacerleft = 0;
public int _spacertop = 0;
public float _textsize18 = 0.0F;
public StringUtils _su = null;

/**
 * Adds one order position row at _svposition in _svlist with five text labels, status icons and an
 * optional arrow. It always returns an empty string.
 */
public String  _addorderpositon(String _orderid,String _ordernr,String _text1,String _text2,String _text3,String _unit,String _qty,String _qtyreal,String _eventname,boolean _highlight,String _posid,boolean _hasattachment,boolean _hasklnz,int _scancount) throws Exception{
PanelWrapper _panelelement = new PanelWrapper();
LabelWrapper _lblfirst = new LabelWrapper();
LabelWrapper _lblsecond = new LabelWrapper();
LabelWrapper _lblthird = new LabelWrapper();
// allocated but never used
new LabelWrapper();
LabelWrapper _lblfourth = new LabelWrapper();
LabelWrapper _lblpositionnr = new LabelWrapper();
LabelWrapper _lblqty = new LabelWrapper();
_paneltag _mytag = new com.mo.mam.clistbuilder._paneltag();
ImageViewWrapper _iconvector = new ImageViewWrapper();
CanvasWrapper.BitmapWrapper _mybitmap = new CanvasWrapper.BitmapWrapper();
_panelelement.Initialize(ba,"Element");
// The panel is inset by _spacerleft on both sides. It starts at _itemheight and may be enlarged
// later.
_svlist.getPanel().AddView((android.view.View)(_panelelement.getObject()),_spacerleft,_svposition,(int) (_panelwidth-_spacerleft*2),_itemheight);
_mytag.EventName = _eventname;
_mytag.Title = _ordernr;
_mytag.EventName = _eventname;
_mytag.Highlight = _highlight;
_mytag.Value = _posid;
_panelelement.setTag((Object)(_mytag));
_lblfirst.Initialize(ba,"");
_lblfirst.setTextSize(_textsize18);
_lblfirst.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblfirst.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("POSITION_NR")+" "+_ordernr));
_panelelement.AddView((android.view.View)(_lblfirst.getObject()),(int) (0),_spacertop,(int) (_panelwidth-_iconouterwidth-_spacerleft*2),_halfrow);
// The height is measured only after AddView because the measurement wraps text to the width that
// AddView set; measuring earlier would give a wrong height.
_lblfirst.setHeight(_su.MeasureMultilineTextHeight(_lblfirst.getObject(),BA.ObjectToCharSequence(_lblfirst.getText())));
int _bottomline = 0;
_bottomline = (int) (_bottomline+_lblfirst.getTop()+_lblfirst.getHeight());
_lblsecond.Initialize(ba,"");
_lblsecond.setText(BA.ObjectToCharSequence(_text1));
_lblsecond.setTextSize(_textsize18);
// Each label sits 5dip below _bottomline, and _bottomline then grows by the label height plus the
// same 5dip, so it tracks the last label's bottom. For example, if the first label has top 4 and
// height 30, _bottomline is 34, this label's top is 39, and with height 40 _bottomline becomes 79.
_panelelement.AddView((android.view.View)(_lblsecond.getObject()),(int) (0),(int) (_bottomline+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_panelwidth-_iconouterwidth-_spacerleft*2),_halfrow);
_lblsecond.setHeight(_su.MeasureMultilineTextHeight(_lblsecond.getObject(),BA.ObjectToCharSequence(_lblsecond.getText())));
_bottomline = (int) (_bottomline+_lblsecond.getHeight());
_bottomline = _bottomline+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_lblthird.Initialize(ba,"");
_lblthird.setText(BA.ObjectToCharSequence(_text2));
_lblthird.setTextSize(_textsize18);
_panelelement.AddView((android.view.View)(_lblthird.getObject()),(int) (0),(int) (_bottomline+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_panelwidth-_iconouterwidth-_spacerleft*2),_halfrow);
_lblthird.setHeight(_su.MeasureMultilineTextHeight(_lblthird.getObject(),BA.ObjectToCharSequence(_lblthird.getText())));
_bottomline = (int) (_bottomline+_lblthird.getHeight());
_bottomline = _bottomline+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_lblfourth.Initialize(ba,"");
_lblfourth.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("POSITION_UNIT")+" "+_unit));
_lblfourth.setTextSize(_textsize18);
_lblfourth.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_panelelement.AddView((android.view.View)(_lblfourth.getObject()),(int) (0),(int) (_bottomline+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_panelwidth-_iconouterwidth-_spacerleft*2),_halfrow);
_lblfourth.setHeight(_su.MeasureMultilineTextHeight(_lblfourth.getObject(),BA.ObjectToCharSequence(_lblfourth.getText())));
_bottomline = (int) (_bottomline+_lblfourth.getHeight());
_bottomline = _bottomline+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_lblpositionnr.Initialize(ba,"");
_lblpositionnr.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("POSITION_QTY")+" "+_qty));
_lblpositionnr.setTextSize(_textsize18);
_panelelement.AddView((android.view.View)(_lblpositionnr.getObject()),(int) (0),(int) (_bottomline+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_panelwidth-_iconouterwidth-_spacerleft*2),_halfrow);
_lblpositionnr.setHeight(_su.MeasureMultilineTextHeight(_lblpositionnr.getObject(),BA.ObjectToCharSequence(_lblpositionnr.getText())));
_bottomline = (int) (_bottomline+_lblpositionnr.getHeight());
_bottomline = _bottomline+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_setsingelline(_lblfirst,anywheresoftware.b4a.keywords.Common.False);
_setsingelline(_lblsecond,anywheresoftware.b4a.keywords.Common.False);
_setsingelline(_lblthird,anywheresoftware.b4a.keywords.Common.False);
_lblqty.Initialize(ba,"");
_lblqty.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("POSITION_QTY_REAL")+" "+_qtyreal));
_lblqty.setTextSize(_textsize18);
_panelelement.AddView((android.view.View)(_lblqty.getObject()),(int) (0),(int) (_bottomline+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_panelwidth-_iconouterwidth-_spacerleft*2),_halfrow);
_lblqty.setHeight(_su.MeasureMultilineTextHeight(_lblqty.getObject(),BA.ObjectToCharSequence(_lblqty.getText())));
_bottomline = (int) (_bottomline+_lblqty.getHeight());
_bottomline = _bottomline+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
// The panel only grows beyond _itemheight, with 4dip of padding below the last label; it never
// shrinks below its initial height.
if (_bottomline+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))>_itemheight) { 
_panelelement.setHeight(_bottomline+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
};
// Icons are laid out right to left from the panel's right edge. With a panel width of 300,
// _smalliconwidth 24, _spacerleft 8 and _smalliconspace 4, the first icon's left is 268 and the
// next is 240.
_spaceused = (int) (_smalliconwidth+_spacerleft);
if (_hasattachment==anywheresoftware.b4a.keywords.Common.True) { 
csupplement _csup = new com.mo.mam.csupplement();
_csup._initialize(ba);
// _posid must parse as a number, or this throws NumberFormatException; a fractional value is cut
// to its integer part.
if (_csup._getpositionsupplementfilledcount(_orderid, (int)(Double.parseDouble(_posid)))>0) { 
_mybitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_attachment_checked_grey.png");
 }else {
_mybitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_attachment_2_grey.png");
 };
_iconvector.Initialize(ba,"");
_iconvector.setBitmap((android.graphics.Bitmap)(_mybitmap.getObject()));
_iconvector.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_panelelement.AddView((android.view.View)(_iconvector.getObject()),(int) (_panelelement.getWidth()-_spaceused),_spacertop,_smalliconwidth,_smalliconwidth);
_spaceused = (int) (_spaceused+_smalliconspace+_smalliconwidth);
 };
if (_scancount>0) { 
// An asset must exist whose name is built from each scan count that can occur.
_mybitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_camera_"+BA.NumberToString(_scancount)+"_grey.png");
_iconvector.Initialize(ba,"");
_iconvector.setBitmap((android.graphics.Bitmap)(_mybitmap.getObject()));
_iconvector.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_panelelement.AddView((android.view.View)(_iconvector.getObject()),(int) (_panelelement.getWidth()-_spaceused),_spacertop,_smalliconwidth,_smalliconwidth);
_spaceused = (int) (_spaceused+_smalliconspace+_smalliconwidth);
 };
if (_hasklnz==anywheresoftware.b4a.keywords.Common.True) { 
_mybitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_document_grey.png");
_iconvector.Initialize(ba,"");
_iconvector.setBitmap((android.graphics.Bitmap)(_mybitmap.getObject()));
_iconvector.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_panelelement.AddView((android.view.View)(_iconvector.getObject()),(int) (_panelelement.getWidth()-_spaceused),_spacertop,_smalliconwidth,_smalliconwidth);
_spaceused = (int) (_spaceused+_smalliconspace+_smalliconwidth);
 };
if (_highlight==anywheresoftware.b4a.keywords.Common.True) { 
_mybitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_arrow_right.png");
_iconvector.Initialize(ba,"");
_iconvector.setBitmap((android.graphics.Bitmap)(_mybitmap.getObject()));
_iconvector.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The arrow is centred on the final panel height, so it has to come after the height adjustment
// above.
_panelelement.AddView((android.view.View)(_iconvector.getObject()),(int) (_panelelement.getWidth()-_iconouterwidth+_iconspace),(int) (_panelelement.getHeight()/(double)2-_iconouterwidth/(double)2),_smalliconwidth,_smalliconwidth);
 };
// The next row starts below this panel's actual height, so any height change must happen before
// this line.
_svposition = (int) (_svposition+_panelelement.getHeight());
_addseparator();
_checkscrollview();
_addreflection(_panelelement,"Element");
return "";
}
/**
 * Adds a text-only order position row. The panel is placed _spacertop below _svposition, and
 * _svposition later advances by that same gap. It always returns an empty string.
 */
public String  _addorderpositontext(String _orderid,String _ordernr,String _postext,String _eventname,boolean _ishidden,String _posid,boolean _hasattachment,boolean _hasklnz,int _scancount) throws Exception{
PanelWrapper _panelelement = new PanelWrapper();
LabelWrapper _lblfirst = new LabelWrapper();
LabelWrapper _lblsecond = new LabelWrapper();
_paneltag _mytag = new com.mo.mam.clistbuilder._paneltag();
ImageViewWrapper _iconvector = new ImageViewWrapper();
CanvasWrapper.BitmapWrapper _mybitmap = new CanvasWrapper.BitmapWrapper();
_panelelement.Initialize(ba,"Element");
_svlist.getPanel().AddView((android.view.View)(_panelelement.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft*2),_itemheight);
_mytag.EventName = _eventname;
_mytag.Title = _ordernr;
_mytag.EventName = _eventname;
// Here the tag's Highlight holds _ishidden, and the same flag decides whether the arrow is drawn.
_mytag.Highlight = _ishidden;
_mytag.Value = _posid;
_panelelement.setTag((Object)(_mytag));
_spaceused = (int) (_smalliconwidth+_spacerleft);
boolean _hasicon = false;
if (_hasattachment==anywheresoftware.b4a.keywords.Common.True) { 
_hasicon = anywheresoftware.b4a.keywords.Common.True;
_mybitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_attachment_2_grey.png");
_iconvector.Initialize(ba,"");
_iconvector.setBitmap((android.graphics.Bitmap)(_mybitmap.getObject()));
_iconvector.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Icons in this row are pinned to the panel's top edge rather than offset by _spacertop.
_panelelement.AddView((android.view.View)(_iconvector.getObject()),(int) (_panelelement.getWidth()-_spaceused),(int) (0),_smalliconwidth,_smalliconwidth);
_spaceused = (int) (_spaceused+_smalliconspace+_smalliconwidth);
};
if (_scancount>0) { 
_hasicon = anywheresoftware.b4a.keywords.Common.True;
_mybitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_camera_"+BA.NumberToString(_scancount)+"_grey.png");
_iconvector.Initialize(ba,"");
_iconvector.setBitmap((android.graphics.Bitmap)(_mybitmap.getObject()));
_iconvector.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_panelelement.AddView((android.view.View)(_iconvector.getObject()),(int) (_panelelement.getWidth()-_spaceused),(int) (0),_smalliconwidth,_smalliconwidth);
_spaceused = (int) (_spaceused+_smalliconspace+_smalliconwidth);
};
if (_hasklnz==anywheresoftware.b4a.keywords.Common.True) { 
_hasicon = anywheresoftware.b4a.keywords.Common.True;
_mybitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_document_grey.png");
_iconvector.Initialize(ba,"");
_iconvector.setBitmap((android.graphics.Bitmap)(_mybitmap.getObject()));
_iconvector.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_panelelement.AddView((android.view.View)(_iconvector.getObject()),(int) (_panelelement.getWidth()-_spaceused),(int) (0),_smalliconwidth,_smalliconwidth);
_spaceused = (int) (_spaceused+_smalliconspace+_smalliconwidth);
};
_lblfirst.Initialize(ba,"");
_lblfirst.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("POSITION_NR")+" "+_ordernr));
_lblfirst.setTextSize(_textsize18);
_lblfirst.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_panelelement.AddView((android.view.View)(_lblfirst.getObject()),(int) (0),_spacertop,(int) (_panelwidth-_iconouterwidth-_spacerleft*2),_halfrow);
int _bottomline = 0;
// _bottomline starts as the first label's measured height alone, not its bottom edge.
_bottomline = _su.MeasureMultilineTextHeight(_lblfirst.getObject(),BA.ObjectToCharSequence(_lblfirst.getText()));
_lblfirst.setHeight(_bottomline);
int _firstbottom = (int) (_lblfirst.getTop()+_lblfirst.getHeight());
// with icons the first row is at least as high as an icon
if (_hasicon==anywheresoftware.b4a.keywords.Common.True) { 
_bottomline = _iconouterwidth;
if (_firstbottom>=_bottomline) { 
_bottomline = _firstbottom;};
};
// Without icons this re-applies the measured height. With icons the label is stretched to the
// taller of _iconouterwidth and its own bottom edge.
_lblfirst.setHeight(_bottomline);
_setsingelline(_lblfirst,anywheresoftware.b4a.keywords.Common.False);
_lblsecond.Initialize(ba,"");
_lblsecond.setText(BA.ObjectToCharSequence(_postext));
_lblsecond.setTextSize(_textsize18);
_panelelement.AddView((android.view.View)(_lblsecond.getObject()),(int) (0),(int) (_bottomline+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_panelwidth-_iconouterwidth-_spacerleft*2),_halfrow);
_lblsecond.setHeight(_su.MeasureMultilineTextHeight(_lblsecond.getObject(),BA.ObjectToCharSequence(_lblsecond.getText())));
_bottomline = (int) (_bottomline+_lblsecond.getHeight());
_bottomline = _bottomline+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_setsingelline(_lblsecond,anywheresoftware.b4a.keywords.Common.False);
if (_ishidden==anywheresoftware.b4a.keywords.Common.True) { 
_mybitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_arrow_right.png");
_iconvector.Initialize(ba,"");
_iconvector.setBitmap((android.graphics.Bitmap)(_mybitmap.getObject()));
_iconvector.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
if (_hasicon==anywheresoftware.b4a.keywords.Common.True) { 
// With icons the second label's band is taken to start at _iconouterwidth, and the arrow is
// centred vertically on it.
_panelelement.AddView((android.view.View)(_iconvector.getObject()),(int) (_panelelement.getWidth()-_iconouterwidth+_iconspace),(int) (_iconouterwidth+_lblsecond.getHeight()/(double)2-_smalliconwidth/(double)2),_smalliconwidth,_smalliconwidth);
}else {
// Without icons, the label is stretched to at least _iconouterwidth so the arrow has room beside
// it.
if (_lblsecond.getHeight()<_iconouterwidth) { 
_lblsecond.setHeight(_iconouterwidth);};
// At this point the panel still has the _itemheight from AddView, because setHeight only runs
// below. The arrow is centred on that height.
_panelelement.AddView((android.view.View)(_iconvector.getObject()),(int) (_panelelement.getWidth()-_iconouterwidth+_iconspace),(int) (_panelelement.getHeight()/(double)2-_smalliconwidth/(double)2),_smalliconwidth,_smalliconwidth);
};
// _bottomline is extended so the whole arrow fits inside the panel.
if (_bottomline<_iconvector.getTop()+_iconouterwidth) { 
_bottomline = (int) (_iconvector.getTop()+_iconouterwidth);};
};
// Unlike the other row builder, the height is always set here and can end up below _itemheight.
_panelelement.setHeight(_bottomline);
_svposition = (int) (_svposition+_panelelement.getHeight()+_spacertop);
_addseparator();
_checkscrollview();
_addreflection(_panelelement,"Element");
return "";
}
}
