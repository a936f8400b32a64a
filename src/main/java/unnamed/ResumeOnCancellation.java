/*
 * Resumes the pending continuation with Unit on any throwable; getOnCancelling returns false, so
 * it opts out of the cancelling phase.
 */
package unnamed;

import kotlin.Unit;

public final class ResumeOnCancellation extends CancellationHandler {

	public final PendingContinuation continuation;
	
	public ResumeOnCancellation(PendingContinuation continuation) {this.continuation = continuation;}
	
	@Override
	public final boolean getOnCancelling() {return false;}
	
	@Override
	public final void invoke(Throwable throwable) {this.continuation.resumeWith(Unit.INSTANCE);}
	
}
