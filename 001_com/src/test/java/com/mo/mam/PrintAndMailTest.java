/*
 * Puts two PDF print jobs on the server and adds the printing module to the sample's modules.
 * After login it checks that a DBPrintJobs row names one of the two jobs, that both files arrived
 * byte for byte in that row's folder, and that a PDF intent left the app. It then waits for the
 * sample mailbox's attachment to be fetched into moMail and opens it from the Documents menu.
 */
package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A document the server sends for printing is downloaded, recorded and opened; mail attachments are fetched, listed and opened. */
@RunWith(RobolectricTestRunner.class)
public class PrintAndMailTest {
    @Test
    public void printedDocumentIsFetchedAndMailAttachmentsAreListed() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // the portal has printing (1) besides the sample's documents (6) with its mailbox; the server sends a delivery note and a CMR to print
            java.nio.file.Path config = server.data.resolve("lists/config.json");
            Files.writeString(config, Files.readString(config).replace("\"modules\": [", "\"modules\": [{\"id\": 1, \"options\": []}, "));
            Files.writeString(server.data.resolve("messages.json"), "[]");
            // One small PDF body serves both documents, so each downloaded file is compared with
            // the same bytes.
            byte[] pdf = "%PDF-1.4\n% delivery note A-1001\n%%EOF\n".getBytes();
            Files.createDirectories(server.data.resolve("www/docs"));
            Files.write(server.data.resolve("www/docs/note1001.pdf"), pdf);
            Files.write(server.data.resolve("www/docs/cmr1002.pdf"), pdf);
            Files.writeString(server.data.resolve("printdocuments.json"),
                    "[{\"order_id\": \"1001\", \"order_name\": \"Bakery Miller\", \"filename\": \"note1001.pdf\", \"title\": \"Delivery note\", \"path\": \"/docs/note1001.pdf\"},"
                    + " {\"order_id\": \"1002\", \"order_name\": \"Hardware Store Lang\", \"filename\": \"cmr1002.pdf\", \"title\": \"CMR\", \"path\": \"/docs/cmr1002.pdf\"}]");
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            assertTrue(phone.runUntil(30, () -> LoginTest.count("SELECT COUNT(*) FROM DBPrintJobs") > 0 && phone.isRunning(backgroundservice.class)));
            // both are in the app's documents folder and handed to a PDF viewer
            String[] job = Jobs.row("SELECT file_path, file_name, stop_id, title FROM DBPrintJobs");
            assertTrue(java.util.Arrays.toString(job), java.util.List.of("note1001.pdf 1001 Delivery note", "cmr1002.pdf 1002 CMR").contains(job[1] + " " + job[2] + " " + job[3]));
            assertTrue(phone.runUntil(10, () -> Jobs.holds(() -> java.util.Arrays.equals(pdf, Files.readAllBytes(new java.io.File(job[0], "note1001.pdf").toPath()))
                    && java.util.Arrays.equals(pdf, Files.readAllBytes(new java.io.File(job[0], "cmr1002.pdf").toPath())))));
            assertTrue(phone.runUntil(5, () -> phone.outside.stream().anyMatch(i -> "application/pdf".equals(i.getType()))));
            // Cleared so the later PDF intent check can only be met by the opened attachment, not
            // by the print job.
            phone.outside.clear();

            // the sample mailbox's mail for tour T1 is fetched over POP3, its PDF kept in moMail
            assertTrue(phone.runUntil(70, () -> LoginTest.count("SELECT COUNT(*) FROM DBMailAttachments WHERE subject = 'T1' AND filename = 'tour-T1.pdf'") == 1));
            // The attachment file itself must be in the app's files directory under moMail and
            // begin like a PDF.
            assertTrue(Files.readString(new java.io.File(main.processBA.context.getFilesDir(), "moMail/tour-T1.pdf").toPath()).startsWith("%PDF-"));

            phone.tapTag(main._id_action_menu);
            phone.tap("Documents");
            assertTrue(phone.screen(), phone.current() instanceof actmailattachments && phone.screenTexts().containsAll(java.util.List.of("T1", "tour-T1.pdf")));
            // The menu entry is looked up through the app's translation, so the queued answer
            // matches the text the choice shows.
            String show = backgroundservice._trans._gettext("MENU_EMAIL_ATTACHMENT_SHOW");
            phone.modalAnswers.add(show);
            phone.tap("tour-T1.pdf");
            assertTrue(phone.outside.toString(), phone.runUntil(5, () -> phone.outside.stream().anyMatch(i -> "application/pdf".equals(i.getType()))));
        }
    }
}
