package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the service's servers (the child API, its launch, sign-in and token calls, the
 * notice and popup APIs, the clock) and for NEIS's school and meal search, written from the app's
 * own calls. One HTTP server on this machine answers all of them: the app reaches it through the
 * setting sk.server (app.api.ServerAddress). It answers from its own state, loaded from
 * stubs/server/seed.json; what the app sends changes that state.
 *
 * Routing: the path's prefixes (/api, /serviceApi, /tsafeApi, /safetyApi, /v4, /children) are
 * dropped and the first remaining segment names the call; the rest of the path goes to it.
 * Status travels in the Api-Status-Code header ("0" success, "4100" session expired), with the
 * server's time in Response-Time. The app reads these names as written, so the server speaks
 * HTTP/1.1 itself (the JDK's server would change their case); one request a connection.
 *
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.StubServer [-Dexec.args=PORT]
 */
public class StubServer {

    /** One call's input. */
    public static class Call {
        public final String rest;
        public final JsonObject body;
        public final Map<String, String> query;
        public final Map<String, String> headers;

        Call(String rest, JsonObject body, Map<String, String> query, Map<String, String> headers) {
            this.rest = rest; this.body = body; this.query = query; this.headers = headers;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** One call's answer: a status code and a JSON body, or a raw text body. */
    public static class Reply {
        public final String status;
        public final String body;
        public final int http;
        /** Sent as Response-Time; a call that encrypts with the response's time sets it. */
        public long time = System.currentTimeMillis();

        public Reply(String status, JsonElement body) { this(status, body.toString(), 200); }

        public Reply(String status, String body, int http) { this.status = status; this.body = body; this.http = http; }

        public static Reply ok(JsonElement body) { return new Reply("0", body); }

        public static Reply status(String code) { return new Reply(code, new JsonObject()); }
    }

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final Set<String> OPEN = Set.of("launch", "signInChild", "getApiToken", "popup", "notice", "hub", "syncClock", "googleLogin");
    private static final Set<String> PREFIXES = Set.of("api", "serviceApi", "tsafeApi", "safetyApi", "v4", "children");

    public final JsonObject state;
    private ScanServer scanServer;
    private final Map<String, Handler> routes = new HashMap<>();
    private ServerSocket server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private int tokenCount = 1;

    public StubServer(Path seed) throws IOException {
        state = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        CoreApi.register(this);
        DeviceApi.register(this);
        ScheduleApi.register(this);
        MealApi.register(this);
        SelfApi.register(this);
        SyncApi.register(this);
        LocationApi.register(this);
        TermsApi.register(this);
        WalkApi.register(this);
        PaymentApi.register(this);
        SetupApi.register(this);
        LockApi.register(this);
        PushApi.register(this);
        UsageApi.register(this);
        TodayApi.register(this);
        MainSelfApi.register(this);
        PushActionsApi.register(this);
        LaunchApi.register(this);
    }

    public void route(String name, Handler handler) {
        routes.put(name, handler);
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the server's base URL. */
    public String start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    pool.execute(() -> serve(socket));
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-server");
        accept.setDaemon(true);
        accept.start();
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    public void stop() {
        if (scanServer != null) scanServer.stop();
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** Starts the scan server's stand-in too and returns its "host:port" (the app's setting sk.scan). */
    public String startScanServer(int port) throws IOException {
        scanServer = new ScanServer(this);
        return scanServer.start(port);
    }

    /** A new API token; the old one answers 4100 from now on. */
    public synchronized String renewToken() {
        String token = "token-" + (++tokenCount);
        state.addProperty("apiToken", token);
        return token;
    }

    public JsonObject child() {
        return state.getAsJsonObject("child");
    }

    public JsonArray list(String name) {
        return state.getAsJsonArray(name);
    }

    private void serve(Socket socket) {
        try (socket) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String[] requestLine = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            byte[] data = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            Reply reply = answer(URI.create(requestLine[1]), headers, new String(data, StandardCharsets.UTF_8));
            byte[] out = reply.body.getBytes(StandardCharsets.UTF_8);
            String head = "HTTP/1.1 " + reply.http + (reply.http == 200 ? " OK" : " Error") + "\r\n"
                    + "Content-Type: application/json; charset=utf-8\r\n"
                    + "Api-Status-Code: " + reply.status + "\r\n"
                    + "Response-Time: " + reply.time + "\r\n"
                    + "Content-Length: " + out.length + "\r\nConnection: close\r\n\r\n";
            OutputStream os = socket.getOutputStream();
            os.write(head.getBytes(StandardCharsets.UTF_8));
            os.write(out);
            os.flush();
        } catch (IOException ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1 && b != '\n'; ) {
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private Reply answer(URI uri, Map<String, String> headers, String text) {
        try {
            String[] parts = uri.getPath().split("/");
            int i = 1;
            while (i < parts.length && PREFIXES.contains(parts[i])) i++;
            String name = i < parts.length ? parts[i] : "";
            String rest = String.join("/", java.util.Arrays.copyOfRange(parts, Math.min(i + 1, parts.length), parts.length));
            JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            Handler handler = routes.get(name);
            if (handler == null) return new Reply("404", "{}", 404);
            if (!OPEN.contains(name) && !state.get("apiToken").getAsString().equals(headers.get("apitoken"))) {
                return Reply.status("4100");
            }
            synchronized (this) {
                return handler.handle(new Call(rest, body, query(uri.getRawQuery()), headers));
            }
        } catch (Exception e) {
            return new Reply("9999", "{}", 400);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        StubServer stub = new StubServer(Paths.get("stubs/server/seed.json"));
        System.out.println("stand-in server at " + stub.start(port) + " (set -Dsk.server to it)");
        System.out.println("scan server at " + stub.startScanServer(port + 1) + " (set -Dsk.scan to it)");
        Thread.currentThread().join();
    }

    static final Gson GSON = new Gson();
}
