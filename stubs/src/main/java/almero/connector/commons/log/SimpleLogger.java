/* Stand-in for the scanner's connector SDK: structured log lines, one per entry on standard error.
 * Debug lines, and the stack traces of errors, are printed only when the system property
 * almero.log.debug is true. */
package almero.connector.commons.log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Supplier;

public final class SimpleLogger {
    private static final String DEBUG_PROPERTY = "almero.log.debug";

    private final String name;

    private SimpleLogger(String name) {
        this.name = name;
    }

    public static SimpleLogger of(Class<?> type) {
        return new SimpleLogger(type.getSimpleName());
    }

    public boolean isDebugEnabled() {
        return Boolean.getBoolean(DEBUG_PROPERTY);
    }

    public Entry entry(String event) {
        return new Entry(event);
    }

    public final class Entry {
        private final String event;
        private final Map<String, Object> fields = new LinkedHashMap<>();
        private TracingContext ctx;
        private boolean veryQuiet;

        private Entry(String event) {
            this.event = event;
        }

        public Entry context(TracingContext ctx) {
            this.ctx = ctx;
            return this;
        }

        public Entry with(String key, Object value) {
            fields.put(key, value);
            return this;
        }

        /**
         * The value is computed only when the line is printed.
         */
        public Entry with(String key, Supplier<?> value) {
            fields.put(key, value);
            return this;
        }

        public Entry more(Map<String, ?> values) {
            fields.putAll(values);
            return this;
        }

        /**
         * An error logged without its stack trace, even in debug.
         */
        public Entry veryQuiet() {
            veryQuiet = true;
            return this;
        }

        public void debug() {
            if (isDebugEnabled()) print("DEBUG", null);
        }

        public void info() {
            print("INFO", null);
        }

        public void warn() {
            print("WARN", null);
        }

        public void error() {
            print("ERROR", null);
        }

        public void error(Throwable cause) {
            print("ERROR", cause);
        }

        /**
         * Logs the entry as an error and returns the exception to throw, built from a message that
         * names the event and the cause's message.
         */
        public <E extends Throwable> E exception(Throwable cause, BiFunction<String, Throwable, E> factory) {
            print("ERROR", cause);
            return factory.apply(event + ": " + cause.getMessage(), cause);
        }

        private void print(String level, Throwable cause) {
            StringBuilder line = new StringBuilder(level).append(' ').append(name).append(' ').append(event);
            fields.forEach((key, value) -> line.append(' ').append(key).append('=')
                    .append(value instanceof Supplier ? ((Supplier<?>) value).get() : value));
            if (ctx != null) line.append(" [").append(ctx).append(']');
            if (cause != null) line.append(" cause=").append(cause);
            System.err.println(line);
            if (cause != null && !veryQuiet && isDebugEnabled()) cause.printStackTrace();
        }
    }
}
