/* Stand-in for the scanner's connector SDK: a technical metadata of instant values. */
package almero.connector.source;

import java.time.Instant;
import java.util.UUID;

public class InstantSourceTechnicalMetadata extends SourceTechnicalMetadata<Instant> {
    public InstantSourceTechnicalMetadata(UUID id, String label) {
        super(id, label);
    }
}
