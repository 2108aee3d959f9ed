package assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

import params.LoadParameters;
import streams.StreamDecoder;

/**
 * Base of the project's asset loaders: the type of asset it gives, the decoder its files go
 * through, the parameters used when a request gives none, and whether it must load on the render
 * thread. A loader depends on no other asset.
 */
public abstract class AssetLoader extends SynchronousAssetLoader<Object, LoadParameters> {
    public final Class<?> type;
    public final StreamDecoder decoder;
    public final LoadParameters defaultParameters;
    public final boolean synchronous;

    protected AssetLoader(final FileHandleResolver resolver, final Class<?> type, final StreamDecoder decoder,
            final LoadParameters defaultParameters, final boolean synchronous) {
        super(resolver);
        this.type = type;
        this.decoder = decoder;
        this.defaultParameters = defaultParameters;
        this.synchronous = synchronous;
    }

    /** Reads the asset of fileHandle with the request's parameters. */
    public abstract Object load(FileHandle fileHandle, LoadParameters loadParameters);

    @Override
    public Object load(final AssetManager manager, final String fileName, final FileHandle file,
            final LoadParameters parameter) {
        return load(file, parameter == null ? defaultParameters : parameter);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(final String fileName, final FileHandle file,
            final LoadParameters parameter) {
        return null;
    }
}
