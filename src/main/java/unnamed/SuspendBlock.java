/*
 * Runs one of three short suspend bodies picked by an index, on top of SuspendLambdaBase, which
 * calls create for a fresh copy and then invokeSuspend. The three captured objects mean different
 * things per body: a map key and value for body 0, a value, holder and shared events for body 10,
 * and a bitmap, target and view for any other index.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Suspend bodies picked by index; create hands the receiver in. The three-argument constructor is
 * body 0, which puts the key and value into the mutable map it receives.
 */
public final class SuspendBlock extends SuspendLambdaBase {
    private final Object first;
    private final Object second;
    private final Object third;
    private final int index;
    /**
     * Set only on copies made by create; body 0 reads it as the map to fill.
     */
    private Object receiver;

    public SuspendBlock(StoreKey key, Long value, ModuleEntry completion) {
        this(key, value, null, completion, 0);
    }

    public SuspendBlock(Object first, Object second, Object third, ModuleEntry completion, int index) {
        super(2, completion);
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    @Override
    public ModuleEntry create(Object value, ModuleEntry completion) {
        SuspendBlock block = new SuspendBlock(first, second, third, completion, index);
        block.receiver = value;
        return block;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before any body runs.
        ResultKt.throwOnFailure(result);
        switch (index) {
            case 0:
                ((Map<Object, Object>) receiver).put(first, second);
                return Unit.INSTANCE;
            case 10:
                if (step == 0) {
                    ((StateHolder) second).setValue(first);
                    // step is set before emit so that, when emit suspends and this block is
                    // resumed later, the value is neither stored nor emitted a second time.
                    step = 1;
                    Object emitted = ((SharedState) third).events.emit(first, this);
                    // Handing the marker back makes SuspendLambdaBase stop until emit resumes this
                    // block.
                    if (emitted == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return emitted;
                    }
                }
                return Unit.INSTANCE;
            // Every index other than 0 and 10 lands here; index 5, for example, delivers the
            // bitmap to the target for the view.
            default:
                ((ImageTarget) second).onLoaded((ImageView) third, (Bitmap) first);
                return Unit.INSTANCE;
        }
    }
}
