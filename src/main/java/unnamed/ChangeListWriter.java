/*
 * Owns one ChangeList, created with the writer and never replaced.
 */
package unnamed;

public class ChangeListWriter {
    public final ChangeList changeList = new ChangeList();
}
