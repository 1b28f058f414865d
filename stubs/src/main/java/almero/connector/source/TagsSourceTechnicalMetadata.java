/* Stand-in for the scanner's connector SDK: a technical metadata of tags values. */
package almero.connector.source;

import java.util.List;
import java.util.UUID;

import almero.connector.jdk.TagValue;

public class TagsSourceTechnicalMetadata extends SourceTechnicalMetadata<List<TagValue>> {
    public TagsSourceTechnicalMetadata(UUID id, String label) {
        super(id, label);
    }
}
