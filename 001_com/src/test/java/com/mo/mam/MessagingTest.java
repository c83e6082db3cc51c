/*
 * Goes through messaging end to end. The must-reply message cannot be left with back, and it is
 * answered with Yes. The inbox message is opened and spoken, and a short message is sent to a
 * portal user. Each step is checked against the lines the server received, and the counts at the
 * end against DBMessage. The sent helper matches when every given part appears in one and the same
 * received line.
 */
package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Answer the message that must be answered, read the other in the inbox (and hear it), send a short message to a portal user. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    @Test
    public void answerReadAndComposeReachTheServer() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            assertTrue(phone.runUntil(40, () -> phone.current() instanceof actmessage
                    && phone.screen().contains("Can you take an extra pickup at Lake Road?")));
            // it must be answered: back stays on it
            phone.back();
            // Back is swallowed while the message still needs an answer.
            assertTrue(phone.screen(), phone.current() instanceof actmessage);
            phone.tap(String.valueOf(actmessage._id_action_reply));
            assertTrue(phone.screen(), phone.screenTexts().contains("No"));
            phone.tap("Yes");
            // The reply must carry the replyid of the answered message and text starting with Yes.
            assertTrue(phone.runUntil(10, () -> phone.current() instanceof main && sent(server, "\"replyid\":\"5002\"", "\"msg\":\"Yes")));
            assertTrue(sent(server, "\"id\":\"5002\",\"status\":\"read\""));

            phone.tap("Messages");
            // After the reply, only the other message from the server is left unread.
            assertTrue(phone.screen(), phone.screenTexts().contains("Unread (1)"));
            phone.tap("Good morning");
            // read aloud by the phone's speech engine, in German, without the line break markers
            phone.tap(String.valueOf(actmessage._id_action_tts));
            assertTrue(phone.runUntil(5, () -> phone.spoken.contains("Good morning, your tour T1 is ready.")));
            phone.back();
            assertTrue(phone.screen(), phone.screenTexts().contains("Unread (0)"));

            phone.tap(String.valueOf(messages._id_action_new));
            // The answer is queued before the tap so the modal choice the tap opens is answered
            // with it.
            phone.modalAnswers.add("To portal user");
            phone.tap(String.valueOf(newmessage._id_action_portal));
            phone.tap("Office Dispatch");
            phone.tap(String.valueOf(newmessage._id_action_shortmessage));
            phone.tap("On my way");
            phone.tap(String.valueOf(newmessage._id_action_send));
            // sending flushes the outbox: the read mark of the inbox message goes with it
            assertTrue(phone.runUntil(10, () -> sent(server, "\"msg\":\"On my way\"", "\"status\":\"new\"", "dispatch")
                    && sent(server, "\"id\":\"5001\",\"status\":\"read\"")));
            // Two sent messages: the reply and the new short message.
            assertTrue(phone.screen(), phone.screenTexts().contains("Sent (2)"));
            // Four rows in total: the two from the server plus the reply and the new message.
            assertTrue(LoginTest.count("SELECT COUNT(*) FROM DBMessage") == 4);
            // Answering clears must_reply on the answered message.
            assertTrue(LoginTest.count("SELECT COUNT(*) FROM DBMessage WHERE id = '5002' AND must_reply = 0") == 1);
        }
    }

    /** Some message the server received holds all the parts. */
    static boolean sent(StandInServer server, String... parts) {
        // All parts must appear in a single received message, not spread across several. Any
        // exception counts as false so the helper works inside runUntil.
        return Jobs.holds(() -> server.received().stream().anyMatch(m -> java.util.Arrays.stream(parts).allMatch(m::contains)));
    }
}
