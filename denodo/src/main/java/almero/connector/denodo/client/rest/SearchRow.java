/*
 * One row of a search result, made of SearchValue cells. A row without a values field deserializes
 * to an empty list.
 */
package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Collections;
import java.util.List;

import org.immutables.value.Value;

import almero.connector.commons.immutables.ImmutablePojo;

@JsonDeserialize(as = ImmutableSearchRow.class)
@ImmutablePojo
public interface SearchRow {
	@Value.Default
	default List<SearchValue> values() {
		return Collections.emptyList();
	}
}
