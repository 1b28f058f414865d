package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import almero.connector.commons.immutables.ImmutablePojo;

/**
 * Server entry read from JSON; both url and id must be present to build it.
 */
@JsonDeserialize(as = ImmutableServer.class)
@ImmutablePojo
public interface Server {
	String getUrl();

	Integer getId();
}
