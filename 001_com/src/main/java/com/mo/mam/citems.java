/*
 * Mirrors item (article) data sent by a server into local database tables and answers lookups over
 * them for the rest of the app. A server payload map goes to _insertitemsfromsocket, which writes
 * each article row, its prices through _insertitemprices and _insertitemprice, and its group
 * assignments through _createitemgroupmap. That last step also gathers group id/name pairs into
 * the shared _itemgroupmap, which _insertgroup then trims and stores. _getallitems requests the
 * data by sending a JSON message through the socket service. The query methods bind their values
 * as parameters and turn cursor rows into maps or lists of maps. _initialize must run before
 * anything else because it sets the table names and initializes _itemgroupmap.
 */
package com.mo.mam;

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

public class citems extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by every instance. It is filled from the class by loadHtSubs the
     * first time any instance initializes, and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Passed as the debug flag to every dbutils call in this class, and set to false in
     * _class_globals.
     */
    public boolean _debugon = false;
    /**
     * Table names stay empty until _class_globals assigns them, so every query built before
     * initialization would name no table.
     */
    public String _tableitems = "";
    public String _tableitemprices = "";
    public String _tableitemgroups = "";
    public String _tableitemgroupassign = "";
    public String _tableitemtypes = "";
    /**
     * Numeric price type ids written to the type_id column. _insertitemprice maps each of the
     * three string keys below to one of these values.
     */
    public int _pricetypeselling = 0;
    public int _pricetypetrade = 0;
    public int _pricetypespecial = 0;
    /**
     * Keys looked up under an item's "prices" map, and the order in which _insertitemprices
     * imports them.
     */
    public String _pricetypesellingstring = "";
    public String _pricetypetradestring = "";
    public String _pricetypespecialstring = "";
    /**
     * Collects group id to name pairs across all _createitemgroupmap calls of one import.
     * _insertgroup reads it, and _removeitemgroupmapfromdb removes the ids that are already
     * stored.
     */
    public Map _itemgroupmap = null;
    /**
     * These module references are never assigned in this class. The code here reaches other
     * modules through their static members, such as dbutils, database, logger and buildconfig.
     */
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
     * Creates this instance's BA context only once, then runs the class_globals sub. In shell mode
     * it is invoked by reflection; otherwise it is raised as an event through the BA.
     */
    private void innerInitialize(BA parentBA) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(parentBA, this, htSubs, "com.mo.mam.citems");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", citems.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Sets the table names, the three price type pairs and a fresh, uninitialized group map.
     * _initialize initializes that map afterwards.
     */
    public String _class_globals() throws Exception {
        _debugon = false;
        _tableitems = "DBItems";
        _tableitemprices = "DBItemPrices";
        _tableitemgroups = "DBItemGroups";
        _tableitemgroupassign = "DBItemGroupAssign";
        _tableitemtypes = "DBItemTypes";

        // Const list for multiple Prices
        _pricetypeselling = 1;
        _pricetypetrade = 2;
        _pricetypespecial = 3;

        _pricetypesellingstring = "sellingprice";
        _pricetypetradestring = "tradeprice";
        _pricetypespecialstring = "specialprice";

        // Created here but not initialized. _initialize calls Initialize on it right after
        // innerInitialize returns.
        _itemgroupmap = new Map();
        return "";
    }

    // Stores the group assignments of an item and collects groups not seen yet
    public String _createitemgroupmap(Map itemMap) throws Exception {
        // One assignMap is reused for every group: each pass overwrites itemid and groupid before
        // the insert. An item "A1" with groups [{id 5, name X}, {id 7, name Y}] yields two rows,
        // (A1, 5) and (A1, 7).
        Map assignMap = new Map();
        assignMap.Initialize();
        if (itemMap.ContainsKey("itemgroups")) {
            List groupList = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) itemMap.Get("itemgroups"));
            // When the list is empty, shift is -1 and the loop body never runs, so no assignment
            // is written.
            int shift = groupList.getSize() - 1;
            for (int i0 = 0; i0 <= shift; i0++) {
                Map groupMap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) groupList.Get(i0));
                assignMap.Put("itemid", itemMap.Get("itemid"));
                assignMap.Put("groupid", groupMap.Get("id"));
                _insertgroupassign(assignMap);

                // The first name seen for a group id is kept, and later entries with the same id
                // do not replace it.
                if (!_itemgroupmap.ContainsKey(groupMap.Get("id"))) {
                    _itemgroupmap.Put(groupMap.Get("id"), groupMap.Get("name"));
                }
            }
        }
        return "";
    }

    /**
     * Uses an empty WHERE clause, so all rows go from the items, prices and assignment tables. The
     * group and item type tables are left as they are.
     */
    public String _deletealldata() throws Exception {
        dbutils._deletesimple(getActivityBA(), _tableitems, "", _debugon);
        dbutils._deletesimple(getActivityBA(), _tableitemprices, "", _debugon);
        dbutils._deletesimple(getActivityBA(), _tableitemgroupassign, "", _debugon);
        return "";
    }

    public String _deletefromsocket(String itemId) throws Exception {
        // Doubling single quotes keeps the id inside the quoted literal, so O'B becomes 'O''B'.
        // String.valueOf turns a null id into the text "null".
        String escapedId = String.valueOf(itemId).replace("'", "''");
        // The same id is removed from the items, prices and group assignment tables, in that
        // order.
        dbutils._deletesimple(getActivityBA(), _tableitems, "WHERE itemid = '" + escapedId + "'", _debugon);
        dbutils._deletesimple(getActivityBA(), _tableitemprices, "WHERE itemid = '" + escapedId + "'", _debugon);
        dbutils._deletesimple(getActivityBA(), _tableitemgroupassign, "WHERE itemid = '" + escapedId + "'", _debugon);
        return "";
    }

    /**
     * Empties all five item tables, including groups and types, which _deletealldata keeps.
     */
    public String _deletetestdata() throws Exception {
        List tablelist = new List();
        tablelist.Initialize();

        tablelist.Add(_tableitemgroupassign);
        tablelist.Add(_tableitemgroups);
        tablelist.Add(_tableitemprices);
        tablelist.Add(_tableitems);
        tablelist.Add(_tableitemtypes);

        // Deletion starts with the assignment table and ends with the types table, following the
        // order the names were added to the list.
        int shift = tablelist.getSize() - 1;
        for (int i0 = 0; i0 <= shift; i0++) {
            dbutils._deletesimple(getActivityBA(), BA.ObjectToString(tablelist.Get(i0)), "", _debugon);
        }
        return "";
    }

    /**
     * Builds a JSON object whose "actualdata" member holds dt as an empty string, articles_part
     * "1" and noconfig true. The text is passed to the socket service's sendDataToSocketServer
     * with true as the second argument.
     */
    public String _getallitems() throws Exception {
        try {
            Map request = new Map();
            Map hm1 = new Map();
            JSONParser.JSONGenerator jg = new JSONParser.JSONGenerator();
            request.Initialize();
            hm1.Initialize();

            // Generate the request for all items
            hm1.Put("dt", "");
            hm1.Put("articles_part", "1");
            hm1.Put("noconfig", true);

            request.Put("actualdata", hm1.getObject());
            jg.Initialize(request);
            String json = jg.ToString();

            // Send query to the server
            Common.CallSubNew3(ba, socketservice.getObject(), "sendDataToSocketServer", json, true);
        } catch (Exception e) {
            // Any exception is recorded on the BA and swallowed, so callers always get "" and
            // cannot tell from the return value whether the request was sent.
            ba.setLastException(e);
        }
        return "";
    }

    public int _getgroupintypecount(String itemType, String itemGroup) throws Exception {
        String query0 = "SELECT COUNT(*) FROM " + _tableitems + " WHERE itemtype = ? AND itemgroup = ?";
        // The single COUNT result comes back as text. It is parsed as a double and truncated, so
        // "42" becomes 42.
        return (int) Double.parseDouble(database._mysql.ExecQuerySingleResult2(query0,
                new String[]{String.valueOf(itemType), String.valueOf(itemGroup)}));
    }

    public int _getitemcountfromdb() throws Exception {
        // Names the items table literally. After _class_globals this is the same table as
        // _tableitems.
        return (int) Double.parseDouble(database._mysql.ExecQuerySingleResult("SELECT count(*) FROM DBItems"));
    }

    /**
     * Fills a scan record from the first row whose searchField column equals searchValue.
     * searchField is placed into the SQL as a column name, while the value is bound. When no row
     * matches, the freshly initialized record is returned.
     */
    public actdeliverscan._posscandata _getitemdatebygivensearchvalue(String searchField, String searchValue) throws Exception {
        actdeliverscan._posscandata Erg = new actdeliverscan._posscandata();
        Erg.Initialize();

        String query0 = "SELECT * FROM " + _tableitems + " WHERE " + searchField + " = ?";
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                database._mysql.ExecQuery2(query0, new String[]{String.valueOf(searchValue)}));

        if (cursor.getRowCount() > 0) {
            cursor.setPosition(0);
            Erg.desc = cursor.GetString("desc1");
            Erg.desc2 = cursor.GetString("desc2");
            Erg.EAN_id = cursor.GetString("ean_code");
            Erg.item_id = cursor.GetString("itemid");
            Erg.note = cursor.GetString("notes");
            // A scanned item is not tied to a position yet, so pos_id is "-1" and the real
            // quantity starts at "0".
            Erg.pos_id = BA.NumberToString(-1);
            Erg.qty = cursor.GetString("quantity");
            Erg.qty_real = BA.NumberToString(0);
            Erg.serial_id = cursor.GetString("serialnumber");

            // Type '1' is the _pricetypeselling id, so only a selling price is looked up. It is
            // taken from the first row the cursor returns.
            String query1 = "SELECT * FROM " + _tableitemprices + " WHERE itemid = ? AND type_id = '1'";
            SQL.CursorWrapper priceCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    database._mysql.ExecQuery2(query1, new String[]{String.valueOf(cursor.GetString("itemid"))}));

            if (priceCursor.getRowCount() > 0) {
                priceCursor.setPosition(0);
                Erg.price = priceCursor.GetString("price");
            }
        }
        return Erg;
    }

    public int _getitemgroupcount(String itemGroup) throws Exception {
        // Counts items in one group. The group is bound as a parameter, and the textual result is
        // truncated to int in the same way as in _getgroupintypecount.
        String query = "SELECT count(*) FROM " + _tableitems + " WHERE itemgroup = ?";
        return (int) Double.parseDouble(database._mysql.ExecQuerySingleResult2(query,
                new String[]{String.valueOf(itemGroup)}));
    }

    /**
     * Returns every row of the item groups table as a map. The result list is empty, but
     * initialized, when the table has no rows.
     */
    public List _getitemgrouplist() throws Exception {
        List Erg = new List();
        Map tempmap = new Map();
        Erg.Initialize();
        String query = "SELECT * FROM " + _tableitemgroups;
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                database._mysql.ExecQuery(query));
        if (cursor.getRowCount() > 0) {
            int shift = cursor.getRowCount() - 1;
            for (int i0 = 0; i0 <= shift; i0++) {
                cursor.setPosition(i0);
                tempmap.Initialize();
                // What _buildmapfromcursor returns replaces tempmap, and its underlying map object
                // is what goes into the result list.
                tempmap = dbutils._buildmapfromcursor(getActivityBA(), cursor, tempmap);
                Erg.Add(tempmap.getObject());
            }
        }
        return Erg;
    }

    /**
     * Returns every row of the item groups table as one map per row, in the cursor's order.
     */
    public List _getitemgroupslist() throws Exception {
        List Erg = new List();
        Map tempmap = new Map();
        Erg.Initialize();
        String query = "SELECT * FROM " + _tableitemgroups;
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                database._mysql.ExecQuery(query));
        if (cursor.getRowCount() > 0) {
            int shift = cursor.getRowCount() - 1;
            for (int i0 = 0; i0 <= shift; i0++) {
                cursor.setPosition(i0);
                tempmap.Initialize();
                tempmap = dbutils._buildmapfromcursor(getActivityBA(), cursor, tempmap);
                Erg.Add(tempmap.getObject());
            }
        }
        return Erg;
    }

    /**
     * Pages and filters the items table. Items are ordered by itemid, optionally limited to one
     * type and group, and optionally text-searched. searchText and itemGroup must not be null,
     * because their length is read.
     */
    public List _getitemlist(String searchText, String itemGroup, String itemType, int offset, int count) throws Exception {
        List Erg = new List();
        Map tempmap = new Map();
        String limit;
        // Any offset of 0 or more adds MySQL-style paging: offset 20 with count 10 gives " LIMIT
        // 20,10". An offset of -1 returns all matching rows.
        if (offset > -1) {
            limit = " LIMIT " + BA.NumberToString(offset) + "," + BA.NumberToString(count);
        } else {
            limit = "";
        }
        Erg.Initialize();
        String query;
        String[] args;
        // switchObjectToInt returns 0 only when itemType equals "". So this branch runs only for a
        // non-empty type, and an empty type means no type filter.
        if (BA.switchObjectToInt(itemType, "") != 0) {
            String typeArg = String.valueOf(itemType);
            if (itemGroup.length() > 0) {
                if (searchText.length() > 0) {
                    // The search text is wrapped in % so that it matches anywhere: "bolt" becomes
                    // "%bolt%". The same pattern is bound once for each of the five searched
                    // columns.
                    String pattern = "%" + searchText + "%";
                    query = "SELECT * FROM " + _tableitems + " WHERE itemtype = ? AND itemgroup = ?"
                            + " AND (matchcode LIKE ? OR itemid LIKE ? OR desc1 LIKE ? OR desc2 LIKE ? OR notes LIKE ? ) ORDER BY itemid" + limit;
                    // The number of arguments must match the placeholders in order: type, group,
                    // then five patterns, seven in total.
                    args = new String[]{typeArg, itemGroup, pattern, pattern, pattern, pattern, pattern};
                } else {
                    query = "SELECT * FROM " + _tableitems + " WHERE itemtype = ? AND itemgroup = ? ORDER BY itemid" + limit;
                    args = new String[]{typeArg, itemGroup};
                }
            } else {
                if (searchText.length() > 0) {
                    String pattern = "%" + searchText + "%";
                    query = "SELECT * FROM " + _tableitems + " WHERE itemtype = ?  AND (matchcode LIKE ? OR itemid LIKE ?"
                            + " OR desc1 LIKE ? OR desc2 LIKE ? OR notes LIKE ? ) ORDER BY itemid" + limit;
                    args = new String[]{typeArg, pattern, pattern, pattern, pattern, pattern};
                } else {
                    query = "SELECT * FROM " + _tableitems + " WHERE itemtype = ? ORDER BY itemid" + limit;
                    args = new String[]{typeArg};
                }
            }
        } else {
            if (searchText.length() > 0) {
                String pattern = "%" + searchText + "%";
                query = "SELECT * FROM " + _tableitems + " WHERE (matchcode LIKE ? OR itemid LIKE ? OR desc1 LIKE ?"
                        + " OR desc2 LIKE ? OR notes LIKE ? ) ORDER BY itemid " + limit;
                args = new String[]{pattern, pattern, pattern, pattern, pattern};
            } else {
                query = "SELECT * FROM " + _tableitems + " ORDER BY itemid" + limit;
                // This query has no placeholders, so no argument array is passed.
                args = null;
            }
        }
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                database._mysql.ExecQuery2(query, args));
        if (cursor.getRowCount() > 0) {
            int shift = cursor.getRowCount() - 1;
            for (int i0 = 0; i0 <= shift; i0++) {
                cursor.setPosition(i0);
                tempmap.Initialize();
                tempmap = dbutils._buildmapfromcursor(getActivityBA(), cursor, tempmap);
                Erg.Add(tempmap.getObject());
            }
        }
        return Erg;
    }

    /**
     * Returns one item's columns as a map from column name to string value, read with GetString2.
     */
    public Map _getitemmap(String itemId) throws Exception {
        Map tempmap = new Map();
        String query = "SELECT * FROM " + _tableitems + " WHERE itemid = ?";
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                database._mysql.ExecQuery2(query, new String[]{String.valueOf(itemId)}));
        if (cursor.getRowCount() > 0) {
            int shift = cursor.getRowCount() - 1;
            for (int i0 = 0; i0 <= shift; i0++) {
                cursor.setPosition(i0);
                // Each row re-initializes tempmap, so if itemid matches several rows, only the
                // last row's values are returned. With no match, the map is returned without ever
                // being initialized.
                tempmap.Initialize();
                int shift2 = cursor.getColumnCount() - 1;
                for (int i1 = 0; i1 <= shift2; i1++) {
                    tempmap.Put(cursor.GetColumnName(i1), cursor.GetString2(i1));
                }
            }
        }
        return tempmap;
    }

    public int _getitemtypecount(String itemType) throws Exception {
        // Counts items of one type. The result is converted from text to int in the same way as
        // the other count methods.
        String query = "SELECT count(*) FROM " + _tableitems + " WHERE itemtype = ?";
        return (int) Double.parseDouble(database._mysql.ExecQuerySingleResult2(query,
                new String[]{String.valueOf(itemType)}));
    }

    /**
     * Returns every row of the item types table as a map, in the cursor's order.
     */
    public List _getitemtypelist() throws Exception {
        List Erg = new List();
        Map tempmap = new Map();
        Erg.Initialize();
        String query = "SELECT * FROM " + _tableitemtypes;
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                database._mysql.ExecQuery(query));
        if (cursor.getRowCount() > 0) {
            int shift = cursor.getRowCount() - 1;
            for (int i0 = 0; i0 <= shift; i0++) {
                cursor.setPosition(i0);
                tempmap.Initialize();
                tempmap = dbutils._buildmapfromcursor(getActivityBA(), cursor, tempmap);
                Erg.Add(tempmap.getObject());
            }
        }
        return Erg;
    }

    /**
     * Collects all prices of one item and type into a map keyed by the integer sort_id. Each value
     * is a map of column name to string. An item with selling rows of sort_id 1 and 2 gives {1:
     * row1, 2: row2}.
     */
    public Map _getpricemap(String itemId, int priceType) throws Exception {
        Map pricemap = new Map();
        Map tempmap = new Map();
        pricemap.Initialize();
        // priceType is an int, so joining it into the SQL only adds digits. itemId is bound as a
        // parameter.
        String query = "SELECT * FROM " + _tableitemprices + " WHERE itemid = ? AND type_id = "
                + BA.NumberToString(priceType);
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                database._mysql.ExecQuery2(query, new String[]{String.valueOf(itemId)}));
        if (cursor.getRowCount() > 0) {
            pricemap.Initialize();
            int shift = cursor.getRowCount() - 1;
            for (int i0 = 0; i0 <= shift; i0++) {
                cursor.setPosition(i0);
                tempmap.Initialize();
                int shift2 = cursor.getColumnCount() - 1;
                for (int i1 = 0; i1 <= shift2; i1++) {
                    tempmap.Put(cursor.GetColumnName(i1), cursor.GetString2(i1));
                }
                // A later row with the same sort_id replaces the earlier one in pricemap.
                pricemap.Put(cursor.GetInt("sort_id"), tempmap.getObject());
            }
        }
        return pricemap;
    }

    /**
     * Entry point that must precede all other calls. _class_globals, run inside innerInitialize,
     * creates _itemgroupmap uninitialized, so it is initialized only after that step.
     */
    public String _initialize(BA parentBA) throws Exception {
        innerInitialize(parentBA);
        _itemgroupmap.Initialize();
        return "";
    }

    /**
     * Writes the collected groups as (id, name) rows, after first dropping the ids that the groups
     * table already holds.
     */
    public String _insertgroup() throws Exception {
        Map tempmap = new Map();
        String[] cols = {"id", "name"};

        //remove which ones are already in the db
        _removeitemgroupmapfromdb();

        // Entries are walked by index, reading key and value at each position. Pairs that remain
        // in the map are not cleared here after the insert.
        if (_itemgroupmap.getSize() > 0) {
            int shift = _itemgroupmap.getSize() - 1;
            for (int i0 = 0; i0 <= shift; i0++) {
                tempmap.Initialize();
                tempmap.Put("id", _itemgroupmap.GetKeyAt(i0));
                tempmap.Put("name", _itemgroupmap.GetValueAt(i0));
                dbutils._insertmap(getActivityBA(), _tableitemgroups, cols, tempmap, _debugon, true);
            }
        }
        return "";
    }

    /**
     * Writes the itemid and groupid columns of the given map as one row of the assignment table.
     */
    public String _insertgroupassign(Map tempmap) throws Exception {
        String[] cols = {"itemid", "groupid"};
        dbutils._insertmap(getActivityBA(), _tableitemgroupassign, cols, tempmap, _debugon, true);
        return "";
    }

    /**
     * Expects itemMap's "prices" to map each price type string to a map from sort id to a price
     * entry. For example, {"sellingprice": {"1": {price, price_currency, valid_from, valid_to}}}
     * gives one row with type_id 1 and sort_id "1".
     */
    public String _insertitemprice(Map itemMap, String priceTypeString) throws Exception {
        String[] cols = {"itemid", "type_id", "sort_id", "price", "price_currency", "valid_from", "valid_to"};
        Map prices = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) itemMap.Get("prices"));
        if (prices.ContainsKey(priceTypeString)) {
            Map priceEntries = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) prices.Get(priceTypeString));
            // Each key of the inner map is a sort id, and every key produces one inserted row.
            BA.IterableList sortIds = priceEntries.Keys();
            int m = sortIds.getSize();
            for (int i0 = 0; i0 < m; i0++) {
                String sortId = BA.ObjectToString(sortIds.Get(i0));
                Map tmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) priceEntries.Get(sortId));
                // itemid and sort_id come from the item and the key, not from the entry, so the
                // entry map only has to carry the price fields.
                tmap.Put("itemid", itemMap.Get("itemid"));
                tmap.Put("sort_id", sortId);

                // The index of the matched string picks the numeric id: 0 gives selling (1), 1
                // gives trade (2), 2 gives special (3). A string matching none of them leaves
                // type_id as the entry supplies it.
                switch (BA.switchObjectToInt(priceTypeString, _pricetypesellingstring, _pricetypetradestring, _pricetypespecialstring)) {
                    case 0:
                        tmap.Put("type_id", _pricetypeselling);
                        break;
                    case 1:
                        tmap.Put("type_id", _pricetypetrade);
                        break;
                    case 2:
                        tmap.Put("type_id", _pricetypespecial);
                        break;
                }
                dbutils._insertmap(getActivityBA(), _tableitemprices, cols, tmap, _debugon, true);
            }
        }
        return "";
    }

    /**
     * Imports the three price types one after another. _insertitemprice skips any type whose key
     * is absent from the item's "prices" map.
     */
    public String _insertitemprices(Map itemMap) throws Exception {
        _insertitemprice(itemMap, _pricetypesellingstring);
        _insertitemprice(itemMap, _pricetypetradestring);
        _insertitemprice(itemMap, _pricetypespecialstring);
        return "";
    }

    /**
     * Imports one articles payload. Items flagged with "delete" are removed, and all others are
     * inserted with their prices and group assignments. The groups gathered are stored inside the
     * same transaction.
     */
    public String _insertitemsfromsocket(Map map0) throws Exception {
        if (map0.ContainsKey("article")) {
            // These 19 names are the columns taken from each article map when it is inserted into
            // the items table.
            String[] Cols = {"itemid", "itemtype", "ean_code", "discount_able", "matchcode", "desc1", "desc2",
                    "unit", "volume", "volume_unit", "weight", "weight_unit", "notes", "serialnumber", "serialnumber_needed",
                    "quantity", "itemmaingroup", "mwst_percentage", "itemgroup"};
            // Opens a transaction so that the per-item deletes and inserts, plus the group insert,
            // are committed together by _endtransaction.
            dbutils._starttransaction(getActivityBA(), database._mysql, "CItems->InsertItemsFromSocket");

            List list1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) map0.Get("article"));
            boolean last;
            int part;
            // A payload without "part" is treated as part 0 and not last. These values are used
            // only in the part log below.
            if (map0.ContainsKey("part")) {
                part = (int) BA.ObjectToNumber(map0.Get("part"));
                last = BA.ObjectToBoolean(map0.Get("last"));
            } else {
                last = false;
                part = 0;
            }

            int shift = list1.getSize() - 1;
            for (int i0 = 0; i0 <= shift; i0++) {
                Map m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) list1.Get(i0));
                // The mere presence of a "delete" key routes the item to removal by its itemid,
                // whatever value that key holds.
                if (m.ContainsKey("delete")) {
                    _deletefromsocket(BA.ObjectToString(m.Get("itemid")));
                } else {
                    dbutils._insertmap(getActivityBA(), _tableitems, Cols, m, _debugon, true);
                    if (m.ContainsKey("prices")) {
                        _insertitemprices(m);
                    }
                    _createitemgroupmap(m);
                }
            }
            // Runs after the loop, so the groups gathered from every article in this payload are
            // written in one pass before the commit.
            _insertgroup();
            dbutils._endtransaction(getActivityBA(), database._mysql, "CItems->InsertItemsFromSocket");
            // The received part is logged under "articles_part" in every build configuration
            // except MLM.
            if (buildconfig._currentbuildconfiguration != buildconfig._buildconfiguration.MLM) {
                logger._logpartrequest(getActivityBA(), part, "articles_part", last);
            }
        }
        return "";
    }

    /**
     * Imports one item type payload. part and last are read whether or not they are present, and
     * each item type is inserted as an (itemtype_id, name) row.
     */
    public String _insertitemtypesfromsocket(Map MapObj) throws Exception {
        if (MapObj.ContainsKey("itemtype")) {
            String[] cols = {"itemtype_id", "name"};

            int part = (int) BA.ObjectToNumber(MapObj.Get("part"));
            boolean last = BA.ObjectToBoolean(MapObj.Get("last"));

            dbutils._starttransaction(getActivityBA(), database._mysql, "CItems->InsertItemTypesFromSocket");
            // Part 1 empties the types table first, so a transfer of parts 1, 2, 3 replaces the
            // table once and then appends the later parts.
            if (part == 1) {
                dbutils._deletesimple(getActivityBA(), _tableitemtypes, "", _debugon);
            }

            List list1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) MapObj.Get("itemtype"));
            int shift = list1.getSize() - 1;
            for (int i0 = 0; i0 <= shift; i0++) {
                Map charset1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) list1.Get(i0));
                dbutils._insertmap(getActivityBA(), _tableitemtypes, cols, charset1, _debugon, true);
            }
            dbutils._endtransaction(getActivityBA(), database._mysql, "CItems->InsertItemTypesFromSocket");
            // As with articles, the part is logged under "itemtypes_part" unless the build
            // configuration is MLM.
            if (buildconfig._currentbuildconfiguration != buildconfig._buildconfiguration.MLM) {
                logger._logpartrequest(getActivityBA(), part, "itemtypes_part", last);
            }
        }
        return "";
    }

    /**
     * Removes from _itemgroupmap every id already present in the groups table. The key used for
     * removal is the id column read as a string.
     */
    public String _removeitemgroupmapfromdb() throws Exception {
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                database._mysql.ExecQuery("SELECT * FROM " + _tableitemgroups));
        if (cursor.getRowCount() > 0) {
            int shift = cursor.getRowCount() - 1;
            for (int i0 = 0; i0 <= shift; i0++) {
                cursor.setPosition(i0);
                _itemgroupmap.Remove(cursor.GetString("id"));
            }
        }
        return "";
    }

    /**
     * Loads items_json.txt from the app's assets and expects a root "data" list. When it is
     * present, all five tables are cleared and each entry's "articles" and "itemtypes" maps are
     * replayed through the socket import methods.
     */
    public String _testjson() throws Exception {
        String json = File.ReadString(File.getDirAssets(), "items_json.txt");
        JSONParser parser = new JSONParser();
        parser.Initialize(json);
        Map root = parser.NextObject();
        if (root.ContainsKey("data")) {
            List dataList = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) root.Get("data"));
            // Clearing happens only when "data" exists, and it happens before any entry is
            // imported, so the file's content replaces what the tables held.
            _deletetestdata();
            int shift = dataList.getSize() - 1;
            for (int i0 = 0; i0 <= shift; i0++) {
                Map entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) dataList.Get(i0));
                if (entry.ContainsKey("articles")) {
                    _insertitemsfromsocket((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) entry.Get("articles")));
                }
                if (entry.ContainsKey("itemtypes")) {
                    _insertitemtypesfromsocket((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) entry.Get("itemtypes")));
                }
            }
        }
        return "";
    }

    /**
     * Records the sender for the current call and returns SubNotFound for every sub name, so no
     * sub is dispatched by this method.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
