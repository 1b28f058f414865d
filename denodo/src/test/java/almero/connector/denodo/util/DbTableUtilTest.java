/*
 * Checks DbTableUtil.parseJdbcUrl, whose optional builder the parse helper builds, so each
 * expected DbTable is compared whole.
 */
package almero.connector.denodo.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Optional;

import org.junit.jupiter.api.Test;

import almero.connector.commons.db.DbEngine;
import almero.connector.commons.db.DbTable;
import almero.connector.commons.log.TracingContext;

class DbTableUtilTest {
    private static final TracingContext ctx = TracingContext.newConnector("test");

    private static Optional<DbTable> parse(String url) {
        return DbTableUtil.parseJdbcUrl(ctx, url).map(DbTable.Builder::build);
    }

    @Test
    void parsesEngineHostPortAndDatabase() {
        // The query string after the database is dropped.
        assertEquals(Optional.of(new DbTable(DbEngine.POSTGRESQL, "db.local", 5432, "sales")),
                parse("jdbc:postgresql://db.local:5432/sales?ssl=true"));
        assertEquals(Optional.of(new DbTable(DbEngine.ORACLE, "ora", 1521, "ORCL")), parse("jdbc:oracle:thin:@ora:1521/ORCL"));
        // The prefix is matched regardless of case; no port gives null and no path gives an empty
        // database.
        assertEquals(Optional.of(new DbTable(DbEngine.HIVE, "hive", null, "")), parse("JDBC:hive2://hive"));
        // An engine that is not recognised still yields host, port and database.
        assertEquals(Optional.of(new DbTable(DbEngine.UNKNOWN, "h2", 1, "x")), parse("jdbc:h2://h2:1/x"));
    }

    @Test
    void bigQueryKeepsTheEngineOnly() {
        // For BigQuery only the engine is kept.
        assertEquals(Optional.of(new DbTable(DbEngine.BIGQUERY, null, null, null)),
                parse("jdbc:bigquery://https://www.googleapis.com/bigquery/v2:443;ProjectId=p"));
    }

    @Test
    void emptyOrForeignTextGivesEmpty() {
        // Empty text, null and a non-JDBC scheme all give empty.
        assertEquals(Optional.empty(), parse(""));
        assertEquals(Optional.empty(), parse(null));
        assertEquals(Optional.empty(), parse("http://db.local:5432/sales"));
    }
}
