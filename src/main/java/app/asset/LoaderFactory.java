package app.asset;

import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;

/** Creates the loader of one asset type, for a manager's file resolver. */
public interface LoaderFactory {
  /** internal is true for a manager that reads the application's own (internal) files. */
  AssetLoader create(FileHandleResolver resolver, boolean internal);
}
