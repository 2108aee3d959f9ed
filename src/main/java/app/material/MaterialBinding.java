/*
 * Lets the rest of the program read and create properties on a libGDX Material and pick the mesh
 * drawn with it. findUsage only looks an attribute up by the type AttributeFactory assigns to a
 * usage, while resolveUsage does the same lookup but builds and stores a new attribute when none
 * exists, so the wrapped material grows as usages are resolved. The class is also a Sequence, and
 * every query walks a MaterialIterator over this binding. For picking, intersect tests a ray
 * against the bounds box, then against each index triple of meshPart through intersectTriangle,
 * keeping the nearest hit; until meshPart is assigned, intersect reports no hit.
 */
package app.material;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.model.MeshPart;
import com.badlogic.gdx.graphics.VertexAttribute;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import java.util.EnumMap;
import java.util.Iterator;

import app.model.Binding;
import app.model.SubNode;
import app.model.ItemController;
import app.core.HitResult;
import app.math.Point3D;
import geometry.Ray;

import textures.TextureProvider;

import material.MaterialUsage;

import attributes.AttributeDescriptor;
import attributes.AttributeEntry;
import attributes.AttributeFactory;
import attributes.BlendingAttribute2;
import attributes.TypedAttribute;


import app.sequence.FilteredIterable;
import app.sequence.MappedIterable;
import app.functions.Mapper;
import app.functions.Predicate;
import app.functions.Combiner;
import sequence.Sequence;
import app.sequence.Sequences;

/**
 * Binds material usages to the attributes of a libGDX material, creating missing attributes on demand.
 */
public final class MaterialBinding implements SubNode, MaterialController {
  
  
  /**
   * Shared, mutable state: both constructors write its id and resolveUsage adds attributes to it.
   */
  public final Material material;
  public final TextureProvider resolver;

  /** The mesh part drawn with this material, once the material is bound to a node part. */
  public MeshPart meshPart;

  @Override
  public MeshPart getMeshPart() {
    return meshPart;
  }

  /** The box around meshPart: a ray that misses it misses every triangle of the part. */
  public final MeshBounds bounds = new MeshBounds(this);



  
  /**
   * @param material  -  makes it possible to retrieve and set the properties.
   * @param resolver  -  finds textures for the material.
   */
  public MaterialBinding(
      final Material material,
      final TextureProvider resolver) {
    this.material = material;
    this.material.id = material.id;
    this.resolver = resolver;
  }
  
  
  /**
   * utility binds the provided usage to the material attributes, adding the attribute when missing.
   */
  public final Binding resolveUsage(final MaterialUsage usage) {
    // A null type means there is nothing to look up, so the usage goes straight to building a new
    // attribute.
    final Long attributeType = AttributeFactory.idOf(usage);
    // An attribute already present is bound as it is, leaving the material unchanged.
    if (attributeType != null && material.has(attributeType)) {
      return ((TypedAttribute) material.get(attributeType.longValue())).bind(usage);
    }
    final EnumMap<MaterialUsage, AttributeDescriptor> descriptors = AttributeFactory.descriptors;
    // Filled only while empty, so the first resolveUsage call that reaches this point pays for the
    // fill and later calls skip the block.
    if (descriptors.isEmpty()) {
      // Lazily fills the table from usage to attribute index.
      com.google.android.material.color.utilities.a_2.p(0, descriptors, MaterialUsage.DIFFUSE_USAGE);
      com.google.android.material.color.utilities.a_2.p(11, descriptors, MaterialUsage.DIFFUSE_COEF_USAGE);
      com.google.android.material.color.utilities.a_2.p(21, descriptors, MaterialUsage.SPECULAR_USAGE);
      com.google.android.material.color.utilities.a_2.p(22, descriptors, MaterialUsage.SPECULAR_COEF_USAGE);
      com.google.android.material.color.utilities.a_2.p(23, descriptors, MaterialUsage.SHININESS_USAGE);
      com.google.android.material.color.utilities.a_2.p(24, descriptors, MaterialUsage.OPACITY_USAGE);
      com.google.android.material.color.utilities.a_2.p(25, descriptors, MaterialUsage.BLENDING_USAGE);
      com.google.android.material.color.utilities.a_2.p(26, descriptors, MaterialUsage.REFLECTION_USAGE);
      com.google.android.material.color.utilities.a_2.p(27, descriptors, MaterialUsage.DIFFUSE_TEXTURE_USAGE);
      com.google.android.material.color.utilities.a_2.p(28, descriptors, MaterialUsage.SPECULAR_TEXTURE_USAGE);
      com.google.android.material.color.utilities.a_2.p(1, descriptors, MaterialUsage.SHININESS_TEXTURE_USAGE);
      com.google.android.material.color.utilities.a_2.p(2, descriptors, MaterialUsage.OPACITY_TEXTURE_USAGE);
      com.google.android.material.color.utilities.a_2.p(3, descriptors, MaterialUsage.REFLECTION_TEXTURE_USAGE);
      com.google.android.material.color.utilities.a_2.p(4, descriptors, MaterialUsage.TEXTURE_ROTATION_USAGE);
      com.google.android.material.color.utilities.a_2.p(5, descriptors, MaterialUsage.ENVIRONMENT_COEFF);
      com.google.android.material.color.utilities.a_2.p(6, descriptors, MaterialUsage.ROUGHNESS_USAGE);
      com.google.android.material.color.utilities.a_2.p(7, descriptors, MaterialUsage.METALLIC_USAGE);
      com.google.android.material.color.utilities.a_2.p(8, descriptors, MaterialUsage.METALLIC_ROUGHNESS_TEXTURE_USAGE);
      com.google.android.material.color.utilities.a_2.p(9, descriptors, MaterialUsage.ATLAS_TEXTURE_USAGE);
      com.google.android.material.color.utilities.a_2.p(10, descriptors, MaterialUsage.NB_ATLAS_TEXTURE_USAGE);
      com.google.android.material.color.utilities.a_2.p(12, descriptors, MaterialUsage.FALLOFF_TEXTURE_USAGE);
      com.google.android.material.color.utilities.a_2.p(13, descriptors, MaterialUsage.AMBIENT_USAGE);
      com.google.android.material.color.utilities.a_2.p(14, descriptors, MaterialUsage.EMISSIVE_USAGE);
      com.google.android.material.color.utilities.a_2.p(15, descriptors, MaterialUsage.ALPHA_MASK_USAGE);
      com.google.android.material.color.utilities.a_2.p(16, descriptors, MaterialUsage.DOUBLE_SIDED_USAGE);
      com.google.android.material.color.utilities.a_2.p(17, descriptors, MaterialUsage.AMBIENT_TEXTURE_USAGE);
      com.google.android.material.color.utilities.a_2.p(18, descriptors, MaterialUsage.EMISSIVE_TEXTURE_USAGE);
      com.google.android.material.color.utilities.a_2.p(19, descriptors, MaterialUsage.NORMAL_TEXTURE_USAGE);
      com.google.android.material.color.utilities.a_2.p(20, descriptors, MaterialUsage.BUMP_TEXTURE_USAGE);
      descriptors.put(MaterialUsage.UNKNOWN_USAGE, null);
    }
    final TypedAttribute attribute;
    // Case values are the indexes stored in the table above.
    switch (((AttributeEntry) descriptors.get(usage)).index) {
      case 0:
        attribute = AttributeFactory.diffuseColor();
        break;
      case 1:
        attribute = AttributeFactory.shininessTexture();
        break;
      case 2:
        attribute = AttributeFactory.opacityTexture();
        break;
      case 3:
        attribute = AttributeFactory.reflectionTexture();
        break;
      case 4:
        attribute = AttributeFactory.textureRotation();
        break;
      case 5:
        attribute = AttributeFactory.environmentCoeff();
        break;
      case 6:
        attribute = AttributeFactory.roughness();
        break;
      case 7:
        attribute = AttributeFactory.metallic();
        break;
      case 8:
        attribute = AttributeFactory.metallicRoughnessTexture();
        break;
      case 9:
        attribute = AttributeFactory.atlasTexture();
        break;
      case 10:
        attribute = AttributeFactory.nbAtlasTexture();
        break;
      case 11:
        attribute = AttributeFactory.diffuseCoef();
        break;
      case 12:
        attribute = AttributeFactory.falloffTexture();
        break;
      case 13:
        attribute = AttributeFactory.ambientColor();
        break;
      case 14:
        attribute = AttributeFactory.emissiveColor();
        break;
      case 15:
        attribute = AttributeFactory.alphaMask();
        break;
      case 16:
        attribute = AttributeFactory.doubleSided();
        break;
      case 17:
        attribute = AttributeFactory.ambientTexture();
        break;
      case 18:
        attribute = AttributeFactory.emissiveTexture();
        break;
      case 19:
        attribute = AttributeFactory.normalTexture();
        break;
      case 20:
        attribute = AttributeFactory.bumpTexture();
        break;
      case 21:
        attribute = AttributeFactory.specularColor();
        break;
      case 22:
        attribute = AttributeFactory.specularCoef();
        break;
      case 23:
        attribute = AttributeFactory.shininess();
        break;
      case 24:
        // Cases 24 and 25 build the same kind of attribute; only the usage handed to bind at the
        // end differs.
        attribute = new BlendingAttribute2(null);
        break;
      case 25:
        attribute = new BlendingAttribute2(null);
        break;
      case 26:
        attribute = AttributeFactory.reflectionColor();
        break;
      case 27:
        attribute = AttributeFactory.diffuseTexture();
        break;
      // Any index outside 0 to 27 lands here.
      default:
        attribute = AttributeFactory.specularTexture();
        break;
    }
    // libGDX's Material.set replaces an attribute of the same type, so this one is what later has
    // and get calls find for that type.
    material.set((Attribute) attribute);
    return attribute.bind(usage);
  }


  /**
   * Looks up the binding of the provided usage, or null when the material has no such attribute.
   */
  public final Binding findUsage(final MaterialUsage usage) {
    // Same lookup as the start of resolveUsage, but a missing attribute yields null instead of a
    // new one.
    final Long attributeType = AttributeFactory.idOf(usage);
    final Binding materialUsageLink;
    if (attributeType != null && material.has(attributeType)) {
      materialUsageLink = ((TypedAttribute) material.get(attributeType.longValue())).bind(usage);
    } else {
      materialUsageLink = null;
    }
    return materialUsageLink;
  }
  
  
  
  
  public MaterialBinding(
      final Material previous, final String id,
      final TextureProvider resolver) {
    // The given Material is wrapped, not copied, so renaming it here changes its id for every
    // other holder too.
    this.material = previous;
    this.material.id = id;
    this.resolver = resolver;
  }


  /**
   * @param binding  -  the binding to read.
   * @return the material the binding wraps.
   */
  public static Material getMaterial(final MaterialBinding binding) {
    return binding.material;
  }

  @Override
  public final boolean any(final Predicate predicate) {
    return Sequences.find(predicate, this) != null;
  }

  @Override
  public final boolean contains(final Object object) {
    return Sequences.contains(this, object);
  }

  @Override
  public final Sequence filter(final Predicate predicate) {
    return new FilteredIterable(predicate, this);
  }

  @Override
  public final Object first(final Predicate predicate) {
    return Sequences.find(predicate, this);
  }

  @Override
  public final Iterator iterator() {
    // Every call builds a new MaterialIterator over this binding, so no walk shares its position
    // with another.
    return new MaterialIterator(this, null);
  }

  @Override
  public final Sequence map(final Mapper mapping) {
    return new MappedIterable(mapping, this);
  }

  @Override
  public final Object reduce(final Combiner mapping, final Object last) {
    return Sequences.fold(this, mapping, last);
  }

  /** The model the binding stands for in the tree: its material (whose id names it). */
  @Override
  public Material getModel() {
    return material;
  }

  /**
   * The nearest hit of the ray (in the mesh's space) on meshPart's triangles, its id left empty
   * for the caller; {@link HitResult#getNONE()} when the ray meets none or there is no mesh part.
   */
  public HitResult intersect(final Ray ray) {
    // A triangle hit replaces this only if its distance is below the current hit's, so NONE's
    // distance is the bar the first hit must beat.
    HitResult hit = HitResult.getNONE();
    // The cheap box test runs first; a ray that misses it skips the triangle loop.
    if (meshPart == null || !bounds.intersects(ray)) {
      return hit;
    }
    final FloatBuffer vertices = meshPart.mesh.getVerticesBuffer();
    final ShortBuffer indices = meshPart.mesh.getIndicesBuffer();
    // The vertex position is found by its usage, so its place inside the interleaved vertex does
    // not matter.
    final VertexAttribute position = meshPart.mesh.getVertexAttribute(VertexAttribute.Position().usage);
    // Offsets and sizes are in bytes; a float is 4 of them.
    final int positionOffset = position.offset / 4;
    // Example: a position, a normal and a two-float texture coordinate make 32 bytes, so
    // vertexSize is 8; with position first, index 5 reads floats 40, 41 and 42.
    final int vertexSize = meshPart.mesh.getVertexSize() / 4;
    // Three points reused for every triangle and overwritten by set on each pass.
    final Point3D a = new Point3D();
    final Point3D b = new Point3D();
    final Point3D c = new Point3D();
    // Walks meshPart's index range three at a time; leftover indices are skipped, so a size of 7
    // tests triangles at 0 and 3 and ignores the last index.
    for (int i = 0; i + 2 < meshPart.size; i += 3) {
      // Indices are unsigned 16-bit values kept in a signed short, so the mask turns a stored
      // -25536 back into 40000.
      final int i0 = (indices.get(meshPart.offset + i) & 0xFFFF) * vertexSize + positionOffset;
      final int i1 = (indices.get(meshPart.offset + i + 1) & 0xFFFF) * vertexSize + positionOffset;
      final int i2 = (indices.get(meshPart.offset + i + 2) & 0xFFFF) * vertexSize + positionOffset;
      a.set(vertices.get(i0), vertices.get(i0 + 1), vertices.get(i0 + 2));
      b.set(vertices.get(i1), vertices.get(i1 + 1), vertices.get(i1 + 2));
      c.set(vertices.get(i2), vertices.get(i2 + 1), vertices.get(i2 + 2));
      final float distance = intersectTriangle(ray, a, b, c);
      // The positive check drops the -1 miss value; the strict comparison keeps the first of
      // equally near triangles.
      if (distance > 0f && distance < hit.distance) {
        hit = new HitResult(distance, "");
      }
    }
    return hit;
  }

  /**
   * The distance along the ray to where it crosses the triangle (a, b, c), both faces counting
   * (Moller-Trumbore); -1 when it misses it, runs parallel to it or crosses it behind the origin.
   */
  public static float intersectTriangle(final Ray ray, final Point3D a, final Point3D b, final Point3D c) {
    // Example: the triangle (0,0,0), (1,0,0), (0,1,0) and a ray from (0.25,0.25,1) along (0,0,-1)
    // give determinant 1, u 0.25, v 0.25 and distance 1.
    final Point3D edge1 = new Point3D(b).sub(a);
    final Point3D edge2 = new Point3D(c).sub(a);
    final Point3D p = new Point3D(ray.direction).cross(edge2);
    final float determinant = edge1.dot(p);
    // The threshold is on the absolute value, since a negative determinant is a back-face hit.
    if (Math.abs(determinant) < 1e-7f) {
      return -1f;
    }
    final float inverse = 1f / determinant;
    final Point3D t = new Point3D(ray.origin).sub(a);
    final float u = t.dot(p) * inverse;
    // u and v are the barycentric weights of b and c; each check rejects a point beyond one edge.
    if (u < 0f || u > 1f) {
      return -1f;
    }
    final Point3D q = t.cross(edge1);
    final float v = ray.direction.dot(q) * inverse;
    // A u + v above 1 puts the point beyond the edge from b to c.
    if (v < 0f || u + v > 1f) {
      return -1f;
    }
    final float distance = edge2.dot(q) * inverse;
    // A distance of exactly 0, with the origin lying on the triangle, is reported as a miss.
    return distance > 0f ? distance : -1f;
  }
}
