/* Stand-in for the scanner's connector SDK: the value of a filter key: a text, or unset. */
package almero.connector.filter;

public record FilterValue(String text) {
    private static final FilterValue UNSET = new FilterValue(null);

    public static FilterValue text(String text) {
        return new FilterValue(text);
    }

    public static FilterValue unset() {
        return UNSET;
    }
}
