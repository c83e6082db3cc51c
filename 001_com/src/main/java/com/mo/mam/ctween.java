/*
 * Slides panels and views across the screen with two reusable tween objects and hosts a list view
 * of menu entries whose clicks are forwarded to a sub chosen at run time. Initialize first runs
 * innerInitialize, which raises class_globals to create every object, and then styles the list and
 * picks duration and update from the screen relation. Each move method re-initializes the shared
 * manager, tweens, callback and timer, adds the tweens, starts them and enables tmrupdate.
 * TweenUpdate_Tick then advances the manager on every timer tick until a tween callback event
 * turns the timer off. TweenCallback_OnEvent, unlike TweenCallback2_OnEvent, also calls back into
 * the module named in caller.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class ctween extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance of this class: the sub-name-to-method table is loaded by reflection
     * for the first instance and then reused, so later instances skip loadHtSubs.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built only once per instance, but class_globals below runs on every
        // call, so calling Initialize again recreates all the objects that class_globals creates.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.ctween");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
           
        }
        // In shell mode class_globals is invoked through reflection; otherwise it is raised as an
        // event through the BA dispatcher. Either path ends in _class_globals, which fills the
        // fields below.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.mo.mam.ctween.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

		
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Its Tick event, TweenUpdate, is what actually advances the tweens; without it being enabled,
     * StartTween alone moves nothing on screen.
     */
    public anywheresoftware.b4a.objects.Timer _tmrupdate = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmptween = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _ivobject = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnltween = null;
    /**
     * Holds exactly two tween slots. In the two-panel moves, slot 0 drives the first panel and
     * slot 1 drives the second and carries the completion callback; moveleft and moveright use
     * only slot 1.
     */
    public com.valvavel.tweenengine.RSTween[] _tween1 = null;
    public com.valvavel.tweenengine.RSTweenManager _manager = null;
    public com.valvavel.tweenengine.RSTweenConstants _constants = null;
    public com.valvavel.tweenengine.RSTweenCallback _callback = null;
    public com.valvavel.tweenengine.RSTweenPath _path1 = null;
    public com.valvavel.tweenengine.RSTweenTimeline _timeline = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnltomove = null;
    /**
     * Sub name that mListView_ItemClick calls, together with activityname. Both are cleared after
     * one successful call.
     */
    public String _callbackfunktion = "";
    public String _activityname = "";
    public anywheresoftware.b4a.objects.ListViewWrapper _mlistview = null;
    public anywheresoftware.b4a.objects.drawable.GradientDrawable _bgcolor = null;
    /**
     * The two gradient colours used for the list background; index 0 is set to a near-black
     * RGB(20,20,20) and index 1 to DarkGray in Initialize.
     */
    public int[] _clrs = null;
    /**
     * Tween length passed to every PanelTo call. It defaults to 0.5, and Initialize keeps 0.5 or
     * changes it to 1 depending on the screen relation.
     */
    public float _duration = 0f;
    /**
     * Timer interval in milliseconds for tmrupdate, 3 or 4 after Initialize. Because each tick
     * advances the manager by the same fixed 0.10, a larger interval gives fewer ticks per second
     * and a slower animation.
     */
    public long _update = 0L;
    /**
     * Module name that TweenCallback_OnEvent matches against "ACTSwapChoice" and "ACTCash". Only
     * actionmove and actionmoveview set it, so other moves reuse whatever value it last had.
     */
    public String _caller = "";
    /**
     * Of the module references declared from here on, this class's own code calls only guimethods
     * and debuger.
     */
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
    /**
     * Moves two panels at once, both with a sine in-out ease, after first placing panel2 off to
     * one side. The manager, both tweens, the callback and the timer are all re-initialized on
     * every call, so a move started while another is running replaces the earlier setup. Only
     * tween1(1) gets the callback, so completion is reported once, through TweenCallback_OnEvent.
     */
    public String  _actionmove(anywheresoftware.b4a.objects.PanelWrapper _panel1,anywheresoftware.b4a.objects.PanelWrapper _panel2,float _x1,float _y1,float _x2,float _y2,int _back,int _aboutfromleftside,String _actionpanel) throws Exception{
// Stored before the tweens start, so the completion event can call back into this module by name.
_caller = _actionpanel;
 //BA.debugLine="If back = 0 Then 'move top from left side";
if (_back==0) { 
 //BA.debugLine="panel2.Left = -aboutfromleftside";
_panel2.setLeft((int) (-_aboutfromleftside));
 } else if (_back==1) { 
 //BA.debugLine="panel2.Left = aboutfromleftside";
_panel2.setLeft(_aboutfromleftside);
 };
 //BA.debugLine="manager.Initialize";
_manager.Initialize();
 //BA.debugLine="tween1(0).Initialize(\"Tween\")";
_tween1[(int) (0)].Initialize(ba,"Tween");
 //BA.debugLine="tween1(1).Initialize(\"Tween\")";
_tween1[(int) (1)].Initialize(ba,"Tween");
 //BA.debugLine="callback.Initialize(\"TweenCallback\")";
_callback.Initialize(ba,"TweenCallback");
 //BA.debugLine="tmrupdate.Initialize(\"TweenUpdate\", update) ' 3/t";
_tmrupdate.Initialize(ba,"TweenUpdate",_update);
 //BA.debugLine="tween1(0).registerPanelAccessor";
_tween1[(int) (0)].registerPanelAccessor();
 //BA.debugLine="tween1(1).registerPanelAccessor";
_tween1[(int) (1)].registerPanelAccessor();
 //BA.debugLine="tween1(0).PanelTo(panel1, 3, duration)";
_tween1[(int) (0)].PanelTo(_panel1,3,_duration);
 //BA.debugLine="tween1(0).setTarget(x1, y1)";
_tween1[(int) (0)].setTarget(_x1,_y1);
 //BA.debugLine="tween1(0).Ease(constants.SINE_INOUT)";
_tween1[(int) (0)].Ease(_constants.SINE_INOUT);
 //BA.debugLine="tween1(1).PanelTo(panel2, 3, duration)";
_tween1[(int) (1)].PanelTo(_panel2,3,_duration);
 //BA.debugLine="tween1(1).setTarget(x2, y2)";
_tween1[(int) (1)].setTarget(_x2,_y2);
 //BA.debugLine="tween1(1).Ease(constants.SINE_INOUT)";
_tween1[(int) (1)].Ease(_constants.SINE_INOUT);
 //BA.debugLine="callback.setListener(True)";
_callback.setListener(__c.True);
 //BA.debugLine="tween1(1).setCallback(callback.getTweenCallback)";
_tween1[(int) (1)].setCallback(_callback.getTweenCallback());
 //BA.debugLine="manager.addTween(tween1(0).getTween)";
_manager.addTween(_tween1[(int) (0)].getTween());
 //BA.debugLine="manager.addTween(tween1(1).getTween)";
_manager.addTween(_tween1[(int) (1)].getTween());
 //BA.debugLine="manager.StartTween";
_manager.StartTween();
 //BA.debugLine="tmrupdate.Enabled = True";
_tmrupdate.setEnabled(__c.True);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Slides both panels to an x target of 100%x, the full activity width, which moves them to the
 * right edge. The x1 and x2 arguments are not used as targets; only y1 and y2 come from the
 * caller. The events are named "Tween2" and "TweenCallback2", so completion only stops the timer,
 * and caller is neither read nor changed.
 */
public String  _actionmoveright(anywheresoftware.b4a.objects.PanelWrapper _panel1,anywheresoftware.b4a.objects.PanelWrapper _panel2,float _x1,float _y1,float _x2,float _y2) throws Exception{
 //BA.debugLine="Sub actionmoveright(panel1 As Panel,panel2 As Pane";
 //BA.debugLine="manager.Initialize";
_manager.Initialize();
 //BA.debugLine="tween1(0).Initialize(\"Tween2\")";
_tween1[(int) (0)].Initialize(ba,"Tween2");
 //BA.debugLine="tween1(1).Initialize(\"Tween2\")";
_tween1[(int) (1)].Initialize(ba,"Tween2");
 //BA.debugLine="callback.Initialize(\"TweenCallback2\")";
_callback.Initialize(ba,"TweenCallback2");
 //BA.debugLine="tmrupdate.Initialize(\"TweenUpdate\", update) ' 3/t";
_tmrupdate.Initialize(ba,"TweenUpdate",_update);
 //BA.debugLine="tween1(0).registerPanelAccessor";
_tween1[(int) (0)].registerPanelAccessor();
 //BA.debugLine="tween1(1).registerPanelAccessor";
_tween1[(int) (1)].registerPanelAccessor();
 //BA.debugLine="tween1(0).PanelTo(panel1, 3, duration)";
_tween1[(int) (0)].PanelTo(_panel1,3,_duration);
 //BA.debugLine="tween1(0).setTarget(100%x, y1)";
_tween1[(int) (0)].setTarget(__c.PerXToCurrent((float) (100),ba),_y1);
 //BA.debugLine="tween1(0).Ease(constants.SINE_INOUT)";
_tween1[(int) (0)].Ease(_constants.SINE_INOUT);
 //BA.debugLine="tween1(1).PanelTo(panel2, 3, duration)";
_tween1[(int) (1)].PanelTo(_panel2,3,_duration);
 //BA.debugLine="tween1(1).setTarget(100%x, y2)";
_tween1[(int) (1)].setTarget(__c.PerXToCurrent((float) (100),ba),_y2);
 //BA.debugLine="tween1(1).Ease(constants.SINE_INOUT)";
_tween1[(int) (1)].Ease(_constants.SINE_INOUT);
 //BA.debugLine="callback.setListener(True)";
_callback.setListener(__c.True);
 //BA.debugLine="tween1(1).setCallback(callback.getTweenCallback)";
_tween1[(int) (1)].setCallback(_callback.getTweenCallback());
 //BA.debugLine="manager.addTween(tween1(0).getTween)";
_manager.addTween(_tween1[(int) (0)].getTween());
 //BA.debugLine="manager.addTween(tween1(1).getTween)";
_manager.addTween(_tween1[(int) (1)].getTween());
 //BA.debugLine="manager.StartTween";
_manager.StartTween();
 //BA.debugLine="tmrupdate.Enabled = True";
_tmrupdate.setEnabled(__c.True);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Tweens a single view to (x1, y1). The view is cast to ViewGroup before being wrapped as a Panel,
 * so v1 must wrap a ViewGroup or the cast throws ClassCastException. The callback is initialized,
 * but no callback is attached to tween1(0) here.
 */
public String  _actionmovesingelpanel(anywheresoftware.b4a.objects.ConcreteViewWrapper _v1,float _x1,float _y1) throws Exception{
 //BA.debugLine="Sub actionmovesingelpanel(v1 As View,x1 As Float,y";
 //BA.debugLine="manager.Initialize";
_manager.Initialize();
 //BA.debugLine="tween1(0).Initialize(\"Tween\")";
_tween1[(int) (0)].Initialize(ba,"Tween");
 //BA.debugLine="callback.Initialize(\"TweenCallback\")";
_callback.Initialize(ba,"TweenCallback");
 //BA.debugLine="tmrupdate.Initialize(\"TweenUpdate\", update) ' 3/t";
_tmrupdate.Initialize(ba,"TweenUpdate",_update);
 //BA.debugLine="tween1(0).registerPanelAccessor";
_tween1[(int) (0)].registerPanelAccessor();
 //BA.debugLine="tween1(0).PanelTo(v1, 3, duration)";
_tween1[(int) (0)].PanelTo((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_v1.getObject()))),3,_duration);
 //BA.debugLine="tween1(0).setTarget(x1, y1)";
_tween1[(int) (0)].setTarget(_x1,_y1);
 //BA.debugLine="tween1(0).Ease(constants.SINE_INOUT)";
_tween1[(int) (0)].Ease(_constants.SINE_INOUT);
 //BA.debugLine="manager.addTween(tween1(0).getTween)";
_manager.addTween(_tween1[(int) (0)].getTween());
 //BA.debugLine="manager.StartTween";
_manager.StartTween();
 //BA.debugLine="tmrupdate.Enabled = True";
_tmrupdate.setEnabled(__c.True);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Works like actionmove, but takes generic views, which are cast to ViewGroup and wrapped as
 * Panels, so both v1 and v2 must be ViewGroups. leftrigth and fromxview2 place v2 in the same way
 * as back and aboutfromleftside. Example: leftrigth=1 and fromxview2=200 set v2.Left to 200 before
 * the tween.
 */
public String  _actionmoveview(anywheresoftware.b4a.objects.ConcreteViewWrapper _v1,anywheresoftware.b4a.objects.ConcreteViewWrapper _v2,float _x1,float _y1,float _x2,float _y2,int _leftrigth,int _fromxview2,String _rasponsetosub) throws Exception{
// The completion event dispatches by this name. Example: "ACTSwapChoice" leads to that module's
// MoveReady sub being called.
_caller = _rasponsetosub;
 //BA.debugLine="If leftrigth = 0 Then           'move top from left s";
if (_leftrigth==0) { 
 //BA.debugLine="v2.Left = -fromxview2";
_v2.setLeft((int) (-_fromxview2));
 }else if(_leftrigth==1) { 
 //BA.debugLine="v2.Left = fromxview2";
_v2.setLeft(_fromxview2);
 };
 //BA.debugLine="manager.Initialize";
_manager.Initialize();
 //BA.debugLine="tween1(0).Initialize(\"Tween\")";
_tween1[(int) (0)].Initialize(ba,"Tween");
 //BA.debugLine="tween1(1).Initialize(\"Tween\")";
_tween1[(int) (1)].Initialize(ba,"Tween");
 //BA.debugLine="callback.Initialize(\"TweenCallback\")";
_callback.Initialize(ba,"TweenCallback");
 //BA.debugLine="tmrupdate.Initialize(\"TweenUpdate\", update) ' 3/t";
_tmrupdate.Initialize(ba,"TweenUpdate",_update);
 //BA.debugLine="tween1(0).registerPanelAccessor";
_tween1[(int) (0)].registerPanelAccessor();
 //BA.debugLine="tween1(1).registerPanelAccessor";
_tween1[(int) (1)].registerPanelAccessor();
 //BA.debugLine="tween1(0).PanelTo(v1, 3, duration)";
_tween1[(int) (0)].PanelTo((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_v1.getObject()))),3,_duration);
 //BA.debugLine="tween1(0).setTarget(x1, y1)";
_tween1[(int) (0)].setTarget(_x1,_y1);
 //BA.debugLine="tween1(0).Ease(constants.SINE_INOUT)";
_tween1[(int) (0)].Ease(_constants.SINE_INOUT);
 //BA.debugLine="tween1(1).PanelTo(v2, 3, duration)";
_tween1[(int) (1)].PanelTo((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_v2.getObject()))),3,_duration);
 //BA.debugLine="tween1(1).setTarget(x2, y2)";
_tween1[(int) (1)].setTarget(_x2,_y2);
 //BA.debugLine="tween1(1).Ease(constants.SINE_INOUT)";
_tween1[(int) (1)].Ease(_constants.SINE_INOUT);
 //BA.debugLine="callback.setListener(True)";
_callback.setListener(__c.True);
 //BA.debugLine="tween1(1).setCallback(callback.getTweenCallback)";
_tween1[(int) (1)].setCallback(_callback.getTweenCallback());
 //BA.debugLine="manager.addTween(tween1(0).getTween)";
_manager.addTween(_tween1[(int) (0)].getTween());
 //BA.debugLine="manager.addTween(tween1(1).getTween)";
_manager.addTween(_tween1[(int) (1)].getTween());
 //BA.debugLine="manager.StartTween";
_manager.StartTween();
 //BA.debugLine="tmrupdate.Enabled = True";
_tmrupdate.setEnabled(__c.True);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Adds one row to mListView, with Title as its text and Value as the object that ItemClick later
 * passes to the registered callback. Both branches of the image check add the same single-line
 * row, so the image never appears in the list.
 */
public String  _additem(String _title,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _image,Object _value) throws Exception{
com.mo.mam.cslidemenu._actionitem _ai = null;
 //BA.debugLine="Public Sub AddItem(Title As String, Image As Bitma";
 //BA.debugLine="Dim ai As ActionItem";
_ai = new com.mo.mam.cslidemenu._actionitem();
 //BA.debugLine="ai.Initialize";
_ai.Initialize();
 //BA.debugLine="ai.Text = Title";
_ai.Text = _title;
 //BA.debugLine="ai.Image = Image";
_ai.Image = _image;
 //BA.debugLine="ai.Value = Value";
_ai.Value = _value;
 //BA.debugLine="If Not(Image.IsInitialized) Then";
if (__c.Not(_image.IsInitialized())) { 
 //BA.debugLine="mListView.AddSingleLine2( Title,Value)";
_mlistview.AddSingleLine2(BA.ObjectToCharSequence(_title),_value);
 }else {
 //BA.debugLine="mListView.AddSingleLine2( Title,Value)";
_mlistview.AddSingleLine2(BA.ObjectToCharSequence(_title),_value);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Creates every object the class uses. It runs through innerInitialize before Initialize touches
 * mListView, clrs or the tweens. The duration and update values set here are defaults that
 * Initialize overwrites.
 */
public String  _class_globals() throws Exception{
 //BA.debugLine="Sub Class_Globals";
 //BA.debugLine="Private tmrupdate As Timer";
_tmrupdate = new anywheresoftware.b4a.objects.Timer();
 //BA.debugLine="Dim btmptween As Bitmap";
_btmptween = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLine="Dim ivobject As ImageView";
_ivobject = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLine="Dim pnltween As Panel";
_pnltween = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Dim tween1(2) As RSTween";
_tween1 = new com.valvavel.tweenengine.RSTween[(int) (2)];
{
// Creating the array leaves every slot null, so this loop builds an RSTween in each of the two
// slots. Without it, tween1(0).Initialize would throw a NullPointerException.
int d0 = _tween1.length;
for (int i0 = 0;i0 < d0;i0++) {
_tween1[i0] = new com.valvavel.tweenengine.RSTween();
}
}
;
 //BA.debugLine="Dim manager As RSTweenManager";
_manager = new com.valvavel.tweenengine.RSTweenManager();
 //BA.debugLine="Dim constants As RSTweenConstants";
_constants = new com.valvavel.tweenengine.RSTweenConstants();
 //BA.debugLine="Dim callback As RSTweenCallback";
_callback = new com.valvavel.tweenengine.RSTweenCallback();
 //BA.debugLine="Dim path1 As RSTweenPath";
_path1 = new com.valvavel.tweenengine.RSTweenPath();
 //BA.debugLine="Dim timeline As RSTweenTimeline";
_timeline = new com.valvavel.tweenengine.RSTweenTimeline();
 //BA.debugLine="Dim pnltomove As Panel";
_pnltomove = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Dim callbackfunktion  As String";
_callbackfunktion = "";
 //BA.debugLine="Dim activityname As String";
_activityname = "";
 //BA.debugLine="Dim mListView As ListView";
_mlistview = new anywheresoftware.b4a.objects.ListViewWrapper();
 //BA.debugLine="Dim bgcolor As GradientDrawable";
_bgcolor = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
 //BA.debugLine="Dim clrs(2) As Int";
_clrs = new int[(int) (2)];
;
 //BA.debugLine="Dim duration As Float = 0.5";
_duration = (float) (0.5);
 //BA.debugLine="Dim update As Long = 3";
_update = (long) (3);
 //BA.debugLine="Dim caller As String";
_caller = "";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Takes the list out of its parent before clearing its rows. This is needed before moveright runs
 * again, because Android throws IllegalStateException when a view that already has a parent is
 * added to another one.
 */
public String  _clearitemlist() throws Exception{
 //BA.debugLine="Public Sub ClearItemlist";
 //BA.debugLine="mListView.RemoveView";
_mlistview.RemoveView();
 //BA.debugLine="mListView.Clear";
_mlistview.Clear();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Calls innerInitialize first, because ba and all the objects it creates through class_globals
 * must exist before any of them is configured here. The list gets 60dip rows, a grey separator,
 * and a vertical gradient with a transparent scrolling cache colour, and the timing is then chosen
 * from the screen relation.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
 //BA.debugLine="Public Sub Initialize";
 //BA.debugLine="mListView.Initialize(\"mListView\")";
_mlistview.Initialize(ba,"mListView");
 //BA.debugLine="mListView.SingleLineLayout.ItemHeight = 60dip";
_mlistview.getSingleLineLayout().setItemHeight(__c.DipToCurrent((int) (60)));
 //BA.debugLine="guimethods.SetListViewSeparatorColor(ba, mListVie";
_guimethods._setlistviewseparatorcolor(ba,_mlistview,__c.Colors.RGB((int) (97),(int) (97),(int) (97)),(int) (1));
 //BA.debugLine="clrs(0) = Colors.RGB(20,20,20)";
_clrs[(int) (0)] = __c.Colors.RGB((int) (20),(int) (20),(int) (20));
 //BA.debugLine="clrs(1) = Colors.DarkGray";
_clrs[(int) (1)] = __c.Colors.DarkGray;
 //BA.debugLine="bgcolor.Initialize(bgcolor.Orientation.BOTTOM_TOP";
_bgcolor.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),_clrs);
 //BA.debugLine="mListView.Background = bgcolor";
_mlistview.setBackground(_bgcolor.getObject());
 //BA.debugLine="mListView.ScrollingBackgroundColor = Colors.Trans";
_mlistview.setScrollingBackgroundColor(__c.Colors.Transparent);
 //BA.debugLine="If guimethods.getscreenrelation(ba) >= 2 Then";
if (_guimethods._getscreenrelation(ba)>=2) { 
 //BA.debugLine="duration = 0.5";
_duration = (float) (0.5);
 //BA.debugLine="update = 3 ' update  tween";
_update = (long) (3);
 }else {
 //BA.debugLine="duration = 1";
_duration = (float) (1);
 //BA.debugLine="update = 4 ' update  tween";
_update = (long) (4);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Forwards the clicked row's Value to the sub registered through SetCallback. It only does so when
 * that sub exists in the named activity; otherwise the click does nothing.
 */
public String  _mlistview_itemclick(int _position,Object _value) throws Exception{
 //BA.debugLine="Sub mListView_ItemClick (Position As Int, Value As";
 //BA.debugLine="If Common.SubExists(ba,activityname,callbackfunkt";
if (__c.SubExists(ba,_activityname,_callbackfunktion)) { 
 //BA.debugLine="Common.CallSubNew2(ba,activityname,callbackfunkti";
__c.CallSubNew2(ba,_activityname,_callbackfunktion,_value);
 //BA.debugLine="activityname = \"\" ' reset activity name for no r";
_activityname = "";
 //BA.debugLine="callbackfunktion = \"\" 'reset callbackfunktion";
_callbackfunktion = "";
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Long clicks are only logged through debuger; no callback is made.
 */
public String  _mlistview_itemlongclick(int _position,Object _value) throws Exception{
 //BA.debugLine="Sub mListView_ItemLongClick (Position As Int, Valu";
 //BA.debugLine="debuger.debug(ba,\"LIST VIEW LONGKLICK\")";
_debuger._debug(ba,"LIST VIEW LONGKLICK");
 //BA.debugLine="End Sub";
return "";
}
public String  _mnutween_click() throws Exception{
 //BA.debugLine="Sub mnuTween_Click";
 //BA.debugLine="End Sub";
return "";
}
public String  _mnutween2_click() throws Exception{
 //BA.debugLine="Sub mnuTween2_Click";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Slides panel2 alone to x = 0 at height y1. panel1 and x1 are not used. Unlike the two-panel
 * moves, tween1(1) is not re-initialized here, and with "TweenCallback2" the completion only stops
 * the timer.
 */
public String  _moveleft(anywheresoftware.b4a.objects.PanelWrapper _panel1,anywheresoftware.b4a.objects.PanelWrapper _panel2,float _x1,float _y1) throws Exception{
 //BA.debugLine="Sub moveleft(panel1 As Panel,panel2 As Panel,x1 As";
 //BA.debugLine="manager.Initialize";
_manager.Initialize();
 //BA.debugLine="callback.Initialize(\"TweenCallback2\")";
_callback.Initialize(ba,"TweenCallback2");
 //BA.debugLine="tmrupdate.Initialize(\"TweenUpdate\", update) ' 3/t";
_tmrupdate.Initialize(ba,"TweenUpdate",_update);
 //BA.debugLine="tween1(1).registerPanelAccessor";
_tween1[(int) (1)].registerPanelAccessor();
 //BA.debugLine="tween1(1).PanelTo(panel2, 3, duration)";
_tween1[(int) (1)].PanelTo(_panel2,3,_duration);
 //BA.debugLine="tween1(1).setTarget(0, y1)";
_tween1[(int) (1)].setTarget((float) (0),_y1);
 //BA.debugLine="tween1(1).Ease(constants.SINE_INOUT)";
_tween1[(int) (1)].Ease(_constants.SINE_INOUT);
 //BA.debugLine="callback.setListener(True)";
_callback.setListener(__c.True);
 //BA.debugLine="tween1(1).setCallback(callback.getTweenCallback)";
_tween1[(int) (1)].setCallback(_callback.getTweenCallback());
 //BA.debugLine="manager.addTween(tween1(1).getTween)";
_manager.addTween(_tween1[(int) (1)].getTween());
 //BA.debugLine="manager.StartTween";
_manager.StartTween();
 //BA.debugLine="tmrupdate.Enabled = True";
_tmrupdate.setEnabled(__c.True);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Places mListView inside panel1 at (0,0), sized to panel1's width minus 2 pixels and its full
 * height, then slides panel2 to (x1, y1). Example: a panel1 400 wide and 600 high gives a 398x600
 * list. ClearItemlist must run between two calls, because the list cannot be added while it still
 * has a parent.
 */
public String  _moveright(anywheresoftware.b4a.objects.PanelWrapper _panel1,anywheresoftware.b4a.objects.PanelWrapper _panel2,float _x1,float _y1) throws Exception{
 //BA.debugLine="Sub moveright(panel1 As Panel,panel2 As Panel,x1 A";
 //BA.debugLine="panel1.AddView(mListView,0,0,panel1.Width -  2,pa";
_panel1.AddView((android.view.View)(_mlistview.getObject()),(int) (0),(int) (0),(int) (_panel1.getWidth()-2),_panel1.getHeight());
 //BA.debugLine="manager.Initialize";
_manager.Initialize();
 //BA.debugLine="callback.Initialize(\"TweenCallback\")";
_callback.Initialize(ba,"TweenCallback");
 //BA.debugLine="tmrupdate.Initialize(\"TweenUpdate\", update) ' 3/t";
_tmrupdate.Initialize(ba,"TweenUpdate",_update);
 //BA.debugLine="tween1(1).registerPanelAccessor";
_tween1[(int) (1)].registerPanelAccessor();
 //BA.debugLine="tween1(1).PanelTo(panel2, 3, duration)";
_tween1[(int) (1)].PanelTo(_panel2,3,_duration);
 //BA.debugLine="tween1(1).setTarget(x1, y1)";
_tween1[(int) (1)].setTarget(_x1,_y1);
 //BA.debugLine="tween1(1).Ease(constants.SINE_INOUT)";
_tween1[(int) (1)].Ease(_constants.SINE_INOUT);
 //BA.debugLine="callback.setListener(True)";
_callback.setListener(__c.True);
 //BA.debugLine="tween1(1).setCallback(callback.getTweenCallback)";
_tween1[(int) (1)].setCallback(_callback.getTweenCallback());
 //BA.debugLine="manager.addTween(tween1(1).getTween)";
_manager.addTween(_tween1[(int) (1)].getTween());
 //BA.debugLine="manager.StartTween";
_manager.StartTween();
 //BA.debugLine="tmrupdate.Enabled = True";
_tmrupdate.setEnabled(__c.True);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Registers the sub and activity that the next list click calls. Other modules can also reach this
 * through callSub, as SETCALLBACK.
 */
public String  _setcallback(String _callback1,String _activity) throws Exception{
 //BA.debugLine="Public Sub SetCallback(callback As String,activity";
 //BA.debugLine="callbackfunktion = callback";
_callbackfunktion = _callback1;
 //BA.debugLine="activityname = activity";
_activityname = _activity;
 //BA.debugLine="End Sub";
return "";
}
/**
 * Runs when a tween with the "TweenCallback" callback completes. The Type argument is ignored.
 * switchObjectToInt returns 0 for "ACTSwapChoice" and 1 for "ACTCash" and matches neither case for
 * any other caller, but the timer is stopped in every case.
 */
public String  _tweencallback_onevent(int _type) throws Exception{
 //BA.debugLine="Sub TweenCallback_OnEvent (Type As Int)";
 //BA.debugLine="Select Case caller";
switch (BA.switchObjectToInt(_caller,"ACTSwapChoice","ACTCash")) {
case 0:
 //BA.debugLine="CallSub(caller, \"MoveReady\")";
__c.CallSubNew(ba,_caller,"MoveReady");
 break;
// For "ACTCash" the sub called is named SetCallback rather than MoveReady.
case 1:
 //BA.debugLine="CallSub(caller, \"SetCallback\")";
__c.CallSubNew(ba,_caller,"SetCallback");
 break;
}
;
 //BA.debugLine="tmrupdate.Enabled = False";
_tmrupdate.setEnabled(__c.False);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Completion handler for the "TweenCallback2" moves. It only stops the update timer and calls back
 * into no other module.
 */
public String  _tweencallback2_onevent(int _type) throws Exception{
 //BA.debugLine="Sub TweenCallback2_OnEvent (Type As Int)";
 //BA.debugLine="tmrupdate.Enabled = False";
_tmrupdate.setEnabled(__c.False);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Each timer tick advances all tweens in the manager by a fixed 0.10, whatever the real time
 * between ticks was.
 */
public String  _tweenupdate_tick() throws Exception{
 //BA.debugLine="Sub TweenUpdate_Tick";
 //BA.debugLine="manager.Update(0.10)";
_manager.Update((float) (0.10));
 //BA.debugLine="End Sub";
return "";
}

/**
 * Lets other modules call into this instance by sub name. Only SetCallback is handled, with
 * args[0] as the sub name and args[1] as the activity; any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so that the called sub can read it as Sender.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SETCALLBACK"))
	return _setcallback((String) args[0], (String) args[1]);
return BA.SubDelegator.SubNotFound;
}
}
