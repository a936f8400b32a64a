package unnamed;

public final class PaletteTokens {
    public static long colorFor(ColorPalette palette, int token) {
        // token is an array index; an index outside colors throws ArrayIndexOutOfBoundsException.
        return palette.colors[token];
    }

    /** The colour paired with a palette background, or unspecified (16) for any other colour. */
    public static long contentColorFor(ColorPalette palette, long background) {
        Long content = palette.contentColors.get(background);
        return content != null ? content : 16L;
    }
}
