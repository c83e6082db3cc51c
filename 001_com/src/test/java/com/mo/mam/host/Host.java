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
import android.speech.tts.TextToSpeech;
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
import org.robolectric.shadows.ShadowTextToSpeech;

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
 * passes, so that socket and HTTP threads can post to it. It also plays the phone's speech engine and,
 * with a card set, the payment app.
 */
public class Host {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** What the app asked other apps to do (viewer, dialer, navigation, store), in order. */
    public final List<Intent> outside = new ArrayList<>();
    /** What the phone's speech engine said, in order. */
    public final List<String> spoken = new ArrayList<>();
    private TextToSpeech engine;
    private int engineSaid;

    /** Starts the app as the launcher does and runs it for a moment. */
    public Host launch() throws Exception {
        dalvik.system.CloseGuard.setEnabled(false); // the app leaves cursors to the collector
        dalvik.system.CloseGuard.setReporter((message, allocationSite) -> { });
        // the user has granted what the app asks for
        String[] wanted = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (wanted != null)
            shadowApp.grantPermissions(wanted);
        // the phone's own sticky broadcasts: network up, battery full and charging
        app.sendStickyBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(android.net.ConnectivityManager.EXTRA_NETWORK_INFO, wifi(true)));
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(android.os.BatteryManager.EXTRA_LEVEL, 100)
                .putExtra(android.os.BatteryManager.EXTRA_SCALE, 100).putExtra(android.os.BatteryManager.EXTRA_PLUGGED, 1));
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null)
            launcher = new Intent(Intent.ACTION_MAIN).setClassName(app, "com.mo.mam.main");
        anywheresoftware.b4a.Msgbox.modalDriver = this::answerModal;
        ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.GERMAN); // the speech engine has a German voice
        startActivity(launcher);
        run(2);
        return this;
    }


    /** What the driver picks, in order, in the modal dialogs the app opens next (a list entry or a button, or the text for its field). */
    public final Deque<String> modalAnswers = new ArrayDeque<>();

    /** Picks the next answer in the modal dialog on screen; with none left the dialog is cancelled. */
    private void answerModal() {
        android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String text = modalAnswers.poll();
        if (text != null && d.getListView() != null)
            for (int i = 0; i < d.getListView().getAdapter().getCount(); i++)
                if (text.equals(String.valueOf(d.getListView().getAdapter().getItem(i)))) {
                    d.getListView().performItemClick(null, i, i);
                    return;
                }
        if (text != null)
            for (int b : new int[] {android.content.DialogInterface.BUTTON_POSITIVE, android.content.DialogInterface.BUTTON_NEUTRAL, android.content.DialogInterface.BUTTON_NEGATIVE})
                if (d.getButton(b) != null && text.equals(String.valueOf(d.getButton(b).getText()))) {
                    d.getButton(b).performClick();
                    return;
                }
        List<View> fields = new ArrayList<>();
        if (text != null)
            collect(d.getWindow().getDecorView(), fields);
        for (View v : fields)
            if (v instanceof EditText) { // a dialog with a text field: the text is typed and confirmed
                ((EditText) v).setText(text);
                d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                return;
            }
        d.cancel();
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

    /** The payment app's package; on the phone once a card is set. */
    private static final String PAYMENT_APP = "com.mo.mop";
    private android.os.Bundle card;

    /** Puts the payment app on the phone; each start of it answers with the card's account and PAN, as its card reader reads them. */
    public void paymentCard(String account, String pan) {
        android.os.Bundle b = new android.os.Bundle();
        b.putString("ACCOUNT", account);
        b.putString("PAN", pan);
        paymentApp(b);
    }

    /** Puts the payment app on the phone; each start of it answers with the error (EXCEPTION_CONNECT, READ_FAILED). */
    public void paymentCardError(String code) {
        android.os.Bundle b = new android.os.Bundle();
        b.putString("ERROR", code);
        paymentApp(b);
    }

    private void paymentApp(android.os.Bundle answer) {
        boolean installed = card != null;
        card = answer;
        if (installed)
            return;
        ComponentName launcher = new ComponentName(PAYMENT_APP, PAYMENT_APP + ".MainActivity");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(launcher);
        android.content.IntentFilter f = new android.content.IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, f);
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
            boolean busy = startServices() | startActivities() | finishActivities() | fireAlarms() | speech();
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
        if (cn != null && cn.getPackageName().equals(PAYMENT_APP)) { // the payment app reads the card and answers, holding the receiver's permission (matched by name)
            app.sendBroadcast(new Intent("cardreader_test".equals(intent.getStringExtra("START_TYPE")) ? "com.mo.mam.CARDREADER_TEST" : "com.mo.mam.DEBITCARD").putExtras(card), "com.mo.mam.permission.CARD_READER_RESULT");
            return;
        }
        if (cn == null) { // an outside app (viewer, navigation, dialer, camera, store): not on this phone, recorded
            outside.add(intent);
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

    /** The phone's speech engine: it gets ready for each app that creates it and says what it is given. */
    private boolean speech() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts == null)
            return false;
        List<String> said = shadowOf(tts).getSpokenTextList();
        for (; tts == engine && engineSaid < said.size(); engineSaid++)
            spoken.add(said.get(engineSaid));
        if (tts == engine)
            return false;
        engine = tts;
        engineSaid = 0;
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return true;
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
            if ((t != null && t.toString().trim().equalsIgnoreCase(text)
                    || (t == null || t.length() == 0) && text.equals(String.valueOf(v.getTag()))) && --n == 0) {
                target = v;
                break;
            }
        }
        if (target == null)
            for (View v : visibleTextViews())
                if (v.getTag() != null && String.valueOf(v.getTag()).equals(text)) {
                    target = v;
                    break;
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
        // an entry of a list is picked through its list
        for (View row = target; row.getParent() instanceof View; row = (View) row.getParent())
            if (row.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                int pos = list.getPositionForView(row);
                list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
                run(0.5);
                return;
            }
        View clickable = target;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            if (clickable.getParent() instanceof android.widget.AdapterView) { // an entry of a list
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) clickable.getParent();
                int position = list.getPositionForView(clickable);
                list.performItemClick(clickable, position, list.getItemIdAtPosition(position));
                run(0.5);
                return;
            }
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
        run(0.5);
    }

    /** Types the text into the n-th visible text field (from 1, top to bottom); fields of panels moved off the screen do not count. */
    public void type(int n, String text) {
        int i = 0;
        for (View v : visibleTextViews()) {
            if (v instanceof EditText && v.getGlobalVisibleRect(new android.graphics.Rect()) && ++i == n) {
                ((EditText) v).setText(text);
                run(0.2);
                return;
            }
        }
        throw new AssertionError("no text field " + n + "\n" + screen());
    }

    /** Taps the visible view of the current screen whose tag is that value (icon buttons without text). */
    public void tapTag(Object tag) {
        List<View> found = new ArrayList<>();
        findTag(current().getWindow().getDecorView(), tag, found);
        if (found.isEmpty())
            throw new AssertionError("no visible view tagged " + tag + "\n" + screen());
        found.get(0).performClick();
        run(0.5);
    }

    private static void findTag(View v, Object tag, List<View> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (tag.equals(v.getTag()))
            out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                findTag(((ViewGroup) v).getChildAt(i), tag, out);
    }

    /** Draws with a finger on the view: down at the first point, moves through the rest, up at the last. */
    public void drag(View v, float... xy) {
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == xy.length - 2 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 10L, action, xy[i], xy[i + 1], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        run(0.3);
    }

    public void back() {
        Activity a = current();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(0.5);
    }

    // ---- what the phone itself does ----

    /** A call rings and ends unanswered, as the telephony service reports it to its listeners. */
    public void missedCall(String number) {
        callState(android.telephony.TelephonyManager.CALL_STATE_RINGING, number);
        callState(android.telephony.TelephonyManager.CALL_STATE_IDLE, "");
    }

    /** Every context (the app, each service and screen) has its own TelephonyManager with its listeners. */
    private void callState(int state, String number) {
        List<Context> contexts = new ArrayList<>(List.of(app));
        for (ServiceController<? extends Service> s : services.values())
            contexts.add(s.get());
        for (ActivityController<? extends Activity> a : stack)
            contexts.add(a.get());
        java.util.Set<Object> done = new java.util.HashSet<>();
        for (Context c : contexts) {
            Object tm = c.getSystemService(Context.TELEPHONY_SERVICE);
            if (done.add(tm))
                shadowOf((android.telephony.TelephonyManager) tm).setCallState(state, number);
        }
        run(0.5);
    }

    /** The data connection goes down or comes back: the connectivity broadcast with the new network state. */
    public void network(boolean connected) {
        android.net.NetworkInfo ni = wifi(connected);
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(connected ? ni : null);
        app.sendStickyBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION).putExtra(android.net.ConnectivityManager.EXTRA_NETWORK_INFO, ni));
        run(0.5);
    }

    /** The user switches the GPS location provider on or off. */
    public void gps(boolean on) {
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, on);
        run(0.5);
    }

    /** The phone's Wi-Fi network as the platform describes it (with its type name). */
    @SuppressWarnings("deprecation")
    private static android.net.NetworkInfo wifi(boolean connected) {
        android.net.NetworkInfo ni = org.robolectric.shadows.ShadowNetworkInfo.newInstance(connected ? android.net.NetworkInfo.DetailedState.CONNECTED
                : android.net.NetworkInfo.DetailedState.DISCONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, connected);
        org.robolectric.util.ReflectionHelpers.setField(ni, "mTypeName", "WIFI");
        return ni;
    }

    /** The phone's GPS receiver gets a fix (degrees, speed in m/s), accurate to 5 m. */
    public void gpsFix(double lat, double lon, float speed) {
        android.location.Location l = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setSpeed(speed);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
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
