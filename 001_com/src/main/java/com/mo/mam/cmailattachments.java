/*
 * Keeps a local record of mail attachments fetched over POP3, and opens, prints or deletes those
 * files. _initialize reads the device mail settings and prepares the POP client and a moMail
 * folder in internal storage. _getemails starts a listing. _email_listcompleted downloads only
 * messages whose listed value is not yet a mail_id in the table. _email_downloadcompleted then
 * parses each mail into moMail and records its attachments through _handelattachments, with
 * _downloadmap carrying the listed map between the two callbacks. Opening and printing copy a file
 * into the provider's shared folder before starting a view or print intent, and deleting removes
 * files from both folders and their rows.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.net.POPWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.mo.intent.settings.StartIntent;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cmailattachments extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub lookup table shared by every instance; innerInitialize fills it once, from the first
	 * instance that finds it null.
	 */
	private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Name of the SQL table that every query here uses; _class_globals sets it again on each
     * initialization.
     */
    public String _tableattachment = "";
    /**
     * POP3 client; it is only initialized by _initialize when a device mail password is
     * configured, which is why _getemails checks IsInitialized first.
     */
    public POPWrapper _email = null;
    /**
     * Last map received by _email_listcompleted, keyed by message number; _email_downloadcompleted
     * reads the id to store for each downloaded message from it.
     */
    public Map _downloadmap = null;
    /**
     * The methods here never read these module fields; they reach other modules through static
     * members such as database._mysql, starter._provider and config._getmodulconfig.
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
      * Creates the BA on the first call only, then runs class_globals so that the table name, POP
      * client and download map are fresh. _initialize calls this before it reads any
      * configuration.
      */
     private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.mo.mam.cmailattachments");
            // The sub table is built by reflection just once per class and reused by later
            // instances.
            if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
            }
            
        }
		// In shell mode the globals sub is invoked by reflection; otherwise it is raised as an
		// event through the BA.
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", cmailattachments.class).invoke(this, new Object[] {null});
        }
        else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
	/**
	 * Replaces the POP client and download map with new objects, so a repeated _initialize drops
	 * any earlier connection settings held in _email.
	 */
	public  String  _class_globals() throws Exception{
_tableattachment = "DBMailAttachments";
_email = new anywheresoftware.b4a.net.POPWrapper();
_downloadmap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Builds a content URI for directory/filename through androidx FileProvider.getUriForFile, using
 * the package name plus ".provider" as authority; for package "com.mo.mam" that gives
 * "com.mo.mam.provider". getUriForFile throws IllegalArgumentException if the provider does not
 * cover the folder, and _openpdf catches that.
 */
public Object  _createfileprovideruri(String _directory,String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4j.object.JavaObject _provider = null;
anywheresoftware.b4j.object.JavaObject _f = null;
_context = new anywheresoftware.b4j.object.JavaObject();
_provider = new anywheresoftware.b4j.object.JavaObject();
_f = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(ba);
_provider.InitializeStatic("androidx.core.content.FileProvider");
_f.InitializeNewInstance("java.io.File",new Object[]{(Object)(_directory),(Object)(_filename)});
return _provider.RunMethod("getUriForFile",new Object[]{_context.getObject(),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".provider"),_f.getObject()});
}
/**
 * Removes one attachment by file name from both the shared folder and internal moMail, then
 * deletes every table row with that filename, whatever mail or subject it belongs to.
 */
public String  _deleteattachmentbyname(String _filename) throws Exception{
String _strsql = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(starter._provider._sharedfolder,_filename)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(starter._provider._sharedfolder,_filename);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/moMail",_filename)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/moMail",_filename);
 };
_strsql = "DELETE FROM "+_tableattachment+" WHERE filename = ?";
database._mysql.ExecNonQuery2(_strsql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_filename}));
return "";
}
/**
 * Deletes all attachments of a mail subject together with those of the tour id that cstops derives
 * from it. Files are removed first, using the rows from _getattachmentlist, and then the table
 * rows that match either value.
 */
public String  _deleteattachments(String _subject) throws Exception{
cstops _ostop = null;
anywheresoftware.b4a.objects.collections.List _attachments = null;
anywheresoftware.b4a.objects.collections.Map _row = null;
int _i = 0;
String _tourid = "";
String _strsql = "";
_ostop = new cstops();
_attachments = new anywheresoftware.b4a.objects.collections.List();
_ostop._initialize(ba);
_tourid = _ostop._gettourid(_subject);
_attachments = _getattachmentlist(_subject,_tourid);
if (_attachments.getSize()>0) { 
_row = new anywheresoftware.b4a.objects.collections.Map();
{
final int step8 = 1;
final int limit8 = (int) (_attachments.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_row.Initialize();
// Each list entry is a plain java.util.Map built by _getattachmentlist, so it is wrapped again to
// read its filename key.
_row = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_attachments.Get(_i)));
if (anywheresoftware.b4a.keywords.Common.File.Exists(starter._provider._sharedfolder,BA.ObjectToString(_row.Get((Object)("filename"))))) { 
anywheresoftware.b4a.keywords.Common.File.Delete(starter._provider._sharedfolder,BA.ObjectToString(_row.Get((Object)("filename"))));
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/moMail",BA.ObjectToString(_row.Get((Object)("filename"))))) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/moMail",BA.ObjectToString(_row.Get((Object)("filename"))));
 };
 }
};
 };
// Unlike the listing, this has no filename filter, so "NoAttachmentAvailable" rows are removed
// too. Once their mail_id values are gone, _email_listcompleted no longer treats those messages as
// already seen.
_strsql = "DELETE FROM "+_tableattachment+" WHERE subject = ? OR subject = ?";
database._mysql.ExecNonQuery2(_strsql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_subject,_tourid}));
return "";
}
/**
 * POP download callback, reached through the "EMAIL" event prefix set in _initialize. On success
 * it parses the raw mail, saving attachments under moMail, and stores them under the id that
 * _downloadmap holds for this message number. It then asks the attachments activity to rebuild its
 * overview, but only while that activity is not paused. A failed download records nothing.
 */
public String  _email_downloadcompleted(boolean _success,int _msgnum,String _rawemail) throws Exception{
mailparser._message _mailmsg = null;
if (_success) { 
_mailmsg = new mailparser._message();
_mailmsg = mailparser._parsemail(getActivityBA(),_rawemail,anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/moMail");
_handelattachments((int)(BA.ObjectToNumber(_downloadmap.Get((Object)(_msgnum)))),_mailmsg.Subject,_mailmsg.Attachments);
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,actmailattachments.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(actmailattachments.getObject()),"AddOverview");
 };
 };
return "";
}
/**
 * POP list callback. The listed map replaces _downloadmap even when listing failed. On success,
 * each message whose value is not already a stored mail_id is queued for download. The connection
 * is closed after the loop in both cases.
 */
public String  _email_listcompleted(boolean _success,anywheresoftware.b4a.objects.collections.Map _msglistnums) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mailids = null;
int _i = 0;
_mailids = new anywheresoftware.b4a.objects.collections.Map();
_mailids.Initialize();
// The map initialized just above is replaced by the one built from the table; it serves only as a
// set of seen ids.
_mailids = _getmailidsmap();
_downloadmap = _msglistnums;
if (_success) { 
{
final int step5 = 1;
final int limit5 = (int) (_msglistnums.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
if (_mailids.ContainsKey(_msglistnums.GetValueAt(_i))==anywheresoftware.b4a.keywords.Common.False) { 
// A config value of "0" (also the default) downloads without deleting from the server; any other
// value passes True, so the message is deleted on the server.
if ((config._getmodulconfig(getActivityBA(),"PRINTER_EMAIL_DELETE_DEVICE","0")).equals("0")) { 
_email.DownloadMessage(ba,(int)(BA.ObjectToNumber(_msglistnums.GetKeyAt(_i))),anywheresoftware.b4a.keywords.Common.False);
 }else {
_email.DownloadMessage(ba,(int)(BA.ObjectToNumber(_msglistnums.GetKeyAt(_i))),anywheresoftware.b4a.keywords.Common.True);
 };
 };
 }
};
 };
_email.Close();
return "";
}
/**
 * Splits a path on "/" and rejoins it as directory + "." + filename. For "/data/x/a.pdf" the parts
 * are "", "data", "x", "a.pdf", so the directory builds up as "/", "//data", "//data/x" and the
 * result is "//data/x.a.pdf".
 */
public String  _filepathseparation(String _path) throws Exception{
anywheresoftware.b4a.objects.collections.List _filepath = null;
int _i = 0;
String _directory = "";
String _filename = "";
_filepath = new anywheresoftware.b4a.objects.collections.List();
_filepath.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList((Object[]) anywheresoftware.b4a.keywords.Common.Regex.Split("/",_path)));
{
final int step3 = 1;
final int limit3 = (int) (_filepath.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (_i==_filepath.getSize()-1) { 
_filename = BA.ObjectToString(_filepath.Get(_i));
 }else {
_directory = _directory+"/"+BA.ObjectToString(_filepath.Get(_i));
 };
 }
};
_path = _directory+"."+_filename;
return _path;
}
/**
 * Returns one java.util.Map per table row whose subject equals either the subject or the tour id.
 * The "NoAttachmentAvailable" rows written for mails without attachments are excluded. An empty
 * result is an initialized, empty list.
 */
public anywheresoftware.b4a.objects.collections.List  _getattachmentlist(String _subject,String _tourid) throws Exception{
anywheresoftware.b4a.objects.collections.List _attachments = null;
anywheresoftware.b4a.objects.collections.Map _row = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _attachmentcursor = null;
int _i = 0;
String _strsql = "";
String[] _args = null;
_attachments = new anywheresoftware.b4a.objects.collections.List();
_row = new anywheresoftware.b4a.objects.collections.Map();
_attachmentcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_attachments.Initialize();
_row.Initialize();
_strsql = "SELECT * FROM "+_tableattachment+" WHERE (subject = ? OR subject = ?) AND filename IS NOT \"NoAttachmentAvailable\"";
_args = new String[]{_subject,BA.ObjectToString(_tourid)};
// Without subject and tour id all attachments are listed
if (_subject.equals("") && _tourid.equals("")) { 
_strsql = "SELECT * FROM "+_tableattachment+" WHERE filename IS NOT \"NoAttachmentAvailable\"";
_args = new String[0];
 };
// ExecQuery2 binds _args to the placeholders in order: two strings for the filtered query, none
// for the list-all query.
_attachmentcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), database._mysql.ExecQuery2(_strsql,_args));
if (_attachmentcursor.getRowCount()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_attachmentcursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
// The cursor must be moved first so that the map is filled from row i.
_attachmentcursor.setPosition(_i);
// Initialize gives _row a new underlying map each pass; without it every list entry would be the
// same map holding the last row.
_row.Initialize();
dbutils._buildmapfromcursor(getActivityBA(),_attachmentcursor,_row);
_attachments.Add((Object)(_row.getObject()));
 }
};
 };
return _attachments;
}
/**
 * Only starts the listing. Results arrive asynchronously in _email_listcompleted, and nothing
 * happens if _initialize found no password.
 */
public String  _getemails() throws Exception{
if (_email.IsInitialized()) { 
_email.ListMessages(ba);
 };
return "";
}
/**
 * Builds a set of every mail_id in the table, mapping each to True. Placeholder rows count as
 * well, so mails without attachments are not fetched again, and duplicate ids from several
 * attachments collapse into one key.
 */
public anywheresoftware.b4a.objects.collections.Map  _getmailidsmap() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mailids = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mailcursor = null;
int _i = 0;
String _sql = "";
_mailids = new anywheresoftware.b4a.objects.collections.Map();
_mailcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mailids.Initialize();
_sql = "SELECT mail_id FROM "+_tableattachment;
_mailcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), database._mysql.ExecQuery(_sql));
if (_mailcursor.getRowCount()>0) { 
{
final int step5 = 1;
final int limit5 = (int) (_mailcursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_mailcursor.setPosition(_i);
_mailids.Put((Object)(_mailcursor.GetInt("mail_id")),(Object)(anywheresoftware.b4a.keywords.Common.True));
 }
};
 };
return _mailids;
}
/**
 * Writes one REPLACE per attachment name, each with the same mail id and subject. Three
 * attachments give three statements.
 */
public String  _handelattachments(int _id,String _subject,anywheresoftware.b4a.objects.collections.List _attlist) throws Exception{
String _strsql = "";
int _i = 0;
if (_attlist.getSize()>0) { 
{
final int step4 = 1;
final int limit4 = (int) (_attlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_strsql = "REPLACE INTO "+_tableattachment+" (mail_id, subject, filename) VALUES (?, ?, ?)";
database._mysql.ExecNonQuery2(_strsql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_id,_subject,BA.ObjectToString(_attlist.Get(_i))}));
 }
};
 }else {
 // Mails without attachments are still recorded so they are not downloaded again
_strsql = "REPLACE INTO "+_tableattachment+" (mail_id, subject, filename) VALUES (?, ?, \"NoAttachmentAvailable\")";
database._mysql.ExecNonQuery2(_strsql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_id,_subject}));
 };
return "";
}
/**
 * Mail setup runs only when PRINTER_EMAIL_PASSWORD_DEVICE is non-empty; otherwise _email stays
 * uninitialized and no moMail folder is made here. The "EMAIL" prefix routes POP callbacks to the
 * email_* subs.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
int _port = 0;
if ((config._getmodulconfig(getActivityBA(),"PRINTER_EMAIL_PASSWORD_DEVICE","")).length()>0) { 
// An empty port setting falls back to 110. Otherwise the value is parsed as a double and
// truncated, so "995" gives 995; a non-numeric value throws NumberFormatException out of
// _initialize.
_port = (config._getmodulconfig(getActivityBA(),"PRINTER_EMAIL_PORT_POP3_DEVICE","")).equals("") ? (int) (110) : (int)(Double.parseDouble(config._getmodulconfig(getActivityBA(),"PRINTER_EMAIL_PORT_POP3_DEVICE",BA.NumberToString(110))));
_email.Initialize(config._getmodulconfig(getActivityBA(),"PRINTER_EMAIL_POP3_DEVICE",""),_port,config._getmodulconfig(getActivityBA(),"PRINTER_EMAIL_USERNAME_DEVICE",""),config._getmodulconfig(getActivityBA(),"PRINTER_EMAIL_PASSWORD_DEVICE",""),"EMAIL");
// Only the exact security value "2" turns on SSL; every other value leaves the client at its
// default.
if ((config._getmodulconfig(getActivityBA(),"PRINTER_EMAIL_SECURITY_POP3_DEVICE","")).equals(BA.NumberToString(2))) { 
_email.setUseSSL(anywheresoftware.b4a.keywords.Common.True);
 };
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"moMail");
 };
return "";
}
/**
 * Expects a bare file name under internal moMail, since _openimage and _openpdf both add
 * "/moMail". Names of 4 characters or fewer are ignored. The type comes from the last three
 * characters, upper-cased: "report.pdf" gives "PDF" and opens as a PDF, "photo.jpeg" gives "PEG"
 * but matches the JPEG suffix test and opens as an image. Other types do nothing.
 */
public String  _openfile(String _filename) throws Exception{
String _filetyp = "";
if (_filename.length()>4) { 
_filetyp = _filename.substring((int) (_filename.length()-3),_filename.length()).toUpperCase();
if (_filetyp.equals("PNG") || _filename.toUpperCase().endsWith("JPEG") || _filetyp.equals("JPG")) { 
_openimage(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename);
 }else if(_filetyp.equals("PDF")) { 
_openpdf(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename);
 };
 };
return "";
}
/**
 * Same type test as _openfile, but _filename here is a full path. For PDFs the Null marker tells
 * _openpdf to split that path itself.
 */
public String  _openfile2(String _filename) throws Exception{
String _filetyp = "";
if (_filename.length()>4) { 
_filetyp = _filename.substring((int) (_filename.length()-3),_filename.length()).toUpperCase();
if (_filetyp.equals("PNG") || _filename.toUpperCase().endsWith("JPEG") || _filetyp.equals("JPG")) { 
_openimage2(_filename);
 }else if(_filetyp.equals("PDF")) { 
_openpdf(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null),_filename);
 };
 };
return "";
}
/**
 * Copies the file from <sourcefolder>/moMail into the shared folder, overwriting any copy there,
 * and views it through the provider URI. Flag 1 is Android's FLAG_GRANT_READ_URI_PERMISSION, so
 * the viewer app may read the URI.
 */
public String  _openimage(String _sourcefolder,String _filename) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
anywheresoftware.b4a.keywords.Common.File.Copy(_sourcefolder+"/moMail",_filename,starter._provider._sharedfolder,_filename);
_i.Initialize(_i.ACTION_VIEW,BA.ObjectToString(starter._provider._getfileuri(_filename)));
_i.SetType("image/*");
_i.setFlags((int) (1));
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_i.getObject()));
return "";
}
/**
 * Splits at the last "/": "/a/b/c.png" gives index 5, dir "/a/b/" and file "c.png", while a path
 * without "/" gives an empty dir. The copy runs only when the shared folder has no file of that
 * name, so an existing copy with the same name is shown instead.
 */
public String  _openimage2(String _filepath) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
int _filenameindex = 0;
String _dir = "";
String _filename = "";
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_filenameindex = (int) (_filepath.lastIndexOf("/")+1);
_dir = _filepath.substring((int) (0),_filenameindex);
_filename = _filepath.substring(_filenameindex,_filepath.length());
if (anywheresoftware.b4a.keywords.Common.File.Exists(starter._provider._sharedfolder,_filename)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_filename,starter._provider._sharedfolder,_filename);
 };
_i.Initialize(_i.ACTION_VIEW,BA.ObjectToString(starter._provider._getfileuri(_filename)));
_i.SetType("image/*");
_i.setFlags((int) (1));
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_i.getObject()));
return "";
}
public String  _openpdf(String _sourcefolder,String _filename) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.phone.Phone _ph = null;
Object _uri = null;
String _dirinternallocation = "";
int _filenameindex = 0;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_ph = new anywheresoftware.b4a.phone.Phone();
// Without a source folder the filename holds the full path
if (_sourcefolder.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null))) { 
// Same split as _openimage2: "/x/y/doc.pdf" becomes folder "/x/y/" and name "doc.pdf".
_filenameindex = (int) (_filename.lastIndexOf("/")+1);
_sourcefolder = _filename.substring((int) (0),_filenameindex);
_filename = _filename.substring(_filenameindex,_filename.length());
 };
try {
if (_ph.getSdkVersion()>=24) { 
_dirinternallocation = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
// The internal "shared" directory is deleted and made again before each copy on newer SDKs.
anywheresoftware.b4a.keywords.Common.File.Delete("",_dirinternallocation);
anywheresoftware.b4a.keywords.Common.File.MakeDir("",_dirinternallocation);
if (anywheresoftware.b4a.keywords.Common.File.Exists(_sourcefolder+"/moMail",_filename)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.File.Copy(_sourcefolder+"/moMail",_filename,starter._provider._sharedfolder,_filename);
 }else {
anywheresoftware.b4a.keywords.Common.File.Copy(_sourcefolder,_filename,starter._provider._sharedfolder,_filename);
 };
_uri = _createfileprovideruri(starter._provider._sharedfolder,_filename);
 }else {
if (anywheresoftware.b4a.keywords.Common.File.Exists(_sourcefolder+"/moMail",_filename)==anywheresoftware.b4a.keywords.Common.True) { 
_uri = (Object)("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_sourcefolder+"/moMail",_filename));
 }else {
_uri = (Object)("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_sourcefolder,_filename));
 };
 };
_i.Initialize(_i.ACTION_VIEW,BA.ObjectToString(_uri));
// Below SDK 24 the intent targets the system app chooser component directly.
if (_ph.getSdkVersion()<24) { 
_i.SetComponent("android/com.android.internal.app.ResolverActivity");};
_i.SetType("application/pdf");
// The read-grant flag is OR-ed in, so any flags already on the intent are kept.
_i.setFlags(anywheresoftware.b4a.keywords.Common.Bit.Or(_i.getFlags(),(int) (1)));
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_i.getObject()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("3105578543",anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
 };
return "";
}
/**
 * Copies the file from internal moMail into the shared folder, overwriting any copy there. It then
 * builds a print intent through StartIntent from the file's provider URI, the document type
 * cdataprocess derives from its extension, and the PRINT_APP setting. Flag 1 grants the receiving
 * app read access to the URI.
 */
public String  _printdocument(String _filename) throws Exception{
cdataprocess _dataprocess = null;
StartIntent _startintent = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.objects.IntentWrapper _i2 = null;
_dataprocess = new cdataprocess();
_startintent = new StartIntent();
_i = new anywheresoftware.b4a.objects.IntentWrapper();
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/moMail",_filename,starter._provider._sharedfolder,_filename);
_dataprocess._initialize(ba);
_startintent.initialize(ba,BA.ObjectToString(starter._provider._getfileuri(_filename)),_dataprocess._getdocktype(_dataprocess._getfileext(_filename)),config._getconfigvalue(getActivityBA(),"PRINT_APP",""));
_i2 = new anywheresoftware.b4a.objects.IntentWrapper();
_i2 = (anywheresoftware.b4a.objects.IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), _startintent.GetIntent());
_i2.setFlags((int) (1));
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_i2.getObject()));
return "";
}
/**
 * Full-path variant of _printdocument. It splits the path at the last "/" as _openimage2 does, and
 * copies only when the shared folder lacks that name.
 */
public String  _printdocument2(String _filepath) throws Exception{
cdataprocess _dataprocess = null;
StartIntent _startintent = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.objects.IntentWrapper _i2 = null;
int _filenameindex = 0;
String _dir = "";
String _filename = "";
_dataprocess = new cdataprocess();
_startintent = new StartIntent();
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_filenameindex = (int) (_filepath.lastIndexOf("/")+1);
_dir = _filepath.substring((int) (0),_filenameindex);
_filename = _filepath.substring(_filenameindex,_filepath.length());
if (anywheresoftware.b4a.keywords.Common.File.Exists(starter._provider._sharedfolder,_filename)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_filename,starter._provider._sharedfolder,_filename);
 };
_dataprocess._initialize(ba);
_startintent.initialize(ba,BA.ObjectToString(starter._provider._getfileuri(_filename)),_dataprocess._getdocktype(_dataprocess._getfileext(_filename)),config._getconfigvalue(getActivityBA(),"PRINT_APP",""));
_i2 = new anywheresoftware.b4a.objects.IntentWrapper();
_i2 = (anywheresoftware.b4a.objects.IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), _startintent.GetIntent());
_i2.setFlags((int) (1));
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_i2.getObject()));
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
