/*
 * Describes the JSON body posted to the query execute endpoint: target database and view, request
 * name and type, output and ordering fields, and simple conditions. When unset, id defaults to 0
 * and simpleConditions defaults to an empty list.
 */
package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Collections;
import java.util.List;

import org.immutables.value.Value;

import almero.connector.commons.immutables.ImmutablePojo;

@ImmutablePojo
@JsonSerialize(as = ImmutableSearch.class)
public interface Search {

    @Value.Default
    default Integer id() {
        return 0;
    }

    String database();

    String name();

    List<SearchField> orderByFields();

    List<SearchField> outputFields();

    @Value.Default
    default List<SearchCondition> simpleConditions() {
        return Collections.emptyList();
    }

    String type();

    String view();
}
