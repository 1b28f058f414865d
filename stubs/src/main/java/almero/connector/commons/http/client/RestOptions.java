/* Stand-in for the scanner's connector SDK: options of a REST call; none is used. */
package almero.connector.commons.http.client;

public enum RestOptions {
}
