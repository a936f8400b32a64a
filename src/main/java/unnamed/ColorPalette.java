package unnamed;

import java.util.Map;

public class ColorPalette {
    public final long[] colors;
    public final Map<Long, Long> contentColors;
    /**
     * These four sets are not set by the constructor and stay null until assigned.
     */
    public ButtonColorSet primaryColors;
    public ButtonColorSet secondaryColors;
    public ButtonColorSet tertiaryColors;
    public ExtendedColorSet extendedColors;

    /** colors is indexed by token; contentColors maps a background colour to the colour drawn on it. */
    public ColorPalette(long[] colors, Map<Long, Long> contentColors) {
        this.colors = colors;
        this.contentColors = contentColors;
    }
}
