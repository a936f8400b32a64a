/*
 * Wraps one density float that cannot change after construction.
 */
package unnamed;

public final class DensityValue {
    public final float density;

    public DensityValue(float density) {
        this.density = density;
    }
}
