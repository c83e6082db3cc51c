// Stand-in backend (not the real dispatch server): the plain HTTP side on 127.0.0.1. It takes the
// client's multipart uploads (client_upload.php: the file is stored in <data>/uploads, the answer is
// 1) and the Bluetooth test results (bt_check.php), and serves GET requests from <data>/www (the
// translation list, translation files and flags, state icons, the bank-code file). In a served .php
// file the text {base} becomes this server's address, http://127.0.0.1:<httpPort>.
// Also the phone's HTTPS proxy (stand-in for the internet behind a tester's proxy): it tunnels
// "CONNECT files.example:443" and "CONNECT blz.example:443" (the addresses of the bank-code list),
// ends TLS with standin/proxy.p12 and hands the decrypted requests on to this HTTP side.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class Http {
    private final Main server;

    private Http(Main server) { this.server = server; }

    static void start(Main server, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Http h = new Http(server);
        http.createContext("/", ex -> {
            try {
                h.handle(ex);
            } catch (Exception e) {
                server.log("http " + ex.getRequestURI() + " failed: " + e);
                answer(ex, 500, "text/plain", new byte[0]);
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    /** The HTTPS proxy on 127.0.0.1:port; names other than the bank-code list's hosts get 502. */
    static void proxy(Main server, int port) throws Exception {
        SSLContext ctx = Main.tls(Main.PROXY_KEYSTORE);
        ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                try {
                    Socket s = listener.accept();
                    daemon(() -> tunnel(server, ctx, s));
                } catch (IOException e) {
                    server.log("proxy: " + e);
                }
            }
        });
    }

    private static void tunnel(Main server, SSLContext ctx, Socket s) {
        try (s; InputStream in = s.getInputStream()) {
            StringBuilder head = new StringBuilder();
            for (int c; !head.toString().endsWith("\r\n\r\n") && (c = in.read()) >= 0;) head.append((char) c);
            String line = head.toString().split("\r\n")[0];
            server.log("proxy " + line);
            // Unlike an ordinary HTTPS proxy, which tunnels a CONNECT to any host, this one
            // tunnels only these two names on port 443. Any other request line, including a
            // CONNECT to another host or port, gets 502, and the socket is then closed.
            Matcher m = Pattern.compile("CONNECT (files\\.example|blz\\.example):443 .*").matcher(line);
            if (!m.matches()) {
                s.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            // An ordinary CONNECT proxy passes the client's encrypted bytes on to the named host
            // untouched. This one instead takes the server side of TLS itself
            // (setUseClientMode(false)) with the proxy key, so the phone must trust that
            // certificate. It then copies the decrypted bytes to and from this process's own HTTP
            // port rather than to the named host.
            try (SSLSocket tls = (SSLSocket) ctx.getSocketFactory().createSocket(s, m.group(1), 443, true);
                 Socket http = new Socket(InetAddress.getLoopbackAddress(), server.httpPort)) {
                tls.setUseClientMode(false);
                tls.startHandshake();
                daemon(() -> {
                    try { tls.getInputStream().transferTo(http.getOutputStream()); } catch (IOException e) { }
                    try { http.close(); } catch (IOException e) { }
                });
                try { http.getInputStream().transferTo(tls.getOutputStream()); } catch (IOException e) { } // one side closed
            }
        } catch (IOException e) {
            server.log("proxy: " + e);
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "proxy");
        t.setDaemon(true);
        t.start();
    }

    private static void answer(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private void handle(HttpExchange ex) throws IOException {
        // a server URL setting that ends in "/" gives paths with "//"
        String target = ex.getRequestURI().toString(), query = null;
        if (target.contains("?")) {
            query = target.substring(target.indexOf('?') + 1);
            target = target.substring(0, target.indexOf('?'));
        }
        String path = URLDecoder.decode(target, StandardCharsets.UTF_8).replaceAll("/{2,}", "/");
        server.log("http " + ex.getRequestMethod() + " " + ex.getRequestURI());
        if (ex.getRequestMethod().equals("POST")) {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals("/scripts/connect/client_upload.php")) {
                upload(ex, path, query, body);
                answer(ex, 200, "text/plain", "1".getBytes(StandardCharsets.US_ASCII));
            } else if (path.equals("/scripts/connect/bt_check.php")) {
                server.received(Json.map("bt_check", URLDecoder.decode(
                        new String(body, StandardCharsets.UTF_8).replaceFirst("^json=", ""), StandardCharsets.UTF_8)));
                answer(ex, 200, "text/plain", "1".getBytes(StandardCharsets.US_ASCII));
            } else answer(ex, 404, "text/plain", new byte[0]);
            return;
        }
        File www = new File(server.data, "www").getCanonicalFile();
        File f = new File(www, path).getCanonicalFile();
        if (!f.toPath().startsWith(www.toPath()) || !f.isFile()) {
            answer(ex, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] body = Files.readAllBytes(f.toPath());
        String name = f.getName().toLowerCase();
        if (name.endsWith(".php"))
            body = new String(body, StandardCharsets.ISO_8859_1)
                    .replace("{base}", server.base()).getBytes(StandardCharsets.ISO_8859_1);
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif"
                : name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".zip") ? "application/octet-stream"
                : "text/plain; charset=ISO-8859-1";
        answer(ex, 200, type, body);
    }

    /** The client's multipart body: each part's content ends with the CRLF before the next boundary. */
    private void upload(HttpExchange ex, String path, String query, byte[] body) throws IOException {
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        Map<String, Object> entry = Json.map("path", path, "query", query == null ? "" : URLDecoder.decode(query, StandardCharsets.UTF_8));
        Map<String, Object> fields = new LinkedHashMap<>();
        if (bm.find()) {
            String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
            String delim = "--" + bm.group(1);
            int at = text.indexOf(delim);
            while (at >= 0) {
                int start = at + delim.length();
                if (text.startsWith("--", start)) break;
                int next = text.indexOf(delim, start);
                if (next < 0) next = text.length();
                int head = text.indexOf("\r\n\r\n", start);
                if (head < 0 || head > next) break;
                String headers = text.substring(start, head);
                int end = next;
                if (end - 2 >= head + 4 && text.startsWith("\r\n", end - 2)) end -= 2;
                byte[] content = Arrays.copyOfRange(body, head + 4, end);
                Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                String field = nm.find() ? nm.group(1) : "?";
                if (fm.find()) {
                    File dir = new File(server.data, "uploads");
                    dir.mkdirs();
                    String stored = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date()) + "_"
                            + new File(fm.group(1)).getName().replaceAll("[^A-Za-z0-9._-]", "_");
                    Files.write(new File(dir, stored).toPath(), content);
                    entry.put("field", field);
                    entry.put("filename", fm.group(1));
                    entry.put("stored", "uploads/" + stored);
                    entry.put("size", (long) content.length);
                } else fields.put(field, new String(content, StandardCharsets.UTF_8));
                at = next < text.length() ? next : -1;
            }
        }
        if (!fields.isEmpty()) entry.put("fields", fields);
        server.received(Json.map("upload", entry));
    }
}
