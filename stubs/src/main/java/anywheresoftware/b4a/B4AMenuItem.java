// Stand-in for the BASIC-for-Android runtime's B4AMenuItem: one options-menu entry an activity adds.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
    public String title;
    public Drawable drawable;
    public String eventName;
    public boolean addToBar;

    public B4AMenuItem(String title, Drawable drawable, String eventName, boolean addToBar) {
        this.title = title; this.drawable = drawable; this.eventName = eventName; this.addToBar = addToBar;
    }
}
