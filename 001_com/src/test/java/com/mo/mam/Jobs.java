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

    /** The first row of a query on the app's database, as texts. */
    public static String[] row(String sql) {
        android.database.Cursor c = database._mysql.ExecQuery(sql);
        try {
            if (!c.moveToFirst())
                throw new AssertionError("no row: " + sql);
            String[] r = new String[c.getColumnCount()];
            for (int i = 0; i < r.length; i++)
                r[i] = c.getString(i);
            return r;
        } finally {
            c.close();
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
}
