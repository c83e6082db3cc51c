/*
 * Follows three portal-backed screens from the info centre. A stop's long-press menu asks the
 * server for the order's recorded times. The Eco tile asks for the driving-style rating, first
 * with its server list moved away and then restored. The Order history tile lists past orders and
 * opens one. The longPress and find helpers locate a TextView by substring and long-press its
 * first long-clickable ancestor.
 */
package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An order's recorded times from the portal (stop menu), the driving-style rating (Eco tile), the order history. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {
    @Test
    public void stopTimesAndEcoRatingComeFromThePortal() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Files.writeString(server.data.resolve("messages.json"), "[]");
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            // Waits for the Orders tile and all three stops, so the order list is complete when it
            // opens.
            assertTrue(phone.runUntil(40, () -> phone.screenTexts().contains("Orders")
                    && LoginTest.count("SELECT COUNT(*) FROM DBStop") == 3));
            phone.tap("Orders");
            assertTrue(phone.runUntil(10, () -> phone.screen().contains("Bakery Miller")));
            // the stop's quick menu (long press) offers its time info
            phone.modalAnswers.add("Time info");
            longPress(phone, "Bakery Miller");
            // The time info must come from a getOrderDetail request for that order.
            assertTrue(phone.runUntil(10, () -> AvailableOrdersTest.has(server, "{\"getOrderDetail\":{\"order_id\":\"1001\"}}")));
            assertTrue(phone.runUntil(10, () -> phone.screen().contains("18 km")));
            assertTrue(phone.screen().contains("From: 14.12.2026 07:00:00") && phone.screen().contains("Until: 14.12.2026 07:40:00"));

            // the Eco tile: the driving-style rating of the portal's FMS data
            phone.back();
            phone.back();
            // with no data from the portal the rating is asked once, not again and again
            java.nio.file.Path rating = server.data.resolve("lists/fmseco.json");
            java.nio.file.Path away = server.data.resolve("fmseco.away");
            // With the list moved away the server has no rating data to answer with.
            Files.move(rating, away);
            phone.tap("Eco");
            phone.run(5);
            // After five seconds the screen shows no entries, and exactly one getfmseco request
            // was sent, so an empty answer is not retried.
            assertTrue(phone.screen(), phone.screenTexts().contains("No entries")
                    && server.received().stream().filter(l -> l.contains("getfmseco")).count() == 1);
            // With the file back, opening the tile again must send a new request and show the
            // rating.
            Files.move(away, rating);
            phone.back();
            phone.tap("Eco");
            // The request names the user and the vehicle ids as the server expects them.
            assertTrue(phone.runUntil(10, () -> AvailableOrdersTest.has(server, "{\"getfmseco\":{\"user_id\":\"DRIVER1\",\"vehicle_id\":\"truck1\"}}")));
            assertTrue(phone.runUntil(10, () -> phone.screen().contains("Eco 01.12.2026 - 14.12.2026")));
            java.util.List<String> eco = phone.screenTexts();
            // Both the overall rating and the braking rating are shown with their percentages.
            assertTrue(eco.toString(), eco.contains("78 %") && eco.contains("Overall rating") && eco.contains("58 %") && eco.contains("Braking"));

            // the Order history tile: the portal's list of past orders, one opened in detail
            phone.back();
            phone.tap("Order history");
            assertTrue(phone.runUntil(10, () -> phone.screen().contains("Sawmill Becker")));
            phone.tap("Sawmill Becker");
            // Opening a past order asks the server for that order's detail.
            assertTrue(phone.runUntil(10, () -> phone.current() instanceof actstophistorydetail
                    && AvailableOrdersTest.has(server, "{\"getOrderDetail\":{\"order_id\":\"0901\"}}")));
        }
    }

    static void longPress(Host phone, String text) {
        android.view.View v = find(phone.current().getWindow().getDecorView(), text);
        // Climbs parents until one accepts a long click, since the text view itself may not.
        while (!v.isLongClickable())
            v = (android.view.View) v.getParent();
        v.performLongClick();
        // One second of run time lets the menu or dialog the long press opens appear.
        phone.run(1);
    }

    /**
     * Returns the first TextView found depth-first whose text contains the given text, or null.
     */
    static android.view.View find(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text))
            return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null)
                    return f;
            }
        return null;
    }
}
