/* Stand-in for the scanner's connector SDK: the connector's identifier. */
package almero.connector.source;

public record ConnectorId(String value) {
}
