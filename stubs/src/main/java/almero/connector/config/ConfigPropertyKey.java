/* Stand-in for the scanner's connector SDK: the key of a setting. */
package almero.connector.config;

public record ConfigPropertyKey(String value) {
    public static ConfigPropertyKey of(String value) {
        return new ConfigPropertyKey(value);
    }
}
