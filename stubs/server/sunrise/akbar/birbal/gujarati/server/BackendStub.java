/*
 * A stand-in for the app's backend, for tests and local runs: a small HTTP server on 127.0.0.1
 * taking the form posts at register, suggest and feedback.
 */
package sunrise.akbar.birbal.gujarati.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each endpoint handler parses a POST form and checks it against that endpoint's required fields.
 * It records accepted forms and replies with a JSON errorCode, and tests read the records back
 * through received.
 */
public class BackendStub {
    private static final String[] REGISTER_FIELDS = {"devicekey", "type"};
    private static final String[] MESSAGE_FIELDS = {"name", "email", "details", "deviceinfo", "type"};

    /**
     * Maps an endpoint name to its accepted forms in arrival order. It is guarded by this object's
     * monitor, which the handler lambda also locks, since this inside a lambda is the enclosing
     * BackendStub.
     */
    private final Map<String, List<Map<String, String>>> accepted = new HashMap<>();
    private HttpServer server;

    /** Listens on 127.0.0.1:port; 0 takes any free port. */
    public void start(int port) throws IOException {
        // Backlog 0 lets the system choose the queue length. This must run before getBaseUrl or
        // stop, which read server.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        addEndpoint("register", REGISTER_FIELDS);
        addEndpoint("suggest", MESSAGE_FIELDS);
        addEndpoint("feedback", MESSAGE_FIELDS);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The value for the system property api.url. */
    public String getBaseUrl() {
        // Reads the bound port, so after start(0) it gives the port the system picked.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** The posts accepted so far at an endpoint such as "register", oldest first. */
    public synchronized List<Map<String, String>> received(String endpoint) {
        List<Map<String, String>> posts = accepted.get(endpoint);
        // Returns a copy, so later posts don't change a list the caller holds.
        return posts == null ? new ArrayList<>() : new ArrayList<>(posts);
    }

    private void addEndpoint(String name, String[] required) {
        server.createContext("/api/" + name, exchange -> {
            try {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    // The value -1 tells HttpServer there is no response body.
                    exchange.sendResponseHeaders(405, -1);
                    return;
                }
                Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
                String error = check(form, required);
                if (error == null) {
                    synchronized (this) {
                        accepted.computeIfAbsent(name, k -> new ArrayList<>()).add(form);
                    }
                    reply(exchange, "{\"errorCode\":0}");
                } else {
                    // Failed checks still get HTTP 200 with errorCode 1. Backslashes are escaped
                    // before quotes, so the backslashes added for quotes are not doubled.
                    reply(exchange, "{\"errorCode\":1,\"message\":\"" + error.replace("\\", "\\\\")
                            .replace("\"", "\\\"") + "\"}");
                }
            } finally {
                exchange.close();
            }
        });
    }

    private static String check(Map<String, String> form, String[] required) {
        for (String field : required) {
            String value = form.get(field);
            // Fields are checked in the given order and only the first missing or blank one is
            // reported. For example, a suggest post without name or email gives "Missing field:
            // name".
            if (value == null || value.trim().isEmpty()) {
                return "Missing field: " + field;
            }
        }
        String email = form.get("email");
        // This runs only when the form has an email field, so register posts skip it.
        if (email != null && !email.contains("@")) {
            return "Invalid email: " + email;
        }
        return null;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Decoding the whole body once, after the loop, keeps multibyte UTF-8 characters that are
        // split across buffers intact.
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        // Empty pairs from && are skipped and a pair without = gets an empty value. A repeated key
        // keeps its last value and + decodes to a space, so a=1&b&a=2 gives {a=2, b=}.
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        // Uses the UTF-8 byte count, not the char count, so the length matches what is written.
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub();
        // The port defaults to 8080, and an argument that is not a number throws
        // NumberFormatException.
        stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(stub.getBaseUrl());
    }
}
