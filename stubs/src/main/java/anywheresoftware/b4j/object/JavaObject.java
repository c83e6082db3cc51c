// Stand-in for the BASIC-for-Android JavaObject library: calls methods and reads fields of any object or class by
// reflection; CreateEvent builds a java.lang.reflect.Proxy of an interface whose calls raise "<event>_event"(methodName, args).
package anywheresoftware.b4j.object;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
    private boolean isStatic;

    /** The activity of an activity module's BA, otherwise the BA's context (service or application). */
    public void InitializeContext(BA ba) { set(ba.activity != null ? ba.activity : ba.context, false); }
    public void InitializeStatic(String className) throws ClassNotFoundException { set(Class.forName(className), true); }
    public void InitializeNewInstance(String className, Object[] params) throws Exception {
        Class<?> c = Class.forName(className);
        Object[] args = params == null ? new Object[0] : params;
        for (java.lang.reflect.Constructor<?> k : c.getConstructors())
            if (matches(k.getParameterTypes(), args)) { set(k.newInstance(args), false); return; }
        throw new NoSuchMethodException(className + ".<init> with " + args.length + " argument(s)");
    }
    private void set(Object o, boolean s) { setObject(o); isStatic = s; }

    private Class<?> type() { return isStatic ? (Class<?>) getObject() : getObject().getClass(); }

    public Object RunMethod(String name, Object[] params) throws Exception {
        Object[] args = params == null ? new Object[0] : params;
        for (Class<?> c = type(); c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(name) && matches(m.getParameterTypes(), args) && (!isStatic || Modifier.isStatic(m.getModifiers()))) {
                    try { m.setAccessible(true); } catch (RuntimeException e) { continue; }
                    try {
                        return m.invoke(isStatic ? null : getObject(), args);
                    } catch (InvocationTargetException e) {
                        Throwable t = e.getCause();
                        throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
                    }
                }
        throw new NoSuchMethodException(type().getName() + "." + name + " with " + args.length + " argument(s)");
    }
    public JavaObject RunMethodJO(String name, Object[] params) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, params));
        return jo;
    }
    /**
     * This stub can only read fields; the library's SetField does not exist here.
     */
    public Object GetField(String name) throws Exception {
        for (Class<?> c = type(); c != null; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(name);
                if (!Modifier.isPublic(f.getModifiers())) f.setAccessible(true);
                return f.get(isStatic ? null : getObject());
            } catch (NoSuchFieldException e) { }
        throw new NoSuchFieldException(type().getName() + "." + name);
    }

    /** An object implementing the interface; each call raises "<eventName>_event"(methodName, args) and returns
     *  the sub's result, or defaultReturnValue when the sub returns nothing. */
    public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object defaultReturnValue) throws Exception {
        final String ev = eventName.toLowerCase(BA.cul) + "_event";
        return Proxy.newProxyInstance(JavaObject.class.getClassLoader(), new Class<?>[] {Class.forName(interfaceName)}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    if (method.getName().equals("equals")) return proxy == args[0];
                    if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                    return "JavaObject event " + ev;
                }
                Object r = ba.raiseEvent2(proxy, true, ev, false, method.getName(), args);
                return r != null ? r : defaultReturnValue;
            }
        });
    }

    private static final Class<?>[][] BOXES = {{boolean.class, Boolean.class}, {int.class, Integer.class}, {long.class, Long.class},
            {double.class, Double.class}, {float.class, Float.class}, {short.class, Short.class}, {byte.class, Byte.class},
            {char.class, Character.class}};
    private static boolean matches(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (t.isPrimitive()) {
                if (args[i] == null) return false;
                for (Class<?>[] b : BOXES) if (b[0] == t) t = b[1];
            }
            if (args[i] != null && !t.isInstance(args[i])) return false;
        }
        return true;
    }
}
