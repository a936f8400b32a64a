/*
 * Single shared object implementing ValueOrUndefined with type argument Nothing.
 */
package unnamed

import expo.modules.kotlin.types.ValueOrUndefined

object UndefinedValue : ValueOrUndefined<Nothing>
