/*
 * Enum with a single PUBLIC constant.
 */
package unnamed;

public enum PropertyVisibility { PUBLIC }
