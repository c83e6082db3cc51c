/*
 * Picks a driver state on the info centre and ends it. The picked state is sent as a driverstatus
 * row, shown on the screen and stored as the single active state; ending it sends a row with an
 * empty id and the old state as start_id, clears the active state, keeps history and opens the
 * fuel screen.
 */
package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The driver picks a working state on the info centre, then ends it. */
@RunWith(RobolectricTestRunner.class)
public class DriverStateTest {
    @Test
    public void pickedStateIsShownStoredAndSentThenEnded() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            assertTrue(phone.runUntil(40, () -> phone.current() instanceof actmessage));
            // The first login shows a message; replying and confirming with Yes is what leads on
            // to the info centre.
            phone.tap(String.valueOf(actmessage._id_action_reply));
            phone.tap("Yes");
            assertTrue(phone.runUntil(10, () -> phone.current() instanceof main));

            phone.tap("Select driver status");
            // Queued between the two taps, so only the dialog opened by the second tap takes the
            // answer.
            phone.modalAnswers.add("Loading");
            phone.tap("Select driver status");
            // The id 3 sent for the picked state comes back below as start_id when the state ends.
            assertTrue(phone.runUntil(10, () -> MessagingTest.sent(server, "\"driverstatus\"", "\"id\":\"3\"")));
            assertTrue(phone.screen(), phone.screenTexts().contains("Loading"));
            assertTrue(LoginTest.count("SELECT COUNT(*) FROM DBActiveDriverState") == 1);

            phone.tap("Loading");
            phone.tap("End driver status");
            // the end is sent with the state it ends; the end of loading asks for the refuelling
            assertTrue(phone.runUntil(10, () -> phone.current() instanceof actfuel
                    && MessagingTest.sent(server, "\"driverstatus\"", "\"id\":\"\"", "\"start_id\":\"3\"")));
            assertTrue(LoginTest.count("SELECT COUNT(*) FROM DBActiveDriverState") == 0);
            // Ended states move to the history table, which may already hold earlier rows, hence
            // at least 1.
            assertTrue(LoginTest.count("SELECT COUNT(*) FROM DBDriverStateHistory") >= 1);
        }
    }
}
