/*
 * Static helpers for compositing packed colours, looking up a drawable by name, and reaching a
 * modifier node's layout node, its coordinates or the top of a node stack.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import java.util.Locale;

public final class SharedOps {
    /** Source-over compositing of two packed sRGB colours. */
    public static long compositeOver(long foreground, long background) {
        // Alpha sits in the top byte; dividing by 255 maps 0..255 onto 0..1.
        float fa = (foreground >>> 56) / 255F;
        float ba = (background >>> 56) / 255F;
        // Source-over alpha: a half-opaque foreground (0.502) over an opaque background (1.0)
        // gives 0.502 + 1.0 × 0.498 = 1.0, which is stored as 255.
        float alpha = fa + ba * (1 - fa);
        long result = (long) Math.round(alpha * 255) << 56;
        // Shifts 48, 40 and 32 visit the three colour bytes below alpha; the low 32 bits of the
        // result stay zero.
        for (int shift = 48; shift >= 32; shift -= 8) {
            // Each channel is weighted by alpha and divided by the combined alpha; red 255 over
            // red 0 at the alphas above gives 255 × 0.502 / 1.0 = 128. A fully transparent result
            // gives 0 instead of dividing by zero.
            float channel = alpha == 0 ? 0
                    : ((foreground >>> shift & 255) * fa + (background >>> shift & 255) * ba * (1 - fa)) / alpha;
            result |= (long) Math.round(channel) << shift;
        }
        return result;
    }

    /** res:/ID for a drawable of this package named like the source; null when there is none. */
    public static Uri resourceUri(String name, Context context) {
        // Lowercases the name with the root locale and turns hyphens into underscores, then looks
        // it up as a drawable in this app's own package.
        int id = context.getResources().getIdentifier(name.toLowerCase(Locale.ROOT).replace("-", "_"), "drawable",
                context.getPackageName());
        // getIdentifier returns 0 when nothing matches, and that becomes null here.
        return id == 0 ? null : new Uri.Builder().scheme("res").path(String.valueOf(id)).build();
    }

    public static LayoutNodeImpl requireLayoutNode(NodeRef ref) {
        // A ref that is not a ModifierNodeImpl throws ClassCastException; a node with no layout
        // node throws IllegalStateException below.
        LayoutNodeImpl node = ((ModifierNodeImpl) ref).layoutNode;
        if (node == null) {
            throw new IllegalStateException("Node is not attached to a layout node");
        }
        return node;
    }

    public static NodeCoordinates requireCoordinates(NodeRef ref) {
        NodeCoordinates coordinates = ((ModifierNodeImpl) ref).coordinator;
        if (coordinates == null) {
            throw new IllegalStateException("Node has no coordinates");
        }
        return coordinates;
    }

    public static ModifierNodeImpl pop(NodeVector stack) {
        // A null or empty stack gives null; otherwise size shrinks by one and the former top item
        // is returned.
        return stack == null || stack.size == 0 ? null : stack.items[--stack.size];
    }
}
