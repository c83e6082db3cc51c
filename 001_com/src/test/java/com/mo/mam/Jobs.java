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

    /** Logs in and answers the dispatcher's question the server pushes (it is shown over the info centre). */
    public static void loginToInfoCentre(Host phone) {
        login(phone, "demo1");
        if (!phone.runUntil(40, () -> phone.screen().contains("Can you take an extra pickup")))
            throw new AssertionError(phone.screen());
        phone.tap("1"); // the reply action
        phone.tap("Yes");
        if (!phone.runUntil(10, () -> phone.current() == phone.activity(main.class) && phone.screenTexts().contains("Info center")))
            throw new AssertionError(phone.screen());
    }
}
