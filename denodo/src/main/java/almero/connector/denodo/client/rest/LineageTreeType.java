/*
 * Classifies the lineage tree node type strings read from JSON. Each constant carries a
 * LineageTreeNature (VIEW, DATASOURCE or UNKNOWN), which nature() returns. Jackson builds the
 * constants through parse. Any name that matches no constant becomes UNKNOWN, so an unrecognized
 * type does not fail deserialization.
 */
package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum LineageTreeType {
    BASE(LineageTreeNature.VIEW),
    DF(LineageTreeNature.DATASOURCE),
    CUSTOM(LineageTreeNature.UNKNOWN),
    ESSBASE(LineageTreeNature.DATASOURCE),
    EXCEL(LineageTreeNature.DATASOURCE),
    FLATTEN(LineageTreeNature.VIEW),
    FORBIDDEN(LineageTreeNature.UNKNOWN),
    GROUPBY(LineageTreeNature.VIEW),
    INTERFACE(LineageTreeNature.VIEW),
    INTERSECT(LineageTreeNature.VIEW),
    JDBC(LineageTreeNature.DATASOURCE),
    JOIN(LineageTreeNature.VIEW),
    JSON(LineageTreeNature.DATASOURCE),
    LDAP(LineageTreeNature.DATASOURCE),
    MINUS(LineageTreeNature.VIEW),
    ODBC(LineageTreeNature.DATASOURCE),
    PROJECTION(LineageTreeNature.VIEW),
    SAPBWBAPI(LineageTreeNature.DATASOURCE),
    SAPERP(LineageTreeNature.DATASOURCE),
    SELECTION(LineageTreeNature.VIEW),
    STOREDPROCEDURE(LineageTreeNature.UNKNOWN),
    SUMMARY(LineageTreeNature.UNKNOWN),
    UNION(LineageTreeNature.VIEW),
    WS(LineageTreeNature.DATASOURCE),
    XML(LineageTreeNature.DATASOURCE),

    UNKNOWN(LineageTreeNature.UNKNOWN); // fallback

    private final LineageTreeNature nature;

    LineageTreeType(LineageTreeNature nature) {
        this.nature = nature;
    }

    public LineageTreeNature nature() {
        return nature;
    }

    @JsonCreator
    public static LineageTreeType parse(String type) {
        try {
            // Matching ignores case, so "join" and "Join" both give JOIN. A null type throws
            // NullPointerException at toUpperCase, which the catch below does not cover.
            return LineageTreeType.valueOf(type.toUpperCase());
        } catch (IllegalArgumentException e) {
            return LineageTreeType.UNKNOWN;
        }
    }
}
