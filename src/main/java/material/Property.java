/*
 * Holds one attribute value; subclasses must supply its text form through toString.
 */
package material;

public abstract class Property
{
    public final Object value;

    public Property(Object value)
    {
        this.value = value;
    }

    @Override
    public abstract String toString();
}
