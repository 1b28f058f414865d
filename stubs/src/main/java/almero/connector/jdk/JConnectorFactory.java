/* Stand-in for the scanner's connector SDK: the extension point through which the scanner finds a connector. */
package almero.connector.jdk;

import org.pf4j.ExtensionPoint;

import almero.connector.spi.SourceConnectorConfiguration;

public abstract class JConnectorFactory implements ExtensionPoint {

    public abstract SourceConnectorConfiguration configuration();

    public abstract JDatasetWithAnalyzeSamplingFromIteratorAndSampleCollect newConnector(PropertyValueMap settings, String name);
}
