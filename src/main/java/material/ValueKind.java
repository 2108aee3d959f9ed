package material;

/**
 * Represents what the value of a parameter represents such as<br>
 * - Texture<br>
 * - Color<br>
 * - Value<br>
 * - Boolean
 *
 * @see MaterialUsage
 */
public enum ValueKind
{
    /**
     * Each MaterialUsage maps to one kind, except UNKNOWN_USAGE, which has none.
     */
    TEXTURE,

    COLOR,

    VALUE,

    BOOLEAN

}
