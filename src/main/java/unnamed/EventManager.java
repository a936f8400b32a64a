/*
 * Contract for dispatching an event object together with a boolean flag.
 */
package unnamed;


public interface EventManager {
    void dispatch(Object event, boolean b);
}
