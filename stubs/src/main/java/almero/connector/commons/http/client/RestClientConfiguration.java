/* Stand-in for the scanner's connector SDK: the REST client's settings. */
package almero.connector.commons.http.client;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.source.SourceConnectionConfigurationProperty;

public final class RestClientConfiguration {
    /**
     * The base URL that request paths are appended to.
     */
    public static final SourceConnectionConfigurationProperty<String> API_ENDPOINT = SourceConnectionConfigurationProperty.text(ConfigPropertyKey.of("api.endpoint"));

    private RestClientConfiguration() {
    }
}
