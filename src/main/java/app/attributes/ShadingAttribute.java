package app.attributes;

import com.badlogic.gdx.graphics.g3d.Attribute;

import material.ShadingModel;

/**
 * Material attribute naming the shading model a material is rendered with. The shaders of
 * app.shader2 pick their materials by it; a material without one counts as DEFAULT.
 */
public class ShadingAttribute extends Attribute {
    public static final long TYPE = register("shadingModel");

    public final ShadingModel model;

    public ShadingAttribute(final ShadingModel model) {
        super(TYPE);
        this.model = model;
    }

    @Override
    public Attribute copy() {
        return new ShadingAttribute(model);
    }

    @Override
    public int hashCode() {
        return 953 * super.hashCode() + model.hashCode();
    }

    @Override
    public int compareTo(final Attribute other) {
        if (type != other.type) {
            return type < other.type ? -1 : 1;
        }
        return model.compareTo(((ShadingAttribute) other).model);
    }
}
