// Stand-in for the BASIC-for-Android runtime's JSONParser/JSONGenerator over org.json: objects become
// Maps (key order kept), arrays Lists, nested; JSON null becomes null.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Unlike the runtime's JSONParser and JSONGenerator, this stub has no NextValue for a top-level
 * value of any kind and no ToPrettyString for indented output.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class JSONParser {
    private String text;

    public void Initialize(String text) { this.text = text; }
    public Map NextObject() {
        try {
            Map m = new Map();
            m.setObject((java.util.Map) toJava(new JSONTokener(text).nextValue()));
            return m;
        } catch (JSONException e) { throw new RuntimeException(e); }
    }
    public List NextArray() {
        try {
            List l = new List();
            l.setObject((java.util.List) toJava(new JSONTokener(text).nextValue()));
            return l;
        } catch (JSONException e) { throw new RuntimeException(e); }
    }
    static Object toJava(Object o) throws JSONException {
        if (o instanceof JSONObject) {
            JSONObject jo = (JSONObject) o;
            LinkedHashMap m = new LinkedHashMap();
            // org.json keeps keys in insertion order (LinkedHashMap) on Android.
            for (Iterator<String> it = jo.keys(); it.hasNext();) {
                String k = it.next();
                m.put(k, toJava(jo.get(k)));
            }
            return m;
        }
        if (o instanceof JSONArray) {
            JSONArray ja = (JSONArray) o;
            ArrayList l = new ArrayList();
            for (int i = 0; i < ja.length(); i++) l.add(toJava(ja.get(i)));
            return l;
        }
        return o == JSONObject.NULL ? null : o;
    }

    public static class JSONGenerator {
        private Object root;

        public void Initialize(Map map) { root = map.getObject(); }
        public void Initialize2(List list) { root = list.getObject(); }
        public String ToString() {
            try { return toJson(root).toString(); } catch (JSONException e) { throw new RuntimeException(e); }
        }
        static Object toJson(Object o) throws JSONException {
            if (o instanceof anywheresoftware.b4a.ObjectWrapper) o = ((anywheresoftware.b4a.ObjectWrapper) o).getObject();
            if (o instanceof java.util.Map) {
                JSONObject jo = new JSONObject();
                for (Object e : ((java.util.Map) o).entrySet()) {
                    java.util.Map.Entry en = (java.util.Map.Entry) e;
                    jo.put(String.valueOf(en.getKey()), toJson(en.getValue()));
                }
                return jo;
            }
            if (o instanceof java.util.List) {
                JSONArray ja = new JSONArray();
                for (Object x : (java.util.List) o) ja.put(toJson(x));
                return ja;
            }
            if (o instanceof Object[]) {
                JSONArray ja = new JSONArray();
                for (Object x : (Object[]) o) ja.put(toJson(x));
                return ja;
            }
            return o == null ? JSONObject.NULL : o;
        }
    }
}
