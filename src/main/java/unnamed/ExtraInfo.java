/*
 * HashMap of string keys to string values under its own type name.
 */
package unnamed;

import java.util.HashMap;

public final class ExtraInfo extends HashMap<String, String> {}
