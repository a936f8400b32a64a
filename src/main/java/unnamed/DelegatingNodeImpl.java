package unnamed;

public class DelegatingNodeImpl extends ModifierNodeImpl {
    /** Delegates are linked through child. */
    public ModifierNodeImpl firstDelegate;
}
