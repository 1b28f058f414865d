/*
 * Declares one numeric source-connection property, identified by a fixed UUID and the key
 * fingerprint.sampling_max_rows, that sets the maximum number of rows sampled for fingerprinting.
 */
package almero.connector.denodo;

import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.source.NumberSourceConnectionConfigurationProperty;
import almero.connector.source.SourceConnectionConfigurationProperty;

public class DenodoConfiguration {
    public static final NumberSourceConnectionConfigurationProperty FINGERPRINT_SAMPLING_MAX_ROWS =
            SourceConnectionConfigurationProperty.number(UUID.fromString("6bdf7e01-cae4-4029-aeba-93884b2647b8"),
                    ConfigPropertyKey.of("fingerprint.sampling_max_rows"),
                    "Max number of lines sampled from fingerprinting");
}
