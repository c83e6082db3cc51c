/*
 * Records, reads and totals payments for delivery stops in the app's SQLite tables. It also reads
 * the module-settings flags that enable each payment type, builds German IBANs and writes payment
 * logs. _initialize must run first: it calls _class_globals, which sets the table names and
 * payment-type ids every other method puts into its SQL. Most methods work on the active stop id
 * from _database and query through _database._mysql. Totals come either from a stored total row
 * (posid '9999') or from the position rows (price times qty_real plus VAT, each rounded to two
 * decimals). Multi-selected stops in DBStopMultiSelect are added to the owning stop's amounts.
 */
package com.mo.mam;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.bignumbers.BigDecimalWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cpayment extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance. The first instance to initialize fills it, and
     * later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
	public Common __c = null;
	/**
	 * Table names used in the SQL strings. They stay empty until _class_globals runs, so queries
	 * built before _initialize would name no table.
	 */
	public String _table_payment = "";
	public String _table_stop = "";
	public String _table_position = "";
	public String _table_modul_settings = "";
	public String _table_textblock = "";
	/**
	 * Payment-type ids compared with the p_type_id column: card 1, cash 2, voucher 3, holdback 4,
	 * check 7, all set in _class_globals.
	 */
	public int _pay_type_card = 0;
	public int _pay_type_cash = 0;
	public int _pay_type_voucher = 0;
	public int _pay_type_holdback = 0;
	public int _pay_type_check = 0;
	/**
	 * Debug flag handed to the dbutils insert and delete helpers. It is false after
	 * _class_globals, but _deletepaymettype passes True in its place.
	 */
	public boolean _debugon = false;
	/**
	 * Module references. Of these, the methods below use _database, _dbutils, _datetimefunctions,
	 * _media, _gpsservice and _logger.
	 */
	public main _main;
	public actaddposition _actaddposition;
	public actaddressdetails _actaddressdetails;
	public actaddresslist _actaddresslist;
	public actavailableordersfilter _actavailableordersfilter;
	public actavailablestopdetailglomb _actavailablestopdetailglomb;
	public actavailablestopposdetails _actavailablestopposdetails;
	public actavailablestops _actavailablestops;
	public actavailablestopsglomb _actavailablestopsglomb;
	public actcash _actcash;
	public actchangetrailer _actchangetrailer;
	public actdebuginfos _actdebuginfos;
	public actdeliverscan _actdeliverscan;
	public acteco _acteco;
	public actequipmentadd _actequipmentadd;
	public actequipmentlist _actequipmentlist;
	public actequipmentswap _actequipmentswap;
	public actfinishmultistopselect _actfinishmultistopselect;
	public actfolderlist _actfolderlist;
	public actfuel _actfuel;
	public actinfo _actinfo;
	public actinput _actinput;
	public actinspectionanswers _actinspectionanswers;
	public actinspectionlist _actinspectionlist;
	public actinspectionselectview _actinspectionselectview;
	public actinspectionsig _actinspectionsig;
	public actlicence _actlicence;
	public actlicenceinfo _actlicenceinfo;
	public actlocationmap _actlocationmap;
	public actmailattachments _actmailattachments;
	public actmessage _actmessage;
	public actmocamera _actmocamera;
	public actmoimagelist _actmoimagelist;
	public actmoimageview _actmoimageview;
	public actnve _actnve;
	public actnveadd _actnveadd;
	public actpaymentinfos _actpaymentinfos;
	public actphonebook _actphonebook;
	public actpickupscan _actpickupscan;
	public actpositiondetails _actpositiondetails;
	public actprintdocview _actprintdocview;
	public actremarks _actremarks;
	public actselecttextblock _actselecttextblock;
	public actselectuser _actselectuser;
	public actsignature _actsignature;
	public actstophistory _actstophistory;
	public actstophistorydetail _actstophistorydetail;
	public actstopoverview _actstopoverview;
	public actstoptimes _actstoptimes;
	public actsupplements _actsupplements;
	public actswapchoice _actswapchoice;
	public actvehiclelocationlist _actvehiclelocationlist;
	public animation _animation;
	public autostartservice _autostartservice;
	public backgroundservice _backgroundservice;
	public benchmark _benchmark;
	public buildconfig _buildconfig;
	public calllistener _calllistener;
	public config _config;
	public connect _connect;
	public database _database;
	public datetimefunctions _datetimefunctions;
	public dateutils _dateutils;
	public dbutils _dbutils;
	public debuger _debuger;
	public deletefromlogservice _deletefromlogservice;
	public dialog _dialog;
	public downloadequipmenticonsservice _downloadequipmenticonsservice;
	public downloadservice2 _downloadservice2;
	public driverstatus _driverstatus;
	public editstop _editstop;
	public filedownloadservice _filedownloadservice;
	public gpsservice _gpsservice;
	public guimethods _guimethods;
	public identification _identification;
	public imagefiledownload _imagefiledownload;
	public inspectionservice _inspectionservice;
	public logger _logger;
	public mailparser _mailparser;
	public media _media;
	public messages _messages;
	public messageservice _messageservice;
	public mmodul _mmodul;
	public multipartpost _multipartpost;
	public navigation _navigation;
	public newmessage _newmessage;
	public phonemethods _phonemethods;
	public phoneservice _phoneservice;
	public sbluetoothcardreader _sbluetoothcardreader;
	public scalehelper _scalehelper;
	public servicebroadcast _servicebroadcast;
	public servicefilldata _servicefilldata;
	public servicenotify _servicenotify;
	public serviceshowkeyboard _serviceshowkeyboard;
	public shortmessagelist _shortmessagelist;
	public signaturecapture _signaturecapture;
	public socketservice _socketservice;
	public ssygicservice _ssygicservice;
	public starter _starter;
	public statemanager _statemanager;
	public stop _stop;
	public stops _stops;
	public sysnotification _sysnotification;
	public systeminfo _systeminfo;
	public uploadfileservice _uploadfileservice;
	public utils _utils;
	public vehiclelist _vehiclelist;
	public httputils2service _httputils2service;

/**
 * Creates the BA only when none exists yet, so repeated calls keep the first one. On the very
 * first instance it also loads the static sub table. It then runs class_globals, by reflection in
 * shell mode or as a raised event otherwise, which sets the table names and type ids.
 */
private void innerInitialize(BA _ba) throws Exception {
 if (ba == null) {
		ba = new BA(_ba, this, htSubs, "com.mo.mam.cpayment");
		if (htSubs == null) {
	            ba.loadHtSubs(this.getClass());
	            htSubs = ba.htSubs;
		}
       }
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", cpayment.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);	
}
/**
 * Stores one payment map for the active stop in DBPayment and again in DBPaymentArchive. An empty
 * map is ignored. The caller's map is changed: a "dt" timestamp is written into it before it is
 * wrapped in a one-element list for _insertmaps.
 */
public String _addpayment(anywheresoftware.b4a.objects.collections.Map _pay) throws Exception{
anywheresoftware.b4a.objects.collections.List _newpayments = null;
boolean _isceexists = false;
_newpayments = new anywheresoftware.b4a.objects.collections.List();
if (_pay.getSize()>0) { 
String _dt = _datetimefunctions._formatdatetimeforloger(getActivityBA(),_datetimefunctions._getactdatetimefordb(getActivityBA()));
_newpayments.Initialize();
_pay.Put((Object)("dt"),(Object)(_dt));
_newpayments.Add(_pay.getObject());
// a payment of this type already exists for the active stop
_isceexists = ((int) Double.parseDouble(_getpaymentcount(_database._getactivestopid(getActivityBA()),BA.ObjectToString(_pay.Get((Object)("p_type_id")))))>0);
_dbutils._insertmaps(getActivityBA(),_database._mysql,_table_payment,_newpayments,_debugon,_isceexists);
// For the archive, the last flag is true when a payment of this type already exists for the active
// stop, or when the archive already holds any row for that stop; otherwise it is false. The
// existence check uses the active stop id, not a stop_id inside the map.
if (_isceexists) { 
_dbutils._insertmaps(getActivityBA(),_database._mysql,"DBPaymentArchive",_newpayments,_debugon,_isceexists);
 }else {
if (_checkarchiveifpaymentexists()) { 
_dbutils._insertmaps(getActivityBA(),_database._mysql,"DBPaymentArchive",_newpayments,_debugon,anywheresoftware.b4a.keywords.Common.True);
 }else {
_dbutils._insertmaps(getActivityBA(),_database._mysql,"DBPaymentArchive",_newpayments,_debugon,_isceexists);
 };
 };
 };
// Always returns an empty string; callers learn nothing about whether rows were written.
if (true) return "";
return "";
}
/**
 * Reads the CASH_ALLOW_ADDITIONAL_REVENUE setting. Only the exact text "1" gives true; a missing
 * row (null) or any other value such as "0" or "true" gives false.
 */
public boolean _checkadditionvalueallowd() throws Exception{
String _strvalue = "";
_strvalue = "SELECT value FROM "+_table_modul_settings+" WHERE name = 'CASH_ALLOW_ADDITIONAL_REVENUE'";
_strvalue = _database._mysql.ExecQuerySingleResult(_strvalue);
if (_strvalue!= null) { 
if ((_strvalue).equals("1")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Reports whether DBPaymentArchive has any row for the active stop. The cursor is closed on both
 * branches before returning.
 */
public boolean _checkarchiveifpaymentexists() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(_database._mysql.ExecQuery2("SELECT * FROM DBPaymentArchive WHERE stop_id = ?",new String[] {_database._getactivestopid(getActivityBA())})));
if (_cursor.getRowCount()>0) { 
_cursor.Close();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
_cursor.Close();
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Looks up the institute id stored for the given pan and compares it with _instituteid as strings.
 * An empty pan, a pan with no row (null result) or a different id all give false.
 */
public boolean _checkinstituteidisequal(String _pan,String _instituteid) throws Exception{
String _strsql = "";
if (_pan.length()>0) { 
_strsql = "SELECT id FROM DBInstitute WHERE pan = ?";
_strsql = _database._mysql.ExecQuerySingleResult2(_strsql,new String[] {_pan});
if (_strsql!= null && _strsql.equals((Object)(_instituteid))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * The WHERE on DBStopMultiSelect.stop_id keeps only rows joined to a selected stop, and
 * count(free2) counts the selected stops whose free2 is 'SHD_ORDER_TO_PAY'. The count query always
 * returns one numeric row, which is parsed; any count above 0 gives true.
 */
public boolean _checkmultistopshd(String _stop_id) throws Exception{
String _strsql = "";
_strsql = "SELECT count("+_table_stop+".free2) FROM "+_table_stop+" LEFT JOIN DBStopMultiSelect ON ("+_table_stop+".id = DBStopMultiSelect.selected_stop_id AND "+_table_stop+".free2 = 'SHD_ORDER_TO_PAY') WHERE DBStopMultiSelect.stop_id = ?";
if ((int) Double.parseDouble(_database._mysql.ExecQuerySingleResult2(_strsql,new String[] {_stop_id}))>0) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Sets the table names, the payment-type ids and the debug flag. It is run from innerInitialize,
 * so every other method depends on it having run.
 */
public String  _class_globals() throws Exception{
_table_payment = "DBPayment";
_table_stop = "DBStop";
_table_position = "DBPosition";
_table_modul_settings = "DBModulSettings";
_table_textblock = "DBTextblock";
_pay_type_card = (int) (1);
_pay_type_cash = (int) (2);
_pay_type_voucher = (int) (3);
_pay_type_holdback = (int) (4);
_pay_type_check = (int) (7);
_debugon = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Deletes every payment row of the given stop. The stop id is put straight into the WHERE text, so
 * _quotesqltext doubles its single quotes first; for example a'b becomes a''b.
 */
public String  _deletepayment(String _stop_id) throws Exception{
_dbutils._deletesimple(getActivityBA(),_table_payment,"WHERE stop_id = '"+_quotesqltext(_stop_id)+"'",_debugon);
return "";
}
/**
 * Deletes the payments of one type for the given stop, with the debug flag forced to True.
 */
public String  _deletepaymettype(String _stop_id,int _type) throws Exception{
cstops _stp = null;
_dbutils._deletesimple(getActivityBA(),_table_payment,"WHERE stop_id = '"+_quotesqltext(_stop_id)+"' AND p_type_id = "+BA.NumberToString(_type),anywheresoftware.b4a.keywords.Common.True);
// removing a cash payment also drops the stop's cash signature
if (_type==_pay_type_cash) { 
_stp = new cstops();
_stp._initialize(ba);
// The signature flag and the stored signature are cleared for the active stop and its current
// direction, not for the _stop_id argument.
_stp._sethassignatureec(_database._getactivestopid(getActivityBA()),_stp._getactivestopdirection(_database._mysql),anywheresoftware.b4a.keywords.Common.False);
_media._deletesignature(getActivityBA(),_database._getactivestopid(getActivityBA()),BA.NumberToString(2));
 };
return "";
}
/**
 * Copies the active stop's payment rows into the five caller maps. Each map is filled from the
 * first row of its type only, because a map that already has entries is skipped. Maps the caller
 * passes in non-empty therefore keep their content.
 */
public String  _fillmap(anywheresoftware.b4a.objects.collections.Map _pay,anywheresoftware.b4a.objects.collections.Map _pcard,anywheresoftware.b4a.objects.collections.Map _pcash,anywheresoftware.b4a.objects.collections.Map _pvoucher,anywheresoftware.b4a.objects.collections.Map _phold) throws Exception{
String _strsql = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _n = 0;
int _m = 0;
_strsql = "";
_strsql = "SELECT * FROM "+_table_payment+" WHERE stop_id = ?";
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(_database._mysql.ExecQuery2(_strsql,new String[] {_database._getactivestopid(getActivityBA())})));
if (_cursor.getRowCount()>0) { 
{
final int step5 = 1;
final int limit5 = (int) (_cursor.getRowCount()-1);
// Walks every payment row. Row order is whatever the query returns, so "first row" of a type means
// first in that order.
for (_n = (int) (0) ; (step5 > 0 && _n <= limit5) || (step5 < 0 && _n >= limit5); _n = ((int)(0 + _n + step5)) ) {
_cursor.setPosition(_n);
// each map takes the first row of its payment type
switch (BA.switchObjectToInt(_cursor.GetInt("p_type_id"),_pay_type_card,_pay_type_cash,_pay_type_voucher,_pay_type_holdback,_pay_type_check)) {
// Switch indexes follow the argument order card, cash, voucher, holdback, check. Rows of those
// types fill the 1st to 5th map parameter in that order. A p_type_id outside these five matches no
// case and is skipped.
case 0: {
if (_pay.getSize()==0) { 
{
final int step17 = 1;
final int limit17 = (int) (_cursor.getColumnCount()-1);
for (_m = (int) (0) ; (step17 > 0 && _m <= limit17) || (step17 < 0 && _m >= limit17); _m = ((int)(0 + _m + step17)) ) {
// Only the "value" column is read as a double, so the amount comes back numeric; every other
// column is copied as a string.
if (_cursor.GetColumnName(_m).equals((Object)("value"))) { 
_pay.Put((Object)(_cursor.GetColumnName(_m)),(Object)(_cursor.GetDouble(_cursor.GetColumnName(_m))));
 }else {
_pay.Put((Object)(_cursor.GetColumnName(_m)),(Object)(_cursor.GetString(_cursor.GetColumnName(_m))));
 };
 }
};
 };
 break; }
case 1: {
if (_pcard.getSize()==0) { 
{
final int step24 = 1;
final int limit24 = (int) (_cursor.getColumnCount()-1);
for (_m = (int) (0) ; (step24 > 0 && _m <= limit24) || (step24 < 0 && _m >= limit24); _m = ((int)(0 + _m + step24)) ) {
if (_cursor.GetColumnName(_m).equals((Object)("value"))) { 
_pcard.Put((Object)(_cursor.GetColumnName(_m)),(Object)(_cursor.GetDouble(_cursor.GetColumnName(_m))));
 }else {
_pcard.Put((Object)(_cursor.GetColumnName(_m)),(Object)(_cursor.GetString(_cursor.GetColumnName(_m))));
 };
 }
};
 };
 break; }
case 2: {
if (_pcash.getSize()==0) { 
{
final int step31 = 1;
final int limit31 = (int) (_cursor.getColumnCount()-1);
for (_m = (int) (0) ; (step31 > 0 && _m <= limit31) || (step31 < 0 && _m >= limit31); _m = ((int)(0 + _m + step31)) ) {
if (_cursor.GetColumnName(_m).equals((Object)("value"))) { 
_pcash.Put((Object)(_cursor.GetColumnName(_m)),(Object)(_cursor.GetDouble(_cursor.GetColumnName(_m))));
 }else {
_pcash.Put((Object)(_cursor.GetColumnName(_m)),(Object)(_cursor.GetString(_cursor.GetColumnName(_m))));
 };
 }
};
 };
 break; }
case 3: {
if (_pvoucher.getSize()==0) { 
{
final int step38 = 1;
final int limit38 = (int) (_cursor.getColumnCount()-1);
for (_m = (int) (0) ; (step38 > 0 && _m <= limit38) || (step38 < 0 && _m >= limit38); _m = ((int)(0 + _m + step38)) ) {
if (_cursor.GetColumnName(_m).equals((Object)("value"))) { 
_pvoucher.Put((Object)(_cursor.GetColumnName(_m)),(Object)(_cursor.GetDouble(_cursor.GetColumnName(_m))));
 }else {
_pvoucher.Put((Object)(_cursor.GetColumnName(_m)),(Object)(_cursor.GetString(_cursor.GetColumnName(_m))));
 };
 }
};
 };
 break; }
case 4: {
if (_phold.getSize()==0) { 
{
final int step45 = 1;
final int limit45 = (int) (_cursor.getColumnCount()-1);
for (_m = (int) (0) ; (step45 > 0 && _m <= limit45) || (step45 < 0 && _m >= limit45); _m = ((int)(0 + _m + step45)) ) {
if (_cursor.GetColumnName(_m).equals((Object)("value"))) { 
_phold.Put((Object)(_cursor.GetColumnName(_m)),(Object)(_cursor.GetDouble(_cursor.GetColumnName(_m))));
 }else {
_phold.Put((Object)(_cursor.GetColumnName(_m)),(Object)(_cursor.GetString(_cursor.GetColumnName(_m))));
 };
 }
};
 };
 break; }
}
;
 }
};
 };
if (true) return "";
return "";
}
/**
 * Builds a German IBAN from a bank code and an account number. Both are given as digit strings and
 * joined without padding.
 */
public String  _generateiban(String _kontonr,String _blz) throws Exception{
anywheresoftware.b4a.agraham.bignumbers.BigDecimalWrapper.BigIntegerWrapper _tmpiban = null;
anywheresoftware.b4a.agraham.bignumbers.BigDecimalWrapper.BigIntegerWrapper _calc = null;
int _reststellen = 0;
String _iban = "";
_tmpiban = new anywheresoftware.b4a.agraham.bignumbers.BigDecimalWrapper.BigIntegerWrapper();
_calc = new anywheresoftware.b4a.agraham.bignumbers.BigDecimalWrapper.BigIntegerWrapper();
_reststellen = 0;
_iban = "";
// check digits: bank code + account number + "DE00" as digits (131400), mod 97
_tmpiban.Initialize(_blz+_kontonr+"131400");
_calc.Initialize("97");
// The check digits are 98 minus the remainder mod 97. For example, a remainder of 95 gives 3,
// written "03", and a remainder of 10 gives 88. The result is "DE", the two check digits, the bank
// code and the account number.
_reststellen = (int) (98-BA.ObjectToNumber(_tmpiban.Mod(_calc)));
if (_reststellen<10) { 
_iban = "0"+BA.NumberToString(_reststellen);
 }else {
_iban = BA.NumberToString(_reststellen);
 };
_iban = "DE"+_iban+_blz+_kontonr;
if (true) return _iban;
return "";
}
/**
 * Sums the positions of the active stop. Per row: price times qty_real, plus mwst percent when
 * mwst is above 0, rounded to two decimals. For example, price 10, qty_real 3 and mwst 19 give 30
 * + 5.7 = 35.7. Each row is rounded before adding, so the total can differ from rounding the
 * unrounded sum. Returns 0 when the stop has no positions.
 */
public double  _getactivestoptotalprice(String _stopid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
double _ret = 0;
int _n = 0;
String _strsql = "";
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ret = 0;
_n = 0;
_strsql = "";
_strsql = "SELECT * FROM "+_table_position+" WHERE id = ?";
_cursor.setObject((android.database.Cursor)(_database._mysql.ExecQuery2(_strsql,new String[] {_database._getactivestopid(getActivityBA())})));
if (_cursor.getRowCount()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_cursor.getRowCount()-1);
for (_n = (int) (0) ; (step6 > 0 && _n <= limit6) || (step6 < 0 && _n >= limit6); _n = ((int)(0 + _n + step6)) ) {
_cursor.setPosition(_n);
// A row whose price text is empty adds nothing to the total.
if (_cursor.GetString("price").length()!=0) { 
double _sum = _cursor.GetDouble("price")*_cursor.GetDouble("qty_real");
// add VAT (mwst, in percent) when set
if (_cursor.GetString("mwst")!= null && _cursor.GetString("mwst").length()>0) { 
if (_cursor.GetDouble("mwst")>0) { 
_sum = _sum+(_cursor.GetDouble("mwst")*_sum/(double)100);
 };
 };
_sum = anywheresoftware.b4a.keywords.Common.Round2(_sum,(int) (2));
_ret = _ret+_sum;
 }else {
_ret = _ret+0;
 };
 }
};
 }else {
_ret = 0;
 };
if (true) return _ret;
return 0;
}
/**
 * Returns the BIC stored for an institute id, or an empty string when no row matches.
 */
public String  _getbicforminstituteid(String _instid) throws Exception{
String _strsql = "";
String _ret = "";
_strsql = "";
_ret = "";
_strsql = "SELECT bic FROM DBInstitute WHERE id = ?";
_ret = _database._mysql.ExecQuerySingleResult2(_strsql,new String[] {_instid});
if (_ret== null) { 
_ret = "";
 };
if (true) return _ret;
return "";
}
/**
 * Same rule as _checkadditionvalueallowd, for CASH_ALLOW_ECCARD: true only for the exact value
 * "1".
 */
public boolean  _getcardpayallowed() throws Exception{
String _strvalue = "";
_strvalue = "SELECT value FROM "+_table_modul_settings+" WHERE name = 'CASH_ALLOW_ECCARD'";
_strvalue = _database._mysql.ExecQuerySingleResult(_strvalue);
if (_strvalue!= null) { 
if ((_strvalue).equals("1")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Same rule for CASH_ALLOW_CASH: true only for "1", false when missing or any other value.
 */
public boolean  _getcashpayallowed() throws Exception{
String _strvalue = "";
_strvalue = "SELECT value FROM "+_table_modul_settings+" WHERE name = 'CASH_ALLOW_CASH'";
_strvalue = _database._mysql.ExecQuerySingleResult(_strvalue);
if (_strvalue!= null) { 
if ((_strvalue).equals("1")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Same rule for CASH_ALLOW_CHECK: true only for "1".
 */
public boolean  _getcheckpayallowed() throws Exception{
String _strvalue = "";
_strvalue = "SELECT value FROM "+_table_modul_settings+" WHERE name = 'CASH_ALLOW_CHECK'";
_strvalue = _database._mysql.ExecQuerySingleResult(_strvalue);
if (_strvalue!= null) { 
if ((_strvalue).equals("1")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Same rule for CASH_ALLOW_HOLDBACK: true only for "1".
 */
public boolean  _getholdbackalloed() throws Exception{
String _strvalue = "";
_strvalue = "SELECT value FROM "+_table_modul_settings+" WHERE name = 'CASH_ALLOW_HOLDBACK'";
_strvalue = _database._mysql.ExecQuerySingleResult(_strvalue);
if (_strvalue!= null) { 
if ((_strvalue).equals("1")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public String  _getinstituteidformiban(String _iban) throws Exception{
// bank code: between the check digits and the 10-digit account number
if (_iban.startsWith("DE")) { 
// For a 22-character IBAN this is substring(4, 12), the 8 characters after the check digits. An
// IBAN that starts with "DE" needs at least 14 characters here. Any IBAN not starting with "DE"
// returns an empty string.
if (true) return _iban.substring((int) (4),(int) (_iban.length()-10));
 };
if (true) return "";
return "";
}
/**
 * Returns the institute id stored for a pan, or an empty string when no row matches.
 */
public String  _getinstituteidwithpan(String _pan) throws Exception{
String _strsql = "";
String _ret = "";
_strsql = "";
_ret = "";
_strsql = "SELECT id FROM DBInstitute WHERE pan = ?";
_ret = _database._mysql.ExecQuerySingleResult2(_strsql,new String[] {_pan});
if (_ret== null) { 
_ret = "";
 };
if (true) return _ret;
return "";
}
/**
 * Adds up the positions of every stop selected under _stopid, using the same per-row price,
 * qty_real and VAT formula with rounding to two decimals. Because of the LEFT JOIN, a selected
 * stop without positions yields a row with null price. The null check skips such rows.
 */
public double  _getmultiselecttotalprice(String _stopid) throws Exception{
double _ret = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _n = 0;
String _strsql = "";
_ret = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_n = 0;
_strsql = "SELECT DBStopMultiSelect.selected_stop_id, DBPosition.price, DBPosition.qty_real, DBPosition.mwst FROM DBStopMultiSelect LEFT JOIN DBPosition ON (DBPosition.id = DBStopMultiSelect.selected_stop_id) WHERE DBStopMultiSelect.stop_id  = ?";
_cursor.setObject((android.database.Cursor)(_database._mysql.ExecQuery2(_strsql,new String[] {_stopid})));
if (_cursor.getRowCount()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_cursor.getRowCount()-1);
for (_n = (int) (0) ; (step6 > 0 && _n <= limit6) || (step6 < 0 && _n >= limit6); _n = ((int)(0 + _n + step6)) ) {
_cursor.setPosition(_n);
if (_cursor.GetString("price")!= null && _cursor.GetString("price").length()!=0) { 
double _sum = _cursor.GetDouble("price")*_cursor.GetDouble("qty_real");
if (_cursor.GetString("mwst")!= null && _cursor.GetString("mwst").length()>0) { 
if (_cursor.GetDouble("mwst")>0) { 
_sum = _sum+(_cursor.GetDouble("mwst")*_sum/(double)100);
 };
 };
_sum = anywheresoftware.b4a.keywords.Common.Round2(_sum,(int) (2));
_ret = _ret+_sum;
 };
 }
};
 };
if (true) return _ret;
return 0;
}
/**
 * Counts the payments of one type for a stop and returns the count as integer text, for example
 * "2". A null result becomes "0", so callers can always parse it.
 */
public String  _getpaymentcount(String _stop_id,String _type) throws Exception{
String _strsql = "";
String _strvalue = "";
_strsql = "SELECT count(*) FROM "+_table_payment+" WHERE stop_id = ? AND p_type_id = ?";
_strvalue = _database._mysql.ExecQuerySingleResult2(_strsql,new String[] {_stop_id,_type});
if (_strvalue== null) { 
_strvalue = "0";
 }else {
_strvalue = BA.NumberToString((int) Double.parseDouble(_strvalue));
 };
if (true) return _strvalue;
return "";
}
/**
 * Reads every row of the payment table for all stops, not only the active one. Each row becomes a
 * map built by _buildmapfromcursor and added to the list. Returns an empty, initialized list when
 * the table is empty.
 */
public anywheresoftware.b4a.objects.collections.List  _getpaymentlist() throws Exception{
anywheresoftware.b4a.objects.collections.List _payments = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.Map _pay = null;
String _strsql = "";
int _n = 0;
_payments = new anywheresoftware.b4a.objects.collections.List();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pay = new anywheresoftware.b4a.objects.collections.Map();
_pay.Initialize();
_payments.Initialize();
_strsql = "SELECT * FROM "+_table_payment;
_cursor.setObject((android.database.Cursor)(_database._mysql.ExecQuery(_strsql)));
if (_cursor.getRowCount()>0) { 
{
final int step5 = 1;
final int limit5 = (int) (_cursor.getRowCount()-1);
for (_n = (int) (0) ; (step5 > 0 && _n <= limit5) || (step5 < 0 && _n >= limit5); _n = ((int)(0 + _n + step5)) ) {
_cursor.setPosition(_n);
_pay.Initialize();
_pay = _dbutils._buildmapfromcursor(getActivityBA(),_cursor,_pay);
_payments.Add(_pay.getObject());
 }
};
 };
if (true) return _payments;
return null;
}
/**
 * For a stop that _isshdstop accepts, returns the note of position 10000 through cpositions. For
 * any other stop it returns an empty string.
 */
public String  _getsepatext(String _stopid) throws Exception{
cpositions _poz = null;
if (_isshdstop(_stopid)==anywheresoftware.b4a.keywords.Common.True) { 
_poz = new cpositions();
_poz._initialize(ba);
if (true) return _poz._getposnote(_stopid,BA.NumberToString(10000));
 }else {
if (true) return "";
 };
return "";
}
/**
 * Returns the amount as text: the stop's own cash value when no stops are multi-selected,
 * otherwise the multi-select cash value.
 */
public String  _getshdpayvalue(String _stopid) throws Exception{
cstops _st = null;
_st = new cstops();
_st._initialize(ba);
if (_st._getmultiselectedstopcount()==0) { 
if (true) return BA.NumberToString(_getstopcashvalue(_stopid));
 }else {
if (true) return BA.NumberToString(_getstopmultiselectcashvalue(_stopid));
 };
return "";
}
/**
 * Prefers the stored total of position '9999' for _stopid. Only when that row is missing does it
 * fall back to summing the active stop's positions with the price, qty_real, VAT and rounding
 * formula. Returns 0 when neither exists.
 */
public double  _getstopcashvalue(String _stopid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
double _ret = 0;
String _strsql = "";
int _n = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ret = 0;
// position 9999 carries the stop's total price
_strsql = "SELECT * FROM "+_table_position+" WHERE id = ? AND posid = '9999'";
// Only the first matching row is read; further '9999' rows for the same stop are ignored.
_cursor.setObject((android.database.Cursor)(_database._mysql.ExecQuery2(_strsql,new String[] {_stopid})));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
_ret = _cursor.GetDouble("totalprice");
 }else {
_strsql = "SELECT * FROM "+_table_position+" WHERE id = ?";
_cursor.setObject((android.database.Cursor)(_database._mysql.ExecQuery2(_strsql,new String[] {_database._getactivestopid(getActivityBA())})));
if (_cursor.getRowCount()>0) { 
{
final int step14 = 1;
final int limit14 = (int) (_cursor.getRowCount()-1);
for (_n = (int) (0) ; (step14 > 0 && _n <= limit14) || (step14 < 0 && _n >= limit14); _n = ((int)(0 + _n + step14)) ) {
_cursor.setPosition(_n);
if (_cursor.GetString("price").length()!=0) { 
double _sum = _cursor.GetDouble("price")*_cursor.GetDouble("qty_real");
if (_cursor.GetString("mwst")!= null && _cursor.GetString("mwst").length()>0) { 
if (_cursor.GetDouble("mwst")>0) { 
_sum = _sum+(_cursor.GetDouble("mwst")*_sum/(double)100);
 };
 };
_sum = anywheresoftware.b4a.keywords.Common.Round2(_sum,(int) (2));
_ret = _ret+_sum;
 };
 }
};
 }else {
_ret = 0;
 };
 };
if (true) return _ret;
return 0;
}
/**
 * Adds the stored '9999' totals of all stops selected under _stopid. If that sum is above 0, it
 * also adds _stopid's own '9999' total when its text is non-empty.
 */
public double  _getstopmultiselectcashvalue(String _stopid) throws Exception{
cstops _st = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
double _ret = 0;
String _strsql = "";
_st = new cstops();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ret = 0;
_st._initialize(ba);
// An aggregate without GROUP BY returns one row even with no match; that row is what the sum check
// below reads.
_strsql = "SELECT sum("+_table_position+".totalprice) AS sumOnPrice FROM DBStopMultiSelect LEFT JOIN "+_table_position+" ON ("+_table_position+".id = DBStopMultiSelect.selected_stop_id AND "+_table_position+".posid = '9999') WHERE DBStopMultiSelect.stop_id  = ?";
_cursor.setObject((android.database.Cursor)(_database._mysql.ExecQuery2(_strsql,new String[] {_stopid})));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
if (_cursor.GetDouble("sumOnPrice")>0) { 
_ret = _cursor.GetDouble("sumOnPrice");
_strsql = "SELECT * FROM "+_table_position+" WHERE id = ? AND posid = '9999'";
_cursor2.setObject((android.database.Cursor)(_database._mysql.ExecQuery2(_strsql,new String[] {_stopid})));
if (_cursor2.getRowCount()>0) { 
_cursor2.setPosition((int) (0));
if (_cursor2.GetString("totalprice").length()!=0) { 
_ret = _ret+_cursor2.GetDouble("totalprice");
 };
 };
 }else {
// no stored totals: sum up the positions instead
double _fallback_ret = _getactivestoptotalprice(_stopid);
// Fallback: the active stop's position total plus the selected stops' position totals, each
// computed row by row.
_fallback_ret = _fallback_ret+_getmultiselecttotalprice(_stopid);
if (true) return _fallback_ret;
 };
 }else {
double _fallback_ret = _getactivestoptotalprice(_stopid);
_fallback_ret = _fallback_ret+_getmultiselecttotalprice(_stopid);
if (true) return _fallback_ret;
 };
if (true) return _ret;
return 0;
}
/**
 * Returns the text block whose id comes from the CASH_TXT_EC setting, or an empty string when no
 * text is found.
 */
public String  _gettext() throws Exception{
String _strvalue = "";
String _id = "";
_strvalue = "";
_id = _gettextblockidforpayment();
_strvalue = "SELECT text FROM "+_table_textblock+" WHERE id = ?";
_strvalue = _database._mysql.ExecQuerySingleResult2(_strvalue,new String[] {_id});
if (_strvalue!= null) { 
if (true) return _strvalue;
 }else {
if (true) return "";
 };
return "";
}
/**
 * Returns the CASH_TXT_EC setting value, or an empty string when the setting row is missing.
 */
public String  _gettextblockidforpayment() throws Exception{
String _strvalue = "";
_strvalue = "SELECT value FROM "+_table_modul_settings+" WHERE name = 'CASH_TXT_EC'";
_strvalue = _database._mysql.ExecQuerySingleResult(_strvalue);
if (_strvalue!= null) { 
if (true) return _strvalue;
 }else {
if (true) return "";
 };
return "";
}
/**
 * Chooses the amount for the active stop. An SHD stop uses _getshdpayvalue. Otherwise, with no
 * multi-selected stops, it uses the position total, and with some it uses the multi-select cash
 * value. The result is returned as text.
 */
public String  _gettotalprice() throws Exception{
cstops _s = null;
String _stopid = "";
_s = new cstops();
_s._initialize(ba);
_stopid = _database._getactivestopid(getActivityBA());
if (_isshdstop(_database._getactivestopid(getActivityBA()))) { 
if (true) return _getshdpayvalue(_database._getactivestopid(getActivityBA()));
 }else {
if (_s._getmultiselectedstopcount()==0) { 
if (true) return BA.NumberToString(_getactivestoptotalprice(_stopid));
 }else {
if (true) return BA.NumberToString(_getstopmultiselectcashvalue(_stopid));
 };
 };
return "";
}
/**
 * Same rule for CASH_ALLOW_VOUCHER: true only for "1".
 */
public boolean  _getvoucheralloed() throws Exception{
String _strvalue = "";
_strvalue = "SELECT value FROM "+_table_modul_settings+" WHERE name = 'CASH_ALLOW_VOUCHER'";
_strvalue = _database._mysql.ExecQuerySingleResult(_strvalue);
if (_strvalue!= null) { 
if ((_strvalue).equals("1")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Entry point that must run before any other method, since it sets the table names and type ids.
 */
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
/**
 * Doubles each single quote so the text can sit inside a quoted SQL literal; null becomes an empty
 * string.
 */
private static String _quotesqltext(String _text) {
return _text == null ? "" : _text.replace("'", "''");
}
/**
 * A stop counts as SHD when its own free2 equals 'SHD_ORDER_TO_PAY'. Otherwise, including when the
 * stop row is missing, the answer comes from its multi-selected stops.
 */
public boolean  _isshdstop(String _stop_id) throws Exception{
String _strsql = "";
String _value = "";
_strsql = "SELECT free2 FROM "+_table_stop+" WHERE id = ?";
_value = _database._mysql.ExecQuerySingleResult2(_strsql,new String[] {_stop_id});
if (_value!= null) { 
if (_value.equals("SHD_ORDER_TO_PAY")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return _checkmultistopshd(_stop_id);
 };
 }else {
if (true) return _checkmultistopshd(_stop_id);
 };
return false;
}
/**
 * Logs a cash cancellation: timestamp, active stop id and the current GPS longitude and latitude,
 * nested under the key "cancelcash" and handed to the logger as one map.
 */
public String  _logcancelpayment() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _payments = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_payments = new anywheresoftware.b4a.objects.collections.Map();
_payments.Initialize();
_m.Put((Object)("dt"),(Object)(_datetimefunctions._formatdatetimeforloger(getActivityBA(),_datetimefunctions._getactdatetimefordb(getActivityBA()))));
_m.Put((Object)("stop"),(Object)(_database._getactivestopid(getActivityBA())));
_m.Put((Object)("long"),(Object)(_gpsservice._gpsdata.longitude));
_m.Put((Object)("lat"),(Object)(_gpsservice._gpsdata.latitude));
_payments.Put((Object)("cancelcash"),(Object)(_m.getObject()));
_logger._logdatamap(getActivityBA(),_payments);
return "";
}
/**
 * Combines all stored payments into one map under the key "cash" and logs it. Nothing is logged
 * when the payment table is empty. Stop id, optional child stop list, direction "O" and timestamp
 * come from the first payment only.
 */
public String  _logpayments() throws Exception{
anywheresoftware.b4a.objects.collections.List _payments = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _payments2 = null;
anywheresoftware.b4a.objects.collections.Map _pay = null;
cstops _stops = null;
int _n = 0;
_payments = new anywheresoftware.b4a.objects.collections.List();
_m = new anywheresoftware.b4a.objects.collections.Map();
_payments2 = new anywheresoftware.b4a.objects.collections.Map();
_pay = new anywheresoftware.b4a.objects.collections.Map();
_stops = new cstops();
_stops._initialize(ba);
_pay.Initialize();
_payments2.Initialize();
_payments.Initialize();
_m.Initialize();
_getpaymentlist().Initialize();
_payments = _getpaymentlist();
if (_payments.getSize()>0) { 
{
final int step8 = 1;
final int limit8 = (int) (_payments.getSize()-1);
for (_n = (int) (0) ; (step8 > 0 && _n <= limit8) || (step8 < 0 && _n >= limit8); _n = ((int)(0 + _n + step8)) ) {
_pay.Initialize();
// _pay wraps the list element's map so its columns can be read by name.
_pay.setObject((java.util.Map)(_payments.Get(_n)));
// stop data is taken from the first payment
if (_n==0) { 
_m.Put((Object)("stop_id"),_pay.Get((Object)("stop_id")));
if (_stops._getmultiselectstopcountbygivenid(BA.ObjectToString(_pay.Get((Object)("stop_id"))))>0) { 
_m.Put((Object)("childs"),_stops._getmultisstopidlist(BA.ObjectToString(_pay.Get((Object)("stop_id"))),"O").getObject());
 };
_m.Put((Object)("dir"),(Object)("O"));
_m.Put((Object)("dt"),_pay.Get((Object)("dt")));
 };
// The argument order here is card, cash, check, voucher, holdback, so index 2 is check, unlike in
// _fillmap. All payments share one map. A later payment of the same type overwrites the keys of an
// earlier one.
switch (BA.switchObjectToInt((int) (BA.ObjectToNumber(_pay.Get((Object)("p_type_id")))),_pay_type_card,_pay_type_cash,_pay_type_check,_pay_type_voucher,_pay_type_holdback)) {
case 0: {
_m.Put((Object)("ec_value"),_pay.Get((Object)("value")));
_m.Put((Object)("owner"),_pay.Get((Object)("owner")));
_m.Put((Object)("account_id"),_pay.Get((Object)("account_id")));
_m.Put((Object)("bank_id"),_pay.Get((Object)("bank_id")));
 break; }
case 1: {
_m.Put((Object)("cash_value"),_pay.Get((Object)("value")));
 break; }
case 2: {
_m.Put((Object)("check_value"),_pay.Get((Object)("value")));
 break; }
case 3: {
_m.Put((Object)("voucher_value"),_pay.Get((Object)("value")));
_m.Put((Object)("voucher_id"),_pay.Get((Object)("voucher_id")));
 break; }
case 4: {
_m.Put((Object)("hold_value"),_pay.Get((Object)("value")));
_m.Put((Object)("reason"),_pay.Get((Object)("reason")));
 break; }
}
;
 }
};
_payments2.Put((Object)("cash"),(Object)(_m.getObject()));
_logger._logdatamap(getActivityBA(),_payments2);
 };
return "";
}

/**
 * Stores the sender and returns SubNotFound for every name, so no sub is dispatched through this
 * method.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
