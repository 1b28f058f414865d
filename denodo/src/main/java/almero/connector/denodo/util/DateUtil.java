package almero.connector.denodo.util;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.util.StringUtil;

/**
 * Reads the dates that the catalog returns. Empty text gives null; text that does not parse gives
 * null and a warning.
 */
public class DateUtil {
    private static final SimpleLogger log = SimpleLogger.of(DateUtil.class);

    /**
     * The text of FORMATDATE('dd/MM/yyyy', ...).
     */
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private DateUtil() {
    }

    /**
     * ISO-8601 with an offset or Z; a date-time without offset is read as UTC.
     */
    public static Instant parseDateTime(TracingContext ctx, String value) {
        if (StringUtil.isEmpty(value)) return null;
        try {
            return OffsetDateTime.parse(value).toInstant();
        } catch (DateTimeParseException e) {
            try {
                return LocalDateTime.parse(value).toInstant(ZoneOffset.UTC);
            } catch (DateTimeParseException e2) {
                log.entry("denodo_parse_date_time_failure").context(ctx).with("value", value).warn();
                return null;
            }
        }
    }

    public static LocalDate parseDate(TracingContext ctx, String value) {
        if (StringUtil.isEmpty(value)) return null;
        try {
            return LocalDate.parse(value, DATE_FORMAT);
        } catch (DateTimeParseException e) {
            log.entry("denodo_parse_date_failure").context(ctx).with("value", value).warn();
            return null;
        }
    }
}
