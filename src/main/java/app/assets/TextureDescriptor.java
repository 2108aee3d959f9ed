package app.assets;

/**
 * The file of a texture the 3D view draws, relative to the engine's assets.
 */
public final class TextureDescriptor {
    public final String fileName;

    public TextureDescriptor(final String fileName) {
        this.fileName = fileName;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof TextureDescriptor && ((TextureDescriptor) other).fileName.equals(fileName);
    }

    @Override
    public int hashCode() {
        return fileName.hashCode();
    }

    @Override
    public String toString() {
        return fileName;
    }
}
