/*
 * Shared contract for REST items that expose a name, such as Tag.
 */
package almero.connector.denodo.client.rest;

public interface NamedItem {
	String getName();
}
