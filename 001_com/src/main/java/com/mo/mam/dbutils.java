/*
 * Static SQLite helpers that build and run SQL statements, and turn query cursors into maps,
 * lists, HTML pages, list views and spinners. The query helpers take an SQL object and an optional
 * substitution array. They call ExecQuery2 when substitutions are given and ExecQuery otherwise,
 * walk the cursor by position up to a row limit, and close it. Several write helpers use the
 * shared mostCurrent._database._mysql connection and concatenate values quoted with
 * _sql_escape_str, while DeleteRecord, UpdateRecord, InsertMaps and SetDBVersion bind values as ?
 * parameters. The column type names and the page CSS are static strings assigned in
 * _process_globals, which must run before code that reads them. Transactions are counted through
 * main._transactioncontainer, so StartTransaction and EndTransaction must be called in pairs with
 * the same call-chain string.
 */
package com.mo.mam;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class dbutils {
/**
 * Single instance through which the static methods reach the other modules' fields: the database
 * connection, the debug logger, the background service and main's transaction list. The shown code
 * only sets those fields to null, so any method that dereferences one throws a
 * NullPointerException unless the field has been assigned before the call.
 */
private static dbutils mostCurrent = new dbutils();
/**
 * Column type names assigned in _process_globals. They are used as the values of CreateTable field
 * maps and as the type tags that ExecuteJSON matches per column.
 */
public static String _db_real = "";
public static String _db_integer = "";
public static String _db_blob = "";
public static String _db_text = "";
/**
 * Style sheet inlined into every page that ExecuteHtml builds. It defines the .odd class that the
 * row loop uses for alternating row colours.
 */
public static String _htmlcss = "";
public Common __c = null;
/**
 * References to the other modules of the program. The methods below read them only through
 * mostCurrent.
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
 * Always throws, so callers use the static methods directly instead of asking for an instance.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Pairs fields[i] with values[i] to build a comma-joined column list and a matching list of
 * quoted, escaped values in local strings. The loop runs over the field count, so values must have
 * at least as many entries as fields, or List.Get fails.
 */
public static String  _buildinsert(anywheresoftware.b4a.BA ba,String _table,String[] _fields,String[] _values) throws Exception{
List _wherelist = null;
List _valuelist = null;
int _woffset = 0;
String _insertfields = "";
String _insertvalues = "";
String _value = "";
String _wfield = "";
int _i = 0;
_wherelist = new List();
_valuelist = new List();
// Both arrays are copied into Lists so that they can be read by index in the same order.
_wherelist = _buildlistfromstring(ba,_fields);
_valuelist = _buildlistfromstring(ba,_values);
// Last valid index. With an empty fields array this is -1, and the loop body never runs.
_woffset = (int) (_wherelist.getSize()-1);
{
final int step9 = 1;
final int limit9 = _woffset;
_i = (int) (0) ;
for (;(step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9) ;_i = ((int)(0 + _i + step9)) ) {
_value = BA.ObjectToString(_valuelist.Get(_i));
_wfield = BA.ObjectToString(_wherelist.Get(_i));
// The first pair starts both strings without a leading comma. For example, fields {a,b} with
// values {1,x'y} give "a,b" and "'1','x''y'".
if (_i>0) { 
_insertfields = _insertfields+","+_wfield;
_insertvalues = _insertvalues+",'"+_sql_escape_str(ba,_value)+"'";
 }else {
_insertfields = ""+_wfield;
_insertvalues = "'"+_sql_escape_str(ba,_value)+"'";
 };
 }
};
return "";
}
/**
 * Wraps the array in a new, initialized List and keeps the element order. Each builder above
 * relies on index i of both lists naming the same pair.
 */
public static List  _buildlistfromstring(anywheresoftware.b4a.BA ba,String[] _strings) throws Exception{
List _values = null;
_values = new List();
_values.Initialize();
_values.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_strings));
return _values;
}
/**
 * Fills the map passed in from the cursor's current row and returns that same map object, so the
 * caller must position the cursor first. Keys already in the map are overwritten by columns with
 * the same name. A cursor with no columns leaves the map unchanged.
 */
public static anywheresoftware.b4a.objects.collections.Map  _buildmapfromcursor(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.sql.SQL.CursorWrapper _cr,anywheresoftware.b4a.objects.collections.Map _row) throws Exception{
int _k = 0;
if (_cr.getColumnCount()>0) { 
{
final int step2 = 1;
final int limit2 = (int) (_cr.getColumnCount()-1);
_k = (int) (0) ;
for (;(step2 > 0 && _k <= limit2) || (step2 < 0 && _k >= limit2) ;_k = ((int)(0 + _k + step2)) ) {
// the "value" column is stored as a number, all others as text
if (_cr.GetColumnName(_k).equals("value")) { 
// Values are read by column name, so if two columns share a name, the later one's value replaces
// the earlier one in the map.
_row.Put((Object)(_cr.GetColumnName(_k)),(Object)(_cr.GetDouble(_cr.GetColumnName(_k))));
 }else {
_row.Put((Object)(_cr.GetColumnName(_k)),(Object)(_cr.GetString(_cr.GetColumnName(_k))));
 };
 }
};
 };
return _row;
}
/**
 * Builds a SET clause from pairs of fields and values. For example, fields {status,note} with
 * values {2,ok} give "SET status = '2',note = 'ok'". Each value is single-quoted after
 * _sql_escape_str, and the field names go in unquoted.
 */
public static String  _buildupdate(anywheresoftware.b4a.BA ba,String _table,String[] _fields,String[] _values,String _where) throws Exception{
List _wherelist = null;
List _valuelist = null;
int _woffset = 0;
String _whereclause = "";
String _value = "";
String _wfield = "";
int _i = 0;
_wherelist = new List();
_valuelist = new List();
_wherelist = _buildlistfromstring(ba,_fields);
_valuelist = _buildlistfromstring(ba,_values);
_woffset = (int) (_wherelist.getSize()-1);
{
final int step10 = 1;
final int limit10 = _woffset;
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10)) ) {
_value = BA.ObjectToString(_valuelist.Get(_i));
_wfield = BA.ObjectToString(_wherelist.Get(_i));
if (_i>0) { 
_whereclause = _whereclause+","+_wfield+" = '"+_sql_escape_str(ba,_value)+"'";
 }else {
// The first pair opens the clause with SET, and every later pair is appended after a comma.
_whereclause = "SET "+_wfield+" = '"+_sql_escape_str(ba,_value)+"'";
 };
 }
};
return "";
}
/**
 * Joins pairs of fields and values with AND into a clause that has no WHERE keyword. For example,
 * fields {id,type} with values {5,A} give "id = '5' AND type = 'A'". Values are escaped with
 * _sql_escape_str.
 */
public static String  _buildwhere(anywheresoftware.b4a.BA ba,String[] _fields,String[] _values) throws Exception{
List _wherelist = null;
List _valuelist = null;
int _woffset = 0;
String _whereclause = "";
String _value = "";
String _wfield = "";
int _i = 0;
_wherelist = new List();
_valuelist = new List();
_wherelist = _buildlistfromstring(ba,_fields);
_valuelist = _buildlistfromstring(ba,_values);
_woffset = (int) (_wherelist.getSize()-1);
{
final int step10 = 1;
final int limit10 = _woffset;
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10)) ) {
_value = BA.ObjectToString(_valuelist.Get(_i));
_wfield = BA.ObjectToString(_wherelist.Get(_i));
if (_i>0) { 
_whereclause = _whereclause+" AND "+_wfield+" = '"+_sql_escape_str(ba,_value)+"'";
 }else {
// The first pair has no leading AND, so a clause with a single pair is just "field = 'value'".
_whereclause = _whereclause+_wfield+" = '"+_sql_escape_str(ba,_value)+"'";
 };
 }
};
return "";
}
/**
 * Reads the shared database._mysql and backgroundservice._trans objects. It only calls Finish on
 * the activity and then returns normally, so the caller's code after this call still runs unless
 * the caller checks again.
 */
public static String  _checkdbinit(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.ActivityWrapper _activity) throws Exception{
// closes the activity when the database or the background service is not ready
if (dbutils.mostCurrent._database._mysql.IsInitialized() && dbutils.mostCurrent._backgroundservice._trans.IsInitialized()) { 
 }else {
_activity.Finish();
 };
return "";
}
/**
 * Opens the database through database._initdb only while the shared connection is not initialized,
 * so repeated calls never reopen an open connection.
 */
public static String  _checkdbinitrebuild(anywheresoftware.b4a.BA ba) throws Exception{
if (dbutils.mostCurrent._database._mysql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
dbutils.mostCurrent._database._initdb(ba);
 };
return "";
}
/**
 * Copies the named database file from the assets into the internal directory only when no file of
 * that name exists there yet. An existing file is never overwritten. The returned directory is
 * where the database should be opened from.
 */
public static String  _copydbfromassets(anywheresoftware.b4a.BA ba,String _databasename) throws Exception{
String _directory = "";
_directory = "";
_directory = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
if (anywheresoftware.b4a.keywords.Common.File.Exists(_directory,_databasename)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_databasename,_directory,_databasename);
 };
return _directory;
}
/**
 * The fields map holds column names as keys and type strings as values, and the column order
 * follows the map's index order. For example, {id: INTEGER, name: TEXT} with primary key "id"
 * gives CREATE TABLE IF NOT EXISTS [t] ([id] INTEGER PRIMARY KEY, [name] TEXT). An existing table
 * is left as it is, even if the map differs from it.
 */
public static String  _createtable(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.sql.SQL _sql1,String _tablename,anywheresoftware.b4a.objects.collections.Map _fields,String _primarykey) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _builder = null;
String _fieldname = "";
int _i = 0;
String _fieldtype = "";
_builder = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_builder.Initialize();
_builder.Append("(");
{
final int step4 = 1;
final int limit4 = (int) (_fields.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4)) ) {
_fieldname = BA.ObjectToString(_fields.GetKeyAt(_i));
_fieldtype = BA.ObjectToString(_fields.GetValueAt(_i));
if (_i>0) { 
_builder.Append(", ");};
_builder.Append("[").Append(_fieldname).Append("] ").Append(_fieldtype);
// The primary key is matched by exact, case-sensitive string equality. If no field name matches,
// the table is created without a primary key.
if ((_fieldname).equals(_primarykey)) { 
_builder.Append(" PRIMARY KEY");};
 }
};
_builder.Append(")");
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS ["+_tablename+"] "+_builder.ToString());
return "";
}
/**
 * Reads every row from position 0 and maps the key column's text to the value column's text. When
 * two rows share a key, the later row wins. The cursor is left open, so the caller still owns it
 * and must close it.
 */
public static anywheresoftware.b4a.objects.collections.Map  _cursortomap(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.sql.SQL.CursorWrapper _cr,String _keycolumn,String _valuecolumn) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_cr.getRowCount()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3)) ) {
_cr.setPosition(_i);
_m.Put((Object)(_cr.GetString(_keycolumn)),(Object)(_cr.GetString(_valuecolumn)));
 }
};
return _m;
}
/**
 * Builds a DELETE whose column names are bracketed and whose values are bound as parameters. For
 * example, {id: 5, type: "A"} gives DELETE FROM [t] WHERE [id] = ? AND [type] = ? with the
 * arguments [5, "A"], in map order.
 */
public static String  _deleterecord(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.sql.SQL _sql1,String _tablename,anywheresoftware.b4a.objects.collections.Map _wherefieldequals) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.objects.collections.List _args = null;
int _i = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("DELETE FROM [").Append(_tablename).Append("] WHERE ");
// An empty condition map is logged and nothing is executed, so this method never runs a DELETE
// without a WHERE condition.
if (_wherefieldequals.getSize()==0) { 
dbutils.mostCurrent._debuger._debug /*String*/ (ba,"WhereFieldEquals map empty!");
return "";
 };
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
{
final int step7 = 1;
final int limit7 = (int) (_wherefieldequals.getSize()-1);
_i = (int) (0) ;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7)) ) {
if (_i>0) { 
_sb.Append(" AND ");};
_sb.Append("[").Append(BA.ObjectToString(_wherefieldequals.GetKeyAt(_i))).Append("] = ?");
_args.Add(_wherefieldequals.GetValueAt(_i));
 }
};
dbutils.mostCurrent._debuger._debug /*String*/ (ba,"DeleteRecord: "+_sb.ToString());
_sql1.ExecNonQuery2(_sb.ToString(),_args);
return "";
}
/**
 * _a is inserted as the table name and _b as a clause after one space, and _c switches logging on.
 * For example, "stops" and "WHERE id = 3" give DELETE FROM stops WHERE id = 3. An empty _b deletes
 * every row of the table. The statement runs on the shared connection, not on a passed SQL object.
 */
public static String  _deletesimple(anywheresoftware.b4a.BA ba,String _a,String _b,boolean _c) throws Exception{
String _maplist = "";
_maplist = "";
if (_b.length()>0) { 
_maplist = "DELETE FROM "+_a+" "+_b;
 }else {
_maplist = "DELETE FROM "+_a;
 };
if (_c==anywheresoftware.b4a.keywords.Common.True) { 
dbutils.mostCurrent._debuger._debug /*String*/ (ba,"DeleteSimple: "+_maplist);
 };
dbutils.mostCurrent._database._mysql.ExecNonQuery(_maplist);
return "";
}
public static String  _droptable(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.sql.SQL _sql1,String _tablename) throws Exception{
// IF EXISTS makes dropping a table that does not exist a no-op instead of an error.
_sql1.ExecNonQuery("DROP TABLE IF EXISTS ["+_tablename+"]");
return "";
}
/**
 * The call-chain string must have been registered by StartTransaction. Otherwise IndexOf gives -1
 * and RemoveAt fails. If the same string was registered twice, only its first entry is removed per
 * call.
 */
public static String  _endtransaction(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.sql.SQL _sql1,String _callchain) throws Exception{
int _index = 0;
_index = dbutils.mostCurrent._main._transactioncontainer /*anywheresoftware.b4a.objects.collections.List*/ .IndexOf((Object)(_callchain));
dbutils.mostCurrent._main._transactioncontainer /*anywheresoftware.b4a.objects.collections.List*/ .RemoveAt(_index);
// the transaction is committed only when the outermost caller has ended it
if (dbutils.mostCurrent._main._transactioncontainer /*anywheresoftware.b4a.objects.collections.List*/ .getSize()==0) { 
// Marking the transaction successful before EndTransaction is what makes Android's SQLite commit
// it. Without that call, EndTransaction rolls the changes back.
_sql1.TransactionSuccessful();
_sql1.EndTransaction();
 };
return "";
}
/**
 * Renders a query result as a complete HTML page. A header row shows the column names, followed by
 * up to the row limit of data rows. A maxrows of 0 or less means all rows. With addlinks, each
 * cell is wrapped in a link that identifies the cell.
 */
public static String  _executehtml(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.sql.SQL _sql1,String _sqlquery,String[] _substitutions,int _maxrows,boolean _addlinks) throws Exception{
anywheresoftware.b4a.objects.collections.List _substitutionslist = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _maxresults = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
int _j = 0;
_substitutionslist = new anywheresoftware.b4a.objects.collections.List();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A null substitution array means the query has no ? parameters and is run with plain ExecQuery.
if (_substitutions!= null) { 
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery2(_sqlquery,_substitutions)));
 }else {
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery(_sqlquery)));
 };
dbutils.mostCurrent._debuger._debug /*String*/ (ba,"ExecuteHtml: "+_sqlquery);
_maxresults = 0;
if (_maxrows>0) { 
// The limit is capped at the real row count. For example, maxrows 10 on 3 rows gives 3, and
// maxrows 2 on 3 rows gives 2.
_maxresults = (int) (anywheresoftware.b4a.keywords.Common.Min(_maxrows,_cursor1.getRowCount()));
 }else {
_maxresults = _cursor1.getRowCount();
 };
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("<html><body>").Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("<style type='text/css'>").Append(_htmlcss).Append("</style>").Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("<table><tr>").Append(anywheresoftware.b4a.keywords.Common.CRLF);
{
final int step16 = 1;
final int limit16 = (int) (_cursor1.getColumnCount()-1);
_i = (int) (0) ;
for (;(step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16) ;_i = ((int)(0 + _i + step16)) ) {
_sb.Append("<th>").Append(_cursor1.GetColumnName(_i)).Append("</th>");
 }
};
_sb.Append("</tr>").Append(anywheresoftware.b4a.keywords.Common.CRLF);
{
final int step21 = 1;
final int limit21 = (int) (_maxresults-1);
_j = (int) (0) ;
for (;(step21 > 0 && _j <= limit21) || (step21 < 0 && _j >= limit21) ;_j = ((int)(0 + _j + step21)) ) {
_cursor1.setPosition(_j);
// Row index 0 and every even index get a plain row, and odd indexes get the .odd class, so the
// first data row is never shaded.
if (_j%2==0) { 
_sb.Append("<tr>");
 }else {
_sb.Append("<tr class='odd'>");
 };
{
final int step26 = 1;
final int limit26 = (int) (_cursor1.getColumnCount()-1);
_i = (int) (0) ;
for (;(step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26) ;_i = ((int)(0 + _i + step26)) ) {
_sb.Append("<td>");
if (_addlinks) { 
// the link host encodes column and row of the cell
_sb.Append("<a href='https://").Append(BA.NumberToString(_i)).Append(".");
// For example, column 2 of row 7 produces the host 2.7.com, with the cell's text as the link
// label.
_sb.Append(BA.NumberToString(_j));
_sb.Append(".com'>").Append(_cursor1.GetString2(_i)).Append("</a>");
 }else {
_sb.Append(_cursor1.GetString2(_i));
 };
_sb.Append("</td>");
 }
};
_sb.Append("</tr>").Append(anywheresoftware.b4a.keywords.Common.CRLF);
 }
};
// The cursor is closed before returning, and the page is returned as one finished string.
_cursor1.Close();
_sb.Append("</table></body></html>");
return _sb.ToString();
}
/**
 * Turns a query result into a map whose "root" entry is a list with one map per row. _keys lists a
 * type name for each column by position: TEXT is read as a string, INTEGER as a long and REAL as a
 * double. _keys must have at least as many entries as the cursor has columns, or List.Get fails.
 */
public static anywheresoftware.b4a.objects.collections.Map  _executejson(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.sql.SQL _sql1,String _sqlquery,String[] _substitutions,int _maxrows,anywheresoftware.b4a.objects.collections.List _keys) throws Exception{
anywheresoftware.b4a.objects.collections.List _substitutionslist = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
anywheresoftware.b4a.objects.collections.List _result = null;
int _maxresults = 0;
anywheresoftware.b4a.objects.collections.Map _row = null;
int _k = 0;
anywheresoftware.b4a.objects.collections.Map _rootmap = null;
int _j = 0;
_substitutionslist = new anywheresoftware.b4a.objects.collections.List();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (_substitutions!= null) { 
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery2(_sqlquery,_substitutions)));
 }else {
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery(_sqlquery)));
 };
dbutils.mostCurrent._debuger._debug /*String*/ (ba,"ExecuteJSON: "+_sqlquery);
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
_maxresults = 0;
if (_maxrows>0) { 
_maxresults = (int) (anywheresoftware.b4a.keywords.Common.Min(_maxrows,_cursor1.getRowCount()));
 }else {
_maxresults = _cursor1.getRowCount();
 };
{
final int step15 = 1;
final int limit15 = (int) (_maxresults-1);
_j = (int) (0) ;
for (;(step15 > 0 && _j <= limit15) || (step15 < 0 && _j >= limit15) ;_j = ((int)(0 + _j + step15)) ) {
_cursor1.setPosition(_j);
_row = new anywheresoftware.b4a.objects.collections.Map();
_row.Initialize();
{
final int step19 = 1;
final int limit19 = (int) (_cursor1.getColumnCount()-1);
_k = (int) (0) ;
for (;(step19 > 0 && _k <= limit19) || (step19 < 0 && _k >= limit19) ;_k = ((int)(0 + _k + step19)) ) {
// keys holds the column type of each column
switch (BA.switchObjectToInt(_keys.Get(_k),_db_text,_db_integer,_db_real)) {
// The case numbers follow the order of the arguments above: 0 is _db_text, 1 is _db_integer and 2
// is _db_real.
case 0:
_row.Put((Object)(_cursor1.GetColumnName(_k)),(Object)(_cursor1.GetString2(_k)));
 break;
case 1:
_row.Put((Object)(_cursor1.GetColumnName(_k)),(Object)(_cursor1.GetLong2(_k)));
 break;
case 2:
_row.Put((Object)(_cursor1.GetColumnName(_k)),(Object)(_cursor1.GetDouble2(_k)));
 break;
// A column with an unknown type name is logged and left out of that row's map, while the other
// columns are still added.
default:
dbutils.mostCurrent._debuger._debug /*String*/ (ba,"Invalid type: "+BA.ObjectToString(_keys.Get(_k)));
 break;
}
;
 }
};
// The underlying map object is stored rather than the wrapper, so the result list holds plain
// maps.
_result.Add((Object)(_row.getObject()));
 }
};
_cursor1.Close();
_rootmap = new anywheresoftware.b4a.objects.collections.Map();
_rootmap.Initialize();
// All rows are placed under the single key "root" in the returned map.
_rootmap.Put((Object)("root"),(Object)(_result.getObject()));
return _rootmap;
}
/**
 * Clears the list view, then adds one item per row from ExecuteMemoryTable. The first column is
 * the item text, and with twolines the second column is the second line. The whole String[] row is
 * stored as the item's return value, so a click handler can read every column. Two-line mode needs
 * at least two columns, or the array index fails.
 */
public static String  _executelistview(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.sql.SQL _sql1,String _sqlquery,String[] _substitutions,int _maxrows,anywheresoftware.b4a.objects.ListViewWrapper _lv,boolean _twolines) throws Exception{
anywheresoftware.b4a.objects.collections.List _mt = null;
String[] _item = null;
int _j = 0;
_lv.Clear();
_mt = new anywheresoftware.b4a.objects.collections.List();
_mt = _executememorytable(ba,_sql1,_sqlquery,_substitutions,_maxrows);
// Empty placeholder array. It is replaced by each row's array inside the loop.
_item = new String[(int) (0)];
java.util.Arrays.fill(_item,"");
{
final int step6 = 1;
final int limit6 = (int) (_mt.getSize()-1);
_j = (int) (0) ;
for (;(step6 > 0 && _j <= limit6) || (step6 < 0 && _j >= limit6) ;_j = ((int)(0 + _j + step6)) ) {
_item = (String[])(_mt.Get(_j));
if (_twolines==anywheresoftware.b4a.keywords.Common.True) { 
_lv.AddTwoLines2(BA.ObjectToCharSequence(_item[(int) (0)]),BA.ObjectToCharSequence(_item[(int) (1)]),(Object)(_item));
 }else {
_lv.AddSingleLine2(BA.ObjectToCharSequence(_item[(int) (0)]),(Object)(_item));
 };
 }
};
return "";
}
/**
 * Returns the first row of the result as a map from lowercased column names to text values. Later
 * rows are ignored.
 */
public static anywheresoftware.b4a.objects.collections.Map  _executemap(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.sql.SQL _sql1,String _sqlquery,String[] _substitutions) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
anywheresoftware.b4a.objects.collections.Map _values = null;
int _i = 0;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (_substitutions!= null) { 
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery2(_sqlquery,_substitutions)));
 }else {
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery(_sqlquery)));
 };
dbutils.mostCurrent._debuger._debug /*String*/ (ba,"ExecuteMap: "+_sqlquery);
if (_cursor1.getRowCount()==0) { 
dbutils.mostCurrent._debuger._debug /*String*/ (ba,"No records found.");
// With no rows, the result wraps a null map instead of an empty one, so callers must check
// IsInitialized before reading it.
return (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) anywheresoftware.b4a.keywords.Common.Null);
 };
_values = new anywheresoftware.b4a.objects.collections.Map();
_values.Initialize();
_cursor1.setPosition(0);
{
final int step12 = 1;
final int limit12 = (int) (_cursor1.getColumnCount()-1);
_i = (int) (0) ;
for (;(step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12) ;_i = ((int)(0 + _i + step12)) ) {
// Keys are lowercased. For example, a column named StopID is read back with the key "stopid".
_values.Put((Object)(_cursor1.GetColumnName(_i).toLowerCase()),(Object)(_cursor1.GetString2(_i)));
 }
};
_cursor1.Close();
return _values;
}
/**
 * Copies up to maxrows rows, or all rows when maxrows is 0 or less, into a List of String arrays.
 * Each array has one entry per column, read as text with GetString2. The cursor is closed before
 * returning, so the list does not depend on it.
 */
public static anywheresoftware.b4a.objects.collections.List  _executememorytable(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.sql.SQL _sql1,String _sqlquery,String[] _substitutions,int _maxrows) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
anywheresoftware.b4a.objects.collections.List _result = null;
String[] _item = null;
int _maxresults = 0;
int _i = 0;
int _j = 0;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (_substitutions!= null) { 
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery2(_sqlquery,_substitutions)));
 }else {
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery(_sqlquery)));
 };
dbutils.mostCurrent._debuger._debug /*String*/ (ba,"ExecuteMemoryTable: "+_sqlquery);
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
_maxresults = 0;
if (_maxrows>0) { 
_maxresults = (int) (anywheresoftware.b4a.keywords.Common.Min(_maxrows,_cursor1.getRowCount()));
 }else {
_maxresults = _cursor1.getRowCount();
 };
{
final int step15 = 1;
final int limit15 = (int) (_maxresults-1);
_j = (int) (0) ;
for (;(step15 > 0 && _j <= limit15) || (step15 < 0 && _j >= limit15) ;_j = ((int)(0 + _j + step15)) ) {
_cursor1.setPosition(_j);
_item = new String[_cursor1.getColumnCount()];
// The fill gives every slot a value, and the loop below then overwrites each slot with the column
// text.
java.util.Arrays.fill(_item,"");
{
final int step17 = 1;
final int limit17 = (int) (_item.length-1);
_i = (int) (0) ;
for (;(step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ;_i = ((int)(0 + _i + step17)) ) {
_item[_i] = _cursor1.GetString2(_i);
 }
};
_result.Add((Object)(_item));
 }
};
_cursor1.Close();
return _result;
}
/**
 * Clears the spinner and adds the first column of each row as an entry. Any other columns in the
 * query are read but not shown.
 */
public static String  _executespinner(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.sql.SQL _sql1,String _sqlquery,String[] _substitutions,int _maxrows,anywheresoftware.b4a.objects.SpinnerWrapper _spinner1) throws Exception{
anywheresoftware.b4a.objects.collections.List _mt = null;
String[] _item = null;
int _j = 0;
_spinner1.Clear();
_mt = new anywheresoftware.b4a.objects.collections.List();
_mt = _executememorytable(ba,_sql1,_sqlquery,_substitutions,_maxrows);
_item = new String[(int) (0)];
java.util.Arrays.fill(_item,"");
{
final int step6 = 1;
final int limit6 = (int) (_mt.getSize()-1);
_j = (int) (0) ;
for (;(step6 > 0 && _j <= limit6) || (step6 < 0 && _j >= limit6) ;_j = ((int)(0 + _j + step6)) ) {
_item = (String[])(_mt.Get(_j));
_spinner1.Add(_item[(int) (0)]);
 }
};
return "";
}
/**
 * Appends a filter group to a query that must already end in a WHERE condition, because the group
 * starts with AND. The key "location" holds a map with zip, city and street, and the key "name"
 * holds a map with name1 and name2. Any other key is used as a column name compared to its value.
 * The query runs on the shared connection, and the returned cursor is left for the caller to
 * close.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper  _getdataformmapandrelation(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.collections.Map _filter,String _query) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.Map _map2 = null;
int _i = 0;
String _name1 = "";
String _name2 = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
// all filter entries are joined with AND
if (_filter.getSize()>0) { 
// For example, "SELECT * FROM addr WHERE 1=1" with the filter {city: "X"} becomes SELECT * FROM
// addr WHERE 1=1 AND (  city = "X").
_query = _query+" AND ( ";
{
final int step5 = 1;
final int limit5 = (int) (_filter.getSize()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5)) ) {
switch (BA.switchObjectToInt(_filter.GetKeyAt(_i),"location","name")) {
case 0:
_map2 = new anywheresoftware.b4a.objects.collections.Map();
// The nested map is fetched by the fixed key, not by position. An empty nested map adds nothing
// for this entry.
_map2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_filter.Get((Object)("location"))));
if (_map2.getSize()>0) { 
if (_i==0) { 
// RTRIM on both sides makes trailing spaces in the stored and the given values irrelevant. Each
// value goes through _escape_dq so that it stays inside its double quotes.
_query = _query+" (RTRIM(zip) = RTRIM(\""+_escape_dq(BA.ObjectToString(_map2.Get((Object)("zip"))))+"\") AND RTRIM(city) = RTRIM(\""+_escape_dq(BA.ObjectToString(_map2.Get((Object)("city"))))+"\") AND RTRIM(street) = RTRIM(\""+_escape_dq(BA.ObjectToString(_map2.Get((Object)("street"))))+"\"))";
 }else {
_query = _query+" AND (RTRIM(zip) = RTRIM(\""+_escape_dq(BA.ObjectToString(_map2.Get((Object)("zip"))))+"\") AND RTRIM(city) = RTRIM(\""+_escape_dq(BA.ObjectToString(_map2.Get((Object)("city"))))+"\") AND RTRIM(street) = RTRIM(\""+_escape_dq(BA.ObjectToString(_map2.Get((Object)("street"))))+"\"))";
 };
 };
 break;
case 1:
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_map2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_filter.Get((Object)("name"))));
if (_map2.getSize()>0) { 
// double quotes inside the names are doubled so they stay inside the quoted literal
_name1 = BA.ObjectToString(_map2.Get((Object)("name1"))).replace("\"","\"\"");
_name2 = BA.ObjectToString(_map2.Get((Object)("name2"))).replace("\"","\"\"");
if (_i==0) { 
_query = _query+"  (RTRIM(name1) = RTRIM(\""+_name1+"\") AND RTRIM(name2) = RTRIM(\""+_name2+"\"))";
 }else {
_query = _query+" AND (RTRIM(name1) = RTRIM(\""+_name1+"\") AND RTRIM(name2) = RTRIM(\""+_name2+"\"))";
 };
 };
 break;
default:
if (_i==0) { 
// The filter key is written into the SQL unquoted as a column name, and only its value is quoted
// and escaped.
_query = _query+" "+BA.ObjectToString(_filter.GetKeyAt(_i))+" = \""+_escape_dq(BA.ObjectToString(_filter.GetValueAt(_i)))+"\"";
 }else {
_query = _query+" AND "+BA.ObjectToString(_filter.GetKeyAt(_i))+" = \""+_escape_dq(BA.ObjectToString(_filter.GetValueAt(_i)))+"\"";
 };
 break;
}
;
 }
};
// The closing parenthesis is added only when the filter has entries. An empty filter leaves the
// query exactly as it was passed in.
_query = _query+")";
 };
_cursor1.setObject((android.database.Cursor)(dbutils.mostCurrent._database._mysql.ExecQuery(_query)));
return _cursor1;
}
/**
 * Builds the same filter group as the AND variant above. The parentheses keep the whole OR group
 * as one condition that is ANDed with the query's existing WHERE, so a match on any entry is
 * enough but the base condition still applies.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper  _getdataformmaporrelation(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.collections.Map _filter,String _query) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.Map _map2 = null;
int _i = 0;
String _name1 = "";
String _name2 = "";
String _newname1 = "";
String _newname2 = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
// all filter entries are joined with OR
if (_filter.getSize()>0) { 
_query = _query+" AND ( ";
{
final int step6 = 1;
final int limit6 = (int) (_filter.getSize()-1);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6)) ) {
switch (BA.switchObjectToInt(_filter.GetKeyAt(_i),"location","name")) {
case 0:
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_map2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_filter.Get((Object)("location"))));
if (_map2.getSize()>0) { 
if (_i==0) { 
_query = _query+" (RTRIM(zip) = RTRIM(\""+_escape_dq(BA.ObjectToString(_map2.Get((Object)("zip"))))+"\") AND RTRIM(city) = RTRIM(\""+_escape_dq(BA.ObjectToString(_map2.Get((Object)("city"))))+"\") AND RTRIM(street) = RTRIM(\""+_escape_dq(BA.ObjectToString(_map2.Get((Object)("street"))))+"\"))";
 }else {
_query = _query+" OR (RTRIM(zip) = RTRIM(\""+_escape_dq(BA.ObjectToString(_map2.Get((Object)("zip"))))+"\") AND RTRIM(city) = RTRIM(\""+_escape_dq(BA.ObjectToString(_map2.Get((Object)("city"))))+"\") AND RTRIM(street) = RTRIM(\""+_escape_dq(BA.ObjectToString(_map2.Get((Object)("street"))))+"\"))";
 };
 };
 break;
case 1:
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_map2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_filter.Get((Object)("name"))));
if (_map2.getSize()>0) { 
_name1 = BA.ObjectToString(_map2.Get((Object)("name1")));
_name2 = BA.ObjectToString(_map2.Get((Object)("name2")));
// double quotes inside the names are doubled so they stay inside the quoted literal
_newname1 = _name1.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))));
_newname2 = _name2.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))));
if (_i==0) { 
_query = _query+" (RTRIM(name1) = RTRIM(\""+_newname1+"\") AND RTRIM(name2) = RTRIM(\""+_newname2+"\"))";
 }else {
_query = _query+" OR (RTRIM(name1) = RTRIM(\""+_newname1+"\") AND RTRIM(name2) = RTRIM(\""+_newname2+"\"))";
 };
 };
 break;
default:
if (_i==0) { 
_query = _query+" "+BA.ObjectToString(_filter.GetKeyAt(_i))+" = \""+_escape_dq(BA.ObjectToString(_filter.GetValueAt(_i)))+"\"";
 }else {
_query = _query+" OR "+BA.ObjectToString(_filter.GetKeyAt(_i))+" = \""+_escape_dq(BA.ObjectToString(_filter.GetValueAt(_i)))+"\"";
 };
 break;
}
;
 }
};
_query = _query+")";
 };
_cursor1.setObject((android.database.Cursor)(dbutils.mostCurrent._database._mysql.ExecQuery(_query)));
return _cursor1;
}
/**
 * Returns the value stored in the DBVersion table. If the table is missing, it is created and
 * seeded, so a fresh database reports version 1. ExecQuerySingleResult returns text, which is
 * parsed through Double to int.
 */
public static int  _getdbversion(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.sql.SQL _sql1) throws Exception{
int _version = 0;
anywheresoftware.b4a.objects.collections.Map _table = null;
_version = 0;
// sqlite_master lists the database's tables. A count of "1" parses to 1.0 and then 1, which
// selects the branch that reads the stored version.
if ((int)(Double.parseDouble(_sql1.ExecQuerySingleResult("SELECT count(*) FROM sqlite_master WHERE Type='table' AND name='DBVersion'")))>0) { 
_version = (int)(Double.parseDouble(_sql1.ExecQuerySingleResult("SELECT version FROM DBVersion")));
 }else {
// creates the version table with version 1
_table = new anywheresoftware.b4a.objects.collections.Map();
_table.Initialize();
// The version column uses _db_integer, so _process_globals must already have assigned the type
// names.
_table.Put((Object)("version"),(Object)(_db_integer));
_createtable(ba,_sql1,"DBVersion",_table,"version");
_sql1.ExecNonQuery("INSERT INTO DBVersion VALUES (1)");
_version = (int)(Double.parseDouble(_sql1.ExecQuerySingleResult("SELECT version FROM DBVersion")));
 };
return _version;
}
/**
 * _a is the table, _b an optional clause, _c the column list and _d switches logging on. For
 * example, "stops", "WHERE id = 3" and "name" give SELECT name FROM stops WHERE id = 3. The first
 * column of the first row comes back as text from ExecQuerySingleResult.
 */
public static String  _getsimple(anywheresoftware.b4a.BA ba,String _a,String _b,String _c,boolean _d) throws Exception{
String _maplist = "";
_maplist = "";
if (_b.length()>0) { 
_maplist = "SELECT "+_c+" FROM "+_a+" "+_b;
 }else {
_maplist = "SELECT "+_c+" FROM "+_a;
 };
if (_d==anywheresoftware.b4a.keywords.Common.True) { 
dbutils.mostCurrent._debuger._debug /*String*/ (ba,"GetSimple: "+_maplist);
 };
return dbutils.mostCurrent._database._mysql.ExecQuerySingleResult(_maplist);
}
/**
 * Writes one INSERT, or REPLACE when replace is true, for each map in rows, taking the values of
 * the named columns in the order of the columns array. An optional key column with a fixed value
 * is added to every row. Each statement is executed as soon as it is built.
 */
public static String  _insertlist(anywheresoftware.b4a.BA ba,String _tablename,String[] _columns,anywheresoftware.b4a.objects.collections.List _rows,String _key,String _value,boolean _debug,boolean _replace) throws Exception{
String _insertfields = "";
String _insertvalues = "";
String _insertquery = "";
anywheresoftware.b4a.objects.collections.List _colslist = null;
anywheresoftware.b4a.objects.collections.Map _row = null;
int _i = 0;
int _j = 0;
String _field = "";
String _name = "";
_insertfields = "";
_insertvalues = "";
_insertquery = "";
_colslist = new anywheresoftware.b4a.objects.collections.List();
_colslist.Initialize();
_colslist = _buildlistfromstring(ba,_columns);
_row = new anywheresoftware.b4a.objects.collections.Map();
_row.Initialize();
{
final int step5 = 1;
final int limit5 = (int) (_rows.getSize()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5)) ) {
_row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_rows.Get(_i)));
// an optional key column with a fixed value comes first in every row
if (_key.length()>0) { 
_insertfields = _key;
_insertvalues = "'"+_sql_escape_str(ba,_value)+"'";
 };
{
final int step11 = 1;
final int limit11 = (int) (_colslist.getSize()-1);
_j = (int) (0) ;
for (;(step11 > 0 && _j <= limit11) || (step11 < 0 && _j >= limit11) ;_j = ((int)(0 + _j + step11)) ) {
_field = BA.ObjectToString(_colslist.Get(_j));
_name = BA.ObjectToString(_row.Get((Object)(_field)));
// Once the key column has started the list, every column needs a leading comma. For example, key
// "tourid" with value 7, columns {a,b} and row {a:1,b:2} give INSERT INTO t (tourid,a,b) VALUES
// ('7','1','2');
if (_j>0 || _key.length()>0) { 
_insertfields = _insertfields+","+_field;
_insertvalues = _insertvalues+",'"+_sql_escape_str(ba,_name)+"'";
 }else {
_insertfields = _field;
_insertvalues = "'"+_sql_escape_str(ba,_name)+"'";
 };
 }
};
if (_replace==anywheresoftware.b4a.keywords.Common.True) { 
_insertquery = "REPLACE INTO "+_tablename+" ("+_insertfields+") VALUES ("+_insertvalues+");";
 }else {
_insertquery = "INSERT INTO "+_tablename+" ("+_insertfields+") VALUES ("+_insertvalues+");";
 };
if (_debug==anywheresoftware.b4a.keywords.Common.True) { 
dbutils.mostCurrent._debuger._debug /*String*/ (ba,"InsertMap: "+_insertquery);
 };
// Each row is committed on its own unless the caller wraps the call in StartTransaction. If a
// statement fails partway, the rows before it are already written.
dbutils.mostCurrent._database._mysql.ExecNonQuery(_insertquery);
 }
};
return "";
}
/**
 * Inserts or replaces a single row, taking the named columns' values from the map in the order of
 * the columns array. For example, columns {a,b} and row {a:1,b:x} give INSERT INTO t (a,b) VALUES
 * ('1','x'); and each value is escaped with _sql_escape_str. The statement runs on the shared
 * connection.
 */
public static String  _insertmap(anywheresoftware.b4a.BA ba,String _tablename,String[] _columns,anywheresoftware.b4a.objects.collections.Map _row,boolean _debug,boolean _replace) throws Exception{
anywheresoftware.b4a.objects.collections.List _colslist = null;
int _j = 0;
String _field = "";
String _name = "";
String _insertfields = "";
String _insertvalues = "";
String _insertquery = "";
_colslist = new anywheresoftware.b4a.objects.collections.List();
_field = "";
_name = "";
_colslist = _buildlistfromstring(ba,_columns);
_insertfields = "";
_insertvalues = "";
_insertquery = "";
{
final int step7 = 1;
final int limit7 = (int) (_colslist.getSize()-1);
_j = (int) (0) ;
for (;(step7 > 0 && _j <= limit7) || (step7 < 0 && _j >= limit7) ;_j = ((int)(0 + _j + step7)) ) {
_field = BA.ObjectToString(_colslist.Get(_j));
_name = BA.ObjectToString(_row.Get((Object)(_field)));
if (_j>0) { 
_insertfields = _insertfields+","+_field;
_insertvalues = _insertvalues+",'"+_sql_escape_str(ba,_name)+"'";
 }else {
_insertfields = _field;
_insertvalues = "'"+_sql_escape_str(ba,_name)+"'";
 };
// The full statement is rebuilt after every column, and only the version left after the last
// column is executed.
if (_replace==anywheresoftware.b4a.keywords.Common.True) { 
_insertquery = "REPLACE INTO "+_tablename+" ("+_insertfields+") VALUES ("+_insertvalues+");";
 }else {
_insertquery = "INSERT INTO "+_tablename+" ("+_insertfields+") VALUES ("+_insertvalues+");";
 };
 }
};
if (_debug==anywheresoftware.b4a.keywords.Common.True) { 
dbutils.mostCurrent._debuger._debug /*String*/ (ba,"InsertMap: "+_insertquery);
 };
dbutils.mostCurrent._database._mysql.ExecNonQuery(_insertquery);
return "";
}
/**
 * Inserts one parameterized row per map in data. Each map's own keys, in map order, become the
 * bracketed column names, so different maps may carry different columns. An exception is recorded
 * and logged as critical instead of being thrown, and the rows inserted before it stay in the
 * table.
 */
public static String  _insertmaps(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.sql.SQL _sql1,String _tablename,anywheresoftware.b4a.objects.collections.List _data,boolean _debug,boolean _replace) throws Exception{
int _j = 0;
int _i = 0;
String _fieldname = "";
Object _value = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb1 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb2 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb3 = null;
anywheresoftware.b4a.objects.collections.Map _row = null;
anywheresoftware.b4a.objects.collections.List _args = null;
if (_data.getSize()>1) { 
// Only the first two list items are compared. A match stops the whole insert with a logged message
// and a toast.
if (_data.Get((int) (0)).equals(_data.Get((int) (1)))) { 
dbutils.mostCurrent._debuger._debug /*String*/ (ba,"Same Map found twice in list. Each item in the list should include a different map object.");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Same Map found twice in list. Each item in the list should include a different map object."),anywheresoftware.b4a.keywords.Common.True);
return "";
 };};
try { {
final int step4 = 1;
final int limit4 = (int) (_data.getSize()-1);
_j = (int) (0) ;
for (;(step4 > 0 && _j <= limit4) || (step4 < 0 && _j >= limit4) ;_j = ((int)(0 + _j + step4)) ) {
_sb1 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb2 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb3 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb1.Initialize();
_sb2.Initialize();
_sb3.Initialize();
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
if (_replace==anywheresoftware.b4a.keywords.Common.True) { 
_sb1.Append("REPLACE INTO ["+_tablename+"] (");
 }else {
_sb1.Append("INSERT INTO ["+_tablename+"] (");
 };
_row = new anywheresoftware.b4a.objects.collections.Map();
_row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_data.Get(_j)));
{
final int step14 = 1;
final int limit14 = (int) (_row.getSize()-1);
_i = (int) (0) ;
for (;(step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14) ;_i = ((int)(0 + _i + step14)) ) {
_fieldname = BA.ObjectToString(_row.GetKeyAt(_i));
_value = _row.GetValueAt(_i);
// For example, {id: 1, name: "A"} gives INSERT INTO [t] ([id], [name]) VALUES (?, ?) with the
// arguments [1, "A"].
if (_i>0) { 
_sb2.Append(", ");
_sb3.Append(", ");
 };
_sb2.Append("["+_fieldname+"]");
_sb3.Append("?");
_args.Add(_value);
 }
};
_sb1.Append(_sb2.ToString()).Append(") VALUES (").Append(_sb3.ToString()).Append(")");
if (_debug==anywheresoftware.b4a.keywords.Common.True) { 
dbutils.mostCurrent._debuger._debug /*String*/ (ba,"InsertMaps: InsertMaps (first query out of "+BA.NumberToString(_data.getSize())+"): "+_sb1.ToString());
 };
_sql1.ExecNonQuery2(_sb1.ToString(),_args);
 }
};
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
dbutils.mostCurrent._debuger._debugcritical(ba,"DBUtils","InsertMaps");
 }
;
return "";
}
/**
 * Logs a table's row count and then every column of every row. Values are wrapped in # markers so
 * that empty strings and surrounding spaces show up in the log. An empty table produces a single
 * debug message instead.
 */
public static String  _printtable(anywheresoftware.b4a.BA ba,String _table) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
int _i1 = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(dbutils.mostCurrent._database._mysql.ExecQuery("SELECT * FROM "+_table)));
if (_c.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("3157417481",BA.NumberToString(_c.getRowCount())+" Rows in "+_table,0);
{
final int step5 = 1;
final int limit5 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5)) ) {
_c.setPosition(_i);
{
final int step7 = 1;
final int limit7 = (int) (_c.getColumnCount()-1);
_i1 = (int) (0) ;
for (;(step7 > 0 && _i1 <= limit7) || (step7 < 0 && _i1 >= limit7) ;_i1 = ((int)(0 + _i1 + step7)) ) {
anywheresoftware.b4a.keywords.Common.LogImpl("3157417490","row "+BA.NumberToString(_i)+": "+_c.GetColumnName(_i1)+" = #"+_c.GetString(_c.GetColumnName(_i1))+"#",0);
 }
};
 }
};
 }else {
dbutils.mostCurrent._debuger._debug /*String*/ (ba,"no Data in "+_table);
 };
return "";
}
/**
 * Assigns the SQLite type names and the CSS used by the other methods. It must run before
 * CreateTable, GetDBVersion, ExecuteJSON or ExecuteHtml reads those fields.
 */
public static String  _process_globals() throws Exception{
_db_real = "REAL";
_db_integer = "INTEGER";
_db_blob = "BLOB";
_db_text = "TEXT";
_htmlcss = "table {width: 100%;border: 1px solid #cef;text-align: left; } th { font-weight: bold;\tbackground-color: #acf;\tborder-bottom: 1px solid #cef; }td,th {\tpadding: 4px 5px; }.odd {background-color: #def; } .odd td {border-bottom: 1px solid #cef; }a { text-decoration:none; color: #000;}";
return "";
}
/**
 * The UPDATE has no WHERE clause, so it sets every row of DBVersion. GetDBVersion seeds that table
 * with a single row.
 */
public static String  _setdbversion(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.sql.SQL _sql1,int _version) throws Exception{
_sql1.ExecNonQuery2("UPDATE DBVersion set version = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_version)}));
return "";
}
/**
 * Reads only the cursor's current row, so the caller must position the cursor first. It returns a
 * new map from column names to text values and leaves the cursor open.
 */
public static anywheresoftware.b4a.objects.collections.Map  _singlecursortomap(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.sql.SQL.CursorWrapper _cr) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
{
final int step2 = 1;
final int limit2 = (int) (_cr.getColumnCount()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2)) ) {
_m.Put((Object)(_cr.GetColumnName(_i)),(Object)(_cr.GetString(_cr.GetColumnName(_i))));
 }
};
return _m;
}
/**
 * Doubles single quotes so that a value stays inside a single-quoted SQL literal. For example,
 * O'Neil becomes O''Neil.
 */
public static String  _sql_escape_str(anywheresoftware.b4a.BA ba,String _s) throws Exception{
return _s.replace("'","''");
}
/**
 * Doubles double quotes so that a value stays inside a double-quoted literal. For example, a"b
 * becomes a""b.
 */
private static String _escape_dq(String _s) {
return _s.replace("\"","\"\"");
}
/**
 * Adds the caller's string to the shared list and starts a real transaction only for the first
 * entry. For example, A starts (size 1, begin) and B starts (size 2). B ends (size 1, no commit),
 * then A ends (size 0, commit).
 */
public static String  _starttransaction(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.sql.SQL _sql1,String _callchain) throws Exception{
// every caller is recorded so that nested transactions are committed only once
if (dbutils.mostCurrent._main._transactioncontainer /*anywheresoftware.b4a.objects.collections.List*/ .IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
dbutils.mostCurrent._main._transactioncontainer /*anywheresoftware.b4a.objects.collections.List*/ .Initialize();};
dbutils.mostCurrent._main._transactioncontainer /*anywheresoftware.b4a.objects.collections.List*/ .Add((Object)(_callchain));
if (dbutils.mostCurrent._main._transactioncontainer /*anywheresoftware.b4a.objects.collections.List*/ .getSize()==1) { 
_sql1.BeginTransaction();};
return "";
}
/**
 * Builds an UPDATE whose SET list follows the map's entries, with escaped single-quoted values and
 * raw column names. The where statement is appended verbatim and must include its own WHERE
 * keyword. For example, {status: 2} with "WHERE id = 5" gives UPDATE t SET status = '2' WHERE id =
 * 5. An empty where statement updates every row.
 */
public static String  _updatemap(anywheresoftware.b4a.BA ba,String _tablename,anywheresoftware.b4a.objects.collections.Map _map1,String _wherestatement,boolean _debug) throws Exception{
String _maplist = "";
int _i = 0;
String _fieldname = "";
String _fieldvalue = "";
_maplist = "";
_maplist = "UPDATE "+_tablename;
{
final int step4 = 1;
final int limit4 = (int) (_map1.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4)) ) {
_fieldname = BA.ObjectToString(_map1.GetKeyAt(_i));
_fieldvalue = BA.ObjectToString(_map1.GetValueAt(_i));
if (_i>0) { 
_maplist = _maplist+", "+_fieldname+" = '"+_sql_escape_str(ba,_fieldvalue)+"'";
 }else {
_maplist = _maplist+" SET "+_fieldname+" = '"+_sql_escape_str(ba,_fieldvalue)+"'";
 };
 }
};
if (_wherestatement.length()>0) { 
_maplist = _maplist+" "+_wherestatement;
 };
if (_debug==anywheresoftware.b4a.keywords.Common.True) { 
dbutils.mostCurrent._debuger._debug /*String*/ (ba,"UpdateMap: "+_maplist);
 };
dbutils.mostCurrent._database._mysql.ExecNonQuery(_maplist);
return "";
}
/**
 * Sets one bracketed field to a bound value for the rows that match every condition column. The
 * operator, for example "=" or "<>", is placed between each condition column and its ?. The
 * arguments start with the new value, followed by the condition values in map order, which matches
 * the placeholder order.
 */
public static String  _updaterecord(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.sql.SQL _sql1,String _tablename,String _fieldname,Object _value,anywheresoftware.b4a.objects.collections.Map _wherefieldequals,String _operator) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.objects.collections.List _args = null;
int _i = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("UPDATE [").Append(_tablename).Append("] SET [").Append(_fieldname).Append("] = ? WHERE ");
// An empty condition map is logged and nothing is executed, so the UPDATE never runs without a
// WHERE condition.
if (_wherefieldequals.getSize()==0) { 
dbutils.mostCurrent._debuger._debug /*String*/ (ba,"WhereFieldEquals map empty!");
return "";
 };
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add(_value);
{
final int step7 = 1;
final int limit7 = (int) (_wherefieldequals.getSize()-1);
_i = (int) (0) ;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7)) ) {
if (_i>0) { 
_sb.Append(" AND ");};
_sb.Append("[").Append(BA.ObjectToString(_wherefieldequals.GetKeyAt(_i))).Append("] "+_operator+" ?");
_args.Add(_wherefieldequals.GetValueAt(_i));
 }
};
_sql1.ExecNonQuery2(_sb.ToString(),_args);
return "";
}
}
