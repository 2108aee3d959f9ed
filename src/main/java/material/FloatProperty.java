/*
 * Wraps a Float value, rendered through Float.toString when a material is described.
 */
package material;

public final class FloatProperty extends Property
{

    public FloatProperty(Float value)
    {
        super(value);
    }

    @Override
    public final String toString()
    {
        return ((Float) value).toString();
    }
}
