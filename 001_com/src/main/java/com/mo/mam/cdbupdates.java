/*
 * Brings the app's local SQLite schema up to version 57 through a chain of one-step migrations run
 * on the connection held in _database._mysql. After _initialize sets up the B4A runtime object,
 * _checkdb reads the stored version through _dbutils and runs the step whose source number matches
 * it. It then reads the version back, and repeats until the value reaches 57. Each step runs its
 * DDL and data statements and then records its target version with _dbutils._setdbversion, so the
 * stored number is the only state passed from one step to the next.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Extends ImplB4AClass and implements BA.SubDelegator so the B4A runtime can host instances of
 * this class. The delegator hook is callSub, and all migration work goes through _checkdb and the
 * _updatedb methods below it.
 */
public class cdbupdates extends B4AClass.ImplB4AClass implements BA.SubDelegator
{

    /**
     * Does no setup of its own. The runtime object ba is only created when _initialize runs, so
     * that call has to come before any sub that passes ba on, such as the translation-rebuilding
     * steps.
     */
    public cdbupdates() {}
    /**
     * Static sub map shared by every instance of this class. The first innerInitialize call fills
     * it by reflection, and later instances hand the cached map to their new BA instead of
     * scanning the class again.
     */
    private static HashMap<String, Method> htSubs;
/**
 * Runtime keyword helper and module references declared for this class. The migration code reaches
 * other modules only through the static-style calls on _main, _database, _dbutils and _config
 * further down.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One reference per module of the app, all declared with null. The shown code never assigns them.
 * It uses only _main for the translation and flag path prefixes, _database for the SQL connection,
 * _dbutils for the version and _config for the path check.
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
 * Creates this instance's BA only when ba is still null, so a repeated _initialize reuses the
 * existing runtime object. The class name string passed in identifies this class to the runtime.
 * The static htSubs is filled on the first construction only.
 */
private void innerInitialize(BA _ba) throws Exception {
  if (ba == null) {
    ba = new BA(_ba, this, htSubs, "com.mo.mam.cdbupdates");
    // The first instance anywhere has no cached map yet. It loads the sub table from this class by
    // reflection and stores it in the static field, so later instances skip the scan.
    if (htSubs == null) {
      ba.loadHtSubs(this.getClass());
      htSubs = ba.htSubs;
    }
    
  }
  // Runs the class_globals sub. In shell mode it is found by reflection and invoked with a single
  // null argument. Otherwise it is raised as an event through the BA. Either way it reaches
  // _class_globals, which only returns an empty string here.
  if (BA.isShellModeRuntimeCheck(ba)) 
      this.getClass().getMethod("_class_globals", com.mo.mam.cdbupdates.class).invoke(this, new Object[] {null});
  else
      ba.raiseEvent2(null, true, "class_globals", false);
}

/**
 * Stores the sender in the thread-bound BA.senderHolder and then returns SubNotFound whatever the
 * sub name. No sub is ever dispatched through this delegator path.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
  BA.senderHolder.set(sender);
  return BA.SubDelegator.SubNotFound;
    }
// Runs the migration steps one by one until the schema reaches version 57.
public String  _checkdb() throws Exception{
// Local copy of the stored schema version. _checkdb never increments it itself; it is only ever
// refreshed from the database.
int _iupdate = 0;
// Reads the current version through _dbutils on the same connection the steps write to. The
// starting number decides which step runs first, so a database already at 57 or higher skips the
// loop entirely.
_iupdate = (int) (_dbutils._getdbversion(getActivityBA(),_database._mysql));
// Runs the path check from _config once, before any migration step. It runs whatever the stored
// version is, even when no step is needed.
_config._checkpathsftp(getActivityBA());
// Worked example: a stored version of 54 runs _updatedb54_55, and the next read gives 55. That
// runs _updatedb55_56, then _updatedb56_57, and the read of 57 ends the loop after three steps.
while (_iupdate<57) {
// Each case number is the version a step starts from, and the step it calls writes that number
// plus one. There is no default branch, so only versions 1 to 56 run anything.
switch (_iupdate) {
case 1: {
// Every case passes _database._mysql. Each step runs its statements on that same field and writes
// the version through the parameter, so the version write lands on the connection that received
// the DDL.
_updatedb1_2(_database._mysql);
 break; }
case 2: {
_updatedb2_3(_database._mysql);
 break; }
case 3: {
_updatedb3_4(_database._mysql);
 break; }
case 4: {
_updatedb4_5(_database._mysql);
 break; }
case 5: {
_updatedb5_6(_database._mysql);
 break; }
case 6: {
_updatedb6_7(_database._mysql);
 break; }
case 7: {
_updatedb7_8(_database._mysql);
 break; }
case 8: {
_updatedb8_9(_database._mysql);
 break; }
case 9: {
_updatedb9_10(_database._mysql);
 break; }
case 10: {
_updatedb10_11(_database._mysql);
 break; }
case 11: {
_updatedb11_12(_database._mysql);
 break; }
case 12: {
_updatedb12_13(_database._mysql);
 break; }
case 13: {
_updatedb13_14(_database._mysql);
 break; }
case 14: {
_updatedb14_15(_database._mysql);
 break; }
case 15: {
_updatedb15_16(_database._mysql);
 break; }
case 16: {
_updatedb16_17(_database._mysql);
 break; }
case 17: {
_updatedb17_18(_database._mysql);
 break; }
case 18: {
_updatedb18_19(_database._mysql);
 break; }
case 19: {
_updatedb19_20(_database._mysql);
 break; }
case 20: {
_updatedb20_21(_database._mysql);
 break; }
case 21: {
_updatedb21_22(_database._mysql);
 break; }
case 22: {
_updatedb22_23(_database._mysql);
 break; }
case 23: {
_updatedb23_24(_database._mysql);
 break; }
case 24: {
_updatedb24_25(_database._mysql);
 break; }
case 25: {
_updatedb25_26(_database._mysql);
 break; }
case 26: {
_updatedb26_27(_database._mysql);
 break; }
case 27: {
_updatedb27_28(_database._mysql);
 break; }
case 28: {
_updatedb28_29(_database._mysql);
 break; }
case 29: {
_updatedb29_30(_database._mysql);
 break; }
case 30: {
_updatedb30_31(_database._mysql);
 break; }
case 31: {
_updatedb31_32(_database._mysql);
 break; }
case 32: {
_updatedb32_33(_database._mysql);
 break; }
case 33: {
_updatedb33_34(_database._mysql);
 break; }
case 34: {
_updatedb34_35(_database._mysql);
 break; }
case 35: {
_updatedb35_36(_database._mysql);
 break; }
case 36: {
_updatedb36_37(_database._mysql);
 break; }
case 37: {
_updatedb37_38(_database._mysql);
 break; }
case 38: {
_updatedb38_39(_database._mysql);
 break; }
case 39: {
_updatedb39_40(_database._mysql);
 break; }
case 40: {
_updatedb40_41(_database._mysql);
 break; }
case 41: {
_updatedb41_42(_database._mysql);
 break; }
case 42: {
_updatedb42_43(_database._mysql);
 break; }
case 43: {
_updatedb43_44(_database._mysql);
 break; }
case 44: {
_updatedb44_45(_database._mysql);
 break; }
case 45: {
_updatedb45_46(_database._mysql);
 break; }
case 46: {
_updatedb46_47(_database._mysql);
 break; }
case 47: {
_updatedb47_48(_database._mysql);
 break; }
case 48: {
_updatedb48_49(_database._mysql);
 break; }
case 49: {
_updatedb49_50(_database._mysql);
 break; }
case 50: {
_updatedb50_51(_database._mysql);
 break; }
case 51: {
_updatedb51_52(_database._mysql);
 break; }
case 52: {
_updatedb52_53(_database._mysql);
 break; }
case 53: {
_updatedb53_54(_database._mysql);
 break; }
case 54: {
_updatedb54_55(_database._mysql);
 break; }
case 55: {
_updatedb55_56(_database._mysql);
 break; }
case 56: {
// The last step in the chain. It writes 57, which is what makes the loop condition false on the
// following read.
_updatedb56_57(_database._mysql);
 break; }
}
;
// The loop advances only because the step just run wrote a higher version, and this read picks it
// up. A step that threw would already have left _checkdb, so this line only sees completed steps.
_iupdate = (int) (_dbutils._getdbversion(getActivityBA(),_database._mysql));
 }
;
// Always returns an empty string. The result of a run is the new stored version, not this return
// value.
return "";
}
/**
 * Sub raised by innerInitialize for class-level globals. This class declares none to reset, so it
 * returns an empty string.
 */
public String _class_globals() throws Exception{
return "";
}
/**
 * Public entry point that sets up the runtime object through innerInitialize. Steps from 34→35 on
 * pass this instance's ba to ctranslation._initialize, so this must run before _checkdb reaches
 * them.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Creates DBOrderCategory and moves the version to 2. The CREATE goes through
 * ExecQuerySingleResult, and its return value is not used.
 */
public String  _updatedb1_2(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecQuerySingleResult("CREATE TABLE DBOrderCategory (id TEXT NOT NULL, text TEXT NOT NULL)");
// The version write comes last, after the schema statements. If the CREATE throws, the stored
// version stays at 1 and the exception leaves _checkdb before any later step runs.
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (2));
return "";
}
/**
 * Largest single step, moving 10 to 11. It creates the supplement, bridge-swap, item, item-price,
 * group, address-group, payment, country, text-block and phonebook tables. It also replaces
 * DBAddress, DBVehicle and DBMedia outright and adds columns to DBStop, DBSupplements and
 * DBPosition.
 */
public String  _updatedb10_11(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("CREATE TABLE DBSupplements (id TEXT Not Null, name TEXT Not Null, value TEXT Not Null, type TEXT Not Null, sup_type TEXT Not Null, shortname TEXT Not Null, request_order_status TEXT Not Null, edit INTEGER, PRIMARY KEY (id))");
_database._mysql.ExecNonQuery("CREATE TABLE DBSupplementsListvalues (s_id TEXT Not Null, id TEXT Not Null, note TEXT Not Null, shortname TEXT Not Null, value TEXT Not Null, PRIMARY KEY (s_id, id))");
_database._mysql.ExecNonQuery("CREATE INDEX IF NOT EXISTS idx_Listvalues ON DBSupplementsListvalues(s_id)");
// DBBridgeSwap is keyed by dt alone here. The 23→24 step later rebuilds it with a key of dt plus
// bridge_id.
_database._mysql.ExecNonQuery("CREATE TABLE DBBridgeSwap (dt TEXT, bridge_loc INTEGER, bridge_id TEXT Not Null, action INTEGER, user_id TEXT Not Null, vehicle_id TEXT Not Null, longitude INTEGER, latitude INTEGER, logged INTEGER, active INTEGER, stop_id TEXT, PRIMARY KEY (dt))");
_database._mysql.ExecNonQuery("CREATE TABLE DBBridgeSwapSupplements (swap_dt TEXT Not Null, swap_s_id INTEGER, swap_value TEXT Not Null, PRIMARY KEY (swap_dt, swap_s_id))");
_database._mysql.ExecNonQuery("CREATE TABLE DBActiveBridge (bridge_loc INTEGER, bridge_id TEXT Not Null, PRIMARY KEY (bridge_loc))");
_database._mysql.ExecNonQuery("CREATE TABLE DBItems ("+
 "itemid TEXT Not Null,itemtype TEXT Not Null,ean_code TEXT Not Null,discount_able INTEGER,matchcode TEXT Not Null,desc1 TEXT Not Null,desc2 TEXT Not Null,unit TEXT Not Null,volume TEXT Not Null,volume_unit TEXT Not Null,weight TEXT Not Null,weight_unit TEXT Not Null,notes TEXT Not Null,serialnumber TEXT Not Null,serialnumber_needed INTEGER,quantity TEXT Not Null,itemmaingroup TEXT Not Null,mwst_percentage TEXT Not Null,itemgroup TEXT Not Null,PRIMARY KEY (itemid))");
_database._mysql.ExecNonQuery("CREATE TABLE DBItemPrices (itemid TEXT Not Null,type_id TEXT Not Null,sort_id TEXT Not Null,price TEXT Not Null,price_currency TEXT Not Null,valid_from TEXT Not Null,valid_to TEXT Not Null,PRIMARY KEY (itemid, type_id, sort_id))");
_database._mysql.ExecNonQuery("CREATE INDEX If Not EXISTS idx_item_id ON DBItemPrices(itemid)");
_database._mysql.ExecNonQuery("CREATE TABLE DBItemGroups(id TEXT Not Null, name TEXT Not Null,PRIMARY KEY (id))");
_database._mysql.ExecNonQuery("CREATE TABLE DBItemGroupAssign(itemid TEXT Not Null, groupid TEXT Not Null,PRIMARY KEY (itemid, groupid))");
_database._mysql.ExecNonQuery("CREATE INDEX If Not EXISTS idx_item_search ON DBItemGroupAssign(itemid)");
_database._mysql.ExecNonQuery("CREATE INDEX If Not EXISTS idx_group_search ON DBItemGroupAssign(groupid)");
_database._mysql.ExecNonQuery("CREATE TABLE DBItemTypes (itemtype_id TEXT Not Null, name TEXT Not Null, PRIMARY KEY (itemtype_id))");
_database._mysql.ExecNonQuery("CREATE TABLE DBAddressGroups(id TEXT Not Null,name TEXT Not Null,PRIMARY KEY (id))");
_database._mysql.ExecNonQuery("CREATE TABLE DBAddressGroupAssign(adr_id TEXT Not Null, groupid TEXT Not Null, PRIMARY KEY (adr_id, groupid))");
_database._mysql.ExecNonQuery("CREATE INDEX If Not EXISTS idx_address_search ON DBAddressGroupAssign(adr_id)");
_database._mysql.ExecNonQuery("CREATE INDEX If Not EXISTS idx_adrgroup_search ON DBAddressGroupAssign(groupid)");
// Dropping and recreating discards every existing address row. The new definition already includes
// country_id and country_name, which the 2→3 step had added by ALTER. The NOT NULL country_id
// keeps a default of '0'.
_database._mysql.ExecNonQuery("DROP TABLE DBAddress");
_database._mysql.ExecNonQuery("CREATE TABLE DBAddress (id Text Not Null ,name1 TEXT Not Null ,name2 TEXT nocase,zip TEXT,city TEXT nocase, street TEXT, hn TEXT, co TEXT, Long Int, lat Int, country_id INTEGER DEFAULT '0' NOT NULL, country_name TEXT, PRIMARY KEY (id))");
// DBVehicle loses its rows here too. The recreated table has the is_trailer, sign and
// vehicle_type_id columns that the 8→9 step added by ALTER.
_database._mysql.ExecNonQuery("DROP TABLE DBVehicle");
_database._mysql.ExecNonQuery("CREATE TABLE DBVehicle (device_id TEXT Not Null ,vehicle_id TEXT Not Null ,vehicle_name TEXT Not Null ,vehicle_shortname TEXT, Type INTEGER Not Null  DEFAULT 1, sign TEXT, vehicle_type_id TEXT, is_trailer INTEGER, PRIMARY KEY (vehicle_id))");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD COLUMN lastchange TEXT");
// DBSupplements was created a few statements above. These three columns are added by ALTER rather
// than in that CREATE, so they sit after edit in the column order.
_database._mysql.ExecNonQuery("ALTER TABLE DBSupplements  ADD COLUMN refvalue TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBSupplements  ADD COLUMN dunit TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBSupplements  ADD COLUMN iname TEXT");
// DBMedia is replaced and all rows are dropped. The new key is type, ref_id and filename, so one
// reference can now hold several files. The 2→3 version allowed only one row per type and ref_id.
_database._mysql.ExecNonQuery("DROP TABLE DBMedia");
_database._mysql.ExecNonQuery("CREATE TABLE DBMedia (time_stamp INTEGER NOT NULL, type INTEGER NOT NULL, text TEXT, ref_id INTEGER NOT NULL, mtype INTEGER NOT NULL, path TEXT NOT NULL, filename TEXT NOT NULL, signer TEXT, order_id TEXT, order_state TEXT, pos_id TEXT, sub_id TEXT, transid INTEGER, send_state INTEGER NOT NULL, rotate_degree TEXT, PRIMARY KEY(type, ref_id, filename))");
_database._mysql.ExecNonQuery("CREATE TABLE DBPayment (stop_id TEXT, p_type_id INTEGER, value REAL, user_id TEXT Not Null, vehicle_id TEXT Not Null, voucher_id TEXT, account_id TEXT, bank_id TEXT, owner TEXT, reason TEXT, account_type INTEGER,  dt TEXT, PRIMARY KEY (stop_id, p_type_id))");
_database._mysql.ExecNonQuery("ALTER TABLE DBPosition  ADD COLUMN piccount INTEGER");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop  ADD COLUMN direction TEXT");
// Seeds the country table with three rows, keyed by c_id 1, 2 and 3. The string literal in the
// third insert is split in two and joined with +, giving one value.
_database._mysql.ExecNonQuery("CREATE TABLE DBCountryMsM (c_id INTEGER, iso TEXT Not Null, iso3 TEXT Not Null, name TEXT Not Null, PRIMARY KEY (c_id))");
_database._mysql.ExecNonQuery("INSERT INTO DBCountryMsM (c_id, iso, iso3, name) VALUES (1, 'D', 'DEU', 'Deutschland')");
_database._mysql.ExecNonQuery("INSERT INTO DBCountryMsM (c_id, iso, iso3, name) VALUES (2, 'CH', 'CHE', 'Schweiz')");
_database._mysql.ExecNonQuery("INSERT INTO DBCountryMsM (c_id, iso, iso3, name) VALUES (3, 'A', 'AUT', 'Österei"+
"ch')");
// IF NOT EXISTS makes this and the phonebook create skip without error when the table is already
// present. DBPhonebook is keyed by group_id plus phonenumber here.
_database._mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS DBTextblock (id TEXT, text TEXT, type_id INTEGER,  def TEXT, PRIMARY KEY(id))");
_database._mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS DBPhonebook(group_id TEXT, description TEXT, phonenu"+
"mber TEXT, type INTEGER, cancallclient INTEGER, PRIMARY KEY(group_id , phonenu"+
"mber))");
// Writes 11 only after every statement above has run. A throw anywhere in this long list leaves
// the version at 10.
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (11));
return "";
}
/**
 * Moves 11 to 12. It rebuilds DBPosition and DBStopFinishState and adds the traffic-state
 * supplement tables with their indexes. It also adds direction to DBActiveStop, three columns to
 * DBPositionSupp and ten contact and note columns to DBAddress.
 */
public String  _updatedb11_12(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
// DBPosition rows are discarded. The new definition brings in direction, piccount and email, and
// makes posid an INTEGER instead of the TEXT used by the 4→5 step.
_database._mysql.ExecNonQuery("DROP TABLE DBPosition");
_database._mysql.ExecNonQuery("CREATE TABLE DBPosition (id TEXT NOT NULL, direction TEXT, posid INTEGER, postypeid INTEGER, itemid TEXT, desc1 TEXT, desc2 TEXT, unit TEXT, qty TEXT, qty_real TEXT , price REAL, notes TEXT, totalprice REAL, mwst REAL, mwstprice REAL,action INTEGER, piccount INTEGER, email TEXT, PRIMARY KEY(id, posid))");
_database._mysql.ExecNonQuery("ALTER TABLE DBActiveStop ADD COLUMN direction TEXT");
_database._mysql.ExecNonQuery("CREATE TABLE DBTrafficstatesSupplements (tss_id INTEGER, type INTEGER, caption TEXT Not Null, shortname TEXT Not Null, PRIMARY KEY (tss_id))");
_database._mysql.ExecNonQuery("CREATE TABLE DBTrafficstatesSupplementsListvalues (tssl_tss_id INTEGER, value TEXT Not Null, PRIMARY KEY (tssl_tss_id, value))");
_database._mysql.ExecNonQuery("CREATE INDEX If Not EXISTS idx_tss_list ON DBTrafficstatesSupplementsListvalues(t"+
"ssl_tss_id)");
_database._mysql.ExecNonQuery("CREATE TABLE DBTrafficstatesSupplementsAssign (tssa_ts_id INTEGER, tssa_tss_id INTEGER, inputpoint INTEGER, PRIMARY KEY (tssa_ts_id, tssa_tss_id))");
_database._mysql.ExecNonQuery("CREATE INDEX If Not EXISTS idx_ts_supplementslist ON DBTrafficstatesSupplementsA"+
"ssign(tssa_ts_id)");
_database._mysql.ExecNonQuery("ALTER TABLE DBPositionSupp ADD COLUMN iname TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBPositionSupp ADD COLUMN refvalue TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBPositionSupp ADD COLUMN dunit TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBAddress ADD COLUMN contactname1 TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBAddress ADD COLUMN contactphone1 TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBAddress ADD COLUMN contactmobile1 TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBAddress ADD COLUMN contactemail1 TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBAddress ADD COLUMN contactname2 TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBAddress ADD COLUMN contactphone2 TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBAddress ADD COLUMN contactmobile2 TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBAddress ADD COLUMN contactemail2 TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBAddress ADD COLUMN shortname TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBAddress ADD COLUMN notes TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD COLUMN email TEXT");
// The rebuilt DBStopFinishState gains a direction column, and name becomes INTEGER. The key stays
// stop_id plus name.
_database._mysql.ExecNonQuery("DROP TABLE DBStopFinishState");
_database._mysql.ExecNonQuery("CREATE TABLE DBStopFinishState (stop_id TEXT, direction TEXT, name INTEGER, stat"+
"e INTEGER,  PRIMARY KEY(stop_id, name))");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (12));
return "";
}
/**
 * Moves 12 to 13. It consolidates DBStop into one definition keyed by id and direction. It
 * replaces DBPosition, DBMedia, DBMediaRef, the three stop-equipment tables and DBStopSupp, and
 * adds DBFallDown, DBStoppaused, DBRemarks and DBNve.
 */
public String  _updatedb12_13(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("DROP TABLE DBPosition");
// Adding direction to the key lets the same id and posid pair exist once per direction. Rows from
// before this step are discarded with the table.
_database._mysql.ExecNonQuery("CREATE TABLE DBPosition (id TEXT NOT NULL, direction TEXT, posid INTEGER, postypeid INTEGER, itemid TEXT, desc1 TEXT, desc2 TEXT, unit TEXT, qty TEXT, qty_real TEXT , price REAL, notes TEXT, totalprice REAL, mwst REAL, mwstprice REAL,action INTEGER, piccount INTEGER, email TEXT, PRIMARY KEY(id, posid, direction))");
// The new DBStop carries every column that steps 2→3 through 11→12 added by ALTER. Its key becomes
// id plus direction, so one stop id can hold one row per direction. Existing stop rows are lost.
_database._mysql.ExecNonQuery("DROP TABLE DBStop");
_database._mysql.ExecNonQuery("CREATE TABLE DBStop(id TEXT NOT NULL ,name1 TEXT NOT NULL ,name2 TEXT,street TEXT,hn TEXT,zip TEXT,city TEXT,co TEXT,long INT,lat INT,ref TEXT,pa DATETIME,contactper"+
"son TEXT,phone TEXT,notes TEXT,read BOOL NOT NULL  DEFAULT (0) ,status INT NOT"+
" NULL  DEFAULT (0) , country_id INTEGER DEFAULT (0) NOT NULL, country_name TEX"+
"T, iso2 TEXT, iso3 TEXT, postalcode TEXT, category TEXT, category_id INTEGER, "+
"pato TEXT, pduration TEXT, milage TEXT, arrivets TEXT, leavets TEXT, loadts TEX"+
"T, tourid INTEGER, sortid INTEGER, sa_previous TEXT, free1 TEXT, free2 TEXT, t"+
"ype TEXT, address_id TEXT, del INTEGER, sig INTEGER, subcompany_id INTEGER, mo"+
"bileph TEXT, lastchange TEXT, direction TEXT, email TEXT, PRIMARY KEY (id, dir"+
"ection))");
// Both media tables are dropped before recreation. ref_id becomes TEXT in both, and DBMedia gains
// transfer, image-keeping and direction columns.
_database._mysql.ExecNonQuery("DROP TABLE DBMedia");
_database._mysql.ExecNonQuery("DROP TABLE DBMediaRef");
_database._mysql.ExecNonQuery("CREATE TABLE DBMedia (time_stamp INTEGER Not Null, type INTEGER Not Null, text"+
" TEXT, ref_id TEXT Not Null, mtype INTEGER Not Null, path TEXT Not Null, filena"+
"me TEXT Not Null, signer TEXT, order_id TEXT, order_state TEXT, pos_id TEXT, s"+
"ub_id TEXT, transid INTEGER, send_state INTEGER Not Null, rotate_degree TEXT, "+
"transferdirect INTEGER, keepImages INTEGER, transfered INTEGER, direction TEXT"+
", PRIMARY KEY(type, ref_id, filename))");
// DBMediaRef is keyed by ref_id alone in this version. The 47→48 step rebuilds it with ref_id plus
// type as the key.
_database._mysql.ExecNonQuery("CREATE TABLE DBMediaRef (ref_id TEXT PRIMARY KEY  Not Null ,type INTERGER Not "+
"Null ,mtype INTEGER Not Null ,count INTEGER Not Null )");
_database._mysql.ExecNonQuery("CREATE TABLE DBFallDown (sort_id INTEGER, action TEXT, status INTEGER, PRIMARY "+
" KEY (action))");
// The three stop-equipment tables are replaced. DBStopEquipment and DBStopEquipmentInstruction now
// include direction in their keys, while DBStopEquipmentValue keeps stop_id plus id.
_database._mysql.ExecNonQuery("DROP TABLE DBStopEquipment");
_database._mysql.ExecNonQuery("DROP TABLE DBStopEquipmentInstruction");
_database._mysql.ExecNonQuery("DROP TABLE DBStopEquipmentValue");
_database._mysql.ExecNonQuery("CREATE TABLE DBStopEquipment (stop_id TEXT NOT NULL, transaction_id INTEGER, id "+
"INTEGER, deliver INTEGER, get INTEGER, out INTEGER, damage INTEGER, action INT"+
"EGER, direction Text, PRIMARY KEY(stop_id, transaction_id, direction, id))");
_database._mysql.ExecNonQuery("CREATE TABLE DBStopEquipmentInstruction(stop_id TEXT Not Null, direction Text,"+
" transaction_id , instruction TEXT, PRIMARY KEY(stop_id, direction, transactio"+
"n_id))");
_database._mysql.ExecNonQuery("CREATE TABLE DBStopEquipmentValue (stop_id TEXT Not Null, id INTEGER, value TE"+
"XT, action INTEGER, PRIMARY KEY(stop_id, id))");
_database._mysql.ExecNonQuery("DROP TABLE DBStopSupp");
_database._mysql.ExecNonQuery("CREATE TABLE DBStopSupp(stop_id TEXT NOT NULL, id INTEGER, value TEXT, name TE"+
"XT, type INTEGER, edit INTEGER, view INTEGER, shortname TEXT, listvalue TEXT, "+
"action INTEGER, direction TEXT, defaultvalue TEXT, PRIMARY KEY(stop_id, id, di"+
"rection))");
_database._mysql.ExecNonQuery("CREATE TABLE DBStoppaused (sp_stop_id TEXT NOT NULL, sp_direction TEXT NOT NUL"+
"L, sp_last_status INTEGER, PRIMARY KEY (sp_stop_id, sp_direction))");
_database._mysql.ExecNonQuery("CREATE TABLE DBRemarks (rm_id TEXT, rm_text TEXT, PRIMARY KEY (rm_id))");
_database._mysql.ExecNonQuery("CREATE TABLE DBNve (stop_id TEXT Not Null, direction TEXT, nve TEXT, dt TEXT, "+
"state TEXT,  PRIMARY KEY(stop_id, direction, nve))");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (13));
return "";
}
/**
 * Drops DBStop and recreates it with the same column list and key as the 12→13 step, so the only
 * effect on the schema is that all stop rows are removed.
 */
public String  _updatedb13_14(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("DROP TABLE DBStop");
_database._mysql.ExecNonQuery("CREATE TABLE DBStop(id TEXT NOT NULL ,name1 TEXT NOT NULL ,name2 TEXT,street TEXT,hn TEXT,zip TEXT,city TEXT,co TEXT,long INT,lat INT,ref TEXT,pa DATETIME,contactper"+
"son TEXT,phone TEXT,notes TEXT,read BOOL NOT NULL  DEFAULT (0) ,status INT NOT"+
" NULL  DEFAULT (0) , country_id INTEGER DEFAULT (0) NOT NULL, country_name TEX"+
"T, iso2 TEXT, iso3 TEXT, postalcode TEXT, category TEXT, category_id INTEGER, "+
"pato TEXT, pduration TEXT, milage TEXT, arrivets TEXT, leavets TEXT, loadts TEX"+
"T, tourid INTEGER, sortid INTEGER, sa_previous TEXT, free1 TEXT, free2 TEXT, t"+
"ype TEXT, address_id TEXT, del INTEGER, sig INTEGER, subcompany_id INTEGER, mo"+
"bileph TEXT, lastchange TEXT, direction TEXT, email TEXT, PRIMARY KEY (id, dir"+
"ection))");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (14));
return "";
}
/**
 * Moves 14 to 15. It adds DBPaymentInfos keyed by day and stop, three columns on DBMedia, and a
 * rebuilt DBPhonebook. It is the first step to pass an empty string to
 * _database._setactualdatalastcheck after writing its version.
 */
public String  _updatedb14_15(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("CREATE TABLE DBPaymentInfos (p_day TEXT Not Null, p_stop TEXT Not Null, p_dt TE"+
"XT, p_ec_value REAL, p_ec_account_holder TEXT, p_account_number TEXT, p_insti"+
"tute_code TEXT, p_expire_month TEXT, p_expire_year TEXT, p_check_value REAL, p"+
"_voucher_value REAL, p_check_voucher_code TEXT, p_cash_value REAL, p_hold_valu"+
"e REAL, p_hold_reason TEXT, p_total REAL, p_holds REAL, p_to_pay REAL, p_remai"+
"ning REAL, p_rest REAL, PRIMARY  KEY (p_day, p_stop))");
_database._mysql.ExecNonQuery("ALTER TABLE DBMedia ADD user_id TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBMedia ADD vehicle_id TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBMedia ADD portal TEXT");
// DBPhonebook is recreated without a primary key, so duplicate group and number pairs are no
// longer rejected. The new index on description serves lookups by that column.
_database._mysql.ExecNonQuery("DROP TABLE DBPhonebook");
_database._mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS DBPhonebook(group_id TEXT, description TEXT, phonenu"+
"mber TEXT, type INTEGER, cancallclient INTEGER)");
_database._mysql.ExecNonQuery("CREATE INDEX If Not EXISTS idx_phonebook_description ON DBPhonebook(descriptio"+
"n)");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (15));
// Runs after the version write. Every later step, up to 56→57, repeats this call in the same
// place. Steps 1→2 through 13→14 never make it.
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Moves 15 to 16. It adds icon to DBDriverState, name and city to DBPaymentInfos, and creates
 * DBStopMultiSelect keyed by stop, selected stop and direction.
 */
public String  _updatedb15_16(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("ALTER TABLE DBDriverState ADD icon TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBPaymentInfos ADD p_name TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBPaymentInfos ADD p_city TEXT");
_database._mysql.ExecQuerySingleResult("CREATE TABLE DBStopMultiSelect (stop_id TEXT NOT NULL, selected_stop_id"+
" TEXT NOT NULL, direction TEXT, PRIMARY KEY(stop_id, selected_stop_id, direc"+
"tion))");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (16));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Creates DBStopPrincipal, one row per stop id and direction, with address and first-contact
 * columns. The CREATE goes through ExecQuerySingleResult.
 */
public String  _updatedb16_17(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecQuerySingleResult("CREATE TABLE DBStopPrincipal (stop_id Text Not Null, direction TEXT, n"+
"ame1 TEXT Not Null, name2 TEXT, zip TEXT, city TEXT, street TEXT, hn TEXT, co "+
"TEXT, Long Int, lat Int, country_iso3 TEXT, contactname1 TEXT, contactphone1 T"+
"EXT, contactmobile1 TEXT, contactemail1 TEXT, PRIMARY KEY (stop_id, direction)"+
")");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (17));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
public String  _updatedb17_18(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("ALTER TABLE DBNve ADD type INTEGER");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (18));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Moves 18 to 19. DBPositionSupp is dropped first and only recreated as the last statement. A
 * throw in between leaves no DBPositionSupp table while the stored version still reads 18.
 */
public String  _updatedb18_19(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("DROP TABLE DBPositionSupp");
_database._mysql.ExecNonQuery("ALTER TABLE DBStopSupp ADD stype INTEGER");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD endingnote TEXT");
// DBInstitute is keyed by id plus bic here. The 27→28 step adds pan, and the 31→32 step replaces
// the table with one that has no key.
_database._mysql.ExecNonQuery("CREATE TABLE If Not EXISTS DBInstitute(id TEXT, name TEXT, bic TEXT, PRIMARY K"+
"EY(id, bic))");
_database._mysql.ExecNonQuery("CREATE TABLE DBSupplementsAssign (sup_id TEXT Not Null, groupid TEXT Not Null,"+
" PRIMARY KEY (sup_id, groupid))");
_database._mysql.ExecNonQuery("CREATE INDEX If Not EXISTS idx_sup_id ON DBSupplementsAssign(sup_id)");
_database._mysql.ExecNonQuery("CREATE INDEX If Not EXISTS idx_groupid ON DBSupplementsAssign(groupid)");
_database._mysql.ExecNonQuery("CREATE TABLE If Not EXISTS DBSupplementGroups(id TEXT, name TEXT, context TEXT,"+
" group_id TEXT, PRIMARY KEY(id))");
_database._mysql.ExecNonQuery("CREATE INDEX If Not EXISTS idx_supplement_group_id ON DBSupplementGroups(group_"+
"id)");
_database._mysql.ExecNonQuery("CREATE INDEX If Not EXISTS idx_supplement_group_id_context ON DBSupplementGrou"+
"ps(group_id, context)");
// The recreated DBPositionSupp folds in iname, refvalue and dunit from the 11→12 step plus the new
// stype column. Its key is stop_id, pos_id and id.
_database._mysql.ExecNonQuery("CREATE TABLE DBPositionSupp(stop_id TEXT NOT NULL, pos_id TEXT, id INTEGER, va"+
"lue TEXT, name TEXT, type INTEGER, edit INTEGER, view INTEGER, shortname TEXT,"+
" listvalue TEXT, action INTEGER, iname TEXT, refvalue TEXT, dunit TEXT, stype "+
"INTEGER, PRIMARY KEY(stop_id, pos_id, id))");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (19));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Creates DBGeofences keyed by an integer id, holding coordinate, polygon and circle text. The
 * 22→23 step adds type and stop columns to it.
 */
public String  _updatedb19_20(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("CREATE TABLE If Not EXISTS DBGeofences(id INTEGER, coord TEXT, poly TEXT, circ"+
"le TEXT, PRIMARY KEY(id))");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (20));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Moves 2 to 3. It creates the first DBMedia, keyed by type and ref_id, along with DBMediaRef and
 * DBVehicleLocation. It then adds country columns to DBAddress and country, ISO, postal-code and
 * category columns to DBStop.
 */
public String  _updatedb2_3(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecQuerySingleResult("CREATE TABLE DBMedia (time_stamp INTEGER NOT NULL, type INTEGER NOT NULL"+
", text TEXT, ref_id INTEGER NOT NULL, mtype INTEGER NOT NULL, path TEXT NOT NU"+
"LL, filename TEXT NOT NULL, signer TEXT, order_id TEXT, order_state TEXT, pos_i"+
"d TEXT, sub_id TEXT, transid INTEGER, send_state INTEGER NOT NULL, rotate_degr"+
"ee TEXT, PRIMARY KEY(type, ref_id))");
_database._mysql.ExecQuerySingleResult("CREATE TABLE DBMediaRef (ref_id INTEGER NOT NULL, type INTERGER NOT NUL"+
"L, mtype INTEGER NOT NULL, count INTEGER NOT NULL,  PRIMARY KEY(ref_id, type))");
_database._mysql.ExecQuerySingleResult("CREATE TABLE DBVehicleLocation (vehicle_id TEXT NOT NULL, comp_id INTEG"+
"ER NOT NULL, vehicle_name TEXT, device_id TEXTNOT NULL, vehicle_type TEXT, veh"+
"icle_type_id INTEGER NOT NULL, lasttransfer TEXT, driver_id TEXT NOT NULL, las"+
"ttransfer_mlmvehicle TEXT, gps_time TEXT, device_type_id INTEGER NOT NULL, de"+
"vice_type_name TEXT, device_type_scope TEXT, long TEXT,lat TEXT, direction, s"+
"peed INTERGER, status_time TEXT, state TEXT, dest_name TEXT, dest_city TEXT, d"+
"est_state TEXT, dest_state_date TEXT, dest_planned_arrival TEXT, dest_category"+
" TEXT, PRIMARY KEY(vehicle_id, comp_id))");
// SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given. The '0' default
// fills the new column for existing rows. The same pattern recurs in later steps, for example for
// the sig columns, externalid and receiver.
_database._mysql.ExecNonQuery("ALTER TABLE DBAddress ADD country_id INTEGER DEFAULT '0' NOT NULL");
_database._mysql.ExecNonQuery("ALTER TABLE DBAddress ADD country_name TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD COLUMN country_id INTEGER DEFAULT '0' NOT NULL");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD country_name TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD iso2 TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD iso3 TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD postalcode TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD category TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD category_id INTEGER");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (3));
return "";
}
/**
 * Moves 20 to 21. It adds fuel_volume to DBVehicle, posid to DBNve, and ean and serial-number
 * columns to DBPosition.
 */
public String  _updatedb20_21(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("ALTER TABLE DBVehicle ADD fuel_volume INTEGER");
_database._mysql.ExecNonQuery("ALTER TABLE DBNve ADD posid TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBPosition ADD eancode TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBPosition ADD snumber TEXT");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (21));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Moves 21 to 22 without any schema change. It sets logid to 1 on every DBLog row and deletes the
 * DBConfig row whose name is socketserverdataid.
 */
public String  _updatedb21_22(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("UPDATE DBLog SET logid = 1");
_database._mysql.ExecNonQuery("DELETE FROM DBConfig WHERE name = 'socketserverdataid'");
_database._mysql.ExecNonQuery("UPDATE DBConfig SET value = 2 WHERE name = 'socketserverdataid'");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (22));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
public String  _updatedb22_23(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("ALTER TABLE DBGeofences ADD type TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBGeofences ADD stop TEXT");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (23));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Moves 23 to 24. It adds DBPrintJobs keyed by dt and changes the DBBridgeSwap key to dt plus
 * bridge_id. SQLite cannot change a primary key in place, so the table is rebuilt through a
 * temporary copy.
 */
public String  _updatedb23_24(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("CREATE TABLE If Not EXISTS DBPrintJobs (stop_id TEXT, name TEXT, file_path TEX"+
"T, file_name TEXT, title TEXT, dt TEXT, PRIMARY KEY(dt ))");
_database._mysql.ExecNonQuery("CREATE TABLE DBTmpBridgeSwap (dt TEXT, bridge_loc INTEGER, bridge_id TEXT Not "+
"Null, action INTEGER, user_id TEXT Not Null, vehicle_id TEXT Not Null, longitu"+
"de INTEGER, latitude INTEGER, logged INTEGER, active INTEGER, stop_id TEXT, "+
"PRIMARY KEY (dt))");
// SELECT * copies by position. That works because DBTmpBridgeSwap was just declared with the same
// columns in the same order as DBBridgeSwap.
_database._mysql.ExecNonQuery("INSERT INTO DBTmpBridgeSwap Select * FROM DBBridgeSwap");
_database._mysql.ExecNonQuery("DROP TABLE DBBridgeSwap");
// Under the new composite key, two swaps with the same dt but different bridge_id can both be
// stored. Every row copied back already satisfies it, because dt alone was unique before.
_database._mysql.ExecNonQuery("CREATE TABLE DBBridgeSwap (dt TEXT, bridge_loc INTEGER, bridge_id TEXT Not Null"+
", action INTEGER, user_id TEXT Not Null, vehicle_id TEXT Not Null, longitude "+
"INTEGER, latitude INTEGER, logged INTEGER, active INTEGER, stop_id TEXT, PRIMA"+
"RY KEY (dt, bridge_id))");
_database._mysql.ExecNonQuery("INSERT INTO DBBridgeSwap Select * FROM DBTmpBridgeSwap");
// The temporary table is dropped only after the rows are back in the rebuilt DBBridgeSwap. A throw
// before this point leaves DBTmpBridgeSwap in place with version 23.
_database._mysql.ExecNonQuery("DROP TABLE DBTmpBridgeSwap");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (24));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Creates DBStopSuplementConfig, holding named values per stop and supplement, keyed by all three
 * identifying columns.
 */
public String  _updatedb24_25(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("CREATE TABLE DBStopSuplementConfig (stop_id TEXT, supplement_id INTEGER, name "+
"TEXT, value TEXT, PRIMARY KEY (stop_id, supplement_id, name))");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (25));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
public String  _updatedb25_26(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("ALTER TABLE DBStopEquipmentValue ADD e_id TEXT");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (26));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
public String  _updatedb26_27(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("ALTER TABLE DBPosition ADD user_add INTEGER");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (27));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
public String  _updatedb27_28(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("ALTER TABLE DBInstitute ADD pan TEXT");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (28));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Adds three signature flags to DBStop. Each is NOT NULL with default '0', so existing stops read
 * 0 for all three.
 */
public String  _updatedb28_29(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD sig_loading_d INTEGER DEFAULT '0' NOT NULL");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD sig_loading_c INTEGER DEFAULT '0' NOT NULL");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD sig_ec INTEGER DEFAULT '0' NOT NULL");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (29));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Adds three inspection columns to DBDriverState, each NOT NULL with default '0', so existing
 * driver states start at 0.
 */
public String  _updatedb29_30(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("ALTER TABLE DBDriverState ADD inspection_type INTEGER DEFAULT '0' NOT NULL");
_database._mysql.ExecNonQuery("ALTER TABLE DBDriverState ADD inspection_vehicle INTEGER DEFAULT '0' NOT NULL");
_database._mysql.ExecNonQuery("ALTER TABLE DBDriverState ADD inspection_trailer INTEGER DEFAULT '0' NOT NULL");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (30));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Moves 3 to 4. It creates four lookup tables with integer ids; DBEntity is keyed by id, type and
 * res_type together.
 */
public String  _updatedb3_4(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("CREATE TABLE DBVehicleType (id INTEGER NOT NULL, name TEXT, PRIMARY KEY(id))");
_database._mysql.ExecNonQuery("CREATE TABLE DBDeviceType (id INTEGER NOT NULL, name TEXT, PRIMARY KEY(id))");
_database._mysql.ExecNonQuery("CREATE TABLE DBCountry (id INTEGER NOT NULL, name TEXT, PRIMARY KEY(id))");
_database._mysql.ExecNonQuery("CREATE TABLE DBEntity (id INTEGER NOT NULL, name TEXT, type INTEGER, res_type"+
" INTEGER,  PRIMARY KEY(id, type, res_type))");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (4));
return "";
}
/**
 * Adds externalid to DBStop as NOT NULL with an empty-string default, which every existing stop
 * row receives.
 */
public String  _updatedb30_31(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD externalid TEXT DEFAULT '' NOT NULL");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (31));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Replaces DBInstitute with a table that has no primary key, so all institute rows are removed and
 * duplicate ids or bics are accepted afterwards.
 */
public String  _updatedb31_32(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("DROP TABLE DBInstitute");
_database._mysql.ExecNonQuery("CREATE TABLE If Not EXISTS DBInstitute(id TEXT, name TEXT, bic TEXT, pan TEXT)"
);
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (32));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Creates DBLoginParts keyed by an integer id, with a name and a noconfig flag.
 */
public String  _updatedb32_33(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("CREATE TABLE If Not EXISTS DBLoginParts(id INTEGER, name TEXT, noconfig INTEGE"+
"R, PRIMARY KEY (id))");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (33));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Moves 33 to 34. It creates DBTranslation and fills one row per language, then adds
 * DBMailAttachments. Unlike later translation steps, it does not rebuild translations through
 * ctranslation.
 */
public String  _updatedb33_34(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("CREATE TABLE If Not EXISTS DBTranslation(id TEXT, name TEXT, file Text, icon T"+
"ext, version INTEGER, changed INTEGER, PRIMARY KEY (id))");
// REPLACE INTO removes any existing row with the same id before inserting, so rerunning these
// lines overwrites rather than fails. The file and icon values are built by prefixing
// _main._str_path_translations and _main._str_path_flags to fixed file names.
_database._mysql.ExecNonQuery("REPLACE INTO DBTranslation (id, name, File, icon, version, changed) VALUES ('"+
"BU', 'Bulgarisch', '"+_main._str_path_translations+"fleetlang_bu.lng', '"+_main._str_path_flags+"flag_bu_72.png"+
"', 1439992374, 0)");
_database._mysql.ExecNonQuery("REPLACE INTO DBTranslation (id, name, File, icon, version, changed) VALUES ('"+
"DE', 'Deutsch', '"+_main._str_path_translations+"fleetlang_de.lng', '"+_main._str_path_flags+"flag_de_72.png"+
"', 1439992378, 0)");
_database._mysql.ExecNonQuery("REPLACE INTO DBTranslation (id, name, File, icon, version, changed) VALUES ('"+
"CH', 'Deutsch (Schweiz)', '"+_main._str_path_translations+"fleetlang_ch.lng', '"+_main._str_path_flags+"flag_"+
"ch_72.png"+"', 1439992379, 0)");
_database._mysql.ExecNonQuery("REPLACE INTO DBTranslation (id, name, File, icon, version, changed) VALUES ('"+
"EN', 'Englisch', '"+_main._str_path_translations+"fleetlang_en.lng', '"+_main._str_path_flags+"flag_en_72.png"+
"', 1439992372, 0)");
_database._mysql.ExecNonQuery("REPLACE INTO DBTranslation (id, name, File, icon, version, changed) VALUES ('"+
"FR', 'Französisch', '"+_main._str_path_translations+"fleetlang_fr.lng', '"+_main._str_path_flags+"flag_fr_72.png"+
"', 1439992375, 0)");
_database._mysql.ExecNonQuery("REPLACE INTO DBTranslation (id, name, File, icon, version, changed) VALUES ('"+
"MK', 'Mazedonisch', '"+_main._str_path_translations+"fleetlang_mk.lng', '"+_main._str_path_flags+"flag_mk_72.png"+
"', 1439992377, 0)");
_database._mysql.ExecNonQuery("REPLACE INTO DBTranslation (id, name, File, icon, version, changed) VALUES ('"+
"NL', 'Niederländisch', '"+_main._str_path_translations+"fleetlang_nl.lng', '"+_main._str_path_flags+"flag_nl_72.png"+
"', 1439992378, 0)");
_database._mysql.ExecNonQuery("REPLACE INTO DBTranslation (id, name, File, icon, version, changed) VALUES ('"+
"PL', 'Polnisch', '"+_main._str_path_translations+"fleetlang_pl.lng', '"+_main._str_path_flags+"flag_pl_72.png"+
"', 1439992380, 0)");
_database._mysql.ExecNonQuery("REPLACE INTO DBTranslation (id, name, File, icon, version, changed) VALUES ('"+
"RO', 'Romänisch', '"+_main._str_path_translations+"fleetlang_ro.lng', '"+_main._str_path_flags+"flag_ro_72.png"+
"', 1439992381, 0)");
// Creates DBMailAttachments keyed by mail id and file name, so one mail can list several
// attachments.
_database._mysql.ExecNonQuery("CREATE TABLE If Not EXISTS DBMailAttachments(mail_id Int, subject TEXT, filena"+
"me TEXT, PRIMARY KEY (mail_id, filename))");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (34));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Moves 34 to 35 by replacing one DBTranslation row. The ctranslation object is created up front
 * but only initialized and rebuilt after the version write and the reset call.
 */
public String  _updatedb34_35(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
com.mo.mam.ctranslation _translation = null;
_translation = new com.mo.mam.ctranslation();
_database._mysql.ExecNonQuery("REPLACE INTO DBTranslation (id, name, File, icon, version, changed) VALUES ('"+
"HU', 'Ungarisch', '"+_main._str_path_translations+"fleetlang_hu.lng', '"+_main._str_path_flags+"flag_hu_72.png"+
"', 1439992381, 0)");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (35));
_database._setactualdatalastcheck(getActivityBA(),"");
// Initialized with this instance's ba, not getActivityBA, so _initialize must have run on this
// object first. The rebuild then runs against DBTranslation with the new row already written.
_translation._initialize(ba);
_translation._rebuildtranslationafterupdate();
return "";
}
/**
 * Same sequence as the 34→35 step for one more language row. It writes version 36 before the
 * rebuild, so a throw in the rebuild still leaves 36 stored.
 */
public String  _updatedb35_36(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
com.mo.mam.ctranslation _translation = null;
_translation = new com.mo.mam.ctranslation();
_database._mysql.ExecNonQuery("REPLACE INTO DBTranslation (id, name, File, icon, version, changed) VALUES ('"+
"CZ', 'Tschechich', '"+_main._str_path_translations+"fleetlang_cz.lng', '"+_main._str_path_flags+"flag_cz_72.png"+
"', 1439992381, 0)");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (36));
_database._setactualdatalastcheck(getActivityBA(),"");
_translation._initialize(ba);
_translation._rebuildtranslationafterupdate();
return "";
}
/**
 * Rewrites the CZ and RO rows with new name text. Because id is the key, REPLACE overwrites the
 * rows written by the 33→34 and 35→36 steps instead of adding rows, and the rebuild follows.
 */
public String  _updatedb36_37(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
com.mo.mam.ctranslation _translation = null;
_translation = new com.mo.mam.ctranslation();
_database._mysql.ExecNonQuery("REPLACE INTO DBTranslation (id, name, File, icon, version, changed) VALUES ('"+
"CZ', 'Tschechisch', '"+_main._str_path_translations+"fleetlang_cz.lng', '"+_main._str_path_flags+"flag_cz_72.png"+
"', 1439992381, 0)");
_database._mysql.ExecNonQuery("REPLACE INTO DBTranslation (id, name, File, icon, version, changed) VALUES ('"+
"RO', 'Rumänisch', '"+_main._str_path_translations+"fleetlang_ro.lng', '"+_main._str_path_flags+"flag_ro_72.png"+
"', 1439992381, 0)");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (37));
_database._setactualdatalastcheck(getActivityBA(),"");
_translation._initialize(ba);
_translation._rebuildtranslationafterupdate();
return "";
}
/**
 * Creates DBUser keyed by userid, with first and last name and a usermessage integer.
 */
public String  _updatedb37_38(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("CREATE TABLE DBUser (userid TEXT, firstname TEXT, lastname TEXT, usermessage I"+
"NTEGER, PRIMARY KEY (userid))");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (38));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
public String  _updatedb38_39(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("ALTER TABLE DBDriverState ADD autoclose INTEGER");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (39));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Creates DBBtTest, one JSON text row per logdate key.
 */
public String  _updatedb39_40(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("CREATE TABLE DBBtTest (logdate TEXT, jsondata TEXT, PRIMARY KEY (logdate))");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (40));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Moves 4 to 5. It creates DBContactPerson, adds sixteen planning and bookkeeping columns to
 * DBStop, and creates the first DBPosition.
 */
public String  _updatedb4_5(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("CREATE TABLE  DBContactPerson  (id TEXT NOT NULL, type TEXT NOT NULL, contactp"+
"erson TEXT, phone TEXT, mobileph TEXT, email TEXT, adressid TEXT, PRIMARY KEY"+
"(id))");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD pato TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD pduration TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD milage TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD arrivets TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD leavets TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD loadts TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD tourid INTEGER");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD sortid INTEGER");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD sa_previous TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD free1 TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD free2 TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD type TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD address_id TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD del INTEGER");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD sig INTEGER");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD subcompany_id INTEGER");
// This first DBPosition keys on id plus a TEXT posid. The 11→12 step replaces it with an INTEGER
// posid, and 12→13 adds direction to the key.
_database._mysql.ExecNonQuery("CREATE TABLE  DBPosition (id TEXT NOT NULL, posid TEXT, postypeid INTEGER, ite"+
"mid TEXT, desc1 TEXT, desc2 TEXT, unit TEXT, qty TEXT, qty_real TEXT , price R"+
"EAL, notes TEXT, totalprice REAL, mwst REAL, mwstprice REAL,action INTEGER, P"+
"RIMARY KEY(id, posid))");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (5));
return "";
}
/**
 * Adds receiver to DBMessage as NOT NULL with an empty-string default, which every existing
 * message receives.
 */
public String  _updatedb40_41(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("ALTER TABLE DBMessage ADD receiver TEXT NOT NULL DEFAULT ''");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (41));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Creates DBStopMessages and DBStopTrafficStates, each keyed by stopId plus state, so each stop
 * holds one message and one value per state.
 */
public String  _updatedb41_42(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("CREATE TABLE If Not EXISTS DBStopMessages(stopId TEXT, state INTEGER, message "+
"TEXT, PRIMARY KEY (stopId, state))");
_database._mysql.ExecNonQuery("CREATE TABLE If Not EXISTS DBStopTrafficStates(stopId TEXT, state INTEGER, va"+
"lue INTEGER, PRIMARY KEY (stopId, state))");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (42));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * AUTOINCREMENT on an INTEGER PRIMARY KEY makes SQLite hand out ids that never reuse those of
 * deleted rows.
 */
public String  _updatedb42_43(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("CREATE TABLE DBErrorLog (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE"+
", value VARCHAR NOT NULL, logdate DATE)");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (43));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
public String  _updatedb43_44(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("CREATE TABLE DBSmtp (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, "+
"value VARCHAR NOT NULL)");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (44));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Adds three photo columns to DBStop, each NOT NULL. piccount defaults to 0, photo_count to -1 and
 * photo_note to an empty string for existing stops.
 */
public String  _updatedb44_45(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD piccount INTEGER NOT NULL DEFAULT 0");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD photo_count INTEGER NOT NULL DEFAULT -1");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD photo_note TEXT NOT NULL DEFAULT ''");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (45));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Adds com to DBPositionSupp. The column is nullable with no default, so existing rows hold NULL.
 */
public String  _updatedb45_46(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("ALTER TABLE DBPositionSupp ADD COLUMN com INTEGER");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (46));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
public String  _updatedb46_47(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("ALTER TABLE DBPosition ADD COLUMN free1 TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBPosition ADD COLUMN free2 TEXT");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (47));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Moves 47 to 48 by rebuilding DBMediaRef with ref_id plus type as its key. The rebuild creates a
 * copy, moves the rows, drops the original and renames the copy.
 */
public String  _updatedb47_48(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("CREATE TABLE DBMediaRefCopy (ref_id TEXT Not Null ,type INTERGER Not Null ,m"+
"type INTEGER Not Null ,count INTEGER Not Null, PRIMARY KEY (ref_id, type))");
// Columns are named on both sides, so the copy does not depend on column order. Rows are unique on
// ref_id alone in the old table, so they are unique on ref_id plus type too.
_database._mysql.ExecNonQuery("INSERT INTO DBMediaRefCopy (ref_id, type, mtype, count) Select ref_id, type, m"+
"type, count FROM DBMediaRef");
_database._mysql.ExecNonQuery("DROP Table DBMediaRef");
// Renaming the copy gives it the original table name. Between the DROP and this rename no
// DBMediaRef table exists, and a throw there leaves only DBMediaRefCopy with version 47.
_database._mysql.ExecNonQuery("ALTER TABLE DBMediaRefCopy RENAME To DBMediaRef");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (48));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Creates DBFotoCat keyed by stop and category, with a photo type, a minimum and a description.
 * The 49→50 step adds photos_taken.
 */
public String  _updatedb48_49(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("CREATE TABLE DBFotoCat (stop_id TEXT Not Null, cat_id TEXT, cat_name TEXT, pho"+
"to_type INTERGER Not Null, photo_min INTERGER Not Null, description TEXT, PRIM"+
"ARY KEY (stop_id, cat_id))");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (49));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Adds cat_id to DBMedia and photos_taken to DBFotoCat. Both are NOT NULL with defaults, an empty
 * string and 0, applied to existing rows.
 */
public String  _updatedb49_50(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("ALTER TABLE DBMedia ADD COLUMN cat_id TEXT NOT NULL DEFAULT ''");
_database._mysql.ExecNonQuery("ALTER TABLE DBFotoCat ADD COLUMN photos_taken INTERGER NOT NULL DEFAULT 0");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (50));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Moves 5 to 6 by creating the equipment and supplement tables with IF NOT EXISTS. The stop and
 * position tables are keyed by order_id, which the 6→7 step replaces with stop_id.
 */
public String  _updatedb5_6(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS DBEquipment (id INTEGER NOT NULL, name TEXT, iconu"+
"rl Text, icon TEXT, PRIMARY KEY(id))");
_database._mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS DBEquipmentSupp(id INTEGER, value TEXT, name TEXT,"+
" type INTEGER, edit INTEGER,  listvalue TEXT, PRIMARY KEY(id))");
_database._mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS DBStopEquipment (order_id TEXT NOT NULL, equipment_"+
"id INTEGER, id INTEGER, deliver INTEGER, instruction TEXT, action INTEGER, PR"+
"IMARY KEY(order_id, equipment_id, id))");
_database._mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS DBStopSupp(order_id TEXT NOT NULL, id INTEGER, valu"+
"e TEXT, name TEXT, type INTEGER, edit INTEGER, view INTEGER, shortname TEXT, "+
"listvalue TEXT, action INTEGER, PRIMARY KEY(order_id, id))");
_database._mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS DBPositionSupp(order_id TEXT NOT NULL, pos_id TEXT,"+
" id INTEGER, value TEXT, name TEXT, type INTEGER, edit INTEGER, view INTEGER,"+
" shortname TEXT, listvalue TEXT, action INTEGER, PRIMARY KEY(order_id, pos_id"+
", id))");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (6));
return "";
}
/**
 * Creates DBSubcompany keyed by a text id, holding address, contact, default and print flags and
 * an image reference.
 */
public String  _updatedb50_51(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("CREATE TABLE DBSubcompany (id TEXT Not Null, name1 TEXT, street TEXT, housenum"+
"ber TEXT, zip TEXT, city TEXT, country TEXT, phone TEXT, email TEXT, default_v"+
"alue INTERGER, print INTERGER, img TEXT, PRIMARY KEY (id))");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (51));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Replaces the IT row in DBTranslation and adds user_id to DBMessage with an empty-string default.
 * It then writes 52, resets, and rebuilds translations through a fresh ctranslation on ba.
 */
public String  _updatedb51_52(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
com.mo.mam.ctranslation _translation = null;
_translation = new com.mo.mam.ctranslation();
_database._mysql.ExecNonQuery("REPLACE INTO DBTranslation (id, name, File, icon, version, changed) VALUES ('"+
"IT', 'Italenisch', '"+_main._str_path_translations+"fleetlang_it.lng', '"+_main._str_path_flags+"flag_it_72.png"+
"', 1439992381, 0)");
_database._mysql.ExecNonQuery("ALTER TABLE DBMessage ADD COLUMN user_id TEXT NOT NULL DEFAULT ''");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (52));
_database._setactualdatalastcheck(getActivityBA(),"");
_translation._initialize(ba);
_translation._rebuildtranslationafterupdate();
return "";
}
/**
 * Same translation sequence for the SP row: REPLACE, version 53, reset, then initialize and
 * rebuild.
 */
public String  _updatedb52_53(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
com.mo.mam.ctranslation _translation = null;
_translation = new com.mo.mam.ctranslation();
_database._mysql.ExecNonQuery("REPLACE INTO DBTranslation (id, name, File, icon, version, changed) VALUES ('"+
"SP', 'Spanisch', '"+_main._str_path_translations+"fleetlang_sp.lng', '"+_main._str_path_flags+"flag_sp_72.png"+
"', 1439992381, 0)");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (53));
_database._setactualdatalastcheck(getActivityBA(),"");
_translation._initialize(ba);
_translation._rebuildtranslationafterupdate();
return "";
}
/**
 * Same translation sequence for the RU row, ending with version 54 stored before the rebuild runs.
 */
public String  _updatedb53_54(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
com.mo.mam.ctranslation _translation = null;
_translation = new com.mo.mam.ctranslation();
_database._mysql.ExecNonQuery("REPLACE INTO DBTranslation (id, name, File, icon, version, changed) VALUES ('"+
"RU', 'Russisch', '"+_main._str_path_translations+"fleetlang_ru.lng', '"+_main._str_path_flags+"flag_ru_72.png"+
"', 1439992381, 0)");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (54));
_database._setactualdatalastcheck(getActivityBA(),"");
_translation._initialize(ba);
_translation._rebuildtranslationafterupdate();
return "";
}
/**
 * Creates DBLogArchive with an autoincrement id, and DBPaymentArchive with the same columns and
 * key as DBPayment from the 10→11 step.
 */
public String  _updatedb54_55(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("CREATE TABLE DBLogArchive (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQ"+
"UE, value VARCHAR NOT NULL, logid INTEGER, dt TEXT)");
_database._mysql.ExecNonQuery("CREATE TABLE DBPaymentArchive (stop_id TEXT, p_type_id INTEGER, value REAL, us"+
"er_id TEXT Not Null, vehicle_id TEXT Not Null, voucher_id TEXT, account_id TEX"+
"T, bank_id TEXT, owner TEXT, reason TEXT, account_type INTEGER,  dt TEXT, PRIM"+
"ARY KEY (stop_id, p_type_id))");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (55));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Adds to_deliver to DBStopEquipment, nullable with no default, so existing equipment rows hold
 * NULL.
 */
public String  _updatedb55_56(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("ALTER TABLE DBStopEquipment ADD to_deliver INTEGER");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (56));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Adds weight, volume and their units to DBPosition. Writing 57 here is what ends the _checkdb
 * loop.
 */
public String  _updatedb56_57(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("ALTER TABLE DBPosition ADD COLUMN weight REAL");
_database._mysql.ExecNonQuery("ALTER TABLE DBPosition ADD COLUMN weight_unit TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBPosition ADD COLUMN volume REAL");
_database._mysql.ExecNonQuery("ALTER TABLE DBPosition ADD COLUMN volume_unit TEXT");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (57));
_database._setactualdatalastcheck(getActivityBA(),"");
return "";
}
/**
 * Moves 6 to 7. It drops the three tables that the 5→6 step keyed by order_id and recreates them
 * keyed by stop_id, so their rows are lost. It also adds equipment instruction and value tables,
 * module tables, DBStopFinishState and DBStop.mobileph.
 */
public String  _updatedb6_7(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("DROP TABLE DBStopEquipment");
_database._mysql.ExecNonQuery("DROP TABLE DBStopSupp");
_database._mysql.ExecNonQuery("DROP TABLE DBPositionSupp");
// IF NOT EXISTS has no effect here because the table was dropped just above. The create always
// runs and the key becomes stop_id, transaction_id and id.
_database._mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS DBStopEquipment (stop_id TEXT NOT NULL, transaction"+
"_id INTEGER, id INTEGER, deliver INTEGER, get INTEGER, out INTEGER, damage INT"+
"EGER, action INTEGER, PRIMARY KEY(stop_id, transaction_id, id))");
_database._mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS DBStopSupp(stop_id TEXT NOT NULL, id INTEGER, valu"+
"e TEXT, name TEXT, type INTEGER, edit INTEGER, view INTEGER, shortname TEXT, "+
"listvalue TEXT, action INTEGER, PRIMARY KEY(stop_id, id))");
_database._mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS DBPositionSupp(stop_id TEXT NOT NULL, pos_id TEXT,"+
" id INTEGER, value TEXT, name TEXT, type INTEGER, edit INTEGER, view INTEGER,"+
" shortname TEXT, listvalue TEXT, action INTEGER, PRIMARY KEY(stop_id, pos_id,"+
" id))");
_database._mysql.ExecNonQuery("CREATE TABLE If Not EXISTS DBStopEquipmentInstruction(stop_id TEXT Not Null, "+
"transaction_id , instruction TEXT, PRIMARY KEY(stop_id, transaction_id))");
_database._mysql.ExecNonQuery("ALTER TABLE DBEquipment ADD COLUMN sort_id INTEGER");
_database._mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS DBStopEquipmentValue (stop_id TEXT NOT NULL, id IN"+
"TEGER, value TEXT, action INTEGER, PRIMARY KEY(stop_id, id))");
_database._mysql.ExecNonQuery("CREATE TABLE DBModulSettings (id INTEGER, intid INTEGER, name TEXT, value TEXT"+
", PRIMARY KEY(id, intid))");
_database._mysql.ExecNonQuery("CREATE TABLE DBModul (id INTEGER, name TEXT, PRIMARY KEY(id))");
// DBStopFinishState starts with an INTEGER stop_id. The very next step drops it and recreates it
// with stop_id as TEXT.
_database._mysql.ExecNonQuery("CREATE TABLE DBStopFinishState (stop_id INTEGER, name TEXT, state INTEGER,  PR"+
"IMARY KEY(stop_id, name))");
_database._mysql.ExecNonQuery("ALTER TABLE DBStop ADD COLUMN mobileph TEXT");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (7));
return "";
}
/**
 * Moves 7 to 8 by replacing DBStopFinishState with stop_id as TEXT and the same stop_id plus name
 * key. Existing finish-state rows are discarded.
 */
public String  _updatedb7_8(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("DROP TABLE DBStopFinishState");
_database._mysql.ExecNonQuery("CREATE TABLE DBStopFinishState (stop_id TEXT, name TEXT, state INTEGER,  PRIMA"+
"RY KEY(stop_id, name))");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (8));
return "";
}
/**
 * Moves 8 to 9. It recreates DBConfig, adds three DBVehicle columns, and creates the inspection,
 * active-trailer and fuel tables with their indexes. It then empties DBVehicle.
 */
public String  _updatedb8_9(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
// Dropping DBConfig removes every stored name and value pair. The recreated table keys on name, so
// each name can hold only one value.
_database._mysql.ExecNonQuery("DROP TABLE DBConfig");
_database._mysql.ExecNonQuery("CREATE TABLE DBConfig (name TEXT NOT NULL , value TEXT  NOT NULL, PRIMARY KEY"+
" (name))");
_database._mysql.ExecNonQuery("ALTER TABLE DBVehicle ADD COLUMN is_trailer INTEGER");
_database._mysql.ExecNonQuery("ALTER TABLE DBVehicle ADD COLUMN sign TEXT");
_database._mysql.ExecNonQuery("ALTER TABLE DBVehicle ADD COLUMN vehicle_type_id TEXT");
_database._mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS DBInspectionQuestions (q_id INTEGER NOT NULL, q_par"+
"ent_listvalue_id INTEGER NOT NULL, q_name TEXT NOT NULL, q_type INTEGER, q_ve"+
"hicle_type_id TEXT NOT NULL, q_sort_id INTEGER,  PRIMARY KEY (q_id))");
_database._mysql.ExecNonQuery("CREATE INDEX IF NOT EXISTS idx_q_vehicle_type_id ON DBInspectionQuestions( q_v"+
"ehicle_type_id)");
_database._mysql.ExecNonQuery("CREATE INDEX IF NOT EXISTS idx_q_parent_listvalue_id ON DBInspectionQuestions("+
"q_parent_listvalue_id)");
_database._mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS DBInspectionListvalues(l_id INTEGER NOT NULL, l_pa"+
"rent_question_id INTEGER NOT NULL, l_name TEXT NOT NULL, l_show_text TEXT,  P"+
"RIMARY KEY (l_id))");
_database._mysql.ExecNonQuery("CREATE INDEX IF NOT EXISTS idx_l_parent_question_id ON DBInspectionListvalues"+
"( l_parent_question_id)");
// qr_date_time is NOT NULL with a fixed default string. The key spans question id, date-time and
// vehicle, so one answer per question is kept per time and vehicle.
_database._mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS DBInspectionQuestionResult(qr_id INTEGER NOT NULL, "+
"qr_date_time TEXT NOT NULL DEFAULT '0000-00-00 00:00:00', qr_list_value_id TEX"+
"T, qr_type INTEGER NOT NULL, vehicle_id TEXT, PRIMARY KEY (qr_id, qr_date_time"+
", vehicle_id))");
_database._mysql.ExecNonQuery("CREATE INDEX IF NOT EXISTS idx_qr_date_time ON DBInspectionQuestionResult(qr_d"+
"ate_time)");
_database._mysql.ExecNonQuery("CREATE TABLE DBInspectionDay(q_date_time TEXT NOT NULL DEFAULT '0000-00-00 00"+
":00:00', vehicle_id TEXT, vehicle_type_id TEXT, trailer_id TEXT, trailer_type_"+
"id TEXT, PRIMARY KEY (q_date_time))");
_database._mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS DBActiveTrailer(vehicle_sign TEXT, vehicle_id TEXT,"+
" vehicle_type_id TEXT,  PRIMARY KEY (vehicle_id))");
_database._mysql.ExecNonQuery("CREATE TABLE DBFueldataFuel(ff_id TEXT NOT NULL, ff_name TEXT NOT NULL,PRIMAR"+
"Y KEY (ff_id))");
_database._mysql.ExecNonQuery("CREATE TABLE DBFueldataTank(ft_id TEXT NOT NULL, ft_name TEXT NOT NULL,PRIMAR"+
"Y KEY (ft_id))");
_database._mysql.ExecNonQuery("CREATE TABLE DBFueldataPay(fp_id TEXT NOT NULL, fp_name TEXT NOT NULL,PRIMARY"+
" KEY (fp_id))");
_database._mysql.ExecNonQuery("CREATE TABLE DBFueldataAllowed(fa_tank_id TEXT Not Null, fa_fuel_id TEXT Not "+
"Null,PRIMARY KEY (fa_tank_id, fa_fuel_id))");
_database._mysql.ExecNonQuery("CREATE INDEX If Not EXISTS idx_fa_tank_id ON DBFueldataAllowed(fa_tank_id)");
_database._mysql.ExecNonQuery("CREATE TABLE DBFuelinfos(fi_date TEXT NOT NULL, fi_new_pay INTEGER NOT NULL, "+
"fi_new_tank INTEGER NOT NULL, fi_new_fuel INTEGER NOT NULL, fi_fuel_id TEXT N"+
"OT NULL, fi_liter INTEGER NOT NULL, fi_fuel_prise TEXT NOT NULL, fi_payment_i"+
"d TEXT NOT NULL, fi_tank_id TEXT NOT NULL, fi_complete INTEGER NOT NULL, fi_l"+
"ongitude INTEGER NOT NULL, fi_latitude INTEGER NOT NULL, fi_milage INTEGER NO"+
"T NULL, PRIMARY KEY (fi_date))");
_database._mysql.ExecNonQuery("CREATE TABLE DBFuelLastEntry(name TEXT NOT NULL, value TEXT NOT NULL,PRIMARY K"+
"EY (name))");
// Unlike most steps, a statement follows the version write. The DELETE empties DBVehicle only
// after 9 is stored, so a throw there leaves version 9 with the vehicle rows still present.
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (9));
_database._mysql.ExecNonQuery("DELETE FROM DBVehicle");
return "";
}
/**
 * Moves 9 to 10 by adding three integer columns to DBMessage, all nullable, so existing messages
 * hold NULL in each.
 */
public String  _updatedb9_10(anywheresoftware.b4a.sql.SQL _mysql) throws Exception{
_database._mysql.ExecNonQuery("ALTER TABLE DBMessage ADD COLUMN msg_type INTEGER");
_database._mysql.ExecNonQuery("ALTER TABLE DBMessage ADD COLUMN must_confirm INTEGER");
_database._mysql.ExecNonQuery("ALTER TABLE DBMessage ADD COLUMN must_reply INTEGER");
_dbutils._setdbversion(getActivityBA(),_mysql,(int) (10));
return "";
}
}
