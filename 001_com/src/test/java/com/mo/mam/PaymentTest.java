package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * On the arrived stop the driver takes the payment. Without the payment app on the phone the
 * card icon sends him to the store for it; with it, the app reads the card (or fails to) and answers
 * with the account, whose bank the bank-code list gives. Cash and card are stored and reach the server
 * with the finished order. The stop screen's quick menu and action-bar icons are reached through their
 * handlers (cstopmenu._handelmenuevent, _ab_itemclicked): they show no text to tap.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @Test
    public void cashAndCardAreStoredAndSent() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // the vehicle has the payment module (7), cash and card allowed
            Host phone = PaymentInfosTest.toInfoCentre(server, "\"modules\": [{\"id\": \"7\", \"options\": [{\"name\": \"CASH_ALLOW_CASH\", \"value\": \"1\"}, "
                    + "{\"name\": \"CASH_ALLOW_ECCARD\", \"value\": \"1\"}]}]");
            phone.tap("Orders");
            Jobs.arrive(phone, "Bakery Miller");

            phone.modalAnswers.add("Payment"); // the arrived order's menu offers the payment
            stop._ab_itemclicked(stop._id_action_menu);
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof actcash && phone.screenTexts().containsAll(java.util.List.of("To pay", "120"))));
            // card: no payment app to read the card, the store page for it opens
            actcash._ab_itemclicked(actcash._id_action_card);
            phone.run(1);
            assertTrue(phone.outside.toString(), phone.outside.stream().anyMatch(i -> android.content.Intent.ACTION_VIEW.equals(i.getAction())
                    && i.getDataString().endsWith("details?id=" + main._packagenamepayments)));
            // a card answer from an app without the card reader's permission is not taken
            org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent("com.mo.mam.DEBITCARD").putExtra("ACCOUNT", "1234567890").putExtra("PAN", "67280"));
            phone.run(1);
            assertTrue(actcash._readeracountid.isEmpty() && !phone.screenTexts().contains("1234567890"));
            // the payment app on the phone: a card it cannot read, then one it reads
            phone.paymentCardError("READ_FAILED");
            actcash._ab_itemclicked(actcash._id_action_card);
            assertTrue(phone.runUntil(5, () -> phone.screenTexts().contains("The card could not be read. Please try again.")));
            phone.tap("OK");
            phone.paymentCard("1234567890", "67280"); // its PAN is a bank of the list that came with module 7
            assertTrue(phone.runUntil(10, () -> Jobs.holds(() -> LoginTest.count("SELECT COUNT(*) FROM DBInstitute") == 3)));
            actcash._ab_itemclicked(actcash._id_action_card);
            assertTrue(phone.runUntil(5, () -> phone.screenTexts().containsAll(java.util.List.of("1234567890", "10010000"))));
            // cash and card, stored for the stop and sent with the finished order
            phone.type(1, "40");
            phone.type(2, "80");
            actcash._ab_itemclicked(actcash._id_action_save);
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof stop));
            // meanwhile the server deletes another order (with its next ping); this order's payments stay
            java.nio.file.Files.writeString(server.data.resolve("push.json"), "[{\"stopps\": {\"stop\": [{\"id\": \"1003\", \"delete\": true}]}}]");
            assertTrue(phone.runUntil(70, () -> Jobs.holds(() -> LoginTest.count("SELECT COUNT(*) FROM DBStop WHERE id = '1003'") == 0)));
            stop.mostCurrent._mystopmenu._handelmenuevent("OrderStatus.Ready");
            assertTrue(phone.runUntil(20, () -> Jobs.holds(() -> server.received().stream().anyMatch(l -> l.contains("\"status\":54")
                    && l.contains("{\"cash\":{\"stop_id\":\"1001\",\"dir\":\"O\"") && l.contains("\"cash_value\":40") && l.contains("\"ec_value\":80")
                    && l.contains("\"account_id\":\"1234567890\",\"bank_id\":\"10010000\"")))));
        }
    }
}
