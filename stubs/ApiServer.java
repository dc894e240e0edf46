// Stand-in for the conference's API server, not the real one: it serves only the two calls the app
// makes, on localhost:18080, using the JDK's HTTP server alone. Start it with: java stubs/ApiServer.java
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class ApiServer {
    static final int PORT = 18080;
    static final AtomicInteger certifications = new AtomicInteger();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/abstract_certification", ApiServer::certify);
        server.createContext("/myschedule_pdf_url", ApiServer::mySchedulePdfUrl);
        server.start();
        System.out.println("ApiServer listening on http://localhost:" + PORT + "/");
    }

    // POST /abstract_certification: counts one certification.
    static void certify(HttpExchange exchange) throws IOException {
        System.out.println("abstract certifications: " + certifications.incrementAndGet());
        reply(exchange, 200, "OK");
    }

    // GET /myschedule_pdf_url?date=yyyy/MM/dd: the URL of that date's PDF, as plain text.
    static void mySchedulePdfUrl(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String date = query != null && query.startsWith("date=")
                ? URLDecoder.decode(query.substring(5), "UTF-8") : "";
        if (!date.matches("\\d{4}/\\d{2}/\\d{2}")) {
            reply(exchange, 400, "date=yyyy/MM/dd expected");
            return;
        }
        reply(exchange, 200, "http://localhost:" + PORT + "/pdf/myschedule_" + date.replace('/', '-') + ".pdf");
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
