package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import almero.connector.commons.immutables.ImmutablePojo;

/**
 * A SearchField as returned in a response, with its type added.
 */
@JsonSerialize(as = ImmutableSearchFieldResponse.class)
@ImmutablePojo
public interface SearchFieldResponse extends SearchField {
	String type();
}
