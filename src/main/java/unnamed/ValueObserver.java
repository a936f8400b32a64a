package unnamed;


public interface ValueObserver {
    void onValueChanged(Object o);
}
