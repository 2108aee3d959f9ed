/*
 * Wraps an Integer value, rendered through Integer.toString when a material is described.
 */
package material;

public final class IntProperty extends Property
{

    public IntProperty(Integer value)
    {
        super(value);
    }

    @Override
    public final String toString()
    {
        return ((Integer) value).toString();
    }
}
