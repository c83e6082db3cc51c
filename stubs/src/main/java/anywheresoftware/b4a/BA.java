// Stand-in for the BASIC-for-Android runtime's BA: the per-module context of the generated code. It maps
// each module's "_sub" methods to lower-case event names (loadHtSubs) and calls them by name (raiseEvent*),
// keeps the paused state of activities, the resumable subs waiting for an event (WaitFor), and the calls
// queued for a module until it runs (CallSubDelayed to a paused activity or a stopped service).
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static Application applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Locale cul = Locale.US;
    public static String packageName;
    public static ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    /** Calls queued per module class name until the module runs (activity resumed / service created). */
    static final HashMap<String, ArrayList<Runnable>> queued = new HashMap<String, ArrayList<Runnable>>();

    public final Context context;
    public final Activity activity;
    public Service service;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    public final String className;
    /** The class-module instance whose subs this BA calls (null for activities, services, receivers). */
    public final Object instance;
    final HashMap<String, ArrayList<Object[]>> waitFor = new HashMap<String, ArrayList<Object[]>>();
    private Exception lastException;
    private int requestCode = 1;
    private final HashMap<Integer, IOnActivityResult> resultCallbacks = new HashMap<Integer, IOnActivityResult>();

    public static class SharedProcessBA {
        public enum ModuleType { ACTIVITY, SERVICE, RECEIVER, CLASS }
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused = true;
        public final ModuleType moduleType;
        SharedProcessBA(ModuleType t) { moduleType = t; }
    }
    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }
    public abstract static class ResumableSub {
        public int state;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }
    public interface IterableList {
        Object Get(int index);
        int getSize();
    }
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    public @interface ShortName { String value(); }
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    public @interface Version { float value(); }
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    public @interface Author { String value(); }

    /** Activities (context = the activity, vg = its root layout, processBA = the module's process BA) and services. */
    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this(context, processBA, className, null, null);
        if (notUsed != null) packageName = notUsed;
    }
    /** Receivers. */
    public BA(Context context, BALayout vg, BA processBA, SharedProcessBA.ModuleType type, String className) {
        this(context, processBA, className, null, type);
    }
    /** Class modules: parent is the BA given to the module's _initialize. */
    public BA(BA parent, Object instance, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.service = parent.service;
        this.processBA = parent.processBA != null ? parent.processBA : parent;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.htSubs = htSubs;
        this.className = className;
        this.instance = instance;
    }
    private BA(Context context, BA processBA, String className, Object instance, SharedProcessBA.ModuleType type) {
        this.context = context;
        this.activity = context instanceof Activity && type != SharedProcessBA.ModuleType.RECEIVER ? (Activity) context : null;
        this.processBA = processBA;
        this.className = className;
        this.instance = instance;
        if (processBA != null) {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
            service = processBA.service;
        } else {
            sharedProcessBA = new SharedProcessBA(typeOf(context, className, type));
        }
        if (context != null) {
            applicationContext = (Application) context.getApplicationContext();
            anywheresoftware.b4a.keywords.Common.Density = applicationContext.getResources().getDisplayMetrics().density;
        }
        if (packageName == null && applicationContext != null) packageName = applicationContext.getPackageName();
    }

    private static SharedProcessBA.ModuleType typeOf(Context context, String className, SharedProcessBA.ModuleType type) {
        if (type != null) return type;
        if (context instanceof Service) return SharedProcessBA.ModuleType.SERVICE;
        try {
            Class<?> c = Class.forName(className, false, BA.class.getClassLoader());
            if (Activity.class.isAssignableFrom(c)) return SharedProcessBA.ModuleType.ACTIVITY;
            if (android.content.BroadcastReceiver.class.isAssignableFrom(c)) return SharedProcessBA.ModuleType.RECEIVER;
        } catch (Throwable e) { }
        return context instanceof Activity ? SharedProcessBA.ModuleType.ACTIVITY : SharedProcessBA.ModuleType.SERVICE;
    }

    public void loadHtSubs(Class<?> cls) {
        if (htSubs == null) htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            String n = m.getName();
            if (n.length() > 1 && n.charAt(0) == '_' && n.charAt(1) != '_' && !htSubs.containsKey(n.substring(1).toLowerCase(cul))) {
                m.setAccessible(true);
                htSubs.put(n.substring(1).toLowerCase(cul), m);
            }
        }
    }
    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }
    /**
     * Always returns false and ignores its arguments, so no hook is run in this stub; the real
     * runtime calls the module's inline Java hook method of that name when one is defined.
     */
    public boolean runHook(String hook, Object target, Object args) { return false; }
    /**
     * Always false in this stub, so shell (rapid debugger) mode is never detected; the real
     * runtime reports true when the app runs in that mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

    public void setActivityPaused(boolean value) {
        sharedProcessBA.isActivityPaused = value;
        if (!value) runQueued(className);
    }
    public boolean isActivityPaused() { return sharedProcessBA.isActivityPaused; }

    /** True when this BA's module runs; otherwise (a paused activity) r is queued for its resume and false returned. */
    public boolean whenRunning(Runnable r) {
        if (sharedProcessBA.moduleType == SharedProcessBA.ModuleType.ACTIVITY && sharedProcessBA.isActivityPaused) {
            queue(processBA != null ? processBA.className : className, r);
            return false;
        }
        return true;
    }
    /** Queues r until the module of class name cls is resumed or created (setActivityPaused(false)). */
    public static void queueFor(String cls, Runnable r) { queue(cls, r); }
    /** Posts the calls queued for the module class name, in order. */
    static void runQueued(String cls) {
        ArrayList<Runnable> l = queued.remove(cls);
        if (l != null) for (Runnable r : l) handler.post(r);
    }
    static void queue(String cls, Runnable r) {
        ArrayList<Runnable> l = queued.get(cls);
        if (l == null) queued.put(cls, l = new ArrayList<Runnable>());
        l.add(r);
    }

    // ---- raising events
    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        event = event.toLowerCase(cul);
        BA w = waitTarget();
        ArrayList<Object[]> waiting = w.waitFor.get(event);
        if (waiting != null) {
            for (Iterator<Object[]> it = waiting.iterator(); it.hasNext();) {
                Object[] rs = it.next();
                if (rs[1] == null || rs[1] == sender || (sender != null && rs[1].equals(sender))) {
                    it.remove();
                    if (waiting.isEmpty()) w.waitFor.remove(event);
                    resumeSub((BA) rs[2], (ResumableSub) rs[0], params);
                    return null;
                }
            }
        }
        if (sharedProcessBA.isActivityPaused && !allowDuringPause && sharedProcessBA.moduleType == SharedProcessBA.ModuleType.ACTIVITY) {
            LogInfo("ignoring event: " + event + " (activity is paused)");
            return null;
        }
        Object prev = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (instance instanceof SubDelegator) {
                Object r = ((SubDelegator) instance).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound) return r;
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissingSub) throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            Object target = Modifier.isStatic(m.getModifiers()) ? null : instance != null ? instance : activity != null ? activity : service;
            return m.invoke(target, convertArgs(m.getParameterTypes(), params));
        } catch (InvocationTargetException e) {
            RuntimeException r = uncaught(event, e.getCause());
            if (r != null) throw r;
            return null;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(prev);
        }
    }
    private static Throwable lastReported;
    private static boolean inErrorSub;
    /**
     * An error no sub caught: the starter's Application_Error sub (when present) gets it first; when that
     * returns True the error is swallowed (null returned), otherwise it is rethrown.
     */
    private RuntimeException uncaught(String event, Throwable t) {
        RuntimeException r = t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        if (t == lastReported || inErrorSub) return r;
        lastReported = t;
        Log.e("app", "Error occurred in sub " + event + " (" + className + ")", t);
        try {
            BA starter = anywheresoftware.b4a.keywords.Common.processBAOf(Class.forName(packageName + ".starter"));
            if (starter != null && starter.subExists("application_error")) {
                inErrorSub = true;
                if (Boolean.TRUE.equals(starter.raiseEvent2(null, true, "application_error", false,
                        t instanceof Exception ? t : r, Log.getStackTraceString(t))))
                    return null;
            }
        } catch (ClassNotFoundException e) {
        } finally {
            inErrorSub = false;
        }
        return r;
    }
    /** Queues the event on the main thread; when the activity is paused it waits for the resume. */
    public Object raiseEventFromDifferentThread(final Object sender, final Object container, final int taskId, final String event,
                                                final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                if (whenRunning(this))
                    raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
            }
        });
        return null;
    }
    public boolean raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() { raiseEvent2(sender, false, event, false, params); }
        });
        return true;
    }

    static Object[] convertArgs(Class<?>[] types, Object[] params) {
        Object[] a = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object o = params != null && i < params.length ? params[i] : null;
            a[i] = convert(types[i], o);
        }
        return a;
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Class<?> t, Object o) {
        if (t.isPrimitive()) {
            if (t == boolean.class) return o == null ? Boolean.FALSE : o instanceof Boolean ? o : ObjectToBoolean(o);
            if (t == char.class) return o instanceof Character ? o : o == null ? '\0' : ObjectToChar(o);
            double d = o == null ? 0 : ObjectToNumber(o);
            if (t == int.class) return (int) d;
            if (t == long.class) return o instanceof Long ? o : (long) d;
            if (t == double.class) return d;
            if (t == float.class) return (float) d;
            if (t == short.class) return (short) d;
            if (t == byte.class) return (byte) d;
        }
        if (o == null || t.isInstance(o)) return o;
        if (t == String.class) return ObjectToString(o);
        if (ObjectWrapper.class.isAssignableFrom(t)) {
            try {
                Object w = t.getDeclaredConstructor().newInstance();
                if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper) o).getObjectOrNull();
                ((ObjectWrapper) w).setObject(o);
                return w;
            } catch (Exception e) { throw new RuntimeException(e); }
        }
        if (o instanceof AbsObjectWrapper) return ((AbsObjectWrapper) o).getObjectOrNull();
        if (t == Integer.class || t == Double.class || t == Long.class || t == Float.class) return convert(
                t == Integer.class ? int.class : t == Double.class ? double.class : t == Long.class ? long.class : float.class, o);
        return o;
    }

    // ---- resumable subs
    /** Runs rsub.resume(ba, result) now, on the calling (main) thread. */
    public static void resumeSub(BA ba, ResumableSub rsub, Object[] result) {
        try {
            rsub.resume(ba, result);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /** The BA that holds WaitFor registrations: an activity's process BA, otherwise this BA. */
    BA waitTarget() {
        return instance == null && processBA != null ? processBA : this;
    }
    /** Registers rsub to resume when event is next raised on this BA (from sender, or any sender when null). */
    public void waitForEvent(String event, ResumableSub rsub, Object sender) {
        BA w = waitTarget();
        event = event.toLowerCase(cul);
        ArrayList<Object[]> l = w.waitFor.get(event);
        if (l == null) w.waitFor.put(event, l = new ArrayList<Object[]>());
        l.add(new Object[] {rsub, sender, this});
    }

    // ---- activity results
    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        BA pb = processBA != null ? processBA : this;
        BA abp = pb.sharedProcessBA.activityBA == null ? null : pb.sharedProcessBA.activityBA.get();
        Activity a = activity != null ? activity : abp != null ? abp.activity : null;
        if (a == null) throw new RuntimeException("startActivityForResult needs an activity.");
        int code = pb.requestCode++;
        pb.resultCallbacks.put(code, callback);
        a.startActivityForResult(intent, code);
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BA pb = processBA != null ? processBA : this;
        IOnActivityResult c = pb.resultCallbacks.remove(requestCode);
        if (c != null) c.ResultArrived(resultCode, data);
    }

    public void setLastException(Exception e) {
        (processBA != null ? processBA : this).lastException = e;
        if (e != null) Log.w("app", "caught: " + e);
    }
    public Exception getLastException() { return (processBA != null ? processBA : this).lastException; }

    // ---- logging
    public static void LogInfo(String msg) { Log.i("app", msg); }

    // ---- conversions used by the generated code
    public static String NumberToString(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d)) return Double.toString(d);
        if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
        return new BigDecimal(Double.toString(d)).stripTrailingZeros().toPlainString();
    }
    public static String NumberToString(float f) {
        if (Float.isNaN(f) || Float.isInfinite(f)) return Float.toString(f);
        if (f == Math.rint(f) && Math.abs(f) < 1e15) return Long.toString((long) f);
        return new BigDecimal(Float.toString(f)).stripTrailingZeros().toPlainString();
    }
    public static String NumberToString(int i) { return Integer.toString(i); }
    public static String NumberToString(long l) { return Long.toString(l); }
    public static String ObjectToString(Object o) {
        if (o == null) return "null";
        if (o instanceof Double) return NumberToString(((Double) o).doubleValue());
        if (o instanceof Float) return NumberToString(((Float) o).floatValue());
        if (o instanceof Class) return ((Class<?>) o).getName();
        return String.valueOf(o);
    }
    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }
    @SuppressWarnings("rawtypes")
    public static double ObjectToNumber(Object o) {
        if (o instanceof ObjectWrapper) o = ((ObjectWrapper) o).getObject();
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        if (o instanceof Boolean) throw new NumberFormatException("Cannot convert a boolean to a number.");
        return Double.parseDouble(String.valueOf(o).trim());
    }
    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        String s = String.valueOf(o).trim();
        try { return Long.parseLong(s); } catch (NumberFormatException e) { return (long) Double.parseDouble(s); }
    }
    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        return "true".equalsIgnoreCase(String.valueOf(o).trim());
    }
    public static char ObjectToChar(Object o) {
        if (o instanceof Character) return (Character) o;
        if (o instanceof Number) return (char) ((Number) o).intValue();
        return String.valueOf(o).charAt(0);
    }
    /** The fields of a generated Type class, e.g. "[Name=x, Value=1]". */
    public static String TypeToString(Object o, boolean isType) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.getName().startsWith("__")) continue;
            try {
                f.setAccessible(true);
                if (sb.length() > 1) sb.append(", ");
                Object v = f.get(o);
                sb.append(f.getName()).append('=').append(v != null && v.getClass() == o.getClass() ? "(" + v.getClass().getSimpleName() + ")" : ObjectToString(v));
            } catch (Exception e) { }
        }
        return sb.append(']').toString();
    }
    /** Index of the first value equal to o (numbers compared by value), -1 when none is. */
    public static int switchObjectToInt(Object o, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (o == v) return i;
            if (o == null || v == null) continue;
            if (o instanceof Number && v instanceof Number) {
                if (((Number) o).doubleValue() == ((Number) v).doubleValue()) return i;
            } else if (o instanceof Number || v instanceof Number) {
                try { if (ObjectToNumber(o) == ObjectToNumber(v)) return i; } catch (Exception e) { }
            } else if (o.equals(v) || ObjectToString(o).equals(ObjectToString(v))) return i;
        }
        return -1;
    }
    public static boolean fastSubCompare(String s1, String s2) {
        return s1 == s2 || (s1 != null && s1.equalsIgnoreCase(s2));
    }
    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }
}
