/*
 * Static helpers that the other modules call to record debug lines and errors and to answer
 * support requests. Text goes through _debug, _writelogfile or _adderrorinfo into _appendline,
 * which stamps each line with the time and appends it to a file in DirInternal. Entries of level
 * Error also go into the DBErrorLog table, which _clearerrors trims and _copylasterrors reads
 * back. _process_globals sets the file names and limits these subs use, so it has to run before
 * them. Mail goes from _sendmail, which reads the account on the calling thread, to _smtpsend and
 * _smtpcmd on a new thread, which talk SMTP over a plain or TLS socket.
 */
package com.mo.mam;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Debug and error logging. Debug text goes to the log and, with _writelogfile/_loginfos, to
 * DirInternal/fms.log; error infos go to DirInternal/ErrorLog.txt (rotated to ErrorLog1.txt by
 * _clearerrors) and errors also into the table DBErrorLog. The send subs run the server's
 * "sendmail" requests: they mail a file, the database or a listing to the receiver through the
 * SMTP account stored in DBSmtp. No logging sub ever throws, as they are called from catch blocks.
 */
public class debuger {
/**
 * The one instance of the module; the static subs reach other modules, such as _database and
 * _logger, through its fields.
 */
private static debuger mostCurrent = new debuger();
/**
 * File names inside DirInternal, set by _process_globals: _logfile holds debug text, _errorfile
 * holds error infos and _errorfile1 receives the rotated _errorfile.
 */
public static String _logfile = "";
public static String _errorfile = "";
public static String _errorfile1 = "";
/**
 * Rotation limit in bytes: the error file is renamed past 524,288 bytes, and the debug log is
 * deleted past twice that, 1,048,576 bytes.
 */
public static long _maxfilesize = 0L;
/**
 * _clearerrors keeps only rows whose id is above the highest id minus this number.
 */
public static int _maxerrorrows = 0;
public Common __c = null;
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
 * A code module has no object, so any call here throws.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
/**
 * Fills the static settings that the other subs read; until this runs, the file names are empty
 * and the limits are zero.
 */
public static String  _process_globals() throws Exception{
_logfile = "fms.log";
_errorfile = "ErrorLog.txt";
_errorfile1 = "ErrorLog1.txt";
_maxfilesize = (long) (512*1024);
_maxerrorrows = (int) (500);
return "";
}
/**
 * Debug output is allowed only in a debuggable build of the app.
 */
public static boolean  _getdebugallowed(anywheresoftware.b4a.BA _ba) throws Exception{
try {
// Tests the FLAG_DEBUGGABLE bit of the app's flags; a failed lookup counts as not debuggable.
return (BA.applicationContext.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
} catch (Exception e) {
return Common.False;
}
}
public static String  _debug(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
// Always written to the system log; only a debuggable build also appends it to _logfile.
Common.LogImpl("0",_text,0);
if (_getdebugallowed(_ba)) { 
_appendline(_logfile,_text);};
return "";
}
public static String  _debuglist(anywheresoftware.b4a.BA _ba,List _list) throws Exception{
// Each element becomes its own debug line with its index in front, so a list of "a" and "b" gives
// "0: a" and "1: b".
for (int _i = 0; _i < _list.getSize(); _i++) {
_debug(_ba,BA.NumberToString(_i)+": "+BA.ObjectToString(_list.Get(_i)));
}
return "";
}
public static String  _debugmap(anywheresoftware.b4a.BA _ba,Map _map) throws Exception{
// Walks the entries by index and writes one "key = value" line per entry.
for (int _i = 0; _i < _map.getSize(); _i++) {
_debug(_ba,BA.ObjectToString(_map.GetKeyAt(_i))+" = "+BA.ObjectToString(_map.GetValueAt(_i)));
}
return "";
}
/**
 * Called in catch blocks after setLastException: logs the module, the sub and that exception.
 */
public static String  _debugcritical(anywheresoftware.b4a.BA _ba,String _module,String _sub) throws Exception{
// Passes empty data, so _debugcritical2 adds no Data suffix.
_debugcritical2(_ba,_module,_sub,"");
return "";
}
public static String  _debugcritical2(anywheresoftware.b4a.BA _ba,String _module,String _sub,String _data) throws Exception{
String _text = "";
try {
// Reads the exception stored by setLastException; if that fails, the text stays empty instead of
// throwing from inside a catch block.
_text = BA.ObjectToString(Common.LastException(_ba));
} catch (Exception e) {
_text = "";
}
// Data is appended only when given: exception text "E" with data "id=5" gives "E Data: id=5".
if (_data.length()>0) { 
_text = _text+" Data: "+_data;};
_adderrorinfo(_ba,_module,_sub,_text,"Error");
return "";
}
public static String  _writelogfile(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
Common.LogImpl("0",_text,0);
_appendline(_logfile,_text);
return "";
}
public static String  _loginfos(anywheresoftware.b4a.BA _ba,String _text,String _where,String _category) throws Exception{
_writelogfile(_ba,"["+_category+"] "+_where+": "+_text);
return "";
}
public static String  _logbench(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
if (_getdebugallowed(_ba)) { 
Common.LogImpl("0","Bench "+BA.NumberToString(System.currentTimeMillis())+": "+_text,0);};
return "";
}
/**
 * Every info goes to ErrorLog.txt; level "Error" is also stored in DBErrorLog for GETERRORLOGS.
 */
public static String  _adderrorinfo(anywheresoftware.b4a.BA _ba,String _module,String _sub,String _text,String _level) throws Exception{
// Level "Error", module "Connect", sub "Send" and text "timeout" give "Error Connect->Send:
// timeout"; the database row stores the same text without the level.
String _line = _level+" "+_module+"->"+_sub+": "+_text;
Common.LogImpl("0",_line,0);
_appendline(_errorfile,_line);
// Exact, case-sensitive match, so "info" and other levels stay in the file only.
if (_level.equals("Error")) { 
try {
// A failed insert is only written to the system log, so a broken database never makes error
// logging throw.
mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBErrorLog (value, logdate) VALUES (?, ?)",Common.ArrayToList(new Object[]{(Object)(_module+"->"+_sub+": "+_text),(Object)(_now())}));
} catch (Exception e) {
Common.LogImpl("0","DBErrorLog: "+e,0);
}
};
return "";
}
/**
 * Runs once a minute: keeps the newest _maxerrorrows rows of DBErrorLog and rotates the log files
 * once they pass _maxfilesize.
 */
public static String  _clearerrors(anywheresoftware.b4a.BA _ba) throws Exception{
try {
// With a highest id of 1200 and a limit of 500, ids up to 700 are deleted and 701 to 1200 stay;
// gaps in the ids leave fewer than 500 rows.
mostCurrent._database._mysql.ExecNonQuery2("DELETE FROM DBErrorLog WHERE id <= (SELECT MAX(id) FROM DBErrorLog) - ?",Common.ArrayToList(new Object[]{(Object)(_maxerrorrows)}));
} catch (Exception e) {
Common.LogImpl("0","ClearErrors: "+e,0);
}
// Once the error file passes the limit it is renamed, and the next _appendline starts a new
// ErrorLog.txt; a missing file has length 0 and is left alone.
java.io.File _f = new java.io.File(Common.File.getDirInternal(),_errorfile);
if (_f.length()>_maxfilesize) { 
_f.renameTo(new java.io.File(Common.File.getDirInternal(),_errorfile1));};
// The debug log is not rotated: past twice the limit it is deleted and starts again on the next
// write.
_f = new java.io.File(Common.File.getDirInternal(),_logfile);
if (_f.length()>_maxfilesize*2) { 
_f.delete();};
return "";
}
/**
 * Server command GETERRORLOGS: queues the newest count errors of DBErrorLog for the server.
 */
public static String  _copylasterrors(anywheresoftware.b4a.BA _ba,int _count) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Newest rows come first because of the descending id order; the limit is passed as a string
// argument.
_cur.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT value, logdate FROM DBErrorLog ORDER BY id DESC LIMIT ?",new String[]{BA.NumberToString(_count)})));
for (int _i = 0; _i < _cur.getRowCount(); _i++) {
_cur.setPosition(_i);
// Each row is handed on as its logdate followed by the stored text.
mostCurrent._logger._logfmssupport(_ba,"errorlog",_cur.GetString("logdate")+" "+_cur.GetString("value"));
}
_cur.Close();
} catch (Exception e) {
// Any failure is written to the system log and swallowed, so the caller never sees it.
Common.LogImpl("0","CopyLastErrors: "+e,0);
}
return "";
}
/**
 * Server command PAIREDDEVICES: queues name and address of every paired Bluetooth device.
 */
public static String  _logpaireddevices(anywheresoftware.b4a.BA _ba) throws Exception{
// Device name is the key and the address is the value, so two devices with the same name leave
// only the later one.
Map _devices = new Map();
_devices.Initialize();
try {
android.bluetooth.BluetoothAdapter _adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
// A device without Bluetooth has a null adapter and sends an empty map.
if (_adapter != null) { 
for (android.bluetooth.BluetoothDevice _d : _adapter.getBondedDevices()) {
_devices.Put((Object)(_d.getName()),(Object)(_d.getAddress()));
}
};
} catch (Exception e) {
// A refused permission or other failure is logged, and the map, possibly empty, is still passed on
// below.
Common.LogImpl("0","PairedDevices: "+e,0);
}
mostCurrent._logger._logbtpaireddevices(_ba,_devices);
return "";
}
public static String  _senddatabase(anywheresoftware.b4a.BA _ba,String _receiver) throws Exception{
// Attaches the app's database file from DirInternal under the subject "Database".
_sendmail(_ba,_receiver,"Database",Common.File.getDirInternal(),"motelematix.db","");
return "";
}
public static String  _sendfile(anywheresoftware.b4a.BA _ba,String _dir,String _file,String _receiver) throws Exception{
// A missing file is recorded at level info, so it goes to ErrorLog.txt only.
if (Common.File.Exists(_dir,_file)) { 
_sendmail(_ba,_receiver,_file,_dir,_file,"");
 }else {
_adderrorinfo(_ba,"Debuger","SendFile","missing "+_dir+"/"+_file,"info");
 };
return "";
}
public static String  _senddirectoryinfo(anywheresoftware.b4a.BA _ba,String _dir,String _receiver) throws Exception{
StringBuilder _sb = new StringBuilder();
// listFiles gives null when _dir is not a readable directory; the mail is then sent with empty
// text.
java.io.File[] _files = new java.io.File(_dir).listFiles();
if (_files != null) { 
for (java.io.File _f : _files) {
// One tab-separated line per entry: name, size in bytes and modification time.
_sb.append(_f.getName()).append("\t").append(_f.length()).append("\t").append(new java.util.Date(_f.lastModified())).append("\r\n");
}
};
// An empty dir and file mean that no attachment is added.
_sendmail(_ba,_receiver,"Directory "+_dir,"","",_sb.toString());
return "";
}
/**
 * Mails text and an optional file to the receiver. The account is the JSON map of the first
 * DBSmtp row (host, port, user, password, from, ssl); without one nothing is sent. The mail goes
 * out on its own thread, so a slow server never blocks the caller.
 */
public static String  _sendmail(anywheresoftware.b4a.BA _ba,final String _receiver,final String _subject,final String _dir,final String _file,final String _text) throws Exception{
// Final so the mail thread below can capture it; it is a plain copy of the parsed JSON values.
final java.util.Map<String,Object> _smtp;
try {
// The account is read on the calling thread; a missing or empty value stops here with an info
// entry.
String _value = mostCurrent._database._mysql.ExecQuerySingleResult("SELECT value FROM DBSmtp ORDER BY id LIMIT 1");
if (_value == null || _value.length()==0) { 
_adderrorinfo(_ba,"Debuger","SendMail","no SMTP account","info");
return "";
};
anywheresoftware.b4a.objects.collections.JSONParser _jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_value);
// A parse failure goes to the catch below and stops the send.
Map _m = _jp.NextObject();
_smtp = new java.util.HashMap<String,Object>();
for (int _i = 0; _i < _m.getSize(); _i++) {
_smtp.put(BA.ObjectToString(_m.GetKeyAt(_i)),_m.GetValueAt(_i));
}
} catch (Exception e) {
// Only level info, so a mail that could not be prepared never reaches DBErrorLog.
_adderrorinfo(_ba,"Debuger","SendMail",String.valueOf(e),"info");
return "";
}
// The thread runs the whole SMTP exchange; its errors go to the system log and to ErrorLog.txt in
// the same "info Debuger->SendMail:" form, but never into DBErrorLog.
new Thread(new Runnable() { public void run() {
try {
_smtpsend(_smtp,_receiver,_subject,_dir,_file,_text);
} catch (Exception e) {
Common.LogImpl("0","SendMail: "+e,0);
_appendline(_errorfile,"info Debuger->SendMail: "+e);
}
}}).start();
return "";
}
private static void _smtpsend(java.util.Map<String,Object> _smtp,String _receiver,String _subject,String _dir,String _file,String _text) throws Exception{
String _host = String.valueOf(_smtp.get("host"));
// When the keys are absent, the port falls back to 25 and the sender to the user name.
int _port = Integer.parseInt(String.valueOf(_smtp.containsKey("port") ? _smtp.get("port") : "25"));
String _from = String.valueOf(_smtp.containsKey("from") ? _smtp.get("from") : _smtp.get("user"));
// If ssl is true, either as a boolean or as the text "true", the socket uses TLS from the first
// byte; otherwise it is plain TCP.
java.net.Socket _s = "true".equals(String.valueOf(_smtp.get("ssl"))) ? javax.net.ssl.SSLSocketFactory.getDefault().createSocket(_host,_port) : new java.net.Socket(_host,_port);
try {
// The default TLS socket factory checks the certificate chain but not the host name, so the host
// is checked here with the HTTPS verifier before anything is sent.
if (_s instanceof javax.net.ssl.SSLSocket && !javax.net.ssl.HttpsURLConnection.getDefaultHostnameVerifier().verify(_host,((javax.net.ssl.SSLSocket)_s).getSession())) { 
throw new javax.net.ssl.SSLPeerUnverifiedException("SMTP: certificate does not match "+_host);};
java.io.BufferedReader _in = new java.io.BufferedReader(new java.io.InputStreamReader(_s.getInputStream(),"UTF-8"));
java.io.Writer _out = new java.io.OutputStreamWriter(_s.getOutputStream(),"UTF-8");
java.util.Base64.Encoder _b64 = java.util.Base64.getMimeEncoder();
// With no command, this only reads the server's 220 greeting.
_smtpcmd(_in,_out,null,"220");
_smtpcmd(_in,_out,"EHLO mam","250");
// AUTH LOGIN sends the user and then the password, each Base64-encoded on its own line; without a
// user key the mail is sent without authentication.
if (_smtp.containsKey("user")) { 
_smtpcmd(_in,_out,"AUTH LOGIN","334");
_smtpcmd(_in,_out,java.util.Base64.getEncoder().encodeToString(String.valueOf(_smtp.get("user")).getBytes("UTF-8")),"334");
_smtpcmd(_in,_out,java.util.Base64.getEncoder().encodeToString(String.valueOf(_smtp.get("password")).getBytes("UTF-8")),"235");
};
_smtpcmd(_in,_out,"MAIL FROM:<"+_from+">","250");
// The prefix "25" accepts both a 250 and a 251 reply.
_smtpcmd(_in,_out,"RCPT TO:<"+_receiver+">","25");
_smtpcmd(_in,_out,"DATA","354");
// The boundary is "mam" followed by the millisecond clock and marks where each MIME part starts.
String _boundary = "mam"+System.currentTimeMillis();
StringBuilder _m = new StringBuilder();
_m.append("From: ").append(_from).append("\r\nTo: ").append(_receiver).append("\r\nSubject: ").append(_subject);
_m.append("\r\nMIME-Version: 1.0\r\nContent-Type: multipart/mixed; boundary=\"").append(_boundary).append("\"\r\n\r\n");
// A dot at the start of a text line is doubled, so the server does not take it as the end of DATA.
_m.append("--").append(_boundary).append("\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").append(_text.replace("\r\n.","\r\n..")).append("\r\n");
if (_file.length()>0) { 
_m.append("--").append(_boundary).append("\r\nContent-Type: application/octet-stream; name=\"").append(_file).append("\"\r\nContent-Transfer-Encoding: base64\r\nContent-Disposition: attachment; filename=\"").append(_file).append("\"\r\n\r\n");
// The whole file is read into memory and MIME Base64-encoded, which breaks the text into lines of
// 76 characters.
_m.append(_b64.encodeToString(java.nio.file.Files.readAllBytes(new java.io.File(_dir,_file).toPath()))).append("\r\n");
};
// The closing boundary ends with a lone dot; _smtpcmd appends CRLF, which completes the
// "\r\n.\r\n" end-of-data mark that the server answers with 250.
_m.append("--").append(_boundary).append("--\r\n.");
_smtpcmd(_in,_out,_m.toString(),"250");
_smtpcmd(_in,_out,"QUIT","221");
} finally {
// Closed on every path, including a rejected reply.
_s.close();
}
}
private static void _smtpcmd(java.io.BufferedReader _in,java.io.Writer _out,String _cmd,String _expect) throws Exception{
// A null command means read a reply without sending anything, as for the greeting.
if (_cmd != null) { 
_out.write(_cmd+"\r\n");
_out.flush();
};
String _line = _in.readLine();
// Skips the continuation lines of a multi-line reply, whose fourth character is '-', so "250-SIZE"
// is passed over and only the final "250 HELP" is checked.
while (_line != null && _line.length()>3 && _line.charAt(3)=='-') {
_line = _in.readLine();
}
// A closed connection (null) or a reply with another code stops the whole exchange with an
// IOException that carries that line.
if (_line == null || !_line.startsWith(_expect)) { 
throw new java.io.IOException("SMTP: "+_line);};
}
private static String  _now() {
// Local time to the second, in year-month-day order, shared by the log lines and DBErrorLog.
return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss",java.util.Locale.GERMAN).format(new java.util.Date());
}
/**
 * Appends one time-stamped line to a file in DirInternal.
 */
private static synchronized void _appendline(String _file,String _text) {
try {
// Opened in append mode for each line and closed at once; the method is synchronized on the class,
// so lines from the mail thread and from other callers never interleave.
java.io.Writer _w = new java.io.OutputStreamWriter(new java.io.FileOutputStream(new java.io.File(Common.File.getDirInternal(),_file),true),"UTF-8");
_w.write(_now()+" "+_text+"\r\n");
_w.close();
} catch (Exception e) {
// A write failure reaches only the system log.
Common.LogImpl("0","Log file "+_file+": "+e,0);
}
}
}
