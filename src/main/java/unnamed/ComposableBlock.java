/*
 * Wraps a no-argument function; key and tracked are accepted but not stored, so invoking just
 * forwards to the block.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ComposableBlock implements Function0 {
    private final Function0 block;

    public ComposableBlock(int key, boolean tracked, Function0 block) {
        this.block = block;
    }

    @Override
    public Object invoke() {
        return block.invoke();
    }
}
