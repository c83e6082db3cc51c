/*
 * Checks the photo upload path: a photo saved for order 1001 must stay on the phone while the
 * order is open. Once the stop is set active and finished, the photo must reach the server with
 * its order data and unchanged bytes. When the server has accepted it, both the file and its
 * DBMedia row must be gone.
 */
package com.mo.mam;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.PhoneCamera;
import com.mo.mam.host.StandInServer;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A photo waits until its order is completed, then goes to the server's upload script; once the server has it, it is removed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhoneCamera.class)
public class UploadTest {
    @Test
    public void photoOfACompletedOrderIsUploadedAndRemoved() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // the portal has the photo module (40); no message to answer over the info centre
            Files.writeString(server.data.resolve("lists/config.json"), "{\"msg_allowed\": 1, \"order_allowed\": 1, \"modules\": [{\"id\": 40, \"options\": []}]}");
            Files.writeString(server.data.resolve("messages.json"), "[]");
            // Installed before the app starts, so it is in place when the camera screen opens.
            PhoneCamera.install();
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            // Waits until the order list's three stops have arrived and the background service
            // runs, before the order is opened.
            assertTrue(phone.runUntil(30, () -> LoginTest.count("SELECT COUNT(*) FROM DBStop") == 3 && phone.isRunning(backgroundservice.class)));
            phone.tap("Orders");
            phone.tap("Bakery Miller");
            phone.tapTag(stop._id_action_camera);
            // After the camera icon, Photo opens the camera screen; Photo there leads on to the
            // image list, where the picture is saved.
            phone.tap("Photo");
            assertTrue(phone.screen(), phone.runUntil(5, () -> phone.current() instanceof actmocamera));
            phone.tap("Photo");
            assertTrue(phone.screen(), phone.runUntil(5, () -> phone.current() instanceof actmoimagelist));
            phone.tapTag(actmoimagelist._id_action_save);
            // The row the save created, found by media type 8 and the order's id; path and
            // filename locate the picture.
            String[] row = Jobs.row("SELECT path, filename FROM DBMedia WHERE type = 8 AND order_id = '1001'");
            java.io.File file = new java.io.File(row[0], row[1]);
            // Read now, because the file is deleted once the server has it.
            byte[] photo = Files.readAllBytes(file.toPath());
            // Three seconds with the order still open give the app the chance to send too early.
            phone.run(3);
            assertFalse("sent before the order is completed", server.received().stream().anyMatch(l -> l.contains("\"upload\"")));

            // the driver has started the order and completes it
            database._setactivestopstate(main.processBA, "1001", 50, "O");
            // The instance initializer of the anonymous cstops runs _initialize before _finishstop
            // is called on it.
            new cstops() {{ _initialize(main.processBA); }}._finishstop("1001", database._mysql);
            assertTrue(phone.runUntil(30, () -> Jobs.holds(() -> server.received().stream().anyMatch(l -> l.contains("\"upload\"")))));
            String upload = server.received().stream().filter(l -> l.contains("\"upload\"")).findFirst().get();
            // The request must carry media type 8, the order, comp_id 50000 and the photo's file
            // name.
            assertTrue(upload, upload.contains("type=8") && upload.contains("order_id=1001") && upload.contains("comp_id=50000") && upload.contains(row[1]));
            // The regex pulls the stored path out of the server's log line; the bytes stored there
            // must equal the photo's.
            assertTrue(java.util.Arrays.equals(photo, Files.readAllBytes(server.data.resolve(upload.replaceAll(".*\"stored\": ?\"([^\"]+)\".*", "$1")))));
            // the server answered 1: the file and its row are gone
            assertTrue(phone.runUntil(10, () -> !file.exists() && LoginTest.count("SELECT COUNT(*) FROM DBMedia") == 0));
        }
    }
}
