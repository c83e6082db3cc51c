/*
 * Checks language switching on the login screen and the download of a language that the server's
 * portal lists. Before the app starts, the test empties the pushed messages and alters the served
 * Slovak file. It then switches the login screen to German, logs in with the German button and
 * waits until the language file, its flag and the DBTranslation row are in place. Finally it picks
 * the new language on the rebuilt spinner. The spinner and items helpers find the first Spinner in
 * the view tree and read its adapter entries as strings.
 */
package com.mo.mam;

import static org.junit.Assert.assertTrue;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** German on the login screen; after login the portal's new language is downloaded and offered. */
@RunWith(RobolectricTestRunner.class)
public class LanguagesTest {
    @Test
    public void germanLoginScreenAndNewLanguageDownloaded() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // With no pushed messages, no message screen covers the info centre after login.
            java.nio.file.Files.writeString(server.data.resolve("messages.json"), "[]"); // the info centre stays in front
            java.nio.file.Path sk = server.data.resolve("www/android_client/res/translations/fleetlang_sk.zip");
            // The served file is altered before the app starts, so the download after login reads
            // the altered content.
            java.nio.file.Files.writeString(sk, "\n" + java.nio.file.Files.readString(sk)); // a blank line in a language file is skipped
            Host phone = StartApp.start(server);
            // The first Spinner in depth-first order on the start screen is taken as the language
            // chooser.
            android.widget.Spinner languages = spinner(phone.current().getWindow().getDecorView());
            // Before login only the languages known on the device are offered.
            assertTrue(!items(languages).contains("Slowakisch"));
            languages.setSelection(items(languages).indexOf("Deutsch"));
            assertTrue(phone.runUntil(5, () -> phone.screenTexts().contains("Anmelden")));
            assertTrue(phone.screen(), phone.screenTexts().contains("Sprache") && phone.screenTexts().contains("Benutzer"));

            phone.type(1, "50000");
            phone.type(2, "driver1");
            phone.type(3, "TRUCK1");
            phone.type(4, "demo1");
            phone.type(5, "1000");
            phone.tap("Anmelden");
            // the portal's translation list names Slovak: its file and flag are fetched, the row is done
            File dir = main.processBA.context.getFilesDir();
            // All three must hold together. The row with changed = 0 marks the download of that
            // language as finished.
            assertTrue(phone.runUntil(40, () -> new File(dir, "motelematix_sk.lng").isFile() && new File(dir, "flag_sk_72.png").isFile()
                    && LoginTest.count("SELECT COUNT(*) FROM DBTranslation WHERE id = 'SK' AND changed = 0") == 1));
            assertTrue(java.nio.file.Files.readString(new File(dir, "motelematix_sk.lng").toPath()).contains("LOGIN=Prihlasit"));
            // the language list of the login screen (rebuilt while the info centre shows) offers it
            assertTrue(phone.runUntil(5, () -> Jobs.holds(() -> items(main.mostCurrent._spnlanguage.getObject()).contains("Slowakisch"))));
            // chosen, the login screen shows the texts of the downloaded file
            android.widget.Spinner spinner = main.mostCurrent._spnlanguage.getObject();
            spinner.setSelection(items(spinner).indexOf("Slowakisch"));
            assertTrue(phone.runUntil(5, () -> phone.screenTexts().contains("Prihlasit")));
        }
    }

    /**
     * Returns the first Spinner found depth-first, or null when there is none. The loop condition
     * rechecks ViewGroup, so a leaf view ends the search at once.
     */
    static android.widget.Spinner spinner(android.view.View v) {
        if (v instanceof android.widget.Spinner)
            return (android.widget.Spinner) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.Spinner s = spinner(((android.view.ViewGroup) v).getChildAt(i));
            if (s != null)
                return s;
        }
        return null;
    }

    static java.util.List<String> items(android.widget.Spinner s) {
        // Each adapter item is turned into text with String.valueOf, so its position in the list
        // matches its position in the adapter for setSelection.
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < s.getAdapter().getCount(); i++)
            out.add(String.valueOf(s.getAdapter().getItem(i)));
        return out;
    }
}
