package model;

import app.model.DecoratedItem;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.Material;
import render.geometry.GeometryRenderer;
import requests.AssetRequest;
import textures.TextureProvider;

/**
 * A libGDX model loaded from a file or built in code, as the engine draws it. Its textures are
 * found by the id of the material that uses them.
 */
public class ModelAsset implements GeometryRenderer, TextureProvider {
  public final Model model;
  public final AssetRequest request;
  /** True when the model's meshes are shared with another asset and must not be freed here. */
  public final boolean shared;
  /** Set by a decorator that wraps this model; null when it is drawn as it is. */
  public DecoratedItem buffer;

  public ModelAsset(final Model model, final AssetRequest request, final boolean shared) {
    this.model = model;
    this.request = request;
    this.shared = shared;
  }

  /**
   * Replaces the vertices of the first mesh by count values of values from start, and its indices
   * by indices.
   */
  @Override
  public void fillMesh(final float[] values, final int start, final int count, final short[] indices) {
    final Mesh mesh = model.meshes.first();
    mesh.setVertices(values, start, count);
    mesh.setIndices(indices);
  }

  @Override
  public DecoratedItem getBuffer() {
    return buffer;
  }

  /** True once the model has a mesh to draw. */
  @Override
  public boolean isReady() {
    return model != null && model.meshes.size > 0;
  }

  @Override
  public TextureProvider getTextureProvider() {
    return this;
  }

  /** The diffuse texture of the material whose id is name; null when there is none. */
  @Override
  public Texture getTexture(final String name) {
    for (final Material material : model.materials) {
      if (material.id.equals(name)) {
        final TextureAttribute attribute = (TextureAttribute) material.get(TextureAttribute.Diffuse);
        return attribute == null ? null : attribute.textureDescription.texture;
      }
    }
    return null;
  }

  @Override
  public void dispose() {
    if (!shared) {
      model.dispose();
    }
  }
}
