// Stand-in for the BASIC-for-Android RandomAccessFile library's CountingStreams: an output stream wrapper that
// counts the bytes written through it.
package anywheresoftware.b4a.randomaccessfile;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingStreams {
    public static class CountingOutput {
        private OutputStream out;
        private long count;

        public void Initialize(OutputStream target) {
            out = new FilterOutputStream(target) {
                @Override public void write(int b) throws IOException { out.write(b); count++; }
                @Override public void write(byte[] b, int off, int len) throws IOException { out.write(b, off, len); count += len; }
            };
        }
        public boolean IsInitialized() { return out != null; }
        public long getCount() { return count; }
        public void Close() throws IOException { out.close(); }
    }
}
