/*
 * Pairs an asset file name with the type it is read as; two references are equal, and hash alike,
 * when both the name and the type match.
 */
package app.assets;

import java.util.Objects;

/**
 * A file of the engine's assets and the type it is read as.
 */
public class AssetReference {
    public final String fileName;
    public final Class type;

    public AssetReference(final String fileName, final Class type) {
        this.fileName = fileName;
        this.type = type;
    }

    @Override
    public boolean equals(final Object other) {
        // instanceof also rejects null, and lets an AssetRequest equal a plain reference with the
        // same file and type.
        if (!(other instanceof AssetReference)) {
            return false;
        }
        final AssetReference reference = (AssetReference) other;
        // Objects.equals lets a null name or type match only another null.
        return Objects.equals(fileName, reference.fileName) && Objects.equals(type, reference.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fileName, type);
    }

    @Override
    public String toString() {
        // A missing type prints as "?".
        return fileName + " (" + (type == null ? "?" : type.getSimpleName()) + ")";
    }
}
