/* Stand-in for the data-catalog scanner that loads connector plug-ins: it finds the connector
 * factories through pf4j, fills their settings from a properties file and runs every job once,
 * printing what each returns. */
package stubs.scanner;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import org.pf4j.DefaultPluginManager;

import almero.connector.jdk.IteratorAccumulatorJavaAdaptor;
import almero.connector.jdk.JConnectorFactory;
import almero.connector.jdk.JDatasetWithAnalyzeSamplingFromIteratorAndSampleCollect;
import almero.connector.jdk.PropertyValueMap;
import almero.connector.sample.DataSample;
import almero.connector.source.SourceConnectionConfigurationProperty;
import almero.connector.source.SourceDataset;
import almero.connector.source.SourceField;
import almero.connector.source.SourceItem;
import almero.connector.source.SourcePath;
import almero.connector.source.SourceProcess;
import almero.connector.source.SourceSection;
import almero.connector.source.SourceTechnicalMetadata;
import almero.connector.spi.SourceConnectorConfiguration;

/**
 * Usage: Scanner &lt;settings.properties&gt;. Exits with 1 when a connector refuses its settings or
 * its login.
 */
public final class Scanner {
    private static final int SAMPLE_SIZE = 10;

    private Scanner() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("Usage: Scanner <settings.properties>");
            System.exit(2);
        }
        Properties file = new Properties();
        try (Reader reader = Files.newBufferedReader(Path.of(args[0]))) {
            file.load(reader);
        }
        List<JConnectorFactory> factories = new DefaultPluginManager().getExtensions(JConnectorFactory.class);
        if (factories.isEmpty()) {
            System.out.println("No connector found");
            System.exit(1);
        }
        for (JConnectorFactory factory : factories) {
            try {
                scan(factory, file);
            } catch (RuntimeException e) {
                System.out.println("Refused: " + e.getMessage());
                System.exit(1);
            }
        }
    }

    private static void scan(JConnectorFactory factory, Properties file) {
        SourceConnectorConfiguration configuration = factory.configuration();
        System.out.println("Connector " + configuration.connectorId().value() + " (" + configuration.connectorType() + ")");
        System.out.println("Form " + configuration.dataStorageForm().label());
        PropertyValueMap settings = PropertyValueMap.create();
        for (SourceSection section : configuration.dataStorageForm().sections()) {
            System.out.println("  " + section.name() + ": " + section.properties().stream()
                    .map(property -> property.key().value()).collect(Collectors.joining(", ")));
            for (SourceConnectionConfigurationProperty<?> property : section.properties()) {
                String text = file.getProperty(property.key().value());
                if (text != null) settings = put(settings, property, text);
            }
        }
        System.out.println("Technical metadata: " + configuration.technicalMetadata().stream()
                .map(SourceTechnicalMetadata::label).collect(Collectors.joining(", ")));

        try (JDatasetWithAnalyzeSamplingFromIteratorAndSampleCollect connector = factory.newConnector(settings, "example")) {
            List<SourcePath> paths = new ArrayList<>();
            connector.doInventory().forEachRemaining(paths::add);
            System.out.println("Inventory: " + paths.size() + " views");
            for (SourcePath path : paths) {
                System.out.println();
                System.out.println("== " + path.path().escapedValue() + " (" + path.label().getOrElse(() -> "") + ")");
                List<String> fields = new ArrayList<>();
                for (SourceItem item : connector.doExtractItems(path.path())) {
                    if (item instanceof SourceDataset dataset) {
                        printDataset(configuration, dataset);
                        dataset.fields().forEach(field -> fields.add(field.name()));
                    } else if (item instanceof SourceProcess process) {
                        System.out.println("Process " + process.name() + " at " + process.nativePath());
                        process.itemReferenceIn().forEach(in -> System.out.println("  in:  " + in.path().escapedValue()));
                        process.itemReferenceOut().forEach(out -> System.out.println("  out: " + out.path().escapedValue()));
                    }
                }
                printSample(connector.sampleData(path.path(), SAMPLE_SIZE).orElse(null));
                System.out.println("Count: " + connector.doEstimateCount(path.path()));
                System.out.println("Fields by type: " + connector.doResolveExistingFieldAndType(path.path(), fields));
                IteratorAccumulatorJavaAdaptor accumulator = new IteratorAccumulatorJavaAdaptor();
                connector.doAccumulateIterator(path.path(), fields, accumulator);
                System.out.println("Fingerprint rows: " + accumulator.rows().size());
                accumulator.rows().forEach(row -> System.out.println("  " + row));
            }
        }
    }

    private static <T> PropertyValueMap put(PropertyValueMap settings, SourceConnectionConfigurationProperty<T> property, String text) {
        return settings.put(property, property.parse(text));
    }

    private static void printDataset(SourceConnectorConfiguration configuration, SourceDataset dataset) {
        System.out.println("Dataset " + dataset.name() + " at " + dataset.nativePath().escapedValue() + ": " + dataset.description());
        for (SourceField field : dataset.fields())
            System.out.println("  field " + field.nativeIndex() + " " + field.name() + " " + field.nativeType() + " -> "
                    + field.dataType() + " (" + field.description() + ")");
        for (SourceTechnicalMetadata<?> metadata : configuration.technicalMetadata())
            dataset.technicalMetadata().get(metadata).ifPresent(value -> System.out.println("  " + metadata.label() + ": " + value));
    }

    private static void printSample(DataSample sample) {
        if (sample == null) {
            System.out.println("Sample: none");
            return;
        }
        System.out.println("Sample: " + sample.fields().stream().map(field -> field.name() + ":" + field.type())
                .collect(Collectors.joining(", ")));
        sample.records().forEach(record -> System.out.println("  " + record.stream()
                .map(cell -> String.valueOf(cell.value())).collect(Collectors.joining(" | "))));
    }
}
