/* Stand-in for the scanner's connector SDK: HTTP basic authentication from the settings. */
package almero.connector.commons.http.client.auth;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Optional;

import almero.connector.jdk.PropertyValueMap;

public final class BasicAuthHandler {
    private final String authorization;

    private BasicAuthHandler(String authorization) {
        this.authorization = authorization;
    }

    /**
     * Sends credentials only when a user name is set.
     */
    public static BasicAuthHandler of(PropertyValueMap settings) {
        return new BasicAuthHandler(settings.get(BasicAuthConfiguration.USERNAME)
                .map(user -> user + ":" + settings.get(BasicAuthConfiguration.PASSWORD).orElse(""))
                .map(pair -> "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8)))
                .orElse(null));
    }

    /**
     * The value of the Authorization header, if any.
     */
    public Optional<String> authorization() {
        return Optional.ofNullable(authorization);
    }
}
