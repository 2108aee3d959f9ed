/*
 * Lists the loaders that BaseAssetManager installs. Each constant pairs an asset class, a file
 * suffix and a factory that makes a loader from a file resolver and the internal flag. Several
 * constants share a suffix, such as .g3dj for four asset classes, so a loader is picked by both
 * the requested type and the path's suffix. A null suffix registers that loader as the default for
 * its asset class.
 */
package app.asset;

import accessory.AccessoryParamAsset;
import anchor.AnchorFileAsset;
import assets.Asset;
import binary.BinaryModelLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import environment.EnvironmentAsset;
import render.geometry.GeometryRenderer;
import gltf.BinaryGltfLoader;
import gltf.GltfLoader;
import i3db.I3dbLoader;
import loaders.AccessoryParamLoader;
import loaders.AnchorFileLoader;
import loaders.CubemapTextureLoader;
import loaders.EnvironmentLoader;
import loaders.InnerTextureLoader;
import loaders.ProfileLoader;
import modelfiles.ModelFileLoader;
import parsing.EnvironmentParser;
import profile.ProfileAsset;
import shade.ShadeAsset;
import texture.CubemapAsset;
import texture.TextureAsset;

public enum AssetType {
  /**
   * ModelFileLoader and BinaryGltfLoader each back several entries, which differ only in the
   * trailing int argument.
   */
  InnerModel_EXT_G3DJ(
      GeometryRenderer.class,
      ".g3dj",
      (resolver, internal) -> new ModelFileLoader(resolver, internal, 0)),
  InnerModel_EXT_GLTF(
      GeometryRenderer.class,
      ".gltf",
      (resolver, internal) -> new GltfLoader(resolver, internal)),
  InnerModel_EXT_GLB(
      GeometryRenderer.class,
      ".glb",
      (resolver, internal) -> new BinaryGltfLoader(resolver, internal, 0)),
  InnerModel_EXT_OBJ(
      GeometryRenderer.class,
      ".obj",
      (resolver, internal) -> new ModelFileLoader(resolver, internal, 3)),
  InnerModel_EXT_3DX(
      GeometryRenderer.class,
      ".3dx",
      (resolver, internal) -> new BinaryModelLoader(resolver, internal)),
  InnerModel_EXT_BM3(
      GeometryRenderer.class,
      ".bm3",
      (resolver, internal) -> new BinaryModelLoader(resolver, internal)),
  InnerModel_EXT_I3DB(
      GeometryRenderer.class,
      ".i3db",
      (resolver, internal) -> new I3dbLoader(resolver, internal)),
  /**
   * This reuses the .g3dj suffix of InnerModel_EXT_G3DJ without replacing it, because libGDX keys
   * loaders first by asset class and then by suffix.
   */
  AccParam_EXT_G3DJ(
      AccessoryParamAsset.class,
      ".g3dj",
      (resolver, internal) -> new AccessoryParamLoader(resolver, internal)),
  InnerShade_EXT_G3DJ(
      ShadeAsset.class,
      ".g3dj",
      (resolver, internal) -> new ModelFileLoader(resolver, internal, 1)),

  /**
   * This is a ShadeAsset entry, so it sits beside InnerModel_EXT_GLTF rather than replacing it.
   */
  InnerShade_EXT_GLTF(
      ShadeAsset.class,
      ".gltf",
      (resolver, internal) -> new ModelFileLoader(resolver, internal, 2)),

  InnerShade_EXT_GLB(
      ShadeAsset.class,
      ".glb",
      (resolver, internal) -> new BinaryGltfLoader(resolver, internal, 1)),

  Profile_EXT_G3DJ(
      ProfileAsset.class,
      ".g3dj",
      (resolver, internal) -> new ProfileLoader(resolver, internal)),
  Profile_EXT_PARAM(
      ProfileAsset.class,
      ".param",
      (resolver, internal) -> new ProfileLoader(resolver, internal)),

  /**
   * With no suffix, this loader serves every TextureAsset path, since no other constant registers
   * TextureAsset.
   */
  InnerTexture(TextureAsset.class, null, (resolver, internal) -> new InnerTextureLoader(resolver, internal)),
  InnerTextureCubemap(
      CubemapAsset.class,
      null,
      (resolver, internal) -> new CubemapTextureLoader(resolver, internal)),
  /**
   * The method reference fits the two-argument LoaderFactory shape, while createLoader supplies
   * the extra EnvironmentParser.
   */
  InnerEnvironment_env(
      EnvironmentAsset.class,
      ".env",
      AssetType::createLoader),

  InnerAnchorFile(AnchorFileAsset.class, null, (resolver, internal) -> new AnchorFileLoader(resolver, internal));

  /**
   * This is the asset class that setLoader uses as its first key.
   */
  private final Class<? extends Asset> type;
  private final String extension;
  /**
   * It is invoked once per BaseAssetManager construction, so each manager gets its own loader
   * instances.
   */
  private final LoaderFactory reader;

  AssetType(Class<? extends Asset> assetType, String extension, LoaderFactory reader) {
    type = assetType;
    this.extension = extension;
    this.reader = reader;
  }

  /**
   * Each call builds a new EnvironmentLoader with a new EnvironmentParser.
   */
  public static SynchronousAssetLoader createLoader(
      FileHandleResolver resolver, boolean internal) {
    return new EnvironmentLoader(resolver, new EnvironmentParser(), internal);
  }

  public String getExtension() {
    return this.extension;
  }

  public LoaderFactory getReader() {
    return this.reader;
  }

  public Class<? extends Asset> getType() {
    return this.type;
  }
}
