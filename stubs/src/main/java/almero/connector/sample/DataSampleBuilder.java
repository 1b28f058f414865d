/* Stand-in for the scanner's connector SDK: builds a data sample cell by cell. */
package almero.connector.sample;

import java.util.ArrayList;
import java.util.List;

public final class DataSampleBuilder {
    private final List<SampleField> fields;
    private final List<List<SampleCellValue>> records = new ArrayList<>();
    private final List<SampleCellValue> record = new ArrayList<>();

    private DataSampleBuilder(List<SampleField> fields) {
        this.fields = List.copyOf(fields);
    }

    public static DataSampleBuilder of(List<SampleField> fields) {
        return new DataSampleBuilder(fields);
    }

    public DataSampleBuilder newCell(SampleCellValue cell) {
        record.add(cell);
        return this;
    }

    /**
     * Closes the current record.
     */
    public DataSampleBuilder newRecord() {
        records.add(List.copyOf(record));
        record.clear();
        return this;
    }

    public DataSample build() {
        return new DataSample(fields, List.copyOf(records));
    }
}
