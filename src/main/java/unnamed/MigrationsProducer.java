/*
 * Function1 from Object to Object that adds no methods of its own.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface MigrationsProducer extends Function1<Object, Object> {
}
