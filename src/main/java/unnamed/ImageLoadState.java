/*
 * Holds a mutable request key together with the result loaded for it.
 */
package unnamed;

public final class ImageLoadState {
    public String requestKey;
    public Object result;
}
