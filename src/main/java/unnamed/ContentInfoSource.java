/*
 * Gives access to a piece of content's clip description, its URI and a fallback URI.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoSource {
    ClipDescription getClipDescription();

    Uri getFallbackUri();

    Uri getUri();

    Object getNullValue();
}
