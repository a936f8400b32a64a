/*
 * Two states: active or inactive.
 */
package unnamed;

public enum Status {
    Active,
    Inactive
}
