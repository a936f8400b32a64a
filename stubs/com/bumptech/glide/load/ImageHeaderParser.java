// Stand-in for Glide's image header parser contract; only its image type enum is used.
package com.bumptech.glide.load;

public interface ImageHeaderParser {
    /**
     * Glide's enum has more types, such as JPEG and GIF.
     */
    enum ImageType {
        PNG, UNKNOWN
    }
}
