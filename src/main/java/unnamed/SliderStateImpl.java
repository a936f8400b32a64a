/*
 * Slider state that keeps its value inside its range, moves it by drag deltas and reports each new
 * value to a callback.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SliderStateImpl {
    public final FloatRange range;
    public final int steps;
    public final Value value = new Value();
    public final StateHolder isDragging = new StateHolder(false);

    public SliderStateImpl(FloatRange range, int steps, float initial) {
        this.range = range;
        this.steps = steps;
        value.current = initial;
    }

    public void drag(float delta, Function1 onValueChange) {
        // The value is bounded to range.start..range.end and is not snapped to steps: in 0..1, a
        // value of 0.9 dragged by 0.3 ends at 1.0.
        value.current = Ranges.coerceIn(value.current + delta, range.start, range.end);
        // A null callback only skips the notification; the value still changes.
        if (onValueChange != null) {
            onValueChange.invoke(value.current);
        }
    }

    public static final class Value {
        float current;

        public float getAsFloat() {
            return current;
        }
    }
}
