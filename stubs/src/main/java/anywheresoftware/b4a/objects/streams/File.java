// Stand-in for the BASIC-for-Android runtime's File keyword: files in the app's folders; DirAssets is a
// marker folder whose files are read from the APK's assets (context.getAssets()).
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Properties;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() { return ASSETS; }
    public static String getDirInternal() { return BA.applicationContext.getFilesDir().toString(); }
    public static String getDirInternalCache() { return BA.applicationContext.getCacheDir().toString(); }

    public static String Combine(String dir, String fileName) { return new java.io.File(dir, fileName).toString(); }
    private static String assetPath(String dir, String fileName) {
        String p = dir.equals(ASSETS) ? fileName : dir.substring(ASSETS.length() + 1) + "/" + fileName;
        return p.startsWith("/") ? p.substring(1) : p;
    }
    private static boolean isAssets(String dir) { return dir.equals(ASSETS) || dir.startsWith(ASSETS + "/"); }

    public static boolean Exists(String dir, String fileName) {
        if (isAssets(dir)) {
            try {
                BA.applicationContext.getAssets().open(assetPath(dir, fileName)).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return new java.io.File(dir, fileName).exists();
    }
    public static boolean IsDirectory(String dir, String fileName) {
        return !isAssets(dir) && new java.io.File(dir, fileName).isDirectory();
    }
    public static long Size(String dir, String fileName) {
        if (isAssets(dir)) {
            try (InputStream in = open(dir, fileName)) {
                long n = 0;
                byte[] b = new byte[8192];
                for (int r; (r = in.read(b)) > 0;) n += r;
                return n;
            } catch (IOException e) {
                return 0;
            }
        }
        return new java.io.File(dir, fileName).length();
    }
    public static boolean Delete(String dir, String fileName) { return new java.io.File(dir, fileName).delete(); }
    public static void MakeDir(String parent, String dir) { new java.io.File(parent, dir).mkdirs(); }
    public static List ListFiles(String dir) {
        List l = new List();
        l.Initialize();
        try {
            String[] names = isAssets(dir) ? BA.applicationContext.getAssets().list(dir.equals(ASSETS) ? "" : dir.substring(ASSETS.length() + 1))
                    : new java.io.File(dir).list();
            if (names == null) throw new IOException("Not a folder: " + dir);
            for (String n : names) l.Add(n);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return l;
    }

    private static InputStream open(String dir, String fileName) throws IOException {
        if (isAssets(dir)) return BA.applicationContext.getAssets().open(assetPath(dir, fileName));
        return new FileInputStream(new java.io.File(dir, fileName));
    }
    public static InputStreamWrapper OpenInput(String dir, String fileName) {
        InputStreamWrapper w = new InputStreamWrapper();
        try {
            w.setObject(open(dir, fileName));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return w;
    }
    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) {
        OutputStreamWrapper w = new OutputStreamWrapper();
        try {
            w.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return w;
    }
    /** Copies all of in into out and closes in. */
    public static void Copy2(InputStream in, OutputStream out) {
        try {
            byte[] b = new byte[8192];
            for (int r; (r = in.read(b)) > 0;) out.write(b, 0, r);
            in.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) {
        try (InputStream in = open(dirSource, fileSource); OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
            Copy2(in, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    public static String ReadString(String dir, String fileName) {
        try (InputStream in = open(dir, fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Copy2(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    public static String GetText(String dir, String fileName) { return ReadString(dir, fileName); }
    public static void WriteString(String dir, String fileName, Object text) {
        try (OutputStream out = new FileOutputStream(new java.io.File(dir, fileName))) {
            out.write(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    /** Reads a map written by WriteMap (properties text: key=value lines). */
    @SuppressWarnings("serial")
    public static Map ReadMap(String dir, String fileName) {
        // Entries are kept in the order their lines appear in the file. The BASIC-for-Android
        // ReadMap warns that entries may come back in a different order from the original.
        final LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
        Properties p = new Properties() {
            @Override
            public synchronized Object put(Object k, Object v) {
                m.put(k, v);
                return super.put(k, v);
            }
        };
        try (InputStream in = open(dir, fileName)) {
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Map r = new Map();
        r.setObject(m);
        return r;
    }
    /** Writes the map as properties text, one key=value line per entry in the map's order. */
    public static void WriteMap(String dir, String fileName, Map map) {
        StringBuilder sb = new StringBuilder();
        for (Object e : map.getObject().entrySet()) {
            java.util.Map.Entry<?, ?> en = (java.util.Map.Entry<?, ?>) e;
            sb.append(escape(String.valueOf(en.getKey()), true)).append('=').append(escape(String.valueOf(en.getValue()), false)).append('\n');
        }
        WriteString(dir, fileName, sb.toString());
    }
    private static String escape(String s, boolean key) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '=': case ':': case '#': case '!': sb.append('\\').append(c); break;
                case ' ': sb.append(key || i == 0 ? "\\ " : " "); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void Close() throws IOException { getObject().close(); }
    }
    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void InitializeToBytesArray(int startSize) { setObject(new ByteArrayOutputStream(Math.max(1, startSize))); }
        public byte[] ToBytesArray() { return ((ByteArrayOutputStream) getObject()).toByteArray(); }
        public void WriteBytes(byte[] buffer, int start, int length) throws IOException { getObject().write(buffer, start, length); }
        public void Close() throws IOException { getObject().close(); }
    }
    public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
        public void Initialize2(InputStream in, String encoding) {
            try {
                setObject(new BufferedReader(new InputStreamReader(in, encoding)));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        /** All remaining lines; closes the reader. */
        public List ReadList() throws IOException {
            ArrayList<Object> l = new ArrayList<Object>();
            for (String s; (s = getObject().readLine()) != null;) l.add(s);
            getObject().close();
            List r = new List();
            r.setObject(l);
            return r;
        }
    }
}
