/*
 * Drives the trailer change from the info centre's action menu through the vehicle list, then
 * checks both the local record and what reaches the server.
 */
package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The info menu's trailer change picks a trailer from the vehicle list; it becomes active and is logged. */
@RunWith(RobolectricTestRunner.class)
public class TrailerTest {
    @Test
    public void changingTheTrailerMakesItActiveAndTellsTheServer() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Host phone = PaymentInfosTest.toInfoCentre(server, "\"modules\": [], \"swtrailer\": 1");
            main._ab_itemclicked(main._id_action_menu); // the action bar's menu icon
            phone.run(1);
            phone.tap("Change trailer");
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof actchangetrailer));
            // tap counts exact matches top to bottom, so 2 skips the screen title and hits the row
            // beneath it.
            phone.tap("Change trailer", 2); // the row under the title
            assertTrue(phone.screen(), phone.runUntil(5, () -> phone.current() instanceof vehiclelist));
            phone.tap("Trailer 7");
            // Picking the vehicle returns to the change screen, which now offers to remove the
            // trailer.
            assertTrue(phone.screen(), phone.runUntil(5, () -> phone.current() instanceof actchangetrailer && phone.screenTexts().contains("Remove trailer")));
            // The picked entry is stored in DBActiveTrailer under vehicle_id 2.
            assertTrue(phone.runUntil(10, () -> Jobs.holds(() -> "2".equals(database._mysql.ExecQuerySingleResult("SELECT vehicle_id FROM DBActiveTrailer")))));
            // Polled for up to 20 s, because the report travels on the app's own network threads.
            assertTrue(phone.runUntil(20, () -> Jobs.holds(() -> server.received().stream().anyMatch(l -> l.contains("\"trailer\"")))));
        }
    }
}
