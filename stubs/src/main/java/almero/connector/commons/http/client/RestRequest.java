/* Stand-in for the scanner's connector SDK: a REST request: the type of its answer, its path and query parameters. */
package almero.connector.commons.http.client;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import almero.connector.commons.log.TracingContext;
import almero.connector.commons.util.Pair;

public record RestRequest<T>(TypeReference<T> responseType, TracingContext ctx, String path,
                             List<Pair<String, String>> queryParams) {

    public static <T> Builder<T> builder(TypeReference<T> responseType) {
        return new Builder<>(responseType);
    }

    public static final class Builder<T> {
        private final TypeReference<T> responseType;
        private TracingContext ctx;
        private String path;
        private List<Pair<String, String>> queryParams = List.of();

        private Builder(TypeReference<T> responseType) {
            this.responseType = responseType;
        }

        public Builder<T> ctx(TracingContext ctx) {
            this.ctx = ctx;
            return this;
        }

        public Builder<T> path(String path) {
            this.path = path;
            return this;
        }

        public Builder<T> queryParams(List<Pair<String, String>> queryParams) {
            this.queryParams = queryParams;
            return this;
        }

        public RestRequest<T> build() {
            return new RestRequest<>(responseType, ctx, path, queryParams);
        }
    }
}
