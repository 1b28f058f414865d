/*
 * Describes a field with its type and an expression that may be null, unlike CountRecord, where
 * the builder requires an expression.
 */
package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.annotation.Nullable;

import almero.connector.commons.immutables.ImmutablePojo;

@ImmutablePojo
@JsonSerialize(as = ImmutableSearchFieldResponse.class)
public interface SearchFieldResponse extends SearchField {

    String type();

    @Nullable
    String expression();
}
