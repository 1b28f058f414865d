/* Stand-in for the scanner's connector SDK: a technical metadata of string values. */
package almero.connector.source;

import java.util.UUID;

public class StringSourceTechnicalMetadata extends SourceTechnicalMetadata<String> {
    public StringSourceTechnicalMetadata(UUID id, String label) {
        super(id, label);
    }
}
