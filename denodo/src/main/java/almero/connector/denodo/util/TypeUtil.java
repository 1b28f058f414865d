/*
 * Maps catalog type names in two steps: toJDataType lowercases the name and switches on it, and
 * toSampleFieldType switches on that result, so the two mappings always agree. A null name is
 * switched as empty text and so falls to Unknown, like any unlisted name.
 */
package almero.connector.denodo.util;

import java.util.Locale;

import almero.connector.jdk.JDataType;
import almero.connector.sample.SampleFieldType;

/**
 * Maps the catalog's column type names to the scanner's data and sample types. Names are matched
 * ignoring case; an unknown or missing name gives the unknown type.
 */
public class TypeUtil {
    private TypeUtil() {
    }

    public static JDataType toJDataType(String type) {
        // Locale.ROOT keeps the lowering the same under any default locale, so "INT" always
        // becomes "int".
        switch (type == null ? "" : type.toLowerCase(Locale.ROOT)) {
            case "string":
            case "text":
            case "varchar":
                return JDataType.String;
            case "int":
                return JDataType.Integer;
            case "long":
                return JDataType.Long;
            case "float":
            case "double":
                return JDataType.Double;
            case "decimal":
                return JDataType.BigDecimal;
            case "boolean":
                return JDataType.Boolean;
            // "date" gives DateTime and only "localdate" gives the day-only Date.
            case "date":
                return JDataType.DateTime;
            case "localdate":
                return JDataType.Date;
            default:
                return JDataType.Unknown;
        }
    }

    public static SampleFieldType toSampleFieldType(String type) {
        // All four numeric data types collapse to NUMBER; Unknown falls to the default.
        switch (toJDataType(type)) {
            case String:
                return SampleFieldType.STRING;
            case Integer:
            case Long:
            case Double:
            case BigDecimal:
                return SampleFieldType.NUMBER;
            case Boolean:
                return SampleFieldType.BOOLEAN;
            case DateTime:
                return SampleFieldType.DATETIME;
            case Date:
                return SampleFieldType.DATE;
            default:
                return SampleFieldType.UNKNOWN;
        }
    }
}
