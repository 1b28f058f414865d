/* Stand-in for the scanner's connector SDK: a column of a data sample. */
package almero.connector.sample;

public record SampleField(String name, SampleFieldType type) {
    public static SampleField of(String name, SampleFieldType type) {
        return new SampleField(name, type);
    }
}
