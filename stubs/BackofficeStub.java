/*
 * A plain stand-in for the app's backoffice API, not that server: it listens on 127.0.0.1 and
 * keeps what it is sent, so that WSTask's requests can run here. Start it with
 * java stubs/BackofficeStub.java PORT
 * A POST or PUT at a path keeps its JSON body under that path and answers
 * {"status":true,"data":<that body>}; a GET answers the JSON array of the bodies kept at that
 * path, or 404 when nothing is kept there.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackofficeStub {

    /** Starts the stand-in on 127.0.0.1 at the given port (0 for any free one). */
    public static HttpServer start(int port) throws IOException {
        Map<String, List<String>> kept = new HashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (exchange.getRequestMethod().equalsIgnoreCase("GET")) {
                List<String> bodies = kept.get(path);
                if (bodies == null)
                    reply(exchange, 404, "{\"status\":false}");
                else
                    reply(exchange, 200, "[" + String.join(",", bodies) + "]");
            } else {
                String body = new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8).trim();
                kept.computeIfAbsent(path, p -> new ArrayList<>()).add(body);
                // The field names of Server_Constants.STATUS_SC and DATA_SC.
                reply(exchange, 200, "{\"status\":true,\"data\":" + body + "}");
            }
        });
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Backoffice stand-in on http://127.0.0.1:"
                + server.getAddress().getPort());
    }
}
