// Stand-in for the BASIC-for-Android runtime's Bit keyword: bitwise operations.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int Or(int a, int b) { return a | b; }
}
