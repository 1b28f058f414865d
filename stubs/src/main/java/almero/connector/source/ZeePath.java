/* Stand-in for the scanner's connector SDK: the path of an item, a list of text segments.
 * Its escaped value joins them with '/', escaping '/' and '\' inside a segment with '\'. */
package almero.connector.source;

import java.util.ArrayList;
import java.util.List;

public record ZeePath(List<String> segments) {

    public ZeePath {
        segments = List.copyOf(segments);
    }

    public static ZeePath of(String... segments) {
        return new ZeePath(List.of(segments));
    }

    /**
     * The inverse of escapedValue; empty text gives no segment.
     */
    public static ZeePath parse(String escaped) {
        List<String> segments = new ArrayList<>();
        if (escaped.isEmpty()) return new ZeePath(segments);
        StringBuilder segment = new StringBuilder();
        for (int i = 0; i < escaped.length(); i++) {
            char c = escaped.charAt(i);
            if (c == '\\' && i + 1 < escaped.length()) {
                segment.append(escaped.charAt(++i));
            } else if (c == '/') {
                segments.add(segment.toString());
                segment.setLength(0);
            } else {
                segment.append(c);
            }
        }
        segments.add(segment.toString());
        return new ZeePath(segments);
    }

    public String escapedValue() {
        List<String> escaped = new ArrayList<>();
        for (String segment : segments) escaped.add(segment.replace("\\", "\\\\").replace("/", "\\/"));
        return String.join("/", escaped);
    }

    @Override
    public String toString() {
        return escapedValue();
    }
}
