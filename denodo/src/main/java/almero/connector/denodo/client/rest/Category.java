/*
 * Category is a NamedItem with no members of its own.
 */
package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import almero.connector.commons.immutables.ImmutablePojo;

/**
 * Jackson deserializes it as ImmutableCategory, whose builder requires a non-null name.
 */
@ImmutablePojo
@JsonDeserialize(as = ImmutableCategory.class)
public interface Category extends NamedItem {
}
