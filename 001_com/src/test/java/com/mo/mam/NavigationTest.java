/*
 * Configures a navigation app through the server's config and checks that choosing navigation from
 * an address's details hands the phone an outside intent for the maps app. The click helper finds
 * a view by predicate and climbs to a clickable or long-clickable ancestor. The intents the app
 * starts are collected in phone.outside.
 */
package com.mo.mam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With a navigation app configured (navclass), an address's action menu starts it with the destination. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    @Test
    public void startNavigationToAnAddress() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // With no messages, nothing covers the main screen after login.
            java.nio.file.Files.writeString(server.data.resolve("messages.json"), "[]");
            // The whole config is replaced, so only these members are set, with navclass among
            // them.
            java.nio.file.Files.writeString(server.data.resolve("lists/config.json"),
                    "{\"msg_allowed\": 1, \"order_allowed\": 1, \"navclass\": \"Google\", \"modules\": []}");
            Host phone = StartApp.start(server);
            Jobs.login(phone, "demo1");
            // Waits until the one address and three stops from the server are stored, so the
            // address list is not empty.
            assertTrue(phone.runUntil(30, () -> LoginTest.count("SELECT COUNT(*) FROM DBAddress") == 1 && LoginTest.count("SELECT COUNT(*) FROM DBStop") == 3));
            phone.run(3);
            Jobs.action(phone, main._id_action_menu);
            phone.tap("Addresses");
            // the arrow of the address row opens its details; a long press on the address, its actions
            click(phone.current().getWindow().getDecorView(), v -> v.getTag() instanceof clistbuilder._navigattag, false);
            phone.run(1);
            assertTrue(phone.screen(), phone.current() instanceof actaddressdetails);
            // The answer is queued before the long press so the action menu is answered with
            // navigation.
            phone.modalAnswers.add("Start navigation");
            click(phone.current().getWindow().getDecorView(), v -> v instanceof android.widget.TextView
                    && ((android.widget.TextView) v).getText().toString().contains("Mill Lane 8"), true);
            phone.run(1);
            assertTrue(phone.runUntil(5, () -> !phone.outside.isEmpty()));
            // The last outside intent is the one the navigation start produced.
            android.content.Intent nav = phone.outside.get(phone.outside.size() - 1);
            assertEquals("com.google.android.apps.maps", nav.getPackage());
            assertEquals("google.navigation:q=52.53,13.42", nav.getDataString());
        }
    }

    /** Clicks (or long-presses) the first clickable view at or above a view that matches. */
    static Object click(android.view.View v, java.util.function.Predicate<android.view.View> match, boolean longPress) {
        // Only the first matching view found depth-first is handled, even if its click returns
        // false. The search goes on only while subtrees return null, which means no match. It
        // climbs from the match to the first ancestor that accepts the kind of click asked for.
        if (match.test(v)) {
            while (!(longPress ? v.isLongClickable() : v.isClickable()) && v.getParent() instanceof android.view.View)
                v = (android.view.View) v.getParent();
            return longPress ? v.performLongClick() : v.performClick();
        }
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                Object done = click(((android.view.ViewGroup) v).getChildAt(i), match, longPress);
                if (done != null)
                    return done;
            }
        return null;
    }
}
