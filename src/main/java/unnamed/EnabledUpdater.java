/*
 * Function that enables or disables a NotificationBuilder from a condition callback, inverting
 * when invert is true: invert true plus condition true disables.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EnabledUpdater extends BaseFunction implements Function1 {

	public final boolean invert;
	public final VoidCallback condition;

	public EnabledUpdater(boolean invert, VoidCallback condition) {super(1); this.invert = invert; this.condition = condition;}

	@Override
	public final Object invoke(Object builder) {

		((NotificationBuilder)builder).setEnabled(this.invert != (Boolean)this.condition.invoke());
		return Unit.INSTANCE;

	}

}
