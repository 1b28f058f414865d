package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import almero.connector.commons.immutables.ImmutablePojo;

/**
 * Output field of a Search: the field name and the expression that produces it.
 */
@JsonSerialize(as = ImmutableSearchField.class)
@ImmutablePojo
public interface SearchField {
	String field();
	String expression();
}
