/* Stand-in for the scanner's connector SDK: the inventory filter setting. */
package almero.connector.filter;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.source.SourceConnectionConfigurationProperty;

public final class FilterConfiguration {
    private static final SourceConnectionConfigurationProperty<String> FILTER = SourceConnectionConfigurationProperty.text(ConfigPropertyKey.of("filter"));

    private FilterConfiguration() {
    }

    public static SourceConnectionConfigurationProperty<String> filterConf() {
        return FILTER;
    }
}
