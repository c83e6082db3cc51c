/*
 * Shows one stored message full screen: it reads the message's DBMessage row, builds a scrollable
 * column of sent, to or from, and text rows plus a horizontal strip of attached pictures, and
 * offers back, call, speech, delete and reply actions in a custom action bar. The public static
 * fields let the selection and flags be set from outside; activity_resume takes a waiting id from
 * main._messageidtoshow when there is one, otherwise keeps _selectedmessageid. It then calls
 * _fillmessage and, for the MLM build, posts a pending answer through _logmsganswermlm. Action bar
 * clicks run through a resumable sub that can wait on a confirmation dialog before dialing or
 * deleting. The Android lifecycle overrides at the end turn platform callbacks into the
 * activity_create, activity_resume, activity_pause and key events, and only once the first layout
 * pass has given the root view a size.
 */
package com.mo.mam;

import android.app.Activity;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Is an Android Activity and a B4AActivity at once. Android calls the overridden lifecycle methods
 * on an instance, while the underscore methods are static and work through mostCurrent, so they
 * act on whichever instance is current at the time.
 */
public class actmessage extends Activity implements B4AActivity{
	/**
	 * The instance that is in the foreground or being created. onCreate and onResume set it;
	 * onPause clears it unless dontPause is set, so static code running while the screen is paused
	 * finds null here.
	 */
	public static actmessage mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen the root view with a width. Each onCreate resets
	 * it, so every new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run; it is passed to activity_create
	 * as the first-time flag and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. The first onCreate creates it and later instances reuse it;
	 * events such as msgbox_result and TTSMessages_Ready are raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher bound to the layout, built in afterFirstLayout. It stays null until
	 * then, and onResume uses that to tell whether a resume event may be raised yet.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it,
     * so only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Becomes true only after the TTS engine reports that it is ready; _speakmessage does nothing
     * until then.
     */
    public static boolean _canspeak = false;
/**
 * Action ids, set to 0 through 4 in _process_globals. They must stay distinct: the click handler
 * maps an id to the first equal entry in its candidate list.
 */
public static int _id_action_back = 0;
public static int _id_action_reply = 0;
public static int _id_action_tts = 0;
public static int _id_action_call = 0;
public static int _id_action_del = 0;
/**
 * The shown message and the answer entry picked for it. _logmsganswermlm clears the message id,
 * entry id and entry value after posting a reply, so the same answer is not posted twice.
 */
public static String _selectedlistid = "";
public static String _selectedentryid = "";
public static String _selectedmessageid = "";
public static String _selectedentryvalue = "";
public static TTS _ttsmessages = null;
/**
 * When set and no id is waiting in main, the next resume clears the flag and finishes the
 * activity.
 */
public static boolean _closeaftermessageanswerlist = false;
/**
 * Id whose rows _back marks as read. It is set only when the id came from main._messageidtoshow;
 * when it is empty, _back skips the database update.
 */
public static String _messageidtoread = "";
/**
 * Text of the shown message with <br> turned into line breaks; a reply quotes it under a separator
 * line.
 */
public static String _messagetext = "";
/**
 * Horizontal offset of the picture strip. _openimage saves it and _fillmessage applies it again,
 * so returning from the picture viewer keeps the strip where it was.
 */
public static int _scrollposition = 0;
/**
 * True while the shown row has must_reply equal to "1". It hides the back and delete actions and
 * makes the back key do nothing until _logmsganswermsm clears it.
 */
public static boolean _msgmustreply = false;
public static String _selectedmessagetype = "";
public cactionbar _ab = null;
public CanvasWrapper.BitmapWrapper _backicon = null;
public CanvasWrapper.BitmapWrapper _replyicon = null;
public CanvasWrapper.BitmapWrapper _ttsicon = null;
public CanvasWrapper.BitmapWrapper _okicon = null;
public CanvasWrapper.BitmapWrapper _callicon = null;
public CanvasWrapper.BitmapWrapper _delicon = null;
public ListViewWrapper _lvmessage = null;
public ScrollViewWrapper _scvmessage = null;
public StringUtils _su = null;
/**
 * Layout sizes in design units for the default screen height; _globals sets them to 64, 40, 8 and
 * 12. _itemlabelleft is the derived left edge of the row text in pixels, recomputed by _setlayout
 * and again by _fillmessage.
 */
public static int _itemlabelleft = 0;
public static int _imagesize = 0;
public static int _imageleftright = 0;
public static int _imagey = 0;
public static int _itemheight = 0;
public cmessage _mymessages = null;
public HorizontalScrollViewWrapper _horizontalsv = null;
/**
 * Picture maps in strip order. Entry n matches the TmpImageView n event name, so _openimage can
 * use the clicked index directly.
 */
public anywheresoftware.b4a.objects.collections.List _imagelist = null;
/**
 * Module references; this class reaches the other modules' members through them.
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
 * Event handler raised by the action bar under the AB prefix. It starts a fresh resumable sub with
 * no parent; every field reached through parent is static, so Java resolves it from the class
 * without dereferencing the null reference.
 */
public static void  _ab_itemclicked(int _itemid) throws Exception{
ResumableSub_AB_ItemClicked rsub = new ResumableSub_AB_ItemClicked(null,_itemid);
rsub.resume(processBA, null);
}
/**
 * Runs one click as a state machine, so it can stop at a dialog and go on when msgbox_result
 * arrives. state holds the next step, resume loops until it returns, and state -1 ends the sub.
 */
public static class ResumableSub_AB_ItemClicked extends BA.ResumableSub {
public ResumableSub_AB_ItemClicked(com.mo.mam.actmessage parent,int _itemid) {
this.parent = parent;
this._itemid = _itemid;
}
com.mo.mam.actmessage parent;
int _itemid;
/**
 * Dialog response, read from the first argument of the resumed event.
 */
int _result = 0;
anywheresoftware.b4a.phone.Phone.PhoneCalls _myphonecalls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and leaves the switch, so the loop walks the steps in order; a
    // return leaves resume until the next event.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 20;
// Maps the clicked id to its index among back, reply, speech, call and delete. An id equal to none
// of them gives -1, matches no case, and goes straight to state 20, the end. Example: the call
// action, id 3, gives index 3 and continues at state 9.
switch (BA.switchObjectToInt(_itemid,_id_action_back,_id_action_reply,_id_action_tts,_id_action_call,_id_action_del)) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 7;
if (true) break;
}
case 3: {
this.state = 9;
if (true) break;
}
case 4: {
this.state = 15;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 20;
// Back passes the id to cmessage's _setmessageread, then _back updates the database rows,
// schedules the message service and closes the screen.
parent.mostCurrent._mymessages._setmessageread(parent._selectedmessageid);
_back();
 if (true) break;

case 5:
this.state = 20;
// Reply passes the id to cmessage's _setmessageread and then to _replaymessageanswers; the
// activity stays open.
parent.mostCurrent._mymessages._setmessageread(parent._selectedmessageid);
parent.mostCurrent._mymessages._replaymessageanswers(parent._selectedmessageid);
 if (true) break;

case 7:
this.state = 20;
_speakmessage();
 if (true) break;

case 9:
this.state = 10;
// Call first asks for confirmation. The translated text includes the selected message id and uses
// the build's dialog label and Yes/No buttons; the box does not block, so the sub waits below.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._backgroundservice._trans._gettext2("Stop_View_Click_1",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{parent._selectedmessageid}))),BA.ObjectToCharSequence(parent.mostCurrent._buildconfig._dialoglabel),parent.mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",parent.mostCurrent._backgroundservice._trans._gettext("Question_No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,false);
// Registers this sub for the next msgbox_result event and returns. resume is called again with the
// response in result[0] and continues at state 21.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 21;
return;
case 21:
this.state = 10;
_result = (Integer) result[0];
if (true) break;

case 10:
this.state = 13;
// Only a positive response dials; any other response goes on to state 13 and ends.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_myphonecalls = new anywheresoftware.b4a.phone.Phone.PhoneCalls();
// Dials the selected message id as the number, by starting the intent that PhoneCalls builds for
// it.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_myphonecalls.Call(parent._selectedmessageid)));
 if (true) break;

case 13:
this.state = 20;
 if (true) break;

case 15:
this.state = 16;
// Delete asks for confirmation the same way, with its own translated question.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._backgroundservice._trans._gettext("Message_btnMessageDelete_Click")),BA.ObjectToCharSequence(parent.mostCurrent._buildconfig._dialoglabel),parent.mostCurrent._backgroundservice._trans._gettext("Question_Yes"),"",parent.mostCurrent._backgroundservice._trans._gettext("Question_No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 22;
return;
case 22:
this.state = 16;
_result = (Integer) result[0];
if (true) break;

case 16:
this.state = 19;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
// Removes the database row first, then the stored media for the same id, then closes, since
// nothing is left to show.
parent.mostCurrent._database._mysql.ExecNonQuery2("DELETE FROM DBMessage WHERE id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{parent._selectedmessageid}));
parent.mostCurrent._media._deletemessagebyid(parent.mostCurrent.activityBA,parent._selectedmessageid);
parent.mostCurrent._activity.Finish();
 if (true) break;

case 19:
this.state = 20;
 if (true) break;

case 20:
this.state = -1;
if (true) break;
}}
}
}
/**
 * Runs once per instance after the first layout. It makes sure the database is ready, paints the
 * background and loads the six action icons from assets. The scroll view made here stays hidden;
 * _fillmessage replaces it on every resume. Any failure is logged as critical and the activity
 * closes.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._dbutils._checkdbinit(mostCurrent.activityBA,mostCurrent._activity);
try {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._backicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_back.png");
mostCurrent._replyicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_message_reply.png");
mostCurrent._ttsicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_message_tts.png");
mostCurrent._okicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_ok.png");
mostCurrent._callicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_call.png");
mostCurrent._delicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_trash.png");
mostCurrent._scvmessage.Initialize(mostCurrent.activityBA,(int) (500));
mostCurrent._scvmessage.setVisible(false);
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"Message","Activity_Create");
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Returning true consumes the key. Only the back key is swallowed, and only while a reply is
 * required; false lets HandleKeyDelayed.runDirectly finish the activity on back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_msgmustreply) { 
return true;
 };
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Releases the speech engine on every pause; activity_resume checks IsInitialized and initializes
// it again.
_ttsmessages.Release();
return "";
}
/**
 * Rebuilds the screen on every resume, in this order: notification, action bar, list layout,
 * speech engine, choice of message, then the message view itself. An error in any step is logged
 * and the activity closes.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._sysnotification._setnotification(mostCurrent.activityBA,actmessage.getObject());
try {
// The action bar is built from scratch each time. Back is the home action; call, speech, delete
// and reply are added in that order.
mostCurrent._ab._initialize(mostCurrent.activityBA,actmessage.getObject(),mostCurrent._activity,"AB");
mostCurrent._ab._settitle(mostCurrent._backgroundservice._trans._gettext("Message_lblHeadline_Text"));
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
mostCurrent._ab._addaction(_id_action_call,mostCurrent._callicon);
mostCurrent._ab._addaction(_id_action_tts,mostCurrent._ttsicon);
mostCurrent._ab._addaction(_id_action_del,mostCurrent._delicon);
// The flag still holds what the last _fillmessage or _process_globals set, because this message
// has not been read yet. A required reply on message type "1" gets the ok icon; any other type, or
// no required reply, gets the reply icon.
if (_msgmustreply) { 
switch (BA.switchObjectToInt(mostCurrent._database._getmessagetype(mostCurrent.activityBA,_selectedmessageid),BA.NumberToString(1))) {
case 0:
mostCurrent._ab._addaction(_id_action_reply,mostCurrent._okicon);
 break;
default:
mostCurrent._ab._addaction(_id_action_reply,mostCurrent._replyicon);
 break;
}
;
 }else {
mostCurrent._ab._addaction(_id_action_reply,mostCurrent._replyicon);
 };
// While a reply is required the user can neither leave nor delete.
if (_msgmustreply) { 
mostCurrent._ab._removeaction(_id_action_back);
mostCurrent._ab._removeaction(_id_action_del);
 };
_setlayout();
// The engine answers through the TTSMessages_Ready event, which sets _canspeak.
if (anywheresoftware.b4a.keywords.Common.Not(_ttsmessages.IsInitialized())) { 
_ttsmessages.Initialize(processBA,"TTSMessages");};
// A waiting id from main wins: it becomes both the shown id and the id _back marks as read, and
// clearing it keeps a later resume from taking it again. Otherwise a set close flag finishes the
// activity, but the rest of this method still runs.
if (mostCurrent._main._messageidtoshow.length()>0) { 
_selectedmessageid = mostCurrent._main._messageidtoshow;
_messageidtoread = _selectedmessageid;
mostCurrent._main._messageidtoshow = "";
 }else if(_closeaftermessageanswerlist) { 
_closeaftermessageanswerlist = false;
mostCurrent._activity.Finish();
 };
// MLM builds post any answer already chosen for this message before it is redrawn; that call may
// finish the activity itself.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM) { 
_logmsganswermlm();
};
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._mymessages.IsInitialized())) { 
mostCurrent._mymessages._initialize(processBA);};
_fillmessage(_selectedmessageid);
if (_msgmustreply) { 
// Repeated after _fillmessage, because that call may have just set the flag for this message.
mostCurrent._ab._showhome(false);};
 } 
       catch (Exception e44) {
			processBA.setLastException(e44);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"Message","Activity_Resume");
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Marks the message read, schedules the message service and closes. When _messageidtoread is
 * empty, only the last two steps run.
 */
public static String  _back() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _mymessage = null;
int _i = 0;
if (_messageidtoread.length()>0) { 
_mymessage = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mymessage = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_mymessage, mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBMessage WHERE id = ?",new String[]{_messageidtoread}));
{
final int step4 = 1;
final int limit4 = (int) (_mymessage.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_mymessage.setPosition(_i);
// The read column is compared as text. Only rows holding "0" are updated and logged, so a message
// already read is not logged again.
if (_mymessage.GetString("read").equals(BA.NumberToString(0))) { 
mostCurrent._database._setmessageisread(mostCurrent.activityBA,_mymessage.GetString("id"));
mostCurrent._logger._logmessageread(mostCurrent.activityBA,_mymessage.GetString("id"));
 };
 }
};
_mymessage.Close();
 };
// DateTime.Now counts milliseconds, so the message service starts about half a second after this
// call.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,(Object)(mostCurrent._messageservice.getObject()),anywheresoftware.b4a.keywords.DateTime.getNow()+500,false);
mostCurrent._activity.Finish();
return "";
}
public static String  _close() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds the view for one message id. It replaces the scroll view, reads the row into an ordered
 * map from label to value and sets which actions are visible. It then lays out one row per map
 * entry and, when the message has pictures, a horizontal picture strip. The scroll panel gets the
 * total height last, so everything can be scrolled. Failures are logged but, unlike in the
 * lifecycle handlers, do not close the activity.
 */
public static String  _fillmessage(String _messageid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _mymessage = null;
anywheresoftware.b4a.objects.collections.Map _messagemap = null;
int _msgtype = 0;
int _messageisanswered = 0;
boolean _mustdisablelogmessageclient = false;
String _sender = "";
anywheresoftware.b4a.objects.drawable.ColorDrawable _scvbackground = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bitmapwz = null;
int _rowheight = 0;
int _imagesizepx = 0;
int _messageontop = 0;
int _labelleft = 0;
anywheresoftware.b4a.objects.PanelWrapper _scvpanel = null;
anywheresoftware.b4a.objects.PanelWrapper _messagepanel = null;
anywheresoftware.b4a.objects.LabelWrapper _keylabel = null;
anywheresoftware.b4a.objects.LabelWrapper _valuelabel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _myimageview = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _mymessagelist = null;
anywheresoftware.b4a.agraham.jpegutils.ExifUtils _exif = null;
anywheresoftware.b4a.objects.PanelWrapper _imagepanel = null;
int _imagepaneltop = 0;
int _imagepanelheight = 0;
int _maxtop = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
int _westlicht = 0;
try {
// Removes the previous scroll view and makes a fresh one, so repeated resumes do not stack views.
mostCurrent._scvmessage.RemoveView();
mostCurrent._scvmessage = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._scvmessage.Initialize(mostCurrent.activityBA,(int) (500));
_messagemap = new anywheresoftware.b4a.objects.collections.Map();
_messagemap.Initialize();
_mymessage = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mymessage = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_mymessage, mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBMessage WHERE id = ?",new String[]{_messageid}));
{
final int step10 = 1;
final int limit10 = (int) (_mymessage.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
_mymessage.setPosition(_i);
// A null must_reply clears the flag and "1" sets it; any other value leaves the flag as it was.
if (_mymessage.GetString("must_reply")== null) { 
_msgmustreply = false;
 }else if(_mymessage.GetString("must_reply").equals(BA.NumberToString(1))) { 
_msgmustreply = true;
mostCurrent._ab._showhome(false);
 };
// Map entries are added in the order sent, to or from, message; the row loop below draws them in
// that order.
if ((_mymessage.GetString("d")!= null) && (_mymessage.GetString("d").length()>0)) { 
_messagemap.Put((Object)(mostCurrent._backgroundservice._trans._gettext("Message_sent")),(Object)(mostCurrent._datetimefunctions._getdatetimeforlistview(mostCurrent.activityBA,_mymessage.GetString("d"),false)));
 };
// Type "0" is treated as outgoing and gets a "to" row; every other type gets a "from" row. A null
// or empty device stands for the portal.
switch (BA.switchObjectToInt(_mymessage.GetString("t"),"0")) {
case 0:
if (_mymessage.GetString("device")!= null) { 
if (_mymessage.GetString("device").equals("")) { 
_messagemap.Put((Object)(mostCurrent._backgroundservice._trans._gettext("Message_to")),(Object)("Portal"));
 }else {
_messagemap.Put((Object)(mostCurrent._backgroundservice._trans._gettext("Message_to")),(Object)(mostCurrent._database._getvehicleidbydeviceid(mostCurrent.activityBA,_mymessage.GetString("device"))));
 };
 }else {
_messagemap.Put((Object)(mostCurrent._backgroundservice._trans._gettext("Message_to")),(Object)("Portal"));
 };
 break;
default:
if (_mymessage.GetString("device")!= null) { 
if (_mymessage.GetString("device").equals("")) { 
_messagemap.Put((Object)(mostCurrent._backgroundservice._trans._gettext("Message_from")),(Object)(_mymessage.GetString("s")));
 }else {
// The sender is the vehicle id for the device, or the stored sender s when no vehicle matches.
_sender = mostCurrent._database._getvehicleidbydeviceid(mostCurrent.activityBA,_mymessage.GetString("device"));
if (_sender.equals("")) { 
_sender = _mymessage.GetString("s");
 };
_messagemap.Put((Object)(mostCurrent._backgroundservice._trans._gettext("Message_from")),(Object)(_sender));
// && binds tighter than ||, so the "2" test also needs an empty device. When the whole test holds,
// the flag stays false and the from row gets the portal icon; otherwise the flag is true and the
// row gets the client icon.
if (mostCurrent._buildconfig._currentbuildconfiguration==mostCurrent._buildconfig._buildconfiguration.MLM && _mymessage.GetString("sender_type")!= null && (_mymessage.GetString("sender_type").equals("1") || _mymessage.GetString("sender_type").equals("2") && _mymessage.GetString("device").equals(""))) { 
_mustdisablelogmessageclient = false;
 }else {
_mustdisablelogmessageclient = true;
 };
 };
 }else {
_messagemap.Put((Object)(mostCurrent._backgroundservice._trans._gettext("Message_from")),(Object)(_mymessage.GetString("s")));
 };
 break;
}
;
// A named sender (not SYSTEM, SMS or empty) can be replied to but not called. SYSTEM, SMS and
// empty senders lose the reply action. Only SYSTEM keeps the call action, and only when the id
// differs from the translated unknown-number text.
if (_mymessage.GetString("s").equals("SYSTEM") == false && _mymessage.GetString("s").equals("SMS") == false && _mymessage.GetString("s").equals("")== false) { 
mostCurrent._ab._setactionvisibility(_id_action_call,false);
 }else {
mostCurrent._ab._setactionvisibility(_id_action_reply,false);
if (_mymessage.GetString("s").equals("SYSTEM")) { 
if (anywheresoftware.b4a.keywords.Common.Not(_mymessage.GetString("id").equals(mostCurrent._backgroundservice._trans._gettext("Phone_unknown_number")))) { 
mostCurrent._ab._setactionvisibility(_id_action_call,true);
 }else {
mostCurrent._ab._setactionvisibility(_id_action_call,false);
 };
 }else {
mostCurrent._ab._setactionvisibility(_id_action_call,false);
 };
 };
// The text is kept twice: in the map for display, and in _messagetext so a reply can quote it.
if ((_mymessage.GetString("m")!= null) && (_mymessage.GetString("m").length()>0)) { 
_messagemap.Put((Object)(mostCurrent._backgroundservice._trans._gettext("Message_message")),(Object)(_mymessage.GetString("m").replace("<br>","\n")));
_messagetext = _mymessage.GetString("m").replace("<br>","\n");
 };
// Both columns are parsed as numbers. A null or non-numeric value throws, and the catch below logs
// it with the view only half built.
_messageisanswered = (int) (Double.parseDouble(_mymessage.GetString("answered")));
_msgtype = (int) (Double.parseDouble(_mymessage.GetString("t")));
 }
};
_mymessage.Close();
// Types 3 and 7 that have already been answered lose the reply action; other types keep whatever
// visibility was set above.
switch (BA.switchObjectToInt(_msgtype,(int) (3),(int) (7))) {
case 0:
if (_messageisanswered==1) { 
mostCurrent._ab._setactionvisibility(_id_action_reply,false);
 };
 break;
case 1:
if (_messageisanswered==1) { 
mostCurrent._ab._setactionvisibility(_id_action_reply,false);
 };
 break;
}
;
_scvbackground = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_scvbackground.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)),(int) (0));
mostCurrent._scvmessage.setBackground((android.graphics.drawable.Drawable)(_scvbackground.getObject()));
// Placed under the action bar at full width. Its height is the activity height minus 40 design
// units scaled to this screen.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scvmessage.getObject()),(int) (0),mostCurrent._ab._height(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (mostCurrent._activity.getHeight()-(mostCurrent._activity.getHeight()*40)/(double)mostCurrent._guimethods._defaultscreenheight));
_bitmapwz = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// Sizes are designed for the default screen height and scaled to the current one.
_rowheight = (int) ((mostCurrent._activity.getHeight()*_itemheight)/(double)mostCurrent._guimethods._defaultscreenheight);
_imagesizepx = (int) ((mostCurrent._activity.getHeight()*_imagesize)/(double)mostCurrent._guimethods._defaultscreenheight);
// Example: if the activity is twice the default screen height, rows are 128 px and icons 80 px,
// and the text starts at 128*8/64 + 80 + 8*128/64 = 16 + 80 + 16 = 112 px.
_itemlabelleft = (int) ((_rowheight*_imageleftright)/(double)_itemheight+_imagesizepx+(_imageleftright*_rowheight)/(double)_itemheight);
_scvpanel = mostCurrent._scvmessage.getPanel();
// The running top of the next row; after the loop it is the total height of all rows.
_messageontop = (int) (0);
{
final int step67 = 1;
final int limit67 = (int) (_messagemap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit67 ;_i = _i + step67 ) {
_messagepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_myimageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_messagepanel.Initialize(mostCurrent.activityBA,"View");
// Tags hold the row index followed by a part code: 0 for the panel, 1 for the key label, 2 for the
// value label and 6 for the icon.
_messagepanel.setTag((Object)(BA.NumberToString(_i)+"0"));
_scvpanel.AddView((android.view.View)(_messagepanel.getObject()),(int) (0),_messageontop,mostCurrent._activity.getWidth(),_rowheight);
_keylabel = new anywheresoftware.b4a.objects.LabelWrapper();
_valuelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_keylabel.Initialize(mostCurrent.activityBA,"View");
// The message text uses the full row width and shows no key label.
if ((_messagemap.GetKeyAt(_i)).equals((Object)(mostCurrent._backgroundservice._trans._gettext("Message_message")))) {
_labelleft = (int) (10);
 }else {
_labelleft = _itemlabelleft;
_messagepanel.AddView((android.view.View)(_keylabel.getObject()),_labelleft,(int) (0),mostCurrent._activity.getWidth()-_labelleft,(int) (_rowheight/(double)2));
 };
_keylabel.setTag((Object)(BA.NumberToString(_i)+"1"));
_keylabel.setTextSize((float) (21));
_keylabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_keylabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_keylabel.setText(BA.ObjectToCharSequence(_messagemap.GetKeyAt(_i)));
_valuelabel.Initialize(mostCurrent.activityBA,"View");
if ((_messagemap.GetKeyAt(_i)).equals((Object)(mostCurrent._backgroundservice._trans._gettext("Message_message")))) {
// The message row gives the value the full row height; other rows put the value in the lower half,
// under the key.
_messagepanel.AddView((android.view.View)(_valuelabel.getObject()),_labelleft,(int) (0),mostCurrent._activity.getWidth()-_labelleft,_rowheight);
 }else {
_messagepanel.AddView((android.view.View)(_valuelabel.getObject()),_labelleft,(int) ((mostCurrent._activity.getHeight()*_itemheight)/(double)mostCurrent._guimethods._defaultscreenheight/2.0),mostCurrent._activity.getWidth()-_labelleft,(int) (_rowheight/(double)2));
 };
_valuelabel.setTag((Object)(BA.NumberToString(_i)+"2"));
_valuelabel.setTextSize((float) (24));
_valuelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_valuelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// Makes links in the value text clickable; this is done before the text is set.
mostCurrent._utils._linkifytextview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_valuelabel.getObject())),(int) (1));
_valuelabel.setText(BA.ObjectToCharSequence(_messagemap.GetValueAt(_i)));
mostCurrent._guimethods._setsingelline(mostCurrent.activityBA,_valuelabel,false);
if ((_messagemap.GetKeyAt(_i)).equals((Object)(mostCurrent._backgroundservice._trans._gettext("Message_message")))) {
// Only the message row is measured again to fit its wrapped text. _rowheight keeps that height, so
// this row moves _messageontop on by its real height. Since the message entry is added last, the
// rows before it use the scaled design height.
_rowheight = (int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_valuelabel.getObject()),BA.ObjectToCharSequence(_messagemap.GetValueAt(_i))));
_valuelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
_messagepanel.setHeight(_rowheight);
_valuelabel.setHeight(_rowheight);
 };
_myimageview.Initialize(mostCurrent.activityBA,"View");
_myimageview.setTag((Object)(BA.NumberToString(_i)+"6"));
// Chooses the row icon by the row's key: a calendar for sent, outgoing mail for to, and client or
// portal for from. The message row has no icon.
switch (BA.switchObjectToInt(_messagemap.GetKeyAt(_i),mostCurrent._backgroundservice._trans._gettext("Message_sent"),mostCurrent._backgroundservice._trans._gettext("Message_to"),mostCurrent._backgroundservice._trans._gettext("Message_from"))) {
case 0:
_bitmapwz.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"calendar_events_72.png").getObject()));
_myimageview.setBackground((android.graphics.drawable.Drawable)(_bitmapwz.getObject()));
// The icon's horizontal gap is scaled by screen width and its vertical offset by screen height.
_messagepanel.AddView((android.view.View)(_myimageview.getObject()),(int) ((mostCurrent._activity.getWidth()*_imageleftright)/(double)mostCurrent._guimethods._defaultscreenwidth),(int) ((mostCurrent._activity.getHeight()*_imagey)/(double)mostCurrent._guimethods._defaultscreenheight),_imagesizepx,_imagesizepx);
 break;
case 1:
_bitmapwz.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"email_out_0_72.png").getObject()));
_myimageview.setBackground((android.graphics.drawable.Drawable)(_bitmapwz.getObject()));
_messagepanel.AddView((android.view.View)(_myimageview.getObject()),(int) ((mostCurrent._activity.getWidth()*_imageleftright)/(double)mostCurrent._guimethods._defaultscreenwidth),(int) ((mostCurrent._activity.getHeight()*_imagey)/(double)mostCurrent._guimethods._defaultscreenheight),_imagesizepx,_imagesizepx);
 break;
case 2:
if (_mustdisablelogmessageclient) { 
_bitmapwz.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"message_from_client.png").getObject()));
 }else {
_bitmapwz.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"message_from_portal.png").getObject()));
 };
_myimageview.setBackground((android.graphics.drawable.Drawable)(_bitmapwz.getObject()));
_messagepanel.AddView((android.view.View)(_myimageview.getObject()),(int) ((mostCurrent._activity.getWidth()*_imageleftright)/(double)mostCurrent._guimethods._defaultscreenwidth),(int) ((mostCurrent._activity.getHeight()*_imagey)/(double)mostCurrent._guimethods._defaultscreenheight),_imagesizepx,_imagesizepx);
 break;
}
;
_messageontop = (int) (_messageontop+_rowheight);
 }
};
// Pictures stored for this message, as maps with dir and filename keys, read below. An empty list
// leaves out the strip.
_mymessagelist = mostCurrent._media._getpicslistformessage(mostCurrent.activityBA,_messageid);
if (_mymessagelist.getSize()>0) { 
_exif = new anywheresoftware.b4a.agraham.jpegutils.ExifUtils();
_imagepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_imagepaneltop = (int) (_messageontop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// 4 dip of border plus the 220 px strip.
_imagepanelheight = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))+220);
// The lowest top the strip may reach: the full activity height less the action bar and a 10 dip
// margin.
_maxtop = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ab._height()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// Short messages: move the image strip down towards the bottom of the screen.
if (_imagepaneltop+_imagepanelheight<_maxtop) { 
// Example at 2 px per dip: a _maxtop of 1000, a strip height of 8 + 220 = 228 and rows ending at
// 300 give a top of 310. Since 310 + 228 < 1000, the strip moves to 1000 - 228 - 20 = 752. After a
// long message the strip stays right under the text.
_imagepaneltop = (int) (_maxtop-_imagepanelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 };
_imagepanel.Initialize(mostCurrent.activityBA,"PanelSliderBg");
_imagepanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._horizontalsv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),"HorizontalSV");
mostCurrent._horizontalsv.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_scvpanel.AddView((android.view.View)(_imagepanel.getObject()),(int) (0),_imagepaneltop,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_imagepanelheight);
_imagepanel.AddView((android.view.View)(mostCurrent._horizontalsv.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (220));
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mymap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._imagelist.Initialize();
// The viewer gets the whole list here; _openimage later tells it which index to start from.
mostCurrent._actmoimageview._piclist = _mymessagelist;
// Left edge for the next picture, starting 10 px in.
_westlicht = (int) (10);
{
final int step75 = 1;
final int limit75 = (int) (_mymessagelist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit75 ;_i = _i + step75 ) {
_mymap.Initialize();
// Wraps each list entry as a Map, so dir and filename can be read from it.
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymessagelist.Get(_i)));
_bm.Initialize(BA.ObjectToString(_mymap.Get((Object)("dir"))),BA.ObjectToString(_mymap.Get((Object)("filename"))));
_exif.Initialize(BA.ObjectToString(_mymap.Get((Object)("dir"))),BA.ObjectToString(_mymap.Get((Object)("filename"))));
// The switch maps by index: orientation "1" (normal) is left unchanged, "6" rotates 90, "3" rotates
// 180 and "8" rotates 270. A missing or other value leaves the bitmap unchanged.
switch (BA.switchObjectToInt(_exif.getAttribute("Orientation"),BA.NumberToString(1),BA.NumberToString(6),BA.NumberToString(3),BA.NumberToString(8))) {
case 1:
_bm = mostCurrent._utils._rotatebitmap(mostCurrent.activityBA,_bm,(int) (90));
 break;
case 2:
_bm = mostCurrent._utils._rotatebitmap(mostCurrent.activityBA,_bm,(int) (180));
 break;
case 3:
_bm = mostCurrent._utils._rotatebitmap(mostCurrent.activityBA,_bm,(int) (270));
 break;
}
;
// Scales the picture to 200 px high, keeping its aspect ratio after any rotation. Example: 4000 x
// 3000 gives 4000 / 3000 * 200 = 266.7, truncated to 266 x 200.
_bm = mostCurrent._utils._resizeimage(mostCurrent.activityBA,_bm,(int) ((_bm.getWidth()/(double)_bm.getHeight()*200)),(int) (200));
_myimageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
// The event name TmpImageView plus the index routes clicks to _tmpimageview0_click and the like;
// this class has handlers for indices 0 to 4.
_myimageview.Initialize(mostCurrent.activityBA,"TmpImageView"+BA.NumberToString(_i));
_myimageview.setBitmap((android.graphics.Bitmap)(_bm.getObject()));
mostCurrent._horizontalsv.getPanel().AddView((android.view.View)(_myimageview.getObject()),(int) (10),(int) (10),_bm.getWidth(),(int) (200));
_myimageview.setLeft(_westlicht);
// The next left edge is this picture's width plus a 10 dip gap. After the loop it is the total
// content width, which goes to the strip's panel.
_westlicht = (int) (_westlicht+_bm.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._imagelist.Add((Object)(_mymap.getObject()));
 }
};
mostCurrent._horizontalsv.setEnabled(true);
mostCurrent._horizontalsv.getPanel().setEnabled(true);
mostCurrent._horizontalsv.getPanel().setWidth(_westlicht);
// Rows end where the strip ends, so the scroll height below includes it.
_messageontop = (int) (_imagepaneltop+_imagepanel.getHeight());
// DoEvents lets pending layout run before the saved offset is applied, so the strip already has
// its new content width; the offset is set again after a second DoEvents.
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._horizontalsv.setScrollPosition(_scrollposition);
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._horizontalsv.setScrollPosition(_scrollposition);
mostCurrent._horizontalsv.setVisible(true);
mostCurrent._horizontalsv.BringToFront();
 };
// The scroll extent covers the rows and, when present, the picture strip.
_scvpanel.setHeight(_messageontop);
mostCurrent._scvmessage.setVisible(true);
 } 
       catch (Exception e202) {
			processBA.setLastException(e202);
mostCurrent._debuger._debugcritical(mostCurrent.activityBA,"Message","FillMessage");
 };
return "";
}
/**
 * Per-instance defaults, raised by the globals event in afterFirstLayout before activity_create.
 * The static sizes are reset here too, so every new instance starts from 64, 40, 8 and 12.
 */
public static String  _globals() throws Exception{
mostCurrent._ab = new com.mo.mam.cactionbar();
mostCurrent._backicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._replyicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._ttsicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._okicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._callicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._delicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_messageidtoread = "";
mostCurrent._lvmessage = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._scvmessage = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_canspeak = false;
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
_itemlabelleft = (int) (0);
_imagesize = (int) (40);
_imageleftright = (int) (8);
_imagey = (int) (12);
_itemheight = (int) (64);
mostCurrent._mymessages = new com.mo.mam.cmessage();
mostCurrent._horizontalsv = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
mostCurrent._imagelist = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Posts the answer chosen for the current message as a reply, for message types 3, 7 and 8 only.
 * The candidates are "0", "1", "3", "7" and "8", so index 2 is type 3 and indexes 3 and 4 are
 * types 7 and 8. Types 0 and 1, and any other type, match no case. Both branches run the same
 * steps.
 */
public static String  _logmsganswermlm() throws Exception{
String _content = "";
anywheresoftware.b4a.objects.collections.List _mypiclist = null;
switch (BA.switchObjectToInt(mostCurrent._database._getmessagetype(mostCurrent.activityBA,_selectedmessageid),"0","1","3","7","8")) {
case 2:
// Posts only while the message is still unanswered and an answer entry has been chosen.
if (mostCurrent._database._getmessageisanswered(mostCurrent.activityBA,_selectedmessageid).equals("0") && _selectedentryid.length()>0) { 
mostCurrent._logger._logmessageanswer(mostCurrent.activityBA,_selectedmessageid,_selectedentryid,_selectedentryvalue);
mostCurrent._database._setmessageisanswered(mostCurrent.activityBA,_selectedmessageid);
// The reply body is the chosen answer, a blank line, a dashed separator and the original text.
// Example: answer Yes with text Load ready gives Yes, a blank line, the dashes, then Load ready.
_content = _selectedentryvalue+"\n\n------------------------------\n"+_messagetext;
_mypiclist = new anywheresoftware.b4a.objects.collections.List();
_mypiclist.Initialize();
// Pictures picked in the image list screen are attached when that list is initialized; otherwise
// an empty list goes along.
if (mostCurrent._actmoimagelist._piclist.IsInitialized()) { 
_mypiclist = mostCurrent._actmoimagelist._piclist;};
mostCurrent._mymessages._insertmessage(mostCurrent._database._getdeviceid(mostCurrent.activityBA,_selectedmessageid),_content,"","","ActMessage","reply",_selectedmessageid,_mypiclist,mostCurrent._datetimefunctions._formatdatetimetodb(mostCurrent.activityBA,mostCurrent._datetimefunctions._getactutcdatetimeforlogger(mostCurrent.activityBA)));
// Calls the socket service's TransferNow sub at once, rather than waiting for its own schedule.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._socketservice.getObject()),"TransferNow");
// Clearing the selection keeps a later resume from posting the same answer again.
_selectedentryid = "";
_selectedmessageid = "";
_selectedentryvalue = "";
mostCurrent._activity.Finish();
 };
 break;
case 3:
case 4:
if (mostCurrent._database._getmessageisanswered(mostCurrent.activityBA,_selectedmessageid).equals("0") && _selectedentryid.length()>0) { 
mostCurrent._logger._logmessageanswer(mostCurrent.activityBA,_selectedmessageid,_selectedentryid,_selectedentryvalue);
mostCurrent._database._setmessageisanswered(mostCurrent.activityBA,_selectedmessageid);
_content = _selectedentryvalue+"\n\n------------------------------\n"+_messagetext;
_mypiclist = new anywheresoftware.b4a.objects.collections.List();
_mypiclist.Initialize();
if (mostCurrent._actmoimagelist._piclist.IsInitialized()) { 
_mypiclist = mostCurrent._actmoimagelist._piclist;};
mostCurrent._mymessages._insertmessage(mostCurrent._database._getdeviceid(mostCurrent.activityBA,_selectedmessageid),_content,"","","ActMessage","reply",_selectedmessageid,_mypiclist,mostCurrent._datetimefunctions._formatdatetimetodb(mostCurrent.activityBA,mostCurrent._datetimefunctions._getactutcdatetimeforlogger(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._socketservice.getObject()),"TransferNow");
_selectedentryid = "";
_selectedmessageid = "";
_selectedentryvalue = "";
mostCurrent._activity.Finish();
 };
 break;
}
;
return "";
}
/**
 * Sends the chosen entry id as a reply for message types 2 and 3, which are indexes 1 and 2 among
 * the five candidates; types 1, 4 and 5 send nothing. Unlike the MLM variant, it does not mark the
 * message answered or close the screen. Whatever the type, a pending required reply is lifted
 * afterwards: the back action comes back and the flag is cleared.
 */
public static String  _logmsganswermsm() throws Exception{
String _content = "";
anywheresoftware.b4a.objects.collections.List _mypiclist = null;
switch (BA.switchObjectToInt(mostCurrent._database._getmessagetype(mostCurrent.activityBA,_selectedmessageid),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(5))) {
case 1:
case 2:
if (_selectedentryid.length()>0) { 
// The body starts with the entry id, not its value, then the separator and the original text.
_content = _selectedentryid+"\n\n------------------------------\n"+_messagetext;
_mypiclist = new anywheresoftware.b4a.objects.collections.List();
_mypiclist.Initialize();
if (mostCurrent._actmoimagelist._piclist.IsInitialized()) { 
_mypiclist = mostCurrent._actmoimagelist._piclist;};
mostCurrent._mymessages._sendmessage(mostCurrent._database._getdeviceid(mostCurrent.activityBA,_selectedmessageid),_content,"","","ActMessage","reply",_selectedmessageid,_mypiclist);
_selectedentryid = "";
 };
 break;
}
;
if (_msgmustreply) { 
mostCurrent._ab._addhomeaction(_id_action_back,mostCurrent._backicon);
_msgmustreply = false;
 };
return "";
}
/**
 * Saves the strip's scroll position so _fillmessage can restore it on return, then opens the
 * picture viewer at the clicked index. The index must lie inside _imagelist, otherwise Get throws.
 */
public static String  _openimage(int _picnr) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mymap = null;
_scrollposition = mostCurrent._horizontalsv.getScrollPosition();
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._imagelist.Get(_picnr)));
mostCurrent._actmoimageview._previewitem = _picnr;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmoimageview.getObject()));
return "";
}
/**
 * Runs once per process. It sets the action ids 0 to 4 and clears the shared selection and flags;
 * the TTS object is created here but only initialized in activity_resume.
 */
public static String  _process_globals() throws Exception{
_ttsmessages = new anywheresoftware.b4a.obejcts.TTS();
_selectedmessageid = "";
_selectedlistid = "";
_selectedentryid = "";
_selectedentryvalue = "";
_closeaftermessageanswerlist = false;
_messagetext = "";
_id_action_back = (int) (0);
_id_action_reply = (int) (1);
_id_action_tts = (int) (2);
_id_action_call = (int) (3);
_id_action_del = (int) (4);
_scrollposition = (int) (0);
_msgmustreply = false;
_selectedmessagetype = "";
return "";
}
/**
 * Offers Yes, No and a back entry in a modal list and posts the choice through _logmsganswermlm.
 * Yes posts entry id "1", No posts entry id "2", and any other index leaves the selection
 * untouched.
 */
public static String  _replyyesno() throws Exception{
anywheresoftware.b4a.objects.collections.List _mylist = null;
anywheresoftware.b4a.objects.collections.List _mylist2 = null;
com.quavavia.id.id _inputdialog = null;
int _index = 0;
_mylist = new anywheresoftware.b4a.objects.collections.List();
_mylist.Initialize();
_mylist.Add((Object)(mostCurrent._backgroundservice._trans._gettext("Message_lblMessageYes_Text")));
_mylist.Add((Object)(mostCurrent._backgroundservice._trans._gettext("Message_lblMessageNo_Text")));
_mylist.Add((Object)(mostCurrent._backgroundservice._trans._gettext("STOP_BACK")));
_mylist2 = new anywheresoftware.b4a.objects.collections.List();
_mylist2.Initialize();
_mylist2.AddAll(_mylist);
_inputdialog = new com.quavavia.id.id();
_index = _inputdialog.InputList1(_mylist2,mostCurrent._backgroundservice._trans._gettext("Message_lblMessageReplyYesNo"),mostCurrent.activityBA);
switch (_index) {
case 0: {
_selectedentryid = BA.NumberToString(1);
_selectedentryvalue = mostCurrent._backgroundservice._trans._gettext("Message_lblMessageYes_Text");
_logmsganswermlm();
 break; }
case 1: {
_selectedentryid = BA.NumberToString(2);
_selectedentryvalue = mostCurrent._backgroundservice._trans._gettext("Message_lblMessageNo_Text");
_logmsganswermlm();
 break; }
}
;
return "";
}
/**
 * Sets up the list view's two-line and single-line styles for this screen size and recomputes
 * _itemlabelleft. Here the icon term is truncated to int before the sum, so the result can differ
 * by a pixel from the figure _fillmessage later puts in its place.
 */
public static String  _setlayout() throws Exception{
int _rowheight = 0;
// Orientation is checked only on devices that are not small.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._guimethods._issmalldevice(mostCurrent.activityBA,mostCurrent._activity))) { 
mostCurrent._guimethods._checkorientation(mostCurrent.activityBA,mostCurrent._activity);};
mostCurrent._lvmessage.Initialize(mostCurrent.activityBA,"lvMessage");
_rowheight = (int) ((mostCurrent._activity.getHeight()*_itemheight)/(double)mostCurrent._guimethods._defaultscreenheight);
_itemlabelleft = (int) ((_rowheight*_imageleftright)/(double)_itemheight+(int) ((_imagesize*_rowheight)/(double)_itemheight)+(_rowheight*_imageleftright)/(double)_itemheight);
mostCurrent._lvmessage.getTwoLinesLayout().setItemHeight((int) ((mostCurrent._activity.getHeight()*_itemheight)/(double)mostCurrent._guimethods._defaultscreenheight));
mostCurrent._lvmessage.getTwoLinesLayout().Label.setTextSize((float) (24));
mostCurrent._lvmessage.getTwoLinesLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lvmessage.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lvmessage.getTwoLinesLayout().SecondLabel.setTextSize((float) (24));
mostCurrent._lvmessage.getTwoLinesLayout().SecondLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
mostCurrent._lvmessage.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lvmessage.getSingleLineLayout().Label.setTextSize((float) (24));
mostCurrent._lvmessage.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lvmessage.getSingleLineLayout().Label.SetLayout((int) (10),(int) (20),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._lvmessage.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
// The single-line item fills what is left after 210 px and two two-line rows. Example: a 1280 px
// activity with 128 px rows gets 1280 - 210 - 256 = 814 px.
mostCurrent._lvmessage.getSingleLineLayout().setItemHeight((int) (mostCurrent._activity.getHeight()-210-(mostCurrent._lvmessage.getTwoLinesLayout().getItemHeight()*2)));
// The first label takes the top half of a two-line row and the second label the bottom half.
mostCurrent._lvmessage.getTwoLinesLayout().Label.SetLayout((int) (10),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (mostCurrent._lvmessage.getTwoLinesLayout().getItemHeight()/(double)2));
mostCurrent._lvmessage.getTwoLinesLayout().SecondLabel.SetLayout((int) (10),(int) (mostCurrent._lvmessage.getTwoLinesLayout().getItemHeight()/(double)2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (mostCurrent._lvmessage.getTwoLinesLayout().getItemHeight()/(double)2));
return "";
}
/**
 * Reads the current message aloud in German. It stops early when the engine has not reported
 * ready, or when the language cannot be set, the latter with a toast.
 */
public static String  _speakmessage() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _mymessage = null;
int _i = 0;
if (anywheresoftware.b4a.keywords.Common.Not(_canspeak)) { 
return "";};
if (_ttsmessages.SetLanguage("de","")==false) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Language data not found."),true);
return "";
 };
_mymessage = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mymessage = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_mymessage, mostCurrent._database._mysql.ExecQuery2("SELECT * FROM DBMessage WHERE id = ?",new String[]{_selectedmessageid}));
{
final int step8 = 1;
final int limit8 = (int) (_mymessage.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_mymessage.setPosition(_i);
// <br> is removed rather than turned into a line break; true clears any speech already queued.
_ttsmessages.Speak(_mymessage.GetString("m").replace("<br>",""),true);
 }
};
_mymessage.Close();
return "";
}
/**
 * Click handlers for pictures 0 to 4 of the strip; each passes its index to _openimage.
 */
public static String  _tmpimageview0_click() throws Exception{
_openimage((int) (0));
return "";
}
public static String  _tmpimageview1_click() throws Exception{
_openimage((int) (1));
return "";
}
public static String  _tmpimageview2_click() throws Exception{
_openimage((int) (2));
return "";
}
public static String  _tmpimageview3_click() throws Exception{
_openimage((int) (3));
return "";
}
public static String  _tmpimageview4_click() throws Exception{
_openimage((int) (4));
return "";
}
/**
 * Raised by the engine after Initialize with the TTSMessages prefix. Success enables
 * _speakmessage; failure only shows a message box and leaves _canspeak false.
 */
public static String  _ttsmessages_ready(boolean _success) throws Exception{
if (_success) { 
_canspeak = true;
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Error initializing TTS engine."),BA.ObjectToCharSequence(""),processBA);
 };
return "";
}

/**
 * Looks up the main module by package name and runs its process-globals setup through reflection;
 * any failure there is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

// Target of the msgbox_result event; the result is handed to the waiting resumable sub.
public static void _msgbox_result(int result) throws Exception {
 }
/**
 * Caches whether activity_keypress and activity_keyup handlers exist; they are looked up on the
 * first key event.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
@Override
public void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
	mostCurrent = this;
	if (processBA == null) {
		// The first instance in the process creates the process dispatcher, loads this class's
		// event subs and records the display density for layout scaling.
		processBA = new BA(this.getApplicationContext(), null, null, "com.mo.mam", "com.mo.mam.actmessage");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
	}
	else if (previousOne != null) {
		// A previous instance left paused is finished, so only this one remains.
		Activity p = previousOne.get();
		if (p != null && p != this) {
           BA.LogInfo("Killing previous instance (actmessage).");
		   p.finish();
		}
	}
    // Stays paused until afterFirstLayout has raised activity_create.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
	// The title feature has to be requested before setContentView, so this comes before the layout
	// is set.
	if (!includeTitle) {
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    }
    if (fullScreen) {
    	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    // Clears the shared activity dispatcher until afterFirstLayout sets the new one.
    processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // The layout wait is posted only when startFromActivity returns true.
    if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
	    BA.handler.postDelayed(wl, 5);

}
	/**
	 * Polls every 5 ms until the root layout has a width, then pins its size into the layout
	 * params and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the start-up order: activity dispatcher and wrapper, process globals, instance globals,
	 * activity_create with the first-time flag, then activity_resume. If another instance has
	 * become current in between, it stops before resuming.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.mo.mam", "com.mo.mam.actmessage");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "com.mo.mam.actmessage", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actmessage) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actmessage) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection, and only from API 11 on.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items added before the menu exists; onCreateOptionsMenu turns them into
	 * platform items.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the home button only when the module handles activity_actionbarhomeclick;
            // reflection keeps this working where ActionBar is absent.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A click raises the item's event name in lower case plus _click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // This fixed id is the item whose selection raises activity_actionbarhomeclick; every
        // other item goes to the platform.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
    }
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * The class other modules use to start or target this activity.
     */
    public static Class<?> getObject() {
		return actmessage.class;
	}
    /**
     * Raises activity_keypress; a true or null result consumes the key. When the handler returns
     * false, back finishes the activity and other keys fall through.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
		    Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
    	
    }
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// From API 18 on, the back key is handled one message later on the main handler and
		// reported as consumed at once; other keys, and back on older versions, are handled
		// directly.
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// activity_keyup follows the same rule: true or null consumes the key, false passes it to
		// the platform.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Keeps the newest intent as the activity's intent before the hook sees it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Dismisses open message boxes and raises activity_pause, with UserClosed true when the
     * activity is finishing. Unless dontPause is set, it then marks the process paused and clears
     * mostCurrent. An instance that is not finishing is remembered in previousOne.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before the first layout, or of an instance that is no longer current, raises
        // nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actmessage) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actmessage) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Resume events are raised only once afterFirstLayout has built activityBA; the first resume
     * comes from afterFirstLayout itself. Posting defers the event until the platform's onResume
     * has returned.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// A resume queued for an instance that has since paused or been replaced is dropped.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (actmessage) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results from started activities go to the process dispatcher, which delivers them to
		// whichever module is waiting.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals for the new instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    /**
     * Raises activity_permissionresult once per permission, with true when its grant result is 0,
     * the platform's value for granted.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
}
