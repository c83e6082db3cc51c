/*
 * Drives the available-orders feature end to end on two portals against one StandInServer,
 * asserting on the JSON lines the server received and on the DBStop table. The first half searches
 * by postal code, locks and takes one order, and checks that only that order arrives as a stop.
 * The second half logs out, logs in on the pool portal, filters by free text and pool customer,
 * locks a pickup together with its delivery, and takes both. Modal answers are always queued
 * before the tap that opens the dialog, because the dialog consumes them as it appears.
 */
package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search the available orders, lock one, change its planned arrival, take it; it arrives as an order.
 *  On the pool portal (buildconfig._portalglomb, its own server folder stubs/data/11207001) the same tile opens
 *  its own screens: filter, lock a pickup with its delivery, see both with their positions, take them. */
@RunWith(RobolectricTestRunner.class)
public class AvailableOrdersTest {
    /**
     * The test needs the first portal's login to come first: the pool-portal half reuses the
     * mileage and vehicle fields typed during that login.
     */
    @Test
    public void searchLockAndTakeAnAvailableOrder() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Files.writeString(server.data.resolve("messages.json"), "[]"); // no message to answer first
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            // the portal's config switches the available-orders module (11) on: its tile shows
            assertTrue(phone.runUntil(40, () -> phone.screenTexts().contains("Available orders")));
            phone.tap("Available orders");
            // Field 1 is the search box; the two expected rows must both be listed before the
            // first can be locked.
            phone.type(1, "10405"); // a five-digit postal code searches
            assertTrue(phone.runUntil(10, () -> phone.screen().contains("Garden Centre Roth") && phone.screen().contains("Print Shop Weber")));

            // Queued before the tap, so the choice dialog that the row tap opens is answered with
            // the lock entry at once.
            phone.modalAnswers.add("Lock order");
            phone.tap("Garden Centre Roth");
            // The lock is matched as the whole availableorder object, so any extra field in the
            // row would fail this check.
            assertTrue(phone.runUntil(10, () -> has(server, "{\"availableorder\":{\"order_id\":\"2001\",\"action\":\"LOCK\"}}")));
            // the row's arrow shows the order with its positions
            NavigationTest.click(phone.current().getWindow().getDecorView(), v -> v.getTag() instanceof clistbuilder._navigattag, false);
            assertTrue(phone.screen(), phone.runUntil(5, () -> phone.current() instanceof actavailablestopposdetails && phone.screen().contains("Flower pots")));
            phone.back();
            // locked, the order offers unlocking and a new planned arrival; the taken order needs one
            phone.run(1);
            // Two answers in queue order: the row's menu takes the first, and the dialog that
            // follows takes "Ok".
            phone.modalAnswers.add("Change planned arrival");
            phone.modalAnswers.add("Ok");
            phone.tap("Garden Centre Roth");
            Jobs.action(phone, actavailablestops._id_action_ready);
            // Taking is checked as two separate fragments because the take row carries fields
            // between the order id and the action.
            assertTrue(phone.runUntil(10, () -> has(server, "\"action\":\"TAKE\"") && has(server, "\"order_id\":\"2001\"")));
            // the server hands the taken order over as a stop
            assertTrue(phone.runUntil(20, () -> LoginTest.count("SELECT COUNT(*) FROM DBStop WHERE id = '2001'") == 1));
            assertTrue(LoginTest.count("SELECT COUNT(*) FROM DBStop WHERE id = '2002'") == 0);

            phone.tap("0"); // the menu action; then logged in on the pool portal
            phone.tap("Logout");
            assertTrue(phone.runUntil(20, () -> phone.current() == null));
            phone.launch();
            // The portal field now gets the pool portal's value, which makes the app read that
            // portal's own server folder.
            phone.type(1, buildconfig._portalglomb);
            phone.type(2, "driver2");
            phone.type(4, "demo2"); // vehicle and mileage stay as typed before
            phone.tap("Login");
            assertTrue(phone.runUntil(40, () -> phone.screenTexts().contains("Available orders")));
            phone.tap("Available orders");
            // the list shows the pickups (load places) alone, with container number and customer reference
            assertTrue(phone.runUntil(10, () -> phone.screen().contains("Containernummer: MSKU1234565 Auftraggeber-Referenz: KR-3001")));
            // Only pickups are listed, so the delivery address that belongs to the locked pickup
            // must not show on this screen.
            assertTrue(phone.current() instanceof actavailablestopsglomb && !phone.screen().contains("Timber Yard Koch"));
            Jobs.action(phone, actavailablestopsglomb._id_action_sync); // the filter
            phone.type(1, "KR-3001");
            // The answer picks the customer from the list that the "All customers" tap opens; its
            // id 501 then appears in the filter row.
            phone.modalAnswers.add("Harbour Logistics"); // a pool customer of the portal's addresses
            phone.tap("All customers");
            Jobs.action(phone, actavailableordersfilter._id_action_ok);
            // Free text and pool-customer id are sent side by side in this order inside the filter
            // request.
            assertTrue(phone.runUntil(10, () -> has(server, "\"freetext\":\"KR-3001\",\"poolkunden_id\":\"501\"")));
            phone.modalAnswers.add("Lock order"); // the pickup and its delivery
            phone.tap("Container Terminal");
            // The lock names only the delivery id 3001_U, although the dialog locks the pickup
            // together with its delivery.
            assertTrue(phone.runUntil(10, () -> has(server, "{\"availableorder\":{\"order_id\":\"3001_U\",\"action\":\"LOCK\"}}")));
            // the row's arrow shows the pickup and its delivery with their positions
            NavigationTest.click(phone.current().getWindow().getDecorView(), v -> v.getTag() instanceof clistbuilder._navigattag, false);
            assertTrue(phone.runUntil(5, () -> phone.screen().contains("Delivery\n  Order number: 3001_U\n  Address\n  Timber Yard Koch")));
            assertTrue(phone.screen().contains("Positions\n  1 pc  Container 40ft empty"));
            phone.back();
            // One action takes every locked stop, so both the pickup (_L) and the delivery (_U)
            // must then exist in DBStop, 2 rows.
            Jobs.action(phone, actavailablestopsglomb._id_action_ready); // takes both locked stops
            assertTrue(phone.runUntil(20, () -> LoginTest.count("SELECT COUNT(*) FROM DBStop WHERE id IN ('3001_L', '3001_U')") == 2));
            // The pickup's take row carries a planned time in its dt field, unlike the first
            // portal's take check.
            assertTrue(has(server, "{\"order_id\":\"3001_L\",\"action\":\"TAKE\",\"dt\":\"20261216070000\"}"));
        }
    }

    /**
     * Returns whether any line received by the server contains part as a plain substring,
     * evaluated through Jobs.holds; callers pass JSON fragments with escaped quotes.
     */
    static boolean has(StandInServer server, String part) {
        return Jobs.holds(() -> server.received().stream().anyMatch(l -> l.contains(part)));
    }
}
