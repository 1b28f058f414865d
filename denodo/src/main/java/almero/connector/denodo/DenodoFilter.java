/*
 * Compiles the configured inventory filter and describes each Denodo view as a FilterItem, using
 * the same four keys for both. DenodoConnector builds one item per listed view through viewItem
 * and keeps the view only when the compiled filter matches it.
 */
package almero.connector.denodo;

import java.util.Optional;

import almero.connector.ConnectorConfigurationException;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.denodo.client.rest.Server;
import almero.connector.denodo.client.rest.View;
import almero.connector.filter.Filter;
import almero.connector.filter.FilterConfiguration;
import almero.connector.filter.FilterItem;
import almero.connector.filter.FilterKey;
import almero.connector.filter.FilterKeyValue;
import almero.connector.filter.FilterParser;
import almero.connector.filter.FilterValue;
import almero.connector.jdk.PropertyValueMap;

/**
 * Builds the inventory filter over four keys: server URL, database, view and view subtype.
 */
public class DenodoFilter {
    private static final SimpleLogger log = SimpleLogger.of(DenodoFilter.class);

    /**
     * These keys are registered with the parser in compile and filled in viewItem, so a new key
     * has to be added in both places.
     */
    public static final FilterKey serverUrlKey = FilterKey.of("serverUrl");
    public static final FilterKey databaseKey = FilterKey.of("database");
    public static final FilterKey viewKey = FilterKey.of("view");
    public static final FilterKey typeKey = FilterKey.of("type");

    /**
     * A missing or empty filter string matches everything. A whitespace-only string still goes to
     * the parser.
     */
    public static Filter compile(TracingContext ctx, PropertyValueMap configuration) {
        final Optional<String> filterString = configuration.get(FilterConfiguration.filterConf());
        if (filterString.isEmpty() || filterString.get().isEmpty()) return Filter.always();

        try {
            // Only IllegalArgumentException from the parser is converted: it is logged with the
            // filter text and rethrown as a ConnectorConfigurationException attached to the filter
            // property.
            return FilterParser.of(serverUrlKey, databaseKey, viewKey, typeKey).compile(filterString.get());
        } catch (IllegalArgumentException e) {
            throw log.entry("denodo_filter_parse_failed").context(ctx)
                    .with("filter", filterString)
                    .exception(e, (msg, cause) -> new ConnectorConfigurationException(FilterConfiguration.filterConf(), msg, cause));
        }
    }

    /**
     * Any of the four values may be null, and keyValue turns each null into an unset value, so a
     * view without a subtype still yields an item with all four keys.
     */
    public static FilterItem viewItem(Server server, View view) {

        return FilterItem.of(
                keyValue(serverUrlKey, server.getUrl()),
                keyValue(databaseKey, view.getDb()),
                keyValue(viewKey, view.getName()),
                keyValue(typeKey, view.getElementSubtype()));
    }

    /**
     * Null values become unset rather than empty text, so the filter can tell an absent attribute
     * from "".
     */
    private static FilterKeyValue keyValue(FilterKey key, String value) {
        return FilterKeyValue.of(key, value != null ? FilterValue.text(value) : FilterValue.unset());
    }
}
