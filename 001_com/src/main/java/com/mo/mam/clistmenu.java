/*
 * Builds a pick-list menu in which each caption is paired with a return code, shows it as a
 * dialog, and passes the chosen code back to the owning activity through that activity's
 * HandleListMenuEvent sub. Captions are kept in a List and codes in a Map keyed by each caption's
 * index, so a chosen position finds its code by index. _initialize must run first, because it
 * stores the activity and initializes both collections. _openmenu clears every entry after the
 * dialog closes, so entries have to be added again before each opening. _getselectedindex and
 * _deleteselectedvaluefromconfig link the menu to stored config values.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import com.quavavia.id.id;

/**
 * The menu is filled through the add methods, then opened with _openmenu, which empties it again.
 */
public class clistmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.clistmenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.mo.mam.clistmenu.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Maps caption index to return code. Keys are boxed ints and must match the position of the
 * caption in _menucaptionlist.
 */
public anywheresoftware.b4a.objects.collections.Map _menumap = null;
public anywheresoftware.b4a.objects.collections.List _menucaptionlist = null;
/**
 * The activity object whose HandleListMenuEvent sub receives the selection.
 */
public Object _act = null;
/**
 * The two type constants match the values 0 and 1 that _openmenu checks in _menutype.
 */
public int _menu_type_default = 0;
public int _menu_type_radio = 0;
public anywheresoftware.b4a.objects.ActivityWrapper _theactivity = null;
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
 * The caption is added first, so size-1 is its own index. For example, the third caption added
 * gets key 2.
 */
public String  _addentry(String _menucaption,String _returncode) throws Exception{
_menucaptionlist.Add((Object)(_menucaption));
_menumap.Put((Object)(_menucaptionlist.getSize()-1),(Object)(_returncode));
return "";
}
/**
 * Replaces the caption list with the given list and gives every index the same return code. For
 * example, three captions with code "X" produce keys 0, 1 and 2, all mapped to "X".
 */
public String  _addentrybygivenlist(anywheresoftware.b4a.objects.collections.List _menucaptionlistparam,String _returncode) throws Exception{
int _i = 0;
_menucaptionlist = _menucaptionlistparam;
{
final int step2 = 1;
// For an empty list the limit is -1, so the loop body never runs and no codes are added.
final int limit2 = (int) (_menucaptionlist.getSize()-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
_menumap.Put((Object)(_i),(Object)(_returncode));
 }
};
return "";
}
public String  _class_globals() throws Exception{
// The collections are created here but only become usable after _initialize calls Initialize on
// them.
_menumap = new anywheresoftware.b4a.objects.collections.Map();
_menucaptionlist = new anywheresoftware.b4a.objects.collections.List();
_act = new Object();
_menu_type_default = (int) (0);
_menu_type_radio = (int) (1);
_theactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
return "";
}
/**
 * The caption text is passed as the config key to delete.
 */
public String  _deleteselectedvaluefromconfig(String _selectedcaption) throws Exception{
_config._deleteconfigvalue(ba,_selectedcaption);
return "";
}
public anywheresoftware.b4a.objects.collections.List  _getmenuentrylist() throws Exception{
return _menucaptionlist;
}
/**
 * Counts map entries, not captions. The two counts agree while entries are added only through
 * _addentry.
 */
public int  _getmenuetrycount() throws Exception{
return _menumap.getSize();
}
/**
 * Reads the config value named by _configname, with "" as the default, and returns its position in
 * the given list. For example, with the list ["A","B"] and a stored value "B", the result is 1. If
 * no value is stored, the result is -1 unless the list contains "".
 */
public int  _getselectedindex(anywheresoftware.b4a.objects.collections.List _menuentrylist,String _configname) throws Exception{
anywheresoftware.b4a.objects.collections.List _temp = null;
_temp = new anywheresoftware.b4a.objects.collections.List();
// case 0: the configured value is not in the list
switch (BA.switchObjectToInt(_menuentrylist.IndexOf(_config._getconfigvalue(ba,_configname,"")),(Object)(-1))) {
case 0: {
return (int) (-1);
 }
default: {
// The config value is read again here, and the same IndexOf result is returned as the match value.
return _menuentrylist.IndexOf(_config._getconfigvalue(ba,_configname,""));
 }
}
}
/**
 * Must be called before any add or open call, because it initializes both collections that those
 * methods write to.
 */
public String  _initialize(anywheresoftware.b4a.BA ba,Object _activity,anywheresoftware.b4a.objects.ActivityWrapper _mytheactivity) throws Exception{
innerInitialize(ba);
_act = _activity;
_menumap.Initialize();
_menucaptionlist.Initialize();
_theactivity = _mytheactivity;
return "";
}
/**
 * Returns the index the dialog reports, or 0 when there are no entries or _menutype is not 0, 1 or
 * 2. The activity is notified only when the index is above -1 and the activity has a
 * HandleListMenuEvent sub.
 */
public int  _openmenu(String _menutitle,int _menutype,int _checkedcontent) throws Exception{
id _id1 = null;
int _selecteditem = 0;
anywheresoftware.b4a.objects.collections.List _templist1 = null;
_id1 = new id();
_selecteditem = 0;
_templist1 = new anywheresoftware.b4a.objects.collections.List();
_templist1.Initialize();
// With no captions, no dialog is shown and 0 is returned.
if (_menucaptionlist.getSize()==0) { 
_selecteditem = (int) (0);
 }else {
 // 0: default menu, 1: radio menu with checked entry, 2: default menu reporting the caption
if (_menutype==0) { 
_selecteditem = _id1.InputList1(_menucaptionlist,_menutitle,ba);
if (_selecteditem>-1 && anywheresoftware.b4a.keywords.Common.SubExists(ba,_act,"HandleListMenuEvent")) { 
// Type 0 passes an empty string as the second argument, while types 1 and 2 pass the chosen
// caption.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_act,"HandleListMenuEvent",_menumap.Get((Object)(_selecteditem)),(Object)(""));
 };
 }else if(_menutype==1) { 
// _checkedcontent is the index shown as pre-checked in the dialog. It can come from
// _getselectedindex, where -1 means that nothing is checked.
_selecteditem = anywheresoftware.b4a.keywords.Common.InputList(_menucaptionlist,BA.ObjectToCharSequence(_menutitle),_checkedcontent,ba);
if (_selecteditem>-1 && anywheresoftware.b4a.keywords.Common.SubExists(ba,_act,"HandleListMenuEvent")) { 
// The selected index is used both as the Map key for the code and as the List position for the
// caption.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_act,"HandleListMenuEvent",_menumap.Get((Object)(_selecteditem)),(Object)(_menucaptionlist.Get(_selecteditem)));
 };
 }else if(_menutype==2) { 
_selecteditem = _id1.InputList1(_menucaptionlist,_menutitle,ba);
if (_selecteditem>-1 && anywheresoftware.b4a.keywords.Common.SubExists(ba,_act,"HandleListMenuEvent")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_act,"HandleListMenuEvent",_menumap.Get((Object)(_selecteditem)),(Object)(_menucaptionlist.Get(_selecteditem)));
 };
 }else {
_selecteditem = (int) (0);
 };
 };
// Runs on every path, including the empty and unknown-type cases, so the next menu starts with no
// entries.
_removeallentries();
return _selecteditem;
}
/**
 * Clears both collections without re-initializing them, so new entries can be added right away.
 */
public String  _removeallentries() throws Exception{
_menucaptionlist.Clear();
_menumap.Clear();
return "";
}
/**
 * Records the sender and returns SubNotFound for every name, so this class handles no sub calls
 * through this method.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
