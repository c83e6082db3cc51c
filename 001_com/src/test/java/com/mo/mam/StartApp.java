package com.mo.mam;

import com.mo.mam.host.Host;
import com.mo.mam.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The start command (see README): starts the stand-in server, starts the app from its launcher
 * intent, points it at the server through its own settings, prints the screen and saves a PNG.
 * Steps from -Dsteps (separated by ';'): tap:TEXT, type:N:TEXT, back, wait:SECONDS. -Dlog=true prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {
    @Test
    public void start() throws Exception {
        try (StandInServer server = new StandInServer()) {
            Host phone = start(server);
            String shots = System.getProperty("shots", "target/screens");
            new java.io.File(shots).mkdirs();
            int n = 0;
            show(phone, shots + "/screen" + n + ".png");
            for (String step : System.getProperty("steps", "").split(";")) {
                step = step.trim();
                if (step.isEmpty())
                    continue;
                System.out.println("> " + step);
                if (step.startsWith("tap:"))
                    phone.tap(step.substring(4));
                else if (step.startsWith("type:")) {
                    String[] p = step.split(":", 3);
                    phone.type(Integer.parseInt(p[1]), p[2]);
                } else if (step.equals("back"))
                    phone.back();
                else if (step.startsWith("wait:"))
                    phone.run(Double.parseDouble(step.substring(5)));
                phone.run(1);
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
        Host phone = new Host().launch();
        phone.runUntil(20, () -> main.mostCurrent != null && main.mostCurrent.activityBA != null);
        anywheresoftware.b4a.BA ba = main.processBA;
        config._setconfigvalue(ba, "ClientConnectionConfigSelected", "1");
        config._setconfigvalue(ba, "TestSocketHost", "127.0.0.1");
        config._setconfigvalue(ba, "TestSocketPort", String.valueOf(server.socketPort));
        config._setconfigvalue(ba, "TestServerUrl", "http://127.0.0.1:" + server.httpPort);
        // as the app's own server switch (actinfo) does after writing these settings
        anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba, main.getObject(), "ReloadForNewUser");
        phone.run(1);
        return phone;
    }

    private static void show(Host phone, String png) throws Exception {
        System.out.print(phone.screen());
        phone.screenshot(png);
        System.out.println("(screenshot " + png + ")");
    }
}
