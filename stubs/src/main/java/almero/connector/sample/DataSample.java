/* Stand-in for the scanner's connector SDK: a data sample: its columns and its records. */
package almero.connector.sample;

import java.util.List;

public record DataSample(List<SampleField> fields, List<List<SampleCellValue>> records) {
}
