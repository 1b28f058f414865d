/* Stand-in for the scanner's connector SDK: one tag of a tags metadata. */
package almero.connector.jdk;

public record TagValue(String value) {
}
