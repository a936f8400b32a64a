package unnamed;

import kotlin.Unit;

public final class ResumeOnCancellation extends w44 {

	public final PendingContinuation continuation;
	
	public ResumeOnCancellation(PendingContinuation continuation) {this.continuation = continuation;}
	
	@Override
	public final boolean r() {return false;}
	
	@Override
	public final void s(Throwable throwable) {this.continuation.resumeWith(Unit.INSTANCE);}
	
}
