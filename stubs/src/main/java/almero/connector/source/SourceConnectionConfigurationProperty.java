/* Stand-in for the scanner's connector SDK: a setting of the connection form, with its key and the parse of its text. */
package almero.connector.source;

import java.util.UUID;
import java.util.function.Function;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.jdk.PropertyValueMap;

public class SourceConnectionConfigurationProperty<T> implements PropertyValueMap.Key<T> {
    private final ConfigPropertyKey key;
    private final Function<String, T> parser;

    protected SourceConnectionConfigurationProperty(ConfigPropertyKey key, Function<String, T> parser) {
        this.key = key;
        this.parser = parser;
    }

    /**
     * The id and description are the form's; this stand-in keeps only the key.
     */
    public static NumberSourceConnectionConfigurationProperty number(UUID id, ConfigPropertyKey key, String description) {
        return new NumberSourceConnectionConfigurationProperty(key);
    }

    public static SourceConnectionConfigurationProperty<String> text(ConfigPropertyKey key) {
        return new SourceConnectionConfigurationProperty<>(key, Function.identity());
    }

    public static SourceConnectionConfigurationProperty<Boolean> bool(ConfigPropertyKey key) {
        return new SourceConnectionConfigurationProperty<>(key, Boolean::parseBoolean);
    }

    public ConfigPropertyKey key() {
        return key;
    }

    /**
     * The value of a setting given as text; a number that does not parse throws
     * NumberFormatException.
     */
    public T parse(String text) {
        return parser.apply(text.trim());
    }
}
