/*
 * Wraps a TextureFile, whose name alone is its text in a material description.
 */
package material;

import texture.TextureFile;

public final class TextureProperty extends Property
{
    public TextureProperty(TextureFile textureFile)
    {
        super(textureFile);
    }

    @Override
    public final String toString()
    {
        return ((TextureFile) value).name;
    }
}
