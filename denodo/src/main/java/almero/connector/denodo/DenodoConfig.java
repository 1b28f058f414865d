package almero.connector.denodo;

import almero.connector.commons.immutables.ImmutablePojo;

/**
 * Settings of one connection, shared by the catalog client and the fingerprint collect.
 */
@ImmutablePojo
public interface DenodoConfig {
    String getConnectionName();

    /**
     * Row limit of the fingerprint query.
     */
    long getFingerprintMaxRows();
}
