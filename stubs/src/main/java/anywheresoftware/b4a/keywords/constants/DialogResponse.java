// Stand-in for the BASIC-for-Android runtime's DialogResponse constants (android.content.DialogInterface buttons).
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
    public static final int POSITIVE = -1, NEGATIVE = -2, CANCEL = -3;
}
