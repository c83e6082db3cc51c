package com.mo.mam.host;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the phone for the app under Robolectric: starts the launcher activity, keeps the activity
 * stack (pauses the current one when another starts, resumes it when that one finishes), creates and
 * starts each service the app starts, fires due alarms, and idles the main looper while real time
 * passes, so that socket and HTTP threads can post to it.
 */
public class Host {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /** Starts the app as the launcher does and runs it for a moment. */
    /** The intents for outside apps the app started (none of them is on this phone). */
    public final List<Intent> outsideApps = new ArrayList<>();

    public Host launch() throws Exception {
        dalvik.system.CloseGuard.setEnabled(false); // the app leaves cursors to the collector
        // the user has granted what the app asks for
        String[] wanted = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (wanted != null)
            shadowApp.grantPermissions(wanted);
        // the phone's own sticky broadcasts: network up, battery full and charging
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        app.sendStickyBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(android.net.ConnectivityManager.EXTRA_NETWORK_INFO, cm.getActiveNetworkInfo()));
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(android.os.BatteryManager.EXTRA_LEVEL, 100)
                .putExtra(android.os.BatteryManager.EXTRA_SCALE, 100).putExtra(android.os.BatteryManager.EXTRA_PLUGGED, 1));
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null)
            launcher = new Intent(Intent.ACTION_MAIN).setClassName(app, "com.mo.mam.main");
        startActivity(launcher);
        run(2);
        return this;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The running activity of that class, also one behind the current screen. */
    public Activity activity(Class<? extends Activity> cls) {
        for (ActivityController<? extends Activity> c : stack)
            if (c.get().getClass() == cls)
                return c.get();
        return null;
    }

    public boolean isRunning(Class<? extends Service> cls) {
        return services.containsKey(cls.getName());
    }

    /** Runs the phone for the given seconds of real time (fractions allowed). */
    public void run(double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        do {
            step();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.nanoTime() < end);
        step();
    }

    /** Runs until the condition holds or the time is up; returns whether it held. */
    public boolean runUntil(double maxSeconds, java.util.function.BooleanSupplier condition) {
        long end = System.nanoTime() + (long) (maxSeconds * 1e9);
        while (System.nanoTime() < end) {
            run(0.1);
            if (condition.getAsBoolean())
                return true;
        }
        return condition.getAsBoolean();
    }

    private void step() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            boolean busy = startServices() | startActivities() | finishActivities() | fireAlarms();
            if (!busy)
                break;
        }
    }

    private boolean startActivities() {
        boolean any = false;
        Intent intent;
        while ((intent = shadowApp.getNextStartedActivity()) != null) {
            any = true;
            startActivity(intent);
        }
        return any;
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent intent) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            outsideApps.add(intent); // an outside app (navigation, dialer, camera, store): not on this phone
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
        } catch (ClassNotFoundException e) {
            return;
        }
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.peek();
            if (top.get().getClass() == cls && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
                top.newIntent(intent);
                return;
            }
            top.pause().saveInstanceState(new android.os.Bundle()).stop();
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    private boolean finishActivities() {
        boolean any = false;
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing()) {
                any = true;
                boolean wasTop = c == stack.peek();
                stack.remove(c);
                if (wasTop)
                    c.pause().stop();
                c.destroy();
                if (wasTop && !stack.isEmpty())
                    stack.peek().restart().resume().visible().topActivityResumed(true);
            }
        }
        return any;
    }

    @SuppressWarnings("unchecked")
    private boolean startServices() {
        boolean any = false;
        Intent intent;
        while ((intent = shadowApp.getNextStoppedService()) != null) {
            any = true;
            ServiceController<? extends Service> sc = services.remove(intent.getComponent().getClassName());
            if (sc != null)
                sc.destroy();
        }
        while ((intent = shadowApp.getNextStartedService()) != null) {
            any = true;
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> sc = services.get(name);
            if (sc == null) {
                try {
                    sc = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    continue;
                }
                services.put(name, sc);
            } else {
                sc.withIntent(intent);
            }
            sc.startCommand(0, 1);
        }
        for (Map.Entry<String, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet())) {
            if (shadowOf(e.getValue().get()).isStoppedBySelf()) {
                services.remove(e.getKey());
                e.getValue().destroy();
                any = true;
            }
        }
        return any;
    }

    private boolean fireAlarms() {
        ShadowAlarmManager am = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        boolean any = false;
        for (ShadowAlarmManager.ScheduledAlarm a : am.getScheduledAlarms()) {
            if (a.getTriggerAtMs() <= System.currentTimeMillis() || a.getTriggerAtMs() <= android.os.SystemClock.elapsedRealtime()) {
                am.fireAlarm(a);
                any = true;
            }
        }
        return any;
    }

    // ---- what a person sees and does ----

    /** The texts of the visible views of the current screen, top to bottom. */
    public List<String> screenTexts() {
        return textsOf(current());
    }

    /** The texts an activity's views show, top to bottom (also of one behind the current screen). */
    public List<String> textsOf(Activity a) {
        List<View> views = visibleTextViews(a);
        List<String> out = new ArrayList<>();
        for (View v : views) {
            CharSequence t = ((TextView) v).getText();
            if (t == null || t.toString().trim().isEmpty())
                t = ((TextView) v).getHint();
            if (t != null && !t.toString().trim().isEmpty())
                out.add(t.toString().trim().replace('\n', ' '));
        }
        return out;
    }

    public String screen() {
        Activity a = current();
        StringBuilder sb = new StringBuilder("== " + (a == null ? "(no screen)" : a.getClass().getSimpleName()) + " ==\n");
        for (String t : screenTexts())
            sb.append("  ").append(t).append('\n');
        return sb.toString();
    }

    private List<View> visibleTextViews() {
        return visibleTextViews(current());
    }

    private List<View> visibleTextViews(Activity a) {
        List<View> out = new ArrayList<>();
        if (a == null)
            return out;
        collect(a == current() ? a.getWindow().getDecorView() : a.findViewById(android.R.id.content), out);
        if (a == current())
            for (View root : dialogRoots())
                collect(root, out);
        out.sort((x, y) -> {
            int[] p = new int[2], q = new int[2];
            x.getLocationOnScreen(p);
            y.getLocationOnScreen(q);
            return p[1] != q[1] ? Integer.compare(p[1], q[1]) : Integer.compare(p[0], q[0]);
        });
        return out;
    }

    private List<View> dialogRoots() {
        List<View> roots = new ArrayList<>();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing())
            roots.add(d.getWindow().getDecorView());
        return roots;
    }

    private static void collect(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView)
            out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                collect(g.getChildAt(i), out);
        }
    }

    /** Taps the visible view showing the text (or the view whose tag is that text). */
    public void tap(String text) {
        tap(text, 1);
    }

    /** Taps the n-th visible view (from 1, top to bottom) showing exactly the text, e.g. a list row under a title of the same text. */
    public void tap(String text, int n) {
        View target = null;
        for (View v : visibleTextViews()) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().equalsIgnoreCase(text) && --n == 0) {
                target = v;
                break;
            }
        }
        if (target == null)
            for (View v : visibleTextViews()) {
                CharSequence t = ((TextView) v).getText();
                if (t != null && t.toString().contains(text)) {
                    target = v;
                    break;
                }
            }
        if (target == null)
            throw new AssertionError("no visible view shows \"" + text + "\"\n" + screen());
        View clickable = target;
        // a row of a list: the list's item click, as a finger on the row gives
        for (View row = target; row.getParent() instanceof View; row = (View) row.getParent())
            if (row.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                int pos = list.getPositionForView(row);
                list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
                run(0.5);
                return;
            }
        while (!clickable.isClickable() && clickable.getParent() instanceof View)
            clickable = (View) clickable.getParent();
        clickable.performClick();
        run(0.5);
    }

    /** Types the text into the n-th visible text field (from 1, top to bottom). */
    public void type(int n, String text) {
        int i = 0;
        for (View v : visibleTextViews()) {
            if (v instanceof EditText && ++i == n) {
                ((EditText) v).setText(text);
                run(0.2);
                return;
            }
        }
        throw new AssertionError("no text field " + n + "\n" + screen());
    }

    public void back() {
        Activity a = current();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(0.5);
    }

    /** Saves a PNG of the current screen. */
    public void screenshot(String file) throws Exception {
        Activity a = current();
        if (a == null)
            return;
        View root = a.getWindow().getDecorView();
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
