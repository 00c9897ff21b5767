// Stand-in of the game server: HTTP API and room websocket on a free loopback port, answering from a seed file and what earlier requests stored.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import fi.iki.elonen.NanoWSD;

/**
 * One server on 127.0.0.1 and a free port. Plain requests go to {@link Api} (paths under /japi/,
 * as ApiUrls.API_URL names them; other paths are pages and files); websocket upgrades (/sub,
 * /japi/sub) go to {@link Sockets}. Point the app at it with the system property game.server set
 * to the URL that start returns, before ApiUrls loads:
 * <pre>System.setProperty("game.server", new GameServer().start(seed));</pre>
 * Run alone: java server.GameServer [seed.json] prints the URL and serves until stopped.
 */
public final class GameServer {

    /** The seed that ships with the code, read when start is given none. */
    public static final String DEFAULT_SEED = "/server/seed.json";

    private Store store;
    private Api api;
    private Sockets sockets;
    private Http http;

    /** Starts on the shipped seed. */
    public String start() throws IOException {
        return start((InputStream) null);
    }

    public String start(Path seedFile) throws IOException {
        try (InputStream in = Files.newInputStream(seedFile)) {
            return start(in);
        }
    }

    /**
     * Loads the shipped seed, lays the top-level entries of the given seed over it (null: none),
     * starts serving and returns the base URL, http://127.0.0.1:PORT.
     */
    public String start(InputStream seed) throws IOException {
        JsonObject data = read(GameServer.class.getResourceAsStream(DEFAULT_SEED));
        if (seed != null) {
            for (Map.Entry<String, JsonElement> e : read(seed).entrySet()) {
                data.add(e.getKey(), e.getValue());
            }
        }
        store = new Store(data);
        sockets = new Sockets(store);
        api = new Api(store, sockets);
        http = new Http();
        // No read timeout: a websocket stays open while the app is idle.
        http.start(0, true);
        String url = "http://127.0.0.1:" + http.getListeningPort();
        store.baseUrl = url;
        return url;
    }

    public void stop() {
        if (http != null) {
            http.stop();
            http = null;
        }
    }

    /** What the server holds now (seed plus what requests stored). */
    public Store store() {
        return store;
    }

    /** The room websocket: register an op's handler, send notices to a room or a user. */
    public Sockets sockets() {
        return sockets;
    }

    private static JsonObject read(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("seed not found: " + DEFAULT_SEED);
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private final class Http extends NanoWSD {

        Http() {
            super("127.0.0.1", 0);
        }

        @Override
        protected WebSocket openWebSocket(IHTTPSession session) {
            return sockets.open(session);
        }

        @Override
        protected Response serveHttp(IHTTPSession session) {
            return answer(session);
        }
    }

    private NanoWSD.Response answer(NanoWSD.IHTTPSession session) {
        try {
            Map<String, String> headers = session.getHeaders();
            byte[] body = readBody(session, headers);
            // The query of this request itself: on a kept-alive connection the session's query
            // string is left over from the previous request when this one has none.
            Map<String, String> query = new HashMap<>();
            for (Map.Entry<String, java.util.List<String>> e : session.getParameters().entrySet()) {
                query.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
            }
            String path = session.getUri();
            Api.Reply reply = api.serve(session.getMethod().name(), path, query, headers, body);
            return NanoWSD.newFixedLengthResponse(NanoWSD.Response.Status.lookup(reply.status), reply.type,
                    new java.io.ByteArrayInputStream(reply.body), reply.body.length);
        } catch (Exception e) {
            return NanoWSD.newFixedLengthResponse(NanoWSD.Response.Status.INTERNAL_ERROR, NanoWSD.MIME_PLAINTEXT, String.valueOf(e));
        }
    }

    private static byte[] readBody(NanoWSD.IHTTPSession session, Map<String, String> headers) throws IOException {
        String length = headers.get("content-length");
        if (length == null) {
            return new byte[0];
        }
        int n = Integer.parseInt(length.trim());
        InputStream in = session.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream(n);
        byte[] buf = new byte[8192];
        while (n > 0) {
            int r = in.read(buf, 0, Math.min(buf.length, n));
            if (r < 0) {
                break;
            }
            out.write(buf, 0, r);
            n -= r;
        }
        return out.toByteArray();
    }

    static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        GameServer server = new GameServer();
        String url = args.length > 0 ? server.start(Path.of(args[0])) : server.start();
        System.out.println(url);
        Thread.currentThread().join();
    }
}
