/* Stand-in for the scanner's connector SDK: a section of the settings form. */
package almero.connector.source;

import java.util.ArrayList;
import java.util.List;

public record SourceSection(String name, List<SourceConnectionConfigurationProperty<?>> properties) {

    public static final class Builder {
        private final String name;
        private final List<SourceConnectionConfigurationProperty<?>> properties = new ArrayList<>();

        public Builder(String name) {
            this.name = name;
        }

        public Builder property(SourceConnectionConfigurationProperty<?> property) {
            properties.add(property);
            return this;
        }

        public SourceSection build() {
            return new SourceSection(name, List.copyOf(properties));
        }
    }
}
