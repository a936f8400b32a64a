/*
 * Pairs an Android Context with the FontRequestSpec it loads from, both fixed at construction.
 */
package unnamed;

import android.content.Context;

public class FontLoaderImpl {
    public final Context context;
    public final FontRequestSpec request;

    public FontLoaderImpl(Context context, FontRequestSpec request) {
        this.context = context;
        this.request = request;
    }
}
