/* Stand-in for the scanner's connector SDK: the basic authentication settings. */
package almero.connector.commons.http.client.auth;

import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.source.SourceConnectionConfigurationProperty;

public final class BasicAuthConfiguration {
    public static final SourceConnectionConfigurationProperty<String> USERNAME = SourceConnectionConfigurationProperty.text(
            UUID.fromString("8b7f955c-182c-43bd-99bd-d6adb5f0d81d"), ConfigPropertyKey.of("username"), "User name");
    public static final SourceConnectionConfigurationProperty<String> PASSWORD = SourceConnectionConfigurationProperty.text(
            UUID.fromString("1b13e27e-f851-4bc7-86c2-ef08dfd1edb2"), ConfigPropertyKey.of("password"), "Password");

    private BasicAuthConfiguration() {
    }
}
