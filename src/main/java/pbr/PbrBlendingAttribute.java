package pbr;

import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;

/**
 * Blending material attribute of the PBR materials.
 */
public final class PbrBlendingAttribute extends BlendingAttribute {
    /**
     * Copies the given blending attribute; null gives the default blending (source alpha, one
     * minus source alpha, fully opaque).
     */
    public PbrBlendingAttribute(final Object copyFrom) {
        super((BlendingAttribute) copyFrom);
    }

    public PbrBlendingAttribute(final int sourceFunc, final int destFunc, final float opacity) {
        super(sourceFunc, destFunc, opacity);
    }

    @Override
    public BlendingAttribute copy() {
        return new PbrBlendingAttribute(this);
    }
}
