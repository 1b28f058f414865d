/* Stand-in for the scanner's connector SDK: a number setting. */
package almero.connector.source;

import java.math.BigDecimal;

import almero.connector.config.ConfigPropertyKey;

public class NumberSourceConnectionConfigurationProperty extends SourceConnectionConfigurationProperty<BigDecimal> {
    NumberSourceConnectionConfigurationProperty(ConfigPropertyKey key) {
        super(key, BigDecimal::new);
    }
}
