/*
 * Mutable singly linked node that holds a value and a name.
 */
package unnamed;

public final class ListNode {
    public ListNode next;
    public Object value;
    public String name;

    public ListNode(int kind, boolean unused) {
    }
}
