package almero.connector.denodo.client;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

import almero.connector.commons.http.client.RestClient;
import almero.connector.commons.http.client.RestOptions;
import almero.connector.commons.http.client.RestRequest;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.util.Pair;

/**
 * REST client for the catalog API. View lists are cached per server URL, and close releases the
 * underlying RestClient.
 */
public class DenodoCatalogClient implements Closeable {

    private final RestClient client;

    private static final String API_PREFIX = "/public/api";

    private static final String LIST_SERVER_URL = API_PREFIX + "/configuration/servers";
    private static final String LIST_VIEW_URL = API_PREFIX + "/views";
    private static final String LIST_FIELDS_URL = API_PREFIX + "/view-details";
    private static final String LINEAGE_TREE_URL = API_PREFIX + "/views/tree/lineage";
    private static final String EXECUTE_URL = API_PREFIX + "/query/execute";

    private static final SimpleLogger log = SimpleLogger.of(DenodoCatalogClient.class);

    /**
     * Filled once per server URL on the first getView and kept for the client's lifetime.
     */
    private final Map<String, Map<ViewRef, View>> viewsByServerAndRef = new HashMap<>();

    public DenodoCatalogClient(RestClient client) {
        this.client = client;
    }

    @NotNull
    public List<Server> listServers(TracingContext ctx) {
        log.entry("denodo_client_list_servers").context(ctx).info();
        List<Server> serverList = client.get(
            ctx,
            LIST_SERVER_URL,
            new TypeReference<List<Server>>() {
            },
            new RestOptions[0]);
        // A null body becomes an empty list, matching the NotNull contract.
        return serverList != null ? serverList : List.of();
    }

    @NotNull
    public List<View> listViews(TracingContext ctx, String uri) {
        log.entry("denodo_client_list_views")
            .context(ctx)
            .with("serverUrl", uri)
            .info();
        List<Pair<String, String>> params = Pair.listOf("uri", uri);
        List<View> viewList = client.get(
            ctx,
            LIST_VIEW_URL,
            params,
            new TypeReference<List<View>>() {
            },
            new RestOptions[0]);

        // Views lacking a database or name are dropped before callers or the cache see them.
        return viewList != null ? viewList.stream()
            .filter(v -> v.getDb() != null && v.getName() != null)
            .collect(Collectors.toUnmodifiableList()) : List.of();
    }

    public View getView(TracingContext ctx, ViewRef viewRef) {
        log.entry("denodo_client_get_view")
            .context(ctx)
            .more(viewRef.log("view_ref"))
            .info();
        // The first lookup for a server lists all its views in one call. Later lookups reuse that
        // map, so views added afterwards are not found.
        Map<ViewRef, View> viewsByRef = viewsByServerAndRef.computeIfAbsent(viewRef.getServerUrl(),
            url -> listViews(ctx, url)
                .stream()
                .collect(Collectors.toUnmodifiableMap(v -> ViewRef.of(url, v), v -> v)));
        // Returns null when the reference is not among the cached views.
        return viewsByRef.get(viewRef);
    }

    public Optional<ViewDetail> getViewDetail(TracingContext ctx, ViewRef viewRef) {
        log.entry("denodo_client_get_view_detail")
            .context(ctx)
            .more(viewRef.log("view_ref"))
            .info();
        List<Pair<String, String>> params = Pair.listBuilder("uri", viewRef.getServerUrl())
            .add("databaseName", viewRef.getDatabaseName())
            .add("viewName", viewRef.getViewName())
            .build();

        // A null response body becomes an empty Optional.
        return Optional.ofNullable(client.get(ctx, LIST_FIELDS_URL, params, ViewDetail.class, new RestOptions[0]));
    }

    public LineageTree getLineageTree(TracingContext ctx, ViewRef viewRef) {
        log.entry("denodo_client_get_lineage_tree")
            .context(ctx)
            .more(viewRef.log("view_ref"))
            .info();
        List<Pair<String, String>> params = Pair.listBuilder("uri", viewRef.getServerUrl())
            .add("databaseName", viewRef.getDatabaseName())
            .add("viewName", viewRef.getViewName())
            .build();
        return client.get(ctx, LINEAGE_TREE_URL, params, LineageTree.class, new RestOptions[0]);
    }

    public Optional<Long> countRows(TracingContext ctx, ViewRef viewRef) {
        log.entry("denodo_client_count_rows")
            .context(ctx)
            .more(viewRef.log("view_ref"))
            .info();
        // Count query limited to one row, reading count(*) under the NUMBER_OF_RECORDS field.
        List<SearchRow> countResponse = client.post(
            buildExecuteRequest(ctx, 1, viewRef.getServerUrl()),
            ImmutableSearch.builder()
                .database(viewRef.getDatabaseName())
                .view(viewRef.getViewName())
                .outputFields(List.of(
                    ImmutableSearchField.builder()
                        .field("NUMBER_OF_RECORDS")
                        .expression("count(*)")
                        .build()))
                .type("VIEW")
                .name("count_request")
                .build());

        // Takes the first value of the first row as the count. A null response yields empty, and a
        // non-numeric value throws NumberFormatException to the caller.
        return Optional.ofNullable(countResponse)
            .map(response -> response.get(0))
            .map(SearchRow::values)
            .map(values -> values.get(0))
            .map(SearchValue::value)
            .map(Long::parseLong);
    }

    public List<SearchRow> executeQuery(TracingContext ctx, ViewRef viewRef, long limit, Search searchRequest) {
        log.entry("denodo_client_execute_query")
            .context(ctx)
            .with("request_name", searchRequest.name())
            .more(viewRef.log("view_ref"))
            .debug();
        // The limit travels as a query parameter, separately from the search body.
        return client.post(buildExecuteRequest(ctx, limit, viewRef.getServerUrl()), searchRequest);
    }

    /**
     * Offset is always 0. The current time in milliseconds is sent as unixepoque, so two otherwise
     * identical requests never share a URL.
     */
    private RestRequest<List<SearchRow>> buildExecuteRequest(TracingContext ctx, long limit, String serverUrl) {
        return RestRequest.builder(new TypeReference<List<SearchRow>>() {
            })
            .ctx(ctx)
            .path(EXECUTE_URL)
            .queryParams(List.of(
                Pair.of("limit", String.valueOf(limit)),
                Pair.of("offset", "0"),
                Pair.of("unixepoque", String.valueOf(System.currentTimeMillis())),
                Pair.of("uri", serverUrl)))
            .build();
    }

    @Override
    public void close() throws IOException {
        this.client.close();
    }
}
