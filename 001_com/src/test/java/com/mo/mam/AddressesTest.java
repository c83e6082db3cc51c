package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An order's address is edited from the address list, a new order is made for another vehicle, and both reach the server. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {
    @Test
    public void editAnOrdersAddressAndAddAnOrderForAnotherVehicle() throws Exception {
        try (StandInServer server = new StandInServer()) {
            java.nio.file.Files.writeString(server.data.resolve("messages.json"), "[]");
            java.nio.file.Files.writeString(server.data.resolve("lists/config.json"),
                    "{\"msg_allowed\": 1, \"order_allowed\": 1, \"editorder\": \"1\", \"modules\": []}");
            // the server's client settings (clientconfig) come after the address list: the addresses stay
            java.nio.file.Files.writeString(server.data.resolve("push.json"), "[{\"clientconfig\": {\"config\": [{\"name\": \"tt\", \"value\": \"60\"}]}}]");
            // order 1002's country code is not in the country table
            java.nio.file.Path orders = server.data.resolve("orders.json");
            java.nio.file.Files.writeString(orders, java.nio.file.Files.readString(orders).replace("\"zip\": \"10117\", \"city\": \"Berlin\", \"co\": \"D\"", "\"zip\": \"10117\", \"city\": \"Berlin\", \"co\": \"F\""));
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            assertTrue(phone.runUntil(30, () -> LoginTest.count("SELECT COUNT(*) FROM DBAddress") == 1 && LoginTest.count("SELECT COUNT(*) FROM DBStop") == 3
                    && LoginTest.count("SELECT COUNT(*) FROM DBConfig WHERE name = 'tt'") == 1));
            phone.run(3);
            phone.tap("Orders");
            phone.tap("Hardware Store Lang");
            phone.tap("Lake Road"); // the editor shows the rest of the order's values, the country empty
            assertTrue(phone.screen(), phone.screenTexts().containsAll(java.util.List.of("Pickup", "Tom Lang", "030 7654321")) && !phone.screenTexts().contains("null"));
            phone.modalAnswers.add("Yes");
            phone.back();
            phone.back();
            phone.tap("Bakery Miller");
            phone.tap("Main Street"); // the order's address opens the stop editor with the order's values, sent unchanged
            assertTrue(phone.screen(), phone.screenTexts().containsAll(java.util.List.of("Deutschland", "Delivery", "Anna Miller", "030 1234567")));
            Jobs.action(phone, editstop._id_action_send);
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof stop));
            assertTrue(phone.runUntil(30, () -> Jobs.holds(() -> server.received().stream().anyMatch(l -> l.contains("\"action\":\"update\",\"id\":\"1001\",\"name1\":\"Bakery Miller\"")
                    && l.contains("\"co\":\"D\",\"category\":\"Delivery\"") && l.contains("\"contactperson\":\"Anna Miller\",\"phone\":\"030 1234567\"")))));
            phone.tap("Main Street");
            Jobs.action(phone, editstop._id_action_addresslist);
            phone.tap("Timber Yard Koch"); // the chosen address fills the form
            phone.run(1);
            assertTrue(phone.screen(), phone.screenTexts().containsAll(java.util.List.of("Timber Yard Koch", "Mill Lane", "10405", "Eva Koch")));
            Jobs.action(phone, editstop._id_action_send);
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof stop));
            assertTrue(phone.runUntil(30, () -> Jobs.holds(() -> server.received().stream().anyMatch(l -> l.contains("\"action\":\"update\",\"id\":\"1001\",\"name1\":\"Timber Yard Koch\"")
                    && l.contains("\"street\":\"Mill Lane\",\"hn\":\"8\",\"zip\":\"10405\"")))));
            // A new order for another vehicle: its "Add order" opens the stop editor with no stop; sent as createnativestop
            phone.back();
            phone.back();
            phone.tap("Vehicles");
            phone.modalAnswers.add("Add order");
            phone.tap("Truck 2");
            Jobs.action(phone, editstop._id_action_addresslist);
            phone.tap("Timber Yard Koch");
            phone.modalAnswers.add("Pickup");
            editstop.mostCurrent._etcategory.getObject().performClick(); // the category field opens its list
            editstop.mostCurrent._mylist._svlist.getObject().scrollTo(0, 9999); // swiped to its end
            phone.run(0.5);
            phone.type(1, "030 5550199"); // at the form's end: phone, mobile, email, note
            phone.type(4, "Gate 3");
            Jobs.action(phone, editstop._id_action_send);
            assertTrue(phone.runUntil(30, () -> Jobs.holds(() -> server.received().stream().anyMatch(l -> l.contains("{\"createnativestop\":{\"driverid\":\"driver1\"")
                    && l.contains("\"name1\":\"Timber Yard Koch\"") && l.contains("\"category\":\"Pickup\"") && l.contains("\"contactperson\":\"Eva Koch\",\"phone\":\"030 5550199\"")
                    && l.contains("\"notes\":\"Gate 3\",\"receiver\":\"TRUCK2\",\"address_id\":\"301\"")))));
        }
    }
}
