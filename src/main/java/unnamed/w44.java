package unnamed;

public abstract class w44 {
    public abstract boolean r();

    public abstract void s(Throwable throwable);
}
