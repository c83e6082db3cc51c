/*
 * Works order 1001 from the Orders tile through the stop screen's quick menu: start, arrive,
 * pause, resume and cancel with a reason. After each step it checks the local state. At the end it
 * checks that every step reached the server.
 */
package com.mo.mam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Work an order from the Orders tile, the stops list and the stop screen's quick menu. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest {
    @Test
    public void startArrivePauseResumeAndCancelReachTheServer() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // An empty message list, so no message waits to be answered on top of the order
            // screens.
            java.nio.file.Files.writeString(server.data.resolve("messages.json"), "[]");
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            assertTrue(phone.runUntil(30, () -> LoginTest.count("SELECT COUNT(*) FROM DBStop") == 3 && phone.screenTexts().contains("Orders")));
            phone.tap("Orders");
            phone.tap("Bakery Miller");
            // The order's text on the stop screen shows the tap opened the right order.
            assertTrue(phone.screen(), phone.screenTexts().contains("Deliver 3 pallets to the back door"));

            // Each quick-menu step is checked right after it: starting gives active state 50 and
            // arriving 51.
            quick(phone, "Start order");
            assertEquals("50", database._getactivestopstate(main.processBA, "1001", "O"));
            quick(phone, "Arrived");
            assertEquals("51", database._getactivestopstate(main.processBA, "1001", "O"));
            // Pause and cancel ask first; the Yes tap answers that question on screen.
            quick(phone, "Pause order");
            phone.tap("Yes");
            // A paused order shows status 31 in DBStop; resuming restores active state 51.
            assertEquals(31, LoginTest.count("SELECT status FROM DBStop WHERE id = '1001'"));
            quick(phone, "Resume order");
            assertEquals("51", database._getactivestopstate(main.processBA, "1001", "O"));
            quick(phone, "Cancel");
            phone.tap("Yes");
            phone.tap("Goods damaged");
            // Cancelling with a reason sets status 32 and leaves no active stop.
            assertEquals(32, LoginTest.count("SELECT status FROM DBStop WHERE id = '1001'"));
            assertEquals(null, database._getactivestopid(main.processBA));

            // Waits for the cancel with its reason, then checks that start, arrival and pause each
            // reached the server for order 1001.
            assertTrue(phone.runUntil(15, () -> Jobs.holds(() -> server.received().toString().contains("\"abort_reason\":\"Goods damaged\""))));
            String sent = server.received().toString();
            for (String status : new String[] {"50", "51", "31"})
                assertTrue(sent, sent.contains("\"id\":\"1001\",\"status\":" + status));
        }
    }

    /** Opens the stop screen's quick menu and picks an entry. */
    static void quick(Host phone, String entry) throws Exception {
        // Queued before the menu opens, because answerModal polls modalAnswers when the app's
        // modal dialog appears; queued later, it would find none and cancel.
        phone.modalAnswers.add(entry);
        Jobs.action(phone, stop._id_action_menu);
    }
}
