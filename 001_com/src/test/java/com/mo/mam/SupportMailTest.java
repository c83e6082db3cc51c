/*
 * Checks that support mail requests pushed by the server are handled: the server's push file
 * carries a support mail account and two send requests. The app then starts and logs in, and the
 * server's log must show exactly one mail, the database, sent to the support address.
 */
package com.mo.mam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's diagnostics: its support account is stored, the requested database is mailed through
 *  it, and a file outside the app's folder is not sent. */
@RunWith(RobolectricTestRunner.class)
public class SupportMailTest {
    @Test
    public void requestedDatabaseMailedThroughPushedAccount() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // Written before the app starts, so the first push already holds both requests; the
            // FILE request names a path one folder above the app's files folder.
            Files.writeString(server.data.resolve("push.json"), "[{\"support\": {\"host\": \"127.0.0.1\", \"port\": {smtp},"
                    + " \"user\": \"device\", \"password\": \"secret\", \"from\": \"device@localhost\"}},"
                    + " {\"sendmail\": [{\"reciver\": \"support@localhost\", \"c1\": {\"type\": \"FILE\", \"name\": \"../outside.txt\"}},"
                    + " {\"reciver\": \"support@localhost\", \"c1\": {\"type\": \"DATABASE\"}}]}]");
            Host phone = StartApp.start(server);
            // The file really exists there, so a single mail proves it was refused, not merely
            // absent.
            Files.writeString(main.processBA.context.getFilesDir().toPath().resolveSibling("outside.txt"), "not the app's");
            Jobs.login(phone, "demo1");
            Path out = server.data.resolve("server.out");
            // (?s) lets the pattern match anywhere in the whole log, and a size starting with 1 to
            // 9 rejects an empty attachment.
            assertTrue(phone.runUntil(60, () -> Jobs.holds(() -> Files.readString(out).matches(
                    "(?s).*smtp: mail to support@localhost \"Database\" attachments motelematix\\.db \\([1-9][0-9]* bytes\\).*"))));
            // One mail line only, so the request for the outside file sent nothing.
            assertEquals(1, Files.readAllLines(out).stream().filter(l -> l.contains(" smtp: mail to ")).count());
        }
    }
}
