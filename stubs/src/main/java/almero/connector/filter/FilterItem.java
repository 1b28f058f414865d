/* Stand-in for the scanner's connector SDK: the values of an item that a filter is matched against. */
package almero.connector.filter;

import java.util.HashMap;
import java.util.Map;

public final class FilterItem {
    private final Map<FilterKey, FilterValue> values = new HashMap<>();

    private FilterItem() {
    }

    public static FilterItem of(FilterKeyValue... keyValues) {
        FilterItem item = new FilterItem();
        for (FilterKeyValue keyValue : keyValues) item.values.put(keyValue.key(), keyValue.value());
        return item;
    }

    /**
     * Unset for a key that the item does not hold.
     */
    public FilterValue value(FilterKey key) {
        return values.getOrDefault(key, FilterValue.unset());
    }
}
