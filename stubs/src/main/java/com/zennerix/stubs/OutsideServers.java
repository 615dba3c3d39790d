// Stand-in for the outside servers the service calls, on one JDK HttpServer:
// - the getui DMP: GET /accesser/auth with user_code, sign1, sign2, timestamp answers a bearer token it made;
//   POST /tags/user (JSON body of md5 device ids) with that token answers {"code":"0","data":[tags]} from a table
//   file of lines "<md5> tag1,tag2" ('#' starts a comment); a wrong or missing token answers 401.
// - the data-center collector: any other request is a dot, handed on as one line
//   "METHOD path k1=v1&k2=v2" (GET query or POST form, decoded, keys sorted), answered 200.
package com.zennerix.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class OutsideServers {

    // JDK only, so that it runs from stubs/target/classes: the md5 ids are read off the JSON body with a pattern
    private static final Pattern MD5_FIELD = Pattern.compile("\"\\w+MD5\"\\s*:\\s*\"([^\"]*)\"");

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: OutsideServers <port> <tags table>");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]), System.out::println);
        System.err.println("outside servers on port " + server.getAddress().getPort());
    }

    /** Starts the servers on port (0: any free port; read it from the returned server). */
    public static HttpServer start(int port, Path tagsTable, Consumer<String> dots) throws IOException {
        Map<String, List<String>> tags = readTags(tagsTable);
        // one fixed token, so that a token the service keeps in Redis stays good across restarts of this stand-in
        String token = "outside-servers-token";
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.setExecutor(Executors.newFixedThreadPool(8, r -> {
            Thread thread = new Thread(r, "outside-servers");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", exchange -> {
            try (exchange) {
                String path = exchange.getRequestURI().getPath();
                if ("/accesser/auth".equals(path)) {
                    auth(exchange, token);
                } else if ("/tags/user".equals(path)) {
                    tags(exchange, token, tags);
                } else {
                    dot(exchange, dots);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
        server.start();
        return server;
    }

    private static void auth(HttpExchange exchange, String token) throws IOException {
        Map<String, String> query = decode(exchange.getRequestURI().getRawQuery());
        if (!query.keySet().containsAll(List.of("user_code", "sign1", "sign2", "timestamp"))) {
            answer(exchange, 401, "{\"code\":\"401\",\"msg\":\"unsigned\"}");
            return;
        }
        answer(exchange, 200, "{\"code\":\"0\",\"access_token\":\"" + token + "\",\"expires_in\":7200}");
    }

    private static void tags(HttpExchange exchange, String token, Map<String, List<String>> table) throws IOException {
        if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            answer(exchange, 401, "{\"code\":\"401\",\"msg\":\"bad token\"}");
            return;
        }
        Matcher md5 = MD5_FIELD.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Set<String> found = new LinkedHashSet<>();
        while (md5.find()) {
            found.addAll(table.getOrDefault(md5.group(1).toLowerCase(), List.of()));
        }
        String data = found.stream().map(tag -> "\"" + tag + "\"").collect(Collectors.joining(",", "[", "]"));
        answer(exchange, 200, "{\"code\":\"0\",\"data\":" + data + "}");
    }

    private static void dot(HttpExchange exchange, Consumer<String> dots) throws IOException {
        String method = exchange.getRequestMethod();
        String raw = "POST".equals(method)
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery();
        String params = decode(raw).entrySet().stream().sorted(Map.Entry.comparingByKey())
                .map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        dots.accept(method + " " + exchange.getRequestURI().getPath() + " " + params);
        answer(exchange, 200, "");
    }

    private static Map<String, String> decode(String raw) {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static Map<String, List<String>> readTags(Path table) throws IOException {
        Map<String, List<String>> tags = new HashMap<>();
        for (String line : Files.readAllLines(table, StandardCharsets.UTF_8)) {
            int hash = line.indexOf('#');
            String[] parts = (hash < 0 ? line : line.substring(0, hash)).trim().split("\\s+", 2);
            if (parts.length == 2) {
                tags.put(parts[0].toLowerCase(), Arrays.stream(parts[1].split(","))
                        .map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList()));
            }
        }
        return tags;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (!body.isEmpty()) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
