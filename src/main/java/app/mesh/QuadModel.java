/*
 * Builds one textured quad mesh of a given width and height. The quad lies flat at height
 * position.y when the normal is Point3D.Y_AXIS, and stands upright at depth position.z otherwise.
 * The constructor sets its vectors into the final fields. build fills a MeshData with four
 * corners, fixed texture coordinates, the optional texture and the texture scale, then wraps it in
 * a MeshModel.
 */
package app.mesh;

import com.talrerel.toolbox.editiontools.component_manager.Entity;

import mesh.MeshData;
import meshmodels.MeshModel;
import textures.TextureProvider;
import modeling.ModelFactory;
import com.badlogic.gdx.graphics.Texture;
import textures.TextureTemplate;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.math.Vector2;
import app.math.Point3D;
import com.badlogic.gdx.math.Vector4;

public final class QuadModel extends ModelFactory {
    public QuadModel(final float width, final float height, final Point3D normalDirection, final Vector4 textureScale, final Texture texture,
                     final Point3D position) {
        // The field initialisers for textureScale, position and normalDirection run before this
        // body, so the set calls below write into objects that already exist.
        this.width = width;
        this.height = height;
        this.texture = texture;
        this.textureScale.set(textureScale);
        this.normalDirection.set(normalDirection);
        this.position.set(position);
    }

    @Override
    public TextureProvider build(final Entity gdxEngine) {
        final MeshData quad = new MeshData();
        final Point3D zero = new Point3D(0.0f, 0.0f, 0.0f);
        final Point3D normal = quad.normal;
        normal.set(normalDirection);
        // Only a normal equal to Point3D.Y_AXIS counts as horizontal; every other normal takes the
        // upright branch.
        final boolean horizontal = normal.equals(Point3D.Y_AXIS);
        final Point3D position = this.position;
        final Point3D[] corners = quad.vertices;
        // Each corner starts from zero and is offset by add. For example, width 200 and height 100
        // at position.y 5 put corner 0 at (-100, 5, -50) and corner 2 at (100, 5, 50). position.x
        // is never used, and position.z is not used in this branch.
        if (horizontal) {
            final Point3D corner0 = new Point3D(zero);
            corner0.add(-(width / 2.0f), position.y, -(height / 2.0f));
            corners[0] = corner0;
            final Point3D corner3 = new Point3D(zero);
            corner3.add((width / 2.0f), position.y, -(height / 2.0f));
            corners[3] = corner3;
            final Point3D corner1 = new Point3D(zero);
            corner1.add(-(width / 2.0f), position.y, (height / 2.0f));
            corners[1] = corner1;
            final Point3D corner2 = new Point3D(zero);
            corner2.add((width / 2.0f), position.y, (height / 2.0f));
            corners[2] = corner2;
        } else {
            // Upright quads span x and y at depth position.z, with corner 0 at the top left,
            // corner 1 below it, corner 2 at the bottom right and corner 3 at the top right.
            final Point3D corner0 = new Point3D(zero);
            corner0.add(-(width / 2.0f), (height / 2.0f), position.z);
            corners[0] = corner0;
            final Point3D corner3 = new Point3D(zero);
            corner3.add((width / 2.0f), (height / 2.0f), position.z);
            corners[3] = corner3;
            final Point3D corner1 = new Point3D(zero);
            corner1.add(-(width / 2.0f), -(height / 2.0f), position.z);
            corners[1] = corner1;
            final Point3D corner2 = new Point3D(zero);
            corner2.add((width / 2.0f), -(height / 2.0f), position.z);
            corners[2] = corner2;
        }
        // Each corner index gets the texture coordinate of its matching unit-square corner, so the
        // texture spans the quad once before any texture transform.
        quad.uvs[0] = new Vector2(0.0f, 0.0f);
        quad.uvs[3] = new Vector2(1.0f, 0.0f);
        quad.uvs[1] = new Vector2(0.0f, 1.0f);
        quad.uvs[2] = new Vector2(1.0f, 1.0f);
        quad.hasTextureCoordinates = true;
        final Texture texture = this.texture;
        if (texture != null) {
            // Repeat wrapping makes coordinates beyond 0 to 1 tile the texture. The transform
            // receives width / 500 and height / 500, so a quad 1000 wide gives 2.
            texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
            quad.template = new TextureTemplate(texture, 0);
            quad.template.setTransform((width / 500.0f), (height / 500.0f), 0.0f, 0.0f);
            quad.plainColor = false;
        }
        quad.textureScale.set(this.textureScale);
        quad.transformScale = this.textureScale.w;
        // The name embeds the current time in milliseconds, so two quads built in the same
        // millisecond share a name.
        return new MeshModel("Quad_" + System.currentTimeMillis(), quad);
    }

    public final Vector4 textureScale = new Vector4(1.0f, 1.0f, 1.0f, 1.0f);
    public final Point3D position = new Point3D(0.0f, 0.0f, 0.0f);
    public final Point3D normalDirection = new Point3D(0.0f, 0.0f, 0.0f);
    public final float width;
    public final float height;
    public final Texture texture;
}
