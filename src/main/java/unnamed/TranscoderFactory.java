/*
 * Creates a transcoder for an image format and is told whether resizing is enabled.
 */
package unnamed;

public interface TranscoderFactory {
    Transcoder createImageTranscoder(FormatType format, boolean resizingEnabled);
}
