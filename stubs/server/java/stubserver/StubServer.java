package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (the backend behind AppConfig.baseUrl), written from the
 * app's callers. It serves http://localhost:PORT/api/ with JDK's HttpServer: a small router (method + path
 * pattern such as "version/2/{id}"), bearer-token checks, and compact JSON replies computed from the
 * in-memory Store seeded from stubs/server/seed.json. Each area registers its endpoints in its constructor
 * (TokenApi, UserApi, CatalogApi); a new area is one more class with get/post calls.
 */
public class StubServer {
    /** Seed file read when no other is given, relative to the working directory (the project root). */
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    /** Compact JSON, field name = key, nulls left out, no HTML escaping (the app compares literal text). */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** What an endpoint asks of the bearer token. */
    public enum Access {
        /** no token needed */
        OPEN,
        /** any valid token: the anonymous client token or a user's */
        CLIENT,
        /** a valid token issued to a user (password or refresh grant) */
        USER
    }

    /** An endpoint. It returns a Reply, a String (sent as it is) or an object (sent as JSON), all HTTP 200 unless a Reply says otherwise. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Access access;
        final Handler handler;
        int literals;

        Route(String method, String pattern, Access access, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.access = access;
            this.handler = handler;
            for (String segment : segments) {
                if (!segment.startsWith("{")) literals++;
            }
        }

        /** The path parameters when the path fits the pattern, else null. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    if (path[i].isEmpty()) return null;
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final HttpServer http;
    private final Store store;
    private final TokenApi tokens;
    private final List<Route> routes = new ArrayList<>();

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.tokens = new TokenApi(this);
        new PeopleApi(this, new UserApi(this));
        new CatalogApi(this);
        new OrgApi(this);
        new TrainingApi(this);
        new FileApi(this, http);
        new ArticleApi(this);
        new BookApi(this);
        new ExamApi(this);
        new SpecialAuthorApi(this);
        new HomeApi(this);
        new HomeworkApi(this);
        new CourseApi(this);
        new SignInApi(this, tokens);
        http.createContext("/api/", this::dispatch);
    }

    /** Starts on the port (0 = a free one) with the default seed. */
    public static StubServer start(int port) {
        return start(port, DEFAULT_SEED);
    }

    public static StubServer start(int port, String seedPath) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer server = new StubServer(http, Store.load(seedPath));
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("Stand-in server listening on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API root the app's paths are appended to, e.g. baseUrl() + "token". */
    public String baseUrl() {
        return "http://localhost:" + port() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The server's state, for areas and tests that add users or items. */
    public Store store() {
        return store;
    }

    /** Test control: every access token issued so far expires now (refresh tokens stay valid). */
    public void expireAccessTokens() {
        synchronized (store) {
            tokens.expireAll();
        }
    }

    public void get(String pattern, Access access, Handler handler) {
        routes.add(new Route("GET", pattern, access, handler));
    }

    public void post(String pattern, Access access, Handler handler) {
        routes.add(new Route("POST", pattern, access, handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = read(exchange);
            synchronized (store) {
                reply = route(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "server_error");
        }
        byte[] bytes = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (reply.status == 401) exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    private Reply route(Request request) throws Exception {
        String[] path = request.path.split("/");
        Route best = null;
        Map<String, String> bestParams = null;
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = route.match(path);
            if (params == null) continue;
            pathKnown = true;
            // a literal segment beats a parameter: "special/all" before "special/{userId}"
            if (route.method.equals(request.method) && (best == null || route.literals > best.literals)) {
                best = route;
                bestParams = params;
            }
        }
        if (best == null) {
            System.err.println("stand-in server: no endpoint for " + request.method + " " + request.path);
            return Reply.error(pathKnown ? 405 : 404, pathKnown ? "method_not_allowed" : "not_found");
        }
        request.pathParams.putAll(bestParams);
        request.userId = tokens.userIdOf(request.bearer);
        boolean allowed = best.access == Access.OPEN
                || best.access == Access.CLIENT && request.userId >= 0
                || best.access == Access.USER && store.findUser(request.userId) != null;
        if (!allowed) return Reply.error(401, "unauthorized");
        return Reply.of(best.handler.handle(request));
    }

    private static Request read(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        String path = Request.decode(rawPath.substring("/api/".length()), false);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        }
        String bearer = null;
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && authorization.regionMatches(true, 0, "bearer ", 0, 7)) {
            bearer = authorization.substring(7).trim();
        }
        Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                new String(body.toByteArray(), StandardCharsets.UTF_8), bearer);
        request.bytes = body.toByteArray();
        return request;
    }
}
