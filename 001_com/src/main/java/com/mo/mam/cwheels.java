/*
 * _initialize stores the callback, parent, title and column lists, and _show3 builds a new panel
 * of NumberPickers each time, set to the given current value, and places it on top of the parent.
 * Ok or Cancel calls _close, which reads the selection from the wheels, removes the panel, updates
 * the anchor and picks the handler's argument count by reflection on the callback. Colors have to
 * be set before _show3, because they are only read while the panel is built.
 */
package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Wheel picker: one spinning wheel (NumberPicker) per column of items, shown in a panel with OK and
 * Cancel over the parent view. On close the chosen values (joined by the separator) are written
 * into the anchor view when it is a text view, and <EventName>_Closed(cancelled, selection) is
 * raised on the callback; a handler without parameters is called without them.
 */
public class cwheels extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public Object _callback = null;
public android.view.ViewGroup _parent = null;
public String _title = "";
public String _separator = "";
public anywheresoftware.b4a.objects.collections.List[] _items = null;
public float _textsize = 0f;
public int _visibleitems = 0;
public int _windowcolor = 0;
public int _windowlinecolor = 0;
public int _backgroundcolor = 0;
public android.widget.LinearLayout _panel = null;
public android.widget.NumberPicker[] _wheels = null;
public android.view.View _anchor = null;
public String _eventname = "";
private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(_ba, this, htSubs, "com.mo.mam.cwheels");
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
this.getClass().getMethod("_class_globals", com.mo.mam.cwheels.class).invoke(this, new Object[] {null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _class_globals() throws Exception{
_callback = new Object();
_title = "";
// Default separator is one space; it both splits the current value and joins the selection.
_separator = " ";
_textsize = 0f;
_visibleitems = 0;
_windowcolor = anywheresoftware.b4a.keywords.Common.Colors.Transparent;
_windowlinecolor = anywheresoftware.b4a.keywords.Common.Colors.Gray;
_backgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_eventname = "";
return "";
}
/**
 * columns gives how many lists of items are used; the two flags (cyclic wheels, show at once) are
 * not used by the callers and stay off.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callbackmodule,android.view.ViewGroup _parentview,String _newtitle,int _columns,anywheresoftware.b4a.objects.collections.List[] _newitems,float _newtextsize,int _newvisibleitems,boolean _cyclic,boolean _showatonce) throws Exception{
innerInitialize(_ba);
_callback = _callbackmodule;
_parent = _parentview;
_title = _newtitle;
// Keeps at most columns lists: columns 3 with two lists keeps two, and columns 1 keeps only the
// first.
_items = java.util.Arrays.copyOf(_newitems,Math.min(_columns,_newitems.length));
_textsize = _newtextsize;
_visibleitems = _newvisibleitems;
return "";
}
public String  _setwindowcolor(int _color) throws Exception{
_windowcolor = _color;
return "";
}
public String  _setwindowlinecolor(int _color) throws Exception{
_windowlinecolor = _color;
return "";
}
public String  _setbackgroundcolor(int _color) throws Exception{
_backgroundcolor = _color;
return "";
}
/**
 * Shows the wheels positioned on the current value (split at the separator per column).
 */
public String  _show3(android.view.View _anchorview,String _currentvalue,String _event,String _newtitle) throws Exception{
// Removes any panel still showing, so only one picker is on screen.
_hide();
_anchor = _anchorview;
_eventname = _event;
android.content.Context _ctx = _parent.getContext();
// Pattern.quote makes the separator literal, so "." or "|" splits as plain text; "10 30" with the
// space separator gives "10" and "30".
String[] _current = _currentvalue.split(java.util.regex.Pattern.quote(_separator));
_panel = new android.widget.LinearLayout(_ctx);
_panel.setOrientation(android.widget.LinearLayout.VERTICAL);
_panel.setBackgroundColor(_backgroundcolor);
// A clickable panel takes the touches itself, so they do not reach the views beneath it.
_panel.setClickable(true);
android.widget.TextView _lbl = new android.widget.TextView(_ctx);
_lbl.setText(_newtitle.length()>0 ? _newtitle : _title);
_lbl.setTextSize(_textsize);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_panel.addView(_lbl);
android.widget.LinearLayout _row = new android.widget.LinearLayout(_ctx);
_row.setBackgroundColor(_windowcolor);
_wheels = new android.widget.NumberPicker[_items.length];
for (int _c = 0; _c < _items.length; _c++) {
// An empty column gets one blank entry so the picker still has the valid range 0 to 0.
String[] _values = new String[Math.max(1,_items[_c].getSize())];
java.util.Arrays.fill(_values,"");
for (int _i = 0; _i < _items[_c].getSize(); _i++) {
_values[_i] = BA.ObjectToString(_items[_c].Get(_i));
}
android.widget.NumberPicker _w = new android.widget.NumberPicker(_ctx);
_w.setMinValue(0);
_w.setMaxValue(_values.length-1);
_w.setDisplayedValues(_values);
_w.setWrapSelectorWheel(false);
// Keeps the picker's inner text field from taking focus, so values are scrolled, not typed.
_w.setDescendantFocusability(android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS);
// Columns beyond the current value, and values not found after trimming, leave the wheel on its
// first entry.
if (_c<_current.length) { 
int _pos = java.util.Arrays.asList(_values).indexOf(_current[_c].trim());
if (_pos>=0) _w.setValue(_pos);
};
_wheels[_c] = _w;
// Width 0 with weight 1 gives every wheel an equal share of the row.
_row.addView(_w,new android.widget.LinearLayout.LayoutParams(0,android.view.ViewGroup.LayoutParams.WRAP_CONTENT,1f));
}
_panel.addView(_row);
android.view.View _line = new android.view.View(_ctx);
_line.setBackgroundColor(_windowlinecolor);
_panel.addView(_line,new android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
android.widget.LinearLayout _buttons = new android.widget.LinearLayout(_ctx);
_buttons.addView(_button(_ctx,"Ok",false),new android.widget.LinearLayout.LayoutParams(0,android.view.ViewGroup.LayoutParams.WRAP_CONTENT,1f));
_buttons.addView(_button(_ctx,"Cancel",true),new android.widget.LinearLayout.LayoutParams(0,android.view.ViewGroup.LayoutParams.WRAP_CONTENT,1f));
_panel.addView(_buttons);
// Before the parent is laid out its width is 0, so the panel then fills the parent instead.
_parent.addView(_panel,new android.view.ViewGroup.LayoutParams(_parent.getWidth()>0 ? _parent.getWidth() : android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
_panel.bringToFront();
return "";
}
/**
 * onClick cannot throw checked exceptions, so a failure in _close is rethrown unchecked.
 */
private android.widget.Button  _button(android.content.Context _ctx,String _text,final boolean _cancel) {
android.widget.Button _b = new android.widget.Button(_ctx);
_b.setText(_text);
_b.setOnClickListener(new android.view.View.OnClickListener() {
public void onClick(android.view.View _v) {
try {
_close(_cancel);
} catch (Exception e) {
throw new RuntimeException(e);
}
}});
return _b;
}
public String  _getselection() throws Exception{
StringBuilder _sb = new StringBuilder();
// The null check makes this return an empty string before the first _show3; after _hide the last
// wheels are still read.
for (int _c = 0; _wheels != null && _c < _wheels.length; _c++) {
if (_c>0) _sb.append(_separator);
// Wheels on "10" and "30" with the space separator give "10 30".
_sb.append(_wheels[_c].getDisplayedValues()[_wheels[_c].getValue()]);
}
return _sb.toString();
}
public String  _close(boolean _cancel) throws Exception{
String _selection = _getselection();
_hide();
// Only Ok writes into the anchor, and only when it is a TextView or a subclass such as EditText.
if (!_cancel && _anchor instanceof android.widget.TextView) { 
((android.widget.TextView)_anchor).setText(_selection);};
// Builds the handler's method name: event "Time" looks for "_time_closed".
String _sub = "_"+(_eventname+"_closed").toLowerCase(BA.cul);
boolean _noparams = false;
// A callback given as a Class is searched as it is, others through their class; the last match
// decides, and with no match the two-argument form is used.
for (Method _m : (_callback instanceof Class ? (Class<?>)_callback : _callback.getClass()).getMethods()) {
if (_m.getName().equals(_sub)) _noparams = _m.getParameterTypes().length==0;
}
if (_noparams) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_callback,_eventname+"_Closed");
 }else { 
// Delayed, so the handler runs after the click has finished.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callback,_eventname+"_Closed",(Object)(_cancel),(Object)(_selection));
 };
return "";
}
public String  _hide() throws Exception{
// Repeated calls only clear _panel again.
if (_panel != null && _panel.getParent() != null) { 
((android.view.ViewGroup)_panel.getParent()).removeView(_panel);};
_panel = null;
return "";
}
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
