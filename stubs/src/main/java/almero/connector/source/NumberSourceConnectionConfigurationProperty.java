/* Stand-in for the scanner's connector SDK: a number setting. */
package almero.connector.source;

import java.math.BigDecimal;
import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;

public class NumberSourceConnectionConfigurationProperty extends SourceConnectionConfigurationProperty<BigDecimal> {
    NumberSourceConnectionConfigurationProperty(UUID id, ConfigPropertyKey key, String description) {
        super(id, key, description, BigDecimal::new);
    }
}
