/*
 * Walks order 1001 through start and arrival with position editing, added positions and pickup NVE
 * scanning switched on. It then lowers the flour position's quantity from 40 to 39, adds one NVE
 * twice, fills a supplement and adds a text position. Each change is checked in the local tables
 * right after it is saved, and the test ends by waiting for all three values to reach the server.
 */
package com.mo.mam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Edit an order's position and its supplements from the stop screen, add a text position. */
@RunWith(RobolectricTestRunner.class)
public class PositionsTest {
    @Test
    public void changedQuantityAndSupplementAreStoredAndSent() throws Exception {
        try (StandInServer server = new StandInServer()) {
            java.nio.file.Files.writeString(server.data.resolve("messages.json"), "[]");
            Jobs.config(server, "\"posedit\": \"1\", \"addpos\": \"1\"");
            java.nio.file.Path config = server.data.resolve("lists/config.json"); // pickup scanning of NVEs (module 8)
            // The module is spliced in front of the existing entries by replacing the array's
            // opening, so the sample's own modules stay in the list.
            java.nio.file.Files.writeString(config, java.nio.file.Files.readString(config).replace("\"modules\": [",
                    "\"modules\": [{\"id\": \"8\", \"options\": [{\"name\": \"PICKUP_SCANTYPE\", \"value\": \"2\"}]}, "));
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            assertTrue(phone.runUntil(30, () -> LoginTest.count("SELECT COUNT(*) FROM DBStop") == 3 && phone.screenTexts().contains("Orders")));
            phone.tap("Orders");
            phone.tap("Bakery Miller");
            WorkOrderTest.quick(phone, "Start order");
            WorkOrderTest.quick(phone, "Arrived");
            // the driver delivers one bag less
            phone.tap("Flour 25 kg");
            assertTrue(phone.screen(), phone.current() instanceof actpositiondetails && phone.screenTexts().contains("40"));
            // the position's scan action adds a pickup NVE to it (actnveadd); a second time it is refused
            Jobs.action(phone, actpositiondetails._id_action_scan);
            assertTrue(phone.screen(), phone.runUntil(3, () -> phone.current() instanceof actnveadd));
            // The same NVE is added twice on purpose; the count of 1 below shows that the second
            // add was refused rather than stored as a duplicate.
            for (int i = 0; i < 2; i++) {
                phone.type(1, "340123450000000017");
                Jobs.action(phone, actnveadd._id_action_add);
            }
            assertEquals("1", database._mysql.ExecQuerySingleResult("SELECT COUNT(*) FROM DBNve WHERE stop_id = '1001' AND nve = '340123450000000017'"));
            phone.back();
            assertTrue(phone.screen(), phone.runUntil(3, () -> phone.current() instanceof actpositiondetails));
            // One tap on minus lowers the quantity by one, so the 40 shown becomes the 39 checked
            // after saving.
            phone.tap("-");
            Jobs.action(phone, actpositiondetails._id_action_save);
            assertTrue(phone.runUntil(3, () -> phone.current() instanceof stop));
            assertEquals("39", database._mysql.ExecQuerySingleResult("SELECT qty_real FROM DBPosition WHERE id = '1001' AND posid = '1'"));
            // and notes the receiver in the order's supplement
            Jobs.action(phone, stop._id_action_supp);
            assertTrue(phone.screen(), phone.current() instanceof actsupplements && phone.screenTexts().contains("Receiver name"));
            phone.type(1, "A. Miller");
            // Back alone stores the supplement here, as the check made after returning to the stop
            // shows.
            phone.back();
            assertTrue(phone.runUntil(3, () -> phone.current() instanceof stop));
            assertEquals("A. Miller", database._mysql.ExecQuerySingleResult("SELECT value FROM DBStopSupp WHERE stop_id = '1001' AND id = '1'"));
            // and adds a text position (the save icon shows once there is text)
            phone.modalAnswers.add("Text position");
            Jobs.action(phone, stop._id_action_additem);
            phone.type(1, "Pallets wrapped in foil");
            Jobs.action(phone, actaddposition._id_action_save);
            assertTrue(phone.runUntil(3, () -> phone.current() instanceof stop));
            // A text position is stored with postypeid 2 and its text in notes.
            assertEquals("Pallets wrapped in foil", database._mysql.ExecQuerySingleResult("SELECT notes FROM DBPosition WHERE id = '1001' AND postypeid = 2"));

            // Up to 70 seconds are allowed for all three changes to appear among what the server
            // received, in any order and in any message.
            assertTrue(phone.runUntil(70, () -> Jobs.holds(() -> server.received().toString().contains("\"qty_real\":\"39\"")
                    && server.received().toString().contains("A. Miller") && server.received().toString().contains("Pallets wrapped in foil"))));
        }
    }
}
