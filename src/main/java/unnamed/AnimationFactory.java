/*
 * Declares an activity check and a factory method that builds a view's animated effect.
 */
package unnamed;

import android.view.View;

public interface AnimationFactory {

	boolean isActive();
	
	AnimatedEffect createAnimator(View view, boolean horizontal, long duration, float fromValue, float toValue, boolean immediate, Density density, float pivotFraction);
	
}
