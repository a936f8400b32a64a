/*
 * Message made of a class name, a callback id and parameter bytes; newBuilder wraps a fresh empty
 * instance in a MessageBuilder whose copy copies each field, and the static setters change the
 * proto passed to them.
 */
package unnamed;

public final class CallbackProto {
    public String className;
    public int callbackId;
    public ByteBlock parameters;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new CallbackProto()) {
            @Override
            protected Object copy(Object message) {
                CallbackProto from = (CallbackProto) message;
                CallbackProto to = new CallbackProto();
                to.className = from.className;
                to.callbackId = from.callbackId;
                // parameters is shared rather than cloned, so the copy and the original refer to
                // the same ByteBlock.
                to.parameters = from.parameters;
                return to;
            }
        };
    }

    public static void setClassName(CallbackProto proto, String className) {
        proto.className = className;
    }

    public static void setCallbackId(CallbackProto proto, int callbackId) {
        proto.callbackId = callbackId;
    }

    public static void setParameters(CallbackProto proto, ByteBlock parameters) {
        proto.parameters = parameters;
    }
}
