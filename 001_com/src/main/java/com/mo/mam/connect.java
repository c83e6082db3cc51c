/*
 * Keeps a TLS socket session with the server and moves data both ways. checkForTransfer runs on a
 * self-rescheduled timer: it connects, registers or sends pending DBLog rows through
 * transferModern, depending on the flags the other methods leave behind. Incoming bytes enter at
 * AStreams_NewData, which cuts them at <EOF> markers, and processDataMessage parses each message
 * into the shared StreamMap. checkImei then handles a registration reply, and checkData routes
 * each named part of the "data" list to a check method that stores it in the local database or
 * refreshes a screen, before it answers ping, transaction and id. All state lives in static fields
 * shared by these methods, and socket failures end in ResetSocket, which disconnects, arms a
 * reconnect countdown and calls connectToSocket again.
 */
package com.mo.mam;

import anywheresoftware.b4a.BA;

public class connect {
	/**
	 * The one instance the static methods use to reach other modules' members, such as _main,
	 * _database, _config and _debuger; it is created when the class loads and is never replaced
	 * here.
	 */
	private static connect mostCurrent = new connect();
/**
 * Always throws, so this module cannot be handed over where an object is expected, the way Main or
 * ACTEco are passed to CallSubNew and StartActivity further down.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	 }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the latest message parsed by processDataMessage. checkImei, checkData and their helpers
 * read its keys ("imei", "success", "data", "ping", "transaction", "id"), and it keeps that
 * content until the next message replaces it.
 */
public static anywheresoftware.b4a.objects.collections.Map _streammap = null;
/**
 * Stream over Socket1 whose NewData, Error and Terminated events arrive at the AStreams_ methods
 * below. In this module only sendDataToSocketServer writes to it, and disconnectFromSocket and
 * ResetSocket close it with SendAllAndClose.
 */
public static anywheresoftware.b4a.randomaccessfile.AsyncStreams _astreams = null;
/**
 * TLS socket set up by connectToSocket; whether it reports Connected decides in checkForTransfer
 * between connecting, registering and sending.
 */
public static anywheresoftware.b4a.objects.SocketWrapper _socket1 = null;
public static anywheresoftware.b4a.phone.Phone _myphone = null;
/**
 * Copied from ActiveSocketServiceCounter by transferModern when RequestLists is set, and put back
 * to 0 by disconnectFromSocket and ResetSocket.
 */
public static int _socketservicecounter = 0;
/**
 * Interval value read from the database in Service_Create and again after a clientconfig part.
 * transferModern sets it to DataIntervalOldData while the old log entries exceed
 * DataLimitForTransfer and reloads it from the database otherwise.
 */
public static int _activesocketservicecounter = 0;
/**
 * Counts transferModern runs that found no DBLog rows to send. On the second such run a GPS or
 * alive entry is logged, which the following run then sends, and the count starts again.
 */
public static int _sendalivecounter = 0;
/**
 * Set back to 0 by transferModern, logId and disconnectFromSocket, each time a transfer starts, a
 * reply is answered or the link drops.
 */
public static int _sockettimeoutcounter = 0;
/**
 * True once checkImei has accepted a registration reply. While it is False, transferModern sends
 * nothing, sendDeviceInfo stays silent and checkData drops every incoming part.
 */
public static boolean _authorizationsuccessful = false;
/**
 * Set by a send with setActive True, cleared when a reply's <EOF> marker arrives, on disconnect or
 * reset, or by the ten-run limit in checkForTransfer. While True no new batch is sent and the next
 * run is scheduled 5 seconds ahead.
 */
public static boolean _transferactive = false;
/**
 * Counts checkForTransfer runs that still find TransferActive set; on the tenth the flag is forced
 * off, so a send that never gets an answer cannot stop further transfers for good.
 */
public static int _transferactivecounter = 0;
/**
 * True from the start of a connect attempt until disconnectFromSocket; while set,
 * sendDataToSocketServer leaves an unconnected socket alone instead of resetting it mid-attempt.
 */
public static boolean _openingsocket = false;
public static int _openingsockettimeoutcounter = 0;
public static anywheresoftware.b4a.objects.NotificationWrapper _motelematixnotification = null;
public static anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
/**
 * Number of connectToSocket calls still to skip before a real connect. disconnectFromSocket with
 * gui True arms it at 5, and each call counts it down while showing a countdown toast.
 */
public static int _socketreconnectcounter = 0;
/**
 * Text received but not yet closed by an <EOF> marker. AStreams_NewData appends each chunk to it
 * and removes every complete message it hands on, so a partial message survives between events.
 */
public static String _datamessage = "";
/**
 * When True, transferModern copies ActiveSocketServiceCounter into SocketServiceCounter and
 * switches to the old-data interval if log entries are waiting.
 */
public static boolean _requestlists = false;
/**
 * Maps a DBLog id to its JSON value for every row sent and not yet confirmed. checkTransaction
 * deletes those rows and clears it on a successful confirmation; disconnectFromSocket clears it
 * without deleting, so the rows are read again after a reconnect.
 */
public static anywheresoftware.b4a.objects.collections.Map _datafortransactionmap = null;
/**
 * Set to 2000 in Service_Create: the LIMIT of one DBLog batch and the count of old entries above
 * which transferModern uses the old-data interval.
 */
public static int _datalimitfortransfer = 0;
/**
 * Set to 5 in Service_Create and used as the active socket service counter while a backlog of log
 * entries is waiting.
 */
public static int _dataintervalolddata = 0;
/**
 * When True, an exception inside transferModern also closes the database connection.
 */
public static boolean _appclose = false;
public static boolean _tmp = false;
/**
 * Handler for incoming messages; initialized in Service_Create and fed by checkMessages.
 */
public static com.mo.mam.cmessage _mymessages = null;
public static int _lastordercount = 0;
public static int _lastmessagecount = 0;
public static int _newordercount = 0;
public static int _newmessagecount = 0;
/**
 * When True at registration, checkImei sets DataLoadInProgress so checkActualDataDone can follow
 * the initial load.
 */
public static boolean _firstsync = false;
/**
 * True while the initial data load runs. checkActualDataDone clears it once every entry of the
 * config block map reads False, and closeLoadscreen clears it as well.
 */
public static boolean _dataloadinprogress = false;
/**
 * True from sendRegister until a registration reply, a disconnect, closeLoadscreen, or ten
 * checkForTransfer runs without an answer; while True, checkForTransfer sends no second register
 * message.
 */
public static boolean _registerinprogress = false;
/**
 * True when the session resumes an existing login: processRegister then records the login as
 * successful and keeps the received parts, and checkForTransfer skips the login screen timeout
 * check.
 */
public static boolean _isreconnect = false;
public static boolean _loginerror = false;
/**
 * Counts checkForTransfer runs spent waiting for a registration reply.
 * closeLoginScreenAfterRegisterTimeout also increments it, and sendRegister and closeLoadscreen
 * reset it to 0.
 */
public static int _registercount = 0;
public static boolean _registernoconnection = false;
public static int _fakecounter = 0;
/**
 * Set by doLogout when the server sends a logout part.
 */
public static boolean _logoutfromportal = false;
/**
 * Key of the data part checkData is handling right now; it is passed on to downloadDocument for
 * printdocument and download parts.
 */
public static String _connectpart = "";
/**
 * Cleared by checkPaymentInfo and by a done part naming payments_part.
 */
public static boolean _paymentinfoload = false;
public static boolean _logindone = false;
public static int _logcount = 0;
/**
 * Set by checkData when a done or last_check part arrives. logId then logs the successful
 * transaction only if a config part forces it or the same reply also carried normal data.
 */
public static boolean _ispartrequest = false;
/**
 * Set by checkData when the data list has more than two parts; logId then treats the reply as
 * normal connect data even if it also carried a done or last_check part.
 */
public static boolean _isnormalconnectdata = false;
/**
 * Counts failed writes in sendDataToSocketServer; the tenth triggers ResetSocket and the count
 * starts again at 0.
 */
public static int _socketerrorcounter = 0;
/**
 * User id from the registration reply, also stored as the user config value.
 */
public static String _realuserid = "";
/**
 * Set by processRegister on a fresh login. The next authorized, idle checkForTransfer clears it,
 * logs an actual-data request and reschedules in 5 seconds so that request goes out soon.
 */
public static boolean _loadingactualdata = false;
/**
 * Tracks which login parts are still to arrive. checkForTransfer keeps the 5-second interval while
 * getRemainingPartsCount is above 0, and processRegister removes all parts on a fresh login.
 */
public static com.mo.mam.cloginparts _partclass = null;
/**
 * Seconds until the next checkForTransfer run: 60 when authorized and idle, 5 in every other
 * state.
 */
public static int _serviceinterval = 0;
/**
 * Tick time of the next scheduled run, computed at the end of checkForTransfer from
 * ServiceInterval.
 */
public static long _startat = 0L;
public static anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
public static String _lastdatasenddt = "";
public static String _lastdatasend = "";
public static String _lastdatareceiveddt = "";
public static String _lastdatareceived = "";
/**
 * Decision trail of the last checkForTransfer run, one entry per line, rebuilt on every run
 * through setLastConnectInfo.
 */
public static String _lastconnectinfo = "";
public static String _lastconnectrundt = "";
/**
 * Phone states kept as text and sent by sendDeviceInfo: "True" and "False" become booleans there,
 * and any other text, including empty, is sent unchanged.
 */
public static String _mphoneispowersavemode = "";
public static String _mphoneisignoringbatteryoptimizations = "";
public static String _mphonepermission_access_fine_location = "";
/**
 * Other modules of the app, reached through mostCurrent by the static methods of this module.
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
 * A stream error is handled like a lost connection: the event is logged and ResetSocket
 * disconnects, arms the reconnect countdown and calls connectToSocket.
 */
public static String  _astreams_error(anywheresoftware.b4a.BA __ba) throws Exception{
mostCurrent._debuger._adderrorinfo(__ba,"Connect","AStreams_Error","","info");
mostCurrent._debuger._logbench(__ba,"AStreams_Error");
_resetsocket(__ba,"AStreams_Error");
return "";
}
/**
 * Reassembles server messages from raw chunks. Complete messages, each ended by <EOF>, go one by
 * one to processDataMessage, and any incomplete tail waits in DataMessage for the next chunk.
 */
public static String  _astreams_newdata(anywheresoftware.b4a.BA __ba,byte[] _buffer) throws Exception{
String _messagein = "";
String[] _list = null;
mostCurrent._debuger._logbench(__ba,"AStreams_NewData");
// Bytes are decoded as UTF-8, the same encoding sendDataToSocketServer uses for writing.
_messagein = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_list = new String[(int) (0)];
java.util.Arrays.fill(_list,"");
// A chunk that is exactly <EOF> ends whatever is buffered; any other chunk is appended to the
// buffer first and split below.
try { if (_messagein.equals("<EOF>")==anywheresoftware.b4a.keywords.Common.False) { 
_datamessage = _datamessage+_messagein;
// Only a chunk that brings a marker leads to processing; without one the text just waits in
// DataMessage and TransferActive stays set.
if (_messagein.contains("<EOF>")) { 
_transferactive = anywheresoftware.b4a.keywords.Common.False;
 // every message in the buffer ends with <EOF>
while (_datamessage.contains("<EOF>")==anywheresoftware.b4a.keywords.Common.True) {
// Example: buffer {"a":1}<EOF>{"b" splits into {"a":1} and {"b". The first piece is processed and
// removed with its marker, no marker is left so the loop ends, and {"b" waits for the chunk that
// completes it.
_list = anywheresoftware.b4a.keywords.Common.Regex.Split("<EOF>",_datamessage);
// The second argument tags the message with 1_ and the current ticks.
_processdatamessage(__ba,_list[(int) (0)],"1_"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// String.replace removes the processed piece together with its marker, shrinking the buffer so the
// loop stops once no marker remains.
_datamessage = _datamessage.replace(_list[(int) (0)]+"<EOF>","");
 }
;
// The transfer indicator is only updated while Main is in the foreground.
if (anywheresoftware.b4a.keywords.Common.IsPaused(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject(),"SetTransferProgressBar",anywheresoftware.b4a.keywords.Common.False);
 };
 };
 }else {
// A bare marker chunk hands the whole buffer over at once; if it holds no brace pair,
// processDataMessage drops it.
_processdatamessage(__ba,_datamessage,"2_"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_datamessage = "";
_transferactive = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.IsPaused(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject(),"SetTransferProgressBar",anywheresoftware.b4a.keywords.Common.False);
 };
 };
 } 
       catch (Exception e23) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e23);
// A failure here is only logged and the socket stays open, unlike a JSON parse error inside
// processDataMessage, which resets it.
mostCurrent._debuger._debugcritical(__ba,"SocketService","AStreams_NewData");
 };
return "";
}
/**
 * A terminated stream is treated like an error: logged, then ResetSocket.
 */
public static String  _astreams_terminated(anywheresoftware.b4a.BA __ba) throws Exception{
mostCurrent._debuger._adderrorinfo(__ba,"Connect","Astreams_Terminated","","info");
mostCurrent._debuger._logbench(__ba,"Astreams_Terminated");
_resetsocket(__ba,"Astreams_Terminated");
return "";
}
/**
 * Reports whether the initial data load is finished: always True when no load runs, otherwise True
 * only when every entry in the config block map is False.
 */
public static boolean  _checkactualdatadone(anywheresoftware.b4a.BA __ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _rm = null;
int _d = 0;
int _faild = 0;
if (_dataloadinprogress==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
_rm = new anywheresoftware.b4a.objects.collections.Map();
_rm.Initialize();
_rm = mostCurrent._config._getblockmap(__ba);
_d = 0;
_faild = (int) (0);
{
final int step12 = 1;
final int limit12 = (int) (_rm.getSize()-1);
_d = (int) (0) ;
for (;_d <= limit12 ;_d = _d + step12 ) {
// Counts entries whose value equals Boolean False; any other value, including True or text, counts
// as not yet done.
if (_rm.GetValueAt(_d).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
_faild = (int) (_faild+1);
 };
 }
};
// The share of False entries as a percentage. With 4 entries and 3 False it is 75, so the load is
// still running; with 4 of 4 it is 100, the signature text is logged and the flag cleared. An
// empty map divides 0 by 0.0, the NaN casts to 0, and the method returns False.
if ((int) ((_faild/(double)_rm.getSize())*100)>=100) { 
mostCurrent._logger._logsignaturetext(__ba);
_dataloadinprogress = anywheresoftware.b4a.keywords.Common.False;
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Hands the address groups part to CAddress for insertion.
 */
public static String  _checkaddressgroups(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
com.mo.mam.caddress _ca = null;
_ca = new com.mo.mam.caddress();
_ca._initialize(__ba.processBA==null ? __ba : __ba.processBA);
if (_m!= null) { 
_ca._insertaddressgroupsfromsocketdata(_m);
 };
return "";
}
/**
 * Hands the address list part to CAddress for insertion.
 */
public static String  _checkaddresslist(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
com.mo.mam.caddress _ca = null;
_ca = new com.mo.mam.caddress();
_ca._initialize(__ba.processBA==null ? __ba : __ba.processBA);
if (_m!= null) { 
_ca._insertsocketdata(_m);
 };
return "";
}
/**
 * Replaces DBAnswerList with the rows under the list key, each entry giving list_id, entry_id and
 * text.
 */
public static String  _checkanswerslist(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.objects.collections.List _anslist = null;
anywheresoftware.b4a.objects.collections.Map _am = null;
int _a = 0;
_anslist = new anywheresoftware.b4a.objects.collections.List();
_anslist.Initialize();
_anslist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("list"))));
// An empty list leaves the existing table untouched; only a non-empty one triggers the delete and
// reload.
if (_anslist.getSize()>0) { 
mostCurrent._database._deleteanswerlisttable(__ba);
{
final int step5 = 1;
final int limit5 = (int) (_anslist.getSize()-1);
_a = (int) (0) ;
for (;_a <= limit5 ;_a = _a + step5 ) {
_am = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_anslist.Get(_a)));
// Values are bound by position, so the three columns of DBAnswerList must stay in this order.
mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBAnswerList VALUES (?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_am.Get((Object)("list_id")),_am.Get((Object)("entry_id")),_am.Get((Object)("text"))}));
 }
};
 };
return "";
}
/**
 * Passes the articles map to CItems, which does the insertion.
 */
public static String  _checkarticle(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
com.mo.mam.citems _ci = null;
_ci = new com.mo.mam.citems();
_ci._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_ci._insertitemsfromsocket(_m);
return "";
}
/**
 * Stores each name and value pair under the config key through setConfiguration, then reloads
 * ActiveSocketServiceCounter from the database so a changed value takes effect in the next
 * transferModern.
 */
public static String  _checkclientconfig(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.objects.collections.List _cl = null;
anywheresoftware.b4a.objects.collections.List _al = null;
int _c = 0;
anywheresoftware.b4a.objects.collections.Map _configmap = null;
_cl = new anywheresoftware.b4a.objects.collections.List();
_al = new anywheresoftware.b4a.objects.collections.List();
// An empty map changes nothing, not even the counter.
if (_m.getSize()>0) { 
_cl.Initialize();
_cl = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("config"))));
_al.Initialize();
_c = 0;
{
final int step6 = 1;
final int limit6 = (int) (_cl.getSize()-1);
_c = (int) (0) ;
for (;_c <= limit6 ;_c = _c + step6 ) {
_configmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_cl.Get(_c)));
mostCurrent._database._setconfiguration(__ba,BA.ObjectToString(_configmap.Get((Object)("name"))),BA.ObjectToString(_configmap.Get((Object)("value"))));
 }
};
// The stored counter is text; Double.parseDouble converts it, so a non-numeric value throws here.
_setactivesocketservicecounter(__ba,(int) (Double.parseDouble(mostCurrent._database._getactivesocketservicecounter(__ba))));
 };
return "";
}
/**
 * Handles both config and device_config parts; unlike the other handlers, CConfig is initialized
 * with __ba itself rather than its processBA.
 */
public static String  _checkconfig(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
com.mo.mam.cconfig _cc = null;
_cc = new com.mo.mam.cconfig();
_cc._initialize(__ba);
_cc._insertitemsfromsocket(_m);
return "";
}
/**
 * Replaces DBCountry with the id and name of each entry under country. An error is logged and ends
 * the method, so an error after the delete leaves the table without the new rows.
 */
public static String  _checkcountries(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.objects.collections.List _countlist = null;
anywheresoftware.b4a.objects.collections.List _creatlist = null;
anywheresoftware.b4a.objects.collections.Map _cm = null;
anywheresoftware.b4a.objects.collections.Map _cri = null;
int _c = 0;
try { _countlist = new anywheresoftware.b4a.objects.collections.List();
_countlist.Initialize();
_countlist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("country"))));
// Only a non-empty list clears the table, so an empty country list keeps the current rows.
if (_countlist.getSize()>0) { 
mostCurrent._database._deletecountrytable(__ba);
_creatlist = new anywheresoftware.b4a.objects.collections.List();
_creatlist.Initialize();
_cri = new anywheresoftware.b4a.objects.collections.Map();
{
final int step6 = 1;
final int limit6 = (int) (_countlist.getSize()-1);
_c = (int) (0) ;
for (;_c <= limit6 ;_c = _c + step6 ) {
// Initialize gives the reused wrapper a fresh backing map, so each added row is a separate map
// rather than one object overwritten on every pass.
_cri.Initialize();
_cm = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_countlist.Get(_c)));
_cri.Put((Object)("id"),_cm.Get((Object)("id")));
_cri.Put((Object)("name"),_cm.Get((Object)("name")));
_creatlist.Add((Object)(_cri.getObject()));
 }
};
// All rows are written in one insertMaps call after the loop.
mostCurrent._dbutils._insertmaps(__ba,mostCurrent._database._mysql,"DBCountry",_creatlist,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e26) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e26);
mostCurrent._debuger._debugcritical(__ba,"Connect","CheckCountries");
 };
return "";
}
/**
 * Routes the parts of an authorized reply. Each element of the data list is a map whose first key
 * names the part, and the matching handler stores or shows its value; then ping, transaction and
 * id are answered in that order, and a logout requested by a dologout part runs last.
 */
public static String  _checkdata(anywheresoftware.b4a.BA __ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _datalist = null;
anywheresoftware.b4a.objects.collections.Map _curmap = null;
anywheresoftware.b4a.objects.collections.Map _cmap = null;
com.mo.mam.cdataprocess _dp = null;
int _link = 0;
boolean _hasconfig = false;
int _i = 0;
_datalist = new anywheresoftware.b4a.objects.collections.List();
_curmap = new anywheresoftware.b4a.objects.collections.Map();
_cmap = new anywheresoftware.b4a.objects.collections.Map();
_dp = new com.mo.mam.cdataprocess();
_link = (int) (0);
mostCurrent._debuger._adderrorinfo(__ba,"Connect","CheckData","start()","info");
// Replies are ignored until registration has succeeded; the transfer flag and indicator are still
// cleared so the next checkForTransfer is not held back.
if (_authorizationsuccessful==anywheresoftware.b4a.keywords.Common.False) { 
_transferactive = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.IsPaused(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject(),"SetTransferProgressBar",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
 };
// Both flags describe only the current reply, so they are cleared before the parts are scanned.
_ispartrequest = anywheresoftware.b4a.keywords.Common.False;
_isnormalconnectdata = anywheresoftware.b4a.keywords.Common.False;
if (_streammap.ContainsKey((Object)("data"))==anywheresoftware.b4a.keywords.Common.True) { 
_datalist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_streammap.Get((Object)("data"))));
_i = 0;
{
final int step21 = 1;
final int limit21 = (int) (_datalist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit21 ;_i = _i + step21 ) {
_curmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_datalist.Get(_i)));
// Only the key at index 0 is read, so a part map with several keys is handled by its first key
// alone.
_connectpart = BA.ObjectToString(_curmap.GetKeyAt((int) (0)));
// A part key not in this list matches no case and is skipped.
switch (BA.switchObjectToInt(_curmap.GetKeyAt((int) (0)),(Object)("config"),(Object)("device_config"),(Object)("subcompanys"),(Object)("done"),(Object)("last_check"),(Object)("signature_text"),(Object)("equipments"),(Object)("departure_inspections"),(Object)("fuelinfo"),(Object)("stopps"),(Object)("messages"),(Object)("states"),(Object)("shortmsgs"),(Object)("answerlists"),(Object)("vehicles"),(Object)("users"),(Object)("entities"),(Object)("addresslist"),(Object)("addressgroups"),(Object)("articles"),(Object)("itemtypes"),(Object)("clientconfig"),(Object)("order_categories"),(Object)("infocenter"),(Object)("devicetypes"),(Object)("restypes"),(Object)("countries"),(Object)("trackinfo"),(Object)("track"),(Object)("supplements_bridge"),(Object)("textblocks"),(Object)("phonebook"),(Object)("remarks"),(Object)("payments"),(Object)("support"),(Object)("supplements_order"),(Object)("supplement_groups"),(Object)("dologout"),(Object)("sendmail"),(Object)("logout"),(Object)("availableorders"),(Object)("geofence"),(Object)("printdocument"),(Object)("download"),(Object)("fmseco"),(Object)("orderlist"),(Object)("orderdetail"))) {
case 0: {
// config and device_config both go through checkConfig and both set hasConfig.
_checkconfig(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("config")))));
 // a config part makes logId confirm the transaction even for part requests
_hasconfig = true;
 break; }
case 1: {
_checkconfig(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("device_config")))));
_hasconfig = true;
 break; }
case 2: {
_checksubcompany(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("subcompanys")))));
 break; }
case 3: {
// done and last_check mark the reply as the answer to a part request.
_ispartrequest = anywheresoftware.b4a.keywords.Common.True;
_checkdone(__ba,BA.ObjectToString(_curmap.Get((Object)("done"))));
 break; }
case 4: {
_ispartrequest = anywheresoftware.b4a.keywords.Common.True;
// The whole data list goes along with the id, so in MSM builds config.setActualData sees every
// part of this reply.
_checklastcheck(__ba,_datalist,BA.ObjectToString(_curmap.Get((Object)("last_check"))));
 break; }
case 5: {
_checksignature(__ba,BA.ObjectToString(_curmap.Get((Object)("signature_text"))));
 break; }
case 6: {
_checkequipments(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("equipments")))));
 break; }
case 7: {
_checkdepartureinspections(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("departure_inspections")))));
 break; }
case 8: {
_checkfuelinfo(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("fuelinfo")))));
 break; }
case 9: {
_cmap.Initialize();
_cmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("stopps"))));
_checkstops(__ba,_cmap);
 break; }
case 10: {
_checkmessages(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("messages")))));
 break; }
case 11: {
_driverstate(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("states")))));
 break; }
case 12: {
_checkshortmessage(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("shortmsgs")))));
 break; }
case 13: {
_checkanswerslist(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("answerlists")))));
 break; }
case 14: {
_checkvehicles(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("vehicles")))));
 break; }
case 15: {
_checkusers(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("users")))));
 break; }
case 16: {
_checkentities(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("entities")))));
 break; }
case 17: {
_checkaddresslist(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("addresslist")))));
 break; }
case 18: {
_checkaddressgroups(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("addressgroups")))));
 break; }
case 19: {
_checkarticle(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("articles")))));
 break; }
case 20: {
_checkitemtypes(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("itemtypes")))));
 break; }
case 21: {
_checkclientconfig(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("clientconfig")))));
 break; }
case 22: {
_checkordercategories(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("order_categories")))));
 break; }
case 23: {
_checkinfocenter(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("infocenter")))));
 break; }
case 24: {
_checkdevicetypes(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("devicetypes")))));
 break; }
case 25: {
_checkrestypes(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("restypes")))));
 break; }
case 26: {
_checkcountries(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("countries")))));
 break; }
case 27: {
_checktrackinfo(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("trackinfo")))));
 break; }
case 28: {
_checktrack(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("track")))));
 break; }
case 29: {
_checksupplementsbridge(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("supplements_bridge")))));
 break; }
case 30: {
_checktextblocks(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("textblocks")))));
 break; }
case 31: {
_checkphonebook(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("phonebook")))));
 break; }
case 32: {
_checkremarks(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("remarks")))));
 break; }
case 33: {
_checkpaymentinfo(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("payments")))));
 break; }
case 34: {
_checksupport(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("support")))));
 break; }
case 35: {
_checksupplementsstops(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("supplements_order")))));
 break; }
case 36: {
_checksupplementgroups(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("supplement_groups")))));
 break; }
case 37: {
// dologout is only noted here; doLogoutFromClient runs after the transaction and id of this same
// reply have been handled.
_link = (int) (1);
 break; }
case 38: {
_checksendmail(__ba,(anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_curmap.Get((Object)("sendmail")))));
 break; }
case 39: {
// logout, in contrast, acts at once through doLogout.
_dologout(__ba);
 break; }
case 40: {
_cmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("availableorders"))));
// The available orders go to the Glomb screen when the stored portal equals the build config's
// Glomb portal, otherwise to the standard list.
if ((mostCurrent._database._getportal(__ba)).equals(mostCurrent._buildconfig._portalglomb)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._actavailablestopsglomb.getObject(),"FillList",(Object)(_cmap));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew2(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._actavailablestops.getObject(),"FillList",(Object)(_cmap));
 };
 break; }
case 41: {
_checkgeofences(__ba,(anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_curmap.Get((Object)("geofence")))));
 break; }
case 42: {
// A print document is downloaded only when the print module is available; download parts are
// downloaded in every case.
if (mostCurrent._mmodul._getmodulavailable(__ba,mostCurrent._mmodul._moduleprint)) { 
_dp._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_dp._downloaddocument((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("printdocument")))),_connectpart);
 };
 break; }
case 43: {
_dp._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_dp._downloaddocument((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("download")))),_connectpart);
 break; }
case 44: {
_checkfmseco(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("fmseco")))));
 break; }
case 45: {
_checkorderhistory(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("orderlist")))));
 break; }
case 46: {
_checkorderhistorydetail(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_curmap.Get((Object)("orderdetail")))));
 break; }
}
;
 }
};
// More than two parts means a full data reply; logId uses this to log it even when a done or
// last_check part was among them.
if (_datalist.getSize()>2) { 
_isnormalconnectdata = anywheresoftware.b4a.keywords.Common.True;
 };
 };
// A ping is answered with a pong straight away, without marking a transfer active.
if (_streammap.ContainsKey((Object)("ping"))==anywheresoftware.b4a.keywords.Common.True) { 
_sendpong(__ba);
 };
// The confirmation runs before logId, so confirmed DBLog rows are deleted before logId starts the
// next transfer run.
if (_streammap.ContainsKey((Object)("transaction"))==anywheresoftware.b4a.keywords.Common.True) { 
_checktransaction(__ba,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_streammap.Get((Object)("transaction")))));
mostCurrent._debuger._adderrorinfo(__ba,"Connect","CheckData","CheckTransaction()","info");
 };
if (_streammap.ContainsKey((Object)("id"))==anywheresoftware.b4a.keywords.Common.True) { 
// hasConfig makes logId log even a part reply.
_logid(__ba,BA.ObjectToString(_streammap.Get((Object)("id"))),_hasconfig);
 };
if (_link==1) { 
_dologoutfromclient(__ba);
 };
mostCurrent._debuger._adderrorinfo(__ba,"Connect","CheckData","done()","info");
return "";
}
/**
 * Starts the inspection import on the shared database, then removes departure_inspection_part from
 * the pending login parts, whether or not data came.
 */
public static String  _checkdepartureinspections(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
com.mo.mam.cinspection _ci = null;
com.mo.mam.cloginparts _cl = null;
if (_m!= null) { 
_ci = new com.mo.mam.cinspection();
_ci._initialize(__ba);
_ci._startthread(_m,mostCurrent._database._mysql);
 };
_cl = new com.mo.mam.cloginparts();
_cl._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_cl._removepart("departure_inspection_part");
return "";
}
/**
 * Replaces DBDeviceType with the id and name of each devicetype entry, then closes the login load
 * screen as successful. The close runs even for an empty list, but not when an error was thrown
 * before it.
 */
public static String  _checkdevicetypes(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.objects.collections.List _typeslist = null;
anywheresoftware.b4a.objects.collections.List _creatlist = null;
anywheresoftware.b4a.objects.collections.Map _cm = null;
anywheresoftware.b4a.objects.collections.Map _cri = null;
int _c = 0;
try { _typeslist = new anywheresoftware.b4a.objects.collections.List();
_typeslist.Initialize();
_typeslist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("devicetype"))));
if (_typeslist.getSize()>0) { 
// As in the other table handlers, only a non-empty list clears the table.
mostCurrent._database._deletedevicetypetable(__ba);
_creatlist = new anywheresoftware.b4a.objects.collections.List();
_creatlist.Initialize();
_cri = new anywheresoftware.b4a.objects.collections.Map();
{
final int step6 = 1;
final int limit6 = (int) (_typeslist.getSize()-1);
_c = (int) (0) ;
for (;_c <= limit6 ;_c = _c + step6 ) {
_cri.Initialize();
_cm = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_typeslist.Get(_c)));
_cri.Put((Object)("id"),_cm.Get((Object)("id")));
_cri.Put((Object)("name"),_cm.Get((Object)("name")));
_creatlist.Add((Object)(_cri.getObject()));
 }
};
mostCurrent._dbutils._insertmaps(__ba,mostCurrent._database._mysql,"DBDeviceType",_creatlist,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
// This is the point where the login loader closes with success, so devicetypes acts as a marker of
// a finished login load.
_closeloadscreen(__ba,anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e18) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e18);
mostCurrent._debuger._debugcritical(__ba,"Connect","CheckDeviceTypes");
 };
return "";
}
/**
 * Records a finished part in the infocenter checks; payments_part also clears PaymentInfoLoad.
 */
public static String  _checkdone(anywheresoftware.b4a.BA __ba,String _part) throws Exception{
if (_part.equals("payments_part")) { 
_paymentinfoload = anywheresoftware.b4a.keywords.Common.False;
 };
mostCurrent._config._setinfocentercheck(__ba,_part,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Rebuilds vehicles and entities from the entity list: the vehicle tables of types 1 and 2 and the
 * entity table are cleared, then each entity becomes one DBVehicle row and one DBEntity row.
 */
public static String  _checkentities(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.objects.collections.List _eslist = null;
anywheresoftware.b4a.objects.collections.List _creatlist = null;
anywheresoftware.b4a.objects.collections.List _createtlist = null;
anywheresoftware.b4a.objects.collections.Map _cri = null;
anywheresoftware.b4a.objects.collections.Map _citry = null;
anywheresoftware.b4a.objects.collections.Map _cm = null;
int _c = 0;
_eslist = new anywheresoftware.b4a.objects.collections.List();
_eslist.Initialize();
_eslist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("entity"))));
// An empty list keeps all three tables as they are.
if (_eslist.getSize()>0) { 
mostCurrent._database._deletevehicletable(__ba,"1");
mostCurrent._database._deletevehicletable(__ba,"2");
mostCurrent._database._deleteetitystable(__ba);
_creatlist = new anywheresoftware.b4a.objects.collections.List();
_creatlist.Initialize();
_createtlist = new anywheresoftware.b4a.objects.collections.List();
_createtlist.Initialize();
_cri = new anywheresoftware.b4a.objects.collections.Map();
_citry = new anywheresoftware.b4a.objects.collections.Map();
{
final int step7 = 1;
final int limit7 = (int) (_eslist.getSize()-1);
_c = (int) (0) ;
for (;_c <= limit7 ;_c = _c + step7 ) {
_cri.Initialize();
_citry.Initialize();
_cm = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_eslist.Get(_c)));
// The entity id fills both device_id and vehicle_id, and its name both vehicle_name and
// vehicle_shortname.
_cri.Put((Object)("device_id"),_cm.Get((Object)("id")));
_cri.Put((Object)("vehicle_id"),_cm.Get((Object)("id")));
_cri.Put((Object)("vehicle_name"),_cm.Get((Object)("name")));
_cri.Put((Object)("vehicle_shortname"),_cm.Get((Object)("name")));
_cri.Put((Object)("type"),_cm.Get((Object)("type")));
_creatlist.Add((Object)(_cri.getObject()));
_citry.Put((Object)("id"),_cm.Get((Object)("id")));
_citry.Put((Object)("name"),_cm.Get((Object)("name")));
_citry.Put((Object)("type"),_cm.Get((Object)("type")));
_citry.Put((Object)("res_type"),_cm.Get((Object)("res_type")));
_createtlist.Add((Object)(_citry.getObject()));
 }
};
// Both tables are written after the loop, each in one insertMaps call.
mostCurrent._dbutils._insertmaps(__ba,mostCurrent._database._mysql,"DBVehicle",_creatlist,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dbutils._insertmaps(__ba,mostCurrent._database._mysql,"DBEntity",_createtlist,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Stores equipment through CEquipment, then removes loadingequipment_part from the pending parts
 * in every case.
 */
public static String  _checkequipments(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
com.mo.mam.cequipment _ce = null;
com.mo.mam.cloginparts _cl = null;
if (_m!= null) { 
_ce = new com.mo.mam.cequipment();
_ce._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_ce._insertsocketdata(_m);
 };
_cl = new com.mo.mam.cloginparts();
_cl._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_cl._removepart("loadingequipment_part");
return "";
}
/**
 * Passes the fmseco data to ACTEco's RefreshPanel; nothing is stored.
 */
public static String  _checkfmseco(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
if (_m!= null) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._acteco.getObject(),"RefreshPanel",(Object)(_m));
 };
return "";
}
/**
 * Timer step of the module. It reads the login state from the database, takes the one action that
 * state calls for (connect, register, wait, or send a DBLog batch), records each decision with
 * setLastConnectInfo, and schedules its own next run 5 or 60 seconds ahead.
 */
public static String  _checkfortransfer(anywheresoftware.b4a.BA __ba) throws Exception{
int _loginstate = 0;
boolean _loginsuccess = false;
String _password = "";
_lastconnectrundt = "Last Connect: "+mostCurrent._datetimefunctions._getactdatetimefordb(__ba);
// Watchdog for a reply that never comes: ten runs that still see TransferActive clear it.
if (_transferactive==anywheresoftware.b4a.keywords.Common.True) { 
_transferactivecounter = (int) (_transferactivecounter+1);
if (_transferactivecounter>=10) { 
_transferactivecounter = (int) (0);
_transferactive = anywheresoftware.b4a.keywords.Common.False;
 };
 };
// After an app update the stored version differs: the live update state is set, the actual-data
// check and user data are cleared, and authorization is dropped so the device registers again.
if (_checkversonnewversion(__ba)==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._config._setconfigvalue(__ba,"liveupdate_state","1");
mostCurrent._database._setactualdatalastcheck(__ba,"");
_setnewversion(__ba);
mostCurrent._database._deleteuserdata(__ba);
_authorizationsuccessful = anywheresoftware.b4a.keywords.Common.False;
 };
// The login state is stored as text and parsed; a state above 0 or a stored login success lets the
// run go on.
_loginstate = (int) (Double.parseDouble(mostCurrent._database._getloginstate(__ba)));
_loginsuccess = mostCurrent._database._getloginsuccess(__ba);
mostCurrent._debuger._adderrorinfo(__ba,"Connect","checkForTransfer","GetPortal: "+mostCurrent._database._getportal(__ba),"info");
mostCurrent._debuger._adderrorinfo(__ba,"Connect","checkForTransfer","GetUser: "+mostCurrent._database._getuser(__ba),"info");
 // the password itself is not logged, only whether one is stored
_password = mostCurrent._database._getpassword(__ba);
mostCurrent._debuger._adderrorinfo(__ba,"Connect","checkForTransfer","GetPassword: "+((_password== null || _password.length()==0) ? "" : "***"),"info");
mostCurrent._debuger._adderrorinfo(__ba,"Connect","checkForTransfer","loginSuccess: "+BA.ObjectToString(_loginsuccess),"info");
mostCurrent._debuger._adderrorinfo(__ba,"Connect","checkForTransfer","loginstate: "+BA.NumberToString(_loginstate),"info");
// The trail starts empty on every run, so it shows only the latest run's decisions.
_lastconnectinfo = "";
_setlastconnectinfo(__ba,"loginSuccess: "+BA.ObjectToString(_loginsuccess));
_setlastconnectinfo(__ba,"loginstate: "+BA.NumberToString(_loginstate));
// 60 is the default; every branch below except the authorized, idle one sets 5.
_serviceinterval = (int) (60);
if (_loginstate>0 || _loginsuccess==anywheresoftware.b4a.keywords.Common.True) { 
// Portal, user and password must all be non-empty; otherwise the run only reschedules in 5
// seconds.
if (mostCurrent._database._getportal(__ba).length()>0 && mostCurrent._database._getuser(__ba).length()>0 && mostCurrent._database._getpassword(__ba).length()>0) { 
_setlastconnectinfo(__ba,"login data found");
mostCurrent._debuger._adderrorinfo(__ba,"Connect","checkForTransfer","login ok","info");
mostCurrent._debuger._adderrorinfo(__ba,"Connect","checkForTransfer","Socket1.Connected: "+BA.ObjectToString(_socket1.getConnected()),"info");
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
_setlastconnectinfo(__ba,"Socket1.Connected");
mostCurrent._debuger._adderrorinfo(__ba,"Connect","checkForTransfer","AuthorizationSuccessful: "+BA.ObjectToString(_authorizationsuccessful),"info");
if (_authorizationsuccessful==anywheresoftware.b4a.keywords.Common.True) { 
_setlastconnectinfo(__ba,"AuthorizationSuccessful: "+BA.ObjectToString(_authorizationsuccessful));
mostCurrent._debuger._adderrorinfo(__ba,"Connect","checkForTransfer","TransferActive: "+BA.ObjectToString(_transferactive),"info");
// A transfer in flight is left alone and checked again in 5 seconds.
if (_transferactive==anywheresoftware.b4a.keywords.Common.True) { 
_setlastconnectinfo(__ba,"TransferActive: True");
_serviceinterval = (int) (5);
 }else {
_setlastconnectinfo(__ba,"TransferActive: False");
_setlastconnectinfo(__ba,"RemainingPartsCount: "+BA.NumberToString(_partclass._getremainingpartscount()));
// Pending login parts keep the short interval.
if (_partclass._getremainingpartscount()>0) { 
_serviceinterval = (int) (5);
 }else {
mostCurrent._debuger._adderrorinfo(__ba,"Connect","checkForTransfer","loadingActualData: "+BA.ObjectToString(_loadingactualdata),"info");
_setlastconnectinfo(__ba,"loadingActualData: "+BA.ObjectToString(_loadingactualdata));
// On the first idle run after a fresh login, an actual-data request is logged to DBLog, for a
// following run to send.
if (_loadingactualdata==anywheresoftware.b4a.keywords.Common.True) { 
_loadingactualdata = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._logger._logactualdatarequest(__ba);
_serviceinterval = (int) (5);
 }else {
// MLM builds always send the DBLog batch; other builds first handle a pending signature request
// and send the batch only on a run without one.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
_setlastconnectinfo(__ba,"TransferModern()");
_transfermodern(__ba);
 }else {
_setlastconnectinfo(__ba,"partClass.mustSendSignatureRequest: "+BA.ObjectToString(_partclass._mustsendsignaturerequest()));
if (_partclass._mustsendsignaturerequest()==anywheresoftware.b4a.keywords.Common.True) { 
_setlastconnectinfo(__ba,"GetConfigValue signature_text: "+BA.NumberToString(mostCurrent._config._getconfigvalue(__ba,"signature_text","").length()));
// The signature text request is logged only when no signature text is stored yet; the request is
// marked done either way.
if (mostCurrent._config._getconfigvalue(__ba,"signature_text","").length()==0) { 
_setlastconnectinfo(__ba,"logSignatureText()");
mostCurrent._logger._logsignaturetext(__ba);
 };
_setlastconnectinfo(__ba,"setSendSignatureRequestDone()");
_partclass._setsendsignaturerequestdone();
 }else {
_setlastconnectinfo(__ba,"TransferModern()");
_transfermodern(__ba);
 };
 };
_setlastconnectinfo(__ba,"serviceInterval 60");
// The 60 applies after a send; a reply carrying an id calls logId, which runs checkForTransfer
// again at once without waiting for the timer.
_serviceinterval = (int) (60);
 };
 };
 };
 }else {
_setlastconnectinfo(__ba,"AuthorizationSuccessful: "+BA.ObjectToString(_authorizationsuccessful));
mostCurrent._debuger._adderrorinfo(__ba,"Connect","checkForTransfer","RegisterInProgress: "+BA.ObjectToString(_registerinprogress),"info");
mostCurrent._debuger._adderrorinfo(__ba,"Connect","checkForTransfer","isReconnect: "+BA.ObjectToString(_isreconnect),"info");
// Not yet authorized: the register message is sent once, and later runs count the wait for its
// reply.
if (_registerinprogress==anywheresoftware.b4a.keywords.Common.False) { 
_setlastconnectinfo(__ba,"sendRegister()");
_sendregister(__ba);
 }else {
_registercount = (int) (_registercount+1);
_setlastconnectinfo(__ba,"RegisterCount: "+BA.NumberToString(_registercount));
// After 10 waiting runs the wait is dropped and the next run sends a new register; with runs 5
// seconds apart that is about 50 seconds.
if (_registercount>=10) { 
_setlastconnectinfo(__ba,"isReconnect: "+BA.ObjectToString(_isreconnect));
// A fresh login asks for the login screen timeout check; reconnects skip it.
if (_isreconnect==anywheresoftware.b4a.keywords.Common.False) { 
_setlastconnectinfo(__ba,"closeLoginScreenAfterRegisterTimeOut()");
_closeloginscreenafterregistertimeout(__ba);
 };
_registercount = (int) (0);
_registerinprogress = anywheresoftware.b4a.keywords.Common.False;
 };
 };
_serviceinterval = (int) (5);
 };
 }else {
_setlastconnectinfo(__ba,"connectToSocket()");
// Not connected: a connect is attempted, or the reconnect countdown advances, and the result is
// looked at 5 seconds later.
_connecttosocket(__ba);
_serviceinterval = (int) (5);
 };
 }else {
_setlastconnectinfo(__ba,"no login data found");
_serviceinterval = (int) (5);
 };
 }else {
_setlastconnectinfo(__ba,"no login data found");
_serviceinterval = (int) (5);
 };
// DateTime ticks are milliseconds, so an interval of 5 gives now plus 5000 and an interval of 60
// gives now plus 60000.
_startat = (long) ((anywheresoftware.b4a.keywords.Common.DateTime.TicksPerSecond*_serviceinterval)+anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._debuger._adderrorinfo(__ba,"Connect","checkForTransfer","serviceInterval: "+BA.NumberToString(_serviceinterval),"info");
mostCurrent._debuger._adderrorinfo(__ba,"Connect","checkForTransfer","DateTime.Now: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),"info");
mostCurrent._debuger._adderrorinfo(__ba,"Connect","checkForTransfer","DateTime.TicksPerSecond: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerSecond),"info");
mostCurrent._debuger._adderrorinfo(__ba,"Connect","checkForTransfer","startAt: "+BA.NumberToString(_startat),"info");
mostCurrent._debuger._adderrorinfo(__ba,"Connect","checkForTransfer","startAt: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_startat)+":"+anywheresoftware.b4a.keywords.Common.DateTime.Time(_startat),"info");
// Schedules the next run at StartAt with the during-sleep flag set.
anywheresoftware.b4a.keywords.Common.StartServiceAt(__ba.processBA==null ? __ba : __ba.processBA,(Object)(""),_startat,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Hands the fuel data to CFuelInfo and clears the fuelinfo_part check in the infocenter.
 */
public static String  _checkfuelinfo(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
com.mo.mam.cfuelinfo _cf = null;
if (_m!= null) { 
_cf = new com.mo.mam.cfuelinfo();
_cf._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_cf._handledata(_m);
mostCurrent._config._setinfocentercheck(__ba,"fuelinfo_part",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Geofences arrive as a list rather than a map and go to CGeofences as they are.
 */
public static String  _checkgeofences(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.List _m) throws Exception{
com.mo.mam.cgeofences _cg = null;
_cg = new com.mo.mam.cgeofences();
_cg._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_cg._insertgeofencefromsocket(_m);
return "";
}
/**
 * Handles a registration reply, recognised by an imei key while not yet authorized. It returns
 * True when the reply completed registration, after which processDataMessage also starts a
 * transfer, and False in every other case.
 */
public static boolean  _checkimei(anywheresoftware.b4a.BA __ba) throws Exception{
String _tmpsessionid = "";
if (_authorizationsuccessful==anywheresoftware.b4a.keywords.Common.False && _streammap.ContainsKey((Object)("imei"))==anywheresoftware.b4a.keywords.Common.True) { 
_registerinprogress = anywheresoftware.b4a.keywords.Common.False;
// The values below are stored only when the echoed imei matches this device and success is True.
if (_streammap.Get((Object)("imei")).equals((Object)(mostCurrent._phonemethods._getdeviceidnew(__ba,anywheresoftware.b4a.keywords.Common.True))) && _streammap.Get((Object)("success")).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
mostCurrent._config._setconfigvalue(__ba,"liveupdate_state","0");
// Only a first sync starts tracking the initial data load.
if (_firstsync==anywheresoftware.b4a.keywords.Common.True) { 
_dataloadinprogress = anywheresoftware.b4a.keywords.Common.True;
 };
_registerinprogress = anywheresoftware.b4a.keywords.Common.False;
// Limits and ids are stored only when the reply contains them, so absent keys keep their older
// values.
if (_streammap.ContainsKey((Object)("last_supported_versioncode"))==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._config._setconfigvalue(__ba,"last_supported_versioncode",BA.ObjectToString(_streammap.Get((Object)("last_supported_versioncode"))));
 };
if (_streammap.ContainsKey((Object)("last_supported_sdk"))==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._config._setconfigvalue(__ba,"last_supported_sdk",BA.ObjectToString(_streammap.Get((Object)("last_supported_sdk"))));
 };
if (_streammap.ContainsKey((Object)("user_id"))==anywheresoftware.b4a.keywords.Common.True) { 
_realuserid = BA.ObjectToString(_streammap.Get((Object)("user_id")));
mostCurrent._config._setconfigvalue(__ba,"user",BA.ObjectToString(_streammap.Get((Object)("user_id"))));
 };
if (_streammap.ContainsKey((Object)("vehicle_id"))==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._config._setconfigvalue(__ba,"vehicle",BA.ObjectToString(_streammap.Get((Object)("vehicle_id"))));
 };
// MLM builds keep the session id for later sends; an empty one does not replace the stored id.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
_tmpsessionid = BA.ObjectToString(_streammap.Get((Object)("sessionid")));
if (_tmpsessionid.length()>0) { 
mostCurrent._database._setsocketsessionid(__ba,_tmpsessionid);
 };
 };
 };
// A refused registration clears login success, login state and session id and closes the socket
// without EXIT and without the reconnect countdown, then stores the reason for Main.
if (_streammap.Get((Object)("success")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
_registerinprogress = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._database._setloginsuccess(__ba,"0");
mostCurrent._database._setloginstate(__ba,"0");
mostCurrent._database._setsocketsessionid(__ba,"");
_disconnectfromsocket(__ba,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
// MSM servers put the reason under msg, the others under reason.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MSM) { 
mostCurrent._main._faildloginreason = BA.ObjectToString(_streammap.Get((Object)("msg")));
 }else {
mostCurrent._main._faildloginreason = BA.ObjectToString(_streammap.Get((Object)("reason")));
 };
_loginerror = anywheresoftware.b4a.keywords.Common.True;
if (anywheresoftware.b4a.keywords.Common.IsPaused(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject(),"SetSubTitle",(Object)(""));
 };
return anywheresoftware.b4a.keywords.Common.False;
 };
// A reply whose success is anything but False gets here and authorizes the session; a reply
// without a success key throws at the check above, and processDataMessage's handler then resets
// the socket.
_processregister(__ba);
if (anywheresoftware.b4a.keywords.Common.IsPaused(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject(),"SetTransferProgressBar",anywheresoftware.b4a.keywords.Common.False);
 };
return anywheresoftware.b4a.keywords.Common.True;
 };
// Once authorized, a reply with imei and a False success ends the session: the login is kept but
// its fourth field is blanked, the login flags and session id are cleared, and the socket is
// closed.
if (_streammap.ContainsKey((Object)("imei"))==anywheresoftware.b4a.keywords.Common.True && _streammap.Get((Object)("success")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
_registerinprogress = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._database._setlogin(__ba,mostCurrent._database._getportal(__ba),mostCurrent._database._getuser(__ba),mostCurrent._database._getvehicle(__ba),"",mostCurrent._database._getmilage(__ba));
mostCurrent._database._setloginsuccess(__ba,"0");
_loginerror = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._database._setloginstate(__ba,"0");
mostCurrent._database._setsocketsessionid(__ba,"");
_disconnectfromsocket(__ba,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Stores the vehicle positions of the infocenter part in DBVehicleLocation, then asks the location
 * list screen to refill itself when it is in the foreground, even if no vehicles came.
 */
public static String  _checkinfocenter(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.objects.collections.List _vehlist = null;
anywheresoftware.b4a.objects.collections.Map _vm = null;
int _v = 0;
_vehlist = new anywheresoftware.b4a.objects.collections.List();
_vm = new anywheresoftware.b4a.objects.collections.Map();
// The server's last_check value is kept in ACTVehicleLocationList.
if (_m.Get((Object)("last_check"))!= null) { 
mostCurrent._actvehiclelocationlist._lastcheck = BA.ObjectToString(_m.Get((Object)("last_check")));
 };
if (_m.Get((Object)("vehicle"))!= null) { 
_vehlist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("vehicle"))));
if (_vehlist.getSize()>0) { 
// All rows are written inside one database transaction; an error in the loop is logged and the
// transaction is still ended below.
mostCurrent._dbutils._starttransaction(__ba,mostCurrent._database._mysql,"SocketService->DBVehicleLocation");
try { {
final int step8 = 1;
final int limit8 = (int) (_vehlist.getSize()-1);
_v = (int) (0) ;
for (;_v <= limit8 ;_v = _v + step8 ) {
_vm = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_vehlist.Get(_v)));
// Entries without vehicle_id are skipped; INSERT OR REPLACE replaces a stored row that conflicts
// with the new one.
if (_vm.Get((Object)("vehicle_id"))!= null) { 
// The 25 values are bound by position, so their order must match the DBVehicleLocation columns.
mostCurrent._database._mysql.ExecNonQuery2("INSERT OR REPLACE INTO DBVehicleLocation VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_vm.Get((Object)("vehicle_id")),_vm.Get((Object)("comp_id")),_vm.Get((Object)("vehicle_name")),_vm.Get((Object)("device_id")),_vm.Get((Object)("vehicle_type")),_vm.Get((Object)("vehicle_type_id")),_vm.Get((Object)("lasttransfer")),_vm.Get((Object)("driver_id")),_vm.Get((Object)("lasttransfer_mlmvehicle")),_vm.Get((Object)("gps_time")),_vm.Get((Object)("device_type_id")),_vm.Get((Object)("device_type_name")),_vm.Get((Object)("device_type_scope")),_vm.Get((Object)("long")),_vm.Get((Object)("lat")),_vm.Get((Object)("direction")),_vm.Get((Object)("speed")),_vm.Get((Object)("status_time")),_vm.Get((Object)("state")),_vm.Get((Object)("dest_name")),_vm.Get((Object)("dest_city")),_vm.Get((Object)("dest_state")),_vm.Get((Object)("dest_state_date")),_vm.Get((Object)("dest_planned_arrival")),_vm.Get((Object)("dest_category"))}));
 };
 }
};
 } 
       catch (Exception e21) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e21);
mostCurrent._debuger._debugcritical(__ba,"Connect","CheckInfocenter");
 };
mostCurrent._dbutils._endtransaction(__ba,mostCurrent._database._mysql,"SocketService->DBVehicleLocation");
 };
 };
if (anywheresoftware.b4a.keywords.Common.IsPaused(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._actvehiclelocationlist.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._actvehiclelocationlist.getObject(),"FillData");
 };
return "";
}
/**
 * Hands the item types part to CItems.
 */
public static String  _checkitemtypes(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
com.mo.mam.citems _ci = null;
_ci = new com.mo.mam.citems();
_ci._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_ci._insertitemtypesfromsocket(_m);
return "";
}
/**
 * Only MSM builds record the last check id and pass it, with the full data list, to
 * config.setActualData; other builds ignore it.
 */
public static String  _checklastcheck(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.List _m,String _id) throws Exception{
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MSM) { 
mostCurrent._database._setactualdatalastcheck(__ba,_id);
mostCurrent._config._setactualdata(__ba,_m,_id);
 };
return "";
}
/**
 * Hands the messages part to the shared message handler set up in Service_Create.
 */
public static String  _checkmessages(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
_mymessages._setincomingmessages(_m);
return "";
}
/**
 * Decides whether a non-MLM batch gets the id and data prefix by looking at the row the cursor
 * stands on, which after transferModern's copy loop is the last row read.
 */
public static boolean  _checkneeddataroot(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.sql.SQL.CursorWrapper _c) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _checkc = null;
int _rcount = 0;
_checkc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A value without getsignaturetext needs the prefix.
if (_c.GetString("value").indexOf("getsignaturetext")==-1) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_c.GetString("value").indexOf("getequipmentlist")==-1) { 
_rcount = (int) (Double.parseDouble(mostCurrent._database._mysql.ExecQuerySingleResult(("SELECT count(*) FROM DBEquipment"))));
if (_rcount==0) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Hands the order categories to CStops.
 */
public static String  _checkordercategories(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
com.mo.mam.cstops _cs = null;
_cs = new com.mo.mam.cstops();
_cs._initialize(__ba.processBA==null ? __ba : __ba.processBA);
if (_m!= null) { 
_cs._insertordercatsocketdata(_m);
 };
return "";
}
/**
 * Shows the order list on ACTStopHistory's panel; nothing is stored.
 */
public static String  _checkorderhistory(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
if (_m!= null) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._actstophistory.getObject(),"RefreshPanel",(Object)(_m));
 };
return "";
}
/**
 * Sends order details to the history detail and stop times screens, each only when that screen is
 * in the foreground.
 */
public static String  _checkorderhistorydetail(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
if (_m!= null) { 
if (anywheresoftware.b4a.keywords.Common.IsPaused(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._actstophistorydetail.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._actstophistorydetail.getObject(),"RefreshPanel",(Object)(_m));
 };
if (anywheresoftware.b4a.keywords.Common.IsPaused(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._actstoptimes.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._actstoptimes.getObject(),"RefreshPanel",(Object)(_m));
 };
 };
return "";
}
/**
 * Feeds the bundled order_json.txt asset through processDataMessage as if it had arrived on the
 * socket, so it passes the same registration and authorization checks.
 */
public static String  _checkorderjson(anywheresoftware.b4a.BA __ba) throws Exception{
String _s = "";
_s = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"order_json.txt");
_processdatamessage(__ba,_s,"checkOrderJson");
return "";
}
/**
 * The payment-loading flag is cleared even when no map came.
 */
public static String  _checkpaymentinfo(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
com.mo.mam.cpaymentinfos _cp = null;
_paymentinfoload = anywheresoftware.b4a.keywords.Common.False;
if (_m== null) { 
return "";};
_cp = new com.mo.mam.cpaymentinfos();
_cp._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_cp._handledata(_m);
return "";
}
/**
 * Phonebook errors are logged, and phonebook_part is removed from the pending parts in every case.
 */
public static String  _checkphonebook(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
com.mo.mam.cphonebook _cp = null;
com.mo.mam.cloginparts _cl = null;
if (_m!= null) { 
try { _cp = new com.mo.mam.cphonebook();
_cp._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_cp._insertphonebookentrys(_m);
 } 
       catch (Exception e6) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e6);
mostCurrent._debuger._debugcritical(__ba,"Connect","CheckPhonebook");
 };
 };
_cl = new com.mo.mam.cloginparts();
_cl._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_cl._removepart("phonebook_part");
return "";
}
/**
 * Hands the remarks part to CRemarks.
 */
public static String  _checkremarks(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
com.mo.mam.cremarks _cr = null;
if (_m== null) { 
return "";};
_cr = new com.mo.mam.cremarks();
_cr._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_cr._setremarksfromsocket(_m);
return "";
}
/**
 * Replaces DBVehicleType with the id and name of each restype entry; an error after the delete
 * leaves the table without the new rows.
 */
public static String  _checkrestypes(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.objects.collections.List _restypeslist = null;
anywheresoftware.b4a.objects.collections.List _creatlist = null;
anywheresoftware.b4a.objects.collections.Map _cm = null;
anywheresoftware.b4a.objects.collections.Map _cri = null;
int _c = 0;
try { _restypeslist = new anywheresoftware.b4a.objects.collections.List();
_restypeslist.Initialize();
_restypeslist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("restype"))));
if (_restypeslist.getSize()>0) { 
mostCurrent._database._deletevehicletypetable(__ba);
_creatlist = new anywheresoftware.b4a.objects.collections.List();
_creatlist.Initialize();
_cri = new anywheresoftware.b4a.objects.collections.Map();
{
final int step6 = 1;
final int limit6 = (int) (_restypeslist.getSize()-1);
_c = (int) (0) ;
for (;_c <= limit6 ;_c = _c + step6 ) {
_cri.Initialize();
_cm = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_restypeslist.Get(_c)));
_cri.Put((Object)("id"),_cm.Get((Object)("id")));
_cri.Put((Object)("name"),_cm.Get((Object)("name")));
_creatlist.Add((Object)(_cri.getObject()));
 }
};
mostCurrent._dbutils._insertmaps(__ba,mostCurrent._database._mysql,"DBVehicleType",_creatlist,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e18) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e18);
mostCurrent._debuger._debugcritical(__ba,"Connect","CheckResTypes");
 };
return "";
}
/**
 * Handles server requests for diagnostics: each entry has a reciver and a c1 map whose type picks
 * what debuger sends. An error stops the rest of the list and only its message is logged.
 */
public static String  _checksendmail(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.List _maillist) throws Exception{
int _x = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _c1m = null;
try { _x = 0;
{
final int step3 = 1;
final int limit3 = (int) (_maillist.getSize()-1);
_x = (int) (0) ;
for (;_x <= limit3 ;_x = _x + step3 ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_maillist.Get(_x)));
_c1m = new anywheresoftware.b4a.objects.collections.Map();
_c1m.Initialize();
_c1m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("c1"))));
// An unknown type matches no case and the entry is skipped.
switch (BA.switchObjectToInt(_c1m.Get((Object)("type")),(Object)("DATABASE"),(Object)("PICTURE"),(Object)("PICTURELIST"),(Object)("FMSLOG"),(Object)("ERRORLOG"),(Object)("FILE"),(Object)("PAIREDDEVICES"),(Object)("GETERRORLOGS"))) {
case 0: {
mostCurrent._debuger._senddatabase(__ba,BA.ObjectToString(_m.Get((Object)("reciver"))));
 break; }
case 1: {
// A picture is sent only when its name resolves inside the moCam folder; names that leave it are
// skipped without notice.
if (_isinsidefolder(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/moCam",BA.ObjectToString(_c1m.Get((Object)("name"))))) { 
mostCurrent._debuger._sendfile(__ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/moCam",BA.ObjectToString(_c1m.Get((Object)("name"))),BA.ObjectToString(_m.Get((Object)("reciver"))));
 };
 break; }
case 2: {
// PICTURELIST sends the moCam folder listing rather than files.
mostCurrent._debuger._senddirectoryinfo(__ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/moCam",BA.ObjectToString(_m.Get((Object)("reciver"))));
 break; }
case 3: {
mostCurrent._debuger._sendfile(__ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fms.log",BA.ObjectToString(_m.Get((Object)("reciver"))));
 break; }
case 4: {
// ERRORLOG sends both ErrorLog.txt and ErrorLog1.txt to the same receiver.
mostCurrent._debuger._sendfile(__ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ErrorLog.txt",BA.ObjectToString(_m.Get((Object)("reciver"))));
mostCurrent._debuger._sendfile(__ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ErrorLog1.txt",BA.ObjectToString(_m.Get((Object)("reciver"))));
 break; }
case 5: {
// FILE names are checked against the internal folder in the same way as pictures.
if (_isinsidefolder(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.ObjectToString(_c1m.Get((Object)("name"))))) { 
mostCurrent._debuger._sendfile(__ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.ObjectToString(_c1m.Get((Object)("name"))),BA.ObjectToString(_m.Get((Object)("reciver"))));
 };
 break; }
case 6: {
mostCurrent._debuger._logpaireddevices(__ba);
 break; }
case 7: {
// count arrives as a JSON number and is truncated to int for copyLastErrors.
mostCurrent._debuger._copylasterrors(__ba,(int) (BA.ObjectToNumber(_c1m.Get((Object)("count")))));
 break; }
}
;
 }
};
 } 
       catch (Exception e25) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e25);
anywheresoftware.b4a.keywords.Common.LogImpl("3111738927",anywheresoftware.b4a.keywords.Common.LastException(__ba).getMessage(),0);
 };
return "";
}
/**
 * Checks that name, taken relative to dir, stays below dir after canonical resolution, which also
 * resolves .. segments and symbolic links.
 */
private static boolean _isinsidefolder(String _dir,String _name) throws java.io.IOException{
// Null or empty names are refused.
if (_name== null || _name.length()==0) { 
return false;};
java.io.File _base = new java.io.File(_dir).getCanonicalFile();
java.io.File _target = new java.io.File(_base,_name).getCanonicalFile();
// Example: dir /data/files and name ../x resolve to /data/x, which does not start with
// /data/files/ and is refused; name . resolves to dir itself, which lacks the trailing separator
// and is refused too.
return _target.getPath().startsWith(_base.getPath()+java.io.File.separator);
}
/**
 * Replaces DBShortMessage with the id and text of each entry under msg and refreshes Main's
 * infocenter if Main is in the foreground.
 */
public static String  _checkshortmessage(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.objects.collections.List _msgslist = null;
anywheresoftware.b4a.objects.collections.Map _u = null;
int _x = 0;
_msgslist = new anywheresoftware.b4a.objects.collections.List();
_msgslist.Initialize();
mostCurrent._debuger._debug(__ba,"ShortMessagesMap: "+BA.ObjectToString(_m));
_msgslist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("msg"))));
mostCurrent._debuger._debug(__ba,"ShortMessagesItems: "+BA.ObjectToString(_msgslist));
// An empty list keeps the stored messages and skips the refresh.
if (_msgslist.getSize()>0) { 
_u = new anywheresoftware.b4a.objects.collections.Map();
_u.Initialize();
mostCurrent._database._mysql.ExecNonQuery("DELETE FROM DBShortMessage");
_x = 0;
{
final int step8 = 1;
final int limit8 = (int) (_msgslist.getSize()-1);
_x = (int) (0) ;
for (;_x <= limit8 ;_x = _x + step8 ) {
mostCurrent._debuger._debug(__ba,"m: "+BA.NumberToString(_x));
mostCurrent._debuger._debug(__ba,"ShortMessagesMap: "+BA.ObjectToString(_msgslist.Get(_x)));
_u = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_msgslist.Get(_x)));
// Columns are bound by position, id first and text second.
mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBShortMessage VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_u.Get((Object)("id")),_u.Get((Object)("text"))}));
 }
};
if (anywheresoftware.b4a.keywords.Common.IsPaused(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject(),"RefreshInfocenter");
 };
 };
return "";
}
/**
 * Stores the text under signature_text in the configuration table.
 */
public static String  _checksignature(anywheresoftware.b4a.BA __ba,String _text) throws Exception{
mostCurrent._database._setconfiguration(__ba,"signature_text",_text);
return "";
}
/**
 * Hands the stops part to CStops for insertion.
 */
public static String  _checkstops(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _stopsmap) throws Exception{
com.mo.mam.cstops _cs = null;
if (_stopsmap!= null) { 
_cs = new com.mo.mam.cstops();
_cs._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_cs._insertsocketdata(_stopsmap);
 };
return "";
}
/**
 * Hands the subcompanies to CCompany.
 */
public static String  _checksubcompany(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
com.mo.mam.ccompany _cc = null;
_cc = new com.mo.mam.ccompany();
_cc._initialize(__ba.processBA==null ? __ba : __ba.processBA);
if (_m!= null) { 
_cc._setsubcompanyfromsocket(_m);
 };
return "";
}
/**
 * CSupplementGroups is initialized with the all scope before the groups are inserted.
 */
public static String  _checksupplementgroups(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
com.mo.mam.csupplementgroups _cs = null;
if (_m!= null) { 
_cs = new com.mo.mam.csupplementgroups();
_cs._initialize(__ba.processBA==null ? __ba : __ba.processBA,"all");
_cs._insertsupplementgroups(_m);
 };
return "";
}
/**
 * Stores bridge supplements, then removes bridge_part from the pending parts in every case.
 */
public static String  _checksupplementsbridge(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
com.mo.mam.csupplements _cs = null;
com.mo.mam.cloginparts _cl = null;
if (_m!= null) { 
_cs = new com.mo.mam.csupplements();
_cs._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_cs._insertsupplements(_m,_cs._typebridge);
 };
_cl = new com.mo.mam.cloginparts();
_cl._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_cl._removepart("bridge_part");
return "";
}
/**
 * Hands the order supplements to CSupplements.
 */
public static String  _checksupplementsstops(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
com.mo.mam.csupplements _cs = null;
if (_m!= null) { 
_cs = new com.mo.mam.csupplements();
_cs._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_cs._insertstopsup(_m);
 };
return "";
}
/**
 * The support map is the mail account of debuger's send subs (host, port, user, password, from,
 * ssl): it replaces the one DBSmtp row.
 */
public static String  _checksupport(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
// An uninitialized map is ignored, so the current row stays.
if (_m.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
// The whole map is serialized, so any key the server adds is stored as well.
_jg.Initialize(_m);
// Deleting before the insert keeps this method to the single row it writes.
mostCurrent._database._mysql.ExecNonQuery("DELETE FROM DBSmtp");
mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBSmtp (value) VALUES (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_jg.ToString())}));
return "";
}
/**
 * Hands the text blocks to CTextBlocks.
 */
public static String  _checktextblocks(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
com.mo.mam.ctextblocks _ct = null;
if (_m!= null) { 
_ct = new com.mo.mam.ctextblocks();
_ct._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_ct._settextblocksfromsocket(_m);
 };
return "";
}
/**
 * Opens ACTLocationMap with the path overlay once a track arrives while track info is already
 * present, so trackinfo has to come before track, in the same or an earlier reply.
 */
public static String  _checktrack(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
if (_m!= null) { 
try { mostCurrent._actlocationmap._positionmap = _m;
if (mostCurrent._actlocationmap._positionmap.getSize()>0) { 
if (mostCurrent._actlocationmap._trackinfomap.getSize()>0) { 
mostCurrent._actlocationmap._showpathoverlay = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._debuger._debug(__ba,"StartActivity(ACTLocationMap)");
anywheresoftware.b4a.keywords.Common.StartActivity(__ba.processBA==null ? __ba : __ba.processBA,(Object)(mostCurrent._actlocationmap.getObject()));
 };
 };
 } 
       catch (Exception e14) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e14);
mostCurrent._debuger._debugcritical(__ba,"Connect","CheckTrack");
 };
 };
return "";
}
public static String  _checktrackinfo(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
// Only stores the map; checkTrack reads it when the track part comes.
try { mostCurrent._actlocationmap._trackinfomap = _m;
 } 
       catch (Exception e4) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e4);
mostCurrent._debuger._debugcritical(__ba,"Connect","CheckTrackinfo");
 };
return "";
}
/**
 * Confirms the last batch: for a non-empty id with success True, every DBLog row up to each sent
 * id is deleted in one transaction and the pending map is cleared; otherwise the map stays for a
 * later send.
 */
public static String  _checktransaction(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
String _idstr = "";
boolean _success = false;
int _i = 0;
_idstr = BA.ObjectToString(_m.Get((Object)("id")));
_success = BA.ObjectToBoolean(_m.Get((Object)("success")));
if (_idstr.length()>0 && _success==anywheresoftware.b4a.keywords.Common.True) { 
try { mostCurrent._dbutils._checkdbinitrebuild(__ba);
// If the database is not initialized nothing is deleted and the pending map stays for a later
// confirmation.
if (mostCurrent._database._mysql.IsInitialized()) { 
mostCurrent._dbutils._starttransaction(__ba,mostCurrent._database._mysql,"Service_Start->DeleteFromLog");
{
final int step8 = 1;
final int limit8 = (int) (_datafortransactionmap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
// Example: pending ids 17, 18 and 19 give three deletes of the rows with id up to 17, up to 18 and
// up to 19.
mostCurrent._database._mysql.ExecNonQuery2("DELETE FROM DBLog WHERE id <= ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.ObjectToString(_datafortransactionmap.GetKeyAt(_i))}));
 }
};
mostCurrent._dbutils._endtransaction(__ba,mostCurrent._database._mysql,"Service_Start->DeleteFromLog");
_datafortransactionmap.Clear();
 };
 } 
       catch (Exception e16) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e16);
mostCurrent._debuger._debugcritical(__ba,"DeleteFromLogService","Service_Start");
 };
 };
return "";
}
/**
 * Users are stored only in MSM builds; errors are logged.
 */
public static String  _checkusers(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
com.mo.mam.cuser _cu = null;
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MSM) { 
if (_m!= null) { 
try { _cu = new com.mo.mam.cuser();
_cu._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_cu._insertsocketdata(_m);
 } 
       catch (Exception e8) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e8);
mostCurrent._debuger._debugcritical(__ba,"Connect","CheckUsers");
 };
 };
 };
return "";
}
/**
 * Vehicles are stored only in MSM builds; errors are logged.
 */
public static String  _checkvehicles(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _vmap) throws Exception{
com.mo.mam.cvehicles _cv = null;
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MSM) { 
if (_vmap!= null) { 
try { _cv = new com.mo.mam.cvehicles();
_cv._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_cv._insertsocketdata(_vmap);
 } 
       catch (Exception e8) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e8);
mostCurrent._debuger._debugcritical(__ba,"Connect","CheckVehicles");
 };
 };
 };
return "";
}
/**
 * True when the installed version name differs from the version row in DBConfig or that row yields
 * null; any error counts as no new version.
 */
public static boolean  _checkversonnewversion(anywheresoftware.b4a.BA __ba) throws Exception{
String _newversion = "";
String _oldversion = "";
try { _newversion = _pm.GetVersionName(mostCurrent._buildconfig._getpackagename(__ba));
_oldversion = mostCurrent._database._mysql.ExecQuerySingleResult(("SELECT value FROM DBConfig WHERE name = 'version'"));
if (_oldversion== null) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_newversion.compareTo(_oldversion)!=0) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
 } 
       catch (Exception e10) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e10);
mostCurrent._debuger._debugcritical(__ba,"Main","CheckVersonNewVersion");
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Ends the login loading phase: Main's loader is closed with the result, the load and register
 * flags are reset, and the result is kept as LoginDone or RegisterNoConnection.
 */
public static String  _closeloadscreen(anywheresoftware.b4a.BA __ba,boolean _success) throws Exception{
mostCurrent._debuger._debug(__ba,"CloseLoadscreen: "+BA.ObjectToString(_success));
mostCurrent._main._logininprogress = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubNew2(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject(),"CloseLoginScreenLoader",(Object)(_success));
_dataloadinprogress = anywheresoftware.b4a.keywords.Common.False;
_registerinprogress = anywheresoftware.b4a.keywords.Common.False;
_registercount = (int) (0);
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
_logindone = anywheresoftware.b4a.keywords.Common.True;
 }else {
_registernoconnection = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * On a fresh login, unregisters and closes the load screen as failed when its own increment brings
 * RegisterCount to exactly 5; that counter is shared with checkForTransfer and reset by
 * sendRegister.
 */
public static String  _closeloginscreenafterregistertimeout(anywheresoftware.b4a.BA __ba) throws Exception{
if (_isreconnect==anywheresoftware.b4a.keywords.Common.False) { 
_registercount = (int) (_registercount+1);
if (_registercount==5) { 
_registercount = (int) (0);
mostCurrent._database._unregister(__ba,"");
_closeloadscreen(__ba,anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Starts a TLS connection unless a logout is under way, the app is closing or the reconnect
 * countdown still runs. True means the attempt was started or skipped for logout, not that the
 * socket is connected.
 */
public static boolean  _connecttosocket(anywheresoftware.b4a.BA __ba) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _inx = null;
anywheresoftware.b4a.agraham.reflection.Reflection _sockets = null;
_loadingactualdata = anywheresoftware.b4a.keywords.Common.False;
// During logout it reports success without connecting.
if (mostCurrent._main._islogout==anywheresoftware.b4a.keywords.Common.True) { 
return anywheresoftware.b4a.keywords.Common.True;};
mostCurrent._debuger._adderrorinfo(__ba,"Connect","connectToSocket","Counter: "+BA.NumberToString(_socketreconnectcounter),"info");
mostCurrent._debuger._adderrorinfo(__ba,"Connect","connectToSocket","myPhone.GetDataState.ToUpperCase: "+_myphone.GetDataState().toUpperCase(),"info");
mostCurrent._debuger._adderrorinfo(__ba,"Connect","connectToSocket","PhoneService.myPhoneIsReady: "+BA.ObjectToString(mostCurrent._phoneservice._myphoneisready),"info");
mostCurrent._debuger._debug(__ba,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - connectToSocket - Counter: "+BA.NumberToString(_socketreconnectcounter));
// While the app is closing nothing happens and the method returns False at the end.
if (mostCurrent._socketservice._isappclose==anywheresoftware.b4a.keywords.Common.False) { 
 // while the reconnect counter runs down, only a countdown toast is shown
if (_socketreconnectcounter!=0) { 
// Example: armed at 5, the next call counts to 4 without a toast, the following ones show 3, 2 and
// 1, then at 0 the start is announced; the call after that connects.
_socketreconnectcounter = (int) (_socketreconnectcounter-1);
if (_socketreconnectcounter<4) { 
if (_socketreconnectcounter>0) { 
// The translated text is used when present, the English text otherwise.
if (mostCurrent._backgroundservice._trans._gettext("LOGIN_COUNTDOWN").length()>0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("LOGIN_COUNTDOWN")+" "+BA.NumberToString(_socketreconnectcounter)),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Next connection attempt in "+BA.NumberToString(_socketreconnectcounter)),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
if (mostCurrent._backgroundservice._trans._gettext("LOGIN_START").length()>0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._backgroundservice._trans._gettext("LOGIN_START")),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Attempt to connect is started"),anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
mostCurrent._debuger._adderrorinfo(__ba,"Connect","connectToSocket","Return false 1","info");
return anywheresoftware.b4a.keywords.Common.False;
 };
// Set before connecting so a send during the attempt does not trigger a reset.
_openingsocket = anywheresoftware.b4a.keywords.Common.True;
try { mostCurrent._debuger._adderrorinfo(__ba,"Connect","connectToSocket","Connect to "+mostCurrent._buildconfig._getsockethost(__ba)+":"+BA.NumberToString(mostCurrent._buildconfig._getsocketport(__ba)),"info");
_inx = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
// The SSL socket is set up with the keystore from the assets, and the input stream is closed once
// InitializeSSL has read it.
_inx.setObject((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ssl_keystore_live.bks").getObject()));
_socket1.InitializeSSL("Socket1",(java.io.InputStream)(_inx.getObject()),"keystore");
_inx.Close();
_sockets = new anywheresoftware.b4a.agraham.reflection.Reflection();
_sockets.Target = (Object)(_socket1);
 // restrict the underlying socket to TLS 1.2
_sockets.Target = _sockets.GetField("socket");
_sockets.RunMethod4("setEnabledProtocols",new Object[]{(Object)(new String[]{"TLSv1.2"})},new String[]{"[Ljava.lang.String;"});
// Connect returns at once and waits up to 10000 ms in the background; the outcome arrives later as
// a Socket1 event.
_socket1.Connect(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._buildconfig._getsockethost(__ba),mostCurrent._buildconfig._getsocketport(__ba),(int) (10000));
mostCurrent._debuger._adderrorinfo(__ba,"Connect","connectToSocket","Return True","info");
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e45) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e45);
// A setup error is logged and reported as False; the caller retries on its next run.
mostCurrent._debuger._debugcritical(__ba,"Connect","connectToSocket");
return anywheresoftware.b4a.keywords.Common.False;
 }
 };
return false;
}
/**
 * Closes the session and resets its state; withExit first sends EXIT, and gui arms a five-call
 * reconnect countdown in connectToSocket.
 */
public static String  _disconnectfromsocket(anywheresoftware.b4a.BA __ba,boolean _withexit,boolean _gui) throws Exception{
_registerinprogress = anywheresoftware.b4a.keywords.Common.False;
try { if (_gui==anywheresoftware.b4a.keywords.Common.True) { 
_socketreconnectcounter = (int) (5);
 };
if (_withexit==anywheresoftware.b4a.keywords.Common.True) { 
_senddatatosocketserver(__ba,"EXIT",anywheresoftware.b4a.keywords.Common.False,"disconnectFromSocket");
 };
// SendAllAndClose lets queued bytes, such as the EXIT above, go out before the stream closes.
if (_astreams.IsInitialized()) { 
_astreams.SendAllAndClose();};
if (_socket1.IsInitialized()) { 
_socket1.Close();
 };
// Unconfirmed rows stay in DBLog and are read again by the next transferModern.
_datafortransactionmap.Clear();
_socketservicecounter = (int) (0);
_sendalivecounter = (int) (0);
_sockettimeoutcounter = (int) (0);
_authorizationsuccessful = anywheresoftware.b4a.keywords.Common.False;
_transferactive = anywheresoftware.b4a.keywords.Common.False;
_openingsocket = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.IsPaused(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject(),"SetTransferProgressBar",anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._debuger._debug(__ba,"disconnectFromSocket: "+BA.ObjectToString(mostCurrent._database._getloginsuccess(__ba)));
// Without a stored login success the login state is also reset and Main's subtitle cleared.
if (mostCurrent._database._getloginsuccess(__ba)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._debuger._debug(__ba,"disconnectFromSocket SetLoginState");
mostCurrent._database._setloginstate(__ba,"0");
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject(),"SetSubTitle",(Object)(""));
 };
mostCurrent._debuger._debug(__ba,"disconnectFromSocket");
 } 
       catch (Exception e54) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e54);
mostCurrent._debuger._debugcritical(__ba,"Connect","disconnectFromSocket");
 };
return "";
}
/**
 * Sets LogoutFromPortal and either brings Main to the front or, if Main is visible, asks it to
 * close the app.
 */
public static String  _dologout(anywheresoftware.b4a.BA __ba) throws Exception{
_logoutfromportal = anywheresoftware.b4a.keywords.Common.True;
if (anywheresoftware.b4a.keywords.Common.IsPaused(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.StartActivity(__ba.processBA==null ? __ba : __ba.processBA,(Object)(mostCurrent._main.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject(),"CloseApp",anywheresoftware.b4a.keywords.Common.False,(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
return "";
}
/**
 * Acts on Main's logoutContent: Logout closes the app, LogoutUser reloads for a new user, and any
 * other value does nothing.
 */
public static String  _dologoutfromclient(anywheresoftware.b4a.BA __ba) throws Exception{
switch (BA.switchObjectToInt(mostCurrent._main._logoutcontent,(Object)("Logout"),(Object)("LogoutUser"))) {
case 0: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject(),"CloseApp",anywheresoftware.b4a.keywords.Common.True,(Object)(anywheresoftware.b4a.keywords.Common.True));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject(),"ReloadForNewUser");
 break; }
}
;
return "";
}
/**
 * Hands the states part to CTrafficStates.
 */
public static String  _driverstate(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
com.mo.mam.ctrafficstates _dp = null;
_dp = new com.mo.mam.ctrafficstates();
_dp._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_dp._handelstatesfromsocket(_m);
return "";
}
public static int  _getactivesocketservicecounter(anywheresoftware.b4a.BA __ba) throws Exception{
return _activesocketservicecounter;
}
/**
 * Sets Main as the notification target only when sysNotification has no current activity.
 */
public static String  _initnotifications(anywheresoftware.b4a.BA __ba) throws Exception{
if (mostCurrent._sysnotification._getcurentactivityisset(__ba)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._sysnotification._setnotification(__ba,(Object)(mostCurrent._main.getObject()));
 };
return "";
}
/**
 * Answers a reply's id: logs the successful transaction when warranted and, if no transfer is in
 * flight, moves on to the next part type and runs checkForTransfer at once.
 */
public static String  _logid(anywheresoftware.b4a.BA __ba,String _logidio,boolean _forcelog) throws Exception{
// A part reply that also carried more than two data parts counts as normal data.
if (_ispartrequest==anywheresoftware.b4a.keywords.Common.True && _isnormalconnectdata==anywheresoftware.b4a.keywords.Common.True) { 
_ispartrequest = anywheresoftware.b4a.keywords.Common.False;
 };
// Example: a reply with a done part and a config part logs, because forceLog is True; a reply with
// only a done part does not.
if (_forcelog || _ispartrequest==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._logger._logsuccessfulltransaction(__ba,_logidio);
 };
// AStreams_NewData cleared TransferActive when the reply's marker arrived, so after a reply this
// branch runs unless a new send set the flag again.
if (_transferactive==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._config._checknextparttype(__ba);
_sockettimeoutcounter = (int) (0);
_checkfortransfer(__ba);
 };
return "";
}
/**
 * Initial values of the shared state; Service_Create sets the limits, interval and counter
 * afterwards.
 */
public static String  _process_globals() throws Exception{
_streammap = new anywheresoftware.b4a.objects.collections.Map();
_astreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_socket1 = new anywheresoftware.b4a.objects.SocketWrapper();
_myphone = new anywheresoftware.b4a.phone.Phone();
_socketservicecounter = (int) (0);
_activesocketservicecounter = (int) (0);
_sendalivecounter = (int) (0);
_sockettimeoutcounter = (int) (0);
_authorizationsuccessful = anywheresoftware.b4a.keywords.Common.False;
_transferactive = anywheresoftware.b4a.keywords.Common.False;
_transferactivecounter = (int) (0);
_openingsocket = anywheresoftware.b4a.keywords.Common.False;
_openingsockettimeoutcounter = (int) (0);
_motelematixnotification = new anywheresoftware.b4a.objects.NotificationWrapper();
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_socketreconnectcounter = (int) (0);
_datamessage = "";
_requestlists = anywheresoftware.b4a.keywords.Common.False;
_datafortransactionmap = new anywheresoftware.b4a.objects.collections.Map();
_datalimitfortransfer = (int) (0);
_dataintervalolddata = (int) (0);
_appclose = anywheresoftware.b4a.keywords.Common.False;
_tmp = anywheresoftware.b4a.keywords.Common.True;
_mymessages = new com.mo.mam.cmessage();
_lastordercount = (int) (0);
_lastmessagecount = (int) (0);
_newordercount = (int) (0);
_newmessagecount = (int) (0);
_firstsync = anywheresoftware.b4a.keywords.Common.False;
_dataloadinprogress = anywheresoftware.b4a.keywords.Common.False;
_registerinprogress = anywheresoftware.b4a.keywords.Common.False;
_isreconnect = anywheresoftware.b4a.keywords.Common.False;
_loginerror = anywheresoftware.b4a.keywords.Common.False;
_registercount = (int) (0);
_registernoconnection = anywheresoftware.b4a.keywords.Common.False;
_fakecounter = (int) (0);
_logoutfromportal = anywheresoftware.b4a.keywords.Common.False;
_connectpart = "";
_paymentinfoload = anywheresoftware.b4a.keywords.Common.False;
_logindone = anywheresoftware.b4a.keywords.Common.False;
_logcount = (int) (0);
_ispartrequest = anywheresoftware.b4a.keywords.Common.False;
_isnormalconnectdata = anywheresoftware.b4a.keywords.Common.False;
_socketerrorcounter = (int) (0);
_realuserid = "";
_loadingactualdata = anywheresoftware.b4a.keywords.Common.False;
_partclass = new com.mo.mam.cloginparts();
_serviceinterval = (int) (0);
_startat = 0L;
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_lastdatasenddt = "";
_lastdatasend = "";
_lastdatareceiveddt = "";
_lastdatareceived = "";
_lastconnectinfo = "";
_lastconnectrundt = "";
_mphoneispowersavemode = "";
_mphoneisignoringbatteryoptimizations = "";
_mphonepermission_access_fine_location = "";
return "";
}
/**
 * Parses one complete message into StreamMap and runs the registration check and part routing on
 * it.
 */
public static String  _processdatamessage(anywheresoftware.b4a.BA __ba,String _data,String _type) throws Exception{
int _lbc = 0;
int _fbc = 0;
String _datastr = "";
anywheresoftware.b4a.objects.collections.JSONParser _j = null;
_lbc = _data.indexOf("{");
_fbc = _data.lastIndexOf("}");
// Text without a { or a }, such as an empty piece, is dropped silently.
if (_lbc!=-1 && _fbc!=-1) { 
_datastr = "";
 // only the part from the first { to the last } is parsed as JSON
_datastr = _data.substring(_lbc,_fbc+1);
// The slice is empty when the last } sits right before the first {, as in }{, and the message is
// dropped.
if (_datastr.length()==0) { 
return "";
 };
try { _j = new anywheresoftware.b4a.objects.collections.JSONParser();
_j.Initialize(_datastr);
// NextObject expects a JSON object at the top level; anything else throws into the handler below.
_streammap = _j.NextObject();
mostCurrent._debuger._logbench(__ba,"CheckImei");
// After a completed registration the same reply's parts are routed and a transfer run starts at
// once; other replies are only routed.
if (_checkimei(__ba)==anywheresoftware.b4a.keywords.Common.True) { 
_checkdata(__ba);
_transfer(__ba);
 }else {
_checkdata(__ba);
 };
// Counts parsed messages.
_fakecounter = (int) (_fakecounter+1);
 } 
       catch (Exception e35) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e35);
// The raw slice is logged, then the socket is reset and reconnected.
mostCurrent._debuger._debugcritical2(__ba,"Connect","ProcessDataMessage",_datastr);
_resetsocket(__ba,"ProcessDataMessage Error");
 };
 };
return "";
}
/**
 * Marks the session authorized and prepares the first transfer; authorization is set first because
 * sendDeviceInfo below sends only when authorized.
 */
public static String  _processregister(anywheresoftware.b4a.BA __ba) throws Exception{
_authorizationsuccessful = anywheresoftware.b4a.keywords.Common.True;
_transferactive = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.IsPaused(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject(),"SetTransferProgressBar",anywheresoftware.b4a.keywords.Common.False);
 };
// A reconnect records the login as successful right away.
if (_isreconnect==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._database._setloginsuccess(__ba,"1");
mostCurrent._database._setloginstate(__ba,"0");
 };
// Main's infocenter and sync icon are refreshed only while Main is in the foreground.
if (anywheresoftware.b4a.keywords.Common.IsPaused(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject(),"RefreshInfocenter");
anywheresoftware.b4a.keywords.Common.CallSubNew2(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject(),"SetSyncIcon",anywheresoftware.b4a.keywords.Common.True);
 };
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
_senddeviceinfo(__ba);
 };
// A fresh login drops all received parts and sets LoadingActualData, so the next idle run requests
// the actual data.
if (_isreconnect==anywheresoftware.b4a.keywords.Common.False) { 
_partclass._removeallpart();
_loadingactualdata = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Drops the connection, logs the reason and tries to reconnect; every error on the socket path
 * ends here.
 */
public static String  _resetsocket(anywheresoftware.b4a.BA __ba,String _notes) throws Exception{
anywheresoftware.b4a.objects.collections.Map _rescm = null;
anywheresoftware.b4a.objects.collections.Map _rem = null;
// gui True arms the reconnect countdown; withExit False sends no EXIT, so this cannot re-enter
// sendDataToSocketServer, which itself calls ResetSocket on failure.
try { _disconnectfromsocket(__ba,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._debuger._adderrorinfo(__ba,"Connect","ResetSocket",_notes,"info");
_rescm = new anywheresoftware.b4a.objects.collections.Map();
_rem = new anywheresoftware.b4a.objects.collections.Map();
_rem.Initialize();
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_rescm.Initialize();
// The log entry takes the form {"ResetSocket":{"reason":...,"dt":...}} with the UTC time.
_rem.Put((Object)("reason"),(Object)(_notes));
_rem.Put((Object)("dt"),(Object)(mostCurrent._datetimefunctions._getactutcdatetimeforlogger(__ba)));
_rescm.Put((Object)("ResetSocket"),_rem.getObject());
_jsongenerator.Initialize(_rescm);
// It is stored in DBLog only if Socket1 still reports connected after the disconnect above.
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_jsongenerator.ToString()),(Object)(mostCurrent._database._getsocketserverdataid(__ba))}));
 };
_transferactive = anywheresoftware.b4a.keywords.Common.False;
if (_astreams.IsInitialized()) { 
_astreams.SendAllAndClose();};
if (_socket1.IsInitialized()) { 
_socket1.Close();
_socketservicecounter = (int) (0);
_authorizationsuccessful = anywheresoftware.b4a.keywords.Common.False;
 };
// With the countdown just armed at 5, this call only counts it to 4; the real reconnect comes from
// later checkForTransfer runs.
_connecttosocket(__ba);
if (anywheresoftware.b4a.keywords.Common.IsPaused(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject(),"SetTransferProgressBar",anywheresoftware.b4a.keywords.Common.False);};
 } 
       catch (Exception e32) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e32);
mostCurrent._debuger._debugcritical(__ba,"Connect",_notes);
 };
return "";
}
/**
 * Writes one message to the server if the socket is connected and returns the Write result. A
 * missing stream or an unconnected socket ends in ResetSocket, except while a connect attempt is
 * open.
 */
public static boolean  _senddatatosocketserver(anywheresoftware.b4a.BA __ba,String _data,boolean _setactive,String _subname) throws Exception{
boolean _result = false;
try { _result = anywheresoftware.b4a.keywords.Common.False;
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
// A send with setActive marks a transfer in flight and turns Main's indicator on until the reply's
// marker arrives.
if (_setactive==anywheresoftware.b4a.keywords.Common.True) { 
_transferactive = anywheresoftware.b4a.keywords.Common.True;
if (anywheresoftware.b4a.keywords.Common.IsPaused(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(__ba.processBA==null ? __ba : __ba.processBA,mostCurrent._main.getObject(),"SetTransferProgressBar",anywheresoftware.b4a.keywords.Common.True);};
 };
if (_astreams.IsInitialized()) { 
if (_data.length()>0) { 
// Line feeds (B4A's CRLF) are removed before UTF-8 encoding, so the message goes out as a single
// line.
_result = _astreams.Write(_data.replace(anywheresoftware.b4a.keywords.Common.CRLF,"").getBytes("UTF8"));
// The tenth failed write since the last reset of this count triggers ResetSocket and the count
// starts again.
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
_socketerrorcounter = (int) (_socketerrorcounter+1);
if (_socketerrorcounter==10) { 
_socketerrorcounter = (int) (0);
_resetsocket(__ba,"SocketWriteResult_False");
 };
 };
// The last-transfer time is stored only for authorized sends, not for the register message.
if (_authorizationsuccessful==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._database._setlasttransfer(__ba);};
 };
 }else {
_resetsocket(__ba,"AStreams not Initialized");
 };
 }else {
// While a connect attempt is open, an unconnected socket is left to finish connecting.
if (_openingsocket==anywheresoftware.b4a.keywords.Common.False) { 
_resetsocket(__ba,"Socket1 not connected");
 };
 };
return _result;
 } 
       catch (Exception e30) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e30);
mostCurrent._debuger._debugcritical(__ba,"Connect","sendDataToSocketServer");
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Sends battery, charging, power-save, battery-optimization and GPS-permission state with the
 * session id, only on a connected and authorized socket and without marking a transfer active.
 */
public static String  _senddeviceinfo(anywheresoftware.b4a.BA __ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _devicemap = null;
anywheresoftware.b4a.objects.collections.Map _dm = null;
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.True && _authorizationsuccessful==anywheresoftware.b4a.keywords.Common.True) { 
_devicemap = new anywheresoftware.b4a.objects.collections.Map();
_dm = new anywheresoftware.b4a.objects.collections.Map();
_devicemap.Initialize();
_dm.Initialize();
// The message of the last caught exception, if any, goes along.
if (anywheresoftware.b4a.keywords.Common.LastException(__ba).IsInitialized()) { 
_dm.Put((Object)("last_error_message"),(Object)(anywheresoftware.b4a.keywords.Common.LastException(__ba).getMessage()));
 };
_dm.Put((Object)("battlevel"),(Object)(mostCurrent._phoneservice._myphonebatterylevel));
_dm.Put((Object)("charging"),(Object)(mostCurrent._phoneservice._myphonecharging));
// The power-save text becomes a JSON boolean when it reads exactly True or False; other text,
// including empty, is sent as a string.
switch (BA.switchObjectToInt(_mphoneispowersavemode,(Object)("True"),(Object)("False"))) {
case 0: {
_dm.Put((Object)("is_power_save_mode"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 break; }
case 1: {
_dm.Put((Object)("is_power_save_mode"),(Object)(anywheresoftware.b4a.keywords.Common.False));
 break; }
default: {
_dm.Put((Object)("is_power_save_mode"),(Object)(_mphoneispowersavemode));
 break; }
}
;
switch (BA.switchObjectToInt(_mphoneisignoringbatteryoptimizations,(Object)("True"),(Object)("False"))) {
case 0: {
_dm.Put((Object)("is_ignoring_battery_optimizations"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 break; }
case 1: {
_dm.Put((Object)("is_ignoring_battery_optimizations"),(Object)(anywheresoftware.b4a.keywords.Common.False));
 break; }
default: {
_dm.Put((Object)("is_ignoring_battery_optimizations"),(Object)(_mphoneisignoringbatteryoptimizations));
 break; }
}
;
_dm.Put((Object)("permission_gps"),(Object)(_mphonepermission_access_fine_location));
// Date and time of now are joined without a separator.
_dm.Put((Object)("dt"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date((long)(Double.parseDouble(mostCurrent._datetimefunctions._getdatetimenow(__ba))))+anywheresoftware.b4a.keywords.Common.DateTime.Time((long)(Double.parseDouble(mostCurrent._datetimefunctions._getdatetimenow(__ba))))));
_devicemap.Put((Object)("deviceinfo"),_dm.getObject());
_devicemap.Put((Object)("sessionid"),(Object)(mostCurrent._database._getsocketsessionid(__ba)));
_jsongenerator.Initialize(_devicemap);
_senddatatosocketserver(__ba,_jsongenerator.ToString(),anywheresoftware.b4a.keywords.Common.False,"sendDeviceInfo");
 };
return "";
}
/**
 * Queues a logout request as a DBLog entry for transferModern to send, only while Socket1 reports
 * connected.
 */
public static String  _sendlogoutrequest(anywheresoftware.b4a.BA __ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _rescm = null;
_rescm = new anywheresoftware.b4a.objects.collections.Map();
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_rescm.Initialize();
_rescm.Put((Object)("logoutrequest"),(Object)(""));
_jsongenerator.Initialize(_rescm);
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_jsongenerator.ToString()),(Object)(mostCurrent._database._getsocketserverdataid(__ba))}));
 };
return "";
}
/**
 * Uses its own generator, so the shared JsonGenerator used by other senders is not touched.
 */
public static String  _sendpong(anywheresoftware.b4a.BA __ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _rescm = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _js = null;
_rescm = new anywheresoftware.b4a.objects.collections.Map();
_js = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_rescm.Initialize();
_rescm.Put((Object)("pong"),(Object)(""));
_js.Initialize(_rescm);
_senddatatosocketserver(__ba,_js.ToString(),anywheresoftware.b4a.keywords.Common.False,"pong");
return "";
}
/**
 * Sends the authorization map from the build config, marks the transfer active and starts the
 * register wait with a count of 0.
 */
public static String  _sendregister(anywheresoftware.b4a.BA __ba) throws Exception{
_jsongenerator.Initialize(mostCurrent._buildconfig._getsendauthorizationmap(__ba));
_registercount = (int) (0);
_registerinprogress = anywheresoftware.b4a.keywords.Common.True;
_senddatatosocketserver(__ba,_jsongenerator.ToString(),anywheresoftware.b4a.keywords.Common.True,"sendAuthorization");
return "";
}
/**
 * Initializes partClass first, since checkForTransfer reads it, then loads the counter and sets
 * the batch limit 2000 and the old-data interval 5.
 */
public static String  _service_create(anywheresoftware.b4a.BA __ba) throws Exception{
_partclass._initialize(__ba.processBA==null ? __ba : __ba.processBA);
_initnotifications(__ba);
_activesocketservicecounter = (int) (Double.parseDouble(mostCurrent._database._getactivesocketservicecounter(__ba)));
_datafortransactionmap.Initialize();
_datalimitfortransfer = (int) (2000);
_dataintervalolddata = (int) (5);
_mymessages._initialize(__ba.processBA==null ? __ba : __ba.processBA);
return "";
}
/**
 * Each service start is one checkForTransfer run, which schedules the next start.
 */
public static String  _service_start(anywheresoftware.b4a.BA __ba) throws Exception{
_checkfortransfer(__ba);
return "";
}
public static String  _setactivesocketservicecounter(anywheresoftware.b4a.BA __ba,int _value) throws Exception{
_activesocketservicecounter = _value;
return "";
}
/**
 * Notification defaults: auto cancel, the notification icon, and no light, sound, vibration or
 * ongoing state.
 */
public static String  _setdefaultnotificationproperties(anywheresoftware.b4a.BA __ba,anywheresoftware.b4a.objects.NotificationWrapper _n) throws Exception{
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_n.setIcon("notification");
_n.setLight(anywheresoftware.b4a.keywords.Common.False);
_n.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Appends an entry to LastConnectInfo, separated by a line feed from the entries before it.
 */
public static String  _setlastconnectinfo(anywheresoftware.b4a.BA __ba,String _info) throws Exception{
if (_lastconnectinfo.length()==0) { 
_lastconnectinfo = _info;
 }else {
_lastconnectinfo = _lastconnectinfo+anywheresoftware.b4a.keywords.Common.CRLF+_info;
 };
return "";
}
/**
 * Writes the installed version name into DBConfig: update when the version row has a value, insert
 * when no version row exists.
 */
public static String  _setnewversion(anywheresoftware.b4a.BA __ba) throws Exception{
try { if (mostCurrent._database._mysql.ExecQuerySingleResult(("SELECT value FROM DBConfig WHERE name = 'version'"))!= null) { 
mostCurrent._database._mysql.ExecNonQuery("UPDATE DBConfig SET value = '"+_pm.GetVersionName(mostCurrent._buildconfig._getpackagename(__ba))+"' WHERE name = 'version'");
 }else {
if (mostCurrent._database._mysql.ExecQuerySingleResult(("SELECT name FROM DBConfig WHERE name = 'version'"))== null) { 
mostCurrent._database._mysql.ExecNonQuery("INSERT INTO DBConfig (name, value) VALUES ('version', '"+_pm.GetVersionName(mostCurrent._buildconfig._getpackagename(__ba))+"')");
 };
 };
 } 
       catch (Exception e9) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e9);
mostCurrent._debuger._debugcritical(__ba,"Main","SetNewVersion");
 };
return "";
}
/**
 * Runs checkForTransfer and always returns True.
 */
public static boolean  _transfer(anywheresoftware.b4a.BA __ba) throws Exception{
_checkfortransfer(__ba);
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Sends the next DBLog batch when authorized and idle: it picks the interval, reads up to
 * DataLimitForTransfer rows, keeps them in DataForTransactionMap until checkTransaction confirms
 * them and sends them as one document. It returns the number of rows read.
 */
public static int  _transfermodern(anywheresoftware.b4a.BA __ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _numrows = 0;
int _r = 0;
String _id = "";
String _quote = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _stb = null;
int _i = 0;
mostCurrent._debuger._adderrorinfo(__ba,"Connect","TransferModern","TransferModern","info");
if (_authorizationsuccessful==anywheresoftware.b4a.keywords.Common.False) { 
return (int) (0);};
try { mostCurrent._debuger._adderrorinfo(__ba,"Connect","TransferModern","TransferActive: "+BA.ObjectToString(_transferactive),"info");
// While a batch is in flight nothing is read or sent, and only the alive check below runs.
if (_transferactive==anywheresoftware.b4a.keywords.Common.False) { 
_sockettimeoutcounter = (int) (0);
// With RequestLists set, waiting log entries switch to the old-data interval.
if (_requestlists==anywheresoftware.b4a.keywords.Common.True) { 
_socketservicecounter = _getactivesocketservicecounter(__ba);
 };
if (_requestlists==anywheresoftware.b4a.keywords.Common.True && Double.parseDouble(mostCurrent._database._getnumberoflogentries(__ba))>0) { 
_setactivesocketservicecounter(__ba,_dataintervalolddata);
 };
// The data ids are advanced before the query, which then takes rows whose logid is below the
// current id.
mostCurrent._database._setlastsocketserverdataid(__ba);
mostCurrent._database._setsocketserverdataid(__ba);
// More than 2000 old entries switches to the old-data interval; otherwise the stored value is
// reloaded.
if (mostCurrent._database._getnumberofoldlogentries(__ba)>_datalimitfortransfer) { 
_setactivesocketservicecounter(__ba,_dataintervalolddata);
 }else {
_setactivesocketservicecounter(__ba,(int) (Double.parseDouble(mostCurrent._database._getactivesocketservicecounter(__ba))));
 };
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_numrows = (int) (0);
// Rows are taken oldest first by id, at most DataLimitForTransfer of them.
_c.setObject((android.database.Cursor)(mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBLog WHERE logid < ? ORDER BY id ASC LIMIT ?",new String[]{BA.ObjectToString(mostCurrent._database._getsocketserverdataid(__ba)),BA.NumberToString(_datalimitfortransfer)})));
mostCurrent._debuger._adderrorinfo(__ba,"Connect","TransferModern","Cursor.RowCount: "+BA.NumberToString(_c.getRowCount()),"info");
_numrows = _c.getRowCount();
if (_numrows>0) { 
_sendalivecounter = (int) (0);
_r = 0;
{
final int step22 = 1;
final int limit22 = (int) (_numrows-1);
_r = (int) (0) ;
for (;_r <= limit22 ;_r = _r + step22 ) {
_c.setPosition(_r);
// Rows are added to the pending map, so rows from an unconfirmed earlier send are still in it and
// go out again with the new ones.
_datafortransactionmap.Put((Object)(_c.GetString("id")),(Object)(_c.GetString("value")));
 }
};
 // the log entries are sent as one JSON document: {"id":..., "data":[...], "async":false}
_id = "";
_quote = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34));
// MLM builds add the session id to the prefix; other builds add the prefix only when
// checkNeedDataRoot says so and otherwise start with the values directly.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
_id = "{"+_quote+"id"+_quote+":"+_quote+BA.ObjectToString(mostCurrent._database._getlastsocketserverdataid(__ba))+_quote+","+_quote+"sessionid"+_quote+":"+_quote+mostCurrent._database._getsocketsessionid(__ba)+_quote+","+_quote+"data"+_quote+":[";
 }else if(_checkneeddataroot(__ba,_c)) { 
_id = "{"+_quote+"id"+_quote+":"+_quote+BA.ObjectToString(mostCurrent._database._getlastsocketserverdataid(__ba))+_quote+","+_quote+"data"+_quote+":[";
 };
_stb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_stb.Initialize();
_stb.Append(_id);
_i = 0;
{
final int step36 = 1;
final int limit36 = (int) (_datafortransactionmap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit36 ;_i = _i + step36 ) {
// Example: pending rows 5 holding {"a":1} and 6 holding {"b":2} with last id 42 give, in a non-MLM
// build with prefix, {"id":"42","data":[{"a":1},{"b":2}], "async":false}.
_stb.Append(BA.ObjectToString(_datafortransactionmap.GetValueAt(_i)));
if (_i<_datafortransactionmap.getSize()-1) { 
_stb.Append(",");
 };
 }
};
_stb.Append("], "+_quote+"async"+_quote+":false}");
// Sent with setActive True, so no further batch goes out until the reply's marker arrives.
_senddatatosocketserver(__ba,_stb.ToString(),anywheresoftware.b4a.keywords.Common.True,"Service_Start");
 }else {
_sendalivecounter = (int) (_sendalivecounter+1);
 };
_c.Close();
 }else {
_numrows = (int) (0);
 };
// On the second run without rows a GPS entry is logged when the GPS status is 2, an alive message
// otherwise; the next run sends it.
if (_sendalivecounter>=2) { 
if (mostCurrent._gpsservice._gpsdata.status==2) { 
mostCurrent._logger._loggps(__ba,(anywheresoftware.b4a.gnss.LocationWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.gnss.LocationWrapper(), (android.location.Location)(anywheresoftware.b4a.keywords.Common.Null)));
 }else {
mostCurrent._logger._logalivemessage(__ba);
 };
_sendalivecounter = (int) (0);
 };
 } 
       catch (Exception e35) {
			(__ba.processBA==null ? __ba : __ba.processBA).setLastException(e35);
// Errors are swallowed here; only while the app closes does the database get closed.
if (_appclose) { 
mostCurrent._database._mysql.Close();};
 };
return _numrows;
}
}
