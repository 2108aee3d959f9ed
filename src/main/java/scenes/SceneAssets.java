/*
 * Converts a SceneBuilder's Material2 list into a ShadeAsset of libGDX materials. build walks the
 * materials in order and passes each to convert, which turns every usage entry into a libGDX
 * attribute, using color for vector values. The shade goes to the callback only when it is a
 * Consumer, and is returned in every case.
 */
package scenes;

import assets.Asset;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.math.Vector4;
import com.badlogic.gdx.utils.Array;
import java.util.Map;
import material.Material2;
import material.MaterialUsage;
import material.Property;
import shade.ShadeAsset;
import shading.SceneBuilder;

/**
 * Builds the assets generated in memory. A shade is built from its Material2s: each becomes a
 * libGDX material (id "material" and its index) with the colours, shininess, opacity and sidedness
 * it sets; textures are bound later, by the material binding, from the texture ids.
 */
public final class SceneAssets {
  private SceneAssets() {
  }

  /** The shade of builder's materials; callback is handed the shade once built. */
  public static Asset build(final SceneBuilder builder, final Object callback) {
    // The loop index gives both the order and the id, so the first material becomes "material0".
    final Array<Material> materials = new Array<>();
    for (int i = 0; i < builder.materials.size; i++) {
      materials.add(convert((Material2) builder.materials.get(i), "material" + i));
    }
    final ShadeAsset shade = new ShadeAsset(materials, null);
    // A null callback, or one of any other type, fails this check and is skipped.
    if (callback instanceof java.util.function.Consumer) {
      ((java.util.function.Consumer) callback).accept(shade);
    }
    return shade;
  }

  private static Material convert(final Material2 source, final String id) {
    final Material material = new Material(id);
    for (final Object entry : source.attributes.entrySet()) {
      final MaterialUsage usage = (MaterialUsage) ((Map.Entry) entry).getKey();
      // The value must suit its usage: colours need a Vector4, shininess and opacity a Number, or
      // the cast throws.
      final Object value = ((Property) ((Map.Entry) entry).getValue()).value;
      switch (usage) {
        case DIFFUSE_USAGE:
          material.set(ColorAttribute.createDiffuse(color(value)));
          break;
        case SPECULAR_USAGE:
          material.set(ColorAttribute.createSpecular(color(value)));
          break;
        case AMBIENT_USAGE:
          material.set(ColorAttribute.createAmbient(color(value)));
          break;
        case EMISSIVE_USAGE:
          material.set(ColorAttribute.createEmissive(color(value)));
          break;
        case REFLECTION_USAGE:
          material.set(ColorAttribute.createReflection(color(value)));
          break;
        case SHININESS_USAGE:
          material.set(FloatAttribute.createShininess(((Number) value).floatValue()));
          break;
        case OPACITY_USAGE:
          // Opacity is the blend factor over standard alpha blending; 0.5 draws the material half
          // transparent.
          material.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA,
              ((Number) value).floatValue()));
          break;
        case DOUBLE_SIDED_USAGE:
          if (Boolean.TRUE.equals(value)) {
            // In libGDX a cull face of 0 turns culling off, so both faces draw; false or null
            // keeps the default culling.
            material.set(IntAttribute.createCullFace(0));
          }
          break;
        // Other usages, such as textures, add no attribute here.
        default:
          break;
      }
    }
    return material;
  }

  private static Color color(final Object value) {
    // x, y, z and w map to red, green, blue and alpha.
    final Vector4 v = (Vector4) value;
    return new Color(v.x, v.y, v.z, v.w);
  }
}
