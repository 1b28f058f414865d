/* Stand-in for the scanner's connector SDK: the scanner's collector of fingerprint rows. */
package almero.connector.jdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IteratorAccumulatorJavaAdaptor {
    private final List<Map<String, Object>> rows = new ArrayList<>();

    /**
     * Starts a new collect, dropping the rows of an earlier one.
     */
    public void init() {
        rows.clear();
    }

    public void readRow(Map<String, Object> row) {
        rows.add(Map.copyOf(row));
    }

    /**
     * Ends the collect; it may come twice.
     */
    public void end() {
    }

    public List<Map<String, Object>> rows() {
        return List.copyOf(rows);
    }
}
