package com.mo.mam;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.phone.Phone;

import uk.co.jalmevik.b4a.androidresources.AndroidResources;

/**
 * Builds a scrollable list of panels and passes their clicks to the callback module's
 * HandleListEvents, always queued with CallSubDelayed3 and only if that sub exists.
 */
public class clistbuilder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.objects.ScrollViewWrapper _svlist = null;
public int _svposition = 0;
public anywheresoftware.b4a.objects.PanelWrapper _selectedpanel = null;
public anywheresoftware.b4a.objects.collections.Map _multimap = null;
public Object _callbackmodul = null;
public anywheresoftware.b4a.objects.PanelWrapper _listpanel = null;
public boolean _calldelayed = false;
public anywheresoftware.b4a.objects.IME _keyboard = null;
public int _highlightcolor = 0;
public int _visibleheight = 0;
public int _lastedittop = 0;
public int _lasteditheight = 0;
public int _intkeyboardsize = 0;
public boolean _isautoscroll = false;
public anywheresoftware.b4a.objects.collections.Map _edittextarray = null;
/**
 * Tag of a button panel; Value is sent to the callback under EventName.
 */
public static class _buttontag{
public boolean IsInitialized;
public String Title;
public String EventName;
public anywheresoftware.b4a.objects.PanelWrapper ParentPanel;
public boolean Highlight;
public String Value;
public void Initialize() {
IsInitialized = true;
Title = "";
EventName = "";
ParentPanel = new anywheresoftware.b4a.objects.PanelWrapper();
Highlight = false;
Value = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Tag of a checkbox whose state belongs to a map named by MapId.
 */
public static class _checkboxmultitag{
public boolean IsInitialized;
public String Title;
public String MapId;
public String EventName;
public boolean Highlight;
public boolean NoAction;
public boolean DefaultValue;
public Object Value;
public String StopId;
public void Initialize() {
IsInitialized = true;
Title = "";
MapId = "";
EventName = "";
Highlight = false;
NoAction = false;
DefaultValue = false;
Value = new Object();
StopId = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Tag of a single checkbox; NoAction stops a row tap from toggling it.
 */
public static class _checkboxtag{
public boolean IsInitialized;
public String Title;
public String CheckedText;
public String UncheckedText;
public String EventName;
public String KeyValue;
public String ReturnTyp;
public boolean Highlight;
public boolean NoAction;
public boolean DefaultValue;
public void Initialize() {
IsInitialized = true;
Title = "";
CheckedText = "";
UncheckedText = "";
EventName = "";
KeyValue = "";
ReturnTyp = "";
Highlight = false;
NoAction = false;
DefaultValue = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Payload sent with ListClick and MultiClick events; Value holds either the text or the index as a
 * string.
 */
public static class _listtag{
public boolean IsInitialized;
public String Value;
public String oldValue;
public String listName;
public boolean ReturnId;
public anywheresoftware.b4a.objects.collections.Map data;
public Object send;
public Object nextField;
public void Initialize() {
IsInitialized = true;
Value = "";
oldValue = "";
listName = "";
ReturnId = false;
data = new anywheresoftware.b4a.objects.collections.Map();
send = new Object();
nextField = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Settings for a pick list that writes into TargetEditText; Selected is the index the dialog opens
 * at.
 */
public static class _inputtag{
public boolean IsInitialized;
public String Title;
public String EventName;
public anywheresoftware.b4a.objects.collections.List Items;
public int Selected;
public boolean Highlight;
public String inType;
public anywheresoftware.b4a.objects.EditTextWrapper TargetEditText;
public _listtag ListInfo;
public void Initialize() {
IsInitialized = true;
Title = "";
EventName = "";
Items = new anywheresoftware.b4a.objects.collections.List();
Selected = 0;
Highlight = false;
inType = "";
TargetEditText = new anywheresoftware.b4a.objects.EditTextWrapper();
ListInfo = new _listtag();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public String  _element_click(Object _ref) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
clistbuilder._paneltag _tp = null;
clistbuilder._inputtag _ti = null;
int _inputval = 0;
clistbuilder._listtag _listval = null;
clistbuilder._checkboxmultitag _ttm = null;
CompoundButtonWrapper.CheckBoxWrapper _cb = null;
clistbuilder._checkboxtag _tt = null;
int _lst = 0;
String _valtext = "";
int _ii = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_tp = new clistbuilder._paneltag();
_tp = (clistbuilder._paneltag)(_p.getTag());
// The keyboard is hidden before any list dialog or callback runs.
_keyboard.HideKeyboard(ba);
_selectedpanel = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if (_tp.Highlight) { 
_p.setColor(_highlightcolor);
// The highlight colour is set now and its removal is queued, so it stays visible until the message
// queue reaches RemoveHighlight.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"RemoveHighlight");
 };
if (_tp.SubType != null) {
// Only these four SubType strings act. Any other non-null SubType matches no case, so no callback
// is sent and the SelectList and plain-click branches below are skipped too.
switch (BA.switchObjectToInt(_tp.SubType,"multi","chckbox","CheckboxMultiTag","objectselect")) {
case 0: {
_listval = new clistbuilder._listtag();
_selectmulti((Object)(_tp),(anywheresoftware.b4a.objects.collections.Map)(_tp.InputMulti.SourceMap),_tp.InputMulti.SelectedList);
// An empty SelectedList gives -1 here, so the loop does not run and an empty string is sent. Three
// items "a","b","c" are joined as "a##b##c".
_lst = (int) (_tp.InputMulti.SelectedList.getSize()-1);
{
final int step27 = 1;
final int limit27 = _lst;
_ii = (int) (0) ;
for (;_ii <= limit27 ;_ii = _ii + step27 ) {
if (_ii>0) { 
_valtext = _valtext+"##"+BA.ObjectToString(_tp.InputMulti.SelectedList.Get(_ii));
 }else {
_valtext = BA.ObjectToString(_tp.InputMulti.SelectedList.Get(_ii));
 };
 }
};
_listval.listName = _tp.InputMulti.ReturnId;
_listval.Value = _valtext;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
// The handler gets the event name with "MultiClick" appended; other branches append "Click",
// "ListClick" or "LongClick".
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",(Object)(BA.ObjectToString(_tp.EventName)+"MultiClick"),(Object)(_listval));
 };
 break; }
case 1: {
_cb = new CompoundButtonWrapper.CheckBoxWrapper();
try { _tt = new clistbuilder._checkboxtag();
// Tapping the row toggles its checkbox; NoAction leaves the state as it is. Exceptions here are
// stored as the last exception and not rethrown.
_cb.setObject((android.widget.CheckBox)(_tp.Checkbx.getObject()));
_tt = (clistbuilder._checkboxtag)(_cb.getTag());
if (anywheresoftware.b4a.keywords.Common.Not(_tt.NoAction)) { 
if (_cb.getChecked()) { 
_cb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
_cb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 } 
       catch (Exception e40) {
			ba.setLastException(e40); }
 break; }
case 2: {
try { _ttm = new clistbuilder._checkboxmultitag();
_cb = new CompoundButtonWrapper.CheckBoxWrapper();
_cb.setObject((android.widget.CheckBox)(_tp.Checkbx.getObject()));
_ttm = (clistbuilder._checkboxmultitag)(_cb.getTag());
if (anywheresoftware.b4a.keywords.Common.Not(_ttm.NoAction)) { 
if (_cb.getChecked()) { 
_cb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
_cb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 } 
       catch (Exception e58) {
			// Unlike the single checkbox case, this case also logs the message.
			ba.setLastException(e58);
anywheresoftware.b4a.keywords.Common.LogImpl("398500694",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
 break; }
case 3: {
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",(Object)(BA.ObjectToString(_tp.EventName)+"Click"),anywheresoftware.b4a.keywords.Common.Sender(ba));
 };
 break; }
}
;
 } else if (_tp.SelectList != null) {
_ti = new clistbuilder._inputtag();
_ti = _tp.SelectList;
_keyboard.HideKeyboard(ba);
_inputval = anywheresoftware.b4a.keywords.Common.InputList(_ti.Items,BA.ObjectToCharSequence(_ti.Title),(int) (_ti.Selected),ba);
_tp.EventName = _ti.EventName;
// The picked index is stored even when negative, and Selected is copied to both tags so the next
// dialog opens at this index.
_tp.Value = (Object)(_inputval);
_tp.Selected = (int) (BA.ObjectToNumber(_tp.Value));
_ti.Selected = (int) (BA.ObjectToNumber(_tp.Value));
// ListInfo.Value first takes the text shown before the dialog; only the "switch" branch below
// overwrites it, so other input types report the old text.
_ti.ListInfo.Value = _ti.TargetEditText.getText();
if (_ti.inType != null && BA.switchObjectToInt(_ti.inType,"switch") == 0) { 
if (_inputval>=0) { 
_ti.TargetEditText.setText(BA.ObjectToCharSequence(_ti.Items.Get(_inputval)));
 };
// With ReturnId the index is sent as a string, and this also happens for a negative index.
if (_ti.ListInfo.ReturnId) { 
_ti.ListInfo.Value = BA.NumberToString(_inputval);
 }else if (_inputval>=0) {
// a cancelled list dialog returns a negative index
_ti.ListInfo.Value = BA.ObjectToString(_ti.Items.Get(_inputval));
 };
 };
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
// ListClick is queued whether or not an item was picked, so the handler must cope with a negative
// or unchanged value.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",(Object)(BA.ObjectToString(_tp.EventName)+"ListClick"),(Object)(_ti.ListInfo));
 };
 } else if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",(Object)(BA.ObjectToString(_tp.EventName)+"Click"),(Object)(_tp.Value));
 };
return "";
}
public boolean  _element_longclick(Object _ref) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
clistbuilder._paneltag _tp = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_tp = new clistbuilder._paneltag();
_tp = (clistbuilder._paneltag)(_p.getTag());
_selectedpanel = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if (_tp.Highlight) { 
_p.setColor(_highlightcolor);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"RemoveHighlight");
 };
// Short vibration as feedback before the long-click event is queued.
Phone.PhoneVibrate.Vibrate(ba,(long) (50));
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",(Object)(BA.ObjectToString(_tp.EventName)+"LongClick"),anywheresoftware.b4a.keywords.Common.Sender(ba));
 };
// True is returned on every long click.
return anywheresoftware.b4a.keywords.Common.True;
}
public String  _element2_click(Object _ref) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
clistbuilder._paneltag _tp = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_tp = new clistbuilder._paneltag();
_tp = (clistbuilder._paneltag)(_p.getTag());
_selectedpanel = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
// The whole panel tag is sent, not just its Value.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",(Object)(BA.ObjectToString(_tp.EventName)+"Click"),(Object)(_tp));
 };
return "";
}
public String  _elementbutton_click() throws Exception{
clistbuilder._buttontag _bt = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String _value = "";
_bt = new clistbuilder._buttontag();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_bt = (clistbuilder._buttontag)(_p.getTag());
_value = "";
// A null button value is sent as an empty string.
if (_bt.Value!= null) { 
_value = _bt.Value;
 }else {
_value = "";
 };
_selectedpanel = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if (_bt.Highlight) { 
_selectedpanel.setColor(_highlightcolor);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"RemoveHighlight");
 };
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
// Button events use EventName exactly as stored, with no suffix.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",_bt.EventName,(Object)(_value));
 };
return "";
}
public boolean  _elementedit_click() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
clistbuilder._paneltag _trigger = null;
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.setObject((android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_trigger = new clistbuilder._paneltag();
_trigger = (clistbuilder._paneltag)(_et.getTag());
// Click, click-by-reflection and focus can all fire for one tap; this flag lets only the first
// queue ElementEditSelect, and only _elementeditselect clears it again at its end.
if (_calldelayed==anywheresoftware.b4a.keywords.Common.False) { 
_calldelayed = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"ElementEditSelect",(Object)(_trigger));
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public String  _elementedit_clickreflection(Object _ref) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
clistbuilder._paneltag _trigger = null;
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.setObject((android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_trigger = new clistbuilder._paneltag();
_trigger = (clistbuilder._paneltag)(_et.getTag());
if (_calldelayed==anywheresoftware.b4a.keywords.Common.False) { 
_calldelayed = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"ElementEditSelect",(Object)(_trigger));
 };
return "";
}
public String  _elementedit_focusreflection(Object _ref,boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
clistbuilder._paneltag _trigger = null;
if (_hasfocus) { 
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.setObject((android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_trigger = new clistbuilder._paneltag();
_trigger = (clistbuilder._paneltag)(_et.getTag());
if (_calldelayed==anywheresoftware.b4a.keywords.Common.False) { 
_calldelayed = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"ElementEditSelect",(Object)(_trigger));
 };
 };
return BA.ObjectToString(true);
}
public String  _elementedit_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
clistbuilder._paneltag _trigger = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd1 = null;
int _z = 0;
// Notifications where the text did not change are ignored.
if (anywheresoftware.b4a.keywords.Common.False==_old.equals(_new)) { 
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.setObject((android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_trigger = new clistbuilder._paneltag();
_trigger = (clistbuilder._paneltag)(_et.getTag());
// Exceptions while restyling the border are stored as the last exception and not rethrown.
try { if (_trigger.MustFill) { 
_cd1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_z = _new.length();
if (_z>=0) { 
// Grey background with corner radius 5.
_cd1.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)),(int) (5));
_trigger.Border.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
 }else {
_cd1.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (5));
 };
_trigger.Border.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
 };
 } 
       catch (Exception e35) {
			ba.setLastException(e35);
 };
 };
return "";
}
public String  _elementeditselect(clistbuilder._paneltag _trigger) throws Exception{
clistbuilder._inputtag _tempmaster = null;
int _ve = 0;
int _inputval = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd1 = null;
clistbuilder._listtag _listval = null;
_tempmaster = new clistbuilder._inputtag();
_ve = 0;
// Selection as it was before the dialog opened.
_ve = _trigger.Selected;
_tempmaster = _trigger.SelectList;
_keyboard.HideKeyboard(ba);
_inputval = anywheresoftware.b4a.keywords.Common.InputList(_tempmaster.Items,BA.ObjectToCharSequence(_tempmaster.Title),(int) (_tempmaster.Selected),ba);
// A cancelled dialog leaves the trigger's value and selection untouched and sends no event.
if (_inputval>=0) { 
_trigger.Value = (Object)(_inputval);
_trigger.Selected = (int) (BA.ObjectToNumber(_trigger.Value));
_trigger.EventName = _tempmaster.EventName;
_tempmaster.Selected = (int) (BA.ObjectToNumber(_trigger.Value));
if (_tempmaster.inType!= null) { 
switch (BA.switchObjectToInt(_tempmaster.inType,"switch")) {
case 0: {
if (_inputval>=0) { 
_tempmaster.TargetEditText.setText(BA.ObjectToCharSequence(_tempmaster.Items.Get(_inputval)));
if (_tempmaster.ListInfo.ReturnId) { 
_tempmaster.ListInfo.Value = BA.NumberToString(_inputval);
 }else {
_tempmaster.ListInfo.Value = _tempmaster.TargetEditText.getText();
 };
 };
if (_trigger.MustFill) { 
_listval = new clistbuilder._listtag();
_listval = _trigger.ListInfo;
_cd1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
if (_inputval<0 && _ve<0) { 
_cd1.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (5));
 }else {
_cd1.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)),(int) (5));
_trigger.Border.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
 };
_trigger.Border.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
 };
// ListClick is queued only for a picked item whose reported value is neither empty nor "-3".
if (_inputval>=0 && !_trigger.ListInfo.Value.equals("") && !_trigger.ListInfo.Value.equals(BA.NumberToString(-3)) && anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",(Object)(BA.ObjectToString(_trigger.EventName)+"ListClick"),(Object)(_tempmaster.ListInfo));
 };
 break; }
}
;
 }else if (!_trigger.ListInfo.Value.equals("") && !_trigger.ListInfo.Value.equals(BA.NumberToString(-3)) && anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",(Object)(BA.ObjectToString(_trigger.EventName)+"ListClick"),(Object)(_trigger.Value));
 };
 };
// Clearing the guard here re-arms all three edit handlers; if this method exits early, later taps
// on edit fields open no list.
_calldelayed = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public String  _elementpressablebutton_click() throws Exception{
clistbuilder._buttontag _bt = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String _value = "";
_bt = new clistbuilder._buttontag();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_bt = (clistbuilder._buttontag)(_p.getTag());
_value = "";
if (_bt.Value!= null) { 
_value = _bt.Value;
 }else {
_value = "";
 };
if (_bt.Highlight) { 
// The pressed look is shown for the wait, then restored through RemoveHighlightNice with dark grey
// before the callback is queued.
_p.setBackground((android.graphics.drawable.Drawable)(AndroidResources.GetAndroidDrawable("list_selector_background_pressed")));
_wait((long) (200));
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,this,"RemoveHighlightNice",(Object)(_p),(Object)(anywheresoftware.b4a.keywords.Common.Colors.DKGRAY));
 };
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodul,"HandleListEvents")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodul,"HandleListEvents",_bt.EventName,(Object)(_value));
 };
return "";
}
/**
 * Enables the scroll view, its inner panel and the list panel.
 */
public String  _enablesrcoll() throws Exception{
_svlist.getPanel().setEnabled(anywheresoftware.b4a.keywords.Common.True);
_svlist.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_listpanel.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The returned wrapper points at the stored map itself, so changes to it are made in _multimap.
 */
public anywheresoftware.b4a.objects.collections.Map  _getcheckboxmultimap(String _mapid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
// unknown ids get an empty map
return (anywheresoftware.b4a.objects.collections.Map)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_multimap.ContainsKey(_mapid)?_multimap.Get(_mapid):_mp.getObject())));
}
/**
 * Linear search by equals on each element; the first match wins, and -1 means not found or an
 * empty list.
 */
public int  _getlistidforid(String _id,anywheresoftware.b4a.objects.collections.List _source) throws Exception{
int _t = 0;
if (_source.getSize()>0) { 
{
final int step3 = 1;
final int limit3 = (int) (_source.getSize()-1);
_t = (int) (0) ;
for (;_t <= limit3 ;_t = _t + step3 ) {
if (_source.Get(_t).equals((Object)(_id))) { 
return _t;
 };
 }
};
 };
return (int) (-1);
}
public anywheresoftware.b4a.objects.EditTextWrapper  _getnextinputfield(anywheresoftware.b4a.objects.EditTextWrapper _focusedfield) throws Exception{
// _edittextarray maps each EditText to the field that follows it. When there is none, a wrapper
// around null comes back, so callers must test IsInitialized.
if (_edittextarray.ContainsKey(_focusedfield.getObject())) { 
return (anywheresoftware.b4a.objects.EditTextWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_edittextarray.Get(_focusedfield.getObject()))));
 }else {
return (anywheresoftware.b4a.objects.EditTextWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Null)));
 }
}
/**
 * Only direct ViewGroup children of the scroll panel are searched, comparing tags as strings; null
 * is returned when nothing matches.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getpanelfromid(String _id) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _c = null;
int _t = 0;
_c = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step2 = 1;
final int limit2 = (int) (_svlist.getPanel().getNumberOfViews()-1);
_t = (int) (0) ;
for (;_t <= limit2 ;_t = _t + step2 ) {
_c = _svlist.getPanel().GetView(_t);
if (_c.getObjectOrNull() instanceof android.view.ViewGroup) { 
if (_id.equals(BA.ObjectToString(_c.getTag()))) { 
return (anywheresoftware.b4a.objects.PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_c.getObject())));
 };
 };
 }
};
return null;
}
/**
 * Returns the stored vertical position _svposition, not a measured height.
 */
public int  _getpanelheight() throws Exception{
return _svposition;
}
public int  _getscrollposition() throws Exception{
return _svlist.getScrollPosition();
}
public int  _getscrollviewheight() throws Exception{
return _svlist.getHeight();
}
public int  _getscrollviewpanelheight() throws Exception{
return _svlist.getPanel().getHeight();
}
/**
 * Only direct children of the given panel are searched; the first tag equal to the id wins, and
 * null is returned when none does.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _getviewfromid(String _id,anywheresoftware.b4a.objects.PanelWrapper _pa) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _c = null;
int _t = 0;
_c = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step2 = 1;
final int limit2 = (int) (_pa.getNumberOfViews()-1);
_t = (int) (0) ;
for (;_t <= limit2 ;_t = _t + step2 ) {
_c = _pa.GetView(_t);
if (_c.getTag().equals((Object)(_id))) { 
return _c;
 };
 }
};
return null;
}
public String  _hidekeyboard() throws Exception{
_keyboard.HideKeyboard(ba);
return "";
}
/**
 * Ignored while auto-scroll is on. A shrinking height means the keyboard opened; old 1800 and new
 * 1000 give a keyboard size of 800.
 */
public String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
if (_isautoscroll==anywheresoftware.b4a.keywords.Common.False) { 
// The visible height is updated before repositioning, so the repositioning works with the new
// height.
_visibleheight = _newheight;
if (_newheight<_oldheight) { 
_intkeyboardsize = (int) (anywheresoftware.b4a.keywords.Common.Max(_newheight,_oldheight)-anywheresoftware.b4a.keywords.Common.Min(_newheight,_oldheight));
_setpositionforkeyboard(_lastedittop,_lasteditheight,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
_setpositionforkeyboard(_lastedittop,_lasteditheight,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
}
