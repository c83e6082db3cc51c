// Stand-in for the BASIC-for-Android runtime's IME library: shows and hides the soft keyboard, restricts an
// EditText to given characters, and raises <event>_heightchanged(newHeight, oldHeight) when the activity's
// visible height changes (the keyboard opening or closing).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;

    public void Initialize(String eventName) { this.eventName = eventName.toLowerCase(BA.cul); }

    public void HideKeyboard(BA ba) {
        View v = ba.activity == null ? null : ba.activity.getCurrentFocus();
        if (v == null && ba.activity != null) v = ba.activity.getWindow().getDecorView();
        if (v != null) imm(v).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    public void ShowKeyboard(View view) {
        view.requestFocus();
        imm(view).showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
    private static InputMethodManager imm(View v) { return (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); }

    /** Only the characters in accepted can be typed; inputType is the keyboard type shown. */
    public void SetCustomFilter(EditText et, final int inputType, final String accepted) {
        et.setKeyListener(new NumberKeyListener() {
            protected char[] getAcceptedChars() { return accepted.toCharArray(); }
            public int getInputType() { return inputType; }
        });
    }
    public void AddHeightChangedEvent(final BA ba) {
        if (ba.activity == null) return;
        final View root = ba.activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int last = -1;
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int h = r.bottom;
                if (last != -1 && h != last) ba.raiseEvent(IME.this, eventName + "_heightchanged", h, last);
                last = h;
            }
        });
    }
}
