package com.mo.mam;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The driver does the departure inspection from the info centre menu, answers, signs and saves. */
@RunWith(RobolectricTestRunner.class)
public class InspectionTest {
    @Test
    public void answeredAndSignedInspectionIsStoredAndSent() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // a vehicle type the catalogue gives as an empty list: its import fails, the other type's questions stay
            java.nio.file.Path insp = server.data.resolve("lists/departure_inspections.json");
            // The replacement closes the existing type's entry and appends type "2" holding an
            // empty list before the outer braces close; if "]}}}" is not in the file, nothing
            // changes.
            java.nio.file.Files.writeString(insp, java.nio.file.Files.readString(insp).replace("]}}}", "]}, \"2\": []}}"));
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            assertTrue(phone.runUntil(40, () -> phone.current() instanceof actmessage));
            // The reply icon shows no text, so tap finds it through its tag, the action id as
            // text.
            phone.tap(String.valueOf(actmessage._id_action_reply));
            phone.tap("Yes");
            assertTrue(phone.runUntil(10, () -> phone.current() instanceof main));

            phone.tap(String.valueOf(main._id_action_menu));
            phone.tap("Inspection");
            assertTrue(phone.screen(), phone.screenTexts().contains("Tyres and wheels"));
            // save goes through the unanswered questions first
            phone.tap(String.valueOf(actinspectionlist._id_action_save));
            assertTrue(phone.screen(), phone.current() instanceof actinspectionanswers && phone.screenTexts().contains("Lights and indicators work"));
            phone.tap("OK");
            assertTrue(phone.screen(), phone.screenTexts().contains("Tyres and wheels"));
            // Answering the remaining question returns to the list, which now shows the answer.
            phone.tap("Defect");
            assertTrue(phone.screen(), phone.current() instanceof actinspectionlist && phone.screenTexts().contains("Defect"));
            phone.tap(String.valueOf(actinspectionlist._id_action_save));
            assertTrue(phone.screen(), phone.current() instanceof actinspectionsig);
            phone.type(1, "Max Driver");
            // an erased signature is no signature
            sign(phone.current().getWindow().getDecorView(), actinspectionsig.mostCurrent._sigpanel.getObject());
            phone.tap(String.valueOf(actinspectionsig._id_action_erase));
            phone.tap(String.valueOf(actinspectionsig._id_action_save));
            // The second accepted save leads back to main, so this first save must stay on the
            // signature screen.
            phone.run(1);
            assertTrue(phone.screen(), phone.current() instanceof actinspectionsig && phone.screenTexts().contains("Please sign first."));
            phone.tap("OK");
            sign(phone.current().getWindow().getDecorView(), actinspectionsig.mostCurrent._sigpanel.getObject());
            phone.tap(String.valueOf(actinspectionsig._id_action_save));
            assertTrue(phone.runUntil(10, () -> phone.current() instanceof main));
            // Two answer rows: "OK" and "Defect" for the two questions answered; the empty type
            // adds none.
            assertTrue(LoginTest.count("SELECT COUNT(*) FROM DBInspectionDay WHERE vehicle_id = 'TRUCK1'") == 1);
            assertTrue(LoginTest.count("SELECT COUNT(*) FROM DBInspectionQuestionResult") == 2);
            assertTrue(phone.runUntil(70, () -> MessagingTest.sent(server, "\"inspections\"", "TRUCK1")));
            assertTrue(main._transactioncontainer.toString(), main._transactioncontainer.getSize() == 0); // no transaction left open, all is committed
        }
    }

    /** A stroke across the signature field. */
    static void sign(View root, View pad) {
        // With i = 0..3 the stroke goes down at (20,20), moves through (50,30) and (80,40), and
        // lifts at (110,50), 20 ms apart.
        long t = SystemClock.uptimeMillis();
        int[] at = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < at.length; i++)
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, at[i], 20 + i * 30, 20 + i * 10, 0));
    }
}
