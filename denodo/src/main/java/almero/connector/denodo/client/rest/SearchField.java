/*
 * Names one column in a search request; CountRecord and SearchFieldResponse extend it with an
 * expression.
 */
package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import almero.connector.commons.immutables.ImmutablePojo;

@ImmutablePojo
@JsonSerialize(as = ImmutableSearchField.class)
public interface SearchField {
    
    String field();
}
