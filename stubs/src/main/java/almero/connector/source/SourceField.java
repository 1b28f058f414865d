/* Stand-in for the scanner's connector SDK: a field of a dataset. */
package almero.connector.source;

import almero.connector.jdk.JDataType;

public record SourceField(String name, String key, int nativeIndex, String nativeType, JDataType dataType,
                          String description) {

    public static final class Builder {
        private final String name;
        private String key;
        private int nativeIndex;
        private String nativeType;
        private JDataType dataType;
        private String description;

        public Builder(String name) {
            this.name = name;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder nativeIndex(int nativeIndex) {
            this.nativeIndex = nativeIndex;
            return this;
        }

        public Builder nativeType(String nativeType) {
            this.nativeType = nativeType;
            return this;
        }

        public Builder dataType(JDataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public SourceField build() {
            return new SourceField(name, key, nativeIndex, nativeType, dataType, description);
        }
    }
}
