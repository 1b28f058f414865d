package almero.connector.denodo.client.rest;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import javax.annotation.Nullable;

import almero.connector.commons.immutables.ImmutablePojo;

/**
 * Server entry read from JSON; id must be present to build it, url may be missing.
 */
@JsonDeserialize(as = ImmutableServer.class)
@ImmutablePojo
public interface Server {
	@Nullable
	String getUrl();

	Integer getId();
}
