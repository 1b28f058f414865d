/* Stand-in for the scanner's connector SDK: the inventory filter setting. */
package almero.connector.filter;

import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.source.SourceConnectionConfigurationProperty;

public final class FilterConfiguration {
    private static final SourceConnectionConfigurationProperty<String> FILTER = SourceConnectionConfigurationProperty.text(
            UUID.fromString("f891870a-4626-47d3-bd8f-296009bd656a"), ConfigPropertyKey.of("filter"),
            "Inventory filter, such as database = 'sales' and view != 'tmp_*'");

    private FilterConfiguration() {
    }

    public static SourceConnectionConfigurationProperty<String> filterConf() {
        return FILTER;
    }
}
