/*
 * Checks the fleet view: after login the server's single vehicle position is stored, listed behind
 * the Vehicles tile and drawn as a map marker. The map's HTML is read back from the web view
 * through the Robolectric shadow, and going back redraws the list with a date header above the
 * vehicle.
 */
package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The server's fleet positions are listed behind the Vehicles tile and shown on the map. */
@RunWith(RobolectricTestRunner.class)
public class FleetMapTest {
    @Test
    public void fleetPositionsFromTheServerAreListedAndMapped() throws Exception {
        try (StandInServer server = new StandInServer()) {
            java.nio.file.Files.writeString(server.data.resolve("messages.json"), "[]");
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            // Both the position and the three stops are awaited so that later syncs do not redraw
            // the screen mid-test.
            assertTrue(phone.runUntil(30, () -> LoginTest.count("SELECT COUNT(*) FROM DBVehicleLocation") == 1 && LoginTest.count("SELECT COUNT(*) FROM DBStop") == 3));
            // A few more seconds let the info centre settle before its tile is tapped.
            phone.run(3);
            phone.tap("Vehicles");
            assertTrue(phone.runUntil(5, () -> phone.screenTexts().containsAll(java.util.List.of("Truck 2", "Depot East - Berlin"))));
            Jobs.action(phone, actvehiclelocationlist._id_action_globe);
            assertTrue(phone.runUntil(5, () -> phone.current() instanceof actlocationmap));
            // The last HTML loaded into the map viewer's web view is taken from the shadow, since
            // nothing renders in the test.
            String html = Shadows.shadowOf(actlocationmap.mostCurrent._mapviewer.getObject()).getLastLoadDataWithBaseURL().data;
            // marker0 is the first marker, at the stored position 52.52, 13.405, written with a
            // tab as the page contains it.
            assertTrue(html, html.contains("var marker0 = new google.maps.Marker({\tposition: new google.maps.LatLng(52.52,13.405)"));
            // back on the list, it is drawn again with its date header
            phone.back();
            assertTrue(phone.screen(), phone.runUntil(5, () -> phone.current() instanceof actvehiclelocationlist && phone.screenTexts().containsAll(java.util.List.of("15.12.2026", "Truck 2"))));
        }
    }
}
