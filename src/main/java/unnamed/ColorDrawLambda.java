/*
 * Draws a bar that fills the canvas height and the provider's fraction of its width, starting from
 * the left edge, in the given color.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ColorDrawLambda implements Function1<Object, Object> {
    public final long color;
    public final Thunk valueProvider;

    public ColorDrawLambda(long color, Thunk valueProvider) {
        this.color = color;
        this.valueProvider = valueProvider;
    }

    @Override
    public Object invoke(Object target) {
        Canvas canvas = (Canvas) target;
        Paint paint = new Paint();
        // The color's upper 32 bits become the Paint's int color; the lower half is dropped.
        paint.setColor((int) (color >>> 32));
        // The provider must yield a Number; a fraction of 0.5 on a canvas 200 pixels wide draws
        // from 0 to 100.
        float fraction = ((Number) valueProvider.invoke()).floatValue();
        canvas.drawRect(0, 0, canvas.getWidth() * fraction, canvas.getHeight(), paint);
        return Unit.INSTANCE;
    }
}
