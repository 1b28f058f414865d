package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Collections;
import java.util.List;

import org.immutables.value.Value;

import almero.connector.commons.immutables.ImmutablePojo;

/**
 * Search request body, written to JSON through the generated immutable class.
 */
@JsonSerialize(as = ImmutableSearch.class)
@ImmutablePojo
public interface Search {
	/**
	 * id is 0 and simpleConditions is empty when they are not set on the builder.
	 */
	@Value.Default
	default Integer id() {
		return 0;
	}

	String database();

	String name();

	List<SearchField> outputFields();

	@Value.Default
	default List<SearchCondition> simpleConditions() {
		return Collections.emptyList();
	}

	String type();

	String view();
}
