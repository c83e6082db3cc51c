package com.mo.mam;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;
import com.quavavia.id.id;

import java.lang.reflect.Method;
import java.util.HashMap;

import uk.co.jalmevik.b4a.androidresources.AndroidResources;

/**
 * Builds a scrolling list of row panels and reports user actions to _callbackmodul through its
 * "HandleListEvents" sub. The call is made only if that sub exists. Each row is stacked directly
 * under the previous one, and _svposition holds the running bottom edge.
 */
public class clistbuilder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            // The BA object is created only once per instance, so later calls only re-run the
            // class globals.
            ba = new BA(_ba, this, htSubs, "com.mo.mam.clistbuilder");
            // The sub table is static: the first instance fills it, and every later instance
            // reuses it.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection. Otherwise it is raised as an
        // event by name on this instance's BA.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.mo.mam.clistbuilder.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * This tag is attached to button views so event handlers can read the title, event name, highlight
 * flag and value of the row that raised the event.
 */
public static class _buttontag {
public boolean IsInitialized;
public String Title;
public String EventName;
public PanelWrapper ParentPanel;
public boolean Highlight;
public String Value;
/**
 * Initialize sets empty strings and a new, uninitialised panel wrapper, so fields are never null
 * after initialisation.
 */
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
/**
 * This tag is attached to the navigation arrow panel and its icon. It carries the value and event
 * name of the row the arrow belongs to.
 */
public static class _navigattag {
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
 * Tag set on the checkbox of the simple checkbox row. ReturnTyp is "object" there and KeyValue is
 * the display text.
 */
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
/**
 * Tag set on the checkbox of the multi rows. MapId names the group registered through
 * _addtomultimap.
 */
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
/**
 * Holds the views and settings of one input field. It is stored as the EditText's tag, so code
 * holding the field can reach its border and parent panel.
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
        }
    }
    /**
     * List details carried by an _edittag through its ListInfo field.
     */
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
        /**
         * One instance is shared by the minus and plus buttons of a row, so both handlers see the
         * same target field and the same negative-allowed flag.
         */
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
/**
 * References kept for a two-line row so its icon and detail text can be changed later.
 * panelPosition is the _svposition at the time the row was added.
 */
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
/**
 * Select info for a single-choice list. It is put on the expander icon's tag, so the CheckListe
 * handler can read it from the sender.
 */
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
/**
 * Select info for a multi-choice list. Items and SourceMap are set to the same Map, and Value
 * holds the numeric form of the caller's value string.
 */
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
    /**
     * Identifies a stop by id and direction; used as the Value of both the entry tag and the
     * navigation tag.
     */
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
    /**
     * Tag for the call panel and its phone icon. It carries the number to dial and the caller's
     * event name.
     */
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
public anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.phone.Phone.PhoneVibrate _myphone = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svlist = null;
public int _categoryheight = 0;
public int _itemheight = 0;
public int _separatorheight = 0;
public String _categoryindentspaces = "";
public String _itemindentspaces = "";
public int _categorybgcolor = 0;
public int _categorybgcolor2 = 0;
public int _categorytextcolor = 0;
public int _itembgcolor = 0;
public int _itemtextcolor = 0;
/**
 * This is the running y offset in the scroll panel's inner panel where the next row is placed.
 * Each add method reads it for the new row's top and then advances it.
 */
public int _svposition = 0;
public AndroidResources _stockdrawable = null;
public PanelWrapper _selectedpanel = null;
public ActivityWrapper _theactivity = null;
public int _panelleft = 0;
public int _paneltop = 0;
public int _panelwidth = 0;
public int _panelheight = 0;
public int _inputtypetext = 0;
public int _inputtypedate = 0;
public int _inputtypetime = 0;
public int _inputtypeintonyl = 0;
public int _inputtypedecimal = 0;
public int _inputtypeyear = 0;
	/**
	 * The outer key is a checkbox MapId, and each value is an inner map from checkbox Value to its
	 * checked state.
	 */
public anywheresoftware.b4a.objects.collections.Map _multimap = null;
public Object _callbackmodul = null;
public anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
public boolean _dateisopen = false;
public boolean _dateiscalled = false;
public com.mo.mam.cwheels _mywheelyear = null;
public anywheresoftware.b4a.objects.Timer _dialogtimer = null;
public int _dialogtype = 0;
public anywheresoftware.b4a.objects.EditTextWrapper _dialogedittext = null;
public String _dialogtitle = "";
public boolean _dateused = false;
public boolean _timeused = false;
public boolean _yearused = false;
public PanelWrapper _listpanel = null;
public int _iconouterwidth = 0;
public int _iconspace = 0;
public int _iconwidth = 0;
public int _spaceused = 0;
public int _smalliconspace = 0;
public int _smalliconwidth = 0;
public int _halfrow = 0;
public int _fullrow = 0;
public int _smallrow = 0;
public int _spacerleft = 0;
public int _spacertop = 0;
public int _iconclickablewidth = 0;
public int _inputheight = 0;
public boolean _calldelayed = false;
public anywheresoftware.b4a.objects.IME _keyboard = null;
public anywheresoftware.b4a.agraham.reflection.Reflection _reflect = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _drawablehighlight = null;
public int _colorwhite = 0;
public int _colorbackground = 0;
public int _colorbackgroundinput = 0;
public int _coloryellow = 0;
public float _textsize16 = 0f;
public float _textsize18 = 0f;
public float _textsize20 = 0f;
public float _textsize22 = 0f;
public anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public int _highlightcolor = 0;
public boolean _isfirstlist = false;
/**
 * This map goes from event name to the buttontag of each pressable button, and is filled by
 * addbuttonpressable.
 */
public anywheresoftware.b4a.objects.collections.Map _buttonmap = null;
public anywheresoftware.b4a.objects.PanelWrapper _inputpanel = null;
/**
 * This is the row count for multiline input fields. _addinputfieldbig raises it temporarily.
 */
public int _inputrows = 0;
public anywheresoftware.b4a.objects.EditTextWrapper _etinput = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbinput = null;
public anywheresoftware.b4a.objects.PanelWrapper _petbg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pbtnokbg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pbtncancelbg = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnok = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
public int _visibleheight = 0;
public int _realtop = 0;
public int _lastedittop = 0;
public int _lasteditheight = 0;
public int _intkeyboardsize = 0;
public boolean _lastkeyboardstate = false;
    /**
     * True only after the keyboard handler had to enlarge and scroll the list; it is read when a
     * field loses focus.
     */
public boolean _lastexpand = false;
public anywheresoftware.b4a.objects.IME _ime = null;
public boolean _isautoscroll = false;
public anywheresoftware.b4a.objects.collections.Map _edittextarray = null;
public anywheresoftware.b4a.objects.EditTextWrapper _lastedittext = null;
public com.mo.mam.main _main = null;
public com.mo.mam.actaddposition _actaddposition = null;
public com.mo.mam.actaddressdetails _actaddressdetails = null;
public com.mo.mam.actaddresslist _actaddresslist = null;
public com.mo.mam.actavailableordersfilter _actavailableordersfilter = null;
public com.mo.mam.actavailablestopdetailglomb _actavailablestopdetailglomb = null;
public com.mo.mam.actavailablestopposdetails _actavailablestopposdetails = null;
public com.mo.mam.actavailablestops _actavailablestops = null;
public com.mo.mam.actavailablestopsglomb _actavailablestopsglomb = null;
public com.mo.mam.actcash _actcash = null;
public com.mo.mam.actchangetrailer _actchangetrailer = null;
public com.mo.mam.actdebuginfos _actdebuginfos = null;
public com.mo.mam.actdeliverscan _actdeliverscan = null;
public com.mo.mam.acteco _acteco = null;
public com.mo.mam.actequipmentadd _actequipmentadd = null;
public com.mo.mam.actequipmentlist _actequipmentlist = null;
public com.mo.mam.actequipmentswap _actequipmentswap = null;
public com.mo.mam.actfinishmultistopselect _actfinishmultistopselect = null;
public com.mo.mam.actfolderlist _actfolderlist = null;
public com.mo.mam.actfuel _actfuel = null;
public com.mo.mam.actinfo _actinfo = null;
public com.mo.mam.actinput _actinput = null;
public com.mo.mam.actinspectionanswers _actinspectionanswers = null;
public com.mo.mam.actinspectionlist _actinspectionlist = null;
public com.mo.mam.actinspectionselectview _actinspectionselectview = null;
public com.mo.mam.actinspectionsig _actinspectionsig = null;
public com.mo.mam.actlicence _actlicence = null;
public com.mo.mam.actlicenceinfo _actlicenceinfo = null;
public com.mo.mam.actlocationmap _actlocationmap = null;
public com.mo.mam.actmailattachments _actmailattachments = null;
public com.mo.mam.actmessage _actmessage = null;
public com.mo.mam.actmocamera _actmocamera = null;
public com.mo.mam.actmoimagelist _actmoimagelist = null;
public com.mo.mam.actmoimageview _actmoimageview = null;
public com.mo.mam.actnve _actnve = null;
public com.mo.mam.actnveadd _actnveadd = null;
public com.mo.mam.actpaymentinfos _actpaymentinfos = null;
public com.mo.mam.actphonebook _actphonebook = null;
public com.mo.mam.actpickupscan _actpickupscan = null;
public com.mo.mam.actpositiondetails _actpositiondetails = null;
public com.mo.mam.actprintdocview _actprintdocview = null;
public com.mo.mam.actremarks _actremarks = null;
public com.mo.mam.actselecttextblock _actselecttextblock = null;
public com.mo.mam.actselectuser _actselectuser = null;
public com.mo.mam.actsignature _actsignature = null;
public com.mo.mam.actstophistory _actstophistory = null;
public com.mo.mam.actstophistorydetail _actstophistorydetail = null;
public com.mo.mam.actstopoverview _actstopoverview = null;
public com.mo.mam.actstoptimes _actstoptimes = null;
public com.mo.mam.actsupplements _actsupplements = null;
public com.mo.mam.actswapchoice _actswapchoice = null;
public com.mo.mam.actvehiclelocationlist _actvehiclelocationlist = null;
public com.mo.mam.animation _animation = null;
public com.mo.mam.autostartservice _autostartservice = null;
public com.mo.mam.backgroundservice _backgroundservice = null;
public com.mo.mam.benchmark _benchmark = null;
public com.mo.mam.buildconfig _buildconfig = null;
public com.mo.mam.calllistener _calllistener = null;
public com.mo.mam.config _config = null;
public com.mo.mam.connect _connect = null;
public com.mo.mam.database _database = null;
public com.mo.mam.datetimefunctions _datetimefunctions = null;
public com.mo.mam.dateutils _dateutils = null;
public com.mo.mam.dbutils _dbutils = null;
public com.mo.mam.debuger _debuger = null;
public com.mo.mam.deletefromlogservice _deletefromlogservice = null;
public com.mo.mam.dialog _dialog = null;
public com.mo.mam.downloadequipmenticonsservice _downloadequipmenticonsservice = null;
public com.mo.mam.downloadservice2 _downloadservice2 = null;
public com.mo.mam.driverstatus _driverstatus = null;
public com.mo.mam.editstop _editstop = null;
public com.mo.mam.filedownloadservice _filedownloadservice = null;
public com.mo.mam.gpsservice _gpsservice = null;
public com.mo.mam.guimethods _guimethods = null;
public com.mo.mam.identification _identification = null;
public com.mo.mam.imagefiledownload _imagefiledownload = null;
public com.mo.mam.inspectionservice _inspectionservice = null;
public com.mo.mam.logger _logger = null;
public com.mo.mam.mailparser _mailparser = null;
public com.mo.mam.media _media = null;
public com.mo.mam.messages _messages = null;
public com.mo.mam.messageservice _messageservice = null;
public com.mo.mam.mmodul _mmodul = null;
public com.mo.mam.multipartpost _multipartpost = null;
public com.mo.mam.navigation _navigation = null;
public com.mo.mam.newmessage _newmessage = null;
public com.mo.mam.phonemethods _phonemethods = null;
public com.mo.mam.phoneservice _phoneservice = null;
public com.mo.mam.sbluetoothcardreader _sbluetoothcardreader = null;
public com.mo.mam.scalehelper _scalehelper = null;
public com.mo.mam.servicebroadcast _servicebroadcast = null;
public com.mo.mam.servicefilldata _servicefilldata = null;
public com.mo.mam.servicenotify _servicenotify = null;
public com.mo.mam.serviceshowkeyboard _serviceshowkeyboard = null;
public com.mo.mam.shortmessagelist _shortmessagelist = null;
public com.mo.mam.signaturecapture _signaturecapture = null;
public com.mo.mam.socketservice _socketservice = null;
public com.mo.mam.ssygicservice _ssygicservice = null;
public com.mo.mam.starter _starter = null;
public com.mo.mam.statemanager _statemanager = null;
public com.mo.mam.stop _stop = null;
public com.mo.mam.stops _stops = null;
public com.mo.mam.sysnotification _sysnotification = null;
public com.mo.mam.systeminfo _systeminfo = null;
public com.mo.mam.uploadfileservice _uploadfileservice = null;
public com.mo.mam.utils _utils = null;
public com.mo.mam.vehiclelist _vehiclelist = null;
public com.mo.mam.httputils2service _httputils2service = null;
public String  _addbutton(String _title,String _eventname,boolean _highlight,boolean _arrow) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbtitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lbbutton = null;
com.mo.mam.clistbuilder._buttontag _btag = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.PanelWrapper _sv = null;
double _temph = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_lbtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbbutton = new anywheresoftware.b4a.objects.LabelWrapper();
_btag = new com.mo.mam.clistbuilder._buttontag();
_p.Initialize(ba,"ElementButton");
_sv = _svlist.getPanel();
_sv.AddView((android.view.View)(_p.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft*2),_itemheight);
_btag.EventName = _eventname;
_btag.Title = _title;
_btag.Highlight = _highlight;
_p.setTag((Object)(_btag));
_lbtitle.Initialize(ba,"Label");
_setsingelline(_lbtitle,__c.False);
_lbtitle.setText(BA.ObjectToCharSequence(_title));
_lbtitle.setTypeface(__c.Typeface.DEFAULT_BOLD);
_lbtitle.setGravity(__c.Gravity.CENTER_VERTICAL);
_lbtitle.setTextSize((float) (_textsize18));
_p.AddView((android.view.View)(_lbtitle.getObject()),(int) (0),(int) (0),_panelwidth,_fullrow);
_lbtitle.setTag((Object)("Title"));
// grow the title to its measured text height, but never below one full row
_temph = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbtitle.getObject()),BA.ObjectToCharSequence(_lbtitle.getText()));
_lbtitle.setHeight((int) (_temph));
// The title never ends up shorter than one full row, even when the measured text is smaller.
if (_temph<_fullrow) { 
_lbtitle.setHeight(_fullrow);};
// The row height follows the title's final height, so the arrow centring below uses that height.
_p.setHeight(_lbtitle.getHeight());
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (_arrow) { 
_bmp.Initialize(__c.File.getDirAssets(),"ic_action_arrow_right.png");
_iv.Initialize(ba,"");
_iv.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_iv.setGravity(__c.Gravity.FILL);
// The arrow is right-aligned iconspace in from the panel edge and centred vertically. For example,
// a panel 100 high with a 32-wide icon gives a top of 50 - 16 = 34.
_p.AddView((android.view.View)(_iv.getObject()),(int) (_p.getWidth()-_iconspace-_smalliconwidth),(int) (_p.getHeight()/(double)2-_smalliconwidth/(double)2),_smalliconwidth,_smalliconwidth);
// If the icon is taller than the row, the row grows to fit the icon, and the icon is then
// re-centred against the new height.
if (_iv.getHeight()>_p.getHeight()) { 
_p.setHeight(_iv.getHeight());};
_iv.setTop((int) (_p.getHeight()/(double)2-_smalliconwidth/(double)2));
};
// svposition is the y offset where the next element starts inside the scroll panel. Every add must
// advance it by the element height plus the spacer, or later rows will overlap.
_svposition = (int) (_svposition+_p.getHeight()+_spacertop);
_addseparator();
_checkscrollview();
return "";
}
public String  _addbuttonpressable(String _title,String _eventname,boolean _highlight,boolean _arrow) throws Exception{
com.mo.mam.clistbuilder._buttontag _tag = null;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.PanelWrapper _panelpressable = null;
_tag = new com.mo.mam.clistbuilder._buttontag();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_panelpressable = new anywheresoftware.b4a.objects.PanelWrapper();
_lb.Initialize(ba,"");
_panelpressable.Initialize(ba,"ElementPressableButton");
_panel.Initialize(ba,"");
_svlist.getPanel().AddView((android.view.View)(_panel.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft*2),_inputheight);
_panel.AddView((android.view.View)(_panelpressable.getObject()),(int) (0),(int) (0),(int) (_panelwidth-_spacerleft*2),_inputheight);
_panel.AddView((android.view.View)(_lb.getObject()),(int) (0),(int) (0),(int) (_panelwidth-_spacerleft*2),_inputheight);
final int _bordercolor = __c.Colors.RGB((int) (20),(int) (20),(int) (20));
final int _backgroundcolor = __c.Colors.RGB((int) (255),(int) (255),(int) (255));
final int _borderwidth = __c.DipToCurrent((int) (1));
final int _paddingspace = __c.DipToCurrent((int) (2));
_panelpressable.setColor(_bordercolor);
_lb.setTextSize((float) (_textsize20));
// The label height is the measured text height plus 20 dip, and never less than halfrow plus 20
// dip. For example, with halfrow 40 and a measured height of 30, the result is 60, not 50.
int _myheight = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lb.getObject()),BA.ObjectToCharSequence(_lb.getText()))+__c.DipToCurrent((int) (20)));
if (_myheight<_halfrow+__c.DipToCurrent((int) (20))) { 
_myheight = (int) (_halfrow+__c.DipToCurrent((int) (20)));};
_lb.setHeight(_myheight);
_lb.setColor(__c.Colors.DarkGray);
_lb.setGravity((int) (__c.Gravity.CENTER_VERTICAL+__c.Gravity.CENTER_HORIZONTAL));
// the pressable panel sits behind the label and shows as its border
_panelpressable.setHeight(_lb.getHeight()+_paddingspace);
// The label is inset by borderwidth (1 dip) at top and left, and is paddingspace (2 dip) narrower
// and shorter than the panel behind it. This leaves a 1 dip margin on every side.
_lb.setTop(_panelpressable.getTop()+_borderwidth);
_lb.setLeft(_borderwidth);
_lb.SendToBack();
_lb.setWidth((int) (_panelwidth-_spacerleft*2-_paddingspace));
_lb.setTextColor(_backgroundcolor);
_lb.setText(BA.ObjectToCharSequence(_title));
_tag.EventName = _eventname;
_tag.Title = _title;
_tag.Highlight = _highlight;
_tag.ParentPanel = _panel;
_panel.setTag((Object)(_tag));
// The same tag goes on the row panel, the label and the pressable panel, so a handler gets
// identical data whichever of the three raises the event.
_lb.setTag((Object)(_tag));
_panelpressable.setTag((Object)(_tag));
// The pressable panel is raised above the label and made transparent, so it takes the presses
// while the label stays visible. Its border colour from the earlier setColor is overwritten here.
_panelpressable.BringToFront();
_panelpressable.setColor(__c.Colors.Transparent);
// Buttons are keyed by event name, so a second pressable button with the same event name replaces
// the earlier entry in the map.
_buttonmap.Put((Object)(_eventname),(Object)(_tag));
// The spacer is already counted in the panel height here, so svposition advances by the panel
// height alone. No separator is added after this kind of button.
_panel.setHeight((int) (_panelpressable.getHeight()+_spacertop));
_svposition = (int) (_svposition+_panel.getHeight());
_checkscrollview();
return "";
}
public String  _addbuttontwoline(String _title,String _subtitle,String _eventname,boolean _highlight,boolean _arrow,String _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _pa = null;
anywheresoftware.b4a.objects.LabelWrapper _lbtitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lbsubtitle = null;
com.mo.mam.clistbuilder._buttontag _btag = null;
com.mo.mam.clistbuilder._navigattag _nt = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.PanelWrapper _sv = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_pa = new anywheresoftware.b4a.objects.PanelWrapper();
_lbtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbsubtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_btag = new com.mo.mam.clistbuilder._buttontag();
_p.Initialize(ba,"ElementButton");
_sv = _svlist.getPanel();
// leave room on the right for the navigation arrow panel
_sv.AddView((android.view.View)(_p.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft*2-_iconouterwidth),_itemheight);
_btag.EventName = _eventname;
_btag.Title = _title;
_btag.Highlight = _highlight;
_btag.Value = _value;
_p.setTag((Object)(_btag));
_lbtitle.Initialize(ba,"Label");
_lbtitle.setText(BA.ObjectToCharSequence(_title));
_lbtitle.setTypeface(__c.Typeface.DEFAULT_BOLD);
_lbtitle.setGravity(__c.Gravity.CENTER_VERTICAL);
_lbtitle.setTextSize((float) (_textsize20));
_p.AddView((android.view.View)(_lbtitle.getObject()),_spacerleft,(int) (0),_p.getWidth(),_halfrow);
_lbtitle.setTag((Object)("Title"));
// Unlike the single-line button, the title here gets exactly its measured height with no minimum,
// and the subtitle is placed directly below it.
_lbtitle.setHeight((int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbtitle.getObject()),BA.ObjectToCharSequence(_lbtitle.getText()))));
_lbsubtitle.Initialize(ba,"");
_lbsubtitle.setText(BA.ObjectToCharSequence(_subtitle));
_lbsubtitle.setTextSize((float) (_textsize20));
_p.AddView((android.view.View)(_lbsubtitle.getObject()),_spacerleft,_lbtitle.getHeight(),_p.getWidth(),_halfrow);
_lbsubtitle.setTextColor(__c.Colors.Gray);
_lbsubtitle.setHeight((int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbsubtitle.getObject()),BA.ObjectToCharSequence(_lbsubtitle.getText()))));
// The row height is the sum of both measured label heights, so it grows with wrapped text in
// either line.
_p.setHeight((int) (_lbtitle.getHeight()+_lbsubtitle.getHeight()));
if (_arrow) { 
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_nt = new com.mo.mam.clistbuilder._navigattag();
_nt.Value = (Object)(_value);
_nt.EventName = _eventname;
_pa.Initialize(ba,"Navigate");
_sv = _svlist.getPanel();
// The navigation panel starts spacerleft past the button's width, at the same top as the button,
// and takes the row's full height so its whole strip can be tapped.
_sv.AddView((android.view.View)(_pa.getObject()),(int) (_p.getWidth()+_spacerleft),(int) (_svposition+_spacertop),_iconouterwidth,_p.getHeight());
// The navigation panel carries a navigattag rather than a buttontag. Handlers can therefore tell a
// tap on the arrow from a tap on the row, and both tags receive the same value.
_pa.setTag((Object)(_nt));
_pa.BringToFront();
_bmp.Initialize(__c.File.getDirAssets(),"ic_action_arrow_right.png");
_iv.Initialize(ba,"");
_iv.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_iv.setGravity(__c.Gravity.FILL);
// The icon is centred in both directions. For example, an 80-wide navigation panel with a 32-wide
// icon gives a left of 40 - 16 = 24.
_pa.AddView((android.view.View)(_iv.getObject()),(int) (_pa.getWidth()/(double)2-_smalliconwidth/(double)2),(int) (_pa.getHeight()/(double)2-_smalliconwidth/(double)2),_smalliconwidth,_smalliconwidth);
_iv.setTag((Object)(_nt));
};
_svposition = (int) (_svposition+_p.getHeight()+_spacertop);
_addseparator();
_checkscrollview();
return "";
}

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
if (((Object)("clist_seperator")).equals(_t0.getTag())) { 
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
 * This adds a titled row with a checkbox on the right. The checkbox raises "ChkBoxSimple" events
 * with a _checkboxtag, and the row panel's _paneltag keeps a reference to the checkbox.
 */
public CompoundButtonWrapper.CheckBoxWrapper _addcheckboxitemsimple(String _itemtitle,boolean _itemvalue,String _itemeventname,boolean _highlight) throws Exception{
PanelWrapper _pwitem = null;
_checkboxtag _ticb = null;
_paneltag _pt = null;
LabelWrapper _llabel = null;
CompoundButtonWrapper.CheckBoxWrapper _checkbox = null;
_pwitem = new PanelWrapper();
_ticb = new _checkboxtag();
_pt = new _paneltag();
_llabel = new LabelWrapper();
_checkbox = new CompoundButtonWrapper.CheckBoxWrapper();
_pwitem.Initialize(ba,"");
_svlist.getPanel().AddView((View)(_pwitem.getObject()),_spacerleft,_svposition,(int) (_panelwidth-_spacerleft),_itemheight);
_ticb.Title = _itemtitle;
_ticb.CheckedText = "";
_ticb.UncheckedText = "";
_ticb.EventName = _itemeventname;
_ticb.NoAction = false;
_pt.Title = _itemtitle;
_pt.EventName = _itemeventname;
_pt.Highlight = _highlight;
_pt.SubType = "chckbox";
_llabel.Initialize(ba,"");
_llabel.setText(BA.ObjectToCharSequence(_itemtitle));
_llabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_llabel.setTextSize(_textsize18);
// The label width leaves _fullrow free on the right for the checkbox.
_pwitem.AddView((View)(_llabel.getObject()),_spacerleft,(int) (0),(int) (_panelwidth-_fullrow-_spacerleft),_fullrow);
// grow the label when the title needs more than one row
if (_su.MeasureMultilineTextHeight((android.widget.TextView)(_llabel.getObject()),BA.ObjectToCharSequence(_llabel.getText()))>_llabel.getHeight()) { 
_llabel.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_llabel.getObject()),BA.ObjectToCharSequence(_llabel.getText())));
 };
_llabel.setTag((Object)("Title"));
_llabel.setGravity(Gravity.CENTER_VERTICAL);
_checkbox.Initialize(ba,"ChkBoxSimple");
// The checkbox is centred vertically on the label and placed _spacerleft from the right edge.
// Example: label height 40 and clickable width 30 give a top of 5.
_pwitem.AddView((View)(_checkbox.getObject()),(int) (_pwitem.getWidth()-_spacerleft-_iconclickablewidth),(int) (_llabel.getHeight()/(double)2-_iconclickablewidth/(double)2),_iconclickablewidth,_iconclickablewidth);
_checkbox.setTag((Object)(_ticb));
_checkbox.setChecked(_itemvalue);
_pt.Checkbx = _checkbox;
_pwitem.setTag((Object)(_pt));
// The row keeps _itemheight unless the label plus 4dip needs more. The position advance below
// relies on this final height.
if (_llabel.getHeight()+Common.DipToCurrent((int) (4))>_itemheight) { 
_pwitem.setHeight((int) (_llabel.getHeight()+Common.DipToCurrent((int) (4))));
 };
_svposition = (int) (_svposition+_pwitem.getHeight());
_addseparator();
_checkscrollview();
_addreflection(_pwitem,"Element");
return _checkbox;
}
public String _addedittextbutton(EditTextWrapper _edittxt,String _elementvalue,String _eventname,String _elementtitle,String _inputtype,String _svgfilename) throws Exception{
PanelWrapper _pwitem = null;
PanelWrapper _bttn = null;
_buttontag _btag = null;
CanvasWrapper.BitmapWrapper _bmp = null;
ImageViewWrapper _ivinput = null;
_navigattag _navigtag = null;
int _hi = 0;
ColorDrawable _cd = null;
ColorDrawable _cd1 = null;
int _bordercolor = 0;
int _edittextframewidth = 0;
int _edittextframeroundness = 0;
_pwitem = new PanelWrapper();
_bttn = new PanelWrapper();
_edittxt.Initialize(ba,"");
_edittxt.setTag((Object)(_eventname));
_btag = new _buttontag();
_edittxt.setTag((Object)(_eventname));
_pwitem.Initialize(ba,"");
_svlist.getPanel().AddView((View)(_pwitem.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft*2-_iconouterwidth),_itemheight);
// The EditText is inset 1dip on each side, so the grey border drawable on _pwitem shows as a frame
// around it.
_pwitem.AddView((View)(_edittxt.getObject()),Common.DipToCurrent(1),Common.DipToCurrent(1),(int) (_pwitem.getWidth()-Common.DipToCurrent(2)),(int) (_pwitem.getHeight()-Common.DipToCurrent(2)));
_edittxt.setGravity(Gravity.LEFT+Gravity.CENTER_VERTICAL);
_edittxt.setTextColor(Colors.White);
_edittxt.setHint(_elementvalue);
// _inputtype arrives as a string and is parsed as a double and then truncated. A non-numeric
// string throws NumberFormatException.
_edittxt.setInputType((int)(Double.parseDouble(_inputtype)));
_edittxt.setTextSize(_textsize20);
_hi = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_edittxt.getObject()),BA.ObjectToCharSequence(_edittxt.getText()))+Common.DipToCurrent(20));
if (_hi<_halfrow+Common.DipToCurrent(20)) { 
_hi = (int) (_halfrow+Common.DipToCurrent(20));};
_edittxt.setHeight(_hi);
_pwitem.setHeight((int) (_hi+Common.DipToCurrent(2)));
_cd = new ColorDrawable();
_cd1 = new ColorDrawable();
_bordercolor = Colors.RGB((int) (150),(int) (150),(int) (150));
_edittextframewidth = Common.DipToCurrent(2);
_edittextframeroundness = (int) (5);
_cd.Initialize(_bordercolor,_edittextframeroundness);
_cd1.Initialize(_colorbackgroundinput,_edittextframeroundness);
_pwitem.setColor(_bordercolor);
_pwitem.setHeight((int) (_edittxt.getHeight()+_edittextframewidth));
_pwitem.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_edittxt.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
_ivinput = new ImageViewWrapper();
_bmp = new CanvasWrapper.BitmapWrapper();
_navigtag = new _navigattag();
_navigtag = new _navigattag();
_navigtag.Value = _edittxt.getObject();
_navigtag.EventName = _eventname;
_bttn.Initialize(ba,"Navigate");
// The navigate button shares the row's top and its final height, so it must be added after
// _pwitem's height is settled. Example: _panelwidth 400, _spacerleft 10, _iconouterwidth 50 gives
// a field width of 330 and a button at x 340 that ends at 390, which is _spacerleft short of the
// edge.
_svlist.getPanel().AddView((View)(_bttn.getObject()),(int) (_pwitem.getWidth()+_spacerleft),_pwitem.getTop(),_iconouterwidth,_pwitem.getHeight());
// The button and its icon carry the same _navigattag, so a tap on either yields the same EditText
// in Value.
_bttn.setTag((Object)(_navigtag));
_bmp.Initialize(File.getDirAssets(),_svgfilename);
_ivinput.Initialize(ba,"");
_ivinput.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_ivinput.setGravity(Gravity.FILL);
_bttn.AddView((View)(_ivinput.getObject()),(int) (_bttn.getWidth()/(double)2-_smalliconwidth/(double)2),(int) (_bttn.getHeight()/(double)2-_smalliconwidth/(double)2),_smalliconwidth,_smalliconwidth);
_ivinput.setTag((Object)(_navigtag));
// The top spacer is added only after the button is sized. The button therefore stays at the
// field's height, while the row advance below includes the spacer.
_pwitem.setHeight((int) (_pwitem.getHeight()+_spacertop));
_svposition = (int) (_svposition+_pwitem.getHeight());
// Only this variant resizes _listpanel. It also initializes the EditText with an empty event name,
// whereas _addedittextbutton2 uses "edtField".
_listpanel.setHeight(_svposition);
_checkscrollview();
return "";
}
/**
 * This matches _addedittextbutton except for the EditText event name and the missing _listpanel
 * resize.
 */
public String _addedittextbutton2(EditTextWrapper _edittxt,String _elementvalue,String _eventname,String _elementtitle,String _inputtype,String _svgfilename) throws Exception{
PanelWrapper _pwitem = null;
PanelWrapper _bttn = null;
_buttontag _btag = null;
CanvasWrapper.BitmapWrapper _bmp = null;
ImageViewWrapper _ivinput = null;
_navigattag _navigtag = null;
int _hi = 0;
ColorDrawable _cd = null;
ColorDrawable _cd1 = null;
int _bordercolor = 0;
int _edittextframewidth = 0;
int _edittextframeroundness = 0;
_pwitem = new PanelWrapper();
_bttn = new PanelWrapper();
_edittxt.Initialize(ba,"edtField");
_edittxt.setTag((Object)(_eventname));
_btag = new _buttontag();
_edittxt.setTag((Object)(_eventname));
_pwitem.Initialize(ba,"");
_svlist.getPanel().AddView((View)(_pwitem.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft*2-_iconouterwidth),_itemheight);
_pwitem.AddView((View)(_edittxt.getObject()),Common.DipToCurrent(1),Common.DipToCurrent(1),(int) (_pwitem.getWidth()-Common.DipToCurrent(2)),(int) (_pwitem.getHeight()-Common.DipToCurrent(2)));
_edittxt.setGravity(Gravity.LEFT+Gravity.CENTER_VERTICAL);
_edittxt.setTextColor(Colors.White);
_edittxt.setHint(_elementvalue);
_edittxt.setInputType((int)(Double.parseDouble(_inputtype)));
_edittxt.setTextSize(_textsize20);
_hi = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_edittxt.getObject()),BA.ObjectToCharSequence(_edittxt.getText()))+Common.DipToCurrent(20));
if (_hi<_halfrow+Common.DipToCurrent(20)) { 
_hi = (int) (_halfrow+Common.DipToCurrent(20));};
_edittxt.setHeight(_hi);
_pwitem.setHeight((int) (_hi+Common.DipToCurrent(2)));
_cd = new ColorDrawable();
_cd1 = new ColorDrawable();
_bordercolor = Colors.RGB((int) (150),(int) (150),(int) (150));
_edittextframewidth = Common.DipToCurrent(2);
_edittextframeroundness = (int) (5);
_cd.Initialize(_bordercolor,_edittextframeroundness);
_cd1.Initialize(_colorbackgroundinput,_edittextframeroundness);
_pwitem.setColor(_bordercolor);
_pwitem.setHeight((int) (_edittxt.getHeight()+_edittextframewidth));
_pwitem.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_edittxt.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
_ivinput = new ImageViewWrapper();
_bmp = new CanvasWrapper.BitmapWrapper();
_navigtag = new _navigattag();
_navigtag = new _navigattag();
_navigtag.Value = _edittxt.getObject();
_navigtag.EventName = _eventname;
_bttn.Initialize(ba,"Navigate");
_svlist.getPanel().AddView((View)(_bttn.getObject()),(int) (_pwitem.getWidth()+_spacerleft),_pwitem.getTop(),_iconouterwidth,_pwitem.getHeight());
_bttn.setTag((Object)(_navigtag));
_bmp.Initialize(File.getDirAssets(),_svgfilename);
_ivinput.Initialize(ba,"");
_ivinput.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_ivinput.setGravity(Gravity.FILL);
_bttn.AddView((View)(_ivinput.getObject()),(int) (_bttn.getWidth()/(double)2-_smalliconwidth/(double)2),(int) (_bttn.getHeight()/(double)2-_smalliconwidth/(double)2),_smalliconwidth,_smalliconwidth);
_ivinput.setTag((Object)(_navigtag));
_pwitem.setHeight((int) (_pwitem.getHeight()+_spacertop));
_svposition = (int) (_svposition+_pwitem.getHeight());
_checkscrollview();
return "";
}
/**
 * This runs only while the list is shorter than the visible panel. The label then fills the
 * remaining height, so a list at 300 in an 800 panel gets a 500-high label and ends at 800.
 * Otherwise nothing is added.
 */
public String _addfullsizetext(String _txt) throws Exception{
PanelWrapper _pwitem = null;
LabelWrapper _llabel = null;
_paneltag _pt = null;
if (_svposition<_panelheight) { 
_pwitem = new PanelWrapper();
_llabel = new LabelWrapper();
_pt = new _paneltag();
_llabel.Initialize(ba,"");
_svlist.getPanel().AddView((View)(_llabel.getObject()),_spacerleft,_svposition,(int) (_panelwidth-_spacerleft*2),(int) (_panelheight-_svposition));
_llabel.setText(BA.ObjectToCharSequence(_txt));
_llabel.setTextSize(_textsize18);
_llabel.setGravity(Gravity.CENTER);
_svposition = (int) (_svposition+_llabel.getHeight());
_checkscrollview();
 };
return "";
}
/**
 * This adds a bordered input row whose input type selects the keyboard and the extra handling.
 * Every field is also passed to _setnexteditfieldarray after layout.
 */
public String _addinputfield(EditTextWrapper _edittxt,boolean _onelinemultiline,String _eventname,int _inputtype,String _value,String _title,String _hint,boolean _separator,boolean _useime,String _listname,boolean _mustidentifi) throws Exception{
_edittag _edtag = null;
_listtag _listinfo = null;
PanelWrapper _pwitemidborder = null;
int _fieldheight = 0;
PanelWrapper _pwitem = null;
ColorDrawable _cd = null;
ColorDrawable _cd1 = null;
int _bordercolor = 0;
int _edittextcolor = 0;
int _adjust = 0;
int _edittextframewidth = 0;
int _edittextframeroundness = 0;
int _hi = 0;
_edtag = new _edittag();
_listinfo = new _listtag();
_pwitem = new PanelWrapper();
// date, time and year fields are always single line
if (_inputtype==_inputtypedate || _inputtype==_inputtypetime || _inputtype==_inputtypeyear) { 
_onelinemultiline = true;
 };
_listinfo.listName = _listname;
_listinfo.Value = _value;
_edtag.EventName = _eventname;
_edtag.InputType = _inputtype;
_edtag.Value = _value;
_edtag.ListInfo = _listinfo;
_edtag.Title = _title;
_edtag.ReturnId = _listname;
_edtag.MustFill = _mustidentifi;
_pwitemidborder = new PanelWrapper();
_pwitemidborder.Initialize(ba,"pnlItemIdBorder");
_edittxt.Initialize(ba,"EditField");
// A multiline field is _inputrows times the single input height.
if (_onelinemultiline) { 
_fieldheight = _inputheight;
 }else {
_fieldheight = (int) (_inputheight*_inputrows);
 };
_pwitem.Initialize(ba,"");
_svlist.getPanel().AddView((View)(_pwitem.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft*2),_fieldheight);
_pwitem.AddView((View)(_pwitemidborder.getObject()),(int) (0),(int) (0),(int) (_panelwidth-_spacerleft*2),_fieldheight);
_pwitem.AddView((View)(_edittxt.getObject()),(int) (0),(int) (0),(int) (_panelwidth-_spacerleft*2),_fieldheight);
_cd = new ColorDrawable();
_cd1 = new ColorDrawable();
_bordercolor = Colors.RGB((int) (150),(int) (150),(int) (150));
_edittextcolor = Colors.RGB((int) (255),(int) (255),(int) (255));
_adjust = Common.DipToCurrent((int) (1));
_edittextframewidth = Common.DipToCurrent((int) (2));
_edittextframeroundness = (int) (5);
// a mandatory field that is still empty gets a red border
if (_mustidentifi && _value.length()==0) { 
_cd.Initialize(Colors.Red,_edittextframeroundness);
 }else {
_cd.Initialize(_bordercolor,_edittextframeroundness);
 };
_cd1.Initialize(_colorbackgroundinput,_edittextframeroundness);
_pwitemidborder.setColor(_bordercolor);
_edittxt.setTextSize(_textsize20);
if (_onelinemultiline) { 
_edittxt.setGravity(Gravity.CENTER_VERTICAL);
 }else {
_edittxt.setGravity(Gravity.TOP);
 };
_pwitemidborder.setHeight((int) (_edittxt.getHeight()+_edittextframewidth));
_edittxt.setTop((int) (_pwitemidborder.getTop()+_adjust));
_edittxt.setLeft(_adjust);
_edittxt.SendToBack();
_edittxt.setSingleLine(_onelinemultiline);
_edittxt.setTag((Object)(_edtag));
_edittxt.setWidth((int) (_panelwidth-_spacerleft*2-_edittextframewidth));
_edittxt.setTextColor(_edittextcolor);
_edittxt.BringToFront();
_edittxt.setHint(_hint);
_edtag.Border = _pwitemidborder;
_edtag.EditField = _edittxt;
_edtag.ParentPanel = _pwitem;
_edittxt.setTag((Object)(_edtag));
// When _useime is false the field is disabled and cannot be edited.
_edittxt.setEnabled(_useime);
// The text must be set before the measurement below, because the height is computed from the
// current text.
_edittxt.setText(BA.ObjectToCharSequence(_value));
// The field is as tall as its measured text plus 20dip, but never shorter than _halfrow plus
// 20dip. The border is then resized to that height plus the 2dip frame.
_hi = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_edittxt.getObject()),BA.ObjectToCharSequence(_edittxt.getText()))+Common.DipToCurrent(20));
if (_hi<_halfrow+Common.DipToCurrent(20)) { 
_hi = (int) (_halfrow+Common.DipToCurrent(20));};
_edittxt.setHeight(_hi);
_edittxt.setHeight(_hi);
_pwitemidborder.setHeight((int) (_edittxt.getHeight()+_edittextframewidth));
_pwitemidborder.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_edittxt.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
// switchObjectToInt returns the index of the first listed constant equal to _inputtype (date 0,
// decimal 1, intonly 2, text 3, time 4, year 5). If two constants share a value, the earlier one
// wins. An unmatched type hits no case and keeps the EditText's default input type.
switch (BA.switchObjectToInt(_inputtype,_inputtypedate,_inputtypedecimal,_inputtypeintonyl,_inputtypetext,_inputtypetime,_inputtypeyear)) {
case 0: {
_edittxt.setInputType((int) (0x00000000));
_addreflectionedittext(_edittxt,"EditField",false,true,true,true);
 break; }
case 1: {
_edittxt.setInputType((int) (0x00003002));
 break; }
case 2: {
_edittxt.setInputType((int) (2));
 break; }
case 3: {
_addreflectionedittext(_edittxt,"EditField",false,false,false,true);
 break; }
case 4: {
_edittxt.setInputType((int) (0x00000000));
_addreflectionedittext(_edittxt,"EditField",false,true,true,true);
 break; }
case 5: {
// The flag is only ever set here, once any year field has been added.
_yearused = true;
_edittxt.setInputType((int) (0x00000000));
_addreflectionedittext(_edittxt,"EditField",false,true,true,true);
 break; }
}
;
_pwitem.setHeight((int) (_pwitemidborder.getHeight()+_spacertop));
// The cursor is put after any preset text.
_edittxt.setSelectionStart(_edittxt.getText().length());
// This advances by the border height plus two spacers, which lands exactly on the bottom of
// _pwitem. Example: _svposition 100, _spacertop 8, border 60 gives a top of 108, a height of 68
// and a new _svposition of 176.
_svposition = (int) (_svposition+_pwitemidborder.getHeight()+_spacertop*2);
if (_separator) { 
_addseparator();
 };
_pwitem.setTag((Object)(""));
_checkscrollview();
_setnexteditfieldarray(_edittxt);
return "";
}
public String _addinputfieldbig(EditTextWrapper _edittxt,boolean _onelinemultiline,String _eventname,int _inputtype,String _value,String _title,String _hint,boolean _separator,boolean _useime,String _listname,boolean _mustidentifi) throws Exception{
// The big variant only raises _inputrows around the shared call. It is set back to 3 afterwards,
// not to its earlier value. If _addinputfield throws, the reset is skipped and _inputrows stays 6.
_inputrows = (int) (6);
_addinputfield(_edittxt,_onelinemultiline,_eventname,_inputtype,_value,_title,_hint,_separator,_useime,_listname,_mustidentifi);
_inputrows = (int) (3);
return "";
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
	/**
	 * Adds one framed input row with a list icon on its right, sized to its initial text.
	 */
	public String _addinputfieldtextblock(
	anywheresoftware.b4a.objects.EditTextWrapper editField,boolean singleLine,String name,
	int inputType,String iValue,String label,String hint,boolean edit,boolean enabled,String listName, boolean mustFill)
throws Exception{
		// Disabled fields are handed to _addinputfield with the same arguments, and none of the
		// layout below runs.
		if (!enabled){
			 _addinputfield(editField,singleLine,name,inputType,iValue,label,hint,edit,enabled,listName,mustFill);
		}
		else {
		
		    _edittag editTag = new _edittag();
            _listtag listTag = new _listtag();
            PanelWrapper pnlItemId = new PanelWrapper();
            
            // Date, time and year fields are always single-line, whatever the caller passed for
            // singleLine; this decides both the starting height and the gravity below.
            switch (BA.switchObjectToInt(inputType,_inputtypedate,_inputtypetime,_inputtypeyear)) {
                //Date, time, year
                case 0:
                case 1:
                case 2:
                	singleLine=true;
                    break;
            }
            
            //add to listTag
            listTag.listName=listName;
            listTag.Value=iValue;
            //add to edittag
            editTag.EventName=name;
            editTag.InputType=inputType;
            editTag.Value=iValue;
            editTag.ListInfo=listTag;
            editTag.Title=label;
            // ReturnId holds the list name, the same value as ListInfo.listName.
            editTag.ReturnId=listName;
            editTag.MustFill=mustFill;
            
        PanelWrapper pnlItemIdBorder = new PanelWrapper();
        pnlItemIdBorder.Initialize(ba, "pnlItemIdBorder");
        
        anywheresoftware.b4a.objects.EditTextWrapper eTemp = (anywheresoftware.b4a.objects.EditTextWrapper) (Object) editField;
        eTemp.Initialize(ba, "EditField");
        

        //Determine element height
        int elementHeight;
        if (singleLine==true){
        	elementHeight=_inputheight;}
        else {
            elementHeight=_inputheight*_inputrows;    
        }
        
        //add parent panel
        pnlItemId.Initialize(ba, "");
        // The row is inset by _spacerleft on both sides and placed one _spacertop below the
        // current position.
        _svlist.getPanel().AddView((android.view.View)(pnlItemId.getObject()),_spacerleft,_svposition+_spacertop,_panelwidth-_spacerleft*2,elementHeight);
                
        //add list icon

        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bTemp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        anywheresoftware.b4a.objects.ImageViewWrapper ivTemp = new anywheresoftware.b4a.objects.ImageViewWrapper();
        bTemp.Initialize(Common.File.getDirAssets(),"ic_action_list_2.png"); 
        ivTemp.Initialize(ba, "TextBlockIcon");
        ivTemp.setBitmap((android.graphics.Bitmap)(bTemp.getObject()));
                
        //fill image, vertically centered in the panel
        ivTemp.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
        // The icon sits in the rightmost _iconouterwidth of the parent and is centred vertically.
        // For example, a 50 px panel with a 24 px icon gives top 25 - 12 = 13.
        pnlItemId.AddView((android.view.View)(ivTemp.getObject()),pnlItemId.getWidth()-_iconouterwidth,(int)((double)(0+pnlItemId.getHeight())/2-_iconwidth/2.0),_iconwidth,_iconwidth);
        //add other elements and set parameters
        pnlItemId.AddView((android.view.View)(pnlItemIdBorder.getObject()),0,0,_panelwidth-_spacerleft*2-_iconouterwidth,elementHeight);
        pnlItemId.AddView((android.view.View)(eTemp.getObject()),0,0,_panelwidth-_spacerleft*2-_iconouterwidth,elementHeight);
        
        
        
        
        anywheresoftware.b4a.objects.drawable.ColorDrawable background = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
        anywheresoftware.b4a.objects.drawable.ColorDrawable background2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
        
        int ItemStrokeColor=anywheresoftware.b4a.keywords.Common.Colors.RGB(150,150,150);
        int InsideColor=anywheresoftware.b4a.keywords.Common.Colors.RGB(255,255,255);
        
        int BorderWidth=anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
        int doubleBorderWidth=anywheresoftware.b4a.keywords.Common.DipToCurrent(2);

        // The red outline is chosen once, from the initial value only. iValue must not be null
        // here, since length() on null throws a NullPointerException.
        if (mustFill==true&&iValue.length()==0) {
        background.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Red, 5); 
        }
        else {
        background.Initialize(ItemStrokeColor, 5);}
        background2.Initialize(_colorbackgroundinput, 5); 
        
        pnlItemIdBorder.setColor(ItemStrokeColor);
        eTemp.setTextSize(_textsize20);
        if (singleLine==true){
		    eTemp.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);}
		else {
          eTemp.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);	    
		}
        
        
        pnlItemIdBorder.setHeight(eTemp.getHeight()+doubleBorderWidth);
        
        // The edit field sits 1 dip inside the border on the top and left. The width at 200 also
        // subtracts 2 dip, so the frame shows on both sides.
        eTemp.setTop(pnlItemIdBorder.getTop()+BorderWidth);
        eTemp.setLeft(BorderWidth);
        eTemp.SendToBack();
        eTemp.setSingleLine(singleLine);
        eTemp.setTag(editTag);
        eTemp.setWidth(_panelwidth-_spacerleft*2-doubleBorderWidth-_iconouterwidth);
        eTemp.setTextColor(InsideColor);
        // The edit field ends in front of the border panel, so the border only shows as the frame
        // around it.
        eTemp.BringToFront();
        eTemp.setHint(hint);

        // The tag stored at 199 is this same _edittag object, so these assignments are visible
        // through the field's tag.
        editTag.Border=pnlItemIdBorder;
        editTag.EditField=eTemp;
        editTag.ParentPanel=pnlItemId;
            
        eTemp.setEnabled(enabled);
        
        eTemp.setText(BA.ObjectToCharSequence(iValue));
        
        // Height follows the measured text plus 20 dip, with a floor of _halfrow plus 20 dip. For
        // example, if DipToCurrent(20) is 40 px and the text measures 30 px, we get 70. With
        // _halfrow at 60 the floor is 100, so 100 is used.
        int height2=_su.MeasureMultilineTextHeight((android.widget.TextView)(eTemp.getObject()), (java.lang.CharSequence)(eTemp.getText()));
        height2=height2+anywheresoftware.b4a.keywords.Common.DipToCurrent(20);
        int minHeight=_halfrow+anywheresoftware.b4a.keywords.Common.DipToCurrent(20);
        if (height2<minHeight){
        	height2=minHeight;
        }
        eTemp.setHeight(height2);
        eTemp.setHeight(height2);
        // This must come after the edit height is final, because the border is always the edit
        // height plus 2 dip. That leaves a 1-dip frame above and below the edit field.
        pnlItemIdBorder.setHeight(eTemp.getHeight()+doubleBorderWidth);
        
        
        // These drawables replace the plain colour set at 184. The outline colour (red or grey)
        // and the 5 px corner radius come from here.
        pnlItemIdBorder.setBackground((android.graphics.drawable.Drawable)(background.getObject()));
        eTemp.setBackground((android.graphics.drawable.Drawable)(background2.getObject()));
        
    	ivTemp.setTag(listName);

		// Text, date, time and year fields share the same reflection hookup. Year also sets
		// _yearused. Decimal and integer-only fields only get an input type, and the text case
		// keeps its default input type and passes different flags.
		switch (BA.switchObjectToInt(inputType,_inputtypedate,_inputtypedecimal,_inputtypeintonyl,_inputtypetext,_inputtypetime,_inputtypeyear)) {
		    case 0: {
		    	eTemp.setInputType(0);
		    	_addreflectionedittext(eTemp,"EditField",false,true,true,true);
		        break;
		    }
		    case 1: {
		    	eTemp.setInputType(12290);
		        break;
		    }
		    case 2: {
		    	eTemp.setInputType(2);
		        break;
		    }
		    case 3: {
		    	_addreflectionedittext(eTemp,"EditField",false,false,false,true);
		        break;
		    }
		    case 4: {
		    	eTemp.setInputType(0);
		    	_addreflectionedittext(eTemp,"EditField",false,true,true,true);
		    	
		    	
		        break;
		    }
		    case 5: {

		    	eTemp.setInputType(0);
		    	_yearused=true;
		    	_addreflectionedittext(eTemp,"EditField",false,true,true,true);
		    	
		        break;
		        
		    }
		}

    
     
    // The parent panel is resized after the border, so the icon has to be re-centred at 275. Its
    // first position at 160 used the height from AddView.
    pnlItemId.setHeight(pnlItemIdBorder.getHeight()+_spacertop);
    // Puts the cursor after any prefilled text.
    eTemp.setSelectionStart(eTemp.getText().length());
    
    // The row consumes one spacer above (the offset at 148) and one below. For example, at
    // position 100 with a 102 px border and an 8 px spacer, the next row starts at 226.
    _svposition=_svposition+pnlItemIdBorder.getHeight()+_spacertop*2;
    if (edit==true){_addseparator();}
    
    pnlItemId.setTag((java.lang.Object)(""));
    
    ivTemp.setTop((int)((double)(0+pnlItemId.getHeight())/2-_iconwidth/2.0));
    
    editTag.RightIcon=ivTemp;
    eTemp.setTag(editTag);
    _checkscrollview();
    _setnexteditfieldarray(eTemp);
		}
		return "";
	}
	/**
	 * Adds a bold title with a grey body under it. The row height is the measured height of both
	 * labels.
	 */
	public String  _additem(String ltitle,String lvalue,String return_value,boolean highlight,String list,boolean category) throws Exception{
		
		anywheresoftware.b4a.objects.PanelWrapper elementPanel = new anywheresoftware.b4a.objects.PanelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper labelTitle = new anywheresoftware.b4a.objects.LabelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper labelBody = new anywheresoftware.b4a.objects.LabelWrapper();
        _paneltag paneltag = new _paneltag();
        elementPanel.Initialize(ba, "Element");
        _svlist.getPanel().AddView((android.view.View)(elementPanel.getObject()),_spacerleft,_svposition+_spacertop,_panelwidth-_spacerleft,_itemheight); 
        paneltag.EventName=return_value;
        paneltag.Title=ltitle;
        paneltag.EventName=return_value;
        paneltag.Highlight=highlight;
        paneltag.Value=list;
        elementPanel.setTag(paneltag);
        
        labelTitle.Initialize(ba, "");
        labelTitle.setText(BA.ObjectToCharSequence(ltitle));
        labelTitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
        labelTitle.setTextSize(_textsize18);
        elementPanel.AddView((android.view.View)(labelTitle.getObject()),0,0,_panelwidth,_halfrow);
        labelTitle.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(labelTitle.getObject()), (java.lang.CharSequence)(labelTitle.getText())));
        
        labelBody.Initialize(ba, "");
        labelBody.setText(BA.ObjectToCharSequence(lvalue));
        labelBody.setTextSize(_textsize18);
        // The body starts at the title's measured height, so the title must be measured first.
        elementPanel.AddView((android.view.View)(labelBody.getObject()),0,labelTitle.getHeight(),_panelwidth,_halfrow);
        labelBody.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(labelBody.getObject()), (java.lang.CharSequence)(labelBody.getText())));
        
        labelBody.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
        elementPanel.setHeight(labelTitle.getHeight()+labelBody.getHeight());
        
        // The category strip is 4 × _spacerleft wide on the left. Both labels are shifted right by
        // that amount and shrunk by the same width, so their right edge stays put. A leading space
        // is added to their text.
        if (category==true){
        	anywheresoftware.b4a.objects.PanelWrapper pnlCategory  = new anywheresoftware.b4a.objects.PanelWrapper();
        	pnlCategory.Initialize(ba, "");
    	    pnlCategory.setColor(_categorybgcolor2);
    	    elementPanel.AddView((android.view.View)(pnlCategory.getObject()),0,0,_spacerleft*4,elementPanel.getHeight());
    	    labelBody.setLeft(_spacerleft*4);
    	    labelBody.setWidth(labelBody.getWidth()-labelBody.getLeft());
            labelBody.setText((java.lang.CharSequence)(" "+labelBody.getText()));
            labelTitle.setLeft(labelBody.getLeft());
            labelTitle.setWidth(labelBody.getWidth());
            labelTitle.setText((java.lang.CharSequence)(" "+labelTitle.getText()));
        	
        }
        // Plain items advance by one spacer only, unlike input rows.
        _svposition=_svposition+elementPanel.getHeight()+_spacertop;
        _addseparator();
        
        _checkscrollview();   
        _addreflection(elementPanel,"Element");
        
        
		return "";
	}
	
	/**
	 * Same layout as _additem, but the title and body are drawn in red.
	 */
	public String  _additemimportent(String ltitle,String lvalue,String return_value,boolean highlight,String list,boolean category) throws Exception{
		
		anywheresoftware.b4a.objects.PanelWrapper elementPanel = new anywheresoftware.b4a.objects.PanelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper labelTitle = new anywheresoftware.b4a.objects.LabelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper labelBody = new anywheresoftware.b4a.objects.LabelWrapper();
        _paneltag paneltag = new _paneltag();
        elementPanel.Initialize(ba, "Element");
        _svlist.getPanel().AddView((android.view.View)(elementPanel.getObject()),_spacerleft,_svposition+_spacertop,_panelwidth-_spacerleft,_itemheight); 
        paneltag.EventName=return_value;
        paneltag.Title=ltitle;
        paneltag.EventName=return_value;
        paneltag.Highlight=highlight;
        paneltag.Value=list;
        elementPanel.setTag(paneltag);
        
        labelTitle.Initialize(ba, "");
        labelTitle.setText(BA.ObjectToCharSequence(ltitle));
        labelTitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
        labelTitle.setTextSize(_textsize18);
        elementPanel.AddView((android.view.View)(labelTitle.getObject()),0,0,_panelwidth,_halfrow);
        labelTitle.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(labelTitle.getObject()), (java.lang.CharSequence)(labelTitle.getText())));
        
        labelBody.Initialize(ba, "");
        labelBody.setText(BA.ObjectToCharSequence(lvalue));
        labelBody.setTextSize(_textsize18);
        elementPanel.AddView((android.view.View)(labelBody.getObject()),0,labelTitle.getHeight(),_panelwidth,_halfrow);
        labelBody.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(labelBody.getObject()), (java.lang.CharSequence)(labelBody.getText())));
        
        labelBody.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
        elementPanel.setHeight(labelTitle.getHeight()+labelBody.getHeight());
        
        if (category==true){
        	anywheresoftware.b4a.objects.PanelWrapper pnlCategory  = new anywheresoftware.b4a.objects.PanelWrapper();
        	pnlCategory.Initialize(ba, "");
    	    pnlCategory.setColor(_categorybgcolor2);
    	    elementPanel.AddView((android.view.View)(pnlCategory.getObject()),0,0,_spacerleft*4,elementPanel.getHeight());
    	    labelBody.setLeft(_spacerleft*4);
    	    labelBody.setWidth(labelBody.getWidth()-labelBody.getLeft());
            labelBody.setText((java.lang.CharSequence)(" "+labelBody.getText()));
            labelTitle.setLeft(labelBody.getLeft());
            labelTitle.setWidth(labelBody.getWidth());
            labelTitle.setText((java.lang.CharSequence)(" "+labelTitle.getText()));
        	
        }
        
        // This runs after the grey body colour and the category text change, so red is the final
        // colour in both cases.
        labelTitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
        labelBody.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
        
        _svposition=_svposition+elementPanel.getHeight()+_spacertop;
        _addseparator();
        
        _checkscrollview();   
        _addreflection(elementPanel,"Element");
        
        
		return "";
	}
	
	/**
	 * Single bold line. It keeps at least _halfrow of height and only grows when the measured text
	 * is taller. The label is returned so the caller can change it later.
	 */
	public anywheresoftware.b4a.objects.LabelWrapper _additemsingle(String ltitle,String return_value,boolean highlight,String list,boolean separator) throws Exception{
		anywheresoftware.b4a.objects.PanelWrapper elementPanel = new anywheresoftware.b4a.objects.PanelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper labelTitle = new anywheresoftware.b4a.objects.LabelWrapper();
        
        _paneltag paneltag = new _paneltag();
        elementPanel.Initialize(ba, "");
        _svlist.getPanel().AddView((android.view.View)(elementPanel.getObject()),_spacerleft,_svposition+_spacertop,_panelwidth-_spacerleft,_halfrow); 
        paneltag.EventName=return_value;
        paneltag.Title=ltitle;
        paneltag.EventName=return_value;
        paneltag.Highlight=highlight;
        paneltag.Value=list;
        elementPanel.setTag(paneltag);
        
        labelTitle.Initialize(ba, "");
        labelTitle.setText(BA.ObjectToCharSequence(ltitle));
        labelTitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
        labelTitle.setTextSize(_textsize18);
        elementPanel.AddView((android.view.View)(labelTitle.getObject()),0,0,_panelwidth-_spacerleft,_halfrow);
        labelTitle.setTag((java.lang.Object)("Title"));
        
        if (_su.MeasureMultilineTextHeight((android.widget.TextView)(labelTitle.getObject()), (java.lang.CharSequence)(labelTitle.getText()))>labelTitle.getHeight()){
        labelTitle.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(labelTitle.getObject()), (java.lang.CharSequence)(labelTitle.getText())));
        }
        
        labelTitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
        // This replaces the "Title" tag set at 415, so the label carries the same tag as its
        // panel.
        labelTitle.setTag((java.lang.Object)(paneltag));
        
        elementPanel.setHeight(labelTitle.getHeight());
        _svposition=_svposition+elementPanel.getHeight()+_spacertop;
        if (separator==true){
        _addseparator();}
        _checkscrollview();   
        _addreflection(elementPanel,"Element");
        
        
		return labelTitle;
	}
	/**
	 * Placed directly at _svposition with no top spacer, and advanced without one. The height is
	 * always the measured text height, so it can end up smaller than _smallrow.
	 */
	public String _additemsinglebottom(String ltitle,String return_value,boolean highlight,String list,boolean separator) throws Exception{
		anywheresoftware.b4a.objects.PanelWrapper elementPanel = new anywheresoftware.b4a.objects.PanelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper labelTitle = new anywheresoftware.b4a.objects.LabelWrapper();
        
        _paneltag paneltag = new _paneltag();
        elementPanel.Initialize(ba, "");
        _svlist.getPanel().AddView((android.view.View)(elementPanel.getObject()),_spacerleft,_svposition,_panelwidth-_spacerleft*2,_smallrow); 
        paneltag.EventName=return_value;
        paneltag.Title=ltitle;
        paneltag.EventName=return_value;
        paneltag.Highlight=highlight;
        paneltag.Value=list;
        elementPanel.setTag(paneltag);
        
        labelTitle.Initialize(ba, "");
        labelTitle.setText(BA.ObjectToCharSequence(ltitle));
        labelTitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
        
        labelTitle.setTextSize(_textsize18);
        elementPanel.AddView((android.view.View)(labelTitle.getObject()),0,0,_panelwidth,_smallrow);
        labelTitle.setTag((java.lang.Object)("Title"));
        
        // Bottom gravity keeps the text on the row's lower edge.
        labelTitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
        labelTitle.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(labelTitle.getObject()), (java.lang.CharSequence)(labelTitle.getText())));
        elementPanel.setHeight(labelTitle.getHeight());
        
        _svposition=_svposition+elementPanel.getHeight();
        if (separator==true){
        _addseparator();
        }
        
        
        // This builder registers no reflection handler on its panel, unlike the other item
        // builders.
        _checkscrollview();   
        
        
        
		return "";
	}
	/**
	 * Like _additemsingle, but the label starts at _fullrow and only grows past that. The panel
	 * then takes the label's height, even though it was added at _halfrow.
	 */
	public String _additemsinglefullrow(String ltitle,String return_value,boolean highlight,String list,boolean separator) throws Exception{
		anywheresoftware.b4a.objects.PanelWrapper elementPanel = new anywheresoftware.b4a.objects.PanelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper labelTitle = new anywheresoftware.b4a.objects.LabelWrapper();
        
        _paneltag paneltag = new _paneltag();
        elementPanel.Initialize(ba, "");
        _svlist.getPanel().AddView((android.view.View)(elementPanel.getObject()),_spacerleft,_svposition+_spacertop,_panelwidth-_spacerleft,_halfrow); 
        paneltag.EventName=return_value;
        paneltag.Title=ltitle;
        paneltag.EventName=return_value;
        paneltag.Highlight=highlight;
        paneltag.Value=list;
        elementPanel.setTag(paneltag);
        
        labelTitle.Initialize(ba, "");
        labelTitle.setText(BA.ObjectToCharSequence(ltitle));
        labelTitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
        labelTitle.setTextSize(_textsize18);
        elementPanel.AddView((android.view.View)(labelTitle.getObject()),0,0,_panelwidth-_spacerleft,_fullrow);
        labelTitle.setTag((java.lang.Object)("Title"));
        
        if (_su.MeasureMultilineTextHeight((android.widget.TextView)(labelTitle.getObject()), (java.lang.CharSequence)(labelTitle.getText()))>labelTitle.getHeight()){
        labelTitle.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(labelTitle.getObject()), (java.lang.CharSequence)(labelTitle.getText())));
        }
        
        labelTitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
        labelTitle.setTag((java.lang.Object)(paneltag));
        
        elementPanel.setHeight(labelTitle.getHeight());
        _svposition=_svposition+elementPanel.getHeight()+_spacertop;
        if (separator==true){
        _addseparator();}
        _checkscrollview();   
        _addreflection(elementPanel,"Element");
        
        
        
        
        
		return "";
	}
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
/**
 * Adds a read-only row with a bold title, a detail text and an expander icon at the current scroll
 * position. It then moves the position below the row and adds a separator.
 */
public String  _addlistitem(String _title,String _detail,anywheresoftware.b4a.objects.collections.List _items,int _selected,String _eventname,boolean _highlight) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _ltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _ldetail = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
clistbuilder._inputtag _selectlist = null;
clistbuilder._paneltag _tag = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_ltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_ldetail = new anywheresoftware.b4a.objects.LabelWrapper();
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_selectlist = new clistbuilder._inputtag();
_tag = new clistbuilder._paneltag();
_p.Initialize(ba,"");
// The row is placed at the running position _svposition. Every add method must advance that
// position afterwards, or the next row will overlap this one.
_svlist.getPanel().AddView((android.view.View)(_p.getObject()),_spacerleft,_svposition,(int) (_panelwidth-_spacerleft),_itemheight);
_selectlist.Title = _title;
_selectlist.Items = _items;
_selectlist.Selected = _selected;
_selectlist.EventName = _eventname;
_tag.EventName = _eventname;
_tag.Title = _title;
_tag.Highlight = _highlight;
_ltitle.Initialize(ba,"");
_ltitle.setText(BA.ObjectToCharSequence(_title));
_ltitle.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_ltitle.setTextSize(_textsize18);
_p.AddView((android.view.View)(_ltitle.getObject()),_spacerleft,_spacertop,(int) (_panelwidth-_fullrow-_spacerleft),_halfrow);
_ltitle.setTag((Object)("Title"));
_ldetail.Initialize(ba,"");
_ldetail.setText(BA.ObjectToCharSequence(_detail));
_ldetail.setTextSize((float) (12));
_p.AddView((android.view.View)(_ldetail.getObject()),_spacerleft,(int) (_spacertop+_halfrow),(int) (_panelwidth-_fullrow-_spacerleft),_halfrow);
// The detail label takes the measured height of its text, so long details may be taller than half
// a row.
_ldetail.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_ldetail.getObject()),BA.ObjectToCharSequence(_ldetail.getText())));
_ldetail.setTag((Object)("Detail"));
_icon.Initialize(ba,"CheckListe");
_icon.setBackground((android.graphics.drawable.Drawable)(AndroidResources.GetAndroidDrawable("expander_ic_minimized")));
// The CheckListe handler gets the list, the selected index and the event name only through this
// tag.
_icon.setTag((Object)(_selectlist));
_tag.SelectList = _selectlist;
_p.setTag((Object)(_tag));
// Uses the panel width set by AddView above. The icon sits 5dip in from the right edge, level with
// the title.
_p.AddView((android.view.View)(_icon.getObject()),(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-_iconclickablewidth),_ltitle.getTop(),_iconclickablewidth,_iconclickablewidth);
// grow the panel when the detail text does not fit into the default item height
if (Common.DipToCurrent(40)+_ldetail.getHeight()+Common.DipToCurrent(4)>_itemheight) { 
// Example: with a 60 item height and a 30 detail, 40dip + 30 + 4dip > 60, so the panel becomes
// spacertop + halfrow + 30 + 4dip tall.
_p.setHeight((int) (_spacertop+_halfrow+_ldetail.getHeight()+Common.DipToCurrent(4)));
 };
// Must run after the height change above, so the next row starts below the grown panel.
_svposition = (int) (_svposition+_p.getHeight());
_addseparator();
_checkscrollview();
_addreflection(_p,"Element");
return "";
}
/**
 * Adds a multi-select field that shows the keys on one line each inside a 1dip frame. No separator
 * is added.
 */
public String  _addlistitemmulti(String _title,anywheresoftware.b4a.objects.collections.Map _items,anywheresoftware.b4a.objects.collections.List _selectedlist,String _eventname,boolean _highlight,String _value,String _returnid,boolean _mustfill) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _trp = null;
anywheresoftware.b4a.objects.LabelWrapper _ldetail = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
clistbuilder._inputtagmulti _selectlist = null;
clistbuilder._paneltag _tag = null;
String _s = "";
int _i = 0;
ColorDrawable _back = null;
ColorDrawable _trback = null;
int _bcolor = 0;
int _fcolor = 0;
int _bwidth = 0;
int _bwidth2 = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_trp = new anywheresoftware.b4a.objects.PanelWrapper();
_ldetail = new anywheresoftware.b4a.objects.LabelWrapper();
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_selectlist = new clistbuilder._inputtagmulti();
_tag = new clistbuilder._paneltag();
_s = "";
_i = 0;
_back = new ColorDrawable();
_trback = new ColorDrawable();
_bcolor = 0;
_fcolor = 0;
_bwidth = 0;
_bwidth2 = 0;
_bcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150));
_fcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255));
_bwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_bwidth2 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_trback.Initialize(_colorbackgroundinput,(int) (5));
_p.Initialize(ba,"");
// This panel is inset by _spacerleft on both sides, unlike the single list row.
_svlist.getPanel().AddView((android.view.View)(_p.getObject()),_spacerleft,_svposition,(int) (_panelwidth-(_spacerleft*2)),_itemheight);
_selectlist.Title = _title;
_selectlist.Items = _items;
_selectlist.EventName = _eventname;
// Throws for a non-numeric _value, including an empty string. "3.7" becomes 3.
_selectlist.Value = (int) (Double.parseDouble(_value));
_selectlist.SourceMap = _items;
_selectlist.SelectedList = _selectedlist;
_selectlist.ReturnId = _returnid;
_tag.EventName = _eventname;
_tag.Title = _title;
_tag.Value = _value;
_tag.SubType = "multi";
_tag.Highlight = _highlight;
// one line per selected entry
if (_selectedlist.getSize()>0) { 
{
final int step15 = 1;
final int limit15 = (int) (_selectedlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
if (_i==_selectedlist.getSize()-1) { 
_s = _s+BA.ObjectToString(_selectedlist.Get(_i));
 }else {
_s = _s+BA.ObjectToString(_selectedlist.Get(_i))+anywheresoftware.b4a.keywords.Common.CRLF;
 };
 }
};
 }else {
_s = "";
 };
_trp.Initialize(ba,"");
// The frame panel leaves room on the right for the expander icon column.
_p.AddView((android.view.View)(_trp.getObject()),(int) (0),(int) (0),(int) (_panelwidth-(_spacerleft*3)-_iconclickablewidth),_halfrow);
// a red border marks a required field that is still empty
if (_mustfill && _s.length()==0) { 
_back.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (5));
 }else {
_back.Initialize(_bcolor,(int) (5));
 };
// The tag is always a String, either "" or "MustFill", so code that reads it never gets null.
_trp.setTag((Object)(""));
if (_mustfill) { 
_trp.setTag((Object)("MustFill"));
 };
_ldetail.Initialize(ba,"");
_ldetail.setText(BA.ObjectToCharSequence(_s));
_ldetail.setTextSize(_textsize16);
// Offset by 1dip and narrowed by 2dip, so the frame's color shows as a border on each side.
_p.AddView((android.view.View)(_ldetail.getObject()),_bwidth,_bwidth,(int) (_panelwidth-(_spacerleft*3)-_iconclickablewidth-_bwidth2),_halfrow);
_ldetail.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_ldetail.getObject()),BA.ObjectToCharSequence(_ldetail.getText())));
_ldetail.setTag((Object)("Detail"));
// An empty selection still gives the field a full row of height.
if (_ldetail.getHeight()<_fullrow) { 
_ldetail.setHeight(_fullrow);
 };
_icon.Initialize(ba,"CheckListeMulti");
_icon.setBackground((android.graphics.drawable.Drawable)(AndroidResources.GetAndroidDrawable("expander_ic_minimized")));
_icon.setTag((Object)(_selectlist));
_tag.InputMulti = _selectlist;
_tag.PanelToChange = _p;
_p.setTag((Object)(_tag));
_p.setHeight((int) (_ldetail.getHeight()+_bwidth2));
// Centred vertically: a 50-tall panel with a 30 icon puts the icon's top at 25 - 15 = 10.
_p.AddView((android.view.View)(_icon.getObject()),(int) (_p.getWidth()-_iconclickablewidth),(int) (_p.getHeight()/(double)2-_iconclickablewidth/(double)2),_iconclickablewidth,_iconclickablewidth);
_trp.setHeight((int) (_ldetail.getHeight()+_bwidth2));
_trp.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
_ldetail.setBackground((android.graphics.drawable.Drawable)(_trback.getObject()));
// The position moves by the field height plus _spacertop, which leaves a gap before the next item.
_svposition = (int) (_svposition+_ldetail.getHeight()+_spacertop+_bwidth2);
_checkscrollview();
_addreflection(_p,"Element");
return "";
}
/**
 * Adds a select field as a non-editable EditText inside a border panel. The chosen item's text is
 * shown, and tapping the icon opens the list.
 */
public String  _addlistitemswitch(anywheresoftware.b4a.objects.EditTextWrapper _obj,String _title,anywheresoftware.b4a.objects.collections.List _items,int _selected,String _eventname,boolean _highlight,boolean _dosep,String _hint,boolean _returnid,String _listname,boolean _mustfill) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
clistbuilder._inputtag _selectlist = null;
clistbuilder._paneltag _tag = null;
clistbuilder._listtag _listtag = null;
anywheresoftware.b4a.objects.PanelWrapper _border = null;
ColorDrawable _dwinput = null;
ColorDrawable _dw = null;
int _bcolor = 0;
int _fcolor = 0;
int _bwidth = 0;
int _bwidth2 = 0;
int _hh = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_selectlist = new clistbuilder._inputtag();
_tag = new clistbuilder._paneltag();
_listtag = new clistbuilder._listtag();
_dwinput = new ColorDrawable();
_dw = new ColorDrawable();
_bcolor = 0;
_fcolor = 0;
_bwidth = 0;
_bwidth2 = 0;
_hh = 0;
_p.Initialize(ba,"");
_border = new anywheresoftware.b4a.objects.PanelWrapper();
_border.Initialize(ba,"pnlItemIdBorder");
// The panel starts _spacertop below the position. Together with the step at the end, this leaves
// _spacertop above and below it.
_svlist.getPanel().AddView((android.view.View)(_p.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-(_spacerleft*2)),(int) (_inputheight+_spacertop));
_bcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150));
_fcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255));
_bwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_bwidth2 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
// a red border marks a required field without a selection
if (_mustfill && _selected==-1) { 
_dw.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (5));
 }else {
_dw.Initialize(_bcolor,(int) (5));
 };
_dwinput.Initialize(_colorbackgroundinput,(int) (5));
_border.setColor(_bcolor);
_listtag.listName = _listname;
_listtag.Value = "";
_listtag.ReturnId = _returnid;
_selectlist.Title = _title;
_selectlist.Items = _items;
_selectlist.Selected = _selected;
_selectlist.EventName = _eventname;
_selectlist.inType = "switch";
_selectlist.ListInfo = _listtag;
_tag.MustFill = _mustfill;
_tag.EventName = _eventname;
_tag.Title = _title;
_tag.Highlight = _highlight;
_tag.ListInfo = _listtag;
_tag.Selected = _selected;
_obj.Initialize(ba,"ElementEdit");
_obj.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_obj.setTextSize(_textsize20);
_p.AddView((android.view.View)(_border.getObject()),(int) (0),(int) (0),(int) (_panelwidth-(_spacerleft*3)-_iconclickablewidth),_inputheight);
_p.AddView((android.view.View)(_obj.getObject()),_bwidth,_bwidth,(int) (_panelwidth-_inputheight-_spacerleft-_iconclickablewidth-_bwidth2),(int) (_inputheight-_bwidth2));
_hh = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_obj.getObject()),BA.ObjectToCharSequence(_obj.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// Sets a minimum height. Example: with halfrow 25dip and a measured 18, 18 + 20dip < 25 + 20dip,
// so the height becomes 45dip.
if (_hh<_halfrow+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))) { 
_hh = (int) (_halfrow+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 };
_obj.setHeight(_hh);
_border.setHeight((int) (_hh+_bwidth2));
_obj.setBackground((android.graphics.drawable.Drawable)(_dwinput.getObject()));
_obj.setHint(_hint);
if (_title.equals("")) { 
_obj.setHint(_hint);
_obj.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 };
if (_selected>-1) { 
// _selected must be a valid index into _items, or Get fails.
_obj.setText(BA.ObjectToCharSequence(_items.Get(_selected)));
 };
// The border goes behind the EditText. Being 2dip larger, it frames the EditText with a 1dip edge.
_border.SendToBack();
_obj.setWidth((int) (_border.getWidth()-_bwidth2));
_obj.setBackground((android.graphics.drawable.Drawable)(_dwinput.getObject()));
_obj.setTextColor(_fcolor);
_obj.BringToFront();
// the value is chosen from the list, not typed
_obj.setInputType((int) (0));
_p.setHeight(_border.getHeight());
_selectlist.TargetEditText = _obj;
_icon.Initialize(ba,"CheckListe");
_icon.setBackground((android.graphics.drawable.Drawable)(AndroidResources.GetAndroidDrawable("expander_ic_minimized")));
_icon.setTag((Object)(_selectlist));
_tag.SelectList = _selectlist;
_tag.MustFill = _mustfill;
_tag.Border = _border;
_p.setTag((Object)(_tag));
// The same tag is on the panel and on the EditText, so ElementEdit events reach the list data
// through the sender.
_obj.setTag((Object)(_tag));
_border.setBackground((android.graphics.drawable.Drawable)(_dw.getObject()));
_p.AddView((android.view.View)(_icon.getObject()),(int) (_p.getWidth()-_iconclickablewidth),(int) (_p.getHeight()/(double)2-_iconclickablewidth/(double)2+_spacertop),_iconclickablewidth,_iconclickablewidth);
// Adds _spacertop twice: once for the offset at the top and once as a gap below.
_svposition = (int) (_svposition+_p.getHeight()+_spacertop+_spacertop);
if (_dosep) { 
_addseparator();};
_checkscrollview();
_addreflectionedittext(_obj,"ElementEdit",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Adds a message row: an image column on the left, title and detail text, an optional navigate
 * arrow and an optional camera icon. It is followed by a separator.
 */
public String  _addmessageentry(String _title,String _detail,String _eventname,boolean _highlight,boolean _dorightarrow,String _value,int _numcamera,String _dir,String _img) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _introuterleft = null;
anywheresoftware.b4a.objects.PanelWrapper _nav = null;
anywheresoftware.b4a.objects.LabelWrapper _lblTitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblDetail = null;
clistbuilder._paneltag _tag = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
anywheresoftware.b4a.objects.ImageViewWrapper _navicon = null;
CanvasWrapper.BitmapWrapper _b = null;
int _l = 0;
clistbuilder._navigattag _myobj = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_introuterleft = new anywheresoftware.b4a.objects.PanelWrapper();
_nav = new anywheresoftware.b4a.objects.PanelWrapper();
_lblTitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblDetail = new anywheresoftware.b4a.objects.LabelWrapper();
_tag = new clistbuilder._paneltag();
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_navicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_b = new CanvasWrapper.BitmapWrapper();
_l = 0;
_p.Initialize(ba,"Element");
_svlist.getPanel().AddView((android.view.View)(_p.getObject()),_spacerleft,(int) (_svposition+_spacertop),(int) (_panelwidth-_spacerleft),_itemheight);
_tag.EventName = _eventname;
_tag.Title = _value;
_tag.EventName = _eventname;
_tag.Highlight = _highlight;
_tag.Value = _value;
_p.setTag((Object)(_tag));
_lblTitle.Initialize(ba,"");
_lblTitle.setText(BA.ObjectToCharSequence(_title));
_lblTitle.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_lblTitle.setTextSize(_textsize18);
_p.AddView((android.view.View)(_lblTitle.getObject()),(int) (_iconouterwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (0),(int) (_panelwidth-(_iconouterwidth*2)-(_spacerleft*2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),_halfrow);
// The title grows to its measured text height but never shrinks below half a row.
_l = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lblTitle.getObject()),BA.ObjectToCharSequence(_lblTitle.getText()));
if (_l>_lblTitle.getHeight()) { 
_lblTitle.setHeight(_l);
 };
_l = _lblTitle.getHeight();
_lblDetail.Initialize(ba,"");
_lblDetail.setText(BA.ObjectToCharSequence(_detail));
_lblDetail.setTextSize(_textsize18);
// The detail starts right below the title's final height.
_p.AddView((android.view.View)(_lblDetail.getObject()),(int) (_iconouterwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),_l,_lblTitle.getWidth(),_halfrow);
_l = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lblDetail.getObject()),BA.ObjectToCharSequence(_lblDetail.getText()));
if (_l>_lblDetail.getHeight()) { 
_lblDetail.setHeight(_l);
 };
_l = _lblTitle.getHeight()+_lblDetail.getHeight();
// _b is reused below for the arrow and the camera bitmaps. Each Initialize replaces the previous
// bitmap.
_b.Initialize(_dir,_img);
_icon.Initialize(ba,"MessageIcon");
_icon.setTag((Object)(_value));
_icon.setBitmap((android.graphics.Bitmap)(_b.getObject()));
_icon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_introuterleft.Initialize(ba,"");
_p.setHeight(_l);
// The row is at least the image height plus _spacertop tall. Example: with 40 of text and a 48
// image, it becomes 48 + spacertop.
if (_p.getHeight()<_iconwidth) { 
_p.setHeight((int) (_iconwidth+_spacertop));
 }else {
_p.setHeight((int) (_p.getHeight()+_spacertop));
 };
// The image column is added to the scroll panel, not to the row. It needs the row's final height,
// so it must come after the sizing above.
_svlist.getPanel().AddView((android.view.View)(_introuterleft.getObject()),_spacerleft,(int) (_svposition+_spacertop),_iconouterwidth,_p.getHeight());
_introuterleft.AddView((android.view.View)(_icon.getObject()),(int) (_iconouterwidth/(double)2-_iconwidth/(double)2),(int) (_p.getHeight()/(double)2-_iconwidth/(double)2),_iconwidth,_iconwidth);
_p.setLeft(_spacerleft);
// The row spans the screen width minus its left offset and a right margin of _spacerleft.
_p.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_p.getLeft()-_spacerleft));
// right edge available for the small icons
_l = _p.getWidth();
if (_dorightarrow) { 
_myobj = new clistbuilder._navigattag();
_myobj.Value = _value;
_myobj.EventName = _eventname;
_nav.Initialize(ba,"Navigate");
// The arrow column sits just right of the title text.
_p.AddView((android.view.View)(_nav.getObject()),(int) (_lblTitle.getWidth()+_iconouterwidth),(int) (0),_iconouterwidth,_p.getHeight());
_nav.setTag((Object)(_myobj));
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_arrow_right.png");
_navicon.Initialize(ba,"");
_navicon.setBitmap((android.graphics.Bitmap)(_b.getObject()));
_navicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_nav.AddView((android.view.View)(_navicon.getObject()),(int) (_iconouterwidth/(double)2-_smalliconwidth/(double)2),(int) (_nav.getHeight()/(double)2-_smalliconwidth/(double)2),_smalliconwidth,_smalliconwidth);
_navicon.setTag((Object)(_myobj));
// With an arrow shown, the camera icon is placed left of the arrow instead of at the panel's right
// edge.
_l = _nav.getLeft();
 };
if (_numcamera>0) { 
// The asset name comes from the count: 2 loads "ic_action_camera_2.png". A file for each count
// used must exist in the assets.
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_camera_"+BA.NumberToString(_numcamera)+".png");
_navicon.Initialize(ba,"");
_navicon.setTag((Object)(_value));
_navicon.setBitmap((android.graphics.Bitmap)(_b.getObject()));
_navicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_p.AddView((android.view.View)(_navicon.getObject()),(int) (_l-_smalliconwidth),(int) (0),_smalliconwidth,_smalliconwidth);
 };
_p.setHeight(_p.getHeight());
_svposition = (int) (_svposition+_p.getHeight()+_spacertop);
_addseparator();
_checkscrollview();
_addreflection(_p,"Element");
return "";
}
    public String  _addnveentry() throws Exception{
return "";
}
/** Adds one stop entry to the list: labels, stop supplement rows, status icons and an optional navigation area. */
public String  _addorder(String _category,String _title,String _detail,String _eventname,boolean _highlight,String _stopid,String _stopdirection,boolean _attachment,boolean _document,boolean _settings,String _icon,boolean _navigation,String _tournummer,boolean _showcall,String _routeinfo) throws Exception{
PanelWrapper _element = new PanelWrapper();
PanelWrapper _navigate = new PanelWrapper();
LabelWrapper _lblsep = new LabelWrapper();
LabelWrapper _lbltitle = new LabelWrapper();
LabelWrapper _lbldetail = new LabelWrapper();
LabelWrapper _lblcategory = new LabelWrapper();
LabelWrapper _lbltime = new LabelWrapper();
LabelWrapper _lblinfo = new LabelWrapper();
LabelWrapper _lblsupptype = new LabelWrapper();
LabelWrapper _lblsuppvalue = new LabelWrapper();
clistbuilder._paneltag _tag = new clistbuilder._paneltag();
ImageViewWrapper _lblicon = new ImageViewWrapper();
CanvasWrapper.BitmapWrapper _bmpicon = new CanvasWrapper.BitmapWrapper();
clistbuilder._stoptag _tagstop = new clistbuilder._stoptag();
com.mo.mam.csupplement _csuppl = new com.mo.mam.csupplement();
_csuppl._initialize(ba);
SQL.CursorWrapper _csuppl_names = new SQL.CursorWrapper();
// Supplement rows for this stop and direction; the cursor is closed once the rows have been turned
// into labels.
_csuppl_names = _csuppl._getstopcursor("DBStopSupp",_stopid,_stopdirection);
_tagstop.StopId = _stopid;
_tagstop.StopDirection = _stopdirection;
_element.Initialize(ba,"Element");
// The entry is inset by _spacerleft on both sides; _itemheight is only a start height, replaced
// once the text has been measured.
_svlist.getPanel().AddView((android.view.View)(_element.getObject()),_spacerleft,(int)(_svposition+_spacertop),(int)(_panelwidth-_spacerleft*2),_itemheight);
_tag.EventName = _eventname;
_tag.Title = _title;
_tag.EventName = _eventname;
_tag.Highlight = _highlight;
_tag.Value = _tagstop;
_element.setTag(_tag);
_bmpicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_icon);
_lblicon.Initialize(ba,"");
_lblicon.setBitmap((android.graphics.Bitmap)(_bmpicon.getObject()));
_lblicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_element.AddView((android.view.View)(_lblicon.getObject()),(int) (0),_spacertop,_smalliconwidth,_smalliconwidth);
_lblcategory.Initialize(ba,"lblCategory");
// _lblicon.getWidth() is the _smalliconwidth just given by AddView, so the category starts right
// of the icon.
_element.AddView((android.view.View)(_lblcategory.getObject()),_spacerleft+_lblicon.getWidth(),(int) (0),(int)(_element.getWidth()-_smalliconwidth*3-_spacerleft),_smalliconwidth);
_lblcategory.setText(BA.ObjectToCharSequence(_category));
_lblcategory.setTextSize(_textsize20);
_lblcategory.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblcategory.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblcategory.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// The category label only grows when its text needs more room than the icon; the icon is then centred beside it
int _categoryheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lblcategory.getObject()),BA.ObjectToCharSequence(_lblcategory.getText()));
if (_categoryheight>_smalliconwidth) { 
_lblcategory.setHeight(_categoryheight);
// The icon is centred on the taller label, e.g. height 60 and icon 40 give top 30 - 20 = 10.
_lblicon.setTop((int) (_categoryheight/(double)2-_smalliconwidth/(double)2));
 }else {
// A shorter category still reserves the full icon row, so the title never overlaps the icon.
_categoryheight = _smalliconwidth;
 };
int _textpos = (int) (_spacertop+_categoryheight);
_lbltitle.Initialize(ba,"");
_lbltitle.setText(BA.ObjectToCharSequence(_title));
_lbltitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbltitle.setTextSize(_textsize20);
_lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_setlines(_lbltitle,(int) (2));
// Each label is added with its final width before it is measured, because the measured height
// depends on that width; _halfrow is only a start height.
_element.AddView((android.view.View)(_lbltitle.getObject()),(int) (0),_textpos,(int) (_panelwidth-_iconouterwidth-_spacerleft*2),_halfrow);
_lbltitle.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltitle.getObject()),BA.ObjectToCharSequence(_lbltitle.getText())));
_textpos = (int) (_textpos+_lbltitle.getHeight());
// Route info and tour number are shown in every build configuration except MLM.
if (buildconfig._currentbuildconfiguration!=buildconfig._buildconfiguration.MLM) { 
_lblinfo.Initialize(ba,"");
_lblinfo.setText(BA.ObjectToCharSequence(_routeinfo));
// An empty or null tour number leaves only the route info; otherwise it goes on a new line, with a
// "Tournummer: " prefix only for the glomb portal.
if (_tournummer!= null && _tournummer.length()>0) { 
if (database._getportal(ba).equals(buildconfig._portalglomb)) { 
_lblinfo.setText(BA.ObjectToCharSequence(_routeinfo+""+anywheresoftware.b4a.keywords.Common.CRLF+"Tournummer: "+_tournummer));
 }else {
_lblinfo.setText(BA.ObjectToCharSequence(_routeinfo+""+anywheresoftware.b4a.keywords.Common.CRLF+_tournummer));
 };
 };
_lblinfo.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblinfo.setTextSize(_textsize20);
_lblinfo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_element.AddView((android.view.View)(_lblinfo.getObject()),(int) (0),_textpos,(int) (_panelwidth-_iconouterwidth-_spacerleft*2),_halfrow);
_lblinfo.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lblinfo.getObject()),BA.ObjectToCharSequence(_lblinfo.getText())));
_textpos = (int) (_textpos+_lblinfo.getHeight());
 };
_lbldetail.Initialize(ba,"");
_lbldetail.setText(BA.ObjectToCharSequence(_detail));
_lbldetail.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbldetail.setTextSize(_textsize18);
_lbldetail.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_element.AddView((android.view.View)(_lbldetail.getObject()),(int) (0),_textpos,(int) (_panelwidth-_iconouterwidth-_spacerleft*2),_halfrow);
_lbldetail.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbldetail.getObject()),BA.ObjectToCharSequence(_lbldetail.getText())));
_textpos = (int) (_textpos+_lbldetail.getHeight());
_setlines(_lbldetail,(int) (2));
// The entry height follows _textpos so far; the supplement loop grows it as rows are added.
_element.setHeight(_textpos);
_lblsep.Initialize(ba,"");
_lblsep.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Stop_Supp_Titel")));
_element.AddView((android.view.View)(_lblsep.getObject()),(int) (0),_textpos,(int) (_panelwidth-_iconouterwidth-_spacerleft*2),_halfrow);
_lblsep.setTag((Object)("StopSupps"));
_lblsep.setTextSize(_textsize20);
_lblsep.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblsep.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lblsep.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lblsep.getObject()),BA.ObjectToCharSequence(_lblsep.getText())));
_textpos = (int) (_textpos+_lblsep.getHeight());
if (_csuppl_names.getRowCount()>0) { 
final int limit123 = (int) (_csuppl_names.getRowCount()-1);
// The bound is inclusive, so all rows from 0 to count - 1 are visited.
for (int _i = 0;_i <= limit123 ;_i++ ) {
_csuppl_names.setPosition(_i);
// Only supplements with view "1" are shown as name/value rows
switch (BA.switchObjectToInt(_csuppl_names.GetString("view"),"1")) {
case 0: {
_lblsupptype.Initialize(ba,"");
_lblsuppvalue.Initialize(ba,"");
// The name label is forced to a single line through reflection.
Reflection _reflection = new Reflection();
_reflection.Target = _lblsupptype.getObject();
_reflection.RunMethod2("setSingleLine",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),"java.lang.boolean");
_lblsupptype.setText(BA.ObjectToCharSequence(_csuppl_names.GetString("name")));
// Supplement rows are indented by 12 dip; the extra 5 dip only affects the start height before
// measuring.
_element.AddView((android.view.View)(_lblsupptype.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),_textpos,(int) (_panelwidth-_iconouterwidth-_spacerleft*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),_halfrow+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_lblsupptype.setTag((Object)("StopSuppsName"));
_lblsupptype.setTextSize(_textsize20);
_lblsupptype.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblsupptype.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lblsupptype.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lblsupptype.getObject()),BA.ObjectToCharSequence(_lblsupptype.getText())));
_textpos = (int) (_textpos+_lblsupptype.getHeight());
_element.setHeight(_textpos);
_lblsuppvalue.setText(BA.ObjectToCharSequence(_csuppl_names.GetString("value")));
_element.AddView((android.view.View)(_lblsuppvalue.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),_textpos,(int) (_panelwidth-_iconouterwidth-_spacerleft*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),_halfrow);
_lblsuppvalue.setTag((Object)("StopSuppsValue"));
_lblsuppvalue.setTextSize(_textsize22);
_lblsuppvalue.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_lblsuppvalue.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lblsuppvalue.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lblsuppvalue.getObject()),BA.ObjectToCharSequence(_lblsuppvalue.getText())));
_textpos = (int) (_textpos+_lblsuppvalue.getHeight());
_element.setHeight(_textpos);
 break; }
}
;
 }
 };
_csuppl_names.Close();
// Initialize creates a new view, so reusing this wrapper leaves the route info label added earlier
// in place.
_lblinfo.Initialize(ba,"");
_lblinfo.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Rout_Info_Titel")));
_element.AddView((android.view.View)(_lblinfo.getObject()),(int) (0),_textpos,(int) (_panelwidth-_iconouterwidth-_spacerleft*2),_halfrow);
_lblinfo.setTextSize(_textsize20);
_lblinfo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblinfo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lblinfo.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lblinfo.getObject()),BA.ObjectToCharSequence(_lblinfo.getText())));
_textpos = (int) (_textpos+_lblinfo.getHeight());
// A fresh view with empty text, tagged "DestinationLabel" and raising events as lblDestination.
_lblsuppvalue.Initialize(ba,"lblDestination");
_element.AddView((android.view.View)(_lblsuppvalue.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),_textpos,(int) (_panelwidth-_iconouterwidth-_spacerleft*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),_halfrow);
_lblsuppvalue.setText(BA.ObjectToCharSequence(""));
_lblsuppvalue.setTag((Object)("DestinationLabel"));
_lblsuppvalue.setTextSize(_textsize20);
_lblsuppvalue.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_lblsuppvalue.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// Status icons are placed from the right edge towards the left
_spaceused = (int) (_smalliconwidth+_spacerleft);
if (_attachment) { 
_csuppl = new com.mo.mam.csupplement();
_csuppl._initialize(ba);
// The checked attachment icon is used only when at least one supplement of the stop is filled.
if (_csuppl._getstopsupplementfilledcount(_stopid)>0) { 
_bmpicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_attachment_checked_grey.png");
 }else {
_bmpicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_attachment_2_grey.png");
 };
_lblicon.Initialize(ba,"");
_lblicon.setBitmap((android.graphics.Bitmap)(_bmpicon.getObject()));
_lblicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_element.AddView((android.view.View)(_lblicon.getObject()),(int) (_element.getWidth()-_spaceused),_spacertop,_smalliconwidth,_smalliconwidth);
_spaceused = (int) (_spaceused+(_smalliconspace+_smalliconwidth));
 };
if (_settings) { 
_bmpicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gear_grey.png");
_lblicon.Initialize(ba,"");
_lblicon.setBitmap((android.graphics.Bitmap)(_bmpicon.getObject()));
_lblicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_element.AddView((android.view.View)(_lblicon.getObject()),(int) (_element.getWidth()-_spaceused),_spacertop,_smalliconwidth,_smalliconwidth);
_spaceused = (int) (_spaceused+(_smalliconspace+_smalliconwidth));
 };
if (_document) { 
_bmpicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_document_grey.png");
_lblicon.Initialize(ba,"");
_lblicon.setBitmap((android.graphics.Bitmap)(_bmpicon.getObject()));
_lblicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_element.AddView((android.view.View)(_lblicon.getObject()),(int) (_element.getWidth()-_spaceused),_spacertop,_smalliconwidth,_smalliconwidth);
_spaceused = (int) (_spaceused+(_smalliconspace+_smalliconwidth));
 };
if (_showcall) { 
_bmpicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_call_grey.png");
_lblicon.Initialize(ba,"");
_lblicon.setBitmap((android.graphics.Bitmap)(_bmpicon.getObject()));
_lblicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_element.AddView((android.view.View)(_lblicon.getObject()),(int) (_element.getWidth()-_spaceused),_spacertop,_smalliconwidth,_smalliconwidth);
_spaceused = (int) (_spaceused+(_smalliconspace+_smalliconwidth));
 };
if (_navigation) { 
clistbuilder._navigattag _navtag = new clistbuilder._navigattag();
_navtag.Value = _tagstop;
_navtag.EventName = _eventname;
_navigate.Initialize(ba,"Navigate");
// The title width is _panelwidth - _iconouterwidth - 2*_spacerleft and the entry width is
// _panelwidth - 2*_spacerleft, so this panel fills the strip of width _iconouterwidth at the right
// edge, starting _iconwidth below the top.
_element.AddView((android.view.View)(_navigate.getObject()),_lbltitle.getWidth(),_iconwidth,_iconouterwidth,(int) (_element.getHeight()-_iconwidth));
_navigate.setTag(_navtag);
_bmpicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_arrow_right.png");
_lblicon.Initialize(ba,"");
_lblicon.setBitmap((android.graphics.Bitmap)(_bmpicon.getObject()));
_lblicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The arrow is centred in the panel, e.g. outer width 80, panel height 120 and icon 32 give x 40 -
// 16 = 24 and y 60 - 16 = 44.
_navigate.AddView((android.view.View)(_lblicon.getObject()),(int) (_iconouterwidth/(double)2-_smalliconwidth/(double)2),(int) (_navigate.getHeight()/(double)2-_smalliconwidth/(double)2),_smalliconwidth,_smalliconwidth);
// The arrow carries the same tag as its panel.
_lblicon.setTag(_navtag);
 };
// The next entry starts below this one's height plus a _spacertop gap; this must happen before the
// separator is added.
_svposition = (int) (_svposition+_element.getHeight()+_spacertop);
_addseparator();
_checkscrollview();
_addreflection(_element,"Element");
return "";
}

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

    // Adds a stop entry with contact person, stop supplements and route info to the list
    public String _addorderwithconntact(String _category, String _title, String _subtitle, String _eventname, boolean _highlight, String _stopid, String _stopdirection, boolean _hassupplement, boolean _hasdocument, boolean _hasgear, String _iconfilename, boolean _hasnavigate, String _tournummer, boolean _hascall, String _detail, String _contactperson, String _nummber) throws Exception {
        // _top is the running y inside the row panel. Each section is added at _top with a
        // placeholder height of _halfrow, then resized to its measured text height, and _top moves
        // past it.
        PanelWrapper _pnl = new PanelWrapper();
        PanelWrapper _pnlnavigate = new PanelWrapper();
        PanelWrapper _pnlcall = new PanelWrapper();
        LabelWrapper _lblelement = new LabelWrapper();
        LabelWrapper _lblsubtitle = new LabelWrapper();
        LabelWrapper _lblcategory = new LabelWrapper();
        LabelWrapper _lblstops_supps = new LabelWrapper();
        LabelWrapper _lbldetail = new LabelWrapper();
        LabelWrapper _lbldestination = new LabelWrapper();
        LabelWrapper _lblsupplement_name = new LabelWrapper();
        LabelWrapper _lblsupplement_value = new LabelWrapper();
        LabelWrapper _lblsupplement = new LabelWrapper();
        LabelWrapper _lblrouteinfotitel = new LabelWrapper();
        LabelWrapper _lbltelcontact = new LabelWrapper();
        LabelWrapper _lblcontactnummber = new LabelWrapper();
        LabelWrapper _lblcontactperson = new LabelWrapper();
        clistbuilder._paneltag _paneltag1 = new clistbuilder._paneltag();
        ImageViewWrapper _imgiconintern = new ImageViewWrapper();
        CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
        clistbuilder._stoptag _stop_tag = new clistbuilder._stoptag();
        csupplement _mysql = new csupplement();
        _mysql._initialize(ba);
        SQL.CursorWrapper _stopsuppscursor = new SQL.CursorWrapper();
        _stopsuppscursor = _mysql._getstopcursor("DBStopSupp", _stopid, _stopdirection);
        _stop_tag.StopId = _stopid;
        _stop_tag.StopDirection = _stopdirection;
        _pnl.Initialize(ba, "Element");
        PanelWrapper _pnlsv = _svlist.getPanel();
        // The panel must be added before its children, because later positions read
        // _pnl.getWidth(). For example, with _panelwidth 400 and _spacerleft 8, the row is 384
        // wide.
        _pnlsv.AddView((View)(_pnl.getObject()), _spacerleft, _svposition + _spacertop, _panelwidth - 2 * _spacerleft, _itemheight);
        _paneltag1.EventName = _eventname;
        _paneltag1.Title = _title;
        _paneltag1.EventName = _eventname;
        _paneltag1.Highlight = _highlight;
        _paneltag1.Value = _stop_tag;
        _pnl.setTag((Object)(_paneltag1));
        // _bmp and _imgiconintern are reused for every icon. Initialize binds the wrapper to a new
        // view, and views already added stay in the panel.
        _bmp.Initialize(File.getDirAssets(), _iconfilename);
        _imgiconintern.Initialize(ba, "");
        _imgiconintern.setBitmap((android.graphics .Bitmap)(_bmp.getObject()));
        _imgiconintern.setGravity(Gravity.FILL);
        _pnl.AddView((View)(_imgiconintern.getObject()), 0, _spacertop, _smalliconwidth, _smalliconwidth);
        _lblcategory.Initialize(ba, "lblCategory");
        // The category label's width leaves room for three small icons at the right edge.
        _pnl.AddView((View)(_lblcategory.getObject()), _imgiconintern.getWidth() + _spacerleft, 0, _pnl.getWidth() - 3 * _smalliconwidth - _spacerleft, _smalliconwidth);
        _lblcategory.setText(BA.ObjectToCharSequence(_category));
        _lblcategory.setTextSize(_textsize20);
        _lblcategory.setTextColor(Colors.Gray);
        _lblcategory.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _lblcategory.setGravity(Gravity.CENTER_VERTICAL);
        // If the category text is taller than the icon, the label grows and the icon is re-centred
        // on it. For example, with texth 60 and icon 40, the icon's top becomes 30 - 20 = 10.
        int _texth = _su.MeasureMultilineTextHeight(_lblcategory.getObject(), BA.ObjectToCharSequence(_lblcategory.getText()));
        if (_texth > _smalliconwidth) {
            _lblcategory.setHeight(_texth);
            _imgiconintern.setTop((int) (_texth / (double)2 - _smalliconwidth / (double)2));
        }
        else
            _texth = _smalliconwidth;
        int _top = _spacertop + _texth;
        _lblelement.Initialize(ba, "");
        _lblelement.setText(BA.ObjectToCharSequence(_title));
        _lblelement.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _lblelement.setTextSize(_textsize20);
        _lblelement.setTextColor(Colors.White);
        this._setlines(_lblelement, 2);
        // Height is measured after AddView, so the label has its width to wrap against.
        _pnl.AddView((View)(_lblelement.getObject()), 0, _top, _panelwidth - _iconouterwidth - _spacerleft * 2, _halfrow);
        _lblelement.setHeight(_su.MeasureMultilineTextHeight(_lblelement.getObject(), BA.ObjectToCharSequence(_lblelement.getText())));
        _top = _top + _lblelement.getHeight();
        // The detail block is left out entirely for the MLM build configuration.
        if (buildconfig._currentbuildconfiguration != buildconfig._buildconfiguration.MLM) {
            _lbldetail.Initialize(ba, "");
            _lbldetail.setText(BA.ObjectToCharSequence(_detail));
            // A non-empty tour number is appended on its own line. It gets the "Tournummer: "
            // prefix only for the _portalglomb portal.
            if (_tournummer != null && _tournummer.length() > 0) {
                if (database._getportal(ba).equals(buildconfig._portalglomb))
                    _lbldetail.setText(BA.ObjectToCharSequence(_detail + "\n" + "Tournummer: " + _tournummer));
                else
                    _lbldetail.setText(BA.ObjectToCharSequence(_detail + "\n" + _tournummer));
            }
            _lbldetail.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
            _lbldetail.setTextSize(_textsize20);
            _lbldetail.setTextColor(Colors.White);
            _pnl.AddView((View)(_lbldetail.getObject()), 0, _top, _panelwidth - _iconouterwidth - _spacerleft * 2, _halfrow);
            _lbldetail.setHeight(_su.MeasureMultilineTextHeight(_lbldetail.getObject(), BA.ObjectToCharSequence(_lbldetail.getText())));
            _top = _top + _lbldetail.getHeight();
        }
        _lblsubtitle.Initialize(ba, "");
        _lblsubtitle.setText(BA.ObjectToCharSequence(_subtitle));
        _lblsubtitle.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _lblsubtitle.setTextSize(_textsize18);
        _lblsubtitle.setTextColor(Colors.Gray);
        _pnl.AddView((View)(_lblsubtitle.getObject()), 0, _top, _panelwidth - _iconouterwidth - _spacerleft * 2, _halfrow);
        _lblsubtitle.setHeight(_su.MeasureMultilineTextHeight(_lblsubtitle.getObject(), BA.ObjectToCharSequence(_lblsubtitle.getText())));
        _top = _top + _lblsubtitle.getHeight();
        this._setlines(_lblsubtitle, 2);
        // The row height is fixed here, before the navigate panel, because that panel's height is
        // taken from it.
        _pnl.setHeight(_top);
        if (_hasnavigate == true) {
            clistbuilder._navigattag _navigate_tag = new clistbuilder._navigattag();
            _navigate_tag.Value = _stop_tag;
            _navigate_tag.EventName = _eventname;
            _pnlnavigate.Initialize(ba, "Navigate");
            // The navigate panel sits right of the text column, with height equal to the row
            // height so far minus _smalliconwidth. For example, 200 - 40 gives 160. It does not
            // grow with the sections added later.
            _pnl.AddView((View)(_pnlnavigate.getObject()), _lblelement.getWidth(), _iconwidth, _iconouterwidth, _pnl.getHeight() - _smalliconwidth);
            _pnlnavigate.setTag((Object)(_navigate_tag));
            _bmp.Initialize((File.getDirAssets()), "ic_action_arrow_right.png");
            _imgiconintern.Initialize(ba, "");
            _imgiconintern.setBitmap((android.graphics .Bitmap)(_bmp.getObject()));
            _imgiconintern.setGravity(Gravity.FILL);
            // Centres the icon in the panel. With an outer width of 60, an icon of 32 and a height
            // of 160, x = 30 - 16 = 14 and y = (160 - 32) / 2 = 64.
            _pnlnavigate.AddView((View)(_imgiconintern.getObject()), (int) (_iconouterwidth / (double)2 - _smalliconwidth / (double)2), (int) ((_pnlnavigate.getHeight() - _smalliconwidth) / (double)2), _smalliconwidth, _smalliconwidth);
            // The same tag goes on the panel and the icon, so a tap on either carries the stop
            // data.
            _imgiconintern.setTag((Object)(_navigate_tag));
        }
        _lblcontactperson.Initialize(ba, "");
        _lblcontactperson.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Stop_contactperson")));
        _lblcontactperson.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _lblcontactperson.setTextSize(_textsize20);
        _lblcontactperson.setTextColor(Colors.White);
        _pnl.AddView((View)(_lblcontactperson.getObject()), 0, _top, _panelwidth - _iconouterwidth - _spacerleft * 2, _halfrow);
        _lblcontactperson.setHeight(_su.MeasureMultilineTextHeight(_lblcontactperson.getObject(), BA.ObjectToCharSequence(_lblcontactperson.getText())));
        _top = _top + _lblcontactperson.getHeight();
        this._setlines(_lblcontactperson, 1);
        _pnl.setHeight(_top);
        _lbltelcontact.Initialize(ba, "");
        _lbltelcontact.setText(BA.ObjectToCharSequence(_contactperson));
        _lbltelcontact.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _lbltelcontact.setTextSize(_textsize18);
        _lbltelcontact.setTextColor(Colors.Gray);
        _pnl.AddView((View)(_lbltelcontact.getObject()), 0, _top, _panelwidth - _iconouterwidth - _spacerleft * 2, _halfrow);
        _lbltelcontact.setHeight(_su.MeasureMultilineTextHeight(_lbltelcontact.getObject(), BA.ObjectToCharSequence(_lbltelcontact.getText())));
        _top = _top + _lbltelcontact.getHeight();
        this._setlines(_lbltelcontact, 1);
        _pnl.setHeight(_top);
        _lblcontactnummber.Initialize(ba, "");
        _lblcontactnummber.setText(BA.ObjectToCharSequence(_nummber));
        _lblcontactnummber.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _lblcontactnummber.setTextSize(_textsize18);
        _lblcontactnummber.setTextColor(Colors.Gray);
        _pnl.AddView((View)(_lblcontactnummber.getObject()), 0, _top, _panelwidth - _iconouterwidth - _spacerleft * 2, _halfrow);
        _lblcontactnummber.setHeight(_su.MeasureMultilineTextHeight(_lblcontactnummber.getObject(), BA.ObjectToCharSequence(_lblcontactnummber.getText())));
        _top = _top + _lblcontactnummber.getHeight();
        this._setlines(_lblcontactnummber, 1);
        _pnl.setHeight(_top);
        // An empty number adds no call button. A null number throws here.
        if (_nummber.length() > 0) {
            clistbuilder._contacttag _contact_tag = new clistbuilder._contacttag();
            _contact_tag.EventName = _eventname;
            _contact_tag.nummber = _nummber;
            _pnlcall.Initialize(ba, "DoCall");
            // The call panel spans the contact person, contact and number labels, starting at the
            // top of the first one.
            _pnl.AddView((View)(_pnlcall.getObject()), _lblelement.getWidth(), _lblcontactperson.getTop(), _iconouterwidth, _lblcontactnummber.getHeight() + _lbltelcontact.getHeight() + _lblcontactperson.getHeight());
            _pnlcall.setTag((Object)(_contact_tag));
            _bmp.Initialize((File.getDirAssets()), "phone_pick_up.png");
            _imgiconintern.Initialize(ba, "");
            _imgiconintern.setBitmap((android.graphics .Bitmap)(_bmp.getObject()));
            _imgiconintern.setGravity(Gravity.FILL);
            _pnlcall.AddView((View)(_imgiconintern.getObject()), (int) (_iconouterwidth / (double)2 - _smalliconwidth / (double)2), (int) ((_pnlcall.getHeight() - _smalliconwidth) / (double)2), _smalliconwidth, _smalliconwidth);
            _imgiconintern.setTag((Object)(_contact_tag));
        }
        _lblsupplement.Initialize(ba, "");
        _lblsupplement.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Stop_Supp_Titel")));
        _pnl.AddView((View)(_lblsupplement.getObject()), 0, _top, _panelwidth - _iconouterwidth - _spacerleft * 2, _halfrow);
        _lblsupplement.setTag((Object)("StopSupps"));
        _lblsupplement.setTextSize(_textsize20);
        _lblsupplement.setTextColor(Colors.White);
        _lblsupplement.setGravity(Gravity.CENTER_VERTICAL);
        _lblsupplement.setHeight(_su.MeasureMultilineTextHeight(_lblsupplement.getObject(), BA.ObjectToCharSequence(_lblsupplement.getText())));
        _top = _top + _lblsupplement.getHeight();
        // Only supplement rows whose "view" column equals "1" are shown. All others are skipped.
        if (_stopsuppscursor.getRowCount() > 0) {
            for (int _i = 0; _i <= _stopsuppscursor.getRowCount() - 1; _i++) {
                _stopsuppscursor.setPosition(_i);
                switch (BA.switchObjectToInt(_stopsuppscursor.GetString("view"),"1")) {
                    case 0:
                        _lblsupplement_name.Initialize(ba, "");
                        _lblsupplement_value.Initialize(ba, "");
                        Reflection _r = new Reflection();
                        _r.Target = _lblsupplement_name.getObject();
                        // Forces the supplement name onto a single line.
                        _r.RunMethod2("setSingleLine", BA.ObjectToString(true), "java.lang.boolean");
                        _lblsupplement_name.setText(BA.ObjectToCharSequence(_stopsuppscursor.GetString("name")));
                        // Supplement labels are indented 12dip. The name's placeholder is 5dip
                        // taller than _halfrow, but the measured height replaces it.
                        _pnl.AddView((View)(_lblsupplement_name.getObject()), Common.DipToCurrent(12), _top, _panelwidth - _iconouterwidth - _spacerleft * 2 - Common.DipToCurrent(12), _halfrow + Common.DipToCurrent(5));
                        _lblsupplement_name.setTag((Object)("StopSuppsName"));
                        _lblsupplement_name.setTextSize(_textsize20);
                        _lblsupplement_name.setTextColor(Colors.Gray);
                        _lblsupplement_name.setGravity(Gravity.CENTER_VERTICAL);
                        _lblsupplement_name.setHeight(_su.MeasureMultilineTextHeight(_lblsupplement_name.getObject(), BA.ObjectToCharSequence(_lblsupplement_name.getText())));
                        _top = _top + _lblsupplement_name.getHeight();
                        _pnl.setHeight(_top);
                        _lblsupplement_value.setText(BA.ObjectToCharSequence(_stopsuppscursor.GetString("value")));
                        _pnl.AddView((View)(_lblsupplement_value.getObject()), Common.DipToCurrent(12), _top, _panelwidth - _iconouterwidth - _spacerleft * 2 - Common.DipToCurrent(12), _halfrow);
                        _lblsupplement_value.setTag((Object)("StopSuppsValue"));
                        _lblsupplement_value.setTextSize(_textsize22);
                        _lblsupplement_value.setTextColor(Colors.LightGray);
                        _lblsupplement_value.setGravity(Gravity.CENTER_VERTICAL);
                        _lblsupplement_value.setHeight(_su.MeasureMultilineTextHeight(_lblsupplement_value.getObject(), BA.ObjectToCharSequence(_lblsupplement_value.getText())));
                        _top = _top + _lblsupplement_value.getHeight();
                        _pnl.setHeight(_top);
                        break;
                    default:
                        break;
                }
            }
            _stopsuppscursor.Close();
        }
        // The route info title and the destination label are added whether or not any supplements
        // exist.
        _lblrouteinfotitel.Initialize(ba, "");
        _lblrouteinfotitel.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Rout_Info_Titel")));
        _pnl.AddView((View)(_lblrouteinfotitel.getObject()), 0, _top, _panelwidth - _iconouterwidth - _spacerleft * 2, _halfrow);
        _lblrouteinfotitel.setTextSize(_textsize20);
        _lblrouteinfotitel.setTextColor(Colors.White);
        _lblrouteinfotitel.setGravity(Gravity.CENTER_VERTICAL);
        _lblrouteinfotitel.setHeight(_su.MeasureMultilineTextHeight(_lblrouteinfotitel.getObject(), BA.ObjectToCharSequence(_lblrouteinfotitel.getText())));
        _top = _top + _lblrouteinfotitel.getHeight();
        _lbldestination.Initialize(ba, "lblDestination");
        _pnl.AddView((View)(_lbldestination.getObject()), Common.DipToCurrent(12), _top, _panelwidth - _iconouterwidth - _spacerleft * 2 - Common.DipToCurrent(12), _halfrow);
        // The destination label starts empty and is not measured, so it keeps the _halfrow height.
        _lbldestination.setText(BA.ObjectToCharSequence(""));
        _lbldestination.setTag((Object)("DestinationLabel"));
        _lbldestination.setTextSize(_textsize20);
        _lbldestination.setTextColor(Colors.LightGray);
        _lbldestination.setGravity(Gravity.CENTER_VERTICAL);
        // Status icons are placed right to left along the top edge. _spaceused is the distance
        // from the right edge to the next icon's left side. For example, with a width of 384, an
        // icon of 32, _spacerleft 8 and _smalliconspace 6, the first icon sits at x 344 and the
        // second at 384 - 78 = 306.
        _spaceused = _smalliconwidth + _spacerleft;
        if (_hassupplement == true) {
            csupplement _ds = new csupplement();
            _ds._initialize(ba);
            // Shows the checked attachment icon when the stop has at least one filled supplement.
            if (_ds._getstopsupplementfilledcount(_stopid) > 0)
                _bmp.Initialize((File.getDirAssets()), "ic_action_attachment_checked_grey.png");
            else
                _bmp.Initialize((File.getDirAssets()), "ic_action_attachment_2_grey.png");
            _imgiconintern.Initialize(ba, "");
            _imgiconintern.setBitmap((android.graphics .Bitmap)(_bmp.getObject()));
            _imgiconintern.setGravity(Gravity.FILL);
            // Icon order from the right is supplement, gear, document, call. A missing icon lets
            // the next one take its place.
            _pnl.AddView((View)(_imgiconintern.getObject()), _pnl.getWidth() - _spaceused, _spacertop, _smalliconwidth, _smalliconwidth);
            _spaceused = _spaceused + _smalliconspace + _smalliconwidth;
        }
        if (_hasgear == true) {
            _bmp.Initialize((File.getDirAssets()), "gear_grey.png");
            _imgiconintern.Initialize(ba, "");
            _imgiconintern.setBitmap((android.graphics .Bitmap)(_bmp.getObject()));
            _imgiconintern.setGravity(Gravity.FILL);
            _pnl.AddView((View)(_imgiconintern.getObject()), _pnl.getWidth() - _spaceused, _spacertop, _smalliconwidth, _smalliconwidth);
            _spaceused = _spaceused + _smalliconspace + _smalliconwidth;
        }
        if (_hasdocument == true) {
            _bmp.Initialize((File.getDirAssets()), "ic_action_document_grey.png");
            _imgiconintern.Initialize(ba, "");
            _imgiconintern.setBitmap((android.graphics .Bitmap)(_bmp.getObject()));
            _imgiconintern.setGravity(Gravity.FILL);
            _pnl.AddView((View)(_imgiconintern.getObject()), _pnl.getWidth() - _spaceused, _spacertop, _smalliconwidth, _smalliconwidth);
            _spaceused = _spaceused + _smalliconspace + _smalliconwidth;
        }
        if (_hascall == true) {
            _bmp.Initialize((File.getDirAssets()), "ic_action_call_grey.png");
            _imgiconintern.Initialize(ba, "");
            _imgiconintern.setBitmap((android.graphics .Bitmap)(_bmp.getObject()));
            _imgiconintern.setGravity(Gravity.FILL);
            _pnl.AddView((View)(_imgiconintern.getObject()), _pnl.getWidth() - _spaceused, _spacertop, _smalliconwidth, _smalliconwidth);
            _spaceused = _spaceused + _smalliconspace + _smalliconwidth;
        }
        // The next row starts one spacer below this row's final height. The helpers that follow
        // run with this updated position.
        _svposition = _svposition + _pnl.getHeight() + _spacertop;
        this._addseparator();
        this._checkscrollview();
        this._addreflection(_pnl, "Element");
        // Always returns an empty string.
        return "";
    }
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
if ((_p.ListInfo != null) && (_p.ListInfo.Value.equals("") == false) && (_p.ListInfo.Value.equals(BA.NumberToString(-3)) == false) && (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents"))) { 
// The callback event name is EventName plus "ListClick", so "Country" gives "CountryListClick".
// The call is skipped when the module has no HandleListEvents.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callbackmodul,"HandleListEvents",(Object)(_p.EventName+"ListClick"),(Object)(_p.ListInfo));
 };
return "";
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
public String  _element_click(Object _ref) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
clistbuilder._paneltag _tp = null;
clistbuilder._inputtag _ti = null;
int _inputval = 0;
clistbuilder._listtag _listval = null;
clistbuilder._checkboxmultitag _ttm = null;
CompoundButtonWrapper.CheckBoxWrapper _cb = null;
clistbuilder._checkboxtag _tt = null;
int _lst = 0;
String _valtext = "";
int _ii = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_tp = new clistbuilder._paneltag();
_tp = (clistbuilder._paneltag)(_p.getTag());
// The keyboard is hidden before any list dialog or callback runs.
_keyboard.HideKeyboard(ba);
_selectedpanel = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if (_tp.Highlight) { 
_p.setColor(_highlightcolor);
// The highlight colour is set now and its removal is queued, so it stays visible until the message
// queue reaches RemoveHighlight.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"RemoveHighlight");
 };
if (_tp.SubType != null) {
// Only these four SubType strings act. Any other non-null SubType matches no case, so no callback
// is sent and the SelectList and plain-click branches below are skipped too.
switch (BA.switchObjectToInt(_tp.SubType,"multi","chckbox","CheckboxMultiTag","objectselect")) {
case 0: {
_listval = new clistbuilder._listtag();
_selectmulti((Object)(_tp),(anywheresoftware.b4a.objects.collections.Map)(_tp.InputMulti.SourceMap),_tp.InputMulti.SelectedList);
// An empty SelectedList gives -1 here, so the loop does not run and an empty string is sent. Three
// items "a","b","c" are joined as "a##b##c".
_lst = (int) (_tp.InputMulti.SelectedList.getSize()-1);
{
final int step27 = 1;
final int limit27 = _lst;
_ii = (int) (0) ;
for (;_ii <= limit27 ;_ii = _ii + step27 ) {
if (_ii>0) { 
_valtext = _valtext+"##"+BA.ObjectToString(_tp.InputMulti.SelectedList.Get(_ii));
 }else {
_valtext = BA.ObjectToString(_tp.InputMulti.SelectedList.Get(_ii));
 };
 }
};
_listval.listName = _tp.InputMulti.ReturnId;
_listval.Value = _valtext;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
// The handler gets the event name with "MultiClick" appended; other branches append "Click",
// "ListClick" or "LongClick".
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",(Object)(BA.ObjectToString(_tp.EventName)+"MultiClick"),(Object)(_listval));
 };
 break; }
case 1: {
_cb = new CompoundButtonWrapper.CheckBoxWrapper();
try { _tt = new clistbuilder._checkboxtag();
// Tapping the row toggles its checkbox; NoAction leaves the state as it is. Exceptions here are
// stored as the last exception and not rethrown.
_cb.setObject((android.widget.CheckBox)(_tp.Checkbx.getObject()));
_tt = (clistbuilder._checkboxtag)(_cb.getTag());
if (anywheresoftware.b4a.keywords.Common.Not(_tt.NoAction)) { 
if (_cb.getChecked()) { 
_cb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
_cb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 } 
       catch (Exception e40) {
			ba.setLastException(e40); }
 break; }
case 2: {
try { _ttm = new clistbuilder._checkboxmultitag();
_cb = new CompoundButtonWrapper.CheckBoxWrapper();
_cb.setObject((android.widget.CheckBox)(_tp.Checkbx.getObject()));
_ttm = (clistbuilder._checkboxmultitag)(_cb.getTag());
if (anywheresoftware.b4a.keywords.Common.Not(_ttm.NoAction)) { 
if (_cb.getChecked()) { 
_cb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
_cb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 } 
       catch (Exception e58) {
			// Unlike the single checkbox case, this case also logs the message.
			ba.setLastException(e58);
anywheresoftware.b4a.keywords.Common.LogImpl("398500694",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
 break; }
case 3: {
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",(Object)(BA.ObjectToString(_tp.EventName)+"Click"),anywheresoftware.b4a.keywords.Common.Sender(ba));
 };
 break; }
}
;
 } else if (_tp.SelectList != null) {
_ti = new clistbuilder._inputtag();
_ti = _tp.SelectList;
_keyboard.HideKeyboard(ba);
_inputval = anywheresoftware.b4a.keywords.Common.InputList(_ti.Items,BA.ObjectToCharSequence(_ti.Title),(int) (_ti.Selected),ba);
_tp.EventName = _ti.EventName;
// The picked index is stored even when negative, and Selected is copied to both tags so the next
// dialog opens at this index.
_tp.Value = (Object)(_inputval);
_tp.Selected = (int) (BA.ObjectToNumber(_tp.Value));
_ti.Selected = (int) (BA.ObjectToNumber(_tp.Value));
// ListInfo.Value first takes the text shown before the dialog; only the "switch" branch below
// overwrites it, so other input types report the old text.
if (_ti.ListInfo != null && _ti.TargetEditText != null) { 
_ti.ListInfo.Value = _ti.TargetEditText.getText();
 };
if (_ti.inType != null && BA.switchObjectToInt(_ti.inType,"switch") == 0) { 
if (_inputval>=0) { 
_ti.TargetEditText.setText(BA.ObjectToCharSequence(_ti.Items.Get(_inputval)));
 };
// With ReturnId the index is sent as a string, and this also happens for a negative index.
if (_ti.ListInfo.ReturnId) { 
_ti.ListInfo.Value = BA.NumberToString(_inputval);
 }else if (_inputval>=0) {
// a cancelled list dialog returns a negative index
_ti.ListInfo.Value = BA.ObjectToString(_ti.Items.Get(_inputval));
 };
 };
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
// ListClick is queued whether or not an item was picked, so the handler must cope with a negative
// or unchanged value.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",(Object)(BA.ObjectToString(_tp.EventName)+"ListClick"),(Object)(_ti.ListInfo));
 };
 } else if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",(Object)(BA.ObjectToString(_tp.EventName)+"Click"),(Object)(_tp.Value));
 };
return "";
}
public boolean  _element_longclick(Object _ref) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
clistbuilder._paneltag _tp = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_tp = new clistbuilder._paneltag();
_tp = (clistbuilder._paneltag)(_p.getTag());
_selectedpanel = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if (_tp.Highlight) { 
_p.setColor(_highlightcolor);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"RemoveHighlight");
 };
// Short vibration as feedback before the long-click event is queued.
Phone.PhoneVibrate.Vibrate(ba,(long) (50));
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",(Object)(BA.ObjectToString(_tp.EventName)+"LongClick"),anywheresoftware.b4a.keywords.Common.Sender(ba));
 };
// True is returned on every long click.
return anywheresoftware.b4a.keywords.Common.True;
}
public String  _element2_click(Object _ref) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
clistbuilder._paneltag _tp = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_tp = new clistbuilder._paneltag();
_tp = (clistbuilder._paneltag)(_p.getTag());
_selectedpanel = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
// The whole panel tag is sent, not just its Value.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",(Object)(BA.ObjectToString(_tp.EventName)+"Click"),(Object)(_tp));
 };
return "";
}
public String  _elementbutton_click() throws Exception{
clistbuilder._buttontag _bt = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String _value = "";
_bt = new clistbuilder._buttontag();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_bt = (clistbuilder._buttontag)(_p.getTag());
_value = "";
// A null button value is sent as an empty string.
if (_bt.Value!= null) { 
_value = _bt.Value;
 }else {
_value = "";
 };
_selectedpanel = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if (_bt.Highlight) { 
_selectedpanel.setColor(_highlightcolor);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"RemoveHighlight");
 };
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
// Button events use EventName exactly as stored, with no suffix.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",_bt.EventName,(Object)(_value));
 };
return "";
}
public boolean  _elementedit_click() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
clistbuilder._paneltag _trigger = null;
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.setObject((android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_trigger = new clistbuilder._paneltag();
_trigger = (clistbuilder._paneltag)(_et.getTag());
// Click, click-by-reflection and focus can all fire for one tap; this flag lets only the first
// queue ElementEditSelect, and only _elementeditselect clears it again at its end.
if (_calldelayed==anywheresoftware.b4a.keywords.Common.False) { 
_calldelayed = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"ElementEditSelect",(Object)(_trigger));
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public String  _elementedit_clickreflection(Object _ref) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
clistbuilder._paneltag _trigger = null;
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.setObject((android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_trigger = new clistbuilder._paneltag();
_trigger = (clistbuilder._paneltag)(_et.getTag());
if (_calldelayed==anywheresoftware.b4a.keywords.Common.False) { 
_calldelayed = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"ElementEditSelect",(Object)(_trigger));
 };
return "";
}
public String  _elementedit_focusreflection(Object _ref,boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
clistbuilder._paneltag _trigger = null;
if (_hasfocus) { 
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.setObject((android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_trigger = new clistbuilder._paneltag();
_trigger = (clistbuilder._paneltag)(_et.getTag());
if (_calldelayed==anywheresoftware.b4a.keywords.Common.False) { 
_calldelayed = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"ElementEditSelect",(Object)(_trigger));
 };
 };
return BA.ObjectToString(true);
}
public String  _elementedit_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
clistbuilder._paneltag _trigger = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd1 = null;
int _z = 0;
// Notifications where the text did not change are ignored.
if (anywheresoftware.b4a.keywords.Common.False==_old.equals(_new)) { 
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.setObject((android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_trigger = new clistbuilder._paneltag();
_trigger = (clistbuilder._paneltag)(_et.getTag());
// Exceptions while restyling the border are stored as the last exception and not rethrown.
try { if (_trigger.MustFill) { 
_cd1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_z = _new.length();
if (_z>=0) { 
// Grey background with corner radius 5.
_cd1.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)),(int) (5));
_trigger.Border.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
 }else {
_cd1.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (5));
 };
_trigger.Border.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
 };
 } 
       catch (Exception e35) {
			ba.setLastException(e35);
 };
 };
return "";
}
public String  _elementeditselect(clistbuilder._paneltag _trigger) throws Exception{
clistbuilder._inputtag _tempmaster = null;
int _ve = 0;
int _inputval = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd1 = null;
clistbuilder._listtag _listval = null;
_tempmaster = new clistbuilder._inputtag();
_ve = 0;
// Selection as it was before the dialog opened.
_ve = _trigger.Selected;
_tempmaster = _trigger.SelectList;
_keyboard.HideKeyboard(ba);
_inputval = anywheresoftware.b4a.keywords.Common.InputList(_tempmaster.Items,BA.ObjectToCharSequence(_tempmaster.Title),(int) (_tempmaster.Selected),ba);
// A cancelled dialog leaves the trigger's value and selection untouched and sends no event.
if (_inputval>=0) { 
_trigger.Value = (Object)(_inputval);
_trigger.Selected = (int) (BA.ObjectToNumber(_trigger.Value));
_trigger.EventName = _tempmaster.EventName;
_tempmaster.Selected = (int) (BA.ObjectToNumber(_trigger.Value));
if (_tempmaster.inType!= null) { 
switch (BA.switchObjectToInt(_tempmaster.inType,"switch")) {
case 0: {
if (_inputval>=0) { 
_tempmaster.TargetEditText.setText(BA.ObjectToCharSequence(_tempmaster.Items.Get(_inputval)));
if (_tempmaster.ListInfo.ReturnId) { 
_tempmaster.ListInfo.Value = BA.NumberToString(_inputval);
 }else {
_tempmaster.ListInfo.Value = _tempmaster.TargetEditText.getText();
 };
 };
if (_trigger.MustFill) { 
_listval = new clistbuilder._listtag();
_listval = _trigger.ListInfo;
_cd1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
if (_inputval<0 && _ve<0) { 
_cd1.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (5));
 }else {
_cd1.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)),(int) (5));
_trigger.Border.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
 };
_trigger.Border.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
 };
// ListClick is queued only for a picked item whose reported value is neither empty nor "-3".
if (_inputval>=0 && !_trigger.ListInfo.Value.equals("") && !_trigger.ListInfo.Value.equals(BA.NumberToString(-3)) && anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",(Object)(BA.ObjectToString(_trigger.EventName)+"ListClick"),(Object)(_tempmaster.ListInfo));
 };
 break; }
}
;
 }else if (!_trigger.ListInfo.Value.equals("") && !_trigger.ListInfo.Value.equals(BA.NumberToString(-3)) && anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",(Object)(BA.ObjectToString(_trigger.EventName)+"ListClick"),(Object)(_trigger.Value));
 };
 };
// Clearing the guard here re-arms all three edit handlers; if this method exits early, later taps
// on edit fields open no list.
_calldelayed = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public String  _elementpressablebutton_click() throws Exception{
clistbuilder._buttontag _bt = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String _value = "";
_bt = new clistbuilder._buttontag();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_bt = (clistbuilder._buttontag)(_p.getTag());
_value = "";
if (_bt.Value!= null) { 
_value = _bt.Value;
 }else {
_value = "";
 };
if (_bt.Highlight) { 
// The pressed look is shown for the wait, then restored through RemoveHighlightNice with dark grey
// before the callback is queued.
_p.setBackground((android.graphics.drawable.Drawable)(AndroidResources.GetAndroidDrawable("list_selector_background_pressed")));
_wait((long) (200));
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,this,"RemoveHighlightNice",(Object)(_p),(Object)(anywheresoftware.b4a.keywords.Common.Colors.DKGRAY));
 };
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",_bt.EventName,(Object)(_value));
 };
return "";
}
/**
 * Enables the scroll view, its inner panel and the list panel.
 */
public String  _enablesrcoll() throws Exception{
_svlist.getPanel().setEnabled(anywheresoftware.b4a.keywords.Common.True);
_svlist.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_listpanel.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The returned wrapper points at the stored map itself, so changes to it are made in _multimap.
 */
public anywheresoftware.b4a.objects.collections.Map  _getcheckboxmultimap(String _mapid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
// unknown ids get an empty map
return (anywheresoftware.b4a.objects.collections.Map)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_multimap.ContainsKey(_mapid)?_multimap.Get(_mapid):_mp.getObject())));
}
/**
 * Linear search by equals on each element; the first match wins, and -1 means not found or an
 * empty list.
 */
public int  _getlistidforid(String _id,anywheresoftware.b4a.objects.collections.List _source) throws Exception{
int _t = 0;
if (_source.getSize()>0) { 
{
final int step3 = 1;
final int limit3 = (int) (_source.getSize()-1);
_t = (int) (0) ;
for (;_t <= limit3 ;_t = _t + step3 ) {
if (_source.Get(_t).equals((Object)(_id))) { 
return _t;
 };
 }
};
 };
return (int) (-1);
}
public anywheresoftware.b4a.objects.EditTextWrapper  _getnextinputfield(anywheresoftware.b4a.objects.EditTextWrapper _focusedfield) throws Exception{
// _edittextarray maps each EditText to the field that follows it. When there is none, a wrapper
// around null comes back, so callers must test IsInitialized.
if (_edittextarray.ContainsKey(_focusedfield.getObject())) { 
return (anywheresoftware.b4a.objects.EditTextWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_edittextarray.Get(_focusedfield.getObject()))));
 }else {
return (anywheresoftware.b4a.objects.EditTextWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Null)));
 }
}
/**
 * Only direct ViewGroup children of the scroll panel are searched, comparing tags as strings; null
 * is returned when nothing matches.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getpanelfromid(String _id) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _c = null;
int _t = 0;
_c = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step2 = 1;
final int limit2 = (int) (_svlist.getPanel().getNumberOfViews()-1);
_t = (int) (0) ;
for (;_t <= limit2 ;_t = _t + step2 ) {
_c = _svlist.getPanel().GetView(_t);
if (_c.getObjectOrNull() instanceof android.view.ViewGroup) { 
if (_id.equals(BA.ObjectToString(_c.getTag()))) { 
return (anywheresoftware.b4a.objects.PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_c.getObject())));
 };
 };
 }
};
return null;
}
/**
 * Returns the stored vertical position _svposition, not a measured height.
 */
public int  _getpanelheight() throws Exception{
return _svposition;
}
public int  _getscrollposition() throws Exception{
return _svlist.getScrollPosition();
}
public int  _getscrollviewheight() throws Exception{
return _svlist.getHeight();
}
public int  _getscrollviewpanelheight() throws Exception{
return _svlist.getPanel().getHeight();
}
/**
 * Only direct children of the given panel are searched; the first tag equal to the id wins, and
 * null is returned when none does.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _getviewfromid(String _id,anywheresoftware.b4a.objects.PanelWrapper _pa) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _c = null;
int _t = 0;
_c = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step2 = 1;
final int limit2 = (int) (_pa.getNumberOfViews()-1);
_t = (int) (0) ;
for (;_t <= limit2 ;_t = _t + step2 ) {
_c = _pa.GetView(_t);
if (_c.getTag().equals((Object)(_id))) { 
return _c;
 };
 }
};
return null;
}
public String  _hidekeyboard() throws Exception{
_keyboard.HideKeyboard(ba);
return "";
}
/**
 * Ignored while auto-scroll is on. A shrinking height means the keyboard opened; old 1800 and new
 * 1000 give a keyboard size of 800.
 */
public String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
if (_isautoscroll==anywheresoftware.b4a.keywords.Common.False) { 
// The visible height is updated before repositioning, so the repositioning works with the new
// height.
_visibleheight = _newheight;
if (_newheight<_oldheight) { 
_intkeyboardsize = (int) (anywheresoftware.b4a.keywords.Common.Max(_newheight,_oldheight)-anywheresoftware.b4a.keywords.Common.Min(_newheight,_oldheight));
_setpositionforkeyboard(_lastedittop,_lasteditheight,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
_setpositionforkeyboard(_lastedittop,_lasteditheight,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _parent,anywheresoftware.b4a.objects.ActivityWrapper _activity,anywheresoftware.b4a.objects.PanelWrapper _listpnl,int _lleft,int _ltop,int _w,int _h,boolean _createpanel,boolean _makepanel) throws Exception{
innerInitialize(_ba);
_callbackmodul = _parent;
_timer1.Initialize(ba,"Timer1",(long)(100));
_dialogtimer.Initialize(ba,"DialogTimer",(long)(10));
// The two category colours are read now. Changing the fields later does not alter this gradient.
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TL_BR"), new int[]{_categorybgcolor,_categorybgcolor2});
_svposition = (int) (0);
_theactivity = _activity;
_panelleft = (int) (_lleft);
// The list is placed 2 dip lower than asked. For example, _ltop 50 at a scale of 2 gives a
// _paneltop of 54.
_paneltop = (int) (_ltop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_panelwidth = _w;
_panelheight = _h;
_multimap.Initialize();
_isfirstlist = _createpanel;
_listpanel = _listpnl;
// With _createpanel the scroll view fills _listpanel at (0,0), and with _makepanel that panel is
// first created and put on the activity. Otherwise the scroll view goes straight into _listpnl at
// the raw _lleft/_ltop, without the 2 dip shift.
if (_createpanel) { 
if (_makepanel) { 
_listpnl.Initialize(ba,"ParentPanel");
_theactivity.AddView((android.view.View)(_listpnl.getObject()),_panelleft,_paneltop,_panelwidth,_panelheight);
 };
_svlist.Initialize2(ba,_panelheight,"svList");
_listpanel.AddView((android.view.View)(_svlist.getObject()),(int) (0),(int) (0),_panelwidth,_panelheight);
 }else {
_svlist.Initialize2(ba,_panelheight,"svList");
_listpnl.AddView((android.view.View)(_svlist.getObject()),_lleft,_ltop,_panelwidth,_panelheight);
 };
_listpanel.setColor(_colorbackground);
_svlist.getPanel().setColor(_colorbackground);
scalehelper._setrate(ba,0.5,_activity);
_buttonmap.Initialize();
// This must come after _theactivity is set, because the input panel is sized from the activity's
// width and height.
_initinputpanel();
_ime.Initialize("IME");
// The height-changed event needs the IME object initialized first.
_ime.AddHeightChangedEvent(ba);
// This starts as the full screen height, before any keyboard is shown.
_visibleheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba);
_edittextarray.Initialize();
return "";
}
public String  _initializeyear() throws Exception{
anywheresoftware.b4a.objects.collections.List[] _l = null;
int _i = 0;
_l = new anywheresoftware.b4a.objects.collections.List[(int) (1)];
{
int d0 = _l.length;
for (int i0 = 0;i0 < d0;i0++) {
_l[i0] = new anywheresoftware.b4a.objects.collections.List();
}
}
;
_l[(int) (0)].Initialize();
_l[(int) (0)].Clear();
{
final int step3 = 1;
final int limit3 = (int) (2030);
// The year wheel gets a single column holding 2000 to 2030 inclusive, which is 31 entries.
for (_i = (int) (2000) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_l[(int) (0)].Add(BA.NumberToString(_i)+"");
 }
};
_mywheelyear._initialize(ba,this,(android.view.ViewGroup)(_theactivity.getObject()),"",(int) (1),_l,(float) (24),(int) (4),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_mywheelyear._setwindowcolor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_mywheelyear._setwindowlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_mywheelyear._setbackgroundcolor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
public String  _initinputpanel() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdwhite = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdgray = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdcyan = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdblue = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdwhite1 = null;
int _danm = 0;
int _okcancelwidth = 0;
int _okcancelheight = 0;
int _edittextwidth = 0;
int _edittextbottom = 0;
_cdwhite = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdgray = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdcyan = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdblue = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdwhite1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_inputpanel.Initialize(ba,"input");
_pbtncancelbg.Initialize(ba,"");
_pbtnokbg.Initialize(ba,"");
_petbg.Initialize(ba,"");
_cdgray.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (6));
_cdcyan.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)),(int) (6));
_pbtncancelbg.setBackground((android.graphics.drawable.Drawable)(_cdgray.getObject()));
_cdwhite.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (6));
_pbtnokbg.setBackground((android.graphics.drawable.Drawable)(_cdwhite.getObject()));
_cdwhite1.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (6));
_petbg.setBackground((android.graphics.drawable.Drawable)(_cdwhite1.getObject()));
_inputpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (50),(int) (50),(int) (50)));
_btnok.Initialize(ba,"btnOk");
_btncancel.Initialize(ba,"btnCancel");
_btnok.setBackground((android.graphics.drawable.Drawable)(_cdcyan.getObject()));
_cdblue.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)),(int) (6));
_btncancel.setBackground((android.graphics.drawable.Drawable)(_cdblue.getObject()));
_danm = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4));
_etinput.Initialize(ba,"etIntput");
_lbinput.Initialize(ba,"");
_lbinput.setTextSize((float) (18));
_lbinput.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbinput.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_okcancelwidth = _theactivity.getWidth();
// Sizes are percentages of the activity. For a 1000×2000 activity: buttons 200 high, edit field
// 900 wide and 600 high.
_okcancelheight = (int) ((_theactivity.getHeight()*10)/(double)100);
_edittextwidth = (int) ((_theactivity.getWidth()*90)/(double)100);
_edittextbottom = (int) ((_theactivity.getHeight()*30)/(double)100);
_etinput.Initialize(ba,"etEntry");
_etinput.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_etinput.setTextSize((float) (20));
_etinput.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
// A fresh drawable is made so the cancel background keeps the white one assigned above.
_cdgray = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdgray.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)),(int) (6));
_etinput.setBackground((android.graphics.drawable.Drawable)(_cdgray.getObject()));
_btnok.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Question_Ok")));
_btncancel.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Btn_cancel")));
_inputheight = (int) (0);
// The input overlay covers the whole activity and stays hidden until needed.
_theactivity.AddView((android.view.View)(_inputpanel.getObject()),(int) (0),(int) (0),_theactivity.getWidth(),_theactivity.getHeight());
// The edit field is centred horizontally and sits half a button height from the top. In the
// 1000×2000 example it sits at left 50, top 100.
_inputpanel.AddView((android.view.View)(_petbg.getObject()),(int) (((_okcancelwidth)-(_edittextwidth))/(double)2),(int) ((_okcancelheight)/(double)2),_edittextwidth,_edittextbottom);
_petbg.AddView((android.view.View)(_etinput.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_edittextwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_edittextbottom-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// The OK background goes under the edit field, one half button height lower. Each button takes
// half the field width minus _danm. In the example that is top 800, width 450 minus _danm.
_inputpanel.AddView((android.view.View)(_pbtnokbg.getObject()),_petbg.getLeft(),(int) ((_petbg.getTop()+_petbg.getHeight())+((_okcancelheight)/(double)2)),(int) ((_edittextwidth)/(double)2-_danm),_okcancelheight);
// The cancel background starts _danm to the right of OK. In the example that is left 500, with the
// same width and top as OK.
_inputpanel.AddView((android.view.View)(_pbtncancelbg.getObject()),(int) (_pbtnokbg.getLeft()+_pbtnokbg.getWidth()+_danm),_pbtnokbg.getTop(),(int) ((_edittextwidth)/(double)2-_danm),_okcancelheight);
// Each button is inset by 1 dip on every side, so its background panel shows as a 1 dip border.
_pbtnokbg.AddView((android.view.View)(_btnok.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_pbtnokbg.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (_okcancelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_pbtncancelbg.AddView((android.view.View)(_btncancel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_pbtnokbg.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (_okcancelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_inputpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _input_click() throws Exception{
return "";
}
public String  _labelfield_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _eti = null;
com.mo.mam.clistbuilder._edittag _tag1 = null;
com.mo.mam.clistbuilder._listtag _listtag = null;
anywheresoftware.b4a.objects.collections.Map _send = null;
try {
_eti = new anywheresoftware.b4a.objects.LabelWrapper();
_eti = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_tag1 = new com.mo.mam.clistbuilder._edittag();
// The label's tag must be an _edittag. A different tag type throws here and lands in the catch
// below instead of reaching the caller.
_tag1 = (com.mo.mam.clistbuilder._edittag)(_eti.getTag());
_listtag = new com.mo.mam.clistbuilder._listtag();
_send = new anywheresoftware.b4a.objects.collections.Map();
_listtag = _tag1.ListInfo;
_send = _listtag.data;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
// This call runs the callback immediately and passes the row's _listtag, unlike the icon clicks,
// which queue theirs.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callbackmodul,"HandleListEvents",(Object)(_tag1.EventName+"LabelClick"),(Object)(_listtag));
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
debuger._debugcritical(ba,"CListBuilder","EditField_TextChanged");
 };
return "";
}
public String  _listicon_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cv = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
// Queued rather than immediate, so the callback runs after this click handler returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents","ListIconClick",(Object)(_cv.getTag()));
 };
return "";
}
public String  _messageicon_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cv = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents","MessageIconClick",(Object)(_cv.getTag()));
 };
return "";
}
public String  _modifyorderdestinationlabel(Object _panelname,String _newdestination) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv_old = null;
int _i = 0;
int _y = 0;
int _i2 = 0;
anywheresoftware.b4a.objects.PanelWrapper _oldpn = null;
int _y2 = 0;
int _newheight = 0;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
int _anzcut = 0;
_cv_old = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_oldpn = new anywheresoftware.b4a.objects.PanelWrapper();
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
{
final int step7 = 1;
final int limit7 = (int) (_svlist.getPanel().getNumberOfViews()-1);
for (_i2 = (int) (0) ; (step7 > 0 && _i2 <= limit7) || (step7 < 0 && _i2 >= limit7); _i2 = ((int)(0 + _i2 + step7)) ) {
_cv_old = _svlist.getPanel().GetView(_i2);
if (_cv_old.equals((android.view.View)(_panelname))) { 
_oldpn = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_cv_old.getObject()));
{
final int step11 = 1;
final int limit11 = (int) (_oldpn.getNumberOfViews()-1);
for (_i = (int) (0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
if (_oldpn.GetView(_i).getTag()!= null) { 
// Only a child whose tag equals "DestinationLabel" is changed. If several match, the last one
// decides the new height.
if (_oldpn.GetView(_i).getTag().equals((Object)("DestinationLabel"))) { 
_lb = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_oldpn.GetView(_i).getObject()));
_lb.setText(BA.ObjectToCharSequence(_newdestination));
_anzcut = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lb.getObject()),BA.ObjectToCharSequence(_lb.getText()));
// grow the label if the new text needs more lines
if (_anzcut>_lb.getHeight()) { 
_lb.setHeight(_anzcut);
 };
_y2 = (_lb.getTop()+_lb.getHeight());
// The row height becomes the label's bottom plus _spacertop. For example, a label at top 20 with
// height 60 and _spacertop 10 gives a row of 90.
_newheight = (int) (_spacertop+_y2);
 };
 };
 }
};
_cv_old.setHeight(_newheight);
 };
// Every row is restacked in order, matched or not, so rows below a resized one move up or down
// with it.
_cv_old.setTop(_y);
_y = (int) (_y+_cv_old.getHeight());
 }
};
// After the loop _y equals the sum of all row heights, which is where the next added row would
// start.
_svposition = _y;
_checkscrollview();
return "";
}
public String  _modifypanel(Object _panelname,int _newheight) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv_old = null;
int _y = 0;
int _i2 = 0;
_cv_old = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step6 = 1;
final int limit6 = (int) (_svlist.getPanel().getNumberOfViews()-1);
for (_i2 = (int) (0) ; (step6 > 0 && _i2 <= limit6) || (step6 < 0 && _i2 >= limit6); _i2 = ((int)(0 + _i2 + step6)) ) {
_cv_old = _svlist.getPanel().GetView(_i2);
// Rows are matched by view identity with the passed object. If nothing matches, the list is only
// restacked.
if (_cv_old.equals((android.view.View)(_panelname))) { 
_cv_old.setHeight(_newheight);
 };
_cv_old.setTop(_y);
_y = (int) (_y+_cv_old.getHeight());
 }
};
_svposition = _y;
_checkscrollview();
return "";
}
public String  _navigate_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _sender = null;
com.mo.mam.clistbuilder._navigattag _navig = null;
_sender = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_sender = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_navig = new com.mo.mam.clistbuilder._navigattag();
// The clicked view's tag must be a _navigattag, and the same view must be a panel, because it is
// kept as _selectedpanel.
_navig = (com.mo.mam.clistbuilder._navigattag)(_sender.getTag());
_selectedpanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_sender.setColor(_highlightcolor);
// The highlight is not cleared here. RemoveHighlight runs after this event finishes and only
// starts Timer1 (100 ms).
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"RemoveHighlight");
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
// The event name is the row's EventName with "NavigateClick" appended, delivered with the row's
// Value after the current event.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",(Object)(_navig.EventName+"NavigateClick"),_navig.Value);
 };
return "";
}
public String  _opendialog(anywheresoftware.b4a.objects.EditTextWrapper _dialogfield,String _addparam) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _date = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.TimeDialog _t = null;
String _tage = "";
String _tagestringdb = "";
if (_dateisopen==anywheresoftware.b4a.keywords.Common.False) { 
_dateisopen = anywheresoftware.b4a.keywords.Common.True;
switch (BA.switchObjectToInt(_dialogtype,_inputtypedate,_inputtypetime,_inputtypeyear)) {
case 0: {
_date = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_tage = _dialogfield.getText();
// Only a 10-character text is taken as an existing date. Anything else, including an empty field,
// falls back to today's date built as day.month.year.
if (_tage.length()!=10) { 
_tage = datetimefunctions._getactday(ba)+"."+datetimefunctions._getactmonth(ba)+"."+datetimefunctions._getactyear(ba);
 };
// The date is converted to the database form with a midnight time part, because the helper
// functions below read year, month and day from that form.
_tagestringdb = datetimefunctions._getdbdatefromstring(ba,_tage)+" 00:00:00";
_date.setYear((int)(Double.parseDouble(datetimefunctions._getyearforlistview(ba,_tagestringdb))));
_date.setMonth((int)(Double.parseDouble(datetimefunctions._getmonthforlistview(ba,_tagestringdb))));
_date.setDayOfMonth((int)(Double.parseDouble(datetimefunctions._getdayforlistview(ba,_tagestringdb))));
_date.setShowCalendar(anywheresoftware.b4a.keywords.Common.False);
// "Ok" sits on the negative button
if (_date.Show("",_addparam,"",backgroundservice._trans._gettext("MenuStop_Cancel1"),"Ok",ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_dialogfield.setText(BA.ObjectToCharSequence(datetimefunctions._getday(ba,BA.NumberToString(_date.getDayOfMonth()))+"."+datetimefunctions._getmonth(ba,BA.NumberToString(_date.getMonth()))+"."+BA.NumberToString(_date.getYear())));
 };
_dateisopen = anywheresoftware.b4a.keywords.Common.False;
_dateiscalled = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 1: {
_t = new anywheresoftware.b4a.agraham.dialogs.InputDialog.TimeDialog();
_tage = _dialogfield.getText();
// Only a 5-character "HH:mm" text is kept; otherwise the current hour and minute are used. The
// ":00" seconds are appended so the time helpers get a full "HH:mm:ss" value.
if (_tage.length()!=5) { 
_tage = datetimefunctions._getacthour(ba)+":"+datetimefunctions._getactminute(ba);
 };
_tage = _tage+":00";
_t.setHour((int)(Double.parseDouble(datetimefunctions._gethourforlistviewfromtime(ba,_tage))));
_t.setMinute((int)(Double.parseDouble(datetimefunctions._getminuteforlistviewfromtime(ba,_tage))));
_t.setIs24Hours(anywheresoftware.b4a.keywords.Common.True);
// As with the date dialog, the cancel text is on the positive button, so NEGATIVE is the accepting
// answer.
if (_t.Show("",_addparam,"",backgroundservice._trans._gettext("MenuStop_Cancel1"),"Ok",ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_dialogfield.setText(BA.ObjectToCharSequence(datetimefunctions._gethour(ba,BA.NumberToString(_t.getHour()))+":"+datetimefunctions._getminute(ba,BA.NumberToString(_t.getMinute()))));
 };
_dateisopen = anywheresoftware.b4a.keywords.Common.False;
_dateiscalled = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 2: {
// This branch returns without clearing _dateisopen or _dateiscalled.
_mywheelyear._show3((android.view.View)(_dialogfield.getObject()),_dialogfield.getText(),"EditField",_addparam);
 break; }
}
;
 }else {
_dialogtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public String  _recalcheight() throws Exception{
int _y = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv_old = null;
int _i2 = 0;
_cv_old = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step4 = 1;
final int limit4 = (int) (_svlist.getPanel().getNumberOfViews()-1);
for (_i2 = (int) (0) ; (step4 > 0 && _i2 <= limit4) || (step4 < 0 && _i2 >= limit4); _i2 = ((int)(0 + _i2 + step4)) ) {
_cv_old = _svlist.getPanel().GetView(_i2);
_cv_old.setTop(_y);
_y = (int) (_y+_cv_old.getHeight());
 }
};
_svposition = _y;
_checkscrollview();
return "";
}
public String  _removehighlight() throws Exception{
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Puts the row's own colour back and sends it behind its siblings.
 */
public String  _removehighlightnice(anywheresoftware.b4a.objects.PanelWrapper _cv,int _original) throws Exception{
_cv.setColor(_original);
_cv.SendToBack();
return "";
}
public String  _removelist() throws Exception{
_svlist.getPanel().RemoveAllViews();
// The next row added after clearing starts again at the top.
_svposition = (int) (0);
// ask the VM to free the removed views
_reflect.RunStaticMethod("java.lang.System","gc",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
public String  _removesearch_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
// The image's tag itself is used as the event name, with an empty string as the value, and the
// handler runs immediately.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callbackmodul,"HandleListEvents",_iv.getTag(),(Object)(""));
 };
return "";
}

/**
 * State 0 yields once and resumes in state 1. Setting the state to -1 before the break makes the
 * next loop pass return.
 */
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
// one: hide the keyboard, then hide the panel.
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
// The panel is hidden here, as Cancel does.
parent._inputpanel.setVisible(parent.__c.False);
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
}
