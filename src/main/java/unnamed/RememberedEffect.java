package unnamed;

/** A slot value told by the composer when it enters and when it leaves the slots. */
public interface RememberedEffect {
    void onRemembered();

    void onForgotten();
}
