/* Stand-in for the scanner's connector SDK: an inventory filter. */
package almero.connector.filter;

@FunctionalInterface
public interface Filter {
    boolean matches(FilterItem item);

    static Filter always() {
        return item -> true;
    }
}
