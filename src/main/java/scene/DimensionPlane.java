package scene;

import app.math.Point3D;
import colors.Rgba;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Vector3;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.SimpleObj;

/**
 * The translucent plane drawn behind or under measured objects: a width × height rectangle centred
 * on position and facing normal, in one colour over the shared material.
 */
public final class DimensionPlane extends SimpleObj {
  public final Point3D normal;
  public final float width;
  public final float height;
  public final Rgba color;
  public final Material material;
  /** Null until the plane is built, which needs the GL context. */
  private Model model;

  public DimensionPlane(final BasicObj parent, final Point3D normal, final Point3D position, final float width,
      final float height, final Rgba color, final Material material, final String name) {
    super(parent);
    this.normal = new Point3D(normal).normalize();
    this.width = width;
    this.height = height;
    this.color = color;
    this.material = material;
    setName(name);
    setPosition(position, false);
    if (Gdx.gl != null) {
      build();
    }
  }

  /** Builds the rectangle's mesh and shows it; it lies in the plane whose normal is {@link #normal}. */
  public void build() {
    if (model != null) {
      return;
    }
    final Material own = material == null ? new Material() : material.copy();
    own.set(ColorAttribute.createDiffuse(new Color(color.r, color.g, color.b, color.a)));
    own.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, color.a));
    // Two axes across the plane: u along the width, v along the height.
    final Vector3 n = normal.toVector();
    final Vector3 u = Math.abs(n.y) > 0.9f ? new Vector3(1, 0, 0) : new Vector3(0, 1, 0).crs(n).nor();
    final Vector3 v = new Vector3(n).crs(u).nor();
    u.scl(width / 2.0f);
    v.scl(height / 2.0f);
    final Vector3 c00 = new Vector3().sub(u).sub(v);
    final Vector3 c10 = new Vector3(u).sub(v);
    final Vector3 c11 = new Vector3(u).add(v);
    final Vector3 c01 = new Vector3(v).sub(u);
    model = new ModelBuilder().createRect(c00.x, c00.y, c00.z, c10.x, c10.y, c10.z, c11.x, c11.y, c11.z,
        c01.x, c01.y, c01.z, n.x, n.y, n.z, own, VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal);
    setInstance(new ModelInstance(model));
  }

  @Override
  public void remove() {
    super.remove();
    if (model != null) {
      model.dispose();
      model = null;
    }
  }
}
