/* Stand-in for the scanner's connector SDK: the name of a field. */
package almero.connector.source;

public record SourceItemName(String name) {
    public static SourceItemName apply(String name) {
        return new SourceItemName(name);
    }
}
