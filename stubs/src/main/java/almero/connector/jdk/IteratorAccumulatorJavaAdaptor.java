/* Stand-in for the scanner's connector SDK: the scanner's collector of fingerprint rows. */
package almero.connector.jdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IteratorAccumulatorJavaAdaptor {
    private final List<Map<String, Object>> rows = new ArrayList<>();
    private boolean ended;

    /**
     * Starts a new collect, dropping the rows of an earlier one.
     */
    public void init() {
        rows.clear();
        ended = false;
    }

    public void readRow(Map<String, Object> row) {
        if (ended) throw new IllegalStateException("row read after end");
        rows.add(Map.copyOf(row));
    }

    /**
     * Ends the collect; a second call does nothing.
     */
    public void end() {
        ended = true;
    }

    public List<Map<String, Object>> rows() {
        return List.copyOf(rows);
    }
}
