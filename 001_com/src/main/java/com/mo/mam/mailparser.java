/*
 * Turns the raw text of one mail into a _message. _parsemail cuts the headers from the body at the
 * first blank line, decodes Subject, From and To, and hands the top-level headers and body to
 * _parsepart. _parsepart follows multipart sections by their boundary and recurses into nested
 * ones. Each part with a file name is written into the given directory, and the first text part
 * without one becomes the body. The helpers keep no state between calls; everything travels in
 * arguments and in the returned _message.
 */
package com.mo.mam;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Parses a raw MIME mail: the subject (encoded words decoded), the first text part as body, and
 * every part with a file name, which is decoded (base64 or quoted-printable) and saved under that
 * name in the attachments folder.
 */
public class mailparser {
private static mailparser mostCurrent = new mailparser();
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
 * Attachments holds only the saved file names, relative to the directory passed to _parsemail.
 */
public static class _message{
public boolean IsInitialized;
public String FromField;
public String ToField;
public String Subject;
public String Body;
public anywheresoftware.b4a.objects.collections.List Attachments;
/**
 * Every string starts as "", so a mail without a given header or without a text part leaves ""
 * there, never null.
 */
public void Initialize() {
IsInitialized = true;
FromField = "";
ToField = "";
Subject = "";
Body = "";
Attachments = new anywheresoftware.b4a.objects.collections.List();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
return "";
}
public static com.mo.mam.mailparser._message  _parsemail(anywheresoftware.b4a.BA _ba,String _mail,String _dir) throws Exception{
com.mo.mam.mailparser._message _msg = new com.mo.mam.mailparser._message();
_msg.Initialize();
_msg.Attachments.Initialize();
// mkdirs also creates missing parent directories. Its result is not checked, so a directory that
// cannot be made shows up as an exception from Files.write at the first attachment.
new java.io.File(_dir).mkdirs();
// _split always returns two elements, so both indexes exist. A mail without a blank line is taken
// as all headers with an empty body.
String[] _parts = _split(_mail);
java.util.Map<String,String> _headers = _parseheaders(_parts[0]);
_msg.Subject = _decodeword(_get(_headers,"subject"));
_msg.FromField = _decodeword(_get(_headers,"from"));
_msg.ToField = _decodeword(_get(_headers,"to"));
_parsepart(_headers,_parts[1],_msg,_dir);
return _msg;
}
private static void _parsepart(java.util.Map<String,String> _headers,String _body,com.mo.mam.mailparser._message _msg,String _dir) throws Exception{
String _type = _get(_headers,"content-type");
String _boundary = _param(_type,"boundary");
if (_type.toLowerCase().startsWith("multipart/") && _boundary.length()>0) { 
// Splits at every delimiter line: an optional line break, "--" and the boundary, an optional
// closing "--", blanks, then a line break or the end. The boundary is quoted, so characters such
// as '+' or '(' match literally. For boundary b1 and body
// "pre\r\n--b1\r\nA\r\n--b1\r\nB\r\n--b1--" the pieces are "pre", "A" and "B"; split drops the
// empty trailing piece.
String[] _sections = _body.split("(\\r?\\n)?--"+java.util.regex.Pattern.quote(_boundary)+"(--)?[ \\t]*(\\r?\\n|$)");
for (int _i = 1; _i < _sections.length; _i++) {
// Index 0 is the preamble before the first delimiter and is skipped. Whitespace-only pieces, such
// as an epilogue of line breaks, are skipped too.
if (_sections[_i].trim().length()==0) continue;
// Each piece is a part of its own: its header block, then its body after the first blank line.
// Without a blank line the body is "".
String[] _p = _split(_sections[_i]);
_parsepart(_parseheaders(_p[0]),_p[1],_msg,_dir);
}
return;
};
String _filename = _param(_get(_headers,"content-disposition"),"filename");
if (_filename.length()==0) { 
_filename = _param(_type,"name");};
byte[] _data = _decode(_get(_headers,"content-transfer-encoding"),_body);
if (_filename.length()>0) { 
// Encoded words are decoded first, then getName keeps only the last path element, so
// "dir/../x.pdf" becomes "x.pdf" and the file lands directly in _dir.
_filename = new java.io.File(_decodeword(_filename)).getName();
// Files.write truncates an existing file. Two parts with the same name therefore leave the later
// content on disk and the name twice in Attachments.
java.nio.file.Files.write(new java.io.File(_dir,_filename).toPath(),_data);
_msg.Attachments.Add((Object)(_filename));
 }else if (_msg.Body.length()==0 && (_type.length()==0 || _type.toLowerCase().startsWith("text/"))) { 
String _charset = _param(_type,"charset");
_msg.Body = new String(_data,_charset.length()>0 ? _charset : "UTF-8");
 };
}
private static String[] _split(String _s) {
java.util.regex.Matcher _m = java.util.regex.Pattern.compile("\\r?\\n\\r?\\n").matcher(_s);
if (_m.find()) return new String[]{_s.substring(0,_m.start()),_s.substring(_m.end())};
return new String[]{_s,""};
}
private static java.util.Map<String,String> _parseheaders(String _block) {
java.util.Map<String,String> _h = new java.util.HashMap<String,String>();
// Folded header lines are joined: a line break followed by spaces or tabs becomes one space, so
// "Subject: a\r\n  b" reads "Subject: a b".
String _unfolded = _block.replaceAll("\\r?\\n[ \\t]+"," ");
for (String _line : _unfolded.split("\\r?\\n")) {
int _c = _line.indexOf(':');
// Names are trimmed and lowercased, and only the first occurrence of a name is kept. Lines without
// ':' or starting with it are skipped.
if (_c>0 && !_h.containsKey(_line.substring(0,_c).trim().toLowerCase())) _h.put(_line.substring(0,_c).trim().toLowerCase(),_line.substring(_c+1).trim());
}
return _h;
}
private static String _get(java.util.Map<String,String> _h,String _key) {
String _v = _h.get(_key);
return _v == null ? "" : _v;
}
private static String _param(String _header,String _name) {
// Matches the parameter only at the start or right after ';', case-insensitively, and also in the
// "name*=" form, whose value is taken as written. The anchor keeps "name" from matching inside
// "filename". For 'attachment; filename="a b.pdf"' the quoted group gives "a b.pdf"; for
// "text/plain; charset=utf-8" the bare token gives "utf-8".
java.util.regex.Matcher _m = java.util.regex.Pattern.compile("(?i)(?:^|;)\\s*"+_name+"\\*?=\\s*(\"([^\"]*)\"|[^;\\s]+)").matcher(_header);
if (!_m.find()) return "";
return _m.group(2) != null ? _m.group(2) : _m.group(1);
}
private static byte[] _decode(String _encoding,String _body) throws Exception{
if (_encoding.equalsIgnoreCase("base64")) return java.util.Base64.getMimeDecoder().decode(_body.trim());
if (_encoding.equalsIgnoreCase("quoted-printable")) return _qp(_body,false);
// Any other encoding, such as 7bit, 8bit or none, is taken as is. ISO-8859-1 turns each character
// from 0 to 255 into one byte of the same value, so _parsepart can decode the bytes with the
// part's charset.
return _body.getBytes("ISO-8859-1");
}
private static byte[] _qp(String _s,boolean _underscore) {
java.io.ByteArrayOutputStream _out = new java.io.ByteArrayOutputStream();
_s = _s.replaceAll("=\\r?\\n","");
for (int _i = 0; _i < _s.length(); _i++) {
char _ch = _s.charAt(_i);
// "=" counts as an escape only if two hex digits follow, so "=41" gives byte 0x41, while "=G1" or
// a final "=" stays literal. Soft line breaks were already removed, so an escape split across
// lines is rejoined.
if (_ch=='=' && _i+2<_s.length() && Character.digit(_s.charAt(_i+1),16)>=0 && Character.digit(_s.charAt(_i+2),16)>=0) { 
_out.write(Integer.parseInt(_s.substring(_i+1,_i+3),16));
_i += 2;
 }else if (_ch=='_' && _underscore) { 
_out.write(' ');
 }else { 
_out.write((byte)_ch);
 };
}
return _out.toByteArray();
}
/**
 * Decodes RFC 2047 encoded words such as =?UTF-8?B?...?= in headers.
 */
private static String _decodeword(String _s) throws Exception{
// The groups are the charset, B or Q, and the encoded text. Blanks after a word are consumed only
// when another encoded word follows, so "=?UTF-8?Q?a?= =?UTF-8?Q?b?=" becomes "ab", while plain
// text around a single word keeps its spaces.
java.util.regex.Matcher _m = java.util.regex.Pattern.compile("=\\?([^?]+)\\?([BbQq])\\?([^?]*)\\?=(\\s+(?==\\?))?").matcher(_s);
StringBuffer _sb = new StringBuffer();
while (_m.find()) {
byte[] _b = _m.group(2).equalsIgnoreCase("B") ? java.util.Base64.getDecoder().decode(_m.group(3)) : _qp(_m.group(3),true);
// quoteReplacement makes '$' and '\' in the decoded text literal. An unknown charset name in group
// 1 throws.
_m.appendReplacement(_sb,java.util.regex.Matcher.quoteReplacement(new String(_b,_m.group(1))));
}
_m.appendTail(_sb);
return _sb.toString();
}
}
