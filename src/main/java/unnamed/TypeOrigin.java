/*
 * Three origins a type can have, listed as enum constants.
 */
package unnamed;

public enum TypeOrigin {
    COMPOSE_FUNCTION_HOLDER, STRING, REFLECTED
}
