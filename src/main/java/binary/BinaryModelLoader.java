package binary;

import assets.Asset;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.utils.UBJsonReader;
import loaders.FileAssetLoader;
import model.ModelAsset;
import render.geometry.GeometryRenderer;
import requests.AssetRequest;

/**
 * Loads the binary model files (.3dx, .bm3): libGDX's model format written as binary JSON
 * (UBJSON), read by its own G3D loader.
 */
public final class BinaryModelLoader extends FileAssetLoader {
    public BinaryModelLoader(final FileHandleResolver resolver, final boolean internal) {
        super(resolver, internal);
    }

    @Override
    protected Asset read(final String fileName, final FileHandle file, final AssetLoaderParameters<Asset> parameter) {
        return new ModelAsset(new G3dModelLoader(new UBJsonReader(), fileResolver).loadModel(file),
                new AssetRequest(fileName, GeometryRenderer.class), false);
    }
}
