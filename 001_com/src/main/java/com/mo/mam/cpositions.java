/*
 * Read-only queries over the DBPosition table, whose rows are keyed by id, direction and posid.
 * Each method builds one SQL statement, runs it on the static database._mysql connection, and
 * returns a scalar, a flag or an open cursor. Several scalar lookups turn a missing result into
 * "0", 0 or "" so that callers can parse or display it directly. _initialize must run first so
 * that _tablepositon holds the table name used by the cursor queries.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Shares one static htSubs method table across all instances, filled by reflection when the first
 * instance initializes.
 */
public class cpositions extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the BA context only on the first call, then reruns class_globals each time, which
     * resets _tablepositon to its default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.cpositions");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.mo.mam.cpositions.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Empty until _class_globals sets it. Only the two cursor-returning queries read it; the scalar
 * queries name DBPosition literally.
 */
public String _tablepositon = "";
/**
 * Module references that stay null; the queries reach the database only through the static
 * database._mysql member.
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
public String  _class_globals() throws Exception{
_tablepositon = "DBPosition";
return "";
}
/**
 * Returns an empty string without reading its argument or touching the database.
 */
public String  _getdesc1bygivenrowname(String _colname) throws Exception{
return "";
}
/**
 * Returns the largest posid for one id and direction as text. With no matching positions the MAX
 * result is null or empty, so "0" is returned instead, and a caller adding 1 gets 1 as the next
 * id.
 */
public String  _getmaxposid(String _id,String _dir) throws Exception{
String _selectstatement = "";
String _result = "";
_selectstatement = "SELECT MAX(posid) FROM DBPosition WHERE id = ? AND direction = ?";
_result = "";
_result = com.mo.mam.database._mysql.ExecQuerySingleResult2(_selectstatement, new String[]{String.valueOf(_id), String.valueOf(_dir)});
if (_result== null || _result.length()==0) { 
_result = "0";
 };
return _result;
}
/**
 * Finds the row whose column named by _postype equals the scanned value within one id and
 * direction. Ordering by qty_real with LIMIT 1 picks the row with the smallest quantity when
 * several match. The cursor is returned open; this method does not close it.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getposbygivenscanedvalue(String _id,String _dir,String _postype,String _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
com.mo.mam.cstops _stoptoaddress = null;
String _selectstatement = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_stoptoaddress = new com.mo.mam.cstops();
_selectstatement = "";
// the column name cannot be bound as a parameter, only the compared values are
_selectstatement = "SELECT * FROM "+_tablepositon+" WHERE "+_postype+" = ? AND id = ? AND direction = ? ORDER BY qty_real LIMIT 1 ";
_cur.setObject((android.database.Cursor)(com.mo.mam.database._mysql.ExecQuery2(_selectstatement, new String[]{String.valueOf(_value), String.valueOf(_id), String.valueOf(_dir)})));
return _cur;
}
/**
 * Parses the action column as a number; "2" or "2.0" both yield 2. A missing row is not defaulted
 * here, so the parse receives no number.
 */
public int  _getpositionactiontype(String _id,String _dir,String _posid) throws Exception{
String _selectstatement = "";
_selectstatement = "";
_selectstatement = "SELECT action FROM DBPosition WHERE id = ? AND direction = ? AND posid = ?";
return (int) Double.parseDouble(com.mo.mam.database._mysql.ExecQuerySingleResult2(_selectstatement, new String[]{String.valueOf(_id), String.valueOf(_dir), String.valueOf(_posid)}));
}
/**
 * user_add is read as text and defaults to "0" when no row matches, so the method returns 0 for an
 * unknown position instead of failing.
 */
public int  _getpositionadd(String _id,String _dir,String _posid) throws Exception{
String _selectstatement = "";
String _result = "";
_selectstatement = "";
_selectstatement = "SELECT user_add FROM DBPosition WHERE id = ? AND direction = ? AND posid = ?";
_result = "";
_result = com.mo.mam.database._mysql.ExecQuerySingleResult2(_selectstatement, new String[]{String.valueOf(_id), String.valueOf(_dir), String.valueOf(_posid)});
if (_result== null) { 
_result = BA.NumberToString(0);
 };
return (int) Double.parseDouble(_result);
}
/**
 * count(*) always returns exactly one row, so the parse always has a number; with no positions it
 * returns 0.
 */
public int  _getpositioncount(String _id,String _dir) throws Exception{
String _selectstatement = "";
_selectstatement = "";
_selectstatement = "SELECT count(*) FROM DBPosition WHERE id = ? AND direction = ?";
return (int) Double.parseDouble(com.mo.mam.database._mysql.ExecQuerySingleResult2(_selectstatement, new String[]{String.valueOf(_id), String.valueOf(_dir)}));
}
/**
 * Returns every position of one id and direction as an open cursor over _tablepositon. The caller
 * moves through it and owns it afterwards.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getpositoncurosr(String _id,String _dir) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _stmt = null;
String _stmtstring = "";
_stmt = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_stmtstring = "";
_stmtstring = "SELECT * FROM "+_tablepositon+" WHERE id = ? AND direction = ?";
_stmt.setObject((android.database.Cursor)(com.mo.mam.database._mysql.ExecQuery2(_stmtstring, new String[]{String.valueOf(_id), String.valueOf(_dir)})));
return _stmt;
}
/**
 * Filters by id and posid only, not by direction, so when both directions hold the same posid, the
 * first row the query returns decides the note. A null result becomes an empty string.
 */
public String  _getposnote(String _id,String _posid) throws Exception{
String _selectstatement = "";
String _result = "";
_selectstatement = "";
_selectstatement = "SELECT notes FROM DBPosition WHERE id = ? AND posid = ?";
_result = "";
_result = com.mo.mam.database._mysql.ExecQuerySingleResult2(_selectstatement, new String[]{String.valueOf(_id), String.valueOf(_posid)});
if (_result== null) { 
_result = "";
 };
return _result;
}
/**
 * The integer id is concatenated straight into the SQL rather than bound. The method returns true
 * when at least one position of that type exists, in any order or direction.
 */
public boolean  _getpostypeexist(int _postypeid) throws Exception{
String _selectstatement = "";
_selectstatement = "";
_selectstatement = "SELECT count(*) FROM DBPosition WHERE postypeid = "+BA.NumberToString(_postypeid);
return (int) Double.parseDouble(com.mo.mam.database._mysql.ExecQuerySingleResult(_selectstatement))!=0;
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
/**
 * Returns an empty string without reading its argument or changing any row.
 */
public String  _setvaluebygivenrowname(String _colname) throws Exception{
return "";
}
/**
 * Stores the sender, then reports every method name as not found, so nothing in this class is
 * called through this delegate.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
