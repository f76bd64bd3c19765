// Stand-in for the game's server: serves the app's version config (GET /global_var/public) and
// the update APK (GET /update.apk), and takes ad profit uploads (POST /advert/profit).
// Run alone with: java stubs/standin/UpdateServer.java PORT [VERSION_CODE APK_FILE]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpdateServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<String> profits = new ArrayList<>();
    private volatile String config;
    private volatile File apk;

    private UpdateServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1 && args.length != 3) {
            System.err.println("usage: java stubs/standin/UpdateServer.java PORT [VERSION_CODE APK_FILE]");
            System.exit(2);
        }
        UpdateServer server = start(Integer.parseInt(args[0]));
        if (args.length == 3) {
            server.setVersion(Integer.parseInt(args[1]), new File(args[2]));
        }
        System.out.println(server.url());
    }

    /** Starts on 127.0.0.1; port 0 picks any free port. */
    public static UpdateServer start(int port) throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port);
        HttpServer httpServer = HttpServer.create(address, 0);
        ExecutorService executor = Executors.newCachedThreadPool();
        UpdateServer server = new UpdateServer(httpServer, executor);
        httpServer.createContext("/", server::handle);
        httpServer.setExecutor(executor);
        httpServer.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public void setVersion(int versionCode, File apk) {
        this.apk = apk;
        this.config = "{\"versionCode\": " + versionCode + ", \"apkUrl\": \"" + url() + "/update.apk\"}";
    }

    /** The raw config text; null makes the config path answer 404. */
    public void setConfig(String body) {
        this.config = body;
    }

    public List<String> profits() {
        synchronized (profits) {
            return new ArrayList<>(profits);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(method) && "/global_var/public".equals(path)) {
                String body = config;
                if (body == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    send(exchange, "application/json", body.getBytes(StandardCharsets.UTF_8));
                }
            } else if ("GET".equals(method) && "/update.apk".equals(path)) {
                File file = apk;
                if (file == null || !file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    send(exchange, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
                }
            } else if ("POST".equals(method) && "/advert/profit".equals(path)) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                System.out.println("POST /advert/profit " + body);
                synchronized (profits) {
                    profits.add(body);
                }
                send(exchange, "application/json", "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
