package unnamed;

public final class MatchRecorder implements MatchCallback {
    private final String text;
    private final int limit;
    private int matches;

    public MatchRecorder(String text, int limit) {
        this.text = text;
        this.limit = limit;
    }

    // An emoji that covers the whole exception text is marked excluded (flag 4).
    @Override
    public boolean handle(CharSequence sequence, int start, int end, EmojiEntry entry) {
        if (start == 0 && end == text.length()) {
            entry.flags |= 4;
        }
        // Returns false on the limit-th match: with limit 3, calls one and two continue. A limit
        // of 0 or 1 stops at the first call.
        return ++matches < limit;
    }

    @Override
    public Object result() {
        return this;
    }
}
