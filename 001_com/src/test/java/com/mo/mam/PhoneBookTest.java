/*
 * Logs in with an empty message list, then waits until the server's two phone book entries and
 * three stops are stored. It opens the phone book from the main menu and taps one entry; the last
 * intent handed outside the app must be a call to that entry's number.
 */
package com.mo.mam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's phone book fills DBPhonebook; the info centre menu opens it and a tap dials the number. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookTest {
    @Test
    public void phoneBookFromTheServerDialsTheTappedEntry() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // An empty message list leaves no message to answer, so the login can go straight on
            // to the main screen's menu.
            java.nio.file.Files.writeString(server.data.resolve("messages.json"), "[]");
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            assertTrue(phone.runUntil(30, () -> LoginTest.count("SELECT COUNT(*) FROM DBPhonebook") == 2 && LoginTest.count("SELECT COUNT(*) FROM DBStop") == 3));
            phone.run(3);
            Jobs.action(phone, main._id_action_menu);
            phone.tap("Phone book");
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof actphonebook));
            assertTrue(phone.screen(), phone.screenTexts().containsAll(java.util.List.of("Dispatch Berlin", "030 5550100", "Workshop")));
            phone.tap("Workshop");
            assertTrue(phone.runUntil(5, () -> !phone.outside.isEmpty()));
            // Only the newest outside intent is checked, since earlier steps may have added others
            // to the list.
            android.content.Intent call = phone.outside.get(phone.outside.size() - 1);
            assertEquals(android.content.Intent.ACTION_CALL, call.getAction());
            assertEquals("tel", call.getData().getScheme());
            assertEquals("030 5550200", call.getData().getSchemeSpecificPart());
        }
    }
}
