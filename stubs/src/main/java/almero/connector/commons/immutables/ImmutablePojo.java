/* Stand-in for the scanner's connector SDK: the annotation that marks an Immutables value type. */
package almero.connector.commons.immutables;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.immutables.value.Value;

/**
 * Immutables generates the class Immutable&lt;Name&gt; for each type that carries it (it is named in
 * META-INF/annotations/org.immutables.value.immutable); getX and isX accessors give attribute x.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
@Value.Style(get = {"is*", "get*"})
public @interface ImmutablePojo {
}
