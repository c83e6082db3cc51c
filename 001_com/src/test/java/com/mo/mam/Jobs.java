/*
 * Shared screen steps and checks for the job tests, working against the app's current activity and
 * its static database handle. The login fields are filled by index, and loginToInfoCentre builds
 * on login to get past the pushed question. The view helpers search the decor view depth-first.
 * The row and holds helpers read state from the app's database while the app runs. config edits
 * the server's config file and has to run before the login that fetches it.
 */
package com.mo.mam;

import com.mo.mam.host.Host;

/** Steps that many job tests share, done as a driver does them on the screen. */
public class Jobs {
    /** A condition on the app's state; false while the app throws. */
    public static boolean holds(java.util.concurrent.Callable<Boolean> c) {
        // Any exception, such as the database not being open yet, turns into false, so a runUntil
        // poll keeps waiting instead of failing the test.
        try {
            return c.call();
        } catch (Exception e) {
            return false;
        }
    }

    /** The first row of a query on the app's database, as texts. */
    public static String[] row(String sql) {
        // Only the first row is read; an empty result fails the test with the query text in the
        // message.
        android.database.Cursor c = database._mysql.ExecQuery(sql);
        try {
            if (!c.moveToFirst())
                throw new AssertionError("no row: " + sql);
            String[] r = new String[c.getColumnCount()];
            for (int i = 0; i < r.length; i++)
                r[i] = c.getString(i);
            return r;
        } finally {
            // The cursor is closed in the finally block, so it is closed on the assertion path as
            // well.
            c.close();
        }
    }

    /** Fills the login screen (portal, user, vehicle, password, mileage) and taps Login. */
    public static void login(Host phone, String password) {
        // Field indexes 1 to 5 follow the order in the comment above: portal, user, vehicle,
        // password, mileage.
        phone.type(1, "50000");
        phone.type(2, "driver1");
        phone.type(3, "TRUCK1");
        phone.type(4, password);
        phone.type(5, "1000");
        phone.tap("Login");
    }

    /** Logs in and answers the dispatcher's question the server pushes (it is shown over the info centre). */
    public static void loginToInfoCentre(Host phone) {
        login(phone, "demo1");
        // Fails with a dump of the screen if the question has not appeared within 40 seconds.
        if (!phone.runUntil(40, () -> phone.screen().contains("Can you take an extra pickup")))
            throw new AssertionError(phone.screen());
        phone.tap("1"); // the reply action
        phone.tap("Yes");
        // The wait ends only when the main activity is in front and shows the info centre, not
        // just when the message screen has gone.
        if (!phone.runUntil(10, () -> phone.current() == phone.activity(main.class) && phone.screenTexts().contains("Info center")))
            throw new AssertionError(phone.screen());
    }

    /** Opens the order from the shown list and reports it started and arrived through its stop menu. */
    public static void arrive(Host phone, String order) throws Exception {
        phone.tap(order);
        if (!phone.runUntil(5, () -> phone.current() instanceof stop))
            throw new AssertionError(phone.screen());
        // The stop menu's handler is called directly with the event names. Each call is followed
        // by two seconds of run time so the status change is processed before the next one.
        stop.mostCurrent._mystopmenu._handelmenuevent("Start_Stop");
        phone.run(2);
        stop.mostCurrent._mystopmenu._handelmenuevent("OrderStatus.Arrived");
        phone.run(2);
    }

    /** Taps the action bar icon with that action id on the current screen. */
    public static void action(Host phone, int id) {
        java.util.List<android.view.View> found = new java.util.ArrayList<>();
        find(phone.current().getWindow().getDecorView(), id, found);
        if (found.isEmpty())
            throw new AssertionError("no action " + id + "\n" + phone.screen());
        // The last match in depth-first order is clicked, which is the one found last in the view
        // tree.
        found.get(found.size() - 1).performClick();
        phone.run(0.5);
    }

    private static void find(android.view.View v, int id, java.util.List<android.view.View> out) {
        // The check is false when the tag is null or not an Integer. Hidden or non-clickable views
        // carrying the same id are skipped.
        if (Integer.valueOf(id).equals(v.getTag()) && v.isShown() && v.isClickable())
            out.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                find(((android.view.ViewGroup) v).getChildAt(i), id, out);
    }

    /** Adds settings (JSON members) to the config list the server sends at login. */
    public static void config(com.mo.mam.host.StandInServer server, String members) throws Exception {
        java.nio.file.Path f = server.data.resolve("lists/config.json");
        // The members are inserted right after the first opening brace. For example, {"a": 1} with
        // members "b": 2 becomes {"b": 2, "a": 1}. The brace is escaped because replaceFirst takes
        // a regular expression.
        java.nio.file.Files.writeString(f, java.nio.file.Files.readString(f).replaceFirst("\\{", "{" + members + ", "));
    }
}
