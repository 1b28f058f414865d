/* Stand-in for the scanner's connector SDK: the type of a sample column. */
package almero.connector.sample;

public enum SampleFieldType {
    STRING, NUMBER, BOOLEAN, DATETIME, DATE, UNKNOWN
}
