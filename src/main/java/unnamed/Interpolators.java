/*
 * Holds one shared linear interpolator for reuse across animations.
 */
package unnamed;

import android.view.animation.LinearInterpolator;

public abstract class Interpolators {

	public static final LinearInterpolator linearInterpolator = new LinearInterpolator();

}
