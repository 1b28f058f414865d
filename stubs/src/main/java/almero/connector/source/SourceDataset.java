/* Stand-in for the scanner's connector SDK: an extracted dataset. */
package almero.connector.source;

import java.time.Instant;
import java.util.List;

import almero.connector.jdk.PropertyValueMap;

public record SourceDataset(String name, ZeePath nativePath, List<SourceField> fields, String description,
                            PropertyValueMap technicalMetadata, Instant updateTime) implements SourceItem {

    public static final class Builder {
        private final String name;
        private ZeePath nativePath;
        private List<SourceField> fields = List.of();
        private String description;
        private PropertyValueMap technicalMetadata = PropertyValueMap.create();
        private Instant updateTime;

        public Builder(String name) {
            this.name = name;
        }

        public Builder nativePath(ZeePath nativePath) {
            this.nativePath = nativePath;
            return this;
        }

        public Builder fields(List<SourceField> fields) {
            this.fields = List.copyOf(fields);
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder technicalMetadata(PropertyValueMap technicalMetadata) {
            this.technicalMetadata = technicalMetadata;
            return this;
        }

        public Builder updateTime(Instant updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public SourceDataset build() {
            return new SourceDataset(name, nativePath, fields, description, technicalMetadata, updateTime);
        }
    }
}
