/*
 * Remembered effect that launches its block as a coroutine when remembered and cancels that job
 * when forgotten.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public class LaunchedTask implements RememberedEffect {
    private final EffectContext context;
    private final Function2 block;
    public Job job;

    public LaunchedTask(EffectContext context, Function2 block) {
        this.context = context;
        this.block = block;
    }

    @Override
    public void onRemembered() {
        // The scope is built from the effect context's coroutine context, so the new job is a
        // child of any Job in it and starts at once.
        job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(context.context), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, block);
    }

    @Override
    public void onForgotten() {
        // This relies on onRemembered having run first, because job stays null until then.
        job.cancel((CancellationException) null);
    }
}
