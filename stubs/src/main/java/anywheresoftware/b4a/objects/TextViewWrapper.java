// Stand-in for the BASIC-for-Android runtime's TextViewWrapper: the text members shared by Label, Button,
// EditText and CheckBox. TextSize is in sp, as TextView.setTextSize(float) takes it.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public String getText() { return getObject().getText().toString(); }
    public void setText(CharSequence text) { getObject().setText(text); }
    public float getTextSize() { return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity; }
    public void setTextSize(float size) { getObject().setTextSize(size); }
    public void setTextColor(int color) { getObject().setTextColor(color); }
    public void setGravity(int gravity) { getObject().setGravity(gravity); }
    public Typeface getTypeface() { return getObject().getTypeface(); }
    public void setTypeface(Typeface tf) { getObject().setTypeface(tf); }
    public void setSingleLine(boolean singleLine) { getObject().setSingleLine(singleLine); }
}
