/*
 * Keeps supplement data in the app's local SQL database, reached through database._mysql. It
 * stores supplement definitions with their selectable list values, assigns supplements to groups,
 * and reads or writes per-stop and per-position supplement values by shortname. Input arrives as
 * B4A Map and List wrappers around parsed JSON. The bulk insert methods run inside a dbutils
 * transaction and first delete the existing rows. The table-name and type-tag fields are only set
 * once _initialize has run _class_globals, so every query method depends on that call coming
 * first.
 */
package com.mo.mam;

import android.database.Cursor;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

public class csupplements extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Static map of sub names to reflected methods, shared by every instance; it is filled by the
     * first instance to initialize and passed to each later BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Passed to every dbutils helper call in this class.
     */
    public boolean _debugon = false;
    public String _tablesupplements = "";
    public String _tablesupplementlistvalues = "";
    public String _typeorder = "";
    public String _typeposition = "";
    /**
     * Used by _testjson as the sup_type tag for supplements read from the "supplements_bridge"
     * entries.
     */
    public String _typebridge = "";
    public main _main = null;
    public actaddposition _actaddposition = null;
    public actaddressdetails _actaddressdetails = null;
    public actaddresslist _actaddresslist = null;
    public actavailableordersfilter _actavailableordersfilter = null;
    public actavailablestopdetailglomb _actavailablestopdetailglomb = null;
    public actavailablestopposdetails _actavailablestopposdetails = null;
    public actavailablestops _actavailablestops = null;
    public actavailablestopsglomb _actavailablestopsglomb = null;
    public actcash _actcash = null;
    public actchangetrailer _actchangetrailer = null;
    public actdebuginfos _actdebuginfos = null;
    public actdeliverscan _actdeliverscan = null;
    public acteco _acteco = null;
    public actequipmentadd _actequipmentadd = null;
    public actequipmentlist _actequipmentlist = null;
    public actequipmentswap _actequipmentswap = null;
    public actfinishmultistopselect _actfinishmultistopselect = null;
    public actfolderlist _actfolderlist = null;
    public actfuel _actfuel = null;
    public actinfo _actinfo = null;
    public actinput _actinput = null;
    public actinspectionanswers _actinspectionanswers = null;
    public actinspectionlist _actinspectionlist = null;
    public actinspectionselectview _actinspectionselectview = null;
    public actinspectionsig _actinspectionsig = null;
    public actlicence _actlicence = null;
    public actlicenceinfo _actlicenceinfo = null;
    public actlocationmap _actlocationmap = null;
    public actmailattachments _actmailattachments = null;
    public actmessage _actmessage = null;
    public actmocamera _actmocamera = null;
    public actmoimagelist _actmoimagelist = null;
    public actmoimageview _actmoimageview = null;
    public actnve _actnve = null;
    public actnveadd _actnveadd = null;
    public actpaymentinfos _actpaymentinfos = null;
    public actphonebook _actphonebook = null;
    public actpickupscan _actpickupscan = null;
    public actpositiondetails _actpositiondetails = null;
    public actprintdocview _actprintdocview = null;
    public actremarks _actremarks = null;
    public actselecttextblock _actselecttextblock = null;
    public actselectuser _actselectuser = null;
    public actsignature _actsignature = null;
    public actstophistory _actstophistory = null;
    public actstophistorydetail _actstophistorydetail = null;
    public actstopoverview _actstopoverview = null;
    public actstoptimes _actstoptimes = null;
    public actsupplements _actsupplements = null;
    public actswapchoice _actswapchoice = null;
    public actvehiclelocationlist _actvehiclelocationlist = null;
    public animation _animation = null;
    public autostartservice _autostartservice = null;
    public backgroundservice _backgroundservice = null;
    public benchmark _benchmark = null;
    public buildconfig _buildconfig = null;
    public calllistener _calllistener = null;
    public config _config = null;
    public connect _connect = null;
    public database _database = null;
    public datetimefunctions _datetimefunctions = null;
    public dateutils _dateutils = null;
    public dbutils _dbutils = null;
    public debuger _debuger = null;
    public deletefromlogservice _deletefromlogservice = null;
    public dialog _dialog = null;
    public downloadequipmenticonsservice _downloadequipmenticonsservice = null;
    public downloadservice2 _downloadservice2 = null;
    public driverstatus _driverstatus = null;
    public editstop _editstop = null;
    public filedownloadservice _filedownloadservice = null;
    public gpsservice _gpsservice = null;
    public guimethods _guimethods = null;
    public identification _identification = null;
    public imagefiledownload _imagefiledownload = null;
    public inspectionservice _inspectionservice = null;
    public logger _logger = null;
    public mailparser _mailparser = null;
    public media _media = null;
    public messages _messages = null;
    public messageservice _messageservice = null;
    public mmodul _mmodul = null;
    public multipartpost _multipartpost = null;
    public navigation _navigation = null;
    public newmessage _newmessage = null;
    public phonemethods _phonemethods = null;
    public phoneservice _phoneservice = null;
    public sbluetoothcardreader _sbluetoothcardreader = null;
    public scalehelper _scalehelper = null;
    public servicebroadcast _servicebroadcast = null;
    public servicefilldata _servicefilldata = null;
    public servicenotify _servicenotify = null;
    public serviceshowkeyboard _serviceshowkeyboard = null;
    public shortmessagelist _shortmessagelist = null;
    public signaturecapture _signaturecapture = null;
    public socketservice _socketservice = null;
    public ssygicservice _ssygicservice = null;
    public starter _starter = null;
    public statemanager _statemanager = null;
    public stop _stop = null;
    public stops _stops = null;
    public sysnotification _sysnotification = null;
    public systeminfo _systeminfo = null;
    public uploadfileservice _uploadfileservice = null;
    public utils _utils = null;
    public vehiclelist _vehiclelist = null;
    public httputils2service _httputils2service = null;

    /**
     * Creates this instance's BA only once, so calling _initialize again keeps the same BA but
     * still resets the globals below.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.mo.mam.csupplements");
            // the sub table is loaded once and shared by all instances
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as the
        // "class_globals" event, and either way the table names and type tags get assigned.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", csupplements.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Assigns the table names that the query methods splice into their SQL, plus the three
     * sup_type tags; like the other subs here it returns an empty string as its result.
     */
    public String _class_globals() throws Exception {
        _debugon = false;
        _tablesupplements = "DBSupplements";
        _tablesupplementlistvalues = "DBSupplementsListvalues";
        _typeorder = "stop";
        _typeposition = "position";
        _typebridge = "bridge";
        return "";
    }

    /**
     * Empties the supplement table and then its list-value table, without a transaction.
     */
    public String _deleteallsupplements() throws Exception {
        _deletesupplements();
        _deletesupplementlistvalues();
        return "";
    }

    /**
     * Removes every group assignment for all supplements, not just for one stop; _insertstopsup
     * calls it before rebuilding the whole table.
     */
    public String _deletesuppassign() throws Exception {
        database._mysql.ExecNonQuery("DELETE FROM DBSupplementsAssign");
        return "";
    }

    public String _deletesupplementlistvalues() throws Exception {
        dbutils._deletesimple(getActivityBA(), _tablesupplementlistvalues, "", _debugon);
        return "";
    }

    public String _deletesupplements() throws Exception {
        dbutils._deletesimple(getActivityBA(), _tablesupplements, "", _debugon);
        return "";
    }

    /**
     * Returns the value column of the single matching row in DBStopSupp. Both keys are bound as
     * parameters; String.valueOf turns a null id or shortname into the text "null", so such a call
     * matches no real row.
     */
    public String _gestopsupplementvaluebyshortname(String _stopid, String _shortname) throws Exception {
        String _query = "SELECT value FROM DBStopSupp WHERE stop_id = ? AND shortname = ?";
        return database._mysql.ExecQuerySingleResult2(_query,
                new String[]{String.valueOf(_stopid), String.valueOf(_shortname)});
    }

    /**
     * Collects the values in cursor order and returns an empty, initialized list when no row
     * matches; the id is concatenated unquoted, so id 42 yields "... WHERE s_id = 42".
     */
    public List _getlistvalueslistforsupplementid(int _supplementid) throws Exception {
        SQL.CursorWrapper _listvaluescursor = new SQL.CursorWrapper();
        List _listvalues = new List();
        _listvalues.Initialize();
        String _query = "SELECT value FROM " + _tablesupplementlistvalues + " WHERE s_id = "
                + BA.NumberToString(_supplementid);
        _listvaluescursor.setObject(database._mysql.ExecQuery(_query));
        if (_listvaluescursor.getRowCount() > 0) {
            for (int _i = 0; _i <= _listvaluescursor.getRowCount() - 1; _i++) {
                _listvaluescursor.setPosition(_i);
                _listvalues.Add(_listvaluescursor.GetString("value"));
            }
        }
        return _listvalues;
    }

    /**
     * Builds a map from list-value id to value, read from the id and value columns of SELECT *; if
     * two rows share an id, the later row's value replaces the earlier one.
     */
    public Map _getlistvaluesmapforsupplementid(int _supplementid) throws Exception {
        SQL.CursorWrapper _listvaluescursor = new SQL.CursorWrapper();
        Map _listvalues = new Map();
        _listvalues.Initialize();
        String _query = "SELECT * FROM " + _tablesupplementlistvalues + " WHERE s_id = "
                + BA.NumberToString(_supplementid);
        _listvaluescursor.setObject(database._mysql.ExecQuery(_query));
        if (_listvaluescursor.getRowCount() > 0) {
            // one entry per row, keyed by the list value id
            for (int _i = 0; _i <= _listvaluescursor.getRowCount() - 1; _i++) {
                _listvaluescursor.setPosition(_i);
                _listvalues.Put(_listvaluescursor.GetString("id"), _listvaluescursor.GetString("value"));
            }
        }
        return _listvalues;
    }

    /**
     * Same lookup as the stop version, narrowed to one position by pos_id, reading from
     * DBPositionSupp.
     */
    public String _getpositionsupplementvaluebyshortname(String _stopid, String _posid, String _shortname)
            throws Exception {
        String _query = "SELECT value FROM DBPositionSupp WHERE stop_id = ? AND pos_id = ? AND shortname = ?";
        return database._mysql.ExecQuerySingleResult2(_query,
                new String[]{String.valueOf(_stopid), String.valueOf(_posid), String.valueOf(_shortname)});
    }

    /**
     * Matches on stop and shortname only, so when several positions of the stop carry that
     * shortname, the result comes from whichever row the query returns first.
     */
    public String _getpositionsupplementvaluebyshortname2(String _stopid, String _shortname) throws Exception {
        String _query = "SELECT value FROM DBPositionSupp WHERE stop_id = ? AND shortname = ?";
        return database._mysql.ExecQuerySingleResult2(_query,
                new String[]{String.valueOf(_stopid), String.valueOf(_shortname)});
    }

    /**
     * Binds the type as a parameter but appends _sortby verbatim after the WHERE clause, so "ORDER
     * BY name" gives "SELECT * FROM DBSupplements WHERE sup_type = ? ORDER BY name"; an empty
     * _sortby adds nothing.
     */
    public SQL.CursorWrapper _getsupplementsbytype(String _suptype, String _sortby) throws Exception {
        SQL.CursorWrapper _c = new SQL.CursorWrapper();
        String _query = "SELECT * FROM " + _tablesupplements + " WHERE sup_type = ?";
        // the sort clause is appended as given
        if (_sortby.length() > 0) {
            _query = _query + " " + _sortby;
        }
        _c.setObject(database._mysql.ExecQuery2(_query, new String[]{String.valueOf(_suptype)}));
        if (_c.getRowCount() > 0) {
            return _c;
        }
        // no rows: return a wrapper around a null cursor
        return (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (Cursor) Common.Null);
    }

    /**
     * Reads the type of the first row whose id matches, compared as a quoted literal (id 7 gives
     * WHERE id = '7'), and returns -1 when no row matches.
     */
    public int _gettypeforsupplementid(int _id) throws Exception {
        SQL.CursorWrapper _c = new SQL.CursorWrapper();
        String _query = "SELECT type FROM " + _tablesupplements + " WHERE id = '" + BA.NumberToString(_id) + "'";
        _c.setObject(database._mysql.ExecQuery(_query));
        if (_c.getRowCount() > 0) {
            _c.setPosition(0);
            return _c.GetInt("type");
        }
        return -1;
    }

    /**
     * Must run before any other sub, because innerInitialize is what assigns the table names.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return "";
    }

    /**
     * Rebuilds DBSupplementsAssign from data["supplements"] within one transaction. It inserts one
     * row per group key of each supplement; for example, id 10 with groups {"3": …, "5": …} yields
     * rows (10, 3) and (10, 5). Only the group keys are stored, and the group values are ignored.
     */
    public String _insertstopsup(Map _data) throws Exception {
        dbutils._starttransaction(getActivityBA(), database._mysql, "InsertStopSup");
        _deletesuppassign();
        Map _groupmap = new Map();
        List _suppsteplist = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                (java.util.List) _data.Get("supplements"));
        for (int _s = 0; _s <= _suppsteplist.getSize() - 1; _s++) {
            Map _tmpmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _suppsteplist.Get(_s));
            if (_tmpmap != null) {
                if (_tmpmap.Get("groups") instanceof java.util.Map) {
                    _groupmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) _tmpmap.Get("groups"));
                } else {
                    // When "groups" is missing or is not a map, the group map is reset to empty,
                    // so no assignment rows are written for this supplement.
                    _groupmap.Initialize();
                }
            }
            // remember the value of the supplement configured as NVE supplement
            if (_tmpmap.Get("shortname").equals(config._getconfigvalue(getActivityBA(), "nvesupplement", ""))) {
                config._setconfigvalue(getActivityBA(), "nve_value", BA.ObjectToString(_tmpmap.Get("value")));
            }
            for (int _g = 0; _g <= _groupmap.getSize() - 1; _g++) {
                if (_groupmap != null) {
                    String _query = "INSERT INTO DBSupplementsAssign (sup_id, groupid) VALUES (?, ?)";
                    database._mysql.ExecNonQuery2(_query, Common.ArrayToList(new Object[]{
                            BA.ObjectToString(_tmpmap.Get("id")), BA.ObjectToString(_groupmap.GetKeyAt(_g))}));
                }
            }
        }
        dbutils._endtransaction(getActivityBA(), database._mysql, "InsertStopSup");
        return "";
    }

    /**
     * Hands the list rows to dbutils with four columns plus the fixed column s_id set to the
     * owning supplement id, which ties each value back to its supplement.
     */
    public String _insertsupplementlistvalues(String _supid, List _values) throws Exception {
        String[] _cols = {"id", "note", "shortname", "value"};
        dbutils._insertlist(getActivityBA(), _tablesupplementlistvalues, _cols, _values, "s_id", _supid, _debugon,
                false);
        return "";
    }

    /**
     * Replaces the whole supplement and list-value tables: both are deleted before the
     * "supplements" key is checked. A payload without that key therefore leaves them empty, and
     * rows of every sup_type are removed, not only those of _suptype.
     */
    public String _insertsupplements(Map _data, String _suptype) throws Exception {
        String[] _cols = {"name", "value", "id", "type", "sup_type", "shortname", "request_order_status",
                "edit"};
        List _suppsteplist = new List();
        Map _tmpmap = new Map();
        dbutils._starttransaction(getActivityBA(), database._mysql, "InsertSupplements");
        _deletesupplements();
        _deletesupplementlistvalues();
        if (_data.ContainsKey("supplements")) {
            _tmpmap.Initialize();
            _suppsteplist.Initialize();
            _suppsteplist = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) _data.Get("supplements"));
            for (int _s = 0; _s <= _suppsteplist.getSize() - 1; _s++) {
                _tmpmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _suppsteplist.Get(_s));
                // Tags each supplement map with the caller's type so that the insert fills the
                // sup_type column, which _getsupplementsbytype later filters on.
                _tmpmap.Put("sup_type", _suptype);
                dbutils._insertmap(getActivityBA(), _tablesupplements, _cols, _tmpmap, _debugon, false);
                // Only supplements that carry a "list" entry get rows in the list-value table,
                // keyed by their "id".
                if (_tmpmap.ContainsKey("list")) {
                    _insertsupplementlistvalues(BA.ObjectToString(_tmpmap.Get("id")),
                            (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _tmpmap.Get("list")));
                }
            }
        }
        dbutils._endtransaction(getActivityBA(), database._mysql, "InsertSupplements");
        return "";
    }

    /**
     * Updates matching rows and sets action to 1; when no row has that stop and shortname, nothing
     * is inserted and no error is raised.
     */
    public String _setsupplementvaluebyshortname(String _stopid, String _shortname, String _value)
            throws Exception {
        String _query = "UPDATE DBStopSupp SET value = ?, action = 1 WHERE stop_id = ? AND shortname = ?";
        database._mysql.ExecNonQuery2(_query, Common.ArrayToList(new Object[]{
                String.valueOf(_value), String.valueOf(_stopid), String.valueOf(_shortname)}));
        return "";
    }

    /**
     * Loads the "supplements_json.txt" asset and expects a root object with a "data" list, each
     * row optionally holding a "supplements_bridge" map. Because every _insertsupplements call
     * wipes both tables first, only the bridge supplements of the last row that has them remain.
     * For example, with rows A and B both holding bridge data, only B's rows are left.
     */
    public String _testjson() throws Exception {
        String _json = File.ReadString(File.getDirAssets(), "supplements_json.txt");
        JSONParser _parser = new JSONParser();
        _parser.Initialize(_json);
        Map _rootmap = _parser.NextObject();
        List _datalist = new List();
        if (_rootmap.ContainsKey("data")) {
            _datalist.Initialize();
            _datalist = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _rootmap.Get("data"));
            _deleteallsupplements();
            for (int _r = 0; _r <= _datalist.getSize() - 1; _r++) {
                Map _rowmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _datalist.Get(_r));
                if (_rowmap.ContainsKey("supplements_bridge")) {
                    _insertsupplements((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) _rowmap.Get("supplements_bridge")), _typebridge);
                }
            }
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
