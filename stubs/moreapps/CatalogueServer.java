// Stand-in for the more-apps catalogue server, which can't be had: a local HTTP server on
// 127.0.0.1 answering the catalogue JSON and its logo PNGs from a data directory.
// Tests and the README start it and point galarysaveActivity.moreAppsUrl at start()'s URL.
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Serves {@code POST|GET /catalogue}: dataDir/catalogue.json with each relative
 * {@code app_logo_link} made absolute, and {@code GET /logos/NAME}: dataDir/logos/NAME as image/png.
 * Anything else is 404.
 */
public class CatalogueServer {

    private final File dataDir;
    private HttpServer server;
    private String base;

    public CatalogueServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on an ephemeral port and returns the catalogue URL. */
    public synchronized String start() throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
        return base + "/catalogue";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.equals("/catalogue") && (method.equals("POST") || method.equals("GET"))) {
                send(exchange, 200, "application/json; charset=utf-8", catalogue());
            } else if (path.matches("/logos/[\\w.-]+\\.png") && method.equals("GET")
                    && new File(dataDir, path.substring(1)).isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(new File(dataDir, path.substring(1)).toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The catalogue file with relative logo links turned into absolute URLs on this server. */
    private byte[] catalogue() throws Exception {
        String text = new String(Files.readAllBytes(new File(dataDir, "catalogue.json").toPath()), StandardCharsets.UTF_8);
        JSONObject answer = new JSONObject(text);
        JSONArray apps = answer.getJSONArray("DATA");
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            String logo = app.getString("app_logo_link");
            if (!logo.matches("(?i)https?://.*")) {
                app.put("app_logo_link", base + "/" + logo.replaceFirst("^/+", ""));
            }
        }
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
