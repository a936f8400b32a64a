/*
 * Immutable event that wraps one content object.
 */
package unnamed;

public class StateEvent {
    private final Object content;

    public StateEvent(Object content) {
        this.content = content;
    }

    public Object content() {
        return content;
    }
}
