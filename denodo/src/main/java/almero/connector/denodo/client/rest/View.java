/*
 * Summary of a view read from JSON through ImmutableView. It holds the name, description,
 * database, element type, subtype, path and last modification date, all as strings.
 */
package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import almero.connector.commons.immutables.ImmutablePojo;

@JsonDeserialize(as = ImmutableView.class)
@ImmutablePojo
public interface View {
    String getName();

    String getDescription();

    String getDb();

    String getElementType();

    String getElementSubtype();

    String getPath();

    String getLastModificationDate();
}
