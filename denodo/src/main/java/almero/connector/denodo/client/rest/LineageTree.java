/*
 * Describes one lineage node with its database and, recursively, its child nodes; Jackson reads
 * JSON into ImmutableLineageTree, and the defaulted attributes fill fields the input omits.
 */
package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Collections;
import java.util.List;

import org.immutables.value.Value;

import almero.connector.commons.immutables.ImmutablePojo;

/**
 * Node of a lineage tree, with its child nodes.
 */
@ImmutablePojo
@JsonDeserialize(as = ImmutableLineageTree.class)
public interface LineageTree {
    String name();

    String database();

    @Value.Default
    default boolean privateNode() { return false; }

    @Value.Default
    default LineageTreeType type() { return LineageTreeType.UNKNOWN; }

    /**
     * A node given no children is a leaf.
     */
    @Value.Default
    default List<LineageTree> children() { return Collections.emptyList(); }
}
