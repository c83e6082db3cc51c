// Stand-in for the BASIC-for-Android runtime's ServiceHelper: the foreground handling of a service module and
// (StarterHelper) the rule that the starter service is created, and its Service_Create has run, before any
// activity's first layout and before any other service's Service_Create.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;
    public int AutomaticForegroundMode = 0;

    public ServiceHelper(Service service) { this.service = service; }
    public static void init() { }
    public void StartForeground(int id, Notification notification) { service.startForeground(id, notification); }
    public void StopForeground(int id) { service.stopForeground(Service.STOP_FOREGROUND_REMOVE); }
    public void StopAutomaticForeground() { service.stopForeground(Service.STOP_FOREGROUND_REMOVE); }

    public static class StarterHelper {
        private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();
        private static boolean starterCreating;

        private static Class<?> starterClass() {
            try {
                return Class.forName(BA.packageName + ".starter");
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        /** True when the starter service has been created (or the app has none). */
        public static boolean starterRunning() {
            Class<?> c = starterClass();
            if (c == null) return true;
            BA pba = Common.processBAOf(c);
            return pba != null && pba.service != null;
        }
        /**
         * Creates the starter service, once, right now: its onCreate (Service_Create, then runWaitForLayouts) and
         * its onStartCommand run directly on a new instance, as the process's first module.
         */
        private static void ensureStarter() {
            if (starterCreating || starterRunning()) return;
            starterCreating = true;
            try {
                Class<?> c = starterClass();
                Service s = (Service) c.getDeclaredConstructor().newInstance();
                Context app = BA.applicationContext;
                try {
                    Service.class.getMethod("attach", Context.class, Class.forName("android.app.ActivityThread"), String.class,
                            android.os.IBinder.class, android.app.Application.class, Object.class)
                            .invoke(s, app, null, c.getName(), null, BA.applicationContext, null);
                } catch (ReflectiveOperationException e) {
                    java.lang.reflect.Method m = android.content.ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                    m.setAccessible(true);
                    m.invoke(s, app);
                }
                s.onCreate();
                s.onStartCommand(new Intent(app, c), 0, 1);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            } finally {
                starterCreating = false;
            }
        }
        /** Called by each activity's onCreate: true when the starter runs (the caller then waits for the layout itself). */
        public static boolean startFromActivity(Object activity, BA processBA, Runnable waitForLayout, boolean unused) {
            if (starterRunning()) return true;
            waiting.add(waitForLayout);
            ensureStarter();
            return false; // the starter has posted waitForLayout
        }
        /** Called by each other service's onCreate: true when Service_Create may be raised now. */
        public static boolean startFromServiceCreate(BA processBA, boolean unused) {
            ensureStarter();
            return starterRunning();
        }
        /** Runs the start now when the starter runs (true); otherwise the caller queues it with addWaitForLayout. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (!starterRunning()) return false;
            handleStart.run();
            return true;
        }
        public static void addWaitForLayout(Runnable r) {
            waiting.add(r);
            if (starterRunning()) runWaitForLayouts();
        }
        public static void removeWaitForLayout() { }
        /** Called by the starter once created: posts what waited for it; false when nothing waited. */
        public static boolean runWaitForLayouts() {
            boolean any = !waiting.isEmpty();
            for (Runnable r : waiting) BA.handler.post(r);
            waiting.clear();
            return any;
        }
        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> unused) {
            context.startService(intent);
        }
        /** The intent that started the service (a receiver's intent passed on as the extra "b4a_internal_intent"). */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                iw.setObject((Intent) intent.getParcelableExtra("b4a_internal_intent"));
            else
                iw.setObject(intent);
            return iw;
        }
    }
}
