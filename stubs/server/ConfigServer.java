/* A stand-in server for the app's config server (ApiConfig.baseUrl); not part of the app's
 * runtime. It answers from a data file (java.util.Properties, UTF-8):
 *   POST .../api/queryConfigByKey  form key       -> the value of "config.<key>"
 *   POST .../api/getPolicyInfo     form umengid   -> the value of "policy.<umengid>"
 *   GET  /m/<name>                                 -> the value of "page.<name>" (HTML)
 * An unknown key answers {"code":0,...}; the app reads code 200 as success.
 * Run: java -cp <classes> server.ConfigServer <port> <data file> */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ConfigServer {

    private static final String NOT_FOUND = "{\"code\":0,\"msg\":\"not found\"}";

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("ConfigServer on http://127.0.0.1:" + args[0] + "/m/");
    }

    /** Serves the data file on 127.0.0.1:port until the returned server is stopped. */
    public static HttpServer start(int port, String dataFile) throws IOException {
        Properties data = new Properties();
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(dataFile)), StandardCharsets.UTF_8)) {
            data.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, data));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Properties data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = readForm(exchange);
        String body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.endsWith("/api/queryConfigByKey")) {
            body = data.getProperty("config." + form.get("key"), NOT_FOUND);
        } else if (path.endsWith("/api/getPolicyInfo")) {
            body = data.getProperty("policy." + form.get("umengid"), NOT_FOUND);
        } else if (path.startsWith("/m/") && data.getProperty("page." + path.substring(3)) != null) {
            body = data.getProperty("page." + path.substring(3));
            type = "text/html; charset=utf-8";
        } else {
            body = "not found";
            type = "text/plain; charset=utf-8";
            status = 404;
        }
        System.out.println(exchange.getRequestMethod() + " " + path + " " + form + " -> " + status);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The fields of a form-encoded body. */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        if (body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
