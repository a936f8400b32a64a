package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** Marks a coroutine context as inside a transaction and counts its nested uses. */
public final class TransactionElement extends AbstractCoroutineContextElement {
    /**
     * One shared key, so context[KEY] finds the element wherever it was added.
     */
    public static final CoroutineContext.Key<TransactionElement> KEY = new CoroutineContext.Key<TransactionElement>() {};
    public final AtomicInteger referenceCount = new AtomicInteger();

    public TransactionElement() {
        super(KEY);
    }
}
