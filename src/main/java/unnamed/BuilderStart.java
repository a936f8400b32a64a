/*
 * A chainable text builder: of starts it with three strings joined, append adds any value's string
 * form, and toString yields the text so far.
 */
package unnamed;

public final class BuilderStart {
    private final StringBuilder text;

    private BuilderStart(String start) {
        text = new StringBuilder(start);
    }

    public static BuilderStart of(String first, String second, String third) {
        return new BuilderStart(first).append(second).append(third);
    }

    public BuilderStart append(Object value) {
        text.append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
