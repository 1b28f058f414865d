/* Stand-in for the scanner's connector SDK: a pair of values, used for query parameters. */
package almero.connector.commons.util;

import java.util.ArrayList;
import java.util.List;

public record Pair<A, B>(A first, B second) {

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<>(first, second);
    }

    public static <A, B> List<Pair<A, B>> listOf(A first, B second) {
        return List.of(of(first, second));
    }

    public static <A, B> ListBuilder<A, B> listBuilder(A first, B second) {
        return new ListBuilder<A, B>().add(first, second);
    }

    public static final class ListBuilder<A, B> {
        private final List<Pair<A, B>> pairs = new ArrayList<>();

        public ListBuilder<A, B> add(A first, B second) {
            pairs.add(of(first, second));
            return this;
        }

        public List<Pair<A, B>> build() {
            return List.copyOf(pairs);
        }
    }
}
