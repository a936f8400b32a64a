/*
 * Carries one callback message; setCallback is a static setter that takes the target proto.
 */
package unnamed;

public final class ActionProto {
    public CallbackProto callback;

    public static void setCallback(ActionProto proto, CallbackProto callback) {
        proto.callback = callback;
    }
}
