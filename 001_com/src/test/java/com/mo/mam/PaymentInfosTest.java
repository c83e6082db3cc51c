/*
 * Opens the payment overview from the info menu and checks that it requests payments from the
 * server and lists today's total. The toInfoCentre helper writes an empty message list and a
 * custom config before the app starts, logs in and waits for the login flag and three stops. It
 * then runs two more seconds before handing the phone back.
 */
package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The info menu's payment overview asks the server for the payments and lists them by day. */
@RunWith(RobolectricTestRunner.class)
public class PaymentInfosTest {
    @Test
    public void paymentOverviewShowsTheServersPaymentsByDay() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Host phone = toInfoCentre(server, "\"modules\": [{\"id\": \"7\", \"options\": []}]"); // the vehicle has the payment module (7)

            // The handler is called directly with the menu id instead of tapping an action bar
            // view.
            main._ab_itemclicked(main._id_action_menu); // the action bar's menu icon
            phone.run(1);
            phone.tap("Payment overview");
            // The overview must send a payments_part request before anything is listed.
            assertTrue(phone.runUntil(20, () -> Jobs.holds(() -> server.received().stream().anyMatch(l -> l.contains("\"payments_part\"")))));
            // the overview: one row a day with its sums; the day opens the day's payments
            String day = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"));
            // The day row, the Total label and the sum 120.5 must all be on screen together.
            assertTrue(phone.runUntil(10, () -> phone.screenTexts().containsAll(java.util.List.of(day, "Total", "120.5"))));
            phone.tap(day);
            assertTrue(phone.screen(), phone.runUntil(5, () -> phone.screen().contains("4711 Baker Ltd, Springfield")));
        }
    }

    /** Logs in with these members of the server's config (no messages, so none pops up) and waits for the info centre. */
    static Host toInfoCentre(StandInServer server, String config) throws Exception {
        java.nio.file.Files.writeString(server.data.resolve("messages.json"), "[]");
        // The config is written in full, so any members not passed in config are absent.
        java.nio.file.Files.writeString(server.data.resolve("lists/config.json"), "{\"msg_allowed\": 1, \"order_allowed\": 1, " + config + "}");
        Host phone = StartApp.start(server);
        Jobs.login(phone, "demo1");
        // The login flag and the stop count are read inside holds because the database can throw
        // while login is still running.
        assertTrue(phone.runUntil(40, () -> Jobs.holds(() -> database._getloginsuccess(main.processBA) && LoginTest.count("SELECT COUNT(*) FROM DBStop") == 3)));
        phone.run(2);
        return phone;
    }
}
