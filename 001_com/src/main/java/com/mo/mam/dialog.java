/*
 * Shows modal dialogs and hands the user's choice back to the caller as a string or int. Each
 * method builds its own CustomDialog, InputDialog, DateDialog or TimeDialog and fills it with a
 * label or entry field sized from the screen or from an activity. It then waits in Show until a
 * button is pressed and maps the response code to a result. The message dialogs share the static
 * _textsize, scaled through scalehelper, and take their title from buildconfig, while button texts
 * come by key from backgroundservice._trans. _inputtextdialog2 also drives serviceshowkeyboard
 * through its static map and flag, filling them before Show and clearing them after. The date and
 * time dialogs read and format values through _datetimefunctions, reached via mostCurrent.
 */
package com.mo.mam;

import anywheresoftware.b4a.BA;

public class dialog {
/**
 * Instance used only to reach _datetimefunctions in _showdatedialog and _showtimedialog; the other
 * modules are reached statically through their classes.
 */
private static dialog mostCurrent = new dialog();
/**
 * Base label text size for _decision, _ok and _question, set to 20 by _process_globals and divided
 * by the scalehelper text scale before use.
 */
public static int _textsize = 0;
/**
 * References to the app's other modules, all initialized to null; the shown methods reach only
 * _datetimefunctions through them, via mostCurrent.
 */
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
 * Always throws, so this module cannot be handed out as an object; all use goes through the static
 * methods.
 */
public static Object  getObject() {

 throw new RuntimeException("Code module does not support this method.");}
/**
 * Shows _msg in a centered white label and returns the pressed button's DialogResponse code as a
 * string. _title, _pos and _neg are the three button texts given to Show after the dialog title.
 */
public static String  _decision(anywheresoftware.b4a.BA _ba,String _msg,String _title,String _pos,String _neg) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog _dias = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
double _souldbe = 0;
int _ret = 0;
_dias = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(_ba,"pnl");
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(_ba,"lbl1");
_lbl.setText(BA.ObjectToCharSequence(_msg));
// With _textsize 20 and a scale string of 1.25 the label gets 16; a scale that does not parse as a
// number throws NumberFormatException out of this method, and 0 gives an infinite size rather than
// an exception.
_souldbe = _textsize/(double)(Double.parseDouble(scalehelper._gettextscale2(_ba)));
_lbl.setTextSize((float)(_souldbe));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// portrait and landscape use different dialog sizes
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),_ba)) { 
// In both branches the label is added first and only resized to fill the panel after
// _dias.AddView, because the panel's width and height are known only once the dialog has sized it.
_pnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (-2),(int) (-2));
// Portrait: 88% of the width and 60% of the height less 100 dip; a 1080 by 1920 pixel screen at 3
// pixels per dip gives 950 by 852 pixels.
_dias.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (88),_ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),_ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
_lbl.SetLayout((int) (0),(int) (0),_pnl.getWidth(),_pnl.getHeight());
 }else {
_pnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (-2),(int) (-2));
// Landscape: 61% of the width and the full height less 100 dip and less 10% of the height; a 1920
// by 1080 screen at 3 pixels per dip gives 1171 by 672 pixels.
_dias.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (61),_ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),_ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),_ba)));
_lbl.SetLayout((int) (0),(int) (0),_pnl.getWidth(),_pnl.getHeight());
 }
// Under the MLM build configuration the title is a fixed string; every other configuration uses
// buildconfig._dialoglabel. The same choice recurs in _inputtextdialog, _ok and _question.
if (buildconfig._currentbuildconfiguration==buildconfig._buildconfiguration.MLM) { 
_ret = _dias.Show("mOTelematix",_title,_pos,_neg,_ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 }else {
_ret = _dias.Show(buildconfig._dialoglabel,_title,_pos,_neg,_ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 }
// The int response goes back as its decimal string, so callers compare against DialogResponse
// values in text form.
return BA.NumberToString(_ret);
}
/**
 * Shows an InputDialog and returns whatever text it holds when closed; the pressed button is not
 * checked, so every button returns the input.
 */
public static String  _input(anywheresoftware.b4a.BA _ba,String _value,String _message,String _positive,String _negative,String _cancel,int _inputtype) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _d = null;
String _ret = "";
_d = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
// _inputtype values other than 0 and 3 leave the dialog's default input type in place.
switch (_inputtype) {
case 0: {
// plain text
_d.setInputType((int) (1));
 break; }
case 3: {
// signed decimal numbers
_d.setInputType((int) (12290));
 break; }
}
_d.Show(_value,_message,_positive,_negative,_cancel,_ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_ret = _d.getInput();
return _ret;
}
/**
 * Shows _msg above a multi-line entry field and returns the entered text or an empty string.
 * _defaulttext, _ok and _ret are the three button texts handed to Show after the title, and the
 * field itself starts empty.
 */
public static String  _inputtextdialog(anywheresoftware.b4a.BA _ba,String _msg,String _defaulttext,String _ok,String _ret) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog _dias = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.StringUtils _s = null;
anywheresoftware.b4a.objects.IME _ime = null;
int _num = 0;
int _decision = 0;
_dias = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_s = new anywheresoftware.b4a.objects.StringUtils();
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("keyboard");
_pnl.Initialize(_ba,"pnl");
_lbl.Initialize(_ba,"");
_lbl.setTextSize((float) (18));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_lbl.setText(BA.ObjectToCharSequence(_msg));
// The label first gets 90% of the width and 10% of the height so that MeasureMultilineTextHeight
// has a width to wrap against; _num is the height the wrapped message needs.
_pnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),_ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),_ba));
_num = _s.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_msg));
_et.Initialize(_ba,"etEntry");
_et.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_et.setTextSize((float) (20));
// The entry starts directly under the label; its final size is set only after the panel is placed
// in the dialog.
_pnl.AddView((android.view.View)(_et.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_lbl.getTop()+_lbl.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),_ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),_ba));
// The panel is 90% wide and 70% of the height less the message height, so a longer message makes
// the whole dialog shorter; a 1920 pixel tall screen with a 200 pixel message gives 1144 pixels.
_dias.AddView((android.view.View)(_pnl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),_ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),_ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),_ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),_ba)-_num));
// Runs after _dias.AddView so _pnl.getWidth and getHeight hold the sizes just given; the label
// takes exactly _num pixels and the entry fills the rest of the panel below it.
_lbl.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_pnl.getWidth(),_num);
_et.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_lbl.getTop()+_lbl.getHeight()),_pnl.getWidth(),(int) (_pnl.getHeight()-_num));
// The keyboard is requested for the entry, and DoEvents lets waiting messages run before Show
// takes over.
_ime.ShowKeyboard((android.view.View)(_et.getObject()));
anywheresoftware.b4a.keywords.Common.DoEvents();
if (buildconfig._currentbuildconfiguration==buildconfig._buildconfiguration.MLM) { 
_decision = _dias.Show("mOTelematix",_defaulttext,_ok,_ret,_ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 }else {
_decision = _dias.Show(buildconfig._dialoglabel,_defaulttext,_ok,_ret,_ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 }
// the entered text is returned only for the button in the cancel slot
switch (BA.switchObjectToInt(_decision,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL)) {
case 1: {
return _et.getText();
 }
}
return "";
}
/**
 * Shows an entry field prefilled with _val in a dialog titled _msg, sized from the given activity
 * rather than the screen, and returns text chosen by the pressed button. _type picks the input
 * type, and serviceshowkeyboard is armed only while the dialog is open.
 */
public static String  _inputtextdialog2(anywheresoftware.b4a.BA _ba,String _msg,String _val,String _ok,String _cancel,String _ret,int _type,String _message,anywheresoftware.b4a.objects.ActivityWrapper _activitywrappername) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog _dias = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.StringUtils _s = null;
anywheresoftware.b4a.objects.IME _ime = null;
int _num = 0;
int _textdialogwidth = 0;
int _textdialogheight = 0;
int _entrywith = 0;
int _entryheight = 0;
int _decision = 0;
_dias = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_s = new anywheresoftware.b4a.objects.StringUtils();
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("keyboard");
_pnl.Initialize(_ba,"pnl");
// Dialog and entry sizes are percentages of the activity; a 1000 by 2000 activity gives a 950 by
// 700 dialog and a 900 by 600 entry.
_textdialogwidth = (int) ((95*_activitywrappername.getWidth())/(double)100);
_textdialogheight = (int) ((35*_activitywrappername.getHeight())/(double)100);
_entrywith = (int) ((90*_activitywrappername.getWidth())/(double)100);
_entryheight = (int) ((30*_activitywrappername.getHeight())/(double)100);
_et.Initialize(_ba,"etEntry");
_et.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_et.setTextSize((float) (20));
_et.setText(BA.ObjectToCharSequence((_val)));
// entry field centered in the dialog panel
_pnl.AddView((android.view.View)(_et.getObject()),(int) (((_textdialogwidth-_entrywith))/(double)2),(int) (((_textdialogheight-_entryheight))/(double)2),_entrywith,_entryheight);
_num = _s.MeasureMultilineTextHeight((android.widget.TextView)(_et.getObject()),BA.ObjectToCharSequence(""));
// Type 0 allows several lines and anchors text top-left; type 1 uses the same code _input uses for
// signed decimal numbers; types 2, 3 and 4 pass their code as given; any other type keeps the
// field's default.
switch (_type) {
case 0: {
_et.setInputType((int) (1));
_et.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_et.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
 break; }
case 1: {
_et.setInputType((int) (12290));
 break; }
case 2: {
_et.setInputType((int) (2));
 break; }
case 3: {
_et.setInputType((int) (3));
 break; }
case 4: {
_et.setInputType((int) (0));
 break; }
}
// DoEvents before and after ShowKeyboard lets waiting messages run around the keyboard request.
anywheresoftware.b4a.keywords.Common.DoEvents();
_ime.ShowKeyboard((android.view.View)(_et.getObject()));
anywheresoftware.b4a.keywords.Common.DoEvents();
// The panel is exactly the dialog size computed above, which the centering of the entry relies on.
_dias.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_textdialogwidth,_textdialogheight);
// hand the entry field to serviceshowkeyboard, which brings up the keyboard while the dialog is shown
serviceshowkeyboard._keyboardmap.Initialize();
// Initialize clears any entry left from an earlier dialog before the current field is stored under
// the editText key.
serviceshowkeyboard._keyboardmap.Put((Object)("editText"),_et.getObject());
serviceshowkeyboard._keyboardenabled = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.DoEvents();
// The service is scheduled 500 milliseconds ahead with DuringSleep false, so it fires while Show
// is waiting; the process-level BA is used when there is one, otherwise _ba.
anywheresoftware.b4a.keywords.Common.StartServiceAt((_ba.processBA == null ? _ba : _ba.processBA),(Object)(serviceshowkeyboard.getObject()),(long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+500),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.DoEvents();
// Moves the cursor after the prefilled text, so typing appends to _val.
_et.setSelectionStart(_et.getText().length());
// _msg is the title here, and _ok, _cancel and _ret are the button texts.
_decision = _dias.Show(_msg,_ok,_cancel,_ret,_ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.DoEvents();
// After Show returns, the map is cleared and the flag dropped so serviceshowkeyboard no longer
// holds this dialog's field, and then the service is stopped.
serviceshowkeyboard._keyboardmap.Initialize();
serviceshowkeyboard._keyboardenabled = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.DoEvents();
if (serviceshowkeyboard._keyboardenabled==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StopService((_ba.processBA == null ? _ba : _ba.processBA),(Object)(serviceshowkeyboard.getObject()));
 }
anywheresoftware.b4a.keywords.Common.DoEvents();
// POSITIVE returns the untouched _val, CANCEL returns the field's current text, and any other
// response returns an empty string.
switch (BA.switchObjectToInt(_decision,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL)) {
case 0: {
return _val;
 }
case 1: {
return _et.getText();
 }
}
return "";
}
/**
 * Shows _msg in a scrollable label with a single button and returns the response code as a string;
 * any exception is logged and gives an empty string instead of propagating.
 */
public static String  _ok(anywheresoftware.b4a.BA _ba,String _msg) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog _dias = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
double _souldbe = 0;
int _ret = 0;
anywheresoftware.b4a.objects.StringUtils _s = null;
try {
_dias = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl.Initialize(_ba,"pnl");
_lbl.Initialize(_ba,"lbl1");
_lbl.setText(BA.ObjectToCharSequence(_msg));
_souldbe = _textsize/(double)(Double.parseDouble(scalehelper._gettextscale2(_ba)));
_lbl.setTextSize((float) (_souldbe));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_s = new anywheresoftware.b4a.objects.StringUtils();
// portrait and landscape use different dialog sizes
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),_ba)) { 
// Portrait: the scroll view gets the same height as the dialog panel, 60% of the height less 100
// dip.
_sv.Initialize(_ba,(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),_ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
_sv.getPanel().AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (88),_ba),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),_ba)));
// The label is set to the measured height of the wrapped message and the scroll panel takes that
// height, so a message taller than the scroll view can be scrolled.
_lbl.setHeight(_s.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_msg)));
_sv.getPanel().setHeight(_lbl.getHeight());
_pnl.AddView((android.view.View)(_sv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (-2),(int) (-2));
_dias.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (88),_ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),_ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
// Runs after _dias.AddView so the scroll view's width is known; the label spans it at the measured
// height.
_lbl.SetLayout((int) (0),(int) (0),_sv.getWidth(),_lbl.getHeight());
 }else {
// Landscape: the scroll view matches the dialog panel height, the full height less 100 dip and
// less 10%.
_sv.Initialize(_ba,(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),_ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),_ba)));
_sv.getPanel().AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (61),_ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),_ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),_ba)));
_lbl.setHeight(_s.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText())));
_sv.getPanel().setHeight(_lbl.getHeight());
_pnl.AddView((android.view.View)(_sv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (-2),(int) (-2));
_dias.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (61),_ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),_ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),_ba)));
_lbl.SetLayout((int) (0),(int) (0),_sv.getWidth(),_lbl.getHeight());
 }
// Only the first button gets a text, fetched by the Question_Ok key; the other two are empty
// strings.
if (buildconfig._currentbuildconfiguration==buildconfig._buildconfiguration.MLM) { 
_ret = _dias.Show("mOTelematix",backgroundservice._trans._gettext("Question_Ok"),"","",_ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 }else {
_ret = _dias.Show(buildconfig._dialoglabel,backgroundservice._trans._gettext("Question_Ok"),"","",_ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 }
return BA.NumberToString(_ret);
} catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// The exception is recorded on the process BA when there is one, else on _ba, and its text is
// logged; the caller then sees an empty string instead of a response code.
anywheresoftware.b4a.keywords.Common.LogImpl("3159645752",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
return "";
}
}
/**
 * Until this runs _textsize is 0, and _decision, _ok and _question would set a label size of 0.
 */
public static String  _process_globals() throws Exception{
_textsize = (int) (20);
return "";
}
/**
 * Same layout and title rule as _decision, with the Question_Yes and Question_No texts as the
 * first two buttons; returns the response code as an int rather than a string.
 */
public static int  _question(anywheresoftware.b4a.BA _ba,String _msg) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog _dias = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
double _souldbe = 0;
int _ret = 0;
_dias = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(_ba,"pnl");
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(_ba,"lbl1");
_lbl.setText(BA.ObjectToCharSequence(_msg));
_souldbe = _textsize/(double)(Double.parseDouble(scalehelper._gettextscale2(_ba)));
_lbl.setTextSize((float) (_souldbe));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// portrait and landscape use different dialog sizes
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),_ba)) { 
_pnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (-2),(int) (-2));
_dias.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (88),_ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),_ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
_lbl.SetLayout((int) (0),(int) (0),_pnl.getWidth(),_pnl.getHeight());
 }else {
_pnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (-2),(int) (-2));
_dias.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (61),_ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),_ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),_ba)));
_lbl.SetLayout((int) (0),(int) (0),_pnl.getWidth(),_pnl.getHeight());
 }
if (buildconfig._currentbuildconfiguration==buildconfig._buildconfiguration.MLM) { 
_ret = _dias.Show("mOTelematix",backgroundservice._trans._gettext("Question_Yes"),backgroundservice._trans._gettext("Question_No"),"",_ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 }else {
_ret = _dias.Show(buildconfig._dialoglabel,backgroundservice._trans._gettext("Question_Yes"),backgroundservice._trans._gettext("Question_No"),"",_ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 }
return _ret;
}
/**
 * Shows a date picker without the calendar view and returns the chosen date as day, month and year
 * joined by dots, or an empty string when any other button closes it.
 */
public static String  _showdatedialog(anywheresoftware.b4a.BA _ba,String _title,String _nday,String _nmonat,String _njahr) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _showdatedialog = null;
String _jahr = "";
String _monat = "";
String _tag = "";
int _decision = 0;
String _temp = "";
_showdatedialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
// The helpers return strings, which are parsed with Double.parseDouble and truncated to int; a
// value that does not parse throws out of the method.
_jahr = mostCurrent._datetimefunctions._getactyear(_ba);
_monat = mostCurrent._datetimefunctions._getactmonth(_ba);
_tag = mostCurrent._datetimefunctions._getactday(_ba);
_showdatedialog.setDayOfMonth((int) (Double.parseDouble(_tag)));
// Only _nday's length decides the override: when it is non-empty, _nday, _njahr and _nmonat all
// replace the current day, year and month, so all three must then parse as numbers; an empty _nday
// keeps the current date.
if (_nday.length()>0) { 
_showdatedialog.setDayOfMonth((int) (Double.parseDouble(_nday)));}
_showdatedialog.setYear((int) (Double.parseDouble(_jahr)));
if (_nday.length()>0) { 
_showdatedialog.setYear((int) (Double.parseDouble(_njahr)));}
_showdatedialog.setMonth((int) (Double.parseDouble(_monat)));
if (_nday.length()>0) { 
_showdatedialog.setMonth((int) (Double.parseDouble(_nmonat)));}
_showdatedialog.setShowCalendar(anywheresoftware.b4a.keywords.Common.False);
// _title heads the picker, and the texts fetched by MenuStop_Cancel1 and Question_Ready are the
// two buttons; the Question_Ready one is tested below.
_decision = _showdatedialog.Show("",_title,"",backgroundservice._trans._gettext("MenuStop_Cancel1"),backgroundservice._trans._gettext("Question_Ready"),_ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// the confirm button sits in the negative slot
if (_decision==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
// The month and day pass through _getmonth and _getday before joining, while the year is the
// picker's number as a string.
_jahr = BA.NumberToString(_showdatedialog.getYear());
_monat = mostCurrent._datetimefunctions._getmonth(_ba,BA.NumberToString(_showdatedialog.getMonth()));
_tag = mostCurrent._datetimefunctions._getday(_ba,BA.NumberToString(_showdatedialog.getDayOfMonth()));
_temp = _tag+"."+_monat+"."+_jahr;
 }else {
_temp = "";
 }
return _temp;
}
public static String  _showtimedialog(anywheresoftware.b4a.BA _ba,String _otime) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.TimeDialog _d = null;
int _r = 0;
String _time = "";
_d = new anywheresoftware.b4a.agraham.dialogs.InputDialog.TimeDialog();
// A five-character time gets seconds appended; any other length, empty included, is replaced by
// the current hour and minute, so the caller's value is dropped.
if (_otime.length()==5) { 
_otime = _otime+":00";
 }else {
_otime = mostCurrent._datetimefunctions._getacthour(_ba)+":"+mostCurrent._datetimefunctions._getactminute(_ba);
_otime = _otime+":00";
 }
// Hour and minute are read back out of the padded string by the _datetimefunctions helpers and
// parsed as numbers.
_d.setHour((int) (Double.parseDouble(mostCurrent._datetimefunctions._gethourforlistviewfromtime(_ba,_otime))));
_d.setMinute((int) (Double.parseDouble(mostCurrent._datetimefunctions._getminuteforlistviewfromtime(_ba,_otime))));
_d.setIs24Hours(anywheresoftware.b4a.keywords.Common.True);
// Titled by the Titel_time text, with the MenuStop_Cancel1 text and a literal Ok as the two
// buttons; the Ok one is tested below.
_r = _d.Show("",backgroundservice._trans._gettext("Titel_time"),"",backgroundservice._trans._gettext("MenuStop_Cancel1"),"Ok",_ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// the confirm button sits in the negative slot
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
// On confirm, the picked hour and minute pass through _gethour and _getminute and get :00 seconds
// appended.
_time = mostCurrent._datetimefunctions._gethour(_ba,BA.NumberToString(_d.getHour()))+":"+mostCurrent._datetimefunctions._getminute(_ba,BA.NumberToString(_d.getMinute()))+":00";
return _time;
 }else {
// Any other response returns the padded _otime, so a caller that passed 08:30 gets 08:30:00 back,
// and one that passed any other length gets the current time.
return _otime;
 }
}
}
