/*
 * Wraps an Android text Layout together with a color nested as input.style.color, and turns
 * character ranges into outline paths.
 */
package unnamed;

import android.graphics.Path;
import android.text.Layout;

public final class TextLayoutData {
    public final Layout text;
    public final Input input;

    public TextLayoutData(Layout text, long color) {
        this.text = text;
        this.input = new Input(new Style(color));
    }

    public Path getPathForRange(int start, int end) {
        Path path = new Path();
        // Layout.getSelectionPath fills the fresh path with the selection shape from start to end,
        // so each call returns a new Path.
        text.getSelectionPath(start, end, path);
        return path;
    }

    public static final class Input {
        public final Style style;

        Input(Style style) {
            this.style = style;
        }
    }

    public static final class Style {
        private final long color;

        Style(long color) {
            this.color = color;
        }

        public long color() {
            return color;
        }
    }
}
