/*
 * Declares the Denodo connector's settings form and technical metadata keys, and builds connector
 * instances from a filled-in configuration. configuration() lists the connection, inventory
 * filter, fingerprint row cap, truststore and proxy properties, and newConnector reads them back
 * from the PropertyValueMap it receives. In newConnector the REST client is built first, then the
 * filter is compiled and the row cap is resolved into a DenodoConfig. One DenodoCatalogClient,
 * built from that config and REST client, is handed to the fingerprint collector, the data sampler
 * and the connector itself.
 */
package almero.connector.denodo;

import java.math.BigDecimal;
import java.util.UUID;

import org.pf4j.Extension;

import almero.connector.commons.api.TrustStoreConfig;
import almero.connector.commons.http.client.RestClient;
import almero.connector.commons.http.client.RestClientConfiguration;
import almero.connector.commons.http.client.auth.BasicAuthConfiguration;
import almero.connector.commons.http.client.auth.BasicAuthHandler;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.proxy.Proxy;
import almero.connector.commons.proxy.ProxyCommonConfiguration;
import almero.connector.denodo.client.rest.DenodoCatalogClient;
import almero.connector.filter.Filter;
import almero.connector.filter.FilterConfiguration;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.jdk.JConnectorFactory;
import almero.connector.jdk.PropertyValueMap;
import almero.connector.source.ConnectorId;
import almero.connector.source.ConnectorType;
import almero.connector.spi.SourceConnectorConfiguration;

/**
 * pf4j discovers this factory as a plugin extension through this annotation.
 */
@Extension
public class DenodoConnectorFactory extends JConnectorFactory {

    /**
     * Connector identity given to sourceConnectorConfiguration, so the form and the metadata keys
     * declared below belong to the "denodo" connector.
     */
    private static final ConnectorId CONNECTOR_ID = new ConnectorId("denodo");
    /**
     * Used when the fingerprint row cap is not configured.
     */
    private static final BigDecimal DEFAULT_FINGERPRINT_SAMPLING_MAX_ROWS = new BigDecimal(10000);

    private static final SimpleLogger log = SimpleLogger.of(DenodoConnectorFactory.class);

    /**
     * Sections only group properties in the form; newConnector ignores them and reads each
     * property from the flat configuration map it is given.
     */
    @Override
    public SourceConnectorConfiguration configuration() {

        // The technicalMetadata list matches every DenodoMetadata key that DenodoConnector writes.
        // A key added in extractItem belongs here as well.
        return ConnectorBuilders.sourceConnectorConfiguration(CONNECTOR_ID)
                .connectorType(ConnectorType.dataset())
                .connectorClass(DenodoConnector.class)
                .dataStorageForm(ConnectorBuilders.sourcePropertyForm(UUID.fromString("3d4fbd00-ca70-4439-b07a-2e71a677696b"))
                        .label("Parameters")
                        .section(ConnectorBuilders.sourceSection("Connection")
                                .property(RestClientConfiguration.API_ENDPOINT)
                                .property(BasicAuthConfiguration.USERNAME)
                                .property(BasicAuthConfiguration.PASSWORD)
                                .build()
                        )
                        .section(ConnectorBuilders.sourceSection("Inventory")
                                .property(FilterConfiguration.filterConf())
                                .build()
                        )
                        .section(ConnectorBuilders.sourceSection("Fingerprint")
                                .property(DenodoConfiguration.FINGERPRINT_SAMPLING_MAX_ROWS)
                                .build()
                        )
                        .section(ConnectorBuilders.sourceSection("Truststore")
                                .property(TrustStoreConfig.TLS_TRUSTSTORE_PATH_CONF)
                                .property(TrustStoreConfig.TLS_TRUSTSTORE_PASSWORD_CONF)
                                .property(TrustStoreConfig.TLS_TRUSTSTORE_TYPE_CONF)
                                .property(TrustStoreConfig.TLS_BYPASS_CONF)
                                .build()
                        )
                        .section(ProxyCommonConfiguration.section())
                        .build()
                )
                .technicalMetadata(DenodoMetadata.DATABASE_NAME)
                .technicalMetadata(DenodoMetadata.TYPE_MD)
                .technicalMetadata(DenodoMetadata.DATASOURCE_NAME)
                .technicalMetadata(DenodoMetadata.DATASOURCE_TYPE)
                .technicalMetadata(DenodoMetadata.MODIFICATION_DATE)
                .technicalMetadata(DenodoMetadata.PATH)
                .technicalMetadata(DenodoMetadata.TAGS)
                .technicalMetadata(DenodoMetadata.CATEGORIES)
                .build();
    }

    /**
     * Every failure here propagates out, so a filter that does not compile stops the build before
     * the row cap, the config and the catalog client are created. The connector name is used three
     * ways: for the tracing context, as DenodoConfig's connection name, and as the connector's
     * connection code.
     */
    @Override
    public DenodoConnector newConnector(PropertyValueMap configuration, String name) {
        // This context tags both creation log entries and is passed to the REST client builder and
        // the filter compiler, so their logs carry the same connector name.
        TracingContext ctx = TracingContext.newConnector(name);
        log.entry("denodo_new_connector").context(ctx).info();
        
        // Auth, proxy and truststore settings all come from the same configuration map as the
        // endpoint.
        RestClient restClient = RestClient.builder(ctx, "denodo_catalog")
                .configuration(configuration)
                .authHandler(BasicAuthHandler.of(configuration))
                .proxy(Proxy.builder().configuration(configuration).build())
                .trustStoreConfig(TrustStoreConfig.of(configuration))
                .build();

        // An invalid filter expression throws ConnectorConfigurationException out of this method,
        // and no connector is returned.
        Filter filter = DenodoFilter.compile(ctx, configuration);
        // longValue drops any fraction, so a configured 2500.7 becomes 2500.
        long fingerprintMaxRows = configuration.get(DenodoConfiguration.FINGERPRINT_SAMPLING_MAX_ROWS)
                .orElse(DEFAULT_FINGERPRINT_SAMPLING_MAX_ROWS)
                .longValue();
        // One config instance serves both the catalog client and the fingerprint collector. With
        // no cap configured, fingerprintMaxRows here is 10000; with 2500 configured it is 2500.
        DenodoConfig config = ImmutableDenodoConfig.builder()
                .connectionName(name)
                .fingerprintMaxRows(fingerprintMaxRows)
                .build();

        // This single client is shared by fingerprinting, sampling and the connector. Closing the
        // connector closes it for all of them.
        DenodoCatalogClient catalogClient = new DenodoCatalogClient(config, restClient);

        DenodoFingerprintCollect fingerprintCollect = new DenodoFingerprintCollect(
                config,
                catalogClient);

        // The sampler receives only the client, not the config, so the fingerprint row cap does
        // not reach it from here.
        DenodoDataSampler dataSampler = new DenodoDataSampler(catalogClient);

        // Logs the cap after defaulting and truncation, so an unset property shows as 10000.
        log.entry("denodo_new_connector_created").context(ctx)
                .with("fingerprint_sampling_max_rows", fingerprintMaxRows)
                .info();

        // The name becomes the connector's connection code, which the connector puts into each
        // tracing context and into the log entry written when closing the client fails.
        return new DenodoConnector(fingerprintCollect, dataSampler, catalogClient, name, filter);
    }
}
