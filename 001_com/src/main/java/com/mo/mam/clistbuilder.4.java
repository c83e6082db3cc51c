package com.mo.mam;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;

public class clistbuilder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Tag stored on each input field, tying it to its border panel, its row panel and its list
     * info. Every field shares the "EditField" event name, so handlers tell fields apart only
     * through this tag.
     */
    public static class _edittag {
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

        /**
         * Gives every member a non-null default, so readers of a fresh tag never meet null
         * wrappers or strings.
         */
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
        }
    }

    public static class _listtag {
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
        }
    }

    public ScrollViewWrapper _svlist = null;
    /**
     * Y offset inside the scroll panel where the next row starts; each builder advances it after
     * placing its row.
     */
    public int _svposition = 0;
    public int _panelwidth = 0;
    public int _inputtypeintonyl = 0;
    public int _inputtypedecimal = 0;
    public int _halfrow = 0;
    public int _spacerleft = 0;
    public int _spacertop = 0;
    public int _inputheight = 0;
    public int _colorbackgroundinput = 0;
    public float _textsize20 = 0f;
    public StringUtils _su = null;

        /**
         * One instance is shared by the minus and plus buttons of a row, so both handlers see the
         * same target field and the same negative-allowed flag.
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

                @Override
                public String toString() {
                        return BA.TypeToString(this, false);
                }
        }
/**
 * Builds one numeric row laid out as minus button, input field over a border panel, then plus
 * button, and advances _svposition. Always returns "".
 */
public String  _addinputfieldint(EditTextWrapper _edittextbox,boolean _singleline,String _eventname,int _inputtype,double _boxvalue,String _title,String _hint,boolean _addseparator,boolean _enabled,boolean _boxnegative) throws Exception{
_edittag _buf = new _edittag();
anywheresoftware.b4a.objects.PanelWrapper _pnlrow = new anywheresoftware.b4a.objects.PanelWrapper();
_listtag _li = new _listtag();
anywheresoftware.b4a.objects.PanelWrapper _panelidborder = new anywheresoftware.b4a.objects.PanelWrapper();
int _heightadjust = 0;
int _buttonwidth = 0;
int _basicspace = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd2 = null;
int _borderpanelcolor = 0;
int _edittextboxcolor = 0;
int _border = 0;
int _rounding = 0;
int _bheight = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlbutton = new anywheresoftware.b4a.objects.PanelWrapper();
anywheresoftware.b4a.objects.PanelWrapper _pnlbutton2 = new anywheresoftware.b4a.objects.PanelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _labeladd = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _labelminus = new anywheresoftware.b4a.objects.LabelWrapper();
int _addbuttonleft = 0;
_addbuttontag _at = new _addbuttontag();
_buf = new _edittag();
_pnlrow = new anywheresoftware.b4a.objects.PanelWrapper();
_li = new _listtag();
_li.listName /*String*/  = _title;
_li.Value /*String*/  = BA.NumberToString(_boxvalue)+"";
_buf.EventName /*String*/  = _eventname;
_buf.InputType /*int*/  = _inputtype;
_buf.Value /*String*/  = BA.NumberToString(_boxvalue);
_buf.ListInfo /*_listtag*/  = _li;
_buf.Title /*String*/  = _title;
_panelidborder = new anywheresoftware.b4a.objects.PanelWrapper();
_panelidborder.Initialize(ba,"pnlItemIdBorder");
_edittextbox.Initialize(ba,"EditField");
_heightadjust = 0;
if (_singleline) { 
_heightadjust = _inputheight;
 }else {
_heightadjust = (int) (_inputheight*3);
 };
_buttonwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
_basicspace = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_cd1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_borderpanelcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150));
_edittextboxcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255));
_border = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_rounding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_cd1.Initialize(_borderpanelcolor,(int) (5));
_cd2.Initialize(_colorbackgroundinput,(int) (5));
_pnlrow.Initialize(ba,"");
// The row is added first so the child offsets below are relative to it. Its width is the panel
// less both side spacers.
_svlist.getPanel().AddView((android.view.View)(_pnlrow.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft*2),_heightadjust);
// Leaves room for two buttons and two gaps. With _panelwidth 400, _spacerleft 10, 80 px buttons
// and 5 px gaps, left is 85 and width is 400-20-10-160 = 210.
_pnlrow.AddView((android.view.View)(_panelidborder.getObject()),(int) (_buttonwidth+_basicspace),(int) (0),(int) (_panelwidth-_spacerleft*2-_basicspace*2-_buttonwidth*2),_heightadjust);
_pnlrow.AddView((android.view.View)(_edittextbox.getObject()),(int) (_buttonwidth+_basicspace),(int) (0),(int) (_panelwidth-_spacerleft*2-_basicspace*2-_buttonwidth*2),_heightadjust);
// Index 0 matches _inputtypedecimal and index 1 matches _inputtypeintonyl, checked in that order.
// Any other input type keeps the field's default.
switch (BA.switchObjectToInt(_inputtype,_inputtypedecimal,_inputtypeintonyl)) {
case 0: {
 // number class with the signed and decimal flags
_edittextbox.setInputType((int) (12290));
 break; }
case 1: {
_edittextbox.setInputType(_edittextbox.INPUT_TYPE_NUMBERS);
 break; }
}
;
_edittextbox.setTextSize(_textsize20);
_edittextbox.setText(BA.ObjectToCharSequence(_boxvalue));
// Height is the measured text height plus 20 dip, floored at _halfrow plus 20 dip. For example, a
// 30 px measure with _halfrow 40 at scale 1 gives 50, which is raised to 60.
_bheight = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_edittextbox.getObject()),BA.ObjectToCharSequence(_edittextbox.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
if (_bheight<_halfrow+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))) { 
_bheight = (int) (_halfrow+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));};
_edittextbox.setHeight(_bheight);
// The border is _rounding taller than the field, and the field sits _border below the border's
// top, so a frame shows around it.
_panelidborder.setHeight((int) (_bheight+_rounding));
_edittextbox.setTop((int) (_panelidborder.getTop()+_border));
_edittextbox.setLeft((int) (_basicspace+_buttonwidth+_border));
if (_singleline) { 
_edittextbox.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
 }else {
_edittextbox.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
 };
_edittextbox.SendToBack();
_edittextbox.setSingleLine(_singleline);
_edittextbox.setTag((Object)(_buf));
// Narrower than the border by _rounding, matching the extra height.
_edittextbox.setWidth((int) (_panelwidth-_spacerleft*2-_basicspace*2-_buttonwidth*2-_rounding));
_edittextbox.setBackground((android.graphics.drawable.Drawable)(_cd2.getObject()));
_edittextbox.setTextColor(_edittextboxcolor);
// Leaves the field drawn above the border panel that shares its rectangle.
_edittextbox.BringToFront();
_edittextbox.setHint(_hint);
_buf.EditField /*anywheresoftware.b4a.objects.EditTextWrapper*/  = _edittextbox;
_buf.ParentPanel /*anywheresoftware.b4a.objects.PanelWrapper*/  = _pnlrow;
_buf.Border /*anywheresoftware.b4a.objects.PanelWrapper*/  = _panelidborder;
_edittextbox.setTag((Object)(_buf));
_edittextbox.setEnabled(_enabled);
_pnlbutton = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbutton2 = new anywheresoftware.b4a.objects.PanelWrapper();
_labeladd = new anywheresoftware.b4a.objects.LabelWrapper();
_labelminus = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlrow.setHeight(_panelidborder.getHeight());
// The plus button starts one gap past the border's right edge. In the example above this is
// 85+210+5 = 300, so an 80 px button ends at 380, the row width.
_addbuttonleft = (int) (_panelidborder.getWidth()+_panelidborder.getLeft()+_basicspace);
_at = new _addbuttontag();
// Both buttons get this same tag object, not copies.
_at.Target /*anywheresoftware.b4a.objects.EditTextWrapper*/  = _edittextbox;
_at.NegativeAllowed /*boolean*/  = _boxnegative;
_buildsytledbutton(_pnlrow,_pnlbutton,_labelminus,(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),_panelidborder.getHeight(),"-",(Object)(_at),"ButtonSub");
_buildsytledbutton(_pnlrow,_pnlbutton2,_labeladd,_addbuttonleft,(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),_panelidborder.getHeight(),"+",(Object)(_at),"ButtonAdd");
_panelidborder.setColor(_borderpanelcolor);
_panelidborder.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
// Puts the caret after the existing text.
_edittextbox.setSelectionStart(_edittextbox.getText().length());
_pnlrow.setHeight(_pnlrow.getHeight());
// Must follow the final row height. The next row then starts one _spacertop gap below this row.
_svposition = (int) (_svposition+_pnlrow.getHeight()+_spacertop);
// The separator is placed after the position has advanced, so it goes below this row.
if (_addseparator) { 
_addseparator();};
_pnlrow.setTag((Object)(""));
_checkscrollview();
_setnexteditfieldarray(_edittextbox);
return "";
}
/**
 * Six fields share one row, separated by ":" labels. The fields and borders are initialized here,
 * so callers pass uninitialized wrappers.
 */
public String  _addinputfieldmac(EditTextWrapper _edittextbox1,EditTextWrapper _edittextbox2,EditTextWrapper _edittextbox3,EditTextWrapper _edittextbox4,EditTextWrapper _edittextbox5,EditTextWrapper _edittextbox6,String _title,String _extra1,String _extra2,boolean _enabled,boolean _singleline) throws Exception{
_edittag _buf1 = new _edittag();
_edittag _buf2 = new _edittag();
_edittag _buf3 = new _edittag();
_edittag _buf4 = new _edittag();
_edittag _buf5 = new _edittag();
_edittag _buf6 = new _edittag();
anywheresoftware.b4a.objects.PanelWrapper _pnlrow = new anywheresoftware.b4a.objects.PanelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _spacer1 = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _spacer2 = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _spacer3 = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _spacer4 = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _spacer5 = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.PanelWrapper _border1 = new anywheresoftware.b4a.objects.PanelWrapper();
anywheresoftware.b4a.objects.PanelWrapper _border2 = new anywheresoftware.b4a.objects.PanelWrapper();
anywheresoftware.b4a.objects.PanelWrapper _border3 = new anywheresoftware.b4a.objects.PanelWrapper();
anywheresoftware.b4a.objects.PanelWrapper _border4 = new anywheresoftware.b4a.objects.PanelWrapper();
anywheresoftware.b4a.objects.PanelWrapper _border5 = new anywheresoftware.b4a.objects.PanelWrapper();
anywheresoftware.b4a.objects.PanelWrapper _border6 = new anywheresoftware.b4a.objects.PanelWrapper();
int _heightadjust = 0;
_border1.Initialize(ba,"pnlItemIdBorder1");
_border2.Initialize(ba,"pnlItemIdBorder2");
_border3.Initialize(ba,"pnlItemIdBorder3");
_border4.Initialize(ba,"pnlItemIdBorder4");
_border5.Initialize(ba,"pnlItemIdBorder5");
_border6.Initialize(ba,"pnlItemIdBorder6");
_edittextbox1.Initialize(ba,"EditField");
_edittextbox2.Initialize(ba,"EditField");
_edittextbox3.Initialize(ba,"EditField");
_edittextbox4.Initialize(ba,"EditField");
_edittextbox5.Initialize(ba,"EditField");
_edittextbox6.Initialize(ba,"EditField");
_spacer1.Initialize(ba,"spacerLabel1");
_spacer2.Initialize(ba,"spacerLabel2");
_spacer3.Initialize(ba,"spacerLabel3");
_spacer4.Initialize(ba,"spacerLabel4");
_spacer5.Initialize(ba,"spacerLabel5");
// Row height here is always one input height. _singleline is only passed on to each field.
_heightadjust = _inputheight;
_pnlrow.Initialize(ba,"");
_svlist.getPanel().AddView((android.view.View)(_pnlrow.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft*2),_heightadjust);
 // six byte fields and five separators, each one eleventh of the row width
_pnlrow.AddView((android.view.View)(_border1.getObject()),(int) (0),(int) (0),(int) ((_panelwidth-_spacerleft*2)/(double)11),_heightadjust);
_pnlrow.AddView((android.view.View)(_edittextbox1.getObject()),(int) (0),(int) (0),(int) ((_panelwidth-_spacerleft*2)/(double)11),_heightadjust);
// Each piece starts where the previous one ends. With a 380 px row every piece is (int)(380/11) =
// 34, giving lefts of 0, 34, 68 and so on. The last field ends at 374, leaving 6 px unused at the
// right.
_pnlrow.AddView((android.view.View)(_spacer1.getObject()),_edittextbox1.getWidth(),(int) (0),(int) ((_panelwidth-_spacerleft*2)/(double)11),_heightadjust);
// Each border is given the same rectangle as the field added right after it.
_pnlrow.AddView((android.view.View)(_border2.getObject()),(int) (_spacer1.getLeft()+_spacer1.getWidth()),(int) (0),(int) ((_panelwidth-_spacerleft*2)/(double)11),_heightadjust);
_pnlrow.AddView((android.view.View)(_edittextbox2.getObject()),(int) (_spacer1.getLeft()+_spacer1.getWidth()),(int) (0),(int) ((_panelwidth-_spacerleft*2)/(double)11),_heightadjust);
_pnlrow.AddView((android.view.View)(_spacer2.getObject()),(int) (_edittextbox2.getLeft()+_edittextbox2.getWidth()),(int) (0),(int) ((_panelwidth-_spacerleft*2)/(double)11),_heightadjust);
_pnlrow.AddView((android.view.View)(_border3.getObject()),(int) (_spacer2.getLeft()+_spacer2.getWidth()),(int) (0),(int) ((_panelwidth-_spacerleft*2)/(double)11),_heightadjust);
_pnlrow.AddView((android.view.View)(_edittextbox3.getObject()),(int) (_spacer2.getLeft()+_spacer2.getWidth()),(int) (0),(int) ((_panelwidth-_spacerleft*2)/(double)11),_heightadjust);
_pnlrow.AddView((android.view.View)(_spacer3.getObject()),(int) (_edittextbox3.getLeft()+_edittextbox3.getWidth()),(int) (0),(int) ((_panelwidth-_spacerleft*2)/(double)11),_heightadjust);
_pnlrow.AddView((android.view.View)(_border4.getObject()),(int) (_spacer3.getLeft()+_spacer3.getWidth()),(int) (0),(int) ((_panelwidth-_spacerleft*2)/(double)11),_heightadjust);
_pnlrow.AddView((android.view.View)(_edittextbox4.getObject()),(int) (_spacer3.getLeft()+_spacer3.getWidth()),(int) (0),(int) ((_panelwidth-_spacerleft*2)/(double)11),_heightadjust);
_pnlrow.AddView((android.view.View)(_spacer4.getObject()),(int) (_edittextbox4.getLeft()+_edittextbox4.getWidth()),(int) (0),(int) ((_panelwidth-_spacerleft*2)/(double)11),_heightadjust);
_pnlrow.AddView((android.view.View)(_border5.getObject()),(int) (_spacer4.getLeft()+_spacer4.getWidth()),(int) (0),(int) ((_panelwidth-_spacerleft*2)/(double)11),_heightadjust);
_pnlrow.AddView((android.view.View)(_edittextbox5.getObject()),(int) (_spacer4.getLeft()+_spacer4.getWidth()),(int) (0),(int) ((_panelwidth-_spacerleft*2)/(double)11),_heightadjust);
_pnlrow.AddView((android.view.View)(_spacer5.getObject()),(int) (_edittextbox5.getLeft()+_edittextbox5.getWidth()),(int) (0),(int) ((_panelwidth-_spacerleft*2)/(double)11),_heightadjust);
_pnlrow.AddView((android.view.View)(_border6.getObject()),(int) (_spacer5.getLeft()+_spacer5.getWidth()),(int) (0),(int) ((_panelwidth-_spacerleft*2)/(double)11),_heightadjust);
_pnlrow.AddView((android.view.View)(_edittextbox6.getObject()),(int) (_spacer5.getLeft()+_spacer5.getWidth()),(int) (0),(int) ((_panelwidth-_spacerleft*2)/(double)11),_heightadjust);
_spacer1.setText(BA.ObjectToCharSequence(":"));
_spacer1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_spacer1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_spacer1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spacer2.setText(BA.ObjectToCharSequence(":"));
_spacer2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_spacer2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_spacer2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spacer3.setText(BA.ObjectToCharSequence(":"));
_spacer3.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_spacer3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
_spacer3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spacer4.setText(BA.ObjectToCharSequence(":"));
_spacer4.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_spacer4.setColor(anywheresoftware.b4a.keywords.Common.Colors.Magenta);
_spacer4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spacer5.setText(BA.ObjectToCharSequence(":"));
_spacer5.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_spacer5.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_spacer5.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Each call's result replaces the row height, so the row keeps the value from the last call.
_pnlrow.setHeight(_setmacfields(_border1,_edittextbox1,_singleline,"00",_enabled,_pnlrow,_buf1,_title));
_pnlrow.setHeight(_setmacfields(_border2,_edittextbox2,_singleline,"00",_enabled,_pnlrow,_buf2,_title));
_pnlrow.setHeight(_setmacfields(_border3,_edittextbox3,_singleline,"00",_enabled,_pnlrow,_buf3,_title));
_pnlrow.setHeight(_setmacfields(_border4,_edittextbox4,_singleline,"00",_enabled,_pnlrow,_buf4,_title));
_pnlrow.setHeight(_setmacfields(_border5,_edittextbox5,_singleline,"00",_enabled,_pnlrow,_buf5,_title));
_pnlrow.setHeight(_setmacfields(_border6,_edittextbox6,_singleline,"00",_enabled,_pnlrow,_buf6,_title));
// Uses _border1's height for the whole row, which holds only while all six borders end equally
// tall. It adds two _spacertop gaps here, where the numeric row adds one.
_svposition = (int) (_svposition+_border1.getHeight()+_spacertop*2);
_pnlrow.setTag((Object)(""));
_checkscrollview();
return "";
}
}
