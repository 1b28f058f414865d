/* Stand-in for the scanner's connector SDK: the proxy settings and their form section. */
package almero.connector.commons.proxy;

import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.source.NumberSourceConnectionConfigurationProperty;
import almero.connector.source.SourceConnectionConfigurationProperty;
import almero.connector.source.SourceSection;

public final class ProxyCommonConfiguration {
    public static final SourceConnectionConfigurationProperty<String> PROXY_HOST = SourceConnectionConfigurationProperty.text(ConfigPropertyKey.of("proxy.host"));
    public static final NumberSourceConnectionConfigurationProperty PROXY_PORT = SourceConnectionConfigurationProperty.number(
            UUID.fromString("d0bf60ec-2f0d-477d-ba64-4d3aad0ad461"), ConfigPropertyKey.of("proxy.port"), "Proxy port");

    private ProxyCommonConfiguration() {
    }

    public static SourceSection section() {
        return ConnectorBuilders.sourceSection("Proxy").property(PROXY_HOST).property(PROXY_PORT).build();
    }
}
