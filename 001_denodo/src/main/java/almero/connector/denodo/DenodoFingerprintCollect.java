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
import almero.connector.denodo.client.DenodoCatalogClient;
import almero.connector.denodo.client.Field;
import almero.connector.denodo.client.ImmutableSearch;
import almero.connector.denodo.client.ImmutableSearchCondition;
import almero.connector.denodo.client.ImmutableSearchField;
import almero.connector.denodo.client.Search;
import almero.connector.denodo.client.SearchCondition;
import almero.connector.denodo.client.SearchField;
import almero.connector.denodo.client.SearchRow;
import almero.connector.denodo.client.SearchValue;
import almero.connector.denodo.client.ViewDetail;
import almero.connector.denodo.client.ViewRef;
import almero.connector.denodo.util.TypeUtil;
import almero.connector.jdk.IteratorAccumulatorJavaAdaptor;
import almero.connector.jdk.JDataType;
import almero.connector.source.SourceItemName;

/**
 * Samples column values of one view and feeds them row by row to an accumulator, converted to the
 * Java type mapped from each field's declared type.
 */
public class DenodoFingerprintCollect {

    private static final SimpleLogger log = SimpleLogger.of(DenodoFingerprintCollect.class);
    private final long samplingAmount;
    private final DenodoCatalogClient client;

    public DenodoFingerprintCollect(long samplingAmount, DenodoCatalogClient client) {
        this.samplingAmount = samplingAmount;
        this.client = client;
    }

    /**
     * Start points for the collect of fingerprint values.
     */
    public void fillAccumulator(TracingContext ctx, ViewRef viewRef, List<String> technicalNames, IteratorAccumulatorJavaAdaptor resultSetAccumulator) {
        try {
            log.entry("denodo_fingerprint_start")
                .context(ctx)
                .more(viewRef.log("view_ref"))
                .info();

            resultSetAccumulator.init();

            // Only requested columns present in the schema are sampled. An absent detail, an empty
            // schema or a zero count skips the query entirely. Duplicate field names make toMap
            // throw, which ends in the failure log.
            client.getViewDetail(ctx, viewRef)
                .map(ViewDetail::getSchema)
                .filter(fields -> !fields.isEmpty())
                .map(viewFields -> viewFields.stream()
                    .filter(field -> technicalNames.contains(field.getName()))
                    .collect(Collectors.toMap(Field::getName, field -> TypeUtil.toJDataType(field.getType()))))
                .ifPresent(fieldTypeMap -> rowCount(ctx, viewRef)
                    .ifPresent(rowCount -> processFingerprint(ctx, viewRef, fieldTypeMap, rowCount, resultSetAccumulator)));

            resultSetAccumulator.end();

            log.entry("denodo_fingerprint_success")
                .context(ctx)
                .info();

        } catch (Exception e) {
            log.entry("denodo_fingerprint_failure").context(ctx).error(e);
        } finally {
            // Fail Save, always instruct the accumulator.
            resultSetAccumulator.end();
        }
    }

    /**
     * @return an empty optional when no rows or an error occurred.
     */
    public Optional<Long> rowCount(TracingContext ctx, ViewRef viewRef) {
        try {
            log.entry("denodo_row_count_start")
                .context(ctx)
                .more(viewRef.log("view_ref"))
                .info();

            Optional<Long> countedRows = client.countRows(ctx, viewRef)
                .filter(rowCount -> isRowCountGreaterThanZero(ctx, viewRef, rowCount));

            log.entry("denodo_row_count_success")
                .context(ctx)
                .more(viewRef.log("view_ref"))
                .with("counted_rows", countedRows)
                .info();

            return countedRows;
        } catch (Exception e) {
            log.entry("denodo_row_count_failure").context(ctx).more(viewRef.log("view_ref")).error(e);
            return Optional.empty();
        }
    }

    /**
     * Groups the requested columns by mapped type, concatenating names that share a type. An
     * absent view detail or any failure returns an empty map.
     */
    public Map<JDataType, List<SourceItemName>> resolveExistingFieldAndType(TracingContext ctx, ViewRef viewRef, List<String> technicalNames) {
        try {
            log.entry("denodo_resolve_existing_field_and_type_start")
                .context(ctx)
                .more(viewRef.log("view_ref"))
                .info();

            Map<JDataType, List<SourceItemName>> columnsByTypeMap =
                client.getViewDetail(ctx, viewRef)
                    .map(ViewDetail::getSchema)
                    .map(fields -> fields.stream()
                        .filter(field -> technicalNames.contains(field.getName()))
                        .collect(Collectors.toMap(
                            field -> TypeUtil.toJDataType(field.getType()),
                            field -> List.of(SourceItemName.apply(field.getName())),
                            (l1, l2) -> Stream.concat(l1.stream(), l2.stream()).collect(Collectors.toList()))))
                    .orElse(Map.of());

            if (log.isDebugEnabled()) {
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
            return Map.of();
        }
    }

    private boolean isRowCountGreaterThanZero(TracingContext ctx, ViewRef viewRef, Long rowCount) {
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

    /**
     * The row count doubles as the query limit. The random condition thins the rows returned, and
     * rows with no values are dropped before conversion.
     */
    private void processFingerprint(TracingContext ctx, ViewRef viewRef, Map<String, JDataType> fieldTypeMap, long rowCount,
                                    IteratorAccumulatorJavaAdaptor resultSetAccumulator) {

        Search sampleRequest = ImmutableSearch.builder()
            .name("select_columns")
            .database(viewRef.getDatabaseName())
            .view(viewRef.getViewName())
            .outputFields(buildOutputFields(fieldTypeMap.keySet()))
            .simpleConditions(buildRandomExpression(ctx, rowCount))
            .type("VIEW")
            .build();

        client.executeQuery(ctx, viewRef, rowCount, sampleRequest)
            .stream()
            .map(SearchRow::values)
            .filter(values -> values != null && !values.isEmpty())
            .map(values -> prepareValues(fieldTypeMap, values))
            .forEach(resultSetAccumulator::readRow);
    }

    /**
     * Values that are null or empty are left out, so a row map may lack some columns. A column
     * repeated within one row makes toMap throw.
     */
    private Map<String, Object> prepareValues(Map<String, JDataType> fieldTypeMap, List<SearchValue> values) {
        return values.stream()
            // Skip null or empty values.
            .filter(searchValue -> StringUtil.nonEmpty(searchValue.value()))
            .collect(Collectors.toMap(
                SearchValue::column,
                searchValue -> convert(fieldTypeMap.get(searchValue.column()), searchValue.value())));
    }

    /**
     * Type must be non-null, since a switch on a null enum throws NullPointerException. A column
     * absent from the field map hits this case. Unparsable numbers throw NumberFormatException up
     * to fillAccumulator.
     */
    private Object convert(JDataType type, String fieldValue) {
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

    private List<SearchField> buildOutputFields(Set<String> fieldNames) {
        return fieldNames.stream()
            .map(name -> ImmutableSearchField.builder()
                .field(name)
                .expression(name)
                .build())
            .collect(Collectors.toList());
    }

    /**
     * Builds a single condition such as "RAND() < 2.0", with the bound taken from
     * percentageOfRows.
     */
    private List<SearchCondition> buildRandomExpression(TracingContext ctx, long rowCount) {
        String randomExpression = "RAND() < " + percentageOfRows(rowCount);
        log.entry("denodo_fingerprint_sample")
            .context(ctx)
            .with("condition_expression", randomExpression)
            .debug();

        return List.of(ImmutableSearchCondition.builder()
            .expression(randomExpression)
            .build());
    }

    /**
     * Integer division before clamping to 0..100. With samplingAmount 1000 and 50000 rows, 100000
     * / 50000 gives 2.0. With 300000 rows it truncates to 0.0, and with 10 rows it caps at 100.0.
     * A zero count is treated as 1.
     */
    private Float percentageOfRows(long totalNbRows) {
        return Math.min(Math.max(samplingAmount * 100L / Math.max(totalNbRows, 1L), 0L), 100F);
    }

}
