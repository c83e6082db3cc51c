// Stand-in for the Reflection add-on library of the BASIC-for-Android runtime: reads and writes fields,
// calls methods and constructors by name on Target (or on a named class) through java.lang.reflect, and
// hangs click/long-click/focus/touch listeners on the view in Target that raise subs through a BA.
package anywheresoftware.b4a.agraham.reflection;

import android.view.MotionEvent;
import android.view.View;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class Reflection {
	public Object Target;

	public Object GetActivity(Object ba) { return ((BA) ba).activity; }
	public Object GetContext(BA ba) { return ba.context; }

	public Object GetField(String name) throws Exception { return field(Target.getClass(), name).get(Target); }

	public void SetField(String name, String value, String type) throws Exception {
		field(Target.getClass(), name).set(Target, convert(value, type(type)));
	}

	/** A field of an R$type class that the app has no compiled R class for is looked up in the resources by name. */
	public Object GetStaticField(String cls, String name) throws Exception {
		Class<?> c;
		// The resource-name fallback in this catch belongs to this stub only; the library resolves
		// the class with Class.forName alone, so a missing R class makes it throw.
		try { c = Class.forName(cls); } catch (ClassNotFoundException e) {
			int i = cls.lastIndexOf(".R$");
			if (i < 0) throw e;
			int id = BA.applicationContext.getResources().getIdentifier(name, cls.substring(i + 3), cls.substring(0, i));
			if (id == 0) throw e;
			return id;
		}
		return field(c, name).get(null);
	}

	public Object RunMethod(String name) throws Exception { return RunMethod4(name, null, null); }
	public Object RunMethod2(String name, String a, String t) throws Exception {
		return RunMethod4(name, new Object[] {a}, new String[] {t});
	}
	public Object RunMethod3(String name, String a, String t, String b, String u) throws Exception {
		return RunMethod4(name, new Object[] {a, b}, new String[] {t, u});
	}
	public Object RunMethod4(String name, Object[] args, String[] types) throws Exception {
		return invoke(Target.getClass(), Target, name, args, types);
	}
	public Object RunStaticMethod(String cls, String name, Object[] args, String[] types) throws Exception {
		return invoke(Class.forName(cls), null, name, args, types);
	}

	public Object CreateObject2(String cls, Object[] args, String[] types) throws Exception {
		Class<?>[] t = types(types);
		Constructor<?> c = Class.forName(cls).getDeclaredConstructor(t);
		c.setAccessible(true);
		return c.newInstance(args(args, t));
	}

	/** Sub(ViewTag As Object) */
	public void SetOnClickListener(final BA ba, String sub) {
		final String s = sub.toLowerCase(BA.cul);
		((View) Target).setOnClickListener(v -> ba.raiseEvent(v, s, v.getTag()));
	}
	/** Sub(ViewTag As Object) As Boolean */
	public void SetOnLongClickListener(final BA ba, String sub) {
		final String s = sub.toLowerCase(BA.cul);
		((View) Target).setOnLongClickListener(v -> Boolean.TRUE.equals(ba.raiseEvent(v, s, v.getTag())));
	}
	/** Sub(ViewTag As Object, HasFocus As Boolean) */
	public void SetOnFocusListener(final BA ba, String sub) {
		final String s = sub.toLowerCase(BA.cul);
		((View) Target).setOnFocusChangeListener((v, f) -> ba.raiseEvent(v, s, v.getTag(), f));
	}
	/** Sub(ViewTag As Object, Action As Int, X As Float, Y As Float, MotionEvent As Object) As Boolean */
	public void SetOnTouchListener(final BA ba, String sub) {
		final String s = sub.toLowerCase(BA.cul);
		((View) Target).setOnTouchListener((View v, MotionEvent e) ->
			Boolean.TRUE.equals(ba.raiseEvent(v, s, v.getTag(), e.getAction(), e.getX(), e.getY(), e)));
	}

	private static Field field(Class<?> c, String name) throws NoSuchFieldException {
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			try { Field f = k.getDeclaredField(name); f.setAccessible(true); return f; } catch (NoSuchFieldException e) { }
		}
		throw new NoSuchFieldException(c.getName() + "." + name);
	}

	private static Object invoke(Class<?> c, Object target, String name, Object[] args, String[] types) throws Exception {
		Class<?>[] t = types(types);
		return method(c, name, t).invoke(target, args(args, t));
	}

	/** The declaration in the nearest public class of an exported package where there is one (an inaccessible
	 * implementation class, e.g. a JDK socket, is called through it), else the nearest one made accessible. */
	private static Method method(Class<?> c, String name, Class<?>[] t) throws NoSuchMethodException {
		Method found = null;
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			try {
				Method m = k.getDeclaredMethod(name, t);
				if (Modifier.isPublic(m.getModifiers()) && Modifier.isPublic(k.getModifiers()) && k.getModule().isExported(k.getPackageName())) return m;
				if (found == null) found = m;
			} catch (NoSuchMethodException e) { }
		}
		if (found == null) return c.getMethod(name, t);
		found.setAccessible(true);
		return found;
	}

	private static Class<?>[] types(String[] types) throws ClassNotFoundException {
		if (types == null) return new Class<?>[0];
		Class<?>[] t = new Class<?>[types.length];
		for (int i = 0; i < t.length; i++) t[i] = type(types[i]);
		return t;
	}

	private static Class<?> type(String n) throws ClassNotFoundException {
		switch (n) {
			case "java.lang.int": return int.class;
			case "java.lang.long": return long.class;
			case "java.lang.float": return float.class;
			case "java.lang.double": return double.class;
			case "java.lang.boolean": return boolean.class;
			case "java.lang.short": return short.class;
			case "java.lang.byte": return byte.class;
			case "java.lang.char": return char.class;
			default: return Class.forName(n);
		}
	}

	private static Object[] args(Object[] a, Class<?>[] t) {
		if (a == null) return new Object[0];
		Object[] r = new Object[a.length];
		for (int i = 0; i < a.length; i++) r[i] = convert(a[i], t[i]);
		return r;
	}

	/** Strings and numbers are converted to the primitive type the type name gives. */
	private static Object convert(Object v, Class<?> t) {
		if (v == null || !t.isPrimitive()) return v;
		if (t == boolean.class) return v instanceof Boolean ? v : Boolean.parseBoolean(String.valueOf(v));
		if (t == char.class) return v instanceof Character ? v : String.valueOf(v).charAt(0);
		double d = v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(String.valueOf(v));
		if (t == int.class) return (int) d;
		if (t == long.class) return v instanceof Long ? v : (long) d;
		if (t == float.class) return (float) d;
		if (t == short.class) return (short) d;
		if (t == byte.class) return (byte) d;
		return d;
	}
}
