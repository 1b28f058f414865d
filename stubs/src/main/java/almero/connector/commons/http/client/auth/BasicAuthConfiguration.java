/* Stand-in for the scanner's connector SDK: the basic authentication settings. */
package almero.connector.commons.http.client.auth;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.source.SourceConnectionConfigurationProperty;

public final class BasicAuthConfiguration {
    public static final SourceConnectionConfigurationProperty<String> USERNAME = SourceConnectionConfigurationProperty.text(ConfigPropertyKey.of("username"));
    public static final SourceConnectionConfigurationProperty<String> PASSWORD = SourceConnectionConfigurationProperty.text(ConfigPropertyKey.of("password"));

    private BasicAuthConfiguration() {
    }
}
