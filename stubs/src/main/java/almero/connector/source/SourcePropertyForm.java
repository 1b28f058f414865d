/* Stand-in for the scanner's connector SDK: the settings form of a connection. */
package almero.connector.source;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public record SourcePropertyForm(UUID id, String label, List<SourceSection> sections) {

    public static final class Builder {
        private final UUID id;
        private String label;
        private final List<SourceSection> sections = new ArrayList<>();

        public Builder(UUID id) {
            this.id = id;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder section(SourceSection section) {
            sections.add(section);
            return this;
        }

        public SourcePropertyForm build() {
            return new SourcePropertyForm(id, label, List.copyOf(sections));
        }
    }
}
