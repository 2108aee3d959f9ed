package decoders;

/**
 * The decoder of raw assets: their content is handed over as stored, as the stream the loader
 * opened.
 */
public final class RawDecoder {
}
