/*
 * Builds ActionProto messages starting from a fresh empty one; copy makes a new proto that shares
 * the original's callback reference.
 */
package unnamed;

public final class ActionProtoBuilder extends MessageBuilder {
    public ActionProtoBuilder() {
        super(new ActionProto());
    }

    @Override
    protected Object copy(Object message) {
        ActionProto copy = new ActionProto();
        copy.callback = ((ActionProto) message).callback;
        return copy;
    }
}
