/*
 * Assembles a multipart/form-data POST request entirely in memory. _createpostrequest writes one
 * part per entry of a field map, then one part per _filedata item in a file list, copying each
 * file's bytes from disk after its part header. It ends the body with the closing boundary. The
 * finished byte array becomes the body of an OkHttpRequest whose content type names the same
 * boundary, and _filedata describes one file to send.
 */
package com.mo.mam;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class multipartpost {
	private static multipartpost mostCurrent = new multipartpost();
	public Common __c = null;
	/**
	 * One file to upload: Dir and FileName locate it on disk, FileName is also sent as the part's
	 * filename, KeyName becomes the form field name and ContentType becomes the part's
	 * Content-Type header.
	 */
	public static class _filedata{
		public boolean IsInitialized;
		public String Dir;
		public String FileName;
		public String KeyName;
		public String ContentType;
		/**
		 * Sets every string to empty and marks the record initialized; fields left empty produce
		 * empty values in the part header.
		 */
		public void Initialize() {
			IsInitialized = true;
			Dir = "";
			FileName = "";
			KeyName = "";
			ContentType = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
		
	}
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
public static Object getObject() {
		  throw new RuntimeException("Code module does not support this method.");
		}
/**
 * Returns a POST request for _link with the body built here; nothing is sent. A null or
 * uninitialized _fields or _files is skipped, so with neither of them the body is only the closing
 * boundary line. Every file is read whole into memory, so the total upload size is bounded by
 * available heap. A failure to open or read a file propagates as an exception, and then no request
 * is returned.
 */
public static OkHttpClientWrapper.OkHttpRequest  _createpostrequest(anywheresoftware.b4a.BA _ba,String _link,anywheresoftware.b4a.objects.collections.Map _fields,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outstream = null;
String _boundary = "";
String _crlf = "";
int _i = 0;
String _header = "";
multipartpost._filedata _fd = null;
byte[] _b = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _ins = null;
OkHttpClientWrapper.OkHttpRequest _res = null;
_outstream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// In-memory stream; 20 is only the starting capacity, and the stream grows as parts are written.
_outstream.InitializeToBytesArray((int) (20));
// Fixed boundary shared by all parts and by the Content-Type header; no field value or file
// content may contain it, or the receiver would split the body at that point.
_boundary = "---------------------------1461124740692";
// Multipart headers and separators use CR LF line endings.
_crlf = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 // one form-data part per plain field
if (_fields!= null && _fields.IsInitialized()) { 
{
final int step6 = 1;
final int limit6 = (int) (_fields.getSize()-1);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
// Example: key "user" with value "abc" writes --BOUNDARY CRLF, then Content-Disposition:
// form-data; name="user" CRLF, then an empty line, then abc CRLF. Keys and values are converted
// with BA.ObjectToString and inserted without escaping.
_header = "--"+_boundary+_crlf+"Content-Disposition: form-data; name="+"\""+BA.ObjectToString(_fields.GetKeyAt(_i))+"\""+_crlf+_crlf+BA.ObjectToString(_fields.GetValueAt(_i))+_crlf;
// Headers and field values are sent as UTF-8 bytes.
_b = _header.getBytes("UTF8");
_outstream.WriteBytes(_b,(int) (0),_b.length);
 }
};
 };
 // one part per file, followed by the raw file content
if (_files!= null && _files.IsInitialized()) { 
_fd = new multipartpost._filedata();
{
final int step14 = 1;
final int limit14 = (int) (_files.getSize()-1);
_i = (int) (0) ;
for (;(step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14) ;_i = ((int)(0 + _i + step14))  ) {
// Each list item must be a _filedata; any other type makes this cast throw.
_fd = (multipartpost._filedata)(_files.Get(_i));
// The blank line after Content-Type ends the part header, and the raw file bytes follow directly.
_header = "--"+_boundary+_crlf+"Content-Disposition: form-data; name="+"\""+_fd.KeyName+"\""+"; filename"+"=\""+_fd.FileName+"\""+_crlf+"Content-Type: "+_fd.ContentType+_crlf+_crlf;
_b = _header.getBytes("UTF8");
_outstream.WriteBytes(_b,(int) (0),_b.length);
_ins = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
// Opens the file from Dir and FileName; a missing file throws here and aborts the whole request.
_ins = anywheresoftware.b4a.keywords.Common.File.OpenInput(_fd.Dir,_fd.FileName);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_ins.getObject()),(java.io.OutputStream)(_outstream.getObject()));
// CRLF after the content closes this part before the next boundary line.
_b = _crlf.getBytes("UTF8");
_outstream.WriteBytes(_b,(int) (0),_b.length);
 }
};
 };
 // closing boundary
_b = ("--"+_boundary+"--"+_crlf).getBytes("UTF8");
_outstream.WriteBytes(_b,(int) (0),_b.length);
// Collects everything written so far into the request body.
_b = _outstream.ToBytesArray();
_res = new OkHttpClientWrapper.OkHttpRequest();
_res.InitializePost2(_link,_b);
// The receiver reads the boundary from this header to split the body into parts.
_res.SetContentType("multipart/form-data; boundary="+_boundary);
_res.SetContentEncoding("UTF8");
return _res;
}
public static String  _process_globals() throws Exception{
return "";
}
}
