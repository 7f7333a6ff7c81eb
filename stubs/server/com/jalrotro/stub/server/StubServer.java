package com.jalrotro.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalrotro.manyidai.utils.SignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's back end, which cannot be had: a small HTTP server (JDK httpserver +
 * Gson) on 127.0.0.1 that keeps everything in memory and does the real work of the API the app
 * calls (accounts, captcha and SMS codes, verification flags, loans, orders, repayment,
 * messages, support, calculators, the shell's news and account book) plus the pages and images
 * the app opens. Started in-process by the tests and the launcher, or alone through main().
 *
 * <p>API answers are always HTTP 200 with the envelope {"code":0,"msg":"成功","data":...}; a
 * failure has a non-zero code, a Chinese msg and null data. Null values (data included) are left
 * out of the JSON rather than written as null, because Gson cannot read a JSON null into the
 * app's JsonObject-typed data and would fail the whole answer. Every API request must carry the
 * headers timestamp, echostr and signature = SignUtils.sign(path + timestamp + echostr) (the app's
 * own signing), where path is "/" + the request path and query as sent (what HttpManager signs).
 * Image and page GETs are not signed. Routes are split by area: {@link AccountRoutes}, {@link LoanRoutes},
 * {@link OrderRoutes}, {@link SupportRoutes}, {@link ShellRoutes}, {@link Pages}; the state is
 * {@link Store}.
 */
public class StubServer {
    static final int CODE_FAIL = 1;
    static final int CODE_LOGIN = 401;
    static final int CODE_SIGN = 403;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static StubServer instance;

    static {
        System.setProperty("java.awt.headless", "true");
    }

    // ---- settings, changed by tests ----
    /** getMarketIsOpen answers isOpen "0" (loan app) when true, "1" (shell) when false. */
    public volatile boolean marketOpen = true;
    /** Payments (confirmPay, huichaoPay) succeed only when true; otherwise they answer unpaid. */
    public volatile boolean paid = false;
    /** isUpdate of getVersionInfo. */
    public volatile int versionUpdate = 0;
    /** downloadUrl of getVersionInfo. */
    public volatile String versionUrl;
    /** Service contacts: type "1" means two phone numbers, any other two QQ numbers. */
    public volatile String serviceType, serviceValue1, serviceValue2;

    final int port;
    final String base;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Handler> apis = new HashMap<>();
    Store store;

    interface Handler {
        Object handle(Call c);
    }

    /** A failed API call: answered as {code, msg, data:null}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(CODE_FAIL, msg);
        }
    }

    /** One API request: its parameters (query and form body) and the user of its token. */
    static class Call {
        final StubServer server;
        final Store store;
        final Map<String, String> params;
        /** Null when no valid token was sent. */
        final Store.User user;

        Call(StubServer server, Map<String, String> params, Store.User user) {
            this.server = server;
            this.store = server.store;
            this.params = params;
            this.user = user;
        }

        /** The trimmed parameter, "" when absent. */
        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int integer(String name) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                throw new Fail("参数错误：" + name);
            }
        }

        /** The rows of the page that the "page" (from 1) and "pageSize" parameters ask for. */
        <T> List<T> page(List<T> all) {
            int page = Math.max(1, integer("page"));
            int size = integer("pageSize");
            List<T> rows = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                rows.add(all.get(i));
            }
            return rows;
        }

        /** The token's user; fails with 401 "请先登录" without one (a route that needs a login calls it first). */
        Store.User user() {
            if (user == null) {
                throw new Fail(CODE_LOGIN, "请先登录");
            }
            return user;
        }
    }

    private StubServer(int port) throws IOException {
        this.port = port;
        this.base = "http://127.0.0.1:" + port + "/";
        reset();
        AccountRoutes.register(this);
        LoanRoutes.register(this);
        OrderRoutes.register(this);
        SupportRoutes.register(this);
        ShellRoutes.register(this);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on the port, or returns the running one (restarted if on another port). */
    public static synchronized StubServer start(int port) {
        if (instance != null && instance.port == port) {
            return instance;
        }
        if (instance != null) {
            instance.stop();
        }
        try {
            instance = new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("端口 " + port + " 无法启动服务", e);
        }
        return instance;
    }

    /** The running server, or null. */
    public static synchronized StubServer get() {
        return instance;
    }

    /** Fresh in-memory state with its seed data, and the settings back at their defaults. */
    public synchronized void reset() {
        store = new Store(base);
        marketOpen = true;
        paid = false;
        versionUpdate = 0;
        versionUrl = base + "page/download.html";
        serviceType = "1";
        serviceValue1 = "400-666-8686";
        serviceValue2 = "021-61238686";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        synchronized (StubServer.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    // ---- test hooks ----

    /** The last SMS code "sent" to the phone (sign-up / password SMS or payment SMS), or null. */
    public synchronized String lastSmsCode(String phone) {
        return store.lastSms.get(phone);
    }

    /** The code of the last image captcha served for the phone, or null. */
    public synchronized String lastCaptcha(String phone) {
        return store.captchas.get(phone);
    }

    /** The feedback stored so far: {phone or "", content, time} each. */
    public synchronized List<String[]> feedback() {
        return new ArrayList<>(store.feedback);
    }

    /** Adds a message, newest first, to the phone's message centre. */
    public synchronized void addMessage(String phone, String title, String content) {
        store.addMessage(store.users.get(phone), title, content);
    }

    /** Registers the phone with the password (or updates its password) and returns a new token. */
    public synchronized String registerUser(String phone, String pwd) {
        Store.User u = store.users.get(phone);
        if (u == null) {
            u = store.addUser(phone, pwd);
        } else {
            u.password = pwd;
        }
        return store.newToken(u);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        StubServer s = start(port);
        System.out.println("StubServer 已启动: " + s.base + "  (演示账号 " + Store.DEMO_PHONE + " / " + Store.DEMO_PWD + ")");
        new CountDownLatch(1).await();
    }

    // ---- dispatch ----

    void api(String path, Handler handler) {
        apis.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Handler api = apis.get(path.startsWith("/") ? path.substring(1) : path);
            if (api == null) {
                synchronized (this) {
                    if (!Pages.serve(this, ex, path)) {
                        send(ex, 404, "text/html; charset=utf-8", Pages.html("页面不存在", "<p>404</p>").getBytes(StandardCharsets.UTF_8));
                    }
                }
                return;
            }
            Map<String, String> params = params(ex);
            Object answer;
            synchronized (this) {
                answer = answer(ex, api, params);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8",
                    GSON.toJson(envelope(500, "服务器内部错误", null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object answer(HttpExchange ex, Handler api, Map<String, String> params) {
        String timestamp = ex.getRequestHeaders().getFirst("timestamp");
        String echostr = ex.getRequestHeaders().getFirst("echostr");
        String signature = ex.getRequestHeaders().getFirst("signature");
        String query = ex.getRequestURI().getRawQuery();
        String signed = ex.getRequestURI().getRawPath() + (query == null ? "" : "?" + query);
        if (timestamp == null || echostr == null || signature == null
                || !SignUtils.sign(signed + timestamp + echostr).equals(signature)) {
            return envelope(CODE_SIGN, "签名错误", null);
        }
        Store.User user = store.userOfToken(ex.getRequestHeaders().getFirst("token"));
        try {
            return envelope(0, "成功", api.handle(new Call(this, params, user)));
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null);
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body.toString("UTF-8"), params);
        }
        return params;
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- small helpers shared by the routes ----

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Two-decimal string of an amount. */
    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Parses a non-negative amount, or fails with the message. */
    static BigDecimal amount(String text, String error) {
        try {
            BigDecimal v = new BigDecimal(text.trim());
            if (v.signum() < 0) {
                throw new Fail(error);
            }
            return v;
        } catch (NumberFormatException e) {
            throw new Fail(error);
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** 138****1234 */
    static String maskPhone(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }
}
