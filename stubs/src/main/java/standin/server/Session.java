// Stand-in backend (not the real dispatch server): one TLS connection of a client. The client writes
// JSON objects back to back with no delimiter (and once a bare EXIT); each answer goes out as one
// JSON message followed by <EOF>, in a single write. After login, a file of the portal's own folder
// (<data>/<portal>/, e.g. its lists/availableorders.json) is answered in place of the data folder's.
package standin.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

final class Session implements Runnable {
    static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ping");
        t.setDaemon(true);
        return t;
    });
    /** Ids of the messages this server sends with a top-level "id" (the client confirms each). */
    static final AtomicLong IDS = new AtomicLong(1000);
    static final int PING_SECONDS = 60;

    /** Login part requested -> data keys answered from lists/<key>.json before its done mark. */
    static final Map<String, String[]> PARTS = new LinkedHashMap<>();
    /** Data keys whose list comes in pages ("part" and "last" in the map). */
    static final Set<String> PAGED = Set.of("vehicles", "users", "addresslist", "articles", "itemtypes");
    static {
        PARTS.put("trafficstats_part", new String[] {"config", "states", "shortmsgs", "answerlists", "order_categories"});
        PARTS.put("vehicles_part", new String[] {"vehicles"});
        PARTS.put("addresses_part", new String[] {"addresslist"});
        PARTS.put("articles_part", new String[] {"articles"});
        PARTS.put("itemtypes_part", new String[] {"itemtypes"});
        PARTS.put("addressgroups_part", new String[] {"addressgroups"});
        PARTS.put("subcompanydata_part", new String[] {"subcompanys"});
        PARTS.put("companydata_part", new String[] {});
        PARTS.put("textblocks_part", new String[] {"textblocks"});
        PARTS.put("loadingequipment_part", new String[] {"equipments"});
        PARTS.put("departure_inspection_part", new String[] {"departure_inspections"});
        PARTS.put("fuelinfo_part", new String[] {"fuelinfo"});
        PARTS.put("bridge_part", new String[] {"supplements_bridge"});
        PARTS.put("phonebook_part", new String[] {"phonebook"});
        PARTS.put("remarks_part", new String[] {"remarks"});
        PARTS.put("ordersupplement_part", new String[] {"supplements_order"});
        PARTS.put("supplement_groups_part", new String[] {"supplement_groups"});
        PARTS.put("user_part", new String[] {"users"});
        PARTS.put("payments_part", new String[] {"payments"});
    }

    private final Main server;
    private final Socket socket;
    private final String who;
    private OutputStream out;
    private String imei;
    private String portal = "";
    private boolean authorized;
    /** True once the login parts are over: orders and messages may then be pushed. */
    private boolean partsDone;
    /** True once the fences and fleet positions (lists/geofence.json, infocenter.json) were pushed in this session. */
    private boolean listsSent;
    /** Pushed message id -> ids of the orders and messages it carried, until the client confirms it. */
    private final Map<String, List<String>> inflight = new ConcurrentHashMap<>();
    private ScheduledFuture<?> ping;

    Session(Main server, Socket socket) {
        this.server = server;
        this.socket = socket;
        this.who = "client:" + socket.getPort();
    }

    @Override
    public void run() {
        server.log(who + " connected");
        ping = TIMER.scheduleAtFixedRate(this::tick, PING_SECONDS, PING_SECONDS, TimeUnit.SECONDS);
        try {
            out = socket.getOutputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder obj = new StringBuilder(), word = new StringBuilder();
            int depth = 0;
            boolean inString = false, escaped = false;
            int c;
            while ((c = in.read()) >= 0) {
                char ch = (char) c;
                if (depth == 0) {
                    // between objects: only '{' starts one; letters are checked for a bare EXIT
                    if (ch == '{') {
                        depth = 1;
                        obj.setLength(0);
                        obj.append(ch);
                        word.setLength(0);
                    } else if (Character.isLetter(ch)) {
                        word.append(ch);
                        if (word.toString().endsWith("EXIT")) {
                            server.received("EXIT");
                            server.log(who + " EXIT");
                            return;
                        }
                    } else word.setLength(0);
                    continue;
                }
                obj.append(ch);
                if (inString) {
                    if (escaped) escaped = false;
                    else if (ch == '\\') escaped = true;
                    else if (ch == '"') inString = false;
                } else if (ch == '"') inString = true;
                else if (ch == '{') depth++;
                else if (ch == '}' && --depth == 0) {
                    try {
                        handle(obj.toString());
                    } catch (RuntimeException e) {
                        server.log(who + " cannot answer " + obj + ": " + e);
                    }
                }
            }
            server.log(who + " closed by the client");
        } catch (IOException e) {
            server.log(who + " connection ended: " + e.getMessage());
        } finally {
            ping.cancel(false);
            try { socket.close(); } catch (IOException ignored) { }
        }
    }

    synchronized void send(Map<String, Object> message) {
        String text = Json.write(message);
        try {
            out.write((text + "<EOF>").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            server.log(who + " <- " + (text.length() > 300 ? text.substring(0, 300) + "..." : text));
        } catch (IOException e) {
            server.log(who + " write failed: " + e.getMessage());
        }
    }

    private static String newId() {
        return String.valueOf(IDS.incrementAndGet());
    }

    @SuppressWarnings("unchecked")
    private synchronized void handle(String text) {
        Map<String, Object> m;
        try {
            m = (Map<String, Object>) Json.parse(text);
        } catch (RuntimeException e) {
            server.received(text);
            server.log(who + " -> unreadable: " + text);
            return;
        }
        server.receivedRaw(text.replace('\r', ' ').replace('\n', ' ')); // as it arrived, on one line
        server.log(who + " -> " + (text.length() > 300 ? text.substring(0, 300) + "..." : text));
        if (m.containsKey("register")) { register((Map<String, Object>) m.get("register")); return; }
        if (!authorized) return; // like the client, nothing counts before a successful register
        if (m.containsKey("actualdata")) { actualData((Map<String, Object>) m.get("actualdata")); return; }
        // the signature text request and the first batch come only after the login parts (acks,
        // pongs and device info may come during them)
        if (m.containsKey("getsignaturetext") || m.containsKey("data")) partsDone = true;
        if (m.containsKey("getsignaturetext")) {
            Object text2 = read("lists/signature_text.json");
            List<Object> data = new ArrayList<>();
            if (text2 != null) data.add(Json.map("signature_text", text2));
            send(Json.map("id", newId(), "data", data));
        } else if (m.containsKey("data") && m.containsKey("id")) {
            // a batch of queued rows: confirmed by its id; status changes are kept for later pushes
            boolean logout = false;
            for (Object row : (List<Object>) m.get("data")) {
                noteStop(row);
                logout |= row instanceof Map && ((Map<String, Object>) row).containsKey("logoutrequest");
            }
            send(Json.map("transaction", Json.map("id", String.valueOf(m.get("id")), "success", true)));
            // a logout request is granted: the client logs out once it has confirmed this
            if (logout) send(Json.map("id", newId(), "data", List.of(Json.map("dologout", ""))));
        } else if (m.containsKey("transaction")) {
            Map<String, Object> t = (Map<String, Object>) m.get("transaction");
            List<String> ids = inflight.remove(String.valueOf(t.get("id")));
            if (ids != null && Boolean.TRUE.equals(t.get("success"))) delivered().addAll(ids);
        } else if (m.containsKey("availableorders")) {
            // a search: the list of lists/availableorders.json ({"order":[...]}, each with a status)
            Object list = read("lists/availableorders.json");
            send(Json.map("id", newId(), "data", List.of(Json.map("availableorders", list == null ? Json.map("order", List.of()) : list))));
        } else if (m.containsKey("availableorder")) {
            // LOCK/FREE answer with the order's new lock state; TAKE hands the order over as a stop
            Map<String, Object> a = (Map<String, Object>) m.get("availableorder");
            String id = String.valueOf(a.get("order_id")), action = String.valueOf(a.get("action"));
            if (action.equals("TAKE")) server.taken.add(id);
            else send(Json.map("id", newId(), "data", List.of(Json.map("availableorders",
                    Json.map("order", List.of(Json.map("id", id, "lockstate", action.equals("LOCK") ? "1" : "0")))))));
        } else if (m.containsKey("getOrderDetail")) {
            // an order id gets that order of lists/orderhistory.json as "orderdetail" (an unknown one no
            // answer: the client asks again on an empty one); no id, the list as "orderlist"
            String id = String.valueOf(((Map<String, Object>) m.get("getOrderDetail")).get("order_id"));
            Object list = read("lists/orderhistory.json");
            Map<String, Object> history = list instanceof Map ? (Map<String, Object>) list : Json.map("order", List.of());
            Object found = null;
            for (Object o : (List<Object>) history.get("order"))
                if (id.equals(String.valueOf(((Map<String, Object>) o).get("ORDER_ID")))) found = o;
            if (id.isEmpty() || found != null)
                send(Json.map("id", newId(), "data", List.of(id.isEmpty() ? Json.map("orderlist", history) : Json.map("orderdetail", found))));
        } else if (m.containsKey("getfmseco")) {
            Object eco = read("lists/fmseco.json");
            send(Json.map("id", newId(), "data", List.of(Json.map("fmseco", eco == null ? Json.map("hasdata", false) : eco))));
        } else {
            // requests the client sends awaiting an answer; the list comes from lists/<key>.json
            String[][] requests = {{"getequipmentlist", "equipments"}, {"infocenter", "infocenter"},
                    {"track", "track"}, {"unregister", null}};
            for (String[] r : requests) {
                if (!m.containsKey(r[0])) continue;
                List<Object> data = new ArrayList<>();
                Object list = r[1] == null ? null : read("lists/" + r[1] + ".json");
                if (list != null) data.add(Json.map(r[1], list));
                send(Json.map("id", newId(), "data", data));
            }
        }
        push();
    }

    private void register(Map<String, Object> r) {
        imei = String.valueOf(r.get("imei"));
        String portal = String.valueOf(r.get("portal")), user = String.valueOf(r.get("user")),
                pw = String.valueOf(r.get("pw"));
        Map<String, Object> found = null;
        boolean portalKnown = false;
        for (Object o : server.readList("users.json")) {
            @SuppressWarnings("unchecked") Map<String, Object> u = (Map<String, Object>) o;
            if (!portal.equals(String.valueOf(u.get("portal")))) continue;
            portalKnown = true;
            if (user.equals(String.valueOf(u.get("user"))) && pw.equals(String.valueOf(u.get("password")))) found = u;
        }
        if (found == null) {
            authorized = false;
            send(Json.map("imei", imei, "success", false,
                    "msg", portalKnown ? "Wrong user name or password" : "Unknown portal " + portal));
            return;
        }
        authorized = true;
        this.portal = portal;
        boolean reconnect = "true".equals(String.valueOf(r.get("reconnect")));
        if (!reconnect) server.delivered.remove(imei); // a first login starts from an empty database
        partsDone = reconnect;
        Map<String, Object> reply = Json.map("imei", imei, "success", true, "user_id", user);
        if (found.get("vehicle_id") != null) reply.put("vehicle_id", found.get("vehicle_id"));
        send(reply);
        push();
    }

    /** The portal's own file where it has one (<data>/<portal>/name), else the data folder's. */
    private String own(String name) {
        return new java.io.File(server.data, portal + "/" + name).isFile() ? portal + "/" + name : name;
    }

    private Object read(String name) {
        return server.read(own(name));
    }

    private List<Object> readList(String name) {
        return server.readList(own(name));
    }

    /** {"actualdata":{"<part>":<page>[,"noconfig":true][,"dt":...]}}: the part's lists and its done mark. */
    @SuppressWarnings("unchecked")
    private void actualData(Map<String, Object> request) {
        for (Map.Entry<String, Object> e : request.entrySet()) {
            String part = e.getKey();
            if (!PARTS.containsKey(part)) continue;
            long page = 1;
            try { page = Long.parseLong(String.valueOf(e.getValue())); } catch (NumberFormatException ignored) { }
            List<Object> data = new ArrayList<>();
            for (String key : PARTS.get(part)) {
                Object value = read("lists/" + key + ".json");
                if (value == null || PAGED.contains(key) && page > 1) continue; // one page holds it all
                if (PAGED.contains(key)) {
                    value = new LinkedHashMap<>((Map<String, Object>) value);
                    ((Map<String, Object>) value).put("part", page);
                    ((Map<String, Object>) value).put("last", true);
                }
                data.add(Json.map(key, value));
            }
            data.add(Json.map("done", part));
            send(Json.map("id", newId(), "data", data));
            if (part.equals("user_part")) { // the last of the login parts
                partsDone = true;
                push();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void noteStop(Object row) {
        if (!(row instanceof Map) || !(((Map<String, Object>) row).get("stop") instanceof Map)) return;
        Map<String, Object> stop = (Map<String, Object>) ((Map<String, Object>) row).get("stop");
        String id = String.valueOf(stop.get("id"));
        Object status = stop.get("status");
        if (status instanceof Number) {
            server.stopStatus.put(id, status);
            server.stopRead.put(id, true);
            server.log(who + " order " + id + " status " + status);
        } else if ("read".equals(status)) server.stopRead.put(id, true);
    }

    private Set<String> delivered() {
        return server.delivered.computeIfAbsent(imei, k -> ConcurrentHashMap.newKeySet());
    }

    /** Sends the orders, messages and print documents of the data folder this device has not confirmed yet. */
    @SuppressWarnings("unchecked")
    private synchronized void push() {
        if (!authorized || !partsDone) return;
        // a file "logout" added to the data folder logs the client out (the file is used up)
        if (new java.io.File(server.data, "logout").delete()) send(Json.map("id", newId(), "data", List.of(Json.map("logout", ""))));
        // a file "push.json" (a list of data entries) is sent once, its "support" account taken by the SMTP side (used up)
        Object entries = server.read("push.json");
        if (entries instanceof List && new java.io.File(server.data, "push.json").delete()) {
            for (Object e : (List<Object>) entries)
                if (e instanceof Map && ((Map<String, Object>) e).get("support") instanceof Map)
                    server.smtpAccount((Map<String, Object>) ((Map<String, Object>) e).get("support"));
            send(Json.map("id", newId(), "data", entries));
        }
        Set<String> skip = new HashSet<>(delivered());
        for (List<String> l : inflight.values()) skip.addAll(l);
        List<String> ids = new ArrayList<>();
        List<Object> stops = new ArrayList<>(), messages = new ArrayList<>();
        for (Object o : readList("orders.json")) {
            Map<String, Object> stop = new LinkedHashMap<>((Map<String, Object>) o);
            String id = String.valueOf(stop.get("id"));
            if (skip.contains("order:" + id)) continue;
            if (server.stopStatus.containsKey(id)) stop.put("status", server.stopStatus.get(id));
            if (server.stopRead.containsKey(id)) stop.put("read", 1);
            stop.putIfAbsent("read", 0); // the client cannot take a stop without it
            stops.add(stop);
            ids.add("order:" + id);
        }
        for (Object o : readList("lists/availablestops.json")) { // available orders taken
            String id = String.valueOf(((Map<String, Object>) o).get("id"));
            if (!server.taken.contains(id) || skip.contains("order:" + id)) continue;
            stops.add(o);
            ids.add("order:" + id);
        }
        for (Object o : readList("messages.json")) {
            String id = String.valueOf(((Map<String, Object>) o).get("id"));
            if (skip.contains("message:" + id)) continue;
            messages.add(o);
            ids.add("message:" + id);
        }
        for (String key : listsSent ? new String[0] : new String[] {"geofence", "infocenter"}) {
            Object list = read("lists/" + key + ".json");
            if (list != null) send(Json.map("id", newId(), "data", List.of(Json.map(key, list))));
        }
        listsSent = true;
        // documents to print (printdocuments.json): the client downloads each from its "path"; a path
        // that starts with "/" is served from <data>/www
        List<Object> prints = new ArrayList<>();
        for (Object o : readList("printdocuments.json")) {
            Map<String, Object> doc = new LinkedHashMap<>((Map<String, Object>) o);
            String id = "print:" + doc.get("filename");
            if (skip.contains(id)) continue;
            if (String.valueOf(doc.get("path")).startsWith("/")) doc.put("path", server.base() + doc.get("path"));
            prints.add(Json.map("printdocument", doc));
            ids.add(id);
        }
        if (ids.isEmpty()) return;
        List<Object> data = new ArrayList<>(prints);
        if (!stops.isEmpty()) data.add(Json.map("stopps", Json.map("stop", stops)));
        if (!messages.isEmpty()) data.add(Json.map("messages", Json.map("message", messages)));
        String id = newId();
        inflight.put(id, ids);
        send(Json.map("id", id, "data", data));
    }

    /** Every PING_SECONDS: a ping, then whatever was added to the data folder meanwhile. */
    private synchronized void tick() {
        if (!authorized) return;
        send(Json.map("ping", ""));
        push();
    }
}
