/* Stand-in for the scanner's connector SDK: the TLS settings and the SSL context that they give. */
package almero.connector.commons.api;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.jdk.PropertyValueMap;
import almero.connector.source.SourceConnectionConfigurationProperty;

public final class TrustStoreConfig {
    public static final SourceConnectionConfigurationProperty<String> TLS_TRUSTSTORE_PATH_CONF = SourceConnectionConfigurationProperty.text(ConfigPropertyKey.of("tls.truststore.path"));
    public static final SourceConnectionConfigurationProperty<String> TLS_TRUSTSTORE_PASSWORD_CONF = SourceConnectionConfigurationProperty.text(ConfigPropertyKey.of("tls.truststore.password"));
    public static final SourceConnectionConfigurationProperty<String> TLS_TRUSTSTORE_TYPE_CONF = SourceConnectionConfigurationProperty.text(ConfigPropertyKey.of("tls.truststore.type"));
    public static final SourceConnectionConfigurationProperty<Boolean> TLS_BYPASS_CONF = SourceConnectionConfigurationProperty.bool(ConfigPropertyKey.of("tls.bypass"));

    private final PropertyValueMap settings;

    private TrustStoreConfig(PropertyValueMap settings) {
        this.settings = settings;
    }

    public static TrustStoreConfig of(PropertyValueMap settings) {
        return new TrustStoreConfig(settings);
    }

    /**
     * Trusts any certificate when bypass is on, else the truststore when a path is set, else the
     * JDK's default trust.
     */
    public SSLContext sslContext() throws GeneralSecurityException, IOException {
        TrustManager[] trustManagers = null;
        if (settings.get(TLS_BYPASS_CONF).orElse(false)) {
            trustManagers = new TrustManager[]{new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};
        } else if (settings.get(TLS_TRUSTSTORE_PATH_CONF).isPresent()) {
            KeyStore store = KeyStore.getInstance(settings.get(TLS_TRUSTSTORE_TYPE_CONF).orElse(KeyStore.getDefaultType()));
            try (InputStream in = Files.newInputStream(Path.of(settings.get(TLS_TRUSTSTORE_PATH_CONF).get()))) {
                store.load(in, settings.get(TLS_TRUSTSTORE_PASSWORD_CONF).map(String::toCharArray).orElse(null));
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(store);
            trustManagers = factory.getTrustManagers();
        }
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trustManagers, null);
        return context;
    }
}
