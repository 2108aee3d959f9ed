/*
 * Turns a glTF document, given as parsed JSON plus its buffers, into one libGDX Model. The static
 * readers parse either a .gltf text file or a .glb container, then construct a builder and call
 * build on it. The constructor resolves every buffer up front. build reads materials and their
 * textures first, then walks the default scene's node tree or, when there are no scenes, puts
 * every mesh under one root node. Meshes and textures are registered with the model as
 * disposables, so disposing the model releases them.
 */
package gltf;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.model.MeshPart;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.model.NodePart;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.JsonValue;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Builds a libGDX model from a glTF 2.0 document: the meshes of its default scene (positions,
 * normals, first texture coordinates, indices) and their materials (base colour and texture,
 * blending, double sidedness). Animations, skins and the other PBR inputs are not read.
 */
final class GltfModelBuilder {
  /**
   * Accessor componentType codes, compared in readFloats and readIndices.
   */
  private static final int FLOAT = 5126;
  private static final int UNSIGNED_BYTE = 5121;
  private static final int UNSIGNED_SHORT = 5123;
  private static final int UNSIGNED_INT = 5125;

  private final JsonValue json;
  /**
   * One little endian buffer per glTF buffer, in document order. readFloats and readIndices read
   * at absolute offsets, so the position that readTextures moves does not affect them.
   */
  private final ByteBuffer[] buffers;
  /** Where relative URIs (images, buffers) are resolved. */
  private final FileHandle directory;
  private final Model model = new Model();
  /**
   * Materials in document order, so a primitive's material index selects from here. Default
   * materials made for primitives without a material go only to model.materials.
   */
  private final Array<Material> materials = new Array<>();
  /**
   * Every texture created so far. build hands these to the model for disposal, and readTextures
   * disposes them if a later image fails to decode.
   */
  private final Array<Texture> textures = new Array<>();

  GltfModelBuilder(final JsonValue json, final ByteBuffer binaryChunk, final FileHandle directory) {
    this.json = json;
    this.directory = directory;
    final JsonValue bufferList = json.get("buffers");
    // A missing buffers entry gives an empty array. An entry without a uri takes the binary chunk,
    // which is null for a .gltf, so null data is rejected.
    buffers = new ByteBuffer[bufferList == null ? 0 : bufferList.size];
    for (int i = 0; i < buffers.length; i++) {
      final String uri = bufferList.get(i).getString("uri", null);
      final ByteBuffer data = uri == null ? binaryChunk : ByteBuffer.wrap(readUri(uri));
      if (data == null) {
        throw new GdxRuntimeException("glTF buffer " + i + " has no data");
      }
      // order returns the same buffer, so the stored buffer is the one just wrapped, now set to
      // little endian.
      buffers[i] = data.order(ByteOrder.LITTLE_ENDIAN);
    }
  }

  /** Reads a glTF document (.gltf) and the files it refers to. */
  static Model readGltf(final FileHandle file) {
    final JsonValue json = new com.badlogic.gdx.utils.JsonReader().parse(file);
    // A .gltf has no binary chunk, so every buffer must come from a uri, and relative uris resolve
    // against the file's folder.
    return new GltfModelBuilder(json, null, file.parent()).build();
  }

  /** Reads a binary glTF (.glb): a JSON chunk and an optional binary chunk. */
  static Model readGlb(final FileHandle file) {
    final ByteBuffer data = ByteBuffer.wrap(file.readBytes()).order(ByteOrder.LITTLE_ENDIAN);
    // At least 20 bytes are needed: the 12-byte file header plus one 8-byte chunk header. The
    // first int must equal the binary glTF magic value.
    if (data.remaining() < 20 || data.getInt(0) != 0x46546C67) {
      throw new GdxRuntimeException("Not a binary glTF file: " + file);
    }
    // Chunks start after the 12-byte header, each as a length and a type followed by length bytes.
    // For example, a 100-byte chunk at offset 12 moves offset to 12 + 8 + 100 = 120.
    int offset = 12;
    JsonValue json = null;
    ByteBuffer binary = null;
    while (offset + 8 <= data.limit()) {
      final int length = data.getInt(offset);
      final int type = data.getInt(offset + 4);
      final byte[] chunk = new byte[length];
      data.position(offset + 8);
      data.get(chunk);
      // Other chunk types are copied and then ignored. A later chunk of the same type replaces an
      // earlier one.
      if (type == 0x4E4F534A) {
        json = new com.badlogic.gdx.utils.JsonReader().parse(new String(chunk, java.nio.charset.StandardCharsets.UTF_8));
      } else if (type == 0x004E4942) {
        binary = ByteBuffer.wrap(chunk);
      }
      offset += 8 + length;
    }
    if (json == null) {
      throw new GdxRuntimeException("Binary glTF without a JSON chunk: " + file);
    }
    return new GltfModelBuilder(json, binary, file.parent()).build();
  }

  private byte[] readUri(final String uri) {
    // A data uri carries its bytes inline as Base64 after the first comma, and the media type
    // before it is ignored. Any other uri is a path relative to directory.
    if (uri.startsWith("data:")) {
      return Base64Coder.decode(uri.substring(uri.indexOf(',') + 1));
    }
    return directory.child(uri).readBytes();
  }

  Model build() {
    // Materials must exist before meshes, because addMesh looks primitive materials up by index in
    // materials.
    readMaterials();
    final JsonValue scenes = json.get("scenes");
    final JsonValue nodes = json.get("nodes");
    if (scenes != null && nodes != null) {
      // Only the scene named by the scene property is built, or scene 0 when that property is
      // absent. Its root nodes become the model's top-level nodes.
      final JsonValue scene = scenes.get(json.getInt("scene", 0));
      for (final JsonValue index : scene.get("nodes")) {
        model.nodes.add(readNode(nodes, index.asInt()));
      }
    } else if (json.get("meshes") != null) {
      // A document without scenes: every mesh in one node.
      final Node node = new Node();
      node.id = "root";
      for (int i = 0; i < json.get("meshes").size; i++) {
        addMesh(node, i);
      }
      model.nodes.add(node);
    }
    // Textures are created in readMaterials, so by this point all of them exist and can be handed
    // to the model.
    for (final Texture texture : textures) {
      model.manageDisposable(texture);
    }
    // Derives each node's global transform from the local translation, rotation and scale that
    // readNode set.
    model.calculateTransforms();
    return model;
  }

  private void readMaterials() {
    final JsonValue list = json.get("materials");
    if (list == null) {
      return;
    }
    // Textures are read only when materials exist. loaded is indexed by glTF texture index.
    final Texture[] loaded = readTextures();
    for (int i = 0; i < list.size; i++) {
      final JsonValue source = list.get(i);
      // An unnamed material gets its index in the name, for example material2.
      final Material material = new Material(source.getString("name", "material" + i));
      final JsonValue pbr = source.get("pbrMetallicRoughness");
      if (pbr != null) {
        final JsonValue factor = pbr.get("baseColorFactor");
        if (factor != null) {
          final float[] c = factor.asFloatArray();
          // baseColorFactor holds four RGBA floats, used as the diffuse colour.
          material.set(ColorAttribute.createDiffuse(new Color(c[0], c[1], c[2], c[3])));
        }
        final JsonValue base = pbr.get("baseColorTexture");
        // A texture whose entry is null is skipped, leaving only the colour factor, if any.
        if (base != null && loaded[base.getInt("index")] != null) {
          material.set(TextureAttribute.createDiffuse(loaded[base.getInt("index")]));
        }
      }
      // Only BLEND turns on alpha blending. OPAQUE, the default, and any other mode get no
      // blending attribute.
      if ("BLEND".equals(source.getString("alphaMode", "OPAQUE"))) {
        material.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA));
      }
      if (source.getBoolean("doubleSided", false)) {
        // A cull face of 0 turns face culling off, so both sides are drawn.
        material.set(IntAttribute.createCullFace(0));
      }
      // Added to both lists: materials keeps document indices aligned, while model.materials also
      // receives default materials.
      materials.add(material);
      model.materials.add(material);
    }
  }

  /** The textures by index; an entry is null when its image cannot be read. */
  private Texture[] readTextures() {
    final JsonValue list = json.get("textures");
    final JsonValue images = json.get("images");
    // No textures entry gives an empty array. A texture without a source, or a document without
    // images, leaves its entry null.
    final Texture[] result = new Texture[list == null ? 0 : list.size];
    for (int i = 0; i < result.length; i++) {
      final JsonValue source = list.get(i);
      if (images == null || !source.has("source")) {
        continue;
      }
      final JsonValue image = images.get(source.getInt("source"));
      final byte[] bytes;
      // An image comes either from a uri (a file or a data uri) or from a buffer view's byte
      // range.
      if (image.has("uri")) {
        bytes = readUri(image.getString("uri"));
      } else {
        final JsonValue view = json.get("bufferViews").get(image.getInt("bufferView"));
        final ByteBuffer buffer = buffers[view.getInt("buffer")];
        bytes = new byte[view.getInt("byteLength")];
        // The bulk get is relative, so the shared buffer's position is set first and is left at
        // the end of the range.
        buffer.position(view.getInt("byteOffset", 0));
        buffer.get(bytes);
      }
      final Pixmap pixmap;
      try {
        pixmap = new Pixmap(bytes, 0, bytes.length);
      } catch (final GdxRuntimeException e) {
        // A failed decode disposes every texture made so far and clears the list before
        // rethrowing, because build never runs to hand them to the model.
        for (final Texture texture : textures) {
          texture.dispose();
        }
        textures.clear();
        throw e;
      }
      // Mipmaps are generated to match the mipmap minification filter set below. The pixmap is
      // disposed once its data is in the texture.
      final Texture texture = new Texture(pixmap, true);
      pixmap.dispose();
      texture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
      // Repeat wrapping is the glTF sampler default; samplers in the document are not read.
      texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
      textures.add(texture);
      result[i] = texture;
    }
    return result;
  }

  /**
   * Builds one node, then recurses into its children, so the whole subtree under a scene root is
   * built depth first.
   */
  private Node readNode(final JsonValue nodes, final int index) {
    final JsonValue source = nodes.get(index);
    final Node node = new Node();
    // An unnamed node gets its index in the name, for example node4.
    node.id = source.getString("name", "node" + index);
    final JsonValue matrix = source.get("matrix");
    if (matrix != null) {
      // The matrix array is used as column major values and split into translation, rotation and
      // scale. The true argument normalises the axes before the rotation is taken.
      final com.badlogic.gdx.math.Matrix4 transform = new com.badlogic.gdx.math.Matrix4(matrix.asFloatArray());
      transform.getTranslation(node.translation);
      transform.getRotation(node.rotation, true);
      transform.getScale(node.scale);
    } else {
      // Without a matrix, each of translation, rotation and scale is optional and keeps the node's
      // default when absent. glTF rotation is x, y, z, w, the order Quaternion.set takes.
      final JsonValue t = source.get("translation");
      if (t != null) {
        node.translation.set(t.getFloat(0), t.getFloat(1), t.getFloat(2));
      }
      final JsonValue r = source.get("rotation");
      if (r != null) {
        node.rotation.set(r.getFloat(0), r.getFloat(1), r.getFloat(2), r.getFloat(3));
      }
      final JsonValue s = source.get("scale");
      if (s != null) {
        node.scale.set(s.getFloat(0), s.getFloat(1), s.getFloat(2));
      }
    }
    if (source.has("mesh")) {
      addMesh(node, source.getInt("mesh"));
    }
    final JsonValue children = source.get("children");
    if (children != null) {
      for (final JsonValue child : children) {
        node.addChild(readNode(nodes, child.asInt()));
      }
    }
    return node;
  }

  /** Adds the triangle primitives of mesh index to node, each with its material. */
  private void addMesh(final Node node, final int index) {
    final JsonValue source = json.get("meshes").get(index);
    int part = 0;
    for (final JsonValue primitive : source.get("primitives")) {
      // Only triangle lists are kept, and an absent mode means triangles. Points, lines, strips
      // and fans are skipped without error.
      if (primitive.getInt("mode", GL20.GL_TRIANGLES) != GL20.GL_TRIANGLES) {
        continue;
      }
      final JsonValue attributes = primitive.get("attributes");
      final float[] positions = readFloats(attributes.getInt("POSITION"), 3);
      // Three floats per position, so 36 floats give 12 vertices.
      final int count = positions.length / 3;
      final float[] normals = attributes.has("NORMAL") ? readFloats(attributes.getInt("NORMAL"), 3) : null;
      final float[] uvs = attributes.has("TEXCOORD_0") ? readFloats(attributes.getInt("TEXCOORD_0"), 2) : null;
      // The order position, normal, texture coordinates must match the interleaving loop below.
      final Array<VertexAttribute> layout = new Array<>();
      layout.add(VertexAttribute.Position());
      if (normals != null) {
        layout.add(VertexAttribute.Normal());
      }
      if (uvs != null) {
        layout.add(VertexAttribute.TexCoords(0));
      }
      // Floats per vertex: 3 for position, plus 3 for a normal, plus 2 for UVs. With both present
      // the stride is 8, and vertex 2 starts at float 16.
      final int stride = 3 + (normals != null ? 3 : 0) + (uvs != null ? 2 : 0);
      final float[] vertices = new float[count * stride];
      for (int v = 0; v < count; v++) {
        int o = v * stride;
        vertices[o++] = positions[v * 3];
        vertices[o++] = positions[v * 3 + 1];
        vertices[o++] = positions[v * 3 + 2];
        if (normals != null) {
          vertices[o++] = normals[v * 3];
          vertices[o++] = normals[v * 3 + 1];
          vertices[o++] = normals[v * 3 + 2];
        }
        if (uvs != null) {
          vertices[o++] = uvs[v * 2];
          vertices[o] = uvs[v * 2 + 1];
        }
      }
      // A primitive without indices gets 0, 1, 2 and so on, so every mesh is drawn through an
      // index buffer.
      final short[] indices = primitive.has("indices") ? readIndices(primitive.getInt("indices")) : sequence(count);
      // A static mesh sized exactly for count vertices and the index count.
      final Mesh mesh = new Mesh(true, count, indices.length,
          new VertexAttributes(layout.toArray(VertexAttribute.class)));
      mesh.setVertices(vertices);
      mesh.setIndices(indices);
      model.meshes.add(mesh);
      // The model owns the mesh and disposes it along with itself.
      model.manageDisposable(mesh);
      // Parts are named from the mesh name and a count of kept primitives, for example mesh3_0 and
      // mesh3_1. Skipped primitives do not advance the count.
      final MeshPart meshPart = new MeshPart(source.getString("name", "mesh" + index) + "_" + part++,
          mesh, 0, indices.length, GL20.GL_TRIANGLES);
      model.meshParts.add(meshPart);
      // A primitive without a material gets a new white default material of its own.
      final Material material = primitive.has("material")
          ? materials.get(primitive.getInt("material"))
          : defaultMaterial();
      node.parts.add(new NodePart(meshPart, material));
    }
  }

  /**
   * Each call creates a new material and adds it only to model.materials, so materials stays
   * aligned with the document's indices.
   */
  private Material defaultMaterial() {
    final Material material = new Material("default", ColorAttribute.createDiffuse(Color.WHITE));
    model.materials.add(material);
    return material;
  }

  private static short[] sequence(final int count) {
    // Shorts are read back as unsigned 0 to 65535, so up to 65536 vertices fit. For count 65536,
    // the last index 65535 is stored as (short) -1.
    if (count > 0x10000) {
      throw new GdxRuntimeException("glTF mesh too large for 16-bit indices");
    }
    final short[] indices = new short[count];
    for (int i = 0; i < count; i++) {
      indices[i] = (short) i;
    }
    return indices;
  }

  /** The float values of accessor index, components a vertex; normalised integers are scaled to 0..1. */
  private float[] readFloats(final int index, final int components) {
    // Returns count times components floats. An accessor without a bufferView is returned filled
    // with zeros.
    final JsonValue accessor = json.get("accessors").get(index);
    final int count = accessor.getInt("count");
    final int type = accessor.getInt("componentType");
    final float[] result = new float[count * components];
    if (!accessor.has("bufferView")) {
      return result;
    }
    final JsonValue view = json.get("bufferViews").get(accessor.getInt("bufferView"));
    final ByteBuffer buffer = buffers[view.getInt("buffer")];
    // Byte size of one component: 4 for FLOAT and UNSIGNED_INT, 2 for the two-byte codes, and 1
    // otherwise.
    final int size = type == FLOAT || type == UNSIGNED_INT ? 4 : type == UNSIGNED_SHORT || type == 5122 ? 2 : 1;
    // Without byteStride, elements are tightly packed: three FLOAT components give 12 bytes.
    final int stride = view.getInt("byteStride", size * components);
    // The accessor's byteOffset adds to its buffer view's byteOffset.
    final int start = view.getInt("byteOffset", 0) + accessor.getInt("byteOffset", 0);
    for (int i = 0; i < count; i++) {
      for (int c = 0; c < components; c++) {
        // For example, with start 0, stride 12 and size 4, vertex 2, component 1 is read at 0 + 24
        // + 4 = 28.
        final int at = start + i * stride + c * size;
        final float value;
        switch (type) {
          case FLOAT:
            value = buffer.getFloat(at);
            break;
          case UNSIGNED_SHORT:
            // Normalised unsigned values map to 0..1: 65535 gives 1.0, and 32768 gives about 0.5.
            value = (buffer.getShort(at) & 0xFFFF) / 65535f;
            break;
          case UNSIGNED_BYTE:
            value = (buffer.get(at) & 0xFF) / 255f;
            break;
          default:
            throw new GdxRuntimeException("Unsupported glTF component type " + type);
        }
        result[i * components + c] = value;
      }
    }
    return result;
  }

  /**
   * Reads an index accessor into shorts, stepping by component size: 1, 2 or 4 bytes per index.
   */
  private short[] readIndices(final int index) {
    final JsonValue accessor = json.get("accessors").get(index);
    final int count = accessor.getInt("count");
    final int type = accessor.getInt("componentType");
    final JsonValue view = json.get("bufferViews").get(accessor.getInt("bufferView"));
    final ByteBuffer buffer = buffers[view.getInt("buffer")];
    final int start = view.getInt("byteOffset", 0) + accessor.getInt("byteOffset", 0);
    final short[] result = new short[count];
    for (int i = 0; i < count; i++) {
      final int value;
      switch (type) {
        case UNSIGNED_BYTE:
          // Masking keeps byte and short indices unsigned, so 0xFF reads as 255 rather than -1.
          value = buffer.get(start + i) & 0xFF;
          break;
        case UNSIGNED_SHORT:
          value = buffer.getShort(start + i * 2) & 0xFFFF;
          break;
        case UNSIGNED_INT:
          value = buffer.getInt(start + i * 4);
          break;
        default:
          throw new GdxRuntimeException("Unsupported glTF index type " + type);
      }
      // Values above 65535 do not fit a 16-bit index buffer. Accepted values are cast, keeping
      // their low 16 bits.
      if (value > 0xFFFF) {
        throw new GdxRuntimeException("glTF mesh too large for 16-bit indices");
      }
      result[i] = (short) value;
    }
    return result;
  }
}
