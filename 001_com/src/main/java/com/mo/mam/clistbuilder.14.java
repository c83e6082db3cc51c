package com.mo.mam;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.phone.Phone;

import uk.co.jalmevik.b4a.androidresources.AndroidResources;

public class clistbuilder extends  B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Timer _timer1;
    public Phone.PhoneVibrate _myphone;
    public ScrollViewWrapper _svlist;
    public int _categoryheight;
    public int _itemheight;
    public int _separatorheight;
    public String _categoryindentspaces = "";
    public String _itemindentspaces = "";
    public int _categorybgcolor;
    public int _categorybgcolor2;
    public int _categorytextcolor;
    public int _itembgcolor;
    public int _itemtextcolor;
    public int _svposition;
    public AndroidResources _stockdrawable;
    public PanelWrapper _selectedpanel;
    public ActivityWrapper _theactivity;
    public int _panelleft;
    public int _paneltop;
    public int _panelwidth;
    public int _panelheight;
    public int _inputtypetext;
    public int _inputtypedate;
    public int _inputtypetime;
    public int _inputtypeintonyl;
    public int _inputtypedecimal;
    public int _inputtypeyear;
    public Map _multimap;
    public Object _callbackmodul;
    public Reflection _r;
    public boolean _dateisopen;
    public boolean _dateiscalled;
    public cwheels _mywheelyear;
    public Timer _dialogtimer;
    public int _dialogtype;
    public EditTextWrapper _dialogedittext;
    public String _dialogtitle = "";
    public boolean _dateused;
    public boolean _timeused;
    public boolean _yearused;
    public PanelWrapper _listpanel;
    public int _iconouterwidth;
    public int _iconspace;
    public int _iconwidth;
    public int _spaceused;
    public int _smalliconspace;
    public int _smalliconwidth;
    public int _halfrow;
    public int _fullrow;
    public int _smallrow;
    public int _spacerleft;
    public int _spacertop;
    public int _iconclickablewidth;
    public int _inputheight;
    public boolean _calldelayed;
    public IME _keyboard;
    public Reflection _reflect;
    public ColorDrawable _drawablehighlight;
    public int _colorwhite;
    public int _colorbackground;
    public int _colorbackgroundinput;
    public int _coloryellow;
    public float _textsize16;
    public float _textsize18;
    public float _textsize20;
    public float _textsize22;
    public GradientDrawable _gd;
    public StringUtils _su;
    public int _highlightcolor;
    public boolean _isfirstlist;
    public Map _buttonmap;
    public PanelWrapper _inputpanel;
    public int _inputrows;
    public EditTextWrapper _etinput;
    public LabelWrapper _lbinput;
    public PanelWrapper _petbg;
    public PanelWrapper _pbtnokbg;
    public PanelWrapper _pbtncancelbg;
    public ButtonWrapper _btnok;
    public ButtonWrapper _btncancel;
    public int _visibleheight;
    public int _realtop;
    public int _lastedittop;
    public int _lasteditheight;
    public int _intkeyboardsize;
    public boolean _lastkeyboardstate;
    public boolean _lastexpand;
    public IME _ime;
    public boolean _isautoscroll;
    public Map _edittextarray;
    public EditTextWrapper _lastedittext;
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
        }}
    public String _chkboxsimple_checkedchange(boolean _checked) throws Exception{
        CompoundButtonWrapper.CheckBoxWrapper _send = null;
        clistbuilder._checkboxtag _checkboxinfo = null;
        _send = new CompoundButtonWrapper.CheckBoxWrapper();
        _checkboxinfo = new clistbuilder._checkboxtag();
        // The sender must be a CheckBox whose tag is a _checkboxtag, or these casts fail.
        _send = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(Common.Sender(ba)));
        _checkboxinfo = (clistbuilder._checkboxtag) (_send.getTag());
        // A NoAction box is forced back to its DefaultValue, but the callback below still receives
        // the value the user set, not the restored one.
        if (_checkboxinfo.NoAction) {
            _send.setChecked(_checkboxinfo.DefaultValue);
        };
        // The callback is optional: it fires only when the callback module defines
        // HandleListEvents, and the event name is the tag's EventName plus "CheckedChange".
        if (Common.SubExists(ba,_callbackmodul,"HandleListEvents")) {
            Common.CallSubNew3(ba,_callbackmodul,"HandleListEvents",(Object)((_checkboxinfo.EventName)+"CheckedChange"),(Object)(_checked));
        };
        return "";
    }
    public String  _class_globals() throws Exception{
        _timer1 = new Timer();
        _myphone = new Phone.PhoneVibrate();
        _svlist = new ScrollViewWrapper();
        _categoryheight = 0;
        // Sizes are in dip and converted to pixels once, when the instance is created.
        _categoryheight = Common.DipToCurrent((int) (20));
        _itemheight = 0;
        _itemheight = Common.DipToCurrent((int) (50));
        _separatorheight = 0;
        _separatorheight = Common.DipToCurrent((int) (1));
        _categoryindentspaces = " ";
        _itemindentspaces = "";
        _categorybgcolor = 0;
        _categorybgcolor = Common.Colors.RGB((int) (40),(int) (40),(int) (40));
        _categorybgcolor2 = 0;
        _categorybgcolor2 = Common.Colors.DarkGray;
        _categorytextcolor = 0;
        _categorytextcolor = Common.Colors.White;
        _itembgcolor = 0;
        _itembgcolor = Common.Colors.RGB((int) (0),(int) (0),(int) (0));
        _itemtextcolor = 0;
        _itemtextcolor = Common.Colors.LightGray;
        _svposition = 0;
        _stockdrawable = new AndroidResources();
        _selectedpanel = new PanelWrapper();
        _theactivity = new ActivityWrapper();
        _panelleft = 0;
        _paneltop = 0;
        _panelwidth = 0;
        _panelheight = 0;
        _inputtypetext = 1;
        _inputtypedate = 2;
        _inputtypetime = 3;
        _inputtypeintonyl = 4;
        _inputtypedecimal = 5;
        _inputtypeyear = 6;
        _multimap = new Map();
        _callbackmodul = new Object();
        _r = new Reflection();
        _dateisopen = false;
        _dateiscalled = false;
        _mywheelyear = new cwheels();
        _dialogtimer = new Timer();
        _dialogtype = 0;
        _dialogedittext = new EditTextWrapper();
        _dialogtitle = "";
        _dateused = false;
        _timeused = false;
        _yearused = false;
        _listpanel = new PanelWrapper();
        _iconouterwidth = 0;
        _iconspace = 0;
        _iconwidth = 0;
        _spaceused = 0;
        _smalliconspace = 0;
        _smalliconwidth = 0;
        // Icon sizes are scaled after the dip conversion and truncated by the int cast. At density
        // 2 with an icon scale of 1.2, the 50 dip outer width becomes 100 * 1.2 = 120 px.
        _iconouterwidth = (int) (Common.DipToCurrent((int) (50))*scalehelper._iconscale);
        _iconwidth = (int) (Common.DipToCurrent((int) (45))*scalehelper._iconscale);
        _iconspace = Common.DipToCurrent((int) (5));
        _smalliconwidth = (int) (Common.DipToCurrent((int) (35))*scalehelper._iconscale);
        _halfrow = Common.DipToCurrent((int) (20));
        _fullrow = Common.DipToCurrent((int) (65));
        _smallrow = Common.DipToCurrent((int) (15));
        _spacerleft = (int) (0);
        _spacertop = (int) (0);
        _spacerleft = (int) (Common.DipToCurrent((int) (15))*scalehelper._getscalex(ba));
        _spacertop = (int) (Common.DipToCurrent((int) (15))*scalehelper._getscaley(ba));
        _iconclickablewidth = Common.DipToCurrent((int) (30));
        _inputheight = Common.DipToCurrent((int) (30));
        _calldelayed = false;
        _keyboard = new IME();
        _reflect = new Reflection();
        _drawablehighlight = new ColorDrawable();
        _colorwhite = Common.Colors.White;
        _colorbackground = Common.Colors.RGB((int) (20),(int) (20),(int) (20));
        _colorbackgroundinput = Common.Colors.RGB((int) (40),(int) (40),(int) (40));
        _coloryellow = Common.Colors.Yellow;
        // The text size is divided by the scale string, which must parse as a number or
        // parseDouble throws. With "1.25", 16 becomes 12.8.
        _textsize16 = (float) (16/(double)Double.parseDouble(scalehelper._gettextscale2(ba)));
        _textsize18 = (float) (18/(double)Double.parseDouble(scalehelper._gettextscale2(ba)));
        _textsize20 = (float) (20/(double)Double.parseDouble(scalehelper._gettextscale2(ba)));
        _textsize22 = (float) (22/(double)Double.parseDouble(scalehelper._gettextscale2(ba)));
        _gd = new GradientDrawable();
        _su = new StringUtils();
        _highlightcolor = Common.Colors.RGB((int) (50),(int) (50),(int) (50));
        _isfirstlist = false;
        _buttonmap = new Map();
        _inputpanel = new PanelWrapper();
        // Default row count for the input panel.
        _inputrows = (int) (3);
        _etinput = new EditTextWrapper();
        _lbinput = new LabelWrapper();
        _keyboard = new IME();
        _petbg = new PanelWrapper();
        _pbtnokbg = new PanelWrapper();
        _pbtncancelbg = new PanelWrapper();
        _btnok = new ButtonWrapper();
        _btncancel = new ButtonWrapper();
        _visibleheight = (int) (0);
        _realtop = (int) (0);
        _lastedittop = (int) (0);
        _lasteditheight = (int) (0);
        _intkeyboardsize = (int) (0);
        _lastkeyboardstate = false;
        _lastexpand = false;
        _ime = new IME();
        _isautoscroll = false;
        _edittextarray = new Map();
        _lastedittext = new EditTextWrapper();
        return "";
    }
    public String _commitlist() throws Exception{
        if (_yearused) {
            // The year wheel is built only when at least one year field was added to the list.
            _initializeyear();
        };
        return "";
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
        }}
    public String  _createstatelistdrawable(ConcreteViewWrapper _dview) throws Exception{
        ColorDrawable _d1 = null;
        ColorDrawable _d2 = null;
        StateListDrawable _ds = null;
        _d1 = new ColorDrawable();
        _d2 = new ColorDrawable();
        _d1.Initialize(Common.Colors.Green,Common.DipToCurrent((int) (5)));
        _d2.Initialize(Common.Colors.Red,Common.DipToCurrent((int) (5)));
        _ds = new StateListDrawable();
        _ds.Initialize();
        // States are matched in the order they are added, and the first match wins.
        _ds.AddState(android.R.attr.state_enabled,_d1.getObject());
        _ds.AddState(android.R.attr.state_pressed,_d2.getObject());
        _dview.setBackground((android.graphics.drawable.Drawable)(_ds.getObject()));
        return "";
    }
    public String  _dialogtimer_tick() throws Exception{
        // Disabled first so the timer fires only once per dialog request.
        _dialogtimer.setEnabled(false);
        // Uses the field and title stored before the timer was started.
        _opendialog(_dialogedittext,_dialogtitle);
        return "";
    }
    public String  _disablescroll() throws Exception{
        // The inner panel, the scroll view and the list panel are all disabled, so touches reach
        // none of them.
        _svlist.getPanel().setEnabled(false);
        _svlist.setEnabled(false);
        _listpanel.setEnabled(false);
        return "";
    }
    public String  _docall_click() throws Exception{
        ConcreteViewWrapper _send = null;
        clistbuilder._contacttag _contactinfo = null;
        _send = new ConcreteViewWrapper();
        _contactinfo = new clistbuilder._contacttag();
        _send = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(Common.Sender(ba)));
        _contactinfo = (clistbuilder._contacttag) (_send.getTag());
        // The same sender is also taken as a ViewGroup, so the clicked view must be a panel.
        _selectedpanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup)(Common.Sender(ba)));
        _send.setColor(_highlightcolor);
        // Delayed so the highlight stays visible until this click event has finished.
        Common.CallSubDelayed(ba,clistbuilder.this,"RemoveHighlight");
        if (Common.SubExists(ba,_callbackmodul,"HandleListEvents")) {
            // Also delayed, so the callback runs after this click handler returns. It receives the
            // stored number.
            Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",(Object)((_contactinfo.EventName)+"DoCallClick"),(Object)(_contactinfo.nummber));
        };
        return "";
    }
    public String  _editfield_clickreflection(Object _sender) throws Exception{
        EditTextWrapper _send = null;
        clistbuilder._edittag _edittaginfo = null;
        _send = new EditTextWrapper();
        _edittaginfo = new clistbuilder._edittag();
        _send = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (android.widget.EditText)(Common.Sender(ba)));
        _edittaginfo = (clistbuilder._edittag) (_send.getTag());
        // This flag is set while a dialog is open or being opened, and is cleared by
        // EditField_Closed. It keeps a click and a focus change from opening a second dialog.
        if (_dateiscalled==false) {
            // switchObjectToInt returns the position in this argument list, not the constant: 0 =
            // date, 1 = decimal, 2 = int only, 3 = text, 4 = time, 5 = year. An unknown type
            // returns -1 and nothing happens.
            switch (BA.switchObjectToInt(_edittaginfo.InputType,_inputtypedate,_inputtypedecimal,_inputtypeintonyl,_inputtypetext,_inputtypetime,_inputtypeyear)) {
                case 0: {
                    _dateiscalled = true;
                    // Date, time and year fields open a dialog instead of the soft keyboard.
                    _setupdialog(_edittaginfo.EditField,_edittaginfo.Title,_edittaginfo.InputType);
                    _keyboard.HideKeyboard(ba);
                    break;
                }
                case 1: {
                    // Decimal, int and text fields take focus and show the keyboard.
                    _edittaginfo.EditField.RequestFocus();
                    _keyboard.ShowKeyboard((android.view.View)(_edittaginfo.EditField.getObject()));
                    break;
                }
                case 2: {
                    _edittaginfo.EditField.RequestFocus();
                    _keyboard.ShowKeyboard((android.view.View)(_edittaginfo.EditField.getObject()));
                    break;
                }
                case 3: {
                    _edittaginfo.EditField.RequestFocus();
                    _keyboard.ShowKeyboard((android.view.View)(_edittaginfo.EditField.getObject()));
                    break;
                }
                case 4: {
                    _dateiscalled = true;
                    _setupdialog(_edittaginfo.EditField,_edittaginfo.Title,_edittaginfo.InputType);
                    _keyboard.HideKeyboard(ba);
                    break;
                }
                case 5: {
                    _dateiscalled = true;
                    _setupdialog(_edittaginfo.EditField,_edittaginfo.Title,_edittaginfo.InputType);
                    _keyboard.HideKeyboard(ba);
                    break;
                }
            }
;
        };
        return "";
    }
    public String  _editfield_closed() throws Exception{
        _dateisopen = false;
        _dateiscalled = false;
        return "";
    }
    public String  _editfield_focusreflection(Object _sender,boolean _b) throws Exception{
        EditTextWrapper _send = null;
        clistbuilder._edittag _edittaginfo = null;
        // Losing focus is ignored. On gaining focus, only the dialog types (date, time, year)
        // react; keyboard types are handled by the click handler.
        if (_b==true) {
            if (_dateiscalled==false) {
                _send = new EditTextWrapper();
                _edittaginfo = new clistbuilder._edittag();
                _send = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (android.widget.EditText)(Common.Sender(ba)));
                _edittaginfo = (clistbuilder._edittag) (_send.getTag());
                switch (BA.switchObjectToInt(_edittaginfo.InputType,_inputtypedate,_inputtypedecimal,_inputtypeintonyl,_inputtypetext,_inputtypetime,_inputtypeyear)) {
                    case 0: {
                        _dateiscalled = true;
                        _setupdialog(_edittaginfo.EditField,_edittaginfo.Title,_edittaginfo.InputType);
                        _keyboard.HideKeyboard(ba);
                        break;
                    }
                    case 4: {
                        _dateiscalled = true;
                        _setupdialog(_edittaginfo.EditField,_edittaginfo.Title,_edittaginfo.InputType);
                        _keyboard.HideKeyboard(ba);
                        break;
                    }
                    case 5: {
                        _dateiscalled = true;
                        _setupdialog(_edittaginfo.EditField,_edittaginfo.Title,_edittaginfo.InputType);
                        _keyboard.HideKeyboard(ba);
                        break;
                    }
                }
;
            };
        };
        return "";
    }
    public String  _editfield_textchanged(String _old,String _new) throws Exception{
        EditTextWrapper _send = null;
        clistbuilder._edittag _edittaginfo = null;
        clistbuilder._listtag _listtagtosend = null;
        ColorDrawable _cd = null;
        try {
            // Events where the text did not really change are dropped.
            if (_old.equals(_new)==false) {
                _send = new EditTextWrapper();
                _edittaginfo = new clistbuilder._edittag();
                _send.setObject((android.widget.EditText)(Common.Sender(ba)));
                // Fields without a tag, such as ones not built with an _edittag, are skipped.
                if (_send.getTag()!= null) {
                    _edittaginfo = (clistbuilder._edittag) (_send.getTag());
                    _listtagtosend = new clistbuilder._listtag();
                    // An empty value is not passed to ChangeEditField, but the border and the
                    // callback below still see it.
                    if (_new.length()>0) {
                        _changeeditfield(_edittaginfo,_new);
                    };
                    // Mandatory fields get a grey border when filled, a red one when empty
                    if (_edittaginfo.MustFill) {
                        _cd = new ColorDrawable();
                        if ((_new.length()>0)) {
                            _cd.Initialize(Common.Colors.RGB((int) (150),(int) (150),(int) (150)),(int) (5));
                            _edittaginfo.Border.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
                        }else {
                            _cd.Initialize(Common.Colors.Red,(int) (5));
                        };
                        _edittaginfo.Border.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
                    };
                    // The _listtag stored in the edit tag is updated in place and sent. Its Value,
                    // oldValue, send and nextField stay on the tag after the event.
                    if (_edittaginfo.ListInfo!= null) {
                        _listtagtosend = _edittaginfo.ListInfo;
                        _listtagtosend.Value = _new;
                        _listtagtosend.oldValue = _old;
                        _listtagtosend.send = _send.getObject();
                        // nextField is set only when a following input field exists and is
                        // initialized. Otherwise it keeps whatever it held before.
                        if (_getnextinputfield(_send)!= null && _getnextinputfield(_send).IsInitialized()) {
                            _listtagtosend.nextField = _getnextinputfield(_send).getObject();
                        };
                        if (Common.SubExists(ba,_callbackmodul,"HandleListEvents")) {
                            Common.CallSubNew3(ba,_callbackmodul,"HandleListEvents",(Object)((_edittaginfo.EventName)+"TextChange"),(Object)(_listtagtosend));
                        };
                    };
                };
            };
        } catch (Exception e) {
			// Exceptions are logged and swallowed, so a failing callback never stops text input.
			ba.setLastException(e);
            debuger._debugcritical(ba,"CListBuilder","EditField_TextChanged");
        }
        ;
        return "";
    }
    public String  _edtfield_enterpressed() throws Exception{
        EditTextWrapper _send = null;
        _send = new EditTextWrapper();
        _send = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (android.widget.EditText)(Common.Sender(ba)));
        // Only fields tagged with the string "ScanEvent" react to Enter. Any other tag, including
        // a non-string one, matches nothing.
        switch (BA.switchObjectToInt(_send.getTag(),"ScanEvent")) {
            case 0: {
                // The entered text goes to AddItemScaned in the stop module.
                Common.CallSubNew2(ba,stop.getObject(),"AddItemScaned",(Object)(_send.getText()));
                break;
            }
        }
;
        return "";
    }
    // Returns false when a mandatory supplement is empty or too few photos were taken, if the config enforces it
    public boolean  _checkrequirementsshd(String _stopid) throws Exception{
        anywheresoftware.b4a.sql.SQL.CursorWrapper _stopcursor = null;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _fotocatcursor = null;
        int _photosmin = 0;
        String _value = "";
        _stopcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        _fotocatcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        _stopcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), database._mysql.ExecQuery2("SELECT * FROM DBStopSupp WHERE stop_id = ?", new String[]{String.valueOf(_stopid)}));
        // With no supplement or photo rows the stop passes and the method returns true.
        if (_stopcursor.getRowCount()>0) {
            for(int _i1 = 0;_i1<=_stopcursor.getRowCount()-1;_i1++){
                _stopcursor.setPosition(_i1);
                // Only supplements with edit = 2 are checked. A null value counts as empty.
                if (_stopcursor.GetInt("edit")==2) {
                    _value = _stopcursor.GetString("value");
                    if (_value== null || _value.equals("")) {
                        // The config defaults to "0", which ignores empty mandatory supplements.
                        // Only "1" makes them fail the check.
                        if (config._getconfigvalue(ba,"cfg_order_complete_not_ignore_mandatory_ordersupplement","0").equals("1")) {
                            return false;
                        };
                    };
                };
            }
        };
        _stopcursor.Close();
        _fotocatcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), database._mysql.ExecQuery2("SELECT * FROM DBFotoCat WHERE stop_id = ?", new String[]{String.valueOf(_stopid)}));
        if (_fotocatcursor.getRowCount()>0) {
            for(int _i1 = 0;_i1<=_fotocatcursor.getRowCount()-1;_i1++){
                _fotocatcursor.setPosition(_i1);
                _photosmin = _fotocatcursor.GetInt("photo_min");
                // Categories with photo_min 0 or below never block. For example, photo_min 3 with
                // 2 photos taken fails when the photo config is "1".
                if (_photosmin>0) {
                    if (_fotocatcursor.GetInt("photos_taken")<_photosmin) {
                        if (config._getconfigvalue(ba,"cfg_order_complete_not_ignore_mandatory_photos","0").equals("1")) {
                            return false;
                        };
                    };
                };
            }
        };
        _fotocatcursor.Close();
        return true;
    }
    public String  _checkscrollview() throws Exception{
        // When full screen height exceeds the visible height, the keyboard is assumed to cover the
        // difference. The content panel is lengthened by the keyboard size so the lower fields can
        // scroll above it: a position of 800 with a 300 px keyboard gives 1100.
        if (Common.PerYToCurrent((float) (100),ba)>_visibleheight) {
            _svlist.getPanel().setHeight((int) (_svposition+_intkeyboardsize));
        }else {
            _svlist.getPanel().setHeight(_svposition);
        };
        // The scroll view itself always returns to the stored panel height. Only its content
        // height changes.
        _svlist.setHeight(_panelheight);
        return "";
    }
}
