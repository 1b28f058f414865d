/*
 * Detail of a view read from JSON: its schema fields, tags and categories. Each list is a
 * @Value.Default, so a field missing from the JSON yields an empty list instead of null.
 */
package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Collections;
import java.util.List;

import org.immutables.value.Value;

import almero.connector.commons.immutables.ImmutablePojo;

@JsonDeserialize(as = ImmutableViewDetail.class)
@ImmutablePojo
public interface ViewDetail {
	@Value.Default
	default List<Field> getSchema() {
		return Collections.emptyList();
	}

	@Value.Default
	default List<Tag> getTags() {
		return Collections.emptyList();
	}

	@Value.Default
	default List<Category> getCategories() {
		return Collections.emptyList();
	}
}
