/* Stand-in for the scanner's connector SDK: a key with its value. */
package almero.connector.filter;

public record FilterKeyValue(FilterKey key, FilterValue value) {
    public static FilterKeyValue of(FilterKey key, FilterValue value) {
        return new FilterKeyValue(key, value);
    }
}
