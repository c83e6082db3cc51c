/*
 * Sets the flour position of order 1001 to none delivered and adds a sugar position. It switches
 * on delivery scanning against the order and pickup scanning, then scans through the mam.scan.code
 * property. The delivery part checks the counts and an over-delivery that is confirmed. The pickup
 * part on order 1002 scans an article not on the order, which is stored as a user position and
 * sent with an add action.
 */
package com.mo.mam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scan the goods of a delivery and of a pickup (barcodes read by the scanner stand-in). */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Test
    public void scannedArticlesCountIntoDeliveryAndPickup() throws Exception {
        try (StandInServer server = new StandInServer()) {
            java.nio.file.Files.writeString(server.data.resolve("messages.json"), "[]");
            java.nio.file.Path orders = server.data.resolve("orders.json");
            // Both replacements rely on the exact sample text: the flour's qty_real of 40, and the
            // end of the position list, where the sugar position with 1 ordered and 1 delivered is
            // inserted.
            java.nio.file.Files.writeString(orders, java.nio.file.Files.readString(orders).replace("\"qty_real\": 40", "\"qty_real\": 0")
                    .replace("\"notes\": \"\"}],", "\"notes\": \"\"}, {\"id\": \"1001\", \"posid\": \"2\", \"postypeid\": 1, \"itemid\": \"101\", \"desc1\": \"Sugar 10 kg\", \"unit\": \"bag\", \"qty\": 1, \"qty_real\": 1}],"));
            java.nio.file.Path config = server.data.resolve("lists/config.json");
            java.nio.file.Files.writeString(config, java.nio.file.Files.readString(config).replace("\"modules\": [",
                    "\"modules\": [{\"id\": \"2\", \"options\": [{\"name\": \"SCANTYPE\", \"value\": \"1\"}, {\"name\": \"SCANAGAINST\", \"value\": \"2\"}]},"
                    + " {\"id\": \"8\", \"options\": [{\"name\": \"PICKUP_SCANTYPE\", \"value\": \"1\"}]}, "));
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            assertTrue(phone.runUntil(30, () -> LoginTest.count("SELECT COUNT(*) FROM DBStop") == 3 && phone.screenTexts().contains("Orders")));
            phone.tap("Orders");
            phone.tap("Bakery Miller");
            WorkOrderTest.quick(phone, "Start order");
            WorkOrderTest.quick(phone, "Arrived");
            // the delivery scan lists the order's article, none delivered yet
            WorkOrderTest.quick(phone, "Delivery scan");
            assertTrue(phone.runUntil(3, () -> phone.current() instanceof actdeliverscan));
            // The cell reads ordered / delivered, so 40 / 0 is the flour before any scan and 40 /
            // 1 after the first.
            assertTrue(phone.screen(), phone.screenTexts().contains("40 / 0"));
            System.setProperty("mam.scan.code", "100"); // the article's barcode under the scanner
            // The scan button reads whatever mam.scan.code holds at the moment of the click, so
            // the property is set before each click.
            actdeliverscan.mostCurrent._btnscan.getObject().performClick();
            assertTrue(phone.runUntil(3, () -> phone.screenTexts().contains("40 / 1")));
            assertEquals("1", database._mysql.ExecQuerySingleResult("SELECT qty_real FROM DBPosition WHERE id = '1001' AND posid = '1'"));
            // one more than ordered counts once the driver confirms it
            System.setProperty("mam.scan.code", "101");
            actdeliverscan.mostCurrent._btnscan.getObject().performClick();
            // The question about counting more than ordered needs a second to appear before Yes is
            // tapped; the sugar's 1 delivered plus this scan gives the 1 / 2 checked next.
            phone.run(1);
            phone.tap("Yes");
            assertTrue(phone.screen(), phone.runUntil(3, () -> phone.screenTexts().contains("1 / 2")));
            assertEquals("2", database._mysql.ExecQuerySingleResult("SELECT qty_real FROM DBPosition WHERE id = '1001' AND posid = '2'"));
            Jobs.action(phone, actdeliverscan._id_action_save);
            // the delivered count goes to the server with the finished order
            WorkOrderTest.quick(phone, "Finished");
            assertTrue(phone.runUntil(15, () -> Jobs.holds(() -> server.received().toString().contains("\"orderstatus\":54"))));
            String sent = server.received().toString();
            // The sent position must carry the scanned 1, not the 40 of the sample.
            assertTrue(sent, sent.contains("\"status\":54") && sent.contains("\"qty_real\":\"1\",\"posid\":\"1\""));

            // at the pickup an article that is not on the order is scanned and added to it
            phone.tap("Hardware Store Lang");
            WorkOrderTest.quick(phone, "Start order");
            WorkOrderTest.quick(phone, "Arrived");
            WorkOrderTest.quick(phone, "Pickup scan");
            assertTrue(phone.runUntil(3, () -> phone.current() instanceof actpickupscan));
            System.setProperty("mam.scan.code", "200");
            actpickupscan.mostCurrent._btnscan.getObject().performClick();
            phone.run(1);
            Jobs.action(phone, actpickupscan._id_action_save);
            assertTrue(phone.runUntil(3, () -> phone.current() instanceof stop && phone.screenTexts().contains("200")));
            // The concatenation returns both columns in one result: quantity 1 and user_add 1 for
            // the article added by the scan.
            assertEquals("1/1", database._mysql.ExecQuerySingleResult("SELECT qty_real || '/' || user_add FROM DBPosition WHERE id = '1002' AND itemid = '200'"));
            assertTrue(phone.runUntil(70, () -> Jobs.holds(() -> server.received().toString().contains("\"id\":\"1002\",\"status\":\"none\""))));
            // The first received message naming order 1002 is the one that must carry the add
            // action with quantity 1.
            String added = server.received().stream().filter(r -> r.contains("\"id\":\"1002\",\"status\":\"none\"")).findFirst().get();
            assertTrue(added, added.contains("\"action\":\"add\",\"qty_real\":\"1\""));
        }
    }
}
