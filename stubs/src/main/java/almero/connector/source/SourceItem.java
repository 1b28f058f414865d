/* Stand-in for the scanner's connector SDK: an extracted item: a dataset or a process. */
package almero.connector.source;

public interface SourceItem {
    String name();
}
