// Stand-in for the BASIC-for-Android runtime's SQL library over android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).toString(), null,
                SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0));
    }
    public boolean IsInitialized() { return db != null && db.isOpen(); }
    private SQLiteDatabase db() {
        if (db == null) throw new RuntimeException("SQL: database is not initialized.");
        return db;
    }
    public void Close() {
        if (db != null) db.close();
        db = null;
    }
    public void ExecNonQuery(String statement) { db().execSQL(statement); }
    public void ExecNonQuery2(String statement, List args) { db().execSQL(statement, args(args)); }
    private static Object[] args(List l) {
        if (l == null || !l.IsInitialized()) return new Object[0];
        Object[] a = new Object[l.getSize()];
        for (int i = 0; i < a.length; i++) {
            Object o = l.Get(i);
            a[i] = o instanceof Boolean ? (((Boolean) o) ? 1 : 0) : o;
        }
        return a;
    }
    private static String[] strings(String[] args) {
        return args == null ? new String[0] : args;
    }
    public Cursor ExecQuery(String query) { return ExecQuery2(query, null); }
    public Cursor ExecQuery2(String query, String[] args) { return db().rawQuery(query, strings(args)); }
    /** The first column of the first row, null when there is no row. */
    public String ExecQuerySingleResult(String query) { return ExecQuerySingleResult2(query, null); }
    public String ExecQuerySingleResult2(String query, String[] args) {
        Cursor c = db().rawQuery(query, strings(args));
        try {
            if (!c.moveToFirst() || c.getColumnCount() == 0) return null;
            return c.getString(0);
        } finally {
            c.close();
        }
    }
    public void BeginTransaction() { db().beginTransaction(); }
    public void TransactionSuccessful() { db().setTransactionSuccessful(); }
    public void EndTransaction() { db().endTransaction(); }

    /**
     * This stub offers only some of the library's cursor getters; GetInt2, GetLong and the blob
     * getters do not exist here.
     */
    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() { return getObject().getCount(); }
        public int getColumnCount() { return getObject().getColumnCount(); }
        public void setPosition(int row) { getObject().moveToPosition(row); }
        public String GetColumnName(int index) { return getObject().getColumnName(index); }
        private int col(String name) { return getObject().getColumnIndexOrThrow(name); }
        public String GetString(String column) { return GetString2(col(column)); }
        public String GetString2(int index) { return getObject().getString(index); }
        public int GetInt(String column) { return getObject().getInt(col(column)); }
        public long GetLong2(int index) { return getObject().getLong(index); }
        public double GetDouble(String column) { return getObject().getDouble(col(column)); }
        public double GetDouble2(int index) { return getObject().getDouble(index); }
        public void Close() { getObject().close(); }
    }
}
