/*
 * Checks the info list in the info centre's menu, using a config with the payment module and a
 * connection module that points back to the same StandInServer. It asserts the bank-code list
 * fetch (logged by the server, through the proxy), the diagnostic and licence screens, the
 * card-reader check against that list, and the switch to the listed test server, which leads to a
 * new login there. The helpers count the fetches in the server log and click list rows by their
 * exact text.
 */
package com.mo.mam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The info list of the info-centre menu: debug infos, licences, bank-code count and reload, card-reader test, and the switch to another server of the portal's list. */
@RunWith(RobolectricTestRunner.class)
public class InfoDiagnosticsTest {
    @Test
    public void infoListShowsDiagnosticsAndSwitchesServer() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Files.writeString(server.data.resolve("messages.json"), "[]");
            // the portal's client-connection module (50) names a test server: this one, as localhost; payment module 7 (cash and card)
            Files.writeString(server.data.resolve("lists/config.json"), "{\"msg_allowed\": 1, \"order_allowed\": 1, \"modules\": [{\"id\": \"7\", \"options\": ["
                    + "{\"name\": \"CASH_ALLOW_CASH\", \"value\": \"1\"}, {\"name\": \"CASH_ALLOW_ECCARD\", \"value\": \"1\"}]}, {\"id\": \"50\", \"options\": ["
                    + "{\"name\": \"CLIENT_CONNECTION_NAME_2\", \"value\": \"Test\"},"
                    + "{\"name\": \"CLIENT_CONNECTION_SOCKET_2\", \"value\": \"localhost:" + server.socketPort + "\"},"
                    + "{\"name\": \"CLIENT_CONNECTION_SERVER_URL_2\", \"value\": \"http://localhost:" + server.httpPort + "\"}]}]}");
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            assertTrue(phone.runUntil(40, () -> phone.screenTexts().contains("Orders")));
            // with module 7 the app fetched the bank-code list from its address, through the phone's proxy
            assertTrue(phone.runUntil(10, () -> Jobs.holds(() -> LoginTest.count("SELECT COUNT(*) FROM DBInstitute") == 3 && blzFetches(server) == 1)));
            assertTrue(Files.readString(server.data.resolve("server.out")).contains("proxy CONNECT files.example:443"));
            Jobs.action(phone, main._id_action_menu);
            tapItem(phone, "Info");
            assertTrue(phone.screen(), phone.current() instanceof actinfo);
            java.util.List<String> info = phone.screenTexts();
            assertTrue(info.toString(), info.contains("50000") && info.contains("TRUCK1") && info.contains("Client Connection Config")
                    && info.contains("localhost:" + server.socketPort));
            // The count sits in the text right after its label, so it is read at the label's index
            // plus one.
            assertEquals("3", info.get(info.indexOf("Number of bank codes") + 1));
            // a tap on the row fetches the list again, from the row's address
            phone.tap("Number of bank codes");
            // The second fetch uses the row's address, shown by the proxy line for a different
            // host.
            assertTrue(phone.runUntil(10, () -> Jobs.holds(() -> blzFetches(server) == 2
                    && Files.readString(server.data.resolve("server.out")).contains("proxy CONNECT blz.example:443"))));

            phone.tap("DebugInfos");
            // The debug screen shows the socket connection to the server's port as connected, and
            // a successful login.
            assertTrue(phone.screen(), phone.current() instanceof actdebuginfos && phone.screen().contains("127.0.0.1 : " + server.socketPort + " Connected: true")
                    && phone.screen().contains("loginSuccess: true"));
            phone.back();
            phone.tap("Licence");
            assertTrue(phone.screen(), phone.current() instanceof actlicence && phone.screenTexts().contains("Open Source"));
            phone.back();

            // the card-reader test: the payment app reads a card; its PAN finds the bank in the list, then one that no bank has
            phone.paymentCard("1234567890", "67280");
            phone.tap("Kartenleser");
            assertTrue(phone.screen(), phone.runUntil(5, () -> phone.screen().contains("Account number: 1234567890 Bank code: 100 100 00 IBAN: DE47 1001 0000 1234 5678 90 "
                    + "BIC: SAMPDEBBXXX Bankname: Sample Bank Berlin")));
            phone.tap("OK");
            phone.paymentCard("1234567890", "99999");
            phone.tap("Kartenleser");
            assertTrue(phone.screen(), phone.runUntil(5, () -> phone.screen().contains("Kreditinstitut nicht gefunden")));
            phone.tap("OK");

            // the test server of the list: the app keeps it in its settings and logs in anew there
            phone.tap("Test");
            phone.back();
            assertTrue(phone.runUntil(10, () -> phone.screenTexts().contains("Login")));
            assertEquals("localhost", config._getconfigvalue(main.processBA, "TestSocketHost", ""));
            assertEquals("1", config._getconfigvalue(main.processBA, "ClientConnectionConfigSelected", ""));
            // The number of register lines so far is a baseline, so only a register sent by the
            // new login can raise it.
            int registers = (int) server.received().stream().filter(l -> l.contains("\"register\"")).count();
            phone.type(4, "demo1");
            phone.tap("Login");
            assertTrue(phone.runUntil(40, () -> Jobs.holds(() -> server.received().stream().filter(l -> l.contains("\"register\"")).count() > registers)));
            // The info centre's Orders tile shows once the new login has finished.
            assertTrue(phone.runUntil(40, () -> phone.screenTexts().contains("Orders")));
        }
    }

    /** How often the server's log shows the bank-code list fetched. */
    static long blzFetches(StandInServer server) throws java.io.IOException {
        return Files.readAllLines(server.data.resolve("server.out")).stream().filter(l -> l.endsWith("http GET /scripts/get_blz_file.php?v=3")).count();
    }

    /** Taps the entry showing the text in a list view (the info-centre menu). */
    static void tapItem(Host phone, String text) {
        android.view.View v = exact(phone.current().getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof android.widget.AdapterView))
            v = (android.view.View) v.getParent();
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
        // The row's position and item id are taken from the list itself, as performItemClick
        // expects.
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        // One more second lets the screen that the click opens come up.
        phone.run(1);
    }

    /**
     * Searches the view tree depth first in child order and returns the first TextView whose whole
     * text equals text, or null when there is none.
     */
    static android.view.View exact(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text))
            return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View f = exact(((android.view.ViewGroup) v).getChildAt(i), text);
            if (f != null)
                return f;
        }
        return null;
    }
}
