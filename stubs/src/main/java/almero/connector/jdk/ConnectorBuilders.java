/* Stand-in for the scanner's connector SDK: the builders that a connector calls. */
package almero.connector.jdk;

import java.util.UUID;

import almero.connector.source.ConnectorId;
import almero.connector.source.InstantSourceTechnicalMetadata;
import almero.connector.source.SourceDataset;
import almero.connector.source.SourceField;
import almero.connector.source.SourceProcess;
import almero.connector.source.SourcePropertyForm;
import almero.connector.source.SourceSection;
import almero.connector.source.StringSourceTechnicalMetadata;
import almero.connector.source.TagsSourceTechnicalMetadata;
import almero.connector.spi.SourceConnectorConfiguration;

public final class ConnectorBuilders {
    private ConnectorBuilders() {
    }

    public static SourceConnectorConfiguration.Builder sourceConnectorConfiguration(ConnectorId id) {
        return new SourceConnectorConfiguration.Builder(id);
    }

    public static SourcePropertyForm.Builder sourcePropertyForm(UUID id) {
        return new SourcePropertyForm.Builder(id);
    }

    public static SourceSection.Builder sourceSection(String name) {
        return new SourceSection.Builder(name);
    }

    public static StringSourceTechnicalMetadata stringData(UUID id, String label) {
        return new StringSourceTechnicalMetadata(id, label);
    }

    public static InstantSourceTechnicalMetadata instantData(UUID id, String label) {
        return new InstantSourceTechnicalMetadata(id, label);
    }

    public static TagsSourceTechnicalMetadata tagsData(UUID id, String label) {
        return new TagsSourceTechnicalMetadata(id, label);
    }

    public static SourceDataset.Builder sourceDataset(String name) {
        return new SourceDataset.Builder(name);
    }

    public static SourceField.Builder sourceField(String name) {
        return new SourceField.Builder(name);
    }

    public static SourceProcess.Builder sourceProcess(String name) {
        return new SourceProcess.Builder(name);
    }
}
