/*
 * Builds a data sample for a view: it reads the view's schema, turns each schema field into an
 * output column, runs a search on the view, and converts each returned cell into a typed sample
 * value. The public processDataSample fetches the view detail, drops views whose schema is empty,
 * maps the fields, and hands them to the private overload. That overload builds the request and
 * fills a DataSampleBuilder whose columns come from readSchema. Fields typed "localdate" get a
 * FORMATDATE expression in the request, and readValue parses those values as dates.
 */
package almero.connector.denodo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.jetbrains.annotations.Nullable;

import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.util.StringUtil;
import almero.connector.denodo.client.rest.DenodoCatalogClient;
import almero.connector.denodo.client.rest.Field;
import almero.connector.denodo.client.rest.ImmutableSearch;
import almero.connector.denodo.client.rest.ImmutableSearchFieldResponse;
import almero.connector.denodo.client.rest.Search;
import almero.connector.denodo.client.rest.SearchField;
import almero.connector.denodo.client.rest.SearchFieldResponse;
import almero.connector.denodo.client.rest.SearchResponse;
import almero.connector.denodo.client.rest.SearchRow;
import almero.connector.denodo.client.rest.ViewDetail;
import almero.connector.denodo.util.DateUtil;
import almero.connector.denodo.util.TypeUtil;
import almero.connector.sample.DataSample;
import almero.connector.sample.DataSampleBuilder;
import almero.connector.sample.SampleCellValue;
import almero.connector.sample.SampleField;

/**
 * Generates a {@link DataSample} for a Denodo view.
 *
 * <p>It requires a {@link DenodoCatalogClient} to read the data.
 */
public class DenodoDataSampler {

    private static final SimpleLogger log = SimpleLogger.of(DenodoDataSampler.class);
    /**
     * This type name does two jobs: toSearchFields uses it to add the FORMATDATE expression, and
     * readValue uses it to pick the date-only parse, so both places must see the same value.
     */
    private static final String formatDateType = "localdate";

    private final DenodoCatalogClient client;

    public DenodoDataSampler(DenodoCatalogClient client) {
        this.client = client;
    }

    /**
     * Returns empty when the view detail is absent or its schema has no fields; otherwise it
     * returns a sample, which holds no records if the query yields no rows.
     */
    public Optional<DataSample> processDataSample(TracingContext ctx, ViewRef viewRef, int sampleSize) {
        log.entry("denodo_sample_data_start")
                .context(ctx)
                .more(viewRef.log("view_ref"))
                .info();
        return client.getViewDetail(ctx, viewRef).map(ViewDetail::getSchema)
                .filter(fields -> !fields.isEmpty())
                .map(this::toSearchFields)
                .map(fields -> processDataSample(ctx, viewRef, sampleSize, fields));
    }

    /**
     * Keeps the schema order and types, and leaves the expression null for every type except
     * localdate. For example, a localdate field named birth gets FORMATDATE('dd/MM/yyyy',
     * "birth").
     */
    private List<SearchFieldResponse> toSearchFields(List<Field> fields) {
        return fields.stream()
                .map(field -> ImmutableSearchFieldResponse.builder()
                        .field(field.getName())
                        .type(field.getType())
                        .expression(formatDateType.equals(field.getType())
                                ? String.format("FORMATDATE('dd/MM/yyyy', \"%s\")", field.getName())
                                : null)
                        .build())
                .collect(Collectors.toList());
    }
    private DataSample processDataSample(TracingContext ctx,
                                         ViewRef viewRef,
                                         int sampleSize,
                                         List<SearchFieldResponse> fields) {
        Search request = ImmutableSearch.builder()
                .name("data_sampling_extract")
                .database(viewRef.getDatabaseName())
                .view(viewRef.getViewName())
                .outputFields(fields)
                .type("VIEW")
                .build();

        Optional<SearchResponse> searchResponse = client.executeQuery(ctx, viewRef, sampleSize, request);

        // The builder's columns come from the schema before the query result is checked, so a
        // missing or empty response still yields a sample with columns and no records.
        DataSampleBuilder builder = DataSampleBuilder.of(readSchema(fields));
        searchResponse.map(SearchResponse::rows)
                .filter(rows -> !rows.isEmpty())
                .ifPresent(rows -> buildDataSamplerFromValues(ctx, fields, rows, builder))
        ;

        return builder.build();
    }

    private void buildDataSamplerFromValues(TracingContext ctx,
                                            List<SearchFieldResponse> fields,
                                            List<SearchRow> rows,
                                            DataSampleBuilder builder) {
        // Fields with an empty type are left out, so their cells look up a null type and readValue
        // turns them into empty values. Collectors.toMap throws IllegalStateException if two
        // fields share a name.
        Map<String, String> typeByColumn = fields.stream()
                .filter(field -> StringUtil.nonEmpty(field.type()))
                .collect(Collectors.toMap(SearchField::field, SearchFieldResponse::type));
         rows.stream().map(SearchRow::values)
                .forEach(cols -> {
                    // Cells are added in the order each row lists its values, and newRecord after
                    // each row closes that record.
                    cols.forEach(col -> builder.newCell(readValue(ctx, col.value(), typeByColumn.get(col.column()))));
                    builder.newRecord();
                });
    }

    private List<SampleField> readSchema(List<SearchFieldResponse> fields) {
        return fields.stream()
                .map(f -> SampleField.of(f.field(), TypeUtil.toSampleFieldType(f.type())))
                .collect(Collectors.toList());
    }

    /**
     * Type names are lowercased with Locale.ROOT, so the match does not depend on the default
     * locale. All numeric types become BigDecimal, and text that is not a number makes new
     * BigDecimal throw NumberFormatException to the caller. Boolean.parseBoolean gives false for
     * anything other than "true" in any case. Unknown types give an empty cell.
     */
    private SampleCellValue readValue(TracingContext ctx, @Nullable String value, String type) {
        if (StringUtil.anyEmpty(value, type)) {
            return SampleCellValue.empty();
        }
        switch (type.toLowerCase(Locale.ROOT)) {
            case "string":
            case "text":
            case "varchar":
                return SampleCellValue.of(value);
            case "int":
            case "long":
            case "float":
            case "double":
            case "decimal":
                return SampleCellValue.of(new BigDecimal(value));
            case "boolean":
                return SampleCellValue.of(Boolean.parseBoolean(value));
            case "date":
                return SampleCellValue.of(DateUtil.parseDateTime(ctx, value));
            // A static final String is a compile-time constant, which is why it can serve as a
            // case label here; lowercase "localdate" matches after toLowerCase.
            case formatDateType:
                return SampleCellValue.of(DateUtil.parseDate(ctx, value));
        }

        return SampleCellValue.empty();
    }

}
