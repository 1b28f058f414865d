/* Stand-in for the scanner's connector SDK: the operation being traced, printed with each log line. */
package almero.connector.commons.log;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import almero.connector.source.ZeePath;

public final class TracingContext {
    private final String operation;
    private final String connection;
    private final Map<String, Object> arguments = new LinkedHashMap<>();

    private TracingContext(String operation, String connection) {
        this.operation = operation;
        this.connection = connection;
    }

    public static TracingContext newConnector(String connection) {
        return new TracingContext("new_connector", connection);
    }

    public static TracingContext inventory(String connection) {
        return new TracingContext("inventory", connection);
    }

    public static TracingContext extractItem(String connection, ZeePath path) {
        return onPath("extract_item", connection, path);
    }

    public static TracingContext dataSampling(String connection, ZeePath path) {
        return onPath("data_sampling", connection, path);
    }

    public static TracingContext estimateCount(String connection, ZeePath path) {
        return onPath("estimate_count", connection, path);
    }

    public static TracingContext fingerprint(String connection, ZeePath path, List<String> fields) {
        return onFields("fingerprint", connection, path, fields);
    }

    public static TracingContext checkFieldAndType(String connection, ZeePath path, List<String> fields) {
        return onFields("check_field_and_type", connection, path, fields);
    }

    private static TracingContext onPath(String operation, String connection, ZeePath path) {
        TracingContext ctx = new TracingContext(operation, connection);
        ctx.arguments.put("path", path.escapedValue());
        return ctx;
    }

    private static TracingContext onFields(String operation, String connection, ZeePath path, List<String> fields) {
        TracingContext ctx = onPath(operation, connection, path);
        ctx.arguments.put("fields", fields);
        return ctx;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("operation=").append(operation).append(" connection=").append(connection);
        arguments.forEach((key, value) -> text.append(' ').append(key).append('=').append(value));
        return text.toString();
    }
}
