/*
 * Describes a computed search output column: a field name plus the expression producing its value,
 * such as count(*).
 */
package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import almero.connector.commons.immutables.ImmutablePojo;

@ImmutablePojo
@JsonSerialize(as = ImmutableCountRecord.class)
public interface CountRecord extends SearchField {

    String expression();
}
