// Stand-in for the BASIC-for-Android runtime's ObjectWrapper: a wrapper holding one Android/Java object.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();
    void setObject(T object);
}
