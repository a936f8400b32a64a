package unnamed;

public final class ComposeHelpers {
    /** The token's colour from the palette in force; unspecified (16) when none is provided. */
    public static long currentColor(UiComposerImpl composer, int key, int token, UiComposerImpl scope,
            boolean unused) {
        // The group is ended even when no palette is found, so endGroup comes before the null
        // check.
        composer.startReplaceGroup(key);
        ColorPalette palette = (ColorPalette) composer.consume(Locals.PALETTE);
        composer.endGroup(false);
        return palette == null ? 16L : PaletteTokens.colorFor(palette, token);
    }
}
