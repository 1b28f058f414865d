/* Stand-in for the scanner's connector SDK: the HTTP proxy that requests go through when a host is set. */
package almero.connector.commons.proxy;

import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.util.Optional;

import almero.connector.jdk.PropertyValueMap;

public final class Proxy {
    private final ProxySelector selector;

    private Proxy(ProxySelector selector) {
        this.selector = selector;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Optional<ProxySelector> selector() {
        return Optional.ofNullable(selector);
    }

    public static final class Builder {
        private PropertyValueMap settings = PropertyValueMap.create();

        public Builder configuration(PropertyValueMap settings) {
            this.settings = settings;
            return this;
        }

        /**
         * Without a port, 80 is used.
         */
        public Proxy build() {
            int port = settings.get(ProxyCommonConfiguration.PROXY_PORT).map(BigDecimal::intValue).orElse(80);
            return new Proxy(settings.get(ProxyCommonConfiguration.PROXY_HOST)
                    .map(host -> ProxySelector.of(InetSocketAddress.createUnresolved(host, port)))
                    .orElse(null));
        }
    }
}
