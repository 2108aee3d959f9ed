/*
 * Turns a MeshComponent's raw data into a drawable libGDX model: the property mask picks the
 * vertex layout, the vertex and index arrays are copied into a GPU mesh, and that mesh becomes the
 * one triangle part of a model coloured by the mesh colour. The ModelAsset built from it is both
 * the renderer exposed as position and what dispose releases.
 */
package components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.utils.Array;
import com.talrerel.toolbox.editiontools.component_manager.Component;

import meshcomponents.ComponentKind;
import meshcomponents.MeshComponent;
import model.ModelAsset;
import render.geometry.GeometryRenderer;

/**
 * The geometry of an entity built in code: a libGDX model of one mesh with the vertex properties,
 * room for the vertices and triangles, and the colour of a {@link MeshComponent}. Must be created
 * on the render thread.
 */
public final class PositionComponent implements Component {
    /** Draws the geometry; {@link GeometryRenderer#fillMesh} replaces it. */
    public final GeometryRenderer position;
    private final ModelAsset asset;
    private boolean enabled = true;

    public PositionComponent(final MeshComponent mesh) {
        // Attributes are added in a fixed order (position, normal, UV, colour), so the interleaved
        // vertex array must follow that order for each enabled property.
        final Array<VertexAttribute> attributes = new Array<>(VertexAttribute.class);
        if (ComponentKind.COMPONENT_POSITION.isIn(mesh.propertyMask)) {
            attributes.add(VertexAttribute.Position());
        }
        if (ComponentKind.COMPONENT_NORMAL.isIn(mesh.propertyMask)) {
            attributes.add(VertexAttribute.Normal());
        }
        if (ComponentKind.COMPONENT_UV.isIn(mesh.propertyMask)) {
            attributes.add(VertexAttribute.TexCoords(0));
        }
        if (ComponentKind.COMPONENT_COLOR.isIn(mesh.propertyMask)) {
            attributes.add(VertexAttribute.ColorUnpacked());
        }
        final Mesh gdxMesh = new Mesh(false, mesh.vertexCount, mesh.indexCount, attributes.toArray());
        // The copy is clamped to the declared size: with vertexCount 3 and vertexSize 8, only the
        // first 24 values go in, even if the array holds 40.
        gdxMesh.setVertices(mesh.vertices, 0, Math.min(mesh.vertices.length, mesh.vertexCount * mesh.vertexSize()));
        gdxMesh.setIndices(mesh.indices, 0, Math.min(mesh.indices.length, mesh.indexCount));
        // Copying WHITE keeps the shared constant unchanged; the mesh colour's x, y, z and w are
        // read as red, green, blue and alpha.
        final Color color = mesh.color == null
                ? new Color(Color.WHITE)
                : new Color(mesh.color.x, mesh.color.y, mesh.color.z, mesh.color.w);
        final ModelBuilder builder = new ModelBuilder();
        builder.begin();
        builder.part("mesh", gdxMesh, GL20.GL_TRIANGLES, new Material(ColorAttribute.createDiffuse(color)));
        asset = new ModelAsset(builder.end(), null, false);
        position = asset;
    }

    @Override
    public int getTypeId() {
        return ComponentIds.POSITION;
    }

    @Override
    public void enable() {
        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;
    }

    @Override
    public void dispose() {
        // Only the model is disposed; enabled is left as it was.
        asset.model.dispose();
    }
}
