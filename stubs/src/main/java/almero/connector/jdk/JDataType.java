/* Stand-in for the scanner's connector SDK: the data type of a field. */
package almero.connector.jdk;

public enum JDataType {
    String, Integer, Long, Double, BigDecimal, Boolean, DateTime, Date, Unknown
}
