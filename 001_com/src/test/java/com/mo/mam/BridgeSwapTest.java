/*
 * Checks the bridge swap from the info centre's menu: after login with module 10 enabled, the
 * driver types a bridge id, attaches it, sees it on the truck line of the screen, and the server
 * later receives a bridge row with that id.
 */
package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The info menu's bridge swap attaches a typed bridge to the truck, shows it and logs it. */
@RunWith(RobolectricTestRunner.class)
public class BridgeSwapTest {
    @Test
    public void attachingABridgeShowsItOnTheTruckAndTellsTheServer() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Host phone = PaymentInfosTest.toInfoCentre(server, "\"modules\": [{\"id\": \"10\"}]");
            // The menu icon is clicked through the main activity's handler, since it has no text
            // that tap could find.
            main._ab_itemclicked(main._id_action_menu); // the action bar's menu icon
            phone.run(1);
            phone.tap("Swap bridge");
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof actswapchoice));
            phone.type(1, "BR-42");
            phone.tap("Attach bridge");
            // The truck line takes the typed bridge id, BR-42, as its text.
            assertTrue(phone.screen(), phone.runUntil(5, () -> phone.screen().contains("Truck: BR-42")));
            // the swap reaches the server as a "bridge" row
            assertTrue(phone.runUntil(20, () -> Jobs.holds(() -> server.received().stream().anyMatch(l -> l.contains("{\"bridge\":{") && l.contains("\"bridge_id\":\"BR-42\"")))));
        }
    }
}
