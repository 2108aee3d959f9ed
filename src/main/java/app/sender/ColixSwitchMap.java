/*
 * Lookup table from ProjectOutputType ordinals to switch case numbers: only ECOLIX_QUOTE maps to
 * 1, and every other constant stays 0.
 */
package app.sender;

import app.project.flow.ProjectOutputType;

public abstract class ColixSwitchMap {
    public static final int[] $SwitchMap$project$ProjectOutputType;

    static {
        int[] nArray = new int[ProjectOutputType.values().length];
        try {
            nArray[ProjectOutputType.ECOLIX_QUOTE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$project$ProjectOutputType = nArray;
    }
}
