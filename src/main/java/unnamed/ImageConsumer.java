/*
 * Callback contract that receives either a status with image data or a failure.
 */
package unnamed;

public interface ImageConsumer {
    void deliverResult(int status, ImageData image);

    void deliverFailure(Throwable failure);
}
