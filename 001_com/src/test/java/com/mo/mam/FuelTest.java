/*
 * Fills the fuel form from the info centre and checks both that an incomplete form is refused and
 * that a full one is sent. Each field is set by queuing its answer and tapping its label; saving
 * with one field open shows a prompt, and after the last field is set the save returns to the info
 * centre and a fuelinfo row reaches the server.
 */
package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The driver fills the fuel form from the info centre; the entry reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class FuelTest {
    @Test
    public void filledFuelFormIsSentAndIncompleteOneIsRefused() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            assertTrue(phone.runUntil(40, () -> phone.current() instanceof actmessage));
            phone.tap(String.valueOf(actmessage._id_action_reply));
            phone.tap("Yes");
            assertTrue(phone.runUntil(10, () -> phone.current() instanceof main));

            phone.tap("Fuel");
            // Each pair is a field label and the answer its dialog gets; the loop queues the
            // answer before tapping the label.
            String[][] rows = {{"Tank", "Main tank"}, {"Fuel type", "Diesel"}, {"Litres", "50"}, {"Mileage", "1200"},
                    {"Payment type", "Fuel card"}, {"Total price", "80"}};
            for (String[] row : rows) {
                phone.modalAnswers.add(row[1]);
                phone.tap(row[0]);
            }
            // one field is still empty: nothing is stored
            phone.tap(String.valueOf(actfuel._id_action_save));
            assertTrue(phone.screen(), phone.screen().contains("Please"));
            phone.tap("OK");
            // The Yes answers the question that the "Full tank" tap raises, which fills the last
            // field.
            phone.modalAnswers.add("Yes");
            phone.tap("Full tank");
            phone.tap(String.valueOf(actfuel._id_action_save));
            // After saving, another question appears; No leads back to the info centre.
            phone.tap("No");
            assertTrue(phone.runUntil(10, () -> phone.current() instanceof main));
            // The wait is long because the row only leaves with a later transfer; the list entries
            // appear as ids 1 in it.
            assertTrue(phone.runUntil(70, () -> MessagingTest.sent(server, "\"fuelinfo\"", "\"liter\":\"50\"", "\"milage\":\"1200\"",
                    "\"tank_id\":\"1\"", "\"fuel_id\":\"1\"", "\"payment_id\":\"1\"", "\"complete\":\"1\"")));
        }
    }
}
