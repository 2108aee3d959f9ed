package streams;

/**
 * Turns the stream opened by an asset loader into the asset, through the decoder it wraps.
 */
public final class StreamDecoder {
    public final Object decoder;

    public StreamDecoder(final Object decoder) {
        this.decoder = decoder;
    }
}
