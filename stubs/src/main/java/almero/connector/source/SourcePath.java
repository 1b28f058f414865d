/* Stand-in for the scanner's connector SDK: an inventoried item: its path and a label. */
package almero.connector.source;

import java.util.function.Supplier;

public record SourcePath(ZeePath path, Label label) {

    public record Label(String value) {
        public String getOrElse(Supplier<String> other) {
            return value != null ? value : other.get();
        }
    }
}
