// Stand-in for the BASIC-for-Android Net library's POPWrapper: a POP3 client over a real (optionally TLS) socket.
// Every task runs in order on one background thread and raises its event on the main thread:
// "<event>_listcompleted"(success, Map of message number -> size) and
// "<event>_downloadcompleted"(success, message number, raw message). Close ends the session after the queued tasks.
package anywheresoftware.b4a.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLSocketFactory;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class POPWrapper {
    private String host, user, password, ev;
    private int port;
    private boolean useSSL;
    private ExecutorService executor;
    private Socket socket;
    private BufferedReader reader;
    private OutputStream writer;

    public void Initialize(String server, int port, String username, String password, String eventName) {
        this.host = server;
        this.port = port;
        this.user = username;
        this.password = password;
        this.ev = eventName.toLowerCase(BA.cul);
        executor = Executors.newSingleThreadExecutor();
    }
    public boolean IsInitialized() { return executor != null; }
    public void setUseSSL(boolean value) { useSSL = value; }

    /** Lists the messages on the server. */
    public void ListMessages(final BA ba) {
        executor.execute(new Runnable() {
            public void run() {
                Map m = new Map();
                m.Initialize();
                boolean ok = false;
                try {
                    command("LIST");
                    for (String l = reader.readLine(); l != null && !l.equals("."); l = reader.readLine()) {
                        String[] p = l.trim().split("\\s+");
                        m.Put(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
                    }
                    ok = true;
                } catch (Exception e) {
                    failed(ba, e);
                }
                ba.raiseEventFromDifferentThread(POPWrapper.this, null, 0, ev + "_listcompleted", false, new Object[] {ok, m});
            }
        });
    }

    /** Downloads the full message; delete marks it for deletion on the server (done when the session closes). */
    public void DownloadMessage(final BA ba, final int messageId, final boolean delete) {
        executor.execute(new Runnable() {
            public void run() {
                StringBuilder sb = new StringBuilder();
                boolean ok = false;
                try {
                    command("RETR " + messageId);
                    for (String l = reader.readLine(); l != null && !l.equals("."); l = reader.readLine())
                        sb.append(l.startsWith("..") ? l.substring(1) : l).append("\r\n");
                    if (delete) command("DELE " + messageId);
                    ok = true;
                } catch (Exception e) {
                    failed(ba, e);
                }
                ba.raiseEventFromDifferentThread(POPWrapper.this, null, 0, ev + "_downloadcompleted", false,
                        new Object[] {ok, messageId, ok ? sb.toString() : ""});
            }
        });
    }

    /** Sends QUIT (committing deletions) after the queued tasks have finished. */
    public void Close() {
        executor.execute(new Runnable() {
            public void run() {
                if (socket == null) return;
                try { command("QUIT"); } catch (Exception e) { }
                disconnect();
            }
        });
    }

    /** Sends a command (connecting and logging in first when needed) and returns the "+OK" reply line. */
    private String command(String cmd) throws IOException {
        if (socket == null) {
            Socket s = useSSL ? SSLSocketFactory.getDefault().createSocket() : new Socket();
            s.connect(new InetSocketAddress(host, port), 30000);
            s.setSoTimeout(60000);
            socket = s;
            reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            writer = s.getOutputStream();
            check(reader.readLine());
            check(send("USER " + user));
            check(send("PASS " + password));
        }
        return check(send(cmd));
    }
    private String send(String cmd) throws IOException {
        writer.write((cmd + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        writer.flush();
        return reader.readLine();
    }
    private static String check(String reply) throws IOException {
        if (reply == null || !reply.startsWith("+OK")) throw new IOException("POP3 error: " + reply);
        return reply;
    }
    private void failed(BA ba, Exception e) {
        ba.setLastException(e);
        disconnect();
    }
    private void disconnect() {
        try { if (socket != null) socket.close(); } catch (Exception e) { }
        socket = null;
    }
}
