/*
 * Mutable float box; getFloat reads the public value field.
 */
package unnamed;

public final class FloatCell {
    public float value;

    public FloatCell(float value) {
        this.value = value;
    }

    public float getFloat() {
        return value;
    }
}
