// Stand-in for the Pagar.me API, for local runs: it makes no payment, and an order stays "pending".
// Run: java stubs/PagarmeStub.java 8090
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Pattern;

public class PagarmeStub {

    static final Pattern NAME = Pattern.compile("\"name\"\\s*:\\s*\"[^\"]");
    static final Pattern LINES = Pattern.compile("\"(items|payments)\"\\s*:\\s*\\[\\s*[^\\]\\s]");

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/customers", ex -> answer(ex, NAME, "\"id\":\"cus_" + newId() + "\""));
        server.createContext("/orders", ex -> answer(ex, LINES, "\"id\":\"or_" + newId() + "\",\"status\":\"pending\""));
        server.start();
        System.out.println("Pagar.me stand-in on port " + args[0]);
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    /**
     * The stub never reads the Authorization header or checks the method, so any key or none is
     * accepted, while Pagar.me rejects calls without a valid secret key.
     */
    static void answer(HttpExchange ex, Pattern required, String fields) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        int status = 200;
        String out;
        if (!body.startsWith("{") || !required.matcher(body).find()) {
            status = 422;
            out = "{\"message\":\"The request is invalid.\"}";
        } else {
            out = "{" + fields + "," + body.substring(1);
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
