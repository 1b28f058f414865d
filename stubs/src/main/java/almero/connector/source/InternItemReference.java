/* Stand-in for the scanner's connector SDK: a reference to another item of the connection. */
package almero.connector.source;

public record InternItemReference(ZeePath path) {
    public static InternItemReference apply(ZeePath path) {
        return new InternItemReference(path);
    }
}
