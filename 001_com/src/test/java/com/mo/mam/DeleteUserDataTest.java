/*
 * Logs in to the info centre, logs out, then deletes the user data from the login screen's menu.
 * Between logout and deletion, messages and vehicles are still stored; after confirming, the stop,
 * message and vehicle tables are all empty and the login screen shows.
 */
package com.mo.mam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After a logout the driver deletes the user data from the login screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class DeleteUserDataTest {
    @Test
    public void deleteUserDataEmptiesOrdersAndMessages() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Host phone = StartApp.start(server);
            Jobs.loginToInfoCentre(phone);
            phone.tap("0");
            phone.tap("Logout");
            // A null current activity means the logout closed every screen; launch then opens the
            // login screen again.
            assertTrue(phone.runUntil(20, () -> phone.current() == null));
            phone.launch();
            assertTrue(LoginTest.count("SELECT COUNT(*) FROM DBMessage") > 0); // the logout cleared the orders
            // These two counts prove that the deletion below, not the logout, empties these
            // tables.
            assertTrue(LoginTest.count("SELECT COUNT(*) FROM DBVehicle") > 0);

            phone.tap("0"); // the menu action
            phone.tap("Delete user data");
            // The tables are read right after the confirmation with no wait, so the deletion
            // completes within the tap.
            phone.tap("Yes");
            assertEquals(0, LoginTest.count("SELECT COUNT(*) FROM DBStop"));
            assertEquals(0, LoginTest.count("SELECT COUNT(*) FROM DBMessage"));
            assertEquals(0, LoginTest.count("SELECT COUNT(*) FROM DBVehicle"));
            assertTrue(phone.screen(), phone.screenTexts().contains("Login"));
        }
    }
}
