/*
 * Holds what one transcoding step needs: an owner producer, a downstream consumer, a request
 * context, a transcoder factory and a flag. It also builds the string extras that describe a
 * finished transcode.
 */
package unnamed;

public final class TransformingConsumer {
    public final ImageProducer owner;
    public final ImageConsumer consumer;
    public final RequestContext producerContext;
    public final TranscoderFactory transcoderFactory;
    public final boolean transcoderOption;

    public TransformingConsumer(ImageProducer owner, ImageConsumer consumer, RequestContext producerContext, TranscoderFactory transcoderFactory, boolean transcoderOption) {
        this.owner = owner;
        this.consumer = consumer;
        this.producerContext = producerContext;
        this.transcoderFactory = transcoderFactory;
        this.transcoderOption = transcoderOption;
    }

    /**
     * Each value goes in as text under a fixed label; String.valueOf turns the ints and the format
     * into strings, so resize 512 becomes "512" and a null format becomes "null".
     */
    public ExtraInfo buildExtraMap(ImageData image, int resize, TranscodeResult result, String transcoderName) {
        ExtraInfo extras = new ExtraInfo();
        extras.put("Image format", String.valueOf(image.format));
        extras.put("Requested size", String.valueOf(resize));
        extras.put("Transcoder id", transcoderName);
        extras.put("Transcoding result", String.valueOf(result.status));
        return extras;
    }
}
