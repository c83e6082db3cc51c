// Stand-in for the BASIC-for-Android runtime's StringBuilder (java.lang.StringBuilder).
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * This stub only has Initialize, Append and ToString; the runtime's StringBuilder also offers
 * Insert, Remove and Length.
 */
public class StringBuilderWrapper extends AbsObjectWrapper<StringBuilder> {
    public void Initialize() { setObject(new StringBuilder()); }
    public StringBuilderWrapper Append(String s) { getObject().append(s); return this; }
    public String ToString() { return getObject().toString(); }
}
