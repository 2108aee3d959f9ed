package pbr;

import com.badlogic.gdx.graphics.g3d.Attribute;

import material.ShadingModel;

/**
 * Material attribute naming the shading model the material is rendered with.
 */
public final class PbrShadingAttribute extends Attribute {
    public static final long TYPE = register("pbrShadingModel");

    public final ShadingModel shadingModel;

    public PbrShadingAttribute(final ShadingModel shadingModel) {
        super(TYPE);
        this.shadingModel = shadingModel;
    }

    @Override
    public Attribute copy() {
        return new PbrShadingAttribute(shadingModel);
    }

    @Override
    public int hashCode() {
        return 953 * super.hashCode() + shadingModel.hashCode();
    }

    @Override
    public int compareTo(final Attribute other) {
        if (type != other.type) {
            return type < other.type ? -1 : 1;
        }
        return shadingModel.compareTo(((PbrShadingAttribute) other).shadingModel);
    }
}
