/* Stand-in for the scanner's connector SDK: a setting of the connection form, with its key and the parse of its text. */
package almero.connector.source;

import java.util.UUID;
import java.util.function.Function;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.jdk.PropertyValueMap;

public class SourceConnectionConfigurationProperty<T> implements PropertyValueMap.Key<T> {
    private final UUID id;
    private final ConfigPropertyKey key;
    private final String description;
    private final Function<String, T> parser;

    protected SourceConnectionConfigurationProperty(UUID id, ConfigPropertyKey key, String description, Function<String, T> parser) {
        this.id = id;
        this.key = key;
        this.description = description;
        this.parser = parser;
    }

    public static NumberSourceConnectionConfigurationProperty number(UUID id, ConfigPropertyKey key, String description) {
        return new NumberSourceConnectionConfigurationProperty(id, key, description);
    }

    public static SourceConnectionConfigurationProperty<String> text(UUID id, ConfigPropertyKey key, String description) {
        return new SourceConnectionConfigurationProperty<>(id, key, description, Function.identity());
    }

    public static SourceConnectionConfigurationProperty<Boolean> bool(UUID id, ConfigPropertyKey key, String description) {
        return new SourceConnectionConfigurationProperty<>(id, key, description, Boolean::parseBoolean);
    }

    public UUID id() {
        return id;
    }

    public ConfigPropertyKey key() {
        return key;
    }

    public String description() {
        return description;
    }

    /**
     * The value of a setting given as text; a number that does not parse throws
     * NumberFormatException.
     */
    public T parse(String text) {
        return parser.apply(text.trim());
    }
}
