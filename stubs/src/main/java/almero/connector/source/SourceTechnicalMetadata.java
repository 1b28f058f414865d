/* Stand-in for the scanner's connector SDK: a technical metadata key, with its label. */
package almero.connector.source;

import java.util.UUID;

import almero.connector.jdk.PropertyValueMap;

public abstract class SourceTechnicalMetadata<T> implements PropertyValueMap.Key<T> {
    private final UUID id;
    private final String label;

    protected SourceTechnicalMetadata(UUID id, String label) {
        this.id = id;
        this.label = label;
    }

    public UUID id() {
        return id;
    }

    public String label() {
        return label;
    }
}
