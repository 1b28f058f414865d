/*
 * Feeds an accumulator with sampled rows of a view for fingerprinting. fillAccumulator calls init,
 * then reads the schema and keeps only the fields named in technicalNames, each mapped to a
 * JDataType. It then checks through rowCount that the view has a positive row count. If so,
 * processFingerprint runs a randomly ordered query sized by the config's fingerprint max rows and
 * passes each row to readRow as a column-to-value map; end runs in a finally block.
 * resolveExistingFieldAndType selects the same fields but groups their names by type, and it and
 * rowCount log failures and return empty results instead of throwing.
 */
package almero.connector.denodo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.util.StringUtil;
import almero.connector.denodo.client.rest.DenodoCatalogClient;
import almero.connector.denodo.client.rest.Field;
import almero.connector.denodo.client.rest.ImmutableSearch;
import almero.connector.denodo.client.rest.ImmutableSearchField;
import almero.connector.denodo.client.rest.Search;
import almero.connector.denodo.client.rest.SearchField;
import almero.connector.denodo.client.rest.SearchResponse;
import almero.connector.denodo.client.rest.SearchRow;
import almero.connector.denodo.client.rest.SearchValue;
import almero.connector.denodo.client.rest.ViewDetail;
import almero.connector.denodo.util.TypeUtil;
import almero.connector.jdk.IteratorAccumulatorJavaAdaptor;
import almero.connector.jdk.JDataType;
import almero.connector.source.SourceItemName;

public class DenodoFingerprintCollect {

    private static final SimpleLogger log = SimpleLogger.of(DenodoFingerprintCollect.class);

    /**
     * Read only for the fingerprint max rows passed to the sampling query.
     */
    private final DenodoConfig config;
    private final DenodoCatalogClient client;

    public DenodoFingerprintCollect(DenodoConfig config, DenodoCatalogClient client) {
        this.config = config;
        this.client = client;
    }

    /**
     * Every exception is caught and logged, never thrown. init runs before any read and end runs
     * in finally, so the accumulator is closed even when the schema lookup or the query fails or
     * no row is read. The row count only gates the sampling; its value is not used.
     */
    public void fillAccumulator(TracingContext ctx,
                                final ViewRef viewRef,
                                final List<String> technicalNames,
                                final IteratorAccumulatorJavaAdaptor resultSetAccumulator) {
        try {
            log.entry("denodo_fingerprint_start")
                    .context(ctx)
                    .more(viewRef.log("view_ref"))
                    .info();

            // Init accumulator
            resultSetAccumulator.init();

            // Transform an optional of ViewDetail into an optional of field name/type map
            client.getViewDetail(ctx, viewRef).map(ViewDetail::getSchema)
                    .filter(fields -> !fields.isEmpty())
                    .map(viewFields -> viewFields.stream()
                            .filter(field -> technicalNames.contains(field.getName()))
                            .collect(
                                    Collectors.toMap(
                                            Field::getName,
                                            field -> TypeUtil.toJDataType(field.getType())
                                    )))
                    .ifPresent(fieldTypeMap ->
                            // Then call get row count
                            rowCount(ctx, viewRef)
                                    // Then process fingerprint
                                    .ifPresent(rowCount -> processFingerprint(
                                            ctx,
                                            viewRef,
                                            fieldTypeMap,
                                            resultSetAccumulator
                                    ))
                    );

            // This is logged even when nothing was read, for example when the view detail was
            // missing, the schema was empty or the count was not positive.
            log.entry("denodo_fingerprint_success").context(ctx).info();
        } catch (Exception e) {
            log.entry("denodo_fingerprint_failure").context(ctx).error(e);
        } finally {
            resultSetAccumulator.end();
        }
    }

    /**
     * Returns empty when the client gives no count, when the count is zero or negative, or when
     * the client throws.
     */
    public Optional<Long> rowCount(TracingContext ctx, ViewRef viewRef) {
        try {
            log.entry("denodo_row_count_start")
                    .context(ctx)
                    .more(viewRef.log("view_ref"))
                    .info();

            Optional<Long> countedRows = client
                    .countRows(ctx, viewRef)
                    // Then keep only a positive row count
                    .filter(rowCount -> isRowCountGreaterThanZero(ctx, viewRef, rowCount));

            log.entry("denodo_row_count_success")
                    .context(ctx)
                    .more(viewRef.log("view_ref"))
                    .with("counted_rows", countedRows)
                    .info();

            return countedRows;
        } catch (Exception e) {
            log.entry("denodo_row_count_failure")
                    .context(ctx)
                    .more(viewRef.log("view_ref"))
                    .error(e);
        }
        return Optional.empty();
    }

    /**
     * Names that map to the same JDataType are merged into one list by concatenation. For example,
     * two selected fields of one type and one of another give a map with two keys, holding lists
     * of two and one names. Names in technicalNames that are absent from the schema are simply
     * missing, and a missing view gives an empty map.
     */
    public Map<JDataType, List<SourceItemName>> resolveExistingFieldAndType(
            final TracingContext ctx,
            final ViewRef viewRef,
            final List<String> technicalNames) {
        try {
            log.entry("denodo_resolve_existing_field_and_type_start")
                    .context(ctx)
                    .more(viewRef.log("view_ref"))
                    .info();

            Map<JDataType, List<SourceItemName>> columnsByTypeMap = client.getViewDetail(ctx, viewRef)
                    .map(ViewDetail::getSchema)
                    .map(fields -> fields.stream()
                            .filter(field -> technicalNames.contains(field.getName()))
                            .collect(
                                    Collectors.toMap(
                                            field -> TypeUtil.toJDataType(field.getType()),
                                            field -> List.of(SourceItemName.apply(field.getName())),
                                            (l1, l2) -> Stream.concat(l1.stream(), l2.stream()).collect(Collectors.toList())
                                    )))
                    .orElse(Map.of());

            // At debug level the whole map is logged; otherwise only the success event is logged
            // at info.
            if(log.isDebugEnabled()) {
                log.entry("denodo_resolve_existing_field_and_type_success")
                        .context(ctx)
                        .more(viewRef.log("view_ref"))
                        .with("columns_by_type_map", columnsByTypeMap)
                        .debug();
            } else {
                log.entry("denodo_resolve_existing_field_and_type_success")
                        .context(ctx)
                        .more(viewRef.log("view_ref"))
                        .info();
            }

            return columnsByTypeMap;
        } catch (Exception e) {
            log.entry("denodo_resolve_existing_field_and_type_failure")
                    .context(ctx)
                    .more(viewRef.log("view_ref"))
                    .error(e);
        }
        return Map.of();
    }

    /**
     * A zero or negative count is logged as a warning and rejected, so a count of 0 stops the
     * fingerprint before any query runs.
     */
    private boolean isRowCountGreaterThanZero(TracingContext ctx,
                                              ViewRef viewRef,
                                              Long rowCount) {
        boolean validRowCount = rowCount > 0;
        if (!validRowCount) {
            log.entry("denodo_fingerprint_invalid_row_count")
                    .context(ctx)
                    .more(viewRef.log("view_ref"))
                    .with("row_count", rowCount)
                    .warn();
        }
        return validRowCount;
    }

    private void processFingerprint(TracingContext ctx,
                                    ViewRef viewRef,
                                    Map<String, JDataType> fieldTypeMap,
                                    IteratorAccumulatorJavaAdaptor resultSetAccumulator) {
        // Ordering by RAND() makes the capped query return a random subset rather than the first
        // rows. The output fields come from the map's key set, so their order follows the map's
        // iteration, not the schema.
        Search sampleRequest = ImmutableSearch.builder()
                .name("select_columns")
                .database(viewRef.getDatabaseName())
                .view(viewRef.getViewName())
                .orderByFields(List.of(ImmutableSearchField.builder().field("RAND()").build()))
                .outputFields(buildOutputFields(fieldTypeMap.keySet()))
                .type("VIEW")
                .build();

        // Optional.stream yields zero or one response. peek logs the size of each non-empty row
        // list, and rows with no values are skipped before they are converted and handed to
        // readRow one by one.
        client.executeQuery(ctx, viewRef, config.getFingerprintMaxRows(), sampleRequest)
                .stream()
                .map(SearchResponse::rows)
                .filter(rows -> !rows.isEmpty())
                .peek(list -> log.entry("denodo_fingerprint_sample_rows_count")
                        .context(ctx)
                        .with("collected_sample_rows", list.size())
                        .info())
                .flatMap(e -> e.stream().map(SearchRow::values))
                .filter(values -> !values.isEmpty())
                .map(values -> prepareValues(fieldTypeMap, values))
                .forEach(resultSetAccumulator::readRow);
    }

    /**
     * Transform a list of {@link SearchValue} into a map of values by name. It casts each value according to the associated type.
     *
     * @param fieldTypeMap the map of fields and their associated {@link JDataType}
     * @param values list of {@link SearchValue} to map into a map
     * @return the map of value by their name.
     */
    private Map<String, Object> prepareValues(Map<String, JDataType> fieldTypeMap,
                                              List<SearchValue> values) {
        // Empty values are dropped, so a column whose value was empty is missing from the map. The
        // type comes from fieldTypeMap using the returned column name. Duplicate column names in
        // one row make toMap throw IllegalStateException.
        return values.stream()
                .filter(searchValue -> StringUtil.nonEmpty(searchValue.value()))
                .collect(Collectors.toMap(
                        SearchValue::column,
                        searchValue -> convert(fieldTypeMap.get(searchValue.column()), searchValue.value()))
                );
    }


    /**
     * Convert a value to a particular type.
     *
     * @param type {@link JDataType} to which the value will be cast
     * @param fieldValue the value to convert before sending
     * @return the converted value
     */
    private Object convert(JDataType type, String fieldValue) {
        // For example, a Long field with "42" becomes 42L, and a Double field with "1.5" becomes
        // 1.5. Text that fails to parse throws NumberFormatException, which escapes to
        // fillAccumulator's catch, so no later rows are read, but end is still called. Every other
        // type passes through as the raw string.
        switch (type) {
            case Long:
                return Long.parseLong(fieldValue);

            case Integer:
                return Integer.parseInt(fieldValue);

            case Double:
                return Double.parseDouble(fieldValue);

            case BigDecimal:
                return new BigDecimal(fieldValue);

            default:
                return fieldValue;
        }
    }

    /**
     * Each name becomes a search field with only its name set, in the iteration order of the given
     * set.
     */
    private List<SearchField> buildOutputFields(Set<String> fieldNames) {
        return fieldNames.stream()
                .map(name -> ImmutableSearchField.builder().field(name).build())
                .collect(Collectors.toList());
    }
}
