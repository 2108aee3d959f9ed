package app.graphics;

import app.pixels.PixelBuffer;

/**
 * Reads back what the 3D view has drawn, for screenshots.
 */
public interface CaptureService {
    /** The pixels of the last frame drawn. */
    PixelBuffer capture();

    /** Frees what the service holds on the GPU. */
    void dispose();
}
