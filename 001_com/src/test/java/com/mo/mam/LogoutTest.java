/*
 * Two logout paths: one the driver asks for from the menu, and one the server pushes while the
 * Orders list is shown. The first path needs the portal's answer before the app closes. The test
 * then relaunches the app, checks that the password field is empty and logs in again. A marker
 * file in the server's data makes the server send the logout with its next ping.
 */
package com.mo.mam;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The driver logs out from the info-centre menu; the portal grants it and the app closes. Logged in
 *  again, the portal logs the vehicle out while the Orders list shows. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Test
    public void logoutFromMenuIsAskedOfThePortalThenTheAppCloses() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Host phone = StartApp.start(server);
            Jobs.loginToInfoCentre(phone);

            phone.tap("0"); // the menu action
            phone.tap("Logout");
            // A null current activity means the app has closed completely after the portal granted
            // the logout.
            assertTrue(phone.runUntil(20, () -> phone.current() == null));
            assertFalse(database._getloginsuccess(main.processBA));
            // All received messages are joined, so the logout request can be found whatever
            // position it holds.
            assertTrue(String.join("\n", server.received()).contains("{\"logoutrequest\":\"\"}"));

            // started again, the app shows the login screen
            phone.launch();
            assertTrue(phone.screen(), phone.runUntil(10, () -> phone.screenTexts().contains("Login")));
            assertFalse(phone.screen(), phone.screenTexts().contains("demo1")); // the password is typed again

            Jobs.login(phone, "demo1");
            assertTrue(phone.screen(), phone.runUntil(40, () -> phone.screenTexts().contains("Orders")));
            phone.tap("Orders");
            // An empty file named logout in the server's data folder is the trigger.
            java.nio.file.Files.writeString(server.data.resolve("logout"), ""); // the server sends it with its next ping
            // 75 seconds leaves room for a ping interval of a minute. The app must land back on
            // the login screen of the main activity.
            assertTrue(phone.screen(), phone.runUntil(75, () -> phone.current() == phone.activity(main.class) && phone.screenTexts().contains("Login")));
            // The received list must contain the exact line "EXIT".
            assertTrue(phone.runUntil(5, () -> Jobs.holds(() -> server.received().contains("\"EXIT\""))));
            assertFalse(database._getloginsuccess(main.processBA));
        }
    }
}
