/*
 * Keeps a local phonebook table (DBPhonebook) in the app's shared SQLite connection and places
 * phone calls to its numbers. _initialize must run first, because it creates the PhoneCalls helper
 * in _class_globals that _callnumber needs. _insertphonebookentrys rebuilds the table from a
 * server-style map of groups and loose numbers. The other methods read it back as a name lookup, a
 * row count or a list of name/value maps. Every query goes through the static database._mysql
 * connection, not through an instance field.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Wrapper class whose htSubs table is static, so all instances share one map of callable methods,
 * loaded by reflection the first time any instance initializes.
 */
public class cphonebook extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA context only once, because ba stays non-null after the first
     * call. It then runs the class_globals routine on every call, either by reflection in shell
     * mode or as a raised event, so calling it again resets the globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.cphonebook");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.mo.mam.cphonebook.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created in _class_globals; it stays null until _initialize has run, and _callnumber dereferences
 * it.
 */
public anywheresoftware.b4a.phone.Phone.PhoneCalls _myphonecalls = null;
/**
 * References to the app's other modules, all left null here. The methods below reach the database
 * and the helper modules through their static members, which Java resolves even when the instance
 * reference is null.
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
 * PhoneCalls.Call only builds the dial intent for the number; StartActivity is what hands it to
 * the system. The method always returns an empty string, whether or not a call follows.
 */
public String  _callnumber(String _phonenumber) throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_myphonecalls.Call(_phonenumber)));
return "";
}
public String  _class_globals() throws Exception{
_myphonecalls = new anywheresoftware.b4a.phone.Phone.PhoneCalls();
return "";
}
/**
 * Clears every row with no condition; _insertphonebookentrys calls it before a full reload.
 */
public String  _deletephonebook() throws Exception{
com.mo.mam.database._mysql.ExecNonQuery("DELETE FROM DBPhonebook");
return "";
}
/**
 * Binds the number as a parameter and returns the description of the first matching row. No
 * default is put in place when nothing matches.
 */
public String  _getnamebynumber(String _phonenumber) throws Exception{
String _selectstatement = "";
_selectstatement = "SELECT description FROM DBPhonebook WHERE phonenumber = ?";
return com.mo.mam.database._mysql.ExecQuerySingleResult2(_selectstatement, new String[]{String.valueOf(_phonenumber)});
}
/**
 * The count comes back as text, is parsed through double to int and is turned back into text, so
 * "3" or "3.0" both yield "3".
 */
public String  _getphonebookentrycount() throws Exception{
String _sql = "";
_sql = "";
_sql = "SELECT count(*) FROM DBPhonebook";
return BA.NumberToString((int) Double.parseDouble(com.mo.mam.database._mysql.ExecQuerySingleResult(_sql)));
}
/**
 * Returns one map per row with keys "name" (description) and "value" (phonenumber). A non-empty
 * name becomes a substring match, so "Ma" binds "%Ma%" and matches any description containing Ma.
 * An empty name returns every row, and no rows give an empty but initialized list.
 */
public anywheresoftware.b4a.objects.collections.List  _getphonebooklist(String _name) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.collections.Map _entry = null;
anywheresoftware.b4a.objects.collections.List _result = null;
String _sql = "";
String[] _args = null;
int _i = 0;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_entry = new anywheresoftware.b4a.objects.collections.Map();
_result = new anywheresoftware.b4a.objects.collections.List();
_entry.Initialize();
_result.Initialize();
_sql = "";
if (_name.length()>0) { 
_sql = "SELECT * FROM DBPhonebook WHERE "+"description LIKE ?";
_args = new String[]{"%"+_name+"%"};
 }else {
_sql = "SELECT * FROM DBPhonebook";
_args = new String[0];
 };
_cur.setObject((android.database.Cursor)(com.mo.mam.database._mysql.ExecQuery2(_sql, _args)));
// The loop runs from 0 to rowCount-1 inclusive, so the guard skips it when the cursor is empty.
if (_cur.getRowCount()>0) { 
{
final int step16 = 1;
final int limit16 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit16 ;_i = _i + step16 ) {
_cur.setPosition(_i);
// Re-initializing gives each row a fresh underlying map; without it every list element would be
// the same map, holding the last row's values.
_entry.Initialize();
_entry.Put((Object)("name"),(Object)(_cur.GetString("description")));
_entry.Put((Object)("value"),(Object)(_cur.GetString("phonenumber")));
_result.Add(_entry.getObject());
 }
};
 };
return _result;
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
/**
 * Expects _lst to carry "groups", a list of maps each with DESCRIPTION and a DATA list of entry
 * maps, and/or "nummbers", a list of lists of entry maps. Each non-empty entry becomes one
 * five-column row, inserted by position: group label, DESCRIPTION, PHONENUMBER, TYPE,
 * CANCALLCLIENT.
 */
public String  _insertphonebookentrys(anywheresoftware.b4a.objects.collections.Map _lst) throws Exception{
anywheresoftware.b4a.objects.collections.Map _entry = null;
anywheresoftware.b4a.objects.collections.Map _arr = null;
anywheresoftware.b4a.objects.collections.List _groups = null;
anywheresoftware.b4a.objects.collections.List _nummbers = null;
anywheresoftware.b4a.objects.collections.List _item = null;
int _i = 0;
int _ii = 0;
int _iii = 0;
_entry = new anywheresoftware.b4a.objects.collections.Map();
_arr = new anywheresoftware.b4a.objects.collections.Map();
_groups = new anywheresoftware.b4a.objects.collections.List();
_nummbers = new anywheresoftware.b4a.objects.collections.List();
_item = new anywheresoftware.b4a.objects.collections.List();
// If either key is present, the whole table is replaced rather than merged. With neither key,
// nothing is deleted and the transaction below opens and closes with no inserts.
if (_lst.ContainsKey((Object)("groups")) || _lst.ContainsKey((Object)("nummbers"))) { 
_deletephonebook();
 };
// The deletion above has already run before this transaction starts; only the inserts happen
// inside it.
com.mo.mam.dbutils._starttransaction(getActivityBA(),_database._mysql,"CPhonebook->InsertPhonebookEntrys");
try { 
if (_lst.ContainsKey((Object)("groups"))) { 
_groups.setObject((java.util.List)(_lst.Get((Object)("groups"))));
{
final int step17 = 1;
final int limit17 = (int) (_groups.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit17 ;_i = _i + step17 ) {
_arr.setObject((java.util.Map)(_groups.Get(_i)));
// Empty group maps are skipped entirely. A group without DATA contributes no rows.
if (_arr.getSize()>0) { 
// The group's own DESCRIPTION is stored as the first column of every entry in that group, so a
// group "Office" with two entries yields two rows starting with "Office".
String _headline = BA.ObjectToString(_arr.Get((Object)("DESCRIPTION")));
if (_arr.ContainsKey((Object)("DATA"))) { 
_item.setObject((java.util.List)(_arr.Get((Object)("DATA"))));
{
final int step26 = 1;
final int limit26 = (int) (_item.getSize()-1);
_ii = (int) (0) ;
for (;_ii <= limit26 ;_ii = _ii + step26 ) {
// The entry wrapper points at the map already inside the list; nothing is copied.
_entry.setObject((java.util.Map)(_item.Get(_ii)));
if (_entry.getSize()>0) { 
com.mo.mam.database._mysql.ExecNonQuery2("INSERT INTO DBPhonebook VALUES (?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_headline),_entry.Get((Object)("DESCRIPTION")),_entry.Get((Object)("PHONENUMBER")),_entry.Get((Object)("TYPE")),_entry.Get((Object)("CANCALLCLIENT"))}));
 }
;
 }
};
 };
 }
};
 };
 };
if (_lst.ContainsKey((Object)("nummbers"))) { 
_nummbers.setObject((java.util.List)(_lst.Get((Object)("nummbers"))));
if (_nummbers.getSize()>0) { 
{
final int step39 = 1;
final int limit39 = (int) (_nummbers.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit39 ;_i = _i + step39 ) {
_item.setObject((java.util.List)(_nummbers.Get(_i)));
{
final int step41 = 1;
final int limit41 = (int) (_item.getSize()-1);
_ii = (int) (0) ;
for (;_ii <= limit41 ;_ii = _ii + step41 ) {
_iii = _ii;
_entry.setObject((java.util.Map)(_item.Get(_iii)));
if (_entry.getSize()>0) { 
// Loose numbers have no group, so the literal "nummbers" fills the first column in place of a
// headline.
com.mo.mam.database._mysql.ExecNonQuery2("INSERT INTO DBPhonebook VALUES (?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("nummbers"),_entry.Get((Object)("DESCRIPTION")),_entry.Get((Object)("PHONENUMBER")),_entry.Get((Object)("TYPE")),_entry.Get((Object)("CANCALLCLIENT"))}));
 }
;
 }
};
 }
};
 };
 };
// The transaction is ended on both the normal and the exception path, so it never stays open after
// this method returns.
com.mo.mam.dbutils._endtransaction(getActivityBA(),_database._mysql,"CPhonebook->InsertPhonebookEntrys");
 } 
       catch (Exception e40) {
			// The exception is recorded and logged but not rethrown, so callers get an empty
			// string either way. Rows inserted before the failure depend on how _endtransaction
			// finishes.
			ba.setLastException(e40);
com.mo.mam.dbutils._endtransaction(getActivityBA(),_database._mysql,"CPhonebook->InsertPhonebookEntrys");
com.mo.mam.debuger._debugcritical(getActivityBA(),"CPhonebook","RestoreState");
 };
return "";
}
/**
 * Reports every method name as not found after storing the sender, so no routine of this class is
 * dispatched through this delegate.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
