// Stand-in for the BASIC-for-Android runtime's EditTextWrapper: an EditText raising <event>_textchanged(old, new)
// and <event>_enterpressed where the module has those subs.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    public static final int INPUT_TYPE_NUMBERS = InputType.TYPE_CLASS_NUMBER;

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        if (!keepOldObject) setObject(new EditText(ba.context));
        super.innerInitialize(ba, eventName, true);
        final EditText et = getObject();
        if (ba.subExists(eventName + "_textchanged"))
            et.addTextChangedListener(new TextWatcher() {
                String old = "";
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { old = s.toString(); }
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                public void afterTextChanged(Editable s) { ba.raiseEvent(et, eventName + "_textchanged", old, s.toString()); }
            });
        if (ba.subExists(eventName + "_enterpressed"))
            et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    ba.raiseEventFromUI(et, eventName + "_enterpressed");
                    return false;
                }
            });
    }
    public void setHint(String hint) { getObject().setHint(hint); }
    public void setInputType(int type) { getObject().setInputType(type); }
    public void setSelectionStart(int start) { getObject().setSelection(start); }
    public void setForceDoneButton(boolean force) { getObject().setImeOptions(force ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_NULL); }
}
