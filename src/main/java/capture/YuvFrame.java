package capture;

import java.nio.ByteBuffer;

/**
 * One camera frame in YUV 4:2:0 semi-planar form: a full-size luminance plane and a half-size
 * plane of interleaved chrominance pairs.
 */
public final class YuvFrame {
    /** One byte per pixel, width * height bytes. */
    public final ByteBuffer yPlane;
    /** Two bytes (U, V) per 2x2 block of pixels, (width / 2) * (height / 2) * 2 bytes. */
    public final ByteBuffer uvPlane;

    public YuvFrame(ByteBuffer yPlane, ByteBuffer uvPlane) {
        this.yPlane = yPlane;
        this.uvPlane = uvPlane;
    }
}
