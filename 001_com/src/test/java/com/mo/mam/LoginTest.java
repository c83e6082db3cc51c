/*
 * Covers the first start and login: a fresh app migrates its database, a wrong password shows the
 * server's refusal, and the right one registers and fills the orders and messages. The count
 * helper, used across the other tests, reads a single number from the app's database and returns
 * -1 on any error so polling conditions simply stay false.
 */
package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start, migrate, log in against the server, take its orders and messages. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void wrongPasswordShowsServerReasonThenRightLoginReachesInfoCentre() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Host phone = StartApp.start(server);
            assertTrue(phone.screen(), phone.screenTexts().contains("Login"));
            // A fresh start must leave the database at schema version 57.
            assertTrue(dbutils._getdbversion(main.processBA, database._mysql) == 57);

            Jobs.login(phone, "wrong");
            assertTrue(phone.runUntil(20, () -> phone.screen().contains("Wrong user name or password")));

            phone.tap("OK");
            Jobs.login(phone, "demo1");
            // The login flag is read inside holds because the database can throw while login is
            // still in progress.
            assertTrue(phone.runUntil(30, () -> Jobs.holds(() -> database._getloginsuccess(main.processBA))));
            // The first message the server received must be the register request.
            assertTrue(server.received().get(0).contains("\"register\""));
            // the server's orders and messages are in the app and counted on the info centre
            assertTrue(phone.runUntil(30, () -> count("SELECT COUNT(*) FROM DBStop") == 3 && count("SELECT COUNT(*) FROM DBMessage") == 2));
            // the message that must be answered is shown at once, over the info centre
            assertTrue(phone.runUntil(10, () -> phone.screen().contains("Can you take an extra pickup at Lake Road?")));
            java.util.List<String> infoCentre = phone.textsOf(phone.activity(main.class));
            // The info centre texts must include the counts 3 and 2, matching the DBStop and
            // DBMessage rows checked above.
            assertTrue(infoCentre.toString(), infoCentre.contains("3") && infoCentre.contains("2"));
        }
    }

    static int count(String sql) {
        try {
            // ExecQuerySingleResult returns text, so a missing table or a non-number fails in the
            // query or in parseInt and gives -1.
            return Integer.parseInt(database._mysql.ExecQuerySingleResult(sql));
        } catch (Exception e) {
            return -1;
        }
    }
}
