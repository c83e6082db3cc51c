/*
 * Checks the outbox and the keep-alive. After the dispatcher's question is answered, the reply
 * must reach the server in one batch, and DBLog must then be empty, which shows that confirmed
 * rows are deleted. The app must also answer the server's ping with a pong.
 */
package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the driver does is queued, sent as one batch and dropped once the server confirms it; the server's ping is answered. */
@RunWith(RobolectricTestRunner.class)
public class OutboxTest {
    @Test
    public void queuedRowsAreSentAndDeletedAfterConfirmationAndSessionIsKeptAlive() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Host phone = StartApp.start(server);
            Jobs.loginToInfoCentre(phone); // answers the dispatcher's question

            assertTrue(phone.runUntil(10, () -> Jobs.holds(() -> {
                for (String line : server.received())
                    if (line.matches("\\{\"id\":\"\\d+\",\"data\":\\[.*\"replyid\":\"5002\".*\\], \"async\":false\\}"))
                        return LoginTest.count("SELECT COUNT(*) FROM DBLog") == 0;
                return false;
            })));
            // the server's ping (once a minute) is answered
            assertTrue(phone.runUntil(75, () -> Jobs.holds(() -> server.received().contains("{\"pong\":\"\"}"))));
        }
    }
}
