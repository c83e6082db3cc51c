/*
 * Switches the phone's network off and on and its GPS off. It checks that the app's
 * NO_DATA_CONNECTION setting follows each network change, then waits for the server to receive a
 * not-ready report, a later ready report and a GPS support change.
 */
package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone loses and regains its data connection and the driver turns GPS off; the portal hears of it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneStateTest {
    @Test
    public void networkLossAndGpsSwitchAreReported() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Host phone = StartApp.start(server);
            Jobs.loginToInfoCentre(phone);

            phone.network(false);
            // Each read passes the opposite of the expected value as its default, so a setting
            // that was never written fails the check instead of passing it.
            assertTrue(phone.runUntil(15, () -> Jobs.holds(() -> config._getconfigvalue(main.processBA, "NO_DATA_CONNECTION", "0").equals("1"))));
            phone.network(true);
            phone.gps(false);
            assertTrue(phone.runUntil(15, () -> Jobs.holds(() -> config._getconfigvalue(main.processBA, "NO_DATA_CONNECTION", "1").equals("0"))));
            assertTrue(phone.runUntil(70, () -> Jobs.holds(() -> {
                String received = String.join("\n", server.received());
                // The (?s) greedy pattern removes everything up to the last not-ready report, so a
                // ready report must come after it, not only before it.
                return received.contains("\"phoneready\":false") && received.replaceFirst("(?s).*\"phoneready\":false", "").contains("\"phoneready\":true")
                        && received.contains("\"gpssupport\"") && received.contains("changed to false");
            })));
        }
    }
}
