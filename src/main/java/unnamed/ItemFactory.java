/*
 * Returns an object from create; callers get it only as Object.
 */
package unnamed;

public interface ItemFactory {
    Object create();
}
