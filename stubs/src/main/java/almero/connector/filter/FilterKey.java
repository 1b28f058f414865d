/* Stand-in for the scanner's connector SDK: a key that an inventory filter reads. */
package almero.connector.filter;

public record FilterKey(String name) {
    public static FilterKey of(String name) {
        return new FilterKey(name);
    }
}
