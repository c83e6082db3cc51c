/*
 * Keeps the local SQLite stop tables in step with socket messages and answers queries about stops
 * for the other modules. Socket payloads enter through _insertsocketdata, which works inside one
 * transaction. It deletes, inserts or updates DBStop rows and passes child data to the positions,
 * supplements, principal, messages, traffic-state and NVE helpers further down. Most other methods
 * are single SELECT or UPDATE wrappers keyed by stop id and direction ("O" or "I"), and many take
 * the active stop from _database. State changes are logged through _logger before _database stores
 * them, and are then followed by a socket transfer or the upload service. The two address maps are
 * instance state shared by _buildlastaddressmap, _buildnewaddressmap and _compareadressmaps, which
 * must run in that order.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Instances are created with new and need _initialize(ba) before any other call, because every
 * method reaches the database and other modules through ba and getActivityBA();
 * _getstopfiltercount builds a helper instance of its own in exactly this way.
 */
public class cstops extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance to initialize fills it by
     * reflection over this class, and later instances pass the cached table to their BA instead of
     * scanning again.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * The BA is created only while ba is still null, so calling _initialize twice keeps the first
	 * BA, but the class_globals step below runs on every call and resets _supps, the table names
	 * and both address maps.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.cstops");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection with a null argument; otherwise it
        // is raised as the class_globals event, and both paths end in the same field setup.
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", com.mo.mam.cstops.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Gives access to the B4A keyword set used throughout (True/False, CallSubNew, CallSubDelayed,
  * StartService, IsPaused, ArrayToList, LastException).
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Supplement helper used only to turn listvalues into JSON strings; _insertsocketdata replaces it
 * with a fresh instance on every call, so nothing stored in it survives between socket messages.
 */
public com.mo.mam.csupplement _supps = null;
/**
 * Table names are assigned both in _class_globals and in _initialize, but only some queries use
 * these fields while others name DBStop, DBPosition, DBConfig and DBActiveStop literally, so
 * renaming a table means changing both kinds of place.
 */
public String _table_stop = "";
public String _table_config = "";
public String _table_position = "";
public String _table_active_stop = "";
/**
 * Holds the DBStop row of the stop that was just finished, keyed by column name; filled by
 * _buildlastaddressmap and compared field by field in _compareadressmaps.
 */
public anywheresoftware.b4a.objects.collections.Map _lastaddressmap = null;
/**
 * Holds the first DBStop row in tour and sort order, filled by _buildnewaddressmap; an empty map
 * tells _compareadressmaps that there is no next stop.
 */
public anywheresoftware.b4a.objects.collections.Map _newadressmap = null;
/**
 * Module references: the code here reads their fields and calls their subs through them, passing
 * getActivityBA() wherever a sub needs a context.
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
 * Replaces every DBStopMessages row of a stop with the given list: the old rows are deleted first,
 * so an empty list simply clears the stop's messages. Each list element must be a map holding the
 * message and statusid keys.
 */
public String  _addordermessages(String _stopid,anywheresoftware.b4a.objects.collections.List _messages) throws Exception{
anywheresoftware.b4a.objects.collections.Map _orderm = null;
String _msg = "";
String _insertquery = "";
_orderm = new anywheresoftware.b4a.objects.collections.Map();
_orderm.Initialize();
_deleteordermessages(_stopid);
if (_messages.getSize()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_messages.getSize()-1);
for (int _i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_orderm.Initialize();
// The cast to java.util.Map fails with an exception if the list holds anything other than maps,
// and nothing in this method catches it.
_orderm.setObject((java.util.Map)(_messages.Get(_i)));
_msg = "";
_msg = BA.ObjectToString(_orderm.Get((Object)("message")));
if (_msg.length()>0) { 
// Single and double quotes are stripped because the text is spliced into a double-quoted SQL
// literal below; a message He said "ok" is stored as He said ok. Replacing the word message with
// the cleaned text just yields the cleaned text.
_msg = "message".replace("message",_msg.replace("'","").replace("\"",""));
 }else {
_msg = "";
 };
// statusid goes into the state column, which _getordermessageforstopstate later matches against an
// integer state number.
_insertquery = "INSERT INTO DBStopMessages (stopId, state, message) VALUES (\""+_stopid+"\", \""+BA.ObjectToString(_orderm.Get((Object)("statusid")))+"\", \""+_msg+"\")";
_database._mysql.ExecNonQuery(_insertquery);
 }
};
 };
if (true) return "";
return "";
}
/**
 * Same replace-all pattern as _addordermessages, applied to DBStopTrafficStates: each element's
 * statusid is stored as state and its state key as value, which _getordertrafficstateforstopstate
 * parses back to an int.
 */
public String  _addordertrafficstates(String _stopid,anywheresoftware.b4a.objects.collections.List _trafficstates) throws Exception{
anywheresoftware.b4a.objects.collections.Map _orderts = null;
String _insertquery = "";
_orderts = new anywheresoftware.b4a.objects.collections.Map();
_orderts.Initialize();
_deleteordertrafficstates(_stopid);
if (_trafficstates.getSize()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_trafficstates.getSize()-1);
for (int _i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_orderts.Initialize();
_orderts.setObject((java.util.Map)(_trafficstates.Get(_i)));
_insertquery = "INSERT INTO DBStopTrafficStates (stopId, state, value) VALUES (\""+_stopid+"\", \""+BA.ObjectToString(_orderts.Get((Object)("statusid")))+"\", \""+BA.ObjectToString(_orderts.Get((Object)("state")))+"\")";
_database._mysql.ExecNonQuery(_insertquery);
 }
};
 };
if (true) return "";
return "";
}
/**
 * Adds a position that the user scanned to a stop. The scanned code is looked up in the item
 * master; a hit stores the found item's data, a miss stores the code itself in every identifying
 * field. Either way the row goes to DBPosition through _insertmap and is then handed to
 * _logposition.
 */
public String  _addpositon(String _posid,String _stopid,String _dir) throws Exception{
com.mo.mam.citems _iteminfo = null;
com.mo.mam.actdeliverscan._posscandata _itemscandata = null;
anywheresoftware.b4a.objects.collections.Map _newpositionscandata = null;
com.mo.mam.cpositions _posused = null;
String _pos = "";
String _scannagainst = "";
String _search_field = "";
String _newposid = "";
String[] _np_fields = null;
com.mo.mam.actdeliverscan._posscandata _setnewitemstrut = null;
_iteminfo = new com.mo.mam.citems();
_itemscandata = new com.mo.mam.actdeliverscan._posscandata();
_newpositionscandata = new anywheresoftware.b4a.objects.collections.Map();
_posused = new com.mo.mam.cpositions();
_pos = "";
_search_field = "";
_newposid = "";
_newpositionscandata.Initialize();
_iteminfo._initialize(ba);
_posused._initialize(ba);
// FASTGATHERING_SCANAGAINST chooses the item column the code is matched against, with 1 as the
// default: 1 serialnumber, 2 itemid, 3 ean_code; any other value leaves _search_field empty.
_scannagainst = _config._getmodulconfig(getActivityBA(),"FASTGATHERING_SCANAGAINST","1");
switch (BA.switchObjectToInt(_scannagainst,"1","2","3")) {
case 0: {
_search_field = "serialnumber";
 break; }
case 1: {
_search_field = "itemid";
 break; }
case 2: {
_search_field = "ean_code";
 break; }
}
;
_pos = _posused._getmaxposid(_stopid,_dir);
// The new posid is one above the stop's current maximum for this direction: a maximum of 7 (or
// 7.0, since it is parsed as a double) gives 8, and text that is not a number throws
// NumberFormatException.
_newposid = BA.NumberToString((long) Double.parseDouble(_pos)+1L);
_itemscandata = _iteminfo._getitemdatebygivensearchvalue(_search_field,_posid);
// An item counts as found only when item_id is non-null and non-empty; anything else takes the
// unknown-code branch.
if (_itemscandata.item_id!= null && _itemscandata.item_id.length()>0) { 
// The field list passed to _insertmap must name exactly the keys put into the map below.
_np_fields = new String[]{"id","direction","desc1","desc2","eancode","itemid","snumber","posid","qty","qty_real","action","postypeid","unit","notes","price","user_add"};
_newpositionscandata.Put((Object)("id"),(Object)(_stopid));
_newpositionscandata.Put((Object)("direction"),(Object)(_dir));
_newpositionscandata.Put((Object)("desc1"),(Object)(_itemscandata.desc));
_newpositionscandata.Put((Object)("desc2"),(Object)(_itemscandata.desc2));
_newpositionscandata.Put((Object)("eancode"),(Object)(_itemscandata.EAN_id));
_newpositionscandata.Put((Object)("itemid"),(Object)(_itemscandata.item_id));
_newpositionscandata.Put((Object)("snumber"),(Object)(_itemscandata.serial_id));
_newpositionscandata.Put((Object)("posid"),(Object)(_newposid));
// Scanned rows start with ordered quantity 0 and actual quantity 1, action add, postypeid 1 and
// user_add 1, the same in both branches.
_newpositionscandata.Put((Object)("qty"),(Object)("0"));
_newpositionscandata.Put((Object)("qty_real"),(Object)("1"));
_newpositionscandata.Put((Object)("action"),(Object)("add"));
_newpositionscandata.Put((Object)("postypeid"),(Object)(1));
_newpositionscandata.Put((Object)("unit"),(Object)(""));
_newpositionscandata.Put((Object)("notes"),(Object)(_itemscandata.note));
_newpositionscandata.Put((Object)("price"),(Object)(_itemscandata.price));
_newpositionscandata.Put((Object)("user_add"),(Object)("1"));
_dbutils._insertmap(getActivityBA(),"DBPosition",_np_fields,_newpositionscandata,true,false);
 }else {
// Unknown code: the scanned value is copied into desc1, eancode, itemid and snumber, while desc2,
// unit, notes and price stay empty.
_np_fields = new String[]{"id","direction","desc1","desc2","eancode","itemid","snumber","posid","qty","qty_real","action","postypeid","unit","notes","price","user_add"};
_newpositionscandata.Put((Object)("id"),(Object)(_stopid));
_newpositionscandata.Put((Object)("direction"),(Object)(_dir));
_newpositionscandata.Put((Object)("desc1"),(Object)(_posid));
_newpositionscandata.Put((Object)("desc2"),(Object)(""));
_newpositionscandata.Put((Object)("eancode"),(Object)(_posid));
_newpositionscandata.Put((Object)("itemid"),(Object)(_posid));
_newpositionscandata.Put((Object)("snumber"),(Object)(_posid));
_newpositionscandata.Put((Object)("posid"),(Object)(_newposid));
_newpositionscandata.Put((Object)("qty"),(Object)("0"));
_newpositionscandata.Put((Object)("qty_real"),(Object)("1"));
_newpositionscandata.Put((Object)("action"),(Object)("add"));
_newpositionscandata.Put((Object)("postypeid"),(Object)(1));
_newpositionscandata.Put((Object)("unit"),(Object)(""));
_newpositionscandata.Put((Object)("notes"),(Object)(""));
_newpositionscandata.Put((Object)("price"),(Object)(""));
_newpositionscandata.Put((Object)("user_add"),(Object)("1"));
_dbutils._insertmap(getActivityBA(),"DBPosition",_np_fields,_newpositionscandata,true,false);
_setnewitemstrut = new com.mo.mam.actdeliverscan._posscandata();
_setnewitemstrut.desc = _posid;
_setnewitemstrut.EAN_id = _posid;
_setnewitemstrut.item_id = _posid;
_setnewitemstrut.serial_id = _posid;
_setnewitemstrut.pos_id = _newposid;
_setnewitemstrut.qty_real = "1";
 };
// Both branches end here, so the map handed to _logposition is the same map that was inserted.
_logposition(_newpositionscandata,_stopid);
if (true) return "";
return "";
}
/**
 * Loads the DBStop row for id and direction into _lastaddressmap. It has to run before
 * _compareadressmaps, whose equality checks read this map. With several matching rows the last one
 * wins; with none the map stays empty after Initialize.
 */
public String  _buildlastaddressmap(String _id,String _direction) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _sessionquery = "";
int _i = 0;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_lastaddressmap.Initialize();
_sessionquery = "SELECT * FROM DBStop WHERE id = '"+_id+"' AND direction = '"+_direction+"'";
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database._mysql.ExecQuery(_sessionquery));
if (_cursor1.getRowCount()>0) { 
{
final int step5 = 1;
final int limit5 = (int) (_cursor1.getRowCount()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_cursor1.setPosition(_i);
// Each pass replaces the map reference, so only the final cursor row remains in the field.
_lastaddressmap = _dbutils._singlecursortomap(getActivityBA(),_cursor1);
 }
};
 };
if (true) return "";
return "";
}
/**
 * Fills _newadressmap with the first DBStop row and returns the same map. LIMIT 1 means the loop
 * runs at most once, and an empty table leaves the map empty, which _compareadressmaps reads as
 * nothing to start.
 */
public anywheresoftware.b4a.objects.collections.Map  _buildnewaddressmap() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _sessionquery = "";
int _i = 0;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_newadressmap.Initialize();
// The same ordering is used by _isstartable, so the stop chosen here is the one that method treats
// as startable.
_sessionquery = "SELECT * FROM DBStop ORDER BY tourid, sortid, pa, id, direction ASC LIMIT 1";
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database._mysql.ExecQuery(_sessionquery));
if (_cursor1.getRowCount()>0) { 
{
final int step5 = 1;
final int limit5 = (int) (_cursor1.getRowCount()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_cursor1.setPosition(_i);
_newadressmap = _dbutils._singlecursortomap(getActivityBA(),_cursor1);
 }
};
 };
if (true) return _newadressmap;
return null;
}
/**
 * Formats a planned-arrival window for display. Without an end value the start is returned, plus
 * the minutes in brackets when shown. With an end value whose first nine characters equal the
 * start's, only the end's part from index 11 on is appended after " - "; otherwise the end's first
 * five characters and that same part are appended. With minutes 01:30:00 and _show_minutes true, "
 * (01:30:00)" is added at the end.
 */
public String  _buildplannedarrivedforview(String _strplannedarrived1,String _strplannedarrived2,String _strminutes,boolean _show_minutes) throws Exception{
if (_strplannedarrived2!= null && _strplannedarrived2.length()>0) { 
if ((_getplannedarriveddate(_strplannedarrived1)).equals(_getplannedarrivedtodate(_strplannedarrived2))) { 
// The minutes test recurs in every branch: the text is shown only when it is non-empty, not
// 00:00:00 and _show_minutes is true.
if (_strminutes!= null && _strminutes.length()>0 && _strminutes.equals("00:00:00") == false && _show_minutes) { 
_strplannedarrived1 = _strplannedarrived1+" - "+_getplannedarrivedtotime(_strplannedarrived2)+" ("+_strminutes+")";
 }else {
_strplannedarrived1 = _strplannedarrived1+" - "+_getplannedarrivedtotime(_strplannedarrived2);
 };
 }else {
if (_strminutes!= null && _strminutes.length()>0 && _strminutes.equals("00:00:00") == false && _show_minutes) { 
// On different days the end value must be at least eleven characters long, since its first five
// characters and its part from index 11 are both taken; shorter text throws
// StringIndexOutOfBoundsException.
_strplannedarrived1 = _strplannedarrived1+" - "+_getplannedarrivedtodate(_strplannedarrived2).substring((int) (0),(int) (5))+" "+_getplannedarrivedtotime(_strplannedarrived2)+" ("+_strminutes+")";
 }else {
_strplannedarrived1 = _strplannedarrived1+" - "+_getplannedarrivedtodate(_strplannedarrived2).substring((int) (0),(int) (5))+" "+_getplannedarrivedtotime(_strplannedarrived2);
 };
 };
 }else {
if (_strminutes!= null && _strminutes.length()>0 && _strminutes.equals("00:00:00") == false && _show_minutes) { 
// Without an end value the start text is returned unchanged except for the optional minutes
// suffix.
_strplannedarrived1 = _strplannedarrived1+" ("+_strminutes+")";
 };
 };
if (true) return _strplannedarrived1;
return "";
}
/**
 * When a stop is active but is not the first stop in tourid, sortid and pa order, it is paused.
 * The Pause state is logged and stored, a socket transfer is requested, pending cfalldown actions
 * are removed and the navigation is closed. Nothing happens when no stop is active or when the
 * active stop is the first one.
 */
public String  _checkactiveorderforintime() throws Exception{
com.mo.mam.cfalldown _fallover = null;
if (_database._getactivestopidstring(getActivityBA()).length()>0) { 
// _isstartable compares against the first DBStop row only, so any active stop further down the
// tour triggers the pause.
if (_isstartable(_database._getactivestopidstring(getActivityBA()),_getactivestopdirection(_database._mysql))==__c.False) { 
_logger._logactivestopstate(getActivityBA(),_database._getactivestopid(getActivityBA()),_buildconfig._orderstatus.Pause,"","1",_datetimefunctions._getactutcdatetimeforlogger(getActivityBA()));
_database._setactivestopstate(getActivityBA(),_database._getactivestopid(getActivityBA()),_buildconfig._orderstatus.Pause,_getactivestopdirection(_database._mysql));
__c.CallSubNew(ba,(Object)(_socketservice.getObject()),"TransferNow");
_fallover = new com.mo.mam.cfalldown();
_fallover._initialize(ba);
_fallover._removeallaction();
_navigation._killnavigation(getActivityBA(),_main._navigonpackagename);
 };
 };
return "";
}
/**
 * Called from _insertsocketdata when the server updates an existing stop. If that stop is the
 * active one in the same direction and the incoming status is 32 or lower, its DBActiveStop row is
 * deleted, so _getactivestopdirection and the other active-stop readers no longer see it.
 */
public String  _checkactivestopstate(String _stopid,String _stopstate,String _direction) throws Exception{
if (_stopid.equals(_database._getactivestopid(getActivityBA())) && _getactivestopdirection(_database._mysql).equals(_direction)) { 
Double.parseDouble(_database._getactivestopstate(getActivityBA(),_stopid,_direction));
// The status is parsed through a double and truncated, so 32 and 32.0 both take this path, and
// text that is not a number throws.
if ((int) (Double.parseDouble(_stopstate))<=32) { 
_database._mysql.ExecNonQuery2("DELETE FROM DBActiveStop WHERE id = ? AND direction = ?",__c.ArrayToList(new String[]{_stopid,_getactivestopdirection(_database._mysql)}));
 };
 };
return "";
}
/**
 * count(*) always returns a number, so the parse never meets null even when no media exist.
 */
public int  _checkpicturetosend(String _id,String _direction) throws Exception{
String _countpicquery = "";
_countpicquery = "SELECT count(*) FROM DBMedia WHERE order_id = '"+_id+"' AND direction = '"+_direction+"'";
if (true) return (int)(Double.parseDouble(_database._mysql.ExecQuerySingleResult(_countpicquery)));
return 0;
}
/**
 * Returns the text form of a boolean, true only when the stop row exists and its sig column is
 * exactly 1; _getsignatureneeded, by contrast, treats any value other than 0 as true.
 */
public String  _checksig(String _orderid,String _dir) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _getordercursor = null;
boolean _res = false;
_getordercursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_getordercursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database._mysql.ExecQuery("SELECT * FROM DBStop WHERE id = '"+_orderid+"' AND direction = '"+_dir+"'"));
_res = __c.False;
if (_getordercursor.getRowCount()>0) { 
_getordercursor.setPosition((int) (0));
if ((_getordercursor.GetString("sig")).equals("1")) { 
_res = __c.True;
 };
 };
if (true) return BA.ObjectToString(_res);
return "";
}
/**
 * Runs on every innerInitialize. The address maps are created here, but only the two build methods
 * call Initialize on them before filling them.
 */
public String  _class_globals() throws Exception{
_supps = new com.mo.mam.csupplement();
_table_stop = "DBStop";
_table_config = "DBConfig";
_table_position = "DBPosition";
_table_active_stop = "DBActiveStop";
_lastaddressmap = new anywheresoftware.b4a.objects.collections.Map();
_newadressmap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Removes the finish-state rows of a stop in every direction, working on the connection passed in
 * rather than on _database._mysql.
 */
public String  _cleardbstopfinishstate(String _stop_id,anywheresoftware.b4a.sql.SQL _dbconnection) throws Exception{
_dbconnection.ExecNonQuery2("DELETE FROM DBStopFinishState WHERE stop_id = ?",__c.ArrayToList(new String[]{_stop_id}));
return "";
}
/**
 * Deletes every stop that was multi-selected under the given main stop, together with its
 * positions, supplements, equipment, equipment instructions and values, NVEs and active-stop row.
 * The main stop itself is left untouched. The multi-select rows are removed only when the main
 * stop has no DBMedia rows; with two media rows, for example, the stop data is still deleted but
 * every selection row stays.
 */
public String  _clearemultistops(String _stopid,String _direction) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
String _selectedstop_id = "";
String _direction_multi = "";
String _query = "";
int _media_count = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "SELECT * FROM DBStopMultiSelect WHERE stop_id = '"+_stopid+"' AND direction = '"+_direction+"'";
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database._mysql.ExecQuery(_query));
if (_cursor.getRowCount()>0) { 
// The media count is taken once, for the main stop, before the loop, so every selected stop gets
// the same keep-or-delete decision for its selection row.
_media_count = (int)(Double.parseDouble(_database._mysql.ExecQuerySingleResult("SELECT count(*) FROM DBMedia WHERE order_id = '"+_stopid+"' AND direction = '"+_direction+"'")));
{
final int step6 = 1;
final int limit6 = (int) (_cursor.getRowCount()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_cursor.setPosition(_i);
_selectedstop_id = _cursor.GetString("selected_stop_id");
_direction_multi = _cursor.GetString("direction");
_database._mysql.ExecNonQuery2("DELETE FROM DBStop WHERE id = ? AND direction = ?",__c.ArrayToList(new String[]{_selectedstop_id,_direction_multi}));
// DBActiveStop, DBStopSupp, DBPositionSupp and DBStopEquipmentValue are cleared by id alone and so
// lose rows in both directions, while the other tables are matched on direction too.
_database._mysql.ExecNonQuery2("DELETE FROM DBActiveStop WHERE id = ?",__c.ArrayToList(new String[]{_selectedstop_id}));
_database._mysql.ExecNonQuery2("DELETE FROM DBPosition WHERE id = ? AND direction = ? ",__c.ArrayToList(new String[]{_selectedstop_id,_direction_multi}));
_database._mysql.ExecNonQuery2("DELETE FROM DBStopSupp WHERE stop_id = ?",__c.ArrayToList(new String[]{_selectedstop_id}));
_database._mysql.ExecNonQuery2("DELETE FROM DBStopEquipment WHERE stop_id = ? AND direction = ?",__c.ArrayToList(new String[]{_selectedstop_id,_direction_multi}));
_database._mysql.ExecNonQuery2("DELETE FROM DBPositionSupp WHERE stop_id = ?",__c.ArrayToList(new String[]{_selectedstop_id}));
_database._mysql.ExecNonQuery2("DELETE FROM DBStopEquipmentInstruction WHERE stop_id = ? AND direction = ?",__c.ArrayToList(new String[]{_selectedstop_id,_direction_multi}));
_database._mysql.ExecNonQuery2("DELETE FROM DBStopEquipmentValue WHERE stop_id = ?",__c.ArrayToList(new String[]{_selectedstop_id}));
_database._mysql.ExecNonQuery2("DELETE FROM DBNve WHERE stop_id = ? AND direction = ?",__c.ArrayToList(new String[]{_selectedstop_id,_direction_multi}));
// The selection row is matched by selected_stop_id and direction, so only the row for this
// selected stop is removed.
if (_media_count==0) { 
_database._mysql.ExecNonQuery2("DELETE FROM DBStopMultiSelect WHERE selected_stop_id = ? AND direction = ?",__c.ArrayToList(new String[]{_selectedstop_id,_direction_multi}));
_debuger._loginfos(getActivityBA(),"*DELETE FROM DBStopMultiSelect WHERE selected_stop_id = "+_selectedstop_id+" AND direction = "+_direction_multi+" done*","CStops->CleareMultiStops","delete_info");
 };
 }
};
 };
return "";
}
/**
 * Decides how the next stop begins after one is finished, using the maps filled by
 * _buildlastaddressmap and _buildnewaddressmap. The next stop is marked read first. If it has the
 * same tour and the same zip, city, street and house number, it goes straight from Started to
 * Arrived (PickUpStarted to PickUpArrived for direction I). If only the tour matches, it is
 * Started (or PickUpStarted); if the tour differs, its state is left alone.
 */
public String  _compareadressmaps() throws Exception{
if (_newadressmap.getSize()>0) { 
_setstopread(BA.ObjectToString(_newadressmap.Get((Object)("id"))),BA.ObjectToString(_newadressmap.Get((Object)("direction"))));
// equals is called on values taken from _lastaddressmap, so that map must hold tourid, zip, city,
// street and hn; a missing key yields null and a NullPointerException.
if ((_lastaddressmap.Get((Object)("tourid"))).equals(_newadressmap.Get((Object)("tourid"))) && (_lastaddressmap.Get((Object)("zip"))).equals(_newadressmap.Get((Object)("zip"))) && (_lastaddressmap.Get((Object)("city"))).equals(_newadressmap.Get((Object)("city"))) && (_lastaddressmap.Get((Object)("street"))).equals(_newadressmap.Get((Object)("street"))) && (_lastaddressmap.Get((Object)("hn"))).equals(_newadressmap.Get((Object)("hn")))) {
switch (BA.switchObjectToInt(_newadressmap.Get((Object)("direction")),"O","I")) {
case 0: {
// Each transition is logged first and then written to DBActiveStop, each with its own fresh UTC
// time, so Started and Arrived can carry different timestamps.
_logger._logactivestopstate(getActivityBA(),BA.ObjectToString(_newadressmap.Get((Object)("id"))),_buildconfig._orderstatus.Started,"","",_datetimefunctions._getactutcdatetimeforlogger(getActivityBA()));
_database._setactivestopstate(getActivityBA(),BA.ObjectToString(_newadressmap.Get((Object)("id"))),_buildconfig._orderstatus.Started,BA.ObjectToString(_newadressmap.Get((Object)("direction"))));
_logger._logactivestopstate(getActivityBA(),BA.ObjectToString(_newadressmap.Get((Object)("id"))),_buildconfig._orderstatus.Arrived,"","",_datetimefunctions._getactutcdatetimeforlogger(getActivityBA()));
_database._setactivestopstate(getActivityBA(),BA.ObjectToString(_newadressmap.Get((Object)("id"))),_buildconfig._orderstatus.Arrived,BA.ObjectToString(_newadressmap.Get((Object)("direction"))));
 break; }
case 1: {
_logger._logactivestopstate(getActivityBA(),BA.ObjectToString(_newadressmap.Get((Object)("id"))),_buildconfig._orderstatus.PickUpStarted,"","",_datetimefunctions._getactutcdatetimeforlogger(getActivityBA()));
_database._setactivestopstate(getActivityBA(),BA.ObjectToString(_newadressmap.Get((Object)("id"))),_buildconfig._orderstatus.PickUpStarted,BA.ObjectToString(_newadressmap.Get((Object)("direction"))));
_logger._logactivestopstate(getActivityBA(),BA.ObjectToString(_newadressmap.Get((Object)("id"))),_buildconfig._orderstatus.PickUpArrived,"","",_datetimefunctions._getactutcdatetimeforlogger(getActivityBA()));
_database._setactivestopstate(getActivityBA(),BA.ObjectToString(_newadressmap.Get((Object)("id"))),_buildconfig._orderstatus.PickUpArrived,BA.ObjectToString(_newadressmap.Get((Object)("direction"))));
 break; }
}
;
 }else if((_lastaddressmap.Get((Object)("tourid"))).equals(_newadressmap.Get((Object)("tourid")))) { 
switch (BA.switchObjectToInt(_newadressmap.Get((Object)("direction")),"O","I")) {
case 0: {
_logger._logactivestopstate(getActivityBA(),BA.ObjectToString(_newadressmap.Get((Object)("id"))),_buildconfig._orderstatus.Started,"","",_datetimefunctions._getactutcdatetimeforlogger(getActivityBA()));
_database._setactivestopstate(getActivityBA(),BA.ObjectToString(_newadressmap.Get((Object)("id"))),_buildconfig._orderstatus.Started,BA.ObjectToString(_newadressmap.Get((Object)("direction"))));
 break; }
case 1: {
_logger._logactivestopstate(getActivityBA(),BA.ObjectToString(_newadressmap.Get((Object)("id"))),_buildconfig._orderstatus.PickUpStarted,"","",_datetimefunctions._getactutcdatetimeforlogger(getActivityBA()));
_database._setactivestopstate(getActivityBA(),BA.ObjectToString(_newadressmap.Get((Object)("id"))),_buildconfig._orderstatus.PickUpStarted,BA.ObjectToString(_newadressmap.Get((Object)("direction"))));
 break; }
}
;
 };
 };
// TransferNow is requested in every case, including when _newadressmap is empty and nothing was
// changed.
__c.CallSubNew(ba,(Object)(_socketservice.getObject()),"TransferNow");
return "";
}
/**
 * Confirms all positions of stop _devnr without user input. When the stop has a position with a
 * positive qty, qty is copied into qty_real and action is set to 1. With confirm_actual_quantity
 * at its default of 1, every position is overwritten; otherwise only positions whose qty_real is
 * 0, empty, 0.00 or '0' are touched. The change is then logged.
 */
public String  _confirmasilentallposition(String _devnr,String _rambursposid) throws Exception{
String _query = "";
if (_getquantity(_devnr,_getactivestopdirection(_database._mysql))>0 && _getquantityreal(_devnr,_getactivestopdirection(_database._mysql))==0) { 
_query = "";
// The config value is compared as text with the string form of 1, so only exactly 1 takes the
// overwrite-all path.
if ((_config._getconfigvalue(getActivityBA(),"confirm_actual_quantity",BA.NumberToString(1))).equals(BA.NumberToString(1))) { 
_query = "UPDATE "+_table_position+" SET  qty_real = qty, action = 1 WHERE id = '"+_devnr+"' AND direction = '"+_getactivestopdirection(_database._mysql)+"'";
 }else {
_query = "UPDATE "+_table_position+" SET  qty_real = qty, action = 1 WHERE id = '"+_devnr+"' AND direction = '"+_getactivestopdirection(_database._mysql)+"' AND (qty_real = 0 OR qty_real = '' OR qty_real = '0.00'  OR qty_real = '0')";
 };
_database._mysql.ExecNonQuery(_query);
 };
// totalprice is recomputed as qty_real * price for every position of the stop, with no direction
// filter, and this runs even when the confirmation above was skipped.
_query = "UPDATE "+_table_position+" SET  totalprice = (qty_real * price) WHERE id = '"+_devnr+"'";
_database._mysql.ExecNonQuery(_query);
// An empty _rambursposid makes the logged state come from _devnr; otherwise the state is read for
// _rambursposid, while the log entry still names _devnr.
if (_rambursposid.length()==0) { 
_logger._logpositionchange(getActivityBA(),_devnr,(int) (Double.parseDouble(_database._getactivestopstate(getActivityBA(),_devnr,_getactivestopdirection(_database._mysql)))));
 }else {
_logger._logpositionchange(getActivityBA(),_devnr,(int) (Double.parseDouble(_database._getactivestopstate(getActivityBA(),_rambursposid,_getactivestopdirection(_database._mysql)))));
 };
return "";
}
/**
 * Clears the multi-select rows of every stop, not just the active one, and records the deletion
 * through _debuger.
 */
public String  _deletemultiselectdb() throws Exception{
_database._mysql.ExecNonQuery("DELETE FROM DBStopMultiSelect");
_debuger._loginfos(getActivityBA(),"*DELETE FROM DBStopMultiSelect done*","CStops->DeleteMultiSelectDB","delete_info");
return "";
}
/**
 * Messages are keyed on the stop id only, so this removes them for both directions of the stop.
 */
public String  _deleteordermessages(String _stopid) throws Exception{
_dbutils._deletesimple(getActivityBA(),"DBStopMessages","WHERE stopID = '"+_stopid+"'",true);
return "";
}
/**
 * Like the message delete, traffic states are removed for the stop id in every direction; only the
 * final flag passed to _deletesimple differs.
 */
public String  _deleteordertrafficstates(String _stopid) throws Exception{
_dbutils._deletesimple(getActivityBA(),"DBStopTrafficStates","WHERE stopID = '"+_stopid+"'",false);
return "";
}
/**
 * Removes one position by stop id and posid in every direction, then removes that position's media
 * through _media with the same ids.
 */
public String  _deleteposition(String _stopid,int _posidint) throws Exception{
_database._mysql.ExecNonQuery2("DELETE FROM DbPosition WHERE id = ? AND posid = ?",__c.ArrayToList(new String[]{_stopid,BA.NumberToString(_posidint)}));
_media._deletepositionbyid(getActivityBA(),_stopid,BA.NumberToString(_posidint));
return "";
}
/**
 * Positions with action 3 are kept. _setpositions calls this first, so only action-3 rows survive
 * a server refresh, and _setposition then updates those rows in place.
 */
public String  _deletepositions(String _stopid,String _direction) throws Exception{
String _query = "";
_query = "";
_query = "DELETE FROM DBPosition WHERE id = '"+_stopid+"' AND direction = '"+_direction+"' AND action <> 3";
_database._mysql.ExecNonQuery(_query);
return "";
}
/**
 * _setprincipal calls this before inserting, which keeps at most one principal row per stop and
 * direction.
 */
public String  _deleteprincipaladdress(String _stopid,String _dir) throws Exception{
String _query = "";
_query = "DELETE FROM DBStopPrincipal WHERE stop_id = '"+_stopid+"' AND direction = '"+_dir+"'";
_database._mysql.ExecNonQuery(_query);
return "";
}
/**
 * Deletes by the map's keys, which are NVE values, without filtering on stop or direction, so an
 * NVE value shared by two stops is removed from both.
 */
public String  _deletestopnve(anywheresoftware.b4a.objects.collections.Map _nvemap) throws Exception{
int _i = 0;
String _query = "";
{
final int step1 = 1;
final int limit1 = (int) (_nvemap.getSize()-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
// GetKeyAt walks the keys in map order; the map's values are not used.
_query = "DELETE FROM DBNve WHERE nve = '"+BA.ObjectToString(_nvemap.GetKeyAt(_i))+"'";
_database._mysql.ExecNonQuery(_query);
 }
};
return "";
}
/**
 * Completes the active stop. The MSM build hands over to cfalldown's _checkorder. Any other build
 * sets the active stop to Ready, which also makes _setactivestopstate request a transfer, and then
 * starts the upload service. _dbconnection is used only to read the active direction.
 */
public String  _finishstop(String _id,anywheresoftware.b4a.sql.SQL _dbconnection) throws Exception{
com.mo.mam.cfalldown _fallover = null;
// The build configuration is compared by value, so any configuration other than MSM takes the
// Ready path.
if (_buildconfig._currentbuildconfiguration==_buildconfig._buildconfiguration.MSM) { 
_fallover = new com.mo.mam.cfalldown();
_fallover._initialize(ba);
_fallover._checkorder();
 }else {
_setactivestopstate(BA.NumberToString(_buildconfig._orderstatus.Ready),_getactivestopdirection(_dbconnection),_datetimefunctions._getactutcdatetimeforlogger(getActivityBA()));
_debuger._loginfos(getActivityBA(),"StartService(UploadFileService) 7","FinishStop","uploadinfo");
__c.StartService(ba,_uploadfileservice.getObject());
 };
return "";
}
/**
 * Returns the direction stored in DBActiveStop, or O when the table has no row; with several rows,
 * ExecQuerySingleResult gives the first one's value.
 */
public String  _getactivestopdirection(anywheresoftware.b4a.sql.SQL _dbconnection) throws Exception{
String _query = "";
String _res = "";
_query = "SELECT direction FROM "+_table_active_stop;
_res = _dbconnection.ExecQuerySingleResult(_query);
// The O fallback means the direction-aware callers treat "no active stop" like an outbound stop.
if (_res!= null) { 
if (true) return _res;
 }else {
if (true) return "O";
 };
return "";
}
/**
 * Reads the addpos setting, with 0 passed as the default: only the value 1 allows adding
 * positions, while 0, any other value and null all give false.
 */
public boolean  _getaddpositioallowed() throws Exception{
String _dbresponse = "";
_dbresponse = _config._getconfigvalue(getActivityBA(),"addpos","0");
if (_dbresponse!= null) { 
// The switch matches the text exactly, so values such as " 1" or "true" fall through to false.
switch (BA.switchObjectToInt(_dbresponse,"0","1")) {
case 0: {
if (true) return __c.False;
 break; }
case 1: {
if (true) return __c.True;
 break; }
}
;
if (true) return __c.False;
 }else {
if (true) return __c.False;
 };
return false;
}
/**
 * Reads the active stop by id regardless of direction; when both directions exist, the first row
 * returned is used, and a missing stop gives an empty string. _getcontactperson, _getname1,
 * _getname2, _getplandarrival and _getzip follow the same pattern for their columns.
 */
public String  _getcity() throws Exception{
String _query = "";
String _res = "";
_query = "SELECT city FROM DBStop WHERE id = '"+_database._getactivestopid(getActivityBA())+"'";
_res = _database._mysql.ExecQuerySingleResult(_query);
if (_res!= null) { 
if (true) return _res;
 }else {
if (true) return "";
 };
return "";
}
/**
 * Reads confirmallpos straight from DBConfig and returns the text true or false; a stored value
 * other than 0 or 1 gives an empty string, and a missing row gives false.
 */
public String  _getconfirmsilentallpositionallowed() throws Exception{
String _query = "";
String _dbresponse = "";
_query = "SELECT value FROM "+_table_config+" WHERE name = 'confirmallpos'";
_dbresponse = _database._mysql.ExecQuerySingleResult(_query);
if (_dbresponse!= null) { 
switch (BA.switchObjectToInt(_dbresponse,"0","1")) {
case 0: {
if (true) return BA.ObjectToString(__c.False);
 break; }
case 1: {
if (true) return BA.ObjectToString(__c.True);
 break; }
}
;
if (true) return "";
 }else {
if (true) return BA.ObjectToString(__c.False);
 };
return "";
}
public String  _getcontactperson() throws Exception{
String _query = "";
String _res = "";
_query = "SELECT contactperson FROM DBStop WHERE id = '"+_database._getactivestopid(getActivityBA())+"'";
_res = _database._mysql.ExecQuerySingleResult(_query);
if (_res!= null) { 
if (true) return _res;
 }else {
if (true) return "";
 };
return "";
}
/**
 * Turns a JSON route answer into display text with distance, duration and estimated arrival time.
 * A top-level ERROR key gives a connection-error text, German when _main._lang is DE and English
 * otherwise. A status other than OK gives an empty string, as does an answer that has neither an
 * ERROR nor a status key.
 */
public String  _getdestinationstring(String _destinationresponse) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _receivedmap = null;
String _strdistance = "";
anywheresoftware.b4a.objects.collections.List _rowslist = null;
anywheresoftware.b4a.objects.collections.List _elementlist = null;
anywheresoftware.b4a.objects.collections.Map _thisrow = null;
anywheresoftware.b4a.objects.collections.Map _thiselement = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _see = null;
anywheresoftware.b4a.objects.collections.Map _regdistance = null;
anywheresoftware.b4a.objects.collections.Map _regtime = null;
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_destinationresponse);
_receivedmap = new anywheresoftware.b4a.objects.collections.Map();
_receivedmap = _json.NextObject();
_strdistance = "";
// ERROR is checked before status, so an answer carrying both is reported as a connection error.
if (_receivedmap.ContainsKey((Object)("ERROR"))) { 
if ((_main._lang).equals("DE")) { 
if (true) return "Verbindungsfehler";
 }else {
if (true) return "Connection Error";
 };
 }else if(_receivedmap.ContainsKey((Object)("status"))) { 
// Only the first element of the first row with a non-empty elements list is used; the method
// returns inside the loop, so later rows are never read.
if ((_receivedmap.Get((Object)("status"))).equals((Object)("OK"))) { 
_rowslist = new anywheresoftware.b4a.objects.collections.List();
_elementlist = new anywheresoftware.b4a.objects.collections.List();
_thisrow = new anywheresoftware.b4a.objects.collections.Map();
_thiselement = new anywheresoftware.b4a.objects.collections.Map();
_see = new anywheresoftware.b4a.objects.collections.Map();
_rowslist.Initialize();
_rowslist.setObject((java.util.List)(_receivedmap.Get((Object)("rows"))));
{
final int step17 = 1;
final int limit17 = (int) (_rowslist.getSize()-1);
for (_i = (int) (0) ; (step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17); _i = ((int)(0 + _i + step17)) ) {
_thisrow.setObject((java.util.Map)(_rowslist.Get(_i)));
// Rows without elements, or with an empty list, are skipped and the loop moves on to the next row.
if (_thisrow.ContainsKey((Object)("elements"))) { 
_elementlist.Initialize();
_elementlist.setObject((java.util.List)(_thisrow.Get((Object)("elements"))));
// getSize()-1>=0 is the same as a non-empty elements list.
if (_elementlist.getSize()-1>=0) { 
_thiselement.Initialize();
_thiselement.setObject((java.util.Map)(_elementlist.Get((int) (0))));
if (_thiselement.ContainsKey((Object)("distance"))) { 
_see.Initialize();
// _regdistance and later _regtime are only other names for _see, so each text must be read before
// _see is re-initialized for the next part; reading _regdistance after the duration block would
// return duration data.
_see.setObject((java.util.Map)(_thiselement.Get((Object)("distance"))));
_regdistance = _see;
_strdistance = _backgroundservice._trans._gettext("DISTANCE_TEXT")+" "+BA.ObjectToString(_regdistance.Get((Object)("text")));
 };
if (_thiselement.ContainsKey((Object)("duration"))) { 
_see.Initialize();
_see.setObject((java.util.Map)(_thiselement.Get((Object)("duration"))));
_regtime = _see;
_strdistance = _strdistance+__c.CRLF+_backgroundservice._trans._gettext("DISTANCE_DURATION")+" "+BA.ObjectToString(_regtime.Get((Object)("text")));
// The arrival time is derived from the duration's value, passed as an int to
// _getcalceddatetimeforlogger, formatted for the database and then reduced to its time part.
_strdistance = _strdistance+__c.CRLF+_backgroundservice._trans._gettext("DISTANCE_TIME")+" "+_datetimefunctions._gettimefromstring(getActivityBA(),_datetimefunctions._formatdatetimetodb(getActivityBA(),_datetimefunctions._getcalceddatetimeforlogger(getActivityBA(),(int) (BA.ObjectToNumber(_regtime.Get((Object)("value")))))));
 };
// Returned even when neither distance nor duration was present, in which case the text is empty.
if (true) return _strdistance;
 };
 };
 }
};
 }else {
// A status other than OK ends the method here with an empty string.
if (true) return "";
 };
 };
if (true) return "";
return "";
}
/**
 * A missing stop yields an empty note instead of null; _setendingnote writes the same column.
 */
public String  _getendingnote(String _stopid,String _direction) throws Exception{
String _query = "";
String _res = "";
_query = "SELECT endingnote FROM DBStop WHERE id = '"+_stopid+"' AND direction = '"+_direction+"'";
_res = _database._mysql.ExecQuerySingleResult(_query);
if (_res!= null) { 
if (true) return _res;
 }else {
if (true) return "";
 };
return "";
}
/**
 * Returns the sig_ec flag as an int. A missing stop or a NULL column gives null, which
 * Double.parseDouble rejects with an exception, so the stop row must exist.
 */
public int  _gethassignatureec(String _orderid,String _dir) throws Exception{
String _query = "";
_query = "SELECT sig_ec FROM DBStop WHERE id = '"+_orderid+"' AND direction = '"+_dir+"'";
if (true) return (int)(Double.parseDouble(_database._mysql.ExecQuerySingleResult(_query)));
return 0;
}
/**
 * Same parse and precondition as _gethassignatureec, for sig_loading_c, which
 * _sethassignatureloadingequipmentcustomer writes.
 */
public int  _gethassignatureloadingequipmentcustomer(String _orderid,String _dir) throws Exception{
String _query = "";
_query = "SELECT sig_loading_c FROM DBStop WHERE id = '"+_orderid+"' AND direction = '"+_dir+"'";
if (true) return (int)(Double.parseDouble(_database._mysql.ExecQuerySingleResult(_query)));
return 0;
}
/**
 * Same parse and precondition for sig_loading_d, which _sethassignatureloadingequipmentdriver
 * writes.
 */
public int  _gethassignatureloadingequipmentdriver(String _orderid,String _dir) throws Exception{
String _query = "";
_query = "SELECT sig_loading_d FROM DBStop WHERE id = '"+_orderid+"' AND direction = '"+_dir+"'";
if (true) return (int)(Double.parseDouble(_database._mysql.ExecQuerySingleResult(_query)));
return 0;
}
/**
 * Casting posid to integer makes the maximum numeric: posids 2 and 10 give 10, where a text
 * comparison would give 2. A stop without positions gives 0. All directions of the stop are
 * counted.
 */
public int  _getmaxpositionidforstop(String _stopid) throws Exception{
String _query_maxid = "";
String _result = "";
_query_maxid = "";
// The id is bound as a parameter here, unlike most queries in this class.
_query_maxid = "SELECT Max(CAST(posid as integer)) FROM DBPosition WHERE id = ?";
_result = _database._mysql.ExecQuerySingleResult2(_query_maxid,new String[]{_stopid});
if (_result== null || _result.equals("")) { 
_result = BA.NumberToString(0);};
if (true) return (int)(Double.parseDouble(_result));
return 0;
}
/**
 * Counts selection rows for all stops; _getmultiselectstopmap uses it to decide whether to build a
 * payload at all.
 */
public int  _getmultiselectedstopcount() throws Exception{
String _query = "";
String _res = "";
_query = "SELECT count(*) FROM DBStopMultiSelect";
_res = _database._mysql.ExecQuerySingleResult(_query);
if (true) return (int)(Double.parseDouble(_res));
return 0;
}
/**
 * Counts selection rows whose main stop is _stopid, in any direction.
 */
public int  _getmultiselectstopcountbygivenid(String _stopid) throws Exception{
String _query = "";
String _res = "";
_query = "SELECT count(*) FROM DBStopMultiSelect WHERE stop_id = '"+_stopid+"'";
_res = _database._mysql.ExecQuerySingleResult(_query);
if (true) return (int)(Double.parseDouble(_res));
return 0;
}
/**
 * Builds the multi-select payload for the active stop: type holds the active direction and
 * order_id the list of selected stop ids. The keys are added whenever any selection exists
 * anywhere, even if the active stop's own list is empty. With no selections the returned map is
 * initialized but empty.
 */
public anywheresoftware.b4a.objects.collections.Map  _getmultiselectstopmap() throws Exception{
anywheresoftware.b4a.objects.collections.Map _multidata = null;
_multidata = new anywheresoftware.b4a.objects.collections.Map();
_multidata.Initialize();
// The global count decides this, not the count for the active stop.
if (_getmultiselectedstopcount()>0) { 
_multidata.Put((Object)("type"),(Object)(_getactivestopdirection(_database._mysql)));
_multidata.Put((Object)("order_id"),(Object)(_getmultisstopidlist(_database._getactivestopid(getActivityBA()),_getactivestopdirection(_database._mysql)).getObject()));
 };
if (true) return _multidata;
return null;
}
/**
 * Collects selected_stop_id from every selection row of the main stop and direction, in cursor
 * order; with none, an initialized empty list is returned.
 */
public anywheresoftware.b4a.objects.collections.List  _getmultisstopidlist(String _stopid,String _direction) throws Exception{
anywheresoftware.b4a.objects.collections.List _stops = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _query = "";
int _i = 0;
_stops = new anywheresoftware.b4a.objects.collections.List();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_stops.Initialize();
_query = "SELECT * FROM DBStopMultiSelect WHERE stop_id = '"+_stopid+"' AND direction = '"+_direction+"'";
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database._mysql.ExecQuery(_query));
if (_cursor.getRowCount()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_cursor.getRowCount()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_cursor.setPosition(_i);
_stops.Add((Object)(_cursor.GetString("selected_stop_id")));
 }
};
 };
if (true) return _stops;
return null;
}
/**
 * Same active-stop read as _getcity, for name1.
 */
public String  _getname1() throws Exception{
String _query = "";
String _res = "";
_query = "SELECT name1 FROM DBStop WHERE id = '"+_database._getactivestopid(getActivityBA())+"'";
_res = _database._mysql.ExecQuerySingleResult(_query);
if (_res!= null) { 
if (true) return _res;
 }else {
if (true) return "";
 };
return "";
}
public String  _getname2() throws Exception{
String _query = "";
String _res = "";
_query = "SELECT name2 FROM DBStop WHERE id = '"+_database._getactivestopid(getActivityBA())+"'";
_res = _database._mysql.ExecQuerySingleResult(_query);
if (_res!= null) { 
if (true) return _res;
 }else {
if (true) return "";
 };
return "";
}
/**
 * MLM builds always allow new orders without reading the setting. Other builds read neworder from
 * DBConfig and return the text true or false, or an empty string for an unexpected stored value.
 */
public String  _getneworderallowed() throws Exception{
String _query = "";
String _dbresponse = "";
// This early return means the neworder setting has no effect on MLM builds.
if (_buildconfig._currentbuildconfiguration==_buildconfig._buildconfiguration.MLM) { 
if (true) return BA.ObjectToString(__c.True);
 };
_query = "SELECT value FROM "+_table_config+" WHERE name = 'neworder'";
_dbresponse = _database._mysql.ExecQuerySingleResult(_query);
if (_dbresponse!= null) { 
switch (BA.switchObjectToInt(_dbresponse,"0","1")) {
case 0: {
if (true) return BA.ObjectToString(__c.False);
 break; }
case 1: {
if (true) return BA.ObjectToString(__c.True);
 break; }
}
;
if (true) return "";
 }else {
if (true) return BA.ObjectToString(__c.False);
 };
return "";
}
/**
 * Returns one above the highest posid of the stop, so 1 for a stop without positions and 11 when
 * the highest is 10.
 */
public int  _getnextstopid(String _stopid) throws Exception{
int _maxid = 0;
_maxid = 0;
_maxid = (int) (_getmaxpositionidforstop(_stopid)+1);
if (true) return _maxid;
return 0;
}
/**
 * Returns the stop's NVEs as a map whose keys and values are the same NVE, which _setnvetodb uses
 * as a set; duplicate rows collapse into one entry.
 */
public anywheresoftware.b4a.objects.collections.Map  _getnvefromdb(String _id,String _direction) throws Exception{
anywheresoftware.b4a.objects.collections.Map _nvemap = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _query = "";
int _i = 0;
_nvemap = new anywheresoftware.b4a.objects.collections.Map();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_nvemap.Initialize();
_query = "SELECT * FROM DBNve WHERE stop_id = '"+_id+"' AND direction = '"+_direction+"'";
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database._mysql.ExecQuery(_query));
if (_cursor.getRowCount()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_cursor.getRowCount()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_cursor.setPosition(_i);
// Storing the NVE as its own value lets Remove in _setnvetodb work directly on the value read back
// from the database.
_nvemap.Put((Object)(_cursor.GetString("nve")),(Object)(_cursor.GetString("nve")));
 }
};
 };
// The cursor is closed before returning, including when it had no rows.
_cursor.Close();
if (true) return _nvemap;
return null;
}
/**
 * The state is appended as a number; if several rows share the state, the first one's message is
 * returned, and none gives an empty string.
 */
public String  _getordermessageforstopstate(String _stopid,int _state) throws Exception{
String _selectquery = "";
String _res = "";
_selectquery = "SELECT message FROM DBStopMessages WHERE stopID = '"+_stopid+"' AND state =  "+BA.NumberToString(_state);
_res = _database._mysql.ExecQuerySingleResult(_selectquery);
if (_res!= null) { 
if (true) return _res;
 }else {
if (true) return "";
 };
return "";
}
/**
 * Returns -1 when no traffic state is stored for that stop and state, so callers can tell a
 * missing entry from a stored 0.
 */
public int  _getordertrafficstateforstopstate(String _stopid,int _state) throws Exception{
String _selectquery = "";
String _res = "";
_selectquery = "SELECT value FROM DBStopTrafficStates WHERE stopID = '"+_stopid+"' AND state =  "+BA.NumberToString(_state);
_res = _database._mysql.ExecQuerySingleResult(_selectquery);
if (_res!= null) { 
if (true) return (int)(Double.parseDouble(_res));
 }else {
// -1 marks a missing entry; the stored value itself is not checked for range.
if (true) return (int) (-1);
 };
return 0;
}
/**
 * Returns -1 when photo_count is null or empty. Because the insert path stores an empty string by
 * default and the update path stores -1, both defaults read back as -1.
 */
public int  _getphotocount(String _id,String _direction) throws Exception{
String _query = "";
String _count = "";
_query = "SELECT photo_count FROM DBStop WHERE id = '"+_id+"' AND direction = '"+_direction+"'";
_count = _database._mysql.ExecQuerySingleResult(_query);
// Comparing equals("") with False means the branch needs a non-empty value.
if (_count!= null && _count.equals("")==__c.False) { 
if (true) return (int)(Double.parseDouble(_count));
 }else {
if (true) return (int) (-1);
 };
return 0;
}
public String  _getphotonote(String _id,String _direction) throws Exception{
String _query = "";
String _note = "";
_query = "SELECT photo_note FROM DBStop WHERE id = '"+_id+"' AND direction = '"+_direction+"'";
_note = _database._mysql.ExecQuerySingleResult(_query);
if (_note!= null) { 
if (true) return _note;
 }else {
if (true) return "";
 };
return "";
}
/**
 * Only null maps to -1 here; an empty piccount string makes the parse throw, unlike in
 * _getphotocount.
 */
public int  _getphototakencount(String _id,String _direction) throws Exception{
String _query = "";
String _count = "";
_query = "SELECT piccount FROM DBStop WHERE id = '"+_id+"' AND direction = '"+_direction+"'";
_count = _database._mysql.ExecQuerySingleResult(_query);
if (_count!= null) { 
if (true) return (int)(Double.parseDouble(_count));
 }else {
if (true) return (int) (-1);
 };
return 0;
}
/**
 * Same active-stop read as _getcity, for the planned-arrival column pa.
 */
public String  _getplandarrival() throws Exception{
String _query = "";
String _res = "";
_query = "SELECT pa FROM DBStop WHERE id = '"+_database._getactivestopid(getActivityBA())+"'";
_res = _database._mysql.ExecQuerySingleResult(_query);
if (_res!= null) { 
if (true) return _res;
 }else {
if (true) return "";
 };
return "";
}
/**
 * Takes the first nine characters for the date comparison in _buildplannedarrivedforview; a
 * non-empty value shorter than nine characters throws.
 */
public String  _getplannedarriveddate(String _plannedarriveddate) throws Exception{
if (_plannedarriveddate!= null && _plannedarriveddate.length()>0) { 
if (true) return _plannedarriveddate.substring((int) (0),(int) (9));
 }else {
if (true) return "";
 };
return "";
}
/**
 * Returns everything from index 11 on; a value of exactly eleven characters gives an empty string,
 * and a shorter non-empty value throws.
 */
public String  _getplannedarrivedtime(String _plannedarrivedtime) throws Exception{
if (_plannedarrivedtime!= null && _plannedarrivedtime.length()>0) { 
if (true) return _plannedarrivedtime.substring((int) (11),_plannedarrivedtime.length());
 }else {
if (true) return "";
 };
return "";
}
/**
 * Same nine-character rule as _getplannedarriveddate, applied to the end value of the window.
 */
public String  _getplannedarrivedtodate(String _plannedarrivedto) throws Exception{
if (_plannedarrivedto!= null && _plannedarrivedto.length()>0) { 
if (true) return _plannedarrivedto.substring((int) (0),(int) (9));
 }else {
if (true) return "";
 };
return "";
}
/**
 * Same rule as _getplannedarrivedtime: the end value's text from index 11 on.
 */
public String  _getplannedarrivedtotime(String _plannedarrivedto) throws Exception{
if (_plannedarrivedto!= null && _plannedarrivedto.length()>0) { 
if (true) return _plannedarrivedto.substring((int) (11),_plannedarrivedto.length());
 }else {
if (true) return "";
 };
return "";
}
/**
 * Returns the number of principal rows as text; since _setprincipal deletes before inserting, this
 * is 0 or 1 when rows are written only through that method.
 */
public String  _getprincipalentry(String _stopid,String _direction) throws Exception{
String _query = "";
int _res = 0;
_query = "SELECT count(*) FROM DBStopPrincipal WHERE stop_id = '"+_stopid+"' AND direction = '"+_direction+"'";
_res = (int)(Double.parseDouble(_database._mysql.ExecQuerySingleResult(_query)));
if (true) return BA.NumberToString(_res);
return "";
}
/**
 * Returns the qty of the first position of stop _devnr whose quantity casts to a positive number,
 * or 0 when there is none.
 */
public double  _getquantity(String _devnr,String _direction) throws Exception{
String _query = "";
String _qty = "";
_query = "SELECT qty FROM DBPosition WHERE id = '"+_devnr+"' AND  CAST(qty as number) > 0 LIMIT 1";
_qty = _database._mysql.ExecQuerySingleResult(_query);
if (_qty== null || _qty.length()==0) { 
if (true) return 0;
 }else {
if (true) return (double)(Double.parseDouble(_qty));
 };
return 0;
}
/**
 * Looks for a position whose qty_real casts to 0 and returns its parsed value; when no such
 * position exists the result is 0 as well.
 */
public double  _getquantityreal(String _devnr,String _direction) throws Exception{
String _query = "";
String _qtyreal = "";
_query = "SELECT qty_real FROM DBPosition WHERE id = '"+_devnr+"' AND  CAST(qty_real as number) = 0 LIMIT 1";
_qtyreal = _database._mysql.ExecQuerySingleResult(_query);
if (_qtyreal== null || _qtyreal.length()==0) { 
if (true) return 0;
 }else {
if (true) return (double)(Double.parseDouble(_qtyreal));
 };
return 0;
}
/**
 * Any stored sig other than 0 counts as needed, an empty string included; a missing active stop
 * gives false. _checksig, by contrast, accepts only 1.
 */
public boolean  _getsignatureneeded() throws Exception{
String _selectquery = "";
String _res = "";
_selectquery = "SELECT sig FROM DBStop WHERE id = '"+_database._getactivestopid(getActivityBA())+"'";
_res = _database._mysql.ExecQuerySingleResult(_selectquery);
if (_res!= null) { 
// The comparison is on text, so a stored 0.0 also counts as needed.
if (true) return _res.equals(BA.NumberToString(0))==__c.False;
 }else {
if (true) return __c.False;
 };
return false;
}
/**
 * Lists the possible signers of a stop in a fixed order: name1, name2, then contactperson,
 * skipping empty values but keeping duplicates. Only the first row for the id is read, whatever
 * its direction.
 */
public anywheresoftware.b4a.objects.collections.List  _getsignerlist(String _stopid) throws Exception{
anywheresoftware.b4a.objects.collections.List _signerlist = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _query = "";
_signerlist = new anywheresoftware.b4a.objects.collections.List();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "SELECT * FROM DBStop WHERE id = '"+_stopid+"'";
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database._mysql.ExecQuery(_query));
_signerlist.Initialize();
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
if (_cursor.GetString("name1").length()>0) { 
_signerlist.Add((Object)(_cursor.GetString("name1")));
 };
if (_cursor.GetString("name2").length()>0) { 
_signerlist.Add((Object)(_cursor.GetString("name2")));
 };
if (_cursor.GetString("contactperson").length()>0) { 
_signerlist.Add((Object)(_cursor.GetString("contactperson")));
 };
 };
if (true) return _signerlist;
return null;
}
/**
 * Maps a status string to an icon file: Canceled, Pause, Started or PickUpStarted, and Arrived or
 * PickUpArrived each have their own image. The text must equal the decimal form of the status
 * constant, so 50.0 does not match 50.
 */
public String  _getstatusicon(String _status) throws Exception{
switch (BA.switchObjectToInt(_status,BA.NumberToString(_buildconfig._orderstatus.Canceled),BA.NumberToString(_buildconfig._orderstatus.Pause),BA.NumberToString(_buildconfig._orderstatus.Started),BA.NumberToString(_buildconfig._orderstatus.PickUpStarted),BA.NumberToString(_buildconfig._orderstatus.Arrived),BA.NumberToString(_buildconfig._orderstatus.PickUpArrived))) {
case 0: {
if (true) return "stop_status_1030.png";
 break; }
case 1: {
if (true) return "stop_status_32.png";
 break; }
case 2: 
case 3: {
if (true) return "stop_status_50.png";
 break; }
case 4: 
case 5: {
if (true) return "stop_status_51.png";
 break; }
// Every other status, unknown text included, gets the read icon.
default: {
if (true) return "stop_status_30_read.png";
 break; }
}
;
if (true) return "stop_status_30_read.png";
return "";
}
/**
 * A missing stop gives an empty category; _setstopcategory writes this column.
 */
public String  _getstopcategory(String _id,String _direction) throws Exception{
String _query = "";
String _res = "";
_query = "SELECT category FROM DBStop WHERE id = '"+_id+"' AND direction = '"+_direction+"'";
_res = _database._mysql.ExecQuerySingleResult(_query);
if (_res!= null) { 
if (true) return _res;
 }else {
if (true) return "";
 };
return "";
}
/**
 * co, iso2 and iso3 are separate columns filled from the socket payload's keys of the same names.
 */
public String  _getstopcountry(String _id,String _direction) throws Exception{
String _query = "";
String _res = "";
_query = "SELECT co FROM DBStop WHERE id = '"+_id+"' AND direction = '"+_direction+"'";
_res = _database._mysql.ExecQuerySingleResult(_query);
if (_res!= null) { 
if (true) return _res;
 }else {
if (true) return "";
 };
return "";
}
public String  _getstopcountryiso2(String _id,String _direction) throws Exception{
String _query = "";
String _res = "";
_query = "SELECT iso2 FROM DBStop WHERE id = '"+_id+"' AND direction = '"+_direction+"'";
_res = _database._mysql.ExecQuerySingleResult(_query);
if (_res!= null) { 
if (true) return _res;
 }else {
if (true) return "";
 };
return "";
}
public String  _getstopcountryiso3(String _id,String _direction) throws Exception{
String _query = "";
String _res = "";
_query = "SELECT iso3 FROM DBStop WHERE id = '"+_id+"' AND direction = '"+_direction+"'";
_res = _database._mysql.ExecQuerySingleResult(_query);
if (_res!= null) { 
if (true) return _res;
 }else {
if (true) return "";
 };
return "";
}
/**
 * Reads editorder from DBConfig with the same three-way result as
 * _getconfirmsilentallpositionallowed: true, false, or empty for an unexpected value.
 */
public String  _getstopeditallowed() throws Exception{
String _query = "";
String _dbresponse = "";
_query = "SELECT value FROM "+_table_config+" WHERE name = 'editorder'";
_dbresponse = _database._mysql.ExecQuerySingleResult(_query);
if (_dbresponse!= null) { 
switch (BA.switchObjectToInt(_dbresponse,"0","1")) {
case 0: {
if (true) return BA.ObjectToString(__c.False);
 break; }
case 1: {
if (true) return BA.ObjectToString(__c.True);
 break; }
}
;
if (true) return "";
 }else {
if (true) return BA.ObjectToString(__c.False);
 };
return "";
}
public boolean  _getstopexist(String _stopid) throws Exception{
String _query = "";
String _res = "";
int _count = 0;
_query = "SELECT count(*) FROM DBStop WHERE id = '"+_stopid+"'";
_res = _database._mysql.ExecQuerySingleResult(_query);
_count = (int)(Double.parseDouble(_res));
// The exact match with 1 also rejects larger counts.
if (_count==1) { 
if (true) return __c.True;
 }else {
if (true) return __c.False;
 };
return false;
}
/**
 * Counts other stops of the active direction that share the active stop's fields chosen by
 * order_complete_filter. Each enabled position copies the active stop's value into _linkmap, with
 * location and name held as nested maps; 1010, for example, puts tourid and pa.
 * order_complete_filter_bool chooses how _dbutils joins the criteria to _query: 0 calls the OR
 * variant and 1 the AND variant. With no criterion enabled the count is 0.
 */
public int  _getstopfiltercount() throws Exception{
anywheresoftware.b4a.objects.collections.Map _linkmap = null;
anywheresoftware.b4a.objects.collections.Map _locationdatamap = null;
anywheresoftware.b4a.objects.collections.Map _notifymap = null;
com.mo.mam.cstops _helpstops = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.List _zipcodelist = null;
String _query = "";
String _filterstring = "";
int _i = 0;
int _getcount = 0;
_linkmap = new anywheresoftware.b4a.objects.collections.Map();
_locationdatamap = new anywheresoftware.b4a.objects.collections.Map();
_notifymap = new anywheresoftware.b4a.objects.collections.Map();
// A separate cstops instance is initialized only to read the active direction.
_helpstops = new com.mo.mam.cstops();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_zipcodelist = new anywheresoftware.b4a.objects.collections.List();
_helpstops._initialize(ba);
// The active stop itself is excluded, so only other stops are counted.
_query = "SELECT * FROM "+_table_stop+" WHERE direction = '"+_helpstops._getactivestopdirection(_database._mysql)+"' AND id <> '"+_database._getactivestopid(getActivityBA())+"'";
_linkmap.Initialize();
_locationdatamap.Initialize();
_notifymap.Initialize();
// each position of the filter string enables one criterion: tour, location, planned arrival, name
_filterstring = _config._getconfigvalue(getActivityBA(),"order_complete_filter","0000");
{
final int step14 = 1;
final int limit14 = (int) (_filterstring.length()-1);
for (_i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14)) ) {
// Positions beyond index 3 match no case and are ignored, and a string shorter than four
// characters simply enables fewer criteria.
switch (BA.switchObjectToInt(_i,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
// Only the character 1 turns a criterion on; any other character leaves it off.
if (_filterstring.charAt(_i)==BA.ObjectToChar("1")) { 
_linkmap.Put((Object)("tourid"),(Object)(_database._mysql.ExecQuerySingleResult2("SELECT tourid FROM DBStop WHERE id = ? AND direction = ?",new String[]{_database._getactivestopid(getActivityBA()),_helpstops._getactivestopdirection(_database._mysql)})));
 };
 break; }
case 1: {
if (_filterstring.charAt(_i)==BA.ObjectToChar("1")) { 
_zipcodelist.Initialize();
_locationdatamap.Put((Object)("zip"),(Object)(_database._mysql.ExecQuerySingleResult2("SELECT zip FROM DBStop WHERE id = ? AND direction = ?",new String[]{_database._getactivestopid(getActivityBA()),_helpstops._getactivestopdirection(_database._mysql)})));
_locationdatamap.Put((Object)("street"),(Object)(_database._mysql.ExecQuerySingleResult2("SELECT street FROM DBStop WHERE id = ? AND direction = ?",new String[]{_database._getactivestopid(getActivityBA()),_helpstops._getactivestopdirection(_database._mysql)})));
_locationdatamap.Put((Object)("city"),(Object)(_database._mysql.ExecQuerySingleResult2("SELECT city FROM DBStop WHERE id = ? AND direction = ?",new String[]{_database._getactivestopid(getActivityBA()),_helpstops._getactivestopdirection(_database._mysql)})));
_linkmap.Put((Object)("location"),(Object)(_locationdatamap.getObject()));
 };
 break; }
case 2: {
if (_filterstring.charAt(_i)==BA.ObjectToChar("1")) { 
_linkmap.Put((Object)("pa"),(Object)(_database._mysql.ExecQuerySingleResult2("SELECT pa FROM DBStop WHERE id = ? AND direction = ?",new String[]{_database._getactivestopid(getActivityBA()),_helpstops._getactivestopdirection(_database._mysql)})));
 };
 break; }
case 3: {
if (_filterstring.charAt(_i)==BA.ObjectToChar("1")) { 
_notifymap.Put((Object)("name1"),(Object)(_database._mysql.ExecQuerySingleResult2("SELECT name1 FROM DBStop WHERE id = ? AND direction = ?",new String[]{_database._getactivestopid(getActivityBA()),_helpstops._getactivestopdirection(_database._mysql)})));
_notifymap.Put((Object)("name2"),(Object)(_database._mysql.ExecQuerySingleResult2("SELECT name2 FROM DBStop WHERE id = ? AND direction = ?",new String[]{_database._getactivestopid(getActivityBA()),_helpstops._getactivestopdirection(_database._mysql)})));
_linkmap.Put((Object)("name"),(Object)(_notifymap.getObject()));
 };
 break; }
}
;
 }
};
_getcount = (int) (0);
// An empty _linkmap skips the database entirely and returns 0.
if (_linkmap.getSize()==0) { 
_getcount = (int) (0);
 }else {
// The setting is parsed as a number, so text that is not numeric throws here.
switch ((int) (Double.parseDouble(_config._getconfigvalue(getActivityBA(),"order_complete_filter_bool","0")))) {
case 0: {
_cursor = _dbutils._getdataformmaporrelation(getActivityBA(),_linkmap,_query);
 break; }
case 1: {
_cursor = _dbutils._getdataformmapandrelation(getActivityBA(),_linkmap,_query);
 break; }
}
;
_getcount = _cursor.getRowCount();
 };
if (true) return _getcount;
return 0;
}
/**
 * Builds the destination part of a navigation URL for the tagged stop. It uses coordinates when
 * lat is present and not 0, otherwise the URL-encoded address "street hn, zip city, co". A missing
 * stop gives an empty string.
 */
public String  _getstopnavigation(com.mo.mam.clistbuilder._stoptag _st) throws Exception{
anywheresoftware.b4a.objects.StringUtils _str = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _query = "";
String _direction = "";
_str = new anywheresoftware.b4a.objects.StringUtils();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "SELECT * FROM DBStop WHERE id = '"+_st.StopId+"' AND direction = '"+_st.StopDirection+"'";
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database._mysql.ExecQuery(_query));
_direction = "";
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
// Only lat is tested, so a non-zero lat with a long of 0 still produces a coordinate destination.
if (_cursor.GetString("lat")!= null && (_cursor.GetString("lat")).equals("0")==__c.False) { 
_direction = "&endlat="+_cursor.GetString("lat")+"&endlong="+_cursor.GetString("long");
 }else {
// The address is encoded as UTF8 so spaces, commas and umlauts survive in the query string.
_direction = "&endaddress="+_str.EncodeUrl(_cursor.GetString("street")+" "+_cursor.GetString("hn")+", "+_cursor.GetString("zip")+" "+_cursor.GetString("city")+", "+_cursor.GetString("co"),"UTF8");
 };
 };
if (true) return _direction;
return "";
}
/**
 * Collects phone and then mobileph for each matching row, skipping empty values but keeping
 * duplicates between the two columns.
 */
public anywheresoftware.b4a.objects.collections.List  _getstopphonelist(String _stopid,String _stopdirection) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.List _phonelist = null;
String _query = "";
int _i = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_phonelist = new anywheresoftware.b4a.objects.collections.List();
_phonelist.Initialize();
_query = "SELECT phone, mobileph FROM DBStop WHERE id = '"+_stopid+"' AND direction = '"+_stopdirection+"'";
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database._mysql.ExecQuery(_query));
if (_cursor.getRowCount()>0) { 
{
final int step5 = 1;
final int limit5 = (int) (_cursor.getRowCount()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_cursor.setPosition(_i);
if (_cursor.GetString("phone").length()>0) { 
_phonelist.Add((Object)(_cursor.GetString("phone")));};
if (_cursor.GetString("mobileph").length()>0) { 
_phonelist.Add((Object)(_cursor.GetString("mobileph")));};
 }
};
 };
if (true) return _phonelist;
return null;
}
/**
 * Parses the read flag; a missing stop gives null, which makes Double.parseDouble throw.
 */
public int  _getstopread(String _stopid,String _stopdirection) throws Exception{
String _query = "";
String _res = "";
_query = "SELECT read FROM DBStop WHERE id = '"+_stopid+"' AND direction = '"+_stopdirection+"'";
_res = _database._mysql.ExecQuerySingleResult(_query);
if (true) return (int)(Double.parseDouble(_res));
return 0;
}
/**
 * An empty or missing type is returned as 1.
 */
public String  _getstoptype(String _stopid,String _direction) throws Exception{
String _query = "";
String _row = "";
_query = "SELECT type FROM DBStop WHERE id = '"+_stopid+"' AND direction = '"+_direction+"'";
_row = _database._mysql.ExecQuerySingleResult(_query);
if (_row!= null && _row.length()>0) { 
if (true) return _row;
 }else {
if (true) return "1";
 };
return "";
}
/**
 * Takes the tourid of the first row with this id in any direction; the id is quoted with double
 * quotes here, unlike the single quotes elsewhere.
 */
public String  _gettourid(String _id) throws Exception{
String _query = "";
String _res = "";
_query = "SELECT tourid FROM "+_table_stop+" WHERE id = \""+_id+"\" LIMIT 1";
_res = _database._mysql.ExecQuerySingleResult(_query);
if (_res!= null) { 
if (true) return _res;
 }else {
if (true) return "";
 };
return "";
}
/**
 * Returns the distinct tour ids of all stops, in cursor order.
 */
public anywheresoftware.b4a.objects.collections.List  _gettourlist() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.List _tourlist = null;
String _query = "";
int _i = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tourlist = new anywheresoftware.b4a.objects.collections.List();
_query = "SELECT DISTINCT tourid FROM "+_table_stop;
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database._mysql.ExecQuery(_query));
_tourlist.Initialize();
if (_cursor.getRowCount()>0) { 
{
final int step5 = 1;
final int limit5 = (int) (_cursor.getRowCount()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_cursor.setPosition(_i);
// Rows with an empty tourid are left out, so stops without a tour add no entry.
if (_cursor.GetString("tourid").length()>0) { 
_tourlist.Add((Object)(_cursor.GetString("tourid")));
 };
 }
};
 };
if (true) return _tourlist;
return null;
}
public int  _gettourstopcount(String _tourid) throws Exception{
String _query = "";
String _res = "";
_query = "SELECT count(*) FROM DBStop WHERE tourid = '"+_tourid+"'";
_res = _database._mysql.ExecQuerySingleResult(_query);
if (true) return (int)(Double.parseDouble(_res));
return 0;
}
/**
 * Counts unread stops in both directions.
 */
public int  _getunreadstopcount() throws Exception{
String _query = "";
String _count = "";
_query = "SELECT count(*) FROM DBStop WHERE read = 0";
_count = _database._mysql.ExecQuerySingleResult(_query);
if (true) return (int)(Double.parseDouble(_count));
return 0;
}
/**
 * Reads the posedit setting with 0 as the default; only 1 allows working on positions, and
 * everything else gives false.
 */
public boolean  _getworkonpositionallowed() throws Exception{
String _dbresponse = "";
_dbresponse = _config._getconfigvalue(getActivityBA(),"posedit","0");
if (_dbresponse!= null) { 
switch (BA.switchObjectToInt(_dbresponse,"0","1")) {
case 0: {
if (true) return __c.False;
 break; }
case 1: {
if (true) return __c.True;
 break; }
}
;
if (true) return __c.False;
 }else {
if (true) return __c.False;
 };
return false;
}
/**
 * Same active-stop read as _getcity, for zip.
 */
public String  _getzip() throws Exception{
String _query = "";
String _res = "";
_query = "SELECT zip FROM DBStop WHERE id = '"+_database._getactivestopid(getActivityBA())+"'";
_res = _database._mysql.ExecQuerySingleResult(_query);
if (_res!= null) { 
if (true) return _res;
 }else {
if (true) return "";
 };
return "";
}
/**
 * Must be called before any other method: it sets up the BA, reruns class_globals and then assigns
 * the table names once more.
 */
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
_table_stop = "DBStop";
_table_config = "DBConfig";
_table_position = "DBPosition";
_table_active_stop = "DBActiveStop";
return "";
}
/**
 * Replaces DBOrderCategory with the order_category list of a socket message inside a named
 * transaction, keeping only each entry's id and text. An empty list leaves the existing categories
 * in place, and the transaction is ended either way.
 */
public String  _insertordercatsocketdata(anywheresoftware.b4a.objects.collections.Map _socketmap) throws Exception{
anywheresoftware.b4a.objects.collections.List _ordercats = null;
anywheresoftware.b4a.objects.collections.Map _ordercatsm = null;
anywheresoftware.b4a.objects.collections.Map _ordercatinfom = null;
anywheresoftware.b4a.objects.collections.List _ordercatlist = null;
int _i = 0;
_ordercats = new anywheresoftware.b4a.objects.collections.List();
_ordercats.Initialize();
_ordercatsm = new anywheresoftware.b4a.objects.collections.Map();
_ordercatinfom = new anywheresoftware.b4a.objects.collections.Map();
_ordercatlist = new anywheresoftware.b4a.objects.collections.List();
_ordercatlist.Initialize();
_dbutils._starttransaction(getActivityBA(),_database._mysql,"InsertOrderCatSocketData");
_ordercats.setObject((java.util.List)(_socketmap.Get((Object)("order_category"))));
// The table is cleared only once new categories are known to exist, so a message without
// categories cannot wipe them.
if (_ordercats.getSize()>0) { 
_dbutils._deletesimple(getActivityBA(),"DBOrderCategory","",false);
_ordercatlist.Initialize();
{
final int step12 = 1;
final int limit12 = (int) (_ordercats.getSize()-1);
for (_i = (int) (0) ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12)) ) {
_ordercatsm.Initialize();
_ordercatsm.setObject((java.util.Map)(_ordercats.Get(_i)));
// Re-initializing gives each list entry its own map; without it every entry would be the same map
// and carry the last category's values.
_ordercatinfom.Initialize();
_ordercatinfom.Put((Object)("id"),_ordercatsm.Get((Object)("id")));
_ordercatinfom.Put((Object)("text"),_ordercatsm.Get((Object)("text")));
_ordercatlist.Add((Object)(_ordercatinfom.getObject()));
 }
};
// All categories are inserted in one call after the loop, within the same transaction as the
// delete.
_dbutils._insertmaps(getActivityBA(),_database._mysql,"DBOrderCategory",_ordercatlist,false,false);
 };
_dbutils._endtransaction(getActivityBA(),_database._mysql,"InsertOrderCatSocketData");
if (true) return "";
return "";
}
/**
 * Applies the stop list of a socket message to the local database in one transaction. Each element
 * is deleted when its delete flag is true; otherwise it is inserted or updated by id and by
 * direction, which defaults to O, and its child data is rewritten. Afterwards the info centre,
 * stop list and stop detail are refreshed where their activities are not paused, and the
 * notification service starts if any stop arrived unread. Any exception ends the transaction and
 * is logged with the step text in _lt, and it is not rethrown.
 */
public String  _insertsocketdata(anywheresoftware.b4a.objects.collections.Map _socketmap) throws Exception{
anywheresoftware.b4a.objects.collections.Map _smap = null;
anywheresoftware.b4a.objects.collections.List _stopitems = null;
String _lt = "";
String _id = "";
String _readvalue = "";
int _status = 0;
int _read = 0;
boolean _neworderread = false;
int _i = 0;
int _k = 0;
int _m = 0;
com.mo.mam.cfotocat _photocat = null;
anywheresoftware.b4a.objects.collections.Map _geo = null;
anywheresoftware.b4a.objects.collections.List _supplements = null;
anywheresoftware.b4a.objects.collections.Map _smap2 = null;
String _lvs = "";
String _query = "";
com.mo.mam.csupplementconfig _cso = null;
com.mo.mam.cequipment _cequ = null;
anywheresoftware.b4a.objects.collections.List _ordersupplements = null;
anywheresoftware.b4a.objects.collections.Map _ordersuppmap = null;
// Tells the catch block whether the transaction is still open, so that it is ended exactly once on
// both the normal and the failure path.
boolean _intransaction = false;
// _lt records the current processing step; it is written to the exception log on failure
_lt = "Start INSERT";
_smap = _socketmap;
try { 
// Only the stop key of _socketmap is read; it must hold a list of maps.
_stopitems = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_socketmap.Get((Object)("stop"))));
// A new csupplement replaces the field on every call and is initialized whenever it reports not
// initialized, before any supplement JSON is built.
_supps = new com.mo.mam.csupplement();
if (_supps.IsInitialized()==__c.False) { 
_supps._initialize(ba);};
_dbutils._starttransaction(getActivityBA(),_database._mysql,"CStops->InsertSocketData");
_intransaction = true;
_lt = "StoppItems.Size:"+BA.NumberToString(_stopitems.getSize());
// Starts as true and is cleared by any stop that arrives unread, which later starts the
// notification service.
_neworderread = __c.True;
{
final int step9 = 1;
final int limit9 = (int) (_stopitems.getSize()-1);
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
_lt = "try sMap"+BA.NumberToString(_i)+" von "+BA.NumberToString(_stopitems.getSize());
_smap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_stopitems.Get(_i)));
_lt = "sMap"+BA.NumberToString(_i)+" von "+BA.NumberToString(_stopitems.getSize())+" start";
if (BA.ObjectToBoolean(_smap.Get((Object)("delete")))) { 
_lt = "delete start";
_id = _database._mysql.ExecQuerySingleResult2("SELECT id FROM DBStop WHERE id = ?",new String[]{BA.ObjectToString(_smap.Get((Object)("id")))});
_lt = "delete: "+_id;
if (_id!= null) { 
_lt = "delete O: "+_id;
_database._deletestop(getActivityBA(),_id,BA.ObjectToString(_smap.GetDefault((Object)("dir"),(Object)("O"))));
_lt = "delete I: "+_id;
_database._deletestop(getActivityBA(),_id,BA.ObjectToString(_smap.GetDefault((Object)("dir"),(Object)("I"))));
_deleteordermessages(_id);
_dbutils._deletesimple(getActivityBA(),"DBGeofences","WHERE stop = '"+_id+"'",false);
 };
_lt = "delete done";
 }else {
_lt = "insert start";
_debuger._debug(getActivityBA(),BA.ObjectToString(_smap));
_lt = "insert check StopId";
// _id is non-null exactly when a row with this id and direction already exists, and that chooses
// between update and insert below.
_id = _database._mysql.ExecQuerySingleResult2("SELECT id FROM DBStop WHERE id = ? AND direction = ?",new String[]{BA.ObjectToString(_smap.Get((Object)("id"))),BA.ObjectToString(_smap.GetDefault((Object)("dir"),(Object)("O")))});
_lt = "insert check StopId: "+_id;
// Photo categories and the geofence are written before the stop row, for both new and existing
// stops and in every build.
if (_smap.ContainsKey((Object)("photocat"))) { 
_photocat = new com.mo.mam.cfotocat();
_photocat._initialize(ba);
_photocat._addfotocategories((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_smap.Get((Object)("photocat")))),BA.ObjectToString(_smap.Get((Object)("id"))));
 };
if (_smap.ContainsKey((Object)("geo"))) { 
_geo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_smap.Get((Object)("geo"))));
// REPLACE INTO overwrites any geofence with the same key, and _fencechanged is set on the GPS
// service whenever a geofence arrives.
_database._mysql.ExecNonQuery2("REPLACE INTO DBGeofences VALUES (?, ?, ?, ?, ?, ?)",__c.ArrayToList(new Object[]{_geo.Get((Object)("id")),_geo.Get((Object)("coord")),_geo.Get((Object)("poly")),_geo.Get((Object)("circle")),"stop",_smap.Get((Object)("id"))}));
_gpsservice._fencechanged = __c.True;
 };
// Status is read before the build split because the read flag, the active-stop switches and the
// milage rule all depend on it.
_status = (int)(BA.ObjectToNumber(_smap.Get((Object)("status"))));
// In MLM builds the read flag follows the status: Read or higher counts as read, and anything
// lower marks the stop unread and clears _neworderread.
if (_buildconfig._currentbuildconfiguration==_buildconfig._buildconfiguration.MLM) { 
if (_status>=_buildconfig._orderstatus.Read) { 
_read = 1;
 }else {
_read = 0;
_neworderread = __c.False;
 };
 }else {
// Other builds take read from the payload; 0 marks the stop unread and so triggers the
// notification service at the end.
_readvalue = BA.ObjectToString(_smap.Get((Object)("read")));
if (_readvalue!= null) { 
_read = (int)(Double.parseDouble(_readvalue));
if (_read==0) { 
_neworderread = __c.False;
 };
 }else {
_read = 0;
_neworderread = __c.False;
 };
 };
// MLM builds only write the DBStop row and set Started or Arrived. Messages, traffic states,
// positions, supplements, principal, equipment and NVEs are handled only in other builds.
if (_buildconfig._currentbuildconfiguration==_buildconfig._buildconfiguration.MLM) { 
if (_id== null) { 
_lt = "INSERT INTO DBStop VALUES";
// Values are positional and must follow DBStop's column order; the placeholder count here and in
// the non-MLM insert must change whenever the table gains or loses a column.
_database._mysql.ExecNonQuery2("INSERT INTO DBStop VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",__c.ArrayToList(new Object[]{_smap.Get((Object)("id")),_smap.Get((Object)("name1")),_smap.Get((Object)("name2")),_smap.Get((Object)("street")),_smap.Get((Object)("hn")),_smap.Get((Object)("zip")),_smap.Get((Object)("city")),_smap.Get((Object)("co")),_smap.Get((Object)("long")),_smap.Get((Object)("lat")),_smap.Get((Object)("refid")),_smap.Get((Object)("pa")),_smap.Get((Object)("contactperson")),_smap.Get((Object)("contactphone")),_smap.Get((Object)("notes")),_read,_smap.Get((Object)("status")),"","",_smap.Get((Object)("iso2")),_smap.Get((Object)("iso3")),_smap.Get((Object)("postalcode")),_smap.Get((Object)("category")),_smap.Get((Object)("category_id")),_smap.GetDefault((Object)("pato"),(Object)("")),_smap.GetDefault((Object)("pduration"),(Object)("")),_smap.GetDefault((Object)("milage"),(Object)("")),_smap.GetDefault((Object)("arrivets"),(Object)("")),_smap.GetDefault((Object)("leavets"),(Object)("")),_smap.GetDefault((Object)("loadts"),(Object)("")),_smap.GetDefault((Object)("tourid"),(Object)("")),_smap.GetDefault((Object)("sortid"),(Object)("")),_smap.GetDefault((Object)("sa_previous"),(Object)("")),_smap.GetDefault((Object)("free1"),(Object)("")),_smap.GetDefault((Object)("free2"),(Object)("")),_smap.GetDefault((Object)("type"),(Object)("")),_smap.GetDefault((Object)("address_id"),(Object)("")),_smap.GetDefault((Object)("delete"),(Object)("")),_smap.GetDefault((Object)("sig"),(Object)("")),_smap.GetDefault((Object)("subcompany_id"),(Object)("")),_smap.GetDefault((Object)("mobileph"),(Object)("")),_smap.GetDefault((Object)("lastchange"),(Object)("")),_smap.GetDefault((Object)("dir"),(Object)("O")),_smap.GetDefault((Object)("email"),(Object)("")),"",0,0,0,_smap.GetDefault((Object)("externalid"),(Object)("")),0,_smap.GetDefault((Object)("photo_count"),(Object)("")),_smap.GetDefault((Object)("photo_note"),(Object)(""))}));
_lt = "INSERT FINISH";
// Only Started and Arrived set an active state here; the pickup statuses are not mapped on this
// path.
if (_status==_buildconfig._orderstatus.Started) { 
_database._setactivestopstate(getActivityBA(),BA.ObjectToString(_smap.Get((Object)("id"))),_buildconfig._orderstatus.Started,BA.ObjectToString(_smap.GetDefault((Object)("dir"),(Object)("O"))));
 };
if (_status==_buildconfig._orderstatus.Arrived) { 
_database._setactivestopstate(getActivityBA(),BA.ObjectToString(_smap.Get((Object)("id"))),_buildconfig._orderstatus.Arrived,BA.ObjectToString(_smap.GetDefault((Object)("dir"),(Object)("O"))));
 };
_lt = "INSERT FINISH";
 }else {
_lt = "UPDATE STOP";
// This update matches on id alone, so both direction rows of the stop receive the same values.
_database._mysql.ExecNonQuery2("UPDATE DBStop SET id = ?, name1 = ?, name2 = ?, street = ?, hn = ?, zip = ?, city = ?, co = ?, long = ?, lat = ?, ref = ?, pa = ?, contactperson = ?, phone = ?, notes = ?, read = ?, status = ?, category = ?, mobileph = ?, lastchange = ?, email = ?, iso2 = ?, externalid = ?  WHERE id = ?",__c.ArrayToList(new Object[]{_smap.Get((Object)("id")),_smap.Get((Object)("name1")),_smap.Get((Object)("name2")),_smap.Get((Object)("street")),_smap.Get((Object)("hn")),_smap.Get((Object)("zip")),_smap.Get((Object)("city")),_smap.Get((Object)("co")),_smap.Get((Object)("long")),_smap.Get((Object)("lat")),_smap.Get((Object)("refid")),_smap.Get((Object)("pa")),_smap.Get((Object)("contactperson")),_smap.Get((Object)("contactphone")),_smap.Get((Object)("notes")),_read,_smap.Get((Object)("status")),_smap.Get((Object)("category")),_smap.GetDefault((Object)("mobileph"),(Object)("")),_smap.GetDefault((Object)("lastchange"),(Object)("")),_smap.GetDefault((Object)("email"),(Object)("")),_smap.GetDefault((Object)("iso2"),(Object)("")),_smap.GetDefault((Object)("externalid"),(Object)("")),_smap.Get((Object)("id"))}));
 };
 }else {
// Messages and traffic states are replaced for new and existing stops alike, before the stop row
// itself.
if (_smap.ContainsKey((Object)("order_messages"))) { 
_addordermessages(BA.ObjectToString(_smap.Get((Object)("id"))),(anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_smap.Get((Object)("order_messages")))));};
if (_smap.ContainsKey((Object)("order_trafficstates"))) { 
_addordertrafficstates(BA.ObjectToString(_smap.Get((Object)("id"))),(anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_smap.Get((Object)("order_trafficstates")))));};
if (_id!= null) { 
_checkactivestopstate(_id,BA.ObjectToString(_smap.Get((Object)("status"))),BA.ObjectToString(_smap.GetDefault((Object)("dir"),(Object)("O"))));
// photo_count defaults to -1 on update but to an empty string on insert; _getphotocount returns -1
// for both.
_database._mysql.ExecNonQuery2("UPDATE DBStop SET id = ?, direction = ?, name1 = ?, name2 = ?, street = ?, hn = ?, zip = ?, city = ?, co = ?, long = ?, lat = ?, ref = ?, pa = ?, contactperson = ?, phone = ?, notes = ?, read = ?, status = ?, category = ?, pato = ?, pduration = ?, milage = ?, arrivets = ?, leavets = ?, loadts = ?, tourid = ?, sortid = ?, sa_previous = ?, free1 = ?, free2 = ?, type = ?, address_id = ?, del = ?, sig = ?, subcompany_id = ?, mobileph=?, email = ?, iso2 = ?, photo_count = ? , photo_note = ? , externalid = ?  WHERE id = ? AND direction = ?",__c.ArrayToList(new Object[]{_smap.Get((Object)("id")),_smap.GetDefault((Object)("dir"),(Object)("O")),_smap.Get((Object)("name1")),_smap.Get((Object)("name2")),_smap.Get((Object)("street")),_smap.Get((Object)("hn")),_smap.Get((Object)("zip")),_smap.Get((Object)("city")),_smap.Get((Object)("co")),_smap.Get((Object)("long")),_smap.Get((Object)("lat")),_smap.Get((Object)("refid")),_smap.Get((Object)("pa")),_smap.Get((Object)("contactperson")),_smap.Get((Object)("phone")),_smap.Get((Object)("notes")),_read,_smap.Get((Object)("status")),_smap.Get((Object)("category")),_smap.Get((Object)("pato")),_smap.Get((Object)("pduration")),_smap.Get((Object)("milage")),_smap.Get((Object)("arrivets")),_smap.Get((Object)("leavets")),_smap.Get((Object)("loadts")),_smap.Get((Object)("tourid")),_smap.Get((Object)("sortid")),_smap.Get((Object)("sa_previous")),_smap.Get((Object)("free1")),_smap.Get((Object)("free2")),_smap.Get((Object)("type")),_smap.Get((Object)("address_id")),_smap.Get((Object)("delete")),_smap.Get((Object)("sig")),_smap.Get((Object)("subcompany_id")),_smap.GetDefault((Object)("mobileph"),(Object)("")),_smap.GetDefault((Object)("email"),(Object)("")),_smap.GetDefault((Object)("iso2"),(Object)("")),_smap.GetDefault((Object)("photo_count"),(Object)("-1")),_smap.GetDefault((Object)("photo_note"),(Object)("")),_smap.GetDefault((Object)("externalid"),(Object)("")),_smap.Get((Object)("id")),_smap.GetDefault((Object)("dir"),(Object)("O"))}));
if (_smap.ContainsKey((Object)("principal"))) { 
_setprincipal((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_smap.Get((Object)("principal")))),BA.ObjectToString(_smap.Get((Object)("id"))),BA.ObjectToString(_smap.GetDefault((Object)("dir"),(Object)("O"))));};
if (_smap.Get((Object)("positions"))!= null) { 
// _setpositions first removes every position except those with action 3, then writes the payload's
// positions.
_setpositions((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_smap.Get((Object)("positions")))),_database._mysql,BA.ObjectToString(_smap.Get((Object)("id"))),BA.ObjectToString(_smap.GetDefault((Object)("dir"),(Object)("O"))));};
_lt = " Set Stop State";
// Only the four in-progress statuses set an active-stop state; other statuses leave DBActiveStop
// as it is.
switch (BA.switchObjectToInt(_status,_buildconfig._orderstatus.Started,_buildconfig._orderstatus.PickUpStarted,_buildconfig._orderstatus.Arrived,_buildconfig._orderstatus.PickUpArrived)) {
case 0: {
_database._setactivestopstate(getActivityBA(),BA.ObjectToString(_smap.Get((Object)("id"))),_buildconfig._orderstatus.Started,BA.ObjectToString(_smap.GetDefault((Object)("dir"),(Object)("O"))));
 break; }
case 1: {
_database._setactivestopstate(getActivityBA(),BA.ObjectToString(_smap.Get((Object)("id"))),_buildconfig._orderstatus.PickUpStarted,BA.ObjectToString(_smap.GetDefault((Object)("dir"),(Object)("O"))));
 break; }
case 2: {
_database._setactivestopstate(getActivityBA(),BA.ObjectToString(_smap.Get((Object)("id"))),_buildconfig._orderstatus.Arrived,BA.ObjectToString(_smap.GetDefault((Object)("dir"),(Object)("O"))));
 break; }
case 3: {
_database._setactivestopstate(getActivityBA(),BA.ObjectToString(_smap.Get((Object)("id"))),_buildconfig._orderstatus.PickUpArrived,BA.ObjectToString(_smap.GetDefault((Object)("dir"),(Object)("O"))));
 break; }
}
;
_lt = " check supplements else";
// Existing stops upsert each supplement, while new stops below insert them without a check.
if (_smap.Get((Object)("supplements"))!= null) { 
_supplements = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_smap.Get((Object)("supplements"))));
{
final int step71 = 1;
final int limit71 = (int) (_supplements.getSize()-1);
for (_k = (int) (0) ; (step71 > 0 && _k <= limit71) || (step71 < 0 && _k >= limit71); _k = ((int)(0 + _k + step71)) ) {
_smap2 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_supplements.Get(_k)));
if (_smap2.getSize()!=0) { 
// Maps with no entries are skipped entirely, so no row is written for them.
_lvs = _supps._getlistvaluesjsonstring(_smap2,"listvalues");
_query = "SELECT stop_id FROM DBStopSupp WHERE id = '"+BA.ObjectToString(_smap2.Get((Object)("id")))+"'";
if (_database._mysql.ExecQuerySingleResult(_query)!= null) { 
// defaultvalue is filled from the same value key as value.
_database._mysql.ExecNonQuery2("UPDATE DBStopSupp SET  name = ?, value = ?, type = ?, edit = ?, view = ?, shortname = ?, listvalue = ?, defaultvalue = ?, stype = ? WHERE stop_id = ? AND id = ? AND direction = ?",__c.ArrayToList(new Object[]{_smap2.Get((Object)("name")),_smap2.Get((Object)("value")),_smap2.Get((Object)("type")),_smap2.Get((Object)("edit")),_smap2.Get((Object)("view")),_smap2.Get((Object)("shortname")),_lvs,_smap2.GetDefault((Object)("value"),(Object)("")),_smap2.Get((Object)("stype")),_id,_smap2.Get((Object)("id")),_smap.GetDefault((Object)("dir"),(Object)("O"))}));
 }else {
_database._mysql.ExecNonQuery2("INSERT INTO DBStopSupp VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",__c.ArrayToList(new Object[]{_smap.Get((Object)("id")),_smap2.Get((Object)("id")),_smap2.Get((Object)("value")),_smap2.Get((Object)("name")),_smap2.Get((Object)("type")),_smap2.Get((Object)("edit")),_smap2.Get((Object)("view")),_smap2.Get((Object)("shortname")),_lvs,"0",_smap.GetDefault((Object)("dir"),(Object)("O")),_smap2.GetDefault((Object)("value"),(Object)("")),_smap2.Get((Object)("stype"))}));
 };
if (_smap2.ContainsKey((Object)("options"))) { 
_cso = new com.mo.mam.csupplementconfig();
_cso._initialize(ba);
// Options are stored per stop and supplement id; the id is converted to an int, so it must be
// numeric.
_cso._insertsupplementoptions(BA.ObjectToString(_smap.Get((Object)("id"))),(int)(BA.ObjectToNumber(_smap2.Get((Object)("id")))),(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_smap2.Get((Object)("options")))));
 };
 };
_lt = " check supplements else";
 }
};
 };
// Equipment is written from the whole stop map, since _setequipment receives _smap rather than
// just the equipments entry.
if (_smap.Get((Object)("equipments"))!= null) { 
_cequ = new com.mo.mam.cequipment();
if (_cequ.IsInitialized()==__c.False) { 
_cequ._initialize(ba);};
_cequ._setequipment(_smap,BA.ObjectToString(_smap.Get((Object)("id"))),BA.ObjectToString(_smap.Get((Object)("dir"))));
 };
if (_smap.Get((Object)("nve"))!= null) { 
_setnvetodb((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_smap.Get((Object)("nve")))),BA.ObjectToString(_smap.Get((Object)("id"))),BA.ObjectToString(_smap.Get((Object)("dir"))));
 };
_lt = " check supplements else";
 }else {
_lt = "STOP ID NUll";
// For a new stop that matches the stop recorded in milage_stop_id and milage_stop_direction
// (case-insensitive), a status above 30 carries the stored milage_distance into the row; any other
// status clears the three milage settings. A stop arriving with status 40, for example, is
// inserted with the saved distance instead of the payload's milage.
if ((_config._getconfigvalue(getActivityBA(),"milage_stop_id","")).equalsIgnoreCase(BA.ObjectToString(_smap.Get((Object)("id")))) && (_config._getconfigvalue(getActivityBA(),"milage_stop_direction","")).equalsIgnoreCase(BA.ObjectToString(_smap.GetDefault((Object)("dir"),(Object)("O"))))) {
_lt = "IN CONFIG";
// The status is compared as a number taken straight from the payload.
if (BA.ObjectToNumber(_smap.Get((Object)("status")))>30) { 
_lt = "SET CONFIG 1";
_smap.Put((Object)("milage"),(Object)(_config._getconfigvalue(getActivityBA(),"milage_distance","0")));
 }else {
_lt = "SET CONFIG 2";
_config._setconfigvalue(getActivityBA(),"milage_stop_id","");
_config._setconfigvalue(getActivityBA(),"milage_stop_direction","");
_config._setconfigvalue(getActivityBA(),"milage_distance","0");
 };
 };
_lt = "INSERT STOP";
// Same positional column order as the MLM insert, but phone comes from the phone key, and most
// optional keys are read without defaults, so missing keys insert null.
_database._mysql.ExecNonQuery2("INSERT INTO DBStop VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",__c.ArrayToList(new Object[]{_smap.Get((Object)("id")),_smap.Get((Object)("name1")),_smap.Get((Object)("name2")),_smap.Get((Object)("street")),_smap.Get((Object)("hn")),_smap.Get((Object)("zip")),_smap.Get((Object)("city")),_smap.Get((Object)("co")),_smap.Get((Object)("long")),_smap.Get((Object)("lat")),_smap.Get((Object)("refid")),_smap.Get((Object)("pa")),_smap.Get((Object)("contactperson")),_smap.Get((Object)("phone")),_smap.Get((Object)("notes")),_read,_smap.Get((Object)("status")),"","",_smap.Get((Object)("iso2")),_smap.Get((Object)("iso3")),_smap.Get((Object)("postalcode")),_smap.Get((Object)("category")),_smap.Get((Object)("category_id")),_smap.Get((Object)("pato")),_smap.Get((Object)("pduration")),_smap.Get((Object)("milage")),_smap.Get((Object)("arrivets")),_smap.Get((Object)("leavets")),_smap.Get((Object)("loadts")),_smap.Get((Object)("tourid")),_smap.Get((Object)("sortid")),_smap.Get((Object)("sa_previous")),_smap.Get((Object)("free1")),_smap.Get((Object)("free2")),_smap.Get((Object)("type")),_smap.Get((Object)("address_id")),_smap.Get((Object)("delete")),_smap.Get((Object)("sig")),_smap.Get((Object)("subcompany_id")),_smap.GetDefault((Object)("mobileph"),(Object)("")),_smap.GetDefault((Object)("lastchange"),(Object)("")),_smap.GetDefault((Object)("dir"),(Object)("O")),_smap.GetDefault((Object)("email"),(Object)("")),"",0,0,0,_smap.GetDefault((Object)("externalid"),(Object)("")),0,_smap.GetDefault((Object)("photo_count"),(Object)("")),_smap.GetDefault((Object)("photo_note"),(Object)(""))}));
_lt = "INSERT STOP END";
_lt = "SET STATE";
_lt = "SET STATE: "+BA.NumberToString(_status);
switch (BA.switchObjectToInt(_status,_buildconfig._orderstatus.Started,_buildconfig._orderstatus.PickUpStarted,_buildconfig._orderstatus.Arrived,_buildconfig._orderstatus.PickUpArrived)) {
case 0: {
_database._setactivestopstate(getActivityBA(),BA.ObjectToString(_smap.Get((Object)("id"))),_buildconfig._orderstatus.Started,BA.ObjectToString(_smap.GetDefault((Object)("dir"),(Object)("O"))));
 break; }
case 1: {
_database._setactivestopstate(getActivityBA(),BA.ObjectToString(_smap.Get((Object)("id"))),_buildconfig._orderstatus.PickUpStarted,BA.ObjectToString(_smap.GetDefault((Object)("dir"),(Object)("O"))));
 break; }
case 2: {
_database._setactivestopstate(getActivityBA(),BA.ObjectToString(_smap.Get((Object)("id"))),_buildconfig._orderstatus.Arrived,BA.ObjectToString(_smap.GetDefault((Object)("dir"),(Object)("O"))));
 break; }
case 3: {
_database._setactivestopstate(getActivityBA(),BA.ObjectToString(_smap.Get((Object)("id"))),_buildconfig._orderstatus.PickUpArrived,BA.ObjectToString(_smap.GetDefault((Object)("dir"),(Object)("O"))));
 break; }
}
;
_lt = "SET STATE END";
if (_smap.ContainsKey((Object)("principal"))) { 
_setprincipal((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_smap.Get((Object)("principal")))),BA.ObjectToString(_smap.Get((Object)("id"))),BA.ObjectToString(_smap.GetDefault((Object)("dir"),(Object)("O"))));};
if (_smap.Get((Object)("positions"))!= null) { 
_lt = "INSERT POSITION";
_setpositions((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_smap.Get((Object)("positions")))),_database._mysql,BA.ObjectToString(_smap.Get((Object)("id"))),BA.ObjectToString(_smap.GetDefault((Object)("dir"),(Object)("O"))));
_lt = "INSERT POSITION END";
 };
_lt = " get supplements1";
// New stops insert supplements without checking for existing rows, unlike the update path above.
if (_smap.ContainsKey((Object)("supplements"))) { 
_lt = " get supplements2";
if (_smap.Get((Object)("supplements"))!= null) { 
_lt = "INSERT SUPPLEMENTS";
_ordersupplements = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_smap.Get((Object)("supplements"))));
{
final int step16 = 1;
final int limit16 = (int) ( _ordersupplements.getSize()-1);
for (_m = (int) (0) ; (step16 > 0 && _m <= limit16) || (step16 < 0 && _m >= limit16); _m = ((int)(0 + _m + step16)) ) {
_lt = "OrderSuppMap start: "+BA.NumberToString(_m);
_ordersuppmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_ordersupplements.Get(_m)));
if (_ordersuppmap.getSize()!=0) { 
// listvalues is turned into JSON only when present; otherwise an empty string is stored.
if (_ordersuppmap.Get((Object)("listvalues"))!= null) { 
_lvs = _supps._getlistvaluesjsonstring(_ordersuppmap,"listvalues");
}
else {
_lvs = "";
 };
_database._mysql.ExecNonQuery2("INSERT INTO DBStopSupp VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",__c.ArrayToList(new Object[]{_smap.Get((Object)("id")),_ordersuppmap.Get((Object)("id")),_ordersuppmap.Get((Object)("value")),_ordersuppmap.Get((Object)("name")),_ordersuppmap.Get((Object)("type")),_ordersuppmap.Get((Object)("edit")),_ordersuppmap.Get((Object)("view")),_ordersuppmap.Get((Object)("shortname")),_lvs,"0",_smap.GetDefault((Object)("dir"),(Object)("O")),_ordersuppmap.GetDefault((Object)("value"),(Object)("")),_ordersuppmap.Get((Object)("stype"))}));
if (_ordersuppmap.ContainsKey((Object)("options"))) { 
_cso = new com.mo.mam.csupplementconfig();
_cso._initialize(ba);
_cso._insertsupplementoptions(BA.ObjectToString(_smap.Get((Object)("id"))),(int)(BA.ObjectToNumber(_ordersuppmap.Get((Object)("id")))),(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_ordersuppmap.Get((Object)("options")))));
 };
 };
_lt = "OrderSuppMap end: "+BA.NumberToString(_m);
 }
};
_lt = "INSERT SUPPLEMENTS END";
 };
 };
_lt = " supplements done";
_lt = " get equipments1";
// Equipment and NVEs for new stops are written the same way as for existing ones.
if (_smap.ContainsKey((Object)("equipments"))) { 
_lt = " get equipments2";
if (_smap.Get((Object)("equipments"))!= null) { 
_lt = "INSERT EQUIPMENT";
_cequ = new com.mo.mam.cequipment();
if (_cequ.IsInitialized()==__c.False) { 
_cequ._initialize(ba);};
_cequ._setequipment(_smap,BA.ObjectToString(_smap.Get((Object)("id"))),BA.ObjectToString(_smap.Get((Object)("dir"))));
_lt = "INSERT EQUIPMENT END";
 };
 };
_lt = " equipments done";
_lt = " get nve1";
if (_smap.ContainsKey((Object)("nve"))) { 
_lt = " get nve2";
if (_smap.Get((Object)("nve"))!= null) { 
_setnvetodb((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_smap.Get((Object)("nve")))),BA.ObjectToString(_smap.Get((Object)("id"))),BA.ObjectToString(_smap.Get((Object)("dir"))));
 };
 };
_lt = " nve done";
 };
 };
 };
_lt = "sMap"+BA.NumberToString(_i)+" von "+BA.NumberToString(_stopitems.getSize())+" ende";
 }
};
_lt = " EndTransaction";
// Reached only when every stop was processed; the flag is reset so the catch block does not end
// the transaction a second time.
_dbutils._endtransaction(getActivityBA(),_database._mysql,"CStops->InsertSocketData");
_intransaction = false;
_lt = " RefreshInfocenter1";
// Each screen is called only when its activity is not paused.
if (__c.Not(__c.IsPaused(ba,_main.getObject()))) { 
_lt = " RefreshInfocenter2";
__c.CallSubNew(ba,(Object)(_main.getObject()),"RefreshInfocenter");
 };
_lt = " ShowStopList1";
if (__c.Not(__c.IsPaused(ba,_stops.getObject()))) { 
_lt = " ShowStopList2";
__c.CallSubNew(ba,(Object)(_stops.getObject()),"ShowStopList");
 };
_lt = " FillStop1";
if (__c.Not(__c.IsPaused(ba,_stop.getObject()))) { 
_lt = " FillStop2";
// InitList runs before FillStop, which reloads the detail of the stop currently selected on that
// screen.
__c.CallSubNew(ba,(Object)(_stop.getObject()),"InitList");
__c.CallSubNew2(ba,(Object)(_stop.getObject()),"FillStop",(Object)(_stop._selectedstopid));
 };
// One unread stop in the message is enough to start the notification service once.
if (_neworderread==__c.False) { 
__c.StartService(ba,_servicenotify.getObject());};
 } 
       catch (Exception e) {
			// The exception is stored as the last exception so that _logexception can include it
			// in the report.
			ba.setLastException(e);
if (_intransaction) { 
_intransaction = false;
_dbutils._endtransaction(getActivityBA(),_database._mysql,"CStops->InsertSocketData");
 };
_debuger._debugcritical(getActivityBA(),"CStop","InsertSocketData");
// _smap points at the stop element being processed, or at the whole payload if the failure came
// before the first element was read.
if (_smap== null) { 
_debuger._debugcritical(getActivityBA(),"CStop","InsertSocketData");
_logexception("InsertSocketData","StoppsMap is Null "+_lt);
 }else {
_debuger._debugcritical(getActivityBA(),"CStop","InsertSocketData");
_logexception("InsertSocketData",BA.ObjectToString(_smap)+" "+_lt);
 };
 };
if (true) return "";
return "";
}
/**
 * True only when the given stop is the very first row in tourid, sortid, pa, id, direction order;
 * LIMIT 1 means the loop looks at one row, and an empty DBStop gives false.
 */
public boolean  _isstartable(String _id,String _direction) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _sessionquery = "";
int _i = 0;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sessionquery = "SELECT * FROM DBStop ORDER BY tourid, sortid, pa, id, direction ASC LIMIT 1";
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database._mysql.ExecQuery(_sessionquery));
if (_cursor1.getRowCount()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_cursor1.getRowCount()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_cursor1.setPosition(_i);
if ((_cursor1.GetString("id")).equals(_id) && (_cursor1.GetString("direction")).equals(_direction)) { 
if (true) return __c.True;
 };
 }
};
 };
if (true) return __c.False;
return false;
}
/**
 * Returns how many selection rows name this stop as the selected one, in the given direction; 0
 * means it is not selected.
 */
public int  _isstopmultiselected(String _stopid,String _direction) throws Exception{
String _queryin = "";
String _res = "";
_queryin = "SELECT count(selected_stop_id) FROM DBStopMultiSelect WHERE selected_stop_id = '"+_stopid+"' AND direction = '"+_direction+"'";
_res = _database._mysql.ExecQuerySingleResult(_queryin);
if (true) return (int)(Double.parseDouble(_res));
return 0;
}
/**
 * Writes to the B4A log with a ######> marker in front of the text.
 */
public String  _logdebug(String _logstring) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("3128843779","######> "+_logstring,0);
return "";
}
/**
 * Stores an exception report as JSON in DBLog: exceptions maps the method name to the last
 * exception, _connect._connectpart and the extra info, and the row is tagged with the socket
 * server data id. Its own failures are caught and reported through _debugcritical, so nothing is
 * thrown back to the caller from these steps.
 */
public String  _logexception(String _method,Object _log) throws Exception{
anywheresoftware.b4a.objects.collections.Map _json = null;
anywheresoftware.b4a.objects.collections.Map _ja = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
_json = new anywheresoftware.b4a.objects.collections.Map();
_ja = new anywheresoftware.b4a.objects.collections.Map();
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize();
_ja.Initialize();
try { 
_ja.Put((Object)(_method),(Object)(BA.ObjectToString(__c.LastException(getActivityBA()))+" in "+_connect._connectpart+" Infos: "+BA.ObjectToString(_log)));
_debuger._debug(getActivityBA(),"CStops:"+BA.ObjectToString(__c.LastException(getActivityBA())));
_json.Put((Object)("exceptions"),(Object)(_ja.getObject()));
_jg.Initialize(_json);
// The generated JSON text is bound as a parameter, so quotes in exception messages need no
// escaping.
_database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",__c.ArrayToList(new Object[]{(Object)(_jg.ToString()),_database._getsocketserverdataid(getActivityBA())}));
 } 
       catch (Exception e) {
			ba.setLastException(e);_debuger._debugcritical(getActivityBA(),"CStop","LogException");};
if (true) return "";
return "";
}
/**
 * Wraps a position map as stop with dt, status none, positions holding the map under position, and
 * id, using the current UTC database time, and passes it to _logger._logdatamap.
 */
public String  _logposition(anywheresoftware.b4a.objects.collections.Map _logmap,String _stopid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _jsonmap = null;
anywheresoftware.b4a.objects.collections.Map _jms = null;
anywheresoftware.b4a.objects.collections.Map _jmp = null;
_jsonmap = new anywheresoftware.b4a.objects.collections.Map();
_jms = new anywheresoftware.b4a.objects.collections.Map();
_jmp = new anywheresoftware.b4a.objects.collections.Map();
_jms.Initialize();
_jsonmap.Initialize();
_jmp.Initialize();
_jms.Put((Object)("dt"),(Object)(_datetimefunctions._getactutcdatetimefordb(getActivityBA())));
_jms.Put((Object)("status"),(Object)("none"));
_jmp.Put((Object)("position"),(Object)(_logmap.getObject()));
_jms.Put((Object)("positions"),(Object)(_jmp.getObject()));
_jms.Put((Object)("id"),(Object)(_stopid));
_jsonmap.Put((Object)("stop"),(Object)(_jms.getObject()));
_logger._logdatamap(getActivityBA(),_jsonmap);
return "";
}
/**
 * Adds one selection row; the selected stop is stored together with its direction.
 */
public String  _savemultiselectedstops(String _stopid,String _stopid2,String _type) throws Exception{
String _querystring = "";
_querystring = "INSERT INTO DBStopMultiSelect(stop_id, selected_stop_id, direction) VALUES('"+_stopid+"', '"+_stopid2+"', '"+_type+"')";
_database._mysql.ExecNonQuery(_querystring);
return "";
}
/**
 * Sets the active stop's state: it logs the state with the given UTC time, writes it to
 * DBActiveStop, and then reacts according to the state. The upload service is started afterwards
 * for every state. _statestop must be numeric text because it is parsed for both the log and the
 * database write.
 */
public String  _setactivestopstate(String _statestop,String _direction,String _utctime) throws Exception{
_database._getactivestopid(getActivityBA());
_logger._logactivestopstate(getActivityBA(),_database._getactivestopid(getActivityBA()),(int) (Double.parseDouble(_statestop)),"","",_utctime);
_database._setactivestopstate(getActivityBA(),_database._getactivestopid(getActivityBA()),(int) (Double.parseDouble(_statestop)),_direction);
// The state text is matched against the decimal form of the constants, so Arrived, Ready and
// Canceled react only to exactly that text.
switch (BA.switchObjectToInt(_statestop,BA.NumberToString(_buildconfig._orderstatus.Arrived),BA.NumberToString(_buildconfig._orderstatus.Ready),BA.NumberToString(_buildconfig._orderstatus.Canceled))) {
case 0: {
if ((_config._getconfigvalue(getActivityBA(),"skiparrival","0")).equals("0")) { 
// Arrival triggers the refresh and transfer only when skiparrival is 0; the refresh is queued with
// CallSubDelayed rather than run immediately.
__c.CallSubDelayed(ba,_main.getObject(),"RefreshInfocenter");
__c.CallSubNew(ba,(Object)(_socketservice.getObject()),"TransferNow");
 };
 break; }
case 1: {
__c.CallSubNew(ba,(Object)(_socketservice.getObject()),"TransferNow");
 break; }
case 2: {
__c.StartService(ba,_uploadfileservice.getObject());
 break; }
}
;
_debuger._loginfos(getActivityBA(),"StartService(UploadFileService) 8","SetActiveStopState","uploadinfo");
// Runs after the switch for every state, including those with no case above.
__c.StartService(ba,_uploadfileservice.getObject());
return "";
}
/**
 * Copies lat, long, read and status of one stop into _editstop's selection fields and records id
 * and direction there; a missing stop leaves those fields as they were.
 */
public String  _setedtistopvalues(String _id,String _direction) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database._mysql.ExecQuery2("SELECT * FROM DBStop WHERE id = ? AND direction = ?",new String[]{_id,_direction}));
if (_cursor2.getRowCount()>0) { 
_cursor2.setPosition((int) (0));
_editstop._selectedorderlat = _cursor2.GetString("lat");
_editstop._selectedorderlong = _cursor2.GetString("long");
_editstop._selectedorderreadstate = _cursor2.GetString("read");
_editstop._selectedorderstate = _cursor2.GetString("status");
_editstop._selectedstopid = _id;
_editstop._selectedstopdir = _direction;
_cursor2.Close();
 };
return "";
}
/**
 * Overwrites the note of one stop and direction; _getendingnote reads it back.
 */
public String  _setendingnote(String _note,String _stopid,String _direction) throws Exception{
String _query = "";
_query = "UPDATE DBStop SET endingnote = ? WHERE id = ? AND direction = ?";
_database._mysql.ExecNonQuery2(_query,__c.ArrayToList(new String[]{_note,_stopid,_direction}));
return "";
}
/**
 * Writes 1 or 0 into sig_ec for one stop and direction; _gethassignatureec reads it back as an
 * int.
 */
public String  _sethassignatureec(String _id,String _dir,boolean _value) throws Exception{
String _query = "";
_query = "";
if (_value) { 
_query = "UPDATE DBStop SET sig_ec = 1 WHERE id = '"+_id+"' AND direction = '"+_dir+"'";
 }else {
_query = "UPDATE DBStop SET sig_ec = 0 WHERE id = '"+_id+"' AND direction = '"+_dir+"'";
 };
_database._mysql.ExecNonQuery(_query);
return "";
}
/**
 * Same pattern for sig_loading_c, read back by _gethassignatureloadingequipmentcustomer.
 */
public String  _sethassignatureloadingequipmentcustomer(String _id,String _dir,boolean _value) throws Exception{
String _query = "";
_query = "";
if (_value) { 
_query = "UPDATE DBStop SET sig_loading_c = 1 WHERE id = '"+_id+"' AND direction = '"+_dir+"'";
 }else {
_query = "UPDATE DBStop SET sig_loading_c = 0 WHERE id = '"+_id+"' AND direction = '"+_dir+"'";
 };
_database._mysql.ExecNonQuery(_query);
return "";
}
/**
 * Same pattern for sig_loading_d, read back by _gethassignatureloadingequipmentdriver.
 */
public String  _sethassignatureloadingequipmentdriver(String _id,String _dir,boolean _value) throws Exception{
String _query = "";
_query = "";
if (_value) { 
_query = "UPDATE DBStop SET sig_loading_d = 1 WHERE id = '"+_id+"' AND direction = '"+_dir+"'";
 }else {
_query = "UPDATE DBStop SET sig_loading_d = 0 WHERE id = '"+_id+"' AND direction = '"+_dir+"'";
 };
_database._mysql.ExecNonQuery(_query);
return "";
}
/**
 * Synchronises a stop's NVEs with an incoming list. Values already stored are struck from the
 * existing set, new ones are inserted with type 0, and whatever is left in the set is deleted.
 * Stored A and B with incoming B and C inserts C and deletes A. An empty incoming list changes
 * nothing.
 */
public String  _setnvetodb(anywheresoftware.b4a.objects.collections.List _nves,String _id,String _direction) throws Exception{
anywheresoftware.b4a.objects.collections.Map _exits = null;
String _query = "";
String _nve = "";
int _j = 0;
_exits = new anywheresoftware.b4a.objects.collections.Map();
if (_nves.getSize()>0) { 
// The existing set is read only when the incoming list has entries, which is why an empty list
// keeps every stored NVE.
_exits = _getnvefromdb(_id,_direction);
{
final int step6 = 1;
final int limit6 = (int) (_nves.getSize()-1);
for (_j = (int) (0) ; (step6 > 0 && _j <= limit6) || (step6 < 0 && _j >= limit6); _j = ((int)(0 + _j + step6)) ) {
// Each value is checked against the database rather than the map, so a value repeated in the
// incoming list is inserted once: the second lookup finds the row just written.
_query = "SELECT nve FROM DBNve WHERE stop_id = '"+_id+"' AND direction = '"+_direction+"' AND nve = '"+BA.ObjectToString(_nves.Get(_j))+"'";
_nve = _database._mysql.ExecQuerySingleResult(_query);
if (_nve!= null && _nve.length()>0) { 
_exits.Remove((Object)(_nve));
 }else {
_query = "INSERT INTO DBNve (stop_id, direction, nve, type) VALUES ('"+_id+"', '"+_direction+"', '"+BA.ObjectToString(_nves.Get(_j))+"', 0)";
_database._mysql.ExecNonQuery(_query);
 };
 }
};
if (_exits.getSize()>0) { 
// The leftovers are deleted through _deletestopnve, which matches on the NVE value alone.
_deletestopnve(_exits);
 };
 };
return "";
}
/**
 * Upserts one position keyed by stop id and posid. Supplements are then written by _setpossupp.
 * Errors are logged through _debugcritical and swallowed, so one bad position does not stop
 * _setpositions from writing the others.
 */
public String  _setposition(anywheresoftware.b4a.objects.collections.Map _m,int _action) throws Exception{
// An empty map returns before any query is run.
try { if (_m.getSize()==0) { 
if (true) return "";};
String _orderpositionquery;
 _orderpositionquery = _database._mysql.ExecQuerySingleResult2("SELECT posid FROM DBPosition WHERE id = ? AND posid = ?",new String[]{BA.ObjectToString(_m.Get((Object)("id"))),BA.ObjectToString(_m.Get((Object)("posid")))});
if (_orderpositionquery== null) { 
// New rows take the given action, then 0 and an empty string for the next two columns, with
// direction defaulting to O and user_add to 0; values follow DBPosition's column order.
_database._mysql.ExecNonQuery2("INSERT INTO DBPosition VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",__c.ArrayToList(new Object[]{_m.Get((Object)("id")),_m.GetDefault((Object)("direction"),(Object)("O")),_m.Get((Object)("posid")),_m.Get((Object)("postypeid")),_m.Get((Object)("itemid")),_m.Get((Object)("desc1")),_m.Get((Object)("desc2")),_m.Get((Object)("unit")),_m.Get((Object)("qty")),_m.Get((Object)("qty_real")),_m.Get((Object)("price")),_m.Get((Object)("notes")),_m.Get((Object)("totalprice")),_m.Get((Object)("mwst")),_m.Get((Object)("mwstprice")),_action,0,"",_m.GetDefault((Object)("eancode"),(Object)("")),_m.GetDefault((Object)("snumber"),(Object)("")),_m.GetDefault((Object)("user_add"),(Object)(0)),_m.GetDefault((Object)("free1"),(Object)("")),_m.GetDefault((Object)("free2"),(Object)("")),_m.Get((Object)("weight")),_m.Get((Object)("weight_unit")),_m.Get((Object)("volume")),_m.Get((Object)("volume_unit"))}));
 }else {
// Updates leave direction and qty_real untouched, so an actual quantity entered on the device is
// kept when the server resends the position.
_database._mysql.ExecNonQuery2("UPDATE DBPosition SET id = ?, posid = ?, postypeid = ?, itemid = ?, desc1 = ?, desc2 = ?, unit = ?, qty = ?, price = ?, notes = ?, totalprice = ?, mwst = ? , mwstprice = ?, action = ?, eancode = ?, snumber = ?, free1 = ?, free2 = ?, weight = ?, weight_unit = ?, volume = ?, volume_unit = ? WHERE id = ? AND posid = ?",__c.ArrayToList(new Object[]{_m.Get((Object)("id")),_m.Get((Object)("posid")),_m.Get((Object)("postypeid")),_m.Get((Object)("itemid")),_m.Get((Object)("desc1")),_m.Get((Object)("desc2")),_m.Get((Object)("unit")),_m.Get((Object)("qty")),_m.Get((Object)("price")),_m.Get((Object)("notes")),_m.Get((Object)("totalprice")),_m.Get((Object)("mwst")),_m.Get((Object)("mwstprice")),_action,_m.GetDefault((Object)("eancode"),(Object)("")),_m.GetDefault((Object)("snumber"),(Object)("")),_m.Get((Object)("free1")),_m.Get((Object)("free2")),_m.Get((Object)("weight")),_m.Get((Object)("weight_unit")),_m.Get((Object)("volume")),_m.Get((Object)("volume_unit")),_m.Get((Object)("id")),_m.Get((Object)("posid"))}));
 };
// Supplements are written for new and updated positions alike, keyed by this posid and stop id.
if (_m.Get((Object)("supplements"))!= null) { 
_setpossupp((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("supplements")))),BA.ObjectToString(_m.Get((Object)("posid"))),BA.ObjectToString(_m.Get((Object)("id"))),_database._mysql);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);_debuger._debugcritical(getActivityBA(),"CStop","SetPosition");
			};
return "";
}
/**
 * Rebuilds a stop's positions from the payload: rows other than action 3 are deleted first, then
 * each map gets the stop's direction and is written by _setposition with action 0. An exception in
 * the loop itself, such as an element that is not a map, is logged and stops the remaining
 * positions.
 */
public String  _setpositions(anywheresoftware.b4a.objects.collections.List _positions,anywheresoftware.b4a.sql.SQL _dbconnection,String _id,String _direction) throws Exception{
_deletepositions(_id,_direction);
try { {
final int step4 = 1;
final int limit4 = (int) (_positions.getSize()-1);
for (int _i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
anywheresoftware.b4a.objects.collections.Map _pm = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_positions.Get(_i)));
// Overwrites any direction already in the position map, so positions always take the stop's
// direction.
_pm.Put((Object)("direction"),(Object)(_direction));
_setposition(_pm,(int) (0));
 }
};
 } 
       catch (Exception e) {
			ba.setLastException(e);_debuger._debugcritical(getActivityBA(),"CStop","SetPositions");
			};
return "";
}
/**
 * Upserts position supplements keyed by stop id (_orderid), position id (_devnr) and supplement
 * id. Inserts store view 0 and one more 0 column, and updates rewrite every descriptive field,
 * with value and com defaulting to empty. Errors are logged and end the loop.
 */
public String  _setpossupp(anywheresoftware.b4a.objects.collections.List _pos_supps,String _devnr,String _orderid,anywheresoftware.b4a.sql.SQL _dbconnection) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
String _lvs = "";
_m = new anywheresoftware.b4a.objects.collections.Map();
try { {
final int step6 = 1;
final int limit6 = (int) (_pos_supps.getSize()-1);
for (int _i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_pos_supps.Get(_i)));
// Note the argument order: _setposition passes the posid as _devnr and the stop id as _orderid.
if (_dbconnection.ExecQuerySingleResult("SELECT pos_id FROM DBPositionSupp WHERE stop_id = '"+_orderid+"' AND pos_id = '"+_devnr+"' AND id = '"+BA.ObjectToString(_m.Get((Object)("id")))+"'")== null) {
_lvs = "";
if (_m.Get((Object)("listvalues"))!= null) { 
_lvs = _supps._getlistvaluesjsonstring(_m,"listvalues");
 }else {
_lvs = "";
 };
_dbconnection.ExecNonQuery2("INSERT INTO DBPositionSupp VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",__c.ArrayToList(new Object[]{_orderid,_devnr,_m.Get((Object)("id")),_m.GetDefault((Object)("value"),(Object)("")),_m.Get((Object)("name")),_m.Get((Object)("type")),_m.Get((Object)("edit")),"0",_m.Get((Object)("shortname")),_lvs,"0",_m.Get((Object)("iname")),_m.Get((Object)("refvalue")),_m.Get((Object)("dunit")),_m.Get((Object)("stype")),_m.Get((Object)("com"))}));
 }else {
// On the update path an empty map is skipped instead of overwriting the row with nulls.
if (_m.getSize()==0) { 
if (true) continue;};
_lvs = "";
if (_m.Get((Object)("listvalues"))!= null) { 
_lvs = _supps._getlistvaluesjsonstring(_m,"listvalues");
 }else {
_lvs = "";
 };
_dbconnection.ExecNonQuery2("UPDATE DBPositionSupp SET  name = ?, type = ?, edit = ?, view = ?, shortname = ?,listvalue = ?, iname = ?, refvalue = ?, dunit = ?, stype = ?, value = ? , com = ? WHERE stop_id = ? AND id = ? AND pos_id = ?",__c.ArrayToList(new Object[]{_m.Get((Object)("name")),_m.Get((Object)("type")),_m.Get((Object)("edit")),"0",_m.Get((Object)("shortname")),_lvs,_m.Get((Object)("iname")),_m.Get((Object)("refvalue")),_m.Get((Object)("dunit")),_m.Get((Object)("stype")),_m.GetDefault((Object)("value"),(Object)("")),_m.GetDefault((Object)("com"),(Object)("")),_orderid,_m.Get((Object)("id")),_devnr}));
 };
 }
};
 } 
       catch (Exception e) {
			ba.setLastException(e);_debuger._debugcritical(getActivityBA(),"CStop","SetPosSupp");
			};
return "";
}
/**
 * Replaces the principal address of a stop and direction with a single row.
 */
public String  _setprincipal(anywheresoftware.b4a.objects.collections.Map _principal,String _orderid,String _direction) throws Exception{
// An empty map leaves any existing principal row in place, so only a non-empty principal replaces
// it.
if (_principal.getSize()>0) { 
_deleteprincipaladdress(_orderid,_direction);
_database._mysql.ExecNonQuery2("INSERT INTO DBStopPrincipal VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",__c.ArrayToList(new Object[]{_orderid,_direction,_principal.Get((Object)("name1")),_principal.Get((Object)("name2")),_principal.Get((Object)("zip")),_principal.Get((Object)("city")),_principal.Get((Object)("street")),_principal.Get((Object)("hn")),_principal.Get((Object)("co")),0,0,_principal.Get((Object)("iso3")),_principal.Get((Object)("contactname1")),_principal.Get((Object)("contactphone1")),_principal.Get((Object)("contactmobile1")),_principal.Get((Object)("contactemail1"))}));
 };
return "";
}
/**
 * Overwrites the category of one stop and direction; _getstopcategory reads it back.
 */
public String  _setstopcategory(String _category,String _id,String _direction) throws Exception{
String _query = "";
_query = "UPDATE DBStop SET category = ? WHERE id = ? AND direction = ?";
_database._mysql.ExecNonQuery2(_query,__c.ArrayToList(new String[]{_category,_id,_direction}));
return "";
}
/**
 * Marks a stop read in every matching row whose read is 0 and logs each change through
 * _logger._logstopread. It returns whether the last row examined was changed, so true means the
 * stop was unread before; an already read or missing stop gives false. The stop list is refreshed
 * when its activity is not paused, even if nothing changed.
 */
public boolean  _setstopread(String _id,String _direction) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
String _updatequery = "";
int _i = 0;
boolean _s = false;
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_s = __c.False;
_updatequery = "SELECT * FROM DBStop WHERE id = ? AND direction =?";
_cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database._mysql.ExecQuery2(_updatequery,new String[]{_id,_direction}));
{
final int step7 = 1;
final int limit7 = (int) (_cursor2.getRowCount()-1);
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
_cursor2.setPosition(_i);
// read is compared as text with 0, so only an exact 0 is treated as unread.
if ((_cursor2.GetString("read")).equals(BA.NumberToString(0))) { 
_database._mysql.ExecNonQuery2("UPDATE DBStop SET read = ? WHERE id = ? AND direction =?",__c.ArrayToList(new String[]{BA.NumberToString(1),_cursor2.GetString("id"),_cursor2.GetString("direction")}));
_logger._logstopread(getActivityBA(),_cursor2.GetString("id"));
_s = __c.True;
 }else {
_s = __c.False;
 };
 }
};
_cursor2.Close();
// Done after the cursor is closed so that the refreshed list reads the updated flag.
if (__c.Not(__c.IsPaused(ba,_stops.getObject()))) { 
__c.CallSubNew(ba,(Object)(_stops.getObject()),"ShowStopList");
 };
if (true) return _s;
return false;
}
/**
 * True when at least one stop, in either direction, is still unread.
 */
public boolean  _showconfirmallstopsread() throws Exception{
String _qresult = "";
_qresult = _database._mysql.ExecQuerySingleResult("SELECT count(*) FROM "+_table_stop+" WHERE read = 0");
if ((int) (Double.parseDouble(_qresult))>0) { 
if (true) return __c.True;
 }else {
if (true) return __c.False;
 };
return false;
}
/**
 * Renames an order-context supplement group; groups of other contexts with the same name are left
 * alone.
 */
public String  _updatesupplementgroupswithrightvalues(String _oldname,String _newname) throws Exception{
String _updatequery = "";
_updatequery = "UPDATE DBSupplementGroups SET name = ? WHERE name = ? AND context = 'order'";
_database._mysql.ExecNonQuery2(_updatequery,__c.ArrayToList(new String[]{_newname,_oldname}));
return "";
}
/**
 * Records the sender for the runtime and returns SubNotFound for every name, so no sub is
 * dispatched through this method.
 */
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
