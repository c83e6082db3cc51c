// Stand-in for the BASIC-for-Android runtime's LayoutValues: the screen's size in pixels and its scale.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width, Height;
    public float Scale;

    /** The diagonal in inches (160 dip per inch). */
    public double getApproximateScreenSize() {
        return Math.sqrt(Math.pow(Width, 2) + Math.pow(Height, 2)) / 160 / Scale;
    }
    @Override
    public String toString() { return Width + " x " + Height + ", scale = " + Scale; }
}
