/*
 * Simulates a missed call on the logged-in phone and checks that exactly one new DBMessage row
 * appears whose text holds the caller's number.
 */
package com.mo.mam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A call the driver does not answer becomes a message on the phone. */
@RunWith(RobolectricTestRunner.class)
public class MissedCallTest {
    @Test
    public void missedCallIsRecordedAsMessage() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Host phone = StartApp.start(server);
            Jobs.loginToInfoCentre(phone);
            // The count is taken after login, so messages from the server do not disturb the
            // plus-one check.
            int before = LoginTest.count("SELECT COUNT(*) FROM DBMessage");

            phone.missedCall("+49 171 555 0100");
            assertTrue(phone.runUntil(5, () -> LoginTest.count("SELECT COUNT(*) FROM DBMessage") == before + 1));
            // The newest row by rowid is the one the missed call wrote.
            String text = database._mysql.ExecQuerySingleResult("SELECT m FROM DBMessage ORDER BY rowid DESC LIMIT 1");
            assertTrue(text, text.contains("+49 171 555 0100"));
        }
    }
}
