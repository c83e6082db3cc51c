// Stand-in for the BASIC-for-Android runtime's RuntimePermissions library: Check asks the platform;
// CheckAndRequest raises activity_permissionresult (permission, result) on the BA, asking the user through
// the activity first when the permission is not yet granted (the activity then raises the event).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class RuntimePermissions {
    public static final String PERMISSION_ACCESS_FINE_LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION;

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
    public void CheckAndRequest(BA ba, String permission) {
        if (Check(permission)) {
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] {permission, true});
            return;
        }
        Activity a = Common.activityOf(ba);
        if (a == null) ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] {permission, false});
        else a.requestPermissions(new String[] {permission}, 1);
    }
}
