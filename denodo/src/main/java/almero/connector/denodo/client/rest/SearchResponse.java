/*
 * Immutable search result read from JSON. When the rows field is absent, rows defaults to an empty
 * list, so callers get a list and not null.
 */
package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Collections;
import java.util.List;

import org.immutables.value.Value;

import almero.connector.commons.immutables.ImmutablePojo;

@JsonDeserialize(as = ImmutableSearchResponse.class)
@ImmutablePojo
public interface SearchResponse {
	@Value.Default
	default List<SearchRow> rows() {
		return Collections.emptyList();
	}
}
