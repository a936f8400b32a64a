/*
 * Supplies an object on each call to get, typed only as Object.
 */
package unnamed;

public interface InstanceProvider {
    Object get();
}
