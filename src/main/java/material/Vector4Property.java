/*
 * Wraps a Vector4 and prints its four components joined by " :: ", for example 1.0 :: 0.0 :: 0.0
 * :: 1.0.
 */
package material;

import com.badlogic.gdx.math.Vector4;

/**
 * Simple property wrapper for a Vector4 value
 *
 */
public final class Vector4Property extends Property
{

    public Vector4Property(Vector4 value)
    {
        super(value);
    }

    @Override
    public final String toString()
    {
        return ((Vector4) value).x + " :: " + ((Vector4) value).y + " :: " + ((Vector4) value).z + " :: " + ((Vector4) value).w;
    }
}
