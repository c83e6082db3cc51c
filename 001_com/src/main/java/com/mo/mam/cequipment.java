/*
 * Keeps the app's equipment data in the local SQLite database. It rebuilds the equipment master
 * list and its supplements from a socket payload, merges per-stop equipment transactions and
 * instructions from a data map, and marks and counts delivered equipment for the active stop. The
 * SQL methods, except _getdbcount, run through the shared connection held by the database module,
 * and those working on the active stop ask a fresh cstops object for its direction. An instance
 * must go through _initialize first, which creates the ba that the other methods pass on when they
 * build cstops or csupplement objects, start services or log errors. _setequipment feeds
 * _settransaction and _setinstruction, passing the equipment id as their transaction argument.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cequipment extends  B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table for this class. It is static, so the first instance to initialize fills it and
     * every later instance reuses it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only once per instance, so a repeated _initialize call keeps the same
        // context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.cequipment");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
			
        }
        // In shell mode class_globals is called directly by reflection; otherwise it is raised as
        // an event through ba.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.mo.mam.cequipment.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * These module references stay null; the methods below reach other modules through their static
  * members instead.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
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
 * Counts the active stop's equipment rows in the current direction whose action is above zero,
 * such as rows set by _setdeliveredequipment. SQLite returns the count as a string, which is
 * parsed as a double and then cut to an int, so "3" yields 3.
 */
public int  _checkswappassed() throws Exception{
String _query = "";
com.mo.mam.cstops _stop = null;
_stop = new com.mo.mam.cstops();
_stop._initialize(ba);
_query = "SELECT count(*) FROM DBStopEquipment WHERE stop_id = ? AND direction = ? AND action > 0";
return (int)(Double.parseDouble(com.mo.mam.database._mysql.ExecQuerySingleResult2(_query,new String[]{String.valueOf(com.mo.mam.database._getactivestopid(getActivityBA())),String.valueOf(_stop._getactivestopdirection(com.mo.mam.database._mysql))})));
}
public String  _class_globals() throws Exception{
return "";
}
/**
 * Returns the number of rows in the equipment master table written by _insertsocketdata. It uses
 * the connection passed in by the caller rather than the shared one.
 */
public int  _getdbcount(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
String _query = "";
_query = "SELECT count(*) FROM DBEquipment";
return (int)(Double.parseDouble(_mysql.ExecQuerySingleResult(_query)));
}
public String  _getequipmentlist(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
return "";
}
/**
 * Returns an open cursor over all DBStopEquipmentValue rows for the given equipment id. An id with
 * no rows gives an empty cursor, and the caller must read it and close it.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getequipmentsuppcursor(String _e_id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _query = "";
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "SELECT * FROM DBStopEquipmentValue WHERE e_id = ?";
_cursor.setObject((android.database.Cursor)(com.mo.mam.database._mysql.ExecQuery2(_query,new String[]{String.valueOf(_e_id)})));
return _cursor;
}
/**
 * Must run before any other method, since it sets up ba and runs class_globals.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * When the payload has no equipments key, nothing is changed. Supplements are then ignored as
 * well, because their handling sits inside the same block.
 */
public String  _insertsocketdata(anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
anywheresoftware.b4a.objects.collections.Map _equipment = null;
anywheresoftware.b4a.objects.collections.List _listequipments = null;
anywheresoftware.b4a.objects.collections.List _listsupplements = null;
anywheresoftware.b4a.objects.collections.Map _supplement = null;
com.mo.mam.csupplement _csupplement = null;
// Replaces the stored equipment (and, if sent, its supplements) with the socket data
if (_data.ContainsKey((Object)("equipments"))) { 
_listequipments = new anywheresoftware.b4a.objects.collections.List();
_listsupplements = new anywheresoftware.b4a.objects.collections.List();
// The delete and the re-inserts run between a start and an end of transaction that use the same
// tag, so the rebuild is written as one unit.
com.mo.mam.dbutils._starttransaction(getActivityBA(),com.mo.mam.database._mysql,"CEquipment->InsertSocketData");
com.mo.mam.database._deleteequomentdb(getActivityBA());
_listequipments.Initialize();
_listequipments.setObject((java.util.List)(_data.Get((Object)("equipments"))));
// One Map wrapper is reused; each pass points it at the next raw map from the list.
_equipment = new anywheresoftware.b4a.objects.collections.Map();
_equipment.Initialize();
if (_listequipments.getSize()>0) { 
{
final int step11 = 1;
final int limit11 = (int)(_listequipments.getSize()-1);
for (int _i = (int)(0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
_equipment.Initialize();
_equipment.setObject((java.util.Map)(_listequipments.Get(_i)));
// Each row holds the item's id, name and icon, an empty string, and the list index i. Three
// equipments sent in order therefore get positions 0, 1 and 2.
com.mo.mam.database._mysql.ExecNonQuery2("INSERT INTO DBEquipment VALUES (?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_equipment.Get((Object)("id")),_equipment.Get((Object)("name")),_equipment.Get((Object)("icon")),"",_i}));
 }
};
 };
// Stored supplements are deleted only when the payload carries a supplements key; otherwise the
// existing ones remain next to the new equipment list.
if (_data.ContainsKey((Object)("supplements"))) { 
_listsupplements.setObject((java.util.List)(_data.Get((Object)("supplements"))));
com.mo.mam.database._deleteequipmentsupp(getActivityBA());
if (_listsupplements.getSize()>0) { 
{
final int step20 = 1;
final int limit20 = (int)(_listsupplements.getSize()-1);
for (int _i = (int)(0) ; (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i = ((int)(0 + _i + step20)) ) {
_supplement = new anywheresoftware.b4a.objects.collections.Map();
_supplement.setObject((java.util.Map)(_listsupplements.Get(_i)));
_csupplement = new com.mo.mam.csupplement();
if (anywheresoftware.b4a.keywords.Common.Not(_csupplement.IsInitialized())) { 
_csupplement._initialize(ba);};
// csupplement turns the supplement's "list" entry into a JSON string, which is stored as the sixth
// column beside id, value, n, type and edit.
final String _valuesjson = _csupplement._getlistvaluesjsonstring(_supplement,"list");
com.mo.mam.database._mysql.ExecNonQuery2("INSERT INTO DBEquipmentSupp VALUES (?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_supplement.Get((Object)("id")),_supplement.Get((Object)("value")),_supplement.Get((Object)("n")),_supplement.Get((Object)("type")),_supplement.Get((Object)("edit")),_valuesjson}));
 }
};
 };
 };
// Starts the service that downloads equipment icons once the new equipment rows have been written.
anywheresoftware.b4a.keywords.Common.StartService(ba,(Object)(com.mo.mam.downloadequipmenticonsservice.getObject()));
com.mo.mam.dbutils._endtransaction(getActivityBA(),com.mo.mam.database._mysql,"CEquipment->InsertSocketData");
 };
return "";
}
/**
 * For the active stop and direction, marks each row with a positive deliver and an out of 0 as
 * delivered: out takes the deliver value and action becomes 1. A row with deliver 4 and out 0 ends
 * with out 4 and action 1. Rows whose out is already non-zero, or whose deliver is 0, are left
 * untouched.
 */
public String  _setdeliveredequipment() throws Exception{
com.mo.mam.cstops _stop = null;
String _query = "";
_stop = new com.mo.mam.cstops();
_stop._initialize(ba);
_query = "UPDATE DBStopEquipment SET out = deliver, action = 1 WHERE stop_id = ? AND direction = ? AND out = 0 AND deliver > 0";
com.mo.mam.database._mysql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(com.mo.mam.database._getactivestopid(getActivityBA())),String.valueOf(_stop._getactivestopdirection(com.mo.mam.database._mysql))}));
return "";
}
/**
 * Walks data["equipments"] and hands each entry that has transactions or an instruction to
 * _settransaction and _setinstruction. An entry without an id reuses the id of the entry before
 * it, or 0 for the first entry. Any exception ends the loop, is stored as the last exception and
 * is logged as critical, and the method still returns an empty string.
 */
public String  _setequipment(anywheresoftware.b4a.objects.collections.Map _data,String _stopid,String _direction) throws Exception{
anywheresoftware.b4a.objects.collections.List _listequipments = null;
anywheresoftware.b4a.objects.collections.Map _equipment = null;
int _equipmentid = 0;
try { 
_listequipments = new anywheresoftware.b4a.objects.collections.List();
// This Map wrapper is shared across iterations and pointed at each element in turn.
_equipment = new anywheresoftware.b4a.objects.collections.Map();
_listequipments.setObject((java.util.List)(_data.Get((Object)("equipments"))));
if (_listequipments.getSize()>0) { 
{
final int step6 = 1;
final int limit6 = (int)(_listequipments.getSize()-1);
for (int _i = (int)(0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_equipment.setObject((java.util.Map)(_listequipments.Get(_i)));
if (_equipment.Get((Object)("id"))!= null) { 
// The id is converted to an int and then passed on as a string, so an id of 5.0 arrives as "5".
_equipmentid = (int) (BA.ObjectToNumber(_equipment.Get((Object)("id"))));};
if (_equipment.Get((Object)("transactions"))!= null) { 
_settransaction(_equipment,_stopid,BA.NumberToString(_equipmentid),_direction);};
if (_equipment.Get((Object)("instruction"))!= null) { 
_setinstruction(_equipment,_stopid,BA.NumberToString(_equipmentid),_direction);};
 }
};
 };
 } 
       catch (Exception e22) {
			ba.setLastException(e22);
com.mo.mam.debuger._debugcritical(getActivityBA(),"CEquipment","SetEquipment");
 };
return "";
}
/**
 * Stores the text of the first element of the equipment's instruction list for the given stop,
 * direction and transaction. Any further elements are ignored, and an empty list writes nothing.
 */
public String  _setinstruction(anywheresoftware.b4a.objects.collections.Map _equipment,String _stopid,String _transaction,String _direction) throws Exception{
anywheresoftware.b4a.objects.collections.Map _instruction = null;
anywheresoftware.b4a.objects.collections.List _listinstruction = null;
try { 
_instruction = new anywheresoftware.b4a.objects.collections.Map();
_listinstruction = new anywheresoftware.b4a.objects.collections.List();
_listinstruction.setObject((java.util.List)(_equipment.Get((Object)("instruction"))));
if (_listinstruction.getSize()>0) { 
_instruction.setObject((java.util.Map)(_listinstruction.Get((int) (0))));
// ExecQuerySingleResult2 returns null when no row matches, so these null checks choose between
// update and insert. If the stop has no equipment rows in this direction, the instruction is
// inserted without looking for an existing one.
if (com.mo.mam.database._mysql.ExecQuerySingleResult2("SELECT stop_id FROM DBStopEquipment WHERE stop_id = ? AND direction = ?",new String[]{String.valueOf(_stopid),String.valueOf(_direction)})!= null) { 
if (com.mo.mam.database._mysql.ExecQuerySingleResult2("SELECT instruction FROM DBStopEquipmentInstruction WHERE stop_id = ? AND transaction_id = ? AND direction = ?",new String[]{String.valueOf(_stopid),String.valueOf(_transaction),String.valueOf(_direction)})!= null) { 
com.mo.mam.database._mysql.ExecNonQuery2("UPDATE DBStopEquipmentInstruction SET instruction = ? WHERE stop_id = ? AND direction = ? AND transaction_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_instruction.Get((Object)("instruction")),_stopid,_direction,_transaction}));
 }else {
// Column order is stop, direction, transaction and instruction text.
com.mo.mam.database._mysql.ExecNonQuery2("INSERT INTO DBStopEquipmentInstruction VALUES (?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_stopid,_direction,_transaction,_instruction.Get((Object)("instruction"))}));
 };
 }else {
com.mo.mam.database._mysql.ExecNonQuery2("INSERT INTO DBStopEquipmentInstruction VALUES (?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_stopid,_direction,_transaction,_instruction.Get((Object)("instruction"))}));
 };
 };
 } 
       catch (Exception e27) {
			// Errors are logged as critical and swallowed, so _setequipment carries on with its
			// next entry.
			ba.setLastException(e27);
com.mo.mam.debuger._debugcritical(getActivityBA(),"CEquipment","SetInstruction");
 };
return "";
}
/**
 * For each non-empty transaction map, either updates or inserts the DBStopEquipment row keyed by
 * stop, the transaction's own id and direction. Here _transactionid holds the equipment id that
 * _setequipment passes in. Empty maps are skipped.
 */
public String  _settransaction(anywheresoftware.b4a.objects.collections.Map _equipment,String _stopid,String _transactionid,String _direction) throws Exception{
anywheresoftware.b4a.objects.collections.List _listtransactions = null;
anywheresoftware.b4a.objects.collections.Map _transaction = null;
try { 
_listtransactions = new anywheresoftware.b4a.objects.collections.List();
_transaction = new anywheresoftware.b4a.objects.collections.Map();
_listtransactions.setObject((java.util.List)(_equipment.Get((Object)("transactions"))));
if (_listtransactions.getSize()>0) { 
{
final int step6 = 1;
final int limit6 = (int)(_listtransactions.getSize()-1);
for (int _j = (int)(0) ; (step6 > 0 && _j <= limit6) || (step6 < 0 && _j >= limit6); _j = ((int)(0 + _j + step6)) ) {
_transaction.setObject((java.util.Map)(_listtransactions.Get(_j)));
if (_transaction.getSize()!=0) { 
// This existence check leaves out transaction_id, while the update below includes it. A row found
// under another transaction id is therefore neither updated nor duplicated.
if (com.mo.mam.database._mysql.ExecQuerySingleResult2("SELECT stop_id FROM DBStopEquipment WHERE stop_id = ? AND id = ? AND direction = ?",new String[]{String.valueOf(_stopid),BA.ObjectToString(_transaction.Get((Object)("id"))),String.valueOf(_direction)})!= null) { 
// The delivery amount is only updated while no action was taken on the entry
if ((int)(Double.parseDouble(com.mo.mam.database._mysql.ExecQuerySingleResult2("SELECT action FROM DBStopEquipment WHERE stop_id = ? AND id = ? AND direction = ?",new String[]{String.valueOf(_stopid),BA.ObjectToString(_transaction.Get((Object)("id"))),String.valueOf(_direction)})))==0) { 
com.mo.mam.database._mysql.ExecNonQuery2("UPDATE DBStopEquipment SET deliver = ? WHERE stop_id = ? AND transaction_id = ? AND id = ? AND direction = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_transaction.Get((Object)("deliver")),_stopid,_transactionid,_transaction.Get((Object)("id")),_direction}));
 };
 }else {
// New rows store deliver twice, in the fourth and last positions, with four zeros between them. A
// transaction {id: 7, deliver: 2} for stop "12", equipment "5" and direction "1" becomes ("12",
// "5", 7, 2, 0, 0, 0, 0, "1", 2).
com.mo.mam.database._mysql.ExecNonQuery2("INSERT INTO DBStopEquipment VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_stopid,_transactionid,_transaction.Get((Object)("id")),_transaction.Get((Object)("deliver")),(Object)(0),(Object)(0),(Object)(0),(Object)(0),_direction,_transaction.Get((Object)("deliver"))}));
 };
 };
 }
};
 };
 } 
       catch (Exception e28) {
			// An exception stops the remaining transactions of this equipment. It is stored and
			// logged as critical, and is not rethrown.
			ba.setLastException(e28);
com.mo.mam.debuger._debugcritical(getActivityBA(),"CEquipment","SetTransaction");
 };
return "";
}
/**
 * Records the sender and returns SubNotFound for every name, so this class handles no sub by
 * direct dispatch.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
