package unnamed;

public final class TaskHolder {
    public final Object first;
    public final Object second;

    /**
     * first must be a Runnable for finish to work; second is only held.
     */
    public TaskHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    // As a completion callback the held action is run.
    public void finish() {
        ((Runnable) first).run();
    }
}
