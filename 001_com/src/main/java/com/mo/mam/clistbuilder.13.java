package com.mo.mam;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

// This file is an excerpt of a larger class. It holds the list-building helpers:
// adding caption rows and toggle buttons, storing checkbox selections in a multi-map,
// the stepper and edit-field handlers, and the input-list click handler.
// Members used here but declared elsewhere in the class:
//   public Common __c
//   public PanelWrapper _inputpanel
//   public String _addseparator() throws Exception
//   public boolean _checkrequirementsshd(String s) throws Exception
//   public String _checkscrollview() throws Exception
//   public String _recalcheight() throws Exception
//   public void _setpositionforkeyboard(int i, int i1, boolean z, boolean z1) throws Exception
//   public static class _listtag
//   public static class ResumableSub_btnOk_Click extends BA.ResumableSub
public class clistbuilder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Tag of a list-picker ImageView, read by _checkliste_click. Selected is the index marked when the
 * list opens.
 */
public static class _inputtag {
        public boolean IsInitialized;
        public String Title;
        public String EventName;
        public List Items;
        public int Selected;
        public boolean Highlight;
        public String inType;
        public EditTextWrapper TargetEditText;
        public _listtag ListInfo;

        public void Initialize() {
            IsInitialized = true;
            Title = "";
            EventName = "";
            Items = new List();
            Selected = 0;
            Highlight = false;
            inType = "";
            TargetEditText = new EditTextWrapper();
            ListInfo = new _listtag();
        }

        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
/**
 * Tag describing an edit field. _changeeditfield resizes EditField, Border and ParentPanel
 * together and moves RightIcon.
 */
public static class _edittag {
        public boolean IsInitialized;
        public String Title;
        public String EventName;
        public String Value;
        public int InputType;
        public EditTextWrapper EditField;
        public String ReturnId;
        public boolean MustFill;
        public anywheresoftware.b4a.objects.PanelWrapper Border;
        public boolean useCustomInput;
        public PanelWrapper ParentPanel;
        public _listtag ListInfo;
        public ImageViewWrapper RightIcon;

        public void Initialize() {
            IsInitialized = true;
            Title = "";
            EventName = "";
            Value = "";
            InputType = 0;
            EditField = new EditTextWrapper();
            ReturnId = "";
            MustFill = false;
            Border = new anywheresoftware.b4a.objects.PanelWrapper();
            useCustomInput = false;
            ParentPanel = new PanelWrapper();
            ListInfo = new _listtag();
            RightIcon = new ImageViewWrapper();
        }

        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    /**
     * Tag of a multi-select checkbox. MapId is the outer key in _multimap and Value the inner key.
     * StopId is checked only when MapId is "multistop".
     */
    public static class _checkboxmultitag {
        public boolean IsInitialized;
        public String Title;
        public String MapId;
        public String EventName;
        public boolean Highlight;
        public boolean NoAction;
        public boolean DefaultValue;
        public Object Value;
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

        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    /**
     * Tag set on each caption panel created by _addtablecaption3cols.
     */
    public static class _buttontag {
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
            ParentPanel = new anywheresoftware.b4a.objects.PanelWrapper();
            Highlight = false;
            Value = "";
        }

        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
	/**
	 * Tag of a plus or minus button. Target is the field it changes.
	 */
	public static class _addbuttontag {
        public boolean IsInitialized;
        public EditTextWrapper Target;
        public boolean NegativeAllowed;

        public void Initialize() {
            IsInitialized = true;
            Target = new EditTextWrapper();
            NegativeAllowed = false;
        }

        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
	
	public ScrollViewWrapper _svlist = null;
	public int _itemheight = 0;
	/**
	 * The y offset where the next element is added in the scroll panel.
	 */
	public int _svposition = 0;
	public int _panelwidth = 0;
	/**
	 * The outer key is a checkbox MapId, and each value is an inner map from checkbox Value to its
	 * checked state.
	 */
	public Map _multimap = null;
	public Object _callbackmodul = null;
	public boolean _dateisopen = false;
	public boolean _dateiscalled = false;
	public cwheels _mywheelyear = null;
	public int _iconspace = 0;
	public int _iconwidth = 0;
	public int _smalliconwidth = 0;
	public int _halfrow = 0;
	public int _smallrow = 0;
	public int _spacerleft = 0;
	public int _spacertop = 0;
	public IME _keyboard = null;
	public int _colorwhite = 0;
	public int _colorbackgroundinput = 0;
	public float _textsize20 = 0.0F;
	public float _textsize22 = 0.0F;
	public StringUtils _su = null;

	public String  _addtablecaption3cols(String _caption, List _col1,List _col2,List _col3,List _scheme_names,String _eventname,boolean _highlight,boolean _clickitem,String _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _unused = null;
clistbuilder._buttontag _b = null;
int _rowy = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
int _h = 0;
int _maxrows = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _iconview = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap = null;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_unused = new anywheresoftware.b4a.objects.LabelWrapper();
_b = new clistbuilder._buttontag();
_panel.Initialize(ba,"ElementButton");
// Elements are stacked in the scroll panel at _svposition, and each adder advances it by its own
// height.
_svlist.getPanel().AddView((android.view.View)(_panel.getObject()),_spacerleft,_svposition+_spacertop,(int) (_panelwidth-_spacerleft),_itemheight);
_b.EventName = _eventname;
_b.Title = _caption;
_b.Highlight = _highlight;
_b.Value = _value;
_panel.setTag((Object)(_b));
_lbl.Initialize(ba,"Label");
_lbl.setText(BA.ObjectToCharSequence(_caption));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lbl.setTextSize((float) (_textsize20));
_panel.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_panelwidth,_halfrow);
_lbl.setTag((Object)("Title"));
_lbl.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText())));
_rowy = 0;
_rowy = _lbl.getHeight();
new List().Initialize();
_maxrows = 0;
_maxrows = (int) (0);
// The row count is the size of the longest of the three columns. Shorter columns show empty cells
// in the rows they lack.
_maxrows = _col1.getSize();
if (_maxrows<_col2.getSize()) { 
_maxrows = _col2.getSize();};
if (_maxrows<_col3.getSize()) { 
_maxrows = _col3.getSize();};
{
final int step59 = 1;
final int limit59 = (int) (_maxrows-1);
for (int _i = (int) (0) ; (step59 > 0 && _i <= limit59) || (step59 < 0 && _i >= limit59); _i = ((int)(0 + _i + step59)) ) {
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl1.Initialize(ba,"");
_lbl2.Initialize(ba,"");
_lbl3.Initialize(ba,"");
// Column widths are a third of the caption label's width
_panel.AddView((android.view.View)(_lbl1.getObject()),(int) (0),_rowy,(int) (_lbl.getWidth()/(double)3),_smallrow);
// The second and third labels are placed at one and two times the first label's width, read before
// any widening below.
_panel.AddView((android.view.View)(_lbl2.getObject()),_lbl1.getWidth(),_rowy,(int) (_lbl.getWidth()/(double)3),_smallrow);
_panel.AddView((android.view.View)(_lbl3.getObject()),(int) (_lbl1.getWidth()*2),_rowy,(int) (_lbl.getWidth()/(double)3),_smallrow);
if (_col1.getSize()<=_i) { 
_lbl1.setText(BA.ObjectToCharSequence(""));
 }else {
_lbl1.setText(BA.ObjectToCharSequence(_col1.Get(_i)));
 };
if (_col2.getSize()<=_i) { 
_lbl2.setText(BA.ObjectToCharSequence(""));
 }else {
_lbl2.setText(BA.ObjectToCharSequence(_col2.Get(_i)));
 };
if (_col3.getSize()<=_i) { 
_lbl3.setText(BA.ObjectToCharSequence(""));
 }else {
_lbl3.setText(BA.ObjectToCharSequence(_col3.Get(_i)));
 };
_lbl1.setTextSize((float) (_textsize20));
_lbl2.setTextSize((float) (_textsize20));
_lbl3.setTextSize((float) (_textsize20));
_lbl1.setTextColor(_colorwhite);
_lbl2.setTextColor(_colorwhite);
_lbl3.setTextColor(_colorwhite);
_lbl1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl3.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// When this list is not empty it is read at every row index, so it needs at least as many entries
// as the longest column. Each entry is a color applied to the whole row.
if (_scheme_names.getSize()>0) { 
_lbl1.setTextColor((int)(BA.ObjectToNumber(_scheme_names.Get(_i))));
_lbl2.setTextColor((int)(BA.ObjectToNumber(_scheme_names.Get(_i))));
_lbl3.setTextColor((int)(BA.ObjectToNumber(_scheme_names.Get(_i))));
 };
// A row with only a first-column value hides the second label and doubles the first label's width
// so the text spans two columns. For example, with a 300 px caption the first label grows from 100
// to 200 px.
if ((_lbl1.getText().equals("") == false) && (_lbl2.getText().equals(""))) { 
if ((_lbl3.getText().equals(""))) {
_lbl2.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl1.setWidth((int) (_lbl1.getWidth()*2));
 };};
// Row height follows the first column's text only. When that text is taller than _smallrow, all
// three labels take its height so the row stays aligned.
_h = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl1.getObject()),BA.ObjectToCharSequence(_lbl1.getText()));
if (_h>_smallrow) { 
_lbl1.setHeight(_h);
_lbl2.setHeight(_h);
_lbl3.setHeight(_h);
 };
// A row that is empty in all three columns becomes a spacer half of _smallrow high.
if ((_lbl1.getText().equals("")) && (_lbl2.getText().equals(""))) { 
if ((_lbl3.getText().equals(""))) {
_lbl1.setHeight((int) (_smallrow/(double)2));
_lbl2.setHeight((int) (_smallrow/(double)2));
_lbl3.setHeight((int) (_smallrow/(double)2));
 };};
_rowy = (int) (_rowy+_lbl1.getHeight());
 }
};
// The panel ends up exactly as tall as the caption plus all rows, replacing the _itemheight it was
// added with. The arrow icon is then centered on that height.
_panel.setHeight(_rowy);
_iconview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (_clickitem==anywheresoftware.b4a.keywords.Common.True) { 
_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_arrow_right.png");
_iconview.Initialize(ba,"");
_iconview.setBitmap((android.graphics.Bitmap)(_bitmap.getObject()));
_iconview.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The arrow sits _iconspace*2 in from the right edge and is vertically centered. For example, a
// 120 px panel with a 24 px icon gives a top of 48.
_panel.AddView((android.view.View)(_iconview.getObject()),(int) (_panel.getWidth()-_smalliconwidth-_iconspace*2),(int) (_panel.getHeight()/(double)2-_smalliconwidth/(double)2),_smalliconwidth,_smalliconwidth);
 };
// _svposition must move past this panel before the separator is added, so the separator lands
// below it.
_svposition = (int) (_svposition+_panel.getHeight()+_spacertop);
_addseparator();
_checkscrollview();
if (true) return "";
return "";
}
public String  _addtogglebutton() throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _t = null;
_t = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_t.Initialize(ba,"ToggleButton");
return "";
}
/**
 * Stores a checkbox state as _multimap[key][value] = status. Unchecking keeps the entry with false
 * rather than deleting it, so readers must test the flag, not just whether the entry exists.
 */
public String  _addtomultimap(String _key,boolean _status,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Clear();
if (_multimap.ContainsKey((Object)(_key))) { 
_m2 = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_multimap.Get((Object)(_key))));
// Removing before putting moves the value to the end of the inner map's order, so the most
// recently changed entry is last. The outer key is moved the same way below.
if (_m2.ContainsKey(_value)) { 
_m2.Remove(_value);
_m2.Put(_value,(Object)(_status));
 }else {
_m2.Put(_value,(Object)(_status));
 };
_multimap.Remove((Object)(_key));
_multimap.Put((Object)(_key),(Object)(_m2.getObject()));
 }else {
_m.Put(_value,(Object)(_status));
_multimap.Put((Object)(_key),(Object)(_m.getObject()));
 };
if (true) return "";
return "";
}
public void  _btncancel_click() throws Exception{
// This runs as a resumable sub, so the call returns as soon as the sub first sleeps.
new ResumableSub_btnCancel_Click(this).resume(ba, null);
}
public void  _btnok_click() throws Exception{
new ResumableSub_btnOk_Click(this).resume(ba, null);
}
/**
 * Builds a bordered label button. _pnl shows the border color, and _lbl is inset 1 dip from top
 * and left and shrunk 2 dip each way, so a 1 dip border shows on every side. With _w of 100 dip
 * the label spans 1 to 99 dip. _pnl and _lbl are initialized here, so callers pass fresh wrappers.
 * Clicks on the label raise _eventname and carry _tag.
 */
public String  _buildsytledbutton(anywheresoftware.b4a.objects.PanelWrapper _pnl2,anywheresoftware.b4a.objects.PanelWrapper _pnl,anywheresoftware.b4a.objects.LabelWrapper _lbl,int _left,int _top,int _w,int _h,String _text,Object _tag,String _eventname) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _dw = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _dw2 = null;
int _inputcolorborder = 0;
int _inputcolorbackground = 0;
int _borderwidth = 0;
int _backgroundcorner = 0;
_dw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_dw2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_inputcolorborder = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150));
_inputcolorbackground = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255));
_borderwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_backgroundcorner = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_dw.Initialize(_inputcolorborder,(int) (5));
_dw2.Initialize(_colorbackgroundinput,(int) (5));
_pnl.Initialize(ba,"");
_lbl.Initialize(ba,_eventname);
_pnl.setBackground((android.graphics.drawable.Drawable)(_dw.getObject()));
_lbl.setBackground((android.graphics.drawable.Drawable)(_dw2.getObject()));
_pnl2.AddView((android.view.View)(_pnl.getObject()),_left,_top,_w,_h);
_pnl.AddView((android.view.View)(_lbl.getObject()),_borderwidth,_borderwidth,(int) (_w-_backgroundcorner),(int) (_h-_backgroundcorner));
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl.setTextSize((float) (_textsize22));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_pnl.BringToFront();
_lbl.BringToFront();
_lbl.setTag((Object)(_tag));
if (true) return "";
return "";
}
public String  _buttonadd_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _p = null;
clistbuilder._addbuttontag _tag = null;
_p = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_tag = new clistbuilder._addbuttontag();
_p.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_tag = (clistbuilder._addbuttontag)(_p.getTag());
// An empty field counts as 0. Any other non-numeric text makes parseDouble throw
// NumberFormatException.
if (_tag.Target.getText().length()==0) { 
_tag.Target.setText(BA.ObjectToCharSequence(0));};
_tag.Target.setText(BA.ObjectToCharSequence(Double.parseDouble(_tag.Target.getText())+1));
return "";
}
public String  _buttonsub_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _p = null;
clistbuilder._addbuttontag _tag = null;
_p = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_tag = new clistbuilder._addbuttontag();
_p.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_tag = (clistbuilder._addbuttontag)(_p.getTag());
if (_tag.Target.getText().length()==0) { 
_tag.Target.setText(BA.ObjectToCharSequence(0));};
_tag.Target.setText(BA.ObjectToCharSequence(Double.parseDouble(_tag.Target.getText())-1));
// Without NegativeAllowed the value is clamped at 0. For example, 0 becomes -1 and then 0 again,
// and 0.5 becomes -0.5 and then 0.
if (_tag.NegativeAllowed==anywheresoftware.b4a.keywords.Common.False && (double)(Double.parseDouble(_tag.Target.getText()))<0) { 
_tag.Target.setText(BA.ObjectToCharSequence(0));};
return "";
}
/**
 * Resizes an edit field to fit _text, with a floor of _halfrow + 20 dip. The border, parent panel
 * and right icon follow, and then the list is laid out again. Always returns false.
 */
public boolean  _changeeditfield(clistbuilder._edittag _et,String _text) throws Exception{
int _borderwidth = 0;
int _backgroundcorner = 0;
int _newheight = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _dw = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _dw2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _dw3 = null;
int _inputcolorborder = 0;
int _inputcolorbackground = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
_borderwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_backgroundcorner = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
// The height is the text height plus 20 dip. For example, with _halfrow of 40 dip, text measuring
// 30 dip gives 50, which is raised to the 60 dip floor.
_newheight = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_et.EditField.getObject()),BA.ObjectToCharSequence(_text))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
if (_newheight<_halfrow+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))) { 
_newheight = (int) (_halfrow+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));};
// Only a field that is already laid out and whose text height changed is resized
if (_newheight!=_et.EditField.getHeight() && _et.EditField.getHeight()>0) { 
_et.EditField.setHeight(_newheight);
_dw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_dw2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_dw3 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_inputcolorborder = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150));
_inputcolorbackground = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255));
_dw.Initialize(_inputcolorborder,(int) (5));
_dw2.Initialize(_colorbackgroundinput,(int) (5));
_dw3.Initialize(_colorbackgroundinput,(int) (5));
// The border is 2 dip taller than the field and the field starts 1 dip down, leaving 1 dip of
// border above and below. The parent panel adds _spacertop and another 2 dip, so a 60 dip field
// gives 62 and then 64 + _spacertop.
_et.Border.setHeight((int) (_newheight+_backgroundcorner));
_et.EditField.setHeight(_newheight);
_et.EditField.setTop(_borderwidth);
_et.Border.setBackground((android.graphics.drawable.Drawable)(_dw.getObject()));
_et.EditField.setBackground((android.graphics.drawable.Drawable)(_dw2.getObject()));
_et.ParentPanel.setHeight((int) (_et.Border.getHeight()+_spacertop+_backgroundcorner));
if (_et.RightIcon != null) { 
// Centers the icon on the parent panel, shifted up by _spacertop.
_et.RightIcon.setTop((int) (_et.ParentPanel.getHeight()/(double)2-_iconwidth/(double)2-_spacertop));
 };
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step1 = 1;
final int limit1 = (int) (_svlist.getPanel().getNumberOfViews()-1);
for (int _i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
_v = _svlist.getPanel().GetView(_i);
_v.getTop();
_v.getHeight();
 }
};
_et.ParentPanel.getTop();
_et.ParentPanel.getHeight();
// Heights are recalculated before _setpositionforkeyboard, which uses the panel's new top and
// height.
_recalcheight();
_setpositionforkeyboard(_et.ParentPanel.getTop(),_et.ParentPanel.getHeight(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
return false;
}
public String  _checkboxmulti_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _send = null;
clistbuilder._checkboxmultitag _p = null;
String _notallowedtxt = "";
_send = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_p = new clistbuilder._checkboxmultitag();
_send.setObject((android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_p = (clistbuilder._checkboxmultitag)(_send.getTag());
// Only the "multistop" group is gated by _checkrequirementsshd. A rejected check never reaches the
// map and is unchecked again.
if ((_p.MapId).equals("multistop")) { 
if (_checkrequirementsshd(_p.StopId)) { 
_addtomultimap(_p.MapId,_checked,_p.Value);
 }else {
_notallowedtxt = backgroundservice._trans._gettext("Stop_multi_select_not_allowed");
// The translation lookup may give null, the text "null" or an empty string for a missing key. All
// three fall back to the built-in English text.
if (_notallowedtxt== null || (_notallowedtxt).equals("null") || (_notallowedtxt).equals("")) { 
_notallowedtxt = "Please complete this order separately!";
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_notallowedtxt),anywheresoftware.b4a.keywords.Common.True);
_send.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
_addtomultimap(_p.MapId,_checked,_p.Value);
 };
return "";
}
/**
 * True means the year wheel was open and has been hidden with both flags reset. False means
 * nothing was open and nothing changed.
 */
public boolean  _checkdatepickeropen() throws Exception{
if (_dateisopen==anywheresoftware.b4a.keywords.Common.True) { 
_mywheelyear._hide();
_dateisopen = anywheresoftware.b4a.keywords.Common.False;
_dateiscalled = anywheresoftware.b4a.keywords.Common.False;
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public String  _checkliste_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _v = null;
clistbuilder._inputtag _p = null;
_v = new anywheresoftware.b4a.objects.ImageViewWrapper();
_v.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_p = new clistbuilder._inputtag();
_p = (clistbuilder._inputtag)(_v.getTag());
_keyboard.HideKeyboard(ba);
_keyboard.HideKeyboard(ba);
// The chosen index is written back into the tag, so the next opening preselects it.
_p.Selected = anywheresoftware.b4a.keywords.Common.InputList(_p.Items,BA.ObjectToCharSequence(_p.Title),_p.Selected,ba);
// Only inType "switch" copies the choice into the target field and ListInfo.Value. For other types
// ListInfo.Value keeps what it held before and is still passed on.
if (_p.inType != null && BA.switchObjectToInt(_p.inType,"switch") == 0) {
if (_p.Selected>=0) { 
_p.TargetEditText.setText(BA.ObjectToCharSequence(_p.Items.Get(_p.Selected)));
_p.TargetEditText.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
// With ReturnId the index is passed on, so a cancelled dialog gives "-3". Otherwise the field text
// is passed on.
if (_p.ListInfo.ReturnId) { 
_p.ListInfo.Value = BA.NumberToString(_p.Selected);}
else {
_p.ListInfo.Value = _p.TargetEditText.getText();};
}
;
// -3 is the value a cancelled list dialog returns
if ((_p.ListInfo.Value.equals("") == false) && (_p.ListInfo.Value.equals(BA.NumberToString(-3)) == false) && (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents"))) { 
// The callback event name is EventName plus "ListClick", so "Country" gives "CountryListClick".
// The call is skipped when the module has no HandleListEvents.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callbackmodul,"HandleListEvents",(Object)(_p.EventName+"ListClick"),(Object)(_p.ListInfo));
 };
return "";
}
public static class ResumableSub_btnCancel_Click extends BA.ResumableSub {
public ResumableSub_btnCancel_Click(clistbuilder parent) {
this.parent = parent;
}
clistbuilder parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;
case 0:
this.state = -1;
parent._inputpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._keyboard.HideKeyboard(ba);
// Sleep(0) hands control back to the message loop. Resume is then called again in state 1, which
// only ends the sub.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
break;

            }
        }
    }
}
}
