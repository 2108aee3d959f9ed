package params;

import com.badlogic.gdx.assets.AssetLoaderParameters;

/**
 * Parameters given to the project's asset loaders with each load request.
 */
public class LoadParameters extends AssetLoaderParameters<Object> {
}
