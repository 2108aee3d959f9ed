/*
 * Maps each material usage to the libGDX attribute type that holds it, and makes new attributes of
 * those types with their starting values. The types table is filled once when the class loads. It
 * uses libGDX's own ColorAttribute, FloatAttribute, TextureAttribute, BlendingAttribute and
 * IntAttribute types where they exist, and the engine's attribute classes otherwise; idOf reads
 * it. Each factory method builds a fresh attribute through the color, value or texture helper, so
 * no two callers share one. Nothing in this class writes descriptors.
 */
package attributes;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

import java.util.EnumMap;

import app.attributes.FloatAttribute2;
import app.attributes.TextureAttribute2;
import material.MaterialUsage;
import pbr.PbrFloatAttribute;
import pbr.PbrTextureAttribute;

/**
 * The material attributes of the usages: which attribute type holds each usage (libGDX's own
 * where it has one, the engine's otherwise) and a new attribute of each kind with its default
 * value.
 */
public final class AttributeFactory {
    /** The attribute index of each usage; filled once, by the first MaterialBinding that needs it. */
    public static final EnumMap<MaterialUsage, AttributeDescriptor> descriptors = new EnumMap<>(MaterialUsage.class);

    /**
     * These three reuse the types FloatAttribute3 defines, so the table and the value factories
     * below name the same type that FloatAttribute3 itself uses.
     */
    public static final long SPECULAR_COEF = FloatAttribute3.SPECULAR_COEF;
    public static final long TEXTURE_ROTATION = FloatAttribute3.TEXTURE_ROTATION;
    public static final long NB_ATLAS_TEXTURE = FloatAttribute3.NB_ATLAS_TEXTURE;
    /**
     * Texture types that libGDX has no constant for are obtained by name through
     * TextureAttribute2.typeOf. The name metallicRoughnessTexture is also a texture flag that
     * AttributeShaderSource tests.
     */
    public static final long SHININESS_TEXTURE = TextureAttribute2.typeOf("shininessTexture");
    public static final long OPACITY_TEXTURE = TextureAttribute2.typeOf("opacityTexture");
    public static final long METALLIC_ROUGHNESS_TEXTURE = TextureAttribute2.typeOf("metallicRoughnessTexture");
    public static final long FALLOFF_TEXTURE = TextureAttribute2.typeOf("falloffTexture");

    /**
     * Any usage not put in this table gives null from EnumMap.get, and so from idOf.
     */
    private static final EnumMap<MaterialUsage, Long> types = new EnumMap<>(MaterialUsage.class);

    static {
        // This block must come after the constants above, because Java runs static initializers in
        // textual order. SHININESS_TEXTURE and the other typeOf results are set by a method call,
        // so if they were declared later they would still read 0 here.
        types.put(MaterialUsage.DIFFUSE_USAGE, ColorAttribute.Diffuse);
        types.put(MaterialUsage.SPECULAR_USAGE, ColorAttribute.Specular);
        types.put(MaterialUsage.REFLECTION_USAGE, ColorAttribute.Reflection);
        types.put(MaterialUsage.AMBIENT_USAGE, ColorAttribute.Ambient);
        types.put(MaterialUsage.EMISSIVE_USAGE, ColorAttribute.Emissive);
        types.put(MaterialUsage.DIFFUSE_COEF_USAGE, FloatAttribute2.DIFFUSE_COEFF);
        types.put(MaterialUsage.SPECULAR_COEF_USAGE, SPECULAR_COEF);
        types.put(MaterialUsage.SHININESS_USAGE, FloatAttribute.Shininess);
        types.put(MaterialUsage.ALPHA_MASK_USAGE, FloatAttribute.AlphaTest);
        types.put(MaterialUsage.TEXTURE_ROTATION_USAGE, TEXTURE_ROTATION);
        types.put(MaterialUsage.ROUGHNESS_USAGE, FloatAttribute2.ROUGHNESS);
        types.put(MaterialUsage.METALLIC_USAGE, FloatAttribute2.METALLIC);
        types.put(MaterialUsage.ENVIRONMENT_COEFF, PbrFloatAttribute.ENVIRONMENT);
        types.put(MaterialUsage.NB_ATLAS_TEXTURE_USAGE, NB_ATLAS_TEXTURE);
        // Opacity and blending both live in the one BlendingAttribute. idOf therefore returns the
        // same type for both usages, and a libGDX Material holds one attribute per type.
        types.put(MaterialUsage.OPACITY_USAGE, BlendingAttribute.Type);
        types.put(MaterialUsage.BLENDING_USAGE, BlendingAttribute.Type);
        // Double-sidedness is stored as the face-culling setting rather than as a flag of its own;
        // see doubleSided.
        types.put(MaterialUsage.DOUBLE_SIDED_USAGE, IntAttribute.CullFace);
        types.put(MaterialUsage.DIFFUSE_TEXTURE_USAGE, TextureAttribute.Diffuse);
        types.put(MaterialUsage.SPECULAR_TEXTURE_USAGE, TextureAttribute.Specular);
        types.put(MaterialUsage.REFLECTION_TEXTURE_USAGE, TextureAttribute.Reflection);
        types.put(MaterialUsage.AMBIENT_TEXTURE_USAGE, TextureAttribute.Ambient);
        types.put(MaterialUsage.EMISSIVE_TEXTURE_USAGE, TextureAttribute.Emissive);
        types.put(MaterialUsage.NORMAL_TEXTURE_USAGE, TextureAttribute.Normal);
        types.put(MaterialUsage.BUMP_TEXTURE_USAGE, TextureAttribute.Bump);
        types.put(MaterialUsage.SHININESS_TEXTURE_USAGE, SHININESS_TEXTURE);
        types.put(MaterialUsage.OPACITY_TEXTURE_USAGE, OPACITY_TEXTURE);
        types.put(MaterialUsage.METALLIC_ROUGHNESS_TEXTURE_USAGE, METALLIC_ROUGHNESS_TEXTURE);
        types.put(MaterialUsage.FALLOFF_TEXTURE_USAGE, FALLOFF_TEXTURE);
        types.put(MaterialUsage.ATLAS_TEXTURE_USAGE, PbrTextureAttribute.ATLAS);
    }

    private AttributeFactory() {
    }

    /** The attribute type that holds usage; null for a usage no attribute holds. */
    public static Long idOf(final MaterialUsage usage) {
        // A null usage gives null without a lookup. The boxed Long lets callers tell an unmapped
        // usage from a real type.
        return usage == null ? null : types.get(usage);
    }

    private static TypedAttribute color(final long type, final float r, final float g, final float b, final float a) {
        return new ColorAttribute2(type, r, g, b, a);
    }

    private static TypedAttribute value(final long type, final float value) {
        return new FloatAttribute3(type, value);
    }

    private static TypedAttribute texture(final long type) {
        return new TextureAttribute3(type);
    }

    public static TypedAttribute diffuseColor() {
        // Diffuse starts opaque white; the other four colors below start black with alpha 1.
        return color(ColorAttribute.Diffuse, 1.0f, 1.0f, 1.0f, 1.0f);
    }

    public static TypedAttribute specularColor() {
        return color(ColorAttribute.Specular, 0.0f, 0.0f, 0.0f, 1.0f);
    }

    public static TypedAttribute reflectionColor() {
        return color(ColorAttribute.Reflection, 0.0f, 0.0f, 0.0f, 1.0f);
    }

    public static TypedAttribute ambientColor() {
        return color(ColorAttribute.Ambient, 0.0f, 0.0f, 0.0f, 1.0f);
    }

    public static TypedAttribute emissiveColor() {
        return color(ColorAttribute.Emissive, 0.0f, 0.0f, 0.0f, 1.0f);
    }

    public static TypedAttribute diffuseCoef() {
        // The diffuse and specular coefficients both start at 1.
        return value(FloatAttribute2.DIFFUSE_COEFF, 1.0f);
    }

    public static TypedAttribute specularCoef() {
        return value(SPECULAR_COEF, 1.0f);
    }

    public static TypedAttribute shininess() {
        return value(FloatAttribute.Shininess, 0.0f);
    }

    /** The alpha below which fragments are dropped; 0 drops none. */
    public static TypedAttribute alphaMask() {
        return value(FloatAttribute.AlphaTest, 0.0f);
    }

    /** The rotation of the textures, in degrees. */
    public static TypedAttribute textureRotation() {
        return value(TEXTURE_ROTATION, 0.0f);
    }

    public static TypedAttribute roughness() {
        // Roughness starts at 1 and metallic at 0, the fully rough, non-metallic ends of their PBR
        // ranges.
        return value(FloatAttribute2.ROUGHNESS, 1.0f);
    }

    public static TypedAttribute metallic() {
        return value(FloatAttribute2.METALLIC, 0.0f);
    }

    public static TypedAttribute environmentCoeff() {
        return value(PbrFloatAttribute.ENVIRONMENT, 1.0f);
    }

    /** How many textures the atlas holds. */
    public static TypedAttribute nbAtlasTexture() {
        return value(NB_ATLAS_TEXTURE, 1.0f);
    }

    /** Front faces only, until the usage makes the material double-sided. */
    public static TypedAttribute doubleSided() {
        // GL_BACK names the faces culled, as OpenGL's glCullFace takes it, so only front faces
        // draw at first.
        return new DoubleSidedAttribute(GL20.GL_BACK);
    }

    public static TypedAttribute diffuseTexture() {
        // Texture attributes are made from the type alone; this class gives them no texture.
        return texture(TextureAttribute.Diffuse);
    }

    public static TypedAttribute specularTexture() {
        return texture(TextureAttribute.Specular);
    }

    public static TypedAttribute reflectionTexture() {
        return texture(TextureAttribute.Reflection);
    }

    public static TypedAttribute ambientTexture() {
        return texture(TextureAttribute.Ambient);
    }

    public static TypedAttribute emissiveTexture() {
        return texture(TextureAttribute.Emissive);
    }

    public static TypedAttribute normalTexture() {
        return texture(TextureAttribute.Normal);
    }

    public static TypedAttribute bumpTexture() {
        return texture(TextureAttribute.Bump);
    }

    public static TypedAttribute shininessTexture() {
        return texture(SHININESS_TEXTURE);
    }

    public static TypedAttribute opacityTexture() {
        return texture(OPACITY_TEXTURE);
    }

    public static TypedAttribute metallicRoughnessTexture() {
        return texture(METALLIC_ROUGHNESS_TEXTURE);
    }

    public static TypedAttribute falloffTexture() {
        return texture(FALLOFF_TEXTURE);
    }

    public static TypedAttribute atlasTexture() {
        // Uses PbrTextureAttribute's atlas type, the same one the table gives ATLAS_TEXTURE_USAGE,
        // so idOf and this factory agree.
        return texture(PbrTextureAttribute.ATLAS);
    }
}
