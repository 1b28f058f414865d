/* Stand-in for the scanner's connector SDK: the clock. */
package almero.connector.libs.time;

import java.time.Instant;

public final class TimeKeeper {
    private TimeKeeper() {
    }

    public static Instant now() {
        return Instant.now();
    }
}
