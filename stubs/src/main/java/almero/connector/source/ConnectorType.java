/* Stand-in for the scanner's connector SDK: the kind of connector. */
package almero.connector.source;

public enum ConnectorType {
    DATASET;

    public static ConnectorType dataset() {
        return DATASET;
    }
}
