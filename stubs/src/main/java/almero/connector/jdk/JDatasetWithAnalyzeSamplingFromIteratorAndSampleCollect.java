/* Stand-in for the scanner's connector SDK: the jobs that a dataset connector does for the scanner. */
package almero.connector.jdk;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import almero.connector.sample.DataSample;
import almero.connector.source.SourceItem;
import almero.connector.source.SourceItemName;
import almero.connector.source.SourcePath;
import almero.connector.source.ZeePath;

public abstract class JDatasetWithAnalyzeSamplingFromIteratorAndSampleCollect implements AutoCloseable {

    public abstract Iterator<SourcePath> doInventory();

    public abstract Iterable<SourceItem> doExtractItems(ZeePath path);

    public abstract Optional<DataSample> sampleData(ZeePath path, int sampleSize);

    public abstract void doAccumulateIterator(ZeePath path, List<String> fields, IteratorAccumulatorJavaAdaptor accumulator);

    public abstract long doEstimateCount(ZeePath path);

    public abstract Map<JDataType, List<SourceItemName>> doResolveExistingFieldAndType(ZeePath path, List<String> fields);

    @Override
    public abstract void close();
}
