/*
 * Graphics resource that fills a mesh from vertex floats and short indices and exposes its buffer.
 */
package render.geometry;

import app.model.DecoratedItem;
import graphics.GraphicsResource;

public interface GeometryRenderer
extends GraphicsResource {
    public void fillMesh(float[] values, int start, int count, short[] indices);

    public DecoratedItem getBuffer();

    public boolean isReady();
}
