package com.mo.mam;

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

/** The driver takes a photo of an order from its stop screen; it is stored and sent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhoneCamera.class)
public class PhotoTest {
    @Test
    public void photoTakenOnTheStopScreenIsStoredAndSent() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // the portal has the photo module (40); no message to answer over the info centre
            Files.writeString(server.data.resolve("lists/config.json"), "{\"msg_allowed\": 1, \"order_allowed\": 1, \"modules\": [{\"id\": 40, \"options\": []}]}");
            Files.writeString(server.data.resolve("messages.json"), "[]");
            PhoneCamera.install();
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            assertTrue(phone.runUntil(30, () -> LoginTest.count("SELECT COUNT(*) FROM DBStop") == 3 && phone.isRunning(backgroundservice.class)));
            phone.tap("Orders");
            phone.tap("Bakery Miller");
            phone.tapTag(stop._id_action_camera);
            assertTrue(phone.screen(), phone.screenTexts().contains("Photos 0 / 10"));
            phone.tap("Photo");
            assertTrue(phone.screen(), phone.runUntil(5, () -> phone.current() instanceof actmocamera));
            phone.tap("Photo");
            assertTrue(phone.screen(), phone.runUntil(5, () -> phone.current() instanceof actmoimagelist && phone.screenTexts().contains("Photos 1 / 10")));
            // a tap on the photo in the list ("pictureClick") shows it full screen, Back returns to the list
            actmoimagelist._handlelistevents("pictureClick", 0);
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof actmoimageview));
            phone.back();
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof actmoimagelist));
            phone.tapTag(actmoimagelist._id_action_save);
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof stop));

            // the photo is a JPEG in the app's photo folder, kept for the order until it is completed
            String[] row = Jobs.row("SELECT path, filename FROM DBMedia WHERE type = 8 AND order_id = '1001'");
            byte[] jpeg = Files.readAllBytes(new java.io.File(row[0], row[1]).toPath());
            assertTrue((jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
            android.graphics.Bitmap photo = android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            assertTrue(photo.getWidth() + "x" + photo.getHeight(), photo.getWidth() > 0 && SignatureTest.hasDarkPixel(photo));
            assertTrue(LoginTest.count("SELECT piccount FROM DBStop WHERE id = '1001'") == 1);

            // photos 2-10 are taken, 1 and 2 deleted: the list loads as _10, _3 ... _9 (sorted by name), and the
            // next photo, first named _9, clashes with the last entry; it must not then take _10's name
            photos(phone, 9, 0, 0);
            photos(phone, 1);
            assertTrue(LoginTest.count("SELECT COUNT(DISTINCT filename) FROM DBMedia WHERE type = 8 AND order_id = '1001'") == 9);
        }
    }

    /** Opens the stop's photo list, takes n photos, deletes the rows shown at the positions drop, one by one, and saves. */
    static void photos(Host phone, int n, int... drop) throws Exception {
        phone.tapTag(stop._id_action_camera);
        assertTrue(phone.runUntil(5, () -> phone.current() instanceof actmoimagelist));
        for (int i = 0; i < n; i++) {
            int size = actmoimagelist._piclist.getSize();
            phone.tap("Photo");
            assertTrue(phone.screen(), phone.runUntil(5, () -> phone.current() instanceof actmocamera));
            phone.tap("Photo");
            assertTrue(phone.screen(), phone.runUntil(5, () -> phone.current() instanceof actmoimagelist && actmoimagelist._piclist.getSize() == size + 1));
        }
        for (int position : drop) {
            phone.modalAnswers.add("Delete photo");
            actmoimagelist._removepicture(position);
        }
        phone.tapTag(actmoimagelist._id_action_save);
        assertTrue(phone.runUntil(5, () -> phone.current() instanceof stop));
    }
}
