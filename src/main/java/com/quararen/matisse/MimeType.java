/*
 * Lists the media types the picker can query, each carrying the MIME string that MatisseActivity
 * matches against the media store; isVideo splits them by the video/ prefix.
 */
package com.quararen.matisse;

/**
 * Media types the picker can offer.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/bmp"),
    MP4("video/mp4");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }

    public boolean isVideo() {
        return mimeTypeName.startsWith("video/");
    }
}
