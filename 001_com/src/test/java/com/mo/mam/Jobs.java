package com.mo.mam;

import com.mo.mam.host.Host;

/** Steps that many job tests share, done as a driver does them on the screen. */
public class Jobs {
    /** A condition on the app's state; false while the app throws. */
    public static boolean holds(java.util.concurrent.Callable<Boolean> c) {
        try {
            return c.call();
        } catch (Exception e) {
            return false;
        }
    }

    /** Fills the login screen (portal, user, vehicle, password, mileage) and taps Login. */
    public static void login(Host phone, String password) {
        phone.type(1, "50000");
        phone.type(2, "driver1");
        phone.type(3, "TRUCK1");
        phone.type(4, password);
        phone.type(5, "1000");
        phone.tap("Login");
    }

    /**
     * The driver's answer to the next modal dialog (one the app waits on): in a list, the entry showing
     * the text; in a text field, the text typed and the positive button pressed.
     */
    public static void choose(String text) {
        anywheresoftware.b4a.Msgbox.modalDriver = () -> {
            anywheresoftware.b4a.Msgbox.modalDriver = null;
            android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            android.widget.ListView list = d.getListView();
            if (list == null) {
                java.util.List<android.view.View> views = new java.util.ArrayList<>();
                collect(d.getWindow().getDecorView(), views);
                for (android.view.View v : views)
                    if (v instanceof android.widget.EditText) {
                        ((android.widget.EditText) v).setText(text);
                        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                        return;
                    }
                throw new AssertionError("no text field in the dialog");
            }
            for (int i = 0; i < list.getCount(); i++)
                if (String.valueOf(list.getItemAtPosition(i)).equals(text)) {
                    list.performItemClick(null, i, list.getItemIdAtPosition(i));
                    return;
                }
            throw new AssertionError("no entry \"" + text + "\" in the list dialog");
        };
    }

    private static void collect(android.view.View v, java.util.List<android.view.View> out) {
        out.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }
}
