package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Helpers for document downloads, path and extension handling, opening files and links, and
 * loading the institute list from blz.txt. The class globals are empty.
 */
public class cdataprocess extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * One BA context is created per instance, and one reflection-built sub table is shared by all
     * instances. The class globals rerun on every call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mo.mam.cdataprocess");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.mo.mam.cdataprocess.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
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
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 13;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 17;BA.debugLine="End Sub";
return "";
}
/**
 * Handles two commands. "printdocument" downloads the map's "path" to Files/<filename> and hands
 * the map to cPrint, and "download" fetches the blz file when the type is "blz". Any other command
 * or type does nothing and returns "".
 */
public String  _downloaddocument(anywheresoftware.b4a.objects.collections.Map _map,String _command) throws Exception{
String _type = "";
String _link = "";
String _filename = "";
String _docpath = "";
com.mo.mam.cprint _print = null;
String _stype = "";
String _slink = "";
 //BA.debugLineNum = 24;BA.debugLine="Sub DownloadDocument(map As Map, Command As String";
 //BA.debugLineNum = 26;BA.debugLine="Dim Type, Link As String";
_type = "";
_link = "";
 //BA.debugLineNum = 30;BA.debugLine="Dim FileName As String";
_filename = "";
 //BA.debugLineNum = 31;BA.debugLine="Dim DocPath As String";
_docpath = "";
 //BA.debugLineNum = 32;BA.debugLine="Dim sType, sLink As String";
_stype = "";
_slink = "";
 //BA.debugLineNum = 35;BA.debugLine="Dim print As cPrint";
_print = new com.mo.mam.cprint();
 //BA.debugLineNum = 42;BA.debugLine="Select Command";
switch (BA.switchObjectToInt(_command,"printdocument","download")) {
// FileDownloadService receives its job only through its module fields. In each branch, context,
// destination, file name and url are all assigned before StartService.
case 0:
 //BA.debugLineNum = 44;BA.debugLine="print.Initialize";
_print._initialize(ba);
 //BA.debugLineNum = 45;BA.debugLine="FileName = map.Get(\"filename\")";
_filename = BA.ObjectToString(_map.Get((Object)("filename")));
// Canonical paths are compared, so a filename such as "../x.pdf" that resolves outside Files ends
// the command before any download field is set. print has already been initialized by this point.
if (!isInsideFolder(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Files",_filename)) { 
break;};
 //BA.debugLineNum = 46;BA.debugLine="DocPath = map.Get(\"path\")";
_docpath = BA.ObjectToString(_map.Get((Object)("path")));
 //BA.debugLineNum = 47;BA.debugLine="FileDownloadService.context=\"printdoc\"";
filedownloadservice._context = "printdoc";
 //BA.debugLineNum = 48;BA.debugLine="FileDownloadService.DestinationPath= File.DirInt";
filedownloadservice._destinationpath = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Files";
 //BA.debugLineNum = 49;BA.debugLine="FileDownloadService.FileName=FileName";
filedownloadservice._filename = _filename;
 //BA.debugLineNum = 50;BA.debugLine="FileDownloadService.url=DocPath";
filedownloadservice._url = _docpath;
 //BA.debugLineNum = 51;BA.debugLine="print.SetPrintData(map)";
_print._setprintdata(_map);
 //BA.debugLineNum = 52;BA.debugLine="StartService(FileDownloadService) 'need to downl";
anywheresoftware.b4a.keywords.Common.StartService(ba,(Object)(filedownloadservice.getObject()));
 break;
case 1:
 //BA.debugLineNum = 40;BA.debugLine="Type = map.Get(\"type\")";
_type = BA.ObjectToString(_map.Get((Object)("type")));
 //BA.debugLineNum = 41;BA.debugLine="Link = map.Get(\"link\")";
_link = BA.ObjectToString(_map.Get((Object)("link")));
 //BA.debugLineNum = 54;BA.debugLine="Select Type";
switch (BA.switchObjectToInt(_type,"blz")) {
// The fixed destination name "blz.txt" is the file ReadFileListInstitute opens from the directory
// it is given.
case 0:
 //BA.debugLineNum = 56;BA.debugLine="sType = \"blz\"";
_stype = "blz";
 //BA.debugLineNum = 57;BA.debugLine="sLink = download address of the blz file";
_slink = "https://files.example/scripts/get_blz_file.php?v=3";
 //BA.debugLineNum = 58;BA.debugLine="FileDownloadService.context=sType";
filedownloadservice._context = _stype;
 //BA.debugLineNum = 59;BA.debugLine="FileDownloadService.DestinationPath= File.DirI";
filedownloadservice._destinationpath = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Files";
 //BA.debugLineNum = 60;BA.debugLine="FileDownloadService.FileName=\"blz.txt\"";
filedownloadservice._filename = "blz.txt";
 //BA.debugLineNum = 61;BA.debugLine="FileDownloadService.url=sLink";
filedownloadservice._url = _slink;
 //BA.debugLineNum = 62;BA.debugLine="StartService(FileDownloadService)";
anywheresoftware.b4a.keywords.Common.StartService(ba,(Object)(filedownloadservice.getObject()));
 break;
}
;
 break;
}
;
 //BA.debugLineNum = 67;BA.debugLine="Return \"\"";
return "";
 //BA.debugLineNum = 69;BA.debugLine="End Sub";
}
/**
 * True only when name, resolved against folder, lands strictly below it. "a/b.pdf" passes, while
 * "../b.pdf" and "." fail, because "." resolves to the folder itself and the trailing separator is
 * required. Resolving the paths can throw IOException, which propagates to the caller.
 */
private boolean isInsideFolder(String folder, String name) throws java.io.IOException {
java.io.File base = new java.io.File(folder).getCanonicalFile();
java.io.File target = new java.io.File(base, name).getCanonicalFile();
return target.getPath().startsWith(base.getPath() + java.io.File.separator);
}
/**
 * Appends sParator after every iHowMuch elements of the split value, including after the final
 * group when the count divides evenly. For example, elements a, b, c, d with iHowMuch 2 and "-"
 * give "ab-cd-". An iHowMuch of 0 or less never matches, so no separator is added.
 */
public String  _formatstringgivenseparator(String _value,int _ihowmuch,String _sparator) throws Exception{
String _ret = "";
String[] _result = null;
int _i = 0;
int _count = 0;
 //BA.debugLineNum = 83;BA.debugLine="Public Sub FormatStringGivenSeparator(value As Str";
 //BA.debugLineNum = 84;BA.debugLine="Dim Ret As String";
_ret = "";
 //BA.debugLineNum = 86;BA.debugLine="Dim result() As String";
_result = new String[(int) (0)];
java.util.Arrays.fill(_result,"");
 //BA.debugLineNum = 89;BA.debugLine="result = Regex.Split(\"\", value)";
_result = anywheresoftware.b4a.keywords.Common.Regex.Split("",_value);
 //BA.debugLineNum = 93;BA.debugLine="Dim i As Int";
_i = 0;
 //BA.debugLineNum = 94;BA.debugLine="Dim count As Int";
_count = 0;
 //BA.debugLineNum = 95;BA.debugLine="count = 0";
_count = (int) (0);
 //BA.debugLineNum = 97;BA.debugLine="For i = 0 To result.Length -1";
{
final int step11 = 1;
final int limit11 = (int) (_result.length-1);
for (_i = (int) (0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
 //BA.debugLineNum = 98;BA.debugLine="count=count+1";
_count = (int) (_count+1);
 //BA.debugLineNum = 99;BA.debugLine="Ret = Ret & result(i)";
_ret = _ret+_result[_i];
 //BA.debugLineNum = 101;BA.debugLine="If count = iHowMuch Then";
if (_count==_ihowmuch) { 
 //BA.debugLineNum = 104;BA.debugLine="Ret = Ret & sParator";
_ret = _ret+_sparator;
 //BA.debugLineNum = 106;BA.debugLine="count = 0";
_count = (int) (0);
 };
 }
};
 //BA.debugLineNum = 112;BA.debugLine="Return Ret";
return _ret;
 //BA.debugLineNum = 114;BA.debugLine="End Sub";
}
/**
 * Maps an extension to a MIME type, and unlisted values such as "jpeg" return "". "jpg" is listed
 * twice, and both entries map to image/jpeg.
 */
public String  _getdocktype(String _ext) throws Exception{
String _ret = "";
 //BA.debugLineNum = 131;BA.debugLine="Public Sub GetDockType(ext As String) As String";
 //BA.debugLineNum = 132;BA.debugLine="Dim Ret As String";
_ret = "";
 //BA.debugLineNum = 134;BA.debugLine="Select ext";
switch (BA.switchObjectToInt(_ext,"pdf","jpg","jpg","png","gif","txt","doc")) {
case 0:
 //BA.debugLineNum = 135;BA.debugLine="Case \"pdf\"";
 //BA.debugLineNum = 136;BA.debugLine="Ret = \"application/pdf\"";
_ret = "application/pdf";
 break;
case 1:
case 2:
 //BA.debugLineNum = 138;BA.debugLine="Case \"jpg\",\"jpg\"";
 //BA.debugLineNum = 139;BA.debugLine="Ret = \"image/jpeg\"";
_ret = "image/jpeg";
 break;
case 3:
 //BA.debugLineNum = 141;BA.debugLine="Case \"png\"";
 //BA.debugLineNum = 142;BA.debugLine="Ret = \"image/png\"";
_ret = "image/png";
 break;
case 4:
 //BA.debugLineNum = 144;BA.debugLine="Case \"gif\"";
 //BA.debugLineNum = 145;BA.debugLine="Ret = \"image/gif\"";
_ret = "image/gif";
 break;
case 5:
 //BA.debugLineNum = 147;BA.debugLine="Case \"txt\"";
 //BA.debugLineNum = 148;BA.debugLine="Ret = \"text/plain\"";
_ret = "text/plain";
 break;
case 6:
 //BA.debugLineNum = 150;BA.debugLine="Case \"doc\"";
 //BA.debugLineNum = 151;BA.debugLine="Ret =\"application/msword\"";
_ret = "application/msword";
 break;
}
;
 //BA.debugLineNum = 155;BA.debugLine="Return Ret";
return _ret;
 //BA.debugLineNum = 157;BA.debugLine="End Sub";
}
/**
 * Returns the text after the last dot. "a.tar.gz" gives "gz" and "name." gives "". A name without
 * a dot is returned whole, because lastIndexOf gives -1 and the start becomes 0.
 */
public String  _getfileext(String _filename) throws Exception{
 //BA.debugLineNum = 109;BA.debugLine="Public Sub GetFileExt(FileName As String) As Strin";
 //BA.debugLineNum = 110;BA.debugLine="Return FileName.SubString(FileName.LastIndexOf(\".";
return _filename.substring((int) (_filename.lastIndexOf(".")+1),_filename.length());
 //BA.debugLineNum = 111;BA.debugLine="End Sub";
}
/**
 * Uses the same rule as GetFileExt.
 */
public String  _getfileextention(String _file) throws Exception{
 //BA.debugLineNum = 159;BA.debugLine="Public Sub GetFileExtention(file As String) As Stri";
 //BA.debugLineNum = 160;BA.debugLine="Return file.SubString(file.LastIndexOf(\".\")+1,file";
return _file.substring((int) (_file.lastIndexOf(".")+1),_file.length());
 //BA.debugLineNum = 161;BA.debugLine="End Sub";
}
/**
 * Always returns an empty string.
 */
public String  _getfilename() throws Exception{
 //BA.debugLineNum = 4;BA.debugLine="Public Sub GetFileName() As String";
 //BA.debugLineNum = 6;BA.debugLine="End Sub";
return "";
}
/**
 * Always returns an empty string.
 */
public String  _getfilepath() throws Exception{
 //BA.debugLineNum = 8;BA.debugLine="Public Sub GetFilePath() As String";
 //BA.debugLineNum = 10;BA.debugLine="End Sub";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 15;BA.debugLine="Public Sub Initialize()";
 //BA.debugLineNum = 16;BA.debugLine="End Sub";
return "";
}
public String  _openpdf(String _filename,String _uri) throws Exception{
String _ext = "";
String _uricomplete = "";
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
String _ret = "";
 //BA.debugLineNum = 75;BA.debugLine="Sub OpenPDF(filename As String, uri As String)";
 //BA.debugLineNum = 78;BA.debugLine="filename = filename.Replace(\"\\\", \"/\")";
_filename = _filename.replace("\\","/");
 //BA.debugLineNum = 79;BA.debugLine="If filename.startsWith(\"/\") = False Then filename";
if (_filename.startsWith("/")==__c.False) { 
_filename = "/"+_filename;};
 //BA.debugLineNum = 81;BA.debugLine="Dim ext As String";
_ext = "";
 //BA.debugLineNum = 82;BA.debugLine="ext = filename.SubString(filename.LastIndexOf(\".\"";
_ext = _filename.substring((int) (_filename.lastIndexOf(".")+1),_filename.length());
 //BA.debugLineNum = 84;BA.debugLine="Dim UriComplete As String";
_uricomplete = "";
 //BA.debugLineNum = 85;BA.debugLine="UriComplete = \"file://\" & File.Combine(uri, filena";
_uricomplete = "file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_uri,_filename);
 //BA.debugLineNum = 87;BA.debugLine="Dim intent As Intent";
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 88;BA.debugLine="intent.Initialize(\"android.intent.action.VIEW\", Un";
_intent.Initialize("android.intent.action.VIEW",_uricomplete);
 //BA.debugLineNum = 91;BA.debugLine="Dim ret As String";
_ret = "";
 //BA.debugLineNum = 92;BA.debugLine="Select ext";
switch (BA.switchObjectToInt(_ext,"pdf","jpg","jpg","png","gif","txt","doc")) {
case 0:
 //BA.debugLineNum = 94;BA.debugLine="Case \"pdf\"";
 //BA.debugLineNum = 95;BA.debugLine="ret = \"application/pdf\"";
_ret = "application/pdf";
 break;
case 1:
case 2:
 //BA.debugLineNum = 97;BA.debugLine="Case \"jpg\",\"jpg\"";
 //BA.debugLineNum = 98;BA.debugLine="ret = \"image/jpeg\"";
_ret = "image/jpeg";
 break;
case 3:
 //BA.debugLineNum = 100;BA.debugLine="Case \"png\"";
 //BA.debugLineNum = 101;BA.debugLine="ret = \"image/png\"";
_ret = "image/png";
 break;
case 4:
 //BA.debugLineNum = 103;BA.debugLine="Case \"gif\"";
 //BA.debugLineNum = 104;BA.debugLine="ret = \"image/gif\"";
_ret = "image/gif";
 break;
case 5:
 //BA.debugLineNum = 106;BA.debugLine="Case \"txt\"";
 //BA.debugLineNum = 107;BA.debugLine="ret = \"text/plain\"";
_ret = "text/plain";
 break;
case 6:
 //BA.debugLineNum = 109;BA.debugLine="Case \"doc\"";
 //BA.debugLineNum = 110;BA.debugLine="ret =\"application/msword\"";
_ret = "application/msword";
 break;
}
;
 //BA.debugLineNum = 114;BA.debugLine="intent.SetType(ret)";
_intent.SetType(_ret);
 //BA.debugLineNum = 116;BA.debugLine="StartActivity(intent)";
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_intent.getObject()));
 //BA.debugLineNum = 117;BA.debugLine="End Sub";
return "";
}
public String  _openurl(String _url) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
 //BA.debugLineNum = 57;BA.debugLine="Public Sub OpenURL(url As String)";
 //BA.debugLineNum = 58;BA.debugLine="Dim pi As PhoneIntents";
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
 //BA.debugLineNum = 59;BA.debugLine="If url.IndexOf(\"https://\") = -1 Then";
if (_url.indexOf("https://")==-1) { 
 //BA.debugLineNum = 60;BA.debugLine="If url.IndexOf(\"http://\") = -1 Then url = \"https:";
if (_url.indexOf("http://")==-1) { 
_url = "https://"+_url;}
else {
_url = "https://"+_url.substring((int) (7));};
 };
 //BA.debugLineNum = 61;BA.debugLine="StartActivity(pi.OpenBrowser(url))";
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_pi.OpenBrowser(_url));
 //BA.debugLineNum = 63;BA.debugLine="End Sub";
return "";
}
/**
 * Turns backslashes into slashes and ensures a leading slash, so "docs\a.pdf" gives "/docs/a.pdf".
 */
public String  _parseforuri(String _fileaddess) throws Exception{
 //BA.debugLineNum = 119;BA.debugLine="Public Sub ParseForUri(fileaddess As String) As St";
 //BA.debugLineNum = 120;BA.debugLine="fileaddess = fileaddess.Replace(\"\\\", \"/\")";
_fileaddess = _fileaddess.replace("\\","/");
 //BA.debugLineNum = 121;BA.debugLine="If fileaddess.startsWith(\"/\") = False Then filead";
if (_fileaddess.startsWith("/")==__c.False) { 
_fileaddess = "/"+_fileaddess;};
 //BA.debugLineNum = 128;BA.debugLine="Return fileaddess";
return _fileaddess;
 //BA.debugLineNum = 129;BA.debugLine="End Sub";
}
/**
 * Applies the same normalization as ParseForUri.
 */
public String  _preparepath(String _path) throws Exception{
 //BA.debugLineNum = 18;BA.debugLine="Sub PreparePath(path As String) As String";
 //BA.debugLineNum = 19;BA.debugLine="path = path.Replace(\"\\\", \"/\")";
_path = _path.replace("\\","/");
 //BA.debugLineNum = 20;BA.debugLine="If path.startsWith(\"/\") = False Then path = \"/\"";
if (_path.startsWith("/")==__c.False) { 
_path = "/"+_path;};
 //BA.debugLineNum = 21;BA.debugLine="Return path";
return _path;
 //BA.debugLineNum = 22;BA.debugLine="End Sub";
}
/**
 * Replaces the DBInstitute rows with the lines of blz.txt read from Directory as ISO-8859-1. Each
 * line holds pipe-separated fields in the order id, name, bic, pan.
 */
public String  _readfilelistinstitute(String _directory,String _filename) throws Exception{
anywheresoftware.b4a.objects.collections.List _values = null;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _textreader = null;
int _i = 0;
String _value = "";
String[] _valarray = null;
int _j = 0;
String _id = "";
String _name = "";
String _bic = "";
String _pan = "";
String _querystr = "";
 //BA.debugLineNum = 163;BA.debugLine="Sub ReadFileListInstitute(Directory As String, Fil";
 //BA.debugLineNum = 164;BA.debugLine="Dim values As List";
_values = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 165;BA.debugLine="Dim textReader As TextReader";
_textreader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
 //BA.debugLineNum = 166;BA.debugLine="textReader.Initialize2(File.OpenInput(Directory,F";
_textreader.Initialize2((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_directory,"blz.txt").getObject()),"ISO-8859-1");
 //BA.debugLineNum = 167;BA.debugLine="values = textReader.ReadList";
_values = _textreader.ReadList();
 //BA.debugLineNum = 168;BA.debugLine="Database.mysql.ExecNonQuery(\"DELETE FROM DBInstit";
database._mysql.ExecNonQuery("DELETE FROM DBInstitute");
 //BA.debugLineNum = 169;BA.debugLine="Dim value As String";
_value = "";
 //BA.debugLineNum = 170;BA.debugLine="Dim valArray() As String";
_valarray = new String[(int) (0)];
java.util.Arrays.fill(_valarray,"");
 //BA.debugLineNum = 171;BA.debugLine="DBUtils.StartTransaction(CDataProcess,Database.my";
dbutils._starttransaction(getActivityBA(),database._mysql,"CDataProcess->ReadFileList");
 //BA.debugLineNum = 172;BA.debugLine="For i = 0 To values.Size -1";
{
// Every line's insert runs inside the transaction opened just above, which is closed after the
// loop with the same label.
final int step10 = 1;
final int limit10 = (int) (_values.getSize()-1);
// Each line is split on "\\|". The pipe is escaped because Regex.Split takes a regular expression,
// where a bare | would mean alternation.
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
 //BA.debugLineNum = 173;BA.debugLine="value = values.Get(i)";
_value = BA.ObjectToString(_values.Get(_i));
 //BA.debugLineNum = 174;BA.debugLine="valArray = Regex.Split(\"\\|\", value)";
_valarray = anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",_value);
 //BA.debugLineNum = 175;BA.debugLine="Dim j As Int";
_j = 0;
 //BA.debugLineNum = 176;BA.debugLine="Dim id As String = \"\",name As String = \"\",bic As";
_id = "";
// These are reset for every line so a short line cannot carry over the previous line's values;
// "10|Bank" inserts bic and pan as "".
_name = "";
_bic = "";
_pan = "";
 //BA.debugLineNum = 177;BA.debugLine="For j = 0 To valArray.Length -1";
{
// Fields beyond the fourth are read but ignored by the switch, so "1|A|B|C|extra" stores only 1,
// A, B and C.
final int step14 = 1;
final int limit14 = (int) (_valarray.length-1);
for (_j = (int) (0) ; (step14 > 0 && _j <= limit14) || (step14 < 0 && _j >= limit14); _j = ((int)(0 + _j + step14)) ) {
 //BA.debugLineNum = 178;BA.debugLine="Select j";
switch (_j) {
case 0:
 //BA.debugLineNum = 180;BA.debugLine="Case 0";
 //BA.debugLineNum = 181;BA.debugLine="id = valArray(j)";
_id = _valarray[_j];
 break;
case 1:
 //BA.debugLineNum = 183;BA.debugLine="Case 1";
 //BA.debugLineNum = 184;BA.debugLine="name = valArray(j)";
_name = _valarray[_j];
 break;
case 2:
 //BA.debugLineNum = 186;BA.debugLine="Case 2";
 //BA.debugLineNum = 187;BA.debugLine="bic = valArray(j)";
_bic = _valarray[_j];
 break;
case 3:
 //BA.debugLineNum = 189;BA.debugLine="Case 3";
 //BA.debugLineNum = 190;BA.debugLine="pan = valArray(j)";
_pan = _valarray[_j];
 break;
}
;
 }
};
 //BA.debugLineNum = 195;BA.debugLine="Dim queryStr As String = \"INSERT INTO DBInstitute";
_querystr = "INSERT INTO DBInstitute (id, name, bic, pan) VALUES (?, ?, ?, ?)";
 //BA.debugLineNum = 199;BA.debugLine="Database.mysql.ExecNonQuery2(queryStr, Array As O";
database._mysql.ExecNonQuery2(_querystr,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id),(Object)(_name),(Object)(_bic),(Object)(_pan)}));
 }
};
 //BA.debugLineNum = 201;BA.debugLine="DBUtils.EndTransaction(CDataProcess,Database.mysq";
dbutils._endtransaction(getActivityBA(),database._mysql,"CDataProcess->ReadFileList");
 //BA.debugLineNum = 202;BA.debugLine="End Sub";
return "";
}
/**
 * No sub is served by name through this delegate; the sender is recorded and the lookup always
 * reports not found.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
