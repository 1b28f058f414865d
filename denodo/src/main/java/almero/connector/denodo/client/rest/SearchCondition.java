/*
 * Immutable search filter that carries one expression string, serialized through
 * ImmutableSearchCondition.
 */
package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import almero.connector.commons.immutables.ImmutablePojo;

@JsonSerialize(as = ImmutableSearchCondition.class)
@ImmutablePojo
public interface SearchCondition {
	String expression();
}
