/* Stand-in for the scanner's connector SDK: parses a zee path, then processes it; either failure gives the default result. */
package almero.connector.commons.zeepath;

import java.util.function.Function;
import java.util.function.Supplier;

import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.source.ZeePath;

public final class ZeePathProcessor<T, R> {
    private static final SimpleLogger log = SimpleLogger.of(ZeePathProcessor.class);

    private final String name;
    private final Function<ZeePath, ? extends T> parser;
    private final Function<? super T, ? extends R> processor;
    private final Supplier<? extends R> defaultResult;

    private ZeePathProcessor(Builder<T, R> builder) {
        this.name = builder.name;
        this.parser = builder.parser;
        this.processor = builder.processor;
        this.defaultResult = builder.defaultResult;
    }

    public static <T, R> Builder<T, R> builder(String name) {
        return new Builder<>(name);
    }

    /**
     * A path that does not parse gives the default result with a warning; an exception from the
     * processor gives it with an error.
     */
    public R process(TracingContext ctx, ZeePath path) {
        final T parsed;
        try {
            parsed = parser.apply(path);
        } catch (RuntimeException e) {
            log.entry(name + "_invalid_path").context(ctx).with("reason", e.getMessage()).warn();
            return defaultResult.get();
        }
        try {
            return processor.apply(parsed);
        } catch (RuntimeException e) {
            log.entry(name + "_failure").context(ctx).error(e);
            return defaultResult.get();
        }
    }

    public static final class Builder<T, R> {
        private final String name;
        private Function<ZeePath, ? extends T> parser;
        private Function<? super T, ? extends R> processor;
        private Supplier<? extends R> defaultResult;

        private Builder(String name) {
            this.name = name;
        }

        public Builder<T, R> parser(Function<ZeePath, ? extends T> parser) {
            this.parser = parser;
            return this;
        }

        public Builder<T, R> processor(Function<? super T, ? extends R> processor) {
            this.processor = processor;
            return this;
        }

        public Builder<T, R> defaultResult(Supplier<? extends R> defaultResult) {
            this.defaultResult = defaultResult;
            return this;
        }

        public ZeePathProcessor<T, R> build() {
            return new ZeePathProcessor<>(this);
        }
    }
}
