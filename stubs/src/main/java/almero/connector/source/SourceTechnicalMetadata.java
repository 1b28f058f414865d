/* Stand-in for the scanner's connector SDK: a technical metadata key, with its label. */
package almero.connector.source;

import java.util.UUID;

import almero.connector.jdk.PropertyValueMap;

public abstract class SourceTechnicalMetadata<T> implements PropertyValueMap.Key<T> {
    private final String label;

    protected SourceTechnicalMetadata(UUID id, String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }
}
