// Stand-in for the BASIC-for-Android runtime's Gravity constants (android.view.Gravity values).
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int BOTTOM = 80, CENTER = 17, CENTER_HORIZONTAL = 1, CENTER_VERTICAL = 16, FILL = 119,
            FILL_HORIZONTAL = 7, FILL_VERTICAL = 112, LEFT = 3, RIGHT = 5, TOP = 48;
}
