/*
 * Single method that receives an EditBuffer to work on and returns nothing.
 */
package unnamed;

public interface InputTransform {
    void transform(EditBuffer buffer);
}
