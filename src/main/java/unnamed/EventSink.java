/*
 * Listener contract that receives each StateEvent through onEvent.
 */
package unnamed;


public interface EventSink {
    void onEvent(StateEvent event);
}
