/*
 * Holds two fixed tables of resource ids as public static arrays, three ids in presetIds and
 * thirteen in iconIds.
 */
package crop;

/**
 * Keeps Ids of application resources.
 */
public abstract class ResourceIds
{
    public static final int[] presetIds = new int[]{2130969931, 2130969932, 2130969933};
    public static final int[] iconIds = new int[]{2130969934, 2130969935, 2130969936, 2130969937, 2130969938,
            2130969939, 2130969940, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946};
}
