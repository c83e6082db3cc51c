// Stand-in for the BASIC-for-Android RandomAccessFile library's AsyncStreams (raw mode): a reader thread raises
// "<event>_newdata"(byte[]) for every chunk read, "<event>_terminated" at the end of the stream and
// "<event>_error" on a failure; a writer thread sends the queued writes in order. Events run on the main thread.
// Each Initialize starts a new session; a closed session raises nothing more.
package anywheresoftware.b4a.randomaccessfile;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

import anywheresoftware.b4a.BA;

public class AsyncStreams {
    private static final byte[] CLOSE = new byte[0];
    private Session session;

    public void Initialize(BA ba, InputStream in, OutputStream out, String eventName) {
        if (session != null) session.SendAllAndClose();
        session = new Session(ba, in, out, eventName.toLowerCase(BA.cul));
    }
    public boolean IsInitialized() { return session != null && !session.closed; }

    /** Queues the bytes; false when the streams are closed. */
    public boolean Write(byte[] buffer) {
        Session s = session;
        if (s == null || s.closed || s.out == null) return false;
        // The queue here is unbounded, so Write gives false only for a closed session or one
        // without an output stream, whereas the library also returns false when its queue is full.
        return s.queue.offer(buffer.clone());
    }

    /** Closes the streams once the queued writes have been sent. No further events are raised. */
    public void SendAllAndClose() { if (session != null) session.SendAllAndClose(); }

    private class Session {
        final BA ba;
        final String ev;
        final InputStream in;
        final OutputStream out;
        final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<byte[]>();
        volatile boolean closed;

        Session(BA ba, InputStream in, OutputStream out, String ev) {
            this.ba = ba; this.in = in; this.out = out; this.ev = ev;
            if (in != null) new Thread(new Runnable() { public void run() { read(); } }, "asyncstreams-in").start();
            if (out != null) new Thread(new Runnable() { public void run() { write(); } }, "asyncstreams-out").start();
        }
        void SendAllAndClose() {
            if (closed) return;
            closed = true;
            if (out != null) queue.offer(CLOSE);
            else closeStreams();
        }
        void read() {
            byte[] buf = new byte[8192];
            try {
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (closed) return;
                    raise("_newdata", Arrays.copyOf(buf, n));
                }
                if (!closed) { closed = true; closeStreams(); raise("_terminated"); }
            } catch (Exception e) {
                failed(e);
            }
        }
        void write() {
            try {
                while (true) {
                    byte[] b = queue.take();
                    if (b == CLOSE) { closeStreams(); return; }
                    out.write(b);
                    out.flush();
                }
            } catch (Exception e) {
                failed(e);
            }
        }
        void failed(Exception e) {
            if (closed) return;
            closed = true;
            queue.offer(CLOSE);
            closeStreams();
            ba.setLastException(e);
            raise("_error");
        }
        void closeStreams() {
            try { if (out != null) out.close(); } catch (Exception e) { }
            try { if (in != null) in.close(); } catch (Exception e) { }
        }
        void raise(String name, Object... args) {
            ba.raiseEventFromDifferentThread(AsyncStreams.this, null, 0, ev + name, false, args);
        }
    }
}
