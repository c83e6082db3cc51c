/*
 * Finishes an order through the info centre's stop menu and checks the close-out steps that three
 * config flags enable. The steps open one after another: choosing other stops to finish together,
 * the stop overview, then an ending note. Only after the last step does the server get a status 54
 * row that carries the extra stop, the note and the finished order's id, and the finished stops
 * leave DBStop.
 */
package com.mo.mam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Complete an order from the info centre's stop menu; the close-out steps the order's settings ask for come in turn. */
@RunWith(RobolectricTestRunner.class)
public class CompleteOrderTest {
    @Test
    public void finishedRunsMultiStopOverviewAndEndingNoteThenReportsReady() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // An empty message list keeps the message screen from opening after login, so the info
            // centre comes first.
            java.nio.file.Files.writeString(server.data.resolve("messages.json"), "[]");
            // Each of the three settings switches on one of the close-out steps this test walks
            // through.
            Jobs.config(server, "\"order_complete_filter\": \"1000\", \"order_show_summary_completion\": \"1\", \"client_order_show_ending_notes_on_completion\": \"1\"");
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            // Both conditions are needed: the three stops must be stored and the Orders tile shown
            // before it is tapped.
            assertTrue(phone.runUntil(30, () -> LoginTest.count("SELECT COUNT(*) FROM DBStop") == 3 && phone.screenTexts().contains("Orders")));
            phone.tap("Orders");
            phone.tap("Bakery Miller");
            WorkOrderTest.quick(phone, "Start order");
            WorkOrderTest.quick(phone, "Arrived");
            // Finished from the info centre's stop menu: the steps come over the info centre, which stays
            phone.back();
            phone.back();
            Jobs.action(phone, main._id_action_stop);
            phone.tap("Finished");
            // the steps come in the queue's order: stops finished together, overview, ending note
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof actfinishmultistopselect));
            assertTrue(phone.screen(), phone.screenTexts().containsAll(java.util.List.of("Hardware Store Lang", "Depot East")));
            // Choosing one of the two listed stops makes it finish together with the active order,
            // which is why its id appears in order_id.
            phone.tap("Depot East");
            Jobs.action(phone, actfinishmultistopselect._id_action_save);
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof actstopoverview));
            assertTrue(phone.screen(), phone.screenTexts().contains("Flour 25 kg"));
            Jobs.action(phone, actstopoverview._id_action_ok);
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof actinput));
            phone.type(1, "Left at the back door");
            Jobs.action(phone, actinput._id_action_save);

            assertTrue(phone.runUntil(15, () -> Jobs.holds(() -> server.received().toString().contains("\"status\":54"))));
            String ready = server.received().stream().filter(r -> r.contains("\"status\":54")).findFirst().get();
            // The ready row carries the active stop as id, the chosen stop as a one-element
            // order_id list, and the typed note.
            assertTrue(ready, ready.contains("\"id\":\"1001\"") && ready.contains("\"order_id\":[\"1003\"]") && ready.contains("\"endingnote\":\"Left at the back door\""));
            // Three stops minus the active one and the one finished with it leaves 1 row.
            assertEquals(1, LoginTest.count("SELECT COUNT(*) FROM DBStop"));
            assertEquals(null, database._getactivestopid(main.processBA));
            // The info centre stays the current screen after the steps, and no stop is active any
            // more.
            assertTrue(phone.screen(), phone.current() == phone.activity(main.class) && phone.screenTexts().contains("1"));
        }
    }
}
