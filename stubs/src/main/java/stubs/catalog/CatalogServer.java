/* Stand-in for the Denodo Data Catalog server: its REST API under /public/api, served from a JSON file
 * on 127.0.0.1 with the JDK's HttpServer, for the connector's runs and tests. */
package stubs.catalog;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Usage: CatalogServer &lt;catalog.json&gt; &lt;port&gt;, port 0 taking a free one. The file holds the
 * user and password that every request must send as Basic authorization, and the servers with
 * their views, each view with its schema, tags, categories, lineage and rows.
 */
public final class CatalogServer {
    private static final String API_PREFIX = "/public/api";
    private static final String[] LISTING_ATTRIBUTES =
            {"name", "description", "db", "elementType", "elementSubtype", "path", "lastModificationDate"};
    private static final Pattern COUNT = Pattern.compile("(?i)count\\(\\*\\)");
    private static final Pattern FORMATDATE = Pattern.compile("(?i)FORMATDATE\\('([^']*)',\\s*\"([^\"]+)\"\\)");

    private final ObjectMapper mapper = new ObjectMapper();
    private final JsonNode catalog;
    private final String authorization;
    private final HttpServer server;

    private CatalogServer(JsonNode catalog, int port) throws IOException {
        this.catalog = catalog;
        String credentials = catalog.path("user").asText() + ":" + catalog.path("password").asText();
        this.authorization = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("Usage: CatalogServer <catalog.json> <port>");
            System.exit(2);
        }
        CatalogServer server = start(Path.of(args[0]), Integer.parseInt(args[1]));
        System.out.println("Catalog " + args[0] + " served on http://127.0.0.1:" + server.port() + API_PREFIX);
    }

    public static CatalogServer start(Path catalogFile, int port) throws IOException {
        return new CatalogServer(new ObjectMapper().readTree(catalogFile.toFile()), port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            answer(exchange);
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                send(exchange, 401, "unauthorized");
                return;
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String route = exchange.getRequestMethod() + " " + (path.startsWith(API_PREFIX) ? path.substring(API_PREFIX.length()) : path);
            JsonNode answer;
            switch (route) {
                case "GET /configuration/servers":
                    answer = servers();
                    break;
                case "GET /views":
                    answer = views(query.get("uri"));
                    break;
                case "GET /view-details":
                    answer = viewDetails(view(query.get("uri"), query.get("databaseName"), query.get("viewName")));
                    break;
                case "GET /views/tree/lineage":
                    JsonNode view = view(query.get("uri"), query.get("databaseName"), query.get("viewName"));
                    answer = view == null ? null : view.get("lineage");
                    break;
                case "POST /query/execute":
                    answer = execute(query, mapper.readTree(exchange.getRequestBody()));
                    break;
                default:
                    answer = null;
            }
            if (answer == null) send(exchange, 404, "not found: " + route);
            else send(exchange, 200, mapper.writeValueAsString(answer));
        } catch (BadRequest | IllegalArgumentException | DateTimeParseException e) {
            send(exchange, 400, e.getMessage());
        }
    }

    private JsonNode servers() {
        ArrayNode servers = mapper.createArrayNode();
        for (JsonNode server : catalog.path("servers")) {
            ObjectNode entry = servers.addObject().put("id", server.path("id").asInt());
            if (server.hasNonNull("url")) entry.put("url", server.get("url").asText());
        }
        return servers;
    }

    /**
     * The views of the server with that URL, with their listing attributes only.
     */
    private JsonNode views(String uri) {
        ArrayNode views = mapper.createArrayNode();
        for (JsonNode view : serverViews(uri)) {
            ObjectNode entry = views.addObject();
            for (String attribute : LISTING_ATTRIBUTES)
                if (view.has(attribute)) entry.set(attribute, view.get(attribute));
        }
        return views;
    }

    private JsonNode view(String uri, String database, String name) {
        for (JsonNode view : serverViews(uri))
            if (view.path("db").asText().equals(database) && view.path("name").asText().equals(name)) return view;
        return null;
    }

    private Iterable<JsonNode> serverViews(String uri) {
        for (JsonNode server : catalog.path("servers"))
            if (server.path("url").asText("").equals(uri)) return server.path("views");
        return List.of();
    }

    private JsonNode viewDetails(JsonNode view) {
        if (view == null) return null;
        ObjectNode details = mapper.createObjectNode();
        for (String attribute : new String[]{"schema", "tags", "categories"})
            if (view.has(attribute)) details.set(attribute, view.get(attribute));
        return details;
    }

    /**
     * The view's rows (shuffled when ordered by RAND()), then offset and limit, one value per
     * output field.
     */
    private JsonNode execute(Map<String, String> query, JsonNode search) throws BadRequest {
        JsonNode view = view(query.get("uri"), search.path("database").asText(), search.path("view").asText());
        if (view == null) return null;
        if (search.path("simpleConditions").size() > 0) throw new BadRequest("conditions are not supported");
        List<JsonNode> rows = new ArrayList<>();
        view.path("rows").forEach(rows::add);
        for (JsonNode order : search.path("orderByFields")) {
            if (!order.path("field").asText().equalsIgnoreCase("RAND()"))
                throw new BadRequest("unsupported order: " + order.path("field").asText());
            Collections.shuffle(rows);
        }
        List<JsonNode> fields = new ArrayList<>();
        search.path("outputFields").forEach(fields::add);
        boolean count = !fields.isEmpty() && fields.stream().allMatch(field -> COUNT.matcher(field.path("expression").asText()).matches());
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(Integer.MAX_VALUE)));
        int total = rows.size();
        if (count) rows = List.of(mapper.createObjectNode());
        int from = Math.min(offset, rows.size());
        rows = rows.subList(from, (int) Math.min(rows.size(), (long) from + limit));

        ObjectNode answer = mapper.createObjectNode();
        ArrayNode answerRows = answer.putArray("rows");
        for (JsonNode row : rows) {
            ArrayNode values = answerRows.addObject().putArray("values");
            for (JsonNode field : fields) {
                String name = field.path("field").asText();
                ObjectNode value = values.addObject().put("column", name).put("dbName", view.path("db").asText());
                value.put("value", count ? String.valueOf(total) : value(view, row, name, field.path("expression")));
            }
        }
        return answer;
    }

    private String value(JsonNode view, JsonNode row, String name, JsonNode expression) throws BadRequest {
        if (expression.isNull() || expression.isMissingNode()) return text(row, column(view, name));
        Matcher formatDate = FORMATDATE.matcher(expression.asText());
        if (!formatDate.matches()) throw new BadRequest("unsupported expression: " + expression.asText());
        String date = text(row, column(view, formatDate.group(2)));
        return date == null ? null : DateTimeFormatter.ofPattern(formatDate.group(1)).format(temporal(date));
    }

    private String column(JsonNode view, String name) throws BadRequest {
        for (JsonNode column : view.path("schema"))
            if (column.path("name").asText().equals(name)) return name;
        throw new BadRequest("unknown column: " + name);
    }

    private static String text(JsonNode row, String column) {
        JsonNode value = row.get(column);
        return value == null || value.isNull() ? null : value.asText();
    }

    private static TemporalAccessor temporal(String date) {
        if (date.length() == 10) return LocalDate.parse(date);
        try {
            return OffsetDateTime.parse(date);
        } catch (DateTimeParseException e) {
            return LocalDateTime.parse(date);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) return params;
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0)
                params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class BadRequest extends Exception {
        BadRequest(String message) {
            super(message);
        }
    }
}
