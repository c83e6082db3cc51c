// Stand-in for the BASIC-for-Android runtime's List: a wrapper over java.util.List (ArrayList).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@SuppressWarnings({"unchecked", "rawtypes"})
public class List extends AbsObjectWrapper<java.util.List> implements BA.IterableList {
    public void Initialize() { setObject(new ArrayList<Object>()); }
    public void Initialize2(List array) { setObject(array.getObject()); }
    public void Add(Object item) { getObject().add(item); }
    public void AddAll(List list) { getObject().addAll(list.getObject()); }
    public Object Get(int index) { return getObject().get(index); }
    public int getSize() { return getObject().size(); }
    public void Clear() { getObject().clear(); }
    public void RemoveAt(int index) { getObject().remove(index); }
    public int IndexOf(Object item) { return getObject().indexOf(item); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void Sort(boolean ascending) {
        Comparator c = new Comparator() {
            public int compare(Object a, Object b) {
                if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
                return ((Comparable) a).compareTo(b);
            }
        };
        Collections.sort(getObject(), ascending ? c : Collections.reverseOrder(c));
    }
    /** Sorts items of a generated Type class by the field named field. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void SortType(final String field, boolean ascending) {
        Comparator c = new Comparator() {
            public int compare(Object a, Object b) {
                Object va = value(a), vb = value(b);
                if (va instanceof Number && vb instanceof Number) return Double.compare(((Number) va).doubleValue(), ((Number) vb).doubleValue());
                if (va == null || vb == null) return va == null ? (vb == null ? 0 : -1) : 1;
                return ((Comparable) va).compareTo(vb);
            }
            Object value(Object o) {
                try {
                    Field f = o.getClass().getField(field);
                    return f.get(o);
                } catch (Exception e) {
                    throw new RuntimeException("SortType: field " + field + " not found", e);
                }
            }
        };
        Collections.sort(getObject(), ascending ? c : Collections.reverseOrder(c));
    }
}
