/*
 * One cell of a search row: the column, its database name, and a value that may be null.
 */
package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import org.jetbrains.annotations.Nullable;

import almero.connector.commons.immutables.ImmutablePojo;

@JsonDeserialize(as = ImmutableSearchValue.class)
@ImmutablePojo
public interface SearchValue {
	String column();

	String dbName();

	@Nullable
	String value();
}
