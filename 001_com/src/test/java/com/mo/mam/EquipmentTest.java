package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * On the arrived stop the driver counts the pallets received; at "Ready" the equipment step
 * sends the counts to the server. The stop screen's quick menu and action-bar icons are reached
 * through their handlers (cstopmenu._handelmenuevent, _ab_itemclicked): they show no text to tap.
 */
@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {
    @Test
    public void countedPalletsAreShownAndSentAtReady() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Host phone = PaymentInfosTest.toInfoCentre(server, "\"modules\": [{\"id\": \"16\", \"options\": [{\"name\": \"LOADING_EQUIPMENT_NO_SIGNATURE\", \"value\": \"1\"}, {\"name\": \"LOADING_EQUIPMENT_NO_SIGNATURE_IF_NO_QUANTITY\", \"value\": \"1\"}]}]");
            phone.tap("Orders");
            Jobs.arrive(phone, "Bakery Miller");

            // the equipment types come from the server, the 3 pallets to deliver from the order
            stop._ab_itemclicked(stop._id_action_equipment);
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof actequipmentlist));
            assertTrue(phone.screen(), phone.screenTexts().subList(1, 10).equals(java.util.List.of("Euro pallet", "abgegeben:", "3", "erhalten:", "0", "beschädigt:", "0", "zu liefern:", "3"))
                    && phone.screenTexts().contains("Mesh box"));
            phone.tap("Euro pallet");
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof actequipmentswap));
            phone.tap("+", 2); // one pallet received
            actequipmentswap._ab_itemclicked(actequipmentswap._id_action_save);
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof actequipmentlist && phone.screenTexts().subList(1, 6).equals(java.util.List.of("Euro pallet", "abgegeben:", "3", "erhalten:", "1"))));
            phone.back();

            // "Ready" runs the close-out steps; the equipment step's save sends the counts
            stop.mostCurrent._mystopmenu._handelmenuevent("OrderStatus.Ready");
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof actequipmentlist));
            actequipmentlist._ab_itemclicked(actequipmentlist._id_action_save);
            assertTrue(phone.runUntil(20, () -> Jobs.holds(() -> server.received().stream().anyMatch(l -> l.contains(
                    "{\"equipments\":{\"id\":\"501\",\"transactions\":[{\"id\":\"1\",\"deliver\":\"3\",\"damaged\":\"0\",\"return\":\"1\"}]}}")))));
            assertTrue(phone.screen(), phone.runUntil(15, () -> Jobs.holds(() -> server.received().toString().contains("\"status\":54"))));

            // only "no signature if no quantity": a stop without equipment rows logs its empty transaction once
            database._mysql.ExecNonQuery("UPDATE DBModulSettings SET value = '0' WHERE name = 'LOADING_EQUIPMENT_NO_SIGNATURE'");
            Jobs.arrive(phone, "Hardware Store Lang");
            stop.mostCurrent._mystopmenu._handelmenuevent("OrderStatus.Ready");
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof actequipmentlist));
            actequipmentlist._ab_itemclicked(actequipmentlist._id_action_save);
            phone.tap("Yes"); // finish although nothing was swapped
            assertTrue(phone.screen(), phone.runUntil(15, () -> Jobs.holds(() -> server.received().stream().anyMatch(l -> l.contains("\"status\":54") && l.contains("\"id\":\"1002\"")))));

            // with both options off the driver signs first; a refused save or the customer step left by Back sets no flag
            database._mysql.ExecNonQuery("UPDATE DBModulSettings SET value = '0' WHERE name = 'LOADING_EQUIPMENT_NO_SIGNATURE_IF_NO_QUANTITY'");
            Jobs.arrive(phone, "Depot East");
            stop.mostCurrent._mystopmenu._handelmenuevent("OrderStatus.Ready");
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof actequipmentlist));
            actequipmentlist._ab_itemclicked(actequipmentlist._id_action_save);
            phone.tap("Yes");
            assertTrue(phone.screen(), phone.runUntil(5, () -> phone.current() instanceof actsignature));
            phone.tapTag(actsignature._id_action_save); // nothing drawn
            assertTrue(phone.screen(), phone.screen().contains(backgroundservice._trans._gettext("Sig_signature_fail")));
            phone.tap("OK");
            String flags = "SELECT sig_loading_d || ',' || sig_loading_c FROM DBStop WHERE id = '1003'";
            assertTrue(Jobs.row(flags)[0], Jobs.row(flags)[0].equals("0,0"));
            phone.drag((android.view.View) actsignature.mostCurrent._panel1.getObject(), 20, 20, 80, 60, 140, 30, 200, 80);
            phone.tapTag(actsignature._id_action_save);
            assertTrue(phone.screen(), phone.screenTexts().contains("Customer signature") && Jobs.row(flags)[0].equals("1,0"));
            actsignature._ab_itemclicked(actsignature._id_action_back); // customer step -> driver pad
            actsignature._ab_itemclicked(actsignature._id_action_back); // leaves the signature
            assertTrue(phone.screen(), phone.runUntil(5, () -> phone.current() instanceof actequipmentlist) && Jobs.row(flags)[0].endsWith(",0"));
            phone.back();
            phone.tap("Depot East");
            assertTrue(phone.screen(), phone.runUntil(5, () -> phone.current() instanceof stop));

            // with no equipment type left to book, "Ready" skips the equipment step
            database._mysql.ExecNonQuery("DELETE FROM DBEquipment");
            stop.mostCurrent._mystopmenu._handelmenuevent("OrderStatus.Ready");
            assertTrue(phone.screen(), phone.runUntil(15, () -> Jobs.holds(() -> server.received().stream().anyMatch(l -> l.contains("\"status\":54") && l.contains("\"id\":\"1003\"") && l.contains("\"sig_loading_c\":0")))));
            assertTrue(phone.screen(), !(phone.current() instanceof actequipmentlist));
            // everything logged before has gone out now: the empty transaction of order 1002 was logged once
            String empty = "{\"equipments\":{\"transactions\":[]}}", sent = server.received().toString();
            assertTrue(sent, sent.split(java.util.regex.Pattern.quote(empty), -1).length == 2);
        }
    }
}
