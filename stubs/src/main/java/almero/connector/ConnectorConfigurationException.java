/* Stand-in for the scanner's connector SDK: a setting that the connector refuses. */
package almero.connector;

import almero.connector.source.SourceConnectionConfigurationProperty;

public class ConnectorConfigurationException extends RuntimeException {
    private final SourceConnectionConfigurationProperty<?> setting;

    public ConnectorConfigurationException(SourceConnectionConfigurationProperty<?> setting, String message, Throwable cause) {
        super(message, cause);
        this.setting = setting;
    }

    public SourceConnectionConfigurationProperty<?> setting() {
        return setting;
    }
}
