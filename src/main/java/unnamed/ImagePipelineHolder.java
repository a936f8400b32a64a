package unnamed;

import android.content.Context;

public class ImagePipelineHolder {
    /**
     * One shared instance for the whole process.
     */
    private static final ImagePipelineHolder PIPELINE = new ImagePipelineHolder();

    public static ImagePipelineHolder pipeline() {
        return PIPELINE;
    }

    /** callerContext is the Context whose content resolver opens the image. */
    public ImageFetch fetch(ImageRequestSpec request, Object callerContext, Object lowestLevel, Object listener,
            Object uiComponentId) {
        // callerContext must be a Context, or this cast throws ClassCastException.
        return new ImageFetch(request, (Context) callerContext);
    }
}
