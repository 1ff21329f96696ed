/*
 * StubServer: a stand-in for the app's backend, which cannot be had, for tests and local runs.
 *
 * A small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers the app's
 * requests from data held in memory (Store, seeded from stubs/server/seed.json) and does the work
 * of each endpoint on that data. One server serves all the app's hosts: the JSON hosts live under
 * /index.php/..., the GPS track host under /locat/..., the media host under /seal/, /shops/,
 * /shelf/, /display/, /signin/, and the APK at /app.apk. The app reaches it when its base URLs are
 * built from the system property "ralletec.server" (= baseUrl()).
 *
 * Endpoints are small handlers in a map from route (path without "/index.php" and ".html") to
 * handler; each area registers its own (SessionEndpoints, SyncEndpoints, ...).
 */
package cn.ralletec.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StubServer {

    /** The system property the app reads its server address from. */
    public static final String SERVER_PROPERTY = "ralletec.server";

    private static final int LOG_SIZE = 500;

    private static final class Route {
        final Handler handler;
        final boolean needsSession;

        Route(Handler handler, boolean needsSession) {
            this.handler = handler;
            this.needsSession = needsSession;
        }
    }

    private volatile Store store;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final List<Request> log = new ArrayList<>();

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        SessionEndpoints.register(this);
        SyncEndpoints.register(this);
        SalesmanHomeEndpoints.register(this);
        ShopEndpoints.register(this);
        OrderEndpoints.register(this);
        CarportEndpoints.register(this);
        DepositEndpoints.register(this);
        DisplayArrearsEndpoints.register(this);
        DriverEndpoints.register(this);
        DriverStockEndpoints.register(this);
        BossReportEndpoints.register(this);
        BossEndpoints.register(this);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server on the port (0 = a free one) with the data from seed.json. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(Store.loadDefault(), port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT: the value for the "ralletec.server" system property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    /** Starts again from seed.json and an empty request log (tests call it before each test). */
    public void reset() throws IOException {
        store = Store.loadDefault();
        synchronized (log) {
            log.clear();
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- routes ----

    /** An endpoint anyone may call (login, pages, files). */
    public void route(String path, Handler handler) {
        routes.put(Request.routeOf(path), new Route(handler, false));
    }

    /**
     * An endpoint for a logged-in user: a request whose common userID is not an account the
     * server accepts (unknown, cancelled, or refused by the test) gets status -999.
     */
    public void sessionRoute(String path, Handler handler) {
        routes.put(Request.routeOf(path), new Route(handler, true));
    }

    /** Every path under a folder, e.g. "/shops/". */
    public void prefixRoute(String prefix, Handler handler) {
        prefixRoutes.put(prefix, new Route(handler, false));
    }

    // ---- request log, for tests ----

    /** The latest request to a route (e.g. "/order/add"), or null. */
    public Request lastRequest(String route) {
        String key = Request.routeOf(route);
        synchronized (log) {
            for (int i = log.size() - 1; i >= 0; i--) {
                if (log.get(i).route.equals(key)) {
                    return log.get(i);
                }
            }
        }
        return null;
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = parse(ex);
            synchronized (log) {
                log.add(req);
                if (log.size() > LOG_SIZE) {
                    log.remove(0);
                }
            }
            reply = dispatch(req);
        } catch (Throwable t) {
            t.printStackTrace();
            reply = Reply.fail("服务器错误：" + t);
        }
        byte[] body = reply.body;
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }

    private Request parse(HttpExchange ex) throws IOException {
        String path = Request.unescape(ex.getRequestURI().getRawPath(), false);
        Request req = new Request(ex.getRequestMethod().toUpperCase(), path);
        String host = ex.getRequestHeaders().getFirst("Host");
        req.baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + port());
        req.parseQuery(ex.getRequestURI().getRawQuery());
        byte[] body = Request.readAll(ex.getRequestBody());
        if (body.length > 0) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String lower = type == null ? "" : type.toLowerCase();
            if (lower.startsWith("multipart/")) {
                String boundary = null;
                for (String piece : type.split(";")) {
                    String p = piece.trim();
                    if (p.toLowerCase().startsWith("boundary=")) {
                        boundary = p.substring("boundary=".length()).replace("\"", "");
                    }
                }
                if (boundary != null) {
                    req.parseMultipart(body, boundary);
                }
            } else if (lower.isEmpty() || lower.contains("x-www-form-urlencoded") || lower.startsWith("text/plain")) {
                req.parseForm(body);
            }
        }
        return req;
    }

    private Reply dispatch(Request req) throws Exception {
        Route route = routes.get(req.route);
        if (route == null) {
            for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                if (req.rawPath.startsWith(e.getKey())) {
                    route = e.getValue();
                    break;
                }
            }
        }
        if (route == null) {
            System.err.println("StubServer: no endpoint for " + req);
            return Reply.fail("接口不存在：" + req.rawPath);
        }
        Store data = store;
        synchronized (data) {
            if (route.needsSession && !data.acceptsSession(req.userID())) {
                return Reply.status(Reply.SESSION_REFUSED, "登录失效，请重新登录！");
            }
            return route.handler.handle(req, data);
        }
    }

    /** For a local run: java ... cn.ralletec.stubserver.StubServer [port] */
    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("StubServer at " + server.baseUrl() + "  (-D" + SERVER_PROPERTY + "=" + server.baseUrl() + ")");
        Thread.currentThread().join();
    }
}
