/* Stand-in for the scanner's connector SDK: an immutable map of typed values: settings or technical metadata. */
package almero.connector.jdk;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class PropertyValueMap {

    /**
     * A setting or a technical metadata whose values are of type T.
     */
    public interface Key<T> {
    }

    private final Map<Key<?>, Object> values;

    private PropertyValueMap(Map<Key<?>, Object> values) {
        this.values = values;
    }

    public static PropertyValueMap create() {
        return new PropertyValueMap(Map.of());
    }

    /**
     * A new map with the value set; a null value leaves the key out.
     */
    public <T> PropertyValueMap put(Key<T> key, T value) {
        Map<Key<?>, Object> copy = new LinkedHashMap<>(values);
        if (value == null) copy.remove(key);
        else copy.put(key, value);
        return new PropertyValueMap(copy);
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> get(Key<T> key) {
        return Optional.ofNullable((T) values.get(key));
    }
}
