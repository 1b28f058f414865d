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
import almero.connector.denodo.client.DenodoCatalogClient;
import almero.connector.denodo.client.Field;
import almero.connector.denodo.client.ImmutableSearch;
import almero.connector.denodo.client.ImmutableSearchFieldResponse;
import almero.connector.denodo.client.Search;
import almero.connector.denodo.client.SearchField;
import almero.connector.denodo.client.SearchFieldResponse;
import almero.connector.denodo.client.SearchRow;
import almero.connector.denodo.client.ViewDetail;
import almero.connector.denodo.client.ViewRef;
import almero.connector.denodo.util.DateUtil;
import almero.connector.denodo.util.TypeUtil;
import almero.connector.sample.DataSample;
import almero.connector.sample.DataSampleBuilder;
import almero.connector.sample.SampleCellValue;
import almero.connector.sample.SampleField;

public class DenodoDataSampler {
    private static final SimpleLogger log = SimpleLogger.of(DenodoFingerprintCollect.class);
    private final DenodoCatalogClient client;

    public DenodoDataSampler(DenodoCatalogClient client) {
        this.client = client;
    }

    /**
     * Empty when the view has no detail or an empty schema. Otherwise every schema field is
     * requested, and sampleSize is passed through to the query.
     */
    public Optional<DataSample> processDataSample(TracingContext ctx,
                                                  ViewRef viewRef,
                                                  int sampleSize) {
        log.entry("denodo_sample_data_start").context(ctx).more(viewRef.log("view_ref")).info();

        return client.getViewDetail(ctx, viewRef)
                .map(ViewDetail::getSchema)
                .filter(fields -> !fields.isEmpty())
                .map(this::toSearchFields)
                .map(fields -> processDataSample(ctx, viewRef, sampleSize, fields));
    }

    /**
     * The expression is the bare field name, so each column is selected unchanged.
     */
    private List<SearchFieldResponse> toSearchFields(List<Field> fields) {
        return fields.stream().map(field -> ImmutableSearchFieldResponse.builder()
                .field(field.getName())
                .expression(field.getName())
                .type(field.getType())
                .build()).collect(Collectors.toList());
    }


    private DataSample processDataSample(TracingContext ctx, ViewRef viewRef, int sampleSize, List<SearchFieldResponse> fields) {
        Search request = ImmutableSearch.builder()
                .name("data_sampling_extract")
                .database(viewRef.getDatabaseName())
                .view(viewRef.getViewName())
                .outputFields(fields)
                .type("VIEW")
                .build();

        final List<SearchRow> values = client.executeQuery(ctx, viewRef, sampleSize, request);

        DataSampleBuilder builder = DataSampleBuilder.of(readSchema(fields));
        if (!values.isEmpty()) {
            // Fields without a type are left out of this map, so their cells come out empty.
            // Duplicate field names would make toMap throw IllegalStateException.
            final Map<String, String> map = fields.stream().filter(field -> StringUtil.nonEmpty(field.type()))
                    .collect(Collectors.toMap(SearchField::field, SearchFieldResponse::type));
            values.stream()
                    .map(SearchRow::values)
                    .forEach(cols -> {
                        // Cells follow the order of the row's columns, not the schema. newRecord
                        // closes each row after its cells.
                        cols.forEach(col -> builder.newCell(readValue(ctx, col.value(), map.get(col.column()))));
                        builder.newRecord();
                    });
        }
        return builder.build();
    }

    private List<SampleField> readSchema(List<SearchFieldResponse> fields) {
        return fields.stream()
                .map(f -> SampleField.of(f.field(), TypeUtil.toSampleFieldType(f.type())))
                .collect(Collectors.toList());
    }

    /**
     * An empty value or type, or an unlisted type, gives an empty cell. Locale.ROOT keeps case
     * folding independent of the default locale. A numeric type with non-numeric text throws
     * NumberFormatException. Any boolean text other than "true", ignoring case, reads as false.
     */
    private SampleCellValue readValue(TracingContext ctx, @Nullable String value, String type) {
        if (StringUtil.anyEmpty(value, type)) return SampleCellValue.empty();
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
            case "localdate":
                return SampleCellValue.of(DateUtil.parseDate(ctx, value));
            default:
                return SampleCellValue.empty();
        }
    }
}
