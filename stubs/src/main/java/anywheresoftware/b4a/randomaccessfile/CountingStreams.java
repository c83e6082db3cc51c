// Stand-in for the BASIC-for-Android RandomAccessFile library's CountingStreams: the counting output stream
// that downloadservice2 keeps per job. The app never initializes one, so only its checks are called.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.OutputStream;

public class CountingStreams {
    public static class CountingOutput {
        private OutputStream out;
        private long count;

        /**
         * This stub has no Initialize, so out always stays null and IsInitialized always returns
         * false.
         */
        public boolean IsInitialized() { return out != null; }
        public long getCount() { return count; }
        public void Close() throws IOException { out.close(); }
    }
}
