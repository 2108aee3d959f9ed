package requests;

/** A request for the asset of class type stored at path. */
public class AssetRequest {
  /** Null for a request that names no file. */
  public final String path;
  public final Class type;

  public AssetRequest(final String path, final Class type) {
    this.path = path;
    this.type = type;
  }

  /** A plain request for the same asset as other. */
  public AssetRequest(final AssetRequest other) {
    this(other.path, other.type);
  }

  /** The same request for another path; subclasses keep their own data. */
  public AssetRequest withPath(final String path) {
    return new AssetRequest(path, type);
  }

  @Override
  public boolean equals(final Object other) {
    if (!(other instanceof AssetRequest)) {
      return false;
    }
    final AssetRequest request = (AssetRequest) other;
    return type == request.type && (path == null ? request.path == null : path.equals(request.path));
  }

  @Override
  public int hashCode() {
    return (path == null ? 0 : path.hashCode()) * 31 + (type == null ? 0 : type.hashCode());
  }

  @Override
  public String toString() {
    return (type == null ? "?" : type.getSimpleName()) + ":" + path;
  }
}
