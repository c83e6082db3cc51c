package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 29: search the available orders, lock one, change its planned arrival, take it; it arrives as an order. */
@RunWith(RobolectricTestRunner.class)
public class AvailableOrdersTest {
    @Test
    public void searchLockAndTakeAnAvailableOrder() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Files.writeString(server.data.resolve("messages.json"), "[]"); // no message to answer first
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            // the portal's config switches the available-orders module (11) on: its tile shows
            assertTrue(phone.runUntil(40, () -> phone.screenTexts().contains("Available orders")));
            phone.tap("Available orders");
            phone.type(1, "10405"); // a five-digit postal code searches
            assertTrue(phone.runUntil(10, () -> phone.screen().contains("Garden Centre Roth") && phone.screen().contains("Print Shop Weber")));

            phone.modalAnswers.add("Lock order");
            phone.tap("Garden Centre Roth");
            assertTrue(phone.runUntil(10, () -> has(server, "{\"availableorder\":{\"order_id\":\"2001\",\"action\":\"LOCK\"}}")));
            // locked, the order offers unlocking and a new planned arrival; the taken order needs one
            phone.run(1);
            phone.modalAnswers.add("Change planned arrival");
            phone.modalAnswers.add("Ok");
            phone.tap("Garden Centre Roth");
            Jobs.action(phone, actavailablestops._id_action_ready);
            assertTrue(phone.runUntil(10, () -> has(server, "\"action\":\"TAKE\"") && has(server, "\"order_id\":\"2001\"")));
            // the server hands the taken order over as a stop
            assertTrue(phone.runUntil(20, () -> LoginTest.count("SELECT COUNT(*) FROM DBStop WHERE id = '2001'") == 1));
            assertTrue(LoginTest.count("SELECT COUNT(*) FROM DBStop WHERE id = '2002'") == 0);
        }
    }

    static boolean has(StandInServer server, String part) {
        return Jobs.holds(() -> server.received().stream().anyMatch(l -> l.contains(part)));
    }
}
