/* Stand-in for the scanner's connector SDK: the database engines that a table reference names. */
package almero.connector.commons.db;

public enum DbEngine {
    ATHENA, BIGQUERY, DATABRICKS, DB2, DENODO, HIVE, MARIADB, MYSQL, NETEZZA, ORACLE, POSTGRESQL, REDSHIFT,
    SNOWFLAKE, SQLSERVER, TERADATA, UNKNOWN
}
