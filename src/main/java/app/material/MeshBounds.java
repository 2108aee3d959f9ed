package app.material;

import com.badlogic.gdx.graphics.g3d.model.MeshPart;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector3;

import geometry.Ray;

/**
 * The box around the mesh part of a {@link MaterialBinding}, in the mesh's own space (the centre
 * and half extents that libGDX computes for the part).
 */
public final class MeshBounds {
    private final MaterialBinding binding;

    public MeshBounds(final MaterialBinding binding) {
        this.binding = binding;
    }

    /**
     * Whether the ray meets the box. A binding without a mesh part has no box: nothing meets it.
     */
    public boolean intersects(final Ray ray) {
        final MeshPart part = binding.meshPart;
        if (part == null) {
            return false;
        }
        final com.badlogic.gdx.math.collision.Ray gdxRay = new com.badlogic.gdx.math.collision.Ray(
                ray.origin.toVector(), ray.direction.toVector());
        final Vector3 dimensions = new Vector3(part.halfExtents).scl(2f);
        return Intersector.intersectRayBoundsFast(gdxRay, part.center, dimensions);
    }
}
