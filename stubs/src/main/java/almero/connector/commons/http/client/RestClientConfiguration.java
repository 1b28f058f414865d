/* Stand-in for the scanner's connector SDK: the REST client's settings. */
package almero.connector.commons.http.client;

import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.source.SourceConnectionConfigurationProperty;

public final class RestClientConfiguration {
    /**
     * The base URL that request paths are appended to.
     */
    public static final SourceConnectionConfigurationProperty<String> API_ENDPOINT = SourceConnectionConfigurationProperty.text(
            UUID.fromString("d65cd695-de37-4119-8e9c-53cbd82d9f5f"), ConfigPropertyKey.of("api.endpoint"), "API endpoint URL");

    private RestClientConfiguration() {
    }
}
