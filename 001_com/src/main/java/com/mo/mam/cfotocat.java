/*
 * Keeps per-stop photo categories in a local SQLite table and answers lookups about them. A list
 * of category maps is written one row per map, each tagged with the stop id, after the rows for
 * that stop are cleared. Reads filter by stop id and often category id, returning a name,
 * description, minimum, type or taken count. _updatefotocountforcat recounts a category's photos
 * from DBMedia into photos_taken, and _getnextfalldownfotocatforstop compares that count with
 * photo_min. Every SQL string is built from _cattable, which is assigned only during
 * initialization, so _initialize must run before any other method.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cfotocat extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Shared by all instances: the first instance fills it through loadHtSubs, and later instances
	 * hand the same map to their BA.
	 */
	private static HashMap<String, Method> htSubs;
	/**
	 * Builds this instance's BA only once, while ba is still null, then runs the class-globals
	 * step that assigns _cattable.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.mo.mam.cfotocat");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			
		}
		// Both branches lead to the class-globals step: in shell mode by reflection, otherwise by
		// raising the "class_globals" event.
		if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", cfotocat.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Name of the category table; every query below concatenates it into its SQL text, so it must be
 * set by _class_globals first.
 */
public String _cattable = "";
/**
 * References to the app's other modules; the methods below reach the database helpers through
 * _dbutils and _database.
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
 * Inserts one category row for a stop. The map must carry cat_id, cat_name, photo_type, photo_min
 * and description, because those are the columns read from it; photos_taken is not written here.
 */
public String  _addfotocat(anywheresoftware.b4a.objects.collections.Map _cat,String _stoptablename) throws Exception{
// This writes into the caller's map, so the caller sees the added key afterwards, and any stop_id
// it already held is overwritten.
_cat.Put((Object)("stop_id"),(Object)(_stoptablename));
_dbutils._insertmap(getActivityBA(),_cattable,new String[]{"stop_id","cat_id","cat_name","photo_type","photo_min","description"},_cat,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Replaces the stored categories of a stop with those in the list. Each list element must be a
 * java.util.Map, or the cast in the loop throws. Example: a list of three maps gives limit 2, so i
 * runs 0, 1, 2 and three rows are inserted.
 */
public String  _addfotocategories(anywheresoftware.b4a.objects.collections.List _categories,String _stoptablename) throws Exception{
anywheresoftware.b4a.objects.collections.Map _cat = null;
// The clear runs before the size check, so an empty list still deletes the stop's existing rows
// and then inserts nothing.
_clearfotocategories(_stoptablename);
if (_categories.getSize()>0) { 
{
final int step4 = 1;
final int limit4 = (int) (_categories.getSize()-1);
for (int i = (int) (0) ; (step4 > 0 && i <= limit4) || (step4 < 0 && i >= limit4); i = ((int)(0 + i + step4)) ) {
// A fresh wrapper is made for each element, so each insert reads only that element's entries.
_cat = new anywheresoftware.b4a.objects.collections.Map();
_cat.setObject((java.util.Map)(_categories.Get(i)));
_addfotocat(_cat,_stoptablename);
 }
};
 };
return "";
}
public String  _class_globals() throws Exception{
_cattable = "DBFotoCat";
return "";
}
/**
 * Deletes every row whose stop_id is not among the DBStop ids that differ from the argument.
 * Example: DBStop holds ids A and B and the call passes A; the subquery yields only B, so A's rows
 * and rows of stops missing from DBStop are all removed, while B's stay. If DBStop holds only A,
 * the subquery is empty and every row is deleted.
 */
public String  _clearfotocategories(String _tablename) throws Exception{
// values are bound as parameters; String.valueOf keeps the former text for null
_database._mysql.ExecNonQuery2("DELETE FROM "+_cattable+" WHERE stop_id NOT IN(SELECT id FROM DBStop WHERE id <> ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_tablename)}));
return "";
}
/**
 * Maps cat_id to cat_name for one stop. With no matching rows, the result is an initialized but
 * empty map. If two rows share a cat_id, the later row's name replaces the earlier one.
 */
public anywheresoftware.b4a.objects.collections.Map  _getfotocategoriesforstop(String _tablename) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rset = null;
anywheresoftware.b4a.objects.collections.Map _out = null;
_rset = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_out = new anywheresoftware.b4a.objects.collections.Map();
_out.Initialize();
_rset.setObject((android.database.Cursor)(_database._mysql.ExecQuery2("SELECT * FROM "+_cattable+" WHERE stop_id = ?",new String[]{String.valueOf(_tablename)})));
if (_rset.getRowCount()>0) { 
{
final int step5 = 1;
final int limit5 = (int) (_rset.getRowCount()-1);
for (int i = (int) (0) ; (step5 > 0 && i <= limit5) || (step5 < 0 && i >= limit5); i = ((int)(0 + i + step5)) ) {
_rset.setPosition(i);
_out.Put((Object)(_rset.GetString("cat_id")),(Object)(_rset.GetString("cat_name")));
 }
};
 };
return _out;
}
/**
 * Returns the cat_name of the last matching row the cursor yields, or an empty string when the
 * stop has no such category.
 */
public String  _getfotocatnameforcategoriebystop(String _tablename,String _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rset = null;
String _out = "";
_rset = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_out = "";
_rset.setObject((android.database.Cursor)(_database._mysql.ExecQuery2("SELECT * FROM "+_cattable+" WHERE stop_id = ? AND cat_id = ?",new String[]{String.valueOf(_tablename),String.valueOf(_id)})));
if (_rset.getRowCount()>0) { 
{
final int step4 = 1;
final int limit4 = (int) (_rset.getRowCount()-1);
for (int i = (int) (0) ; (step4 > 0 && i <= limit4) || (step4 < 0 && i >= limit4); i = ((int)(0 + i + step4)) ) {
_rset.setPosition(i);
_out = (_rset.GetString("cat_name"));
 }
};
 };
return _out;
}
/**
 * Maps cat_id to photos_taken for one stop, both read as strings. The counts are only as current
 * as the last _updatefotocountforcat call for each category.
 */
public anywheresoftware.b4a.objects.collections.Map  _getfotocountmap(String _stopid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rset = null;
anywheresoftware.b4a.objects.collections.Map _out = null;
_rset = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_out = new anywheresoftware.b4a.objects.collections.Map();
_out.Initialize();
_rset.setObject((android.database.Cursor)(_database._mysql.ExecQuery2("SELECT * FROM "+_cattable+" WHERE stop_id = ?",new String[]{String.valueOf(_stopid)})));
if (_rset.getRowCount()>0) { 
{
final int step5 = 1;
final int limit5 = (int) (_rset.getRowCount()-1);
for (int i = (int) (0) ; (step5 > 0 && i <= limit5) || (step5 < 0 && i >= limit5); i = ((int)(0 + i + step5)) ) {
_rset.setPosition(i);
_out.Put((Object)(_rset.GetString("cat_id")),(Object)(_rset.GetString("photos_taken")));
 }
};
 };
return _out;
}
/**
 * Unlike the other single-value getters, this reads only the first matching row instead of looping
 * to the last. It returns an empty string when nothing matches.
 */
public String  _getfotodescriptionforcategoriebystop(String _tablename,String _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rset = null;
String _out = "";
_rset = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_out = "";
_rset.setObject((android.database.Cursor)(_database._mysql.ExecQuery2("SELECT * FROM "+_cattable+" WHERE stop_id = ? AND cat_id = ?",new String[]{String.valueOf(_tablename),String.valueOf(_id)})));
if (_rset.getRowCount()>0) { 
_rset.setPosition((int) (0));
_out = (_rset.GetString("description"));
 };
return _out;
}
/**
 * Returns photo_min from the last matching row. The result is 0 both when no row matches and when
 * the stored minimum is 0, so callers cannot tell these cases apart.
 */
public int  _getfotominforcategoriebystop(String _tablename,String _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rset = null;
int _out = 0;
_rset = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_out = (int) (0);
_rset.setObject((android.database.Cursor)(_database._mysql.ExecQuery2("SELECT * FROM "+_cattable+" WHERE stop_id = ? AND cat_id = ?",new String[]{String.valueOf(_tablename),String.valueOf(_id)})));
if (_rset.getRowCount()>0) { 
{
final int step4 = 1;
final int limit4 = (int) (_rset.getRowCount()-1);
for (int i = (int) (0) ; (step4 > 0 && i <= limit4) || (step4 < 0 && i >= limit4); i = ((int)(0 + i + step4)) ) {
_rset.setPosition(i);
_out = (_rset.GetInt("photo_min"));
 }
};
 };
return _out;
}
/**
 * Returns the stored photos_taken of the last matching row, or 0 when no row matches. It does not
 * recount from DBMedia.
 */
public int  _getfotostakenforcategoriebystop(String _tablename,String _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rset = null;
int _out = 0;
_rset = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_out = (int) (0);
_rset.setObject((android.database.Cursor)(_database._mysql.ExecQuery2("SELECT * FROM "+_cattable+" WHERE stop_id = ? AND cat_id = ?",new String[]{String.valueOf(_tablename),String.valueOf(_id)})));
if (_rset.getRowCount()>0) { 
{
final int step4 = 1;
final int limit4 = (int) (_rset.getRowCount()-1);
for (int i = (int) (0) ; (step4 > 0 && i <= limit4) || (step4 < 0 && i >= limit4); i = ((int)(0 + i + step4)) ) {
_rset.setPosition(i);
_out = (_rset.GetInt("photos_taken"));
 }
};
 };
return _out;
}
/**
 * Returns photo_type as an int from the last matching row, with 0 when the stop has no such
 * category.
 */
public int  _getfototypeforcategoriebystop(String _tablename,String _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rset = null;
int _out = 0;
_rset = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_out = (int) (0);
_rset.setObject((android.database.Cursor)(_database._mysql.ExecQuery2("SELECT * FROM "+_cattable+" WHERE stop_id = ? AND cat_id = ?",new String[]{String.valueOf(_tablename),String.valueOf(_id)})));
if (_rset.getRowCount()>0) { 
{
final int step4 = 1;
final int limit4 = (int) (_rset.getRowCount()-1);
for (int i = (int) (0) ; (step4 > 0 && i <= limit4) || (step4 < 0 && i >= limit4); i = ((int)(0 + i + step4)) ) {
_rset.setPosition(i);
_out = (_rset.GetInt("photo_type"));
 }
};
 };
return _out;
}
/**
 * Finds a category of the stop that still needs photos. Example: category A has min 2 and taken 2,
 * and B has min 1 and taken 0; only B satisfies photos_taken < photo_min, so "B" is returned. When
 * every category is satisfied, the result is an empty string.
 */
public String  _getnextfalldownfotocatforstop(String _tablename) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rset = null;
anywheresoftware.b4a.objects.collections.Map _existing = null;
String _out = "";
_rset = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_existing = new anywheresoftware.b4a.objects.collections.Map();
_existing.Initialize();
_out = "";
// LIMIT 1 means the loop below runs at most once. There is no ORDER BY, so if several categories
// fall short, SQLite decides which one comes back. A row whose photos_taken is NULL does not
// satisfy the comparison and is not returned.
_rset.setObject((android.database.Cursor)(_database._mysql.ExecQuery2("SELECT * FROM "+_cattable+" WHERE stop_id = ? AND photos_taken < photo_min LIMIT 1",new String[]{String.valueOf(_tablename)})));
if (_rset.getRowCount()>0) { 
{
final int step5 = 1;
final int limit5 = (int) (_rset.getRowCount()-1);
for (int i = (int) (0) ; (step5 > 0 && i <= limit5) || (step5 < 0 && i >= limit5); i = ((int)(0 + i + step5)) ) {
_rset.setPosition(i);
_out = (_rset.GetString("cat_id"));
 }
};
 };
return _out;
}
/**
 * Entry point that must be called before any other method here, since it is what gives _cattable
 * its value.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Recounts the photos of one category at one stop and stores the count. Example: three DBMedia
 * rows with ref_id equal to the stop id, type 9 and this cat_id set photos_taken to 3 on the
 * matching category row.
 */
public String  _updatefotocountforcat(String _stopid,String _catid) throws Exception{
String _query = "";
_query = "Update "+_cattable+" SET photos_taken = (SELECT COUNT(ref_id) FROM DBMedia WHERE ref_id = ? AND type = 9 AND cat_id = ?) WHERE stop_id = ? AND cat_id = ?";
// The four bound values follow the order of the placeholders: stop and category for the subquery,
// then stop and category for the outer WHERE.
_database._mysql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_stopid),String.valueOf(_catid),String.valueOf(_stopid),String.valueOf(_catid)}));
return "";
}
/**
 * Stores the sender for the current thread and then reports SubNotFound for every method name, so
 * no sub is dispatched by name through this method.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
