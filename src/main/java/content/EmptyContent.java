package content;

import data.Content;

/**
 * EmptyContent is a basic content that always returns the value zero.
 */
public final class EmptyContent extends Content
{
    /**
     * One shared instance suffices because nothing is stored.
     */
    public static final EmptyContent EMPTY = new EmptyContent();

    @Override
    public final Long getValue()
    {
        // Always zero, whatever the call.
        return 0L;
    }

    @Override
    public final String toString()
    {
        return "EmptyContent";
    }
}
