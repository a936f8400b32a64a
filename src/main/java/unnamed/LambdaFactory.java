package unnamed;

public final class LambdaFactory {
    /** The lambda remembered in this slot, given the newest block; created on first use. */
    public static ComposableLambda remember(int key, Object block, UiComposerImpl composer) {
        Object slot = composer.rememberedValue();
        if (slot instanceof ComposableLambda) {
            ((ComposableLambda) slot).block = block;
            return (ComposableLambda) slot;
        }
        ComposableLambda created = new ComposableLambda(key, true, block);
        composer.updateRememberedValue(created);
        return created;
    }
}
