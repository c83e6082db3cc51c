// Stand-in for the BASIC-for-Android runtime's B4AActivity: implemented by every generated activity.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
