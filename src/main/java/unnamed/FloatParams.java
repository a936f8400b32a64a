/*
 * Holds a float array from varargs; an array passed directly is kept as is, not copied.
 */
package unnamed;

public class FloatParams {
    public final float[] values;

    public FloatParams(float... values) {
        this.values = values;
    }
}
