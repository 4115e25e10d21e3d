package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the host of the app's JSON feed (Constant.SERVER_URL_DATA*): a static file server
 * on this machine. "/uc?id=ID" answers ROOT/uc/ID.json, with each "{base}" in it replaced by this
 * server's address; any other path answers the file under ROOT; a missing file answers 404.
 * Run it with the JDK alone: java stubs/java/feed/FeedServer.java [ROOT [PORT]].
 */
public class FeedServer {

    private final HttpServer server;

    public FeedServer(Path root, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> serve(root, exchange));
        server.start();
    }

    /**
     * The address to put in place of the feed host's, e.g. http://127.0.0.1:8080.
     */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(Path root, HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String query = uri.getQuery();
        boolean feed = uri.getPath().equals("/uc") && query != null && query.startsWith("id=");
        Path file = root.resolve(feed ? "uc/" + query.substring(3) + ".json" : uri.getPath().substring(1)).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        if (feed) {
            body = new String(body, StandardCharsets.UTF_8).replace("{base}", base()).getBytes(StandardCharsets.UTF_8);
        }
        String type = Files.probeContentType(file);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args.length > 0 ? args[0] : "stubs/feed").toAbsolutePath().normalize();
        FeedServer server = new FeedServer(root, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Feed at " + server.base() + " from " + root);
    }
}
