// Stand-in for the BASIC-for-Android runtime's AbsObjectWrapper: base of every wrapper; holds the wrapped
// object and converts raw objects into wrappers (ConvertToWrapper).
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
    private T object;

    public T getObject() {
        if (object == null)
            throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }
    public T getObjectOrNull() { return object; }
    public void setObject(T object) { this.object = object; }
    public boolean IsInitialized() { return object != null; }

    /** Sets the raw object o into wrapper w and returns w. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <A extends ObjectWrapper<?>> A ConvertToWrapper(A w, Object o) {
        if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper) o).getObjectOrNull();
        else if (o instanceof ObjectWrapper) o = ((ObjectWrapper) o).getObject();
        ((ObjectWrapper) w).setObject(o);
        return w;
    }
    @Override
    public String toString() {
        return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : object.toString();
    }
}
