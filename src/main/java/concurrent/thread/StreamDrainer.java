package concurrent.thread;

import java.io.IOException;
import java.io.InputStream;

/**
 * A thread that reads a stream to its end and drops what it reads, so that the process writing
 * into it never blocks on a full pipe. The stream is closed at the end.
 */
public final class StreamDrainer extends Thread {
    private final InputStream stream;

    public StreamDrainer(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[4096];
        try (InputStream input = stream) {
            while (input.read(buffer) != -1) {
                // dropped
            }
        } catch (IOException ignored) {
            // the process is gone: nothing more to drain
        }
    }
}
