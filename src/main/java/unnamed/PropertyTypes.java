/*
 * Enum of three property value kinds: string, boolean and long.
 */
package unnamed;

public enum PropertyTypes { STRING, BOOLEAN, LONG }
