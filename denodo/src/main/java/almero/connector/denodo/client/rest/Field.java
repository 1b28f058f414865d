/*
 * Models a REST field entry with a name, a type and a description.
 */
package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import almero.connector.commons.immutables.ImmutablePojo;

/**
 * Jackson builds instances through ImmutableField, not this interface.
 */
@ImmutablePojo
@JsonDeserialize(as = ImmutableField.class)
public interface Field {
    String getName();

    String getType();

    String getDescription();
}
