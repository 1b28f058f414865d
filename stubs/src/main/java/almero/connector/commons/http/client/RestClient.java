/* Stand-in for the scanner's connector SDK: a JSON REST client over java.net.http.
 * Paths are appended to the api.endpoint setting; a 404 or an empty body gives null, any other status
 * outside 2xx throws an IllegalStateException naming the status and the body. */
package almero.connector.commons.http.client;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import almero.connector.commons.api.TrustStoreConfig;
import almero.connector.commons.http.client.auth.BasicAuthHandler;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.proxy.Proxy;
import almero.connector.commons.util.Pair;
import almero.connector.jdk.PropertyValueMap;

public final class RestClient {
    private static final SimpleLogger log = SimpleLogger.of(RestClient.class);
    private static final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final String name;
    private final String endpoint;
    private final BasicAuthHandler authHandler;
    private final HttpClient http;
    private boolean closed;

    private RestClient(Builder builder) {
        this.name = builder.name;
        this.endpoint = builder.settings.get(RestClientConfiguration.API_ENDPOINT).orElse("").replaceAll("/+$", "");
        this.authHandler = builder.authHandler;
        HttpClient.Builder http = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(30));
        if (builder.proxy != null) builder.proxy.selector().ifPresent(http::proxy);
        if (builder.trustStoreConfig != null) {
            try {
                http.sslContext(builder.trustStoreConfig.sslContext());
            } catch (GeneralSecurityException | IOException e) {
                throw new IllegalStateException("Cannot load the truststore: " + e.getMessage(), e);
            }
        }
        this.http = http.build();
    }

    public static Builder builder(TracingContext ctx, String name) {
        return new Builder(name);
    }

    public <T> T get(TracingContext ctx, String path, TypeReference<T> type) {
        return get(ctx, path, List.of(), type);
    }

    public <T> T get(TracingContext ctx, String path, List<Pair<String, String>> params, TypeReference<T> type) {
        return send(ctx, "GET", path, params, null, mapper.constructType(type));
    }

    public <T> T get(TracingContext ctx, String path, List<Pair<String, String>> params, Class<T> type) {
        return send(ctx, "GET", path, params, null, mapper.constructType(type));
    }

    /**
     * Sends the body as JSON.
     */
    public <T> T post(RestRequest<T> request, Object body) {
        return send(request.ctx(), "POST", request.path(), request.queryParams(), body,
                mapper.constructType(request.responseType()));
    }

    private <T> T send(TracingContext ctx, String method, String path, List<Pair<String, String>> params, Object body, JavaType type) {
        if (closed) throw new IllegalStateException("REST client " + name + " is closed");
        String query = params.stream()
                .map(p -> encode(p.first()) + "=" + encode(p.second()))
                .collect(Collectors.joining("&"));
        URI uri = URI.create(endpoint + path + (query.isEmpty() ? "" : "?" + query));
        try {
            HttpRequest.Builder request = HttpRequest.newBuilder(uri).timeout(Duration.ofSeconds(60))
                    .header("Accept", "application/json");
            if (authHandler != null) authHandler.authorization().ifPresent(value -> request.header("Authorization", value));
            if (body != null) {
                request.header("Content-Type", "application/json")
                        .method(method, HttpRequest.BodyPublishers.ofByteArray(mapper.writeValueAsBytes(body)));
            } else {
                request.method(method, HttpRequest.BodyPublishers.noBody());
            }
            HttpResponse<String> response = http.send(request.build(), HttpResponse.BodyHandlers.ofString());
            log.entry("rest_client_response").context(ctx).with("client", name).with("method", method)
                    .with("uri", uri).with("status", response.statusCode()).debug();
            int status = response.statusCode();
            if (status == 404) return null;
            if (status < 200 || status > 299)
                throw new IllegalStateException("HTTP " + status + " from " + method + " " + uri + ": " + response.body());
            if (response.body().isBlank()) return null;
            return mapper.readValue(response.body(), type);
        } catch (IOException e) {
            throw new UncheckedIOException(method + " " + uri + " failed: " + e.getMessage(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(method + " " + uri + " interrupted", e);
        }
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /**
     * Later requests are refused.
     */
    public void close() {
        closed = true;
    }

    public static final class Builder {
        private final String name;
        private PropertyValueMap settings = PropertyValueMap.create();
        private BasicAuthHandler authHandler;
        private Proxy proxy;
        private TrustStoreConfig trustStoreConfig;

        private Builder(String name) {
            this.name = name;
        }

        public Builder configuration(PropertyValueMap settings) {
            this.settings = settings;
            return this;
        }

        public Builder authHandler(BasicAuthHandler authHandler) {
            this.authHandler = authHandler;
            return this;
        }

        public Builder proxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        public Builder trustStoreConfig(TrustStoreConfig trustStoreConfig) {
            this.trustStoreConfig = trustStoreConfig;
            return this;
        }

        public RestClient build() {
            return new RestClient(this);
        }
    }
}
