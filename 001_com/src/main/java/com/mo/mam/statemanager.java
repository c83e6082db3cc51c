/*
 * Saves and restores the values of an activity's input views in static memory, keyed by a name
 * that is matched without regard to case. _savestate walks the activity's view tree depth-first
 * and appends one value per recognised view to a fresh list. _restorestate walks the same tree
 * again and hands those values back in the same order through an iterator. Each list is stored
 * with the time it was saved, and _restorestate uses that time to reject old states. _resetstate
 * drops both entries for a name. _process_globals must run before any other call, because until
 * then both maps are null.
 */
package com.mo.mam;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Keeps the values of an activity's input views (texts, check states, spinner positions, scroll
 * positions) under a name across pause and resume. Views are matched by their position in the
 * view tree, so the layout must be loaded the same way before restoring.
 */
public class statemanager {
/**
 * The static methods reach module references through this single instance, for example _debuger in
 * _restorestate.
 */
private static statemanager mostCurrent = new statemanager();
/**
 * Keyed by the lowercased name. Each list holds Boolean, String and Integer values in the order
 * _walk met the views, so it is only meaningful for a view tree of the same shape.
 */
public static java.util.HashMap<String,java.util.ArrayList<Object>> _states = null;
/**
 * Save times in milliseconds, under the same keys as _states. _restorestate reads this map only
 * after it has found the key in _states.
 */
public static java.util.HashMap<String,Long> _statetimes = null;
public Common __c = null;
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
public com.mo.mam.stop _stop = null;
public com.mo.mam.stops _stops = null;
public com.mo.mam.sysnotification _sysnotification = null;
public com.mo.mam.systeminfo _systeminfo = null;
public com.mo.mam.uploadfileservice _uploadfileservice = null;
public com.mo.mam.utils _utils = null;
public com.mo.mam.vehiclelist _vehiclelist = null;
public com.mo.mam.httputils2service _httputils2service = null;
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
/**
 * Creates both maps empty. Calling it again discards every saved state.
 */
public static String  _process_globals() throws Exception{
_states = new java.util.HashMap<String,java.util.ArrayList<Object>>();
_statetimes = new java.util.HashMap<String,Long>();
return "";
}
public static String  _savestate(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,String _name) throws Exception{
// A new list is built on each save, so saving under an existing name replaces the earlier state
// completely and never merges with it.
java.util.ArrayList<Object> _values = new java.util.ArrayList<Object>();
_walk((android.view.View)(_activity.getObject()),_values,null);
// Lowercasing makes "Main" and "main" the same entry for save, restore and reset.
_states.put(_name.toLowerCase(),_values);
_statetimes.put(_name.toLowerCase(),System.currentTimeMillis());
return "";
}
/**
 * Returns false when nothing is stored or the state is older than validMinutes (0 = no limit).
 */
public static boolean  _restorestate(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,String _name,int _validminutes) throws Exception{
java.util.ArrayList<Object> _values = _states.get(_name.toLowerCase());
if (_values == null) { 
return Common.False;};
// The age limit is validMinutes times DateTime.TicksPerMinute. With validMinutes 5 the limit is
// 300000 ms, so a state saved 301000 ms ago returns false. An expired state is not removed, and a
// later call with 0 would still restore it.
if (_validminutes>0 && System.currentTimeMillis()-_statetimes.get(_name.toLowerCase())>_validminutes*Common.DateTime.TicksPerMinute) { 
return Common.False;};
// If the tree no longer matches, a value of the wrong type can reach a view and the cast throws.
// The exception is recorded on _ba and logged, and false is returned. Views restored before the
// failure keep their new values.
try {
_walk((android.view.View)(_activity.getObject()),null,_values.iterator());
} catch (Exception e) {
_ba.setLastException(e);
mostCurrent._debuger._debugcritical(_ba,"StateManager","RestoreState");
return Common.False;
}
return Common.True;
}
public static String  _resetstate(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
// Removing a name that was never saved is a no-op.
_states.remove(_name.toLowerCase());
_statetimes.remove(_name.toLowerCase());
return "";
}
/**
 * Saves into values when it is given, otherwise restores from the iterator, in the same order.
 */
private static void _walk(android.view.View _v,java.util.ArrayList<Object> _values,java.util.Iterator<Object> _it) {
// Checks run in this order and at most one branch applies to a view. CheckBox, RadioButton and
// ToggleButton all count as CompoundButton. A ScrollView is also a ViewGroup, so its scroll
// position is recorded and its children are then walked as well.
if (_v instanceof android.widget.CompoundButton) { 
if (_values != null) _values.add(((android.widget.CompoundButton)_v).isChecked());
else if (_it.hasNext()) ((android.widget.CompoundButton)_v).setChecked((Boolean)_it.next());
 }else if (_v instanceof android.widget.EditText) { 
if (_values != null) _values.add(((android.widget.EditText)_v).getText().toString());
else if (_it.hasNext()) ((android.widget.EditText)_v).setText((String)_it.next());
 }else if (_v instanceof android.widget.Spinner) { 
if (_values != null) _values.add(((android.widget.Spinner)_v).getSelectedItemPosition());
else if (_it.hasNext()) { int _p = (Integer)_it.next(); if (_p>=0 && _p<((android.widget.Spinner)_v).getCount()) ((android.widget.Spinner)_v).setSelection(_p); }
 }else if (_v instanceof android.widget.ScrollView) { 
if (_values != null) _values.add(_v.getScrollY());
else if (_it.hasNext()) _v.scrollTo(0,(Integer)_it.next());
 };
// Children are visited in index order after the parent, which gives a depth-first pre-order. Save
// and restore depend on producing the same sequence.
if (_v instanceof android.view.ViewGroup) { 
android.view.ViewGroup _g = (android.view.ViewGroup)_v;
for (int _i = 0; _i < _g.getChildCount(); _i++) {
_walk(_g.getChildAt(_i),_values,_it);
}
};
}
}
