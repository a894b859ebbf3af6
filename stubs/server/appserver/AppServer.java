package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's own app server, which cannot be had here. It answers the two requests
 * that the app makes: GET /ads/checkads.php gives the ads flag it was started with, and POST
 * /never_have_i_ever/new_stats_kids.php (form fields id and never_have) counts that vote and
 * answers "have votes,never votes,have share,never share", the shares as fractions of 1. Votes
 * are kept in memory while it runs. The app's URLs are pointed at it with the JVM settings
 * http.proxyHost=127.0.0.1 and http.proxyPort=its port.
 *
 * Run alone: java stubs/server/appserver/AppServer.java [port] [ads flag]
 */
public class AppServer {

    private final HttpServer server;
    private final String adsFlag;
    // Question id to {have votes, never votes}.
    private final Map<String, int[]> votes = new HashMap<>();

    public AppServer(int port, String adsFlag) throws IOException {
        this.adsFlag = adsFlag;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/ads/checkads.php")) {
            reply(exchange, 200, adsFlag);
        } else if (path.equals("/never_have_i_ever/new_stats_kids.php")) {
            Map<String, String> form = readForm(exchange.getRequestBody());
            String answer = form.get("never_have");
            if (form.get("id") == null || !("have".equals(answer) || "never".equals(answer))) {
                reply(exchange, 400, "id and never_have (have or never) are needed");
                return;
            }
            int[] counts;
            synchronized (votes) {
                counts = votes.computeIfAbsent(form.get("id"), id -> new int[2]);
                counts[answer.equals("have") ? 0 : 1]++;
                counts = counts.clone();
            }
            double total = counts[0] + counts[1];
            reply(exchange, 200, counts[0] + "," + counts[1] + "," + counts[0] / total + "," + counts[1] / total);
        } else {
            reply(exchange, 404, "not found");
        }
    }

    private static Map<String, String> readForm(InputStream body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = body.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int status, String line) throws IOException {
        byte[] body = (line + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        AppServer appServer = new AppServer(port, args.length > 1 ? args[1] : "true");
        System.out.println("App server stand-in on 127.0.0.1:" + appServer.getPort());
    }
}
