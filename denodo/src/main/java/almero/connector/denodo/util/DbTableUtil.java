/*
 * Turns a JDBC URL into a DbTable builder preset with the engine, host, port and database.
 * parseJdbcUrl matches the URL against one regular expression, maps its engine segment through
 * toDbEngine, and fills the builder from the named groups. An empty or non-matching URL is logged
 * and gives an empty Optional. A port that cannot be parsed is logged quietly and left unset, and
 * the rest of the builder is still returned.
 */
package almero.connector.denodo.util;

import static almero.connector.commons.db.DbEngine.ATHENA;
import static almero.connector.commons.db.DbEngine.BIGQUERY;
import static almero.connector.commons.db.DbEngine.DATABRICKS;
import static almero.connector.commons.db.DbEngine.DB2;
import static almero.connector.commons.db.DbEngine.DENODO;
import static almero.connector.commons.db.DbEngine.HIVE;
import static almero.connector.commons.db.DbEngine.MARIADB;
import static almero.connector.commons.db.DbEngine.MYSQL;
import static almero.connector.commons.db.DbEngine.NETEZZA;
import static almero.connector.commons.db.DbEngine.ORACLE;
import static almero.connector.commons.db.DbEngine.POSTGRESQL;
import static almero.connector.commons.db.DbEngine.REDSHIFT;
import static almero.connector.commons.db.DbEngine.SNOWFLAKE;
import static almero.connector.commons.db.DbEngine.SQLSERVER;
import static almero.connector.commons.db.DbEngine.TERADATA;
import static almero.connector.commons.db.DbEngine.UNKNOWN;

import java.util.Locale;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import almero.connector.commons.db.DbEngine;
import almero.connector.commons.db.DbTable;
import almero.connector.commons.db.DbTable.Builder;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.util.StringUtil;

public class DbTableUtil {
    private DbTableUtil() {
    }

    private static final Pattern jdbcUrlPattern = Pattern
            .compile("^(?i)jdbc:(?<engine>[a-z0-9]+):(thin:@)?(//)?(?<host>[^:/]+)(:(?<port>\\d+))?(/?(?<db>[^;?]*)?).*");

    private static final SimpleLogger log = SimpleLogger.of(DbTableUtil.class);

    public static Optional<Builder> parseJdbcUrl(TracingContext ctx, String jdbcUrl) {
        if (StringUtil.isEmpty(jdbcUrl)) {
            log.entry("denodo_cannot_parse_empty_jdbc_url").context(ctx).error();
            return Optional.empty();
        }
        Matcher matcher = jdbcUrlPattern.matcher(jdbcUrl);
        if (!matcher.matches()) {
            log.entry("denodo_parse_jdbc_url_failure").context(ctx).with("jdbc_url", jdbcUrl)
                    .error();
            return Optional.empty();
        }
        String engine = matcher.group("engine");
        DbEngine dbEngine = toDbEngine(engine);

        Builder builder = DbTable.builder(dbEngine);
        // Host, port and database are not taken from BigQuery and Athena URLs
        if (BIGQUERY == dbEngine || ATHENA == dbEngine)
            return Optional.of(builder);

        // The host group always has at least one character when the URL matched, because the
        // pattern needs one there.
        builder.host(matcher.group("host"));
        String port = matcher.group("port");
        // The port group is absent when the URL has none, and the builder's port then stays unset.
        if (StringUtil.nonEmpty(port)) {
            try {
                // The pattern allows digits only, so this parse fails only on overflow. For
                // example, "99999999999" exceeds int and is logged.
                int portAsInt = Integer.parseInt(port);
                builder.port(portAsInt);
            } catch (NumberFormatException e) {
                log.entry("denodo_parse_jdbc_url_parse_port_failure")
                        .context(ctx)
                        .with("raw_port", port)
                        .veryQuiet()
                        .error(e);
            }
        }
        String database = matcher.group("db");
        builder.database(database);

        return Optional.of(builder);
    }

    /**
     * Lower-cases with Locale.ROOT so that the default locale's case rules cannot alter the engine
     * text. The Hive prefix is hive2 and Athena's is awsathena. Anything else, such as sqlite,
     * maps to UNKNOWN, and the caller still returns a builder for it.
     */
    private static DbEngine toDbEngine(String engine) {
        switch (engine.toLowerCase(Locale.ROOT)) {
            case "bigquery":
                return BIGQUERY;
            case "databricks":
                return DATABRICKS;
            case "db2":
                return DB2;
            case "hive2":
                return HIVE;
            case "mariadb":
                return MARIADB;
            case "mysql":
                return MYSQL;
            case "netezza":
                return NETEZZA;
            case "oracle":
                return ORACLE;
            case "postgresql":
                return POSTGRESQL;
            case "redshift":
                return REDSHIFT;
            case "snowflake":
                return SNOWFLAKE;
            case "sqlserver":
                return SQLSERVER;
            case "teradata":
                return TERADATA;
            case "denodo":
                return DENODO;
            case "awsathena":
                return ATHENA;
            default:
                return UNKNOWN;
        }
    }
}
