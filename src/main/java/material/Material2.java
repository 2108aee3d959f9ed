/*
 * Describes a material as a shading model, an alpha mode, a set of texture ids and a map from
 * MaterialUsage to Property values, and renders them as indented text. The shading model is fixed
 * at construction, while the other parts are public and set by callers.
 */
package material;

import text.TextFormatter;
import app.collections.FlagSet;
import render.AlphaMode;
import common.Describable;

import java.util.EnumMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Material holding a shading model, an alpha mode, texture ids and attributes.
 *
 */
public final class Material2 implements Describable
{

    /**
     * Alpha mode enum
     */
    public AlphaMode alphaMode = AlphaMode.ALPHA_NONE;

    /**
     * Ids of the textures used by the material.
     */
    public FlagSet textureIds;

    /**
     * Shading model of the material.
     */
    public final ShadingModel shadingModel;

    /**
     * Keyed by MaterialUsage, so entries come out in the enum's declaration order; each value must
     * be a Property, or toString throws on the cast.
     */
    public final EnumMap attributes;

    public Material2(final ShadingModel shadingModel)
    {
        this.textureIds = new FlagSet();
        this.shadingModel = shadingModel;
        this.attributes = new EnumMap<>(MaterialUsage.class);
    }

    @Override
    public final String toString()
    {
        final StringBuilder sb = new StringBuilder("Content of the material : \n");
        sb.append("Material Type :").append(this.shadingModel.name()).append("\n");
        sb.append("    Ids ").append(this.textureIds.size).append(" : \n");
        final FlagSet ids = this.textureIds;
        for(int i = 0; i < ids.size; i++)
        {
            if(i >= ids.size)
            {
                throw new NoSuchElementException("[InnerArrayIterator] : Out of bound next operation.");
            }
            // Each stored id must be a String, since items are cast to String before being
            // appended.
            TextFormatter.appendAll(sb, "        ->", (String) ids.items[i], "\n");
        }
        sb.append("    Attributes : \n");

        for(Map.Entry entry : (Set<Map.Entry>) this.attributes.entrySet())
        {
            sb.append("        -> ").append(((MaterialUsage) entry.getKey()).name()).append(" : ").append(((Property) entry.getValue()).toString()).append("\n");
        }

        return sb.toString();
    }
}
