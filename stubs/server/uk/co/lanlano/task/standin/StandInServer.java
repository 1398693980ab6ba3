/*
 * STAND-IN, not part of the app: one small HTTP server on loopback that takes the place of the
 * servers the app calls (Task, Stock, Reach, S2, Fusion, Google Distance Matrix, S3 and Cognito
 * Identity), which are not reachable here. It is compiled with the tests and the start example only.
 *
 * Its data is seeded from one plain data file (stubs/standin-data.json relative to the working
 * directory, or the path in the system property "standin.data"), kept in memory, and every answer
 * is computed from that data and the request; what the app posts or puts is stored and shows in
 * later reads. Dates in the data file are written as {"dayOffset": n, "time": "HH:mm:ss", "sep": "T"}
 * and become date strings relative to today when the file is loaded; "{base}" in any string becomes
 * this server's own base URL (so the FUSION config points back here). Files kept in the "files"
 * folder beside the data file (stubs/files) are served under /files/ by their path.
 *
 * Paths answered under baseUrl(): /task/..., /stock/... (Stock API and Reach submissions),
 * /s2/jobs, <anything>/services/rpc/1.0/task/<call>/ (Fusion), /maps/api/distancematrix/json,
 * POST / with X-Amz-Target (Cognito Identity) and /<bucket>/<key> (S3, path style).
 */
package uk.co.lanlano.task.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    public static final String DATA_PROPERTY = "standin.data";
    public static final String DEFAULT_DATA = "stubs/standin-data.json";

    /** Stock status codes the app compares with (StockApi.STATUS_DISPATCHED, quarantine 18). */
    static final int STOCK_IN_TRANSIT = 3;
    static final int STOCK_IN_VAN = 4;
    static final int STOCK_QUARANTINED = 18;
    static final int ORDER_ACCEPTED = 4;

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final double MPH = 30.0;

    /** One request as received: header names in lower case, the body as UTF-8 text. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final String body;
        final byte[] bytes;
        final Map<String, String> params;

        Request(String method, String path, String query, Map<String, String> headers, byte[] bytes) {
            this.method = method;
            this.path = path;
            this.query = query == null ? "" : query;
            this.headers = Collections.unmodifiableMap(headers);
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.params = parseQuery(query);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        String param(String name) {
            return params.get(name);
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : "?" + query);
        }
    }

    /** A computed reply. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** Ends a request with an error status and a JSON message. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, List<JsonObject>> db = new LinkedHashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, Integer> tokenUsers = new HashMap<>();
    private int sequence = 1;
    private final HttpServer server;
    private final ExecutorService executor;
    private final AwsStandIn aws;
    private final String baseUrl;
    private final Path files;

    private StandInServer(Path dataFile) throws IOException {
        files = dataFile.toAbsolutePath().getParent().resolve("files");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        load(dataFile);
        aws = new AwsStandIn(this);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
    }

    /** Loads the data file and starts answering on 127.0.0.1 at a free port. */
    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer(Paths.get(System.getProperty(DATA_PROPERTY, DEFAULT_DATA)));
        s.server.start();
        return s;
    }

    /** e.g. http://127.0.0.1:54321 (no trailing slash). */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Every request received so far, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /**
     * Copies of a stored collection: users, configs, appointments, forms, contracts, items, stocks,
     * orders, categories, documents, techUpdates, techUpdateReads, vehicleCheckQuestions,
     * vehicleChecks, scheduleTypes, rotaPatterns, rotaOverrides, s2Jobs, events, surveys,
     * transfers, stockChecks, userInfo, fcmRegistrations.
     */
    public synchronized List<JsonObject> stored(String collection) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject o : table(collection)) copy.add(o.deepCopy());
        return copy;
    }

    /** The bytes stored in S3 under bucket/key, or null. */
    public synchronized byte[] s3Object(String bucket, String key) {
        return aws.object(bucket, key);
    }

    /** Sets one field of the stored row with that id, as the office would (e.g. users, 1, active, 0). */
    public synchronized void update(String collection, int id, String field, JsonElement value) {
        JsonObject row = findById(collection, id);
        if (row == null) throw new IllegalArgumentException(collection + " " + id + " not found");
        row.add(field, value);
    }

    /** Sets one field of the stored row whose keyField is key, as the office would (e.g. appointments, bookingReference, BK100001, timeSlot, {...}). */
    public synchronized void update(String collection, String keyField, String key, String field, JsonElement value) {
        JsonObject row = find(collection, keyField, new JsonPrimitive(key));
        if (row == null) throw new IllegalArgumentException(collection + " " + keyField + " " + key + " not found");
        row.add(field, value);
    }

    /** Publishes a config value under its key (e.g. VERSION), as the office would; a new key is added as CONFIG. */
    public synchronized void setConfig(String key, String value) {
        JsonObject row = find("configs", "key", new JsonPrimitive(key));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("key", key);
            row.addProperty("type", "CONFIG");
            table("configs").add(row);
        }
        row.addProperty("value", value);
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start();
        System.out.println("Stand-in servers at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- data

    private void load(Path dataFile) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8))
                .getAsJsonObject();
        root = resolve(root, LocalDate.now()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement item : e.getValue().getAsJsonArray()) list.add(item.getAsJsonObject());
            db.put(e.getKey(), list);
        }
        normalizeForms();
    }

    /** Replaces date objects by date strings and "{base}" by this server's base URL. */
    private JsonElement resolve(JsonElement e, LocalDate today) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("dayOffset") && o.size() <= 3 && o.get("dayOffset").isJsonPrimitive()) {
                String date = today.plusDays(o.get("dayOffset").getAsInt()).format(DAY);
                if (!o.has("time")) return new JsonPrimitive(date);
                String sep = o.has("sep") ? o.get("sep").getAsString() : " ";
                return new JsonPrimitive(date + sep + o.get("time").getAsString());
            }
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> m : o.entrySet()) out.add(m.getKey(), resolve(m.getValue(), today));
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) out.add(resolve(item, today));
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(e.getAsString().replace("{base}", baseUrl));
        }
        return e;
    }

    /** Fills the question fields the app reads but the data file leaves out. */
    private void normalizeForms() {
        int formIndex = 0;
        for (JsonObject form : table("forms")) {
            formIndex++;
            int i = 0;
            for (JsonElement qe : form.getAsJsonArray("questions")) {
                JsonObject q = qe.getAsJsonObject();
                i++;
                int type = q.has("type") ? q.get("type").getAsInt() : 1;
                putDefault(q, "id", new JsonPrimitive(String.valueOf(formIndex * 100 + i)));
                putDefault(q, "type", new JsonPrimitive(type));
                putDefault(q, "sequence", new JsonPrimitive(i));
                putDefault(q, "inputType", new JsonPrimitive(type == 1 ? 1 : 0));
                putDefault(q, "itemClass", new JsonPrimitive(0));
                putDefault(q, "visible", new JsonPrimitive(true));
                putDefault(q, "mandatory", new JsonPrimitive(q.get("visible") == null || q.get("visible").getAsBoolean()));
                putDefault(q, "smets2", new JsonPrimitive(false));
                putDefault(q, "options", new JsonArray());
                putDefault(q, "optionValues", new JsonObject());
                putDefault(q, "validationRegEx", new JsonPrimitive(""));
                putDefault(q, "validationMessage", new JsonPrimitive(""));
            }
        }
    }

    private static void putDefault(JsonObject o, String key, JsonElement value) {
        if (!o.has(key)) o.add(key, value);
    }

    private List<JsonObject> table(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private JsonObject find(String table, String field, JsonElement value) {
        for (JsonObject o : table(table)) {
            if (value != null && value.equals(o.get(field))) return o;
        }
        return null;
    }

    private JsonObject findById(String table, int id) {
        return find(table, "id", new JsonPrimitive(id));
    }

    private int nextId(String table) {
        int max = 0;
        for (JsonObject o : table(table)) {
            if (o.has("id") && o.get("id").isJsonPrimitive() && o.getAsJsonPrimitive("id").isNumber()) {
                max = Math.max(max, o.get("id").getAsInt());
            }
        }
        return max + 1;
    }

    private static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    private static String today() {
        return LocalDate.now().format(DAY);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] bytes = readAll(ex.getRequestBody());
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
            }
            Request r = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    ex.getRequestURI().getRawQuery(), headers, bytes);
            synchronized (this) {
                requests.add(r);
                try {
                    reply = route(r);
                } catch (HttpError e) {
                    reply = error(e.status, e.getMessage());
                } catch (JsonParseException | IllegalStateException | UnsupportedOperationException
                         | NumberFormatException | ClassCastException e) {
                    reply = error(400, "Malformed request: " + e.getMessage());
                }
            }
        } catch (RuntimeException e) {
            reply = error(500, String.valueOf(e));
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        if (reply.contentType != null) ex.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean noBody = reply.body == null || reply.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            params.putIfAbsent(k, v);
        }
        return params;
    }

    private Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("status_code", status);
        return json(status, o);
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private JsonObject bodyObject(Request r) {
        JsonElement e = r.body.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(r.body);
        if (!e.isJsonObject()) throw new HttpError(400, "Expected a JSON object body");
        return e.getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intOf(JsonObject o, String key, int fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    private static int intParam(Request r, String name, int fallback) {
        String v = r.param(name);
        if (v == null || v.isEmpty()) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new HttpError(400, "Query parameter " + name + " must be a number");
        }
    }

    private static int pathInt(String segment) {
        try {
            return Integer.parseInt(segment);
        } catch (NumberFormatException e) {
            throw new HttpError(404, "Not found: " + segment);
        }
    }

    private static void method(Request r, String expected) {
        if (!r.method.equals(expected)) throw new HttpError(405, r.method + " not allowed here");
    }

    /** One page of a list plus its pagination block; limit -1 means everything on one page. */
    private JsonObject page(List<JsonObject> all, Request r, int defaultLimit, String listKey) {
        int limit = intParam(r, "limit", defaultLimit);
        if (limit <= 0) limit = Math.max(all.size(), 1);
        int current = Math.max(1, intParam(r, "page", 1));
        int totalPages = (all.size() + limit - 1) / limit;
        JsonArray data = new JsonArray();
        for (int i = (current - 1) * limit; i < Math.min(all.size(), current * limit); i++) data.add(all.get(i));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", all.size());
        pagination.addProperty("count", data.size());
        pagination.addProperty("per_page", limit);
        pagination.addProperty("current_page", current);
        pagination.addProperty("total_pages", totalPages);
        JsonObject out = wrap(listKey, data);
        out.add("meta", wrap("pagination", pagination));
        return out;
    }

    // ---------------------------------------------------------------- routing

    /** A file kept under stubs/files, by its path after /files/; 404 for any other. */
    private Reply file(String p) {
        Path file = files.resolve(p.substring("/files/".length()));
        if (!Files.isRegularFile(file)) return error(404, "No file is stored at " + p);
        try {
            return new Reply(200, URLConnection.guessContentTypeFromName(p), Files.readAllBytes(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Reply route(Request r) {
        String p = r.path;
        if (p.equals("/maps/api/distancematrix/json")) return distance(r);
        if (p.equals("/") && r.header("x-amz-target") != null) return aws.cognito(r);
        if (p.startsWith("/files/")) return file(p);
        boolean fusion = p.contains("/services/rpc/1.0/task/");
        if (fusion || p.startsWith("/task/") || p.startsWith("/stock/") || p.startsWith("/s2/")) {
            String token = bearer(r);
            if (token == null) return error(401, "Missing or empty bearer token");
            if (fusion) return fusion(r, token, p.substring(p.indexOf("/services/rpc/1.0/task/") + 23));
            String[] seg = p.substring(1).split("/");
            List<String> rest = new ArrayList<>();
            for (int i = 1; i < seg.length; i++) if (!seg[i].isEmpty()) rest.add(seg[i]);
            switch (seg[0]) {
                case "task": return task(r, token, rest);
                case "stock": return stock(r, token, rest);
                default: return s2(r, rest);
            }
        }
        return aws.s3(r);
    }

    private static String bearer(Request r) {
        String h = r.header("authorization");
        if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        String token = h.substring(7).trim();
        return token.isEmpty() ? null : token;
    }

    /**
     * The user a token belongs to: the e-mail it carries ("stand-in." + e-mail from the sign-in
     * stand-in in stubs/java, or a JWT "email" claim), else the user it last looked up.
     */
    private JsonObject caller(String token) {
        String email = tokenEmail(token);
        if (email != null) {
            JsonObject u = userByEmail(email);
            if (u != null) return u;
        }
        Integer id = tokenUsers.get(token);
        return id == null ? null : findById("users", id);
    }

    static String tokenEmail(String token) {
        if (token != null && token.startsWith("stand-in.") && token.contains("@")) return token.substring(9);
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) return null;
        try {
            JsonElement claims = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            return claims.isJsonObject() ? str(claims.getAsJsonObject(), "email") : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject u : table("users")) {
            if (email.equalsIgnoreCase(str(u, "email"))) return u;
        }
        return null;
    }

    /** The user named in a path, 404 when unknown; the token is remembered as that user's. */
    private JsonObject user(String idSegment, String token) {
        JsonObject u = findById("users", pathInt(idSegment));
        if (u == null) throw new HttpError(404, "User " + idSegment + " not found");
        if (token != null) tokenUsers.put(token, u.get("id").getAsInt());
        return u;
    }

    private static JsonObject userJson(JsonObject u) {
        JsonObject d = new JsonObject();
        d.add("id", u.get("id"));
        d.add("name", u.get("name"));
        d.add("email", u.get("email"));
        d.addProperty("active", intOf(u, "active", 1));
        return wrap("data", d);
    }

    // ---------------------------------------------------------------- Task API

    private Reply task(Request r, String token, List<String> s) {
        String first = s.isEmpty() ? "" : s.get(0);
        switch (first) {
            case "configs": {
                method(r, "GET");
                List<JsonObject> configs = table("configs");
                int limit = intParam(r, "limit", -1);
                JsonArray data = new JsonArray();
                for (int i = 0; i < configs.size() && (limit < 0 || i < limit); i++) data.add(configs.get(i));
                return json(200, wrap("data", data));
            }
            case "users":
                return taskUsers(r, token, s);
            case "user": {
                if (s.size() != 2 || !s.get(1).equals("rota")) break;
                method(r, "GET");
                return rota(r, token);
            }
            case "vehiclechecks": {
                method(r, "GET");
                List<JsonObject> qs = new ArrayList<>(table("vehicleCheckQuestions"));
                qs.sort(Comparator.comparingInt(q -> intOf(q, "sequence", 0)));
                JsonArray out = new JsonArray();
                qs.forEach(out::add);
                return json(200, out);
            }
            case "appointments": {
                method(r, "GET");
                JsonObject u = caller(token);
                if (u == null) return error(401, "Unknown token");
                JsonArray out = new JsonArray();
                for (JsonObject a : appointmentsOf(u, null)) out.add(a);
                return json(200, out);
            }
            case "questions": {
                method(r, "GET");
                if (r.param("version") == null) return error(400, "version is required");
                JsonArray out = new JsonArray();
                for (JsonObject f : table("forms")) out.add(f);
                return json(200, out);
            }
            case "documents": {
                method(r, "GET");
                boolean withCategory = r.param("include") != null && r.param("include").contains("category");
                List<JsonObject> docs = new ArrayList<>();
                for (JsonObject d : table("documents")) {
                    JsonObject o = new JsonObject();
                    o.add("id", d.get("id"));
                    o.add("name", d.get("name"));
                    o.add("updated_at", d.get("updated_at"));
                    o.add("path", d.get("path"));
                    JsonObject category = findById("categories", intOf(d, "category_id", -1));
                    if (withCategory && category != null) o.add("category", wrap("data", category));
                    docs.add(o);
                }
                docs.sort(Comparator.comparingInt(d -> d.get("id").getAsInt()));
                return json(200, page(docs, r, 10, "data"));
            }
            case "stub": {
                method(r, "GET");
                if (s.size() == 2 && s.get(1).equals("stock")) {
                    JsonObject u = caller(token);
                    JsonArray out = new JsonArray();
                    for (JsonObject st : table("stocks")) {
                        if (u != null && u.get("id").equals(st.get("user_id")) && intOf(st, "status_id", 0) == STOCK_IN_VAN) {
                            out.add(stockJson(st, true, true));
                        }
                    }
                    return json(200, out);
                }
                if (s.size() == 2 && s.get(1).equals("items")) {
                    JsonArray out = new JsonArray();
                    for (JsonObject item : table("items")) out.add(itemJson(item, true));
                    return json(200, out);
                }
                break;
            }
            default:
                break;
        }
        return error(404, "No such Task endpoint: " + r.path);
    }

    private Reply taskUsers(Request r, String token, List<String> s) {
        if (s.size() == 1) {
            method(r, "GET");
            String email = r.param("email");
            if (email != null) {
                JsonObject u = userByEmail(email.trim());
                if (u == null) return error(404, "No user with email " + email);
                tokenUsers.put(token, u.get("id").getAsInt());
                if (intOf(u, "active", 1) == 0) return error(403, "User is not active");
                return json(200, userJson(u));
            }
            List<JsonObject> list = new ArrayList<>();
            String active = r.param("active");
            String role = r.param("role_id");
            for (JsonObject u : table("users")) {
                if (active != null && !active.equals(String.valueOf(intOf(u, "active", 1)))) continue;
                if (role != null && !role.equals(String.valueOf(intOf(u, "role_id", 0)))) continue;
                JsonObject o = new JsonObject();
                o.add("id", u.get("id"));
                o.add("name", u.get("name"));
                list.add(o);
            }
            return json(200, page(list, r, 15, "data"));
        }
        if (s.get(1).equals("register_fcm") && s.size() == 2) {
            method(r, "POST");
            String fcm = str(bodyObject(r), "fcm");
            if (fcm == null || fcm.isEmpty()) return error(422, "fcm is required");
            JsonObject u = caller(token);
            JsonObject reg = new JsonObject();
            reg.addProperty("id", nextId("fcmRegistrations"));
            reg.add("user_id", u == null ? JsonNull.INSTANCE : u.get("id"));
            reg.addProperty("fcm", fcm);
            reg.addProperty("registered_at", now());
            table("fcmRegistrations").add(reg);
            return json(200, wrap("data", reg));
        }
        JsonObject u = user(s.get(1), token);
        if (s.size() == 2) {
            method(r, "GET");
            if (intOf(u, "active", 1) == 0) return error(403, "User is not active");
            return json(200, userJson(u));
        }
        int userId = u.get("id").getAsInt();
        switch (s.get(2)) {
            case "info": {
                method(r, "POST");
                JsonObject b = bodyObject(r);
                String key = str(b, "key");
                if (key == null || key.isEmpty()) return error(422, "key is required");
                JsonObject info = null;
                for (JsonObject i : table("userInfo")) {
                    if (intOf(i, "user_id", -1) == userId && key.equals(str(i, "key"))) info = i;
                }
                if (info == null) {
                    info = new JsonObject();
                    info.addProperty("user_id", userId);
                    table("userInfo").add(info);
                }
                for (String f : new String[]{"key", "value", "name", "tag"}) info.add(f, b.has(f) ? b.get(f) : JsonNull.INSTANCE);
                info.addProperty("updated_at", now());
                return json(200, wrap("data", info));
            }
            case "updates": {
                if (s.size() == 3) {
                    method(r, "GET");
                    List<JsonObject> updates = new ArrayList<>();
                    for (JsonObject t : table("techUpdates")) updates.add(techUpdateFor(t, userId));
                    updates.sort(Comparator.comparing((JsonObject t) -> str(t, "created_at")).reversed());
                    JsonArray out = new JsonArray();
                    updates.forEach(out::add);
                    return json(200, wrap("data", out));
                }
                method(r, "POST");
                JsonObject t = findById("techUpdates", pathInt(s.get(3)));
                if (t == null) return error(404, "Technical update " + s.get(3) + " not found");
                JsonObject b = bodyObject(r);
                JsonObject read = null;
                for (JsonObject x : table("techUpdateReads")) {
                    if (intOf(x, "user_id", -1) == userId && x.get("update_id").equals(t.get("id"))) read = x;
                }
                if (read == null) {
                    read = new JsonObject();
                    read.addProperty("user_id", userId);
                    read.add("update_id", t.get("id"));
                    table("techUpdateReads").add(read);
                }
                boolean isRead = !b.has("read") || b.get("read").getAsBoolean();
                read.addProperty("read", isRead);
                String date = str(b, "read_date");
                read.addProperty("read_date", isRead ? (date == null || date.isEmpty() ? now() : date) : null);
                return json(200, wrap("data", techUpdateFor(t, userId)));
            }
            case "vehicle-check": {
                method(r, "POST");
                JsonObject b = bodyObject(r);
                if (!b.has("checks") || !b.get("checks").isJsonArray()) return error(422, "checks are required");
                JsonObject check = new JsonObject();
                check.addProperty("id", nextId("vehicleChecks"));
                check.addProperty("user_id", userId);
                check.addProperty("received_at", now());
                check.add("check", b);
                table("vehicleChecks").add(check);
                return json(200, wrap("data", check));
            }
            default:
                return error(404, "No such Task endpoint: " + r.path);
        }
    }

    private JsonObject techUpdateFor(JsonObject t, int userId) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "title", "path", "type", "created_at", "read_by"}) o.add(f, t.get(f));
        JsonObject read = null;
        for (JsonObject x : table("techUpdateReads")) {
            if (intOf(x, "user_id", -1) == userId && x.get("update_id").equals(t.get("id"))) read = x;
        }
        boolean isRead = read != null && read.get("read").getAsBoolean();
        o.addProperty("read", isRead);
        o.add("read_date", isRead ? read.get("read_date") : JsonNull.INSTANCE);
        return o;
    }

    private Reply rota(Request r, String token) {
        String userParam = r.param("user_id");
        if (userParam == null) return error(400, "user_id is required");
        JsonObject u = user(userParam, token);
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(r.param("from_date") == null ? "" : r.param("from_date"), DAY);
            to = LocalDate.parse(r.param("to_date") == null ? "" : r.param("to_date"), DAY);
        } catch (DateTimeParseException e) {
            return error(400, "from_date and to_date must be yyyy-MM-dd");
        }
        if (to.isAfter(from.plusDays(400))) return error(400, "Date range too long");
        JsonObject pattern = find("rotaPatterns", "user_id", u.get("id"));
        JsonArray days = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            String date = d.format(DAY);
            boolean weekend = d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
            JsonArray entries = null;
            for (JsonObject o : table("rotaOverrides")) {
                if (o.get("user_id").equals(u.get("id")) && date.equals(str(o, "date"))) entries = o.getAsJsonArray("entries");
            }
            if (entries == null && pattern != null) {
                String dow = d.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, Locale.UK).toUpperCase(Locale.ROOT);
                JsonObject weekly = pattern.getAsJsonObject("weekly");
                entries = weekly.has(dow) ? weekly.getAsJsonArray(dow) : new JsonArray();
            }
            JsonArray rota = new JsonArray();
            for (JsonElement ee : entries == null ? new JsonArray() : entries) {
                JsonObject entry = ee.getAsJsonObject();
                JsonObject type = findById("scheduleTypes", intOf(entry, "schedule_type_id", -1));
                if (type == null) continue;
                JsonObject calendar = new JsonObject();
                calendar.addProperty("date", date);
                calendar.addProperty("is_weekend", weekend ? 1 : 0);
                JsonObject scheduleType = new JsonObject();
                for (String f : new String[]{"name", "smets_id", "is_absence", "hex_colour"}) scheduleType.add(f, type.get(f));
                JsonObject item = new JsonObject();
                item.add("calendar", calendar);
                item.add("scheduletype", scheduleType);
                String patch = str(entry, "patch");
                item.add("patch", patch == null ? JsonNull.INSTANCE : wrap("name", new JsonPrimitive(patch)));
                rota.add(item);
            }
            JsonObject day = new JsonObject();
            day.add("rota", rota);
            day.addProperty("date", date);
            day.addProperty("day", d.format(DateTimeFormatter.ofPattern("dd")));
            day.addProperty("month", d.format(DateTimeFormatter.ofPattern("MMM", Locale.UK)));
            day.addProperty("is_weekend", weekend ? 1 : 0);
            day.addProperty("day_of_week", d.format(DateTimeFormatter.ofPattern("EEE", Locale.UK)));
            days.add(day);
        }
        return json(200, wrap("data", days));
    }

    // ---------------------------------------------------------------- Stock API and Reach submissions

    private Reply stock(Request r, String token, List<String> s) {
        String first = s.isEmpty() ? "" : s.get(0);
        switch (first) {
            case "users": {
                if (s.size() != 2) break;
                method(r, "GET");
                JsonObject u = user(s.get(1), token);
                JsonArray contracts = new JsonArray();
                for (JsonElement id : u.has("contract_ids") ? u.getAsJsonArray("contract_ids") : new JsonArray()) {
                    JsonObject c = findById("contracts", id.getAsInt());
                    if (c != null) contracts.add(c);
                }
                JsonObject out = new JsonObject();
                out.add("id", u.get("id"));
                out.add("name", u.get("name"));
                out.add("contracts", wrap("data", contracts));
                return json(200, out);
            }
            case "items": {
                if (s.size() != 1) break;
                method(r, "GET");
                String canOrder = r.param("can_order");
                boolean withContracts = r.param("include") != null && r.param("include").contains("contracts");
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject item : table("items")) {
                    if (canOrder != null && !canOrder.equals(String.valueOf(intOf(item, "can_order", 0)))) continue;
                    items.add(itemJson(item, withContracts));
                }
                return json(200, page(items, r, 15, "items"));
            }
            case "byboxorders": {
                if (s.size() == 1) {
                    method(r, "GET");
                    String userParam = r.param("user_id");
                    if (userParam == null) return error(400, "user_id is required");
                    JsonObject u = user(userParam, token);
                    List<JsonObject> orders = new ArrayList<>();
                    for (JsonObject o : table("orders")) if (o.get("user_id").equals(u.get("id"))) orders.add(o);
                    orders.sort(Comparator.comparing((JsonObject o) -> str(o, "updated_at"))
                            .thenComparing(o -> o.get("id").getAsInt()).reversed());
                    int limit = intParam(r, "limit", 15);
                    JsonArray out = new JsonArray();
                    for (int i = 0; i < orders.size() && (limit <= 0 || i < limit); i++) out.add(orderJson(orders.get(i)));
                    return json(200, wrap("byboxorders", out));
                }
                if (s.size() == 2) {
                    method(r, "PUT");
                    return updateOrder(pathInt(s.get(1)), bodyObject(r));
                }
                break;
            }
            case "stocks": {
                if (s.size() != 1) break;
                method(r, "GET");
                return stocks(r);
            }
            case "orders": {
                if (s.size() != 2 || !s.get(1).equals("create_with_items_contract")) break;
                method(r, "POST");
                return createOrder(bodyObject(r));
            }
            case "user_van_serial_transfer": {
                method(r, "POST");
                return transfer(bodyObject(r), caller(token));
            }
            case "checks": {
                method(r, "POST");
                return stockCheck(r, caller(token));
            }
            default:
                break;
        }
        return error(404, "No such Stock endpoint: " + r.path);
    }

    private JsonObject itemJson(JsonObject item, boolean withContracts) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "description", "item_use", "image_url", "sequence", "increments"}) {
            o.add(f, item.has(f) ? item.get(f) : JsonNull.INSTANCE);
        }
        if (withContracts) {
            JsonArray contracts = new JsonArray();
            for (JsonElement id : item.has("contract_ids") ? item.getAsJsonArray("contract_ids") : new JsonArray()) {
                JsonObject c = findById("contracts", id.getAsInt());
                if (c != null) contracts.add(c);
            }
            o.add("contracts", wrap("data", contracts));
        }
        return o;
    }

    private JsonObject stockJson(JsonObject st, boolean withItem, boolean withContract) {
        JsonObject o = new JsonObject();
        o.add("id", st.get("id"));
        o.add("serial", st.has("serial") ? st.get("serial") : JsonNull.INSTANCE);
        o.add("item_id", st.get("item_id"));
        for (String f : new String[]{"guid", "gpf_guid", "installCode", "dispatch_date"}) {
            o.addProperty(f, str(st, f) == null ? "" : str(st, f));
        }
        o.addProperty("qty", intOf(st, "qty", 1));
        o.add("status_id", st.get("status_id"));
        o.add("user_id", st.has("user_id") ? st.get("user_id") : JsonNull.INSTANCE);
        o.add("container_id", st.has("container_id") ? st.get("container_id") : JsonNull.INSTANCE);
        JsonObject item = findById("items", intOf(st, "item_id", -1));
        if (withItem && item != null) {
            JsonObject i = new JsonObject();
            i.add("name", item.get("name"));
            i.addProperty("class_id", intOf(item, "class_id", 0));
            i.add("wan_technology", item.has("wan_technology") ? item.get("wan_technology") : JsonNull.INSTANCE);
            i.addProperty("item_type_id", intOf(item, "item_type_id", 0));
            o.add("item", i);
        }
        JsonObject contract = findById("contracts", intOf(st, "contract_id", -1));
        if (withContract && contract != null) o.add("contract", contract);
        return o;
    }

    private Reply stocks(Request r) {
        Set<String> include = new LinkedHashSet<>();
        if (r.param("include") != null) Collections.addAll(include, r.param("include").split(","));
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject st : table("stocks")) {
            if (!matches(r, "container_id", st.get("container_id"))) continue;
            if (!matches(r, "user_id", st.get("user_id"))) continue;
            if (!matches(r, "status_id", st.get("status_id"))) continue;
            if (r.param("serial") != null && !r.param("serial").trim().equalsIgnoreCase(str(st, "serial"))) continue;
            JsonObject item = findById("items", intOf(st, "item_id", -1));
            if (!matches(r, "item_type_id", item == null ? null : item.get("item_type_id"))) continue;
            matches.add(stockJson(st, include.contains("item"), include.contains("contract")));
        }
        return json(200, page(matches, r, 15, "stocks"));
    }

    private static boolean matches(Request r, String param, JsonElement value) {
        String wanted = r.param(param);
        return wanted == null || (value != null && !value.isJsonNull() && wanted.trim().equals(value.getAsString()));
    }

    private JsonObject orderJson(JsonObject order) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "contract_id", "reference", "updated_at", "order_status_id", "container_id", "user_id"}) {
            o.add(f, order.get(f));
        }
        return o;
    }

    private Reply updateOrder(int id, JsonObject body) {
        JsonObject order = findById("orders", id);
        if (order == null) return error(404, "Order " + id + " not found");
        int status = intOf(body, "order_status_id", -1);
        if (status < 1 || status > ORDER_ACCEPTED) return error(422, "order_status_id must be 1 to 4");
        boolean accepting = status == ORDER_ACCEPTED && intOf(order, "order_status_id", 0) != ORDER_ACCEPTED;
        order.addProperty("order_status_id", status);
        order.addProperty("updated_at", now());
        if (accepting) {
            // The delivery is accepted: what is in its container is now in the user's van.
            for (JsonObject st : table("stocks")) {
                if (st.get("container_id") != null && st.get("container_id").equals(order.get("container_id"))) {
                    st.add("user_id", order.get("user_id"));
                    st.addProperty("status_id", STOCK_IN_VAN);
                    st.addProperty("dispatch_date", today());
                }
            }
        }
        return json(200, wrap("data", orderJson(order)));
    }

    private Reply createOrder(JsonObject b) {
        JsonObject u = findById("users", intOf(b, "user_id", -1));
        if (u == null) return error(404, "User " + str(b, "user_id") + " not found");
        JsonObject contract = findById("contracts", intOf(b, "contract_id", -1));
        if (contract == null) return error(422, "Unknown contract_id " + str(b, "contract_id"));
        JsonArray items = b.has("items") && b.get("items").isJsonArray() ? b.getAsJsonArray("items") : new JsonArray();
        if (items.size() == 0) return error(422, "An order needs at least one item");
        for (JsonElement e : items) {
            JsonObject line = e.getAsJsonObject();
            if (findById("items", intOf(line, "item_id", -1)) == null) return error(422, "Unknown item_id " + str(line, "item_id"));
            if (intOf(line, "qty", 0) <= 0) return error(422, "qty must be positive for item " + str(line, "item_id"));
        }
        int container = 0;
        for (JsonObject o : table("orders")) container = Math.max(container, intOf(o, "container_id", 0));
        for (JsonObject st : table("stocks")) container = Math.max(container, intOf(st, "container_id", 0));
        JsonObject order = new JsonObject();
        int id = nextId("orders");
        order.addProperty("id", id);
        order.add("user_id", u.get("id"));
        order.add("contract_id", contract.get("id"));
        order.addProperty("reference", String.format(Locale.ROOT, "ORD%06d", id));
        order.addProperty("updated_at", now());
        order.addProperty("order_status_id", intOf(b, "order_status_id", 1));
        order.addProperty("container_id", container + 1);
        order.add("collection_date", b.has("collection_date") ? b.get("collection_date") : JsonNull.INSTANCE);
        order.add("instructions", b.has("instructions") ? b.get("instructions") : JsonNull.INSTANCE);
        table("orders").add(order);
        for (JsonElement e : items) {
            JsonObject line = e.getAsJsonObject();
            JsonObject st = new JsonObject();
            st.addProperty("id", nextId("stocks"));
            st.add("serial", JsonNull.INSTANCE);
            st.add("item_id", line.get("item_id"));
            st.add("qty", line.get("qty"));
            st.addProperty("status_id", 1);
            st.addProperty("contract_id", intOf(line, "contract_id", contract.get("id").getAsInt()));
            st.addProperty("container_id", container + 1);
            st.add("user_id", JsonNull.INSTANCE);
            table("stocks").add(st);
        }
        return json(201, wrap("data", orderJson(order)));
    }

    private Reply transfer(JsonObject b, JsonObject sender) {
        JsonObject receiver = findById("users", intOf(b, "user_id", -1));
        if (receiver == null) return error(404, "User " + str(b, "user_id") + " not found");
        JsonArray serials = b.has("serials") && b.get("serials").isJsonArray() ? b.getAsJsonArray("serials") : new JsonArray();
        if (serials.size() == 0) return error(422, "serials are required");
        List<JsonObject> moving = new ArrayList<>();
        List<String> problems = new ArrayList<>();
        for (JsonElement e : serials) {
            String serial = e.getAsString();
            JsonObject st = null;
            for (JsonObject x : table("stocks")) if (serial.equalsIgnoreCase(str(x, "serial"))) st = x;
            if (st == null) problems.add(serial + ": unknown serial");
            else if (intOf(st, "status_id", 0) == STOCK_QUARANTINED) problems.add(serial + ": quarantined");
            else if (sender != null && !sender.get("id").equals(st.get("user_id"))) problems.add(serial + ": not in your van");
            else moving.add(st);
        }
        if (!problems.isEmpty()) return error(422, String.join("; ", problems));
        JsonArray from = new JsonArray();
        for (JsonObject st : moving) {
            from.add(st.has("user_id") ? st.get("user_id") : JsonNull.INSTANCE);
            st.add("user_id", receiver.get("id"));
            st.addProperty("status_id", STOCK_IN_VAN);
            st.addProperty("dispatch_date", today());
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", nextId("transfers"));
        t.add("from_user_id", sender == null ? JsonNull.INSTANCE : sender.get("id"));
        t.add("previous_user_ids", from);
        t.add("to_user_id", receiver.get("id"));
        t.add("serials", serials);
        t.addProperty("created_at", now());
        table("transfers").add(t);
        return json(201, wrap("data", t));
    }

    /** Accepts a list of serials (strings or {"serial": ..}), bare or under "serials"/"items"/"stock". */
    private Reply stockCheck(Request r, JsonObject caller) {
        JsonElement body = JsonParser.parseString(r.body.isEmpty() ? "null" : r.body);
        JsonArray list = null;
        JsonObject user = caller;
        if (body.isJsonArray()) list = body.getAsJsonArray();
        else if (body.isJsonObject()) {
            JsonObject o = body.getAsJsonObject();
            for (String k : new String[]{"serials", "items", "stock", "stocks"}) if (o.has(k) && o.get(k).isJsonArray()) list = o.getAsJsonArray(k);
            if (o.has("user_id")) {
                user = findById("users", intOf(o, "user_id", -1));
                if (user == null) return error(404, "User " + str(o, "user_id") + " not found");
            }
        }
        if (list == null) return error(422, "A list of serials is required");
        Set<String> scanned = new LinkedHashSet<>();
        for (JsonElement e : list) {
            String serial = e.isJsonObject() ? str(e.getAsJsonObject(), "serial") : e.getAsString();
            if (serial != null && !serial.trim().isEmpty()) scanned.add(serial.trim().toUpperCase(Locale.ROOT));
        }
        JsonArray matched = new JsonArray();
        JsonArray notInVan = new JsonArray();
        JsonArray unknown = new JsonArray();
        JsonArray missing = new JsonArray();
        for (String serial : scanned) {
            JsonObject st = null;
            for (JsonObject x : table("stocks")) if (serial.equalsIgnoreCase(str(x, "serial"))) st = x;
            if (st == null) unknown.add(serial);
            else if (user != null && user.get("id").equals(st.get("user_id")) && intOf(st, "status_id", 0) == STOCK_IN_VAN) matched.add(serial);
            else notInVan.add(serial);
        }
        if (user != null) {
            for (JsonObject st : table("stocks")) {
                String serial = str(st, "serial");
                if (serial != null && user.get("id").equals(st.get("user_id")) && intOf(st, "status_id", 0) == STOCK_IN_VAN
                        && !scanned.contains(serial.toUpperCase(Locale.ROOT))) missing.add(serial);
            }
        }
        JsonObject check = new JsonObject();
        check.addProperty("id", nextId("stockChecks"));
        check.add("user_id", user == null ? JsonNull.INSTANCE : user.get("id"));
        JsonArray all = new JsonArray();
        scanned.forEach(all::add);
        check.add("serials", all);
        check.add("matched", matched);
        check.add("not_in_van", notInVan);
        check.add("unknown", unknown);
        check.add("missing", missing);
        check.addProperty("created_at", now());
        table("stockChecks").add(check);
        return json(201, wrap("data", check));
    }

    // ---------------------------------------------------------------- S2 API

    private static String requestTypeName(int type) {
        switch (type) {
            case 1: return "Commission electricity meter";
            case 2: return "Commission gas meter";
            case 5: return "Replace communications hub";
            case 6: return "Decommission electricity meter";
            case 7: return "Decommission gas meter";
            case 8: return "Join in-home display";
            case 20: return "Join PPMID";
            case 22: return "Join PPMID to gas meter";
            case 23: return "Join PPMID to electricity meter";
            default: return "Service request " + type;
        }
    }

    private Reply s2(Request r, List<String> s) {
        if (s.size() != 1 || !s.get(0).equals("jobs")) return error(404, "No such S2 endpoint: " + r.path);
        if (r.method.equals("GET")) {
            String appointmentId = r.param("appointment_id");
            if (appointmentId == null || appointmentId.isEmpty()) return error(400, "appointment_id is required");
            int level = intParam(r, "level", 1);
            JsonArray data = new JsonArray();
            JsonObject job = find("s2Jobs", "appointment_id", new JsonPrimitive(appointmentId));
            if (job != null) {
                JsonObject out = new JsonObject();
                out.add("appointment_id", job.get("appointment_id"));
                out.add("service_requests", job.get("service_requests"));
                JsonArray logs = new JsonArray();
                for (JsonElement le : job.getAsJsonArray("service_request_logs")) {
                    JsonObject log = le.getAsJsonObject().deepCopy();
                    int logLevel = intOf(log, "level", 1);
                    log.remove("level");
                    if (logLevel <= level) logs.add(log);
                }
                out.add("service_request_logs", logs);
                data.add(out);
            }
            return json(200, wrap("data", data));
        }
        method(r, "POST");
        JsonObject b = bodyObject(r);
        String appointmentId = str(b, "appointment_id");
        if (appointmentId == null || appointmentId.isEmpty()) return error(422, "appointment_id is required");
        if (find("appointments", "uuid", new JsonPrimitive(appointmentId)) == null) {
            return error(404, "Appointment " + appointmentId + " not found");
        }
        int type = intOf(b, "smets_request", -1);
        if (type < 0) return error(422, "smets_request is required");
        List<String> missing = new ArrayList<>();
        for (JsonElement qe : b.has("questions") ? b.getAsJsonArray("questions") : new JsonArray()) {
            JsonObject q = qe.getAsJsonObject();
            String answer = str(q, "answer");
            if ((!q.has("mandatory") || q.get("mandatory").getAsBoolean()) && (answer == null || answer.trim().isEmpty())) {
                missing.add(str(q, "key"));
            }
        }
        boolean send = !b.has("send_request") || b.get("send_request").getAsBoolean();
        int status;
        String statusText;
        if (!missing.isEmpty()) {
            status = 4;
            statusText = "Failed";
        } else if (send) {
            status = 3;
            statusText = "Completed";
        } else {
            status = 1;
            statusText = "Queued";
        }
        JsonObject job = find("s2Jobs", "appointment_id", new JsonPrimitive(appointmentId));
        if (job == null) {
            job = new JsonObject();
            job.addProperty("appointment_id", appointmentId);
            job.add("service_requests", new JsonArray());
            job.add("service_request_logs", new JsonArray());
            table("s2Jobs").add(job);
        }
        job.add("last_post", b);
        JsonArray requests = job.getAsJsonArray("service_requests");
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (intOf(requests.get(i).getAsJsonObject(), "type", -1) == type) requests.remove(i);
        }
        JsonObject request = new JsonObject();
        request.addProperty("id", "SR" + sequence++);
        request.addProperty("type", type);
        request.addProperty("type_description", requestTypeName(type));
        request.addProperty("status_id", status);
        request.addProperty("status", statusText);
        requests.add(request);
        JsonArray logs = job.getAsJsonArray("service_request_logs");
        logs.add(s2Log("L" + sequence++, type, "Request received from engineer " + str(b, "engineer_id"), 1, 1));
        String outcome = !missing.isEmpty() ? "Missing answers: " + String.join(", ", missing)
                : send ? "Request sent to the DCC adapter for supplier " + str(b, "supplier_constant")
                : "Request stored, not sent (send_request is false)";
        logs.add(s2Log("L" + sequence++, type, outcome, missing.isEmpty() ? 1 : 0, 1));
        logs.add(s2Log("L" + sequence++, type, "Answers received: " + (b.has("questions") ? b.getAsJsonArray("questions").size() : 0), 1, 2));
        JsonObject out = new JsonObject();
        out.addProperty("appointment_id", appointmentId);
        out.add("service_request", request);
        return json(201, wrap("data", out));
    }

    private static JsonObject s2Log(String id, int type, String message, int success, int level) {
        JsonObject log = new JsonObject();
        log.addProperty("id", id);
        log.addProperty("type", type);
        log.addProperty("type_description", requestTypeName(type));
        log.addProperty("message", message);
        log.addProperty("success", success);
        log.addProperty("updated_at", now());
        log.addProperty("level", level);
        return log;
    }

    // ---------------------------------------------------------------- Fusion

    private static final Map<String, String> EVENT_STATUS = new LinkedHashMap<>();

    static {
        EVENT_STATUS.put("ON_ROUTE", "On Route");
        EVENT_STATUS.put("ON_SITE", "On Site");
        EVENT_STATUS.put("STARTED", "Started");
        EVENT_STATUS.put("COMPLETED", "Completed");
        EVENT_STATUS.put("ABORTED", "Aborted");
    }

    private Reply fusionReply(int status, JsonElement data, String error) {
        JsonObject st = new JsonObject();
        st.addProperty("successful", error == null);
        if (error != null) st.add("error", wrap("message", new JsonPrimitive(error)));
        JsonObject out = new JsonObject();
        out.add("status", st);
        out.add("data", data == null ? JsonNull.INSTANCE : data);
        return json(status, out);
    }

    private List<JsonObject> appointmentsOf(JsonObject user, String date) {
        List<JsonObject> list = new ArrayList<>();
        int defaultEngineer = table("users").isEmpty() ? -1 : table("users").get(0).get("id").getAsInt();
        for (JsonObject a : table("appointments")) {
            if (intOf(a, "engineer_id", defaultEngineer) != user.get("id").getAsInt()) continue;
            if (date != null && !date.equals(str(a, "date"))) continue;
            JsonObject o = a.deepCopy();
            o.remove("engineer_id");
            o.remove("location");
            list.add(o);
        }
        list.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "date")))
                .thenComparing(o -> String.valueOf(str(o, "scheduledStartTime"))));
        return list;
    }

    private Reply fusion(Request r, String token, String call) {
        method(r, "POST");
        String name = call.endsWith("/") ? call.substring(0, call.length() - 1) : call;
        JsonObject b = bodyObject(r);
        switch (name) {
            case "getAppointmentsForDateAndEngineer": {
                JsonObject u = caller(token);
                if (u == null) return fusionReply(401, null, "Unknown engineer for this token");
                String date = str(b, "date");
                try {
                    LocalDate.parse(date == null ? "" : date, DAY);
                } catch (DateTimeParseException e) {
                    return fusionReply(400, null, "date must be yyyy-MM-dd");
                }
                JsonArray data = new JsonArray();
                appointmentsOf(u, date).forEach(data::add);
                return fusionReply(200, data, null);
            }
            case "sendAppointmentEvent": {
                JsonObject a = find("appointments", "uuid", b.get("appointmentUuid"));
                if (a == null) return fusionReply(404, null, "Appointment " + str(b, "appointmentUuid") + " not found");
                String event = str(b, "event");
                if (event == null || !EVENT_STATUS.containsKey(event)) return fusionReply(400, null, "Unknown event " + event);
                JsonObject e = new JsonObject();
                e.addProperty("id", nextId("events"));
                e.add("appointmentUuid", b.get("appointmentUuid"));
                e.add("captureDateTime", b.has("captureDateTime") ? b.get("captureDateTime") : JsonNull.INSTANCE);
                e.addProperty("event", event);
                e.addProperty("received_at", now());
                table("events").add(e);
                a.addProperty("latestEvent", event);
                a.addProperty("status", EVENT_STATUS.get(event));
                return fusionReply(200, e, null);
            }
            case "sendAppointmentSurvey": {
                JsonObject a = find("appointments", "uuid", b.get("appointmentUuid"));
                if (a == null) return fusionReply(404, null, "Appointment " + str(b, "appointmentUuid") + " not found");
                JsonElement survey;
                try {
                    survey = JsonParser.parseString(str(b, "survey") == null ? "" : str(b, "survey"));
                } catch (JsonParseException e) {
                    return fusionReply(400, null, "survey is not valid JSON");
                }
                if (!survey.isJsonObject() || str(survey.getAsJsonObject(), "name") == null) {
                    return fusionReply(400, null, "survey must be an object with a name");
                }
                JsonObject stored = new JsonObject();
                stored.addProperty("id", nextId("surveys"));
                stored.add("appointmentUuid", b.get("appointmentUuid"));
                stored.add("survey", survey);
                stored.addProperty("received_at", now());
                table("surveys").add(stored);
                String form = str(survey.getAsJsonObject(), "name");
                if (form.startsWith("Complete")) a.addProperty("status", "Completed");
                else if (form.equals("Abort")) a.addProperty("status", "Aborted");
                return fusionReply(200, stored, null);
            }
            default:
                return fusionReply(404, null, "No such Fusion call: " + name);
        }
    }

    // ---------------------------------------------------------------- Google Distance Matrix

    private Reply distance(Request r) {
        method(r, "GET");
        JsonObject out = new JsonObject();
        String origins = r.param("origins");
        String destinations = r.param("destinations");
        // Any non-empty key is accepted; the Distance Matrix service answers REQUEST_DENIED for a
        // key that is not valid.
        if (r.param("key") == null || r.param("key").isEmpty()) {
            out.add("rows", new JsonArray());
            out.addProperty("status", "REQUEST_DENIED");
            out.addProperty("error_message", "You must use an API key to authenticate each request.");
            return json(200, out);
        }
        if (origins == null || origins.isEmpty() || destinations == null || destinations.isEmpty()) {
            out.add("rows", new JsonArray());
            out.addProperty("status", "INVALID_REQUEST");
            return json(200, out);
        }
        boolean imperial = "imperial".equalsIgnoreCase(r.param("units"));
        JsonArray originNames = new JsonArray();
        JsonArray destinationNames = new JsonArray();
        String[] from = origins.split("\\|");
        String[] to = destinations.split("\\|");
        for (String o : from) originNames.add(o.trim());
        for (String d : to) destinationNames.add(d.trim());
        JsonArray rows = new JsonArray();
        for (String o : from) {
            double[] a = place(o);
            JsonArray elements = new JsonArray();
            for (String d : to) {
                double[] bPos = place(d);
                JsonObject element = new JsonObject();
                if (a == null || bPos == null) {
                    element.addProperty("status", "NOT_FOUND");
                } else {
                    // The Distance Matrix service measures along roads, but here the distance is
                    // the great-circle distance and the duration assumes a steady 30 mph (13.4112
                    // m/s). For example, 16093.44 metres gives 1200 seconds, shown as "20 mins".
                    double metres = haversine(a, bPos);
                    long seconds = Math.round(metres / (MPH * 1609.344 / 3600.0));
                    JsonObject dist = new JsonObject();
                    dist.addProperty("text", imperial
                            ? String.format(Locale.UK, "%.1f mi", metres / 1609.344)
                            : String.format(Locale.UK, "%.1f km", metres / 1000.0));
                    dist.addProperty("value", Math.round(metres));
                    JsonObject dur = new JsonObject();
                    dur.addProperty("text", durationText(seconds));
                    dur.addProperty("value", seconds);
                    element.add("distance", dist);
                    element.add("duration", dur);
                    element.addProperty("status", "OK");
                }
                elements.add(element);
            }
            rows.add(wrap("elements", elements));
        }
        // The addresses are the request's own text, trimmed; the Distance Matrix service answers
        // with the formatted addresses it geocoded.
        out.add("destination_addresses", destinationNames);
        out.add("origin_addresses", originNames);
        out.add("rows", rows);
        out.addProperty("status", "OK");
        return json(200, out);
    }

    /** "lat,lng", or a postcode known from an appointment's address and location. */
    private double[] place(String text) {
        String t = text.trim();
        String[] parts = t.split(",");
        if (parts.length == 2) {
            try {
                return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
            } catch (NumberFormatException ignored) {
                // not coordinates: try a postcode
            }
        }
        // The Distance Matrix service geocodes any address. Here only "lat,lng" text or the
        // postcode of a stored appointment that also has a location resolves; spaces and case are
        // ignored, and anything else becomes a NOT_FOUND element.
        String wanted = t.replace(" ", "").toUpperCase(Locale.ROOT);
        for (JsonObject a : table("appointments")) {
            JsonObject address = a.has("address") && a.get("address").isJsonObject() ? a.getAsJsonObject("address") : null;
            String postCode = str(address, "postCode");
            JsonObject loc = a.has("location") && a.get("location").isJsonObject() ? a.getAsJsonObject("location") : null;
            if (postCode != null && loc != null && postCode.replace(" ", "").equalsIgnoreCase(wanted)) {
                return new double[]{loc.get("lat").getAsDouble(), loc.get("lng").getAsDouble()};
            }
        }
        return null;
    }

    private static double haversine(double[] a, double[] b) {
        double r = 6371008.8;
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static String durationText(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        if (minutes < 60) return minutes + (minutes == 1 ? " min" : " mins");
        long hours = minutes / 60;
        long rest = minutes % 60;
        return hours + (hours == 1 ? " hour" : " hours") + (rest == 0 ? "" : " " + rest + (rest == 1 ? " min" : " mins"));
    }

    // ---------------------------------------------------------------- used by AwsStandIn

    Reply replyJson(int status, String contentType, JsonElement body) {
        return new Reply(status, contentType, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
