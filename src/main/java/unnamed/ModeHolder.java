/*
 * Class whose constructor takes a mode but keeps no field.
 */
package unnamed;

public class ModeHolder {
    public ModeHolder(int mode) {
    }
}
