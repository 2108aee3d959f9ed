/*
 * Stand-in for the app's server (test and demo use only): a small HTTP server on 127.0.0.1 that
 * answers the calls the app makes, from the data files under stubs/server/data/. It is written from
 * the app's own calls; it is not the product's server and holds none of its data.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in server. Start it with {@link #start()} (tests) or {@link #main} (port from the first
 * argument or {@code -Dstub.server.port}, 0 for any free port; data directory from the second
 * argument or {@code -Dstub.server.data}, default {@code stubs/server/data}). It binds 127.0.0.1
 * only.
 *
 * <p>Addresses, all under {@link #baseUrl()}:
 * <ul>
 * <li>{@code api/v7/} ({@link #apiBaseUrl()}, the Retrofit base of ApiService): {@code token} (POST
 * login, password[, secondary_user_id] as form or JSON: a token with its expiry; a wrong password is
 * refused with 403), then with {@code Authorization: Bearer <token>} (or HTTP Basic credentials):
 * {@code time}, {@code version?refresh&application}, {@code security} (GET; POST with
 * {@code application} records the download-complete event), {@code user_infos},
 * {@code catalog_accesses}, {@code jsons}, every catalogue endpoint ({@code <path>},
 * {@code <path>/<id>}, {@code <path>/diff?last_update_date&application},
 * {@code <path>/to_remove} with form fields {@code ids[]}, {@code last_update_date},
 * {@code application}); other POSTed JSON is stored and answered back by GET of the same path;</li>
 * <li>{@code files/...} (GET and HEAD): document files; {@code uploads/...}: uploaded photos;</li>
 * <li>the Ktor services, one per first path segment whatever follows ({@code -dev} accepted):
 * {@code quote}, {@code photo-upload}, {@code mini-config/.../get/<id>}, {@code analytics}; each
 * with a key wants it in {@code x-api-key};</li>
 * <li>{@code spi/} (the SPI base): {@code RESTWS/api/auth/connectAutoWithAuthToken/},
 * {@code ws/api/smo/import/documentImportTalrerelProject/} and the open-project page;</li>
 * <li>{@code users/password/new}: the portal's forgotten-password page.</li>
 * </ul>
 */
public final class StandInServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Pattern API_PATH = Pattern.compile("^/api/v\\d+/(.*?)/?$");
    private static final Set<String> LOGIN_PATHS = Set.of("token", "login", "auth/token", "sessions");

    private final Path dataDir;
    private final int requestedPort;
    private final Catalogue catalogue;
    private final Accounts accounts;
    private final JsonObject services;
    private final JsonObject spi;
    private final Path uploadsDir;

    private final List<JsonObject> analyticsLines = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JsonObject> quotes = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<JsonObject> downloadEvents = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JsonObject> spiProjects = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Set<String> spiSessions = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonArray> posted = new ConcurrentHashMap<>();
    private final JsonArray webCart = new JsonArray();
    private final AtomicInteger counter = new AtomicInteger();

    private HttpServer server;
    private ExecutorService executor;

    public StandInServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        this.requestedPort = port;
        this.catalogue = new Catalogue(dataDir);
        this.accounts = new Accounts(dataDir);
        this.services = readObject(dataDir.resolve("services.json"));
        this.spi = readObject(dataDir.resolve("spi.json"));
        this.uploadsDir = Files.createTempDirectory("stand-in-uploads");
    }

    /** A server on any free port, with the data of {@code stub.server.data} or stubs/server/data. */
    public StandInServer() throws IOException {
        this(defaultDataDir(), 0);
    }

    public static Path defaultDataDir() {
        return Paths.get(System.getProperty("stub.server.data", "stubs/server/data"));
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.server.port", "0"));
        Path data = args.length > 1 ? Paths.get(args[1]) : defaultDataDir();
        StandInServer server = new StandInServer(data, port).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stand-in server listening at " + server.baseUrl() + " (api base " + server.apiBaseUrl() + ")");
        Thread.currentThread().join();
    }

    public synchronized StandInServer start() throws IOException {
        if (server != null) {
            return this;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** {@code http://127.0.0.1:<port>/}. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The base address of ApiService (Retrofit). */
    public String apiBaseUrl() {
        return baseUrl() + "api/v7/";
    }

    /** The base address of SPI (the app's spi_base_url). */
    public String spiBaseUrl() {
        return baseUrl() + "spi/";
    }

    /** The address of a Ktor service ({@code quote}, {@code photo-upload}, {@code mini-config}, {@code analytics}). */
    public String serviceUrl(String name) {
        return baseUrl() + name;
    }

    public Catalogue catalogue() {
        return catalogue;
    }

    public Accounts accounts() {
        return accounts;
    }

    public List<JsonObject> analyticsLines() {
        synchronized (analyticsLines) {
            return new ArrayList<>(analyticsLines);
        }
    }

    public Map<String, JsonObject> quotes() {
        synchronized (quotes) {
            return new LinkedHashMap<>(quotes);
        }
    }

    public List<JsonObject> downloadEvents() {
        synchronized (downloadEvents) {
            return new ArrayList<>(downloadEvents);
        }
    }

    public Map<String, JsonObject> spiProjects() {
        synchronized (spiProjects) {
            return new LinkedHashMap<>(spiProjects);
        }
    }

    public Path uploadsDir() {
        return uploadsDir;
    }

    // ---------------------------------------------------------------------------------------------

    /** One request. */
    private static final class Call {
        final HttpExchange exchange;
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final byte[] body;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            this.path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                this.body = in.readAllBytes();
            }
        }

        String param(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        boolean isForm() {
            String type = header("Content-Type");
            return type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded");
        }

        Map<String, List<String>> form() {
            return parseForm(new String(body, StandardCharsets.UTF_8));
        }

        JsonElement json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            return JsonParser.parseString(text);
        }
    }

    private static final class Reply extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;

        Reply(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            Matcher api = API_PATH.matcher(call.path);
            String[] segments = call.path.replaceAll("^/+", "").split("/");
            String first = segments[0];
            String service = first.endsWith("-dev") ? first.substring(0, first.length() - 4) : first;
            if (api.matches()) {
                api(call, api.group(1));
            } else if (first.equals("files")) {
                file(call, dataDir.resolve("files"), call.path.substring("/files/".length()));
            } else if (first.equals("uploads")) {
                file(call, uploadsDir, call.path.substring("/uploads/".length()));
            } else if (first.equals("quotes") && segments.length == 2) {
                JsonObject quote = quotes.get(segments[1]);
                if (quote == null) {
                    throw new Reply(404, "Unknown quote");
                }
                sendJson(call, 200, quote);
            } else if (first.equals("spi")) {
                spi(call, call.path.substring("/spi".length()));
            } else if (call.path.replaceAll("/+$", "").equals("/users/password/new")) {
                sendText(call, 200, "text/html; charset=utf-8",
                        "<html><body><h1>Forgot your password?</h1><form method=\"post\">"
                                + "<input name=\"email\" type=\"email\"><button>Send me reset instructions</button>"
                                + "</form></body></html>");
            } else if (first.equals("quote") && segments.length > 1 && Set.of("form", "success", "failure").contains(segments[1])) {
                // The web form's pages: the form of a quote (its number after form/) posts to success.
                String number = segments.length > 2 ? segments[2] : "";
                sendText(call, 200, "text/html; charset=utf-8", segments[1].equals("form")
                        ? "<html><body><h1>Quote " + number + "</h1><form method=\"post\" action=\"/quote/success\">"
                                + "<input name=\"quote\" type=\"hidden\" value=\"" + number + "\"><button>Send</button></form></body></html>"
                        : "<html><body><h1>Quote " + segments[1] + "</h1></body></html>");
            } else if (first.equals("cart")) {
                // The web cart's page: its cart functions, which the app calls once the page has
                // loaded, post what they are given (an item or an array of items) to /cart, which
                // stores it; /cart/items reads the stored items back and the page lists them.
                synchronized (webCart) {
                    if (call.method.equals("POST")) {
                        JsonElement given = call.json();
                        if (given.isJsonArray()) webCart.addAll(given.getAsJsonArray()); else webCart.add(given);
                        sendJson(call, 200, webCart);
                    } else if (segments.length == 2 && segments[1].equals("items")) {
                        sendJson(call, 200, webCart);
                    } else {
                        sendText(call, 200, "text/html; charset=utf-8", "<html><body><h1>Cart</h1><ul id=\"cart\"></ul><script>"
                                + "function show(){var r=new XMLHttpRequest();r.open('GET','/cart/items');r.onload=function(){"
                                + "var list=document.getElementById('cart');list.innerHTML='';JSON.parse(r.responseText).forEach(function(i){"
                                + "var li=document.createElement('li');li.textContent=i.quantity+' x '+i.name;list.appendChild(li);});};r.send();}"
                                + "function post(given){var r=new XMLHttpRequest();r.open('POST','/cart');"
                                + "r.setRequestHeader('Content-Type','application/json');r.onload=show;r.send(JSON.stringify(given));}"
                                + "var addToCart=post,addSelectionArrayToCart=post,addProjectToCart=post;show();</script></body></html>");
                    }
                }
            } else if (Set.of("quote", "photo-upload", "mini-config", "analytics").contains(service)) {
                service(call, service, segments);
            } else {
                throw new Reply(404, "Not found: " + call.path);
            }
        } catch (Reply reply) {
            JsonObject error = new JsonObject();
            error.addProperty("error", reply.getMessage());
            error.addProperty("message", reply.getMessage());
            error.addProperty("status", reply.status);
            send(exchange, reply.status, "application/json; charset=utf-8",
                    GSON.toJson(error).getBytes(StandardCharsets.UTF_8), !"HEAD".equalsIgnoreCase(exchange.getRequestMethod()));
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "Bad request: " + e);
            send(exchange, 400, "application/json; charset=utf-8", GSON.toJson(error).getBytes(StandardCharsets.UTF_8), true);
        } finally {
            exchange.close();
        }
    }

    // --- main api ----------------------------------------------------------------------------------

    private void api(Call call, String rest) throws IOException, Reply {
        if (LOGIN_PATHS.contains(rest)) {
            login(call);
            return;
        }
        Accounts.Session session = authenticate(call);
        List<Long> catalogIds = session.catalogIds();
        String base = baseUrl();
        String application = call.isForm() ? first(call.form(), "application") : call.param("application");
        if (application == null) {
            application = call.param("application");
        }
        switch (rest) {
            case "time": {
                JsonObject time = new JsonObject();
                long now = System.currentTimeMillis();
                time.addProperty("date", now);
                time.addProperty("timestamp", now / 1000L);
                sendJson(call, 200, time);
                return;
            }
            case "version": {
                JsonObject version = catalogue.single("version", application, base);
                if (version == null) {
                    throw new Reply(404, "No version");
                }
                version.addProperty("application", application);
                version.addProperty("refresh", Boolean.parseBoolean(call.param("refresh")));
                version.addProperty("last_update_date", catalogue.lastUpdate());
                sendJson(call, 200, version);
                return;
            }
            case "security": {
                if (call.method.equals("POST")) {
                    // The download-complete event.
                    JsonObject event = new JsonObject();
                    event.addProperty("application", application);
                    event.addProperty("login", session.user.get("login").getAsString());
                    event.addProperty("date", System.currentTimeMillis());
                    downloadEvents.add(event);
                    sendJson(call, 200, event);
                } else {
                    JsonObject security = catalogue.single("security", application, base);
                    sendJson(call, 200, security != null ? security : new JsonObject());
                }
                return;
            }
            case "user_infos":
                sendJson(call, 200, userInfos(session, base));
                return;
            case "catalog_accesses": {
                JsonArray accesses = new JsonArray();
                JsonArray all = session.user.has("catalog_accesses") ? session.user.getAsJsonArray("catalog_accesses") : new JsonArray();
                for (JsonElement element : all) {
                    JsonObject access = element.getAsJsonObject();
                    JsonObject out = new JsonObject();
                    out.add("user_id", access.get("user_id"));
                    out.add("name", access.get("name"));
                    out.addProperty("photo_url", access.has("photo_url") ? access.get("photo_url").getAsString().replace("{base}", base) : null);
                    accesses.add(out);
                }
                sendJson(call, 200, accesses);
                return;
            }
            case "jsons": {
                JsonArray jsons = new JsonArray();
                for (String endpoint : catalogue.listEndpoints()) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("endpoint", endpoint);
                    entry.addProperty("file_url", base + "files/jsons/" + endpoint + ".json?token=" + session.token);
                    entry.addProperty("file_size", GSON.toJson(catalogue.list(endpoint, catalogIds, null, null, base))
                            .getBytes(StandardCharsets.UTF_8).length);
                    jsons.add(entry);
                }
                sendJson(call, 200, jsons);
                return;
            }
            default:
                break;
        }
        String[] parts = rest.split("/");
        String endpoint = parts[0];
        if (catalogue.hasList(endpoint)) {
            if (parts.length == 1 && call.method.equals("GET")) {
                sendJson(call, 200, catalogue.list(endpoint, catalogIds, null, language(call), base));
                return;
            }
            if (parts.length == 2 && parts[1].equals("diff") && call.method.equals("GET")) {
                String since = call.param("last_update_date");
                if (since == null) {
                    throw new Reply(400, "last_update_date is required");
                }
                sendJson(call, 200, catalogue.list(endpoint, catalogIds, millis(Long.parseLong(since.trim())), language(call), base));
                return;
            }
            if (parts.length == 2 && parts[1].equals("to_remove") && call.method.equals("POST")) {
                toRemove(call, endpoint, catalogIds);
                return;
            }
            if (parts.length == 2 && parts[1].matches("\\d+") && call.method.equals("GET")) {
                JsonObject object = catalogue.object(endpoint, Long.parseLong(parts[1]), catalogIds, base);
                if (object == null) {
                    throw new Reply(404, "No " + endpoint + " with id " + parts[1]);
                }
                sendJson(call, 200, object);
                return;
            }
            throw new Reply(405, call.method + " " + rest + " is not served");
        }
        // Anything else: POSTed JSON is stored under its path and answered back by GET.
        if (call.method.equals("POST")) {
            JsonElement body = call.json();
            JsonArray stored = posted.computeIfAbsent(rest, k -> new JsonArray());
            synchronized (stored) {
                if (body.isJsonObject()) {
                    JsonObject object = body.getAsJsonObject();
                    if (!object.has("id")) {
                        object.addProperty("id", counter.incrementAndGet());
                    }
                    object.addProperty("created_at", System.currentTimeMillis());
                    stored.add(object);
                    sendJson(call, 201, object);
                } else {
                    for (JsonElement element : body.getAsJsonArray()) {
                        stored.add(element);
                    }
                    sendJson(call, 201, body);
                }
            }
            return;
        }
        JsonArray stored = posted.get(rest);
        if (stored != null) {
            synchronized (stored) {
                sendJson(call, 200, stored);
            }
            return;
        }
        throw new Reply(404, "Unknown endpoint: " + rest);
    }

    private void login(Call call) throws IOException, Reply {
        if (!call.method.equals("POST")) {
            throw new Reply(405, "Log in with POST");
        }
        String login;
        String password;
        String secondary;
        if (call.isForm()) {
            Map<String, List<String>> form = call.form();
            login = firstOf(form, "login", "email", "username");
            password = first(form, "password");
            secondary = first(form, "secondary_user_id");
        } else if (call.body.length > 0) {
            JsonObject body = call.json().getAsJsonObject();
            login = stringOf(body, "login", "email", "username");
            password = stringOf(body, "password");
            secondary = stringOf(body, "secondary_user_id");
        } else {
            String[] basic = basic(call);
            login = basic != null ? basic[0] : null;
            password = basic != null ? basic[1] : null;
            secondary = call.param("secondary_user_id");
        }
        if (login == null || password == null) {
            throw new Reply(400, "login and password are required");
        }
        Accounts.Session session = accounts.login(login, password, secondary);
        if (session == null) {
            throw new Reply(403, "Invalid login or password");
        }
        JsonObject token = new JsonObject();
        token.addProperty("token", session.token);
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_at", session.expiresAt);
        token.addProperty("expires_in", (session.expiresAt - System.currentTimeMillis()) / 1000L);
        token.add("user_id", session.user.get("id"));
        token.addProperty("secondary_user_id", session.secondaryUserId);
        sendJson(call, 200, token);
    }

    /** The session of the request's token or credentials; refuses the request without one. */
    private Accounts.Session authenticate(Call call) throws Reply {
        String authorization = call.header("Authorization");
        String token = null;
        if (authorization != null) {
            String value = authorization.trim();
            if (value.regionMatches(true, 0, "Basic ", 0, 6)) {
                String[] basic = basic(call);
                Accounts.Session session = basic == null ? null
                        : accounts.login(basic[0], basic[1], header(call, "X-Secondary-User-Id", "secondary_user_id"));
                if (session == null) {
                    throw new Reply(403, "Invalid login or password");
                }
                return session;
            }
            token = value.replaceFirst("(?i)^(Bearer|Token)\\s+", "").replaceFirst("^token=", "").replace("\"", "");
        }
        if (token == null) {
            token = call.header("X-Auth-Token");
        }
        if (token == null) {
            token = call.param("token");
        }
        if (token == null) {
            throw new Reply(401, "Authentication required");
        }
        Accounts.Session session = accounts.session(token);
        if (session == null) {
            throw new Reply(401, "Invalid or expired token");
        }
        return session;
    }

    private static String header(Call call, String header, String param) {
        String value = call.header(header);
        return value != null ? value : call.param(param);
    }

    private static String[] basic(Call call) {
        String authorization = call.header("Authorization");
        if (authorization == null || !authorization.trim().regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String decoded = new String(Base64.getDecoder().decode(authorization.trim().substring(6).trim()), StandardCharsets.UTF_8);
        int colon = decoded.indexOf(':');
        return colon < 0 ? null : new String[] {decoded.substring(0, colon), decoded.substring(colon + 1)};
    }

    private JsonObject userInfos(Accounts.Session session, String base) {
        JsonObject user = session.user.has("user_infos") ? session.user.getAsJsonObject("user_infos").deepCopy() : new JsonObject();
        user.add("id", session.user.get("id"));
        user.addProperty("email", session.user.get("login").getAsString());
        user.addProperty("secondary_user_id", session.secondaryUserId);
        List<Long> catalogIds = session.catalogIds();
        JsonArray catalogs = new JsonArray();
        if (user.has("catalogs")) {
            for (JsonElement element : user.getAsJsonArray("catalogs")) {
                JsonObject catalog = element.getAsJsonObject();
                if (catalogIds == null || catalogIds.contains(catalog.get("id").getAsLong())) {
                    catalogs.add(catalog);
                }
            }
        }
        user.add("catalogs", catalogs);
        JsonObject answer = new JsonObject();
        answer.add("user", JsonParser.parseString(GSON.toJson(user).replace("{base}", base)));
        return answer;
    }

    private void toRemove(Call call, String endpoint, List<Long> catalogIds) throws IOException, Reply {
        List<String> rawIds = new ArrayList<>();
        String lastUpdate;
        if (call.isForm()) {
            Map<String, List<String>> form = call.form();
            rawIds.addAll(form.getOrDefault("ids[]", List.of()));
            rawIds.addAll(form.getOrDefault("ids", List.of()));
            lastUpdate = first(form, "last_update_date");
        } else {
            JsonObject body = call.json().getAsJsonObject();
            if (body.has("ids")) {
                for (JsonElement id : body.getAsJsonArray("ids")) {
                    rawIds.add(id.getAsString());
                }
            }
            lastUpdate = stringOf(body, "last_update_date");
        }
        if (lastUpdate == null) {
            throw new Reply(400, "last_update_date is required");
        }
        List<Long> ids = new ArrayList<>();
        for (String raw : rawIds) {
            for (String part : raw.split(",")) {
                if (!part.isBlank()) {
                    ids.add(Long.parseLong(part.trim()));
                }
            }
        }
        JsonObject answer = new JsonObject();
        JsonArray removed = new JsonArray();
        for (Long id : catalogue.toRemove(endpoint, ids, catalogIds)) {
            removed.add(id);
        }
        answer.add("ids", removed);
        answer.addProperty("last_update_date", Long.parseLong(lastUpdate.trim()));
        answer.addProperty("date", System.currentTimeMillis());
        sendJson(call, 200, answer);
    }

    /** The language asked for: the lang or locale parameter, else the first Accept-Language tag. */
    private static String language(Call call) {
        String lang = call.param("lang");
        if (lang == null) {
            lang = call.param("locale");
        }
        if (lang == null) {
            String accept = call.header("Accept-Language");
            if (accept != null && !accept.isBlank()) {
                lang = accept.split(",")[0].split(";")[0].trim();
            }
        }
        if (lang == null || lang.isBlank() || lang.equals("*")) {
            return null;
        }
        return lang.split("[-_]")[0].toLowerCase(Locale.ROOT);
    }

    /** Dates before 1973 in ms are taken as seconds. */
    private static long millis(long date) {
        return date < 100_000_000_000L ? date * 1000L : date;
    }

    // --- files ---------------------------------------------------------------------------------

    private void file(Call call, Path root, String relative) throws IOException, Reply {
        if (!call.method.equals("GET") && !call.method.equals("HEAD")) {
            throw new Reply(405, "Files are read with GET or HEAD");
        }
        if (root.equals(dataDir.resolve("files")) && relative.startsWith("jsons/") && relative.endsWith(".json")) {
            String endpoint = relative.substring("jsons/".length(), relative.length() - ".json".length());
            Accounts.Session session = accounts.session(call.param("token"));
            if (session == null) {
                throw new Reply(401, "Invalid or expired token");
            }
            if (!catalogue.hasList(endpoint)) {
                throw new Reply(404, "No json for " + endpoint);
            }
            byte[] bytes = GSON.toJson(catalogue.list(endpoint, session.catalogIds(), null, null, baseUrl())).getBytes(StandardCharsets.UTF_8);
            send(call.exchange, 200, "application/json; charset=utf-8", bytes, call.method.equals("GET"));
            return;
        }
        Path file = root.resolve(relative).normalize();
        if (!file.startsWith(root.normalize()) || !Files.isRegularFile(file)) {
            throw new Reply(404, "No file " + relative);
        }
        send(call.exchange, 200, contentType(file.getFileName().toString()), Files.readAllBytes(file), call.method.equals("GET"));
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".json") || lower.endsWith(".g3dj")) return "application/json";
        if (lower.endsWith(".obj") || lower.endsWith(".mtl") || lower.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (lower.endsWith(".mp4")) return "video/mp4";
        if (lower.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    // --- Ktor services -------------------------------------------------------------------------

    private void service(Call call, String name, String[] segments) throws IOException, Reply {
        JsonObject keys = services.has("api_keys") ? services.getAsJsonObject("api_keys") : new JsonObject();
        if (keys.has(name)) {
            String key = call.header("x-api-key");
            String expected = keys.get(name).getAsString();
            if (key == null || key.isBlank() || (!expected.isEmpty() && !expected.equals(key))) {
                throw new Reply(403, "Forbidden");
            }
        }
        String base = baseUrl();
        switch (name) {
            case "photo-upload": {
                if (!call.method.equals("POST")) throw new Reply(405, "Upload with POST");
                JsonObject body = call.json().getAsJsonObject();
                String photo = stringOf(body, "photo");
                if (photo == null || photo.isBlank()) {
                    throw new Reply(400, "No photo");
                }
                byte[] bytes = Base64.getMimeDecoder().decode(photo);
                if (bytes.length == 0) {
                    throw new Reply(400, "Empty photo");
                }
                String fileName = stringOf(body, "file_name");
                String safe = (fileName == null ? "photo.jpg" : Paths.get(fileName).getFileName().toString()).replaceAll("[^A-Za-z0-9._-]", "_");
                String stored = UUID.randomUUID().toString().substring(0, 8) + "-" + safe;
                Files.write(uploadsDir.resolve(stored), bytes);
                JsonObject answer = new JsonObject();
                answer.addProperty("file_url", base + "uploads/" + stored);
                answer.addProperty("file_size", bytes.length);
                sendJson(call, 200, answer);
                return;
            }
            case "quote": {
                if (!call.method.equals("POST")) throw new Reply(405, "Send quotes with POST");
                JsonObject quote = call.json().getAsJsonObject();
                if (!quote.has("projects") || !quote.get("projects").isJsonArray()) {
                    throw new Reply(400, "A quote needs its projects");
                }
                if (stringOf(quote, "quote_style") == null) {
                    throw new Reply(400, "A quote needs its quote_style");
                }
                String id = String.format(Locale.ROOT, "Q-%04d", counter.incrementAndGet());
                quote.addProperty("received_at", System.currentTimeMillis());
                quotes.put(id, quote);
                JsonObject reply = services.has("quote_reply") ? services.getAsJsonObject("quote_reply").deepCopy() : new JsonObject();
                reply.addProperty("quote_id", id);
                if (!reply.has("quote_actions")) {
                    JsonArray actions = new JsonArray();
                    actions.add("display_message");
                    reply.add("quote_actions", actions);
                }
                if (!reply.has("quote_displays_id")) {
                    reply.addProperty("quote_displays_id", true);
                }
                reply.addProperty("quote_url", base + "quotes/" + id);
                sendJson(call, 200, reply);
                return;
            }
            case "mini-config": {
                int get = -1;
                for (int i = 0; i < segments.length; i++) {
                    if (segments[i].equals("get")) get = i;
                }
                if (!call.method.equals("GET") || get < 0 || get + 1 >= segments.length) {
                    throw new Reply(404, "Mini configs are read with GET .../get/<id>");
                }
                String id = segments[get + 1];
                JsonObject configs = services.has("mini_configs") ? services.getAsJsonObject("mini_configs") : new JsonObject();
                if (!configs.has(id)) {
                    throw new Reply(404, "Unknown mini config " + id);
                }
                sendJson(call, 200, configs.get(id));
                return;
            }
            case "analytics": {
                if (call.method.equals("GET")) {
                    JsonArray lines = new JsonArray();
                    analyticsLines().forEach(lines::add);
                    sendJson(call, 200, lines);
                    return;
                }
                JsonObject body = call.json().getAsJsonObject();
                if (!body.has("lines") || !body.get("lines").isJsonArray()) {
                    throw new Reply(400, "No lines");
                }
                String source = stringOf(body, "source");
                int count = 0;
                for (JsonElement element : body.getAsJsonArray("lines")) {
                    JsonObject line = element.getAsJsonObject().deepCopy();
                    if (!line.has("action") || !line.has("timestamp")) {
                        throw new Reply(400, "Each line needs an action and a timestamp");
                    }
                    line.addProperty("source", source);
                    analyticsLines.add(line);
                    count++;
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("received", count);
                sendJson(call, 200, answer);
                return;
            }
            default:
                throw new Reply(404, "Unknown service");
        }
    }

    // --- SPI -----------------------------------------------------------------------------------

    private void spi(Call call, String rest) throws IOException, Reply {
        String path = rest.replaceAll("/+$", "");
        if (path.equals("/RESTWS/api/auth/connectAutoWithAuthToken")) {
            JsonObject body = call.json().getAsJsonObject();
            String failure = checkSpiToken(stringOf(body, "authToken"), stringOf(body, "authClientID"));
            JsonObject answer = new JsonObject();
            if (failure != null) {
                answer.addProperty("success", false);
                answer.addProperty("message", failure);
                answer.addProperty("errorCode", 401);
            } else {
                String token = UUID.randomUUID().toString();
                spiSessions.add(token);
                JsonObject data = new JsonObject();
                data.addProperty("token", token);
                data.addProperty("wsUrlRest", spiBaseUrl() + "ws/");
                answer.addProperty("success", true);
                answer.add("data", data);
            }
            sendJson(call, 200, answer);
            return;
        }
        if (path.equals("/ws/api/smo/import/documentImportTalrerelProject")) {
            JsonObject body = call.json().getAsJsonObject();
            JsonObject answer = new JsonObject();
            String token = stringOf(body, "token");
            if (token == null || !spiSessions.contains(token)) {
                answer.addProperty("success", false);
                answer.addProperty("message", "Invalid session token");
                answer.addProperty("errorCode", 401);
            } else if (!body.has("projects") || !body.get("projects").isJsonArray() || body.getAsJsonArray("projects").isEmpty()) {
                answer.addProperty("success", false);
                answer.addProperty("message", "No project to import");
                answer.addProperty("errorCode", 400);
            } else {
                String id = "SPI-" + counter.incrementAndGet();
                spiProjects.put(id, body);
                answer.addProperty("success", true);
                answer.addProperty("projectID", id);
            }
            sendJson(call, 200, answer);
            return;
        }
        if (path.isEmpty() && "openProject".equals(call.param("mode"))) {
            String failure = checkSpiToken(call.param("authToken"), call.param("authClientId"));
            if (failure != null) {
                throw new Reply(403, failure);
            }
            String id = call.param("projectID");
            JsonObject project = id == null ? null : spiProjects.get(id);
            if (project == null) {
                throw new Reply(404, "Unknown project " + id);
            }
            sendText(call, 200, "text/html; charset=utf-8",
                    "<html><body><h1>Project " + id + "</h1><p>" + project.getAsJsonArray("projects").size()
                            + " project(s) imported.</p></body></html>");
            return;
        }
        throw new Reply(404, "Unknown SPI call " + rest);
    }

    /**
     * Checks an SPI auth token: Base64 (with '-', '_', ',' for '+', '/', '=') of the AES/CBC
     * encryption of "timestamp|login|password|" under the key and iv of spi.json. Null when good,
     * else why it is refused.
     */
    private String checkSpiToken(String authToken, String clientId) {
        if (authToken == null) {
            return "No auth token";
        }
        if (clientId == null || !clientId.trim().equals(spi.get("client_id").getAsString())) {
            return "Unknown client id";
        }
        String plain;
        try {
            byte[] encrypted = Base64.getMimeDecoder().decode(
                    authToken.replace('-', '+').replace('_', '/').replace(',', '=').replaceAll("\\s", ""));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(Base64.getDecoder().decode(spi.get("api_key").getAsString()), "AES"),
                    new IvParameterSpec(Base64.getDecoder().decode(spi.get("iv").getAsString())));
            plain = new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "Unreadable auth token";
        }
        String[] parts = plain.split("\\|", -1);
        if (parts.length < 3) {
            return "Malformed auth token";
        }
        try {
            long time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(parts[0]).getTime();
            if (Math.abs(System.currentTimeMillis() - time) > 10 * 60 * 1000L) {
                return "Expired auth token";
            }
        } catch (ParseException e) {
            return "Malformed auth token date";
        }
        if (!parts[1].equals(spi.get("login").getAsString()) || !parts[2].equals(spi.get("password").getAsString())) {
            return "Invalid login or password";
        }
        return null;
    }

    // --- helpers -------------------------------------------------------------------------------

    private static JsonObject readObject(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return values;
    }

    private static String first(Map<String, List<String>> form, String key) {
        List<String> values = form.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static String firstOf(Map<String, List<String>> form, String... keys) {
        for (String key : keys) {
            String value = first(form, key);
            if (value != null) return value;
        }
        return null;
    }

    private static String stringOf(JsonObject object, String... keys) {
        for (String key : keys) {
            JsonElement value = object.get(key);
            if (value != null && !value.isJsonNull()) {
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
        }
        return null;
    }

    private static void sendJson(Call call, int status, JsonElement body) throws IOException {
        send(call.exchange, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8),
                !call.method.equals("HEAD"));
    }

    private static void sendText(Call call, int status, String type, String text) throws IOException {
        send(call.exchange, status, type, text.getBytes(StandardCharsets.UTF_8), !call.method.equals("HEAD"));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes, boolean withBody) throws IOException {
        Headers headers = exchange.getResponseHeaders();
        headers.set("Content-Type", type);
        if (withBody) {
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } else {
            // HEAD: the length of the body a GET would get, and no body.
            headers.set("Content-Length", Integer.toString(bytes.length));
            exchange.sendResponseHeaders(status, -1);
        }
    }
}
