// A stand-in for the app's server (not part of the app): a small HTTP server on 127.0.0.1 that answers
// every call of http/NetService.kt and the OkGo calls from state kept in memory (appserver.Store, seeded
// from seed.json), and serves back the pictures, uploads and agreement pages its replies point to.
// Point the app at it with -Dapp.server=<baseUrl()>.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import javax.imageio.ImageIO;

public final class AppServer {

    /** Placeholder picture colours, picked by the picture's name. */
    private static final int[] COLOURS = {0x4F86C6, 0xE07A5F, 0x81B29A, 0xF2CC8F, 0x9C89B8, 0x3D5A80, 0xEE6C4D, 0x2A9D8F};

    private final HttpServer server;
    private final Store store = new Store();
    private volatile long lastRequestAt;
    private final Router router;
    private final Map<String, byte[]> pictures = new HashMap<>();

    private AppServer(HttpServer server) {
        this.server = server;
        this.router = new Router(store, baseUrl());
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port). */
    public static AppServer start(int port) {
        try {
            return new AppServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the value for -Dapp.server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to the mobile, as its phone would show it (null if none). */
    public String smsCode(String mobile) {
        String[] sent = store.smsCodes.get(mobile);
        return sent == null ? null : sent[0];
    }

    /** For tests: publishes a new app version, as the server's staff would; latestVersion then offers it. */
    public void publishVersion(int versionCode, String versionName) {
        synchronized (router) {
            store.configMap("version").put("version_code", String.valueOf(versionCode));
            store.configMap("version").put("version_name", versionName);
        }
    }

    public static void main(String[] args) {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("App server running at " + server.baseUrl());
        System.out.println("Start the app with -Dapp.server=" + server.baseUrl());
    }

    /** When the last request was answered (epoch millis); 0 before any. */
    public long lastRequestAt() {
        return lastRequestAt;
    }

    private void serve(HttpExchange exchange) throws IOException {
        lastRequestAt = System.currentTimeMillis();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] upload = path.startsWith("uploads/") ? router.upload(path) : null;
            String page = path.startsWith("page/") ? router.page(path) : null;
            if (path.startsWith("img/")) {
                type = "image/png";
                out = picture(path);
            } else if (upload != null) {
                type = Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(path), "application/octet-stream");
                out = upload;
            } else if (page != null) {
                type = "text/html; charset=utf-8";
                out = page.getBytes(StandardCharsets.UTF_8);
            } else {
                Req req = new Req(path, exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes());
                Router.Reply reply = router.handle(req);
                status = reply.status;
                out = reply.json.getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = ("{\"code\":500,\"msg\":\"服务器内部错误\",\"data\":null}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A plain placeholder picture: one solid colour chosen by name; avatars and headers are round. */
    private synchronized byte[] picture(String path) {
        return pictures.computeIfAbsent(path, p -> {
            boolean round = p.contains("avatar") || p.contains("header");
            int w = round ? 160 : 480;
            int h = round ? 160 : 270;
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(COLOURS[Math.floorMod(p.hashCode(), COLOURS.length)]));
            if (round) {
                g.fillOval(0, 0, w, h);
            } else {
                g.fillRect(0, 0, w, h);
            }
            g.dispose();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", bytes);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return bytes.toByteArray();
        });
    }
}
