// Stand-in for the BASIC-for-Android runtime's PanelWrapper: a BALayout holding views at absolute positions;
// raises <event>_touch(action, x, y) where the module has that sub. Also holds the layout loading shared with
// ActivityWrapper and XmlLayoutBuilder (loadLayout).
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    public static final int TOUCH_ACTION_DOWN = MotionEvent.ACTION_DOWN;

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        if (!keepOldObject) setObject(new BALayout(ba.context));
        super.innerInitialize(ba, eventName, true);
        final View v = getObject();
        if (ba.subExists(eventName + "_touch"))
            v.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View x, MotionEvent e) {
                    Object r = ba.raiseEvent(v, eventName + "_touch", e.getAction(), e.getX(), e.getY());
                    return !(r instanceof Boolean) || (Boolean) r;
                }
            });
    }
    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }
    public ConcreteViewWrapper GetView(int index) {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(getObject().getChildAt(index));
        return w;
    }
    public int getNumberOfViews() { return getObject().getChildCount(); }
    public void RemoveAllViews() { getObject().removeAllViews(); }
    public void RemoveViewAt(int index) { getObject().removeViewAt(index); }

    /**
     * Loads res/layout/<name lower case>.xml into parent: the root's views become parent's children, each view
     * with a tag is bound to the module field _<tag lower case> (a wrapper of the field's type, initialized with
     * the tag as event name), then com.mo.mam.designerscripts.LS_<name>.LS_general runs where it exists.
     */
    public static void loadLayout(BA ba, ViewGroup parent, String name) {
        String lower = name.toLowerCase(BA.cul);
        if (lower.endsWith(".bal")) lower = lower.substring(0, lower.length() - 4);
        if (lower.startsWith("layout/")) lower = lower.substring(7);
        // In this stub the layout is looked up as an Android XML layout resource in the app
        // package and inflated, whereas the BASIC-for-Android runtime reads the designer's .bal
        // file from the app's assets.
        int id = parent.getContext().getResources().getIdentifier(lower, "layout", BA.packageName);
        if (id == 0) throw new RuntimeException("Layout not found: " + name);
        View root = LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
        java.util.ArrayList<View> added = new java.util.ArrayList<View>();
        if (root instanceof BALayout) {
            ViewGroup g = (ViewGroup) root;
            if (g.getBackground() != null) parent.setBackground(g.getBackground());
            while (g.getChildCount() > 0) {
                View c = g.getChildAt(0);
                g.removeViewAt(0);
                parent.addView(c, c.getLayoutParams());
                added.add(c);
            }
        } else {
            parent.addView(root);
            added.add(root);
        }
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> nameMap = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
        for (View v : added) bind(ba, v, nameMap);
        try {
            Class<?> ls = Class.forName(BA.packageName + ".designerscripts.LS_" + lower);
            Method m = ls.getMethod("LS_general", BA.class, View.class, LayoutValues.class, java.util.Map.class, java.util.Map.class,
                    int.class, int.class, float.class);
            m.invoke(null, ba, parent, Common.GetDeviceLayoutValues(ba), new HashMap<Object, Object>(), nameMap,
                    size(parent, true), size(parent, false), BALayout.getDeviceScale());
        } catch (ClassNotFoundException e) {
            // no designer script for this layout
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(BA ba, View v, LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> nameMap) {
        if (v instanceof ViewGroup && !(v instanceof AdapterView))
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) bind(ba, ((ViewGroup) v).getChildAt(i), nameMap);
        if (!(v.getTag() instanceof String) || ((String) v.getTag()).length() == 0) return;
        String name = ((String) v.getTag()).toLowerCase(BA.cul);
        v.setTag("");
        Object target = ba.instance != null ? ba.instance : ba.activity;
        Field f = null;
        for (Class<?> c = target != null ? target.getClass() : null; c != null && f == null; c = c.getSuperclass())
            try { f = c.getDeclaredField("_" + name); } catch (NoSuchFieldException e) { }
        try {
            ViewWrapper w = f != null && ViewWrapper.class.isAssignableFrom(f.getType()) ? (ViewWrapper) f.getType().newInstance() : wrapperFor(v);
            w.setObject(v);
            w.innerInitialize(ba, name, true);
            if (f != null && w.getClass() == f.getType()) {
                f.setAccessible(true);
                f.set(Modifier.isStatic(f.getModifiers()) ? null : target, w);
            }
            nameMap.put(name, new LayoutBuilder.ViewWrapperAndAnchor(w));
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
    private static ViewWrapper<?> wrapperFor(View v) {
        if (v instanceof EditText) return new EditTextWrapper();
        if (v instanceof CheckBox) return new CompoundButtonWrapper.CheckBoxWrapper();
        if (v instanceof android.widget.Button) return new ButtonWrapper();
        if (v instanceof TextView) return new LabelWrapper();
        if (v instanceof ImageView) return new ImageViewWrapper();
        if (v instanceof ListView) return new ListViewWrapper();
        if (v instanceof Spinner) return new SpinnerWrapper();
        if (v instanceof ScrollView) return new ScrollViewWrapper();
        if (v instanceof BALayout) return new PanelWrapper();
        return new ConcreteViewWrapper();
    }
}
