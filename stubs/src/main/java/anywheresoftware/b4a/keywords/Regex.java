// Stand-in for the BASIC-for-Android runtime's Regex keyword (java.util.regex).
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Regex {
    public static String[] Split(String pattern, String text) {
        String[] r = Pattern.compile(pattern).split(text);
        if (r.length == 1 && r[0].length() == 0) return new String[0];
        return r;
    }
    public static MatcherWrapper Matcher(String pattern, String text) {
        MatcherWrapper m = new MatcherWrapper();
        m.setObject(Pattern.compile(pattern).matcher(text));
        return m;
    }
    /**
     * This stub's matcher has an empty body, so the wrapped java.util.regex.Matcher can be reached
     * only through getObject; the B4A Matcher offers Find, Group, GroupCount, GetStart and GetEnd.
     */
    public static class MatcherWrapper extends AbsObjectWrapper<Matcher> {
    }
}
