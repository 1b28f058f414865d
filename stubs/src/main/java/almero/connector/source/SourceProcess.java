/* Stand-in for the scanner's connector SDK: an extracted process: the items it reads and the items it writes. */
package almero.connector.source;

import java.time.Instant;
import java.util.List;

public record SourceProcess(String name, String nativePath, List<InternItemReference> itemReferenceIn,
                            List<InternItemReference> itemReferenceOut, Instant updateTime) implements SourceItem {

    public static final class Builder {
        private final String name;
        private String nativePath;
        private List<InternItemReference> itemReferenceIn = List.of();
        private List<InternItemReference> itemReferenceOut = List.of();
        private Instant updateTime;

        public Builder(String name) {
            this.name = name;
        }

        public Builder nativePath(String nativePath) {
            this.nativePath = nativePath;
            return this;
        }

        public Builder itemReferenceIn(List<InternItemReference> itemReferenceIn) {
            this.itemReferenceIn = List.copyOf(itemReferenceIn);
            return this;
        }

        public Builder itemReferenceOut(List<InternItemReference> itemReferenceOut) {
            this.itemReferenceOut = List.copyOf(itemReferenceOut);
            return this;
        }

        public Builder updateTime(Instant updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public SourceProcess build() {
            return new SourceProcess(name, nativePath, itemReferenceIn, itemReferenceOut, updateTime);
        }
    }
}
