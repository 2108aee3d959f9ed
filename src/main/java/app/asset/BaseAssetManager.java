/*
 * Wraps a CountingAssetManager. The constructor registers one loader per AssetType and one factory
 * each for GeometryRenderer and ShadeAsset, and load then dispatches on the kind of request. Param
 * requests are queued in libGDX and waited on; custom requests carrying data are read and built in
 * place; generated requests are built by the factory for their type. Custom and generated requests
 * store their result with addAsset, and when their path is already loaded they add a reference
 * instead of rebuilding. Subclasses choose only the file resolver and the internal flag.
 */
package app.asset;

import assets.Asset;
import assets.AssetLoadException;
import assets.AssetProvider;
import building.AssetBuilder;
import callbacks.BuildCallback;
import app.collections.FlagSet;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.utils.GdxRuntimeException;
import custom.CustomAssetReader;
import common.Describable;
import render.geometry.GeometryRenderer;
import loaders.CustomAssetLoader;
import loaders.LoaderParams;
import material.Material2;
import model.ModelAsset;
import requests.AssetRequest;
import requests.CustomAssetRequest;
import requests.GeneratedAssetRequest;
import requests.ParamAssetRequest;
import scenes.SceneAssets;
import shade.ShadeAsset;
import shading.SceneBuilder;
import texture.TextureAsset;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAssetManager implements AssetProvider {
  /**
   * Maps an asset class to the AssetFactory used for generated requests of that type.
   */
  public final HashMap factories = new HashMap<>();
  public CountingAssetManager assetManager;

  /**
   * Passes each element of the request, in order, to the ModelElementBuilder for its runtime
   * class, all inside one begin/end pair on a new ModelBuilder.
   */
  private static Asset buildModel(
      Map constructors, GeneratedAssetRequest descriptor) {
    ModelBuilder builder = new ModelBuilder();
    builder.begin();
    FlagSet container = descriptor.elements;
    for (int index = 0; index < container.size; index++) {
      Describable childDesc = (Describable) container.items[index];
      // The lookup uses exact getClass() keys, so a subclass of a registered element type finds no
      // entry.
      ModelElementBuilder elementBuilder = (ModelElementBuilder) constructors.get(childDesc.getClass());
      elementBuilder.addTo(childDesc, builder);
    }

    return new ModelAsset(builder.end(), new AssetRequest(descriptor), false);
  }

  /**
   * Casts every element to Material2, adds it to a SceneBuilder, and lets SceneAssets build the
   * result.
   */
  private static Asset buildScene(GeneratedAssetRequest descriptor) {
    SceneBuilder builder = new SceneBuilder(new AssetRequest(descriptor));
    FlagSet container = descriptor.elements;
    for (int index = 0; index < container.size; index++) {
      Material2 material2 = (Material2) container.items[index];
      builder.materials.add(material2);
    }

    return SceneAssets.build(builder, new BuildCallback(0));
  }

  /**
   * Drops one reference for the request's path. A null path, or a path with no references left,
   * does nothing.
   */
  @Override
  public final void unload(AssetRequest request) {
    try {
      String path = request.path;
      if (path == null) {
        return;
      }

      CountingAssetManager manager = this.assetManager;
      // getReferenceCount throws GdxRuntimeException for a path that was never loaded, which is
      // why the catch below exists.
      if (manager.getReferenceCount(path) <= 0) {
        return;
      }

      this.assetManager.unload(request.path);
    } catch (GdxRuntimeException e) {
      // the asset is not loaded
      return;
    }
  }

  /**
   * Makes sure the asset is held by the manager, then fetches it with get. Loading failures and
   * the final get failure are wrapped separately.
   */
  @Override
  public final Asset load(AssetRequest request) {
    try {
      // Only a CustomAssetRequest with non-null customData is built from its data; every other
      // ParamAssetRequest is queued as a file load.
      if (request instanceof ParamAssetRequest) {
        if (request instanceof CustomAssetRequest
            && ((CustomAssetRequest) request).customData != null) {
          Class type = request.type;
          if (this.assetManager.contains(request.path, type)) {
            this.assetManager.addReference(request.path);
          } else {
            CustomAssetRequest params = (CustomAssetRequest) request;
            // The data is read only when the loader registered for this type and path is a
            // CustomAssetLoader; otherwise nothing is stored and the get below throws.
            AssetLoader loader = this.assetManager.getLoader(type, params.path);
            if (loader instanceof CustomAssetLoader) {
              CustomAssetLoader custom = (CustomAssetLoader) loader;
              android.support.v4.media.session.g callback =
                  new android.support.v4.media.session.g(13, this.assetManager);
              CustomAssetReader reader = custom.reader;
              Object data = reader.read(params);
              // When the reader returns null, addAsset still runs, storing a null asset.
              Asset asset = data == null ? null : ((AssetBuilder) reader.builder).build(data, callback);
              this.assetManager.addAsset(params.path, params.type, asset);
            }
          }
        } else {
          ParamAssetRequest paramRequest = (ParamAssetRequest) request;
          this.assetManager
              .load(paramRequest.path, paramRequest.type, new LoaderParams(paramRequest.params));
          // finishLoading blocks until everything queued is loaded, so the get below finds this
          // asset.
          this.assetManager.finishLoading();
        }
      } else if (request instanceof GeneratedAssetRequest) {
        Class type = request.type;
        if (this.assetManager.contains(request.path, type)) {
          this.assetManager.addReference(request.path);
        } else {
          // The factory is chosen by request.type; the constructor registers one for
          // GeometryRenderer and one for ShadeAsset.
          Asset asset =
              ((AssetFactory) this.factories.get(type)).create((GeneratedAssetRequest) request);
          this.assetManager.addAsset(request.path, type, asset);
        }
      }
    } catch (RuntimeException e) {
      // texture failures on WebGL are reported without their cause
      if (Gdx.app.getType() == Application.ApplicationType.WebGL && request.type == TextureAsset.class) {
        throw new AssetLoadException(request, null, 1);
      }
      // Any other runtime failure is wrapped with its cause kept.
      throw new AssetLoadException(request, e, 0);
    }

    try {
      // get throws GdxRuntimeException when nothing is stored under this path and type.
      return (Asset) this.assetManager.get(request.path, request.type);
    } catch (GdxRuntimeException e) {
      throw new AssetLoadException(request, e, 1);
    }
  }

  public static Asset createModel(Map constructors, GeneratedAssetRequest descriptor) {
    return buildModel(constructors, descriptor);
  }

  @Override
  public final void update() {
    this.assetManager.update();
  }

  public abstract boolean isInternal();

  /**
   * isInternal() runs from this superclass constructor, so an override must not read subclass
   * fields, which are not yet set.
   */
  public BaseAssetManager(FileHandleResolver fileResolver) {
    super();
    this.assetManager = new CountingAssetManager(fileResolver);
    boolean isInternal = this.isInternal();
    AssetType[] types = AssetType.values();
    for (AssetType desc : types) {
      AssetManager manager = this.assetManager;
      Class type = desc.getType();
      String extension = desc.getExtension();
      // One new loader per AssetType, keyed by asset class and suffix.
      manager.setLoader(type, extension, desc.getReader().create(fileResolver, isInternal));
    }

    // This map from element class to builder is what buildModel looks up for each element.
    HashMap constructors = new HashMap<>(ModelElementType.values().length);
    ModelElementType[] elementTypes = ModelElementType.values();
    for (ModelElementType elementType : elementTypes) {
      constructors.put(elementType.getType(), elementType.getConstructor());
    }
    this.factories.put(GeometryRenderer.class, new ModelAssetFactory(constructors));
    this.factories.put(ShadeAsset.class, (AssetFactory) descriptor -> buildScene(descriptor));
  }
}
