package unnamed;

import android.graphics.drawable.Drawable;
import kotlin.jvm.functions.Function0;

/**
 * Supplier that returns the same drawable on every call; kind is accepted but not stored.
 */
public final class DrawableIconLambda implements Function0 {
    private final Drawable icon;

    public DrawableIconLambda(int kind, Drawable icon) {
        this.icon = icon;
    }

    @Override
    public Object invoke() {
        return icon;
    }
}
