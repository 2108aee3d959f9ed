package app.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.utils.Array;

public final class CountingAssetManager extends AssetManager {
  /** Adds one reference to a loaded asset and to all of its dependencies. */
  public final void addReference(String fileName) {
    // An asset that is not loaded gains no count, but its dependencies are still walked.
    if (this.contains(fileName)) {
      this.setReferenceCount(fileName, this.getReferenceCount(fileName) + 1);
    }
    Array<String> dependencies = this.getDependencies(fileName);
    if (dependencies != null) {
      for (String childName : dependencies) {
        // Each dependency follows the same rule, so a shared dependency gains one count per path.
        this.addReference(childName);
      }
    }
  }

  /** Keeps asset, built elsewhere, under fileName as if it had been loaded. */
  @Override
  public final <T> void addAsset(final String fileName, final Class<T> type, final T asset) {
    super.addAsset(fileName, type, asset);
  }

  public CountingAssetManager(FileHandleResolver fileResolver) {
    super(fileResolver);
  }
}
