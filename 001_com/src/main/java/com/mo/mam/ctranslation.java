/*
 * Loads the user-visible strings for the active language from key=value language files into one
 * map, and the English file into a second map used as a fallback. It also keeps a database table
 * of downloadable languages, each row holding a version and a changed flag. _initialize must run
 * first: through innerInitialize it runs _class_globals, which creates both maps and sets the
 * table name, and only then fills them. Lookups run _gettext2 → _gettext → _getcustomtranslation,
 * then placeholder substitution. Server JSON goes to _handletranslationlist, which stores newer
 * rows with changed = 1; _getnextchangedlangidmap picks one such row and _setchanged updates its
 * flag.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Each instance has its own maps and language id. _database is dereferenced by _initialize and by
 * the SQL methods, so it must be set before they run.
 */
public class ctranslation extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of the class's sub methods, shared by every instance: the first instance loads
     * it and later instances pass it to their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is created only on the first call for an instance; a repeated call keeps it but still
        // reruns class_globals below, which replaces both maps with new, empty ones.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.ctranslation");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked through reflection; otherwise it is raised as
        // the "class_globals" event. Either way the maps and the table name exist before
        // _initialize uses them.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.mo.mam.ctranslation.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Used only by _currentfile.
 */
public de.amberhome.AHTranslator _trans = null;
/**
 * Key → translated text for the active language, filled by _buildmap in _initialize.
 */
public anywheresoftware.b4a.objects.collections.Map _langmap = null;
/**
 * Key → text from motelematix_en.lng, read only when the active map gives an empty result.
 */
public anywheresoftware.b4a.objects.collections.Map _langdefaultmap = null;
/**
 * Language id read from the database at initialization; returned by _getlangid.
 */
public String _activelangid = "";
/**
 * Table name, spliced directly into every SQL string below.
 */
public String _tabletranslation = "";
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
 * Builds the map from the internal folder, where downloaded languages are written, else from the
 * asset folder. A key that appears twice keeps its last value.
 */
public Map  _buildmap(String _filename,Map _lang) throws Exception{
String[] _parts = null;
String _line = "";
String _dir = "";
 _parts = new String[(int) (2)];
java.util.Arrays.fill(_parts,"");
 _line = "";
 _dir = anywheresoftware.b4a.keywords.Common.File.getDirAssets();
// The internal folder wins whenever the file exists there, so a copied or downloaded file hides
// the bundled asset of the same name.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename)) { 
_dir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();};
 // every line of the file is a "key=value" pair; a literal \n in the value becomes a line break
{
// Lines are split on "\n" only; with CRLF files the trailing "\r" ends up in the value, where
// trim() removes it.
final String[] group5 = anywheresoftware.b4a.keywords.Common.Regex.Split("\n",anywheresoftware.b4a.keywords.Common.File.ReadString(_dir,_filename));
final int groupLen5 = group5.length
;int index5 = 0;

for (; index5 < groupLen5;index5++){
_line = group5[index5];
// A line without "=" is skipped. Only the
// text between the first and second "=" is kept as the value.
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split("=",_line);
if (_parts.length < 2) { 
continue;};
// Only the value is trimmed. A line "ok = OK" stores the key "ok " with a trailing space, which a
// lookup for "ok" would not find.
_lang.Put((Object)(_parts[(int) (0)]),(Object)(_parts[(int) (1)].trim().replace("\\n",anywheresoftware.b4a.keywords.Common.CRLF)));
 }
};
// The map passed in is filled in place and returned; callers assign the result back to the same
// field.
return _lang;
}
public String  _checktranslation() throws Exception{
return "";
}
public String  _class_globals() throws Exception{
_trans = new de.amberhome.AHTranslator();
_langmap = new anywheresoftware.b4a.objects.collections.Map();
_langdefaultmap = new anywheresoftware.b4a.objects.collections.Map();
_activelangid = "";
_tabletranslation = "";
_tabletranslation = "DBTranslation";
return "";
}
/**
 * Delegates to the AHTranslator instance created in _class_globals.
 */
public String  _currentfile() throws Exception{
return _trans.getCurrentFile();
}
public String  _deletetranslationfile(String _sprache) throws Exception{
// The code is upper-cased, so "de" names "motelematix_DE.lng". A missing file is a no-op because
// Delete is only reached after Exists.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix_"+_sprache.toUpperCase()+".lng")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix_"+_sprache.toUpperCase()+".lng");
 };
return "";
}
/**
 * Creates a new cstops helper on each call, initializes it with this class's ba, and asks it for
 * the category of the active stop id in the active direction read from _database._mysql.
 */
public String  _getactivestoptype() throws Exception{
com.mo.mam.cstops _ostop = null;
_ostop = new com.mo.mam.cstops();
_ostop._initialize(ba);
return _ostop._getstopcategory(_database._getactivestopid(getActivityBA()),_ostop._getactivestopdirection(_database._mysql));
}
/**
 * Resolution order: the active-language value if the key is present, otherwise _standardval; if
 * that result is empty, the English value, or "" when English lacks the key too. A key present
 * with an empty value also falls through to English.
 */
public String  _getcustomtranslation(String _key,String _standardval) throws Exception{
String _ret = "";
_ret = _standardval;
// ContainsKey rather than GetDefault, so a caller's _standardval survives when the key is absent.
if (_langmap.ContainsKey((Object)(_key))) { 
_ret = BA.ObjectToString(_langmap.Get((Object)(_key)));};
// fall back to the default (English) translation
if (_ret.length()==0) { 
try { 
return BA.ObjectToString(_langdefaultmap.GetDefault((Object)(_key),(Object)("")));
 } 
       catch (Exception e189) {
			// A failure while reading the fallback map is recorded as the last exception and
			// yields "" instead of propagating.
			ba.setLastException(e189);
return "";
 }
 };
return _ret;
}
public String  _getidforname(String _text) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
String _sql = "";
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_sql = "";
// ExecQuerySingleResult2 returns the first column of the first matching row, or null when no row
// matches; with SELECT * that is whatever column the table lists first.
_sql = "SELECT * FROM "+_tabletranslation+" WHERE name = ?";
_text = _database._mysql.ExecQuerySingleResult2(_sql,new String[]{_text});
if (_text== null) { 
return "";};
// Lower-cased on return; no match gives "".
return _text.toLowerCase();
}
public String  _getlangid() throws Exception{
return _activelangid;
}
public anywheresoftware.b4a.objects.collections.Map  _getnextchangedlangidmap() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
String _sql = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _row = 0;
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_sql = "";
// LIMIT 1 means the loop below runs at most once, so the result describes one changed row.
_sql = "SELECT * FROM "+_tabletranslation+" WHERE changed = 1 LIMIT 1";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_database._mysql.ExecQuery(_sql)));
if (_rs.getRowCount()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_rs.getRowCount()-1);
for (_row = (int) (0) ; (step6 > 0 && _row <= limit6) || (step6 < 0 && _row >= limit6); _row = ((int)(0 + _row + step6))) {
_rs.setPosition(_row);
// The map is passed in and the returned map replaces it; with no changed row the empty,
// initialized map is returned.
_map = _dbutils._buildmapfromcursor(getActivityBA(),_rs,_map);
 }
};
 };
return _map;
}
/**
 * Index i replaces {i+1} everywhere it occurs. For example "Stop {1} of {2}" with ["3", "7"] gives
 * "Stop 3 of 7". Placeholders beyond the list size stay literal, and an empty list only trims the
 * text.
 */
public String  _getreplacedstring(String _ret,anywheresoftware.b4a.objects.collections.List _ar) throws Exception{
int _i = 0;
// replaces the placeholders {1}, {2}, ... with the list items
{
final int step2 = 1;
final int limit2 = (int) (_ar.getSize()-1);
// Replacements run in list order, so a "{2}" inside the first item is itself replaced on the next
// pass.
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
_ret = _ret.replace("{"+BA.NumberToString((_i+1))+"}",BA.ObjectToString(_ar.Get(_i)));
 }
};
// Trimming removes leading and trailing spaces from the final text, including any that came from
// the translation or the items.
_ret = _ret.trim();
return _ret;
}
/**
 * The standard text is itself the lookup key. "" and " " are returned unchanged without a lookup,
 * so a single-space label keeps its space.
 */
public String  _gettext(String _standardval) throws Exception{
String _ret = "";
_ret = "";
_ret = "";
if ((_standardval).equals("")) { 
return "";};
if ((_standardval).equals(" ")) { 
return " ";};
try { 
// Passing "" as the standard value means a missing key goes to the English map and otherwise ends
// as "", not as the key text.
_ret = _getcustomtranslation(_standardval,_ret);
 } 
       catch (Exception e29) {
			// On an exception the method still returns, with _ret still "".
			ba.setLastException(e29);};
return _ret;
}
/**
 * Translates first, then substitutes, so placeholders must appear in the translated text.
 */
public String  _gettext2(String _standardval,anywheresoftware.b4a.objects.collections.List _replacements) throws Exception{
return _getreplacedstring(_gettext(_standardval),_replacements);
}
public anywheresoftware.b4a.objects.collections.List  _gettranslationlist() throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
String _sql = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _row = 0;
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
_sql = "";
_sql = "SELECT * FROM "+_tabletranslation;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_database._mysql.ExecQuery(_sql)));
if (_rs.getRowCount()>0) { 
{
final int step4 = 1;
final int limit4 = (int) (_rs.getRowCount()-1);
for (_row = (int) (0) ; (step4 > 0 && _row <= limit4) || (step4 < 0 && _row >= limit4); _row = ((int)(0 + _row + step4))) {
_rs.setPosition(_row);
// Collects the name column of every row in query order; an empty table gives an empty, initialized
// list.
_list1.Add((Object)(_rs.GetString("name")));
 }
};
 };
return _list1;
}
public int  _getversion(String _id) throws Exception{
String _sql = "";
_sql = "";
_sql = "SELECT version FROM "+_tabletranslation+" WHERE id = ?";
// The version text is parsed as a double and truncated, so "3.0" gives 3. An unknown id gives 0,
// so any positive server version counts as newer; non-numeric text throws NumberFormatException.
_id = _database._mysql.ExecQuerySingleResult2(_sql,new String[]{_id});
if (_id== null) { 
return (int) (0);};
return (int)(Double.parseDouble(_id));
}
public String  _handletranslationlist(String _response) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
int _i = 0;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
// The response must be a JSON array of objects with upper-case keys ID, NAME, FILE, ICON and
// VERSION.
_parser.Initialize(_response);
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
_list1 = _parser.NextArray();
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
// store only entries that are newer than the local version
{
final int step5 = 1;
final int limit5 = (int) (_list1.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
_map = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_list1.Get(_i))));
// Strictly newer only: local 2 against server 3 is stored, local 3 against server 3 is skipped.
if (_getversion(BA.ObjectToString(_map.Get((Object)("ID")))) < BA.ObjectToNumber(_map.Get((Object)("VERSION")))) { 
_insertlist(_map);
 };
 }
};
return "";
}
/**
 * Order matters: innerInitialize creates the maps, Initialize readies them, then the active
 * language and English are loaded. With "fr" stored, the first file read is "motelematix_fr.lng";
 * when the active language is "en", both maps come from the same file.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// B4A map wrappers must be initialized before Put or ContainsKey, and _class_globals only
// constructs them.
_langmap.Initialize();
_langdefaultmap.Initialize();
_activelangid = _database._getlanguage(getActivityBA());
// The language is read again here, separately from _activelangid, and it names the file to load.
_langmap = _buildmap("motelematix_"+_database._getlanguage(getActivityBA())+".lng",_langmap);
_langdefaultmap = _buildmap("motelematix_en.lng",_langdefaultmap);
return "";
}
public String  _insertlist(anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
String _sql = "";
_sql = "";
// REPLACE INTO removes any row that clashes on a unique key and inserts the new one. changed is
// always 1, so _getnextchangedlangidmap will later return this row.
_sql = "REPLACE INTO "+_tabletranslation+" (id, name, file, icon, version, changed) VALUES (?, ?, ?, ?, ?, 1)";
_database._mysql.ExecNonQuery2(_sql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.ObjectToString(_map.Get((Object)("ID"))),BA.ObjectToString(_map.Get((Object)("NAME"))),BA.ObjectToString(_map.Get((Object)("FILE"))),BA.ObjectToString(_map.Get((Object)("ICON"))),BA.ObjectToString(_map.Get((Object)("VERSION")))}));
return "";
}
public String  _movedefaulttranslation() throws Exception{
// copies the bundled language files and flag icons from the assets to the internal folder
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix_DE.lng"))) { 
// Runs only when the DE file is absent from the internal folder; then every listed language file
// and flag is copied, 14 of each.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"motelematix_de.lng",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix_de.lng");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"motelematix_en.lng",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix_en.lng");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"motelematix_fr.lng",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix_fr.lng");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"motelematix_nl.lng",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix_nl.lng");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"motelematix_ch.lng",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix_ch.lng");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"motelematix_ro.lng",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix_ro.lng");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"motelematix_pl.lng",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix_pl.lng");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"motelematix_mk.lng",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix_mk.lng");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"motelematix_bu.lng",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix_bu.lng");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"motelematix_hu.lng",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix_hu.lng");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"motelematix_cz.lng",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix_cz.lng");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"motelematix_it.lng",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix_it.lng");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"motelematix_sp.lng",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix_sp.lng");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"motelematix_ru.lng",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"motelematix_ru.lng");
// Flag icons follow the pattern flag_<code>_72.png, using the same codes as the language files.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flag_de_72.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"flag_de_72.png");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flag_en_72.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"flag_en_72.png");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flag_fr_72.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"flag_fr_72.png");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flag_nl_72.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"flag_nl_72.png");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flag_ch_72.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"flag_ch_72.png");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flag_ro_72.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"flag_ro_72.png");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flag_pl_72.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"flag_pl_72.png");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flag_mk_72.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"flag_mk_72.png");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flag_bu_72.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"flag_bu_72.png");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flag_hu_72.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"flag_hu_72.png");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flag_cz_72.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"flag_cz_72.png");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flag_it_72.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"flag_it_72.png");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flag_sp_72.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"flag_sp_72.png");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flag_ru_72.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"flag_ru_72.png");
 };
return "";
}
public String  _rebuildtranslationafterupdate() throws Exception{
// The internal files are deleted first. Deleting "DE" removes the file that
// _movedefaulttranslation checks for, so its copies then run and restore the bundled versions.
_deletetranslationfile("DE");
_deletetranslationfile("EN");
_deletetranslationfile("FR");
_deletetranslationfile("NL");
_deletetranslationfile("CH");
_deletetranslationfile("RO");
_deletetranslationfile("PL");
_deletetranslationfile("MK");
_deletetranslationfile("BU");
_deletetranslationfile("HU");
_deletetranslationfile("CZ");
_deletetranslationfile("IT");
_movedefaulttranslation();
return "";
}
public String  _setchanged(String _id,int _changed) throws Exception{
String _sql = "";
_sql = "";
// The id is upper-cased before matching, so _setchanged("de", 0) only updates a row stored as
// "DE". _changed is an int and is concatenated as a bare number.
_sql = "UPDATE "+_tabletranslation+" SET changed = "+BA.NumberToString(_changed)+" WHERE id = ?";
_database._mysql.ExecNonQuery2(_sql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_id.toUpperCase()}));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender for the duration of the call, then reports SubNotFound for every sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
