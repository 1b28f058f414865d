/* Stand-in for the scanner's connector SDK: a reference to a database table. */
package almero.connector.commons.db;

public record DbTable(DbEngine engine, String host, Integer port, String database) {

    public static Builder builder(DbEngine engine) {
        return new Builder(engine);
    }

    public static final class Builder {
        private final DbEngine engine;
        private String host;
        private Integer port;
        private String database;

        private Builder(DbEngine engine) {
            this.engine = engine;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder database(String database) {
            this.database = database;
            return this;
        }

        public DbTable build() {
            return new DbTable(engine, host, port, database);
        }
    }
}
