/*
 * Keeps the device's media bookkeeping in the local database tables DBMedia and DBMediaRef. It
 * counts, lists, re-flags and deletes picture rows attached to stops, positions, photo categories,
 * signatures and messages, and it removes the matching files from disk. Every method is static and
 * reaches the database, config, utils and dbutils modules through the shared mostCurrent instance.
 * Media of a message is found by an MD5 key built from that message's DBMessage row, so message
 * methods compute this key first and then query by ref_id. Deletions that also remove files must
 * read the file paths before the rows are deleted.
 */
package com.mo.mam;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Code module: the static methods below use no per-instance state beyond the module references
 * held by mostCurrent.
 */
public class media {
/**
 * Single shared instance whose fields point at the other modules; its _database, _config, _utils
 * and _dbutils fields must be set before any method here runs, or the calls through them fail with
 * a NullPointerException.
 */
private static media mostCurrent = new media();
public static Object getObject() {
    // Always throws, because a code module has no object of its own to hand out.
    throw new RuntimeException("Code module does not support this method.");
}
 /**
  * Module references all start as null; of these, only _database, _config, _utils and _dbutils are
  * read by the methods in this module.
  */
 public Common __c = null;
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
 * Runs a single UPDATE and always returns an empty string; a database error is logged instead of
 * being thrown. Example: if any non-type-6 row of order 42 has a ref_id that matches no DBStop.id,
 * then every DBMedia row of order 42 is flagged, including its type 6 rows.
 */
public static String  _checkmediafortransdirect(anywheresoftware.b4a.BA _ba) throws Exception{
try {
 // Media of orders that have no stop any more is marked for direct transfer
mostCurrent._database._mysql.ExecNonQuery("UPDATE DBMedia SET transferdirect  = 1 WHERE  order_id in(SELECT order_id FROM DBMedia LEFT JOIN DBStop ON DBStop.id = DBMedia.ref_id WHERE DBMedia.type <> 6 AND DBStop.id IS NULL GROUP BY order_id)");
} 
       catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// The exception is first stored as the process's last exception, so LastException(_ba) below can
// read it back and pass it to a freshly initialized cstops for logging.
cstops _cstops = new cstops();
_cstops._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_cstops._logexception("CheckMediaForTransdirect",anywheresoftware.b4a.keywords.Common.LastException(_ba).getObject());
};
return "";
}
/**
 * Removes only the database rows of type 9 for one category of a stop-level reference (pos_id
 * '-1'); the picture files on disk are left in place.
 */
public static String  _deletefotocatbyid(anywheresoftware.b4a.BA _ba,String _refid,String _catid) throws Exception{
String _query = "";
_query = "DELETE FROM DBMedia WHERE ref_id = ? AND pos_id = '-1'  AND type = 9 AND cat_id = ?";
mostCurrent._database._mysql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_refid,_catid}));
return "";
}
/**
 * The argument is matched against ref_id, which for message media holds the MD5 key from
 * _getmd5hashformessageid.
 */
public static String  _deletemediarefentry(anywheresoftware.b4a.BA _ba,String _md5) throws Exception{
String _query = "";
_query = "DELETE FROM DBMediaRef WHERE ref_id = ?";
mostCurrent._database._mysql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_md5}));
return "";
}
/**
 * Order matters: _removefiles reads path and filename from the DBMedia rows to delete the files,
 * so it must run before those rows are deleted; the DBMediaRef entry goes last.
 */
public static String  _deletemessagebyid(anywheresoftware.b4a.BA _ba,String _messageid) throws Exception{
String _md5 = "";
String _query = "";
_md5 = _getmd5hashformessageid(_ba,_messageid);
_removefiles(_ba,"SELECT * FROM DBMedia WHERE ref_id = '"+_md5+"'");
_query = "DELETE FROM DBMedia WHERE ref_id = '"+_md5+"'";
mostCurrent._database._mysql.ExecNonQuery(_query);
_deletemediarefentry(_ba,_md5);
return "";
}
public static String  _deletepositionbyid(anywheresoftware.b4a.BA _ba,String _refid,String _posid) throws Exception{
String _query = "";
_query = "DELETE FROM DBMedia WHERE ref_id = ? AND pos_id = ? AND type = 7";
mostCurrent._database._mysql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_refid,_posid}));
return "";
}
/**
 * _type is concatenated into both statements, so it must be a numeric type code; matching rows are
 * removed from DBMedia and DBMediaRef, but files on disk are not touched.
 */
public static String  _deletesignature(anywheresoftware.b4a.BA _ba,String _refid,String _type) throws Exception{
mostCurrent._database._mysql.ExecNonQuery2("DELETE FROM DBMedia WHERE ref_id = ? AND type = "+_type,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_refid}));
mostCurrent._database._mysql.ExecNonQuery2("DELETE FROM DBMediaRef WHERE ref_id = ? AND type = "+_type,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_refid}));
return "";
}
/**
 * Deletes only stop-level rows of type 8 (pos_id '-1') and leaves their files on disk.
 */
public static String  _deletestopbyid(anywheresoftware.b4a.BA _ba,String _refid) throws Exception{
String _query = "";
_query = "DELETE FROM DBMedia WHERE ref_id = ? AND pos_id = '-1'  AND type = 8";
mostCurrent._database._mysql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_refid}));
return "";
}
/**
 * Clears media that has already been transferred for the last portal, user and vehicle stored in
 * config. It deletes the files, drops each DBMediaRef entry that has no untransferred rows left,
 * and then deletes the transferred DBMedia rows. Example: ref A has two transferred rows and one
 * with transfered = 0, so its count is 1 and A's reference stays. Ref B has only transferred rows,
 * so its count is 0 and B's reference is dropped.
 */
public static String  _deletetransferedphotos(anywheresoftware.b4a.BA _ba) throws Exception{
String _query = "";
anywheresoftware.b4a.objects.collections.Map _md5s = null;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _j = 0;
// Nothing is done while no last portal has been stored in config.
if ((mostCurrent._config._getconfigvalue(_ba,"lastportal","")).equals("") == false) { 
_query = "";
_md5s = new anywheresoftware.b4a.objects.collections.Map();
_md5s.Initialize();
// The portal value is inserted unquoted, so it has to be numeric text; user and vehicle are quoted
// as strings.
_query = "SELECT * FROM DBMedia WHERE portal = "+mostCurrent._config._getconfigvalue(_ba,"lastportal","")+" AND user_id = '"+mostCurrent._config._getconfigvalue(_ba,"lastuser","")+"' AND vehicle_id = '"+mostCurrent._config._getconfigvalue(_ba,"lastvehicle","")+"' AND transfered = 1";
// Deletes the files of the selected rows and returns their distinct ref_ids as map keys; the rows
// themselves still exist at this point.
_md5s = _removefiles(_ba,_query);
 // Drop the reference entry once no untransferred media is left for it
if (_md5s.getSize()>0) { 
{
final int step4 = 1;
final int limit4 = (int) ((_md5s.getSize()-1));
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
// Counts only rows with transfered = 0; rows whose transfered is null are not counted here.
_query = "SELECT Count(portal) As anz FROM DBMedia WHERE ref_id = ? AND transfered = 0";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._database._mysql.ExecQuery2(_query,new String[] {BA.ObjectToString(_md5s.GetKeyAt(_i))}));
// A COUNT query returns exactly one row, so the inner loop runs once and compares that count's
// text with "0".
if (_cur.getRowCount()>0) { 
{
final int step9 = 1;
final int limit9 = (int) (_cur.getRowCount()-1);
_j = (int) (0) ;
for (;_j <= limit9 ;_j = _j + step9 ) {
_cur.setPosition(_j);
if ((_cur.GetString("anz")).equals(BA.NumberToString(0))) { 
mostCurrent._dbutils._deletesimple(_ba,"DBMediaRef","WHERE ref_id = '"+BA.ObjectToString(_md5s.GetKeyAt(_i))+"'",anywheresoftware.b4a.keywords.Common.False);
 };
 }
};
 };
 }
};
 };
// Runs after the per-reference counting, with the same portal, user and vehicle filter as the
// SELECT above, so exactly the rows whose files were removed are deleted.
_query = "DELETE FROM DBMedia WHERE portal = "+mostCurrent._config._getconfigvalue(_ba,"lastportal","")+" AND user_id = ? AND vehicle_id = ? AND transfered = 1";
mostCurrent._database._mysql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {mostCurrent._config._getconfigvalue(_ba,"lastuser",""),mostCurrent._config._getconfigvalue(_ba,"lastvehicle","")}));
 };
return "";
}
/**
 * Returns true when the current portal has at least one row that is not yet transferred
 * (transfered not 1, or null), is flagged transferdirect = 1 and whose order_id is not a DBStop
 * id. The single result comes back as text and is parsed through Double before the cast to int.
 */
public static boolean  _fotosfortransfer(anywheresoftware.b4a.BA _ba) throws Exception{
if ((int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult("SELECT Count(portal) As anz FROM DBMedia WHERE (transfered <> 1 OR transfered is null) AND order_id NOT IN (SELECT id FROM DBStop) AND portal = "+mostCurrent._database._getportal(_ba)+" AND transferdirect = 1")))>0) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Builds the media key of a message from its DBMessage row. If no row matches, the loop does not
 * run and the empty initial hash is returned; if several rows match, the hash of the last one
 * wins. The key must be built in exactly this way wherever message media is stored, or lookups by
 * ref_id find nothing.
 */
public static String  _getmd5hashformessageid(anywheresoftware.b4a.BA _ba,String _messageid) throws Exception{
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
String _s = "";
String _akt_vehi = "";
String _hash = "";
_query = "SELECT * FROM DBMessage WHERE id = ?";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._database._mysql.ExecQuery2(_query,new String[] {String.valueOf(_messageid)}));
if (_cur.getRowCount()>0) { 
{
final int step4 = 1;
final int limit4 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_cur.setPosition(_i);
 // Message text without line breaks
_s = "";
// Example: the text "a<br>b" first becomes a, backslash, r, backslash, n, b; removing the
// two-character backslash sequences leaves "ab". Real line feeds are removed as well, but real
// carriage returns are kept.
_s = _cur.GetString("m").replace("<br>","\\r\\n").replace("\\n","").replace("\\r","").replace("\n","");
_akt_vehi = "";
// Only the vehicle is lowercased before hashing; the portal, receiver, text and date are used as
// stored.
_akt_vehi = mostCurrent._database._getvehicle(_ba);
 // Hash over portal, vehicle, receiver, text and date identifies the message's media
_hash = mostCurrent._utils._getmd5hash(_ba,mostCurrent._database._getportal(_ba)+_akt_vehi.toLowerCase()+_cur.GetString("receiver")+_s+_cur.GetString("d"));
 }
};
 };
return _hash;
}
/**
 * Counts type 9 pictures of one category at stop level; the count comes back as text and is parsed
 * through Double before the cast to int.
 */
public static int  _getpiccountforfotocatstop(anywheresoftware.b4a.BA _ba,String _refid,String _catid) throws Exception{
String _query = "";
_query = "SELECT count(ref_id) FROM DBMedia WHERE ref_id = ? AND pos_id = '-1' AND cat_id = ? AND type = 9";
return (int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult2(_query,new String[] {String.valueOf(_refid),String.valueOf(_catid)})));
}
/**
 * Recomputes the message key on every call and counts all DBMedia rows with that ref_id, whatever
 * their type.
 */
public static int  _getpiccountformessage(anywheresoftware.b4a.BA _ba,String _messageid) throws Exception{
String _query = "";
_query = "SELECT count(ref_id) FROM DBMedia WHERE ref_id = '"+_getmd5hashformessageid(_ba,_messageid)+"'";
return (int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult(_query)));
}
/**
 * Counts type 7 rows for one position of a reference.
 */
public static int  _getpiccountforposition(anywheresoftware.b4a.BA _ba,String _refid,String _posid) throws Exception{
String _query = "";
_query = "SELECT count(ref_id) FROM DBMedia WHERE ref_id = ? AND pos_id = ? AND type = 7";
return (int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult2(_query,new String[] {String.valueOf(_refid),String.valueOf(_posid)})));
}
/**
 * Besides type 8 and pos_id '-1', this also requires an empty cat_id, a filter that
 * _getpicslistforstop does not apply, so the count and the list length can differ.
 */
public static int  _getpiccountforstop(anywheresoftware.b4a.BA _ba,String _refid) throws Exception{
String _query = "";
_query = "SELECT count(ref_id) FROM DBMedia WHERE ref_id = ? AND pos_id = '-1' AND cat_id = '' AND type = 8";
return (int)(Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult2(_query,new String[] {String.valueOf(_refid)})));
}
/**
 * Returns one map per matching row. Each map holds every column as a string, plus a "dir" key. An
 * empty result gives an initialized, empty list.
 */
public static anywheresoftware.b4a.objects.collections.List  _getpicslistforfotocat(anywheresoftware.b4a.BA _ba,String _refid,String _catid) throws Exception{
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.collections.Map _rec = null;
anywheresoftware.b4a.objects.collections.List _cpics = null;
int _i = 0;
int _j = 0;
_query = "SELECT * FROM DBMedia WHERE ref_id = ? AND pos_id = '-1' AND type = 9 AND cat_id = ?";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._database._mysql.ExecQuery2(_query,new String[] {String.valueOf(_refid),String.valueOf(_catid)}));
_rec = new anywheresoftware.b4a.objects.collections.Map();
_rec.Initialize();
_cpics = new anywheresoftware.b4a.objects.collections.List();
_cpics.Initialize();
if (_cur.getRowCount()>0) { 
{
final int step7 = 1;
final int limit7 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_cur.setPosition(_i);
// Initialize gives _rec a new underlying map for each row, so the map already added to _cpics for
// the previous row is not overwritten.
_rec.Initialize();
{
final int step11 = 1;
final int limit11 = (int) ((_cur.getColumnCount()-1));
_j = (int) (0) ;
for (;_j <= limit11 ;_j = _j + step11 ) {
_rec.Put(_cur.GetColumnName(_j),(Object)(_cur.GetString2(_j)));
 }
};
// "dir" is always the moCam folder under the app's internal directory, independent of the row's
// own path column.
_rec.Put((Object)("dir"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/moCam"));
_cpics.Add((Object)(_rec.getObject()));
 }
};
 };
return _cpics;
}
/**
 * Same row-to-map conversion as the other list methods, keyed by the message's MD5 key. It adds
 * FilePath and FileName copies of dir and filename for consumers that read those keys.
 */
public static anywheresoftware.b4a.objects.collections.List  _getpicslistformessage(anywheresoftware.b4a.BA _ba,String _messageid) throws Exception{
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.collections.Map _rec = null;
anywheresoftware.b4a.objects.collections.List _cpics = null;
int _i = 0;
int _j = 0;
_query = "SELECT * FROM DBMedia WHERE ref_id = '"+_getmd5hashformessageid(_ba,_messageid)+"'";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._database._mysql.ExecQuery(_query));
_rec = new anywheresoftware.b4a.objects.collections.Map();
_rec.Initialize();
_cpics = new anywheresoftware.b4a.objects.collections.List();
_cpics.Initialize();
if (_cur.getRowCount()>0) { 
{
final int step7 = 1;
final int limit7 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_cur.setPosition(_i);
_rec.Initialize();
{
final int step11 = 1;
final int limit11 = (int) ((_cur.getColumnCount()-1));
_j = (int) (0) ;
for (;_j <= limit11 ;_j = _j + step11 ) {
_rec.Put(_cur.GetColumnName(_j),(Object)(_cur.GetString2(_j)));
 }
};
_rec.Put((Object)("dir"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/moCam"));
_rec.Put((Object)("FilePath"),_rec.Get((Object)("dir")));
_rec.Put((Object)("FileName"),_rec.Get((Object)("filename")));
_cpics.Add((Object)(_rec.getObject()));
 }
};
 };
return _cpics;
}
/**
 * Filters only by reference and position, so unlike _getpiccountforposition it returns rows of
 * every type.
 */
public static anywheresoftware.b4a.objects.collections.List  _getpicslistforposition(anywheresoftware.b4a.BA _ba,String _refid,String _posid) throws Exception{
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.collections.Map _rec = null;
anywheresoftware.b4a.objects.collections.List _cpics = null;
int _i = 0;
int _j = 0;
_query = "SELECT * FROM DBMedia WHERE ref_id = ? AND pos_id = ?";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._database._mysql.ExecQuery2(_query,new String[] {String.valueOf(_refid),String.valueOf(_posid)}));
_rec = new anywheresoftware.b4a.objects.collections.Map();
_rec.Initialize();
_cpics = new anywheresoftware.b4a.objects.collections.List();
_cpics.Initialize();
if (_cur.getRowCount()>0) { 
{
final int step7 = 1;
final int limit7 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_cur.setPosition(_i);
_rec.Initialize();
{
final int step11 = 1;
final int limit11 = (int) ((_cur.getColumnCount()-1));
_j = (int) (0) ;
for (;_j <= limit11 ;_j = _j + step11 ) {
_rec.Put(_cur.GetColumnName(_j),(Object)(_cur.GetString2(_j)));
 }
};
_rec.Put((Object)("dir"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/moCam"));
_cpics.Add((Object)(_rec.getObject()));
 }
};
 };
return _cpics;
}
/**
 * Lists type 8 rows at stop level for one stop id; cat_id is not filtered here.
 */
public static anywheresoftware.b4a.objects.collections.List  _getpicslistforstop(anywheresoftware.b4a.BA _ba,String _stopid) throws Exception{
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.collections.Map _rec = null;
anywheresoftware.b4a.objects.collections.List _cpics = null;
int _i = 0;
int _j = 0;
_query = "SELECT * FROM DBMedia WHERE ref_id = ? AND pos_id = '-1' AND type = 8";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._database._mysql.ExecQuery2(_query,new String[] {String.valueOf(_stopid)}));
_rec = new anywheresoftware.b4a.objects.collections.Map();
_rec.Initialize();
_cpics = new anywheresoftware.b4a.objects.collections.List();
_cpics.Initialize();
if (_cur.getRowCount()>0) { 
{
final int step7 = 1;
final int limit7 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_cur.setPosition(_i);
_rec.Initialize();
{
final int step11 = 1;
final int limit11 = (int) ((_cur.getColumnCount()-1));
_j = (int) (0) ;
for (;_j <= limit11 ;_j = _j + step11 ) {
_rec.Put(_cur.GetColumnName(_j),(Object)(_cur.GetString2(_j)));
 }
};
_rec.Put((Object)("dir"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/moCam"));
_cpics.Add((Object)(_rec.getObject()));
 }
};
 };
return _cpics;
}
/**
 * The _trailer argument is matched against the direction column and _posinrun against pos_id. Any
 * error is logged and gives 0.
 */
public static int  _getpostionpicturecount(anywheresoftware.b4a.BA _ba,String _orderid,String _trailer,String _posinrun) throws Exception{
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _foundpics = null;
_query = "SELECT * FROM DBMedia WHERE order_id = ? AND direction = ? AND pos_id = ?";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_foundpics = new anywheresoftware.b4a.objects.collections.Map();
_foundpics.Initialize();
try {
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._database._mysql.ExecQuery2(_query,new String[] {String.valueOf(_orderid),String.valueOf(_trailer),String.valueOf(_posinrun)}));
if (_cur.getRowCount()>0) { 
{
final int step5 = 1;
final int limit5 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_cur.setPosition(_i);
 // Only pictures whose file still exists are counted
if (anywheresoftware.b4a.keywords.Common.File.Exists(_cur.GetString("path"),_cur.GetString("filename"))) { 
// Keyed by the row index, so two rows with the same filename are still counted separately; e.g.
// three rows, one with a missing file, give 2.
_foundpics.Put((Object)(_i),(Object)(_cur.GetString("filename")));
 };
 }
};
 };
return _foundpics.getSize();
 } 
       catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
cstops _cstops = new cstops();
_cstops._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_cstops._logexception("GetPostionPictureCount",anywheresoftware.b4a.keywords.Common.LastException(_ba).getObject());
return 0;
 }
}
/**
 * Flags every DBMedia row of the reference as transferred; _deletetransferedphotos later removes
 * such rows for the last portal, user and vehicle.
 */
public static String  _markastransfered(anywheresoftware.b4a.BA _ba,String _md5) throws Exception{
String _query = "";
_query = "UPDATE DBMedia SET transfered = 1 WHERE ref_id = ?";
mostCurrent._database._mysql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_md5}));
return "";
}
/**
 * Code module with no process globals to set up.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Deletes the files only and leaves the rows; callers delete the rows afterwards. The query must
 * return path, filename and ref_id columns.
 */
public static anywheresoftware.b4a.objects.collections.Map  _removefiles(anywheresoftware.b4a.BA _ba,String _query) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.collections.Map _md5s = null;
int _i = 0;
 // Deletes the files of all rows returned by the query and collects their ref_ids
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._database._mysql.ExecQuery(_query));
_md5s = new anywheresoftware.b4a.objects.collections.Map();
_md5s.Initialize();
if (_cur.getRowCount()>0) { 
{
final int step5 = 1;
final int limit5 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_cur.setPosition(_i);
// A missing file is skipped without error, but its ref_id is still collected.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_cur.GetString("path"),_cur.GetString("filename"))) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_cur.GetString("path"),_cur.GetString("filename"));
 };
// Map keys make the ref_ids distinct: five rows spread over two references give a map of size 2.
_md5s.Put((Object)(_cur.GetString("ref_id")),(Object)(anywheresoftware.b4a.keywords.Common.True));
 }
};
 };
return _md5s;
}
/**
 * Sets the flag on every DBMedia row of the reference; _direct is written as a number.
 */
public static String  _setstoptransferdirect(anywheresoftware.b4a.BA _ba,String _refid,int _direct) throws Exception{
String _query = "";
_query = "UPDATE DBMedia SET transferdirect = "+BA.NumberToString(_direct)+" WHERE ref_id = ?";
mostCurrent._database._mysql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_refid}));
return "";
}
/**
 * Narrower form of _setstoptransferdirect that changes only the row or rows of one file within the
 * reference.
 */
public static String  _settransferdirect(anywheresoftware.b4a.BA _ba,String _refid,String _filename,int _direct) throws Exception{
String _query = "";
_query = "UPDATE DBMedia SET transferdirect = "+BA.NumberToString(_direct)+" WHERE ref_id = ? AND filename = ?";
mostCurrent._database._mysql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_refid,_filename}));
return "";
}
}
