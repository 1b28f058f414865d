package almero.connector.denodo;

import java.util.List;
import java.util.Map;

import almero.connector.commons.immutables.ImmutablePojo;
import almero.connector.denodo.client.rest.View;
import almero.connector.source.ZeePath;

/**
 * A view of one catalog server, addressed by server URL, database and view name. Its zee path holds
 * these three segments, in that order.
 */
@ImmutablePojo
public interface ViewRef {
    String getServerUrl();

    String getDatabaseName();

    String getViewName();

    static ViewRef of(String serverUrl, View view) {
        return ImmutableViewRef.builder()
                .serverUrl(serverUrl)
                .databaseName(view.getDb())
                .viewName(view.getName())
                .build();
    }

    /**
     * Throws IllegalArgumentException unless the path has exactly three segments.
     */
    static ViewRef parse(ZeePath path) {
        List<String> segments = path.segments();
        if (segments.size() != 3)
            throw new IllegalArgumentException("Not a view path: " + path.escapedValue());
        return ImmutableViewRef.builder()
                .serverUrl(segments.get(0))
                .databaseName(segments.get(1))
                .viewName(segments.get(2))
                .build();
    }

    default ZeePath toZeePath() {
        return ZeePath.of(getServerUrl(), getDatabaseName(), getViewName());
    }

    default ZeePath processZeePath() {
        return ZeePath.of(getServerUrl(), getDatabaseName(), getViewName(), "process");
    }

    /**
     * The fields logged for this reference, each name prefixed by the given one.
     */
    default Map<String, Object> log(String name) {
        return Map.of(
                name + ".server_url", getServerUrl(),
                name + ".database", getDatabaseName(),
                name + ".view", getViewName());
    }
}
