/*
 * Holds one FontLoaderImpl, set at construction and never replaced.
 */
package unnamed;

public class EmojiFontConfig {
    public final FontLoaderImpl loader;

    public EmojiFontConfig(FontLoaderImpl loader) {
        this.loader = loader;
    }
}
