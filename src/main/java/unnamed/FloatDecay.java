/*
 * Contract that takes a float delta and returns a float result from consume.
 */
package unnamed;

public interface FloatDecay {
    float consume(float delta);
}
