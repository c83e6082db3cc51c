/*
 * Fills menu panels and pop-up list menus with entries, then moves the panels open or closed.
 * Every Show* method and MoveBack work through one shared MyTween. Each Show* method first passes
 * callback names to SetCallBack. Then, when MenuName.Left is exactly 0, it clears the tween's item
 * list, adds label, icon and index items chosen from config values, module availability and
 * database state, and calls MoveRight; any other Left value calls MoveLeft instead. Each Open*
 * method stores the caller's callback module and activity in shared fields, fills a new clistmenu
 * with label and event-name pairs, and opens it. _initialize must run before any other method,
 * because it creates ba and initializes MyTween.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * ImplB4AClass is the only superclass, so the ba field used throughout comes from it. SubDelegator
 * is the interface that requires the callSub method at the end of the class.
 */
public class cmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The map is static, so the sub-name-to-method map is filled once per class. Every later
     * instance's BA constructor then receives the already filled map.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Called from _initialize. It builds this instance's ba only once, fills the shared htSubs
     * only for the first instance, and then runs Class_Globals so that the field objects are
     * created anew.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // A second _initialize on the same instance reuses the existing ba instead of building
        // another. Class_Globals still runs after this block on every call, so MyTween and the
        // other field objects are replaced each time.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.mo.mam.cmenu");
            // The BA is built before this check, so on the first instance it receives a null map.
            // loadHtSubs then fills ba.htSubs, and that map is copied into the static field for
            // later instances.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the code looks up _class_globals by reflection and invokes it. In any
        // other mode it asks ba, through raiseEvent2, to raise the class_globals event instead.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.mo.mam.cmenu.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shared by every Show* method and MoveBack. Class_Globals creates it and _initialize initializes
 * it. Each Show* call passes new callback names through SetCallBack before adding any item, so the
 * stored names are always those of the latest Show* call.
 */
public com.mo.mam.ctween _mytween = null;
public boolean _direction = false;
public de.amberhome.AHLocale _locale = null;
/**
 * Class_Globals creates this object but does not initialize it. ShowMenuInfoCenter initializes it
 * on first use after checking IsInitialized, before asking it for the address count.
 */
public com.mo.mam.caddress _myaddress = null;
/**
 * Follows the same lazy rule as MyAddress. It must be initialized before GetItemCountFromDB
 * decides whether the positions entry is shown.
 */
public com.mo.mam.citems _myitems = null;
/**
 * Class_Globals creates it uninitialized. OpenAddressDetailsMenu replaces it with a new,
 * initialized instance on every call. ShowMenuStop initializes it only when IsInitialized is
 * false, then uses it for GetActiveStopDirection.
 */
public com.mo.mam.cstops _mystops = null;
/**
 * Every Open* method overwrites this field and Theactivity with its own arguments, then
 * initializes its clistmenu from them. Both fields therefore hold the values of the most recent
 * Open* call.
 */
public Object _thecallbackmodul = null;
public anywheresoftware.b4a.objects.ActivityWrapper _theactivity = null;
/**
 * Nothing in this class assigns these module references. The methods reach other modules through
 * them, for example _config._getconfigvalue, _mmodul._getmodulavailable, _database._mysql and
 * _backgroundservice._trans._gettext, which supplies every translated label.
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
 * Creates a new instance of each field object every time it runs. _initialize then initializes
 * MyTween; the other objects are initialized lazily or replaced by the methods that use them. Like
 * every sub in this class, it returns an empty string.
 */
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 37;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 39;BA.debugLine="Private MyTween As cTween";
_mytween = new com.mo.mam.ctween();
 //BA.debugLineNum = 41;BA.debugLine="Dim Direction As Boolean";
_direction = false;
 //BA.debugLineNum = 44;BA.debugLine="Private Locale As AHLocale";
_locale = new de.amberhome.AHLocale();
 //BA.debugLineNum = 46;BA.debugLine="Dim MyAddress As cAddress";
_myaddress = new com.mo.mam.caddress();
 //BA.debugLineNum = 48;BA.debugLine="Dim MyItems As cItems";
_myitems = new com.mo.mam.citems();
 //BA.debugLineNum = 49;BA.debugLine="Dim MyStops As cStops";
_mystops = new com.mo.mam.cstops();
 //BA.debugLineNum = 52;BA.debugLine="Dim Thecallbackmodul As Object";
_thecallbackmodul = new Object();
 //BA.debugLineNum = 53;BA.debugLine="Dim theactivity As Activity";
_theactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
 //BA.debugLineNum = 55;BA.debugLine="End Sub";
return "";
}
/**
 * Must precede every other call. innerInitialize builds ba and recreates the fields, and only
 * after that can MyTween.Initialize receive that ba.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// If these two steps were swapped, MyTween.Initialize would run on the object that Class_Globals
// discards a moment later.
innerInitialize(_ba);
 //BA.debugLineNum = 57;BA.debugLine="Public Sub Initialize";
 //BA.debugLineNum = 58;BA.debugLine="MyTween.Initialize";
_mytween._initialize(ba);
 //BA.debugLineNum = 63;BA.debugLine="End Sub";
return "";
}
/**
 * Calls MoveLeft with a negative offset of 80 percent of the activity width. Every Show* method
 * except ShowMenuDriverSate uses the same offset to close. On a 1000-pixel-wide activity,
 * PerXToCurrent(80) gives 800.0, and negating and casting gives -800. A width of 1001 gives
 * -800.8, which the int cast truncates toward zero to -800.
 */
public String  _moveback(anywheresoftware.b4a.objects.PanelWrapper _panelname,anywheresoftware.b4a.objects.PanelWrapper _menuname,int _speed) throws Exception{
 //BA.debugLineNum = 66;BA.debugLine="Public Sub MoveBack (PanelName As Panel, MenuName";
 //BA.debugLineNum = 67;BA.debugLine="MyTween.MoveLeft (PanelName, MenuName, -GUI.Widt";
_mytween._moveleft(_panelname,_menuname,(int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba)),_speed);
 //BA.debugLineNum = 70;BA.debugLine="End Sub";
return "";
}
/**
 * Opens a pop-up for the address whose id is in editstop._selectedaddressid. It adds a navigation
 * entry (event StartNav) when cNavigation reports navigation possible, and a call entry (event
 * StartAddressCall) when any of four contact columns holds text. The back entry and the menu
 * itself follow only under the clistmenu count check at the end. MyStops is replaced by a fresh,
 * initialized instance on every call.
 */
public String  _openaddressdetailsmenu(String _newflag,Object _thecallbackmodule,anywheresoftware.b4a.objects.ActivityWrapper _activity) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _mycursor = null;
com.mo.mam.clistmenu _mycmenu = null;
// Set only by the contact loop below. It gates the call entry, so an address with all four contact
// columns null or empty gets no call entry.
boolean _weiter = false;
int _i = 0;
// A new cNavigation is created and initialized on every call, so GetNavPossible is asked afresh
// each time this menu opens.
com.mo.mam.cnavigation _mynavigation = null;
 //BA.debugLineNum = 73;BA.debugLine="Public Sub OpenAddressDetailsMenu (NewFlag As Str";
 //BA.debugLineNum = 74;BA.debugLine="Dim MyCursor As Cursor";
_mycursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The id is bound as a string parameter. If no row matches, position 0 does not exist, and the
// first GetString call in the loop below throws CursorIndexOutOfBoundsException before any entry
// is added.
_mycursor.setObject((android.database.Cursor)(_database._mysql.ExecQuery2("SELECT * FROM DBAddress WHERE id=?",new String[]{String.valueOf(editstop._selectedaddressid)})));
 //BA.debugLineNum = 76;BA.debugLine="MyCursor.Position = 0";
_mycursor.setPosition((int) (0));
 //BA.debugLineNum = 78;BA.debugLine="Thecallbackmodul = Thecallbackmodule";
_thecallbackmodul = _thecallbackmodule;
 //BA.debugLineNum = 79;BA.debugLine="Theactivity = Activity";
_theactivity = _activity;
 //BA.debugLineNum = 82;BA.debugLine="Dim myCMenu As clistmenu";
_mycmenu = new com.mo.mam.clistmenu();
 //BA.debugLineNum = 83;BA.debugLine="MyStops = New cStops";
_mystops = new com.mo.mam.cstops();
 //BA.debugLineNum = 84;BA.debugLine="MyStops.Initialize";
_mystops._initialize(ba);
 //BA.debugLineNum = 85;BA.debugLine="myCMenu.Initialize(Thecallbackmodul,Theactivity)";
_mycmenu._initialize(ba,_thecallbackmodul,_theactivity);
 //BA.debugLineNum = 87;BA.debugLine="Dim Weiter As Boolean = False";
_weiter = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 89;BA.debugLine="Dim MyNavigation As cNavigation : MyNavigation.In";
_mynavigation = new com.mo.mam.cnavigation();
 //BA.debugLineNum = 89;BA.debugLine="Dim MyNavigation As cNavigation : MyNavigation.In";
_mynavigation._initialize(ba);
 //BA.debugLineNum = 90;BA.debugLine="If MyNavigation.GetNavPossible = True Then";
if (_mynavigation._getnavpossible()==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLineNum = 91;BA.debugLine="myCMenu.AddEntry(Trans.GetText(\"MenuStop_Start_";
_mycmenu._addentry(_backgroundservice._trans._gettext("MenuStop_Start_Nav"),"StartNav");
 };
 //BA.debugLineNum = 96;BA.debugLine="For i=0 To 3";
{
// The loop and switch test one contact column per pass, for i from 0 to 3 inclusive. Any column
// that is non-null and non-empty sets Weiter, and nothing clears it, so the result is a logical OR
// of the four checks. Example: contactphone1 empty, contactmobile1 null, contactphone2 empty and
// contactmobile2 holding a number set Weiter to True on the last pass only.
final int step98 = 1;
final int limit98 = (int) (3);
_i = (int) (0) ;
for (;_i <= limit98 ;_i = _i + step98 ) {
 //BA.debugLineNum = 97;BA.debugLine="Select i";
switch (_i) {
// Each case calls GetString twice. A null column short-circuits the && before length() is called
// on it.
case 0: {
 //BA.debugLineNum = 99;BA.debugLine="If MyCursor.GetString(\"contactphone1\") <> Null";
if (_mycursor.GetString("contactphone1")!= null && _mycursor.GetString("contactphone1").length()>0) { 
 //BA.debugLineNum = 100;BA.debugLine="Weiter = True";
_weiter = anywheresoftware.b4a.keywords.Common.True;
 };
 break; }
// Same test on contactmobile1. A non-empty value here is enough, even if contactphone1 was empty.
case 1: {
 //BA.debugLineNum = 103;BA.debugLine="If MyCursor.GetString(\"contactmobile1\") <> Nul";
if (_mycursor.GetString("contactmobile1")!= null && _mycursor.GetString("contactmobile1").length()>0) { 
 //BA.debugLineNum = 104;BA.debugLine="Weiter = True";
_weiter = anywheresoftware.b4a.keywords.Common.True;
 };
 break; }
// Pass i = 2 checks the second phone column.
case 2: {
 //BA.debugLineNum = 107;BA.debugLine="If MyCursor.GetString(\"contactphone2\") <> Null";
if (_mycursor.GetString("contactphone2")!= null && _mycursor.GetString("contactphone2").length()>0) { 
 //BA.debugLineNum = 108;BA.debugLine="Weiter = True";
_weiter = anywheresoftware.b4a.keywords.Common.True;
 };
 break; }
// The last pass, i = 3, checks contactmobile2. After it, Weiter alone decides the call entry.
case 3: {
 //BA.debugLineNum = 111;BA.debugLine="If MyCursor.GetString(\"contactmobile2\") <> Nul";
if (_mycursor.GetString("contactmobile2")!= null && _mycursor.GetString("contactmobile2").length()>0) { 
 //BA.debugLineNum = 112;BA.debugLine="Weiter = True";
_weiter = anywheresoftware.b4a.keywords.Common.True;
 };
 break; }
}
;
 }
};
 //BA.debugLineNum = 123;BA.debugLine="If Weiter = True Then";
if (_weiter==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLineNum = 124;BA.debugLine="myCMenu.AddEntry(Trans.GetText(\"Call_conntact\")";
_mycmenu._addentry(_backgroundservice._trans._gettext("Call_conntact"),"StartAddressCall");
 };
 //BA.debugLineNum = 127;BA.debugLine="If myCMenu.GetMenueTryCount > 0 Then";
if (_mycmenu._getmenuetrycount()>0) { 
 //BA.debugLineNum = 128;BA.debugLine="myCMenu.AddEntry(Trans.GetText(\"STOP_BACK\"),\"\")";
_mycmenu._addentry(_backgroundservice._trans._gettext("STOP_BACK"),"");
 //BA.debugLineNum = 129;BA.debugLine="myCMenu.OpenMenu(Trans.GetText(\"Address_action\")";
_mycmenu._openmenu(_backgroundservice._trans._gettext("Address_action"),(int) (0),(int) (0));
 };
 //BA.debugLineNum = 135;BA.debugLine="End Sub";
return "";
}
/**
 * Builds a fixed three-entry pop-up titled with the STOP_CHOSE text. The entries are delete (event
 * DeleteNveEntry), change state (event ChangeNveState) and a back entry whose event name is an
 * empty string.
 */
public String  _opennvelogclickmenu(Object _thecallbackmodule,anywheresoftware.b4a.objects.ActivityWrapper _activity) throws Exception{
com.mo.mam.clistmenu _mycmenu = null;
 //BA.debugLineNum = 204;BA.debugLine="Public Sub OpenNVELogClickMenu (Thecallbackmodule";
 //BA.debugLineNum = 205;BA.debugLine="Thecallbackmodul = Thecallbackmodule";
_thecallbackmodul = _thecallbackmodule;
 //BA.debugLineNum = 206;BA.debugLine="Theactivity = Activity";
_theactivity = _activity;
 //BA.debugLineNum = 207;BA.debugLine="Dim myCMenu As clistmenu";
_mycmenu = new com.mo.mam.clistmenu();
 //BA.debugLineNum = 208;BA.debugLine="myCMenu.Initialize(Thecallbackmodul,Theactivity)";
_mycmenu._initialize(ba,_thecallbackmodul,_theactivity);
 //BA.debugLineNum = 211;BA.debugLine="myCMenu.AddEntry(Trans.GetText(\"Stop_lblOrderDel";
_mycmenu._addentry(_backgroundservice._trans._gettext("Stop_lblOrderDelete_Text"),"DeleteNveEntry");
 //BA.debugLineNum = 212;BA.debugLine="myCMenu.AddEntry(Trans.GetText(\"Change_state\"),";
_mycmenu._addentry(_backgroundservice._trans._gettext("Change_state"),"ChangeNveState");
 //BA.debugLineNum = 214;BA.debugLine="myCMenu.AddEntry(Trans.GetText(\"STOP_BACK\"),\"\")";
_mycmenu._addentry(_backgroundservice._trans._gettext("STOP_BACK"),"");
 //BA.debugLineNum = 215;BA.debugLine="myCMenu.OpenMenu(Trans.GetText(\"STOP_CHOSE\"),0,0";
_mycmenu._openmenu(_backgroundservice._trans._gettext("STOP_CHOSE"),(int) (0),(int) (0));
 //BA.debugLineNum = 218;BA.debugLine="End Sub";
return "";
}
/**
 * Builds the payment-card pop-up. The delete-user-data entry (event DeleteData) comes first, then
 * at most one entry that switches to the type other than Ptype, then the back entry.
 */
public String  _openpaymencardmenu(Object _thecallbackmodule,anywheresoftware.b4a.objects.ActivityWrapper _activity,String _ptype) throws Exception{
com.mo.mam.clistmenu _mycmenu = null;
 //BA.debugLineNum = 173;BA.debugLine="Public Sub OpenPAymencardMenu (Thecallbackmodule A";
 //BA.debugLineNum = 174;BA.debugLine="Thecallbackmodul = Thecallbackmodule";
_thecallbackmodul = _thecallbackmodule;
 //BA.debugLineNum = 175;BA.debugLine="Theactivity = Activity";
_theactivity = _activity;
 //BA.debugLineNum = 176;BA.debugLine="Dim myCMenu As clistmenu";
_mycmenu = new com.mo.mam.clistmenu();
 //BA.debugLineNum = 177;BA.debugLine="myCMenu.Initialize(Thecallbackmodul,Theactivity)";
_mycmenu._initialize(ba,_thecallbackmodul,_theactivity);
 //BA.debugLineNum = 180;BA.debugLine="myCMenu.AddEntry(Trans.GetText(\"MenuInfoceter_De";
_mycmenu._addentry(_backgroundservice._trans._gettext("MenuInfoceter_DeleteUserData"),"DeleteData");
 //BA.debugLineNum = 182;BA.debugLine="Select Ptype";
switch (BA.switchObjectToInt(_ptype,"SEPA","STANDARD")) {
// Index 0 means Ptype equals "SEPA" exactly, so the entry offered changes the type to standard
// (event ChangeTypeStandard). switchObjectToInt matches whole strings and returns -1 for any other
// value. That value matches no case, so only the delete and back entries remain.
case 0: {
 //BA.debugLineNum = 184;BA.debugLine="myCMenu.AddEntry(Trans.GetText(\"EC_Menu_Standard";
_mycmenu._addentry(_backgroundservice._trans._gettext("EC_Menu_Standard"),"ChangeTypeStandard");
 break; }
// Ptype "STANDARD" maps to index 1 and offers the change to SEPA (event ChangeTypeSepa).
case 1: {
 //BA.debugLineNum = 186;BA.debugLine="myCMenu.AddEntry(Trans.GetText(\"EC_Menu_SEPA\"),\"";
_mycmenu._addentry(_backgroundservice._trans._gettext("EC_Menu_SEPA"),"ChangeTypeSepa");
 break; }
}
;
 //BA.debugLineNum = 190;BA.debugLine="myCMenu.AddEntry(Trans.GetText(\"STOP_BACK\"),\"\")";
_mycmenu._addentry(_backgroundservice._trans._gettext("STOP_BACK"),"");
 //BA.debugLineNum = 191;BA.debugLine="myCMenu.OpenMenu(Trans.GetText(\"STOP_CHOSE\"),0,0";
_mycmenu._openmenu(_backgroundservice._trans._gettext("STOP_CHOSE"),(int) (0),(int) (0));
 //BA.debugLineNum = 193;BA.debugLine="End Sub";
return "";
}
/**
 * Builds a pop-up offering pickup scan (event OpenPickUpScan), delivery scan (event
 * OpenDeliverScan) and back. The parameter is named Thecallback here, but it is stored in the same
 * shared Thecallbackmodul field as in the other Open* methods.
 */
public String  _openselectscantypemenu(Object _thecallback,anywheresoftware.b4a.objects.ActivityWrapper _activity) throws Exception{
com.mo.mam.clistmenu _mycmenu = null;
 //BA.debugLineNum = 196;BA.debugLine="Public Sub OpenSelectScanTypeMenu (Thecallback As";
 //BA.debugLineNum = 197;BA.debugLine="Thecallbackmodul = Thecallback";
_thecallbackmodul = _thecallback;
 //BA.debugLineNum = 198;BA.debugLine="Theactivity = Activity";
_theactivity = _activity;
 //BA.debugLineNum = 199;BA.debugLine="Dim myCMenu As clistmenu";
_mycmenu = new com.mo.mam.clistmenu();
 //BA.debugLineNum = 200;BA.debugLine="myCMenu.Initialize(Thecallbackmodul,Theactivity)";
_mycmenu._initialize(ba,_thecallbackmodul,_theactivity);
 //BA.debugLineNum = 202;BA.debugLine="myCMenu.AddEntry(Trans.GetText(\"Scan_select_pick";
_mycmenu._addentry(_backgroundservice._trans._gettext("Scan_select_pickup"),"OpenPickUpScan");
 //BA.debugLineNum = 203;BA.debugLine="myCMenu.AddEntry(Trans.GetText(\"Scan_select_deli";
_mycmenu._addentry(_backgroundservice._trans._gettext("Scan_select_deliver"),"OpenDeliverScan");
 //BA.debugLineNum = 205;BA.debugLine="myCMenu.AddEntry(Trans.GetText(\"STOP_BACK\"),\"\")";
_mycmenu._addentry(_backgroundservice._trans._gettext("STOP_BACK"),"");
 //BA.debugLineNum = 206;BA.debugLine="myCMenu.OpenMenu(Trans.GetText(\"STOP_CHOSE\"),0,0";
_mycmenu._openmenu(_backgroundservice._trans._gettext("STOP_CHOSE"),(int) (0),(int) (0));
 //BA.debugLineNum = 208;BA.debugLine="End Sub";
return "";
}
/**
 * Follows the same pattern for the print log: delete selected (event DeleteSelectedEntry), delete
 * all (event DeleteAllEntry) and back. Each label is looked up by its translation key.
 */
public String  _opneprintlogclickmenu(Object _thecallbackmodule,anywheresoftware.b4a.objects.ActivityWrapper _activity) throws Exception{
com.mo.mam.clistmenu _mycmenu = null;
 //BA.debugLineNum = 157;BA.debugLine="Public Sub OpnePrintLogClickMenu (Thecallbackmodul";
 //BA.debugLineNum = 158;BA.debugLine="Thecallbackmodul = Thecallbackmodule";
_thecallbackmodul = _thecallbackmodule;
 //BA.debugLineNum = 159;BA.debugLine="Theactivity = Activity";
_theactivity = _activity;
 //BA.debugLineNum = 160;BA.debugLine="Dim myCMenu As clistmenu";
_mycmenu = new com.mo.mam.clistmenu();
 //BA.debugLineNum = 161;BA.debugLine="myCMenu.Initialize(Thecallbackmodul,Theactivity)";
_mycmenu._initialize(ba,_thecallbackmodul,_theactivity);
 //BA.debugLineNum = 164;BA.debugLine="myCMenu.AddEntry(Trans.GetText(\"Delete_selecte_e";
_mycmenu._addentry(_backgroundservice._trans._gettext("Delete_selecte_entry"),"DeleteSelectedEntry");
 //BA.debugLineNum = 166;BA.debugLine="myCMenu.AddEntry(Trans.GetText(\"Delete_all_entry\"";
_mycmenu._addentry(_backgroundservice._trans._gettext("Delete_all_entry"),"DeleteAllEntry");
 //BA.debugLineNum = 168;BA.debugLine="myCMenu.AddEntry(Trans.GetText(\"STOP_BACK\"),\"\")";
_mycmenu._addentry(_backgroundservice._trans._gettext("STOP_BACK"),"");
 //BA.debugLineNum = 169;BA.debugLine="myCMenu.OpenMenu(Trans.GetText(\"STOP_CHOSE\"),0,0";
_mycmenu._openmenu(_backgroundservice._trans._gettext("STOP_CHOSE"),(int) (0),(int) (0));
 //BA.debugLineNum = 172;BA.debugLine="End Sub";
return "";
}
/**
 * The general Show* form. The caller supplies the items as a List of cmenuentry objects, the
 * listener and type for SetCallBack, and Len, the offset passed to MoveRight when opening. Closing
 * still uses the fixed -80 percent of the width.
 */
public String  _showmenu(anywheresoftware.b4a.objects.collections.List _listname,anywheresoftware.b4a.objects.PanelWrapper _panelname,anywheresoftware.b4a.objects.PanelWrapper _menuname,int _speed,String _listener,String _typ,int _len) throws Exception{
int _i = 0;
// Each item's MenuLabel, MenuIcons and MenuIndex are passed to AddItem unchanged, in list order.
com.mo.mam.cmenuentry _myitem = null;
 //BA.debugLineNum = 210;BA.debugLine="Public Sub ShowMenu (ListName As List, PanelName";
 //BA.debugLineNum = 211;BA.debugLine="MyTween.SetCallBack (Listener, Typ)";
_mytween._setcallback(_listener,_typ);
 //BA.debugLineNum = 212;BA.debugLine="Dim MyItem As cMenuEntry";
_myitem = new com.mo.mam.cmenuentry();
 //BA.debugLineNum = 213;BA.debugLine="If MenuName.Left = 0 Then";
if (_menuname.getLeft()==0) { 
 //BA.debugLineNum = 214;BA.debugLine="MyTween.ClearItemList";
_mytween._clearitemlist();
 //BA.debugLineNum = 215;BA.debugLine="For i = 0 To ListName.Size -1";
{
final int step3 = 1;
// The limit is Size - 1. An empty list gives -1, so the loop body never runs, and MoveRight is
// still called with a cleared item list.
final int limit3 = (int) (_listname.getSize()-1);
_i = (int) (0) ;
// Each element is cast to cmenuentry. An element of any other class throws ClassCastException
// partway through, after the earlier items have already been added to MyTween.
for (;_i <= limit3 ;_i = _i + step3 ) {
 //BA.debugLineNum = 216;BA.debugLine="MyItem = ListName.Get (i)";
_myitem = (com.mo.mam.cmenuentry)(_listname.Get(_i));
 //BA.debugLineNum = 217;BA.debugLine="MyTween.AddItem (MyItem.MenuLabel, MyItem.MenuI";
_mytween._additem(_myitem._menulabel,_myitem._menuicons,_myitem._menuindex);
 }
};
 //BA.debugLineNum = 219;BA.debugLine="MyTween.MoveRight (PanelName, MenuName, Len, Spe";
_mytween._moveright(_panelname,_menuname,_len,_speed);
 }else {
 //BA.debugLineNum = 221;BA.debugLine="MyTween.MoveLeft (PanelName, MenuName, -GUI.Widt";
_mytween._moveleft(_panelname,_menuname,(int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba)),_speed);
 };
 //BA.debugLineNum = 223;BA.debugLine="End Sub";
return "";
}
/**
 * Adds two fixed items, end state at index 0 and select state at index 1, with callback
 * SelectActiveDriverState in Main. Unlike the other fixed menus, it opens and closes with 79
 * percent of the width. On a 1000-pixel activity, MoveRight gets 790.0 and MoveLeft gets -790.
 */
public String  _showmenudriversate(anywheresoftware.b4a.objects.PanelWrapper _panelname,anywheresoftware.b4a.objects.PanelWrapper _menuname,int _speed) throws Exception{
 //BA.debugLineNum = 226;BA.debugLine="Public Sub ShowMenuDriverSate (PanelName As Panel,";
 //BA.debugLineNum = 227;BA.debugLine="MyTween.SetCallBack (\"SelectActiveDriverState\",";
_mytween._setcallback("SelectActiveDriverState","Main");
 //BA.debugLineNum = 228;BA.debugLine="If MenuName.Left = 0 Then";
if (_menuname.getLeft()==0) { 
 //BA.debugLineNum = 229;BA.debugLine="MyTween.ClearItemList";
_mytween._clearitemlist();
 //BA.debugLineNum = 230;BA.debugLine="MyTween.AddItem (Trans.GetText(\"InfoCenter_Drive";
_mytween._additem(_backgroundservice._trans._gettext("InfoCenter_Driver_State_End"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_list.png"),(int) (0));
 //BA.debugLineNum = 231;BA.debugLine="MyTween.AddItem (Trans.GetText(\"InfoVenter_Driver";
_mytween._additem(_backgroundservice._trans._gettext("InfoVenter_Driver_State_Select"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (1));
 //BA.debugLineNum = 232;BA.debugLine="MyTween.MoveRight (PanelName, MenuName, GUI.Widt";
_mytween._moveright(_panelname,_menuname,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (79),ba),_speed);
 }else {
 //BA.debugLineNum = 234;BA.debugLine="MyTween.MoveLeft (PanelName, MenuName, -GUI.Widt";
_mytween._moveleft(_panelname,_menuname,(int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (79),ba)),_speed);
 };
 //BA.debugLineNum = 236;BA.debugLine="End Sub";
return "";
}
/**
 * Builds the info-center panel with callback SelectInfo in Main. Logout (0), rejoin (1) and close
 * (10) are gated by config flags and the auto-login module, and info (2) is always added.
 * Inspection (3), trailer change (4), swap (5), phonebook (6), address list (7), positions (8),
 * payment infos (9) and email attachment (12) each depend on a module, a config flag or a database
 * count.
 */
public String  _showmenuinfocenter(anywheresoftware.b4a.objects.PanelWrapper _panelname,anywheresoftware.b4a.objects.PanelWrapper _menuname,int _speed) throws Exception{
// Config values are parsed with Double.parseDouble and then truncated to int, so "1.0" and "1.9"
// both count as 1, and "0.5" counts as 0. A non-numeric value throws NumberFormatException before
// MoveRight is reached. The default arguments are 1 for logout_allowed and 0 for uchange.
int _logout_allowed = 0;
// Logout, rejoin and close follow one rule once their flag is 1. If the auto-login module is
// available, the entry is added only when MANUALLY_LOGIN_ENABLED equals "1" (default argument
// "0"). If the module is unavailable, the entry is added unconditionally. Example: with
// logout_allowed 1, auto-login available and MANUALLY_LOGIN_ENABLED at its default, neither logout
// nor close is added; with the module unavailable, both are.
int _uchange = 0;
// The phonebook entry (6) appears only when GetPhoneBookEntryCount, returned as a string and
// parsed as a double, is above zero. A count of "0" hides the entry, and a non-numeric count
// throws.
com.mo.mam.cphonebook _myphonebook = null;
 //BA.debugLineNum = 239;BA.debugLine="Public Sub ShowMenuInfoCenter (PanelName As Panel,";
 //BA.debugLineNum = 240;BA.debugLine="MyTween.SetCallBack (\"SelectInfo\", \"Main\")";
_mytween._setcallback("SelectInfo","Main");
 //BA.debugLineNum = 241;BA.debugLine="If MenuName.Left = 0 Then";
if (_menuname.getLeft()==0) { 
 //BA.debugLineNum = 243;BA.debugLine="MyTween.ClearItemList";
_mytween._clearitemlist();
 //BA.debugLineNum = 244;BA.debugLine="Dim Logout_allowed As Int = Number.Parse(Config.";
_logout_allowed = (int)(Double.parseDouble(_config._getconfigvalue(ba,"logout_allowed",BA.NumberToString((int) (1)))));
 //BA.debugLineNum = 245;BA.debugLine="Dim UChange As Int = Number.Parse(Config.getConf";
_uchange = (int)(Double.parseDouble(_config._getconfigvalue(ba,"uchange",BA.NumberToString((int) (0)))));
 //BA.debugLineNum = 247;BA.debugLine="If Logout_allowed = 1 Then";
if (_logout_allowed==1) { 
 //BA.debugLineNum = 248;BA.debugLine="If Mmodul.GetModulAvailable (Mmodul.ModuleAutoLo";
if (_mmodul._getmodulavailable(ba,_mmodul._moduleautologin)) { 
 //BA.debugLineNum = 249;BA.debugLine="If Config.GetModulConfig (\"MANUALLY_LOGIN_ENABL";
if (_config._getmodulconfig(ba,"MANUALLY_LOGIN_ENABLED",BA.NumberToString((int) (0))).equals(BA.NumberToString((int) (1)))) { 
 //BA.debugLineNum = 250;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuInfocenter_L";
_mytween._additem(_backgroundservice._trans._gettext("MenuInfocenter_Logout"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_list.png"),(int) (0));
 };
 }else {
 //BA.debugLineNum = 253;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuInfocenter_L";
_mytween._additem(_backgroundservice._trans._gettext("MenuInfocenter_Logout"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_list.png"),(int) (0));
 };
 };
 //BA.debugLineNum = 256;BA.debugLine="If UChange = 1 Then";
if (_uchange==1) { 
 //BA.debugLineNum = 257;BA.debugLine="If Mmodul.GetModulAvailable (Mmodul.ModuleAutoLo";
if (_mmodul._getmodulavailable(ba,_mmodul._moduleautologin)) { 
 //BA.debugLineNum = 258;BA.debugLine="If Config.GetModulConfig (\"MANUALLY_LOGIN_ENABL";
if (_config._getmodulconfig(ba,"MANUALLY_LOGIN_ENABLED",BA.NumberToString((int) (0))).equals(BA.NumberToString((int) (1)))) { 
 //BA.debugLineNum = 259;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuInfocenter_R";
_mytween._additem(_backgroundservice._trans._gettext("MenuInfocenter_Rejoin"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_list.png"),(int) (1));
 };
 }else {
 //BA.debugLineNum = 261;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuInfocenter_R";
_mytween._additem(_backgroundservice._trans._gettext("MenuInfocenter_Rejoin"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_list.png"),(int) (1));
 };
 };
 //BA.debugLineNum = 264;BA.debugLine="If Logout_allowed = 1 Then";
if (_logout_allowed==1) { 
 //BA.debugLineNum = 265;BA.debugLine="If Mmodul.GetModulAvailable (Mmodul.ModuleAutoLo";
if (_mmodul._getmodulavailable(ba,_mmodul._moduleautologin)) { 
 //BA.debugLineNum = 266;BA.debugLine="If Config.GetModulConfig (\"MANUALLY_LOGIN_ENABL";
if (_config._getmodulconfig(ba,"MANUALLY_LOGIN_ENABLED",BA.NumberToString((int) (0))).equals(BA.NumberToString((int) (1)))) { 
 //BA.debugLineNum = 267;BA.debugLine="MyTween.AddItem (Trans.GetText(\"Main_mnuClose\"),";
_mytween._additem(_backgroundservice._trans._gettext("Main_mnuClose"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_list.png"),(int) (10));
 };
 }else {
 //BA.debugLineNum = 269;BA.debugLine="MyTween.AddItem (Trans.GetText(\"Main_mnuClose\"),";
_mytween._additem(_backgroundservice._trans._gettext("Main_mnuClose"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_list.png"),(int) (10));
 };
 };
 //BA.debugLineNum = 272;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuInfoceter_Inf";
_mytween._additem(_backgroundservice._trans._gettext("MenuInfoceter_Info"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (2));
 //BA.debugLineNum = 273;BA.debugLine="If Mmodul.GetModulAvailable (Mmodul.ModuleDepartu";
if (_mmodul._getmodulavailable(ba,_mmodul._moduledepartureinspection)) { 
 //BA.debugLineNum = 274;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuInfocenter_In";
_mytween._additem(_backgroundservice._trans._gettext("MenuInfocenter_Inspection"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (3));
 };
 //BA.debugLineNum = 276;BA.debugLine="If Number.Parse(Config.getConfigValue (\"swtrailer";
if ((int)(Double.parseDouble(_config._getconfigvalue(ba,"swtrailer","0")))==1) { 
 //BA.debugLineNum = 277;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuInfocenter_Ch";
_mytween._additem(_backgroundservice._trans._gettext("MenuInfocenter_Changetrailer"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (4));
 };
 //BA.debugLineNum = 279;BA.debugLine="If Mmodul.GetModulAvailable (Mmodul.ModuleBridgeM";
if (_mmodul._getmodulavailable(ba,_mmodul._modulebridgemanagement)) { 
 //BA.debugLineNum = 280;BA.debugLine="MyTween.AddItem (Trans.GetText(\"Swap_module_name\"";
_mytween._additem(_backgroundservice._trans._gettext("Swap_module_name"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (5));
 };
 //BA.debugLineNum = 282;BA.debugLine="Dim MyPhoneBook As cPhoneBook : MyPhoneBook.Initi";
_myphonebook = new com.mo.mam.cphonebook();
 //BA.debugLineNum = 282;BA.debugLine="Dim MyPhoneBook As cPhoneBook : MyPhoneBook.Initi";
_myphonebook._initialize(ba);
 //BA.debugLineNum = 283;BA.debugLine="If Number.Parse(MyPhoneBook.GetPhoneBookEntryCou";
if (Double.parseDouble(_myphonebook._getphonebookentrycount())>0) { 
 //BA.debugLineNum = 284;BA.debugLine="MyTween.AddItem (Trans.GetText(\"Phonebook_titel\"";
_mytween._additem(_backgroundservice._trans._gettext("Phonebook_titel"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (6));
 };
 //BA.debugLineNum = 288;BA.debugLine="If MyAddress.IsInitialized = False Then MyAddress";
if (_myaddress.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// Class_Globals only creates MyAddress and MyItems, so they are initialized here on first need.
// The IsInitialized test stops a later opening of the panel from initializing them again.
_myaddress._initialize(ba);};
 //BA.debugLineNum = 289;BA.debugLine="If MyItems.IsInitialized = False Then MyItems.Ini";
if (_myitems.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The address-list entry (7) follows. In the MLM build it needs GetStopsAllowed to equal "1", and
// because && short-circuits, the address count is queried only when that holds. Other builds need
// only an address count above zero. The positions entry (8) needs GetItemCountFromDB above 0.
_myitems._initialize(ba);};
 //BA.debugLineNum = 292;BA.debugLine="If Buildconfig.CurrentBuildConfiguration = Buildc";
if (_buildconfig._currentbuildconfiguration== _buildconfig._buildconfiguration.MLM) { 
 //BA.debugLineNum = 294;BA.debugLine="If Database.GetStopsAllowed = 1 And Number.Parse";
if (_database._getstopsallowed(ba).equals(BA.NumberToString((int) (1))) && Double.parseDouble(_myaddress._getaddresscountfromdb())>0) { 
 //BA.debugLineNum = 295;BA.debugLine="MyTween.AddItem (Trans.GetText(\"AddressList_lbl";
_mytween._additem(_backgroundservice._trans._gettext("AddressList_lblHeadline_Text_1"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (7));
 };
 }else {
 //BA.debugLineNum = 300;BA.debugLine="If Number.Parse(MyAddress.GetaddressCountFromDB)";
if (Double.parseDouble(_myaddress._getaddresscountfromdb())>0) { 
 //BA.debugLineNum = 301;BA.debugLine="MyTween.AddItem (Trans.GetText(\"AddressList_lbl";
_mytween._additem(_backgroundservice._trans._gettext("AddressList_lblHeadline_Text_1"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (7));
 };
 };
 //BA.debugLineNum = 305;BA.debugLine="If MyItems.GetItemCountFromDB > 0 Then";
if (_myitems._getitemcountfromdb()>0) { 
 //BA.debugLineNum = 306;BA.debugLine="MyTween.AddItem (Trans.GetText(\"PosAdd_Details_C";
_mytween._additem(_backgroundservice._trans._gettext("PosAdd_Details_Caption"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (8));
 };
 //BA.debugLineNum = 310;BA.debugLine="If Mmodul.GetModulAvailable (Mmodul.ModuleOrderPa";
if (_mmodul._getmodulavailable(ba,_mmodul._moduleorderpaymentcash)) { 
 //BA.debugLineNum = 311;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MENU_PAYMENTINFO";
_mytween._additem(_backgroundservice._trans._gettext("MENU_PAYMENTINFOS"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (9));
 };
 //BA.debugLineNum = 329;BA.debugLine="MyTween.MoveRight (PanelName, MenuName, GUI.Widt";
_mytween._moveright(_panelname,_menuname,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (79),ba),_speed);
// The email-attachment entry (12) is checked after the MoveRight call, still inside the Left = 0
// branch, and is added only when the printing-and-scanning module is available.
if (_mmodul._getmodulavailable(ba,_mmodul._moduleprintingandscanningdocuments)) { 
 //BA.debugLineNum = 334;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MENU_EMAIL_ATTAC";
_mytween._additem(_backgroundservice._trans._gettext("MENU_EMAIL_ATTACHMENT"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (12));
 };
 }else {
 //BA.debugLineNum = 337;BA.debugLine="MyTween.MoveLeft (PanelName, MenuName, -GUI.Widt";
_mytween._moveleft(_panelname,_menuname,(int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba)),_speed);
 };
 //BA.debugLineNum = 339;BA.debugLine="End Sub";
return "";
}
/**
 * Builds the login panel with callback SelectLogin in Main. Close (0), QR (1) and delete user data
 * (2) are always added. It opens with 75 percent of the width, the smallest fixed opening offset
 * here (750.0 on a 1000-pixel activity), and closes with -80 percent.
 */
public String  _showmenulogin(anywheresoftware.b4a.objects.PanelWrapper _panelname,anywheresoftware.b4a.objects.PanelWrapper _menuname,int _speed) throws Exception{
 //BA.debugLineNum = 342;BA.debugLine="Public Sub ShowMenuLogin (PanelName As Panel, Menu";
 //BA.debugLineNum = 343;BA.debugLine="MyTween.SetCallBack (\"SelectLogin\", \"Main\")";
_mytween._setcallback("SelectLogin","Main");
 //BA.debugLineNum = 344;BA.debugLine="If MenuName.Left = 0 Then";
if (_menuname.getLeft()==0) { 
 //BA.debugLineNum = 345;BA.debugLine="MyTween.ClearItemList";
_mytween._clearitemlist();
 //BA.debugLineNum = 346;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuInfoceter_Clo";
_mytween._additem(_backgroundservice._trans._gettext("MenuInfoceter_Close"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_list.png"),(int) (0));
 //BA.debugLineNum = 347;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuInfoceter_Qr";
_mytween._additem(_backgroundservice._trans._gettext("MenuInfoceter_Qr"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (1));
 //BA.debugLineNum = 348;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuInfoceter_De";
_mytween._additem(_backgroundservice._trans._gettext("MenuInfoceter_DeleteUserData"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_list.png"),(int) (2));
 //BA.debugLineNum = 350;BA.debugLine="If Main.IsTest = True Then MyTween.AddItem (\"Inte";
if (_main._istest==anywheresoftware.b4a.keywords.Common.True) { 
// The item with index 98 and a fixed, untranslated label is added only when Main.IsTest is True.
_mytween._additem("Interner Test",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_checked_warning.png"),(int) (98));};
 //BA.debugLineNum = 351;BA.debugLine="MyTween.MoveRight (PanelName, MenuName, GUI.Widt";
_mytween._moveright(_panelname,_menuname,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),ba),_speed);
 }else {
 //BA.debugLineNum = 353;BA.debugLine="MyTween.MoveLeft (PanelName, MenuName, -GUI.Widt";
_mytween._moveleft(_panelname,_menuname,(int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba)),_speed);
 };
 //BA.debugLineNum = 355;BA.debugLine="End Sub";
return "";
}
/**
 * Builds the stop panel for the active stop, with callback SelectStop in Main. It adds a status
 * item chosen from the stop's state, cancel and pause items by build and config, work on stop (1),
 * equipment (6), items reserved for the Arrived state, an optional navigation item (2) and an
 * email-attachment item (123).
 */
public String  _showmenustop(anywheresoftware.b4a.objects.PanelWrapper _panelname,anywheresoftware.b4a.objects.PanelWrapper _menuname,int _speed) throws Exception{
// Weiter starts True and is cleared only in the Arrived and PickUpArrived cases. The navigation
// item can therefore appear in every other state, including states that match no case.
boolean _weiter = false;
// Assigned only when the delivery-scan module or the pickup-scan branch needs a cPositions
// instance, and always freshly initialized there.
com.mo.mam.cpositions _mypos = null;
com.mo.mam.cnavigation _mynavigation = null;
 //BA.debugLineNum = 364;BA.debugLine="Public Sub ShowMenuStop (PanelName As Panel, MenuN";
 //BA.debugLineNum = 365;BA.debugLine="MyTween.SetCallBack (\"SelectStop\", \"Main\")";
_mytween._setcallback("SelectStop","Main");
 //BA.debugLineNum = 366;BA.debugLine="If MyStops.IsInitialized = False Then";
if (_mystops.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 367;BA.debugLine="MyStops.Initialize";
_mystops._initialize(ba);
 };
 //BA.debugLineNum = 371;BA.debugLine="If MenuName.Left = 0 Then";
if (_menuname.getLeft()==0) { 
 //BA.debugLineNum = 372;BA.debugLine="MyTween.ClearItemList";
_mytween._clearitemlist();
 //BA.debugLineNum = 373;BA.debugLine="Dim Weiter As Boolean = True";
_weiter = anywheresoftware.b4a.keywords.Common.True;
// The active stop's state comes back as a string and is matched against OrderStatus values
// converted with NumberToString. The mapping is Started → 0, PickUpStarted → 1, Arrived → 2,
// PickUpArrived → 3, and anything else → default. For example, a state equal to
// NumberToString(OrderStatus.Arrived) selects case 2.
switch (BA.switchObjectToInt(_database._getactivestopstate(ba,_database._getactivestopid(ba),_mystops._getactivestopdirection(_database._mysql)),BA.NumberToString(_buildconfig._orderstatus.Started),BA.NumberToString(_buildconfig._orderstatus.PickUpStarted),BA.NumberToString(_buildconfig._orderstatus.Arrived),BA.NumberToString(_buildconfig._orderstatus.PickUpArrived))) {
// In the Started state, the next step offered is Arrived, or Ready when skiparrival is anything
// other than "0". Either way, the item's index is the OrderStatus it moves to, and Weiter is set
// True again.
case 0: {
 //BA.debugLineNum = 375;BA.debugLine="If Config.getConfigValue (\"skiparrival\", \"0\") =";
if (_config._getconfigvalue(ba,"skiparrival","0").equals("0")) { 
 //BA.debugLineNum = 376;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuStop_Arrive";
_mytween._additem(_backgroundservice._trans._gettext("MenuStop_Arrived"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),_buildconfig._orderstatus.Arrived);
 }else {
 //BA.debugLineNum = 378;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuStop_Ready\"";
_mytween._additem(_backgroundservice._trans._gettext("MenuStop_Ready"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),_buildconfig._orderstatus.Ready);
 };
_weiter = anywheresoftware.b4a.keywords.Common.True;
 break; }
// PickUpStarted reuses the Arrived label but carries PickUpArrived as its index, so pickup stops
// move along their own status values.
case 1: {
 //BA.debugLineNum = 381;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuStop_Arrive";
_mytween._additem(_backgroundservice._trans._gettext("MenuStop_Arrived"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),_buildconfig._orderstatus.PickUpArrived);
_weiter = anywheresoftware.b4a.keywords.Common.True;
 break; }
// The Arrived state offers Ready with index OrderStatus.Ready. Clearing Weiter keeps the
// navigation item out of this panel.
case 2: {
 //BA.debugLineNum = 383;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuStop_Ready\")";
_mytween._additem(_backgroundservice._trans._gettext("MenuStop_Ready"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),_buildconfig._orderstatus.Ready);
 //BA.debugLineNum = 384;BA.debugLine="Weiter = False";
_weiter = anywheresoftware.b4a.keywords.Common.False;
 break; }
// PickUpArrived shows the same Ready label with PickUpReady as its index, and it also keeps
// navigation out.
case 3: {
 //BA.debugLineNum = 386;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuStop_Ready\"";
_mytween._additem(_backgroundservice._trans._gettext("MenuStop_Ready"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),_buildconfig._orderstatus.PickUpReady);
 //BA.debugLineNum = 387;BA.debugLine="Weiter = False";
_weiter = anywheresoftware.b4a.keywords.Common.False;
 break; }
// Any other state adds no status item and leaves navigation possible.
default: {
 //BA.debugLineNum = 392;BA.debugLine="Weiter = True";
_weiter = anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
 //BA.debugLineNum = 397;BA.debugLine="If Buildconfig.CurrentBuildConfiguration = Buildc";
if (_buildconfig._currentbuildconfiguration== _buildconfig._buildconfiguration.MLM) {
 //BA.debugLineNum = 398;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuStop_Cancel\")";
_mytween._additem(_backgroundservice._trans._gettext("MenuStop_Cancel"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_list.png"),_buildconfig._orderstatus.Canceled);
 }else {
 //BA.debugLineNum = 402;BA.debugLine="If Config.getConfigValue (\"pauseorder\", \"0\") =";
if (_config._getconfigvalue(ba,"pauseorder","0").equals("1")) {
 //BA.debugLineNum = 403;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuStop_Pause\"";
_mytween._additem(_backgroundservice._trans._gettext("MenuStop_Pause"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_list.png"),_buildconfig._orderstatus.Pause);
 };
 //BA.debugLineNum = 405;BA.debugLine="If Config.getConfigValue (\"cancelorder\", \"0\") =";
if (_config._getconfigvalue(ba,"cancelorder","0").equals("1")) {
 //BA.debugLineNum = 406;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuStop_Cancel";
_mytween._additem(_backgroundservice._trans._gettext("MenuStop_Cancel1"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_list.png"),_buildconfig._orderstatus.Canceled);
 };
 };
 //BA.debugLineNum = 412;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuStop_Work_on_";
_mytween._additem(_backgroundservice._trans._gettext("MenuStop_Work_on_Stop"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (1));
 //BA.debugLineNum = 414;BA.debugLine="If Mmodul.GetModulAvailable(Mmodul.ModuleLoadingE";
if (_mmodul._getmodulavailable(ba,_mmodul._moduleloadingequipments)) {
 //BA.debugLineNum = 415;BA.debugLine="MyTween.AddItem (Trans.GetText(\"Equipment_change";
_mytween._additem(_backgroundservice._trans._gettext("Equipment_change"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (6));
 };
// The state is read again here instead of reusing the switch result. Only the exact Arrived string
// passes, so PickUpArrived and every other state skip cash (3), delivery scan (4), pickup scan
// (444) and the MLM ending note (5), which all sit inside this block.
if (_database._getactivestopstate(ba,_database._getactivestopid(ba),_mystops._getactivestopdirection(_database._mysql)).equals(BA.NumberToString(_buildconfig._orderstatus.Arrived))) {
 //BA.debugLineNum = 421;BA.debugLine="If Mmodul.GetModulAvailable(Mmodul.ModuleOrder";
if (_mmodul._getmodulavailable(ba,_mmodul._moduleorderpaymentcash)) {
 //BA.debugLineNum = 422;BA.debugLine="MyTween.AddItem (Trans.GetText(\"Cash_on_Stop";
_mytween._additem(_backgroundservice._trans._gettext("Cash_on_Stop"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (3));
 };
 //BA.debugLineNum = 424;BA.debugLine="If Mmodul.GetModulAvailable(Mmodul.ModuleDelive";
if (_mmodul._getmodulavailable(ba,_mmodul._moduledeliveryscanning)) {
 //BA.debugLineNum = 425;BA.debugLine="Dim MyPos As cPositions : MyPos.Initialize";
_mypos = new com.mo.mam.cpositions();
 //BA.debugLineNum = 425;BA.debugLine="Dim MyPos As cPositions : MyPos.Initialize";
_mypos._initialize(ba);
// The delivery scan needs both the delivery-scanning module and GetPosTypeExist(1) to return true.
if (_mypos._getpostypeexist((int) (1))) {
 //BA.debugLineNum = 427;BA.debugLine="MyTween.AddItem (Trans.GetText(\"Modul_scan\"),";
_mytween._additem(_backgroundservice._trans._gettext("Modul_scan"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (4));
 };
 };
 //BA.debugLineNum = 430;BA.debugLine="If Mmodul.GetModulAvailable(Mmodul.ModulePickUpS";
if (_mmodul._getmodulavailable(ba,_mmodul._modulepickupscan)) {
 //BA.debugLineNum = 439;BA.debugLine="Select Config.GetModulConfig (\"PICKUP_SCANTYPE";
switch (BA.switchObjectToInt(_config._getmodulconfig(ba,"PICKUP_SCANTYPE","2"),BA.NumberToString((int) (1)))) {
// Only PICKUP_SCANTYPE "1" matches. The default argument "2", or any other value, returns -1 and
// adds no pickup-scan item.
case 0: {
 //BA.debugLineNum = 441;BA.debugLine="Dim MyPos As cPositions : MyPos.Initialize";
_mypos = new com.mo.mam.cpositions();
 //BA.debugLineNum = 441;BA.debugLine="Dim MyPos As cPositions : MyPos.Initialize";
_mypos._initialize(ba);
 //BA.debugLineNum = 444;BA.debugLine="MyTween.AddItem (Trans.GetText(\"Modul_PickU";
_mytween._additem(_backgroundservice._trans._gettext("Modul_PickUp_scan"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (444));
 break; }
}
;
 };
 //BA.debugLineNum = 452;BA.debugLine="If Buildconfig.CurrentBuildConfiguration = Buildc";
if (_buildconfig._currentbuildconfiguration== _buildconfig._buildconfiguration.MLM) {
 //BA.debugLineNum = 504;BA.debugLine="MyTween.AddItem (Trans.GetText(\"Entry_Ending_Not";
_mytween._additem(_backgroundservice._trans._gettext("Entry_Ending_Note"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (5));
 };
 };
 //BA.debugLineNum = 508;BA.debugLine="Select Config.getConfigValue(\"navclass\", \"NativeG";
switch (BA.switchObjectToInt(_config._getconfigvalue(ba,"navclass","NativeGps"),"NativeGps")) {
case 0: {
 // NativeGps gets no navigation entry
 break; }
// Any navclass value other than NativeGps offers navigation (2) only when Weiter is still True
// from the state switch and a new cNavigation reports GetNavPossible as True. Example: a different
// navclass, a stop in the Started state and navigation possible together add the item; the same
// stop in the Arrived state does not.
default: {
 //BA.debugLineNum = 509;BA.debugLine="If Weiter = True Then";
if (_weiter==anywheresoftware.b4a.keywords.Common.True) {
 //BA.debugLineNum = 510;BA.debugLine="Dim MyNavigation As cNavigation : MyNavigation.I";
_mynavigation = new com.mo.mam.cnavigation();
 //BA.debugLineNum = 510;BA.debugLine="Dim MyNavigation As cNavigation : MyNavigation.I";
_mynavigation._initialize(ba);
 //BA.debugLineNum = 512;BA.debugLine="If MyNavigation.GetNavPossible = True Then";
if (_mynavigation._getnavpossible()==anywheresoftware.b4a.keywords.Common.True) {
 //BA.debugLineNum = 513;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MenuStop_Star";
_mytween._additem(_backgroundservice._trans._gettext("MenuStop_Start_Nav"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (2));
 };
 };
 break; }
}
;
// Here the email-attachment item carries index 123, while the info-center panel uses 12 for the
// same label. The panel then opens with 79 percent of the width.
if (_mmodul._getmodulavailable(ba,_mmodul._moduleprintingandscanningdocuments)) {
 //BA.debugLineNum = 523;BA.debugLine="MyTween.AddItem (Trans.GetText(\"MENU_EMAIL_ATTAC";
_mytween._additem(_backgroundservice._trans._gettext("MENU_EMAIL_ATTACHMENT"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_barcode_2.png"),(int) (123));
 };
 //BA.debugLineNum = 540;BA.debugLine="MyTween.MoveRight (PanelName, MenuName, GUI.Widt";
_mytween._moveright(_panelname,_menuname,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (79),ba),_speed);
 }else {
 //BA.debugLineNum = 542;BA.debugLine="MyTween.MoveLeft (PanelName, MenuName, -GUI.Widt";
_mytween._moveleft(_panelname,_menuname,(int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba)),_speed);
 };
 //BA.debugLineNum = 544;BA.debugLine="End Sub";
return "";
}
/**
 * Takes the same panel and speed arguments as the other Show* methods, but returns an empty string
 * without calling MyTween or touching either panel.
 */
public String  _showworkmenu(anywheresoftware.b4a.objects.PanelWrapper _panelname,anywheresoftware.b4a.objects.PanelWrapper _menuname,int _speed) throws Exception{
 //BA.debugLineNum = 731;BA.debugLine="Public Sub ShowWorkMenu (PanelName As Panel, MenuN";
 //BA.debugLineNum = 732;BA.debugLine="End Sub";
return "";
}
/**
 * Required by SubDelegator. It records the sender in BA.senderHolder and returns SubNotFound for
 * every sub name, so no sub of this class is dispatched by name through this method.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
