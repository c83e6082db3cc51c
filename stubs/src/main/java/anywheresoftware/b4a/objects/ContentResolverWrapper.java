// Stand-in for the BASIC-for-Android ContentResolver library: queries a content provider through the real
// android.content.ContentResolver and hands back the cursor as an SQL cursor wrapper.
package anywheresoftware.b4a.objects;

import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class ContentResolverWrapper extends AbsObjectWrapper<android.content.ContentResolver> {
    /** eventName is the prefix of the asynchronous query events (none is used). */
    public void Initialize(String eventName) { setObject(BA.applicationContext.getContentResolver()); }

    /** Empty selection or sort order strings mean none. */
    public SQL.CursorWrapper Query(UriWrapper uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c.setObject(getObject().query(uri.getObject(), projection, selection == null || selection.length() == 0 ? null : selection,
                selectionArgs, sortOrder == null || sortOrder.length() == 0 ? null : sortOrder));
        return c;
    }

    public static class UriWrapper extends AbsObjectWrapper<Uri> {
        public void Parse(String uri) { setObject(Uri.parse(uri)); }
    }
}
