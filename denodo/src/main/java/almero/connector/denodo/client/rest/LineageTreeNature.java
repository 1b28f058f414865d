package almero.connector.denodo.client.rest;

/**
 * Nature of a node in the lineage graph.
 */
public enum LineageTreeNature {
    DATASOURCE,
    VIEW,
    /**
     * Stands for any nature other than a data source or view.
     */
    UNKNOWN,
}
