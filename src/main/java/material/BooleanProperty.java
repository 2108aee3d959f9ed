package material;

/**
 * Simple property wrapper for a Boolean value
 *
 */
public final class BooleanProperty extends Property
{

    public BooleanProperty(Boolean value)
    {
        super(value);
    }

    @Override
    public final String toString()
    {
        // A null value makes this throw NullPointerException.
        return ((Boolean) value).toString();
    }
}
