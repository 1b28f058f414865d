/*
 * Starts one catalog server from catalog.json before all tests and stops it after them, and builds
 * every connector through DenodoConnectorFactory with basic-auth settings pointing at that server.
 * Each test opens its own connector, mostly in try-with-resources, so connectors are never shared
 * between tests while the catalog is. The inventory and fingerprint helpers turn the connector's
 * iterator and accumulator output into plain lists so whole results can be compared with
 * assertEquals.
 */
package almero.connector.denodo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.pf4j.DefaultPluginManager;

import almero.connector.ConnectorConfigurationException;
import almero.connector.commons.http.client.RestClientConfiguration;
import almero.connector.commons.http.client.auth.BasicAuthConfiguration;
import almero.connector.filter.FilterConfiguration;
import almero.connector.jdk.IteratorAccumulatorJavaAdaptor;
import almero.connector.jdk.JConnectorFactory;
import almero.connector.jdk.JDataType;
import almero.connector.jdk.PropertyValueMap;
import almero.connector.jdk.TagValue;
import almero.connector.sample.DataSample;
import almero.connector.sample.SampleCellValue;
import almero.connector.source.InternItemReference;
import almero.connector.source.SourceDataset;
import almero.connector.source.SourceField;
import almero.connector.source.SourceItem;
import almero.connector.source.SourceItemName;
import almero.connector.source.SourcePath;
import almero.connector.source.SourceProcess;
import almero.connector.source.SourceSection;
import almero.connector.source.SourceTechnicalMetadata;
import almero.connector.source.ZeePath;
import almero.connector.spi.SourceConnectorConfiguration;
import stubs.catalog.CatalogServer;

/**
 * Every job of the connector, created by its factory as the scanner does, against the catalog
 * stand-in serving src/test/resources/catalog.json.
 */
class DenodoConnectorTest {
    /**
     * Prefix of every expected ZeePath; the filter test's serverUrl = '//vdp:*' pattern matches
     * it.
     */
    private static final String SERVER = "//vdp:9999/admin";
    /**
     * The first four are the views the catalog lists, in inventory order; MISSING is not among
     * them.
     */
    private static final ZeePath CLIENTS = ZeePath.of(SERVER, "crm", "clients");
    private static final ZeePath EMPTY_CLIENTS = ZeePath.of(SERVER, "crm", "empty_clients");
    private static final ZeePath NO_SCHEMA = ZeePath.of(SERVER, "crm", "no_schema");
    private static final ZeePath REPORT = ZeePath.of(SERVER, "bi", "client_report");
    private static final ZeePath MISSING = ZeePath.of(SERVER, "crm", "missing");

    private static CatalogServer catalog;

    @BeforeAll
    static void startCatalog() throws Exception {
        // Port 0 lets the server pick a free port, which settings reads back through
        // catalog.port(), so this must run before any connector is built.
        catalog = CatalogServer.start(resource("catalog.json"), 0);
    }

    @AfterAll
    static void stopCatalog() {
        catalog.stop();
    }

    /**
     * The leading slash resolves the name from the classpath root rather than from this class's
     * package.
     */
    private static Path resource(String name) throws URISyntaxException {
        return Path.of(DenodoConnectorTest.class.getResource("/" + name).toURI());
    }

    /**
     * The password is a parameter so refusedLoginFailsTheInventory can send "wrong"; callers chain
     * further put calls onto the result to add settings.
     */
    private static PropertyValueMap settings(String password) {
        return PropertyValueMap.create()
                .put(RestClientConfiguration.API_ENDPOINT, "http://127.0.0.1:" + catalog.port())
                .put(BasicAuthConfiguration.USERNAME, "scanner")
                .put(BasicAuthConfiguration.PASSWORD, password);
    }

    private static DenodoConnector connector(PropertyValueMap settings) {
        return new DenodoConnectorFactory().newConnector(settings, "test");
    }

    private static DenodoConnector connector() {
        return connector(settings("s3cret"));
    }

    /**
     * A path without a label is listed as empty text instead of failing.
     */
    private static List<String> inventory(DenodoConnector connector) {
        List<String> views = new ArrayList<>();
        connector.doInventory().forEachRemaining(path -> views.add(path.label().getOrElse(() -> "")));
        return views;
    }

    /**
     * Returns one map per row, keyed by the asked field names.
     */
    private static List<Map<String, Object>> fingerprint(DenodoConnector connector, ZeePath path, String... fields) {
        IteratorAccumulatorJavaAdaptor accumulator = new IteratorAccumulatorJavaAdaptor();
        connector.doAccumulateIterator(path, List.of(fields), accumulator);
        return accumulator.rows();
    }

    @Test
    void scannerFindsTheFactoryThroughPf4j() {
        List<JConnectorFactory> factories = new DefaultPluginManager().getExtensions(JConnectorFactory.class);
        // Exactly one extension is expected, so any other JConnectorFactory extension found by
        // pf4j fails this test.
        assertEquals(1, factories.size());
        assertInstanceOf(DenodoConnectorFactory.class, factories.get(0));
    }

    @Test
    void configurationHoldsTheFormAndTheMetadataKeys() {
        SourceConnectorConfiguration configuration = new DenodoConnectorFactory().configuration();
        assertEquals(DenodoConnector.class, configuration.connectorClass());
        // Collectors.toMap throws on a repeated section name, so duplicate sections also fail
        // here; property keys keep their form order.
        Map<String, List<String>> sections = configuration.dataStorageForm().sections().stream()
                .collect(Collectors.toMap(SourceSection::name, section -> section.properties().stream()
                        .map(property -> property.key().value()).collect(Collectors.toList())));
        assertEquals(List.of("api.endpoint", "username", "password"), sections.get("Connection"));
        assertEquals(List.of("filter"), sections.get("Inventory"));
        assertEquals(List.of("fingerprint.sampling_max_rows"), sections.get("Fingerprint"));
        assertEquals(List.of("tls.truststore.path", "tls.truststore.password", "tls.truststore.type", "tls.bypass"),
                sections.get("Truststore"));
        assertEquals(List.of("proxy.host", "proxy.port"), sections.get("Proxy"));
        // The technical metadata labels are compared in order, not as a set.
        assertEquals(List.of("Database", "Type", "Datasource Name", "Datasource Type", "Modification Date", "Path", "Tags", "Categories"),
                configuration.technicalMetadata().stream().map(SourceTechnicalMetadata::label).collect(Collectors.toList()));
    }

    @Test
    void newConnectorReachesTheCatalogWithItsSettings() {
        // A fractional row cap is accepted when the connector is built; the count of 3 shows the
        // connector still reaches the catalog with these settings.
        try (DenodoConnector connector = connector(settings("s3cret").put(
                DenodoConfiguration.FINGERPRINT_SAMPLING_MAX_ROWS, new BigDecimal("100.9")))) {
            assertEquals(3, connector.doEstimateCount(CLIENTS));
        }
    }

    @Test
    void inventoryListsTheViewsOfServersWithUrl() {
        try (DenodoConnector connector = connector()) {
            List<SourcePath> paths = new ArrayList<>();
            connector.doInventory().forEachRemaining(paths::add);
            // Order matters here: CLIENTS, EMPTY_CLIENTS, NO_SCHEMA, then REPORT, and MISSING
            // never appears.
            assertEquals(List.of(CLIENTS, EMPTY_CLIENTS, NO_SCHEMA, REPORT),
                    paths.stream().map(SourcePath::path).collect(Collectors.toList()));
        }
    }

    @Test
    void extractGivesTheDatasetWithFieldsMetadataAndProcess() {
        try (DenodoConnector connector = connector()) {
            List<SourceItem> items = new ArrayList<>();
            connector.doExtractItems(CLIENTS).forEach(items::add);
            // A view yields two items, the dataset first and its process second, which the casts
            // below rely on.
            assertEquals(2, items.size());

            SourceDataset dataset = (SourceDataset) items.get(0);
            assertEquals("clients", dataset.name());
            assertEquals(CLIENTS, dataset.nativePath());
            assertEquals("All clients", dataset.description());
            // The native type "INT" maps to Integer, so catalog type names are matched regardless
            // of case.
            assertEquals(new SourceField("id", "id", 0, "INT", JDataType.Integer, "Number"), dataset.fields().get(0));
            assertEquals(List.of(JDataType.Integer, JDataType.Long, JDataType.String, JDataType.String, JDataType.String,
                            JDataType.Double, JDataType.Double, JDataType.BigDecimal, JDataType.Boolean, JDataType.DateTime,
                            JDataType.Date, JDataType.Unknown),
                    dataset.fields().stream().map(SourceField::dataType).collect(Collectors.toList()));
            // The twelfth field has native index 11, so indexes are zero-based positions.
            assertEquals(11, dataset.fields().get(11).nativeIndex());

            PropertyValueMap metadata = dataset.technicalMetadata();
            assertEquals(Optional.of("crm"), metadata.get(DenodoMetadata.DATABASE_NAME));
            // Type and datasource values come as lists of TagValue, while database, path, tags and
            // categories are plain text.
            assertEquals(Optional.of(List.of(new TagValue("base"))), metadata.get(DenodoMetadata.TYPE_MD));
            assertEquals(Optional.of(List.of(new TagValue("crm_pg"))), metadata.get(DenodoMetadata.DATASOURCE_NAME));
            assertEquals(Optional.of(List.of(new TagValue("JDBC"))), metadata.get(DenodoMetadata.DATASOURCE_TYPE));
            assertEquals(Optional.of(Instant.parse("2024-03-01T12:00:00Z")), metadata.get(DenodoMetadata.MODIFICATION_DATE));
            assertEquals(Optional.of("/crm/clients"), metadata.get(DenodoMetadata.PATH));
            assertEquals(Optional.of("pii, core"), metadata.get(DenodoMetadata.TAGS));
            assertEquals(Optional.of("Clients"), metadata.get(DenodoMetadata.CATEGORIES));

            SourceProcess process = (SourceProcess) items.get(1);
            assertEquals("CREATEVIEW clients", process.name());
            // The process path is the view path with "process" appended, given in escaped form.
            assertEquals(ZeePath.of(SERVER, "crm", "clients", "process").escapedValue(), process.nativePath());
            // For this view the process has no inputs and outputs the view itself.
            assertEquals(List.of(), process.itemReferenceIn());
            assertEquals(List.of(InternItemReference.apply(CLIENTS)), process.itemReferenceOut());
        }
    }

    @Test
    void lineageReachesTheViewsBelowAPrivateNode() {
        try (DenodoConnector connector = connector()) {
            List<SourceItem> items = new ArrayList<>();
            connector.doExtractItems(REPORT).forEach(items::add);
            SourceProcess process = (SourceProcess) items.get(1);
            // The inputs are listed in this order, CLIENTS before EMPTY_CLIENTS.
            assertEquals(List.of(InternItemReference.apply(CLIENTS), InternItemReference.apply(EMPTY_CLIENTS)),
                    process.itemReferenceIn());
            PropertyValueMap metadata = ((SourceDataset) items.get(0)).technicalMetadata();
            // With no datasource the key is absent, whereas tags without values still come back as
            // empty text.
            assertEquals(Optional.empty(), metadata.get(DenodoMetadata.DATASOURCE_NAME));
            assertEquals(Optional.of(""), metadata.get(DenodoMetadata.TAGS));
        }
    }

    @Test
    void sampleDataGivesTypedCells() {
        try (DenodoConnector connector = connector()) {
            // orElseThrow fails the test if no sample is returned; the limit of 2 caps the
            // records.
            DataSample sample = connector.sampleData(CLIENTS, 2).orElseThrow();
            assertEquals(12, sample.fields().size());
            assertEquals(2, sample.records().size());
            List<Object> first = sample.records().get(0).stream().map(SampleCellValue::value).collect(Collectors.toList());
            // Every numeric cell comes back as BigDecimal whatever its data type, date-times as
            // Instant, dates as LocalDate, and the Unknown column as null; Arrays.asList is used
            // because List.of rejects nulls.
            assertEquals(Arrays.asList(new BigDecimal("1"), new BigDecimal("10"), "Ada", "London", "first",
                    new BigDecimal("1.5"), new BigDecimal("0.25"), new BigDecimal("10.50"), true,
                    Instant.parse("2024-01-02T03:04:05Z"), LocalDate.of(1815, 12, 10), null), first);
            List<Object> second = sample.records().get(1).stream().map(SampleCellValue::value).collect(Collectors.toList());
            // Only the cells at indexes 4, 8 and 9 of the second row are checked: a null text
            // cell, false, and a date-time.
            assertEquals(Arrays.asList(null, false, Instant.parse("2024-01-02T23:00:00Z")),
                    Arrays.asList(second.get(4), second.get(8), second.get(9)));
        }
    }

    @Test
    void fingerprintCollectsTypedValuesOfTheAskedColumns() {
        try (DenodoConnector connector = connector()) {
            // "absent" is not a column of the view, so it never appears as a key in the rows.
            List<Map<String, Object>> rows = fingerprint(connector, CLIENTS, "id", "ref", "score", "balance", "city", "born", "absent");
            assertEquals(3, rows.size());
            // Rows are found by id rather than position, so row order is not assumed.
            Map<String, Object> ada = rows.stream().filter(row -> row.get("id").equals(1)).findFirst().orElseThrow();
            // Fingerprint values follow the data type: Integer, Long, Double and BigDecimal, while
            // a day-only date comes as ISO text such as "1815-12-10".
            assertEquals(Map.of("id", 1, "ref", 10L, "score", 1.5, "balance", new BigDecimal("10.50"), "city", "London",
                    "born", "1815-12-10"), ada);
            Map<String, Object> grace = rows.stream().filter(row -> row.get("id").equals(3)).findFirst().orElseThrow();
            // Grace's map has no "city" key, so a null cell is left out of the row rather than
            // stored as null.
            assertEquals(Map.of("id", 3, "ref", 30L, "score", 3.0, "balance", BigDecimal.ZERO, "born", "1906-12-09"), grace);

            // A one-element array lets the anonymous class change the count, since it can only
            // capture effectively final locals.
            int[] ends = {0};
            connector.doAccumulateIterator(CLIENTS, List.of("id"), new IteratorAccumulatorJavaAdaptor() {
                @Override
                public void end() {
                    ends[0]++;
                }
            });
            // end is expected exactly once per accumulation.
            assertEquals(1, ends[0]);
        }
    }

    @Test
    void estimateCountCountsTheRows() {
        try (DenodoConnector connector = connector()) {
            assertEquals(3, connector.doEstimateCount(CLIENTS));
        }
    }

    @Test
    void resolveGroupsTheAskedFieldsByType() {
        try (DenodoConnector connector = connector()) {
            // Asked fields are grouped by data type with names kept in asked order, and "absent",
            // having no column, is left out.
            assertEquals(Map.of(
                            JDataType.String, List.of(SourceItemName.apply("name"), SourceItemName.apply("note")),
                            JDataType.Double, List.of(SourceItemName.apply("ratio")),
                            JDataType.Date, List.of(SourceItemName.apply("born"))),
                    connector.doResolveExistingFieldAndType(CLIENTS, List.of("name", "note", "ratio", "born", "absent")));
        }
    }

    @Test
    void closeClosesTheCatalogClient() {
        // Closed by hand rather than in try-with-resources, so the call after close can be
        // checked.
        DenodoConnector connector = connector();
        connector.close();
        assertThrows(IllegalStateException.class, connector::doInventory);
    }

    @Test
    void filterKeepsAndDropsViews() {
        // The crm views with an underscore, empty_clients and no_schema, are dropped by the '*_*'
        // pattern, and client_report in bi is kept through type = 'derived', giving the two names
        // below.
        PropertyValueMap settings = settings("s3cret").put(FilterConfiguration.filterConf(),
                "(database = 'crm' and view != '*_*') or type = 'derived' and serverUrl = '//vdp:*'");
        try (DenodoConnector connector = connector(settings)) {
            assertEquals(List.of("clients", "client_report"), inventory(connector));
        }
    }

    @Test
    void badFilterIsRefused() {
        // "owner" is refused when the connector is built, with the filter setting attached to the
        // exception and the field named in its message.
        PropertyValueMap settings = settings("s3cret").put(FilterConfiguration.filterConf(), "owner = 'me'");
        ConnectorConfigurationException refused = assertThrows(ConnectorConfigurationException.class, () -> connector(settings));
        assertEquals(FilterConfiguration.filterConf(), refused.setting());
        assertTrue(refused.getMessage().contains("owner"), refused.getMessage());
    }

    @Test
    void missingViewOrMalformedPathGivesNoItems() {
        try (DenodoConnector connector = connector()) {
            // An unknown view and a path that stops at the database both give an empty list, not
            // an exception.
            assertEquals(List.of(), connector.doExtractItems(MISSING));
            assertEquals(List.of(), connector.doExtractItems(ZeePath.of(SERVER, "crm")));
        }
    }

    @Test
    void viewWithoutSchemaGivesNoSample() {
        try (DenodoConnector connector = connector()) {
            // A view without a schema gives no sample even though ten rows are asked for.
            assertEquals(Optional.empty(), connector.sampleData(NO_SCHEMA, 10));
        }
    }

    @Test
    void viewWithoutRowsGivesNoFingerprintRows() {
        try (DenodoConnector connector = connector()) {
            // A view without rows gives an empty list from the accumulator.
            assertEquals(List.of(), fingerprint(connector, EMPTY_CLIENTS, "id"));
        }
    }

    @Test
    void rowCapLimitsTheFingerprint() {
        // A cap of 2.7 allows 2 of the 3 rows, so the fraction is dropped rather than rounded up.
        PropertyValueMap settings = settings("s3cret").put(DenodoConfiguration.FINGERPRINT_SAMPLING_MAX_ROWS, new BigDecimal("2.7"));
        try (DenodoConnector connector = connector(settings)) {
            assertEquals(2, fingerprint(connector, CLIENTS, "id").size());
        }
    }

    @Test
    void unknownViewCountsZero() {
        try (DenodoConnector connector = connector()) {
            // An unknown view counts as 0 instead of failing.
            assertEquals(0, connector.doEstimateCount(MISSING));
        }
    }

    @Test
    void refusedLoginFailsTheInventory() {
        // A wrong password still builds the connector; the refusal appears only at doInventory,
        // with the HTTP status 401 in the message.
        try (DenodoConnector connector = connector(settings("wrong"))) {
            IllegalStateException refused = assertThrows(IllegalStateException.class, connector::doInventory);
            assertTrue(refused.getMessage().contains("401"), refused.getMessage());
        }
    }
}
