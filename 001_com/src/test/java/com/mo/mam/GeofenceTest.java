/*
 * Checks geofencing: after login, fence 7 from the server is stored, and three GPS fixes move the
 * phone outside, into and out of it. Entering stores the fence id in the config key last_fence_in,
 * and the server later receives geo rows for the fence with action 0 and with action 1.
 */
package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's fences reach the GPS service; driving in and out of one is reported as "geo" rows. */
@RunWith(RobolectricTestRunner.class)
public class GeofenceTest {
    @Test
    public void enteringAndLeavingTheServersFenceIsReported() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            // Fixes are fed only after the fence is stored, otherwise nothing could be matched
            // against it.
            assertTrue(phone.runUntil(30, () -> LoginTest.count("SELECT COUNT(*) FROM DBGeofences WHERE id = 7 AND type = 'fence'") == 1));
            phone.gpsFix(52.500000, 13.370000, 10); // outside
            phone.run(12); // more than the GPS interval of 10 s, or the next fix is too early to be delivered
            phone.gpsFix(52.517000, 13.388900, 10); // inside fence 7
            // The inside fix sets last_fence_in to the fence id 7, which is checked before
            // leaving.
            assertTrue(phone.runUntil(10, () -> Jobs.holds(() -> "7".equals(config._getconfigvalue(main.processBA, "last_fence_in", "")))));
            phone.run(12);
            phone.gpsFix(52.540000, 13.410000, 10); // outside again
            // The 75-second wait covers the transfer delay; the action 0 row is awaited after
            // leaving.
            assertTrue(phone.runUntil(75, () -> Jobs.holds(() -> server.received().stream().anyMatch(l -> l.contains("\"geo\":{\"id\":7,\"action\":0")))));
            // The action 1 row, with the fence type, must be in the received lines as well.
            assertTrue(server.received().stream().anyMatch(l -> l.contains("\"geo\":{\"id\":7,\"action\":1") && l.contains("\"type\":\"fence\"")));
        }
    }
}
