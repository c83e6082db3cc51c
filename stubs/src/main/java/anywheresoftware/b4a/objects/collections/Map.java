// Stand-in for the BASIC-for-Android runtime's Map: a wrapper over java.util.Map that keeps insertion order
// (LinkedHashMap), so GetKeyAt/GetValueAt read entries by position.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Map extends AbsObjectWrapper<java.util.Map> {
    public void Initialize() { setObject(new LinkedHashMap<Object, Object>()); }
    public void Put(Object key, Object value) { getObject().put(key, value); }
    public Object Get(Object key) { return getObject().get(key); }
    public Object GetDefault(Object key, Object defaultValue) {
        java.util.Map m = getObject();
        return m.containsKey(key) ? m.get(key) : defaultValue;
    }
    public boolean ContainsKey(Object key) { return getObject().containsKey(key); }
    public Object Remove(Object key) { return getObject().remove(key); }
    public void Clear() { getObject().clear(); }
    public int getSize() { return getObject().size(); }
    public Object GetKeyAt(int index) { return at(getObject().keySet().iterator(), index); }
    public Object GetValueAt(int index) { return at(getObject().values().iterator(), index); }
    private static Object at(Iterator<Object> it, int index) {
        for (int i = 0; i < index; i++) it.next();
        return it.next();
    }
    // Keys and Values copy the entries when called in this stub, so the map may change during a
    // For Each over them; in the runtime, whose lists iterate the live map, that can throw
    // ConcurrentModificationException.
    public BA.IterableList Keys() { return list(getObject().keySet()); }
    public BA.IterableList Values() { return list(getObject().values()); }
    private static BA.IterableList list(java.util.Collection<Object> c) {
        List l = new List();
        l.setObject(new ArrayList<Object>(c));
        return l;
    }
}
