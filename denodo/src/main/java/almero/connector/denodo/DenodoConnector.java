/*
 * Turns a Denodo catalog, reached through DenodoCatalogClient, into source items for the connector
 * framework. Inventory walks the servers that have a URL, lists each one's views, keeps those the
 * filter accepts and emits one source path per view. Extraction parses a path back into a ViewRef
 * and fetches the view, its detail and its lineage tree. It builds a dataset and, when the lineage
 * tree has children, a CREATEVIEW process linking the input views to that dataset. Sampling,
 * fingerprint accumulation, row counting and field/type resolution are handed to DenodoDataSampler
 * and DenodoFingerprintCollect, each with its own tracing context, and close releases the client.
 */
package almero.connector.denodo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.zeepath.ZeePathProcessor;
import almero.connector.commons.zeepath.ZeePaths;
import almero.connector.denodo.client.rest.DenodoCatalogClient;
import almero.connector.denodo.client.rest.Field;
import almero.connector.denodo.client.rest.LineageTree;
import almero.connector.denodo.client.rest.LineageTreeNature;
import almero.connector.denodo.client.rest.LineageTreeType;
import almero.connector.denodo.client.rest.NamedItem;
import almero.connector.denodo.client.rest.Server;
import almero.connector.denodo.client.rest.View;
import almero.connector.denodo.client.rest.ViewDetail;
import almero.connector.denodo.util.DateUtil;
import almero.connector.denodo.util.TypeUtil;
import almero.connector.filter.Filter;
import almero.connector.filter.FilterItem;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.jdk.IteratorAccumulatorJavaAdaptor;
import almero.connector.jdk.JDataType;
import almero.connector.jdk.JDatasetWithAnalyzeSamplingFromIteratorAndSampleCollect;
import almero.connector.jdk.PropertyValueMap;
import almero.connector.jdk.TagValue;
import almero.connector.libs.time.TimeKeeper;
import almero.connector.sample.DataSample;
import almero.connector.source.InternItemReference;
import almero.connector.source.SourceDataset;
import almero.connector.source.SourceField;
import almero.connector.source.SourceItem;
import almero.connector.source.SourceItemName;
import almero.connector.source.SourcePath;
import almero.connector.source.SourceProcess;
import almero.connector.source.ZeePath;

public class DenodoConnector extends JDatasetWithAnalyzeSamplingFromIteratorAndSampleCollect {
    private static final SimpleLogger log = SimpleLogger.of(DenodoConnector.class);

    /**
     * Serves fingerprint accumulation, row-count estimates and field/type resolution for a view.
     */
    private final DenodoFingerprintCollect fingerprintCollect;
    private final DenodoDataSampler dataSampler;
    /**
     * Catalog client used by both inventory and extraction; it is closed in close().
     */
    private final DenodoCatalogClient client;
    /**
     * Put into every tracing context built here and into the close-failure log.
     */
    private final String connectionCode;
    /**
     * Decides which views the inventory keeps.
     */
    private final Filter filter;

    public DenodoConnector(DenodoFingerprintCollect fingerprintCollect,
                           DenodoDataSampler dataSampler,
                           DenodoCatalogClient client,
                           String connectionCode,
                           Filter filter) {
        this.fingerprintCollect = fingerprintCollect;
        this.dataSampler = dataSampler;
        this.client = client;
        this.connectionCode = connectionCode;
        this.filter = filter;
    }

    @Override
    public Iterator<SourcePath> doInventory() {
        TracingContext ctx = TracingContext.inventory(connectionCode);
        log.entry("denodo_inventory_start").context(ctx).info();

        return client.listServers(ctx).stream()
                .filter(s -> s.getUrl() != null)
                .flatMap(server -> client.listViews(ctx, server.getUrl()).stream()
                        .filter(view -> inventoryFilter(server, view))
                        .map(view -> ViewRef.of(server.getUrl(), view))
                        .map(viewRef -> ZeePaths.sourcePath(viewRef.toZeePath()))
                )
                .peek(path -> log.entry("denodo_inventory_item_found").context(ctx)
                        .with("path", () -> path.path().escapedValue())
                        .with("label", () -> path.label().getOrElse(() -> "")).debug())
                .iterator();
    }

    /**
     * Wraps the server and view into a FilterItem through DenodoFilter.viewItem and asks the
     * configured filter whether it matches.
     */
    private boolean inventoryFilter(Server server, View view) {
        FilterItem item = DenodoFilter.viewItem(server, view);
        return filter.matches(item);
    }

    @Override
    public Iterable<SourceItem> doExtractItems(ZeePath path) {
        TracingContext ctx = TracingContext.extractItem(connectionCode, path);
        log.entry("denodo_extract_items_start").context(ctx).info();

        return ZeePathProcessor.<ViewRef, Iterable<SourceItem>>builder("denodo_extract_item")
                .parser(ViewRef::parse)
                .processor(ref -> extractItem(ctx, ref))
                .defaultResult(List::of)
                .build()
                .process(ctx, path);
    }

    /**
     * Yields an empty list when the view is missing or its detail is absent; otherwise the
     * four-argument overload builds the items.
     */
    private List<SourceItem> extractItem(TracingContext ctx, ViewRef ref) {

        final View view = client.getView(ctx, ref);
        // A missing view is logged with its reference and gives an empty result rather than an
        // exception.
        if (view == null) {
            log.entry("denodo_extract_item_view_not_found").more(ref.log("view")).warn();
            return List.of();
        }

        return client.getViewDetail(ctx, ref)
                .map(viewDetail -> extractItem(ctx, ref, view, viewDetail))
                .orElse(List.of());
    }

    private List<SourceItem> extractItem(TracingContext ctx, ViewRef ref, View view, ViewDetail viewDetail) {

        final SourceProcess sourceProcess;
        PropertyValueMap technicalMetaDatas;
        LineageTree lineageTree = client.getLineageTree(ctx, ref);
        // A null or childless lineage tree means no process and an empty starting metadata map.
        if (lineageTree != null && !lineageTree.children().isEmpty()) {
            sourceProcess = extractLineage(ref, lineageTree);
            technicalMetaDatas = childInfos(lineageTree);
        } else {
            sourceProcess = null;
            technicalMetaDatas = PropertyValueMap.create();
        }

        final List<SourceField> fields = getSourceFields(viewDetail.getSchema());

        // The lineage-derived datasource entries come first, and the view's database, subtype,
        // parsed modification date, path, tags and categories are added on top; each put's result
        // is reassigned.
        technicalMetaDatas = technicalMetaDatas
                .put(DenodoMetadata.DATABASE_NAME, view.getDb())
                .put(DenodoMetadata.TYPE_MD, List.of(new TagValue(view.getElementSubtype())))
                .put(DenodoMetadata.MODIFICATION_DATE, DateUtil.parseDateTime(ctx, view.getLastModificationDate()))
                .put(DenodoMetadata.PATH, view.getPath())
                .put(DenodoMetadata.TAGS, formatList(viewDetail.getTags()))
                .put(DenodoMetadata.CATEGORIES, formatList(viewDetail.getCategories()));

        SourceDataset dataset = ConnectorBuilders.sourceDataset(view.getName())
                .nativePath(ref.toZeePath())
                .fields(fields)
                .description(view.getDescription())
                .technicalMetadata(technicalMetaDatas)
                .updateTime(TimeKeeper.now())
                .build();

        // The dataset comes first, and the process is appended only when the lineage produced one.
        return sourceProcess != null ? List.of(dataset, sourceProcess) : List.of(dataset);
    }

    /**
     * Native indexes count only non-null fields, because the counter advances after the filter.
     * For [a, null, b], a gets 0 and b gets 1. The AtomicInteger lets the lambda advance the
     * counter, and the sequential stream keeps the schema order. Each field's name serves as both
     * its name and its key.
     */
    private List<SourceField> getSourceFields(List<Field> fields) {
        final AtomicInteger index = new AtomicInteger();
        return fields.stream()
                .filter(Objects::nonNull)
                .map(field -> ConnectorBuilders.sourceField(field.getName())
                        .key(field.getName())
                        .nativeIndex(index.getAndIncrement())
                        .nativeType(field.getType())
                        .dataType(TypeUtil.toJDataType(field.getType()))
                        .description(field.getDescription())
                        .build())
                .collect(Collectors.toList());
    }

    /**
     * The inputs are the view references found under the root's children, and the single output is
     * the view's own path. The process is named CREATEVIEW followed by the view name and is placed
     * at the ref's process path.
     */
    private SourceProcess extractLineage(ViewRef viewRef, LineageTree lineageTree) {
        final List<InternItemReference> inputs = lineageTree
                .children().stream().flatMap(child -> childReference(viewRef, child))
                .collect(Collectors.toList());
        return ConnectorBuilders.sourceProcess("CREATEVIEW " + viewRef.getViewName())
                .nativePath(viewRef.processZeePath().escapedValue())
                .itemReferenceIn(inputs)
                .itemReferenceOut(List.of(InternItemReference.apply(viewRef.toZeePath())))
                .updateTime(TimeKeeper.now())
                .build();
    }

    /**
     * Nodes whose nature is not VIEW contribute nothing. A private node is not referenced itself;
     * its children are searched recursively, so a view reached through private intermediates is
     * linked directly. Any other view node becomes a ViewRef on the parent's server URL with the
     * node's own database and name.
     */
    private Stream<InternItemReference> childReference(ViewRef viewRef, LineageTree child) {
        if (child.type().nature() != LineageTreeNature.VIEW) return Stream.empty();
        if (child.privateNode())
            return child.children().stream().flatMap(grandChild -> childReference(viewRef, grandChild));
        final ViewRef childRef = ImmutableViewRef.builder()
                .serverUrl(viewRef.getServerUrl())
                .databaseName(child.database())
                .viewName(child.name())
                .build();
        return Stream.of(InternItemReference.apply(childRef.toZeePath()));
    }

    /**
     * Only a BASE-type tree is inspected. Only its first DATASOURCE-nature child is recorded,
     * after which the loop stops. Any other tree leaves the map empty.
     */
    private PropertyValueMap childInfos(LineageTree lineageTree) {
        PropertyValueMap infos = PropertyValueMap.create();
        if (lineageTree.type() == LineageTreeType.BASE)
            for (LineageTree child : lineageTree.children()) {
                if (child.type().nature() == LineageTreeNature.DATASOURCE) {
                    infos = infos.put(DenodoMetadata.DATASOURCE_NAME, List.of(new TagValue(child.name())));
                    infos = infos.put(DenodoMetadata.DATASOURCE_TYPE, List.of(new TagValue(child.type().toString())));
                    break;
                }
            }
        return infos;
    }

    /**
     * Joins the item names with a comma and space: tags named a and b give "a, b".
     */
    private <T extends NamedItem> String formatList(List<T> list) {
        return list.stream().map(NamedItem::getName).collect(Collectors.joining(", "));
    }

    @Override
    public Optional<DataSample> sampleData(ZeePath path, int sampleSize) {
        return dataSampler.processDataSample(TracingContext.dataSampling(connectionCode, path), ViewRef.parse(path), sampleSize);
    }

    @Override
    public void doAccumulateIterator(ZeePath zeePath, List<String> technicalNames, IteratorAccumulatorJavaAdaptor iteratorAccumulatorJavaAdaptor) {
        // The requested technical names go both into the tracing context and to the collector,
        // which fills the adaptor.
        fingerprintCollect.fillAccumulator(TracingContext.fingerprint(connectionCode, zeePath, technicalNames), ViewRef.parse(zeePath), technicalNames, iteratorAccumulatorJavaAdaptor);
    }

    @Override
    public long doEstimateCount(ZeePath path) {
        // When the collector provides no row count, 0 is reported.
        return fingerprintCollect.rowCount(TracingContext.estimateCount(connectionCode, path), ViewRef.parse(path)).orElse(0L);
    }

    @Override
    public Map<JDataType, List<SourceItemName>> doResolveExistingFieldAndType(ZeePath zeePath, List<String> technicalNames) {
        return fingerprintCollect.resolveExistingFieldAndType(TracingContext.checkFieldAndType(connectionCode,zeePath,technicalNames),ViewRef.parse(zeePath),technicalNames);
    }

    @Override
    public void close() {
        try {
            client.close();
        } catch (Exception e) {
            log.entry("denodo_connector_close_failed").with("connection_code", connectionCode).error(e);
        }
    }
}
