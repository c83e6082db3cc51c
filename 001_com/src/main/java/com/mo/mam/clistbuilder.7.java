package com.mo.mam;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Builds list rows inside _svlist, one below another. _svposition is the y offset where the next
 * row starts, and every add method advances it by the height of the row it placed, so rows must be
 * added in display order.
 */
public class clistbuilder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    public anywheresoftware.b4a.objects.ScrollViewWrapper _svlist = null;
    public int _itemheight = 0;
    public int _svposition = 0;
    public int _panelwidth = 0;
    public int _iconouterwidth = 0;
    public int _iconspace = 0;
    public int _iconwidth = 0;
    public int _halfrow = 0;
    public int _spacerleft = 0;
    public int _spacertop = 0;
    public int _inputheight = 0;
    public int _colorwhite = 0;
    public int _colorbackground = 0;
    public int _colorbackgroundinput = 0;
    public float _textsize18 = 0f;
    public float _textsize20 = 0f;
    public anywheresoftware.b4a.objects.StringUtils _su = null;
    
    /**
     * Tag placed on a row's navigate panel and on its arrow icon, so a tap on either yields the
     * same Value and EventName.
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
     * Tag placed on a label field; ListInfo carries the map the caller passed in.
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
 * Adds a bordered text label as one row. The height given to AddView is only provisional; the
 * final height comes from the measured text further down.
 */
public String _addlablefield2(anywheresoftware.b4a.objects.LabelWrapper _lv,boolean _centered,String _event,String _value,String _t,boolean _firstrow,String _id,anywheresoftware.b4a.objects.collections.Map _maplisttag) throws Exception{
_edittag _field = null;
_listtag _listfield = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbackground = null;
anywheresoftware.b4a.objects.PanelWrapper _pbw = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdbw = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdb = null;
int _minput = 0;
int _mback = 0;
int _mw = 0;
int _textheight = 0;
int _mfe = 0;
_field = new _edittag();
_listfield = new _listtag();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbackground = new anywheresoftware.b4a.objects.PanelWrapper();
_pbw = new anywheresoftware.b4a.objects.PanelWrapper();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdbw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdb = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_minput = Colors.RGB((int) (150),(int) (150),(int) (150));
_mback = Colors.RGB((int) (255),(int) (255),(int) (255));
_mw = Common.DipToCurrent((int) (2));
_listfield.data = _maplisttag;
_field.EventName = _event;
_field.Value = _value;
_field.ListInfo = _listfield;
_field.Title = _t;
_field.ReturnId = _id;
_pbw.Initialize(ba,"");
_pnlbackground.Initialize(ba,"pnlItemIdBorder");
_lv.Initialize(ba,"LabelField");
_p.Initialize(ba,"");
// a centered field takes a single input row, otherwise three rows
_mfe = _centered ? _inputheight : (_inputheight*3);
_svlist.getPanel().AddView((android.view.View)(_p.getObject()),_spacerleft,(_svposition+_spacertop),(_panelwidth-_spacerleft*2),_mfe);
_p.AddView((android.view.View)(_pnlbackground.getObject()),(int) (0),(int) (0),(_panelwidth-_spacerleft*2),_mfe);
// Inner panel inset 1dip on every side of the outer background panel.
_p.AddView((android.view.View)(_pbw.getObject()),Common.DipToCurrent((int) (1)),Common.DipToCurrent((int) (1)),((_panelwidth-_spacerleft*2)-Common.DipToCurrent((int) (2))),(_mfe-Common.DipToCurrent((int) (2))));
_p.AddView((android.view.View)(_lv.getObject()),Common.DipToCurrent((int) (12)),Common.DipToCurrent((int) (2)),((_panelwidth-_spacerleft*2)-Common.DipToCurrent((int) (14))),(_mfe+Common.DipToCurrent((int) (2))));
_cd.Initialize(_minput,(int) (5));
_cdb.Initialize(_colorbackground,(int) (5));
_cdbw.Initialize(_colorbackgroundinput,(int) (5));
_pnlbackground.setColor(_minput);
_lv.setTextSize(_textsize20);
if (_centered==Common.True) { 
_lv.setGravity(Gravity.CENTER_VERTICAL+Gravity.CENTER_HORIZONTAL);
 }else {
_lv.setGravity(Gravity.TOP+Gravity.LEFT);
 };
_lv.setTextColor(_mback);
_lv.setTag(_field);
_lv.setText(BA.ObjectToCharSequence(_value));
_textheight = 0;
// Measured text height plus 20dip, never less than _halfrow + 20dip. With _halfrow 40 and a
// measured 30 the result is 60.
_textheight = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lv.getObject()),BA.ObjectToCharSequence(_lv.getText())))+Common.DipToCurrent((int) (20));
if (_textheight<_halfrow+Common.DipToCurrent((int) (20))) { 
_textheight = _halfrow+Common.DipToCurrent((int) (20));
 };
_lv.setHeight(_textheight);
// A centered label keeps the measured height. A non-centered label taller than the minimum gets
// 20dip more and is vertically centered. A non-centered label at exactly the minimum becomes three
// times as high, so 60 turns into 180.
if (_centered==Common.True) { 
_lv.setHeight(_textheight);
 }else if(_textheight>_halfrow+Common.DipToCurrent((int) (20))) { 
_lv.setHeight(_textheight+Common.DipToCurrent((int) (20)));
_lv.setGravity(Gravity.CENTER_VERTICAL);
 }else {
_lv.setHeight((int) (_textheight*3));
 };
// Panels are sized from the label's final height: the inner panel is 2dip taller, the outer 4dip,
// and the row panel takes the outer height.
_pbw.setHeight((int) (_lv.getHeight()+_mw));
_pnlbackground.setHeight((int) (_lv.getHeight()+_mw*2));
_pnlbackground.setBackground((android.graphics.drawable.Drawable)(_cdb.getObject()));
_lv.setBackground((android.graphics.drawable.Drawable)(_cdb.getObject()));
_pbw.setBackground((android.graphics.drawable.Drawable)(_cdb.getObject()));
_p.setHeight(_pnlbackground.getHeight());
// The gap is added here as well as in the AddView top, so each row uses its height plus
// _spacertop.
_svposition = (int) (_svposition+_p.getHeight()+_spacertop);
// Only the first row gets a separator.
if (_firstrow) { 
_addseparator();
 };
_p.setTag((Object)(""));
_checkscrollview();
return "";
}
/**
 * Same as _addlablefield2, but the left _iconouterwidth of the row is left free for an icon read
 * from _dir/_filename.
 */
public String _addlablefieldicon(anywheresoftware.b4a.objects.LabelWrapper _lv,boolean _centered,String _event,String _value,String _t,boolean _firstrow,String _id,anywheresoftware.b4a.objects.collections.Map _maplisttag,String _dir,String _filename) throws Exception{
_edittag _field = null;
anywheresoftware.b4a.objects.collections.Map _maps = null;
_listtag _listfield = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
int _me = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlbackground = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdb = null;
int _minput = 0;
int _mback = 0;
int _mw = 0;
int _co = 0;
int _textheight = 0;
_field = new _edittag();
_maps = new anywheresoftware.b4a.objects.collections.Map();
_listfield = new _listtag();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_listfield.data = _maplisttag;
_field.EventName = _event;
_field.Value = _value;
_field.ListInfo = _listfield;
_field.Title = _t;
_field.ReturnId = _id;
_pnlbackground = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbackground.Initialize(ba,"pnlItemIdBorder");
_lv.Initialize(ba,"LabelField");
// a centered field takes a single input row, otherwise three rows
_me = _centered ? _inputheight : (_inputheight*3);
_p.Initialize(ba,"");
_svlist.getPanel().AddView((android.view.View)(_p.getObject()),_spacerleft,(_svposition+_spacertop),(_panelwidth-_spacerleft*2),_me);
_p.AddView((android.view.View)(_pnlbackground.getObject()),_iconouterwidth,(int) (0),(_panelwidth-_spacerleft*2-_iconouterwidth),_me);
_p.AddView((android.view.View)(_lv.getObject()),_iconouterwidth,(int) (0),(_panelwidth-_spacerleft*2-_iconouterwidth),_me);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdb = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_minput = Colors.RGB((int) (150),(int) (150),(int) (150));
_mback = Colors.RGB((int) (255),(int) (255),(int) (255));
_mw = Common.DipToCurrent((int) (1));
_co = Common.DipToCurrent((int) (2));
_cd.Initialize(_minput,(int) (5));
_cdb.Initialize(_colorbackgroundinput,(int) (5));
_pnlbackground.setColor(_minput);
_lv.setTextSize(_textsize20);
if (_centered==Common.True) { 
_lv.setGravity(Gravity.CENTER_VERTICAL);
 }else {
_lv.setGravity(Gravity.TOP);
 };
// This early height uses the provisional label height; it is set again once the label height is
// final.
_pnlbackground.setHeight((int) (_lv.getHeight()+_co));
// The label sits 1dip inside the gray background panel, and the panel is 2dip wider and 2dip
// taller, so the gray shows as a 1dip border all round.
_lv.setTop((int) (_pnlbackground.getTop()+_mw));
_lv.setLeft((int) (_iconouterwidth+_mw));
_lv.SendToBack();
_lv.setTag(_field);
_lv.setWidth((int) (_panelwidth-_spacerleft*2-_co-_iconouterwidth));
_lv.setTextColor(_mback);
// The label ends up in front of the background panel added before it.
_lv.BringToFront();
_lv.setTag(_field);
_lv.setText(BA.ObjectToCharSequence(_value));
_textheight = 0;
_textheight = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lv.getObject()),BA.ObjectToCharSequence(_lv.getText())))+Common.DipToCurrent((int) (20));
if (_textheight<_halfrow+Common.DipToCurrent((int) (20))) { 
_textheight = _halfrow+Common.DipToCurrent((int) (20));
 };
_lv.setHeight(_textheight);
if (_centered==Common.True) { 
_lv.setHeight(_textheight);
 }else if(_textheight>_halfrow+Common.DipToCurrent((int) (20))) { 
_lv.setHeight(_textheight+Common.DipToCurrent((int) (20)));
_lv.setGravity(Gravity.CENTER_VERTICAL);
 }else {
_lv.setHeight((int) (_textheight*3));
 };
_pnlbackground.setHeight((int) (_lv.getHeight()+_co));
_pnlbackground.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lv.setBackground((android.graphics.drawable.Drawable)(_cdb.getObject()));
_p.setHeight(_pnlbackground.getHeight());
// The icon is added only after the row height is final, so the centering below uses that height.
// With a row of 120 and _iconwidth 48, its top is 36.
_b.Initialize(_dir,_filename);
_iv.Initialize(ba,"");
_iv.setBitmap(_b.getObject());
_iv.setGravity(Gravity.FILL);
// icon vertically centered at the left edge of the row
_p.AddView((android.view.View)(_iv.getObject()),(int) (0),(int) ((_p.getHeight()/(double)2)-(_iconwidth/(double)2)),_iconwidth,_iconwidth);
_svposition = (int) (_svposition+_p.getHeight()+_spacertop);
if (_firstrow) { 
_addseparator();
 };
_p.setTag((Object)(""));
_checkscrollview();
return "";
}
/**
 * Adds a one-line entry with a left icon and, when _navigate is true, a right arrow. The row panel
 * carries a _paneltag with _id as both Title and Value.
 */
public String _addlistentrysingelline(String _title,String _event,boolean _hl,boolean _navigate,String _id,String _iconpath,String _filename) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
anywheresoftware.b4a.objects.PanelWrapper _p3 = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_paneltag _maps = null;
_navigattag _navigate_tag = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ivtitle = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
int _w = 0;
int _nleft = 0;
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p3 = new anywheresoftware.b4a.objects.PanelWrapper();
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_maps = new _paneltag();
_ivtitle = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_p1.Initialize(ba,"Element");
_svlist.getPanel().AddView((android.view.View)(_p1.getObject()),_spacerleft,(_svposition+_spacertop),(_panelwidth-_spacerleft*2),_itemheight);
_maps.EventName = _event;
_maps.Title = _id;
_maps.EventName = _event;
_maps.Highlight = _hl;
_maps.Value = _id;
_p1.setTag((Object)(_maps));
_l.Initialize(ba,"");
_l.setText(BA.ObjectToCharSequence(_title));
_l.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_l.setTextSize(_textsize18);
_p1.AddView((android.view.View)(_l.getObject()),(int) (_iconwidth+_iconspace+_iconspace),_spacertop,(int) (_p1.getWidth()-_iconwidth-_iconspace*2-_spacerleft),_halfrow);
_l.setGravity(Gravity.CENTER_VERTICAL);
_l.setTextColor(_colorwhite);
// The row is at least _iconwidth high, and a shorter label is stretched to icon height. With
// _halfrow 40, _iconwidth 48 and _spacertop 8, the row becomes 56 here and 64 after the final
// padding.
_p1.setHeight(_l.getHeight());
if (_p1.getHeight()<_iconwidth) { 
_p1.setHeight((int) (_iconwidth+_spacertop));
_l.setHeight(_iconwidth);
 }else {
_p1.setHeight((int) (_p1.getHeight()+_spacertop));
 };
_b.Initialize(_iconpath,_filename);
_iv.Initialize(ba,"ListIcon");
_iv.setTag((Object)(_id));
_iv.setBitmap(_b.getObject());
_iv.setGravity(Gravity.FILL);
_p2.Initialize(ba,"");
// The icon is centered against the height before the last _spacertop is added, so it sits above
// the row's middle. In the example above its top is 56/2 - 24 = 4 in a row of 64.
_p1.AddView((android.view.View)(_p2.getObject()),(int) (0),(int) ((_p1.getHeight()/(double)2)-(_iconwidth/(double)2)),_iconwidth,_iconwidth);
_p2.AddView((android.view.View)(_iv.getObject()),(int) (0),(int) (0),_iconwidth,_iconwidth);
_w = _p1.getWidth();
if (_navigate) { 
_navigate_tag = new _navigattag();
_navigate_tag.Value = _id;
_navigate_tag.EventName = _event;
_p3.Initialize(ba,"Navigate");
// The arrow panel starts at the label's width, not at the label's right edge, and spans the full
// row height.
_p1.AddView((android.view.View)(_p3.getObject()),_l.getWidth(),(int) (0),_iconouterwidth,_p1.getHeight());
_p3.setTag((Object)(_navigate_tag));
_b.Initialize(File.getDirAssets(),"ic_action_arrow_right.png");
_iv.Initialize(ba,"");
_iv.setBitmap(_b.getObject());
_iv.setGravity(Gravity.FILL);
_p3.AddView((android.view.View)(_iv.getObject()),(int) (_iconouterwidth/(double)2-_iconwidth/(double)2),(int) (_p3.getHeight()/(double)2-_iconwidth/(double)2),_iconwidth,_iconwidth);
// The arrow carries the navigate tag, while the list icon carries _id.
_iv.setTag((Object)(_navigate_tag));
_nleft = _p3.getLeft();
 };
// Final bottom padding. _svposition then advances by the full row height with no separate
// _spacertop.
_p1.setHeight((int) (_p1.getHeight()+_spacertop));
_svposition = (int) (_svposition+_p1.getHeight());
_addseparator();
_checkscrollview();
_addreflection(_p1,"Element");
return "";
}
/**
 * Adds a two-line entry: a bold gray title, a second line, a square icon panel to the left, and an
 * optional right arrow.
 */
public String _addlistentrytwoline(String _title,String _line2,String _event,boolean _hl,boolean _navigate,String _id,String _iconpath,String _filename) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
anywheresoftware.b4a.objects.PanelWrapper _p3 = null;
anywheresoftware.b4a.objects.LabelWrapper _ltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lline2 = null;
_paneltag _maps = null;
_navigattag _navigate_tag = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ivtitle = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
int _zeilenhoehe = 0;
int _w = 0;
int _nleft = 0;
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p3 = new anywheresoftware.b4a.objects.PanelWrapper();
_ltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lline2 = new anywheresoftware.b4a.objects.LabelWrapper();
_maps = new _paneltag();
_ivtitle = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_p1.Initialize(ba,"Element");
// Unlike the single-line entry, this row starts at _svposition without _spacertop and is
// _spacerleft wider.
_svlist.getPanel().AddView((android.view.View)(_p1.getObject()),_spacerleft,_svposition,(_panelwidth-_spacerleft),_itemheight);
_maps.EventName = _event;
_maps.Title = _id;
_maps.EventName = _event;
_maps.Highlight = _hl;
_maps.Value = _id;
_p1.setTag((Object)(_maps));
_ltitle.Initialize(ba,"");
_ltitle.setText(BA.ObjectToCharSequence(_title));
_ltitle.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_ltitle.setTextSize(_textsize18);
_ltitle.setTextColor(Colors.Gray);
_p1.AddView((android.view.View)(_ltitle.getObject()),_spacerleft,_spacertop,(int) (_panelwidth-_halfrow-_halfrow-_iconouterwidth-_spacerleft-_spacerleft),_halfrow);
_lline2.Initialize(ba,"");
_lline2.setText(BA.ObjectToCharSequence(_line2));
_lline2.setTextSize(_textsize18);
// second line sits directly below the title
_p1.AddView((android.view.View)(_lline2.getObject()),_spacerleft,(int) (_ltitle.getTop()+_ltitle.getHeight()),(int) (_panelwidth-_halfrow-_halfrow),_halfrow);
_zeilenhoehe = 0;
_zeilenhoehe = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lline2.getObject()),BA.ObjectToCharSequence(_lline2.getText())));
// Only the second line grows to fit its text. The row panel keeps _itemheight, so a taller second
// line does not make the row taller.
if (_zeilenhoehe>_lline2.getHeight()) { 
_lline2.setHeight(_zeilenhoehe);
 };
_b.Initialize(_iconpath,_filename);
_iv.Initialize(ba,"ListIcon");
_iv.setTag((Object)(_id));
_iv.setBitmap(_b.getObject());
_iv.setGravity(Gravity.FILL);
_p2.Initialize(ba,"");
// square icon panel left of the entry, as high as the entry
_svlist.getPanel().AddView((android.view.View)(_p2.getObject()),_spacerleft,_svposition,_p1.getHeight(),_p1.getHeight());
// The icon is centered in the square. With _itemheight 72 and _iconwidth 48 it sits 12 from the
// top and 12 from the left.
_p2.AddView((android.view.View)(_iv.getObject()),(int) (_p1.getHeight()/(double)2-(_iconwidth/(double)2)),(int) (_p1.getHeight()/(double)2-(_iconwidth/(double)2)),_iconwidth,_iconwidth);
// The row panel moves right past the square icon panel. With height 72 and _spacerleft 8 it starts
// at 80 and ends _spacerleft short of the screen's right edge.
_p1.setLeft((int) (_p1.getHeight()+_spacerleft));
_p1.setWidth((int) (Common.PerXToCurrent((float) (100),ba)-_p1.getLeft()-_spacerleft));
// The title width is derived from the row width after the move above, so these two steps must stay
// in this order.
_ltitle.setWidth((int) (_p1.getWidth()-_p2.getWidth()+_spacerleft+Common.DipToCurrent((int) (5))));
_w = _p1.getWidth();
if (_navigate) { 
_navigate_tag = new _navigattag();
_navigate_tag.Value = _id;
_navigate_tag.EventName = _event;
_p3.Initialize(ba,"Navigate");
_p1.AddView((android.view.View)(_p3.getObject()),_ltitle.getWidth(),(int) (0),_iconouterwidth,_p1.getHeight());
_p3.setTag((Object)(_navigate_tag));
_b.Initialize(File.getDirAssets(),"ic_action_arrow_right.png");
_iv.Initialize(ba,"");
_iv.setBitmap(_b.getObject());
_iv.setGravity(Gravity.FILL);
_p3.AddView((android.view.View)(_iv.getObject()),(int) (_iconouterwidth/(double)2-_iconwidth/(double)2),(int) (_p3.getHeight()/(double)2-_iconwidth/(double)2),_iconwidth,_iconwidth);
_iv.setTag((Object)(_navigate_tag));
_nleft = _p3.getLeft();
 };
// The row advances by its height only, and the separator follows directly below it.
_svposition = (int) (_svposition+_p1.getHeight());
_addseparator();
_checkscrollview();
_addreflection(_p1,"Element");
return "";
}
}
