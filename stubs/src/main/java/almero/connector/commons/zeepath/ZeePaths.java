/* Stand-in for the scanner's connector SDK: source paths from zee paths. */
package almero.connector.commons.zeepath;

import java.util.List;

import almero.connector.source.SourcePath;
import almero.connector.source.ZeePath;

public final class ZeePaths {
    private ZeePaths() {
    }

    /**
     * The label is the last segment of the path.
     */
    public static SourcePath sourcePath(ZeePath path) {
        List<String> segments = path.segments();
        return new SourcePath(path, new SourcePath.Label(segments.isEmpty() ? null : segments.get(segments.size() - 1)));
    }
}
