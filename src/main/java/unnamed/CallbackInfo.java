/*
 * Carries a single integer callback id in a final field.
 */
package unnamed;

public final class CallbackInfo {
    public final int id;

    public CallbackInfo(int id) {
        this.id = id;
    }
}
