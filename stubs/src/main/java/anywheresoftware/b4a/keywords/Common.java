// Stand-in for the BASIC-for-Android runtime's Common: the keywords of the generated code (all static).
// Module calls (CallSub*, StartService*, StartActivity) find a module by its class, its name or a class
// instance; a delayed call to a paused activity waits for its resume, one to a stopped service or receiver
// starts it and runs once the module has been created.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Random;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n", TAB = "\t", QUOTE = "\"";
    public static float Density = 1f;
    public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
    public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = null;
    public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;
    public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = null;
    public static final anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = null;
    public static final File File = null;
    public static final DateTime DateTime = null;
    public static final Regex Regex = null;
    public static final Bit Bit = null;
    public static final B4AApplication Application = null;
    public static final InputTypes InputTypes = null;
    private static final Random random = new Random();

    public static class InputTypes {
        public static final int TYPE_CLASS_NUMBER = android.text.InputType.TYPE_CLASS_NUMBER;
    }

    // ---- math and text
    public static boolean Not(boolean b) { return !b; }
    public static double Abs(double d) { return Math.abs(d); }
    public static double Max(double a, double b) { return Math.max(a, b); }
    public static double Min(double a, double b) { return Math.min(a, b); }
    public static double Floor(double d) { return Math.floor(d); }
    public static double Sqrt(double d) { return Math.sqrt(d); }
    public static double Power(double b, double e) { return Math.pow(b, e); }
    public static double ATan2D(double y, double x) { return Math.toDegrees(Math.atan2(y, x)); }
    public static long Round(double d) { return Math.round(d); }
    public static double Round2(double d, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(d * f) / f;
    }
    /** A random int from min (inclusive) to max (exclusive). */
    public static int Rnd(int min, int max) { return min + random.nextInt(max - min); }
    public static char Chr(int code) { return (char) code; }
    /** At least minInt integer digits (zero padded), at most maxFrac fraction digits, with grouping. */
    public static String NumberFormat(double number, int minInt, int maxFrac) {
        java.text.NumberFormat nf = java.text.NumberFormat.getInstance(BA.cul);
        nf.setMinimumIntegerDigits(minInt);
        nf.setMaximumFractionDigits(maxFrac);
        nf.setGroupingUsed(true);
        return nf.format(number);
    }
    public static String SmartStringFormatter(String format, Object value) {
        if (value instanceof Number && !(value instanceof Double || value instanceof Float)) return value.toString();
        if (value instanceof Number) return BA.NumberToString(((Number) value).doubleValue());
        return BA.ObjectToString(value);
    }
    public static String BytesToString(byte[] data, int start, int length, String charset) {
        try { return new String(data, start, length, charset); } catch (java.io.UnsupportedEncodingException e) { throw new RuntimeException(e); }
    }
    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
        return l;
    }
    public static List ArrayToList(int[] array) {
        List l = new List();
        l.Initialize();
        for (int i : array) l.Add(i);
        return l;
    }

    // ---- screen
    public static int DipToCurrent(int dip) { return Math.round(dip * Density); }
    private static DisplayMetrics metrics(BA ba) {
        Context c = ba != null && ba.context != null ? ba.context : BA.applicationContext;
        return c.getResources().getDisplayMetrics();
    }
    private static int[] rootSize(BA ba) {
        Activity a = activityOf(ba);
        if (a != null) {
            android.view.View v = a.getWindow().getDecorView().findViewById(android.R.id.content);
            if (v != null && v.getWidth() > 0) return new int[] {v.getWidth(), v.getHeight()};
        }
        DisplayMetrics dm = metrics(ba);
        return new int[] {dm.widthPixels, dm.heightPixels};
    }
    public static int PerXToCurrent(float percent, BA ba) { return (int) (rootSize(ba)[0] * percent / 100); }
    public static int PerYToCurrent(float percent, BA ba) { return (int) (rootSize(ba)[1] * percent / 100); }
    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = metrics(ba);
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    // ---- logging, errors, sender
    public static void LogImpl(String id, String message, int color) { Log.i("app", message); }
    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }
    public static Object Sender(BA ba) { return BA.senderHolder.get(); }

    // ---- dialogs
    /** The activity a BA belongs to (its own, or the module's current activity), null for services. */
    public static Activity activityOf(BA ba) {
        if (ba == null) return null;
        if (ba.activity != null) return ba.activity;
        BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        return a != null ? a.activity : null;
    }
    private static Context dialogContext(BA ba) {
        Activity a = activityOf(ba);
        if (a == null) throw new RuntimeException("A dialog needs an activity context.");
        return a;
    }
    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
    public static Object MsgboxAsync(CharSequence message, CharSequence title, Object ba) {
        return Msgbox2Async(message, title, "OK", "", "", null, (BA) ba, true);
    }
    /** Shows the dialog and returns it; the answer (DialogResponse value) is raised as msgbox_result on ba. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                                      Object icon, final BA ba, boolean cancelable) {
        AlertDialog.Builder b = new AlertDialog.Builder(dialogContext(ba)).setMessage(message).setTitle(title).setCancelable(cancelable);
        final AlertDialog[] d = new AlertDialog[1];
        final boolean[] done = new boolean[1];
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int which) {
                if (done[0]) return;
                done[0] = true;
                ba.raiseEvent2(d[0], true, "msgbox_result", false, which);
            }
        };
        if (positive != null && positive.length() > 0) b.setPositiveButton(positive, l);
        if (cancel != null && cancel.length() > 0) b.setNeutralButton(cancel, l);
        if (negative != null && negative.length() > 0) b.setNegativeButton(negative, l);
        if (icon instanceof anywheresoftware.b4a.AbsObjectWrapper && ((anywheresoftware.b4a.AbsObjectWrapper<?>) icon).getObjectOrNull() instanceof android.graphics.Bitmap)
            b.setIcon(new android.graphics.drawable.BitmapDrawable(dialogContext(ba).getResources(), (android.graphics.Bitmap) ((ObjectWrapper<?>) icon).getObject()));
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface di) {
                if (done[0]) return;
                done[0] = true;
                ba.raiseEvent2(d[0], true, "msgbox_result", false, anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL);
            }
        });
        d[0] = b.create();
        Msgbox.show(d[0]);
        return d[0];
    }
    /** Modal list: returns the chosen index, or DialogResponse.CANCEL. */
    public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
        CharSequence[] cs = new CharSequence[items.getSize()];
        for (int i = 0; i < cs.length; i++) cs[i] = BA.ObjectToCharSequence(items.Get(i));
        Msgbox.DialogResponse res = new Msgbox.DialogResponse(true);
        AlertDialog.Builder b = new AlertDialog.Builder(dialogContext(ba)).setTitle(title);
        if (checkedItem >= 0) b.setSingleChoiceItems(cs, checkedItem, res); else b.setItems(cs, res);
        Msgbox.msgbox(b.create(), false);
        return res.res;
    }
    /** Modal multi-choice list over the keys of map; the values (booleans) are set to the checked state. */
    public static void InputMap(final Map map, CharSequence title, BA ba) {
        int n = map.getSize();
        CharSequence[] cs = new CharSequence[n];
        boolean[] checked = new boolean[n];
        for (int i = 0; i < n; i++) {
            cs[i] = BA.ObjectToCharSequence(map.GetKeyAt(i));
            checked[i] = BA.ObjectToBoolean(map.GetValueAt(i));
        }
        Msgbox.DialogResponse res = new Msgbox.DialogResponse(true);
        AlertDialog.Builder b = new AlertDialog.Builder(dialogContext(ba)).setTitle(title)
                .setMultiChoiceItems(cs, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface d, int which, boolean isChecked) { map.Put(map.GetKeyAt(which), isChecked); }
                }).setPositiveButton("OK", res);
        Msgbox.msgbox(b.create(), false);
    }
    public static void DoEvents() { Msgbox.runDueMessages(); }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    // ---- resumable subs
    public static void Sleep(final BA ba, final BA.ResumableSub rsub, int ms) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                if (!ba.whenRunning(this)) return;
                BA.resumeSub(ba, rsub, null);
            }
        }, Math.max(0, ms));
    }
    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object senderFilter) {
        ba.waitForEvent(event, rsub, senderFilter);
    }

    // ---- modules
    /** The module class a target names: a Class, a module name (empty: the caller's own module) or an instance. */
    public static Class<?> moduleClass(BA ba, Object target) {
        if (target instanceof Class) return (Class<?>) target;
        if (target instanceof String) {
            String s = (String) target;
            try {
                return Class.forName(s.length() == 0 ? ba.className : s.indexOf('.') >= 0 ? s.toLowerCase(BA.cul)
                        : BA.packageName + "." + s.toLowerCase(BA.cul));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("Module not found: " + s);
            }
        }
        return target.getClass();
    }
    /** The process BA of a module (its static processBA field), null when the module has not run yet. */
    public static BA processBAOf(Class<?> c) {
        try {
            Field f = c.getDeclaredField("processBA");
            f.setAccessible(true);
            return (BA) f.get(null);
        } catch (Exception e) {
            return null;
        }
    }
    private static boolean running(Class<?> c, BA pba) {
        if (pba == null) return false;
        if (Activity.class.isAssignableFrom(c)) return !pba.isActivityPaused();
        if (Service.class.isAssignableFrom(c)) return pba.service != null;
        return true;
    }
    private static Object callNow(BA ba, Object target, String sub, Object[] args) {
        if (target instanceof B4AClass) {
            BA tba = ((B4AClass) target).getBA();
            Object r = tba == null ? null : tba.raiseEvent2(null, true, sub, false, args);
            return r == null ? "" : r;
        }
        Class<?> c = moduleClass(ba, target);
        BA pba = processBAOf(c);
        if (!running(c, pba)) return "";
        Object r = pba.raiseEvent2(null, true, sub, false, args);
        return r == null ? "" : r;
    }
    public static Object CallSubNew(Object ba, Object target, String sub) { return callNow((BA) ba, target, sub, new Object[0]); }
    public static Object CallSubNew2(Object ba, Object target, String sub, Object a1) { return callNow((BA) ba, target, sub, new Object[] {a1}); }
    public static Object CallSubNew3(Object ba, Object target, String sub, Object a1, Object a2) { return callNow((BA) ba, target, sub, new Object[] {a1, a2}); }

    private static void callDelayed(final BA ba, final Object target, final String sub, final Object[] args) {
        BA.handler.post(new Runnable() {
            public void run() {
                if (target instanceof B4AClass) {
                    BA tba = ((B4AClass) target).getBA();
                    if (tba != null && tba.whenRunning(this)) tba.raiseEvent2(null, true, sub, false, args);
                    return;
                }
                Class<?> c = moduleClass(ba, target);
                BA pba = processBAOf(c);
                if (running(c, pba)) {
                    pba.raiseEvent2(null, true, sub, false, args);
                    return;
                }
                BA.queueFor(c.getName(), this);
                Context ctx = ba.context != null ? ba.context : BA.applicationContext;
                if (Service.class.isAssignableFrom(c)) ctx.startService(new Intent(ctx, c));
                else if (BroadcastReceiver.class.isAssignableFrom(c) && pba == null) ctx.sendBroadcast(new Intent(ctx, c));
            }
        });
    }
    public static void CallSubDelayed(Object ba, Object target, String sub) { callDelayed((BA) ba, target, sub, new Object[0]); }
    public static void CallSubDelayed2(Object ba, Object target, String sub, Object a1) { callDelayed((BA) ba, target, sub, new Object[] {a1}); }
    public static void CallSubDelayed3(Object ba, Object target, String sub, Object a1, Object a2) { callDelayed((BA) ba, target, sub, new Object[] {a1, a2}); }

    public static boolean SubExists(BA ba, Object target, String sub) {
        if (target instanceof B4AClass) {
            BA tba = ((B4AClass) target).getBA();
            return tba != null && tba.subExists(sub);
        }
        BA pba = processBAOf(moduleClass(ba, target));
        return pba != null && pba.subExists(sub);
    }
    public static boolean IsPaused(BA ba, Object component) {
        Class<?> c = moduleClass(ba, component);
        return !running(c, processBAOf(c));
    }

    private static Context ctx(Object ba) {
        BA b = (BA) ba;
        return b != null && b.context != null ? b.context : BA.applicationContext;
    }
    private static Intent intentOf(Object o) {
        if (o instanceof Intent) return (Intent) o;
        if (o instanceof ObjectWrapper && ((ObjectWrapper<?>) o).getObject() instanceof Intent) return (Intent) ((ObjectWrapper<?>) o).getObject();
        return null;
    }
    public static void StartActivity(Object ba, Object activity) {
        BA b = (BA) ba;
        Intent i = intentOf(activity);
        if (i == null) i = new Intent(BA.applicationContext, moduleClass(b, activity));
        Activity a = activityOf(b);
        if (a != null) a.startActivity(i);
        else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx(b).startActivity(i);
        }
    }
    public static void StartService(Object ba, Object service) {
        Context c = ctx(ba);
        c.startService(new Intent(c, moduleClass((BA) ba, service)));
    }
    public static void StopService(Object ba, Object service) {
        Context c = ctx(ba);
        c.stopService(new Intent(c, moduleClass((BA) ba, service)));
    }
    /** Schedules the service start at time (ms since epoch) through AlarmManager; a later call replaces it. */
    public static void StartServiceAt(Object ba, Object service, long time, boolean duringSleep) {
        Context c = ctx(ba);
        Intent i = new Intent(c, moduleClass((BA) ba, service));
        PendingIntent pi = PendingIntent.getService(c, 1, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
    }
}
