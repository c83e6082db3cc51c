/*
 * Static date and time helpers that build, reformat and shift timestamp strings using the B4A
 * DateTime keywords and MoDates. Input strings come as database text yyyy-MM-dd HH:mm:ss, compact
 * yyyyMMddHHmmss or dotted dd.MM.yyyy, and most methods strip separators, cut fixed character
 * positions and reassemble the pieces. DateTime's date and time formats are process-wide state:
 * _datetimetolong and _longtodatatime set yyyy-MM-dd HH:mm:ss, _getdatetimenow sets yyyyMMdd and
 * HHmmss, and _parsedbdate switches to yyyyMMdd only for its own parse. Any DateParse, TimeParse,
 * Date or Time call therefore depends on which of these ran last. Several display methods shift
 * parsed values by _gettimezone, which is non-zero only when buildconfig._sendutcdateandtime is
 * true.
 */
package com.mo.mam;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import de.mobileobjects.mo4a.utils.MoDates;

public class datetimefunctions {
private static datetimefunctions mostCurrent = new datetimefunctions();
/**
 * Filled by _process_globals; the methods below call MoDates statically rather than through this
 * instance.
 */
public static MoDates _moutils = null;
/**
 * These module references start as null, and no method shown assigns or reads them; buildconfig is
 * reached through its static members instead.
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
 * Always throws, so this module is used only through its static methods and never as an object.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Adds whole days to the current instant and formats the result with whatever DateFormat is set
 * globally at that moment. After _getdatetimenow the result is yyyyMMdd; after _datetimetolong it
 * is yyyy-MM-dd HH:mm:ss. Negative _days moves backwards.
 */
public static String  _addday(BA _ba,int _days) throws Exception{
String _actdatetime = "";
_actdatetime = "";
_actdatetime = DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),_days));
return _actdatetime;
}
/**
 * Parses in the device zone, then _longtodatatime subtracts the current offset. With an offset of
 * +2 hours, a value ending in 10:00:00 comes back ending in 08:00:00. DateFormat is left as
 * yyyy-MM-dd HH:mm:ss afterwards.
 */
public static String  _addtimezonefromdbstring(BA _ba,String _datetime) throws Exception{
return _longtodatatime(_ba,_datetimetolong(_ba,_datetime));
}
/**
 * Hours are the truncated quotient by 3600 and minutes come from the remainder; leftover seconds
 * are dropped. Example: 3725 gives 1 hour and a remainder of 125, so 2 minutes and "01:02".
 * NumberFormat sets only a minimum of two digits, so 100 hours prints as "100".
 */
public static String  _convertsecondstotimestringsmall(BA _ba,long _sec) throws Exception{
int _hour = 0;
int _minute = 0;
_hour = 0;
_minute = 0;
_hour = (int) (_sec/(double)3600);
_minute = (int) ((_sec%3600)/(double)60);
return Common.NumberFormat(_hour,(int) (2),(int) (0))+":"+Common.NumberFormat(_minute,(int) (2),(int) (0));
}
/**
 * Uses the same division by 3600 as the seconds version, so the argument is treated as a count of
 * seconds. Example: 3725 gives "01 h :02 m".
 */
public static String  _converttickstotimestringsmall(BA _ba,long _ticks) throws Exception{
int _hour = 0;
int _minute = 0;
_hour = 0;
_minute = 0;
_hour = (int) (_ticks/(double)3600);
_minute = (int) ((_ticks%3600)/(double)60);
return Common.NumberFormat(_hour,(int) (2),(int) (0))+" h :"+Common.NumberFormat(_minute,(int) (2),(int) (0))+" m";
}
public static long  _datetimetolong(BA _ba,String _strdatetime) throws Exception{
// The pattern is set globally and never restored, which changes the output of later Date calls
// elsewhere. A string that does not match the pattern makes DateParse throw.
DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
return DateTime.DateParse(_strdatetime);
}
public static String  _formatdatetimeforloger(BA _ba,String _datetime) throws Exception{
// Turns database text into the compact 14-digit form, yyyy-MM-dd HH:mm:ss to yyyyMMddHHmmss; dots
// are kept.
return _datetime.replace(":","").replace("-","").replace(" ","");
}
public static String  _formatdatetimetodb(BA _ba,String _datetime) throws Exception{
// Inverse of the compact form: it needs at least 14 characters or substring throws, and characters
// past the fourteenth are ignored.
return _datetime.substring((int) (0),(int) (4))+"-"+_datetime.substring((int) (4),(int) (6))+"-"+_datetime.substring((int) (6),(int) (8))+" "+_datetime.substring((int) (8),(int) (10))+":"+_datetime.substring((int) (10),(int) (12))+":"+_datetime.substring((int) (12),(int) (14));
}
public static String  _getactdatefordb(BA _ba) throws Exception{
// These getters format the current moment through MoDates.getLocalDataGerman with a fixed pattern
// and do not touch the global DateTime formats.
return MoDates.getLocalDataGerman("yyyy-MM-dd");
}
public static String  _getactdateforlabel(BA _ba) throws Exception{
return MoDates.getLocalDataGerman("dd.MM.yyyy");
}
public static String  _getactdatetimefordb(BA _ba) throws Exception{
return MoDates.getLocalDataGerman("yyyy-MM-dd HH:mm:ss");
}
public static String  _getactday(BA _ba) throws Exception{
return MoDates.getLocalDataGerman("dd");
}
public static String  _getacthour(BA _ba) throws Exception{
return MoDates.getLocalDataGerman("HH");
}
public static String  _getactminute(BA _ba) throws Exception{
return MoDates.getLocalDataGerman("mm");
}
public static String  _getactmonth(BA _ba) throws Exception{
return MoDates.getLocalDataGerman("MM");
}
public static String  _getactseconds(BA _ba) throws Exception{
return MoDates.getLocalDataGerman("ss");
}
public static String  _getacttime(BA _ba) throws Exception{
return MoDates.getLocalDataGerman("HH:mm:ss");
}
public static String  _getacttimeforlabel(BA _ba,boolean _addseconds) throws Exception{
// Chooses between HH:mm:ss and HH:mm.
if (_addseconds) { 
return MoDates.getLocalDataGerman("HH:mm:ss");
 }else {
return MoDates.getLocalDataGerman("HH:mm");
 }
}
public static String  _getactutcdatefordb(BA _ba) throws Exception{
// The flag from buildconfig selects the getLocalDataUTC variant; otherwise the same pattern goes
// through getLocalDataGerman.
if (buildconfig._sendutcdateandtime(_ba)) { 
return MoDates.getLocalDataUTC("yyyy-MM-dd");
 }else {
return MoDates.getLocalDataGerman("yyyy-MM-dd");
 }
}
public static String  _getactutcdateforlogger(BA _ba) throws Exception{
long _timezone = 0L;
_timezone = 0L;
_timezone = _gettimezone(_ba);
// Same flag-based choice as for the database date, with the compact yyyyMMdd pattern.
if (buildconfig._sendutcdateandtime(_ba)) { 
return MoDates.getLocalDataUTC("yyyyMMdd");
 }else {
return MoDates.getLocalDataGerman("yyyyMMdd");
 }
}
public static String  _getactutcdatetimefordb(BA _ba) throws Exception{
if (buildconfig._sendutcdateandtime(_ba)) { 
return MoDates.getLocalDataUTC("yyyy-MM-dd HH:mm:ss");
 }else {
return MoDates.getLocalDataGerman("yyyy-MM-dd HH:mm:ss");
 }
}
public static String  _getactutcdatetimeforlogger(BA _ba) throws Exception{
long _timezone = 0L;
_timezone = 0L;
_timezone = _gettimezone(_ba);
// Unlike its siblings, this choice depends on the current build configuration being MLM, not on
// _sendutcdateandtime.
if (buildconfig._currentbuildconfiguration==buildconfig._buildconfiguration.MLM) { 
return MoDates.getLocalDataUTC("yyyyMMddHHmmss");
 }else {
return MoDates.getLocalDataGerman("yyyyMMddHHmmss");
 }
}
public static String  _getactutctimeforlogger(BA _ba) throws Exception{
long _timezone = 0L;
_timezone = 0L;
_timezone = _gettimezone(_ba);
if (buildconfig._sendutcdateandtime(_ba)) { 
return MoDates.getLocalDataUTC("HHmmss");
 }else {
return MoDates.getLocalDataGerman("HHmmss");
 }
}
public static String  _getactyear(BA _ba) throws Exception{
return MoDates.getLocalDataGerman("yyyy");
}
/**
 * Offsets the current moment by _seconds and returns yyyyMMddHHmmss. Order matters:
 * _getdatetimenow must run first because it sets the yyyyMMdd and HHmmss formats that Date and
 * Time use below. Example: 90 adds 90,000 ms, and with the UTC flag on and an offset of +1 hour,
 * 3,600,000 ms are then subtracted. _seconds*1000 is int arithmetic, so magnitudes above 2,147,483
 * seconds overflow before widening.
 */
public static String  _getcalceddatetimeforlogger(BA _ba,int _seconds) throws Exception{
long _timezone = 0L;
double _tmpnow = 0;
_timezone = 0L;
_tmpnow = 0;
_timezone = _gettimezone(_ba);
_tmpnow = (double)(Double.parseDouble(_getdatetimenow(_ba)));
_tmpnow = _tmpnow+_seconds*1000;
return DateTime.Date((long) (_tmpnow)-_timezone)+DateTime.Time((long) (_tmpnow)-_timezone);
}
/**
 * Returns dd.MM.yyyy with day and month padded to two digits and the year unpadded. Fewer than 8
 * characters after stripping makes substring throw. A positive offset of under 24 hours keeps the
 * midnight value on the same day.
 */
public static String  _getdateforlistview(BA _ba,String _datetime) throws Exception{
long _timezone = 0L;
String _day = "";
String _month = "";
_timezone = 0L;
_day = "";
_month = "";
_timezone = _gettimezone(_ba);
_datetime = _datetime.replace("-","").replace(":","").replace(" ","");
_datetime = _datetime.substring((int) (0),(int) (8));
// The date is parsed as yyyyMMdd and the global date format is left as it was. The parsed value is
// midnight, so a negative offset moves the day, month and year to the previous day.
_day = BA.NumberToString(DateTime.GetDayOfMonth((long) (_parsedbdate(_datetime)+_timezone)));
if (_day.length()==1) { 
_day = "0"+_day;
 };
_month = BA.NumberToString(DateTime.GetMonth((long) (_parsedbdate(_datetime)+_timezone)));
if (_month.length()==1) { 
_month = "0"+_month;
 };
return _day+"."+_month+"."+BA.NumberToString(DateTime.GetYear((long) (_parsedbdate(_datetime)+_timezone)));
}
/**
 * The finally block restores the caller's DateFormat even when DateParse throws, so callers that
 * rely on the global format keep it.
 */
private static long  _parsedbdate(String _date) throws Exception{
String _oldformat = DateTime.getDateFormat();
DateTime.setDateFormat("yyyyMMdd");
try {
return DateTime.DateParse(_date);
} finally {
DateTime.setDateFormat(_oldformat);
}
}
// Strings that shrink below 8 characters without dots are treated as German (dd.MM.yyyy)
public static String  _getdateformat(BA _ba,String _datetime) throws Exception{
// Callers pass only the first 8 characters. From dd.MM.yyyy that is dd.MM.yy, which is 6
// characters without dots and returns DE; yyyyMMdd or yyyy-MM- stays at 8 and returns EN.
if (_datetime.replace(".","").length()<8) { 
return "DE";
 }else {
return "EN";
 }
}
public static String  _getdatetimeforapp(BA _ba,String _datetime) throws Exception{
// Same stripping as _formatdatetimeforloger, done in a different order with the same result.
return _datetime.replace("-","").replace(":","").replace(" ","");
}
public static String  _getdatetimeforlistview(BA _ba,String _datetime,boolean _addsec) throws Exception{
long _timezone = 0L;
String _day = "";
String _month = "";
String _year = "";
String _hour = "";
String _minute = "";
String _seconds = "";
_timezone = 0L;
_day = "";
_month = "";
_year = "";
_hour = "";
_minute = "";
_seconds = "";
// The length check runs before separators are stripped, but the cuts below need 14 characters
// after stripping, so shorter inputs that pass the check make substring throw.
if (_datetime.length()<8) { 
return "";};
_timezone = _gettimezone(_ba);
_datetime = _datetime.replace("-","").replace(":","").replace(" ","");
String _datestring = _datetime.substring((int) (0),(int) (8));
String _timestring = _datetime.substring((int) (8),(int) (14));
// The date and the time are shifted separately. The date is parsed at midnight, so with +1 hour a
// time of 23:30 shows hour 00 while the day stays the same.
_day = BA.NumberToString(DateTime.GetDayOfMonth((long) (_parsedbdate(_datestring)+_timezone)));
if (_day.length()==1) { 
_day = "0"+_day;
 };
_month = BA.NumberToString(DateTime.GetMonth((long) (_parsedbdate(_datestring)+_timezone)));
if (_month.length()==1) { 
_month = "0"+_month;
 };
_year = BA.NumberToString(DateTime.GetYear((long) (_parsedbdate(_datestring)+_timezone)));
// TimeParse uses the global TimeFormat, so the HHmmss text parses correctly only when TimeFormat
// is HHmmss, as _getdatetimenow leaves it.
_hour = BA.NumberToString(DateTime.GetHour((long) (DateTime.TimeParse(_timestring)+_timezone)));
if (_hour.length()==1) { 
_hour = "0"+_hour;
 };
_minute = BA.NumberToString(DateTime.GetMinute((long) (DateTime.TimeParse(_timestring)+_timezone)));
if (_minute.length()==1) { 
_minute = "0"+_minute;
 };
_seconds = BA.NumberToString(DateTime.GetSecond((long) (DateTime.TimeParse(_timestring)+_timezone)));
if (_seconds.length()==1) { 
_seconds = "0"+_seconds;
 };
if (_addsec) { 
return _day+"."+_month+"."+_year+" "+_hour+":"+_minute+":"+_seconds;
 }else {
return _day+"."+_month+"."+_year+" "+_hour+":"+_minute;
 }
}
// Also switches the global date and time formats to yyyyMMdd / HHmmss
public static String  _getdatetimenow(BA _ba) throws Exception{
// The formats are rewritten only when they differ, so repeated calls leave them as they are.
if ((DateTime.getDateFormat()).compareTo("yyyyMMdd")!=0) { 
DateTime.setDateFormat("yyyyMMdd");
 };
if ((DateTime.getTimeFormat()).compareTo("HHmmss")!=0) { 
DateTime.setTimeFormat("HHmmss");
 };
// Milliseconds since the epoch as a decimal string, which _getcalceddatetimeforlogger turns back
// into a number with Double.parseDouble.
return BA.NumberToString(DateTime.getNow());
}
/**
 * Pads a one-character value with a leading zero; empty or longer strings are returned unchanged.
 * _gethour, _getminute, _getmonth and _getsecond follow the same rule.
 */
public static String  _getday(BA _ba,String _day) throws Exception{
if (_day.length()==1) { 
_day = "0"+_day;
 };
return _day;
}
/**
 * Returns the two-digit day of month from the first 8 characters after stripping separators.
 */
public static String  _getdayforlistview(BA _ba,String _datetime) throws Exception{
String _day = "";
_day = "";
_datetime = _datetime.replace("-","").replace(":","").replace(" ","");
_datetime = _datetime.substring((int) (0),(int) (8));
// No offset is applied here, and the date is parsed as yyyyMMdd.
_day = BA.NumberToString(DateTime.GetDayOfMonth(_parsedbdate(_datetime)));
if (_day.length()==1) { 
_day = "0"+_day;
 };
return _day;
}
/**
 * The 8-character part used for detection is taken before stripping, and the digits afterwards,
 * dots included. Example: dd.MM.yyyy detects as DE, strips to ddMMyyyy and is rebuilt as
 * yyyy-MM-dd from positions 4–8, 2–4 and 0–2. Fewer than 8 characters throws.
 */
public static String  _getdbdatefromstring(BA _ba,String _datetime) throws Exception{
String _datepart = "";
String _day = "";
String _month = "";
String _year = "";
_datepart = "";
_day = "";
_month = "";
_year = "";
_datepart = _datetime.substring((int) (0),(int) (8));
_datetime = _datetime.replace(":","").replace("-","").replace(" ","").replace(".","");
switch (BA.switchObjectToInt(_getdateformat(_ba,_datepart),"DE","EN")) {
case 0: {
_year = _datetime.substring((int) (4),(int) (8));
_month = _datetime.substring((int) (2),(int) (4));
_day = _datetime.substring((int) (0),(int) (2));
 break; }
case 1: {
_year = _datetime.substring((int) (0),(int) (4));
_month = _datetime.substring((int) (4),(int) (6));
_day = _datetime.substring((int) (6),(int) (8));
 break; }
}
;
return _year+"-"+_month+"-"+_day;
}
/**
 * Same detection as _getdbdatefromstring. Hours and minutes sit at 8–12 in both layouts, so at
 * least 12 characters must remain after stripping. Output is dd.MM.yyyy HH:mm.
 */
public static String  _getgermandateandtimefromstring(BA _ba,String _datetime) throws Exception{
String _datepart = "";
String _day = "";
String _month = "";
String _year = "";
String _hour = "";
String _minute = "";
_datepart = "";
_day = "";
_month = "";
_year = "";
_hour = "";
_minute = "";
_datepart = _datetime.substring((int) (0),(int) (8));
_datetime = _datetime.replace(":","").replace("-","").replace(" ","").replace(".","");
switch (BA.switchObjectToInt(_getdateformat(_ba,_datepart),"DE","EN")) {
case 0: {
_year = _datetime.substring((int) (4),(int) (8));
_month = _datetime.substring((int) (2),(int) (4));
_day = _datetime.substring((int) (0),(int) (2));
_hour = _datetime.substring((int) (8),(int) (10));
_minute = _datetime.substring((int) (10),(int) (12));
 break; }
case 1: {
_year = _datetime.substring((int) (0),(int) (4));
_month = _datetime.substring((int) (4),(int) (6));
_day = _datetime.substring((int) (6),(int) (8));
_hour = _datetime.substring((int) (8),(int) (10));
_minute = _datetime.substring((int) (10),(int) (12));
 break; }
}
;
return _day+"."+_month+"."+_year+" "+_hour+":"+_minute;
}
/**
 * Date-only version of the conversion above, returning dd.MM.yyyy.
 */
public static String  _getgermandatefromstring(BA _ba,String _datetime) throws Exception{
String _datepart = "";
String _day = "";
String _month = "";
String _year = "";
_datepart = "";
_day = "";
_month = "";
_year = "";
_datepart = _datetime.substring((int) (0),(int) (8));
_datetime = _datetime.replace(":","").replace("-","").replace(" ","").replace(".","");
switch (BA.switchObjectToInt(_getdateformat(_ba,_datepart),"DE","EN")) {
case 0: {
_year = _datetime.substring((int) (4),(int) (8));
_month = _datetime.substring((int) (2),(int) (4));
_day = _datetime.substring((int) (0),(int) (2));
 break; }
case 1: {
_year = _datetime.substring((int) (0),(int) (4));
_month = _datetime.substring((int) (4),(int) (6));
_day = _datetime.substring((int) (6),(int) (8));
 break; }
}
;
return _day+"."+_month+"."+_year;
}
public static String  _gethour(BA _ba,String _hour) throws Exception{
if (_hour.length()==1) { 
_hour = "0"+_hour;
 };
return _hour;
}
/**
 * Needs 14 characters after stripping and a global TimeFormat of HHmmss for TimeParse to read the
 * six time digits.
 */
public static String  _gethourforlistview(BA _ba,String _datetime) throws Exception{
long _timezone = 0L;
String _datestring = "";
String _timestring = "";
String _hour = "";
_timezone = 0L;
_timezone = _gettimezone(_ba);
_hour = "";
_datetime = _datetime.replace("-","").replace(":","").replace(" ","");
_datestring = _datetime.substring((int) (0),(int) (8));
_timestring = _datetime.substring((int) (8),(int) (14));
// Here the offset is added to the parsed time of day.
_hour = BA.NumberToString(DateTime.GetHour((long) (DateTime.TimeParse(_timestring)+_timezone)));
if (_hour.length()==1) { 
_hour = "0"+_hour;
 };
return _hour;
}
/**
 * Takes the first 6 characters left after removing colons and parses them with the global
 * TimeFormat. No offset is applied to the hour.
 */
public static String  _gethourforlistviewfromtime(BA _ba,String _datetime) throws Exception{
long _timezone = 0L;
String _hour = "";
_timezone = 0L;
_timezone = _gettimezone(_ba);
_hour = "";
_datetime = _datetime.replace(":","").substring((int) (0),(int) (6));
_hour = BA.NumberToString(DateTime.GetHour(DateTime.TimeParse(_datetime)));
if (_hour.length()==1) { 
_hour = "0"+_hour;
 };
return _hour;
}
public static String  _getminute(BA _ba,String _minute) throws Exception{
if (_minute.length()==1) { 
_minute = "0"+_minute;
 };
return _minute;
}
public static String  _getminuteforlistview(BA _ba,String _datetime) throws Exception{
long _timezone = 0L;
String _datestring = "";
String _timestring = "";
String _minute = "";
_timezone = 0L;
_timezone = _gettimezone(_ba);
_minute = "";
_datetime = _datetime.replace("-","").replace(":","").replace(" ","");
_datestring = _datetime.substring((int) (0),(int) (8));
_timestring = _datetime.substring((int) (8),(int) (14));
// As for the hour, the offset is added.
_minute = BA.NumberToString(DateTime.GetMinute((long) (DateTime.TimeParse(_timestring)+_timezone)));
if (_minute.length()==1) { 
_minute = "0"+_minute;
 };
return _minute;
}
/**
 * Subtracts the offset, where the hour version adds nothing. Whole-hour offsets leave the minute
 * unchanged; with 5.5 hours, 10:15 becomes 04:45 and returns "45".
 */
public static String  _getminuteforlistviewfromtime(BA _ba,String _datetime) throws Exception{
long _timezone = 0L;
String _minute = "";
_timezone = 0L;
_timezone = _gettimezone(_ba);
_minute = "";
_datetime = _datetime.replace(":","").substring((int) (0),(int) (6));
_minute = BA.NumberToString(DateTime.GetMinute(DateTime.TimeParse(_datetime)-_timezone));
if (_minute.length()==1) { 
_minute = "0"+_minute;
 };
return _minute;
}
public static String  _getmonth(BA _ba,String _month) throws Exception{
if (_month.length()==1) { 
_month = "0"+_month;
 };
return _month;
}
/**
 * Month from the first 8 characters after stripping, with no offset applied.
 */
public static String  _getmonthforlistview(BA _ba,String _datetime) throws Exception{
String _month = "";
_month = "";
_datetime = _datetime.replace("-","").replace(":","").replace(" ","");
_month = BA.NumberToString(DateTime.GetMonth(_parsedbdate(_datetime.substring((int) (0),(int) (8)))));
if (_month.length()==1) { 
_month = "0"+_month;
 };
return _month;
}
public static String  _getsecond(BA _ba,String _second) throws Exception{
if (_second.length()==1) { 
_second = "0"+_second;
 };
return _second;
}
/**
 * Both arguments are tick strings in milliseconds. The difference divided by 60,000 is truncated
 * toward zero by the cast: a gap of 150,000 gives 2, and -150,000 gives -2. Non-numeric text makes
 * parseDouble throw.
 */
public static long  _gettimedifinminits(BA _ba,String _time1,String _time2) throws Exception{
long _starttime = 0L;
long _stoptime = 0L;
long _diff = 0L;
_starttime = 0L;
_stoptime = 0L;
_diff = 0L;
_starttime = (long) (Double.parseDouble(_time1));
_stoptime = (long) (Double.parseDouble(_time2));
_diff = (long) (_stoptime-_starttime);
return (long) (_diff/(double)DateTime.TicksPerMinute);
}
/**
 * Time-only variant of _getdatetimeforlistview with the same 14-character and HHmmss TimeFormat
 * requirements. The offset wraps within the day, so 23:30 with +1 hour gives 00:30.
 */
public static String  _gettimeforlistview(BA _ba,String _datetime,boolean _addsec) throws Exception{
long _timezone = 0L;
String _hour = "";
String _minute = "";
String _seconds = "";
_timezone = 0L;
_timezone = _gettimezone(_ba);
_hour = "";
_minute = "";
_seconds = "";
_datetime = _datetime.replace("-","").replace(":","").replace(" ","");
String _timestring = _datetime.substring((int) (8),(int) (14));
_hour = BA.NumberToString(DateTime.GetHour((long) (DateTime.TimeParse(_timestring)+_timezone)));
if (_hour.length()==1) { 
_hour = "0"+_hour;
 };
_minute = BA.NumberToString(DateTime.GetMinute((long) (DateTime.TimeParse(_timestring)+_timezone)));
if (_minute.length()==1) { 
_minute = "0"+_minute;
 };
_seconds = BA.NumberToString(DateTime.GetSecond((long) (DateTime.TimeParse(_timestring)+_timezone)));
if (_seconds.length()==1) { 
_seconds = "0"+_seconds;
 };
if (_addsec) { 
return _hour+":"+_minute+":"+_seconds;
 }else {
return _hour+":"+_minute;
 }
}
public static String  _gettimefromstring(BA _ba,String _datetime) throws Exception{
String _datepart = "";
String _hour = "";
String _minute = "";
_datepart = "";
_hour = "";
_minute = "";
_datepart = _datetime.substring((int) (0),(int) (8));
_datetime = _datetime.replace(":","").replace("-","").replace(" ","").replace(".","");
// Both branches read the same positions, because after stripping the date always fills the first 8
// digits in either order. The detected format does not change the result.
switch (BA.switchObjectToInt(_getdateformat(_ba,_datepart),"DE","EN")) {
case 0: {
_hour = _datetime.substring((int) (8),(int) (10));
_minute = _datetime.substring((int) (10),(int) (12));
 break; }
case 1: {
_hour = _datetime.substring((int) (8),(int) (10));
_minute = _datetime.substring((int) (10),(int) (12));
 break; }
}
;
return _hour+":"+_minute;
}
public static String  _gettimefromstringwithseconds(BA _ba,String _datetime) throws Exception{
String _datepart = "";
String _hour = "";
String _minute = "";
String _second = "";
_datepart = "";
_hour = "";
_minute = "";
_second = "";
_datepart = _datetime.substring((int) (0),(int) (8));
_datetime = _datetime.replace(":","").replace("-","").replace(" ","").replace(".","");
// Same layout as _gettimefromstring, with seconds at positions 12–14, so 14 characters must remain
// after stripping.
switch (BA.switchObjectToInt(_getdateformat(_ba,_datepart),"DE","EN")) {
case 0: {
_hour = _datetime.substring((int) (8),(int) (10));
_minute = _datetime.substring((int) (10),(int) (12));
_second = _datetime.substring((int) (12),(int) (14));
 break; }
case 1: {
_hour = _datetime.substring((int) (8),(int) (10));
_minute = _datetime.substring((int) (10),(int) (12));
_second = _datetime.substring((int) (12),(int) (14));
 break; }
}
;
return _hour+":"+_minute+":"+_second;
}
public static String  _gettimestampfromdbdate(BA _ba,String _datestring) throws Exception{
return "";
}
// Time zone offset in milliseconds when UTC is sent, otherwise 0
public static long  _gettimezone(BA _ba) throws Exception{
long _timezone = 0L;
_timezone = 0L;
if (buildconfig._sendutcdateandtime(_ba)) { 
_timezone = (long) (DateTime.getTimeZoneOffset()*3600*1000);
 };
return _timezone;
}
public static String  _getyearforlistview(BA _ba,String _datetime) throws Exception{
// The year comes from the first 8 characters after stripping, with no offset applied and no
// padding.
_datetime = _datetime.replace("-","").replace(":","").replace(" ","");
return BA.NumberToString(DateTime.GetYear(_parsedbdate(_datetime.substring((int) (0),(int) (8)))));
}
public static String  _longtodatatime(BA _ba,long _datetime) throws Exception{
double _timezone = 0;
// DateFormat is set globally and left so. The offset is the one at the current time, converted to
// milliseconds and subtracted: ticks for 12:00 with +1 hour format as 11:00:00.
DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
_timezone = DateTime.GetTimeZoneOffsetAt(DateTime.getNow());
return DateTime.Date((long) (_datetime-_timezone*3600*1000));
}
public static String  _process_globals() throws Exception{
// Creates the MoDates instance kept in _moutils; the empty string return carries no data.
_moutils = new de.mobileobjects.mo4a.utils.MoDates();
return "";
}
}
