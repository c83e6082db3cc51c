/*
 * Marks order 1001 as needing a signature, logs in, sets the order started and finishes it through
 * cstops, so that actsignature opens. The test confirms the signature text and checks that an
 * empty pad is refused. It then draws strokes and saves, finds the upload on the server, and
 * checks that the stored file is a JPEG with dark pixels.
 */
package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** An order that needs a signature asks for one when it is completed; the drawn signature is saved and sent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureTest {
    @Test
    public void completingAnOrderAsksForTheSignatureAndSendsIt() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Path orders = server.data.resolve("orders.json");
            // replaceFirst changes only the first sig flag in the file, which belongs to order
            // 1001; the wait below checks that exactly one stop needs a signature.
            Files.writeString(orders, Files.readString(orders).replaceFirst("\"sig\": \"0\"", "\"sig\": \"1\"")); // order 1001
            Files.writeString(server.data.resolve("messages.json"), "[]"); // no message to answer over the info centre
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            assertTrue(phone.runUntil(30, () -> LoginTest.count("SELECT COUNT(*) FROM DBStop WHERE sig = '1'") == 1
                    && phone.isRunning(backgroundservice.class)));

            // the driver has started order 1001 and reports it ready
            database._setactivestopstate(main.processBA, "1001", 50, "O");
            new cstops() {{ _initialize(main.processBA); }}._finishstop("1001", database._mysql);
            assertTrue(phone.screen(), phone.runUntil(10, () -> phone.current() instanceof actsignature));

            // the customer reads the server's signature text, confirms, and gets the pad with the stop's name as signer
            assertTrue(phone.screen(), phone.screenTexts().contains("I confirm receipt of the goods listed."));
            phone.tapTag(actsignature._id_action_save);
            assertTrue(phone.screen(), phone.screenTexts().contains("Bakery Miller"));
            // an empty pad is refused
            phone.tapTag(actsignature._id_action_save);
            assertTrue(phone.screen(), phone.screen().contains(backgroundservice._trans._gettext("Sig_signature_fail")));
            phone.tap("OK");

            android.view.View pad = (android.view.View) actsignature.mostCurrent._panel1.getObject();
            // The drag passes through four points, drawing strokes that must leave dark pixels in
            // the saved picture.
            phone.drag(pad, 20, 20, 80, 60, 140, 30, 200, 80);
            phone.tapTag(actsignature._id_action_save);
            assertTrue(phone.runUntil(10, () -> !(phone.current() instanceof actsignature)));

            // the signature went to the server's upload script as a JPEG, with its order and signer
            assertTrue(phone.runUntil(30, () -> Jobs.holds(() -> server.received().stream().anyMatch(l -> l.contains("\"upload\"") && l.contains("order_id=1001")))));
            String upload = server.received().stream().filter(l -> l.contains("\"upload\"")).findFirst().get();
            assertTrue(upload, upload.contains("signer=Bakery Miller") && upload.contains(".jpg"));
            // The stored path is taken from the upload's log line by replacing the whole line with
            // the captured value of "stored".
            byte[] jpeg = Files.readAllBytes(server.data.resolve(upload.replaceAll(".*\"stored\": ?\"([^\"]+)\".*", "$1")));
            assertTrue(jpeg.length > 100 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
            assertTrue("the strokes are in the picture", hasDarkPixel(android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length)));
        }
    }

    /**
     * Reads the lowest byte of each packed ARGB pixel, which is blue: white 0xFFFFFFFF gives 255,
     * and a dark grey 0xFF202020 gives 32, below the threshold of 64. It scans row by row and
     * returns at the first such pixel.
     */
    static boolean hasDarkPixel(android.graphics.Bitmap b) {
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if ((b.getPixel(x, y) & 0xff) < 64)
                    return true;
        return false;
    }
}
