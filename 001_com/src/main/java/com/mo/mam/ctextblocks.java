/*
 * Keeps a local SQLite table of text blocks in step with data pushed over the socket, and reads
 * those blocks back as lists of rows. _initialize must run first, because only _class_globals sets
 * the table name that every query is built with. Until then the name is blank and the SQL names no
 * table. _settextblocksfromsocket walks a list of block maps inside one transaction and deletes or
 * upserts each row by id, using _delettextblocks for the deletes. _gettextblocklist returns rows
 * as maps of column name to string value, optionally filtered by a substring and paged with a
 * LIMIT clause.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class ctextblocks extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance of this class. The first instance to initialize fills
     * it, and each later instance's BA is built with it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA for this instance only on the first call, but runs _class_globals on every
     * call, so calling _initialize again resets _debugon and the table name. In shell mode the
     * globals sub is called directly through reflection; otherwise it is raised as the
     * class_globals event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.ctextblocks");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.mo.mam.ctextblocks.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public boolean _debugon = false;
    /**
     * Name of the SQLite table used by all queries here. Only _class_globals sets it to
     * DBTextblock.
     */
    public String _table_textblocks = "";
    /**
     * Handles to the program's other modules. The methods below reach the shared SQL connection
     * through _database, transactions through _dbutils and critical-error logging through
     * _debuger.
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
_debugon = anywheresoftware.b4a.keywords.Common.False;
_table_textblocks = "DBTextblock";
return "";
}
/**
 * Deletes the row whose id equals the given string. The id is bound as a parameter, and an id with
 * no matching row changes nothing.
 */
public String  _delettextblocks(String _id) throws Exception{
String _query = "";
_query = "";
_query = "DELETE FROM "+_table_textblocks+" WHERE id = ?";
_database._mysql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_id}));
return "";
}
/**
 * Builds one map per row, keyed by column name. Every value is read with GetString2, so numeric
 * columns also come back as text.
 */
public anywheresoftware.b4a.objects.collections.List  _gettextblocklist(String _filter,int _lowerlimit,int _upperlimit) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _r = null;
anywheresoftware.b4a.objects.collections.Map _rowdata = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
String _limitstr = "";
String _query = "";
String[] _queryargs = null;
int _i = 0;
int _k = 0;
_r = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rowdata = new anywheresoftware.b4a.objects.collections.Map();
_lst = new anywheresoftware.b4a.objects.collections.List();
_limitstr = "";
// a negative lower limit returns all rows
if (_lowerlimit>-1) { 
// SQLite reads LIMIT a,b as offset a and row count b, so the upper limit is a count, not a last
// index. For example, lowerlimit 20 with upperlimit 10 returns the 21st through 30th rows.
_limitstr = " LIMIT "+BA.NumberToString(_lowerlimit)+","+BA.NumberToString(_upperlimit);
 };
_query = "";
// A non-empty filter is wrapped in % on both sides and bound as a parameter, so 'abc' matches
// 'xabcx'. An empty filter selects every row, still subject to the limit.
if (_filter.length()>0) { 
_query = "SELECT * FROM "+_table_textblocks+" WHERE text LIKE ?"+_limitstr;
_queryargs = new String[]{"%"+_filter+"%"};
 }else {
_query = "SELECT * FROM "+_table_textblocks+_limitstr;
_queryargs = new String[0];
 };
_lst.Initialize();
_r = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database._mysql.ExecQuery2(_query,_queryargs));
// With no rows the returned list stays initialized but empty, and the cursor is still closed
// below.
if (anywheresoftware.b4a.keywords.Common.Not(_r.getRowCount()>0)) { 
 }else {
{
final int rowStep = 1;
final int lastRow = (int) (_r.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= lastRow ;_i = _i + rowStep ) {
_r.setPosition(_i);
// Re-initializing the map for each row gives every list entry its own map, rather than one shared
// map that the next row would overwrite.
_rowdata.Initialize();
{
final int columnStep = 1;
final int lastColumn = (int) (_r.getColumnCount()-1);
_k = (int) (0) ;
for (;_k <= lastColumn ;_k = _k + columnStep ) {
_rowdata.Put((Object)(_r.GetColumnName(_k)),(Object)(_r.GetString2(_k)));
 }
};
_lst.Add(_rowdata.getObject());
 }
};
 };
_r.Close();
return _lst;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Expects a map whose "textblock" key holds a list of maps with id, text, type_id and default,
 * plus an optional delete flag. A map without that key returns at once, before any transaction is
 * opened.
 */
public String  _settextblocksfromsocket(anywheresoftware.b4a.objects.collections.Map _textblock) throws Exception{
String _query = "";
anywheresoftware.b4a.objects.collections.List _blocks = null;
anywheresoftware.b4a.objects.collections.Map _textblockdata = null;
int _blocklimit = 0;
int _block = 0;
_query = "";
if (anywheresoftware.b4a.keywords.Common.Not(_textblock.ContainsKey((Object)("textblock")))) { 
return "";};
// All deletes and upserts in this call share one transaction, tagged with this sub's name.
_dbutils._starttransaction(getActivityBA(),_database._mysql,"CTextblocks->SetTextBlocksFromSocket");
try { 
_blocks = new anywheresoftware.b4a.objects.collections.List();
_textblockdata = new anywheresoftware.b4a.objects.collections.Map();
_blocks = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_textblock.Get((Object)("textblock"))));
if (_blocks.getSize()>0) { 
{
final int blockStep = 1;
final int lastBlock = (int) (_blocks.getSize()-1);
_blocklimit = lastBlock;
for (_block = (int) (0) ;_block <= _blocklimit ;_block = _block + blockStep ) {
_textblockdata = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_blocks.Get(_block)));
// A block that carries the delete key is never upserted. A true flag deletes the row by id; a
// false flag leaves the table untouched for that block.
if (_textblockdata.ContainsKey((Object)("delete"))) { 
if (BA.ObjectToBoolean(_textblockdata.Get((Object)("delete")))) { 
_delettextblocks(BA.ObjectToString(_textblockdata.Get((Object)("id"))));
 };
 }else {
// REPLACE binds its values by position, so the table's columns must be ordered id, text, type_id,
// default. An existing id has its whole row replaced.
_query = "REPLACE INTO "+_table_textblocks+" VALUES (?, ?, ?, ?)";
_database._mysql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_textblockdata.Get((Object)("id")),_textblockdata.Get((Object)("text")),_textblockdata.Get((Object)("type_id")),_textblockdata.Get((Object)("default"))}));
 };
 }
};
 };
 } 
       catch (Exception e) {
			// A failure anywhere in the loop is logged as critical and swallowed. The
			// end-transaction call below still runs, and the caller sees a normal return.
			ba.setLastException(e);debuger._debugcritical(getActivityBA(),"CTextblocks","SetTextBlocksFromSocket");};
_dbutils._endtransaction(getActivityBA(),_database._mysql,"CTextblocks->SetTextBlocksFromSocket");
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
