/*
 * Tag read from JSON through ImmutableTag. It adds nothing to the name it gets from NamedItem.
 */
package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import almero.connector.commons.immutables.ImmutablePojo;

@JsonDeserialize(as = ImmutableTag.class)
@ImmutablePojo
public interface Tag extends NamedItem {
}
