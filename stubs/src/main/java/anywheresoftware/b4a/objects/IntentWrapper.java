// Stand-in for the BASIC-for-Android runtime's Intent wrapper (android.content.Intent).
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public static final String ACTION_VIEW = Intent.ACTION_VIEW;

    /** An intent of action, with data uri when not empty. */
    public void Initialize(String action, String uri) {
        setObject(uri == null || uri.length() == 0 ? new Intent(action) : new Intent(action, Uri.parse(uri)));
    }
    public String getAction() { return getObject().getAction(); }
    public void setAction(String action) { getObject().setAction(action); }
    public int getFlags() { return getObject().getFlags(); }
    public void setFlags(int flags) { getObject().setFlags(flags); }
    public void SetType(String type) {
        Intent i = getObject();
        if (i.getData() != null) i.setDataAndType(i.getData(), type); else i.setType(type);
    }
    /** "package/class" */
    public void SetComponent(String component) { getObject().setComponent(ComponentName.unflattenFromString(component)); }
    public void PutExtra(String name, Object value) {
        Intent i = getObject();
        if (value instanceof android.os.Parcelable) i.putExtra(name, (android.os.Parcelable) value);
        else if (value instanceof Integer) i.putExtra(name, (Integer) value);
        else if (value instanceof Long) i.putExtra(name, (Long) value);
        else if (value instanceof Double) i.putExtra(name, (Double) value);
        else if (value instanceof Boolean) i.putExtra(name, (Boolean) value);
        else if (value instanceof java.io.Serializable) i.putExtra(name, (java.io.Serializable) value);
        else i.putExtra(name, String.valueOf(value));
    }
    public Object GetExtra(String name) {
        android.os.Bundle b = getObject().getExtras();
        return b == null ? null : b.get(name);
    }
    public boolean HasExtra(String name) { return getObject().hasExtra(name); }
}
