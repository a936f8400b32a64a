/*
 * Interface with one callback that takes image data and an integer status.
 */
package unnamed;

public interface ObserverInterface {
    void resizeAndRotate(ImageData image, int status);
}
