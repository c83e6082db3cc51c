package com.mo.mam;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Holds the scroll view, the shared input panel and the layout numbers that the keyboard and
 * OK/Cancel handlers read and update between resumes.
 */
public class clistbuilder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static class _paneltag{
        public boolean IsInitialized;
        public String Title;
        public String EventName;
        public boolean Highlight;
        public CompoundButtonWrapper.CheckBoxWrapper Checkbx;
        public _inputtag SelectList;
        public int Selected;
        public String SubType;
        public PanelWrapper PanelToChange;
        public Object Value;
        public _listtag ListInfo;
        public _inputtagmulti InputMulti;
        public Object AdditionalValue;
        public boolean MustFill;
        public PanelWrapper Border;

        /**
         * Every field gets a non-null default, but the view wrappers created here hold no view yet
         * and must be initialized before use.
         */
        public void Initialize() {
            IsInitialized = true;
            Title = "";
            EventName = "";
            Highlight = false;
            Checkbx = new CompoundButtonWrapper.CheckBoxWrapper();
            SelectList = new _inputtag();
            Selected = 0;
            SubType = "";
            PanelToChange = new PanelWrapper();
            // Value and AdditionalValue start as bare Object placeholders, not null, so a null
            // check never tells whether a real value was set.
            Value = new Object();
            ListInfo = new _listtag();
            InputMulti = new _inputtagmulti();
            AdditionalValue = new Object();
            MustFill = false;
            Border = new PanelWrapper();
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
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
        }
    }
    public static class _checkboxmultitag{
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
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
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
        }
    }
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
            // Starts as an empty Map; btnOk_Click writes its "value" key into this same map
            // object.
            data = new Map();
            send = new Object();
            nextField = new Object();
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public static class _inputtag{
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
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public static class _addbuttontag{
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
    public static class _addviews{
        public boolean IsInitialized;
        public ImageViewWrapper icon;
        public LabelWrapper myLabel;
        public int panelPosition;
        public String keyValue;

        public void Initialize() {
            IsInitialized = true;
            icon = new ImageViewWrapper();
            myLabel = new LabelWrapper();
            panelPosition = 0;
            keyValue = "";
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public static class _inputtagmulti{
        public boolean IsInitialized;
        public String Title;
        public String EventName;
        public Map Items;
        public int Selected;
        public boolean Highlight;
        public int Value;
        public Map SourceMap;
        public List SelectedList;
        public String ReturnId;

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
        }
    }
    public static class _stoptag{
        public boolean IsInitialized;
        public String StopId;
        public String StopDirection;

        public void Initialize() {
            IsInitialized = true;
            StopId = "";
            StopDirection = "";
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public static class _contacttag{
        public boolean IsInitialized;
        public String nummber;
        public String EventName;

        public void Initialize() {
            IsInitialized = true;
            nummber = "";
            EventName = "";
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public static class _supptag{
        public boolean IsInitialized;
        public String supp_type;
        public String stype;
        public String sId;
        public String value;

        public void Initialize() {
            IsInitialized = true;
            supp_type = "";
            stype = "";
            sId = "";
            value = "";
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public Common __c = null;
    public ScrollViewWrapper _svlist = null;
    public int _paneltop = 0;
    public Object _callbackmodul = null;
    public Reflection _r = null;
    public IME _keyboard = null;
    public PanelWrapper _inputpanel = null;
    public EditTextWrapper _etinput = null;
    public ButtonWrapper _btnok = null;
    public int _visibleheight = 0;
    public int _realtop = 0;
    public int _lastedittop = 0;
    public int _lasteditheight = 0;
    /**
     * True only after the keyboard handler had to enlarge and scroll the list; it is read when a
     * field loses focus.
     */
    public boolean _lastexpand = false;

    // Waits until _duur1 milliseconds have passed, yielding on every check.
    public static class ResumableSub_WAIT extends BA.ResumableSub {
        public ResumableSub_WAIT(com.mo.mam.clistbuilder parent,long _duur1) {
            this.parent = parent;
            this._duur1 = _duur1;
        }
        com.mo.mam.clistbuilder parent;
        long _duur1;
        long _wticks1 = 0L;
        long _wticks2 = 0L;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // Each Sleep below is followed by return; the framework calls resume again later and
            // the switch continues from the saved state.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
_wticks1 = DateTime.getNow();
// _wticks2 starts at 0, so the loop body always runs at least once, even when _duur1 is 0.
_wticks2 = (long) (0);
 if (true) break;

                    case 1:
                        this.state = 4;
                        // With a start of 1000 and _duur1 of 250, the loop ends on the first check
                        // where getNow is at least 1250.
                        if (_wticks2<_wticks1+_duur1) {
                            this.state = 3;
                        }
 if (true) break;

                    case 3:
                        this.state = 1;
_wticks2 = DateTime.getNow();
// Sleep(0) hands control back to the message queue so the UI keeps running while waiting.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 5;
return;
case 5:
this.state = 1;
 if (true) break;

                    case 4:
                        this.state = -1;
if (true) return ;
                }
            }
        }
    }

    public static class ResumableSub_SetScrollPosition extends BA.ResumableSub {
        public ResumableSub_SetScrollPosition(com.mo.mam.clistbuilder parent,int _position) {
            this.parent = parent;
            this._position = _position;
        }
        com.mo.mam.clistbuilder parent;
        int _position;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
// Yield first so the scroll runs after the pending UI messages are handled.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
// Scroll the list view vertically via reflection
parent._r = new Reflection();
parent._r.Target = parent._svlist.getObject();
// X is always 0, so only the vertical offset changes; both ints are passed as strings with the
// type name "java.lang.int".
parent._r.RunMethod3("scrollTo",BA.NumberToString(0),"java.lang.int",BA.NumberToString(_position),"java.lang.int");
 if (true) break;
                }
            }
        }
    }

    public static class ResumableSub_SetPositionForKeyboard extends BA.ResumableSub {
        public ResumableSub_SetPositionForKeyboard(com.mo.mam.clistbuilder parent,int _top,int _height,boolean _hasfocus,boolean _doscroll) {
            this.parent = parent;
            this._top = _top;
            this._height = _height;
            this._hasfocus = _hasfocus;
            this._doscroll = _doscroll;
        }
        com.mo.mam.clistbuilder parent;
        int _top;
        int _height;
        boolean _hasfocus;
        boolean _doscroll;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
if (true) break;

                    case 1:
                        this.state = 16;
                        // Gaining focus may enlarge and scroll the list; losing focus only undoes
                        // an earlier enlargement.
                        if (_hasfocus) {
                            this.state = 3;
                        }
                        else {
                            this.state = 11;
                        }
 if (true) break;

                    case 3:
                        this.state = 4;
// Yield once before reading the positions so the focus change is processed first.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 17;
return;
case 17:
this.state = 4;
// _realtop is the bottom edge of the edit field, for example top 800 plus height 100 gives 900.
parent._realtop = (int) (_top+_height);
 if (true) break;

                    case 4:
                        // Expand only when the edit field would be hidden behind the keyboard
                        this.state = 9;
                        if (parent._visibleheight-parent._realtop>parent._paneltop) {
                            this.state = 6;
                        }
                        else {
                            this.state = 8;
                        }
 if (true) break;

                    case 6:
                        this.state = 9;
parent._lastexpand = parent.__c.False;
 if (true) break;

                    case 8:
                        this.state = 9;
parent._recalcheight();
// With _realtop 900, _visibleheight 600 and _paneltop 100, the check above fails (600 - 900 =
// -300, not above 100) and the list scrolls to 900 - 600 + 100 = 400.
parent._setscrollposition((int) (parent._realtop-parent._visibleheight+parent._paneltop));
parent._lastexpand = parent.__c.True;
 if (true) break;

                    case 9:
                        this.state = 16;
if (true) break;

                    case 11:
                        this.state = 12;
 if (true) break;

                    case 12:
                        this.state = 15;
                        // _lastexpand is not changed here, so it stays true until a later focus
                        // takes the no-enlargement path.
                        if (parent._lastexpand) {
                            this.state = 14;
                        }
 if (true) break;

                    case 14:
                        this.state = 15;
parent._recalcheight();
 if (true) break;

                    case 15:
                        this.state = 16;
 if (true) break;

                    case 16:
                        this.state = -1;
// Recorded on every path, whether focus was gained or lost.
parent._lasteditheight = _height;
parent._lastedittop = _top;
 if (true) break;
                }
            }
        }
    }

    public static class ResumableSub_btnOk_Click extends BA.ResumableSub {
        public ResumableSub_btnOk_Click(com.mo.mam.clistbuilder parent) {
            this.parent = parent;
        }
        com.mo.mam.clistbuilder parent;
        Map _data = null;
        clistbuilder._listtag _tag = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
_data = new Map();
_tag = new clistbuilder._listtag();
// The OK button's tag must be a _listtag, otherwise this cast throws.
_tag = (clistbuilder._listtag)(parent._btnok.getTag());
// _data is the tag's own map, so the put below overwrites any earlier "value" entry on the tag
// itself.
_data = _tag.data;
_data.Put((Object)("value"),(Object)(parent._etinput.getText()));
_tag.data = _data;
// Each Sleep(0) returns to the message queue so the previous UI step is processed before the next
// one: hide the keyboard, then remove the panel.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 5;
return;
case 5:
this.state = 1;
parent._keyboard.HideKeyboard(ba);
parent.__c.Sleep(ba,this,(int) (0));
this.state = 6;
return;
case 6:
this.state = 1;
parent.__c.Sleep(ba,this,(int) (0));
this.state = 7;
return;
case 7:
this.state = 1;
// The panel is removed here, while Cancel only hides it.
parent._inputpanel.RemoveView();
if (true) break;

case 1:
this.state = 4;
// The callback module is optional; without HandleListEvents the entered text stays only in the
// tag's map.
if (parent.__c.SubExists(ba,parent._callbackmodul,"HandleListEvents")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The receiver gets the event name "CustomInput" and the tag, whose data map now holds the text
// under "value".
parent.__c.CallSubNew3(ba,parent._callbackmodul,"HandleListEvents",(Object)("CustomInput"),(Object)(_tag));
 if (true) break;

case 4:
this.state = -1;
// Two further yields after the callback before the sub ends.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 8;
return;
case 8:
this.state = -1;
parent.__c.Sleep(ba,this,(int) (0));
this.state = 9;
return;
case 9:
this.state = -1;
 if (true) break;
                }
            }
        }
    }

    public static class ResumableSub_btnCancel_Click extends BA.ResumableSub {
        public ResumableSub_btnCancel_Click(com.mo.mam.clistbuilder parent) {
            this.parent = parent;
        }
        com.mo.mam.clistbuilder parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
// Cancel hides the panel and keyboard without reading the typed text or calling the callback
// module.
parent._inputpanel.setVisible(parent.__c.False);
parent._keyboard.HideKeyboard(ba);
parent.__c.Sleep(ba,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
 if (true) break;
                }
            }
        }
    }
}
