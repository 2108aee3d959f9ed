package pbr;

import com.badlogic.gdx.graphics.g3d.Attribute;

import app.attributes.ShadingAttribute;
import material.ShadingModel;

/**
 * Material attribute naming the shading model the material is rendered with: the shading
 * attribute that the shaders of app.shader2 pick their materials by.
 */
public final class PbrShadingAttribute extends ShadingAttribute {
    public static final long TYPE = ShadingAttribute.TYPE;

    public PbrShadingAttribute(final ShadingModel shadingModel) {
        super(shadingModel);
    }

    @Override
    public Attribute copy() {
        return new PbrShadingAttribute(model);
    }
}
