/*
 * Immutable record of three ints and two booleans, all set once in the constructor.
 */
package unnamed;

public class StateRecord {
    public final int first;

    public final int second;

    public final int third;

    public final boolean flag;

    public final boolean otherFlag;

    public StateRecord(int first, int second, int third, boolean flag, boolean otherFlag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.otherFlag = otherFlag;
    }
}
