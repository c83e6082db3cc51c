// Stand-in backend for the driver app (not the real dispatch server): a JDK server (with GreenMail's
// POP3 and SMTP) that lets the app's code run on this machine. A TLS socket on 127.0.0.1 carries the JSON
// messages (login, login lists, orders and messages, batch confirmations, ping); plain HTTP on
// 127.0.0.1 takes the uploads and serves the downloads; an HTTPS proxy on 127.0.0.1 (the phone's
// proxy setting) answers for the bank-code list's addresses files.example and blz.example from that
// HTTP side. Everything it answers comes from a data folder; everything the client sends is written
// to <data>/received.jsonl, one JSON line per message.
// Start: java -cp <stubs classes and their dependencies> standin.server.Main <dataDir> <socketPort> <httpPort> [<proxyPort>]
// Data folder: users.json [{portal,user,password[,vehicle_id]}]; orders.json [stop objects];
// messages.json [message objects]; lists/<data key>.json, the value sent under that key for a login
// part (config, states, vehicles, users, textblocks, ..., signature_text); lists/availableorders.json
// (search answer) and availablestops.json (the stops taken orders become), orderhistory.json (order
// list and details), fmseco.json (driving-style rating); www/ served over HTTP; mail/*.eml, the mails
// of the POP3 mailbox (GreenMail, a free port on 127.0.0.1) whose account lists/config.json names
// in its PRINTER_EMAIL_USERNAME_DEVICE and PRINTER_EMAIL_PASSWORD_DEVICE settings; push.json, a list
// of data entries sent once with the next push after the login (used up), whose "support" map names
// the account the SMTP side (a free port on 127.0.0.1) accepts; each mail it takes is logged as
// "smtp: mail to RECEIVER "SUBJECT" attachments NAME (N bytes), ...".
// Written there: received.jsonl and uploads/.
package standin.server;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.user.UserManager;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.internet.MimeMessage;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public final class Main {
    /** The server's key: self-signed, CN=localhost, SAN ip 127.0.0.1 and dns localhost. The app's
     *  asset ssl_keystore_live.bks (BKS, password "keystore") trusts its certificate. */
    static final String KEYSTORE = "/standin/server.p12";
    static final String KEYSTORE_PASSWORD = "standin";
    /** The proxy's key (same password): self-signed, CN=files.example, SAN dns files.example and
     *  blz.example. The phone trusts its certificate through standin/phone-trust.p12 (PKCS12, same password). */
    static final String PROXY_KEYSTORE = "/standin/proxy.p12";

    final File data;
    final int httpPort;
    int pop3Port, smtpPort;
    private GreenMail mail;
    /** Per device (imei): ids of the orders and messages it has confirmed. */
    final Map<String, Set<String>> delivered = new ConcurrentHashMap<>();
    /** Last status each order got from a client ("read" sets read 1), applied when it is pushed again. */
    final Map<String, Object> stopStatus = new ConcurrentHashMap<>();
    final Map<String, Boolean> stopRead = new ConcurrentHashMap<>();
    /** Ids of the available orders a client took (pushed from lists/availablestops.json). */
    final Set<String> taken = ConcurrentHashMap.newKeySet();

    Main(File data, int httpPort) {
        this.data = data;
        this.httpPort = httpPort;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 3 && args.length != 4) {
            System.err.println("usage: standin.server.Main <dataDir> <socketPort> <httpPort> [<proxyPort>]");
            System.exit(2);
        }
        File data = new File(args[0]).getAbsoluteFile();
        if (!data.isDirectory()) throw new IOException("no data folder " + data);
        int socketPort = Integer.parseInt(args[1]), httpPort = Integer.parseInt(args[2]);
        Main server = new Main(data, httpPort);
        Http.start(server, httpPort);
        if (args.length == 4)
            Http.proxy(server, Integer.parseInt(args[3]));
        server.mailbox();
        ServerSocket listener = server.tlsListener(socketPort);
        server.log("listening: TLS socket 127.0.0.1:" + socketPort + ", http://127.0.0.1:" + httpPort
                + (args.length == 4 ? ", HTTPS proxy 127.0.0.1:" + args[3] : "") + ", data " + data);
        while (true) {
            Socket s = listener.accept();
            Thread t = new Thread(new Session(server, s), "session-" + s.getPort());
            t.setDaemon(true);
            t.start();
        }
    }

    private ServerSocket tlsListener(int port) throws Exception {
        SSLServerSocket ss = (SSLServerSocket) tls(KEYSTORE).getServerSocketFactory()
                .createServerSocket(port, 50, InetAddress.getLoopbackAddress());
        ss.setEnabledProtocols(new String[] {"TLSv1.2", "TLSv1.3"});
        return ss;
    }

    /** A server-side TLS context with the key of that keystore resource. */
    static SSLContext tls(String keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Main.class.getResourceAsStream(keystore)) {
            if (in == null) throw new IOException("resource " + keystore + " not on the class path");
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** Starts the POP3 mailbox and delivers mail/*.eml to the account of the config's PRINTER_EMAIL_* settings;
     *  starts the SMTP side, which logs each mail it takes. */
    @SuppressWarnings("unchecked")
    private void mailbox() throws Exception {
        mail = new GreenMail(new ServerSetup[] {new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_POP3),
                new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP)});
        mail.start();
        pop3Port = mail.getPop3().getPort();
        smtpPort = mail.getSmtp().getPort();
        UserManager users = mail.getUserManager();
        users.setMessageDeliveryHandler((message, to) -> {
            log("smtp: mail to " + to.getEmail() + " \"" + message.getMessage().getSubject() + "\"" + attachments(message.getMessage()));
            GreenMailUser box = users.getUserByEmail(to.getEmail());
            return box != null ? box : users.createUser(to.getEmail(), to.getEmail(), to.getEmail());
        });
        Map<String, String> settings = new java.util.HashMap<>();
        Object config = read("lists/config.json");
        if (config instanceof Map && ((Map<String, Object>) config).get("modules") instanceof List)
            for (Object m : (List<Object>) ((Map<String, Object>) config).get("modules"))
                if (((Map<String, Object>) m).get("options") instanceof List)
                    for (Object o : (List<Object>) ((Map<String, Object>) m).get("options"))
                        settings.put(String.valueOf(((Map<String, Object>) o).get("name")), String.valueOf(((Map<String, Object>) o).get("value")));
        String user = settings.get("PRINTER_EMAIL_USERNAME_DEVICE");
        if (user == null) return;
        GreenMailUser box = mail.setUser(user + "@localhost", user, settings.get("PRINTER_EMAIL_PASSWORD_DEVICE"));
        File[] mails = new File(data, "mail").listFiles((d, n) -> n.endsWith(".eml"));
        for (File f : mails == null ? new File[0] : mails)
            try (InputStream in = Files.newInputStream(f.toPath())) {
                box.deliver(new MimeMessage(null, in));
            }
        log("POP3 mailbox 127.0.0.1:" + pop3Port + " of " + user);
    }

    /** " attachments NAME (N bytes), ..." of a mail, or "" without one. */
    private static String attachments(MimeMessage message) throws jakarta.mail.MessagingException {
        List<String> names = new ArrayList<>();
        try {
            if (message.getContent() instanceof Multipart) {
                Multipart parts = (Multipart) message.getContent();
                for (int i = 0; i < parts.getCount(); i++)
                    if (Part.ATTACHMENT.equalsIgnoreCase(parts.getBodyPart(i).getDisposition()))
                        try (InputStream in = parts.getBodyPart(i).getInputStream()) {
                            names.add(parts.getBodyPart(i).getFileName() + " (" + in.readAllBytes().length + " bytes)");
                        }
            }
        } catch (IOException e) {
            names.add("unreadable: " + e);
        }
        return names.isEmpty() ? "" : " attachments " + String.join(", ", names);
    }

    /** The SMTP side accepts the account of a pushed "support" map (user, password, from). */
    void smtpAccount(Map<String, Object> support) {
        String user = String.valueOf(support.get("user"));
        mail.setUser(String.valueOf(support.getOrDefault("from", user)), user, String.valueOf(support.get("password")));
        log("smtp account " + user);
    }

    /** Console line for whoever runs the server. */
    synchronized void log(String line) {
        System.out.println(java.time.LocalTime.now().withNano(0) + " " + line);
    }

    /** One line per message received from a client, in the data folder. */
    void received(Object message) {
        receivedRaw(Json.write(message));
    }

    synchronized void receivedRaw(String jsonLine) {
        try (Writer w = new FileWriter(new File(data, "received.jsonl"), StandardCharsets.UTF_8, true)) {
            w.write(jsonLine + "\n");
        } catch (IOException e) {
            log("cannot write received.jsonl: " + e);
        }
    }

    /** This server's HTTP address; "{base}" in a data file (e.g. an equipment icon URL) becomes it,
     *  "{pop3}" the POP3 port, "{smtp}" the SMTP port and "{today}" the date of the day (yyyy-MM-dd, e.g. for a payment day). */
    String base() {
        return "http://127.0.0.1:" + httpPort;
    }

    /** A JSON file of the data folder, or null when it is absent. */
    Object read(String name) {
        File f = new File(data, name);
        if (!f.isFile()) return null;
        try {
            return Json.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("{base}", base())
                    .replace("{pop3}", String.valueOf(pop3Port))
                    .replace("{smtp}", String.valueOf(smtpPort))
                    .replace("{today}", java.time.LocalDate.now().toString()));
        } catch (IOException | RuntimeException e) {
            log("cannot read " + f + ": " + e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    List<Object> readList(String name) {
        Object o = read(name);
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }
}
