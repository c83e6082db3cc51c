package com.mo.mam;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4j.object.JavaObject;

import com.quavavia.id.id;

public class clistbuilder extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Timer _timer1 = null;
public ScrollViewWrapper _svlist = null;
public int _svposition = 0;
public PanelWrapper _selectedpanel = null;
public Object _callbackmodul = null;
public Timer _dialogtimer = null;
public int _dialogtype = 0;
public EditTextWrapper _dialogedittext = null;
public String _dialogtitle = "";
public PanelWrapper _listpanel = null;
public int _iconwidth = 0;
public int _halfrow = 0;
public int _fullrow = 0;
public int _spacertop = 0;
public int _iconclickablewidth = 0;
public IME _keyboard = null;
public int _colorbackground = 0;
public int _colorbackgroundinput = 0;
public float _textsize20 = 0f;
public StringUtils _su = null;
public boolean _isfirstlist = false;
public PanelWrapper _inputpanel = null;
public EditTextWrapper _etinput = null;
public ButtonWrapper _btnok = null;
public int _visibleheight = 0;
public boolean _isautoscroll = false;
public Map _edittextarray = null;
public EditTextWrapper _lastedittext = null;

/**
 * Each tag type's Initialize sets IsInitialized and gives every field an empty, false, zero or new
 * default.
 */
public static class _edittag {
public PanelWrapper Border;
public EditTextWrapper EditField;
public String EventName;
public int InputType;
public boolean IsInitialized;
public _listtag ListInfo;
public boolean MustFill;
public PanelWrapper ParentPanel;
public String ReturnId;
public ImageViewWrapper RightIcon;
public String Title;
public String Value;
public boolean useCustomInput;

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

public static class _listtag {
public boolean IsInitialized;
public boolean ReturnId;
public String Value;
public Map data;
public String listName;
public Object nextField;
public String oldValue;
public Object send;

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

public static class _inputtagmulti {
public String EventName;
public boolean Highlight;
public boolean IsInitialized;
public Map Items;
public String ReturnId;
public int Selected;
public List SelectedList;
public Map SourceMap;
public String Title;
public int Value;

        public void Initialize() {
            IsInitialized = true;
            Title = "";
            EventName = "";
            Items = new Map();
            Selected = 0;
            Highlight = false;
            Value = 0;
            SourceMap = new Map();
            SelectedList = new List();
            ReturnId = "";
        }
        @Override
		public String toString() {
            return BA.TypeToString(this, false);
        }}

/**
 * State 0 yields once and resumes in state 1. Setting the state to -1 before the break makes the
 * next loop pass return.
 */
public static class ResumableSub_SetScrollPosition extends BA.ResumableSub {
clistbuilder parent;
int _position;

  public ResumableSub_SetScrollPosition(clistbuilder parent, int position) {
this.parent = parent;
this._position = position;
}
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // wait one message loop cycle before scrolling
                        this.state = -1;
                        Common.Sleep(ba, this, 0);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        parent._r = new Reflection();
                        parent._r.Target = parent._svlist.getObject();
                        // This scrolls vertically only, with x fixed at 0.
                        parent._r.RunMethod3("scrollTo", BA.NumberToString(0), "java.lang.int",
                                BA.NumberToString(_position), "java.lang.int");
                        break;
                }
            }
        }}

public boolean  _removeview(ConcreteViewWrapper view) throws Exception{
String[] answers = {backgroundservice._trans._gettext("Question_Yes"),
        backgroundservice._trans._gettext("Question_No")};
List buttons = new List();
buttons.Initialize();
buttons.AddAll(Common.ArrayToList(answers));
int res = id.InputList1(Common.ArrayToList(answers), backgroundservice._trans._gettext("Question_delete_entry"), ba);
// Any answer index other than 0, the first entry (Question_Yes), leaves the list unchanged and
// returns false.
if (res != 0) {
return false;
}
int pos = 0;
int last = _svlist.getPanel().getNumberOfViews() - 1;
// If several views match, the last index wins.
for (int h = 0; h <= last; h++) {
if (_svlist.getPanel().GetView(h).equals(view)) {
pos = h;
}
}
_svlist.getPanel().RemoveViewAt(pos);
// also remove the separator that followed the removed entry
if (_svlist.getPanel().getNumberOfViews() > pos
        && _svlist.getPanel().GetView(pos).getTag().equals("clist_seperator")) {
_svlist.getPanel().RemoveViewAt(pos);
}
// stack the remaining views again from the top
int lastRemaining = _svlist.getPanel().getNumberOfViews() - 1;
int top = 0;
for (int h = 0; h <= lastRemaining; h++) {
ConcreteViewWrapper element = _svlist.getPanel().GetView(h);
element.setTop(top);
top += element.getHeight();
}
// The next appended view starts below everything that remains. For views 50, 2 and 50 high, the
// tops become 0, 50 and 52, and the position becomes 102.
_svposition = top;
_checkscrollview();
return true;
}

public String  _scrolltoend() throws Exception{
// The full inner panel height is passed, and the ScrollView clamps it to the furthest reachable
// position.
_setscrollposition(_svlist.getPanel().getHeight());
return "";
}

public String  _searchfield_textchanged(String old,String newtext) throws Exception{
// The callback fires only on a real change, with the event name built from the field's tag plus
// TextChanged.
if (!old.equals(newtext)) {
EditTextWrapper edittext = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
        (EditText) Common.Sender(ba));
if (Common.SubExists(ba,_callbackmodul,"HandleListEvents")) {
Common.CallSubNew3(ba,_callbackmodul,"HandleListEvents",BA.ObjectToString(edittext.getTag())+"TextChanged",newtext);
}
}
return "";
}

public String  _searchtext_click() throws Exception{
ImageViewWrapper imgview = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
        (ImageView) Common.Sender(ba));
if (Common.SubExists(ba,_callbackmodul,"HandleListEvents")) {
// The image's tag itself is used as the event name.
Common.CallSubNew3(ba,_callbackmodul,"HandleListEvents",imgview.getTag(),"");
}
return "";
}

/**
 * The panel to change must hold a border panel at index 0, the label at index 1 and one or two
 * icons from index 2. The returned list is also stored in the tag's InputMulti.SelectedList.
 */
public List  _selectmulti(Object paneltag,Map items,List selected) throws Exception{
_paneltag ltag = (_paneltag) paneltag;
Map temp = new Map();
temp.Initialize();
Boolean checkedValue = true;
int lastItem = items.getSize() - 1;
// Every item starts unchecked, and then each selected entry is set to checked. A selected entry
// that is not among the items is added as an extra checked key.
for (int h = 0; h <= lastItem; h++) {
temp.Put(items.GetKeyAt(h), false);
}
int lastSelected = selected.getSize() - 1;
for (int h = 0; h <= lastSelected; h++) {
temp.Put(selected.Get(h), checkedValue);
}
Common.InputMap(temp,BA.ObjectToCharSequence("Auswahl"),ba);
List chosen = new List();
chosen.Initialize();
// If the map is empty, the passed selection is kept as it is.
if (temp.getSize() > 0) {
int lastTemp = temp.getSize() - 1;
for (int h = 0; h <= lastTemp; h++) {
if (temp.GetValueAt(h).equals(checkedValue)) {
chosen.Add(temp.GetKeyAt(h));
}
}
selected = chosen;
}
PanelWrapper listhelp = ltag.PanelToChange;
LabelWrapper tlabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
        (TextView) listhelp.GetView(1).getObject());
String buttontaghighlighttemp = "";
// The entries are joined with newlines and no trailing one, so a and b become "a\nb".
if (selected.getSize() > 0) {
int lastChosen = selected.getSize() - 1;
for (int h = 0; h <= lastChosen; h++) {
if (h == selected.getSize() - 1) {
buttontaghighlighttemp = buttontaghighlighttemp + BA.ObjectToString(selected.Get(h));
} else {
buttontaghighlighttemp = buttontaghighlighttemp + BA.ObjectToString(selected.Get(h)) + "\n";
}
}
}
_inputtagmulti buttontag = ltag.InputMulti;
buttontag.SelectedList = selected;
ltag.InputMulti = buttontag;
tlabel.setText(BA.ObjectToCharSequence(buttontaghighlighttemp));
tlabel.setTag(ltag);
tlabel.setHeight(_su.MeasureMultilineTextHeight(tlabel.getObject(),BA.ObjectToCharSequence(tlabel.getText())));
listhelp.setHeight(tlabel.getHeight() + _spacertop + _spacertop);
if (tlabel.getHeight() < _fullrow) {
tlabel.setHeight(_fullrow);
}
listhelp.setHeight(tlabel.getHeight() + Common.DipToCurrent(2));
_modifypanel(listhelp.getObject(), listhelp.getHeight());
// vertical position that centers an icon in the row
int pos = (int) (listhelp.getHeight() / 2.0 - _iconwidth / 2.0);
PanelWrapper listhelp2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
        (ViewGroup) listhelp.GetView(0).getObject());
listhelp2.setHeight(tlabel.getHeight() + Common.DipToCurrent(2));
ColorDrawable colordrawable = new ColorDrawable();
// A mandatory row gets a gray border when the label holds text and a red one when it is empty.
if (listhelp2.getTag().equals("MustFill")) {
if (tlabel.getText().length() > 0) {
colordrawable.Initialize(Colors.RGB(150,150,150),5);
listhelp2.setBackground(colordrawable.getObject());
} else {
colordrawable.Initialize(Colors.Red,5);
}
listhelp2.setBackground(colordrawable.getObject());
}
if (listhelp.getNumberOfViews() == 4) {
ImageViewWrapper panelicon = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
        (ImageView) listhelp.GetView(2).getObject());
// The icon at index 2 is shifted down by half the difference between the icon width and the
// clickable width. For widths 40 and 30, its top is 30 + 5 = 35. The icon at index 3 keeps the
// plain centered top.
panelicon.setTop((int) (pos + (_iconwidth - _iconclickablewidth) / 2.0));
((ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
        (ImageView) listhelp.GetView(3).getObject())).setTop(pos);
} else {
ImageViewWrapper panelicon = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
        (ImageView) listhelp.GetView(2).getObject());
panelicon.setTop((int) (pos + (_iconwidth - _iconclickablewidth) / 2.0));
}
ColorDrawable labelBackground = new ColorDrawable();
labelBackground.Initialize(_colorbackgroundinput,5);
tlabel.setBackground(labelBackground.getObject());
return selected;
}

public String  _setlines(LabelWrapper label,int lines) throws Exception{
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), label.getObject()))
        .RunMethod("setLines", new Object[]{lines});
return "";
}

public int  _setmacfields(PanelWrapper border,EditTextWrapper edittext,boolean mustfill,String value,boolean enabled,
        PanelWrapper parentpanel,_edittag edittag,String eventname) throws Exception{
_listtag listtag = new _listtag();
listtag.Value = value;
edittag.EventName = eventname;
edittag.Value = value;
edittag.ListInfo = listtag;
edittag.MustFill = mustfill;
ColorDrawable borderDrawable = new ColorDrawable();
ColorDrawable fieldDrawable = new ColorDrawable();
int gray = Colors.RGB(150,150,150);
int white = Colors.RGB(255,255,255);
int dip1 = Common.DipToCurrent(1);
int dip2 = Common.DipToCurrent(2);
// an empty mandatory field gets a red border
if (mustfill && value.length() == 0) {
borderDrawable.Initialize(Colors.Red,5);
} else {
borderDrawable.Initialize(gray,5);
}
fieldDrawable.Initialize(_colorbackgroundinput,5);
border.setColor(gray);
edittext.setTextSize(_textsize20);
// CENTER_VERTICAL
edittext.setGravity(16);
border.setHeight(edittext.getHeight() + dip2);
edittext.setTop(border.getTop() + dip1);
edittext.setLeft(edittext.getLeft() + dip1);
edittext.SendToBack();
edittext.setSingleLine(true);
edittext.setTag(edittag);
edittext.setWidth(edittext.getWidth() - dip2);
edittext.setTextColor(white);
edittext.BringToFront();
edittag.Border = border;
edittag.EditField = edittext;
edittag.ParentPanel = parentpanel;
edittext.setTag(edittag);
edittext.setEnabled(enabled);
edittext.setText(BA.ObjectToCharSequence(value));
int height = _su.MeasureMultilineTextHeight(edittext.getObject(),BA.ObjectToCharSequence(edittext.getText()))
        + Common.DipToCurrent(20);
// The field is never shorter than _halfrow plus 20dip. For example, if the text measures 30 and
// _halfrow is 40, the measured 50 is raised to 60, and the border becomes 62.
edittext.setHeight(height < _halfrow + Common.DipToCurrent(20) ? _halfrow + Common.DipToCurrent(20) : height);
border.setHeight(edittext.getHeight() + dip2);
border.setBackground(borderDrawable.getObject());
edittext.setBackground(fieldDrawable.getObject());
// This returns the vertical space the field occupies, which is the border height plus the
// _spacertop gap, so the caller can place the next row.
return border.getHeight() + _spacertop;
}

public String  _setnexteditfieldarray(EditTextWrapper edittext) throws Exception{
// remember which edit field follows the previously registered one
if (_lastedittext.IsInitialized()) {
EditTextWrapper previous = _lastedittext;
if (previous != null) {
_edittextarray.Put(previous.getObject(), edittext.getObject());
}
}
_lastedittext = edittext;
return "";
}

public void  _setpositionforkeyboard(int value1,int value2,boolean flag1,boolean flag2) throws Exception{
new ResumableSub_SetPositionForKeyboard(this,value1,value2,flag1,flag2).resume(ba, null);
}

public void  _setscrollposition(int position) throws Exception{
new ResumableSub_SetScrollPosition(this,position).resume(ba, null);
}

public String  _setsingelline(LabelWrapper label,boolean singleline) throws Exception{
guimethods._setsingelline(ba,label,singleline);
return "";
}

public String  _setupdialog(EditTextWrapper edittext,String title,int type) throws Exception{
_dialogedittext = edittext;
_dialogtitle = title;
_dialogtype = type;
// Storing the parameters only prepares the dialog, and the timer then picks them up.
_dialogtimer.setEnabled(true);
return "";
}

public String  _showkeyboarddialog(int type,String text,Object tag,String tagtype) throws Exception{
_inputpanel.setVisible(true);
// Only a ListTag is handed to the OK button. With an EditTag, the button keeps its previous tag.
if (BA.switchObjectToInt(tagtype,"ListTag","EditTag") == 0) {
_listtag listtag = (_listtag) tag;
_btnok.setTag(listtag);
}
// Android input types: 1 text, 12290 signed decimal number, 2 number, 3 phone, 0 none
if (type != 0) {
if (type != 1) {
if (type != 2) {
if (type != 3) {
// A type above 4 or below 0 leaves the input type as it was. Only type 0 switches to multiline
// with top-left text. Other types keep whatever single-line and gravity setting the field last
// had.
if (type == 4) {
_etinput.setInputType(0);
}
} else {
_etinput.setInputType(3);
}
} else {
_etinput.setInputType(2);
}
} else {
_etinput.setInputType(12290);
}
} else {
_etinput.setInputType(1);
_etinput.setSingleLine(false);
// TOP | LEFT
_etinput.setGravity(51);
}
_etinput.setText(BA.ObjectToCharSequence(text));
_keyboard.ShowKeyboard(_etinput.getObject());
return "";
}

public String  _svlist_scrollchanged(int position) throws Exception{
// Disabling and then re-enabling the timer restarts its interval. The tick therefore comes only
// after scrolling has paused, and it resets the selected panel's color.
_timer1.setEnabled(false);
_timer1.setEnabled(true);
if (!_isfirstlist) {
// Scrolling to the end fires ScrollEnd once the position reaches the inner panel height minus the
// list panel height plus twice the scroll view top. For example, 2000 - 800 + 2 * 50 = 1300. A
// list that is not the first fires at or past that point. The first list fires only at exactly
// that position.
if (_svlist.getPanel().getHeight() - _listpanel.getHeight() + _svlist.getTop() * 2 <= position
        && Common.SubExists(ba,_callbackmodul,"HandleListEvents")) {
Common.CallSubNew3(ba,_callbackmodul,"HandleListEvents","ScrollEnd","");
}
} else if (_svlist.getPanel().getHeight() - _listpanel.getHeight() + _svlist.getTop() * 2 == position
        && Common.SubExists(ba,_callbackmodul,"HandleListEvents")) {
Common.CallSubNew3(ba,_callbackmodul,"HandleListEvents","ScrollEnd","");
}
if (Common.PerYToCurrent(100.0F,ba) == _visibleheight) {
_isautoscroll = false;
}
return "";
}

public String  _textblockicon_click() throws Exception{
ConcreteViewWrapper icon = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
        (View) Common.Sender(ba));
if (Common.SubExists(ba,_callbackmodul,"HandleListEvents")) {
// Unlike the other callbacks, this one is delayed, so it runs after the current event has
// finished.
Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents","TextBlockIconClick",icon.getTag());
}
return "";
}

public String  _timer1_tick() throws Exception{
// The timer stops only once a panel has been selected. Until then, it keeps ticking.
if (_selectedpanel.IsInitialized()) {
_selectedpanel.setColor(_colorbackground);
_timer1.setEnabled(false);
}
return "";
}

public void  _wait(long duration) throws Exception{
new ResumableSub_WAIT(this,duration).resume(ba, null);
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ELEMENTEDITSELECT")) {
return _elementeditselect((_paneltag) args[0]);
}
if (BA.fastSubCompare(sub, "REMOVEHIGHLIGHT")) {
return _removehighlight();
}
if (BA.fastSubCompare(sub, "REMOVEHIGHLIGHTNICE")) {
return _removehighlightnice((PanelWrapper) args[0], ((Number) args[1]).intValue());
}
return BA.SubDelegator.SubNotFound;
}

public boolean  _editfieldkeyevent(Object edittext,int keyCode,Object event) throws Exception{
// This always returns true, whatever the key.
return true;
}

public static class _buttontag {
public String EventName;
public boolean Highlight;
public boolean IsInitialized;
public PanelWrapper ParentPanel;
public String Title;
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

public static class _navigattag {
public String EventName;
public boolean IsInitialized;
public Object Value;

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
