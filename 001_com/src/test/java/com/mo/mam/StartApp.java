/*
 * Serves both as a session run from the command line and as the start helper the other tests
 * share. The test method starts the server and the app, then performs the steps from the steps
 * property one by one. After each step it runs the phone for a second, prints new outside intents
 * and spoken texts, and takes a numbered screenshot. start() sets up proxy and trust store,
 * launches the app, writes the test server settings and reloads, so callers get a phone already
 * talking to the StandInServer.
 */
package com.mo.mam;

import com.mo.mam.host.Host;
import com.mo.mam.host.PhoneCamera;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The start command (see README): starts the stand-in server, starts the app from its launcher
 * intent, points it at the server through its own settings, prints the screen and saves a PNG.
 * Steps from -Dsteps (separated by ';'): tap:TEXT, type:N:TEXT, back, wait:SECONDS, pick:TEXT, draw,
 * gps:LAT:LON:SPEED, call:NUMBER, net:off|on, spin:TEXT, tapxy:X:Y, code:CODE, card:ACCOUNT:PAN,
 * card:error:CODE, launch (see README). The phone's camera answers; what its speech engine says is
 * printed as "spoken: TEXT". -Dlog=true prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = PhoneCamera.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        try (StandInServer server = new StandInServer()) {
            PhoneCamera.install();
            Host phone = start(server);
            // Screenshots go to target/screens unless the shots property names another folder;
            // screen0 is taken before any step runs.
            String shots = System.getProperty("shots", "target/screens");
            new java.io.File(shots).mkdirs();
            int n = 0, sent = 0, said = 0;
            show(phone, shots + "/screen" + n + ".png");
            // An empty property splits into one empty step, which is skipped below, as are stray
            // or doubled semicolons.
            for (String step : System.getProperty("steps", "").split(";")) {
                step = step.trim();
                if (step.isEmpty())
                    continue;
                System.out.println("> " + step);
                if (step.startsWith("tap:"))
                    phone.tap(step.substring(4));
                else if (step.startsWith("type:")) {
                    // The limit of 3 keeps any colons inside the text: type:2:a:b types a:b into
                    // field 2.
                    String[] p = step.split(":", 3);
                    phone.type(Integer.parseInt(p[1]), p[2]);
                } else if (step.equals("back"))
                    phone.back();
                else if (step.startsWith("wait:"))
                    phone.run(Double.parseDouble(step.substring(5)));
                else if (step.startsWith("pick:"))
                    phone.modalAnswers.add(step.substring(5));
                else if (step.equals("draw"))
                    phone.drag((android.view.View) (phone.current() instanceof actinspectionsig ? actinspectionsig.mostCurrent._sigpanel
                            : actsignature.mostCurrent._panel1).getObject(), 20, 20, 80, 60, 140, 30, 200, 80);
                else if (step.startsWith("gps:")) {
                    String[] p = step.split(":");
                    phone.gpsFix(Double.parseDouble(p[1]), Double.parseDouble(p[2]), Float.parseFloat(p[3]));
                } else if (step.startsWith("call:"))
                    phone.missedCall(step.substring(5));
                else if (step.startsWith("net:"))
                    phone.network(step.equals("net:on"));
                else if (step.startsWith("spin:")) {
                    android.widget.Spinner s = LanguagesTest.spinner(phone.current().getWindow().getDecorView());
                    if (!LanguagesTest.items(s).contains(step.substring(5)))
                        throw new AssertionError("the spinner offers " + LanguagesTest.items(s));
                    s.setSelection(LanguagesTest.items(s).indexOf(step.substring(5)));
                } else if (step.startsWith("tapxy:")) {
                    String[] p = step.split(":");
                    float x = Float.parseFloat(p[1]), y = Float.parseFloat(p[2]);
                    // Dragging from a point to itself acts as a single tap at x, y on the window.
                    phone.drag(phone.current().getWindow().getDecorView(), x, y, x, y);
                } else if (step.startsWith("code:"))
                    System.setProperty("mam.scan.code", step.substring(5));
                else if (step.startsWith("card:error:"))
                    phone.paymentCardError(step.substring(11));
                else if (step.startsWith("card:")) {
                    // Reached only for steps that are not card:error:, which is tested first
                    // because it also starts with card:; p[1] is the account and p[2] the PAN.
                    String[] p = step.split(":");
                    phone.paymentCard(p[1], p[2]);
                } else if (step.equals("launch"))
                    phone.launch();
                else
                    throw new IllegalArgumentException("unknown step " + step);
                phone.run(1);
                // sent and said remember how much of each list was already printed, so each step
                // prints only the new intents and spoken texts.
                for (; sent < phone.outside.size(); sent++)
                    System.out.println("outside app: " + phone.outside.get(sent).getAction() + " " + phone.outside.get(sent).getDataString());
                for (; said < phone.spoken.size(); said++)
                    System.out.println("spoken: " + phone.spoken.get(said));
                show(phone, shots + "/screen" + (++n) + ".png");
            }
            System.out.println("server received " + server.received().size() + " messages (" + server.data.resolve("received.jsonl")
                    + (Boolean.getBoolean("keep") ? ")" : ", -Dkeep=true keeps it)"));
        }
    }

    /** Starts the app and points it at the stand-in server through its own settings. */
    public static Host start(StandInServer server) throws Exception {
        if (Boolean.getBoolean("log"))
            org.robolectric.shadows.ShadowLog.stream = System.out;
        // the phone as a tester sets it up: its proxy is the stand-in (not for this machine's own addresses),
        // whose certificate for the bank-code list's addresses it trusts (its trust store, read at the first HTTPS request)
        java.nio.file.Path trust = java.nio.file.Files.createTempFile("phone-trust", ".p12");
        trust.toFile().deleteOnExit();
        try (java.io.InputStream in = StandInServer.class.getResourceAsStream("/standin/phone-trust.p12")) {
            java.nio.file.Files.copy(in, trust, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        System.setProperty("javax.net.ssl.trustStore", trust.toString());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        android.net.Proxy.setHttpProxySystemProperty(android.net.ProxyInfo.buildDirectProxy("127.0.0.1", server.proxyPort,
                java.util.List.of("localhost", "127.0.0.1")));
        Host phone = new Host().launch();
        // Waits up to 20 seconds for the main activity and its activityBA before the settings
        // below are written.
        phone.runUntil(20, () -> main.mostCurrent != null && main.mostCurrent.activityBA != null);
        anywheresoftware.b4a.BA ba = main.processBA;
        // Selects the test connection, then sets its socket host, its socket port and its HTTP URL
        // to the server's ports.
        config._setconfigvalue(ba, "ClientConnectionConfigSelected", "1");
        config._setconfigvalue(ba, "TestSocketHost", "127.0.0.1");
        config._setconfigvalue(ba, "TestSocketPort", String.valueOf(server.socketPort));
        config._setconfigvalue(ba, "TestServerUrl", "http://127.0.0.1:" + server.httpPort);
        // as the app's own server switch (actinfo) does after writing these settings
        anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba, main.getObject(), "ReloadForNewUser");
        phone.run(1);
        return phone;
    }

    /**
     * Prints the screen's text and saves its picture to the given PNG path.
     */
    private static void show(Host phone, String png) throws Exception {
        System.out.print(phone.screen());
        phone.screenshot(png);
        System.out.println("(screenshot " + png + ")");
    }
}
