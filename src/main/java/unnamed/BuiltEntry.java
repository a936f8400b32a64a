/*
 * Holds an entry's name, time and payload in final fields; the time is a boxed Long and so can be
 * null.
 */
package unnamed;

public final class BuiltEntry {
    public final String name;
    public final Long time;
    public final EntryPayload payload;

    public BuiltEntry(String name, Long time, EntryPayload payload) {
        this.name = name;
        this.time = time;
        this.payload = payload;
    }
}
