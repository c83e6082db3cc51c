/*
 * Checks GPS logging and mileage: after login, two fixes taken while an order is started reach the
 * server as gps rows, and the distance between them is counted for that order. The GPS service
 * must see the started order as active before the fixes, or the distance is not linked to it. The
 * distance shows up in DBConfig under the order's id and in the order's own DBStop row.
 */
package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After login the GPS service logs the phone's fixes as "gps" rows that reach the server, and counts a started order's mileage. */
@RunWith(RobolectricTestRunner.class)
public class GpsTrackingTest {
    @Test
    public void fixesAfterLoginReachTheServer() throws Exception {
        try (StandInServer server = new StandInServer()) {
            java.nio.file.Files.writeString(server.data.resolve("messages.json"), "[]");
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            assertTrue(phone.runUntil(30, () -> LoginTest.count("SELECT COUNT(*) FROM DBStop") == 3));
            phone.run(3);
            // driving to a started order counts its mileage
            phone.tap("Orders");
            phone.tap("Bakery Miller");
            WorkOrderTest.quick(phone, "Start order");
            // The started order's id must reach the GPS service before the first fix.
            assertTrue(phone.runUntil(5, () -> "1001".equals(gpsservice._activestopid)));
            // The third argument is the speed, 15 m/s, which is 15 × 3.6 = 54 km/h in the gps row.
            phone.gpsFix(52.517000, 13.388900, 15); // 54 km/h
            phone.run(10);
            phone.gpsFix(52.520000, 13.392000, 15);
            // sent with the next transfer (at most a minute later)
            assertTrue(phone.runUntil(75, () -> Jobs.holds(() -> server.received().stream()
                    .anyMatch(l -> l.contains("\"gps\":{") && l.contains("\"lat\":52520000") && l.contains("\"long\":13392000") && l.contains("\"speed\":54")))));
            assertTrue(server.received().stream().anyMatch(l -> l.contains("\"lat\":52517000")));
            // The last fix's latitude is also kept in the same integer form in the config.
            assertTrue(config._getconfigvalue(main.processBA, "lastGeofenceLat", "").equals("52520000"));
            // about 394 m between the fixes, kept for the order (DBConfig milage_distance with its stop)
            assertTrue(phone.runUntil(65, () -> Jobs.holds(() -> "1001".equals(config._getconfigvalue(main.processBA, "milage_stop_id", ""))
                    && Math.abs(Double.parseDouble(config._getconfigvalue(main.processBA, "milage_distance", "0")) - 394) < 10)));
            // and stored on the order's own row, which has a direction
            assertTrue(Jobs.holds(() -> Math.abs(Double.parseDouble(database._mysql.ExecQuerySingleResult("SELECT milage FROM DBStop WHERE id = '1001'")) - 394) < 10));
        }
    }
}
