/*
 * Wraps a RestClient to read catalog data from Denodo REST endpoints under /public/api. It covers
 * servers, the views of a server, one view's details and lineage tree, and query execution. Each
 * method logs an entry with the tracing context, turns a ViewRef into query parameters (server
 * uri, database name, view name) and delegates to the client. Null responses become empty lists or
 * empty Optionals everywhere except getView and getLineageTree. getView shares a per-server cache
 * filled through listViews, and countRows and executeQuery both post a Search body through
 * buildExecuteRequest.
 */
package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.Closeable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

import almero.connector.commons.http.client.RestClient;
import almero.connector.commons.http.client.RestRequest;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.util.Pair;
import almero.connector.denodo.DenodoConfig;
import almero.connector.denodo.ViewRef;

public class DenodoCatalogClient implements Closeable {

    private final static String API_PREFIX = "/public/api";

    private final static String LIST_SERVER_URL = API_PREFIX + "/configuration/servers";
    private final static String LIST_VIEW_URL = API_PREFIX + "/views";
    private final static String LIST_FIELDS_URL = API_PREFIX + "/view-details";
    private final static String LINEAGE_TREE_URL = API_PREFIX + "/views/tree/lineage";
    private final static String EXECUTE_URL = API_PREFIX + "/query/execute";

    private final static SimpleLogger log = SimpleLogger.of(DenodoCatalogClient.class);

    private final DenodoConfig config;
    private final RestClient client;
    /**
     * Server URL to that server's views keyed by ViewRef; filled lazily by getView and never
     * cleared or refreshed while this client lives.
     */
    private final Map<String, Map<ViewRef, View>> viewsByServerAndRef = new HashMap<>();

    public DenodoCatalogClient(DenodoConfig config, RestClient client) {
        this.config = config;
        this.client = client;
    }

    public @NotNull List<Server> listServers(TracingContext ctx) {
        log.entry("denodo_client_list_servers")
                .context(ctx)
                .info();
        List<Server> serverList = client.get(
                ctx,
                LIST_SERVER_URL,
                new TypeReference<List<Server>>() {
                }
        );
        // A null body from the client becomes an empty list, so callers can iterate without a null
        // check.
        return serverList != null ? serverList : Collections.emptyList();

    }

    /**
     * Returns all views of a Denodo Virtual DataPort server.
     * Views without a database or a name are left out.
     *
     * @param uri The "uri" of the requested Denodo Virtual DataPort server.
     * @return a list of {@link View}. This can be an empty list.
     */
    public @NotNull List<View> listViews(TracingContext ctx, String uri) {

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
                }
        );

        // The result is unmodifiable in both branches, and a null response yields an empty list
        // rather than null.
        return viewList != null ?
                viewList.stream()
                        .filter(v -> v.getDb() != null && v.getName() != null)
                        .collect(Collectors.toUnmodifiableList())
                        : Collections.emptyList();
    }


    /**
     * Looks a view up in the per-server cache; the first call for a server lists all its views
     * once and indexes them by ViewRef.of(url, view). Returns null when the ref is not in that
     * listing.
     */
    public View getView(TracingContext ctx, ViewRef viewRef) {

        log.entry("denodo_client_get_view")
                .context(ctx)
                .more(viewRef.log("view_ref"))
                .info();

        // If listViews throws inside computeIfAbsent nothing is cached, so the next call retries;
        // an empty listing caches an empty map and is not refetched. toUnmodifiableMap throws
        // IllegalStateException if two listed views produce equal ViewRefs.
        Map<ViewRef, View> viewsByRef = viewsByServerAndRef
                .computeIfAbsent(viewRef.getServerUrl(), url ->
                        listViews(ctx, url).stream()
                                .collect(Collectors.toUnmodifiableMap(v -> ViewRef.of(url, v), v -> v))
                );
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


        // A null response from the client becomes an empty Optional.
        return Optional.ofNullable(client.get(
                ctx,
                LIST_FIELDS_URL,
                params,
                ViewDetail.class
        ));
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

        // Unlike getViewDetail, the client result is returned as is, so it is null whenever the
        // client returns null.
        return client.get(
                ctx,
                LINEAGE_TREE_URL,
                params,
                LineageTree.class
        );
    }


    public Optional<Long> countRows(TracingContext ctx, ViewRef viewRef) {

        log.entry("denodo_client_count_rows")
                .context(ctx)
                .more(viewRef.log("view_ref"))
                .info();

        // Asks the server for count(*) over the whole view as a single output column named
        // NUMBER_OF_RECORDS, with the limit set to 1.
        SearchResponse countResponse = client.post(buildExecuteRequest(ctx, 1L, viewRef.getServerUrl()),
                ImmutableSearch.builder()
                        .database(viewRef.getDatabaseName())
                        .view(viewRef.getViewName())
                        .outputFields(List.of(
                                ImmutableCountRecord.builder()
                                        .field("NUMBER_OF_RECORDS")
                                        .expression("count(*)")
                                        .build()
                        ))
                        .type("VIEW")
                        .name("count_request")
                        .build());


        // Walks response, first row, first value and parses it as a long; a null response, no
        // rows, no values or a null value give an empty Optional. For example, one row holding the
        // value "42" gives Optional.of(42L), while a non-numeric value makes Long.parseLong throw
        // NumberFormatException instead.
        return Optional.ofNullable(countResponse)
                .map(SearchResponse::rows)
                .filter(rows -> !rows.isEmpty())
                .map(response -> response.get(0))
                .map(SearchRow::values)
                .filter(values -> !values.isEmpty())
                .map(values -> values.get(0))
                .map(SearchValue::value)
                .map(Long::parseLong);
    }


    public Optional<SearchResponse> executeQuery(TracingContext ctx, ViewRef viewRef, long limit, Search searchRequest) {

        log.entry("denodo_client_execute_query")
                .context(ctx)
                .with("request_name", searchRequest.name())
                .more(viewRef.log("view_ref"))
                .debug();

        // The caller supplies the whole Search body; limit only reaches the query string and
        // offset is fixed at 0, so at most the first limit rows come back.
        return Optional.ofNullable(client.post(
                buildExecuteRequest(ctx, limit, viewRef.getServerUrl()),
                searchRequest));
    }

    /**
     * Builds the POST target for query execution: limit, offset, a millisecond timestamp and the
     * server uri travel as query parameters, while the Search is sent as the body.
     */
    private RestRequest<SearchResponse> buildExecuteRequest(TracingContext ctx, long limit, String serverUrl) {

        return RestRequest.builder(new TypeReference<SearchResponse>() {
                })
                .ctx(ctx)
                .path(EXECUTE_URL)
                .queryParams(List.of(
                        Pair.of("limit", String.valueOf(limit)),
                        Pair.of("offset", "0"),
                        Pair.of("unixepoque", String.valueOf(System.currentTimeMillis())),
                        Pair.of("uri", serverUrl)
                ))
                .build();
    }


    @Override
    public void close() {
        // A failure to close the client is logged with the connection name and swallowed, so close
        // does not throw.
        try {
            client.close();
        } catch (Exception e) {
            log.entry("denodo_connector_close_failed")
                    .with("connection_code", config.getConnectionName())
                    .error(e);
        }
    }
}
