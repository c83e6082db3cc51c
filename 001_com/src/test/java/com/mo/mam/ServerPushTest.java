/*
 * Logs in to the info centre, then appends a new order 1004 and a message to the server's data
 * files while the app runs. The test waits for both to be stored and for the main screen to show
 * 4. It then reads the push's id from the server's console output and waits for the app's
 * transaction answer carrying that id.
 */
package com.mo.mam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** While the driver is logged in, dispatch sends a new order and a message; the app takes them and confirms. */
@RunWith(RobolectricTestRunner.class)
public class ServerPushTest {
    @Test
    public void pushedOrderAndMessageAreStoredShownAndConfirmed() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Host phone = StartApp.start(server);
            Jobs.loginToInfoCentre(phone);
            // Three driver states show that the login's lists are in place before anything is
            // pushed.
            assertEquals(3, LoginTest.count("SELECT COUNT(*) FROM DBDriverState")); // the portal's driver states

            append(server.data.resolve("orders.json"), "{\"id\": \"1004\", \"status\": 20, \"read\": 0, \"dir\": \"O\", \"tourid\": \"T1\", \"sortid\": \"4\","
                    + " \"name1\": \"Garden Centre Roth\", \"street\": \"Park Lane\", \"hn\": \"7\", \"zip\": \"10119\", \"city\": \"Berlin\", \"co\": \"DE\"}");
            append(server.data.resolve("messages.json"), "{\"id\": \"5003\", \"msg\": \"Please call the office.\", \"sender\": \"Dispatch\","
                    + " \"datetime\": \"2026-12-15 09:00:00\", \"type\": \"1\", \"device\": \"\", \"user_id\": \"\", \"sender_type\": \"0\", \"msgtype\": \"1\", \"mustConfirm\": 0, \"mustReply\": 0}");
            // the server pushes what is new with its next ping (once a minute)
            assertTrue(phone.runUntil(75, () -> LoginTest.count("SELECT COUNT(*) FROM DBStop WHERE id = '1004'") == 1
                    && LoginTest.count("SELECT COUNT(*) FROM DBMessage WHERE id = '5003'") == 1));
            assertTrue(phone.runUntil(5, () -> phone.textsOf(phone.activity(main.class)).contains("4")));
            // the app confirms the push by its id (the server's console shows what it sent)
            java.util.regex.Matcher push = java.util.regex.Pattern.compile("<- \\{\"id\":\"(\\d+)\",\"data\":\\[\\{\"stopps\":\\{\"stop\":\\[\\{\"id\":\"1004\"")
                    .matcher(Files.readString(server.data.resolve("server.out")));
            assertTrue(push.find());
            String ack = "{\"transaction\":{\"id\":\"" + push.group(1) + "\",\"success\":true";
            assertTrue(phone.runUntil(5, () -> Jobs.holds(() -> server.received().stream().anyMatch(l -> l.startsWith(ack)))));
        }
    }

    /**
     * Inserts one object before the closing bracket of a JSON array file, so "[{a}]" becomes
     * "[{a},\n{b}\n]". The file must hold a non-empty array ending in ']', because its last
     * character is dropped and a comma always precedes the new object.
     */
    private static void append(Path list, String object) throws Exception {
        String s = Files.readString(list).trim();
        Files.writeString(list, s.substring(0, s.length() - 1) + ",\n" + object + "\n]");
    }
}
